/*
 * Holds a multi-frame TIFF raster as an ordered list of frames with one active frame, which
 * answers the size, depth and resolution queries and receives stored pixels, while fill, clear,
 * duration and color-map setters fan out to all frames. Frames are owned: adding one sets its
 * image to this object, and frames tied to another image are refused. Writing goes through
 * initFromSource, which wraps the stream with the current byte order, writes the header and
 * first-directory offset, then each frame in list order with only the last flagged as final.
 */
package com.aspose.ms.pbdb106a0.pf4dd765c.converters;

import com.aspose.ms.palette.RasterImage;
import com.aspose.ms.palette.Rectangle2;
import com.aspose.ms.imaging.palette.dithering.PaletteSettings;
import com.aspose.ms.lang.common.io.converters.binary.BinaryStream;
import com.aspose.ms.core.graphics.imaging.tiff.io.BinaryStreamFactory;
import com.aspose.ms.pbdb106a0.pf4dd765c.metadata.PropertyStore;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.runtime.convert.ArgumentNullException;
import com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.CultureUtil;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;

/**
 * This class implements Tiff format image as a collection of frames.
 */
public final class TiffImage extends RasterImage {
    /**
     * Creates a new instance of the TiffImage class.
     */
    public TiffImage(TiffFrame frame) {
        // The frame is added before being made active, because addFrame ties it to this image and
        // setActiveFrame rejects frames owned by another image; the byte order is taken from the
        // frame's options.
        if (frame == null) {
            throw new ArgumentNullException("frame");
        }

        addFrame(frame);
        byteOrder = frame.getOptions().getByteOrder();
        setActiveFrame(frame);
        setDelegate(new TiffImageAdapter(this));
    }

    /**
     * Creates an image with no frames and no active frame, so size, depth and resolution getters
     * throw IllegalStateException until an added frame is passed to setActiveFrame.
     */
    public TiffImage() {
        super();
        setDelegate(new TiffImageAdapter(this));
    }

    private final List<TiffFrame> frames = new List<TiffFrame>();
    private TiffFrame activeFrame;
    /**
     * Byte order written at the start of the header by writeHeader and passed to
     * BinaryStreamFactory when writing; only its low 16 bits reach the header.
     */
    private int byteOrder = 0x4949;

    /**
     * Gets the byte order.
     */
    public int getByteOrder() {
        checkNotDisposed();
        return byteOrder;
    }

    /**
     * Sets the byte order.
     */
    public void setByteOrder(int byteOrder) {
        checkNotDisposed();
        this.byteOrder = byteOrder;
    }

    @Override
    public double getHorizontalResolution() {
        // Falls back to the base class value when the active frame has no X resolution; otherwise
        // the stored fraction is converted to float.
        if (getActiveFrame().getOptions().getXResolution() == null)
            return super.getHorizontalResolution();
        return getActiveFrame().getOptions().getXResolution().toFloat();
    }

    @Override
    public void setHorizontalResolution(double value) {
        // Setting one axis keeps the other: the current Y resolution, or the base value when the
        // frame has none, is passed with the new horizontal value to setResolution.
        if (getActiveFrame().getOptions().getYResolution() == null)
            setResolution(value, super.getVerticalResolution());
        else
            setResolution(value, getActiveFrame().getOptions().getYResolution().toFloat());
    }

    @Override
    public PaletteSettings getColorMap() {
        // Reads only the active frame's color map, while setColorMap below assigns one map to
        // every frame.
        return activeFrame.getColorMap();
    }

    @Override
    public void setColorMap(PaletteSettings value) {
        for (int i = 0; i < frames.size(); i++) {
            frames.get_Item(i).setColorMap(value);
        }
    }

    @Override
    public double getVerticalResolution() {
        if (getActiveFrame().getOptions().getYResolution() == null)
            return super.getVerticalResolution();
        return getActiveFrame().getOptions().getYResolution().toFloat();
    }

    @Override
    public void setVerticalResolution(double value) {
        if (getActiveFrame().getOptions().getXResolution() == null)
            setResolution(super.getHorizontalResolution(), value);
        else
            setResolution(getActiveFrame().getOptions().getXResolution().toFloat(), value);
    }

    /**
     * Gets the bits per pixel.
     */
    @Override
    public int getBitsPerPixel() {
        checkNotDisposed();
        return getActiveFrame().getBitsPerPixel();
    }

    /**
     * Gets an active frame.
     */
    public TiffFrame getActiveFrame() {
        checkNotDisposed();
        if (activeFrame == null) {
            throw new IllegalStateException("There is no active frame selected.");
        }
        return activeFrame;
    }

    /**
     * Sets an active frame.
     * Frame must belong to current image.
     */
    public void setActiveFrame(TiffFrame frame) {
        checkNotDisposed();
        // Null is accepted and clears the active frame; any frame whose image is not this one,
        // including a never-added frame with no image, is refused.
        if (frame != null && frame.getImage() != this) {
            throw new IllegalStateException("The active frame cannot be set as it belongs to another image.");
        }
        activeFrame = frame;
    }

