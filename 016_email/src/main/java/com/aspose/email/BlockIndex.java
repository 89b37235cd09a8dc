package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.private_.collections.OrderedHashMap;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.List;

/** 
 Index of blocks.
 
*/
class BlockIndex
{
	// Privates
	private BlockStream storage;
	
	/**
	 * Parsed once from the root block. insert raises its level in place when the tree grows.
	 */
	private BlockHeader header;
	
	/** 
	 Initializes a new instance of the {@link BlockIndex} class.
	 
	 @param storage Block storage.
	 @param root Block holding the header of the index.
	*/
	public BlockIndex(BlockStream storage, BlockKey root)
	{
		this.storage = storage;
		this.header = parseHeader(root);
	}
	
	// Publics
	/**
	 Gets header of index.
	 @return Header of index.
	*/
	BlockHeader getHeader()
	{
		return header;
	}
	
	/**
	 Gets block storage of the index.
	 @return Block storage of the index.
	*/
	BlockStream getStorage()
	{
		return this.storage;
	}
	
	// Methods
	/** 
	 Returns entries.
	 
	 @param root Root index.
	 @return Entries.
	*/
	public Iterable<IndexEntry> entriesOf(BlockKey root)
	{
		return iterateEntries(this.getHeader().getLevel(), root);
	}
	
	/** 
	 Collects the pages on the path to the last leaf, keyed by level.
	 
	 @return Pages of current index.
	*/
	public OrderedHashMap<Byte,Node> collectPageMap()
	{
		// Holds one page per level, from the root down the largest-key path. It is empty when the
		// root key is zero.
		OrderedHashMap<Byte, Node> map = new OrderedHashMap<Byte, Node>();
		collectLeaves(this.getHeader().getRoot(), this.getHeader().getLevel(), map);
		return map;
	}
	
	/** 
	 Collects leaves of current index.
	 
	 @return Leaves of current index.
	*/
	public List<Node> collectPageList()
	{
		java.util.List<Node> leaves = new java.util.ArrayList<Node>();
		collectLeaves(this.getHeader().getRoot(), this.getHeader().getLevel(), leaves);
		return leaves;
	}
	
	/** 
	 Removes an entry and decrements the stored values above the removed one.
	 
	 @param i Id of the entry.
	 @return Leaves of current index.
	*/
	public List<Node> removeKey(BigDecimal i)
	{
		// The first pass removes the key and remembers the 4-byte number stored in its value.
		List<Node> pages = collectPageList();
		int found = -1;
		boolean removed = false;
		for (int idx = 0; idx < pages.size(); idx++)
		{
			if (pages.get(idx).getEntries().containsKey(i))
			{
				found = com.aspose.email.ms.System.BitConverterHelper.readInt32((byte[])(pages.get(idx).getEntries().get(i)), 0);
				pages.get(idx).getEntries().remove(i);
				removed = true;
			}
		}
		if (!removed)
			return pages;
		// The second pass decrements every stored number above the removed one to keep them
		// contiguous. Example: numbers 0,1,2,3 with 1 removed become 0,1,2.
		for (int idx = 0; idx < pages.size(); idx++)
		{
			// Keys are copied to an array because the loop writes values back into the same map.
			for (BigDecimal key : pages.get(idx).getEntries().keySet().toArray(new BigDecimal[pages.get(idx).getEntries().size()]))
			{
				long t = com.aspose.email.ms.System.BitConverterHelper.readUInt32((byte[])(pages.get(idx).getEntries().get(key)), 0);
				if (found < (t & 0xffffffffL))
				{
					// The whole value is replaced by the 4-byte decremented number.
					pages.get(idx).getEntries().put(key, com.aspose.email.ms.System.BitConverterHelper.getUInt32Bytes((t & 0xffffffffL) - 1));
				}
			}
		}
		return pages;
	}
	
