/*
 * Reads and edits a paged storage file through one stream that is shared by a reader and a writer.
 * The constructors either parse the header and open the block tree (page type 0x80) and node tree
 * (0x81) from their stored roots, or first write a new empty layout and then parse it. readItem
 * decodes stored blocks. New data is placed by PageAllocator, written with padding and a trailer,
 * and indexed through PageTree inserts or replaces, each followed by commit. Tree edits write new
 * 512-byte pages and queue the old ones; commit frees them and stores the new root in the
 * in-memory header. Header counters and totals change only in memory until dispose runs
 * writeHeader.
 */
package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.ms.System.GC;
import com.aspose.email.system.IDisposable;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.system.io.Stream;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.private_.collections.OrderedHashMap;
import com.aspose.email.private_.diagnostics.Diagnostics;
import com.aspose.email.private_.io.StreamHelper;
import com.aspose.email.private_.q.TypeCaster;

import java.io.OutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;

/** Represents a Microsoft Outlook storage and provides an access to the main methods necessary for editing PST file.
 */
class PstFile implements IDisposable {

    /**
     * Block tree: leaf lookups compare the block id value of each BbtEntry's chunk with the key.
     */
    private PageTree bbTree;
    /**
     * Node tree: leaf lookups compare the low 32 bits of each NamedPropertyEntry's nid with the
     * key.
     */
    private PageTree nbTree;
    /**
     * Set only when the stream can be written. Every method that places or releases space goes
     * through it.
     */
    private PageAllocator allocator;
    /**
     * The reader and the writer wrap the same stream object, so a seek or write through one moves
     * the position the other sees. writeItem and PageTree.writePage rely on this to read back
     * bytes they have just written.
     */
    private BinaryReader reader;
    private BinaryWriter writer;
    /**
     * In-memory header. Block ids, page ids, nid counters and free-space totals are changed here
     * and reach the stream only through writeHeader.
     */
    private PstHeader header;
    /**
     * When set, flushAndClose copies the writer's stream into it after writing the header.
     */
    OutputStream outputStream;

    /**
     * Format 0 selects 64-bit ids and offsets throughout the readers and writers here; format 1
     * selects 32-bit ones.
     */
    int getFormat() {
        return header.getFormat();
    }

    /**
     * Value 1 makes blocks go through ByteArrayUtils.permute, and value 2 makes them go through
     * ByteArrayUtils.cycle keyed by the low 32 bits of the block id. Other values leave data as
     * stored.
     */
    int getEncryptType() {
        return header.getCryptMethod();
    }

    /**
     * Reads the item using the specified pair
     */
    public Block readItem(BbtEntry rec) {
        // A reference that is not internal is read as a plain data block. Internal blocks begin
        // with a type byte and a subtype byte: 1/1 gives ChunkBlock, 1/2 gives ChunkTreeBlock, 2/0
        // gives DescriptorBlock and 2/1 gives EntryBlock.
        reader.getBaseStream().seek(rec.getChunk().getOffset(), 0);
        if (!rec.getChunk().getReference().isInternal()) {
            return readNodeBlock(rec);
        } else {
            // These two bytes are only used to choose a reader. Each specialised reader seeks back
            // to the chunk offset and reads them again as fields.
            byte type = reader.readByte();
            byte subtype = reader.readByte();
            if (type == 1) {
                if (subtype == 1) {
                    return readBlockRefs(rec);
                } else if (subtype == 2) {
                    return readBlockRefsWide(rec);
                }
            } else if (type == 2) {
                if (subtype == 0) {
                    return readDescriptorBlock(rec);
                } else if (subtype == 1) {
                    return readEntryBlock(rec);
                }
            }
        }
        // Any other type and subtype pair yields null.
        return null;
    }

    /**
     * Returns all elements from the NBT using the specified key and identifier
     */
    public Iterable<NamedPropertyEntry> findNbtEntries(NidReference nbtKey, short blocType) {
		// Walks the whole node tree and collects every leaf entry whose nid type equals blocType
		// and whose parent nid equals nbtKey. A null nbtKey matches any parent.
		return nbTree.searchEntries(nbtKey, blocType);
    }

    /**
     * Returns nbt pair using the specified key
     */
    public NamedPropertyEntry getNbtEntry(NidReference key) {
		// The tree search returns null when no leaf holds the nid.
		return TypeCaster.cast(nbTree.lookupEntry(key.getValue()), NamedPropertyEntry.class);
    }

    /**
     * Returns bbt pair using the specified key
     */
    public BbtEntry getBbtEntry(ItemReference byteIndex) {
		// Looks up by the block id value. As with node lookups, the search yields null when no
		// leaf matches.
		return TypeCaster.cast(this.bbTree.lookupEntry(byteIndex.getValue()), BbtEntry.class);
    }

    @Override
    public void dispose() {
        // Writes the header, flushes the allocator, copies the data to outputStream if one is set,
        // and closes the reader and writer, in that order.
        flushAndClose(true);
        GC.suppressFinalize(this);
    }

    /**
     * Copies the whole stream, from offset 0 to its end, into a newly created file. The shared
     * stream is left positioned at its end.
     */
    void saveToFile(String fileName) {
       com.aspose.email.system.io.FileStream fs =  com.aspose.email.ms.System.IO.File.create(fileName);
        try {
            // The stream may be anywhere after earlier edits, so it is rewound before copying.
            reader.getBaseStream().seek(0, 0);
            byte[] data = new byte[8192];
            int bt = 0;
            // Copies in 8192-byte chunks until read returns 0 or less. The finally block closes
            // the file even if a read throws.
            while ((bt = reader.getBaseStream().read(data, 0, data.length)) > 0) {
                fs.write(data, 0, bt);
            }
        } finally {
            fs.close();
        }
    }

    /**
     * Writes a block by type. Type 0 is raw data and goes through appendBlock. Types 1 and 2 are
     * block-reference lists and type 3 is a descriptor block; each gets a header, its entries,
     * padding and a trailer. Type 4 writes nothing and returns null. For types 1 to 3 the returned
     * chunk id is the next block id plus 2, while appendBlock uses the next block id unchanged.
     * ensureHeaderSize then advances the counter by 4 in both paths.
     */
    Chunk writeItem(Block item) {
        // padding rounds the block data plus trailer up to a multiple of 64 bytes
        int blockSize = 0;
        int padding = 0;
        Chunk bref = null;
        long signature = 0;
        switch (item.getType()) {
            case 0:

                return appendBlock((((BinaryValue) item).getData()), true);

            case 1:
                ChunkBlock chunk = (ChunkBlock) item;
                blockSize = chunk.getSize();
                padding = calcPadding(blockSize);
                // The 16 extra bytes hold the trailer. Example: getSize() 100 gives padding 12, so
                // 128 bytes are allocated.
                long block = allocator.allocate(blockSize + padding + 16);

                writer.getBaseStream().seek(block, 0);
                writer.write((byte) 1);
                writer.write((byte) 1);
                writer.write(chunk.getEntryCount());
                writer.write(chunk.getTotalSize());
                for (ItemReference bfchunk : chunk.getReferences()) {
                    writer.writeUInt64(bfchunk.getValue());
                }
                // Steps back over the block just written and reads it again through the shared
                // stream to compute its CRC. The read leaves the position at the end of the data,
                // where the padding goes next.
                reader.getBaseStream().seek(-blockSize, 1);
                signature = ByteArrayUtils.computeCrc(reader.readBytes(blockSize));
                // This id is used both for the trailer signature and as the trailer id.
                bref = new Chunk(header.getNextBlockId() + 2, block, header.getFormat());
                break;

            case 2:
                ChunkTreeBlock tree = (ChunkTreeBlock) item;
                blockSize = tree.getSize();
                padding = calcPadding(blockSize);
                block = allocator.allocate(blockSize + padding + 16);
                writer.getBaseStream().seek(block, 0);
                writer.write((byte) 1);
                writer.write((byte) 2);
                writer.write(tree.getEntryCount());
                writer.write(tree.getTotalSize());
                for (ItemReference bfchunk : tree.getReferences()) {
                    writer.writeUInt64(bfchunk.getValue());
                }
                reader.getBaseStream().seek(-blockSize, 1);
                signature = ByteArrayUtils.computeCrc(reader.readBytes(blockSize));
                bref = new Chunk(header.getNextBlockId() + 2, block, header.getFormat());
                break;

            case 3:
                DescriptorBlock desc = (DescriptorBlock) item;
                blockSize = desc.getSize();
                padding = calcPadding(blockSize);

                block = allocator.allocate(blockSize + padding + 16);
                writer.getBaseStream().seek(block, 0);
                writer.write((byte) 2);
                writer.write((byte) 0);
                writer.write(desc.getEntryCount());
                writer.writeSigned(0);//pad
                for (Descriptor descriptor : desc.getDescriptors()) {
                    // Only the low 32 bits of the nid are kept; they are written in a 64-bit
                    // field.
                    writer.writeUInt64(descriptor.getNid().getValue() & 0xFFFFFFFFL);
                    writer.writeUInt64(descriptor.getDataBid().getBid());
                    writer.writeUInt64(descriptor.getSubnodeBid().getBid());
                }
                reader.getBaseStream().seek(-blockSize, 1);
                signature = ByteArrayUtils.computeCrc(reader.readBytes(blockSize));
                bref = new Chunk(header.getNextBlockId() + 2, block, header.getFormat());
                break;

            // Returns before any trailer, tree update or flush.
            case 4:
                return null;
        }

        // bref is non-null only for types 1 to 3.
        if (bref != null) {
            writer.write(new byte[padding]);
            // The trailer is built from the block size, a signature derived from the offset and
            // id, the data CRC and the id. It is stored on the item as well as written.
            item.setTrailer(new RecordEntry(item.getSize(), ByteArrayUtils.computeSignature(bref.getOffset(),
                bref.getReference()),
                signature, bref.getReference()));
            writer.write(item.getTrailer().getSize());
            writer.write(item.getTrailer().getSignature());
            // Format 0 stores the CRC before the id and format 1 the id before the CRC, the same
            // order readTrailer expects.
            if (header.getFormat() == 0) {
                writer.write(item.getTrailer().getCrc());
                writeOffset(item.getTrailer().getBid().getValue());
            } else {
                writeOffset(item.getTrailer().getBid().getValue());
                writer.write(item.getTrailer().getCrc());
            }

            // Advances the header's next block id by 4 so the next block gets a fresh id.
            ensureHeaderSize();

            // Only descriptor blocks are registered in the block tree here, with reference count
            // 2. For types 1 and 2 this method does not add the returned chunk to the block tree.
            if (item.getType() == 3) {
                putBbtEntry(new BbtEntry(bref, blockSize, 2));
            }

        } else {
            // Reached only for type values outside 0 to 4. blockSize is still 0 there, so the seek
            // and the write change nothing.
            writer.seek(-blockSize, 1);
            writer.write(new byte[blockSize]);
        }
        writer.flush();
        return bref;
    }

    /**
     * Writes the block data followed by its padding and trailer at the offset of the given chunk.
     */
	void writeBlock(byte[] data, Chunk bfChunk, boolean isEncrypt) {
		// Writes at the chunk's own offset, so the caller must already have reserved data length
		// plus padding plus 16 bytes there.
		ItemReference blockRef = bfChunk.getReference();
			long offset = bfChunk.getOffset();

			//position writer stream
			writer.getBaseStream().seek(offset, 0);

			// permute and cycle change the array in place, so after an encrypted write the
			// caller's array holds the stored bytes. cycle is keyed by the low 32 bits of the
			// block id, the same key readNodeBlock uses to undo it.
			if (isEncrypt) {
				switch (this.header.getCryptMethod()) {
					case 1:
						{
							ByteArrayUtils.permute(data, true);
							break;
						}
					case 2:
						{
							ByteArrayUtils.cycle(data, blockRef.getValue() & 0xFFFFFFFFL);
							break;
						}
					default:
						break;
				}
			}

			// The CRC covers the bytes as stored, after encryption.
			long signature = ByteArrayUtils.computeCrc(data);

			writer.write(data);

			// Padding rounds data plus the 16-byte trailer up to 64 bytes. Example: 300 data bytes
			// get 4 bytes of padding.
			writer.write(new byte[calcPadding(data.length)]);

			// The trailer starts with the unencrypted data length, which readers later mask to 16
			// bits.
			writer.write(data.length);

			//writing signature
			writer.write(ByteArrayUtils.computeSignature(offset, blockRef));
			//writing block crc and id, the id first in version 1
			if (header.getFormat() == 0) {
				// The order of CRC and id follows the format, as in writeItem.
				writer.write(signature);
				writeOffset(blockRef.getValue());
			} else {
				writeOffset(blockRef.getValue());
				writer.write(signature);
			}

			writer.flush();
	}