    /**
     * Returns an array of frames.
     *
     * @return Returns an array of frames.
     */
    public TiffFrame[] getFrames() {
        checkNotDisposed();
        // Returns a new array filled from the list, so adding or replacing entries in it does not
        // change the image's frames.
        TiffFrame[] array = new TiffFrame[frames.size()];
        frames.copyToTArray(array, 0);
        return array;
    }

    /**
     * Gets the height.
     */
    @Override
    public int getHeight() {
        checkNotDisposed();
        return getActiveFrame().getHeight();
    }

    /**
     * Gets the width.
     */
    @Override
    public int getWidth() {
        checkNotDisposed();
        return getActiveFrame().getWidth();
    }

    /**
     * Returns true if this frame contains valid data; false in other way.
     */
    @Override
    public final boolean isValid() {
        // Stops at the first invalid frame; an image with no frames is reported valid.
        TiffFrame[] frames = getFrames();
        boolean result = true;
        for (int i = 0; i < ArrayUtil2.wrap(frames).length(); i++) {
            result = frames[i].isValid();
            if (!result) {
                break;
            }
        }
        return result;
    }

    /**
     * Returns a properties of an active frame.
     *
     * @return Propertys of active frame.
     */
    public PropertyStore getActiveFrameProperty() {
        return activeFrame.getTags();
    }

    /**
     * Sets a properties of an active frame.
     */
    public void setActiveFrameProperty(PropertyStore value) {
        activeFrame.setTags(value);
    }

    @Override
    public void setResolution(double hor, double ver) {
        // Each value is converted with CultureUtil.toLong and stored as a fraction with
        // denominator 1 built from that long.
        getActiveFrame().getOptions().setXResolution(new LongFraction(CultureUtil.toLong(hor)));
        getActiveFrame().getOptions().setYResolution(new LongFraction(CultureUtil.toLong(ver)));
    }

    /**
     * Serializes all frames to source stream;
     */
    @Override
    public final void finish() {
        TiffFrame[] frameArray = getFrames();
        for (int i = 0; i < ArrayUtil2.wrap(frameArray).length(); i++) {
            frameArray[i].finish();
        }
    }

    @Override
    public void setDuration(int duration) {
        getActiveFrame().setDuration(duration);
    }

    /**
     * Unlike setDuration, which changes only the active frame, this sets the same duration on
     * every frame.
     */
    public void setDurationForAll(int duration) {
        TiffFrame[] frames = getFrames();
        for (TiffFrame frame : frames) {
            frame.setDuration(duration);
        }
    }

    /**
     * Adds frame.
     */
    public void addFrame(TiffFrame frame) {
        checkNotDisposed();
        // A frame with no image or already owned by this image is accepted; the list is not
        // checked for duplicates, so re-adding a frame appends it again.
        if (frame.getImage() != null && frame.getImage() != this) {
            throw new IllegalStateException("Frame belongs to other image");
        }
        frame.setImage(this);
        frames.addItem(frame);
    }

    /**
     * Copy frames from specified image.
     */
    public void copyFramesFrom(TiffImage sourceImage) {
        // Each non-null source frame is passed to TiffFrame.copyFrame and the result goes through
        // addFrame, which applies the same ownership check.
        int sourceCount = sourceImage.frames.size();
        for (int i = 0; i < sourceCount; i++) {
            TiffFrame sourceFrame = sourceImage.frames.get_Item(i);
            if (sourceFrame != null) {
                TiffFrame tf = TiffFrame.copyFrame(sourceFrame);
                addFrame(tf);
            }
        }
    }

    public void addFrames(TiffFrame[] frames) {
        checkNotDisposed();
        if (frames == null) {
            throw new IllegalArgumentException("Frames parameter is null");
        }
        // All frames are checked before any is changed, so a null or foreign frame makes the call
        // throw with the image left as it was.
        for (int i = 0; i < ArrayUtil2.wrap(frames).length(); i++) {
            if (frames[i] == null) {
                throw new IllegalArgumentException("Frame is null or not TiffFrame type");
            }
            if (frames[i].getImage() != this && frames[i].getImage() != null) {
                throw new IllegalArgumentException("Frame belongs to other image");
            }
        }
        TiffFrame[] frameArray = frames;
        for (TiffFrame frame : frameArray) {
            frame.setImage(this);
        }
        this.frames.addRange(frames);
    }

    public void insertFrame(int index, TiffFrame frame) {
        checkNotDisposed();
        if (frame == null) {
            throw new IllegalArgumentException("Frame Is NULL");
        }
        if (frame.getImage() != this && frame.getImage() != null) {
            throw new IllegalArgumentException("Frame belongs to other image");
        }
        // The index must name an existing position, 0 to size minus 1, so this cannot append at
        // the end; addFrame does that.
        if (frames.size() > index && index >= 0) {
            frame.setImage(this);
            frames.insertItem(index, frame);
        } else {
            throw new IllegalArgumentException("Invalid index or Frame is null");
        }
    }

