/*
 * Keeps a growable circular char buffer of typed runs plus four slot pools for nodes, entry
 * descriptors, labels and chains, and can dump the resulting node tree as text. Each run starts
 * with one header char packing its type and length; text runs carry their chars right after the
 * header, while the other run kinds are the header alone. Appends extend the last run when the
 * type matches and the merged length stays within 0x1FFF. The pools start from the static
 * templates, reuse freed slots through free lists ended by 0xFFFFFFFF (-1), and grow their arrays
 * when full.
 */
package com.aspose.email;

import com.aspose.email.internal.core.BufferHelper;
import com.aspose.email.internal.util.MathHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.io.TextWriter;
import com.aspose.email.internal.types.TypeRegistry;
import com.aspose.email.system.Array;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamWriter;

class PieceBuffer
{

    /**
     * Created only by ensureDigest; once present it receives every char appended by appendCharRun
     * except runs of type 0xE000, and digestValue needs it to exist.
     */
    private TextWriterBuffer digest;

    /**
     * Slot 0 of each template table is a default instance; the constructor copies the tables into
     * the pools, so new labels, chains and entries start at the slot after the templates.
     */
    static
    {
        chainTemplates = new ChainSlot[]{
            new ChainSlot()
        };
        labelTemplates = new LabelEntry[]{
            new LabelEntry(),
            new LabelEntry(StringDecoder.decode(new byte[]{})),
        };
        // Every descriptor template but the first comes from the three-argument constructor and so
        // has refCount 0x7FFFFFFF; the first keeps refCount 0.
        descriptorTemplates = new EntryDescriptor[]{
            new EntryDescriptor(),
            new EntryDescriptor(new BitMask(0x0000000000000000L), new FlagSet(0x0000000000000000L), null),
            new EntryDescriptor(new BitMask(0x000000000000000CL), new FlagSet(0x0000000000000000L), null),
            new EntryDescriptor(new BitMask(0x000000000000000CL), new FlagSet(0x0000000000000010L), new PropertyValue[]{
                new PropertyValue(21, new Measurement((byte)16, 1))
            }),
            new EntryDescriptor(new BitMask(0x0000000000003000L), new FlagSet(0x0000000000000000L), null),
            new EntryDescriptor(new BitMask(0x0000000000000030L), new FlagSet(0x0000000000000000L), null),
            new EntryDescriptor(new BitMask(0x00000000000000C0L), new FlagSet(0x0000000000000000L), null),
            new EntryDescriptor(new BitMask(0x0000000000000008L), new FlagSet(0x0000000000000010L), new PropertyValue[]{
                new PropertyValue(21, new Measurement((byte)16, -1))
            }),
            new EntryDescriptor(new BitMask(0x0000000000000300L), new FlagSet(0x0000000000000010L), new PropertyValue[]{
                new PropertyValue(21, new Measurement((byte)16, -1))
            }),
            new EntryDescriptor(new BitMask(0x0000000000000C00L), new FlagSet(0x0000000000000010L), new PropertyValue[]{
                new PropertyValue(21, new Measurement((byte)16, -1))
            }),
            new EntryDescriptor(new BitMask(0x0000000000000000L), new FlagSet(0x0000000000000030L), new PropertyValue[]{
                new PropertyValue(21, new Measurement((byte)16, -1)),
                new PropertyValue(22, new Measurement((byte)3, 1))
            }),
            new EntryDescriptor(new BitMask(0x0000000003000000L), new FlagSet(0x0000000000000000L), null),
            new EntryDescriptor(new BitMask(0x00000000000000C0L), new FlagSet(0x0000000000000008L), new PropertyValue[]{
                new PropertyValue(20, new Measurement((byte)6, 255))
            }),
            new EntryDescriptor(new BitMask(0x0000000000000000L), new FlagSet(0x0000000000006000L), new PropertyValue[]{
                new PropertyValue(30, new Measurement((byte)10, 2240)),
                new PropertyValue(31, new Measurement((byte)10, 2240))
            }),
            new EntryDescriptor(new BitMask(0x0000000000000000L), new FlagSet(0x0000000000000040L), new PropertyValue[]{
                new PropertyValue(23, new Measurement((byte)5, 1))
            }),
            new EntryDescriptor(new BitMask(0x0000000003C00000L), new FlagSet(0x0000000000006030L), new PropertyValue[]{
                new PropertyValue(21, new Measurement((byte)16, -1)),
                new PropertyValue(22, new Measurement((byte)3, 1)),
                new PropertyValue(30, new Measurement((byte)10, 2240)),
                new PropertyValue(31, new Measurement((byte)10, 2240))
            }),
            new EntryDescriptor(new BitMask(0x0000000003C00000L), new FlagSet(0x0000000000006030L), new PropertyValue[]{
                new PropertyValue(21, new Measurement((byte)16, -2)),
                new PropertyValue(22, new Measurement((byte)3, 1)),
                new PropertyValue(30, new Measurement((byte)10, 2240)),
                new PropertyValue(31, new Measurement((byte)10, 2240))
            }),
            new EntryDescriptor(new BitMask(0x0000000003C00000L), new FlagSet(0x0000000000002030L), new PropertyValue[]{
                new PropertyValue(21, new Measurement((byte)16, -1)),
                new PropertyValue(22, new Measurement((byte)3, 1)),
                new PropertyValue(30, new Measurement((byte)10, 4160))
            }),
            new EntryDescriptor(new BitMask(0x0000000000000000L), new FlagSet(0x0000000000007800L), new PropertyValue[]{
                new PropertyValue(28, new Measurement((byte)10, 4800)),
                new PropertyValue(29, new Measurement((byte)10, 4800)),
                new PropertyValue(30, new Measurement((byte)10, 2240)),
                new PropertyValue(31, new Measurement((byte)10, 2240))
            }),
            new EntryDescriptor(new BitMask(0x000000000000000CL), new FlagSet(0x0000000000006010L), new PropertyValue[]{
                new PropertyValue(21, new Measurement((byte)15, 6)),
                new PropertyValue(30, new Measurement((byte)10, 2240)),
                new PropertyValue(31, new Measurement((byte)10, 2240))
            }),
            new EntryDescriptor(new BitMask(0x000000000000000CL), new FlagSet(0x0000000000006010L), new PropertyValue[]{
                new PropertyValue(21, new Measurement((byte)15, 5)),
                new PropertyValue(30, new Measurement((byte)10, 2240)),
                new PropertyValue(31, new Measurement((byte)10, 2240))
            }),
            new EntryDescriptor(new BitMask(0x000000000000000CL), new FlagSet(0x0000000000006010L), new PropertyValue[]{
                new PropertyValue(21, new Measurement((byte)15, 4)),
                new PropertyValue(30, new Measurement((byte)10, 2240)),
                new PropertyValue(31, new Measurement((byte)10, 2240))
            }),
            new EntryDescriptor(new BitMask(0x000000000000000CL), new FlagSet(0x0000000000006010L), new PropertyValue[]{
                new PropertyValue(21, new Measurement((byte)15, 3)),
                new PropertyValue(30, new Measurement((byte)10, 2240)),
                new PropertyValue(31, new Measurement((byte)10, 2240))
            }),
            new EntryDescriptor(new BitMask(0x000000000000000CL), new FlagSet(0x0000000000006010L), new PropertyValue[]{
                new PropertyValue(21, new Measurement((byte)15, 2)),
                new PropertyValue(30, new Measurement((byte)10, 2240)),
                new PropertyValue(31, new Measurement((byte)10, 2240))
            }),
            new EntryDescriptor(new BitMask(0x000000000000000CL), new FlagSet(0x0000000000006010L), new PropertyValue[]{
                new PropertyValue(21, new Measurement((byte)15, 1)),
                new PropertyValue(30, new Measurement((byte)10, 2240)),
                new PropertyValue(31, new Measurement((byte)10, 2240))
            }),
            new EntryDescriptor(new BitMask(0x0000000000000000L), new FlagSet(0x0000000006000000L), new PropertyValue[]{
                new PropertyValue(42, new Measurement((byte)5, 2)),
                new PropertyValue(43, new Measurement((byte)7, 1))
            }),
            new EntryDescriptor(new BitMask(0x0000000000000000L), new FlagSet(0x0000000002000000L), new PropertyValue[]{
                new PropertyValue(42, new Measurement((byte)5, 1))
            }),
            new EntryDescriptor(new BitMask(0x0000000000000000L), new FlagSet(0x0000000000006000L), new PropertyValue[]{
                new PropertyValue(30, new Measurement((byte)10, 0)),
                new PropertyValue(31, new Measurement((byte)10, 0))
            })
        };
    }

