/*
 * Reads a paged help-file container held in a seekable BinaryStream and serves its stored files as
 * in-memory streams. The constructor runs the whole parse at once: headers, then the directory
 * chunks that fill the two entry dictionaries, then the reset table and control data that make
 * lzxInfo, then the name list that marks which entries are compressed. Entries are looked up by
 * upper-cased path and either copied straight from the data area or rebuilt from decompressed
 * blocks, which are cached by block index. The contents list and the file-name list are built
 * lazily on first request. Every read seeks before it reads, so the position a previous call left
 * behind never matters.
 */
package com.belvovio.parser;

import com.belvovio.parser.data.TocItem;
import com.belvovio.parser.internal.core.runtime.ms.System.BitConverter;
import com.belvovio.parser.internal.core.runtime.ms.System.GC;
import com.belvovio.parser.internal.core.runtime.ms.System.Guid;
import com.belvovio.parser.internal.core.runtime.ms.System.IDisposable;
import com.belvovio.parser.internal.core.runtime.ms.System.IO.BinaryReader;
import com.belvovio.parser.internal.core.runtime.ms.System.IO.BinaryStream;
import com.belvovio.parser.internal.core.runtime.ms.System.IO.MemoryStream;
import com.belvovio.parser.internal.core.runtime.ms.System.IO.Path;
import com.belvovio.parser.internal.core.runtime.ms.System.IO.StreamReader;
import com.belvovio.parser.internal.core.runtime.ms.System.Globalization.CultureInfo;
import com.belvovio.parser.internal.core.runtime.ms.System.Nullable;
import com.belvovio.parser.internal.core.runtime.ms.System.Objects2;
import com.belvovio.parser.internal.core.runtime.ms.System.Strings;
import com.belvovio.parser.internal.core.runtime.ms.System.SystemArray;
import com.belvovio.parser.internal.core.runtime.ms.System.Text.Encoding;
import com.belvovio.parser.internal.core.runtime.ms.System.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.core.runtime.ms.System.Collections.Generic.GenericList;
import com.belvovio.parser.internal.core.runtime.ms.System.Collections.Generic.IGenericList;
import com.belvovio.parser.internal.core.runtime.ms.System.Collections.ObjectModel.ReadOnlyCollection;
import com.belvovio.parser.internal.runtime.lang.TypeCast;
import com.belvovio.parser.internal.runtime.lang.ValueBase;

import java.util.Iterator;

/**
 * Owns one BinaryReader over the caller's stream for its whole life; all parsing and entry reads
 * go through it.
 */
final class ChmReader implements StreamLoader, IDisposable {
    /**
     * Decompressors keyed by block index, kept across calls so that later reads of nearby entries
     * reuse blocks already decoded.
     */
    private final Dictionary<Integer, LzxDecompressor> blockCache = new Dictionary<>();
    private BinaryReader reader;
    /**
     * Absolute stream position where the data area begins; every entry offset in the directory is
     * relative to it.
     */
    private long dataOffset;
    /**
     * Built by readResetTable from the reset table and control data; readCompressed and
     * readRawBlock take block size, block offsets and restart period from it.
     */
    private OffsetTable lzxInfo;
    /**
     * Holds only entries whose isSystem is true, keyed by their exact stored name, so lookups such
     * as "::DataSpace/NameList" must match that spelling.
     */
    private Dictionary<String, EntryInfo> systemEntries;
    /**
     * Holds every directory entry, keyed by the upper-cased name with one leading slash removed.
     */
    private Dictionary<String, EntryInfo> entries;
    /**
     * Upper-cased key of the last directory entry whose extension is ".HHC"; empty or null makes
     * loadContents fall back to listing HTML entries.
     */
    private String hhcPath;
    /**
     * Null until loadContents first runs; a non-null value marks the contents as already loaded.
     */
    private ReadOnlyCollection<String> fileNames;
    private ReadOnlyCollection<TocItem> tocItems;

    /**
     * Rewinds before parsing, so the caller's stream position does not matter; any failure while
     * parsing surfaces from this constructor.
     */
    public ChmReader(BinaryStream stream){
        stream.setPosition(0);
        this.reader = createReader(stream);
        parse();
    }


    /**
     * Compares the first four bytes with the ASCII letters of the signature one by one. The stream
     * is left just past the bytes read, not rewound; the constructor rewinds anyway. A stream
     * shorter than four bytes is rejected before any byte is read.
     */
    public static boolean isChmFile(BinaryStream stream) {
        if (stream == null)
            throw new IllegalArgumentException("stream");
        stream.setPosition(0);
        String signature = "ITSF";
        if (stream.getLength() < signature.length())
            return false;
        for (int i = 0; i < signature.length(); i++) if (stream.readByte() != signature.charAt(i)) return false;
        return true;
    }

    /**
     * Only drops the reader reference, so entry reads and the first getTocItems or getFileNames
     * call must come before this.
     */
    @Override
    public final void dispose() {
        releaseReader();
        GC.suppressFinalize(this);
    }

