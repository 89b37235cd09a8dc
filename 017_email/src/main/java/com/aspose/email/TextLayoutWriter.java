/*
 * Keeps layout operators (runs of text, spaces, tabs, newlines and non-breaking spaces) as 16-bit
 * codes in a growable circular char buffer, plus four pooled tables: nodes, blocks, fonts and
 * styles. Logical offsets are treated as unsigned 32-bit values and map into the buffer through
 * baseOffset and bufferStart; nodes record the offset at which they were created. Font, style and
 * block slots are reference-counted and recycled through per-table free lists; style and block
 * releases cascade to the fonts and styles their properties name. Handles such as DocNode,
 * BlockEntry, TableSlotRef and BlockRef2 pair this writer with a slot index. The dump walks the
 * node tree from the root at slot 1 and prints the operators between node offsets.
 */
package com.aspose.email;

import com.aspose.email.internal.io.StreamTextWriter;
import com.aspose.email.internal.io.TextWriter;
import com.aspose.email.internal.util.ArrayCopy;
import com.aspose.email.internal.util.MathUtil;
import com.aspose.email.internal.runtime.ObjectUtil;
import com.aspose.email.internal.util.StringArrayUtil;
import com.aspose.email.internal.util.Factory;
import com.aspose.email.internal.util.TypeUtils;
import com.aspose.email.system.Array;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.Struct;
import com.aspose.email.system.io.Stream;

/**
 * Buffers text layout operators (text runs, spaces, tabs, newlines and non-breaking spaces) in a circular
 * char buffer and keeps pooled tables of nodes, blocks, fonts and styles that refer to it.
 */
class TextLayoutWriter {
    /**
     * Optional mirror of the written text; it stays null until ensureSink runs, and getLength
     * reads it, so ensureSink must come first.
     */
    private TextSink sink;
    /**
     * Shared one-entry default style table; its only entry has refs 0, and the constructor places
     * it at slot 0 of every writer's style table.
     */
    static StyleSpec[] defaultStyles = new StyleSpec[]{new StyleSpec()};
    /**
     * Shared default fonts: slot 0 is an empty entry with refs 0, and slot 1 is named "Courier
     * New" and pinned with refs Integer.MAX_VALUE by the one-argument constructor.
     */
    static FontSpec[] defaultFonts = new FontSpec[]{new FontSpec(), new FontSpec("Courier New")};
    static BlockStyle[] defaultBlocks;
    /**
     * Buffer index of the operator char that the next call with the same opcode may merge into.
     */
    private int currentIndex;
    /**
     * Opcode of the last operator appended. It is 0 after construction, reset or resetOp, and no
     * appended opcode is 0, so the next append then always starts a new operator.
     */
    private int currentOp;
    StyleSpec[] styles;
    /**
     * Head of the style free list, -1 when empty; each free entry's nextFree links to the next
     * one.
     */
    private int freeStyle;
    /**
     * Style slots handed out so far, defaults included; it is also the index of the next fresh
     * slot.
     */
    private int styleCount;
    /**
     * Node table with 16 slots at first. Slot 0 is never handed out, because nodeCount starts at
     * 1, the root takes slot 1, and createNode counts up from 2.
     */
    LayoutNode[] nodes = (LayoutNode[]) Array.unboxing(Array.createInstance(TypeUtils.getTypeInfo(LayoutNode.class), 16));
    /**
     * Head of the node free list, -1 when empty; createNode pops entries through each node's
     * nextFree.
     */
    private int freeNode = -1;
    private int nodeCount;
    private char[] scratch;
    FontSpec[] fonts;
    /**
     * Font free-list head (-1 when empty), linked through FontSpec.nextFree.
     */
    private int freeFont;
    /**
     * Font slots handed out so far, the two defaults included.
     */
    private int fontCount;
    BlockStyle[] blocks;
    /**
     * Block free-list head (-1 when empty); free block entries hold the link inside their mask.
     */
    private int freeBlock;
    /**
     * Block slots handed out so far, the 28 defaults included.
     */
    private int blockCount;
    /**
     * Array index of the oldest live char. The live region runs usedLength chars from here and
     * wraps past the array's end to index 0.
     */
    private int bufferStart;
    private char[] buffer;
    /**
     * Live chars in the buffer, counting operator chars and the text chars that follow text
     * operators.
     */
    private int usedLength;
    /**
     * Logical offset of the char at bufferStart. A char's offset is baseOffset plus its distance
     * from bufferStart.
     */
    private long baseOffset;