    /**
     * Buffer index of the oldest char in use; grow and reset set it back to 0.
     */
    private int start;

    /**
     * Chars in use, counting run headers as well as text.
     */
    private int length;

    /**
     * Each free-list head is 0xFFFFFFFF (-1) when its list is empty, and the matching count is
     * then the next never-used slot to hand out.
     */
    private int freeNodeHead;

    private int nodeCount;

    private int freeEntryHead;

    private int entryCount;

    private int freeLabelHead;

    private int labelCount;

    private int freeChainHead;

    private int chainCount;

    /**
     * Circular storage starting at one char; grow replaces it with a larger array.
     */
    private char[] buffer;

    static final EntryDescriptor[] descriptorTemplates;

    /**
     * Buffer index of the header of the most recent run; with chunkType it lets the next append of
     * the same type lengthen that run in place.
     */
    private int chunkIndex;

    /**
     * 0 after reset or clearChunkType, a value no append uses, so the next append starts a new
     * run.
     */
    private int chunkType;

    EntryDescriptor[] descriptors;

    static final ChainSlot[] chainTemplates;

    private char[] scratch;

    static final LabelEntry[] labelTemplates;

    ChainSlot[] chains;

    NodeRecord[] nodes;

    LabelEntry[] labels;

    /**
     * Logical offset of the char at start; currentOffset adds length to it and nodeAtOffset
     * subtracts it to find a buffer index.
     */
    private long baseOffset;

