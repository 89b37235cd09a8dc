/*
 * Parses one page-tree entry into an identifier and a block pointer. The identifier doubles as the
 * tracked offset, so setOffset rewrites it, and getIndex is always 0.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.BitConverter;

class PageTreeEntry implements IOffsetTracker {
	private long identifier;

	private BlockPointer descriptor;

	public PageTreeEntry(byte[] content, int format) {
		if (format == 0) {
			// Format 0 reads an 8-byte identifier, an 8-byte position and a 4-byte unsigned size,
			// 20 bytes in all.
			identifier = BitConverter.toInt64(content, 0);
			descriptor = new BlockPointer(BitConverter.toInt64(content, 8), BitConverter.toUInt32(
				content, 16), format);
		}
		else {
			// Other formats read three 4-byte fields. The identifier and size are masked to
			// unsigned, while the position is sign-extended here, but PageReference keeps only its
			// low 32 bits for this format.
			identifier = BitConverter.toInt32(content, 0) & 0xffffffffL;
			descriptor = new BlockPointer(BitConverter.toInt32(content, 4),
				BitConverter.toInt32(content, 8) & 0xffffffffL, format);
		}
	}

	public PageTreeEntry(long identifier, BlockPointer pointer) {
		this.identifier = identifier;
		this.descriptor = pointer;
	}

	public BlockPointer getDescriptor() {
		return descriptor;
	}

	public void setDescriptor(BlockPointer value) {
		descriptor = value;
	}

	public long getIdentifier() {
		return identifier;
	}

	@Override
	public int getIndex() {
		return 0;
	}

	@Override
	public long getOffset() {
		return this.identifier;
	}

	@Override
	public void setOffset(long value) {
		this.identifier = value;
	}
}
