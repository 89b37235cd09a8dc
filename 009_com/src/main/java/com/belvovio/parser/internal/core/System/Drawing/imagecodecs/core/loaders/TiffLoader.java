/*
 * Parses TIFF-structured data: it checks the byte-order marker and the value 42 in the first four
 * bytes, builds a TiffDataStream through TiffReaderFactory, then walks the chain of IFDs.
 * loadImage drives readIfds, which follows each next-IFD pointer, reads the entries with readIfd,
 * fills in missing strip byte counts, checks the compression against a sorted list and builds one
 * TiffFrame per non-empty IFD. readExifData instead reads the root IFD, an optional thumbnail IFD
 * and the sub-IFDs found by findSubIfd into an ExifBytesWriter. All readers share one stream
 * position, so each step seeks to an explicit offset first, and findSubIfd restores the previous
 * position after reading ahead.
 */
package com.belvovio.parser.internal.core.System.Drawing.imagecodecs.core.loaders;

import com.belvovio.parser.exceptions.System.NotSupportedException;
import com.belvovio.parser.exceptions.core.System.Drawing.imagecodecs.core.exceptions.ImageLoadException;
import com.belvovio.parser.exceptions.core.System.Drawing.imagecodecs.core.exceptions.StreamReadException;
import com.belvovio.parser.exceptions.core.System.Drawing.imagecodecs.core.exceptions.imageformats.TiffImageException;
import com.belvovio.parser.internal.core.platform.ms.System.BitConverter;
import com.belvovio.parser.internal.core.platform.ms.System.Enum;
import com.belvovio.parser.internal.core.platform.ms.System.ObjectExtensions;
import com.belvovio.parser.internal.core.platform.ms.System.Strings;
import com.belvovio.parser.internal.core.platform.ms.System.SystemArray;
import com.belvovio.parser.internal.core.platform.ms.System.Collections.Generic.GenericList;
import com.belvovio.parser.internal.core.platform.ms.System.IO.BinaryStream;
import com.belvovio.parser.internal.core.platform.ms.core.System.Drawing.imagecodecs.core.BackgroundSettings;
import com.belvovio.parser.internal.core.platform.ms.core.System.Drawing.imagecodecs.core.BaseImageCodec;
import com.belvovio.parser.internal.core.platform.ms.core.System.Drawing.imagecodecs.core.BigEndianConverter;
import com.belvovio.parser.internal.core.platform.ms.core.System.Drawing.imagecodecs.core.OffsetStream;
import com.belvovio.parser.internal.core.platform.ms.core.System.Drawing.imagecodecs.core.RasterImage;
import com.belvovio.parser.internal.core.platform.ms.core.System.Drawing.imagecodecs.core.exif.ExifBytesWriter;
import com.belvovio.parser.internal.core.platform.ms.core.System.Drawing.imagecodecs.core.exif.ExifTagSet;
import com.belvovio.parser.internal.core.platform.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.CcittReader;
import com.belvovio.parser.internal.core.platform.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.TiffFrame;
import com.belvovio.parser.internal.core.platform.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.TiffImage;
import com.belvovio.parser.internal.core.platform.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.TiffReader;
import com.belvovio.parser.internal.core.platform.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.TiffTag;
import com.belvovio.parser.internal.core.platform.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.codecs.readers.JpegInterchangeTiffReader;
import com.belvovio.parser.internal.core.platform.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.codecs.readers.JpegTiffReader;
import com.belvovio.parser.internal.core.platform.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.enums.TiffCompression;
import com.belvovio.parser.internal.core.platform.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.filemanagement.StreamMarker;
import com.belvovio.parser.internal.core.platform.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.filemanagement.TiffDataStream;
import com.belvovio.parser.internal.core.platform.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.filemanagement.TiffReaderFactory;
import com.belvovio.parser.internal.core.platform.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.tifftagtypes.ShortTagValue;
import com.belvovio.parser.internal.core.platform.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.tifftagtypes.TiffUintTag;
import com.belvovio.parser.internal.core.platform.ms.core.System.Drawing.imagecodecs.core.imageoptions.TiffOptions;
import com.belvovio.parser.internal.runtime.lang.TypeCast;
import com.belvovio.parser.internal.runtime.lang.ValueBase;
import java.util.HashSet;
import java.util.Set;

public class TiffLoader {
    /**
     * Compression codes accepted by readIfds; a code that is missing here makes loading fail with
     * NotSupportedException, but only when the IFD actually carries tag 259.
     */
    private static final GenericList<Integer> supportedCompressions = new GenericList<Integer>();

