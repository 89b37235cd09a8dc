/*
 * Records a stream of marks and text into a growable circular char buffer, and manages four
 * index-based pools (links, labels, blocks and cells) whose slots are handed out wrapped in small
 * handle objects. Each write appends a header char, with a kind in the top three bits and a count
 * in the low thirteen. When the kind repeats and the count still fits, the write merges into the
 * previous header, and string kinds follow their header with the chars themselves. Offsets are
 * unsigned 32-bit positions counted from baseOffset and mapped to buffer indices through
 * bufferStart, and cursors read the elements back at those offsets. dump walks the node tree
 * reached from the root cell at index 1, printing each node, its attributes and the recorded
 * elements that fall inside its offsets.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.internal.common.ObjectUtils;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.io.TextWriter;
import com.aspose.email.internal.types.InstanceFactory;
import com.aspose.email.internal.types.TypeRegistry;
import com.aspose.email.system.Array;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.Struct;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamWriter;

import java.util.Arrays;

/**
 * Each pool follows one scheme: an array of slots, a count of slots handed out so far, and a
 * free-list head that is -1 when no freed slot is waiting.
 */
class TraceBuffer
{
    /**
     * Null until enableTracing runs; while it is set, appendChars forwards every string write
     * except kind 0xe000 to it, and reset resets it too.
     */
    private TraceListener listener;
    /**
     * Slot 0 of every buffer's link pool, copied in by the constructor, so newly allocated links
     * start at index 1.
     */
    static final Link[] initialLinks = {new Link()};
    /**
     * The two reserved labels; the named one is pinned by the Label(String) constructor, and newly
     * allocated labels start at index 2.
     */
    static final Label[] initialLabels = {new Label(), new Label(StringDecoder.decode(new byte[]{}))};
    /**
     * Built once in the static block and copied into indices 0 to 27 of each buffer's block pool.
     */
    static final Block[] initialBlocks;
    /**
     * Buffer index of the header char of the element that further writes of currentKind may
     * extend.
     */
    private int currentPos;
    /**
     * Kind of the last header written, or 0 after reset or resetPosition, which makes the next
     * write start a new header.
     */
    private int currentKind;
    Link[] links;
    private int freeLinkHead;
    private int linkCount;
    /**
     * Index 0 is not handed out by newCell and index 1 holds the root, so cellCount starts at 2
     * and the array doubles once it reaches 16.
     */
    Cell[] cells = (Cell[]) Array.unboxing(Array.createInstance(TypeRegistry.typeOf(Cell.class), 16));
    private int freeCellHead = -1;
    private int cellCount;
    /**
     * Allocated on first use by getScratch.
     */
    private char[] scratch;
    Label[] labels;
    private int freeLabelHead;
    private int labelCount;
    /**
     * Forty-four slots, of which the constructor fills the first 28 from initialBlocks.
     */
    Block[] blocks = (Block[]) Array.unboxing(Array.createInstance(TypeRegistry.typeOf(Block.class), 44));
    private int freeBlockHead;
    private int blockCount;
    /**
     * Buffer index of the char at baseOffset; the live data runs from here for usedLength chars
     * and may wrap past the end of the array.
     */
    private int bufferStart;
    /**
     * Starts with one char; grow replaces it with larger arrays, the first of them 4096 chars
     * long.
     */
    private char[] buffer;
    /**
     * Chars in use, headers included; endOffset adds this to baseOffset.
     */
    private int usedLength;
    private long baseOffset;

    // Each header char packs an element kind in the top three bits and a count in the low thirteen.
    private static final short maxCount = (short)0x1fff;

