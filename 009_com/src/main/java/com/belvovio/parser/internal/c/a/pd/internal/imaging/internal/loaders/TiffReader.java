package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.loaders;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.codec.SheetContext;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageDocument;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.OffsetStream;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.LoadOptions2;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.TiffMetadata;
import com.belvovio.parser.internal.c.a.pd.internal.streams.ByteReader;
import com.belvovio.parser.internal.c.a.pd.internal.streams.ByteArrayStream;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.collections.IntList;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.collections.DepthStack;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.helpers.ByteConverter;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.helpers.TypeUtils;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.helpers.ArrayUtils;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.helpers.TagVisitor;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.runtime.ImageHelper;
import com.belvovio.parser.internal.c.a.pd.internal.bytes.ByteRangeReader;
import com.belvovio.parser.internal.c.a.pd.internal.bytes.ExifParser;
import com.belvovio.parser.internal.c.a.pd.internal.xmp.XmpLookupException;
import com.belvovio.parser.internal.c.a.pd.internal.xmp.XmpStructureException;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.c.a.pd.internal.ifd.IfdEntry;
import com.belvovio.parser.internal.c.a.pd.internal.arrays.IntArrayValue;
import com.belvovio.parser.internal.c.a.pd.internal.arrays.LongArrayValue;
import com.belvovio.parser.internal.c.a.pd.internal.tiff.TiffData;
import com.belvovio.parser.internal.c.a.pd.internal.lists.EntryList;
import com.belvovio.parser.internal.c.a.pd.internal.xmp.XmpPacket;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.text.TextDecoder;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.encoding.Encodings;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.xml.XmlTagParser;

import java.util.Arrays;

public final class TiffReader {
    static final IntList tagTable = new IntList();

    static {
        tagTable.add(0x0005);
        tagTable.add(0x0003);
        tagTable.add(0x0002);
        tagTable.add(0x0004);
        tagTable.add(0x0007);
        tagTable.add(0x0001);
        tagTable.add(0x80B2);
        tagTable.add(0x0008);
        tagTable.add(0x0006);
        tagTable.add(0x8005);
        tagTable.seal();
    }

    public static ByteRangeReader readExif(byte[] data, int startOffset) {
        ByteRangeReader result = null;

        if (data.length - startOffset >= 4) {
            int index = startOffset;
            // The byte order mark is "II" or "MM", the same byte twice, so it reads the same
            // before the byte order is known.
            final short byteOrderRaw = (short) ByteConverter.readUInt16(data, index);
            index += 2;
            final int[] byteOrder = new int[]{0};
            parseByteOrder(byteOrderRaw, true, byteOrder);
            short identifier;
            // The magic number 42 is stored in the header's byte order, so "MM" (big-endian) data
            // needs the big-endian read.
            if (byteOrder[0] == 19789) { // "MM"
                identifier = SheetContext.readBigEndianUInt16(data, index);
            } else {
                identifier = (short) ByteConverter.readUInt16(data, index);
            }
            if (identifier != 42) {
                throw new XmpLookupException("The EXIF header is unknown. Probably it is not a EXIF data format.");
            }
            // Steps back to startOffset so the parser gets the whole header, byte order mark
            // included.
            index -= 2;
            result = ExifParser.parse(data, index, data.length - index, byteOrder[0]);
        }

        return result;
    }

    /**
     * Parses the byte order.
     *
     * @param byteOrderRaw   The byte order raw.
     * @param throwException if set to <c>true</c> throw exception.
     * @param byteOrder      The byte order.
     * @return The value indicating whether the byte order was read.
     */
    static boolean parseByteOrder(short byteOrderRaw, boolean throwException, int[] byteOrder) {
        // byteOrder[0] receives 18761 ("II", little-endian) or 19789 ("MM", big-endian). Any other
        // value stores 0 and returns false, or throws when throwException is set.
        boolean result = true;
        if (byteOrderRaw == 18761) { // "II"
            byteOrder[0] = 18761;
        } else if (byteOrderRaw == 19789) { // "MM"
            byteOrder[0] = 19789;
        } else {
            byteOrder[0] = 0;
            result = false;
            if (throwException) {
                throw new XmpLookupException("The tiff header byte order is unknown. Probably it is not a tiff file format.");
            }
        }

        return result;
    }