    /**
     * Triggers the lazy load, so the first call may read and parse the contents entry.
     */
    public final IGenericList<TocItem> getTocItems() {
        loadContents();
        return tocItems;
    }

    public final IGenericList<String> getFileNames() {
        loadContents();
        return fileNames;
    }

    @Override
    public final BinaryStream openStream(String path) {
        return openEntry(path);
    }

    /**
     * Lookup is case-insensitive through the upper-cased key, but the key carries no leading
     * slash: "/html/a.htm" becomes "/HTML/A.HTM" and is not found, while "html/a.htm" matches
     * "HTML/A.HTM". A missing path yields a new empty MemoryStream; a found uncompressed entry of
     * length zero yields null.
     */
    public final BinaryStream openEntry(String path) {
        if (Strings.isNullOrEmpty(path))
            throw new IllegalArgumentException("Path can't be null or empty string");
        path = Strings.toUpperInvariant(path);
        return !entries.containsKey(path) ? new MemoryStream() : readEntry(entries.get_Item(path));
    }

    /**
     * The flag is set by readNameList during construction; flagged entries go through the block
     * decompressor, the rest are copied as stored.
     */
    public final BinaryStream readEntry(EntryInfo entry) {
        return entry.isFlagged() ? readCompressed(entry) : readUncompressed(entry);
    }

    private static BinaryReader createReader(BinaryStream stream) {
        return new BinaryReader(stream);
    }

    // Reads a variable-length integer stored 7 bits per byte; the high bit marks that more bytes follow.
    private static long readEncodedLong(BinaryStream is) {
        // Example: bytes 0x81 0x05 give (0 << 7) + 1 = 1, then, since 0x81 has the high bit, (1 <<
        // 7) + 5 = 133. At end of stream nothing is read and 0 is returned.
        long result = 0;
        if (is.getPosition() < is.getLength()) {
            int val;
            do {
                val = is.readByte();
                result = (result << 7) + TypeCast.castToInt64(Byte.valueOf((byte) (val & 0x7F)), 6);
            } while (val >= 0x80);
        }
        return result;
    }

    /**
     * Reads four raw bytes as UTF-8 text; readDirectory uses it to compare a chunk tag with
     * "PMGL".
     */
    private static String readStringRef(BinaryReader reader) {
        return Encoding.getUTF8().getString(reader.readBytes(4));
    }

    private static String decodeUtf8(long value) {
        return Encoding.getUTF8().getString(BitConverter.getBytes(value));
    }

    /**
     * Consumes 16 bytes: one int32, two int16 and eight single bytes, in that order.
     */
    private static Guid readGuid(BinaryReader input) {
        return new Guid(input.readInt32(), input.readInt16(), input.readInt16(),
                input.readByte(), input.readByte(), input.readByte(), input.readByte(),
                input.readByte(), input.readByte(), input.readByte(), input.readByte());
    }

    /**
     * Two paths fill both lists. With an .HHC entry, its text is parsed and each parsed item is
     * rebuilt as a PageTocItem2 that also gets this reader; file names come from the parser's
     * local paths. Without one, file names are the HTML entries in dictionary order and the
     * contents list is empty.
     */
    private void loadContents() {
        if (fileNames != null)
            return;
        if (!Strings.isNullOrEmpty(hhcPath)) {
            BinaryStream tocStream = openEntry(hhcPath);
            // The entry's stream is rewound before the text is read from it.
            tocStream.setPosition(0);
            StreamReader tocReader = new StreamReader(tocStream);
            try {
                TocParser parser = new TocParser(tocReader.readToEnd());
                fileNames = new ReadOnlyCollection(parser.getLocalPaths());

                PageTocItem2[] tmp = new PageTocItem2[parser.getTocItems().size()];
                for (int i = 0; i < tmp.length; i++) {
                    TocItem item = (TocItem) parser.getTocItems().get_Item(i);
                    tmp[i] = new PageTocItem2(this, item.getDepth(), item.getText(), item.getPageIndex());
                }
                tocItems = new ReadOnlyCollection(SystemArray.asGenericList(tmp));
            } finally {
                if (tocReader != null) {
                    tocReader.dispose();
                }
            }
        } else {
            // This local list shadows the field, which is why the field is assigned through this
            // below.
            GenericList<String> fileNames = new GenericList<String>();
            Iterator<EntryInfo> tempIterator = null;
            try {
                tempIterator = entries.getValues().iterator();
                while (tempIterator.hasNext()) {
                    EntryInfo entryInfo = (EntryInfo) tempIterator.next();
                    if (entryInfo.isHtmlFile())
                        fileNames.addItem(entryInfo.getFileName());
                }
            } finally {
                // The iterator is disposed only if it also implements IDisposable; plain Java
                // iterators skip this step.
                if (TypeCast.isInstanceOf((Iterator<EntryInfo>) tempIterator, IDisposable.class)) {
                    ((IDisposable) tempIterator).dispose();
                }
            }
            this.fileNames = new ReadOnlyCollection(fileNames);
            // An empty array, so callers get an empty contents list rather than null.
            this.tocItems = new ReadOnlyCollection(SystemArray.asGenericList(new TocItem[0]));
        }
    }