    static {
        supportedCompressions.addItem(5);
        supportedCompressions.addItem(3);
        supportedCompressions.addItem(2);
        supportedCompressions.addItem(4);
        supportedCompressions.addItem(7);
        supportedCompressions.addItem(1);
        supportedCompressions.addItem(32946);
        supportedCompressions.addItem(8);
        supportedCompressions.addItem(6);
        supportedCompressions.addItem(32773);
        // Sorting is required because readIfds looks codes up with binarySearch, which gives
        // undefined results on an unsorted list; a code added above is picked up without needing a
        // particular position.
        supportedCompressions.sort();
    }

    /**
     * Reads the four header bytes, checks the marker and the 42 value, then hands the stream to
     * TiffReaderFactory. Because checkByteOrder is called with the exception flag set, an unknown
     * marker throws instead of returning, so a completed call yields a reader.
     */
    public static TiffDataStream readExif(BinaryStream stream) {
        TiffDataStream result = null;
        byte[] bytes = new byte[4];
        stream.read(bytes, 0, 4);
        int byteOrder = 0;
        short marker = (short) BitConverter.toInt16(bytes, 0);
        {
            int[] byteOrderRef = {byteOrder};
            // byteOrderRef stands in for an out parameter: checkByteOrder writes the detected
            // marker into element 0 and the caller copies it back.
            if (checkByteOrder(marker, true, byteOrderRef)) {
                byteOrder = byteOrderRef[0];
                short fourtyTwo = 0;
                // With marker 19789 the 42 is decoded by BigEndianConverter; otherwise
                // BitConverter reads it in the order it uses by default.
                if (byteOrder == 19789) {
                    fourtyTwo = BigEndianConverter.readShort(bytes, 2);
                } else {
                    fourtyTwo = (short) BitConverter.toInt16(bytes, 2);
                }
                if (fourtyTwo != 42) {
                    throw new ImageLoadException("The EXIF header is unknown. Probably it is not a EXIF data format.");
                }

                // Steps back over the four bytes just read, relative to the current position, so
                // the factory starts at the header even when the EXIF block does not begin at
                // offset 0 of the stream.
                stream.setPosition(stream.getPosition() - 4);
                result = TiffReaderFactory.create(stream, byteOrder);
            } else {
                byteOrder = byteOrderRef[0];
            }
        }

        return result;
    }

    /**
     * Maps the 16-bit marker to a byte order in byteOrder[0]: 18761 and 19789 are stored as is and
     * the method returns true; anything else stores 0 and returns false, or throws when
     * exceptionOnNonTiffFormat is set. Despite the variable name, the return value only tells
     * whether the marker was recognised, not which order it is.
     */
    public static boolean checkByteOrder(short marker, boolean exceptionOnNonTiffFormat, int[] byteOrder) {
        boolean isLittleEndian = true;

        if (marker == 18761) {
            byteOrder[0] = 18761;
        } else if (marker == 19789) {
            byteOrder[0] = 19789;
        } else {
            byteOrder[0] = 0;
            isLittleEndian = false;
            if (exceptionOnNonTiffFormat) {
                throw new ImageLoadException("The tiff header byte order is unknown. Probably it is not a tiff file format.");
            }
        }

        return isLittleEndian;
    }

    /**
     * Same check as readExif, but with throwExceptionIfInvalidTiffHeader false a bad marker or a
     * value other than 42 makes it return null instead of throwing.
     */
    public static TiffDataStream readTiffHeader(BinaryStream dataStream, boolean throwExceptionIfInvalidTiffHeader) {
        TiffDataStream result = null;
        byte[] data = new byte[4];
        dataStream.read(data, 0, 4);

        int byteOrder = 0;
        short marker = (short) BitConverter.toInt16(data, 0);

        int[] byteOrderRef = {byteOrder};
        if (checkByteOrder(marker, throwExceptionIfInvalidTiffHeader, byteOrderRef)) {
            byteOrder = byteOrderRef[0];
            short fourtyTwo = 0;
            if (byteOrder == 19789) {
                fourtyTwo = BigEndianConverter.readShort(data, 2);
            } else {
                fourtyTwo = (short) BitConverter.toInt16(data, 2);
            }

            boolean hasReadTiffHeader = true;
            if (fourtyTwo != 42) {
                hasReadTiffHeader = false;
                if (throwExceptionIfInvalidTiffHeader) {
                    throw new ImageLoadException("The tiff header is unknown. Probably it is not a tiff file format.");
                }
            }

            // Rewind to the start of the stream and create the reader.
            if (hasReadTiffHeader) {
                // Seeks to absolute offset 0, unlike readExif's relative rewind, so this assumes
                // the TIFF header starts at the very beginning of dataStream.
                dataStream.seek(0, 0);
                result = TiffReaderFactory.create(dataStream, byteOrder);
            }
        } else {
            byteOrder = byteOrderRef[0];
        }

        return result;
    }

