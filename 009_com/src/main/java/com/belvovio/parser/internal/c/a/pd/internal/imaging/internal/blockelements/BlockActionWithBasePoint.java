/*
 * Holds five properties of a block list element, each made by ObjectFactory from a numeric code,
 * this instance as owner and the name AcDbBlockActionWithBasePt. The getters return the stored
 * property objects themselves, so callers read and change them in place.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.blockelements;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.properties.ByteProperty;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.properties.IntProperty;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.properties.ObjectFactory;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.properties.ShortProperty;

public class BlockActionWithBasePoint extends com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.blockelements.AbstractBlockList {
    /**
     * Field initializers run after the AbstractBlockList constructor and in declaration order, so
     * moving these fields reorders the factory calls. Each cast throws ClassCastException if the
     * factory returns another type for its code.
     */
    private IntProperty basePointX = (IntProperty)ObjectFactory.create(92, this, "AcDbBlockActionWithBasePt");
    private ByteProperty basePointFlag = (ByteProperty)ObjectFactory.create(301, this, "AcDbBlockActionWithBasePt");
    private IntProperty basePointY = (IntProperty)ObjectFactory.create(93, this, "AcDbBlockActionWithBasePt");
    private ByteProperty basePointText = (ByteProperty)ObjectFactory.create(302, this, "AcDbBlockActionWithBasePt");
    private ShortProperty basePointType = (ShortProperty)ObjectFactory.create(280, this, "AcDbBlockActionWithBasePt");

    public final IntProperty getBasePointX() {
        return this.basePointX;
    }

    public final ByteProperty getBasePointFlag() {
        return this.basePointFlag;
    }

    public final IntProperty getBasePointY() {
        return this.basePointY;
    }

    public final ByteProperty getBasePointText() {
        return this.basePointText;
    }

    public final ShortProperty getBasePointType() {
        return this.basePointType;
    }
}
