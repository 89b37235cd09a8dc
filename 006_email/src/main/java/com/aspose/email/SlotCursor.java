/*
 * Struct-style handle that names one state in a CodeWriter's store by its index. putValue hands a
 * copied measure to the writer's auxiliary emitter under slot key 0. flush has that emitter export
 * what it collected and writes the result back into the indexed state. Equality and hashing use
 * only the writer and the index, and copies refer to the same writer.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ReferenceComparer;
import com.aspose.email.system.Struct;

class SlotCursor extends Struct
{
    private CodeWriter table;
    private int index;
    
    public SlotCursor() {
    }
    
    SlotCursor(final CodeWriter table, final int index) {
        this.table = table;
        this.index = index;
    }
    
    final void putValue(final int n, PackedMeasure copy) {
        // The caller's measure is copied before it is handed to the emitter.
        copy = copy.copy();
        this.table.auxEmitter.putValue(0, n, copy);
    }
    
    final void flush() {
        // Single-element arrays act as out-parameters for exportState; they start out holding the
        // state's current objects, because exportState copies the tracker into the FlagSet already
        // in array3[0].
        final AttributeSpec[][] array = { this.table.store.states[this.index].entries };
        final TwoBitFlags[] array2 = { this.table.store.states[this.index].links };
        final FlagSet[] array3 = { this.table.store.states[this.index].tracker };
        this.table.auxEmitter.exportState(array, array2, array3);
        // The entries array is replaced outright and is null when nothing was collected, while
        // links and tracker are copied into the state's existing objects.
        this.table.store.states[this.index].entries = array[0];
        array2[0].copyTo(this.table.store.states[this.index].links);
        array3[0].copyTo(this.table.store.states[this.index].tracker);
    }
    
    public void copyTo(final SlotCursor slotCursor) {
        slotCursor.table = this.table;
        slotCursor.index = this.index;
    }
    
    public SlotCursor copy() {
        final SlotCursor slotCursor = new SlotCursor();
        this.copyTo(slotCursor);
        return slotCursor;
    }
    
    @Override
    public Object clone() {
        return this.copy();
    }
    
    private boolean equalsState(final SlotCursor slotCursor) {
        if (ReferenceComparer.areEqual(slotCursor.table, this.table) && slotCursor.index == this.index) {
            return true;
        }
        return false;
    }
    
    @Override
    public int hashCode() {
        int hashCode;
        // Uses the same two fields as equalsState, with a null table counting as 0.
        return hashCode = (31 + ((this.table == null) ? 0 : this.table.hashCode())) * 31 + this.index;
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
        if (!(o instanceof SlotCursor)) {
            return false;
        }
        return this.equalsState((SlotCursor)o);
    }
    
    @Override
    public Object Clone() {
        return this.copy();
    }
    
    @Override
    public void CloneTo(final Object o) {
        this.copyTo((SlotCursor)o);
    }
}
