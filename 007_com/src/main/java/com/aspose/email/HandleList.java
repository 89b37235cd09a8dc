/*
 * Growable list of Measurement handles tied to one PieceBuffer, kept as a backing array plus a
 * live count. Handles are added by copying their state into array slots. They are taken out in one
 * batch with drain, or handed back to the store with releaseAll. Both drain and releaseAll reset
 * the count but keep the backing array for reuse.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.ObjectHelper;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.system.Array;
import com.aspose.email.system.Struct;

import java.util.Arrays;

class HandleList extends Struct {

    ///#region Fields
    PieceBuffer store;

    /**
     * Backing array; only the first count slots are live, and it stays null until the first add.
     */
    Measurement[] handles;

    int count;

    ///#endregion


    ///#region Constructors
    public HandleList() {}

    HandleList(PieceBuffer store) {
        this.store = store;
    }

    ///#endregion


    ///#region Properties
    final int getCount() {
        return this.count;
    }

    ///#endregion


    ///#region Methods
    final Measurement getHandle(int index) {
        return this.handles[index];
    }

    /**
     * Capacity starts at 4 and doubles when full: the fifth add grows it to 8 and the ninth to 16,
     * copying only the live slots across.
     */
    final void add(Measurement handle) {
        if (this.handles == null) {
            this.handles = (Measurement[]) Array.unboxing(
                    Array.createInstance(ResponseCodeFormatter.typeOf(Measurement.class), 4));
        } else if (this.count == this.handles.length) {
            Measurement[] expanded = (Measurement[]) Array.unboxing(
                    Array.createInstance(ResponseCodeFormatter.typeOf(Measurement.class), this.count << 1));

            Array.copy(Array.boxing(this.handles), 0, Array.boxing(expanded), 0, this.count);

            this.handles = expanded;
        }

        // The handle's state is copied into the existing slot; the slot is not set to the caller's
        // object.
        handle.copyTo(this.handles[this.count++]);
    }

    final Measurement[] drain() {
        // An empty list yields null, not an empty array.
        if (this.count == 0)
            return null;

        // Returns a new array sized to exactly count, for example 3 after three adds, and then
        // empties the list.
        Measurement[] averaged = (Measurement[]) Array.unboxing(
                Array.createInstance(ResponseCodeFormatter.typeOf(Measurement.class), this.count));

        Array.copy(Array.boxing(this.handles), 0, Array.boxing(averaged), 0, this.count);

        this.count = 0;

        return averaged;
    }

    final void releaseAll() {
        for (int i = 0; i < this.count; i++) {
            // Only numeric handles go back through releaseOperand; the others are simply dropped
            // when the count is reset.
            if (this.handles[i].isNumeric())
                this.store.releaseOperand(this.handles[i].copy());
        }

        this.count = 0;
    }

    public void copyTo(HandleList value) {
        value.store = this.store;
        // The target receives the same backing array reference, so the two lists then share
        // storage.
        value.handles = this.handles;
        value.count = this.count;
    }

    public HandleList duplicate() {
        HandleList val = new HandleList();
        this.copyTo(val);
        return val;
    }

    @Override
    public Object clone() {
        return duplicate();
    }

    private boolean sameState(HandleList other) {
        if (ObjectHelper.areEqual(other.store, this.store) && ObjectHelper.areEqual(other.handles, this.handles)
                && (other.count == this.count))
            return true;

        return false;
    }

    @Override
    public int hashCode() {
        int hash = 1;
        hash = hash * 31 + (this.store == null ? 0 : this.store.hashCode());
        hash = hash * 31 + Arrays.hashCode(this.handles);
        hash = hash * 31 + this.count;

        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        assert obj != null;

        if (ObjectHelper.referenceEquals(null, obj))
            return false;
        if (ObjectHelper.referenceEquals(this, obj))
            return true;

        if (!(obj instanceof HandleList))
            return false;

        return this.sameState((HandleList) obj);
    }

    @Override
    public Object Clone() {
        return duplicate();
    }

    @Override
    public void CloneTo(Object obj) {
        copyTo((HandleList) obj);
    }

    ///#endregion
}
