/*
 * Models raster variables of object type 62: the constructor starts an empty pixel map, then has
 * ObjectFactory create one int property, code 90, and three short properties, codes 70, 71 and 72,
 * all under AcDbRasterVariables, and the getters unbox those properties into primitives.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.autocad;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.properties.DxfProperty;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.properties.IntProperty;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.properties.ObjectFactory;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.properties.ShortProperty;
import com.belvovio.parser.internal.c.a.pd.internal.collections.EntryList;
import com.belvovio.parser.internal.c.a.pd.internal.collections.Pair;

public class RasterVariables extends DxfObject {
    private final IntProperty variableCount;
    private final ShortProperty frameMode;
    private final ShortProperty qualityLevel;
    private final ShortProperty clipMode;
    private EntryList<Pair<Integer, DxfProperty>> pixelMap;

    public RasterVariables() {
        this.setObjectType(62);
        this.pixelMap = new EntryList<Pair<Integer, DxfProperty>>();
        // Each cast must match what ObjectFactory returns for that code, an IntProperty for 90 and
        // a ShortProperty for the rest, or the constructor throws ClassCastException and no object
        // is built.
        this.variableCount = (IntProperty) ObjectFactory.create(90, this, "AcDbRasterVariables");
        this.frameMode = (ShortProperty) ObjectFactory.create(70, this, "AcDbRasterVariables");
        this.qualityLevel = (ShortProperty) ObjectFactory.create(71, this, "AcDbRasterVariables");
        this.clipMode = (ShortProperty) ObjectFactory.create(72, this, "AcDbRasterVariables");
    }

    public final int getVariableCount() {
        return this.variableCount.getValue().intValue();
    }

    public final short getFrameMode() {
        // Like the other getters, this unboxes, so a null stored value throws
        // NullPointerException.
        return this.frameMode.getValue().shortValue();
    }

    public final short getQualityLevel() {
        return this.qualityLevel.getValue().shortValue();
    }

    public final short getClipMode() {
        return this.clipMode.getValue().shortValue();
    }
}
