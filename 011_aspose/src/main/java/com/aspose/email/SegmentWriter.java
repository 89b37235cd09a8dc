/*
 * Builds a tree of nodes in a ContentBuffer by keeping a stack of Segment entries, each owning a
 * node (ref not 0) or, for types 0 and 31, owning none. Structural calls such as addSegment,
 * popSegment and removeSegment first fold the properties pending in chains into the current
 * segment through syncSegment. They then close any open segment with releaseSegment before
 * changing the stack. The write methods send content into an open type-30 segment that
 * ensureWritten reuses or creates, so consecutive writes share one node until a structural call
 * closes it. startDocument must run first to seed the root segment, and finishStream closes
 * everything and marks the writer finalized.
 */
package com.aspose.email;

import com.aspose.ms.System.ObjectUtil;
import com.aspose.ms.java.Struct;

import java.util.TreeMap;
import com.aspose.ms.System.StringHelper;

abstract class SegmentWriter extends ContentReader {
    /**
     * Slots 0 to segmentCount - 1 are counted entries; while hasOpenSegment is true, slot
     * segmentCount holds one more uncounted open segment.
     */
    Segment[] segments;
    int segmentCount;
    /**
     * False from allocateSegment until syncSegment has exported chains into the current segment;
     * every structural or write call checks it first, so pending properties land in the segment
     * they were added for.
     */
    private boolean upToDate;
    /**
     * Properties collected for the current segment; syncSegment exports them into the segment or
     * its node and then resets the table.
     */
    PropertyTable chains = new PropertyTable();
    /**
     * When true the current segment index is segmentCount, otherwise segmentCount - 1.
     */
    private boolean hasOpenSegment;
    /**
     * Keys compare case-insensitively, so names differing only in letter case share one cached
     * value.
     */
    private TreeMap headerCache;
    /**
     * Node index that the next allocated node is attached to as a child; it starts at the root
     * node and falls back to a lower node-owning segment when its own segment is released.
     */
    private int tailIndex;
    ItemPool stack = new ItemPool();
    /**
     * Set by finishStream, cleared by startDocument and resetFinalized.
     */
    private boolean finalized;
    ContentBuffer encoder;
    PropertyTable altChains = new PropertyTable();
    /**
     * Filled lazily with the Segment class and used as the element type when creating or growing
     * the segments array.
     */
    static Class segmentClass;

    SegmentWriter() {
        this.encoder = new ContentBuffer();
        Class segmentType = segmentClass;
        if (segmentType == null) {
            segmentType = new Segment[0].getClass().getComponentType();
            segmentClass = segmentType;
        }
        // startDocument and allocateSegment write fields of existing slots without creating
        // Segment objects.
        this.segments = (Segment[]) SubnodeRecord.createArray(segmentType, 16);
        this.chains = new PropertyTable(this.encoder);
        this.altChains = new PropertyTable(this.encoder);
        this.stack = new ItemPool(this.encoder);
        this.headerCache = new TreeMap(String.CASE_INSENSITIVE_ORDER);
    }

    final void writeByte(int value) {
        ensureWritten();
        // A freshly allocated open segment is never up to date, so the first write after
        // ensureWritten allocates one syncs it at index segmentCount; later writes into the same
        // segment skip the sync.
        if (!upToDate) {
            syncSegment(segmentCount);
        }
        encoder.writeNewline(1);
    }

    final void writeShort(int value) {
        ensureWritten();
        if (!upToDate) {
            syncSegment(segmentCount);
        }
        encoder.writeNonBreakingSpace(value);
    }

    final void writeChars(char[] chars, int offset, int length) {
        ensureWritten();
        if (!upToDate) {
            syncSegment(segmentCount);
        }
        encoder.writeChars(chars, offset, length);
    }

    final void writeInt(int value) {
        ensureWritten();
        if (!upToDate) {
            syncSegment(segmentCount);
        }
        encoder.writeSpace(value);
    }

    final void writeLong(int value) {
        ensureWritten();
        if (!upToDate) {
            syncSegment(segmentCount);
        }
        encoder.writeTab(value);
    }

