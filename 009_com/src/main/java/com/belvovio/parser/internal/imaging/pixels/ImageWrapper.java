/*
 * Wraps a raster image and forwards raw data queries, rectangle processing and rendering to it
 * unchanged. Both constructors go through setImage, which checks the image and records whether the
 * wrapper owns it; the one-argument constructor never takes ownership. On disposal an owned image
 * is disposed with the wrapper, while a borrowed one is left to its caller.
 */
package com.belvovio.parser.internal.imaging.pixels;

import com.belvovio.parser.internal.graphics.ByteRowCallback;
import com.belvovio.parser.internal.graphics.DisposableObject;
import com.belvovio.parser.internal.graphics.FrameSettings;
import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.graphics.PixelSink;
import com.belvovio.parser.internal.graphics.RasterImage2;
import com.belvovio.parser.internal.graphics.RawDataSettings;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.api.imaging.impl.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

public class ImageWrapper extends DisposableObject implements FrameSettings {

    private RasterImage2 source;
    /**
     * True when this wrapper must dispose the source; written only in setImage.
     */
    private boolean ownsImage;

    public ImageWrapper(RasterImage2 image) {
        this(image, false);
    }

    public ImageWrapper(RasterImage2 image, boolean takeOwnership) {
        setImage(image, takeOwnership);
    }

    public RasterImage2 getSource() {
        return source;
    }

    @Override
    public boolean hasRawData() {
        return source.hasRawData();
    }

    @Override
    public RawDataSettings getRawSettings() {
        return source.getRawSettings();
    }

    @Override
    public void processRectangle(Rectangle2 area, RawDataSettings settings, ByteRowCallback processor) {
        source.processRectangle(area, settings, processor);
    }

    @Override
    public void render(Rectangle2 bounds, PixelSink consumer) {
        source.render(bounds, consumer);
    }

    @Override
    protected void onDisposed() {
        // A borrowed source is left alive; base disposal runs in every case.
        if (ownsImage) {
            source.dispose();
        }
        super.onDisposed();
    }

    /**
     * Sets the wrapped raster image; an owned image is disposed when it cannot be used.
     */
    private void setImage(Image2 image, boolean takeOwnership) {
        if (image == null) {
            throw new ArgumentException2("image");
        }

        // Stays false until the image is stored, so the finally block can tell failure from
        // success.
        boolean completed = false;
        try {
            RasterImage2 rasterImage = TypeHelper.CastTo(image, RasterImage2.class);
            if (rasterImage == null) {
                throw new ArgumentException2("The image is not a RasterImage type.");
            }

            this.source = rasterImage;
            this.ownsImage = takeOwnership;
            completed = true;
        } finally {
            // On failure an image handed over with ownership is disposed, since no wrapper will
            // hold it; a null image throws before the try and is never disposed.
            if (!completed && takeOwnership) {
                image.dispose();
            }
        }
    }
}
