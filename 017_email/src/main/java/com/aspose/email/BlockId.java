/*
 * Packs a block's group level and its position within that group into one numeric identifier and
 * decodes either form from the other; equality and hashing use only the packed value.
 */
package com.aspose.email;

import com.aspose.email.internal.util.HexFormatter;
import com.aspose.email.internal.util.StringArrayUtil;
import com.aspose.email.internal.util.TypeUtils;

class BlockId {
	private final int index;

	private final int level;

	private final long value;

	/**
	 * Level is taken from bits 16-31 and index from bits 5-15, and the low five bits are dropped;
	 * e.g. 0x00030040 gives index 2, level 3.
	 */
	BlockId(long value) {
		this.index = (int) ((value & 0xffffffffL & 0xffe0L) >> 5);
		this.level = (int) ((value & 0xffffffffL) >> 16);
		this.value = value;
	}

	BlockId(int index, int level) {
		this.index = index;
		this.level = level;
		// The low five bits stay zero, so index 2 and level 3 pack back to 0x00030040.
		this.value = ((level & 0xffff) << 16)
				| ((index & 0xffff) << 5)
				| 0;
	}

	int getLevel() {
		return this.level;
	}

	int getIndex() {
		return this.index;
	}

	long getValue() {
		return this.value;
	}

	public boolean sameAs(BlockId other) {
		return (other != null && this.getValue() == other.getValue());
	}

	@Override
	public boolean equals(Object value) {
		return this.sameAs(TypeUtils.tryCast(
			value, BlockId.class));
	}

	@Override
	public int hashCode() {
		return (int) (this.getValue() & 0xffffffffL);
	}

	@Override
	public String toString() {
		String hexValue = HexFormatter.format(this.value, "X2");
		return StringArrayUtil.concat(new String[] { "0x", hexValue });
	}
}
