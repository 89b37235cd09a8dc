/*
 * Keeps a stream of variable-length records split across pages of at most 8176 bytes held in a
 * BlockStore. Each record is addressed by a packed cell reference that combines a page slot with a
 * record index counted from 1. The last page is kept in memory as currentPage. appendData fills
 * that page, and when it runs out of room it saves the page, sets the page's fill level to 15 in
 * its owning header page and starts a new one. Other pages are read on demand by getPage or
 * readSlice and rewritten through savePage. commit writes the current page and returns the root
 * block id. pageCount is refreshed from the store whenever currentPage is reloaded.
 */
package com.aspose.email;

import com.aspose.email.internal.common.ArrayHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * Stream stored as a sequence of record pages.
 */
class PagedRecordStore {

    public PackedKey getStream() { return stream; }
    private final PackedKey stream;

    private final BlockStore pageSource;

    private BlockId rootPage;
    private int pageCount;
    private RecordPage currentPage;


    /**
     * Initializes a new instance of the PagedRecordStore class.
     */
    PagedRecordStore(PackedKey key, BlockStore pageSource) {
        Checks.checkNotNull(key, StringDecoder.decode(new byte[] {}));
        if (((int)(key.getKey() &0xFFFFFFFFl)) == 0) throw new ArgumentException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        Checks.checkNotNull(pageSource, StringDecoder.decode(new byte[] {}));

        this.stream = key;
        this.pageSource = pageSource;
        this.rootPage = this.pageSource.getBlockId(this.stream);
        this.currentPage = loadCurrentPage();
    }

    /**
     * Initializes a new instance of the PagedRecordStore class.
     */
    PagedRecordStore(final byte[] data, BlockStore pageSource) {
        if (data == null) { throw new ArgumentNullException(StringDecoder.decode(new byte[] {})); }

        if (pageSource == null) { throw new ArgumentNullException(StringDecoder.decode(new byte[] {})); }

        this.stream = null;
        this.rootPage = BlockId.empty();
        this.pageSource = pageSource;

        this.pageCount = 1;
        this.currentPage = parsePage(data, this.rootPage, 0);
    }

