/*
 * Keeps a document tree and its text in one object: nodes, names, states and spans live in
 * growable arrays handed out by index, and text and count runs are appended to a ring buffer
 * addressed by logical offsets. A node takes its start offset from nextOffset when it is
 * allocated, and sliceAt and sliceFromOffset turn such offsets back into BufferSlice cursors.
 * Released entries go onto per-pool free lists and are reused before the arrays grow. writeTo
 * walks the tree from the root in slot 1 and prints each node, its attributes and the runs between
 * nodes.
 */
package com.aspose.email;

import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.internal.io.TextWriter;
import com.aspose.email.system.Array;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamWriter;

// Pools of node, name, state and span entries linked through free lists, plus a ring buffer
// of runs. Each run starts with a header char: kind in the top three bits, length in the low thirteen.
class NodeTextStore {
	/**
	 * Physical index of the char at logical offset textBase; the used region runs textLength chars
	 * from here and may wrap to index 0.
	 */
	private int textStart;

	/**
	 * Each pool has an array, a free-list head that is -1 when the list is empty, and a count
	 * giving the next never-used slot.
	 */
	NodeEntry[] nodes;
	private int nodeFree;
	private int nodeCount;
	NameEntry[] names;
	private int nameFree;
	private int nameCount;
	StateEntry[] states;
	private int stateFree;
	private int stateCount;
	SpanEntry[] spans;
	private int spanFree;
	private int spanCount;
	/**
	 * Header index and kind of the last run appended, used to extend that run instead of writing a
	 * new header.
	 */
	private int runIndex;
	private int runKind;
	private char[] text;
	/**
	 * Chars in use, headers included.
	 */
	private int textLength;
	/**
	 * Logical offset of textStart; nextOffset adds textLength to it.
	 */
	private long textBase;
	/**
	 * Null until ensureRecorder; when set it receives the chars of each text append whose kind is
	 * not 0xE000.
	 */
	private TextRecorder recorder;
	/**
	 * Span slot 0 holds this blank entry, so spanCount starts at 1.
	 */
	static final SpanEntry[] DEFAULT_SPANS = { new SpanEntry() };

