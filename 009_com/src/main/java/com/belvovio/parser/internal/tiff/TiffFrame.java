/*
 * Represents one TIFF page of a given size and encodes it into a ByteWriter as strips plus a tag
 * header. writeFrame fixes the size and strip tags in the options and reserves room for the header
 * that ExifLayout measures. It then streams pixels through CodecWriter, whose Codec hands encoded
 * bytes to StripInfo, and finally seeks back to write the header. StripInfo is the state shared by
 * codec and header: the write position, the current strip, and the per-strip offsets and sizes.
 */
package com.belvovio.parser.internal.tiff;

import com.belvovio.parser.internal.external.library.imaging.core.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.c.a.i.t.blocks.ExifEntryHolder;
import com.belvovio.parser.internal.buffers.ByteSink;
import com.belvovio.parser.internal.buffers.ColorIndexRemapper;
import com.belvovio.parser.internal.buffers.Point2;
import com.belvovio.parser.internal.buffers.Rectangle2;
import com.belvovio.parser.internal.buffers.TileRenderer;
import com.belvovio.parser.internal.c.a.i.t.imaging.codec.Consumer;
import com.belvovio.parser.internal.c.a.i.t.imaging.codec.RowProcessor;
import com.belvovio.parser.internal.c.a.i.t.imaging.codec.SequentialWriter;
import com.belvovio.parser.internal.c.a.i.t.imaging.encoding.TiffOptions;
import com.belvovio.parser.internal.external.library.imaging.core.errors.ImagingException;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.external.library.imaging.core.streams.ByteWriter;
import com.belvovio.parser.internal.external.library.imaging.core.streams.TiffStreamReader;
import com.belvovio.parser.internal.tiff.values.SignedShortArrayValue;
import com.belvovio.parser.internal.tiff.values.UnsignedShortArrayValue;
import com.belvovio.parser.internal.io2.Stream;

public final class TiffFrame extends TileRenderer {
    private TiffOptions options;
    private int height;
    private int width;
    /**
     * Set only by finishRender, and passed as the holder to writeFrame when the frame is saved.
     */
    private ExifEntryHolder pageSettings;

    public TiffFrame(TiffOptions options, int width, int height) {
        if (options == null) {
            throw new ArgumentNullException2("options");
        }
        this.options = options;
        this.width = width;
        this.height = height;
    }

