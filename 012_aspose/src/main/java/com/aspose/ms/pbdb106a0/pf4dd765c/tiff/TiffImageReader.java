/*
 * Parses a TIFF byte stream into a TiffImage with one frame per image directory, and separately
 * gathers directory entries as ExifData. The header readers check the two byte-order bytes and the
 * value 42, then wrap the stream in a TiffStream for the detected byte order. load walks the chain
 * of directories from offset 4 and builds a FrameDecoder and TiffFrame for each one. JPEG tables
 * found in one directory are carried forward to the decoders of later directories. readEntries and
 * readSubIfds are shared by frame loading and metadata reading, and callers must reposition the
 * stream after them.
 */
package com.aspose.ms.pbdb106a0.pf4dd765c.tiff;

import com.aspose.ms.drawing.core.AudioData;
import com.aspose.ms.drawing.core.ByteUtil;
import com.aspose.ms.drawing.core.ImageBase;
import com.aspose.ms.drawing.core.ImageLoader;
import com.aspose.ms.drawing.core.LoadOptions;
import com.aspose.ms.drawing.core.OffsetStream;
import com.aspose.ms.drawing.core.exif.ExifData;
import com.aspose.ms.drawing.core.exif.ExifTagSet;
import com.aspose.ms.drawing.core.ifd.TagSet;
import com.aspose.ms.drawing.core.imaging.tiff.FrameDecoder;
import com.aspose.ms.tiff.ifd.TiffDataType2;
import com.aspose.ms.tiff.ifd.TiffFrame;
import com.aspose.ms.drawing.core.imaging.tiff.TiffImage;
import com.aspose.ms.drawing.core.imaging.tiff.codec.jpeg.JpegDecoder;
import com.aspose.ms.drawing.core.imaging.tiff.enums.CompressionType;
import com.aspose.ms.drawing.core.imaging.tiff.io.ScanDecoderBase;
import com.aspose.ms.drawing.core.imaging.tiff.io.TiffStream;
import com.aspose.ms.drawing.core.imaging.tiff.tags.HuffmanTable;
import com.aspose.ms.drawing.core.imaging.tiff.tags.ShortTag;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.common.ArrayUtil;
import com.aspose.slides.internal.common.BitConverter;
import com.aspose.slides.internal.common.EnumUtil;
import com.aspose.slides.runtime.convert.NotSupportedException;
import com.aspose.slides.internal.common.ObjectUtil;
import com.aspose.slides.internal.common.StringUtil;
import com.aspose.slides.internal.system.io.ByteStream;
import com.aspose.slides.internal.runtime.TypeUtil;
import java.util.HashSet;

public class TiffImageReader implements ImageLoader
{
    /**
     * Compression codes accepted by readAllDirectories; a directory that has tag 259 with any
     * other value is rejected before a decoder is built.
     */
    private static final List<Integer> supportedCompressions;
    static
    {
        supportedCompressions = new List < Integer >();
        supportedCompressions.addItem(5);
        supportedCompressions.addItem(3);
        supportedCompressions.addItem(2);
        supportedCompressions.addItem(4);
        supportedCompressions.addItem(7);
        supportedCompressions.addItem(1);
        supportedCompressions.addItem(32946);
        supportedCompressions.addItem(8);
        // Sorting is required because readAllDirectories looks codes up with binarySearch; after
        // sorting the list is 1, 2, 3, 4, 5, 7, 8, 32946.
        supportedCompressions.sort();
    }

    /**
     Reads a byte order.

     */
    public static boolean readByteOrder(short headerByteOrder, boolean throwIfUnknown, int[] byteOrder)
    {
        boolean byteOrderReaded = true;

        if (headerByteOrder == 0x4d4d)
        {
            byteOrder[0] = 0x4d4d;
        }
        else if (headerByteOrder == 0x4949)
        {
            byteOrder[0] = 0x4949;
        }
        else
        {
            byteOrder[0] = 0;
            byteOrderReaded = false;

            if (throwIfUnknown)
            {
                throw new IllegalStateException("ImageLoadException: The tiff header byte order is unknown. " +
                        "Probably it is not a tiff file format.");
            }
        }

        return byteOrderReaded;
    }

