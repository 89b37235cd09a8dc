/*
 * Holds raw bytes with an encoding and decodes them to text on demand through toString.
 */
package com.aspose.email;

import com.aspose.email.internal.text.Encoding;

class ByteTextBuffer extends TextBuffer4 {
	private final byte[] data;

	public ByteTextBuffer(byte[] data, Encoding encoding) {
		super(encoding);
		this.data = data;
	}

	public final byte[] getData() {
		return this.data;
	}

	@Override
	public String toString() {
		// A missing encoding falls back to ASCII, and null data becomes an empty array, so decode
		// never receives null.
		Encoding enc = this.getEncoding();
		if (enc == null) {
			enc = Encoding.getASCII();
		}
		byte[] d = this.data;
		if (d == null) {
			d = new byte[0];
		}

		return enc.decode(d);
	}
}
