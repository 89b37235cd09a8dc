/*
 * Edits a paged B-tree held in a BlockStore by copy-on-write: each rewritten node goes to a newly
 * allocated 512-byte block, each ancestor on the path is rewritten so its link points at the new
 * copy, and the last reference produced becomes the new root. Lookups descend from rootNode
 * through ChildLink items chosen by findChildLink to one leaf, whose items are FileRecord records
 * for page type 129 or block entries for page type 128. Paths are arrays indexed by level, leaf at
 * 0 and root last, and the insert, update and delete methods walk them bottom-up. Addresses of
 * superseded nodes collect in allocatedPages until discard frees them and writes the current root
 * into the store header. Nodes read by loadNode are checked against their stored count, sizes,
 * hash and signature and cached by address, while found entries are cached by key.
 */
package com.aspose.email;

import com.aspose.email.internal.core.BufferUtil;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.diagnostics.Global;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.io.MemoryStream;

import java.util.Iterator;

class TreeEditor
{
	private final BinaryReader reader;
	private final BinaryWriter writer;

	private final BlockStore store;
	/**
	 * Addresses of node pages replaced by a rewrite during this editor's use; discard frees each
	 * of them as a 512-byte block.
	 */
	private final List allocatedPages = new List(); 
	private ItemRecord rootNode;
	private BlockRef rootRef;
	/**
	 * Maps a key to what findEntry found for it; bulkInsert and updateEntry replace it with an
	 * empty cache because their changes can make stored results stale.
	 */
	private LongKeyCache entryCache = new LongKeyCache(); 
	/**
	 * Nodes parsed by loadNode, keyed by page address. An entry is dropped when writeNode hands
	 * that address out again or when removeFromNode edits the node in memory, so a later load of
	 * that address rereads the page.
	 */
	private final LongKeyCache nodeCache = new LongKeyCache(); 
	/**
	 * Last known stream length, starting at 0; loadNode asks the stream again only when an address
	 * lies beyond this value, so loads below it skip the length call.
	 */
	private long fileLength; 

	/**
	 * Starts an empty tree of the given page type: createRoot writes a leaf and a one-link parent
	 * above it, and that parent becomes the root.
	 */
	public TreeEditor(BlockStore store, int type) 
	{
		this.store = store; 
		reader = store.getReader(); 
		writer = store.getWriter(); 

		createRoot(type);
	}

	/**
	 * Opens an existing tree whose root page sits at rootRef; the root is parsed and validated by
	 * loadNode before any other call can use it.
	 */
	public TreeEditor(BlockStore store, BlockRef rootRef)
		 
	{
		this.store = store; 
		reader = store.getReader(); 
		writer = store.getWriter();

		this.rootRef = rootRef; 
		rootNode = loadNode(rootRef);
	}

	public Entry findEntry(long key)
		 
	{
		Entry entry; 
		// Any null from the cache leads to a fresh descent from rootNode, so a key whose search
		// found nothing is searched again on each call.
		if ((entry = (Entry)entryCache.get(key)) == null)
		{
			entry = findLeafRecord(rootNode, key); 
			
			// The cache holds the result of copy() rather than the object returned to this caller;
			// later hits return that cached object.
			entryCache.put(key, entry == null ? null : entry.copy());
		}
		return entry;
	}

	public void deleteKey(long key)
		 
	{
		// Deleting is refused for store version 36, whose nodes readNode parses from a different
		// page layout.
		if (store.header.getVersion() == 36)
		{
			throw new NotImplementedException(); 
		}

		// The path lists the leaf that routes this key at index 0 and the root last;
		// removeFromChain rewrites it bottom-up.
		ItemRecord[] path = findPathFor(key);

		removeFromChain(path, key);
	}

