/*
 * Encodes bytes to Base64 in steps, keeping enough state between encode calls to resume when input
 * stops mid-group or output space runs out. Each call first drains characters left in
 * pendingBytes, or completes a partial 3-byte group held in bitBuffer. It then emits an owed line
 * break, encodes whole groups directly, and finally buffers any leftover bytes. encodeRemainder
 * turns a partial group into four characters with '=' padding, and writeLineBreak emits CRLF or
 * sets eofReached so the break is retried on the next call. ParseState receives the input
 * consumed, the output written and whether nothing is left over.
 */
package com.aspose.email;

import com.aspose.email.private_.lang.ObjectCaster;

class Base64Encoder2 extends Base64Codec implements Cloneable
{
	/**
	 * Holds up to four encoded characters that did not fit in the output; pendingIndex is the next
	 * one to copy and pendingCount how many remain.
	 */
	private byte[] pendingBytes = new byte[4];
	/**
	 * Accumulates the bytes of an incomplete 3-byte group, bitCount of them; encodeRemainder
	 * leaves bitCount at -1 once they are encoded.
	 */
	private long bitBuffer;

	/**
	 * Set when a line break is owed but the output had fewer than two free bytes, so the next call
	 * writes the break before any data.
	 */
	private boolean eofReached;
	private int bitCount;
	private int pendingIndex;
	private int pendingCount;
	/**
	 * lineLength and lineCount are counted in 4-character groups, not in characters.
	 */
	private int lineLength;
	private int lineCount;

	public Base64Encoder2()
	{
		this(76);
	}

	private Base64Encoder2(int lineLength)
	{
		int value = 76;
		if (value != 0 && value != 76)
			throw new com.aspose.ms.System.IllegalArgumentException("Parameter name: value");

		// 76 characters per line become 19 groups; a lineLength of 0 turns off wrapping everywhere
		// in encode.
		this.lineLength = value / 4;
	}

	final Base64Codec copy() throws CloneNotSupportedException
	{
		Base64Encoder2 r = (Base64Encoder2)ObjectCaster.cast(super.clone(), Base64Encoder2.class);
		// Object.clone copies only the array reference, so the array is cloned as well to keep
		// each copy's pending output separate.
		r.pendingBytes = (byte[])ObjectCaster.cast(pendingBytes.clone(), byte[].class);
		return r;
	}


