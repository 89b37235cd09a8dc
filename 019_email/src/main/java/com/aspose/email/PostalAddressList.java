/*
 * Keeps an ordered list of postal addresses in which adding a preferred address clears the
 * preferred flag on every existing entry of the same category. The home, work and other getters
 * return the first preferred entry of their category. Their setters tag the given address with
 * that category, mark it preferred and pass it to add. The IGenericList methods addItem,
 * insertItem, removeItem and the rest route to the public methods, so the preferred rule also
 * holds when the list is used through the interface.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;

public class PostalAddressList implements IGenericList<PostalAddress>
{
	private final List<PostalAddress> items = new List<>();

	public final PostalAddress getWorkAddress()
	{
		for (PostalAddress obj : this)
		{
			PostalAddress item = obj;
			// Returns null when no work entry is preferred, for example after the preferred one
			// was removed, since remove does not promote another entry.
			if (PostalAddressCategory.op_Equality(item.getCategory(), PostalAddressCategory.getWork()) && item.getPrefered())
			{
				return item;
			}

		}

		return null;
	}

	public final void setWorkAddress(PostalAddress value)
	{
		ObjectHelper.requireNonNull(value, XorStringDecoder.decode(new byte[]{}));

		// The passed object itself is changed. An earlier work address stays in the list, and add
		// clears its preferred flag.
		value.setCategory(PostalAddressCategory.getWork());
		value.setPrefered(true);

		this.add(value);
	}

	public final PostalAddress getOtherAddress()
	{
		for (PostalAddress obj : this)
		{
			PostalAddress item = obj;
			// Matches only categories whose display name equals that of getCustom(), which any
			// custom category built without a description does.
			if (PostalAddressCategory.op_Equality(item.getCategory(), PostalAddressCategory.getCustom()) && item.getPrefered())
			{
				return item;
			}

		}

		return null;
	}

	public final void setOtherAddress(PostalAddress value)
	{
		// A null value throws NullPointerException here.
		value.setCategory(PostalAddressCategory.getCustom());
		value.setPrefered(true);

		this.add(value);
	}

	public final PostalAddress getHomeAddress()
	{
		for (PostalAddress obj : this)
		{
			PostalAddress item = obj;
			if (PostalAddressCategory.op_Equality(item.getCategory(), PostalAddressCategory.getHome()) && item.getPrefered())
			{
				return item;
			}

		}

		return null;
	}

	public final void setHomeAddress(PostalAddress value)
	{
		value.setCategory(PostalAddressCategory.getHome());
		value.setPrefered(true);

		this.add(value);
	}

	public final void add(PostalAddress value)
	{
		// Flags are cleared before the new item is appended. After the call, the new address is
		// the only preferred one of its category among the entries the loop saw.
		if (value.getPrefered())
		{
			for (PostalAddress obj : this.items)
			{
				PostalAddress item = obj;
				if (PostalAddressCategory.op_Equality(item.getCategory(), value.getCategory()))
				{
					item.setPrefered(false);
				}

			}

		}

		this.items.addItem(value);
	}

	public final void insert(int index, PostalAddress value)
	{
		if (value.getPrefered())
		{
			for (PostalAddress obj : this.items)
			{
				PostalAddress item = obj;
				if (PostalAddressCategory.op_Equality(item.getCategory(), value.getCategory()))
				{
					item.setPrefered(false);
				}

			}

		}

		this.items.insertItem(index, value);
	}

	@Override
	public final PostalAddress get_Item(int index)
	{
		return this.items.get_Item(index);
	}

	@Override
	public final void set_Item(int index, PostalAddress value)
	{
		// The loop also visits the entry being replaced, which is then overwritten anyway.
		if (value.getPrefered())
		{
			for (PostalAddress obj : this.items)
			{
				PostalAddress item = obj;
				if (PostalAddressCategory.op_Equality(item.getCategory(), value.getCategory()))
				{
					item.setPrefered(false);
				}

			}

		}

		this.items.set_Item(index, value);
	}

	public final boolean contains(PostalAddress value)
	{
		return this.items.containsItem(value);
	}

	@Override
	public final void clear()
	{
		this.items.clear();
	}

	public final int indexOf(PostalAddress value)
	{
		return this.items.indexOf(value);
	}

	public final boolean remove(PostalAddress value)
	{
		return this.items.removeItem(value);
	}

	@Override
	public final void removeAt(int index)
	{
		this.items.removeAt(index);
	}

	@Override
	public final boolean isReadOnly()
	{
		return this.items.isReadOnly();
	}

	public final void copyTo(PostalAddress[] array, int index)
	{
		this.items.copyToTArray(array, index);
	}

	@Override
	public final int size()
	{
		return this.items.size();
	}

	@Override
	public final IGenericEnumerator<PostalAddress> iterator()
	{
		return this.items.iterator();
	}

	@Override
	public void addItem(PostalAddress value)
	{
		this.add(value);
	}

	@Override
	public boolean removeItem(PostalAddress value)
	{
		return this.remove(value);
	}

	@Override
	public void insertItem(int index, PostalAddress value)
	{
		this.insert(index, value);
	}

	@Override
	public int indexOfItem(PostalAddress value)
	{
		return this.indexOf(value);
	}

	@Override
	public boolean containsItem(PostalAddress value)
	{
		return this.contains(value);
	}

	@Override
	public void copyToTArray(PostalAddress[] array, int index)
	{
		this.copyTo(array, index);
	}
}
