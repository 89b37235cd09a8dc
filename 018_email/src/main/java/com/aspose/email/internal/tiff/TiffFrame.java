package com.aspose.email.internal.tiff;

import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.directory.TiffDirectory;
import com.aspose.email.internal.exif.TagSet;
import com.aspose.email.internal.imaging.FrameDataListener;
import com.aspose.email.internal.imaging.FrameInfo;
import com.aspose.email.internal.imaging.FrameRectangle;
import com.aspose.email.internal.imaging.GifImageSource;
import com.aspose.email.internal.imaging.ImageBlockBase;
import com.aspose.email.internal.imaging.PixelSink;
import com.aspose.email.internal.tiffio.TiffStream;
import com.aspose.email.internal.tiffio.TiffStreamFactory;
import com.aspose.email.internal.tagvalue.LongArrayValue;
import com.aspose.email.internal.tagvalue.RawTag;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.OutOfMemoryException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

/**
 * Represents a single frame within a TIFF image.
 *
 */
public final class TiffFrame extends ImageBlockBase {
    private TiffDirectory options;
    private int height;
    private int width;
    private TagSet palette;

    /**
     * Creates an instance of <see cref="TiffFrame"/> class with the specified directory options.
     *
     * @param options TIFF frame directory.
     * @param width   Frame width.
     * @param height  Frame height.
     */
    public TiffFrame(TiffDirectory options, int width, int height) {
        if (options == null)
            throw new ArgumentNullException("options");

        this.options = options;
        this.width = width;
        this.height = height;
    }

    /**
     * Creates an instance of <see cref="TiffFrame"/> class with the specified directory options and frame reader.
     *
     * @param options     TIFF frame directory.
     * @param width       Frame width.
     * @param height      Frame height.
     * @param frameReader Frame reader.
     */
    public TiffFrame(TiffDirectory options, int width, int height, TiffFrameReader frameReader) {
        if (options == null)
            throw new ArgumentNullException("options");

        this.options = options;
        this.width = width;
        this.height = height;

        if (frameReader != null)
            this.setDataLoader(frameReader);
    }

    /**
     * Gets the tiff frame directory options.
     *
     * @return the tiff directory.
     */
    public TiffDirectory getOptions() {
        this.verifyNotDisposed();
        return this.options;
    }

    /**
     * Gets the height of the image.
     *
     * @return the height.
     */
    @Override
    public int getHeight() {
        return this.height;
    }

    /**
     * Gets the width of the image.
     *
     * @return the width.
     */
    @Override
    public int getWidth() {
        return this.width;
    }

    /**
     * Gets associated Palette
     *
     * @return a palette  object
     */
    public TagSet getPalette() {
        return this.palette;
    }

    /**
     * Sets associated Palette
     *
     * @param value a palette  object
     */
    public void setPalette(TagSet value) {
        this.palette = value;
    }