    /**
     * Applies the same header check as readExif, at offset 0 of the stream. With throwException
     * false, an unknown header returns null instead of throwing.
     */
    static ByteRangeReader readFromStream(OffsetStream stream, boolean throwException) {
        ByteRangeReader result = null;
        byte[] data = new byte[4];

        // The seek and the read hold the stream's sync root, so another user of the stream cannot
        // move the position between them.
        synchronized (stream.getSyncRoot()) {
            stream.seek(0L, 0);
            stream.read(data, 0, 4);
        }

        final short byteOrderRaw = (short) ByteConverter.readUInt16(data, 0);
        final int[] byteOrder = new int[]{0};
        boolean isExifHeaderProcessRequired = parseByteOrder(byteOrderRaw, throwException, byteOrder);
        if (isExifHeaderProcessRequired) {
            short identifier;
            if (byteOrder[0] == 19789) { // "MM"
                identifier = SheetContext.readBigEndianUInt16(data, 2);
            } else {
                identifier = (short) ByteConverter.readUInt16(data, 2);
            }
            isExifHeaderProcessRequired = identifier == 42;
            if (!isExifHeaderProcessRequired && throwException) {
                throw new XmpLookupException("The tiff header is unknown. Probably it is not a tiff file format.");
            }

            if (isExifHeaderProcessRequired) {
                synchronized (stream.getSyncRoot()) {
                    // Rewinds because the 4-byte probe moved the position and the parser needs the
                    // header from offset 0.
                    stream.seek(0L, 0);
                    result = ExifParser.readFromStream(stream, byteOrder[0]);
                }
            }
        }

        return result;
    }

    /**
     * Reads the entries.
     *
     * @param reader        The reader.
     * @param entriesOffset The entries offset.
     * @return The entries.
     */
    public static IfdEntry[] readEntries(ByteRangeReader reader, long entriesOffset) {
        // The guard is per thread. An offset already being read on this thread means the IFD links
        // form a cycle, which is rejected instead of recursed into.
        DepthGuard depth = DepthGuard.current();
        if (!depth.enter(entriesOffset)) {
            throw new ArgumentException2("Endless recursion occurred!", "position");
        }

        try {
            return readIfdAt(reader, null, entriesOffset).entries;
        } finally {
            // Runs even when the read throws, so the offset is never left marked as in progress.
            depth.leave();
        }
    }

    /**
     * Reads the TIFF image data.
     *
     * @param reader The reader.
     * @return The TIFF data.
     */
    static TiffData readTiffData(ByteRangeReader reader) {
        // The first IFD offset is the unsigned 32-bit value at byte 4. A value of 0 means there is
        // no IFD, and the result stays null.
        long ifdOffset = (reader.getUnsignedInt(4L) & 0xffffffffL);
        TiffData result = null;
        if (ifdOffset > 0) {
            IfdEntry[] entries = readEntries(reader, ifdOffset);
            // The next-IFD link follows the entry table: 2 bytes for the count, then 12 bytes per
            // entry. For an IFD at 8 with 10 entries, the link is at 8 + 2 + 120 = 130.
            int ifdOffset2 = (int) (reader.getUnsignedInt(ifdOffset + 2L + (long) entries.length * 12L) & 0xffffffffL);
            TiffMetadata metadata = null;
            if (ifdOffset2 != 0) {
                IfdEntry[] entries2 = readEntries(reader, ifdOffset2);
                boolean jpegFormat = false;
                long jpegOffset = 0;
                long jpegLenght = 0;
                for (IfdEntry entry : entries2) {
                    // A Compression (0x0103) value of 6 marks old-style JPEG. Tags 0x0201 and
                    // 0x0202 give the offset and length of the embedded JPEG stream.
                    if (((short) entry.getId() & 0xffff) == 0x0103 && (((IntArrayValue) entry).getValues()[0] & 0xffff) == 6) {
                        jpegFormat = true;
                    }

                    if ((entry.getId() & 0xffff) == 0x0201) {
                        jpegOffset = ((LongArrayValue) entry).getLongValues()[0] & 0xffffffffL;
                    }

                    if ((entry.getId() & 0xffff) == 0x0202) {
                        jpegLenght = ((LongArrayValue) entry).getLongValues()[0] & 0xffffffffL;
                    }
                }

                // The offset and length must both be positive and the range must fit in the
                // reader. The length is compared with the remaining bytes, so offset and length
                // are never added.
                if (jpegFormat && jpegOffset > 0 && jpegLenght > 0
                        && jpegOffset < reader.getLength() && jpegLenght <= reader.getLength() - jpegOffset) {
                    byte[] raw = reader.getBytes(jpegOffset, jpegLenght);
                    ByteArrayStream ms = new ByteArrayStream(raw);
                    metadata = (TiffMetadata) ImageDocument.load(ms);
                }
            }

            // Follows the EXIF and GPS pointer tags of the first IFD.
            IfdGroups groups = readSubIfds(entries, reader, ifdOffset, null);
            if (groups.hasEntries()) {
                EntryList<IfdEntry> list = new EntryList<IfdEntry>();
                list.addAll(ArrayUtils.toList(entries));
                // A pointer back to the first IFD returns the same array, which is already in the
                // list, so it is not added twice.
                if (groups.getMainEntries() != null && groups.getMainEntries() != entries) {
                    list.addRange(groups.getMainEntries());
                }

                result = new TiffData();
                result.setEntries((IfdEntry[]) list.toArray(new IfdEntry[0]));
                result.setExifEntries(groups.getExifEntries());
                result.setGpsEntries(groups.getGpsEntries());
                result.setMetadata(metadata);
            } else if (entries.length > 0) {
                result = new TiffData();
                result.setEntries(entries);
                result.setMetadata(metadata);
            }
        }

        return result;
    }

