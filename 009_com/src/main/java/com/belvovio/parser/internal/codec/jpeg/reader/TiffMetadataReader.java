/*
 * Parses TIFF-structured streams into metadata tag sets and decodable frames. readTiff and
 * readExif check the 4-byte header (a byte-order marker accepted by checkByteOrder, then the value
 * 42) and wrap the stream in a TiffStream. extractMetadata and readPages then walk image file
 * directories, starting from the pointer stored at offset 4. readIfd parses each directory, and
 * readSubIfds resolves its Exif and GPS sub-directories through findTagEntries. readPages turns
 * each directory into a TiffFrame backed by an ImageDecoder, repairing strip offsets through
 * adjustStripOffsets and getScanLineSize. The TiffStream position is shared state, so most helpers
 * seek explicitly before reading, and findTagEntries restores the position it found.
 */
package com.belvovio.parser.internal.codec.jpeg.reader;

import com.belvovio.parser.internal.drawing2.BackgroundSettings;
import com.belvovio.parser.internal.drawing2.ByteOrderConverter;
import com.belvovio.parser.internal.drawing2.RasterBase;
import com.belvovio.parser.internal.drawing2.SliceStream;
import com.belvovio.parser.internal.converted.drawing.core.imaging.conversion.NumericConverter;
import com.belvovio.parser.internal.thirdparty.imaging.engine.formats.exceptions.IndexedParseException;
import com.belvovio.parser.internal.thirdparty.imaging.engine.formats.exceptions.StateParseException;
import com.belvovio.parser.internal.conversion.InternalStrings;
import com.belvovio.parser.internal.conversion.ObjectHelper;
import com.belvovio.parser.internal.thirdparty.imaging.engine.formats.errors.StreamWriteException;
import com.belvovio.parser.internal.gif.cache.MetadataWriter;
import com.belvovio.parser.internal.gif.cache.TagSetBase;
import com.belvovio.parser.internal.converted.drawing.core.imaging.tiff.CcittReader;
import com.belvovio.parser.internal.c.a.e.i.tiff.ImageDecoder;
import com.belvovio.parser.internal.c.a.e.i.tiff.TiffFrame;
import com.belvovio.parser.internal.c.a.e.i.tiff.TiffImage;
import com.belvovio.parser.internal.c.a.e.i.tiff.TiffTag;
import com.belvovio.parser.internal.tiff.codec.TiffJpegDecoder;
import com.belvovio.parser.internal.tiff.codec.TiffRawStripReader;
import com.belvovio.parser.internal.components.graphics.engine.imaging.options.ImageDirectory;
import com.belvovio.parser.internal.converted.drawing.core.imaging.tiffenums.CompressionType;
import com.belvovio.parser.internal.converted.drawing.core.imaging.tiffstreams.ExtendedTiffStream;
import com.belvovio.parser.internal.converted.drawing.core.imaging.tiffstreams.TiffStream;
import com.belvovio.parser.internal.converted.drawing.core.imaging.tiffstreams.TiffStreamFactory;
import com.belvovio.parser.internal.vendor.imaging.core.formats.tagtypes.UIntArrayValue;
import com.belvovio.parser.internal.vendor.imaging.core.formats.tagtypes.UnsignedShortArrayValue;
import com.belvovio.parser.internal.c.a.e.system.BytesConverter;
import com.belvovio.parser.internal.c.a.e.system.CloneableBase;
import com.belvovio.parser.internal.converted.drawing.core.system.EnumHelper;
import com.belvovio.parser.internal.c.a.e.system.SystemArray;
import com.belvovio.parser.internal.collections.generic.GenericList;
import com.belvovio.parser.internal.exceptions.NotSupportedException2;
import com.belvovio.parser.internal.imaging.stream.ByteStream;
import java.util.HashSet;
import java.util.Set;

/**
 * Extracts metadata from Tiff file.
 */
public class TiffMetadataReader {

