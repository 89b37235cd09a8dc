/*
 * Writes one TIFF image directory and its strip data for a raster frame into an output stream. On
 * save, saveData wraps the target stream in a strip writer and calls loadImage. loadImage copies
 * the frame's directory options, resizes them to the requested tile and reserves the directory's
 * size at the current position. It then pushes decoded pixels, or raw data, through a StripReader,
 * whose codec compresses rows into a StripLayout that writes strips after the reserved space and
 * records their offsets and byte counts. Finally it stores the real strip fields and writes the
 * directory back at the reserved position. Old-style JPEG uses subclasses that buffer the strip
 * bytes and locate the scan start so the JPEG interchange fields can be filled in.
 */
package com.aspose.email.internal.tiff;

import com.aspose.email.internal.drawing.Size;
import com.aspose.email.internal.drawing.TileRequest;
import com.aspose.email.internal.drawing.ValueItem;
import com.aspose.email.internal.errors.ImageException;
import com.aspose.email.internal.imaging.BufferedImageContext;
import com.aspose.email.internal.imaging.DecodeOptions;
import com.aspose.email.internal.imaging.DisposableObject;
import com.aspose.email.internal.imaging.PixelDataFormats;
import com.aspose.email.internal.imaging.RasterFrame;
import com.aspose.email.internal.imaging.RasterImage;
import com.aspose.email.internal.imaging.RawDataSettings;
import com.aspose.email.internal.imaging.StreamContainer;
import com.aspose.email.internal.imaging.StreamReleaser;
import com.aspose.email.internal.imaging.ValueMaskingContext;
import com.aspose.email.internal.imaging.ValueReplacingContext;
import com.aspose.email.internal.jpeg.JpegDecoder;
import com.aspose.email.internal.lang.TypeHelper;
import com.aspose.email.internal.loading.ImageContext;
import com.aspose.email.internal.loading.ImageLoader;
import com.aspose.email.internal.loading.RawDataLoader;
import com.aspose.email.internal.loading.StripDataSink;
import com.aspose.email.internal.metadata.FrameMetadata;
import com.aspose.email.internal.rasters.DecodedImage;
import com.aspose.email.internal.text.Encoding;
import com.aspose.email.internal.tiffbuilders.DefaultFieldSetFactory;
import com.aspose.email.internal.tiffbuilders.FieldCollectionFactory;
import com.aspose.email.internal.tiffcodecs.StripCodecFactory;
import com.aspose.email.internal.tifffields.ByteArrayField;
import com.aspose.email.internal.tifffields.LongArrayField;
import com.aspose.email.internal.tiffinfo.DefaultFieldSet;
import com.aspose.email.internal.tiffio.StripRowWriter;
import com.aspose.email.internal.tiffio.StripRowWriterFactory;
import com.aspose.email.internal.tiffoptions.ImageStream;
import com.aspose.email.internal.tiffprocessing.FieldMerger;
import com.aspose.email.internal.tiffsets.FieldCollection;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.xmp.XmpData;
import com.aspose.email.system.Array;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

/// 
/// A TIFF frame image whose strips are re-encoded when it is saved.
/// 
public class TiffLoader extends RasterFrame {
    /**
     * Directory options this frame was built from; loadImage reads them only through a locked
     * copy, so a save never changes them.
     */
    private ImageStream imageStream;
    private int height;
    private int width;
    /**
     * Optional metadata whose main and extra fields are handed to the directory writer along with
     * the generated fields.
     */
    private FrameMetadata buffer;
    /**
     * Optional XMP packet; when set, loadImage writes it as a UTF-8 byte field.
     */
    private XmpData xmpData;

    /**
     * Stores the size as given without checking it against the stream; a null stream is rejected
     * before any field is set.
     */
    public TiffLoader(ImageStream stream, int w, int h) {
        if (stream == null) {
            throw new ArgumentNullException("options");
        }

        imageStream = stream;
        width = w;
        height = h;
    }

    /**
     * Same as the public constructor, but also attaches the given loader when it is non-null;
     * reached only through create.
     */
    private TiffLoader(ImageStream stream, int w, int h, ImageLoader sourceLoader) {
        if (stream == null) {
            throw new ArgumentNullException("options");
        }

        imageStream = stream;
        width = w;
        height = h;

        if (sourceLoader != null) {
            setLoader(sourceLoader);
        }
    }
	
