/*
 * Keeps vCard properties in order on top of ArrayList and looks them up by name with ordinal
 * case-insensitive comparison, where the first match wins. The add, get and set overrides route
 * every positional access through bounds-checked helpers that throw IllegalArgumentException.
 * Those helpers call the super methods directly, so the overrides never call themselves. Every
 * name-based method builds on the linear scan in indexOfHeader.
 */
package com.aspose.email;

import com.aspose.email.private_.collections.ListUtil;
import com.aspose.ms.System.StringComparison;
import com.aspose.ms.System.StringHelper;
import java.util.ArrayList;

final class VCardHeaderList extends ArrayList
{
    public final VCardProperty getHeader(int index)
    {
        // Valid indexes run from 0 to size() - 1.
        if (index >= 0 && index < size())
        {
            return (VCardProperty)super.get(index);
        }
        else
        {
            throw new IllegalArgumentException("Index should be positive integer that is less than Count\r\nParameter name: index");
        }
    }

    private VCardProperty setHeader(int index, VCardProperty value)
    {
        if (index >= 0 && index < size())
        {
            return (VCardProperty)super.set(index, value);
        }
        else
        {
            throw new IllegalArgumentException("Index should be positive integer that is less than Count\r\nParameter name: index");
        }
    }

    public final boolean addHeader(VCardProperty header)
    {
        // super.add is required here: the add override calls this method, so a plain add would
        // recurse.
        return super.add(header);
    }

    public final boolean containsHeader(String name)
    {
        return indexOfHeader(name) >= 0;
    }

    private int indexOfHeader(String name)
    {
        // Returns the index of the first match, or -1 when no name matches.
        for (int i = 0; i < size(); i++)
        {
            if (StringHelper.equalsComparison(this.getHeader(i).getName(), name, StringComparison.ORDINAL_IGNORE_CASE))
            {
                return i;
            }
        }

        return -1;
    }

    public final void insertHeader(int index, VCardProperty header)
    {
        // Unlike get and set, index may equal size(), which appends.
        if (index >= 0 && index <= size())
        {
            super.add(index, header);
        }
        else
        {
            throw new IllegalArgumentException("Index should be positive integer that is less than Count\r\nParameter name: index");
        }
    }

    public final void removeHeader(String name)
    {
        this.remove(indexOfHeader(name));
    }

    public final VCardProperty getHeaderByName(String name)
    {
        int headerIndex = indexOfHeader(name);
        if (headerIndex < 0)
        {
            throw new IllegalArgumentException("List does not contain a VCardHeader with the specified name\r\nParameter name: name");
        }
        else
        {
            return this.getHeader(headerIndex);
        }
    }

    public final VCardProperty putHeader(String name, VCardProperty value)
    {
        // Null values are rejected before any lookup.
        if (value == null)
        {
            throw new IllegalArgumentException("value");
        }

        int i;

        // Replaces the first header with this name and returns the old one; if none matches,
        // appends and returns null.
        if ((i = indexOfHeader(name)) < 0)
        {
            super.add(value);
            return null;
        }

        return setHeader(i, value);
    }

    public final VCardProperty[] getHeaders(String name)
    {
        ArrayList list = new ArrayList();
        // Collects every match in list order; the array is empty when nothing matches.
        for (int i = 0; i < size(); i++)
        {
            if (StringHelper.equalsComparison(this.getHeader(i).getName(), name, StringComparison.ORDINAL_IGNORE_CASE))
            {
                ListUtil.add(list, getHeader(i));
            }
        }
        return (VCardProperty[])list.toArray(new VCardProperty[list.size()]);
    }

    public final void removeAllHeaders(String name)
    {
        int i;
        // Rescans from the start after each removal, so the cost grows with size times the number
        // of matches.
        while ((i = indexOfHeader(name)) >= 0)
        {
            remove(i);
        }
    }

    @Override
    public final void add(int index, Object element)
    {
        // The casts in these overrides make a non-VCardProperty element fail with
        // ClassCastException.
        insertHeader(index, (VCardProperty)element);
    }

    @Override
    public final boolean add(Object element)
    {
        return addHeader((VCardProperty)element);
    }

    @Override
    public final Object set(int index, Object element)
    {
        return setHeader(index, (VCardProperty)element);
    }

    @Override
    public final Object get(int index)
    {
        return getHeader(index);
    }
}
