/*
 * Loads a TIFF stream as frames by walking its chain of image file directories. readFrames checks
 * the byte-order header, then follows next-directory offsets, reading each directory's tags,
 * colour extras and XMP metadata, repairing strip byte counts through readStripInfo, and building
 * a decoder and frame per directory. A shared byte buffer is threaded through the loop, and any
 * RuntimeException is rethrown as ImageLoadException2.
 */
package com.belvovio.parser.internal.c.a.s.internal.tiff;

import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;
import com.belvovio.parser.internal.c.a.s.internal.tifftags.TiffTagSet;
import com.belvovio.parser.internal.c.a.s.internal.loaderrors.ImageLoadException2;
import com.belvovio.parser.internal.c.a.s.internal.types.TypeHelper;
import com.belvovio.parser.internal.c.a.s.internal.loaders.ImageLoader;
import com.belvovio.parser.internal.c.a.s.internal.formaterrors.TiffFormatException;
import com.belvovio.parser.internal.c.a.s.internal.tagentries.TiffTagEntry;
import com.belvovio.parser.internal.c.a.s.internal.colorinfo.TiffAlphaInfo;
import com.belvovio.parser.internal.chart.render.shared.internal.xmp.XmpMetadataPacket;
import com.belvovio.parser.internal.c.a.s.internal.pixels.LoadContext;
import com.belvovio.parser.internal.c.a.s.internal.pixels.LoadOptions2;
import com.belvovio.parser.internal.c.a.s.internal.pixels.LoadResult;
import com.belvovio.parser.internal.c.a.s.internal.tiffio.TiffStream;
import com.belvovio.parser.internal.c.a.s.internal.tiffio.TiffStreamMarker;
import com.belvovio.parser.internal.c.a.s.internal.strips.TiffStripReader;
import com.belvovio.parser.internal.c.a.s.internal.tiff2.TiffDataType;
import com.belvovio.parser.internal.c.a.s.internal.tiff2.TiffFrame;
import com.belvovio.parser.internal.c.a.s.internal.tiff2.TiffFrameDecoder;
import com.belvovio.parser.internal.c.a.s.internal.tiff2.TiffImage;
import com.belvovio.parser.internal.c.a.s.internal.tiff2.TiffTagUtils;
import com.belvovio.parser.internal.c.a.s.ms.System.StringHelper;

import java.util.HashSet;
import java.util.Set;

public class TiffImageReader implements ImageLoader {
    @Override
    public final LoadResult load(LoadOptions2 options, LoadContext context) {
        TiffStream stream = TiffDirectoryReader.openStream(options, true);
        TiffFrame[] frames = readFrames(options, stream, context);
        return new TiffImage(frames);
    }

