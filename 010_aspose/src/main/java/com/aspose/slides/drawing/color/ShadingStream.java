/*
 * Holds image bytes, an alpha value, color stops and a rectangle for a shading. Construction also
 * sets a new Matrix as the transform and a style code. The byte array and the stops array are
 * stored and returned by reference, not copied.
 */
package com.aspose.slides.drawing.color;

import com.aspose.slides.internal.system.drawing.RectangleF;

public class ShadingStream extends TypeB {
    private byte[] imageData;
    /**
     * Starts at -Float.MAX_VALUE, the lowest finite float, until setAlpha is called.
     */
    private float alpha = -3.40282347e38f;
    private Color2[] stops;
    private RectangleF wrapMode = RectangleF.Empty.copy();

    public ShadingStream(byte[] original) { this(original, 0); }

    public ShadingStream(byte[] original, int style) {
        super(2);
        setImageData(original);
        setTransform(new Matrix());
        setStyle(style);
    }

    public byte[] getImageData() { return imageData; }

    public void setImageData(byte[] value) { imageData = value; }

    public float getAlpha() { return alpha; }

    public void setAlpha(float value) { alpha = value; }

    public Color2[] getStops() { return stops; }

    public void setStops(Color2[] value) { stops = value; }

    public RectangleF getWrapMode() { return wrapMode; }

    public void setWrapMode(RectangleF value) { value.copyTo(wrapMode); }
}
