/*
 * Parses TIFF headers and image file directories (IFDs), turning each directory into a TiffFrame
 * whose pixels are read later through a TiffFrameReader. readImage opens a byte-order-aware
 * reader, walks the chain of IFDs, checks each compression against a sorted whitelist, carries
 * JPEG tables forward between frames, and attaches Exif/GPS sub-directory tags. JpegReader reuses
 * openExifStream and readMetadata to parse the TIFF structure embedded in a JPEG APP1 segment.
 * readIfd and readSubDirectories both move the shared reader's position, so callers seek
 * explicitly before each read.
 */
package com.aspose.email.internal.tiff2;

import com.aspose.email.internal.codecs.JpegCodec;
import com.aspose.email.internal.exif.ExifData;
import com.aspose.email.internal.exif.JpegExifData;
import com.aspose.email.internal.imaging.BigEndianBitConverter;
import com.aspose.email.internal.imaging.Image;
import com.aspose.email.internal.imaging.LoadOptions;
import com.aspose.email.internal.imaging.StreamContainer;
import com.aspose.email.internal.imaging.ThumbnailData;
import com.aspose.email.internal.lang.BitConverter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.lang.TypeHelper;
import com.aspose.email.internal.tiff.TiffDataType;
import com.aspose.email.internal.tiff.TiffFrame;
import com.aspose.email.internal.tiff.TiffFrameReader;
import com.aspose.email.internal.tiff.TiffImage;
import com.aspose.email.internal.tiffdir.TiffDirectory;
import com.aspose.email.internal.tiffenums.TiffCompressions;
import com.aspose.email.internal.tiffio.TiffBigEndianStreamReader;
import com.aspose.email.internal.tiffio.TiffStreamFactory;
import com.aspose.email.internal.tiffio.TiffStreamReader;
import com.aspose.email.internal.tifftags.TiffLongType;
import com.aspose.email.internal.tifftags.TiffShortType;
import com.aspose.email.internal.util.Operators;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;
import java.util.HashSet;
import java.util.Set;

public class TiffReader {

    /**
     * Sorted once in the static block, because readImageDirectories looks values up with
     * binarySearch; a value added without re-sorting could be missed.
     */
    private static final List<Integer> supportedCompressions;

    static {
        supportedCompressions = new List<Integer>();
        supportedCompressions.addItem(5); //lzw 
        supportedCompressions.addItem(3); // fax 3
        supportedCompressions.addItem(2); // ccitt 
        supportedCompressions.addItem(4); // fax 4
        supportedCompressions.addItem(7); // jpeg
        supportedCompressions.addItem(1); // raw
        supportedCompressions.sort();
    }

    /**
     * The two valid markers, "II" for little-endian and "MM" for big-endian, have both bytes
     * equal, so their value is the same whichever byte order was used to read them. The result
     * goes to byteOrderValue[0], which is set to 0 when the marker is unknown.
     */
    public static boolean checkByteOrder(short byteOrder, boolean strict, int[] byteOrderValue) {
        boolean result = true;
        if (byteOrder == 0x4949) {
            byteOrderValue[0] = (int) 0x4949;
        } else if (byteOrder == 0x4d4d) {
            byteOrderValue[0] = (int) 0x4d4d;
        } else {
            byteOrderValue[0] = (int) 0;
            result = false;
            if (strict) {
                throw new IllegalArgumentException("The tiff header byte order is unknown. " + "Probably it is not a tiff file format.");
            }
        }
        return result;
    }

    /**
     * With strict set, a bad byte-order mark or a version other than 42 throws; otherwise null is
     * returned. On success the stream is rewound to 0, so the reader starts at the file header and
     * file offsets are used directly.
     */
    public static TiffStreamReader openTiffStream(Stream stream, boolean strict) {
        TiffStreamReader dataStream = null;
        byte[] initialData = new byte[4];
        stream.read(initialData, 0, 4);
        short byteOrder = (short) BitConverter.toUInt16(initialData, 0);
        int[] valByteOrder = {0};
        boolean result = checkByteOrder(byteOrder, strict, valByteOrder);
        int byteOrderValue = valByteOrder[0];
        if (result) {
            short version = 0;
            if (byteOrderValue == 0x4d4d) {
                // The version field must be decoded in the file's own byte order; 42 is stored as
                // 00 2A in a big-endian file and 2A 00 in a little-endian one.
                version = BigEndianBitConverter.toInt16(initialData, 2);
            } else {
                version = (short) BitConverter.toUInt16(initialData, 2);
            }
            if (version != 42) {
                result = false;
                if (strict) {
                    throw new IllegalArgumentException("The tiff header is unknown. " + "Probably it is not a tiff file format.");
                }
            }
            if (result) {
                stream.seek(0, 0);
                dataStream = TiffStreamFactory.create(stream, byteOrderValue);
            }
        }

        return dataStream;
    }

