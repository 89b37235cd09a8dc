/*
 * Reads unsigned 32-bit fields from a raw byte array at fixed offsets from a base of 0x202. Each
 * getter is named after its offset from that base in decimal, so getField40 reads at 0x202 + 0x28
 * = 0x22A.
 */
package com.aspose.email;

import com.aspose.email.system.BitConverter;

class DatabaseHeader {
	private final byte[] data;

	/**
	 * All field offsets are relative to this. For getField116 the array must hold at least 0x202 +
	 * 0x74 + 4 = 0x27A bytes.
	 */
	private final int baseOffset = 0x202;

	DatabaseHeader(byte[] data) {
		this.data = data;
	}

	public final long getField40() {
		return BitConverter.toUInt32(data, baseOffset + 0x28);
	}

	public final long getField44() {
		return BitConverter.toUInt32(data, baseOffset + 0x2C);
	}

	public final long getField48() {
		return BitConverter.toUInt32(data, baseOffset + 0x30);
	}

	public final long getField52() {
		return BitConverter.toUInt32(data, baseOffset + 0x34);
	}

	public final long getField56() {
		return BitConverter.toUInt32(data, baseOffset + 0x38);
	}

	public final long getField60() {
		return BitConverter.toUInt32(data, baseOffset + 0x3C);
	}

	public final long getField64() {
		return BitConverter.toUInt32(data, baseOffset + 0x40);
	}

	public final long getField68() {
		return BitConverter.toUInt32(data, baseOffset + 0x44);
	}

	public final long getField104() {
		return BitConverter.toUInt32(data, baseOffset + 0x68);
	}

	public final long getField108() {
		return BitConverter.toUInt32(data, baseOffset + 0x6C);
	}

	public final long getField112() {
		return BitConverter.toUInt32(data, baseOffset + 0x70);
	}

	public final long getField116() {
		return BitConverter.toUInt32(data, baseOffset + 0x74);
	}
}
