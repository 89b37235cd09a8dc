/*
 * Paints a decoded bitmap into a raster image and, for each draw, also copies the pixels into the
 * shared render cache. It then hands the clip to partial processing, passing this painter along.
 * The inherited accept method writes the stored pixels back into the target.
 */
package com.belvovio.parser.internal.imaging.pixels;

import com.belvovio.parser.internal.graphics.RasterImage2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.bitmap.Bitmap;
import com.belvovio.parser.internal.core.graphics.imaging.tools.pixeldata.BitmapPixels;

public class CachedPainter extends RegionPainter {
    public CachedPainter(RasterImage2 target) {
        super(target);
    }

    @Override
    public void drawPixels(Rectangle2 clip, Bitmap bmp, final int[] pixels) {
        // The clip bounds and pixel array are stored before anything else, because accept reads
        // both and needs them in place before processing starts.
        captureBounds(clip);
        setPixels(pixels);

        BitmapPixels.read(bmp, pixels);

        // The hash is built the same way RenderCache.getOrCreate checks it, so the lookup matches
        // this target.
        int lockHash = target.hashCode() ^ RenderCache.lockToken.hashCode();
        RenderCache.getOrCreate(target, lockHash).writeIntBuffer(clip, pixels);

        PartialProcessing.processAll(
                clip,
                CachedPainter.this,
                target);
    }
}
