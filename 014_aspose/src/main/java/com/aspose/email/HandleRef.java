/*
 * Refers to one entry of a ChunkStore's handles array by index and keeps that entry's reference
 * count. retain raises the count and release lowers it. When the count falls to zero, the store is
 * asked to release the handle. An entry whose count is Integer.MAX_VALUE is never counted up or
 * down. Equality and hashing compare the store and the index together.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ArrayComparer;
import com.aspose.email.system.Struct;

class HandleRef extends Struct {
	ChunkStore store;
	int index;

	public HandleRef() {

	}

	HandleRef(ChunkStore store, int index) {
		this.store = store;
		this.index = index;
	}

	final Measure asMeasure() {
		// Wraps the index in a Measure tagged with the constant 3.
		return new Measure((byte) 3, index);
	}

	final int getIndex() {
		return index;
	}

	final String getName() {
		return this.store.handles[index].name;
	}

	final void retain() {
		if (this.store.handles[index].refCount != Integer.MAX_VALUE) {
			this.store.handles[index].refCount++;
		}
	}

	final void release() {
		if (this.store.handles[index].refCount != Integer.MAX_VALUE) {
			if (0 == --this.store.handles[index].refCount) {
				// A copy is handed over because index is set to -1 right afterwards, so the store
				// still receives the real index.
				this.store.releaseHandle(this.copy());
			}
		}

		// Runs after the count update whether or not the count reached zero, which detaches this
		// reference from its entry.
		this.index = -1;
	}

	public void copyTo(HandleRef target) {
		target.store = this.store;
		target.index = this.index;
	}

	public HandleRef copy() {
		HandleRef target = new HandleRef();
		this.copyTo(target);
		return target;
	}

	@Override
	public Object clone() {
		return this.copy();
	}

	@Override
	public Object Clone() {
		return this.copy();
	}

	@Override
	public void CloneTo(Object target) {
		this.copyTo((HandleRef) target);
	}

	private boolean equalsHandle(HandleRef obj) {
		return (ArrayComparer.areEqual(obj.store, this.store)) && (obj.index == this.index);
	}

	@Override
	public int hashCode() {
		int prime = 31;
		int result = 1;
		result = prime * result + ((store == null) ? 0 : store.hashCode());
		result = prime * result + this.index;
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		assert (obj != null);

		if (ArrayComparer.referenceEquals(null, obj)) {
			return false;
		}

		if (ArrayComparer.referenceEquals(this, obj)) {
			return true;
		}

		if (!(obj instanceof HandleRef)) {
			return false;
		}

		return this.equalsHandle((HandleRef) ((obj instanceof HandleRef) ? obj : null));
	}
}
