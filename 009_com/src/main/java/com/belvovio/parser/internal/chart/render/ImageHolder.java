/*
 * Carries a single image-data value through a plain getter and setter, with no logic of its own.
 */
package com.belvovio.parser.internal.chart.render;

class ImageHolder extends FormatBase2
{
    public com.belvovio.parser.internal.c.a.s.internal.drawing.ExtensionBase getImageData()
    {
        return imageData;
    }

    public void setImageData(com.belvovio.parser.internal.c.a.s.internal.drawing.ExtensionBase value)
    {
        imageData = value;
    }

    private com.belvovio.parser.internal.c.a.s.internal.drawing.ExtensionBase imageData;
}
