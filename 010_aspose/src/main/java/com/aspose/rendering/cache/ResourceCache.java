/*
 * Named, keyed group of CacheEntry objects stored in a Hashtable under each entry's own key;
 * getEntries hands out that live table.
 */
package com.aspose.rendering.cache;

import com.aspose.slides.Collections.Hashtable;

public class ResourceCache
{
    private int key;
    private String name;
    private Hashtable entries = new Hashtable();

    public ResourceCache(int key, String name)
    {
        this.key = key;
        this.name = name;
    }

    public int getKey()
    {
        return key;
    }

    public String getName()
    {
        return name;
    }

    public void addEntry(CacheEntry entry)
    {
        // Storing under an existing key replaces that entry.
        entries.set_Item(entry.getKey(), entry);
    }

    public Hashtable getEntries()
    {
        return entries;
    }
}
