package com.belvovio.parser.internal.format.apng;

import com.belvovio.parser.internal.graphics.Color2;
import com.belvovio.parser.internal.graphics.FrameSettings;
import com.belvovio.parser.internal.graphics.ImageDefaults;
import com.belvovio.parser.internal.graphics.ImageInfo;
import com.belvovio.parser.internal.graphics.RasterImage;
import com.belvovio.parser.internal.graphics.RasterImage2;
import com.belvovio.parser.internal.core.api.imaging.support.Exceptions.NotSupportedException2;
import com.belvovio.parser.internal.c.a.i.t.apng.FrameControlChunk;
import com.belvovio.parser.internal.c.a.i.t.pixelcache.CachingPixelSource;
import com.belvovio.parser.internal.core.common.imaging.tools.memory.MemoryScope;
import com.belvovio.parser.internal.core.api.imaging.support.png.ImageEncoder;
import com.belvovio.parser.internal.fileformats.tiff.DpiInfo;
import com.belvovio.parser.internal.io2.Stream;

/**
 * Represents single APNG image frame.
 */
public class ApngFrame extends RasterImage implements ImageInfo {

    /**
     * the image.
     */
    private ImageEncoder image;

    /**
     * the disposed.
     */
    private boolean disposed3;

    /**
     * the width.
     */
    private int width;

    /**
     * the height.
     */
    private int height;

    /**
     * the frameControl.
     */
    private final FrameControlChunk frameControl;

    /**
     * Uses the supplied frame control chunk as it is, so its size, offsets, delay and operations
     * come from the caller.
     */
    private ApngFrame(ImageEncoder image, FrameControlChunk fcTL, FrameSettings parent) {
        setImage(image);
        this.frameControl = fcTL;
        setFrameSettings(parent);
    }

    /**
     * A default frame matches the image size, uses dispose op 1 and blend op 0, and starts with a
     * 10 ms delay.
     */
    private ApngFrame(ImageEncoder image) {
        setImage(image);
        this.frameControl = new FrameControlChunk();
        this.frameControl.setWidth((int) image.getWidth());
        this.frameControl.setHeight((int) image.getHeight());
        this.frameControl.setDisposeOp((byte) 1);
        this.frameControl.setBlendOp((byte) 0);
        setResolution(10);
    }

    /**
     * Gets the image depth.
     *
     * @return the depth
     */
    @Override
    public int getDepth() {
        // Bits per pixel follows the PNG colour type: 4 has two channels, 2 has three and 6 has
        // four. Any other type has one sample, so bit depth 8 with type 6 gives 32.
        switch (this.image.getColorType()) {
            case 4:
                // The bit depth is a byte, so it is masked to read it as unsigned.
                return 2 * (this.image.getBitDepth() & 0xFF);
            case 2:
                return 3 * (this.image.getBitDepth() & 0xFF);
            case 6:
                return 4 * (this.image.getBitDepth() & 0xFF);
            default:
                return this.image.getBitDepth() & 0xFF;
        }
    }

    /**
     * Gets the image width.
     *
     * @return the width
     */
    @Override
    public int getWidth() {
        return this.width;
    }

    /**
     * Gets the image height.
     *
     * @return the height
     */
    @Override
    public int getHeight() {
        return this.height;
    }

    /**
     * Gets the delay.
     *
     * @return the delay in milliseconds
     */
    @Override
    public final int getWidth3() {
        // The delay is numerator * 1000 / denominator with integer division. For example, 1/10
        // gives 100 ms and 1/3 gives 333 ms.
        return ((this.frameControl.getDelayNumerator() & 0xFFFF) * 1000) / (this.frameControl.getDelayDenominator() & 0xFFFF);
    }

    /**
     * Sets the frame delay value in milliseconds.
     *
     * @param value the value.
     */
    public final void setResolution(int value) {
        // Dividing by 1000.0 turns milliseconds into seconds, so 10 becomes 0.01. The two parts of
        // the result become the delay numerator and denominator, cut to 16 bits.
        DpiInfo dpi = DpiInfo.fromDpi(value / 1000.0);
        this.frameControl.setDelayNumerator((int) (dpi.getHorizontalDpi() & 0xFFFFL));
        this.frameControl.setDelayDenominator((int) (dpi.getVerticalDpi() & 0xFFFFL));
    }

    /**
     * Gets the height.
     *
     * @return the height
     */
    @Override
    public final int getHeight3() {
        return 0;
    }

    /**
     * Gets the bits per pixel.
     *
     * @return the bits per pixel
     */
    @Override
    public final int getBitsPerPixel2() {
        return 0;
    }

    /**
     * Maps the dispose operation of the frame control chunk.
     *
     * @return 1 or 2 for the matching dispose operation, otherwise 0.
     */
    @Override
    public final int getRowBytes() {
        // Only dispose ops 1 and 2 pass through. Any other value, including 0, maps to 0.
        switch (this.frameControl.getDisposeOp()) {
            case 1:
                return 1;
            case 2:
                return 2;
            default:
                return 0;
        }
    }

