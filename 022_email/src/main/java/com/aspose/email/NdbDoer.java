/*
 * Reads and writes a page-based database file through one seekable stream, wrapped by a
 * BinaryReader and a BinaryWriter that share its position. Two on-disk B-trees map ids to entries:
 * nodeTree holds BlockRecord leaves keyed by block id, and blockTree holds NodeEntry leaves keyed
 * by node id. PageAllocator hands out and frees 64-byte slots tracked in bitmap pages. A read goes
 * from an id to its tree entry, then to a block at a file position, which loadContract parses into
 * plain data or one of four index structures; both the bytes and the parsed objects are cached.
 * Writes are copy-on-write: changed pages go to new positions, and commit frees the old ones and
 * records the new root in the header, which writeHeader then persists with its counters and
 * checksums. When a traversal callback is given, header and page problems are reported or
 * tolerated instead of thrown.
 */
package com.aspose.email;

import com.aspose.email.internal.async.AsyncAction;
import com.aspose.email.internal.async.AsyncInvoker;
import com.aspose.email.internal.compression.InflateStream;
import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.internal.core.BigNumber;
import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.internal.core.ObjectDisposer;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.diagnostics.Debug;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.internal.streams.StreamCopier;
import com.aspose.email.internal.typing.Factory;
import com.aspose.email.internal.typing.TypeCaster;
import com.aspose.email.system.Array;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.MulticastDelegate;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;
import java.util.Iterator;

/**
 * One constructor builds a new file; the other two open an existing file, either in strict mode
 * (no callback) or in lenient mode (with a callback).
 */
class NdbDoer implements IDisposable {
	/**
	 * Tree whose leaves are BlockRecord entries keyed by block id; getBlockRecord,
	 * saveBlockRecord, removeRecord and updateBlockRecord all work through it.
	 */
	private BTree nodeTree;
	/**
	 * Tree whose leaves are NodeEntry entries keyed by node id; getNodeEntry, saveNodeEntry,
	 * addNodeEntry and removeNodeById all work through it.
	 */
	private BTree blockTree;
	/**
	 * Created only when the stream can be written; every allocating or freeing path dereferences
	 * it, so write methods require a writable stream.
	 */
	private PageAllocator allocator;
	private BinaryReader reader;
	private BinaryWriter writer;
	private PstHeader header;
	/**
	 * When true, neither dispose nor the failure path of the strict constructor closes the stream.
	 */
	private final boolean leaveStreamOpen;
	/**
	 * When set, disposeResources copies the writer's stream into it before closing.
	 */
	OutputStream outputStream;
	/**
	 * Decoded bytes keyed either by raw block id or by node id with its upper 32 bits forced to
	 * one.
	 */
	private final LruCache<Long, byte[]> byteCache;
	/**
	 * Parsed contracts keyed by raw block id, filled by the read helpers that loadContract
	 * dispatches to.
	 */
	private final LruCache<Long, NdbNodeContract> objectCache;
	/**
	 * Non-null only in the callback constructor; its presence switches header and page validation
	 * from throwing to reporting.
	 */
	private TraversalHandler traversalCallback;
	/**
	 * Set by scanIndex and cleared by clearIndex; while it is set, getNodeEntry and getBlockRecord
	 * may answer from it instead of from the trees.
	 */
	private PageIndex index;

	static {
		// Registers a factory so that TypeCaster can create BlockId instances by type.
		TypeCaster.register(BlockId.class, new Factory() {
			public BlockId create() {
				return new BlockId();
			}

			@Override
			public Object createObject() {
				return create();
			}
		});
	}

	/**
	 * Writes a new empty file in the given format, reads back the header it wrote and creates two
	 * fresh trees; the writer is used without a null check, so the stream must be writable as well
	 * as readable.
	 */
	public NdbDoer(Stream openStream, int format, boolean leaveStreamOpen) {
		if (openStream == null) {
			throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}

		if (!openStream.canRead()) {
			throw new InvalidOperationException(EncodedStrings.decode(new byte[]{}));
		}

		this.leaveStreamOpen = leaveStreamOpen;
		this.reader = new BinaryReader(openStream);
		if (openStream.canWrite()) {
			this.writer = new BinaryWriter(openStream);
		}

		// The layout goes in file order: page layout and two page headers, zero fill, file header,
		// two more page headers, then a large zero area.
		writePageLayout(format);
		writeBlockHeader(0x82, format);
		writeBlockHeader(0x85, format);
		// Zero fill up to offset 0x4200, so the file header starts there whatever the earlier
		// steps wrote.
		while (writer.getBaseStream().getPosition() != 0x4200) {
			writer.writeByte((byte) 0);
		}

		writeFileHeader(format);
		writeBlockHeader(0x84, format);
		writeBlockHeader(0x83, format);
		ByteArrayUtils.writeZeros(writer.getBaseStream(), 252928);
		// header is still null at this point, so incrementRevision does nothing and writeHeader
		// only refreshes the two header checksums; allocator is null too, so no bitmap is flushed.
		incrementRevision();
		writeHeader();
		// Rewinds and parses the bytes just written, so the header object matches the file
		// exactly.
		openStream.seek(0L, 0);
		header = readHeader();
		if (openStream.canWrite()) {
			allocator = new PageAllocator(this);
		}

		// 0x80 builds the tree of BlockRecord leaves and 0x81 the tree of NodeEntry leaves, the
		// same page types that loadPage tells apart.
		nodeTree = new BTree(this, 0x80);
		blockTree = new BTree(this, 0x81);
		// Uses the default cache capacity, unlike the opening constructors, which size their
		// caches from the file length.
		byteCache = new LruCache<>();
		objectCache = new LruCache<>();
	}

	/**
	 * Opens an existing file in lenient mode: header errors and tree load failures go to the
	 * callback rather than being thrown.
	 */
	public NdbDoer(Stream openStream, boolean leaveStreamOpen, TraversalExceptionsCallback traversalCallback) {
		// The handler must exist before openStreams runs, because readHeader and the BTree loads
		// check for it.
		this.traversalCallback = new TraversalHandler(traversalCallback);
		this.leaveStreamOpen = leaveStreamOpen;

		// If a tree fails to load, openStreams reports the failure and returns early, leaving one
		// or both trees and the allocator null.
		openStreams(openStream, leaveStreamOpen);
		// calculate number of cached records (1 record per 10GB)
		int pages = 10 + (int) (this.header.getRoot().getFileEof() / 10000000000L);

		// For a 25,000,000,000-byte file, pages = 10 + 2 = 12 entries per cache.
		byteCache = new LruCache<>(pages);
		objectCache = new LruCache<>(pages);
	}

	/**
	 * Opens an existing file in strict mode; on any runtime failure it closes what was opened
	 * (unless the stream is to stay open) and rethrows.
	 */
	public NdbDoer(Stream openStream, boolean leaveStreamOpen) {
		try {
			this.leaveStreamOpen = leaveStreamOpen;

			openStreams(openStream, leaveStreamOpen);

			// calculate number of cached records (1 record per 10GB)
			int pages = 10 + (int) (this.header.getRoot().getFileEof() / 10000000000L);

			this.byteCache = new LruCache<>(pages);
			this.objectCache = new LruCache<>(pages);
		} catch (RuntimeException e) {
			// in case the file is corrupted this will ensure all handles are
			// closed before rethrowing the exception
			if (reader != null && !isLeaveStreamOpen()) {
				reader.close();
			}

			if (writer != null && !isLeaveStreamOpen()) {
				writer.close();
			}

			// The caller's stream is disposed as well, unless it is to stay open.
			if (openStream != null && !leaveStreamOpen) {
				openStream.dispose();
			}

			// Clearing both references makes a later dispose do nothing.
			reader = null;
			writer = null;
			throw e;
		}
	}

	final int getFormat() {
		return header.getFormat();
	}

	final int getVariant() {
		return header.getVariant();
	}

	private boolean isLeaveStreamOpen() {
		return leaveStreamOpen;
	}

	final TraversalHandler getTraversalCallback() {
		return traversalCallback;
	}

	// ****************************************************************************
	// Read
	// ****************************************************************************

	// provides random access to nodes in PST file. Uses a cache to improve read
	// performance
	final byte[] readNodeBytes(PstPageId nodeId) {
		// look in cache first
		byte[] nodeBytes = byteCache.get(0xFFFFFFFF00000000L | nodeId.getId());
		// A cached array is returned as is, so the caller shares it with the cache.
		if (nodeBytes != null) {
			return nodeBytes;
		}

		// Resolves the node to its data block through blockTree, loads that block and flattens it
		// with toBytes.
		byte[] loadedBytes = loadNodeByRef(nodeId).toBytes(this);
		// Forcing the upper 32 bits to one keeps node keys apart from raw block ids in the shared
		// byteCache, as long as no raw block id has all of those bits set.
		byteCache.put(Long.valueOf(0xFFFFFFFF00000000L | nodeId.getId()), loadedBytes);
		return loadedBytes;
	}

	// provides random access to blocks in PST file. Uses a cache to improve read
	// performance
	final byte[] readBlockBytes(BlockId blockKey) {
		// look in cache first
		byte[] blockBytes = byteCache.get(blockKey.getRawId());
		if (blockBytes != null) {
			return blockBytes;
		}

		// On a miss, the record is looked up, the contract parsed, and the bytes produced by
		// toBytes with this doer passed in.
		byte[] loadedBytes = getNodeContract(blockKey).toBytes(this);
		byteCache.put(Long.valueOf(blockKey.getRawId()), loadedBytes);
		return loadedBytes;
	}

	final byte[] readNodeBytesAt(BlockId listBlockKey, PstPageId subNodeId) {
		// Finds the child reference inside the node list block, then returns the bytes of that
		// child's data block.
		return readBlockBytes(findNodeRef(listBlockKey, subNodeId).getDataBlockId());
	}

	/**
	 * The list block must parse as an NdbNode; that contract performs the search itself.
	 */
	public final NdbNodeRef findNodeRef(BlockId listBlockKey, PstPageId subNodeId) {
		return ((NdbNode) getNodeContract(listBlockKey)).findNode(subNodeId, this);
	}

	/**
	 * Same as findNodeRef, but selects the child by position.
	 */
	public final NdbNodeRef findNodeRefAt(BlockId listKey, int index) {
		return ((NdbNode) getNodeContract(listKey)).findNodeAt(index, this);
	}

	/**
	 * Throws an exception carrying extra data when no record exists for the key; otherwise parses
	 * the block at the record's position.
	 */
	final NdbNodeContract getNodeContract(BlockId key) {
		BlockRecord idRecord = getBlockRecord(key);
		if (idRecord == null) {
			ArgumentNullExceptionEx res = new ArgumentNullExceptionEx(EncodedStrings.decode(new byte[]{}),
					EncodedStrings.decode(new byte[]{}));
			res.getData().addItem(EncodedStrings.decode(new byte[]{}),
					EncodedStrings.decode(new byte[]{}));
			throw res;
		}

		return loadContract(idRecord);
	}

	/**
	 * A zero subnode id means the node has no children, so an empty list is returned without
	 * touching the file.
	 */
	final IGenericList<NdbNodeRef> listChildRefs(PstPageId nodeId) {
		BlockId listKey = getSecondRefOf(nodeId);
		if (listKey.getId() != 0L) {
			return ((NdbNode) getNodeContract(listKey)).listChildren(this);
		}

		return new List<>();
	}

	/**
	 * Returns the node's data block, or an empty id when the node is unknown.
	 */
	BlockId getFirstRefOf(PstPageId nodeId) {
		NodeEntry entry = getNodeEntry(nodeId);
		if (entry != null) {
			return entry.getDataBlockId();
		}

		return BlockId.empty();
	}

	/**
	 * Returns the node's subnode block, or an empty id when the node is unknown.
	 */
	final BlockId getSecondRefOf(PstPageId nodeId) {
		NodeEntry entry = getNodeEntry(nodeId);
		if (entry != null) {
			return entry.getSubNodeBlockId();
		}

		return BlockId.empty();
	}

	/**
	 * Returns the parent id stored in the node entry, or null when the node is unknown.
	 */
	final PstPageId getBlockIdOf(PstPageId nodeId) {
		NodeEntry entry = getNodeEntry(nodeId);
		if (entry != null) {
			return entry.getParentId();
		}

		return null;
	}

	// ****************************************************************************
	// Non-Effect methods
	// ****************************************************************************

	final IGenericList<BlockId> collectBlockKeys(BlockId listKey, PstPageId nodeId) {
		// The contract fills the list itself, walking whatever children it references.
		List<BlockId> blockKeys = new List<>();
		getNodeContract(listKey).collectBlockIds(nodeId, this, blockKeys);
		return blockKeys;
	}

	/**
	 * Delegates to the NodeEntry tree; a null first id matches every parent.
	 */
	final IGenericList<PstPageId> listNodeIds(PstPageId firstNodeId, short entryKind) {
		return blockTree.listNodeIds(firstNodeId, entryKind);
	}

	/**
	 * The block must parse as a BlockBase; index selects one of its child block ids.
	 */
	final BlockId findBlockKeyAt(BlockId listKey, int index) {
		return ((BlockBase) getNodeContract(listKey)).readEntry(index, this);
	}

	final BlockRecord getBlockRecord(BlockId key) {
		// With an index built by scanIndex, a BlockRecord found in the tree makes this return
		// null; otherwise the record comes from a linear search of the index.
		if (index != null) {
			return TypeCaster.isInstance(nodeTree.getEntry(key.getId()), BlockRecord.class) ? null
					: index.findRecord(key.copy());
		}
		// Without an index, the tree leaf found for the id is returned.
		return TypeCaster.cast(nodeTree.getEntry(key.getId()), BlockRecord.class);
	}

	final NodeEntry getNodeEntry(PstPageId nodeId) {
		// Follows the same rule as getBlockRecord: with an index, a NodeEntry found in the tree
		// yields null, and otherwise the index is searched.
		if (index != null) {
			return TypeCaster.isInstance(blockTree.getEntry(nodeId.getId()), NodeEntry.class) ? null
					: index.findEntry(nodeId);
		}
		return TypeCaster.cast(blockTree.getEntry(nodeId.getId()), NodeEntry.class);
	}

	// ****************************************************************************
	// Write
	// ****************************************************************************

	// Adds a block to the block tree.
	final BlockId storeBytes(byte[] bytes) {
		// Large arrays of bytes are broken down into blocks
		if (bytes.length > 8176) {
			// Up to 8176 bytes fit one data block; above 8176 * 1021 = 8,347,696 bytes an
			// IndexBlock is built, and between the two a BlockIndex, so 20,000 bytes give a
			// BlockIndex.
			if (bytes.length > 8176 * 1021) {
				// we need two levels of indexing
				return IndexBlock.createFromBytes(bytes, this).getBlockId();
			} else {
				return BlockIndex.createFromBytes(bytes, this).getBlockId();
			}
		}

		// We don't need any indices, so write the data itself and return the ID
		AttributeValue entry = writeBytes((byte[]) Array.unboxing((Array) Array.boxing(bytes).deepClone()), true);
		// The bytes were cloned before writing because writeBytesAt encodes its buffer in place;
		// the record starts with reference count 2, the value resizeBlock treats as a single
		// owner.
		saveBlockRecord(new BlockRecord(entry, Array.boxing(bytes).getLength(), 2));
		return entry.getBlockId();
	}

	final KeyValuePair<PstPageId, BlockId> storeNode(byte[] nodeBytes) {
		IGenericList<NdbNodeRef> siblings = new List<>();

		// Stores the bytes as a new node of kind 31 with no subnodes.
		NdbNodeRef sibling = storeNodeRef(nodeBytes);
		siblings.addItem(sibling);

		// Wraps the single reference in a new node list block; passing null leaves every existing
		// node entry unchanged.
		BlockId siblingsListKey = storeNodeList(siblings, null);
		return new KeyValuePair<>(sibling.getNodeId(), siblingsListKey);
	}

	final NdbNodeRef storeNodeRef(byte[] nodeBytes) {
		if (nodeBytes == null) {
			throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}

		return createNodeRef(storeBytes(nodeBytes), BlockId.empty(), (short) 31);
	}

	final BlockId storeNodeList(IGenericList<NdbNodeRef> refs, PstPageId ownerNodeId) {
		// writeNodeContract splits lists longer than 307 references into several list blocks under
		// one index block.
		AttributeValue listBlockId = writeNodeContract(new NodeListBlock(refs));

		// When an owner is given, its existing entry is rewritten to point at the new list, so the
		// owner must already be in blockTree.
		if (ownerNodeId != null) {
			NodeEntry node = getNodeEntry(ownerNodeId);
			node.setSubNodeBlockId(listBlockId.getBlockId());
			saveNodeEntry(node);
		}

		return listBlockId.getBlockId();
	}

	final NdbNodeRef createNodeRef(BlockId blockKey, BlockId subNodesKey, short nodeKind) {
		// An empty data block id is rejected before the counter moves, so a rejected call uses up
		// no id.
		if (blockKey.isEmpty()) {
			throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}

		// The counter is incremented before makeNodeId reads it, so a counter of 10 yields an id
		// built from 11.
		incrementCounter(nodeKind);
		PstPageId nodeId = makeNodeId(nodeKind);
		// The reference exists only in memory; nothing is added to blockTree here.
		return new NdbNodeRef(nodeId.getId(), blockKey.getRawId(), subNodesKey.getRawId(), getFormat());
	}

