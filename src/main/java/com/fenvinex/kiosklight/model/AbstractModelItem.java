package com.fenvinex.kiosklight.model;

import androidx.recyclerview.widget.RecyclerView;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.io.Serializable;
import java.util.Objects;

public abstract class AbstractModelItem<VH extends RecyclerView.ViewHolder> extends AbstractFlexibleItem<VH>  implements Serializable {

	/**
	 * Two items are equal when they are of the same class and have the same server id, whatever
	 * their other fields. Any object that is not an item, including null, is never equal.
	 */
	@Override
	public boolean equals(Object o) {
		boolean equals = false;
		if (o instanceof AbstractModelItem) {
			AbstractModelItem inItem = (AbstractModelItem) o;
			equals = getClass() == inItem.getClass() && Objects.equals(getId(), inItem.getId());
		}
		return equals;
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(getId());
	}

	/** The id that the server gives the item. */
	public abstract String getId();

}