    static {
        // Builds the 28 shared block defaults. Entry 0 comes from the no-argument constructor and
        // has refs 0. Entries 1 to 27 use the three-argument constructor, which pins them with
        // refs Integer.MAX_VALUE. Each entry gets its own props array, and BlockStyle.copyTo
        // shares those arrays by reference.
        BlockStyle[] blockStyles = (BlockStyle[]) Array.unboxing(Array.createInstance(TypeUtils.getTypeInfo(BlockStyle.class), 28));
        blockStyles[0] = new BlockStyle();
        blockStyles[1] = new BlockStyle(new BitPairFlags(0L), new OpValue(0L), null);
        blockStyles[2] = new BlockStyle(new BitPairFlags(12L), new OpValue(0L), null);
        EnumItem[] props3 = {new EnumItem(21, new PropertyValue((byte) 16, 1))};
        blockStyles[3] = new BlockStyle(new BitPairFlags(12L), new OpValue(16L), props3);
        blockStyles[4] = new BlockStyle(new BitPairFlags(12288L), new OpValue(0L), null);
        blockStyles[5] = new BlockStyle(new BitPairFlags(48L), new OpValue(0L), null);
        blockStyles[6] = new BlockStyle(new BitPairFlags(192L), new OpValue(0L), null);
        EnumItem[] props7 = {new EnumItem(21, new PropertyValue((byte) 16, -1))};
        blockStyles[7] = new BlockStyle(new BitPairFlags(8L), new OpValue(16L), props7);
        EnumItem[] props8 = {new EnumItem(21, new PropertyValue((byte) 16, -1))};
        blockStyles[8] = new BlockStyle(new BitPairFlags(768L), new OpValue(16L), props8);
        EnumItem[] props9 = {new EnumItem(21, new PropertyValue((byte) 16, -1))};
        blockStyles[9] = new BlockStyle(new BitPairFlags(3072L), new OpValue(16L), props9);
        EnumItem[] props10 = {new EnumItem(21, new PropertyValue((byte) 16, -1)), new EnumItem(22, new PropertyValue((byte) 3, 1))};
        blockStyles[10] = new BlockStyle(new BitPairFlags(0L), new OpValue(48L), props10);
        blockStyles[11] = new BlockStyle(new BitPairFlags(50331648L), new OpValue(0L), null);
        EnumItem[] props12 = {new EnumItem(20, new PropertyValue((byte) 6, 255))};
        blockStyles[12] = new BlockStyle(new BitPairFlags(192L), new OpValue(8L), props12);
        EnumItem[] props13 = {new EnumItem(30, new PropertyValue((byte) 10, 2240)), new EnumItem(31, new PropertyValue((byte) 10, 2240))};
        blockStyles[13] = new BlockStyle(new BitPairFlags(0L), new OpValue(24576L), props13);
        EnumItem[] props14 = {new EnumItem(23, new PropertyValue((byte) 5, 1))};
        blockStyles[14] = new BlockStyle(new BitPairFlags(0L), new OpValue(64L), props14);
        EnumItem[] props15 = {new EnumItem(21, new PropertyValue((byte) 16, -1)), new EnumItem(22, new PropertyValue((byte) 3, 1)),
                new EnumItem(30, new PropertyValue((byte) 10, 2240)), new EnumItem(31, new PropertyValue((byte) 10, 2240))};
        blockStyles[15] = new BlockStyle(new BitPairFlags(62914560L), new OpValue(24624L), props15);
        EnumItem[] props16 = {new EnumItem(21, new PropertyValue((byte) 16, -2)), new EnumItem(22, new PropertyValue((byte) 3, 1)),
                new EnumItem(30, new PropertyValue((byte) 10, 2240)), new EnumItem(31, new PropertyValue((byte) 10, 2240))};
        blockStyles[16] = new BlockStyle(new BitPairFlags(62914560L), new OpValue(24624L), props16);
        EnumItem[] props17 = {new EnumItem(21, new PropertyValue((byte) 16, -1)), new EnumItem(22, new PropertyValue((byte) 3, 1)),
                new EnumItem(30, new PropertyValue((byte) 10, 4160))};
        blockStyles[17] = new BlockStyle(new BitPairFlags(62914560L), new OpValue(8240L), props17);
        EnumItem[] props18 = {new EnumItem(28, new PropertyValue((byte) 10, 4800)), new EnumItem(29, new PropertyValue((byte) 10, 4800)),
                new EnumItem(30, new PropertyValue((byte) 10, 2240)), new EnumItem(31, new PropertyValue((byte) 10, 2240))};
        blockStyles[18] = new BlockStyle(new BitPairFlags(0L), new OpValue(30720L), props18);
        EnumItem[] props19 = {new EnumItem(21, new PropertyValue((byte) 15, 6)), new EnumItem(30, new PropertyValue((byte) 10, 2240)),
                new EnumItem(31, new PropertyValue((byte) 10, 2240))};
        blockStyles[19] = new BlockStyle(new BitPairFlags(12L), new OpValue(24592L), props19);
        EnumItem[] props20 = {new EnumItem(21, new PropertyValue((byte) 15, 5)), new EnumItem(30, new PropertyValue((byte) 10, 2240)),
                new EnumItem(31, new PropertyValue((byte) 10, 2240))};
        blockStyles[20] = new BlockStyle(new BitPairFlags(12L), new OpValue(24592L), props20);
        EnumItem[] props21 = {new EnumItem(21, new PropertyValue((byte) 15, 4)), new EnumItem(30, new PropertyValue((byte) 10, 2240)),
                new EnumItem(31, new PropertyValue((byte) 10, 2240))};
        blockStyles[21] = new BlockStyle(new BitPairFlags(12L), new OpValue(24592L), props21);
        EnumItem[] props22 = {new EnumItem(21, new PropertyValue((byte) 15, 3)), new EnumItem(30, new PropertyValue((byte) 10, 2240)),
                new EnumItem(31, new PropertyValue((byte) 10, 2240))};
        blockStyles[22] = new BlockStyle(new BitPairFlags(12L), new OpValue(24592L), props22);
        EnumItem[] props23 = {new EnumItem(21, new PropertyValue((byte) 15, 2)), new EnumItem(30, new PropertyValue((byte) 10, 2240)),
                new EnumItem(31, new PropertyValue((byte) 10, 2240))};
        blockStyles[23] = new BlockStyle(new BitPairFlags(12L), new OpValue(24592L), props23);
        EnumItem[] props24 = {new EnumItem(21, new PropertyValue((byte) 15, 1)), new EnumItem(30, new PropertyValue((byte) 10, 2240)),
                new EnumItem(31, new PropertyValue((byte) 10, 2240))};
        blockStyles[24] = new BlockStyle(new BitPairFlags(12L), new OpValue(24592L), props24);
        EnumItem[] props25 = {new EnumItem(42, new PropertyValue((byte) 5, 2)), new EnumItem(43, new PropertyValue((byte) 7, 1))};
        blockStyles[25] = new BlockStyle(new BitPairFlags(0L), new OpValue(100663296L), props25);
        EnumItem[] props26 = {new EnumItem(42, new PropertyValue((byte) 5, 1))};
        blockStyles[26] = new BlockStyle(new BitPairFlags(0L), new OpValue(33554432L), props26);
        EnumItem[] props27 = {new EnumItem(30, new PropertyValue((byte) 10, 0)), new EnumItem(31, new PropertyValue((byte) 10, 0))};
        blockStyles[27] = new BlockStyle(new BitPairFlags(0L), new OpValue(24576L), props27);
        defaultBlocks = blockStyles;
    }

    /**
     * Gives each table its shared defaults at the front and spare room after them: blocks hold 44
     * slots with 28 used, fonts 18 with 2, and styles 17 with 1. It then writes the root node into
     * slot 1 and starts the buffer at one char.
     */
    TextLayoutWriter() {
        blocks = (TextLayoutWriter.BlockStyle[]) Array.unboxing(Array.createInstance(TypeUtils.getTypeInfo(TextLayoutWriter.BlockStyle.class), 44));
        // The first 28 block slots receive the defaults, so new blocks start at index 28.
        Array.copy(Array.boxing(defaultBlocks), 0, Array.boxing(this.blocks), 0, 28);
        this.blockCount = 28;
        this.freeBlock = -1;
        this.fonts = (TextLayoutWriter.FontSpec[]) Array.unboxing(Array.createInstance(TypeUtils.getTypeInfo(TextLayoutWriter.FontSpec.class), 18));
        Array.copy(Array.boxing(defaultFonts), 0, Array.boxing(this.fonts), 0, 2);
        this.fontCount = 2;
        this.freeFont = -1;
        this.styles = (TextLayoutWriter.StyleSpec[]) Array.unboxing(Array.createInstance(TypeUtils.getTypeInfo(TextLayoutWriter.StyleSpec.class), 17));
        Array.copy(Array.boxing(defaultStyles), 0, Array.boxing(this.styles), 0, 1);
        this.styleCount = 1;
        this.freeStyle = -1;
        // Slot 0 is skipped. The root is written at slot 1, and the increment below leaves
        // nodeCount at 2.
        this.nodeCount = 1;
        this.nodes[1].type = 1;
        this.nodes[1].level = 5;
        this.nodes[1].align = 0;
        this.nodes[1].depth = 0;
        this.nodes[1].nextFree = 1;
        this.nodes[1].parentIndex = 0;
        this.nodes[1].offset = 0;
        // The root's limit is the largest unsigned 32-bit value; createNode gives new nodes the
        // same limit.
        this.nodes[1].limit = 4294967295L;
        this.nodes[1].target = null;
        this.nodes[1].mask = new BitPairFlags();
        this.nodes[1].value = new OpValue();
        this.nodes[1].props = null;
        ++this.nodeCount;
        this.baseOffset = 0L;
        // A one-char buffer takes a single control operator. The next append grows it to max(2, (1
        // + 1 + 4095) & ~4095) = 4096 chars.
        this.buffer = new char[1];
    }

    /**
     * Newline operator 8192, which is opcode bits 001 in the top three bits; repeated calls merge
     * their counts.
     */
    void addNewlines(int count) {
        appendControl(8192, count);
    }

