/*
 * Stores a stream of content as packed runs in one circular char buffer, and keeps pooled tables
 * of tree entries, labels, groups and attribute chunks that refer to each other and into that
 * stream by index. Callers append runs through the add methods, which extend the last run while
 * its kind matches and its count stays within 13 bits. Entries record start and end stream offsets
 * taken from currentOffset. Labels, groups and chunks come from arrays that double when full and
 * reuse released slots through per-table free chains, with the first slots filled from the static
 * preset tables. The dump methods walk the entry tree from the root and print each entry, its
 * attributes and the runs it covers.
 */
package com.aspose.email;

import com.aspose.email.internal.io.TextWriter;
import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.internal.runtime.ArrayOps;
import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.types.StructFactory;
import com.aspose.email.internal.types.TypeRegistry;
import com.aspose.email.system.Array;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.Struct;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamWriter;

import java.util.Arrays;

/**
 * Offsets used here are unsigned 32-bit values held in longs, so every comparison masks with
 * 0xffffffffL. 0xFFFFFFFF is the end given to the root and to each entry newEntry creates.
 */
class TextRunBuffer
{
    /**
     * Null until enableTextHash is called. While set, addTextRun feeds it every appended text char
     * except those of kind 57344, and reset clears its state without dropping it.
     */
    private TextHasher textHasher;

    /**
     * Preset group table of one default slot, copied into groups by the constructor, so new groups
     * are numbered from 1.
     */
    static final GroupSlot[] defaultGroups = new GroupSlot[] {
        new GroupSlot()
    };

    /**
     * Preset label table: slot 0 is a default slot with weight 0, and slot 1 carries fixed text
     * with weight Integer.MAX_VALUE. New labels are numbered from 2.
     */
    static final LabelSlot[] defaultLabels = new LabelSlot[] {
        new LabelSlot(),
        new LabelSlot(ResourceStringDecoder.decode(new byte[] { })),
    };

    /**
     * Preset chunk table of 28 slots, copied into chunks on construction; reset sets chunkCount
     * back to this count. In every preset, the AttributeMask has bit (id - 17) set for each
     * attribute id it lists, and the ids are listed in ascending order. For example, mask 48 is
     * bits 4 and 5 for ids 21 and 22, and mask 24576 is bits 13 and 14 for ids 30 and 31. A new
     * preset has to keep that pairing. Slot 0 uses the default constructor and so has weight 0;
     * all others have Integer.MAX_VALUE.
     */
    static final ChunkSlot[] presetChunks = new ChunkSlot[] {
        new ChunkSlot(),
        new ChunkSlot(new TwoBitFlags(0), new AttributeMask(0), null),
        new ChunkSlot(new TwoBitFlags(12), new AttributeMask(0), null),
        new ChunkSlot(new TwoBitFlags(12),
                      new AttributeMask(16), new AttributeEntry[] {
                      new AttributeEntry(21, new UnitLength((byte) 16, 1)) }),
        new ChunkSlot(new TwoBitFlags(12288), new AttributeMask(0), null),
        new ChunkSlot(new TwoBitFlags(48), new AttributeMask(0), null),
        new ChunkSlot(new TwoBitFlags(192), new AttributeMask(0), null),
        new ChunkSlot(new TwoBitFlags(8),
                      new AttributeMask(16), new AttributeEntry[] {
                      new AttributeEntry(21, new UnitLength((byte) 16, -1)) }),
        new ChunkSlot(new TwoBitFlags(768),
                      new AttributeMask(16), new AttributeEntry[] {
                      new AttributeEntry(21, new UnitLength((byte) 16, -1)) }),
        new ChunkSlot(new TwoBitFlags(3072),
                      new AttributeMask(16), new AttributeEntry[] {
                      new AttributeEntry(21, new UnitLength((byte) 16, -1)) }),
        new ChunkSlot(new TwoBitFlags(0),
                      new AttributeMask(48), new AttributeEntry[] {
                      new AttributeEntry(21, new UnitLength((byte) 16, -1)),
                      new AttributeEntry(22, new UnitLength((byte) 3, 1)) }),
        new ChunkSlot(new TwoBitFlags(50331648), new AttributeMask(0), null),
        new ChunkSlot(new TwoBitFlags(192),
                      new AttributeMask(8), new AttributeEntry[] {
                      new AttributeEntry(20, new UnitLength((byte) 6, 255)) }),
        new ChunkSlot(new TwoBitFlags(0),
                      new AttributeMask(24576), new AttributeEntry[] {
                      new AttributeEntry(30, new UnitLength((byte) 10, 2240)),
                      new AttributeEntry(31, new UnitLength((byte) 10, 2240)) }),
        new ChunkSlot(new TwoBitFlags(0),
                      new AttributeMask(64), new AttributeEntry[] {
                      new AttributeEntry(23, new UnitLength((byte) 5, 1)) }),
        new ChunkSlot(new TwoBitFlags(62914560),
                      new AttributeMask(24624), new AttributeEntry[] {
                      new AttributeEntry(21, new UnitLength((byte) 16, -1)),
                      new AttributeEntry(22, new UnitLength((byte) 3, 1)),
                      new AttributeEntry(30, new UnitLength((byte) 10, 2240)),
                      new AttributeEntry(31, new UnitLength((byte) 10, 2240)) }),
        new ChunkSlot(new TwoBitFlags(62914560),
                      new AttributeMask(24624), new AttributeEntry[] {
                      new AttributeEntry(21, new UnitLength((byte) 16, -2)),
                      new AttributeEntry(22, new UnitLength((byte) 3, 1)),
                      new AttributeEntry(30, new UnitLength((byte) 10, 2240)),
                      new AttributeEntry(31, new UnitLength((byte) 10, 2240)) }),
        new ChunkSlot(new TwoBitFlags(62914560),
                      new AttributeMask(8240), new AttributeEntry[] {
                      new AttributeEntry(21, new UnitLength((byte) 16, -1)),
                      new AttributeEntry(22, new UnitLength((byte) 3, 1)),
                      new AttributeEntry(30, new UnitLength((byte) 10, 4160)) }),
        new ChunkSlot(new TwoBitFlags(0),
                      new AttributeMask(30720), new AttributeEntry[] {
                      new AttributeEntry(28, new UnitLength((byte) 10, 4800)),
                      new AttributeEntry(29, new UnitLength((byte) 10, 4800)),
                      new AttributeEntry(30, new UnitLength((byte) 10, 2240)),
                      new AttributeEntry(31, new UnitLength((byte) 10, 2240)) }),
        new ChunkSlot(new TwoBitFlags(12),
                      new AttributeMask(24592), new AttributeEntry[] {
                      new AttributeEntry(21, new UnitLength((byte) 15, 6)),
                      new AttributeEntry(30, new UnitLength((byte) 10, 2240)),
                      new AttributeEntry(31, new UnitLength((byte) 10, 2240)) }),
        new ChunkSlot(new TwoBitFlags(12),
                      new AttributeMask(24592), new AttributeEntry[] {
                      new AttributeEntry(21, new UnitLength((byte) 15, 5)),
                      new AttributeEntry(30, new UnitLength((byte) 10, 2240)),
                      new AttributeEntry(31, new UnitLength((byte) 10, 2240)) }),
        new ChunkSlot(new TwoBitFlags(12),
                      new AttributeMask(24592), new AttributeEntry[] {
                      new AttributeEntry(21, new UnitLength((byte) 15, 4)),
                      new AttributeEntry(30, new UnitLength((byte) 10, 2240)),
                      new AttributeEntry(31, new UnitLength((byte) 10, 2240)) }),
        new ChunkSlot(new TwoBitFlags(12),
                      new AttributeMask(24592), new AttributeEntry[] {
                      new AttributeEntry(21, new UnitLength((byte) 15, 3)),
                      new AttributeEntry(30, new UnitLength((byte) 10, 2240)),
                      new AttributeEntry(31, new UnitLength((byte) 10, 2240)) }),
        new ChunkSlot(new TwoBitFlags(12),
                      new AttributeMask(24592), new AttributeEntry[] {
                      new AttributeEntry(21, new UnitLength((byte) 15, 2)),
                      new AttributeEntry(30, new UnitLength((byte) 10, 2240)),
                      new AttributeEntry(31, new UnitLength((byte) 10, 2240)) }),
        new ChunkSlot(new TwoBitFlags(12),
                      new AttributeMask(24592), new AttributeEntry[] {
                      new AttributeEntry(21, new UnitLength((byte) 15, 1)),
                      new AttributeEntry(30, new UnitLength((byte) 10, 2240)),
                      new AttributeEntry(31, new UnitLength((byte) 10, 2240)) }),
        new ChunkSlot(new TwoBitFlags(0),
                      new AttributeMask(100663296), new AttributeEntry[] {
                      new AttributeEntry(42, new UnitLength((byte) 5, 2)),
                      new AttributeEntry(43, new UnitLength((byte) 7, 1)) }),
        new ChunkSlot(new TwoBitFlags(0),
                      new AttributeMask(33554432), new AttributeEntry[] {
                      new AttributeEntry(42, new UnitLength((byte) 5, 1)) }),
        new ChunkSlot(new TwoBitFlags(0),
                      new AttributeMask(24576), new AttributeEntry[] {
                      new AttributeEntry(30, new UnitLength((byte) 10, 0)),
                      new AttributeEntry(31, new UnitLength((byte) 10, 0)) }),
    };

