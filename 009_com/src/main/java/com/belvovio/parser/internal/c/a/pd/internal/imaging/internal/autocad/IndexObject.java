/*
 * Models an index object of type 71 holding one double property, code 40, created by ObjectFactory
 * under AcDbIndex and read back through getValue.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.autocad;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.properties.DoubleProperty;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.properties.ObjectFactory;

public class IndexObject extends DxfObject {
    private final DoubleProperty valueHolder;

    public IndexObject() {
        this.setObjectType(71);
        this.valueHolder = (DoubleProperty) ObjectFactory.create(40, this, "AcDbIndex");
    }

    public final double getValue() {
        // Unboxes the stored value, so a null value throws NullPointerException.
        return this.valueHolder.getValue().doubleValue();
    }
}
