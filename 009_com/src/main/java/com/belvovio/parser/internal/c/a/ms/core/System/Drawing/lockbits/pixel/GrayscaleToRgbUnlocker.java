/*
 * A Packed16Base subclass that changes only the color mapping, and that mapping always throws
 * UnsupportedOperationException.
 */
package com.belvovio.parser.internal.c.a.ms.core.System.Drawing.lockbits.pixel;

import com.belvovio.parser.internal.shaded.port.ms.System.Drawing.DrawingImage;
import com.belvovio.parser.internal.shaded.port.ms.System.Drawing.Imaging.LockBounds;
import com.belvovio.parser.internal.shaded.port.ms.core.System.Drawing.lockbits.LockInfo;

public class GrayscaleToRgbUnlocker extends Packed16Base {
    public GrayscaleToRgbUnlocker(DrawingImage image, LockInfo info, LockBounds bounds) {
        super(image, info, bounds);
    }

    /**
     * Every color value, zero included, ends in the exception, and nothing is returned.
     */
    @Override
    protected int mapColor(int color) {
        throw new UnsupportedOperationException("Operation converting Grayscale to RGB is not supported");
    }
}
