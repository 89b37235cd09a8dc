/*
 * Encodes chars into a stream of single bytes and two-byte codes, using the byteTable of code page
 * table 52936. Each char has two byteTable entries; a nonzero first entry means a two-byte code.
 * Two-byte codes are written between the shift bytes 0x7e 0x7b and 0x7e 0x7d. inGbMode records the
 * current mode across calls, so a two-byte run can continue into the next call. Flushing writes
 * the closing shift if needed and resets the state.
 */
package com.aspose.email.internal.encoding2;

import com.aspose.email.internal.encoding.Decoder2;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

class HzEncoder extends Decoder2 {
	private CodePageTable table = CodePageTable.Cp52936Table;
	private boolean inGbMode = false;

	@Override
	public int getByteCount(char[] chars, int index, int count, boolean flush) {
		// Encodes into a scratch array sized for 4 bytes per char plus 6 for shifts, then restores
		// inGbMode so that counting does not change the state seen by the next real call.
		byte[] bytes = new byte[count * 4 + 6];
		boolean savedInGbMode = this.inGbMode;
		int byteCount = this.getBytes(chars, index, count, bytes, 0, flush);
		this.inGbMode = savedInGbMode;
		return byteCount;
	}

	@Override
	public int getBytes(char[] chars, int index, int count, byte[] bytes, int byteIndex, boolean flush) {
		if (chars == null) {
			throw new ArgumentNullException(EncoderMessages.decryptString(""));
		}
		if (bytes == null) {
			throw new ArgumentNullException(EncoderMessages.decryptString(""));
		}
		if (index < 0 || index > chars.length) {
			throw new ArgumentOutOfRangeException(EncoderMessages.decryptString(""));
		}
		if (count < 0 || count > chars.length - index) {
			throw new ArgumentOutOfRangeException(EncoderMessages.decryptString(""));
		}
		if (byteIndex < 0 || byteIndex > bytes.length) {
			throw new ArgumentOutOfRangeException(EncoderMessages.decryptString(""));
		}

		int endIndex = index + count;
		int bindex = byteIndex;
		for (int i = index; i < endIndex; i++) {
			char c = chars[i];
			byte[] newBytes;
			newBytes = this.encodeChar(c);
			if (newBytes.length == 2) {
				// A '~' with a two-byte mapping is written only after GB mode is closed, so it
				// never appears inside a shifted run.
				if (c == '~') {
					if (this.inGbMode) {
						bytes[byteIndex++] = 0x7e;
						bytes[byteIndex++] = 0x7d;
						this.inGbMode = false;
					}

					for (int j = 0; j < newBytes.length; j++) {
						bytes[byteIndex++] = newBytes[j];
					}
				} else {
					if (!this.inGbMode) {
						bytes[byteIndex++] = 0x7e;
						bytes[byteIndex++] = 0x7b;
						this.inGbMode = true;
					}

					for (int j = 0; j < newBytes.length; j++) {
						bytes[byteIndex++] = newBytes[j];
					}
				}
			} else {
				if (this.inGbMode) {
					bytes[byteIndex++] = 0x7e;
					bytes[byteIndex++] = 0x7d;
					this.inGbMode = false;
				}
				for (int j = 0; j < newBytes.length; j++) {
					bytes[byteIndex++] = newBytes[j];
				}
			}

			// next step
			count--;
		}

		if (flush) {
			if (this.inGbMode) {
				bytes[byteIndex++] = 0x7e;
				bytes[byteIndex++] = 0x7d;
			}
			this.reset();
		}
		// byteIndex has advanced past every byte written, so the difference from the starting
		// index is the count written.
		return byteIndex - bindex;
	}

	@Override
	public void reset() {
		super.reset();
		this.inGbMode = false;
	}

	private byte[] encodeChar(char ch) {
		// Each char has two entries at 2 * ch, and a zero first entry means the char is a single
		// byte given by the second entry.
		byte b1 = this.table.byteTable[ch * 2];
		byte b2 = this.table.byteTable[ch * 2 + 1];
		if (b1 != 0) {
			byte[] by = { b1, b2 };
			return by;
		}
		byte[] by = { b2 };
		return by;

	}
}
