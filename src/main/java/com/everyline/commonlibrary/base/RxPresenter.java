/*
 * Keeps one CompositeDisposable per presenter, created lazily by addSubscribe, and clears it in
 * detachView before dropping mView.
 */
package com.everyline.commonlibrary.base;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Presenter holding the attached view and the requests it started; detaching the view cancels
 * every request still running, so no answer reaches a destroyed screen.
 */
public class RxPresenter<V> implements BasePresenter<V> {

    protected V mView;
    protected CompositeDisposable mCompositeDisposable;

    protected void addSubscribe(Disposable subscription) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(subscription);
    }

    protected void unSubscribe() {
        if (mCompositeDisposable != null) {
            // clear disposes every held request but leaves the composite usable, so a presenter
            // attached again can start new requests.
            mCompositeDisposable.clear();
        }
    }

    @Override
    public void attachView(V view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        unSubscribe();
        // Code running after detach sees mView as null.
        this.mView = null;
    }
}
