/*
 * Adds no behaviour to RecyclerView: each of its three constructors passes its arguments to the
 * matching RecyclerView constructor, and everything else is inherited.
 */
package com.fenvinex.kiosklight.components;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The grid of the service list; KioskServicesFragment gives it its columns.
 */
public class AutofitRecyclerView extends RecyclerView {

    public AutofitRecyclerView(Context context) {
        super(context);
    }

    public AutofitRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutofitRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