    /**
     * Entry 0 is an empty block with refCount 0 and no attributes. Every other entry goes through
     * the three-argument Block constructor, which pins it with Integer.MAX_VALUE and keeps the
     * attribute array itself rather than a copy.
     */
    static
    {
        Block[] defaults = (Block[]) Array.unboxing(Array.createInstance(TypeRegistry.typeOf(Block.class), 28));
        defaults[0] = new Block();
        defaults[1] = new Block(new SlotFlags(0L), new Pattern(0L), null);
        defaults[2] = new Block(new SlotFlags(12L), new Pattern(0L), null);
        NodeAttribute[] attrs3 = {new NodeAttribute(21, new PoolKey((byte) 16, 1))};
        defaults[3] = new Block(new SlotFlags(12L), new Pattern(16L), attrs3);
        defaults[4] = new Block(new SlotFlags(12288L), new Pattern(0L), null);
        defaults[5] = new Block(new SlotFlags(48L), new Pattern(0L), null);
        defaults[6] = new Block(new SlotFlags(192L), new Pattern(0L), null);
        NodeAttribute[] attrs7 = {new NodeAttribute(21, new PoolKey((byte) 16, -1))};
        defaults[7] = new Block(new SlotFlags(8L), new Pattern(16L), attrs7);
        NodeAttribute[] attrs8 = {new NodeAttribute(21, new PoolKey((byte) 16, -1))};
        defaults[8] = new Block(new SlotFlags(768L), new Pattern(16L), attrs8);
        NodeAttribute[] attrs9 = {new NodeAttribute(21, new PoolKey((byte) 16, -1))};
        defaults[9] = new Block(new SlotFlags(3072L), new Pattern(16L), attrs9);
        NodeAttribute[] attrs10 = {new NodeAttribute(21, new PoolKey((byte) 16, -1)), new NodeAttribute(22, new PoolKey((byte) 3, 1))};
        defaults[10] = new Block(new SlotFlags(0L), new Pattern(48L), attrs10);
        defaults[11] = new Block(new SlotFlags(50331648L), new Pattern(0L), null);
        NodeAttribute[] attrs12 = {new NodeAttribute(20, new PoolKey((byte) 6, 255))};
        defaults[12] = new Block(new SlotFlags(192L), new Pattern(8L), attrs12);
        NodeAttribute[] attrs13 = {new NodeAttribute(30, new PoolKey((byte) 10, 2240)), new NodeAttribute(31, new PoolKey((byte) 10, 2240))};
        defaults[13] = new Block(new SlotFlags(0L), new Pattern(24576L), attrs13);
        NodeAttribute[] attrs14 = {new NodeAttribute(23, new PoolKey((byte) 5, 1))};
        defaults[14] = new Block(new SlotFlags(0L), new Pattern(64L), attrs14);
        NodeAttribute[] attrs15 = {new NodeAttribute(21, new PoolKey((byte) 16, -1)), new NodeAttribute(22, new PoolKey((byte) 3, 1)),
                new NodeAttribute(30, new PoolKey((byte) 10, 2240)), new NodeAttribute(31, new PoolKey((byte) 10, 2240))};
        defaults[15] = new Block(new SlotFlags(62914560L), new Pattern(24624L), attrs15);
        NodeAttribute[] attrs16 = {new NodeAttribute(21, new PoolKey((byte) 16, -2)), new NodeAttribute(22, new PoolKey((byte) 3, 1)),
                new NodeAttribute(30, new PoolKey((byte) 10, 2240)), new NodeAttribute(31, new PoolKey((byte) 10, 2240))};
        defaults[16] = new Block(new SlotFlags(62914560L), new Pattern(24624L), attrs16);
        NodeAttribute[] attrs17 = {new NodeAttribute(21, new PoolKey((byte) 16, -1)), new NodeAttribute(22, new PoolKey((byte) 3, 1)),
                new NodeAttribute(30, new PoolKey((byte) 10, 4160))};
        defaults[17] = new Block(new SlotFlags(62914560L), new Pattern(8240L), attrs17);
        NodeAttribute[] attrs18 = {new NodeAttribute(28, new PoolKey((byte) 10, 4800)), new NodeAttribute(29, new PoolKey((byte) 10, 4800)),
                new NodeAttribute(30, new PoolKey((byte) 10, 2240)), new NodeAttribute(31, new PoolKey((byte) 10, 2240))};
        defaults[18] = new Block(new SlotFlags(0L), new Pattern(30720L), attrs18);
        NodeAttribute[] attrs19 = {new NodeAttribute(21, new PoolKey((byte) 15, 6)), new NodeAttribute(30, new PoolKey((byte) 10, 2240)),
                new NodeAttribute(31, new PoolKey((byte) 10, 2240))};
        defaults[19] = new Block(new SlotFlags(12L), new Pattern(24592L), attrs19);
        NodeAttribute[] attrs20 = {new NodeAttribute(21, new PoolKey((byte) 15, 5)), new NodeAttribute(30, new PoolKey((byte) 10, 2240)),
                new NodeAttribute(31, new PoolKey((byte) 10, 2240))};
        defaults[20] = new Block(new SlotFlags(12L), new Pattern(24592L), attrs20);
        NodeAttribute[] attrs21 = {new NodeAttribute(21, new PoolKey((byte) 15, 4)), new NodeAttribute(30, new PoolKey((byte) 10, 2240)),
                new NodeAttribute(31, new PoolKey((byte) 10, 2240))};
        defaults[21] = new Block(new SlotFlags(12L), new Pattern(24592L), attrs21);
        NodeAttribute[] attrs22 = {new NodeAttribute(21, new PoolKey((byte) 15, 3)), new NodeAttribute(30, new PoolKey((byte) 10, 2240)),
                new NodeAttribute(31, new PoolKey((byte) 10, 2240))};
        defaults[22] = new Block(new SlotFlags(12L), new Pattern(24592L), attrs22);
        NodeAttribute[] attrs23 = {new NodeAttribute(21, new PoolKey((byte) 15, 2)), new NodeAttribute(30, new PoolKey((byte) 10, 2240)),
                new NodeAttribute(31, new PoolKey((byte) 10, 2240))};
        defaults[23] = new Block(new SlotFlags(12L), new Pattern(24592L), attrs23);
        NodeAttribute[] attrs24 = {new NodeAttribute(21, new PoolKey((byte) 15, 1)), new NodeAttribute(30, new PoolKey((byte) 10, 2240)),
                new NodeAttribute(31, new PoolKey((byte) 10, 2240))};
        defaults[24] = new Block(new SlotFlags(12L), new Pattern(24592L), attrs24);
        NodeAttribute[] attrs25 = {new NodeAttribute(42, new PoolKey((byte) 5, 2)), new NodeAttribute(43, new PoolKey((byte) 7, 1))};
        defaults[25] = new Block(new SlotFlags(0L), new Pattern(100663296L), attrs25);
        NodeAttribute[] attrs26 = {new NodeAttribute(42, new PoolKey((byte) 5, 1))};
        defaults[26] = new Block(new SlotFlags(0L), new Pattern(33554432L), attrs26);
        NodeAttribute[] attrs27 = {new NodeAttribute(30, new PoolKey((byte) 10, 0)), new NodeAttribute(31, new PoolKey((byte) 10, 0))};
        defaults[27] = new Block(new SlotFlags(0L), new Pattern(24576L), attrs27);
        initialBlocks = defaults;
    }

    /**
     * Seeds each pool with its reserved entries and empty free lists, builds the root cell at
     * index 1, and starts with a one-char buffer.
     */
    TraceBuffer()
    {
        // With indices 0 to 27 taken by the defaults, blockCount starts at 28 and newBlock hands
        // out index 28 upward.
        Array.copy(Array.boxing(initialBlocks), 0, Array.boxing(blocks), 0, 28);
        blockCount = 28;
        freeBlockHead = -1;

        labels = (Label[]) Array.unboxing(Array.createInstance(TypeRegistry.typeOf(Label.class), 18));
        Array.copy(Array.boxing(initialLabels), 0, Array.boxing(labels), 0, 2);
        labelCount = 2;
        freeLabelHead = -1;

        links = (Link[]) Array.unboxing(Array.createInstance(TypeRegistry.typeOf(Link.class), 17));
        Array.copy(Array.boxing(initialLinks), 0, Array.boxing(links), 0, 1);
        linkCount = 1;
        freeLinkHead = -1;

        {
            // cellCount is set to 1 only so the root lands at index 1; the final increment leaves
            // it at 2 for newCell.
            cellCount = 1;
            cells[1].kind = (byte) 1;
            cells[1].flags = (byte) 5;
            cells[1].attr = (byte) 0;
            cells[1].depth = 0;
            cells[1].nextFree = 1;
            cells[1].width = 0;
            cells[1].startOffset = 0L;
            // The root spans offsets 0 to 0xffffffff, the whole unsigned range, and its nextFree
            // points at itself, as it does for every cell newCell allocates.
            cells[1].endOffset = (long)0xffffffffL;

            cells[1].span = new SlotFlags();
            cells[1].bits = new Pattern();
            cells[1].actions = null;
            cellCount += 1;
        }

        baseOffset = 0L;
        buffer = new char[1];
    }

    /**
     * Appends a one-char element of kind 0x2000; writeRange starts a fresh output line after each
     * such element.
     */
    final void writeMarkA(int count)
    {
        appendRun(0x2000, count);
    }

    /**
     * Appends a one-char element of kind 0x8000, merged into the previous one when that is also
     * 0x8000.
     */
    final void writeMarkB(int count)
    {
        appendRun(0x8000, count);
    }

