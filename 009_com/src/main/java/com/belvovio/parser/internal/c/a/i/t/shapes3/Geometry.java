/*
 * Holds a type code, a width, a height and a GeometryPath for a node copied from another Shape2,
 * and exposes flag bit 0 as a boolean. Width and height accept any int, including negatives. The
 * path stays null until set.
 */
package com.belvovio.parser.internal.c.a.i.t.shapes3;

import com.belvovio.parser.internal.c.a.i.t.objects.GeometryPath;

public class Geometry extends PatternNode {

    private int type;
    private int width;
    private int height;
    private GeometryPath geometryPath;

    public Geometry(Shape2 shape2) {
        super(shape2);
    }

    /**
     * Tests the lowest bit, so any odd flags value returns true.
     */
    public final boolean isFlag0() {
        return hasFlag(0);
    }

    public final void setType(int value) {
        this.type = value;
    }

    public final int getWidth() {
        return this.width;
    }

    public final void setWidth(int value) {
        this.width = value;
    }

    public final int getHeight() {
        return this.height;
    }

    public final void setHeight(int value) {
        this.height = value;
    }

    public final GeometryPath getGeometryPath() {
        return this.geometryPath;
    }

    public final void setGeometryPath(GeometryPath value) {
        this.geometryPath = value;
    }
}
