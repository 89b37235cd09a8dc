package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;

/**
 * Contains the email addresses of a contact.
 * 
 */
public class EmailAddressList implements IGenericList<EmailAddress>
{
	/**
     * Gets a value that contains the contact's business email address.
     */
    public final EmailAddress getWork()
    {
        for (EmailAddress item : this)
        {
            if (EmailAddressCategory.op_Equality(item.getCategory() , EmailAddressCategory.getWork()) && item.getPrefered())
            {
                return item;
            }
        }
        return null;
    }

    public final void setWork(EmailAddress value)
    {
    	ArgumentValidator.checkNotNull(value, zblm.a(new byte[]{}));
    	
        value.setCategory(EmailAddressCategory.getWork());
        value.setPrefered(true);
        this.add(value);
    }

	/**
     * Gets a value that contains the contact's home email address.
     */
    public final EmailAddress getHome()
    {
        for (EmailAddress item : this)
        {
            if(EmailAddressCategory.op_Equality(item.getCategory() , EmailAddressCategory.getHome()) && item.getPrefered())
            {
                return item;
            }
        }

        return null;
    }

    public final void setHome(com.aspose.email.EmailAddress value)
    {
        value.setCategory(EmailAddressCategory.getHome());
        value.setPrefered(true);
        this.add(value);
    }

	/**
     * Gets a value that contains the contact's first email address.
     */
    public final EmailAddress getEmail1()
    {
        for (EmailAddress item : this)
        {
            if (EmailAddressCategory.op_Equality(item.getCategory() , EmailAddressCategory.getEmail1()) && item.getPrefered())
            {
                return item;
            }
        }

        return null;
    }
    
    public final void setEmail1(com.aspose.email.EmailAddress value)
    {
        value.setCategory(EmailAddressCategory.getEmail1());
        value.setPrefered(true);
        this.add(value);
    }

	/**
     * Gets a value that contains the contact's second email address.
     */
    public final EmailAddress getEmail2()
    {
        for (EmailAddress item : this)
        {
            if (EmailAddressCategory.op_Equality(item.getCategory() , EmailAddressCategory.getEmail2()) && item.getPrefered())
            {
                return item;
            }
        }

        return null;
    }
    
    public final void setEmail2(EmailAddress value)
    {
        value.setCategory(EmailAddressCategory.getEmail2());
        value.setPrefered(true);
        this.add(value);
    }

	/**
     * Gets a value that contains the contact's third email address.
     */
    public final EmailAddress getEmail3()
    {
        for (EmailAddress item : this)
        {
            if (EmailAddressCategory.op_Equality(item.getCategory() , EmailAddressCategory.getEmail3()) && item.getPrefered())
            {
                return item;
            }
        }

        return null;
    }
    
    public final void setEmail3(EmailAddress value)
    {
        value.setCategory(EmailAddressCategory.getEmail3());
        value.setPrefered(true);
        this.add(value);
    }

	/**
     * Gets a value that contains the contact's primary email address.
     */
    public final EmailAddress getEmail()
    {
        for (EmailAddress item : this)
        {
            if (EmailAddressCategory.op_Equality(item.getCategory() , EmailAddressCategory.getEmail()) && item.getPrefered())
            {
                return item;
            }
        }

        return null;
    }

    public final void setEmail(EmailAddress value)
    {
        value.setCategory(EmailAddressCategory.getEmail());
        value.setPrefered(true);
        this.add(value);
    }

    /**
     * Gets the <see cref="EmailAddress"/> object that corresponds to the indicated category.
	 * 
	 * @param category
     */
    public final EmailAddress get_Item(EmailAddressCategory category)
    {
        for (EmailAddress item : this)
        {
            if (StringHelper.areEqual(item.getCategory().getValue() , category.getValue()) && item.getPrefered())
            {
                return item;
            }
        }

        return null;
    }

    public final void set_Item(EmailAddressCategory category, EmailAddress value)
    {
        value.setCategory(category);
        value.setPrefered(true);
        this.add(value);
    }

    /**
     * Adds the specified email address to the email address list.
	 * 
	 * @param value
     */
    public final void add(EmailAddress value)
    {
        if (value.getPrefered())
        {
            for (EmailAddress addr : items)
            {
                if (EmailAddressCategory.op_Equality(addr.getCategory() , value.getCategory()))
                    addr.setPrefered(false);
            }
        }
        items.addItem(value);
    }
    
