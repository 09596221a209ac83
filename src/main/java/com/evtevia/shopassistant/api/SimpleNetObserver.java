package com.evtevia.shopassistant.api;

import android.widget.Toast;

import com.blankj.utilcode.util.LogUtils;
import com.evtevia.shopassistant.InitApp;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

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
        Toast.makeText(InitApp.appContext, e.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onComplete() {
    }
}
