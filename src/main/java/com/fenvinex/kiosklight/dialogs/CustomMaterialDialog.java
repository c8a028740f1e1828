/*
 * Builds indeterminate progress dialogs through the MaterialDialog builder and stores the most
 * recent one in a static field. Each factory overwrites that field and returns the same instance,
 * so the caller shows and dismisses it.
 */
package com.fenvinex.kiosklight.dialogs;

import android.content.Context;
import android.text.TextUtils;

import com.afollestad.materialdialogs.MaterialDialog;

public class CustomMaterialDialog {


    /**
     * Holds only the last dialog built by either factory, so building a new one replaces the
     * previous reference.
     */
    private static MaterialDialog progressDialog;

    public static MaterialDialog createDialog(Context context,String title, String body) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                .content(body)
                .progress(true, 0);

        // A null or empty title is skipped, so the dialog then shows only the body text and the
        // spinner.
        if (!TextUtils.isEmpty(title))
            builder.title(title);

        progressDialog = builder.build();

        return progressDialog;
    }


    public static MaterialDialog createDialog(Context context,String body) {
        progressDialog = new MaterialDialog.Builder(context)
                .content(body)
                .title("KioskLight")
                .progress(true, 0)
                .build();
        return progressDialog;
    }
}
