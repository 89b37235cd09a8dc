/*
 * Streaming uudecoder: transform copies input into lineBuffer until LF, then processLine
 * classifies the line. Blank lines, lines starting with prefixBytes, and anything after the
 * terminator yield nothing, while a data line sets lineLength to its decoded byte count. transform
 * then decodes four characters into three bytes while output room lasts, parking a partial group
 * in remainder for the next call. state is 0 before use, 1 until a data line, 2 after one, and 3
 * after the terminator or a zero-length line.
 */
package com.aspose.email;

import com.aspose.email.internal.text.Encoding;
import com.aspose.email.internal.b.Alignment;
import com.aspose.email.internal.ky.TypeHelper;
import com.aspose.email.system.Array;

class UuDecoder extends Base64Transform implements Cloneable
{
	/**
	 * Holds decoded bytes of a group that did not fit in the output; remainderIndex is the next
	 * byte to emit and remainderLength is how many remain.
	 */
	private byte[] remainder = new byte[3];
	private int remainderIndex;
	private int remainderLength;
	/**
	 * Holds one input line without its LF; a line longer than 130 bytes raises
	 * ContentDecodingException.
	 */
	private byte[] lineBuffer = new byte[130];
	private int lineLength;
	private int lineIndex;
	private int lineFill;
	private static final byte[] terminatorBytes = Encoding.getASCII().encode(ResourceStringReader.decodeString(new byte[]{}));
	private byte[] trailingData;
	private boolean pendingFlush;
	
	private static final byte[] prefixBytes = Encoding.getASCII().encode(ResourceStringReader.decodeString(new byte[]{}));
	
	private int state;
	
	@Override
	final Base64Transform copy()
	{
		UuDecoder transform = (UuDecoder)this.cloneObject();
		
		transform.remainder = TypeHelper.cast(Array.boxing(this.remainder).deepClone(), byte[].class);
		transform.lineBuffer = TypeHelper.cast(Array.boxing(this.lineBuffer).deepClone(), byte[].class);
		
		if (this.trailingData != null)
		{
			transform.trailingData = TypeHelper.cast(Array.boxing(this.trailingData).deepClone(), byte[].class);
		}
		
		return transform;
	}
	
