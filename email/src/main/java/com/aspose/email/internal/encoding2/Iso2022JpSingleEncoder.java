package com.aspose.email.internal.encoding2;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

class Iso2022JpSingleEncoder extends com.aspose.email.internal.encoding.Decoder2 {
	/// <summary>
	/// This is the CodePageTable for encoding the char to a double byte
	/// </summary>
	private CodePageTable table = CodePageTable.Cp50227Table;

	/// <summary>
	/// Calculates the number of bytes produced by encoding a set of characters from the
	/// specified character array.
	/// </summary>
	/// <param name="chars">The character array containing the characters to encode.</param>
	/// <param name="index">The index of the first character to encode.</param>
	/// <param name="count">The number of characters to encode.</param>
	/// <param name="flush">
	/// boolean value indicating whether to clear the internal state of the encoder after the calculation.
	/// </param>
	/// <returns>The number of bytes produced by encoding the specified characters.</returns>
	@Override
	public int getByteCount(char[] chars, int index, int count, boolean flush) {
		return getBytes(chars, index, count,
				new byte[count * 2 + 2], 0, flush);
	}

	/// <summary>
	/// Encodes a range of characters in a character array into a range of bytes in a byte
	/// array.
	/// </summary>
	/// <param name="chars">The character array containing the set of characters to encode.</param>
	/// <param name="charIndex">The index of the first character to encode.</param>
	/// <param name="charCount">The number of characters to encode.</param>
	/// <param name="bytes">The byte array to contain the resulting sequence of bytes.</param>
	/// <param name="byteIndex">
	/// The index at which to start writing the resulting sequence of bytes.
	/// </param>
	/// <param name="flush">
	/// boolean value indicating whether to clear the internal state of the encoder after the calculation.
	/// </param>
	/// <returns>
	/// The actual number of bytes written into <paramref name="bytes"/>.
	/// </returns>
	@Override
	public int getBytes(char[] chars, int charIndex, int charCount, byte[] bytes,
			int byteIndex, boolean flush) {
		if (chars == null) {
			throw new ArgumentNullException(CodecMessages.decryptString(""));
		}

		if (bytes == null) {
			throw new ArgumentNullException(CodecMessages.decryptString(""));
		}

		if (charIndex < 0 || charIndex > chars.length) {
			throw new ArgumentOutOfRangeException(CodecMessages
					.decryptString(""));
		}

		if (charCount < 0 || charCount > chars.length - charIndex) {
			throw new ArgumentOutOfRangeException(CodecMessages
					.decryptString(""));
		}

		if (byteIndex < 0 || byteIndex > bytes.length) {
			throw new ArgumentOutOfRangeException(CodecMessages.decryptString(""));
		}

		int i = byteIndex;
		for (int charTop = charIndex + charCount; charIndex < charTop; charCount--) {
			byte[] arrayBytes = encodeChar(chars[charIndex]);
			for (byte b : arrayBytes) {
				bytes[byteIndex++] = b;
			}
			charIndex++;
		}

		if (flush) {
			reset();
		}

		return byteIndex - i;
	}

	/// <summary>
	/// Encodes a char to a 1 or 2 bytes array
	/// </summary>
	/// <param name="ch">The char to be encoded</param>
	/// <returns>1 or 2 bytes array of the char</returns>
	private byte[] encodeChar(char ch) {
		byte b0 = this.table.byteTable[ch * 2];
		byte b1 = this.table.byteTable[ch * 2 + 1];

		return b0 != 0 ? new byte[] { b0, b1 } : new byte[] { b1 };
	}
}