    public final void insert(int index, EmailAddress value)
    {
        if (value.getPrefered())
        {
            for (EmailAddress addr : items)
            {
                if (EmailAddressCategory.op_Equality(addr.getCategory() , value.getCategory()))
                    addr.setPrefered(false);
            }
        }
        items.insertItem(index, value);
    }

    @Override
    public final EmailAddress get_Item(int index)
    {
        return items.get_Item(index);
    }

    @Override
    public final void set_Item(int index, EmailAddress value)
    {
        if (value.getPrefered())
        {
            for (EmailAddress addr : items)
            {
                if (EmailAddressCategory.op_Equality(addr.getCategory() , value.getCategory()))
                    addr.setPrefered(false);
            }
        }
        items.set_Item(index, value);
    }
    
    /**
     * Gets a value indicating whether the <see cref="EmailAddressList"/> contains a specific <see cref="EmailAddress"/>.
	 * 
	 * @param value
	 * @return <b>true</b> if the <see cref="EmailAddressList"/> contains <i>value</i>; otherwise, <b>false</b>.
     */
    public final boolean contains(EmailAddress value)
    {
        return items.containsItem(value);
    }
    
    /** 
     Removes all the email addresses from the list.
    */
    @Override
    public final void clear()
    {
        items.clear();
    }
    
    /**
     * Determines the index of a specific item in the <see cref="EmailAddressList"/>.
	 * 
	 * @param value
	 * @return Return <b>int</b> the index of <i>value</i> in the
     * <see cref="EmailAddressList"/>.
     */
    public final int indexOf(EmailAddress value)
    {
        return items.indexOf(value);
    }
    
    /**
     * Removes the specified email address from the email address list.
	 * 
	 * @param value
	 * @return Return <b>true</b> if <i>value</i> was successfully removed from the
     * <see cref="EmailAddressList"/> otherwise, <b>false</b>.
     */
    public final boolean remove(EmailAddress value)
    {
        return items.removeItem(value);
    }
    
    @Override
    public final void removeAt(int index)
    {
        items.removeAt(index);
    }

    /**
     * Gets a value indicating whether the <see cref="EmailAddressList"/> is read-only.
	 * 
	 * @return <b>true</b> if the <see cref="EmailAddressList"/> is read-only;
     * otherwise, <b>false</b>.
     */
    @Override
    public final boolean isReadOnly()
    {
        return items.isReadOnly();
    }

    /**
     * Copies all the email addresses in the email address list to another list starting at a  particular index.
	 * 
	 * @param array
	 * @param index
     */
    public final void copyTo(EmailAddress[] array, int index)
    {
        items.copyToTArray(array, index);
    }
    
    /**
     * Gets the number of <see cref="EmailAddress"/> objects in the <see cref="EmailAddressList"/>.
	 * 
	 * @return The number of <see cref="EmailAddress"/> objects in the <see cref="EmailAddressList"/>.
     */
    @Override
    public final int size()
    {
        return items.size();
    }

    /**
     * Gets an object that can be used to synchronize access to the list.
     */
    private final Object syncRoot = new Object();
    
    public final Object getSyncRoot()
    {
    	return syncRoot;
    }

    private final List<EmailAddress> items = new List<EmailAddress>();

    /**
     * Returns an enumerator that iterates through the <see cref="EmailAddressList"/>.
     *  
     @return the enumerator.
     */
    @Override
    public final IGenericEnumerator<EmailAddress> iterator()
    {
        return items.iterator();
    }
    
    
    @Override
    public void addItem(EmailAddress item) {
    	add(item);
    }
    
    @Override
    public boolean removeItem(EmailAddress item) {
    	return remove(item);
    }
    
    @Override
    public void insertItem(int index, EmailAddress item) {
    	insert(index, item);
	}

	@Override
	public int indexOfItem(EmailAddress item) {
		return indexOf(item);
	}

	@Override
	public boolean containsItem(EmailAddress item) {
		return contains(item);
	}

	@Override
	public void copyToTArray(EmailAddress[] array, int arrayIndex) {
		copyTo(array, arrayIndex);
	}
}