    /**
     * Non-breaking-space operator 32768 (top bits 100); adjacent calls merge like the other
     * control operators.
     */
    void addNbsp(int count) {
        appendControl(32768, count);
    }

    /**
     * Takes one more reference on the font or style slot that the property points to; other
     * properties are ignored. releaseProperty is its counterpart.
     */
    void addProperty(PropertyValue property) {
        if (property.isFontRef()) {
            this.fontOf(property.copy()).addRef();
        } else if (property.isStyleRef()) {
            this.styleOf(property.copy()).addRef();
        }
    }

    /**
     * Appends one control char. When the previous operator has the same opcode and the combined
     * count stays at or below 8191, the 13-bit limit, its count is raised in place instead. For
     * example, addSpaces(3) then addSpaces(2) leaves the single char 24576|5, while
     * addSpaces(8190) then addSpaces(5) writes a second char carrying 5.
     */
    private void appendControl(final int opcode, int count) {
        int operand;
        // Because && short-circuits, operand is read from the buffer only when currentOp matches.
        if (this.currentOp == opcode && (operand = operandOf(this.buffer[this.currentIndex])) + count <= 8191) {
            this.buffer[this.currentIndex] = encodeOp(opcode, operand + count);
        } else {
            // Room is secured before the index is computed, because growBuffer moves the live
            // region to index 0 and changes the array length.
            this.ensureRoom();
            this.currentOp = opcode;
            // The end of the live region wraps: with length 8, bufferStart 6 and usedLength 3, the
            // new char goes to (6 + 3) % 8 = 1.
            this.currentIndex = (this.bufferStart + this.usedLength) % Array.boxing(this.buffer).getLength();
            this.buffer[this.currentIndex] = encodeOp(opcode, count);
            ++this.usedLength;
        }
    }

    /**
     * Space operator 24576 (top bits 011).
     */
    void addSpaces(int count) {
        appendControl(24576, count);
    }

    /**
     * Tab operator 16384 (top bits 010).
     */
    void addTabs(int count) {
        appendControl(16384, count);
    }

    /**
     * Stores text as one header char, opcode 40960 with the length as operand, followed by the
     * chars. Adjacent writeText calls extend the same header while the total stays within 8191.
     */
    void writeText(char[] chars, int start, int length) {
        appendText(40960, chars, start, length);
    }

    private void appendText(final int opcode, char[] chars, int start, int length) {
        // Reserves room for a header plus the text even when the text ends up merged.
        this.ensureCapacity(1 + length);
        // Position where the new header, or the merged text, begins; it is computed before
        // usedLength changes.
        int newIndex = (this.bufferStart + this.usedLength) % Array.boxing(this.buffer).getLength();
        // Counts the text chars now; the header char is counted below only when a new run starts.
        this.usedLength += length;
        // Merging works because, when currentOp matches, the run at currentIndex is the last thing
        // in the buffer, so the new chars continue it directly.
        if (this.currentOp == opcode && length + operandOf(this.buffer[this.currentIndex]) <= 8191) {
            this.buffer[this.currentIndex] = encodeOp(opcode, length + operandOf(this.buffer[this.currentIndex]));
        } else {
            ++this.usedLength;
            this.currentOp = opcode;
            this.currentIndex = newIndex;
            // The header takes newIndex, and the text begins one char later.
            this.buffer[newIndex++] = encodeOp(opcode, length);
        }
        if (length == 1) {
            char ch = chars[start];
            // Runs with opcode 57344 are kept out of the sink; writeText's 40960 text is echoed to
            // it.
            if (this.sink != null && opcode != 57344) {
                this.sink.append(ch);
            }
            this.buffer[newIndex] = ch;
        } else {
            if (this.sink != null && opcode != 57344) {
                this.sink.append(chars, start, length);
            }
            // The text may wrap around the end of the circular buffer.
            int copied = MathUtil.min(length, Array.boxing(this.buffer).getLength() - newIndex);
            // blockCopy works in bytes, so char positions and counts are doubled: 5 chars from
            // index 3 means byte offset 6 and byte count 10. With a buffer of length 8, newIndex 6
            // and length 5, copied is 2 (slots 6 and 7), and the next copy puts the other 3 chars
            // at slots 0 to 2.
            ArrayCopy.blockCopy(Array.boxing(chars), 2 * start, Array.boxing(this.buffer), 2 * newIndex, 2 * copied);
            if (length != copied) {
                ArrayCopy.blockCopy(Array.boxing(chars), 2 * (start + copied), Array.boxing(this.buffer), 0, 2 * (length - copied));
            }

        }
    }

    /**
     * Reuses a freed slot, resetting it first, or appends a new one and doubles the array when it
     * is full. A pinned entry gets refs Integer.MAX_VALUE, any other gets 1. The returned handle
     * pairs this writer with the slot index.
     */
    TableSlotRef createStyle(boolean pinned) {
        int index = this.freeStyle;
        if (index != -1) {
            // The next link is read before reset overwrites the entry.
            this.freeStyle = this.styles[index].getNextFree();
            this.styles[index].reset();
        } else {
            if (this.styles != null) {
                if (this.styleCount == Array.boxing(this.styles).getLength()) {
                    // Doubling: a full 17-slot table becomes 34 slots, with the old entries copied
                    // to the same indices.
                    TextLayoutWriter.StyleSpec[] grown = (TextLayoutWriter.StyleSpec[]) Array.unboxing(Array.createInstance(TypeUtils.getTypeInfo(TextLayoutWriter.StyleSpec.class), Array.boxing(this.styles).getLength() * 2));
                    Array.copy(Array.boxing(this.styles), 0, Array.boxing(grown), 0, Array.boxing(this.styles).getLength());
                    this.styles = grown;
                }
            } else {
                this.styles = (TextLayoutWriter.StyleSpec[]) Array.unboxing(Array.createInstance(TypeUtils.getTypeInfo(TextLayoutWriter.StyleSpec.class), 32));
            }

            index = this.styleCount++;
        }

        this.styles[index].refs = pinned ? Integer.MAX_VALUE : 1;
        return new TableSlotRef(this, index);
    }

    /**
     * Pops a free node slot or appends one, doubling from 16 to 32 and so on. It then rewrites
     * every field, so nothing from a previous use survives. offset is the current write position,
     * so the node begins at the next operator appended; limit is the unsigned 32-bit maximum.
     */
    DocNode createNode(byte type, NullMarker target) {
        int index = this.freeNode;
        if (index != -1) {
            this.freeNode = this.nodes[index].getNextFree();
        } else {
            if (this.nodeCount == Array.boxing(this.nodes).getLength()) {
                TextLayoutWriter.LayoutNode[] grown = (TextLayoutWriter.LayoutNode[]) Array.unboxing(Array.createInstance(TypeUtils.getTypeInfo(TextLayoutWriter.LayoutNode.class), Array.boxing(this.nodes).getLength() * 2));
                Array.copy(Array.boxing(this.nodes), 0, Array.boxing(grown), 0, Array.boxing(this.nodes).getLength());
                this.nodes = grown;
            }

            index = this.nodeCount++;
        }

        this.nodes[index].type = type;
        this.nodes[index].level = 0;
        this.nodes[index].align = 0;
        this.nodes[index].depth = 0;
        this.nodes[index].parentIndex = 0;
        // A freshly created node records its own index in nextFree.
        this.nodes[index].nextFree = index;
        this.nodes[index].offset = this.currentOffset();
        this.nodes[index].limit = 4294967295L;
        this.nodes[index].target = target;
        // mask and value belong to the slot and are cleared in place rather than replaced.
        this.nodes[index].mask.clearBits();
        this.nodes[index].value.clear();
        this.nodes[index].props = null;
        return new DocNode(this, index);
    }