    /**
     * Pool of tree entries, 16 slots to start and doubled by newEntry when full. The counter
     * starts above slot 0, so it never hands out slot 0; slot 1 is the root.
     */
    RunEntry[] entries = (RunEntry[]) Array.unboxing(Array.createInstance(TypeRegistry.getType(RunEntry.class), 16));

    /**
     * Head of the chain of reusable entries, or -1 when the chain is empty. A free entry's index
     * field holds the next link, and newEntry follows it.
     */
    private int freeEntryHead;

    /**
     * Next never-used entry slot. It is 2 once the root is set up.
     */
    private int entryCount;

    /**
     * Label pool, 18 slots to start. labelOf indexes it with UnitLength.getLabelIndex for percent
     * values.
     */
    LabelSlot[] labels;

    /**
     * Head of the free-label chain, linked through LabelSlot.link; -1 when empty.
     */
    private int freeLabelHead;

    /**
     * Next never-used label slot; it starts past the preset labels.
     */
    private int labelCount;

    /**
     * Group pool, 17 slots to start. groupOf indexes it with UnitLength.getGroupIndex for absolute
     * values.
     */
    GroupSlot[] groups;

    /**
     * Head of the free-group chain, linked through GroupSlot.link; -1 when empty.
     */
    private int freeGroupHead;

    private int groupCount;

    /**
     * Chunk pool, 44 slots to start, of which the first 28 hold the presets.
     */
    ChunkSlot[] chunks = (ChunkSlot[]) Array.unboxing(Array.createInstance(TypeRegistry.getType(ChunkSlot.class), 44));

    /**
     * Head of the free-chunk chain, linked through each free slot's flags value; -1 when empty.
     */
    private int freeChunkHead;

    private int chunkCount;

    /**
     * Buffer index of the oldest stored char. Both grow and reset set it to 0.
     */
    private int bufferStart;

    /**
     * Number of chars stored, headers included. currentOffset adds it to baseOffset, so each
     * stored char takes exactly one stream offset.
     */
    private int bufferUsed;

    /**
     * Circular run store. Each run is one header char, with the kind in the top three bits and the
     * count below. Only the text kinds are followed by count text chars. grow swaps in a new
     * array, so any RunView that still holds the old array keeps reading the old contents.
     */
    private char[] buffer;

    private char[] scratchBuffer;

    /**
     * Kind of the last run written, which the next add may extend. After endRun or reset it is 0,
     * and since no add method uses kind 0, the next add then writes a new header.
     */
    private int currentRunKind;

    /**
     * Buffer index of that run's header, which is rewritten in place when the run is extended.
     */
    private int currentRunPos;

    /**
     * Stream offset of the char at bufferStart. runAtUnchecked subtracts it to turn an offset into
     * a buffer index.
     */
    private long baseOffset;

    /**
     * Sets up each pool with its presets and an empty free chain, then the root entry in slot 1,
     * then a one-char buffer.
     */
    TextRunBuffer()
    {
        freeEntryHead = -1;

        // Starting sizes of 18 and 17 exceed the preset counts of 2 and 1, so the first
        // allocations need no growth.
        labels = (LabelSlot[]) Array.unboxing(Array.createInstance(TypeRegistry.getType(LabelSlot.class), 18));
        groups = (GroupSlot[]) Array.unboxing(Array.createInstance(TypeRegistry.getType(GroupSlot.class), 17));

        Array.copy(Array.boxing(presetChunks), 0, Array.boxing(chunks), 0, presetChunks.length);
        // chunkCount starts past the presets, so newChunk can hand out a preset slot only after it
        // has been released to the free chain.
        chunkCount = presetChunks.length;
        freeChunkHead = -1;

        Array.copy(Array.boxing(defaultLabels), 0, Array.boxing(labels), 0, defaultLabels.length);
        labelCount = defaultLabels.length;
        freeLabelHead = -1;

        Array.copy(Array.boxing(defaultGroups), 0, Array.boxing(groups), 0, defaultGroups.length);
        groupCount = defaultGroups.length;
        freeGroupHead = -1;

        // Slot 1 holds the root entry
        entryCount = 1;
        // The root gets kind 1 and level 5, and covers offsets 0 to 0xFFFFFFFF, the largest
        // unsigned 32-bit value, so every appended offset falls inside it. reset writes the same
        // values.
        entries[1].kind = (byte) 1;
        entries[1].level = 5;
        entries[1].flag = 0;
        entries[1].priority = 0;
        entries[1].index = 1;
        entries[1].leftLink = 0;
        entries[1].startOffset = 0L;
        entries[1].endOffset = 0xFFFFFFFFL;
        entries[1].leftBits = new TwoBitFlags();
        entries[1].rightBits = new AttributeMask();
        entries[1].attributes = null;

        // Moves the counter past the root, so the first newEntry gets slot 2.
        entryCount++;

        baseOffset = (long) 0;

        // The first append that does not fit grows this buffer. For example, grow(1) on a one-char
        // buffer gives max(2, 4096) = 4096 chars.
        buffer = new char[1];
    }