    /// 
    /// Gets the transparent value of the frame options.
    /// 
    @Override
    public ValueItem getTransparentValue() {
        return getImageStream().getTransparentValue();
    }

    /// 
    /// Gets a value indicating whether the frame options define transparency with a non-zero mode.
    /// 
    @Override
    public boolean hasTransparentValue() {
        return getImageStream().hasTransparency() && getImageStream().getTransparencyMode() != 0;
    }

    /// 
    /// Gets a value indicating whether the frame options define transparency with mode 1.
    /// 
    @Override
    public boolean isTransparentValueReplaced() {
        return getImageStream().hasTransparency() && getImageStream().getTransparencyMode() == 1;
    }

    /// 
    /// Gets the XMP data written with the frame.
    /// 
    @Override
    public XmpData getXmpData() {
        return xmpData;
    }

    @Override
    public void setXmpData(XmpData value) {
        xmpData = value;
    }

    /**
     * Checks disposal first, because releaseManagedResources clears the stream reference.
     */
    public final ImageStream getImageStream() {
        verifyNotDisposed();

        return imageStream;
    }

    /// 
    /// Gets the height.
    /// 
    @Override
    public int getHeight() {
        return height;
    }

    /// 
    /// Gets the width.
    /// 
    @Override
    public int getWidth() {
        return width;
    }

    public final FrameMetadata getBuffer() {
        return buffer;
    }

    public final void setBuffer(FrameMetadata value) {
        buffer = value;
    }

    /**
     * Builds a frame that keeps a link to the loader it came from, unlike the public constructor.
     */
    public static TiffLoader create(ImageStream stream, int width, int height, ImageLoader sourceLoader) {
        return new TiffLoader(stream, width, height, sourceLoader);
    }

