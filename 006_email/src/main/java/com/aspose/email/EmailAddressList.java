package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;

import java.util.Iterator;

/// <summary>
/// Represents a list of <see cref="EmailAddress"/> elements.
/// </summary>
public class EmailAddressList implements IGenericList
{
    /// <summary>
    /// Gets the preferred <see cref="EmailAddress"/> with the Work category.
    /// </summary>
    public final EmailAddress getWork()
    {
        Iterator iterator = iterator();
        while (iterator.hasNext())
        {
            EmailAddress item = (EmailAddress) iterator.next();
            if (EmailAddressCategory.op_Equality(item.getCategory(), EmailAddressCategory.getWork()) && item.getPrefered())
            {
                return item;
            }
        }

        return null;
    }

    /// <summary>
    /// Sets the <see cref="EmailAddress"/> with the Work category.
    /// </summary>
    public final void setWork(EmailAddress value)
    {
        ArgumentChecks.requireNonNull(value, StringDecoder.decode(new byte[]{}));
        value.setCategory(EmailAddressCategory.getWork());
        value.setPrefered(true);
        add(value);
    }

    /// <summary>
    /// Gets the preferred <see cref="EmailAddress"/> with the Home category.
    /// </summary>
    public final EmailAddress getHome()
    {
        Iterator iterator = iterator();
        while (iterator.hasNext())
        {
            EmailAddress item = (EmailAddress) iterator.next();
            if (EmailAddressCategory.op_Equality(item.getCategory(), EmailAddressCategory.getHome()) && item.getPrefered())
            {
                return item;
            }
        }

        return null;
    }

    /// <summary>
    /// Sets the <see cref="EmailAddress"/> with the Home category.
    /// </summary>
    public final void setHome(EmailAddress value)
    {
        value.setCategory(EmailAddressCategory.getHome());
        value.setPrefered(true);
        add(value);
    }

    /// <summary>
    /// Gets the preferred <see cref="EmailAddress"/> with the Email1 category.
    /// </summary>
    public final EmailAddress getEmail1()
    {
        Iterator iterator = iterator();
        while (iterator.hasNext())
        {
            EmailAddress item = (EmailAddress) iterator.next();
            if (EmailAddressCategory.op_Equality(item.getCategory(), EmailAddressCategory.getEmail1()) && item.getPrefered())
            {
                return item;
            }
        }

        return null;
    }

    /// <summary>
    /// Sets the <see cref="EmailAddress"/> with the Email1 category.
    /// </summary>
    public final void setEmail1(EmailAddress value)
    {
        value.setCategory(EmailAddressCategory.getEmail1());
        value.setPrefered(true);
        add(value);
    }

    /// <summary>
    /// Gets the preferred <see cref="EmailAddress"/> with the Email2 category.
    /// </summary>
    public final EmailAddress getEmail2()
    {
        Iterator iterator = iterator();
        while (iterator.hasNext())
        {
            EmailAddress item = (EmailAddress) iterator.next();
            if (EmailAddressCategory.op_Equality(item.getCategory(), EmailAddressCategory.getEmail2()) && item.getPrefered())
            {
                return item;
            }
        }

        return null;
    }

    /// <summary>
    /// Sets the <see cref="EmailAddress"/> with the Email2 category.
    /// </summary>
    public final void setEmail2(EmailAddress value)
    {
        value.setCategory(EmailAddressCategory.getEmail2());
        value.setPrefered(true);
        add(value);
    }

    /// <summary>
    /// Gets the preferred <see cref="EmailAddress"/> with the Email3 category.
    /// </summary>
    public final EmailAddress getEmail3()
    {
        Iterator iterator = iterator();
        while (iterator.hasNext())
        {
            EmailAddress item = (EmailAddress) iterator.next();
            if (EmailAddressCategory.op_Equality(item.getCategory(), EmailAddressCategory.getEmail3()) && item.getPrefered())
            {
                return item;
            }
        }

        return null;
    }

    /// <summary>
    /// Sets the <see cref="EmailAddress"/> with the Email3 category.
    /// </summary>
    public final void setEmail3(EmailAddress value)
    {
        value.setCategory(EmailAddressCategory.getEmail3());
        value.setPrefered(true);
        add(value);
    }

    /// <summary>
    /// Gets the preferred <see cref="EmailAddress"/> element with the given category.
    /// </summary>
    /// <param name="category">An address category.</param>
    public final EmailAddress get_Item(EmailAddressCategory category)
    {
        Iterator iterator = iterator();
        while (iterator.hasNext())
        {
            EmailAddress item = (EmailAddress) iterator.next();
            if (EmailAddressCategory.op_Equality(item.getCategory(), category) && item.getPrefered())
            {
                return item;
            }
        }

        return null;
    }

    /// <summary>
    /// Sets the <see cref="EmailAddress"/> element with the given category.
    /// </summary>
    /// <param name="category">An address category.</param>
    public final void set_Item(EmailAddressCategory category, EmailAddress value)
    {
        value.setCategory(category);
        value.setPrefered(true);
        add(value);
    }