    // Fills in strip byte counts (tag 279) when they are missing or zero, using the strip offsets (tag 273).
    private static void readStripInfo(TiffTagSet tagSet, TiffStream stream, long imageIndex,
                                      long offsetToNextIfd) {
        TiffDataType[] entries = tagSet.getEntries();
        long tagCount = entries.length & 0xFFFFFFFFL;
        long[] numArray2 = tagSet.getLongArray(279);
        long[] numArray3 = tagSet.getLongArray(273);
        // Repairs only when the first strip offset is non-zero and the byte counts are absent or
        // start with 0; a present but empty count array, or a non-zero first count, leaves the
        // tags untouched.
        if (numArray3 != null && numArray3.length > 0 && (numArray3[0] & 0xFFFFFFFFL) != 0L
                && (numArray2 == null || numArray2.length > 0 && (numArray2[0] & 0xFFFFFFFFL) == 0L)) {
            if (numArray2 == null) {
                numArray2 = new long[numArray3.length];
            }

            long nextOffset = stream.getNextOffset(offsetToNextIfd);
            // When there is no next directory (0) or its offset lies beyond the stream, the stream
            // length becomes the upper bound for strip data.
            if ((nextOffset & 0xFFFFFFFFL) == 0L || (nextOffset & 0xFFFFFFFFL) > stream.getCount()) {
                nextOffset = stream.getCount() & 0xFFFFFFFFL;
            }

            long num3;
            if (tagSet.getStripCount() != 1) {
                // Start from the directory's end: its offset plus the 2-byte entry count, 12 bytes
                // per entry and the 4-byte next-directory pointer, then add each entry's getOffset
                // value; all sums wrap modulo 2^32.
                num3 = (((imageIndex & 0xFFFFFFFFL) + 2L & 0xFFFFFFFFL) + ((tagCount & 0xFFFFFFFFL) * 12L & 0xFFFFFFFFL)
                        & 0xFFFFFFFFL) + 4L & 0xFFFFFFFFL;
                TiffDataType[] entryArray = entries;
                int length = entryArray.length;

                for (int i = 0; i < length; i++) {
                    TiffDataType tag = entryArray[i];
                    num3 = (num3 & 0xFFFFFFFFL) + (tag.getOffset() & 0xFFFFFFFFL) & 0xFFFFFFFFL;
                }

                // Every strip gets the whole gap up to the bound, split by samples for planar
                // layout 2. Example: directory at 8 with 10 entries whose getOffset values sum to
                // 0 gives 134; a bound of 1134 yields 1000, or 333 with 3 samples.
                long index = (nextOffset & 0xFFFFFFFFL) - (num3 & 0xFFFFFFFFL) & 0xFFFFFFFFL;
                if (tagSet.getPlanarConfiguration() == 2) {
                    // A SamplesPerPixel of 0 makes this long division throw ArithmeticException,
                    // which readFrames rethrows as ImageLoadException2.
                    index = (index & 0xFFFFFFFFL) / (tagSet.getSamplesPerPixel() & 0xFFFF) & 0xFFFFFFFFL;
                }

                int j;
                for (j = 0; j < numArray2.length; j++) {
                    numArray2[j] = index & 0xFFFFFFFFL;
                }

                // Keep the last strip within the stream.
                j--;
                // With an offset of 900 and a count of 333 the strip would end at 1233, past 1134,
                // so its count becomes 234.
                if (((numArray3[j] & 0xFFFFFFFFL) + (numArray2[j] & 0xFFFFFFFFL) & 0xFFFFFFFFL) > (nextOffset
                        & 0xFFFFFFFFL)) {
                    numArray2[j] = (nextOffset & 0xFFFFFFFFL) - (numArray3[j] & 0xFFFFFFFFL) & 0xFFFFFFFFL;
                }
            } else {
                // A single strip is sized as scan-line bytes times rows per strip, e.g. 300 bytes
                // per line and 16 rows give 4800.
                num3 = estimateScanLineSize(tagSet);
                long rowsPerStrip = TiffTagUtils.getRowsPerStrip(tagSet) & 0xFFFFFFFFL;
                for (int k = 0; k < numArray2.length; k++) {
                    numArray2[k] = (num3 & 0xFFFFFFFFL) * (rowsPerStrip & 0xFFFFFFFFL) & 0xFFFFFFFFL;
                }
            }

            // The repaired counts go into the tag set before readFrames copies it for the frame
            // decoder.
            tagSet.setStripByteCounts(numArray2);
        }
    }

