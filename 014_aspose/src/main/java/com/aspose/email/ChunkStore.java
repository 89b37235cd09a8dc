/*
 * Stores appended content in one growable ring buffer of chars and indexes it with pooled side
 * tables. Content is added as runs: each run starts with a header char whose top three bits give
 * its kind and whose low thirteen bits give its length, and text runs carry their characters right
 * after the header. A logical offset maps to a buffer index through start and baseOffset. A tree
 * of nodes, rooted at index 1, records start and end offsets into that content, while entries,
 * handles and slots are reference-counted records reused through index-linked free lists and
 * reached by index from Measure values. Cell reads a run back at an offset, and dump walks the
 * tree from the root and prints each node along with the runs it covers.
 */
package com.aspose.email;

import com.aspose.email.internal.core.Alignment;
import com.aspose.email.internal.b.ArrayComparer;
import com.aspose.email.internal.b.ArrayUtil;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.reflection.Factory;
import com.aspose.email.internal.reflection.TypeHelper;
import com.aspose.email.internal.io.TextWriter;
import com.aspose.email.system.Array;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.Struct;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamWriter;

import java.util.Arrays;

class ChunkStore {
	/**
	 * Optional second copy of the appended text, created only by enableTextBuffer; while it is
	 * null, appendChars skips mirroring.
	 */
	private TextBuffer textBuffer;
	/**
	 * Predefined entry table copied into every instance's entries; its single element is a default
	 * Entry at index 0.
	 */
	static final Entry STATIC_ENTRIES[] = { new Entry() };
	/**
	 * Predefined handles copied into every instance: index 0 is a default Handle, and index 1 uses
	 * the String constructor, so it carries text and a refCount of Integer.MAX_VALUE.
	 */
	static final Handle STATIC_HANDLES[] = { new Handle(),
			new Handle(ResourceStringReader.decodeString(new byte[] {})) };
	/**
	 * Predefined slot table built in the static block; the constructor copies its 28 elements, and
	 * reset restores slotCount to 28, so new slots are numbered from 28 upward.
	 */
	static final Slot STATIC_SLOTS[];
	/**
	 * Buffer index of the header of the most recent run; it is only read while currentKind matches
	 * the kind being appended.
	 */
	private int headerIndex;
	/**
	 * Kind of the run that may still be extended; zero, set by closeRun and reset, forces the next
	 * append to write a new header.
	 */
	private int currentKind;
	Entry entries[];
	private int freeEntry;
	private int entryCount;
	/**
	 * Node table; index 0 is never handed out because nodeCount starts at 1, and the root lives at
	 * index 1.
	 */
	Node2 nodes[] = (ChunkStore.Node2[]) (ChunkStore.Node2[]) Array
			.unboxing(Array.createInstance(
					TypeHelper.typeOf(ChunkStore.Node2.class), 16));
	/**
	 * Head of the node free list, chained through each node's link field; -1 means the list is
	 * empty.
	 */
	private int freeNode = -1;
	private int nodeCount;
	/**
	 * Lazily created 4096-char work area returned by scratchBuffer; the same array is handed to
	 * every caller.
	 */
	private char scratch[];
	Handle handles[];
	private int freeHandle;
	private int handleCount;
	/**
	 * Starts with room for 44 slots, of which the constructor fills the first 28 from
	 * STATIC_SLOTS.
	 */
	Slot slots[] = (ChunkStore.Slot[]) (ChunkStore.Slot[]) Array
			.unboxing(Array.createInstance(
					TypeHelper.typeOf(ChunkStore.Slot.class), 44));
	private int freeSlot;
	private int slotCount;
	/**
	 * Buffer index that holds logical offset baseOffset; grow moves the content so this becomes 0.
	 */
	private int start;
	// ring buffer of run headers followed by their characters
	private char buffer[];
	/**
	 * Number of chars in use in the ring, counting run headers as well as text chars, so
	 * currentOffset advances on both.
	 */
	private int length;
	/**
	 * Logical offset of the char at start; offsets are compared as unsigned 32-bit values
	 * throughout.
	 */
	private long baseOffset;