	final void writeNodeEntry(byte[] nodeBytes, PstPageId nodeId, PstPageId parentId,
			BlockId listBlockKey, boolean allocate) {
		// With allocate, the existing node is replaced and its former blocks released; without it,
		// a new entry is added.
		if (allocate) {
			// The old entry is fetched first because replaceNodeEntryBytes overwrites it in the
			// tree, and its block ids are needed for the release.
			NodeEntry entry = getNodeEntry(nodeId);
			replaceNodeEntryBytes(nodeBytes, nodeId, parentId, listBlockKey);
			releaseBlocks(entry.getDataBlockId(), entry.getSubNodeBlockId());
		} else {
			writeNodeEntryBytes(nodeBytes, nodeId, parentId, listBlockKey);
		}
	}

	final void writeNodeEntryBytes(byte[] nodeBytes, PstPageId nodeId, PstPageId parentId,
			BlockId primaryBlockKey) {
		// Writes the bytes as new blocks and adds a node entry that uses primaryBlockKey as its
		// subnode block.
		linkNewNode(nodeId, storeBytes(nodeBytes), primaryBlockKey, parentId);
	}

	final void replaceNodeEntryBytes(byte[] nodeBytes, PstPageId nodeId, PstPageId parentId,
			BlockId primaryBlockKey) {
		// The data always goes to newly written blocks; writeNodeEntry releases the old ones
		// afterwards.
		BlockId key = storeBytes(nodeBytes);

		PstPageId pid = parentId;
		// A null parent is stored as id 0.
		if (pid == null) {
			pid = new PstPageId(0L);
		}
		saveNodeEntry(new NodeEntry(nodeId, key, primaryBlockKey.getId(), pid, getFormat()));
	}

	final BlockId writeBlockNode(PstPageId nodeId, BlockId entryKey, BlockId primaryBlockKey, byte[] bytes) {
		// When a structured block already exists, its contract writes the new data, with or
		// without primaryBlockKey; otherwise the bytes become one plain block.
		if (!entryKey.isEmpty()) {
			BlockBase node = (BlockBase) getNodeContract(entryKey);
			return !primaryBlockKey.isEmpty() ? node.createWithData(nodeId, primaryBlockKey, bytes, this).getBlockId()
					: node.create(nodeId, bytes, this).getBlockId();
		}

		// Writes one plain block and registers it with reference count 2.
		AttributeValue bvalue = writeBytes(bytes, true);
		saveBlockRecord(new BlockRecord(bvalue, Array.boxing(bytes).getLength(), 2));
		return bvalue.getBlockId();
	}

	// Counts how many entries there are of a specified kind
	final int countNodesOfType(final int type) {
		// A one-element array lets the anonymous callback increment the count.
		final int[] count = { 0 };
		// blockTree can be null after a lenient open whose tree load failed; the count is then 0.
		if (blockTree != null) {
			blockTree.traverseLeaves(new BTree.TraverseLeafEntriesCallback() {
				@Override
				public void invoke(PstNodeItem entry) {
					if (((NodeEntry) entry).getNodeId().getKind() == type) {
						count[0]++;
					}
				}
			});
			return count[0];
		}
		return 0;
	}

	// Scans all allocated index pages of the file and builds an in-memory index from them
	final List<NodeEntry> scanIndex() {
		// Collects node entries of kind 4 and every block record found in leaf pages; the first
		// list is returned, and both lists feed the in-memory index.
		List<NodeEntry> messageLists = new List<>();
		List<BlockRecord> blockLists = new List<>();
		// Version 36 reads 4072 bitmap bytes per step and uses 4096-byte sectors; other versions
		// read 496 bytes and use 512-byte sectors.
		int entriesPerPage = this.header.getVersion() == 36 ? 4072 : 496;
		int sectorSize = this.header.getVersion() == 36 ? 4096 : 512;
		int perSector = this.header.getVersion() == 36 ? 8 : 8;
		long fileSize = this.header.getRoot().getFileEof();
		// Steps through the file at a fixed stride: from 139264 every 16678912 bytes for version
		// 36, otherwise from 17408 every 253952 bytes.
		for (long p = this.header.getVersion() == 36 ? 139264L : 17408L; p < fileSize; p += this.header.getVersion() == 36
				? 16678912L : 253952L) {
			this.reader.getBaseStream().seek(p, 0);

			// Each byte of this buffer covers one sector, located at p plus the byte index times
			// the sector size.
			byte[] bytes = this.reader.readBytes(entriesPerPage);

			for (int i = 0; i < entriesPerPage * perSector; i += perSector) {
				// Bytes equal to 0xFF are skipped outright; for any other byte, the bit test below
				// decides whether the sector is skipped as free.
				if ((bytes[i / perSector] & 0xFF) != 0xFF) {
					int free = 1;
					for (int a = 0; a < perSector; a++) {
						free &= (bytes[i / perSector] & 0xFF & 1 << i + a) != 0 ? 1 : 0;
					}

					if (free == 1) {
						continue;
					}

					// With 512-byte sectors, p = 17408 and byte 3 give 17408 + 1536 = 18944.
					long pagePosition = p + sectorSize * (i / perSector);
					IndexPage[] frm = new IndexPage[] { null };
					// Both readers put the stream position back and return false for pages that
					// are not leaf node or leaf block pages.
					boolean found = this.header.getVersion() == 36 ? this.readPageWide(pagePosition, frm)
							: this.readPageNarrow(pagePosition, frm);
					IndexPage page = frm[0];
					if (found) {
						// Page type 129 holds NodeEntry leaves, and only entries of kind 4 are
						// kept.
						if (page.getTrailer().getPageType() == 129) {
							for (PstNodeItem pt : page.getEntries()) {
								NodeEntry newEntry = (NodeEntry) pt;
								if (newEntry.getNodeId().getKind() == 4) {
									messageLists.addItem(newEntry);
								}
							}
						}

						// Page type 128 holds block records; the extended kind from 4K pages is
						// checked first and is added to the same list.
						if (page.getTrailer().getPageType() == 128) {
							for (PstNodeItem pt : page.getEntries()) {
								if (TypeCaster.isInstance(pt, ExtendedBlockRecord.class)) {
									blockLists.addItem((ExtendedBlockRecord) pt);
									continue;
								}
								if (TypeCaster.isInstance(pt, BlockRecord.class)) {
									blockLists.addItem((BlockRecord) pt);
								}
							}
						}
					}
				}
			}
		}

		// From here on, getNodeEntry and getBlockRecord consult the index.
		buildIndex(messageLists, blockLists);
		return messageLists;
	}

	final boolean isIndexEmpty() {
		return this.index == null;
	}

	/**
	 * Dropping the index sends lookups back to the trees.
	 */
	final void clearIndex() {
		this.index = null;
	}

	/**
	 * The lists are kept by reference, so later additions to them show up in the index.
	 */
	private void buildIndex(List<NodeEntry> messageLists, List<BlockRecord> blockLists) {
		this.index = new PageIndex();
		this.index.setEntries(messageLists);
		this.index.setRecords(blockLists);
	}

	// Reads an index page directly from a position in a file with 4K pages
	private boolean readPageWide(long pagePosition, IndexPage[] pge) {
		// Returns false with pge[0] null for upper-level pages and for pages of other types; the
		// stream position is put back on every return path.
		long originalPosition = this.reader.getBaseStream().getPosition();
		// A page position beyond the stream length is treated as corruption.
		if (pagePosition > this.reader.getBaseStream().getLength()) {
			throw new FileCorruptedException(EncodedStrings.decode(new byte[]{}));
		}

		// The entry area is 4056 bytes and is followed by the entry count, a skipped field, the
		// entry size and the level.
		int count = 4056;
		this.reader.getBaseStream().seek(pagePosition, 0);
		this.reader.readBytes(4072);

		this.reader.getBaseStream().seek(pagePosition, 0);
		long pageStart = TypeCaster.shiftLeft(this.reader.getBaseStream().getPosition(), 11);
		byte[] data = this.reader.readBytes(count);
		int entryCount = this.reader.readUInt16();
		this.reader.readUInt16();
		byte blockSize = this.reader.readByte();
		byte pageLevel = this.reader.readByte();
		// only leaf pages are indexed
		if ((pageLevel & 0xFF) != 0) {
			pge[0] = null;
			// A relative seek by the difference returns to the position held on entry.
			this.reader.getBaseStream().seek(originalPosition - this.reader.getBaseStream().getPosition(), 1);
			return false;
		}

		// Ten bytes separate the level byte from the trailer that readPageInfo reads.
		this.reader.readBytes(10);
		PageInfo pageInfo = readPageInfo();
		if (pageInfo.getPageType() != 129 && pageInfo.getPageType() != 128) {
			pge[0] = null;
			this.reader.getBaseStream().seek(originalPosition - this.reader.getBaseStream().getPosition(), 1);
			return false;
		}

		pge[0] = new IndexPage(pageInfo.getPageType(), pageLevel, getFormat());
		pge[0].setRef(new AttributeValue(pageInfo.getBlockId().getId(), pagePosition, getFormat()));
		pge[0].getTrailer().setBlockId(pageInfo.getBlockId().copy());
		pge[0].getTrailer().setCrc(pageInfo.getCrc());
		pge[0].getTrailer().setSignature(pageInfo.getSignature());
		byte[] singleEntry = new byte[blockSize & 0xFF];
		// Cuts an entry every blockSize bytes, taking at most entryCount entries and never reading
		// past the entry area; a short final piece fills only the start of singleEntry.
		for (int a = 0; a < (entryCount & 0xFFFF) * (blockSize & 0xFF) && a < data.length; a += blockSize & 0xFF) {
			int size = data.length - a < (blockSize & 0xFF) ? data.length - a : blockSize & 0xFF;
			ArrayCopier.copy(Array.boxing(data), a, Array.boxing(singleEntry), 0, size);
			if (pageInfo.getPageType() == 129) {
				NodeEntry entry = new NodeEntry(singleEntry, getFormat());
				entry.setPosition(pageStart + TypeCaster.shiftLeftObject(Integer.valueOf(a), 9));
				pge[0].getEntries().addItem(entry);
			} else if (pageInfo.getPageType() == 128) {
				ExtendedBlockRecord entry = new ExtendedBlockRecord(singleEntry, getFormat());
				pge[0].getEntries().addItem(entry);
			}
		}

		// reset position
		this.reader.getBaseStream().seek(originalPosition, 0);
		return true;
	}

	// Reads an index page directly from a position in a file with 512-byte pages
	private boolean readPageNarrow(long pagePosition, IndexPage[] pge) {
		// On 512-byte pages the entry area is 488 bytes in format 0 and 496 in format 1, the four
		// metadata bytes follow it, and readPageInfo then reads the trailer that comes after the
		// data buffer.
		int count = getFormat() == 0 ? 488 : 496;
		long originalPosition = this.reader.getBaseStream().getPosition();
		// A relative seek from the current position lands on pagePosition.
		this.reader.getBaseStream().seek(pagePosition - originalPosition, 1);
		byte[] data = this.reader.readBytes(getFormat() == 0 ? 496 : 500);
		int index = 0;
		long pageStart = TypeCaster.shiftLeft(pagePosition, 11);
		index += count;
		// offset holds the page's stored entry count, which is later capped at the page maximum.
		byte offset = data[index++];
		byte free = data[index++];
		byte blockSize = data[index++];
		byte pageLevel = data[index++];
		// only leaf pages are indexed
		if ((pageLevel & 0xFF) != 0) {
			pge[0] = null;
			this.reader.getBaseStream().seek(originalPosition - this.reader.getBaseStream().getPosition(), 1);
			return false;
		}

		// Unlike readPageWide there is no gap here; the trailer sits directly after the data
		// buffer.
		PageInfo pageInfo = readPageInfo();
		if (pageInfo.getPageType() != 129 && pageInfo.getPageType() != 128) {
			pge[0] = null;
			this.reader.getBaseStream().seek(originalPosition - this.reader.getBaseStream().getPosition(), 1);
			return false;
		}

		// compute crc on page
		long crc32 = MapiUtils.computeHash(data);
		// The checksum covers the whole data buffer, metadata bytes included.
		if ((pageInfo.getCrc() & 0xFFFFFFFFL) != (crc32 & 0xFFFFFFFFL)) {
			pge[0] = null;
			this.reader.getBaseStream().seek(originalPosition - this.reader.getBaseStream().getPosition(), 1);
			return false;
		}

		// The signature check is skipped for pages whose stored block id is 0.
		if ((MapiUtils.foldHash(pagePosition, pageInfo.getBlockId().getRawId()) & 0xFFFF) != (pageInfo.getSignature() & 0xFFFF)
				&& pageInfo.getBlockId().getRawId() != 0L) {
			pge[0] = null;
			this.reader.getBaseStream().seek(originalPosition - this.reader.getBaseStream().getPosition(), 1);
			return false;
		}

		// The entry size comes from type, level and format; a format 0 leaf of type 129 uses 32
		// bytes.
		byte blockSizeComputed = BTree.computeBlockSize(pageInfo.getPageType(), pageLevel, getFormat());
		pge[0] = new IndexPage(pageInfo.getPageType(), pageLevel, getFormat());
		pge[0].setRef(new AttributeValue(pageInfo.getBlockId().getId(), pagePosition, getFormat()));
		pge[0].getTrailer().setBlockId(pageInfo.getBlockId().copy());
		pge[0].getTrailer().setCrc(pageInfo.getCrc());
		pge[0].getTrailer().setSignature(pageInfo.getSignature());
		byte[] singleEntry = new byte[blockSizeComputed & 0xFF];
		// A stored count above the page maximum is capped, so no more than the maximum number of
		// entries is parsed.
		byte total = (offset & 0xFF) > (pge[0].getMaxEntries() & 0xFF) ? pge[0].getMaxEntries() : offset;
		// For a format 0 type 129 leaf with 10 entries, a runs through 0, 32, ..., 288.
		for (int a = 0; a < (total & 0xFF) * (blockSizeComputed & 0xFF); a += blockSizeComputed & 0xFF) {
			int size = count - a < (blockSizeComputed & 0xFF) ? count - a : blockSizeComputed & 0xFF;
			ArrayCopier.copy(Array.boxing(data), a, Array.boxing(singleEntry), 0, size);
			if (pageInfo.getPageType() == 129) {
				NodeEntry entry = new NodeEntry(singleEntry, getFormat());
				entry.setPosition(pageStart + TypeCaster.shiftLeftObject(Integer.valueOf(a), 9));
				pge[0].getEntries().addItem(entry);
			} else if (pageInfo.getPageType() == 128) {
				BlockRecord entry = new BlockRecord(singleEntry, getFormat());
				pge[0].getEntries().addItem(entry);
			}
		}

		// Restores the position held on entry.
		this.reader.getBaseStream().seek(originalPosition - this.reader.getBaseStream().getPosition(), 1);
		return true;
	}