    /**
     * Compression codes that readPages accepts when a directory carries tag 259. readPages looks
     * codes up with binarySearch, which only works on a sorted list.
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
        // Must stay after every addItem, because binarySearch in readPages gives wrong answers on
        // an unsorted list.
        supportedCompressions.sort();
    }

    /**
     * Reads EXIF information embedded into image data.
     */
    public static TiffStream readExif(ByteStream stream) {
        TiffStream ts = null;
        byte[] data = new byte[4];
        stream.read(data, 0, 4);
        // The cast keeps only the low 16 bits of the value read from the first four bytes, and
        // checkByteOrder compares that against its two accepted markers.
        short byteOrder = (short) BytesConverter.readInt32(data, 0);
        int[] refByteOrder = new int[]{0};
        // With throwError set to true, checkByteOrder either returns true or throws, so whenever
        // this method returns normally this branch has run.
        if (checkByteOrder(byteOrder, true, refByteOrder)) {
            byteOrder = (short) refByteOrder[0];
            short val;
            // The byte-order marker decides how the next two bytes are decoded. The 19789 marker
            // uses ByteOrderConverter.readShort, and the other marker takes the low 16 bits of an
            // Int32 read at offset 2.
            if (byteOrder == 19789) {
                val = ByteOrderConverter.readShort(data, 2);
            } else {
                val = (short) BytesConverter.readInt32(data, 2);
            }
            if (val != 42) {
                throw new StateParseException("The EXIF header is unknown. Probably it is not a EXIF data format.");
            }
            // Rewinds by the four header bytes relative to the current position instead of seeking
            // to 0, so the EXIF block may start anywhere in the stream. TiffStreamFactory receives
            // the stream positioned at the header.
            stream.setPosition(stream.getPosition() - data.length);
            ts = TiffStreamFactory.create(stream, byteOrder);
        }
        return ts;
    }

    /**
     * Reports the byte order through the one-element out array. The values 18761 and 19789 are
     * copied through and return true. Any other value stores 0, then throws when throwError is set
     * or returns false otherwise.
     */
    public static boolean checkByteOrder(short value, boolean throwError, int[] byteOrder) {
        boolean result = true;
        if (value == 18761) {
            byteOrder[0] = 18761;
        } else if (value == 19789) {
            byteOrder[0] = 19789;
        } else {
            byteOrder[0] = 0;
            if (throwError) {
                throw new StateParseException("The tiff header byte order is unknown. Probably it is not a tiff file format.");
            }
            result = false;
        }
        return result;
    }

    /**
     * Reads Tiff structured information.
     */
    public static TiffStream readTiff(ByteStream stream, boolean throwError) {
        TiffStream ts = null;
        byte[] data = new byte[4];
        stream.read(data, 0, 4);
        short byteOrder = (short) BytesConverter.readInt32(data, 0);
        int[] refByteOrder = new int[]{0};
        // With throwError false, an unknown marker or a magic value other than 42 makes the method
        // return null instead of throwing, so callers can probe data that may not be TIFF.
        if (checkByteOrder(byteOrder, throwError, refByteOrder)) {
            byteOrder = (short) refByteOrder[0];
            short val;
            if (byteOrder == 19789) {
                val = ByteOrderConverter.readShort(data, 2);
            } else {
                val = (short) BytesConverter.readInt32(data, 2);
            }
            boolean validFormat = true;
            if (val != 42) {
                validFormat = false;
                if (throwError) {
                    throw new StateParseException("The tiff header is unknown. Probably it is not a tiff file format.");
                }
            }
            if (validFormat) {
                // Unlike readExif, this seeks to absolute position 0, so the header is expected at
                // the very start of the stream.
                stream.seek(0L, 0);
                ts = TiffStreamFactory.create(stream, byteOrder);
            }
        }
        return ts;
    }

    /**
     * Passes throwError true, so a stream that is not TIFF fails inside readTiff instead of
     * handing readPages a null TiffStream. Each directory becomes one TiffFrame of the returned
     * TiffImage.
     */
    public RasterBase load(SliceStream stream, BackgroundSettings settings) {
        TiffFrame[] frames = readPages(readTiff(stream.getBaseStream(), true), settings);
        return new TiffImage(frames);
    }

