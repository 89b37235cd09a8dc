package com.belvovio.parser.internal.c.a.ms.core.System.Drawing.lockbits.pixel;

import com.belvovio.parser.internal.shaded.port.ms.System.Drawing.DrawingImage;
import com.belvovio.parser.internal.shaded.port.ms.System.Drawing.Imaging.LockBounds;
import com.belvovio.parser.internal.shaded.port.ms.core.System.Drawing.PixelColorConverter;
import com.belvovio.parser.internal.shaded.port.ms.core.System.Drawing.lockbits.LockInfo;

public class IndexedPixelUnlockerB extends Packed16Base {
    /**
     * Initializes a new instance of the {@link IndexedPixelUnlockerB} class.
     *
     * @param image the image
     * @param info the info
     * @param bounds the bounds
     */
    public IndexedPixelUnlockerB(DrawingImage image, LockInfo info, LockBounds bounds) {
        super(image, info, bounds);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected int mapColor(int color) {
        // Identical to IndexedPixelUnlocker except that samples go through indexedVariantToArgb.
        // The constructor and all writing behaviour come from Packed16Base.
        return PixelColorConverter.indexedVariantToArgb(color);
    }
}
