/*
 * Keeps an ordered list of instant-messenger addresses with at most one preferred entry per
 * category, as long as entries come in through add, insert or set_Item and their flags are not
 * changed afterwards. Each of those three clears the preferred flag on every stored entry of the
 * incoming entry's category before storing it, and the interface methods addItem and insertItem
 * route through them. The named getters and get_Item return the address of the first preferred
 * entry for a category. The setters append a new preferred entry instead of replacing, so earlier
 * entries stay in the list as non-preferred.
 */
package com.aspose.email;

import com.aspose.email.internal.common.PublicApi;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;

/**
	Represents the list of Instant Messenger Addresses
*/
@PublicApi
public class InstantMessengerList implements IGenericList<InstantMessengerAddress>
{
	/**
	 * Backing store; its order is the order the getters scan, and iterator hands out its
	 * enumerator directly.
	 */
	private final List<InstantMessengerAddress> items = new List<InstantMessengerAddress>();

	/**
		The address for AOL Instant Messenger.
	*/
	public final String getAIM()
	{
		// Scans in list order for the first entry whose category equals getAIM() and is preferred.
		// Returns null when there is none, including after the preferred entry was removed, since
		// remove promotes no other entry.
		for (InstantMessengerAddress address : this) {
			if (InstantMessengerCategory.op_Equality(address.getCategory(), InstantMessengerCategory.getAIM()) && address.getPrefered()) {
				return address.getAddress();
			}
		}
		return null;
	}
	
	/**
	 * Appends rather than replaces: after setAIM("a") then setAIM("b"), the list holds two AIM
	 * entries, "a" has been demoted by add, and getAIM() returns "b".
	 */
	public final void setAIM(String value)
	{
		InstantMessengerAddress address = new InstantMessengerAddress();
		address.setCategory(InstantMessengerCategory.getAIM());
		address.setAddress(value);
		address.setPrefered(true);
		add(address);
	}

	/**
		The address for Google Instant Messenger.
	*/
	public final String getGoogleTalk()
	{
		// Same scan as getAIM, keyed on the shared Google Talk category; the other named getters
		// below follow the same pattern with their own category.
		for (InstantMessengerAddress address : this) {
			if (InstantMessengerCategory.op_Equality(address.getCategory(), InstantMessengerCategory.getGoogleTalk()) && address.getPrefered()) {
				return address.getAddress();
			}
		}
		return null;
	}
    
	public final void setGoogleTalk(String value)
	{
		InstantMessengerAddress address = new InstantMessengerAddress();
		address.setCategory(InstantMessengerCategory.getGoogleTalk());
		address.setAddress(value);
		address.setPrefered(true);
		add(address);
	}

	/**
		The address for ICQ Instant Messenger.
	*/
	public final String getICQ()
	{
		for (InstantMessengerAddress address : this) {
			if (InstantMessengerCategory.op_Equality(address.getCategory(), InstantMessengerCategory.getICQ()) && address.getPrefered()) {
				return address.getAddress();
			}
		}
		return null;
	}
	
	public final void setICQ(String value)
	{
		InstantMessengerAddress address = new InstantMessengerAddress();
		address.setCategory(InstantMessengerCategory.getICQ());
		address.setAddress(value);
		address.setPrefered(true);
		add(address);
	}

	/**
		The address for Jabber Instant Messenger.
	*/
	public final String getJabber()
	{
		for (InstantMessengerAddress address : this) {
			if (InstantMessengerCategory.op_Equality(address.getCategory(), InstantMessengerCategory.getJabber()) && address.getPrefered()) {
				return address.getAddress();
			}
		}
		return null;
	}
	
	public final void setJabber(String value)
	{
		InstantMessengerAddress address = new InstantMessengerAddress();
		address.setCategory(InstantMessengerCategory.getJabber());
		address.setAddress(value);
		address.setPrefered(true);
		add(address);
	}

	/**
		The address for Microsoft live Instant Messenger.
	*/
	public final String getMSN()
	{
		for (InstantMessengerAddress address : this) {
			if (InstantMessengerCategory.op_Equality(address.getCategory(), InstantMessengerCategory.getMSN()) && address.getPrefered()) {
				return address.getAddress();
			}
		}
		return null;
	}
	
	public final void setMSN(String value)
	{
		InstantMessengerAddress address = new InstantMessengerAddress();
		address.setCategory(InstantMessengerCategory.getMSN());
		address.setAddress(value);
		address.setPrefered(true);
		add(address);
	}

	/**
		The address for QQ Instant Messenger.
	*/
	public final String getQQ()
	{
		for (InstantMessengerAddress address : this) {
			if (InstantMessengerCategory.op_Equality(address.getCategory(), InstantMessengerCategory.getQQ()) && address.getPrefered()) {
				return address.getAddress();
			}
		}
		return null;
	}
	
	public final void setQQ(String value)
	{
		InstantMessengerAddress address = new InstantMessengerAddress();
		address.setCategory(InstantMessengerCategory.getQQ());
		address.setAddress(value);
		address.setPrefered(true);
		add(address);
	}

	
	/**
		The address for Skype Instant Messenger.
	*/
	public final String getSkype()
	{
		for (InstantMessengerAddress address : this) {
			if (InstantMessengerCategory.op_Equality(address.getCategory(), InstantMessengerCategory.getSkype()) && address.getPrefered()) {
				return address.getAddress();
			}
		}
		return null;
	}
	
