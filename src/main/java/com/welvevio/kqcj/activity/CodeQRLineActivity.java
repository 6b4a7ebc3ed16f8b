/*
 * Lets a user who scanned a driver's line code choose a travel direction, then opens
 * TravelInfoFillActivity with the resulting trip data. initView reads lineId, driverId and
 * orderCode and registers with EventBus, and initData asks the presenter for the line. The
 * showLineByDriverQRCode callback opens a dialog offering that line forward and reversed. The
 * chosen direction is copied into the begin/end fields, OK sends them to loadTravelByLine, and
 * showTravelByLine forwards them with the location taken from the latest sticky TripEvent. Any
 * dismissal of the dialog finishes the activity.
 */
package com.welvevio.kqcj.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.contract.QrCodeContract;
import com.app.core.databinding.ActivityCodeQrLineBinding;
import app.trip.event.TripEvent;
import app.presenter.TravelLinePresenter;
import com.blankj.utilcode.util.ToastUtils;
import common.util.LoadingDialogManager;
import com.welvevio.kqcj.R;
import com.welvevio.kqcj.bean.LineByDriverQRCodeBean;
import com.welvevio.kqcj.bean.LocationBean;
import com.welvevio.kqcj.bean.TravelByLineBean;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CodeQRLineActivity extends BaseActivity<TravelLinePresenter> implements QrCodeContract.QrCodeView {

    private ActivityCodeQrLineBinding binding;
    /**
     * Set by showLineByDriverQRCode and read by the route methods. Those run only from the dialog,
     * which is shown only when this is non-null.
     */
    private LineByDriverQRCodeBean lineBean;
    private AlertDialog dialog;
    private String lineId;
    private String driverId, orderCode;
    /**
     * latitude and longitude stay 0 and poiName stays null unless an EVENT_CODE_21 event arrives.
     */
    private double latitude;
    private double longitude;
    private String poiName;
    private LocationBean location;
    /**
     * These four fields stay null until a direction is chosen; OK refuses to send while neither
     * radio button is checked, so they are set by then.
     */
    private String beginCityId;
    private String endCityId;
    private String beginName;
    private String endName;

    @Override
    public void initData() {
        Map<String, String> paramsMap = new HashMap<>();
        // lineId comes from the intent read in initView.
        paramsMap.put("lineId", lineId);
        mPresenter.loadQrCodeInfo(paramsMap);
    }

    @Override
    public void showLineByDriverQRCode(LineByDriverQRCodeBean bean) {
        // Stored before the dialog is built, because the dialog's labels and route methods read
        // it.
        lineBean = bean;
        //显示线路弹框
        showLineChoiceDialog();
    }

    @Override
    public void showTravelByLine(TravelByLineBean travelByLineBean) {
        // Carries the chosen direction, the line, the location and fromType 2; orderCode and
        // driverId are added only when the intent supplied them.
        Intent intent = new Intent(this, TravelInfoFillActivity.class);
        intent.putExtra("travelByLineBean", travelByLineBean);
        intent.putExtra("beginName", beginName);
        intent.putExtra("beginCityId", beginCityId);
        intent.putExtra("endName", endName);
        intent.putExtra("endCityId", endCityId);
        intent.putExtra("lineId", lineId);
        if (orderCode != null)
            intent.putExtra("orderCode", orderCode);
        intent.putExtra("currentlat", latitude);
        intent.putExtra("currentlng", longitude);
        intent.putExtra("PoiName", poiName);
        if (driverId != null) {
            intent.putExtra("driverId", driverId);
        }
        intent.putExtra("fromType", 2);
        startActivity(intent);
        // dismiss also fires the dialog's dismiss listener, which calls finish as well.
        if (dialog != null) {
            dialog.dismiss();
            finish();
        }
    }

    @Override
    public void showTravelByLineError(Throwable throwable) {
        // Only reports the failure and leaves the dialog open, so the user can pick again or press
        // OK again.
        handleThrowable(throwable);
    }

    @Override
    public void showError(Throwable throwable) {
        // Errors reported here close the screen, unlike showTravelByLineError, which keeps the
        // dialog.
        handleThrowable(throwable);
        finish();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        lineId = getIntent().getStringExtra("lineId");
        driverId = getIntent().getStringExtra("driverId");
        orderCode = getIntent().getStringExtra("orderCode");
        mPresenter = new TravelLinePresenter();
        // Registering delivers the latest sticky TripEvent at once, so the location can be filled
        // before the dialog appears; onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    public View initViewBinding() {
        binding = ActivityCodeQrLineBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public int getTitleBar() {
        return 0;
    }

    @Override
    public void onRightClickListener(View rightView) {

    }

    @Override
    public void initListener() {

    }


    private void showLineChoiceDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.layout_code_qr_dialog_bg, null);
        // 初始化视图组件
        RadioButton rb1 = dialogView.findViewById(R.id.rb_1);
        RadioButton rb2 = dialogView.findViewById(R.id.rb_2);
        TextView btnCancel = dialogView.findViewById(R.id.tv_cancle);
        TextView btnOK = dialogView.findViewById(R.id.tv_ok);
        TextView tvBeginName1 = dialogView.findViewById(R.id.tv_beginName_1);
        TextView tvBeginName2 = dialogView.findViewById(R.id.tv_beginName_2);
        TextView tvEndName1 = dialogView.findViewById(R.id.tv_endName_1);
        TextView tvEndName2 = dialogView.findViewById(R.id.tv_endName_2);
        LinearLayout llLine1 = dialogView.findViewById(R.id.ll_line_1);
        LinearLayout llLine2 = dialogView.findViewById(R.id.ll_line_2);
        //设置点击事件
        rb1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    triggerForwardRoute(CodeQRLineActivity.this);
                    rb2.setChecked(false); // 取消rb2的选中
                }
            }
        });
        rb2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    triggerReverseRoute(CodeQRLineActivity.this);
                    rb1.setChecked(false); // 取消rb1的选中
                }
            }
        });
        // A row tap applies its route and then checks the button. If that button was not already
        // checked, its listener applies the same route again, leaving identical values.
        llLine1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                triggerForwardRoute(CodeQRLineActivity.this);
                rb1.setChecked(true);
                rb2.setChecked(false);
            }
        });
        llLine2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                triggerReverseRoute(CodeQRLineActivity.this);
                rb1.setChecked(false);
                rb2.setChecked(true);
            }
        });
        // Cancel closes the dialog and the screen together.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) {
                    dialog.dismiss();
                    finish();
                }
            }
        });
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 查询已选择的选项
                if (!rb1.isChecked() && !rb2.isChecked()) {
                    ToastUtils.showShort("请先选择路线");
                    return;
                }
                Map<String, String> paramsMap = new HashMap<>();
                paramsMap.put("lineId", getLineId(CodeQRLineActivity.this));
                paramsMap.put("beginCityId", getBeginCityId(CodeQRLineActivity.this));
                paramsMap.put("beginName", getBeginName(CodeQRLineActivity.this));
                paramsMap.put("endCityId", getEndCityId(CodeQRLineActivity.this));
                paramsMap.put("endName", getEndName(CodeQRLineActivity.this));
                // driverId is added only when the intent had one.
                if (getDriverId(CodeQRLineActivity.this) != null) {
                    paramsMap.put("driverId", getDriverId(CodeQRLineActivity.this));
                }
                mPresenter.loadTravelByLine(paramsMap);
            }
        });
        //设置dialog
        dialog = new AlertDialog.Builder(this, R.style.dialog)
                .setView(dialogView)
                .setCancelable(false)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        finish();
                    }
                })
                .create();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // An 80 px side padding on the decor view keeps the content away from the screen edges.
        window.getDecorView().setPadding(80, 0, 80, 0);
        //设置对话框布局
        WindowManager.LayoutParams mLayoutParams = window.getAttributes();
        //设置宽度
        mLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        mLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Row 2 shows the same line reversed: with begin A and end B, row 1 reads A to B and row 2
        // reads B to A. Without a bean no dialog appears and the activity stays open.
        if (lineBean != null) {
            tvBeginName1.setText(lineBean.getBeginName());
            tvEndName1.setText(lineBean.getEndName());
            tvBeginName2.setText(lineBean.getEndName());
            tvEndName2.setText(lineBean.getBeginName());
            //显示
            dialog.show();
        }
    }


    /**
     * Because sticky is true, the most recent sticky TripEvent is delivered on registration; only
     * EVENT_CODE_21 is handled, and its location is copied into the fields.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(TripEvent event) {
        switch (event.getEventType()) {
            case TripEvent.EVENT_CODE_21:
                location = event.getLocation();
                latitude = location.getaMapLocation().getLatitude();
                longitude = location.getaMapLocation().getLongitude();
                poiName = location.getaMapLocation().getPoiName();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showLoading() {
        super.showLoading();
        LoadingDialogManager.getInstance().show(this);
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        LoadingDialogManager.getInstance().dismiss();
    }

    @Override
    public void retryStart() {

    }

    /**
     * These static accessors take the activity and return its private fields; the dialog's
     * listeners read the chosen route through them.
     */
    public static AlertDialog getDialog(CodeQRLineActivity activity) {
        return activity.dialog;
    }

    public static String getLineId(CodeQRLineActivity activity) {
        return activity.lineId;
    }

    public static String getBeginCityId(CodeQRLineActivity activity) {
        return activity.beginCityId;
    }

    public static String getBeginName(CodeQRLineActivity activity) {
        return activity.beginName;
    }

    public static String getEndCityId(CodeQRLineActivity activity) {
        return activity.endCityId;
    }

    public static String getEndName(CodeQRLineActivity activity) {
        return activity.endName;
    }

    public static String getDriverId(CodeQRLineActivity activity) {
        return activity.driverId;
    }

    public static void triggerForwardRoute(CodeQRLineActivity activity) {
        activity.applyForwardRoute();
    }

    /**
     * Copies the line as given: begin stays begin and end stays end.
     */
    private void applyForwardRoute() {
        beginCityId = lineBean.getBeginCityId();
        endCityId = lineBean.getEndCityId();
        beginName = lineBean.getBeginName();
        endName = lineBean.getEndName();
    }

    public static void triggerReverseRoute(CodeQRLineActivity activity) {
        activity.applyReverseRoute();
    }

    /**
     * Swaps the ends, so beginCityId receives the line's end city and endName its begin name.
     */
    private void applyReverseRoute() {
        beginCityId = lineBean.getEndCityId();
        endCityId = lineBean.getBeginCityId();
        beginName = lineBean.getEndName();
        endName = lineBean.getBeginName();
    }

}