    /**
     Reads the tiff header.

     */
    public static TiffStream readTiffHeader(ByteStream stream, boolean throwIfUnknown)
    {
        TiffStream loader = null;

        byte[] bytes = new byte[4];
        stream.read(bytes, 0, 4);
        // Both accepted markers repeat the same byte twice (0x4d 0x4d or 0x49 0x49), so this value
        // matches regardless of which byte order is used to read it.
        short headerByteOrder = (short) BitConverter.readInt16(bytes, 0);

        int[] byteOrder = new int[1];
        boolean byteOrderIsReaded = readByteOrder(headerByteOrder, throwIfUnknown, byteOrder);
        int byteOrderEndian = byteOrder[0];

        if (byteOrderIsReaded)
        {
            boolean correctTiffFormat = true;

            // 0x4d4d ("MM") is the big-endian byte order
            short header;
            if (byteOrderEndian == 0x4d4d)
            {
                header = ByteUtil.readInt16BigEndian(bytes, 2);
            }
            else
            {
                header = (short) BitConverter.readInt16(bytes, 2);
            }

            // The second 16-bit field must equal 42 once read in the detected order; for example,
            // bytes 49 49 2A 00 give 42 in little-endian.
            if (header != 42)
            {
                correctTiffFormat = false;
                if (throwIfUnknown)
                {
                    throw new IllegalStateException("ImageLoadException: The tiff header is unknown. Probably it is not a tiff file format.");
                }
            }

            if (correctTiffFormat)
            {
                // Rewinds to the start so the TiffStream created here treats offset 0 as the
                // header, which the IFD offsets are relative to.
                stream.seek(0L, 0);
                loader = ScanDecoderBase.create(stream, byteOrderEndian);
            }
        }

        return loader;
    }

    /**
     Loads image data from stream.

     @param stream A stream that contains image data
     @return The loaded image
     */
    @Override
    public AudioData load(OffsetStream stream, LoadOptions options)
    {
        // throwIfUnknown is true, so a bad header throws here rather than returning a null stream.
        TiffStream tiffStream = readTiffHeader(stream.getBaseStream(), true);
        TiffFrame[] frames = readAllDirectories(tiffStream, options);
        TiffImage img = new TiffImage(frames);
        return img;
    }