    /**
     * Finds IFD entries.
     *
     * @param entries      The entries.
     * @param reader       The reader.
     * @param currentIfd   The current IFD.
     * @param entryId      The entry identifier.
     * @param loadOptions4 The load options2.
     * @return The entries.
     */
    static IfdEntry[] findIfdEntries(IfdEntry[] entries, ByteRangeReader reader, long currentIfd, int entryId, LoadOptions2 loadOptions4) {
        // The scan runs from the end, so the last entry with the tag is the one used. The loop
        // stops at that entry even if it is not a pointer. A position past the reader length gives
        // null.
        IfdEntry[] result = null;
        for (int index = entries.length - 1; index >= 0; index--) {
            if ((((short) entries[index].getId()) & 0xffff) != (((short) entryId) & 0xffff)) {
                continue;
            }
            final IfdEntry typedEntry = entries[index];
            if ((typedEntry.getCount() & 0xffffffffL) == 1 || TypeUtils.getEntryType(typedEntry) == ImageHelper.getTypeCode(LongArrayValue.class)) {
                long position = ImageHelper.<long[]>castTo(entries[index].getValue(), long[].class)[0] & 0xffffffffL;
                if (position > reader.getLength()) {
                    break;
                }

                // A pointer to currentIfd reuses the given array instead of reading the same IFD
                // again.
                result = (position == currentIfd) ? entries : readIfdAt(reader, loadOptions4, position).entries;
            }
            break;
        }

        return result;
    }

    /**
     * Extracts the entry.
     *
     * @param entries The entries.
     * @param data    The data.
     */
    static void extractBytesEntry(IfdEntry[] entries, byte[][] data) {
        // Tag 0x015b is JPEGTables. Only the first match is stored in the out slot data[0], and
        // the slot is untouched when the tag is absent.
        for (IfdEntry entry : entries) {
            if ((entry.getId() & 0xffff) == 0x015b) {
                data[0] = ImageHelper.<byte[]>castTo(entry.getValue(), byte[].class);
                return;
            }
        }
    }

    /**
     * Reads the XMP.
     *
     * @param entries The entries.
     * @return The XMP.
     */
    static XmpPacket readXmp(IfdEntry[] entries) {
        // Tag 0x02bc holds the XMP packet. When the tag repeats, the last entry wins.
        IfdEntry xmpEntry = null;
        for (IfdEntry entry : entries) {
            if ((entry.getId() & 0xffff) == 0x02bc) {
                xmpEntry = entry;
            }
        }

        XmpPacket result = null;
        if (xmpEntry != null && xmpEntry.getValue() != null && ImageHelper.isType(xmpEntry.getValue(), ArrayUtils.class)) {
            ByteReader ms = new ByteArrayStream(ImageHelper.<byte[]>castTo(xmpEntry.getValue(), byte[].class));
            try {
                TextDecoder reader = new TextDecoder(Encodings.getDefaultEncoding());
                // Decodes getDataSize bytes with the default encoding.
                String xmlInput = reader.read(ms, (int) (xmpEntry.getDataSize() & 0xffffffffL));
                XmlTagParser parser = new XmlTagParser(xmlInput);
                result = parser.parse();
            } finally {
                // Closes the stream even if decoding or parsing throws.
                ms.close();
            }
        }

        return result;
    }

