package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.autocad;

import com.belvovio.parser.internal.c.a.pd.internal.collections.EntryList;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.entities.ObjectReference;

/**
 * Class represents collection entity
 */
public class ObjectCollections extends DxfObject
{
    private EntryList<ObjectReference> reactors;
    private EntryList<ObjectReference> entries;
    private EntryList<ObjectReference> children;
    private EntryList<ObjectReference> owners;

    /**
     * Initializes a new instance of the {@link ObjectCollections} class.
     */
    public ObjectCollections()
    {
        // All four lists are created here and never reassigned, so the getters always return a
        // list, which is empty until it is filled.
        setTypeCode(82);
        this.entries = new EntryList<ObjectReference>();
        this.reactors = new EntryList<ObjectReference>();
        this.owners = new EntryList<ObjectReference>();
        this.children = new EntryList<ObjectReference>();
    }

    /**
     * Gets collection of children values
     *
     * @return The value
     */
    public final EntryList<ObjectReference> getChildren()
    {
        // The list itself is returned, so adding to it changes the contents of this object.
        return children;
    }

    /**
     * Gets collection of owners values
     *
     * @return The value
     */
    public final EntryList<ObjectReference> getOwners()
    {
        return owners;
    }

    /**
     * Gets collection of reactors values
     *
     * @return The value
     */
    public final EntryList<ObjectReference> getReactors()
    {
        return reactors;
    }

    /**
     * Gets collection of entries values
     *
     * @return The value
     */
    public final EntryList<ObjectReference> getEntries()
    {
        return entries;
    }
}
