package com.aspose.email;

class BlockInfo {
	public final BlockId getOwner() {
		return owner;
	}
	public final void setOwner(BlockId value) {
		owner = value;
	}
	private BlockId owner;

	public final long getOffset() {
		return offset;
	}
	public final void setOffset(long value) {
		offset = value;
	}
	private long offset;

	public final int getIndex() {
		return index;
	}
	public final void setIndex(int value) {
		index = value;
	}
	private int index;

	// Stored as a byte, returned unsigned.
	public final int getFlags() {
		return účastníkRefKnihy & 0xff;
	}
	public final void setFlags(int value) {
		účastníkRefKnihy = (byte)value;
	}
	private byte účastníkRefKnihy;
}
