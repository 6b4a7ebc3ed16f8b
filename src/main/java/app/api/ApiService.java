/*
 * Declares the backend endpoints for Retrofit, which turns each method into a request: GET calls
 * put their map in the query string, FormUrlEncoded POST calls send their map as form fields, and
 * uploadFile sends multipart parts. Every method returns a Flowable of the parsed envelope; with
 * Retrofit's RxJava adapter the request runs only when that Flowable is subscribed, so calling the
 * method alone sends nothing. The interface keeps no state; all inputs come through the maps, and
 * several payload types are shared by more than one endpoint.
 */
package app.api;

import com.everyline.commonlibrary.base.BaseResponse;
import com.welvevio.kqcj.bean.AllMessageBean;
import com.welvevio.kqcj.bean.AnnouncementBean;
import com.welvevio.kqcj.bean.AppVersionBean;
import com.welvevio.kqcj.bean.BankCardBean;
import com.welvevio.kqcj.bean.BankCardListBean;
import com.welvevio.kqcj.bean.BeginLineBean;
import com.welvevio.kqcj.bean.CalculationOrderAmountBean;
import com.welvevio.kqcj.bean.CancelOrderBean;
import com.welvevio.kqcj.bean.CityInsideLineBean;
import com.welvevio.kqcj.bean.CollectCouponBean;
import com.welvevio.kqcj.bean.CommonAddressSelectBean;
import com.welvevio.kqcj.bean.CouponPackageBean;
import com.welvevio.kqcj.bean.DictionaryBean;
import com.welvevio.kqcj.bean.DriverAnnouncementBean;
import com.welvevio.kqcj.bean.EndLineBean;
import com.welvevio.kqcj.bean.HomeCouponBean;
import com.welvevio.kqcj.bean.ImgBean;
import com.welvevio.kqcj.bean.ImgVerifyBean;
import com.welvevio.kqcj.bean.LineByDriverQRCodeBean;
import com.welvevio.kqcj.bean.ListTravelDateByDriverBean;
import com.welvevio.kqcj.bean.ListUserAddressBean;
import com.welvevio.kqcj.bean.LoginBean;
import com.welvevio.kqcj.bean.LunboBean;
import com.welvevio.kqcj.bean.NowOrderBean;
import com.welvevio.kqcj.bean.OrderBean;
import com.welvevio.kqcj.bean.OrderByLineBean;
import com.welvevio.kqcj.bean.OrderInsidecityBean;
import com.welvevio.kqcj.bean.OrderInsidecityInfoBean;
import com.welvevio.kqcj.bean.OrderIntercityBean;
import com.welvevio.kqcj.bean.OrderIntercityInfoBean;
import com.welvevio.kqcj.bean.OrderSpecialBean;
import com.welvevio.kqcj.bean.PassengerOrderStatusBean;
import com.welvevio.kqcj.bean.RecentTripBean;
import com.welvevio.kqcj.bean.SignMsgBean;
import com.welvevio.kqcj.bean.TaxiOrderAmountBean;
import com.welvevio.kqcj.bean.TravelByLineBean;
import com.welvevio.kqcj.bean.TravelCityBusBean;
import com.welvevio.kqcj.bean.TravelDateBean;
import com.welvevio.kqcj.bean.TravelRemarkBean;
import com.welvevio.kqcj.bean.TravelTaxiBean;
import com.welvevio.kqcj.bean.UserCouponByTravelBean;
import com.welvevio.kqcj.bean.UserDictionaryBean;
import com.welvevio.kqcj.bean.UserEmergencyListBean;
import com.welvevio.kqcj.bean.UserSimpleBean;
import com.welvevio.kqcj.bean.WechatBean;
import com.welvevio.kqcj.citypicker.model.City;

import io.reactivex.rxjava3.core.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;

/**
 * The backend's HTTP API, built by RetrofitClient. Every call answers a BaseResponse envelope
 * (code 1 = success) around the payload its callers read. Paths are relative to the base URL.
 */
public interface ApiService {

    /**
     * Retrofit rejects a null map, a null key or a null value with IllegalArgumentException, so
     * callers must leave out empty entries rather than pass null; this holds for every FieldMap
     * and QueryMap below.
     */
    @FormUrlEncoded
    @POST("bank/card/pay")
    Flowable<BaseResponse<Object>> bankCardPay(@FieldMap Map<String, String> map);

