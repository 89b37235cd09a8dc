/*
 * Stores content as a compact stream of runs in a growable char ring, next to pooled tables of
 * nodes, presets, groups and named entries that callers address by index handles. Writers append
 * newline, tab, space, non-breaking-space and text runs. Adjacent runs of one kind merge into a
 * single header while the 13-bit count allows, and text can also be mirrored into a TextBuffer
 * sink. Nodes record the absolute buffer position where they start, and BufferCursor reads runs
 * back from any position below the current length. Each pool reuses a slot from its free list
 * before appending a new one, and releasing a group or preset also releases the entries its
 * properties reference. dump walks the node tree and prints properties and the runs between node
 * boundaries, reporting gaps printed out of order.
 */
package com.aspose.email;

import com.aspose.email.net.sf.retrotranslator.runtime.java.lang._Integer;
import com.aspose.email.net.sf.retrotranslator.runtime.java.lang._Iterable;
import com.aspose.email.net.sf.retrotranslator.runtime.java.lang._Long;
import com.aspose.ms.System.Buffer;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamWriter;
import com.aspose.email.internal.io.TextWriter;
import com.aspose.ms.System.ObjectUtil;
import com.aspose.ms.java.Struct;

import java.util.Iterator;

class ContentBuffer
{
    /**
     * Kind codes sit in the top three bits of a header char, in steps of 0x2000, so KIND_MASK
     * equals KIND_ATTACHMENT and every kind is a distinct value under that mask.
     */
    private static final int KIND_NEWLINE = 8192;

    private static final int KIND_SPACE = 24576;

    private static final int KIND_TAB = 16384;

    private static final int KIND_NONBREAKING_SPACE = 32768;

    private static final int KIND_TEXT = 40960;

    private static final int KIND_ATTACHMENT = 57344;

    private static final int KIND_MASK = 57344;

    /**
     * Largest count one header can hold (2^13 - 1); appendRun and writeChars open a new header
     * rather than exceed it.
     */
    private static final int COUNT_MASK = 8191;

    // each run starts with a header char: kind in the top 3 bits, count in the low 13 bits
    static int getKind(char unit)
    {
        // Example: header 0xA005 gives kind 0xA000 (KIND_TEXT) and count 5.
        return unit & KIND_MASK;
    }

    static int getCount(char unit)
    {
        return unit & COUNT_MASK;
    }

    /**
     * Read-only view of one run: the array it was taken from and the index of the run's header
     * char. It keeps that array reference, so after grow replaces the buffer an older cursor still
     * reads the previous array.
     */
    static final class BufferCursor extends Struct
    {
        private char[] chars;

        private int offset;

        /**
         * Returned by cursorAt for positions at or past the end; its chars field is null, so
         * callers must not read a kind or count from it.
         */
        static BufferCursor EMPTY = new BufferCursor();

        static
        {
            EMPTY = new BufferCursor();
        }

        final int getKind()
        {
            return ContentBuffer.getKind(this.chars[this.offset]);
        }

        final int getCount()
        {
            return ContentBuffer.getCount(this.chars[this.offset]);
        }

        // return char count for the unit
        final int getSpan()
        {
            // Text and attachment headers are followed by their payload chars, while other kinds
            // are a lone header. For example, a text header with count 5 spans 6 chars and a space
            // run of count 40 spans 1. dumpOps adds this span to a position to reach the next
            // header.
            return getKind() == KIND_TEXT || getKind() == KIND_ATTACHMENT ? getCount() + 1 : 1;
        }

        // return unit address at arrayOffset
        final void locate(final int arrayOffset, char[][] array_ref, int[] offset_ref, int[] count_ref)
        {
            array_ref[0] = this.chars;
            offset_ref[0] = (this.offset + 1 + arrayOffset) % this.chars.length;
            count_ref[0] = this.getCount() - arrayOffset;
            if ((offset_ref[0] + count_ref[0]) > this.chars.length)
            {
                count_ref[0] = this.chars.length - offset_ref[0];
            }
        }

        // copies up to n chars of the run into output; returns the number copied
        final int copyChars(final int subOffset, final char[] output, int offset, int n)
        {
            // Copies min(remaining payload after subOffset, n) chars, using two blockCopy calls
            // when the payload wraps past the array end. blockCopy takes byte offsets and lengths,
            // so every char index is shifted left by one (two bytes per char). The return value is
            // the total copied, not the size of the second block.
            int start = (this.offset + 1 + subOffset) % this.chars.length;
            int count;
            final int result = count = Math.min(this.getCount() - subOffset, n);
            if ((start + count) > this.chars.length)
            {
                int first = this.chars.length - start;
                Buffer.blockCopy(this.chars, start << 1, output, offset << 1, first << 1);
                count -= first;
                start = 0;
                offset += first;
            }
            Buffer.blockCopy(this.chars, start << 1, output, offset << 1, count << 1);
            return result;
        }

        public BufferCursor()
        {
        }

        BufferCursor(final char[] item, final int offset)
        {
            this.chars = item;
            this.offset = offset;
        }

        /**
         * Value copy: the target takes the same array reference and header index, so the copy
         * compares equal through equals.
         */
        public final void copyTo(BufferCursor target)
        {
            target.chars = this.chars;
            target.offset = this.offset;
        }

        public final BufferCursor copy()
        {
            BufferCursor result = new BufferCursor();
            this.copyTo(result);
            return result;
        }

        public final Object clone()
        {
            return this.copy();
        }

        /**
         * Two cursors are equal when they refer to the same array (as judged by ObjectUtil.equals)
         * at the same header index. With assertions enabled a null argument fails the assert;
         * otherwise it returns false.
         */
        public final boolean equals(Object o)
        {
            assert o != null;
            if (ObjectUtil.referenceEquals(null, o))
            {
                return false;
            }
            if (ObjectUtil.referenceEquals(this, o))
            {
                return true;
            }
            if (!(o instanceof BufferCursor))
            {
                return false;
            }
            BufferCursor other = (BufferCursor) o;
            return ObjectUtil.equals(other.chars, this.chars) && other.offset == this.offset;
        }

        /**
         * Returns the same kind of copy as clone; CloneTo fills an existing cursor the way copyTo
         * does.
         */
        public final Object Clone()
        {
            return this.copy();
        }

        public final void CloneTo(Object o)
        {
            this.copyTo((BufferCursor) o);
        }
    }