	/**
	 * Name slots 0 and 1 start with these, so new name slots start at 2; slot 1 is built
	 * permanent.
	 */
	static final NameEntry[] DEFAULT_NAMES = { new NameEntry(), new NameEntry(StringDecoder.decode(new byte[]{})) };
	/**
	 * The first 28 state slots; every entry except the blank first one is made permanent by its
	 * constructor.
	 */
	static final StateEntry[] DEFAULT_STATES = { new StateEntry(), new StateEntry(
		new TwoBitFlags(0L), new FlagSet(0L), null),
		new StateEntry(new TwoBitFlags(12L), new FlagSet(0L), null),
		new StateEntry(new TwoBitFlags(12L), new FlagSet(16L),
			new AttributeSpec[] { new AttributeSpec(21, new PackedMeasure((byte)  16, 1)) }),
		new StateEntry(new TwoBitFlags(12288L), new FlagSet(0L), null),
		new StateEntry(new TwoBitFlags(48L), new FlagSet(0L), null),
		new StateEntry(new TwoBitFlags(192L), new FlagSet(0L), null),
		new StateEntry(new TwoBitFlags(8L), new FlagSet(16L),
			new AttributeSpec[] { new AttributeSpec(21, new PackedMeasure((byte)  16, -1)) }),
		new StateEntry(new TwoBitFlags(768L), new FlagSet(16L),
			new AttributeSpec[] { new AttributeSpec(21, new PackedMeasure((byte)  16, -1)) }),
		new StateEntry(new TwoBitFlags(3072L), new FlagSet(16L),
			new AttributeSpec[] { new AttributeSpec(21, new PackedMeasure((byte)  16, -1)) }),
		new StateEntry(new TwoBitFlags(0L), new FlagSet(48L),
			new AttributeSpec[] { new AttributeSpec(21, new PackedMeasure((byte)  16, -1)), new AttributeSpec(22, new PackedMeasure((byte)  3, 1)) }),
		new StateEntry(new TwoBitFlags(50331648L), new FlagSet(0L), null),
		new StateEntry(new TwoBitFlags(192L), new FlagSet(8L),
			new AttributeSpec[] { new AttributeSpec(20, new PackedMeasure((byte)  6, 255)) }),
		new StateEntry(new TwoBitFlags(0L), new FlagSet(24576L),
			new AttributeSpec[] { new AttributeSpec(30, new PackedMeasure((byte)  10, 2240)), new AttributeSpec(31, new PackedMeasure((byte)  10, 2240)) }),
		new StateEntry(new TwoBitFlags(0L), new FlagSet(64L),
			new AttributeSpec[] { new AttributeSpec(23, new PackedMeasure((byte)  5, 1)) }),
		new StateEntry(new TwoBitFlags(62914560L), new FlagSet(24624L),
			new AttributeSpec[] { new AttributeSpec(21, new PackedMeasure((byte)  16, -1)), new AttributeSpec(22, new PackedMeasure((byte)  3, 1)), new AttributeSpec(30, new PackedMeasure((byte)  10, 2240)), new AttributeSpec(31, new PackedMeasure((byte)  10, 2240)) }),
		new StateEntry(new TwoBitFlags(62914560L), new FlagSet(24624L),
			new AttributeSpec[] { new AttributeSpec(21, new PackedMeasure((byte)  16, -2)), new AttributeSpec(22, new PackedMeasure((byte)  3, 1)), new AttributeSpec(30, new PackedMeasure((byte)  10, 2240)), new AttributeSpec(31, new PackedMeasure((byte)  10, 2240)) }),
		new StateEntry(new TwoBitFlags(62914560L), new FlagSet(8240L),
			new AttributeSpec[] { new AttributeSpec(21, new PackedMeasure((byte)  16, -1)), new AttributeSpec(22, new PackedMeasure((byte)  3, 1)), new AttributeSpec(30, new PackedMeasure((byte)  10, 4160)) }),
		new StateEntry(new TwoBitFlags(0L), new FlagSet(30720L),
			new AttributeSpec[] { new AttributeSpec(28, new PackedMeasure((byte)  10, 4800)), new AttributeSpec(29, new PackedMeasure((byte)  10, 4800)), new AttributeSpec(30, new PackedMeasure((byte)  10, 2240)), new AttributeSpec(31, new PackedMeasure((byte)  10, 2240)) }),
		new StateEntry(new TwoBitFlags(12L), new FlagSet(24592L),
			new AttributeSpec[] { new AttributeSpec(21, new PackedMeasure((byte)  15, 6)), new AttributeSpec(30, new PackedMeasure((byte)  10, 2240)), new AttributeSpec(31, new PackedMeasure((byte)  10, 2240)) }),
		new StateEntry(new TwoBitFlags(12L), new FlagSet(24592L),
			new AttributeSpec[] { new AttributeSpec(21, new PackedMeasure((byte)  15, 5)), new AttributeSpec(30, new PackedMeasure((byte)  10, 2240)), new AttributeSpec(31, new PackedMeasure((byte)  10, 2240)) }),
		new StateEntry(new TwoBitFlags(12L), new FlagSet(24592L),
			new AttributeSpec[] { new AttributeSpec(21, new PackedMeasure((byte)  15, 4)), new AttributeSpec(30, new PackedMeasure((byte)  10, 2240)), new AttributeSpec(31, new PackedMeasure((byte)  10, 2240)) }),
		new StateEntry(new TwoBitFlags(12L), new FlagSet(24592L),
			new AttributeSpec[] { new AttributeSpec(21, new PackedMeasure((byte)  15, 3)), new AttributeSpec(30, new PackedMeasure((byte)  10, 2240)), new AttributeSpec(31, new PackedMeasure((byte)  10, 2240)) }),
		new StateEntry(new TwoBitFlags(12L), new FlagSet(24592L),
			new AttributeSpec[] { new AttributeSpec(21, new PackedMeasure((byte)  15, 2)), new AttributeSpec(30, new PackedMeasure((byte)  10, 2240)), new AttributeSpec(31, new PackedMeasure((byte)  10, 2240)) }),
		new StateEntry(new TwoBitFlags(12L), new FlagSet(24592L),
			new AttributeSpec[] { new AttributeSpec(21, new PackedMeasure((byte)  15, 1)), new AttributeSpec(30, new PackedMeasure((byte)  10, 2240)), new AttributeSpec(31, new PackedMeasure((byte)  10, 2240)) }),
		new StateEntry(new TwoBitFlags(0L), new FlagSet(100663296L),
			new AttributeSpec[] { new AttributeSpec(42, new PackedMeasure((byte)  5, 2)), new AttributeSpec(43, new PackedMeasure((byte)  7, 1)) }),
		new StateEntry(new TwoBitFlags(0L), new FlagSet(33554432L),
			new AttributeSpec[] { new AttributeSpec(42, new PackedMeasure((byte)  5, 1)) }),
		new StateEntry(new TwoBitFlags(0L), new FlagSet(24576L),
			new AttributeSpec[] { new AttributeSpec(30, new PackedMeasure((byte)  10, 0)), new AttributeSpec(31, new PackedMeasure((byte)  10, 0)) }) };