    final void finishStream() {
        // Pops until only the root segment from startDocument remains; the first popSegment also
        // closes any open segment.
        while (segmentCount > 1) {
            popSegment();
        }
        // The root segment is never passed to releaseSegment, so its end offset and depth bits are
        // set here the same way: bit 0 cleared, bit 2 set.
        encoder.nodePool[segments[0].ref].end = encoder.getLength();
        encoder.nodePool[segments[0].ref].depth = (byte) (encoder.nodePool[segments[0].ref].depth & 0xfe);
        encoder.nodePool[segments[0].ref].depth = (byte) (encoder.nodePool[segments[0].ref].depth | 4);
        finalized = true;
    }

    final void popSegment() {
        if (!upToDate) {
            syncSegment(hasOpenSegment ? segmentCount : segmentCount - 1);
        }
        if (hasOpenSegment) {
            releaseSegment(segmentCount);
        }
        SegmentWriter writer = this;
        // releaseSegment also clears hasOpenSegment, so afterwards the stack holds one fewer
        // counted segment and none open.
        releaseSegment(writer.segmentCount - 1);
        writer.segmentCount--;
    }

    final void removeSegment(int index) {
        if (!upToDate) {
            syncSegment(hasOpenSegment ? segmentCount : segmentCount - 1);
        }
        if (hasOpenSegment) {
            releaseSegment(segmentCount);
        }
        // index counts down from the top and must lie between 0 and segmentCount - 1: with
        // segmentCount 5, index 0 removes slot 4, and index 1 removes slot 3 and then shifts slot
        // 4 down into it (copy length 5 - 3 - 1 = 1).
        int target = segmentCount - 1 - index;
        SegmentWriter writer = this;
        releaseSegment(target);
        SubnodeRecord.copyArray(writer.segments, target + 1, writer.segments, target, writer.segmentCount - target - 1);
        writer.segmentCount--;
    }

    /**
     * Creates a node of the given type outside the segment stack and the tailIndex chain, and
     * returns it already marked deleted.
     */
    protected final NodeCursor openBlock(short type) {
        NodeCursor node;
        (node = encoder.newNode(type, null).copy()).getProperty(node.getCount());
        node.markDeleted();
        return node;
    }

    private void syncSegment(int index) {
        // The one-element arrays act as out parameters for exportTo, and the lines that follow
        // carry the results back into the segment.
        IntIoPair[][] childArrays = {segments[index].children};
        BufferSet[] hashes = {segments[index].hashes};
        KeySet[] lengths = {segments[index].lengths};
        chains.exportTo(childArrays, hashes, lengths);
        segments[index].children = childArrays[0];
        hashes[0].copyFrom(segments[index].hashes);
        lengths[0].copyFrom(segments[index].lengths);
        if (segments[index].ref != 0) {
            ContentBuffer.Node[] nodes = encoder.nodePool;
            int ref = segments[index].ref;
            int first;
            // Find the first segment after the last one that owns a node.
            for (first = index - 1; first >= 0 && segments[first].ref == 0; first--) {
                ;
            }
            // first is now one past the nearest lower node-owning segment. When node-less segments
            // lie between, their records and this segment's are re-added to chains under key -2
            // and merged into the node: with refs 5, 0, 0, 7 and index 3, first becomes 1 and
            // slots 1 to 3 are merged. With index 0, or when the slot below owns a node, the else
            // branch runs.
            if (++first < index) {
                for (; first <= index; first++) {
                    chains.addRecord(-2, segments[first].hashes.copy(), segments[first].children);
                }
                IntIoPair[][] props = {nodes[ref].props};
                BufferSet[] masks = {nodes[ref].mask};
                KeySet[] values = {nodes[ref].value};
                chains.exportTo(props, masks, values);
                nodes[ref].props = props[0];
                masks[0].copyFrom(nodes[ref].mask);
                values[0].copyFrom(nodes[ref].value);
            } else {
                // The node takes the segment's children array as its props, so each string or
                // multi-valued child gets an addProperty here, matching the removeProperty that
                // releaseSegment makes for each such child when the segment closes.
                IntIoPair[] children;
                if ((children = segments[index].children) != null) {
                    for (int n = 0; n < children.length; n++) {
                        if (children[n].getData().isStringOrMulti()) {
                            encoder.addProperty(children[n].getData().copy());
                        }
                    }
                }
                segments[index].hashes.copyFrom(nodes[ref].mask);
                segments[index].lengths.copyFrom(nodes[ref].value);
                nodes[ref].props = segments[index].children;
            }
        }
        // chains is emptied only after the export, so properties added from now on go to the next
        // segment that is synced.
        chains.reset();
        upToDate = true;
    }