	// Serializes ndb* objects using the general page layout mechanism
	final AttributeValue writeNodeContract(NdbNodeContract contract) {
		// Stays null for an unknown node type, which sends control to the zeroing branch at the
		// end.
		AttributeValue nodeEntry = null;
		int length = 0;
		int padding = 0;
		long hash = 0L;
		switch (contract.getNodeType()) {
		case 0:
			// Plain data goes through writeBytes, which writes its own padding and trailer and is
			// not registered in nodeTree by this method.
			return writeBytes(((BlockData) contract).getData(), true);
		case 1: {
			BlockIndex blockEntry = (BlockIndex) contract;
			length = blockEntry.getSize();
			padding = computePadding(length);
			// One allocation reserves the data, the padding up to a 64-byte boundary and the
			// 16-byte trailer.
			long position = allocator.allocate(length + padding + 16);
			writer.getBaseStream().seek(position, 0);
			writer.writeByte(blockEntry.getBlockType());
			writer.writeByte(blockEntry.getLevel());
			writer.writeUInt16(blockEntry.getEntryCount());
			writer.writeUInt32(blockEntry.getTotalSize());
			for (BlockId bid : blockEntry.getBlockIds()) {
				writer.writeUInt64(bid.getId());
			}

			// compute crc over the bytes just written
			reader.getBaseStream().seek(-length, 1);
			// The reader shares the stream, so seeking back by length rereads the bytes just
			// written for the checksum; this depends on getSize matching the bytes written.
			hash = MapiUtils.computeHash(reader.readBytes(length));
			// Structured blocks take the next block id plus 2, while writeBytes takes it
			// unchanged; advanceWritePosition later moves the counter by 4 in both cases.
			nodeEntry = new AttributeValue(header.getNextBlockId() + 2L, position, header.getFormat());
			break;
		}
		case 2: {
			IndexBlock indexEntry = (IndexBlock) contract;
			length = indexEntry.getSize();
			padding = computePadding(length);
			long position = allocator.allocate(length + padding + 16);
			writer.getBaseStream().seek(position, 0);
			writer.writeByte(indexEntry.getBlockType());
			writer.writeByte(indexEntry.getLevel());
			writer.writeUInt16(indexEntry.getEntryCount());
			writer.writeUInt32(indexEntry.getTotalSize());
			for (BlockId bid : indexEntry.getBlockIds()) {
				writer.writeUInt64(bid.getId());
			}

			reader.getBaseStream().seek(-length, 1);
			hash = MapiUtils.computeHash(reader.readBytes(length));
			nodeEntry = new AttributeValue(header.getNextBlockId() + 2L, position, header.getFormat());
			break;
		}
		case 3: {
			NodeListBlock listEntry = (NodeListBlock) contract;
			// Up to 307 references fit one list block; each is written as 24 bytes holding the
			// node id, the data block and the subnode block.
			if (listEntry.getRefs().size() <= 307) {
				length = listEntry.getSize();
				padding = computePadding(length);
				long position = allocator.allocate(length + padding + 16);
				writer.getBaseStream().seek(position, 0);
				writer.writeByte(listEntry.getBlockType());
				writer.writeByte(listEntry.getLevel());
				writer.writeUInt16(listEntry.getRefs().size());
				writer.writeInt32(0);
				for (NdbNodeRef nid : listEntry.getRefs()) {
					writer.writeUInt64(nid.getNodeId().getId() & 0xFFFFFFFFL);
					writer.writeUInt64(nid.getDataBlockId().getRawId());
					writer.writeUInt64(nid.getSubNodeBlockId().getRawId());
				}

				reader.getBaseStream().seek(-length, 1);
				hash = MapiUtils.computeHash(reader.readBytes(length));
				nodeEntry = new AttributeValue(header.getNextBlockId() + 2L, position, header.getFormat());
				break;
			}

			// too many entries for one block: split into blocks of 307 entries and index them
			IGenericList<NodeIndexEntry> subLists = new List<>();
			// Rounds up: 700 references give (700 + 306) / 307 = 3 blocks holding 307, 307 and 86
			// references.
			int blockCount = (listEntry.getRefs().size() + 307 - 1) / 307;
			for (int i = 0; i < blockCount; i++) {
				IGenericList<NdbNodeRef> refs = new List<>();
				// Only the last block takes the remainder.
				int count = i == blockCount - 1 ? listEntry.getRefs().size() - 307 * i : 307;
				for (int b = i * 307; b < i * 307 + count; b++) {
					refs.addItem((NdbNodeRef) listEntry.getRefs().get_Item(b));
				}

				// Each sub-list is written recursively and indexed under the node id of its first
				// reference.
				AttributeValue refId = writeNodeContract(new NodeListBlock(refs));
				subLists.addItem(new NodeIndexEntry(
						((NdbNodeRef) listEntry.getRefs().get_Item(i * 307)).getNodeId().getId(),
						refId.getBlockId().getRawId(), 0));
			}

			// The index block is written last, and its location is what the caller receives.
			return writeNodeContract(new NodeIndexBlock(subLists));
		}
		case 4: {
			NodeIndexBlock iref = (NodeIndexBlock) contract;
			length = iref.getSize();
			padding = computePadding(length);
			long position = allocator.allocate(length + padding + 16);
			writer.getBaseStream().seek(position, 0);
			writer.writeByte(iref.getBlockType());
			writer.writeByte(iref.getLevel());
			writer.writeUInt16(iref.getEntries().size());
			writer.writeInt32(0);
			for (NodeIndexEntry id : iref.getEntries()) {
				writer.writeUInt64(id.getNodeId().getId() & 0xFFFFFFFFL);
				writer.writeUInt64(id.getBlockId().getRawId());
			}

			reader.getBaseStream().seek(-length, 1);
			hash = MapiUtils.computeHash(reader.readBytes(length));
			nodeEntry = new AttributeValue(header.getNextBlockId() + 2L, position, header.getFormat());
			break;
		}
		default:
			break;
		}

		if (nodeEntry != null) {
			// write padding
			writer.writeBytes(new byte[padding]);
			// The trailer records the data size, a signature folded from position and block id,
			// the checksum and the id.
			contract.setTrailer(new NdbParent(contract.getSize(),
					MapiUtils.foldHashForBlock(nodeEntry.getPosition(), nodeEntry.getBlockId()), hash,
					nodeEntry.getBlockId()));
			writer.writeUInt16(contract.getTrailer().getSize());
			writer.writeUInt16(contract.getTrailer().getSignature());
			// Format 0 writes the checksum before an 8-byte id; format 1 writes a 4-byte id first.
			if (header.getFormat() == 0) {
				writer.writeUInt32(contract.getTrailer().getCrc());
				writeRef(contract.getTrailer().getBlockId().getId());
			} else {
				writeRef(contract.getTrailer().getBlockId().getId());
				writer.writeUInt32(contract.getTrailer().getCrc());
			}
			// Moves the block id counter past the id just used.
			advanceWritePosition();
			// Of the structured types, only node list and node index blocks are registered in
			// nodeTree by this method.
			if (contract.getNodeType() == 3 || contract.getNodeType() == 4) {
				saveBlockRecord(new BlockRecord(nodeEntry, length, 2));
			}
		} else {
			// For an unknown type, length is still 0, so this seeks by 0, writes no bytes, and
			// null is returned.
			writer.seek(-length, 1);
			writer.writeBytes(new byte[length]);
		}

		writer.flush();
		return nodeEntry;
	}

	// Writes a raw block of bytes to file
	final AttributeValue writeBytes(byte[] bytes, boolean isSubstituted) {
		// calculate complete block size
		int length = bytes.length + computePadding(bytes.length) + 16;
		// The length covers data, padding and the 16-byte trailer; 100 bytes need 100 + 12 + 16 =
		// 128.
		long position = allocator.allocate(length);
		// The block id is the current counter value, taken before advanceWritePosition moves it.
		writeBytesAt(bytes, new AttributeValue(header.getNextBlockId(), position, header.getFormat()), isSubstituted);
		BlockId bid = BlockId.fromId(header.getNextBlockId(), header.getFormat());
		AttributeValue block = new AttributeValue(bid.getId(), position, header.getFormat());
		// Moves the counter on, so the next block gets a different id.
		advanceWritePosition();
		return block;
	}

	// Writes a raw block of bytes to file
	final void writeBytesAt(byte[] buffer, AttributeValue nodeEntry, boolean isSubstituted) {
		// Writes one data block with its padding and trailer at the reference's position; when
		// isSubstituted is set, the buffer itself is encoded first.
		BlockId rid = nodeEntry.getBlockId();
		long position = nodeEntry.getPosition();

		this.writer.getBaseStream().seek(position, 0);
		if (isSubstituted) {
			// Crypt method 1 applies the substitution table; method 2 applies the keyed routine
			// seeded with the low 32 bits of the block id; any other value leaves the bytes plain.
			switch (header.getCryptMethod()) {
			case 1:
				MapiUtils.applySubstitution(buffer, true);
				break;
			case 2:
				MapiUtils.decryptBytes(buffer, rid.getId() & 0xFFFFFFFFL);
				break;
			default:
				break;
			}
		}

		// The checksum is taken after encoding, so it covers the bytes as stored.
		long crc32 = MapiUtils.computeHash(buffer);
		// write block
		writer.writeBytes(buffer);
		// write padding
		writer.writeBytes(new byte[computePadding(Array.boxing(buffer).getLength())]);
		// write trailer
		writer.writeUInt16(Array.boxing(buffer).getLength());
		// The signature is folded from the block's position and id.
		writer.writeUInt16(MapiUtils.foldHashForBlock(position, rid));
		if (header.getFormat() == 0) {
			writer.writeUInt32(crc32);
			writeRef(rid.getId());
		} else {
			writeRef(rid.getId());
			writer.writeUInt32(crc32);
		}
		writer.flush();
	}

	/**
	 * Rewrites the node entry with a new parent and keeps its data and subnode blocks.
	 */
	final void relinkNode(PstPageId primaryNodeId, PstPageId parentNodeId) {
		NodeEntry nodeEntry = getNodeEntry(primaryNodeId);
		saveNodeEntry(new NodeEntry(nodeEntry.getNodeId(), nodeEntry.getDataBlockId(),
				nodeEntry.getSubNodeBlockId().getId(), parentNodeId, 0));
	}

	/**
	 * Exchanges data and subnode blocks between two nodes; each keeps its own id and parent.
	 */
	final void swapNodes(PstPageId firstNodeId, PstPageId secondNodeId) {
		NodeEntry firstEntry = getNodeEntry(firstNodeId);
		NodeEntry secondEntry = getNodeEntry(secondNodeId);
		NodeEntry firstReplacement = new NodeEntry(firstNodeId, secondEntry.getDataBlockId(),
				secondEntry.getSubNodeBlockId().getId(), firstEntry.getParentId(), getFormat());
		NodeEntry secondReplacement = new NodeEntry(secondNodeId, firstEntry.getDataBlockId(),
				firstEntry.getSubNodeBlockId().getId(), secondEntry.getParentId(), getFormat());
		saveNodeEntry(firstReplacement);
		saveNodeEntry(secondReplacement);
	}

	/**
	 * Points the primary node at the secondary node's data block and subnode, keeps the primary's
	 * own parent, and counts the extra owner of the shared block.
	 */
	final void copyNodeBlock(PstPageId primaryNodeId, PstPageId secondaryNodeId) {
		NodeEntry currentNode = getNodeEntry(primaryNodeId);
		NodeEntry sourceNode = getNodeEntry(secondaryNodeId);
		BlockRecord entry = getBlockRecord(sourceNode.getDataBlockId());
		saveNodeEntry(new NodeEntry(primaryNodeId, entry.getRef().getBlockId(),
				sourceNode.getSubNodeBlockId().getId(), currentNode.getParentId(), getFormat()));
		// With one more owner, resizeBlock only decrements the count until the last owner releases
		// the block.
		incrementRefCount(entry);
	}

	/**
	 * Adds a new node of the given type that shares the data block of sourceNodeId.
	 */
	final void createNodeEntry(short type, long parentId, long subNodeId, long sourceNodeId) {
		incrementCounter(type);
		insertNodeEntry(sourceNodeId, makeNodeId(type).getId(), parentId, subNodeId);
	}

	final void insertNodeEntry(long sourceNodeId, long newNodeId, long parentId, long subNodeId) {
		// The source node's data block record is looked up so that the new entry can share it.
		BlockRecord mapping = getBlockRecord(getNodeEntry(new PstPageId(sourceNodeId)).getDataBlockId());
		addNodeEntry(new NodeEntry(newNodeId, mapping.getRef().getBlockId().getId(), subNodeId, parentId,
				header.getFormat()));
		incrementRefCount(mapping);
	}

	/**
	 * Creates a node entry for a block that is already written, without changing its reference
	 * count.
	 */
	final PstPageId createAndLinkNode(BlockId blockKey, short nodeType, PstPageId parentNodeId, long subNodeId) {
		incrementCounter(nodeType);
		PstPageId id = makeNodeId(nodeType);
		addNodeEntry(new NodeEntry(id, blockKey, subNodeId, parentNodeId, header.getFormat()));
		return id;
	}

	/**
	 * Points the node's data at oldKey's block and sets newKey as its subnode, then releases the
	 * node's previous data block.
	 */
	final void replaceNodeKey(PstPageId nodeKey, BlockId oldKey, BlockId newKey) {
		BlockRecord mapping = getBlockRecord(oldKey);
		NodeEntry key = getNodeEntry(nodeKey);
		BlockRecord originalMapping = getBlockRecord(key.getDataBlockId());
		key.setDataBlockId(mapping.getRef().getBlockId());
		key.setSubNodeBlockId(newKey);
		saveNodeEntry(key);
		// Frees the previous block, or only decrements its count when others still share it.
		resizeBlock(originalMapping, originalMapping.getSize(), computePadding(originalMapping.getSize() & 0xFFFF));
	}

	/**
	 * An empty block id and a null parent are both stored as id 0; parentBlockId becomes the
	 * subnode block.
	 */
	final void linkNewNode(PstPageId nid, BlockId blockId, BlockId parentBlockId, PstPageId parentEntryId) {
		PstPageId tpid = parentEntryId;
		if (tpid == null) {
			tpid = new PstPageId(0L);
		}
		addNodeEntry(new NodeEntry(nid, blockId.isEmpty() ? BlockId.fromId(0L, getFormat()) : blockId,
				parentBlockId.getId(), tpid, getFormat()));
	}

	/**
	 * The node's blocks are handed to their contracts before the entry is removed from the tree.
	 */
	final void removeNode(PstPageId nodeEntryId) {
		NodeEntry node = getNodeEntry(nodeEntryId);
		releaseBlocks(node.getDataBlockId(), node.getSubNodeBlockId());
		removeNodeById(nodeEntryId.getId());
	}

	/**
	 * Acts on the blocks a reference points to; no tree entry is removed.
	 */
	final void removeNodeRef(NdbNodeRef nodeRef) {
		releaseBlocks(nodeRef.getDataBlockId(), nodeRef.getSubNodeBlockId());
	}

	/**
	 * Points the node at the new record's block, then releases the old block and registers the new
	 * record.
	 */
	final void replaceNodeRecord(PstPageId nodeId, BlockRecord record) {
		NodeEntry node = getNodeEntry(nodeId);
		BlockRecord originalRecord = getBlockRecord(node.getDataBlockId());
		node.setDataBlockId(record.getRef().getBlockId());
		saveNodeEntry(node);
		replaceBlockRecordPair(originalRecord, record);
	}

	/**
	 * Like replaceNodeRecord, but the previous block is left untouched.
	 */
	final void linkNodeRecord(PstPageId nodeId, BlockRecord record) {
		NodeEntry node = getNodeEntry(nodeId);
		node.setDataBlockId(record.getRef().getBlockId());
		saveNodeEntry(node);
		saveBlockRecord(record);
	}

	final void replaceBlockRecordPair(BlockRecord original, BlockRecord record) {
		resizeBlock(original, original.getSize(), computePadding(original.getSize() & 0xFFFF));
		// The new record starts with one owner.
		record.setRefCount(2);
		saveBlockRecord(record);
	}

	/**
	 * Replaces the leaf in place, then commit frees the superseded pages and stores the new root
	 * in the header.
	 */
	final void saveNodeEntry(NodeEntry nodeEntry) {
		blockTree.updateEntry(nodeEntry);
		blockTree.commit();
	}

	/**
	 * A single-entry bulkLoad inserts the record, and commit then frees the pages it replaced.
	 */
	final void saveBlockRecord(BlockRecord blockKey) {
		IGenericList<PstNodeItem> list = new List<>();
		list.addItem(blockKey);
		nodeTree.bulkLoad(list);
		nodeTree.commit();
	}

	/**
	 * The records must be in ascending key order, as bulkLoad requires.
	 */
	final void saveBlockRecords(IGenericList<BlockRecord> records) {
		IGenericList<PstNodeItem> list = new List<>();
		for (BlockRecord r : records) {
			list.addItem(r);
		}

		nodeTree.bulkLoad(list);
		nodeTree.commit();
	}

	final void moveNodeRefs(IGenericList<NdbNodeRef> refs, BlockId siblingsListKey, PstPageId sourceFolderId,
			PstPageId targetFolderId) {
		// Loads the source folder's subnode structure and passes it to collectNodes, together with
		// a reference built from the target folder's entry and siblingsListKey.
		BlockRecord record = getBlockRecord(getNodeEntry(sourceFolderId).getSubNodeBlockId());
		NdbNode node = (NdbNode) loadContract(record);
		NdbNodeRef templateNodeRef = node.findNode(targetFolderId, this);
		node.collectNodes(sourceFolderId, record, new NdbNodeRef(templateNodeRef.getNodeId().getId(),
				siblingsListKey.getRawId(), templateNodeRef.getSubNodeBlockId().getRawId(), getFormat()), refs, this);
	}

	// ****************************************************************************
	// Headers & Commit
	// ****************************************************************************

	// returns file header
	final PstHeader getHeader() {
		return header;
	}

	// Writes the header to the file
	final void writeHeader() {
		// Header fields are written only when a header exists; the allocator flush and the two
		// checksums always run.
		if (header != null) {
			// Seeking the reader also moves the writer, since both wrap the same stream.
			this.reader.getBaseStream().seek(40L, 0);
			this.writer.writeUInt32(header.getUnique());
			this.writer.seek(header.getNextBlockIdOffset(), 0);
			writeRef(header.getNextBlockId());
			this.writer.getBaseStream().seek(this.header.getFreeBytesOffset(), 0);
			this.writer.writeUInt64(this.header.getRoot().getFreeBytes());
			this.writer.getBaseStream().seek(this.header.getFileEofOffset(), 0);
			this.writer.writeUInt64(this.header.getRoot().getFileEof());
			this.writer.getBaseStream().seek(this.header.getLastAMapOffset(), 0);
			this.writer.writeUInt64(this.header.getRoot().getLastAMap());
			this.writer.getBaseStream().seek(this.header.getFreePageBytesOffset(), 0);
			this.writer.writeUInt64(header.getRoot().getFreePageBytes());
			this.writer.seek(this.header.getNextPageIdOffset(), 0);
			writeRef(header.getNextPageId());
			this.writer.seek(this.header.getNodeTreeRefOffset(), 0);
			writeBref(header.getRoot().getNodeTreeRef());
			this.writer.seek(this.header.getBlockTreeRefOffset(), 0);
			writeBref(header.getRoot().getBlockTreeRef());
			// write last used node ids per kind
			Iterator iterator = com.aspose.email.system.Enum.getValues(TypeCaster.typeOf(EntryKind.class)).iterator();
			// Each counter sits 4 bytes per kind after the counters offset, so kind 4 lands at
			// offset + 16; only kinds listed in EntryKind are written.
			while (iterator.hasNext()) {
				long kind = (Long) iterator.next();
				this.writer.seek(this.header.getNodeCountersOffset() + 4 * (int) kind, 0);
				this.writer.writeUInt32(this.header.getNodeCounters()[(int) kind]);
			}
		}

		// flush writes for releasing pages
		flushAllocator();
		// The flush must come first: saving a bitmap page writes the map validity byte in the
		// header, and the checksums below have to include it.
		this.reader.getBaseStream().seek(8L, 0);
		// The first checksum covers 471 bytes from offset 8 and is stored at offset 4.
		long crc = MapiUtils.computeHash(this.reader.readBytes(471));
		this.writer.seek(4, 0);
		this.writer.writeUInt32(crc);
		this.writer.flush();
		this.reader.getBaseStream().seek(8L, 0);
		// The second checksum covers 516 bytes from offset 8 and is stored at offset 524.
		long fullCrc = MapiUtils.computeHash(this.reader.readBytes(516));
		this.writer.seek(524, 0);
		this.writer.writeUInt32(fullCrc);
		this.writer.flush();
	}

