/*
 * Assigns HomeFragment's view fields from views found by id in the inflated layout, attaches its
 * click handlers, and undoes both in unbind. The image and the settings button both send taps
 * through debounced listeners to onClickSetting. The settings button also sends long presses to
 * onLongClickSetting. Both views are kept in fields so unbind can remove these listeners.
 */
package com.fenvinex.kiosklight.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fenvinex.kiosklight.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View view7f08009b;

  private View view7f08012d;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.mRLayout = Utils.findRequiredViewAsType(source, R.id.rLayout, "field 'mRLayout'", RelativeLayout.class);
    target.mFrameImage = Utils.findRequiredViewAsType(source, R.id.frameImage, "field 'mFrameImage'", FrameLayout.class);
    // If the id is absent, the lookup fails with this description, which names the field and the
    // method that depend on that view.
    view = Utils.findRequiredView(source, R.id.imgHome, "field 'mImage' and method 'onClickSetting'");
    target.mImage = Utils.castView(view, R.id.imgHome, "field 'mImage'", SimpleDraweeView.class);
    view7f08009b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSetting(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.settingButton, "method 'onClickSetting' and method 'onLongClickSetting'");
    view7f08012d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSetting(p0);
      }
    });
    // The long-press listener is not debounced, and it returns the fragment's result so the
    // fragment decides whether the press is consumed.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onLongClickSetting(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // unbind may run only once, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRLayout = null;
    target.mFrameImage = null;
    target.mImage = null;

    // Removing the listeners stops the views from calling the fragment after its fields have been
    // cleared.
    view7f08009b.setOnClickListener(null);
    view7f08009b = null;
    view7f08012d.setOnClickListener(null);
    view7f08012d.setOnLongClickListener(null);
    view7f08012d = null;
  }
}
