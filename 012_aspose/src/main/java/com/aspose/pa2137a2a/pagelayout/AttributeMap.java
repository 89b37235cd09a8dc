/*
 * Wraps a Hashtable keyed by AttributeIds integers with Object values; callers cast the values
 * themselves, as PageNode does to Float.
 */
package com.aspose.pa2137a2a.pagelayout;

import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.runtime.system.ArgumentException2;

public class AttributeMap
{
    private final Hashtable items = new Hashtable();

    public void putItem(int key, Object value)
    {
        items.addItem(key, value);
    }

    public boolean hasItem(int key)
    {
        return items.containsKey(key);
    }

    public Object getItem(int key)
    {
        return items.get_Item(key);
    }

    public int getCount()
    {
        return items.size();
    }

    /**
     * Removing a key that is not present throws ArgumentException2 rather than doing nothing, so
     * check hasItem first when the key may be absent.
     */
    public void removeItem(int key)
    {
        if (hasItem(key))
            items.removeItem(key);
        else
            throw new ArgumentException2("Please report exception.");
    }
}