    /**
     * Starting count for permanent entries: the isPermanent allocations and the argument
     * constructors of FontEntry and Preset.
     */
    private static final int REFCOUNT = Integer.MAX_VALUE; // Treat max as infinity

    /**
     * Optional mirror of text written by writeChars; it is null until ensureSink creates it.
     * Space, tab, newline and non-breaking-space runs are never mirrored into it.
     */
    private TextBuffer sink;

    /**
     * Ring index of the header of the run that can still be extended; it only matters while
     * curKind is non-zero.
     */
    private int curIndex;

    /**
     * Kind of the most recent run. After clearRunKind or reset it is 0, which matches no kind, so
     * the next write opens a new header.
     */
    private int curKind;

    /**
     * Group pool addressed by GenericRef index. groupHead is the first free slot (-1 for none),
     * with the chain continuing through Group.link, and groupCount is the next never-used slot.
     */
    Group[] groups;

    private int groupHead;

    private int groupCount;

    /**
     * Node pool with the root in slot 1. The free list starting at nodeHead is chained through
     * each free node's index field.
     */
    Node2[] nodes;

    private int nodeHead;

    private int nodeCount;

    /**
     * Lazily created work array handed out by getScratch.
     */
    private char[] scratch;

    /**
     * Named-entry pool addressed by CacheEntryHandle; its free list is chained through
     * FontEntry.link from nameHead.
     */
    FontEntry[] names;

    private int nameHead;

    private int nameCount;

    /**
     * Preset pool addressed by EntryHandle; its free list is chained through the low bits of each
     * free preset's mask, starting at presetHead.
     */
    Preset[] presets;

    private int presetHead;

    private int presetCount;

    /**
     * Absolute position of ring index 0. Positions are bufferBase plus an offset, and ring indices
     * are taken modulo buffer.length. In the shown code it is only ever set to 0, by reset and
     * grow.
     */
    private int bufferBase;

    private char[] buffer;

    /**
     * Chars written since bufferBase, counting both headers and payload; getLength and newNode
     * read bufferBase + writePos as the current end.
     */
    private int writePos;

    private long lastPos;

    /**
     * Each pool starts with its defaults in the first slots (28 presets, 2 named entries, 1
     * group), so the defaults keep fixed indexes. Node slot 0 is left unused: nodeCount starts at
     * 1, the root is built in slot 1, and nodeCount then becomes 2. The root covers positions 0 to
     * Long.MAX_VALUE. The fields of nodes[1] are written in place, so the array must already hold
     * node objects. The ring starts at one char and is enlarged by the first write.
     */
    ContentBuffer()
    {
        this.nodes = (Node2[]) Tools.newArray(Node2.class, 16);
        this.nodeHead = -1;
        this.presets = (Preset[]) Tools.newArray(Preset.class, 44);
        Tools.arraycopy(defaultPresets, 0, this.presets, 0, 28);
        this.presetCount = 28;
        this.presetHead = -1;
        this.names = (FontEntry[]) Tools.newArray(FontEntry.class, 18);
        Tools.arraycopy(defaultFonts, 0, this.names, 0, 2);
        this.nameCount = 2;
        this.nameHead = -1;
        this.groups = (Group[]) Tools.newArray(Group.class, 17);
        Tools.arraycopy(defaultGroups, 0, this.groups, 0, 1);
        this.groupCount = 1;
        this.groupHead = -1;
        this.nodeCount = 1;
        this.nodes[1].kind = 1;
        this.nodes[1].depth = 5;
        this.nodes[1].state = 0;
        this.nodes[1].refCount = 0;
        this.nodes[1].index = 1;
        this.nodes[1].order = 0;
        this.nodes[1].start = 0L;
        this.nodes[1].end = Long.MAX_VALUE;
        this.nodes[1].owner = null;
        this.nodes[1].mask = new BufferSet();
        this.nodes[1].value = new KeySet();
        this.nodes[1].props = null;
        this.nodeCount++;
        this.lastPos = 0L;
        this.buffer = new char[1];
    }

    /**
     * Once created, the sink collects text from later writeChars calls only, not from text written
     * before.
     */
    void ensureSink()
    {
        if (this.sink == null)
        {
            this.sink = new TextBuffer();
        }
    }

    /**
     * Number of chars mirrored so far. It needs ensureSink to have run first, because sink is null
     * until then.
     */
    int getSinkIndex()
    {
        return this.sink.size();
    }

    /**
     * Absolute end of written content. cursorAt accepts only positions below it, and newNode
     * records it as a new node's start.
     */
    long getLength()
    {
        return (long) this.bufferBase + this.writePos;
    }

    /**
     * Allocates a 4096-char array on the first call and returns that same array on every later
     * call, so all callers share it and must not rely on its contents across calls.
     */
    char[] getScratch()
    {
        if (this.scratch == null)
        {
            this.scratch = new char[4096];
        }
        return this.scratch;
    }

    /**
     * Kind 0 matches no run kind, so the next write opens a new header even if it repeats the last
     * kind.
     */
    void clearRunKind()
    {
        this.curKind = 0;
    }

    /**
     * Adds count units of a single-header kind. If the last run has the same kind and the sum fits
     * in 13 bits, the count in its header is raised in place; for example, writeSpace(3) then
     * writeSpace(2) leaves one header 0x6005. Otherwise one header char is written at the end of
     * the ring, which is grown first when full.
     */
    private void appendRun(int kind, int count)
    {
        int ch;
        if (this.curKind == kind && (ch = getCount(this.buffer[this.curIndex])) + count <= COUNT_MASK)
        {
            this.buffer[this.curIndex] = (char)(kind | (ch + count));
        }
        else
        {
            if (this.writePos + 1 > this.buffer.length)
            {
                this.grow(1);
            }
            this.curKind = kind;
            // The ring index is taken before writePos advances, so curIndex points at the header
            // just written.
            this.curIndex = (this.bufferBase + this.writePos) % this.buffer.length;
            this.buffer[this.curIndex] = (char)(kind | count);
            this.writePos++;
        }
    }

    void writeNewline(int n)
    {
        this.appendRun(KIND_NEWLINE, n);
    }

    void writeTab(int n)
    {
        this.appendRun(KIND_TAB, n);
    }

    void writeSpace(int n)
    {
        this.appendRun(KIND_SPACE, n);
    }

    void writeNonBreakingSpace(int n)
    {
        this.appendRun(KIND_NONBREAKING_SPACE, n);
    }

