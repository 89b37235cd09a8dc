/*
 * Holds the settings that describe a raw pixel buffer: pixel format, stride in bytes per full row,
 * padding, layout, palette, colour map and colour depth. The codecs fill it, and createRawBuffer
 * reads from it. Every field has a plain setter except the pixel format, which rejects null.
 */
package com.belvovio.parser.internal.c.a.ms.core.System.Drawing.imagecodecs.core;

import com.belvovio.parser.exceptions.System.ArgumentNullException;
import com.belvovio.parser.internal.compat.port.ms.core.System.Drawing.imagecodecs.core.interfaces.ColorMap;
import com.belvovio.parser.internal.compat.port.ms.core.System.Drawing.imagecodecs.core.interfaces.ColorPalette;
import com.belvovio.parser.internal.compat.port.ms.core.System.Drawing.imagecodecs.core.interfaces.Palette4;

public class RawDataSettings {
    private ColorPalette layout;
    private int padding;
    private Palette4 palette;
    private ColorMap colorMap;
    private int colorDepth;
    private int stride;
    private PixelFormat pixelFormat;

    public PixelFormat getPixelFormat() {
        return this.pixelFormat;
    }

    /**
     * The field starts as null until this is called. createRawBuffer reads the bits per pixel for
     * partial-width areas, so the format must be set before that.
     */
    public void setPixelFormat(PixelFormat pixelFormat) {
        if (pixelFormat == null) {
            throw new ArgumentNullException("value");
        } else {
            this.pixelFormat = pixelFormat;
        }
    }

    public ColorPalette getLayout() {
        return this.layout;
    }

    public void setLayout(ColorPalette layout) {
        this.layout = layout;
    }

    public int getPadding() {
        return this.padding;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }

    public void setPalette(Palette4 palette) {
        this.palette = palette;
    }

    public ColorMap getColorMap() {
        return this.colorMap;
    }

    public void setColorMap(ColorMap colorMap) {
        this.colorMap = colorMap;
    }

    public int getColorDepth() {
        return this.colorDepth;
    }

    public void setColorDepth(int colorDepth) {
        this.colorDepth = colorDepth;
    }

    public int getStride() {
        return this.stride;
    }

    /**
     * Not checked. createRawBuffer uses it as the byte length of each row whenever an area covers
     * the full image width.
     */
    public void setStride(int stride) {
        this.stride = stride;
    }
}
