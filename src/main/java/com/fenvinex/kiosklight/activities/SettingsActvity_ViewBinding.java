/*
 * Connects SettingsActvity's seven button fields to views in its layout and disconnects them
 * again. The constructors look up each id under a root view, the decor view by default, and fail
 * if a view is missing or is not a Button. unbind clears every field and may run only once.
 */
package com.fenvinex.kiosklight.activities;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvinex.kiosklight.R;

public class SettingsActvity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, and the check in unbind relies on this to detect a second call.
   */
  private SettingsActvity target;

  @UiThread
  public SettingsActvity_ViewBinding(SettingsActvity target) {
    // Uses the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsActvity_ViewBinding(SettingsActvity target, View source) {
    this.target = target;

    // Throws when the id is absent or the view is not a Button; the quoted text names the field in
    // that error.
    target.ticketSettingButton = Utils.findRequiredViewAsType(source, R.id.ticketSettingButton, "field 'ticketSettingButton'", Button.class);
    target.userSettingButton = Utils.findRequiredViewAsType(source, R.id.userSettingButton, "field 'userSettingButton'", Button.class);
    target.logSettingButton = Utils.findRequiredViewAsType(source, R.id.logSettingButton, "field 'logSettingButton'", Button.class);
    target.kioskLangSettingButton = Utils.findRequiredViewAsType(source, R.id.kiosKLanguageSettingButton, "field 'kioskLangSettingButton'", Button.class);
    target.kioskServiceSettingButton = Utils.findRequiredViewAsType(source, R.id.kioskServiceSettingButton, "field 'kioskServiceSettingButton'", Button.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.buttonBack, "field 'back'", Button.class);
    target.aboutSettingButton = Utils.findRequiredViewAsType(source, R.id.about, "field 'aboutSettingButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsActvity target = this.target;
    // A second unbind fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ticketSettingButton = null;
    target.userSettingButton = null;
    target.logSettingButton = null;
    target.kioskLangSettingButton = null;
    target.kioskServiceSettingButton = null;
    target.back = null;
    target.aboutSettingButton = null;
  }
}
