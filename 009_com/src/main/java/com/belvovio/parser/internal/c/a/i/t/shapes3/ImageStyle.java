/*
 * Keeps an image index and an image data array, and reads flag bits 14, 11 and 13 of a copied
 * shape as three separate booleans.
 */
package com.belvovio.parser.internal.c.a.i.t.shapes3;

import com.belvovio.parser.internal.c.a.i.t.util2.NetArray;

public class ImageStyle extends ShapeBase {

    private int imageIndex;
    private NetArray imageData;

    public ImageStyle(Shape2 shape2) {
        super(shape2);
    }

    /**
     * Each query tests a single bit. Flags 0x6800 make all three true, while 0x4000 makes only
     * this one true.
     */
    public final boolean isFlag14() {
        return hasFlag(14);
    }

    public final boolean isFlag11() {
        return hasFlag(11);
    }

    public final boolean isFlag13() {
        return hasFlag(13);
    }

    public final int getImageIndex() {
        return this.imageIndex;
    }

    public final void setImageIndex(int imageIndex) {
        this.imageIndex = imageIndex;
    }

    public final NetArray getImageData() {
        return this.imageData;
    }

    public final void setImageData(NetArray imageData) {
        this.imageData = imageData;
    }
}