    /**
     * Reads the header from the offset stream's base stream with exceptions enabled, so a non-TIFF
     * input fails here before any IFD is read; the frames from readIfds become the pages of the
     * returned TiffImage.
     */
    public RasterImage loadImage(OffsetStream dataStream, BackgroundSettings backgroundSettings) {
        TiffFrame[] frames = null;
        {
            TiffDataStream tiffStorage = TiffLoader.readTiffHeader(dataStream.getBaseStream(), true);
            frames = readIfds(tiffStorage, backgroundSettings);
        }

        return new TiffImage(frames);
    }

    /**
     * Collects EXIF tags for a writer: the root IFD, then the thumbnail IFD it points to, then the
     * EXIF and GPS sub-IFDs. Returns null when the root IFD offset is zero, or when the root IFD
     * has no entries and no sub-IFD was found.
     */
    static ExifBytesWriter readExifData(TiffDataStream streamReader) {
        // Offset 4 holds the root IFD offset, right after the two-byte marker and the two-byte 42.
        streamReader.seek(4, 0);
        BaseImageCodec codec = null;
        ExifBytesWriter writer = null;
        long rootIfdPosition = TypeCast.toInt64(Long.valueOf(streamReader.readUInt32()), 10);
        if (rootIfdPosition > 0) {
            long pos = streamReader.seek(rootIfdPosition, 0);
            TiffTag[] tags = readIfdEntries(streamReader);
            // An IFD is a two-byte entry count followed by 12-byte entries, so this moves to the
            // four-byte next-IFD pointer; for example, a root IFD at 8 with 5 entries gives 8 + 2
            // + 60 = 70.
            pos += 2 + (tags.length * 12);
            streamReader.seek(pos, 0);

            // There might be an thumbnail Tiff IFD in these four bytes.
            int thumbnailIfdPosition = TypeCast.toInt32(streamReader.readUInt32(), 10);
            if (thumbnailIfdPosition != 0) {
                streamReader.seek(thumbnailIfdPosition, 0);
                TiffTag[] thumbnailTags = readIfdEntries(streamReader);
                boolean isJpegImageCompression = false;
                long jpegImageOffset = 0;
                long jpegImageLength = 0;
                for (int i = 0; i < thumbnailTags.length; i++) {
                    // Tag 259 holding 6 marks the thumbnail as JPEG-compressed; the value is read
                    // by casting the tag to ShortTagValue, so the tag must be of that type here.
                    if (TypeCast.toChar(Integer.valueOf(thumbnailTags[i].getId()), 8) == 259
                            && TypeCast.toChar(Integer.valueOf(((ShortTagValue) thumbnailTags[i]).getValues()[0]), 8) == 6) {
                        isJpegImageCompression = true;
                    }
                    if (TypeCast.toChar(Integer.valueOf(thumbnailTags[i].getId()), 8) == 513) {
                        jpegImageOffset = ((TiffUintTag) thumbnailTags[i]).getUints()[0];
                    }
                    if (TypeCast.toChar(Integer.valueOf(thumbnailTags[i].getId()), 8) == 514) {
                        jpegImageLength = ((TiffUintTag) thumbnailTags[i]).getUints()[0];
                    }
                }

                // Load the Thumbnail "image" if it's actually a jpeg image.
                if ((isJpegImageCompression && (TypeCast.toUInt32(jpegImageOffset, 10) > 0) && (TypeCast.toUInt32(jpegImageLength, 10) > 0))
                        && TypeCast.toUInt32(jpegImageOffset, 10) <= streamReader.getLength()
                        && TypeCast.toUInt32(jpegImageLength, 10) <= streamReader.getLength() - TypeCast.toUInt32(jpegImageOffset, 10)
                        && TypeCast.toUInt32(jpegImageLength, 10) <= Integer.MAX_VALUE) {
                    streamReader.seek(TypeCast.toInt64(Long.valueOf(jpegImageOffset), 10), 0);
                    streamReader.read(new byte[(int) TypeCast.toUInt32(Long.valueOf(jpegImageLength), 10)], 0,
                            TypeCast.toInt32(Long.valueOf(jpegImageLength), 10));
                }
            }

            // Load ifd which can contain exif ifd, GPS ifd and interoperability ifd as sub-ifds.
            SubIfdSet subIfds = readSubIfds(tags, streamReader, rootIfdPosition, null);
            if (subIfds.hasAnyIfd()) {
                GenericList<TiffTag> ifdList = new GenericList<TiffTag>();
                ifdList.addRange(SystemArray.asGenericList(tags));

                // The root tags always go first; the EXIF sub-IFD is appended only when it is a
                // separate array, because findSubIfd returns the root array itself when the
                // pointer leads back to the root IFD, and appending it would list each root tag
                // twice.
                if ((subIfds.getExifIfd() != null && subIfds.getExifIfd() != tags)) {
                    ifdList.addRange(SystemArray.asGenericList(subIfds.getExifIfd()));
                }

                writer = new ExifBytesWriter();
                writer.setTags(ifdList.toArray(new TiffTag[0]));
                writer.setGpsTags(subIfds.getGpsIfd());
                writer.setInteropTags(subIfds.getInteropIfd());
                writer.setOutputStream(codec);
            } else if (tags.length > 0) {
                writer = new ExifBytesWriter();
                writer.setTags(tags);
                writer.setOutputStream(codec);
            }
        }

        return writer;
    }