	/**
	 * Places data in a new block without registering it in any tree; writeBlockEntry and
	 * addNbtData add the block tree entry. Example: 300 bytes give padding 4 and a 320-byte
	 * allocation.
	 */
	Chunk appendBlock(byte[] data, boolean isEncrypt) {
		int blockSize = data.length;
		int pad = calcPadding(blockSize);
		// This size must match what updateEntry, releaseEntry and decrementRefCount hand back to
		// the allocator when the block is freed.
		int fullSize = blockSize + pad + 16;

		long offset = this.allocator.allocate(fullSize);

		// writeBlockAt takes the id from the header before ensureHeaderSize runs, so the written
		// trailer and the returned chunk carry the same id.
		writeBlockAt(data, offset, isEncrypt);

		// The returned chunk pairs the current next block id with the allocated offset.
		ItemReference bref = new ItemReference(header.getNextBlockId(), header.getFormat());
		Chunk bfChunk = new Chunk(bref.getValue(), offset, header.getFormat());

		// Moves the counter on by 4 only after the id has been used, for example from 100 to 104.
		ensureHeaderSize();

		return bfChunk;
	}

    /**
     * The counter for nidType is raised first, and allocateNid then reads it, so the new node
     * takes the incremented value.
     */
    NidReference addNbtEntry(long intIndex, short nidType, long nidParent, long bref) {
        this.incrementNidCount(nidType);

		// The new node inherits the data block of the node intIndex.
		return addNbtRecord(intIndex, allocateNid(nidType).getValue(), nidParent, bref);
    }

	/**
	 * Adds a node that shares the data block of an existing node. intIndex must already be in the
	 * node tree, and its data block must be in the block tree.
	 */
	NidReference addNbtRecord(long intIndex, long nodeValue, long nidParent, long bref) {
		NamedPropertyEntry nbtEntryKey = this.getNbtEntry(new NidReference(intIndex));
		// The shared block's tree entry is fetched so that its reference count can be raised.
		BbtEntry btEntry = this.getBbtEntry(nbtEntryKey.getDataBid());

		NamedPropertyEntry entry = new NamedPropertyEntry(nodeValue,
			btEntry.getChunk().getReference().getValue(), bref, nidParent, header.getFormat());
		nbTree.insertEntry(entry);

		nbTree.commit();

		// A second node now refers to the block, so its count rises and the block tree entry is
		// rewritten through a new path.
		btEntry.setRefCount(btEntry.getRefCount() + 1);
		this.bbTree.replaceEntry(btEntry);

		// Each tree is committed right after its own edit, which frees the replaced pages and
		// stores the new root in the header.
		bbTree.commit();

		return new NidReference(nodeValue);
	}

    /**
     * Points a newly numbered node at an existing chunk. The block tree and the block's reference
     * count are left unchanged.
     */
    NidReference addNbtEntryAt(Chunk bref, short nidType, NidReference nidParent, long nidName) {
        incrementNidCount(nidType);
        // Built from the counter just incremented, as allocateNid would do.
        NidReference nid = new NidReference(nidType, header.getNidCounters()[nidType]);

        nbTree.insertEntry(new NamedPropertyEntry(nid, bref.getReference(), nidName, nidParent, header.getFormat()));
        nbTree.commit();

        return nid;
    }

    /**
     * Raises the nid counter for typeId, writes an encrypted block and registers it with reference
     * count 2. The caller gets the chunk, not a nid.
     */
    Chunk writeBlockEntry(byte[] data, short typeId) {
        incrementNidCount(typeId);
        Chunk item = appendBlock(data, true);
        // A count of 2 stands for one holder: releaseEntry frees a block at a count of 2 or less,
        // and decrementRefCount frees it once a decrement takes it below 2.
        putBbtEntry(new BbtEntry(item, data.length, 2));
        return item;
    }

    /**
     * Reads the counter without changing it, so two calls with no increment between them return
     * the same nid. typeId indexes a 32-element counter array.
     */
    NidReference allocateNid(short typeId) {
        return new NidReference(typeId, header.getNidCounters()[typeId]);
    }

	/**
	 * Changes only the in-memory counter; writeHeader stores it in the stream later.
	 */
	void incrementNidCount(short typeId) {
		long nidCount = this.header.getNidCounters()[typeId];
		++nidCount;
		this.header.getNidCounters()[typeId] = nidCount;
	}

    /**
     * Writes the client magic at offset 8 and the client version after skipping the version field.
     * Each value is also stored in the in-memory header so the stream and the header agree. 19795
     * equals the 0x4D53 that writeHeaderBlock writes.
     */
    void writeMagic() {
        writer.seek(8, 0);
        writer.write(19795);
        header.setClientMagic(19795);
        writer.seek(2, 1);
        writer.write(19);
        header.setClientVersion(19);
    }

    /**
     * Repoints node key at blockRef's block and then releases the old block with findPst set.
     * blockRef is therefore inserted into the block tree, with its count set to 2 when the old
     * block was shared. The node tree is committed before the old block is released.
     */
    void replaceBlockRef(NidReference key, BbtEntry blockRef) {
        NamedPropertyEntry entry = getNbtEntry(key);
        BbtEntry oldEntryValue = this.getBbtEntry(entry.getDataBid());
        entry.setDataBid(blockRef.getChunk().getReference());
        nbTree.replaceEntry(entry);
        nbTree.commit();

        // The old data block id was read before setDataBid overwrote it; releaseEntry needs that
        // value.
        this.releaseEntry(oldEntryValue, blockRef, true);
    }

    /**
     * Repoints node nid at a block that must already be in the block tree. findPst is false here,
     * so the new block's count is left as it is and the block is not inserted again.
     */
    void replaceBlock(NidReference nid, ItemReference bref) {
        BbtEntry blockRef = this.getBbtEntry(bref);

        // gets current pair
        NamedPropertyEntry entry = getNbtEntry(nid);
        BbtEntry oldEntryValue = this.getBbtEntry(entry.getDataBid());
        entry.setDataBid(blockRef.getChunk().getReference());
        nbTree.replaceEntry(entry);
        nbTree.commit();

        // Releases or decrements the previous data block, depending on its count.
        this.releaseEntry(oldEntryValue, blockRef, false);
    }

    /**
     * Like replaceBlock, but also sets the node's subnode reference. The previous subnode block is
     * not released here.
     */
    void replaceNbtBlock(NidReference nidPivot, ItemReference bref, ItemReference nidSubNode) {
        BbtEntry blockRef = this.getBbtEntry(bref);

        NamedPropertyEntry entry = this.getNbtEntry(nidPivot);

        BbtEntry oldEntryValue = this.getBbtEntry(entry.getDataBid());

        entry.setDataBid(blockRef.getChunk().getReference());
        // Replaces the subnode reference as given, with no lookup in the block tree.
        entry.setSubnodeBid(nidSubNode);
        nbTree.replaceEntry(entry);

        nbTree.commit();

        this.releaseEntry(oldEntryValue, blockRef, false);
    }

    /**
     * Rewrites an existing node entry in place: replaceEntry swaps in the entry with the same key
     * and rewrites every page on its path.
     */
    void saveNbtEntry(NamedPropertyEntry entry) {
        nbTree.replaceEntry(entry);

        nbTree.commit();
    }

	/**
	 * Repoints node nidInternal at blockRef's block. With findPst false, the old block is removed
	 * and its space freed whatever its reference count. In both cases blockRef is inserted into
	 * the block tree.
	 */
	void updateEntry(NidReference nidInternal, BbtEntry blockRef, boolean findPst) {

		NamedPropertyEntry entry = getNbtEntry(nidInternal);
		BbtEntry oldEntryValue = getBbtEntry(entry.getDataBid());

		entry.setDataBid(blockRef.getChunk().getReference());
		nbTree.replaceEntry(entry);
		nbTree.commit();
		// The removal and the insert below go into one set of queued pages, which the single block
		// tree commit at the end frees.
		if (!findPst) {
			bbTree.removeEntry(oldEntryValue.getChunk().getReference().getValue());

			// The freed size repeats the allocation formula from appendBlock. Example: size 300
			// frees 320 bytes.
			int blockSize = oldEntryValue.getSize() & 0xFFFF;
			blockSize = blockSize + calcPadding(blockSize) + 16;

			allocator.free(blockSize, oldEntryValue.getChunk().getOffset());
		}
		// blockRef must not already be in the block tree, or the tree would hold two entries with
		// its key.
		bbTree.insertEntry(blockRef);
		bbTree.commit();
	}

	/**
	 * Drops one reference to oldEntryValue. A count above 2 (masked to 16 bits) means the block is
	 * still shared, so the count is decremented and the entry rewritten. Otherwise the entry is
	 * removed and its space returned to the allocator.
	 */
	void releaseEntry(BbtEntry oldEntryValue, BbtEntry blockRef, boolean findPst) {
		// Example: count 3 becomes 2 and the block stays; count 2 removes the block.
		if ((oldEntryValue.getRefCount() & 0xFFFF) > 2) {

			// The new block's count is reset to 2 only when the old block was shared.
			if (findPst) {
				blockRef.setRefCount(2);
			}

			oldEntryValue.setRefCount(oldEntryValue.getRefCount() - 1);
			bbTree.replaceEntry(oldEntryValue);
			bbTree.commit();

		} else {


			// This removal is committed before the block's bytes are freed.
			bbTree.removeEntry(oldEntryValue.getChunk().getReference().getValue());
			bbTree.commit();


			int blockSize = oldEntryValue.getSize() & 0xFFFF;
			blockSize = blockSize + calcPadding(blockSize) + 16;


			allocator.free(blockSize, oldEntryValue.getChunk().getOffset());
		}


		// With findPst, blockRef is added to the block tree in either branch.
		if (findPst) {
			bbTree.insertEntry(blockRef);
			bbTree.commit();

		}
	}

    /**
     * Inserts a node entry and commits the node tree at once.
     */
    void putNbtEntry(NamedPropertyEntry entry) {
        nbTree.insertEntry(entry);
        nbTree.commit();
    }

    void putBbtEntry(BbtEntry entry) {
        bbTree.insertEntry(entry);
        bbTree.commit();
    }

    /**
     * Reads the node's data block before the node is removed, then lets the block's own release
     * logic free it. Unlike deleteEntry, this does not touch the subnode block.
     */
    void freeNbtEntry(NidReference nidInternal) {

        NamedPropertyEntry lookup = getNbtEntry(nidInternal);

        BbtEntry bbEntry = getBbtEntry(lookup.getDataBid());

        // The lookup and the read must come before the removal, since after it the node's data
        // block id can no longer be found in the tree.
        Block item = readItem(bbEntry);

        // The key is the full nid value; the node tree compares it with the low 32 bits of each
        // stored nid.
        nbTree.removeEntry(nidInternal.getValue());
        nbTree.commit();

        // Block.release receives this object so it can call back into the tree and allocator
        // methods.
        item.release(this);
    }

    /**
     * Reads the block to learn its stored size and padding length, then drops one reference.
     * Returns true when the block was removed and its space freed.
     */
    boolean freeBlockRef(ItemReference bref) {
        BbtEntry bbEntry = getBbtEntry(bref);

        Block item = readItem(bbEntry);

        int size = 0;

        // Blocks whose read found no padding pass 0.
        if (item.getPadding() != null) {
            size = item.getPadding().length;
        }

        // The trailer size is the data length written into the trailer.
        return decrementRefCount(bbEntry, item.getTrailer().getSize(), size);
    }

    /**
     * Decrements first and then tests the masked count. Example: 2 becomes 1, so the block is
     * removed and (size & 0xFFFF) + padding + 16 bytes are freed; 3 becomes 2, so the entry is
     * only rewritten. Returns whether the block was freed.
     */
    boolean decrementRefCount(BbtEntry bbEntry, int blocKSize, int deletedEntryLength) {

		bbEntry.setRefCount(bbEntry.getRefCount() - 1);
		// The count is compared as an unsigned 16-bit value.
		if ((bbEntry.getRefCount() & 0xFFFF) < 2) {
			bbTree.removeEntry(bbEntry.getChunk().getReference().getValue());
			// The space freed is the data size plus the padding length the caller measured plus
			// the 16-byte trailer.
			allocator.free(
				(blocKSize & 0xFFFF) + deletedEntryLength + 16,
				bbEntry.getChunk().getOffset());
			bbTree.commit();

			return true;
		} else {
			bbTree.replaceEntry(bbEntry);
			bbTree.commit();

			return false;
		}
    }

    /**
     * Removes a node and releases its data block and, when present, its subnode block.
     */
    void deleteEntry(NidReference nidInternal) {

        NamedPropertyEntry lookup = getNbtEntry(nidInternal);

        Block item = readItem(getBbtEntry(lookup.getDataBid()));

        nbTree.removeEntry(nidInternal.getValue());
        nbTree.commit();

        item.release(this);

        // A null or zero subnode reference means no subnode block exists to release.
        if (lookup.getSubnodeBid() != null && lookup.getSubnodeBid().getValue() != 0) {

            readItem(getBbtEntry(lookup.getSubnodeBid())).release(this);
        }

    }

    PstHeader getHeader() {
        return header;
    }

    /**
     * Writes data as a new registered block and returns a descriptor for it; the descriptor itself
     * is not stored anywhere. A null bref becomes an empty reference for the descriptor's third
     * field.
     */
    Descriptor createDescriptor(byte[] data, ItemReference bref, short nidType) {
        if (data == null)
            throw new com.aspose.email.ms.System.IllegalArgumentException("data");
        if (bref == null)
            bref = new ItemReference();
        // writeBlockEntry raises the counter for nidType, so the allocateNid call below sees the
        // new value.
        Chunk item = writeBlockEntry(data, nidType);
        // The descriptor takes the counter value just set, not a fresh increment.
        NidReference nid = allocateNid(nidType);
        return new Descriptor(nid.getValue(), item.getReference().getBid(), bref.getBid(), getFormat());
    }

