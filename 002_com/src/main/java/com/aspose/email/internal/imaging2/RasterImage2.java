package com.aspose.email.internal.imaging2;

import com.aspose.email.internal.conversion.Converter2;
import com.aspose.email.internal.palette.Palette;
import com.aspose.email.internal.palette.PaletteSinks;
import com.aspose.email.internal.raster.ByteFiller;
import com.aspose.email.internal.raster.FrameInfo;
import com.aspose.email.internal.raster.FrameSink;
import com.aspose.email.internal.raster.ImageSource;
import com.aspose.email.internal.raster.IntBuffer;
import com.aspose.email.internal.raster.SampleModel;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.OutOfMemoryException;
import com.aspose.email.system.exceptions.OverflowException;

/**
* Base class for raster images.
*/
public abstract class RasterImage2 extends RasterImage implements ImageSource {

    protected RasterImage2() {}

    protected RasterImage2(IntBuffer codec) {
        super(codec);
    }

    private int legacyFlags;

    /**
    * Legacy data flags.
    */
    @Deprecated
    public int getLegacyFlags() {
        return legacyFlags;
    }

    private ByteFiller colorModel2;

    public ByteFiller getColorModel2() {
        return colorModel2;
    }

    private SampleModel sampleModel;

    public SampleModel getSampleModel() {
        return sampleModel;
    }

    private int bitsPerSample;

    public int getBitsPerSample() {
        return bitsPerSample;
    }

    @Override
    public RasterOptions createOptions() {
        RasterOptions options = pixelAccessor.createOptions();
        options.setColorModel(colorModel2);
        options.setStride(bitsPerSample);
        options.setBitDepth(legacyFlags);
        options.setSampleModel(sampleModel);

        return options;
    }

    public PixelFormat getDefaultFormat() {
        return PixelFormat.bw1();
    }

    @Override
    public boolean isBuffered() {
        checkState();
        return pixelAccessor.isBuffered();
    }

    /**
    * Color map for indexed images
    */
    private Palette palette;

    @Deprecated
    public Palette getPalette() {
        return palette;
    }

    public boolean isReadOnly() {
        return false;
    }

    public void setBuffered(boolean value) {
    };

    public int getPreferredStride() {
        return 0;
    }

    private ImageSource pixelAccessor = new DefaultPixelAccessor(this);

    /**
    * Gets the delegate encoder/decoder to perform operations on the Pixels of the image.
    */
    public ImageSource getPixelAccessor() {
        return pixelAccessor;
    }

    /**
    * Sets the delegate encoder/decoder to use when performing operations on the Pixels of the image.
    */
    public void setPixelAccessor(ImageSource value) {
        if (value == null) {
            throw new ArgumentNullException(EncodedStrings.decode(""));
        }

        if (value != this.pixelAccessor) {
            IDisposable current = Converter2.tryCast(
                    this.pixelAccessor,
                    IDisposable.class);
            if (current != null) {
                current.dispose();
            }

            this.pixelAccessor = value;
        }
    }

    public void readRegion(Rect rect, FrameInfo sink) {
        FrameReader reader = new FrameReader(this, sink);
        ImageEncoder.process(rect.copy(), reader);
    }

    public void readRegionInto(Rect rect, FrameSink sink,
            RasterOptions options) {
        SinkReader reader = new SinkReader(this, sink, options);
        ImageEncoder.process(rect.copy(), reader);
    }

    public int[] createFilledBuffer(Rect rect) {
        int fill = 0;
        if (getColorModel() != null) {
            fill = getColorModel().getColor(0);
        }
        int[] retval;
        try {
            retval = new int[(int)(Converter2.convert(rect.getWidth(), 9) * rect.getHeight())];
            for (int i = 0; i < retval.length; i++) {
                retval[i] = fill;
            }
        } catch (OverflowException ex) {
            throw new OutOfMemoryException();
        }
        return retval;
    }

