package com.aspose.email;

import com.aspose.email.net.sf.retrotranslator.runtime.java.lang._Long;

import java.util.Collection;
import java.util.LinkedHashMap;

/**
 * Collection of MapiProperty class.
 * 
 * @see com.aspose.email.MapiProperty
 */
public class MapiPropertyCollection extends LinkedHashMap {
    /**
     * Method to add a MapiProperty object given its tag.
     * 
     * @param tag  The tag of the property
     * @param item The Mapi property
     */
    public MapiProperty add(long tag, MapiProperty item) {
        // Returns the property previously stored under the tag, or null. An existing entry is
        // replaced in place and keeps its insertion position.
        return (MapiProperty) super.put(_Long.valueOf(tag), item);
    }

    /**
     * Checks if the item is present in the collection.
     * 
     * @param key The tag of the property
     */
    public boolean contains(long key) {
        // Tags are boxed as Long, so keys put into the map under another boxed type never match
        // here or in get.
        return super.containsKey(_Long.valueOf(key));
    }

    /**
     * Gets the keys in the collection. Represents Mapi property tags.
     */
    public Collection getKeys() {
        return super.keySet();
    }

    /**
     * Gets the values in the collection.
     */
    public Collection getValues() {
        return super.values();
    }

    /**
     * Method to set a MapiProperty object, given its tag.
     * 
     * @param tag  The tag of the property
     * @param item The MapiProperty
     */
    public void set(long tag, MapiProperty item) {
        // Same as add, but the replaced property is dropped.
        super.put(_Long.valueOf(tag), item);
    }

    /**
     * Gets the number of properties in the collection.
     */
    public int getCount() {
        return super.size();
    }

    /**
     * Method to get a MapiProperty object, given its tag.
     * 
     * @param tag The tag of the property
     */
    public MapiProperty get(long tag) {
        return (MapiProperty) super.get(_Long.valueOf(tag));
    }

    /**
     * Gets the mapi property, given its tag.
     */
    public MapiProperty get_Item(long tag) {
        return get(tag);
    }
}
