/*
 * Holds an associative-dimension record: a handle string, an int flag, two short values and a list
 * of OsnapPointRef entries. ObjectFactory builds the four scalar properties, passing each this
 * object and the subclass name "AcDbDimAssoc", and the getters unwrap their values. The reference
 * list is created empty and returned unchanged, so callers add OsnapPointRef items through
 * getPointRefs.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.dimassoc;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.autocad.DxfObject;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.properties.ByteProperty;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.properties.IntProperty;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.properties.ObjectFactory;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.properties.ShortProperty;
import com.belvovio.parser.internal.c.a.pd.internal.collections.EntryList;

/*
 The DIMASSOC object (AcDbDimAssoc) with its osnap point references.
 */
public class DimAssoc extends DxfObject
{
    private final ByteProperty dimensionHandle;
    private final IntProperty associativityFlag;
    private final ShortProperty assocType;
    private final ShortProperty assocStatus;
    /**
     * Not final, but it is assigned only in the constructor.
     */
    private EntryList<OsnapPointRef> pointRefs;

    public DimAssoc()
    {
        dimensionHandle = (ByteProperty)ObjectFactory.create(330, this, "AcDbDimAssoc");
        associativityFlag = (IntProperty)ObjectFactory.create(90, this, "AcDbDimAssoc");
        assocType = (ShortProperty)ObjectFactory.create(70, this, "AcDbDimAssoc");
        assocStatus = (ShortProperty)ObjectFactory.create(71, this, "AcDbDimAssoc");
        pointRefs = new EntryList<OsnapPointRef>();
        // The object type, 46, is set only after all four properties and the list exist.
        setObjectType(46);
    }

    public final EntryList<OsnapPointRef> getPointRefs() {
        return pointRefs;
    }

    public final String getDimensionHandle() {
        return dimensionHandle.getValue();
    }

    public final int getAssociativityFlag() {
        return associativityFlag.getValue();
    }

    public final short getAssocType() {
        return assocType.getValue();
    }

    public final short getAssocStatus() {
        return assocStatus.getValue();
    }
}
