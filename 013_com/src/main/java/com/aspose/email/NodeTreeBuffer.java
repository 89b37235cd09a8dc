/*
 * Holds a tree of nodes and its content in one object built from index-addressed pools: arrays of
 * Node2 nodes, Entry records, StringSlot strings and Slot operand lists, each doubled when full
 * and reused through free lists. Handle types such as ElementNode, ImapMessageEntry,
 * DocumentPointer and SectionRef carry this buffer and an index. Content lives in a growable
 * circular char array as runs, each headed by one char that packs a 3-bit kind and a 13-bit
 * length; count-only runs are a lone header, while character runs are followed by their chars.
 * Logical offsets start at baseOffset and grow by one per ring char, so nodes record
 * currentOffset() when allocated and Chunk views decode the run at any offset. The low indices of
 * the entry, string and slot pools are prefilled from the static defaults, and node 1 is the root
 * that writeDump walks to print nodes, values and the runs between them.
 */
package com.aspose.email;

import com.aspose.email.internal.util.ArrayCopy;
import com.aspose.email.internal.b.EncodingComparer;
import com.aspose.email.internal.b.MathUtils;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.StructFactory;
import com.aspose.email.internal.hu.TypeCaster;
import com.aspose.email.internal.n.DumpWriter;
import com.aspose.email.system.Array;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.Struct;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamWriter;

import java.util.Arrays;

class NodeTreeBuffer {
	/**
	 * Optional mirror of text appended as character runs; null until ensureTracker creates it, and
	 * trackedSize needs it set.
	 */
	private TextBuffer textTracker;
	/**
	 * Prototype slot copied into index 0 of each buffer's slot pool, so fresh slot allocation
	 * starts at index 1.
	 */
	static final Slot[] defaultSlots = new Slot[]{new Slot()};
	/**
	 * Two reserved string records copied into each buffer: index 0 is blank and index 1 is a
	 * permanent named record, so fresh strings start at index 2.
	 */
	static final StringSlot[] defaultStrings = new StringSlot[]{new StringSlot(), new StringSlot(ResourceStringDecoder.decode(new byte[]{}))};
	/**
	 * The 28 reserved entries built in the static block and copied into each buffer, so fresh
	 * entries start at index 28.
	 */
	static final Entry[] defaultEntries;
	/**
	 * Operand-list pool addressed by SectionRef; slotOf takes the index from a descriptor's
	 * getIntValueAlt.
	 */
	Slot[] slots;
	/**
	 * Head of the released-slot chain, linked through Slot.nextFree; -1 means empty, so allocSlot
	 * falls back to slotCount.
	 */
	private int freeSlot;
	/**
	 * Next fresh slot index; indices below it are reserved, in use or on the free chain.
	 */
	private int slotCount;
	/**
	 * Node pool of 16 records at first; index 0 is left unused and index 1 is the root set up by
	 * the constructor and reset.
	 */
	Node2[] nodes = (Node2[]) Array.unboxing(Array.createInstance(TypeCaster.typeOf(Node2.class), 16));
	/**
	 * Head of the node free chain, linked through Node2.next; -1 makes allocNode take a fresh
	 * index.
	 */
	private int freeNode = -1;
	private int nodeCount;
	/**
	 * Work array created on first call to scratchBuffer.
	 */
	private char[] scratch;
	/**
	 * String pool addressed by DocumentPointer; stringOf takes the index from a descriptor's
	 * getIntValue.
	 */
	StringSlot[] strings;
	/**
	 * Head of the released-string chain, linked through StringSlot.nextFree; -1 means empty.
	 */
	private int freeString;
	private int stringCount;
	/**
	 * Entry pool sized 44, so the 28 defaults leave 16 free records before the first doubling.
	 */
	Entry[] entries = (Entry[]) Array.unboxing(Array.createInstance(TypeCaster.typeOf(Entry.class), 44));
	/**
	 * Head of the released-entry chain, linked through each Entry's sizeInfo value; -1 means
	 * empty.
	 */
	private int freeEntry;
	private int entryCount;
	// index of the header of the last run written to the ring
	private int ringStart;
	// kind of the last run written to the ring
	private int usedLength;
	/**
	 * Ring index of the oldest stored char, the one at logical offset baseOffset; growRing moves
	 * it back to 0.
	 */
	private int firstIndex;
	/**
	 * Circular store of run headers and run chars; it starts with length 1 and is only enlarged by
	 * growRing.
	 */
	private char[] ringBuffer;
	/**
	 * Ring chars in use, headers and payload chars alike, which is also the distance from
	 * baseOffset to currentOffset.
	 */
	private int charCount;
	/**
	 * Logical offset of the char at firstIndex, read as an unsigned 32-bit value; 0 after
	 * construction and reset.
	 */
	private long baseOffset;