    private void releaseReader() {
        reader = null;
    }

    /**
     * Order matters: the directory chunks start right after the second header, so readDirectory
     * must run while the stream still sits there, and both later steps look up system entries it
     * fills.
     */
    private void parse() {
        FileHeader fileHeader = FileHeader.readFrom(reader);
        // Seeks to the length stored in the file header, which skips any header bytes beyond the
        // fields readFrom consumed.
        reader.getBaseStream().setPosition(TypeCast.castToInt64(fileHeader.getLength(), 10));

        // The preamble is read only to move the stream past it; its values are not kept.
        SectionPreamble.readFrom(reader);
        ChmHeader chmHeader = ChmHeader.readFrom(reader);
        // The data area follows the directory chunks. Example: header ending at 100 with chunk
        // size 4096 and 3 chunks gives dataOffset 100 + 12288 = 12388.
        dataOffset = reader.getBaseStream().getPosition() + TypeCast.castToInt64(TypeCast.castToUInt32(chmHeader.getChunkSize(), 10) * TypeCast.castToUInt32(chmHeader.getChunkCount(), 10), 10);

        readDirectory(chmHeader);
        readResetTable();
        readNameList();
    }

    private void readNameList() {
        // The name list is stored uncompressed, so it is read directly at dataOffset plus its
        // offset.
        EntryInfo nameList = systemEntries.get_Item("::DataSpace/NameList");
        reader.getBaseStream().setPosition(dataOffset + nameList.getOffset());
        NameListHeader listHeader = NameListHeader.readFrom(reader);

        // The count comes from a 16-bit field, so at most 65535 names.
        String[] names = new String[listHeader.getNameCount()];
        for (int i = 0; i < names.length; i++) {
            // Each name is a 16-bit count of UTF-16 units followed by those units; a count of 12
            // reads 24 bytes.
            int length = (int) reader.readUInt16();
            byte[] buffer = reader.readBytes(TypeCast.castToInt32(length, 8) * 2);
            names[i] = Encoding.getUnicode().getString(buffer);
            // Skips the two-byte terminator stored after each name so the next count is read from
            // the right place.
            reader.getBaseStream().setPosition(reader.getBaseStream().getPosition() + 2);
        }

        Iterator<EntryInfo> tempIterator = null;
        try {
            tempIterator = entries.getValues().iterator();
            while (tempIterator.hasNext()) {
                EntryInfo entry = (EntryInfo) tempIterator.next();
                // The entry's address is used as an index into names and must lie within it; an
                // entry is flagged only when that name is exactly "MSCompressed".
                entry.setFlagged("MSCompressed".equals(names[((int) entry.getAddress())]));
            }
        } finally {
            if (TypeCast.isInstanceOf((Iterator<EntryInfo>) tempIterator, IDisposable.class)) {
                ((IDisposable) tempIterator).dispose();
            }
        }
    }

    private void readResetTable() {
        EntryInfo resetTableEntry = systemEntries.get_Item("::DataSpace/Storage/MSCompressed/Transform/{7FC28940-9D31-11D0-9B27-00A0C91E9C7C}/InstanceData/ResetTable");
        // The reset table is stored uncompressed at dataOffset plus its offset.
        reader.getBaseStream().setPosition(dataOffset + resetTableEntry.getOffset());

        ResetTable resetTable = ResetTable.readFrom(reader);
        // Each offset takes 8 bytes, so the remaining bytes bound the count: with 800 bytes left,
        // at most 100 entries are accepted. Larger counts throw before any array is allocated.
        long maxEntries = (reader.getBaseStream().getLength() - reader.getBaseStream().getPosition()) / 8;
        if (resetTable.getEntryCount() < 0 || resetTable.getEntryCount() > maxEntries)
            throw new IllegalStateException("Reset table entry count is out of range");
        long[] offsets = new long[((int) resetTable.getEntryCount())];
        // Offsets are read straight after the table header; each is the start of one compressed
        // block relative to the content entry.
        for (int i = 0; i < offsets.length; i++) {
            offsets[i] = reader.readInt64();
        }

        EntryInfo controlDataEntry = systemEntries.get_Item("::DataSpace/Storage/MSCompressed/ControlData");
        // Control data also lives uncompressed in the data area.
        reader.getBaseStream().setPosition(dataOffset + controlDataEntry.getOffset());
        ControlData newControlData = ControlData.readFrom(reader);

        // Combines reset interval, window size and cache size from control data with sizes, block
        // size and offsets from the reset table into the single table used by every compressed
        // read.
        lzxInfo = new OffsetTable(TypeCast.castToInt32(newControlData.getResetInterval(), 10), TypeCast.castToInt32(newControlData.getWindowSize(), 10),
                TypeCast.castToInt32(newControlData.getCacheSize(), 10), resetTable.getUncompressedSize(),
                resetTable.getCompressedSize(), resetTable.getBlockSize(), offsets);
    }

