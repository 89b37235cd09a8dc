package com.aspose.email;

import com.aspose.email.system.collections.objectmodel.Collection;
import com.aspose.email.system.exceptions.ArgumentNullException;

/// <summary>
/// Represents the collection of GoogleContactGroup items.
/// </summary>
public class ContactGroupCollection extends Collection<GoogleContactGroup> {
    /// <summary>
    /// Replaces the entry at the specified position within the collection.
    /// </summary>
    /// <param name="index">Index of group to replace.</param>
    /// <param name="value">New value.</param>
    @Override
    protected void setItem(int index, GoogleContactGroup value) {
        if (value == null) {
            throw new ArgumentNullException(zbfi.a(new byte[]{}));
        } else {
            super.setItem(index, value);
        }
    }

    /// <summary>
    /// Inserts a new group into the collection at the specified entry.
    /// </summary>
    /// <param name="index">Inserted entry position.</param>
    /// <param name="item">Inserted group instance.</param>
    @Override
    public void insertItem(int index, GoogleContactGroup item) {
        if (item == null) {
            throw new ArgumentNullException(zbfi.a(new byte[]{}));
        } else {
            super.insertItem(index, item);
        }
    }
}