	public final void setSkype(String value)
	{
		InstantMessengerAddress address = new InstantMessengerAddress();
		address.setCategory(InstantMessengerCategory.getSkype());
		address.setAddress(value);
		address.setPrefered(true);
		add(address);
	}

	/**
		The address for Yahoo Instant Messenger.
	*/
	public final String getYahoo()
	{
		for (InstantMessengerAddress address : this) {
			if (InstantMessengerCategory.op_Equality(address.getCategory(), InstantMessengerCategory.getYahoo()) && address.getPrefered()) {
				return address.getAddress();
			}
		}
		return null;
	}
	
	public final void setYahoo(String value)
	{
		InstantMessengerAddress address = new InstantMessengerAddress();
		address.setCategory(InstantMessengerCategory.getYahoo());
		address.setAddress(value);
		address.setPrefered(true);
		add(address);
	}

	/**
		The address for any Custom Instant Messenger.
	*/
	public final String get_Item(InstantMessengerCategory category)
	{
		// Categories match through op_Equality, so a custom category matches entries whose
		// category has the same text. A null category matches only entries whose category is also
		// null.
		for (InstantMessengerAddress address : this) {
			if (InstantMessengerCategory.op_Equality(address.getCategory(), category) && address.getPrefered()) {
				return address.getAddress();
			}
		}
		return null;
	}



	/**
		The address for any Custom Instant Messenger.
	*/
	public final void set_Item(InstantMessengerCategory category, String value)
	{
		// Same append-and-demote pattern as the named setters, for any category, including custom
		// ones built from a description.
		InstantMessengerAddress address = new InstantMessengerAddress();
		address.setCategory(category);
		address.setAddress(value);
		address.setPrefered(true);
		add(address);
	}


	public final void add(com.aspose.email.InstantMessengerAddress value)
	{
		// value must not be null. When it is preferred, every stored entry of the same category is
		// demoted first, so the new entry is the one preferred entry the getters find; a
		// non-preferred value is appended without touching the others.
		if (value.getPrefered())
		{
			for (InstantMessengerAddress item : items)
			{
				if (InstantMessengerCategory.op_Equality(item.getCategory(), value.getCategory()))
				{
					item.setPrefered(false);
				}
			}
		}

		items.addItem(value);
	}

	public final void insert(int index, com.aspose.email.InstantMessengerAddress value)
	{
		// Same demotion as add. index goes to the backing list unchanged, so position affects only
		// iteration order, not which entry is preferred.
		if (value.getPrefered())
		{
			for (InstantMessengerAddress item : items)
			{
				if (InstantMessengerCategory.op_Equality(item.getCategory(), value.getCategory()))
				{
					item.setPrefered(false);
				}
			}
		}

		items.insertItem(index, value);
	}

	@Override
	public final com.aspose.email.InstantMessengerAddress get_Item(int index)
	{
		return items.get_Item(index);
	}

	@Override
	public final void set_Item(int index, com.aspose.email.InstantMessengerAddress value)
	{
		// The entry being replaced is demoted along with the others if it shares the category,
		// then overwritten at index.
		if (value.getPrefered())
		{
			for (InstantMessengerAddress item : items)
			{
				if (InstantMessengerCategory.op_Equality(item.getCategory(), value.getCategory()))
				{
					item.setPrefered(false);
				}
			}
		}
		items.set_Item(index, value);
	}

	public final boolean contains(InstantMessengerAddress value)
	{
		return items.containsItem(value);
	}

	@Override
	public final void clear()
	{
		items.clear();
	}

	public final int indexOf(InstantMessengerAddress value)
	{
		return items.indexOf(value);
	}

	public final boolean remove(InstantMessengerAddress value)
	{
		// Removing the preferred entry promotes no other entry of that category, so its getter
		// returns null until a new preferred entry is stored.
		return items.removeItem(value);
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

	public final void copyTo(InstantMessengerAddress[] array, int index)
	{
		items.copyToTArray(array, index);
	}

	@Override
	public final int size()
	{
		return items.size();
	}

	@Override
	public final IGenericEnumerator<InstantMessengerAddress> iterator()
	{
		// Entries reached through this enumerator are the stored objects themselves; changing
		// their preferred flag directly bypasses the demotion in add, insert and set_Item.
		return items.iterator();
	}

	@Override
	public void addItem(InstantMessengerAddress item)
	{
		// Interface entry points delegate to add and insert, so code using the list as an
		// IGenericList still gets the demotion of same-category entries.
		this.add(item);
	}

	@Override
	public boolean removeItem(InstantMessengerAddress item)
	{
		return this.remove(item);
	}

	@Override
	public void insertItem(int index, InstantMessengerAddress item)
	{
		this.insert(index, item);
	}

	@Override
	public int indexOfItem(InstantMessengerAddress item)
	{
		return this.indexOf(item);
	}

	@Override
	public boolean containsItem(InstantMessengerAddress item)
	{
		return this.contains(item);
	}

	@Override
	public void copyToTArray(InstantMessengerAddress[] array, int index)
	{
		this.copyTo(array, index);
	}
}
