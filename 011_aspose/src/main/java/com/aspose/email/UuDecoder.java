/*
 * Incremental uudecoder that turns uuencoded text into bytes across repeated decode calls. Input
 * accumulates one line at a time. At each newline the line is classified as blank, a begin line
 * whose file name is kept, an end line or an ignored line after data ended, or a data line whose
 * first character gives its byte count. Data lines decode four characters into three bytes
 * straight into the caller's output, and bytes that do not fit wait in pending for the next call.
 * The state field tracks progress through the file, and reset or a completed flush returns it to
 * the start.
 */
package com.aspose.email;

class UuDecoder extends Base64Codec implements Cloneable
{
	/**
	 * Holds up to three decoded bytes that did not fit the output; pendingCount of them remain,
	 * starting at pendingIndex.
	 */
	private byte[] pending = new byte[3];
	private int pendingCount;
	/**
	 * One input line; more than 130 bytes before a newline throws InvalidDataException.
	 */
	private byte[] line = new byte[130];
	private int lineLength;
	/**
	 * Decoded bytes still owed from the held line; linePosition indexes its next four-character
	 * group.
	 */
	private int lineBytes;
	private int linePosition;
	private int pendingIndex;
	private byte[] fileName;
	private boolean hasLine;
	/**
	 * 0 means not started, 1 no data line yet, 2 inside data, and 3 after a zero-count or end
	 * line, where later lines are ignored.
	 */
	private int state;
	
	final Base64Codec cloneCodec() throws CloneNotSupportedException
	{
		// super.clone is shallow, so the three arrays are cloned again to keep the copy's buffers
		// apart from the original's.
		Object tempVar = super.clone();
		
		Class genericParam0 = null;
		if(uuDecoderClass == null)
		{
			uuDecoderClass = genericParam0 = (new UuDecoder[0]).getClass().getComponentType();
		}
		else
		{
			genericParam0 = uuDecoderClass;
		}
		
		UuDecoder result = (UuDecoder) com.aspose.email.private_.lang.ObjectCaster.cast(tempVar, genericParam0);

		{
			UuDecoder copy = result;

			Object tempVar2 = pending.clone();
			
			Class genericParam1 = null;
			if(byteArrayClass == null)
			{
				byteArrayClass = genericParam1 = (new byte[0]).getClass();
			}
			else
			{
				genericParam1 = byteArrayClass;
			}
			
			copy.pending = (byte[]) com.aspose.email.private_.lang.ObjectCaster.cast(tempVar2, genericParam1);
			Object tempVar3 = line.clone();
			
			Class genericParam2 = null;
			if(byteArrayClass == null)
			{
				byteArrayClass = genericParam2 = (new byte[0]).getClass();
			}
			else
			{
				genericParam2 = byteArrayClass;
			}
			
			copy.line = (byte[]) com.aspose.email.private_.lang.ObjectCaster.cast(tempVar3, genericParam2);
			if (fileName != null)
			{
				Object tempVar4 = fileName.clone();
				
				Class genericParam3 = null;
				if(byteArrayClass == null)
				{
					byteArrayClass = genericParam3 = (new byte[0]).getClass();
				}
				else
				{
					genericParam3 = byteArrayClass;
				}
				
				copy.fileName = (byte[]) com.aspose.email.private_.lang.ObjectCaster.cast(tempVar4, genericParam3);
			}
		}
		return result;
	}
	