	static {
		// The three-argument Entry constructor sets refCount to Integer.MAX_VALUE, so entries 1 to
		// 27 are permanent; entry 0 comes from the no-argument constructor and keeps refCount 0.
		Entry[] entryTable = (Entry[]) Array.unboxing(Array.createInstance(TypeCaster.typeOf(Entry.class), 28));
		entryTable[0] = new Entry();
		entryTable[1] = new Entry(new ImapSequenceSet(0L), new SequenceBitSet(0L), (TypedValue[]) null);
		entryTable[2] = new Entry(new ImapSequenceSet(12L), new SequenceBitSet(0L), (TypedValue[]) null);
		entryTable[3] = new Entry(new ImapSequenceSet(12L), new SequenceBitSet(16L), new TypedValue[]{new TypedValue(21, new ElementDescriptor((byte) 16, 1))});
		entryTable[4] = new Entry(new ImapSequenceSet(12288L), new SequenceBitSet(0L), (TypedValue[]) null);
		entryTable[5] = new Entry(new ImapSequenceSet(48L), new SequenceBitSet(0L), (TypedValue[]) null);
		entryTable[6] = new Entry(new ImapSequenceSet(192L), new SequenceBitSet(0L), (TypedValue[]) null);
		entryTable[7] = new Entry(new ImapSequenceSet(8L), new SequenceBitSet(16L), new TypedValue[]{new TypedValue(21, new ElementDescriptor((byte) 16, -1))});
		entryTable[8] = new Entry(new ImapSequenceSet(768L), new SequenceBitSet(16L), new TypedValue[]{new TypedValue(21, new ElementDescriptor((byte) 16, -1))});
		entryTable[9] = new Entry(new ImapSequenceSet(3072L), new SequenceBitSet(16L), new TypedValue[]{new TypedValue(21, new ElementDescriptor((byte) 16, -1))});
		entryTable[10] = new Entry(new ImapSequenceSet(0L), new SequenceBitSet(48L), new TypedValue[]{new TypedValue(21, new ElementDescriptor((byte) 16, -1)), new TypedValue(22, new ElementDescriptor((byte) 3, 1))});
		entryTable[11] = new Entry(new ImapSequenceSet(50331648L), new SequenceBitSet(0L), (TypedValue[]) null);
		entryTable[12] = new Entry(new ImapSequenceSet(192L), new SequenceBitSet(8L), new TypedValue[]{new TypedValue(20, new ElementDescriptor((byte) 6, 255))});
		entryTable[13] = new Entry(new ImapSequenceSet(0L), new SequenceBitSet(24576L), new TypedValue[]{new TypedValue(30, new ElementDescriptor((byte) 10, 2240)), new TypedValue(31, new ElementDescriptor((byte) 10, 2240))});
		entryTable[14] = new Entry(new ImapSequenceSet(0L), new SequenceBitSet(64L), new TypedValue[]{new TypedValue(23, new ElementDescriptor((byte) 5, 1))});
		entryTable[15] = new Entry(new ImapSequenceSet(62914560L), new SequenceBitSet(24624L), new TypedValue[]{new TypedValue(21, new ElementDescriptor((byte) 16, -1)), new TypedValue(22, new ElementDescriptor((byte) 3, 1)), new TypedValue(30, new ElementDescriptor((byte) 10, 2240)), new TypedValue(31, new ElementDescriptor((byte) 10, 2240))});
		entryTable[16] = new Entry(new ImapSequenceSet(62914560L), new SequenceBitSet(24624L), new TypedValue[]{new TypedValue(21, new ElementDescriptor((byte) 16, -2)), new TypedValue(22, new ElementDescriptor((byte) 3, 1)), new TypedValue(30, new ElementDescriptor((byte) 10, 2240)), new TypedValue(31, new ElementDescriptor((byte) 10, 2240))});
		entryTable[17] = new Entry(new ImapSequenceSet(62914560L), new SequenceBitSet(8240L), new TypedValue[]{new TypedValue(21, new ElementDescriptor((byte) 16, -1)), new TypedValue(22, new ElementDescriptor((byte) 3, 1)), new TypedValue(30, new ElementDescriptor((byte) 10, 4160))});
		entryTable[18] = new Entry(new ImapSequenceSet(0L), new SequenceBitSet(30720L), new TypedValue[]{new TypedValue(28, new ElementDescriptor((byte) 10, 4800)), new TypedValue(29, new ElementDescriptor((byte) 10, 4800)), new TypedValue(30, new ElementDescriptor((byte) 10, 2240)), new TypedValue(31, new ElementDescriptor((byte) 10, 2240))});
		entryTable[19] = new Entry(new ImapSequenceSet(12L), new SequenceBitSet(24592L), new TypedValue[]{new TypedValue(21, new ElementDescriptor((byte) 15, 6)), new TypedValue(30, new ElementDescriptor((byte) 10, 2240)), new TypedValue(31, new ElementDescriptor((byte) 10, 2240))});
		entryTable[20] = new Entry(new ImapSequenceSet(12L), new SequenceBitSet(24592L), new TypedValue[]{new TypedValue(21, new ElementDescriptor((byte) 15, 5)), new TypedValue(30, new ElementDescriptor((byte) 10, 2240)), new TypedValue(31, new ElementDescriptor((byte) 10, 2240))});
		entryTable[21] = new Entry(new ImapSequenceSet(12L), new SequenceBitSet(24592L), new TypedValue[]{new TypedValue(21, new ElementDescriptor((byte) 15, 4)), new TypedValue(30, new ElementDescriptor((byte) 10, 2240)), new TypedValue(31, new ElementDescriptor((byte) 10, 2240))});
		entryTable[22] = new Entry(new ImapSequenceSet(12L), new SequenceBitSet(24592L), new TypedValue[]{new TypedValue(21, new ElementDescriptor((byte) 15, 3)), new TypedValue(30, new ElementDescriptor((byte) 10, 2240)), new TypedValue(31, new ElementDescriptor((byte) 10, 2240))});
		entryTable[23] = new Entry(new ImapSequenceSet(12L), new SequenceBitSet(24592L), new TypedValue[]{new TypedValue(21, new ElementDescriptor((byte) 15, 2)), new TypedValue(30, new ElementDescriptor((byte) 10, 2240)), new TypedValue(31, new ElementDescriptor((byte) 10, 2240))});
		entryTable[24] = new Entry(new ImapSequenceSet(12L), new SequenceBitSet(24592L), new TypedValue[]{new TypedValue(21, new ElementDescriptor((byte) 15, 1)), new TypedValue(30, new ElementDescriptor((byte) 10, 2240)), new TypedValue(31, new ElementDescriptor((byte) 10, 2240))});
		entryTable[25] = new Entry(new ImapSequenceSet(0L), new SequenceBitSet(100663296L), new TypedValue[]{new TypedValue(42, new ElementDescriptor((byte) 5, 2)), new TypedValue(43, new ElementDescriptor((byte) 7, 1))});
		entryTable[26] = new Entry(new ImapSequenceSet(0L), new SequenceBitSet(33554432L), new TypedValue[]{new TypedValue(42, new ElementDescriptor((byte) 5, 1))});
		entryTable[27] = new Entry(new ImapSequenceSet(0L), new SequenceBitSet(24576L), new TypedValue[]{new TypedValue(30, new ElementDescriptor((byte) 10, 0)), new TypedValue(31, new ElementDescriptor((byte) 10, 0))});
		defaultEntries = entryTable;
	}

	/**
	 * Seeds each pool with its defaults and empties every free list, so the first allocations take
	 * entries from 28, strings from 2 and slots from 1. Node 0 is skipped: nodeCount is set to 1,
	 * node 1 becomes the root spanning offsets 0 to 0xFFFFFFFF, and nodeCount ends at 2. The
	 * one-char ring takes a first count-only header, and growRing enlarges it to at least 4096
	 * when it first runs out of room.
	 */
	NodeTreeBuffer() {
		Array.copy(Array.boxing(defaultEntries), 0, Array.boxing(this.entries), 0, 28);
		this.entryCount = 28;
		this.freeEntry = -1;
		this.strings = (StringSlot[]) Array.unboxing(Array.createInstance(TypeCaster.typeOf(StringSlot.class), 18));
		Array.copy(Array.boxing(defaultStrings), 0, Array.boxing(this.strings), 0, 2);
		this.stringCount = 2;
		this.freeString = -1;
		this.slots = (Slot[]) Array.unboxing(Array.createInstance(TypeCaster.typeOf(Slot.class), 17));
		Array.copy(Array.boxing(defaultSlots), 0, Array.boxing(this.slots), 0, 1);
		this.slotCount = 1;
		this.freeSlot = -1;
		this.nodeCount = 1;
		this.nodes[1].kind = 1;
		this.nodes[1].subKind = 5;
		this.nodes[1].tag = 0;
		this.nodes[1].count = 0;
		this.nodes[1].next = 1;
		this.nodes[1].start = 0;
		this.nodes[1].offset = 0L;
		this.nodes[1].limit = 4294967295L;
		this.nodes[1].widthInfo = new ImapSequenceSet();
		this.nodes[1].heightInfo = new SequenceBitSet();
		this.nodes[1].children = (TypedValue[]) null;
		++this.nodeCount;
		this.baseOffset = 0L;
		this.ringBuffer = new char[1];
	}

	/**
	 * Adds count to a count-only run of kind 8192; dumpRange starts a new line after each run of
	 * this kind.
	 */
	final void appendSmall(int count) {
		this.appendRun(8192, count);
	}

	/**
	 * Adds count to a count-only run of kind 32768.
	 */
	final void appendLarge(int count) {
		this.appendRun(32768, count);
	}

	/**
	 * Calls retain on the string (type3 descriptor) or slot (type4 descriptor) the descriptor
	 * points to; other descriptors are ignored. releaseOperand is the matching release.
	 */
	final void discard(ElementDescriptor descriptor) {
		if (descriptor.isType3()) {
			this.stringOf(descriptor.duplicate()).retain();
		} else if (descriptor.isType4()) {
			this.slotOf(descriptor.duplicate()).retain();
		}
	}