    public Image readImage(StreamContainer stream, LoadOptions options) {
        TiffStreamReader dataStream = openTiffStream(stream.getStream(), true);
        TiffFrame[] list = readImageDirectories(dataStream, options);

        TiffImage image = new TiffImage();
        // A file whose directories yield no frames still produces a TiffImage, just without an
        // active frame.
        if (Array.boxing(list).getLength() > 0) {
            image.addFrames(list);
            image.setActiveFrame(list[0]);
        }
        return image;
    }

    static JpegExifData readMetadata(TiffStreamReader dataStream) {
        JpegExifData metadata = null;
        // Bytes 4 to 7 of the TIFF header hold the offset of the first IFD; an offset of 0 means
        // no directory and the method returns null.
        dataStream.seek(4, 0);
        ThumbnailData thumbData = null;
        long offSet = dataStream.readUInt32() & 0xFFFFFFFFL;
        if (offSet > 0) {
            List<TiffDataType> tagArray = new List<TiffDataType>();
            dataStream.seek(offSet, 0);
            TiffDataType[] tags = readIfd(dataStream);
            int nextIfdOffset = (int) (dataStream.readUInt32() & 0xFFFFFFFFL);
            for (TiffDataType tag : tags) {
                tagArray.addRange(new TiffDataType[]{tag});
            }
            // A second IFD in Exif data usually describes the thumbnail. Tag 0x103 is Compression,
            // where 6 means old-style JPEG; 0x201 and 0x202 give the JPEG data offset and byte
            // length.
            if (nextIfdOffset != 0) {
                dataStream.seek(nextIfdOffset, 0);
                TiffDataType[] thumbTags = readIfd(dataStream);
                boolean isThumbnail = false;
                long length = 0;
                int thumbnailLength = 0;
                for (int i = 0; i < Array.boxing(thumbTags).getLength(); i++) {
                    if ((thumbTags[i].getTagWord() & 0xffff) == (int) 0x103) {
                        if ((((TiffShortType) thumbTags[i]).getValues()[0] & 0xffff) == 6) {
                            isThumbnail = true;
                        }
                    }
                    if ((thumbTags[i].getTagWord() & 0xffff) == (int) 0x201) {
                        length = (long) ((TiffLongType) thumbTags[i]).getValues()[0];
                    }
                    if ((thumbTags[i].getTagWord() & 0xffff) == (int) 0x202) {
                        thumbnailLength = (int) ((TiffLongType) thumbTags[i]).getValues()[0];
                    }
                }
                // The bytes are read only when the compression is JPEG, offset and length are both
                // positive, the length fits in an int and the range ends within the stream.
                if (isThumbnail && (length & 0xFFFFFFFFL) > 0 && (thumbnailLength & 0xFFFFFFFFL) > 0
                        && (thumbnailLength & 0xFFFFFFFFL) <= Integer.MAX_VALUE
                        && (length & 0xFFFFFFFFL) + (thumbnailLength & 0xFFFFFFFFL) <= dataStream.getLength()) {
                    dataStream.seek(length & 0xFFFFFFFFL, 0);
                    byte[] thumbnail = new byte[(int) (thumbnailLength & 0xFFFFFFFFL)];
                    dataStream.read(thumbnail, 0, (int) (thumbnailLength & 0xFFFFFFFFL));
                }
            }
            // Exif and GPS sub-directory tags are appended after the main IFD tags in the returned
            // tag list.
            TiffDataType[] extraTags = readSubDirectories(tags, dataStream);
            if (extraTags != null) {
                tagArray.addRange(extraTags);
            }
            if (tagArray.size() > 0) {
                metadata = new JpegExifData();
                metadata.setTags(tagArray.toArray(new TiffDataType[0]));
                metadata.setThumbnail(thumbData);
                return metadata;
            }
        }

        return null;
    }