    /**
     * Returns the entries of the sub-IFD pointed to by the tag with id tagId, or null when that
     * tag is absent, malformed or points past the end of the stream. The loop scans from the end,
     * so the last matching tag is the one used, and it stops at that tag even if its value is
     * rejected.
     */
    private static TiffTag[] findSubIfd(TiffTag[] allTags, TiffDataStream streamReader, long ifdPosition, int tagId, BackgroundSettings backgroundSettings) {
        TiffTag[] result = null;

        for (int i = allTags.length - 1; i >= 0; i--) {
            if (TypeCast.toChar(Integer.valueOf(allTags[i].getId()), 8) == TypeCast.toChar(Integer.valueOf(tagId), 8)) {
                TiffTag tag = allTags[i];
                // The pointer is accepted when the tag holds a single value or is a TiffUintTag;
                // its first value is then read as the offset.
                if (((TypeCast.toUInt32(Long.valueOf(tag.getCount()), 10) == 1L)
                        || ((ObjectExtensions.getType(tag) == TypeCast.typeOf(TiffUintTag.class))))) {
                    // Store the IFD position.
                    long position = TypeCast.toInt64(Long.valueOf(TypeCast.cast(allTags[i].getValue(), long[].class)[0]), 10);
                    if (position <= streamReader.getLength()) {
                        // A sub-IFD pointing at the current IFD reuses its tags.
                        if (position == ifdPosition) {
                            result = allTags;
                        } else {
                            // Save the start position
                            long startPosition = streamReader.getPosition();

                            // Seek & Load the following tags.
                            streamReader.seek(position, 0);
                            result = readIfd(streamReader, backgroundSettings).entries;

                            // Reset the start position
                            streamReader.seek(startPosition, 0);
                        }
                    }
                }
                break;
            }
        }

        return result;
    }

    /**
     * Looks up the sub-IFDs behind tags 34665 and 34853 and stores them in a SubIfdSet; slots for
     * tags that are missing or fail findSubIfd's checks stay null.
     */
    private static SubIfdSet readSubIfds(TiffTag[] tags, TiffDataStream streamReader, long ifdPosition, BackgroundSettings backgroundSettings) {
        SubIfdSet result = new SubIfdSet();

        // Load exif sub-ifd
        TiffTag[] exifSubIfd = TiffLoader.findSubIfd(tags, streamReader, ifdPosition, 34665, backgroundSettings);
        if (exifSubIfd != null) {
            // Reference equality with tags tells whether findSubIfd returned the current IFD's own
            // entries rather than a separately read IFD.
            if (exifSubIfd == tags) {
                result.setExifIfd(exifSubIfd);
            } else {
                result.setGpsIfd(exifSubIfd);
            }
        }

        // Load GPS sub-ifd
        TiffTag[] gpsSubIfd = TiffLoader.findSubIfd(tags, streamReader, ifdPosition, 34853, backgroundSettings);
        if (gpsSubIfd != null) {
            if (gpsSubIfd == tags) {
                result.setExifIfd(gpsSubIfd);
            } else {
                result.setInteropIfd(gpsSubIfd);
            }
        }

        return result;
    }

    /**
     * Reads the IFD at the current position with no background settings, so a truncated entry
     * always throws. copy only duplicates the Ifd holder; the returned array is the same one
     * readIfd built.
     */
    public static TiffTag[] readIfdEntries(TiffDataStream streamReader) {
        return readIfd(streamReader, null).copy().entries;
    }

