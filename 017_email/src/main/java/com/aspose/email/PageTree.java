/*
 * Stores fixed-width key/value records in pages of a PageStream, arranged under a PageHeader as a
 * leaf level with index pages above it that map keys to child block ids. The constructor reads the
 * header and loads one leaf into memory as the working page. put appends to that page until the
 * next record would take it past 3580 bytes; commitPage then writes it out, may add an index
 * level, and a fresh page takes its place. flush commits without growing the tree. remove walks
 * the key's path, drops the record, renumbers offsets held in leaf values and repairs index keys,
 * while enumerate streams records leaf by leaf from the store.
 */
package com.aspose.email;

import com.aspose.email.internal.util.BoolUtil;
import com.aspose.email.internal.util.Key;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.MemoryStream;

class PageTree
{
	private final PageStream store;
	private final PageHeader header;
	/**
	 * The working leaf that put appends to; its ref is 0 until commitPage first stores it, and it
	 * can hold edits not yet written to the store.
	 */
	private Page page;

	public PageTree(PageStream pageStore, BlockId headerId)
	{
		this.store = pageStore;
		this.header = headerFor(headerId);
		// The header must be read first, because openPage takes the root, depth and both widths
		// from it.
		this.page = openPage();
	}

	IGenericEnumerable<KeyedValue> enumerate(BlockId ref)
	{
		// The walk starts at the header's current depth, and records are read from the store, so
		// entries still only in the working page appear after a commit.
		return enumerateLevel(header.getDepth(), ref);
	}

	void put(Key key, byte[] value)
	{
		// A record takes keySize + valueSize bytes. With keySize 4 and valueSize 8 a fresh page
		// starts at size 12, and adds succeed while size + 12 <= 3580, so 297 records fit and the
		// 298th triggers a commit.
		if (page.getSize() + ((int) header.getKeySize() & 255) + ((int) header.getValueSize() & 255) <= 3580)
		{
			page.addEntry(key.box(), value, ((int) header.getKeySize() & 255) + ((int) header.getValueSize() & 255));
		}
		else
		{
			// the current page is full: write it out and start a new one
			commitPage(false);
			// The replacement page starts at one record width with ref 0, so its first commit
			// writes it as a new block.
			page = new Page(((int) header.getKeySize() & 255) + ((int) header.getValueSize() & 255), (IGenericDictionary<Key, Object>) new Dictionary<Key, Object>());
			page.addEntry(key.box(), value, ((int) header.getKeySize() & 255) + ((int) header.getValueSize() & 255));
		}
	}

	void remove(Key key)
	{
		removeFromPages(key.box());
	}
	void flush()
	{
		// With force set, an overflowing depth-0 leaf becomes the root rather than being put under
		// a new index page.
		commitPage(true);
	}

	private IGenericEnumerable<KeyedValue> enumerateLevel(byte level, BlockId root)
	{
		return new EntryIterable(this, level, root);
	}


	public PageHeader getHeader(){ return this.header;}