    /**
     * Encodes the area of loadSettings covered by tileRequest into outputStream as one directory
     * plus strips, and leaves the directory at the position the writer had on entry. An empty
     * tileRequest is overwritten in place with the image bounds, so callers that need their
     * request unchanged should pass a clone.
     */
    public static void loadImage(RasterImage loadSettings, StripRowWriter outputStream, boolean closeDirectoryAutomatically, ImageStream imageStream, FrameMetadata buffer, XmpData xmpData, TileRequest tileRequest) {
        ImageStream sourceStream;
        // The shared options are copied under their own lock so that later per-tile edits stay on
        // the copy and another thread cannot change them mid-copy.
        synchronized (imageStream) {
            sourceStream = new ImageStream(imageStream);
        }
        try {
            sourceStream.reset();

            // An empty tile request means the whole image
            if (tileRequest.isEmpty()) {
                loadSettings.getBounds().cloneTo(tileRequest);
            }

            // limit processing area with requested tile
            sourceStream.setImageWidth(tileRequest.getWidth() & 0xffffffffL);
            // Sizes are masked to unsigned 32-bit values, as is done throughout. A rows-per-strip
            // value of 4294967295 (all 32 bits set) is replaced by the tile height, giving one
            // strip.
            sourceStream.setImageLength(tileRequest.getHeight() & 0xffffffffL);
            sourceStream.setRowsPerStrip((sourceStream.getRowsPerStrip() == 4294967295L) ? tileRequest.getHeight() & 0xffffffffL : sourceStream.getRowsPerStrip());

            // JPEG compression: a single strip
            if (sourceStream.getCompression() == 7) { // JPEG
                // One strip covering the whole tile, whatever rows-per-strip the source had.
                sourceStream.setRowsPerStrip(tileRequest.getHeight() & 0xffffffffL);

                // Default YCbCr subsampling: 2x2 for YCbCr, 1x1 otherwise
                if (sourceStream.getPhotometric() == 6) {
                    // Subsampling is only defaulted when field 530 is missing, so an explicit
                    // source value is kept.
                    if (!sourceStream.hasField(530))
                     {
                        sourceStream.setYCbCrSubsampling(new int[] { 2, 2 });
                    }
                } else {
                    if (!sourceStream.hasField(530))
                     {
                        sourceStream.setYCbCrSubsampling(new int[] { 1, 1 });
                    }
                }

                // Force contiguous planar configuration
                if (!sourceStream.hasField(284))
                 {
                    // Set only when field 284 is absent, so an existing planar setting is left as
                    // it is.
                    sourceStream.setPlanarConfiguration(1);
                }
            }

            // Old-style JPEG: placeholder JPEGIFOffset and JPEGIFByteCount, patched after writing
            if (sourceStream.getCompression() == 6) {
                // Old-style JPEG also stores the whole tile as a single strip.
                sourceStream.setRowsPerStrip(tileRequest.getHeight() & 0xffffffffL);

                // Both fields start as single zeros because their real values are known only after
                // the strip data has been written.
                LongArrayField offsets = new LongArrayField(513); // JPEGIFOffset
                offsets.setValues(new long[] { 0 });
                sourceStream.addField(offsets);

                LongArrayField sizes = new LongArrayField(514); // JPEGIFByteCount
                sizes.setValues(new long[] { 0 });
                sourceStream.addField(sizes);
            }

            // YCbCr: default 2x2 subsampling
            if (sourceStream.getPhotometric() == 6) {
                if (!sourceStream.hasField(530))
                 {
                    sourceStream.setYCbCrSubsampling(new int[] { 2, 2 });
                }
            }

            // Single-zero placeholders give the directory its strip fields before encoding; the
            // real arrays replace them once the layout has filled them in.
            sourceStream.setStripByteCounts(new long[]{0}); // StripByteCounts
            sourceStream.setStripOffsets(new long[]{0}); // StripOffsets
            if (!sourceStream.hasField(278)) // RowsPerStrip
             {
                sourceStream.setRowsPerStrip(4294967295L);
            }

            // The default field set and the collection built for this image and tile are merged
            // into the copy. The merged list then becomes the copy's field set, which the
            // directory writer uses.
            DefaultFieldSet directory = DefaultFieldSetFactory.create(sourceStream);
            FieldCollection properties = FieldCollectionFactory.create(sourceStream, loadSettings, tileRequest.deepClone());
            new FieldMerger(properties, directory, true).merge(sourceStream);

            sourceStream.setFields(properties.toList(false).toArray(new TiffField[0]));
            TiffField[] maps = null;
            TiffField[] extras = null;

            // Without metadata, both extra field groups stay null and only the generated fields
            // are written.
            if (buffer != null) {
                maps = buffer.getMainFields();
                extras = buffer.getExtraFields();
            }

            TiffField[] xmpFields = null;

            if (xmpData != null) {
                // The XMP string is stored as its UTF-8 bytes in a byte-array field.
                ByteArrayField xmpField = new ByteArrayField(700); // XMP Packet
                String xmp = xmpData.getXmpString();
                xmpField.setValues(Encoding.getUTF8().encode(xmp));

                xmpFields = new TiffField[]{xmpField};
            }

            DirectoryWriter seq = new DirectoryWriter(sourceStream.getFields(), maps, extras, xmpFields);

            // Strip data starts right after the space the directory will take. For example, writer
            // position 8 and directory size 200 give a first strip offset of 208.
            long fileOffset = outputStream.getPosition();
            long len = seq.getSize();
            StripReader stripReader = createStripReader(sourceStream, fileOffset + len & 0xffffffffL, outputStream, tileRequest.getWidth(), tileRequest.getHeight());
            try {
                // Pixels are loaded only where the tile overlaps the image bounds. A tile lying
                // fully outside yields an empty intersection, so no pixels are loaded, but a
                // directory is still written.
                TileRequest loaderTileRequest = TileRequest.intersect(tileRequest.deepClone(), loadSettings.getBounds().deepClone()).deepClone();

                // Every row the image produces flows through this context into the strip reader,
                // which compresses it and hands it to the layout.
                BufferedImageContext decoder = new BufferedImageContext(loadSettings, tileRequest.deepClone(), stripReader, loadSettings.getLoadOptions(), true);
                try {
                    // Do actual work with source image (if target tile size is non-zero)
                    if (loaderTileRequest.getWidth() > 0 && loaderTileRequest.getHeight() > 0) {
                        // we might want to do loading RAW image
                        if (loadSettings.isRawDataAvailable() && loadSettings.isRawDataLoadingEnabled() && sourceStream.getPhotometric() == 5 && loadSettings.getRawDataFormat() != null
                                && (PixelDataFormats.areEqual(loadSettings.getRawDataFormat(), PixelDataFormats.getAlternateRawFormat())
                                || PixelDataFormats.areEqual(loadSettings.getRawDataFormat(), PixelDataFormats.getDefaultRawFormat()))) {
                            // Raw path: taken only when raw loading is on, the photometric value
                            // is 5 and the raw format is one of the two accepted ones. Data is
                            // then always encoded as the default raw format. Line size is bits per
                            // pixel times image width; for example, 32 and 100 give 3200.
                            RawDataSettings dataFormat = new RawDataSettings();
                            dataFormat.setPixelDataFormat(PixelDataFormats.getDefaultRawFormat());
                            dataFormat.setLineSize(dataFormat.getPixelDataFormat().getBitsPerPixel() * loadSettings.getWidth());

                            // Raw data goes straight to the strip reader
                            RawPixelLoader rawLoader = new RawPixelLoader(stripReader, dataFormat);
                            loadSettings.loadRawData(loadSettings.getBounds().deepClone(), dataFormat, rawLoader);
                        }
                        else
                        {
                            // Optional wrappers are stacked around the strip context: the
                            // replacing wrapper goes on first, and the masking wrapper, when
                            // added, encloses it.
                            ImageContext context = decoder;

                            if (loadSettings.isTransparentValueReplaced()) {
                                context = new ValueReplacingContext(loadSettings.getReplacementValue().getValue(), loadSettings.getTransparentValue().getValue(), context);
                            }

                            if (loadSettings.hasTransparentValue() && sourceStream.getTransparencyMode() == 0) {
                                // Masking uses the transparent value stored in the directory copy
                                // and is added only when that copy's transparency mode is 0.
                                context = new ValueMaskingContext(sourceStream.getTransparentValue().getValue(), context);
                            }

                            loadSettings.loadPixels(loaderTileRequest.deepClone(), context);
                        }
                    }

                    // Flush runs before disposal, whether or not any pixels were loaded.
                    decoder.flush();
                } finally {
                    if (decoder != null) {
                        decoder.dispose();
                    }
                }

                // The strip offsets, byte counts and rows-per-strip now come from what the layout
                // actually wrote, replacing the placeholders.
                sourceStream.setStripByteCounts(stripReader.getStripByteCounts());
                sourceStream.setStripOffsets(stripReader.getStripOffsets());
                sourceStream.setRowsPerStrip(stripReader.getLayout().getRowsPerStrip());

                // These fields changed after the directory size was taken, so they are handed to
                // the directory writer again.
                List<TiffField> arraylist = new List<TiffField>();
                arraylist.addItem(sourceStream.getField(278)); // RowsPerStrip
                arraylist.addItem(sourceStream.getField(279)); // StripByteCounts
                arraylist.addItem(sourceStream.getField(273)); // StripOffsets

                // Old-style JPEG: patch JPEGIFOffset and JPEGIFByteCount
                if (sourceStream.getCompression() == 6) { // old-style JPEG
                    // The JPEG interchange stream starts where strip data began, right after the
                    // reserved directory space.
                    long fixedOffset = fileOffset + len & 0xffffffffL;

                    LongArrayField offsets = TypeHelper.as(sourceStream.getField(513), LongArrayField.class); // JPEGIFOffset
                    if (offsets != null && offsets.getValues() != null) {
                        offsets.getValues()[0] = fixedOffset;
                    }

                    LongArrayField sizes = TypeHelper.as(sourceStream.getField(514), LongArrayField.class); // JPEGIFByteCount
                    if (sizes != null && sizes.getValues() != null) {
                        // The byte count is the gap from the stream start to the first strip
                        // offset plus that strip's length. For example, start 1000, strip offset
                        // 1600 and count 4400 give 600 + 4400 = 5000.
                        long s = ((sourceStream.getStripOffsets()[0] & 0xffffffffL) - (fixedOffset & 0xffffffffL)) & 0xffffffffL;
                        s += (sourceStream.getStripByteCounts()[0] & 0xffffffffL);
                        s = s & 0xffffffffL;
                        sizes.getValues()[0] = s;
                    }

                    arraylist.addItem(offsets);
                    arraylist.addItem(sizes);
                }

                seq.addFields(arraylist.toArray(new TiffField[0]));

                // The layout offset now points just past the last strip byte, and it is passed to
                // the directory writer.
                long directoryOffset = stripReader.getLayout().getOffset();
                // Seek and write stay under the same lock that StripLayout.write uses, so no strip
                // write can move the position in between.
                synchronized (outputStream.getSyncRoot()) {
                    outputStream.seek(fileOffset);
                    seq.write(outputStream, directoryOffset & 0xffffffffL, closeDirectoryAutomatically);
                }
            } finally {
                // The strip reader and the stream copy are disposed even when encoding throws.
                if (stripReader != null) {
                    stripReader.dispose();
                }
            }
        } finally {
            if (sourceStream != null) {
                sourceStream.dispose();
            }
        }
    }

