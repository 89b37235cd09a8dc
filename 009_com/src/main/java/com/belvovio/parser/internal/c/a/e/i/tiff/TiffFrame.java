/*
 * Represents one frame: its directory of tags, its size and an optional tile tag set, and it can
 * write itself as TIFF data. writeFrame does the work. It prepares the directory and reserves room
 * for it at the current stream position. It then streams the source rows through a codec into
 * strips that start just after that room, copies the resulting strip offsets and byte counts back
 * into the directory, and seeks back to write the directory. FrameSource passes row callbacks to
 * the codec, and StripWriter writes the encoded chunks and splits them into strips by row count.
 */
package com.belvovio.parser.internal.c.a.e.i.tiff;

import com.belvovio.parser.internal.thirdparty.imaging.engine.formats.exceptions.ChainedParseException;
import com.belvovio.parser.internal.vendor.lib.platform.imaging.interop.NumericConverter;
import com.belvovio.parser.internal.gif.cache.TagSetBase;
import com.belvovio.parser.internal.components.graphics.engine.imaging.options.ImageDirectory;
import com.belvovio.parser.internal.codec.jpeg.api.ChunkSink;
import com.belvovio.parser.internal.codec.jpeg.api.RowProcessor;
import com.belvovio.parser.internal.codec.jpeg.api.SegmentReader;
import com.belvovio.parser.internal.c.a.e.i.av.Bounds;
import com.belvovio.parser.internal.drawing2.ColorIndexRemapper;
import com.belvovio.parser.internal.vendor.lib.platform.imaging.raster.ImageSource;
import com.belvovio.parser.internal.drawing2.Point2;
import com.belvovio.parser.internal.drawing2.ProcessorBase;
import com.belvovio.parser.internal.vendor.lib.platform.imaging.streams.TiffStream;
import com.belvovio.parser.internal.vendor.lib.platform.imaging.streams.TiffStreamFactory;
import com.belvovio.parser.internal.vendor.imaging.core.formats.tagtypes.SignedShortArrayValue;
import com.belvovio.parser.internal.vendor.imaging.core.formats.tagtypes.UnsignedShortArrayValue;
import com.belvovio.parser.internal.exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.imaging.stream.ByteStream;

public final class TiffFrame extends ProcessorBase {
    private ImageDirectory options;
    private int height;
    private int width;
    private TagSetBase tiles;

    /**
     * Builds a frame with no pixel reader until setSource is called.
     */
    public TiffFrame(ImageDirectory options, int width, int height) {
        if (options == null) {
            throw new ArgumentNullException2("options");
        }
        this.options = options;
        this.width = width;
        this.height = height;
    }

    /**
     * A null source is accepted and leaves the frame without a reader.
     */
    public TiffFrame(ImageDirectory options, int width, int height, SegmentReader source) {
        if (options == null) {
            throw new ArgumentNullException2("options");
        }
        this.options = options;
        this.width = width;
        this.height = height;
        if (source != null) {
            setSource(source);
        }
    }