	static {
		// Builds the 28 shared slots; every slot except slot 0 uses the three-argument
		// constructor, so it gets a refCount of Integer.MAX_VALUE.
		Slot slots[] = (ChunkStore.Slot[]) (ChunkStore.Slot[]) Array
				.unboxing(Array.createInstance(
						TypeHelper.typeOf(ChunkStore.Slot.class), 28));
		slots[0] = new Slot();

		slots[1] = new Slot(new SectorState(0L), new Extent(0L), null);

		slots[2] = new Slot(new SectorState(12L), new Extent(0L), null);

		slots[3] = new Slot(new SectorState(12L), new Extent(16L),
				new ResultRecord[] { new ResultRecord(21, new Measure(
						(byte) 16, 1)) });

		slots[4] = new Slot(new SectorState(12288L), new Extent(0L),
				null);

		slots[5] = new Slot(new SectorState(48L), new Extent(0L), null);

		slots[6] = new Slot(new SectorState(192L), new Extent(0L), null);

		slots[7] = new Slot(new SectorState(8L), new Extent(16L),
				new ResultRecord[] { new ResultRecord(21, new Measure(
						(byte) 16, -1)) });
		slots[8] = new Slot(new SectorState(768L), new Extent(16L),
				new ResultRecord[] { new ResultRecord(21, new Measure(
						(byte) 16, -1)) });
		slots[9] = new Slot(new SectorState(3072L), new Extent(16L),
				new ResultRecord[] { new ResultRecord(21, new Measure(
						(byte) 16, -1)) });
		slots[10] = new Slot(new SectorState(0L), new Extent(48L),
				new ResultRecord[] {
						new ResultRecord(21, new Measure((byte) 16, -1)),
						new ResultRecord(22, new Measure((byte) 3, 1)) });

		slots[11] = new Slot(new SectorState(50331648L), new Extent(
				0L), null);

		slots[12] = new Slot(new SectorState(192L), new Extent(8L),
				new ResultRecord[] { new ResultRecord(20, new Measure(
						(byte) 6, 255)) });
		slots[13] = new Slot(new SectorState(0L), new Extent(24576L),
				new ResultRecord[] {
						new ResultRecord(30, new Measure((byte) 10, 2240)),
						new ResultRecord(31, new Measure((byte) 10, 2240)) });

		slots[14] = new Slot(new SectorState(0L), new Extent(64L),
				new ResultRecord[] { new ResultRecord(23, new Measure(
						(byte) 5, 1)) });
		slots[15] = new Slot(
				new SectorState(62914560L),
				new Extent(24624L),
				new ResultRecord[] {
						new ResultRecord(21, new Measure((byte) 16, -1)),
						new ResultRecord(22, new Measure((byte) 3, 1)),
						new ResultRecord(30, new Measure((byte) 10, 2240)),
						new ResultRecord(31, new Measure((byte) 10, 2240)) });

		slots[16] = new Slot(
				new SectorState(62914560L),
				new Extent(24624L),
				new ResultRecord[] {
						new ResultRecord(21, new Measure((byte) 16, -2)),
						new ResultRecord(22, new Measure((byte) 3, 1)),
						new ResultRecord(30, new Measure((byte) 10, 2240)),
						new ResultRecord(31, new Measure((byte) 10, 2240)) });

		slots[17] = new Slot(
				new SectorState(62914560L),
				new Extent(8240L),
				new ResultRecord[] {
						new ResultRecord(21, new Measure((byte) 16, -1)),
						new ResultRecord(22, new Measure((byte) 3, 1)),
						new ResultRecord(30, new Measure((byte) 10, 4160)) });

		slots[18] = new Slot(
				new SectorState(0L),
				new Extent(30720L),
				new ResultRecord[] {
						new ResultRecord(28, new Measure((byte) 10, 4800)),
						new ResultRecord(29, new Measure((byte) 10, 4800)),
						new ResultRecord(30, new Measure((byte) 10, 2240)),
						new ResultRecord(31, new Measure((byte) 10, 2240)) });

		slots[19] = new Slot(
				new SectorState(12L),
				new Extent(24592L),
				new ResultRecord[] {
						new ResultRecord(21, new Measure((byte) 15, 6)),
						new ResultRecord(30, new Measure((byte) 10, 2240)),
						new ResultRecord(31, new Measure((byte) 10, 2240)) });

		slots[20] = new Slot(
				new SectorState(12L),
				new Extent(24592L),
				new ResultRecord[] {
						new ResultRecord(21, new Measure((byte) 15, 5)),
						new ResultRecord(30, new Measure((byte) 10, 2240)),
						new ResultRecord(31, new Measure((byte) 10, 2240)) });

		slots[21] = new Slot(
				new SectorState(12L),
				new Extent(24592L),
				new ResultRecord[] {
						new ResultRecord(21, new Measure((byte) 15, 4)),
						new ResultRecord(30, new Measure((byte) 10, 2240)),
						new ResultRecord(31, new Measure((byte) 10, 2240)) });

		slots[22] = new Slot(
				new SectorState(12L),
				new Extent(24592L),
				new ResultRecord[] {
						new ResultRecord(21, new Measure((byte) 15, 3)),
						new ResultRecord(30, new Measure((byte) 10, 2240)),
						new ResultRecord(31, new Measure((byte) 10, 2240)) });

		slots[23] = new Slot(
				new SectorState(12L),
				new Extent(24592L),
				new ResultRecord[] {
						new ResultRecord(21, new Measure((byte) 15, 2)),
						new ResultRecord(30, new Measure((byte) 10, 2240)),
						new ResultRecord(31, new Measure((byte) 10, 2240)) });

		slots[24] = new Slot(
				new SectorState(12L),
				new Extent(24592L),
				new ResultRecord[] {
						new ResultRecord(21, new Measure((byte) 15, 1)),
						new ResultRecord(30, new Measure((byte) 10, 2240)),
						new ResultRecord(31, new Measure((byte) 10, 2240)) });

		slots[25] = new Slot(new SectorState(0L), new Extent(
				100663296L), new ResultRecord[] {
				new ResultRecord(42, new Measure((byte) 5, 2)),
				new ResultRecord(43, new Measure((byte) 7, 1)) });

		slots[26] = new Slot(new SectorState(0L), new Extent(
				33554432L), new ResultRecord[] { new ResultRecord(42,
				new Measure((byte) 5, 1)) });

		slots[27] = new Slot(
				new SectorState(0L),
				new Extent(24576L),
				new ResultRecord[] {
						new ResultRecord(30, new Measure((byte) 10, 0)),
						new ResultRecord(31, new Measure((byte) 10, 0)) });

		STATIC_SLOTS = slots;
	}

	/**
	 * Copies the predefined slots, handles and entries into fresh tables, sets each count to the
	 * number copied and each free list to empty, and then sets up the root node. The code writes
	 * fields of nodes[1] and later slots directly, so it relies on Array.createInstance returning
	 * arrays whose elements already exist.
	 */
	ChunkStore() {
		Array.copy(Array.boxing(STATIC_SLOTS), 0,
				Array.boxing(slots), 0, 28);
		slotCount = 28;
		freeSlot = -1;
		handles = (ChunkStore.Handle[]) (ChunkStore.Handle[]) Array
				.unboxing(Array.createInstance(
						TypeHelper.typeOf(ChunkStore.Handle.class), 18));
		Array.copy(Array.boxing(STATIC_HANDLES), 0,
				Array.boxing(handles), 0, 2);
		handleCount = 2;
		freeHandle = -1;
		entries = (ChunkStore.Entry[]) (ChunkStore.Entry[]) Array
				.unboxing(Array.createInstance(
						TypeHelper.typeOf(ChunkStore.Entry.class), 17));
		Array.copy(Array.boxing(STATIC_ENTRIES), 0,
				Array.boxing(entries), 0, 1);
		entryCount = 1;
		freeEntry = -1;
		// Reserves index 0, so the root gets index 1 and the first allocateNode call gets index 2.
		nodeCount = 1;
		nodes[1].kind = 1;
		nodes[1].mode = 5;
		nodes[1].flags = 0;
		nodes[1].childIndex = 0;
		nodes[1].link = 1;
		nodes[1].siblingIndex = 0;
		nodes[1].startOffset = 0L;
		// 4294967295 is the largest unsigned 32-bit offset, so the root's range stays open for any
		// content appended later.
		nodes[1].endOffset = 4294967295L;
		nodes[1].state = new SectorState();
		nodes[1].extent = new Extent();
		nodes[1].records = null;
		nodeCount++;
		baseOffset = 0L;
		// Starts at one char; the first append calls grow, which raises the capacity to at least
		// 4096.
		buffer = new char[1];
	}

	/**
	 * Adds count units to a header-only run of kind 8192, merging with the open run when possible;
	 * in dumpRange this kind is followed by a line break.
	 */
	final void appendRun8192(int count) {
		appendRun(8192, count);
	}

	final void appendRun32768(int count) {
		appendRun(32768, count);
	}

	/**
	 * Adds one reference to the record a Measure points to: a group Measure selects a handle and a
	 * plain Measure selects an entry, while any other Measure is ignored.
	 */
	final void addReference(Measure measure) {
		if (measure.isGroup()) {
			handleFor(measure.copy()).addRef();
		} else if (measure.isPlain()) {
			entryFor(measure.copy()).addRef();
		}
	}