    /**
     * Extracts IFD metadata.
     */
    static MetadataWriter extractMetadata(TiffStream stream) {
        // Offset 4 holds the pointer to the first directory. A pointer of 0 skips everything
        // below, and the method returns null.
        stream.seek(4L, 0);
        long offset = NumericConverter.toLong(stream.readUInt32(), 10);
        MetadataWriter metadataTagSet = null;
        if (offset > 0) {
            long currentOffset = stream.seek(offset, 0);
            TiffTag[] tags = readEntries(stream);
            // The directory start is taken from the value seek returns. The stream then moves past
            // the 2-byte count and the 12-byte entries to the 4-byte value stored after them: 3
            // entries at offset 8 give 8 + 2 + 36 = 46. readEntries never truncates, so
            // tags.length equals the stored count here.
            stream.seek(currentOffset + ((tags.length * 12) + 2), 0);
            // A nonzero value is followed to another directory, and that directory's tags 259, 513
            // and 514 are scanned.
            int exifOffset = NumericConverter.toInt(Long.valueOf(stream.readUInt32()), 10);
            if (exifOffset != 0) {
                stream.seek(exifOffset, 0);
                TiffTag[] exifTags = readEntries(stream);
                boolean isJpeg = false;
                long dotJpegInterChange = 0;
                long jpegLength = 0;
                for (int i = 0; i < exifTags.length; i++) {
                    //compression tag of the sub-IFD: 6 marks old-style JPEG
                    if (NumericConverter.toInt32(Integer.valueOf(exifTags[i].getTagId()), 8) == 259) {
                        if (NumericConverter.toInt32(Integer.valueOf(((UnsignedShortArrayValue) exifTags[i]).getUnsignedShorts()[0]), 8) == 6) {
                            isJpeg = true;
                        }
                    }

                    //extract .jpeg interchange form data
                    if (NumericConverter.toInt32(Integer.valueOf(exifTags[i].getTagId()), 8) == 513) {
                        dotJpegInterChange = ((UIntArrayValue) exifTags[i]).getUInts()[0];
                    }

                    if (NumericConverter.toInt32(Integer.valueOf(exifTags[i].getTagId()), 8) == 514) {
                        jpegLength = ((UIntArrayValue) exifTags[i]).getUInts()[0];
                    }
                }

                // The JPEG block is read only if all of these hold: both values are positive, the
                // start lies inside the stream, the length fits between the start and the stream
                // end, and the length fits an int so the array can be allocated. For example,
                // start 1000 with length 500 in a 1200-byte stream is rejected, because 500 > 200.
                if (isJpeg && (NumericConverter.toUnsignedLong(dotJpegInterChange, 10) > 0) && (NumericConverter.toUnsignedLong(jpegLength, 10) > 0)
                        && (NumericConverter.toUnsignedLong(dotJpegInterChange, 10) <= stream.getLength())
                        && (NumericConverter.toUnsignedLong(jpegLength, 10) <= stream.getLength() - NumericConverter.toUnsignedLong(dotJpegInterChange, 10))
                        && (NumericConverter.toUnsignedLong(jpegLength, 10) <= Integer.MAX_VALUE)) {
                    //seek to interchange form
                    stream.seek(NumericConverter.toLong(Long.valueOf(dotJpegInterChange), 10), 0);
                    byte[] jpegBytes = new byte[(int) NumericConverter.toUnsignedLong(Long.valueOf(jpegLength), 10)];
                    //read data
                    stream.readBuffer(jpegBytes, 0, NumericConverter.toInt(Long.valueOf(jpegLength), 10));
                }
            }

            //read all sub ifds
            IfdGroups tagGroups = readSubIfds(tags, stream, offset, null);
            // When any group was found, the main tags go into one list, together with the primary
            // entries if those are a different array. Exif and GPS arrays are stored separately.
            if (tagGroups.hasEntries()) {
                GenericList<TiffTag> list = new GenericList<TiffTag>();
                list.addRange(SystemArray.asList(tags));
                if ((tagGroups.getPrimaryEntries() != null) && (tagGroups.getPrimaryEntries() != tags)) {
                    list.addRange(SystemArray.asList(tagGroups.getPrimaryEntries()));
                }
                metadataTagSet = new MetadataWriter();
                metadataTagSet.setTags(list.toArray(new TiffTag[0]));
                metadataTagSet.setExifTags(tagGroups.getExifEntries());
                metadataTagSet.setGpsTags(tagGroups.getGpsEntries());
                metadataTagSet.setOutput(null);
            } else if (tags.length > 0) {
                metadataTagSet = new MetadataWriter();
                metadataTagSet.setTags(tags);
                metadataTagSet.setOutput(null);
            }
        }
        return metadataTagSet;
    }

