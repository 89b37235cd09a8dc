package com.belvovio.parser.internal.format.apng;

import com.belvovio.parser.internal.graphics.ByteRowCallback;
import com.belvovio.parser.internal.graphics.FrameSettings;
import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.graphics.MultiPageImage2;
import com.belvovio.parser.internal.graphics.PageListener;
import com.belvovio.parser.internal.core.api.imaging.PagedImage;
import com.belvovio.parser.internal.graphics.PixelSink;
import com.belvovio.parser.internal.graphics.RasterImage2;
import com.belvovio.parser.internal.graphics.RawDataSettings;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.Resolution;
import com.belvovio.parser.internal.core.api.imaging.support.Exceptions.NotSupportedException2;
import com.belvovio.parser.internal.c.a.i.t.apng.AnimationControlChunk;
import com.belvovio.parser.internal.c.a.i.t.apng.FrameControlChunk;
import com.belvovio.parser.internal.core.common.imaging.tools.encoding.ApngWriter;
import com.belvovio.parser.internal.core.api.imaging.support.png.ImageEncoder;
import com.belvovio.parser.internal.core.common.imaging.tools.memory.MemoryScope;
import com.belvovio.parser.internal.core.lib.dotnet.system.diagnostics.DebugLog;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.DateConverter;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.tiffoptions.PngOptions;
import com.belvovio.parser.internal.core.api.imaging.runtime.collections.Generic.ItemList;
import com.belvovio.parser.internal.io2.Stream;
import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.xmp.XmpMeta2;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Represents an APNG image in Portable Network Graphics format.
 */
public final class ApngImage extends MultiPageImage2 implements PagedImage {

    /**
     * the pageInfo.
     */
    private final AnimationControlChunk pageInfo;

    /**
     * The list of frames exposed via the PagedImage interface.
     */
    private final ItemList<ApngFrame> frames;

    /**
     * the pngImage.
     */
    private ImageEncoder pngImage;

    /**
     * the defaultFrame.
     */
    private RasterImage2 defaultFrame;

    /**
     * the resolution.
     */
    private long resolution;

    /**
     * Initializes a new instance of the ApngImage class with the specified
     * image options, width and height.
     *
     * @param pngOptions the png-options.
     * @param width the width.
     * @param height the height.
     */
    public ApngImage(PngOptions pngOptions, int width, int height) {
        // setImage must run first because pngImage is used on the next lines. Sizes are stored as
        // unsigned 32-bit values, so -1 becomes 4294967295.
        this.setImage(new ImageEncoder(pngOptions));
        this.pngImage.setWidth(0xFFFFFFFFL & width);
        this.pngImage.setHeight(0xFFFFFFFFL & height);
        this.pageInfo = new AnimationControlChunk();
        // A negative index leaves the play count at the chunk's default.
        if (pngOptions.getIndex() >= 0) {
            this.pageInfo.setNumPlays(pngOptions.getIndex());
        }

        this.frames = new ItemList<ApngFrame>();
        this.initFrameSettings(new FrameDelegate(this));
        // The timeout must be stored before addFrame, because createFrame reads it as the first
        // frame's delay in milliseconds.
        this.resolution = pngOptions.getTimeout();
        // This constructor always starts with one frame. The page count is therefore 1, and that
        // frame becomes the default frame.
        this.addFrame();
    }
    
    /**
     * Initializes a new instance from an existing image, animation control
     * chunk, frames and default frame.
     */
    private ApngImage(ImageEncoder image, AnimationControlChunk pageInfo, ItemList<ApngFrame> frames, RasterImage2 defaultFrame) {
        this.setImage(image);
        this.pageInfo = pageInfo;
        // Every supplied frame is re-parented to this image before the list is kept. Frame sizes
        // and delays are left unchanged.
        Iterator<ApngFrame> arg = frames.getEnumerator();
        try {
            while (arg.hasNext()) {
                arg.next().setParent((Image2) this);
            }
        } finally {
            if (TypeHelper.isInstance(arg, Disposable.class)) {
                ((Disposable) arg).dispose();
            }
        }
        this.frames = frames;
        this.defaultFrame = defaultFrame;
        this.setFrameSettings(new ApngImage.FrameDelegate(this));
        // Frames added later to an image built by create get a 10 ms delay.
        this.resolution = 10;
    }

    /**
     * Gets the size of the instance in memory.
     *
     * @return the memory usage.
     */
    @Override
    public long getMemoryUsage() {
        // A fixed 8 MiB (8388608 bytes) is reported whatever the number or size of the frames.
        return 8192 * 1024;
    }

    /**
     * Gets an image associated metadata, or null.
     *
     * @return the metadata.
     */
    @Override
    public XmpMeta2 getMetadata() {
        return this.pngImage.getMetadata();
    }

    /**
     * Sets an image associated metadata.
     *
     * @param value the metadata.
     */
    @Override
    public void setMetadata(XmpMeta2 value) {
        this.pngImage.setMetadata(value);
    }