	final void decode(byte[] input, int index, int count, byte[] output, int outputIndex, int outputCount,
                      boolean flush, DecodeStatus status)
	{
		// Input is checked only when count is nonzero, so a flush may pass no input. Output must
		// always have room for at least one byte.
		if (count != 0)
		{
			if (input == null)
			{
				throw new com.aspose.ms.System.IllegalArgumentException("input");
			}
			if (index < 0 || index >= input.length)
			{
				throw new com.aspose.ms.System.IllegalArgumentException("Parameter name: inputIndex");
			}
			if (count < 0 || count > input.length - index)
			{
				throw new com.aspose.ms.System.IllegalArgumentException("Parameter name: inputSize");
			}
		}
		if (output == null)
		{
			throw new com.aspose.ms.System.IllegalArgumentException("output");
		}
		if (outputIndex < 0 || outputIndex >= output.length)
		{
			throw new com.aspose.ms.System.IllegalArgumentException("Parameter name: outputIndex");
		}
		if (outputCount <= 0 || outputCount > output.length - outputIndex)
		{
			throw new com.aspose.ms.System.IllegalArgumentException("Parameter name: outputSize");
		}
		if (state == 0)
		{
			hasLine = false;
			lineLength = 0;
			lineBytes = 0;
			pendingCount = 0;
			state = 1;
		}
		int end = index + count;
		// These hold start indexes for now and become consumed and produced counts at the end.
		status.setPosition(index);
		status.setLimit(outputIndex);
		if (pendingCount != 0)
		{
			int outChars;
			// pendingCount is at most 3, so the 2-bit and 1-bit tests together copy 0 to 3 bytes.
			if (((outChars = Math.min(outputCount, pendingCount)) & 2) != 0)
			{
				output[outputIndex++] = pending[pendingIndex++];
				output[outputIndex++] = pending[pendingIndex++];
			}
			if ((outChars & 1) != 0)
			{
				output[outputIndex++] = pending[pendingIndex++];
			}
			outputCount -= outChars;
			pendingCount -= outChars;
			// The output is still full, so the call reports no input consumed and outChars bytes
			// produced.
			if (pendingCount != 0)
			{
				status.setPosition(0);
				status.setLimit(outChars);
				status.setComplete(false);
				return;
			}
			pendingIndex = 0;
		}

		byte[] decoded = new byte[4];
		do
		{
			if (hasLine)
			{
				int groups = Math.min(outputCount / 3, lineBytes / 3);
				for (int i = 0; i < groups; i++)
				{
					decoded[0] = decodeChar(line[linePosition]);
					decoded[1] = decodeChar(line[linePosition + 1]);
					decoded[2] = decodeChar(line[linePosition + 2]);
					decoded[3] = decodeChar(line[linePosition + 3]);
					output[outputIndex] = (byte)(((decoded[0] & 0xFF) << 2) | ((decoded[1] & 0xFF) >> 4));
					output[outputIndex + 1] = (byte)(((decoded[1] & 0xFF) << 4) | ((decoded[2] & 0xFF) >> 2));
					output[outputIndex + 2] = (byte)(((decoded[2] & 0xFF) << 6) | (decoded[3] & 0xFF));
					linePosition += 4;
					outputIndex += 3;
				}
				lineBytes -= groups * 3;
				outputCount -= groups * 3;
				pendingCount = 0;
				// A final partial group, or one that only partly fits, is decoded whole into
				// pending. Only min(lineBytes, 3) of its bytes count, and whatever fits is copied
				// now.
				if (outputCount > 0 && lineBytes > 0)
				{
					decoded[0] = decodeChar(line[linePosition]);
					decoded[1] = decodeChar(line[linePosition + 1]);
					decoded[2] = decodeChar(line[linePosition + 2]);
					decoded[3] = decodeChar(line[linePosition + 3]);
					pendingCount = Math.min(lineBytes, 3);
					pendingIndex = 0;
					pending[0] = (byte)(((decoded[0] & 0xFF) << 2) | ((decoded[1] & 0xFF) >> 4));
					pending[1] = (byte)(((decoded[1] & 0xFF) << 4) | ((decoded[2] & 0xFF) >> 2));
					pending[2] = (byte)(((decoded[2] & 0xFF) << 6) | (decoded[3] & 0xFF));
					lineBytes -= pendingCount;
					linePosition += 4;
					int copy;
					if (((copy = Math.min(outputCount, pendingCount)) & 2) != 0)
					{
						output[outputIndex++] = pending[pendingIndex++];
						output[outputIndex++] = pending[pendingIndex++];
					}
					if ((copy & 1) != 0)
					{
						output[outputIndex++] = pending[pendingIndex++];
					}
					outputCount -= copy;
					pendingCount -= copy;
				}
				if (lineBytes == 0)
				{
					linePosition = 0;
					lineLength = 0;
					hasLine = false;
				}
				if (outputCount == 0)
				{
					break;
				}
			}
			while (end != index || flush && lineLength != 0)
			{
				// On flush, an unterminated last line gets a synthesized newline so it is still
				// classified.
				byte b = (byte) ((end != index) ? input[index++] : '\n');
				if ('\n' != b)
				{
					if (lineLength == line.length)
					{
						throw new InvalidDataException("Invalid data");
					}
					line[lineLength++] = b;
				}
				else
				{
					UuDecoder self = this;
					lineBytes = 0;
					// orig keeps the untrimmed length, since trailing spaces may be encoded zeros.
					int orig = self.lineLength;
					while (self.lineLength > 0 && Base64Codec.isWhitespace(self.line[self.lineLength - 1]))
					{
						self.lineLength--;
					}
					boolean valid;
					if (self.lineLength == 0)
					{
						valid = true;
					}
					else if (self.state == 1 && Base64Codec.startsWith(self.line, 0, UuDecoder.beginMarker, self.lineLength))
					{
						// "begin " line: skip the octal mode and keep the remaining bytes as the name
						int pos = self.lineLength - 6;
						// Skips whitespace, then octal mode digits 0-7, then whitespace. The rest
						// becomes fileName if it is 128 bytes or fewer; otherwise, or when no mode
						// is found, fileName is left as it was.
						int i = 6;
						while (pos != 0 && Base64Codec.isWhitespace(self.line[i]))
						{
							i++;
							pos--;
						}
						if (pos != 0 && (self.line[i] & 0xFF) >= 48 && (self.line[i] & 0xFF) <= 55)
						{
							do
							{
								i++;
							} while (--pos != 0 && (self.line[i] & 0xFF) >= 48 && (self.line[i] & 0xFF) <= 55);
							if (pos != 0 && Base64Codec.isWhitespace(self.line[i]))
							{
								do
								{
									i++;
								} while (--pos != 0 && Base64Codec.isWhitespace(self.line[i]));
								if (pos <= 128)
								{
									self.fileName = new byte[pos];
									Base64Codec.arrayCopy(self.line, i, self.fileName, 0, pos);
								}
							}
						}
						valid = true;
					}
					else if (self.state != 1 && (self.state == 3 || Base64Codec.startsWith(self.line, 0, UuDecoder.beginMarker, self.lineLength)))
					{
						valid = true;
					}
					else
					{
						// The first character encodes the number of bytes on the line
						int count2 = decodeChar((self.line[0])) & 0xFF;
						int tail = 0;
						int partial;
						if ((partial = count2 % 3) != 0)
						{
							partial++;
							tail = 4 - partial;
						}
						// total is the length character plus the characters for count bytes, and
						// tail is the padding that completes the last group. M gives 45 bytes,
						// total 61 and tail 0; a count of 10 gives total 15 and tail 2.
						int total = (4 * (count2 / 3)) + partial + 1;
						boolean lengthOk = true;
						// If trimming cut into the data but the raw line was long enough, the
						// trimmed spaces were data, so the length is set back to total.
						if (self.lineLength < total)
						{
							if (orig < total)
							{
								lengthOk = false;
							}
							else
							{
								self.lineLength = total;
							}
						}
						// Lengths of total or total+tail pass, one extra trailing character is
						// dropped, and any other length fails the data-line test.
						if (lengthOk && total != self.lineLength && total + tail != self.lineLength)
						{
							if (total + 1 != self.lineLength && total + tail + 1 != self.lineLength)
							{
								if (total - 1 != self.lineLength && total + tail - 1 == self.lineLength)
								{
								}
								lengthOk = false;
							}
							else
							{
								self.lineLength--;
							}
						}
						if (lengthOk)
						{
							self.lineBytes = count2;
							// An unpadded line gets spaces, which decode to 0. For count 10, 15
							// becomes 17, and dropping the length character leaves 16, which is
							// four groups.
							if ((tail != 0) && (total == self.lineLength))
							{
								self.line[total + 0] = 32;
								if (tail > 1)
								{
									self.line[total + 1] = 32;
								}
								self.lineLength += tail;
							}
							self.lineLength--;
							self.linePosition = 1;
							if (self.lineBytes == 0)
							{
								self.state = 3;
							}
							else
							{
								self.state = 2;
							}
							valid = true;
						}
						else if (Base64Codec.startsWith(self.line, 0, UuDecoder.endMarker, self.lineLength))
						{
							self.state = 3;
							valid = true;
						}
						else
						{
							valid = false;
						}
					}
					if (!valid)
					{
						throw new InvalidDataException("Invalid data");
					}
					// A line with bytes stops input reading so the outer loop decodes it before
					// more input is taken.
					if (lineBytes != 0)
					{
						hasLine = true;
						break;
					}
					lineLength = 0;
				}
			}
		} while (hasLine);
		status.setPosition(index - status.getPosition());
		status.setLimit(outputIndex - status.getLimit());
		// Complete means all input was consumed and, when flushing, nothing is pending or held. A
		// completed flush rearms the decoder for a new file.
		status.setComplete((end == index) && (!flush || ((pendingCount == 0) && !hasLine)));
		if (flush && status.isComplete())
		{
			state = 0;
		}
		return;
	}
	
	final void reset()
	{
		state = 0;
		fileName = null;
	}
	
	private static byte[] beginMarker = com.aspose.email.private_.encoding.TextEncoding.getAscii().getBytes("begin ");
	private static byte[] endMarker = com.aspose.email.private_.encoding.TextEncoding.getAscii().getBytes("end");
	/**
	 * Backtick maps to 0 like space; other characters give (b - 32) & 63, so M gives 45.
	 */
	private static byte decodeChar(byte b)
	{
		if (b == '`')
		{
			return 0;
		}
		return (byte) ((((int)b & 0xFF) - ' ') & 0x3F);
	}
	
	static Class uuDecoderClass;
	static Class byteArrayClass;
}