	/**
	 * Writes the working page as a leaf (raw values, level 0) and links it into the tree. A page
	 * with ref 0 is written as a new block; a stored page is updated in place and moves to a new
	 * block only when updateItem returns false. At depth 0 the leaf becomes the root, unless it is
	 * full and force is false, in which case a one-entry index page pointing at it becomes the
	 * root at depth 1. At depth 1 the root index gains an entry for a new leaf, or has a moved
	 * leaf's entry repointed.
	 */
	private void commitPage(boolean force)
	{
		// Only the low 32 bits are compared, matching the 4-byte root field of the header.
		if ((page.getRef().getValue() & 0xffffffffL) == 0L)
		{
			BlockId ref = store.writeItem(page.serialize(header.getKeySize(), (byte) 0));
			// Recording the new ref marks the page as stored, so later commits of it take the
			// update branch.
			page.setRef(ref);
			if ((int) header.getDepth() == 0)
			{
				// Same test as put: with 12-byte records a page at size 3576 is full, since 3576 +
				// 12 > 3580.
				if (page.getSize() + ((int) header.getKeySize() & 255) + ((int) header.getValueSize() & 255) > 3580 && !force)
				{
					// the leaf overflowed: put an index level above it
					Page child = new Page(0, (IGenericDictionary<Key, Object>) new Dictionary<Key, Object>());
					// The index entry maps the leaf's smallest key to the leaf's 4-byte block id,
					// hence the width keySize + 4.
					child.addEntry(page.allocateKey().box(), ref, ((int) header.getKeySize() & 255) + 4);
					// Depth is raised before serializing, so the index page is written with a
					// nonzero value kind and stores block ids rather than raw values.
					header.incrementDepth();
					BlockId splitRef = store.writeItem(child.serialize(header.getKeySize(), header.getDepth()));
					header.setRoot(splitRef);
				}
				else
				{
					header.setRoot(ref);
				}
			}
			else
				if ((int) header.getDepth() == 1)
				{
					// At depth 1 the path holds the root index under level 1 and a leaf under
					// level 0; only the root index is edited here.
					IGenericDictionary<Byte, BlockId> path = loadPath();
					byte[] bytes = store.readItem(path.get_Item(header.getDepth()));
					IGenericDictionary<Key, Object> entries = parseValueRefs(bytes, header.getKeySize());
					entries.addItem(page.allocateKey().box(), ref);
					// The rebuilt index's size is its stored length plus the entry just added.
					Page child = new Page(com.aspose.email.system.Array.boxing(bytes).getLength() + ((int) header.getKeySize() & 255) + 4, entries);
					// If the grown index cannot go back into its block, it is written as a new
					// block that becomes the root.
					if (!store.updateItem(path.get_Item(header.getDepth()), child.serialize(header.getKeySize(), header.getDepth())))
					{
						BlockId splitRef = store.writeItem(child.serialize(header.getKeySize(), header.getDepth()));
						header.setRoot(splitRef);
					}
				}

		}
		else
		{
			BlockId ref = page.getRef();
			if (!store.updateItem(page.getRef(), page.serialize(header.getKeySize(), (byte) 0)))
			{
				// A false result means the bytes could not return to the old block, so the page
				// gets a new id and ref now differs from page.getRef().
				ref = store.writeItem(page.serialize(header.getKeySize(), (byte) 0));
			}
			if ((int) header.getDepth() == 0)
			{
				if (page.getSize() + ((int) header.getKeySize() & 255) + ((int) header.getValueSize() & 255) > 3580 && !force)
				{
					Page child = new Page(0, (IGenericDictionary<Key, Object>) new Dictionary<Key, Object>());
					child.addEntry(page.allocateKey().box(), ref, ((int) header.getKeySize() & 255) + 4);
					header.incrementDepth();
					BlockId splitRef = store.writeItem(child.serialize(header.getKeySize(), header.getDepth()));
					header.setRoot(splitRef);
				}
				else
				{
					header.setRoot(ref);
				}
			}
			else
				if ((int) header.getDepth() == 1 && page.getRef().getValue() != ref.getValue())
				{
					// Only a leaf that moved needs its index entry repointed; sentinel starts at
					// -1 and, through redirectTo, takes the index key equal to the leaf's smallest
					// key.
					Dictionary<Byte, BlockId> path = loadPath();
					byte[] bytes = store.readItem(path.get_Item(header.getDepth()));
					IGenericDictionary<Key, Object> entries = parseValueRefs(bytes, header.getKeySize());
					Key sentinel = Key.of(-1).box();
					for (Key entryKey : entries.getKeys())
					{
						if (Key.sameKey(entryKey, page.allocateKey()))
						{
							entryKey.redirectTo(sentinel);
							break;
						}
					}
					// A sentinel still equal to -1 means no entry matched, and the index is
					// written back unchanged apart from the rebuild.
					if (!Key.equalValues(sentinel, Key.of(-1)))
					{
						entries.set_Item(sentinel.box(), ref);
					}
					Page child = new Page(com.aspose.email.system.Array.boxing(bytes).getLength(), path.get_Item(header.getDepth()), entries);
					store.updateItem(path.get_Item(header.getDepth()), child.serialize(header.getKeySize(), header.getDepth()));
				}
			// The ref changes only after the depth-1 check, which needs page.getRef() to still
			// hold the old block id to detect a move.
			page.setRef(ref);
		}
	}

