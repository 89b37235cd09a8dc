/*
 * Stores a layer index for a node copied from another Shape2 and reports whether bit 15, the sign
 * bit of the flags, is set.
 */
package com.belvovio.parser.internal.c.a.i.t.shapes3;

public class Layer extends ShapeBase {

    private int layerIndex;

    public Layer(Shape2 shape2) {
        super(shape2);
    }

    public final boolean isFlag15() {
        return hasFlag(15);
    }

    public final int getLayerIndex() {
        return this.layerIndex;
    }

    public final void setLayerIndex(int layerIndex) {
        this.layerIndex = layerIndex;
    }
}
