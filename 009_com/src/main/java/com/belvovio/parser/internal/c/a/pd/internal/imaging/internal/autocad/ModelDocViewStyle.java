/*
 * Models a model-doc view style of object type 95: the constructor has ObjectFactory create
 * properties for codes 70, 3 and 290 under the AcDbModelDocViewStyle owner and installs an empty
 * map list, which getViewStyleMap and setViewStyleMap then share.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.autocad;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.properties.DxfProperty;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.properties.ObjectFactory;
import com.belvovio.parser.internal.c.a.pd.internal.collections.EntryList;
import com.belvovio.parser.internal.c.a.pd.internal.collections.Pair;

public class ModelDocViewStyle extends DxfObject {
    private EntryList<Pair<Integer, DxfProperty>> viewStyleMap;

    public final EntryList<Pair<Integer, DxfProperty>> getViewStyleMap() {
        return this.viewStyleMap;
    }

    /**
     * Stores the given list itself, so later changes to it show through getViewStyleMap, and
     * passing null makes the getter return null.
     */
    public final void setViewStyleMap(final EntryList<Pair<Integer, DxfProperty>> value) {
        this.viewStyleMap = value;
    }

    public ModelDocViewStyle() {
        this.setObjectType(95);
        final String owner = "AcDbModelDocViewStyle";
        ObjectFactory.create(70, this, owner);
        ObjectFactory.create(3, this, owner);
        ObjectFactory.create(290, this, owner);
        this.setViewStyleMap(new EntryList<Pair<Integer, DxfProperty>>());
    }
}