	/**
	 * Maps each level to the block visited, from the root at header depth down to a leaf at level
	 * 0, taking at each index page the child whose key Key.isMatch pairs with first. At depth 1
	 * the map has two entries; with no root it is empty.
	 */
	private Dictionary<Byte, BlockId> loadPath()
	{
		Dictionary<Byte, BlockId> dictionary = new Dictionary<Byte, BlockId>();
		if ((int) header.getRoot().getValue() == 0)
			return dictionary;

		byte level = header.getDepth();
		BlockId node = header.getRoot();
		dictionary.addItem(level, node);
		// The level is read as unsigned, so the loop runs once per index level.
		while (((int) level & 255) > 0)
		{
			IGenericDictionary<Key, Object> entries = parseValueRefs(store.readItem(node), header.getKeySize());
			Key first = Key.of(0).box();
			for (Key entryKey : entries.getKeys())
			{
				if (Key.isMatch(entryKey, first))
				{
					entryKey.redirectTo(first);
				}
			}
			node = (BlockId) entries.get_Item(first.box());
			level--;
			dictionary.addItem(level, node);
		}
		return dictionary;
	}

	private Page openPage()
	{
		// With no root the tree is empty, and the working page starts new at one record width.
		if ((int) header.getRoot().getValue() == 0)
			return new Page(((int) header.getKeySize() & 255) + ((int) header.getValueSize() & 255), (IGenericDictionary<Key, Object>) new Dictionary<Key, Object>());
			// Descends from the root the same way as loadPath, reading each chosen child until
			// bytes hold a leaf.
			byte[] bytes = store.readItem(header.getRoot());
		byte level = header.getDepth();
		BlockId node = header.getRoot();
		while (((int) level & 255) > 0)
		{
			IGenericDictionary<Key, Object> entries = parseValueRefs(bytes, header.getKeySize());
			Key first = Key.of(0).box();
			for (Key entryKey : entries.getKeys())
			{
				if (Key.isMatch(entryKey, first))
				{
					entryKey.redirectTo(first);
				}
			}
			node = (BlockId) entries.get_Item(first.box());
			bytes = store.readItem(node);
			level--;
		}
		IGenericDictionary<Key, Object> entries = parsePageSlots(bytes, header.getKeySize(), header.getValueSize());
		// A loaded leaf's size is its stored byte length and its ref is its block, so the next
		// commit updates that block.
		return new Page(com.aspose.email.system.Array.boxing(bytes).getLength(), node, entries);
	}

	/**
	 * Picks the child block for key among an index page's entries: an entry equal to key wins at
	 * once; otherwise sentinel takes entries that pass Key.isPrefix against key together with the
	 * tests of sentinel against -1. Returns null when sentinel still holds -1, meaning no entry
	 * qualified.
	 */
	private BlockId findChild(Key key, IGenericDictionary<Key, Object> entries)
	{
		Key sentinel = Key.of(-1).box();
		for (Key entryKey : entries.getKeys())
		{
			if (Key.sameKey(entryKey, key))
			{
				entryKey.redirectTo(sentinel);
				break;
			}
			if (Key.isPrefix(entryKey, key) && ((Key.equalValues(sentinel, Key.of(-1)) && Key.isMatch(entryKey, sentinel)) || Key.sameKey(sentinel, Key.of(-1))))
			{
				entryKey.redirectTo(sentinel);
			}
		}
		return (Key.sameKey(sentinel, Key.of(-1))) ? null : (BlockId) entries.get_Item(sentinel.box());
	}

	/**
	 * Records node under level, then recurses into the child findChild picks; the path ends at a
	 * leaf, or higher up when no child qualifies.
	 */
	private void collectPath(BlockId node, byte level, Key key, Dictionary<Byte, BlockId> path)
	{
		byte[] bytes = store.readItem(node);
		path.addItem(level, node);
		if (((int) level & 255) > 0)
		{
			IGenericDictionary<Key, Object> entries = parseValueRefs(bytes, header.getKeySize());
			BlockId child = findChild(key.box(), entries);
			if (child != null)
			{
				collectPath(child, (byte) (level - 1), key.box(), path);
			}
		}
	}

