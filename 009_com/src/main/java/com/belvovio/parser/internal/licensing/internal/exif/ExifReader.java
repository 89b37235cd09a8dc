/*
 * Reads TIFF-structured EXIF data, from a byte array or from a seekable view, into a TIFF stream,
 * then walks its image file directories (IFDs) into an ExifMetadata container. The byte-order mark
 * and the magic number 42 are checked first. The byte order then fixes how CcittReader decodes the
 * rest. readExifData reads the first IFD, looks in the next IFD for a JPEG thumbnail, and follows
 * sub-IFD pointers through findSubIfd and readIfd. readIfd reads each directory: a 16-bit entry
 * count followed by 12-byte entries, with optional recovery that truncates at the first unreadable
 * entry.
 */
package com.belvovio.parser.internal.licensing.internal.exif;

import com.belvovio.parser.internal.licensing.internal.exceptions.FormatException;
import com.belvovio.parser.internal.licensing.internal.exceptions.ReadException;
import com.belvovio.parser.internal.licensing.internal.io.ByteArrayStream;
import com.belvovio.parser.internal.licensing.internal.imaging.JpegImage;
import com.belvovio.parser.internal.licensing.internal.imaging.ParseOptions;
import com.belvovio.parser.internal.licensing.internal.imaging.ViewBase;
import com.belvovio.parser.internal.licensing.internal.imaging.ImageLoader;
import com.belvovio.parser.internal.licensing.internal.ms.System.Text.TextEncoding;
import com.belvovio.parser.internal.licensing.internal.readers.StringDecoder;
import com.belvovio.parser.internal.licensing.internal.runtime.PathToElement;
import com.belvovio.parser.internal.licensing.internal.runtime.ArrayUtil;
import com.belvovio.parser.internal.licensing.internal.tiff.EmailsProduct;
import com.belvovio.parser.internal.licensing.internal.tifftypes.BaseProduct;
import com.belvovio.parser.internal.licensing.internal.collections.PointList;
import com.belvovio.parser.internal.licensing.internal.xmp.UserComment;
import com.belvovio.parser.internal.licensing.internal.xmpreader.StringParser;

/**
 * Reads exif metadata from tiff file data.
 */
public class ExifReader {
    /**
     * Shared, static list of ten tag ids, filled once when the class loads and kept in the order
     * added.
     */
    protected static final PointList<Integer> knownTagIds = new PointList<Integer>();

    static {
        knownTagIds.add(Integer.valueOf(5));
        knownTagIds.add(Integer.valueOf(3));
        knownTagIds.add(Integer.valueOf(2));
        knownTagIds.add(Integer.valueOf(4));
        knownTagIds.add(Integer.valueOf(7));
        knownTagIds.add(Integer.valueOf(1));
        knownTagIds.add(Integer.valueOf(32946));
        knownTagIds.add(Integer.valueOf(8));
        knownTagIds.add(Integer.valueOf(6));
        knownTagIds.add(Integer.valueOf(32773));
        // Shrinks the list's backing storage to exactly the ten ids added above.
        knownTagIds.trimToSize();
    }

