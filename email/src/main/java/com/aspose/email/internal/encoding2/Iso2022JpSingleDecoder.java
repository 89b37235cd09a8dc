package com.aspose.email.internal.encoding2;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

class Iso2022JpSingleDecoder extends com.aspose.email.internal.encoding.Decoder {
	/// <summary>
	/// This is the conversion table for decoding an 2-byte char
	/// </summary>
	private CodePageTable table = CodePageTable.Cp50227Table;

	/// <summary>
	/// This value indicating whether there is any lead byte must be treated with a next byte
	/// </summary>
	boolean hasLeadByte = false;

	/// <summary>
	/// The previous byte containing the lead byte's value
	/// </summary>
	byte leadByte;

	/// <summary>
	/// Calculates the number of characters produced by decoding a sequence of bytes from
	/// the specified byte array.
	/// </summary>
	/// <param name="bytes">The byte array containing the sequence of bytes to decode.</param>
	/// <param name="index">The index of the first byte to decode.</param>
	/// <param name="count">The number of bytes to decode.</param>
	/// <returns>The number of characters produced by decoding the specified sequence of bytes.</returns>
	@Override
	public int getCharCount(byte[] bytes, int index, int count) {
		return getCharCount(bytes, index, count, false);
	}

	/// <summary>
	/// Calculates the number of characters produced by decoding a sequence of bytes from
	/// the specified byte array.
	/// </summary>
	/// <param name="bytes">The byte array containing the sequence of bytes to decode.</param>
	/// <param name="index">The index of the first byte to decode.</param>
	/// <param name="count">The number of bytes to decode.</param>
	/// <param name="flush">
	/// boolean value indicating whether to clear the internal state of the decoder after the calculation.
	/// </param>
	/// <returns>The number of characters produced by decoding the specified sequence of bytes.</returns>
	@Override
	public int getCharCount(byte[] bytes, int index, int count, boolean flush) {
		if (bytes == null) {
			throw new ArgumentNullException(AesCipher
					.decryptString(""));
		}

		if (index < 0 || index > bytes.length) {
			throw new ArgumentOutOfRangeException(AesCipher
					.decryptString(""));
		}

		if (count < 0 || count > bytes.length - index) {
			throw new ArgumentOutOfRangeException(AesCipher
					.decryptString(""));
		}

		return getChars(bytes, index, count, new char[count], 0, flush);
	}

	/// <summary>
	/// Decodes a range of bytes from a byte array into a range of characters in a character
	/// array.
	/// </summary>
	/// <param name="bytes">The byte array containing the sequence of bytes to decode.</param>
	/// <param name="byteIndex">The index of the first byte to decode.</param>
	/// <param name="byteCount">The number of bytes to decode.</param>
	/// <param name="chars">
	/// The character array to contain the resulting set of characters.
	/// </param>
	/// <param name="charIndex">
	/// The index at which to start writing the resulting set of characters.
	/// </param>
	/// <returns>
	/// The actual number of characters written into the <paramref name="chars"/> array.
	/// </returns>
	/// <see cref="int getChars(byte[],int,int,char[],int,boolean)"/>
	@Override
	public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars,
			int charIndex) {
		return getChars(bytes, byteIndex, byteCount, chars, charIndex, false);
	}

	/// <summary>
	/// Decodes a range of bytes from a byte array into a range of characters in a character
	/// array.
	/// </summary>
	/// <param name="bytes">The byte array containing the sequence of bytes to decode.</param>
	/// <param name="byteIndex">The index of the first byte to decode.</param>
	/// <param name="byteCount">The number of bytes to decode.</param>
	/// <param name="chars">
	/// The character array to contain the resulting set of characters.
	/// </param>
	/// <param name="charIndex">
	/// The index at which to start writing the resulting set of characters.
	/// </param>
	/// <param name="flush">
	/// boolean value indicating whether to clear the internal state of the encoder after the conversion.
	/// </param>
	/// <returns>
	/// The actual number of characters written into the <paramref name="chars"/> array.
	/// </returns>
	@Override
	public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars,
			int charIndex, boolean flush) {
		if (bytes == null) {
			throw new ArgumentNullException(AesCipher
					.decryptString(""));
		}

		if (chars == null) {
			throw new ArgumentNullException(AesCipher
					.decryptString(""));
		}

		if (byteIndex < 0 || byteIndex > bytes.length) {
			throw new ArgumentOutOfRangeException(AesCipher
					.decryptString(""));
		}

		if (byteCount < 0 || byteIndex + byteCount > bytes.length) {
			throw new ArgumentOutOfRangeException(AesCipher
					.decryptString(""));
		}

		if (charIndex < 0 || charIndex > chars.length) {
			throw new ArgumentOutOfRangeException(AesCipher
					.decryptString(""));
		}

		int i = charIndex;
		for (; byteCount-- > 0;) {
			byte current = bytes[byteIndex++];

			if (hasLeadByte) {
				chars[charIndex++] = this.decodeDouble(leadByte, current);
				hasLeadByte = false;
			} else if ((current & 0xFF) > 0x80 && (current & 0xFF) < 0xFF) {
				hasLeadByte = true;
				leadByte = current;
			} else {
				chars[charIndex++] = this.decodeSingle(current);
			}
		}

		if (flush) {
			if (hasLeadByte) {
				chars[charIndex++] = 0x3f;
			}

			reset();
		}

		return charIndex - i;
	}

	/// <summary>
	/// Clears the pending status
	/// </summary>
	@Override
	public void reset() {
		super.reset();
		hasLeadByte = false;
	}

	/// <summary>
	///Maps a byte to a single character
	/// </summary>
	/// <param name="b">The byte to be mapped</param>
	/// <returns>The mapped character</returns>
	private char decodeSingle(byte b) {
		if ((b & 0xFF) < 0x80) // all bytes less than 0x80 (128) is 7bit
		{
			return (char) (b & 0xFF);
		} else if ((b & 0xFF) == 0x80) {
			return (char) 0x20AC;
		} else if ((b & 0xFF) == 0xFF) {
			return (char) 0xf8f5;
		}

		return 0x3f;
	}

	/// <summary>
	/// Maps two bytes to a character through the conversion table
	/// </summary>
	/// <param name="lead">The lead byte</param>
	/// <param name="trail">The trailing byte</param>
	/// <returns>The mapped character</returns>
	private char decodeDouble(byte lead, byte trail) {
		return (char) table.codeTable[(((lead) & 0xFF) << 8 | (trail) & 0xFF)];
	}
}