    PieceBuffer()
    {
        // Slot 0 of nodes is never handed out: nodeCount starts at 1 so the root takes slot 1 and
        // newNode continues from slot 2.
        this.nodes = (NodeRecord[])Array.unboxing(Array.createInstance(TypeRegistry.getType(NodeRecord.class), 0x10));
        this.freeNodeHead = 0xFFFFFFFF;
        this.descriptors = (EntryDescriptor[])Array.unboxing(Array.createInstance(TypeRegistry.getType(EntryDescriptor.class), 0x2C));
        Array.copy(Array.boxing(descriptorTemplates), 0, Array.boxing(this.descriptors), 0, descriptorTemplates.length);
        this.entryCount = descriptorTemplates.length;
        this.freeEntryHead = 0xFFFFFFFF;
        this.labels = (LabelEntry[])Array.unboxing(Array.createInstance(TypeRegistry.getType(LabelEntry.class), 18));
        Array.copy(Array.boxing(labelTemplates), 0, Array.boxing(this.labels), 0, labelTemplates.length);
        this.labelCount = labelTemplates.length;
        this.freeLabelHead = 0xFFFFFFFF;
        this.chains = (ChainSlot[])Array.unboxing(Array.createInstance(TypeRegistry.getType(ChainSlot.class), 17));
        Array.copy(Array.boxing(chainTemplates), 0, Array.boxing(this.chains), 0, chainTemplates.length);
        this.chainCount = chainTemplates.length;
        this.freeChainHead = 0xFFFFFFFF;
        // Slot 1 always holds the root node.
        this.nodeCount = 1;
        this.nodes[this.nodeCount].kind = 1;
        this.nodes[this.nodeCount].flags = 5;
        this.nodes[this.nodeCount].mode = 0;
        this.nodes[this.nodeCount].order = 0;
        this.nodes[this.nodeCount].index = this.nodeCount;
        this.nodes[this.nodeCount].depth = 0;
        this.nodes[this.nodeCount].offset = 0L;
        this.nodes[this.nodeCount].limit = 0xFFFFFFFFL;
        this.nodes[this.nodeCount].rangeStart = new BitMask();
        this.nodes[this.nodeCount].rangeEnd = new FlagSet();
        this.nodes[this.nodeCount].fixups = null;
        this.nodeCount++;
        this.baseOffset = 0L;
        // One char suffices to start; the first append calls grow, which for a 1-char buffer and a
        // request of 1 picks max(2, (1 + 1 + 4095) & 0xfffff000) = 4096 chars.
        this.buffer = new char[1];
    }

    /**
     * The four header-only run kinds differ only in the type passed to appendRun.
     */
    final void appendInsertRun(int count)
    {
        appendRun(0x2000, count);
    }

    final void appendSourceCopyRun(int count)
    {
        appendRun(0x8000, count);
    }

    /**
     * Adds a reference to the label or chain a Measurement points to; measurements that are
     * neither percentage nor countable are ignored, and releaseOperand undoes this.
     */
    final void addRefOperand(Measurement measurement)
    {
        if (measurement.isPercentage())
        {
            labelOf(measurement.copy()).addRef();
            return;
        }

        if (measurement.isCountable())
        {
            chainOf(measurement.copy()).addRef();
        }
    }

    // Extends the current run when it has the same type and still fits, otherwise starts a new one.
    private void appendRun(int type, int count)
    {
        int runLength;
        // Thanks to short-circuit evaluation runLength is only assigned when the type matches.
        // Example: the last run has type 0x2000 and length 8000 and count is 200; 8200 exceeds
        // 0x1FFF (8191), so a new header is started instead.
        if (chunkType == type && (runLength = lengthOf(buffer[chunkIndex])) + count <= 0x1FFF)
        {
            buffer[chunkIndex] = packHeader(type, runLength + count);
            return;
        }

        ensureSpaceForOne();
        chunkType = type;
        chunkIndex = (start + length) % buffer.length;
        buffer[chunkIndex] = packHeader(type, count);
        // Counts the header char that ensureSpaceForOne reserved room for.
        length++;
    }

    final void appendMarkerRun(int count)
    {
        appendRun(0x6000, count);
    }

    final void appendOutputCopyRun(int count)
    {
        appendRun(0x4000, count);
    }

