/*
 * Decodes GB18030 bytes into UTF-16 chars, one code sequence per decodeOne call. A first byte up
 * to 0x7f becomes the same char. A lead byte 0x81–0xfe followed by a trail byte becomes a two-byte
 * table lookup. A lead byte, digit, lead byte, digit sequence becomes a four-byte linear index.
 * That index is resolved by table lookup, by a fixed offset or as a surrogate pair. A sequence cut
 * off at the end of the buffer is rewound and passed to deferIncomplete. Bytes that fit no pattern
 * go to handleInvalid, starting at the lead byte.
 */
package com.aspose.email.internal.encoding2;

import com.aspose.email.internal.decoders.DecodeBuffer;
import com.aspose.email.internal.decoders.DecoderBase;
import com.aspose.email.internal.encoding.DecoderSettings;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

class Gb18030Decoder extends DecoderBase {
	protected Gb18030Decoder(DecoderSettings settings) {
		super(settings);
	}

	@Override
	public int getMaxCharCount(int length) {
		if (length < 0) {
			throw new ArgumentOutOfRangeException(DecryptHelper.decryptString(""),
					DecryptHelper.decryptString(""));
		}

		// Adds room for up to three deferred bytes and computes in long so the product cannot wrap
		// before the range check; for example, length 10 with a settings maximum of 2 gives 26.
		long result = length + 3L;
		if (settings.getMaxCharCount() > 1) {
			result = result * settings.getMaxCharCount();
		}

		if (result > Integer.MAX_VALUE) {
			throw new ArgumentOutOfRangeException(DecryptHelper.decryptString(""),
					DecryptHelper.decryptString(""));
		}

		return (int) result;
	}

	@Override
	protected void decodeOne(DecodeBuffer buffer) {
		int lead = buffer.bytes[buffer.position++] & 0xff;

		if (isSingleByte(lead)) {
			emitSingleByte(buffer, lead);
		} else if (isLeadByte(lead)) {
			if (!buffer.hasRemaining()) {
				// Steps back over the lead byte so the deferred bytes include it.
				buffer.position--;
				deferIncomplete(buffer);
				return;
			}
			int next = buffer.bytes[buffer.position] & 0xff;
			if (isTrailByte(next)) {
				buffer.position++;
				decodeDoubleByte(buffer, lead, next);
			} else if (isDigit(next)) {
				buffer.position++;
				if (!buffer.hasRemaining(2)) {
					// Rewinds both the lead byte and the digit so the whole partial sequence is
					// deferred.
					buffer.position -= 2;
					deferIncomplete(buffer);
					return;
				}
				int third = buffer.bytes[buffer.position] & 0xff;
				int fourth = buffer.bytes[buffer.position + 1] & 0xff;
				if (!isLeadByte(third) || !isDigit(fourth)) {
					// Undoes the advance past the digit, so only the lead byte is reported invalid
					// and decoding resumes at the digit.
					buffer.position--;
					handleInvalid(buffer, new byte[] { (byte) lead }, buffer.position - 1);
					return;
				}
				buffer.position += 2;
				decodeFourByte(buffer, lead, next, third, fourth);
			} else {
				// The position was not advanced past the second byte, so that byte is examined
				// again as the start of the next sequence.
				handleInvalid(buffer, new byte[] { (byte) lead }, buffer.position - 1);
			}
		} else {
			handleInvalid(buffer, new byte[] { (byte) lead }, buffer.position - 1);
		}
	}

	private boolean isSingleByte(int b) {
		return (b & ~0x7f) == 0x00;
	}

	private boolean isLeadByte(int b) {
		return 0x81 <= b && b <= 0xfe;
	}

	private boolean isTrailByte(int b) {
		return (0x40 <= b && b <= 0x7e) || (0x80 <= b && b <= 0xfe);
	}

	private boolean isDigit(int b) {
		return 0x30 <= b && b <= 0x39;
	}