    /**
     * Resolves the directory that a pointer tag refers to. Entries are scanned from last to first,
     * so when tagId repeats only its last occurrence is examined, and the loop stops there even if
     * that tag is unusable. The tag is followed only if its count is 1 or it is a UIntArrayValue,
     * and only if its first value is an offset no greater than the stream length. Returns entries
     * itself, a newly read directory, or null.
     */
    private static TiffTag[] findTagEntries(TiffTag[] entries, TiffStream stream, long baseOffset, int tagId, BackgroundSettings settings) {
        TiffTag[] result = null;
        for (int i = entries.length - 1; i >= 0; i--) {
            //if current tag match requested one
            if (NumericConverter.toInt32(Integer.valueOf(entries[i].getTagId()), 8) == NumericConverter.toInt32(Integer.valueOf(tagId), 8)) {
                TiffTag entry = entries[i];
                long recordSize = entry.getCount();
                if ((NumericConverter.toUnsignedLong(Long.valueOf(recordSize), 10) == 1) || (ObjectHelper.typeOf(entry) == NumericConverter.typeCodeOf(UIntArrayValue.class))) {
                    long offset = NumericConverter.toLong(NumericConverter.cast(entries[i].getValue(), long[].class)[0], 10);
                    //if offset is valid
                    if (offset <= stream.getLength()) {
                        // Returning the same array reference lets readSubIfds recognise, by
                        // identity, a tag that points back at the current directory.
                        if (offset == baseOffset) {
                            //sub ifd and current ifd are same
                            result = entries;
                        } else {
                            // The position is saved and restored so that the caller's later seeks
                            // are unaffected by the nested read. settings is passed through, so
                            // readIfd may truncate a damaged sub-directory.
                            long position = stream.getPosition();
                            stream.seek(offset, 0);
                            //read tiff directory structure from offset
                            result = readIfd(stream, settings).entries;
                            stream.seek(position, 0);
                        }
                    }
                }
                break;
            }
        }
        return result;
    }

    /**
     * Looks up tags 34665 and 34853, in that order. A result identical to entries is stored as the
     * primary entries, and any other result as the Exif or GPS entries. A tag that is absent or
     * unusable leaves its slot null. If both tags point at the current directory, primary is set
     * twice to the same array.
     */
    private static IfdGroups readSubIfds(TiffTag[] entries, TiffStream stream, long baseOffset, BackgroundSettings settings) {
        IfdGroups result = new IfdGroups();

        //read Exif IFD
        TiffTag[] subIfds = findTagEntries(entries, stream, baseOffset, 34665, settings);
        if (subIfds != null) {
            if (subIfds == entries) {
                result.setPrimaryEntries(subIfds);
            } else {
                result.setExifEntries(subIfds);
            }
        }

        //read GPS IFD
        subIfds = findTagEntries(entries, stream, baseOffset, 34853, settings);
        if (subIfds != null) {
            if (subIfds == entries) {
                result.setPrimaryEntries(subIfds);
            } else {
                result.setGpsEntries(subIfds);
            }
        }
        return result;
    }

    /**
     * Parses one directory at the current position with null settings, so any
     * IndexedParseException propagates to the caller. The copy shares the entries array, because
     * copyTo assigns the reference rather than duplicating it.
     */
    public static TiffTag[] readEntries(TiffStream stream) {
        IfdData ifd = readIfd(stream, null);
        IfdData copy = (IfdData) ifd.copy();
        return copy.entries;
    }

    /**
     * Reads the unsigned 16-bit entry count, then one TiffTag per 12-byte slot. It seeks to each
     * slot explicitly, so a TiffTag.read that leaves the position elsewhere cannot shift the next
     * entry. Afterwards the position is wherever the last read left it, so extractMetadata and
     * readPages seek past the entries themselves.
     */
    private static IfdData readIfd(TiffStream stream, BackgroundSettings settings) {
        long tagCount = NumericConverter.toUnsignedLong(stream.readUnsignedShort(), 8);
        long tagOffset = stream.getPosition();
        TiffTag[] entries = new TiffTag[(int) NumericConverter.toUnsignedLong(tagCount, 10)];
        for (int i = 0; i < NumericConverter.toUnsignedLong(tagCount, 10); tagOffset += 12, i++) {
            stream.seek(tagOffset, 0);
            try {
                entries[i] = TiffTag.read(stream);
            } catch (IndexedParseException ex) {
                // A parse failure is fatal when settings is null or its value is 0. Otherwise the
                // entries read so far are kept: a count of 5 that fails at i = 3 yields 3 entries.
                if ((settings == null) || (settings.getValue() == 0)) {
                    throw ex;
                }
                TiffTag[] temp = new TiffTag[i];
                System.arraycopy(entries, 0, temp, 0, i);
                entries = temp;
                break;
            }
        }
        IfdData ifd = new IfdData();
        // nextIfdOffset receives the entry count, not a pointer. readPages multiplies it by 12 and
        // adds 2 to step over the directory.
        ifd.nextIfdOffset = NumericConverter.toLong(tagCount, 10);
        ifd.entries = entries;
        return ifd;
    }

