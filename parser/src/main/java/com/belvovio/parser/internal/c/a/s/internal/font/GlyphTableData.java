/*
 * Holds glyph table header values, a glyph count, a per-slot offset array and the raw data.
 * computeBounds turns the offsets into a start and a length for one slot.
 */
package com.belvovio.parser.internal.c.a.s.internal.font;

class GlyphTableData {
	private long created;
	private long modified;
	private int count;
	private byte type;
	private int[] offsets;
	private byte[] data;

	public final long getCreated() {
		return this.created;
	}
	public final void setCreated(long value) {
		this.created = value;
	}
	public final long getModified() {
		return this.modified;
	}
	public final void setModified(long value) {
		this.modified = value;
	}
	public final int getCount() {
		return this.count;
	}
	public final void setCount(int value) {
		this.count = value;
	}

	public final byte getType() {
		return this.type;
	}
	public final void setType(byte value) {
		this.type = value;
	}

	public final int[] getOffsets() {
		return this.offsets;
	}
	public final void setOffsets(int[] value) {
		this.offsets = value;
	}

	public final byte[] getData() {
		return this.data;
	}
	public final void setData(byte[] value) {
		this.data = value;
	}

	/**
	 * Skips zero offsets after the slot and subtracts to get the length, then returns the slot's
	 * offset minus one. Example: offsets {1, 0, 0, 41}, slot 0, count 4 gives length 40 and offset
	 * 0.
	 */
	public final void computeBounds(int slot, int[] offset, int[] length) {
		int i;

		//Get next non-empty offset
        for (i = slot + 1; (i < getCount()) && (getOffsets()[i] == 0); i++);

		//Length is the difference between the corresponding offsets.
		length[0] = getOffsets()[i] - getOffsets()[slot];

        offset[0] = getOffsets()[slot] - 1;
	}

}