    /**
     * Same free-list-or-append scheme as createStyle: doubling when full, and refs of
     * Integer.MAX_VALUE when pinned, otherwise 1.
     */
    BlockEntry createFont(boolean pinned) {
        int index = this.freeFont;
        if (index != -1) {
            this.freeFont = this.fonts[index].getNextFree();
            this.fonts[index].reset();
        } else {
            if (this.fonts != null) {
                if (this.fontCount == Array.boxing(this.fonts).getLength()) {
                    TextLayoutWriter.FontSpec[] grown = (TextLayoutWriter.FontSpec[]) Array.unboxing(Array.createInstance(TypeUtils.getTypeInfo(TextLayoutWriter.FontSpec.class), Array.boxing(this.fonts).getLength() * 2));
                    Array.copy(Array.boxing(this.fonts), 0, Array.boxing(grown), 0, Array.boxing(this.fonts).getLength());
                    this.fonts = grown;
                }
            } else {
                this.fonts = (TextLayoutWriter.FontSpec[]) Array.unboxing(Array.createInstance(TypeUtils.getTypeInfo(TextLayoutWriter.FontSpec.class), 32));
            }

            index = this.fontCount++;
        }

        this.fonts[index].refs = pinned ? Integer.MAX_VALUE : 1;
        return new BlockEntry(this, index);
    }

    /**
     * Creates a font slot the same way, then stores description as its name.
     */
    BlockEntry createFont(boolean pinned, String description) {
        BlockEntry entry = this.createFont(pinned).copy();
        this.fonts[entry.getIndex()].name = description;
        return entry;
    }

    /**
     * Same scheme as createStyle, except that a free block's next link is read from its mask
     * through maskValue.
     */
    BlockRef2 createBlock(boolean pinned) {
        int index = this.freeBlock;
        if (index != -1) {
            this.freeBlock = this.blocks[index].maskValue();
            this.blocks[index].reset();
        } else {
            if (this.blocks != null) {
                if (this.blockCount == Array.boxing(this.blocks).getLength()) {
                    TextLayoutWriter.BlockStyle[] grown = (TextLayoutWriter.BlockStyle[]) Array.unboxing(Array.createInstance(TypeUtils.getTypeInfo(TextLayoutWriter.BlockStyle.class), Array.boxing(this.blocks).getLength() * 2));
                    Array.copy(Array.boxing(this.blocks), 0, Array.boxing(grown), 0, Array.boxing(this.blocks).getLength());
                    this.blocks = grown;
                }
            } else {
                this.blocks = (TextLayoutWriter.BlockStyle[]) Array.unboxing(Array.createInstance(TypeUtils.getTypeInfo(TextLayoutWriter.BlockStyle.class), 32));
            }

            index = this.blockCount++;
        }

        this.blocks[index].refs = pinned ? Integer.MAX_VALUE : 1;
        return new BlockRef2(this, index);
    }

    /**
     * Writes a debug dump of the node tree and its buffered operators.
     *
     * @param stream stream the dump is written to.
     */
    void writeTo(Stream stream) {
        // reached[0] holds the furthest offset already dumped. A one-element array lets every
        // recursive call read and advance the same value. The walk starts at the root, level 0,
        // not inside a leaf.
        StreamTextWriter writer = new StreamTextWriter(stream);
        long[] reached = new long[]{0L};
        this.dumpNode(writer, this.rootNode().copy(), 0, false, reached);
        long lastOffset = reached[0];
        writer.close();
    }

    /**
     * Dumps the operators in the gap between the end of ref and the start of its next in-order
     * sibling, or the parent's end when there is none. reached keeps text from being printed
     * twice. Example: ref ends at 0x10, the next sibling starts at 0x20 and reached is 0x18; this
     * prints a jump forward from 10 to 18, dumps 0x18 to 0x20, and sets reached to 0x20.
     */
    private void emitOverlap(TextWriter dest, DocNode ref, int level, long[] reached) {
        long offset = ref.getEnd();
        long startOffset = offset;
        DocNode cursor = ref.nextSibling().copy();

        // Out-of-order siblings are skipped when looking for where the gap ends.
        while (!cursor.isNull() && !cursor.isInOrder()) {
            cursor.nextSibling().copyTo(cursor);
        }

        long next;
        if (!cursor.isNull()) {
            next = cursor.getStart();
        } else {
            next = ref.parent().getEnd();
        }

        // Offsets are compared as unsigned 32-bit values by masking with 0xffffffff.
        if ((offset & 0xffffffffL) < (next & 0xffffffffL)) {
            // When the gap ends before reached, all of it was already printed and nothing is
            // written.
            if ((next & 0xffffffffL) >= (reached[0] & 0xffffffffL)) {
                if ((offset & 0xffffffffL) < (reached[0] & 0xffffffffL)) {
                    indent(dest, level + 1);
                    dest.writeLine("| OVERLAPPED JUMP FORWARD FROM {0:X} TO {1:X}", offset, reached[0]);
                    dest.flush();
                    offset = reached[0];
                }

                if (offset != next) {
                    this.dumpOps(offset, next, dest, level);
                    reached[0] = next;
                }

            }
        } else if (offset != next) {
            indent(dest, level + 1);
            dest.writeLine("| OVERLAPPED STEP BACK FROM {0:X} TO {1:X}", offset, next);
        }
    }

    /**
     * Indents three spaces per level. From level 20 up it also writes the level number and a
     * colon, so deep lines can be matched to their depth.
     */
    private static void indent(TextWriter dest, int level) {
        if (level < 20) {
            for (int i = 0; i < level; ++i) {
                dest.write("   ");
            }
        } else {

            for (int i = 0; i < level; ++i) {
                dest.write("   ");
            }

            dest.write("{0}: ", level);
        }
    }