    /**
     * Adds a reference to the label or link the key points to; keys of any other sort are ignored.
     * releaseRef undoes it.
     */
    final void retain(PoolKey handle)
    {
        if (handle.isLabel())
        {
            labelFor(handle.copy()).addRef();
        }
        else if (handle.isLink())
        {
            linkFor(handle.copy()).addRef();
        }
    }

    /**
     * Extends the open header when the kind repeats and the sum stays within 0x1fff, and otherwise
     * writes a new header at the end of the data. Example: writeMarkD(3) then writeMarkD(2) leaves
     * the single char 0x4005; a further writeMarkD(8190) would reach 8195, over 8191, so it writes
     * a new header 0x5ffe.
     */
    private void appendRun(int kind, int count)
    {
        int current;
        if (currentKind == kind && (current = decodeCount(buffer[currentPos])) + count <= maxCount)
        {
            buffer[currentPos] = encodeFlag(kind, current + count);
        }
        else
        {
            // Space is checked only on this path, since a merge just rewrites an existing char;
            // grow also rebases currentPos.
            ensureOne();
            currentKind = kind;
            // First free index, just past the last used char, wrapped round the array end.
            currentPos = (bufferStart + usedLength) % buffer.length;
            buffer[currentPos] = encodeFlag(kind, count);
            usedLength++;
        }
    }

    /**
     * Appends a one-char element of kind 0x6000, merged like the other marks.
     */
    final void writeMarkC(int count)
    {
        appendRun(0x6000, count);
    }

    /**
     * Appends a one-char element of kind 0x4000, merged like the other marks.
     */
    final void writeMarkD(int count)
    {
        appendRun(0x4000, count);
    }

    /**
     * Appends count chars of data, starting at start, as a string element of kind 0xa000.
     */
    final void writeChars(char[] data, int start, int count)
    {
        appendChars(0xa000, data, start, count);
    }

    /**
     * Reserves room for a header plus the chars before deciding, even when the chars end up merged
     * into the open header and no new header is written.
     */
    private void appendChars(int kind, char[] data, int start, int count)
    {
        ensureSpace(1 + count);

        // pos becomes the header slot of a new element, or the first char slot when the chars
        // merge into the open element.
        int pos = (bufferStart + usedLength) % buffer.length;
        usedLength += count;

        // A merge is possible because the open string element ends exactly at pos: its chars were
        // the last ones written. Example: writeChars of "ab" then "c" leaves header 0xa003
        // followed by a, b and c, four chars in all.
        if (currentKind == kind && count + decodeCount(buffer[currentPos]) <= maxCount)
        {
            buffer[currentPos] = encodeFlag(kind, count + decodeCount(buffer[currentPos]));
        }
        else
        {
            // A new header costs one more char, and the chars start one slot after it.
            usedLength++;
            currentKind = kind;
            currentPos = pos;
            buffer[pos++] = encodeFlag(kind, count);
        }

        if (count == 1)
        {
            char val = data[start];
            // Kind 0xe000 is stored and printed like a string but is never passed to the listener.
            if (listener != null && kind != 0xe000)
            {
                listener.writeChar(val);
            }
            buffer[pos] = val;
        }
        else
        {
            if (listener != null && kind != 0xe000)
            {
                listener.writeChars(data, start, count);
            }

            // First section is the run that doesn't wrap round the buffer edge
            int portion = MathHelper.min(count, buffer.length - pos);
            // blockCopy counts bytes, so every index and length is doubled for two-byte chars.
            ArrayCopier.blockCopy(Array.boxing(data), 2 * start, Array.boxing(buffer), 2 * pos, 2 * portion);

            // If there's an overlap, then fill the remainder from the start
            if (count != portion)
            {
                // Example: with a 4096-char buffer, pos 4094 and count 5, two chars land at 4094
                // and 4095 and the other three at 0 to 2.
                ArrayCopier.blockCopy(Array.boxing(data), 2 * (start + portion), Array.boxing(buffer), 0, 2 * (count - portion));
            }
        }
    }

    /**
     * Pops the free list when it has an entry and clears the reused slot with release; otherwise
     * it appends at linkCount and doubles the array when it is full. A retained link gets refCount
     * Integer.MAX_VALUE, any other 1, and the returned handle pairs this buffer with the index.
     */
    final LinkHandle newLink(boolean retain)
    {
        int index = freeLinkHead;
        if (index != -1)
        {
            freeLinkHead = links[index].getNextFree();
            links[index].release();
        }
        else
        {
            if (links != null)
            {
                if (linkCount == links.length)
                {
                    Link[] tmp = (Link[]) Array.unboxing(Array.createInstance(TypeRegistry.typeOf(Link.class),
                            links.length * 2));
                    Array.copy(Array.boxing(links), 0, Array.boxing(tmp), 0, links.length);
                    links = tmp;
                }
            }
            else
            {
                links = (Link[]) Array.unboxing(Array.createInstance(TypeRegistry.typeOf(Link.class), 32));
            }
            index = linkCount++;
        }
        links[index].refCount = retain ? Integer.MAX_VALUE : 1;
        return new LinkHandle(this, index);
    }

    /**
     * Takes the next unused index, or a freed one if the free list has any, and then resets every
     * field. The cell starts at the current endOffset and ends at 0xffffffff until something sets
     * its end, and span and bits are cleared in place so the slot keeps its own objects.
     */
    final Node2 newCell(byte kind)
    {
        int index = freeCellHead;
        if (index != -1)
        {
            freeCellHead = cells[index].getNextFree();
        }
        else
        {
            if (cellCount == cells.length)
            {
                Cell[] tmp = (Cell[]) Array.unboxing(Array.createInstance(TypeRegistry.typeOf(Cell.class),
                        cells.length * 2));
                Array.copy(Array.boxing(cells), 0, Array.boxing(tmp), 0, cells.length);
                cells = tmp;
            }
            index = cellCount++;
        }
        cells[index].kind = kind;
        cells[index].flags = (byte) 0;
        cells[index].attr = (byte) 0;
        cells[index].depth = 0;
        cells[index].width = 0;
        // An in-use cell's nextFree holds its own index, as the root's does.
        cells[index].nextFree = index;
        cells[index].startOffset = endOffset();
        cells[index].endOffset = (long)0xffffffffL;

        cells[index].span.clear();
        cells[index].bits.clear();
        cells[index].actions = null;
        return new Node2(this, index);
    }