	/** 
	 Inserts new entry.
	 
	 @param idx Id of new entry.
	 @param data Data of new entry.
	 @return Pages resulted to update.
	*/
	public OrderedHashMap<Byte,Node> insert(BigDecimal idx, byte[] data)
	{
		// Sizes are unsigned bytes, hence the masks. data must be exactly valueSize bytes.
		if (data.length != (this.header.getValueSize() & 255))
			throw new IllegalStateException("The size of new data is incorrect.");
		// Entries go only into pages on the rightmost path, so key order holds only when idx is
		// above every existing key.
		OrderedHashMap<Byte,Node> pages = collectPageMap();
		// For an empty index, the result is a single new leaf at level 0 holding only this entry,
		// sized for one key and value.
		if (pages.size() == 0)
		{
			OrderedHashMap<BigDecimal,Object> d = new OrderedHashMap<BigDecimal,Object>();
			d.put(idx, data);
			pages.put((byte)0, new Node((this.header.getKeySize() & 255) + (this.header.getValueSize() & 255), d));
			return pages;
		}
		
		// Walks up from the leaf. A page holds at most 3580 bytes; leaf records cost keySize +
		// valueSize and link records cost keySize + 4. Example: with keySize 4 and valueSize 8, a
		// leaf of 3572 bytes is full, since 3572 + 12 > 3580.
		for (byte i = 0; (i & 255) <= (this.header.getLevel() & 255); i++)
		{
			if (i == 0)
			{
				if (pages.get(i).getSize() + (this.header.getKeySize() & 255) + (this.header.getValueSize() & 255) <= 3580)
				{
					pages.get(i).getEntries().put(idx, data);
					break;
				}
			}
			else
			{
				if (pages.get(i).getSize() + (this.header.getKeySize() & 255) + 4 <= 3580)
				{
					// A zero BlockKey marks a link to a page that has no block yet.
					pages.get(i).getEntries().put(idx, new BlockKey(0));
					break;
				}
			}
			
			// A full page below the top is reused as a new page holding only the new entry. The
			// loop then adds a link to it one level up.
			if (i != this.header.getLevel())
			{
				pages.get(i).getEntries().clear();
				if (i == 0)
				{
					pages.get(i).getEntries().put(idx, data);
				}
				else
				{
					pages.get(i).getEntries().put(idx, new BlockKey(0));
				}
				pages.get(i).setPageRef(new BlockKey(0));
				continue;
			}
			
			// the top level is full: grow the tree by one level
			this.header.increaseLevel();
			
			// The new root has two links: the old top page under its smallest key and the new page
			// under idx. It is stored under the level just raised.
			OrderedHashMap<BigDecimal,Object> d = new OrderedHashMap<BigDecimal,Object>();
			d.put(minKey(pages.get(i).getEntries().keySet()), pages.get(i).getPageRef());
			d.put(idx, new BlockKey(0));
			pages.put(this.header.getLevel(), new Node(2 * ((this.header.getKeySize() & 255) + 4), new BlockKey(0), d));
			
			pages.get(i).getEntries().clear();
			if (i == 0)
			{
				pages.get(i).getEntries().put(idx, data);
			}
			else
			{
				pages.get(i).getEntries().put(idx, new BlockKey(0));
			}
			pages.get(i).setPageRef(new BlockKey(0));
			pages.get(i).setSize(data.length + (getHeader().getKeySize() & 255));
			
			break;
		}
		
		return pages;
	}
	
	private BigDecimal minKey(Iterable<BigDecimal> p)
	{
		// Starts from Long.MAX_VALUE, which is also the result for an empty set.
		BigDecimal result = new BigDecimal(Long.MAX_VALUE);
		for (BigDecimal i : p)
		{
			result = result.min(i);
		}
		return result;
	}
	
	/** 
	 Collects the pages on the path to the last leaf of index.
	 
	 @param root Root index.
	 @param level Level of root index.
	 @param result Pages by level.
	*/
	private void collectLeaves(BlockKey root, byte level, OrderedHashMap<Byte,Node> result)
	{
		byte[] data = storage.readData(root);

		// A zero key means an empty index or an unwritten page; nothing is collected.
		if ((root.getValue() & 0xffffffffL) == 0)
			return;

		// Level is an unsigned byte. Only the child under the largest key is followed.
		if ((level & 255) > 0)
		{
			java.util.Map<BigDecimal,Object> d = parseKeys(data, this.header.getKeySize());
			result.put(level, new Node(data.length, root, d));
			byte newLevel = (byte)(level - 1);
			BigDecimal maxKey = BigDecimal.ZERO;
			for (java.util.Map.Entry<BigDecimal,Object> key : d.entrySet())
				maxKey = maxKey.max(key.getKey());
			collectLeaves((BlockKey)d.get(maxKey), newLevel, result);
		}
		else if (level == 0)
		{
			java.util.Map<BigDecimal,Object> d = parseEntries(data, this.header.getKeySize(), this.header.getValueSize());
			result.put((byte)0, new Node(data.length, root, d));
		}
	}
	