    /**
     * Write frame in to stream
     *
     * @param image         The image source.
     * @param dataStream    The Stream to write to.
     * @param isLastFrame   if set to <c>true</c> this is the last frame being written.
     * @param options       TIFF frame directory.
     * @param imageDataSets The ExifImageTags.
     */
    public static void writeFrame(GifImageSource image, TiffStream dataStream, boolean isLastFrame, TiffDirectory options, TagSet imageDataSets) {
        // Reset and sizing must come before the sink is created, because the sink counts the
        // directory's tags to reserve entry space.
        options.resetStrips(); // strip arrays must be reset.
        options.setImageWidth((long) image.getWidth());
        options.setImageLength((long) image.getHeight());

        TiffTag[] imageTags = null;
        TiffTag[] exifTags = null;

        if (imageDataSets != null) //it shall contains ImageTags and ExifTags
        {
            imageTags = imageDataSets.getImageTags();
            exifTags = imageDataSets.getExifTags();
        }


        // Write image data into the main stream
        TiffFrameSink sink = new TiffFrameSink(options, dataStream, image.getWidth(), image.getHeight(), exifTags != null, imageTags != null);
        // Pixels are encoded into strips first. Afterwards the tracker knows the strip offsets,
        // the byte counts and where free space begins, and the directory entries depend on all
        // three.
        image.loadPixels(image.getBounds().copy(), sink);
        options.setStripByteCounts(sink.getTracker().getStripByteCounts());
        options.setStripOffsets(sink.getTracker().getStripOffsets());
        options.setRowsPerStrip(sink.getTracker().getRowsPerStrip());

        // Get the directory tags.
        TiffTag[] fields = options.getTags();

        // Sort fields by Tag Id.
        Array.sort(fields);

        // Data will be written starting here.
        long offset = sink.getTracker().getOffset();
        // Byte sizes of the extra IFDs. They are appended after the main directory's out-of-line
        // data.
        long imageSize = 0;
        long exifSize = 0;
        long interSize = 0;
        long intDir = 0;

        // Temporary stream for exif and special tags.
        TiffStream temp = new TiffStream(new MemoryStream());

        if (imageDataSets != null) {
            // -1 means the pointer tag is not yet in the directory.
            int exifLoc = -1;
            int interLoc = -1;

            // Find the Exif IFD (34665) and GPS IFD (34853) pointer tags
            for (int i = 0; i < Array.boxing(fields).getLength(); i++) {
                if ((fields[i].getTagWord() & 0xFFFF) == 34665)
                    exifLoc = i;
                if ((fields[i].getTagWord() & 0xFFFF) == 34853)
                    interLoc = i;
            }

            if (imageTags != null) {
                // 6 bytes cover the 2-byte entry count and the 4-byte next-IFD offset. Each entry
                // adds 12 bytes plus its out-of-line data. For example, 3 tags without extra data
                // give 6 + 36 = 42.
                imageSize = 6;

                // Get the size for Extended Tags IFDs
                for (TiffTag tag :
                        imageTags) {
                    imageSize += (tag.getDataSize() & 0xFFFFFFFFL) + 12;
                }

                // Add Special Tag IFDs and reference Extended Tags IFDs
                if (exifLoc < 0) {
                    exifLoc = Array.boxing(fields).getLength();
                    TiffTag[][] $tmpfields = new TiffTag[][]{fields};
                    // The resize goes through a one-element holder so the grown array can be read
                    // back into fields.
                    Array.resize($tmpfields, Array.boxing($tmpfields[0]).getLength() + 1);
                    fields = $tmpfields[0];
                    fields[exifLoc] = new LongArrayValue(34665);
                }

            }

            if (exifTags != null) {
                // Compute the size of extended IFDs
                for (TiffTag tag :
                        exifTags) {
                    exifSize += (tag.getDataSize() & 0xFFFFFFFFL) + 12;
                }

                // Add space for the entry count and the next IFD offset
                exifSize += 6;
                // Add Special Tag IFDs and reference Exif Tags IFDs
                if (interLoc < 0) {
                    interLoc = Array.boxing(fields).getLength();
                    TiffTag[][] $tmpfields = new TiffTag[][]{fields};
                    Array.resize($tmpfields, Array.boxing($tmpfields[0]).getLength() + 1);
                    fields = $tmpfields[0];
                    fields[interLoc] = new LongArrayValue(34853);
                }
            }

            // Written to a scratch stream only to learn the offset where the main directory's
            // out-of-line data ends. The first extra IFD is placed there.
            intDir = writeDataBlocks(temp, fields, offset);

            // The 34665 entry points to the imageTags IFD at intDir, and the 34853 entry points to
            // the exifTags IFD that follows it, imageSize bytes later.
            if (imageTags != null && exifTags != null) {
                ((LongArrayValue) fields[exifLoc]).setValues(new long[]{intDir});
                ((LongArrayValue) fields[interLoc]).setValues(new long[]{(intDir & 0xFFFFFFFFL) + imageSize});
            } else if (imageTags != null) {
                ((LongArrayValue) fields[exifLoc]).setValues(new long[]{intDir});
            } else if (exifTags != null) {
                ((LongArrayValue) fields[interLoc]).setValues(new long[]{intDir});
            }
        }

        // The extra IFDs sit after the main data, so their sizes push out the end offset.
        long tagsSize = imageSize + exifSize;

        // Position after the IFD entry count
        dataStream.seek(sink.getPosition(), 0);

        // Write field data
        long endOffset = (writeDataBlocks(dataStream, fields, offset) & 0xFFFFFFFFL) + tagsSize;

        // Get Padding
        long padding = (endOffset & 0xFFFFFFFFL) % 4;
        // The next directory must start on a 4-byte boundary. For example, an end of 1001 leaves
        // remainder 1, so padding is 3 and the next IFD starts at 1004.
        if ((padding & 0xFFFFFFFFL) != 0) {
            padding = 4 - (padding & 0xFFFFFFFFL);
            endOffset = (endOffset & 0xFFFFFFFFL) + (padding & 0xFFFFFFFFL);
        }

        // Write next frame location
        dataStream.writeUInt32(isLastFrame ? 0 : endOffset & 0xFFFFFFFFL);

        // Return to the data offset
        dataStream.seek(offset & 0xFFFFFFFFL, 0);

        // Write field values
        writeValueBlocks(dataStream, fields);

        if (imageTags != null) {
            // Each extra IFD is laid out as entry count, entries, a next-IFD offset of 0, then its
            // out-of-line values.
            dataStream.writeUInt16(Array.boxing(imageTags).getLength());
            writeDataBlocks(dataStream, imageTags, (intDir & 0xFFFFFFFFL) + 6 + 12L * imageTags.length);
            dataStream.writeUInt32(0);
            writeValueBlocks(dataStream, imageTags);
        }

        if (exifTags != null) {
            dataStream.writeUInt16(Array.boxing(exifTags).getLength());
            writeDataBlocks(dataStream, exifTags, (intDir & 0xFFFFFFFFL) + imageSize + 6 + 12L * exifTags.length);
            dataStream.writeUInt32(0);
            writeValueBlocks(dataStream, exifTags);
        }

        // Move to the padded end
        if ((padding & 0xFFFFFFFFL) != 0) {
            // The stream is left at the padded end, which is where writeFrame placed the next
            // frame's directory.
            dataStream.seek(endOffset & 0xFFFFFFFFL, 0);
        }
    }