    public ImageDirectory getOptions() {
        // Refuses after disposal, since releaseResources sets options to null.
        checkNotDisposed();
        return options;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public int getWidth() {
        return width;
    }

    public TagSetBase getTiles() {
        return tiles;
    }

    public void setTiles(TagSetBase value) {
        tiles = value;
    }

    @Override
    protected void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    protected void releaseResources() {
        options = null;
        super.releaseResources();
    }

    @Override
    public void writeCore(ByteStream stream) {
        checkNotDisposed();
        // 18761 is 0x4949, the "II" (little-endian) byte order marker
        int byteOrder = 18761;
        // A frame owned by a TiffImage uses that image's byte order, so every frame of one file
        // agrees. A frame with any other parent keeps the little-endian default.
        if (NumericConverter.isType(getParent(), TiffImage.class)) {
            byteOrder = NumericConverter.asType(getParent(), TiffImage.class).getByteOrder();
        }
        // Written alone, so it is passed as the last frame.
        writeFrame(this, TiffStreamFactory.create(stream, byteOrder), true, options, tiles);
    }

    public static void writeFrame(ImageSource source, TiffStream stream,
                                  boolean lastFrame, ImageDirectory options, TagSetBase tiles) {
        // The given directory is changed in place: its size, strip tags and any JPEG tags keep
        // their new values after the call.
        options.prepareForWrite();
        options.setImageWidth(source.getWidth());
        options.setImageLength(source.getHeight());
        // Sets the same JPEG tags as CodecFactory, but here before the directory writer is built,
        // so the written directory contains them.
        if (options.getCompression() == 7) {
            options.setRowsPerStrip(source.getHeight());
            SignedShortArrayValue subSamplingTag = new SignedShortArrayValue(530);
            subSamplingTag.setValues(new short[] {2, 2});
            UnsignedShortArrayValue planarConfigurationTag = new UnsignedShortArrayValue(284);
            planarConfigurationTag.setValues(new int[] {1});
            options.setTag(subSamplingTag);
            options.setTag(planarConfigurationTag);
        }
        // One-entry placeholder arrays make sure both strip tags exist when the directory writer
        // is built. The real values replace them after the pixels are encoded.
        options.setStripByteCounts(new long[] { 0 });
        options.setStripOffsets(new long[] { 0 });
        if (!options.hasTag(278)) {
            // without a rows-per-strip tag all rows go into a single strip
            options.setRowsPerStrip(4294967295L);
        }
        TiffTag[] dngTags = null;
        TiffTag[] exifTags = null;
        if (tiles != null) {
            dngTags = tiles.getSecondaryItems();
            exifTags = tiles.getTertiaryItems();
        }
        // The secondary and tertiary item sets from tiles are passed only when a tile set is
        // present, otherwise null.
        TiffDirectoryWriter ifd = new TiffDirectoryWriter(
                options.getTags(), dngTags, exifTags);

        long startOffset = stream.getPosition();
        long rawSize = ifd.getSize();
        // The directory occupies rawSize bytes from startOffset, and pixel data begins right after
        // it; a directory of 200 bytes at offset 8 puts the first strip at 208.
        FrameSource frameSource = new FrameSource(options, NumericConverter.toLong(
        NumericConverter.toLong(NumericConverter.toLong(startOffset, 11), 10) +
        NumericConverter.toLong(rawSize, 10), 10), stream, source.getWidth(), source.getHeight());
        // Indexed sources reach frameSource through a ColorIndexRemapper built from the source's
        // palette and palette options.
        if (source.isIndexed()) {
            ColorIndexRemapper remapper = new ColorIndexRemapper(source.getPalette(), source.getPaletteOptions(), frameSource);
            source.readRows(source.getBounds().getRectangle(), remapper);
        } else {
            source.readRows(source.getBounds().getRectangle(), frameSource);
        }
        // Only after every row is encoded does the StripWriter hold the real strip layout. Copying
        // it back and refreshing tags 278, 279 and 273 in the writer must happen before the write,
        // or the placeholders would be written.
        options.setStripByteCounts(frameSource.getInfo().getStripByteCounts());
        options.setStripOffsets(frameSource.getInfo().getStripOffsets());
        options.setRowsPerStrip(frameSource.getInfo().getRowsPerStrip());
        ifd.updateTags(new TiffTag[] { options.getTag(278), options.getTag(279), options.getTag(273) });
        long endOffset = frameSource.getInfo().getPosition();
        // endOffset is the position after the last strip byte. The stream is moved back to
        // startOffset so the directory fills the space reserved for it, and it is given endOffset
        // and the lastFrame flag.
        stream.seek(startOffset, 0);
        ifd.write(stream, endOffset, lastFrame);
    }

    /**
     * Connects row callbacks to one codec built from the prepared directory, sending the encoded
     * output into a StripWriter.
     */
    private static class FrameSource implements RowProcessor {

        private final StripWriter info;
        private final TiffCodec codec;

        public FrameSource(ImageDirectory options, long position, TiffStream stream, int width, int height) {
            codec = CodecFactory.createCodec(options, width, height);
            long rpp = options.getRowsPerStrip();
            // The strip writer's row total comes from the codec, and predictor filtering is
            // switched on only when the codec's predictor mode equals 2.
            info = new StripWriter(stream, position, codec.getRowCount(), rpp, codec.getSettings().getPredictorMode() == 2);
        }

        public StripWriter getInfo() {
            return info;
        }

        @Override
        public void process(Bounds bounds, int[] data, Point2 point, Point2 point2) {
            try {
                codec.encode(data, bounds.getRectangle(), info);
            } catch (OutOfMemoryError ex) {
                // Memory exhaustion during encoding is rethrown as a ChainedParseException
                // carrying the original error.
                throw new ChainedParseException("Fatal error", ex);
            }
        }
    }

    /**
     * Receives encoded bytes. write appends them at a tracked position, and flush and advanceRows
     * count rows and close a strip whenever the count reaches a multiple of rowsPerStrip or the
     * total.
     */
    private static class StripWriter implements ChunkSink {
        private final TiffStream stream;
        private final long rowsPerStrip;
        private final long[] stripOffsets;
        private final long[] stripByteCounts;
        private final long totalSize;
        private final boolean usePredictor;
        private long position;
        private long rowCount;
        private long stripIndex;
        private long stripBytes;

        public StripWriter(TiffStream output, long position, long size, long rowsPerStrip, boolean usePredictor) {
            this.usePredictor = usePredictor;
            this.stream = output;
            this.position = position;
            // Zero rows per strip means all rows go into one strip.
            if (rowsPerStrip == 0) {
                rowsPerStrip = size;
            }
            this.rowsPerStrip = rowsPerStrip;
            // Ceiling division: 100 rows at 30 per strip gives 3 with remainder 10, so 4 strips.
            long stripCount = size / rowsPerStrip;
            if (size % rowsPerStrip != 0) {
                stripCount += 1;
            }
            this.stripOffsets = new long[(int) stripCount];
            this.stripByteCounts = new long[(int) stripCount];
            // The first strip starts where the data starts, and later offsets are filled in as
            // strips close.
            this.stripOffsets[0] = position;
            this.totalSize = size;
        }

        public long[] getStripOffsets() {
            return stripOffsets;
        }

        public long[] getStripByteCounts() {
            return stripByteCounts;
        }

        public long getRowsPerStrip() {
            return rowsPerStrip;
        }

        public long getPosition() {
            return position;
        }

        @Override
        public void write(byte[] buffer, int length) {
            if (usePredictor) {
                // The filter changes the caller's buffer in place before it is written.
                PredictorFilter.apply(buffer, 0, length);
            }
            // Seeking to the tracked position before every write keeps the chunks contiguous even
            // if the stream was moved in between.
            stream.seek(position, 0);
            stream.write(buffer, 0, length);
            position += length;
            stripBytes += length;
        }

        @Override
        public void flush() {
            rowCount++;
            // With 100 rows at 30 per strip, strips close after rows 30, 60, 90 and 100. The
            // bounds check skips recording a next offset after the final strip.
            if (rowCount % rowsPerStrip == 0 || rowCount == totalSize) {
                stripByteCounts[(int) stripIndex++] = stripBytes;
                if (stripIndex < stripOffsets.length) {
                    stripOffsets[(int) stripIndex] = position;
                }
                stripBytes = 0;
            }
        }

        @Override
        public void advanceRows(int count) {
            // Applies the same closing rule after adding count rows at once, so the check runs
            // once per call, not once per row.
            rowCount += count;
            if (rowCount % rowsPerStrip == 0 || rowCount == totalSize) {
                stripByteCounts[(int) stripIndex++] = stripBytes;
                if (stripIndex < stripOffsets.length) {
                    stripOffsets[(int) stripIndex] = position;
                }
                stripBytes = 0;
            }
        }
    }
}
