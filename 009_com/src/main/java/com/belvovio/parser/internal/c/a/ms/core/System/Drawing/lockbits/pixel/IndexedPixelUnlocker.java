package com.belvovio.parser.internal.c.a.ms.core.System.Drawing.lockbits.pixel;

import com.belvovio.parser.internal.shaded.port.ms.System.Drawing.DrawingImage;
import com.belvovio.parser.internal.shaded.port.ms.System.Drawing.Imaging.LockBounds;
import com.belvovio.parser.internal.shaded.port.ms.core.System.Drawing.PixelColorConverter;
import com.belvovio.parser.internal.shaded.port.ms.core.System.Drawing.lockbits.LockInfo;

public class IndexedPixelUnlocker extends Packed16Base {
    /**
     * Initializes a new instance of the {@link IndexedPixelUnlocker} class.
     *
     * @param image the image
     * @param info the info
     * @param bounds the bounds
     */
    public IndexedPixelUnlocker(DrawingImage image, LockInfo info, LockBounds bounds) {
        super(image, info, bounds);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected int mapColor(int color) {
        // The sample is passed unchanged to indexedToArgb. The sibling unlockers on Packed16Base
        // differ from this one only in which PixelColorConverter method they call.
        return PixelColorConverter.indexedToArgb(color);
    }
}