    /**
     * Writes the data blocks.
     *
     * @param dataStream The stream to write to.
     * @param fields     The fields to write to the stream.
     * @param offset     The starting offset to begin writing data blocks to.
     * @return The offset after writing all data blocks.
     */
    public static long writeDataBlocks(TiffStream dataStream, TiffTag[] fields, long offset) {
        // Tags with a zero count and raw tags are skipped both here and in writeValueBlocks. Both
        // passes must apply the same filter, or the offsets given out here would not match where
        // the values are actually written.
        for (TiffTag tag : fields) {
            if (tag != null && tag.hasCount() && !TypeConverter.isInstanceOf(tag, RawTag.class)) {
                tag.write(dataStream, offset);
                // Advances the running offset by this tag's out-of-line size, as an unsigned
                // 32-bit value.
                offset = (offset & 0xFFFFFFFFL) + (tag.getDataSize() & 0xFFFFFFFFL);
            }
        }

        return offset;
    }

    /**
     * Writes the value blocks
     *
     * @param dataStream Stream to write to.
     * @param fields     Fields to write.
     */
    public static void writeValueBlocks(TiffStream dataStream, TiffTag[] fields) {
        for (TiffTag tag : fields) {
            // Same filter and order as writeDataBlocks, so each value lands at the offset assigned
            // there.
            if (tag != null && tag.hasCount() && !TypeConverter.isInstanceOf(tag, RawTag.class))
                tag.writeValues(dataStream);
        }
    }

    @Override
    protected void releaseManagedResources() {
        this.options = null;
        super.releaseManagedResources();
    }

    @Override
    protected void saveData(Stream streamOut) {
        this.verifyNotDisposed();
        int bOrder = 18761; // Intel byte order

        // A frame inside a TiffImage uses the container's byte order; a frame on its own keeps the
        // default.
        if (TypeConverter.isInstanceOf(this.getContainer(), TiffImage.class)) {
            bOrder = TypeConverter.castTo(this.getContainer(), TiffImage.class).getByteOrder();
        }

        // Saved as a single frame, so the next-IFD offset written is 0. The palette tag set is
        // passed as the extra image and Exif tags.
        writeFrame(this, TiffStreamFactory.create(streamOut, bOrder), true, this.options, this.palette);
    }

