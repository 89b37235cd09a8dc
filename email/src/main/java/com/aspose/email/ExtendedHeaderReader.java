package com.aspose.email;

import com.aspose.email.system.BitConverter;

/**
 * Represents header reader
 */
class ExtendedHeaderReader {
	private final byte[] data;
	// The header offset is constant.
	private final int headerOffset = 512 + 2;

	/**
	 * Create instace
	 *
	 * @param headerBytes
	 *            Header bytes
	 */
	ExtendedHeaderReader(byte[] headerBytes) {
		data = headerBytes;
	}

	/**
	 * Returns 4 bytes from the offset 40 of header
	 *
	 * @return 4 bytes from the offset 40 of header
	 */
	public final long getField40() {
        return BitConverter.toUInt32(data, headerOffset + 40);
	}

	/**
	 * Returns 4 bytes from the offset 44 of header
	 *
	 * @return 4 bytes from the offset 44 of header
	 */
	public final long getField44() {

        return BitConverter.toUInt32(data, headerOffset + 44);
	}

	/**
	 * Returns 4 bytes from the offset 48 of header
	 *
	 * @return 4 bytes from the offset 48 of header
	 */
	public final long getField48() {

        return BitConverter.toUInt32(data, headerOffset + 48);
	}

	/**
	 * Returns 4 bytes from the offset 52 of header
	 *
	 * @return 4 bytes from the offset 52 of header
	 */
	public final long getField52() {
        return BitConverter.toUInt32(data, headerOffset + 52);
	}

	/**
	 * Returns 4 bytes from the offset 56 of header
	 *
	 * @return 4 bytes from the offset 56 of header
	 */
	public final long getField56() {
        return BitConverter.toUInt32(data, headerOffset + 56);
	}

	/**
	 * Returns 4 bytes from the offset 60 of header
	 *
	 * @return 4 bytes from the offset 60 of header
	 */
	public final long getField60() {
        return BitConverter.toUInt32(data, headerOffset + 60);
	}

	/**
	 * Returns 4 bytes from the offset 64 of header
	 *
	 * @return 4 bytes from the offset 64 of header
	 */
	public final long getField64() {
        return BitConverter.toUInt32(data, headerOffset + 64);
	}

	/**
	 * Returns 4 bytes from the offset 68 of header
	 *
	 * @return 4 bytes from the offset 68 of header
	 */
	public final long getField68() {
        return BitConverter.toUInt32(data, headerOffset + 68);
	}

	/**
	 * Returns 4 bytes from the offset 104 of header
	 *
	 * @return 4 bytes from the offset 104 of header
	 */
	public final long getField104() {
        return BitConverter.toUInt32(data, headerOffset + 104);
	}

	/**
	 * Returns 4 bytes from the offset 108 of header
	 *
	 * @return 4 bytes from the offset 108 of header
	 */
	public final long getField108() {
        return BitConverter.toUInt32(data, headerOffset + 108);
	}

	/**
	 * Returns 4 bytes from the offset 112 of header
	 *
	 * @return 4 bytes from the offset 112 of header
	 */
	public final long getField112() {
        return BitConverter.toUInt32(data, headerOffset + 112);
	}

	/**
	 * Returns 4 bytes from the offset 116 of header
	 *
	 * @return 4 bytes from the offset 116 of header
	 */
	public final long getField116() {
        return BitConverter.toUInt32(data, headerOffset + 116);
	}
}
