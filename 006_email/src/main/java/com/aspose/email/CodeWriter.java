/*
 * Builds a tree of nodes in a NodeTextStore by keeping a stack of BlockEntry records: each
 * non-terminal entry gets a new node linked under the current head node, and releasing the entry
 * closes that node. At most one entry is pending, held just past the counted stack at
 * entries[entryCount]; every later stack operation syncs and releases it first. Values queued in
 * emitter are moved into the top entry by syncEntry before the stack changes, and the append
 * methods wrap raw output in a pending marker entry. openRootNode resets the writer and opens the
 * first block; finish closes them all.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringComparer;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.Dictionary;

abstract class CodeWriter extends CancelableTask
{
    /**
     * Indices 0 to entryCount-1 are committed entries; entries[entryCount] holds the pending entry
     * while topPending is set.
     */
    BlockEntry[] entries;
    int entryCount;

    boolean topPending;

    /**
     * Store index of the innermost open node; allocEntry links new nodes under it and releaseEntry
     * moves it back down.
     */
    int headBlock;

    LabelTable labels = new LabelTable();

    boolean finalized;

    private boolean terminated;

    NodeTextStore store;

    SlotTable emitter = new SlotTable();
    SlotTable auxEmitter = new SlotTable();

    protected CodeWriter()
    {
        // The tables built by the field initializers are replaced here by ones bound to this
        // store, so emitters, labels and nodes share one store; the stack starts with 16 slots.
        this.store = new NodeTextStore();
        this.entries = (BlockEntry[]) Array.unboxing(Array.createInstance(TypeCast.resolve(BlockEntry.class), 16));
        this.emitter = new SlotTable(this.store);
        this.auxEmitter = new SlotTable(this.store);
        this.labels = new LabelTable(this.store);
        this.nameCache = new Dictionary((StringComparer.getDefault()));
    }

    /**
     * Cleared by allocEntry, meaning emitter may still hold values for the top entry; syncEntry
     * sets it again.
     */
    boolean synced;

    boolean trimmed;

    final void appendInt(int i)
    {
        // Pattern shared by the five append methods: skipToken puts a pending marker on top, its
        // queued state is synced once, then the value is written. Repeated appends reuse that
        // marker and skip the sync.
        skipToken();
        if (!this.synced)
        {
            syncEntry(this.entryCount);
        }
        this.store.appendOpen(i);
    }

    final void appendShort(int i)
    {
        skipToken();
        if (!this.synced)
        {
            syncEntry(this.entryCount);
        }
        this.store.appendClose(i);
    }

    final void appendChars(char[] chars, int offset, int count)
    {
        skipToken();
        if (!this.synced)
        {
            syncEntry(this.entryCount);
        }
        this.store.appendChars(chars, offset, count);
    }

    final void appendByte(int i)
    {
        skipToken();
        if (!this.synced)
        {
            syncEntry(this.entryCount);
        }
        this.store.appendLink(i);
    }

    final void appendLong(int i)
    {
        skipToken();
        if (!this.synced)
        {
            syncEntry(this.entryCount);
        }
        this.store.appendMark(i);
    }

    final void finish()
    {
        // Pops every entry above the root entry at index 0, then closes the root node as
        // releaseEntry closes a node: end at the store's next offset, bit 0x1 cleared, bit 0x4
        // set.
        while (this.entryCount > 1)
        {
            popTop();
        }
        this.store.nodes[this.entries[0].node].end = this.store.nextOffset();
        this.store.nodes[this.entries[0].node].level = ((byte) (this.store.nodes[this.entries[0].node].level & 0xFE));
        this.store.nodes[this.entries[0].node].level = ((byte) (this.store.nodes[this.entries[0].node].level | 0x4));
        this.terminated = true;
    }

    final void popTop()
    {
        if (!this.synced)
        {
            // A pending top sits at entryCount, otherwise the top is entryCount-1; every method
            // that syncs before changing the stack makes this choice.
            syncEntry(this.topPending ? this.entryCount : this.entryCount - 1);
        }
        if (this.topPending)
        {
            releaseEntry(this.entryCount);
        }
        // The pending entry is only discarded; dispatchToken then pops a committed one. Example:
        // entryCount 3 with a pending entry releases index 3, then index 2, leaving entryCount 2.
        dispatchToken();
    }

    final void popDepth(int i)
    {
        if (!this.synced)
        {
            syncEntry(this.topPending ? this.entryCount : this.entryCount - 1);
        }
        if (this.topPending)
        {
            releaseEntry(this.entryCount);
        }
        // Removes the committed entry i levels below the top; with entryCount 5 and i 2, index 2
        // is released and indices 3 and 4 shift to 2 and 3. CodeRef handles keep their index, so
        // those above the removed slot now designate other entries.
        removeAt(this.entryCount - 1 - i);
    }

    protected final TreeNodeRef createNode(byte kind)
    {
        TreeNodeRef node;
        (node = this.store.newNode(kind).copy()).setEndValue(node.getStartValue());
        node.mark();
        return node;
    }

    // Moves the emitter's pending state into the entry and, where the entry owns a node, into that node.
    private void syncEntry(int i)
    {
        // One-element arrays serve as out-parameters so exportState can replace the entry's
        // handles and fill its flag sets.
        AttributeSpec[][] as = {this.entries[i].handles};
        TwoBitFlags[] bs = {this.entries[i].inputs};
        FlagSet[] fs = {this.entries[i].outputs};
        this.emitter.exportState(as, bs, fs);
        this.entries[i].handles = as[0];
        bs[0].copyTo(this.entries[i].inputs);
        fs[0].copyTo(this.entries[i].outputs);
        if (this.entries[i].node != 0)
        {
            NodeEntry[] nodes = this.store.nodes;
            int nodeIndex = this.entries[i].node;
            // Walks down to the start of the run of node-less entries just below i. Example: nodes
            // at 0 and 3, none at 1 and 2; syncing 3 gives k = 1, so entries 1, 2 and 3 are
            // replayed into the emitter.
            int k = i - 1;
            while (k >= 0 && this.entries[k].node == 0)
            {
                k--;}
            if (++k < i)
            {
                while (k <= i)
                {
                    this.emitter.restoreEntries(-2, this.entries[k].inputs.copy(), this.entries[k].handles);
                    k++;
                }
                // The merged state of that run becomes the node's attributes, while the entry
                // keeps its own handles.
                AttributeSpec[][] as2 = {nodes[nodeIndex].attributes};
                TwoBitFlags[] bs2 = {nodes[nodeIndex].info};
                FlagSet[] fs2 = {nodes[nodeIndex].extra};
                this.emitter.exportState(as2, bs2, fs2);
                nodes[nodeIndex].attributes = as2[0];
                bs2[0].copyTo(nodes[nodeIndex].info);
                fs2[0].copyTo(nodes[nodeIndex].extra);
            }
            else
            {
                AttributeSpec[] handles;
                if ((handles = this.entries[i].handles) != null)
                {
                    for (k = 0; k < handles.length; k++)
                    {
                        if (handles[k].getValue().isRefCounted())
                        {
                            this.store.releaseOperand(handles[k].getValue().copy());
                        }
                    }
                }
                this.entries[i].inputs.copyTo(nodes[nodeIndex].info);
                this.entries[i].outputs.copyTo(nodes[nodeIndex].extra);
                nodes[nodeIndex].attributes = this.entries[i].handles;
            }
        }
        // Clearing here keeps the values just exported from landing in the next entry.
        this.emitter.clear();
        this.synced = true;
    }

    final LabelSpan toLabel(PackedMeasure ref)
    {
        PackedMeasure ref2;
        return this.store.spanOf(ref2 = ref.copy());
    }

    final NamedValue toValue(PackedMeasure ref)
    {
        PackedMeasure ref2;
        return this.store.nameOf(ref2 = ref.copy());
    }

    final RefCountedSlot getSlot(int i)
    {
        return this.store.stateAt(i);
    }

    private void tryRead()
    {
        // Resets all per-run state and installs the store's root node as entry 0 with opcode 1;
        // the store's contents are not cleared.
        this.entryCount = 0;
        this.emitter.clear();
        this.auxEmitter.clear();
        this.trimmed = false;
        this.labels.clear();
        this.finalized = false;
        this.nameCache.clear();
        this.headBlock = this.store.rootNode().getIndex();
        this.entries[this.entryCount].opcode = 1;
        this.entries[this.entryCount].node = this.store.rootNode().getIndex();
        this.entryCount++;
        this.topPending = false;
        this.synced = true;
        this.terminated = false;
    }

    final TreeNodeRef openRootNode()
    {
        tryRead();
        // After the reset only the root entry exists, so this opens a committed entry with opcode
        // 3 at index 1 and returns the node recorded for it.
        return createRef((byte) 3, false).getNode();
    }

    final CodeRef createRef(byte opcode, boolean pending)
    {
        if (!this.synced)
        {
            syncEntry(this.topPending ? this.entryCount : this.entryCount - 1);
        }
        if (this.topPending)
        {
            releaseEntry(this.entryCount);
        }
        // A pending entry's handle points at entries[entryCount], outside the counted stack, and
        // goes stale once the next operation releases it.
        return new CodeRef(this, allocEntry(opcode, pending));
    }

    final CodeRef createRefWithSlot(byte opcode, boolean pending, RefCountedSlot tokenSlot, byte kind)
    {
        if (!this.synced)
        {
            syncEntry(this.topPending ? this.entryCount : this.entryCount - 1);
        }
        if (this.topPending)
        {
            releaseEntry(this.entryCount);
        }
        int i = allocEntry(opcode, pending);
        // A non-nil slot gains a reference and is queued as the pair (10, index), so the next sync
        // stores it in this entry. kind is set afterwards because allocEntry zeroes it.
        if (!tokenSlot.isNil())
        {
            tokenSlot.incRef();
            this.emitter.loadEntries(10, tokenSlot.getIndex());
        }
        this.entries[i].kind = kind;
        return new CodeRef(this, i);
    }

    final void closeTop()
    {
        if (!this.synced)
        {
            syncEntry(this.topPending ? this.entryCount : this.entryCount - 1);
        }
        if (this.topPending)
        {
            releaseEntry(this.entryCount);
        }
        // The top is no longer pending here, so skipToken always opens a fresh pending marker and
        // leaves the writer unsynced.
        skipToken();
    }

    private void dispatchToken()
    {
        // Callers sync and drop any pending entry before popping the last committed one.
        releaseEntry(this.entryCount - 1);
        this.entryCount--;
    }

    private void removeAt(int i)
    {
        releaseEntry(i);
        Array.copy(Array.boxing(this.entries), i + 1, Array.boxing(this.entries), i, this.entryCount - i - 1);
        this.entryCount--;
    }

    private void skipToken()
    {
        // A pending marker already on top is reused, so consecutive appends share one entry.
        if ((this.topPending) && (this.entries[this.entryCount].isMarker()))
        {
            return;
        }
        if (!this.synced)
        {
            syncEntry(this.topPending ? this.entryCount : this.entryCount - 1);
        }
        if (this.topPending)
        {
            releaseEntry(this.entryCount);
        }
        allocEntry((byte) 30, true);
    }

    private void releaseEntry(int i)
    {
        if (this.entries[i].handles != null)
        {
            for (int k = 0; k < this.entries[i].handles.length; k++)
            {
                if (this.entries[i].handles[k].getValue().isRefCounted())
                {
                    this.store.unlinkOperand(this.entries[i].handles[k].getValue().copy());
                }
            }
            this.entries[i].handles = null;
        }
        if (this.entries[i].node != 0)
        {
            this.store.nodes[this.entries[i].node].end = this.store.nextOffset();
            this.store.nodes[this.entries[i].node].level = ((byte) (this.store.nodes[this.entries[i].node].level & 0xFE));
            this.store.nodes[this.entries[i].node].level = ((byte) (this.store.nodes[this.entries[i].node].level | 0x4));
            // When the closed node was the head, the head falls back to the nearest lower entry
            // that owns a node; if none does, it stays unchanged.
            if (this.entries[i].node == this.headBlock)
            {
                for (int k = i - 1; k >= 0; k--)
                {
                    if (this.entries[k].node != 0)
                    {
                        this.headBlock = this.entries[k].node;
                        break;
                    }
                }
            }
        }
        this.store.clearCurrentKind();
        // Releasing always clears topPending, which is how a pending entry is dropped.
        this.topPending = false;
    }

    final PackedMeasure getSymbol(boolean flag, CharSpan charSpan)
    {
        if (charSpan.length() == 0)
        {
            return PackedMeasure.ZERO;
        }
        return getOrCreateSymbol(flag, charSpan.toString());
    }

    final PackedMeasure getOrCreateSymbol(boolean flag, String str)
    {
        PackedMeasure ref = new PackedMeasure();
        if (StringUtils.isNullOrEmpty(str))
        {
            return PackedMeasure.ZERO;
        }
        PackedMeasure[] found = {ref};
        // The cache is keyed by string only, so a hit returns the first result even when flag
        // differs; an auto result gets releaseOperand on each hit.
        boolean cached = this.nameCache.tryGetValue(str, found);
        found[0].copyInto(ref);
        if (cached)
        {
            if (ref.isAuto())
            {
                this.store.releaseOperand(ref.copy());
            }
            return ref;
        }
        NamedValue sym;
        (sym = valueNamed(flag, str).copy()).toToken().copyInto(ref);
        // Only the first 100 names are kept in the cache.
        if (this.nameCache.size() < 100)
        {
            sym.retain();
            this.nameCache.addItem(str, ref.copy());
        }
        // Once the cache is full, each miss returns a newly created token that gets no extra
        // retain.
        return ref;
    }

    final LabelSpan createLabelIn(boolean flag, LabelHolder[] out)
    {
        LabelSpan span;
        out[0] = new LabelHolder(this, (span = this.store.newSpan(flag).copy()).getIndex());
        return span;
    }

    final NamedValue valueOf(boolean flag, CharSpan charSpan)
    {
        return this.store.newNamedName(flag, charSpan.toString());
    }

    final NamedValue valueNamed(boolean flag, String str)
    {
        return this.store.newNamedName(flag, str);
    }

    final NamedValue getSubstringValue(boolean flag, String str, int start, int length)
    {
        String str2 = str;
        // The string is used as is when start is 0 and length equals its length, e.g. ("abc", 0,
        // 3).
        if (start != 0 || length != str.length())
        {
            str2 = StringUtils.substring(str, start, length);
        }
        return this.store.newNamedName(flag, str2);
    }

    final RefCountedSlot createSlotIn(boolean flag, SlotCursor[] out)
    {
        RefCountedSlot slot = this.store.newState(flag).copy();
        out[0] = new SlotCursor(this, slot.getIndex());
        return slot;
    }

    final void releaseSymbol(PackedMeasure ref)
    {
        PackedMeasure ref2;
        this.store.unlinkOperand(ref2 = ref.copy());
    }

    private int allocEntry(byte opcode, boolean pending)
    {
        int i;
        // A new entry always goes at index entryCount, pending or not.
        if ((i = this.entryCount) == this.entries.length)
        {
            // Doubles the entry array up to 2048, then grows it to 4096.
            int k = 2048 > this.entries.length ? this.entries.length << 1 : 4096;
            BlockEntry[] cs = (BlockEntry[]) Array.unboxing(Array.createInstance(TypeCast.resolve(BlockEntry.class), k));
            Array.copy(Array.boxing(this.entries), 0, Array.boxing(cs), 0, this.entryCount);
            this.entries = cs;
        }
        // Slots are reused, so every field is reset before the entry is filled.
        this.store.clearCurrentKind();
        this.entries[i].opcode = opcode;
        this.entries[i].flags = 0;
        this.entries[i].kind = 0;
        this.entries[i].inputs.clear();
        this.entries[i].outputs.clear();
        this.entries[i].handles = null;
        // Non-terminal entries get a new node with bit 0x1 set, linked under headBlock, and become
        // the head; terminal entries record node 0, which syncEntry and releaseEntry treat as
        // owning no node.
        if (!this.entries[i].isTerminal())
        {
            TreeNodeRef node = this.store.newNode(opcode).copy();
            this.store.nodes[node.getIndex()].level = ((byte) (this.store.nodes[node.getIndex()].level | 0x1));
            this.entries[i].node = node.getIndex();
            TreeNodeRef.linkChild(this.store, this.headBlock, node.getIndex());
            this.headBlock = this.entries[i].node;
        }
        else
        {
            this.entries[i].node = 0;
        }
        // Pending entries stay uncounted and are released, never committed, by the next stack
        // operation.
        if (!pending)
        {
            this.entryCount++;
        }
        this.topPending = pending;
        this.synced = false;
        return i;
    }

    private final Dictionary nameCache;

    final CodeRef currentRef()
    {
        // Uses the pending entry when there is one, otherwise the last committed entry; lastRef
        // always takes the latter.
        return new CodeRef(this, this.topPending ? this.entryCount : this.entryCount - 1);
    }

    final CodeRef lastRef()
    {
        return new CodeRef(this, this.entryCount - 1);
    }

    protected final boolean isTerminated()
    {
        return this.terminated;
    }

    protected final void setTerminated(boolean value)
    {
        this.terminated = value;
    }

    final NodeTextStore getStore()
    {
        return this.store;
    }
}
