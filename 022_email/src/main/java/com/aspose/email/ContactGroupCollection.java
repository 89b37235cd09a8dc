package com.aspose.email;

import com.aspose.email.system.collections.objectmodel.Collection;
import com.aspose.email.system.exceptions.ArgumentNullException;

/** 
 This class provides collection operations for <see cref="GoogleContactGroup"/> objects.
*/
public class ContactGroupCollection extends Collection<GoogleContactGroup> {

    /** 
     Replaces the item at the specified index.

     @param index The zero-based index of the item to replace.
     @param value The new value for the item at the specified index. Must not be null.
    */
    @Override
    protected void setItem(int index, GoogleContactGroup value) {
        if (value == null) {
            throw new ArgumentNullException(zbny.a(new byte[]{}));
        }

        super.setItem(index, value);
    }

    /** 
     Inserts an item to the specified index.

     @param index The zero-based index at which value should be inserted.
     @param item The object to insert. Must not be null.
    */
    @Override
    public void insertItem(int index, GoogleContactGroup item) {
        if (item == null) {
            throw new ArgumentNullException(zbny.a(new byte[]{}));
        }

        super.insertItem(index, item);
    }
}
