package com.belvovio.parser.internal.c.a.pd.internal.drawing2;

import com.belvovio.parser.internal.shaded.vendor.pd.internal.imaging.internal.rendering.RenderResult;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.io.ByteReader;

/**
 * Represents a multi-frame image.
 */
public abstract class MultiFrameImage extends DpiScaledImage implements PointF {
    /**
     * Gets a value indicating whether frames data is stored locally in the image.
     *
     * @return <c>true</c> if the first frame data is cached; otherwise, <c>false</c>.
     */
    @Override
    public boolean isCached() {
        // Only the first frame is checked, so the result says nothing about whether later frames
        // are cached.
        ImageDocument[] frames = getFrames();
        return frames != null && frames.length > 0 && frames[0].isCached();
    }

    /**
     * Gets the depth of the pixel.
     *
     * @return The depth of the pixel of the first frame, or 0 if there are no frames.
     */
    @Override
    public int getBitDepth() {
        ImageDocument[] frames = getFrames();
        return frames != null && frames.length > 0 ? frames[0].getBitDepth() : 0;
    }

    /**
     * Gets the width of the first frame.
     *
     * @return The width of the first frame, or 0 if there are no frames.
     */
    @Override
    public int getWidth() {
        // Overrides the DPI-scaled size, so a multi-frame image reports the pixel size of its
        // first frame. A null or empty frame array gives 0.
        ImageDocument[] frames = getFrames();
        return frames != null && frames.length > 0 ? frames[0].getWidth() : 0;
    }

    /**
     * Gets the height of the first frame.
     *
     * @return The height of the first frame, or 0 if there are no frames.
     */
    @Override
    public int getHeight() {
        ImageDocument[] frames = getFrames();
        return frames != null && frames.length > 0 ? frames[0].getHeight() : 0;
    }

    private IndexedConsumer handler;

    @Override
    public IndexedConsumer getHandler() {
        return handler;
    }

    @Override
    public void setHandler(IndexedConsumer value) {
        handler = value;
    }

    @Override
    public RenderResult renderFrame(PathToElement frame, int targetColorComponentsCount, RectangleBase targetRectangle) {
        return getDefaultFrame().renderFrame(frame, targetColorComponentsCount, targetRectangle);
    }

    @Override
    public void clearCache() {
        // Only the first frame's cache is cleared; the other frames keep theirs.
        ImageDocument[] frames = getFrames();
        if (frames != null && frames.length > 0) {
            frames[0].clearCache();
        }
    }

    @Override
    public void setPixelFormat(int newPixelFormat, int conversionExceptions, int diffusedError) {
        // The loop runs to getPageCount(), not frames.length, so the page count must not exceed
        // the frame array length.
        int framesCount = getPageCount();
        ImageDocument[] frames = getFrames();
        for (int i = 0; i < framesCount; i++) {
            frames[i].setPixelFormat(newPixelFormat, conversionExceptions, diffusedError);
        }
    }

    @Override
    public void setQuality(int quality) {
        int framesCount = getPageCount();
        ImageDocument[] frames = getFrames();
        for (int i = 0; i < framesCount; i++) {
            frames[i].setQuality(quality);
        }
    }

    @Override
    public void setKey(Object value) {
        // The key is read back after the base call so every frame gets the value actually stored.
        // The frame array must not be null here.
        super.setKey(value);
        Object key = getKey();

        ImageDocument[] frames = getFrames();
        for (ImageDocument frame : frames) {
            frame.setKey(key);
        }
    }

    public final void addFrameAt(int index, ImageDocument frame) {
        // With no handler set, adding a frame does nothing.
        IndexedConsumer handler = getHandler();
        if (handler != null) {
            handler.accept(index, frame);
        }
    }

    public final void removeFrame(int index, ImageDocument frame) {
        // The frame is disposed only when a handler is set, and the handler itself is not called.
        IndexedConsumer handler = getHandler();
        if (handler != null) {
            frame.dispose();
        }
    }

    @Override
    protected void updateDataStream(ByteReader baseStream) {
        int framesCount = getPageCount();
        ImageDocument[] frames = getFrames();
        for (int i = 0; i < framesCount; i++) {
            frames[i].setDataStream(baseStream);
        }
    }

    @Override
    protected void releaseResources() {
        // The handler is dropped before base cleanup so it is not held after release.
        this.handler = null;
        super.releaseResources();
    }
}
