/*
 * Decodes HZ-style text. Outside GB mode bytes are single-byte characters and '~' starts an
 * escape: "~{" enters GB mode, "~~" gives '~', and "~}" or "~\n" give nothing. Inside GB mode,
 * byte pairs are looked up in the 52936 code table and "~}" leaves the mode. The mode and one
 * pending byte persist between decodeBytes calls, so a pair or escape split across buffers still
 * decodes. A flush writes the pending placeholder and resets, and getCharCount runs a full decode
 * into scratch space, then restores the saved state.
 */
package com.aspose.email.internal.encoding2;

import com.aspose.email.internal.encoding.Decoder;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

class HzDecoder extends Decoder {
	/**
	 * Shared static table, only read here; decoding a pair needs its codeTable loaded.
	 */
	private CodePageTable table = CodePageTable.Cp52936Table;

	private boolean inGbMode = false;
	private byte[] pendingBytes = new byte[2];
	private char[] pendingChars = new char[2];
	/**
	 * Only 0 or 1 in practice: a byte waits here until its partner arrives.
	 */
	private int pendingByteCount = 0;
	private int pendingCharCount = 0;

	@Override
	public int getCharCount(byte[] bytes, int index, int count) {
		return getCharCount(bytes, index, count, false);
	}

	@Override
	public int getCharCount(byte[] bytes, int index, int count, boolean flush) {
		if (bytes == null) {
			throw new ArgumentNullException(RangeMessages.decryptString(""));
		}
		if (index < 0 || index > bytes.length) {
			throw new ArgumentOutOfRangeException(RangeMessages.decryptString(""));
		}
		if (count < 0 || count > bytes.length - index) {
			throw new ArgumentOutOfRangeException(RangeMessages.decryptString(""));
		}
		// Counting decodes into a scratch array, then puts back the pending byte and GB mode so the
		// following decode starts from the same state.
		boolean savedInGbMode = this.inGbMode;
		byte[] savedPendingBytes = this.pendingBytes.clone();
		char[] savedPendingChars = this.pendingChars.clone();
		int savedPendingByteCount = this.pendingByteCount;
		int savedPendingCharCount = this.pendingCharCount;
		// Room for one char per byte, plus the extra '~' that a byte pending from an earlier call
		// can add and the placeholder written on flush.
		char[] chars = new char[count + 2];
		int result = this.decodeBytes(bytes, index, count, chars, 0, flush);
		this.inGbMode = savedInGbMode;
		this.pendingBytes = savedPendingBytes;
		this.pendingChars = savedPendingChars;
		this.pendingByteCount = savedPendingByteCount;
		this.pendingCharCount = savedPendingCharCount;
		return result;
	}

	@Override
	public int decodeBytes(byte[] bytes, int index, int count, char[] chars, int charIndex) {
		return decodeBytes(bytes, index, count, chars, charIndex, false);
	}

	@Override
	public int decodeBytes(byte[] bytes, int index, int count, char[] chars, int charIndex, boolean flush) {
		if (bytes == null) {
			throw new ArgumentNullException(DecryptHelper.decryptString(""));
		}
		if (chars == null) {
			throw new ArgumentNullException(DecryptHelper.decryptString(""));
		}
		if (index < 0 || index > bytes.length) {
			throw new ArgumentOutOfRangeException(DecryptHelper.decryptString(""));
		}
		if (count < 0 || index + count > bytes.length) {
			throw new ArgumentOutOfRangeException(DecryptHelper.decryptString(""));
		}
		if (charIndex < 0 || charIndex > chars.length) {
			throw new ArgumentOutOfRangeException(DecryptHelper.decryptString(""));
		}
		int chindex = charIndex;
		// Output writes are not range-checked, so chars must have room from charIndex for the
		// decoded text.
		while (count-- > 0) {
			byte b = bytes[index++];

			if (this.pendingByteCount == 1) {
				if (this.inGbMode) {
					if (this.pendingBytes[0] == 0x7e) {
						if ((b == 0x7b) || (b == 0x0a)) {
						} else if (b == 0x7d) {// exit GB mode
							this.inGbMode = false;
						} else {
							// After a pending '~', a byte other than '{', '}' or newline forms a
							// pair; for example '~' then 0x21 reads codeTable[0x7E21].
							chars[charIndex++] = this.decodeDoubleByte(this.pendingBytes[0], b);
						}
					} else {
						// Example: pending 0x30 then 0x21 gives codeTable[0x3021], index 12321.
						chars[charIndex++] = this.decodeDoubleByte(this.pendingBytes[0], b);
					}

				} else {
					if ((b == 0x0a) || (b == 0x7d)) {
					} else if (b == 0x7b) {
						this.inGbMode = true;
					} else if (b == 0x7e) {
						chars[charIndex++] = '~';
					} else {
						// An unknown escape keeps the '~' literally and decodes the second byte on
						// its own.
						chars[charIndex++] = '~';
						chars[charIndex++] = this.decodeByte(b);
					}
				}

				// reset variables
				this.resetState();

			} else if (this.pendingByteCount == 0) {
				if (this.inGbMode) {
					// Control bytes below 0x20 pass through singly in GB mode instead of starting
					// a pair.
					if ((b & 0xff) < 0x20) {
						chars[charIndex++] = this.decodeByte(b);
					} else {
						this.pendingBytes[this.pendingByteCount++] = b;
						// The '?' placeholder is what a flush writes if input ends mid-pair or
						// mid-escape.
						this.pendingChars[this.pendingCharCount++] = '?';
					}
				} else {
					if (b == 0x7e) {
						this.pendingBytes[this.pendingByteCount++] = b;
						this.pendingChars[this.pendingCharCount++] = '?';
					} else {
						chars[charIndex++] = this.decodeByte(b);
					}
				}

			}
		}

		if (flush) {
			if (this.pendingCharCount > 0) {
				chars[charIndex++] = this.pendingChars[0];
			}
			// Reset also clears GB mode, so the next call after a flush starts in single-byte
			// mode.
			this.reset();
		}
		// chindex holds the starting position, so this is the number of chars written by this call
		// alone.
		return charIndex - chindex;

	}

	private void resetState() {
		// New arrays replace the old ones, so the copies getCharCount saved are left unchanged.
		this.pendingBytes = new byte[2];
		this.pendingByteCount = 0;
		this.pendingChars = new char[2];
		this.pendingCharCount = 0;
	}

	@Override
	public void reset() {
		super.reset();
		this.resetState();
		this.inGbMode = false;
	}

	private char decodeByte(byte b) {
		// Bytes below 0x80 other than '~' map to the same code point; 0x80 maps to U+20AC, 0xFF to
		// U+F8F5, and any other byte to '?'.
		if ((b & 0xff) < 0x80 && (b & 0xff) != 0x7e) {
			return (char) (b & 0xff);
		} else {
			if ((b & 0xff) == 0x80) {
				return 0x20ac;
			} else if ((b & 0xff) == 0xff) {
				return 0xf8f5;
			}
		}
		return '?';

	}

	private char decodeDoubleByte(byte b1, byte b2) {
		// The index is at most 0xFFFF; the int entry is narrowed to a char.
		return (char) this.table.codeTable[(((b1 & 0xff) << 8) | (b2 & 0xff))];
	}
}
