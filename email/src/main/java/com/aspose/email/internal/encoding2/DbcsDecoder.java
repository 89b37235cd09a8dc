/*
 * Decodes a double-byte code page by table lookup. leadByteFlags marks which unsigned byte values
 * start a two-byte code. A lead byte and the byte after it form the 16-bit index (lead << 8) |
 * trail into codeTable, and any other byte indexes codeTable by its own value. A lead byte that
 * ends one call is kept in hasLeadByte and leadByte and is paired with the first byte of the next
 * call. Counting keeps its own pendingLead flag, but a flushing count or decode clears both flags.
 */
package com.aspose.email.internal.encoding2;

import com.aspose.email.internal.encoding.Decoder;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

class DbcsDecoder extends Decoder {
	protected CodePageTable table;
	protected boolean[] leadByteFlags;

	boolean pendingLead = false;

	boolean hasLeadByte = false;
	byte leadByte;

	public DbcsDecoder(CodePageTable table, boolean[] leadByteFlags) {
		this.table = table;
		this.leadByteFlags = leadByteFlags;
	}

	@Override
	public int getCharCount(byte[] bytes, int byteIndex, int byteCount) {
		return getCharCount(bytes, byteIndex, byteCount, false);
	}

	@Override
	public int getCharCount(byte[] bytes, int byteIndex, int byteCount, boolean flush) {
		validateInput(bytes, byteIndex, byteCount);

		int charCount = 0;
		for (int i = byteIndex; i < byteIndex + byteCount; i++) {
			// Whatever byte follows a lead byte completes one char, even another lead byte.
			if (this.pendingLead) {
				this.pendingLead = false;
				charCount++;
				continue;
			}

			byte b = bytes[i];
			if (this.leadByteFlags[b & 0xff]) {
				this.pendingLead = true;
			} else {
				charCount++;
			}
		}

		if (flush) {
			if (this.pendingLead) {
				// A lone lead byte left at the end is counted as one char.
				charCount++;
			}

			this.pendingLead = false;
			this.hasLeadByte = false;
		}

		return charCount;
	}

	@Override
	public int decodeBytes(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex) {
		return decodeBytes(bytes, byteIndex, byteCount, chars, charIndex, false);
	}

	@Override
	public int decodeBytes(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex, boolean flush) {
		validateInputWithOutput(bytes, byteIndex, byteCount, chars, charIndex);

		int charCount = 0;
		for (int i = byteIndex; i < byteIndex + byteCount; i++) {
			if (this.hasLeadByte) {
				// For example, lead 0x81 with trail 0x40 reads codeTable[0x8140].
				int index = this.toCodeIndex(this.leadByte, bytes[i]);
				chars[charIndex++] = (char) this.table.codeTable[index];
				charCount++;

				this.hasLeadByte = false;
				continue;
			}

			byte b = bytes[i];
			if (this.leadByteFlags[b & 0xff]) {
				this.hasLeadByte = true;
				this.leadByte = b;
			} else {
				int index = this.toCodeIndex((byte) 0, b);
				chars[charIndex++] = (char) this.table.codeTable[index];
				charCount++;
			}
		}

		if (flush) {
			if (this.hasLeadByte) {
				// On flush, a lone lead byte is decoded as if it were a single byte, using index
				// 0x00nn.
				chars[charIndex] = (char) this.table.codeTable[this.toCodeIndex((byte) 0, this.leadByte)];
				charCount++;
			}
			this.pendingLead = false;
			this.hasLeadByte = false;
		}
		return charCount;
	}

	@Override
	public void reset() {
		this.pendingLead = false;
		this.hasLeadByte = false;
	}

	private int toCodeIndex(byte b1, byte b2) {
		return ((b1 & 0xff) << 8) | (b2 & 0xff);
	}

	/**
	 * An index equal to the array length is accepted and gives an empty range.
	 */
	void validateInput(byte[] bytes, int byteIndex, int byteCount) {
		if (bytes == null) {
			throw new ArgumentNullException(CodecMessages.decryptString(""));
		}
		if (byteIndex < 0 || byteIndex > bytes.length) {
			throw new ArgumentOutOfRangeException(CodecMessages.decryptString(""));
		}
		if (byteCount < 0 || byteCount > bytes.length - byteIndex) {
			throw new ArgumentOutOfRangeException(CodecMessages.decryptString(""));
		}
	}

	void validateInputWithOutput(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex) {
		if (bytes == null) {
			throw new ArgumentNullException(DecryptHelper.decryptString(""));
		}
		if (chars == null) {
			throw new ArgumentNullException(DecryptHelper.decryptString(""));
		}
		if (byteIndex < 0 || byteIndex > bytes.length) {
			throw new ArgumentOutOfRangeException(DecryptHelper.decryptString(""));
		}
		if (byteCount < 0 || byteIndex + byteCount > bytes.length) {
			throw new ArgumentOutOfRangeException(DecryptHelper.decryptString(""));
		}
		if (charIndex < 0 || charIndex > chars.length) {
			throw new ArgumentOutOfRangeException(DecryptHelper.decryptString(""));
		}
	}
}