    /// <summary>
    /// Creates the tiff stream of the exif data.
    /// </summary>
    /// <param name="data">The tiff file data.</param>
    /// <param name="offset">The tiff file data offset.</param>
    /// <returns>The tiff stream, or null if the data is too short.</returns>
    public static com.belvovio.parser.internal.licensing.internal.tiffstream.TiffStream readExifFromBytes(byte[] data, int offset) {
        com.belvovio.parser.internal.licensing.internal.tiffstream.TiffStream result = null;

        // At least four bytes are needed from offset for the two-byte order mark plus the two-byte
        // magic number; for example, length 5 with offset 2 leaves 3 bytes, so null is returned
        // without reading anything.
        if (data.length - offset >= 4)
        {
            // 1. Read tiff header
            // 1.1. Read tiff byte order
            short byteOrder = (short) com.belvovio.parser.internal.licensing.internal.runtime.LittleEndianBitConverter.toUInt16(data, offset);
            // The order mark is a repeated byte pair, so reading it little-endian gives the same
            // value either way; offset now points at the magic number.
            offset += 2;

            int[] _endianType = new int[]{0};
            // Passing true means an unknown byte order throws FormatException, so inside this
            // method null is only returned for input that is too short.
            if (parseByteOrder(byteOrder, true, _endianType)) {
                int endianType = _endianType[0];
                // 1.2.Read FooBa
                short fooBa;
                // 19789 equals 0x4D4D, the big-endian mark, so the magic number is read
                // big-endian; any other accepted mark reads it little-endian.
                if (endianType == 19789) {
                    fooBa = com.belvovio.parser.internal.licensing.internal.imaging.BigEndianBitConverter.toInt16(data, offset);
                } else {
                    fooBa = (short) com.belvovio.parser.internal.licensing.internal.runtime.LittleEndianBitConverter.toUInt16(data, offset);
                }
                // 1.3.Tiff format magic number
                if (fooBa != 42) {
                    throw new FormatException("The EXIF header is unknown. Probably it is not a EXIF data format.");
                }

                // 2. Read the exif data
                offset -= 2;
                // Offset is moved back to the header start, so the stream covers the whole TIFF
                // block; with data length 100 and original offset 6 it spans bytes 6..99, a length
                // of 94.
                result = com.belvovio.parser.internal.licensing.internal.tiffstream.CcittReader.createFromBytes(data, offset, data.length - offset, endianType);
            }
        }

        return result;
    }

    /**
     * Recognises the two TIFF byte-order marks and returns the matching one through the
     * single-element endianType array, because Java has no out parameters; the caller must pass an
     * array of length at least one.
     */
    public static boolean parseByteOrder(short byteOrder, boolean throwException, int[] endianType) {
        boolean result = true;

        if (byteOrder == 0x4949) {
            endianType[0] = 0x4949;
        } else if (byteOrder == 0x4D4D) {
            endianType[0] = 0x4D4D;
        } else {
            // endianType is cleared to 0 before any exception, so a caller holding the array sees
            // 0 for an unknown mark in both modes.
            endianType[0] = 0;
            result = false;

            if (throwException) {
                throw new FormatException("The tiff header byte order is unknown. Probably it is not a tiff file format.");
            }
        }

        return result;
    }

    /// <summary>
    /// Creates the tiff stream of the tiff file.
    /// </summary>
    /// <param name="file">The tiff file.</param>
    /// <returns>The tiff stream, or null if the header is not valid.</returns>
    public static com.belvovio.parser.internal.licensing.internal.tiffstream.TiffStream readExifFromStream(final ViewBase file, boolean throwException) {
        com.belvovio.parser.internal.licensing.internal.tiffstream.TiffStream result = null;

        byte[] data = new byte[4];
        synchronized (file.getSyncRoot()) {
            file.seek(0, 0);
            // Only the four header bytes are read here; the lock on the view's sync root keeps the
            // seek and the read together against other users of the same view.
            file.read(data, 0, data.length);
        }

        // 1. Read tiff header
        // 1.1. Read tiff byte order
        short byteOrder = (short)com.belvovio.parser.internal.licensing.internal.runtime.LittleEndianBitConverter.toUInt16(data, 0);

        // Unlike readExifFromBytes, the caller's throwException decides whether a bad byte order
        // throws or just yields a null result.
        int[] _endianType = new int[]{0};
        boolean isValid = parseByteOrder(byteOrder, throwException, _endianType);
        int endianType = _endianType[0];
        if (isValid) {
            // 1.2.Read FooBa
            short fooBa;
            // 19789 is 0x4D4D, so big-endian files read the magic number big-endian.
            if (endianType == 19789) {
                fooBa = com.belvovio.parser.internal.licensing.internal.imaging.BigEndianBitConverter.toInt16(data, 2);
            } else {
                fooBa = (short) com.belvovio.parser.internal.licensing.internal.runtime.LittleEndianBitConverter.toUInt16(data, 2);
            }

            // 1.3.Tiff format magic number
            boolean isTiffFormat = true;
            // With throwException false, a wrong magic number leaves isTiffFormat false and the
            // method returns null.
            if (fooBa != 42) {
                isTiffFormat = false;

                if (throwException) {
                    throw new FormatException("The tiff header is unknown. Probably it is not a tiff file format.");
                }
            }

            if (isTiffFormat) {
                // 2. Read the exif data
                synchronized (file.getSyncRoot()) {
                    // The header read moved the view's position, so the same seek(0, 0) is
                    // repeated under the lock before the stream reader takes over.
                    file.seek(0, 0);
                    result = com.belvovio.parser.internal.licensing.internal.tiffstream.CcittReader.createFromStream(file, endianType);
                }
            }
        }

        return result;
    }

