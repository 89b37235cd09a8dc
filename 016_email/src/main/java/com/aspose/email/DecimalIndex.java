/*
 * Keeps a tree of blocks, read and written through a BlockWriter, that maps BigDecimal keys to
 * fixed-size byte values. Leaf blocks (level 0) hold key/value records, and link blocks hold key
 * and 4-byte block reference records. The constructor reads the header from the given block, then
 * loads the rightmost leaf. put appends to that leaf in memory until one more entry would pass
 * 3580 bytes, then flushes it and starts a new one. flushBlock writes or rewrites the leaf and, at
 * levels 0 and 1, updates the header's root and the parent links. flush must be called to store
 * the last leaf, and iterateFrom walks the links to stream leaf entries back.
 */
package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.private_.collections.OrderedHashMap;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

class DecimalIndex {
	/**
	 * Holds the key size, value size, tree level and root reference; flushBlock changes the level
	 * and root in memory as the tree grows.
	 */
	private BlockHeader header;

	public final BlockHeader getHeader() {
		return header;
	}

	/**
	 * The leaf being filled; a root reference of 0 means it has never been written, which is how
	 * flushBlock decides between writing and rewriting.
	 */
	private Block block;
	private BlockWriter writer;

	/**
	 * Order matters: writer must be set before readHeader and openBlock, which both read through
	 * it, and openBlock needs the header's sizes, level and root.
	 */
	public DecimalIndex(BlockWriter writer, BlockKey rootRef) {
		this.writer = writer;
		this.header = readHeader(rootRef);
		this.block = openBlock();
	}

	Iterable<IndexEntry> iterateFrom(BlockKey key) {
		// yields the leaf-level entries of the tree below the given block
		return iterateBlock(header.getLevel(), key);
	}

	void put(BigDecimal key, byte[] value) {
		// Key and value sizes are unsigned bytes. With key 8 and value 4, one entry costs 12
		// bytes, so a block sized 3568 still accepts it (3580) and one sized 3569 triggers a
		// flush.
		if ((block.getSize() + (header.getKeySize() & 0xFF) + (header.getValueSize() & 0xFF)) <= 3580) {
			block.addEntry(key, value, (header.getKeySize() & 0xFF) + (header.getValueSize() & 0xFF));
		} else {
			// Passing false lets a full level-0 leaf get a new parent block, which raises the tree
			// to level 1.
			flushBlock(false);
			// Like openBlock, a fresh leaf starts with one entry's size already counted.
			block = new Block((int) ((header.getKeySize() & 0xFF) + (header.getValueSize() & 0xFF)), new OrderedHashMap<BigDecimal, Object>()); // rolls
																															// into
																															// new
																															// block

			block.addEntry(key, value, (header.getKeySize() & 0xFF) + (header.getValueSize() & 0xFF));
		}
	}

	/**
	 * Writes the current leaf even if it is partly full; at level 0 the final flag stops a new
	 * parent level from being created, so the leaf becomes the root.
	 */
	void flush() {
		flushBlock(true);
	}

	/**
	 * Nothing is read here; leaf references are collected when an iterator is created.
	 */
	private Iterable<IndexEntry> iterateBlock(byte level, BlockKey key) {
		return new EntryIterable(this, level, key);
	}

