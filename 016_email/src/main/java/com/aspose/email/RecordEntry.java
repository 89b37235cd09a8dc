/*
 * Holds a record's kind, size, address and ItemReference, all set once by the constructor and
 * never changed.
 */
package com.aspose.email;

class RecordEntry {
	private int kind;

	public final int getKind() {
		return kind;
	}

	private int size;

	public final int getSize() {
		return size;
	}

	private long address;

	public final long getAddress() {
		return address;
	}

	private ItemReference reference;

	public final ItemReference getReference() {
		return reference;
	}

	public RecordEntry(int kind, int size, long address, ItemReference reference) {
		this.kind = kind;
		this.size = size;
		this.address = address;
		this.reference = reference;
	}

}
