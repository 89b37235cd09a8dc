/*
 * Splits a 32-bit node value into a 5-bit type and a 27-bit index. For example, 290 gives type 2
 * and index 9, and building from type 2 and index 9 gives 290 back.
 */
package com.aspose.email;

class NodeId {
	private final short type;
	private final long index;
	private final long value;

	public NodeId(long value) {
		this.value = value;
		index = (value & 0xFFFFFFFFL) >> 5;
		type = (short) (value & 0x1F);
	}

	public NodeId(short type, long index) {
		this.type = type;
		this.index = index;
		value = (index << 5) & 0xFFFFFFFFL | (byte) this.type;
	}

	public long getValue() {
		return value;
	}

	public short getType() {
		return type;
	}

	public long getIndex() {
		return index;
	}

}
