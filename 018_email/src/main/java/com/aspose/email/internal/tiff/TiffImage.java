package com.aspose.email.internal.tiff;

import com.aspose.email.internal.dither.DitherParams;
import com.aspose.email.internal.imaging.FrameCompleteListener;
import com.aspose.email.internal.imaging.FrameDataListener;
import com.aspose.email.internal.imaging.FrameRectangle;
import com.aspose.email.internal.imaging.GifImageSource;
import com.aspose.email.internal.imaging.ImageBase;
import com.aspose.email.internal.imaging.ImageDataLoader;
import com.aspose.email.internal.imaging.ImageSource;
import com.aspose.email.internal.tiffio.TiffStream;
import com.aspose.email.internal.tiffio.TiffStreamFactory;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.io.Stream;

/**
 * Represents a TIFF image made of one or more frames.
 */
public final class TiffImage extends GifImageSource {
    /**
     * Nothing in this class assigns byteOrder after it is initialised, so every save here uses the
     * default order.
     */
    private final List<TiffFrame> frames = new List<TiffFrame>();
    private int byteOrder = 18761; // Intel byte order
    private TiffFrame activeFrame;

    public TiffImage() {
        // Pixel loads on the image are routed to the active frame through TiffImageSource.
        TiffImage.TiffImageSource source = new TiffImage.TiffImageSource(this);
        this.setDataLoader(source);
    }

    /**
     * Gets the byte order of the image.
     *
     * @return the byte order.
     */
    public int getByteOrder() {
        this.verifyNotDisposed();
        return this.byteOrder;
    }

    @Override
    public DitherParams getDitherParams() {
        return this.activeFrame.getDitherParams();
    }

    /**
     * Gets the active frame.
     *
     * @return The active frame.
     */
    public TiffFrame getActiveFrame() {
        this.verifyNotDisposed();

        if (this.activeFrame == null) {
            throw new IllegalStateException("There is no active frame selected.");
        }

        return this.activeFrame;
    }

    /**
     * Sets the active frame.
     * The frame should belong to this image.
     *
     * @param value The active frame.
     */
    public void setActiveFrame(TiffFrame value) {
        this.verifyNotDisposed();

        // Null clears the active frame. Any other frame must already have this image as its
        // container, as addFrames sets.
        if ((value != null) && (value.getContainer() != this)) {
            throw new IllegalStateException("The active frame cannot be set as it belongs to another image.");
        }

        this.activeFrame = value;
    }

    /**
     * Gets the frames of the image.
     *
     * @return The frames.
     */
    public TiffFrame[] getFrames() {
        this.verifyNotDisposed();
        // Returns a new array, so changing it does not change the frame list.
        TiffFrame[] result = new TiffFrame[this.frames.size()];
        this.frames.copyToTArray(result, 0);
        return result;
    }

    /**
     * Gets the height of the image.
     *
     * @return the height.
     */
    @Override
    public int getHeight() {
        this.verifyNotDisposed();
        return this.getActiveFrame().getHeight();
    }

    /**
     * Gets the width of the image.
     *
     * @return the width.
     */
    @Override
    public int getWidth() {
        this.verifyNotDisposed();
        return this.getActiveFrame().getWidth();
    }

    /**
     * Gets a value indicating whether all frames are loaded.
     *
     * @return Frames availability.
     */
    @Override
    public final boolean isLoaded() {
        TiffFrame[] tiffFrames = this.getFrames();
        boolean result = true;

        // Stops at the first frame that is not loaded. With no frames, the result is true.
        for (int i = 0; i < Array.boxing(tiffFrames).getLength(); i++) {
            result = tiffFrames[i].isLoaded();
            if (!result)
                break;
        }

        return result;
    }

    /**
     * Forces loading of all frames.
     */
    @Override
    public final void load() {
        TiffFrame[] tiffFrames = this.getFrames();
        for (int i = 0; i < Array.boxing(tiffFrames).getLength(); i++) {
            tiffFrames[i].load();
        }
    }


    /**
     * Adds the frames to the TIFF container. Should only be used when creating a new image.
     *
     * @param newFrames The specified frames.
     */
    public void addFrames(TiffFrame[] newFrames) {
        this.verifyNotDisposed();

        if (newFrames == null) {
            throw new IllegalArgumentException("Frames parameter is null");
        }
        // All entries are checked before any frame is attached, so one bad entry leaves the image
        // unchanged.
        for (int i = 0; i < Array.boxing(newFrames).getLength(); i++) {

            if (newFrames[i] == null)
                throw new IllegalArgumentException("Frame is null or not TiffFrame type");

            if ((newFrames[i].getContainer() != this) && (newFrames[i].getContainer() != null))
                throw new IllegalArgumentException("Frame belongs to other image");
        }

        for (TiffFrame frame :
                newFrames) {
            // Setting the container lets setActiveFrame accept these frames and makes them save
            // with this image's byte order.
            frame.setContainer((ImageBase) this);
        }

        this.frames.addRange(newFrames);
    }

    @Override
    protected void saveData(Stream streamOut) {
        this.verifyNotDisposed();
        this.writeFrames(TiffStreamFactory.create(streamOut, this.byteOrder));
    }

    /**
     * Disposes the frames and clears the active frame.
     */
    @Override
    protected void releaseManagedResources() {
        this.verifyNotDisposed();

        for (TiffFrame frame : this.frames) {
            frame.dispose();
        }

        this.frames.clear();
        this.activeFrame = null;

        super.releaseManagedResources();
    }

    @Override
    protected void savePixelsInternal(FrameRectangle targetRectangle, int[] pixelData) {
        this.verifyNotDisposed();
        this.getActiveFrame().savePixels(targetRectangle.copy(), pixelData);
    }

    private void writeFrames(TiffStream dataStream) {
        this.verifyNotDisposed();

        // Reset to the start.
        dataStream.getBaseStream().seek(0, 0);

        // The header is 8 bytes: byte-order mark, 42, and the first IFD offset. That offset is 8
        // because the first directory follows immediately.
        this.writeHeader(dataStream);

        // Set the first frame position immediately after this.
        dataStream.writeUInt32(0x8);

        // Write frames.
        for (int i = 0; i < this.frames.size(); i++) {
            TiffFrame frame = this.frames.get_Item(i);
            // Each frame's directory starts where the previous frame left the stream. Only the
            // last frame writes a next-IFD offset of 0.
            TiffFrame.writeFrame(frame, dataStream, i == this.frames.size() - 1, frame.getOptions(), frame.getPalette());
        }
    }

    private void writeHeader(TiffStream dataStream) {
        // Writes the byte order
        dataStream.writeInt16((short) this.byteOrder);
        // Write the magic bytes.
        dataStream.writeInt16((short) 42);
    }
    /**
     * Tiff specific stream data source
     */
    private static class TiffImageSource implements ImageDataLoader {
        private final TiffImage image;

        public TiffImageSource(TiffImage image) {
            this.image = image;
        }

        @Override
        public boolean supportsDirectLoad() {
            return false;
        }

        @Override
        public void loadPixels(FrameRectangle targetRectangle, FrameDataListener pixelSink) {
            this.image.verifyNotDisposed();
            // Fails with IllegalStateException when no active frame is selected.
            this.image.getActiveFrame().loadPixels(targetRectangle.copy(), pixelSink);
        }

        @Override
        public void loadInto(FrameRectangle targetRectangle, ImageSource destinationImage, FrameCompleteListener onFrameComplete) {
            throw new NotImplementedException();
        }
    }
}