    /**
     * Sets the frame size.
     *
     * @param width  The image width.
     * @param height The image height.
     */
    @Override
    protected void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Class used for writing frames
     */
    private static class StripTracker implements PixelSink {
        /**
         * Writes rows one after another from the first strip offset and records where each strip
         * starts and how many bytes it holds.
         */
        private TiffStream stream;
        private long rowsPerStrip;
        private long[] stripOffsets;
        private long[] stripByteCounts;
        private long imageLength;
        private boolean applyPredictor;

        // Current location within the stream.
        private long offset;

        // Current strip row number.
        private long rowCount;

        // Current strip stripCount.
        private long stripIndex;

        // Current strip byte stripCount.
        private long stripBytes;

//region Constructors

        public StripTracker(TiffStream dataStream, long streamPosition, long recordCount, long stripLength, boolean usePredictor) {
            this.applyPredictor = usePredictor;
            this.stream = dataStream;
            this.offset = streamPosition;

            // Checks for invalid values within loaded fields
            if ((stripLength & 0xFFFFFFFFL) == 0)
                stripLength = recordCount;

            // A RowsPerStrip of 0 becomes the image height, so all rows go into one strip.
            this.rowsPerStrip = stripLength;

            // Rounds up. For example, 100 rows at 30 per strip give 4 strips, the last holding 10
            // rows.
            long stripCount = (recordCount & 0xFFFFFFFFL) / (stripLength & 0xFFFFFFFFL);

            if ((recordCount & 0xFFFFFFFFL) % (stripLength & 0xFFFFFFFFL) != 0)
                stripCount++;

            this.stripOffsets = new long[(int) (stripCount & 0xFFFFFFFFL)];
            this.stripByteCounts = new long[(int) (stripCount & 0xFFFFFFFFL)];
            // Only the first strip start is known now. Later starts are filled in as each strip
            // closes.
            this.stripOffsets[0] = streamPosition;
            this.imageLength = recordCount;
        }

//endregion

//region Properties

        public long[] getStripOffsets() {
            return this.stripOffsets;
        }

        public long[] getStripByteCounts() {
            return this.stripByteCounts;
        }

        public long getRowsPerStrip() {
            return this.rowsPerStrip;
        }

        public long getOffset() {
            return this.offset;
        }

//endregion

        /**
         * Writes data to the underlying stream.
         *
         * @param data A short-hand byte array data representing a single row of pixel data.
         * @param size The size of the data within data.
         */
        @Override
        public void write(byte[] data, int size) {
            // When predictor 2 is in use, the predictor is applied to the row bytes before they
            // reach the stream.
            if (this.applyPredictor) {
                TiffCodec.applyPredictor(data, 0, size);
            }

            // Seeks before every write so rows stay contiguous at the tracked offset, wherever
            // other writers left the shared stream.
            this.stream.seek(this.offset & 0xFFFFFFFFL, 0);
            this.stream.write(data, 0, size);
            this.offset = (this.offset & 0xFFFFFFFFL) + (size & 0xFFFFFFFFL);
            this.stripBytes = (this.stripBytes & 0xFFFFFFFFL) + (size & 0xFFFFFFFFL);
        }

        /**
         * Called when a row of data has been written.
         */
        @Override
        public void nextRow() {
            this.rowCount += 1;

            // A strip closes when the row total reaches a multiple of rowsPerStrip or the image
            // height. The current offset then becomes the next strip's start, unless that was the
            // last strip.
            if ((this.rowCount & 0xFFFFFFFFL) % (this.rowsPerStrip & 0xFFFFFFFFL) == 0L || this.rowCount == this.imageLength) {
                this.stripByteCounts[(int) this.stripIndex++] = this.stripBytes;

                if ((this.stripIndex & 0xFFFFFFFFL) < Array.boxing(this.stripOffsets).getLength()) {
                    this.stripOffsets[(int) this.stripIndex] = this.offset;
                }

                this.stripBytes = 0;
            }
        }