    /**
     * Reads the entry count at the current position, then one tag per 12-byte slot starting right
     * after the count. The returned Ifd stores the entry count in its offset field; for example, a
     * count of 3 with the count ending at 10 gives tags read at 10, 22 and 34.
     */
    private static Ifd readIfd(TiffDataStream streamReader, BackgroundSettings backgroundSettings) {
        long entryCount = TypeCast.toUInt32(streamReader.readEntryCount(), 8);
        long pos = streamReader.getPosition();

        TiffTag[] tags = new TiffTag[(int) TypeCast.toUInt32(entryCount, 10)];

        for (int i = 0; i < TypeCast.toUInt32(entryCount, 10); i++) {
            // readTag can leave the stream anywhere, for example after reading an out-of-line
            // value, so each entry starts from its own slot.
            streamReader.seek(pos, 0);
            try {
                tags[i] = TiffTag.readTag(streamReader);
                pos += 12;
            } catch (StreamReadException ex) {
                // With a background index set, keep the tags read so far.
                if (backgroundSettings != null && backgroundSettings.getBackgroundIndex() != 0) {
                    TiffTag[] adjustedTags = new TiffTag[i];
                    System.arraycopy(tags, 0, adjustedTags, 0, i);
                    tags = adjustedTags;
                    break;
                } else {
                    throw ex;
                }
            }
        }

        Ifd ifd = new Ifd();
        ifd.offset = TypeCast.toInt64(Long.valueOf(entryCount), 10);
        ifd.entries = tags;
        return ifd;
    }

    /**
     * Writes the value of tag 347 into jpegTables[0] as a byte array and stops at the first match;
     * when the tag is absent the slot is left as it was, so readIfds keeps tables found in an
     * earlier IFD.
     */
    private static void extractJpegTables(TiffTag[] tags, byte[][] jpegTables) {
        for (TiffTag tag : tags) {
            if (TypeCast.toChar(Integer.valueOf(tag.getId()), 8) == 347) {
                jpegTables[0] = TypeCast.cast(tag.getValue(), byte[].class);
                return;
            }
        }
    }

    /**
     * Fills in StripByteCounts when the first strip offset is non-zero and the counts are missing
     * or start with 0. The stream must be positioned at the current IFD's next-IFD pointer; it is
     * read as the end of the image data and the stream is sent back to nextIfdPosition so readIfds
     * can read the same pointer again.
     */
    private static void computeStripByteCounts(TiffOptions options, TiffDataStream streamReader, long ifdPosition, long nextIfdPosition) {
        TiffTag[] tags = options.getTags();
        long entryCount = TypeCast.toUInt32(tags.length, 9);
        long[] stripByteCounts = options.getStripByteCounts();
        long[] stripOffsets = options.getStripOffsets();

        // An empty but non-null counts array does not satisfy the condition, so it is left
        // unchanged.
        if ((stripOffsets != null && stripOffsets.length > 0 && TypeCast.toUInt32(Long.valueOf(stripOffsets[0]), 10) != 0)
                && (stripByteCounts == null || (stripByteCounts.length > 0 && TypeCast.toUInt32(Long.valueOf(stripByteCounts[0]), 10) == 0))) {
            if (stripByteCounts == null) {
                stripByteCounts = new long[stripOffsets.length];
            }

            // Read the next IFD offset, which is used as the end of the image data.
            long firstStripByteCount = streamReader.readUInt32();
            streamReader.seek(nextIfdPosition, 0);

            // Fall back to the stream length when the offset is zero or beyond the stream.
            if ((TypeCast.toUInt32(Long.valueOf(firstStripByteCount), 10) == 0)
                    || (TypeCast.toUInt32(firstStripByteCount, 10) > streamReader.getLength())) {
                // A zero pointer means this is the last IFD, so the stream length serves as the
                // end of the image data.
                firstStripByteCount = TypeCast.toUInt32(streamReader.getLength(), 11);
            }

            if (options.getCompression() != 1) {
                // Size of the IFD header, its entries, the next IFD offset and the tag data.
                long sizeExceptStripPixels = TypeCast.toUInt32(TypeCast.toUInt32(TypeCast.toUInt32(TypeCast.toUInt32(
                        TypeCast.toUInt32(ifdPosition, 11), 10) + TypeCast.toUInt32(2L, 10), 10)
                        + TypeCast.toUInt32(TypeCast.toUInt32(entryCount, 10) * TypeCast.toUInt32(12, 9), 10), 10) + 4L, 10);

                for (TiffTag tag : tags) {
                    sizeExceptStripPixels = TypeCast.toUInt32(TypeCast.toUInt32(sizeExceptStripPixels, 10)
                            + TypeCast.toUInt32(tag.getByteSize(), 10), 10);
                }

                // Get total strip pixels' size
                long totalStripPixelsSize = TypeCast.toUInt32(TypeCast.toUInt32(firstStripByteCount, 10)
                        - TypeCast.toUInt32(sizeExceptStripPixels, 10), 10);

                // For planar data, divide by the samples per pixel.
                if (options.getPlanarConfiguration() == 2) {
                    totalStripPixelsSize = TypeCast.toUInt32(TypeCast.toUInt32(totalStripPixelsSize, 10)
                            / TypeCast.toUInt32(options.getSamplesPerPixel(), 8), 10);
                }

                // Put it all in the StripByteCounts
                for (int i = 0; i < stripByteCounts.length; i++) {
                    stripByteCounts[i] = totalStripPixelsSize;
                }

                // Keep the last strip within the end of the image data.
                int lastStripIndex = stripByteCounts.length - 1;
                // The last strip is trimmed to end exactly at the end of the data; for example,
                // offset 900 plus 930 exceeds 1000, so its count becomes 100.
                if (TypeCast.toUInt32(TypeCast.toUInt32(stripOffsets[lastStripIndex], 10)
                        + TypeCast.toUInt32(stripByteCounts[lastStripIndex], 10), 10) > TypeCast.toUInt32(firstStripByteCount, 10)) {
                    stripByteCounts[lastStripIndex] = TypeCast.toUInt32(TypeCast.toUInt32(firstStripByteCount, 10)
                            - TypeCast.toUInt32(stripOffsets[lastStripIndex], 10), 10);
                }
            } else {
                // Uncompressed strips: scan line size times rows per strip.
                long fileFullScanLineSize = estimateScanLineSize(options);
                long stripRowsPerStrip = TypeCast.toUInt32(CcittReader.computeRowsPerStrip(options), 9);

                for (int i = 0; i < stripByteCounts.length; i++) {
                    stripByteCounts[i] = TypeCast.toUInt32(TypeCast.toUInt32(fileFullScanLineSize, 10)
                            * TypeCast.toUInt32(stripRowsPerStrip, 10), 10);
                }
            }

            options.setStripByteCounts(stripByteCounts);
        }
    }