    final CacheEntryHandle lookupValue(CssValue value) {
        return encoder.namedOf(value.copy());
    }

    final NodeCursor startDocument() {
        // Resets all per-document state, so a second call discards the previous stack and name
        // cache; the encoder's content is not cleared here.
        segmentCount = 0;
        chains.reset();
        altChains.reset();
        stack.clear();
        headerCache.clear();
        tailIndex = encoder.getRootNode().getIndex();
        // Slot 0 is a type-1 segment bound to the buffer's root node.
        segments[segmentCount].type = 1;
        segments[segmentCount].ref = encoder.getRootNode().getIndex();
        segmentCount++;
        hasOpenSegment = false;
        upToDate = true;
        finalized = false;
        // Pushes a counted type-3 segment whose node is attached under the root and returns that
        // node.
        return addSegment((short) 3, false).getNode();
    }

    /**
     * flag selects an open segment (true, uncounted at index segmentCount) or a counted one
     * (false); the current segment is synced and any open one closed first, so its properties and
     * end offset are settled before the new node is attached.
     */
    final TreeCursor addSegment(short type, boolean flag) {
        if (!upToDate) {
            syncSegment(hasOpenSegment ? segmentCount : segmentCount - 1);
        }
        if (hasOpenSegment) {
            releaseSegment(segmentCount);
        }
        return new TreeCursor(this, allocateSegment(type, flag, null));
    }

    /**
     * Works like addSegment, but when handle is not the first entry it is retained and its entries
     * are added to chains under key 10; the new segment is not yet up to date, so the next sync
     * exports them into it, and marker is stored in its flag byte.
     */
    final TreeCursor addSegmentWithMarker(short type, boolean flag, MapiPropertyInfo info, EntryHandle handle, byte marker) {
        if (!upToDate) {
            syncSegment(this.hasOpenSegment ? segmentCount : segmentCount - 1);
        }
        if (this.hasOpenSegment) {
            releaseSegment(segmentCount);
        }
        int index = allocateSegment(type, flag, null);
        if (!handle.isFirst()) {
            handle.retain();
            this.chains.addAllFrom(10, handle.getIndex());
        }
        this.segments[index].flag = marker;
        return new TreeCursor(this, index);
    }

    /**
     * After the open segment is released hasOpenSegment is false, so ensureWritten always starts a
     * fresh type-30 segment and later writes go into a new node.
     */
    final void flushPending() {
        if (!upToDate) {
            syncSegment(hasOpenSegment ? segmentCount : segmentCount - 1);
        }
        if (hasOpenSegment) {
            releaseSegment(segmentCount);
        }
        ensureWritten();
    }

    /**
     * Reuses the open segment only when it is type 30; otherwise it syncs the current segment,
     * closes any open one and opens a new type-30 segment with a node under tailIndex.
     */
    private void ensureWritten() {
        if (!hasOpenSegment || !segments[segmentCount].isEndMarker()) {
            if (!upToDate) {
                syncSegment(hasOpenSegment ? segmentCount : segmentCount - 1);
            }
            if (hasOpenSegment) {
                releaseSegment(segmentCount);
            }
            allocateSegment((short) 30, true, null);
        }
    }