    /**
     * Prints one header line (type name, index, start and end in hex, out-of-order marker) and one
     * line per property. For a font reference it adds the font name; for a style reference it adds
     * each style entry, plus the font name when an entry is a font reference. Then it prints a
     * leaf's operators or recurses into the children. insideLeaf is true below out-of-order nodes;
     * there, reached is not advanced and gaps are not printed.
     */
    private void dumpNode(TextWriter dest, DocNode ref, int level, boolean insideLeaf, long[] reached) {
        indent(dest, level);
        dest.writeLine("{0} /{1:X}/ tp:/{2:X}/{3:X}/{4}", EnumExtensions.toString(NodeType.class, ref.getType()), ref.getIndex(), ref.getStart(), ref.getEnd(), ref.isInOrder() ? "" : "  out-of-order!");

        for (EnumItem item : new ForwardEnumerator(ref.copy())) {
            indent(dest, level + 1);
            dest.writeLine(StringArrayUtil.concat(new String[]{"| PROP ", item.toString()}));
            if (item.value().isFontRef()) {
                indent(dest, level + 1);
                dest.writeLine(StringArrayUtil.concat(new String[]{"|   = \"", this.fontOf(item.value().copy()).getName(), "\""}));
            } else if (item.value().isStyleRef()) {
                TableSlotRef styleRef = this.styleOf(item.value().copy()).copy();

                for (int j = 0; j < styleRef.getSize(); ++j) {
                    indent(dest, level + 1);
                    dest.writeLine(StringArrayUtil.concat(new String[]{"|   = ", styleRef.getEntry(j).toString()}));
                    if (styleRef.getEntry(j).copy().isFontRef()) {
                        indent(dest, level + 1);
                        dest.writeLine(StringArrayUtil.concat(new String[]{"|      = \"", this.fontOf(styleRef.getEntry(j).copy()).getName(), "\""}));
                    }
                }
            }
        }


        // For an in-order container, prints the text that comes before its first in-order child.
        if (!insideLeaf && !ref.isLeaf() && ref.isInOrder()) {
            this.dumpStepBack(dest, ref.copy(), level, reached);
        }

        if (ref.isLeaf()) {
            this.dumpOps(ref.getStart(), ref.getEnd(), dest, level);
            // Nodes reached through an out-of-order ancestor print their operators but leave
            // reached unchanged.
            if (!insideLeaf) {
                reached[0] = ref.getEnd();
            }
        } else {
            DocNode sub = ref.firstChild().copy();

            while (!sub.isNull()) {
                // Once any ancestor is out of order, every node below it is dumped with insideLeaf
                // set.
                this.dumpNode(dest, sub.copy(), level + 1, insideLeaf || !ref.isInOrder(), reached);
                sub.nextSibling().copyTo(sub);
            }
        }

        // The root has no parent. The gap after a parent's last child is covered here, because
        // emitOverlap falls back to the parent's end.
        if (!insideLeaf && ref.isInOrder() && !ref.parent().isNull()) {
            this.emitOverlap(dest, ref.copy(), level, reached);
        }

    }

    /**
     * Dumps from the node's start to the start of its first in-order child, or to its own end when
     * it has none, and moves reached to that point.
     */
    private void dumpStepBack(TextWriter dest, DocNode ref, int level, long[] reached) {
        long offset = ref.getStart();
        long startOffset = offset;
        DocNode cursor = ref.firstChild().copy();

        while (!cursor.isNull() && !cursor.isInOrder()) {
            cursor.nextSibling().copyTo(cursor);
        }

        long next;
        if (!cursor.isNull()) {
            next = cursor.getStart();
        } else {
            next = ref.getEnd();
        }

        if (offset != next) {
            this.dumpOps(offset, next, dest, level);
            reached[0] = next;
        }
    }

    /**
     * Steps from startOffset to endOffset one operator at a time, advancing 1 for a control
     * operator and operand + 1 for a text run. The loop stops only on exact equality, so endOffset
     * must fall on an operator boundary. Operators are separated by commas, and each newline
     * operator pushes the next one onto a new continuation line.
     */
    private void dumpOps(long startOffset, long endOffset, TextWriter dest, int level) {
        indent(dest, level + 1);
        dest.write("| ");
        long firstOffset = startOffset;
        boolean multiline = false;

        TextLayoutWriter.OpCursor item;
        // Both terms are masked, so the sum is an unsigned offset.
        for (long offset = startOffset; offset != endOffset; offset = (offset & 0xffffffffL) + (item.length() & 0xffffffffL)) {
            item = this.opAt(offset).duplicate();
            if (offset != firstOffset && !multiline) {
                dest.write(", ");
            } else if (multiline) {
                dest.writeLine();
                indent(dest, level + 1);
                dest.write("|           ");
                multiline = false;
            }

            switch (item.opcode()) {
                case 24576:
                    dest.write("sp({0})", item.operand());
                    break;
                case 16384:
                    dest.write("tab({0})", item.operand());
                    break;
                case 8192:
                    dest.write("nl({0})", item.operand());
                    multiline = true;
                    break;
                case 32768:
                    dest.write("nbsp({0})", item.operand());
                    break;
                case 40960:
                // Text is printed in chunks because fetchText stops at the array's end. With
                // length 8, a header at 5 and operand 4, the first chunk is slots 6 and 7 and the
                // second is slots 0 and 1.
                case 57344: {
                    int processed = 0;
                    dest.write("\"");

                    int chunkLength;
                    for (; processed != item.operand(); processed += chunkLength) {
                        char[] text = null;
                        // One-element arrays act as out-parameters for fetchText.
                        char[][] textRef = {text};
                        int[] textStart = new int[]{0};
                        int[] textCount = new int[]{0};
                        item.fetchText(processed, textRef, textStart, textCount);
                        char[] chunk = textRef[0];
                        int chunkStart = textStart[0];
                        chunkLength = textCount[0];
                        dest.write(chunk, chunkStart, chunkLength);
                    }

                    dest.write("\"");
                    break;
                }
                default:
                    break;
            }
        }

        dest.writeLine();
    }

    /**
     * Copies the live region into a larger array starting at index 0, so it no longer wraps. The
     * new size is max(double, old length + extraChars rounded up to a multiple of 4096). A 4096
     * buffer asked for 10 more becomes max(8192, 8192) = 8192.
     */
    private void growBuffer(int extraChars) {
        // Rebases currentIndex so that it names the same operator after the region moves to index
        // 0.
        this.currentIndex = (this.currentIndex - this.bufferStart) % Array.boxing(this.buffer).getLength();
        char[] grown = new char[MathUtil.max(Array.boxing(this.buffer).getLength() * 2, Array.boxing(this.buffer).getLength() + extraChars + 0xfff & ~0xfff)];
        // First segment: from bufferStart to the end of the array or of the live data, whichever
        // comes first.
        ArrayCopy.blockCopy(Array.boxing(this.buffer), 2 * this.bufferStart, Array.boxing(grown), 0, 2 * MathUtil.min(Array.boxing(this.buffer).getLength() - this.bufferStart, this.usedLength));
        // Second segment, only when the region wrapped. With length 8, bufferStart 6 and
        // usedLength 5, slots 6 and 7 go to 0 and 1, then slots 0 to 2 go to 2 to 4.
        if (Array.boxing(this.buffer).getLength() - this.bufferStart < this.usedLength) {
            ArrayCopy.blockCopy(Array.boxing(this.buffer), 0, Array.boxing(grown), 2 * (Array.boxing(this.buffer).getLength() - this.bufferStart), 2 * (this.usedLength - (Array.boxing(this.buffer).getLength() - this.bufferStart)));
        }

        this.buffer = grown;
        this.bufferStart = 0;
    }

    /**
     * Drops one reference on every font or style that the style's properties point to, then pushes
     * the slot onto the free list. The entry keeps its contents until createStyle resets it on
     * reuse.
     */
    void releaseStyle(TableSlotRef styles) {
        if (this.styles[styles.getIndex()].props != null) {
            for (int i = 0; i < Array.boxing(this.styles[styles.getIndex()].props).getLength(); ++i) {
                if (this.styles[styles.getIndex()].props[i].isFontRef()) {
                    this.fontOf(this.styles[styles.getIndex()].props[i].copy()).release();
                } else if (this.styles[styles.getIndex()].props[i].isStyleRef()) {
                    this.styleOf(this.styles[styles.getIndex()].props[i].copy()).release();
                }
            }
        }

        this.styles[styles.getIndex()].setNextFree(this.freeStyle);
        this.freeStyle = styles.getIndex();
    }

