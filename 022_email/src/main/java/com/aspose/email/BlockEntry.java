/*
 * Mutable record of a BlockId holder, a timestamp, an index and flags, each with its own getter
 * and setter.
 */
package com.aspose.email;

class BlockEntry {
	private BlockId holder;
	public final BlockId getHolder() {
		return holder;
	}
	public final void setHolder(BlockId value) {
		holder = value;
	}
	private long timestamp;
	public final long getTimestamp() {
		return timestamp;
	}
	public final void setTimestamp(long value) {
		timestamp = value;
	}

	private int index;
	public final int getIndex() {
		return index;
	}
	public final void setIndex(int value) {
		index = value;
	}


	/**
	 * setFlags keeps only the low 8 bits (300 becomes 44), and getFlags masks with 255, so a read
	 * always falls in 0 to 255 (a stored -1 reads back as 255).
	 */
	private byte flags;
	public final int getFlags() {
		return flags & 255;
	}
	public final void setFlags(int value) {
		flags = (byte)value;
	}
}
