package com.belvovio.parser.internal.fileformats.tiff;

import com.belvovio.parser.internal.graphics.ByteRowCallback;
import com.belvovio.parser.internal.graphics.Color2;
import com.belvovio.parser.internal.graphics.DisposableObject;
import com.belvovio.parser.internal.graphics.FrameSettings;
import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.graphics.PixelFormat;
import com.belvovio.parser.internal.graphics.PixelSink;
import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.RasterImage;
import com.belvovio.parser.internal.graphics.RasterImage2;
import com.belvovio.parser.internal.graphics.RawDataSettings;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.RenderState;
import com.belvovio.parser.internal.graphics.ResettableWriter;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.ImageException2;
import com.belvovio.parser.internal.graphics.ff.jpeg.JpegImage;
import com.belvovio.parser.internal.imaging.tiff.filemanagement.TiffDataFactory;
import com.belvovio.parser.internal.imaging.tiff.filemanagement.TiffDataWriter;
import com.belvovio.parser.internal.bundled.engine.imaging.fileformats.tiff.pathresources.PathResource;
import com.belvovio.parser.internal.bundled.engine.imaging.fileformats.tiff.tifftagtypes.LongTag;
import com.belvovio.parser.internal.bundled.engine.imaging.fileformats.tiff.tifftagtypes.UndefinedTag;
import com.belvovio.parser.internal.core.lib.imaging.exif.TiffDirectory;
import com.belvovio.parser.internal.c.a.i.tiffoptions.TiffOptions;
import com.belvovio.parser.internal.core.api.imaging.runtime.collections.Generic.ItemList;
import com.belvovio.parser.internal.io2.MemoryStream;
import com.belvovio.parser.internal.io2.Stream;
import com.belvovio.parser.internal.core.api.imaging.tools.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.core.api.imaging.tools.Exceptions.NotSupportedException2;
import com.belvovio.parser.internal.encoding.EncodingProvider;
import com.belvovio.parser.internal.core.api.imaging.tools.factories.IfdLayoutFactory;
import com.belvovio.parser.internal.core.api.imaging.tools.factories.TiffFrameFactory;
import com.belvovio.parser.internal.core.api.imaging.tools.frames.TiffFrameBase;
import com.belvovio.parser.internal.c.a.i.t.imagehandlers.JpegLoader;
import com.belvovio.parser.internal.core.api.imaging.tools.layouts.IfdLayout;
import com.belvovio.parser.internal.core.common.imaging.tools.memory.MemoryScope;
import com.belvovio.parser.internal.imaging.pixels.ColorTintFilter;
import com.belvovio.parser.internal.imaging.pixels.OffsetInterlacedSink;
import com.belvovio.parser.internal.imaging.pixels.SynchronizedStreamRegistry;
import com.belvovio.parser.internal.imaging.pixels.ValueRemapper;
import com.belvovio.parser.internal.bundled.imaging.core.impl.frames.FrameProcessor;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.common.core.imaging.impl.tiffpaths.TiffResources;
import com.belvovio.parser.internal.core.api.imaging.tools.sets.ColorSet;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.api.imaging.tools.tiffwriter.PredictorEncoder;
import com.belvovio.parser.internal.core.api.imaging.tools.tiffwriter.TiffCodec;
import com.belvovio.parser.internal.c.a.i.t.tiffwriter.TiffDecoderFactory;
import com.belvovio.parser.internal.c.a.i.t.tiffwriter.TiffIfdWriter;
import com.belvovio.parser.internal.c.a.i.t.tiffwriter.TiffRasterImage;
import com.belvovio.parser.internal.core.api.imaging.tools.writers.FrameWriter;
import com.belvovio.parser.internal.xmp.XmpMeta2;

/// <summary>
/// A TIFF frame described by a set of TIFF options.
/// </summary>
public final class TiffFrame extends RasterImage {
    private TiffOptions imageOptions;
    private int height;
    private int width;
    private TiffDirectory palette3;
    private final TiffResources pathResourceCache;
    private boolean disposeOnRelease;

    /// <summary>
    /// Gets image palette
    /// </summary>

    @Override
    public Color2 getPalette() {
        return (getOptions2().getColorSpace());
    }


    @Override
    public boolean hasAlpha() {
        TiffOptions options = getOptions2();
        return options.hasExtraSamples() && (options.getExtraSamples() != 0);
    }


    @Override
    public boolean isIndexed() {
        // An image is indexed only when the extra-samples value is exactly 1.
        TiffOptions options = getOptions2();
        return options.hasExtraSamples() && (options.getExtraSamples() == 1);
    }

    @Override
    public XmpMeta2 getRenderContext() {
        return renderContext;
    }

    @Override
    public void setRenderContext(XmpMeta2 value) {
        this.renderContext = value;
    }