	// Increments the PST revision
	final void incrementRevision() {
		// Does nothing until a header has been read.
		if (header != null) {
			header.setUnique(header.getUnique() + 1L);
		}
	}

	final void incrementCounter(short counter) {
		// Counters are indexed by kind, so kind must be below 32, the array length set in
		// readHeader.
		this.header.getNodeCounters()[counter] += 1L;
	}

	// ****************************************************************************
	// Disposal
	// ****************************************************************************
	@Override
	public final void dispose() {
		// Releases the streams through disposeResources before general disposal.
		disposeResources(true);
		ObjectDisposer.dispose(this);
	}

	// Copies this NdbDoer to stream
	final void copyStreamTo(Stream targetStream) {
		Preconditions.requireNonNull(targetStream, EncodedStrings.decode(new byte[]{}));

		// Rewinds first, so the copy starts at the beginning of the file.
		this.reader.getBaseStream().seek(0L, 0);
		StreamUtils.copyStream(this.reader.getBaseStream(), targetStream);
	}

	// Marks the file as an ANSI file
	final void writeAnsiMarker() {
		// Only narrow-page files are supported; version 36 throws.
		if (this.header.getVersion() == 36) {
			throw new NotImplementedException();
		}

		// Writes at offset 8 the same client magic value that writePageLayout writes there.
		this.writer.seek(8, 0);
		this.writer.writeUInt16(19795);
		this.header.setClientMagic(19795);
		// After two bytes written at offset 8, a relative skip of 2 lands on offset 12, where
		// writePageLayout put the client version.
		this.writer.seek(2, 1);
		this.writer.writeUInt16(19);
		this.header.setClientVersion(19);
	}

	final int getNodeSize(BlockId blockKey) {
		return ((BlockBase) getNodeContract(blockKey)).computeSize(this);
	}

	// Creates an id from the current node counter of the given kind
	final PstPageId makeNodeId(short kind) {
		// Uses the counter as it stands; callers increment it first to obtain a fresh id.
		return new PstPageId(kind, header.getNodeCounters()[kind]);
	}

	/**
	 * Calls saveChildren on the contract stored under the key.
	 */
	final void saveContract(BlockId key) {
		getNodeContract(key).saveChildren(this);
	}

	/**
	 * Unknown keys are ignored; otherwise the block is freed or its count lowered, using the size
	 * and padding found in its trailer.
	 */
	final void releaseBlock(BlockId key) {
		BlockRecord original = getBlockRecord(key);
		if (original != null) {
			NdbNodeContract node = loadContract(original);
			resizeBlock(original, node.getTrailer().getSize(), node.getPadding());
		}
	}

	// Frees the space of a block which is no longer shared, otherwise decrements its reference count
	final boolean resizeBlock(BlockRecord entryKey, int newSize, int padding) {
		// Records start with count 2 for one owner, and each extra sharer adds one; a count of 3
		// is lowered to 2 and the data kept, while a count of 2 or less frees and zeroes the
		// space.
		if ((entryKey.getRefCount() & 0xFFFF) > 2) {
			decrementRefCount(entryKey);
			return false;
		}

		// The record is removed before the space is freed, so no tree entry points at freed bytes.
		removeRecord(entryKey.getRef().getBlockId().getId());
		// Frees size plus padding plus the 16-byte trailer, for example 100 + 12 + 16 = 128 bytes.
		allocator.free((newSize & 0xFFFF) + padding + 16, entryKey.getRef().getPosition());
		// Zeroing the freed range leaves no old block content behind.
		this.writer.getBaseStream().seek(entryKey.getRef().getPosition(), 0);
		ByteArrayUtils.writeZeros(writer.getBaseStream(), (newSize & 0xFFFF) + padding + 16);
		return true;
	}

	private void flushAllocator() {
		// The allocator exists only for writable streams.
		if (this.allocator != null) {
			this.allocator.flush();
		}
	}

	// Number of zero bytes needed to align a block and its trailer to 64 bytes
	private static int computePadding(int length) {
		// Rounds length + 16 up to a multiple of 64: length 100 gives 116, rounded to 128, so
		// padding is 12; length 48 gives exactly 64, so padding is 0.
		return BigNumber.toInt(BigNumber.multiply(MathHelper.ceiling(BigNumber.divide(BigNumber.fromInt(length
				+ 16), new BigNumber("64")).copy()), BigNumber.fromInt(64))) - (length + 16);
	}

	/**
	 * With disposing, pending output is copied and the streams are closed unless they are to stay
	 * open; the references are cleared in every case.
	 */
	private void disposeResources(boolean disposing) {
		if (disposing) {
			// Flushes before copying, so the target receives everything written so far.
			if (writer != null && outputStream != null) {
				writer.flush();
				StreamCopier.copy(writer.getBaseStream(), outputStream);
			}
			if (reader != null && !isLeaveStreamOpen()) {
				reader.close();
			}
			if (writer != null && !isLeaveStreamOpen()) {
				writer.close();
			}
		}
		reader = null;
		writer = null;
	}

	private BinaryReader getReader() {
		return reader;
	}

	private BinaryWriter getWriter() {
		return writer;
	}

	/**
	 * Creates the reader and writer if absent, parses the header and loads both trees from the
	 * roots in the header; the allocator is created only if both trees loaded and the stream is
	 * writable.
	 */
	private void openStreams(Stream openStream, boolean leaveOpen) {
		if (openStream == null) {
			throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}
		if (!openStream.canRead()) {
			throw new InvalidOperationException(EncodedStrings.decode(new byte[]{}));
		}
		// An existing reader or writer is kept, so the stream is not wrapped twice.
		if (reader == null) {
			reader = new BinaryReader(openStream);
		}
		if (openStream.canWrite() && writer == null) {
			writer = new BinaryWriter(openStream);
		}
		// readHeader starts at the stream's current position, which must be the start of the file.
		header = readHeader();
		// In lenient mode, the problems found in the header are reported together as one
		// exception.
		if (header.getErrors() != null && header.getErrors().size() > 0 && getTraversalCallback() != null) {
			traversalCallback.report(createHeaderErrorException(header.getErrors()));
		}
		try {
			// nodeTree is loaded from the block tree root and holds BlockRecord leaves; blockTree
			// below is loaded from the node tree root and holds NodeEntry leaves.
			nodeTree = new BTree(this, header.getRoot().getBlockTreeRef());
		} catch (RuntimeException e) {
			// Strict mode rethrows; lenient mode reports the failure and stops opening at this
			// point.
			if (getTraversalCallback() == null) {
				throw e;
			}
			getTraversalCallback().report(createTraversalException(2, e));
			return;
		}
		try {
			blockTree = new BTree(this, header.getRoot().getNodeTreeRef());
		} catch (RuntimeException e) {
			if (getTraversalCallback() == null) {
				throw e;
			}
			getTraversalCallback().report(createTraversalException(2, e));
			return;
		}
		if (openStream.canWrite()) {
			this.allocator = new PageAllocator(this);
		}
	}

	/**
	 * Joins the header errors with " ," between them, so errors a and b become "a ,b".
	 */
	private TraversalAsposeException createHeaderErrorException(List<String> errors) {
		String joined = StringUtil.EMPTY;
		for (int i = 0; i < header.getErrors().size(); i++) {
			joined = i == 0 ? (String) header.getErrors().get_Item(i)
					: StringUtil.concat(new String[]{joined, " ,", (String) header.getErrors().get_Item(i)});
		}
		TraversalFailureKind kind = new TraversalFailureKind(0, 3, 0);
		String message = StringUtil.concat(new String[]{EncodedStrings.decode(new byte[]{}), joined, "."});
		return new TraversalAsposeException(message, kind);
	}

	/**
	 * Wraps a tree load failure together with the given code.
	 */
	private TraversalAsposeException createTraversalException(int code, Exception e) {
		TraversalFailureKind kind = new TraversalFailureKind(0, 2, code);
		String message = EncodedStrings.decode(new byte[]{});
		return new TraversalAsposeException(message, kind, e);
	}

	/**
	 * Writes the fixed file header bytes of a new file; the number of words and the width of the
	 * final field depend on the format.
	 */
	private void writeFileHeader(int format) {
		writer.writeByte((byte) 0);
		writer.writeByte((byte) 1);
		writer.writeUInt16(0);
		writer.writeInt32(1);
		// Format 0 writes 119 words and format 1 writes 120; only the first word has a nonzero
		// value.
		int count = format == 0 ? 119 : 120;
		for (int i = 0; i < count; i++) {
			if (i == 0) {
				writer.writeUInt32(4160749568L);
			} else {
				writer.writeInt32(0);
			}
		}
		writer.writeBytes(new byte[12]);
		writer.writeByte((byte) -122);
		writer.writeByte((byte) -122);
		writer.writeUInt16(0);
		writer.writeInt32(0);
		if (format == 0) {
			writer.writeUInt64(16896L);
		} else {
			writer.writeUInt32(16896L);
		}
	}

	/**
	 * Writes a 496-byte content area (500 in format 1), then a trailer holding the type byte
	 * twice, a zero signature, the checksum and the page's own position.
	 */
	private void writeBlockHeader(int type, int format) {
		long position = writer.getBaseStream().getPosition();
		byte[] bytes = new byte[496];
		// Type 132 marks its first two bytes as used and type 131 marks all of them; other types
		// stay zero.
		if (type == 132) {
			bytes[0] = -1;
			bytes[1] = -1;
			// header is null while a new file is being built, so free bytes are only adjusted once
			// a header exists.
			if (header != null) {
				header.getRoot().setFreeBytes(header.getRoot().getFreeBytes() - 512L);
			}
		}
		if (type == 131) {
			for (int i = 0; i < bytes.length; i++) {
				bytes[i] = -1;
			}
			if (header != null) {
				header.getRoot().setFreeBytes(header.getRoot().getFreeBytes() - 512L);
			}
		}
		// Format 1 prefixes four zero bytes, which the checksum then covers.
		if (format == 1) {
			bytes = MapiUtils.concat(new byte[4], bytes);
		}
		long crc = MapiUtils.computeHash(bytes);
		writer.writeBytes(bytes);
		writer.writeByte((byte) type);
		writer.writeByte((byte) type);
		writer.writeUInt16(0);
		writer.writeUInt32(crc);
		// The position takes 8 bytes in format 0 and 4 in format 1.
		if (format == 0) {
			writer.writeUInt64(position);
		} else {
			writer.writeUInt32(position);
		}
	}

	/**
	 * Writes the root structure of a new file with fixed values for file end, map position and
	 * free bytes; format 0 uses 8-byte fields and format 1 uses 4-byte ones.
	 */
	private void writeRootLayout(int format) {
		writer.writeInt32(0);
		if (format == 0) {
			writer.writeUInt64(271360L);
			writer.writeUInt64(17408L);
			writer.writeUInt64(252928L);
			writer.writeUInt64(0L);
			writer.writeDecimal(BigNumber.fromInt(0).copy());
			writer.writeDecimal(BigNumber.fromInt(0).copy());
		} else {
			writer.writeUInt32(271360L);
			writer.writeUInt32(17408L);
			writer.writeUInt32(241536L);
			writer.writeUInt32(0L);
			writer.writeUInt64(0L);
			writer.writeUInt64(0L);
		}
		writer.writeByte((byte) 2);
		writer.writeByte((byte) 0);
		writer.writeUInt16(0);
	}

	/**
	 * Writes the opening header of a new file from offset 0: magic values, a version chosen by
	 * format, id fields, 32 node counters, the root and filler words.
	 */
	private void writePageLayout(int format) {
		// Starts from offset 0 even if the stream was positioned elsewhere.
		if (writer.getBaseStream().getPosition() != 0L) {
			writer.seek(0, 0);
		}
		writer.writeInt32(1313096225);
		writer.writeInt32(0);
		writer.writeUInt16(19795);
		writer.writeUInt16(format == 0 ? 23 : 15);
		writer.writeUInt16(19);
		writer.writeByte((byte) 1);
		writer.writeByte((byte) 1);
		writer.writeUInt64(0L);
		if (format == 0) {
			writer.writeUInt64(4294967300L);
			writer.writeUInt64(2L);
		} else {
			writer.writeUInt32(4L);
			writer.writeUInt32(2L);
		}
		writer.writeInt32(0);
		// Writes 32 counters, one per kind; kinds 3, 4 and 8 start at their own values and all
		// others at 1024.
		for (int i = 0; i < 32; i++) {
			switch (i) {
			case 3:
				writer.writeInt32(16384);
				break;
			case 4:
				writer.writeInt32(65536);
				break;
			case 8:
				writer.writeInt32(32768);
				break;
			default:
				writer.writeInt32(1024);
				break;
			}
		}
		if (format == 0) {
			writer.writeInt64(0L);
		}
		writeRootLayout(format);
		if (format == 0) {
			writer.writeInt32(0);
		}
		// Writes 64 words with every bit set.
		for (int i = 0; i < 64; i++) {
			writer.writeUInt32(4294967295L);
		}
		writer.writeByte((byte) -128);
		writer.writeByte((byte) 1);
		writer.writeUInt16(0);
		if (format == 0) {
			writer.writeUInt64(4L);
			writer.writeInt32(0);
		} else {
			writer.writeInt64(0L);
			writer.writeInt32(0);
		}
		for (int i = 0; i < 9; i++) {
			writer.writeInt32(0);
		}
	}

	/**
	 * Parses the header fields in file order, with layout and field widths chosen by the header's
	 * format; failed checks throw in strict mode and are recorded as errors in lenient mode.
	 */
	private PstHeader readHeader() {
		// The flag passed is true in strict mode.
		PstHeader header = new PstHeader(traversalCallback == null);
		header.setMagic(reader.readUInt32());
		header.setPartialCrc(reader.readUInt32());
		header.setClientMagic(reader.readUInt16());
		header.setVersion(reader.readUInt16());
		header.setClientVersion(reader.readUInt16());
		header.setPlatformCreate(reader.readByte());
		header.setPlatformAccess(reader.readByte());
		reader.readUInt32();
		reader.readUInt32();
		// Format 0 stores a 64-bit value here, kept as the unused block id; format 1 stores the
		// next block id directly.
		if (header.getFormat() == 0) {
			header.setUnusedBlockId(reader.readUInt64());
		} else {
			header.setNextBlockId(reader.readUInt32());
		}
		header.setNextPageId(header.getFormat() == 0 ? reader.readUInt64() : reader.readUInt32() & 0xFFFFFFFFL);
		header.setUnique(reader.readUInt32());
		// Reads all 32 counters as 32-bit values.
		header.setNodeCounters(new long[32]);
		for (int i = 0; i < 32; i++) {
			header.getNodeCounters()[i] = reader.readUInt32();
		}
		// In format 0 the next block id comes from a later 64-bit field, after the root and the
		// alignment value.
		if (header.getFormat() == 0) {
			reader.readUInt64();
			header.setRoot(readRoot(header.getFormat()));
			header.setAlign(reader.readUInt32());
			reader.readBytes(128);
			reader.readBytes(128);
			header.setSentinel(reader.readByte());
			header.setCryptMethod(reader.readByte() & 0xFF);
			reader.readUInt16();
			header.setNextBlockId(reader.readUInt64());
			header.setFullCrc(reader.readUInt32());
			reader.readBytes(3);
			reader.readByte();
			reader.readBytes(32);
		} else {
			header.setRoot(readRoot(header.getFormat()));
			reader.readBytes(128);
			reader.readBytes(128);
			header.setSentinel(reader.readByte());
			header.setCryptMethod(reader.readByte() & 0xFF);
			reader.readUInt16();
			reader.readUInt16();
			reader.readBytes(8);
			reader.readUInt32();
			reader.readBytes(3);
			reader.readByte();
			reader.readBytes(32);
		}
		// validate may move the stream, so the position after the fixed fields is restored
		// afterwards.
		long position = reader.getBaseStream().getPosition();
		if (!header.validate(reader)) {
			if (traversalCallback == null) {
				throw new AsposeException(EncodedStrings.decode(new byte[]{}));
			}
			if (header.getErrors() != null) {
				header.getErrors().add(EncodedStrings.decode(new byte[]{}));
			}
		}
		reader.getBaseStream().seek(position, 0);
		// A zero file end is treated as corruption.
		if (header.getRoot().getFileEof() == 0L) {
			if (traversalCallback == null) {
				throw new FileCorruptedException(EncodedStrings.decode(new byte[]{}));
			}
			if (header.getErrors() != null) {
				header.getErrors().add(EncodedStrings.decode(new byte[]{}));
			}
		}
		return header;
	}