	/**
	 * Inserts the entries one path at a time. Each pass descends to the leaf, inserts there, then
	 * climbs: an ancestor of a child that still fits only has its link repointed, while an
	 * overfull node is split in half and a link to the right half is inserted one level up.
	 * Following entries that route to the same leaf are inserted in the same pass. The root is
	 * replaced after every pass, so each pass sees the tree written by the one before.
	 */
	void bulkInsert(IGenericList entries) 
	{
		// reset the entry cache
		entryCache = new LongKeyCache(); 

		if (store.header.getVersion() == 36)
		{
			throw new NotImplementedException(); 
		}

		// The root's page type is reused for every node created by a split, so the tree keeps one
		// page type throughout.
		int nodeType = rootNode.getState().getPageType(); 

		for (int i = 0; i < entries.size(); i++)
		{
			// Per-pass state carried upward: splitLink and auxRef describe the right half of a
			// split child, newRef is the newest copy of the child just handled, fits says whether
			// that child stayed within capacity, and last is the child's old block id used to find
			// the parent's link.
			ChildLink splitLink = null; 

			BlockRef newRef = null; 

			boolean fits = false; 

			BlockRef auxRef = null; 

			BlockId last = BlockId.empty();

			// Only the first entry of a batch picks the path; isChainLinked checks the rest of the
			// batch against it.
			ItemRecord[] path = findPathFor(((Entry)entries.get_Item(i)).getKey());

			for (byte level = 0; (level & 0xff) < path.length; level++)
			{
				ItemRecord current = path[level]; 
				// The child was rewritten without a split, so this node only needs its link
				// carrying the child's old block id pointed at the new copy, then its own rewrite.
				if (fits)
				{
					{ 
							int count = current.getItemCount() & 0xff;
							for (int k = 0; k < count; k++)
						{
							ChildLink cref = (ChildLink)current.getItems().get_Item(k);
							if (cref.getHeader().getBlockId().getId() == last.getId())
							{
								cref.setHeader(newRef);
								break; 
							}
						}
					} 
					
					newRef = writeNode(current);

					// The page just replaced is queued for freeing by discard.
					allocatedPages.addItem(current.getEntry().getAddress());
				}
				else
				{
					// After a child split, the existing link to the old child is pointed at the
					// left half before the link to the right half is inserted next.
					if (auxRef != null)
					{
						{ 
								int count = current.getItemCount() & 0xff;
								for (int k = 0; k < count; k++)
							{
								ChildLink cref2 = (ChildLink)current.getItems().get_Item(k);
								if (cref2.getHeader().getBlockId().getId() == last.getId())
								{
									cref2.setHeader(newRef);
									break; 
								}
							}
						} 
					}
					if ((level & 0xff) == 0)
					{
						// At the leaf, entries are inserted one by one while the leaf still fits
						// and the next key routes through the same nodes as this path. The loop
						// leaves i one past the last inserted entry; i-- steps back so the outer
						// for's i++ lands on the first entry not yet inserted.
						do 
						{
							fits = insertEntry(current, (Entry)entries.get_Item(i));
							i++;
						} while (fits && i < entries.size() && isChainLinked(((Entry)entries.get_Item(i)).getKey(), path));
						i--;
					}
					else
					{
						// Above the leaf this branch is reached only after the child failed to fit
						// and was split, so splitLink is set.
						fits = insertEntry(current, splitLink); 
					}
					if (fits)
					{
						newRef = writeNode(current);

						allocatedPages.addItem(current.getEntry().getAddress());
					}
					else
					{
						// Overfull: items are divided by index, the first count/2 going left and
						// the rest right; 21 items give 10 to the left half and 11 to the right.
						// Both halves keep this node's level.
						ItemRecord left = new ItemRecord(nodeType, level, store.getPageFormat()); 
						ItemRecord right = new ItemRecord(nodeType, level, store.getPageFormat());

						int count = (current.getItemCount() & 0xff);
						for (int k = 0; k < count; k++)
						{
							if (k < (current.getItemCount() & 0xff) / 2)
							{
								left.getItems().addItem(current.getItems().get_Item(k));
							}
							else
							{
								right.getItems().addItem(current.getItems().get_Item(k));
							}
						}

						newRef = writeNode(left);
						
						// The node being split is superseded by both halves, so its address is
						// queued for freeing.
						allocatedPages.addItem(current.getEntry().getAddress());

						auxRef = writeNode(right);
						
						// The link to the right half takes the key of its first item, which
						// findChildLink compares ids against.
						splitLink = new ChildLink(((Entry)right.getItems().get_Item(0)).getKey(), auxRef);
						
						// the top level was split, so a new root is created above it
						if ((level & 0xff) != 0 && (level & 0xff) == (byte)(path.length - 1))
						{
							// The new root sits one level higher and holds two links, the left
							// half under the old node's first key and the right half under
							// splitLink; newRef then points at it and becomes rootRef. A lone leaf
							// root gets no parent here, because the check requires a level above
							// 0.
							ItemRecord parent = new ItemRecord(nodeType, (byte)((level & 0xff) + 1), store.getPageFormat()); 

							parent.getItems().addItem(new ChildLink(((Entry)current.getItems().get_Item(0)).getKey(), newRef));
							
							parent.getItems().addItem(splitLink);
							
							newRef = writeNode(parent);
						}
					}
				}
				// Recorded before moving up so the parent can find its link to this node by block
				// id.
				last = current.getState().getPageBlockId();
			}
			// The tree is reloaded from the last reference produced, the rewritten or newly
			// created root.
			rootRef = newRef; 
			rootNode = loadNode(rootRef);
		}
	}

	/**
	 * Replaces the leaf item whose key equals newEntry's key, then rewrites the leaf and every
	 * ancestor on its path, pointing each ancestor's link at the new copy of its child. If no leaf
	 * item has that key, the leaf is still rewritten unchanged.
	 */
	public void updateEntry(Entry newEntry)
		 
	{
		// reset the entry cache
		entryCache = new LongKeyCache(); 

		ItemRecord[] path = findPathFor(newEntry.getKey());

		ItemRecord target = path[0]; 
		{ 
				int count = target.getItemCount() & 0xff;
				for (int k = 0; k < count; k++)
		{
			if (((Entry)target.getItems().get_Item(k)).getKey() == newEntry.getKey())
			{
				target.getItems().set_Item(k, newEntry);
				break; 
			}
		}
		} 

		// The old block id is what the parent's link still holds, so it is the value searched for
		// one level up.
		BlockId last = target.getEntry().getBlockId();

		BlockRef childRef = writeNode(target);
		
		allocatedPages.addItem(target.getEntry().getAddress());

		for (byte j = 1; (j & 0xff) < path.length; j++)
		{
			ItemRecord node = path[j]; 

			{ 
					int count = node.getItemCount() & 0xff;
					for (int k = 0; k < count; k++)
			{
				if (((ChildLink)node.getItems().get_Item(k)).getHeader().getBlockId().getId() == last.getId())
				{
					((ChildLink)node.getItems().get_Item(k)).setHeader(childRef);
					break; 
				}
			}
			} 

			last = node.getEntry().getBlockId();

			childRef = writeNode(node);
			
			allocatedPages.addItem(node.getEntry().getAddress());
		}

		// The last rewritten node is the root, and the tree is reloaded from it.
		rootRef = childRef; 
		rootNode = loadNode(rootRef);
	}