    /**
     * Gets a value indicating if image has color palette.
     *
     * @return True if image is indexed.
     */
    @Override
    public boolean isIndexed() {
        return this.image.hasPalette();
    }

    /**
     * Gets a value indicating if image has alpha channel.
     *
     * @return True if image has alpha.
     */
    @Override
    public boolean hasAlpha() {
        // Alpha comes from colour types 6 and 4, or from palette type 3 when its frame settings
        // carry an alpha channel.
        return this.image.getColorType() == 6
                || this.image.getColorType() == 4
                || ((this.image.getColorType() == 3 && this.image.getFrameSettings() != null) && ImageDefaults.hasAlphaChannel(this.image.getFrameSettings()));
    }

    /**
     * Gets the color of background.
     *
     * @return the background color.
     */
    @Override
    public Color2 getBackgroundColor() {
        return this.image.getBackgroundColor();
    }

    /**
     * Saves the background color in the specified object.
     *
     * @param output the output.
     */
    @Override
    public void copyBackgroundColorTo(Color2 output) {
        this.image.setBackgroundColor(output.copy());
    }

    /**
     * Gets a value indicating if image is multiframe.
     *
     * @return True if image contains more than one frame.
     */
    @Override
    public boolean isMultiFrame() {
        return this.image.isMultiFrame();
    }

    /**
     * Gets image palette.
     *
     * @return the palette
     */
    @Override
    public Color2 getPalette() {
        return this.image.getPalette();
    }

    /**
     * Gets the image memory manager.
     *
     * @return the region.
     */
    @Override
    public MemoryScope getRegion() {
        // A frame with a parent always reports the parent's memory scope. This is why setRegion
        // refuses a new one while a parent is set.
        return (getParent() != null) ? getParent().getRegion() : super.getRegion();
    }

    /**
     * Sets the image.
     *
     * @param value the value.
     */
    public final void setImage(ImageEncoder value) {
        this.image = value;
        // Width and height are reset from the new image, which replaces any size set earlier
        // through onResize.
        setFrameSettings(this.image.getFrameSettings());
        this.width = (int) this.image.getWidth();
        this.height = (int) this.image.getHeight();
    }

    /**
     * Gets the frame control chunk.
     *
     * @return the FrameControlChunk.
     */
    public final FrameControlChunk getFrameControl() {
        return this.frameControl;
    }

    /**
     * Gets image pixel format.
     *
     * @return the pixel format.
     */
    @Override
    public final RasterImage2 getPixelFormat3() {
        return this;
    }

    /**
     * Loads the pixels data.
     */
    @Override
    public void loadData() {
        // The flag is checked again under syncRoot so that concurrent callers load data at most
        // once. It is set only after super.loadData returns, so a load that throws is tried again
        // on the next call.
        if (this.disposed3) {
            return;
        }

        synchronized (this.syncRoot) {
            if (this.disposed3) {
                return;
            }

            super.loadData();
            this.disposed3 = true;
        }
    }

    /**
     * Creates a frame with the given frame control chunk and frame settings.
     */
    public static ApngFrame create(ImageEncoder image, FrameControlChunk fcTL, FrameSettings parent) {
        return new ApngFrame(image, fcTL, parent);
    }

    /**
     * Creates a frame with a default frame control chunk.
     */
    public static ApngFrame createDefault(ImageEncoder image) {
        return new ApngFrame(image);
    }

    /**
     * Sets an image associated memory manager. Frameset manager may not be
     * changed.
     *
     * @param value the region.
     * @param onlyTags the onlyTags.
     */
    @Override
    public void setRegion(MemoryScope value, boolean onlyTags) {
        if (getParent() != null) {
            throw new NotSupportedException2("Setting a memory manager for an image-related frame is not allowed.");
        }

        super.setRegion(value, onlyTags);
    }

    /**
     * Sets an associated tag value.
     *
     * @param tag the tag.
     */
    @Override
    public void setTag(Object tag) {
        super.setTag(tag);
        // The caching pixel source is pointed back at this frame whenever the tag changes.
        if (getRawSource() instanceof CachingPixelSource) {
            ((CachingPixelSource) getRawSource()).setImage(this);
        }
    }

    /**
     * Writing a single frame to a stream is not supported.
     *
     * @param stream the stream.
     */
     @Override
    protected void writeToStream(Stream stream) {
        // Frames are written only as part of their ApngImage, so a single frame always throws
        // here.
        throw new NotSupportedException2();
    }

    /**
     * Callback for the resize event; stores the new size.
     *
     * @param newWidth The new image width.
     * @param newHeight The new image height.
     */
    @Override
    protected void onResize(int newWidth, int newHeight) {
        // Only the reported size changes; the frame control chunk keeps its width and height.
        this.height = newHeight;
        this.width = newWidth;
    }
}
