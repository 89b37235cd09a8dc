/*
 * Pairs a page reference with a block size. The no-argument constructor gives a zero reference and
 * a zero size, and the other decodes pos with the given format.
 */
package com.aspose.email;

class BlockPointer {
	private PageReference location;

	public PageReference getLocation() {
		return location;
	}

	public void setLocation(PageReference value) {
		location = value;
	}

	private final long size;

	public long getSize() {
		return size;
	}

	public BlockPointer() {
		this.location = new PageReference();
		this.size = 0;
	}

	public BlockPointer(long pos, long size, int format) {
		this.location = new PageReference(pos, format);
		this.size = size;
	}
}