	NodeTextStore() {
		// Node fields are written below without creating entries, so the created array must
		// already hold an entry in every slot.
		this.nodes = (NodeEntry[]) Array.unboxing(Array.createInstance(TypeCast.getType(NodeEntry.class), 16));
		this.nodeFree = -1;
		this.states = (StateEntry[]) Array.unboxing(Array.createInstance(TypeCast.getType(StateEntry.class), 44));
		// Room for 44 states; the 28 defaults fill the front and stateCount starts after them.
		Array.copy(Array.boxing(DEFAULT_STATES), 0, Array.boxing(states), 0, 28);
		this.stateCount = 28;
		this.stateFree = -1;
		this.names = (NameEntry[]) Array.unboxing(Array.createInstance(TypeCast.getType(NameEntry.class), 18));
		Array.copy(Array.boxing(DEFAULT_NAMES), 0, Array.boxing(names), 0, 2);
		this.nameCount = 2;
		this.nameFree = -1;
		this.spans = (SpanEntry[]) Array.unboxing(Array.createInstance(TypeCast.getType(SpanEntry.class), 17));
		Array.copy(Array.boxing(DEFAULT_SPANS), 0, Array.boxing(spans), 0, 1);
		this.spanCount = 1;
		this.spanFree = -1;
		// Slot 0 is skipped; the root takes slot 1 with start 0 and end 0xFFFFFFFF, and nodeCount
		// then moves to 2.
		this.nodeCount = 1;
		(nodes[1]).type = (byte)  1;
		(nodes[1]).level = (byte)  5;
		(nodes[1]).flagBits = (byte)  0;
		(nodes[1]).count = 0;
		(nodes[1]).index = 1;
		(nodes[1]).size = 0;
		(nodes[1]).start = 0L;
		(nodes[1]).end = 0xFFFFFFFFL;
		(nodes[1]).info = new TwoBitFlags();
		(nodes[1]).extra = new FlagSet();
		(nodes[1]).attributes = null;
		this.nodeCount++;
		this.textBase = 0L;
		// A one-char buffer; the first append grows it to 4096 chars through grow.
		this.text = new char[1];
	}

	/**
	 * Appends a count run of kind 0x2000; dumpRange starts a new line after such a run.
	 */
	final void appendBreak(int count) {
		appendRun(8192, count);
	}

	final void appendKind8000(int count) {
		appendRun(32768, count);
	}

	/**
	 * Adds a reference to the pooled entry a value points at: auto values index the name pool,
	 * relative values the span pool, and any other value changes nothing.
	 */
	final void addReference(PackedMeasure value) {
		if (value.isAuto()) {
			nameOf(value.copy()).addRef();
			return;
		}
		if (value.isRelative()) {
			spanOf(value.copy()).addRef();
		}
	}

	/**
	 * Example: appendBreak(3) then appendBreak(2) leave one header 0x2005 because the kinds match
	 * and 5 fits the 8191 limit of the 13-bit length; a different kind or an overflowing sum
	 * writes a new one-char header at the end of the used region.
	 */
	private void appendRun(int kind, int count) {
		if (this.runKind == kind && (lengthOf(this.text[this.runIndex])) + count <= 8191) {
			this.text[this.runIndex] = packHeader(kind, (lengthOf(this.text[this.runIndex])) + count);
			return;
		}
		ensureCapacity();
		this.runKind = kind;
		this.runIndex = (this.textStart + this.textLength) % this.text.length;
		this.text[this.runIndex] = packHeader(kind, count);
		this.textLength++;
	}

	final void appendKind6000(int count) {
		appendRun(24576, count);
	}

	final void appendKind4000(int count) {
		appendRun(16384, count);
	}

	final void appendText(char[] chars, int start, int length) {
		appendText(0xA000, chars, start, length);
	}

