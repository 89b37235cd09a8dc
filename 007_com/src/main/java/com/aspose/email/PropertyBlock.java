package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;

/// <summary>
/// Property block contains properties
/// </summary>

class PropertyBlock extends TypedRecord {
	private com.aspose.email.internal.types.BlockHeader headerInfo;

	public PropertyBlock() {
		setHeaderInfo((com.aspose.email.internal.types.BlockHeader) null);
	}

	/// <summary>
	/// Parses the block header from the buffer.
	/// </summary>
	/// <param name="buffer">byte buffer</param>
	/// <param name="ptr0">start point to parse</param>
	/// <param name="totalSize">end point of data.</param>

	public PropertyBlock(byte[] buffer, int[] ptr0, int[] totalSize) {
		super(buffer, ptr0, totalSize);
		int curPos = ptr0[0];
		int totalAvailable = totalSize[0];

		ptr0[0] -= super.getDataLength();
		totalSize[0] += super.getDataLength();
		final com.aspose.email.internal.io.BinaryReader headerReader = new com.aspose.email.internal.io.BinaryReader(
				new MemoryStream(buffer, ptr0[0], totalSize[0]));
		try {
			// parse header info
			setHeaderInfo(new com.aspose.email.internal.types.BlockHeader(headerReader.readBytes(16), 0));
		} finally {
			headerReader.dispose();
		}
		ptr0[0] = curPos;
		totalSize[0] = totalAvailable;
	}

	public final void setHeaderInfo(com.aspose.email.internal.types.BlockHeader value) {
		headerInfo = value;
	}
}