	/**
	 * Count-only runs occupy just their header char. If the last run written has the same kind and
	 * the sum still fits the 13-bit length (at most 8191), its header grows in place;
	 * appendSmall(3) then appendSmall(4) leave one header of length 7 and raise charCount by only
	 * 1. Otherwise a new header goes at the tail, (firstIndex + charCount) modulo capacity, and
	 * becomes ringStart; a run at 8190 plus 5 would overflow, so it starts a new header.
	 */
	private void appendRun(int kind, int count) {
		int length;
		if (this.usedLength == kind && (length = lengthOf(this.ringBuffer[this.ringStart])) + count <= 8191) {
			this.ringBuffer[this.ringStart] = packHeader(kind, length + count);
		} else {
			this.ensureRoom();
			this.usedLength = kind;
			this.ringStart = (this.firstIndex + this.charCount) % this.ringBuffer.length;
			this.ringBuffer[this.ringStart] = packHeader(kind, count);
			++this.charCount;
		}
	}

	/**
	 * Adds count to a count-only run of kind 24576.
	 */
	final void appendWide(int count) {
		this.appendRun(24576, count);
	}

	/**
	 * Adds count to a count-only run of kind 16384.
	 */
	final void appendMedium(int count) {
		this.appendRun(16384, count);
	}

	/**
	 * Stores chars[offset, offset + count) as a character run of kind 40960, which is also
	 * mirrored into textTracker when present.
	 */
	final void appendChars(char[] chars, int offset, int count) {
		this.appendCharRun(40960, chars, offset, count);
	}

	/**
	 * Room for a header plus count chars is reserved first, so the tail index computed next lies
	 * inside the current ring. charCount grows by count before the merge test, and a new header
	 * adds one more and moves the write index past it. Merged chars land right after the previous
	 * run's chars, which holds because usedLength matches only when that run was the last one
	 * written. Appending "ab" then "cd" gives one header of length 4 followed by four chars, five
	 * ring chars in all.
	 */
	private void appendCharRun(int kind, char[] chars, int offset, int count) {
		this.ensureCapacity(1 + count);
		int index = (this.firstIndex + this.charCount) % this.ringBuffer.length;
		this.charCount += count;
		if (this.usedLength == kind && count + lengthOf(this.ringBuffer[this.ringStart]) <= 8191) {
			this.ringBuffer[this.ringStart] = packHeader(kind, count + lengthOf(this.ringBuffer[this.ringStart]));
		} else {
			++this.charCount;
			this.usedLength = kind;
			this.ringStart = index;
			this.ringBuffer[index++] = packHeader(kind, count);
		}

		// A single char is stored directly without a block copy.
		if (count == 1) {
			char ch = chars[offset];
			// Runs of kind 57344 are kept out of the tracker, and nothing is mirrored until
			// ensureTracker has created it.
			if (this.textTracker != null && kind != 57344) {
				this.textTracker.append(ch);
			}

			this.ringBuffer[index] = ch;
		} else {
			if (this.textTracker != null && kind != 57344) {
				this.textTracker.append(chars, offset, count);
			}

			// the run may wrap around the end of the ring
			int firstPart = MathUtils.min(count, this.ringBuffer.length - index);
			// blockCopy counts bytes, so each char offset and length is doubled.
			ArrayCopy.blockCopy(Array.boxing(chars), 2 * offset, Array.boxing(this.ringBuffer), 2 * index, 2 * firstPart);
			// Chars that did not fit before the array end continue from index 0.
			if (count != firstPart) {
				ArrayCopy.blockCopy(Array.boxing(chars), 2 * (offset + firstPart), Array.boxing(this.ringBuffer), 0, 2 * (count - firstPart));
			}
		}
	}

	/**
	 * Reuses the most recently released slot when the free chain is non-empty, resetting it with
	 * recycle; otherwise takes slotCount, doubling the array when full (17 records become 34). A
	 * permanent slot gets refCount Integer.MAX_VALUE, any other starts at 1. The returned
	 * SectionRef holds this buffer and the index.
	 */
	final SectionRef allocSlot(boolean permanent) {
		int index;
		if ((index = this.freeSlot) != -1) {
			this.freeSlot = this.slots[index].getNextFree();
			this.slots[index].recycle();
		} else {
			if (this.slots != null) {
				if (this.slotCount == this.slots.length) {
					Slot[] grown = (Slot[]) Array.unboxing(Array.createInstance(TypeCaster.typeOf(Slot.class), this.slots.length * 2));
					Array.copy(Array.boxing(this.slots), 0, Array.boxing(grown), 0, this.slots.length);
					this.slots = grown;
				}
			} else {
				// A null array is recreated with 32 records.
				this.slots = (Slot[]) Array.unboxing(Array.createInstance(TypeCaster.typeOf(Slot.class), 32));
			}

			index = this.slotCount++;
		}

		this.slots[index].refCount = permanent ? Integer.MAX_VALUE : 1;
		return new SectionRef(this, index);
	}

	/**
	 * Takes a node from freeNode or the next fresh index, doubling the pool when full (16 becomes
	 * 32), then resets each field. next points back at the node's own index, offset is the current
	 * end of the ring content from currentOffset, and limit is 0xFFFFFFFF; widthInfo and
	 * heightInfo are cleared in place rather than replaced.
	 */
	final ElementNode allocNode(byte kind) {
		int index;
		if ((index = this.freeNode) != -1) {
			this.freeNode = this.nodes[index].getNext();
		} else {
			if (this.nodeCount == this.nodes.length) {
				Node2[] grown = (Node2[]) Array.unboxing(Array.createInstance(TypeCaster.typeOf(Node2.class), this.nodes.length * 2));
				Array.copy(Array.boxing(this.nodes), 0, Array.boxing(grown), 0, this.nodes.length);
				this.nodes = grown;
			}

			index = this.nodeCount++;
		}

		this.nodes[index].kind = kind;
		this.nodes[index].subKind = 0;
		this.nodes[index].tag = 0;
		this.nodes[index].count = 0;
		this.nodes[index].start = 0;
		this.nodes[index].next = index;
		this.nodes[index].offset = this.currentOffset();
		this.nodes[index].limit = 4294967295L;
		this.nodes[index].widthInfo.clear();
		this.nodes[index].heightInfo.clear();
		this.nodes[index].children = (TypedValue[]) null;
		return new ElementNode(this, index);
	}

	/**
	 * Same scheme as allocSlot over the string pool: reuse through the nextFree chain, otherwise
	 * stringCount with doubling (18 records become 36), and refCount Integer.MAX_VALUE for
	 * permanent records or 1 otherwise.
	 */
	final DocumentPointer allocString(boolean permanent) {
		int index;
		if ((index = this.freeString) != -1) {
			this.freeString = this.strings[index].getNextFree();
			this.strings[index].recycle();
		} else {
			if (this.strings != null) {
				if (this.stringCount == this.strings.length) {
					StringSlot[] grown = (StringSlot[]) Array.unboxing(Array.createInstance(TypeCaster.typeOf(StringSlot.class), this.strings.length * 2));
					Array.copy(Array.boxing(this.strings), 0, Array.boxing(grown), 0, this.strings.length);
					this.strings = grown;
				}
			} else {
				this.strings = (StringSlot[]) Array.unboxing(Array.createInstance(TypeCaster.typeOf(StringSlot.class), 32));
			}

			index = this.stringCount++;
		}

		this.strings[index].refCount = permanent ? Integer.MAX_VALUE : 1;
		return new DocumentPointer(this, index);
	}