    /**
     * Reads the sub IFDs.
     *
     * @param entries      The entries.
     * @param reader       The reader.
     * @param currentIfd   The current IFD.
     * @param loadOptions2 The load options2.
     * @return The IFD groups.
     */
    static IfdGroups readSubIfds(IfdEntry[] entries, ByteRangeReader reader, long currentIfd, LoadOptions2 loadOptions2) {
        // 0x8769 and 0x8825 are the EXIF and GPS pointer tags. A pointer back to currentIfd is
        // recorded as mainEntries, not as a sub-IFD.
        IfdGroups result = new IfdGroups();
        IfdEntry[] exifEntries = findIfdEntries(entries, reader, currentIfd, 0x8769, loadOptions2); // ExifTag
        if (exifEntries != null) {
            if (exifEntries == entries) {
                result.setMainEntries(exifEntries);
            } else {
                result.setExifEntries(exifEntries);
            }
        }

        IfdEntry[] gpsEntries = findIfdEntries(entries, reader, currentIfd, 0x8825, loadOptions2); // GpsTag
        if (gpsEntries != null) {
            if (gpsEntries == entries) {
                result.setMainEntries(gpsEntries);
            } else {
                result.setGpsEntries(gpsEntries);
            }
        }

        return result;
    }

    /**
     * Reads the IFD at specified position.
     *
     * @param reader       The reader.
     * @param loadOptions3 The load options.
     * @param position     The position.
     * @return The IFD block.
     */
    static IfdBlock readIfdAt(ByteRangeReader reader, LoadOptions2 loadOptions3, long position) {
        // The entry count is unsigned 16-bit (up to 65535), and each entry takes 12 bytes after
        // the 2-byte count.
        int count = reader.getUnsignedShort(position) & 0xFFFF;
        IfdEntry[] entries = new IfdEntry[count];
        position += 2L;
        for (int index = 0; index < count; index++) {
            try {
                entries[index] = IfdEntry.read(reader, position);
                position += 12;
            } catch (XmpStructureException exception) {
                // Without options, or with recovery mode 0, a malformed entry aborts the read.
                // Otherwise the entries read before it are kept and the rest are dropped.
                if (loadOptions3 == null || loadOptions3.getRecoveryMode() == 0) {
                    throw exception;
                }

                // keep the IFD entries parsed so far
                IfdEntry[] validEntries = new IfdEntry[index];
                System.arraycopy(entries, 0, validEntries, 0, validEntries.length);
                entries = validEntries;
                break;
            }
        }

        IfdBlock block = new IfdBlock();
        block.ifdOffset = count & 0xffffffffL;
        block.entries = entries;
        // Normalization changes the block's entries before they reach any caller.
        normalizeIfd(block);
        return block;
    }

    /**
     * Normalizes an IFD block by adjusting/removing unneeded entries and values.
     *
     * @param block the IFD block.
     */
    private static void normalizeIfd(IfdBlock block)
    {
        TagFinder finder = new TagFinder(block.entries);
        int photometric = finder.getIntValue(262) & 0xffff; // PhotometricInterpretation
        int sampleFormat = finder.getIntValue(339) & 0xffff; // SampleFormat
        // 0 and 1 are the grayscale interpretations. A missing tag also reads as 0, so an IFD
        // without PhotometricInterpretation takes this path too.
        if (photometric == 0 || photometric == 1)
        {
            // check for invalid combinations of photometric interpretation
            // and sample format
            if (sampleFormat == 3)
            {
                // treat float samples as a single channel
                IntArrayValue samples = finder.findTag(277); // SamplesPerPixel
                if (samples != null)
                {
                    int[] values = samples.getValues();
                    if ((values[0] & 0xffff) != 1) values[0] = 1;
                }

                // only the first bits per sample and sample format values are kept
                finder.trimTag(258); // BitsPerSample
                finder.trimTag(339); // SampleFormat
            }
        }
    }

    /**
     * Compares {@link TagFinder#currentTag} with entry tags in a {@link #matches(IfdEntry)} method.
     */
    public static class TagFinder extends TagVisitor
    {
        private final IfdEntry[] entries;
        /**
         * findTag sets this before each search and matches reads it, so one finder must not run
         * two searches at once.
         */
        private int currentTag;

