/*
 * Pairs an ItemReference with a length. The no-argument form is an empty reference with length 0,
 * and the other form decodes the offset by mode. Only the pointer can be replaced.
 */
package com.aspose.email;

class Chunk {
	private ItemReference pointer;

	public final ItemReference getPointer() {
		return pointer;
	}

	public final void setPointer(ItemReference value) {
		pointer = value;
	}

	private long length;

	public final long getLength() {
		return length;
	}

	public Chunk() {
		this.pointer = new ItemReference();
		this.length = 0;
	}

	public Chunk(long itemOffset, long length, int mode) {
		this.pointer = new ItemReference(itemOffset, mode);
		this.length = length;
	}

}