	/**
	 * Writes a header-only run, which takes a single char no matter how large count is. If the
	 * open run has the same kind and the merged length still fits in 13 bits, only its header is
	 * rewritten. For example, appending kind 16384 with count 3 and then with count 5 leaves one
	 * header 0x4008 and adds one char to length.
	 */
	private void appendRun(int kind, int count) {
		int current;
		// The length is read only after the kind check, so headerIndex is used only while it
		// points at a run of this kind; 8191 is the largest length the 13 low bits can hold.
		if (currentKind == kind
				&& (current = runLength(buffer[headerIndex])) + count <= 8191) {
			buffer[headerIndex] = packHeader(kind, current + count);
		} else {
			// Room is made before the header position is computed, because grow moves the content
			// and resets start to 0.
			ensureRoomForOne();
			currentKind = kind;
			// The new header goes at the first free ring position, just past the last used char.
			headerIndex = (start + length) % buffer.length;
			buffer[headerIndex] = packHeader(kind, count);
			length++;
		}
	}

	final void appendRun24576(int count) {
		appendRun(24576, count);
	}

	final void appendRun16384(int count) {
		appendRun(16384, count);
	}

	final void appendText(char chars[], int offset, int count) {
		appendChars(40960, chars, offset, count);
	}

	/**
	 * Appends count chars as a text run of the given kind, either extending the open run of the
	 * same kind or starting a new one with its own header. For example, with a capacity of 8,
	 * start 4 and length 2, a new 3-char run puts its header at index 6, one char at 7 and two
	 * chars at 0 and 1, leaving length at 6.
	 */
	private void appendChars(int kind, char chars[], int offset, int count) {
		// Reserves space for a possible new header as well as the chars, and does so before
		// position is computed because grow rebases start.
		ensureRoom(1 + count);

		int position = (start + length) % buffer.length;

		// The chars are counted first; the header char is added below only when a new run is
		// started.
		length += count;
		// Extending is valid only because an open run of this kind is the last thing in the ring,
		// so its chars end exactly at position; closeRun prevents a merge across other content.
		if ((currentKind == kind)
				&& (count + runLength(buffer[headerIndex]) <= 8191)) {
			buffer[headerIndex] = packHeader(kind, count
					+ runLength(buffer[headerIndex]));
		} else {
			// Counts the new header char, and position then advances past it so the text starts
			// right after the header.
			length++;
			currentKind = kind;
			headerIndex = position;
			buffer[position++] = packHeader(kind, count);
		}
		// A single char cannot wrap, because position already lies inside the array, so it is
		// stored directly without a block copy.
		if (count == 1) {
			char ch = chars[offset];
			// Only text of kind 57344 is kept out of the mirror buffer; appendText always passes
			// 40960, so its text is mirrored whenever the mirror exists.
			if (textBuffer != null && kind != 57344) {
				textBuffer.appendChar(ch);
			}
			buffer[position] = ch;
		} else {
			if (textBuffer != null && kind != 57344) {
				textBuffer.appendChars(chars, offset, count);
			}
			// The copy is split at the end of the array: firstPart chars go from position to the
			// end, and the rest wrap to index 0. The byte offsets are doubled because blockCopy
			// counts bytes and each char takes two.
			int firstPart = Alignment.min(count, buffer.length - position);
			ArrayUtil.blockCopy(Array.boxing(chars),
					2 * offset, Array.boxing(buffer), 2 * position,
					2 * firstPart);
			if (count != firstPart) {
				ArrayUtil.blockCopy(Array.boxing(chars),
						2 * (offset + firstPart), Array.boxing(buffer), 0,
						2 * (count - firstPart));
			}
		}
	}

	/**
	 * Returns an entry index, reusing the most recently released one before taking a new slot at
	 * entryCount. When the table is full, it doubles. Fixed entries get refCount
	 * Integer.MAX_VALUE, and all others start at 1.
	 */
	final EntryRef allocateEntry(boolean fixed) {
		int index = freeEntry;
		// A reused entry is reset to default values, so no stale measures or counts from its
		// previous use remain.
		if (index != -1) {
			freeEntry = entries[index].getNextFree();
			entries[index].reset();
		} else {
			// When entryCount equals the table length, the table doubles in size and existing
			// indices keep their positions, so outstanding EntryRef values stay valid.
			if (entries != null) {
				if (entryCount == entries.length) {
					ChunkStore.Entry grown[] = (ChunkStore.Entry[]) (ChunkStore.Entry[]) Array
							.unboxing(Array.createInstance(
									TypeHelper.typeOf(ChunkStore.Entry.class),
									entries.length * 2));
					Array.copy(Array.boxing(entries), 0, Array.boxing(grown), 0, entries.length);
					entries = grown;
				}
			} else {
				entries = (ChunkStore.Entry[]) (ChunkStore.Entry[]) Array
						.unboxing(Array.createInstance(
								TypeHelper.typeOf(ChunkStore.Entry.class), 32));
			}
			index = entryCount++;
		}
		entries[index].refCount = fixed ? 0x7fffffff : 1;
		return new EntryRef(this, index);
	}

	/**
	 * Returns a node taken from the free list or appended at nodeCount, doubling the table when it
	 * is full. The node's content range starts at the current end of the buffer and is left open
	 * with the largest unsigned offset.
	 */
	final MessageSource allocateNode(byte kind) {
		int index = freeNode;
		if (index != -1) {
			// Free nodes are chained through link; when a node is in use, link is reset to its own
			// index below.
			freeNode = nodes[index].getLink();
		} else {
			if (nodeCount == nodes.length) {
				ChunkStore.Node2 grown[] = (ChunkStore.Node2[]) (ChunkStore.Node2[]) Array
						.unboxing(Array.createInstance(
								TypeHelper.typeOf(ChunkStore.Node2.class),
								nodes.length * 2));
				Array.copy(Array.boxing(nodes), 0, Array.boxing(grown), 0, nodes.length);
				nodes = grown;
			}
			index = nodeCount++;
		}
		nodes[index].kind = kind;
		nodes[index].mode = 0;
		nodes[index].flags = 0;
		nodes[index].childIndex = 0;
		nodes[index].siblingIndex = 0;
		nodes[index].link = index;
		// The node begins where the next appended run will land, so content appended afterwards
		// falls inside its range.
		nodes[index].startOffset = currentOffset();
		nodes[index].endOffset = 4294967295L;
		nodes[index].state.clear();
		nodes[index].extent.clear();
		nodes[index].records = null;
		return new MessageSource(this, index);
	}