    final void appendText(char[] characters, int offset, int count)
    {
        appendCharRun(0xA000, characters, offset, count);
    }

    private void appendCharRun(int type, char[] source, int srcStart, int copyCount)
    {
        // Reserves one extra char in case a new header is needed.
        ensureSpace(copyCount + 1);
        // The logical end before anything is written: an extended run's text goes here directly,
        // while a new run puts its header here and the text after it.
        int position = (start + length) % buffer.length;
        // The text is counted now; the else branch adds one more for the header.
        length += copyCount;
        if (chunkType == type && copyCount + lengthOf(buffer[chunkIndex]) <= 0x1FFF)
        {
            buffer[chunkIndex] = packHeader(type, copyCount + lengthOf(buffer[chunkIndex]));
        }
        else
        {
            length++;
            chunkType = type;
            chunkIndex = position;
            buffer[position++] = packHeader(type, copyCount);
        }

        // Single chars are stored directly, skipping the block copies.
        if (copyCount == 1)
        {
            char ch = source[srcStart];
            // Runs of type 0xE000 are never echoed into the digest, in either path.
            if (digest != null && type != 0xE000)
            {
                digest.append(ch);
            }

            buffer[position] = ch;
            return;
        }

        if (digest != null && type != 0xE000)
        {
            digest.append(source, srcStart, copyCount);
        }

        // The buffer is circular, so the copy may wrap around to its start.
        int firstPart = MathHelper.min(copyCount, buffer.length - position);
        // Offsets and counts are doubled because the copy is measured in bytes, two per char.
        BufferHelper.blockCopy(Array.boxing(source), 2 * srcStart, Array.boxing(buffer), 2 * position, 2 * firstPart);
        if (copyCount != firstPart)
        {
            BufferHelper.blockCopy(Array.boxing(source), 2 * (srcStart + firstPart), Array.boxing(buffer), 0, 2 * (copyCount - firstPart));
        }
    }

    /**
     * Reuses the free-list head if there is one, otherwise takes the next unused slot, doubling
     * the table when it is full or creating 32 slots when it is null. The flag picks the starting
     * count: 1 normally, 0x7FFFFFFF when true.
     */
    final FolderEntryRef newChain(boolean flag)
    {
        int slot;
        if ((slot = freeChainHead) != 0xFFFFFFFF)
        {
            // The link must be read before releaseSelf zeroes it.
            freeChainHead = chains[slot].getNextFree();
            chains[slot].releaseSelf();
        }
        else
        {
            if (chains != null)
            {
                if (chainCount == chains.length)
                {
                    ChainSlot oldChains[] = chains;
                    // Existing slots keep their indices, which matters because the returned
                    // handles refer to slots by index.
                    chains = (ChainSlot[])Array.unboxing(Array.createInstance(TypeRegistry.getType(ChainSlot.class), chains.length << 1));
                    Array.copy(Array.boxing(oldChains), 0, Array.boxing(chains), 0, oldChains.length);
                }
            }
            else
            {
                chains = (ChainSlot[])Array.unboxing(Array.createInstance(TypeRegistry.getType(ChainSlot.class), 32));
            }
            slot = chainCount++;
        }
        chains[slot].refCount = !flag ? 1 : 0x7FFFFFFF;
        return new FolderEntryRef(this, slot);
    }

    /**
     * Reused nodes are not reset from a template: every field is assigned below, the BitMask and
     * FlagSet are cleared in place, and offset is set to the buffer's current end, so a new node
     * starts where the next append will land.
     */
    final Node3 newNode(byte kind)
    {
        int slot;
        if ((slot = freeNodeHead) != 0xFFFFFFFF)
        {
            // The free node's index field is read as the link to the next free slot; it is
            // overwritten with slot below.
            freeNodeHead = nodes[slot].getIndex();
        }
        else
        {
            if (nodeCount == nodes.length)
            {
                NodeRecord oldNodes[] = nodes;
                nodes = (NodeRecord[])Array.unboxing(Array.createInstance(TypeRegistry.getType(NodeRecord.class), nodes.length << 1));
                Array.copy(Array.boxing(oldNodes), 0, Array.boxing(nodes), 0, oldNodes.length);
            }
            slot = nodeCount++;
        }
        nodes[slot].kind = kind;
        nodes[slot].flags = 0;
        nodes[slot].mode = 0;
        nodes[slot].order = 0;
        nodes[slot].depth = 0;
        nodes[slot].index = slot;
        nodes[slot].offset = currentOffset();
        nodes[slot].limit = 0xFFFFFFFFL;
        nodes[slot].rangeStart.clear();
        nodes[slot].rangeEnd.clear();
        nodes[slot].fixups = null;
        return new Node3(this, slot);
    }

