/*
 * Reads a TIFF stream into a TiffImage. openStream checks the header's byte-order marker and
 * version word, rewinds, and gets a TiffDataReader from TiffReaderFactory. readImages then follows
 * the chain of image directories that starts from the offset at byte 4, turning each directory
 * into a TiffWriter frame with its own ImageDataDecoder. readIfdEntries parses one directory's
 * entries, and readSubIfds gathers the entries of directories that certain tags point to, putting
 * the reader position back after each jump. load ties these steps together and then calls loadFrom
 * on the result with the same stream source.
 */
package com.aspose.email.internal.tiff;

import com.aspose.email.internal.raster.ColorSettings;
import com.aspose.email.internal.raster.LoadOptions;
import com.aspose.email.internal.raster.NumberBytes;
import com.aspose.email.internal.raster.RasterImage;
import com.aspose.email.internal.raster.StreamSource;
import com.aspose.email.internal.util.TypeUtils;
import com.aspose.email.internal.util.BitConverter;
import com.aspose.email.internal.util.ObjectHelper;
import com.aspose.email.internal.util.StringArrayUtil;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;

class TiffReader {
    /**
     * Compression values that readImages accepts; a file whose Compression tag holds any other
     * value is rejected with NotSupportedException.
     */
    private static final List<Integer> supportedCompressions = new List<Integer>();

    static {
        supportedCompressions.addItem(5);
        supportedCompressions.addItem(3);
        supportedCompressions.addItem(2);
        supportedCompressions.addItem(4);
        supportedCompressions.addItem(1);
        supportedCompressions.addItem(8);
        supportedCompressions.addItem(32946);

        // sorted so that binarySearch can be used
        supportedCompressions.sort();
    }

    /**
     * Returns the byte order code through byteOrder[0]: 0x4949 gives 18761 and 0x4d4d gives 19789,
     * the same numbers in decimal. Anything else stores 0 and returns false, or throws when
     * throwException is set.
     */
    public static boolean parseByteOrder(short marker, boolean throwException, int[] byteOrder) {
        boolean result = true;
        if (marker == 0x4949) {
            byteOrder[0] = 18761;
        }
        else if (marker == 0x4d4d) {
            byteOrder[0] = 19789;
        }
        else {
            byteOrder[0] = 0;
            result = false;
            if (throwException)
                throw new IllegalStateException("The tiff header byte order is unknown. Probably it is not a tiff file format.");
        }
        return result;
    }

    /**
     * Returns null instead of throwing when throwException is false and either header check fails.
     * Both accepted markers have equal high and low bytes, so reading the marker with BitConverter
     * finds them whatever the file's byte order.
     */
    public static TiffDataReader openStream(com.aspose.email.system.io.Stream stream, boolean throwException) {
        TiffDataReader reader = null;

        byte[] data = new byte[4];
        stream.read(data, 0, data.length);
        short marker = (short) BitConverter.toUInt16(data, 0);
        int byteOrder[] = {0};
        boolean exceptionThrowed = !parseByteOrder(marker, throwException, byteOrder);

        int byteOrderValue = byteOrder[0];

        if (!exceptionThrowed) {

            short word;
            // The version word at byte 2 is decoded in the file's own byte order, big-endian for
            // 19789, so that it can be compared with 0x2a (42).
            if (byteOrderValue == 19789) {
                word = NumberBytes.readBigEndianShort(data, 2);
            }
            else {
                word = (short) BitConverter.toUInt16(data, 2);
            }
            boolean result = true;
            if (word != 0x2a) {
                result = false;
                if (throwException)
                    throw new IllegalStateException("The tiff header is unknown. Probably it is not a tiff file format.");
            }

            if (result) {
                // Rewinds over the 4 header bytes just consumed, so the reader created next starts
                // at the beginning of the stream.
                stream.seek(0, 0);
                reader = TiffReaderFactory.create(stream, byteOrderValue);
            }
        }
        return reader;
    }