    /**
     * Adds count to a header-only run of kind 8192. dumpRuns starts a new line after printing such
     * a run.
     */
    final void addNewlineRun( final int count)
    {
        addRun(8192, count);
    }

    /**
     * Header-only run of kind 32768. Like the other count runs, it takes one buffer char whatever
     * the count, up to 8191 per header.
     */
    final void addSkipRun(final int count)
    {
        addRun(32768, count);
    }

    /**
     * Takes a reference on what a UnitLength points to: a percent value names a label, and an
     * absolute value names a group. Any other value is ignored. closePair releases the same
     * target, so the two calls must come in pairs.
     */
    final void openPair(final UnitLength length)
    {
        if (length.isPercent())
        {
            labelOf(length.copy()).addRef();
        }
        else
        {
            if (length.isAbsolute())
            {
                groupOf(length.copy()).addReference();
            }
        }
    }

    // Extends the current run if it has the same kind and room left, otherwise starts a new run
    private void addRun(final int kind, final int count)
    {
        int current = 0;
        // The assignment inside the condition runs only when the kinds match. Example: a kind 8192
        // run with count 3, followed by addRun(8192, 2), has its header rewritten as 8192 | 5. A
        // sum above 0x1FFF (8191) starts a new header instead, because the count must fit the low
        // 13 bits.
        if (currentRunKind == kind && (current = decodeCount(buffer[currentRunPos])) + count <= 0x1FFF)
        {
            buffer[currentRunPos] = encodeHeader(kind, current + count);
        }
        else
        {
            // A new header takes one char at the next free index after the used region, wrapping
            // at the end of the array.
            ensureRoomForOne();
            currentRunKind = kind;
            currentRunPos = (bufferStart + bufferUsed) % buffer.length;
            buffer[currentRunPos] = encodeHeader(kind, count);
            bufferUsed += 1;
        }
    }

    /**
     * Count run of kind 24576; dumpRuns prints only its count.
     */
    final void addRepeatRun(final int count)
    {
        addRun(24576, count);
    }

    /**
     * Count run of kind 16384; dumpRuns prints only its count.
     */
    final void addCountRun(final int count)
    {
        addRun(16384, count);
    }

    /**
     * Appends text as kind 40960. That kind is hashed when hashing is on, and it can extend an
     * adjacent text run of the same kind.
     */
    final void addText(final char[] text, final int offset, final int length)
    {
        addTextRun(40960, text, offset, length);
    }

    private void addTextRun(final int kind, final char[] text, final int offset, final int length)
    {
        // Room for a header is reserved even when the run is extended and no header is written, so
        // the check never falls short. A single call must pass a length of at most 0x1FFF, or the
        // header's OR in encodeHeader would spill into the kind bits.
        ensureRoom(1 + length);
        // Next free index. When the current run is extended, the new text lands right after its
        // last char, because that run is still the last thing written.
        int bufferIndex = (bufferStart + bufferUsed) % buffer.length;
        // bufferUsed counts the text here; the header is counted only in the branch that writes
        // one.
        bufferUsed += length;
        // Merging keeps the count within 13 bits. For example, a run of 8000 chars followed by 500
        // more starts a second header, since 8500 exceeds 8191.
        if (currentRunKind == kind && length + decodeCount(buffer[currentRunPos]) <= 0x1FFF)
        {
            buffer[currentRunPos] = encodeHeader(kind, length + decodeCount(buffer[currentRunPos]));
        }
        else
        {
            bufferUsed += 1;
            currentRunKind = kind;
            currentRunPos = bufferIndex;
            buffer[bufferIndex++] = encodeHeader(kind, length);
        }
        // A single char is stored directly, with no block copy.
        if (length == 1)
        {
            char c = text[offset];
            if (textHasher != null && kind != 57344)
            {
                textHasher.add(c);
            }
            buffer[bufferIndex] = c;
        }
        else
        {
            if (textHasher != null && kind != 57344)
            {
                textHasher.add(text, offset, length);
            }
            // Text may wrap: the part that fits before the end of the array is copied first, and
            // the rest goes to index 0. blockCopy counts bytes, hence the factor 2 per char.
            // Example: in a 4096-char array with bufferIndex 4094 and length 5, 2 chars go to
            // 4094..4095 and 3 go to 0..2.
            int remainingBuffer = buffer.length - bufferIndex;
            int firstPart = ArrayOps.min(length, remainingBuffer);
            ArrayCopier.blockCopy(Array.boxing(text), 2 * offset, Array.boxing(buffer), 2 * bufferIndex, 2 * firstPart);
            if (length != firstPart)
            {
                ArrayCopier.blockCopy(Array.boxing(text), 2 * (offset + firstPart), Array.boxing(buffer), 0, 2 * (length - firstPart));
            }
        }
    }

    /**
     * Returns a group handle. It reuses the most recently released slot first; otherwise it takes
     * the next new slot, doubling the array when every slot is in use. A reused slot is wiped by
     * reset before its weight is set: Integer.MAX_VALUE for root groups, 1 otherwise.
     */
    final TableEntryRef newGroup(final boolean root)
    {
        int index = freeGroupHead;
        if (index != -1)
        {
            freeGroupHead = groups[index].getLink();
            groups[index].reset();
        }
        else
        {
            if (groups != null)
            {
                if (groupCount == groups.length)
                {
                    GroupSlot[] newGroups = (GroupSlot[]) Array.unboxing(Array.createInstance(TypeRegistry.getType(GroupSlot.class),
                            groups.length * 2));
                    Array.copy(Array.boxing(groups), 0, Array.boxing(newGroups), 0, groups.length);
                    groups = newGroups;
                }
            }
            else
            {
                groups = (GroupSlot[]) Array.unboxing(Array.createInstance(TypeRegistry.getType(GroupSlot.class), 32));
            }
            index = groupCount;
            groupCount++;
        }
        groups[index].weight = (root ? Integer.MAX_VALUE : 1);
        return new TableEntryRef(this, index);
    }

    /**
     * Allocates an entry of the given kind that starts at the current end of the stream and has
     * the open end 0xFFFFFFFF. A chained free slot is used before a new one. Every field is set
     * one by one, so a reused slot keeps nothing from its last use. Its index is also rewritten,
     * because that field served as the free link.
     */
    final EntryHandle newEntry(final byte kind)
    {
        int index = freeEntryHead;
        if (index != -1)
        {
            freeEntryHead = entries[index].getIndex();
        }
        else
        {
            if (entryCount == entries.length)
            {
                RunEntry[] newEntries = (RunEntry[]) Array.unboxing(Array.createInstance(TypeRegistry.getType(RunEntry.class),
                        entries.length * 2));
                Array.copy(Array.boxing(entries), 0, Array.boxing(newEntries), 0, entries.length);
                entries = newEntries;
            }
            index = entryCount;
            entryCount++;
        }
        entries[index].kind = kind;
        entries[index].level = 0;
        entries[index].flag = 0;
        entries[index].priority = 0;
        entries[index].leftLink = 0;
        entries[index].index = index;
        // The start is the offset the next appended char will get, so the entry covers what is
        // written after this call.
        entries[index].startOffset = currentOffset();
        entries[index].endOffset = 0xFFFFFFFFL;
        entries[index].leftBits.clear();
        entries[index].rightBits.reset();
        entries[index].attributes = null;
        return new EntryHandle(this, index);
    }