    private TiffFrame[] readImageDirectories(TiffStreamReader dataStream, LoadOptions options) {
        List<TiffFrame> images = new List<TiffFrame>();
        // Starts at the header's first-IFD pointer. In each round ifdOffset first names where a
        // pointer is stored and then holds the offset that pointer contains.
        long ifdOffset = 4;
        byte[] jpegTables = null;
        Set<Long> visitedOffsets = new HashSet<Long>();
        try {
            do {
                dataStream.seek(ifdOffset, 0);
                ifdOffset = dataStream.readUInt32() & 0xFFFFFFFFL;
                // An offset beyond the data ends the walk quietly instead of failing.
                if (ifdOffset >= dataStream.getLength()) {
                    break;
                }
                if (ifdOffset > 0) {
                    // Remembering visited offsets stops an IFD chain that loops back on itself
                    // from being read forever.
                    if (!visitedOffsets.add(ifdOffset)) {
                        break;
                    }
                    dataStream.seek(ifdOffset, 0);
                    TiffDataType[] ifd = readIfd(dataStream);
                    TiffDirectory dir = new TiffDirectory(ifd);
                    dir.validate();
                    TiffDataType[] subDirTags = readSubDirectories(ifd, dataStream);
                    // The next-IFD pointer follows the 2-byte entry count and the 12-byte entries.
                    // For example, an IFD at 8 with 10 entries has its pointer at 8 + 2 + 120 =
                    // 130, which the next round reads.
                    ifdOffset = ifdOffset + (12 * Array.boxing(ifd).getLength()) + 2;
                    dataStream.seek(ifdOffset, 0);
                    if (Array.boxing(ifd).getLength() <= 0) {
                        break;
                    }

                    int height = (int) (dir.getImageHeight() & 0xffffffffL);
                    int width = (int) (dir.getImageWidth() & 0xffffffffL);
                    {
                        // The one-element array lets readJpegTables replace the value. When this
                        // IFD has no tables, the ones from an earlier IFD stay in use.
                        byte[][] tempVar = new byte[][]{jpegTables};
                        readJpegTables(ifd, tempVar);
                        jpegTables = tempVar[0];
                    }
                    if (dir.hasTag(259)) {
                        // Tag 259 is Compression. A value missing from the sorted list gives a
                        // negative index; for example, 6 is not listed and raises
                        // NotSupportedException.
                        int index = supportedCompressions.binarySearch(Integer.valueOf(dir.getCompression()));
                        if (index < 0) {
                            throw new NotSupportedException("Unsupported compression type "
                                    + com.aspose.email.system.Enum.getName(TiffCompressions.class, dir.getCompression()));
                        }
                    }
                    TiffDirectory ext = new TiffDirectory(dir);
                    TiffFrame newPath = null;
                    TiffFrameReader reader = new TiffFrameReader(ext, width, height, dataStream.getStream(), options);
                    JpegCodec jpegReader;
                    // Only JPEG-compressed frames need the shared tables passed to their codec.
                    if ((jpegReader = Operators.as(reader.getCodec(), JpegCodec.class)) != null) {
                        jpegReader.setJpegTables(jpegTables);
                    }

                    newPath = new TiffFrame(dir, width, height, reader);

                    if (subDirTags != null) {
                        newPath.setExifData(new ExifData());
                        // Records whether the data was big-endian, as the Exif reading in
                        // JpegReader does.
                        newPath.getExifData().metadata = Operators.is(dataStream, TiffBigEndianStreamReader.class);
                        newPath.getExifData().setTags(subDirTags);
                    }

                    images.addItem(newPath);
                }
            } while (ifdOffset > 0);
            /* assume nextIFDOffset for last IFD is 0*/

            TiffFrame[] list = new TiffFrame[images.size()];
            images.copyToTArray(list, 0);
            return list;
        } catch (RuntimeException e) {
            // Runtime failures anywhere in the walk are wrapped into a single
            // IllegalArgumentException that keeps the cause.
            throw new IllegalArgumentException(StringHelper.concat(new String[]{"Unable to read file. Exception: ", e.getMessage()}), e);
        }
    }

    private static void readJpegTables(TiffDataType[] ifd, byte[][] jpegTables) {
        for (TiffDataType tag : ifd) {
            // Tag 0x15B (347) is JPEGTables. The first match wins, and without a match the
            // caller's value is left unchanged.
            if ((tag.getTagWord() & 0xFFFF) == 0x15b) {
                jpegTables[0] = Operators.cast(tag.getValue(), byte[].class);
                return;
            }
        }

    }