    /**
     * Builds a descriptor over an existing block with no write and no change to that block's
     * reference count. A null newBref becomes an empty reference.
     */
    Descriptor createDescriptorFromBlock(Chunk oldBref, ItemReference newBref, short typeId) {
        if (oldBref == null)
            throw new com.aspose.email.ms.System.IllegalArgumentException("newBref");
        if (newBref == null)
            newBref = new ItemReference();
        // Raising the counter first makes allocateNid return the new value.
        incrementNidCount(typeId);
        NidReference nid = allocateNid(typeId);
        return new Descriptor(nid.getValue(), oldBref.getReference().getBid(), newBref.getBid(), getFormat());
    }

    /**
     * Writes data as a new encrypted block, inserts a node entry with the caller's nid (no counter
     * changes), and registers the block with count 2. A null name defaults to an empty reference
     * and a null parent to nid 0.
     */
    NamedPropertyEntry addNbtData(byte[] data, NidReference nid, NidReference parent, ItemReference name) {
        if (data == null)
            throw new com.aspose.email.ms.System.IllegalArgumentException("data");
        if (name == null)
            name = new ItemReference();
        if (parent == null)
            parent = new NidReference(0L);

        // appendBlock does not register the block; putBbtEntry below does.
        Chunk ref = appendBlock(data, true);

        // The node tree is updated and committed before the block tree entry is added.
        NamedPropertyEntry entry = new NamedPropertyEntry(nid, ref.getReference(), name.getValue(), parent, getFormat());

        nbTree.insertEntry(entry);
        nbTree.commit();

        // The block tree records the unencrypted data length as the block size.
        putBbtEntry(new BbtEntry(ref, data.length, 2));

        return entry;
    }

    // region Private methods

    /**
     * Write pst file header data
     */
    private void writeHeader() {

        // With no header, only the allocator flush and the two CRCs below run.
        if (header != null) {
            // The reader and writer share one stream, so seeking through the reader places the
            // writer at offset 40 for the unique counter.
            reader.getBaseStream().seek(40, 0);
            writer.write(header.getUnique());
            // Each field goes back to the offset recorded when the header was read, so later edits
            // to ids, tree roots and free totals are stored in place.
            writer.seek(this.header.getNextBlockIdOffset(), 0);
            writeOffset(this.header.getNextBlockId());

            writer.getBaseStream().seek(header.getAMapFreeOffset(), 0);
            writer.writeUInt64(header.getRoot().getAMapFree());

            writer.getBaseStream().seek(header.getFileEofOffset(), 0);
            writer.writeUInt64(header.getRoot().getFileEof());

            writer.getBaseStream().seek(header.getLastAMapOffset(), 0);
            writer.writeUInt64(header.getRoot().getLastAMap());

            writer.getBaseStream().seek(header.getPMapFreeOffset(), 0);
            writer.writeUInt64(header.getRoot().getPMapFree());

            writer.seek(header.getNextPageIdOffset(), 0);
            writeOffset(header.getNextPageId());

            writer.seek(header.getNodeTreeRefOffset(), 0);
            writeBref(this.header.getRoot().getNodeTreeRef());

            writer.seek(header.getBlockTreeRefOffset(), 0);
            writeBref(this.header.getRoot().getBlockTreeRef());

            // write currently set NID counters
			Iterator iterator = com.aspose.email.ms.java.Enum.getValues(NidType.class).iterator();
			// Each NidType value is used as an index: its counter is written at nidCountersOffset
			// + 4 * index. Example: index 3 is written 12 bytes past the start.
			while (iterator.hasNext()) {
				long idt = (Long) iterator.next();
				int value = ((short) idt);

				writer.seek(header.getNidCountersOffset() + (4 * value), 0);
				writer.write(header.getNidCounters()[(short) idt]);
			}

        }

        // The allocator is flushed first, so its map pages and the validity byte it writes are in
        // the stream before the header CRCs are computed.
        flushAllocator();

        //writing crc
        reader.getBaseStream().seek(8, 0);
        // The first CRC covers 471 bytes from offset 8 and is stored at offset 4.
        byte[] buffer = reader.readBytes(471);
        long crc = ByteArrayUtils.computeCrc(buffer);

        writer.seek(4, 0);
        writer.write(crc);
        writer.flush();

        // The second CRC covers 516 bytes from offset 8 and is stored at offset 524.
        reader.getBaseStream().seek(8, 0);
        byte[] subBuf = reader.readBytes(516);
        crc = ByteArrayUtils.computeCrc(subBuf);

        writer.seek(524, 0);
        writer.write(crc);
        writer.flush();
    }

    /**
     * Does nothing while header is null.
     */
    private void incrementHeaderCounter() {
        if (header != null)
            header.setUnique(header.getUnique() + 1);
    }

    private void flushAllocator() {
        if (allocator != null) {
            allocator.flush();
        }
    }

    /**
     * Returns the number of bytes that rounds blockSize plus the 16-byte trailer up to a multiple
     * of 64. Examples: 100 gives 12, 48 gives 0, 49 gives 63.
     */
    private static int calcPadding(int blockSize) {
        int padding = 64 * (int) Math.ceil(((blockSize + 16) / 64.0)) - (blockSize + 16);
        return padding;
    }

    private void flushAndClose(boolean freeResources) {
        // Writes the header and copies the stream only when freeResources is set. The reader and
        // writer fields are cleared in either case.
        if (freeResources) {
            if (writer != null) {
                writeHeader();
            }

            // The writer is flushed before the copy so buffered bytes reach outputStream.
            if (writer != null && this.outputStream != null) {
                writer.flush();

                StreamHelper.copy(writer.getBaseStream(), this.outputStream);
            }

            if (reader != null) {
                reader.close();
            }

            if (writer != null) {
                writer.close();
            }
        }

        // PageTree and PageAllocator keep the reader and writer they copied at construction, so
        // clearing these fields does not reach them.
        reader = null;
        writer = null;
    }

    /**
     * Used by the nested classes to share this object's reader and writer instead of opening their
     * own.
     */
    private BinaryReader getReader() {
        return this.reader;
    }

    private BinaryWriter getWriter() {
        return this.writer;
    }


    /*class constructor*/

    /**
     * Creates new PstFile instance using stream
     * @param stream Stream with pst file data
     */
    public PstFile(Stream stream) {
        // Any failure while opening closes the reader, the writer and the stream before it is
        // rethrown. Checked exceptions are wrapped in RuntimeException.
        try {
            readStream(stream);
        } catch (RuntimeException ex) {
            closeStreams(stream);
            throw ex;
        } catch (Exception ex) {
            closeStreams(stream);
            throw new RuntimeException(ex);
        }
    }

    /**
     * Creates the structure of a new empty pst file in the stream
     * @param stream Stream that receives the pst file data
     */
    public PstFile(Stream stream, int encrypt) {
        // Writes a new empty layout into the stream, then parses it back like an existing file.
        // encrypt chooses between the two header layouts and field widths used by the writers
        // below.
        if (stream == null) {
            throw new com.aspose.email.ms.System.IllegalArgumentException("stream");
        }

        if (!stream.canRead()) {
            throw new IllegalStateException("The stream can not be read.");
        }

        if (this.reader == null) {
            reader = new BinaryReader(stream);
        }

        if (stream.canWrite()) {
            if (this.writer == null) {
                writer = new BinaryWriter(stream);
            }
        }

        // The header block goes first, starting at offset 0.
        writeHeaderBlock(encrypt);
        // Two map pages of types 130 and 133 follow the header.
        writePageTrailer(130, encrypt);
        writePageTrailer(133, encrypt);

        // Zero-fills up to offset 16896, where the page header is written next.
        while (writer.getBaseStream().getPosition() != 16896L) {
            writer.write((byte) 0);
        }

        writePageHeader(encrypt);
        // The 132 and 131 pages follow the page header. header is still null at this point, so
        // writePageTrailer does not adjust any free total.
        writePageTrailer(132, encrypt);
        writePageTrailer(131, encrypt);

        // Zero-fills the remainder of the initial region.
        for (int i = 0; i < 15808; i++) {
            writer.write(BigDecimal.ZERO);
        }

        incrementHeaderCounter();

        // With header still null, writeHeader only computes and stores the two CRCs.
        writeHeader();

        // Rewinds and parses what was just written; readHeader also checks the header CRC.
        stream.seek(0L, 0);
        header = readHeader();
        // The allocator must exist before the trees are built, because initTree writes pages
        // through it.
        if (stream.canWrite()) {
            allocator = new PageAllocator(this);
        }

        // Builds empty trees: each writes a leaf page and a level-1 parent and stores its root in
        // the header. This needs the allocator, so the stream must be writable.
        bbTree = new PageTree(this, 128);
        nbTree = new PageTree(this, 129);
    }

    private void closeStreams(Stream stream) {
        // Closes whatever the failed open managed to create, then the stream itself.
        if (this.reader != null) {
            this.reader.close();
        }
        if (this.writer != null) {
            this.writer.close();
        }
        if (stream != null) {
            stream.close();
        }
        reader = null;
        writer = null;
        stream = null;
    }

    private void readStream(Stream stream) {

        // Rejects a null stream and a stream that cannot be read before creating the reader.
        if (stream == null) {
            throw new com.aspose.email.ms.System.IllegalArgumentException("stream");
        }

        if (!stream.canRead()) {
            throw new IllegalStateException("The stream can not be read.");
        }

        if (this.reader == null) {
            reader = new BinaryReader(stream);
        }

        if (stream.canWrite()) {
            if (this.writer == null) {
                writer = new BinaryWriter(stream);
            }
        }

        // Reads and CRC-checks the header first, since the tree roots and the format come from it.
        header = readHeader();

        // Each tree reads and validates its root page immediately, so a corrupt root fails the
        // open.
        bbTree = new PageTree(this, this.header.getRoot().getBlockTreeRef());
        nbTree = new PageTree(this, this.header.getRoot().getNodeTreeRef());

        // A stream that cannot be written gets no allocator.
        if (stream.canWrite()) {
            allocator = new PageAllocator(this);
        }
    }

    private void writePageHeader(int encrypt) {
        //BSig Value:
        writer.write((byte) 0);

        //CMode
        writer.write((byte) 1);

        //CIndex
        writer.write((int) 0);

        //CPage
        writer.writeSigned(1);

        //CRemap
        int count = 119;
        // encrypt 0 writes 119 remap entries and any other value 120; only the first entry is
        // non-zero.
        int i = 0;
        if (encrypt == 0) {
            count = 119;
        } else {
            count = 120;
        }

        for (i = 0; i < count; i++) {

            if (i == 0) {
                writer.write(4160749568L);
            } else {
                writer.writeSigned((int) 0);
            }
        }
        //Buffer size
        writer.write(new byte[12]);

        // Writes the map flag byte 134 twice.
        for (i = 0; i < 2; i++) {
            //MapFlags
            writer.write((byte) 134);
        }

        //Dwpadding
        writer.write((int) 0);

        //Partial Blk
        writer.writeSigned((int) 0);

        //Block trailer
        if (encrypt == 0) {
            // encrypt 0 uses writeUInt64 for the final offset, and other values use the
            // write(long) overload.
            writer.writeUInt64(16896L);
        } else {
            writer.write(16896L);
        }
    }

    private void writePageTrailer(int pageType, int encrypt) {
        // The start position becomes the page's id in the final trailer field.
        long offset = writer.getBaseStream().getPosition();
        byte[] buffer = new byte[496];

        // A type-132 page marks its first two bytes as used, and a type-131 page marks every byte.
        // When a header exists, either type takes 512 bytes off the free total.
        if (pageType == 132) {
            buffer[0] = (byte) 0xFF;
            buffer[1] = (byte) 0xFF;
            if (header != null) {
                header.getRoot().setAMapFree(header.getRoot().getAMapFree() - 512);
            }
        }

        if (pageType == 131) {
            for (int i = 0; i < buffer.length; i++) {
                buffer[i] = (byte) 0xFF;
            }
            if (header != null) {
                header.getRoot().setAMapFree(header.getRoot().getAMapFree() - 512);
            }
        }
        //compute signature
        if (encrypt == 1) {
            // For encrypt 1, four zero bytes are prepended, so the buffer and its CRC cover 500
            // bytes.
            buffer = ByteArrayUtils.concat((new byte[4]), buffer);
        }
        // The CRC is taken over exactly the bytes written before the trailer fields.
        long signature = ByteArrayUtils.computeCrc(buffer);

        writer.write(buffer);
        //pttype
        writer.write((byte) pageType);
        //ptypeRepeat
        writer.write((byte) pageType);
        //wSig
        writer.write(0);
        //crc
        writer.write(signature);

        // encrypt 0 writes the offset with writeUInt64 and other values use write(long).
        if (encrypt == 0) {
            writer.writeUInt64(offset);
        } else {
            writer.write(offset);
        }
    }

