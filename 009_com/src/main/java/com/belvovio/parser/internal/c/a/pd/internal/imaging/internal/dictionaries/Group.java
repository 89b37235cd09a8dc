/*
 * Abstract base for dictionary-like objects, holding two short flags and two entry lists;
 * subclasses set an object type and may add their own properties. Both flags come from
 * ObjectFactory with this object and the subclass name "AcDbDictionary", and their getters unwrap
 * the property values. The lists are handed out directly so that callers can fill them.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.dictionaries;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.autocad.DxfObject;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.properties.ByteProperty;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.properties.ObjectFactory;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.properties.ShortProperty;
import com.belvovio.parser.internal.c.a.pd.internal.collections.EntryList;

/*
 Base of the AcDbDictionary objects: the two dictionary flags and the named entries.
 */
public abstract class Group extends DxfObject
{
    private final ShortProperty duplicateRecordCloning;
    private final ShortProperty hardOwnerFlag;
    
    /**
     * Both lists start empty and nothing in this class adds to them; callers append to the
     * instances returned by getEntryNames and getEntries, since those getters return the live
     * lists rather than copies.
     */
    private EntryList<String> entryNames = new EntryList<String>();
    private EntryList<ByteProperty> entries = new EntryList<ByteProperty>();

    public Group()
    {
        duplicateRecordCloning = (ShortProperty)ObjectFactory.create(280, this, "AcDbDictionary");
        hardOwnerFlag = (ShortProperty)ObjectFactory.create(281, this, "AcDbDictionary");
    }
    
    public final short getDuplicateRecordCloning() {
        return duplicateRecordCloning.getValue();
    }

    public final short getHardOwnerFlag() {
        return hardOwnerFlag.getValue();
    }

    public final EntryList<String> getEntryNames() {
        return entryNames;
    }

    public final EntryList<ByteProperty> getEntries() {
        return entries;
    }
}