	/**
	 * A block with root reference 0 gets a new location. A written block is rewritten in place, or
	 * written elsewhere when rewriteBlock returns false. Parents are then updated by level: at
	 * level 0 the leaf becomes the root, or, if full and not final, a new one-link parent becomes
	 * the root at level 1. At level 1 the root link block is read, changed and stored again.
	 * Levels above 1 get no parent update here.
	 */
	private void flushBlock(boolean isFinalFlush) {
		if ((block.getRootRef().getValue() & 0xFFFFFFFFL) == 0) {
			// the block has not been written yet
			BlockKey blockRef;
			// A value size of 0 tells serialize to write raw byte values, which is the leaf
			// layout.
			blockRef = writer.writeBlock(block.serialize(
					 header.getKeySize(), (byte) 0));
			block.setRootRef(blockRef);

			if (header.getLevel() == 0) {
				// The same fullness test as put; reaching here from put means it is true unless
				// this is the final flush.
				if (block.getSize() + (header.getKeySize() & 0xFF) + (header.getValueSize() & 0xFF) > 3580
						&& !isFinalFlush) {
					// the leaf is full: put a parent block above it
					Block overflow = new Block(0, new OrderedHashMap<BigDecimal, Object>());
					// The link maps the leaf's smallest key to its location; it costs the key size
					// plus a 4-byte reference.
					overflow.addEntry(block.minKey(), blockRef, ((header.getKeySize() & 0xFF) + 4));
					// The level is raised before serializing, so the parent is written with a
					// non-zero value size and gets 4-byte reference values.
					header.incrementLevel();
					BlockKey newBlockRef = writer.writeBlock(overflow.serialize(
							 header.getKeySize(), (byte) header.getLevel()));
					header.setRootRef(newBlockRef);
				} else {
					header.setRootRef(blockRef);
				}
			} else if (header.getLevel() == 1) {
				// At level 1 the chain's level-1 entry is the root link block.
				OrderedHashMap<Byte, BlockKey> blocksChain = loadChain();
				byte[] parentBytes = writer.readBlock(blocksChain.get(header.getLevel()));
				Map<BigDecimal, Object> entries = parseLinks(parentBytes,
						 header.getKeySize());
				// The new leaf is linked under its smallest key; if that key is already linked,
				// the old link is replaced.
				entries.put(block.minKey(), blockRef);
				// The size is the old parent's bytes plus one link of key size plus 4.
				Block overflow = new Block(parentBytes.length + (header.getKeySize() & 0xFF) + 4, entries);
				if (!writer.rewriteBlock(blocksChain.get(header.getLevel()), overflow.serialize(
						 header.getKeySize(), (byte) header.getLevel()))) {
					// block could not be written at the same location.
					BlockKey newParentRef = writer.writeBlock(overflow.serialize(
							 header.getKeySize(), (byte) header.getLevel()));
					// The parent moved, so it becomes the new root.
					header.setRootRef(newParentRef);
				}
			}
		} else {
			BlockKey blockRef = block.getRootRef();
			// If the rewrite is refused, blockRef becomes a new location and differs from the
			// block's stored reference.
			if (!writer.rewriteBlock(block.getRootRef(), block.serialize(
					 header.getKeySize(), (byte) 0))) {
				// block could not be written at the same location.
				blockRef = writer.writeBlock(block.serialize(header.getKeySize(),
						(byte) 0));
			}
			if (header.getLevel() == 0) {
				if (block.getSize() + (header.getKeySize() & 0xFF) + (header.getValueSize() & 0xFF) > 3580
						&& !isFinalFlush) {
					Block overflow = new Block(0, new OrderedHashMap<BigDecimal, Object>());
					overflow.addEntry(block.minKey(), blockRef, ((header.getKeySize() & 0xFF) + 4));
					header.incrementLevel();

					BlockKey newBlockRef = writer.writeBlock(overflow.serialize(
							 header.getKeySize(), (byte) header.getLevel()));
					header.setRootRef(newBlockRef);
				} else {
					header.setRootRef(blockRef);
				}
			} else if (header.getLevel() == 1) {
				// the block moved: point its parent entry at the new location
				if (block.getRootRef().getValue() != blockRef.getValue()) {
					OrderedHashMap<Byte, BlockKey> blocksChain = loadChain();
					byte[] parentBytes = writer.readBlock(blocksChain.get(header.getLevel()));
					Map<BigDecimal, Object> entries = parseLinks(parentBytes,
							 header.getKeySize());

					// -1 marks "no link with this key found"; the link is replaced only when a
					// matching key exists.
					BigDecimal _blockKeyInEntries = BigDecimal.valueOf(-1);
					for (BigDecimal key : entries.keySet()) {
						if (com.aspose.email.ms.System.ObjectUtil.equals(key, block.minKey())) {
							_blockKeyInEntries = key;
							break;
						}
					}
					if (!com.aspose.email.ms.System.ObjectUtil.equals(_blockKeyInEntries, BigDecimal.valueOf(-1))) {
						entries.put(_blockKeyInEntries, blockRef);
					}

					// The parent keeps its location and original byte length and is rewritten in
					// place.
					Block overflow = new Block(parentBytes.length, blocksChain.get(header.getLevel()), entries);
					writer.rewriteBlock(blocksChain.get(header.getLevel()), overflow.serialize(
							 header.getKeySize(), header.getLevel()));
				}
			}
			// Records where the leaf now lives, so the next flush rewrites that location instead
			// of writing a new one.
			block.setRootRef(blockRef);
		}
	}

