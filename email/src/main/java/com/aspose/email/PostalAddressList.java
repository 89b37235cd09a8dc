/*
 * Keeps PostalAddress entries in a wrapped generic List and exposes them through the untyped IList
 * contract, with typed overloads that forward to the same list. The work, home and other accessors
 * treat a category as a slot. Each getter scans the list in order and returns the first address
 * whose category equals the wanted built-in category. Each setter stamps that category on the
 * given address and moves it to index 0 so the next scan finds it first. A setter does not remove
 * an earlier address of the same category, so the newest one wins only by its position.
 */
package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.collections.IEnumerator;
import com.aspose.email.system.collections.IList;
import com.aspose.email.system.collections.generic.List;

public class PostalAddressList implements IList 
{
    private List<PostalAddress> items = new List<PostalAddress>();

    /// <summary>
    /// Gets or sets work postal address.
    /// Type of one postal address should be unique.
    /// </summary>
    public PostalAddress getWorkAddress() 
    {
        // An address with a null category never matches, because op_Equality returns false when
        // exactly one side is null; if nothing matches, the getter returns null.
        for ( PostalAddress address : (Iterable<PostalAddress>) this)
        {
            if (PostalAddressCategory.op_Equality(address.getCategory(), PostalAddressCategory.getWork()))
            {
                return address;
            }
        }
        return null;
    }

    public void setWorkAddress(PostalAddress value) 
    {
        // The setter changes the caller's object before touching the list; a null value fails here
        // with a NullPointerException, leaving the list unchanged.
        value.setCategory(PostalAddressCategory.getWork());
        moveToFront(value);
    }

    /// <summary>
    /// Gets or sets other postal address.
    /// Type of one postal address should be unique.
    /// </summary>
    public PostalAddress getOtherAddress()
    {
        for (PostalAddress address : (Iterable<PostalAddress>) this)
        {
            if (PostalAddressCategory.op_Equality(address.getCategory(), PostalAddressCategory.getCustom()))
            {
                return address;
            }
        }
        return null;
    }

    public void setOtherAddress(PostalAddress value)  
    {
        value.setCategory(PostalAddressCategory.getCustom());
        moveToFront(value);
    }

    /// <summary>
    /// Gets or sets home postal address.
    /// Type of one postal address should be unique.
    /// </summary>
    public PostalAddress getHomeAddress()  
    {
        for (PostalAddress address : (Iterable<PostalAddress>) this)
        {
            if (PostalAddressCategory.op_Equality(address.getCategory(), PostalAddressCategory.getHome()))
            {
                return address;
            }
        }
        return null;
    }

    public void setHomeAddress(PostalAddress value)  
    {
        value.setCategory(PostalAddressCategory.getHome());
        moveToFront(value);
    }


    /// <summary>
    /// Removes the address if present and inserts it at the first position.
    /// </summary>
    void moveToFront(PostalAddress item) 
    {
        // Removing before inserting keeps the item from appearing twice: with the list [A, B],
        // moveToFront(B) finds index 1, removes it and inserts at 0, giving [B, A].
        int index = indexOf(item);
        // An index of -1 means the item is absent, so it is only inserted and the list grows by
        // one.
        if (index != -1) 
        {
            removeAt(index);
        }
        insert(0, item);
    }

    public int add(Object value) 
    {
        // Goes through the untyped IList view so that its addItem supplies the returned index.
        return ((IList) items).addItem(value);
    }

    public void add(PostalAddress value) 
    {
        items.addItem(value);
    }

    @Override
    public boolean contains(Object value) 
    {
        // The cast throws ClassCastException for a non-PostalAddress argument; a null passes the
        // cast.
        return items.containsItem((PostalAddress) value);
    }

    public boolean contains(PostalAddress value) 
    {
        return items.containsItem(value);
    }

    @Override
    public void clear() 
    {
        items.clear();
    }

    @Override
    public int indexOf(Object value) 
    {
        return items.indexOf((PostalAddress) value);
    }

    public int indexOf(PostalAddress value) 
    {
        return items.indexOf(value);
    }

    public void insert(int index, Object value) 
    {
        items.insertItem(index, (PostalAddress) value);
    }

    public void insert(int index, PostalAddress value) 
    {
        items.insertItem(index, value);
    }

    public void remove(Object value) 
    {
        items.removeItem((PostalAddress) value);
    }

    public void remove(PostalAddress value) 
    {
        items.removeItem(value);
    }

    @Override
    public void removeAt(int index) 
    {
        items.removeAt(index);
    }

    @Override
    public void set_Item(int index, Object value) 
    {
        items.set_Item(index, (PostalAddress) value);
    }

    @Override
    public PostalAddress get_Item(int index) 
    {
        return items.get_Item(index);
    }

    public void set_Item(int index, PostalAddress value) 
    {
        items.set_Item(index, value);
    }

    @Override
    public boolean isReadOnly() 
    {
        return ((IList) items).isReadOnly();
    }

    @Override
    public boolean isFixedSize() 
    {
        return ((IList) items).isFixedSize();
    }

    @Override
    public void copyTo(Array array, int index) 
    {
        ((IList) items).copyTo(array, index);
    }

    public void copyTo(PostalAddress[] array, int index) 
    {
        items.copyToTArray(array, index);
    }

    @Override
    public int size() 
    {
        return items.size();
    }

    @Override
    public Object getSyncRoot() 
    {
        return ((IList) items).getSyncRoot();
    }

    @Override
    public boolean isSynchronized()
    {
        return ((IList) items).isSynchronized();
    }

    @Override
    public IEnumerator iterator() {
        // The category getters iterate through this enumerator, so their search order is the order
        // of the wrapped list.
        return items.iterator();
    }

    @Override
    public int addItem(Object o) {
        items.add((PostalAddress)o);
        // The index is looked up after the append rather than taken from the size, so it is
        // whatever position indexOf reports for o.
        return items.indexOf(o);
    }

    @Override
    public void removeItem(Object o) {
        items.remove(o);
    }

    @Override
    public void insertItem(int i, Object o) {
        items.insertItem(i,(PostalAddress)o);
    }
}