    private void releaseSegment(int index) {
        // Drops one property reference for each string or multi-valued child before forgetting the
        // children.
        if (segments[index].children != null) {
            for (int n = 0; n < segments[index].children.length; n++) {
                if (segments[index].children[n].getData().isStringOrMulti()) {
                    encoder.removeProperty(segments[index].children[n].getData().copy());
                }
            }
            segments[index].children = null;
        }
        if (segments[index].ref != 0) {
            // Records the buffer length as the node's end and swaps depth bit 0, set at
            // allocation, for bit 2.
            encoder.nodePool[segments[index].ref].end = encoder.getLength();
            encoder.nodePool[segments[index].ref].depth = (byte) (encoder.nodePool[segments[index].ref].depth & 0xfe);
            encoder.nodePool[segments[index].ref].depth = (byte) (encoder.nodePool[segments[index].ref].depth | 4);
            // If the closed node was the attach point, tailIndex falls back to the nearest lower
            // segment owning a node; when there is none it stays unchanged.
            if (segments[index].ref == tailIndex) {
                for (int n = index - 1; n >= 0; n--) {
                    if (segments[n].ref != 0) {
                        tailIndex = segments[n].ref;
                        break;
                    }
                }
            }
        }
        encoder.clearRunKind();
        // Cleared even when a counted segment is released, as popSegment does after closing the
        // open one.
        hasOpenSegment = false;
    }

    private int allocateSegment(short type, boolean openSegment, MapiPropertyInfo info) {
        int index;
        // The array doubles while it is shorter than 2048 slots (16, 32, ..., 2048), and from 2048
        // the new length is 4096; existing entries are copied into the new array.
        if ((index = this.segmentCount) == this.segments.length) {
            int newLength = 2048 > this.segments.length ? this.segments.length << 1 : 4096;
            Class segmentType = segmentClass;
            if (segmentType == null) {
                segmentType = new Segment[0].getClass().getComponentType();
                segmentClass = segmentType;
            }
            Segment[] grown = (Segment[]) SubnodeRecord.createArray(segmentType, newLength);
            SubnodeRecord.copyArray(this.segments, 0, grown, 0, this.segmentCount);
            this.segments = grown;
        }
        encoder.clearRunKind();
        this.segments[index].type = type;
        this.segments[index].state = OpCode.EMPTY;
        this.segments[index].flag = 0;
        this.segments[index].hashes.clear();
        this.segments[index].lengths.clear();
        this.segments[index].children = null;
        // Types 0 and 31 own no node (ref 0); every other type gets a node with depth bit 0 set,
        // attached as a child of the current tail, and that node becomes the new tail.
        if (!this.segments[index].isSpecial()) {
            NodeCursor node = encoder.newNode(type, info).copy();
            encoder.nodePool[node.getIndex()].depth = (byte) (encoder.nodePool[node.getIndex()].depth | 1);
            this.segments[index].ref = node.getIndex();
            NodeCursor.attachChild(encoder, tailIndex, node.getIndex());
            tailIndex = node.getIndex();
        } else {
            this.segments[index].ref = 0;
        }
        // An open segment stays at index segmentCount without being counted, so a later structural
        // call must release it.
        if (!openSegment) {
            this.segmentCount++;
        }
        this.hasOpenSegment = openSegment;
        this.upToDate = false;
        return index;
    }

    /**
     * Empty tokens map to CssValue.DEFAULT without consulting the cache.
     */
    final CssValue encodeToken(boolean flag, CharSegment token) {
        if (token.getLength() == 0) {
            return CssValue.DEFAULT;
        }
        return encodeString(false, token.toString());
    }

    final CssValue encodeString(boolean flag, String s) {
        CssValue result = new CssValue();
        if (StringHelper.isNullOrEmpty(s)) {
            return CssValue.DEFAULT;
        }
        CssValue[] holder = {result};
        boolean found;
        // On a cache hit a string value gets one more addProperty reference for the caller; other
        // kinds are returned as cached.
        if (found = DataHeader.tryGetValue(this.headerCache, s, holder)) {
            holder[0].copyTo(result);
            if (result.isString()) {
                encoder.addProperty(result.copy());
            }
            return result;
        }
        // On a miss the name is registered with the buffer, and the entry is retained only when it
        // is stored; once 100 names are cached, new names are still encoded but not kept.
        CacheEntryHandle entry;
        (entry = lookupName(flag, s).copy()).toKey().copyTo(result);
        // Cache at most 100 names.
        if (this.headerCache.size() < 100) {
            entry.retain();
            this.headerCache.put(s, result.copy());
        }
        return result;
    }