    /// <summary>
    /// Adds an object to the end of the collection.
    /// </summary>
    public final void add(EmailAddress item)
    {
        if (item.getPrefered())
        {
            /*
              if we add EmailAddress marked as "Prefered" we should remove the flag for other items with same EmailAddressCategory
            */
            for (EmailAddress existing : items)
            {
                if (EmailAddressCategory.op_Equality(existing.getCategory(), item.getCategory()))
                {
                    existing.setPrefered(false);
                }
            }
        }

        items.addItem((EmailAddress)item);
    }

    /// <summary>
    /// Inserts an item to the collection at the specified index.
    /// </summary>
    public final void insert(int index, EmailAddress item)
    {
        if (item.getPrefered())
        {
            /*
              if we add EmailAddress marked as "Prefered" we should remove the flag for other items with same EmailAddressCategory
            */
            for (EmailAddress existing : items)
            {
                if (EmailAddressCategory.op_Equality(existing.getCategory(), item.getCategory()))
                {
                    existing.setPrefered(false);
                }
            }
        }

        items.insertItem(index, (EmailAddress)item);
    }

    /// <summary>
    /// Gets an <see cref="EmailAddress"/> element at the specified index.
    /// </summary>
    public final EmailAddress get_Item(int index)
    {
        return items.get_Item(index);
    }

    /// <summary>
    /// Sets an <see cref="EmailAddress"/> element at the specified index.
    /// </summary>
    public final void set_Item(int index, EmailAddress value)
    {
        if (value.getPrefered())
        {
            /*
              if we add EmailAddress marked as "Prefered" we should remove the flag for other items with same EmailAddressCategory
            */
            for (EmailAddress existing : items)
            {
                if (EmailAddressCategory.op_Equality(existing.getCategory(), value.getCategory()))
                {
                    existing.setPrefered(false);
                }
            }
        }

        items.set_Item(index, value);
    }

    /// <summary>
    /// Gets a value indicating whether the collection contains the given element.
    /// </summary>
    public final boolean contains(EmailAddress item)
    {
        return items.containsItem((EmailAddress)item);
    }

    /// <summary>
    /// Removes all items from the collection.
    /// </summary>
    public final void clear()
    {
        items.clear();
    }

    /// <summary>
    /// Determines the index of an element.
    /// </summary>
    public final int indexOf(EmailAddress item)
    {
        return items.indexOf(item);
    }

    /// <summary>
    /// Removes the first occurrence of the specified element.
    /// </summary>
    public final boolean remove(EmailAddress item)
    {
        return items.removeItem((EmailAddress)item);
    }

    /// <summary>
    /// Removes the item at the specified index.
    /// </summary>
    public final void removeAt(int index)
    {
        items.removeAt(index);
    }

    public final boolean isReadOnly()
    {
        return items.isReadOnly();
    }

    /// <summary>
    /// Copies the items to an <see cref="EmailAddress"/> array starting from the specified index.
    /// </summary>
    public final void copyTo(EmailAddress[] array, int index)
    {
        items.copyToTArray(array, index);
    }

    /// <summary>
    /// Gets a number of elements contained in the collection.
    /// </summary>
    public final int size()
    {
        return items.size();
    }

    /// <summary>
    /// Gets an object which is used to synchronize access to the collection.
    /// </summary>
    public final Object getSyncRoot()
    {
        return syncRoot;
    }

    /// <summary>
    /// Returns a generic IGenericEnumerator for the collection.
    /// </summary>
    public final IGenericEnumerator iterator()
    {
        return items.iterator();
    }

    public void addItem(EmailAddress item)
    {
        add((EmailAddress)item);
    }

    public boolean removeItem(EmailAddress item)
    {
        return remove((EmailAddress)item);
    }

    public void insertItem(int index, EmailAddress item)
    {
        insert(index, (EmailAddress)item);
    }

    public int indexOfItem(EmailAddress item)
    {
        return indexOf((EmailAddress)item);
    }

    public boolean containsItem(EmailAddress item)
    {
        return contains((EmailAddress)item);
    }

    public void copyToTArray(EmailAddress[] array, int index)
    {
        copyTo(array, index);
    }


    public void set_Item(int i, Object value)
    {
        set_Item(i, (EmailAddress)value);
    }

    public void insertItem(int i, Object value)
    {
        insertItem(i, (EmailAddress)value);
    }

    public int indexOfItem(Object value)
    {
        return indexOfItem((EmailAddress)value);
    }

    public boolean removeItem(Object value)
    {
        return removeItem((EmailAddress)value);
    }

    public void copyToTArray(Object[] array, int index)
    {

        copyToTArray((EmailAddress[])array, index);
    }

    public boolean containsItem(Object value)
    {
        return containsItem((EmailAddress)value);
    }

    public void addItem(Object value)
    {
        addItem((EmailAddress)value);
    }

    private final List<EmailAddress > items = new List<EmailAddress>();

    private final Object syncRoot = new Object();
}
