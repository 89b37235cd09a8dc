/*
 * Flip parameter with type code 37 that builds on AbstractBlockParameter: after the base creates
 * its properties keyed 280 and 281, this creates five byte properties keyed 305 to 309 and one int
 * property keyed 96, all under "AcDbBlockFlipParameter".
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.blockelements;

import com.belvovio.parser.internal.lib.core.pd.internal.imaging.internal.properties.ByteProperty;
import com.belvovio.parser.internal.lib.core.pd.internal.imaging.internal.properties.IntProperty;
import com.belvovio.parser.internal.lib.core.pd.internal.imaging.internal.properties.ObjectFactory;

public class BlockFlipParameters extends AbstractBlockParameter {
    private ByteProperty flipParameter;
    private ByteProperty flipXParameter;
    private ByteProperty flipYParameter;
    private ByteProperty flipAngleParameter;
    private ByteProperty flipDistanceParameter;
    private IntProperty flipExpression;

    public BlockFlipParameters() {
        setTypeCode(37);
        // Each cast expects the factory to return the matching property type for the key; a
        // mismatch throws ClassCastException and the object is never built.
        this.flipParameter = (ByteProperty) ObjectFactory.create(305, this, "AcDbBlockFlipParameter");
        this.flipXParameter = (ByteProperty) ObjectFactory.create(306, this, "AcDbBlockFlipParameter");
        this.flipYParameter = (ByteProperty) ObjectFactory.create(307, this, "AcDbBlockFlipParameter");
        this.flipAngleParameter = (ByteProperty) ObjectFactory.create(308, this, "AcDbBlockFlipParameter");
        this.flipDistanceParameter = (ByteProperty) ObjectFactory.create(309, this, "AcDbBlockFlipParameter");
        // Key 96 is the only one here outside 305 to 309 and the only int property, created after
        // all five byte properties.
        this.flipExpression = (IntProperty) ObjectFactory.create(96, this, "AcDbBlockFlipParameter");
    }

    /**
     * Getters hand out the stored property objects, not new ones.
     */
    public final IntProperty getFlipExpression() {
        return this.flipExpression;
    }

    public final ByteProperty getFlipDistanceParameter() {
        return this.flipDistanceParameter;
    }

    public final ByteProperty getFlipAngleParameter() {
        return this.flipAngleParameter;
    }

    public final ByteProperty getFlipYParameter() {
        return this.flipYParameter;
    }

    public final ByteProperty getFlipXParameter() {
        return this.flipXParameter;
    }

    public final ByteProperty getFlipParameter() {
        return this.flipParameter;
    }
}