	/**
	 * Returns level to block reference along the rightmost path from the root. For a level-2 root
	 * R this is {2: R, 1: R's largest-key child, 0: that child's largest-key child}. It is empty
	 * when there is no root yet.
	 */
	private OrderedHashMap<Byte, BlockKey> loadChain() {
		OrderedHashMap<Byte, BlockKey> output = new OrderedHashMap<Byte, BlockKey>();
		if ((this.header.getRootRef().getValue() & 0xFFFFFFFFL) == 0) {
			return output;
		}

		byte level = header.getLevel();
		BlockKey blockRef = header.getRootRef();
		output.put(level, blockRef);

		// follow the largest key down to the leaf level
		while ((level & 0xFF) > 0) {
			byte[] bytes = writer.readBlock(blockRef);
			Map<BigDecimal, Object> entries = parseLinks(bytes,
					 header.getKeySize());

			// Starting at zero means keys at or below zero are never picked; if none is larger,
			// the lookup uses key zero.
			BigDecimal maxBlockKey = BigDecimal.ZERO;
			for (BigDecimal key : entries.keySet()) {
				if (key.compareTo(maxBlockKey) > 0) {
					maxBlockKey = key;
				}
			}

			blockRef = (BlockKey) entries.get(maxBlockKey);
			// The pre-decrement stores each child under the level below its parent.
			output.put(--level, blockRef);
		}

		return output;
	}

	/**
	 * An empty index gets a fresh unwritten leaf. Otherwise the method follows the largest key at
	 * each level down to the last leaf and returns it with its stored bytes and location, so puts
	 * append to it and the next flush rewrites it in place.
	 */
	private Block openBlock() {
		if ((header.getRootRef().getValue() & 0xFFFFFFFFL) == 0) {
			return new Block((int) ((header.getKeySize() & 0xFF) + (header.getValueSize() & 0xFF)), new OrderedHashMap<BigDecimal, Object>());
		}

		byte[] bytes = writer.readBlock(header.getRootRef());
		byte level = header.getLevel();
		BlockKey blockKey = header.getRootRef();

		// follow the largest key down to the last leaf block
		while ((level & 0xFF) > 0) {
			Map<BigDecimal, Object> entries = parseLinks(bytes,
					 header.getKeySize());

			BigDecimal maxBlockKey = BigDecimal.ZERO;

			for (BigDecimal key : entries.keySet()) {
				if (key.compareTo(maxBlockKey) > 0) {
					maxBlockKey = key;
				}
			}

			blockKey = (BlockKey) entries.get(maxBlockKey);
			bytes = writer.readBlock(blockKey);
			level--;
		}

		// Only the leaf is parsed with the value size; link levels were parsed as references.
		Map<BigDecimal, Object> entries = parseEntries(bytes,
				 header.getKeySize(), header.getValueSize());
		// The size is the stored byte length, so a reopened leaf counts exactly its records.
		Block output = new Block(bytes.length, blockKey, entries);
		return output;
	}

	/**
	 * Reads back-to-back key/value records until the stream ends. With key size 4 and data size 8,
	 * each record is 12 bytes. A key size outside 2, 4, 8 and 16 reads no key and reuses the
	 * previous key, which starts at zero. A repeated key keeps only the last value.
	 */
	private Map<BigDecimal, Object> parseEntries(byte[] blockData, byte keySize,
			byte dataSize) {
		Map<BigDecimal, Object> result = new OrderedHashMap<BigDecimal, Object>();

			MemoryStream readStream = new MemoryStream(blockData);
			try {
			BinaryReader reader = new BinaryReader(readStream);

			BigDecimal blockKey = BigDecimal.ZERO;
			while (readStream.getPosition() != readStream.getLength()) {
				switch (keySize) {
					case 16:
						blockKey = reader.readDecimal();
						break;
					case 8:
						blockKey = java.math.BigDecimal.valueOf(reader.readInt64());
						break;
					case 4:
						blockKey = java.math.BigDecimal.valueOf((reader.readUInt32()) & 0xFFFFFFFFL);
						break;
					case 2:
						blockKey = java.math.BigDecimal.valueOf((reader.readUInt16())&0xFFFF);
						break;
				}

				// The data size is unsigned, so values up to 255 bytes are read.
				result.put(blockKey, reader.readBytes(dataSize & 0xFF));
			}
			reader.close();
			} finally {
				if (readStream != null)
					readStream.dispose();
			}

		return result;
	}