    /// <summary>
    /// Gets the bits per pixel.
    /// </summary>

    @Override
    public int getDepth() {
        // The depth is the total bits per pixel from the options, and it throws once the frame is
        // disposed.
        throwIfDisposed();
        return getOptions2().getTotalBitsPerPixel();
    }

    public TiffFrame(TiffOptions options, int width, int height) {
        this(options);
        if (options == null)
            throw new ArgumentNullException2("options");
        this.imageOptions = options;
        this.width = width;
        this.height = height;
    }

    private TiffFrame(TiffOptions options, int width, int height, FrameSettings settings) {
        this(options);
        if (options == null)
            throw new ArgumentNullException2("options");
        this.imageOptions = options;
        this.width = width;
        this.height = height;
        if (settings != null)
            setSettings(settings);
    }

    private TiffFrame(TiffOptions options) {
        // Caching is always disabled for frames, and a FrameProcessor is attached as the handler.
        setCacheEnabled(false);
        setHandler(new FrameProcessor(this));
        this.pathResourceCache = new TiffResources(options);
    }

    /// <summary>
    /// Gets the image options.
    ///
    /// </summary>
    public TiffOptions getOptions2() {
        throwIfDisposed();
        return imageOptions;
    }

    /// <summary>
    /// Height of the image.
    /// </summary>

    @Override
    public int getHeight() {
        return height;
    }

    /// <summary>
    /// Width of the image.
    /// </summary>

    @Override
    public int getWidth() {
        return width;
    }

    // Gets the directory that supplies the EXIF and GPS entries.
    public TiffDirectory getPalette3() {
        return palette3;
    }

    public void setPalette(TiffDirectory value) {
        this.palette3 = value;
    }

    /// <summary>
    /// Gets or sets horizontal resolution

    /// </summary>
    @Override
    public double getHorizontalResolution() {
        // The resolution is taken from the options when they are present and carry a value;
        // otherwise the base value is used.
        DpiInfo dpi = null;
        if (imageOptions != null)
            dpi = imageOptions.getXResolution();
        return dpi != null ? dpi.getValue() : super.getHorizontalResolution();
    }


    @Override
    public void setHorizontalResolution(double value) {
        // The value is stored in the options when they are present, and in the base otherwise.
        if (imageOptions != null) {
            imageOptions.setXResolution(DpiInfo.fromDouble(value));
        } else
            super.setHorizontalResolution(value);
    }

    /// <summary>
    /// Gets or sets vertical resolution

    /// </summary>

    @Override
    public double getVerticalResolution() {
        DpiInfo dpi = null;
        if (imageOptions != null)
            dpi = imageOptions.getYResolution();
        return dpi != null ? dpi.getValue() : super.getVerticalResolution();
    }


    @Override
    public void setVerticalResolution(double value) {
        if (imageOptions != null) {
            imageOptions.setYResolution(DpiInfo.fromDouble(value));
        } else
            super.setVerticalResolution(value);
    }

    public final ItemList<PathResource> getPathResources() {
        // Path resources are read from and written to the resource cache built from the options.
        return pathResourceCache.readResources();
    }

    public final void setPathResources(ItemList<PathResource> value) {
        pathResourceCache.writeResources(value);
    }

    @Override
    public MemoryScope getRegion() {
        // A frame with a parent reports the parent's memory manager.
        return getParent() != null ? getParent().getRegion() : super.getRegion();
    }

    // Creates a new TiffFrame.
    //   Initialized TiffOptions.
    //   The image data width
    //   The image data height
    //   Initial settings, or null for the default.
    public static TiffFrame create(TiffOptions options, int width, int height, FrameSettings settings) {
        return new TiffFrame(options, width, height, settings);
    }

