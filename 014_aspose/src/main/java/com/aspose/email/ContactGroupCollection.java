package com.aspose.email;

import com.aspose.email.system.collections.objectmodel.Collection;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * Represents the Google contact group collection
 * 
 */
public class ContactGroupCollection extends Collection<GoogleContactGroup> {
    /**
     * Sets the element at the specified index.
     * 
     * @param index
     *            The zero-based index of the element to set.
     */
    @Override
    protected void setItem(int index, GoogleContactGroup value) {
        if (value == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}));
        }

        super.setItem(index, value);
    }

    /**
     * Inserts an element into the collection at the specified index.
     * 
     * @param index
     *            The zero-based index at which the element should be inserted.
     * @param value
     *            The value to insert.
     */
    @Override
    public void insertItem(int index, GoogleContactGroup value) {
        if (value == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}));
        }
        super.insertItem(index, value);
    }
}
