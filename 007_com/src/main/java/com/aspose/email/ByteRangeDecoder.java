/*
 * Reads a 16-bit header length and a DNS-style name from a record whose start and length are
 * passed as one-element arrays. The arrays are left as they were after the base constructor.
 */
package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.system.io.MemoryStream;

class ByteRangeDecoder extends TypedRecord {
	private String decodedText;
	private int headerLength;

	public ByteRangeDecoder() {
	}

	public ByteRangeDecoder(byte[] pSource, int[] pStart, int[] pLength) {
		super(pSource, pStart, pLength);
		// The caller's start and length are restored after reading
		int start = pStart[0];
		int end = pLength[0];

		// Reading starts dataLength bytes before the current start. With start 20 and data length
		// 6, the reader begins at 14, the UInt16 occupies 14 and 15, and the name is read from 16.
		pStart[0] -= super.getDataLength();
		pLength[0] += super.getDataLength();
		BinaryReader br = new BinaryReader(new MemoryStream(pSource, pStart[0], pLength[0]));
		try {
			headerLength = DnsNameCodec.readUInt16(br);
			pStart[0] += 2;
			pLength[0] -= 2;
			decodedText = DnsNameReaderHelper.readName(pSource, pStart, pLength);
		} finally {
			br.dispose();
		}
		pStart[0] = start;
		pLength[0] = end;
	}
}