	/**
	 * Same record walk as parseEntries, but each value is an unsigned 32-bit block reference.
	 */
	private Map<BigDecimal, Object> parseLinks(byte[] blockData, byte keySize) {
		Map<BigDecimal, Object> result = new OrderedHashMap<BigDecimal, Object>();

			MemoryStream readStream = new MemoryStream(blockData);
			try {
			BinaryReader reader = new BinaryReader(readStream);

			BigDecimal blockKey = BigDecimal.ZERO;
			while (readStream.getPosition() != readStream.getLength()) {
				switch (keySize) {
					case 16:
						blockKey = reader.readDecimal();
						break;
					case 8:
						blockKey = java.math.BigDecimal.valueOf(reader.readInt64());
						break;
					case 4:
						blockKey = java.math.BigDecimal.valueOf((reader.readUInt32()) & 0xFFFFFFFFL);
						break;
					case 2:
						blockKey = java.math.BigDecimal.valueOf((reader.readUInt16())&0xFFFF);
						break;
				}

				result.put(blockKey, new BlockKey(reader.readUInt32()));
			}
			reader.close();
			} finally {
				if (readStream != null)
					readStream.dispose();
			}

		return result;
	}

	/**
	 * The header is parsed from the bytes of the block at rootRef.
	 */
	private BlockHeader readHeader(BlockKey rootRef) {
		return new BlockHeader(writer.readBlock(rootRef));
	}

	/**
	 * Returns {lo, mid, hi, flags}. The magnitude's unscaled value fills 12 bytes, with its low
	 * bytes aligned to the end. flags carries 0x80 in byte 0 for negatives and the scale in byte
	 * 1, and only positive scales are stored. Example: -1.5 becomes 15 with scale 1 and the sign
	 * set, so byte12 ends in 0x0F and byteLo is {0, 0, 0, 0x0F}. Magnitudes longer than 12 bytes
	 * keep only their low 12 bytes.
	 */
	static int[] toDecimalParts(BigDecimal value) {
		int[] output = new int[4];

		BigDecimal decimalValue = value;
		boolean sign = false;
		if (value.compareTo(BigDecimal.ZERO) < 0) {
			decimalValue = value.negate();
			sign = true;
		}

		int scale = decimalValue.scale();
		int nLo;
		int nMid;
		int nHi;

		byte[] bigIntBytes = decimalValue.unscaledValue().toByteArray();
		byte[] byte12 = new byte[12];
		// Copies from the end of both arrays and stops once the source runs out, leaving the
		// leading bytes zero.
		for (int i = byte12.length - 1, j = bigIntBytes.length - 1; i >= 0; i--) {
			byte12[i] = bigIntBytes[j--];
			if (j < 0) {
				break;
			}
		}

		byte[] byteFlag = new byte[4];
		if (scale > 0) {
			byteFlag[1] = ((byte) scale);
		}
		if (sign) {
			byteFlag[0] = (byte) 128;
		}

		byte[] byteLo = new byte[4];
		byte[] byteMid = new byte[4];
		byte[] byteHi = new byte[4];
		byteLo[3] = byte12[11];
		byteLo[2] = byte12[10];
		byteLo[1] = byte12[9];
		byteLo[0] = byte12[8];

		byteMid[3] = byte12[7];
		byteMid[2] = byte12[6];
		byteMid[1] = byte12[5];
		byteMid[0] = byte12[4];

		byteHi[3] = byte12[3];
		byteHi[2] = byte12[2];
		byteHi[1] = byte12[1];
		byteHi[0] = byte12[0];

		nLo = com.aspose.email.ms.java.ByteConverter.toInt32(byteLo, 0, false);

		nMid = com.aspose.email.ms.java.ByteConverter.toInt32(byteMid, 0, false);

		nHi = com.aspose.email.ms.java.ByteConverter.toInt32(byteHi, 0, false);

		int flags = com.aspose.email.ms.java.ByteConverter.toInt32(byteFlag, 0, false);

		output[0] = nLo;
		output[1] = nMid;
		output[2] = nHi;
		output[3] = flags;

		return output;
	}

	/**
	 * In-memory block: a running byte size, its stored location (0 while unwritten) and its
	 * key-to-value map, where values are byte arrays in leaves or BlockKeys in link blocks.
	 */
	static class Block {
		private int size;

		public final int getSize() {
			return size;
		}

		public final void setSize(int value) {
			size = value;
		}

		private BlockKey rootRef;

		public final BlockKey getRootRef() {
			return rootRef;
		}

		public final void setRootRef(BlockKey value) {
			rootRef = value;
		}

		private Map<BigDecimal, Object> entries = new OrderedHashMap<BigDecimal, Object>();

