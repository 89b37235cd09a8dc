package com.belvovio.parser.internal.c.a.pd.internal.drawing2;

import com.belvovio.parser.internal.shaded.vendor.pd.internal.geometry.SizedElement;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.imaging.internal.system.MathHelper;

/**
 * Base (system default DPI) image class.
 */
public abstract class DpiScaledImage extends ImageDocument implements SizedElement {
    /**
     * Gets the horizontal size of the image.
     *
     * @return The horizontal size of the image.
     */
    @Override
    public float getPreciseWidth() {
        // This getter and getWidth are defined in terms of each other, so a subclass overrides at
        // least one of the pair.
        return getWidth();
    }

    /**
     * Gets the vertical size of the image.
     *
     * @return The vertical size of the image.
     */
    @Override
    public float getPreciseHeight() {
        return getHeight();
    }

    /**
     * Gets the width of the image in pixels at 96 DPI.
     *
     * @return The width of the image in pixels.
     */
    @Override
    public int getWidth() {
        // Precise size is scaled by 96 and rounded; a precise width of 2.5 gives 240 pixels.
        return ImageHelper.toInt(MathHelper.round(getPreciseWidth() * 96));
    }

    /**
     * Gets the height of the image in pixels at 96 DPI.
     *
     * @return The height of the image in pixels.
     */
    @Override
    public int getHeight() {
        return ImageHelper.toInt(MathHelper.round(getPreciseHeight() * 96));
    }
}