    /**
    * Create appropriate frame buffer for the specified rectangle.
    *
    * @param rect
    *            The subrectangle of the raster image to read.
    * @return A new byte array to receive the pixel bytes.
    */
    @SuppressWarnings("deprecation")
    public byte[] allocateBuffer(Rect rect, RasterOptions options) {
        if (options == null) {
            throw new ArgumentNullException(PackedStrings.decode(""));
        }

        long count;

        // Check to optimize the case where the subrectangle is
        // a series of contiguous pixel rows of the full image.
        int x = rect.getLeft();
        int y = rect.getRight();
        if (x == 0 && y == getHeight()) {
            count = options.getRowCount();
        } else {
            int bitsPerPixel = options.getPixelFormat().getBitsPerPixel();
            count = ((bitsPerPixel * y + 7) / 8) - ((bitsPerPixel * x) / 8);
        }

        count *= rect.getHeight();
        try {
            return new byte[(int)count];
        } catch (OverflowException ex2) {
            throw new OutOfMemoryException();
        }
    }

    /**
    * {@inheritDoc}
    */
    @Override
    public void readPixels(Rect rect,
            FrameInfo frameSink) {
        checkState();
        readPixelsInto(rect.copy(), true, frameSink);
    }

    /**
    * Read data into integer array
    */
    public int[] readPixelArray(Rect rect) {
        checkState();

        Collector sink = new Collector(rect.copy());
        readPixelsInto(rect.copy(), true, sink);

        return sink.getPixels();
    }

    public int[] readPixelArrayAt(Rect rect) {
        return readPixelArray(rect.copy());
    }

    @Override
    public void readInto(Rect rect, RasterOptions options,
            FrameSink frameSink) {
        checkState();

        readBytes(rect.copy(), true, options, frameSink);
    }

    /**
    * Write pixel data to the raster.
    *
    * @param rect
    *            The bounds to write to, in pixels
    * @param pixels
    *            The source pixels
    */
    public void writePixelArray(Rect rect, int[] pixels) {
        checkState();

        writePixels(rect.copy(), pixels, true);
    }

    public void writePixelArrayAt(Rect rect, int[] pixels) {
        writePixelArray(rect.copy(), pixels);
    }

    /**
    * Passes the region to the pixel accessor, delivering the frames to the given sink.
    */
    protected void visitRegion(Rect rect,
            FrameInfo frameSink) {
        RegionVisitor visitor = new RegionVisitor(pixelAccessor, frameSink);
        ImageEncoder.process(rect.copy(), visitor);
    }

    /**
    * Write given pixels to these raster points.
    *
    * @param rect
    *            Bounds to write to, in pixels
    * @param pixels
    *            Source pixels
    */
    protected abstract void writeSamples(Rect rect, int[] pixels);

    @Override
    protected void dispose() {
        IDisposable de = Converter2.tryCast(pixelAccessor,
                IDisposable.class);
        if (de != null) {
            de.dispose();
        }

        pixelAccessor = null;
        super.dispose();
    }

    /**
    * Read pixel data into the given frame sink.
    *
    * @param rect
    *            The subrectangle of the raster image to read
    */

    private int[] readPixelsInto(Rect rect, boolean stretch,
            FrameInfo frameSink) {

        checkState();

        final Rect bounds = fitTo(rect.copy());
        bounds.copyTo(rect);

        if (palette != null) {
            frameSink = PaletteSinks.wrap(palette.getColors(), palette.getColorFormat(), palette.getColorCount(), getHeight(),
                    getWidth(), rect.copy(), frameSink);
            getBounds().copyTo(rect);
        }

        int[] pixels = readPixelsFrom(rect.copy(), null, stretch, frameSink);

        return pixels;
    }

    private void writePixels(Rect rect, int[] pixels, boolean stretch) {
        checkState();

        fitTo(rect.copy(), pixels).copyTo(rect);

        writeSamples(rect.copy(), pixels);
    }

    private int[] readPixelsFrom(Rect rect, int[] pixels, boolean callerAllocated,
            FrameInfo frameSink) {

        int[] result = null;
        visitRegion(rect.copy(), frameSink);
        return result;
    }

    private byte[] readBytes(Rect rect, boolean stretch, RasterOptions options,
            FrameSink frameSink) {

        checkState();

        final Rect bounds = fitTo(rect.copy());
        bounds.copyTo(rect);

        byte[] bytes = new byte[8];
        readBytesInto(rect.copy(), bytes, stretch, options, frameSink);
        return bytes;
    }

    private byte[] readBytesInto(Rect rect, byte[] pixels, boolean callerAllocated,
            RasterOptions options, FrameSink frameSink) {

        pixelAccessor.readInto(rect.copy(), options, frameSink);
        return null;
    }
}