    /// <summary>
    /// Reads the entries of a tiff IFD.
    /// </summary>
    /// <param name="tiff">The tiff data package.</param>
    /// <param name="offset">The IFD start offset.</param>
    /// <returns>Parsed tiff entries.</returns>
    public static EmailsProduct[] readIfdEntries(com.belvovio.parser.internal.licensing.internal.tiffstream.TiffStream tiff, long offset) {
        // copy duplicates the IfdData object but assigns the same entries array reference, so the
        // returned array is the one readIfd built; options are null, so a ReadException always
        // propagates.
        return readIfd(tiff, null, offset).copy().entries;
    }

    /// <summary>
    /// Reads tiff exif data container from tiff file.
    /// </summary>
    /// <param name="tiff">The tiff data package.</param>
    /// <returns>Exif object container or null.</returns>
    public static com.belvovio.parser.internal.licensing.internal.exifdata.ExifMetadata readExifData(com.belvovio.parser.internal.licensing.internal.tiffstream.TiffStream tiff) {
        // Read the first IFD offset
        long ifdOffset = tiff.readUInt32(4L) & 0xFFFFFFFFL;
        // The first IFD offset sits at byte 4 of the header, right after the order mark and magic
        // number; an offset of 0 means no IFD and the method returns null.
        if (ifdOffset > 0) {
            EmailsProduct[] firstIfdEntries = readIfdEntries(tiff, ifdOffset);
            EmailsProduct[] rootIfdEntries = firstIfdEntries;

            JpegImage thumbnailImage = null;
            {
                {
                    // The next-IFD offset follows the 2-byte count and the 12-byte entries; for an
                    // IFD at offset 8 with 3 entries it is read at 8 + 36 + 2 = 46.
                    int nextIfdOffset = (int) tiff.readUInt32(ifdOffset + ((firstIfdEntries.length * 12) + 2));
                    if (nextIfdOffset != 0) {
                        EmailsProduct[] ifdEntries = readIfdEntries(tiff, nextIfdOffset);

                        // Detect if there is a thumbnail image.
                        boolean isJpeg = false;
                        long jpegStartOffset = 0;
                        long jpegLength = 0;
                        // All entries are scanned without breaking, so for a repeated tag the last
                        // occurrence's value wins.
                        for (int i = 0; i < ifdEntries.length; i++) {
                            if ((ifdEntries[i].getTagId() & 0xFFFF) == 259) {
                                // Tag 259 is cast to ShortEntry and only its first value is
                                // checked; value 6 marks the thumbnail as JPEG data.
                                if ((((com.belvovio.parser.internal.licensing.internal.tifftypes.ShortEntry) ifdEntries[i]).getValues()[0] & 0xFFFF) == 6) {
                                    isJpeg = true;
                                }
                            }

                            if ((ifdEntries[i].getTagId() & 0xFFFF) == 513) {
                                jpegStartOffset = ((BaseProduct) ifdEntries[i]).getValues()[0] & 0xFFFFFFFFL;
                            }

                            if ((ifdEntries[i].getTagId() & 0xFFFF) == 514) {
                                jpegLength = ((BaseProduct) ifdEntries[i]).getValues()[0] & 0xFFFFFFFFL;
                            }
                        }

                        // Read the thumbnail image and parse it.
                        long tiffLength = tiff.getLength();
                        // The thumbnail is only read when it lies wholly inside the stream; with
                        // stream length 1000 and start 900, a length of 100 is accepted but 101 is
                        // rejected.
                        if (isJpeg && jpegStartOffset > 0 && jpegLength > 0
                                && jpegStartOffset < tiffLength && jpegLength <= tiffLength - jpegStartOffset) {
                            long dataStart = jpegStartOffset;
                            byte[] thumbnailImageData = tiff.readBytes(dataStart, jpegLength);

                            ByteArrayStream stream = new ByteArrayStream(thumbnailImageData);
                            // The thumbnail bytes are copied out of the stream and decoded as a
                            // standalone image through ImageLoader.
                            thumbnailImage = (JpegImage) ImageLoader.load(stream);
                        }
                    }
                }

                // Read sub IFDs
                ExifIfdGroups exifGroup = readSubIfds(firstIfdEntries, tiff, ifdOffset, null);
                // Any non-null sub-IFD group means the merged container is built; root entries
                // always come first in the merged list.
                if (exifGroup.hasEntries()) {
                    PointList<EmailsProduct> exifIfds = new PointList<EmailsProduct>();
                    exifIfds.addRange(ArrayUtil.asEnumerable(rootIfdEntries));
                    // The identity check stops the root entries from being added twice when the
                    // exif sub-IFD pointer resolves back to the first IFD itself.
                    if (exifGroup.getExifEntries() != null && exifGroup.getExifEntries() != firstIfdEntries) {
                        exifIfds.addRange(ArrayUtil.asEnumerable(exifGroup.getExifEntries()));
                    }

                    com.belvovio.parser.internal.licensing.internal.exifdata.ExifMetadata exifContainer = new com.belvovio.parser.internal.licensing.internal.exifdata.ExifMetadata();
                    exifContainer.setEntries( exifIfds.toArray(new EmailsProduct[0]) );
                    exifContainer.setGpsEntries(exifGroup.getGpsEntries());
                    exifContainer.setInteropEntries(exifGroup.getInteropEntries());
                    exifContainer.setThumbnail(thumbnailImage);

                    return exifContainer;
                } else if (rootIfdEntries.length > 0) {
                    // Without sub-IFDs, a non-empty first IFD still yields a container holding
                    // only its entries and the thumbnail.
                    com.belvovio.parser.internal.licensing.internal.exifdata.ExifMetadata exifContainer = new com.belvovio.parser.internal.licensing.internal.exifdata.ExifMetadata();
                    exifContainer.setEntries( rootIfdEntries );
                    exifContainer.setThumbnail( thumbnailImage);

                    return exifContainer;
                }
            }
        }

        // Reached when the first IFD offset is 0, or when the first IFD has no entries and no
        // sub-IFD group was found.
        return null;
    }