	/**
	 * Reads the root fields, 64-bit in format 0 and unsigned 32-bit in format 1.
	 */
	private PstRoot readRoot(int format) {
		PstRoot root = new PstRoot();
		reader.readUInt32();
		root.setFileEof(format == 0 ? reader.readUInt64() : reader.readUInt32() & 0xFFFFFFFFL);
		root.setLastAMap(format == 0 ? reader.readUInt64() : reader.readUInt32() & 0xFFFFFFFFL);
		// Records where the free bytes value lies in the file.
		root.setFreeBytesPosition(reader.getBaseStream().getPosition());
		root.setFreeBytes(format == 0 ? reader.readUInt64() : reader.readUInt32() & 0xFFFFFFFFL);
		root.setFreePageBytes(format == 0 ? reader.readUInt64() : reader.readUInt32() & 0xFFFFFFFFL);
		// Each tree root is read as an id and position pair.
		long nodeTreeId = format == 0 ? reader.readUInt64() : reader.readUInt32() & 0xFFFFFFFFL;
		long nodeTreePosition = format == 0 ? reader.readInt64() : reader.readInt32();
		root.setNodeTreeRef(new AttributeValue(nodeTreeId, nodeTreePosition, format));
		long blockTreeId = format == 0 ? reader.readUInt64() : reader.readUInt32() & 0xFFFFFFFFL;
		long blockTreePosition = format == 0 ? reader.readInt64() : reader.readInt32();
		root.setBlockTreeRef(new AttributeValue(blockTreeId, blockTreePosition, format));
		// Records where the map validity byte lies in the file.
		root.setAMapValidPosition(reader.getBaseStream().getPosition());
		root.setAMapValid(reader.readByte() & 0xFF);
		reader.readByte();
		reader.readUInt16();
		return root;
	}

	/**
	 * Reads a page trailer: the type, a repeated type byte that is skipped, the signature, then
	 * checksum and block id in format order.
	 */
	private PageInfo readPageInfo() {
		PageInfo pageInfo = new PageInfo();
		pageInfo.setPageType(reader.readByte() & 0xFF);
		reader.readByte();
		pageInfo.setSignature(reader.readUInt16());
		// Format 0 stores the checksum before an 8-byte id; format 1 stores a 4-byte id first.
		if (header.getFormat() == 0) {
			pageInfo.setCrc(reader.readUInt32());
			pageInfo.setBlockId(new BlockId(reader.readUInt64()));
		} else {
			pageInfo.setBlockId(new BlockId(reader.readUInt32()));
			pageInfo.setCrc(reader.readUInt32());
		}
		return pageInfo;
	}

	/**
	 * Uses the same layout as readPageInfo, but for block trailers, which begin with the data
	 * size.
	 */
	private NdbParent readTrailer() {
		int size = reader.readUInt16();
		int signature = reader.readUInt16();
		long crc;
		BlockId blockId;
		if (header.getFormat() == 0) {
			crc = reader.readUInt32();
			blockId = new BlockId(reader.readUInt64());
		} else {
			blockId = new BlockId(reader.readUInt32());
			crc = reader.readUInt32();
		}
		return new NdbParent(size, signature, crc, blockId);
	}

	/**
	 * Reads a plain data block at the current stream position (data, padding, trailer), so the
	 * stream must already be at the block, as loadContract arranges.
	 */
	private BlockData readBlockData(BlockRecord record) {
		NdbNodeContract cached = objectCache.get(record.getRef().getBlockId().getRawId());
		if (cached != null) {
			return ((BlockData) cached).copy();
		}
		byte[] bytes = reader.readBytes(record.getSize() & 0xFFFF);
		// Decodes with the same crypt method that writeBytesAt used to encode; method 2 is keyed
		// by the low 32 bits of the block id.
		if (header.getCryptMethod() == 1) {
			MapiUtils.applySubstitution(bytes, false);
		} else if (header.getCryptMethod() == 2) {
			MapiUtils.decryptBytes(bytes, record.getRef().getBlockId().getId() & 0xFFFFFFFFL);
		}
		// The trailer is 16 bytes in format 0 and 12 bytes in format 1.
		int trailerSize = getFormat() == 0 ? 16 : 12;
		// Pads data plus trailer up to a multiple of 64: 100 bytes in format 1 give 112, so
		// padding is 16.
		int padding = ((record.getSize() & 0xFFFF) + trailerSize) % 64 != 0
				? (((record.getSize() & 0xFFFF) + trailerSize) / 64 + 1) * 64 - ((record.getSize() & 0xFFFF) + trailerSize) : 0;
		reader.readBytes(padding);
		NdbParent trailer = readTrailer();
		BlockData data = new BlockData(bytes, padding, trailer);
		objectCache.put(Long.valueOf(record.getRef().getBlockId().getRawId()), data.copy());
		return data;
	}

	/**
	 * Decompresses into a buffer of exactly size bytes using a single read call.
	 */
	private byte[] inflate(byte[] compressed, int size) {
		MemoryStream stream = new MemoryStream(compressed);
		byte[] result;
		try {
			InflateStream inflater = new InflateStream(stream, 1, true);
			try {
				byte[] buffer = new byte[size];
				inflater.read(buffer, 0, buffer.length);
				result = buffer;
			} finally {
				if (inflater != null) {
					inflater.dispose();
				}
			}
		} finally {
			if (stream != null) {
				stream.dispose();
			}
		}
		return result;
	}

	/**
	 * The node must exist, since an unknown id makes getNodeEntry return null.
	 */
	private NdbNodeContract loadNodeByRef(PstPageId nodeId) {
		return getNodeContract(getNodeEntry(nodeId).getDataBlockId());
	}

	/**
	 * Parses a one-level block index with the count at offset 2, the total size at 4 and ids from
	 * 8; the stream must be just past the data so that padding and trailer can follow.
	 */
	private BlockIndex readBlockIndex(BlockRecord record, byte[] bytes) {
		NdbNodeContract cached = objectCache.get(record.getRef().getBlockId().getRawId());
		if (cached != null) {
			return (BlockIndex) cached;
		}
		BlockIndex block = new BlockIndex();
		block.setEntryCount(BitConverter.toUInt16(bytes, 2));
		block.setTotalSize(BitConverter.toUInt32(bytes, 4));
		BlockId[] ids = new BlockId[block.getEntryCount()];
		// Ids take 8 bytes each in format 0 and 4 in format 1, so id 2 starts at offset 24 or 16.
		if (header.getFormat() == 0) {
			for (int i = 0; i < ids.length; i++) {
				ids[i] = new BlockId(BitConverter.toUInt64(bytes, 8 + i * 8));
			}
		} else if (header.getFormat() == 1) {
			for (int i = 0; i < ids.length; i++) {
				ids[i] = new BlockId(BitConverter.toUInt32(bytes, 8 + i * 4));
			}
		}
		block.getBlockIds().addRange(Array.toGenericList(ids));
		block.setPadding(computeBlockPadding(record));
		// Consumes the padding, so that the trailer read starts at the right byte.
		reader.readBytes(block.getPadding());
		block.setTrailer(readTrailer());
		objectCache.put(Long.valueOf(record.getRef().getBlockId().getRawId()), block);
		return block;
	}

	/**
	 * Same layout as readBlockIndex, applied to the two-level block index.
	 */
	private IndexBlock readIndexBlock(BlockRecord record, byte[] bytes) {
		NdbNodeContract cached = objectCache.get(record.getRef().getBlockId().getRawId());
		if (cached != null) {
			return (IndexBlock) cached;
		}
		IndexBlock block = new IndexBlock();
		block.setEntryCount(BitConverter.toUInt16(bytes, 2));
		block.setTotalSize(BitConverter.toUInt32(bytes, 4));
		BlockId[] ids = new BlockId[block.getEntryCount()];
		if (header.getFormat() == 0) {
			for (int i = 0; i < ids.length; i++) {
				ids[i] = new BlockId(BitConverter.toUInt64(bytes, 8 + i * 8));
			}
		} else if (header.getFormat() == 1) {
			for (int i = 0; i < ids.length; i++) {
				ids[i] = new BlockId(BitConverter.toUInt32(bytes, 8 + i * 4));
			}
		}
		block.getBlockIds().addRange(Array.toGenericList(ids));
		block.setPadding(computeBlockPadding(record));
		reader.readBytes(block.getPadding());
		block.setTrailer(readTrailer());
		objectCache.put(Long.valueOf(record.getRef().getBlockId().getRawId()), block);
		return block;
	}

	// Number of padding bytes between a block's data and its trailer
	private int computeBlockPadding(BlockRecord record) {
		// Plain records pad data plus trailer to 64 bytes; extended records pad data plus 24 to
		// 512 bytes.
		if ((ExtendedBlockRecord) TypeCaster.cast(record, ExtendedBlockRecord.class) == null) {
			int trailerSize = getFormat() == 0 ? 16 : 12;
			if (((record.getSize() & 0xFFFF) + trailerSize) % 64 != 0) {
				return (((record.getSize() & 0xFFFF) + trailerSize) / 64 + 1) * 64 - ((record.getSize() & 0xFFFF) + trailerSize);
			}
		} else if (((record.getSize() & 0xFFFF) + 16 + 8) % 512 != 0) {
			// For an extended size of 100, 124 rounds up to 512, so padding is 388.
			return (((record.getSize() & 0xFFFF) + 16 + 8) / 512 + 1) * 512 - ((record.getSize() & 0xFFFF) + 16 + 8);
		}
		return 0;
	}

	/**
	 * Parses node list entries, with the count at offset 2.
	 */
	private NodeListBlock readNodeListBlock(BlockRecord record, byte[] bytes) {
		NdbNodeContract cached = objectCache.get(record.getRef().getBlockId().getRawId());
		if (cached != null) {
			return (NodeListBlock) cached;
		}
		NodeListBlock block = new NodeListBlock();
		block.setEntryCount(BitConverter.toUInt16(bytes, 2));
		if (header.getFormat() == 0) {
			for (int i = 0; i < block.getEntryCount(); i++) {
				// Format 0 entries are 24 bytes (node id with its low 32 bits read, data block,
				// subnode block), matching what writeNodeContract writes; entry 1 is read at
				// offsets 32, 40 and 48.
				int offset = i * 24;
				long nodeId = BitConverter.toUInt32(bytes, offset + 8);
				long dataId = BitConverter.toUInt64(bytes, offset + 16);
				long subNodeId = BitConverter.toUInt64(bytes, offset + 24);
				block.addRef(new NdbNodeRef(nodeId, dataId, subNodeId, 0));
			}
		} else if (header.getFormat() == 1) {
			for (int i = 0; i < block.getEntryCount(); i++) {
				// Format 1 entries are 12 bytes holding three 32-bit values; entry 0 is read at
				// offsets 4, 8 and 12.
				int offset = i * 12;
				long nodeId = BitConverter.toUInt32(bytes, offset + 4);
				long dataId = BitConverter.toUInt32(bytes, offset + 8);
				long subNodeId = BitConverter.toUInt32(bytes, offset + 12);
				block.addRef(new NdbNodeRef(nodeId, dataId, subNodeId, 1));
			}
		}
		block.setPadding(computeBlockPadding(record));
		reader.readBytes(block.getPadding());
		block.setTrailer(readTrailer());
		objectCache.put(Long.valueOf(record.getRef().getBlockId().getRawId()), block);
		return block;
	}

	/**
	 * Parses node index entries of 16 bytes in format 0 and 8 bytes in format 1, each a node id
	 * followed by a block id.
	 */
	private NodeIndexBlock readNodeIndexBlock(BlockRecord record, byte[] bytes) {
		NdbNodeContract cached = objectCache.get(record.getRef().getBlockId().getRawId());
		if (cached != null) {
			return (NodeIndexBlock) cached;
		}
		NodeIndexBlock block = new NodeIndexBlock();
		block.setEntryCount(BitConverter.toUInt16(bytes, 2));
		for (int i = 0; i < block.getEntryCount(); i++) {
			long nodeId;
			long blockId;
			if (header.getFormat() == 0) {
				int offset = i * 16;
				nodeId = BitConverter.toUInt32(bytes, offset + 8);
				blockId = BitConverter.toUInt64(bytes, offset + 16);
			} else {
				int offset = i * 8;
				nodeId = BitConverter.toUInt32(bytes, offset + 4);
				blockId = BitConverter.toUInt32(bytes, offset + 8);
			}
			block.addEntry(new NodeIndexEntry(nodeId, blockId, header.getFormat()));
		}
		block.setPadding(computeBlockPadding(record));
		reader.readBytes(block.getPadding());
		block.setTrailer(readTrailer());
		objectCache.put(Long.valueOf(record.getRef().getBlockId().getRawId()), block);
		return block;
	}

	/**
	 * Ids take 8 bytes in format 0 and 4 in format 1.
	 */
	private void writeRef(long id) {
		if (header.getFormat() == 0) {
			writer.writeUInt64(id);
		} else {
			writer.writeUInt32(id);
		}
	}

	/**
	 * Positions take 8 bytes in format 0 and 4 in format 1.
	 */
	private void writeAtPosition(long position) {
		if (header.getFormat() == 0) {
			writer.writeInt64(position);
		} else {
			writer.writeInt32((int) position);
		}
	}

	/**
	 * Writes an id and position pair using the format's field widths.
	 */
	private void writeBref(AttributeValue ref) {
		if (header.getFormat() == 0) {
			writer.writeUInt64(ref.getBlockId().getId());
			writer.writeInt64(ref.getPosition());
		} else {
			writer.writeInt32((int) ref.getBlockId().getId());
			writer.writeInt32((int) ref.getPosition());
		}
	}

	/**
	 * Advances by 4; writeNodeContract takes its ids from the same counter plus 2.
	 */
	private void advanceWritePosition() {
		header.setNextBlockId(header.getNextBlockId() + 4L);
	}

	/**
	 * Reads a data block from a 4K-page file: the data, inflated when the stored size is below the
	 * uncompressed size, then padding to 512 bytes and the trailer.
	 */
	private BlockData readExtendedBlockData(ExtendedBlockRecord record) {
		byte[] bytes = reader.readBytes(record.getSize() & 0xFFFF);
		int trailerSize = 16;
		byte[] data = record.getSize() < record.getUncompressedSize()
				? inflate(bytes, record.getUncompressedSize() & 0xFFFF) : bytes;
		int padding = ((record.getSize() & 0xFFFF) + trailerSize + 8) % 512 != 0
				? (((record.getSize() & 0xFFFF) + trailerSize + 8) / 512 + 1) * 512 - ((record.getSize() & 0xFFFF) + trailerSize + 8) : 0;
		reader.readBytes(padding);
		NdbParent trailer = readTrailer();
		return new BlockData(data, padding, trailer);
	}

	/**
	 * Seeks to the record's position and parses the block, as plain data for ids not marked
	 * internal and otherwise as a structure chosen by its first two bytes.
	 */
	private NdbNodeContract loadContract(BlockRecord record) {
		reader.getBaseStream().seek(record.getRef().getPosition(), 0);
		ExtendedBlockRecord extended = TypeCaster.cast(record, ExtendedBlockRecord.class);
		byte[] bytes;
		if (extended != null) {
			// Extended records come from 4K-page files, and their content may be compressed.
			if (!record.getRef().getBlockId().isInternal()) {
				return readExtendedBlockData(extended);
			}
			byte[] raw = reader.readBytes(record.getSize() & 0xFFFF);
			bytes = extended.getSize() < extended.getUncompressedSize()
					? inflate(raw, extended.getUncompressedSize() & 0xFFFF) : raw;
		} else {
			if (!record.getRef().getBlockId().isInternal()) {
				return readBlockData(record);
			}
			bytes = reader.readBytes(record.getSize() & 0xFFFF);
		}
		// the first two bytes give block type and level
		byte blockType = bytes[0];
		byte level = bytes[1];
		// Type 1 with level 1 or 2 is a block index; type 2 with level 0 or 1 is a node list or a
		// node index.
		if (blockType == 1) {
			if (level == 1) {
				return readBlockIndex(record, bytes);
			}
			if (level == 2) {
				return readIndexBlock(record, bytes);
			}
		} else if (blockType == 2) {
			if (level == 0) {
				return readNodeListBlock(record, bytes);
			}
			if (level == 1) {
				return readNodeIndexBlock(record, bytes);
			}
		}
		// Any other combination of type and level yields null.
		return null;
	}

	/**
	 * Removal rewrites the path up to the root; commit frees the old pages and stores the new
	 * root.
	 */
	private void removeRecord(long id) {
		nodeTree.remove(id);
		nodeTree.commit();
	}

	private void removeNodeById(long id) {
		blockTree.remove(id);
		blockTree.commit();
	}