    /// <summary>
    /// Writes the frame to the TIFF file.
    /// </summary>
    /// <param name="source">The bitmap to write.</param>
    /// <param name="writer">The output data writer.</param>
    /// <param name="seek">Passed on to the IFD writer.</param>
    /// <param name="options">The TIFF options to write.</param>
    /// <param name="plteDir">The directory supplying the EXIF and GPS entries.</param>
    /// <param name="renderContext">The XMP metadata.</param>
    /// <param name="destRect">The area to write; the source bounds when empty.</param>
    public static void writeFrame(RasterImage2 source, TiffDataWriter writer, boolean seek, TiffOptions options, TiffDirectory plteDir, XmpMeta2 renderContext, Rectangle2 destRect) {
        TiffOptions imageOptions = options;
        // The caller's options are copied while holding their lock, and every later change goes to
        // the copy. The caller's options are therefore never modified, and the copy is disposed in
        // the outer finally block.
        synchronized (imageOptions) {
            imageOptions = new TiffOptions(options);
        }
        try {
            imageOptions.validate();
            if (destRect.isEmpty()) {
                destRect = source.getBounds();
            }
            imageOptions.setImageWidth(toUInt32(destRect.getWidth()));
            imageOptions.setImageLength(toUInt32(destRect.getHeight()));
            // A rows-per-strip value of 0xFFFFFFFF means that the whole image is one strip, so it
            // is replaced by the height. For example, a height of 100 gives 100 rows per strip.
            imageOptions.setRowsPerStrip(toUInt32(imageOptions.getRowsPerStrip()) == 0xffffffffL ? toUInt32(destRect.getHeight()) : imageOptions.getRowsPerStrip());
            // JPEG (compression 7) is written as one strip. Subsampling defaults to 2x2 for YCbCr
            // (photometric 6) and to 1x1 otherwise, and planar configuration defaults to 1. These
            // defaults apply only when tags 530 and 284 are absent.
            if (imageOptions.getCompression() == 7) {
                imageOptions.setRowsPerStrip(toUInt32(destRect.getHeight()));
                if (imageOptions.getPhotometricInterpretation() == 6) {
                    if (!imageOptions.hasTag(530))
                        imageOptions.setYCbCrSubsampling(new int[] {2, 2});
                } else {
                    if (!imageOptions.hasTag(530))
                        imageOptions.setYCbCrSubsampling(new int[] {1, 1});
                }
                if (!imageOptions.hasTag(284))
                    imageOptions.setPlanarConfiguration(1);
            }

            // Old-style JPEG (compression 6) is written as a single strip. Tags 513 and 514 are
            // added with placeholder zeros so that the IFD length computed below already includes
            // them; their real values are filled in after the data is written.
            if (imageOptions.getCompression() == 6) {
                imageOptions.setRowsPerStrip(toUInt32(destRect.getHeight()));
                LongTag jpegOffset = new LongTag(513);
                jpegOffset.setValues(new long[] {0});
                imageOptions.addTag(jpegOffset);
                LongTag jpegSize = new LongTag(514);
                jpegSize.setValues(new long[] {0});
                imageOptions.addTag(jpegSize);
            }

            // Whatever the compression, YCbCr data gets a 2x2 subsampling default when tag 530 is
            // absent.
            if ((imageOptions.getPhotometricInterpretation() == 6))
                if (!imageOptions.hasTag(530))
                    imageOptions.setYCbCrSubsampling(new int[] {2, 2});
            // One-entry placeholders give the strip tags a value while the IFD is laid out. The
            // real arrays from the frame loader replace them after rendering.
            imageOptions.setStripByteCounts(new long[] {0});
            imageOptions.setStripOffsets(new long[] {0});
            // When tag 278 is absent, 0xFFFFFFFF is stored, which means a single strip.
            if (!imageOptions.hasTag(278))
                imageOptions.setRowsPerStrip(0xffffffffL);
            IfdLayout layout = IfdLayoutFactory.create(imageOptions);
            TiffFrameBase frame = TiffFrameFactory.create(imageOptions, source, destRect);
            new FrameWriter(frame, layout, true).write(imageOptions);
            // The tags produced by the frame writer replace the option tags, and these are the
            // tags used to build the IFD.
            imageOptions.setTags(frame.collectTags(false).toArray((new TiffTag[0])));
            TiffTag[] exifIfd = null;
            TiffTag[] gpsIfd = null;
            if (plteDir != null) {
                exifIfd = plteDir.getExifIfdEntries();
                gpsIfd = plteDir.getGpsIfdEntries();
            }

            // XMP data held in the options takes precedence over the renderContext argument.
            if (imageOptions.getRenderContext() != null) {
                renderContext = imageOptions.getRenderContext();
            }
            TiffTag[] xmpIfd = null;
            if (renderContext != null) {
                // The XMP packet is stored in tag 700 as bytes in the default encoding.
                UndefinedTag xmpTag = new UndefinedTag(700);
                String xmp = renderContext.toXmlString();
                xmpTag.setData(EncodingProvider.getDefault().getBytes(xmp));
                xmpIfd = new TiffTag[] {xmpTag};
            }
            //  Build the output IFD.
            TiffIfdWriter ifd = new TiffIfdWriter(imageOptions.getTags(), exifIfd, gpsIfd, xmpIfd);
            // The IFD is placed at the writer's current position, and the pixel data starts right
            // after it. For example, an IFD at 8 with length 200 puts the data at 208. The IFD is
            // written last, by seeking back to this position once the strip tables are known.
            long ifdLocation = writer.getPosition();
            long dataLocation = ifdLocation + ifd.getIfdLength();
            StripFrame frameLoader = createFrameLoader(imageOptions, toUInt32(dataLocation), writer, destRect.getWidth(), destRect.getHeight(), source.getRegion());
            try {
                //  Rasterize and compress the image.
                Rectangle2 renderArea = Rectangle2.intersect(destRect, source.getBounds());
                OffsetInterlacedSink render = new OffsetInterlacedSink(source, destRect, frameLoader, source.getOwner(), true);
                try {
                    if ((renderArea.getWidth() > 0) && (renderArea.getHeight() > 0)) {
                        //  Separated (CMYK) data that may be written directly is copied raw;
                        //  anything else goes through the render sinks.
                        if (source.canWriteDirect() && source.isCacheEnabled() &&
                                (imageOptions.getPhotometricInterpretation() == 5) && (source.getPixelFormat() != null) &&
                                ((PixelFormat.areEqual(source.getPixelFormat(), PixelFormat.getCmyk5Channel())) ||
                                        (PixelFormat.areEqual(source.getPixelFormat(), PixelFormat.getCmyk32())))) {
                            RawDataSettings rawDataSettings = new RawDataSettings();
                            rawDataSettings.setPixelFormat(PixelFormat.getCmyk32());
                            // Each row holds one byte per channel. For example, CMYK 32 at a width
                            // of 100 gives 4 * 100 = 400 bytes.
                            rawDataSettings.setRowBytes(rawDataSettings.getPixelFormat().getChannelCount() * source.getWidth());
                            //  Copy the raw data to the TIFF file, mapping it to CMYK 32.
                            RawLoader rawLoader = new RawLoader(frameLoader, rawDataSettings);
                            source.processRectangle(source.getBounds(), rawDataSettings, rawLoader);
                        } else {
                            PixelSink sink = render;
                            //  If the source is indexed, remap its values using the background and palette colors.
                            if (source.isIndexed()) {
                                // Indexed sources are remapped through their background and
                                // palette colors before they reach the renderer.
                                sink = new ValueRemapper(source.getBackgroundColor().getArgb(), source.getPalette().getArgb(), sink);
                            }
                            //  If the source has alpha but the frame stores no extra samples, blend the image with the options' color.
                            if (source.hasAlpha() && (imageOptions.getExtraSamples() == 0))
                                sink = new ColorTintFilter(imageOptions.getColorSpace().getArgb(), sink);
                            source.renderTo(renderArea, sink);
                        }
                    }
                    //  Finish the renderer.
                    render.flush();
                } finally {
                    render.close();
                }
                //  Apply the stripped data to the TIFF options.
                imageOptions.setStripByteCounts(frameLoader.getStripByteCounts());
                imageOptions.setStripOffsets(frameLoader.getStripOffsets());
                imageOptions.setRowsPerStrip(frameLoader.getLayout().getRowsPerStrip());
                ItemList<TiffTag> updated = new ItemList<TiffTag>();
                // Only the strip tags (278, 279 and 273) and, for compression 6, tags 513 and 514
                // are replaced in the IFD that was already laid out.
                updated.addItem(imageOptions.getTag(278));
                updated.addItem(imageOptions.getTag(279));
                updated.addItem(imageOptions.getTag(273));
                if (imageOptions.getCompression() == 6) {
                    //  Set the new JPEG stream offset and size.
                    long offset = toUInt32(dataLocation);
                    LongTag jpegOffset = TypeHelper.tryCast((imageOptions.getTag(513)), LongTag.class);
                    if ((jpegOffset != null) && (jpegOffset.getValues() != null))
                        jpegOffset.getValues()[0] = offset;
                    LongTag jpegSize = TypeHelper.tryCast((imageOptions.getTag(514)), LongTag.class);
                    if ((jpegSize != null) && (jpegSize.getValues() != null)) {
                        long size = toUInt32(toUInt32(imageOptions.getStripOffsets()[0] - offset) + toUInt32(imageOptions.getStripByteCounts()[0]));
                        jpegSize.getValues()[0] = size;
                    }

                    updated.addItem(jpegOffset);
                    updated.addItem(jpegSize);
                }
                //  Replace the TIFF options in the IFD.
                ifd.replaceEntries(updated.toArray(new TiffTag[0]));
                // The end of the pixel data is passed to the IFD writer.
                long endLocation = frameLoader.getLayout().getCurrentOffset();
                //  Update the file and IFD pointers.
                synchronized (writer.getSyncRoot()) {
                    writer.setPosition(ifdLocation);
                    ifd.write(writer, toUInt32(endLocation), seek);
                }
            } finally {
                // The frame loader, and with it the codec, is disposed even when writing fails.
                frameLoader.dispose();
            }
        } finally {
            imageOptions.dispose();
        }
    }