    private void writeDefaultPageMap(int encrypt) {
        // Writes the default root values in the order readTableEntry reads them, with the widths
        // chosen by encrypt, then the flag, a padding byte and a signature.
        writer.writeSigned((int) 0);

        if (encrypt == 0) {
            writer.writeUInt64(271360L);
            writer.writeUInt64(17408L);
            writer.writeUInt64(252928L);
            writer.writeUInt64(0L);
            writer.write(BigDecimal.ZERO);
            writer.write(BigDecimal.ZERO);

        } else {
            writer.write(271360L);
            writer.write(17408L);
            writer.write(241536L);
            writer.write(0L);
            writer.writeUInt64(0L);
            writer.writeUInt64(0L);
        }
        //flags
        writer.write((byte) 2);
        //dwpadding
        writer.write((byte) 0);
        //sig
        writer.write((int) 0);
    }

    private void writeHeaderBlock(int encrypt) {
        // Forces the header to start at offset 0.
        if (writer.getBaseStream().getPosition() != 0) {
            writer.seek((int) 0, 0);
        }

        //dwMagic
        writer.writeSigned(0x4E444221);
        //dwCRC
        writer.writeSigned((int) 0);
        //wMagicClient
        writer.write((int) 0x4D53);
        //wVer
        if (encrypt == 0) {
            writer.write((int) 23);
        } else {
            writer.write((int) 15);
        }
        //wVerClient
        writer.write((int) 19);
        //bPlatformCreate
        writer.write((byte) 1);
        //bPlatformAccess
        writer.write((byte) 1);
        //dwReserved1, dwReserved2
        writer.writeUInt64((long) 0);
        // encrypt 0 writes these two values with writeUInt64, other values with write(long).
        if (encrypt == 0) {
            writer.writeUInt64(0x0000000100000004L);
            writer.writeUInt64(2L);
        } else {
            writer.write(0x00000004L);
            writer.write(2L);
        }
        writer.writeSigned((int) 0);

        // Writes 32 values: index 3 gets 0x4000, index 4 gets 0x10000, index 8 gets 0x8000 and all
        // others 0x400.
        for (int i = 0; i < 32; i++) {
            if (i == 3) {
                writer.writeSigned((int) 0x4000);

            } else if (i == 4) {
                writer.writeSigned((int) 0x10000);

            } else if (i == 8) {
                writer.writeSigned((int) 0x8000);

            } else {
                writer.writeSigned((int) 0x400);
            }
        }
        if (encrypt == 0) {
            writer.writeSigned(0x00L);
        }

        writeDefaultPageMap(encrypt);
        if (encrypt == 0) {
            writer.writeSigned((int) 0);
        }

        // Writes 64 all-ones values.
        for (int i = 0; i < 64; i++) {
            writer.write(4294967295L);
        }
        //bReserved
        writer.write((byte) 0x80);
        //bReserved2
        writer.write((byte) 1);
        //wre
        writer.write((int) 0);
        // The closing fields differ by layout; nine zero values end the header.
        if (encrypt == 0) {
            writer.writeUInt64((long) 4);
            writer.writeSigned((int) 0);
        } else {
            writer.writeSigned((long) 0);
            writer.writeSigned((int) 0);
        }

        for (int i = 0; i < 9; i++) {
            writer.writeSigned((int) 0);
        }
    }

    /**
     * Reads pst file header block data
     */
    private PstHeader readHeader() {

        // Reads the header fields in stream order. Both branches read the same fields up to the
        // counters, and after them the format selects the layout.
        PstHeader hdr = new PstHeader();

        //dwMagic
        hdr.setMagic(reader.readUInt32());

        //dwCrc
        hdr.setPartialCrc(reader.readUInt32());
        //wMagicClient
        hdr.setClientMagic(reader.readUInt16());
        //wVer
        hdr.setVersion(reader.readUInt16());
        //wVerClient
        hdr.setClientVersion(reader.readUInt16());
        //bPlatform Create
        hdr.setPlatformCreate(reader.readByte());
        //bPlatformAccess
        hdr.setPlatformAccess(reader.readByte());
        //dwreserved1
        reader.readUInt32();
        //dwreserved2
        reader.readUInt32();
        // Format 0 reads an unused bid here and the next block id further on; format 1 reads the
        // next block id here.
        if (hdr.getFormat() == 0)
            hdr.setUnusedBid(reader.readUInt64());
        else
            hdr.setNextBlockId(reader.readUInt32());

        //bidNextP
        hdr.setNextPageId(hdr.getFormat() == 0 ? reader.readUInt64() : reader.readUInt32() & 0xFFFFFFFFL);

        //dwUnique
        hdr.setUnique(reader.readUInt32());
        // Thirty-two 32-bit nid counters, indexed by nid type, which incrementNidCount and
        // writeHeader later use.
        hdr.setNidCounters(new long[32]);
        for (int i = 0; i < 32; i++) {
            hdr.getNidCounters()[i] = reader.readUInt32();
        }

        // Format 0 skips an 8-byte field before the root, and reads an alignment value, the next
        // block id and a full CRC after it.
        if (hdr.getFormat() == 0) {
            reader.readUInt64();

            hdr.setRoot(readTableEntry(hdr.getFormat()));
            hdr.setAlign(reader.readUInt32());

            //rgbfm
            reader.readBytes(128);
            //rgbFree
            reader.readBytes(128);

            hdr.setSentinel(reader.readByte()); //bSentinel
            // The crypt method is masked to 0 to 255 and decides decryption in readNodeBlock.
            hdr.setCryptMethod(reader.readByte() & 0xFF); //bCryptMethod

            reader.readUInt16(); // wAlign

            // This overwrites the field with the value appendBlock and writeItem use for new block
            // ids.
            hdr.setNextBlockId(reader.readUInt64()); // bidNextB
            hdr.setFullCrc(reader.readUInt32());
            reader.readBytes(3);
            reader.readByte();
            reader.readBytes(32);
        } else {
            // Format 1 reads the same root and maps, then skips its remaining fields.
            hdr.setRoot(readTableEntry(hdr.getFormat()));

            //rgbfm
            reader.readBytes(128);
            //rgbFree
            reader.readBytes(128);

            hdr.setSentinel(reader.readByte()); //bSentinel
            hdr.setCryptMethod(reader.readByte() & 0xFF); //bCryptMethod

            reader.readUInt16(); // wAlign
            reader.readUInt16(); //dwDummy
            reader.readUInt16(); //dwDummy
            reader.readBytes(8);
            reader.readUInt32();
            reader.readBytes(3);
            reader.readByte();
            reader.readBytes(32);
        }

        // isCrcValid reads from the reader, so the position after the header is saved and
        // restored.
        long pos = this.reader.getBaseStream().getPosition();

        // A failing CRC stops the open; the constructors close the streams and rethrow.
        if (!hdr.isCrcValid(reader)) {
            throw new RuntimeException("Header CRC is not valid !");
        }

        reader.getBaseStream().seek(pos, 0);

        return hdr;
    }

    private ItemReference readBref() {
        long bfRef;
        // Format 0 reads a 64-bit id, format 1 a 32-bit id kept unsigned.
        if (header.getFormat() == 0)
            bfRef = reader.readUInt64();
        else
            bfRef = reader.readUInt32() & 0xFFFFFFFFL;

        return new ItemReference(bfRef, header.getFormat());
    }

    private RecordTableEntry readTableEntry(int encrypt) {
        RecordTableEntry entry = new RecordTableEntry();
        // The first four bytes are skipped. The encrypt argument receives the header format, so 0
        // means 64-bit fields.
        reader.readUInt32();

        // The first value is stored as the file end and the second as the last map offset.
        long bidNextB = (encrypt == 0 ? reader.readUInt64() : reader.readUInt32() & 0xFFFFFFFFL);
        entry.setFileEof(bidNextB);

        long bidnextFree = (encrypt == 0 ? reader.readUInt64() : reader.readUInt32() & 0xFFFFFFFFL);
        entry.setLastAMap(bidnextFree);
        // position of the free space counters
        entry.setAMapFreeOffset(reader.getBaseStream().getPosition());

        long bref = (encrypt == 0 ? reader.readUInt64() : reader.readUInt32() & 0xFFFFFFFFL);
        entry.setAMapFree(bref);

        long bidFree8 = (encrypt == 0 ? reader.readUInt64() : reader.readUInt32() & 0xFFFFFFFFL);
        entry.setPMapFree(bidFree8);

        //node b-tree root
        long offPage01ById = (encrypt == 0 ? reader.readUInt64() : reader.readUInt32() & 0xFFFFFFFFL);
        // Ids are read unsigned and page offsets signed.
        long offPage01ByIb = (encrypt == 0 ? reader.readInt64() : reader.readInt32());
        entry.setNodeTreeRef(new Chunk(offPage01ById, offPage01ByIb, encrypt));

        //block b-tree root
        long offPage02ById = (encrypt == 0 ? reader.readUInt64() : reader.readUInt32() & 0xFFFFFFFFL);
        long ffPage02ByIb = (encrypt == 0 ? reader.readInt64() : reader.readInt32());
        entry.setBlockTreeRef(new Chunk(offPage02ById, ffPage02ByIb, encrypt));

        // The position of the validity byte is kept so writeMarker can rewrite that single byte
        // later.
        entry.setAMapValidOffset(reader.getBaseStream().getPosition());
        entry.setAMapValid(0xFF & reader.readByte());
        reader.readByte(); //entry Filler

        //padpage
        reader.readUInt16();

        return entry;
    }

    /**
     * Reads a page trailer
     */
    private AttributeRecord readPageTrailer() {
        // Reads type, repeated type, signature, then the CRC and id in the order the format
        // dictates.
        AttributeRecord trailer1 = new AttributeRecord();
        //ptype
        trailer1.setType((int) 0xFF & reader.readByte());
        //ptypeRepeat
        trailer1.setTypeRepeat((int) 0xFF & reader.readByte());
        //wSig
        trailer1.setSignature(reader.readUInt16());
        // Format 0 has the CRC before the id and format 1 the id before the CRC, matching
        // PageTree.writePage and PageAllocator.writePage.
        if (header.getFormat() == 0) {
            //dwCRC
            trailer1.setCrc(reader.readUInt32());
            trailer1.setBid(readBref());
        } else {
            trailer1.setBid(readBref());
            //dwCRC
            trailer1.setCrc(reader.readUInt32());
        }

        return trailer1;
    }

    private RecordEntry readTrailer() {

        // The block size is read as an unsigned 16-bit value, followed by the 16-bit signature.
        int blockSize = reader.readUInt16();

        int closerTag = reader.readUInt16();
        long sig = 0;
        ItemReference bref;

        // The value kept in sig is the trailer CRC, in the slot where writeItem puts the CRC when
        // it builds a RecordEntry.
        if (header.getFormat() == 0) {
            // 64bit data
            sig = reader.readUInt32();
            bref = readBref();
        } else {
            bref = readBref();
            sig = reader.readUInt32();
        }

        // Field order matches writeItem: size, signature, CRC, id.
        RecordEntry rec = new RecordEntry(blockSize, closerTag, sig, bref);
        return rec;
    }

    /**
     * Reads a data block
     */
	private BinaryValue readNodeBlock(BbtEntry rec) {
		// seek to the block data relative to the current position

		long delta = (long) (
			((long) (
				rec.getChunk().getOffset() - reader.getBaseStream().getPosition())));

		// The seek is relative to the current position and lands on the chunk offset. When called
		// from readItem, which has already seeked there, the delta is 0.
		reader.getBaseStream().seek(delta, 1);
		// Reads exactly the stored data length, masked to 16 bits.
		byte[] data = reader.readBytes(rec.getSize() & 0xFFFF);

		// permute with false undoes the permute with true in writeBlock. cycle uses the same low
		// 32 bits of the block id as its key.
		if (header.getCryptMethod() == 1) {

			ByteArrayUtils.permute(data, false);
		} else if (header.getCryptMethod() == 2) {

			ByteArrayUtils.cycle(data, rec.getChunk().getReference().getValue() & 0xFFFFFFFFL);
		}

		byte[] pad = null;
		// The trailer length used for padding is 16 bytes in format 0 and 12 in format 1.
		int s = 16;
		if (this.getFormat() == 1) {
			s = 12;
		}
		// Example: size 100 in format 0 gives 116 % 64 = 52, so 12 pad bytes, the same as
		// calcPadding(100). In format 1, 112 % 64 = 48 gives 16.
		int size = 64 - (((rec.getSize() & 0xFFFF) + s) % 64);

		// A result of 64 comes from a remainder of 0 and means no padding.
		if (size != 0 && size != 64) {
			pad = reader.readBytes(size);
		}

		// The trailer starts immediately after the padding.
		RecordEntry trailer = readTrailer();

		BinaryValue page = new BinaryValue(data, pad, trailer);

		return page;
	}

