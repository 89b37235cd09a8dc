package com.aspose.email;

import com.aspose.email.internal.common.ApiMarker;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;

@ApiMarker
public class PostalAddressList implements IGenericList<PostalAddress> {
	private final List<PostalAddress> items = new List<PostalAddress>();

	public final PostalAddress getWorkAddress() {
		for (PostalAddress item : this) {
			if (PostalAddressCategory.op_Equality(item.getCategory(), PostalAddressCategory.getWork()) && item.getPrefered()) {
				return item;
			}
		}
		return null;
	}

	public final void setWorkAddress(PostalAddress value) {
		Preconditions.requireNonNull(value, ResourceStringReader.decodeString(new byte[] {}));

		value.setCategory(PostalAddressCategory.getWork());
		value.setPrefered(true);
		this.add(value);
	}

	public final PostalAddress getOtherAddress() {
		for (PostalAddress item : this) {
			if (PostalAddressCategory.op_Equality(item.getCategory(), PostalAddressCategory.getCustom()) && item.getPrefered()) {
				return item;
			}
		}
		return null;
	}

	public final void setOtherAddress(PostalAddress value) {
		value.setCategory(PostalAddressCategory.getCustom());
		value.setPrefered(true);
		this.add(value);
	}

	public final PostalAddress getHomeAddress() {
		for (PostalAddress item : this) {
			if (PostalAddressCategory.op_Equality(item.getCategory(), PostalAddressCategory.getHome()) && item.getPrefered()) {
				return item;
			}
		}
		return null;
	}

	public final void setHomeAddress(PostalAddress value) {
		value.setCategory(PostalAddressCategory.getHome());
		value.setPrefered(true);
		this.add(value);
	}

	/**
	 * Adds a postal address to the list.
	 * 
	 * @param value PostalAddress to add.
	 */
	public final void add(PostalAddress value) {
		if (value.getPrefered()) {
			// disable previous preferred addresses
			for (PostalAddress prevPostalAddress : this.items) {
				if (PostalAddressCategory.op_Equality(prevPostalAddress.getCategory(), value.getCategory())) {
					prevPostalAddress.setPrefered(false);
				}
			}
		}

		this.items.addItem(value);
	}

	/**
	 * Inserts a postal address into the list.
	 * 
	 * @param index Zero-based index.
	 * @param value PostalAddress to add.
	 */
	public final void insert(int index, PostalAddress value) {
		if (value.getPrefered()) {
			// disable previous preferred addresses
			for (PostalAddress prevPostalAddress : this.items) {
				if (PostalAddressCategory.op_Equality(prevPostalAddress.getCategory(), value.getCategory())) {
					prevPostalAddress.setPrefered(false);
				}
			}
		}

		this.items.insertItem(index, value);
	}

	/**
	 * Gets the postal address at given index.
	 * 
	 * @param index Zero-based index of the postal address.
	 * @return PostalAddress at the given index.
	 */
	@Override
	public final PostalAddress get_Item(int index) {
		return this.items.get_Item(index);
	}

	/**
	 * Sets the postal address at given index.
	 * 
	 * @param index Zero-based index of the postal address.
	 * @param value Postal address to be set.
	 */
	@Override
	public final void set_Item(int index, PostalAddress value) {
		if (value.getPrefered()) {
			// disable previous preferred addresses
			for (PostalAddress prevPostalAddress : this.items) {
				if (PostalAddressCategory.op_Equality(prevPostalAddress.getCategory(), value.getCategory())) {
					prevPostalAddress.setPrefered(false);
				}
			}
		}

		this.items.set_Item(index, value);
	}

	/**
	 * Determines whether the <see cref="PostalAddressList"/> contains postal address.
	 * 
	 * @param value Postal address to check.
	 * @return <c>true</c> if the <see cref="PostalAddressList"/> contains the specified postal address; otherwise, <c>false</c>.
	 */
	public final boolean contains(PostalAddress value) {
		return this.items.containsItem(value);
	}

	/**
	 * Removes all items from the <see cref="PostalAddressList"/>.
	 */
	@Override
	public final void clear() {
		this.items.clear();
	}

	/**
	 * Determines the index of a specific item in the <see cref="PostalAddressList"/>.
	 * 
	 * @param value Postal address to find.
	 * @return The index of <b>value</b>, if found in the list; otherwise, -1.
	 */
	public final int indexOf(PostalAddress value) {
		return this.items.indexOf(value);
	}

	/**
	 * Removes the first occurrence of a specific object from the <see cref="PostalAddressList"/>.
	 * 
	 * @param value Postal address to remove.
	 * @return <c>true</c> if <b>value</b> was successfully removed from the <see cref="PostalAddressList"/>; otherwise, <c>false</c>. Note this method also returns <c>false</c>  if <b>value</b> is not found in the <see cref="PostalAddressList"/>.
	 */
	public final boolean remove(PostalAddress value) {
		return this.items.removeItem(value);
	}

	/**
	 * Removes the item at a given index.
	 * 
	 * @param index Index of the postal address to remove.
	 */
	@Override
	public final void removeAt(int index) {
		this.items.removeAt(index);
	}

	@Override
	public final boolean isReadOnly() {
		return this.items.isReadOnly();
	}

	public final void copyTo(PostalAddress[] array, int arrayIndex) {
		this.items.copyToTArray(array, arrayIndex);
	}

	@Override
	public final int size() {
		return this.items.size();
	}

	@Override
	public final IGenericEnumerator<PostalAddress> iterator() {
		return this.items.iterator();
	}

	@Override
	public void addItem(PostalAddress item) {
		this.add(item);
	}

	@Override
	public boolean removeItem(PostalAddress item) {
		return this.remove(item);
	}

	@Override
	public void insertItem(int index, PostalAddress item) {
		this.insert(index, item);
	}

	@Override
	public int indexOfItem(PostalAddress item) {
		return this.indexOf(item);
	}

	@Override
	public boolean containsItem(PostalAddress item) {
		return this.contains(item);
	}

	@Override
	public void copyToTArray(PostalAddress[] array, int arrayIndex) {
		this.copyTo(array, arrayIndex);
	}
}