	/**
	 * The record is rewritten in its tree leaf, so the new count is persisted.
	 */
	private void incrementRefCount(BlockRecord record) {
		record.setRefCount(record.getRefCount() + 1);
		updateBlockRecord(record);
	}

	private void decrementRefCount(BlockRecord record) {
		record.setRefCount(record.getRefCount() - 1);
		updateBlockRecord(record);
	}

	private void updateBlockRecord(BlockRecord record) {
		nodeTree.updateEntry(record);
		nodeTree.commit();
	}

	/**
	 * A single-entry bulkLoad inserts the entry in key order.
	 */
	private void addNodeEntry(NodeEntry entry) {
		IGenericList<PstNodeItem> list = new List<>();
		list.addItem(entry);
		blockTree.bulkLoad(list);
		blockTree.commit();
	}

	/**
	 * Calls saveChildren on the data block's contract and, when a subnode block is present, on
	 * that block's contract too.
	 */
	private void releaseBlocks(BlockId dataBlockId, BlockId subNodeBlockId) {
		getNodeContract(dataBlockId).saveChildren(this);
		if (!subNodeBlockId.isEmpty()) {
			getNodeContract(subNodeBlockId).saveChildren(this);
		}
	}

	/**
	 * In-memory index built by scanIndex; lookups are linear scans that return the first match or
	 * null.
	 */
	private static class PageIndex {
		private List<NodeEntry> entries;
		private List<BlockRecord> records;

		public final List<NodeEntry> getEntries() {
			return entries;
		}

		public final void setEntries(List<NodeEntry> value) {
			entries = value;
		}

		public final List<BlockRecord> getRecords() {
			return records;
		}

		public final void setRecords(List<BlockRecord> value) {
			records = value;
		}

		public final NodeEntry findEntry(PstPageId key) {
			for (NodeEntry pair : getEntries()) {
				if (pair.getNodeId().getId() == key.getId()) {
					return pair;
				}
			}

			return null;
		}

		final BlockRecord findRecord(BlockId key) {
			for (BlockRecord pair : getRecords()) {
				if (pair.getRef().getBlockId().getId() == key.getId()) {
					return pair;
				}
			}

			return null;
		}
	}

	/**
	 * On-disk B-tree of index pages in which levels above 0 hold IndexEntry keys with child
	 * references and level 0 holds leaf entries; each change rewrites the affected path to new
	 * pages and queues the old positions, and commit must follow to free them and record the root.
	 */
	private static class BTree {
		private final BinaryReader reader;
		private final BinaryWriter writer;
		private final NdbDoer owner;
		/**
		 * Positions of pages replaced by rewrites, freed by commit in 512-byte units.
		 */
		private final List<Long> pendingFreePageIds = new List<>();
		/**
		 * The root page and its reference are replaced after every change.
		 */
		private IndexPage rootNode;
		private AttributeValue rootRef;
		// leaf entries are cached by id for quick lookup
		private LruCache<Long, PstNodeItem> entryCache;
		// loaded pages are cached by position
		private final LruCache<Long, IndexPage> nodeCache;
		/**
		 * Last stream length seen by loadPage; it is read again only when a position exceeds it.
		 */
		private long lastFileLength;

		// delegate for traversing leaf entries
		public abstract static class TraverseLeafEntriesCallback extends MulticastDelegate {
			public abstract void invoke(PstNodeItem entry);

			/**
			 * Runs invoke asynchronously with the given callback and state.
			 */
			public final IAsyncResult beginInvoke(final PstNodeItem entry, AsyncCallback callback, Object state) {
				return AsyncInvoker.begin(new AsyncAction(this, callback, state) {
					@Override
					public void run() {
						TraverseLeafEntriesCallback.this.invoke(entry);
					}
				});
			}

			public final void endInvoke(IAsyncResult result) {
				AsyncInvoker.end(this, result);
			}
		}

		/**
		 * Creates a new empty tree; createRoot runs before the caches are assigned, so loadPage
		 * and writePage find null caches at that point and skip them.
		 */
		public BTree(NdbDoer doer, int type) {
			owner = doer;
			reader = doer.getReader();
			writer = doer.getWriter();
			createRoot(type);
			entryCache = new LruCache<>();
			nodeCache = new LruCache<>();
		}

		/**
		 * Opens an existing tree from its root reference; the caches gain one entry per
		 * 10,000,000,000 bytes of file.
		 */
		public BTree(NdbDoer doer, AttributeValue root) {
			owner = doer;
			reader = doer.getReader();
			writer = doer.getWriter();
			rootRef = root;
			rootNode = loadPage(root);
			// calculate number of cached records (1 record per 10GB)
			int pages = 10 + (int) (owner.header.getRoot().getFileEof() / 10000000000L);
			entryCache = new LruCache<>(pages);
			nodeCache = new LruCache<>(pages);
		}

		// loads a leaf entry by its id
		public final PstNodeItem getEntry(long nid) {
			// Tries the entry cache first; on a miss, searches from the root and caches the result
			// of copy(), or null.
			PstNodeItem entry = null;
			if (entryCache != null) {
				entry = entryCache.get(nid);
			}

			if (entry == null) {
				entry = findLeafEntry(rootNode, nid);
				if (entryCache != null) {
					entryCache.put(Long.valueOf(nid), entry == null ? null : entry.copy());
				}
			}

			return entry;
		}

		/**
		 * Only narrow-page files are supported; version 36 throws.
		 */
		public final void remove(long nid) {
			if (this.owner.header.getVersion() == 36) {
				throw new NotImplementedException();
			}

			removeFromPath(findPathFor(nid), nid);
		}

		// Allows optimized insertion of multiple entries.
		// Entries must be sorted in ascending order
		final void bulkLoad(IGenericList<PstNodeItem> entries) {
			// Cached entries are discarded first, because inserts change the leaves.
			this.entryCache = new LruCache<>();
			if (this.owner.header.getVersion() == 36) {
				throw new NotImplementedException();
			}

			// Pages created by a split keep the root's page type.
			int pageType = rootNode.getTrailer().getPageType();
			for (int idx = 0; idx < entries.size(); idx++) {
				// Each outer step finds the path from the root to the leaf for the current key,
				// with pages indexed by level and 0 as the leaf.
				IndexPage[] insertionPath = findPathFor(entries.get_Item(idx).getKey());
				boolean fits = false;
				AttributeValue newChild = null;
				AttributeValue splitChild = null;
				BlockId oldChildId = BlockId.empty();
				IndexEntry newChildEntry = null;
				// Walks the path upwards; at each level, newChild holds the new reference of the
				// page below and oldChildId its previous id.
				for (byte i = 0; (i & 0xFF) < insertionPath.length; i++) {
					IndexPage level = insertionPath[i];
					// Once a lower level fitted, each upper page only needs its child link
					// repointed and the page rewritten.
					if (fits) {
						// fix up link to the rewritten lower level
						int count = level.getEntryCount() & 0xFF;
						for (int j = 0; j < count; j++) {
							IndexEntry key = (IndexEntry) level.getEntries().get_Item(j);
							if (key.getChildRef().getBlockId().getRawId() == oldChildId.getRawId()) {
								key.setChildRef(newChild);
								break;
							}
						}

						newChild = writePage(level);
						this.pendingFreePageIds.addItem(level.getRef().getPosition());
					} else {
						// After a split below, the left half replaces the old child link before
						// the entry for the right half is inserted.
						if (splitChild != null) {
							int count = level.getEntryCount() & 0xFF;
							for (int j = 0; j < count; j++) {
								IndexEntry key = (IndexEntry) level.getEntries().get_Item(j);
								if (key.getChildRef().getBlockId().getRawId() == oldChildId.getRawId()) {
									key.setChildRef(newChild);
									break;
								}
							}
						}

						if ((i & 0xFF) == 0) {
							// apply at leaf level
							do {
								// Consecutive entries go into the same leaf while it has room and
								// their keys route through the same path.
								fits = insertEntry(level, entries.get_Item(idx));
								idx++;
							} while (fits && idx < entries.size()
									&& containsPath(entries.get_Item(idx).getKey(), insertionPath));
							// Steps back once, because the outer loop also advances idx.
							idx--;
						} else {
							// Above the leaf, the entry for the right half of the split is
							// inserted.
							fits = insertEntry(level, newChildEntry);
						}

						// insertEntry reports whether the page is still within its maximum; if it
						// is not, the page is split.
						if (fits) {
							newChild = writePage(level);
							this.pendingFreePageIds.addItem(level.getRef().getPosition());
						} else {
							// split level into two pages
							IndexPage lhs = new IndexPage(pageType, i, this.owner.getFormat());
							IndexPage rhs = new IndexPage(pageType, i, this.owner.getFormat());
							// The first count / 2 entries go left and the rest go right, so 21
							// entries split into 10 and 11.
							int count = level.getEntryCount() & 0xFF;
							for (int j = 0; j < count; j++) {
								if (j < count / 2) {
									lhs.getEntries().addItem(level.getEntries().get_Item(j));
								} else {
									rhs.getEntries().addItem(level.getEntries().get_Item(j));
								}
							}

							newChild = writePage(lhs);
							this.pendingFreePageIds.addItem(level.getRef().getPosition());
							splitChild = writePage(rhs);
							// The right page is indexed under its first key.
							newChildEntry = new IndexEntry(((PstNodeItem) rhs.getEntries().get_Item(0)).getKey(), splitChild);
							// When the split page is the top of a path above level 0, a new root
							// one level higher takes both halves.
							if ((i & 0xFF) != 0 && (i & 0xFF) == (byte) (insertionPath.length - 1)) {
								IndexPage newRoot = new IndexPage(pageType, (byte) ((i & 0xFF) + 1), this.owner.getFormat());
								newRoot.getEntries().addItem(new IndexEntry(((PstNodeItem) level.getEntries().get_Item(0)).getKey(),
										newChild));
								newRoot.getEntries().addItem(newChildEntry);
								newChild = writePage(newRoot);
							}
						}
					}

					oldChildId = level.getTrailer().getBlockId();
				}

				// The last reference produced becomes the new root, reloaded before the next
				// entry.
				rootRef = newChild;
				rootNode = loadPage(rootRef);
			}
		}

		/**
		 * Replaces the leaf entry with the same key and rewrites the path up to a new root; an
		 * entry whose key is not in the leaf is not added.
		 */
		public final void updateEntry(PstNodeItem entry) {
			// flush retrieval cache, values are stale
			if (entryCache != null) {
				entryCache = new LruCache<>();
			}
			IndexPage[] path = findPathFor(entry.getKey());
			// replace leaf entry with same id
			IndexPage level0Page = path[0];
			for (int i = 0; i < (level0Page.getEntryCount() & 0xFF); i++) {
				if (((PstNodeItem) level0Page.getEntries().get_Item(i)).getKey() == entry.getKey()) {
					level0Page.getEntries().set_Item(i, entry);
					break;
				}
			}

			BlockId oldId = level0Page.getRef().getBlockId();
			AttributeValue newId = writePage(level0Page);
			// Old positions wait for commit to be freed.
			pendingFreePageIds.addItem(level0Page.getRef().getPosition());
			// fix up links on the upper levels
			for (byte i = 1; (i & 0xFF) < path.length; i++) {
				IndexPage level = path[i];
				// Each parent repoints the child that had the old id, then is rewritten itself.
				for (int j = 0; j < (level.getEntryCount() & 0xFF); j++) {
					if (((IndexEntry) level.getEntries().get_Item(j)).getChildRef().getBlockId().getRawId() == oldId.getRawId()) {
						((IndexEntry) level.getEntries().get_Item(j)).setChildRef(newId);
						break;
					}
				}

				oldId = level.getRef().getBlockId();
				newId = writePage(level);
				pendingFreePageIds.addItem(level.getRef().getPosition());
			}

			rootRef = newId;
			rootNode = loadPage(rootRef);
		}

		// Releases pages replaced by earlier writes and stores the new root
		public final void commit() {
			// Each pending page is freed as 512 bytes.
			for (long p : pendingFreePageIds) {
				this.owner.allocator.free(512, p);
			}

			pendingFreePageIds.clear();
			// Stores the current root in the header.
			markPageFree(this.rootRef);
		}

		// Returns a list of all node entries of a specified kind
		public final List<PstPageId> listNodeIds(PstPageId firstNodeId, short entryKind) {
			List<PstPageId> results = new List<>();
			collectNodeIds(rootNode, firstNodeId, entryKind, results);
			return results;
		}

		/**
		 * Returns the exact key or else the largest key below nid; with keys 10, 50 and 90, a
		 * search for 60 gives 50 and a search for 5 gives null.
		 */
		private static IndexEntry findIndexEntry(IndexPage page, long nid) {
			// at this level, return entry with nearest Id
			IndexEntry best = null;
			for (PstNodeItem pt : page.getEntries()) {
				IndexEntry entry = (IndexEntry) pt;
				if (entry.getIndexKey() == nid) {
					best = entry;
					break;
				}

				if (entry.getIndexKey() < nid && (best == null || entry.getIndexKey() > best.getIndexKey())) {
					best = entry;
				}
			}
			return best;
		}

		// inserts an entry in sorted position
		// returns true if the page still fits
		private boolean insertEntry(IndexPage layer, PstNodeItem entry) {
			// Inserts before the first larger key or appends; the page may go beyond its maximum,
			// and the return value reports this.
			boolean isInserted = false;
			for (int i = 0; i < (layer.getEntryCount() & 0xFF); i++) {
				if (((PstNodeItem) layer.getEntries().get_Item(i)).getKey() > entry.getKey()) {
					isInserted = true;
					layer.getEntries().insertItem(i, entry);
					break;
				}
			}

			if (!isInserted) {
				layer.getEntries().addItem(entry);
			}
			// check occupancy
			return (layer.getEntryCount() & 0xFF) <= (layer.getMaxEntries() & 0xFF);
		}

		/**
		 * True when, at every level above the leaf, nid routes to the same child page that the
		 * path holds.
		 */
		private boolean containsPath(long nid, IndexPage[] path) {
			for (int i = path.length - 1; i > 0; i--) {
				IndexEntry nme = findIndexEntry(path[i], nid);
				if (nme == null || nme.getChildRef().getPosition() != path[i - 1].getRef().getPosition()) {
					return false;
				}
			}

			return true;
		}

		// ****************************************************************************
		// Writing
		// ****************************************************************************
		private void createRoot(int type) {
			// Writes an empty leaf, then a level 1 root with one entry pointing at it, keyed 4 for
			// type 128 and 33 otherwise.
			AttributeValue bref = writePage(new IndexPage(type, (byte) 0, this.owner.getFormat()));
			IndexPage node = new IndexPage(type, (byte) 1, this.owner.getFormat());
			node.getEntries().addItem(new IndexEntry(type == 128 ? 4L : 33L, bref));

			this.rootRef = writePage(node);
			this.rootNode = loadPage(this.rootRef);
			// Records the root in the header.
			markPageFree(this.rootRef);
		}

		// Advances the page id counter to the next even value
		private void advanceRevision() {
			// Advances at least once and stops at the next even value, so 7 becomes 8 and 8
			// becomes 10.
			do {
				this.owner.header.setNextPageId(this.owner.header.getNextPageId() + 1L);
			} while (this.owner.header.getNextPageId() != (this.owner.header.getNextPageId() & ~1L));
		}