	/**
	 * Reserves length + 1 chars first so a new header always fits, then either extends the current
	 * run's header or writes a new header at idx with the text right after it. Merging relies on
	 * the current run ending where the new text starts, which holds while every append updates
	 * runIndex and runKind.
	 */
	private void appendText(int kind, char[] chars, int start, int length) {
		ensureCapacity(length + 1);
		int idx = (this.textStart + this.textLength) % this.text.length;
		this.textLength += length;
		if (this.runKind == kind && length + (lengthOf(this.text[this.runIndex])) <= 8191) {
			this.text[this.runIndex] = packHeader(kind, length + (lengthOf(this.text[this.runIndex])));
		}
		else {
			this.textLength++;
			this.runKind = kind;
			this.runIndex = idx;
			this.text[idx++] = packHeader(kind, length);
		}
		if (length == 1) {
			char ch = chars[start];
			// Runs of kind 0xE000 are stored but not passed to the recorder.
			if (recorder != null && kind != 57344) {
				recorder.append(ch);
			}
			this.text[idx] = ch;
		}
		else {
			if (recorder != null && kind != 57344) {
				recorder.append(chars, start, length);
			}
			// The copy stops at the array end and the rest goes to index 0; offsets and counts are
			// doubled, two bytes per char. Example: array length 16, idx 14, length 5 puts 2 chars
			// at 14 and 3 at 0.
			int seg = com.aspose.email.internal.core.IntMath.min(length, this.text.length - idx);
			com.aspose.email.internal.common.ArrayHelper.blockCopy(Array.boxing(chars), 2 * start, Array.boxing(this.text), 2 * idx, 2 * seg);
			if (length != seg) {
				com.aspose.email.internal.common.ArrayHelper.blockCopy(Array.boxing(chars), 2 * (start + seg), Array.boxing(this.text), 0, 2 * (length - seg));
			}
		}
	}

	/**
	 * Takes the head of the span free list and blanks it, or uses the next new slot, doubling the
	 * array when full; the weight starts at 1, or Integer.MAX_VALUE when permanent. getNameRef and
	 * getSlotRef follow the same steps for their pools.
	 */
	final ChunkRef getChunkRef(boolean permanent) {
		int i = this.spanFree;
		if (i != -1) {
		    this.spanFree = spans[i].getFreeLink();
			spans[i].recycle();
		}
		else if (spans != null) {
			if (spanCount == spans.length) {
				SpanEntry[] tmp = (SpanEntry[]) Array.unboxing(Array.createInstance(TypeCast.getType(SpanEntry.class), spans.length << 1));
				Array.copy(Array.boxing(spans), 0, Array.boxing(tmp), 0, spans.length);
				spans = tmp;
			}
			i = spanCount++;
		}
		else {
			spans = (SpanEntry[]) Array.unboxing(Array.createInstance(TypeCast.getType(SpanEntry.class), 32));
			i = spanCount++;
		}
		(spans[i]).weight = permanent ? Integer.MAX_VALUE : 1;
		return new ChunkRef(this, i);
	}

	/**
	 * Reuses a free node, whose index field holds the next free slot, or takes a new one, doubling
	 * the array when full. Unlike the other pools it resets fields in place, keeping the entry's
	 * flag objects, and starts the node at the current end of text.
	 */
	final TreeNodeRef getNodeRef(byte type) {
		int i = this.nodeFree;
		if (i != -1) {
		    this.nodeFree = (nodes[i]).getIndex();
		}
		else {
			if (nodeCount == nodes.length) {
				NodeEntry[] tmp = (NodeEntry[]) Array.unboxing(Array.createInstance(TypeCast.getType(NodeEntry.class), nodes.length << 1));
				Array.copy(Array.boxing(nodes), 0, Array.boxing(tmp), 0, nodes.length);
				nodes = tmp;
			}
			i = nodeCount++;
		}
		(nodes[i]).type = type;
		(nodes[i]).level = (byte)  0;
		(nodes[i]).flagBits = (byte)  0;
		(nodes[i]).count = 0;
		(nodes[i]).size = 0;
		(nodes[i]).index = i;
		(nodes[i]).start = nextOffset();
		(nodes[i]).end = 0xFFFFFFFFL;
		(nodes[i]).info.clear();
		(nodes[i]).extra.clearAll();
		(nodes[i]).attributes = null;
		return new TreeNodeRef(this, i);
	}

