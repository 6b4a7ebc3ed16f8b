/*
 * Builds one shared Retrofit ApiService. getInstance creates it through createService, which makes
 * an OkHttp client with the header interceptor and fixed timeouts and hands that client to a
 * Retrofit builder. The builder adds the base URL, an RxJava3 call adapter and Gson conversion.
 * The interceptor reads the token from UserPrefs on every request, so a new login or a cleared
 * token changes the next call's headers without rebuilding. reset only drops the cached service.
 */
package app.api;

import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.TimeUtils;

import org.jetbrains.annotations.NotNull;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    /**
     * Cached service; getInstance and reset both guard it with the RetrofitClient class lock.
     */
    private static ApiService instance;

    private RetrofitClient() {
    }
    
    /**
     * An inner class, so it needs an enclosing RetrofitClient; createHttpClient runs on one, and
     * that is why getInstance creates a throwaway RetrofitClient.
     */
    public class HeaderInterceptor implements Interceptor {
        private HeaderInterceptor() {
        }

        @Override
        public Response intercept(@NotNull Chain chain) throws IOException {
            Request original = chain.request();
            Request.Builder builder = original.newBuilder();
            // Setting Accept-Encoding explicitly asks for an uncompressed body, and it also stops
            // OkHttp from adding gzip and unzipping the response on its own.
            builder.header("Accept-Encoding", "identity");
            String jwtToken = UserPrefs.getToken();
            // Requests made with no stored token, or with an empty one, are sent without the
            // jwtToken header.
            if (!TextUtils.isEmpty(jwtToken)) {
                builder.header("jwtToken", jwtToken);
            }
            // 不在日志中输出令牌内容
            LogUtils.d("jwtToken" + (TextUtils.isEmpty(jwtToken) ? "" : "******"));
            // header() replaces any value already set under the same name, so a request that
            // already carries these headers ends up with one copy of each.
            builder.header("appSystem", "2");
            builder.header("appSource", "1");
            builder.header("appVersion", AppUtils.getAppVersionName());
            builder.header("phoneBrand", DeviceUtils.getManufacturer());
            builder.header("phoneModel", DeviceUtils.getModel());
            builder.header("phoneVersion", DeviceUtils.getSDKVersionName());
            LogUtils.d("header参数信息===", "appVersion==" + AppUtils.getAppVersionName() + ",phoneBrand==" + DeviceUtils.getManufacturer() + ",phoneModel==" + DeviceUtils.getModel() + ",phoneVersion==" + DeviceUtils.getSDKVersionName() + ",validStr==" + TimeUtils.date2String(TimeUtils.getNowDate(), "yyyy-MM-dd") + "YOUR_VALID_STR_SALT" + ",validStrEncrypt==" + EncryptUtils.encryptMD5ToString(TimeUtils.date2String(TimeUtils.getNowDate(), "yyyy-MM-dd") + "YOUR_VALID_STR_SALT"));
            // Rebuilt with the original method and body, so only the headers differ from the
            // incoming request.
            Request request = builder.method(original.method(), original.body()).build();
            return chain.proceed(request);
        }
        
    }
    
    private static final String TAG = "RetrofitUtils";
    
    /**
     * Same double-checked pattern as the image engine; reset is a static synchronized method, so
     * it takes the same class lock as this block.
     */
    public static ApiService getInstance() {
        if (instance == null) {
            synchronized (RetrofitClient.class) {
                if (instance == null) {
                    instance = new RetrofitClient().createService();
                }
            }
        }
        return instance;
    }
    
    /**
     * Drops the cached service, so the next getInstance builds one with the current base URL.
     */
    public static synchronized void reset() {
        instance = null;
    }
    
    private OkHttpClient createHttpClient() {
        // Read, connect and write each wait up to 50 seconds before failing.
        return new OkHttpClient()
                .newBuilder()
                .addInterceptor(new HeaderInterceptor())
                .readTimeout(50, TimeUnit.SECONDS)
                .connectTimeout(50, TimeUnit.SECONDS)
                .writeTimeout(50, TimeUnit.SECONDS).build();
    }
    
    /**
     * A Retrofit base URL must end with '/' for relative endpoint paths to resolve under it. The
     * system property app.api.baseUrl replaces the default (e.g. a local stand-in backend).
     */
    private Retrofit createRetrofit(OkHttpClient httpClient) {
        // The system property is read only here, so changing it has no effect until reset and the
        // next getInstance build a new service.
        return new Retrofit.Builder()
                .client(httpClient)
                .baseUrl(System.getProperty("app.api.baseUrl", "https://newapi.example/"))
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
    
    /**
     * The client must exist first because the Retrofit builder takes it; Retrofit.create then
     * returns an implementation of the ApiService interface backed by that client.
     */
    public ApiService createService() {
        OkHttpClient httpClient = createHttpClient();
        Retrofit retrofit = createRetrofit(httpClient);
        return retrofit.create(ApiService.class);
    }
}
