package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.autocad;

import com.belvovio.parser.internal.c.a.pd.internal.collections.EntryList;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.properties.ReferenceProperty;

/**
 * Linked collections
 */
public class LinkedCollections extends DxfObject
{
    private EntryList<ReferenceProperty> reactors;
    private EntryList<ReferenceProperty> entries;

    /**
     * Initializes a new instance of the {@link LinkedCollections} class.
     */
    public LinkedCollections()
    {
        // Both lists are built here and never reassigned, so the getters return the same live
        // lists, empty at first, for the object's whole life.
        setTypeCode(28);
        reactors = new EntryList<ReferenceProperty>();
        entries = new EntryList<ReferenceProperty>();
    }

    /**
     * Gets the collection of reactors
     *
     * @return The value
     */
    public final EntryList<ReferenceProperty> getReactors()
    {
        return reactors;
    }

    /**
     * Gets the collections of entries
     *
     * @return The value
     */
    public final EntryList<ReferenceProperty> getEntries()
    {
        return entries;
    }
}