    /**
     * Returns the bytes in one stored row, rounding bits up to whole bytes. Only the first
     * bits-per-sample value is used, and an empty or missing array throws.
     */
    private static long estimateScanLineSize(TiffOptions options) {
        long scanLineSizeInBytes = 0L;
        int[] bitsPerSample = options.getBitsPerSample();
        if (bitsPerSample == null || bitsPerSample.length == 0) {
            throw new TiffImageException("Cannot estimate scan line size for YcBcR since bits per sample is not specified.");
        }

        if (options.getPlanarConfiguration() == 1) {
            // For photometric value 6 in chunky layout, a missing tag 530 falls back to a
            // subsampling of 2, and a non-short, empty or zero value throws before any division is
            // done.
            if ((options.getPhotometric() == 6)) {
                // For YCbCr the width is rounded up to a whole number of subsampling blocks.
                TiffTag ycbcrTag = options.getTag(530);
                if (ycbcrTag == null) {
                    ycbcrTag = new ShortTagValue(530);
                    ycbcrTag.setValue(new int[]{2});
                }

                if (!TypeCast.isOfType(ycbcrTag.getValue(), int[].class)) {
                    throw new TiffImageException("Cannot estimate scan line size for YcBcR since YcbcrSubSampling tag is not short type.");
                }

                int[] ycbcrSubSampling = TypeCast.cast(ycbcrTag.getValue(), int[].class);
                if (ycbcrSubSampling.length == 0) {
                    throw new TiffImageException("Cannot estimate scan line size for YcBcR since YcbcrSubSampling tag contains empty array.");
                }

                int index = 0;
                int subSampling = ycbcrSubSampling[index];
                if (TypeCast.toChar(Integer.valueOf(subSampling), 8) == 0) {
                    throw new TiffImageException("Cannot estimate scan line size for YcBcR since YcbcrSubSampling tag contains invalid value.");
                }

                // Rounds the width up to whole subsampling blocks; for example, a width of 101
                // with subsampling 2 gives (101 + 1) / 2 = 51.
                long newWidth = (TypeCast.toInt64(Long.valueOf(options.getImageWidth()), 10)
                        + (TypeCast.toInt64(Integer.valueOf(subSampling), 8) - 1))
                        / TypeCast.toInt64(Integer.valueOf(subSampling), 8);
                if (newWidth > Integer.MAX_VALUE) {
                    newWidth = 0;
                }

                scanLineSizeInBytes = TypeCast.toUInt32(TypeCast.toUInt32(TypeCast.toUInt32(TypeCast.toUInt32(
                        TypeCast.toUInt32(TypeCast.toUInt32(TypeCast.toUInt32(newWidth, 11), 10)
                        * TypeCast.toUInt32(subSampling, 8), 10), 10)
                        * TypeCast.toUInt32(bitsPerSample[index], 8), 10) + 7L, 10) / 8L, 10);
                // Adds two more samples per subsampling block on top of the luma bytes; continuing
                // the example at 8 bits, (51 * 2 * 8 + 7) / 8 = 102 bytes, plus 2 * (102 / 2) =
                // 102, gives 204.
                scanLineSizeInBytes = TypeCast.toUInt32(TypeCast.toUInt32(scanLineSizeInBytes, 10)
                        + TypeCast.toUInt32(2L * TypeCast.toUInt32(TypeCast.toUInt32(scanLineSizeInBytes, 10)
                        / TypeCast.toUInt32(subSampling, 8), 10), 10), 10);
            } else {
                long imageWidth = options.getImageWidth();
                // Chunky non-YCbCr rows hold every sample of each pixel; for example, a width of
                // 10 with 3 samples at 8 bits gives (240 + 7) / 8 = 30 bytes.
                long bitsPerRow = TypeCast.toUInt32(TypeCast.toUInt32(imageWidth, 10)
                        * TypeCast.toUInt32(options.getSamplesPerPixel(), 8), 10);
                scanLineSizeInBytes = TypeCast.toUInt32(TypeCast.toUInt32(TypeCast.toUInt32(TypeCast.toUInt32(bitsPerRow, 10)
                        * TypeCast.toUInt32(bitsPerSample[0], 8), 10) + 7L, 10) / 8L, 10);
            }
        } else {
            // With separate planes a row holds one sample per pixel; for example, a width of 10 at
            // 1 bit gives (10 + 7) / 8 = 2 bytes.
            scanLineSizeInBytes = TypeCast.toUInt32(TypeCast.toUInt32(TypeCast.toUInt32(TypeCast.toUInt32(options.getImageWidth(), 10)
                    * TypeCast.toUInt32(bitsPerSample[0], 8), 10) + 7L, 10) / 8L, 10);
        }
        return scanLineSizeInBytes;
    }