    /**
     * cursors is an out parameter: slot 0 receives a ListCursor over the new group's value, and
     * the group itself is returned.
     */
    final GenericRef openReader(boolean flag, ListCursor[] cursors) {
        GenericRef group = encoder.newGroup(false).copy();
        cursors[0] = new ListCursor(this, group.getValue());
        return group;
    }

    final CacheEntryHandle lookupName(boolean flag, String name) {
        return encoder.newNamedEntry(flag, name);
    }

    /**
     * Points at the current segment, the open one when present; newScanner always points at the
     * top counted segment.
     */
    final TreeCursor newReader() {
        return new TreeCursor(this, hasOpenSegment ? segmentCount : segmentCount - 1);
    }

    final TreeCursor newScanner() {
        return new TreeCursor(this, segmentCount - 1);
    }

    protected final boolean isFinalized() {
        return finalized;
    }

    protected final void resetFinalized(boolean flag) {
        finalized = false;
    }

    /**
     * One stack entry: type decides node ownership and end-marker behaviour, ref is the owned node
     * index or 0, and children, hashes and lengths hold what syncSegment exported for it.
     */
    static class Segment extends Struct {
        short type;
        OpCode state = new OpCode();
        byte flag;
        int ref;
        BufferSet hashes = new BufferSet();
        KeySet lengths = new KeySet();
        IntIoPair[] children;
        private static boolean assertionsDisabled;
        static Class segmentWriterClass;

        static {
            Class segmentWriterType = segmentWriterClass;
            if (segmentWriterType == null) {
                segmentWriterType = new SegmentWriter[0].getClass().getComponentType();
                segmentWriterClass = segmentWriterType;
            }
            assertionsDisabled = !segmentWriterType.desiredAssertionStatus();
        }

        public Segment() {
        }

        final boolean isEndMarker() {
            if (type == 30) {
                return true;
            }
            return false;
        }

        final boolean isSpecial() {
            if (type != 31) {
                if (type == 0) {
                    return true;
                }
                return false;
            }
            return true;
        }

        /**
         * children and state are assigned as references, so both segments share the same array and
         * OpCode object.
         */
        private void copyInto(Segment other) {
            other.type = type;
            other.state = state;
            other.flag = flag;
            other.ref = ref;
            hashes.copyFrom(other.hashes);
            lengths.copyFrom(other.lengths);
            other.children = children;
        }

        private Segment duplicate() {
            Segment copy = new Segment();
            copyInto(copy);
            return copy;
        }

        public Object clone() {
            return duplicate();
        }

        public boolean equals(Object o) {
            // With assertions enabled a null argument fails here; with them disabled, null returns
            // false below.
            if (!assertionsDisabled && o == null) {
                throw new AssertionError();
            }
            if (ObjectUtil.referenceEquals(null, o)) {
                return false;
            }
            if (ObjectUtil.referenceEquals(this, o)) {
                return true;
            }
            if (!(o instanceof Segment)) {
                return false;
            }
            Segment other = (Segment) o;
            Segment self = this;
            // state is compared by reference, so two segments with equal but distinct OpCode
            // objects are unequal.
            if (other.type == self.type && other.state == self.state && other.flag == self.flag && other.ref == self.ref && ObjectUtil.equals(other.hashes, self.hashes) && ObjectUtil.equals(other.lengths, self.lengths) && ObjectUtil.equals(other.children, self.children)) {
                return true;
            }
            return false;
        }

        public Object Clone() {
            return duplicate();
        }

        public void CloneTo(Object o) {
            copyInto((Segment) o);
        }
    }
}