	/** 
	 Collects leaves of index.
	 
	 @param pageId Root index.
	 @param level Level of root index.
	 @param result Leaves.
	*/
	private void collectLeaves(BlockKey pageId, byte level, List<Node> result)
	{
		byte[] data = storage.readData(pageId);

		if ((pageId.getValue() & 0xffffffffL) == 0)
			return;

		if ((level & 255) > 0)
		{
			// Every child is visited in stored order, so leaves come back left to right.
			java.util.Map<BigDecimal,Object> d = parseKeys(data, this.header.getKeySize());
			byte newLevel = (byte)(level - 1);
			for (Object key : d.entrySet())
				collectLeaves((BlockKey)d.get((((java.util.Map.Entry<BigDecimal, BlockKey>)key)).getKey()), newLevel, result);
		}
		else if (level == 0)
		{
			java.util.Map<BigDecimal,Object> d = parseEntries(data, this.header.getKeySize(), this.header.getValueSize());
			result.add(new Node(data.length, pageId, d));
		}
	}

	/** 
	 Returns entries.
	 
	 @param root Root entry.
	 @param level Level of root entry.
	 @return Entries.
	*/
	private Iterable<IndexEntry> iterateEntries(byte level, BlockKey root)
	{
		return new EntryIterable(this, level, root);
	}
	
	/** 
	 Returns header of current index.
	 
	 @param root Root of current index.
	 @return Header of current index.
	*/
	private BlockHeader parseHeader(BlockKey root)
	{
		byte[] data = storage.readData(root);
		BlockHeader h = new BlockHeader(data);
		return h;
	}
	
	/** 
	 Parses the keys of entries.
	 
	 @param data Index data.
	 @param keySize Size of key.
	 @return Entries
	*/
	private java.util.Map<BigDecimal,Object> parseKeys(byte[] data, byte keySize)
	{
		java.util.Map<BigDecimal, Object> result = new OrderedHashMap<BigDecimal, Object>();
		MemoryStream ms = new MemoryStream(data);
		try
		{
			BinaryReader br = new BinaryReader(ms);
			BigDecimal key = BigDecimal.ZERO;
			// Each record is a key of keySize bytes (2, 4, 8 or 16) followed by a 4-byte child
			// block key, up to the end of the data.
			while (ms.position() != ms.length())
			{
				switch (keySize)
				{
					case 2:
						key = new BigDecimal(br.readUInt16() & 0xffff);
						break;
					case 4:
						key = new BigDecimal(br.readUInt32() & 0xffffffffL);
						break;
					case 8:
						key = new BigDecimal(br.readUInt64());
						break;
					case 16:
						key = br.readDecimal();
						break;
				}
				BlockKey entryKey = new BlockKey(br.readUInt32());
				result.put(key, entryKey);
			}
			br.close();
		}
		finally
		{
			ms.close();
		}
		return result;
	}
	
	/** 
	 Parses the entries.
	 
	 @param data Index data.
	 @param keySize Size of key.
	 @param valueSize Size of value.
	 @return Entries
	*/
	private java.util.Map<BigDecimal,Object> parseEntries(byte[] data, byte keySize, byte valueSize)
	{
		java.util.Map<BigDecimal, Object> result = new OrderedHashMap<BigDecimal, Object>();
		MemoryStream ms = new MemoryStream(data);
		try
		{
			BinaryReader br = new BinaryReader(ms);
			BigDecimal key = BigDecimal.ZERO;
			while (ms.position() != ms.length())
			{
				switch (keySize)
				{
					case 2:
						key = new BigDecimal(br.readUInt16() & 0xffff);
						break;
					case 4:
						key = new BigDecimal(br.readUInt32() & 0xffffffffL);
						break;
					case 8:
						key = new BigDecimal(br.readUInt64());
						break;
					case 16:
						key = br.readDecimal();
						break;
				}
				// Leaf records hold the key followed by valueSize bytes of value.
				byte[] entry = br.readBytes(valueSize & 255);
				result.put(key, entry);
			}
			br.close();
		}
		finally
		{
			ms.close();
		}
		return result;
	}
	
	// Inner Types
	/** 
	 Page of tree.
	 
	*/
	static class Node
	{
		private int size;
		private BlockKey pageRef;
		private java.util.Map<BigDecimal, Object> entries = new OrderedHashMap<BigDecimal, Object>();
		