    /**
     * Walks directory chunks in file order from the current position. nextChunkOffset only decides
     * whether to keep going; the next chunk is always taken as the one immediately after. A later
     * entry with the same key replaces an earlier one in both dictionaries.
     */
    private void readDirectory(ChmHeader chmHeader) {
        this.systemEntries = new Dictionary<String, EntryInfo>();
        this.entries = new Dictionary<String, EntryInfo>();

        boolean fQuickref;
        do {
            long startPosition = reader.getBaseStream().getPosition();
            // The entry count is stored in the last two bytes of the chunk.
            reader.getBaseStream().setPosition(reader.getBaseStream().getPosition() + TypeCast.castToInt64((TypeCast.castToUInt32(chmHeader.getChunkSize(), 10) - TypeCast.castToUInt32(2, 9)), 10));
            // The count is read first so the loop knows how many entries follow; the stream then
            // returns to the chunk start to read the header.
            int numEntries = TypeCast.castToInt32(reader.readUInt16(), 8);

            reader.getBaseStream().setPosition(startPosition);
            // Reads the 20-byte chunk header, which leaves the stream on the first entry.
            ChunkHeader chunkHeader = ChunkHeader.readFrom(reader);

            for (int i = 0; i < numEntries; i++) {
                // Each entry is a name length, the UTF-8 name, then content type, offset and
                // length, all four numbers in the variable-length encoding.
                int nameLength = (int) readEncodedLong(reader.getBaseStream());
                byte[] buffer = reader.readBytes(nameLength);
                long contentType = readEncodedLong(reader.getBaseStream());
                long offset = readEncodedLong(reader.getBaseStream());
                long length = readEncodedLong(reader.getBaseStream());

                EntryInfo newInfo = new EntryInfo(Encoding.getUTF8().getString(buffer), contentType, offset, length);
                // System entries are also kept under their unchanged name; every entry, system or
                // not, goes into entries below.
                if (newInfo.isSystem()) {
                    systemEntries.set_Item(newInfo.getFileName(), newInfo);
                }

                // Example: "/html/a.htm" becomes "HTML/A.HTM" after upper-casing and dropping the
                // first slash.
                String name = Strings.toUpperInvariant(newInfo.getFileName());
                if (Strings.startsWith(name, "/", true, CultureInfo.getInvariantCulture())) {
                    name = Strings.substring(name, 1);
                }
                // Compared after upper-casing, so ".hhc" also matches; with several such files the
                // last one read wins.
                if (".HHC".equals(Path.getExtension(name))) {
                    hhcPath = name;
                }
                entries.set_Item(name, newInfo);
            }

            // Jumps to the next chunk by size, so free space at the end of a chunk is never parsed
            // as entries.
            reader.getBaseStream().setPosition(startPosition +
                    TypeCast.castToInt64(chmHeader.getChunkSize(), 10));
            // The all-ones 32-bit value ends the walk.
            fQuickref = TypeCast.castToUInt32(chunkHeader.getNextChunkOffset(), 10) != 4294967295L;
            if (fQuickref) {
                // Peeks at the next chunk's tag and continues only if it is "PMGL", then moves
                // back the four bytes just read so the next pass starts at the chunk's beginning.
                fQuickref = "PMGL".equals(readStringRef(reader));
                reader.getBaseStream().seek(-4, 1);
            }
        } while (fQuickref);
    }

    private BinaryStream readUncompressed(EntryInfo entry) {
        // A zero-length entry returns null, not an empty stream.
        if (entry.getLength() == 0)
            return null;

        reader.getBaseStream().setPosition(dataOffset + entry.getOffset());
        MemoryStream os = new MemoryStream();
        // Copies exactly the entry's length starting at its position in the data area.
        ParserUtils.copyStream(reader.getBaseStream(), os, entry.getLength());
        return os;
    }

    /**
     * Entry offset and length address the uncompressed content. Example with block size 32768,
     * offset 40000, length 30000: firstBlock 1, firstOffset 7232, lastBlock 70000 / 32768 = 2,
     * lastOffset 70000 - 65536 = 4464. With a restart period of 2 the loop starts at block 0,
     * which is decoded only to seed block 1; block 1 writes from 7232, block 2 writes 0 to 4464,
     * for 25536 + 4464 = 30000 bytes.
     */
    private BinaryStream readCompressed(EntryInfo entry) {
        MemoryStream os = new MemoryStream();
        int firstBlock = (int) (entry.getOffset() / lzxInfo.getBlockSize());
        int lastBlock = (int) ((entry.getOffset() + entry.getLength()) / lzxInfo.getBlockSize());
        int firstOffset = (int) (entry.getOffset() % lzxInfo.getBlockSize());
        int lastOffset = (int) ((entry.getOffset() + entry.getLength()) % lzxInfo.getBlockSize());

        LzxDecompressor decomp = null;
        // Starts at the nearest earlier block that is a multiple of the restart period, because
        // decoding a block needs the blocks before it back to that point.
        for (int i = firstBlock - firstBlock % lzxInfo.getFirstIndex(); i <= lastBlock; i++) {
            // A block on a multiple of the restart period gets no predecessor; any other gets the
            // decompressor of the block just before.
            decomp = getBlock(i, i % lzxInfo.getFirstIndex() == 0 ? null : decomp);
            // Start and end fall in one block, so only that slice is written and the loop stops.
            if (i == firstBlock && i == lastBlock) {
                decomp.writeRange(os, new Nullable<Integer>(firstOffset), new Nullable<Integer>(lastOffset));
                break;
            }
            if (i == firstBlock) {
                decomp.writeFrom(os, firstOffset);
            }
            // Blocks strictly between the first and last are written whole.
            if (i > firstBlock && i < lastBlock) {
                decomp.writeAll(os);
            }
            if (i == lastBlock) {
                decomp.writeRange(os, new Nullable<Integer>(0), new Nullable<Integer>(lastOffset));
                break;
            }
        }
        return os;
    }