	@Override
	final void transform(byte[] inputBuffer, int inputOffset, int inputCount, byte[] outputBuffer, int outputOffset, int outputCount, boolean inputFinal, CodecResult result)
	{
		validateArguments(inputBuffer, inputOffset, inputCount, outputBuffer, outputOffset, outputCount);
		
		// reset only sets state to 0, so the line and remainder counters are cleared here on the
		// next call.
		if (this.state == 0)
		{
			this.pendingFlush = false;
			this.lineFill = 0;
			this.lineLength = 0;
			this.remainderLength = 0;
			
			this.state = 1;
		}
		
		int end = inputOffset + inputCount;
		
		result.setInputCount(inputOffset);
		result.setOutputCount(outputOffset);
		
		if (this.remainderLength != 0)
		{
			int count = Alignment.min(outputCount, this.remainderLength);
			// count is at most 3, so bit 2 copies two bytes and bit 1 copies one more; e.g. a
			// count of 3 copies all three.
			if ((count & 2) != 0)
			{
				outputBuffer[outputOffset++] = this.remainder[this.remainderIndex++];
				outputBuffer[outputOffset++] = this.remainder[this.remainderIndex++];
			}
			if ((count & 1) != 0)
			{
				outputBuffer[outputOffset++] = this.remainder[this.remainderIndex++];
			}
			outputCount -= count;
			this.remainderLength -= count;
			// When the output could not take all parked bytes, the call reports no input consumed
			// and the bytes written, and returns incomplete.
			if (this.remainderLength != 0)
			{
				result.setInputCount(0);
				result.setOutputCount(count);
				result.setCompleted(false);
				return;
			}
			this.remainderIndex = 0;
		}
		
		byte[] bytes = new byte[4];
		
		do
		{
			if (this.pendingFlush)
			{
				// Whole groups that fit both the output and the line are decoded directly; e.g.
				// lineLength 45 and outputCount 10 decode 3 groups, leaving one byte of room.
				int count = Alignment.min(outputCount / 3, this.lineLength / 3);
				int i = 0;
				
				for (i = 0; i < count; i++)
				{
					bytes[0] = uuDecodeChar(this.lineBuffer[this.lineIndex]);
					bytes[1] = uuDecodeChar(this.lineBuffer[this.lineIndex + 1]);
					bytes[2] = uuDecodeChar(this.lineBuffer[this.lineIndex + 2]);
					bytes[3] = uuDecodeChar(this.lineBuffer[this.lineIndex + 3]);
					
					outputBuffer[outputOffset] = ((byte)((((int)bytes[0]) & 255) << 2 | ((int)bytes[1] & 255) >> 4 & 255));
					outputBuffer[outputOffset + 1] = ((byte)((((int)bytes[1]) & 255) << 4 | ((int)bytes[2] & 255) >> 2 & 255));
					outputBuffer[outputOffset + 2] = ((byte)((((int)bytes[2]) & 255) << 6 | ((int)bytes[3] & 255) & 255));
					
					this.lineIndex += 4;
					outputOffset += 3;
				}
				this.lineLength -= 3 * count;
				outputCount -= 3 * count;
				this.remainderLength = 0;
				
				// The last short group, or one that does not fit, is decoded into remainder.
				// remainderLength is capped at lineLength, so the padding bytes of a partial group
				// are never emitted.
				if (0 < outputCount && 0 < this.lineLength)
				{
					bytes[0] = uuDecodeChar(this.lineBuffer[this.lineIndex]);
					bytes[1] = uuDecodeChar(this.lineBuffer[this.lineIndex + 1]);
					bytes[2] = uuDecodeChar(this.lineBuffer[this.lineIndex + 2]);
					bytes[3] = uuDecodeChar(this.lineBuffer[this.lineIndex + 3]);
					this.remainderLength = Alignment.min(this.lineLength, 3);
					this.remainderIndex = 0;
					this.remainder[0] = ((byte)((((int)bytes[0]) & 255) << 2 | ((int)bytes[1] & 255) >> 4 & 255));
					this.remainder[1] = ((byte)((((int)bytes[1]) & 255) << 4 | ((int)bytes[2] & 255) >> 2 & 255));
					this.remainder[2] = ((byte)((((int)bytes[2]) & 255) << 6 | ((int)bytes[3] & 255) & 255));
					
					this.lineLength -= this.remainderLength;
					this.lineIndex += 4;
					
					int count2 = Alignment.min(outputCount, this.remainderLength);
					
					if ((count2 & 2) != 0)
					{
						outputBuffer[outputOffset++] = this.remainder[this.remainderIndex++];
						outputBuffer[outputOffset++] = this.remainder[this.remainderIndex++];
					}
					if ((count2 & 1) != 0)
					{
						outputBuffer[outputOffset++] = this.remainder[this.remainderIndex++];
					}
					outputCount -= count2;
					this.remainderLength -= count2;
				}
				
				if (this.lineLength == 0)
				{
					this.lineIndex = 0;
					this.lineFill = 0;
					this.pendingFlush = false;
				}
				
				if (outputCount == 0)
				{
					break;
				}
			}
			
			// On final input, a line with no ending LF is closed by a synthetic LF so it is still
			// decoded.
			while (end != inputOffset || inputFinal && this.lineFill != 0)
			{
				byte b = (end != inputOffset) ? inputBuffer[inputOffset++] : (byte)'\n';
				
				if (10 != b)
				{
					if (this.lineFill == this.lineBuffer.length)
					{
						throw new ContentDecodingException(ResourceStringReader.decodeString(new byte[]{}));
					}
					this.lineBuffer[this.lineFill++] = b;
				}
				else
				{				
					if (!this.processLine() && this.lineLength != 0)
					{
						throw new ContentDecodingException(ResourceStringReader.decodeString(new byte[]{}));
					}
					// A data line with bytes to emit stops reading, so those bytes are flushed
					// before more input is consumed; otherwise the line is discarded.
					if (this.lineLength != 0)
					{
						this.pendingFlush = true;
						break;
					}
					
					this.lineFill = 0;
				}
			}
		}
		while (this.pendingFlush);
		
		result.setInputCount(inputOffset - result.getInputCount());
		result.setOutputCount(outputOffset - result.getOutputCount());
		// On final input, completion also needs no parked or pending bytes; the state then returns
		// to 0 for the next stream.
		result.setCompleted(end == inputOffset && (!inputFinal || (this.remainderLength == 0 && !this.pendingFlush)));
		
		if (inputFinal && result.isCompleted())
		{
			this.state = 0;
		}
	}
	
	@Override
	final void reset()
	{
		this.state = 0;
		this.trailingData = null;
	}

