/*
 * Mutable holder for a raster layout: pixel format, palette, color space, bits per pixel, pixel
 * offset, row stride in bytes and a brush collection. Only the pixel format setter checks its
 * input; the other setters accept any value, including null or zero.
 */
package com.belvovio.parser.internal.graphics;

import com.belvovio.parser.internal.graphics.core.Exceptions.ArgumentNullException2;

/**
 * Represrent image raster data settings including pixel format, color palette, color space converter, and etc.
 * 
 */
public class RawDataSettings {
    private IBrushCollection rasterData;
    private int bitsPerPixel;
    private ColorPalette palette;
    private PixelConverter colorSpace;
    private int pixelOffset;
    /**
     * Bytes per full row. RasterImage2 uses it directly when a requested rectangle spans the
     * image's full width.
     */
    private int rowBytes;

    /**
     * Gets pixel format.
     * @return The pixel format.
     */
    public PixelFormat getPixelFormat() {
        // A new instance has no pixel format, so this returns null until setPixelFormat is called.
        return this.pixelFormat;
    }

    /**
     * Sets pixel format.
     * @param value A pixel format.
     */
    public void setPixelFormat(PixelFormat value) {
        if (value == null) {
            throw new ArgumentNullException2("value");
        }

        this.pixelFormat = value;
    }

    public IBrushCollection getRasterData() {
        return this.rasterData;
    }

    public void setRasterData(IBrushCollection value) {
        this.rasterData = value;
    }

    public int getBitsPerPixel() {
        return this.bitsPerPixel;
    }

    public void setBitsPerPixel(int value) {
        this.bitsPerPixel = value;
    }

    public ColorPalette getPalette() {
        return this.palette;
    }

    public void setPalette(ColorPalette value) {
        this.palette = value;
    }

    public PixelConverter getColorSpace() {
        return this.colorSpace;
    }

    public void setColorSpace(PixelConverter value) {
        this.colorSpace = value;
    }

    public int getPixelOffset() {
        return this.pixelOffset;
    }

    public void setPixelOffset(int value) {
        this.pixelOffset = value;
    }

    public int getRowBytes() {
        return this.rowBytes;
    }

    public void setRowBytes(int value) {
        this.rowBytes = value;
    }

    private PixelFormat pixelFormat;
}