    /// 
    /// Releases the frame options reference.
    /// 
    @Override
    protected void releaseManagedResources() {
        imageStream = null;

        super.releaseManagedResources();
    }

    /// 
    /// Saves new image to the 'resultStream' stream.
    /// 
    @Override
    protected void saveData(Stream resultStream) {
        verifyNotDisposed();

        // 18761 is the little-endian marker noted here; TiffSaveOptions can replace it with its
        // own byte order.
        int writeBitOrder = 18761; //II Little endian by default

        // Check given options
        if (TypeHelper.is(getSaveOptions(), TiffSaveOptions.class)) {
            TiffSaveOptions opts = TypeHelper.as(getSaveOptions(), TiffSaveOptions.class);
            writeBitOrder = opts.getByteOrder();
        }

        // The container wraps the caller's stream only for this save and is disposed afterwards.
        StreamContainer resultContainer = new StreamContainer(resultStream);
        try {
            StripRowWriter writer = StripRowWriterFactory.create(resultContainer, writeBitOrder);

            // Passes a clone of the bounds because loadImage may overwrite an empty request, and
            // closes the directory automatically.
            loadImage(this, writer, true, imageStream, buffer, getXmpData(), getBounds().deepClone());
        } finally {
            if (resultContainer != null) {
                resultContainer.dispose();
            }
        }
    }