	/**
	 * Allocates a string record and stores name in it, addressing the record through the index of
	 * a duplicate of the new pointer.
	 */
	final DocumentPointer allocNamedString(boolean permanent, String name) {
		DocumentPointer pointer = this.allocString(permanent).duplicate();
		this.strings[pointer.getIndex()].name = name;
		return pointer;
	}

	/**
	 * Same scheme as allocSlot over the entry pool; a released entry's chain link is read from its
	 * sizeInfo value, and recycle then clears that value before reuse. The pool starts at 44
	 * records and doubles to 88.
	 */
	final ImapMessageEntry allocEntry(boolean permanent) {
		int index;
		if ((index = this.freeEntry) != -1) {
			this.freeEntry = this.entries[index].getSizeIndex();
			this.entries[index].recycle();
		} else {
			if (this.entries != null) {
				if (this.entryCount == this.entries.length) {
					Entry[] grown = (Entry[]) Array.unboxing(Array.createInstance(TypeCaster.typeOf(Entry.class), this.entries.length * 2));
					Array.copy(Array.boxing(this.entries), 0, Array.boxing(grown), 0, this.entries.length);
					this.entries = grown;
				}
			} else {
				this.entries = (Entry[]) Array.unboxing(Array.createInstance(TypeCaster.typeOf(Entry.class), 32));
			}

			index = this.entryCount++;
		}

		this.entries[index].refCount = permanent ? Integer.MAX_VALUE : 1;
		return new ImapMessageEntry(this, index);
	}

	/**
	 * Writes a text dump of the tree to stream, starting at the root with depth 0 and text output
	 * on. lastOffset is a one-element array so the recursive calls share and advance the offset up
	 * to which content has been printed; the writer is closed once the walk ends.
	 */
	final void writeDump(Stream stream) {
		StreamWriter writer = new StreamWriter(stream);
		long[] lastOffset = new long[]{0L};
		this.dumpTree(writer, this.rootNode().copy(), 0, false, lastOffset);
		long written = lastOffset[0];
		writer.close();
	}

	/**
	 * Prints the content that follows a block node: from its end to the start of its next block
	 * sibling, skipping inline siblings, or to the parent's end when none follows. Offsets are
	 * compared as unsigned 32-bit values. A gap lying wholly before lastOffset was already printed
	 * and is skipped, and a gap whose end precedes its start is reported as one line with both
	 * offsets instead of being printed.
	 */
	private void dumpNode(DumpWriter writer, ElementNode node, int depth, long[] lastOffset) {
		long end = node.getEnd();
		ElementNode sibling = node.nextSibling().copy();
		while (!sibling.isNull() && !sibling.isBlock()) {
			sibling.nextSibling().copyTo(sibling);
		}

		long next = !sibling.isNull() ? sibling.getStart() : node.getParent().getEnd();
		if ((end & 0xffffffffL) < (next & 0xffffffffL)) {
			if ((next & 0xffffffffL) < (lastOffset[0] & 0xffffffffL)) {
				return;
			}

			// With end 10, next 20 and lastOffset 15, the overlap line is written, then only 15 to
			// 20 is printed and lastOffset becomes 20.
			if ((end & 0xffffffffL) < (lastOffset[0] & 0xffffffffL)) {
				writeIndent(writer, depth + 1);
				writer.writeLine(ResourceStringDecoder.decode(new byte[]{}), Long.valueOf(end), Long.valueOf(lastOffset[0]));
				writer.flush();
				end = lastOffset[0];
			}

			if (end != next) {
				this.dumpRange(end, next, writer, depth);
				lastOffset[0] = next;
			}
		} else if (end != next) {
			writeIndent(writer, depth + 1);
			writer.writeLine(ResourceStringDecoder.decode(new byte[]{}), Long.valueOf(end), Long.valueOf(next));
		}
	}

	/**
	 * Writes the indent unit depth times; from depth 20 up the depth is also written as a number
	 * after it.
	 */
	private static void writeIndent(DumpWriter writer, int depth) {
		if (depth < 20) {
			for (int i = 0; i < depth; i++) {
				writer.write(ResourceStringDecoder.decode(new byte[]{}));
			}
		} else {
			for (int i = 0; i < depth; i++) {
				writer.write(ResourceStringDecoder.decode(new byte[]{}));
			}

			writer.write(ResourceStringDecoder.decode(new byte[]{}), Integer.valueOf(depth));
		}
	}

	/**
	 * Recursive pre-order dump. It writes one line for the node (its kind name from ItemFlag, id,
	 * start, end and a marker for non-block nodes), then one line per typed value. A string
	 * payload adds a line with the string's name, and a slot payload adds its children. A block
	 * node prints its leading content (dumpGap) before its children and its trailing content
	 * (dumpNode) after them; the root skips the trailing part because its parent is null.
	 */
	private void dumpTree(DumpWriter writer, ElementNode node, int depth, boolean skipText, long[] lastOffset) {
		writeIndent(writer, depth);
		writer.writeLine(ResourceStringDecoder.decode(new byte[]{}),
				EnumExtensions.toString(ItemFlag.class, node.getKind()), Integer.valueOf(node.getId()), Long.valueOf(node.getStart()),
				Long.valueOf(node.getEnd()),
				node.isBlock() ? "" : ResourceStringDecoder.decode(new byte[]{}));

		for (TypedValue value : new TypedValueList(node.copy())) {
			writeIndent(writer, depth + 1);
			writer.writeLine(StringHelper.concat(new String[]{ResourceStringDecoder.decode(new byte[]{}), value.toString()}));
			if (value.getPayload().isType3()) {
				writeIndent(writer, depth + 1);
				writer.writeLine(StringHelper.concat(new String[]{ResourceStringDecoder.decode(new byte[]{}), this.stringOf(value.getPayload().duplicate()).getName(), "\""}));
				continue;
			}

			if (value.getPayload().isType4()) {
				SectionRef section = this.slotOf(value.getPayload().duplicate()).duplicate();

				for (int i = 0; i < section.getChildCount(); ++i) {
					writeIndent(writer, depth + 1);
					writer.writeLine(StringHelper.concat(new String[]{ResourceStringDecoder.decode(new byte[]{}), section.getChild(i).toString()}));
					if (section.getChild(i).duplicate().isType3()) {
						writeIndent(writer, depth + 1);
						writer.writeLine(StringHelper.concat(new String[]{ResourceStringDecoder.decode(new byte[]{}), this.stringOf(section.getChild(i).duplicate()).getName(), "\""}));
					}
				}
			}
		}

		if (!skipText && !node.isLeaf() && node.isBlock()) {
			this.dumpGap(writer, node.copy(), depth, lastOffset);
		}

		// A leaf prints its own range, but lastOffset advances only while text output is on for
		// this subtree.
		if (node.isLeaf()) {
			this.dumpRange(node.getStart(), node.getEnd(), writer, depth);
			if (!skipText) {
				lastOffset[0] = node.getEnd();
			}
		} else {
			ElementNode child = node.firstChild().copy();
			while (!child.isNull()) {
				// Children inherit skipText, and a non-block parent turns it on, so inline
				// subtrees print their leaf text without moving lastOffset.
				this.dumpTree(writer, child.copy(), depth + 1, skipText || !node.isBlock(), lastOffset);
				child.nextSibling().copyTo(child);
			}
		}

		if (!skipText && node.isBlock() && !node.getParent().isNull()) {
			this.dumpNode(writer, node.copy(), depth, lastOffset);
		}
	}

