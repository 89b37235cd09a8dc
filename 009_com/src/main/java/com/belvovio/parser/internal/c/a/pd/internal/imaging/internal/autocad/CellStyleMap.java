/*
 * Models a cell style map of object type 86 whose AcDbCellStyleMap properties come from
 * ObjectFactory and whose styles live in a list of PlotSettingsObject entries that callers fill
 * through getStyles.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.autocad;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.properties.ByteProperty;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.properties.ObjectFactory;
import com.belvovio.parser.internal.c.a.pd.internal.collections.EntryList;

public class CellStyleMap extends DxfObject {
    private EntryList<PlotSettingsObject> styles;
    private final ByteProperty mapHandle;

    public CellStyleMap() {
        this.setObjectType(86);
        ObjectFactory.create(90, this, "AcDbCellStyleMap");
        // The cast needs ObjectFactory to return a ByteProperty for code 1, or construction fails
        // with a ClassCastException.
        this.mapHandle = (ByteProperty) ObjectFactory.create(1, this, "AcDbCellStyleMap");
        this.styles = new EntryList<PlotSettingsObject>();
    }

    public final EntryList<PlotSettingsObject> getStyles() {
        return this.styles;
    }
}
