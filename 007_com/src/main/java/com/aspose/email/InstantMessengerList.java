/*
 * Keeps an ordered list of instant messenger addresses and exposes it in two ways: through the
 * generic list interface, and through one string property per messenger category. Each entry has a
 * category and a preferred flag. Every named getter, and get_Item(category), scans in list order
 * and returns the address of the first entry of that category whose flag is set, or null. Every
 * named setter, and set_Item(category, ...), builds a new preferred entry and passes it to add.
 * add first clears the flag on existing entries of the same category, so a setter appends rather
 * than replaces.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;

import java.util.Iterator;

public class InstantMessengerList implements IGenericList
{
	/**
	 * Backing store. Entries are cast to InstantMessengerAddress when read, so only that type
	 * should go in; the typed methods and the casting Object overloads keep it that way.
	 */
	private final List items = new List();

	/**
	 * Example: setAIM("a") then setAIM("b") leaves two AIM entries with only the second preferred,
	 * so this returns "b". The "a" entry stays in the list with its flag cleared.
	 */
	public String getAIM()
	{
		for (Iterator i = iterator(); i.hasNext();)
		{
			InstantMessengerAddress address = (InstantMessengerAddress)i.next();
			if (InstantMessengerCategory.op_Equality(address.getCategory(), InstantMessengerCategory.getAIM()))
			{
				if (address.getPrefered()) { return address.getAddress(); }
			}
		}
		// Reached on an empty list, when there is no AIM entry, or when AIM entries exist but none
		// is marked preferred.
		return null;
	}

	/**
	 * No existing entry is removed, so each call grows the list by one. Older AIM entries stay but
	 * lose their preferred flag inside add.
	 */
	public void setAIM(String value)
	{
		InstantMessengerAddress address = new InstantMessengerAddress();
		address.setCategory(InstantMessengerCategory.getAIM());
		address.setAddress(value);
		address.setPrefered(true);
		add(address);
	}

	/**
	 * Same scan as getAIM, keyed on the GoogleTalk category; the other named getters below differ
	 * only in the category they compare.
	 */
	public String getGoogleTalk()
	{
		for (Iterator i = iterator(); i.hasNext();)
		{
			InstantMessengerAddress address = (InstantMessengerAddress)i.next();
			if (InstantMessengerCategory.op_Equality(address.getCategory(), InstantMessengerCategory.getGoogleTalk()))
			{
				if (address.getPrefered()) { return address.getAddress(); }
			}
		}
		return null;
	}

	/**
	 * Like setAIM, but for GoogleTalk; each named setter below follows the same build-and-add
	 * pattern.
	 */
	public void setGoogleTalk(String value)
	{
		InstantMessengerAddress address = new InstantMessengerAddress();
		address.setCategory(InstantMessengerCategory.getGoogleTalk());
		address.setAddress(value);
		address.setPrefered(true);
		add(address);
	}				

	public String getICQ()
	{
		for (Iterator i = iterator(); i.hasNext();)
		{
			InstantMessengerAddress address = (InstantMessengerAddress)i.next();
			if (InstantMessengerCategory.op_Equality(address.getCategory(), InstantMessengerCategory.getICQ()))
			{
				if (address.getPrefered()) { return address.getAddress(); }
			}
		}
		return null;
	}

	public void setICQ(String value)
	{
		InstantMessengerAddress address = new InstantMessengerAddress();
		address.setCategory(InstantMessengerCategory.getICQ());
		address.setAddress(value);
		address.setPrefered(true);
		add(address);
	}

	public String getJabber()
	{
		for (Iterator i = iterator(); i.hasNext();)
		{
			InstantMessengerAddress address = (InstantMessengerAddress)i.next();
			if (InstantMessengerCategory.op_Equality(address.getCategory(), InstantMessengerCategory.getJabber()))
			{
				if (address.getPrefered()) { return address.getAddress(); }
			}
		}
		return null;
	}

	public void setJabber(String value)
	{
		InstantMessengerAddress address = new InstantMessengerAddress();
		address.setCategory(InstantMessengerCategory.getJabber());
		address.setAddress(value);
		address.setPrefered(true);
		add(address);
	}

	public String getMSN()
	{
		for (Iterator i = iterator(); i.hasNext();)
		{
			InstantMessengerAddress address = (InstantMessengerAddress)i.next();
			if (InstantMessengerCategory.op_Equality(address.getCategory(), InstantMessengerCategory.getMSN()))
			{
				if (address.getPrefered()) { return address.getAddress(); }
			}
		}
		return null;
	}

	public void setMSN(String value)
	{
		InstantMessengerAddress address = new InstantMessengerAddress();
		address.setCategory(InstantMessengerCategory.getMSN());
		address.setAddress(value);
		address.setPrefered(true);
		add(address);
	}
				
	public String getQQ()
	{
		for (Iterator i = iterator(); i.hasNext();)
		{
			InstantMessengerAddress address = (InstantMessengerAddress)i.next();
			if (InstantMessengerCategory.op_Equality(address.getCategory(), InstantMessengerCategory.getQQ()))
			{
				if (address.getPrefered()) { return address.getAddress(); }
			}
		}
		return null;
	}

	public void setQQ(String value)
	{
		InstantMessengerAddress address = new InstantMessengerAddress();
		address.setCategory(InstantMessengerCategory.getQQ());
		address.setAddress(value);
		address.setPrefered(true);
		add(address);
	}

	public String getSkype()
	{
		for (Iterator i = iterator(); i.hasNext();)
		{
			InstantMessengerAddress address = (InstantMessengerAddress)i.next();
			if (InstantMessengerCategory.op_Equality(address.getCategory(), InstantMessengerCategory.getSkype()))
			{
				if (address.getPrefered()) { return address.getAddress(); }
			}
		}
		return null;
	}

	public void setSkype(String value)
	{
		InstantMessengerAddress address = new InstantMessengerAddress();
		address.setCategory(InstantMessengerCategory.getSkype());
		address.setAddress(value);
		address.setPrefered(true);
		add(address);
	}

	public String getYahoo()
	{
		for (Iterator i = iterator(); i.hasNext();)
		{
			InstantMessengerAddress address = (InstantMessengerAddress)i.next();
			if (InstantMessengerCategory.op_Equality(address.getCategory(), InstantMessengerCategory.getYahoo()))
			{
				if (address.getPrefered()) { return address.getAddress(); }
			}
		}
		return null;
	}

	public void setYahoo(String value)
	{
		InstantMessengerAddress address = new InstantMessengerAddress();
		address.setCategory(InstantMessengerCategory.getYahoo());
		address.setAddress(value);
		address.setPrefered(true);
		add(address);
	}

	/**
	 * General form of the named getters: the caller's category is compared with op_Equality
	 * against each entry's category, and the first preferred match wins.
	 */
	public String get_Item(InstantMessengerCategory category)
	{
		for (Iterator i = iterator(); i.hasNext();)
		{
			InstantMessengerAddress address = (InstantMessengerAddress)i.next();
			if (InstantMessengerCategory.op_Equality(address.getCategory(), category))
			{
				if (address.getPrefered()) { return address.getAddress(); }
			}
		}
		return null;
	}

	/**
	 * General form of the named setters; it goes through add, so older preferred entries of that
	 * category are demoted here too.
	 */
	public void set_Item(InstantMessengerCategory category, String value)
	{
		InstantMessengerAddress address = new InstantMessengerAddress();
		address.setCategory(category);
		address.setAddress(value);
		address.setPrefered(true);
		add(address);
	}

	/**
	 * A non-preferred item is appended without touching other entries. For a preferred item, every
	 * existing entry with an equal category loses its flag first, so the getters then find the new
	 * one. The loop only changes element flags, never the list structure, so changing them during
	 * iteration is allowed.
	 */
	public void add(InstantMessengerAddress item)
	{
		if (item.getPrefered())
		{
			for (Iterator i = this.items.iterator(); i.hasNext();)
			{
				InstantMessengerAddress address = (InstantMessengerAddress)i.next();
				if (InstantMessengerCategory.op_Equality(address.getCategory(), item.getCategory()))
				{
					address.setPrefered(false);
				}
			}
		}
		items.addItem(item);
	}

	/**
	 * Applies the same demotion as add before inserting. The new item is the only preferred entry
	 * of its category, so the index does not change which address the getters return.
	 */
	public void insert(int index, InstantMessengerAddress item)
	{
		if (item.getPrefered())
		{
			for (Iterator i = this.items.iterator(); i.hasNext();)
			{
				InstantMessengerAddress address = (InstantMessengerAddress)i.next();
				if (InstantMessengerCategory.op_Equality(address.getCategory(), item.getCategory()))
				{
					address.setPrefered(false);
				}
			}
		}
		items.insertItem(index, item);
	}

	@Override
	public InstantMessengerAddress get_Item(int index)
	{
		return (InstantMessengerAddress)this.items.get_Item(index);
	}

	/**
	 * The demotion loop covers every entry, including the one at index that is about to be
	 * overwritten.
	 */
	public void set_Item(int index, InstantMessengerAddress value)
	{
		if (value.getPrefered())
		{
			for (Iterator i = this.items.iterator(); i.hasNext();)
			{
				InstantMessengerAddress item = (InstantMessengerAddress)i.next();
				if (InstantMessengerCategory.op_Equality(item.getCategory(), value.getCategory()))
				{
					item.setPrefered(false);
				}
			}
		}
		this.items.set_Item(index, value);
	}

	public boolean contains(InstantMessengerAddress item)
	{
		return items.containsItem(item);
	}	

	/**
	 * Afterwards every getter returns null.
	 */
	@Override
	public void clear()
	{
		this.items.clear();
	}
	
	public int indexOf(InstantMessengerAddress item)
	{
		return this.items.indexOf(item);
	}

	/**
	 * Removing the preferred entry of a category does not promote another entry, so the matching
	 * getter returns null until a new preferred entry is added.
	 */
	public boolean remove(InstantMessengerAddress item)
	{
		return this.items.removeItem(item);
	}

	@Override
	public void removeAt(int index)
	{
		this.items.removeAt(index);
	}

	@Override
	public boolean isReadOnly()
	{
		return this.items.isReadOnly();
	}

	public void copyTo(InstantMessengerAddress[] items, int index)
	{
		this.items.copyToTArray(items, index);
	}

	@Override
	public int size()
	{
		return items.size();
	}

	/**
	 * The getters walk this same enumerator, so they see entries in list order.
	 */
	@Override
	public IGenericEnumerator iterator()
	{
		return items.iterator();
	}

	/**
	 * These typed "Item" aliases forward to add, remove, insert, indexOf, contains and copyTo, so
	 * add's demotion rule applies whichever name the caller uses.
	 */
	public void addItem(InstantMessengerAddress item)
	{
		add(item);
	}

	public boolean removeItem(InstantMessengerAddress item)
	{
		return remove(item);
	}

	public void insertItem(int index, InstantMessengerAddress item)
	{
		insert(index, item);
	}

	public int indexOfItem(InstantMessengerAddress item)
	{
		return indexOf(item);
	}

	public boolean containsItem(InstantMessengerAddress item)
	{
		return contains(item);
	}

	public void copyToTArray(InstantMessengerAddress[] items, int index)
	{
		copyTo(items, index);
	}

	/**
	 * The Object overloads from IGenericList cast to InstantMessengerAddress and forward to the
	 * typed versions. Any other type throws ClassCastException; null passes the cast and reaches
	 * the typed method.
	 */
	@Override
	public void set_Item(int index, Object item)
	{
		set_Item(index,(InstantMessengerAddress)item);
	}

	@Override
	public void insertItem(int index, Object item)
	{
		insertItem(index,(InstantMessengerAddress)item);
	}

	@Override
	public int indexOfItem(Object item)
	{
		return indexOfItem((InstantMessengerAddress)item);
	}

	@Override
	public boolean removeItem(Object item)
	{
		return removeItem((InstantMessengerAddress)item);
	}	

	@Override
	public void copyToTArray(Object[] items, int index)
	{
		// The array cast needs the runtime array type to be InstantMessengerAddress[] or a
		// subtype. A plain Object[] throws ClassCastException even if every element is an address.
		copyToTArray((InstantMessengerAddress[])items, index);
	}

	@Override
	public boolean containsItem(Object item)
	{
		return containsItem((InstantMessengerAddress)item);
	}

	@Override
	public void addItem(Object item)
	{
		addItem((InstantMessengerAddress)item);
	}
}
