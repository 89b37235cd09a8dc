/*
 * Holds GoogleContactGroup items in an ordered collection and refuses null. It overrides both base
 * hooks that place an item at an index, so a null item throws ArgumentNullException before the
 * base collection changes.
 */
package com.aspose.email;

import com.aspose.email.system.collections.objectmodel.Collection;
import com.aspose.email.system.exceptions.ArgumentNullException;

/** 
 Provides properties and methods to add, read, remove individual ContactGroup objects in the collection.
 */
public class ContactGroupCollection extends Collection<GoogleContactGroup>
{
    @Override
    protected void setItem(int index, GoogleContactGroup item)
    {
        // Checked before super.setItem, so a rejected null leaves the item already at that index
        // in place.
        if (item == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        super.setItem(index, item);
    }

    @Override
    public void insertItem(int index, GoogleContactGroup item)
    {
        if (item == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        super.insertItem(index, item);
    }
}