    /**
     * Appends a text run of valueCount chars and mirrors them to the sink when one exists. Room
     * for a header plus the payload is reserved first, even if no header is written. If the last
     * run is text and the total still fits in 13 bits, only its header count grows. Any other
     * write changes curKind, so in that case the previous payload ends exactly where the new chars
     * start. Example: writing "ab" then "c" leaves header 0xA003 followed by a, b, c.
     */
    void writeChars(char[] value, final int valueOffset, final int valueCount)
    {
        final int kind = KIND_TEXT;

        if (this.writePos + 1 + valueCount > this.buffer.length)
        {
            this.grow(1 + valueCount);
        }
        
        // Ring index where this write begins. writePos advances by the payload here and by one
        // more only if a header is written.
        int curIndexTemp = (bufferBase + writePos) % buffer.length;
        this.writePos += valueCount;
        if (this.curKind != kind || (this.buffer[this.curIndex] & COUNT_MASK) + valueCount > COUNT_MASK)
        {
            this.curKind = kind;
            this.curIndex = curIndexTemp;            
            // The header takes curIndexTemp, and the post-increment makes the payload start one
            // char later.
            this.buffer[curIndexTemp++] = (char)(kind | valueCount);
            writePos++;
        }
        else
        {
            // extend the current text run
            this.buffer[this.curIndex] = (char)(kind | ((this.buffer[this.curIndex] & COUNT_MASK) + valueCount));
        }
        
        // A single char is stored directly, without a block copy.
        if (valueCount == 1)
        {
            final char chResult = value[valueOffset];
            if (this.sink != null)
            {
                this.sink.append(chResult);
            }
            this.buffer[curIndexTemp] = chResult;
        }
        else
        {
            if (this.sink != null)
            {
                this.sink.append(value, valueOffset, valueCount);
            }
            // Copies up to the end of the ring and wraps the rest to index 0; blockCopy counts
            // bytes, hence the factor of two.
            int len = Math.min(valueCount, this.buffer.length - curIndexTemp);

            Buffer.blockCopy(value, valueOffset * 2,
                              this.buffer, curIndexTemp * 2, len * 2);

            if (valueCount != len)
            {
                Buffer.blockCopy(value,
                                  (valueOffset + len) * 2, this.buffer, 0 ,
                                  (valueCount - len) * 2);
            }
        }
    }

    /**
     * Takes a reference on the pool entry a value points to. A string value names a named entry by
     * getIndex, and a multi value names a group by getCount. Other values hold no pool reference
     * and are ignored. removeProperty undoes this, so the two calls must be paired on the same
     * value.
     */
    void addProperty(final CssValue value)
    {
        if (value.isString())
        {
            this.namedOf(value.copy()).retain();
        }
        else
        {
            if (value.isMulti())
            {
                this.groupOf(value.copy()).retain();
            }
        }
    }

    /**
     * Releases the reference taken by addProperty for the same value; other value kinds are
     * ignored.
     */
    void removeProperty(CssValue value)
    {
        if (value.isString())
        {
            this.namedOf(value.copy()).release();
        }
        else
        {
            if (value.isMulti())
            {
                this.groupOf(value.copy()).release();
            }
        }
    }

    /**
     * Returns to the freshly constructed state without reallocating. Pools drop back to their
     * default counts, free lists are emptied, the ring is rewound, the sink is cleared and the
     * root in slot 1 is rebuilt. Slots above the default counts keep their old objects and are
     * reinitialised when handed out again, and the ring keeps its current capacity.
     */
    void reset()
    {
        this.nodeHead = -1;
        this.presetCount = 0;
        this.presetCount = 28;
        this.presetHead = -1;
        this.nameCount = 0;
        this.nameCount = 2;
        this.nameHead = -1;
        this.groupCount = 0;
        this.groupCount = 1;
        this.groupHead = -1;
        this.bufferBase = 0;
        this.writePos = 0;
        this.lastPos = 0L;
        this.curKind = 0;
        this.curIndex = 0;

        if (this.sink != null)
        {
            this.sink.clear();
        }

        this.nodeCount = 1;
        this.nodes[1].kind = 1;
        this.nodes[1].depth = 5;
        this.nodes[1].state = 0;
        this.nodes[1].refCount = 0;
        this.nodes[1].index = 1;
        this.nodes[1].order = 0;
        this.nodes[1].start = 0L;
        this.nodes[1].end = Long.MAX_VALUE;
        this.nodes[1].owner = null;
        this.nodes[1].mask = new BufferSet();
        this.nodes[1].value = new KeySet();
        this.nodes[1].props = null;
        this.nodeCount++;
    }

    /**
     * Takes the head of the free list when there is one; otherwise it appends at groupCount,
     * doubling the array when full or allocating 32 slots if it is null. Permanent groups start at
     * REFCOUNT, others at 1. Example: when all 17 slots are used the array grows to 34 and the new
     * group gets index 17.
     */
    GenericRef newGroup(boolean isPermanent)
    {
        int index;
        if ((index = this.groupHead) != -1)
        {
            this.groupHead = this.groups[index].getLink();
            // reset clears link along with refs and props, so the next free index must be read
            // before it, as the line above does.
            this.groups[index].reset();
        }
        else
        {
            if (this.groups == null || this.groupCount == this.groups.length)
            {
                if (this.groups == null)
                {
                    this.groups = (Group[]) Tools.newArray(Group.class, 32);
                }
                else
                {
                    Group[] newStack = (Group[]) Tools.newArray(Group.class, this.groups.length << 1);
                    Tools.arraycopy(this.groups, 0, newStack, 0, this.groups.length);
                    this.groups = newStack;
                }
            }
            index = this.groupCount++;
        }
        this.groups[index].refs = isPermanent ? REFCOUNT : 1;
        return new GenericRef(this, index);
    }

    /**
     * Drops the references this group's values hold on named entries and on other groups, then
     * pushes the slot onto the free list. The props array stays in place until the slot is reused,
     * when reset clears it.
     */
    void releaseGroup(final GenericRef weakRef)
    {
        if (this.groups[weakRef.getIndex()].props != null)
        {
            for (int i = 0; i < this.groups[weakRef.getIndex()].props.length; i++)
            {
                if (this.groups[weakRef.getIndex()].props[i].isString())
                {
                    this.namedOf(this.groups[weakRef.getIndex()].props[i].copy()).release();
                }
                else
                {
                    if (this.groups[weakRef.getIndex()].props[i].isMulti())
                    {
                        this.groupOf(this.groups[weakRef.getIndex()].props[i].copy()).release();
                    }
                }
            }
        }
        this.groups[weakRef.getIndex()].setLink(this.groupHead);
        this.groupHead = weakRef.getIndex();
    }