		public Block(int initialSize, Map<BigDecimal, Object> entries) {
			this.size = initialSize;
			this.rootRef = new BlockKey(0);
			this.entries = entries;
		}

		public Block(int initialSize, BlockKey blockRef, Map<BigDecimal, Object> entries) {
			this.size = initialSize;
			this.rootRef = blockRef;
			this.entries = entries;
		}

		/**
		 * The increment is added even when the key already exists and is only overwritten.
		 */
		public void addEntry(BigDecimal key, Object value, int increment) {
			entries.put(key, value);
			setSize(getSize() + increment);
		}

		/**
		 * Starts at Long.MAX_VALUE, so an empty block returns that value and larger keys are never
		 * reported.
		 */
		public BigDecimal minKey() {
			BigDecimal minVal = new java.math.BigDecimal(Long.MAX_VALUE);
			for (BigDecimal key : entries.keySet()) {
				if (key.compareTo(minVal) < 0) {
					minVal = key;
				}
			}

			return minVal;
		}

		/**
		 * Writes records in ascending key order, each as the key bytes followed by the value. A
		 * value size of 0 writes raw byte values, all sized like the first key's value; any other
		 * value size writes 4-byte references. Example: three links with 8-byte keys give 36
		 * bytes. An empty block serializes to an empty array.
		 */
		public byte[] serialize(byte keySize, byte valueSize) {
			if (entries.size() == 0) {
				return new byte[0];
			}

			ArrayList<BigDecimal> keys = new ArrayList<BigDecimal>(entries.keySet());
			Collections.sort(keys);
			// a value size of 0 means raw byte values, otherwise 4-byte block references
			int entrySize = ((keySize & 0xFF) + (valueSize == 0 ? ((byte[]) entries.get(keys.get(0))).length : 4));
			byte[] writeBytes = new byte[entries.size() * entrySize];
			int writePosition = 0;
			for (BigDecimal key : keys) {
				byte[] keyBytes = encodeKey(key, keySize);
				com.aspose.email.ms.System.ArrayHelper.copy(keyBytes, 0, writeBytes,
						writePosition, (keySize & 0xFF));

				if (valueSize == 0) {
					byte[] valueBytes = (byte[]) entries.get(key);
					com.aspose.email.ms.System.ArrayHelper.copy(valueBytes, 0, writeBytes,
							writePosition + (keySize & 0xFF), valueBytes.length);
				} else {
					com.aspose.email.ms.System.ArrayHelper.copy(com.aspose.email.ms.System.BitConverterHelper.toBytes(((BlockKey) entries.get(key)).getValue()), 0, writeBytes, writePosition + (keySize & 0xFF), 4);
				}
				writePosition += entrySize;
			}
			return writeBytes;
		}

		/**
		 * Picks the key width from the key size; 16 writes lo, mid, hi and flags from
		 * toDecimalParts as four 4-byte words, and any unlisted size falls back to a 4-byte
		 * integer.
		 */
		private byte[] encodeKey(BigDecimal key, byte keySize) {
			switch (keySize) {
				case 2:
					return com.aspose.email.ms.System.BitConverterHelper.toBytes(com.aspose.email.ms.System.Convert.toInt16(key));
				case 4:
					return com.aspose.email.ms.System.BitConverterHelper.toBytes2(com.aspose.email.ms.System.Convert.toInt32(key));
				case 8:
					return com.aspose.email.ms.System.BitConverterHelper.toBytes2(com.aspose.email.ms.System.Convert.toInt64(key));
				case 16:
					int[] parts = toDecimalParts(key);
					byte[] keyData = new byte[keySize & 0xFF];
					com.aspose.email.ms.System.ArrayHelper.copy(com.aspose.email.ms.System.BitConverterHelper.toBytes2(parts[0]), 0, keyData, 0, 4);
					com.aspose.email.ms.System.ArrayHelper.copy(com.aspose.email.ms.System.BitConverterHelper.toBytes2(parts[1]), 0, keyData, 4, 4);
					com.aspose.email.ms.System.ArrayHelper.copy(com.aspose.email.ms.System.BitConverterHelper.toBytes2(parts[2]), 0, keyData, 8, 4);
					com.aspose.email.ms.System.ArrayHelper.copy(com.aspose.email.ms.System.BitConverterHelper.toBytes2(parts[3]), 0, keyData, 12, 4);
					return keyData;
				default:
					return com.aspose.email.ms.System.BitConverterHelper.toBytes2(com.aspose.email.ms.System.Convert.toInt32(key));
			}
		}
	}

