/*
 * Describes one B-tree page: a header whose id and position both start as the constructor's
 * position, a kind byte, a format selector, a list of offset-tracked items and an optional
 * descriptor block. Key and entry sizes depend on the format, on whether the page type is 128, and
 * on whether kind is nonzero.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;

class BTreePage {
	private final int format;

	private final byte kind;

	private final PageHeader header;

	public PageHeader getHeader() {
		return this.header;
	}

	public byte getKind() {
		return this.kind;
	}

	public byte getKeySize() {
		if (format == 0) {
			// Format 0 gives 24 or 32 and any other format gives 12 or 16, taking the smaller
			// value when the page type is 128 or kind is nonzero.
			return (byte)((header.getPageType() == 128 || kind != 0) ? 24 : 32);
		}
		else {
			return (byte)((header.getPageType() == 128 || kind != 0) ? 12 : 16);
		}
	}

	public byte getEntrySize() {
		if (format == 0) {
			return (byte)((header.getPageType() == 128 || kind != 0) ? 20 : 15);
		}
		else {
			return (byte)((header.getPageType() == 128 || kind != 0) ? 41 : 31);
		}
	}

	public byte getItemCount() {
		return (byte)this.getItems().size();
	}

	public BTreePage(int position, byte kind, int format) {
		this.items = new List<IOffsetTracker>();

		this.format = format;
		this.kind = kind;
		header = new PageHeader();
		getHeader().setId(position);
		getHeader().setPosition(position);
	}

	private final IGenericList<IOffsetTracker> items;

	public IGenericList<IOffsetTracker> getItems() {
		return this.items;
	}

	private BlockPointer descriptor;

	public BlockPointer getDescriptor() {
		return this.descriptor;
	}

	public void setDescriptor(BlockPointer value) {
		this.descriptor = value;
	}
}