    /**
     * Same scheme as newLink over the label pool; fresh labels start at index 2, after the two
     * reserved ones.
     */
    final PoolHandle newLabel(boolean retain)
    {
        int index = freeLabelHead;
        if (index != -1)
        {
            freeLabelHead = labels[index].getNextFree();
            labels[index].release();
        }
        else
        {
            if (labels != null)
            {
                if (labelCount == labels.length)
                {
                    Label[] tmp = (Label[]) Array.unboxing(Array.createInstance(TypeRegistry.typeOf(Label.class),
                            labels.length * 2));
                    Array.copy(Array.boxing(labels), 0, Array.boxing(tmp), 0, labels.length);
                    labels = tmp;
                }
            }
            else
            {
                labels = (Label[]) Array.unboxing(Array.createInstance(TypeRegistry.typeOf(Label.class), 32));
            }
            index = labelCount++;
        }
        labels[index].refCount = retain ? Integer.MAX_VALUE : 1;
        return new PoolHandle(this, index);
    }

    /**
     * Allocates through newLabel, then stores name in the chosen slot so dump can print it.
     */
    final PoolHandle newNamedLabel(boolean retain, String name)
    {
        PoolHandle handle = newLabel(retain).copy();
        labels[handle.getIndex()].name = name;
        return handle;
    }

    /**
     * Same scheme as newLink, but freed blocks chain through their span value via getMask and
     * setMask; release restores an empty SlotFlags when the slot is reused.
     */
    final BlockHandle newBlock(boolean retain)
    {
        int index = freeBlockHead;
        if (index != -1)
        {
            freeBlockHead = blocks[index].getMask();
            blocks[index].release();
        }
        else
        {
            if (blocks != null)
            {
                if (blockCount == blocks.length)
                {
                    Block[] tmp = (Block[]) Array.unboxing(Array.createInstance(TypeRegistry.typeOf(Block.class),
                            blocks.length * 2));
                    Array.copy(Array.boxing(blocks), 0, Array.boxing(tmp), 0, blocks.length);
                    blocks = tmp;
                }
            }
            else
            {
                blocks = (Block[]) Array.unboxing(Array.createInstance(TypeRegistry.typeOf(Block.class), 32));
            }
            index = blockCount++;
        }
        blocks[index].refCount = retain ? Integer.MAX_VALUE : 1;
        return new BlockHandle(this, index);
    }

    /**
     * Writes the node tree depth-first from the root as indented text, then closes the writer.
     * lastWritten is a one-element array shared by every recursive call and holds the highest
     * offset whose elements have been printed, so gap text between nodes is not printed twice.
     */
    final void dump(Stream stream)
    {
        StreamWriter writer = new StreamWriter(stream);
        long[] lastWritten = {0L};
        writeNode(writer, rootCell().copy(), 0, false, lastWritten);
        long written = lastWritten[0];
        writer.close();
    }

    // Writes the text between the end of a node and the start of its next tracked sibling (or its parent's end).
    private void writeTrailingText(TextWriter writer, Node2 node, int indent, long[] lastWritten)
    {
        long end = node.getEndOffset();
        Node2 sibling = node.getNextSibling().copy();
        // Untracked siblings are skipped, so the gap runs to the first tracked one.
        while (!sibling.isEmpty() && !sibling.isTracked())
        {
            sibling.getNextSibling().copyTo(sibling);
        }
        // With no tracked sibling left, the gap runs to the parent's end.
        long next = !sibling.isEmpty() ? sibling.getStartOffset() : node.getParent().getEndOffset();
        // Offsets are masked to 32 bits so that they compare as unsigned values.
        if ((end & 0xffffffffL) < (next & 0xffffffffL))
        {
            // The whole gap lies before lastWritten, so it has already been printed.
            if ((next & 0xffffffffL) < (lastWritten[0] & 0xffffffffL))
            {
                return;
            }
            // Example: end 10, next 20 and lastWritten 15 print a line carrying 10 and 15, then
            // the elements from 15 to 20, and move lastWritten to 20.
            if ((end & 0xffffffffL) < (lastWritten[0] & 0xffffffffL))
            {
                writeIndent(writer, indent + 1);
                writer.writeLine(StringDecoder.decode(new byte[]{}), Long.valueOf(end), Long.valueOf(lastWritten[0]));
                writer.flush();
                end = lastWritten[0];
            }
            if (end != next)
            {
                writeRange(end, next, writer, indent);
                lastWritten[0] = next;
            }
        }
        else if (end != next)
        {
            // Here end lies beyond next, so the node overruns the following tracked sibling or its
            // parent; only a line carrying both offsets is written.
            writeIndent(writer, indent + 1);
            writer.writeLine(StringDecoder.decode(new byte[]{}), Long.valueOf(end), Long.valueOf(next));
        }
    }

    /**
     * Writes one indent unit per level; from depth 20 on, it also writes the depth itself as a
     * number.
     */
    private static void writeIndent(TextWriter writer, int indent)
    {
        if (indent < 20)
        {
            for (int i = 0; i < indent; i++)
            {
                writer.write(StringDecoder.decode(new byte[]{}));
            }
        }
        else
        {
            for (int i = 0; i < indent; i++)
            {
                writer.write(StringDecoder.decode(new byte[]{}));
            }
            writer.write(StringDecoder.decode(new byte[]{}), Integer.valueOf(indent));
        }
    }

    /**
     * Prints a header line with the node type, index and offsets, then each attribute. A label
     * value also prints the label's name, and a link value prints each of the link's entries and
     * the names of any labels among them. suppressText is true below an untracked node: such a
     * subtree still prints its leaves' elements, but it prints no gap text and leaves lastWritten
     * alone.
     */
    private void writeNode(TextWriter writer, Node2 node, int indent, boolean suppressText, long[] lastWritten)
    {
        writeIndent(writer, indent);
        writer.writeLine(StringDecoder.decode(new byte[]{}),
                EnumExtensions.toString(NodeType.class, node.getType()), Integer.valueOf(node.getIndex()), Long.valueOf(node.getStartOffset()),
                Long.valueOf(node.getEndOffset()),
                node.isTracked() ? "" : StringDecoder.decode(new byte[]{}));
        for (NodeAttribute attribute : new NodeAttributes(node.copy()))
        {
            writeIndent(writer, indent + 1);
            writer.writeLine(StringUtil.concat(new String[]{StringDecoder.decode(new byte[]{}), attribute.toString()}));
            if (attribute.getValue().isLabel())
            {
                writeIndent(writer, indent + 1);
                writer.writeLine(StringUtil.concat(new String[]{StringDecoder.decode(new byte[]{}),
                        labelFor(attribute.getValue().copy()).getName(), "\""}));
                continue;
            }
            if (attribute.getValue().isLink())
            {
                LinkHandle link = linkFor(attribute.getValue().copy()).copy();
                for (int j = 0; j < link.getCount(); j++)
                {
                    writeIndent(writer, indent + 1);
                    writer.writeLine(StringUtil.concat(new String[]{StringDecoder.decode(new byte[]{}),
                            link.get(j).toString()}));
                    if (link.get(j).copy().isLabel())
                    {
                        writeIndent(writer, indent + 1);
                        writer.writeLine(StringUtil.concat(new String[]{StringDecoder.decode(new byte[]{}),
                                labelFor(link.get(j).copy()).getName(), "\""}));
                    }
                }
            }
        }
        // A leaf prints its whole range just below, so leading gap text is only needed for tracked
        // inner nodes.
        if (!suppressText && !node.isLeaf() && node.isTracked())
        {
            writeLeadingText(writer, node.copy(), indent, lastWritten);
        }
        if (node.isLeaf())
        {
            writeRange(node.getStartOffset(), node.getEndOffset(), writer, indent);
            if (!suppressText)
            {
                lastWritten[0] = node.getEndOffset();
            }
        }
        else
        {
            Node2 child = node.getFirstChild().copy();
            while (!child.isEmpty())
            {
                // Children of an untracked node inherit suppressText, so their text is not counted
                // as written.
                writeNode(writer, child.copy(), indent + 1, suppressText || !node.isTracked(), lastWritten);
                child.getNextSibling().copyTo(child);
            }
        }
        // The root's parent is empty, so nothing trails the root.
        if (!suppressText && node.isTracked() && !node.getParent().isEmpty())
        {
            writeTrailingText(writer, node.copy(), indent, lastWritten);
        }
    }

