/*
 * Groups TIFF frames under one image and routes size, pixel and decode requests to a selected
 * active frame. The constructor attaches the frames, makes the first one active and takes the byte
 * order from its options. The FrameSourceAdapter then serves image data from whichever frame is
 * active at the time of each call. Writing seeks to the start of the stream, writes the header and
 * then writes each frame in list order through TiffFrame.writeTiff, flagging only the final frame
 * as last.
 */
package com.belvovio.parser.internal.compat.runtime.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff;

import com.belvovio.parser.exceptions.System.ArgumentException;
import com.belvovio.parser.exceptions.System.ArgumentNullException;
import com.belvovio.parser.exceptions.System.InvalidOperationException;
import com.belvovio.parser.internal.common.net.ms.System.SystemArray;
import com.belvovio.parser.internal.common.net.ms.System.Collections.Generic.GenericList;
import com.belvovio.parser.internal.common.net.ms.System.IO.BinaryStream;
import com.belvovio.parser.internal.common.net.ms.core.System.Drawing.imagecodecs.core.BaseImageCodec;
import com.belvovio.parser.internal.common.net.ms.core.System.Drawing.imagecodecs.core.RasterImage;
import com.belvovio.parser.internal.common.net.ms.core.System.Drawing.imagecodecs.core.RawDataSettings;
import com.belvovio.parser.internal.common.net.ms.core.System.Drawing.imagecodecs.core.Rectangle2;
import com.belvovio.parser.internal.common.net.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.filemanagement.TiffDataStream;
import com.belvovio.parser.internal.common.net.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.filemanagement.TiffReaderFactory;
import com.belvovio.parser.internal.common.net.ms.core.System.Drawing.imagecodecs.core.interfaces.ImageDataSource;
import com.belvovio.parser.internal.common.net.ms.core.System.Drawing.imagecodecs.core.interfaces.ImageOutput;
import com.belvovio.parser.internal.common.net.ms.core.System.Drawing.imagecodecs.core.interfaces.PixelOperation;

/**
 * Represents TIFF file. Can contain one or more frames.
 */
public final class TiffImage extends BaseImageCodec {
    /**
     * Frames in write order. setFrames appends to this list, and disposeManaged empties it.
     */
    private final GenericList<TiffFrame> frames = new GenericList<>();
    // 0x4949 ("II"): little-endian byte order
    private int byteOrder = 18761;
    /**
     * The frame that size, pixel-saving and decode calls go to; it stays null until set.
     */
    private TiffFrame activeFrame;

    /**
     * Initializes a new instance of the <see cref="TiffImage" /> class.
     *
     * @param frames The frames.
     */
    public TiffImage(TiffFrame[] frames) {
        if (frames == null) {
            throw new ArgumentNullException("frames");
        }

        // An empty array leaves no active frame, so getWidth and getHeight then throw
        // InvalidOperationException.
        if (frames.length > 0) {
            // The frames must be attached first, because setActiveFrame rejects a frame whose
            // parent is not this image.
            this.setFrames(frames);
            this.setActiveFrame(frames[0]);
            // The byte order is taken from the first frame only; the other frames' settings are
            // not consulted.
            this.byteOrder = this.getActiveFrame().getOptions().getByteOrder();
        }

        // The adapter is set even when there are no frames; it reads the active frame anew at each
        // call.
        this.setSource(new FrameSourceAdapter(this));
    }

    /**
     * Gets the byte order.
     *
     * @return The byte order.
     */
    public int getByteOrder() {
        throwIfDisposed();

        return this.byteOrder;
    }

    /**
     * Gets the active frame.
     *
     * @return The <see cref="TiffFrame" />.
     */
    public TiffFrame getActiveFrame() {
        throwIfDisposed();

        if (activeFrame == null)
            throw new InvalidOperationException("TiffImageException: There is no active frame selected.");

        return this.activeFrame;
    }

    public void setActiveFrame(TiffFrame value) {
        throwIfDisposed();

        // Null is accepted and clears the selection; a non-null frame must already be parented to
        // this image.
        if (value != null && value.getParent() != this)
            throw new InvalidOperationException(
                "TiffImageException: The active frame cannot be set as it belongs to another image.");

        this.activeFrame = value;
    }

    /**
     * Gets the frames.
     *
     * @return The array of frames.
     */
    public TiffFrame[] getFrames() {
        throwIfDisposed();

        // Returns a new array, so a caller that changes it does not affect the frame list.
        TiffFrame[] result = new TiffFrame[frames.size()];
        frames.copyToTArray(result, 0);

        return result;
    }

    /**
     * Gets the height.
     *
     * @return The height.
     */
    @Override
    public int getHeight() {
        throwIfDisposed();

        return this.getActiveFrame().getHeight();
    }