	/**
	 * Same scheme as allocateEntry applied to the handle table: the free list comes first, then
	 * growth by doubling, then the refCount is set to Integer.MAX_VALUE for fixed handles or 1
	 * otherwise.
	 */
	final HandleRef allocateHandle(boolean fixed) {
		int index = freeHandle;
		if (index != -1) {
			freeHandle = handles[index].getNextFree();
			handles[index].reset();
		} else {
			if (handles != null) {
				if (handleCount == handles.length) {
					ChunkStore.Handle grown[] = (ChunkStore.Handle[]) (ChunkStore.Handle[]) Array
							.unboxing(
									Array.createInstance(
											TypeHelper.typeOf(ChunkStore.Handle.class),
											handles.length * 2));
					Array.copy(Array.boxing(handles), 0, Array.boxing(grown), 0, handles.length);
					handles = grown;
				}
			} else {
				handles = (ChunkStore.Handle[]) (ChunkStore.Handle[]) Array
						.unboxing(Array.createInstance(
								TypeHelper.typeOf(ChunkStore.Handle.class), 32));
			}
			index = handleCount++;
		}
		handles[index].refCount = fixed ? 0x7fffffff : 1;
		return new HandleRef(this, index);
	}

	/**
	 * Allocates a handle as above and then stores text in the table element at the returned index.
	 */
	final HandleRef allocateHandle(boolean fixed, String text) {
		HandleRef handle = allocateHandle(fixed).copy();
		handles[handle.index()].text = text;
		return handle;
	}

	/**
	 * Same scheme applied to the slot table; a reused slot is reset first, which clears the state
	 * value that served as its free-list link.
	 */
	final RowData allocateSlot(boolean fixed) {
		int index = freeSlot;
		if (index != -1) {
			freeSlot = slots[index].getNextFree();
			slots[index].reset();
		} else {
			if (slots != null) {
				if (slotCount == slots.length) {
					ChunkStore.Slot grown[] = (ChunkStore.Slot[]) (ChunkStore.Slot[]) Array
							.unboxing(
									Array.createInstance(
											TypeHelper.typeOf(ChunkStore.Slot.class),
											slots.length * 2));
					Array.copy(Array.boxing(slots), 0, Array.boxing(grown), 0, slots.length);
					slots = grown;
				}
			} else {
				slots = (ChunkStore.Slot[]) (ChunkStore.Slot[]) Array
						.unboxing(Array.createInstance(
								TypeHelper.typeOf(ChunkStore.Slot.class), 32));
			}
			index = slotCount++;
		}
		slots[index].refCount = fixed ? 0x7fffffff : 1;
		return new RowData(this, index);
	}

	/**
	 * Prints the node tree from the root to the stream, one node per line with its records and
	 * content. The one-element lastOffset array lets the recursive calls share how far the content
	 * has already been printed.
	 */
	final void dump(Stream stream) {
		StreamWriter writer = new StreamWriter(stream);
		long largestEndOffset = 0L;
		long lastOffset[] = { 0L };
		dumpNode(writer, rootNode().copy(), 0, false, lastOffset);
		long dumpedUpTo = lastOffset[0];
		writer.close();
	}

	/**
	 * Prints the content between the end of node and the start of its next content sibling, or the
	 * end of its parent if there is none. Content that has already been printed is skipped or
	 * clipped against lastOffset, so each range is written at most once.
	 */
	private void dumpTrailingText(TextWriter writer, MessageSource node, int level,
			long lastOffset[]) {
		long lowerBound = node.endOffset();
		MessageSource segEnd = node.nextSibling().copy();
		// Siblings that are not content nodes are passed over, so only the next content sibling
		// limits the range.
		while ((!segEnd.isNull()) && (!segEnd.isContent())) {
			segEnd.nextSibling().copyTo(segEnd);
		}
		long upperBound = !segEnd.isNull() ? segEnd.startOffset() : node.parent().endOffset();
		// All bounds are compared as unsigned 32-bit values, so the open end value 4294967295
		// counts as the largest offset rather than a negative one.
		if ((lowerBound & 0xffffffffL) < (upperBound & 0xffffffffL)) {
			// The whole range lies before the point already printed, so nothing more is written.
			if ((upperBound & 0xffffffffL) < (lastOffset[0] & 0xffffffffL))
				return;
			// The range partly overlaps content already printed, so a note with both offsets is
			// written and the printing resumes at lastOffset.
			if ((lowerBound & 0xffffffffL) < (lastOffset[0] & 0xffffffffL)) {
				indent(writer, level + 1);
				writer.writeLine(ResourceStringReader.decodeString(new byte[] {}),
						Long.valueOf(lowerBound), Long.valueOf(lastOffset[0]));
				writer.flush();
				lowerBound = lastOffset[0];
			}
			if (lowerBound != upperBound) {
				dumpRange(lowerBound, upperBound, writer, level);
				lastOffset[0] = upperBound;
			}
		} else if (lowerBound != upperBound) {
			indent(writer, level + 1);
			writer.writeLine(ResourceStringReader.decodeString(new byte[] {}),
					Long.valueOf(lowerBound), Long.valueOf(upperBound));
		}
	}

	/**
	 * Writes level indentation units; from level 20 up it also writes the level number, so very
	 * deep trees remain readable.
	 */
	private static void indent(TextWriter writer, int level) {
		if (level < 20) {
			for (int i = 0; i < level; i++)
				writer.write(ResourceStringReader.decodeString(new byte[] {}));
		} else {
			for (int i = 0; i < level; i++)
				writer.write(ResourceStringReader.decodeString(new byte[] {}));
			writer.write(ResourceStringReader.decodeString(new byte[] {}),
					Integer.valueOf(level));
		}
	}

	/**
	 * Prints one node: a header line with its kind name, index and offsets, then each record with
	 * handle text or entry members expanded. After that comes its content, either directly for a
	 * leaf or by recursing into its children, plus any text between content children. With nested
	 * set, which is passed down beneath any non-content node, children are printed but lastOffset
	 * and the leading and trailing text are left alone.
	 */
	private void dumpNode(TextWriter writer, MessageSource node, int level, boolean nested,
			long lastOffset[]) {
		indent(writer, level);
		writer.writeLine(ResourceStringReader.decodeString(new byte[] {}),
				EnumExtensions.toString(PropertyType.class, node.kind()),
				Integer.valueOf(node.index()), Long.valueOf(node.startOffset()),
				Long.valueOf(node.endOffset()),
				node.isContent() ? "" : ResourceStringReader.decodeString(new byte[] {}));
		// A group record also prints the text of its handle; a plain record lists each Measure of
		// its entry and prints the handle text for the group members among them.
		for (ResultRecord record : new NodeRecords(node.copy())) {
			indent(writer, level + 1);
			writer.writeLine(StringHelper.concat(new String[] {
					ResourceStringReader.decodeString(new byte[] {}), record.toString() }));
			if (record.getDetails().isGroup()) {
				indent(writer, level + 1);
				writer.writeLine(StringHelper.concat(new String[] {
						ResourceStringReader.decodeString(new byte[] {}),
						handleFor(record.getDetails().copy()).text(), "\"" }));
				continue;
			}
			if (record.getDetails().isPlain()) {
				EntryRef entry = entryFor(record.getDetails().copy()).copy();
				for (int i = 0; i < entry.size(); i++) {
					indent(writer, level + 1);
					writer.writeLine(StringHelper.concat(new String[] {
							ResourceStringReader.decodeString(new byte[] {}),
							entry.get(i).toString() }));
					if (entry.get(i).copy().isGroup()) {
						indent(writer, level + 1);
						writer.writeLine(StringHelper.concat(new String[] {
								ResourceStringReader.decodeString(new byte[] {}),
								handleFor(entry.get(i).copy()).text(), "\"" }));
					}
				}
			}
		}
		// Leading text before the first content child is printed only for inner content nodes,
		// because a leaf prints its whole range below.
		if ((!nested) && (!node.isLeaf()) && (node.isContent())) {
			dumpLeadingText(writer, node.copy(), level, lastOffset);
		}
		if (node.isLeaf()) {
			dumpRange(node.startOffset(), node.endOffset(), writer, level);
			if (!nested) {
				lastOffset[0] = node.endOffset();
			}
		} else {
			MessageSource child = node.firstChild().copy();
			while (!child.isNull()) {
				// Once any ancestor is not a content node, nested stays true for the whole
				// subtree.
				dumpNode(writer, child.copy(), level + 1, nested || (!node.isContent()),
						lastOffset);
				child.nextSibling().copyTo(child);
			}
		}
		// The root has no parent and so gets no trailing text; its range ends at the open end
		// offset.
		if ((!nested) && (node.isContent()) && (!node.parent().isNull())) {
			dumpTrailingText(writer, node.copy(), level, lastOffset);
		}
	}

