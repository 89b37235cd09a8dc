/*
 * A growable list of ElementEntry items, backed by a generic List, that can be iterated and copied
 * into an array. ShapeFormatBase keeps two of these lists.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.IGenericEnumerable;
import com.aspose.slides.Collections.Generic.IGenericEnumerator;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.ICollection;
import com.aspose.slides.internal.convert.ArrayBase;

class ConditionList implements IGenericEnumerable<ElementEntry>, ICollection<ElementEntry> {
	private List<ElementEntry> items = new List<ElementEntry>();

	@Override
	public int size() {
		return items.size();
	}

	public ElementEntry getItem(int index) {
		return items.get_Item(index);
	}

	/**
	 * Creates an empty entry, appends it at the end and returns it, so the caller can fill it in
	 * place.
	 */
	public ElementEntry addNewItem() {
		ElementEntry returnValue = new ElementEntry();
		items.addItem(returnValue);
		return returnValue;
	}

	public void addItem(ElementEntry item) {
		items.addItem(item);
	}

	@Override
	public IGenericEnumerator<ElementEntry> iterator() {
		return items.iterator();
	}

	@Override
	public void copyTo(ArrayBase array, int index) {
		((ICollection) items).copyTo(array, index);
	}

	@Override
	public boolean isSynchronized() {
		// Reports the list as unsynchronized, so callers must lock on getSyncRoot, which is this
		// list, themselves.
		return false;
	}

	@Override
	public Object getSyncRoot() {
		return this;
	}
}