    /**
     * Initializes a new instance of the PagedRecordStore class.
     */
    PagedRecordStore(PackedKey key, BlockId rootPage, BlockStore pageSource) {
        if (pageSource == null) throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));

        this.stream = key;
        this.pageSource = pageSource;
        this.rootPage = rootPage;

        this.currentPage = loadCurrentPage();
    }

    /**
     * Initializes a new instance of the PagedRecordStore class.
     */
    PagedRecordStore(int pagetype, BlockStore pageSource) {
        if (pageSource == null) throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));

        this.stream = null;
        this.rootPage = BlockId.empty();
        this.pageSource = pageSource;
        this.pageCount = 0;

        this.currentPage = createRootPage(pagetype);
        if (pagetype == 188)
            writePropertyContextHeader();
        else if (pagetype == 124)
            writeTableContextHeader();
    }

    /**
     * Scans the stream's property entries and returns the data of the first one whose key equals
     * id. It returns null when no key matches or when that entry cannot be created.
     */
    public byte[] readEntry(long id) {
        MapiPropertyWriter bitter = new MapiPropertyWriter(this.stream, this.pageSource);
        PropertyEntryEnumerator en = bitter.createEnumerator(this.pageSource, false);

        while (en.hasNext()) {
            if (id == en.getKey()) {
                final MapiRawProperty re = en.createEntry();
                if (re == null) {
                    return null;
                }
                return re.getData();
            }
        }
        return null;
    }

    /**
     * A zero in the low 32 bits stands for no record. Otherwise the row selects the page slot and
     * the column gives the record index, which starts at 1.
     */
    byte[] readBlock(long blockId) {
        if (((int)(blockId &0xFFFFFFFFl)) == 0) {
            return null;
        }

        // Header version 36 selects the wide cell reference layout, and every other version uses
        // the plain layout.
        CellRef cellRef = this.pageSource.getHeader().getVersion() == 36 ? new WideCellRef(blockId) : new CellRef(blockId);
        final int col = cellRef.getColumn();

        // The current page is served from memory, so changes not yet saved are visible. Other
        // pages are sliced straight from their stored bytes without parsing the whole page.
        if (this.currentPage.getSlotId() == cellRef.getRow()) {
            return this.currentPage.getBlockAt(col);
        }

        return readSlice(cellRef.getRow() &0xffff, col);
    }

    long appendData(byte[] data) {
        // When the page is full, it is saved with compaction and marked full in its header page
        // before a new page is allocated. The record then goes into that new page.
        if (!this.currentPage.hasFreeSlots(data.length)) {
            savePage(this.currentPage, true);
            markPageFree(this.currentPage);
            this.currentPage = allocatePage();
        }

        return this.currentPage.appendBlock(data);
    }

    boolean tryWrite(long blockId, byte[] data) {
        return tryWriteRecord(blockId, data, true);
    }

    /**
     * Replaces a record only if its page stays within 8176 bytes once the old length is swapped
     * for the new one, and otherwise returns false with nothing changed. A change to the current
     * page stays in memory until commit or a later save, while any other page is written at once.
     */
    boolean tryWriteRecord(long blockId, byte[] data, boolean shouldCompact) {
        CellRef cellRef = this.pageSource.getHeader().getVersion() == 36 ? new WideCellRef(blockId) : new CellRef(blockId);

        if (this.currentPage.getSlotId() == cellRef.getRow()) {
            if (this.currentPage.canFit(cellRef, data.length)) {
                this.currentPage.replaceBlock(cellRef, data);
                return true;
            }
        } else {
            RecordPage p = this.getPage(cellRef.getRow() &0xffff);
            if (p.canFit(cellRef, data.length)) {
                p.replaceBlock(cellRef, data);
                savePage(p, shouldCompact);
                return true;
            }
        }

        return false;
    }

    /**
     * Writes the current page without compaction and then reloads it from the store, so pageCount
     * and the page reference match what was written. The returned id may differ from the earlier
     * root.
     */
    BlockId commit() {
        final byte[] newData = this.currentPage.serialize(false);
        this.rootPage = this.pageSource.writeBlock(this.stream, this.rootPage, this.currentPage.getPageRef(), newData);

        this.currentPage = loadCurrentPage();
        return this.rootPage;
    }

    void flush() {
        this.pageSource.flush(this.rootPage);
    }

    long getLastId() {
        // Both branches cast to ShortMap, which parseHeader produces only for slot 0. When the
        // store is a single page at slot 0, the in-memory header is used; otherwise slot 0 is
        // fetched.
        if (this.pageCount == 1 && (this.currentPage.getSlotId() &0xffff) == 0) {
            // the data could be maximum in one slot
            return ((ShortMap) this.currentPage.getHeader()).getUserRoot();
        }

        RecordPage firstPage = this.getPage(0);
        return ((ShortMap) firstPage.getHeader()).getUserRoot();
    }

    /**
     * Each earlier page counts as a full 8176 bytes, and the last page adds its used size, which
     * includes its header and offset table. For example, three pages with 100 bytes used in the
     * last give 2*8176+100 = 16452.
     */
    int getLength() {
        return (this.pageCount - 1) * 8176 + this.currentPage.getUsedSize();
    }

    private RecordPage allocatePage() {
        final int slotId = this.pageCount;
        PageMap header;

        // Slots 8, 136, 264 and so on get a DenseMap whose fill-level table covers the pages that
        // follow it, and all other slots get a SparseMap. The initial map offsets match
        // parseHeader: 66 is a 2-byte offset field plus 64 packed bytes, and 2 is the offset field
        // alone.
        if ((slotId - 8) % 128 == 0) {
            DenseMap denseMap = new DenseMap(66);
            for (int i = 0; i < denseMap.getFillLevels().length; ++i) {
                // init all fill levels of the new header to 0
                denseMap.getFillLevels()[i] = 0;
            }
            header = denseMap;
        } else
            header = new SparseMap(2);

        OffsetTable offsets = new OffsetTable(0, 0);
        // A new page has no records yet, so its only offset points just past the header.
        offsets.getOffsets()[0] = header.getSize();

        this.pageCount += 1;

        return new RecordPage(BlockId.empty(), slotId, header, offsets, new List());
    }

    private RecordPage createRootPage(int pagetype) {
        CellRef cellRef;

        if (pagetype == 124)
            cellRef = new CellRef(2, 0);
        else
            cellRef = new CellRef(1, 0);

        // The value 12 covers the 2-byte map offset, the 1-byte signature, the 1-byte client
        // signature, the 4-byte user root and 4 bytes of packed fill levels.
        ShortMap header = new ShortMap(cellRef.getPacked(), pagetype, 12);
        OffsetTable offsets = new OffsetTable(0, 0);
        offsets.getOffsets()[0] = header.getSize();

        this.pageCount += 1;

        return new RecordPage(BlockId.empty(), 0, header, offsets, new List());
    }

    private void savePage(RecordPage page, boolean shouldCompact) {
        final byte[] newData = page.serialize(shouldCompact);
        // The root id may change on each write, so it is stored again. Saving the last slot
        // reloads currentPage so the in-memory copy matches the stored bytes, including any
        // padding that serialize added.
        this.rootPage = this.pageSource.writeBlock(this.stream, this.rootPage, page.getPageRef(), newData);

        if ((page.getSlotId() &0xffff) == this.pageCount - 1) {
            this.currentPage = loadCurrentPage();
        }
    }

    private void markPageFree(RecordPage page) {
        int pageIndex;
        // Slots 0 to 7 are tracked by the ShortMap of slot 0, and higher slots by the DenseMap
        // page at 8 + 128*k. For example, slot 140 maps to page 8 + (132/128)*128 = 136 and uses
        // entry 4 there.
        if ((page.getSlotId() &0xffff) < 8)
            pageIndex = 0;
        else
            pageIndex = 8 + ((page.getSlotId() &0xffff) - 8) / 128 * 128;


        final RecordPage blockPage = this.getPage(pageIndex &0xffff);

        if (
                (pageIndex &0xffff) == 0) {
            ShortMap h = (ShortMap) blockPage.getHeader();
            h.getFillLevels()[(page.getSlotId() &0xffff) - (pageIndex & 0xffff)] = 15;
            blockPage.setHeader(h);
        } else {
            DenseMap h = (DenseMap) blockPage.getHeader();
            h.getFillLevels()[(page.getSlotId() &0xffff) - (pageIndex & 0xffff)] = 15;
            blockPage.setHeader(h);
        }

        this.savePage(blockPage, true);
    }

    private RecordPage loadCurrentPage() {
        // The page count is the number of sub-blocks under the root, limited to 16 bits, and the
        // last page becomes current.
        this.pageCount = this.pageSource.getSubBlockCount(this.rootPage) & 0xffff;

        return this.getPage(this.pageCount - 1);
    }

    RecordPage getPage(int slotId) {
        BlockId pageRef;

        // With a single page the root block is the page itself, and with more pages slotId picks a
        // sub-block.
        if (this.pageCount == 1) {
            pageRef = this.rootPage;
        } else {
            pageRef = this.pageSource.getSubBlock(this.rootPage, slotId);
        }

        final byte[] data = this.pageSource.readBlock(pageRef);

        return parsePage(data, pageRef, slotId);
    }

    byte[] readSlice(int pageId, int index) {
        BlockId pageRef;

        if (this.pageCount == 1)
            pageRef = this.rootPage;
        else {
            pageRef = this.pageSource.getSubBlock(this.rootPage, pageId);
        }

        final byte[] data = this.pageSource.readBlock(pageRef);

        // The first two bytes give the map offset. At that offset sit two 16-bit counts and then
        // 16-bit offsets, and record i spans from offset i-1 to offset i.
        final int baseOffset = BitConverter.toUInt16(data, 0);

        if (baseOffset > data.length) {
            throw new FileCorruptedException(StringDecoder.decode(new byte[] {}));
        }

        if (index < 1 || baseOffset + 4 + (index << 1) + 2 > data.length) {
            throw new FileCorruptedException(StringDecoder.decode(new byte[] {}));
        }

        // For example, with a base of 100 and index 2, begin is read at byte 106 and end at byte
        // 108. The bounds check before this needs 110 bytes of data.
        final int begin = BitConverter.toUInt16(data, baseOffset + 4 + (index - 1 << 1));
        final int end = BitConverter.toUInt16(data, baseOffset + 4 + (index << 1));

        if (begin > end || end > data.length) {
            throw new FileCorruptedException(StringDecoder.decode(new byte[] {}));
        }

        byte[] result = new byte[end - begin];

        ArrayHelper.copy(Array.boxing(data), begin, Array.boxing(result), 0, result.length);

        return result;
    }

    private RecordPage parsePage(byte[] data, BlockId pageRef, int slotId) {
        // read header
        PageMap header = parseHeader(data, slotId);

        // read offset table
        OffsetTable offsets = parseTable(data, header.getMapOffset());

        // read all allocated rows
        final int count = offsets.getAllocCount();
        // Reading count records needs count+1 offsets, so count must be smaller than the table
        // length.
        if (count < 0 || count >= offsets.getOffsets().length) {
            throw new FileCorruptedException(StringDecoder.decode(new byte[] {}));
        }
        List blocks = new List();
        long firstOffset = offsets.getOffsets()[0];

        for (int i = 0; i < count; i++) {
            final long lastOffset = offsets.getOffsets()[i + 1];
            // Offsets must not decrease and must stay inside the data, and otherwise the page is
            // reported as corrupted.
            if (lastOffset < firstOffset || lastOffset > data.length) {
                throw new FileCorruptedException(StringDecoder.decode(new byte[] {}));
            }
            byte[] item = new byte[(((int)lastOffset) - (int)firstOffset)];

            ArrayHelper.copy(Array.boxing(data), (int)firstOffset, Array.boxing(item), 0, item.length);
            firstOffset = lastOffset;
            blocks.add(item);
        }

        return new RecordPage(pageRef, slotId, header, offsets, blocks);
    }

    private PageMap parseHeader(byte[] src, int pageIndex) {
        if (pageIndex == 0) {
            // Slot 0 is read as a map offset at bytes 0-1, a client signature at byte 3 and a user
            // root at bytes 4-7. Its fill levels are the 4-bit groups of bytes 8-11, taken from
            // the low nibble first.
            ShortMap h = new ShortMap(BitConverter.toUInt32(src, 4), src[3] & 0xff, BitConverter.toUInt16(src, 0));

            long slotsLong = BitConverter.toUInt32(src, 8);
            for (int i = 0; i < h.getFillLevels().length; ++i) {
                h.getFillLevels()[i] = (int)(slotsLong & 0x0F);
                slotsLong = ((int)(slotsLong &0xFFFFFFFFl)) >>> 4;
            }

            return h;
        } else if (pageIndex != 0 && (pageIndex - 8) % 128 == 0) {
            DenseMap h = new DenseMap(BitConverter.toUInt16(src, 0));
            byte[] buff = new byte[64];

            ArrayHelper.copy(Array.boxing(src), 2, Array.boxing(buff), 0, buff.length);

            int k = 0;
            for (int i = 0; i < 64; ++i) {
                h.getFillLevels()[k++] = (buff[i] &0xFF) & 0x0F;
                buff[i] = (byte)((buff[i] &0xFF) >>> 4);

                h.getFillLevels()[k++] = (buff[i] &0xFF) & 0x0F;
                buff[i] = (byte)((buff[i] &0xFF) >>> 4);
            }

            return h;
        }

        return new SparseMap(BitConverter.toUInt16(src, 0));
    }

    private OffsetTable parseTable(byte[] data, int baseOffset) {
        // the offsets follow two 16-bit counts, hence the 4
        if ((baseOffset &0xffff) > data.length) {
            throw new FileCorruptedException(StringDecoder.decode(new byte[] {}));
        }

        if ((baseOffset &0xffff) + 4 > data.length) {
            throw new FileCorruptedException(StringDecoder.decode(new byte[] {}));
        }

        // The count at the base offset becomes the alloc count and the one two bytes later the
        // free count, in the same order that RecordPage.serialize writes them. The long arithmetic
        // keeps the size check from overflowing.
        OffsetTable table = new OffsetTable(BitConverter.toUInt16(data, baseOffset + 2),
                BitConverter.toUInt16(data, baseOffset));

        if ((long)(baseOffset &0xffff) + 4 + ((long)table.getOffsets().length << 1) > data.length) {
            throw new FileCorruptedException(StringDecoder.decode(new byte[] {}));
        }

        for (int i = 0; i < table.getOffsets().length; ++i) {
            table.getOffsets()[i] = BitConverter.toUInt16(data, baseOffset + 4 + (i << 1)) & 0xffff;
        }

        return table;
    }

    private void writePropertyContextHeader() {
        // For type 188 the root user-root names record 1, and this record 1 holds the packed
        // reference to record 2 of slot 0.
        final CellRef cellRef = new CellRef(2, 0);
        appendData(buildRecord(181, (byte) 2, (byte) 6, (byte) 0, cellRef.getPacked()));
    }

    private void writeTableContextHeader() {
        // For type 124 the user root already names record 2 of slot 0, so this call adds record 1
        // holding a fixed value.
        final long topId = 96;

        appendData(buildRecord(181, (byte) 4, (byte) 4, (byte) 0, topId));
    }

    /**
     * Builds an 8-byte record from the low byte of tag, then type, flags and format, followed by
     * value as four bytes from BitConverter.
     */
    private byte[] buildRecord(int tag, byte type, byte flags, byte format, long value) {
        byte[] record = new byte[8];

        record[0] = ((byte)tag);
        record[1] = type;
        record[2] = flags;
        record[3] = format;

        ArrayHelper.copy(Array.boxing(BitConverter.getBytesUInt32(value)), 0, Array.boxing(record), 4, 4);

        return record;
    }
}
