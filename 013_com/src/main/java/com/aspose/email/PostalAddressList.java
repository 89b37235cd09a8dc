/*
 * Keeps an ordered list of postal addresses and maintains a preferred flag per category. Whenever
 * a preferred address enters through add, insert or set_Item, each stored address with an equal
 * category is demoted first. The home, work and other getters return the first preferred address
 * of their category. Their setters stamp the category and flag onto the given address before
 * adding it. The interface methods forward to the public ones, so both paths apply the same
 * demotion.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ApiMarker;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;

@ApiMarker
public class PostalAddressList implements IGenericList<PostalAddress>
{
	private final List<PostalAddress> addresses;

	public PostalAddressList()
	{
		this.addresses = new List<PostalAddress > ();
	}

	/**
	 * Scans in list order and returns the first preferred address whose category equals getWork(),
	 * or null when none matches, including on an empty list.
	 */
	public final PostalAddress getWorkAddress()
	{
		for (PostalAddress address : this)
		{
			if (PostalAddressCategory.op_Equality(address.getCategory(), PostalAddressCategory.getWork()) && address.getPrefered())
			{
				return address;
			}
		}

		return null;
	}

	/**
	 * The category and flag are set before add, so that add demotes earlier work addresses and
	 * getWorkAddress then finds this one. The address is appended and replaces nothing, so older
	 * work addresses stay in the list as non-preferred.
	 */
	public final void setWorkAddress(PostalAddress value)
	{
		Checks.requireNonNull(value, ResourceStringDecoder.decode(new byte[]{}));
		value.setCategory(PostalAddressCategory.getWork());
		value.setPrefered(true);
		this.add(value);
	}

	/**
	 * Matches against the shared custom category by label, so a custom category carrying a
	 * description matches only if its label equals the plain custom label.
	 */
	public final PostalAddress getOtherAddress()
	{
		for (PostalAddress address : this)
		{
			if (PostalAddressCategory.op_Equality(address.getCategory(), PostalAddressCategory.getCustom()) && address.getPrefered())
			{
				return address;
			}
		}

		return null;
	}

	/**
	 * Same steps as setWorkAddress, using the custom category.
	 */
	public final void setOtherAddress(PostalAddress value)
	{
		value.setCategory(PostalAddressCategory.getCustom());
		value.setPrefered(true);
		this.add(value);
	}

	public final PostalAddress getHomeAddress()
	{
		for (PostalAddress address : this)
		{
			if (PostalAddressCategory.op_Equality(address.getCategory(), PostalAddressCategory.getHome()) && address.getPrefered())
			{
				return address;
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

	/**
	 * Demotion compares categories with op_Equality, so two null categories also count as equal.
	 * For example, given [A(work, preferred), B(home, preferred)], adding C(work, preferred)
	 * clears only A, giving [A, B, C] with B and C preferred.
	 */
	public final void add(PostalAddress value)
	{
		if (value.getPrefered())
		{
			for (PostalAddress address : this.addresses)
			{
				if (PostalAddressCategory.op_Equality(address.getCategory(), value.getCategory()))
				{
					address.setPrefered(false);
				}
			}
		}

		this.addresses.addItem(value);
	}

	/**
	 * Applies the same demotion as add before placing the address at index.
	 */
	public final void insert(int index, PostalAddress value)
	{
		if (value.getPrefered())
		{
			for (PostalAddress address : this.addresses)
			{
				if (PostalAddressCategory.op_Equality(address.getCategory(), value.getCategory()))
				{
					address.setPrefered(false);
				}
			}
		}

		this.addresses.insertItem(index, value);
	}

	@Override
	public final PostalAddress get_Item(int index)
	{
		return this.addresses.get_Item(index);
	}

	@Override
	public final void set_Item(int index, PostalAddress value)
	{
		// The loop also visits the address currently at index, so that address is demoted if its
		// category matches, just before it is replaced.
		if (value.getPrefered())
		{
			for (PostalAddress address : this.addresses)
			{
				if (PostalAddressCategory.op_Equality(address.getCategory(), value.getCategory()))
				{
					address.setPrefered(false);
				}
			}
		}

		this.addresses.set_Item(index, value);
	}

	/**
	 * contains, indexOf and remove go straight to the backing list without category logic.
	 * Removing a preferred address leaves its category with no preferred entry.
	 */
	public final boolean contains(PostalAddress value)
	{
		return this.addresses.containsItem(value);
	}

	@Override
	public final void clear()
	{
		this.addresses.clear();
	}

	public final int indexOf(PostalAddress value)
	{
		return this.addresses.indexOf(value);
	}

	public final boolean remove(PostalAddress value)
	{
		return this.addresses.removeItem(value);
	}

	@Override
	public final void removeAt(int index)
	{
		this.addresses.removeAt(index);
	}

	@Override
	public final boolean isReadOnly()
	{
		return this.addresses.isReadOnly();
	}

	public final void copyTo(PostalAddress[] array, int index)
	{
		this.addresses.copyToTArray(array, index);
	}

	@Override
	public final int size()
	{
		return this.addresses.size();
	}

	/**
	 * Enumerates the backing list directly; the category getters iterate through this method.
	 */
	@Override
	public final IGenericEnumerator<PostalAddress> iterator()
	{
		return this.addresses.iterator();
	}

	/**
	 * Routes interface additions through add so the preferred-flag rule still applies.
	 */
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

	/**
	 * Routes through insert for the same reason.
	 */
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