        /**
         * Create a new tag finder (tag visitor).
         *
         * @param entries the IFD entries.
         */
        public TagFinder(IfdEntry[] entries)
        {
            this.entries = entries;
        }

        /**
         * Finds an integer value for a source tag.
         *
         * @param sourceTag the source tag of the requested integer value.
         * @return the first element of the array holding the integer values for the given source tag,
         *         or {@code 0} if no value for the given tag exists.
         */
        public final int getIntValue(int sourceTag)
        {
            IntArrayValue value = findTag(sourceTag);
            if (value != null)
            {
                int[] values = value.getValues();
                // An empty array returns 0, the same as a missing tag, so callers cannot tell the
                // two apart.
                return values.length > 0 ? values[0] : 0;
            }

            return 0;
        }

        /**
         * Searches for the first {@link IntArrayValue} entry with an ID that matches the given source tag.
         *
         * @param sourceTag the source tag as identifier.
         * @return the array value with an integer array value for the given tag,
         *         or {@code null} if no value for the given tag exists.
         */
        public final IntArrayValue findTag(int sourceTag) {
            // The tag is compared as an unsigned 16-bit value.
            currentTag = (short) sourceTag & 0xffff;
            int index = ArrayUtils.findIndex(entries, this);
            return index >= 0 ? (IntArrayValue) entries[index] : null;
        }

        /**
         * Removes all but the first element in the array holding the integer values
         * for the given source tag.
         *
         * @param sourceTag the source tag of the array holding the integer values.
         */
        public final void trimTag(int sourceTag)
        {
            IntArrayValue value = findTag(sourceTag);
            if (value != null)
            {
                int[] values = value.getValues();
                if (values.length > 1)
                {
                    // Only the first value is kept, so a tag with one value per channel ends up
                    // with a single value.
                    value.setValues(Arrays.copyOf(values, 1));
                }
            }
        }

        public final boolean matches(IfdEntry entry) {
            // Only IntArrayValue entries match, so a tag stored with another value type reads as
            // missing.
            return entry.getId() == currentTag
                && entry instanceof IntArrayValue;
        }

        @Override
        public boolean visit(Object value)
        {
            return matches((IfdEntry) value);
        }
    }

    /**
     * Tracks the IFD offsets being read on the current thread to detect cycles.
     */
    private static class DepthGuard {
        /**
         * There is one guard per thread, so readers on different threads never see each other's
         * offsets.
         */
        private static final ThreadLocal<DepthGuard> instance = new ThreadLocal<DepthGuard>() {
            protected DepthGuard create() {
                return new DepthGuard();
            }

            @Override
            protected DepthGuard initialValue() {
                return create();
            }
        };

        static DepthGuard current() {
            return instance.get();
        }

        private final DepthStack positions = new DepthStack(50);

        boolean enter(long position) {
            if (positions.contains(position)) {
                return false;
            }

            positions.push(position);
            return true;
        }

        void leave() {
            // Pops the latest offset, so every enter must be paired with exactly one leave.
            positions.setCount(positions.size() - 1);

            if (positions.isEmpty()) {
                // The thread-local is dropped once the stack is empty, and the next current() call
                // creates a fresh guard.
                instance.remove();
            }
        }
    }

    static final class IfdBlock {
        IfdEntry[] entries;
        long ifdOffset;
    }

    static class IfdGroups {
        private IfdEntry[] mainEntries;

        IfdEntry[] getMainEntries() {
            return mainEntries;
        }

        void setMainEntries(IfdEntry[] mainEntries) {
            this.mainEntries = mainEntries;
        }

        private IfdEntry[] exifEntries;

        IfdEntry[] getExifEntries() {
            return exifEntries;
        }

        void setExifEntries(IfdEntry[] exifEntries) {
            this.exifEntries = exifEntries;
        }

        private IfdEntry[] gpsEntries;

        IfdEntry[] getGpsEntries() {
            return gpsEntries;
        }

        void setGpsEntries(IfdEntry[] gpsEntries) {
            this.gpsEntries = gpsEntries;
        }

        boolean hasEntries() {
            // This is also true when a pointer tag refers back to the main IFD.
            return getMainEntries() != null || getExifEntries() != null || getGpsEntries() != null;
        }
    }
}