    /**
     * A bad header throws through openStream. A file with no directories still yields an empty
     * TiffImage; otherwise every frame is added and the first one becomes active.
     */
    public RasterImage createImage(StreamSource source, LoadOptions options) {
        TiffDataReader reader = openStream(source.getStream(), true);
        TiffWriter[] images = readImages(reader);

        TiffImage image = new TiffImage();
        if (images.length > 0) {
            image.addFrames(images);
            image.setActiveFrame(images[0]);
        }

        return image;
    }

    /**
     * Each pass reads the 32-bit offset stored at startReadPosition and stops when it is 0.
     * Otherwise it parses the directory at that offset and moves startReadPosition to the offset
     * field that follows the directory's entries.
     */
    private TiffWriter[] readImages(TiffDataReader reader) {
        com.aspose.email.system.collections.generic.List<TiffWriter> entries = new List<TiffWriter>();
        try {
            // Byte 4 holds the offset of the first directory, right after the byte-order and
            // version words.
            long startReadPosition = 4;
            long nextPagePosition = 0;
            do {
                reader.seek(startReadPosition, 0);

                // Masking keeps the offset unsigned 32-bit, so a value with the top bit set is not
                // read as negative.
                nextPagePosition = reader.readLong() & 0xFFFFFFFFl;
                if (nextPagePosition > 0) {

                    reader.seek(nextPagePosition, 0);
                    TiffTag[] ifdEntries = readIfdEntries(reader);
                    // readSubIfds puts the position back, but readIfdEntries leaves the reader
                    // wherever the last tag's read left it, hence the explicit seek below.
                    TiffTag[] subIfdEntries = readSubIfds(ifdEntries, reader);

                    // Each directory is a 2-byte count, then 12 bytes per entry, then the next
                    // directory's offset. A directory at 8 with 10 entries puts that offset at 8 +
                    // 2 + 120 = 130.
                    nextPagePosition += /*ifd count*/2 + ifdEntries.length * 12;
                    reader.seek(nextPagePosition, 0);

                    TiffTagCollection collection = new TiffTagCollection(ifdEntries);
                    // 259 is the Compression tag
                    if (collection.hasTag(259) &&
                            (supportedCompressions.binarySearch((int) (collection.getCompression())) < 0)
                            )
                        throw new NotSupportedException("Unsupported compression type " + com.aspose.email.system.Enum.getName(Compression.class, collection.getCompression()));
                    // An empty directory ends the walk, but only after the compression check;
                    // frames read before it are kept.
                    if (Array.boxing(ifdEntries).getLength() <= 0)
                        break;
                    // Height and width are masked to unsigned 32 bits, then narrowed to int.
                    int height = (int) (collection.getImageLength() & 0xFFFFFFFFl);
                    int width = (int) (collection.getImageWidth() & 0xFFFFFFFFl);
                    // The decoder gets its own TiffTagCollection built from collection, while the
                    // TiffWriter keeps collection itself.
                    TiffTagCollection tags = new TiffTagCollection(collection);
                    ImageDataDecoder provider = new ImageDataDecoder(tags, width, height, reader.getStream(), new ColorSettings());
                    TiffWriter tiffEntry = new TiffWriter(collection, width, height, provider);

                    // Tags from pointed-to directories are attached only when readSubIfds returned
                    // some; active records whether the reader is a StreamArrayReader.
                    if (subIfdEntries != null) {
                        tiffEntry.setExtraIfds(new ItemCollection());
                        tiffEntry.getExtraIfds().active = reader instanceof StreamArrayReader;
                        tiffEntry.getExtraIfds().setItems(subIfdEntries);
                    }

                    entries.addItem(tiffEntry);
                    startReadPosition = nextPagePosition;
                }

            } while (nextPagePosition > 0);
            TiffWriter[] result = new TiffWriter[entries.size()];
            entries.copyToTArray(result, 0);
            return result;
        }
        catch (com.aspose.email.system.exceptions.Exception exception) {
            // Exceptions of the library's own Exception type are rethrown as IllegalStateException
            // carrying the original message; other exceptions pass through as they are.
            throw new IllegalStateException(StringArrayUtil.concat(new String[]{"Unable to read file. Exception:", exception.getMessage()}));
        }
    }

