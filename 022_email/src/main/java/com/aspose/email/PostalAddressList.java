/*
 * List of postal addresses that keeps one preferred address per category as entries are added.
 * add, insert and set_Item first clear the preferred flag on every stored address whose category
 * matches a preferred incoming one, then store it. The IGenericList bridge methods go through add
 * and insert, so they follow the same rule. The home, work and other getters return the first
 * preferred address of that category. Their setters retag the given address and append it rather
 * than replacing the earlier one.
 */
package com.aspose.email;

import com.aspose.email.internal.common.ClassMarker;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;

@ClassMarker
public class PostalAddressList implements IGenericList<PostalAddress>
{
    private final List<PostalAddress> items = new List<PostalAddress>();
    
    /**
     * Scans in list order and returns the first preferred address whose category equals the shared
     * work category, or null when none matches.
     */
    public final PostalAddress getWorkAddress()
    {
    	for (PostalAddress add : this)
    	{
    		if (PostalAddressCategory.op_Equality(add.getCategory(), PostalAddressCategory.getWork()) && add.getPrefered()) {
				return add;
			}
    	}
    	return null;
    }
    /**
     * Overwrites the caller's category and preferred flag, then appends; the previous preferred
     * work address stays in the list but loses its flag. For example, with work address A
     * preferred, setWorkAddress(B) leaves [A (not preferred), B (preferred)] and getWorkAddress
     * returns B.
     */
    public final void setWorkAddress(PostalAddress value)
    {
        ArgumentGuard.requireNonNull(value, ByteStringDecoder.decode(new byte[]{}));

        value.setCategory(PostalAddressCategory.getWork());
        value.setPrefered(true);
        this.add(value);
    }
    
    /**
     * Matches the preferred entry in the shared custom category. A custom category with a
     * description displays differently, so it is not matched here.
     */
    public final PostalAddress getOtherAddress()
    {
    	for (PostalAddress add : this)
    	{
    		if (PostalAddressCategory.op_Equality(add.getCategory(), PostalAddressCategory.getCustom()) && add.getPrefered()) {
				return add;
			}
    	}
    	return null;
    }
    public final void setOtherAddress(PostalAddress value)
    {
        value.setCategory(PostalAddressCategory.getCustom());
        value.setPrefered(true);
        this.add(value);
    }
    
    public final PostalAddress getHomeAddress()
    {
    	for (PostalAddress add : this)
    	{
    		if (PostalAddressCategory.op_Equality(add.getCategory(), PostalAddressCategory.getHome()) && add.getPrefered()) {
				return add;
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
        if (value.getPrefered())
        {
            // Categories are compared by display text. Custom categories with different
            // descriptions are therefore separate groups, and addresses with null categories form
            // one group.
            for (PostalAddress address : items)
            {
                if (PostalAddressCategory.op_Equality(address.getCategory(), value.getCategory()))
                {
                    address.setPrefered(false);
                }
            }
        }
        items.addItem(value);
    }
    
    public final void insert(int index, PostalAddress value)
    {
        if (value.getPrefered())
        {
            for (PostalAddress address : items)
            {
                if (PostalAddressCategory.op_Equality(address.getCategory(), value.getCategory()))
                {
                    address.setPrefered(false);
                }
            }
        }
        items.insertItem(index, value);
    }
    
    @Override
    public final PostalAddress get_Item(int index)
    {
        return (PostalAddress)items.get_Item(index);
    }
    @Override
    public final void set_Item(int index, PostalAddress value)
    {
        // The flags are cleared before the replacement, so the address being replaced at index is
        // also reset if its category matches.
        if (value.getPrefered())
        {
            for (PostalAddress address : items)
            {
                if (PostalAddressCategory.op_Equality(address.getCategory(), value.getCategory()))
                {
                    address.setPrefered(false);
                }
            }
        }
        items.set_Item(index, value);
    }
    
    public final boolean contains(PostalAddress value)
    {
        return items.containsItem(value);
    }
    
    @Override
    public final void clear()
    {
    	items.clear();
    }
    
    public final int indexOf(PostalAddress value)
    {
        return items.indexOf(value);
    }
    
    public final boolean remove(PostalAddress value)
    {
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
    
    public final void copyTo(PostalAddress[] array, int index)
    {
        items.copyToTArray(array, index);
    }
    
    @Override
    public final int size()
    {
        return items.size();
    }
    
    @Override
    public final IGenericEnumerator<PostalAddress> iterator()
    {
        return items.iterator();
    }

	/**
	 * Goes through add, so generic callers get the same preferred-flag handling.
	 */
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
	public void copyToTArray(PostalAddress[] array, int index) {
		this.copyTo(array, index);
		
	}
}