	/**
	 * Visits every leaf under node and lowers by one each value whose first four bytes, read as an
	 * unsigned 32-bit number, exceed threshold. With threshold 5, values starting 6 and 9 become 5
	 * and 8, while 3 and 5 stay.
	 */
	private void shiftOffsets(BlockId node, byte level, int threshold)
	{
		byte[] bytes = store.readItem(node);
		if (((int) level & 255) > 0)
		{
			IGenericDictionary<Key, Object> entries = parseValueRefs(bytes, header.getKeySize());
			byte childLevel = (byte) (level - 1);
			for (Key entryKey : entries.getKeys())
			{
				shiftOffsets((BlockId) entries.get_Item(entryKey.box()), childLevel, threshold);
			}
		}
		else
			if (level == 0)
			{
				Page target;
				// The working page is edited in memory and left for the next commit; any other
				// leaf is parsed from the store and written back at the end.
				if (node.getValue() == page.getRef().getValue())
				{
					target = page;
				}
				else
				{
					IGenericDictionary<Key, Object> entries = parsePageSlots(bytes, header.getKeySize(), header.getValueSize());
					target = new Page(com.aspose.email.system.Array.boxing(bytes).getLength(), node, entries);
				}
				// Keys are copied into an array first, so the loop that replaces values does not
				// run over the dictionary's own key collection.
				Key[] keys = (Key[]) com.aspose.email.system.Array.unboxing(com.aspose.email.system.Array.createInstance(com.aspose.email.internal.reflection.TypeInfo.getTypeInfo(Key.class), target.getEntries().size()));
				int index = 0;
				for (Key k : target.getEntries().getKeys())
				{
					k.redirectTo(keys[index]);
					index++;
				}
				for (Key key : keys)
				{
					long offset = com.aspose.email.internal.util.BitConverter.toUInt32((byte[]) target.getEntries().get_Item(key.box()), 0);
					if (threshold < (offset & 0xffffffffL))
					{
						target.getEntries().set_Item(key.box(), com.aspose.email.internal.util.BitConverter.getUInt32Bytes((offset & 0xffffffffL) - 1L));
					}
				}
				if (target.getRef().getValue() != page.getRef().getValue())
				{
					store.updateItem(target.getRef(), target.serialize(header.getKeySize(), level));
				}
			}

	}

	private Dictionary<Byte, BlockId> pathTo(Key key)
	{
		Dictionary<Byte, BlockId> dictionary = new Dictionary<Byte, BlockId>();
		// The walk starts at the root with the header depth, so the map's top level equals that
		// depth.
		collectPath(header.getRoot(), header.getDepth(), key.box(), dictionary);
		return dictionary;
	}