    /**
     * Stores the value of the first tag 0x015b into jpegTables[0]. When no such tag exists, the
     * slot keeps what the caller put there, which is how readPages carries tables forward from an
     * earlier page.
     */
    private static void findJpegTables(TiffTag[] entries, byte[][] jpegTables) {
        for (TiffTag entry : entries) {
            if (NumericConverter.toInt32(Integer.valueOf(entry.getTagId()), 8) == 0x015b) // JpegTables
            {
                jpegTables[0] = NumericConverter.cast(entry.getValue(), byte[].class);
                break;
            }
        }
    }

    /**
     * Rebuilds strip offsets only when strip byte counts exist with a nonzero first length and the
     * offsets are absent or start with 0. Otherwise the directory is left untouched. On entry the
     * stream must sit at the 4-byte next-directory pointer after the entries, which is read here.
     * On exit the stream is moved to nextOffset, where readPages expects to read that pointer
     * again.
     */
    private static void adjustStripOffsets(ImageDirectory directory, TiffStream stream, long currentOffset, long nextOffset) {
        TiffTag[] entries = directory.getEntries();
        long tagCount = NumericConverter.toUnsignedLong(entries.length, 9);
        long[] offsets = directory.getStripOffsets();
        long[] lengths = directory.getStripByteCounts();
        if ((lengths != null) && (lengths.length > 0)
                && (NumericConverter.toUnsignedLong(Long.valueOf(lengths[0]), 10) != 0)
                && ((offsets == null) || ((offsets.length > 0) && (NumericConverter.toUnsignedLong(Long.valueOf(offsets[0]), 10) == 0)))) {
            //if we have strip lengths and no offsets or invalid offsets

            if (offsets == null) {
                // Absent offsets get one slot per strip length, so both arrays have the same
                // length below.
                offsets = new long[lengths.length];
            }

            //read the next IFD offset, used as the end of image data
            long imageDataEnd = stream.readUInt32();
            //seek to next tag
            stream.seek(nextOffset, 0);
            //if data end equals zero or points to value beyond end of stream
            if ((NumericConverter.toUnsignedLong(Long.valueOf(imageDataEnd), 10) == 0) || (NumericConverter.toUnsignedLong(imageDataEnd, 10) > stream.getLength())) {
                imageDataEnd = NumericConverter.toUnsignedLong(stream.getLength(), 11);
            }

            // For any compression other than 1, the image data is estimated to start at: directory
            // start + 2 + 12 per entry + 4, plus the external data size of every entry.
            if (directory.getCompression() != 1) {
                long offset = NumericConverter.toUnsignedLong(NumericConverter.toUnsignedLong(NumericConverter.toUnsignedLong(NumericConverter.toUnsignedLong(NumericConverter.toUnsignedLong(currentOffset,
                        11), 10) + NumericConverter.toUnsignedLong(2L, 10), 10)
                        + NumericConverter.toUnsignedLong(NumericConverter.toUnsignedLong(tagCount, 10) * NumericConverter.toUnsignedLong(12, 9), 10), 10) + 4L, 10);

                for (TiffTag entry : entries) {
                    offset = NumericConverter.toUnsignedLong(NumericConverter.toUnsignedLong(offset, 10) + NumericConverter.toUnsignedLong(entry.getDataSize(), 10), 10);
                }

                //compute data size (from end to current)
                long dataSize = NumericConverter.toUnsignedLong(NumericConverter.toUnsignedLong(imageDataEnd, 10) - NumericConverter.toUnsignedLong(offset, 10), 10);
                if (directory.getPlanarConfiguration() == 2) {
                    //here data size is divided by samples per pixel
                    dataSize = NumericConverter.toUnsignedLong(NumericConverter.toUnsignedLong(dataSize, 10) / NumericConverter.toUnsignedLong(directory.getSamplesPerPixel(), 8), 10);
                }

                for (int i = 0; i < offsets.length; i++) {
                    offsets[i] = dataSize;
                }

                // If the last strip would end past imageDataEnd, its offset is pulled back so it
                // ends exactly there. For example, length 300 with offset 1000 and end 1174 gives
                // 1174 - 300 = 874.
                int lastIndex = offsets.length - 1;
                long end = NumericConverter.toUnsignedLong(NumericConverter.toUnsignedLong(lengths[lastIndex], 10) + NumericConverter.toUnsignedLong(offsets[lastIndex], 10), 10);
                if (end > NumericConverter.toUnsignedLong(imageDataEnd, 10)) {
                    offsets[lastIndex] = NumericConverter.toUnsignedLong(NumericConverter.toUnsignedLong(imageDataEnd, 10) - NumericConverter.toUnsignedLong(lengths[lastIndex], 10), 10);
                }
            } else {
                // Compression 1 instead uses the scan-line size times the row size reported by
                // CcittReader.
                long scanLineSize = getScanLineSize(directory);
                long rowSize = NumericConverter.toUnsignedLong(CcittReader.getRowSize(directory), 9);
                for (int i = 0; i < offsets.length; i++) {
                    offsets[i] = NumericConverter.toUnsignedLong(NumericConverter.toUnsignedLong(scanLineSize, 10) * NumericConverter.toUnsignedLong(rowSize, 10), 10);
                }
            }
            //update directory offsets
            directory.setStripOffsets(offsets);
        }
    }

