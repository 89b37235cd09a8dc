/*
 * Holds an int pixel array with its width and height as three separate fields; nothing here checks
 * that the array length equals width times height.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.effects;

import com.belvovio.parser.internal.arrays.ms.System.DeepCloneable;

/**
 * Setters store the array reference as given, without copying.
 */
public class PixelBuffer implements DeepCloneable {
    private int[] pixels;
    private int width;
    private int height;

    public int[] getPixels() {
        return pixels;
    }

    public void setPixels(int[] value) {
        pixels = value;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int value) {
        width = value;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int value) {
        height = value;
    }

    @Override
    public Object deepClone() {
        PixelBuffer pixelBuffer = new PixelBuffer();
        pixelBuffer.width = width;
        pixelBuffer.height = height;
        // The array is copied only here, so the clone's pixels change independently; pixels must
        // be set first, since cloning a null array throws.
        pixelBuffer.pixels = pixels.clone();
        return pixelBuffer;
    }
}