	/**
	 * Prints the content from the node's start to the start of its first content child, or to the
	 * node's end when it has no content child, and records that end in lastOffset.
	 */
	private void dumpLeadingText(TextWriter writer, MessageSource node, int level, long lastOffset[]) {
		long lowerBound = node.startOffset();
		MessageSource segBegin = node.firstChild().copy();
		while ((!segBegin.isNull()) && (!segBegin.isContent())) {
			segBegin.nextSibling().copyTo(segBegin);
		}
		long upperBound;
		if (!segBegin.isNull())
			upperBound = segBegin.startOffset();
		else
			upperBound = node.endOffset();
		if (lowerBound != upperBound) {
			dumpRange(lowerBound, upperBound, writer, level);
			lastOffset[0] = upperBound;
		}
	}

	/**
	 * Prints the runs in [offset, endOffset) on one line starting with "| ", advancing by each
	 * cell's size. For example, a text run of length 3 at offset 10 is followed by the next run at
	 * offset 14. The loop stops only when offset equals endOffset exactly, so endOffset must fall
	 * on a run boundary.
	 */
	private void dumpRange(long offset, long endOffset, TextWriter writer, int level) {
		indent(writer, level + 1);
		writer.write("| ");
		long firstOffset = offset;
		int pendingBreak = 0;
		Cell cell;
		for (; offset != endOffset; offset = (offset & 0xffffffffL) + (cell.size() & 0xffffffffL)) {
			cell = cellAt(offset).cloneCell();
			// The separator is written after the first run unless the previous run asked for a
			// line break, in which case a new indented line is started instead.
			if ((offset != firstOffset) && (pendingBreak == 0)) {
				writer.write(", ");
			} else if (pendingBreak != 0) {
				writer.writeLine();
				indent(writer, level + 1);
				writer.write(ResourceStringReader.decodeString(new byte[] {}));
				pendingBreak = 0;
			}
			switch (cell.kind()) {
			case 8192:
				writer.write(ResourceStringReader.decodeString(new byte[] {}),
						Integer.valueOf(cell.length()));
				// A run of kind 8192 ends the line, so the next run starts on a fresh indented
				// line.
				pendingBreak = 1;
				break;
			case 16384:
				writer.write(ResourceStringReader.decodeString(new byte[] {}),
						Integer.valueOf(cell.length()));
				break;
			case 24576:
				writer.write(ResourceStringReader.decodeString(new byte[] {}),
						Integer.valueOf(cell.length()));
				break;
			case 32768:
				writer.write(ResourceStringReader.decodeString(new byte[] {}),
						Integer.valueOf(cell.length()));
				break;
			// Text runs are printed in quotes, one contiguous segment at a time, because the chars
			// can wrap around the end of the ring.
			case 40960:
			case 57344: {
				int position = 0;
				writer.write("\"");
				int count;
				for (; position != cell.length(); position += count) {
					char initialChars[] = null;
					int initialStart = 0;
					int initialCount = 0;
					char charsOut[][] = { initialChars };
					int startOut[] = { 0 };
					int countOut[] = { 0 };

					// For example, with an array of 8 chars, a header at 5 and length 4, the first
					// call returns indices 6 and 7, and the next call, at position 2, returns
					// indices 0 and 1.
					cell.getSegment(position, charsOut, startOut, countOut);
					char segment[] = charsOut[0];
					int segmentStart = startOut[0];
					count = countOut[0];
					writer.write(segment, segmentStart, count);
				}
				writer.write("\"");
				break;
			}
			default:
				break;
			}
		}

		writer.writeLine();
	}

	/**
	 * Replaces the ring with a larger array holding the same chars in order from index 0. The new
	 * capacity is the larger of double the old one and the used size plus roomNeeded rounded up to
	 * a multiple of 4096. For example, growing a 1-char buffer for 5 chars gives max(2, 4096) =
	 * 4096.
	 */
	private void grow(int roomNeeded) {
		// headerIndex is rebased to the new layout, in which the char at start moves to index 0.
		headerIndex = (headerIndex - start) % buffer.length;
		char grown[] = new char[Alignment.max(buffer.length * 2,
				(buffer.length + roomNeeded + 4095) & (~4095))];
		ArrayUtil.blockCopy(Array.boxing(buffer), start * 2, Array.boxing(grown), 0,
				Alignment.min(buffer.length - start, length) * 2);
		// When the used chars wrap past the end of the old array, the part at its front is copied
		// after the tail part.
		if (buffer.length - start < length) {
			ArrayUtil.blockCopy(Array.boxing(buffer), 0, Array.boxing(grown),
					(buffer.length - start) * 2, (length - (buffer.length - start)) * 2);
		}

		buffer = grown;
		start = 0;
	}

	/**
	 * Releases every handle or entry referenced by the entry's measures and then pushes the entry
	 * onto the free list. The entry's own count is not checked here.
	 */
	final void releaseEntry(EntryRef entry) {
		if (entries[entry.index()].measures != null) {
			for (int i = 0; i < entries[entry.index()].measures.length; i++) {
				if (entries[entry.index()].measures[i].isGroup()) {
					handleFor(entries[entry.index()].measures[i].copy()).release();
				} else if (entries[entry.index()].measures[i].isPlain()) {
					entryFor(entries[entry.index()].measures[i].copy()).release();
				}
			}
		}
		// The released index becomes the head of the free list, so the next allocateEntry reuses
		// it first.
		entries[entry.index()].setNextFree(freeEntry);
		freeEntry = entry.index();
	}

