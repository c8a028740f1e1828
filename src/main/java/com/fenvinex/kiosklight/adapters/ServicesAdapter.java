package com.fenvinex.kiosklight.adapters;

import android.content.Context;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.List;

/**
 * The service tiles; the items take the context from here to draw their icons.
 */
public class ServicesAdapter extends FlexibleAdapter<AbstractFlexibleItem> {

    private final Context context;

    public ServicesAdapter(Context context, List<AbstractFlexibleItem> items) {
        super(items);
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