    /// 
    /// Stores the new size and marks the image as changed.
    /// 
    @Override
    protected void updateDimensions(int width, int height) {
        // just save width and height
        this.width = width;
        this.height = height;

        // Only the stored size changes here; the next save encodes using the new size as the image
        // bounds.
        setChanged(true);
    }

    /**
     * Compression 6 gets the reader that adjusts the first strip's offset and count.
     * StripLayout.create pairs the same case with a buffering layout, which that reader needs.
     */
    protected static StripReader createStripReader(ImageStream imageStream, long startOffset, StripRowWriter writer, int width, int height) {
        if (imageStream.getCompression() == 6) {
            return new OldJpegStripReader(imageStream, startOffset, writer, width, height);
        }

        return new StripReader(imageStream, startOffset, writer, width, height);
    }

    /**
     * Hands raw pixel blocks from the image to the strip reader's raw encoder, using the format
     * settings chosen in loadImage.
     */
    private static class RawPixelLoader implements RawDataLoader {
        private final StripReader reader;
        private final RawDataSettings format;
        public RawPixelLoader(StripReader reader, RawDataSettings format) {
            this.reader = reader;
            this.format = format;
        }
        @Override
        public final void processRaw(TileRequest tileRequest, byte[] buffer, Size buffSize, Size loadedRegion) {
            // Forwards to loadRaw with cloned arguments and no decode options.
            loadRaw(tileRequest.deepClone(), buffer, buffSize.deepClone(), loadedRegion.deepClone(), null);
        }

        public final void loadRaw(TileRequest tileFile, byte[] buffer, Size buffSize, Size loadedRegion, DecodeOptions options) {
            // Only the two raw formats accepted by loadImage are encoded; any other format throws
            // NotSupportedException.
            if (PixelDataFormats.areEqual(format.getPixelDataFormat(), PixelDataFormats.getDefaultRawFormat())
                    || PixelDataFormats.areEqual(format.getPixelDataFormat(), PixelDataFormats.getAlternateRawFormat())) {
                reader.encodeRaw(tileFile.deepClone(), buffer, format, buffSize.deepClone(), loadedRegion.deepClone());
            } else {
                throw new NotSupportedException(StringHelper.format("PixelDataFormat {0} not supported the raw loader", new Object[]{format.getPixelDataFormat()}));
            }
        }
    }

    /**
     * Old-style JPEG strip reader: the strip reported to the directory starts at the first scan
     * marker of the buffered JPEG data, not at the start of that data.
     */
    private static class OldJpegStripReader extends StripReader {
        private boolean loaded;
        private int cachedValue;

        public OldJpegStripReader(ImageStream imageStream, long startOffset, StripRowWriter writer, int width, int height) {
            super(imageStream, startOffset, writer, width, height);
        	loaded = false;
        	cachedValue = -1;	
        }
		