    /**
     * A cached decompressor is returned as is, whatever predecessor is passed. When more than
     * 32767 are cached, the whole cache is emptied before the new block is added.
     */
    private LzxDecompressor getBlock(int index, LzxDecompressor previous) {
        if (blockCache.containsKey(index)) {
            return blockCache.get_Item(index);
        }
        if (blockCache.size() > 32767) {
            blockCache.clear();
        }
        // The new decompressor gets the block's compressed bytes, the shared table and its
        // predecessor, then is cached under its index.
        LzxDecompressor result = new LzxDecompressor(index, readRawBlock(index), lzxInfo, previous);

        blockCache.set_Item(index, result);
        return result;
    }

    /**
     * A block's compressed size is the gap to the next block's offset; the last block runs to the
     * end of the content entry. Example: offsets 0, 9000, 17500 with content length 25000 give
     * sizes 9000, 8500 and 7500. An index past the table reads zero bytes at block 0's position.
     */
    private BinaryStream readRawBlock(int index) {
        int rawSize = 0;
        if (index < lzxInfo.getCount() - 1)
            rawSize = (int) (lzxInfo.getOffset(index + 1) - lzxInfo.getOffset(index));
        else if (index == lzxInfo.getCount() - 1) {
            rawSize = (int) (systemEntries.get_Item("::DataSpace/Storage/MSCompressed/Content").getLength() - lzxInfo.getOffset(index));
        } else {
            index = 0;
        }
        // Block offsets are relative to the content entry, which in turn is relative to
        // dataOffset.
        reader.getBaseStream().setPosition(dataOffset + systemEntries.get_Item("::DataSpace/Storage/MSCompressed/Content").getOffset() + lzxInfo.getOffset(index));
        MemoryStream os = new MemoryStream();
        ParserUtils.copyStream(reader.getBaseStream(), os, rawSize);
        return os;
    }

    /**
     * Header at the start of each directory chunk; only nextChunkOffset is read back by
     * readDirectory.
     */
    private static class ChunkHeader extends ValueBase {
        private long chunkTag;
        private long freeSpace;
        private long totalSize;
        private long chunkIndex;
        private long nextChunkOffset;

        public ChunkHeader() {
        }

        private void setChunkTag(long chunkTag) {
            this.chunkTag = chunkTag;
        }

        private void setFreeSpace(long freeSpace) {
            this.freeSpace = freeSpace;
        }

        private void setTotalSize(long totalSize) {
            this.totalSize = totalSize;
        }

        private void setChunkIndex(long chunkIndex) {
            this.chunkIndex = chunkIndex;
        }

        public final long getNextChunkOffset() {
            return nextChunkOffset;
        }

        private void setNextChunkOffset(long nextChunkOffset) {
            this.nextChunkOffset = nextChunkOffset;
        }

        /**
         * Consumes 20 bytes: five unsigned 32-bit values in field order.
         */
        public static ChunkHeader readFrom(BinaryReader input) {
            ChunkHeader header = new ChunkHeader();
            header.setChunkTag(input.readUInt32());
            header.setFreeSpace(input.readUInt32());
            header.setTotalSize(input.readUInt32());
            header.setChunkIndex(input.readUInt32());
            header.setNextChunkOffset(input.readUInt32());
            return header;
        }

        public void copyTo(ChunkHeader dst) {
        }

        public ChunkHeader copy() {
            ChunkHeader dst = new ChunkHeader();
            copyTo(dst);
            return dst;
        }

        @Override
        public Object clone() {
            return copy();
        }

        private boolean isEqualTo(ChunkHeader rhs) {
            return true;
        }

        @Override
        public boolean equals(Object obj) {
            if (Objects2.referenceEquals(null, obj))
                return false;
            if (Objects2.referenceEquals(this, obj))
                return true;
            if (!(obj instanceof ChunkHeader))
                return false;
            return isEqualTo((ChunkHeader) obj);
        }

        @Override
        public Object Clone() {
            return copy();
        }
    }

