/*
 * The base activity, fragment and dialog implement the loading calls but leave showError to each
 * concrete screen.
 */
package com.everyline.commonlibrary.base;

/**
 * MVP view: what every contract View shares. Presenters call these around each request.
 */
public interface BaseView {

    void showLoading();

    void dismissLoading();

    void showError(Throwable e);
}