    /**
     * Follows the IFD chain from the header and builds one frame per IFD. The chain ends at a zero
     * pointer, a pointer at or past the stream length, an IFD offset already visited or an IFD
     * with no entries. Any RuntimeException thrown inside is rethrown as ImageLoadException
     * carrying its message.
     */
    private TiffFrame[] readIfds(TiffDataStream tiffStorage, BackgroundSettings backgroundSettings) {
        GenericList<TiffFrame> result = new GenericList<TiffFrame>();
        // Offset 4 is where the header stores the first IFD offset; later rounds start from the
        // pointer that follows the previous IFD's entries.
        long nextIfdPos = 4;
        byte[] jpegTables = null;
        Set<Long> visitedIfds = new HashSet<Long>();
        try {
            do {
                tiffStorage.seek(nextIfdPos, 0);
                nextIfdPos = TypeCast.toInt64(Long.valueOf(tiffStorage.readUInt32()), 10);

                // Prevent looping.
                if (nextIfdPos >= tiffStorage.getLength()) {
                    break;
                }

                if (nextIfdPos > 0) {
                    // A repeated offset would otherwise make the chain loop forever.
                    if (!visitedIfds.add(nextIfdPos)) {
                        break;
                    }
                    tiffStorage.seek(nextIfdPos, 0);
                    // Caching is switched off only while the IFD is read and switched back on in
                    // finally, even if readIfd throws.
                    tiffStorage.setCacheEnabled(false);
                    Ifd ifd = new Ifd();
                    try {
                        TiffLoader.readIfd(tiffStorage, backgroundSettings).copyTo(ifd);
                    } finally {
                        tiffStorage.setCacheEnabled(true);
                    }

                    TiffOptions options = new TiffOptions(ifd.entries);
                    SubIfdSet subIfds = TiffLoader.readSubIfds(ifd.entries, tiffStorage, nextIfdPos, backgroundSettings);
                    long ifdStart = nextIfdPos;
                    // Moves to the 4-byte next-IFD pointer, using the entry count that readIfd
                    // stored in offset; for example, an IFD at 8 with 10 entries gives 8 + 120 + 2
                    // = 130.
                    nextIfdPos = nextIfdPos + 12 * ifd.offset + 2;
                    tiffStorage.seek(nextIfdPos, 0);
                    // Must run while the stream sits on that pointer, since computeStripByteCounts
                    // reads it and then seeks back there for the next round.
                    computeStripByteCounts(options, tiffStorage, ifdStart, nextIfdPos);
                    if (ifd.entries.length > 0) {
                        int height = TypeCast.toInt32(options.getImageLength(), 10);
                        int width = TypeCast.toInt32(options.getImageWidth(), 10);
                        {
                            // Tables carry over between rounds, so an IFD without tag 347 reuses
                            // those found in an earlier IFD.
                            byte[][] jpegTablesRef = {jpegTables};
                            TiffLoader.extractJpegTables(ifd.entries, jpegTablesRef);
                            jpegTables = jpegTablesRef[0];
                        }

                        // Only check whether the compression type is supported when the compression tag is present.
                        if ((options.hasTag(259))) {
                            if (TiffLoader.supportedCompressions.binarySearch(options.getCompression()) < 0) {
                                throw new NotSupportedException("Unsupported compression type " + Enum.getName(TiffCompression.class, options.getCompression()));
                            }
                        }

                        // The reader gets its own copy of the options, while the frame keeps the
                        // original instance.
                        TiffOptions copyOfOptions = new TiffOptions(options);
                        TiffReader currentReader = new TiffReader(copyOfOptions, width, height, tiffStorage.getBaseStream(), backgroundSettings);
                        JpegTiffReader jpegTiffReader = TypeCast.asType(currentReader.getReader(), JpegTiffReader.class);
                        if (jpegTiffReader != null) {
                            jpegTiffReader.setJpegTables(jpegTables);
                        }

                        // A JPEG interchange reader also receives the IFD entries.
                        if (TypeCast.isOfType(currentReader.getReader(), JpegInterchangeTiffReader.class)) {
                            TypeCast.asType(currentReader.getReader(), JpegInterchangeTiffReader.class).readEntries(ifd.entries);
                        }

                        TiffFrame currentFrame = new TiffFrame(options, width, height, currentReader);

                        // The three slots filled by readSubIfds are passed on as the primary, EXIF
                        // and thumbnail sets in that order, and the set is marked dirty when the
                        // storage is a StreamMarker.
                        if (subIfds.hasAnyIfd()) {
                            ExifTagSet exifTags = new ExifTagSet();
                            exifTags.setPrimaryTags(subIfds.getExifIfd());
                            exifTags.setExifTags(subIfds.getGpsIfd());
                            exifTags.setThumbnailTags(subIfds.getInteropIfd());
                            exifTags.setDirty(TypeCast.isOfType(tiffStorage, StreamMarker.class));
                            currentFrame.replaceCache(exifTags);
                        }

                        result.addItem(currentFrame);
                    } else {
                        break;
                    }
                }
            }
            while (nextIfdPos > 0);

            TiffFrame[] array = new TiffFrame[result.size()];
            result.copyToTArray(array, 0);
            return array;
        } catch (RuntimeException ex) {
            throw new ImageLoadException(Strings.concat("Unable to read file. Exception: ", ex.getMessage()));
        }
    }

