/*
 * Keeps vCard properties in order and adds lookups by name, each comparing names with
 * StringHelper.equals in the same mode and acting on the first match unless stated otherwise.
 * indexOfName is the shared scan behind contains, removeByName, getByName and setByName, and
 * removeAllByName calls it again after each removal.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

/**
 * VCard Property List
 */
class VCardPropertyList extends List<VCardProperty> {
	public boolean contains(String name) {
		if (indexOfName(name) >= 0) {
			return true;
		}
		return false;
	}

	/**
	 * @return Index of the first occurence or -1
	 */
	public int indexOfName(String name) {
		for (int i = 0; i < this.size(); i++) {
			if (StringHelper.equals(this.get_Item(i).getName(), name, (short) 5)) {
				return i;
			}
		}
		return -1;
	}

	public void removeByName(String name) {
		this.removeAt(indexOfName(name));
	}

	@Override
	public boolean isFixedSize() {
		return false;
	}

	@Override
	public boolean isReadOnly() {
		return false;
	}

	/**
	 * Returns first property with specified name.
	 *
	 * @param name The name.
	 * @return Property
	 */
	public VCardProperty getByName(String name) {
		// A missing name throws rather than returning null.
		int index = indexOfName(name);
		if (index < 0) {
			throw new ArgumentOutOfRangeException(beg.a(new byte[]{}),
					beg.a(new byte[]{}));
		}
		return this.get_Item(index);
	}

	/**
	 * Replaces the first property with this name in place, or appends when none matches; the given
	 * property's own name is not changed to match name.
	 */
	public void setByName(String name, VCardProperty property) {
		if (property == null) {
			throw new ArgumentNullException(beg.a(new byte[]{}));
		}
		int index = indexOfName(name);
		if (index < 0) {
			this.add(property);
		} else {
			this.set_Item(index, property);
		}
	}

	/**
	 * Collects every match in list order; no match gives an empty array.
	 */
	public VCardProperty[] getAllByName(String name) {
		List<VCardProperty> retList = new List<VCardProperty>();
		for (int i = 0; i < this.size(); i++) {
			if (StringHelper.equals(this.get_Item(i).getName(), name, (short) 5)) {
				retList.addItem(this.get_Item(i));
			}
		}

		return retList.toArray(new VCardProperty[0]);
	}

	public void removeAllByName(String name) {
		int index;
		// Each pass rescans from the start, so every match is removed even as indexes shift after
		// a removal.
		while ((index = indexOfName(name)) >= 0) {
			this.removeAt(index);
		}
	}
}
