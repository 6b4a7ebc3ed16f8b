/*
 * Adds a loading flag that presenters set through showLoading and dismissLoading and that screens
 * read with isLoading. It also walks the content view tree once in onCreate to find retry targets.
 * When initViewBinding returns null, no content is set here and the walk finds nothing.
 */
package com.everyline.commonlibrary.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.everyline.commonlibrary.view.MultipleStatusView;
import com.everyline.commonlibrary.view.TitleBar;
import com.tbruyelle.rxpermissions3.RxPermissions;

/**
 * Activity base for MVP screens. onCreate runs the template in this order:
 * initViewBinding (its view becomes the content), initSavedInstanceState, the title bar,
 * initView (where the screen creates mPresenter), attaching this screen to mPresenter,
 * initListener, initData. onDestroy detaches the presenter, which cancels its requests.
 * <p>
 * getTitleBar() is the id of the screen's TitleBar (or of a layout holding one), 0 for none: its
 * left click goes to onLeftClickListener (default: finish) and its right click to
 * onRightClickListener. A MultipleStatusView in the content sends its retry clicks to retryStart.
 */
public abstract class BaseCommonMvpActivity<T extends BasePresenter> extends AppCompatActivity implements BaseView {

    protected T mPresenter;
    protected RxPermissions rxPermissions;
    /**
     * Only showLoading and dismissLoading change this flag. Nothing else resets it, so isLoading
     * stays true until dismissLoading is called.
     */
    private boolean loading;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rxPermissions = new RxPermissions(this);
        View contentView = initViewBinding();
        if (contentView != null) {
            setContentView(contentView);
        }
        // This runs after the content is set and before initView, so restored state can be read
        // into fields that initView then uses to build the screen.
        initSavedInstanceState(savedInstanceState);
        initTitleBar();
        initStatusView(contentView);
        initView(savedInstanceState);
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        initListener();
        initData();
    }

    private void initTitleBar() {
        int titleBarId = getTitleBar();
        if (titleBarId != 0) {
            // The activity's findViewById searches the window's whole view hierarchy, not only
            // contentView.
            TitleBar.setClickListeners(findViewById(titleBarId), this::onLeftClickListener, this::onRightClickListener);
        }
    }

    private void initStatusView(View view) {
        // The walk does not descend into a MultipleStatusView it has just wired. Every other
        // branch is visited, so each separate status view in the tree gets retryStart.
        if (view instanceof MultipleStatusView) {
            ((MultipleStatusView) view).setOnRetryClickListener(v -> retryStart());
        } else if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                initStatusView(group.getChildAt(i));
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Detaching runs before super.onDestroy, while the activity still exists. A presenter that
        // was never assigned is skipped.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    public abstract View initViewBinding();

    public void initSavedInstanceState(Bundle savedInstanceState) {
    }

    public abstract void initView(Bundle savedInstanceState);

    public abstract void initListener();

    public abstract void initData();

    /**
     * Id of this screen's title bar in its layout, or 0 when it has none.
     */
    public abstract int getTitleBar();

    public void onLeftClickListener(View view) {
        finish();
    }

    public abstract void onRightClickListener(View view);

    /**
     * Called when the user asks to load again from an empty or error state.
     */
    public abstract void retryStart();

    public boolean isLoading() {
        return loading;
    }

    @Override
    public void showLoading() {
        loading = true;
    }

    @Override
    public void dismissLoading() {
        loading = false;
    }
}