	final NameRef getNameRef(boolean permanent) {
		int i = this.nameFree;
		if (i != -1) {
		    this.nameFree = (names[i]).getFreeLink();
			(names[i]).recycle();
		}
		else if (names != null) {
			if (nameCount == names.length) {
				NameEntry[] tmp = (NameEntry[]) Array.unboxing(Array.createInstance(TypeCast.getType(NameEntry.class), names.length << 1));
				Array.copy(Array.boxing(names), 0, Array.boxing(tmp), 0, names.length);
				names = tmp;
			}
			i = nameCount++;
		}
		else {
			names = (NameEntry[]) Array.unboxing(Array.createInstance(TypeCast.getType(NameEntry.class), 32));
			i = nameCount++;
		}
		(names[i]).weight = permanent ? Integer.MAX_VALUE : 1;
		return new NameRef(this, i);
	}

	/**
	 * Allocates a name slot and stores key as its text.
	 */
	final NameRef getAtomRef(boolean permanent, String key) {
		NameRef atom = this.getNameRef(permanent).copy();
		names[atom.getIndex()].text = key;
		return atom;
	}

	/**
	 * For a reused slot the next free link is read from StateEntry's info bits before recycle
	 * blanks them.
	 */
	final RefCountedSlot getSlotRef(boolean permanent) {
		int i = this.stateFree;
		if (i != -1) {
		    this.stateFree = (states[i]).getFreeLink();
			(states[i]).recycle();
		}
		else if (states != null) {
			if (stateCount == states.length) {
				StateEntry[] tmp = (StateEntry[]) Array.unboxing(Array.createInstance(TypeCast.getType(StateEntry.class), states.length << 1));
				Array.copy(Array.boxing(states), 0, Array.boxing(tmp), 0, states.length);
				states = tmp;
			}
			i = stateCount++;
		}
		else {
			states = (StateEntry[]) Array.unboxing(Array.createInstance(TypeCast.getType(StateEntry.class), 32));
			i = stateCount++;
		}
		(states[i]).weight = permanent ? Integer.MAX_VALUE : 1;
		return new RefCountedSlot(this, i);
	}

	/**
	 * coverage is a one-element array shared across the recursion, holding the logical offset up
	 * to which runs have been printed.
	 */
	final void writeTo(Stream stream) {
		StreamWriter writer = new StreamWriter(stream);
		long[] coverage = new long[1];
		coverage[0] = 0L;
		dumpNode(writer, rootNode().copy(), 0, false, coverage);
		writer.close();
	}

	/**
	 * Prints what lies between this node's end and the start of the next unmarked node along
	 * getNext, or the parent's end if there is none. Runs already printed, up to coverage[0], are
	 * noted on one line with both offsets and skipped. Example: end 10, next start 20, coverage 15
	 * prints a line with 10 and 15, then the runs from 15 to 20, and sets coverage to 20.
	 */
	private void dumpAfter(TextWriter writer, TreeNodeRef node, int depth, long[] coverage) {
		long childEnd = node.getEndValue();
		TreeNodeRef sib = node.getNext().copy();
		while (!sib.isNil() && !sib.isUnmarked()) {
			sib.getNext().copyInto(sib);
		}
		long parentEnd = !sib.isNil() ? sib.getStartValue() : node.getParent().getEndValue();
		// Offsets compare as unsigned 32-bit values, so the end 0xFFFFFFFF given to new nodes
		// compares above every smaller offset.
		if ((childEnd & 0xFFFFFFFFL) < (parentEnd & 0xFFFFFFFFL)) {
			if ((parentEnd & 0xFFFFFFFFL) < (coverage[0] & 0xFFFFFFFFL)) {
				return;
			}
			if ((childEnd & 0xFFFFFFFFL) < (coverage[0] & 0xFFFFFFFFL)) {
				writeIndent(writer, depth + 1);
				writer.writeLine(StringDecoder.decode(new byte[]{}), childEnd, coverage[0]);
				writer.flush();
				childEnd = coverage[0];
			}
			if (childEnd != parentEnd) {
				dumpRange(childEnd, parentEnd, writer, depth);
				coverage[0] = parentEnd;
			}
		}
		else {
			// An end past the following start is printed as one line with both offsets instead of
			// a range.
			if (childEnd != parentEnd) {
				writeIndent(writer, depth + 1);
				writer.writeLine(StringDecoder.decode(new byte[]{}), childEnd, parentEnd);
			}
		}
	}

	/**
	 * At depth 20 or more the same indent is written and the depth is then passed to the writer as
	 * a format argument.
	 */
	private static void writeIndent(TextWriter writer, int depth) {
		if (depth < 20) {
			for (int i = 0; i < depth; i++) {
				writer.write(StringDecoder.decode(new byte[]{}));
			}
		}
		else {
			for (int i = 0; i < depth; i++) {
				writer.write(StringDecoder.decode(new byte[]{}));
			}
			writer.write(StringDecoder.decode(new byte[]{}), depth);
		}
	}