    /**
     * Gets the number of frames in the image.
     *
     * @return the frame count.
     */
    @Override
    public int getPageCount() {
        // The count comes from the animation chunk, not from the frame list. addFrame keeps the
        // two in step, but create trusts the supplied chunk.
        return this.pageInfo.getNumFrames();
    }

    /**
     * Gets collection of image pages this image has. Works only for
     * multipage/multiframe images.
     *
     * @return the pages.
     */
    @Override
    public Image2[] getPages() {
        return this.frames.toArray(new ApngFrame[0]);
    }

    /**
     * Gets currently active page. Works only for multipage/multiframe images.
     *
     * @return the active page.
     */
    @Override
    @Deprecated
    public Image2 getActivePage() {
        return this.defaultFrame;
    }

    /**
     * Gets the play count.
     *
     * @return the play count.
     */
    public final int getPlayCount() {
        return this.pageInfo.getNumPlays();
    }

    /**
     * Gets the instance containing settings for batch mode saving.
     *
     * @return the settings.
     */
    @Override
    public PageListener getSettings() {
        return null;
    }

    /**
     * Sets the instance containing settings for batch mode saving.
     *
     * @param value the settings.
     */
    @Override
    public void setSettings(PageListener value) {
        throw new NotSupportedException2("ApngImage does not support batch export mode.");
    }

    /**
     * Sets the image.
     *
     * @param image the PNG image.
     */
    public final void setImage(ImageEncoder image) {
        this.pngImage = image;
        this.setFrameSettings(this.pngImage.getFrameSettings());
    }

    /**
     * Adds a new animation frame.
     *
     * @return the frame.
     */
    public final ApngFrame addFrame() {
        ApngFrame frame = this.createFrame((int) this.pngImage.getWidth(), (int) this.pngImage.getHeight());
        this.frames.addItem(frame);
        // This keeps the chunk's frame count equal to the number of added frames.
        this.pageInfo.setNumFrames(this.pageInfo.getNumFrames() + 1);
        // The first frame becomes the default unless a separate default image is already set.
        this.updateDefaultFrame();
        return frame;
    }

    /**
     * Creates an image from an existing image, animation control chunk,
     * frames and default frame.
     */
    public static ApngImage create(ImageEncoder pngImage, AnimationControlChunk pageInfo, ItemList<ApngFrame> frames, RasterImage2 defaultFrame) {
        return new ApngImage(pngImage, pageInfo, frames, defaultFrame);
    }

    /**
     * Sets an image associated memory manager.
     *
     * @param value the region.
     * @param onlyTags the onlyTags.
     */
    @Override
    public void setRegion(MemoryScope value, boolean onlyTags) {
        super.setRegion(value, onlyTags);
        // Only a separate default image takes the region directly. ApngFrame instances already use
        // this image's region.
        if (!TypeHelper.isInstance(this.defaultFrame, ApngFrame.class) && this.defaultFrame != null) {
            this.defaultFrame.setRegion(value, false);
        }
    }

    /**
     * Sets an associated tag value.
     *
     * @param tag the tag.
     */
    @Override
    public void setTag(Object tag) {
    	super.setTag(tag);
        if (this.defaultFrame != null && !TypeHelper.isInstance(this.defaultFrame, ApngImage.class)) {
            this.defaultFrame.setTag(tag);
        }
    }

    /**
     * Writes image data to the specified output stream.
     *
     * @param stream the stream.
     */
    @Override
    protected void writeToStream(Stream stream) {
        this.updateMetadata();
        PngOptions options = new PngOptions();
        options.setColorType(this.pngImage.getColorType());
        options.setRenderContext(this.pngImage.getMetadata());
        if (this.pngImage.hasResolution()) {
            options.setResolution(new Resolution(this.pngImage.getHorizontalResolution(), this.pngImage.getVerticalResolution()));
        }

        // Interlace method 1 is the PNG Adam7 interlace.
        options.setInterlaced((this.pngImage.getInterlaceMethod() & 0xFF) == 1);
        // Palette images (type 3) need the encoder's frame settings so the palette is written.
        if (options.getColorType() == 3) {
            options.setFrameSettings(this.pngImage.getFrameSettings());
        }

        ApngWriter writer = new ApngWriter(stream);
        writer.initialize(options, this, this.getPageSettings());
        writer.writeHeader(this.getPageCount(), this.getPlayCount());
        // A separate default image is written only when the default is not one of the animation
        // frames.
        if (!(this.defaultFrame instanceof ApngFrame)) {
            writer.writeDefaultImage(this.defaultFrame);
        }

        // One chunk is shared by all written frames: the full image size, zero offsets, dispose op
        // 1 and blend op 0. Only each frame's delay is copied in, so its own size, offsets and
        // operations are not written.
        FrameControlChunk frameCtl = new FrameControlChunk();
        frameCtl.setWidth(this.getWidth());
        frameCtl.setHeight(this.getHeight());
        frameCtl.setXOffset(0);
        frameCtl.setYOffset(0);
        frameCtl.setDisposeOp((byte) 1);
        frameCtl.setBlendOp((byte) 0);
        for (Image2 rawImage : this.getPages()) {
            ApngFrame image = (ApngFrame) rawImage;
            FrameControlChunk item = image.getFrameControl();
            frameCtl.setDelayNumerator(item.getDelayNumerator());
            frameCtl.setDelayDenominator(item.getDelayDenominator());
            writer.writeFrame(image, frameCtl);
        }

        writer.finish();
    }

