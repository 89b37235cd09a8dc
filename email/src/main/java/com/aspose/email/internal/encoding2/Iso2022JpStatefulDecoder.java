package com.aspose.email.internal.encoding2;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

class Iso2022JpStatefulDecoder extends com.aspose.email.internal.encoding.Decoder {
	/// <summary>
	/// This is the conversion table for decoding an 2-byte char
	/// </summary>
	private CodePageTable table = CodePageTable.Cp50225Table;

	/// <summary>
	/// A buffer flag that designates bytes from following values should be treated as single byte,
	/// or, along with next byte, treated as double-byte.
	/// </summary>
	private boolean singleByteMode = true;

	/// <summary>
	/// A buffer containing pending bytes
	/// </summary>
	byte[] pendingBytes = new byte[3];

	/// <summary>
	/// A buffer containing pending characters
	/// </summary>
	char[] pendingChars = new char[3];

	/// <summary>
	/// The number of pending bytes
	/// </summary>
	int pendingByteCount = 0;

	/// <summary>
	/// The number of pending characters
	/// </summary>
	int pendingCharCount = 0;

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
			throw new ArgumentNullException(CipherHelper
					.decryptString(""));
		}

		if (index < 0 || index > bytes.length) {
			throw new ArgumentOutOfRangeException(CipherHelper
					.decryptString(""));
		}

		if (count < 0 || count > bytes.length - index) {
			throw new ArgumentOutOfRangeException(CipherHelper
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
			throw new ArgumentNullException(CipherHelper
					.decryptString(""));
		}

		if (chars == null) {
			throw new ArgumentNullException(CipherHelper
					.decryptString(""));
		}

		if (byteIndex < 0 || byteIndex > bytes.length) {
			throw new ArgumentOutOfRangeException(CipherHelper
					.decryptString(""));
		}

		if (byteCount < 0 || byteIndex + byteCount > bytes.length) {
			throw new ArgumentOutOfRangeException(CipherHelper
					.decryptString(""));
		}

		if (charIndex < 0 || charIndex > chars.length) {
			throw new ArgumentOutOfRangeException(CipherHelper
					.decryptString(""));
		}

		int i;
		int startIndex = charIndex;
		for (; byteCount-- > 0;) {
			byte current = bytes[byteIndex++];

			if (this.pendingByteCount == 3) {
				if (this.singleByteMode) {
					if (this.pendingBytes[0] == 0x1B
							&& this.pendingBytes[1] == 0x24
							&& this.pendingBytes[2] == 0x29 && current == 0x43) {
						pendingBytes = new byte[3];
						pendingChars = new char[3];
						pendingByteCount = 0;
						pendingCharCount = 0;

						continue;
					} else {
						chars[charIndex++] = this.pendingChars[0];

						if (this.pendingBytes[1] == 0x1B) {
							byte[] temp = new byte[3];
							char[] chartemp = new char[3];

							System.arraycopy(this.pendingBytes, 1, temp, 0,
									this.pendingByteCount - 1);
							System.arraycopy(this.pendingChars, 1, chartemp, 0,
									this.pendingCharCount - 1);

							this.pendingBytes = temp;
							this.pendingChars = chartemp;

							pendingByteCount--;
							pendingCharCount--;
						} else if (this.pendingBytes[2] == 0x1B) {
							if (pendingBytes[1] == 0xE || pendingBytes[1] == 0xF) {
								byte[] temp = new byte[3];
								char[] chartemp = new char[3];

								temp[0] = this.pendingBytes[2];
								chartemp[0] = this.pendingChars[1];
								this.pendingBytes = temp;
								this.pendingChars = chartemp;

								this.pendingByteCount = 1;
								this.pendingCharCount = 1;
							} else {
								chars[charIndex++] = this.pendingChars[1];

								byte[] temp = new byte[3];
								char[] chartemp = new char[3];

								temp[0] = this.pendingBytes[2];
								chartemp[0] = this.pendingChars[2];
								this.pendingBytes = temp;
								this.pendingChars = chartemp;

								this.pendingByteCount = 1;
								this.pendingCharCount = 1;
							}
						} else {
							for (i = 1; i < this.pendingCharCount; i++) {
								chars[charIndex++] = this.pendingChars[i];
							}

							pendingBytes = new byte[3];
							pendingChars = new char[3];

							pendingByteCount = 0;
							pendingCharCount = 0;
						}
					}
				} else {
					if (this.pendingBytes[2] == 0xE) {
						chars[charIndex++] = this.pendingChars[0];

						if (this.pendingBytes[1] == 0x1B) {
							byte[] temp = new byte[3];
							char[] chartemp = new char[3];

							temp[0] = this.pendingBytes[1];
							temp[1] = this.pendingBytes[2];
							chartemp[0] = this.pendingChars[1];

							this.pendingBytes = temp;
							this.pendingChars = chartemp;

							pendingByteCount = 2;
							pendingCharCount = 1;
						} else {
							for (i = 1; i < this.pendingCharCount; i++) {
								chars[charIndex++] = this.pendingChars[i];
							}

							pendingBytes = new byte[3];
							pendingChars = new char[3];

							pendingByteCount = 0;
							pendingCharCount = 0;
						}
					} else {
						if (this.pendingBytes[1] == 0xE) {
							chars[charIndex++] = pendingChars[0];

							if (this.pendingBytes[2] == 0x9
									|| this.pendingBytes[2] == 0xA
									|| this.pendingBytes[2] == 0x20) {
								chars[charIndex++] = this
										.toAsciiChar(pendingBytes[2]);

								pendingBytes = new byte[3];
								pendingChars = new char[3];

								pendingByteCount = 0;
								pendingCharCount = 0;
							} else if (current == 0x1B) {
								if (this.pendingBytes[2] == 0x1B) {
									pendingCharCount = 0;
									pendingChars = new char[3];
									pendingChars[pendingCharCount++] = 0x1b;
									pendingChars[pendingCharCount++] = 0x3f;

									pendingBytes = new byte[3];
									pendingByteCount = 0;
									pendingBytes[pendingByteCount++] = 0x1B;
									pendingBytes[pendingByteCount++] = 0x1B;
									continue;
								} else {
									chars[charIndex++] = this
											.toAsciiChar(pendingBytes[2]);

									pendingBytes = new byte[3];
									pendingChars = new char[3];

									pendingByteCount = 0;
									pendingCharCount = 0;
								}
							} else if (this.pendingBytes[2] == 0x1B) {
								pendingBytes = new byte[3];
								pendingChars = new char[3];
								pendingByteCount = 0;
								pendingCharCount = 0;

								pendingBytes[pendingByteCount++] = 0x1B;
								pendingChars[pendingCharCount++] = 0x3F;
							} else {
								chars[charIndex++] = this.mapDoubleByte(
										pendingBytes[2], current);

								pendingBytes = new byte[3];
								pendingChars = new char[3];

								pendingByteCount = 0;
								pendingCharCount = 0;
								continue;
							}
						} else {
							if (current == 0x1B) {
								chars[charIndex++] = pendingChars[0];

								if (this.pendingBytes[2] == 0x9
										|| this.pendingBytes[2] == 0xA
										|| this.pendingBytes[2] == 0x20) {
									chars[charIndex++] = this
											.toAsciiChar(pendingBytes[2]);
								} else {
									chars[charIndex++] = 0x3F;
								}

								pendingBytes = new byte[3];
								pendingChars = new char[3];

								pendingByteCount = 0;
								pendingCharCount = 0;
							} else {
								chars[charIndex++] = pendingChars[0];

								if (this.pendingBytes[1] == 0x1B) {
									byte[] temp = new byte[3];
									char[] chartemp = new char[3];

									System.arraycopy(this.pendingBytes, 1,
											temp, 0, this.pendingByteCount - 1);
									System.arraycopy(this.pendingChars, 1,
											chartemp, 0,
											this.pendingCharCount - 1);

									this.pendingBytes = temp;
									this.pendingChars = chartemp;

									pendingByteCount--;
									pendingCharCount--;
								} else {
									if (this.pendingBytes[2] == 0x9
											|| this.pendingBytes[2] == 0xA
											|| this.pendingBytes[2] == 0x20) {
										chars[charIndex++] = this
												.toAsciiChar(pendingBytes[2]);

										pendingBytes = new byte[3];
										pendingChars = new char[3];

										pendingByteCount = 0;
										pendingCharCount = 0;
									} else {
										pendingBytes = new byte[] {
												pendingBytes[2], 0, 0 };
										pendingChars = new char[] {
												pendingChars[1], '\0', '\0' };

										pendingByteCount = 1;
										pendingCharCount = 1;
									}
								}
							}
						}
					}
				}
			}

			if (this.pendingByteCount == 2) {
				if (this.singleByteMode) {
					if (current == 0xE || current == 0xF) {
						pendingBytes[pendingByteCount++] = current;
					} else {
						pendingBytes[pendingByteCount++] = current;
						pendingChars[pendingCharCount++] = this
								.toAsciiChar(current);
						continue;
					}

				} else {
					if (pendingBytes[pendingByteCount - 1] == 0x1B) {
						if (current == 0x1B) {
							pendingChars[pendingCharCount - 1] = 0x1b;
							pendingChars[pendingCharCount++] = 0x3F;
						} else {
							pendingChars[pendingCharCount - 1] = this
									.mapDoubleByte(
											pendingBytes[pendingByteCount - 1],
											current);
						}

						pendingBytes[pendingByteCount++] = current;
					} else if (current == 0x1B) {
						pendingChars[pendingCharCount++] = 0x3F;

						pendingBytes[pendingByteCount++] = current;
					} else {
						if (current == 0x9 || current == 0xA || current == 0x20) {
							pendingChars[pendingCharCount++] = this
									.toAsciiChar(current);
						} else if (current != 0xE && current != 0xF) {
							pendingChars[pendingCharCount++] = 0x3F;
						}

						pendingBytes[pendingByteCount++] = current;
					}
				}
			}

			if (this.pendingByteCount == 1) {
				if (!this.singleByteMode) {
					if (pendingBytes[0] == 0x1B) {
						if (current == 0x1B) {
							pendingChars[pendingCharCount - 1] = 0x1b;
							pendingChars[pendingCharCount++] = 0x3F;
							pendingBytes[pendingByteCount++] = current;

							continue;
						} else {
							pendingChars[pendingCharCount - 1] = this
									.mapDoubleByte(
											pendingBytes[pendingByteCount - 1],
											current);
							pendingBytes[pendingByteCount++] = current;

							continue;
						}

					} else {
						chars[charIndex++] = this.mapDoubleByte(
								pendingBytes[0], current);

						pendingBytes = new byte[3];
						pendingByteCount = 0;
						pendingCharCount = 0;
						pendingChars = new char[3];

						continue;
					}
				} else {
					if (pendingBytes[0] == 0x1B) {
						if (current != 0xE && current != 0xF) {
							pendingChars[pendingCharCount++] = this
									.toAsciiChar(current);
						}

						pendingBytes[pendingByteCount++] = current;
					}
				}

			}

			if (current == 0xE) {
				singleByteMode = false;
			} else if (current == 0xF) {
				singleByteMode = true;
			} else {
				if (this.pendingByteCount == 0) {
					if (current == 0x1B) {
						pendingBytes[pendingByteCount++] = current;
						if (singleByteMode) {
							pendingChars[pendingCharCount++] = this
									.toAsciiChar(current);
						} else {
							pendingChars[pendingCharCount++] = 0x3F;
						}
						continue;
					} else if (this.singleByteMode) {
						chars[charIndex++] = this.toAsciiChar(current);
						continue;
					} else if (current == 0x9 || current == 0xA
							|| current == 0x20) {
						chars[charIndex++] = this.toAsciiChar(current);
						continue;
					} else {
						pendingBytes[pendingByteCount++] = current;
						pendingChars[pendingCharCount++] = 0x3F;
					}
				}
			}
		}

		if (flush) {
			for (i = 0; i < this.pendingCharCount; i++) {
				chars[charIndex++] = this.pendingChars[i];
			}

			reset();
		}

		return charIndex - startIndex;
	}

	/// <summary>
	/// Returns an ASCII equivalent character for a common byte
	/// </summary>
	/// <param name="b">The byte to be decoded</param>
	/// <returns>The character decoded from the byte</returns>

	private char toAsciiChar(byte b) {
		if ((b & 0xFF) < 0x80) {
			return (char) (b & 0xFF);
		}
		return '?';
	}

	/// <summary>
	/// Maps two bytes to a character through the conversion table
	/// </summary>
	/// <param name="lead">The lead byte</param>
	/// <param name="trail">The trailing byte</param>
	/// <returns>The mapped character</returns>

	private char mapDoubleByte(byte lead, byte trail) {
		return (char) this.table.codeTable[((lead & 0xFF) << 8 | trail & 0xFF)];
	}

	/// <summary>
	/// Clears the pending status
	/// </summary>

	@Override
	public void reset() {
		this.pendingBytes = new byte[3];
		this.pendingByteCount = 0;
		this.pendingCharCount = 0;
		this.singleByteMode = true;
		this.pendingChars = new char[3];

		super.reset();
	}
}