	/**
	 * Pushes the handle onto the free list without clearing its text; allocateHandle resets the
	 * handle when it is reused.
	 */
	final void releaseHandle(HandleRef handle) {
		handles[handle.index()].setNextFree(freeHandle);
		freeHandle = handle.index();
	}

	/**
	 * Releases what the slot's records point to, as releaseEntry does, and then pushes the slot
	 * onto the free list by storing the link in its state value.
	 */
	final void releaseSlot(RowData slot) {
		if (slots[slot.index()].records != null) {
			for (int i = 0; i < slots[slot.index()].records.length; i++) {
				if (slots[slot.index()].records[i].getDetails().isGroup()) {
					handleFor(slots[slot.index()].records[i].getDetails().copy()).release();
				} else if (slots[slot.index()].records[i].getDetails().isPlain()) {
					entryFor(slots[slot.index()].records[i].getDetails().copy()).release();
				}
			}
		}
		slots[slot.index()].setNextFree(freeSlot);
		freeSlot = slot.index();
	}

	/**
	 * Length of the mirrored text; enableTextBuffer must be called first, because textBuffer is
	 * only created there.
	 */
	final int sinkLength() {
		return textBuffer.getLength();
	}

	/**
	 * The Measure's count is used directly as the entry index, and no bounds check is made.
	 */
	final EntryRef entryFor(Measure measure) {
		return new EntryRef(this, measure.getCount());
	}

	final char[] scratchBuffer() {
		if (scratch == null) {
			scratch = new char[4096];
		}
		return scratch;
	}

	/**
	 * The Measure's int value is used directly as the handle index.
	 */
	final HandleRef handleFor(Measure measure) {
		return new HandleRef(this, measure.getIntValue());
	}

	final RowData slotAt(int index) {
		return new RowData(this, index);
	}

	/**
	 * Offsets at or past the current end, compared as unsigned values, return the shared empty
	 * cell instead of reading the buffer.
	 */
	final Cell cellAt(long offset) {
		if ((offset & 0xffffffffL) < (currentOffset() & 0xffffffffL)) {
			return cellAtOffsetUnsafe(offset);
		}
		return Cell.empty;
	}

	/**
	 * Maps a logical offset to an array index by taking its distance from baseOffset, adding start
	 * and wrapping by the capacity; the offset must lie inside the used part of the ring.
	 */
	final Cell cellAtOffsetUnsafe(long offset) {
		return new Cell(
				buffer,
				(int) ((start + ((offset & 0xffffffffL) - (baseOffset & 0xffffffffL)))
						% Array.boxing(buffer).getLength()));
	}

	/**
	 * Returns the store to its freshly built state without reallocating any table or the buffer,
	 * so their capacities are kept. The counts fall back to the numbers of predefined elements,
	 * the free lists are emptied, the ring is emptied, and the root node is set up again as in the
	 * constructor.
	 */
	void reset() {
		freeNode = -1;
		slotCount = 0;
		slotCount = 28;
		freeSlot = -1;
		handleCount = 0;
		handleCount = 2;
		freeHandle = -1;
		entryCount = 0;
		entryCount = 1;
		freeEntry = -1;
		start = 0;
		length = 0;
		baseOffset = 0L;
		// Clearing currentKind keeps the next append from merging into a header that is now gone.
		currentKind = 0;
		headerIndex = 0;
		if (textBuffer != null) {
			textBuffer.reset();
		}
		// As in the constructor, index 0 stays unused and the root returns to index 1.
		nodeCount = 1;
		nodes[1].kind = 1;
		nodes[1].mode = 5;
		nodes[1].flags = 0;
		nodes[1].childIndex = 0;
		nodes[1].link = 1;
		nodes[1].siblingIndex = 0;
		nodes[1].startOffset = 0L;
		nodes[1].endOffset = 4294967295L;
		nodes[1].state = new SectorState();
		nodes[1].extent = new Extent();
		nodes[1].records = null;
		nodeCount++;
	}

	/**
	 * Creating the mirror only once keeps any text already in it when this is called again.
	 */
	final void enableTextBuffer() {
		if (textBuffer == null)
			textBuffer = new TextBuffer();
	}

	/**
	 * The low 13 bits of a header hold the run length, from 0 to 8191.
	 */
	private static int runLength(char c) {
		return c & 0x1FFF;
	}

	// run header: kind in the top three bits, length in the low thirteen
	private static char packHeader(int runKind, int len) {
		// For example, kind 16384 (0x4000) with length 8 gives 0x4008; len must stay at or below
		// 8191 or it would alter the kind bits.
		return (char) (runKind | len);
	}

	/**
	 * Makes room for a single header char; appendRun calls it only when a new header is actually
	 * written.
	 */
	private void ensureRoomForOne() {
		if (length + 1 > buffer.length) {
			grow(1);
		}
	}

	private void ensureRoom(int roomNeeded) {
		if (length + roomNeeded > buffer.length) {
			grow(roomNeeded);
		}
	}

	/**
	 * Reverses addReference: a group Measure releases its handle, a plain Measure releases its
	 * entry, and any other Measure is ignored.
	 */
	final void releaseReference(Measure measure) {
		if (measure.isGroup()) {
			handleFor(measure.copy()).release();
		} else if (measure.isPlain()) {
			entryFor(measure.copy()).release();
		}
	}

	/**
	 * Ends the open run, so the next append of any kind writes a new header even if the kind
	 * matches.
	 */
	final void closeRun() {
		currentKind = 0;
	}

	/**
	 * The top three bits of a header give the run kind; for example, 0xA005 masks to 40960, a text
	 * run of length 5.
	 */
	private static int runKind(char c) {
		return c & 0xE000;
	}

	/**
	 * Logical offset just past the last used char; header chars count too, so a header-only run
	 * advances it by 1 however large its count.
	 */
	final long currentOffset() {
		return (baseOffset & 0xffffffffL) + length;
	}

	/**
	 * Returns a view of the root node at the fixed index 1.
	 */
	final MessageSource rootNode() {
		return new MessageSource(this, 1);
	}

	/**
	 * Pooled record that holds a list of Measure values and a reference count; nextFree links it
	 * into the free list while it is unused.
	 */
	static class Entry extends Struct {
		int refCount;
		private int nextFree;
		Measure[] measures;

		static {
			// Registers a factory with TypeHelper that returns a new default Entry.
			TypeHelper.register(Entry.class,

					new Factory() {
						public Entry createInstance() {
							return new Entry();
						}

						@Override
						public Object create() {
							return createInstance();
						}

					});
		}

		public Entry() {

		}

		final int getNextFree() {
			return nextFree;
		}

		final void setNextFree(int next) {
			nextFree = next;
		}