    /**
     * Resolves one pointer tag in ifd0 to the entries of the IFD it points at; it returns ifd0
     * itself when the pointer equals ifdOffset, and null when the tag is absent, unusable or
     * points past the stream.
     */
    private static EmailsProduct[] findSubIfd(EmailsProduct[] ifd0, com.belvovio.parser.internal.licensing.internal.tiffstream.TiffStream tiff, long ifdOffset, int tag, ParseOptions options) {
        EmailsProduct[] result = null;

        // Scanning from the end means the last entry carrying the tag is the one used.
        for (int i = ifd0.length - 1; i >= 0; i--) {
            if ((ifd0[i].getTagId() & 0xFFFF) == (tag & 0xFFFF)) {
                // The pointer is taken only from a single-count entry or from an entry whose type
                // is BaseProduct; its first value is masked to an unsigned 32-bit offset.
                if ((ifd0[i].getCount() & 0xFFFFFFFFL) == 1 || PathToElement.getType(ifd0[i]) == (com.belvovio.parser.internal.licensing.internal.lang.ArrayTypes.typeOf(com.belvovio.parser.internal.licensing.internal.tifftypes.BaseProduct.class))) {
                    long offset = com.belvovio.parser.internal.licensing.internal.lang.ArrayTypes.cast(ifd0[i].getValue(), long[].class)[0] & 0xFFFFFFFFL;
                    if (offset <= tiff.getLength()) {
                        // Returning the same array reference, rather than reparsing, lets
                        // readSubIfds tell a self-pointing IFD apart from a separate one.
                        if (offset == ifdOffset) {
                            result = ifd0;
                        } else {
                            result = readIfd(tiff, options, offset).entries;
                        }
                    }
                }
                // The search ends at the first match from the end, even when that entry gave no
                // result.
                break;
            }
        }

        return result;
    }

