/*
 * Binds KioskServicesFragment's recycler, the mImageParam image, the state view, the header text
 * and five language buttons by id. Each button's debounced click calls its matching locale method:
 * english calls changeLocaleToEn, french calls changeLocaleToFr, arab calls changeLocaleToAr,
 * luxembourg calls changeLocaleToLb, and portuguese calls changeLocaleToPt. Each button view is
 * also kept in its own field so unbind can detach its listener after it clears the fragment's
 * fields.
 */
package com.fenvinex.kiosklight.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.fenvinex.kiosklight.R;
import com.fenvinex.kiosklight.components.AutofitRecyclerView;

public class KioskServicesFragment_ViewBinding implements Unbinder {
  private KioskServicesFragment target;

  private View view7f08006a;

  private View view7f08008c;

  private View view7f080027;

  private View view7f0800b5;

  private View view7f0800f7;

  /**
   * target is final because the anonymous listeners capture the fragment directly rather than
   * reading this.target. For that reason unbind has to remove the listeners, since clearing
   * this.target does not stop them.
   */
  @UiThread
  public KioskServicesFragment_ViewBinding(final KioskServicesFragment target, View source) {
    this.target = target;

    View view;
    target.mRecylerServices = Utils.findRequiredViewAsType(source, R.id.recyclerServices, "field 'mRecylerServices'", AutofitRecyclerView.class);
    target.mImageParam = Utils.findRequiredViewAsType(source, R.id.imgParam, "field 'mImageParam'", ImageView.class);
    target.mMultiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'mMultiStateView'", MultiStateView.class);
    // The same steps repeat for each language button: find the view, cast it into the fragment
    // field, keep it locally, then attach the listener. The description names both the field and
    // the method, so a missing id reports everything that depends on it.
    view = Utils.findRequiredView(source, R.id.english, "field 'english' and method 'changeLocaleToEn'");
    target.english = Utils.castView(view, R.id.english, "field 'english'", Button.class);
    view7f08006a = view;
    // Debouncing means a rapid double tap on the button triggers the locale change once instead of
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeLocaleToEn();
      }
    });
    view = Utils.findRequiredView(source, R.id.french, "field 'french' and method 'changeLocaleToFr'");
    target.french = Utils.castView(view, R.id.french, "field 'french'", Button.class);
    view7f08008c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeLocaleToFr();
      }
    });
    view = Utils.findRequiredView(source, R.id.arab, "field 'arab' and method 'changeLocaleToAr'");
    target.arab = Utils.castView(view, R.id.arab, "field 'arab'", Button.class);
    view7f080027 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeLocaleToAr();
      }
    });
    view = Utils.findRequiredView(source, R.id.luxembourg, "field 'luxembourg' and method 'changeLocaleToLb'");
    target.luxembourg = Utils.castView(view, R.id.luxembourg, "field 'luxembourg'", Button.class);
    view7f0800b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeLocaleToLb();
      }
    });
    view = Utils.findRequiredView(source, R.id.portuguese, "field 'portuguese' and method 'changeLocaleToPt'");
    target.portuguese = Utils.castView(view, R.id.portuguese, "field 'portuguese'", Button.class);
    view7f0800f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeLocaleToPt();
      }
    });
    // textHeader has no listener, so unbind only clears its field.
    target.textHeader = Utils.findRequiredViewAsType(source, R.id.textHeader, "field 'textHeader'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KioskServicesFragment target = this.target;
    // Calling unbind again throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecylerServices = null;
    target.mImageParam = null;
    target.mMultiStateView = null;
    target.english = null;
    target.french = null;
    target.arab = null;
    target.luxembourg = null;
    target.portuguese = null;
    target.textHeader = null;

    // Each listener holds the fragment, so it is removed here to stop clicks from reaching the
    // fragment after its fields are null.
    view7f08006a.setOnClickListener(null);
    view7f08006a = null;
    view7f08008c.setOnClickListener(null);
    view7f08008c = null;
    view7f080027.setOnClickListener(null);
    view7f080027 = null;
    view7f0800b5.setOnClickListener(null);
    view7f0800b5 = null;
    view7f0800f7.setOnClickListener(null);
    view7f0800f7 = null;
  }
}