    /**
     * Returns the byte length of one row, rounding bits up to whole bytes; only the first
     * BitsPerSample value is used for every sample.
     */
    private static long estimateScanLineSize(TiffTagSet tagSet) {
        long scanLineLength;
        int[] numArray = tagSet.getBitsPerSample();
        if (numArray == null || numArray.length == 0) {
            throw new TiffFormatException(
                    "Cannot estimate scan line size for YcBcR since bits per sample is not specified.");
        }

        if (tagSet.getPlanarConfiguration() == 1) {
            if (tagSet.getPhotometricInterpretation() == 6) {
                // Tag 530 holds the YCbCr subsampling factors; the horizontal factor defaults to 2.
                TiffDataType tagEntry = tagSet.getTag(530);
                if (tagEntry == null) {
                    tagEntry = new TiffTagEntry(530);
                    tagEntry.setValue(new int[] { 2 });
                }

                if (!TypeHelper.isInstance(tagEntry.getValue(), int[].class)) {
                    throw new TiffFormatException(
                            "Cannot estimate scan line size for YcBcR since YcbcrSubSampling tag is not short type.");
                }

                int[] numArray2 = TypeHelper.cast(tagEntry.getValue(), int[].class);
                if (numArray2.length == 0) {
                    throw new TiffFormatException(
                            "Cannot estimate scan line size for YcBcR since YcbcrSubSampling tag contains empty array.");
                }

                // Only the first, horizontal factor is read, as an unsigned 16-bit value; the
                // vertical factor never affects the result.
                int num3 = numArray2[0];
                if ((num3 & 0xFFFF) == 0) {
                    throw new TiffFormatException(
                            "Cannot estimate scan line size for YcBcR since YcbcrSubSampling tag contains invalid value.");
                }

                // num4 is the width rounded up to whole subsampling blocks; a result above
                // Integer.MAX_VALUE is replaced by 0.
                long num4 = ((tagSet.getImageWidth() & 0xFFFFFFFFL) + ((num3 & 0xFFFF) - 1))
                        / (num3 & 0xFFFF);
                if (num4 > 0x7FFFFFFFL) {
                    num4 = 0L;
                }

                long num5 = ((((num4 & 0xFFFFFFFFL) * (num3 & 0xFFFF) & 0xFFFFFFFFL & 0xFFFFFFFFL) * (numArray[0] & 0xFFFF)
                        & 0xFFFFFFFFL) + 7L & 0xFFFFFFFFL) / 8L & 0xFFFFFFFFL;
                // Returns num5 plus twice num5 divided by the factor, bypassing the general
                // formula below. Example: width 100, factor 2, 8 bits gives num4 50, num5 100 and
                // a result of 200.
                return (num5 & 0xFFFFFFFFL)
                        + ((2L * (((num5 & 0xFFFFFFFFL) / (num3 & 0xFFFF) & 0xFFFFFFFFL) & 0xFFFFFFFFL)) & 0xFFFFFFFFL)
                        & 0xFFFFFFFFL;
            } else {
                // Chunky layout: one row holds every sample of every pixel, while separate planes
                // hold one sample per pixel per row.
                scanLineLength = (tagSet.getImageWidth() & 0xFFFFFFFFL)
                        * (tagSet.getSamplesPerPixel() & 0xFFFF) & 0xFFFFFFFFL;
            }
        } else {
            scanLineLength = tagSet.getImageWidth();
        }

        // Bits round up to bytes, e.g. width 100 with 3 samples of 8 bits gives 300 bytes, and 10
        // one-bit samples give (10+7)/8 = 2.
        return (((((scanLineLength & 0xFFFFFFFFL) * (numArray[0] & 0xFFFF) & 0xFFFFFFFFL) + 7L
                & 0xFFFFFFFFL) / 8L)) & 0xFFFFFFFFL;
    }

