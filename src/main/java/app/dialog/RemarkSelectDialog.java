/*
 * Bottom sheet for picking travel remarks from a three-column grid. It serves as the presenter's
 * booking view, but only showTravelRemarks acts: initData asks OrderPresenter2 for the remarks and
 * the result fills the adapter. Taps toggle each remark's text in a set and the tapped view's
 * selected state; the add button joins the set with commas, passes the result to RemarkCallback
 * and dismisses. onCreateView must find the views before initView builds the grid and adapter, and
 * the adapter must exist before initListener attaches to it.
 */
package app.dialog;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.everyline.commonlibrary.base.BaseDialogFragment;
import com.welvevio.kqcj.R;
import com.welvevio.kqcj.bean.CalculationOrderAmountBean;
import com.welvevio.kqcj.bean.CommonAddressSelectBean;
import com.welvevio.kqcj.bean.ListTravelDateByDriverBean;
import com.welvevio.kqcj.bean.OrderBean;
import com.welvevio.kqcj.bean.TravelDateBean;
import com.welvevio.kqcj.bean.TravelRemarkBean;
import com.welvevio.kqcj.bean.UserCouponByTravelBean;

import app.adapter.TravelRemarkAdapter;
import app.contract.BookingContract;
import app.presenter.OrderPresenter2;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public class RemarkSelectDialog extends BaseDialogFragment<OrderPresenter2> implements BookingContract.BookingView {

    private RemarkCallback callback;

    private ImageView closeView;
    private RecyclerView remarkList;
    private TextView addRemarkView;
    private Window window;
    private TravelRemarkAdapter adapter;
    /**
     * Holds remark texts, not positions; as a HashSet it keeps each text once and gives no fixed
     * order when joined.
     */
    private Set<String> selectedRemarks = new HashSet<>();

    private void initAdapter(){
        adapter = new TravelRemarkAdapter();
        remarkList.setAdapter(adapter);
    }

    private void initRecyclerView(){
        remarkList.setHasFixedSize(true);
        remarkList.setNestedScrollingEnabled(false);
        // Three remarks per row; nested scrolling is off, so the list does not drive a scrolling
        // parent.
        remarkList.setLayoutManager(new GridLayoutManager(getActivity(),3));
    }

    /**
     * 关闭按钮点击事件处理
     */
    private void onCloseClick(View view){
        dismiss();
    }

    @Override
    public void showCommonAddress(CommonAddressSelectBean commonAddressSelectBean) {

    }

    @Override
    public void showCommonAddressSaveFailed() {

    }

    @Override
    public void showOrderAmount(CalculationOrderAmountBean calculationOrderAmountBean) {

    }

    @Override
    public void showTravelRemarks(List<TravelRemarkBean> list) {
        // Replaces the adapter's data with the loaded remarks.
        adapter.setList(list);
    }

    @Override
    public void showDriverTravelDates(ListTravelDateByDriverBean listTravelDateByDriverBean) {

    }

    @Override
    public void showTravelDate(TravelDateBean travelDateBean) {

    }

    @Override
    public void showUserCoupon(UserCouponByTravelBean userCouponByTravelBean) {

    }

    @Override
    public void showOrderResult(OrderBean orderBean) {

    }

    @Override
    public void showError(Throwable throwable) {

    }

    @Override
    public void showOrderAmountFailed() {

    }

    @Override
    public void initData() {
        mPresenter.loadTravelRemarks();
    }

    @Override
    public void initListener() {

        closeView.setOnClickListener(this::onCloseClick);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Keyed by getF_demand, so two items with the same text toggle the same entry.
                // Example: tapping A, then B, then A again leaves {B}.
                if(getSelectedRemarks().contains(getAdapter().getData().get(position).getF_demand())){
                    getSelectedRemarks().remove(getAdapter().getData().get(position).getF_demand());
                    view.setSelected(false);
                } else {
                    getSelectedRemarks().add(getAdapter().getData().get(position).getF_demand());
                    view.setSelected(true);
                }
            }
        });

        addRemarkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("TAG", "onClick: " + getSelectedRemarks().toString());

                // String.join needs API 26; below that the callback is not called, but the dialog
                // still dismisses. With nothing selected, the callback receives an empty string.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                    getCallback().onRemarksSelected(String.join(",",getSelectedRemarks()));
                }

                dismiss();

            }
        });
    }

    @Override
    public int getTitleBar() {
        return 0;
    }

    @Override
    public void initView() {
        // The presenter is created here, so initData, which calls it, depends on initView having
        // run first.
        mPresenter = new OrderPresenter2();

        initRecyclerView();
        initAdapter();



    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_select_remark,container,false);

        closeView = rootView.findViewById(R.id.iv_remark_close);

        remarkList = rootView.findViewById(R.id.recycler_remark);

        addRemarkView = rootView.findViewById(R.id.tv_add_remark);



        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();

        // The window is set up at each start: transparent background, scale animation, bottom
        // gravity and the screen's full pixel width.
        window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);

        window.setWindowAnimations(R.style.dialog_scale_anim);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;

        lp.width = getResources().getDisplayMetrics().widthPixels;

        window.setAttributes(lp);

        // Non-cancelable, so back and outside taps are ignored; only the close button and the add
        // button dismiss the dialog.
        setCancelable(false);

    }

    public void setCallback(RemarkCallback callback) {
        this.callback = callback;
    }

    @Override
    public void showCommonAddressDeleted() {

    }

    @Override
    public void showOrderSubmitFailed() {

    }

    @Override
    public void showTravelCouponsFailed() {

    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public void onRightClickListener(View view) {

    }

    public interface RemarkCallback{
        void onRemarksSelected(String remarks);
    }

    /**
     * These accessors are what the anonymous listeners above read the data, the selection and the
     * callback through.
     */
    public TravelRemarkAdapter getAdapter() {
        return adapter;
    }

    public Set getSelectedRemarks() {
        return selectedRemarks;
    }

    public RemarkCallback getCallback() {
        return callback;
    }
}