	/**
	 * Frees every queued superseded page through the allocator, empties the queue, and records
	 * rootRef in the store header through releaseNode, so the header points at the tree built by
	 * this editor.
	 */
	public void discard()
	{
		{ 
				Iterator iterator = allocatedPages.iterator();
				while (iterator.hasNext())
			{
				long address = (Long)iterator.next(); 
				store.allocator.free(512, address);
			}
		} 
		allocatedPages.clear();
		releaseNode(rootRef);
	}

	/**
	 * Walks the whole tree and returns the NodeId of each leaf FileRecord whose id type equals
	 * type and, when triplet is not null, whose parent value equals triplet's key.
	 */
	public List findRecords(NodeKey triplet, short type)
	{
		List output = new List(); 
		collectMatches(rootNode, triplet, type, output);
		return output;
	}

	/**
	 * Picks the link to follow for entryId: an exact offset match wins at once, otherwise the link
	 * with the largest offset below entryId. With offsets 4, 100 and 200, id 150 yields the link
	 * at 100, id 200 the link at 200, and id 3 yields null since every offset is larger. Every
	 * item is cast to ChildLink, so only internal nodes may be passed.
	 */
	private static ChildLink findChildLink(ItemRecord node, long entryId)
	{
		ChildLink bestOffset = null; 

		{ 
				Iterator iterator = node.getItems().iterator();
				while (iterator.hasNext())
			{
				Entry entry = (Entry)iterator.next(); 
				ChildLink cref = (ChildLink)entry;
				if (cref.getOffset() == entryId)
				{
					bestOffset = cref; 
					break; 
				}
				else
				if (cref.getOffset() < entryId)
				{
					if (bestOffset == null || cref.getOffset() > bestOffset.getOffset())
					{
						bestOffset = cref;
					}
				}
			}
		} 
		return bestOffset;
	}

	/**
	 * Inserts newEntry before the first item with a larger key, or appends it, so ascending order
	 * is kept; an equal key lands after the existing item. The node never refuses the item: an
	 * overfull result is returned as false and left to the caller to split.
	 */
	private boolean insertEntry(ItemRecord node, Entry newEntry)
		 
	{
		boolean inserted = false; 
		{ 
				int count = (node.getItemCount() & 0xff);
				for (int k = 0; k < count; k++)
		{
			if (((Entry)node.getItems().get_Item(k)).getKey() > newEntry.getKey())
			{
				inserted = true; 
				node.getItems().insertItem(k, newEntry);
				break; 
			}
		}
		} 
		if (!inserted)
		{
			node.getItems().addItem(newEntry); 
		}
		// true while the node still fits its maximum item count
		return (node.getItemCount() & 0xff) <= (node.getTypeCode() & 0xff);
	}

	/**
	 * Reports whether entryId routes through exactly the nodes in path: from the root down to
	 * level 1, the link chosen by findChildLink must exist and point at the address of the next
	 * lower node on the path. bulkInsert uses this to keep adding entries to the same leaf.
	 */
	private boolean isChainLinked(long entryId, ItemRecord[] path)
	{
		for (int j = (path.length - 1); j > 0; j--)
		{
			ItemRecord source = path[j]; 
			ChildLink link = findChildLink(source, entryId);
			if (link == null)
			{
				return false; 
			}

			if (link.getHeader().getAddress() != path[j - 1].getEntry().getAddress())
			{
				return false; 
			}
		}
		return true; 
	}

	/**
	 * Builds a two-level starter tree: an empty leaf and a level-1 node with one link to it, which
	 * becomes the root. The link's key is 4 for type 128 and 0x21 otherwise, so findChildLink
	 * yields no child for ids below that key.
	 */
	private void createRoot(int type)
	{
		BlockRef leafRef = writeNode(new ItemRecord(type, (byte)0, store.getPageFormat()));
		ItemRecord internal = new ItemRecord(type, (byte)1, store.getPageFormat());
		internal.getItems().addItem(new ChildLink(type == 128 ? 4 : 0x21, leafRef)); 
		rootRef = writeNode(internal);
		rootNode = loadNode(rootRef);
		// Publishes the new root in the store header; releaseNode reads rootNode's page type, so
		// it must follow loadNode.
		releaseNode(rootRef);
	}

	/**
	 * Moves nextBlockId to the next even value strictly above it: from 6 it passes 7 and stops at
	 * 8, from 7 it stops at 8.
	 */
	private void advancePosition() 
	{
		do 
		{
			store.header.setNextBlockId(store.header.getNextBlockId() + 1);
		} while (store.header.getNextBlockId() != (store.header.getNextBlockId() & 0xfffffffffffffffeL));
	}