	/**
	 * Reads simple chunkTree Block using the specified information pair
	 */
	private ChunkBlock readBlockRefs(BbtEntry rec) {
		// Seeks back to the chunk start to reread the type bytes readItem consumed.
		reader.getBaseStream().seek(rec.getChunk().getOffset(), 0);

		ChunkBlock item = new ChunkBlock();

		// The first byte is stored as the level and the second as the block type;
		// readBlockRefsWide stores them the other way round.
		item.setLevel(reader.readByte());
		item.setBlockType(reader.readByte());
		item.setEntryCount(reader.readUInt16());
		item.setTotalSize(reader.readUInt32());

		// The entry count is read as an unsigned 16-bit value. Each reference is 64 or 32 bits
		// depending on the format.
		for (int i = 0; i < ((int) item.getEntryCount() & 0xFFFF); i++) {
			item.getReferences().add(new ItemReference(this.readBrefValue(), header.getFormat()));
		}

		//SIZE COMPUTATION
		int padding = 64 - (((rec.getSize() & 0xFFFF) + (this.getFormat() == 1 ? 12 : 16)) % 64);

		// Padding is measured from the stored size as in readNodeBlock and kept on the item, where
		// freeBlockRef reads its length.
		if (padding != 0 && padding != 64) {
			byte[] pad = reader.readBytes(padding);
			item.setPadding(pad);
		}

		item.setTrailer(this.readTrailer());

		return item;
	}

	private ChunkTreeBlock readBlockRefsWide(BbtEntry rec) {
		// Same layout as readBlockRefs except the first two bytes are stored as block type, then
		// level.
		reader.getBaseStream().seek(rec.getChunk().getOffset(), 0);

		ChunkTreeBlock item = new ChunkTreeBlock();
		// As in readBlockRefs, these bytes were already read once by readItem.
		item.setBlockType(reader.readByte()); //ctype
		item.setLevel(reader.readByte());//level
		item.setEntryCount(reader.readUInt16());
		item.setTotalSize(reader.readUInt32());

		for (int i = 0; i < ((int) item.getEntryCount() & 0xFFFF); i++) {
			item.getReferences().add(new ItemReference(this.readBrefValue(), header.getFormat()));
		}

		//SIZE COMPUTATION
		int padding = 64 - (((rec.getSize() & 0xFFFF) + (this.getFormat() == 1 ? 12 : 16)) % 64);

		if (padding != 0 && padding != 64) {
			byte[] pad = reader.readBytes(padding);
			item.setPadding(pad);
		}

		item.setTrailer(this.readTrailer());

		return item;
	}

	/*
	 * Reads descriptor
	 */
    private Descriptor readDescriptor() {
        // Reads one descriptor entry: a 32-bit id, a 4-byte pad in format 0 only, then two block
        // ids.
        long bidSub = 0;
        long id = reader.readUInt32();

        // Format 0 aligns the 32-bit id to 8 bytes with a pad.
        if (header.getFormat() == 0) {
            // wPad
            reader.readUInt32();
        }

        bidSub = this.readBrefValue();

        // The first id read goes into the constructor's second argument, where createDescriptor
        // passes the data block id, following the write order in writeItem.
        long bid = this.readBrefValue();
        return new Descriptor(id, bidSub, bid, header.getFormat());
    }

	/*
	 * Reads descriptor blocks using specified pair
	 */
    private DescriptorBlock readDescriptorBlock(BbtEntry rec) {
        // Rereads the type bytes from the chunk start, then the entry count.
        reader.getBaseStream().seek(rec.getChunk().getOffset(), 0);

        DescriptorBlock item = new DescriptorBlock();
        item.setBlockType(reader.readByte()); //ctype
        item.setLevel(reader.readByte());//level
        item.setEntryCount(reader.readUInt16());//count
        // Format 0 has a 4-byte pad after the count; format 1 has four bytes after the entries
        // instead.
        if (header.getFormat() == 0) {
            // dwPad
            reader.readUInt32();
        }
        for (int i = 0; i < ((int) item.getCount() & 0xFFFF); i++) {
            item.addDescriptor(this.readDescriptor());
        }

        // Consumes the 4-byte field that follows the entries in format 1.
        if (header.getFormat() == 1) {
            reader.readUInt32();
        }

        // Padding and trailer follow the same rules as in the other block readers.
        int padding = 64 - (((rec.getSize() & 0xFFFF) + (this.getFormat() == 1 ? 12 : 16)) % 64);

        if (padding != 0 && padding != 64) {
            byte[] pad = reader.readBytes(padding);
            item.setPadding(pad);
        }
        item.setTrailer(readTrailer());

        return item;
    }

	/*
	 * Reads entryPair
	 */
    private EntryPair readEntryPair() {
        long nid;
        long bid;

        // Format 0 entries are a 32-bit nid, a 4-byte pad and a 64-bit bid. Format 1 entries are
        // two 32-bit values, with the bid kept unsigned.
        if (header.getFormat() == 0) {
            nid = reader.readUInt32();
            reader.readUInt32();//DW padding 0
            bid = reader.readUInt64();
        } else {
            nid = reader.readUInt32();
            bid = reader.readUInt32() & 0xFFFFFFFFL;
        }

        return new EntryPair(nid, bid, header.getFormat());
    }

    /*
	 *Reads EntryBlock
	 */
    private EntryBlock readEntryBlock(BbtEntry rec) {
        // Rereads the type bytes, the count and a 4-byte padding field, then the pairs, padding
        // and trailer.
        reader.getBaseStream().seek(rec.getChunk().getOffset(), 0);

        EntryBlock item = new EntryBlock();
        item.setBlockType(reader.readByte()); //ctype
        item.setLevel(reader.readByte());//level
        item.setEntryCount(reader.readUInt16());

        // dwPadding 0
        reader.readUInt32();
        // The count is treated as unsigned 16-bit.
        for (int i = 0; i < ((int) item.getCount() & 0xFFFF); i++) {
            item.getPairs().add(this.readEntryPair());
        }

        int padding = 64 - (((rec.getSize() & 0xFFFF) + (this.getFormat() == 1 ? 12 : 16)) % 64);

        if (padding != 0 && padding != 64) {
            byte[] pad = reader.readBytes(padding);
            item.setPadding(pad);
        }

        item.setTrailer(readTrailer());
        return item;
    }

    /**
     * Width follows the format; 32-bit values are masked so they stay non-negative.
     */
    private long readBrefValue() {
        return header.getFormat() == 0 ? reader.readUInt64() : reader.readUInt32() & 0xFFFFFFFFL;
    }

    /**
     * Takes the header's current next block id, so the trailer id matches the chunk appendBlock
     * returns.
     */
    private void writeBlockAt(byte[] data, long offset, boolean crypt) {
        writeBlock(data, new Chunk(header.getNextBlockId(), offset, header.getFormat()), crypt);
    }

    private void writeOffset(long offset) {

        // Format 0 uses writeUInt64 and format 1 the write(long) overload.
        if (header.getFormat() == 0) {
            writer.writeUInt64(offset);
        } else {
            writer.write((long) offset);
        }
    }

    private void writeOffsetInt(long offset) {

        // Format 1 truncates the value to an int.
        if (header.getFormat() == 0) {
            writer.writeSigned(offset);
        } else {
            writer.writeSigned((int) offset);
        }
    }

    private void writeBref(Chunk bref) {
        // Writes the id, then the offset; format 1 truncates both to ints.
        if (header.getFormat() == 0) {
            writer.writeUInt64(bref.getReference().getValue());
            writer.writeSigned(bref.getOffset());
        } else {
            writer.writeSigned((int) bref.getReference().getValue());
            writer.writeSigned((int) bref.getOffset());
        }
    }

    /**
     * Consecutive block ids therefore differ by 4.
     */
    private void ensureHeaderSize() {
        // advance the next block id
        header.setNextBlockId(header.getNextBlockId() + 4);
    }

    // region Private classes

    /*
     *Btree page
     */
    private static class PageTree {

        /**
         * A B-tree stored in 512-byte pages and addressed through the owner's reader, writer and
         * allocator. Edits write every page on the path to new space and queue the old offsets for
         * commit.
         */
        private BinaryReader reader;
        private BinaryWriter writer;
        private PstFile owner;
        /**
         * Offsets of superseded pages. They stay allocated until commit gives them back in
         * 512-byte units.
         */
        private ArrayList<Long> freedPages = new ArrayList<Long>();
        /**
         * The parsed root page, read again from the stream after every edit.
         */
        private Page root;
        /**
         * The root location that commit stores in the header.
         */
        private Chunk rootRef;

        /**
         * Creates a new empty tree; type 128 (0x80) gives a block tree and 129 (0x81) a node tree.
         */
        public PageTree(PstFile owner, int type) {
            this.owner = owner;
            this.reader = owner.getReader();
            this.writer = owner.getWriter();
            initTree(type);
        }

        /**
         * Opens an existing tree from its stored root and validates the root page.
         */
        public PageTree(PstFile owner, Chunk offset) {
            this.owner = owner;
            this.reader = owner.getReader();
            this.writer = owner.getWriter();
            this.rootRef = offset;
            root = this.readPage(offset);
        }

        /**
         * Descends from the root by key; returns null when no leaf entry matches.
         */
        public Keyed lookupEntry(long key) {
            return this.findLeafEntry(root, key);
        }

        /**
         * Removes the key along its search path and rewrites the pages that change.
         */
        public void removeEntry(long entryIndex) {
            removeAndRebalance(getPathToKey(entryIndex), entryIndex);
        }

        /**
         * Walks the path from leaf (level 0) up to the root and rewrites each page to new space.
         * When a full page splits, a separator node for the new right half is passed up, and a new
         * root is added when the top level splits. root is re-read at the end, but the header is
         * updated only by commit.
         */
        public void insertEntry(Keyed element) {
            OrderedHashMap<Byte, Page> path = getPathToKey(element.getKey());
            boolean merged = false;
            Chunk bref = null;
            Chunk lastBref = null;

            ItemReference freed = null;

            // Pages created by splits take the tree's type from the current root.
            int bcType = this.root.getTrailer().getType();
            Keyed insert = null;

            //for all pages in the computed Path
            for (byte j = 0; j < path.size(); j++) {
                // At the leaf the element itself is inserted; at higher levels insert holds the
                // separator from a split below, if any.
                if (j == 0) {
                    insert = element;
                }

                // Once a level has absorbed the insert, the levels above only need their pointer
                // to the rewritten child changed.
                if (merged) {
                    //search for pair referencing previous page
                    for (int index = 0; index < (int) ((byte) path.get(Byte.valueOf((byte) (j))).getEntryCount() & 0xFF); index++) {
                        // The child is found by the old page id recorded in freed at the level
                        // below.
                        if (((Node) path.get(Byte.valueOf((byte) (j))).getEntries().get(index)).getChildRef().getReference().getBid() == freed.getBid()) {
                            ((Node) path.get(j).getEntries().get(index)).setChildRef(bref);
                            break;
                        }
                    }

                    // The page is written to new space and its old offset queued for commit.
                    bref = writePage(path.get(Byte.valueOf((byte) (j))));
                    freedPages.add(path.get(Byte.valueOf((byte) (j))).getLocation().getOffset());
                } else {

                    // A non-null lastBref means a split happened below: the old pointer is
                    // redirected to the left half before the separator for the right half is
                    // inserted.
                    if (lastBref != null) {
                        //search for pair referencing previous page
                        for (int index = 0; index < (int) ((byte) path.get(Byte.valueOf((byte) (j))).getEntryCount() & 0xFF); index++) {
                            if (((Node) path.get(Byte.valueOf((byte) (j))).getEntries().get(index)).getChildRef().getReference().getBid() == freed.getBid()) {
                                ((Node) path.get(j).getEntries().get(index)).setChildRef(bref);
                                break;
                            }
                        }
                    }

                    // insertInPage refuses only when the page is already full.
                    merged = insertInPage(path.get(Byte.valueOf((byte) (j))), insert);

                    //if there is no more space left in the page the data is split over two pages
                    //and the reference to the new page is delegated to the next level

                    if (!merged) {
                        // The page is full, so the new entry is placed in key order in the entry
                        // list, giving one more entry than the maximum.
                        boolean keyWritten = false;

                        //adding idx
                        for (int i = 0; i < ((int) ((byte) path.get(Byte.valueOf((byte) (j))).getMaxEntries() & 0xFF)); i++) {
                            // The scan covers the existing maxEntries slots; if no larger key is
                            // found, the entry is appended.
                            if (path.get(j).getEntries().get(i).getKey() > insert.getKey()) {
                                path.get(j).getEntries().add(i, insert);
                                keyWritten = true;
                                break;
                            }
                        }

                        if (!keyWritten) {
                            path.get(j).getEntries().add(insert);
                        }

                        // Both halves keep the tree type and this level.
                        Page currPage = new Page(bcType, (byte) j, owner.getFormat());
                        Page newPage = new Page(bcType, (byte) j, owner.getFormat());
                        for (int k = 0; k < path.get(Byte.valueOf((byte) (j))).getEntries().size(); k++) {
                            // Entries before index entryCount / 2 stay in the current page; the
                            // rest move to the new page.
                            if (k < (int) ((byte) path.get(Byte.valueOf((byte) (j))).getEntryCount() & 0xFF) / 2) {
                                currPage.getEntries().add(path.get(Byte.valueOf((byte) (j))).getEntries().get(k));
                            } else {
                                newPage.getEntries().add(path.get(Byte.valueOf((byte) (j))).getEntries().get(k));
                            }
                        }

                        // The left half is written to new space and the original page is queued
                        // for freeing.
                        bref = writePage(currPage);
                        freedPages.add(path.get(Byte.valueOf((byte) (j))).getLocation().getOffset());

                        lastBref = writePage(newPage);
                        // The separator for the parent is the first key of the right half,
                        // pointing at the right page.
                        insert = new Node(newPage.getEntries().get(0).getKey(), lastBref);

                        // When the topmost level (other than a leaf) splits, a new root one level
                        // higher gets two nodes, one for each half, and becomes the returned root.
                        if (j != 0 && j == (byte) (path.size() - 1)) {
                            Page newRoot = new Page(bcType, (byte) (j + 1), owner.getFormat());
                            newRoot.getEntries().add(new Node(path.get(Byte.valueOf((byte) (j))).getEntries().get(0).getKey(), bref));
                            newRoot.getEntries().add(insert);
                            bref = this.writePage(newRoot);
                        }

                    } else {
                        // No split: the page is rewritten with the element added, and its old
                        // location is queued.
                        bref = writePage(path.get(Byte.valueOf((byte) (j))));
                        freedPages.add(path.get(Byte.valueOf((byte) (j))).getLocation().getOffset());

                    }
                }
                // The old page id lets the next level find its pointer to this page.
                freed = path.get(j).getTrailer().getBid();
            }

            // bref is the newly written top page, read back through readPage so that it is
            // validated.
            rootRef = bref;
            root = this.readPage(bref);
        }