	/**
	 * Prints the node line and its attributes, then either the node's own runs for sentinel kinds
	 * or its children one level deeper. nested turns true below a marked node, and from then on
	 * the gaps between children are not printed and coverage is not moved.
	 */
	private void dumpNode(TextWriter writer, TreeNodeRef node, int depth, boolean nested, long[] coverage) {
		writeIndent(writer, depth);
		writer.writeLine(StringDecoder.decode(new byte[]{}), EnumExtensions.toString(RegisteredEnum.class, node.getKind()), node.getIndex(), node.getStartValue(), node.getEndValue(), node.isUnmarked() ? "" : StringDecoder.decode(new byte[]{}));
		AttributeCursor attrCur = new AttributeCursor(node.copy());
		// Auto values also print their name key; relative values print every item of their span,
		// plus the key of each auto item.
		for (AttributeSpec attr : attrCur) {
			writeIndent(writer, depth + 1);
			writer.writeLine(com.aspose.email.internal.util.StringUtils.concat(new String[]{StringDecoder.decode(new byte[]{}), attr.toString()}));
			if (attr.getValue().isAuto()) {
				writeIndent(writer, depth + 1);
				writer.writeLine(com.aspose.email.internal.util.StringUtils.concat(new String[]{StringDecoder.decode(new byte[]{}), nameOf(attr.getValue().copy()).getKey(), "\""}));
			}
			else if (attr.getValue().isRelative()) {
				ChunkRef chunkCur = spanOf(attr.getValue().copy()).copy();
				for (int i = 0; i < chunkCur.getCount(); i++) {
					writeIndent(writer, depth + 1);
					writer.writeLine(com.aspose.email.internal.util.StringUtils.concat(new String[]{StringDecoder.decode(new byte[]{}), chunkCur.getItem(i).toString()}));
					if (chunkCur.getItem(i).copy().isAuto()) {
						writeIndent(writer, depth + 1);
						writer.writeLine(com.aspose.email.internal.util.StringUtils.concat(new String[]{StringDecoder.decode(new byte[]{}), nameOf(chunkCur.getItem(i).copy()).getKey(), "\""}));
					}
				}
			}
		}
		if (!nested && !node.isSentinelKind() && node.isUnmarked()) {
			dumpTail(writer, node.copy(), depth, coverage);
		}
		if (node.isSentinelKind()) {
			dumpRange(node.getStartValue(), node.getEndValue(), writer, depth);
			if (!nested) {
				coverage[0] = node.getEndValue();
			}
		}
		else {
			// Children are reached from getPrevious and then followed through getNext until a nil
			// ref.
			TreeNodeRef child = node.getPrevious().copy();
			while (!child.isNil()) {
				dumpNode(writer, child.copy(), depth + 1, nested || !node.isUnmarked(), coverage);
				child.getNext().copyInto(child);
			}
		}
		if (!nested && node.isUnmarked() && !node.getParent().isNil()) {
			dumpAfter(writer, node.copy(), depth, coverage);
		}
	}

	/**
	 * Prints the runs from the node's start to the start of the first unmarked node reached from
	 * getPrevious through getNext, or to the node's end when there is none, and moves coverage
	 * there.
	 */
	private void dumpTail(TextWriter writer, TreeNodeRef node, int depth, long[] coverage) {
		long kidEnd = node.getStartValue();
		long nextStart;
		TreeNodeRef nxt = node.getPrevious().copy();
		while (!nxt.isNil() && !nxt.isUnmarked()) {
			nxt.getNext().copyInto(nxt);
		}
		if (!nxt.isNil()) {
		    nextStart = nxt.getStartValue();
		}
		else {
			nextStart = node.getEndValue();
		}
		if (kidEnd != nextStart) {
			dumpRange(kidEnd, nextStart, writer, depth);
			coverage[0] = nextStart;
		}
	}

