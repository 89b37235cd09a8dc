/*
 * Groups keyed attribute entries into slots ordered by slot key, keeps each slot's entries sorted
 * by the low 16 bits of the entry key, and flattens them on export. putValue, loadEntries and
 * restoreEntries all go through findSlot and then putEntry. putEntry keeps each entry key in only
 * one slot: a lower-keyed slot keeps its value, and a key held by a higher-keyed slot moves down.
 * exportState returns the merged links, the tracker and the entries in key order, then clears the
 * table so it can be reused.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ReferenceComparer;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.Array;
import com.aspose.email.system.Struct;

import java.util.Arrays;

class SlotTable extends Struct
{
    /**
     * Source of the stored states, and of the operand bookkeeping updated when auto or relative
     * values are dropped or loaded.
     */
    NodeTextStore context;
    
    /**
     * One bit per entry key held by any slot, so locate runs only for keys that may be present;
     * only clear resets it.
     */
    FlagSet tracker = new FlagSet();
    /**
     * Slots in ascending key order over indexes 0 to slotCount-1; elements past slotCount are kept
     * for reuse.
     */
    private Slot[] slots;
    private int slotCount;
    /**
     * Index of the slot findSlot last returned, or -1 when there is none, so repeated calls for
     * one key skip the search.
     */
    private int lastSlot;
    /**
     * Total entries across all slots; exportState sizes its output array from it.
     */
    private int size;
    
    /**
     * Leaves context and slots null and lastSlot at 0; copy() uses it only as a target for copyTo.
     */
    public SlotTable() {
    }
    
    SlotTable(final NodeTextStore context) {
        this.context = context;
        this.tracker = new FlagSet();
        this.slots = null;
        this.slotCount = 0;
        this.lastSlot = -1;
        this.size = 0;
    }
    
    /**
     * Keeps the slot array and its Slot objects, which allocateSlot resets when it reuses them.
     */
    final void clear() {
        this.tracker.clearAll();
        this.slotCount = 0;
        this.lastSlot = -1;
        this.size = 0;
    }
    
    /**
     * Makes sure index n holds a Slot with key n2. Capacity starts at 4 and doubles when n reaches
     * it, so the fifth slot grows the array to 8.
     */
    private void allocateSlot(final int n, final int n2) {
        if (this.slots == null) {
            this.slots = new Slot[4];
        }
        else if (n == this.slots.length) {
            final Slot[] slots = new Slot[this.slots.length << 1];
            Array.copy(Array.boxing(this.slots), 0, Array.boxing(slots), 0, this.slots.length);
            this.slots = slots;
        }
        if (this.slots[n] == null) {
            this.slots[n] = new Slot(n2);
        }
        else {
            this.slots[n].reset(n2);
        }
    }
    
    // Slots are kept sorted by key; a missing key gets a new slot at its sorted position.
    private int findSlot(final int n) {
        int lastSlot;
        // No cached slot only happens after construction or clear, when slotCount is 0, so the new
        // slot goes to index 0.
        if ((lastSlot = this.lastSlot) == -1) {
            lastSlot = this.slotCount++;
            this.allocateSlot(lastSlot, n);
        }
        else if (this.slots[lastSlot].key != n) {
            int i;
            // Walks down to the first position whose key is not below n; with keys [2,5] and n=3
            // it stops at i=0, giving position 1.
            for (i = this.slotCount - 1; i >= 0 && this.slots[i].key >= n; --i) {}
            lastSlot = i + 1;
            if (lastSlot == this.slotCount || this.slots[lastSlot].key != n) {
                // The new slot is built at the end and rotated into place, turning [2,5] into
                // [2,3,5].
                this.allocateSlot(this.slotCount, n);
                if (lastSlot < this.slotCount) {
                    final Slot slot = this.slots[this.slotCount];
                    for (int j = this.slotCount - 1; j >= lastSlot; --j) {
                        this.slots[j + 1] = this.slots[j];
                    }
                    this.slots[lastSlot] = slot;
                }
                ++this.slotCount;
            }
        }
        this.lastSlot = lastSlot;
        return lastSlot;
    }
    
    private void insertEntry(final int n, final int n2, PackedMeasure copy) {
        int i;
        // Entries with a larger low-16-bit key move right by one so the slot stays sorted; a
        // slot's array has 50 elements.
        for (i = this.slots[n].size - 1; i >= 0 && (this.slots[n].entries[i].getKey() & 0xFFFF) > (n2 & 0xFFFF); --i) {
            this.slots[n].entries[i].copyTo(this.slots[n].entries[i + 1]);
        }
        final Slot slot;
        final Slot slot2 = slot = this.slots[n];
        ++slot.size;
        this.slots[n].entries[i + 1].set(n2, copy.copy());
        // Both the slot index and the tracker must record the key, or locate and exportState will
        // not find it.
        this.slots[n].index.setBit(n2);
        this.tracker.setBit(n2);
        ++this.size;
    }
    
    /**
     * Unlinks an auto or relative value before removal. The tracker bit stays set because the only
     * caller, putEntry, reinserts the same key straight afterwards.
     */
    private void removeEntry(final int n, final int n2) {
        this.slots[n].index.clearBit(this.slots[n].entries[n2].getKey());
        if (this.slots[n].entries[n2].getValue().isAutoOrRelative()) {
            this.context.unlinkOperand(this.slots[n].entries[n2].getValue().copy());
        }
        final Slot slot;
        final Slot slot2 = slot = this.slots[n];
        --slot.size;
        for (int i = n2; i < this.slots[n].size; ++i) {
            this.slots[n].entries[i + 1].copyTo(this.slots[n].entries[i]);
        }
        --this.size;
    }
    
    /**
     * Finds key n and writes the slot index to array[0] and the entry position to array2[0]. It
     * scans slots from 0, skips those whose index bit is clear, and returns false with array2[0]
     * set to -1 when the key is absent.
     */
    private boolean locate(final int n, final int[] array, final int[] array2) {
        array[0] = 0;
        while (array[0] < this.slotCount) {
            if (this.slots[array[0]].index.isSet(n)) {
                int n2 = 0;
                final int size = this.slots[array[0]].size;
                final AttributeSpec[] entries = this.slots[array[0]].entries;
                // Tries the slot's cursor first so ascending lookups hit directly: keys [17,20,25]
                // with cursor 1 find 20 at once and leave the cursor at 2.
                array2[0] = this.slots[array[0]].cursor;
                if (array2[0] < size) {
                    if ((entries[array2[0]].getKey() & 0xFFFF) == (n & 0xFFFF)) {
                        final Slot slot;
                        final Slot slot2 = slot = this.slots[array[0]];
                        ++slot.cursor;
                        return true;
                    }
                    if ((entries[array2[0]].getKey() & 0xFFFF) < (n & 0xFFFF)) {
                        // The entry at the cursor is below n, so the scan resumes after it;
                        // otherwise it restarts at 0.
                        n2 = array2[0] + 1;
                    }
                }
                array2[0] = n2;
                while (array2[0] < size) {
                    if ((entries[array2[0]].getKey() & 0xFFFF) == (n & 0xFFFF)) {
                        this.slots[array[0]].cursor = array2[0] + 1;
                        return true;
                    }
                    // Entries are sorted, so once a key passes n, n cannot be in this slot.
                    if ((entries[array2[0]].getKey() & 0xFFFF) > (n & 0xFFFF)) {
                        break;
                    }
                    final int[] array3 = array2;
                    final int n3 = 0;
                    ++array3[n3];
                }
            }
            final int[] array4 = array;
            final int n4 = 0;
            ++array4[n4];
        }
        array2[0] = -1;
        return false;
    }
    
    /**
     * Stores entry key n2 in slot n. Keys that TwoBitFlags accepts as indexes are kept only as a
     * has-value flag in the slot links.
     */
    private void putEntry(final int n, final int n2, PackedMeasure packedMeasure) {
        if (TwoBitFlags.isValidIndex(n2)) {
            this.slots[n].links.setFlag(n2, packedMeasure.hasValue());
            return;
        }
        final int[] array = { 0 };
        final int[] array2 = { 0 };
        final boolean b = this.tracker.isSet(n2) && this.locate(n2, array, array2);
        final int n3 = array[0];
        final int n4 = array2[0];
        if (b) {
            // A lower-keyed slot already holds the key, so that slot keeps its value and the new
            // one is dropped.
            if (n3 < n) {
                return;
            }
            if (n3 == n) {
                // An old auto or relative value is unlinked from context before it is overwritten.
                if (this.slots[n].entries[n4].getValue().isAutoOrRelative()) {
                    this.context.unlinkOperand(this.slots[n].entries[n4].getValue().copy());
                }
                else if (this.slots[n].entries[n4].getValue().isFixed() && packedMeasure.isFixed()) {
                    // Two fixed values add up: raw indexes 3 and 4 are stored as raw index 7.
                    packedMeasure = new PackedMeasure((byte)16, this.slots[n].entries[n4].getValue().getRawIndex() + packedMeasure.getRawIndex());
                }
                this.slots[n].entries[n4].setValue(packedMeasure.copy());
                return;
            }
            // A higher-keyed slot held the key, so the key moves into slot n with the new value.
            this.removeEntry(n3, n4);
        }
        this.insertEntry(n, n2, packedMeasure.copy());
    }
    
    final void putValue(final int n, final int n2, final PackedMeasure packedMeasure) {
        this.putEntry(this.findSlot(n), n2, packedMeasure.copy());
    }
    
    /**
     * Merges state n2's descriptor into the links of the slot for key n, then puts each property
     * as putValue would, releasing auto or relative operands first. When there are no properties,
     * only the links are merged.
     */
    final void loadEntries(final int n, final int n2) {
        final int slot = this.findSlot(n);
        final RefCountedSlot refCountedSlot = this.context.stateAt(n2).copy();
        this.slots[slot].links.mergeFrom(refCountedSlot.getDescriptor().copy());
        final AttributeSpec[] properties;
        if ((properties = refCountedSlot.getProperties()) == null) {
            return;
        }
        for (final AttributeSpec attributeSpec : properties) {
            if (attributeSpec.getValue().isAutoOrRelative()) {
                this.context.releaseOperand(attributeSpec.getValue().copy());
            }
            this.putEntry(slot, attributeSpec.getKey(), attributeSpec.getValue().copy());
        }
    }
    
    /**
     * Works like loadEntries but takes the links and entries from the caller; a null array merges
     * only the links.
     */
    final void restoreEntries(final int n, final TwoBitFlags twoBitFlags, final AttributeSpec[] array) {
        final int slot = this.findSlot(n);
        this.slots[slot].links.mergeFrom(twoBitFlags.copy());
        if (array != null) {
            for (int i = 0; i < array.length; ++i) {
                final AttributeSpec d;
                if ((d = array[i].copy()).getValue().isAutoOrRelative()) {
                    this.context.releaseOperand(d.getValue().copy());
                }
                this.putEntry(slot, d.getKey(), d.getValue().copy());
            }
        }
    }
    
    /**
     * Writes the merged links of all slots to a new TwoBitFlags in array2[0], copies the tracker
     * into array3[0], and puts the entries in key order into array[0], which is null when the
     * table is empty.
     */
    final void exportState(final AttributeSpec[][] array, final TwoBitFlags[] array2, final FlagSet[] array3) {
        array2[0] = new TwoBitFlags();
        this.tracker.copyTo(array3[0]);
        for (int i = 0; i < this.slotCount; ++i) {
            array2[0].mergeFrom(this.slots[i].links.copy());
        }
        if (this.size != 0) {
            array[0] = (AttributeSpec[])Array.unboxing(Array.createInstance(TypeCast.toType(AttributeSpec.class), this.size));
            if (this.slotCount == 1) {
                // A single slot is already sorted, and its entry count equals size.
                Array.copy(Array.boxing(this.slots[0].entries), 0, Array.boxing(array[0]), 0, this.size);
            }
            else if (this.slotCount == 2) {
                // Merge the two key-sorted slots into the output.
                final AttributeSpec[] entries = this.slots[0].entries;
                final AttributeSpec[] entries2 = this.slots[1].entries;
                int n = 0;
                int n2 = 0;
                final int size = this.slots[0].size;
                final int size2 = this.slots[1].size;
                int n3 = 0;
                while (true) {
                    if (n < size) {
                        // Slot 1 wins only when its key is smaller, so ties go to slot 0; [17,30]
                        // and [20] give 17, 20, 30.
                        if (n2 != size2 && (entries[n].getKey() & 0xFFFF) > (entries2[n2].getKey() & 0xFFFF)) {
                            entries2[n2++].copyTo(array[0][n3++]);
                        }
                        else {
                            entries[n++].copyTo(array[0][n3++]);
                        }
                    }
                    else {
                        if (n2 >= size2) {
                            break;
                        }
                        entries2[n2++].copyTo(array[0][n3++]);
                    }
                }
            }
            else {
                // Collect the entries in key order from keys 17 to 51.
                int n4 = 16;
                int n5 = 0;
                // n4 is incremented before use, so keys 17 through 51 are visited; the tracker
                // test skips keys that are absent.
                while ((n4 & 0xFFFF) < 51) {
                    n4 = (n4 & 0xFFFF) + 1;
                    final int[] array4 = { 0 };
                    final int[] array5 = { 0 };
                    final boolean b = this.tracker.isSet(n4) && this.locate(n4, array4, array5);
                    final int n6 = array4[0];
                    final int n7 = array5[0];
                    if (b) {
                        this.slots[n6].entries[n7].copyTo(array[0][n5++]);
                    }
                }
            }
        }
        else {
            array[0] = null;
        }
        // The export empties the table, which can be filled again at once.
        this.clear();
    }
    
    /**
     * The slots array is shared rather than duplicated, so both tables then work on the same Slot
     * objects; the tracker bits go through FlagSet.copyTo.
     */
    public void copyTo(final SlotTable slotTable) {
        slotTable.context = this.context;
        this.tracker.copyTo(slotTable.tracker);
        slotTable.slots = this.slots;
        slotTable.slotCount = this.slotCount;
        slotTable.lastSlot = this.lastSlot;
        slotTable.size = this.size;
    }
    
    public SlotTable copy() {
        final SlotTable slotTable = new SlotTable();
        this.copyTo(slotTable);
        return slotTable;
    }
    
    @Override
    public Object clone() {
        return this.copy();
    }
    
    private boolean equalsState(final SlotTable slotTable) {
        if (ReferenceComparer.areEqual(slotTable.context, this.context) && ReferenceComparer.areEqual(slotTable.tracker, this.tracker) && ReferenceComparer.areEqual(slotTable.slots, this.slots) && slotTable.slotCount == this.slotCount && slotTable.lastSlot == this.lastSlot && slotTable.size == this.size) {
            return true;
        }
        return false;
    }
    
    @Override
    public int hashCode() {
        int hashCode;
        return hashCode = (((((31 + this.lastSlot) * 31 + Arrays.hashCode(this.slots)) * 31 + this.size) * 31 + ((this.tracker == null) ? 0 : this.tracker.hashCode())) * 31 + ((this.context == null) ? 0 : this.context.hashCode())) * 31 + this.slotCount;
    }
    
    @Override
    public boolean equals(final Object o) {
        assert o != null;
        if (ReferenceComparer.referenceEquals(null, o)) {
            return false;
        }
        if (ReferenceComparer.referenceEquals(this, o)) {
            return true;
        }
        if (!(o instanceof SlotTable)) {
            return false;
        }
        return this.equalsState((SlotTable)o);
    }
    
    @Override
    public Object Clone() {
        return this.copy();
    }
    
    @Override
    public void CloneTo(final Object o) {
        this.copyTo((SlotTable)o);
    }
}