    /**
     * A multi value carries its group's slot index in its count field; the handle is built without
     * a range check.
     */
    GenericRef groupOf(final CssValue value)
    {
        return new GenericRef(this, value.getCount());
    }

    /**
     * Uses the same allocation scheme as newGroup, reusing a freed slot before appending and
     * doubling when full, and then stores name in the chosen slot. Example: right after
     * construction with no frees, the first entry gets index 2, because slots 0 and 1 hold the
     * defaults.
     */
    CacheEntryHandle newNamedEntry(boolean isPermanent, String name)
    {
        ContentBuffer local_this = this;
        int index;
        if ((index = local_this.nameHead) != -1)
        {
            local_this.nameHead = local_this.names[index].getLink();
            local_this.names[index].reset();
        }
        else
        {
            if (local_this.names == null || local_this.nameCount == local_this.names.length)
            {
                if (local_this.names == null)
                {
                    local_this.names = (FontEntry[]) Tools.newArray(FontEntry.class, 32);
                }
                else
                {
                    FontEntry[] newObjs = (FontEntry[]) Tools.newArray(FontEntry.class, local_this.names.length << 1);
                    Tools.arraycopy(local_this.names, 0, newObjs, 0, local_this.names.length);
                    local_this.names = newObjs;
                }
            }
            index = local_this.nameCount++;
        }
        local_this.names[index].refs = isPermanent ? REFCOUNT : 1;
        // The handle's index is the slot chosen above, so the name is written into the new entry.
        CacheEntryHandle weakRef = new CacheEntryHandle(local_this, index).copy();
        this.names[weakRef.getIndex()].name = name;
        return weakRef;
    }

    /**
     * Only links the slot into the free list. refs and name are left as they are until
     * newNamedEntry reuses the slot and resets it.
     */
    void releaseNamedEntry(final CacheEntryHandle weakRef)
    {
        this.names[weakRef.getIndex()].setLink(this.nameHead);
        this.nameHead = weakRef.getIndex();
    }

    /**
     * A string value carries its named entry's slot in getIndex; no range check is made.
     */
    CacheEntryHandle namedOf(final CssValue value)
    {
        return new CacheEntryHandle(this, value.getIndex());
    }

    /**
     * Wraps any index without a range check. After construction or reset, indexes 0 to 27 refer to
     * the built-in presets.
     */
    EntryHandle presetAt(final int index)
    {
        return new EntryHandle(this, index);
    }

    /**
     * Same allocation scheme as newGroup, with weight used as the count. A free preset keeps the
     * next free index in the low bits of its mask, which getMask reads before reset clears it.
     */
    EntryHandle newPreset(boolean isPermanent)
    {
        int index;
        if ((index = this.presetHead) != -1)
        {
            this.presetHead = this.presets[index].getMask();
            this.presets[index].reset();
        }
        else
        {
            if (this.presets == null || this.presetCount == this.presets.length)
            {
                if (this.presets == null)
                {
                    this.presets = (Preset[]) Tools.newArray(Preset.class, 32);
                }
                else
                {
                    Preset[] newObjs = (Preset[]) Tools.newArray(Preset.class, this.presets.length << 1);
                    Tools.arraycopy(this.presets, 0, newObjs, 0, this.presets.length);
                    this.presets = newObjs;
                }
            }
            index = this.presetCount++;
        }
        this.presets[index].weight = isPermanent ? REFCOUNT : 1;
        return new EntryHandle(this, index);
    }

    /**
     * A preset's properties are PropertyEntry items, so each value is reached through getData.
     * Their references to named entries and groups are dropped before the slot is linked into the
     * free list through setMask.
     */
    void releasePreset(final EntryHandle entry)
    {
        if (this.presets[entry.getIndex()].props != null)
        {
            for (int i = 0; i < this.presets[entry.getIndex()].props.length; i++)
            {
                if (this.presets[entry.getIndex()].props[i].getData().isString())
                {
                    this.namedOf(this.presets[entry.getIndex()].props[i].getData().copy()).release();
                }
                else
                {
                    if (this.presets[entry.getIndex()].props[i].getData().isMulti())
                    {
                        this.groupOf(this.presets[entry.getIndex()].props[i].getData().copy()).release();
                    }
                }
            }
        }
        this.presets[entry.getIndex()].setMask(this.presetHead);
        this.presetHead = entry.getIndex();
    }

    /**
     * The root always sits in slot 1, built by the constructor and rebuilt by reset.
     */
    NodeCursor rootNode()
    {
        return new NodeCursor(this, 1);
    }

    /**
     * Reuses a free node, whose index field holds the next free link, or appends one, doubling the
     * array when full. Every field is reinitialised: the node starts at the current end of the
     * buffer, its end is Long.MAX_VALUE, and its mask and value sets are cleared in place.
     * Example: a node created after 10 chars have been written gets start 10.
     */
    NodeCursor newNode(short type, NodeOwner owner)
    {
        int index;
        if ((index = this.nodeHead) != -1)
        {
            this.nodeHead = (this.nodes[index]).getIndex();
        }
        else
        {
            if (this.nodeCount == this.nodes.length)
            {
                Node2[] newObjs = (Node2[]) Tools.newArray(Node2.class, this.nodes.length << 1);
                Tools.arraycopy(this.nodes, 0, newObjs, 0, this.nodes.length);
                this.nodes = newObjs;
            }
            index = this.nodeCount++;
        }
        this.nodes[index].kind = type;
        this.nodes[index].depth = 0;
        this.nodes[index].state = 0;
        this.nodes[index].refCount = 0;
        this.nodes[index].order = 0;
        this.nodes[index].index = index;
        this.nodes[index].start = (long) this.bufferBase + this.writePos;
        this.nodes[index].end = Long.MAX_VALUE;
        this.nodes[index].owner = owner;
        this.nodes[index].mask.clear();
        this.nodes[index].value.clear();
        this.nodes[index].props = null;
        return new NodeCursor(this, index);
    }