	/**
	 * Removes key's record and repairs what depends on it. At level 0 the record leaves its page
	 * and every leaf value above the removed value's first four bytes is lowered by one; a leaf
	 * holding only this record is blanked in the store instead. removedSize flags that key was the
	 * leaf's smallest and offset flags an emptied leaf; either one makes each index page on the
	 * path drop its entry for key and, if it had one, re-add that child under marker.
	 */
	private void removeFromPages(Key key)
	{
		Dictionary<Byte, BlockId> path = pathTo(key.box());
		int removedSize = 0;
		int offset = 0;
		Key marker = Key.of(0).box();
		// Levels run upward from the leaf, so marker holds the leaf's new smallest key before any
		// index page is rewritten.
		for (byte level = 0; ((int) level & 255) < path.size(); level++)
		{
			if (level == 0)
			{
				Page target;
				if (path.get_Item(level).getValue() == page.getRef().getValue())
				{
					target = page;
				}
				else
				{
					byte[] bytes = store.readItem(path.get_Item(level));
					IGenericDictionary<Key, Object> entries = parsePageSlots(bytes, header.getKeySize(), header.getValueSize());
					target = new Page(com.aspose.email.system.Array.boxing(bytes).getLength(), path.get_Item(level), entries);
				}
				// This test must precede the removal, while key can still be the leaf's smallest.
				if (Key.sameKey(target.allocateKey(), key))
				{
					removedSize = 1;
				}
				if (target.getEntries().size() > 1)
				{
					// The removed value's first four bytes become the threshold for shiftOffsets.
					int entrySize = com.aspose.email.internal.util.BitConverter.toInt32((byte[]) target.getEntries().get_Item(key.box()), 0);
					target.removeEntry(key.box(), ((int) header.getKeySize() & 255) + ((int) header.getValueSize() & 255));
					if (target.getRef().getValue() != page.getRef().getValue())
					{
						store.updateItem(target.getRef(), target.serialize(header.getKeySize(), level));
					}
					// The shift covers the whole tree from the root, since any leaf may hold
					// values above the threshold.
					shiftOffsets(header.getRoot(), header.getDepth(), entrySize);
					if (removedSize != 0)
					{
						target.allocateKey().redirectTo(marker);
					}
				}
				else
					if ((long) target.getEntries().size() == 1)
					{
						// The block is overwritten with an empty array rather than edited, and
						// offset flags the index levels for repair.
						store.updateItem(path.get_Item(level), new byte[0]);
						offset = 1;
					}

			}
			else
			{
				if (offset != 0)
				{
					byte[] bytes = store.readItem(path.get_Item(level));
					IGenericDictionary<Key, Object> entries = parseValueRefs(bytes, header.getKeySize());
					// The index page's size is its stored length plus one extra keySize + 4 entry.
					Page child = new Page(com.aspose.email.system.Array.boxing(bytes).getLength() + ((int) header.getKeySize() & 255) + 4, entries);
					Object value = entries.containsKey(key.box()) ? entries.get_Item(key.box()) : null;
					child.removeEntry(key.box(), ((int) header.getKeySize() & 255) + ((int) header.getValueSize() & 255));
					if (value != null)
						child.addEntry(marker.box(), value, ((int) header.getKeySize() & 255) + ((int) header.getValueSize() & 255));
					store.updateItem(path.get_Item(level), child.serialize(header.getKeySize(), level));
				}
				// The leaf's smallest key changed, so its reference moves to the new smallest key.
				else if (removedSize != 0)
				{
					byte[] bytes = store.readItem(path.get_Item(level));
					IGenericDictionary<Key, Object> entries = parseValueRefs(bytes, header.getKeySize());
					Page child = new Page(com.aspose.email.system.Array.boxing(bytes).getLength() + ((int) header.getKeySize() & 255) + 4, entries);
					Object value = entries.containsKey(key.box()) ? entries.get_Item(key.box()) : null;
					child.removeEntry(key.box(), ((int) header.getKeySize() & 255) + ((int) header.getValueSize() & 255));
					if (value != null)
						child.addEntry(marker.box(), value, ((int) header.getKeySize() & 255) + ((int) header.getValueSize() & 255));
					store.updateItem(path.get_Item(level), child.serialize(header.getKeySize(), level));
				}
			}
		}
	}

	/**
	 * Decodes a leaf block into a key-to-value map: records sit back to back, each a key of
	 * keySize bytes (2, 4, 8 or 16) followed by valueSize raw bytes. With keySize 4 and valueSize
	 * 8, a 36-byte block gives three entries and an empty array an empty map. The stream is
	 * disposed in the finally block even when reading throws.
	 */
	private IGenericDictionary<Key,Object> parsePageSlots(byte[] bytes, byte keySize, byte valueSize)
	{
		IGenericDictionary<Key, Object> dictionary2;
		IGenericDictionary<Key, Object> dictionary = new Dictionary<Key, Object>();
		{
			MemoryStream stream = new MemoryStream(bytes);
			try {

			{
				dictionary2 = dictionary;
				{
					{
						com.aspose.email.internal.io.BinaryReader reader = new com.aspose.email.internal.io.BinaryReader(stream);
						Key key = Key.of(0).box();
						while ((long) stream.getPosition() != stream.getLength())
						{
							switch (keySize) {
							case 2:
								key = Key.fromUInt16(reader.readUInt16());
								break;
							case 4:
								key = Key.fromUInt32(reader.readUInt32());
								break;
							case 8:
								key = Key.fromUInt64(reader.readUInt64());
								break;
							case 16:
								reader.readKey().redirectTo(key);
								break;
							}
							byte[] valueBytes = reader.readBytes(((int) valueSize & 255));
							dictionary.addItem(key.box(), valueBytes);
						}
						reader.close();
					}
				}
			}
		}finally{if (stream != null)stream.dispose();;
					}
			}
		return dictionary2;
	}

