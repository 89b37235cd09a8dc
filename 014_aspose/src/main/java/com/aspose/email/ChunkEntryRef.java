/*
 * A small value-type handle that names one entry of a ChunkStore by its position in the store's
 * entries array, and every accessor reads through owner.entries[index]. addRef and release keep
 * that entry's reference count, and the store takes the entry back when the count reaches zero.
 * Copies made by duplicate, clone or Clone share owner and index, and equals and hashCode compare
 * just those two fields.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ArrayComparer;
import com.aspose.email.system.Struct;

class ChunkEntryRef extends Struct {
    ChunkStore owner;
    int index;

    public ChunkEntryRef(){}

    ChunkEntryRef(ChunkStore chunkStore, int idx) {
        this.owner = chunkStore;
        this.index = idx;
    }

    final Measure newKey() {
        return new Measure((byte) 4, index);
    }

    final int getIndex() {
        return this.index;
    }

    final int count() {
        return owner.entries[this.index].measures.length;
    }

    final Measure getKeyAt(int k) {
        return this.owner.entries[this.index].measures[k];
    }

    final HandleRef resolveValueAt(int k) {
        return this.owner.handleFor(this.owner.entries[this.index].measures[k].copy());
    }

    final void addRef() {
        // A count equal to Integer.MAX_VALUE is left untouched here and in release, so such an
        // entry is never incremented into overflow and never handed back to the store.
        if (this.owner.entries[this.index].refCount != Integer.MAX_VALUE)
            this.owner.entries[this.index].refCount++;
    }

    // drops one reference and hands the entry back to the store when none is left
    final void release() {
        if (this.owner.entries[this.index].refCount != Integer.MAX_VALUE &&
            --this.owner.entries[this.index].refCount == 0)
            this.owner.releaseEntry(this.duplicate());
        // Cleared even while other references remain, so this ref can no longer reach the entry; a
        // later accessor call indexes -1 and throws ArrayIndexOutOfBoundsException.
        this.index = -1;
    }

    public void copyTo(ChunkEntryRef o) {
        o.owner = this.owner;
        o.index = this.index;
    }

    public ChunkEntryRef duplicate() {
        ChunkEntryRef a = new ChunkEntryRef();
        copyTo(a);
        return a;
    }

    @Override
    public Object clone() {
        return this.duplicate();
    }

    private boolean sameAs(ChunkEntryRef src) {
        return ArrayComparer.areEqual(src.owner, this.owner) && src.index == this.index;
    }

    @Override
    public int hashCode() {
    	final int prime = 31;
    	int a = 1;
    	// Hashes the same two fields that equals compares; for index 2 and a null owner the result
    	// is 31 * (31 + 2) = 1023.
    	a = prime * a + this.index;
    	a = prime * a + ((this.owner == null) ? 0 : this.owner.hashCode());
    	return a;
    }

    @Override
    public boolean equals(Object obj) {
		// With assertions disabled, a null argument goes on to the checks below.
		assert (obj != null);
    	if (ArrayComparer.areSame(null, obj)) {
    		return false;
    	}
		if (ArrayComparer.areSame(this, obj)) {
			return true;
		}
		if (!(obj instanceof ChunkEntryRef)) {
    		return false;
    	}
		return this.sameAs((ChunkEntryRef)obj);
	}

	@Override
	public Object Clone() {
		return this.duplicate();
	}

	@Override
	public void CloneTo(Object a) {
		this.copyTo((ChunkEntryRef)a);
	}
}