		// Reads a 4K index page at a location
		private IndexPage readPage(AttributeValue bref) {
			// Reads a 4096-byte page from a version 36 file, with the entry area first and the
			// trailer after a 10-byte gap; strict mode throws on inconsistent counts, entry size,
			// checksum or signature, while lenient mode returns the page as read.
			if (bref.getPosition() > this.reader.getBaseStream().getLength()) {
				throw new FileCorruptedException(EncodedStrings.decode(new byte[]{}));
			}

			int count = 4056;
			this.reader.getBaseStream().seek(bref.getPosition(), 0);
			// The first 4072 bytes are kept for the checksum check.
			byte[] bytes0 = this.reader.readBytes(4072);
			this.reader.getBaseStream().seek(bref.getPosition(), 0);
			long pageStart = this.reader.getBaseStream().getPosition();
			byte[] data = this.reader.readBytes(count);
			int entryCount = this.reader.readUInt16();
			int freeCount = this.reader.readUInt16();
			byte blockSize = this.reader.readByte();
			byte type = this.reader.readByte();
			this.reader.readBytes(10);
			PageInfo pageInfo = this.owner.readPageInfo();
			IndexPage page = new IndexPage(pageInfo.getPageType(), type, this.owner.getFormat());
			page.setRef(bref);
			page.getTrailer().setBlockId(pageInfo.getBlockId());
			page.getTrailer().setCrc(pageInfo.getCrc());
			page.getTrailer().setSignature(pageInfo.getSignature());
			byte[] singleEntry = new byte[blockSize & 0xFF];
			// Leaf entries become NodeEntry or ExtendedBlockRecord according to page type;
			// upper-level entries become IndexEntry.
			for (int a = 0; a < entryCount * (blockSize & 0xFF) && a < data.length; a += blockSize & 0xFF) {
				int size = data.length - a < (blockSize & 0xFF) ? data.length - a : blockSize & 0xFF;
				ArrayCopier.copy(Array.boxing(data), a, Array.boxing(singleEntry), 0, size);
				if ((type & 0xFF) == 0) {
					if (pageInfo.getPageType() == 129) {
						NodeEntry entry = new NodeEntry(singleEntry, this.owner.header.getFormat());
						entry.setPosition(pageStart + a);
						page.getEntries().addItem(entry);
					} else if (pageInfo.getPageType() == 128) {
						ExtendedBlockRecord entry = new ExtendedBlockRecord(singleEntry, this.owner.header.getFormat());
						page.getEntries().addItem(entry);
					}
				} else if ((type & 0xFF) > 0) {
					page.getEntries().addItem(new IndexEntry(singleEntry, this.owner.header.getFormat()));
				}
			}

			if ((entryCount & 0xFFFF) != (page.getEntryCount() & 0xFF) && this.owner.getTraversalCallback() == null) {
				Debug.trace(StringUtil.format(EncodedStrings.decode(new byte[]{}),
						new Object[]{Byte.valueOf(page.getEntryCount()), Integer.valueOf(entryCount)}));
				throw new AsposeException(EncodedStrings.decode(new byte[]{}));
			}

			// The stored free count must be one of two accepted values.
			if ((freeCount & 0xFFFF) != 169 && (freeCount & 0xFFFF) != 126 && this.owner.getTraversalCallback() == null) {
				Debug.trace(StringUtil.format(EncodedStrings.decode(new byte[]{}),
						new Object[]{Integer.valueOf(count / (blockSize & 0xFF)), Integer.valueOf(freeCount)}));
				throw new AsposeException(EncodedStrings.decode(new byte[]{}));
			}

			if ((blockSize & 0xFF) != (page.getEntrySize() & 0xFF) && this.owner.traversalCallback == null) {
				Debug.trace(StringUtil.format(EncodedStrings.decode(new byte[]{}),
						new Object[]{Byte.valueOf(page.getEntrySize()), Byte.valueOf(blockSize)}));
				throw new AsposeException(EncodedStrings.decode(new byte[]{}));
			}

			// compute crc on data portion of page
			long crc32 = MapiUtils.computeHash(bytes0);
			if ((page.getTrailer().getCrc() & 0xFFFFFFFFL) != (crc32 & 0xFFFFFFFFL) && this.owner.traversalCallback == null) {
				Debug.trace(StringUtil.format(EncodedStrings.decode(new byte[]{}),
						new Object[]{Long.valueOf(page.getTrailer().getCrc()), Long.valueOf(crc32)}));
				throw new AsposeException(EncodedStrings.decode(new byte[]{}));
			}

			// The signature check is skipped for block id 0.
			int signature = MapiUtils.foldHash(bref.getPosition(), page.getTrailer().getBlockId().getRawId());
			if ((signature & 0xFFFF) != (page.getTrailer().getSignature() & 0xFFFF)
					&& page.getTrailer().getBlockId().getRawId() != 0L && this.owner.traversalCallback == null) {
				Debug.trace(StringUtil.format(EncodedStrings.decode(new byte[]{}),
						new Object[]{Integer.valueOf(page.getTrailer().getSignature()), Integer.valueOf(signature)}));
				throw new AsposeException(EncodedStrings.decode(new byte[]{}));
			}

			return page;
		}

		// Either returns page from cache, or loads it
		private IndexPage loadPage(AttributeValue bref) {
			// Pages are cached by file position, and a cache hit skips both reading and
			// validation.
			if (this.nodeCache != null) {
				IndexPage cachedPage = this.nodeCache.get(bref.getPosition());
				if (cachedPage != null) {
					return cachedPage;
				}
			}

			// 4K pages are read by readPage and are not cached.
			if (this.owner.header.getVersion() == 36) {
				return readPage(bref);
			}
			// avoid reading beyond the end of the file; the length is only re-read when needed
			if (bref.getPosition() > lastFileLength) {
				// Refreshing lastFileLength only when a position exceeds it avoids querying the
				// length on every load.
				if (bref.getPosition() > (lastFileLength = reader.getBaseStream().getLength())) {
					FileCorruptedException va = new FileCorruptedException(EncodedStrings.decode(new byte[]{}));
					va.setDetail((Object) EncodedStrings.decode(new byte[]{}));
					throw va;
				}
			}

			int format = this.owner.header.getFormat();
			int size = format == 0 ? 488 : 496;
			this.reader.getBaseStream().seek(bref.getPosition(), 0);
			// Reads the 496- or 500-byte data part; the entry area is its first 488 or 496 bytes,
			// and the four metadata bytes follow.
			byte[] data = this.reader.readBytes(format == 0 ? 496 : 500);
			int index = 0;
			long pageStart = bref.getPosition();
			index += size;
			byte entryCount = data[index++];
			byte freeCount = data[index++];
			byte blockSize = data[index++];
			byte type = data[index++];
			// The trailer follows the data part directly.
			PageInfo pageInfo = this.owner.readPageInfo();
			// get correct internal block size from metadata
			byte bsize = computeBlockSize(pageInfo.getPageType(), type, this.owner.getFormat());
			IndexPage page = new IndexPage(pageInfo.getPageType(), type, this.owner.getFormat());
			page.setRef(bref);
			page.getTrailer().setBlockId(pageInfo.getBlockId());
			page.getTrailer().setCrc(pageInfo.getCrc());
			page.getTrailer().setSignature(pageInfo.getSignature());
			byte[] singleEntry = new byte[bsize & 0xFF];
			// The stored count is capped at the page maximum for parsing, but the strict check
			// below still rejects such a page.
			byte total = (entryCount & 0xFF) > (page.getMaxEntries() & 0xFF) ? page.getMaxEntries() : entryCount;
			for (int a = 0; a < (total & 0xFF) * (bsize & 0xFF); a += bsize & 0xFF) {
				int length = size - a < (bsize & 0xFF) ? size - a : bsize & 0xFF;
				ArrayCopier.copy(Array.boxing(data), a, Array.boxing(singleEntry), 0, length);
				if (type == 0) {
					if (pageInfo.getPageType() == 129) {
						NodeEntry entry = new NodeEntry(singleEntry, format);
						entry.setPosition(pageStart + a);
						page.getEntries().addItem(entry);
					} else if (pageInfo.getPageType() == 128) {
						BlockRecord entry = new BlockRecord(singleEntry, format);
						page.getEntries().addItem(entry);
					}
				} else if ((type & 0xFF) > 0) {
					IndexEntry entry = new IndexEntry(singleEntry, format);
					page.getEntries().addItem(entry);
				}
			}
			// check sanity of page; wrong values mean the page is corrupted or a remnant
			// of a previous write
			if ((entryCount & 0xFF) != (page.getEntryCount() & 0xFF) && this.owner.getTraversalCallback() == null) {
				Debug.trace(StringUtil.format(EncodedStrings.decode(new byte[]{}),
						new Object[]{Byte.valueOf(page.getEntryCount()), Byte.valueOf(entryCount)}));
				throw new AsposeException(EncodedStrings.decode(new byte[]{}));
			}

			// The stored maximum must match the page's computed maximum.
			if ((freeCount & 0xFF) != (page.getMaxEntries() & 0xFF) && this.owner.getTraversalCallback() == null) {
				Debug.trace(StringUtil.format(EncodedStrings.decode(new byte[]{}),
						new Object[]{Byte.valueOf(page.getMaxEntries()), Byte.valueOf(freeCount)}));
				throw new AsposeException(EncodedStrings.decode(new byte[]{}));
			}

			if ((bsize & 0xFF) != (page.getEntrySize() & 0xFF) && this.owner.getTraversalCallback() == null) {
				Debug.trace(StringUtil.format(EncodedStrings.decode(new byte[]{}),
						new Object[]{Byte.valueOf(page.getEntrySize()), Byte.valueOf(bsize)}));
				throw new AsposeException(EncodedStrings.decode(new byte[]{}));
			}

			// compute crc on page
			long crc32 = MapiUtils.computeHash(data);
			if ((page.getTrailer().getCrc() & 0xFFFFFFFFL) != (crc32 & 0xFFFFFFFFL) && this.owner.getTraversalCallback() == null) {
				Debug.trace(StringUtil.format(EncodedStrings.decode(new byte[]{}),
						new Object[]{Long.valueOf(page.getTrailer().getCrc()), Long.valueOf(crc32)}));
				throw new AsposeException(EncodedStrings.decode(new byte[]{}));
			}

			int signature = MapiUtils.foldHash(bref.getPosition(), page.getTrailer().getBlockId().getRawId());
			if ((signature & 0xFFFF) != (page.getTrailer().getSignature() & 0xFFFF)
					&& page.getTrailer().getBlockId().getRawId() != 0L && this.owner.getTraversalCallback() == null) {
				Debug.trace(StringUtil.format(EncodedStrings.decode(new byte[]{}),
						new Object[]{Integer.valueOf(page.getTrailer().getSignature()), Integer.valueOf(signature)}));
				throw new AsposeException(EncodedStrings.decode(new byte[]{}));
			}

			// Only pages that passed validation, or any page in lenient mode, reach the cache.
			if (this.nodeCache != null) {
				this.nodeCache.put(Long.valueOf(bref.getPosition()), page);
			}

			return page;
		}

		// Returns block size of entries for the given page type and level
		static byte computeBlockSize(int pageType, byte pageLevel, int format) {
			// Entry size by page type and level: type 128 and upper levels use 12 or 24 bytes,
			// type 129 leaves use 16 or 32, the smaller size in format 1; other page types throw.
			switch (pageType) {
			case 128:
				return (byte) (format == 1 ? 12 : 24);
			case 129:
				return (pageLevel & 0xFF) == 0 ? (byte) (format == 1 ? 16 : 32) : (byte) (format == 1 ? 12 : 24);
			default:
				throw new ArgumentOutOfRangeException(EncodedStrings.decode(new byte[]{}),
						Integer.valueOf(pageType), null);
			}
		}

		// searches for a specific leaf entry in the BTree
		private PstNodeItem findLeafEntry(IndexPage node, long nid) {
			// Empty pages and pages of other types yield null.
			if (node.getEntries().size() == 0) {
				return null;
			}

			if (node.getTrailer().getPageType() == 129 || node.getTrailer().getPageType() == 128) {
				// Upper levels descend through the nearest key at or below nid; if there is none,
				// the id is absent.
				if ((node.getLevel() & 0xFF) > 0) {
					IndexEntry entry = findIndexEntry(node, nid);
					if (entry != null) {
						// load corresponding page and recurse down
						return findLeafEntry(loadPage(entry.getChildRef()), nid);
					}
				} else if (node.getLevel() == 0) {
					switch (node.getTrailer().getPageType()) {
					case 128:
						for (PstNodeItem value : node.getEntries()) {
							BlockRecord e = (BlockRecord) value;
							// Block records compare the full id; node entries below compare only
							// the low 32 bits.
							if (e.getRef().getBlockId().getId() == nid) {
								return e;
							}
						}

						break;
					case 129:
						for (PstNodeItem value : node.getEntries()) {
							NodeEntry f = (NodeEntry) value;
							// only 32 bit node ids are stored on disk
							if ((f.getNodeId().getId() & 0xFFFFFFFFL) == nid) {
								return f;
							}
						}

						break;
					default:
						break;
					}
				}
			}

			return null;
		}

		/**
		 * Visits every leaf entry depth-first in page order.
		 */
		public final void traverseLeaves(TraverseLeafEntriesCallback callback) {
			traverseNode(rootNode, callback);
		}

		private void traverseNode(IndexPage node, TraverseLeafEntriesCallback callback) {
			if ((node.getLevel() & 0xFF) > 0) {
				for (PstNodeItem value : node.getEntries()) {
					traverseNode(loadPage(((IndexEntry) value).getChildRef()), callback);
				}
			} else {
				for (PstNodeItem entry : node.getEntries()) {
					callback.invoke(entry);
				}
			}
		}

		// Creates a list of pages that will be affected by a change, indexed by level
		private IndexPage[] findPath(IndexPage bt, long nid) {
			// Descends from the given page and fills an array indexed by level, sized from the top
			// page's level; throws when a level has no key at or below nid.
			IndexPage[] path = null;

			while (bt.getTrailer().getPageType() == 129 || bt.getTrailer().getPageType() == 128) {
				if ((bt.getLevel() & 0xFF) > 0) {
					IndexEntry entry = findIndexEntry(bt, nid);
					if (entry != null) {
						IndexPage[] tpath = path;
						if (tpath == null) {
							// The array is created once at the top level, so every lower level
							// fits into it.
							tpath = new IndexPage[bt.getLevel() + 1];
						}

						path = tpath;
						path[bt.getLevel()] = bt;
						bt = loadPage(entry.getChildRef());
						continue;
					}
					throw new AsposeException(EncodedStrings.decode(new byte[]{}));
				}
				if (bt.getLevel() != 0) {
					continue;
				}
				IndexPage[] tpath = path;
				if (tpath == null) {
					tpath = new IndexPage[1];
				}

				path = tpath;
				path[0] = bt;
				break;
			}

			return path;
		}

		private IndexPage[] findPathFor(long nid) {
			return findPath(rootNode, nid);
		}

		// Writes a btree page to the PST file and returns its reference
		private AttributeValue writePage(IndexPage page) {
			// Every page goes to a newly allocated 512-byte slot, and callers queue the old
			// position for freeing.
			long pagePosition = this.owner.allocator.allocate(512);
			// Any cached page at the reused position would be out of date.
			if (nodeCache != null) {
				nodeCache.remove(Long.valueOf(pagePosition));
			}

			// The page takes the current page id, and advanceRevision then moves the counter to
			// the next even value.
			AttributeValue position = new AttributeValue(this.owner.header.getNextPageId(), pagePosition,
					this.owner.header.getFormat());
			advanceRevision();

			this.writer.getBaseStream().seek(pagePosition, 0);

			int entryCount = page.getEntries().size();
			int leafType = 0;
			if (page.getEntries().size() != 0) {
				// The type of the first entry decides the padding size below; an empty page uses
				// type 0.
				leafType = ((PstNodeItem) page.getEntries().get_Item(0)).getEntryType();
			}
			// Entries, padding and metadata are built in memory first, so the checksum is computed
			// over exactly the bytes written.
			byte[] data = new byte[(int) (long) (this.owner.getFormat() == 0 ? 496 : 500)];
			BinaryWriter writer2 = new BinaryWriter(new MemoryStream(data));
			for (PstNodeItem value : page.getEntries()) {
				switch (value.getEntryType()) {
				case 0: {
					// index entry
					IndexEntry ind = (IndexEntry) value;
					// Index entries take 24 bytes in format 0 (key, child id, position) and 12
					// bytes in format 1.
					if (this.owner.getFormat() == 0) {
						writer2.writeUInt64(ind.getIndexKey());
						writer2.writeUInt64(ind.getChildRef().getBlockId().getRawId());
						writer2.writeInt64(ind.getChildRef().getPosition());
						continue;
					}
					writer2.writeInt32((int) ind.getIndexKey());
					writer2.writeInt32((int) ind.getChildRef().getBlockId().getRawId());
					writer2.writeInt32((int) ind.getChildRef().getPosition());
					continue;
				}
				case 1: {
					// node entry
					NodeEntry nent = (NodeEntry) value;
					if (this.owner.getFormat() == 0) {
						// Node entries take 32 bytes in format 0, ending in a zero filler after
						// the parent, and 16 bytes in format 1.
						writer2.writeUInt64(nent.getNodeId().getId() & 0xFFFFFFFFL);
						writer2.writeUInt64(nent.getDataBlockId().getId());
						writer2.writeUInt64(nent.getSubNodeBlockId().getId());
					} else {
						writer2.writeUInt32(nent.getNodeId().getId());
						writer2.writeUInt32(nent.getDataBlockId().getId());
						writer2.writeUInt32(nent.getSubNodeBlockId().getId());
					}
					writer2.writeUInt32(nent.getParentId().getId());
					if (this.owner.getFormat() == 0) {
						writer2.writeUInt32(0L);
					}
					continue;
				}
				case 2: {
					// block record
					BlockRecord er = (BlockRecord) value;
					// Block records take 24 bytes in format 0, ending in a zero filler, and 12
					// bytes in format 1.
					if (this.owner.getFormat() == 0) {
						writer2.writeUInt64(er.getRef().getBlockId().getId());
						writer2.writeInt64(er.getRef().getPosition());
					} else {
						writer2.writeInt32((int) er.getRef().getBlockId().getId());
						writer2.writeInt32((int) er.getRef().getPosition());
					}
					writer2.writeUInt16(er.getSize());
					writer2.writeUInt16(er.getRefCount());
					if (this.owner.getFormat() == 0) {
						writer2.writeUInt32(0L);
					}
					continue;
				}
				default:
					continue;
				}
			}

			// pad with zeros
			int offset = this.owner.getFormat() == 0 ? leafType == 1 ? 488 - entryCount * 32 : 488 - entryCount * 24
					: leafType == 1 ? 492 - entryCount * 16 : 492 - entryCount * 12;
			// Fills the rest of the entry area; a format 0 page with 10 node entries gets 488 -
			// 320 = 168 zero bytes.
			ByteArrayUtils.writeZeros(writer2.getBaseStream(), offset);
			// write page counts and level
			if (this.owner.getFormat() == 0) {
				writer2.writeByte(page.getEntryCount());
				writer2.writeByte(page.getMaxEntries());
				writer2.writeByte(page.getEntrySize());
				writer2.writeByte(page.getLevel());
				writer2.writeUInt32(0L);
			} else {
				writer2.writeUInt32(0L);
				writer2.writeByte(page.getEntryCount());
				writer2.writeByte(page.getMaxEntries());
				writer2.writeByte(page.getEntrySize());
				writer2.writeByte(page.getLevel());
			}
			writer2.flush();

			// write entire buffer
			this.writer.writeBytes(data);
			// write page trailer
			this.writer.writeByte((byte) page.getTrailer().getPageType());
			this.writer.writeByte((byte) page.getTrailer().getPageType());
			// The signature is folded from the page's position and page id, which loadPage checks
			// again on reading.
			this.writer.writeUInt16(MapiUtils.foldHash(pagePosition, position.getBlockId().getRawId()));
			if (this.owner.getFormat() == 0) {
				this.writer.writeUInt32(MapiUtils.computeHash(data));
				this.owner.writeRef(position.getBlockId().getRawId());
			} else {
				this.owner.writeRef(position.getBlockId().getRawId());
				this.writer.writeUInt32(MapiUtils.computeHash(data));
			}
			this.writer.flush();
			return position;
		}