    /**
     * Only positions below getLength are accepted, compared as unsigned 32-bit values, and the
     * ring index is the position modulo the array length. Any other position gives the shared
     * EMPTY cursor. The position should be that of a header char, because the cursor reads its
     * kind from there.
     */
    BufferCursor cursorAt(long pos)
    {
        if ((pos & 0xffffffffL) < (((long) this.bufferBase + this.writePos) & 0xffffffffL))
        {
            return new BufferCursor(this.buffer, (int) ((pos & 0xffffffffL) % this.buffer.length));
        }
        return BufferCursor.EMPTY;
    }

    /**
     * Makes room for n more chars. Example: a 1-char ring that must take 1 more grows to max(2, (1
     * + 1 + 4095) & ~4095) = 4096. curIndex is first reduced modulo the old length so it stays a
     * valid index in the new array. Chars keep their indices, and bufferBase becomes 0, so
     * writePos alone then marks the end.
     */
    private void grow(int n)
    {
        this.curIndex %= this.buffer.length;
        // at least double, rounded up to a multiple of 4096 chars
        char[] newBuffer = new char[Math.max(this.buffer.length << 1, this.buffer.length + n + 4095 & ~0xfff)];
        Buffer.blockCopy(this.buffer, 0, newBuffer, 0, 2 * Math.min(this.buffer.length, this.writePos));
        // When writePos exceeds the old length, chars from old index 0 are copied to start at the
        // old length, which places the wrapped tail after the first block.
        if (this.buffer.length < this.writePos)
        {
            Buffer.blockCopy(this.buffer, 0, newBuffer, 2 * this.buffer.length, 2 * (this.writePos - this.buffer.length));
        }
        this.buffer = newBuffer;
        this.bufferBase = 0;
    }

    /**
     * Writes a text description of the node tree to stream and closes the writer. posArr is a
     * one-element array shared by the whole recursion. It holds the position up to which runs have
     * been printed, starting at 0, and reportOverlap uses it to spot gaps that would be printed
     * twice.
     */
    void dump(final Stream stream)
    {
        final StreamWriter writer = new StreamWriter(stream);
        final long[] posArr =
        {
            0L
        };
        dumpNode(writer, this.rootNode(), 0, false, posArr);
        writer.close();
    }

    /**
     * Prints one node: a header line with its type, its slot index in hex, its two positions in
     * hex and an out-of-order marker when it is inactive. One line follows per property, expanding
     * named-entry strings and each element of a group. Once a node is inactive, isFinished is
     * passed down, so its descendants neither move posArr nor report gaps.
     */
    private void dumpNode(TextWriter writer, final NodeCursor node, int indent, boolean isFinished, final long[] posArr)
    {
        writeIndent(writer, indent);
        writer.writeLine("{0} /{1:X}/ tp:/{2:X}/{3:X}/{4}", new Object[]
        {
            Short.toString(node.getType()), _Integer.valueOf(node.getIndex()), _Long.valueOf(node.getCount()),
            _Long.valueOf(node.getOffset()), (node.isActive() ? "" : "  out-of-order!")
        });

        Iterator iterator = _Iterable.iterator(new ItemCursor(node.copy()));
        while (iterator.hasNext())
        {
            final PropertyEntry prop = (PropertyEntry) iterator.next();
            writeIndent(writer, indent + 1);
            writer.writeLine("| PROP " + prop.toString());

            if (prop.getData().isString())
            {
                writeIndent(writer, indent + 1);
                writer.writeLine("|   = \"" + this.namedOf(prop.getData().copy()).getName() + "\"");                
            }
            else
            {
                if (prop.getData().isMulti())
                {
                    final GenericRef grp = this.groupOf(prop.getData().copy()).copy();
                    for (int j = 0; j < grp.size(); j++)
                    {
                        writeIndent(writer, indent + 1);
                        writer.writeLine("|   = " + grp.get(j).toString());
                        final CssValue value = grp.get(j).copy();
                        if (value.isString())
                        {
                            writeIndent(writer, indent + 1);
                            writer.writeLine("|      = \"" + this.namedOf(grp.get(j).copy()).getName() + "\"");
                        }
                    }
                }
            }
        }
        // For an active inner node, prints the runs that come before its first active child.
        if (!isFinished && !node.isTypeLeaf() && node.isActive())
        {
            this.reportStep(writer, node.copy(), indent, posArr);
        }

        // A leaf prints its runs from getCount to getOffset even when isFinished is set, but
        // posArr only advances for nodes that are in order.
        if (node.isTypeLeaf())
        {
            dumpOps(node.getCount(), node.getOffset(), writer, indent);
            if (!isFinished)
            {
                posArr[0] = node.getOffset();
            }
        }
        else
        {
            // Children are walked starting from getLastChild and following getNextSibling until a
            // nil cursor.
            for (NodeCursor j = node.getLastChild().copy(); !j.isNil(); j.getNextSibling().copyTo(j))
            {
                dumpNode(writer, j.copy(), indent + 1, isFinished || !node.isActive(), posArr);
            }
        }

        // The root has a nil parent, so it never reports a trailing gap.
        if (!isFinished && node.isActive() && !node.getParent().isNil())
        {
            reportOverlap(writer, node.copy(), indent, posArr);
        }
    }

    /**
     * Prints the runs from position from up to to on one line, separated by commas, and starts a
     * continuation line after each newline run. Positions advance by each run's span in unsigned
     * 32-bit arithmetic and the loop stops only on exact equality, so to must be a run boundary
     * reachable from from. Example: sp(2) at 10, text "hi" at 11 and nl(1) at 14 print sp(2),
     * "hi", nl(1) and stop at 15.
     */
    private void dumpOps(long from, final long to, TextWriter writer, int indent)
    {
        writeIndent(writer, indent + 1);
        writer.write("| ");
        boolean br = false;
        BufferCursor cursor;
        for (long i = from; i != to; i = (i & 0xffffffffL) + (cursor.getSpan() & 0xffffffffL))
        {
            cursor = this.cursorAt(i).copy();
            // The first item and the item right after a newline get no comma; the item after a
            // newline starts the continuation line instead.
            if (i != from && !br)
            {
                writer.write(", ");
            }
            else
            {
                if (br)
                {
                    writer.writeLine();
                    writeIndent(writer, indent + 1);
                    writer.write("|           ");
                    br = false;
                }
            }
            switch (cursor.getKind())
            {
                case KIND_NEWLINE:
                    writer.write("nl({0})", new Object[]{_Integer.valueOf(cursor.getCount())});
                    br = true;
                    break;

                case KIND_TAB:
                    writer.write("tab({0})", new Object[]{_Integer.valueOf(cursor.getCount())});
                    break;

                case KIND_SPACE:
                    writer.write("sp({0})", new Object[]{_Integer.valueOf(cursor.getCount())});
                    break;

                case KIND_NONBREAKING_SPACE:
                    writer.write("nbsp({0})", new Object[]{_Integer.valueOf(cursor.getCount())});
                    break;

                case KIND_TEXT:
                case KIND_ATTACHMENT:
                    writer.write("\"");
                    // Writes the payload in the slices returned by locate until q, the number of
                    // chars written so far, reaches the count, so a payload that wraps round the
                    // ring prints whole.
                    for (int q = 0, n; q != cursor.getCount(); q += n)
                    {
                        char[][] chars_ref_inner = {null};
                        int[] offset_ref_inner = {0};
                        int[] count_ref_inner = {0};
                        cursor.locate(q, chars_ref_inner, offset_ref_inner, count_ref_inner);
                        char[] chars = chars_ref_inner[0];
                        int offset = offset_ref_inner[0];
                        int count = count_ref_inner[0];
                        writer.write(chars, offset, count);
                        n = count;
                    }
                    writer.write("\"");
                    break;

                // Unknown kinds print nothing but still advance by a span of 1.
                default:
                    break;
            }
        }
        writer.writeLine();
    }

