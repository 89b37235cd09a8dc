/*
 * Models one break-data object: the constructor sets object type 30, has ObjectFactory create
 * properties for codes 70, 330 and 90 against this object under the AcDbBreakData owner name, and
 * starts an empty list of point lists that callers fill through getPointLists.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.autocad;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.properties.ObjectFactory;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.properties.DxfProperty;
import com.belvovio.parser.internal.c.a.pd.internal.collections.EntryList;

public class BreakDataObject extends DxfObject {
    private EntryList<EntryList<DxfProperty>> pointLists;

    public BreakDataObject() {
        this.setObjectType(30);
        ObjectFactory.create(70, this, "AcDbBreakData");
        ObjectFactory.create(330, this, "AcDbBreakData");
        ObjectFactory.create(90, this, "AcDbBreakData");
        this.pointLists = new EntryList<EntryList<DxfProperty>>();
    }

    public final EntryList<EntryList<DxfProperty>> getPointLists() {
        return this.pointLists;
    }
}