    /**
     * Works like newChain, with the link read from the label's nextFree before releaseSelf clears
     * it.
     */
    final StringRef newLabel(boolean flag)
    {
        int slot;
        if ((slot = freeLabelHead) != 0xFFFFFFFF)
        {
            freeLabelHead = labels[slot].getNextFree();
            labels[slot].releaseSelf();
        }
        else
        {
            if (labels != null)
            {
                if (labelCount == labels.length)
                {
                    LabelEntry oldLabels[] = labels;
                    labels = (LabelEntry[])Array.unboxing(Array.createInstance(TypeRegistry.getType(LabelEntry.class), labels.length << 1));
                    Array.copy(Array.boxing(oldLabels), 0, Array.boxing(labels), 0, oldLabels.length);
                }
            }
            else
            {
                labels = (LabelEntry[])Array.unboxing(Array.createInstance(TypeRegistry.getType(LabelEntry.class), 32));
            }
            slot = labelCount++;
        }
        labels[slot].refCount = !flag ? 1 : 0x7FFFFFFF;
        return new StringRef(this, slot);
    }

    /**
     * The name is stored in the slot newLabel allocated; the returned handle is a copy of the one
     * newLabel made.
     */
    final StringRef newNamedLabel(boolean flag, String name)
    {
        StringRef label = newLabel(flag).copy();
        labels[label.getIndex()].name = name;
        return label;
    }

    /**
     * Works like newChain for the descriptor table.
     */
    final EntryHandle newEntry(boolean flag)
    {
        int slot;
        if ((slot = freeEntryHead) != 0xFFFFFFFF)
        {
            // Here the free-list link lives in the tag, so it must be read before releaseSelf
            // resets the tag.
            freeEntryHead = descriptors[slot].getTagValue();
            descriptors[slot].releaseSelf();
        }
        else
        {
            if (descriptors != null)
            {
                if (entryCount == descriptors.length)
                {
                    EntryDescriptor oldDescriptors[] = descriptors;
                    descriptors = (EntryDescriptor[])Array.unboxing(Array.createInstance(TypeRegistry.getType(EntryDescriptor.class), descriptors.length << 1));
                    Array.copy(Array.boxing(oldDescriptors), 0, Array.boxing(descriptors), 0, oldDescriptors.length);
                }
            }
            else
            {
                descriptors = (EntryDescriptor[])Array.unboxing(Array.createInstance(TypeRegistry.getType(EntryDescriptor.class), 32));
            }
            slot = entryCount++;
        }
        descriptors[slot].refCount = !flag ? 1 : 0x7FFFFFFF;
        return new EntryHandle(this, slot);
    }

    final void writeTo(Stream stream)
    {
        StreamWriter writer = new StreamWriter(stream);
        // A one-element array lets the recursive dump methods share and advance the furthest
        // offset already printed.
        long lastOffset[] = {
            0L
        };
        dumpNode(writer, rootNode().copy(), 0, false, lastOffset);
        writer.close();
    }

    // Dumps the text between the end of a node and the start of its next visible sibling.
    private void dumpNodeRange(TextWriter writer, Node3 node, int level, long lastOffset[])
    {
        long end = node.getEnd();
        Node3 sibling = node.getNextSibling().copy();
        // Invisible siblings are skipped; if no visible one remains, the gap runs to the parent's
        // end.
        for (; !sibling.isNull() && !sibling.isVisible(); sibling.getNextSibling().copyTo(sibling)) { }
        long next;
        if (!sibling.isNull())
        {
            next = sibling.getStart();
        } else
        {
            next = node.getParent().getEnd();
        }
        // Offsets are compared as unsigned 32-bit values through the 0xffffffffL masks. Example:
        // end 10, next 30 and lastOffset 20 overlap what was printed, so a line formatted with 10
        // and 20 is written, end moves to 20, and only 20 to 30 is dumped.
        if ((end & 0xffffffffL) < (next & 0xffffffffL))
        {
            // A gap that ends before lastOffset was printed already and produces no output.
            if ((next & 0xffffffffL) < (lastOffset[0] & 0xffffffffL))
            {
                return;
            }

            if ((end & 0xffffffffL) < (lastOffset[0] & 0xffffffffL))
            {
                writeIndent(writer, level + 1);
                writer.writeLine(StringDecoder.decode(new byte[]{}), Long.valueOf(end), Long.valueOf(lastOffset[0]));
                writer.flush();
                end = lastOffset[0];
            }

            if (end != next)
            {
                dumpSpan(end, next, writer, level);
                lastOffset[0] = next;
            }

            return;
        }

        // When end is at or past next, no text is dumped; only a line formatted with both offsets
        // is written if they differ.
        if (end != next)
        {
            writeIndent(writer, level + 1);
            writer.writeLine(StringDecoder.decode(new byte[]{}), Long.valueOf(end), Long.valueOf(next));
        }
    }

