/*
 * Holds the frames of a multi-page TIFF and exposes one of them, the active frame, as the image
 * itself. Size queries, pixel loading and the installed ImageSource all delegate to the active
 * frame. Size queries and pixel loading throw InvalidOperationException2 while no frame is active.
 * Saving writes one file header, then every frame in list order with the image's byte order, and
 * marks only the final frame as last.
 */
package com.belvovio.parser.internal.tiff;

import com.belvovio.parser.internal.external.library.imaging.core.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.external.library.imaging.core.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.external.library.imaging.core.Exceptions.InvalidOperationException2;
import com.belvovio.parser.internal.buffers.ByteSink;
import com.belvovio.parser.internal.external.library.imaging.core.buffers.ImageBase;
import com.belvovio.parser.internal.external.library.imaging.core.buffers.ImageHeader;
import com.belvovio.parser.internal.buffers.Rectangle2;
import com.belvovio.parser.internal.c.a.i.t.imaging.codec.Consumer;
import com.belvovio.parser.internal.c.a.i.t.imaging.codec.Renderer;
import com.belvovio.parser.internal.c.a.i.t.imaging.codec.RowProcessor;
import com.belvovio.parser.internal.external.library.imaging.core.streams.ByteWriter;
import com.belvovio.parser.internal.external.library.imaging.core.streams.TiffStreamReader;
import com.belvovio.parser.internal.c.a.i.t.util2.NetArray;
import com.belvovio.parser.internal.external.library.imaging.system.collections.Generic.ItemList;
import com.belvovio.parser.internal.io2.Stream;

import java.util.Iterator;

public final class TiffImage extends ByteSink {
    private final ItemList<TiffFrame> frames;
    private int byteOrder;
    private TiffFrame activeFrame;

    /**
     * Forwards each Consumer call to whatever frame is active at call time, so switching the
     * active frame changes what is encoded.
     */
    private static class ImageSource implements Consumer {
        private final TiffImage owner;

        public ImageSource(TiffImage owner) {
            this.owner = owner;
        }

        @Override
        public boolean isReady() {
            return this.owner.activeFrame.isReady();
        }

        @Override
        public ImageHeader getHeader() {
            return this.owner.activeFrame.getHeader();
        }

        @Override
        public void encode(Rectangle2 rectangle, RowProcessor writer) {
            this.owner.checkNotDisposed();
            this.owner.getActiveFrame().encode(rectangle.copy(), writer);
        }

        @Override
        public void writeTo(Rectangle2 rectangle, ImageHeader stream, Renderer renderer) {
            this.owner.checkNotDisposed();
            this.owner.activeFrame.writeTo(rectangle.copy(), stream, renderer);
        }
    }

    public TiffImage(TiffFrame[] frames) {
        this.frames = new ItemList<>();
        this.byteOrder = 18761;
        if (frames == null) {
            throw new ArgumentNullException2("frames");
        }
        // Frames are attached before the first one is made active, because setActiveFrame accepts
        // only frames whose parent is this image. An empty array leaves no active frame and keeps
        // the default byte order.
        if (frames.length > 0) {
            setFrames(frames);
            setActiveFrame(frames[0]);
            this.byteOrder = getActiveFrame().getOptions().getByteOrder();
        }
        setSource(new ImageSource(this));
    }

    public int getByteOrder() {
        checkNotDisposed();
        return this.byteOrder;
    }

    public TiffFrame getActiveFrame() {
        checkNotDisposed();
        if (this.activeFrame != null) {
            return this.activeFrame;
        }
        throw new InvalidOperationException2("TiffImageException: There is no active frame selected.");
    }

    public void setActiveFrame(TiffFrame value) {
        checkNotDisposed();
        // Null clears the selection. A frame is accepted only after setFrames has made this image
        // its parent.
        if (value == null || value.getParent() == this) {
            this.activeFrame = value;
            return;
        }
        throw new InvalidOperationException2("TiffImageException: The active frame cannot be set as it belongs to another image.");
    }

    public TiffFrame[] getFrames() {
        checkNotDisposed();
        // Returns a new array each time, so changing it does not alter the image's list.
        TiffFrame[] result = new TiffFrame[this.frames.size()];
        this.frames.copyToTArray(result, 0);
        return result;
    }

    @Override
    public int getHeight() {
        checkNotDisposed();
        return getActiveFrame().getHeight();
    }

    @Override
    public int getWidth() {
        checkNotDisposed();
        return getActiveFrame().getWidth();
    }

    @Override
    public final boolean isRasterized() {
        // True only when every frame is rasterized, stopping at the first that is not; with no
        // frames the result stays true.
        TiffFrame[] frames = getFrames();
        boolean result = true;
        for (int i = 0; i < frames.length; i++) {
            result = frames[i].isRasterized();
            if (!result) {
                break;
            }
        }
        return result;
    }

    @Override
    public final void renderAll() {
        TiffFrame[] frames = getFrames();
        for (int i = 0; i < frames.length; i++) {
            frames[i].renderAll();
        }
    }

    public void setFrames(TiffFrame[] frames) {
        checkNotDisposed();
        if (frames == null) {
            throw new ArgumentNullException2("TiffImageException: Frames parameter is null");
        }
        // Every frame is checked before any parent is set, so one null or foreign frame rejects
        // the whole array without changing the image.
        for (int i = 0; i < frames.length; i++) {
            if (frames[i] == null) {
                throw new ArgumentNullException2("TiffImageException: Frame is null or not TiffFrame type");
            }
            if (frames[i].getParent() != this && frames[i].getParent() != null) {
                throw new ArgumentException2("TiffImageException: Frame belongs to other image");
            }
        }
        for (TiffFrame frame : frames) {
            frame.setParent((ImageBase) this);
        }
        // Frames are appended to the existing list, not swapped in for it.
        this.frames.addCollection(NetArray.asGenericList(frames));
    }

    @Override
    protected void saveData(Stream stream) {
        checkNotDisposed();
        writeFrames(TiffStreamReader.createWriter(stream, this.byteOrder));
    }

    @Override
    protected void releaseResources() {
        checkNotDisposed();
        // Each frame is disposed before the list is cleared and the active frame dropped.
        Iterator iterator = this.frames.iterator();
        while (iterator.hasNext()) {
            ((TiffFrame) iterator.next()).dispose();
        }
        this.frames.clear();
        this.activeFrame = null;
        super.releaseResources();
    }

    @Override
    protected void renderArea(Rectangle2 rect, int[] buffer) {
        checkNotDisposed();
        getActiveFrame().loadPixels(rect.copy(), buffer);
    }

    private void writeFrames(ByteWriter stream) {
        checkNotDisposed();
        // Writing restarts at position 0 of the underlying stream, and the file header is written
        // once before the frames.
        stream.getBaseStream().seek(0L, 0);
        ExifLayout.writeHeader(stream);
        for (int index = 0; index < this.frames.size(); index++) {
            TiffFrame frame = this.frames.get_Item(index);
            // Each frame is written with its own options and page settings. The last-frame flag is
            // true only for the final index, so a three-frame image passes false, false, true.
            TiffFrame.writeFrame(frame, stream, index == this.frames.size() - 1, frame.getOptions(), frame.getPageSettings());
        }
    }
}