    /**
     * A font refers to nothing else, so releasing it only pushes the slot onto the free list.
     */
    void releaseFont(BlockEntry font) {
        this.fonts[font.getIndex()].setNextFree(this.freeFont);
        this.freeFont = font.getIndex();
    }

    /**
     * Releases the fonts and styles named in the block's properties, then pushes the slot. The
     * free-list link is written into the mask, so the mask holds the link while the slot is free.
     */
    void releaseBlock(BlockRef2 styles) {
        if (this.blocks[styles.getIndex()].props != null) {
            for (int i = 0; i < Array.boxing(this.blocks[styles.getIndex()].props).getLength(); ++i) {
                if (this.blocks[styles.getIndex()].props[i].value().isFontRef()) {
                    this.fontOf(this.blocks[styles.getIndex()].props[i].value().copy()).release();
                } else if (this.blocks[styles.getIndex()].props[i].value().isStyleRef()) {
                    this.styleOf(this.blocks[styles.getIndex()].props[i].value().copy()).release();
                }
            }
        }

        this.blocks[styles.getIndex()].setMaskValue(this.freeBlock);
        this.freeBlock = styles.getIndex();
    }

    /**
     * Reads the sink's length; sink stays null until ensureSink has run.
     */
    int getLength() {
        return this.sink.length();
    }

    /**
     * Builds a handle from the property's style index; the table is read later through the handle.
     */
    TableSlotRef styleOf(PropertyValue property) {
        return new TableSlotRef(this, property.styleIndex());
    }

    /**
     * Allocated once at 4096 chars, and the same array is returned on every call afterwards.
     */
    char[] scratchBuffer() {
        if (this.scratch == null) {
            this.scratch = new char[4096];
        }

        return this.scratch;
    }

    /**
     * Builds a font handle from the property's font index.
     */
    BlockEntry fontOf(PropertyValue property) {
        return new BlockEntry(this, property.fontIndex());
    }

    /**
     * Makes the next append start a new operator. Two writeText calls separated by resetOp give
     * two text runs instead of one merged run.
     */
    void resetOp() {
        this.currentOp = 0;
    }

    /**
     * Wraps a block index in a handle without touching the table.
     */
    BlockRef2 blockAt(int blockIndex) {
        return new BlockRef2(this, blockIndex);
    }

    /**
     * Offsets below currentOffset map into the buffer; any offset at or past it gets the shared
     * empty cursor, which has no array.
     */
    TextLayoutWriter.OpCursor opAt(long offset) {
        return (offset & 0xffffffffL) < (this.currentOffset() & 0xffffffffL) ? this.bufferOpAt(offset) : TextLayoutWriter.OpCursor.empty;
    }

    /**
     * Maps a logical offset to an array index. With length 8, bufferStart 6 and baseOffset 0,
     * offset 3 maps to (6 + 3) % 8 = 1.
     */
    TextLayoutWriter.OpCursor bufferOpAt(long offset) {
        return new TextLayoutWriter.OpCursor(this.buffer, (int) ((this.bufferStart + ((offset & 0xffffffffL) - (this.baseOffset & 0xffffffffL))) % (long) Array.boxing(this.buffer).getLength()));
    }

    /**
     * Brings the counters back so that only the default table entries count as used, and empties
     * the buffer logically while keeping its array. It also clears the sink if there is one and
     * rebuilds the root in slot 1. Table arrays keep their size and any slots past the defaults.
     */
    void reset() {
        this.freeNode = -1;
        this.blockCount = 0;
        this.blockCount = 28;
        this.freeBlock = -1;
        this.fontCount = 0;
        this.fontCount = 2;
        this.freeFont = -1;
        this.styleCount = 0;
        this.styleCount = 1;
        this.freeStyle = -1;
        this.bufferStart = 0;
        this.usedLength = 0;
        this.baseOffset = 0L;
        this.currentOp = 0;
        this.currentIndex = 0;
        if (this.sink != null) {
            this.sink.clear();
        }

        this.nodeCount = 1;
        this.nodes[1].type = 1;
        this.nodes[1].level = 5;
        this.nodes[1].align = 0;
        this.nodes[1].depth = 0;
        this.nodes[1].nextFree = 1;
        this.nodes[1].parentIndex = 0;
        this.nodes[1].offset = 0;
        this.nodes[1].limit = 4294967295L;
        this.nodes[1].target = null;
        this.nodes[1].mask = new BitPairFlags();
        this.nodes[1].value = new OpValue();
        this.nodes[1].props = null;
        ++this.nodeCount;
    }

    /**
     * Creates the sink on the first call; later calls keep the existing sink.
     */
    void ensureSink() {
        if (this.sink == null) {
            this.sink = new TextSink();
        }

    }

    // An operator char keeps its opcode in the top three bits and its operand in the low 13 bits.
    private static int operandOf(char i) {
        // 0x1fff keeps the low 13 bits: for example 24581 gives a count of 5.
        return i & 0x1fff;
    }

    /**
     * The opcode sits in the top three bits and the operand in the low 13. An operand must stay
     * within 8191, or it would spill into the opcode bits; the merge checks keep merged counts
     * within that limit.
     */
    private static char encodeOp(int opcode, int operand) {
        return (char) (opcode | operand);
    }

    /**
     * Room for one more char, which is all a control operator needs.
     */
    private void ensureRoom() {
        if (this.usedLength + 1 > Array.boxing(this.buffer).getLength()) {
            this.growBuffer(1);
        }

    }

    /**
     * Grows when the live chars plus newChars would exceed the array; the wrap-around layout needs
     * no other check.
     */
    private void ensureCapacity(int newChars) {
        if (this.usedLength + newChars > Array.boxing(this.buffer).getLength()) {
            this.growBuffer(newChars);
        }

    }

    /**
     * Counterpart of addProperty: drops one reference on the font or style the property names; any
     * other property is ignored.
     */
    void releaseProperty(PropertyValue property) {
        if (property.isFontRef()) {
            this.fontOf(property.copy()).release();
        } else if (property.isStyleRef()) {
            this.styleOf(property.copy()).release();
        }

    }

    private static int opcodeOf(char c) {
        // 57344 is 0xE000, the top three bits. For example, 24581 gives 24576, the space opcode.
        return c & 57344;
    }

    long currentOffset() {
        // Offset of the next char to be written. baseOffset is read as unsigned 32-bit and
        // usedLength is added to it.
        return (this.baseOffset & 0xffffffffL) + (long) this.usedLength;
    }

    DocNode rootNode() {
        // The root node always sits at slot 1.
        return new DocNode(this, 1);
    }

    /**
     * A value-style cursor on one operator: the array and the index of its operator char. length()
     * is the step to the next operator.
     */
    static class OpCursor extends Struct {
        private char[] chars;
        private int pos;
        /**
         * Cursor with no array; opAt returns it for offsets past the written data.
         */
        static TextLayoutWriter.OpCursor empty;

        static {
            empty = new TextLayoutWriter.OpCursor();
            empty = new TextLayoutWriter.OpCursor();
        }

        public OpCursor() {
        }

        OpCursor(char[] chars, int pos) {
            this.chars = chars;
            this.pos = pos;
        }

        int opcode() {
            return TextLayoutWriter.opcodeOf(this.chars[this.pos]);
        }

        int operand() {
            return TextLayoutWriter.operandOf(this.chars[this.pos]);
        }

        /**
         * A control operator takes one char, and a text run takes its header plus operand chars: a
         * run of 4 takes 5.
         */
        int length() {
            if (!this.isText()) {
                return 1;
            }
            return this.operand() + 1;
        }

