/*
 * Image effect that hardens alpha: after applyEffect, each pixel with alpha above zero is fully
 * opaque and zero-alpha pixels stay transparent. The shape argument is ignored, and the bitmap is
 * changed in place and then returned. Effective data is the DefaultEndStyle singleton, and the
 * class declares no fields of its own.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.internal.helpers.TypeHelper;

public class EndChunk extends ImageEffect implements IEndChunk, Visitable {
    /**
     * Package-private, so instances are created only within this package; the document goes
     * straight to ImageEffect.
     */
    EndChunk(ChartDocument document) {
        super(document);
    }

    /**
     * Returns one shared instance for every EndChunk rather than a per-object style.
     */
    public final EndStyle getEndStyle() {
        return DefaultEndStyle.INSTANCE;
    }

    // Pixels take four bytes with alpha last; any pixel that is not fully transparent becomes fully opaque.
    static Bitmap applyAlpha(Bitmap bitmap) {
        // Steps four bytes per pixel, so the length must be a multiple of four or index i + 3 runs
        // past the end. Masking with 0xff reads alpha as 0 to 255, so a stored byte of -128 counts
        // as 128 and is raised to 255.
        for (int i = 0; i < bitmap.getPixels().length; i += 4) {
            if ((bitmap.getPixels()[i + 3] & 0xff) > 0)
                bitmap.getPixels()[i + 3] = (byte) 0xFF;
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
        // No fields are compared, so any two EndChunk objects are equal once tryCast gives a
        // non-null result, and a null result gives false.
        EndChunk other = (EndChunk) TypeHelper.tryCast(obj, EndChunk.class);
        if (other == null)
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    /**
     * Reports the shared end style, the same object that getEndStyle returns.
     */
    @Override
    public EffectiveData getEffectiveData() {
        return this.getEndStyle();
    }
}