    /**
     * Same allocation scheme as newGroup, but over the label pool and its free chain.
     */
    final LabelRef newLabel(final boolean root)
    {
        int index = freeLabelHead;
        if (index != -1)
        {
            freeLabelHead = labels[index].getLink();
            labels[index].reset();
        }
        else
        {
            if (labels != null)
            {
                if (labelCount == labels.length)
                {
                    LabelSlot[] newLabels = (LabelSlot[]) Array.unboxing(Array.createInstance(TypeRegistry.getType(LabelSlot.class),
                            labels.length * 2));
                    Array.copy(Array.boxing(labels), 0, Array.boxing(newLabels), 0, labels.length);
                    labels = newLabels;
                }
            }
            else
            {
                labels = (LabelSlot[]) Array.unboxing(Array.createInstance(TypeRegistry.getType(LabelSlot.class), 32));
            }
            index = labelCount;
            labelCount++;
        }
        labels[index].weight = (root ? Integer.MAX_VALUE : 1);
        return new LabelRef(this, index);
    }

    /**
     * Allocates a label as above, then stores text in the slot that the handle's index names.
     */
    final LabelRef newLabel(final boolean root, final String text)
    {
        LabelRef label = newLabel(root).copy();
        labels[label.getIndex()].text = text;
        return label;
    }

    /**
     * Same allocation scheme as newGroup, with free chunks linked through their flags value. Slots
     * 0 to 27 are never reached by the counter.
     */
    final ChunkRef newChunk(final boolean root)
    {
        int index = freeChunkHead;
        if (index != -1)
        {
            freeChunkHead = chunks[index].getLink();
            chunks[index].reset();
        }
        else
        {
            if (chunks != null)
            {
                if (chunkCount == chunks.length)
                {
                    ChunkSlot[] newChunks = (ChunkSlot[]) Array.unboxing(Array.createInstance(TypeRegistry.getType(ChunkSlot.class),
                            chunks.length * 2));
                    Array.copy(Array.boxing(chunks), 0, Array.boxing(newChunks), 0, chunks.length);
                    chunks = newChunks;
                }
            }
            else
            {
                chunks = (ChunkSlot[]) Array.unboxing(Array.createInstance(TypeRegistry.getType(ChunkSlot.class), 32));
            }
            index = chunkCount;
            chunkCount++;
        }
        chunks[index].weight = (root ? Integer.MAX_VALUE : 1);
        return new ChunkRef(this, index);
    }

    /**
     * Prints the entry tree from the root at depth 0, not nested. lastOffset is a one-element
     * array, so the recursive helpers can share and advance the furthest offset already printed.
     */
    final void dump(final Stream stream)
    {
        StreamWriter writer = new StreamWriter(stream);
        long[] lastOffset = { 0L };
        dumpEntry(writer, root().copy(), 0, false, lastOffset);
        long finalOffset = lastOffset[0];
        writer.close();
    }

    // Writes the text between the end of a block entry and the next block sibling (or the parent's end)
    private void dumpTrailingText(TextWriter writer, EntryHandle entry, int depth, long[] lastOffset)
    {
        long end = entry.getEnd();
        EntryHandle next = entry.getNextSibling().copy();
        // Non-block siblings are skipped. The limit is the start of the next block sibling, or
        // else the end of the parent.
        while (!next.isNull() && !next.isBlock())
        {
            next.getNextSibling().copyTo(next);
        }
        long limit = !next.isNull() ? next.getStart() : entry.getParent().getEnd();
        if ((end & 0xffffffffL) < (limit & 0xffffffffL))
        {
            // The gap lies wholly before text already printed, so nothing is written.
            if ((limit & 0xffffffffL) < (lastOffset[0] & 0xffffffffL))
            {
                return;
            }
            // The gap starts inside printed text, so a note with both offsets is written and
            // printing resumes at lastOffset. Example: end 10, limit 30 and lastOffset 18 print
            // the note for 10 and 18, then the runs from 18 to 30.
            if ((end & 0xffffffffL) < (lastOffset[0] & 0xffffffffL))
            {
                writeIndent(writer, depth + 1);
                writer.writeLine(ResourceStringDecoder.decode(new byte[] { }), Long.valueOf(end), Long.valueOf(lastOffset[0]));
                writer.flush();
                end = lastOffset[0];
            }
            if (end != limit)
            {
                dumpRuns(end, limit, writer, depth);
                lastOffset[0] = limit;
            }
        }
        else if (end != limit)
        {
            // Reached only when end is past limit. A note with both offsets is written and no runs
            // are printed.
            writeIndent(writer, depth + 1);
            writer.writeLine(ResourceStringDecoder.decode(new byte[] { }), Long.valueOf(end), Long.valueOf(limit));
        }
    }

    /**
     * Writes one indent string per level. From depth 20 on, it also writes the depth as a number
     * after the indent.
     */
    private static void writeIndent(TextWriter writer, int depth)
    {
        if (depth < 20)
        {
            for (int level = 0; level < depth; level++)
            {
                writer.write(ResourceStringDecoder.decode(new byte[] { }));
            }
        }
        else
        {
            for (int level = 0; level < depth; level++)
            {
                writer.write(ResourceStringDecoder.decode(new byte[] { }));
            }
            writer.write(ResourceStringDecoder.decode(new byte[] { }), Integer.valueOf(depth));
        }
    }

