/*
 * Keeps an image's pixels in memory by making a CachedBitmap the image's codec. isCached only
 * tests the codec's type, and cacheData reuses savePixelData to build the cache without writing
 * any pixels. savePixelData works in one of two ways: it writes straight into an existing cache,
 * or it builds a new bitmap from the current rows, lays the given pixels over it and installs it
 * through replaceCache. replaceCache then calls onSizeChanged and onCacheUpdated. Palette changes
 * are pushed into the cache before the base class handles them.
 */
package com.belvovio.parser.internal.c.a.ms.core.System.Drawing.imagecodecs.core;

import com.belvovio.parser.internal.compat.net.ms.core.System.Drawing.imagecodecs.core.interfaces.ColorPalette;
import com.belvovio.parser.internal.compat.net.ms.core.System.Drawing.imagecodecs.core.interfaces.RasterCodec;
import com.belvovio.parser.internal.runtime.lang.TypeCast;

/**
 * Base class for raster images that can be cached in memory
 */
public abstract class CachedRasterImage extends BaseImageCodec {
    protected CachedRasterImage() {
        super();
    }

    protected CachedRasterImage(ColorPalette palette) {
        super(palette);
    }

    /**
     * Gets a value indicating whether the image is cached in memory
     */
    @Override
    public final boolean isCached() {
        return TypeCast.isOfType(getCodec(), com.belvovio.parser.internal.compat.net.ms.core.System.Drawing.imagecodecs.core.fileformats.internal.CachedBitmap.class);
    }

    /**
     * Caches the image data in memory
     */
    @Override
    public final void cacheData() {
        // With null data the whole-bounds test below fails, so a new cache is filled from the
        // current rows and nothing is written. If the image is already cached, the call does
        // nothing.
        savePixelData(Rectangle2.getEmpty().copy(), null);
    }

    protected abstract void onSizeChanged(int newWidth, int newHeight);

    protected void onCacheUpdated() {
    }

    @Override
    protected final void savePixelData(Rectangle2 rect, int[] pixelData) {
        if (!TypeCast.isOfType(getCodec(), com.belvovio.parser.internal.compat.net.ms.core.System.Drawing.imagecodecs.core.fileformats.internal.CachedBitmap.class)) {
            com.belvovio.parser.internal.compat.net.ms.core.System.Drawing.imagecodecs.core.fileformats.internal.CachedBitmap bitmapView = null;
            try {
                bitmapView = new com.belvovio.parser.internal.compat.net.ms.core.System.Drawing.imagecodecs.core.fileformats.internal.CachedBitmap(getWidth(), getHeight());
                bitmapView.setPalette(getPalette());
                // When the data covers exactly the image bounds, the old rows are not read and the
                // new bitmap takes its pixels from pixelData alone.
                if (Rectangle2.areEqual(rect, getBounds()) && pixelData != null) {
                    bitmapView.savePixels(rect.copy(), pixelData);
                } else {
                    // Otherwise every row of the current codec is first copied into the new bitmap
                    // through the adapter, and a partial write is laid over it afterwards.
                    PixelProcessorAdapter processor = new PixelProcessorAdapter(bitmapView);
                    readRows(getBounds().copy(), processor);
                    if (pixelData != null) {
                        bitmapView.savePixels(rect.copy(), pixelData);
                    }
                }
            } catch (RuntimeException e) {
                // The unfinished bitmap is disposed and the error rethrown before replaceCache, so
                // the image keeps its old codec.
                if (bitmapView != null) {
                    bitmapView.dispose();
                }
                throw e;
            }
            replaceCache(bitmapView);
        } else if (pixelData != null) {
            // When the image is already cached, the pixels go into the existing bitmap and no size
            // or cache callbacks fire.
            TypeCast.<com.belvovio.parser.internal.compat.net.ms.core.System.Drawing.imagecodecs.core.fileformats.internal.CachedBitmap>asType(getCodec(), com.belvovio.parser.internal.compat.net.ms.core.System.Drawing.imagecodecs.core.fileformats.internal.CachedBitmap.class).savePixels(rect.copy(), pixelData);
        }
    }

    @Override
    protected void onPaletteChanged(ColorPalette oldPal, ColorPalette newPal) {
        if (TypeCast.isOfType(getCodec(), com.belvovio.parser.internal.compat.net.ms.core.System.Drawing.imagecodecs.core.fileformats.internal.CachedBitmap.class)) {
            // Keeps the cached bitmap holding the same palette as the image.
            TypeCast.<com.belvovio.parser.internal.compat.net.ms.core.System.Drawing.imagecodecs.core.fileformats.internal.CachedBitmap>asType(getCodec(), com.belvovio.parser.internal.compat.net.ms.core.System.Drawing.imagecodecs.core.fileformats.internal.CachedBitmap.class).setPalette(newPal);
        }

        super.onPaletteChanged(oldPal, newPal);
    }

    /**
     * Sets the codec first, then reports the cache's size only when it is not null, and calls
     * onCacheUpdated in every case.
     */
    protected void replaceCache(com.belvovio.parser.internal.compat.net.ms.core.System.Drawing.imagecodecs.core.fileformats.internal.CachedBitmap newCache) {
        setCodec((RasterCodec) newCache);
        if (newCache != null) {
            onSizeChanged(newCache.getWidth(), newCache.getHeight());
        }
        onCacheUpdated();
    }
}
