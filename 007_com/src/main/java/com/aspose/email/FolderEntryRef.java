/*
 * Value-style reference to one chain inside a PieceBuffer, chosen by index into store.chains. It
 * reads the chain's refs, resolves them to StringRef labels through the store, and keeps the
 * chain's reference count through addRef and release. Equality and hashing use only the store and
 * the index, and every copy points at the same store.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.ObjectHelper;
import com.aspose.email.system.Struct;

class FolderEntryRef extends Struct {

    ///#region Fields

    PieceBuffer store;

    /**
     * Position in store.chains; release sets it to -1, so any later accessor that indexes the
     * chain array throws an array index exception.
     */
    int index;

    ///#endregion


    ///#region Constructors

    public FolderEntryRef() {}

    FolderEntryRef(PieceBuffer store, int index) {
        this.store = store;
        this.index = index;
    }

    ///#endregion


    ///#region Properties

    final Measurement createHandle() {
        return new Measurement((byte) 4, this.index);
    }

    final int getIndex() {
        return this.index;
    }

    final int getCount() {
        return this.store.chains[index].refs.length;
    }

    ///#endregion


    ///#region Methods

    final Measurement getItem(int i) {
        return this.store.chains[this.index].refs[i];
    }

    final StringRef getItemValue(int i) {
        return this.store.labelOf(this.store.chains[this.index].refs[i].copy());
    }

    final void addRef() {
        // A count of Integer.MAX_VALUE is left untouched, so such a chain is pinned: addRef cannot
        // overflow it and release never frees it.
        if (this.store.chains[this.index].refCount != Integer.MAX_VALUE)
            this.store.chains[this.index].refCount++;
    }

    final void release() {
        if (this.store.chains[this.index].refCount != Integer.MAX_VALUE) {
            // When the count reaches zero the chain is freed. freeChain gets a duplicate of this
            // reference, which keeps the old index after this one is cleared to -1 just below.
            if (--this.store.chains[this.index].refCount == 0)
                this.store.freeChain(this.duplicate());
        }

        this.index = -1;
    }

    public void copyTo(FolderEntryRef value) {
        value.store = this.store;
        value.index = this.index;
    }

    public FolderEntryRef duplicate() {
        FolderEntryRef val = new FolderEntryRef();
        this.copyTo(val);
        return val;
    }

    @Override
    public Object clone() {
        return duplicate();
    }

    private boolean sameRef(FolderEntryRef other) {
        // The store is compared with ObjectHelper.areEqual and the index by value, which matches
        // the two fields that hashCode mixes in.
        if (ObjectHelper.areEqual(other.store, this.store) && (other.index == this.index))
            return true;

        return false;
    }

    @Override
    public int hashCode() {
        int hash = 1;
        hash = hash * 31 + this.index;
        hash = hash * 31 + (this.store == null ? 0 : this.store.hashCode());

        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        assert obj != null;

        if (ObjectHelper.referenceEquals(null, obj))
            return false;
        if (ObjectHelper.referenceEquals(this, obj))
            return true;

        if (!(obj instanceof FolderEntryRef))
            return false;

        return this.sameRef((FolderEntryRef) obj);
    }

    @Override
    public Object Clone() {
        return duplicate();
    }

    @Override
    public void CloneTo(Object obj) {
        copyTo((FolderEntryRef) obj);
    }

    ///#endregion
}
