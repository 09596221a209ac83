package com.evtevia.shopassistant.api;

import com.blankj.utilcode.util.LogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import yt.xmy.app.BaseApplication;

/**
 * Hands each reply to onSuccess; a failure is logged and shown to the user.
 */
public abstract class SimpleNetObserver<T> implements Observer<T> {

    public abstract void onSuccess(T data);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T data) {
        onSuccess(data);
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.e(e);
        BaseApplication.showToast(e.getMessage());
    }

    @Override
    public void onComplete() {
    }
}
