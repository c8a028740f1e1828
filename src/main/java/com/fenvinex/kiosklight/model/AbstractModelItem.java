package com.fenvinex.kiosklight.model;

import androidx.recyclerview.widget.RecyclerView;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.io.Serializable;

public abstract class AbstractModelItem<VH extends RecyclerView.ViewHolder> extends AbstractFlexibleItem<VH>  implements Serializable {

	protected int id;

	/**
	 * Two items are equal when their int ids match, whatever their subclass or other fields. Any
	 * object that is not an item, including null, is never equal.
	 */
	@Override
	public boolean equals(Object o) {
		boolean equals = false;
		if (o instanceof AbstractModelItem) {
			AbstractModelItem inItem = (AbstractModelItem) o;
			equals = this.id==inItem.id;
		}
		return equals;
	}

}
