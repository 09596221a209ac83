/*
 * A base screen class. A subclass supplies the layout id, three setup hooks that onCreate calls
 * once the views are bound, and a handler for MessageEvent. The class also gives helpers for dark
 * status-bar text, toasts and a modal progress dialog.
 */
package yt.xmy.app;

import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;

import yt.xmy.bean.MessageEvent;

/**
 * Sets the screen's layout, binds its views, then lets the screen set up its views, its data and
 * its events, in that order.
 */
public abstract class BaseActivity extends AppCompatActivity {
    private ProgressDialog progressDialog;

    protected abstract int intView();

    protected abstract void initSubViews();

    protected abstract void initData();

    protected abstract void initEvent();

    public abstract void getActivityMsgEvent(MessageEvent messageEvent);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(intView());
        // Binding must come after setContentView, because ButterKnife finds the views in the
        // layout just set; the hooks that follow can rely on the bound fields.
        ButterKnife.bind(this);
        initSubViews();
        initData();
        initEvent();
    }

    protected void initImmersionBar() {
        // onCreate does not run this; a screen that wants dark status-bar text calls it itself.
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    protected void toast(String msg) {
        BaseApplication.showToast(msg);
    }

    protected void progress(String msg) {
        // A second call replaces the field, so hideProgress dismisses only the latest dialog.
        progressDialog = ProgressDialog.show(this, null, msg);
    }

    protected void hideProgress() {
        // Does nothing if progress was never called.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