    /**
     * Answers a BankCardBean, while bankCardPay and unbindBankCard declare their payload as
     * Object, so nothing in their signatures fixes its shape.
     */
    @FormUrlEncoded
    @POST("bank/card/bind")
    Flowable<BaseResponse<BankCardBean>> bindBankCard(@FieldMap Map<String, String> map);

    /**
     * Parses into CommonAddressSelectBean, the same payload type as getCities, getCommonAddress
     * and saveAddress, so a change to that bean affects all four endpoints.
     */
    @FormUrlEncoded
    @POST("amount/calculate")
    Flowable<BaseResponse<CommonAddressSelectBean>> calculateAmount(@FieldMap Map<String, String> map);

    /**
     * CalculationOrderAmountBean is also the payload of loadUserCoupons.
     */
    @FormUrlEncoded
    @POST("calculation/order/amount")
    Flowable<BaseResponse<CalculationOrderAmountBean>> calculationOrderAmount(@FieldMap Map<String, String> map);

    /**
     * cancelIntercityOrder answers an untyped payload while cancelOrder answers CancelOrderBean;
     * the two paths are separate endpoints.
     */
    @FormUrlEncoded
    @POST("intercity/order/cancel")
    Flowable<BaseResponse<Object>> cancelIntercityOrder(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("order/cancel")
    Flowable<BaseResponse<CancelOrderBean>> cancelOrder(@FieldMap Map<String, String> map);

    /**
     * checkAppVersion and getAppVersion both parse AppVersionBean but from different paths; both
     * send their map as query parameters.
     */
    @GET("app/version/check")
    Flowable<BaseResponse<AppVersionBean>> checkAppVersion(@QueryMap Map<String, String> map);

    /**
     * FieldMap entries are URL-encoded by Retrofit, since none of these maps sets encoded to true.
     */
    @FormUrlEncoded
    @POST("coupons/collect")
    Flowable<BaseResponse<List<CollectCouponBean>>> collectCoupons(@FieldMap Map<String, String> map);

    /**
     * createInsideCityOrder and getOrderInsidecity share OrderInsidecityBean, while
     * getInsideCityOrder and getOrderInsidecityInfo share OrderInsidecityInfoBean.
     */
    @FormUrlEncoded
    @POST("inside/city/order/create")
    Flowable<BaseResponse<OrderInsidecityBean>> createInsideCityOrder(@FieldMap Map<String, String> map);

    /**
     * For a non-2xx HTTP status the Flowable signals an HttpException instead of emitting an
     * envelope, so envelope checks only ever see 2xx answers.
     */
    @FormUrlEncoded
    @POST("item/delete")
    Flowable<BaseResponse<Object>> deleteItem(@FieldMap Map<String, String> map);

    /**
     * getAllMessage takes no parameters; getAllMessages sends a query map to a different path,
     * though both parse AllMessageBean.
     */
    @GET("all/message")
    Flowable<BaseResponse<AllMessageBean>> getAllMessage();

    @GET("all/messages")
    Flowable<BaseResponse<AllMessageBean>> getAllMessages(@QueryMap Map<String, String> map);

    /**
     * Paths carry no leading slash, so Retrofit resolves them under the base URL's own path rather
     * than at the host root.
     */
    @GET("announcement")
    Flowable<BaseResponse<AnnouncementBean>> getAnnouncement(@QueryMap Map<String, String> map);

    @GET("announcements")
    Flowable<BaseResponse<AnnouncementBean>> getAnnouncements(@QueryMap Map<String, String> map);

    @GET("app/version")
    Flowable<BaseResponse<AppVersionBean>> getAppVersion(@QueryMap Map<String, String> map);

    /**
     * getBankCardList parses a typed list, while getBankCards on another path declares Object.
     */
    @GET("bank/card/list")
    Flowable<BaseResponse<List<BankCardListBean>>> getBankCardList();

    @GET("bank/cards")
    Flowable<BaseResponse<Object>> getBankCards(@QueryMap Map<String, String> map);

    /**
     * QueryMap values are URL-encoded by Retrofit, so callers pass raw text, not pre-encoded
     * values.
     */
    @GET("begin/lines")
    Flowable<BaseResponse<List<BeginLineBean>>> getBeginLines(@QueryMap Map<String, String> map);

    @GET("cities")
    Flowable<BaseResponse<CommonAddressSelectBean>> getCities(@QueryMap Map<String, String> map);

    @GET("common/address")
    Flowable<BaseResponse<CommonAddressSelectBean>> getCommonAddress(@QueryMap Map<String, String> map);

    @GET("coupon/info")
    Flowable<BaseResponse<Object>> getCouponInfo(@QueryMap Map<String, String> map);

    @GET("coupon/packages")
    Flowable<BaseResponse<List<CouponPackageBean>>> getCouponPackages();

    /**
     * The payload is a boxed Integer; unboxing it into an int throws NullPointerException when it
     * is null, and the same holds for getUserState.
     */
    @GET("coupon/status")
    Flowable<BaseResponse<Integer>> getCouponStatus();

    /**
     * getDictionaries parses one UserDictionaryBean with no parameters, while getDictionary and
     * getDictionaryList parse lists of DictionaryBean.
     */
    @GET("dictionaries")
    Flowable<BaseResponse<UserDictionaryBean>> getDictionaries();

    @GET("dictionary")
    Flowable<BaseResponse<List<DictionaryBean>>> getDictionary(@QueryMap Map<String, String> map);

    @GET("dictionary/list")
    Flowable<BaseResponse<List<DictionaryBean>>> getDictionaryList(@QueryMap Map<String, String> map);

    @GET("driver/announcement")
    Flowable<BaseResponse<DriverAnnouncementBean>> getDriverAnnouncement();

    @GET("end/lines")
    Flowable<BaseResponse<List<EndLineBean>>> getEndLines(@QueryMap Map<String, String> map);

    @GET("home/coupons")
    Flowable<BaseResponse<List<HomeCouponBean>>> getHomeCoupons();

    @GET("img/verify")
    Flowable<BaseResponse<ImgVerifyBean>> getImgVerify(@QueryMap Map<String, String> map);

    @GET("inside/city/order")
    Flowable<BaseResponse<OrderInsidecityInfoBean>> getInsideCityOrder(@QueryMap Map<String, String> map);

    /**
     * getIntercityOrder and getSpecialOrder answer plain String payloads, while their info
     * endpoints parse OrderIntercityInfoBean and OrderSpecialBean.
     */
    @GET("intercity/order")
    Flowable<BaseResponse<String>> getIntercityOrder(@QueryMap Map<String, String> map);

    /**
     * getIntercityOrderInfo and getOrderIntercityInfo parse the same OrderIntercityInfoBean from
     * two paths.
     */
    @GET("intercity/order/info")
    Flowable<BaseResponse<OrderIntercityInfoBean>> getIntercityOrderInfo(@QueryMap Map<String, String> map);

    @GET("line/driver/qrcode")
    Flowable<BaseResponse<LineByDriverQRCodeBean>> getLineByDriverQRCode(@QueryMap Map<String, String> map);

    /**
     * getLoginInfo is a parameterless GET that parses the same LoginBean as the login calls.
     */
    @GET("login/info")
    Flowable<BaseResponse<LoginBean>> getLoginInfo();

    @GET("lunbo/list")
    Flowable<BaseResponse<List<LunboBean>>> getLunboList(@QueryMap Map<String, String> map);

    @GET("now/order")
    Flowable<BaseResponse<NowOrderBean>> getNowOrder();

    @GET("order/line")
    Flowable<BaseResponse<OrderByLineBean>> getOrderByLine(@QueryMap Map<String, String> map);

    @GET("order/insidecity")
    Flowable<BaseResponse<OrderInsidecityBean>> getOrderInsidecity(@QueryMap Map<String, String> map);

    @GET("order/insidecity/info")
    Flowable<BaseResponse<OrderInsidecityInfoBean>> getOrderInsidecityInfo(@QueryMap Map<String, String> map);

    @GET("order/intercity")
    Flowable<BaseResponse<OrderIntercityBean>> getOrderIntercity(@QueryMap Map<String, String> map);

    @GET("order/intercity/info")
    Flowable<BaseResponse<OrderIntercityInfoBean>> getOrderIntercityInfo(@QueryMap Map<String, String> map);

    @GET("order/special")
    Flowable<BaseResponse<OrderSpecialBean>> getOrderSpecial(@QueryMap Map<String, String> map);

    @GET("passenger/order/status")
    Flowable<BaseResponse<PassengerOrderStatusBean>> getPassengerOrderStatus();

    /**
     * getPayInfo, payOrder and walletPay answer a String payload rather than a bean.
     */
    @GET("pay/info")
    Flowable<BaseResponse<String>> getPayInfo(@QueryMap Map<String, String> map);

    @GET("recent/trip")
    Flowable<BaseResponse<RecentTripBean>> getRecentTrip();

    @GET("special/order")
    Flowable<BaseResponse<String>> getSpecialOrder(@QueryMap Map<String, String> map);

    @GET("special/order/info")
    Flowable<BaseResponse<OrderSpecialBean>> getSpecialOrderInfo(@QueryMap Map<String, String> map);

    @GET("taxi/order/amount")
    Flowable<BaseResponse<TaxiOrderAmountBean>> getTaxiOrderAmount(@QueryMap Map<String, String> map);

    /**
     * getTravelByLine parses TravelByLineBean, while loadTravelByLine parses City.
     */
    @GET("travel/line")
    Flowable<BaseResponse<TravelByLineBean>> getTravelByLine(@QueryMap Map<String, String> map);

    @GET("travel/coupon/page")
    Flowable<BaseResponse<UserCouponByTravelBean>> getTravelCouponPage(@QueryMap Map<String, String> map);

    @GET("travel/coupons")
    Flowable<BaseResponse<UserCouponByTravelBean>> getTravelCoupons(@QueryMap Map<String, String> map);

    @GET("travel/date")
    Flowable<BaseResponse<TravelDateBean>> getTravelDate(@QueryMap Map<String, String> map);

    @GET("travel/taxi")
    Flowable<BaseResponse<TravelTaxiBean>> getTravelTaxi(@QueryMap Map<String, String> map);

    @GET("user/address/list")
    Flowable<BaseResponse<ListUserAddressBean>> getUserAddressList();

    @GET("user/coupon/travel")
    Flowable<BaseResponse<UserCouponByTravelBean>> getUserCouponByTravel(@QueryMap Map<String, String> map);

    /**
     * Declared as ArrayList rather than List, so the converter has to produce that concrete class.
     */
    @GET("user/emergency/list")
    Flowable<BaseResponse<ArrayList<UserEmergencyListBean>>> getUserEmergencyList();

    @GET("user/simple")
    Flowable<BaseResponse<UserSimpleBean>> getUserSimple();

    @GET("user/state")
    Flowable<BaseResponse<Integer>> getUserState(@QueryMap Map<String, String> map);

    @GET("wechat/pay")
    Flowable<BaseResponse<WechatBean>> getWechatPay(@QueryMap Map<String, String> map);

    /**
     * loadAddressList answers a String, while getUserAddressList parses ListUserAddressBean.
     */
    @GET("address/list")
    Flowable<BaseResponse<String>> loadAddressList(@QueryMap Map<String, String> map);

    @GET("booking/data")
    Flowable<BaseResponse<List<TravelRemarkBean>>> loadBookingData();

    /**
     * loadCalculationAmount parses ListTravelDateByDriverBean, while calculationOrderAmount posts
     * to a different path and parses CalculationOrderAmountBean.
     */
    @GET("calculation/amount")
    Flowable<BaseResponse<ListTravelDateByDriverBean>> loadCalculationAmount(@QueryMap Map<String, String> map);

    @GET("city/bus")
    Flowable<BaseResponse<TravelCityBusBean>> loadCityBus(@QueryMap Map<String, String> map);

    @GET("city/inside/lines")
    Flowable<BaseResponse<List<CityInsideLineBean>>> loadCityInsideLines(@QueryMap Map<String, String> map);

    /**
     * loadCommonAddress parses TravelDateBean, the same type as getTravelDate, not the
     * CommonAddressSelectBean of getCommonAddress.
     */
    @GET("common/address/load")
    Flowable<BaseResponse<TravelDateBean>> loadCommonAddress(@QueryMap Map<String, String> map);

    @GET("img/verify/load")
    Flowable<BaseResponse<ImgVerifyBean>> loadImgVerify(@QueryMap Map<String, String> map);

    @GET("items")
    Flowable<BaseResponse<Object>> loadItems(@QueryMap Map<String, String> map);

    /**
     * The payload is the City model from the citypicker package rather than a bean.
     */
    @GET("travel/line/load")
    Flowable<BaseResponse<City>> loadTravelByLine(@QueryMap Map<String, String> map);

    /**
     * loadTravelDates shares UserCouponByTravelBean with getTravelCouponPage, getTravelCoupons and
     * getUserCouponByTravel.
     */
    @GET("travel/dates")
    Flowable<BaseResponse<UserCouponByTravelBean>> loadTravelDates(@QueryMap Map<String, String> map);

    @GET("user/coupons")
    Flowable<BaseResponse<CalculationOrderAmountBean>> loadUserCoupons(@QueryMap Map<String, String> map);

    /**
     * login is overloaded on the same path: this form POST sends the map, the GET below sends
     * nothing, and Java picks the overload by argument count.
     */
    @FormUrlEncoded
    @POST("login")
    Flowable<BaseResponse<LoginBean>> login(@FieldMap Map<String, String> map);

    @GET("login")
    Flowable<BaseResponse<LoginBean>> login();

    /**
     * loginWithCode answers a String, while login, loginWithPassword and verifyLogin parse
     * LoginBean.
     */
    @FormUrlEncoded
    @POST("login/code")
    Flowable<BaseResponse<String>> loginWithCode(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("login/password")
    Flowable<BaseResponse<LoginBean>> loginWithPassword(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("messages/read")
    Flowable<BaseResponse<Object>> markMessagesRead(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("order/pay")
    Flowable<BaseResponse<String>> payOrder(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("taxi/order")
    Flowable<BaseResponse<String>> postTaxiOrder(@FieldMap Map<String, String> map);

    /**
     * refreshImgVerify declares Object, unlike getImgVerify and loadImgVerify, which parse
     * ImgVerifyBean.
     */
    @GET("img/verify/refresh")
    Flowable<BaseResponse<Object>> refreshImgVerify(@QueryMap Map<String, String> map);

    @GET("status/refresh")
    Flowable<BaseResponse<String>> refreshStatus();

    /**
     * requestOrder and submitOrder both parse OrderBean from separate paths.
     */
    @FormUrlEncoded
    @POST("order/request")
    Flowable<BaseResponse<OrderBean>> requestOrder(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("sign/request")
    Flowable<BaseResponse<SignMsgBean>> requestSign(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("wechat/pay/request")
    Flowable<BaseResponse<WechatBean>> requestWechatPay(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("address/save")
    Flowable<BaseResponse<CommonAddressSelectBean>> saveAddress(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("item/save")
    Flowable<BaseResponse<Object>> saveItem(@FieldMap Map<String, String> map);

    /**
     * The only map with Object values: Retrofit turns each value into text through its string
     * conversion, which falls back to toString(), so every value needs a toString that gives the
     * intended field text.
     */
    @FormUrlEncoded
    @POST("user/address/save")
    Flowable<BaseResponse<String>> saveUserAddress(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("sms/code/send")
    Flowable<BaseResponse<Object>> sendSmsCode(@FieldMap Map<String, String> map);

    /**
     * submitCommon, submitEvaluation and submitIntercityOrder declare Object, so their payload is
     * not typed here.
     */
    @FormUrlEncoded
    @POST("common/submit")
    Flowable<BaseResponse<Object>> submitCommon(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("evaluation/submit")
    Flowable<BaseResponse<Object>> submitEvaluation(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("intercity/order/submit")
    Flowable<BaseResponse<Object>> submitIntercityOrder(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("order/submit")
    Flowable<BaseResponse<OrderBean>> submitOrder(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("bank/card/unbind")
    Flowable<BaseResponse<Object>> unbindBankCard(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("user/profile/update")
    Flowable<BaseResponse<Object>> updateUserProfile(@FieldMap Map<String, String> map);

    /**
     * Each map entry becomes one multipart part named by its key and carrying the RequestBody's
     * own content type; no form encoding applies.
     */
    @Multipart
    @POST("file/upload")
    Flowable<BaseResponse<ImgBean>> uploadFile(@PartMap Map<String, RequestBody> map);

    @FormUrlEncoded
    @POST("login/verify")
    Flowable<BaseResponse<LoginBean>> verifyLogin(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("wallet/pay")
    Flowable<BaseResponse<String>> walletPay(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("wechat/pay/order")
    Flowable<BaseResponse<WechatBean>> wechatPayOrder(@FieldMap Map<String, String> map);
}
