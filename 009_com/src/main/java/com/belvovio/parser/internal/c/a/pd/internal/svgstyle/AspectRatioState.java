/*
 * Holds an aspect alignment, a clip flag, an index pair, coordinates and scale and offset values
 * in public fields that callers read and set directly.
 */
package com.belvovio.parser.internal.c.a.pd.internal.svgstyle;

import com.belvovio.parser.internal.core.lib.pd.internal.drawing.AspectAlignment;

class AspectRatioState {

    public AspectAlignment aspectAlign;
    public boolean clipEnabled;
    public int minIndex;
    public int maxIndex;
    public float[] coordinates;
    public float minValue;
    public float scaleX;
    public float offsetX;
    public float scaleY;
    public float scaleZ;

    /**
     * Defaults are clipping on, both indices and minValue at -1, an empty coordinate array, every
     * scale at 1 and the offset at 0.
     */
    AspectRatioState() {
        this.aspectAlign = AspectAlignment.DEFAULT;
        this.clipEnabled = true;
        this.minIndex = -1;
        this.maxIndex = -1;
        this.coordinates = new float[0];
        this.minValue = -1.0F;
        this.scaleX = 1.0F;
        this.offsetX = 0.0F;
        this.scaleY = 1.0F;
        this.scaleZ = 1.0F;
    }
}
