package com.aspose.email;

import com.aspose.email.internal.b.ApiMarker;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;

/**
 * 
 * <p>Represents collection of addresses of one addrssee type.  Provide properties to easily
 * access work, home, email, email1, email2 or any other address according
 * to its type.</p>
*/
@ApiMarker
public class EmailAddressList implements IGenericList<EmailAddress>
{
	private final List<EmailAddress> items = new List<EmailAddress>();
	private final java.lang.Object syncRoot = new java.lang.Object();
	
	/**
	 * <p>Gets and sets work email.</p>
	 * 
	 * <p>EmailAddress</p>
	*/
	public final EmailAddress getWork()
	{
		for (EmailAddress address : this)
		{
			if (EmailAddressCategory.op_Equality(address.getCategory(), EmailAddressCategory.getWork()) && address
					.getPrefered())
			{
				return address;
			}
		}

		return null;
	}

	public final void setWork(EmailAddress value)
	{
		ArgumentGuard.requireNonNull(value, ResourceStringReader.decodeString(new byte[] {}));

		value.setCategory(EmailAddressCategory.getWork());
		value.setPrefered(true);
		add(value);
	}

	/**
	 * <p>Gets and sets home email.</p>
	 * 
	 * <p>EmailAddress</p>
	*/
	public final EmailAddress getHome()
	{
		for (EmailAddress address : this)
		{
			if (EmailAddressCategory.op_Equality(address.getCategory(), EmailAddressCategory.getHome()) && address
					.getPrefered())
			{
				return address;
			}
		}

		return null;
	}

	public final void setHome(EmailAddress value)
	{
		value.setCategory(EmailAddressCategory.getHome());
		value.setPrefered(true);
		add(value);
	}

	/**
	 * <p>Gets and sets another alternative email.</p>
	 * 
	 * <p>EmailAddress</p>
	*/
	public final EmailAddress getEmail1()
	{
		for (EmailAddress address : this)
		{
			if (EmailAddressCategory.op_Equality(address.getCategory(), EmailAddressCategory.getEmail1()) && address
					.getPrefered())
			{
				return address;
			}
		}

		return null;
	}

	public final void setEmail1(EmailAddress value)
	{
		value.setCategory(EmailAddressCategory.getEmail1());
		value.setPrefered(true);
		add(value);
	}

	/**
	 * <p>Gets and sets another alternative email.</p>
	 * 
	 * <p>EmailAddress</p>
	*/
	public final EmailAddress getEmail2()
	{
		for (EmailAddress address : this)
		{
			if (EmailAddressCategory.op_Equality(address.getCategory(), EmailAddressCategory.getEmail2()) && address
					.getPrefered())
			{
				return address;
			}
		}

		return null;
	}

	public final void setEmail2(EmailAddress value)
	{
		value.setCategory(EmailAddressCategory.getEmail2());
		value.setPrefered(true);
		add(value);
	}

	/**
	 * <p>Gets and sets another alternative email.</p>
	 * 
	 * <p>EmailAddress</p>
	*/
	public final EmailAddress getEmail3()
	{
		for (EmailAddress address : this)
		{
			if (EmailAddressCategory.op_Equality(address.getCategory(), EmailAddressCategory.getEmail3()) && address
					.getPrefered())
			{
				return address;
			}
		}

		return null;
	}

	public final void setEmail3(EmailAddress value)
	{
		value.setCategory(EmailAddressCategory.getEmail3());
		value.setPrefered(true);
		add(value);
	}

	/**
	 * <p>Gets and sets primary email.</p>
	 * 
	 * <p>EmailAddress</p>
	*/
	public final EmailAddress getEmail()
	{
		for (EmailAddress address : this)
		{
			if (EmailAddressCategory.op_Equality(address.getCategory(), EmailAddressCategory.getEmail()) && address
					.getPrefered())
			{
				return address;
			}
		}

		return null;
	}

	public final void setEmail(EmailAddress value)
	{
		value.setCategory(EmailAddressCategory.getEmail());
		value.setPrefered(true);
		add(value);
	}

