/*
 * Holds the state shared by leaf shapes: width, a position, a name, a visibility flag, a label and
 * an optional owning canvas. Each subclass supplies measure() to turn that state into a bounding
 * rectangle. Attaching is tracked through setCanvas, which keeps the attached flag in step with
 * whether a canvas is set.
 */
package com.belvovio.parser.internal.c.a.i.t.element;

import com.belvovio.parser.internal.bitmap.FloatPoint;
import com.belvovio.parser.internal.bitmap.Rectangle3;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.runtime.Attribute2;

@Attribute2
// ----------------------------------------------------------------------
/**
 * <p>A base class for some leaf nodes.</p>
 */
public abstract class Shape2
        extends BaseNode {
    public float getWidth() {
        return this.width;
    }

    public void setWidth(float value) {
        this.width = value;
    }

    private float width;

    /**
     * <p>A position in the composition space.</p>
     */
    public FloatPoint getPosition() {
        return this.position;
    }

    /**
     * Copies the argument's coordinates into the position object this shape already holds, so the
     * point returned by getPosition stays the same instance.
     */
    public void copyPositionTo(FloatPoint value) {
        value.copyTo(this.position);
    }

    /**
     * Each shape starts at its own copy of the origin, so moving one shape's point in place never
     * moves another's.
     */
    private FloatPoint position = FloatPoint.ORIGIN.copy();

    /**
     * <p>Measures size of this shape.</p>
     *
     * @return Bounding rectangle of this shape
     */
    public abstract Rectangle3 measure();

    public String getName4() {
        return this.name2;
    }

    public void setName(String value) {
        this.name2 = value;
    }

    private String name2;

    public boolean getVisible() {
        return this.visible2;
    }

    public void setVisible(boolean value) {
        this.visible2 = value;
    }

    /**
     * Shapes start visible unless setVisible(false) is called.
     */
    private boolean visible2 = true;

    public boolean getAttached() {
        return this.attached;
    }

    private boolean attached = false;

    public String getLabel() {
        return this.label;
    }

    public void setLabel(String value) {
        this.label = value;
    }

    /**
     * Defaults to the helper's empty string rather than null.
     */
    private String label = StringHelper.empty;

    public Canvas getCanvas() {
        return this.canvas;
    }

    public void setCanvas(Canvas value) {
        this.canvas = value;
        // The attached flag has no setter of its own; it becomes true only while a non-null canvas
        // is set and false again when null is passed.
        this.attached = this.canvas != null;
    }

    private Canvas canvas = null;

    protected Shape2() {
    }
}