	/**
	 * Walks runs between two logical offsets, joining them with commas and writing text runs in
	 * quotes. Each step adds readLength, so to must fall on a run boundary. Example: a 0xA003
	 * header with three chars at offset 0 and a 0x2002 run at offset 4 take the walk from 0 to 4
	 * to 5.
	 */
	private void dumpRange(long from, long to, TextWriter writer, int depth) {
		writeIndent(writer, depth + 1);
		writer.write("| ");
		long first = from;
		boolean wrapped = false;
		while (from != to) {
			BufferSlice sl = sliceAt(from).copy();
			if (!(from == first || wrapped)) {
				writer.write(", ");
			}
			else if (wrapped) {
				writer.writeLine();
				writeIndent(writer, depth + 1);
				writer.write(StringDecoder.decode(new byte[]{}));
				wrapped = false;
			}
			switch (sl.readKind()) {
				case 8192:
					writer.write(StringDecoder.decode(new byte[]{}), sl.readValue());
					wrapped = true;
					break;
				case 16384:
					writer.write(StringDecoder.decode(new byte[]{}), sl.readValue());
					break;
				case 24576:
					writer.write(StringDecoder.decode(new byte[]{}), sl.readValue());
					break;
				case 32768:
					writer.write(StringDecoder.decode(new byte[]{}), sl.readValue());
					break;
				case 40960:
				case 57344:
					int off = 0;
					writer.write("\"");
					// Text that wraps past the array end comes from locate in two pieces.
					while (off != sl.readValue()) {
						char[][] chunk = new char[1][];
						int[] cstart = new int[1];
						int[] clen = new int[1];
						sl.locate(off, chunk, cstart, clen);
						writer.write(chunk[0], cstart[0], clen[0]);
						off += clen[0];
					}
					writer.write("\"");
					break;
			}
			from = (from & 0xFFFFFFFFL) + (sl.readLength() & 0xFFFFFFFFL);
		}
		writer.writeLine();
	}

	/**
	 * Copies the used region, unwrapped, to the start of a new array at least twice as long,
	 * rounded up to a multiple of 4096 when extra needs more. Example: from length 1 with extra 1,
	 * the new length is max(2, 4096) = 4096.
	 */
	private void grow(int extra) {
		// runIndex is made relative to textStart because textStart becomes 0 after the copy.
		this.runIndex = (this.runIndex - this.textStart) % this.text.length;
		char[] tmp = new char[com.aspose.email.internal.core.IntMath.max(this.text.length << 1, (this.text.length + extra + 4095) & ~0xFFF)];
		com.aspose.email.internal.common.ArrayHelper.blockCopy(Array.boxing(this.text), 2 * this.textStart, Array.boxing(tmp), 0, 2 * com.aspose.email.internal.core.IntMath.min(this.text.length - this.textStart, this.textLength));
		// A wrapped region is copied in a second part, from index 0, placed after the first.
		if (this.text.length - this.textStart < this.textLength) {
			com.aspose.email.internal.common.ArrayHelper.blockCopy(Array.boxing(this.text), 0, Array.boxing(tmp), 2 * (this.text.length - this.textStart), 2 * (this.textLength - (this.text.length - this.textStart)));
		}
		this.text = tmp;
		this.textStart = 0;
	}

	/**
	 * Releases the name or span each item refers to, then pushes the slot onto the span free list;
	 * the items stay in place until the slot is recycled.
	 */
	final void releaseChunkRef(ChunkRef ref) {
		if (spans[ref.getIndex()].items != null) {
			for (int i = 0; i < spans[ref.getIndex()].items.length; i++) {
				if (spans[ref.getIndex()].items[i].isAuto()) {
					nameOf(spans[ref.getIndex()].items[i].copy()).release();
				}
				else if (spans[ref.getIndex()].items[i].isRelative()) {
					spanOf(spans[ref.getIndex()].items[i].copy()).release();
				}
			}
		}
		(spans[ref.getIndex()]).setFreeLink(spanFree);
		spanFree = ref.getIndex();
	}

	/**
	 * Pushes the slot onto the name free list; its fields stay until getNameRef recycles it.
	 */
	final void releaseNameRef(NameRef ref) {
		(names[ref.getIndex()]).setFreeLink(nameFree);
		nameFree = ref.getIndex();
	}

	/**
	 * Does for the state pool what releaseChunkRef does for spans, walking the values of the
	 * state's attributes.
	 */
	final void releaseAtomRef(RefCountedSlot ref) {
		if ((states[ref.getIndex()]).attributes != null) {
			for (int i = 0; i < (states[ref.getIndex()]).attributes.length; i++) {
				if ((states[ref.getIndex()]).attributes[i].getValue().isAuto()) {
					nameOf((states[ref.getIndex()]).attributes[i].getValue().copy()).release();
				}
				else if ((states[ref.getIndex()]).attributes[i].getValue().isRelative()) {
					spanOf((states[ref.getIndex()]).attributes[i].getValue().copy()).release();
				}
			}
		}
		(states[ref.getIndex()]).setFreeLink(stateFree);
		stateFree = ref.getIndex();
	}