    /// <summary>
    /// Sets the frame memory manager.
    /// </summary>
    /// 
    @Override
    public void setRegion(MemoryScope value, boolean enabled) {
        // A frame that has a parent always uses the parent's memory manager, as getRegion shows,
        // so it cannot have its own.
        if (getParent() != null)
            throw new NotSupportedException2("Setting a memory manager for an image-related frame is not allowed.");
        super.setRegion(value, enabled);
    }

    /// <summary>
    /// Called when object is disposed.

    /// </summary>
    @Override
    protected void onDisposed() {
        // Once the options are cleared, getOptions2 throws, and the resolution getters fall back
        // to the base values.
        imageOptions = null;
        // The raw source is disposed only when disposeOnRelease is set and the source is a
        // TiffRasterImage.
        if (disposeOnRelease) {
            final TiffRasterImage val = TypeHelper.tryCast(getRawSource(), TiffRasterImage.class);
            if (val != null) val.dispose();
        }
        super.onDisposed();
    }

    /// <summary>
    /// Writes the frame to the stream, using the parent image's byte order when there is one.
    /// </summary>
    /// <param name="stream">The target stream.</param>
    @Override
    protected void writeToStream(Stream stream) {
        throwIfDisposed();
        // 0x4949 is the little-endian TIFF byte order. It is used unless the parent is a
        // TiffImage, whose byte order then wins.
        int byteOrder = (int) 0x4949;
        if (TypeHelper.isInstance(getParent(), TiffImage.class))
            byteOrder = TypeHelper.tryCast(getParent(), TiffImage.class).getByteOrder2();
        // The stream wrapper is disposed even when writing fails.
        OffsetStream offsetStream = new OffsetStream(stream);
        try {
            TiffFrame.writeFrame(this, TiffDataFactory.createWriter(offsetStream, byteOrder), true, imageOptions, palette3, renderContext, getBounds());
        } finally {
            offsetStream.dispose();
        }
    }