	/*
	 * Replaces page entry with the input element. Used to replace old value with the new one.
	 */

        public void replaceEntry(Keyed element) {
            // Swaps the leaf entry that has the element's key for the element itself. Every page
            // on the path is rewritten because each child moves, so each parent's pointer changes.
            OrderedHashMap<Byte, Page> path = getPathToKey(element.getKey());
            //for all pages in the computed Path
            ItemReference freed = null;
            Chunk bref = null;
            for (byte j = 0; j < path.size(); j++) {

                // Only the first leaf entry with an equal key is replaced.
                if (j == 0) {
                    for (int index = 0; index < (int) ((byte) path.get(Byte.valueOf((byte) (j))).getEntryCount() & 0xFF); index++) {
                        if (path.get(Byte.valueOf((byte) (j))).getEntries().get(index).getKey() == element.getKey()) {
                            path.get(j).getEntries().set(index, element);
                            break;
                        }
                    }
                } else {
                    // Upper levels redirect the pointer whose child id equals the old id of the
                    // page rewritten below.
                    for (int index = 0; index < (int) ((byte) path.get(Byte.valueOf((byte) (j))).getEntryCount() & 0xFF); index++) {
                        if (((Node) path.get(Byte.valueOf((byte) (j))).getEntries().get(index)).getChildRef().getReference().getBid() == freed.getBid()) {
                            ((Node) path.get(j).getEntries().get(index)).setChildRef(bref);
                            break;
                        }
                    }
                }
                // The old id is taken from the page's location before writePage assigns a new one.
                freed = path.get(j).getLocation().getReference();
                bref = writePage(path.get(Byte.valueOf((byte) (j))));
                freedPages.add(path.get(Byte.valueOf((byte) (j))).getLocation().getOffset());
            }
            // As with insert, the header receives the new root only on commit.
            rootRef = bref;
            root = readPage(bref);
        }

        /**
         * Must follow every edit. Until then the old pages stay allocated and the header still
         * points at the old root.
         */
        public void commit() {
            //freeing pages used during replacement
            for (Long off : freedPages) {
                // Each superseded page gives back its 512 bytes.
                owner.allocator.free(512, off);
            }
            freedPages.clear();

            //setting root to pages.
            setRootRef(rootRef);
        }

        /**
         * Full traversal of the node tree, filtered by nid type and parent.
         */
        public ArrayList<NamedPropertyEntry> searchEntries(NidReference nidPivot, short nidParent) {
            ArrayList<NamedPropertyEntry> entry = new ArrayList<NamedPropertyEntry>();
            this.collectNbtEntries(root, nidPivot, nidParent, entry);
            return entry;
        }

        // region Private methods

        /*
		 * Searches for entry using input key
		 */
        private static Node findEntryByKey(Page page, long key) {
            // Returns the node with an equal key, or else the one with the largest key below it.
            // Example: keys 4, 40, 90 and key 50 give 40; key 3 gives null because every key is
            // larger.
            Node value = null;

            for (Keyed entry : page.getEntries()) {
                if (((Node) entry).getBtreeKey() == key) {
                    value = (Node) entry;
                    break;
                } else if (((Node) entry).getBtreeKey() < key &&
                    (value == null || ((Node) entry).getBtreeKey() > value.getBtreeKey())) {
                    value = (Node) entry;
                }
            }
            return value;
        }

        private boolean insertInPage(Page onFinal, Keyed insert) {
            //Is page filled ?
            if (onFinal.getEntryCount() == onFinal.getMaxEntries()) {
                return false;
            } else {
                // Inserts before the first strictly larger key, so a duplicate key lands after the
                // existing equal keys. Example: keys 10, 20, 30 and a new 20 give position 2.
                for (int i = 0; i < (int) ((byte) onFinal.getEntryCount() & 0xFF); i++) {
                    if (onFinal.getEntries().get(i).getKey() > insert.getKey()) {
                        onFinal.getEntries().add(i, insert);
                        return true;
                    }
                }
                onFinal.getEntries().add(insert);
                return true;
            }
        }

	/*
	 *Initializes Btree elements
	 */

        private void initTree(int pageType) {

			// Writes an empty leaf, then a level-1 parent with one node pointing at it.
			Page leaf = new Page(pageType, (byte) 0, owner.getFormat());

        	Chunk leafRef = this.writePage(leaf);

			Page parent = new Page(pageType, (byte) 1, owner.getFormat());

			int i = pageType;
			// The parent's single key is 4 for a block tree and 0x21 otherwise.
			parent.getEntries().add(new Node((i == 0x80 ? 4L : 0x21L), leafRef));

			rootRef = this.writePage(parent);
			root = this.readPage(rootRef);
			// The header gets the root at once, without a commit, since no pages were replaced.
			setRootRef(rootRef);
		}

        private void bumpSequence() {
            // Increments until the id is even, so the next page id always moves to the next even
            // value. Example: 7 becomes 8 and 8 becomes 10.
            do {
                owner.header.setNextPageId(owner.header.getNextPageId() + 1);
            } while (owner.header.getNextPageId() != (owner.header.getNextPageId() & ~(1L)));
        }

        private Page readPage(Chunk offset) {
            // The entry data area is 488 bytes in format 0 and 492 in format 1.
            int blockSize = 488;
            // An offset beyond the stream length is reported as a corrupted file before any read.
            if (offset.getOffset() > reader.getBaseStream().getLength()) {
                throw new FileCorruptedException("The file appears to be corrupted.");
            }
            //ANSI format
            if (this.owner.header.getFormat() == 1) {
                blockSize = 492;
            }
            //Page can be only 512 bytes
            reader.getBaseStream().seek(offset.getOffset(), 0);
            // The whole page, up to the trailer, is read first for the CRC check, then the stream
            // is rewound to parse it.
            byte[] buffer = reader.readBytes(this.owner.header.getFormat() == 0 ? 496 : 500); //a buffer+trailer

            // Positions of node entries are computed relative to this page start.
            reader.getBaseStream().seek(offset.getOffset(), 0);
            long pos = reader.getBaseStream().getPosition();

            byte[] data = reader.readBytes(blockSize);

            //cEnt
            byte entries = reader.readByte();
            //cEntMax
            byte max = reader.readByte();
            //cbEnt
            byte entrySize = reader.readByte();
            //cLevel
            byte level = reader.readByte();

            // Plausible counts (entry size at least 12, both counts at most 41) are followed by 4
            // padding bytes. Otherwise the four bytes are taken as padding and the counts are read
            // from the next four, matching the format 1 order in writePage, where padding comes
            // before the counts.
            if ((((int) ((byte) entrySize & 0xFF)) >= 12) && (((int) ((byte) entries & 0xFF)) <= 41) && (((int) ((byte) max & 0xFF) <= 41))) {
                reader.readUInt32(); // skip dwPadding
            } else {
                // Rereads the four count bytes from the following position.
                entries = reader.readByte();
                max = reader.readByte();
                entrySize = reader.readByte();
                level = reader.readByte();
            }

            // The trailer follows the count bytes, so this read depends on the position left by
            // the branch above.
            AttributeRecord trailer = this.owner.readPageTrailer();
            Page page = new Page(trailer.getType(), level, owner.getFormat());
            page.setLocation(offset);
            page.getTrailer().setBid(trailer.getBid());
            page.getTrailer().setCrc(trailer.getCrc());
            page.getTrailer().setSignature(trailer.getSignature());

            byte[] itemBuffer = new byte[(int) ((byte) entrySize & 0xFF)];

            // Walks entries * entrySize bytes of the data area. Example: 20 entries of 24 bytes
            // cover 480 bytes.
            for (int i = 0; i < (int) ((byte) entries & 0xFF) * (int) ((byte) entrySize & 0xFF); i += (int) ((byte) entrySize & 0xFF)) {
                //reading blockSize bytes of data stored in buffer
                int len = (data.length - i) < (int) ((byte) entrySize & 0xFF) ? (data.length - i) : (int) ((byte) entrySize & 0xFF);
                Array.copy(data, i, itemBuffer, 0, len);

                //leaf level
                if (level == 0) {
                    //nbt
                    if (trailer.getType() == 0x81) {
                        NamedPropertyEntry entry = new NamedPropertyEntry(itemBuffer, this.owner.header.getFormat());
                        entry.setPosition(pos + (i));
                        page.getEntries().add(entry);
                    } else {
                        if (trailer.getType() == 0x80) {
                            BbtEntry entry = new BbtEntry(itemBuffer, this.owner.header.getFormat());
                            page.getEntries().add(entry);
                        }

                    }

                    //must be greater then zero for at parent levels
                } else if (((int) ((byte) level & 0xFF)) > 0) {
                    // Any page above level 0 holds nodes that point to child pages. Leaf pages of
                    // a type other than 0x80 or 0x81 yield no entries.
                    page.getEntries().add(new Node(itemBuffer, this.owner.header.getFormat()));
                }
            }

            //checking round data first
            if (entries != page.getEntryCount()) {
                // The counts stored in the page must equal those the Page derives from its parsed
                // entries; any mismatch logs a warning and throws.
                Diagnostics.warn(StringHelper.format("Page.CEnt is not valid. Expected:{0}, but was:{1}",
                        new Object[]{Byte.valueOf(page.getEntryCount()), Byte.valueOf(entries)}));
                throw new RuntimeException("Page data is not valid.");
            }
            if (max != page.getMaxEntries()) {
                Diagnostics.warn(StringHelper.format("Page.CEntMax is not valid. Expected:{0}, but was:{1}",
                        new Object[]{Byte.valueOf(page.getMaxEntries()), Byte.valueOf(max)}));
                throw new RuntimeException("Page data is not valid.");
            }
            if (entrySize != page.getEntrySize()) {
                Diagnostics.warn(StringHelper.format("page.CbEnt is not valid. Expected:{0}, but was:{1}",
                        new Object[]{Byte.valueOf(page.getEntrySize()), Byte.valueOf(entrySize)}));
                throw new RuntimeException("Page data is not valid.");
            }

            // The CRC covers the whole page up to the trailer, including the count bytes.
            long crc = ByteArrayUtils.computeCrc(buffer);

            if (page.getTrailer().getCrc() != crc) {
                Diagnostics.warn(StringHelper.format("page.Trailer.CRC is not valid. Expected:{0}, but was:{1}",
                        new Object[]{Long.valueOf(page.getTrailer().getCrc()), Long.valueOf(crc)}));
                throw new RuntimeException("Page data is not valid.");
            }

            // The signature is derived from the page offset and its id.
            int sig = ByteArrayUtils.computeSignature(offset.getOffset(), page.getTrailer().getBid().getBid());

            // A page with id 0 skips the signature check.
            if (sig != page.getTrailer().getSignature() && page.getTrailer().getBid().getBid() != 0) {
                Diagnostics.warn(StringHelper.format("page.Trailer.Sig is not valid. Expected:{0}, but was:{1}",
                        new Object[]{Integer.valueOf(page.getTrailer().getSignature()), Integer.valueOf(sig)}));
                throw new RuntimeException("Page data is not valid.");
            }

            return page;
        }

		/*
		 * searches btree entry recursivly until leaf will be found.
		 */