	/**
	 * Length of the recorded text; recorder is null until ensureRecorder runs.
	 */
	final int getKey() {
		return recorder.getLength();
	}

	/**
	 * Callers test isRelative or isAuto first, as addReference does, before mapping a value to a
	 * span or name slot.
	 */
	final ChunkRef spanOf(PackedMeasure value) {
		return new ChunkRef(this, value.getOrdinal());
	}

	private char[] buf;
	/**
	 * One 4096-char scratch array, created on first use and handed to every caller.
	 */
	final char[] getBuf() {
		if (this.buf == null) {
		    this.buf = new char [4096];
		}
		return this.buf;
	}

	final NameRef nameOf(PackedMeasure value) {
		return new NameRef(this, value.getIndex());
	}

	final RefCountedSlot stateAt(int index) {
		return new RefCountedSlot(this, index);
	}

	/**
	 * Offsets at or past nextOffset give BufferSlice.EMPTY instead of a slice.
	 */
	final BufferSlice sliceAt(long offset) {
		if ((offset & 0xFFFFFFFFL) < (nextOffset() & 0xFFFFFFFFL)) {
			return sliceFromOffset(offset);
		}
		return BufferSlice.EMPTY;
	}

	/**
	 * Maps a logical offset to a physical index as textStart + (offset - textBase), modulo the
	 * array length. Example: textStart 10, textBase 0, length 16, offset 8 gives index 2.
	 */
	final BufferSlice sliceFromOffset(long offset) {
		return new BufferSlice(this.text, (int)  ((this.textStart + ((offset & 0xFFFFFFFFL) - (this.textBase & 0xFFFFFFFFL))) % Array.boxing(this.text).getLength()));
	}

	/**
	 * Returns every pool to the count the constructor leaves, empties the free lists and the text
	 * without shrinking any array, and rebuilds the root in slot 1.
	 */
	void reset() {
		this.nodeFree = -1;
		this.stateCount = 0;
		this.stateCount = 28;
		this.stateFree = -1;
		this.nameCount = 0;
		this.nameCount = 2;
		this.nameFree = -1;
		this.spanCount = 0;
		this.spanCount = 1;
		this.spanFree = -1;
		this.textStart = 0;
		this.textLength = 0;
		this.textBase = 0L;
		this.runKind = 0;
		this.runIndex = 0;
		if (recorder != null) {
			recorder.clear();
		}
		this.nodeCount = 1;
		(nodes[1]).type = (byte)  1;
		(nodes[1]).level = (byte)  5;
		(nodes[1]).flagBits = (byte)  0;
		(nodes[1]).count = 0;
		(nodes[1]).index = 1;
		(nodes[1]).size = 0;
		(nodes[1]).start = 0L;
		(nodes[1]).end = 0xFFFFFFFFL;
		(nodes[1]).info = new TwoBitFlags();
		(nodes[1]).extra = new FlagSet();
		(nodes[1]).attributes = null;
		this.nodeCount++;
	}

	final void ensureRecorder() {
		if (recorder == null) {
			recorder = new TextRecorder();
		}
	}

	static int lengthOf(char header) {
		return header & 0x1FFF;
	}

	/**
	 * Kind and length share one char, so the length must stay below 8192; appendRun and appendText
	 * keep merged lengths within 8191.
	 */
	private static char packHeader(int kind, int length) {
		return (char)  (kind | length);
	}

	private void ensureCapacity() {
		if (this.textLength + 1 > this.text.length) {
			grow(1);
		}
	}

	private void ensureCapacity(int extra) {
		if (this.textLength + extra > this.text.length) {
			grow(extra);
		}
	}

	final void releaseReference(PackedMeasure value) {
		if (value.isAuto()) {
			nameOf(value.copy()).release();
			return;
		}
		if (value.isRelative()) {
			spanOf(value.copy()).release();
		}
	}

	/**
	 * Makes the next append start a new run, since no run kind is 0.
	 */
	final void clearCurrentKind() {
		this.runKind = 0;
	}

	/**
	 * Example: header 0xA005 gives kind 0xA000, and lengthOf gives 5.
	 */
	static int kindOf(char header) {
		return header & 0xE000;
	}

	final long nextOffset() {
		return (this.textBase & 0xFFFFFFFFL) + this.textLength;
	}

	final TreeNodeRef rootNode() {
		return new TreeNodeRef(this, 1);
	}
}