    /// <summary>
    /// Called when the image is resized.
    /// </summary>
    /// <param name="newWidth">The new width.</param>
    /// <param name="newHeight">The new height.</param>
    @Override
    protected void onResize(int newWidth, int newHeight) {
        // The new size is stored before saving, so the save uses the new dimensions.
        this.width = newWidth;
        this.height = newHeight;
        saveInternal(true);
    }

    private static StripFrame createFrameLoader(TiffOptions options, long position, TiffDataWriter outputFile, int width, int height, MemoryScope region) {
        StripFrame frame;
        // Old-style JPEG uses a loader that shifts the first strip past the JPEG header.
        if (options.getCompression() == 6)
            frame = new OldJpegFrame(options, position, outputFile, width, height, region);
        else
            frame = new StripFrame(options, position, outputFile, width, height, region);
        return frame;
    }

    // Masks a value to the unsigned 32-bit range.
    private static long toUInt32(long value) {
        // For example, -1 becomes 4294967295.
        return value & 0xffffffffL;
    }

    /// <summary>
    /// Contains a TIFF frame loader for JPEGs saved with OJPEG compression.
    ///
    /// </summary>
    private static class OldJpegFrame extends TiffFrame.StripFrame {
        private boolean jpegLoaded = false;
        private int jpegAdjustment = -1;

        // Initializes a new Strip Frame with the specified parameters.
        //   The TIFF options to be used in the loading process.
        //   The offset at which the image data starts.
        //   The writer used to write TIFF data to the output stream.
        //   The width of the image.
        //   The height of the image.
        //   The memory manager used to write the image.
        public OldJpegFrame(TiffOptions options, long position, TiffDataWriter outputFile, int width, int height, MemoryScope region) {
            super(options, position, outputFile, width, height, region);
        }

        /// <summary>
        /// Gets the strip offsets.
        /// </summary>

        @Override
        public long[] getStripOffsets() {
            // A new array is built on every call, so the layout's own arrays are never changed.
            long[] array = new long[getLayout().getStripOffsets().length];
            System.arraycopy(getLayout().getStripOffsets(), 0, array, 0, array.length);
            // The first strip is moved forward by the adjustment and its byte count is shortened
            // by the same amount, so it starts at that point of the JPEG stream. All other strips
            // are returned unchanged.
            array[0] = toUInt32(toUInt32(array[0]) + toUInt32(getOldJpegAdjustment()));
            return array;
        }

        /// <summary>
        /// Gets the strip byte counts.
        /// </summary>

        @Override
        public long[] getStripByteCounts() {
            long[] array = new long[getLayout().getStripByteCounts().length];
            System.arraycopy(getLayout().getStripByteCounts(), 0, array, 0, array.length);
            array[0] = toUInt32(toUInt32(array[0]) - toUInt32(getOldJpegAdjustment()));
            return array;
        }