	/**
	 * Iterable over the leaf-level entries of the block tree below a given block.
	 */
	private static final class EntryIterable implements Iterable<IndexEntry> {
		/**
		 * Supplies the writer and header used to read blocks and decode keys.
		 */
		private DecimalIndex index;
		/**
		 * The level of the start block, which decides how many link levels lie above the leaves.
		 */
		private byte level;
		private BlockKey start;

		public EntryIterable(DecimalIndex index, byte level, BlockKey start) {
			this.index = index;
			this.level = level;
			this.start = start;
		}

		@Override
		public Iterator<IndexEntry> iterator() {
			return new EntryIterator(this);
		}

		private static final class EntryIterator implements Iterator {
			private EntryIterable owner;
			private Iterator<Long> keys;

			/**
			 * All leaf references are collected eagerly here; with no root, keys stays null and
			 * hasNext returns false.
			 */
			public EntryIterator(EntryIterable owner) {
				this.owner = owner;
				if ((owner.index.getHeader().getRootRef().getValue() & 0xFFFFFFFFL) != 0) {
					java.util.List<Long> leafKeys = new java.util.ArrayList<Long>();
					collectKeys(owner.level, owner.start, leafKeys);
					keys = leafKeys.iterator();
				}
			}

			/**
			 * Reads the current leaf; it is null between leaves.
			 */
			private BinaryReader reader;

			/**
			 * Decodes the next record itself and stores it in current, and next only returns it.
			 * Each next must follow a hasNext call, and two hasNext calls in a row skip a record.
			 */
			@Override
			public boolean hasNext() {
				if (reader == null && keys != null && keys.hasNext()) {
					byte[] bytes = owner.index.writer.readBlock(new BlockKey(keys.next()));
					MemoryStream readStream = new MemoryStream(bytes);
					reader = new BinaryReader(readStream);
				}

				if (reader != null) {
					BigDecimal blockKey = BigDecimal.ZERO;
					if (reader.getBaseStream().getPosition() != reader.getBaseStream().getLength()) {
						switch (owner.index.getHeader().getKeySize()) {
							case 16:
								blockKey = reader.readDecimal();
								break;
							case 8:
								blockKey = java.math.BigDecimal.valueOf(reader.readInt64());
								break;
							case 4:
								blockKey = java.math.BigDecimal.valueOf((reader.readUInt32()) & 0xFFFFFFFFL);
								break;
							case 2:
								blockKey = java.math.BigDecimal.valueOf((reader.readUInt16())&0xFFFF);
								break;
						}

						byte[] bs = reader.readBytes(owner.index.getHeader().getValueSize() & 0xFF);
						current = new IndexEntry(blockKey, bs);
						return true;
					} else {
						// this leaf is exhausted, go on with the next one
						reader.close();
						reader = null;
						// Moves on to the next leaf; empty leaves are skipped the same way.
						return hasNext();
					}
				}

				return false;
			}

			/**
			 * Depth-first walk that collects leaf references in stored link order, which serialize
			 * keeps ascending by key. A level-0 start adds only itself, and at level 1 the
			 * children are leaves and are added directly.
			 */
			private void collectKeys(byte level, BlockKey ref, java.util.List<Long> output) {
				if (level == 0) {
					output.add(ref.getValue());
				} else {
					byte[] bytes = owner.index.writer.readBlock(ref);
					MemoryStream readStream = new MemoryStream(bytes);
					try {
					BinaryReader reader = new BinaryReader(readStream);

					while (readStream.getPosition() != readStream.getLength()) {
						// skip the key, only the child reference is needed
						switch (owner.index.getHeader().getKeySize()) {
							case 16:
								reader.readDecimal();
								break;
							case 8:
								reader.readInt64();
								break;
							case 4:
								reader.readUInt32();
								break;
							case 2:
								reader.readUInt16();
								break;
						}

						if (level == 1) {
							output.add((long) reader.readUInt32());
						} else {
							collectKeys((byte) (level - 1), new BlockKey(reader.readUInt32()), output);
						}
					}
					reader.close();
					} finally {
						if (readStream != null)
							readStream.dispose();
					}
				}
			}

			public IndexEntry getCurrent() {
				return current;
			}

			@Override
			public void remove() {
				throw new UnsupportedOperationException();
			}

			@Override
			public Object next() {
				return getCurrent();
			}
			private IndexEntry current;

		}
	}
}