		/**
		 * Overwrites every field with the values of a new Entry, clearing the count, the link and
		 * measures.
		 */
		final void reset() {
			new Entry().copyInto(this);
		}

		/**
		 * The measures array itself is shared with the target, not copied.
		 */
		public void copyInto(Entry target) {
			target.refCount = refCount;
			target.nextFree = nextFree;
			target.measures = measures;
		}

		public Entry copy() {
			Entry entry = new Entry();
			copyInto(entry);
			return entry;
		}

		@Override
		public Object clone() {
			return copy();
		}

		/**
		 * Two entries are equal when their count, link and measures compare equal.
		 */
		private boolean fieldsEqual(ChunkStore.Entry other) {
			return ((other.refCount == refCount)
					&& (other.nextFree == nextFree) && ArrayComparer.areEqual(
					other.measures, measures));
		}

		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result + nextFree;
			result = prime * result + refCount;
			result = prime * result + Arrays.hashCode(measures);
			return result;
		}

		@Override
		public boolean equals(Object obj) {
			assert obj != null;
			if (ArrayComparer.referenceEquals(null, obj)) {
				return false;
			}
			if (ArrayComparer.referenceEquals(this, obj)) {
				return true;
			}
			if (!(obj instanceof ChunkStore.Entry)) {
				return false;
			}
			return fieldsEqual(((ChunkStore.Entry) (obj)));
		}

		@Override
		public Object Clone() {
			return copy();
		}

