/*
 * A collection of contact groups that refuses null entries: replacing an item or inserting one
 * throws ArgumentNullException before the base collection is touched.
 */
package com.aspose.email;

import com.aspose.email.system.collections.objectmodel.Collection;
import com.aspose.email.system.exceptions.ArgumentNullException;

/** Represents a collection of {@link GoogleContactGroup} objects.
 */
public class ContactGroupCollection extends Collection<GoogleContactGroup>
{
    @Override
    protected void setItem(int index, GoogleContactGroup item)
    {
        // Checked before calling super, so a null never reaches the underlying list and the item
        // already at the index stays in place.
        if (item == null)
        {
            throw new ArgumentNullException(zblm.a(new byte[]{}));
        }
        super.setItem(index, item);
    }

    @Override
    public void insertItem(int index, GoogleContactGroup item)
    {
        if (item == null)
        {
            throw new ArgumentNullException(zblm.a(new byte[]{}));
        }
        super.insertItem(index, item);
    }
}
