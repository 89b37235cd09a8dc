/*
 * Keeps a vCard's lines in order and finds them by name. Every lookup uses the same linear scan,
 * which compares each line's getName with the given name through StringHelper.areEqual, so single
 * lookup, replacement and removal all act on the earliest match first. The extra typed accessors
 * only forward to containsName, getByName and getAllByName.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

class VCardPropertyList extends List<VCardProperty>
{
    /**
     * Checks a property by name are exists
     */

    public final boolean containsName(String name)
    {
        return indexOfName(name) > -1;
    }

    /**
     * Returns the index of the property by name
     */
    public final int indexOfName(String name)
    {
        for (int i = 0; i < size(); i++)
        {
            // Returns at the first match, so when several lines share a name only the earliest
            // index is reported; -1 means none matched.
            if (com.aspose.ms.System.StringHelper.areEqual(get_Item(i).getName(), name, (short)5)) return i;
        }
        return -1;
    }

    /**
     * Removes a property by name
     */

    public final void removeName(String name)
    {
        removeAt(indexOfName(name));
    }



    /**
     * Both flags report a list that may grow and be edited in place.
     */
    @Override
    public final boolean isFixedSize()
    {
        return false;
    }
    @Override
    public final boolean isReadOnly()
    {
        return false;
    }

    /**
     * Same as getByName.
     */
    public final VCardProperty get(String name)
    {
        return getByName(name);
    }

    /**
     * Same as getAllByName.
     */
    public final VCardProperty[] getAll(String name)
    {
        return getAllByName(name);
    }

    /**
     * Same as containsName.
     */
    public final boolean containsProperty(String name)
    {
        return containsName(name);
    }

    /**
     * Same as getByName.
     */
    public final VCardProperty getProperty(String name)
    {
        return getByName(name);
    }

    /**
     * Same as getAllByName.
     */
    public final VCardProperty[] getProperties(String name)
    {
        return getAllByName(name);
    }

    /**
     * Returns the property by name
     */
    public final VCardProperty getByName(String name)
    {
        int index = indexOfName(name);
        // A missing name throws instead of returning null, so a caller unsure whether the line
        // exists should test containsName first.
        if (index < 0) throw new ArgumentOutOfRangeException(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));

        return get_Item(index);
    }

    /**
     * Sets a property by name
     */
    public final void setByName(String name, VCardProperty value)
    {
        // Null is refused before the lookup, so this method never stores a null line.
        if (value == null) throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));

        int index = indexOfName(name);
        // An absent name appends the line at the end; a present one replaces only the earliest
        // match and leaves later duplicates in place.
        if (index < 0)
        {
            add(value);
        }
        else
        {
            set_Item(index, value);
        }
    }

    /**
     * Returns all properties by name
     */
    public final VCardProperty[] getAllByName(String name)
    {
        List<VCardProperty> values = new List<VCardProperty>();
        for (int i = 0; i < size(); i++)
        {
            if (com.aspose.ms.System.StringHelper.areEqual(get_Item(i).getName(), name, (short)5)) values.addItem(get_Item(i));
        }
        return values.toArray(new VCardProperty[0]);
    }

    /**
     * Removes all properties by name
     */
    public final void removeAllByName(String name)
    {
        int index;
        // Each pass rescans from index 0 because removeAt shifts the later lines down; the loop
        // ends once no line has the name.
        while ((index = indexOfName(name)) >= 0)
        {
            removeAt(index);
        }
    }
}
