/*
 * Image effect that keeps only fully opaque pixels: after applyEffect, any pixel whose alpha is
 * below 255 has alpha 0. The shape argument is ignored, and the bitmap is changed in place and
 * then returned. Effective data is the DefaultPixelStyle singleton, and the class declares no
 * fields of its own.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.internal.helpers.TypeHelper;

public class PixelSizeChunk extends ImageEffect implements IPixelSizeChunk, Visitable {
    /**
     * Package-private, so instances are created only within this package; the document goes
     * straight to ImageEffect.
     */
    PixelSizeChunk(ChartDocument document) {
        super(document);
    }

    /**
     * Returns one shared instance for every PixelSizeChunk rather than a per-object style.
     */
    public final PixelStyle getPixelStyle() {
        return DefaultPixelStyle.INSTANCE;
    }

    // Pixels take four bytes with alpha last; any pixel that is not fully opaque becomes fully transparent.
    static Bitmap applyAlpha(Bitmap bitmap) {
        // Steps four bytes per pixel, so the length must be a multiple of four or index i + 3 runs
        // past the end. Masking makes a stored -1 read as 255, which is kept, while an alpha of
        // 254 drops to 0.
        for (int i = 0; i < bitmap.getPixels().length; i += 4) {
            if ((bitmap.getPixels()[i + 3] & 0xff) < 0xFF)
                bitmap.getPixels()[i + 3] = 0;
        }
        return bitmap;
    }

    /**
     * Delegates to applyAlpha without using shape; the caller's pixel array is edited directly.
     */
    @Override
    Bitmap applyEffect(Bitmap bitmap, Shape3 shape) {
        return applyAlpha(bitmap);
    }

    @Override
    public boolean equals(Object obj) {
        // No fields are compared, so any two PixelSizeChunk objects are equal once tryCast gives a
        // non-null result, and a null result gives false.
        PixelSizeChunk other = (PixelSizeChunk) TypeHelper.tryCast(obj, PixelSizeChunk.class);
        if (other == null)
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    /**
     * Reports the shared pixel style, the same object that getPixelStyle returns.
     */
    @Override
    public EffectiveData getEffectiveData() {
        return this.getPixelStyle();
    }
}