	private void emitSingleByte(DecodeBuffer buffer, int b) {
		buffer.append((char) b);
	}

	private void decodeDoubleByte(DecodeBuffer buffer, int lead, int n) {
		int bmin = 0x40;
		int bmax = 0xfe;
		if (!(lead >= 0 && lead <= Gb18030Table.twoByteIndex.length && n >= bmin && n <= bmax)) {
			handleInvalid(buffer, new byte[] { (byte) lead, (byte) n }, buffer.position - 2);
			return;
		}
		// The low nibble of the lead byte's index entry selects a block of 191 (0x40–0xfe) chars,
		// and the high bits select the map string; for example, nibble 2 and n = 0x41 give index 2
		// * 191 + 1 = 383.
		int index = (Gb18030Table.twoByteIndex[lead] & 0xf) * (bmax - bmin + 1) + (n - bmin);
		buffer.append(Gb18030Table.twoByteMaps[Gb18030Table.twoByteIndex[lead] >> 4].charAt(index));
	}

	private void decodeFourByte(DecodeBuffer buffer, int lead, int n, int t1, int t2) {
		// Reads the four bytes as a mixed-radix number with digits 10, 126, 10; for example, 0x90
		// 0x30 0x81 0x30 gives 15 * 12600 = 189000.
		int byte4 = (((((lead - 0x81) * 10 + (n - 0x30)) * 126 + t1 - 0x81) * 10) + t2 - 0x30);
		// Ranges that are looked up in the table alternate with ranges that map by a fixed offset;
		// 19043 + 21827 gives char 40870.
		if (byte4 <= 19042) {
			decodeFourByteTable(buffer, lead, n, t1, t2, byte4);
		} else if (byte4 > 19042 && byte4 <= 33468) {
			buffer.append((char) (byte4 + 21827));
		} else if (byte4 >= 33469 && byte4 <= 33549) {
			decodeFourByteTable(buffer, lead, n, t1, t2, byte4);
		} else if (byte4 >= 33549 && byte4 <= 37800) {
			buffer.append((char) (byte4 + 25943));
		} else if (byte4 >= 37801 && byte4 <= 39417) {
			decodeFourByteTable(buffer, lead, n, t1, t2, byte4);
		} else if (byte4 >= 189000 && byte4 < 1237576) {
			if (byte4 >= 1237576) {
				handleInvalid(buffer, new byte[] { (byte) lead, (byte) n, (byte) t1, (byte) t2 }, buffer.position - 4);
				return;
			} else {
				// Subtracting 123464 turns 189000 into 65536, which yields the pair 0xd800 0xdc00.
				byte4 -= 123464;
				buffer.append((char) (((byte4 - 65536) / 1024) + 0xd800));
				buffer.append((char) (((byte4 - 65536) % 1024) + 0xdc00));
			}
		} else {
			handleInvalid(buffer, new byte[] { (byte) lead, (byte) n, (byte) t1, (byte) t2 }, buffer.position - 4);
		}
	}

	private void decodeFourByteTable(DecodeBuffer buffer, int lead, int n, int t1, int t2, int byte4) {
		int high = (byte4 >> 8) & 0xff;
		int low = byte4 & 0xff;
		int bmin = 0x00;
		int bmax = 0xff;
		if (!(high >= 0 && high <= Gb18030Table.fourByteIndex.length && low >= bmin && low <= bmax)) {
			handleInvalid(buffer, new byte[] { (byte) lead, (byte) n, (byte) t1, (byte) t2 }, buffer.position - 4);
			return;
		}
		// Works like the two-byte lookup, except that the high byte of the linear index picks the
		// block and blocks hold 256 chars.
		int index = (Gb18030Table.fourByteIndex[high] & 0xf) * (bmax - bmin + 1) + (low - bmin);
		buffer.append(Gb18030Table.fourByteMaps[Gb18030Table.fourByteIndex[high] >> 4].charAt(index));
	}
}
