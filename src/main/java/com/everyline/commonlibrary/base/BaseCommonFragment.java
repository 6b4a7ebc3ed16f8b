/*
 * Gives MVP fragments one setup template and a single visible or invisible signal. Several
 * lifecycle callbacks feed updateVisible, which compares the current state with the stored flag
 * and calls onVisible or onInvisible only when it changes. mContext and activity are set in
 * onAttach, before any template step runs, and rxPermissions is created before the title bar is
 * wired.
 */
package com.everyline.commonlibrary.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.everyline.commonlibrary.view.TitleBar;
import com.tbruyelle.rxpermissions3.RxPermissions;

/**
 * Fragment base for MVP screens. The screen makes its view in onCreateView; onViewCreated then
 * runs the title bar, initView (where the screen creates mPresenter), attaching this screen to
 * mPresenter, initListener and initData, all before the first onResume. onDestroyView detaches the
 * presenter.
 * <p>
 * onVisible / onInvisible follow what the user sees: resumed, not hidden and (in an old-style
 * pager) the visible page.
 */
public abstract class BaseCommonFragment<T extends BasePresenter> extends Fragment implements BaseView {

    protected T mPresenter;
    protected Context mContext;
    /**
     * This stays null when the host context is not a FragmentActivity.
     */
    protected FragmentActivity activity;
    protected RxPermissions rxPermissions;
    private boolean visible;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        if (context instanceof FragmentActivity) {
            activity = (FragmentActivity) context;
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rxPermissions = new RxPermissions(this);
        int titleBarId = getTitleBar();
        // An id of 0 skips the lookup. An id that is not in this view makes findViewById return
        // null, and setClickListeners then does nothing.
        if (titleBarId != 0) {
            TitleBar.setClickListeners(view.findViewById(titleBarId), this::onLeftClickListener, this::onRightClickListener);
        }
        initView();
        // Only a presenter assigned during initView is attached here. One created in initListener
        // or initData is not attached by this class.
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        initListener();
        initData();
    }

    @Override
    public void onDestroyView() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        updateVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateVisible();
    }

    private void updateVisible() {
        // All three conditions must hold. For example, a resumed fragment hidden by a transaction,
        // or a resumed pager page whose hint is false, counts as not visible.
        boolean nowVisible = isResumed() && !isHidden() && getUserVisibleHint();
        // Comparing with the stored flag prevents repeat callbacks. An onResume followed by
        // setUserVisibleHint(true) on a page that is already visible fires onVisible once.
        if (nowVisible != visible) {
            visible = nowVisible;
            if (nowVisible) {
                onVisible();
            } else {
                onInvisible();
            }
        }
    }

    public abstract void initView();

    public abstract void initListener();

    public abstract void initData();

    /**
     * Id of this fragment's title bar in its view, or 0 when it has none.
     */
    public abstract int getTitleBar();

    public void onLeftClickListener(View view) {
        // This finishes the whole host activity, not just this fragment. After detachment
        // getActivity is null and the tap is ignored.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    public abstract void onRightClickListener(View view);

    public void onVisible() {
    }

    public abstract void onInvisible();

    /**
     * Error handling shared by a family of screens; by default the error is only printed.
     */
    public void handleThrowable(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void dismissLoading() {
    }
}