    public TiffFrame removeFrameAt(int frameIndex) {
        checkNotDisposed();
        if (frameIndex >= 0 && frameIndex < frames.size()) {
            TiffFrame frame = frames.get_Item(frameIndex);
            // The active frame and the only remaining frame cannot be removed; an index outside 0
            // to size minus 1 throws IllegalArgumentException.
            if (getActiveFrame() == frame) {
                throw new IllegalArgumentException("Unable to remove current frame");
            }
            if (frames.size() > 1) {
                frames.removeAt(frameIndex);
            } else {
                throw new IllegalArgumentException("Unable to remove last frame");
            }
            return frame;
        }
        throw new IllegalArgumentException("Invalid index");
    }

    public void removeFrame(TiffFrame frame) {
        checkNotDisposed();
        if (frame == null) {
            throw new ArgumentNullException("frame");
        }
        // Ownership is checked before the active and last-frame rules, so a foreign frame throws
        // ArgumentOutOfRangeException rather than IllegalArgumentException.
        if (frame.getImage() != this) {
            throw new ArgumentOutOfRangeException("frame", "The frame does not belong to the current TIFF image.");
        }
        if (getActiveFrame() == frame) {
            throw new IllegalArgumentException("Unable to remove current frame");
        }
        if (frames.size() > 1) {
            frames.removeItem(frame);
        } else {
            throw new IllegalArgumentException("Unable to remove last frame");
        }
    }

    /**
     * Applies the given size to every frame.
     */
    @Override
    public void fill(int width, int height, int fillColor) {
        checkNotDisposed();
        for (TiffFrame frame : frames) {
            frame.fill(width, height, fillColor);
        }
    }

    /**
     * Resizes image.
     */
    public void resize(int newWidth, int newHeight, int transparent) {
        // Scale factors come from the active frame, and each frame is filled to its own size times
        // these factors, rounded by adding 0.5: with an active frame of 100 by 50 resized to 200
        // by 100, a 30 by 20 frame becomes 60 by 40.
        double fx = (double) newWidth / (double) getWidth();
        double fy = (double) newHeight / (double) getHeight();
        for (TiffFrame frame : frames) {
            frame.fill((int) (fx * frame.getWidth() + 0.5), (int) (fy * frame.getHeight() + 0.5), transparent);
        }
    }

    /**
     * Clears specified region.
     *
     * @param region Clearing Rectangle.
     */
    @Override
    public void clearRegion(Rectangle2 region) {
        checkNotDisposed();
        for (TiffFrame frame : frames) {
            frame.clearRegion(region.copy());
        }
    }

    /**
     * Clears specified region.
     */
    @Override
    public void clearRect(int left, int top, int width, int height) {
        checkNotDisposed();
        for (TiffFrame frame : frames) {
            frame.clearRect(left, top, width, height);
        }
    }

    /**
     * Writes the image to the given stream.
     */
    @Override
    protected void initFromSource(SeekableStream sourceStream) {
        // The stream is wrapped using the current byte order, so setByteOrder must be called
        // before this for a new order to be written.
        checkNotDisposed();
        BinaryStream binaryStream = BinaryStreamFactory.create(sourceStream, byteOrder);
        writeImage(binaryStream);
    }

    /**
     * Must be overrided by concrete image format class
     * to release resources taken by the image object.
     * <p/>
     * This function is somehow similar to the usual destructor but is
     * called under more strict caller's control.
     */
    @Override
    protected void disposeResources() {
        // activeFrame is set to null after the frames are disposed and the list cleared, so no
        // disposed frame stays reachable through it before the base class releases its resources.
        checkNotDisposed();
        for (TiffFrame frame : frames) {
            frame.dispose();
        }
        frames.clear();
        activeFrame = null;

        super.disposeResources();
    }

    /**
     * Store pixel values to access region of image.
     *
     * @param region Output source parameter: provide selected region of image
     * @param pixels buffer of Description of the image pixels in the ARGB format
     */
    @Override
    protected void storeRegion(Rectangle2 region, int[] pixels) {
        checkNotDisposed();
        // Pixels are written only into the active frame; the other frames are not touched.
        getActiveFrame().writePixels(region.copy(), pixels);
    }

    private void writeImage(BinaryStream imageStream) {
        checkNotDisposed();
        // Writing always starts at offset 0, so existing content at the start of the stream is
        // overwritten.
        imageStream.getStream().seek(0L, 0);
        writeHeader(imageStream);

        // offset of the first frame directory
        imageStream.writeLong(8L);
        for (int i = 0; i < frames.size(); i++) {
            TiffFrame frame = frames.get_Item(i);
            // Only the final frame is flagged as last, and TiffFrame.writeFrame receives each
            // frame's own options and tags.
            boolean lastFrame = i == frames.size() - 1;
            TiffFrame.writeFrame(frame, imageStream, lastFrame, frame.getOptions(), frame.getTags());
        }
    }

    private void writeHeader(BinaryStream binaryStream) {
        // The header is the byte-order value cast to 16 bits followed by the value 42.
        binaryStream.writeShort((short) byteOrder);
        binaryStream.writeShort((short) 42);
    }
}
