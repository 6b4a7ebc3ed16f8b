/*
 * Differs from the fragment base in two ways: the left title-bar tap dismisses only the dialog,
 * and lazyLoad gives a one-time hook for work that waits until the dialog is on screen, after
 * initData has already run.
 */
package com.everyline.commonlibrary.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.everyline.commonlibrary.view.TitleBar;

/**
 * DialogFragment base for MVP dialogs. The dialog makes its view in onCreateView; onViewCreated
 * then runs the title bar, initView (where the dialog creates mPresenter), attaching this dialog to
 * mPresenter, initListener and initData. lazyLoad runs once, the first time the dialog is resumed.
 * onDestroyView detaches the presenter.
 */
public abstract class BaseDialogFragment<T extends BasePresenter> extends DialogFragment implements BaseView {

    protected T mPresenter;
    protected Context mContext;
    /**
     * This flag is never reset, not even in onDestroyView, so a dialog whose view is rebuilt does
     * not run lazyLoad again.
     */
    private boolean lazyLoaded;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        int titleBarId = getTitleBar();
        if (titleBarId != 0) {
            TitleBar.setClickListeners(view.findViewById(titleBarId), this::onLeftClickListener, this::onRightClickListener);
        }
        initView();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        initListener();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume follows onViewCreated, so the first lazyLoad always comes after initView,
        // initListener and initData.
        if (!lazyLoaded) {
            lazyLoaded = true;
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        // Detaching runs before super.onDestroyView, while the dialog's views still exist.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroyView();
    }

    public abstract void initView();

    public abstract void initListener();

    public abstract void initData();

    /**
     * Runs once, when the dialog is first shown.
     */
    public abstract void lazyLoad();

    /**
     * Id of this dialog's title bar in its view, or 0 when it has none.
     */
    public abstract int getTitleBar();

    public void onLeftClickListener(View view) {
        // This closes only the dialog and leaves the host screen in place.
        dismiss();
    }

    public abstract void onRightClickListener(View view);

    @Override
    public void showLoading() {
    }

    @Override
    public void dismissLoading() {
    }
}