    public TiffFrame(TiffOptions options, int width, int height, Consumer source) {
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

    public TiffOptions getOptions() {
        checkNotDisposed();
        return this.options;
    }

    @Override
    public int getHeight() {
        return this.height;
    }

    @Override
    public int getWidth() {
        return this.width;
    }

    public ExifEntryHolder getPageSettings() {
        return this.pageSettings;
    }

    public void finishRender(ExifEntryHolder holder) {
        this.pageSettings = holder;
    }

    /**
     * Order matters here. The strip tags must exist before the header size is measured, and the
     * pixels must be encoded before their real values are known. The header is written last, by
     * seeking back to hStart.
     */
    public static void writeFrame(ByteSink sink, ByteWriter writer, boolean lastFrame, TiffOptions options, ExifEntryHolder holder) {
        options.validate();
        options.setImageWidth(sink.getWidth());
        options.setImageLength((long) sink.getHeight());
        if (options.getCompression() == 7) {
            options.setRowsPerStrip((long) sink.getHeight());
            SignedShortArrayValue colorMap = new SignedShortArrayValue(530);
            colorMap.setShorts(new short[]{2, 2});
            UnsignedShortArrayValue orientation = new UnsignedShortArrayValue(284);
            orientation.setInts(new int[]{1});
            options.setPalette(colorMap);
            options.setPalette(orientation);
        }
        // Single-zero placeholders make the strip tags present in the options when ExifLayout is
        // built; updateEntries later swaps in the real arrays.
        options.setStripByteCounts(new long[]{0L});
        options.setStripOffsets(new long[]{0L});
        // When tag 278 is absent, rows per strip becomes the largest unsigned 32-bit value, which
        // StripInfo uses as its strip size, so any frame with fewer rows than that gets exactly
        // one strip.
        if (!options.hasTag(278)) {
            options.setRowsPerStrip(4294967295L);
        }
        ExifEntry[] entries1 = null;
        ExifEntry[] entries2 = null;
        if (holder != null) {
            entries1 = holder.getEntries1();
            entries2 = holder.getEntries2();
        }
        ExifLayout exif = new ExifLayout(options.getTags(), entries1, entries2);
        long hStart = writer.getPosition();
        long headerSize = exif.getHeaderSize();
        // pixel data is placed after the header written at hStart
        CodecWriter processor = new CodecWriter(options,
                TypeHelper.toLong(Long.valueOf(TypeHelper.toLong(Long.valueOf(TypeHelper.toLong(Long.valueOf(hStart),
                11)), 10) + TypeHelper.toLong(Long.valueOf(headerSize), 10)), 10), writer, sink.getWidth(),
                sink.getHeight());
        // With a transparent color, pixels pass through a ColorIndexRemapper, built from the
        // transparent and background colors, before they reach the codec writer.
        if (sink.hasTransparentColor()) {
            ColorIndexRemapper fltr = new ColorIndexRemapper(sink.getTransparentColor(), sink.getBackgroundColor(), processor);
            sink.encode(sink.createRegion().copy(), fltr);
        } else {
            sink.encode(sink.createRegion().copy(), processor);
        }
        options.setStripByteCounts(processor.getStripInfo().getStripByteCounts());
        options.setStripOffsets(processor.getStripInfo().getStripOffsets());
        options.setRowsPerStrip(processor.getStripInfo().getRowsPerStrip());
        // Only these three entries are refreshed in the layout; all other tags keep what they held
        // when ExifLayout was built.
        exif.updateEntries(new ExifEntry[]{options.getTag(278), options.getTag(279), options.getTag(273)});
        // After encoding, this offset sits just past the last pixel byte written, and it is handed
        // to exif.write together with lastFrame.
        long temp = processor.getStripInfo().getOffset();
        writer.seek(hStart, 0);
        exif.write(writer, temp, lastFrame);
    }

    @Override
    protected void releaseResources() {
        this.options = null;
        super.releaseResources();
    }

    @Override
    public void saveData(Stream targetStream) {
        checkNotDisposed();
        // A frame without a TiffImage parent uses this default byte order. Otherwise it takes the
        // parent's order, so a frame saved alone matches its image.
        int byteOrder = 18761;
        if (TypeHelper.isType(getParent(), TiffImage.class)) {
            byteOrder = TypeHelper.asType(getParent(), TiffImage.class).getByteOrder();
        }
        writeFrame(this, TiffStreamReader.createWriter(targetStream, byteOrder), true, this.options, this.pageSettings);
    }

    @Override
    protected void updateSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Adapts the row pipeline to a Codec: each rectangle of pixels is encoded straight into the
     * shared StripInfo.
     */
    private static class CodecWriter implements RowProcessor {
        private final StripInfo stripInfo;
        private final Codec codec;

        public CodecWriter(TiffOptions options, long offset, ByteWriter stream, int width, int height) {
            this.codec = CodecFactory.createCodec(options, width, height);
            // The predictor flag is set only when the codec reports predictor kind 2, and the
            // strip size comes from the options' rows per strip.
            this.stripInfo = new StripInfo(stream, offset, this.codec.getRowCount(), options.getRowsPerStrip(),
                    this.codec.getCodecOptions().getPredictorKind() == 2);
        }

        public StripInfo getStripInfo() {
            return this.stripInfo;
        }

        @Override
        public void process(Rectangle2 rectangle, int[] pixels, Point2 dpi, Point2 baseOffset) {
            try {
                this.codec.encode(pixels, rectangle.copy(), this.stripInfo);
            } catch (OutOfMemoryError e) {
                throw new ImagingException("Fatal error", e);
            }
        }
    }

    /**
     * Records where each strip starts and how many bytes it holds while the codec writes, counting
     * rows through start and skipRows.
     */
    private static class StripInfo implements SequentialWriter {
        private final ByteWriter output;
        private final long stripSize;
        private final long[] stripOffsets;
        private final long[] stripByteCounts;
        private final long totalSize;
        private final boolean predictor;
        private long offset;
        private long position;
        private long stripIndex;
        private long stripBytes;

        public StripInfo(ByteWriter output, long offset, long totalSize, long stripSize, boolean predictor) {
            this.predictor = predictor;
            this.output = output;
            this.offset = offset;
            // A zero strip size makes the whole image one strip.
            if (stripSize == 0L) {
                stripSize = totalSize;
            }
            this.stripSize = stripSize;
            // The strip count is totalSize divided by stripSize, rounded up: 10 rows with 4 per
            // strip gives 2 remainder 2, so 3 strips.
            long num2 = totalSize / stripSize;
            if (totalSize % stripSize != 0L) {
                num2 += 1L;
            }
            this.stripOffsets = new long[(int) num2];
            this.stripByteCounts = new long[(int) num2];
            this.stripOffsets[0] = offset;
            this.totalSize = totalSize;
        }

        public long[] getStripOffsets() {
            return this.stripOffsets;
        }

        public long[] getStripByteCounts() {
            return this.stripByteCounts;
        }

        public long getRowsPerStrip() {
            return this.stripSize;
        }

        public long getOffset() {
            return this.offset;
        }

        @Override
        public void writeBytes(byte[] buffer, int size) {
            // With the predictor flag on, the buffer is passed through Predictor.apply before it
            // is written.
            if (this.predictor) {
                Predictor.apply(buffer, 0, size);
            }
            // Each write seeks to the tracked offset first, so the bytes land where StripInfo
            // expects whatever the writer's current position is.
            this.output.seek(this.offset, 0);
            this.output.write(buffer, 0, size);
            this.offset += (long) size;
            this.stripBytes += (long) size;
        }

        // counts one row and closes the strip once it is full or the last row was written
        @Override
        public void start() {
            this.position += 1L;
            // With 10 rows and 4 per strip, strips close at rows 4, 8 and 10. Each close stores
            // the byte count and, unless it was the last strip, records where the next strip
            // starts.
            if (this.position % this.stripSize == 0L || this.position == this.totalSize) {
                this.stripByteCounts[(int) this.stripIndex++] = this.stripBytes;
                if (this.stripIndex < this.stripOffsets.length) {
                    this.stripOffsets[(int) this.stripIndex] = this.offset;
                }
                this.stripBytes = 0L;
            }
        }

        @Override
        public void skipRows(int rows) {
            this.position += (long) rows;
            // The closing rule is the same as in start, but position jumps by rows, so a strip
            // closes only when the jump lands exactly on a boundary or on the final row.
            if (this.position % this.stripSize == 0L || this.position == this.totalSize) {
                this.stripByteCounts[(int) this.stripIndex++] = this.stripBytes;
                if (this.stripIndex < this.stripOffsets.length) {
                    this.stripOffsets[(int) this.stripIndex] = this.offset;
                }
                this.stripBytes = 0L;
            }
        }
    }
}
