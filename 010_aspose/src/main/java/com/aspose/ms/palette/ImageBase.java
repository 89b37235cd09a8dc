/*
 * Keeps an optional in-memory PixelBuffer copy of the image and routes region writes, region
 * copies and rotate-flips through it. storeRegion builds the copy on the first write, and
 * ensureCache forces that build. rotateFlip renders the image into a direction-specific
 * RasterBuffer and builds a new copy from it. Every swap goes through replaceCache, which also
 * notifies subclasses.
 */
package com.aspose.ms.palette;

import com.aspose.ms.graphics.raster.formats.memory.PixelBuffer;

public abstract class ImageBase extends RasterImage {
    /**
     * Static, so one value is shared by every instance in the JVM.
     */
    static int defaultValue;
    private static int lastValue;
    /**
     * Null until a buffer is installed through replaceCache.
     */
    private PixelBuffer pixelCache = null;

    protected ImageBase() {
    }

    protected ImageBase(Palette palette) {
        super(palette);
    }

    public static int getDefaultValue() {
        return defaultValue;
    }

    public static void setDefaultValue(int defaultValue) {
        ImageBase.defaultValue = defaultValue;
    }

    public static int getLastValue() {
        return lastValue;
    }

    public static void setLastValue(int lastValue) {
        ImageBase.lastValue = lastValue;
    }

    @Override
    public final boolean hasPixelCache() {
        return pixelCache != null;
    }

    @Override
    public final void ensureCache() {
        // An empty rectangle with null pixels makes storeRegion build the full copy if none exists
        // and write nothing more. If a copy already exists, nothing happens.
        storeRegion(Rectangle2.getEmpty().copy(), null);
    }

    @Override
    public final void fill(int value, int x, int y) {
        ImageResizer.resampleInto(this, value, x, y);
    }

    @Override
    public final void rotateFlip(int rotateFlipType) {
        // Codes 0 and 14 change nothing, and codes outside 0 to 15 throw IllegalArgumentException.
        if (rotateFlipType == 14 || rotateFlipType == 0) {
            return;
        }

        RasterBuffer t = null;
        try {
            // Codes pair up; for example, 1 and 15 both give Rotate90Transform. Some cases pass
            // height then width to the (height, width) constructors and others pass them the other
            // way round. The new cache is sized from the transform, so that order sets the shape
            // of the result.
            switch (rotateFlipType) {
                case 1:
                case 15:
                    t = new Rotate90Transform(getHeight(), getWidth());
                    break;
                case 2:
                case 12:
                    t = new Rotate270FlipTransform(getWidth(), getHeight());
                    break;
                case 3:
                case 13:
                    t = new Rotate270Transform(getHeight(), getWidth());
                    break;
                case 4:
                case 10:
                    t = new Rotate90FlipTransform(getWidth(), getHeight());
                    break;
                case 5:
                case 11:
                    t = new TransposeRotate(getHeight(), getWidth());
                    break;
                case 6:
                case 8:
                    t = new Rotate180FlipTransform(getWidth(), getHeight());
                    break;
                case 7:
                case 9:
                    t = new AntiTransposeRotate(getHeight(), getWidth());
                    break;
                default:
                    throw new IllegalArgumentException("Unsupported rotate flip operation.");
            }

            Rectangle2 rect = getBounds().copy();
            renderRegion(rect, t);
            rotateFlipInto(t.getWidth(), t.getHeight(), t);
        } finally {
            // Runs after rotateFlipInto has copied the pixels out, and also on failure.
            if (t != null) {
                t.dispose();
            }
        }
    }

    /**
     * Replaces the cache with a new buffer that holds only rect's pixels, placed at (0,0). For
     * example, a 10x5 rect at (20,30) yields a 10x5 cache.
     */
    @Override
    public void clearRegion(Rectangle2 rect) {
        checkState();
        PixelBuffer pb = null;
        try {
            pb = new PixelBuffer(rect.getWidth(), rect.getHeight());
            pb.setPalette(getPalette());
            int[] pixels = readPixels(rect.copy());
            Rectangle2 dest = new Rectangle2(Point2.getEmpty().copy(), rect.getSize());
            pb.writePixels(dest, pixels);
        } catch (RuntimeException e) {
            if (pb != null) {
                pb.dispose();
            }
            throw new IllegalArgumentException("Can't clone cache image.", e);
        }
        replaceCache(pb);
    }

    Quantizer createView(int height, int width) {
        return new PixelTile(this, height, width);
    }

    protected abstract void onCacheUpdated(int width, int height);

    protected void onCacheReleased() {
    }

    @Override
    protected final void storeRegion(Rectangle2 rect, int[] pixels) {
        if (pixelCache == null) {
            PixelBuffer newPixelBuffer = null;
            try {
                newPixelBuffer = new PixelBuffer(getWidth(), getHeight());
                newPixelBuffer.setPalette(getPalette());
                // A whole-image write fills the new buffer directly. Otherwise the current image
                // is streamed in first, so pixels outside rect keep their values.
                if (Rectangle2.areEqual(rect, getBounds()) && pixels != null) {
                    newPixelBuffer.writePixels(rect.copy(), pixels);
                } else {
                    PixelWriter writer = new PixelWriter(newPixelBuffer);
                    streamRegion(getBounds().copy(), writer);
                    if (pixels != null) {
                        newPixelBuffer.writePixels(rect.copy(), pixels);
                    }
                }
            } catch (RuntimeException ex) {
                if (newPixelBuffer != null) {
                    newPixelBuffer.dispose();
                }
                throw ex;
            }
            replaceCache(newPixelBuffer);
        } else {
            if (pixels != null) {
                pixelCache.writePixels(rect.copy(), pixels);
            }
        }
    }

    @Override
    protected void onSourceChanged(Palette oldPalette, Palette newPalette) {
        if (pixelCache != null) {
            pixelCache.setPalette(newPalette);
        }

        super.onSourceChanged(oldPalette, newPalette);
    }

    /**
     * Calls setCache, then sets the field, then calls onCacheUpdated with the new size unless the
     * buffer is null, and finally calls onCacheReleased on every call.
     */
    protected void replaceCache(PixelBuffer newPixelCache) {
        setCache(newPixelCache);
        pixelCache = newPixelCache;
        if (newPixelCache != null) {
            onCacheUpdated(newPixelCache.getWidth(), newPixelCache.getHeight());
        }
        onCacheReleased();
    }

    /**
     * Copies t into a fresh width x height buffer over its full rectangle. On failure that buffer
     * is disposed and the old cache stays installed.
     */
    private void rotateFlipInto(int width, int height, RasterBuffer t) {
        PixelBuffer oldBuffer = pixelCache;
        PixelBuffer pixelBuffer = new PixelBuffer(width, height);
        try {
            pixelBuffer.setPalette(getPalette());
            PixelWriter2 w = new PixelWriter2(t, pixelBuffer);
            PixelRegionRunner.run(new Rectangle2(0, 0, width, height), w);
        } catch (RuntimeException ex) {
            pixelBuffer.dispose();
            throw ex;
        }
        replaceCache(pixelBuffer);
    }
}