	/**
	 * Prints a block node's leading content: from its start to the start of its first block child,
	 * skipping inline children, or to its own end when it has no block child. An empty range
	 * prints nothing and leaves lastOffset unchanged.
	 */
	private void dumpGap(DumpWriter writer, ElementNode node, int depth, long[] lastOffset) {
		long start = node.getStart();
		ElementNode child = node.firstChild().copy();

		while (!child.isNull() && !child.isBlock()) {
			child.nextSibling().copyTo(child);
		}

		long end;
		if (!child.isNull()) {
			end = child.getStart();
		} else {
			end = node.getEnd();
		}

		if (start != end) {
			this.dumpRange(start, end, writer, depth);
			lastOffset[0] = end;
		}
	}

	/**
	 * Prints the runs in [offset, end) on one line after a "| " prefix, stepping by each run's
	 * ring length: 1 for a count-only run, length plus 1 for a character run. A character run of 3
	 * chars at offset 10 is printed in quotes and the walk moves to 14. Runs are separated by
	 * commas, except that a kind 8192 run makes the next run start on a new indented line. The
	 * loop stops only when offset equals end exactly, so end must fall on a run boundary.
	 */
	private void dumpRange(long offset, long end, DumpWriter writer, int depth) {
		writeIndent(writer, depth + 1);
		writer.write("| ");
		long first = offset;
		boolean breakLine = false;
		Chunk chunk;

		for (; offset != end; offset = (offset & 4294967295L) + (chunk.getLength2() & 4294967295L)) {
			chunk = this.nodeAt(offset).copy();
			if (offset != first && !breakLine) {
				writer.write(", ");
			} else if (breakLine) {
				writer.writeLine();
				writeIndent(writer, depth + 1);
				writer.write(ResourceStringDecoder.decode(new byte[]{}));
				breakLine = false;
			}

			switch (chunk.getKind()) {
			case 8192:
				writer.write(ResourceStringDecoder.decode(new byte[]{}), Integer.valueOf(chunk.getValue()));
				breakLine = true;
				break;
			case 16384:
				writer.write(ResourceStringDecoder.decode(new byte[]{}), Integer.valueOf(chunk.getValue()));
				break;
			case 24576:
				writer.write(ResourceStringDecoder.decode(new byte[]{}), Integer.valueOf(chunk.getValue()));
				break;
			case 32768:
				writer.write(ResourceStringDecoder.decode(new byte[]{}), Integer.valueOf(chunk.getValue()));
				break;
			case 40960:
			case 57344:
				int position = 0;
				writer.write("\"");

				// A character run can wrap past the ring's end, so locate returns the longest
				// contiguous piece from position and the loop writes pieces until the run length
				// is reached; the one-element arrays serve as locate's out parameters.
				while (position != chunk.getValue()) {
					char[] segment = null;
					int segmentStart = 0;
					int segmentLength = 0;
					char[][] segmentHolder = new char[][]{segment};
					int[] startHolder = new int[]{segmentStart};
					int[] lengthHolder = new int[]{segmentLength};
					chunk.locate(position, segmentHolder, startHolder, lengthHolder);
					segment = segmentHolder[0];
					segmentStart = startHolder[0];
					segmentLength = lengthHolder[0];
					writer.write(segment, segmentStart, segmentLength);
					position += segmentLength;
				}

				writer.write("\"");
				break;
			default:
				break;
			}
		}

		writer.writeLine();
	}

	/**
	 * Allocates the larger of twice the capacity and capacity plus needed rounded up to a multiple
	 * of 4096, then copies the live chars so they start at index 0, in two copies when the region
	 * wraps. Capacity 1 with needed 1 gives max(2, 4096) = 4096; capacity 4096 with needed 10
	 * gives max(8192, 8192) = 8192. ringStart is first rebased against firstIndex so it still
	 * names the same header once firstIndex becomes 0, and baseOffset is untouched, so logical
	 * offsets keep their meaning.
	 */
	private void growRing(int needed) {
		this.ringStart = (this.ringStart - this.firstIndex) % this.ringBuffer.length;
		char[] grown = new char[MathUtils.max(this.ringBuffer.length * 2, this.ringBuffer.length + needed + 4095 & -4096)];
		ArrayCopy.blockCopy(Array.boxing(this.ringBuffer), 2 * this.firstIndex, Array.boxing(grown), 0, 2 * MathUtils.min(this.ringBuffer.length - this.firstIndex, this.charCount));
		// The live region wrapped: its part from index 0 is appended after the first part.
		if (this.ringBuffer.length - this.firstIndex < this.charCount) {
			ArrayCopy.blockCopy(Array.boxing(this.ringBuffer), 0, Array.boxing(grown), 2 * (this.ringBuffer.length - this.firstIndex), 2 * (this.charCount - (this.ringBuffer.length - this.firstIndex)));
		}

		this.ringBuffer = grown;
		this.firstIndex = 0;
	}

	/**
	 * Releases each string or slot named by this slot's operands, then pushes the slot onto the
	 * free chain. refCount is not read here, and the operands stay in the record until recycle
	 * clears them on reuse.
	 */
	final void releaseSlot(SectionRef section) {
		if (this.slots[section.getIndex()].operands != null) {
			for (int i = 0; i < this.slots[section.getIndex()].operands.length; ++i) {
				if (this.slots[section.getIndex()].operands[i].isType3()) {
					this.stringOf(this.slots[section.getIndex()].operands[i].duplicate()).release();
				} else if (this.slots[section.getIndex()].operands[i].isType4()) {
					this.slotOf(this.slots[section.getIndex()].operands[i].duplicate()).release();
				}
			}
		}

		this.slots[section.getIndex()].setNextFree(this.freeSlot);
		this.freeSlot = section.getIndex();
	}

	/**
	 * Pushes the string onto the free chain; its name stays in the record until recycle clears it
	 * on reuse.
	 */
	final void releaseString(DocumentPointer pointer) {
		this.strings[pointer.getIndex()].setNextFree(this.freeString);
		this.freeString = pointer.getIndex();
	}

	/**
	 * Releases the strings and slots named by the entry's child payloads, then pushes the entry
	 * onto the free chain by storing the old head in its sizeInfo value, which overwrites that
	 * value.
	 */
	final void releaseEntry(ImapMessageEntry entry) {
		if (this.entries[entry.getIndex()].children != null) {
			for (int i = 0; i < this.entries[entry.getIndex()].children.length; ++i) {
				if (this.entries[entry.getIndex()].children[i].getPayload().isType3()) {
					this.stringOf(this.entries[entry.getIndex()].children[i].getPayload().duplicate()).release();
				} else if (this.entries[entry.getIndex()].children[i].getPayload().isType4()) {
					this.slotOf(this.entries[entry.getIndex()].children[i].getPayload().duplicate()).release();
				}
			}
		}

		this.entries[entry.getIndex()].setSizeIndex(this.freeEntry);
		this.freeEntry = entry.getIndex();
	}

