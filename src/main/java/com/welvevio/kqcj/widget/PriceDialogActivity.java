/*
 * Shows a price-entry screen for a ride order. onCreate binds the views and one shared click
 * listener, then initData fills in the route and operating hours from the launching Intent, either
 * from a serialized OrderByLineBean or from plain id, name and time extras. The user can swap the
 * direction of travel, pick a ticket count from 1 to 20 and type a price. Confirm parses the
 * price, starts PayCityActivity with the bean or the plain extras plus the shown route and count,
 * then finishes; cancel only finishes.
 */
package com.welvevio.kqcj.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.welvevio.kqcj.R;
import com.welvevio.kqcj.activity.PayCityActivity;
import com.welvevio.kqcj.bean.OrderByLineBean;
import com.welvevio.kqcj.bean.OrderInsidecityInfoBean;

public class PriceDialogActivity extends AppCompatActivity {
    /**
     * Kept between 1 and 20 by the reduce and addition handlers. countView shows it as text, and
     * that text is what confirm sends.
     */
    private int ticketCount = 1;
    private String orderId, startName, endName, startTime, endTime;

    private double price;
    /**
     * Read from the isScanCode extra with a default of 0; confirm forwards it only when it equals
     * 1.
     */
    private int scanCodeFlag;


    private TextView arriveStartView, arriveEndView, operationTimeView, countView;
    private EditText priceInput;
    private ImageView switchTextView;
    private LinearLayout reduceButton, additionButton;

    /**
     * When present, this bean takes priority over the plain extras for the names, the times and
     * the confirm path.
     */
    private OrderByLineBean orderByLine;
    private OrderInsidecityInfoBean insideCityOrder;