        private Keyed findLeafEntry(Page page, long key) {
            // Every level costs one readPage from the stream. An empty page or a type other than
            // 0x80 or 0x81 yields null.
            if (page.getEntries().size() == 0) {
                return null;
            }

            // Branch pages descend into the child chosen by findEntryByKey; leaves are scanned
            // linearly.
            if (page.getTrailer().getType() == 0x81 || page.getTrailer().getType() == 0x80) {
                if (((int) ((byte) page.getLevel() & 0xFF)) > 0) {
                    Node entry = findEntryByKey(page, key);
                    if (entry != null) {
                        return findLeafEntry(readPage(entry.getChildRef()), key);
                    }

                } else if (page.getLevel() == 0)
                {
                    switch (page.getTrailer().getType()) {
                        // Block tree leaves match the full block id value.
                        case 0x80: //BBT is searched by block id
                            for (Keyed entry : page.getEntries()) {
                                if (((BbtEntry) entry).getChunk().getReference().getValue() == key) {
                                    return entry;
                                }
                            }
                            break;

                        case 0x81: //NBT is searched by node id
                            for (Keyed entry : page.getEntries()) {

                                // Node tree leaves compare only the low 32 bits of the nid.
                                if ((((NamedPropertyEntry) entry).getNid().getValue() & 0xFFFFFFFFL) == key) {
                                    return entry;
                                }

                            }
                            break;
                    }

                }
            }
            return null;
        }

		/*
		 * Adds path elements to one list, finds zero leve entries using recursive call to this method
		 */

        private void collectPath(Page page, long key, OrderedHashMap<Byte, Page>[] list) {
            // Records each page on the search path under its level, root first. If a branch holds
            // no key at or below the search key, the walk stops there and the path has no leaf.
            if (page.getTrailer().getType() == 0x81 || page.getTrailer().getType() == 0x80) {

                if (((int) ((byte) page.getLevel() & 0xFF)) > 0) {
                    Node entry = findEntryByKey(page, key);
                    if (entry != null) {
                        // Keying by level lets callers fetch the leaf as level 0 and walk upward
                        // by increasing level.
                        list[0].put(page.getLevel(), page);
                        this.collectPath(readPage(entry.getChildRef()), key, list);
                    }

                } else {
                    if (page.getLevel() == 0) {
                        list[0].put(page.getLevel(), page);
                    }
                }
            }
        }

       private OrderedHashMap<Byte,Page> getPathToKey(long key) {
		OrderedHashMap<Byte,Page> list = new OrderedHashMap<Byte,Page>();

        // The one-element array lets the recursive calls fill the same map.
        OrderedHashMap<Byte,Page>[] escape = new OrderedHashMap[]{list};

 		this.collectPath(root, key, escape);

 		return escape[0];
       }

        /*
		 *creates the page adds necessary elements to the file stream
		 */
        private Chunk writePage(Page page) {
            //allocating 512 bytes
            long offset = owner.allocator.allocate(512);

            //creates the page
            Chunk bref = new Chunk(owner.header.getNextPageId(), offset, owner.header.getFormat());

            // The page takes the current next page id, then the counter moves on to the next even
            // value.
            bumpSequence();

            // Writes at the freshly allocated 512-byte slot.
            writer.getBaseStream().seek(offset, 0);

            // The entry count and the kind of the first entry decide the padding below; an empty
            // page counts as kind 0.
            int size = page.getEntries().size();

            // Every entry in a page is assumed to be of the first entry's kind when sizing the
            // padding.
            int type = 0;
            if (page.getEntries().size() != 0) {
                type = page.getEntries().get(0).getEntryType();
            }

            //Copying all entries
            for (Keyed element : page.getEntries()) {
                switch (element.getEntryType()) {
                    case 0://NODE
                        Node entryNode = (Node) element;
                        // Node entries hold key, child id and child offset: 64-bit fields in
                        // format 0, 32-bit in format 1.
                        if (owner.getFormat() == 0) {
                            writer.writeUInt64(entryNode.getBtreeKey());
                            writer.writeUInt64(entryNode.getChildRef().getReference().getBid());
                            writer.writeSigned(entryNode.getChildRef().getOffset());
                        } else {
                            writer.writeSigned((int) entryNode.getBtreeKey());
                            writer.writeSigned((int) entryNode.getChildRef().getReference().getBid());
                            writer.writeSigned((int) entryNode.getChildRef().getOffset());
                        }
                        break;
                    case 1: //NBT entry
                        NamedPropertyEntry entryN = (NamedPropertyEntry) element;
                        if (owner.getFormat() == 0) {
                            // The nid keeps only its low 32 bits.
                            writer.writeUInt64(entryN.getNid().getValue() & 0xFFFFFFFFL);
                            writer.writeUInt64(entryN.getDataBid().getValue());
                            // In format 0 a null subnode reference is written as 0.
                            writer.writeUInt64((entryN.getSubnodeBid() != null ? entryN.getSubnodeBid().getValue() : 0L));
                        } else {
                            writer.write(entryN.getNid().getValue());
                            writer.write(entryN.getDataBid().getValue());
                            writer.write(entryN.getSubnodeBid().getValue());
                        }
                        writer.write(entryN.getParentNid().getValue());
                        if (owner.getFormat() == 0) {
                            writer.write((long) 0);
                        }
                        break;

                    case 2://BBT
                        BbtEntry element1 = (BbtEntry) element;
                        if (owner.getFormat() == 0) {
                            writer.writeUInt64(element1.getChunk().getReference().getValue());
                            writer.writeSigned(element1.getChunk().getOffset());
                        } else {
                            writer.writeSigned((int) element1.getChunk().getReference().getValue());
                            writer.writeSigned((int) element1.getChunk().getOffset());
                        }
                        writer.write(element1.getSize());
                        writer.write(element1.getRefCount());
                        if (owner.getFormat() == 0) {
                            writer.write((long) 0);//Padding
                        }
                        break;
                }
            }

            // Padding fills the data area after the entries: node tree leaves use 32 or 16 bytes
            // per entry and other pages 24 or 12. Example: a format 0 block tree leaf with 20
            // entries gets 488 - 480 = 8 bytes.
            int padding;
            if (owner.getFormat() == 0) {
                if (type == 1) {
                    padding = 488 - (size * 32);
                } else {
                    padding = 488 - (size * 24);
                }
            } else {
                if (type == 1) {
                    padding = 492 - (size * 16);
                } else {
                    padding = 492 - (size * 12);
                }
            }

            //adds additional padding between pair blockSize and trailer (as required)
            writer.write(new byte[padding]);

            // Format 0 writes the four counts and then padding; format 1 writes padding first, the
            // order readPage detects.
            if (owner.getFormat() == 0) {
                //cEnt
                writer.write(page.getEntryCount());
                //cEntMax
                writer.write(page.getMaxEntries());
                //cbEnt
                writer.write(page.getEntrySize());
                //cLevel (0=leaf, 1= branch)
                writer.write(page.getLevel());

                writer.write(0L);    //dwPadding

            } else {
                writer.write((long) 0x0);
                writer.write(page.getEntryCount());
                writer.write(page.getMaxEntries());
                writer.write(page.getEntrySize());
                writer.write(page.getLevel());
            }

            // The 496 or 500 bytes just written are read back through the shared stream for the
            // CRC, leaving the position where the trailer starts.
            long delta = owner.getFormat() == 0 ? 496 : 500;

            reader.getBaseStream().seek(-delta, 1);
            byte[] buffer = reader.readBytes((int) delta);

            // The trailer holds the page type twice, a signature from offset and id, and the CRC
            // and id in format order.
            writer.write((byte) page.getTrailer().getType());
            writer.write((byte) page.getTrailer().getType());
            //writing signature
            writer.write(ByteArrayUtils.computeSignature(offset, bref.getReference().getBid()));
            //writing crc and id, the id first in version 1
            if (owner.header.getFormat() == 0) {
                writer.write(ByteArrayUtils.computeCrc(buffer));
                owner.writeOffset(bref.getReference().getBid());
            } else {
                owner.writeOffset(bref.getReference().getBid());
                writer.write(ByteArrayUtils.computeCrc(buffer));
            }
            writer.flush();

            return bref;

        }

        private void setRootRef(Chunk offset) {
            // The root page type decides which header root is set: 0x81 sets the node tree root,
            // anything else the block tree root.
            if (root.getTrailer().getType() == 0x81) {

                owner.header.getRoot().setNodeTreeRef(offset);
            } else {

                owner.header.getRoot().setBlockTreeRef(offset);
            }
        }

        private boolean isFirstEntry(Page page, long key) {

            // Returns whether the key is the page's first entry; throws if the key is absent.
            for (int i = 0; i < page.getEntries().size(); i++) {
                if (page.getEntries().get(i).getKey() == key) {
                    return i == 0;
                }
            }
            throw new IllegalStateException("Cannot find entry");
        }

        // loop through  pages from page to top if first element of each pages contains given key
        private void fixFirstKey(OrderedHashMap<Byte, Page> path, long key) {
            // When the removed key is the first entry of its leaf, ancestor entries carrying that
            // key take the leaf's second key. Example: leaf 8, 12, 20 with 8 removed relabels a
            // parent node keyed 8 to 12.
            boolean keyFound = this.isFirstEntry(path.get(Byte.valueOf((byte) (0))), key);
            if (!keyFound) {
                return;
            }
            // A leaf with a single entry has no second key to take, so nothing is relabeled.
            if (path.get(Byte.valueOf((byte) (0))).getEntries().size() == 1) {
                return;
            }

            //get second element of input path
            long newKey = path.get(Byte.valueOf((byte) (0))).getEntries().get(1).getKey();
            // The walk upward stops at the first level where the key is not the page's first
            // entry.
            for (byte f = 1; f < path.size(); f++) {
                if (!keyFound) {
                    return;
                }
                for (int h = 0; h < path.get(Byte.valueOf((byte) (f))).getEntries().size(); h++) {
                    if (path.get(Byte.valueOf((byte) (f))).getEntries().get(h).getKey() == key) {
                        // Relabeling continues upward only while the key was first in this page
                        // too.
                        keyFound = this.isFirstEntry(path.get(Byte.valueOf((byte) (f))), key);
                        Keyed entry = path.get(Byte.valueOf((byte) (f))).getEntries().get(h);
                        entry.setKey(newKey);

                        break;
                    }
                }
            }
        }

        private void collectNbtEntries(Page currPage, NidReference nidPivot, short nidParent, ArrayList<NamedPropertyEntry> entry) {
            // A null list is replaced by a fresh one, which then only collects during this call.
            if (entry == null) {
                entry = new ArrayList<NamedPropertyEntry>();
            }

            //BBT pages can't be searched
            if (currPage.getTrailer().getType() == 0x80) {
                throw new IllegalStateException("SearchNbtEntries(). This operation does not apply to BBtPage.");
            }

            //do not traverse empty pages
            if (currPage.getEntries().size() == 0) {
                return;
            }

            if (currPage.getTrailer().getType() == 0x81) {

                // Every child of every branch is visited, so the cost grows with the size of the
                // tree.
                if (((int) ((byte) currPage.getLevel() & 0xFF)) > 0) {
                    for (Keyed node : currPage.getEntries()) {
                        this.collectNbtEntries(this.readPage(((Node) node).getChildRef()), nidPivot, nidParent, entry);

                    }
                } else {
                    if (currPage.getLevel() == 0) {
                        for (Keyed node : currPage.getEntries()) {
                            // Keeps leaf entries whose nid type equals nidParent and, when
                            // nidPivot is given, whose parent nid equals it.
                            if (((NamedPropertyEntry) node).getNid().getType() == nidParent) {
                                if (nidPivot == null || ((NamedPropertyEntry) node).getParentNid().getValue() == nidPivot.getValue()) {
                                    entry.add((NamedPropertyEntry) node);
                                }

                            }
                        }
                    }
                }
            }
        }

        private void removeFromPage(Page currPage, long key) {
            int nodeIdToRemove = -1;
            switch (currPage.getTrailer().getType()) {
                case 0x80: //BBT identify by BLOCKINDEX
                    // Block tree entries match by full block id and node tree entries by the low
                    // 32 bits of the nid; the first match is removed and the method returns.
                    for (byte i = 0; i < currPage.getEntries().size(); i++) {
                        BbtEntry be = (BbtEntry) currPage.getEntries().get((int) i & 0xFF);
                        // The index is masked to 0 to 255 before use.
                        if (be.getChunk().getReference().getValue() == key) {
                            nodeIdToRemove = (int) i & 0xFF;
                            currPage.getEntries().remove(currPage.getEntries().get(nodeIdToRemove));
                            return;
                        }
                    }
                    break;
                case 0x81: //NBT identify by node id
                    for (byte i = 0; i < currPage.getEntries().size(); i++) {
                        NamedPropertyEntry be = (NamedPropertyEntry) currPage.getEntries().get((int) i & 0xFF);
                        if ((be.getNid().getValue() & 0xFFFFFFFFL) == key) {
                            nodeIdToRemove = (int) i & 0xFF;
                            currPage.getEntries().remove(currPage.getEntries().get(nodeIdToRemove));
                            return;
                        }
                    }
                    break;
            }
            currPage.getEntries().remove(currPage.getEntries().get(nodeIdToRemove));
        }

