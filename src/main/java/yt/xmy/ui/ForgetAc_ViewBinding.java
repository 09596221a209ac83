/*
 * Connects ForgetAc's annotated view fields to the views in source by id, and clears them again on
 * unbind(). A missing id or a view of another type makes the lookup throw with the field's name,
 * so the layout must contain all ten ids.
 */
package yt.xmy.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.dm_video.R;

public class ForgetAc_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind(), which uses it to tell whether clearing
   * already happened.
   */
  private ForgetAc target;

  @UiThread
  public ForgetAc_ViewBinding(ForgetAc target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.et_account = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'et_account'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", TextView.class);
    target.ll_updata = Utils.findRequiredViewAsType(source, R.id.ll_updata, "field 'll_updata'", LinearLayout.class);
    target.et_old_pwd = Utils.findRequiredViewAsType(source, R.id.et_old_pwd, "field 'et_old_pwd'", EditText.class);
    target.et_new_pwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'et_new_pwd'", EditText.class);
    target.et_new_pwd_2 = Utils.findRequiredViewAsType(source, R.id.et_new_pwd_2, "field 'et_new_pwd_2'", EditText.class);
    target.tv_msg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tv_msg'", TextView.class);
    target.cv_phone = Utils.findRequiredViewAsType(source, R.id.cv_phone, "field 'cv_phone'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetAc target = this.target;
    // Unbinding twice throws rather than passing unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity no longer holds its views, so any later access to these fields hits
    // null.
    target.toolbar = null;
    target.et_account = null;
    target.et_phone = null;
    target.btnLogin = null;
    target.ll_updata = null;
    target.et_old_pwd = null;
    target.et_new_pwd = null;
    target.et_new_pwd_2 = null;
    target.tv_msg = null;
    target.cv_phone = null;
  }
}