        @Override
        public long[] getStripOffsets() {
            // The layout's array is copied so that the shift applied below does not change the
            // layout's own offsets.
            long[] original = getLayout().getStripOffsets();
            long[] result = new long[original.length];
            Array.copy(original, 0, result, 0, result.length);

            // Moves the first strip start forward by the scan-marker position. For example, a
            // layout offset of 1000 and a marker at 600 give 1600.
            result[0] = (result[0] & 0xffffffffL) + (getJpegValue() & 0xffffffffL) & 0xffffffffL;
            return result;
        }

        @Override
        public long[] getStripByteCounts() {
            long[] original = getLayout().getStripByteCounts();
            long[] result = new long[original.length];
            Array.copy(original, 0, result, 0, result.length);

            // Shrinks the first strip by the same amount, so offset plus count still ends where
            // the layout's data ends: 5000 - 600 = 4400.
            result[0] = (result[0] & 0xffffffffL) - (getJpegValue() & 0xffffffffL) & 0xffffffffL;
            return result;
        }

        /**
         * Decodes the buffered JPEG data once and caches the position of the first start-of-scan
         * marker. If the layout is not a memory layout or no marker is found, it returns -1 and
         * tries again on the next call.
         */
        private int getJpegValue() {
            if (loaded == false) {
                try {
                    // Only a MemoryStripLayout keeps a copy of the written bytes to scan.
                    MemoryStripLayout memoryStrip = TypeHelper.as(getLayout(), MemoryStripLayout.class);
                    if(memoryStrip != null) {
                        JpegDecoder decoder = new JpegDecoder();

                        // Rewind the buffered JPEG data
                        memoryStrip.getStream().setPosition(0);

                        StreamContainer stream = null;
                        try {
                            stream = new StreamContainer(memoryStrip.getStream());
                            // The image is fully decoded so that the decoder collects the marker
                            // list; the pixels themselves are disposed without being used.
                            IDisposable pixelData = (DecodedImage) decoder.decode(stream, null);
                            try {
                                // Search for the SOS marker (start of scan)
                                List<Integer> markerOffsets = JpegDecoder.findMarkerOffsets((byte) -38, decoder.getMarkers());

                                // Use offset found
                                if (markerOffsets != null && markerOffsets.size() != 0) {
                                    // The first match is taken, so later scans in a progressive
                                    // stream are ignored.
                                    cachedValue = markerOffsets.get_Item(0);
                                    loaded = true;
                                }
                            } finally {
                                if (pixelData != null) {
                                    pixelData.dispose();
                                }
                            }
                        }
                        finally {
                            ((StreamReleaser) StreamReleaser.getInstance()).release(stream);
                        }
                    }
                } catch(RuntimeException ex) {
                    // Any runtime failure while decoding or scanning is rethrown as an
                    // ImageException naming old-style compression.
                    throw new ImageException("Failed to load JPEG image with old-style compression", ex);
                    }
            }

            return cachedValue;
        }
    }

    /**
     * Image context that feeds each incoming block of rows to a codec, which compresses them into
     * the layout. It owns the codec and disposes it.
     */
    public static class StripReader extends DisposableObject implements ImageContext {
        private final StripLayout layout;
        private StripCodec decoder;

        public StripReader(ImageStream imageStream, long startOffset, StripRowWriter writer, int width, int height) {
            // The codec is built for the tile size, and rows-per-strip comes from the stream copy.
            // The layout is sized from the codec's row count and swaps bytes when the codec's
            // byte-order option equals 2.
            decoder = StripCodecFactory.create(imageStream, width, height);
            long maxStripSize = imageStream.getRowsPerStrip();

            layout = StripLayout.create(imageStream, writer, startOffset, decoder.getRowCount() & 0xffffffffL, maxStripSize, decoder.getOptions().getByteOrder() == 2);
        }

        public long[] getStripOffsets() {
            return layout.getStripOffsets();
        }

        public long[] getStripByteCounts() {
            return layout.getStripByteCounts();
        }

        public final StripLayout getLayout() {
            return layout;
        }

        @Override
        public final void process(TileRequest tileFile, int[] buffer, Size buffSize, Size loadedRegion) {
        	try {
            	// An OutOfMemoryError during encoding is turned into an ImageException so that it
            	// reaches callers as an image failure.
            	decoder.encode(buffer, tileFile.deepClone(), layout);
        	}
        	catch(OutOfMemoryError er) {
        		throw new ImageException("Fatal error", er);
        	}
        }