		@Override
		public void CloneTo(Object obj) {
			copyInto(((ChunkStore.Entry) (obj)));

		}

	}

	/**
	 * Pooled tree node: childIndex and siblingIndex point to its relatives, link serves as the
	 * free-list chain, and startOffset and endOffset bound its content.
	 */
	static class Node2 extends Struct {
		byte kind;
		byte mode;
		byte flags;
		int childIndex;
		int siblingIndex;
		int link;
		/**
		 * Offsets are unsigned 32-bit values stored in a long, and 4294967295 marks a range that
		 * is still open.
		 */
		long startOffset;
		long endOffset;
		SectorState state;
		Extent extent;
		ResultRecord records[];

		static {
			TypeHelper.register(Node2.class,

					new Factory() {
						public Node2 createInstance() {
							return new Node2();
						}

						@Override
						public Object create() {
							return createInstance();
						}

					});
		}

		/**
		 * state and extent are created here, so allocateNode can clear them in place instead of
		 * replacing them.
		 */
		public Node2() {
			state = new SectorState();
			extent = new Extent();
		}

		final int getLink() {
			return link;
		}

		/**
		 * state and extent are copied into the target's own objects, while the records array is
		 * shared.
		 */
		public void copyInto(Node2 target) {
			target.kind = kind;
			target.mode = mode;
			target.flags = flags;
			target.childIndex = childIndex;
			target.siblingIndex = siblingIndex;
			target.link = link;
			target.startOffset = startOffset;
			target.endOffset = endOffset;
			state.copyTo(target.state);
			extent.copyTo(target.extent);
			target.records = records;
		}

		public Node2 copy() {
			Node2 node = new Node2();
			copyInto(node);
			return node;
		}

		@Override
		public Object clone() {
			return copy();
		}

		private boolean fieldsEqual(ChunkStore.Node2 other) {
			return (other.kind == kind && other.mode == mode && other.flags == flags
					&& other.childIndex == childIndex && other.siblingIndex == siblingIndex
					&& other.link == link && other.startOffset == startOffset
					&& other.endOffset == endOffset
					&& ArrayComparer.areEqual(other.state, state)
					&& ArrayComparer.areEqual(other.extent, extent) && ArrayComparer.areEqual(other.records,
					records));
		}

		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime
					* result
					+ (int) (startOffset ^ (startOffset >>> 32));
			result = prime
					* result
					+ (int) (endOffset ^ (endOffset >>> 32));
			result = prime * result + (state == null ? 0 : state.hashCode());
			result = prime * result + siblingIndex;
			result = prime * result + link;
			result = prime * result + mode;
			result = prime * result + childIndex;
			result = prime * result + Arrays.hashCode(records);
			result = prime * result + (extent == null ? 0 : extent.hashCode());
			result = prime * result + flags;
			result = prime * result + kind;
			return result;
		}

		@Override
		public boolean equals(Object obj) {
			assert obj != null;
			if (ArrayComparer.referenceEquals(null, obj))
				return false;
			if (ArrayComparer.referenceEquals(this, obj)) {
				return true;
			}
			if (!(obj instanceof ChunkStore.Node2)) {
				return false;
			}
			return fieldsEqual(((ChunkStore.Node2) (obj)));
		}

		@Override
		public Object Clone() {
			return copy();
		}

		@Override
		public void CloneTo(Object obj) {
			copyInto(((ChunkStore.Node2) (obj)));

		}

	}

	/**
	 * Pooled record that holds a string and a reference count, linked through nextFree while it is
	 * unused.
	 */
	static class Handle extends Struct {
		int refCount;
		private int nextFree;
		String text;

		static {
			TypeHelper.register(Handle.class,

					new Factory() {
						public Handle createInstance() {
							return new Handle();
						}

						@Override
						public Object create() {
							return createInstance();
						}

					});
		}

		public Handle() {

		}

		/**
		 * Builds a fixed handle with text, with its count set to Integer.MAX_VALUE and its link
		 * set to 0.
		 */
		Handle(String text) {
			refCount = 0x7fffffff;
			this.text = text;
			nextFree = 0;
		}

		final int getNextFree() {
			return nextFree;
		}

		final void setNextFree(int next) {
			nextFree = next;
		}

		final void reset() {
			new Handle().copyInto(this);
		}

		public void copyInto(Handle target) {
			target.refCount = refCount;
			target.nextFree = nextFree;
			target.text = text;
		}

		public Handle copy() {
			Handle handle = new Handle();
			copyInto(handle);
			return handle;
		}

		@Override
		public Object clone() {
			return copy();
		}

		private boolean fieldsEqual(ChunkStore.Handle other) {
			return ((other.refCount == refCount)

					&& (other.nextFree == nextFree) && ArrayComparer.areEqual(
					other.text, text));
		}

		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result + nextFree;
			result = prime * result
					+ refCount;
			result = prime * result + ((text == null) ? 0 : text.hashCode());
			return result;
		}

		@Override
		public boolean equals(Object obj) {
			assert obj != null;
			if (ArrayComparer.referenceEquals(null, obj))
				return false;
			if (ArrayComparer.referenceEquals(this, obj))
				return true;

			if (!(obj instanceof ChunkStore.Handle))
				return false;

			return fieldsEqual(((ChunkStore.Handle) (obj)));
		}

		@Override
		public Object Clone() {
			return copy();
		}

		@Override
		public void CloneTo(Object obj) {
			copyInto(((ChunkStore.Handle) (obj)));

		}

	}

	/**
	 * Pooled record made of a state, an extent and a list of result records with a reference
	 * count; while it is free, its state doubles as the free-list link.
	 */
	static class Slot extends Struct {
		SectorState state;
		Extent extent;
		ResultRecord records[];
		int refCount;

		static {
			TypeHelper.register(Slot.class,

					new Factory() {
						public Slot createInstance() {
							return new Slot();
						}

						@Override
						public Object create() {
							return createInstance();
						}

					});
		}

		public Slot() {
			state = new SectorState();
			extent = new Extent();
		}

		/**
		 * Copies state and extent into new objects, so changing the arguments later does not
		 * affect the slot, but it keeps the records array passed in.
		 */
		Slot(SectorState state, Extent extent, ResultRecord[] records) {
			this.state = new SectorState();
			this.extent = new Extent();
			refCount = 0x7fffffff;
			state.copyTo(this.state);
			extent.copyTo(this.extent);
			this.records = records;
		}

		// the free-list link is kept in the state value
		final int getNextFree() {
			return state.intValue();
		}

		final void setNextFree(int next) {
			state.setValue(next);
		}

		/**
		 * Overwrites the slot with a new Slot's values, which include a refCount of 0 and cleared
		 * state and extent.
		 */
		final void reset() {
			new Slot().copyInto(this);
		}

		/**
		 * As in Node2, state and extent are copied into the target's objects while records is
		 * shared.
		 */
		public void copyInto(Slot target) {
			state.copyTo(target.state);
			extent.copyTo(target.extent);
			target.records = records;
			target.refCount = refCount;
		}

		public Slot copy() {
			Slot slot = new Slot();
			copyInto(slot);
			return slot;
		}

		@Override
		public Object clone() {
			return copy();
		}

		private boolean fieldsEqual(ChunkStore.Slot other) {
			return ((ArrayComparer.areEqual(other.state, state))
					&& (ArrayComparer.areEqual(other.extent, extent))
					&& (ArrayComparer.areEqual(other.records, records)) && other.refCount == refCount);
		}

		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime
					* result
					+ ((state == null) ? 0 : state
							.hashCode());
			result = prime * result + Arrays.hashCode(records);
			result = prime * result
					+ refCount;
			result = prime
					* result
					+ ((extent == null) ? 0 : extent
							.hashCode());
			return result;
		}

		@Override
		public boolean equals(Object obj) {
			assert obj != null;
			if (ArrayComparer.referenceEquals(null, obj))
				return false;
			if (ArrayComparer.referenceEquals(this, obj)) {
				return true;
			}
			if (!(obj instanceof ChunkStore.Slot)) {
				return false;
			}
			return fieldsEqual(((ChunkStore.Slot) (obj)));
		}

		@Override
		public Object Clone() {
			return copy();
		}

		@Override
		public void CloneTo(Object obj) {
			copyInto(((ChunkStore.Slot) (obj)));
		}

	}

	/**
	 * View of one run in a char array: position is the index of the run's header, and the run's
	 * text, if any, follows it and may wrap to the start of the array.
	 */
	static class Cell extends Struct {
		private char chars[];
		private int position;
		/**
		 * Returned by cellAt for offsets past the end; it has no array, so reading its kind or
		 * length would fail.
		 */
		static Cell empty;

		static {
			empty = new Cell();
			empty = new Cell();
		}

		public Cell() {

		}

		Cell(char chars[], int position) {
			this.chars = chars;
			this.position = position;
		}

		final int kind() {
			return ChunkStore.runKind(chars[position]);
		}

		final int length() {
			return ChunkStore.runLength(chars[position]);
		}

		/**
		 * The number of chars the run takes in the buffer: 1 for a header-only run, and 1 plus the
		 * length for a text run, since its chars follow the header.
		 */
		final int size() {
			if (!isText()) {
				return 1;
			}
			return length() + 1;
		}

		/**
		 * Both kinds 40960 and 57344 carry chars after their header.
		 */
		final boolean isText() {
			if (kind() != 40960) {
				return kind() == 57344;
			}
			return true;
		}

		/**
		 * Returns, through the one-element arrays, the longest contiguous piece of the run's text
		 * starting at offset; it stops at the end of the array, so callers loop to read the
		 * wrapped rest.
		 */
		final void getSegment(int offset, char charsOut[][], int startOut[], int countOut[]) {
			charsOut[0] = chars;
			startOut[0] = (position + 1 + offset) % chars.length;
			countOut[0] = length() - offset;
			if (startOut[0] + countOut[0] > chars.length) {
				countOut[0] = chars.length - startOut[0];
			}
		}

		/**
		 * Copies up to count chars of the run starting at offset into target, splitting the copy
		 * at the end of the array if needed, and returns the number copied, min(length - offset,
		 * count). For example, length 5, offset 2 and count 10 copy 3 chars.
		 */
		final int copyChars(int offset, char target[], int targetOffset, int count) {
			int source = (position + 1 + offset) % chars.length;
			int remaining = Alignment.min(length() - offset, count);
			int copied = remaining;
			// When the source wraps, the part at the end of the array is copied first and the
			// remainder then comes from index 0.
			if (source + remaining > chars.length) {
				int firstPart = chars.length - source;
				ArrayUtil.blockCopy(Array.boxing(chars),
						source * 2, Array.boxing(target), targetOffset * 2, firstPart * 2);
				remaining -= firstPart;
				source = 0;
				targetOffset += firstPart;
			}
			ArrayUtil.blockCopy(Array.boxing(chars),
					source * 2, Array.boxing(target), targetOffset * 2, remaining * 2);
			return copied;
		}

		public void copyCell(Cell target) {
			target.chars = chars;
			target.position = position;
		}

		public Cell cloneCell() {
			Cell cell = new Cell();
			copyCell(cell);
			return cell;
		}

		@Override
		public Object clone() {
			return cloneCell();
		}

		/**
		 * Two cells are equal when their arrays compare equal through ArrayComparer and their
		 * header positions match.
		 */
		private boolean fieldsEqual(ChunkStore.Cell other) {
			return ArrayComparer.areEqual(other.chars, chars)
					&& (other.position == position);
		}

		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result + Arrays.hashCode(chars);
			result = prime * result
					+ position;
			return result;
		}

		@Override
		public boolean equals(Object obj) {
			assert obj != null;
			if (ArrayComparer.referenceEquals(null, obj))
				return false;

			if (ArrayComparer.referenceEquals(this, obj)) {
				return true;
			}
			if (!(obj instanceof ChunkStore.Cell)) {
				return false;
			}
			return fieldsEqual(((ChunkStore.Cell) (obj)));
		}

		@Override
		public Object Clone() {
			return cloneCell();
		}

		@Override
		public void CloneTo(Object obj) {
			copyCell(((ChunkStore.Cell) (obj)));

		}

	}

}