        private void removeAndRebalance(OrderedHashMap<Byte,Page> path, long key) {
            // Separator keys are relabeled before the leaf entry disappears, while isFirstEntry
            // can still find it.
            this.fixFirstKey(path, key);

            Chunk bref = null;
            ItemReference freed = null;

            // Pages are never merged. A page left empty is not written; instead its parent loses
            // the pointer to it.
            for (byte i = 0; i < path.size(); i++) {

                if (i == 0) {
                    this.removeFromPage(path.get(Byte.valueOf((byte) (i))), key);
                    // An emptied page is stood for by a zero chunk, with id 0 and offset 0;
                    // otherwise the page is rewritten. The old page is queued either way.
                    bref = path.get(Byte.valueOf((byte) (i))).getEntries().size() == 0 ? new Chunk(0L, 0L, owner.header.getFormat()) : this.writePage(path.get(Byte.valueOf((byte) (i))));

                    freedPages.add(path.get(Byte.valueOf((byte) (i))).getLocation().getOffset());
                } else {

                    //search for pair referencing previous page
                    int l = 0;
                    boolean remove = false;
                    for (Keyed n : path.get(Byte.valueOf((byte) (i))).getEntries()) {
                        // The parent entry whose child id equals the old id below is redirected to
                        // the new page, or marked for removal when that page emptied.
                        if (((Node) n).getChildRef().getReference().getBid() == freed.getBid()) {
                            //a reference to an emptied page is removed instead of updated
                            if (bref.getReference().getValue() == 0 && bref.getOffset() == 0) {
                                remove = true;
                                break;
                            }
                            ((Node) path.get(Byte.valueOf((byte) (i))).getEntries().get((int) l)).setChildRef(bref);//update
                        }
                        l++;
                    }
                    // l is the index where the scan stopped, which is the matching entry.
                    if (remove) {
                        path.get(Byte.valueOf((byte) (i))).getEntries().remove((int) l);//update
                    }

                    bref = path.get(Byte.valueOf((byte) (i))).getEntries().size() == 0 ? new Chunk(0L, 0L, owner.header.getFormat()) : this.writePage(path.get(Byte.valueOf((byte) (i))));

                    freedPages.add(path.get(Byte.valueOf((byte) (i))).getLocation().getOffset());

                }
                // The old trailer id lets the next level up find its pointer.
                freed = path.get(i).getTrailer().getBid();
            }

            //setting root to pages.
            rootRef = bref;
            // The last page written becomes the new root, read back through readPage.
            root = this.readPage(bref);
        }
    }

    //Allocation page
    private static class PageAllocator {

        private BinaryWriter writer;
        private BinaryReader reader;
        private PstFile owner;
        private AllocPage currentPage;
        /**
         * Number of map regions, each 253952 bytes from offset 17408. Example: a file end of 17408
         * + 2 * 253952 = 525312 gives 2.
         */
        private long pageCount;

        /**
         * Starts on the last map page, since new space is searched from there onward.
         */
        public PageAllocator(PstFile owner) {
            this.owner = owner;
            this.reader = owner.getReader();
            this.writer = owner.getWriter();

            // With no complete region, currentPage stays null and allocate refuses to run.
            pageCount = (this.owner.header.getRoot().getFileEof() - 17408) / 253952;
            if (pageCount > 0) {
                currentPage = this.readMapPage(pageCount - 1);
            }

        }

        long allocate(int blockSize) {
            // Refuses when the validity value read at open is 0 or when there is no current map
            // page.
            if (owner.header.getRoot().getAMapValid() == 0) {
                throw new RuntimeException("Impossible to perform the operation");
            }

            if (currentPage == null) {
                throw new RuntimeException("Impossible to perform the operation");
            }
            // Writes 0 into the validity byte before the map changes; flushPage writes 2 once the
            // map is stored.
            writeMarker(0);
            long blockOffset = allocateInPages(blockSize);

            // The free total drops by the full requested size.
            owner.header.getRoot().setAMapFree(owner.header.getRoot().getAMapFree() - blockSize);
            return blockOffset;
        }

        void free(int blockSize, long offset) {

            // Finds the map region holding the offset. Example: offset 17408 + 253952 + 1280 falls
            // in region 1, 1280 bytes in.
            long pgIndex = (offset - 17408) / 253952;
            long pgOffSet = 17408 + pgIndex * 253952;

            // The current map page is written out before another one is loaded, so its changes are
            // kept.
            if (currentPage.getIndex() != pgIndex) {
                flushPage(currentPage);
                currentPage = this.readMapPage(pgIndex);
            }

            // Clears one bit per 64-byte unit. In the example above, 128 bytes clear units 20 and
            // 21.
            int clitemIndex = (int) (((int) (offset - pgOffSet)) / 64);
            int clitemCount = blockSize / 64;

            // Sizes are assumed to be multiples of 64; any remainder is ignored by the division.
            for (int i = 0; i < clitemCount; i++) {
                currentPage.setAllocated(clitemIndex + i, false);
            }
            // The free total grows by the full size passed in.
            owner.header.getRoot().setAMapFree(owner.header.getRoot().getAMapFree() + blockSize);

        }

	/*
	 * Writes allocation page to the pst file
	 */

        void writeFreeMap() {
            //end of file offset
            long offset = owner.header.getRoot().getFileEof();
            // Appends a new map region at the end of the stream. Its first map page marks as used
            // the pages written at the start of the region, and the rest of the region is
            // zero-filled.
            int pageCount = (int) this.pageCount;
            boolean duPri = false;
            boolean dup = false;
            // check counts the map pages at the region start. Example: pageCount 8 gives 8 % 8 ==
            // 0, so check is 2.
            int check = 1;
            if (pageCount % 8 == 0) {
                check++;
            }

            // Regions at 128 and every 496 after it add one more page.
            if (pageCount == 128 || (pageCount - 128) % 496 == 0) {
                check++;
            }

            // Regions at 8192 and every 31744 after it add one more page; on these, a 133 page is
            // written instead of the 130 page.
            if (pageCount == 8192 || (pageCount - 8192) % 31744 == 0) {
                check++;
                duPri = true;
                dup = true;
            }

            // Moves to the end of the stream.
            writer.seek(0, 2);

            //amap
            writeMapBlock(offset, check, 132);

            // Pages after the first are written fully marked as used.
            if (check > 1) {
                writeMapBlock(writer.getBaseStream().getPosition(), 496, 131);
            }

            // A 130 page is written only when check exceeds 2 and this is not one of the 8192
            // regions.
            if (!dup) {
                if (check > 2) {
                    writeMapBlock(writer.getBaseStream().getPosition(), 496, 130);
                }
            }
            if (duPri) {
                writeMapBlock(writer.getBaseStream().getPosition(), 496, 133);
            }

            // Fills the region to 512 * 496 = 253952 bytes, the spacing free and readMapPage
            // assume.
            byte[] bTrailer = new byte[512 * 496 - check * 512];
            writer.write(bTrailer);

            // The header's file end moves to the new end of the stream, and the region start
            // becomes the last map offset.
            owner.header.getRoot().setFileEof(writer.getBaseStream().getPosition());

            // The zero-filled space is added to the free total and the page-map free value is
            // reset to 0.
            owner.header.getRoot().setLastAMap(offset);
            owner.header.getRoot().setAMapFree(owner.header.getRoot().getAMapFree() + bTrailer.length);

            owner.header.getRoot().setPMapFree(0L);

            writer.flush();
        }

        AllocPage readMapPage(long pgIndex) {
            // Map page k lies at 17408 + k * 253952.
            reader.getBaseStream().seek((17408 + pgIndex * 253952), 0);
            // Format 1 pages start with 4 bytes before the 496 map bytes, matching writeMapBlock
            // and writePage.
            if (owner.header.getFormat() == 1) {
                reader.readUInt32();//dwPadding
            }
            // The trailer read right after gives the page's own offset as its id.
            byte[] dbGroup = reader.readBytes(496);

            AttributeRecord trailer = owner.readPageTrailer();
            AllocPage page = new AllocPage(dbGroup, trailer, pgIndex);

            return page;
        }

        // region Private methods
        private long findFreeSpace(AllocPage freeSpaceMap, int blockSize) {

            // The trailer id holds the map page's own file offset, as writeMapBlock stores it, so
            // addresses are computed from it.
            long offSet = freeSpaceMap.getTrailer().getBid().getBid();
            long offset = 0;
            // 512-byte requests look for a whole free map byte starting from byte 1; byte 0 covers
            // the map page's own 512 bytes. Example: byte 3 gives base + 1536.
            if (blockSize == 512) {
                //find a free 512-byte slot: a zero byte in the map
                for (int i = 1; i < 496; i++) {
                    // The whole byte is set to -1, marking eight units used at once.
                    if (freeSpaceMap.getData()[i] == 0) {
                        offset = offSet + i * (long) 512;
                        freeSpaceMap.getData()[i] = -1; // updating
                        return offset;
                    }
                }

            } else {
                int ct = 0;
                // Other sizes look for a run of blockSize / 64 free units, starting at unit 8 so
                // the map page's own 512 bytes are skipped.
                int pageCt = blockSize / 64;

                // The run counter resets at each used unit.
                for (int i = 8; i < 496 * 8; i++) {
                    if (!freeSpaceMap.isAllocated(i)) {
                        ct++;
                    } else {
                        ct = 0;
                    }
                    if (ct == pageCt) {
                        // The run ends at unit i, so it starts pageCt - 1 units earlier. Example:
                        // 128 bytes with units 8 and 9 free give base + 512.
                        int ctIndex = i - (pageCt - 1);
                        //marking bits as allocated
                        for (int j = 0; j < pageCt; j++) {
                            freeSpaceMap.setAllocated(ctIndex + j, true);

                        }

                        //64 byte lines
                        offset = offSet + ctIndex * (long) 64;
                        return offset;
                    }
                }
            }
            // -1 means this map page has no room.
            return -1;
        }

        private long allocateInPages(int ib) {
            // Searches the current page, then the later ones. Map pages before the current one are
            // not searched.
            long offset = findFreeSpace(currentPage, ib);

            if (offset != -1) {
                return offset;
            }

            // The current page is stored before moving on, so its state is not lost.
            flushPage(currentPage);

            // Later existing map pages are read and searched in order.
            while (currentPage.getIndex() + 1 < pageCount) {
                currentPage = this.readMapPage(currentPage.getIndex() + 1);
                offset = findFreeSpace(currentPage, ib);
                if (offset != -1) {
                    return offset;
                }
            }

            // When no page has room, a new region is appended and the call repeats. The repeat
            // then reaches the new page through the loop above.
            writeFreeMap();
            pageCount++;
            return allocateInPages(ib);
        }

        private void flushPage(AllocPage dtPage) {
            // Writes the page at its own offset, which its trailer id holds.
            writePage(dtPage.getTrailer().getBid().getBid(), dtPage.getData(), dtPage.getTrailer());
        }

        /**
         * Called from writeHeader, so the current map page is stored before the header CRCs are
         * computed.
         */
        void flush() {
            //writing to stream
            flushPage(currentPage);
        }

        private void writePage(long offset, byte[] dbGroup, AttributeRecord trailer) {
            // The page is rewritten only when its map bytes no longer match the stored CRC. The
            // validity marker is set to 2 either way.
            long sig = ByteArrayUtils.computeCrc(dbGroup);

            // The stored CRC is updated first so a later flush of an unchanged page writes
            // nothing.
            if (sig != trailer.getCrc()) {
                trailer.setCrc(sig);
                // In format 1 the map bytes start 4 bytes into the page.
                writer.getBaseStream().seek(offset + (owner.header.getFormat() == 1 ? 4 : 0), 0);
                writer.write(dbGroup);
                writer.write((byte) trailer.getType());
                writer.write((byte) trailer.getType());
                writer.write(trailer.getSignature());
                if (owner.header.getFormat() == 0) {
                    writer.write(trailer.getCrc());
                    writer.writeUInt64(trailer.getBid().getValue());
                } else {
                    writer.writeSigned((int) trailer.getBid().getValue());
                    writer.write(trailer.getCrc());
                }

                writer.flush();
            }

            // Marks the map as valid again after any earlier writeMarker(0).
            writeMarker(2);
        }

		/*
		 * Writes the allocation map validity flag into the header
		 */

        private void writeMarker(int fmType) {
            // Writes a single byte at the position recorded for the validity value, leaving the
            // rest of the header untouched.
            writer.getBaseStream().seek(owner.header.getAMapValidOffset(), 0);
            writer.write((byte) fmType);
            writer.flush();
        }

        /*
		 *Writes a map page to pst file
		 */

        private void writeMapBlock(long offset, int duty, int marker) {
            // Marks the first duty bytes as used and writes the page at the current position;
            // offset is stored only as the trailer id.
            byte[] bTrailer = new byte[496];
            for (int i = 0; i < duty; i++) {
                bTrailer[i] = (byte) 0xFF;
            }

            // For format 1, four zero bytes are placed first, so the CRC covers 500 bytes.
            byte[] padding = ByteArrayUtils.concat((new byte[4]), bTrailer);

            //compute signature
            if (owner.getFormat() == 1) {
                // Format 0 keeps the plain 496 bytes.
                bTrailer = padding;
            }
            // The CRC covers exactly the bytes written before the trailer.
            long sig = ByteArrayUtils.computeCrc(bTrailer);
            writer.write(bTrailer);

            writer.write((byte) marker);
            writer.write((byte) marker);
            writer.write((int) 0);
            // The order of CRC and id follows the format, as PageAllocator.writePage writes it.
            if (owner.getFormat() == 0) {
                writer.write(sig);
                owner.writeOffsetInt(offset);
            } else {
                owner.writeOffsetInt(offset);
                writer.write(sig);
            }
        }

    }

}