        public final void encodeRaw(TileRequest tileFile, byte[] buffer, RawDataSettings pixelDataFormat, Size buffSize, Size loadedRegion) {
        	try {
            	decoder.encode(buffer, tileFile.deepClone(), layout, pixelDataFormat);	
        	}
        	catch(OutOfMemoryError er) {
        		throw new ImageException("Fatal error", er);
        	}
        }

        @Override
        protected void releaseManagedResources() {
            // The codec is disposed only if it implements IDisposable, and the field is cleared in
            // that case.
            IDisposable disposableDecoder = TypeHelper.as(decoder, IDisposable.class);

            if (disposableDecoder != null) {
                disposableDecoder.dispose();
                decoder = null;
            }

            super.releaseManagedResources();
        }
    }

    /**
     * Strip layout that also keeps every written byte in memory, so the old-style JPEG reader can
     * decode the stream afterwards.
     */
    private static class MemoryStripLayout extends StripLayout {
        private final MemoryStream data = new MemoryStream();
        public MemoryStripLayout(ImageStream imageStream, StripRowWriter strip, long startOffset,
                long maxStripHeight, long maxStripSize, boolean isBigEndian) {
        	super(imageStream, strip, startOffset, maxStripHeight, maxStripSize, isBigEndian);	
        }

        final Stream getStream() {
            return data;
        }

        @Override
        public final void write(byte[] buffer, int count) {
            // The copy is taken after the base write, so it holds the buffer as the base method
            // left it.
            super.write(buffer, count);

            // Add data to memory stream
            data.write(buffer, 0, count);
        }
    }

    ///<summary>
    ///Tracks the TIFF's layout (current offset, byte counters, etc)
    ///</summary>
    public static class StripLayout implements StripDataSink {
        /**
         * Destination shared with the directory writer; each access locks its sync root.
         */
        private final StripRowWriter output;
        /**
         * Rows per strip written into the directory; it equals the total row count when zero is
         * passed in.
         */
        private final long rowsPerStrip;

        // offsets AND byte counters
        private final long[] stripOffsets;
        private final long[] stripByteCounts;
        private final long totalRows;

        // reader and writer parameters
        private final boolean swap;

        /**
         * Absolute file position of the next strip byte; it starts at the offset after the
         * reserved directory.
         */
        private long offset;

        // incremental counters
        private long rowCount;
        /**
         * Rows completed so far and the index of the strip now being filled.
         */
        private long stripIndex;
        /**
         * Bytes written into the current strip; stored into the counts array when the strip
         * closes, then reset.
         */
        private long stripBytes;

        ///<summary>
        ///Initialize a new instance of the StripLayout class
        ///</summary>
        public StripLayout(ImageStream imageStream, StripRowWriter writer, long startOffset, long maxStripHeight, long maxStripSize, boolean shouldSwap) {
            swap = shouldSwap;
            output = writer;
            offset = startOffset;
            // A zero strip size means a single strip holding all rows.
            if ((maxStripSize & 0xffffffffL) == 0L) {
                maxStripSize = maxStripHeight;
            }

            // fill offsets and byte counters
            rowsPerStrip = maxStripSize;

            // Strip count is the row total divided by rows per strip, rounded up. For example, 100
            // rows at 16 per strip give 6 full strips plus 1 partial, so 7.
            long arraySize = (maxStripHeight & 0xffffffffL) / (maxStripSize & 0xffffffffL) & 0xffffffffL;
            if ((maxStripHeight & 0xffffffffL) % (maxStripSize & 0xffffffffL) != 0L) {
                arraySize++;
            }

            // Contiguous data keeps one entry per strip; separate planes multiply the count by
            // samples per pixel, so 7 strips and 3 samples give 21.
            if (imageStream.getPlanarConfiguration() == 1) {
                // PlanarConfig_CONTIG, Interleaved: one entry per strip
            }
            else {
                // PlanarConfig_SEPARATE: one set of strips per sample
                arraySize = (arraySize & 0xffffffffL) * ((long) imageStream.getSamplesPerPixel() & 0xffff) & 0xffffffffL;
            }

            // Both arrays share one length; only the first offset is known before any data is
            // written.
            stripOffsets = new long[(int)(arraySize & 0xffffffffL)];
            stripByteCounts = new long[(int)(arraySize & 0xffffffffL)];
            stripOffsets[0] = offset;
            // Total rows let the final, shorter strip close even when it holds fewer rows than
            // rows-per-strip.
            totalRows = maxStripHeight;
        }