        /**
         * Called when rows of data have been written.
         *
         * @param rows The rows of data written.
         */
        @Override
        public void addRows(int rows) {
            this.rowCount = (this.rowCount & 0xFFFFFFFFL) + (rows & 0xFFFFFFFFL);

            // Same closing rule as nextRow, checked after several rows are added at once.
            if ((this.rowCount & 0xFFFFFFFFL) % (this.rowsPerStrip & 0xFFFFFFFFL) == 0L || this.rowCount == this.imageLength) {
                this.stripByteCounts[(int) this.stripIndex++] = this.stripBytes;

                if ((this.stripIndex & 0xFFFFFFFFL) < Array.boxing(this.stripOffsets).getLength()) {
                    this.stripOffsets[(int) this.stripIndex] = this.offset;
                }

                this.stripBytes = 0;
            }
        }
    }

    /**
     * Class used for handling and writing frames to the TIFF.
     */
    private static class TiffFrameSink implements FrameDataListener {
        private final StripTracker tracker;
        private final TiffPixelCodec codec;
        private int position;
        private final long dataOffset;

        /**
         * Initializes a new instance of the {@link TiffFrameSink} class using the specified <code>options</code> and data stream.
         *
         * @param dataOptions The <see cref="TiffDirectory"/> to initialize from.
         * @param dataStream  The <see cref="TiffStream"/> to use for the data stream.
         */
        public TiffFrameSink(TiffDirectory dataOptions, TiffStream dataStream, int width, int height, boolean userTag, boolean buyerTag) {
            long rowsPerStrip = dataOptions.getRowsPerStrip();
            this.codec = TiffCodecFactory.createPixelCodec(dataOptions, width, height);

            // The IFD starts here. The 2-byte entry count is written at this position and the
            // entries follow it.
            this.position = (int) dataStream.getPosition();

            // Adds one entry for each pointer tag that writeFrame may append: 34853 when Exif tags
            // are present, 34665 when image tags are present.
            int tagCount = dataOptions.getTagCount() + (userTag ? 1 : 0) + (buyerTag ? 1 : 0);
            int additionalTags = 0;

            // Reserves three more entries than tagCount, plus the 2-byte count; the strips then
            // begin 4 bytes later, after the next-IFD offset. For example, position 8 with 10
            // tags: 8 + 13 * 12 + 2 = 166, and the strips start at 170.
            this.dataOffset = (this.position + (tagCount + 3) * 12 & 0xFFFFFFFFL) + 2L;
            long stripSize = (this.dataOffset & 0xFFFFFFFFL) + 4L;

            // Check for the StripOffsets, StripByteCounts and RowsPerStrip tags.
            if (!dataOptions.containsTag(273))
                additionalTags++;

            if (!dataOptions.containsTag(279))
                additionalTags++;

            if (!dataOptions.containsTag(278))
                additionalTags++;

            // The count written includes the strip tags the directory lacks, because writeFrame
            // adds them after encoding.
            tagCount += additionalTags;

            dataStream.seek(this.position, 0);
            dataStream.writeUInt16(tagCount);

            // From here on, getPosition points at the first entry, which is where writeFrame
            // writes the entries.
            this.position += 2;

            // Rows are counted against the codec's height, and the predictor is enabled only when
            // the Predictor value is 2.
            this.tracker = new StripTracker(dataStream, stripSize, this.codec.getHeight(), rowsPerStrip,
                    this.codec.getOptions().getPredictor() == 2);
        }

        /**
         * Gets the {@link StripTracker} for this sink.
         *
         * @return The Stream data tracker.
         */
        public StripTracker getTracker() {
            return this.tracker;
        }

        /**
         * Gets the position of the stream.
         *
         * @return The position.
         */
        public int getPosition() {
            return this.position;
        }

        /**
         * Called for pixel data that is to be written to the stream.
         *
         * @param targetRectangle Region to be populated, typically the whole frame.
         * @param pixelData       32-bit ARGB integer array, one pixel per entry with format [AARRGGBB], top-left to bottom-right.
         * @param add             Frame information, unused here.
         * @param commit          Frame information, unused here.
         */
        @Override
        public void process(FrameRectangle targetRectangle, int[] pixelData, FrameInfo add, FrameInfo commit) {
            try {
                // The codec writes its output straight to the tracker, so the pixels reach the
                // stream during this call.
                this.codec.decode(pixelData, targetRectangle.copy(), this.tracker);
            } catch (OutOfMemoryError ex) {
                // Turns the JVM error into the library's OutOfMemoryException and keeps the
                // original as the cause.
                throw new OutOfMemoryException("Fatal error", ex);
            }
        }
    }
}
