/*
 * Converts between 32-bit unsigned block indexes and byte offsets in two modes: whole blocks after
 * a one-block header, or 64-byte units from the start. It also pads a writer's output to a block
 * boundary with 0xFFFFFFFF words.
 */
package com.aspose.email;

class BlockLayout {
	private int blockSize = 512;

	long blockOffset(long index, boolean absolute) {
		if (absolute)
			return ((index & 0xFFFFFFFFL) + 1) * getBlockSize();
		else
			return (index & 0xFFFFFFFFL) * 64;
	}

	long blockIndex(long byteOffset, boolean zeroBased) {
		if (zeroBased)
			return byteOffset / getBlockSize() - 1;
		else
			return byteOffset / 64;
	}

	void padToBlock(com.aspose.email.internal.io.BinaryWriter writer) {
		// Writes four bytes per step until the stream position is a multiple of the block size.
		while (writer.getBaseStream().getPosition() % getBlockSize() != 0)
			writer.writeUInt32(0xFFFFFFFFL);
	}

	void setBlockSize(int value) {
		this.blockSize = value;
	}

	int getBlockSize() {
		return this.blockSize;
	}

	int getEntriesPerBlock() {
		// Each entry is four bytes, so 512-byte blocks hold 128 entries and the last index is 127.
		return this.getBlockSize() / 4;
	}

	int getLastEntryIndex() {
		return this.getEntriesPerBlock() - 1;
	}

}