    /**
     * Collects the entries of the first directory plus any directories it points to through tags
     * 0x8769 and 0x8825, and returns null when there are no entries or the first-directory offset
     * is 0.
     */
    static ExifData readMetadata(TiffStream stream)
    {
        stream.seek(4L, 0);

        ImageBase result = null;

        // Offset 4 holds the 32-bit offset of the first directory.
        long ifdOffset = TypeUtil.toLong(stream.readUInt32(), 10);
        if (ifdOffset > 0)
        {
            List collection = new List < TiffDataType2 >();

            long currentOffset = stream.seek(ifdOffset, 0);
            TiffDataType2[] entries = readEntries(stream);

            // Skips the 2-byte entry count and 12 bytes per entry from the start of the directory,
            // landing on the next-directory pointer.
            stream.seek(currentOffset + 12 * entries.length + 2, 0);
            int nextIfdOffset = TypeUtil.castToInt(stream.readUInt32(), 10);
            collection.addRange(ArrayUtil.asList(entries));
            if (nextIfdOffset != 0)
            {
                stream.seek(nextIfdOffset, 0);
                TiffDataType2[] nextEntries = readEntries(stream);

                // Skips the data referenced by tags 0x201/0x202 when the next directory uses compression 6
                boolean isJpegCompressed = false;
                long dataOffset = 0L;
                long dataLength = 0L;
                int i = 0;
                while (i < nextEntries.length)
                {
                    if (TypeUtil.toInt(nextEntries[i].getTag(), 8) == 0x103)
                    {
                        if (TypeUtil.toInt(((ShortTag)nextEntries[i]).getValues()[0], 8) == 0x6)
                        {
                            isJpegCompressed = true;
                        }
                    }
                    if (TypeUtil.toInt(nextEntries[i].getTag(), 8) == 0x201)
                    {
                        dataOffset = ((HuffmanTable)nextEntries[i]).getValues()[0];
                    }
                    if (TypeUtil.toInt(nextEntries[i].getTag(), 8) == 0x202)
                    {
                        dataLength = ((HuffmanTable)nextEntries[i]).getValues()[0];
                    }
                    i++;
                }
                if (isJpegCompressed && TypeUtil.castToLong(dataOffset, 10) > 0L && TypeUtil.castToLong(dataLength, 10) > 0L)
                {
                    stream.seek(TypeUtil.toLong(dataOffset, 10), 0);
                    long available = stream.getLength() - TypeUtil.toLong(dataOffset, 10);
                    // Clamps the read to the bytes left in the stream and to the int range; for
                    // example, offset 1000, length 5000 and stream length 3000 give 2000 bytes.
                    long readLength = Math.min(TypeUtil.castToLong(dataLength, 10), available);
                    if (readLength > 0L && readLength <= Integer.MAX_VALUE)
                    {
                        stream.read(new byte[(int) readLength], 0, (int) readLength);
                    }
                }
            }

            TiffDataType2[] subIfdEntries = readSubIfds(entries, stream);
            if (subIfdEntries != null)
            {
                collection.addRange(ArrayUtil.asList(subIfdEntries));
            }
            if (collection.size() > 0)
            {
                ExifData metaData = new ExifData();
                metaData.setEntries((TiffDataType2[]) collection.toArray(new TiffDataType2[] { }));
                metaData.setImage(result);
                return metaData;
            }
        }

        return null;
    }

