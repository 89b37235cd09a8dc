/*
 * Container node for a page, holding a size in points and a rotation, and reporting pixel
 * dimensions through UnitConverter. accept wraps the inherited traversal between visitor.leaveD
 * and visitor.visitD, and still calls visitD when a GeometryArgumentException escapes.
 */
package com.belvovio.parser.internal.c.a.i.t.element;

import com.belvovio.parser.internal.bitmap.Bounds;
import com.belvovio.parser.internal.io.UnitConverter;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.runtime.Attribute2;

@Attribute2
public class PageSize extends Container2 {
    private Bounds size = Bounds.EMPTY.copy();

    private int rotation = 0;

    private boolean flagged = false;

    /**
     * Rotation defaults to 0 when only width and height are given.
     */
    public PageSize(float width, float height) {
        this(new Bounds(width, height), 0);
    }

    public PageSize(Bounds size, int rotation) {
        size.copyTo(this.size);
        this.rotation = rotation;
    }

    public Bounds getSize() {
        return this.size;
    }

    public void setSize(Bounds value) {
        value.copyTo(this.size);
    }

    public float getWidth() {
        return this.size.getWidth();
    }

    public float getHeight() {
        return this.size.getHeight();
    }

    public int getWidthPixels() {
        return UnitConverter.pointsToPixelsInt(getWidth());
    }

    public int getHeightPixels() {
        return UnitConverter.pointsToPixelsInt(getHeight());
    }

    public int getRotation() {
        return this.rotation;
    }

    /**
     * Invisible pages skip both visitor calls and the inherited traversal. On a
     * GeometryArgumentException, visitD still runs before the exception is rethrown; any other
     * exception propagates without visitD.
     */
    @Override
    public void accept(Visitor visitor) {
        if (isVisible()) {
            visitor.leaveD(this);
            try {
                super.accept(visitor);
            } catch (GeometryArgumentException exc) {
                visitor.visitD(this);
                throw exc;
            }
            visitor.visitD(this);
        }
    }

    @Override
    public String toString() {
        return StringHelper.formatWithArgs("ApsPage Size = \"{0}\"", new Object[] { this.size });
    }
}