        boolean isText() {
            return this.opcode() == 40960 || this.opcode() == 57344;
        }

        /**
         * Returns, through the three out-arrays, the array, start and count of the run's text from
         * offset onward, cut off at the array's end. Example: length 8, header at 5, operand 4,
         * offset 0 gives start 6 and count 2; offset 2 gives start 0 and count 2.
         */
        void fetchText(int offset, char[][] text, int[] textStart, int[] textCount) {
            text[0] = this.chars;
            textStart[0] = (this.pos + 1 + offset) % Array.boxing(this.chars).getLength();
            textCount[0] = this.operand() - offset;
            if (textStart[0] + textCount[0] > Array.boxing(this.chars).getLength()) {
                textCount[0] = Array.boxing(this.chars).getLength() - textStart[0];
            }

        }

        /**
         * Copies up to maxLength text chars, starting offset chars into the run, into buffer at
         * pos. A wrapped run takes two blockCopy calls. The return value is the total copied.
         * Example: length 8, header at 5, operand 4, offset 0 and maxLength 10 copy slots 6 and 7,
         * then slots 0 and 1, and return 4.
         */
        int copyText(int offset, char[] buffer, int pos, int maxLength) {
            int srcIndex = (this.pos + 1 + offset) % Array.boxing(this.chars).getLength();
            int firstCopyLen = MathUtil.min(this.operand() - offset, maxLength);
            int copyLen = firstCopyLen;
            if (srcIndex + firstCopyLen > Array.boxing(this.chars).getLength()) {
                int l = Array.boxing(this.chars).getLength() - srcIndex;
                ArrayCopy.blockCopy(Array.boxing(this.chars), 2 * srcIndex, Array.boxing(buffer), 2 * pos, 2 * l);
                firstCopyLen -= l;
                srcIndex = 0;
                pos += l;
            }

            ArrayCopy.blockCopy(Array.boxing(this.chars), 2 * srcIndex, Array.boxing(buffer), 2 * pos, 2 * firstCopyLen);
            return copyLen;
        }

        /**
         * The target refers to the same char array; only the reference and position are copied.
         */
        public void copyTo(TextLayoutWriter.OpCursor value) {
            value.chars = this.chars;
            value.pos = this.pos;
        }

        public TextLayoutWriter.OpCursor duplicate() {
            TextLayoutWriter.OpCursor copy = new TextLayoutWriter.OpCursor();
            this.copyTo(copy);
            return copy;
        }

        @Override
        public Object clone() {
            return this.duplicate();
        }

        /**
         * Two cursors are equal when they refer to the same array, compared with
         * ObjectUtil.areEqual, and the same position.
         */
        private boolean sameAs(TextLayoutWriter.OpCursor item) {
            return ObjectUtil.areEqual(item.chars, this.chars) && item.pos == this.pos;
        }

        @Override
        public boolean equals(Object obj) {
            assert obj != null;
            if (ObjectUtil.referenceEquals(null, obj)) {
                return false;
            } else if (ObjectUtil.referenceEquals(this, obj)) {
                return true;
            } else {
                return !(obj instanceof TextLayoutWriter.OpCursor) ? false : this.sameAs((TextLayoutWriter.OpCursor) obj);
            }
        }

        @Override
        public Object Clone() {
            return this.duplicate();
        }

        @Override
        public void CloneTo(Object memberwise) {
            this.copyTo((TextLayoutWriter.OpCursor) memberwise);
        }
    }

    /**
     * One block table entry: a mask, a value, an optional property list and a reference count.
     * While the slot is free, its mask holds the index of the next free block.
     */
    static class BlockStyle extends Struct {
        BitPairFlags mask;
        OpValue value;
        EnumItem[] props;
        int refs;

        static {
            // Registers a factory with TypeUtils that produces empty BlockStyle instances.
            TypeUtils.registerConverter(TextLayoutWriter.BlockStyle.class, new Factory() {
                public TextLayoutWriter.BlockStyle createStyle() {
                    return new TextLayoutWriter.BlockStyle();
                }

                @Override
                public Object create() {
                    return this.createStyle();
                }

            });
        }

        public BlockStyle() {
            this.mask = new BitPairFlags();
            this.value = new OpValue();
        }

        /**
         * The pinned constructor used for the defaults. Mask and value are copied into the entry's
         * own objects, while props is kept by reference.
         */
        BlockStyle(BitPairFlags maskValue, OpValue payloadValue, EnumItem[] props) {
            this.mask = new BitPairFlags();
            this.value = new OpValue();
            this.refs = Integer.MAX_VALUE;
            maskValue.copyTo(this.mask);
            payloadValue.copyTo(this.value);
            this.props = props;
        }

        /**
         * Reads the free-list link through the mask's asInt.
         */
        int maskValue() {
            return this.mask.asInt();
        }

        /**
         * Stores the free-list link through the mask's setBits.
         */
        void setMaskValue(int value) {
            this.mask.setBits(value);
        }

        /**
         * Copies a fresh empty entry over this one: refs 0, props null, and mask and value copied
         * from new empty objects.
         */
        void reset() {
            (new TextLayoutWriter.BlockStyle()).copyTo(this);
        }

        /**
         * mask and value are copied into the target's own objects, but the props array is shared,
         * not copied.
         */
        public void copyTo(TextLayoutWriter.BlockStyle value) {
            this.mask.copyTo(value.mask);
            this.value.copyTo(value.value);
            value.props = this.props;
            value.refs = this.refs;
        }

        public TextLayoutWriter.BlockStyle duplicate() {
            TextLayoutWriter.BlockStyle copy = new TextLayoutWriter.BlockStyle();
            this.copyTo(copy);
            return copy;
        }

        @Override
        public Object clone() {
            return this.duplicate();
        }

        /**
         * Entries are equal when mask, value, props and refs all match.
         */
        private boolean sameAs(TextLayoutWriter.BlockStyle item) {
            return ObjectUtil.areEqual(item.mask, this.mask) && ObjectUtil.areEqual(item.value, this.value) && ObjectUtil.areEqual(item.props, this.props) && item.refs == this.refs;
        }

        @Override
        public boolean equals(Object obj) {
            assert obj != null;
            if (ObjectUtil.referenceEquals(null, obj)) {
                return false;
            } else if (ObjectUtil.referenceEquals(this, obj)) {
                return true;
            } else {
                return !(obj instanceof TextLayoutWriter.BlockStyle) ? false : this.sameAs((TextLayoutWriter.BlockStyle) obj);
            }
        }

        @Override
        public Object Clone() {
            return this.duplicate();
        }

        @Override
        public void CloneTo(Object memberwise) {
            this.copyTo((TextLayoutWriter.BlockStyle) memberwise);
        }
    }

    /**
     * One font table entry: a reference count, a free-list link and a name.
     */
    static class FontSpec extends Struct {
        int refs;
        private int nextFree;
        String name;

        static {
            // Registers a factory with TypeUtils that produces empty FontSpec instances.
            TypeUtils.registerConverter(TextLayoutWriter.FontSpec.class, new Factory() {
                public TextLayoutWriter.FontSpec createFont() {
                    return new TextLayoutWriter.FontSpec();
                }

                @Override
                public Object create() {
                    return this.createFont();
                }

            });
        }

        public FontSpec() {
        }