	/**
	 * Decodes an index block the same way, except each value is a 4-byte unsigned block id wrapped
	 * in a BlockId, so with keySize 4 each record is 8 bytes.
	 */
	private IGenericDictionary<Key,Object> parseValueRefs(byte[] bytes, byte keySize)
	{
		IGenericDictionary<Key, Object> dictionary2;
		IGenericDictionary<Key, Object> dictionary = new Dictionary<Key, Object>();
		{
			MemoryStream stream = new MemoryStream(bytes);
			try {

			{
				dictionary2 = dictionary;
				{
					{
						com.aspose.email.internal.io.BinaryReader reader = new com.aspose.email.internal.io.BinaryReader(stream);
						Key key = Key.of(0).box();
						while ((long) stream.getPosition() != stream.getLength())
						{
							switch (keySize) {
							case 2:
								key = Key.fromUInt16(reader.readUInt16());
								break;
							case 4:
								key = Key.fromUInt32(reader.readUInt32());
								break;
							case 8:
								key = Key.fromUInt64(reader.readUInt64());
								break;
							case 16:
								reader.readKey().redirectTo(key);
								break;
							}
							BlockId ref = new BlockId(reader.readUInt32());
							dictionary.addItem(key.box(), ref);
						}
						reader.close();
					}
				}
			}
		}finally{if (stream != null)stream.dispose();;
					}
			}
		return dictionary2;
	}

	private PageHeader headerFor(BlockId ref)
	{
		return new PageHeader(store.readItem(ref));
	}

	/**
	 * Lazy source of the records under root at the given level; each call to iterator starts a
	 * fresh walk.
	 */
	private static final class EntryIterable implements IGenericEnumerable<KeyedValue>
	{
		private final PageTree owner;
		private final byte level;
		private final BlockId root;

		public EntryIterable(PageTree tree, byte level, BlockId root)
		{
			this.owner = tree;
			this.level = level;
			this.root = root;
		}

		@Override
		public IGenericEnumerator<KeyedValue> iterator()
		{
			return new EntryIterator(this);
		}

		/**
		 * Walks leaves one at a time: the constructor gathers the leaf block ids up front, and
		 * hasNext opens leaves and reads records on demand. hasNext does the advancing and next
		 * only returns the record it read, so each next must follow a hasNext that returned true.
		 */
		private static final class EntryIterator implements IGenericEnumerator
		{
			private final EntryIterable iterable;
			private IGenericEnumerator<Long> refs;
			private KeyedValue current;
			private com.aspose.email.internal.io.BinaryReader reader;

			public EntryIterator(EntryIterable iterable)
			{
				this.iterable = iterable;
				// With no root the ref list stays null, and hasNext returns false at once.
				if ((iterable.owner.getHeader().getRoot().getValue() & 0xffffffffL) != 0L)
				{
					byte level = iterable.level;
					IGenericList<Long> list = new List<Long>();
					collectRefs(level, iterable.root, list);
					refs = list.iterator();
				}
			}

			@Override
			public boolean hasNext()
			{
				// A new leaf is opened only when no reader is active.
				if (reader == null && refs != null && refs.hasNext())
				{
					byte[] bytes = iterable.owner.store.readItem(new BlockId(refs.next()));
					MemoryStream stream = new MemoryStream(bytes);
					reader = new com.aspose.email.internal.io.BinaryReader(stream);
				}
				if (reader != null)
				{
					Key key = Key.of(0).box();
					if ((long) reader.getBaseStream().getPosition() != reader.getBaseStream().getLength())
					{
						switch (iterable.owner.getHeader().getKeySize()) {
						case 2:
							key = Key.fromUInt16(reader.readUInt16());
							break;
						case 4:
							key = Key.fromUInt32(reader.readUInt32());
							break;
						case 8:
							key = Key.fromUInt64(reader.readUInt64());
							break;
						case 16:
							reader.readKey().redirectTo(key);
							break;
						}
						byte[] value = reader.readBytes(((int) iterable.owner.getHeader().getValueSize() & 255));
						current = new KeyedValue(key.box(), value);
						return true;
					}
					// An exhausted leaf, empty ones included, is closed and the call recurses to
					// the next leaf, returning false once the refs run out.
					reader.close();
					reader = null;
					return hasNext();
				}
				return false;
			}

