package com.belvovio.parser.internal.c.a.ms.core.System.Drawing.lockbits.pixel;

import com.belvovio.parser.internal.shaded.port.ms.System.Drawing.DrawingImage;
import com.belvovio.parser.internal.shaded.port.ms.System.Drawing.Imaging.LockBounds;
import com.belvovio.parser.internal.shaded.port.ms.core.System.Drawing.PixelColorConverter;
import com.belvovio.parser.internal.shaded.port.ms.core.System.Drawing.lockbits.LockInfo;

public class IndexedPixelUnlockerAlt extends Packed16Base {
    /**
     * Initializes a new instance of the {@link IndexedPixelUnlockerAlt} class.
     *
     * @param image the image
     * @param info the info
     * @param bounds the bounds
     */
    public IndexedPixelUnlockerAlt(DrawingImage image, LockInfo info, LockBounds bounds) {
        super(image, info, bounds);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected int mapColor(int color) {
        // Only the converter differs from IndexedPixelUnlocker: the same sample goes through
        // indexedAltToArgb, so the copy behaviour inherited from Packed16Base is unchanged.
        return PixelColorConverter.indexedAltToArgb(color);
    }
}