    /**
     * Recursive printer: writes the entry's own line, then its attributes, then its content.
     * nested becomes true below any non-block entry. Nested entries print no leading or trailing
     * text and leave lastOffset unchanged, so text under a non-block entry appears only through
     * its text children.
     */
    private void dumpEntry(TextWriter writer, EntryHandle entry, int depth, boolean nested, long[] lastOffset)
    {
        writeIndent(writer, depth);
        // The last argument is empty for block entries and a marker string for the others.
        writer.writeLine(ResourceStringDecoder.decode(new byte[] { }),
                EnumExtensions.toString(EntryKind.class, entry.getKind()), Integer.valueOf(entry.getIndex()), Long.valueOf(entry.getStart()),
                Long.valueOf(entry.getEnd()),
                entry.isBlock() ? "" : ResourceStringDecoder.decode(new byte[] { }));
        // An attribute that refers to a label also prints the label's text. One that refers to a
        // group prints each group item, plus the text of any item that refers to a label. Only one
        // level of groups is expanded.
        for (AttributeEntry attribute : new EntryAttributes(entry.copy()))
        {
            writeIndent(writer, depth + 1);
            writer.writeLine(StringHelper.concat(new String[] { ResourceStringDecoder.decode(new byte[] { }), attribute.toString() }));
            if (attribute.getValue().isPercent())
            {
                writeIndent(writer, depth + 1);
                writer.writeLine(StringHelper.concat(new String[] { ResourceStringDecoder.decode(new byte[] { }),
                        labelOf(attribute.getValue().copy()).getText(), "\"" }));
                continue;
            }
            if (attribute.getValue().isAbsolute())
            {
                TableEntryRef group = groupOf(attribute.getValue().copy()).copy();
                for (int item = 0; item < group.getCount(); item++)
                {
                    writeIndent(writer, depth + 1);
                    writer.writeLine(StringHelper.concat(new String[] { ResourceStringDecoder.decode(new byte[] { }),
                            group.getItem(item).toString() }));
                    if (group.getItem(item).copy().isPercent())
                    {
                        writeIndent(writer, depth + 1);
                        writer.writeLine(StringHelper.concat(new String[] { ResourceStringDecoder.decode(new byte[] { }),
                                labelOf(group.getItem(item).copy()).getText(), "\"" }));
                    }
                }
            }
        }
        // Leading text is the part of a block before its first block child.
        if (!nested && !entry.isText() && entry.isBlock())
        {
            dumpLeadingText(writer, entry.copy(), depth, lastOffset);
        }
        // A text entry prints its own runs. Only a non-nested one records its end as printed.
        if (entry.isText())
        {
            dumpRuns(entry.getStart(), entry.getEnd(), writer, depth);
            if (!nested)
            {
                lastOffset[0] = entry.getEnd();
            }
        }
        else
        {
            EntryHandle child = entry.getFirstChild().copy();
            while (!child.isNull())
            {
                // Children inherit nested once any ancestor, or this entry, is not a block.
                dumpEntry(writer, child.copy(), depth + 1, nested || !entry.isBlock(), lastOffset);
                child.getNextSibling().copyTo(child);
            }
        }
        // The root has no parent and so prints no trailing text.
        if (!nested && entry.isBlock() && !entry.getParent().isNull())
        {
            dumpTrailingText(writer, entry.copy(), depth, lastOffset);
        }
    }

    // Writes the text between the start of a block entry and its first block child (or its end)
    private void dumpLeadingText(TextWriter writer, EntryHandle entry, int depth, long[] lastOffset)
    {
        long start = entry.getStart();
        EntryHandle child = entry.getFirstChild().copy();
        // Non-block children lie inside the leading range, so the search goes on to the first
        // block child.
        while (!child.isNull() && !child.isBlock())
        {
            child.getNextSibling().copyTo(child);
        }
        long end;
        if (!child.isNull())
        {
            end = child.getStart();
        }
        else
        {
            end = entry.getEnd();
        }
        // An empty range prints nothing and leaves lastOffset as it was.
        if (start != end)
        {
            dumpRuns(start, end, writer, depth);
            lastOffset[0] = end;
        }
    }

