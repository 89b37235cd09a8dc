/*
 * Keeps an image source's pixels in one BufferedColorImage that is built on first use. The first
 * cacheRegion or cacheData call creates the image at the source's size and palette. It fills the
 * image either straight from the caller's pixels or by loading the full bounds through a
 * ProcessorAdapter, then attaches it as the data loader. Later calls only write pixels into that
 * same image. Subclasses get initialize and then onCreated once the cache is attached.
 */
package com.aspose.email.internal.tiling;

import com.aspose.email.internal.jpegcodec.BufferedColorImage;

/**
 * Image source that keeps its pixels in a cached image.
 */
public abstract class ImageBlockBase extends GifImageSource {
    private BufferedColorImage bitmapCache = null;

    protected ImageBlockBase() {
        super();
    }

    protected ImageBlockBase(ColorPalette palette) {
        super(palette);
    }

    @Override
    public final boolean isCached() {
        return bitmapCache != null;
    }

    @Override
    public final void cacheData() {
        // With null pixels the direct-write branch is skipped, so the whole bounds are loaded into
        // the new image and nothing is written over them.
        cacheRegion(FrameRectangle.getEmpty().copy(), (int[]) null);
    }

    protected abstract void initialize(int width, int height);

    protected void onCreated() {
    }

    @Override
    protected final void cacheRegion(FrameRectangle dstP, int[] pixels) {
        if (bitmapCache == null) {
            BufferedColorImage image = null;
            try {
                image = new BufferedColorImage(this.getWidth(), this.getHeight());
                image.setPalette(this.getPalette());
                // Pixels are written directly only when they cover exactly the bounds. A smaller
                // region needs the rest of the image loaded first.
                if (FrameRectangle.areEqual(dstP, this.getBounds()) && pixels != null) {
                    image.writeRegion(dstP.copy(), pixels);
                } else // Otherwise fill the cache from the whole bounds.
                {
                    ProcessorAdapter adapter = new ProcessorAdapter(image);
                    this.loadRegion(this.getBounds().copy(), adapter);
                    if (pixels != null) {
                        image.writeRegion(dstP.copy(), pixels);
                    }
                }
            } catch (RuntimeException ex) {
                // The half-built image is released before the error propagates. The cache stays
                // null, so a later call tries again.
                if (image != null) {
                    image.dispose();
                }
                throw ex;
            }
            attachCache(image);
        } else {
            if (pixels != null) {
                bitmapCache.writeRegion(dstP.copy(), pixels);
            }
        }
    }

    @Override
    protected void relocate(ColorPalette oldColorPalette, ColorPalette newColorPalette) {
        // The cached image received the old palette when it was created, so it must be switched to
        // the new one as well.
        if (bitmapCache != null) {
            bitmapCache.setPalette(newColorPalette);
        }
        super.relocate(oldColorPalette, newColorPalette);
    }

    private void attachCache(BufferedColorImage value) {
        // The field is set first, so isCached already returns true while setDataLoader, initialize
        // and onCreated run.
        bitmapCache = value;
        this.setDataLoader((RasterDataLoader) value);
        if (value != null) {
            initialize(value.getWidth(), value.getHeight());
        }
        onCreated();
    }
}