    private ValueAnimator switchAnimator;
    private ValueAnimator fadeAnimator;
    private AnimatorSet animatorSet;
    private RelativeLayout constrainLayoutLeft, constrainLayoutRight;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.price_dialog_fragment);
        initViews();
        initData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Touching outside the window leaves the activity open, so it closes through cancel,
        // confirm or normal back handling.
        setFinishOnTouchOutside(false);
    }

    private void initViews() {
        arriveStartView = findViewById(R.id.tv_arrive_start);
        arriveEndView = findViewById(R.id.tv_arrive_end);
        operationTimeView = findViewById(R.id.tv_operation_time);
        TextView cancelView = findViewById(R.id.tv_cancel);
        TextView confirmView = findViewById(R.id.tv_confirm);
        priceInput = findViewById(R.id.et_price);
        switchTextView = findViewById(R.id.iv_switch_text);
        countView = findViewById(R.id.tv_count);
        reduceButton = findViewById(R.id.ll_reduce);
        additionButton = findViewById(R.id.ll_addition);

        cancelView.setOnClickListener(clickListener);
        confirmView.setOnClickListener(clickListener);
        switchTextView.setOnClickListener(clickListener);
        reduceButton.setOnClickListener(clickListener);
        additionButton.setOnClickListener(clickListener);
        // Focusing the price field, together with SOFT_INPUT_STATE_ALWAYS_VISIBLE below, opens the
        // keyboard for it as soon as the window shows.
        priceInput.setFocusable(true);
        priceInput.setFocusableInTouchMode(true);
        priceInput.requestFocus();
        constrainLayoutLeft = findViewById(R.id.constrainLayoutLeft);
        constrainLayoutRight = findViewById(R.id.constrainLayoutRight);
        Window window = getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @SuppressLint({"NonConstantResourceId", "SetTextI18n"})
    private final View.OnClickListener clickListener = this::handleClick;

    private void handleClick(View view) {

        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.iv_switch_text:
                // The switch is blocked from clicks until the AnimatorSet ends, so each tap
                // finishes a full 180-degree turn before the next. Each turn starts from the
                // current angle, so the rotation builds up as 0, 180, 360 and so on.
                switchTextView.setClickable(false);
                ObjectAnimator animator = ObjectAnimator.ofFloat(switchTextView, View.ROTATION,
                        switchTextView.getRotation(), switchTextView.getRotation() + 180f);
                // translationX of the left layout works as a direction flag: 0 is normal and 1 is
                // swapped. Names come from orderByLine, or else from the plain extras.
                String beginLineName = orderByLine != null ? orderByLine.getLineInfo().getBeginName() : startName;
                String endLineName = orderByLine != null ? orderByLine.getLineInfo().getEndName() : endName;
                // Both texts are set again from the source on each tap rather than swapped from
                // the views. Setting translationX to 1 also moves the left layout by one pixel.
                if (constrainLayoutLeft.getTranslationX() == 0) {
                    arriveEndView.setText(beginLineName);
                    arriveStartView.setText(endLineName);
                    constrainLayoutLeft.setTranslationX(1);
                } else {
                    arriveEndView.setText(endLineName);
                    arriveStartView.setText(beginLineName);
                    constrainLayoutLeft.setTranslationX(0);
                }
                animatorSet = new AnimatorSet();
                animatorSet.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        switchTextView.setClickable(true);
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
                animatorSet.playTogether(animator);
                animatorSet.setDuration(500);
                animatorSet.start();
                break;
            case R.id.ll_reduce:
                // The else branch puts any count below 1 back to 1. Either way, reaching 1
                // disables reduce, and every reduce click enables addition again.
                if (ticketCount > 1) {
                    --ticketCount;
                    countView.setText(ticketCount + "");
                    if (ticketCount == 1) {
                        reduceButton.setEnabled(false);
                        reduceButton.setSelected(false);
                    }
                } else {
                    ticketCount = 1;
                    countView.setText(ticketCount + "");
                    reduceButton.setEnabled(false);
                    reduceButton.setSelected(false);
                }
                additionButton.setEnabled(true);
                additionButton.setSelected(true);
                break;
            case R.id.ll_addition:
                // The count is raised first and then compared: from 19, a click gives 20 and
                // disables addition, so the count stops at 20. For both buttons the selected state
                // is kept equal to the enabled state.
                reduceButton.setEnabled(true);
                reduceButton.setSelected(true);
                if (++ticketCount >= 20) {
                    additionButton.setEnabled(false);
                    additionButton.setSelected(false);
                }
                countView.setText(ticketCount + "");
                break;
            case R.id.tv_confirm:
                // An empty field or text that Double.parseDouble cannot read is rejected here.
                if (priceInput.getText().toString().isEmpty()) {
                    Toast.makeText(this, R.string.input_price, Toast.LENGTH_SHORT).show();
                    return;
                }
                double inputPrice;
                try {
                    inputPrice = Double.parseDouble(priceInput.getText().toString());
                } catch (NumberFormatException e) {
                    Toast.makeText(this, R.string.input_price, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The bean path changes the bean in place, setting the ticket count to the shown
                // text and the price to the parsed value, then passes the whole bean. The plain
                // path passes the id, times and price as separate extras.
                if (orderByLine != null) {
                    if (orderByLine.getOrderMap() != null) {
                        orderByLine.getOrderMap().setF_ticket_count(countView.getText().toString());
                    }
                    orderByLine.getLineInfo().setRealTicketPrice(inputPrice);
                    Intent intent = new Intent(PriceDialogActivity.this, PayCityActivity.class);
                    intent.putExtra("orderByLineBean", orderByLine);
                    // isScanCode is put only when it is 1, so PayCityActivity gets no such extra
                    // for any other value.
                    if (scanCodeFlag == 1) {
                        intent.putExtra("isScanCode", scanCodeFlag);
                    }
                    // tvName and tvEnd are read from the views, so after a swap they carry the
                    // reversed direction.
                    intent.putExtra("tvName", String.valueOf(arriveStartView.getText()));
                    intent.putExtra("tvEnd", String.valueOf(arriveEndView.getText()));
                    // ticketCount is put as the CharSequence from countView, not as an int.
                    intent.putExtra("ticketCount", countView.getText());
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(PriceDialogActivity.this, PayCityActivity.class);
                    intent.putExtra("id", orderId);
                    intent.putExtra("tvName", String.valueOf(arriveStartView.getText()));
                    intent.putExtra("tvEnd", String.valueOf(arriveEndView.getText()));
                    intent.putExtra("startTime", startTime);
                    intent.putExtra("endTime", endTime);
                    intent.putExtra("price", inputPrice);
                    intent.putExtra("ticketCount", countView.getText());
                    startActivity(intent);
                    finish();
                }
                break;
        }
    }

    private void initData() {
        StringBuffer stringBuffer = new StringBuffer();
        orderByLine = (OrderByLineBean) getIntent().getSerializableExtra("orderByLineBean");
        scanCodeFlag = getIntent().getIntExtra("isScanCode", 0);
        orderId = getIntent().getStringExtra("id");
        startName = getIntent().getStringExtra("startName");
        endName = getIntent().getStringExtra("endName");
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");
        price = getIntent().getDoubleExtra("price", 0);
        Log.e("TAG", "initData: " + scanCodeFlag);
        // Plain extras are applied first, and only when id is present; if a bean is also present,
        // its values overwrite them below.
        if (orderId != null) {
            arriveStartView.setText(startName);
            arriveEndView.setText(endName);
            operationTimeView.setText("运营时间: " + startTime + " - " + endTime);
        }
        if (orderByLine != null) {
            operationTimeView.setText("运营时间: " + orderByLine.getLineInfo().getFirstTime() + " - " + orderByLine.getLineInfo().getLastTime());
            arriveStartView.setText(orderByLine.getLineInfo().getBeginName());
            arriveEndView.setText(orderByLine.getLineInfo().getEndName());
            // When the order map has a start time, the operation time is replaced by a bare
            // start-end pair from the map, without the 运营时间 prefix.
            if (orderByLine.getOrderMap() != null && orderByLine.getOrderMap().getF_start_time() != null) {
                operationTimeView.setText(stringBuffer.append(orderByLine.getOrderMap().getF_start_time())
                        .append("-").append(orderByLine.getOrderMap().getF_end_time()).toString());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