        //  Gets the adjustment value for start of JPEG segment.
        private int getOldJpegAdjustment() {
            // The adjustment is loaded lazily. jpegLoaded becomes true only when an entry is
            // found, so a stream without one is parsed again on every call and -1 is returned.
            if (!jpegLoaded) {
                try {
                    JpegStripLayout jpegLayout = TypeHelper.tryCast(getLayout(), JpegStripLayout.class);
                    if (jpegLayout != null) {
                        JpegLoader jpegLoader = new JpegLoader();
                        // The buffer has been written to, so its position is at the end. It must
                        // be rewound before the JPEG loader reads it.
                        jpegLayout.getStream().setPosition(0);
                        OffsetStream offsetStream = null;
                        try {
                            offsetStream = new OffsetStream(jpegLayout.getStream());
                            JpegImage jpeg = (JpegImage) jpegLoader.load(offsetStream, null);
                            try {
                                // 0xDA is the JPEG start-of-scan marker. The first value stored
                                // for it in the loader's metadata cache is used as the adjustment.
                                ColorSet comments = JpegLoader.getMetadataEntry((byte) 0xda, JpegLoader.getMetadataCache());
                                if ((comments != null) && (comments.getCount() != 0)) {
                                    this.jpegAdjustment = comments.get(0);
                                    this.jpegLoaded = true;
                                }
                            } finally {
                                jpeg.dispose();
                            }
                        } finally {
                            // The offset stream is released even when loading throws.
                            SynchronizedStreamRegistry.releaseStream(offsetStream);
                        }
                    }
                } catch (RuntimeException ex) {
                    // Any runtime failure while parsing is reported as a single ImageException2.
                    throw new ImageException2("Failed to load JPEG image with old-style compression", ex);
                }
            }
            return this.jpegAdjustment;
        }
    }

    /// <summary>
    /// Strip layout that also keeps a copy of the written JPEG data.
    ///
    /// </summary>
    private static class JpegStripLayout extends StripLayout {
        /**
         * Every byte written to the file is also kept here, so that the old-style JPEG frame can
         * parse the written stream afterwards. Memory use grows with the encoded size of the
         * image.
         */
        private final MemoryStream buffer = new MemoryStream();

        // Initializes a new JPEG Strip Layout with the specified parameters.
        //   The TIFF options to be used in the loading process.
        //   The writer used to write TIFF data to the output stream.
        //   The current offset.
        //   The number of rows per page.
        //   The number of rows per strip.
        //   Whether a TIFF predictor is used.
        public JpegStripLayout(TiffOptions options, TiffDataWriter outputFile, long offset, long rowsPerPage, long rowsPerStrip, boolean applyPredictor) {
            super(options, outputFile, offset, rowsPerPage, rowsPerStrip, applyPredictor);
        }

        /// <summary>
        /// Gets the JPEG stream.
        /// </summary>
        public Stream getStream() {
            return buffer;
        }

        /// <summary>
        /// Write a specified number of bytes.
        /// </summary>
        /// <param name="bytes">The data to write.</param>
        /// <param name="length">The number of bytes to write.</param>
        @Override
        public void writeBytes(byte[] bytes, int length) {
            super.writeBytes(bytes, length);
            // The same bytes are copied after they are written to the file.
            buffer.write(bytes, 0, length);
        }
    }

    /// <summary>
    /// Collects data for the current frame strip map.
    ///
    /// </summary>
    private static class StripLayout implements ResettableWriter {
        // The data writer.
        private final TiffDataWriter outputFile;
        // The number of rows per strip.
        private final long rowsPerStrip;
        // The array of strip offsets.
        private final long[] stripOffsets;
        // The array of stip byte counts.
        private final long[] stripByteCounts;
        // The number of rows per page.
        private final long rowsPerPage;
        // Whether a TIFF predictor is used.
        private final boolean applyPredictor;
        // The current write position.
        private long writePosition;
        // The current row.
        private long rowCount;
        // The currrent strip index.
        private long stripIndex;
        private long stripBytes;

        public StripLayout(TiffOptions options, TiffDataWriter outputFile, long offset, long rowsPerPage, long rowsPerStrip, boolean applyPredictor) {
            this.applyPredictor = applyPredictor;
            this.outputFile = outputFile;
            this.writePosition = offset;
            // A rows-per-strip value of zero means that the whole page is one strip.
            if (toUInt32(rowsPerStrip) == 0)
                rowsPerStrip = rowsPerPage;
            this.rowsPerStrip = rowsPerStrip;
            // The strip count is the number of rows per page divided by the rows per strip,
            // rounded up. For example, 100 rows at 30 per strip gives 4 strips. A rows-per-strip
            // value of 0xFFFFFFFF gives a single strip.
            long stripCount = toUInt32(toUInt32(rowsPerPage) / toUInt32(rowsPerStrip));
            if (toUInt32(toUInt32(rowsPerPage) % toUInt32(rowsPerStrip)) != 0)
                stripCount++;
            // When the planar configuration is not 1, each sample gets its own set of strips. For
            // example, 4 strips with 4 samples per pixel gives 16.
            if (options.getPlanarConfiguration() == 1)
                stripCount = stripCount;
            else
                stripCount = toUInt32(toUInt32(stripCount) * (options.getSamplesPerPixel() & 0xffff));
            this.stripOffsets = new long[(int) toUInt32(stripCount)];
            this.stripByteCounts = new long[(int) toUInt32(stripCount)];
            // The first strip always begins at the data offset, and later offsets are filled in as
            // each strip closes.
            this.stripOffsets[0] = offset;
            this.rowsPerPage = rowsPerPage;
        }