		// Publics
		/**
		 Gets or sets size of page.
		 @return The size.
		*/
		public int getSize()
		{
			return size;
		}
		
		public void setSize(int value)
		{
			size = value;
		}
		
		/**
		 Gets or sets reference to the page.
		 @return The page reference.
		*/
		public BlockKey getPageRef()
		{
			return pageRef;
		}
		
		public void setPageRef(BlockKey value)
		{
			pageRef = value;
		}
		
		/**
		 Gets entries of page.
		 @return The entries.
		*/
		public java.util.Map<BigDecimal, Object> getEntries()
		{
			return entries;
		}
		
		/** 
		 Initializes a new instance of the {@link Node} class.
		 
		 @param size Size.
		 @param pageRef Page reference.
		 @param entries Entries.
		*/
		public Node(int size, BlockKey pageRef, java.util.Map<BigDecimal, Object> entries)
		{
			this.size = size;
			this.pageRef = pageRef;
			this.entries = entries;
		}
		
		/** 
		 Initializes a new instance of the {@link Node} class.
		 This constructor used for leaves.
		 
		 @param size Size.
		 @param entries Entries.
		*/
		public Node(int size, java.util.Map<BigDecimal, Object> entries)
		{
			this.size = size;
			this.pageRef = new BlockKey(0);
			this.entries = entries;
		}
		
		// Methods
		/** 
		 Encodes entries.
		 
		 @param keySize Key size.
		 @param valueSize Value size.
		 @return Encoded entries.
		*/
		public byte[] encode(byte keySize, byte valueSize)
		{
			if (entries.size() == 0)
				return new byte[0];
			
			java.util.ArrayList<BigDecimal> keys = new java.util.ArrayList<BigDecimal>(entries.keySet());
			// Records are written in ascending key order, whatever the map's order.
			java.util.Collections.sort(keys);
			// valueSize 0 selects leaf encoding, with the record length taken from the first
			// value; otherwise each value is a 4-byte block key. Example: keySize 4 and three
			// links give 3 * (4 + 4) = 24 bytes.
			int size = (keySize & 0xff) + ((valueSize == 0) ? ((byte[])entries.get(keys.get(0))).length : 4);
			byte[] encodedData = new byte[entries.size() * size];
			int pos = 0;
			for (BigDecimal key : keys)
			{
				byte[] encodedKey = encodeKey(key, keySize);
				com.aspose.email.ms.System.BufferHelper.blockCopy(encodedKey, 0, encodedData, pos, (keySize & 0xff));
				if (valueSize == 0)
				{
					byte[] value = (byte[])entries.get(key);
					com.aspose.email.ms.System.BufferHelper.blockCopy(value, 0, encodedData, pos + (keySize & 0xff), value.length);
				}
				else
				{
					byte[] value = com.aspose.email.ms.System.BitConverterHelper.getUInt32Bytes(((BlockKey)entries.get(key)).getValue());
					com.aspose.email.ms.System.BufferHelper.blockCopy(value, 0, encodedData, pos + (keySize & 0xff), 4);
				}
				pos += size;
			}
			return encodedData;
		}
		
		private byte[] encodeKey(BigDecimal key, byte keySize)
		{
			switch (keySize)
			{
				// 16-byte keys are written as the four 32-bit parts given by
				// DecimalIndex.toDecimalParts.
				case 16:
					int[] bits = DecimalIndex.toDecimalParts(key);
					byte[] resultEn = new byte[0x10];
					com.aspose.email.ms.System.BufferHelper.blockCopy(com.aspose.email.ms.System.BitConverterHelper.getInt32Bytes(bits[0]), 0, resultEn, 0, 0x4);
					com.aspose.email.ms.System.BufferHelper.blockCopy(com.aspose.email.ms.System.BitConverterHelper.getInt32Bytes(bits[1]), 0, resultEn, 0x4, 0x4);
					com.aspose.email.ms.System.BufferHelper.blockCopy(com.aspose.email.ms.System.BitConverterHelper.getInt32Bytes(bits[2]), 0, resultEn, 0x8, 0x4);
					com.aspose.email.ms.System.BufferHelper.blockCopy(com.aspose.email.ms.System.BitConverterHelper.getInt32Bytes(bits[3]), 0, resultEn, 0xc, 0x4);
					return resultEn;
					
				case 2:
					return com.aspose.email.ms.System.BitConverterHelper.getInt16Bytes(com.aspose.email.ms.System.Convert.toInt16(key));
					
				case 4:
					return com.aspose.email.ms.System.BitConverterHelper.getInt32Bytes(com.aspose.email.ms.System.Convert.toInt32(key));
					
				case 8:
					return com.aspose.email.ms.System.BitConverterHelper.getInt64Bytes(com.aspose.email.ms.System.Convert.toInt64(key));
					
				default:
					return com.aspose.email.ms.System.BitConverterHelper.getInt32Bytes(com.aspose.email.ms.System.Convert.toInt32(key));
			}
		}
	}
	
	
	private static final class EntryIterable implements Iterable<IndexEntry>
	{
		private BlockIndex owner;
		private byte level;
		private BlockKey root;
		