	/**
	 * Parses and checks a version-36 node page: 4072 bytes are read once for hashing, then again
	 * as a 4056-byte item area followed by item count, a check code, item size, the typeCode byte
	 * that becomes the node's level, and 10 skipped bytes. Items are cut into fixed slices and
	 * built by level and page type, and any failed count, code, size, hash or signature check is
	 * logged and raised. Results are not put in nodeCache.
	 */
	private ItemRecord readNode(BlockRef nodeRef)
	{
		if (nodeRef.getAddress() > reader.getBaseStream().getLength())
		{
			throw new FileCorruptedException(StringDecoder.decode(new byte[]{}));
		}
		reader.getBaseStream().seek(nodeRef.getAddress(), 0);
		byte[] content = reader.readBytes(4072); 
		// The stream is rewound so the item area and trailer are read from the page start;
		// position marks that start for FileRecord positions.
		reader.getBaseStream().seek(nodeRef.getAddress(), 0);
		long position = reader.getBaseStream().getPosition(); 
		byte[] items = reader.readBytes(0xfd8); 
		int itemCount = reader.readUInt16(); 
		int code = reader.readUInt16();
		byte headerSize = reader.readByte(); 
		byte typeCode = reader.readByte(); 
		reader.readBytes(10);
		// Rejects a zero item size and a count whose slices would overrun the 4056-byte item area;
		// 200 items of 24 bytes would need 4800 bytes.
		if ((headerSize & 0xff) == 0 || itemCount * (headerSize & 0xff) > items.length)
		{
			throw new FileCorruptedException(StringDecoder.decode(new byte[]{}));
		}
		// Called once the reader stands just past the 4072 bytes; the flags, owner, length and
		// index it returns fill the node state checked below.
		ItemHeader header = store.getItemHeader();
		ItemRecord node = new ItemRecord(header.getFlags(), typeCode, store.getPageFormat()); 
		node.setEntry(nodeRef);
		node.getState().set(header.getOwner());
		node.getState().set(header.getLength());
		node.getState().set(header.getIndex());
		byte[] item = new byte[headerSize & 0xff];
		for (int k = 0; k < (itemCount * (headerSize & 0xff)); k += (headerSize & 0xff))
		{
			// Because of the bound check above, the clamp never shortens a slice below headerSize.
			int length = items.length - k < (headerSize & 0xff) ? items.length - k : (headerSize & 0xff);

			BufferUtil.blockCopy(Array.boxing(items), k, Array.boxing(item), 0, length);

			// Level 0 holds data records chosen by page type, FileRecord for 129 and
			// LargeBlockEntry for 128; any other page type adds nothing, and the count check below
			// then rejects the page unless its stored count is 0.
			if ((typeCode & 0xff) == 0)
			{
				if (header.getFlags() == 129)
				{
					FileRecord fileRecord = new FileRecord(item, store.header.getFormat());
					fileRecord.setPosition(position + k);
					node.getItems().addItem(fileRecord);
				}
				else if (header.getFlags() == 128)
				{
					LargeBlockEntry dirRecord = new LargeBlockEntry(item, store.header.getFormat());
					node.getItems().addItem(dirRecord);
				}
			}
			else
			if ((typeCode & 0xff) > 0)
			{
				node.getItems().addItem(new ChildLink(item, store.header.getFormat()));
			}
		}
		if (itemCount != (node.getItemCount() & 0xff))
		{
			Global.log(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{ResponseCodeFormatter.toObject(node.getItemCount()), ResponseCodeFormatter.toObject(itemCount)}));
			throw new AsposeException(StringDecoder.decode(new byte[]{}));
		}
		if (code != 0xa9 && code != 0x7e)
		{
			Global.log(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{ResponseCodeFormatter.toObject(0xfd8 / (headerSize & 0xff)), ResponseCodeFormatter.toObject(code)}));
			throw new AsposeException(StringDecoder.decode(new byte[]{}));
		}
		if (headerSize != node.getHeaderLength())
		{
			Global.log(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{ResponseCodeFormatter.toObject(node.getHeaderLength()), ResponseCodeFormatter.toObject(headerSize)}));
			throw new AsposeException(StringDecoder.decode(new byte[]{}));
		}
		// The hash covers all 4072 bytes read at the start and must equal the CRC held in the node
		// state.
		long hash = MapiPropertyUtil.computeHash(content); 
		if (node.getState().getCrc() != hash)
		{
			Global.log(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{ResponseCodeFormatter.toObject(node.getState().getCrc()), ResponseCodeFormatter.toObject(hash)}));
			throw new AsposeException(StringDecoder.decode(new byte[]{}));
		}
		int calculatedCrc = MapiPropertyUtil.foldXor(nodeRef.getAddress(), node.getState().getPageBlockId().getId()); 
		if (calculatedCrc != node.getState().getSignature())
		{
			// A signature mismatch is tolerated when the page block id is 0.
			if (node.getState().getPageBlockId().getId() != 0)
			{
				Global.log(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{ResponseCodeFormatter.toObject(node.getState().getSignature()), ResponseCodeFormatter.toObject(calculatedCrc)}));
				throw new AsposeException(StringDecoder.decode(new byte[]{}));
			}
		}
		return node;
	}

	/**
	 * Returns the cached node for the address, or reads 496 bytes (format 0) or 500 bytes, whose
	 * item area ends at offset 488 or 492 and is followed by four trailer bytes: item count, type
	 * code, item size and level. The page passes the same kind of checks as in readNode and is
	 * then cached by address.
	 */
	private ItemRecord loadNode(BlockRef nodeRef)
		 
	{
		ItemRecord cachedNode; 
		if ((cachedNode = (ItemRecord)nodeCache.get(nodeRef.getAddress())) != null)
		{
			return cachedNode;
		}

		if (store.header.getVersion() == 36)
		{
			return readNode(nodeRef); 
		}

		// Short-circuiting limits the stream length call to addresses past the cached fileLength;
		// that call also refreshes fileLength, and an address still past the real length is
		// treated as corrupt.
		if (nodeRef.getAddress() > fileLength && nodeRef.getAddress() > (fileLength = reader.getBaseStream().getLength()))
		{
			throw new FileCorruptedException(StringDecoder.decode(new byte[]{}));
		}

		int subNodes = store.header.getFormat(); 
		int header = (subNodes == 0) ? 0x1e8 : 0x1ec;
		reader.getBaseStream().seek(nodeRef.getAddress(), 0);
		byte[] content = reader.readBytes((subNodes == 0) ? 0x1f0 : 0x1f4);
		long position = nodeRef.getAddress();
		int index = header + 0; 
		byte itemCount = content[index++]; 
		byte typeCode = content[index++]; 
		byte headerSize = content[index++]; 
		byte flags = content[index++]; 

		// implausible values: read the trailer from the following bytes instead
		if ((headerSize & 0xff) < 12 || (itemCount & 0xff) > 41 || (typeCode & 0xff) > 41)
		{
			// In format 0 the first trailer copy sits at 488 and this fallback at 492, both inside
			// the 496 bytes read.
			itemCount = content[index++];
			typeCode = content[index++]; 
			headerSize = content[index++]; 
			flags = content[index]; 
		}

		// The item slices must fit before the trailer: with format 0 and 24-byte items at most 20
		// items fit in 488 bytes, since 21 would need 504.
		if ((headerSize & 0xff) == 0 || (itemCount & 0xff) * (headerSize & 0xff) > header)
		{
			throw new FileCorruptedException(StringDecoder.decode(new byte[]{}));
		}

		// Called once the reader stands just past the bytes read above; its values fill the node
		// state that the hash and signature checks compare against.
		ItemHeader nodeHeader = store.getItemHeader();
		ItemRecord node = new ItemRecord(nodeHeader.getFlags(), flags, store.getPageFormat()); 
		node.setEntry(nodeRef);
		node.getState().set(nodeHeader.getOwner());
		node.getState().set(nodeHeader.getLength());
		node.getState().set(nodeHeader.getIndex());
		byte[] item = new byte[(headerSize & 0xff)]; 
		for (int k = 0; k < ((itemCount & 0xff) * (headerSize & 0xff)); k += (headerSize & 0xff))
		{
			int length = header - k < (headerSize & 0xff) ? header - k : (headerSize & 0xff);

			BufferUtil.blockCopy(Array.boxing(content), k, Array.boxing(item), 0, length);

			// flags is the level byte here: 0 means a leaf, whose items are FileRecord for page
			// type 129 and BlockEntry for 128, and any positive value means ChildLink items.
			if (flags == 0)
			{
				if (nodeHeader.getFlags() == 129)
				{
					FileRecord fileRecord = new FileRecord(item, subNodes);
					fileRecord.setPosition(position + k);
					node.getItems().addItem(fileRecord);
				}
				else if (nodeHeader.getFlags() == 128)
				{
					BlockEntry dirRecord = new BlockEntry(item, subNodes);
					node.getItems().addItem(dirRecord);
				}
			}
			else
			if ((flags & 0xff) > 0)
			{
				node.getItems().addItem(new ChildLink(item, subNodes));
			}
		}

		if (itemCount != node.getItemCount())
		{
			Global.log(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{node.getItemCount(), itemCount}));
			throw new AsposeException(StringDecoder.decode(new byte[]{}));
		}

		if (typeCode != node.getTypeCode())
		{
			Global.log(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{node.getTypeCode(), typeCode}));
			throw new AsposeException(StringDecoder.decode(new byte[]{}));
		}

		if (headerSize != node.getHeaderLength())
		{
			Global.log(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{node.getHeaderLength(), headerSize}));
			throw new AsposeException(StringDecoder.decode(new byte[]{}));
		}

		// The hash covers the whole region read, trailer bytes included.
		long hash = MapiPropertyUtil.computeHash(content); 
		if (node.getState().getCrc() != hash)
		{
			Global.log(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{node.getState().getCrc(), hash}));
			throw new AsposeException(StringDecoder.decode(new byte[]{}));
		}

		// As in readNode, a wrong signature is ignored when the page block id is 0.
		int crc = MapiPropertyUtil.foldXor(nodeRef.getAddress(), node.getState().getPageBlockId().getId()); 
		if (crc != node.getState().getSignature() && node.getState().getPageBlockId().getId() != 0)
		{
			Global.log(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{node.getState().getSignature(), crc}));
			throw new AsposeException(StringDecoder.decode(new byte[]{}));
		}

		// Only pages that pass every check reach the cache.
		nodeCache.put(nodeRef.getAddress(), node);
		return node;
	}

	/**
	 * Descends from root to one leaf and searches it linearly. It returns null when a node on the
	 * way is empty, has a page type other than 128 or 129, or has no link covering entryId. A 128
	 * leaf matches on the block id value of the item's reference, a 129 leaf on the node id value
	 * taken as unsigned 32 bits.
	 */
	private Entry findLeafRecord(ItemRecord root, long entryId)
		 
	{
		Entry matchingRecord = null; 

		ItemRecord current = root;
		{
			while (true)
			{
				if (current.getItems().size() == 0)
				{
					return null;
				}
				if (current.getState().getPageType() != 129 && current.getState().getPageType() != 128)
				{
					return null;
				}
				if ((current.getFlags() & 0xff) > 0)
				{
					ChildLink childRef = findChildLink(current, entryId);
					if (childRef == null)
					{
						break; 
					}
					current = loadNode(childRef.getHeader());
				}
				else if (current.getFlags() == 0)
				{
					switch (current.getState().getPageType())
					{
						default: 
							break;
						case 128: 
							{ 
									Iterator iterator = current.getItems().iterator();
									while (iterator.hasNext())
								{
									Entry entry = (Entry)iterator.next(); 
									BlockEntry dirRecord = (BlockEntry)entry;
									if (dirRecord.getRef().getBlockId().getValue() == entryId)
									{
										matchingRecord = dirRecord; 
										break; 
									}
								}
							} 
							break;
						case 129: 
							{ 
									Iterator iterator = current.getItems().iterator();
									while (iterator.hasNext())
								{
									Entry entry = (Entry)iterator.next(); 
									FileRecord fileRecord = (FileRecord)entry;
									if ((fileRecord.getNodeId().getValue() & 0xffffffffL) == entryId)
									{
										matchingRecord = fileRecord; 
										break; 
									}
								}
							} 
							break;
					}
					break; 
				}
			}
		}
		return matchingRecord;
	}

	/**
	 * Collects the nodes met while descending to entryId's leaf into an array indexed by level: it
	 * is sized from the first internal node's level plus one, each internal node is stored at its
	 * level and the leaf at 0. A root that is a leaf gives a one-element array, a missing covering
	 * link raises AsposeException, and a start node whose page type is neither 128 nor 129 yields
	 * null.
	 */
	private ItemRecord[] findPath(ItemRecord root, long entryId)
	{
		ItemRecord current = root;

		ItemRecord[] path = null; 
		while (current.getState().getPageType() == 129 || current.getState().getPageType() == 128)
		{
			if ((current.getFlags() & 0xff) > 0)
			{
				ChildLink childReference = findChildLink(current, entryId);
				if (childReference != null)
				{
					if (path == null)
					{
						path = new ItemRecord[current.getFlags() + 1];
					}

					path[current.getFlags()] = current;

					current = loadNode(childReference.getHeader());
				}
				else
				{
					throw new AsposeException(StringDecoder.decode(new byte[]{}));
				}
			}
			else if (current.getFlags() == 0)
			{
				if (path == null)
				{
					path = new ItemRecord[1];
				}

				path[0] = current;

				break; 
			}
		}
		return path;
	}

	private ItemRecord[] findPathFor(long id)
	{
		return findPath(rootNode, id);
	}

	/**
	 * Serializes node into a freshly allocated 512-byte block under a new block id and returns a
	 * reference to it; the node's own entry is not changed, so callers still hold its old address
	 * and block id. The item area is filled in the store's page format, padded and given its
	 * trailer before anything reaches the file.
	 */
	private BlockRef writeNode(ItemRecord node)
	{
		long address = store.allocator.allocate(512); 
		// The allocator may hand back an address freed earlier, so any cached node for it is
		// dropped.
		nodeCache.remove(address);
		BlockRef tempRef = new BlockRef(store.header.getNextBlockId(), address, store.header.getFormat()); 
		// The id is taken before advancePosition, so the next write receives a later id.
		advancePosition();
		writer.getBaseStream().seek(address, 0);
		int size = node.getItems().size();
		int flags = 0; 
		if (node.getItems().size() != 0)
		{
			// The padding below depends only on the kind of the first item; an empty node keeps
			// kind 0.
			flags = ((Entry)node.getItems().get_Item(0)).getKind();
		}
		long itemsLength = store.getPageFormat() == 0 ? 0x1f0 : 0x1f4; 
		byte[] items = new byte[(int)itemsLength]; 
		BinaryWriter streamWriter = new BinaryWriter(new MemoryStream(items)); 

		{ 
				Iterator iterator = node.getItems().iterator();
				while (iterator.hasNext())
			{
				Entry entry = (Entry)iterator.next(); 
				// Kinds 0, 1 and 2 are ChildLink, FileRecord and BlockEntry; format 0 writes ids
				// and addresses with the long writers, other formats cast them to int.
				switch (entry.getKind())
				{
					case 0:
						ChildLink rec = (ChildLink)entry;
						if (store.getPageFormat() == 0)
						{
							streamWriter.writeUnsignedLong(rec.getOffset());
							streamWriter.writeUnsignedLong(rec.getHeader().getBlockId().getId());
							streamWriter.writeUnsigned(rec.getHeader().getAddress());
						}
						else
						{
							streamWriter.writeUnsigned((int)rec.getOffset());
							streamWriter.writeUnsigned((int)rec.getHeader().getBlockId().getId());
							streamWriter.writeUnsigned((int)rec.getHeader().getAddress());
						}
						break;
					case 1:
						FileRecord fileRecord = (FileRecord)entry;
						if (store.getPageFormat() == 0)
						{
							streamWriter.writeUnsignedLong(fileRecord.getNodeId().getValue() & 0xffffffffL);
							streamWriter.writeUnsignedLong(fileRecord.getDataBlock().getValue());
							streamWriter.writeUnsignedLong(fileRecord.getSubBlock().getValue());
						}
						else
						{
							streamWriter.write(fileRecord.getNodeId().getValue());
							streamWriter.write(fileRecord.getDataBlock().getValue());
							streamWriter.write(fileRecord.getSubBlock().getValue());
						}
						streamWriter.write(fileRecord.getParent().getValue());
						if (store.getPageFormat() == 0)
						{
							streamWriter.write(0L);
						}
						break;
					case 2:
						BlockEntry dirRecord = (BlockEntry)entry;
						if (store.getPageFormat() == 0)
						{
							streamWriter.writeUnsignedLong(dirRecord.getRef().getBlockId().getValue());
							streamWriter.writeUnsigned(dirRecord.getRef().getAddress());
						}
						else
						{
							streamWriter.writeUnsigned((int)dirRecord.getRef().getBlockId().getValue());
							streamWriter.writeUnsigned((int)dirRecord.getRef().getAddress());
						}
						streamWriter.write(dirRecord.getSize());
						streamWriter.write(dirRecord.getReferenceCount());
						streamWriter.write(0L);
						break;
				}
			}
		} 

		// Zero padding brings the item area to offset 488 in format 0 or 492 otherwise, counting
		// 32- or 24-byte items in format 0 and 16- or 12-byte items otherwise, the larger size
		// when the first item is a FileRecord. Three links in format 0 give 488 - 72 = 416 zero
		// bytes.
		int remaining = store.getPageFormat() == 0 ? (flags == 1 ? 488 - (size << 5) : 488 - size * 24) : (flags == 1 ? 492 - (size << 4) : 492 - size * 12); 
		ByteUtils.writeZeros(streamWriter.getBaseStream(), remaining);

		if (store.getPageFormat() == 0)
		{
			streamWriter.write(node.getItemCount());
			streamWriter.write(node.getTypeCode());
			streamWriter.write(node.getHeaderLength());
			streamWriter.write(node.getFlags());
			streamWriter.write(0L);
		}
		else
		{
			streamWriter.write(0L);
			streamWriter.write(node.getItemCount());
			streamWriter.write(node.getTypeCode());
			streamWriter.write(node.getHeaderLength());
			streamWriter.write(node.getFlags());
		}
		streamWriter.flush();

		// The page reaches the file only now: the item buffer, the page type twice, a signature
		// from foldXor of address and block id, and the hash of the item buffer, values loadNode
		// recomputes with the same two functions.
		writer.write(items);
		writer.write((byte)node.getState().getPageType());
		writer.write((byte)node.getState().getPageType());
		writer.write(MapiPropertyUtil.foldXor(address, tempRef.getBlockId().getId()));
		writer.write(MapiPropertyUtil.computeHash(items));
		store.trackBlockId(tempRef.getBlockId().getId());
		writer.flush();
		return tempRef;
	}

	/**
	 * Stores nodeRef through setNodeTreeRoot when rootNode has page type 129 and through
	 * setBlockTreeRoot otherwise, so rootNode must already describe the tree being published.
	 */
	private void releaseNode(BlockRef nodeRef)
		 
	{
		if (rootNode.getState().getPageType() == 129)
		{
			store.header.getRoots().setNodeTreeRoot(nodeRef);
		}
		else
		{
			store.header.getRoots().setBlockTreeRoot(nodeRef);
		}
	}

	/**
	 * True only when entryId is the key of item 0; a key found later or not at all gives false.
	 */
	private boolean isFirstEntry(ItemRecord node, long entryId)
	{
		for (int i = 0; i < node.getItems().size(); i++)
		{
			if (((Entry)node.getItems().get_Item(i)).getKey() == entryId)
			{
				if (i == 0)
				{
					return true; 
				}
				else
				{
					return false; 
				}
			}
		}

		return false; 
	}

	/**
	 * Before entryId leaves its leaf, replaces it as the key of ancestor links that start with it.
	 * The first loop climbs while entryId is a node's first key and takes the second key of the
	 * lowest node holding more than one item; the second loop rewrites matching link keys from
	 * level 1 upward, continuing only while each changed link was its node's first. Leaf keys 10,
	 * 20, 30 and deleting 10 give 20, so a parent link keyed 10 becomes 20, as does a grandparent
	 * link if the parent's was at index 0. If entryId is not first in the leaf, nothing changes.
	 */
	private void repairLinks(ItemRecord[] path, long entryId)
	{
		boolean first = true; 
		long nodeId = 0L; 

		for (int j = 0; (j & 0xff) < path.length; j++)
		{
			first = isFirstEntry(path[j], entryId);

			if (!first)
			{
				break; 
			}

			// A node with one item will empty and be unlinked, so the replacement comes from a
			// higher node; if every node on the climb holds one item, it stays 0.
			if (path[j].getItems().size() != 1)
			{
				nodeId = ((Entry)path[j].getItems().get_Item(1)).getKey();
				break; 
			}
		}

		for (byte j = 1; (j & 0xff) < path.length; j++)
		{
			if (!first)
			{
				break; 
			}

			for (int i = 0; i < path[j].getItems().size(); i++)
			{
				if (((Entry)path[j].getItems().get_Item(i)).getKey() == entryId)
				{
					first = i == 0; 

					((Entry)path[j].getItems().get_Item(i)).setKey(nodeId);
					break; 
				}
			}
		}
	}

	/**
	 * Recursive depth-first walk: an internal node loads every child through loadNode, so the
	 * whole tree is read. A page of type 128 raises InvalidOperationException.
	 */
	private void collectMatches(ItemRecord node, NodeKey triplet, short type, List output) 
	{
		if (output == null)
		{
			output = new List(); 
		}

		if (node.getState().getPageType() == 128)
		{
			throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
		}

		if (node.getItems().size() == 0)
		{
			return; 
		}
		else
		if (node.getState().getPageType() == 129)
		{
			if ((node.getFlags() & 0xff) > 0)
			{
				{ 
						Iterator iterator = node.getItems().iterator();
						while (iterator.hasNext())
					{
						Entry entry = (Entry)iterator.next(); 
						collectMatches(loadNode(((ChildLink)entry).getHeader()), triplet, type, output);
					}
				} 
			}
			else
			if (node.getFlags() == 0)
			{
				{ 
						Iterator iterator = node.getItems().iterator();
						while (iterator.hasNext())
					{
						Entry entry = (Entry)iterator.next(); 
						FileRecord fileRecord = (FileRecord)entry;
						if (fileRecord.getNodeId().getType() == type && (triplet == null || fileRecord.getParent().getValue() == triplet.getKey()))
						{
							output.addItem(fileRecord.getNodeId());
						}
					}
				} 
			}
		}
	}

	/**
	 * Removes the leaf item for entryId in place, matching as findLeafRecord does for page types
	 * 128 and 129. The node object is edited directly, which is why its cache entry is dropped
	 * first, so a later loadNode of that address rereads the page.
	 */
	private void removeFromNode(ItemRecord node, long entryId)
	{
		// drop the node from the node cache
		nodeCache.remove(node.getEntry().getAddress()); 
		
		int index = -1; 

		switch (node.getState().getPageType())
		{
			default: 
				break;
			case 128: 
				{
					for (byte j = 0; (j & 0xff) < node.getItems().size(); j++)
					{
						if (((BlockEntry)node.getItems().get_Item(j & 0xff)).getRef().getBlockId().getValue() == entryId)
						{
							index = j & 0xff; 
							break; 
						}
					}
				} 
				break;
			case 129: 
				{
					for (byte j = 0; (j & 0xff) < node.getItems().size(); j++)
					{
						if ((((FileRecord)node.getItems().get_Item(j & 0xff)).getNodeId().getValue() & 0xffffffffL) == entryId)
						{
							index = j & 0xff; 
							break; 
						}
					}
				} 
				break;
		}
		node.getItems().removeItem(node.getItems().get_Item(index));
	}

	/**
	 * Deletes entryId and rewrites the path bottom-up. A node left empty is not written; the zero
	 * BlockRef marks it, and the parent then drops its link instead of repointing it. Each node's
	 * old address is queued for discard whether or not it was written, and the last reference
	 * produced becomes the root.
	 */
	private void removeFromChain(ItemRecord[] path, long entryId)
		 
	{
		// Link keys must be adjusted while entryId is still in the leaf, because repairLinks reads
		// its position and the leaf's second key.
		repairLinks(path, entryId);

		ItemRecord target = path[0]; 

		removeFromNode(target, entryId);
		BlockRef last; 
		if (target.getItems().size() == 0)
		{
			last = new BlockRef(0, 0, store.header.getFormat()); 
		}
		else
		{
			last = writeNode(target);
		}
		allocatedPages.addItem(target.getEntry().getAddress());
		BlockId cref = target.getState().getPageBlockId();
		for (byte j = 1; (j & 0xff) < path.length; j++)
		{
			ItemRecord node = path[j]; 
			boolean omit = false; 
			int k;
			for (k = 0; k < node.getItems().size(); k++)
			{
				ChildLink rec = (ChildLink)node.getItems().get_Item(k);
				// Links are matched by the child's old page block id; the rewritten copy has a new
				// id from writeNode.
				if (rec.getHeader().getBlockId().getId() == cref.getId())
				{
					// an empty child is unlinked instead of updated
					if (last.getBlockId().getValue() == 0L && last.getAddress() == 0)
					{
						omit = true; 
						break; 

					}
					else
					{
						((ChildLink)node.getItems().get_Item(k)).setHeader(last);
					}
				}
			}
			if (omit)
			{
				// k is the index where the loop broke, the link to the emptied child.
				node.getItems().removeAt(k);
			}
			if (node.getItems().size() == 0)
			{
				last = new BlockRef(0, 0, store.header.getFormat()); 
			}
			else
			{
				last = writeNode(node);
			}
			allocatedPages.addItem(node.getEntry().getAddress());
			cref = node.getState().getPageBlockId();
		}
		// rootRef becomes the topmost rewritten node, or the zero reference when the root emptied.
		rootRef = last; 
		rootNode = loadNode(rootRef);
	}
}
