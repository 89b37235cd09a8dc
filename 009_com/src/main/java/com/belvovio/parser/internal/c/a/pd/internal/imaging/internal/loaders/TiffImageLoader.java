/*
 * Turns a TIFF stream into a MultiFrameDocument by walking the chain of IFDs that starts from the
 * offset stored at byte 4 of the header. For each IFD, decodeFrames reads the entries, the sub-IFD
 * groups and the XMP metadata, and fills in missing strip byte counts through fillStripByteCounts
 * and estimateScanLineSize. It then builds a TiffImageFrame through a TiffImageHandler codec or,
 * when the compression is not in TiffReader.tagTable, by copying pixels from a RasterCanvas tile
 * by tile through TileSource. A set of visited offsets ends the walk on a repeated IFD, and
 * runtime failures surface as ImageLoadException.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.loaders;

import com.belvovio.parser.internal.c.a.pd.internal.collections.EntryList;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageDocument;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.LoadOptions2;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.OffsetStream;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.RectangleBase;
import com.belvovio.parser.internal.c.a.pd.internal.exceptions.ImageFormatException;
import com.belvovio.parser.internal.c.a.pd.internal.exif.ExifMetadata;
import com.belvovio.parser.internal.c.a.pd.internal.frames.IfdEntry;
import com.belvovio.parser.internal.c.a.pd.internal.frames.MultiFrameDocument;
import com.belvovio.parser.internal.c.a.pd.internal.frames.RationalValue;
import com.belvovio.parser.internal.c.a.pd.internal.frames.TiffImageFrame;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.Exceptions.UnsupportedFormatException;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.codec.LengthVisitor;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.codec.TileProcessor;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.common.ColorSpace;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.common.SizeCalculator;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.compression.CodecHelper;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.helpers.Operators;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.pixels.PixelTransfer;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.properties.PropertyKey;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.raster.RasterCanvas;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.common.Strings;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.tiffcodec.StripHelper;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.tiff.TiffImageHandler;
import com.belvovio.parser.internal.c.a.pd.internal.loadexceptions.ImageLoadException;
import com.belvovio.parser.internal.c.a.pd.internal.metadata.FrameMetadata;
import com.belvovio.parser.internal.c.a.pd.internal.bytes.ByteRangeReader;
import com.belvovio.parser.internal.c.a.pd.internal.streams.ByteRangeStream;
import com.belvovio.parser.internal.c.a.pd.internal.arrays.IntArrayValue;
import com.belvovio.parser.internal.c.a.pd.internal.tiff.TiffFrame;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class TiffImageLoader implements com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageLoader {
    // ImageLoader.load
    @Override
    public ImageDocument load(OffsetStream stream, LoadOptions2 loadOptions) {
        // The reader returned by readFromStream supplies the random-access bytes, and decodeFrames
        // returns the frames in the order the IFD chain visits them.
        TiffImageFrame[] frames = TiffImageLoader.decodeFrames(stream, TiffReader.readFromStream(stream, true), loadOptions);
        return new MultiFrameDocument(frames);
    }

    /**
     * Builds tag 279 counts only when tag 273 has a nonzero first offset and tag 279 is absent or
     * starts with zero; otherwise the frame is left as it is. ifdEndOffset points at the next-IFD
     * field, and the value stored there serves as the upper bound of the image data.
     */
    private static void fillStripByteCounts(TiffFrame frame, ByteRangeReader streamReader, long ifdStartOffset, long ifdEndOffset) {
        IfdEntry[] ifdEntries = frame.getEntries();
        long ifdEntriesCount = ifdEntries.length & 0xffffffffL;
        long[] stripByteCounts = frame.getLongArray(279);
        long[] stripOffsets = frame.getLongArray(273);
        boolean mustFill = stripOffsets != null;
        if (mustFill) {
            mustFill &= stripOffsets.length > 0 && (stripOffsets[0] & 0xffffffffL) != 0L;
        }
        if (mustFill) {
            mustFill &= stripByteCounts == null || stripByteCounts.length > 0 && (stripByteCounts[0] & 0xffffffffL) == 0L;
        }
        if (mustFill) {
            if (stripByteCounts == null) {
                stripByteCounts = new long[stripOffsets.length];
            }
            // A zero pointer (the last IFD) or one past the stream length falls back to the stream
            // length as the bound.
            long ifdSize = streamReader.getUnsignedInt(ifdEndOffset);
            if ((ifdSize & 0xffffffffL) == 0L || (ifdSize & 0xffffffffL) > streamReader.getLength()) {
                ifdSize = streamReader.getLength() & 0xffffffffL;
            }
            if (frame.getCompression() != 1) {
                // Skips the 2-byte entry count, the 12-byte entries, the 4-byte next pointer and
                // then each entry's out-of-line value, which approximates where the strip data
                // starts. Example: an IFD at 8 with 10 entries whose value sizes sum to 40 gives
                // 8+2+120+4+40 = 174, so a bound of 10174 yields 10000 bytes per strip.
                long offset = (((((ifdStartOffset & 0xffffffffL) + 2L) & 0xffffffffL) + ((ifdEntriesCount & 0xffffffffL) * 12L) & 0xffffffffL) + 4L) & 0xffffffffL;
                IfdEntry[] entries = ifdEntries;
                int entryCount = ifdEntries.length;
                int entryIndex = 0;
                while (entryIndex < entryCount) {
                    offset = ((offset & 0xffffffffL) + (entries[entryIndex].getValueSize() & 0xffffffffL)) & 0xffffffffL;
                    ++entryIndex;
                }
                long stripByteCount = ((ifdSize & 0xffffffffL) - (offset & 0xffffffffL)) & 0xffffffffL;
                // With planar configuration 2 the remaining bytes are split across the sample
                // planes, so 10000 bytes over 3 samples gives 3333 per strip.
                if (frame.getPlanarConfiguration() == 2) {
                    stripByteCount = ((stripByteCount & 0xffffffffL) / (long)(frame.getSamplesPerPixel() & 65535)) & 0xffffffffL;
                }
                // Every strip gets the same count, and only the last one is clipped afterwards.
                int index = 0;
                while (index < stripByteCounts.length) {
                    stripByteCounts[index] = stripByteCount;
                    ++index;
                }
                // The loop leaves index one past the end, so stepping back selects the last strip.
                index -= 1;
                // The last strip must not run past the end of the data
                if ((((stripOffsets[index] & 0xffffffffL) + (stripByteCounts[index] & 0xffffffffL)) & 0xffffffffL) > (ifdSize & 0xffffffffL)) {
                    stripByteCounts[index] = ((ifdSize & 0xffffffffL) - (stripOffsets[index] & 0xffffffffL)) & 0xffffffffL;
                }
            } else {
                // For compression value 1 the size comes from geometry instead: estimated row
                // bytes times rows per strip, so 300-byte rows with 16 rows per strip give 4800.
                Arrays.fill(stripByteCounts, ((estimateScanLineSize(frame) & 0xffffffffL) * (StripHelper.getRowsPerStrip(frame) & 0xffffffffL)) & 0xffffffffL);
            }
            frame.setStripByteCounts(stripByteCounts);
        }
    }

    /**
     * Returns the byte length of one row, rounding bits up to whole bytes and using only the first
     * BitsPerSample value. Chunky non-YCbCr rows pack all samples, while rows with a planar
     * configuration other than 1 hold a single sample. Example: width 100 with 3 samples of 8 bits
     * gives (2400+7)/8 = 300 bytes chunky, or 100 bytes per plane.
     */
    private static long estimateScanLineSize(TiffFrame frame) {
        long estimatedLineSize;
        int[] bitsPerSample = frame.getBitsPerSample();
        if (bitsPerSample == null || bitsPerSample.length == 0) {
            throw new ImageFormatException("Cannot estimate scan line size for YcBcR since bits per sample is not specified.");
        }
        if (frame.getPlanarConfiguration() == 1) {
            if (frame.getPhotometric() == 6) {
                long ycbcrSubSampleHorizontal;
                IfdEntry ycbcrSubSamplingEntry = frame.getEntry(530);
                // A missing subsampling tag is treated as a horizontal factor of 2.
                if (ycbcrSubSamplingEntry == null) {
                    ycbcrSubSamplingEntry = new IntArrayValue(530);
                    ycbcrSubSamplingEntry.setValue(new int[]{2});
                }
                if (!Operators.isInstance(ycbcrSubSamplingEntry.getValue(), int[].class)) {
                    throw new ImageFormatException("Cannot estimate scan line size for YcBcR since YcbcrSubSampling tag is not short type.");
                }
                int[] ycbcrSubSampling = Operators.cast(ycbcrSubSamplingEntry.getValue(), int[].class);
                if (ycbcrSubSampling == null || ycbcrSubSampling.length == 0) {
                    throw new ImageFormatException("Cannot estimate scan line size for YcBcR since YcbcrSubSampling tag contains empty array.");
                }
                ycbcrSubSampleHorizontal = ycbcrSubSampling[0];
                // A zero factor is rejected here because it is used as a divisor below.
                if ((ycbcrSubSampleHorizontal & 65535) == 0) {
                    throw new ImageFormatException("Cannot estimate scan line size for YcBcR since YcbcrSubSampling tag contains invalid value.");
                }
                // Rounds the width up to whole subsampling blocks, and a block count beyond int
                // range collapses to 0.
                long blocksInImageX = (((frame.getWidth() & 0xffffffffL) + ((ycbcrSubSampleHorizontal & 65535L) - 1L)) / (ycbcrSubSampleHorizontal & 65535L));
                if (blocksInImageX > 2147483647L) {
                    blocksInImageX = 0L;
                }
                // Counts luma bytes per row, then adds two chroma bytes per block. Example: width
                // 101 with factor 2 and 8 bits gives 51 blocks and (816+7)/8 = 102 luma bytes, so
                // the total is 102 + 102/2*2 = 204.
                long blockRowCount = (((((blocksInImageX & 0xffffffffL) * (ycbcrSubSampleHorizontal & 65535L)) & 0xffffffffL) * (long)(bitsPerSample[0] & 65535) + 7L) & 0xffffffffL) / 8L;
                estimatedLineSize = (blockRowCount & 0xffffffffL) + (((((blockRowCount & 0xffffffffL) / (ycbcrSubSampleHorizontal & 65535L)) * 2L) & 0xffffffffL) & 0xffffffffL);
            } else {
                estimatedLineSize = (((frame.getWidth() & 0xffffffffL) * (frame.getSamplesPerPixel() & 65535L)) & 0xffffffffL) * (long)(bitsPerSample[0] & 65535);
                estimatedLineSize = ((estimatedLineSize & 0xffffffffL) + 7L) & 0xffffffffL;
                estimatedLineSize = (estimatedLineSize & 0xffffffffL) / 8L;
            }
        } else {
            estimatedLineSize = ((frame.getWidth() & 0xffffffffL) * (bitsPerSample[0] & 65535L)) & 0xffffffffL;
            estimatedLineSize = ((estimatedLineSize & 0xffffffffL) + 7L) & 0xffffffffL;
            estimatedLineSize = (estimatedLineSize & 0xffffffffL) / 8L;
        }
        return estimatedLineSize & 0xffffffffL;
    }

    /**
     * The reader must cover the whole file, because the byte order is read at offset 0 and the
     * first IFD pointer at offset 4.
     */
    private static TiffImageFrame[] decodeFrames(OffsetStream streamContainer, ByteRangeReader streamReader, LoadOptions2 loadOptions) {
        long nextIFD;
        int byteOrder;
        if (streamContainer == null) {
            throw new ArgumentNullException2("streamContainer");
        }
        EntryList<TiffImageFrame> imageFrames = new EntryList<TiffImageFrame>();
        byte[] compoundJpegData = null;
        try {
            byte[] buffer = new byte[2];
            streamReader.read(buffer, 0, 0L, buffer.length);
            // "II" marks little-endian, "MM" big-endian byte order
            if ((buffer[0] & 255) == 73 && (buffer[1] & 255) == 73) {
                // The byte order constant is the two marker bytes read as one 16-bit value,
                // 73*256+73 here and 77*256+77 below.
                byteOrder = 18761;
            } else if ((buffer[0] & 255) == 77 && (buffer[1] & 255) == 77) {
                byteOrder = 19789;
            } else {
                throw new ImageFormatException("Tiff file header is corrupted.");
            }
            // nextIFD holds the position of a pointer field, which is dereferenced at the top of
            // each pass, and 4 is where the header stores the first IFD offset.
            nextIFD = 4L;
            Set<Long> visitedIfdOffsets = new HashSet<Long>();
            do {
                // A pointer at or past the end of the stream stops the walk, and a zero pointer
                // jumps to the loop condition, which ends it as well.
                if ((nextIFD = streamReader.getUnsignedInt(nextIFD) & 0xffffffffL) >= streamReader.getLength()) break;
                if (nextIFD <= 0L) continue;
                // A repeated offset would cycle through the chain forever, so it ends the walk
                // instead.
                if (!visitedIfdOffsets.add(nextIFD)) break;
                // The IFD is parsed with strict checks off, and the finally turns them back on
                // even when readIfdAt throws.
                streamReader.setStrict(false);
                TiffReader.IfdBlock block = null;
                try {
                    block = TiffReader.readIfdAt(streamReader, loadOptions, nextIFD);
                }
                finally {
                    streamReader.setStrict(true);
                }
                TiffFrame headerFrame = new TiffFrame(block.entries);
                try {
                    headerFrame.setByteOrder(byteOrder);
                    TiffReader.IfdGroups ifdGroups = TiffReader.readSubIfds(block.entries, streamReader, nextIFD, loadOptions);
                    FrameMetadata metadata = TiffReader.readXmp(block.entries);
                    long referenceIfdOffset = nextIFD;
                    // Move to the field holding the offset of the next IFD
                    nextIFD += (long)block.ifdOffset * 12L + 2L;
                    TiffImageLoader.fillStripByteCounts(headerFrame, streamReader, referenceIfdOffset, nextIFD);
                    // An IFD with no entries ends decoding; its strip counts have already been
                    // handled, but no frame is added for it.
                    if (block.entries.length <= 0) break;
                    int imageWidth = (int)(headerFrame.getWidth() & 0xffffffffL);
                    int imageHeight = (int)(headerFrame.getHeight() & 0xffffffffL);
                    // The one-slot array lets extractBytesEntry keep or replace the carried value,
                    // so data found in an earlier IFD is still there for the codecs of later
                    // frames.
                    byte[][] out = new byte[][]{compoundJpegData};
                    TiffReader.extractBytesEntry(block.entries, out);
                    compoundJpegData = out[0];
                    // Compression unknown to the TIFF codec: render the frame through a raster canvas
                    if (headerFrame.hasTag(259) && TiffReader.tagTable.indexOf(headerFrame.getCompression()) < 0) {
                        // tryTiled stays true only when the canvas has a frame at this index, and
                        // that frame then replaces the codec path. It turns false when the canvas
                        // has no such frame, which sends the IFD to the regular codec below.
                        boolean tryTiled = true;
                        boolean canvasFailed = false;
                        try {
                            // The canvas reads the shared base stream, so it runs under the
                            // container's sync root.
                            synchronized (streamContainer.getSyncRoot()) {
                                RasterCanvas canvas = new RasterCanvas(streamContainer.getBaseStream());
                                try {
                                    // The canvas frame index equals the number of frames built so
                                    // far, so with 2 frames built and a canvas reporting 2 frames
                                    // there is nothing left to take.
                                    if (canvas.get(PropertyKey.frameDimension()) <= imageFrames.size()) {
                                        tryTiled = false;
                                    } else {
                                        canvas.set(PropertyKey.frameDimension(), imageFrames.size());
                                        TiffFrame canvasHeader = new TiffFrame(block.entries);
                                        boolean closeHeader = true;
                                        try {
                                            // The copied pixels are described as chunky data with
                                            // three 8-bit samples and the canvas's resolution,
                                            // whatever the source header said.
                                            canvasHeader.setPhotometric(2);
                                            canvasHeader.setPlanarConfiguration(1);
                                            canvasHeader.setXResolution(new RationalValue(Operators.toUnsignedLong(canvas.getHorizontalDpi()), 1L));
                                            canvasHeader.setYResolution(new RationalValue(Operators.toUnsignedLong(canvas.getVerticalDpi()), 1L));
                                            canvasHeader.setBitsPerSample(new int[]{8, 8, 8});
                                            TiffImageFrame image = new TiffImageFrame(canvasHeader, canvas.getWidth(), canvas.getHeight());
                                            boolean closeImage = true;
                                            try {
                                                // TileProcessor splits the full canvas rectangle
                                                // into tiles and hands each one to TileSource, which
                                                // copies its pixels into the frame.
                                                TileProcessor.process(new RectangleBase(0, 0, canvas.getWidth(), canvas.getHeight()), new TileSource(canvas, image), loadOptions);
                                                imageFrames.addItem(image);
                                                // Once the frame is in the list it must not be
                                                // closed here, and the same holds for its header
                                                // once the frame has been built.
                                                closeImage = false;
                                            }
                                            finally {
                                                if (closeImage) {
                                                    image.close();
                                                }
                                            }
                                            closeHeader = false;
                                        }
                                        finally {
                                            if (closeHeader && canvasHeader != null) {
                                                canvasHeader.close();
                                            }
                                        }
                                    }
                                }
                                finally {
                                    canvas.dispose();
                                }
                            }
                        }
                        catch (RuntimeException e) {
                            canvasFailed = true;
                        }
                        if (canvasFailed) {
                            imageFrames.addItem(new TiffImageFrame(new TiffFrame(block.entries), imageWidth, imageHeight));
                            continue;
                        }
                        if (tryTiled) continue;
                    }
                    // The handler gets its own copy of the header, which is closed once the frame
                    // is built, while the original header is closed when this IFD's pass ends.
                    TiffFrame fullFrame = new TiffFrame(headerFrame);
                    try {
                        TiffImageHandler imageHandler = new TiffImageHandler(fullFrame, imageWidth, imageHeight, streamContainer.getBaseStream(), loadOptions);
                        CodecHelper.apply(imageHandler.getCodec(), null, compoundJpegData, block.entries);
                        TiffImageFrame image = TiffImageFrame.create(headerFrame, imageWidth, imageHeight, imageHandler);
                        imageHandler.setRasterImage(image);
                        // EXIF is attached only when the sub-IFD groups hold entries, and its skip
                        // flag is set when the reader is a ByteRangeStream.
                        if (ifdGroups.hasEntries()) {
                            ExifMetadata exif = new ExifMetadata();
                            exif.setMainEntries(ifdGroups.getMainEntries());
                            exif.setExifEntries(ifdGroups.getExifEntries());
                            exif.setGpsEntries(ifdGroups.getGpsEntries());
                            exif.setSkipFlag(Operators.isInstance(streamReader, ByteRangeStream.class));
                            image.setExif(exif);
                        }
                        image.setMetadata(metadata);
                        imageFrames.addItem(image);
                        continue;
                    }
                    finally {
                        fullFrame.close();
                    }
                }
                finally {
                    headerFrame.close();
                }
            } while (nextIFD > 0L);
            return (TiffImageFrame[])imageFrames.toArray(new TiffImageFrame[0]);
        }
        catch (RuntimeException re) {
            throw new ImageLoadException(Strings.concat("Unable to read file. Exception: ", re.getMessage()));
        }
    }

    /**
     * Adapts a RasterCanvas to TileProcessor's visitor: each tile is copied from the canvas as
     * 32-bit ARGB and written into the frame at the same rectangle.
     */
    private static class TileSource
    implements LengthVisitor {
        private final RasterCanvas source;
        private final TiffImageFrame image;

        TileSource(RasterCanvas source, TiffImageFrame image) {
            this.source = source;
            this.image = image;
        }

        @Override
        public final ColorSpace getColorSpace() {
            return this.image.getColorSpace();
        }

        /**
         * The color space comes from the frame and cannot be changed through this visitor.
         */
        @Override
        public final void setColorSpace(ColorSpace value) {
            throw new UnsupportedFormatException();
        }

        @Override
        public void onPoint(RectangleBase tile) {
            int[] argb32Pixels = new int[tile.getWidth() * tile.getHeight()];
            PixelTransfer.copy(this.source, argb32Pixels, tile);
            this.image.setPixels(tile, argb32Pixels);
        }

        /**
         * These size hints are counts of Integer values passed to SizeCalculator: all of a tile's
         * pixels here, one row of the tile below, and a single pixel for the total.
         */
        @Override
        public long getStartOffset(RectangleBase i) {
            return SizeCalculator.sizeOf(Integer.class, i.getWidth() * i.getHeight());
        }

        @Override
        public long getEndOffset(RectangleBase i) {
            return SizeCalculator.sizeOf(Integer.class, i.getWidth());
        }

        @Override
        public long getTotalLength() {
            return SizeCalculator.sizeOf(Integer.class, 1);
        }
    }
}