	/**
	 * Length of the mirrored text; textTracker stays null until ensureTracker runs, so that call
	 * has to come first.
	 */
	final int trackedSize() {
		return this.textTracker.getLength();
	}

	/**
	 * Wraps the slot index carried by a descriptor's getIntValueAlt, with no check of the
	 * descriptor type or the index range.
	 */
	final SectionRef slotOf(ElementDescriptor descriptor) {
		return new SectionRef(this, descriptor.getIntValueAlt());
	}

	/**
	 * Created with 4096 chars on the first call, and every later call returns the same array.
	 */
	final char[] scratchBuffer() {
		if (this.scratch == null) {
			this.scratch = new char[4096];
		}

		return this.scratch;
	}

	/**
	 * Wraps the string index carried by a descriptor's getIntValue, with no check of the
	 * descriptor type or the index range.
	 */
	final DocumentPointer stringOf(ElementDescriptor descriptor) {
		return new DocumentPointer(this, descriptor.getIntValue());
	}

	/**
	 * Wraps an entry index without a range check.
	 */
	final ImapMessageEntry entryAt(int index) {
		return new ImapMessageEntry(this, index);
	}

	/**
	 * Returns a view of the run whose header is at offset, or Chunk.EMPTY when offset is at or
	 * past currentOffset, comparing as unsigned 32-bit values. The view decodes correctly only
	 * when offset is a run start.
	 */
	final Chunk nodeAt(long offset) {
		return (offset & 4294967295L) < (this.currentOffset() & 4294967295L) ? this.makeNodeAt(offset) : Chunk.EMPTY;
	}

	/**
	 * Maps a logical offset to a ring index: firstIndex plus the distance from baseOffset, modulo
	 * capacity. With capacity 4096, firstIndex 4090, baseOffset 100 and offset 110, the index is
	 * (4090 + 10) % 4096 = 4.
	 */
	final Chunk makeNodeAt(long offset) {
		return new Chunk(this.ringBuffer, (int) ((this.firstIndex + ((offset & 4294967295L) - (this.baseOffset & 4294967295L))) % Array.boxing(this.ringBuffer).getLength()));
	}

	/**
	 * Returns the counts and the ring to their starting values without shrinking any array or
	 * recopying the defaults. Counts go back to the reserved sizes (28 entries, 2 strings, 1
	 * slot), free chains are emptied, and the root at index 1 is rebuilt with nodeCount ending at
	 * 2. Clearing usedLength keeps the next append from merging into a stale header, and the
	 * tracker is reset only when it exists.
	 */
	void reset() {
		this.freeNode = -1;
		this.entryCount = 0;
		this.entryCount = 28;
		this.freeEntry = -1;
		this.stringCount = 0;
		this.stringCount = 2;
		this.freeString = -1;
		this.slotCount = 0;
		this.slotCount = 1;
		this.freeSlot = -1;
		this.firstIndex = 0;
		this.charCount = 0;
		this.baseOffset = 0L;
		this.usedLength = 0;
		this.ringStart = 0;
		if (this.textTracker != null) {
			this.textTracker.reset();
		}

		this.nodeCount = 1;
		this.nodes[1].kind = 1;
		this.nodes[1].subKind = 5;
		this.nodes[1].tag = 0;
		this.nodes[1].count = 0;
		this.nodes[1].next = 1;
		this.nodes[1].start = 0;
		this.nodes[1].offset = 0L;
		this.nodes[1].limit = 4294967295L;
		this.nodes[1].widthInfo = new ImapSequenceSet();
		this.nodes[1].heightInfo = new SequenceBitSet();
		this.nodes[1].children = (TypedValue[]) null;
		++this.nodeCount;
	}

	/**
	 * Creates the text mirror on first call; later calls keep the existing one and its contents.
	 */
	final void ensureTracker() {
		if (this.textTracker == null) {
			this.textTracker = new TextBuffer();
		}
	}

	/**
	 * Low 13 bits of a header: the run length, 0 to 8191.
	 */
	private static int lengthOf(char header) {
		return header & 8191;
	}

	// a run header keeps the run kind in the top three bits and the run length in the low 13 bits
	private static char packHeader(int kind, int length) {
		return (char) (kind | length);
	}

	/**
	 * Ensures room for one header char, which is all a count-only run adds.
	 */
	private void ensureRoom() {
		if (this.charCount + 1 > this.ringBuffer.length) {
			this.growRing(1);
		}
	}

	/**
	 * Grows the ring when needed more chars would not fit beside the ones in use.
	 */
	private void ensureCapacity(int needed) {
		if (this.charCount + needed > this.ringBuffer.length) {
			this.growRing(needed);
		}
	}

	/**
	 * Counterpart of discard: releases the string (type3) or slot (type4) a descriptor refers to,
	 * and ignores any other descriptor.
	 */
	final void releaseOperand(ElementDescriptor descriptor) {
		if (descriptor.isType3()) {
			this.stringOf(descriptor.duplicate()).release();
		} else if (descriptor.isType4()) {
			this.slotOf(descriptor.duplicate()).release();
		}
	}

	/**
	 * Forgets the last run kind, so the next append writes a new header instead of extending the
	 * previous run.
	 */
	final void resetKind() {
		this.usedLength = 0;
	}

	/**
	 * Top three bits of a header: 8192, 16384, 24576 and 32768 mark count-only runs, while 40960
	 * and 57344 mark character runs.
	 */
	private static int kindOf(char header) {
		return header & 0xe000;
	}

	/**
	 * Logical offset just past the last stored char: baseOffset 100 with 7 ring chars gives 107.
	 */
	final long currentOffset() {
		return (this.baseOffset & 4294967295L) + this.charCount;
	}

	/**
	 * Handle to node 1, the root created by the constructor and by reset.
	 */
	final ElementNode rootNode() {
		return new ElementNode(this, 1);
	}

	/**
	 * Pooled operand list holding a refCount, a chain link used while the slot is released, and
	 * the descriptors it references; copyTo shares the operands array instead of copying it.
	 */
	static class Slot extends Struct {
		int refCount;
		private int nextFree;
		ElementDescriptor[] operands = null;

		static {
			// Registers a Slot factory with TypeCaster, so the typed-array helpers can create Slot
			// records.
			TypeCaster.registerFactory(Slot.class, new StructFactory() {
				public Slot newInstance() {
					return new Slot();
				}

				@Override
				public Object create() {
					return this.newInstance();
				}
			});
		}

		public Slot() {
		}

		final int getNextFree() {
			return this.nextFree;
		}

		final void setNextFree(int nextFree) {
			this.nextFree = nextFree;
		}

		/**
		 * Overwrites every field with a fresh Slot's values: refCount 0, nextFree 0 and operands
		 * null.
		 */
		final void recycle() {
			(new Slot()).copyTo(this);
		}

		public void copyTo(Slot target) {
			target.refCount = this.refCount;
			target.nextFree = this.nextFree;
			target.operands = this.operands;
		}

		public Slot copy() {
			Slot result = new Slot();
			this.copyTo(result);
			return result;
		}

		@Override
		public Object clone() {
			return this.copy();
		}

		private boolean fieldsEqual(Slot other) {
			// Operand arrays are compared through EncodingComparer.areEqual.
			return other.refCount == this.refCount && other.nextFree == this.nextFree && EncodingComparer.areEqual(other.operands, this.operands);
		}