		public EntryIterable(BlockIndex owner, byte level, BlockKey root)
		{
			this.owner = owner;
			this.level = level;
			this.root = root;
		}
		
		@Override
		public Iterator<IndexEntry> iterator()
		{
			return new EntryIterator(this);
		}
		
		private static final class EntryIterator implements Iterator
		{
			private EntryIterable owner;
			private Iterator<Long> pendingIds;
			private IndexEntry current;
			private BinaryReader reader;
			
			public EntryIterator(EntryIterable owner)
			{
				this.owner = owner;
				// With a zero root, pendingIds stays null and the iterator is empty.
				if ((owner.owner.getHeader().getRoot().getValue() & 0xffffffffL) != 0)
				{
					byte l = owner.level;
					java.util.List<Long> ids = new java.util.ArrayList<Long>();
					// All leaf block ids are gathered up front. Leaf contents are read one page at
					// a time in hasNext.
					collectPageIds(l, owner.root, ids);
					pendingIds = ids.iterator();
				}
			}
			
			public IndexEntry getCurrent()
			{
				return current;
			}
			
			// advances to the next entry; next() only returns the current one
			@Override
			public boolean hasNext()
			{
				if (reader == null && pendingIds != null && pendingIds.hasNext())
				{
					byte[] data = owner.owner.storage.readData(new BlockKey(pendingIds.next()));
					MemoryStream ms = new MemoryStream(data);
					reader = new BinaryReader(ms);
				}
				
				if (reader != null)
				{
					BigDecimal key = BigDecimal.ZERO;
					if (reader.getBaseStream().position() != reader.getBaseStream().length())
					{
						switch (owner.owner.header.getKeySize())
						{
							case 2:
								key = new BigDecimal(reader.readUInt16() & 0xffff);
								break;
							case 4:
								key = new BigDecimal(reader.readUInt32() & 0xffffffffL);
								break;
							case 8:
								key = new BigDecimal(reader.readUInt64());
								break;
							case 16:
								key = reader.readDecimal();
								break;
						}
						byte[] value = reader.readBytes(owner.owner.header.getValueSize() & 255);
						current = new IndexEntry(key, value);
						return true;
					}
					else
					{
						reader.close();
						reader = null;
						// Moves on to the next leaf, skipping empty ones.
						return hasNext();
					}
				}
				return false;
			}
			
			@Override
			public void remove()
			{
				throw new UnsupportedOperationException();
			}
			
			private void collectPageIds(byte level, BlockKey root, java.util.List<Long> res)
			{
				// At level 0 the root itself is a leaf.
				if (level == 0)
				{
					res.add(root.getValue());
					return;
				}
				
				byte[] data = owner.owner.storage.readData(root);
				MemoryStream ms = new MemoryStream(data);
				try
				{
					BinaryReader br = new BinaryReader(ms);
					while (ms.position() != ms.length())
					{
						// skip the key
						switch (owner.owner.header.getKeySize())
						{
							case 2:
								br.readUInt16();
								break;
							case 4:
								br.readUInt32();
								break;
							case 8:
								br.readUInt64();
								break;
							case 16:
								br.readDecimal();
								break;
						}
						// At level 1 the children are leaves, so their ids are recorded without
						// reading them.
						if (level == 1)
						{
							res.add(Long.valueOf(br.readUInt32()));
						}
						else
						{
							collectPageIds((byte)(level - 1), new BlockKey(br.readUInt32()), res);
						}
					}
					br.close();
				}
				finally
				{
					ms.close();
				}
			}
			
			@Override
			public Object next()
			{
				// Calling next() twice without hasNext() returns the same entry again.
				return getCurrent();
			}
		}
	}
}