    /**
     * Returns the byte size of one row of samples, rounded up to whole bytes using bits[0] only.
     * Missing bits per sample throws. Under planar configuration 1, non-YCbCr data counts width
     * times samples per pixel. Any other planar configuration counts width samples.
     */
    private static long getScanLineSize(ImageDirectory directory) {
        long scanLineSize;
        int[] bits = directory.getBitsPerSample();
        if ((bits == null) || (bits.length == 0)) {
            throw new StreamWriteException("Cannot estimate scan line size for YcBcR since bits per sample is not specified.");
        } else if (directory.getPlanarConfiguration() == 1) {
            if (directory.getPhotometric() == 6) {
                // For photometric 6, the horizontal subsampling factor comes from tag 530 and
                // defaults to 2 when the tag is absent. A non-short value, an empty array or a
                // zero factor throws.
                TiffTag tag = directory.getTag(530);
                if (tag == null) {
                    tag = new UnsignedShortArrayValue(530); //YCbCrSubsampling
                    tag.setValue(new int[]{2});
                }

                if (!NumericConverter.isInstance(tag.getValue(), int[].class)) {
                    throw new StreamWriteException("Cannot estimate scan line size for YcBcR since YcbcrSubSampling tag is not short type.");
                }
                int[] values = NumericConverter.cast(tag.getValue(), int[].class);
                if (values.length == 0) {
                    throw new StreamWriteException("Cannot estimate scan line size for YcBcR since YcbcrSubSampling tag contains empty array.");
                }
                int xAxis = values[0];
                if (NumericConverter.toInt32(Integer.valueOf(xAxis), 8) == 0) {
                    throw new StreamWriteException("Cannot estimate scan line size for YcBcR since YcbcrSubSampling tag contains invalid value.");
                }

                // blockCount is the width rounded up to whole subsampling blocks, and is reset to
                // 0 beyond the int range. Width 101 with factor 2 gives (101 + 1) / 2 = 51 blocks.
                long blockCount = (NumericConverter.toLong(directory.getWidth(), 10) + (NumericConverter.toLong(xAxis, 8) - 1L)) / NumericConverter.toLong(xAxis, 8);
                if (blockCount > 0x7fffffff) {
                    blockCount = 0;
                }

                // Luma bytes are rounded up from blockCount * factor * bits: 51 * 2 * 8 = 816 bits
                // gives (816 + 7) / 8 = 102. The chroma term adds 2 * (102 / 2) = 102, so the
                // method returns 204.
                long rowSize = NumericConverter.toUnsignedLong(NumericConverter.toUnsignedLong(NumericConverter.toUnsignedLong(NumericConverter.toUnsignedLong(NumericConverter.toUnsignedLong(NumericConverter.toUnsignedLong(NumericConverter.toUnsignedLong(blockCount,
                        11), 10) * NumericConverter.toUnsignedLong(xAxis, 8), 10), 10)
                        * NumericConverter.toUnsignedLong(bits[0], 8), 10) + 7L, 10) / 8L, 10);
                //adds the two chroma samples of each subsampling block
                return NumericConverter.toUnsignedLong(NumericConverter.toUnsignedLong(rowSize, 10)
                        + NumericConverter.toUnsignedLong(2L * NumericConverter.toUnsignedLong(NumericConverter.toUnsignedLong(rowSize, 10) / NumericConverter.toUnsignedLong(xAxis, 8), 10), 10), 10);
            } else {
                scanLineSize = NumericConverter.toUnsignedLong(NumericConverter.toUnsignedLong(directory.getWidth(), 10) * NumericConverter.toUnsignedLong(directory.getSamplesPerPixel(), 8), 10);
            }
        } else {
            scanLineSize = directory.getWidth();
        }
        // Rounds bits up to whole bytes. Width 10 at 1 bit gives (10 + 7) / 8 = 2, and width 100
        // with 3 samples at 8 bits gives 300.
        return NumericConverter.toUnsignedLong(NumericConverter.toUnsignedLong(NumericConverter.toUnsignedLong(NumericConverter.toUnsignedLong(scanLineSize,
                10) * NumericConverter.toUnsignedLong(bits[0], 8), 10) + 7L, 10) / 8L, 10);
    }