    /**
     * Both branches write one string per level; from level 20 up a formatted string carrying the
     * level number follows.
     */
    private static void writeIndent(TextWriter writer, int level)
    {
        if (level < 20)
        {
            for (int index = 0; index < level; index++)
            {
                writer.write(StringDecoder.decode(new byte[]{}));
            }

            return;
        }

        int k;
        for (k = 0; k < level; k++)
        {
            writer.write(StringDecoder.decode(new byte[]{}));
        }

        writer.write(StringDecoder.decode(new byte[]{}), Integer.valueOf(level));
    }

    /**
     * Prints one node, its properties and its text, then recurses into its children. flag is true
     * below an invisible node; there gaps are not dumped and lastOffset is not advanced, though
     * leaf text is still printed, so hidden text never counts as already printed.
     */
    private void dumpNode(TextWriter writer, Node3 node, int level, boolean flag, long lastOffset[])
    {
        writeIndent(writer, level);
        writer.writeLine(StringDecoder.decode(new byte[]{}),
                         EnumExtensions.toString(NodeKind.class, node.getKind()), Integer.valueOf(node.getIndex()), Long.valueOf(node.getStart()), Long.valueOf(node.getEnd()), node.isVisible() ? "" : StringDecoder.decode(new byte[]{}));
        ForwardEnumerator properties = new ForwardEnumerator(node.copy());
        // Percentage data also prints its label's name; countable data prints each chain item and,
        // for items that are percentages, their label's name too.
        for (PropertyValue propertyValue : properties)
        {
            writeIndent(writer, level + 1);
            writer.writeLine(StringHelper.concat(new String[]{
                        StringDecoder.decode(new byte[]{}), propertyValue.toString()
                    }));
            if (propertyValue.getData().isPercentage())
            {
                writeIndent(writer, level + 1);
                writer.writeLine(StringHelper.concat(new String[]{
                            StringDecoder.decode(new byte[]{}), labelOf(propertyValue.getData().copy()).getName(), "\""
                        }));
                continue;
            }

            if (propertyValue.getData().isCountable())
            {
                FolderEntryRef chain = chainOf(propertyValue.getData().copy()).duplicate();
                for (int index = 0; index < chain.getCount(); index++)
                {
                    writeIndent(writer, level + 1);
                    writer.writeLine(StringHelper.concat(new String[]{
                                StringDecoder.decode(new byte[]{}), chain.getItem(index).toString()
                            }));
                    Measurement item;
                    if ((item = chain.getItem(index).copy()).isPercentage())
                    {
                        writeIndent(writer, level + 1);
                        writer.writeLine(StringHelper.concat(new String[]{
                                    StringDecoder.decode(new byte[]{}), labelOf(chain.getItem(index).copy()).getName(), "\""
                                }));
                    }
                }
            }
        }

        // Text before the first visible child is dumped only for visible inner nodes outside
        // hidden subtrees.
        if ((!flag) && (!node.isLeaf()) && (node.isVisible()))
        {
            dumpGap(writer, node.copy(), level, lastOffset);
        }
        if (node.isLeaf())
        {
            dumpSpan(node.getStart(), node.getEnd(), writer, level);
            if (!flag)
            {
                lastOffset[0] = node.getEnd();
            }
        }
        else
        {
            for (Node3 child = node.getFirstChild().copy(); !child.isNull(); child.getNextSibling().copyTo(child))
            {
                dumpNode(writer, child.copy(), level + 1, flag || !node.isVisible(), lastOffset);
            }
        }
        // Nodes without a parent skip dumpNodeRange, which reads the parent's end.
        if ((!flag) && (node.isVisible()) && (!node.getParent().isNull()))
        {
            dumpNodeRange(writer, node.copy(), level, lastOffset);
        }
    }

    // Dumps the text between the start of a node and its first visible child.
    private void dumpGap(TextWriter writer, Node3 node, int level, long lastOffset[])
    {
        long begin = node.getStart();
        Node3 child = node.getFirstChild().copy();
        for (; !child.isNull() && !child.isVisible(); child.getNextSibling().copyTo(child)) { }
        long next;
        if (!child.isNull())
        {
            next = child.getStart();
        }
        else
        {
            // With no visible child, the gap covers the whole node.
            next = node.getEnd();
        }
        if (begin != next)
        {
            dumpSpan(begin, next, writer, level);
            lastOffset[0] = next;
        }
    }