			/**
			 * Appends leaf block ids depth-first in stored order: a level-0 node is itself a leaf,
			 * level-1 entries point straight at leaves, and higher levels recurse one level down
			 * per entry.
			 */
			private void collectRefs(byte level, BlockId node, IGenericList<Long> list)
			{
				if (level == 0)
				{
					list.addItem(node.getValue());
					return;
				}
				byte[] bytes = iterable.owner.store.readItem(node);
				MemoryStream stream = new MemoryStream(bytes);
				try {

				{
					com.aspose.email.internal.io.BinaryReader childReader = new com.aspose.email.internal.io.BinaryReader(stream);
					while ((long) stream.getPosition() != stream.getLength())
					{
						// skip the key, only the child reference is needed
						switch (iterable.owner.getHeader().getKeySize()) {
						case 2:
							childReader.readUInt16();
							break;
						case 4:
							childReader.readUInt32();
							break;
						case 8:
							childReader.readUInt64();
							break;
						case 16:
							childReader.readKey();
							break;
						}
						if (level == 1)
						{
							list.addItem(childReader.readUInt32());
						}
						else
						{
							collectRefs((byte) (level - 1), new BlockId(childReader.readUInt32()), list);
						}
					}
					childReader.close();
				}
				}finally{if (stream != null)stream.dispose();;
				}
			}

			public KeyedValue getCurrent()
			{
				return current;
			}

			@Override
			public void reset()
			{
				throw new NotSupportedException();
			}

			@Override
			public void dispose()
			{
				if (reader != null && reader instanceof IDisposable)
				{
					((IDisposable) reader).dispose();
				}
				reader = null;
			}

			@Override
			public void remove()
			{
				throw new UnsupportedOperationException();
			}

			@Override
			public Object next()
			{
				return getCurrent();
			}
		}
	}

	/**
	 * In-memory page: entries map keys to raw value arrays in leaves or BlockIds in index pages.
	 * size is a running byte count that callers adjust through addEntry and removeEntry with the
	 * width they pass, and ref 0 marks a page not yet stored.
	 */
	static class Page
	{
		private int size;
		private BlockId ref;
		private IGenericDictionary<Key,Object> entries;

		public Page(int size, BlockId ref, IGenericDictionary<Key, Object> entries)
		{
			this.entries = new Dictionary<Key, Object>();
			this.size = size;
			this.ref = ref;
			this.entries = entries;
		}
		public Page(int size, IGenericDictionary<Key, Object> entries)
		{
			this.entries = new Dictionary<Key, Object>();
			this.size = size;
			this.ref = new BlockId(0L);
			this.entries = entries;
		}

		public int getSize(){ return this.size;}
		public void setSize(int value){ this.size = value;}

		public BlockId getRef(){ return this.ref;}
		public void setRef(BlockId value){ this.ref = value;}

		public void addEntry(Key key, Object value, int entrySize)
		{
			entries.addItem(key.box(), value);
			setSize(getSize() + entrySize);
		}

		public void removeEntry(Key key, int entrySize)
		{
			entries.removeItemByKey(key.box());
			setSize(getSize() - entrySize);
		}

		public IGenericDictionary<Key, Object> getEntries()
		{
			return entries;
		}

		/**
		 * Starting from Key.MAX_VALUE, result takes each key for which Key.isPrefix(entryKey,
		 * result) holds; callers treat the outcome as the page's smallest key, and an empty page
		 * returns MAX_VALUE.
		 */
		public Key allocateKey()
		{
			Key result = Key.MAX_VALUE.box();
			for (Key entryKey : entries.getKeys())
			{
				if (Key.isPrefix(entryKey, result))
				{
					entryKey.redirectTo(result);
				}
			}
			return result;
		}