	/**
	 * <p>Gets selected address by type.</p>
	 * 
	 * @param category The category of the address to get.
	 * 
	 * <p>EmailAddress</p>
	*/
	public final EmailAddress get_Item(EmailAddressCategory category)
	{
		for (EmailAddress address : this)
		{
			if (address.getCategory() != null && com.aspose.ms.System.StringHelper.areEqual(address.getCategory().getValue(), category.getValue()) && address.getPrefered())
			{
				return address;
			}
		}
		return null;
	}

	/**
	 * <p>Sets selected address by type.</p>
	 * 
	 * @param category The category to assign to the address.
	 * @param value The address to set.
	 * <p>EmailAddress</p>
	*/
	public final void set_Item(EmailAddressCategory category, EmailAddress value)
	{
		value.setCategory(category);
		value.setPrefered(true);
		add(value);
	}

	/**
	 * <p>Adds address to collection of addresses.</p>
	 * 
	 * @param item Address to add.
	*/
	public final void add(EmailAddress item)
	{
		// a new preferred address demotes the others of its category
		if (item.getPrefered())
		{
			for (EmailAddress it : items)
			{
				if (EmailAddressCategory.op_Equality(it.getCategory(), item.getCategory()))
				{
					it.setPrefered(false);
				}
			}
		}

		items.addItem(item);
	}

	/**
	 * <p>Inserts address to collection of address at a specific position.</p>
	 * 
	 * @param index The zero-based index at which item should be inserted.
	 * @param item The object to insert into the collection.
	*/
	public final void insert(int index, EmailAddress item)
	{
		if (item.getPrefered())
		{
			for (EmailAddress it : items)
			{
				if (EmailAddressCategory.op_Equality(it.getCategory(), item.getCategory()))
				{
					it.setPrefered(false);
				}
			}
		}

		items.insertItem(index, item);
	}

	/**
	 * <p>Gets the element with the specified index from the collection.</p>
	 * 
	 * @param index The zero-based index of the element to get or set.
	 * @return The index of the specified element from the collection.
	*/
	@Override
	public final EmailAddress get_Item(int index)
	{
		return items.get_Item(index);
	}

	/**
	 * <p>Replace the element with the specified index to the collection.</p>
	 * 
	 * @param index The zero-based index of the element to get or set.
	 * @param item Element to replace.
	*/
	@Override
	public final void set_Item(int index, EmailAddress item)
	{
		if (item.getPrefered())
		{
			for (EmailAddress it : items)
			{
				if (EmailAddressCategory.op_Equality(it.getCategory(), item.getCategory()))
				{
					it.setPrefered(false);
				}
			}
		}

		items.set_Item(index, item);
	}

	public final boolean contains(EmailAddress item)
	{
		return items.containsItem(item);
	}

	@Override
	public final void clear()
	{
		items.clear();
	}

	public final int indexOf(EmailAddress item)
	{
		return items.indexOf(item);
	}

	public final boolean remove(EmailAddress item)
	{
		return items.removeItem(item);
	}

	@Override
	public final void removeAt(int index)
	{
		items.removeAt(index);
	}

	@Override
	public final boolean isReadOnly()
	{
		return items.isReadOnly();
	}

	public final void copyTo(EmailAddress[] array, int arrayIndex)
	{
		items.copyToTArray(array, arrayIndex);
	}

	@Override
	public final int size()
	{
		return items.size();
	}

	public final java.lang.Object getSyncRoot()
	{
		return syncRoot;
	}

	@Override
	public final IGenericEnumerator<EmailAddress> iterator()
	{
		return items.iterator();
	}

	@Override
	public void addItem(EmailAddress item)
	{
		add(item);
	}

	@Override
	public boolean removeItem(EmailAddress item)
	{
        return remove(item);
	}

	@Override
	public void insertItem(int index, EmailAddress item)
	{
		insert(index, item);
	}

	@Override
	public int indexOfItem(EmailAddress item)
	{
		return indexOf(item);
	}

	@Override
	public boolean containsItem(EmailAddress item)
	{
		return contains(item);
	}

	@Override
	public void copyToTArray(EmailAddress[] array, int arrayIndex)
	{
		copyTo(array, arrayIndex);
	}
}