    /**
     * Follows the next-directory pointers until a zero, out-of-range or repeated offset, or an
     * empty directory. Any RuntimeException raised inside is rethrown as an IllegalStateException
     * that keeps the cause.
     */
    private TiffFrame[] readAllDirectories(TiffStream stream, LoadOptions loadOptions)
    {
        List list = new List < TiffFrame >();

        byte[] jpegTables = null;

        try
        {
            // ifdOffset always holds the position of a 32-bit pointer: the header field at 4 on
            // the first pass, then the next-directory pointer of the directory just read.
            long ifdOffset = 4L;
            HashSet<Long> visitedOffsets = new HashSet<Long>();

            do
            {
                stream.seek(ifdOffset, 0);
                ifdOffset = TypeUtil.toLong(stream.readUInt32(), 10);
                // Ends the chain when the pointer lands at or past the end of the data.
                if (ifdOffset >= stream.getLength())
                {
                    break;
                }
                if (ifdOffset <= 0L)
                {
                    // continue jumps to the while test, and that test is false for a non-positive
                    // offset, so a zero pointer ends the loop as well.
                    continue;
                }
                // A directory offset seen before would make the chain loop forever, so reading
                // stops at the first repeat.
                if (!visitedOffsets.add(ifdOffset))
                {
                    break;
                }

                stream.seek(ifdOffset, 0);
                // Entries are read in non-strict mode, and the finally block restores strict mode
                // even if reading throws.
                stream.setStrict(false);
                TiffDataType2[] dataTypes;
                try
                {
                    dataTypes = readEntries(stream);
                }
                finally
                {
                    stream.setStrict(true);
                }

                TagSet tagSet = new TagSet(dataTypes);
                tagSet.build();

                TiffDataType2[] subIfdEntries = readSubIfds(dataTypes, stream);
                // Moves to the next-directory pointer; for example, a directory at 8 with 10
                // entries has its pointer at 8 + 2 + 120 = 130. The explicit seek is needed
                // because readEntries and readSubIfds leave the position elsewhere.
                ifdOffset += 12 * dataTypes.length + 2;
                stream.seek(ifdOffset, 0);

                if (dataTypes.length <= 0)
                {
                    break;
                }

                int height = TypeUtil.castToInt(tagSet.getHeight(), 10);
                int width = TypeUtil.castToInt(tagSet.getWidth(), 10);

                // findJpegTables changes the value only when tag 347 is present, so tables from an
                // earlier directory stay in use for later directories that lack them.
                byte[][] pJpegTables = new byte[][] { jpegTables };
                findJpegTables(dataTypes, pJpegTables);
                jpegTables = pJpegTables[0];

                if (tagSet.hasTag(259) &&
                        supportedCompressions.binarySearch(tagSet.getCompression())  < 0)
                {
                    throw new NotSupportedException("Unsupported compression type " + EnumUtil.getName(CompressionType.class, tagSet.getCompression()));
                }

                // The decoder receives its own copy of the tag set, while the frame keeps the
                // original.
                TagSet tagSet2 = new TagSet(tagSet);

                FrameDecoder scanDecoder = new FrameDecoder(tagSet2, width, height, stream.getSource(), loadOptions);

                JpegDecoder stripDecoder =
                        TypeUtil.asType(scanDecoder.getDecoder(), JpegDecoder.class);

                if (stripDecoder != null)
                {
                    stripDecoder.setJpegTables(jpegTables);
                }

                TiffFrame tiffFrame = new TiffFrame(tagSet, width, height, scanDecoder);
                if (subIfdEntries != null)
                {
                    // When pointed-to directories exist, their entries become the frame's tag set
                    // as an ExifTagSet.
                    tiffFrame.setTagSet(new ExifTagSet());
                    tiffFrame.getTagSet().setEntries(subIfdEntries);
                }
                list.addItem(tiffFrame);
            }
            while (ifdOffset > 0L);

            TiffFrame[] frames = new TiffFrame[list.size()];
            list.copyToTArray(frames, 0);
            return frames;
        }
        catch (RuntimeException exception)
        {
            throw new IllegalStateException(
                   StringUtil.concat("ImageLoadException: Unable to read file. Exception: ", exception.getMessage()), exception);
        }
    }

    /**
     * Stores the value of the first tag 347 entry into bytes[0] and leaves bytes[0] unchanged when
     * no such tag exists.
     */
    private static void findJpegTables(TiffDataType2[] entries, byte[][] bytes)
    {
        for (TiffDataType2 td : entries)
        {
            if (TypeUtil.toInt(td.getTag(), 8) == 347)
            {
                bytes[0] = TypeUtil.cast(td.getValue(), byte[].class);
                return;
            }
        }
    }

