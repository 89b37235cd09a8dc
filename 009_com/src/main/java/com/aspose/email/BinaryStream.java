/*
 * Holds one data block in memory as a byte array, with its offset and block info kept by the
 * stream base. Replacing the data writes a new data page and swaps the storage entry for the old
 * block. The new entry keeps the old block's reference count, and the block info is rebuilt from
 * the new page. Appending writes the new bytes as a second page, then writes a block list that
 * names the old block id and the new one, and returns that list page. Reads return the held array
 * as is, and the stream reports exactly one sub-stream, index 0.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.ab;
import com.belvovio.parser.internal.c.a.e.system.b;
import com.belvovio.parser.internal.collections.generic.g;
import com.belvovio.parser.internal.exceptions.F;
import com.belvovio.parser.internal.exceptions.e;
import com.belvovio.parser.internal.exceptions.f;

class BinaryStream extends NdbStream {
    private byte[] data;

    public final byte[] getData() {
        return this.data;
    }

    @Override
    public int getLength() {
        return getData().length;
    }

    @Override
    public int getLevel() {
        return 0;
    }

    public BinaryStream(byte[] data, int offset, BlockInfo info) {
        this.data = data;
        setOffset(offset);
        setInfo(info);
    }

    @Override
    DataPage replaceData(NodeContext info, BlockId entryID, byte[] data, NdbDoer storage) {
        // Null or empty input is rejected before anything is written, so storage is left untouched
        // on this path.
        if (data == null || data.length == 0)
            throw new e(EncodedStrings.decode(new byte[]{}),
                    EncodedStrings.decode(new byte[]{}));

        // Input over 8176 bytes throws before any page is written, so callers must split larger
        // data into several blocks themselves.
        if (data.length > 8176) {
            throw new F("The data of block cannot be exceeds 8176 bytes in size");
        }
        DataPage newPage = storage.writeDataPage(data, true);
        
        // The old entry is looked up through the current block id so that the new entry can
        // inherit its reference count.
        PageEntry oldEntry = storage.getEntry(getInfo().getBlockId());

        // The size is masked to 16 bits; the 8176 cap above keeps it intact, e.g. 8176 stays 8176.
        PageEntry entry = new PageEntry(newPage, data.length & 0xffff, oldEntry.getReferenceCount());

        // With a node context the entry is updated through it; with none, the old entry is
        // replaced directly in storage.
        if (info != null) {
            storage.updateEntry(info, entry);
        }
        else {
            storage.replaceEntry(oldEntry, entry);
        }
        
        // The data and info change only after storage accepted the page. The signature comes from
        // the new page's position and block id, and the CRC from the new bytes.
        this.data = data;
        setInfo(new BlockInfo(data.length & 0xffff, BlockChecksum.computeSignature(newPage.getPosition(), newPage.getBlockId()), BlockChecksum.computeCrc(data), newPage.getBlockId()));
        return newPage;
    }

    @Override
    DataPage appendData(NodeContext info, byte[] data, NdbDoer storage) {
        if (data == null || data.length == 0)
            throw new e(EncodedStrings.decode(new byte[]{}),
                    EncodedStrings.decode(new byte[]{}));

        if (data.length > 8176) {
            throw new F("The data of block cannot be exceeds 8176 bytes in size");
        }

        DataPage newPage = storage.writeDataPage(data, true);

        // The freshly written data page is registered with a reference count of 2.
        storage.addEntry(new PageEntry(newPage, data.length & 0xffff, 2));

        BlockList raw = new BlockList();
        raw.setType(2);
        // The total size is the old block size (low 16 bits) plus the new length, e.g. 1000 + 500
        // gives 1500.
        raw.setTotalSize((long) ((getInfo().getSize() & 0xffff) + b.bG(data).getLength()));

        // The old id goes in first and the new id second, so the list yields the existing bytes
        // before the appended ones.
        raw.getBlockIds().addItem(getInfo().getBlockId());
        raw.getBlockIds().addItem(newPage.getBlockId());

        PageEntry oldEntry = storage.getEntry(getInfo().getBlockId());

        // write the list of the old and the new block as a new page
        DataPage oltpPage = storage.writeBlockList(raw);
        PageEntry entry = new PageEntry(oltpPage, raw.getSize() & 0xffff, oldEntry.getReferenceCount());
        if (info != null) {
            storage.relinkEntry(info, entry);
        }
        else {
            storage.addEntry(entry);
        }
        
        // The list page is returned, while this object's data and info stay as they were.
        return oltpPage;
    }

    @Override
    public void syncEntry(NdbDoer storage) {
        // Brings the storage entry for this block in line with the current info size and offset.
        storage.resizeEntry(storage.getEntry(getInfo().getBlockId()), getInfo().getSize(), getOffset());
    }

    @Override
    int getStreamCount(NdbDoer storage) {
        return 1;
    }

    @Override
    public byte[] readData(NdbDoer storage) {
        return getData();
    }

    @Override
    public void collectBlockIds(NodeContext info, NdbDoer storage,
            g<BlockId> streams) {
        streams.addItem(getInfo().getBlockId());
    }

    @Override
    BlockId getStreamId(int index, NdbDoer storage) {
        // A single block only has stream index 0; any other index throws.
        if (index != 0) {
            throw new f(ab.a(index, com.belvovio.parser.internal.c.a.e.i.m.b.c()),
                    EncodedStrings.decode(new byte[]{}));
        }

        return getInfo().getBlockId();
    }

    final BinaryStream copy() {
        // The bytes are copied into a new array so the copy's data is independent, while the
        // offset and the info object are passed on as returned.
        byte[] clone = new byte[this.data.length];
        b.a(b.bG(this.data), b.bG(clone), this.data.length);
        return new BinaryStream(clone, this.getOffset(), this.getInfo());
    }
}