    /**
     * Container header at the very start of the stream; parse uses only its length.
     */
    private static class FileHeader extends ValueBase {
        private long signature;
        private long version;
        private long length;
        private long reserved;
        private long timestamp;
        private long flags;
        private Guid firstGuid = new Guid();
        private Guid secondGuid = new Guid();
        private long sectionOffset;
        private long sectionLength;

        public FileHeader() {
        }

        private void setSignature(long signature) {
            this.signature = signature;
        }

        private void setVersion(long version) {
            this.version = version;
        }

        public final long getLength() {
            return length;
        }

        private void setLength(long length) {
            this.length = length;
        }

        private void setReserved(long reserved) {
            this.reserved = reserved;
        }

        private void setTimeStamp(long timestamp) {
            this.timestamp = timestamp;
        }

        private void setFlags(long flags) {
            this.flags = flags;
        }

        private void setFirstGuid(Guid firstGuid) {
            this.firstGuid = firstGuid;
        }

        private void setSecondGuid(Guid secondGuid) {
            this.secondGuid = secondGuid;
        }

        private void setSectionOffset(long sectionOffset) {
            this.sectionOffset = sectionOffset;
        }

        private void setSectionLength(long sectionLength) {
            this.sectionLength = sectionLength;
        }

        /**
         * Consumes 72 bytes: six unsigned 32-bit values, two 16-byte GUIDs and two 64-bit values.
         */
        public static FileHeader readFrom(BinaryReader input) {
            FileHeader header = new FileHeader();
            header.setSignature(input.readUInt32());
            header.setVersion(input.readUInt32());
            header.setLength(input.readUInt32());
            header.setReserved(input.readUInt32());
            header.setTimeStamp(input.readUInt32());
            header.setFlags(input.readUInt32());
            header.setFirstGuid(readGuid(input));
            header.setSecondGuid(readGuid(input));
            header.setSectionOffset(input.readInt64());
            header.setSectionLength(input.readInt64());
            return header;
        }

        public void copyTo(FileHeader dst) {
        }

        public FileHeader copy() {
            FileHeader dst = new FileHeader();
            copyTo(dst);
            return dst;
        }

        @Override
        public Object clone() {
            return copy();
        }

        private boolean isEqualTo(FileHeader rhs) {
            return true;
        }

        @Override
        public boolean equals(Object obj) {
            if (Objects2.referenceEquals(null, obj))
                return false;
            if (Objects2.referenceEquals(this, obj))
                return true;
            if (!(obj instanceof FileHeader))
                return false;
            return isEqualTo((FileHeader) obj);
        }

        @Override
        public Object Clone() {
            return copy();
        }
    }

    /**
     * Block read between the two headers only to advance the stream; none of its values are used.
     */
    private static class SectionPreamble extends ValueBase {
        private long version;
        private long flags;
        private long timestamp;
        private long lengthA;
        private long lengthB;

        public SectionPreamble() {
        }

        private void setVersion(long version) {
            this.version = version;
        }

        private void setFlags(long flags) {
            this.flags = flags;
        }

        private void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        private void setLengthA(long lengthA) {
            this.lengthA = lengthA;
        }

        private void setLengthB(long lengthB) {
            this.lengthB = lengthB;
        }

        /**
         * Consumes 24 bytes: two unsigned 32-bit values, one 64-bit value, then two more unsigned
         * 32-bit values.
         */
        public static SectionPreamble readFrom(BinaryReader input) {
            SectionPreamble preamble = new SectionPreamble();
            preamble.setVersion(input.readUInt32());
            preamble.setFlags(input.readUInt32());
            preamble.setTimestamp(input.readInt64());
            preamble.setLengthA(input.readUInt32());
            preamble.setLengthB(input.readUInt32());
            return preamble;
        }

        public void copyTo(SectionPreamble dst) {
        }

        public SectionPreamble copy() {
            SectionPreamble dst = new SectionPreamble();
            copyTo(dst);
            return dst;
        }

        @Override
        public Object clone() {
            return copy();
        }

        private boolean isEqualTo(SectionPreamble rhs) {
            return true;
        }

        @Override
        public boolean equals(Object obj) {
            if (Objects2.referenceEquals(null, obj))
                return false;
            if (Objects2.referenceEquals(this, obj))
                return true;
            if (!(obj instanceof SectionPreamble))
                return false;
            return isEqualTo((SectionPreamble) obj);
        }

        @Override
        public Object Clone() {
            return copy();
        }
    }

    /**
     * Directory header that ends right where the first chunk begins; parse reads chunk size and
     * chunk count from it.
     */
    private static class ChmHeader extends ValueBase {
        private long signature;
        private long version;
        private long length;
        private long reserved1;
        private long chunkSize;
        private long quickrefDensity;
        private long indexDepth;
        private long indexRoot;
        private long indexHead;
        private long reserved2;
        private long chunkCountLow;
        private long chunkCount;
        private long firstPmgl;
        private Guid guid = new Guid();
        private long lastPmgl;
        private long reserved3;
        private long dataOffsetLow;
        private long language;

