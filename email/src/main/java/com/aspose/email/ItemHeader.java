/*
 * Holds a mutable owner block, length, index and flags. Flags are stored in one byte: setFlags
 * keeps the low 8 bits and getFlags returns them unsigned, so 0x1FF reads back as 255.
 */
package com.aspose.email;

class ItemHeader {

	private BlockId owner;
	private long length;
	private int index;
	private byte flags;
	
	public BlockId getOwner() {
		return owner;
	}

	public void setOwner(BlockId value) {
		owner = value;
	}

    public long getLength() {
		return length;
	}

	public void setLength(long value) {
		length = value;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int value) {
		index = value;
	}

	public int getFlags() {
		return (int)flags & 0xFF;
	}

	public void setFlags(int value) {
		flags = (byte)value;
	}
}