		/**
		 * Writes entries as fixed-width records in sorted key order, each record being the key
		 * encoded at keySize bytes followed by the value. With keySize 4 and three entries, 8-byte
		 * leaf values give 36 bytes, while the same keys as an index page give 24.
		 */
		public byte[] serialize(byte keySize, byte valueKind)
		{
			if (entries.size() == 0)
				return new byte[0];
			List<Key> list = new List<Key>(entries.getKeys());
			list.sort();
			// a value kind of 0 stores raw values, otherwise 4-byte block references
			int entrySize = ((int) keySize & 255) + ((int) valueKind == 0 ? com.aspose.email.system.Array.boxing((byte[]) entries.get_Item(list.get_Item(0).box())).getLength() : 4);
			byte[] out = new byte[entries.size() * entrySize];
			int offset = 0;
			for (Key key : list)
			{
				com.aspose.email.internal.util.ArrayCopy.copy(com.aspose.email.system.Array.boxing(encodeKey(key.box(), keySize)), 0, com.aspose.email.system.Array.boxing(out), offset, ((int) keySize & 255));
				if ((int) valueKind == 0)
				{
					byte[] valueBytes = (byte[]) entries.get_Item(key.box());
					com.aspose.email.internal.util.ArrayCopy.copy(com.aspose.email.system.Array.boxing(valueBytes), 0, com.aspose.email.system.Array.boxing(out), offset + ((int) keySize & 255), com.aspose.email.system.Array.boxing(valueBytes).getLength());
				}
				else
				{
					com.aspose.email.internal.util.ArrayCopy.copy(com.aspose.email.system.Array.boxing(com.aspose.email.internal.util.BitConverter.getUInt32Bytes(((BlockId) entries.get_Item(key.box())).getValue())), 0, com.aspose.email.system.Array.boxing(out), offset + ((int) keySize & 255), 4);
				}
				offset += entrySize;
			}
			return out;
		}

		/**
		 * Encodes key at keyWidth bytes via BitConverter; width 16 is built from the four 32-bit
		 * parts Key.getBits returns, placed in order at offsets 0, 4, 8 and 12, and any other
		 * width gets the 4-byte form.
		 */
		private byte[] encodeKey(Key key, byte keyWidth)
		{
			switch (keyWidth) {
			case 2:
				return com.aspose.email.internal.util.BitConverter.getInt16Bytes(BoolUtil.toInt16(key.box()));
			case 4:
				return com.aspose.email.internal.util.BitConverter.getInt32Bytes(BoolUtil.toInt32(key.box()));
			case 8:
				return com.aspose.email.internal.util.BitConverter.getInt64Bytes(BoolUtil.toInt64(key.box()));
			case 16:
				{
					int[] ints = Key.getBits(key.box());
					byte[] out = new byte[((int) keyWidth & 255)];
					com.aspose.email.internal.util.ArrayCopy.copy(com.aspose.email.system.Array.boxing(com.aspose.email.internal.util.BitConverter.getInt32Bytes(ints[0])), 0, com.aspose.email.system.Array.boxing(out), 0, 4);
					com.aspose.email.internal.util.ArrayCopy.copy(com.aspose.email.system.Array.boxing(com.aspose.email.internal.util.BitConverter.getInt32Bytes(ints[1])), 0, com.aspose.email.system.Array.boxing(out), 4, 4);
					com.aspose.email.internal.util.ArrayCopy.copy(com.aspose.email.system.Array.boxing(com.aspose.email.internal.util.BitConverter.getInt32Bytes(ints[2])), 0, com.aspose.email.system.Array.boxing(out), 8, 4);
					com.aspose.email.internal.util.ArrayCopy.copy(com.aspose.email.system.Array.boxing(com.aspose.email.internal.util.BitConverter.getInt32Bytes(ints[3])), 0, com.aspose.email.system.Array.boxing(out), 12, 4);
					return out;
				}
			default:
				return com.aspose.email.internal.util.BitConverter.getInt32Bytes(BoolUtil.toInt32(key.box()));
			}
		}
	}
}
