/*
 * Adds single-byte writes and a flush operation to the byte array writer.
 */
package com.aspose.ms.palette;

public interface ExtendedByteWriter extends ByteArrayWriter
{
	void flush();
	void writeByte(int b);
}