    /**
     * Gets the width.
     *
     * @return The width.
     */
    @Override
    public int getWidth() {
        throwIfDisposed();

        return this.getActiveFrame().getWidth();
    }

    /**
     * Gets a value indicating whether this instance is cached.
     *
     * @return <c>true</c> if this instance is cached; otherwise, <c>false</c>.
     */
    @Override
    public final boolean isCached() {
        // True when every frame is cached, including when there are no frames; the loop stops at
        // the first uncached frame.
        boolean cached = true;

        TiffFrame[] items = this.getFrames();

        for (int i = 0; i < items.length; i++) {
            cached = items[i].isCached();
            if (!cached) {
                break;
            }
        }

        return cached;
    }

    /**
     * Writes the image data to local memory cache.
     */
    @Override
    public final void cacheData() {
        TiffFrame[] items = this.getFrames();

        for (int i = 0; i < items.length; i++) {
            items[i].cacheData();
        }
    }

    /**
     * Sets source image frames.
     *
     * @param frames The frames.
     */
    public void setFrames(TiffFrame[] frames) {
        throwIfDisposed();

        if (frames == null) {
            throw new ArgumentNullException("TiffImageException: Frames parameter is null");
        }

        // All frames are checked before any parent is changed, so a bad entry leaves every frame
        // unmodified.
        for (int i = 0; i < frames.length; i++) {
            if (frames[i] == null) {
                throw new ArgumentNullException("TiffImageException: Frame is null or not TiffFrame type");
            }
            if (frames[i].getParent() != this && frames[i].getParent() != null) {
                throw new ArgumentException("TiffImageException: Frame belongs to other image");
            }
        }

        for (TiffFrame frame : frames) {
            frame.setParent((RasterImage) this);
        }

        // Adds to the existing frames rather than replacing them.
        this.frames.addRange(SystemArray.asGenericList(frames));
    }

    @Override
    protected void writeContent(BinaryStream stream) {
        throwIfDisposed();

        this.writeFrames(TiffReaderFactory.create(stream, this.byteOrder));
    }

    @Override
    protected void disposeManaged() {
        throwIfDisposed();

        // Each frame is disposed before the list is cleared and the active frame is dropped.
        for (TiffFrame frame : this.frames) {
            frame.dispose();
        }

        this.frames.clear();
        this.activeFrame = null;

        super.disposeManaged();
    }

    @Override
    protected void savePixelData(Rectangle2 rect, int[] data) {
        throwIfDisposed();

        // Pixel saves go only to the active frame.
        this.getActiveFrame().savePixels(rect.copy(), data);
    }

    private void writeFrames(TiffDataStream stream) {
        throwIfDisposed();

        // Writing always starts at the beginning of the underlying stream, where the header goes.
        stream.getBaseStream().seek(0L, 0);
        Ifd.writeHeader(stream);

        for (int ii = 0; ii < this.frames.size(); ii++) {
            TiffFrame frame = (TiffFrame) this.frames.get_Item(ii);
            // Each frame is written with its own options and Exif data, and the last flag is true
            // only for the final index.
            TiffFrame.writeTiff(frame, stream, ii == (this.frames.size() - 1), frame.getOptions(), frame.getExifData());
        }
    }

    /**
     * The image codec adapter.
     */
    private static class FrameSourceAdapter implements ImageDataSource {
        /**
         * The associated TIFF image.
         */
        private final TiffImage tiffImage;

        /**
         * Initializes a new instance of the <see cref="FrameSourceAdapter" /> class.
         *
         * @param tiffImage The associated TIFF image.
         */
        public FrameSourceAdapter(TiffImage tiffImage) {
            this.tiffImage = tiffImage;
        }

        @Override
        public boolean supportsDirectRead() {
            // Reads the activeFrame field directly, whereas decodeRows goes through getActiveFrame
            // and its null check.
            return this.tiffImage.activeFrame.supportsDirectRead();
        }

        @Override
        public RawDataSettings createRawDataSettings() {
            return this.tiffImage.activeFrame.createRawDataSettings();
        }

        @Override
        public void decodeRows(Rectangle2 sourceRect, PixelOperation target) {
            this.tiffImage.throwIfDisposed();
            this.tiffImage.getActiveFrame().decodeRows(sourceRect.copy(), target);
        }

        @Override
        public void decodeRawData(Rectangle2 sourceRect, RawDataSettings dataSettings, ImageOutput output) {
            this.tiffImage.throwIfDisposed();
            this.tiffImage.activeFrame.decodeRawData(sourceRect.copy(), dataSettings, output);
        }
    }
}
