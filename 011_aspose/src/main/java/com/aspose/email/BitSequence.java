package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;

import java.io.IOException;
import java.io.InputStream;

/**
 * Holds bits unpacked one per byte as 0 or 1, with the most significant bit of each input byte
 * first.
 */
class BitSequence {
	private FieldState source;
	private byte[] bits;

	BitSequence(byte[] data, FieldState source) {
		this.source = source;
		bits = unpackBits(data);
	}

	public final byte[] getBits() {
		return bits;
	}

	final FieldState getSource() {
		return source;
	}

	public final byte[] packBits() {
		// The length is rounded up to whole bytes, and unused low bits of the last byte stay 0.
		// For example, 10 bits give 2 bytes with the last 6 bits clear.
		int size = bits.length / 8;
		if (bits.length % 8 != 0) {
			size++;
		}

		byte[] data = new byte[size];
		int cellToWrite = 0;
		int bitToWrite = 0;
		for (int i = 0; i < bits.length; i++) {
			// Only a value of exactly 1 sets a bit; anything else packs as 0.
			if (bits[i] == 1) {
				data[cellToWrite] |= (byte) (1 << (7 - bitToWrite)) & 0xff;
			}

			bitToWrite++;
			if (bitToWrite == 8) {
				bitToWrite = 0;
				cellToWrite++;
			}
		}

		return data;
	}

	private static byte[] unpackBits(byte[] data) {
		// Each input byte becomes eight entries; 0xA0 unpacks to 1,0,1,0,0,0,0,0.
		byte[] res = new byte[data.length << 3];

		for (int i = 0; i < data.length; i++) {
			byte k = 0;

			int l = 128;
			while (l > 0) {
				if (((int) (data[i] & 0xff) & l) != 0) {
					res[(i << 3) + (k & 0xff)] = (byte) 1;
				} else {
					res[(i << 3) + (k & 0xff)] = (byte) 0;
				}

				l /= 2;
				k++;
			}
		}
		return res;
	}

	BitSequence() {
	}

	/**
	 * Loads a resource relative to the given class into a memory stream.
	 *
	 * @param assembly
	 *            Class from which to load the resource.
	 * @param resName
	 *            Name of the resource.
	 * @return Stream of the resource positioned at its start, or null if
	 *         reading fails.
	 */
	public static MemoryStream loadResource(Class assembly, String resName) {
		InputStream st = assembly.getResourceAsStream(resName);
		MemoryStream ms = new MemoryStream();
		try {
			StreamUtil.copyStream(st, ms);
		} catch (IOException ex) {
			return null;
		}
		// The stream is rewound so callers read the resource from its start. A copy failure
		// returns null instead of throwing.
		ms.setPosition(0L);
		return ms;
	}
}
