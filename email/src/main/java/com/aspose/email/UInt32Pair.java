/*
 * Reads two unsigned 32-bit values from bytes 0–3 and 4–7 of a buffer, as longs.
 */
package com.aspose.email;

import com.aspose.email.system.BitConverter;

class UInt32Pair {
	public UInt32Pair(byte[] buffer) {
		first = BitConverter.toUInt32(buffer, 0);
		second = BitConverter.toUInt32(buffer, 4);
	}
	public long first;
	public long second;
}