    /**
     * Prints the runs between a node's start (getCount) and the start of its first active child in
     * walk order, or its end (getOffset) when no child is active. posArr then records where
     * printing stopped. Inactive children are skipped, so their positions never bound this gap.
     */
    private void reportStep(TextWriter writer, final NodeCursor node, int indent, final long[] posArr)
    {
        final long from = node.getCount();

        NodeCursor sub = node.getLastChild().copy();
        while (!sub.isNil() && !sub.isActive())
        {
            sub.getNextSibling().copyTo(sub);
        }

        long to = !sub.isNil() ? sub.getCount() : node.getOffset();

        if (from != to)
        {
            dumpOps(from, to, writer, indent);
            posArr[0] = to;
        }
    }

    /**
     * After a node, prints the gap up to the start of the next active sibling, or up to the
     * parent's end when none remains. A gap that ends before posArr was already printed and is
     * skipped; one that begins before posArr gets a jump line and resumes at posArr. Example: from
     * 0x40, to 0x60 and posArr 0x50 print the jump line, then the runs from 0x50 to 0x60.
     */
    private void reportOverlap(TextWriter writer, final NodeCursor node, int indent, final long[] posArr)
    {
        long from = node.getOffset(), to = 0;

        NodeCursor sub = node.getNextSibling().copy();
        while (!sub.isNil() && !sub.isActive())
        {
            sub.getNextSibling().copyTo(sub);
        }

        if (!sub.isNil())
        {
            to = sub.getCount();
        }
        else
        {
            to = node.getParent().getOffset();
        }

        // positions compare as unsigned 32-bit values
        if ((from & 0xffffffffL) < (to & 0xffffffffL))
        {
            if ((to & 0xffffffffL) < (posArr[0] & 0xffffffffL))
            {
                return;
            }

            if ((from & 0xffffffffL) < (posArr[0] & 0xffffffffL))
            {
                writeIndent(writer, indent + 1);
                writer.writeLine("| OVERLAPPED JUMP FORWARD FROM {0:X} TO {1:X}",
                        new Object[]{_Long.valueOf(from), _Long.valueOf(posArr[0])});
                writer.flush();
                from = posArr[0];
            }

            if (from != to)
            {
                dumpOps(from, to, writer, indent);
                posArr[0] = to;
            }
        }
        else
        {
            if (from != to)
            {
                writeIndent(writer, indent + 1);
                writer.writeLine("| OVERLAPPED STEP BACK FROM {0:X} TO {1:X}",
                        new Object[]{_Long.valueOf(from), _Long.valueOf(to)});
            }
        }
    }

    /**
     * Writes three spaces per level; from level 20 on it also appends the level number and a
     * colon, so level 21 gives 63 spaces followed by "21: ".
     */
    private static void writeIndent(TextWriter writer, int indent)
    {
        if (indent < 20)
        {
            for (int i = 0; i < indent; i++)
            {
                writer.write("   ");
            }
        }
        else
        {
            for (int i = 0; i < indent; i++)
            {
                writer.write("   ");
            }
            writer.write("{0}: ", new Object[]{_Integer.valueOf(indent)});
        }
    }

    /**
     * Copied into slot 0 of groups by the constructor and kept by reset; new groups start at index
     * 1.
     */
    private static Group[] defaultGroups =
    {
        new Group()
    };

    /**
     * Slot 0 holds an empty entry and slot 1 a permanent named entry; entries created later start
     * at index 2.
     */
    private static FontEntry[] defaultFonts =
    {
        new FontEntry(), new FontEntry("Courier New")
    };

