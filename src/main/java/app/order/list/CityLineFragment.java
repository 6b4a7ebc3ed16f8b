/*
 * Lists the lines within a chosen city and opens a payment screen for a tapped line, starting
 * login first when no token is stored. The city arrives on the EventBus as a sticky TripEvent:
 * onMessageEvent saves its code and name and posts a reload to the content view. onVisible also
 * reloads whenever a city code is already set. loadCityLines sends that code through the
 * presenter, and showCityInsideLines switches between the list and the empty layout. Location
 * events (code 8) update the location text, and a successful login result posts event 10 on the
 * bus.
 */
package app.order.list;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvevio.kqcj.activity.LoginCodeActivity;
import com.welvevio.kqcj.activity.PayCityActivity;
import com.welvevio.kqcj.bean.CityInsideLineBean;

import app.adapter.CityLineAdapter;
import app.api.UserPrefs;
import app.binding.CityLineBinding;
import app.contract.CityInsideLineContract;
import app.presenter.CityLinePresenter;
import app.trip.event.TripEvent;
import common.util.LoadingDialogManager;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public class CityLineFragment extends BaseTravelFragment<CityLinePresenter> implements CityInsideLineContract.CityInsideLineView {

    /**
     * Set in onCreateView; every view access goes through it.
     */
    private CityLineBinding binding;
    private CityLineAdapter adapter;

    /**
     * City id for the line request; it stays null until a city event arrives, and onVisible skips
     * loading while it is empty.
     */
    private String cityCode;
    private String cityName;
    private static final String TAG = CityLineFragment.class.getName();

    public CityLineFragment() {
    }

    public static CityLineFragment newInstance() {
        return new CityLineFragment();
    }

    /**
     * Sends cityCode as "cityId"; mPresenter must already have been set by initView.
     */
    private void loadCityLines() {
        Map<String, String> map = new HashMap<>();
        map.put("cityId", cityCode);
        mPresenter.loadCityInsideLines(map);
    }


    /**
     * Closes both the base loading state and the shared LoadingDialogManager dialog, the pair
     * opened in showLoading.
     */
    @Override
    public void dismissLoading() {
        super.dismissLoading();
        LoadingDialogManager.getInstance().dismiss();
    }

    @Override
    public int getTitleBar() {
        return 0;
    }

    @Override
    public void showError(Throwable e) {
        // Failures go to the base handler: 401 opens login, and other API errors that carry a
        // message show a toast.
        handleThrowable(e);
    }

    @Override
    public void showLoading() {
        super.showLoading();
        LoadingDialogManager.getInstance().show(mContext);
    }

    @Override
    public void initData() {

    }

    @Override
    @SuppressLint("AutoDispose")
    public void initListener() {

        // The switch-city button only posts event 2 on the bus; this fragment does not handle code
        // 2 itself.
        binding.cityBar.btnSwitchCity.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                TripEvent mTripEvent = new TripEvent();
                mTripEvent.setEventType(TripEvent.EVENT_CODE_2);
                EventBus.getDefault().post(mTripEvent);
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // An empty token counts as logged out. Login is started with request code 70,
                // which onActivityResult checks.
                if (StringUtils.isEmpty(UserPrefs.getToken())) {
                    Intent intent = new Intent(mContext, LoginCodeActivity.class);
                    startActivityForResult(intent, 70);

                } else {
                    // The tapped item is cast to CityInsideLineBean and passed whole under the
                    // extra key "cityInsideLineBean".
                    CityInsideLineBean cityInsideLineBean = (CityInsideLineBean) adapter.getData().get(position);
                    Intent intent = new Intent(mContext, PayCityActivity.class);
                    intent.putExtra("cityInsideLineBean", cityInsideLineBean);
                    startActivity(intent);
                }


            }
        });

    }


    @Override
    public void showCityInsideLines(List<CityInsideLineBean> cityInsideLineBean) {

        // A null or empty list hides the content and shows the empty layout; otherwise the list
        // replaces the adapter's data.
        if (cityInsideLineBean != null && cityInsideLineBean.size() > 0) {
            binding.contentLayout.setVisibility(View.VISIBLE);
            binding.emptyLayout.setVisibility(View.GONE);
            adapter.setList(cityInsideLineBean);


        } else {
            //显示空状态
            binding.contentLayout.setVisibility(View.GONE);
            binding.emptyLayout.setVisibility(View.VISIBLE);


        }
    }

    /**
     * Sticky and delivered on the main thread: an event posted before register() is delivered
     * during registration in initView, so a city chosen earlier still triggers a load.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TripEvent mTripEvent) {
        // Codes 1, 9 and 18 carry a city in getCutCity(), which must be non-null here.
        if (mTripEvent.getEventType() == TripEvent.EVENT_CODE_1 ||
                mTripEvent.getEventType() == TripEvent.EVENT_CODE_9 ||
                mTripEvent.getEventType() == TripEvent.EVENT_CODE_18) {
            cityName = mTripEvent.getCutCity().getCity();
            cityCode = mTripEvent.getCutCity().getCode();
            LogUtils.d(TAG, "code==" + cityCode + ",city==" + cityName);
            // Posting defers the load. A sticky event is delivered inside register(), before
            // initView has created mPresenter, and the posted runnable runs only after initView
            // has returned.
            binding.contentLayout.post(new Runnable() {
                                            @Override
                                            public void run() {

                                                refreshCityLines(CityLineFragment.this);
                                            }
                                        }
            );

        } else if (mTripEvent.getEventType() == TripEvent.EVENT_CODE_8) {
            // For code 8, getLocation must be non-null.
            AMapLocation locationBean = mTripEvent.getLocation().getaMapLocation();
            // Only LOCATION_SUCCESS shows the POI name; any other error code shows the failure
            // text and a short toast.
            if (locationBean.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                binding.tvLocation.setText("当前位置：" + locationBean.getPoiName());

            } else {
                binding.tvLocation.setText("定位失败");
                ToastUtils.showShort("定位失败,请检查定位权限和GPS是否正常开启");
            }
        }
    }

    /**
     * Static entry that calls the private loadCityLines on the given fragment; the posted runnable
     * goes through it.
     */
    public static void refreshCityLines(CityLineFragment cityLineFragment) {
        cityLineFragment.loadCityLines();

    }

    @Override
    public void initView() {
        // Registered before mPresenter is assigned; that is why onMessageEvent posts its reload
        // instead of running it at once.
        EventBus.getDefault().register(this);
        mPresenter = new CityLinePresenter();
        // The adapter starts with no data; rows come from showCityInsideLines.
        adapter = new CityLineAdapter(null);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        binding.recyclerView.setAdapter(adapter);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the login started with code 70 posts event 10; a cancelled
        // login posts nothing.
        if (resultCode == Activity.RESULT_OK && requestCode == 70) {
            TripEvent mTripEvent = new TripEvent();
            mTripEvent.setEventType(TripEvent.EVENT_CODE_10);
            EventBus.getDefault().post(mTripEvent);

        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.e("TAG", "onAttach" + System.currentTimeMillis());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("TAG", "onCreate" + System.currentTimeMillis());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = CityLineBinding.inflate(inflater, container, false);
        Log.e("TAG", "onCreateView" + System.currentTimeMillis());
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onInvisible() {

    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e("TAG", "onPause" + System.currentTimeMillis());
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("TAG", "onResume" + System.currentTimeMillis());
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.e("TAG", "onStart" + System.currentTimeMillis());
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.e("TAG", "onStop" + System.currentTimeMillis());
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Reloads each time the fragment becomes visible, but only after a city event has set
        // cityCode.
        if (!StringUtils.isEmpty(cityCode)) {
            loadCityLines();
        }


    }

    @Override
    public void onRightClickListener(View view) {

    }

}