        /// <summary>
        /// Gets the calculated strip offsets.
        /// </summary>
        public long[] getStripOffsets() {
            return stripOffsets;
        }

        /// <summary>
        /// Gets the calculated strip byte counts.
        /// </summary>
        public long[] getStripByteCounts() {
            return stripByteCounts;
        }

        /// <summary>
        /// Gets the calculated rows per strip.
        /// </summary>
        public long getRowsPerStrip() {
            return rowsPerStrip;
        }

        /// <summary>
        /// Gets the calculated current offset.
        /// </summary>
        public long getCurrentOffset() {
            return writePosition;
        }

        /// <summary>
        /// Creates the strip map for the current frame.
        /// </summary>
        /// <param name="options">The TIFF options to be used in the loading process.</param>
        /// <param name="outputFile">The writer used to write TIFF data to the output stream.</param>
        /// <param name="offset">The current offset.</param>
        /// <param name="rowsPerPage">The number of rows per page.</param>
        /// <param name="rowsPerStrip">The number of rows per strip.</param>
        /// <param name="applyPredictor">Whether a TIFF predictor is used.</param>
        public static StripLayout create(TiffOptions options, TiffDataWriter outputFile, long offset, long rowsPerPage, long rowsPerStrip, boolean applyPredictor) {
            StripLayout result;
            if (options.getCompression() == 6)
                result = new JpegStripLayout(options, outputFile, offset, rowsPerPage, rowsPerStrip, applyPredictor);
            else
                result = new StripLayout(options, outputFile, offset, rowsPerPage, rowsPerStrip, applyPredictor);
            return result;
        }

        /// <summary>
        /// Write a specified number of bytes.
        /// </summary>
        /// <param name="bytes">The data to write.</param>
        /// <param name="length">The number of bytes to write.</param>
        @Override
        public void writeBytes(byte[] bytes, int length) {
            int size = length;
            byte[] data = bytes;
            // When the flag is set, the predictor encodes the buffer before it is written.
            if (applyPredictor)
                PredictorEncoder.encode(data, 0, size);
            // The position and the write are two calls on a shared writer, so they are done under
            // its sync root.
            synchronized (outputFile.getSyncRoot()) {
                outputFile.setPosition(toUInt32(writePosition));
                outputFile.write(data, 0, size);
            }
            // Both the file position and the size of the open strip advance by the number of bytes
            // written, modulo 2^32.
            writePosition = toUInt32(toUInt32(writePosition) + toUInt32(size));
            stripBytes = toUInt32(toUInt32(stripBytes) + toUInt32(size));
        }

        /// <summary>
        /// Resets the writing operations and resumes from the next row.
        /// </summary>
        @Override
        public void reset() {
            // This is called once per finished row. A strip closes when the row count reaches a
            // multiple of rowsPerStrip or of rowsPerPage. For example, with 100 rows and 30 per
            // strip, strips close at rows 30, 60, 90 and 100. The next strip then starts at the
            // current write position.
            rowCount++;
            // Check if we're at the end of the strip or the end of the page
            if ((toUInt32(toUInt32(rowCount) % toUInt32(rowsPerStrip)) == 0) || (toUInt32(toUInt32(rowCount) % toUInt32(rowsPerPage)) == 0)) {
                stripByteCounts[(int) (stripIndex++)] = stripBytes;
                // Record where the next strip starts, if there is one
                if (toUInt32(stripIndex) < stripOffsets.length)
                    stripOffsets[(int) stripIndex] = writePosition;
                // Reset the strip size
                stripBytes = 0;
            }
        }

        /// <summary>
        /// Advances the row count by the given number of rows.
        /// </summary>
        /// <param name="rows">The number of rows to add.</param>
        @Override
        public void setCapacity(int rows) {
            // Several rows are added at once here, so a strip boundary is detected only when the
            // new count lands exactly on a multiple of rowsPerStrip or rowsPerPage.
            rowCount = toUInt32(toUInt32(rowCount) + toUInt32(rows));
            // Check if we're at the end of the strip or the end of the page
            if ((toUInt32(toUInt32(rowCount) % toUInt32(rowsPerStrip)) == 0) || (toUInt32(toUInt32(rowCount) % toUInt32(rowsPerPage)) == 0)) {
                stripByteCounts[(int) (stripIndex++)] = stripBytes;
                // Record where the next strip starts, if there is one
                if (toUInt32(stripIndex) < stripOffsets.length)
                    stripOffsets[(int) stripIndex] = writePosition;
                // Reset the strip size
                stripBytes = 0;
            }
        }
    }

