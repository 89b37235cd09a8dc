/*
 * Holds a shape's replaceable anchor, which starts at (0, 0), and leaves computing the extent to
 * subclasses.
 */
package com.belvovio.parser.internal.wordart.shapes;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentNullException;

abstract class ShapeBase {
    private AnchorPoint anchor = new AnchorPoint(0.0D, 0.0D);

    public final AnchorPoint getAnchor() {
        return this.anchor;
    }

    /**
     * Null is refused with ArgumentNullException, so getAnchor never returns null.
     */
    public final void setAnchor(AnchorPoint value) {
        if (null == value) {
            throw new ArgumentNullException();
        }
        this.anchor = value;
    }

    public abstract Extent getExtent();

    protected ShapeBase() {}

    protected static double getDefaultValue() {
        return 127.0D;
    }
}
