/*
 * Decodes Base64 text into bytes across repeated calls, so input and output can come in buffers of
 * any size. transform gathers up to four 6-bit values in bits and writes three bytes for each full
 * group. A short group at end of input, or a group with too little output room, has its unwritten
 * bytes kept in pending for the next call. reset clears that carried state.
 */
package com.aspose.email;

import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.internal.lang.Operators;
import com.aspose.email.system.Array;

class Base64Decoder extends Base64Transform implements Cloneable
{
	/**
	 * Index within the current three-byte group of the next byte to emit, so a later call can
	 * resume a group that was only partly written.
	 */
	private int byteIndex;
	private int charCount;
	private long bits;
	private int pending;

	@Override
	final Base64Transform copy() throws CloneNotSupportedException
	{
		return Operators.cast(super.clone(), Base64Decoder.class);
	}

	@Override
	final void transform(byte[] input, int offset, int length, byte[] output, int writeOffset, int writeLength, boolean endOfInput, TransformState state)
	{
		Base64Transform.checkArguments(input, offset, length, output, writeOffset, writeLength);
		// Start offsets are stored here so the last lines can turn them into counts of bytes
		// consumed and written.
		state.setBytesUsed(offset);
		state.setBytesWritten(writeOffset);
		int blockEnd = offset + length;
		// Bytes left from an earlier call go out first; if room still runs short, the call returns
		// having consumed no input.
		if (pending != 0)
		{
			int bytesToWrite = MathHelper.min(writeLength, pending);
			for (int i = 0; i < bytesToWrite; i++)
			{
				output[writeOffset++] = (byte)(bits >> ((2 - byteIndex) * 8));
				byteIndex++;
			}
			writeLength -= bytesToWrite;
			pending -= bytesToWrite;
			if (pending > 0)
			{
				state.setBytesUsed(0);
				state.setBytesWritten(bytesToWrite);
				state.setCompleted(false);
				return;
			}
		}
		while (offset < blockEnd || endOfInput)
		{
			while (offset < blockEnd && charCount < 4)
			{
				byte byteValue = input[offset];
				// '=' padding, bytes beyond the table and table entries of 64 or more all add
				// nothing to bits.
				if (byteValue != '=' && (byteValue & 255) < Array.boxing(Base64Transform.Tables.decodeTable).getLength())
				{
					byteValue = Base64Transform.Tables.decodeTable[byteValue & 255];
					if ((byteValue & 255) < 64)
					{
						bits = bits << 6 | (byteValue & 255);
						charCount++;
					}
				}
				offset++;
			}
			if (charCount == 4 && writeLength > 2)
			{
				output[writeOffset] = (byte)(bits >> (16));
				output[writeOffset + 1] = (byte)(bits >> (8));
				output[writeOffset + 2] = (byte)bits;
				writeOffset += 3;
				writeLength -= 3;
				charCount = 0;
				continue;
			}
			else if (charCount == 4 || endOfInput)
			{
				// A short final group is shifted to full 24-bit width. For example, with two
				// characters bits moves 12 places and pending becomes 1, which yields the byte at
				// bits >> 16.
				if (endOfInput && charCount < 4)
				{
					bits <<= (4 - charCount) * 6;
				}
				pending = charCount > 0 ? charCount - 1 : 0;
				byteIndex = 0;
				while (pending > 0 && writeLength > 0)
				{
					output[writeOffset++] = (byte)(bits >> (2 - byteIndex) * 8);
					byteIndex++;
					writeLength--;
					pending--;
				}
				charCount = 0;
			}
			break;
		}
		state.setBytesWritten(writeOffset - state.getBytesWritten());
		state.setBytesUsed(offset - state.getBytesUsed());
		state.setCompleted(offset == blockEnd && pending == 0 && charCount == 0);
		return;
	}

	@Override
	final void reset()
	{
		pending = 0;
		byteIndex = 0;
		bits = 0;
		charCount = 0;
	}
}
