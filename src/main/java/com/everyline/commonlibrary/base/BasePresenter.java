/*
 * The generic view type ties each presenter to its own contract view.
 */
package com.everyline.commonlibrary.base;

/**
 * MVP presenter: the screen attaches itself as the view once its presenter exists and detaches it
 * when it is destroyed.
 */
public interface BasePresenter<V> {

    void attachView(V view);

    void detachView();
}