    /**
     * Each pointer tag is searched from the end of the array, so only the last matching entry is
     * used. It is followed only when its count is 1 or it is a HuffmanTable, and when its offset
     * is not past the stream length. The stream position is restored after each followed pointer,
     * and the method returns null when nothing was read.
     */
    static TiffDataType2[] readSubIfds(TiffDataType2[] entries, TiffStream stream)
    {

        List col = new List<TiffDataType2>();

        for (int i = entries.length - 1; i >= 0; i--)
        {
            if (TypeUtil.toInt(entries[i].getTag(), 8) == 0x8769)
            {
                TiffDataType2 entry = entries[i];
                if (TypeUtil.castToLong(entry.getCount(), 10) == 1L || ObjectUtil.getType(entry) == TypeUtil.typeOf(HuffmanTable.class))
                {
                    long current = stream.getPosition();

                    // The pointer value is taken as the first element of the entry's long[] value.
                    long exifOffset = TypeUtil.cast(entries[i].getValue(), long[].class)[0];
                    if (exifOffset <= stream.getLength())
                    {
                        stream.seek(exifOffset, 0);
                        col.addRange(ArrayUtil.asList(readEntries(stream)));
                        stream.seek(current, 0);
                    }
                }
                break;
            }
        }

        for (int j = entries.length - 1; j >= 0; j--)
        {
            if (TypeUtil.toInt(entries[j].getTag(), 8) == 0x8825)
            {
                TiffDataType2 entry = entries[j];
                if (TypeUtil.castToLong(entry.getCount(), 10) == 1L || ObjectUtil.getType(entry) == TypeUtil.typeOf(HuffmanTable.class))
                {
                    long current = stream.getPosition();
                    long gpsOffset = TypeUtil.cast(entries[j].getValue(), long[].class)[0];
                    if (gpsOffset <= stream.getLength())
                    {
                        stream.seek(gpsOffset, 0);
                        col.addRange(ArrayUtil.asList(readEntries(stream)));
                        stream.seek(current, 0);
                    }
                }
                break;
            }
        }

        if (col.size() > 0)
        {
            return (TiffDataType2[]) col.toArray(new TiffDataType2[] { });
        }

        return null;
    }

    public static TiffDataType2[] readEntries(TiffStream stream)
    {
        // The count is an unsigned 16-bit field, so a directory holds at most 65535 entries; a
        // count of 0 yields an empty array.
        long count = TypeUtil.castToLong(stream.readUInt16(), 8);
        long position = stream.getPosition();

        TiffDataType2[] array = new TiffDataType2[(int) TypeUtil.castToLong(count, 10)];

        // Each directory entry takes 12 bytes
        for (int i = 0; i < TypeUtil.castToLong(count, 10); i++)
        {
            // Seeking before each entry keeps entries 12 bytes apart even when TiffDataType2.read
            // moves the stream to fetch values stored elsewhere. The same movement means the final
            // position is not defined, so callers seek afterwards.
            stream.seek(position, 0);
            array[i] = TiffDataType2.read(stream);
            position += 12;
        }
        return array;
    }

    /**
     Reads the exif header.

     */
    public static TiffStream readExifHeader(ByteStream stream)
    {
        TiffStream loader = null;

        byte[] bytes = new byte[4];
        stream.read(bytes, 0, 4);
        short headerByteOrder = (short) BitConverter.readInt16(bytes, 0);

        int[] byteOrder = new int[1];
        boolean byteOrderIsReaded = readByteOrder(headerByteOrder, true, byteOrder);
        int byteOrderEndian = byteOrder[0];

        if (byteOrderIsReaded)
        {
            // 0x4d4d ("MM") is the big-endian byte order
            short header;
            if (byteOrderEndian == 0x4d4d)
            {
                header = ByteUtil.readInt16BigEndian(bytes, 2);
            }
            else
            {
                header = (short) BitConverter.readInt16(bytes, 2);
            }

            if (header != 42)
            {
                throw new IllegalStateException("ImageLoadException: The exif header is unknown. Probably it is not a exif data format.");
            }

            // Steps back over the 4 header bytes instead of seeking to 0, so the header can begin
            // at any position in the stream, and offsets are then counted from there.
            stream.setPosition(stream.getPosition() - 4L);
            loader = ScanDecoderBase.create(stream, byteOrderEndian);
        }

        return loader;
    }

    /**
     * Loads with null options and records the wrapping OffsetStream as the image's source stream.
     * The cast relies on load returning a TiffImage.
     */
    public static TiffImage parseStream(ByteStream stream)
    {
        OffsetStream ofStream = new OffsetStream(stream);
        TiffImageReader tiffImageReader = new TiffImageReader();
        AudioData audioData = tiffImageReader.load(ofStream, null);
        audioData.setSourceStream(ofStream);

        return (TiffImage) audioData;
    }
}