    /**
     * Finds the tag 700 entry and parses its bytes as a string packet into a UserComment; returns
     * null when there is no such entry, its value is null or the type check fails.
     */
    protected static UserComment readXmpPacket(EmailsProduct[] entries) {
        // Extract the XMP packet which can be used to parse the comment.
        EmailsProduct xmpEntry = null;
        // There is no break, so when tag 700 appears more than once the last entry wins.
        for (EmailsProduct entry : entries) {
            if (entry.getTagId() == 700) {
                xmpEntry = entry;
            }
        }

        UserComment result = null;
        if (xmpEntry != null && xmpEntry.getValue() != null && com.belvovio.parser.internal.licensing.internal.lang.ArrayTypes.isInstance(xmpEntry.getValue(), ArrayUtil.class)) {
            ByteArrayStream stream = new ByteArrayStream(com.belvovio.parser.internal.licensing.internal.lang.ArrayTypes.cast(xmpEntry.getValue(), byte[].class));
            try {
                StringDecoder decoder = new StringDecoder(TextEncoding.getEncoding());
                // The string length comes from the entry's declared size, decoded with the
                // encoding TextEncoding.getEncoding returns.
                String packet = decoder.readString(stream, (int) xmpEntry.getSize());

                StringParser parser = new StringParser(packet);
                return parser.parse();
            }
            finally {
                // The finally block disposes the stream whether parsing returns or throws.
                if (stream != null) {
                    stream.dispose();
                }
            }
        }

        return result;
    }

    /// <summary>
    /// Extracts sub IFDs from IFD0 and parses SubIFD entries.
    /// </summary>
    /// <param name="entries">The current IFD entry list.</param>
    /// <param name="tiff">The tiff data package.</param>
    /// <param name="ifdOffset">The current IFD start offset.</param>
    /// <returns>Exif sub IFD entries.</returns>
    protected static ExifIfdGroups readSubIfds(EmailsProduct[] entries, com.belvovio.parser.internal.licensing.internal.tiffstream.TiffStream tiff, long ifdOffset, ParseOptions options) {
        // Looks up two pointer tags in turn through findSubIfd; whether each non-null result is
        // stored as the exif entries or in another slot depends on whether findSubIfd returned the
        // current entries array itself.
        ExifIfdGroups result = new ExifIfdGroups();

        // Find exif
        EmailsProduct[] exifIfd = findSubIfd(entries, tiff, ifdOffset, 34665, options);
        if (exifIfd != null) {
            if (exifIfd == entries) {
                result.setExifEntries(exifIfd);
            } else {
                result.setGpsEntries(exifIfd);
            }
        }

        // Find GPS
        EmailsProduct[] gpsIfd = findSubIfd(entries, tiff, ifdOffset, 34853, options);
        if (gpsIfd != null) {
            if (gpsIfd == entries) {
                result.setExifEntries(gpsIfd);
            } else {
                result.setInteropEntries(gpsIfd);
            }
        }

        return result;
    }

    /// <summary>
    /// Reads tiff IFD.
    /// </summary>
    /// <param name="tiff">The tiff data package.</param>
    /// <param name="options">The parsing options.</param>
    /// <param name="offset">The IFD start offset.</param>
    /// <returns>Read IFD data.</returns>
    protected static IfdData readIfd(com.belvovio.parser.internal.licensing.internal.tiffstream.TiffStream tiff, ParseOptions options, long offset) {
        // The entry count is an unsigned 16-bit value, so an IFD holds at most 65535 entries; the
        // mask keeps a high count from turning negative.
        long entryCount = tiff.readUInt16(offset) & 0x0000FFFF;
        offset += 2;

        // The array is sized from the header count before any entry is read.
        EmailsProduct[] entries = new EmailsProduct[(int) (entryCount & 0xFFFFFFFFL)];

        int i = 0;
        try {
            for (; i < (entryCount & 0xFFFFFFFFL); i++) {
                entries[i] = EmailsProduct.read(tiff, offset);
                // Each entry takes 12 bytes, so entry n starts at the IFD offset + 2 + 12n.
                offset += 12;
            }
        }
        catch (ReadException rex) {
            // Recovery is only used when options are given and the data recovery mode is non-zero;
            // otherwise the first ReadException goes to the caller.
            if (options == null || options.getDataRecoveryMode() == 0) {
                // The measures to ignore the exception are not set or are not set properly.
                throw rex;
            }

            // Return only available entries.
            EmailsProduct[] buffer = new EmailsProduct[i];
            // Keeps only the entries read before the failure; with a count of 10 and a failure at
            // the fourth entry, i is 3 and three entries are returned.
            System.arraycopy(entries, 0, buffer, 0, i);

            entries = buffer;
        }

        IfdData result = new IfdData();
        // entryCount keeps the header's count even when entries were truncated, so it can be
        // larger than entries.length.
        result.entryCount = entryCount & 0xFFFFFFFFL;
        result.entries = entries;
        return result;
    }