        /**
         * Pinned constructor used for the named default font.
         */
        FontSpec(String s) {
            this.refs = Integer.MAX_VALUE;
            this.name = s;
            this.nextFree = 0;
        }

        int getNextFree() {
            return this.nextFree;
        }

        void setNextFree(int value) {
            this.nextFree = value;
        }

        /**
         * Overwrites this entry with an empty one: refs 0, nextFree 0 and name null.
         */
        void reset() {
            (new TextLayoutWriter.FontSpec()).copyTo(this);
        }

        /**
         * Copies the fields one by one; the name reference is shared.
         */
        public void copyTo(TextLayoutWriter.FontSpec value) {
            value.refs = this.refs;
            value.nextFree = this.nextFree;
            value.name = this.name;
        }

        public TextLayoutWriter.FontSpec duplicate() {
            TextLayoutWriter.FontSpec copy = new TextLayoutWriter.FontSpec();
            this.copyTo(copy);
            return copy;
        }

        @Override
        public Object clone() {
            return this.duplicate();
        }

        private boolean sameAs(TextLayoutWriter.FontSpec item) {
            // Fonts are equal when refs, nextFree and name all match.
            return item.refs == this.refs && item.nextFree == this.nextFree && ObjectUtil.areEqual(item.name, this.name);
        }

        @Override
        public boolean equals(Object obj) {
            assert obj != null;
            if (ObjectUtil.referenceEquals(null, obj)) {
                return false;
            } else if (ObjectUtil.referenceEquals(this, obj)) {
                return true;
            } else {
                return !(obj instanceof TextLayoutWriter.FontSpec) ? false : this.sameAs((TextLayoutWriter.FontSpec) obj);
            }
        }

        @Override
        public Object Clone() {
            return this.duplicate();
        }

        @Override
        public void CloneTo(Object memberwise) {
            this.copyTo((TextLayoutWriter.FontSpec) memberwise);
        }
    }

    /**
     * One node slot, filled by createNode and, for the root, by the constructor and reset. mask
     * and value are made once per slot and cleared or copied in place from then on.
     */
    static class LayoutNode extends Struct {
        byte type;
        byte level;
        byte align;
        int depth;
        int parentIndex;
        int nextFree;
        long offset;
        long limit;
        NullMarker target;
        BitPairFlags mask;
        OpValue value;
        EnumItem[] props;

        static {
            // Registers a factory with TypeUtils that produces empty LayoutNode instances.
            TypeUtils.registerConverter(TextLayoutWriter.LayoutNode.class, new Factory() {
                public TextLayoutWriter.LayoutNode createLayoutNode() {
                    return new TextLayoutWriter.LayoutNode();
                }

                @Override
                public Object create() {
                    return this.createLayoutNode();
                }

            });
        }

        public LayoutNode() {
            this.mask = new BitPairFlags();
            this.value = new OpValue();
        }

        int getNextFree() {
            return this.nextFree;
        }

        /**
         * mask and value go into the target's own objects, while target and props are shared by
         * reference.
         */
        public void copyTo(TextLayoutWriter.LayoutNode value) {
            value.type = this.type;
            value.level = this.level;
            value.align = this.align;
            value.depth = this.depth;
            value.parentIndex = this.parentIndex;
            value.nextFree = this.nextFree;
            value.offset = this.offset;
            value.limit = this.limit;
            value.target = this.target;
            this.mask.copyTo(value.mask);
            this.value.copyTo(value.value);
            value.props = this.props;
        }

        public TextLayoutWriter.LayoutNode duplicate() {
            TextLayoutWriter.LayoutNode copy = new TextLayoutWriter.LayoutNode();
            this.copyTo(copy);
            return copy;
        }

        @Override
        public Object clone() {
            return this.duplicate();
        }

        private boolean sameAs(TextLayoutWriter.LayoutNode item) {
            // Nodes are equal only when every field matches, with reference fields compared
            // through ObjectUtil.areEqual.
            return item.type == this.type && item.level == this.level && item.align == this.align && item.depth == this.depth && item.parentIndex == this.parentIndex && item.nextFree == this.nextFree && item.offset == this.offset && item.limit == this.limit && ObjectUtil.areEqual(item.target, this.target) && ObjectUtil.areEqual(item.mask, this.mask) && ObjectUtil.areEqual(item.value, this.value) && ObjectUtil.areEqual(item.props, this.props);
        }

        @Override
        public boolean equals(Object obj) {
            assert obj != null;
            if (ObjectUtil.referenceEquals(null, obj)) {
                return false;
            } else if (ObjectUtil.referenceEquals(this, obj)) {
                return true;
            } else {
                return !(obj instanceof TextLayoutWriter.LayoutNode) ? false : this.sameAs((TextLayoutWriter.LayoutNode) obj);
            }
        }

        @Override
        public Object Clone() {
            return this.duplicate();
        }

        @Override
        public void CloneTo(Object memberwise) {
            this.copyTo((TextLayoutWriter.LayoutNode) memberwise);
        }
    }

    /**
     * One style table entry: a reference count, a free-list link and a property list. releaseStyle
     * walks that list to release the fonts and styles it names.
     */
    static class StyleSpec extends Struct {
        int refs;
        private int nextFree;
        PropertyValue[] props;

        static {
            // Registers a factory with TypeUtils that produces empty StyleSpec instances.
            TypeUtils.registerConverter(TextLayoutWriter.StyleSpec.class, new Factory() {
                public TextLayoutWriter.StyleSpec createSpec() {
                    return new TextLayoutWriter.StyleSpec();
                }

                @Override
                public Object create() {
                    return this.createSpec();
                }

            });
        }

        public StyleSpec() {
        }

        int getNextFree() {
            return this.nextFree;
        }

        void setNextFree(int value) {
            this.nextFree = value;
        }

        /**
         * Overwrites this entry with an empty one: refs 0, nextFree 0 and props null.
         */
        void reset() {
            (new TextLayoutWriter.StyleSpec()).copyTo(this);
        }

        /**
         * The props array is shared with the target, not copied.
         */
        public void copyTo(TextLayoutWriter.StyleSpec value) {
            value.refs = this.refs;
            value.nextFree = this.nextFree;
            value.props = this.props;
        }

        public TextLayoutWriter.StyleSpec duplicate() {
            TextLayoutWriter.StyleSpec copy = new TextLayoutWriter.StyleSpec();
            this.copyTo(copy);
            return copy;
        }

        @Override
        public Object clone() {
            return this.duplicate();
        }

        private boolean sameAs(TextLayoutWriter.StyleSpec item) {
            // Styles are equal when refs, nextFree and props all match.
            return item.refs == this.refs && item.nextFree == this.nextFree && ObjectUtil.areEqual(item.props, this.props);
        }

        @Override
        public boolean equals(Object obj) {
            assert obj != null;
            if (ObjectUtil.referenceEquals(null, obj)) {
                return false;
            } else if (ObjectUtil.referenceEquals(this, obj)) {
                return true;
            } else {
                return !(obj instanceof TextLayoutWriter.StyleSpec) ? false : this.sameAs((TextLayoutWriter.StyleSpec) obj);
            }
        }

        @Override
        public Object Clone() {
            return this.duplicate();
        }

        @Override
        public void CloneTo(Object memberwise) {
            this.copyTo((TextLayoutWriter.StyleSpec) memberwise);
        }
    }

}