	final void encode(byte[] input, int offset, int count, byte[] outputBuffer, int outputOffset, int outputCount, boolean isFinalBlock, ParseState state)
	{
		Base64Codec.checkRange(input, offset, count, outputBuffer, outputOffset, outputCount);

		// Records the starting offsets; the exits below subtract them to report how many bytes
		// were consumed and written.
		state.setPosition(offset);
		state.setLimit(outputOffset);

		if (pendingCount > 0)
		{
			// we have remaining pending bytes from before
			// we'll need to write all of the remaining, but we might not have enough
			// space in the output buffer.

			int available = Math.min(pendingCount, outputCount);

			for (int i = 0;i<available; i++)
				outputBuffer[outputOffset++] = pendingBytes[pendingIndex++];

			outputCount -= available;
			pendingCount -= available;

			if (pendingCount > 0)
			{
				// we couldn't write all pending bytes.  We must exit at this point
				state.setPosition(0);
				state.setLimit(available);
				state.setComplete(false);
				return;
			}
			else
				lineCount++;
		}
		else if (bitCount > 0)
		{
			// Tops up the partial group from new input until it holds three bytes.
			for (; bitCount < 3 && count > 0; count--)
			{
				bitBuffer = (bitBuffer << 8) | (input[offset++] & 0xFF);
				bitCount++;
			}


			if (bitCount < 3 && !isFinalBlock)
			{
				state.setPosition(offset - state.getPosition());
				state.setLimit(0);
				state.setComplete(false);
				return;
			}
			else
			{
				// Encoding a group always yields four characters including padding, and these are
				// copied as far as the output allows.
				encodeRemainder();

				pendingIndex = 0;

				for (; outputCount > 0 && pendingCount > 0; outputCount--)
				{
					outputBuffer[outputOffset++] = pendingBytes[pendingIndex++];
					pendingCount--;
				}

				if (pendingCount > 0)
				{
					state.setPosition(offset - state.getPosition());
					state.setLimit(outputOffset - state.getLimit());
					state.setComplete(false);
					return;
				}

				lineCount++;
			}
		}

		if (eofReached || (lineLength > 0 && lineCount >= lineLength))
		{
			// a line break is due; stop if it doesn't fit

			final int[] outputOffsetRef = new int[] { outputOffset };
			final int[] outputCountRef = new int[] { outputCount };
			if (!writeLineBreak(outputBuffer, outputOffsetRef, outputCountRef))
			{
				outputOffset = outputOffsetRef[0];
				outputCount = outputCountRef[0];
				state.setPosition(offset - state.getPosition());
				state.setLimit(outputOffset - state.getLimit());
				state.setComplete(false);
				return;
			}else{
				outputOffset = outputOffsetRef[0];
				outputCount = outputCountRef[0];
			}
		}

		// fast path - we can encode directly
		// note when we're on the last few characters
		// and "isFinalBlock" is false we'll end up in
		// a slow path below it will accumulate only
		// 1 or 2 bytes at a time.

		for (;;)
		{
			// Number of groups to encode now, limited by whole input triples, whole 4-byte output
			// slots and the room left on the line. Example: count 10, outputCount 20 and lineCount
			// 17 give min(3, 5, 2) = 2 groups.
			int required = Math.min(count / 3, outputCount / 4);

			// do we have enough space on the output
			// for the requested amount of data?
			// if not, we'll take partial segment
			// if there's any room
			if (lineLength > 0)
				required = Math.min(required, lineLength - lineCount);

			if (required <= 0)
				break;

			// we know we can write at least 1 representation
			for (int i = 0;i<required; i++)
			{
				bitBuffer = (input[offset++] & 0xFF) << 16;
				bitBuffer |= (input[offset++] & 0xFF) << 8;
				bitBuffer |= (input[offset++] & 0xFF);

				// bitBuffer holds exactly 24 bits here, so shifting by 18 yields the top six bits
				// without a mask.
				outputBuffer[outputOffset++] = tables.alphabet[(int)(bitBuffer >> 18)];
				outputBuffer[outputOffset++] = tables.alphabet[(int)((bitBuffer >> 12) & 63)];
				outputBuffer[outputOffset++] = tables.alphabet[(int)((bitBuffer >> 6) & 63)];
				outputBuffer[outputOffset++] = tables.alphabet[(int)(bitBuffer & 63)];
			}

			count -= required * 3;
			outputCount -= (required << 2);

			if (lineLength > 0)
			{
				lineCount += required;
				// A full line gets CRLF at once; if two bytes are not free, eofReached makes the
				// next call emit the break first.
				if (lineCount >= lineLength)
				{
					if (outputCount > 1)
					{
						outputBuffer[outputOffset++] = (byte)13;
						outputBuffer[outputOffset++] = (byte)10;
						outputCount -= 2;
						lineCount = 0;
					}
					else
					{
						eofReached = true;
						state.setPosition(offset - state.getPosition());
						state.setLimit(outputOffset - state.getLimit());
						state.setComplete(false);
						return;
					}
				}
			}
		}

		// Fewer than three input bytes or fewer than four output slots remain. The leftover bytes
		// are encoded now only if they complete a group or this is the final block; otherwise they
		// stay in bitBuffer for the next call.
		if (outputCount > 0 && count > 0)
		{
			bitBuffer = 0;
			bitCount = 0;

			for (; bitCount < 3 && count > 0; count--)
			{
				bitBuffer = (bitBuffer << 8) | (input[offset++] & 0xFF);
				bitCount++;
			}

			if (bitCount == 3 || isFinalBlock)
			{
				encodeRemainder();
				pendingIndex = 0;

				for (; outputCount > 0 && pendingCount > 0; outputCount--)
				{
					outputBuffer[outputOffset++] = pendingBytes[pendingIndex++];
					pendingCount--;
				}
			}
		}

		// The final block ends with CRLF unless the last line was just closed; if it does not fit,
		// writeLineBreak sets eofReached and the call reports incomplete.
		if (isFinalBlock && (lineCount > 0 || lineLength == 0))
		{

			final int[] outputOffsetRef = new int[] { outputOffset };
			writeLineBreak(outputBuffer, outputOffsetRef, new int[] { outputCount });
			outputOffset = outputOffsetRef[0];
		}

		state.setLimit(outputOffset - state.getLimit());
		state.setPosition(offset - state.getPosition());

		// The test is bitCount <= 0 because encodeRemainder leaves bitCount at -1.
		state.setComplete(count == 0
				&& pendingCount == 0
				&& bitCount <= 0
				&& !eofReached);
	}


	final void reset()
	{
		// Clears pending characters, partial bits and the line position; eofReached is left
		// unchanged.
		pendingCount = 0;
		pendingIndex = 0;
		lineCount = 0;
		bitCount = 0;
		bitBuffer = 0;
	}


	private void encodeRemainder()
	{
		// Left-aligns the partial group to 24 bits, emits bitCount + 1 characters and pads the
		// rest with '='. Example: the one byte 0x4D shifts to 0x4D0000 and gives two characters
		// followed by '=='.
		if (bitCount < 3)
			bitBuffer <<= (8 * (3 - bitCount));

		pendingCount = 0;

		while (bitCount >= 0)
		{
			pendingBytes[pendingCount] = tables.alphabet[(int)((bitBuffer >> (6 * (3 - pendingCount))) & 63)];
			bitCount--;
			pendingCount++;
		}

		while (pendingCount < 4)
			pendingBytes[pendingCount++] = (byte)'=';
	}


	/**
	 * Needs two free bytes for CR and LF; offset and remaining are one-element arrays so the
	 * caller sees the advanced values.
	 */
	private boolean writeLineBreak(byte[] buffer, int[] offset, int[] remaining)
	{
		if (remaining[0] > 1)
		{
			buffer[offset[0]++] = (byte)13;
			buffer[offset[0]++] = (byte)10;
			lineCount = 0;
			remaining[0] -= 2;

			eofReached = false;
			return true;
		}
		else
		{
			eofReached = true;
			return false;
		}
	}
}