    /**
     * Follows the chain of directory pointers from offset 4, producing one TiffFrame per
     * directory. The chain stops when a pointer is 0 or negative, reaches the stream length,
     * repeats an already visited offset, or leads to a directory with no entries. JPEG tables
     * found in one directory stay in effect until a later directory supplies its own. Any
     * RuntimeException is rethrown as a StateParseException that keeps only its message.
     */
    private TiffFrame[] readPages(TiffStream stream, BackgroundSettings settings) {
        TiffFrame[] result;
        GenericList<TiffFrame> frames = new GenericList<TiffFrame>();
        byte[] jpegTables = null;
        try {
            long offset = 4;
            // Tracking visited offsets stops a pointer cycle from looping forever. HashSet.add
            // returns false for a repeated offset, which ends the loop.
            Set<Long> visitedOffsets = new HashSet<Long>();
            while (true) {
                stream.seek(offset, 0);
                offset = NumericConverter.toLong(stream.readUInt32(), 10);
                if (offset >= stream.getLength()) {
                    break;
                }

                if (offset <= 0 || !visitedOffsets.add(offset)) {
                    break;
                }

                stream.seek(offset, 0);

                // The stream is writable only while the directory is read. The finally block sets
                // it back to read-only even when readIfd throws.
                stream.setReadOnly(false);

                //read ifd
                IfdData data = new IfdData();
                try {
                    readIfd(stream, settings).copyTo(data);
                } finally {
                    stream.setReadOnly(true);
                }

                ImageDirectory directory = new ImageDirectory(data.entries);

                // Sub-directories are resolved before the position moves, using this directory's
                // offset as the base. findTagEntries restores the position it found.
                IfdGroups tagGroups = readSubIfds(data.entries, stream, offset, settings);
                long currentOffset = offset;
                // offset now points at the next-directory pointer after the entries, at start + 2
                // + 12 per entry, since nextIfdOffset holds the entry count. The next iteration
                // reads that pointer.
                offset += (12 * data.nextIfdOffset) + 2;
                stream.seek(offset, 0);

                adjustStripOffsets(directory, stream, currentOffset, offset);

                //if no entries break
                if (data.entries.length <= 0) {
                    // An empty directory ends the chain without adding a frame, although
                    // adjustStripOffsets has already run on it.
                    break;
                }

                int width = NumericConverter.toInt(Long.valueOf(directory.getWidth()), 10);
                int height = NumericConverter.toInt(Long.valueOf(directory.getHeight()), 10);

                byte[][] tempJpegTables = new byte[][]{jpegTables};
                findJpegTables(data.entries, tempJpegTables);
                jpegTables = tempJpegTables[0];

                // Compression is checked only when tag 259 is present. A code missing from the
                // sorted list gives a negative binarySearch result, and the error names that code.
                if (directory.hasTag(259) && (supportedCompressions.binarySearch(Integer.valueOf(directory.getCompression())) < 0)) {
                    throw new NotSupportedException2("Unsupported compression type " + EnumHelper.getName(CompressionType.class, directory.getCompression()));
                }
                // The decoder gets its own ImageDirectory copy, while the frame keeps the original
                // directory.
                ImageDirectory directoryCopy = new ImageDirectory(directory);

                ImageDecoder decoder = new ImageDecoder(directoryCopy, width, height, stream.getBaseStream(), settings);
                //pass JPEG tables to a codec that accepts them
                TiffRawStripReader rawReader = NumericConverter.tryCast(decoder.getCodec(), TiffRawStripReader.class);
                if (rawReader != null) {
                    rawReader.setRawData(jpegTables);
                }
                if (NumericConverter.isInstance(decoder.getCodec(), TiffJpegDecoder.class)) {
                    NumericConverter.tryCast(decoder.getCodec(), TiffJpegDecoder.class).setTagEntries(data.entries);
                }

                TiffFrame frame = new TiffFrame(directory, width, height, decoder);
                // A tag set is attached only if primary, Exif or GPS entries were found. It is
                // marked read-only when the stream is an ExtendedTiffStream.
                if (tagGroups.hasEntries()) {
                    TagSetBase tagSet = new TagSetBase();
                    tagSet.setPrimaryItems(tagGroups.getPrimaryEntries());
                    tagSet.setSecondaryItems(tagGroups.getExifEntries());
                    tagSet.setTertiaryItems(tagGroups.getGpsEntries());
                    tagSet.setReadOnly(NumericConverter.isInstance(stream, ExtendedTiffStream.class));
                    frame.setTagSet(tagSet);
                }

                frames.addItem(frame);
                if (offset <= 0) {
                    break;
                }
            }
            result = new TiffFrame[frames.size()];
            frames.copyToTArray(result, 0);
        } catch (RuntimeException ex) {
            throw new StateParseException(InternalStrings.concatAll(new String[]{"Unable to read file. Exception: ", ex.getMessage()}));
        }
        return result;
    }

