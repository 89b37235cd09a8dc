package com.aspose.email.internal.cms2;

import com.aspose.email.system.Array;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.ICollection;

/**
 * Represents a collection of recipients.
 */
public final class RecipientInfoList implements ICollection
{
   /**
    * List for RecipientInfo.
    */
   private ArrayList items = new ArrayList();
   
    /**
     * @see ICollection#size()
     */
    @Override
    public int size()
    {
        return this.items.size();
    }

    /**
     * @see ICollection#isSynchronized()
     */
    @Override
    public boolean isSynchronized()
    {
        return this.items.isSynchronized();
    }

    /**
     * @see ICollection#getSyncRoot()
     */
    @Override
    public Object getSyncRoot()
    {
        return this.items.getSyncRoot();
    }

    /**
     * Appends a recipient to the collection.
     * 
     * @param value A instance of {@link Recipient} class.
     * @return The index in the collection where the recipient was added.
     */
    public int add(Recipient value)
    {
        return this.items.addItem(value);
    }

    /**
     * @see ICollection#copyTo(Array, int)
     */
    @Override
    public void copyTo(Array array, int index)
    {
        this.items.copyTo(array, index);
    }

    /**
     * @see Iterable#iterator()
     */
    @Override
    public RecipientIterator iterator()
    {
        return new RecipientIterator(this.items);
    }
}