    /**
     * Holds an IFD's entries plus a long that readIfd fills with the entry count, which readIfds
     * uses to find the next-IFD pointer.
     */
    private static class Ifd extends ValueBase {
        public TiffTag[] entries;
        public long offset;

        public Ifd() {
        }

        /**
         * Copies references only, so source and target end up sharing the same entries array.
         */
        public void copyTo(Ifd target) {
            target.entries = entries;
            target.offset = offset;
        }

        public Ifd copy() {
            Ifd result = new Ifd();
            copyTo(result);
            return result;
        }

        @Override
        public Object clone() {
            return copy();
        }

        private boolean equalsIfd(Ifd other) {
            // Two holders are equal when ObjectExtensions.equals accepts their entries and their
            // counts match.
            return ObjectExtensions.equals(other.entries, entries) && other.offset == offset;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == null) {
                return false;
            }

            if (ObjectExtensions.referenceEquals(this, obj)) {
                return true;
            }

            if (!(obj instanceof Ifd)) {
                return false;
            }

            return equalsIfd((Ifd) obj);
        }

        @Override
        public Object Clone() {
            return copy();
        }
    }

    /**
     * Holds up to three sub-IFD tag arrays filled by readSubIfds; hasAnyIfd is true when at least
     * one of them is non-null.
     */
    private static class SubIfdSet {
        private TiffTag[] exifIfd;
        private TiffTag[] gpsIfd;
        private TiffTag[] interopIfd;

        public TiffTag[] getExifIfd() {
            return exifIfd;
        }

        public void setExifIfd(TiffTag[] exifIfd) {
            this.exifIfd = exifIfd;
        }

        public TiffTag[] getGpsIfd() {
            return gpsIfd;
        }

        public void setGpsIfd(TiffTag[] gpsIfd) {
            this.gpsIfd = gpsIfd;
        }

        public TiffTag[] getInteropIfd() {
            return interopIfd;
        }

        public void setInteropIfd(TiffTag[] interopIfd) {
            this.interopIfd = interopIfd;
        }

        public boolean hasAnyIfd() {
            return getExifIfd() != null || getGpsIfd() != null || getInteropIfd() != null;
        }
    }
}
