/*
 * Holds an ordered list of TiffFrames, one of which is active. Size and pixel reads go to the
 * active frame through the ActiveFrameReader installed by the constructor, so changing the active
 * frame changes what reading returns. Writing emits one header at the start of the stream and then
 * each frame in list order, marking the final one as last. Byte order starts as little-endian and
 * is taken from the first frame's directory when frames are supplied.
 */
package com.belvovio.parser.internal.c.a.e.i.tiff;

import com.belvovio.parser.internal.codec.jpeg.api.BlockProcessor;
import com.belvovio.parser.internal.codec.jpeg.api.RowProcessor;
import com.belvovio.parser.internal.codec.jpeg.api.SegmentReader;
import com.belvovio.parser.internal.c.a.e.i.av.Bounds;
import com.belvovio.parser.internal.drawing2.ColorModelInfo;
import com.belvovio.parser.internal.vendor.lib.platform.imaging.raster.ImageOwner;
import com.belvovio.parser.internal.vendor.lib.platform.imaging.raster.ImageSource;
import com.belvovio.parser.internal.vendor.lib.platform.imaging.streams.TiffStream;
import com.belvovio.parser.internal.vendor.lib.platform.imaging.streams.TiffStreamFactory;
import com.belvovio.parser.internal.c.a.e.system.SystemArray;
import com.belvovio.parser.internal.collections.generic.GenericList;
import com.belvovio.parser.internal.exceptions.ArgumentException2;
import com.belvovio.parser.internal.exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.exceptions.InvalidOperationException2;
import com.belvovio.parser.internal.imaging.stream.ByteStream;

import java.util.Iterator;

public final class TiffImage extends ImageSource {

    private final GenericList<TiffFrame> frames = new GenericList<TiffFrame>();
    // 18761 is 0x4949, the "II" (little-endian) byte order marker
    private int byteOrder = 18761;
    private TiffFrame activeFrame;

    /**
     * An empty array is accepted but leaves no active frame, so getWidth, getHeight and
     * getActiveFrame throw until a frame is added and made active.
     */
    public TiffImage(TiffFrame[] frames) {
        if (frames == null) {
            throw new ArgumentNullException2("frames");
        }
        if (frames.length > 0) {
            addFrames(frames);
            setActiveFrame(frames[0]);
            // The first frame's byte order is used for the whole file, including every other frame
            // written.
            byteOrder = getActiveFrame().getOptions().getByteOrder();
        }
        setSource(new ActiveFrameReader(this));
    }

    public int getByteOrder() {
        checkNotDisposed();
        return byteOrder;
    }

    public TiffFrame getActiveFrame() {
        checkNotDisposed();
        if (activeFrame == null) {
            throw
                    new InvalidOperationException2(
                            "TiffImageException: There is no active frame selected.");
        }
        return activeFrame;
    }

    public void setActiveFrame(TiffFrame value) {
        checkNotDisposed();
        // The frame must already be parented by this image through addFrames, while null simply
        // clears the selection.
        if (value != null && value.getParent() != this) {
            throw
                    new InvalidOperationException2(
                            "TiffImageException: The active frame cannot be set as it belongs to another image.");
        }
        activeFrame = value;
    }

    public TiffFrame[] getFrames() {
        checkNotDisposed();
        // Returns a new array each call, so changing it does not alter the frame list.
        TiffFrame[] tempVar = new TiffFrame[frames.size()];
        frames.copyToTArray(tempVar, 0);
        return tempVar;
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
    public final boolean isBufferBacked() {
        // True only when every frame is buffer-backed, and true for an image with no frames.
        boolean result = true;
        TiffFrame[] frs = getFrames();
        for (int i = 0; i < frs.length; i++) {
            result = frs[i].isBufferBacked();
            if (!result) {
                break;
            }
        }
        return result;
    }

    @Override
    public final void processAll() {
        TiffFrame[] frs = getFrames();
        for (int i = 0; i < frs.length; i++) {
            frs[i].processAll();
        }
    }

    public void addFrames(TiffFrame[] value) {
        checkNotDisposed();
        if (value == null) {
            throw
                    new ArgumentNullException2(
                            "TiffImageException: Frames parameter is null");
        }
        // Every entry is checked before any parent changes, so one bad frame means none are added.
        // Frames already parented by this image pass the check.
        for (int i = 0; i < value.length; i++) {
            if (value[i] == null) {
                throw
                        new ArgumentNullException2(
                                "TiffImageException: Frame is null or not TiffFrame type");
            }
            if (value[i].getParent() != this && value[i].getParent() != null) {
                throw new ArgumentException2("TiffImageException: Frame belongs to other image");
            }
        }
        for (TiffFrame frame : value) {
            frame.setParent((ImageOwner) this);
        }
        frames.addRange(SystemArray.asList(value));
    }

    @Override
    protected void writeCore(ByteStream stream) {
        checkNotDisposed();
        writeFrames(TiffStreamFactory.create(stream, byteOrder));
    }

    @Override
    protected void processRegion(Bounds area, int[] data) {
        checkNotDisposed();
        getActiveFrame().loadRegion(area.getRectangle(), data);
    }

    private void writeFrames(TiffStream stream) {
        checkNotDisposed();
        // Moves the base stream to 0 so the header always begins the output, whatever its current
        // position.
        stream.getBaseStream().seek(0, 0);
        TiffDirectoryWriter.writeHeader(stream);
        for (int i = 0; i < frames.size(); i++) {
            TiffFrame frame = frames.get_Item(i);
            // Each frame's directory and strips start where the previous frame's writing left the
            // stream.
            TiffFrame.writeFrame(frame, stream, i == frames.size() - 1, frame.getOptions(), frame.getTiles());
        }
    }

    @Override
    protected void releaseResources() {
        // Disposes every frame before clearing the list and the active selection.
        checkNotDisposed();
        Iterator iterator = frames.iterator();
        while (iterator.hasNext()) {
            ((TiffFrame) iterator.next()).dispose();
        }
        frames.clear();
        activeFrame = null;
        super.releaseResources();
    }

    /**
     * Sends reads to whichever frame is active when each call is made, not when the reader was
     * created.
     */
    private static class ActiveFrameReader implements SegmentReader {

        private final TiffImage image;

        public ActiveFrameReader(TiffImage image) {
            this.image = image;
        }

        @Override
        public boolean canRead() {
            return image.activeFrame.canRead();
        }

        @Override
        public ColorModelInfo getColorModel() {
            return image.activeFrame.getColorModel();
        }

        @Override
        public void readRows(Bounds area, RowProcessor src) {
            image.checkNotDisposed();
            // Goes through getActiveFrame, so with no active frame it raises that
            // InvalidOperationException2, while the other methods read the field directly.
            image.getActiveFrame().readRows(area.getRectangle(), src);
        }

        @Override
        public void readBlocks(Bounds area, ColorModelInfo target, BlockProcessor blockProcessor) {
            image.checkNotDisposed();
            image.activeFrame.readBlocks(area.getRectangle(), target, blockProcessor);
        }
    }
}