    /**
     * Built-in presets that occupy indexes 0 to 27 after construction or reset, which is why
     * presetCount restarts at 28. Every entry except the first uses the argument constructor and
     * so carries weight REFCOUNT; the first uses the no-argument constructor.
     */
    private static Preset[] defaultPresets =
    {
        new Preset(),
        new Preset(new BufferSet(0L), new KeySet(0L), null),
        new Preset(new BufferSet(12L), new KeySet(0L), null),
        new Preset(new BufferSet(12L), new KeySet(16L), new PropertyEntry[]
        {
            new PropertyEntry(21, new CssValue((byte) 16, 1))
        }),
        new Preset(new BufferSet(12288L), new KeySet(0L), null),
        new Preset(new BufferSet(48L), new KeySet(0L), null),
        new Preset(new BufferSet(192L), new KeySet(0L), null),
        new Preset(new BufferSet(8L), new KeySet(16L), new PropertyEntry[]
        {
            new PropertyEntry(21, new CssValue((byte) 16, -1))
        }),
        new Preset(new BufferSet(768L), new KeySet(16L), new PropertyEntry[]
        {
            new PropertyEntry(21, new CssValue((byte) 16, -1))
        }),
        new Preset(new BufferSet(3072L), new KeySet(16L), new PropertyEntry[]
        {
            new PropertyEntry(21, new CssValue((byte) 16, -1))
        }),
        new Preset(new BufferSet(0L), new KeySet(48L), new PropertyEntry[]
        {
            new PropertyEntry(21, new CssValue((byte) 16, -1)),
            new PropertyEntry(22, new CssValue((byte) 3, 1))
        }),
        new Preset(new BufferSet(50331648L), new KeySet(0L), null),
        new Preset(new BufferSet(192L), new KeySet(8L), new PropertyEntry[]
        {
            new PropertyEntry(20, new CssValue((byte) 6, 255))
        }),
        new Preset(new BufferSet(0L), new KeySet(24576L), new PropertyEntry[]
        {
            new PropertyEntry(30, new CssValue((byte) 10, 2240)),
            new PropertyEntry(31, new CssValue((byte) 10, 2240))
        }),
        new Preset(new BufferSet(0L), new KeySet(64L), new PropertyEntry[]
        {
            new PropertyEntry(23, new CssValue((byte) 5, 1))
        }),
        new Preset(new BufferSet(62914560L), new KeySet(24624L), new PropertyEntry[]
        {
            new PropertyEntry(21, new CssValue((byte) 16, -1)),
            new PropertyEntry(22, new CssValue((byte) 3, 1)),
            new PropertyEntry(30, new CssValue((byte) 10, 2240)),
            new PropertyEntry(31, new CssValue((byte) 10, 2240))
        }),
        new Preset(new BufferSet(62914560L), new KeySet(24624L), new PropertyEntry[]
        {
            new PropertyEntry(21, new CssValue((byte) 16, -2)),
            new PropertyEntry(22, new CssValue((byte) 3, 1)),
            new PropertyEntry(30, new CssValue((byte) 10, 2240)),
            new PropertyEntry(31, new CssValue((byte) 10, 2240))
        }),
        new Preset(new BufferSet(62914560L), new KeySet(8240L), new PropertyEntry[]
        {
            new PropertyEntry(21, new CssValue((byte) 16, -1)),
            new PropertyEntry(22, new CssValue((byte) 3, 1)),
            new PropertyEntry(30, new CssValue((byte) 10, 4160))
        }),
        new Preset(new BufferSet(0L), new KeySet(30720L), new PropertyEntry[]
        {
            new PropertyEntry(28, new CssValue((byte) 10, 4800)),
            new PropertyEntry(29, new CssValue((byte) 10, 4800)),
            new PropertyEntry(30, new CssValue((byte) 10, 2240)),
            new PropertyEntry(31, new CssValue((byte) 10, 2240))
        }),
        new Preset(new BufferSet(12L), new KeySet(24592L), new PropertyEntry[]
        {
            new PropertyEntry(21, new CssValue((byte) 15, 6)),
            new PropertyEntry(30, new CssValue((byte) 10, 2240)),
            new PropertyEntry(31, new CssValue((byte) 10, 2240))
        }),
        new Preset(new BufferSet(12L), new KeySet(24592L), new PropertyEntry[]
        {
            new PropertyEntry(21, new CssValue((byte) 15, 5)),
            new PropertyEntry(30, new CssValue((byte) 10, 2240)),
            new PropertyEntry(31, new CssValue((byte) 10, 2240))
        }),
        new Preset(new BufferSet(12L), new KeySet(24592L), new PropertyEntry[]
        {
            new PropertyEntry(21, new CssValue((byte) 15, 4)),
            new PropertyEntry(30, new CssValue((byte) 10, 2240)),
            new PropertyEntry(31, new CssValue((byte) 10, 2240))
        }),
        new Preset(new BufferSet(12L), new KeySet(24592L), new PropertyEntry[]
        {
            new PropertyEntry(21, new CssValue((byte) 15, 3)),
            new PropertyEntry(30, new CssValue((byte) 10, 2240)),
            new PropertyEntry(31, new CssValue((byte) 10, 2240))
        }),
        new Preset(new BufferSet(12L), new KeySet(24592L), new PropertyEntry[]
        {
            new PropertyEntry(21, new CssValue((byte) 15, 2)),
            new PropertyEntry(30, new CssValue((byte) 10, 2240)),
            new PropertyEntry(31, new CssValue((byte) 10, 2240))
        }),
        new Preset(new BufferSet(12L), new KeySet(24592L), new PropertyEntry[]
        {
            new PropertyEntry(21, new CssValue((byte) 15, 1)),
            new PropertyEntry(30, new CssValue((byte) 10, 2240)),
            new PropertyEntry(31, new CssValue((byte) 10, 2240))
        }),
        new Preset(new BufferSet(0L), new KeySet(100663296L), new PropertyEntry[]
        {
            new PropertyEntry(42, new CssValue((byte) 5, 2)),
            new PropertyEntry(43, new CssValue((byte) 7, 1))
        }),
        new Preset(new BufferSet(0L), new KeySet(33554432L), new PropertyEntry[]
        {
            new PropertyEntry(42, new CssValue((byte) 5, 1))
        }),
        new Preset(new BufferSet(0L), new KeySet(24576L), new PropertyEntry[]
        {
            new PropertyEntry(30, new CssValue((byte) 10, 0)),
            new PropertyEntry(31, new CssValue((byte) 10, 0))
        })
    };

    /**
     * Pool entry made of two bit sets, an optional property list and weight, which acts as its
     * reference count. While the entry is free, the low bits of mask hold the next free index.
     */
    static class Preset extends Struct
    {
        BufferSet mask = new BufferSet();

        KeySet value = new KeySet();

        PropertyEntry[] props;

        int weight;

        /**
         * mask and value are copied into this preset's own set objects through copyTo, while props
         * is kept by reference.
         */
        Preset(final BufferSet mask,final KeySet value, PropertyEntry[] props)
        {
            this.weight = REFCOUNT;
            mask.copyTo(this.mask);
            value.copyTo(this.value);
            this.props = props;
        }

        final int getMask()
        {
            return this.mask.getLowBits();
        }

        final void setMask(final int index)
        {
            this.mask.setLowBits(index);
        }

        /**
         * Copies a default-constructed preset over this one, leaving default sets, null props and
         * weight 0.
         */
        final void reset()
        {
            new Preset().copyInto(this);
        }

        /**
         * The sets are copied into the target's existing objects, so the target keeps its own set
         * instances; only the props array reference is shared.
         */
        private void copyInto(final Preset result_ref)
        {
            this.mask.copyTo(result_ref.mask);
            this.value.copyTo(result_ref.value);
            result_ref.props = this.props;
            result_ref.weight = this.weight;
        }

        private Preset copy()
        {
            Preset result = new Preset();
            this.copyInto(result);
            return result;
        }

        public Object clone()
        {
            return this.copy();
        }