    /// <summary>
    /// Passes raw CMYK rows to a strip frame.
    ///
    /// </summary>
    private static class RawLoader implements ByteRowCallback {
        private final TiffFrame.StripFrame frame;
        private final RawDataSettings settings;

        // Initializes a new RawLoader.
        //   The frame loader.
        //   The encoded data layout.
        public RawLoader(TiffFrame.StripFrame frame, RawDataSettings settings) {
            this.frame = frame;
            this.settings = settings;
        }

        /// <summary>
        /// Writes a portion of pixels in the specified rectangle.
        /// </summary>
        @Override
        public void process(Rectangle2 rectangle, byte[] bytes, Point2 rowInfo, Point2 dstPoint) {
            this.process(rectangle, bytes, rowInfo, dstPoint, null);
        }

        /// <summary>
        /// Writes a portion of pixels in the specified rectangle.
        /// Only CMYK 32 and 5-channel CMYK data are supported.
        /// </summary>
        @Override
        public void process(Rectangle2 rectangle, byte[] bytes, Point2 rowInfo, Point2 dstPoint, RenderState alphaMask) {
            PixelFormat rawFormat = settings.getPixelFormat();
            // Only CMYK 32 and 5-channel CMYK are accepted. Any other format throws before any
            // bytes are written.
            if (!PixelFormat.areEqual(rawFormat, PixelFormat.getCmyk32()) && !PixelFormat.areEqual(rawFormat, PixelFormat.getCmyk5Channel())) {
                throw new NotSupportedException2(StringHelper.formatWithArgs("PixelDataFormat {0} not supported the raw loader", new Object[] {rawFormat}));
            }
            frame.writeRawRows(rectangle, bytes, settings, rowInfo, dstPoint);
        }
    }

    /// <summary>
    /// Contains a TIFF frame loader to write the frame's strip contents.
    ///
    /// </summary>
    private static class StripFrame extends DisposableObject implements PixelSink {
        private final StripLayout layout;
        private TiffCodec codec;

        // Initializes a new Strip Frame with the specified parameters.
        //   The TIFF options to be used in the loading process.
        //   The offset at which the image data starts.
        //   The writer used to write TIFF data to the output stream.
        //   The width of the image.
        //   The height of the image.
        //   The memory manager used to write the image.
        public StripFrame(TiffOptions options, long position, TiffDataWriter outputFile, int width, int height, MemoryScope region) {
            this.codec = TiffDecoderFactory.createDecoder(options, width, height, region);
            long rowsPerStrip = options.getRowsPerStrip();
            // The codec height is used as the number of rows per page. The predictor flag is set
            // when the codec's fill order is 2.
            this.layout = StripLayout.create(options, outputFile, position, toUInt32(codec.getHeight()), rowsPerStrip, (codec.getOptions().getFillOrder() == 2));
        }

        /// <summary>
        /// Gets the final strip offsets.
        /// </summary>

        public long[] getStripOffsets() {
            return layout.getStripOffsets();
        }

        /// <summary>
        /// Gets the final strip byte counts.
        /// </summary>

        public long[] getStripByteCounts() {
            return layout.getStripByteCounts();
        }

        /// <summary>
        /// Gets the stip layout.
        /// </summary>

        public StripLayout getLayout() {
            return layout;
        }

        /// <summary>
        /// Writes a portion of pixels in the specified rectangle.
        /// </summary>
        @Override
        public void writePixels(Rectangle2 rectangle, int[] pixels, Point2 rowInfo, Point2 dstPoint) {
            // An OutOfMemoryError during encoding is rethrown as an ImageException2.
            try {
                codec.decodeRows(pixels, rectangle, layout);
            } catch (OutOfMemoryError ex) {
                throw new ImageException2("Fatal error", ex);
            }
        }

        /// <summary>
        /// Writes a portion of raw pixel bytes in the specified rectangle.
        /// </summary>
        /// <param name="layout">The source layout.</param>
        public void writeRawRows(Rectangle2 rectangle, byte[] pixels, RawDataSettings layout, Point2 rowInfo, Point2 dstPoint) {
            try {
                codec.decodeRows(pixels, rectangle, this.layout, layout);
            } catch (OutOfMemoryError ex) {
                throw new ImageException2("Fatal error", ex);
            }
        }

        /// <summary>
        /// Called when object is disposed.

        /// </summary>
        @Override
        protected void onDisposed() {
            // The codec field is set to null so that a second dispose does nothing.
            if (codec != null) {
                codec.dispose();
                codec = null;
            }
            super.onDisposed();
        }
    }
}