		// Stores the root reference of this tree in the header
		private void markPageFree(AttributeValue position) {
			// Stores the reference in the header, as the node tree root for type 129 trees and as
			// the block tree root otherwise.
			if (rootNode.getTrailer().getPageType() == 129) {
				this.owner.header.getRoot().setNodeTreeRef(position);
			} else {
				this.owner.header.getRoot().setBlockTreeRef(position);
			}
		}

		// ****************************************************************************
		// Modification
		// ****************************************************************************
		// determines whether this item is first in page
		private boolean isFirstEntry(IndexPage node, long nid) {
			// True only when nid is the page's first key; false when it is absent.
			for (int i = 0; i < node.getEntries().size(); i++) {
				if (((PstNodeItem) node.getEntries().get_Item(i)).getKey() == nid) {
					return i == 0;
				}
			}
			return false;
		}

		// if the entry is first in its page, replaces its key on higher levels
		private void fixPathKeys(IndexPage[] path, long nid) {
			// Looks upward from the leaf for as long as nid is each page's first key; single-entry
			// pages pass the search up, and the replacement is the second key of the first page
			// that has more entries.
			long replacementKey = 0L;
			boolean affectsParent = false;
			for (int i = 0; (i & 0xFF) < path.length; i++) {
				affectsParent = isFirstEntry(path[i], nid);
				if (!affectsParent) {
					return;
				}
				if (path[i].getEntries().size() != 1) {
					replacementKey = ((PstNodeItem) path[i].getEntries().get_Item(1)).getKey();
					break;
				}
			}

			// Replaces nid in each parent, and continues upward only while the replaced key was
			// first on its page.
			for (byte j = 1; (j & 0xFF) < path.length; j++) {
				if (!affectsParent) {
					return;
				}

				for (int i = 0; i < path[j].getEntries().size(); i++) {
					if (((PstNodeItem) path[j].getEntries().get_Item(i)).getKey() == nid) {
						affectsParent = i == 0;
						((PstNodeItem) path[j].getEntries().get_Item(i)).setKey(replacementKey);
						break;
					}
				}
			}
		}

		/**
		 * Collects node ids of one kind from all leaves, optionally limited to one parent; child
		 * pages that fail to load are skipped.
		 */
		private void collectNodeIds(IndexPage node, PstPageId firstNodeId, short entKind, List<PstPageId> nids) {
			if (nids == null) {
				nids = new List<>();
			}

			// Only NodeEntry trees can be listed, so type 128 throws.
			if (node.getTrailer().getPageType() == 128) {
				throw new InvalidOperationException(EncodedStrings.decode(new byte[]{}));
			}

			if (node.getEntries().size() == 0) {
				return;
			}

			if (node.getTrailer().getPageType() == 129) {
				if ((node.getLevel() & 0xFF) > 0) {
					for (PstNodeItem value : node.getEntries()) {
						IndexEntry entry = (IndexEntry) value;
						IndexPage t;
						try {
							t = loadPage(entry.getChildRef());
						} catch (RuntimeException ex) {
							t = null;
						}

						if (t != null) {
							collectNodeIds(t, firstNodeId, entKind, nids);
						}
					}
				} else if (node.getLevel() == 0) {
					for (PstNodeItem value : node.getEntries()) {
						NodeEntry nke = (NodeEntry) value;
						if (nke.getNodeId().getKind() == entKind
								&& (firstNodeId == null || nke.getParentId().getId() == firstNodeId.getId())) {
							nids.addItem(nke.getNodeId());
						}
					}
				}
			}
		}

		// ****************************************************************************
		// Internal Tree manipulation helpers
		// ****************************************************************************
		private void removeEntryFromPage(IndexPage page, long nid) {
			// The page is removed from the cache because its entries are about to change.
			if (nodeCache != null) {
				nodeCache.remove(Long.valueOf(page.getRef().getPosition()));
			}

			int index = -1;
			switch (page.getTrailer().getPageType()) {
			case 128: {
				for (int i = 0; (i & 0xFF) < page.getEntries().size(); i++) {
					BlockRecord dre = (BlockRecord) page.getEntries().get_Item(i & 0xFF);
					if (dre.getRef().getBlockId().getId() == nid) {
						index = i & 0xFF;
						break;
					}
				}

				break;
			}
			case 129: {
				for (int i = 0; (i & 0xFF) < page.getEntries().size(); i++) {
					NodeEntry nke = (NodeEntry) page.getEntries().get_Item(i & 0xFF);
					// 32/64 bit compatibility
					if ((nke.getNodeId().getId() & 0xFFFFFFFFL) == nid) {
						index = i & 0xFF;
						break;
					}
				}

				break;
			}
			default:
				break;
			}

			page.getEntries().removeItem(page.getEntries().get_Item(index));
		}

		// uses the path to delete an entry and update all affected pages
		private void removeFromPath(IndexPage[] path, long nid) {
			// first, fix keys to maintain sort
			fixPathKeys(path, nid);
			// The leaf is always at index 0 of the path.
			IndexPage leaf = path[0];
			removeEntryFromPage(leaf, nid);
			// an emptied page is not written
			AttributeValue newId = leaf.getEntries().size() == 0 ? new AttributeValue(0L, 0L, this.owner.header.getFormat())
					: writePage(leaf);
			pendingFreePageIds.addItem(leaf.getRef().getPosition());
			BlockId oldId = leaf.getTrailer().getBlockId();
			for (byte i = 1; (i & 0xFF) < path.length; i++) {
				IndexPage level = path[i];
				boolean isLast = false;
				int j;
				for (j = 0; j < level.getEntries().size(); j++) {
					if (((IndexEntry) level.getEntries().get_Item(j)).getChildRef().getBlockId().getRawId() == oldId.getRawId()) {
						// A zero reference means the child page became empty, so its link is
						// removed from this level instead of being repointed.
						if (newId.getBlockId().getId() == 0L && newId.getPosition() == 0L) {
							isLast = true;
							break;
						}

						((IndexEntry) level.getEntries().get_Item(j)).setChildRef(newId);
					}
				}

				if (isLast) {
					level.getEntries().removeAt(j);
				}

				// A level that empties in turn passes the removal up to its parent in the same
				// way.
				newId = level.getEntries().size() == 0 ? new AttributeValue(0L, 0L, this.owner.header.getFormat())
						: writePage(level);
				pendingFreePageIds.addItem(level.getRef().getPosition());
				oldId = level.getTrailer().getBlockId();
			}

			rootRef = newId;
			rootNode = loadPage(rootRef);
		}
	}

	/**
	 * Tracks free space with per-page bitmaps, each allocation page covering 253952 bytes from
	 * offset 17408; loaded bitmaps are kept by index in pageMap.
	 */
	private static class PageAllocator {
		private final BinaryReader reader;
		private final BinaryWriter writer;
		private final NdbDoer owner;
		/**
		 * The page currently searched and modified; free and findFreeBytes switch it.
		 */
		private SectorBitmap currentPage;
		/**
		 * Number of allocation pages in the file.
		 */
		private long pageCount;

		public PageAllocator(NdbDoer owner) {
			this.owner = owner;
			this.reader = owner.getReader();
			this.writer = owner.getWriter();
			// A file end of 17408 + 3 * 253952 = 779264 gives 3 pages, and page 2 is loaded.
			pageCount = (this.owner.header.getRoot().getFileEof() - 17408L) / 253952L;
			if (pageCount > 0L) {
				// load last allocation page
				this.currentPage = loadBitmap(pageCount - 1L);
			}
		}

		// Allocates a number of bytes in the file and returns their position
		final long allocate(int count) {
			if (this.owner.header.getVersion() == 36) {
				throw new NotImplementedException();
			}

			// A zero validity byte in the header stops allocation.
			if (this.owner.header.getRoot().getAMapValid() == 0) {
				throw new AsposeException(EncodedStrings.decode(new byte[]{}));
			}

			// currentPage is null when the file has no allocation page.
			if (this.currentPage == null) {
				throw new AsposeException(EncodedStrings.decode(new byte[]{}));
			}

			// Writes 0 to the validity byte before any bitmap changes; savePage writes 2 there
			// afterwards.
			writeFlag(0);
			long position = findFreeBytes(count);

			// decrement free bytes
			this.owner.header.getRoot().setFreeBytes(this.owner.header.getRoot().getFreeBytes() - count);
			return position;
		}

		final void free(int size, long position) {
			// compute the allocation page holding the position
			long pageIndex = (position - 17408L) / 253952L;
			// Position 272000 lies in page (272000 - 17408) / 253952 = 1, which starts at 271360.
			long pageStart = 17408L + pageIndex * 253952L;
			// Switching pages saves the current bitmap first.
			if (this.currentPage.getPageIndex() != pageIndex) {
				savePage(this.currentPage);
				this.currentPage = loadBitmap(pageIndex);
			}

			// Slots are 64 bytes, so position 272000 is slot 10 of page 1, and freeing 128 bytes
			// clears 2 slots.
			int firstSlot = (int) (position - pageStart) / 64;
			int slotCount = size / 64;
			this.currentPage.freeRange(firstSlot, slotCount);

			// increment free bytes
			this.owner.header.getRoot().setFreeBytes(this.owner.header.getRoot().getFreeBytes() + size);
		}

		// Appends a new allocation page to the end of the file
		final void appendPage() {
			// Adds one allocation page at the file end, with extra header pages at certain page
			// counts, and credits the remaining bytes as free.
			long end = this.owner.header.getRoot().getFileEof();

			int total = (int) this.pageCount;
			int headerPages = 1;
			boolean noAllocationPages = false;
			// Every eighth page gets a second header page, so a page count of 8 gives 2 header
			// pages.
			if (total % 8 == 0) {
				headerPages++;
			}

			// Page 128, and every 496th page after it, gets one more header page.
			if (total == 128 || (total - 128) % 496 == 0) {
				headerPages++;
			}

			// Page 8192, and every 31744th page after it, gets one more header page, and it is
			// written with type 133 in place of type 130.
			if (total == 8192 || (total - 8192) % 31744 == 0) {
				headerPages++;
				noAllocationPages = true;
			}

			this.writer.getBaseStream().seek(end, 0);
			// The first header page marks as many leading bytes used as there are header pages.
			writeAllocationHeader(end, headerPages, 132);
			if (headerPages > 1) {
				writeAllocationHeader(this.writer.getBaseStream().getPosition(), 496, 131);
			}

			if (!noAllocationPages && headerPages > 2) {
				writeAllocationHeader(this.writer.getBaseStream().getPosition(), 496, 130);
			}

			if (noAllocationPages) {
				writeAllocationHeader(this.writer.getBaseStream().getPosition(), 496, 133);
			}

			// Two header pages leave 253952 - 1024 = 252928 free bytes.
			int freeSpace = 253952 - headerPages * 512;
			ByteArrayUtils.writeZeros(this.writer.getBaseStream(), freeSpace);
			// The file end moves past the new page, and the last map position points at its start.
			this.owner.header.getRoot().setFileEof(this.writer.getBaseStream().getPosition());
			this.owner.header.getRoot().setLastAMap(end);
			this.owner.header.getRoot().setFreeBytes(this.owner.header.getRoot().getFreeBytes() + freeSpace);
			this.owner.header.getRoot().setFreePageBytes(0L);
			this.writer.flush();
		}

		/**
		 * Bitmaps stay in this map after the allocator switches pages, so changes made in memory
		 * are kept until savePage writes them.
		 */
		private final Dictionary<Long, SectorBitmap> pageMap = new Dictionary<>(10000);

		// Loads an allocation page by its index
		final SectorBitmap loadBitmap(long pageIndex) {
			// Returns the cached bitmap when present; otherwise reads the 496 bitmap bytes and the
			// trailer at the page's position.
			SectorBitmap[] tpage = new SectorBitmap[] { null };
			pageMap.tryGetValue(pageIndex, tpage);
			SectorBitmap page = tpage[0];
			if (page != null) {
				return page;
			}

			this.reader.getBaseStream().seek(17408L + pageIndex * 253952L, 0);
			if (this.owner.header.getFormat() == 1) {
				// skip extra header
				this.reader.readUInt32();
			}

			byte[] bytes = this.reader.readBytes(496);
			PageInfo pageInfo = this.owner.readPageInfo();
			SectorBitmap loaded = new SectorBitmap(bytes, pageInfo, pageIndex);
			pageMap.addItem(Long.valueOf(pageIndex), loaded);
			return loaded;
		}

		// finds free bytes in the current or later pages, appending pages as needed
		private long findFreeBytes(int count) {
			// Tries the current page, then later existing pages, then keeps appending pages until
			// one has room.
			while (true) {
				long position = this.currentPage.findFree(count);
				if (position != -1L) {
					return position;
				}

				this.savePage(this.currentPage);

				// After appendPage raises pageCount, the next round reaches the new page through
				// this loop.
				while (this.currentPage.getPageIndex() + 1L < this.pageCount) {
					this.currentPage = loadBitmap(this.currentPage.getPageIndex() + 1L);
					long nextPosition = this.currentPage.findFree(count);
					if (nextPosition != -1L) {
						return nextPosition;
					}
				}

				appendPage();
				this.pageCount += 1L;
			}
		}

		// Saves a page to disk
		private void savePage(SectorBitmap page) {
			// The bitmap is written at the position stored as the page's block id.
			writePageRecord(page.getPageInfo().getBlockId().getRawId(), page.getBitmap(), page.getPageInfo());
		}

		// Flushes the current page to disk
		final void flush() {
			// Saves only the current page; other cached pages are written when the allocator
			// switches away from them.
			this.savePage(this.currentPage);
		}

		private void writePageRecord(long position, byte[] data, PageInfo record) {
			long crc = MapiUtils.computeHash(data);
			// Skips the write when the bitmap's checksum equals the stored one.
			if (crc != record.getCrc()) {
				record.setCrc(crc);
				// Format 1 pages start with four extra bytes.
				this.writer.getBaseStream().seek(position + (this.owner.header.getFormat() == 1 ? 4 : 0), 0);
				this.writer.writeBytes(data);
				this.writer.writeByte((byte) record.getPageType());
				this.writer.writeByte((byte) record.getPageType());
				this.writer.writeUInt16(record.getSignature());
				if (this.owner.header.getFormat() == 0) {
					this.writer.writeUInt32(record.getCrc());
					this.writer.writeUInt64(record.getBlockId().getId());
				} else {
					this.writer.writeInt32((int) record.getBlockId().getId());
					this.writer.writeUInt32(record.getCrc());
				}
				this.writer.flush();
			}

			// Writes 2 to the validity byte even when the page itself was not written.
			writeFlag(2);
		}

		/**
		 * Starts at -1, so the first call always writes.
		 */
		private byte lastFlagValue = -1;

		// Writes the allocation map validity flag if it changed
		private void writeFlag(int val) {
			byte value = (byte) val;
			if (lastFlagValue == value) {
				return;
			}

			this.writer.getBaseStream().seek(this.owner.header.getAMapValidOffset(), 0);
			this.writer.writeByte(value);
			this.writer.flush();
			lastFlagValue = value;
		}

		/**
		 * Writes a header page at the current stream position: usedSlots leading bytes of 0xFF,
		 * then a trailer holding the type twice, a zero signature, the checksum and the position.
		 */
		private void writeAllocationHeader(long position, int usedSlots, int type) {
			byte[] info = new byte[496];
			for (int i = 0; i < usedSlots; i++) {
				info[i] = -1;
			}

			if (this.owner.getFormat() == 1) {
				info = MapiUtils.concat(new byte[4], info);
			}

			long crc = MapiUtils.computeHash(info);
			this.writer.writeBytes(info);
			this.writer.writeByte((byte) type);
			this.writer.writeByte((byte) type);
			this.writer.writeUInt16(0);
			if (this.owner.getFormat() == 0) {
				this.writer.writeUInt32(crc);
				this.owner.writeAtPosition(position);
			} else {
				this.owner.writeAtPosition(position);
				this.writer.writeUInt32(crc);
			}
		}
	}
}