    // Writes the text between the start of a node and the start of its first tracked child (or its end).
    private void writeLeadingText(TextWriter writer, Node2 node, int indent, long[] lastWritten)
    {
        // Takes the gap from the node's start to its first tracked child, or to its own end when
        // no child is tracked; when the two meet, nothing is printed.
        long start = node.getStartOffset();
        Node2 child = node.getFirstChild().copy();
        while (!child.isEmpty() && !child.isTracked())
        {
            child.getNextSibling().copyTo(child);
        }
        long end;
        if (!child.isEmpty())
        {
            end = child.getStartOffset();
        }
        else
        {
            end = node.getEndOffset();
        }
        if (start != end)
        {
            writeRange(start, end, writer, indent);
            lastWritten[0] = end;
        }
    }

    /**
     * Prints the elements from start up to end after a "| " prefix, separated by commas, and puts
     * the element after each 0x2000 element on a fresh indented line. Because start advances by
     * each element's getLength, end must fall on an element boundary.
     */
    private void writeRange(long start, long end, TextWriter writer, int indent)
    {
        writeIndent(writer, indent + 1);
        writer.write("| ");
        long first = start;
        int lineBreak = 0;
        Cursor item;
        // Example: a one-char mark at 0 followed by a three-char string element at 1 moves start
        // from 0 to 1 and then to 5.
        for (; start != end; start = (start & 0xffffffffL) + (item.getLength() & 0xffffffffL))
        {
            item = cursorAt(start).copy();
            if (start != first && lineBreak == 0)
            {
                writer.write(", ");
            }
            else if (lineBreak != 0)
            {
                writer.writeLine();
                writeIndent(writer, indent + 1);
                writer.write(StringDecoder.decode(new byte[]{}));
                lineBreak = 0;
            }
            switch (item.getKind())
            {
                case 0x2000:
                    writer.write(StringDecoder.decode(new byte[]{}), Integer.valueOf(item.getCount()));
                    lineBreak = 1;
                    break;
                case 0x4000:
                    writer.write(StringDecoder.decode(new byte[]{}), Integer.valueOf(item.getCount()));
                    break;
                case 0x6000:
                    writer.write(StringDecoder.decode(new byte[]{}), Integer.valueOf(item.getCount()));
                    break;
                case 0x8000:
                    writer.write(StringDecoder.decode(new byte[]{}), Integer.valueOf(item.getCount()));
                    break;
                case 0xa000:
                case 0xe000:
                    {
                        // String elements are printed between quotes and read through readChunk in
                        // at most two pieces, since their chars may wrap round the buffer end.
                        int offset = 0;
                        writer.write("\"");
                        int length;
                        for (; offset != item.getCount(); offset += length)
                        {
                            char[][] chunkRef = {null};
                            int[] startRef = {0};
                            int[] lengthRef = {0};
                            item.readChunk(offset, chunkRef, startRef, lengthRef);
                            char[] chunk = chunkRef[0];
                            int chunkStart = startRef[0];
                            length = lengthRef[0];
                            writer.write(chunk, chunkStart, length);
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
     * Copies the live data, unwrapped, to index 0 of a new array whose size is the larger of twice
     * the old length and the old length plus require rounded up to a multiple of 4096. Example:
     * length 1 and require 1 give max(2, 4096) = 4096, and length 4096 with require 10 gives
     * max(8192, 8192) = 8192.
     */
    private void grow(int require)
    {
        // currentPos is taken relative to bufferStart, because bufferStart becomes 0 in the new
        // array.
        currentPos = (currentPos - bufferStart) % buffer.length;
        char[] tmp = new char[MathHelper.max(buffer.length * 2, buffer.length + require + 4095 & ~0xfff)];
        // First piece: from bufferStart to the end of the array or the end of the data, whichever
        // comes first.
        ArrayCopier.blockCopy(Array.boxing(buffer), 2 * bufferStart, Array.boxing(tmp), 0, 2 * MathHelper.min(buffer.length - bufferStart, usedLength));
        // Data that wrapped past the old array end goes right after the first piece.
        if (buffer.length - bufferStart < usedLength)
        {
            ArrayCopier.blockCopy(Array.boxing(buffer), 0, Array.boxing(tmp), 2 * (buffer.length - bufferStart),
                    2 * (usedLength - (buffer.length - bufferStart)));
        }
        buffer = tmp;
        bufferStart = 0;
    }

    /**
     * Releases the labels and links the link's keys point to, then pushes the index on the free
     * list. The slot keeps its fields until newLink reuses it and clears it.
     */
    final void freeLink(LinkHandle handle)
    {
        if (links[handle.getIndex()].ops != null)
        {
            for (int i = 0; i < links[handle.getIndex()].ops.length; i++)
            {
                if (links[handle.getIndex()].ops[i].isLabel())
                {
                    labelFor(links[handle.getIndex()].ops[i].copy()).release();
                }
                else if (links[handle.getIndex()].ops[i].isLink())
                {
                    linkFor(links[handle.getIndex()].ops[i].copy()).release();
                }
            }
        }
        links[handle.getIndex()].setNextFree(freeLinkHead);
        freeLinkHead = handle.getIndex();
    }

    /**
     * Only pushes the index on the free list; the name stays in the slot until newLabel reuses it.
     */
    final void freeLabel(PoolHandle handle)
    {
        labels[handle.getIndex()].setNextFree(freeLabelHead);
        freeLabelHead = handle.getIndex();
    }

    /**
     * Releases the labels and links named by the block's attribute values, then pushes the block
     * on the free list, storing the old head in its span value.
     */
    final void freeBlock(BlockHandle target)
    {
        if (blocks[target.getIndex()].actions != null)
        {
            for (int i = 0; i < blocks[target.getIndex()].actions.length; i++)
            {
                if (blocks[target.getIndex()].actions[i].getValue().isLabel())
                {
                    labelFor(blocks[target.getIndex()].actions[i].getValue().copy()).release();
                }
                else if (blocks[target.getIndex()].actions[i].getValue().isLink())
                {
                    linkFor(blocks[target.getIndex()].actions[i].getValue().copy()).release();
                }
            }
        }
        blocks[target.getIndex()].setMask(freeBlockHead);
        freeBlockHead = target.getIndex();
    }

    /**
     * listener is read without a null check, so enableTracing must have run first.
     */
    final int getState()
    {
        return listener.getState();
    }

    /**
     * Wraps the link index the key carries in a handle; the pool entry is neither checked nor
     * created.
     */
    final LinkHandle linkFor(PoolKey handle)
    {
        return new LinkHandle(this, handle.getLinkIndex());
    }

    /**
     * Allocates one 4096-char array on first use and gives that same array to every caller, so the
     * next user may overwrite what a caller left in it.
     */
    final char[] getScratch()
    {
        if (scratch == null)
        {
            scratch = new char[4096];
        }
        return scratch;
    }

    /**
     * Wraps the label index the key carries in a handle; the pool entry is neither checked nor
     * created.
     */
    final PoolHandle labelFor(PoolKey handle)
    {
        return new PoolHandle(this, handle.getLabelIndex());
    }

    /**
     * Wraps a block index in a handle without checking it against blockCount.
     */
    final BlockHandle blockAt(int index)
    {
        return new BlockHandle(this, index);
    }

    /**
     * Offsets at or past endOffset, compared as unsigned, give Cursor.EMPTY instead of a cursor
     * into the buffer.
     */
    final Cursor cursorAt(long offset)
    {
        if ((offset & 0xffffffffL) < (endOffset() & 0xffffffffL))
        {
            return cursorAtRaw(offset);
        }
        return Cursor.EMPTY;
    }

    /**
     * Maps an offset to a buffer index: its distance from baseOffset plus bufferStart, wrapped by
     * the array length. Example: length 4096, bufferStart 4090, baseOffset 0 and offset 10 give
     * 4100 % 4096 = 4. The cursor keeps this array, so it does not see writes made after a later
     * grow.
     */
    final Cursor cursorAtRaw(long offset)
    {
        return new Cursor(buffer, (int) ((bufferStart + ((offset & 0xffffffffL) - (baseOffset & 0xffffffffL))) % Array.boxing(buffer).getLength()));
    }

    /**
     * Brings the buffer back to its just-built counts: 28 blocks, 2 labels and 1 link reserved,
     * all free lists empty, no recorded data and a rebuilt root cell. The arrays keep the sizes
     * they have grown to.
     */
    void reset()
    {
        freeCellHead = -1;
        blockCount = 0;

        blockCount = 28;
        freeBlockHead = -1;

        labelCount = 0;
        labelCount = 2;
        freeLabelHead = -1;

        linkCount = 0;
        linkCount = 1;
        freeLinkHead = -1;

        bufferStart = 0;
        usedLength = 0;
        baseOffset = 0L;
        currentKind = 0;
        currentPos = 0;
        if (listener != null)
        {
            listener.reset();
        }

        {
            cellCount = 1;
            cells[1].kind = (byte) 1;
            cells[1].flags = (byte) 5;
            cells[1].attr = (byte) 0;
            cells[1].depth = 0;
            cells[1].nextFree = 1;
            cells[1].width = 0;
            cells[1].startOffset = 0L;
            cells[1].endOffset = (long)0xffffffffL;

            cells[1].span = new SlotFlags();
            cells[1].bits = new Pattern();
            cells[1].actions = null;
            cellCount += 1;
        }
    }

    /**
     * Creates the listener once; later calls keep the existing one.
     */
    final void enableTracing()
    {
        if (listener == null)
        {
            listener = new TraceListener();
        }
    }

    /**
     * Low thirteen bits of a header: the element count, from 0 to 8191.
     */
    private static int decodeCount(char val)
    {
        return val & maxCount;
    }

    /**
     * ORs kind and count together, so count must fit in 13 bits or it would change the kind; for
     * example encodeFlag(0xa000, 3) gives 0xa003.
     */
    private static char encodeFlag(int kind, int count)
    {
        return (char)(kind | count);
    }

    /**
     * Grows only when one more char would not fit; any free slot of the circular layout can be
     * used, so no compaction is needed.
     */
    private void ensureOne()
    {
        if (usedLength + 1 > buffer.length)
        {
            grow(1);
        }
    }

    /**
     * Same test as ensureOne, for needed chars at once.
     */
    private void ensureSpace(int needed)
    {
        if (usedLength + needed > buffer.length)
        {
            grow(needed);
        }
    }

    /**
     * Drops a reference to the label or link the key points to; keys of any other sort are
     * ignored.
     */
    final void releaseRef(PoolKey handle)
    {
        if (handle.isLabel())
        {
            labelFor(handle.copy()).release();
        }
        else if (handle.isLink())
        {
            linkFor(handle.copy()).release();
        }
    }

    /**
     * Forgets the open header, so the next write starts a new element even when it has the same
     * kind.
     */
    final void resetPosition()
    {
        currentKind = 0;
    }

    /**
     * Top three bits of a header: the element kind.
     */
    private static int decodeKind(char val)
    {
        return val & 0xe000;
    }

    /**
     * Offset just past the last stored char, added as unsigned; newCell starts each cell here.
     */
    final long endOffset()
    {
        return (baseOffset & 0xffffffffL) + usedLength;
    }

    /**
     * The root always sits at cell index 1, as set up by the constructor and by reset.
     */
    final Node2 rootCell()
    {
        return new Node2(this, 1);
    }

    /**
     * Pooled link entry: a reference count, the next free index while the slot is on the free
     * list, and the keys that freeLink releases.
     */
    static class Link extends Struct
    {
        int refCount;
        private int nextFree;
        PoolKey[] ops;

        static
        {
            TypeRegistry.register(Link.class, new InstanceFactory()
            {
                public Link make()
                {
                    return new Link();
                }

                @Override
                public Object create()
                {
                    return make();
                }
            });
        }

        public Link()
        {
        }

        final int getNextFree()
        {
            return nextFree;
        }

        final void setNextFree(int nextFree)
        {
            this.nextFree = nextFree;
        }

        /**
         * Resets every field to its default by copying a blank Link over this one.
         */
        final void release()
        {
            new Link().copyTo(this);
        }

        /**
         * Shallow copy: both entries share the same ops array.
         */
        public void copyTo(Link other)
        {
            other.refCount = refCount;
            other.nextFree = nextFree;
            other.ops = ops;
        }

        public Link copy()
        {
            Link other = new Link();
            copyTo(other);
            return other;
        }

        @Override
        public Object clone()
        {
            return copy();
        }

        private boolean fieldsEqual(Link other)
        {
            return other.refCount == refCount && other.nextFree == nextFree && ObjectUtils.areEqual(other.ops, ops);
        }

        @Override
        public int hashCode()
        {
            int i = 31;
            return 31 * (31 * (31 * 1 + nextFree) + refCount) + Arrays.hashCode(ops);
        }

        /**
         * With assertions enabled, a null argument fails the assert; with them disabled it returns
         * false.
         */
        @Override
        public boolean equals(Object obj)
        {
            assert obj != null;
            if (ObjectUtils.referenceEquals(null, obj))
            {
                return false;
            }
            if (ObjectUtils.referenceEquals(this, obj))
            {
                return true;
            }
            if (!(obj instanceof Link))
            {
                return false;
            }
            return fieldsEqual((Link) obj);
        }

        @Override
        public Object Clone()
        {
            return copy();
        }

        @Override
        public void CloneTo(Object o)
        {
            copyTo((Link) o);
        }
    }

    /**
     * Pooled cell read through Node2 handles; the constructor, reset and newCell set every field
     * of it.
     */
    static class Cell extends Struct
    {
        byte kind;
        byte flags;
        byte attr;
        int depth;
        int width;
        int nextFree;
        long startOffset;
        long endOffset;
        SlotFlags span = new SlotFlags();
        Pattern bits = new Pattern();
        NodeAttribute[] actions;

        static
        {
            TypeRegistry.register(Cell.class, new InstanceFactory()
            {
                public Cell make()
                {
                    return new Cell();
                }

                @Override
                public Object create()
                {
                    return make();
                }
            });
        }

        public Cell()
        {
        }

        final int getNextFree()
        {
            return nextFree;
        }

        /**
         * span and bits are copied into other's own objects, while the actions array is shared.
         */
        public void copyTo(Cell other)
        {
            other.kind = kind;
            other.flags = flags;
            other.attr = attr;
            other.depth = depth;
            other.width = width;
            other.nextFree = nextFree;
            other.startOffset = startOffset;
            other.endOffset = endOffset;
            span.copyTo(other.span);
            bits.copyTo(other.bits);
            other.actions = actions;
        }

        public Cell copy()
        {
            Cell other = new Cell();
            copyTo(other);
            return other;
        }

        @Override
        public Object clone()
        {
            return copy();
        }

        private boolean fieldsEqual(Cell other)
        {
            return other.kind == kind && other.flags == flags && other.attr == attr && other.depth == depth && other.width == width
                    && other.nextFree == nextFree && other.startOffset == startOffset
                    && other.endOffset == endOffset && ObjectUtils.areEqual(other.span, span)
                    && ObjectUtils.areEqual(other.bits, bits) && ObjectUtils.areEqual(other.actions, actions);
        }

        /**
         * Combines every field, folding each 64-bit offset into 32 bits by xor of its two halves.
         */
        @Override
        public int hashCode()
        {
            int i = 31;
            return 31 * (31 * (31 * (31 * (31 * (31 * (31 * (31 * (31
                    * (31 * (31 * 1 + (int) (startOffset ^ startOffset >>> 32)) + (int) (endOffset ^ endOffset >>> 32))
                    + (span == null ? 0 : span.hashCode())) + width) + nextFree) + flags) + depth) + Arrays.hashCode(actions))
                    + (bits == null ? 0 : bits.hashCode())) + attr) + kind;
        }

        @Override
        public boolean equals(Object obj)
        {
            assert obj != null;
            if (ObjectUtils.referenceEquals(null, obj))
            {
                return false;
            }
            if (ObjectUtils.referenceEquals(this, obj))
            {
                return true;
            }
            if (!(obj instanceof Cell))
            {
                return false;
            }
            return fieldsEqual((Cell) obj);
        }

        @Override
        public Object Clone()
        {
            return copy();
        }

        @Override
        public void CloneTo(Object o)
        {
            copyTo((Cell) o);
        }
    }

    /**
     * Pooled label entry: a reference count, the next free index while the slot is on the free
     * list, and the name that dump prints.
     */
    static class Label extends Struct
    {
        int refCount;
        private int nextFree;
        String name;

        static
        {
            TypeRegistry.register(Label.class, new InstanceFactory()
            {
                public Label make()
                {
                    return new Label();
                }

                @Override
                public Object create()
                {
                    return make();
                }
            });
        }

        public Label()
        {
        }

        /**
         * Builds a pinned label: refCount Integer.MAX_VALUE, the same value newLabel gives a
         * retained label.
         */
        Label(String name)
        {
            refCount = Integer.MAX_VALUE;
            this.name = name;
            nextFree = 0;
        }

        final int getNextFree()
        {
            return nextFree;
        }

        final void setNextFree(int nextFree)
        {
            this.nextFree = nextFree;
        }

        /**
         * Resets every field to its default by copying a blank Label over this one.
         */
        final void release()
        {
            new Label().copyTo(this);
        }

        public void copyTo(Label other)
        {
            other.refCount = refCount;
            other.nextFree = nextFree;
            other.name = name;
        }

        public Label copy()
        {
            Label other = new Label();
            copyTo(other);
            return other;
        }

        @Override
        public Object clone()
        {
            return copy();
        }

        private boolean fieldsEqual(Label other)
        {
            return other.refCount == refCount && other.nextFree == nextFree && ObjectUtils.areEqual(other.name, name);
        }

        @Override
        public int hashCode()
        {
            int i = 31;
            return 31 * (31 * (31 * 1 + nextFree) + refCount) + (name == null ? 0 : name.hashCode());
        }

        @Override
        public boolean equals(Object obj)
        {
            assert obj != null;
            if (ObjectUtils.referenceEquals(null, obj))
            {
                return false;
            }
            if (ObjectUtils.referenceEquals(this, obj))
            {
                return true;
            }
            if (!(obj instanceof Label))
            {
                return false;
            }
            return fieldsEqual((Label) obj);
        }

        @Override
        public Object Clone()
        {
            return copy();
        }

        @Override
        public void CloneTo(Object o)
        {
            copyTo((Label) o);
        }
    }

    /**
     * Pooled block entry holding flags, a pattern, attribute values and a reference count;
     * freeBlock releases the labels and links those attributes name.
     */
    static class Block extends Struct
    {
        SlotFlags span = new SlotFlags();
        Pattern bits = new Pattern();
        NodeAttribute[] actions;
        int refCount;

        static
        {
            TypeRegistry.register(Block.class, new InstanceFactory()
            {
                public Block make()
                {
                    return new Block();
                }

                @Override
                public Object create()
                {
                    return make();
                }
            });
        }

        public Block()
        {
        }

        /**
         * Copies span and bits into this block's own objects but keeps the actions array as given,
         * and pins the block.
         */
        Block(SlotFlags span, Pattern bits, NodeAttribute[] actions)
        {
            refCount = Integer.MAX_VALUE;
            span.copyTo(this.span);
            bits.copyTo(this.bits);
            this.actions = actions;
        }

        /**
         * While the block is on the free list, its span value serves as the next free index.
         */
        final int getMask()
        {
            return span.getValue();
        }

        final void setMask(int mask)
        {
            span.setValue(mask);
        }

        /**
         * Resets every field by copying a blank Block over this one, which also clears the
         * free-list link kept in span.
         */
        final void release()
        {
            new Block().copyTo(this);
        }

        /**
         * span and bits are copied into other's own objects, while the actions array is shared.
         */
        public void copyTo(Block other)
        {
            span.copyTo(other.span);
            bits.copyTo(other.bits);
            other.actions = actions;
            other.refCount = refCount;
        }

        public Block copy()
        {
            Block other = new Block();
            copyTo(other);
            return other;
        }

        @Override
        public Object clone()
        {
            return copy();
        }

        private boolean fieldsEqual(Block other)
        {
            return ObjectUtils.areEqual(other.span, span) && ObjectUtils.areEqual(other.bits, bits)
                    && ObjectUtils.areEqual(other.actions, actions) && other.refCount == refCount;
        }

        @Override
        public int hashCode()
        {
            int i = 31;
            return 31 * (31 * (31 * (31 * 1 + (span == null ? 0 : span.hashCode())) + Arrays.hashCode(actions)) + refCount)
                    + (bits == null ? 0 : bits.hashCode());
        }

        @Override
        public boolean equals(Object obj)
        {
            assert obj != null;
            if (ObjectUtils.referenceEquals(null, obj))
            {
                return false;
            }
            if (ObjectUtils.referenceEquals(this, obj))
            {
                return true;
            }
            if (!(obj instanceof Block))
            {
                return false;
            }
            return fieldsEqual((Block) obj);
        }

        @Override
        public Object Clone()
        {
            return copy();
        }

        @Override
        public void CloneTo(Object o)
        {
            copyTo((Block) o);
        }
    }

    /**
     * Reads one element at a buffer index: its kind and count from the header, and, for string
     * kinds, the chars after it with wrap-around.
     */
    static class Cursor extends Struct
    {
        private char[] items;
        private int position;
        static Cursor EMPTY;

        static
        {
            EMPTY = new Cursor();
            EMPTY = new Cursor();
        }

        public Cursor()
        {
        }

        Cursor(char[] items, int position)
        {
            this.items = items;
            this.position = position;
        }

        final int getKind()
        {
            return TraceBuffer.decodeKind(items[position]);
        }

        final int getCount()
        {
            return TraceBuffer.decodeCount(items[position]);
        }

        // Number of buffer chars taken by this element, header included.
        final int getLength()
        {
            if (!isString())
            {
                return 1;
            }
            return getCount() + 1;
        }

        /**
         * Both 0xa000 and 0xe000 elements carry chars after their header.
         */
        final boolean isString()
        {
            if (getKind() != 0xa000)
            {
                return getKind() == 0xe000;
            }
            return true;
        }

        /**
         * Returns through the three one-element arrays the longest contiguous piece of chars from
         * offset onward; the caller calls again with offset advanced by that length to get the
         * rest. Example: a count of 5 with the header at length-3 yields 2 chars at length-2
         * first, then 3 at index 0.
         */
        final void readChunk(int offset, char[][] outerRef, int[] outerStart, int[] outerLength)
        {
            outerRef[0] = items;
            outerStart[0] = (position + 1 + offset) % items.length;
            outerLength[0] = getCount() - offset;
            if (outerStart[0] + outerLength[0] > items.length)
            {
                outerLength[0] = items.length - outerStart[0];
            }
        }

        /**
         * Copies at most count chars from offset, in two block copies when they wrap, and returns
         * how many it copied. Example: an element count of 10 with offset 4 and count 100 copies
         * 6.
         */
        final int copyChars(int offset, char[] destination, int destinationStart, int count)
        {
            int source = (position + 1 + offset) % items.length;
            int remaining = MathHelper.min(getCount() - offset, count);
            int copied = remaining;
            if (source + remaining > items.length)
            {
                int firstPart = items.length - source;
                ArrayCopier.blockCopy(Array.boxing(items), source * 2, Array.boxing(destination), destinationStart * 2, firstPart * 2);
                remaining -= firstPart;
                source = 0;
                destinationStart += firstPart;
            }
            ArrayCopier.blockCopy(Array.boxing(items), source * 2, Array.boxing(destination), destinationStart * 2, remaining * 2);
            return copied;
        }

        /**
         * The copy shares the same array and points at the same element.
         */
        public void copyTo(Cursor other)
        {
            other.items = items;
            other.position = position;
        }

        public Cursor copy()
        {
            Cursor other = new Cursor();
            copyTo(other);
            return other;
        }

        @Override
        public Object clone()
        {
            return copy();
        }

        private boolean fieldsEqual(Cursor other)
        {
            return ObjectUtils.areEqual(other.items, items) && other.position == position;
        }

        @Override
        public int hashCode()
        {
            int i = 31;
            return 31 * (31 * 1 + Arrays.hashCode(items)) + position;
        }

        @Override
        public boolean equals(Object obj)
        {
            assert obj != null;
            if (ObjectUtils.referenceEquals(null, obj))
            {
                return false;
            }
            if (ObjectUtils.referenceEquals(this, obj))
            {
                return true;
            }
            if (!(obj instanceof Cursor))
            {
                return false;
            }
            return fieldsEqual((Cursor) obj);
        }

        @Override
        public Object Clone()
        {
            return copy();
        }

        @Override
        public void CloneTo(Object o)
        {
            copyTo((Cursor) o);
        }
    }
}