        /**
         * Equal when both sets, the props arrays (compared by ObjectUtil.equals) and weight all
         * match; null behaves as in BufferCursor.equals.
         */
        public boolean equals(Object o)
        {
            assert o != null;
            if (ObjectUtil.referenceEquals(null, o))
            {
                return false;
            }
            if (ObjectUtil.referenceEquals(this, o))
            {
                return true;
            }
            if (!(o instanceof Preset))
            {
                return false;
            }
            Preset other = (Preset) o;
            return ObjectUtil.equals(other.mask, this.mask) && ObjectUtil.equals(other.value, this.value)
                    && ObjectUtil.equals(other.props, this.props) && other.weight == this.weight;
        }

        public Object Clone()
        {
            return this.copy();
        }

        public void CloneTo(Object o)
        {
            this.copyInto((Preset) o);
        }

        public Preset()
        {
        }
    }

    /**
     * Pool entry whose props lists the values it groups. refs is its reference count, and link
     * holds the next free index while the entry is free.
     */
    static class Group extends Struct
    {
        int refs;

        private int link;

        CssValue[] props;

        final int getLink()
        {
            return this.link;
        }

        final void setLink(int index)
        {
            this.link = index;
        }

        /**
         * Copies a blank group over this one: refs 0, link 0, props null.
         */
        final void reset()
        {
            new Group().copyInto(this);
        }

        /**
         * Field-by-field copy in which the props array reference is shared, not duplicated.
         */
        private void copyInto(final Group result_ref)
        {
            result_ref.refs = this.refs;
            result_ref.link = this.link;
            result_ref.props = this.props;
        }

        private Group copy()
        {
            Group result = new Group();
            this.copyInto(result);
            return result;
        }

        public Object clone()
        {
            return this.copy();
        }

        public boolean equals(Object o)
        {
            assert o != null;
            if (ObjectUtil.referenceEquals(null, o))
            {
                return false;
            }
            if (ObjectUtil.referenceEquals(this, o))
            {
                return true;
            }
            if (!(o instanceof Group))
            {
                return false;
            }
            Group other = (Group) o;
            return other.refs == this.refs && other.link == this.link && ObjectUtil.equals(other.props, this.props);
        }

        public Object Clone()
        {
            return this.copy();
        }

        public void CloneTo(Object o)
        {
            this.copyInto((Group) o);
        }

        public Group()
        {
        }
    }

    /**
     * Named pool entry holding name, a reference count in refs and, while free, the next free
     * index in link.
     */
    static class FontEntry extends Struct
    {
        int refs;

        private int link;

        String name;

        final int getLink()
        {
            return this.link;
        }

        final void setLink(int index)
        {
            this.link = index;
        }

        /**
         * Copies a blank entry over this one: refs 0, link 0 and a null name.
         */
        final void reset()
        {
            new FontEntry().copyInto(this);
        }

        private void copyInto(final FontEntry result_ref)
        {
            result_ref.refs = this.refs;
            result_ref.link = this.link;
            result_ref.name = this.name;
        }

        private FontEntry copy()
        {
            FontEntry result = new FontEntry();
            this.copyInto(result);
            return result;
        }

        public Object clone()
        {
            return this.copy();
        }

        public boolean equals(Object o)
        {
            assert o != null;
            if (ObjectUtil.referenceEquals(null, o))
            {
                return false;
            }
            if (ObjectUtil.referenceEquals(this, o))
            {
                return true;
            }
            if (!(o instanceof FontEntry))
            {
                return false;
            }
            FontEntry other = (FontEntry) o;
            return other.refs == this.refs && other.link == this.link && ObjectUtil.equals(other.name, this.name);
        }

        public Object Clone()
        {
            return this.copy();
        }

        public void CloneTo(Object o)
        {
            this.copyInto((FontEntry) o);
        }

        public FontEntry()
        {
        }

        /**
         * Entries built this way are permanent, since refs starts at REFCOUNT.
         */
        FontEntry(String name)
        {
            this.refs = REFCOUNT;
            this.name = name;
            this.link = 0;
        }
    }

    /**
     * Pooled node record. start and end are absolute buffer positions. index holds the node's own
     * slot while in use and the next free slot while on the free list.
     */
    static class Node2 extends Struct
    {
        short kind;

        byte depth;

        byte state;

        int refCount;

        int order;

        int index;

        long start;

        long end;

        NodeOwner owner;

        BufferSet mask = new BufferSet();

        KeySet value = new KeySet();

        PropertyEntry[] props;

        /**
         * Read by newNode as the free-list link when this node is free.
         */
        final int getIndex()
        {
            return this.index;
        }

        /**
         * Scalar fields are copied; the sets are copied into the target's own objects, while owner
         * and props are shared by reference.
         */
        private void copyInto(final Node2 result_ref)
        {
            result_ref.kind = this.kind;
            result_ref.depth = this.depth;
            result_ref.state = this.state;
            result_ref.refCount = this.refCount;
            result_ref.order = this.order;
            result_ref.index = this.index;
            result_ref.start = this.start;
            result_ref.end = this.end;
            result_ref.owner = this.owner;
            this.mask.copyTo(result_ref.mask);
            this.value.copyTo(result_ref.value);
            result_ref.props = this.props;
        }

        private Node2 copy()
        {
            Node2 result = new Node2();
            this.copyInto(result);
            return result;
        }

        public Object clone()
        {
            return this.copy();
        }

        /**
         * Field-by-field equality, using ObjectUtil.equals for owner, the two sets and props.
         */
        public boolean equals(Object o)
        {
            assert o != null;
            if (ObjectUtil.referenceEquals(null, o))
            {
                return false;
            }
            if (ObjectUtil.referenceEquals(this, o))
            {
                return true;
            }
            if (!(o instanceof Node2))
            {
                return false;
            }
            Node2 other = (Node2) o;
            return other.kind == this.kind && other.depth == this.depth && other.state == this.state
                    && other.refCount == this.refCount && other.order == this.order && other.index == this.index
                    && other.start == this.start && other.end == this.end
                    && ObjectUtil.equals(other.owner, this.owner) && ObjectUtil.equals(other.mask, this.mask)
                    && ObjectUtil.equals(other.value, this.value) && ObjectUtil.equals(other.props, this.props);
        }

        public Object Clone()
        {
            return this.copy();
        }

        public void CloneTo(Object o)
        {
            this.copyInto((Node2) o);
        }

        public Node2()
        {
        }
    }
}