		@Override
		public int hashCode() {
			final int prime = 31;
			// Combines nextFree, refCount and the contents of operands with multiplier 31.
			int hash = prime * 1 + this.nextFree;
			hash = prime * hash + this.refCount;
			hash = prime * hash + Arrays.hashCode(this.operands);
			return hash;
		}

		@Override
		public boolean equals(Object obj) {
			// A null argument fails the assertion when assertions are on and otherwise returns
			// false.
			assert obj != null;

			if (EncodingComparer.referenceEquals((Object) null, obj)) {
				return false;
			} else if (EncodingComparer.referenceEquals(this, obj)) {
				return true;
			} else if (!(obj instanceof Slot)) {
				return false;
			} else {
				return this.fieldsEqual((Slot) obj);
			}
		}

		@Override
		public Object Clone() {
			return this.copy();
		}

		@Override
		public void CloneTo(Object target) {
			this.copyTo((Slot) target);
		}
	}

	/**
	 * Pooled tree node. next is set to the node's own index on allocation and is the link getNext
	 * reads for the free chain; offset holds currentOffset at allocation, and limit defaults to
	 * 0xFFFFFFFF.
	 */
	static class Node2 extends Struct {
		public Node2() {
		}

		final int getNext() {
			return this.next;
		}

		static {
			TypeCaster.registerFactory(Node2.class, new StructFactory() {
				public Node2 newInstance() {
					return new Node2();
				}

				@Override
				public Object create() {
					return this.newInstance();
				}
			});
		}

		/**
		 * widthInfo and heightInfo are copied into the target's own objects, while children is
		 * shared by reference.
		 */
		public void copyTo(Node2 target) {
			target.kind = this.kind;
			target.subKind = this.subKind;
			target.tag = this.tag;
			target.count = this.count;
			target.start = this.start;
			target.next = this.next;
			target.offset = this.offset;
			target.limit = this.limit;
			this.widthInfo.copyTo(target.widthInfo);
			this.heightInfo.copyTo(target.heightInfo);
			target.children = this.children;
		}

		public Node2 copy() {
			Node2 result = new Node2();
			this.copyTo(result);
			return result;
		}

		@Override
		public Object clone() {
			return this.copy();
		}

		private boolean fieldsEqual(Node2 other) {
			return other.kind == this.kind && other.subKind == this.subKind && other.tag == this.tag && other.count == this.count && other.start == this.start && other.next == this.next && other.offset == this.offset && other.limit == this.limit && EncodingComparer.areEqual(other.widthInfo, this.widthInfo) && EncodingComparer.areEqual(other.heightInfo, this.heightInfo) && EncodingComparer.areEqual(other.children, this.children);
		}

		@Override
		public int hashCode() {
			final int prime = 31;
			// Each long is folded to an int by xoring its high and low halves.
			int hash = prime * 1 + (int) (this.offset ^ this.offset >>> 32);
			hash = prime * hash + (int) (this.limit ^ this.limit >>> 32);
			hash = prime * hash + (this.widthInfo == null ? 0 : this.widthInfo.hashCode());
			hash = prime * hash + this.start;
			hash = prime * hash + this.next;
			hash = prime * hash + this.subKind;
			hash = prime * hash + this.count;
			hash = prime * hash + Arrays.hashCode(this.children);
			hash = prime * hash + (this.heightInfo == null ? 0 : this.heightInfo.hashCode());
			hash = prime * hash + this.tag;
			hash = prime * hash + this.kind;
			return hash;
		}

		@Override
		public boolean equals(Object obj) {
			assert obj != null;

			if (EncodingComparer.referenceEquals((Object) null, obj)) {
				return false;
			} else if (EncodingComparer.referenceEquals(this, obj)) {
				return true;
			} else if (!(obj instanceof Node2)) {
				return false;
			} else {
				return this.fieldsEqual((Node2) obj);
			}
		}

		@Override
		public Object Clone() {
			return this.copy();
		}

		@Override
		public void CloneTo(Object target) {
			this.copyTo((Node2) target);
		}

		/**
		 * Node kind byte; the root uses 1 with subKind 5.
		 */
		byte kind;
		byte subKind;
		byte tag;
		int count;
		int start;
		int next;
		long offset;
		long limit;
		ImapSequenceSet widthInfo = new ImapSequenceSet();
		SequenceBitSet heightInfo = new SequenceBitSet();
		TypedValue[] children;
	}

	/**
	 * Pooled string record with a name, a refCount and a chain link used while the record is
	 * released.
	 */
	static class StringSlot extends Struct {
		public StringSlot() {
		}

		/**
		 * Builds a permanent record with refCount Integer.MAX_VALUE and chain link 0, as used for
		 * the reserved default at index 1.
		 */
		StringSlot(String name) {
			this.refCount = Integer.MAX_VALUE;
			this.name = name;
			this.nextFree = 0;
		}

		final int getNextFree() {
			return this.nextFree;
		}

		final void setNextFree(int nextFree) {
			this.nextFree = nextFree;
		}

		/**
		 * Overwrites every field with a fresh StringSlot's values: refCount 0, nextFree 0 and name
		 * null.
		 */
		final void recycle() {
			(new StringSlot()).copyTo(this);
		}

		public void copyTo(StringSlot target) {
			target.refCount = this.refCount;
			target.nextFree = this.nextFree;
			target.name = this.name;
		}

		public StringSlot copy() {
			StringSlot result = new StringSlot();
			this.copyTo(result);
			return result;
		}

		@Override
		public Object clone() {
			return this.copy();
		}

		private boolean fieldsEqual(StringSlot other) {
			return other.refCount == this.refCount && other.nextFree == this.nextFree && EncodingComparer.areEqual(other.name, this.name);
		}

		@Override
		public int hashCode() {
			final int prime = 31;
			int hash = prime * 1 + this.nextFree;
			hash = prime * hash + this.refCount;
			// Combines nextFree, refCount and the name's hash with multiplier 31, using 0 for a
			// null name.
			hash = prime * hash + (this.name == null ? 0 : this.name.hashCode());
			return hash;
		}

		@Override
		public boolean equals(Object obj) {
			assert obj != null;

			if (EncodingComparer.referenceEquals((Object) null, obj)) {
				return false;
			} else if (EncodingComparer.referenceEquals(this, obj)) {
				return true;
			} else if (!(obj instanceof StringSlot)) {
				return false;
			} else {
				return this.fieldsEqual((StringSlot) obj);
			}
		}

		@Override
		public Object Clone() {
			return this.copy();
		}

		@Override
		public void CloneTo(Object target) {
			this.copyTo((StringSlot) target);
		}

		static {
			TypeCaster.registerFactory(StringSlot.class, new StructFactory() {
				public StringSlot newInstance() {
					return new StringSlot();
				}

				@Override
				public Object create() {
					return this.newInstance();
				}
			});
		}

		int refCount;
		private int nextFree;
		String name;
	}

	/**
	 * Pooled entry with size data, position data, typed child values and a refCount. The sizeInfo
	 * value also serves as the free-chain link while the entry is released.
	 */
	static class Entry extends Struct {
		public Entry() {
		}