    private static TiffFrame[] readFrames(LoadOptions2 options, TiffStream stream, LoadContext context) {
        GenericList<TiffFrame> list = new GenericList<>();
        Set<Long> visitedOffsets = new HashSet<>();

        // Kept across directories and passed in and out of readSharedBytes, so whatever it holds
        // after one directory carries over to the next; starts null.
        byte[] sharedBytes = null;
        try {
            byte[] signature = new byte[2];
            stream.read(signature, 0, 0L, signature.length);
            // "II" marks little-endian, "MM" big-endian byte order.
            int alignType;
            if ((signature[0] & 0xFF) == 73 && (signature[1] & 0xFF) == 73) {
                alignType = 0x4949;
            } else if ((signature[0] & 0xFF) == 77 && (signature[1] & 0xFF) == 77) {
                alignType = 0x4D4D;
            } else {
                throw new TiffFormatException("Tiff file header is corrupted.");
            }

            // Position 4 of the TIFF header holds the offset of the first directory; afterwards
            // num5 points at each directory's next-directory field.
            long num5 = 4L;
            do {
                num5 = stream.getNextOffset(num5) & 0xFFFFFFFFL;
                // An offset at or past the stream end ends the walk, keeping frames already read.
                if (num5 >= stream.getCount()) {
                    break;
                }

                if (num5 > 0L) {
                    // A directory offset seen before means the chain loops back, so reading stops
                    // instead of cycling forever.
                    if (!visitedOffsets.add(num5)) {
                        break;
                    }

                    // Buffering is off only while the directory is read and is restored in finally
                    // even when reading throws.
                    stream.setBuffered(false);
                    TiffDirectoryReader.Directory directory = new TiffDirectoryReader.Directory();
                    try {
                        TiffDirectoryReader.readDirectory(stream, context, num5).readInto(directory);
                    } finally {
                        stream.setBuffered(true);
                    }

                    TiffTagSet tagSet = new TiffTagSet(directory.tagEntries);
                    tagSet.setByteOrder(alignType);

                    TiffDirectoryReader.ColorExtras extras = TiffDirectoryReader.readColorExtras(directory.tagEntries,
                            stream, num5, context);
                    XmpMetadataPacket metadata = TiffDirectoryReader.readMetadata(directory.tagEntries);

                    long num8 = num5;
                    // num8 keeps the directory start for readStripInfo; num5 moves to the
                    // next-directory pointer, e.g. 8 + 2 + 12*10 = 130 for ten entries at offset
                    // 8.
                    num5 += 12L * directory.entryCount + 2L;
                    readStripInfo(tagSet, stream, num8, num5);

                    // Checked after the strip repair: a directory with no entries ends the walk
                    // and adds no frame.
                    if (directory.tagEntries.length <= 0) {
                        break;
                    }

                    int rowSize = (int) tagSet.getImageHeight();
                    int width = (int) tagSet.getImageWidth();

                    // A one-element array lets readSharedBytes replace the shared value, which is
                    // copied back right after.
                    byte[][] sharedBytesArray = new byte[][] { sharedBytes };
                    TiffDirectoryReader.readSharedBytes(directory.tagEntries, sharedBytesArray);
                    sharedBytes = sharedBytesArray[0];

                    // The decoder gets its own copy of the tag set while the frame keeps the
                    // original.
                    TiffTagSet tagSetCopy = new TiffTagSet(tagSet);
                    TiffFrameDecoder decoder = new TiffFrameDecoder(tagSetCopy,
                            width, rowSize, options.getOptions(), context);

                    TiffStripReader.read(decoder.getStripBuffer(), null, sharedBytes, directory.tagEntries);

                    TiffFrame frame = TiffFrame.create(tagSet, width, rowSize, decoder);
                    decoder.setFrame(frame);

                    if (extras.hasAlpha()) {
                        TiffAlphaInfo info = new TiffAlphaInfo();
                        info.setAlphaKind(extras.getAlphaKind());
                        info.setAlphaFormat(extras.getAlphaFormat());
                        info.setAlphaBits(extras.getAlphaBits());
                        info.setAssociated(TypeHelper.isInstance(stream, TiffStreamMarker.class));
                        frame.setAlphaInfo(info);
                    }

                    frame.setMetadata(metadata);
                    list.addItem(frame);
                }

            } while (num5 > 0L);

            // Frames come out in chain order; when no directory is read, the array is empty.
            TiffFrame[] frames = new TiffFrame[list.size()];
            list.copyToTArray(frames, 0);
            return frames;
        } catch (RuntimeException exception) {
            throw new ImageLoadException2(StringHelper
                    .concatAll("Unable to read file. Exception: ", exception.getMessage()));
        }
    }
}