    /**
     * Prints every run from start to end on one line after "| ", separated by ", ", and starts a
     * new indented line after each run of kind 8192. Advanced by run lengths, start must land
     * exactly on end, because the loop stops only on equality.
     */
    private void dumpRuns(long start, long end, TextWriter writer, int depth)
    {
        writeIndent(writer, depth + 1);
        writer.write("| ");
        long first = start;
        int lineBreak = 0;
        RunView run;
        // Each step moves by the run's buffer length: 1 for a count run, count + 1 for text. So
        // offsets count headers and text chars alike.
        for (; start != end; start = (start & 0xffffffffL) + (run.getLength() & 0xffffffffL))
        {
            run = runAt(start).copy();
            // A comma goes between runs on the same line. When the previous run set lineBreak, a
            // new indented line is started instead.
            if (start != first && lineBreak == 0)
            {
                writer.write(", ");
            }
            else if (lineBreak != 0)
            {
                writer.writeLine();
                writeIndent(writer, depth + 1);
                writer.write(ResourceStringDecoder.decode(new byte[] { }));
                lineBreak = 0;
            }
            switch (run.getKind())
            {
                case 8192:
                    writer.write(ResourceStringDecoder.decode(new byte[] { }), Integer.valueOf(run.getCount()));
                    lineBreak = 1;
                    break;
                case 16384:
                    writer.write(ResourceStringDecoder.decode(new byte[] { }), Integer.valueOf(run.getCount()));
                    break;
                case 24576:
                    writer.write(ResourceStringDecoder.decode(new byte[] { }), Integer.valueOf(run.getCount()));
                    break;
                case 32768:
                    writer.write(ResourceStringDecoder.decode(new byte[] { }), Integer.valueOf(run.getCount()));
                    break;
                // Both text kinds print the same way, as quoted text.
                case 40960:
                case 57344:
                    {
                        int offset = 0;
                        writer.write("\"");
                        int segmentLength;
                        // getSegment returns at most the part up to the end of the array, so a
                        // wrapped run takes two passes. Example: a header at 4094 of 4096 with
                        // count 5 gives start 4095 and length 1 first, then, from offset 1, start
                        // 0 and length 4.
                        for (; offset != run.getCount(); offset += segmentLength)
                        {
                            char[][] segmentChars = { null };
                            int[] segmentStartOut = { 0 };
                            int[] segmentLengthOut = { 0 };
                            run.getSegment(offset, segmentChars, segmentStartOut, segmentLengthOut);
                            char[] chars = segmentChars[0];
                            int segmentStart = segmentStartOut[0];
                            segmentLength = segmentLengthOut[0];
                            writer.write(chars, segmentStart, segmentLength);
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
     * Unwraps the used region into a larger array starting at index 0. The new size is the larger
     * of twice the old size and the old size plus extra, rounded up to a multiple of 4096. Because
     * & binds looser than +, a 4096-char buffer with extra 5000 gets max(8192, 12288) = 12288.
     */
    private void grow(int extra)
    {
        // The current header's index is made relative to bufferStart, so it stays correct once the
        // data starts at 0.
        currentRunPos = (currentRunPos - bufferStart) % buffer.length;
        char[] newBuffer = new char[ArrayOps.max(buffer.length * 2, buffer.length + extra + 4095 & ~0xfff)];
        // Copies from bufferStart up to whichever comes first, the end of the array or the end of
        // the data. Sizes are in bytes, two per char.
        ArrayCopier.blockCopy(Array.boxing(buffer), 2 * bufferStart, Array.boxing(newBuffer), 0,
                2 * ArrayOps.min(buffer.length - bufferStart, bufferUsed));
        // If the data wrapped, the part at the front of the old array is copied after it.
        if (buffer.length - bufferStart < bufferUsed)
        {
            ArrayCopier.blockCopy(Array.boxing(buffer), 0, Array.boxing(newBuffer), 2 * (buffer.length - bufferStart),
                    2 * (bufferUsed - (buffer.length - bufferStart)));
        }
        buffer = newBuffer;
        bufferStart = 0;
    }

    /**
     * Calls release on every label or group that the group's values refer to, then pushes the slot
     * onto the free chain. The values stay in the slot until newGroup resets it.
     */
    final void releaseGroup(TableEntryRef group)
    {
        if (groups[group.getIndex()].values != null)
        {
            for (int i = 0; i < groups[group.getIndex()].values.length; i++)
            {
                if (groups[group.getIndex()].values[i].isPercent())
                {
                    labelOf(groups[group.getIndex()].values[i].copy()).release();
                }
                else if (groups[group.getIndex()].values[i].isAbsolute())
                {
                    groupOf(groups[group.getIndex()].values[i].copy()).release();
                }
            }
        }
        groups[group.getIndex()].setLink(freeGroupHead);
        freeGroupHead = group.getIndex();
    }

    /**
     * Labels refer to nothing else, so releasing one only pushes it onto the free chain. Its text
     * stays until newLabel resets the slot.
     */
    final void releaseLabel(LabelRef label)
    {
        labels[label.getIndex()].setLink(freeLabelHead);
        freeLabelHead = label.getIndex();
    }

    /**
     * Releases the label or group referred to by each attribute value, then pushes the slot onto
     * the free chain through its flags.
     */
    final void releaseChunk(ChunkRef chunk)
    {
        if (chunks[chunk.getIndex()].attributes != null)
        {
            for (int i = 0; i < chunks[chunk.getIndex()].attributes.length; i++)
            {
                if (chunks[chunk.getIndex()].attributes[i].getValue().isPercent())
                {
                    labelOf(chunks[chunk.getIndex()].attributes[i].getValue().copy()).release();
                }
                else if (chunks[chunk.getIndex()].attributes[i].getValue().isAbsolute())
                {
                    groupOf(chunks[chunk.getIndex()].attributes[i].getValue().copy()).release();
                }
            }
        }
        chunks[chunk.getIndex()].setLink(freeChunkHead);
        freeChunkHead = chunk.getIndex();
    }

    /**
     * Requires a prior enableTextHash call, since textHasher is null until then.
     */
    final int getTextHash()
    {
        return textHasher.getHash();
    }

    /**
     * Wraps the group index carried by an absolute UnitLength; no range check is made here.
     */
    final TableEntryRef groupOf(UnitLength length)
    {
        return new TableEntryRef(this, length.getGroupIndex());
    }

    /**
     * Allocated on first use with 4096 chars. The same array is returned on every call, so one
     * caller's contents can be overwritten by the next caller.
     */
    final char[] getScratchBuffer()
    {
        if (scratchBuffer == null)
        {
            scratchBuffer = new char[4096];
        }
        return scratchBuffer;
    }

    /**
     * Wraps the label index carried by a percent UnitLength; no range check is made here.
     */
    final LabelRef labelOf(UnitLength length)
    {
        return new LabelRef(this, length.getLabelIndex());
    }

    final ChunkRef chunkAt(int index)
    {
        return new ChunkRef(this, index);
    }

    /**
     * Returns a view of the run at a stream offset, or RunView.empty when the offset is at or past
     * currentOffset. The offset must be the start of a run, because the view reads that char as a
     * header.
     */
    final RunView runAt(long offset)
    {
        if ((offset & 0xffffffffL) < (currentOffset() & 0xffffffffL))
        {
            return runAtUnchecked(offset);
        }
        return RunView.empty;
    }

    /**
     * Maps an offset to a buffer index: subtract baseOffset, add bufferStart, then wrap by the
     * array length. No bounds check is made.
     */
    final RunView runAtUnchecked(long offset)
    {
        return new RunView(buffer,
                (int) ((bufferStart + ((offset & 0xffffffffL) - (baseOffset & 0xffffffffL))) % Array.boxing(buffer).getLength()));
    }

    /**
     * Empties the buffer and the pools without reallocating them. Counts go back to the preset
     * sizes (28 chunks, 2 labels, 1 group), free chains go back to -1, and the root entry is
     * written as in the constructor. The arrays keep any grown size.
     */
    void reset()
    {
        freeEntryHead = -1;
        chunkCount = 0;
        chunkCount = 28;
        freeChunkHead = -1;
        labelCount = 0;
        labelCount = 2;
        freeLabelHead = -1;
        groupCount = 0;
        groupCount = 1;
        freeGroupHead = -1;
        bufferStart = 0;
        bufferUsed = 0;
        baseOffset = 0L;
        // Clearing the current kind stops the next append from extending a run that is no longer
        // stored.
        currentRunKind = 0;
        currentRunPos = 0;
        if (textHasher != null)
        {
            textHasher.reset();
        }
        entryCount = 1;
        entries[1].kind = (byte) 1;
        entries[1].level = 5;
        entries[1].flag = 0;
        entries[1].priority = 0;
        entries[1].index = 1;
        entries[1].leftLink = 0;
        entries[1].startOffset = 0L;
        entries[1].endOffset = 0xFFFFFFFFL;
        entries[1].leftBits = new TwoBitFlags();
        entries[1].rightBits = new AttributeMask();
        entries[1].attributes = null;
        entryCount++;
    }

    /**
     * Creates the hasher only once; later calls keep the existing one and its state. Only text
     * added after the first call is hashed.
     */
    final void enableTextHash()
    {
        if (textHasher == null)
        {
            textHasher = new TextHasher();
        }
    }

    // A run header keeps the kind in the top three bits and the count in the low 13 bits
    private static int decodeCount(char header)
    {
        // Example: header 0x2005 gives count 5.
        return header & 0x1fff;
    }

    /**
     * Example: kind 8192 with count 5 gives 0x2005. count must not exceed 0x1FFF, or it would
     * change the kind bits.
     */
    private static char encodeHeader(int kind, int count)
    {
        return (char) (kind | count);
    }

    /**
     * Ensures room for a header-only run, growing by at least one char.
     */
    private void ensureRoomForOne()
    {
        if (bufferUsed + 1 > buffer.length)
        {
            grow(1);
        }
    }

    /**
     * Grows when count more chars would not fit alongside the chars already stored.
     */
    private void ensureRoom(int count)
    {
        if (bufferUsed + count > buffer.length)
        {
            grow(count);
        }
    }

    /**
     * Counterpart of openPair: releases the label or group that a percent or absolute value refers
     * to.
     */
    final void closePair(final UnitLength length)
    {
        if (length.isPercent())
        {
            labelOf(length.copy()).release();
        }
        else if (length.isAbsolute())
        {
            groupOf(length.copy()).release();
        }
    }

    /**
     * Makes the next append begin a new run header instead of extending the last run.
     */
    final void endRun()
    {
        currentRunKind = 0;
    }

    private static int decodeKind(char header)
    {
        // Keeps the top three bits. For example, 0xA005 gives 40960, a text run of 5 chars.
        return header & 0xe000;
    }

    final long currentOffset()
    {
        // The offset the next appended char will get: baseOffset read as unsigned, plus the chars
        // stored.
        return (baseOffset & 0xffffffffL) + bufferUsed;
    }

    /**
     * Handle to entry slot 1, which the constructor and reset set up.
     */
    final EntryHandle root()
    {
        return new EntryHandle(this, 1);
    }

    /**
     * Pool slot for a group. weight is set at allocation, link chains free slots, and values holds
     * the group's items, each of which may refer to a label or another group.
     */
    static class GroupSlot extends Struct
    {
        int weight;
        private int link;
        UnitLength[] values;

        static
        {
            TypeRegistry.register(GroupSlot.class, new StructFactory()
            {
                public GroupSlot newInstance()
                {
                    return new GroupSlot();
                }

                @Override
                public Object create()
                {
                    return newInstance();
                }
            });
        }

        public GroupSlot() {}

        final int getLink()
        {
            return link;
        }

        final void setLink(int link)
        {
            this.link = link;
        }

        /**
         * Overwrites every field with a fresh slot's defaults, so values becomes null.
         */
        final void reset()
        {
            new GroupSlot().copyTo(this);
        }

        /**
         * The values array is shared with the target, not duplicated.
         */
        public void copyTo(GroupSlot other)
        {
            other.weight = weight;
            other.link = link;
            other.values = values;
        }

        public GroupSlot copy()
        {
            GroupSlot other = new GroupSlot();
            copyTo(other);
            return other;
        }

        @Override
        public Object clone()
        {
            return copy();
        }

        private boolean fieldsEqual(GroupSlot other)
        {
            return other.weight == weight && other.link == link && ObjectComparer.areEqual(other.values, values);
        }

        @Override
        public int hashCode()
        {
            int i = 31;
            return 31 * (31 * (31 * 1 + link) + weight) + Arrays.hashCode(values);
        }

        @Override
        public boolean equals(Object obj)
        {
            assert obj != null;
            if (ObjectComparer.referenceEquals(null, obj))
            {
                return false;
            }
            if (ObjectComparer.referenceEquals(this, obj))
            {
                return true;
            }
            if (!(obj instanceof GroupSlot))
            {
                return false;
            }
            return fieldsEqual((GroupSlot) obj);
        }

        @Override
        public Object Clone()
        {
            return copy();
        }

        @Override
        public void CloneTo(Object target)
        {
            copyTo((GroupSlot) target);
        }
    }

    /**
     * Pool slot for one node of the entry tree. It holds kind, level, flag and priority, a link,
     * its own index (which also serves as the free-chain link), start and end stream offsets, two
     * bit sets and an optional attribute array.
     */
    static class RunEntry extends Struct
    {
        byte kind;
        byte level;
        byte flag;
        int priority;
        int leftLink;
        int index;
        long startOffset;
        long endOffset;
        TwoBitFlags leftBits = new TwoBitFlags();
        AttributeMask rightBits = new AttributeMask();
        AttributeEntry[] attributes;

        static
        {
            TypeRegistry.register(RunEntry.class, new StructFactory()
            {
                public RunEntry newInstance()
                {
                    return new RunEntry();
                }

                @Override
                public Object create()
                {
                    return newInstance();
                }
            });
        }

        public RunEntry() {}

        final int getIndex()
        {
            return index;
        }

        /**
         * The two bit sets are passed to their own copyTo with the target's objects, while the
         * attributes array is shared.
         */
        public void copyTo(RunEntry other)
        {
            other.kind = kind;
            other.level = level;
            other.flag = flag;
            other.priority = priority;
            other.leftLink = leftLink;
            other.index = index;
            other.startOffset = startOffset;
            other.endOffset = endOffset;
            leftBits.copyTo(other.leftBits);
            rightBits.copyTo(other.rightBits);
            other.attributes = attributes;
        }

        public RunEntry copy()
        {
            RunEntry other = new RunEntry();
            copyTo(other);
            return other;
        }

        @Override
        public Object clone()
        {
            return copy();
        }

        private boolean fieldsEqual(RunEntry other)
        {
            return other.kind == kind && other.level == level && other.flag == flag && other.priority == priority
                    && other.leftLink == leftLink && other.index == index && other.startOffset == startOffset
                    && other.endOffset == endOffset && ObjectComparer.areEqual(other.leftBits, leftBits)
                    && ObjectComparer.areEqual(other.rightBits, rightBits) && ObjectComparer.areEqual(other.attributes, attributes);
        }

        @Override
        public int hashCode()
        {
            int i = 31;
            return 31 * (31 * (31 * (31 * (31 * (31 * (31 * (31 * (31
                    * (31 * (31 * 1 + (int) (startOffset ^ startOffset >>> 32)) + (int) (endOffset ^ endOffset >>> 32))
                    + (leftBits == null ? 0 : leftBits.hashCode())) + leftLink) + index) + level) + priority)
                    + Arrays.hashCode(attributes))
                    + (rightBits == null ? 0 : rightBits.hashCode())) + flag) + kind;
        }

        @Override
        public boolean equals(Object obj)
        {
            assert obj != null;
            if (ObjectComparer.referenceEquals(null, obj))
            {
                return false;
            }
            if (ObjectComparer.referenceEquals(this, obj))
            {
                return true;
            }
            if (!(obj instanceof RunEntry))
            {
                return false;
            }
            return fieldsEqual((RunEntry) obj);
        }

        @Override
        public Object Clone()
        {
            return copy();
        }

        @Override
        public void CloneTo(Object target)
        {
            copyTo((RunEntry) target);
        }
    }

    /**
     * Pool slot for a label's text. The one-argument constructor makes a preset with weight
     * Integer.MAX_VALUE.
     */
    static class LabelSlot extends Struct
    {
        int weight;
        private int link;
        String text;

        static
        {
            TypeRegistry.register(LabelSlot.class, new StructFactory()
            {
                public LabelSlot newInstance()
                {
                    return new LabelSlot();
                }

                @Override
                public Object create()
                {
                    return newInstance();
                }
            });
        }

        public LabelSlot() {}

        LabelSlot(String text)
        {
            weight = Integer.MAX_VALUE;
            this.text = text;
            link = 0;
        }

        final int getLink()
        {
            return link;
        }

        final void setLink(int link)
        {
            this.link = link;
        }

        /**
         * Overwrites every field with a fresh slot's defaults, so text becomes null.
         */
        final void reset()
        {
            new LabelSlot().copyTo(this);
        }

        public void copyTo(LabelSlot other)
        {
            other.weight = weight;
            other.link = link;
            other.text = text;
        }

        public LabelSlot copy()
        {
            LabelSlot other = new LabelSlot();
            copyTo(other);
            return other;
        }

        @Override
        public Object clone()
        {
            return copy();
        }

        private boolean fieldsEqual(LabelSlot other)
        {
            return other.weight == weight && other.link == link && ObjectComparer.areEqual(other.text, text);
        }

        @Override
        public int hashCode()
        {
            int i = 31;
            return 31 * (31 * (31 * 1 + link) + weight) + (text == null ? 0 : text.hashCode());
        }

        @Override
        public boolean equals(Object obj)
        {
            assert obj != null;
            if (ObjectComparer.referenceEquals(null, obj))
            {
                return false;
            }
            if (ObjectComparer.referenceEquals(this, obj))
            {
                return true;
            }
            if (!(obj instanceof LabelSlot))
            {
                return false;
            }
            return fieldsEqual((LabelSlot) obj);
        }

        @Override
        public Object Clone()
        {
            return copy();
        }

        @Override
        public void CloneTo(Object target)
        {
            copyTo((LabelSlot) target);
        }
    }

    /**
     * Pool slot for an attribute chunk: flags, a mask of present attributes, the attribute array
     * and a weight. While the slot is free, flags also holds the next free index.
     */
    static class ChunkSlot extends Struct
    {
        TwoBitFlags flags = new TwoBitFlags();
        AttributeMask mask = new AttributeMask();
        AttributeEntry[] attributes;
        int weight;

        static
        {
            TypeRegistry.register(ChunkSlot.class, new StructFactory()
            {
                public ChunkSlot newInstance()
                {
                    return new ChunkSlot();
                }

                @Override
                public Object create()
                {
                    return newInstance();
                }
            });
        }

        public ChunkSlot() {}

        /**
         * Preset constructor. It sets weight to Integer.MAX_VALUE and passes this slot's own flags
         * and mask to the given objects' copyTo; the attributes array is kept as given.
         */
        ChunkSlot(TwoBitFlags flags, AttributeMask mask, AttributeEntry[] attributes)
        {
            weight = Integer.MAX_VALUE;
            flags.copyTo(this.flags);
            mask.copyTo(this.mask);
            this.attributes = attributes;
        }

        // A free slot keeps the next free index in its flags
        final int getLink()
        {
            return flags.getValue();
        }

        final void setLink(int link)
        {
            flags.setValue(link);
        }

        final void reset()
        {
            new ChunkSlot().copyTo(this);
        }

        public void copyTo(ChunkSlot other)
        {
            flags.copyTo(other.flags);
            mask.copyTo(other.mask);
            // The attributes array is shared with the target, not duplicated.
            other.attributes = attributes;
            other.weight = weight;
        }

        public ChunkSlot copy()
        {
            ChunkSlot other = new ChunkSlot();
            copyTo(other);
            return other;
        }

        @Override
        public Object clone()
        {
            return copy();
        }

        private boolean fieldsEqual(ChunkSlot other)
        {
            return ObjectComparer.areEqual(other.flags, flags) && ObjectComparer.areEqual(other.mask, mask)
                    && ObjectComparer.areEqual(other.attributes, attributes) && other.weight == weight;
        }

        @Override
        public int hashCode()
        {
            int i = 31;
            return 31 * (31 * (31 * (31 * 1 + (flags == null ? 0 : flags.hashCode())) + Arrays.hashCode(attributes)) + weight)
                    + (mask == null ? 0 : mask.hashCode());
        }

        @Override
        public boolean equals(Object obj)
        {
            assert obj != null;
            if (ObjectComparer.referenceEquals(null, obj))
            {
                return false;
            }
            if (ObjectComparer.referenceEquals(this, obj))
            {
                return true;
            }
            if (!(obj instanceof ChunkSlot))
            {
                return false;
            }
            return fieldsEqual((ChunkSlot) obj);
        }

        @Override
        public Object Clone()
        {
            return copy();
        }

        @Override
        public void CloneTo(Object target)
        {
            copyTo((ChunkSlot) target);
        }
    }

    /**
     * Read-only view of one run: the buffer array and the index of its header. It holds the array
     * itself, so a view taken before grow keeps reading the old array.
     */
    static class RunView extends Struct
    {
        private char[] chars;
        private int position;
        /**
         * Returned by runAt for offsets past the stored data. Its chars field is null, so its
         * reading methods throw NullPointerException.
         */
        static RunView empty;

        static
        {
            empty = new RunView();
            empty = new RunView();
        }

        public RunView() {}

        RunView(char[] chars, int position)
        {
            this.chars = chars;
            this.position = position;
        }

        final int getKind()
        {
            return TextRunBuffer.decodeKind(chars[position]);
        }

        final int getCount()
        {
            return TextRunBuffer.decodeCount(chars[position]);
        }

        // Number of buffer chars taken by the run, header included
        final int getLength()
        {
            // Example: a count run takes 1 char, and a text run with count 5 takes 6.
            if (!isText())
            {
                return 1;
            }
            return getCount() + 1;
        }

        final boolean isText()
        {
            if (getKind() != 40960)
            {
                return getKind() == 57344;
            }
            return true;
        }

        /**
         * Returns, through the one-element arrays, the longest contiguous piece of the run's text
         * from offset onward, cut at the end of the array. Callers loop until the whole count has
         * been read.
         */
        final void getSegment(int offset, char[][] chars, int[] start, int[] length)
        {
            chars[0] = this.chars;
            start[0] = (position + 1 + offset) % this.chars.length;
            length[0] = getCount() - offset;
            if (start[0] + length[0] > this.chars.length)
            {
                length[0] = this.chars.length - start[0];
            }
        }

        /**
         * Copies up to maxCount text chars, starting at offset, into target and returns how many
         * were copied. When the text wraps, this takes two block copies. Example: count 10, offset
         * 4 and maxCount 3 copy 3 chars and return 3.
         */
        final int copyText(int offset, char[] target, int targetIndex, int maxCount)
        {
            int sourceIndex = (position + 1 + offset) % chars.length;
            int count = ArrayOps.min(getCount() - offset, maxCount);
            int copied = count;
            if (sourceIndex + count > chars.length)
            {
                int firstPart = chars.length - sourceIndex;
                ArrayCopier.blockCopy(Array.boxing(chars), sourceIndex * 2, Array.boxing(target), targetIndex * 2, firstPart * 2);
                count -= firstPart;
                sourceIndex = 0;
                targetIndex += firstPart;
            }
            ArrayCopier.blockCopy(Array.boxing(chars), sourceIndex * 2, Array.boxing(target), targetIndex * 2, count * 2);
            return copied;
        }

        public void copyTo(RunView other)
        {
            other.chars = chars;
            other.position = position;
        }

        public RunView copy()
        {
            RunView other = new RunView();
            copyTo(other);
            return other;
        }

        @Override
        public Object clone()
        {
            return copy();
        }

        private boolean fieldsEqual(RunView other)
        {
            return ObjectComparer.areEqual(other.chars, chars) && other.position == position;
        }

        @Override
        public int hashCode()
        {
            int i = 31;
            return 31 * (31 * 1 + Arrays.hashCode(chars)) + position;
        }

        @Override
        public boolean equals(Object obj)
        {
            assert obj != null;
            if (ObjectComparer.referenceEquals(null, obj))
            {
                return false;
            }
            if (ObjectComparer.referenceEquals(this, obj))
            {
                return true;
            }
            if (!(obj instanceof RunView))
            {
                return false;
            }
            return fieldsEqual((RunView) obj);
        }

        @Override
        public Object Clone()
        {
            return copy();
        }

        @Override
        public void CloneTo(Object target)
        {
            copyTo((RunView) target);
        }
    }
}
