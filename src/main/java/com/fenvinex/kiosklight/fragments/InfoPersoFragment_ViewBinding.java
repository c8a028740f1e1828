/*
 * Finds each of InfoPersoFragment's view fields by id in the given root view, checks its type, and
 * assigns it straight into the fragment. unbind sets all of those fields back to null. No
 * listeners are attached here, so unbind only clears references and needs no view fields of its
 * own. Because another class assigns these fields, they cannot be private, and the fragment can
 * use them only between construction and unbind.
 */
package com.fenvinex.kiosklight.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvinex.kiosklight.R;

public class InfoPersoFragment_ViewBinding implements Unbinder {
  private InfoPersoFragment target;

  @UiThread
  public InfoPersoFragment_ViewBinding(InfoPersoFragment target, View source) {
    // The target is kept so unbind clears the same fragment's fields, and a non-null value marks
    // that the bindings are still active.
    this.target = target;

    // Each lookup fails with its quoted description if the id is absent or the view has a
    // different type, so a layout missing any of these views fails here at binding time.
    target.mEditPhone = Utils.findRequiredViewAsType(source, R.id.editPhone, "field 'mEditPhone'", EditText.class);
    target.mTextPhone = Utils.findRequiredViewAsType(source, R.id.textPhone, "field 'mTextPhone'", TextView.class);
    target.requiremessage = Utils.findRequiredViewAsType(source, R.id.requiremessage, "field 'requiremessage'", TextView.class);
    target.mTextName = Utils.findRequiredViewAsType(source, R.id.textName, "field 'mTextName'", TextView.class);
    target.requiremessage1 = Utils.findRequiredViewAsType(source, R.id.requiremessage1, "field 'requiremessage1'", TextView.class);
    target.mEditFullname = Utils.findRequiredViewAsType(source, R.id.editFullname, "field 'mEditFullname'", EditText.class);
    target.requiremessage2 = Utils.findRequiredViewAsType(source, R.id.requiremessage2, "field 'requiremessage2'", TextView.class);
    target.editBordereau = Utils.findRequiredViewAsType(source, R.id.editBordereau, "field 'editBordereau'", EditText.class);
    target.textBordereau = Utils.findRequiredViewAsType(source, R.id.textBordereau, "field 'textBordereau'", TextView.class);
    target.bordereauView = Utils.findRequiredViewAsType(source, R.id.bordereauView, "field 'bordereauView'", LinearLayout.class);
    target.mButtonBack = Utils.findRequiredViewAsType(source, R.id.buttonBack, "field 'mButtonBack'", Button.class);
    target.mServiceName = Utils.findRequiredViewAsType(source, R.id.serviceName, "field 'mServiceName'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'mScrollView'", ScrollView.class);
    target.mllPhone = Utils.findRequiredViewAsType(source, R.id.llPhone, "field 'mllPhone'", LinearLayout.class);
    target.mllContainer = Utils.findRequiredViewAsType(source, R.id.llContainer, "field 'mllContainer'", LinearLayout.class);
    target.mButtonSave = Utils.findRequiredViewAsType(source, R.id.buttonSave, "field 'mButtonSave'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoPersoFragment target = this.target;
    // A second call throws because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments every bound field is null, so fragment code that runs later must not
    // use them.
    target.mEditPhone = null;
    target.mTextPhone = null;
    target.requiremessage = null;
    target.mTextName = null;
    target.requiremessage1 = null;
    target.mEditFullname = null;
    target.requiremessage2 = null;
    target.editBordereau = null;
    target.textBordereau = null;
    target.bordereauView = null;
    target.mButtonBack = null;
    target.mServiceName = null;
    target.mScrollView = null;
    target.mllPhone = null;
    target.mllContainer = null;
    target.mButtonSave = null;
  }
}