		/**
		 * Copies sizeInfo and posInfo into this record's own objects, shares the children array,
		 * and makes the entry permanent.
		 */
		Entry(ImapSequenceSet sizeInfo, SequenceBitSet posInfo, TypedValue[] children) {
			this.refCount = Integer.MAX_VALUE;
			sizeInfo.copyTo(this.sizeInfo);
			posInfo.copyTo(this.posInfo);
			this.children = children;
		}

		/**
		 * Reads the sizeInfo value that releaseEntry uses as the free-chain link.
		 */
		final int getSizeIndex() {
			return this.sizeInfo.getValue();
		}

		final void setSizeIndex(int index) {
			this.sizeInfo.setValue(index);
		}

		/**
		 * Overwrites every field with a fresh Entry's values, clearing the chain link and refCount
		 * and dropping children.
		 */
		final void recycle() {
			(new Entry()).copyTo(this);
		}

		/**
		 * sizeInfo and posInfo are copied into the target's own objects, while children is shared
		 * by reference.
		 */
		public void copyTo(Entry target) {
			this.sizeInfo.copyTo(target.sizeInfo);
			this.posInfo.copyTo(target.posInfo);
			target.children = this.children;
			target.refCount = this.refCount;
		}

		public Entry copy() {
			Entry result = new Entry();
			this.copyTo(result);
			return result;
		}

		@Override
		public Object clone() {
			return this.copy();
		}

		private boolean fieldsEqual(Entry other) {
			return EncodingComparer.areEqual(other.sizeInfo, this.sizeInfo) && EncodingComparer.areEqual(other.posInfo, this.posInfo) && EncodingComparer.areEqual(other.children, this.children) && other.refCount == this.refCount;
		}

		@Override
		public int hashCode() {
			final int prime = 31;
			int hash = prime * 1 + (this.sizeInfo == null ? 0 : this.sizeInfo.hashCode());
			hash = prime * hash + Arrays.hashCode(this.children);
			hash = prime * hash + this.refCount;
			hash = prime * hash + (this.posInfo == null ? 0 : this.posInfo.hashCode());
			return hash;
		}

		@Override
		public boolean equals(Object obj) {
			assert obj != null;

			if (EncodingComparer.referenceEquals((Object) null, obj)) {
				return false;
			} else if (EncodingComparer.referenceEquals(this, obj)) {
				return true;
			} else if (!(obj instanceof Entry)) {
				return false;
			} else {
				return this.fieldsEqual((Entry) obj);
			}
		}

		@Override
		public Object Clone() {
			return this.copy();
		}

		static {
			TypeCaster.registerFactory(Entry.class, new StructFactory() {
				public Entry newInstance() {
					return new Entry();
				}

				@Override
				public Object create() {
					return this.newInstance();
				}
			});
		}

		ImapSequenceSet sizeInfo = new ImapSequenceSet();
		SequenceBitSet posInfo = new SequenceBitSet();
		TypedValue[] children;
		int refCount;

		@Override
		public void CloneTo(Object target) {
			this.copyTo((Entry) target);
		}
	}

	/**
	 * Read-only view of one run as the ring array and its header index. The view holds the array
	 * itself, so a view made before growRing replaces the array keeps reading the old array.
	 */
	static class Chunk extends Struct {
		public Chunk() {
		}

		Chunk(char[] chars, int start) {
			this.chars = chars;
			this.start = start;
		}

		final int getKind() {
			return NodeTreeBuffer.kindOf(this.chars[this.start]);
		}

		final int getValue() {
			return NodeTreeBuffer.lengthOf(this.chars[this.start]);
		}

		/**
		 * Ring chars the run takes: 1 for a count-only run, or the header plus its chars for a
		 * character run; dumpRange steps by this.
		 */
		final int getLength2() {
			if (!this.isCharRun()) {
				return 1;
			}

			return this.getValue() + 1;
		}

		/**
		 * True for kinds 40960 and 57344, the runs that carry chars after their header.
		 */
		final boolean isCharRun() {
			if (this.getKind() != 40960) {
				return this.getKind() == 57344;
			}

			return true;
		}

		/**
		 * Fills the out parameters: segment gets the ring array, segmentStart the index of the
		 * char at position (wrapping past the end), and segmentLength what is left of the run, cut
		 * at the array end. With ring length 8, header at 5, 4 chars and position 0, the result is
		 * start 6 with length cut from 4 to 2; a second call at position 2 gives start 0 and
		 * length 2.
		 */
		final void locate(int position, char[][] segment, int[] segmentStart, int[] segmentLength) {
			segment[0] = this.chars;
			segmentStart[0] = (this.start + 1 + position) % this.chars.length;
			segmentLength[0] = this.getValue() - position;
			if (segmentStart[0] + segmentLength[0] > this.chars.length) {
				segmentLength[0] = this.chars.length - segmentStart[0];
			}
		}

		/**
		 * Copies up to maxCount chars from position into target, in two block copies when the run
		 * wraps, and returns the count copied. With ring length 8, header at 6, 4 chars, position
		 * 0 and maxCount 10: source is 7, 1 char comes from index 7 and 3 from index 0, and 4 is
		 * returned.
		 */
		final int copyChars(int position, char[] target, int targetOffset, int maxCount) {
			int source = (this.start + 1 + position) % this.chars.length;
			int remaining = MathUtils.min(this.getValue() - position, maxCount);
			int copied = remaining;
			if (source + remaining > this.chars.length) {
				int firstPart = this.chars.length - source;
				ArrayCopy.blockCopy(Array.boxing(this.chars), source * 2, Array.boxing(target), targetOffset * 2, firstPart * 2);
				remaining -= firstPart;
				source = 0;
				targetOffset += firstPart;
			}

			ArrayCopy.blockCopy(Array.boxing(this.chars), source * 2, Array.boxing(target), targetOffset * 2, remaining * 2);
			return copied;
		}

		public void copyTo(Chunk target) {
			target.chars = this.chars;
			target.start = this.start;
		}

		public Chunk copy() {
			Chunk result = new Chunk();
			this.copyTo(result);
			return result;
		}

		@Override
		public Object clone() {
			return this.copy();
		}

		private boolean fieldsEqual(Chunk other) {
			// Ring arrays are compared through EncodingComparer.areEqual together with the header
			// index.
			return EncodingComparer.areEqual(other.chars, this.chars) && other.start == this.start;
		}

		@Override
		public int hashCode() {
			final int prime = 31;
			// Hashes the contents of the whole ring array, not just this run, together with the
			// header index.
			int hash = prime * 1 + Arrays.hashCode(this.chars);
			hash = prime * hash + this.start;
			return hash;
		}

		@Override
		public boolean equals(Object obj) {
			assert obj != null;

			if (EncodingComparer.referenceEquals((Object) null, obj)) {
				return false;
			} else if (EncodingComparer.referenceEquals(this, obj)) {
				return true;
			} else if (!(obj instanceof Chunk)) {
				return false;
			} else {
				return this.fieldsEqual((Chunk) obj);
			}
		}

		@Override
		public Object Clone() {
			return this.copy();
		}

		static {
			EMPTY = new Chunk();
			EMPTY = new Chunk();
		}

		private char[] chars;
		private int start;
		/**
		 * View without an array, returned by nodeAt for offsets at or past the end of the stored
		 * content.
		 */
		static Chunk EMPTY;

		@Override
		public void CloneTo(Object target) {
			this.copyTo((Chunk) target);
		}
	}
}
