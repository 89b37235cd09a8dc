/*
 * Models an xrecord of object type 85 with a cloning flag, code 280 created by ObjectFactory under
 * AcDbXrecord, two CcittReader data parts for codes 310 and 311, and a list of reactor elements
 * that callers fill.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.autocad;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.dxf.DxfElement;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.properties.CcittReader;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.properties.ObjectFactory;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.properties.ShortProperty;
import com.belvovio.parser.internal.c.a.pd.internal.collections.EntryList;

public class XrecordObject extends DxfObject {
    private final ShortProperty cloningFlag;
    private EntryList<DxfElement> reactors;
    private CcittReader dataPart1;
    private CcittReader dataPart2;

    public XrecordObject() {
        this.setObjectType(85);
        this.cloningFlag = (ShortProperty) ObjectFactory.create(280, this, "AcDbXrecord");
        this.dataPart1 = new CcittReader(310, 1);
        // Each data part gets an empty byte array at once, so a reader never starts without data
        // set.
        this.dataPart1.setData(new byte[0]);
        this.dataPart2 = new CcittReader(311, 1);
        this.dataPart2.setData(new byte[0]);
        this.reactors = new EntryList<DxfElement>();
    }

    public final EntryList<DxfElement> getReactors() {
        return this.reactors;
    }

    public final short getCloningFlag() {
        // Unboxes the flag, so a null stored value throws NullPointerException.
        return this.cloningFlag.getValue().shortValue();
    }

    public final CcittReader getDataPart1() {
        return this.dataPart1;
    }

    public final CcittReader getDataPart2() {
        return this.dataPart2;
    }
}
