/*
 * Lists the user's bank cards for quick payment and lets the user unbind one or open
 * CarAddActivity from the list footer. onResume asks the presenter to refresh the cards, so the
 * list reloads each time the screen returns. Tapping tv_contact on a row records its position and
 * opens a confirmation dialog. Confirming sends the card's bankId to the presenter, and
 * showUnbindNotice later drops that row locally.
 */
package com.welvevio.kqcj.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.welvevio.kqcj.R;
import com.welvevio.kqcj.bean.BankCardListBean;
import com.welvevio.kqcj.widget.CustomAlertDialog;

import app.adapter.BankCardAdapter;
import app.binding.BankCardListBinding;
import app.contract.BankCardListContract;
import app.presenter.BankCardPresenter2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.gyf.immersionbar.ImmersionBar;

public class BankCardListActivity extends BaseActivity<BankCardPresenter2> implements BankCardListContract.BankCardListView {
    private BankCardAdapter adapter;
    private BankCardListBinding binding;
    /**
     * Written by the row child click and read when the unbind notice is confirmed.
     */
    private int selectedPosition;
    private TextView footerText;
    private LinearLayout addCardButton;
    /**
     * Paints a horizontal gradient across an estimated text width of text size times character
     * count, so 14px text of 10 characters ends the gradient at x = 140. CLAMP repeats the end
     * colours past that point, and invalidate redraws with the new shader.
     */
    private void applyGradient(TextView textView) {
        textView.getPaint().setShader(new LinearGradient(0, 0, textView.getPaint().getTextSize() * textView.getText().length(), 0,
            new int[]{-10977281, -6987265}, null, Shader.TileMode.CLAMP));
        textView.invalidate();
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, BankCardListActivity.class));
    }

    public static BankCardAdapter getAdapter(BankCardListActivity activity) {
        return activity.adapter;
    }

    /**
     * Called once the card is unbound: opens the unbind notice. On confirm it removes the row at
     * selectedPosition, set by the last tv_contact tap, but only when the list is non-empty.
     */
    @Override
    public void showUnbindNotice() {
        View dialogView = getLayoutInflater().inflate(R.layout.layout_unbind_card, null);
        AlertDialog unbindDialog = new AlertDialog.Builder(this).setView(dialogView).create();
        unbindDialog.show();
        TextView confirmButton = dialogView.findViewById(R.id.tv_ok);
        confirmButton.setOnClickListener(view -> {
            if (adapter.getData() != null && adapter.getData().size() > 0) {
                // The row is removed from the adapter's backing list directly, so
                // notifyDataSetChanged is what refreshes the view.
                adapter.getData().remove(selectedPosition);
                adapter.notifyDataSetChanged();
            }
            if (unbindDialog != null) {
                unbindDialog.dismiss();
            }
        });
    }

    @Override
    public void showBankCards(List<BankCardListBean> cardList) {
        adapter.setList(cardList);
    }

    public static int getSelectedPosition(BankCardListActivity activity) {
        return activity.selectedPosition;
    }

    public static int setSelectedPosition(BankCardListActivity activity, int selectedPosition) {
        return activity.selectedPosition = selectedPosition;
    }

    @Override
    public void initListener() {
        // addCardButton comes from the footer built in initView, so this listener relies on
        // initView having run first.
        addCardButton.setOnClickListener(view -> {
            startActivity(new Intent(BankCardListActivity.this, CarAddActivity.class));
        });
        // selectedPosition is recorded before the dialog so the later removal targets this row.
        // The first button sends the card's bankId through unbindBankCard; the second and third do
        // nothing.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            BankCardListBean bean = (BankCardListBean) adapter.getItem(position);
            selectedPosition = position;
            if (view.getId() == R.id.tv_contact) {
                new CustomAlertDialog.Builder(BankCardListActivity.this)
                    .setTitle("是否解除绑定")
                    .setMessage("解除绑定之后无法在进行快捷支付操作,是否进行解约操作？")
                    .setButtons(new String[]{"解绑", "再想想"}, new CustomAlertDialog.OnButtonClickListener() {
                        @Override
                        public void onFirstClick() {
                            Map<String, String> params = new HashMap<>();
                            // The card's id is sent under the key "bankId".
                            params.put("bankId", bean.getId());
                            mPresenter.unbindBankCard(params);
                        }

                        @Override
                        public void onSecondClick() {
                        }

                        @Override
                        public void  onThirdClick() {
                        }
                    }).create().show();
            }
        });
    }

    @Override
    public void initView(Bundle bundle) {
        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(true).statusBarColorInt(getWindow().getStatusBarColor()).init();
        binding.layoutTitle.titlebar.setTitle("快捷支付");
        // The adapter starts with no data. showBankCards later supplies the list through setList.
        adapter = new BankCardAdapter(null);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        mPresenter = new BankCardPresenter2();
        // The footer holds the gradient text and the add-card button, and it stays after the card
        // rows.
        View footerView = View.inflate(this, R.layout.layout_card_list_footer, null);
        footerText = footerView.findViewById(R.id.tv_01);
        addCardButton = footerView.findViewById(R.id.ll_card_add);
        adapter.addFooterView(footerView);
        applyGradient(footerText);
        // Registering tv_contact is what lets the child click listener set in initListener receive
        // taps on it.
        adapter.addChildClickViewIds(R.id.tv_contact);
    }

    @Override
    public void initData() {
    }

    @Override
    public View initViewBinding() {
        binding = BankCardListBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void showError(Throwable e) {
        // Errors go to the base class's handleThrowable, and the list stays as it was.
        handleThrowable(e);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cards are refreshed on every resume, including after returning from CarAddActivity.
        mPresenter.refreshBankCards();
    }

    @Override
    public void retryStart() {

    }

    @Override
    public int getTitleBar() {
        return R.id.titlebar;
    }

    @Override
    public void onRightClickListener(View v) {

    }
}