    /**
     * Updates metadata information.
     */
    @Override
    protected void updateMetadata() {
        if (this.isMetadataEnabled()) {
            try {
                // An empty file name is replaced by the current time. Any RuntimeException is only
                // logged, so saving goes on.
                String toolkit = !StringHelper.isNullOrEmpty(this.pngImage.getFileName())
                        ? this.pngImage.getFileName()
                        : DateConverter.getCurrent().format("G");
                this.pngImage.setFileName(toolkit);
            } catch (RuntimeException ex) {
                DebugLog.logText(StringHelper.concatAll(new String[]{"Exception on ApngImage.UpdateMetadata: ", ex.toString()}));
            }
        }

        super.updateMetadata();
    }

    /**
     * An abstract callback for the onResize event.
     *
     * @param newWidth the newWidth.
     * @param newHeight the newHeight.
     */
    @Override
    protected void onResize(int newWidth, int newHeight) {
        // Only the encoder's size changes here; existing frames keep their own sizes.
        this.pngImage.setHeight(0xFFFFFFFFL & newHeight);
        this.pngImage.setWidth(0xFFFFFFFFL & newWidth);
    }

    /**
     * Gets the page list.
     *
     * @return the list of pages.
     */
    @Override
    protected List<Image2> getPageList() {
        Image2[] pages = this.frames.toArray(new ApngFrame[0]);
        return Arrays.<Image2>asList(pages);
    }

    /**
     * Performs resource cleanup.
     */
    @Override
    protected void onDisposed() {
        synchronized (this.syncRoot) {
            try {
                // The default frame is released under syncRoot inside an operation. endOperation
                // runs even if disposal throws.
                beginOperation();
                disposeDefaultFrame();
            } finally {
                endOperation();
            }
        }
        super.onDisposed();
    }

    /**
     * Disposes the default frame instance.
     */
    private void disposeDefaultFrame() {
        // A default frame that is an ApngFrame belongs to the frame list, so it is neither
        // disposed nor cleared here.
        if (!TypeHelper.isInstance(this.defaultFrame, ApngFrame.class)) {
            Disposable defFrame = this.defaultFrame;
            if (defFrame != null) {
                defFrame.dispose();
            }

            this.defaultFrame = null;
        }
    }

    /**
     * Updates the default frame.
     */
    private void updateDefaultFrame() {
        // The default is replaced only when it is null or one of the frames, so a separate default
        // image is kept. With no pages it becomes null.
        if (TypeHelper.isInstance(this.defaultFrame, ApngFrame.class) || this.defaultFrame == null) {
            this.defaultFrame = this.getPageCount() > 0 ? this.frames.get_Item(0) : null;
        }
    }

    /**
     * Creates new frame.
     *
     * @param width the width.
     * @param height the height.
     * @return the frame.
     */
    private ApngFrame createFrame(int width, int height) {
        // Each new frame copies the encoder's settings and then takes the requested size.
        ImageEncoder image = (ImageEncoder) this.pngImage.copy();
        image.setWidth(0xFFFFFFFFL & width);
        image.setHeight(0xFFFFFFFFL & height);
        ApngFrame frame = ApngFrame.createDefault(image);
        frame.setResolution((int) this.resolution);
        frame.setParent((Image2) this);
        return frame;
    }
    
    /**
     * Pixel access for the whole image is forwarded to defaultFrame, so these calls need a
     * non-null default frame.
     */
    private static class FrameDelegate implements FrameSettings {

        private final ApngImage owner;

        public FrameDelegate(ApngImage owner) {
            this.owner = owner;
        }

        @Override
        public final boolean hasPixelData() {
            return this.owner.defaultFrame.hasPixelData();
        }

        @Override
        public final RawDataSettings getRawSettings() {
            return this.owner.defaultFrame.getRawSettings();
        }

        @Override
        public final void readRegion(Rectangle2 desiredRect, PixelSink output) {
            this.owner.defaultFrame.readRegion(desiredRect.copy(), output);
        }

        @Override
        public final void processRegion(Rectangle2 desiredRect, RawDataSettings desiredRawSettings, ByteRowCallback output) {
            this.owner.defaultFrame.processRegion(desiredRect.copy(), desiredRawSettings, output);
        }
    }
}