        public ChmHeader() {
        }

        private void setSignature(long signature) {
            this.signature = signature;
        }

        private void setVersion(long version) {
            this.version = version;
        }

        private void setLength(long length) {
            this.length = length;
        }

        private void setReserved1(long reserved1) {
            this.reserved1 = reserved1;
        }

        public final long getChunkSize() {
            return chunkSize;
        }

        private void setChunkSize(long chunkSize) {
            this.chunkSize = chunkSize;
        }

        private void setQuickrefDensity(long quickrefDensity) {
            this.quickrefDensity = quickrefDensity;
        }

        private void setIndexDepth(long indexDepth) {
            this.indexDepth = indexDepth;
        }

        private void setIndexRoot(long indexRoot) {
            this.indexRoot = indexRoot;
        }

        private void setIndexHead(long indexHead) {
            this.indexHead = indexHead;
        }

        private void setReserved2(long reserved2) {
            this.reserved2 = reserved2;
        }

        private void setChunkCountLow(long chunkCountLow) {
            this.chunkCountLow = chunkCountLow;
        }

        public final long getChunkCount() {
            return chunkCount;
        }

        private void setChunkCount(long chunkCount) {
            this.chunkCount = chunkCount;
        }

        private void setFirstPmgl(long firstPmgl) {
            this.firstPmgl = firstPmgl;
        }

        private void setLastPmgl(long lastPmgl) {
            this.lastPmgl = lastPmgl;
        }

        private void setGuid(Guid guid) {
            this.guid = guid;
        }

        private void setReserved3(long reserved3) {
            this.reserved3 = reserved3;
        }

        private void setDataOffsetLow(long dataOffsetLow) {
            this.dataOffsetLow = dataOffsetLow;
        }

        private void setLanguage(long language) {
            this.language = language;
        }

        /**
         * Consumes 84 bytes: thirteen unsigned 32-bit values, a 16-byte GUID and four more. Chunk
         * count is taken from the twelfth value, not from chunkCountLow before it.
         */
        public static ChmHeader readFrom(BinaryReader input) {
            ChmHeader layout = new ChmHeader();
            layout.setSignature(input.readUInt32());
            layout.setVersion(input.readUInt32());
            layout.setLength(input.readUInt32());
            layout.setReserved1(input.readUInt32());
            layout.setChunkSize(input.readUInt32());
            layout.setQuickrefDensity(input.readUInt32());
            layout.setIndexDepth(input.readUInt32());
            layout.setIndexRoot(input.readUInt32());
            layout.setIndexHead(input.readUInt32());
            layout.setReserved2(input.readUInt32());
            layout.setChunkCountLow(input.readUInt32());
            layout.setChunkCount(input.readUInt32());
            layout.setFirstPmgl(input.readUInt32());
            layout.setGuid(ChmReader.readGuid(input));
            layout.setLastPmgl(input.readUInt32());
            layout.setReserved3(input.readUInt32());
            layout.setDataOffsetLow(input.readUInt32());
            layout.setLanguage(input.readUInt32());
            return layout;
        }

        public void copyTo(ChmHeader dst) {
        }

        public ChmHeader copy() {
            ChmHeader dst = new ChmHeader();
            this.copyTo(dst);
            return dst;
        }

        @Override
        public Object clone() {
            return copy();
        }

        private boolean isEqualTo(ChmHeader rhs) {
            return true;
        }

        @Override
        public boolean equals(Object obj) {
            if (Objects2.referenceEquals(null, obj))
                return false;
            if (Objects2.referenceEquals(this, obj))
                return true;
            if (!(obj instanceof ChmHeader))
                return false;
            return isEqualTo((ChmHeader) obj);
        }

        @Override
        public Object Clone() {
            return copy();
        }
    }

    /**
     * Compression settings read by readResetTable; reset interval, window size and cache size go
     * into lzxInfo.
     */
    private static class ControlData extends ValueBase {
        private long signature;
        private long version;
        private long flags;
        private long resetInterval;
        private long windowSize;
        private long cacheSize;

        public ControlData() {
        }

        private void setSignature(long signature) {
            this.signature = signature;
        }

        private void setVersion(long version) {
            this.version = version;
        }

        private void setFlags(long flags) {
            this.flags = flags;
        }

        private void setResetInterval(long resetInterval) {
            this.resetInterval = resetInterval;
        }

        public final long getResetInterval() {
            return resetInterval;
        }

        private void setWindowSize(long windowSize) {
            this.windowSize = windowSize;
        }

        public final long getWindowSize() {
            return windowSize;
        }

        private void setCacheSize(long cacheSize) {
            this.cacheSize = cacheSize;
        }

        public final long getCacheSize() {
            return cacheSize;
        }

