/*
 * Models a raster image definition reactor of type 53 with two AcDbRasterImageDefReactor
 * properties, codes 330 and 90, created by ObjectFactory and read back as a string and an int.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.autocad;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.properties.ByteProperty;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.properties.IntProperty;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.properties.ObjectFactory;

public class RasterImageDefReactor extends DxfObject {
    private final ByteProperty reactorHandle;
    private final IntProperty classVersion;

    public RasterImageDefReactor() {
        this.setObjectType(53);
        this.reactorHandle = (ByteProperty) ObjectFactory.create(330, this, "AcDbRasterImageDefReactor");
        this.classVersion = (IntProperty) ObjectFactory.create(90, this, "AcDbRasterImageDefReactor");
    }

    /**
     * Returns the ByteProperty's value, which this class reads as a String.
     */
    public final String getReactorHandle() {
        return this.reactorHandle.getValue();
    }

    public final int getClassVersion() {
        // Unboxing means a null stored value throws NullPointerException.
        return this.classVersion.getValue().intValue();
    }
}
