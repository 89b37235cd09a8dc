/*
 * Holds email addresses, each with a category and a preferred flag, and looks them up by category.
 * The named getters scan in insertion order and return the first entry whose category equals the
 * wanted one and is marked preferred, or null if there is none. The named setters and the category
 * indexer write the category and the preferred flag onto the given object, then append it through
 * add. add, insert and the index setter first clear the preferred flag on existing entries of an
 * equal category, so a newly preferred entry takes over lookups while the older entry stays in the
 * list.
 */
package com.aspose.email;

import com.aspose.email.internal.common.ClassMarker;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;

@ClassMarker
public class EmailAddressList implements IGenericList<EmailAddress> {
	/**
	 * Backing storage; every list operation forwards here, and iterating this object walks it
	 * directly.
	 */
	private final List<EmailAddress> items = new List<EmailAddress>();
	private final Object syncRoot = new Object();

	/**
	 * Category match uses EmailAddressCategory.op_Equality, which compares display texts, so two
	 * Custom categories with different descriptions are distinct here.
	 */
	public final EmailAddress getWork() {
		for (EmailAddress address : this) {
			if (EmailAddressCategory.op_Equality(address.getCategory(),
					EmailAddressCategory.getWork()) && address.getPrefered())
				return address;
		}
		return null;
	}

	/**
	 * Mutates the passed address rather than copying it, and appends it: an earlier Work address
	 * stays in the list and only loses its preferred flag inside add.
	 */
	public final void setWork(EmailAddress value) {
		ArgumentGuard.requireNonNull(value, StringDecoder.decode(new byte[]{}));
		value.setCategory(EmailAddressCategory.getWork());
		value.setPrefered(true);
		add(value);
	}

	public final EmailAddress getHome() {
		for (EmailAddress address : this) {
			if (EmailAddressCategory.op_Equality(address.getCategory(),
					EmailAddressCategory.getHome()) && address.getPrefered())
				return address;
		}
		return null;
	}

	public final void setHome(EmailAddress value) {
		value.setCategory(EmailAddressCategory.getHome());
		value.setPrefered(true);
		add(value);
	}

	public final EmailAddress getEmail1() {
		for (EmailAddress address : this) {
			if (EmailAddressCategory.op_Equality(address.getCategory(),
					EmailAddressCategory.getEmail1()) && address.getPrefered())
				return address;
		}
		return null;
	}

	public final void setEmail1(EmailAddress value) {
		value.setCategory(EmailAddressCategory.getEmail1());
		value.setPrefered(true);
		add(value);
	}

	public final EmailAddress getEmail2() {
		for (EmailAddress address : this) {
			if (EmailAddressCategory.op_Equality(address.getCategory(),
					EmailAddressCategory.getEmail2()) && address.getPrefered())
				return address;
		}
		return null;
	}

	public final void setEmail2(EmailAddress value) {
		value.setCategory(EmailAddressCategory.getEmail2());
		value.setPrefered(true);
		add(value);
	}

	public final EmailAddress getEmail3() {
		for (EmailAddress address : this) {
			if (EmailAddressCategory.op_Equality(address.getCategory(),
					EmailAddressCategory.getEmail3()) && address.getPrefered())
				return address;
		}
		return null;
	}

	public final void setEmail3(EmailAddress value) {
		value.setCategory(EmailAddressCategory.getEmail3());
		value.setPrefered(true);
		add(value);
	}

	public final EmailAddress getEmail() {
		for (EmailAddress address : this) {
			if (EmailAddressCategory.op_Equality(address.getCategory(),
					EmailAddressCategory.getEmail()) && address.getPrefered())
				return address;
		}
		return null;
	}

	public final void setEmail(EmailAddress value) {
		value.setCategory(EmailAddressCategory.getEmail());
		value.setPrefered(true);
		add(value);
	}

	/**
	 * Unlike the named getters, this compares only getValue(), so a Custom category described "a"
	 * finds a preferred Custom entry described "b", while op_Equality would treat them as
	 * different.
	 */
	public final EmailAddress get_Item(EmailAddressCategory category) {
		for (EmailAddress address : this) {
			if (address.getCategory() != null
					&& StringUtil.areEqual(address.getCategory().getValue(),
					category.getValue()) && address.getPrefered())
				return address;
		}
		return null;
	}

	public final void set_Item(EmailAddressCategory category,
			EmailAddress value) {
		value.setCategory(category);
		value.setPrefered(true);
		add(value);
	}

	/**
	 * Demotion runs before the append and only when value is preferred; a non-preferred value
	 * leaves existing flags untouched. Entries with a null category match a value with a null
	 * category, since op_Equality treats two nulls as equal.
	 */
	public final void add(EmailAddress value) {
		if (value.getPrefered()) {
			for (EmailAddress address : items) {
				if (EmailAddressCategory.op_Equality(address.getCategory(),
						value.getCategory()))
					address.setPrefered(false);
			}

		}
		items.addItem(value);
	}

	public final void insert(int index, EmailAddress value) {
		if (value.getPrefered()) {
			for (EmailAddress address : items) {
				if (EmailAddressCategory.op_Equality(address.getCategory(),
						value.getCategory())) {
					address.setPrefered(false);
				}
			}
		}
		items.insertItem(index, value);
	}

	@Override
	public final EmailAddress get_Item(int index) {
		return items.get_Item(index);
	}

	/**
	 * Demotion scans every entry, including the one at index about to be replaced, before the slot
	 * is overwritten.
	 */
	@Override
	public final void set_Item(int index, EmailAddress value) {
		if (value.getPrefered()) {
			for (EmailAddress address : items) {
				if (EmailAddressCategory.op_Equality(address.getCategory(),
						value.getCategory()))
					address.setPrefered(false);
			}

		}
		items.set_Item(index, value);
	}

	public final boolean contains(EmailAddress value) {
		return items.containsItem(value);
	}

	@Override
	public final void clear() {
		items.clear();
	}

	public final int indexOf(EmailAddress value) {
		return items.indexOf(value);
	}

	public final boolean remove(EmailAddress value) {
		return items.removeItem(value);
	}

	@Override
	public final void removeAt(int index) {
		items.removeAt(index);
	}

	@Override
	public final boolean isReadOnly() {
		return items.isReadOnly();
	}

	public final void copyTo(EmailAddress[] array, int index) {
		items.copyToTArray(array, index);
	}

	@Override
	public final int size() {
		return items.size();
	}

	/**
	 * None of the methods here lock on this object.
	 */
	public final Object getSyncRoot() {
		return syncRoot;
	}

	@Override
	public final IGenericEnumerator<EmailAddress> iterator() {
		return items.iterator();
	}

	/**
	 * The interface methods delegate to the named ones, so callers going through IGenericList also
	 * get the preferred-flag handling.
	 */
	@Override
	public void addItem(EmailAddress value) {
		add(value);
	}

	@Override
	public boolean removeItem(EmailAddress value) {
		return remove(value);
	}

	@Override
	public void insertItem(int index, EmailAddress value) {
		insert(index, value);
	}

	@Override
	public int indexOfItem(EmailAddress value) {
		return indexOf(value);
	}

	@Override
	public boolean containsItem(EmailAddress value) {
		return contains(value);
	}

	@Override
	public void copyToTArray(EmailAddress[] array, int index) {
		copyTo(array, index);
	}
}