    /// <summary>
    /// Reads and sets the provided JPEG tables (jpeg compression).
    /// </summary>
    /// <param name="entries">The IFD entry list.</param>
    /// <param name="jpegTables">The result JPEG tables array.</param>
    protected static void readJpegTables(EmailsProduct[] entries, byte[][] jpegTables) {
        // Returns the first tag 347 entry's bytes through jpegTables[0]; the array must have at
        // least one slot, and when no entry matches the slot is left unchanged.
        for (EmailsProduct entry : entries) {
            if ((entry.getTagId() & 0xFFFF) == 347) {
                jpegTables[0] = com.belvovio.parser.internal.licensing.internal.lang.ArrayTypes.cast(entry.getValue(), byte[].class);
                return;
            }
        }
    }

    /// <summary>
    /// IFD container class.
    /// </summary>
    protected static class ExifIfdGroups {
        /**
         * Each group is the entry array of one sub-IFD, and each stays null until readSubIfds
         * finds it.
         */
        private EmailsProduct[] exifEntries;

        public final EmailsProduct[] getExifEntries() {
            return exifEntries;
        }

        public final void setExifEntries(EmailsProduct[] value) {
            exifEntries = value;
        }

        private EmailsProduct[] gpsEntries;

        public final EmailsProduct[] getGpsEntries() {
            return gpsEntries;
        }

        public final void setGpsEntries(EmailsProduct[] value) {
            gpsEntries = value;
        }

        private EmailsProduct[] interopEntries;

        public final EmailsProduct[] getInteropEntries() {
            return interopEntries;
        }

        public final void setInteropEntries(EmailsProduct[] value) {
            interopEntries = value;
        }

        /**
         * True when at least one of the three groups was found; readExifData uses this to choose
         * the merged container.
         */
        public final boolean hasEntries() {
            return getExifEntries() != null || getGpsEntries() != null || getInteropEntries() != null;
        }
    }

    /// <summary>
    /// IFD data.
    /// </summary>
    protected static class IfdData extends com.belvovio.parser.internal.licensing.internal.lang.CloneBase {
        /**
         * Pairs the parsed entries with the count from the IFD header, which differ after a
         * recovery truncation.
         */
        public EmailsProduct[] entries;
        public long entryCount;

        public IfdData() {}

        public void copyTo(IfdData target) {
            // A null target is accepted: the fields are then copied into a new instance created
            // here.
            IfdData t = target == null ? new IfdData() : target;

            t.entries = entries;
            t.entryCount = entryCount;
        }

        public IfdData copy() {
            IfdData instance = new IfdData();
            copyTo(instance);
            return instance;
        }

        @Override
        public Object clone() {
            return copy();
        }

        private boolean sameAs(IfdData d) {
            // Two IfdData objects are equal when PathToElement.areEqual accepts their entry arrays
            // and their header counts match.
            return PathToElement.areEqual(d.entries, this.entries) && (d.entryCount == this.entryCount);
        }

        @Override
        public boolean equals(Object obj) {
            if (PathToElement.referenceEquals(null, obj)) {
                return false;
            }

            if (PathToElement.referenceEquals(this, obj)) {
                return true;
            }

            if (!(obj instanceof IfdData)) {
                return false;
            }

            // The instanceof test above already guarantees the cast, so sameAs always receives obj
            // itself.
            return sameAs((IfdData) ((obj instanceof IfdData) ? obj : null));
        }

        @Override
        public Object Clone() {
            return copy();
        }
    }

}