        ///<summary>
        ///Returns the strip offsets array
        ///</summary>
        public final long[] getStripOffsets() {
            return stripOffsets;
        }

        ///<summary>
        ///Returns the strip byteCounts array
        ///</summary>
        public final long[] getStripByteCounts() {
            return stripByteCounts;
        }

        ///<summary>
        ///Value to be used as the TIFFTAG_ROWSPERSTRIP
        ///</summary>
        public final long getRowsPerStrip() {
            return rowsPerStrip;
        }

        ///<summary>
        ///Current file offset
        ///</summary>
        public final long getOffset() {
            return offset;
        }

        ///<summary>
        ///Factory method for constructing strip layouts
        ///</summary>
        static StripLayout create(ImageStream imageStream, StripRowWriter writer, long startOffset, long maxStripHeight, long maxStripSize, boolean shouldSwap) {
            // returns a StripLayout appropriate for the compression
            switch (imageStream.getCompression()) {
                // Compression 6 buffers its strips in memory for the old-style JPEG reader; all
                // other values use the plain layout.
                case 6:
                    return new MemoryStripLayout(imageStream, writer, startOffset, maxStripHeight, maxStripSize, shouldSwap);
                default:
                    return new StripLayout(imageStream, writer, startOffset, maxStripHeight, maxStripSize, shouldSwap);
            }
        }

        ///<summary>
        ///Write the compressed strip into the file and increments the current offset
        ///</summary>
        // the output is locked while seeking and writing
        @Override
        public void write(byte[] buffer, int count) {
            // de-swap bytes, if needed
            if (swap) {
                // Byte swapping happens before the buffer is written, on the buffer the caller
                // passed in.
                ByteSwapper.swap(buffer, 0, count);
            }

            // Every write seeks to this layout's own offset under the lock, so the writer's
            // position may be moved by others between calls.
            synchronized (output.getSyncRoot()) {
                output.seek(offset & 0xffffffffL);
                output.write(buffer, 0, count);
            }

            // The offset and the current strip's byte count both grow by the bytes just written,
            // kept as unsigned 32-bit values.
            offset = (offset & 0xffffffffL) + (count & 0xffffffffL) & 0xffffffffL;
            stripBytes = (stripBytes & 0xffffffffL) + (count & 0xffffffffL) & 0xffffffffL;
        }

        ///<summary>
        ///Counts one row and finishes the strip when it is complete
        ///</summary>
        @Override
        public final void endRow() {
            // With 16 rows per strip and 100 rows in total, strips close after rows 16, 32, 48,
            // 64, 80, 96 and 100.
            rowCount++;

            // if the current row count is the target for the current strip, finish it
            if ((rowCount & 0xffffffffL) % (rowsPerStrip & 0xffffffffL) == 0L || (rowCount & 0xffffffffL) % (totalRows & 0xffffffffL) == 0L) {
                // Closing a strip stores its byte count and records the current offset as the
                // start of the next strip, if one remains; the last strip has no successor entry.
                stripByteCounts[(int) (stripIndex++)] = stripBytes;
                if ((stripIndex & 0xffffffffL) < stripOffsets.length) {
                    stripOffsets[(int) (stripIndex)] = offset;
                }

                stripBytes = 0;
            }
        }

        ///<summary>
        ///Counts the given rows and moves the current strip byte count into the strip collection when the strip is complete
        ///</summary>
        @Override
        public final void endRows(int rowCount) {
            // Adds a batch of rows and closes at most one strip per call, only when the new total
            // lands exactly on a multiple of rows-per-strip or of the total row count.
            this.rowCount = (this.rowCount & 0xffffffffL) + (rowCount & 0xffffffffL) & 0xffffffffL;

            if ((this.rowCount & 0xffffffffL) % (rowsPerStrip & 0xffffffffL) == 0L || (this.rowCount & 0xffffffffL) % (totalRows & 0xffffffffL) == 0L) {
                stripByteCounts[(int) (stripIndex++)] = stripBytes;
                if ((stripIndex & 0xffffffffL) < stripOffsets.length) {
                    stripOffsets[(int) (stripIndex)] = offset;
                }

                stripBytes = 0;
            }
        }
    }

}