    /**
     * Returns null rather than an empty array when neither pointer tag yields entries. Each scan
     * runs from the last tag backward and stops at the first match it meets, so among duplicate
     * ids the later tag wins.
     */
    static TiffTag[] readSubIfds(TiffTag[] tags, TiffDataReader reader) {
        com.aspose.email.system.collections.generic.List<TiffTag> entries = new List<TiffTag>();
        for (int i = Array.boxing(tags).getLength() - 1; i >= 0; --i)
            if ((tags[i].getId() & 0xffff) == 34665) {
                TiffTag tag = tags[i];
                // The first element of the tag's long[] value is taken as the directory offset. An
                // offset past the stream length is skipped without error, and after a successful
                // read the position is put back.
                if ((tag.getCount() & 0xFFFFFFFFl) == 1 || ObjectHelper.getValueType(tag) == TypeUtils.getTypeInfo(TiffLongArrayTag.class)) {
                    long currentPosition = reader.getPosition();
                    final long position = ((long[]) tags[i].getValue())[0];
                    if (position <= reader.getLength()) {
                        reader.seek(position, 0);
                        TiffTag[] result = readIfdEntries(reader);
                        for (TiffTag dirItem : result)
                            entries.addItem(dirItem);
                        reader.seek(currentPosition, 0);
                    }
                }
                break;
            }
        // The same scan for tag 34853; its entries are appended after those from tag 34665.
        for (int i = Array.boxing(tags).getLength() - 1; i >= 0; --i)
            if ((tags[i].getId() & 0xffff) == 34853)
            {
                TiffTag tag = tags[i];
                if ((tag.getCount() & 0xFFFFFFFFl) == 1 || ObjectHelper.getValueType(tag).isAssignableFrom(TypeUtils.getTypeInfo(TiffLongArrayTag.class))) {
                    long currentPosition = reader.getPosition();
                    final long exifPos = ((long[]) (tags[i].getValue()))[0];
                    if (exifPos <= reader.getLength()) {
                        reader.seek(exifPos, 0);
                        TiffTag[] result = readIfdEntries(reader);
                        for (TiffTag dirItem : result)
                            entries.addItem(dirItem);
                        reader.seek(currentPosition, 0);
                    }
                }
                break;
            }
        return entries.size() > 0 ? ((TiffTag[]) (entries.toArray(new TiffTag[0]))) : null;
    }

    /**
     * Reads the entry count, then each 12-byte entry. Seeking to each entry's start is needed
     * because readTag can jump to values stored elsewhere; ByteEntry.readFrom, for one, seeks to
     * an offset when there are more than 4 bytes. Afterwards the reader is wherever the last tag
     * left it.
     */
    public static TiffTag[] readIfdEntries(TiffDataReader reader) {
        // Only the low 16 bits of the int read are kept, so a directory holds at most 65535
        // entries.
        long count = (long) (reader.readInt() & 0xFFFF);
        long bytePosition = reader.getPosition();
        TiffTag[] entries = new TiffTag[(int) (count & 0xFFFFFFFFl)];
        for (int i = 0; i < (count & 0xFFFFFFFFl); i++) {
            reader.seek(bytePosition, 0);
            entries[i] = TiffTag.readTag(reader);
            bytePosition += /*tag size*/ 12;
        }
        return entries;
    }

    /**
     * Passes null load options. The cast holds because createImage returns a TiffImage whenever it
     * does not throw.
     */
    public static TiffImage load(Stream stream) {
        StreamSource streamSource = new StreamSource(stream);
        RasterImage image = new TiffReader().createImage(streamSource, null);
        image.loadFrom(streamSource);
        return (TiffImage) image;
    }

}
