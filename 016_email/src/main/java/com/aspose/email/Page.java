/*
 * Holds a page's Keyed items, its kind and an AttributeRecord whose flags and level both start at
 * the constructor value. Header and footer sizes depend on the variant and on whether flags differ
 * from 128 and kind is 0. Example: variant 0, flags 5, kind 0 gives 32 and 15; variant 1 with
 * flags 128 gives 12 and 41.
 */
package com.aspose.email;

class Page {
	public Page(int value, byte kind, int etype) {
		variant = etype;
		this.kind = kind;
		this.state = new AttributeRecord();
		this.getState().setFlags(value);
		this.getState().setLevel(value);

	}

	private int variant;
	private AttributeRecord state;
	private byte kind;

	public final AttributeRecord getState() {
		return state;
	}

	public final byte getKind() {
		return kind;
	}

	public final byte getHeaderSize() {
		return (byte) ((this.variant == 0)
				? ((this.state.getFlags() != 128) && (this.kind == 0)) ? 32
						: 24
				: ((this.state.getFlags() != 128) && (this.kind == 0)) ? 16
						: 12);
	}

	public final byte getFooterSize() {
		return (byte) ((this.variant == 0)
				? ((this.state.getFlags() != 128) && (this.kind == 0)) ? 15
						: 20
				: ((this.state.getFlags() != 128) && (this.kind == 0)) ? 31
						: 41);
	}

	/**
	 * The cast to byte makes counts above 127 negative.
	 */
	public final byte getCount() {
		return (byte) getItems().size();
	}

	private java.util.List<Keyed> items = new java.util.ArrayList<Keyed>();

	public final java.util.List<Keyed> getItems() {
		return this.items;
	}

	private Chunk chunkInfo;

	public final Chunk getChunkInfo() {
		return chunkInfo;
	}

	public final void setChunkInfo(Chunk value) {
		chunkInfo = value;
	}

}