        /**
         * Consumes 24 bytes: six unsigned 32-bit values in field order.
         */
        public static ControlData readFrom(BinaryReader input) {
            ControlData controlData = new ControlData();
            controlData.setSignature(input.readUInt32());
            controlData.setVersion(input.readUInt32());
            controlData.setFlags(input.readUInt32());
            controlData.setResetInterval(input.readUInt32());
            controlData.setWindowSize(input.readUInt32());
            controlData.setCacheSize(input.readUInt32());
            return controlData;
        }

        public void copyTo(ControlData dst) {
        }

        public ControlData copy() {
            ControlData dst = new ControlData();
            copyTo(dst);
            return dst;
        }

        @Override
        public Object clone() {
            return copy();
        }

        private boolean isEqualTo(ControlData rhs) {
            return true;
        }

        @Override
        public boolean equals(Object obj) {
            if (Objects2.referenceEquals(null, obj))
                return false;
            if (Objects2.referenceEquals(this, obj))
                return true;
            if (!(obj instanceof ControlData))
                return false;
            return isEqualTo((ControlData) obj);
        }

        @Override
        public Object Clone() {
            return copy();
        }
    }

    /**
     * Header of the block offset table; entry count sizes the offsets array, and the three sizes
     * go into lzxInfo.
     */
    private static class ResetTable extends ValueBase {
        private long version;
        private long entryCount;
        private long tableOffset;
        private long tableLength;
        private long uncompressedSize;
        private long compressedSize;
        private long blockSize;

        public ResetTable() {
        }

        private void setVersion(long version) {
            this.version = version;
        }

        public final long getEntryCount() {
            return entryCount;
        }

        private void setEntryCount(long entryCount) {
            this.entryCount = entryCount;
        }

        private void setTableOffset(long tableOffset) {
            this.tableOffset = tableOffset;
        }

        private void setTableLength(long tableLength) {
            this.tableLength = tableLength;
        }

        public final long getUncompressedSize() {
            return uncompressedSize;
        }

        private void setUncompressedSize(long uncompressedSize) {
            this.uncompressedSize = uncompressedSize;
        }

        public final long getCompressedSize() {
            return compressedSize;
        }

        private void setCompressedSize(long compressedSize) {
            this.compressedSize = compressedSize;
        }

        public final long getBlockSize() {
            return blockSize;
        }

        private void setBlockSize(long blockSize) {
            this.blockSize = blockSize;
        }

        /**
         * Consumes 40 bytes: four unsigned 32-bit values then three 64-bit sizes, leaving the
         * stream on the first block offset.
         */
        public static ResetTable readFrom(BinaryReader input) {
            ResetTable resetTable = new ResetTable();
            resetTable.setVersion(input.readUInt32());
            resetTable.setEntryCount(input.readUInt32());
            resetTable.setTableOffset(input.readUInt32());
            resetTable.setTableLength(input.readUInt32());
            resetTable.setUncompressedSize(input.readInt64());
            resetTable.setCompressedSize(input.readInt64());
            resetTable.setBlockSize(input.readInt64());
            return resetTable;
        }

        public void copyTo(ResetTable dst) {
        }

        public ResetTable copy() {
            ResetTable dst = new ResetTable();
            copyTo(dst);
            return dst;
        }

        @Override
        public Object clone() {
            return copy();
        }

        private boolean isEqualTo(ResetTable rhs) {
            return true;
        }

        @Override
        public boolean equals(Object obj) {
            if (Objects2.referenceEquals(null, obj))
                return false;
            if (Objects2.referenceEquals(this, obj))
                return true;
            if (!(obj instanceof ResetTable))
                return false;
            return isEqualTo((ResetTable) obj);
        }

        @Override
        public Object Clone() {
            return copy();
        }
    }

    /**
     * Header of the name list; its count sets how many names readNameList reads.
     */
    private static class NameListHeader extends ValueBase {
        private int flags;
        private int nameCount;

        public NameListHeader() {
        }

        private void setFlags(int flags) {
            this.flags = flags;
        }

        public final int getNameCount() {
            return nameCount;
        }

        private void setNameCount(int nameCount) {
            this.nameCount = nameCount;
        }

        /**
         * Consumes 4 bytes: two unsigned 16-bit values, which leaves the stream on the first
         * name's length.
         */
        public static NameListHeader readFrom(BinaryReader input) {
            NameListHeader header = new NameListHeader();
            header.setFlags(input.readUInt16());
            header.setNameCount(input.readUInt16());
            return header;
        }

        public void copyTo(NameListHeader dst) {
        }

        public NameListHeader copy() {
            NameListHeader dst = new NameListHeader();
            copyTo(dst);
            return dst;
        }

        @Override
        public Object clone() {
            return copy();
        }

        private boolean isEqualTo(NameListHeader rhs) {
            return true;
        }

        @Override
        public boolean equals(Object obj) {
            if (Objects2.referenceEquals(null, obj))
                return false;
            if (Objects2.referenceEquals(this, obj))
                return true;
            if (!(obj instanceof NameListHeader))
                return false;
            return isEqualTo((NameListHeader) obj);
        }

        @Override
        public Object Clone() {
            return copy();
        }
    }
}