    /**
     * Prints the runs from from to to on one line, separated by commas, and starts a continuation
     * line after each run of type 0x2000. Runs of type 0xA000 or 0xE000 print their text in
     * quotes, and types 0x2000 to 0x8000 print a formatted string given their length. nodeAt gives
     * ChunkView.EMPTY at or past the buffer's end.
     */
    private void dumpSpan(long from, long to, TextWriter writer, int level)
    {
        writeIndent(writer, level + 1);
        writer.write("| ");

        long first = from;
        boolean lineBreak = false;
        ChunkView chunk;
        for (; from != to; from = (from & 0xffffffffL) + (chunk.getSize() & 0xffffffffL))
        {
            chunk = nodeAt(from).copy();
            if (from != first && !lineBreak)
            {
                writer.write(", ");
            }
            else if (lineBreak)
            {
                writer.writeLine();
                writeIndent(writer, level + 1);
                writer.write(StringDecoder.decode(new byte[]{}));
                lineBreak = false;
            }

            switch (chunk.getType())
            {
            case 0x2000:
                writer.write(StringDecoder.decode(new byte[]{}), Integer.valueOf(chunk.getLength()));
                lineBreak = true;
                break;

            case 0x4000:
                writer.write(StringDecoder.decode(new byte[]{}), Integer.valueOf(chunk.getLength()));
                break;

            case 0x6000:
                writer.write(StringDecoder.decode(new byte[]{}), Integer.valueOf(chunk.getLength()));
                break;

            case 0x8000:
                writer.write(StringDecoder.decode(new byte[]{}), Integer.valueOf(chunk.getLength()));
                break;

            case 0xA000:
            case 0xE000:
                writer.write("\"");
                char text[][] = {
                    null
                };
                int textStart[] = {
                    0
                };
                int textLength[] = {
                    0
                };
                // getChars returns one piece per call through the one-element arrays; the loop
                // asks again until the pieces add up to the run's length.
                for (int position = 0; position != chunk.getLength(); position += textLength[0])
                {
                    chunk.getChars(position, text, textStart, textLength);
                    writer.write(text[0], textStart[0], textLength[0]);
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
     * Unrolls the circular contents into a new array starting at index 0. The new capacity is the
     * larger of double the old one and the old capacity plus i rounded up to a multiple of 4096;
     * baseOffset is left alone, so logical offsets keep their meaning.
     */
    private void grow(int i)
    {
        // chunkIndex is rebased so it still names the same header once start becomes 0.
        chunkIndex = (chunkIndex - start) % buffer.length;
        char grown[] = new char[MathHelper.max(buffer.length << 1, buffer.length + i + 4095 & 0xfffff000)];
        // The first copy takes the part from start to the array end, the second the wrapped part
        // from index 0. Example: capacity 8, start 6 and length 5 copy chars 6 and 7 to 0 and 1,
        // then chars 0 to 2 to 2 through 4.
        BufferHelper.blockCopy(Array.boxing(buffer), 2 * start, Array.boxing(grown), 0, 2 * MathHelper.min(buffer.length - start, length));
        if (buffer.length - start < length)
        {
            BufferHelper.blockCopy(Array.boxing(buffer), 0, Array.boxing(grown), 2 * (buffer.length - start), 2 * (length - (buffer.length - start)));
        }
        buffer = grown;
        start = 0;
    }

    /**
     * Releases each label or chain that the chain's refs point to, then pushes the slot onto the
     * free list; refCount and refs stay as they are until newChain reuses the slot and calls
     * releaseSelf.
     */
    final void freeChain(FolderEntryRef chain)
    {
        if (chains[chain.getIndex()].refs != null)
        {
            for (int index = 0; index < chains[chain.getIndex()].refs.length; index++)
            {
                if (chains[chain.getIndex()].refs[index].isPercentage())
                {
                    labelOf(chains[chain.getIndex()].refs[index].copy()).release();
                }
                else if (chains[chain.getIndex()].refs[index].isCountable())
                {
                    chainOf(chains[chain.getIndex()].refs[index].copy()).release();
                }
            }
        }
        chains[chain.getIndex()].setNextFree(freeChainHead);
        freeChainHead = chain.getIndex();
    }

    /**
     * Only pushes the slot onto the free list; a label holds just a name, so nothing else is
     * released.
     */
    final void freeLabel(StringRef label)
    {
        labels[label.getIndex()].setNextFree(freeLabelHead);
        freeLabelHead = label.getIndex();
    }

    /**
     * Releases the labels and chains referenced by the entry's fixups, then pushes the slot onto
     * the free list.
     */
    final void freeEntry(EntryHandle entry)
    {
        if (descriptors[entry.getIndex()].fixups != null)
        {
            for (int index = 0; index < descriptors[entry.getIndex()].fixups.length; index++)
            {
                if (descriptors[entry.getIndex()].fixups[index].getData().isPercentage())
                {
                    labelOf(descriptors[entry.getIndex()].fixups[index].getData().copy()).release();
                }
                else if (descriptors[entry.getIndex()].fixups[index].getData().isCountable())
                {
                    chainOf(descriptors[entry.getIndex()].fixups[index].getData().copy()).release();
                }
            }
        }
        // The link goes into the tag, where newEntry reads it back.
        descriptors[entry.getIndex()].setTagValue(freeEntryHead);
        freeEntryHead = entry.getIndex();
    }

    /**
     * Needs ensureDigest to have been called, since digest stays null until then.
     */
    final int digestValue()
    {
        return digest.getValue();
    }

    /**
     * Wraps the Measurement's index value without checking it or changing any count; labelOf uses
     * getCountValue instead.
     */
    final FolderEntryRef chainOf(Measurement measurement)
    {
        return new FolderEntryRef(this, measurement.getIndexValue());
    }

    /**
     * Every caller gets the same array, so its contents last only until the next user writes to
     * it.
     */
    final char[] scratchBuffer()
    {
        if (scratch == null)
        {
            scratch = new char[0x1000];
        }
        return scratch;
    }

    final StringRef labelOf(Measurement measurement)
    {
        return new StringRef(this, measurement.getCountValue());
    }

    final EntryHandle entryAt(int index)
    {
        return new EntryHandle(this, index);
    }

    /**
     * Offsets at or past the current end give ChunkView.EMPTY instead of reading the buffer.
     */
    final ChunkView nodeAt(long offset)
    {
        if ((offset & 0xffffffffL) < (currentOffset() & 0xffffffffL))
        {
            return nodeAtOffset(offset);
        }

        return ChunkView.EMPTY;
    }

    /**
     * Maps a logical offset to a buffer index without a bounds check. Example: capacity 4096,
     * start 4000, baseOffset 100 and offset 300 give (4000 + 200) mod 4096 = 104.
     */
    final ChunkView nodeAtOffset(long offset)
    {
        return new ChunkView(buffer, (int)((start + ((offset & 0xffffffffL) - (baseOffset & 0xffffffffL))) % Array.boxing(buffer).getLength()));
    }

    /**
     * Returns the counters, free lists, run state and root node to their starting values without
     * shrinking any array; the template slots are not copied in again, and the root is rebuilt
     * exactly as in the constructor.
     */
    void reset()
    {
        freeNodeHead = 0xFFFFFFFF;
        entryCount = 0;
        entryCount = descriptorTemplates.length;
        freeEntryHead = 0xFFFFFFFF;
        labelCount = 0;
        labelCount = labelTemplates.length;
        freeLabelHead = 0xFFFFFFFF;
        chainCount = 0;
        chainCount = chainTemplates.length;
        freeChainHead = 0xFFFFFFFF;
        start = 0;
        length = 0;
        baseOffset = 0L;
        chunkType = 0;
        chunkIndex = 0;
        if (digest != null)
        {
            digest.reset();
        }
        nodeCount = 1;
        nodes[nodeCount].kind = 1;
        nodes[nodeCount].flags = 5;
        nodes[nodeCount].mode = 0;
        nodes[nodeCount].order = 0;
        nodes[nodeCount].index = nodeCount;
        nodes[nodeCount].depth = 0;
        nodes[nodeCount].offset = 0L;
        nodes[nodeCount].limit = 0xFFFFFFFFL;
        nodes[nodeCount].rangeStart = new BitMask();
        nodes[nodeCount].rangeEnd = new FlagSet();
        nodes[nodeCount].fixups = null;
        nodeCount++;
    }

    final void ensureDigest()
    {
        if (digest == null)
        {
            digest = new TextWriterBuffer();
        }
    }

    // A run header keeps the run type in the top three bits and the run length in the low 13 bits.
    static int lengthOf(char c)
    {
        return c & 0x1FFF;
    }

    /**
     * The OR keeps type and length apart only while length_ is at most 0x1FFF; the extend branches
     * check this before merging.
     */
    private static char packHeader(int type, int length_)
    {
        return (char)(type | length_);
    }

    private void ensureSpaceForOne()
    {
        if (length + 1 > buffer.length)
        {
            grow(1);
        }
    }

    /**
     * Grows only when the request would exceed capacity, passing the request size so one grow call
     * is enough.
     */
    private void ensureSpace(int space)
    {
        if (length + space > buffer.length)
        {
            grow(space);
        }
    }

    /**
     * Drops the reference addRefOperand added, for percentage and countable measurements only.
     */
    final void releaseOperand(Measurement measurement)
    {
        if (measurement.isPercentage())
        {
            labelOf(measurement.copy()).release();
        }
        else if (measurement.isCountable())
        {
            chainOf(measurement.copy()).release();
        }
    }

    /**
     * Makes the next append start a new run even when its type matches the last one.
     */
    final void clearChunkType()
    {
        chunkType = 0;
    }

    /**
     * Masks out the three type bits of a run header.
     */
    static int typeOf(char c)
    {
        return c & 0xE000;
    }

    /**
     * baseOffset is read as unsigned, so the result is a non-negative long; new nodes take it as
     * their offset.
     */
    final long currentOffset()
    {
        return (baseOffset & 0xffffffffL) + length;
    }

    final Node3 rootNode()
    {
        return new Node3(this, 1);
    }

}