    /**
     * Holds the three arrays that readSubIfds can fill. Any of them may be null, and hasEntries is
     * true once at least one is set.
     */
    private static class IfdGroups {

        private TiffTag[] primaryEntries;
        private TiffTag[] exifEntries;
        private TiffTag[] gpsEntries;

        public TiffTag[] getPrimaryEntries() {
            return primaryEntries;
        }

        public void setPrimaryEntries(TiffTag[] value) {
            primaryEntries = value;
        }

        public TiffTag[] getExifEntries() {
            return exifEntries;
        }

        public void setExifEntries(TiffTag[] value) {
            exifEntries = value;
        }

        public TiffTag[] getGpsEntries() {
            return gpsEntries;
        }

        public void setGpsEntries(TiffTag[] value) {
            gpsEntries = value;
        }

        public boolean hasEntries() {
            return (getPrimaryEntries() != null) || (getExifEntries() != null) || (getGpsEntries() != null);
        }
    }

    /**
     * Result of readIfd: the parsed entries and, in nextIfdOffset, the entry count read from the
     * directory header. copy, clone, Clone and CloneTo all go through copyTo, which shares the
     * entries array rather than duplicating it.
     */
    private static class IfdData extends CloneableBase {

        public TiffTag[] entries;
        public long nextIfdOffset;

        public void copyTo(IfdData ifd) {
            ifd.entries = entries;
            ifd.nextIfdOffset = nextIfdOffset;
        }

        public IfdData copy() {
            IfdData copy = new IfdData();
            copyTo(copy);

            return copy;
        }

        @Override
        public Object clone() {
            return this.copy();
        }

        /**
         * Two values match when ObjectHelper.areEqual accepts their entries and their stored
         * counts are equal.
         */
        private boolean equalsIfd(IfdData other) {
            return (ObjectHelper.areEqual(other.entries, entries)) && (other.nextIfdOffset == nextIfdOffset);
        }

        @Override
        public boolean equals(Object obj) {
            // Null and objects of other types are unequal, and the same reference is equal without
            // comparing fields.
            if (ObjectHelper.isSameReference(null, obj)) {
                return false;
            }
            if (ObjectHelper.isSameReference(this, obj)) {
                return true;
            }
            if (!(obj instanceof IfdData)) {
                return false;
            }
            return equalsIfd((IfdData) obj);
        }

        @Override
        public Object Clone() {
            return this.copy();
        }

        @Override
        public void CloneTo(Object ifd) {
            copyTo((IfdData) ifd);
        }
    }
}
