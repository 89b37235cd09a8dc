package com.aspose.email;

class Int32Reader {
	/// <summary>
	/// Read int32 from given stream with specified offset
	/// </summary>
	/// <param name="offset">Offset of int32</param>
	/// <param name="memoryStream">Stream to read from</param>
	/// <returns>int32 value</returns>
	public static int readInt32At(com.aspose.email.system.io.MemoryStream memoryStream, long offset) {
		if (memoryStream == null) {
			throw new com.aspose.email.ms.System.IllegalArgumentException("memoryStream");
		}
		// All four bytes must lie inside the stream, so offset may be at most length minus 4.
		if (offset + 4 > memoryStream.getLength()) {
			throw new com.aspose.email.ms.System.IllegalArgumentException(
					"Int32 can't be read from given stream with specified offset\r\n" + "Parameter name: offset");
		}
		// Leaves the stream positioned at offset + 4; the byte at offset becomes the least
		// significant.
		memoryStream.setPosition(offset);
		int output = (memoryStream.readByte());
		output |= (memoryStream.readByte() << 8);
		output |= (memoryStream.readByte() << 16);
		output |= (memoryStream.readByte() << 24);
		return output;
	}
}
