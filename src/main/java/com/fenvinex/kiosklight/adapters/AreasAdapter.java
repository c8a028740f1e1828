/*
 * Hands the area items to FlexibleAdapter unchanged and adds no behaviour; the context parameter
 * is not stored.
 */
package com.fenvinex.kiosklight.adapters;

import android.content.Context;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.List;

/**
 * The area tiles of a smart-store office.
 */
public class AreasAdapter extends FlexibleAdapter<AbstractFlexibleItem> {

    public AreasAdapter(Context context, List<AbstractFlexibleItem> items) {
        super(items);
    }
}