	/**
	 * Backquote (96) maps to 0, like space; any other character has 32 subtracted and keeps six
	 * bits, e.g. 'M' (77) gives 45.
	 */
	private static byte uuDecodeChar(byte b)
	{
		if (b == 96)
		{
			return 0;
		}
		else
		{
			return ((byte)(((int)b & 255) - 32 & 63));
		}

	}
	/**
	 * Returns false only for a line whose length is wrong and which is not the terminator. A data
	 * line leaves lineFill at its encoded character count and lineIndex at 1.
	 */
	private boolean processLine()
	{
		this.lineLength = 0;

		// Trailing spaces are trimmed, but space decodes to 0 and may be data, so offset keeps the
		// untrimmed fill so that lineFill can be restored to strip below.
		int offset = this.lineFill;

		while (this.lineFill > 0 && isWhitespace(this.lineBuffer[this.lineFill - 1]))
		{
			this.lineFill--;
		}

		if (this.lineFill == 0)
		{
			return true;
		}

		if (this.state == 1)
		{
			if (startsWith(lineBuffer, 0, prefixBytes, this.lineFill))
			{
				int index = this.lineFill - 6;
				
				int ind = 6;
				
				while (index != 0 && isWhitespace(this.lineBuffer[ind]))
				{
					ind++;
					index--;
				}

				// Octal permission digits follow the prefix.
				if (index == 0 || (this.lineBuffer[ind] & 255) < 48 || (this.lineBuffer[ind] & 255) > 55)
				{
					return true;
				}

				do
				{
					ind++;
				} while (--index != 0 && (this.lineBuffer[ind] & 255) >= 48 && (this.lineBuffer[ind] & 255) <= 55);

				if (index == 0 || !isWhitespace(this.lineBuffer[ind]))
				{
					return true;
				}

				do
				{
					ind++;
				} while (--index != 0 && isWhitespace(this.lineBuffer[ind]));

				// The text after the digits and whitespace becomes trailingData only when it is at
				// most 128 bytes; the line itself still emits nothing.
				if (index <= 128)
				{
					this.trailingData = new byte[index];

					copyBytes(this.lineBuffer, ind, this.trailingData, 0, index);
				}

				return true;
			}
		}
		else if (this.state == 3)
		{
			return true;
		}
		else
		{
			if (startsWith(this.lineBuffer, 0, prefixBytes, this.lineFill))
			{
				return true;
			}
		}

		// The first character holds the number of decoded bytes in the line.
		int length = uuDecodeChar(this.lineBuffer[0]) & 255;

		int mod4 = 0;
		// strip is the length character, plus four characters per full group, plus mod3 characters
		// for a partial group; mod4 pads that group to four. E.g. length 10 gives mod3 2, mod4 2
		// and strip 4*3+2+1 = 15, while length 45 gives strip 61.
		int mod3 = length % 3;

		if (mod3 != 0)
		{
			mod3 = mod3 + 1;
			mod4 = 4 - mod3;
		}

		int strip = 4 * (length / 3) + mod3 + 1;

		// A short line is accepted only if its untrimmed fill reached strip; otherwise it is the
		// terminator or invalid.
		if (this.lineFill < strip)
		{
			if (offset < strip)
			{
				if (startsWith(this.lineBuffer, 0, terminatorBytes, this.lineFill))
				{
					this.state = 3;
					return true;
				}
				else
				{
					return false;
				}
			}

			this.lineFill = strip;
		}

		// Accepted fills are strip or strip+mod4, optionally with one extra character that is
		// dropped.
		if (strip != this.lineFill && strip + mod4 != this.lineFill)
		{
			if (strip + 1 != this.lineFill && strip + mod4 + 1 != this.lineFill)
			{
				if (startsWith(this.lineBuffer, 0, terminatorBytes, this.lineFill))
				{
					this.state = 3;
					return true;
				}
				else
				{
					return false;
				}
			}
			else
			{
				this.lineFill--;
			}
		}

		this.lineLength = length;
		// Pads an unpadded partial group with spaces, which decode to 0, so the flush can always
		// read four characters.
		if (mod4 != 0 && strip == this.lineFill)
		{
			this.lineBuffer[strip] = 32;

			if (mod4 > 1)
			{
				this.lineBuffer[strip + 1] = 32;
			}

			this.lineFill += mod4;
		}

		this.lineFill--;
		this.lineIndex = 1;
		this.state = (this.lineLength == 0 ? 3 : 2);

		return true;
	}
	
	public final String getDecoded()
	{
		return this.trailingData != null ? Encoding.getASCII().decode(this.trailingData) : "";
	}

	protected Object cloneObject()
	{
		try
		{
			return clone();
		}
		catch (CloneNotSupportedException ex)
		{
			throw new IllegalStateException(ex);
		}
	}
}