    /**
     * Looks for the Exif IFD pointer (0x8769) and then the GPS IFD pointer (0x8825), each time
     * scanning from the last tag backwards and using only the first match found. The reader's
     * position is saved and restored around each nested read, so the caller's position is the same
     * on return. The result is null when neither sub-directory yields tags.
     */
    static TiffDataType[] readSubDirectories(TiffDataType[] ifdTags, TiffStreamReader dataStream) {
        long save = 0;
        List<TiffDataType> tagArray = new List<TiffDataType>();
        TiffDataType[] subDirTags = null;
        subDirTags = null;
        for (int i = Array.boxing(ifdTags).getLength() - 1; i >= 0; i--) {
            if ((ifdTags[i].getTagWord() & 0xffff) == (int) 0x8769) {
                TiffDataType tag = ifdTags[i];
                // The search gives up only when the count is not 1 and the tag is also not a LONG
                // type.
                if (((tag.getCount() & 0xFFFFFFFFL) != 1) && (TypeHelper.getValueType(tag) != Operators.typeOf(TiffLongType.class))) {
                    break;
                }
                save = dataStream.getPosition();
                int offset = (int) Operators.cast(ifdTags[i].getValue(), long[].class)[0];
                // Offsets beyond the stream length are skipped without reading.
                if (offset <= dataStream.getLength()) {
                    dataStream.seek(offset, 0);
                    subDirTags = readIfd(dataStream);
                    tagArray.addRange(subDirTags);
                    dataStream.seek(save, 0);
                }

                break;
            }
        }

        for (int i = Array.boxing(ifdTags).getLength() - 1; i >= 0; i--) {
            if ((ifdTags[i].getTagWord() & 0xffff) == (int) 0x8825) {
                TiffDataType tag = ifdTags[i];
                if (((tag.getCount() & 0xFFFFFFFFL) != 1) && (TypeHelper.getValueType(tag) != Operators.typeOf(TiffLongType.class))) {
                    break;
                }

                save = dataStream.getPosition();
                int offset = (int) Operators.cast(ifdTags[i].getValue(), long[].class)[0];
                if (offset <= dataStream.getLength()) {
                    dataStream.seek(offset, 0);
                    subDirTags = readIfd(dataStream);
                    tagArray.addRange(subDirTags);
                    dataStream.seek(save, 0);
                }

                break;
            }
        }

        if (tagArray.size() > 0) {
            subDirTags = tagArray.toArray(new TiffDataType[0]);
        } else {
            subDirTags = null;
        }
        return subDirTags;
    }

    /**
     * A 2-byte entry count is followed by 12-byte entries. The method seeks to each entry's start
     * before reading it, so wherever readTag leaves the stream, the next entry is still read from
     * the right place. A count of 0 gives an empty array.
     */
    public static TiffDataType[] readIfd(TiffStreamReader dataStream) {
        TiffDataType[] tags = null;
        long count = dataStream.readUInt16() & 0xffff;
        long offset = dataStream.getPosition();
        tags = new TiffDataType[(int) (count & 0xFFFFFFFFL)];
        for (int i = 0; i < (count & 0xFFFFFFFFL); i++) {
            dataStream.seek(offset, 0);
            tags[i] = TiffDataType.readTag(dataStream);
            offset += 12;
        }
        return tags;
    }

    public static TiffStreamReader openExifStream(Stream stream) {
        TiffStreamReader dataStream = null;
        byte[] initialData = new byte[4];
        stream.read(initialData, 0, 4);
        short byteOrder = (short) BitConverter.toUInt16(initialData, 0);
        int[] valByteOrder = {0};
        // Always strict: a bad byte-order mark throws from checkByteOrder, and a version other
        // than 42 throws here.
        boolean result = checkByteOrder(byteOrder, true, valByteOrder);
        int byteOrderValue = valByteOrder[0];
        if (result) {
            short version = 0;
            if (byteOrderValue == 0x4d4d) {
                version = BigEndianBitConverter.toInt16(initialData, 2);
            } else {
                version = (short) BitConverter.toUInt16(initialData, 2);
            }
            if (version != 42) {
                throw new IllegalArgumentException("The exif header is unknown. " + "Probably it is not a exif data format.");
            }
            // Rewinds only the four header bytes, leaving the position at the start of the
            // embedded TIFF header rather than at the stream's start.
            stream.setPosition(stream.getPosition() - 4);
            dataStream = TiffStreamFactory.create(stream, byteOrderValue);
        }

        return dataStream;
    }

    /**
     * Reads the directories with no load options and then calls load on the same container; the
     * cast relies on readImage always building a TiffImage.
     */
    public static TiffImage readTiff(Stream stream) {
        StreamContainer wrapperStream = new StreamContainer(stream);
        TiffReader tiffReader = new TiffReader();
        Image image = tiffReader.readImage(wrapperStream, null);
        image.load(wrapperStream);
        return (TiffImage) image;
    }
}
