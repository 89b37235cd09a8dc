/*
 * Copies bytes from input to output while expanding '=' escapes: plain runs are copied in bulk,
 * and each '=' starts a pending sequence that collects the next two bytes other than space or tab.
 * Those two bytes are either dropped as a CR LF line break or combined through the shared decode
 * table into one byte. The pending buffer lasts between decode calls, so an escape split across
 * chunks is finished by the next call, and a call with proceed set flushes what is left.
 */
package com.aspose.email;

import com.aspose.email.private_.lang.ObjectCaster;

class Base64Decoder2 extends Base64Codec implements Cloneable
{
	private int pendingCount; // number of bytes held in pendingBytes
	/**
	 * Slot 0 holds the '=' and slots 1 and 2 hold the two bytes after it; reset clears only
	 * pendingCount, not these bytes.
	 */
	private byte[] pendingBytes = new byte[3];

	final Base64Codec cloneDecoder() throws CloneNotSupportedException
	{
		Base64Decoder2 copy = (Base64Decoder2)ObjectCaster.cast(super.clone(), decoderClass == null ? (decoderClass = new Base64Decoder2[]{}.getClass().getComponentType()) : decoderClass);
		// the copy gets its own pending buffer
		copy.pendingBytes = (byte[])ObjectCaster.cast(pendingBytes.clone(), byteArrayClass == null ? (byteArrayClass = new byte[]{}.getClass()) : byteArrayClass);
		return copy;
	}

	/**
	 * The output checks require room for at least one byte even when inputSize is zero, while the
	 * input checks are skipped for empty input.
	 */
	final void decode(byte[] input, int inputIndex, int inputSize, byte[] output, int outputIndex, int outputSize, boolean proceed, ParseState state)
	{
		if (inputSize != 0)
		{
			if (input == null)
			{
				throw new com.aspose.ms.System.IllegalArgumentException("input");
			}

			if (inputIndex < 0 || inputIndex >= input.length)
			{
				throw new com.aspose.ms.System.IllegalArgumentException("Parameter name: inputIndex");
			}

			if (inputSize < 0 || inputSize > (input.length - inputIndex))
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

		if (outputSize <= 0 || outputSize > (output.length - outputIndex))
		{
			throw new com.aspose.ms.System.IllegalArgumentException("Parameter name: outputSize");
		}

		// Start indices are kept in state so that each exit can turn them into counts: position
		// becomes bytes consumed and limit becomes bytes written. E.g. input "ab=\r\ncd" (7 bytes)
		// with room for 10 gives "abcd", position 7, limit 4.
		state.setLimit(outputIndex);
		state.setPosition(inputIndex);

		int inputEndExcl = inputIndex + inputSize;
		// Main Decoding Loop
		do
		{
			if (inputIndex == inputEndExcl || outputSize == 0)
			{
				break;
			}

			if (pendingCount != 0)
			{
				do
				{
					// Spaces and tabs inside an escape are skipped, and continue jumps to the loop
					// test, so running out of input leaves the partial escape pending for the next
					// call.
					byte b = input[inputIndex++];

					if (32 == b || 9 == b)
					{
						continue;
					}

					pendingBytes[pendingCount++] = b;

					if (pendingCount != 3)
					{
						continue;
					}

					pendingCount = 0;
					byte b1 = pendingBytes[1];
					byte b2 = pendingBytes[2];
					// An '=' followed by CR LF is a line break and writes nothing.
					if (b1 == 13 && b2 == 10)
					{
						break;
					}

					byte r = Base64Codec.tables.decodeTable[b1 & 0xff];
					byte l = Base64Codec.tables.decodeTable[b2 & 0xff];
					// The two looked-up values form the high and low nibble; if either lookup
					// gives 255, a literal '=' is written instead.
					output[outputIndex++] = (((r & 0xff) != 255) && ((l & 0xff) != 255)) ? (byte)(((r & 0xff) << 4) | (l & 0xff)) : (byte)'=';
					if (--outputSize == 0)
					{
						// Output is full, so the call returns early with the counts computed so
						// far.
						state.setPosition(inputIndex - state.getPosition());
						state.setLimit(outputIndex - state.getLimit());
						state.setComplete(inputIndex == inputEndExcl);
						return;
					}

					break;
				}
				while (inputIndex != inputEndExcl);
			}

			if (inputIndex != inputEndExcl)
			{
				// Only as much input as fits in the output is scanned, so an '=' beyond that point
				// is handled on a later pass.
				int actualSize = Math.min(inputEndExcl - inputIndex, outputSize);
				int paddingIndex = Base64Codec.indexOf(input, (byte)'=', inputIndex, actualSize);

				if (input == null)
				{
					throw new com.aspose.ms.System.IllegalArgumentException("array is null");
				}

				if (com.aspose.ms.System.ArrayUtil.getRank(input) - 1 < 0)
				{
					throw new com.aspose.ms.System.IllegalArgumentException("invalid dimension");
				}

				// The bytes before the '=' are copied and scanning resumes after it, with the '='
				// now pending; pendingCount is 0 here because the pending loop either finished its
				// escape or used up all input.
				if (-1 != paddingIndex)
				{
					actualSize = paddingIndex - inputIndex;
					pendingBytes[pendingCount++] = '=';
					++paddingIndex;
				}
				else
				{
					paddingIndex = (inputIndex) + actualSize;
				}

				if (0 < actualSize)
				{
					Base64Codec.copyBytes(input, inputIndex, output, outputIndex, actualSize);
					outputIndex += actualSize;
					outputSize -= actualSize;
				}

				inputIndex = paddingIndex;
			}
		}
		while (true);

		// Decode what remains in the pending buffer
		if (proceed && (pendingCount != 0) && (inputIndex == inputEndExcl))
		{
			// A lone '=', or an '=' followed by CR, is dropped at the end; any other incomplete
			// escape is written out as it stands, keeping one byte pending if the output fills
			// right after the '='.
			if ((pendingCount == 1 && 61 == pendingBytes[0]) || (pendingBytes[1] == 13))
			{
				pendingCount = 0;
			}
			else if (0 < outputSize)
			{
				output[outputIndex++] = pendingBytes[0];
				if (0 < --outputSize)
				{
					if (1 < pendingCount)
					{
						output[outputIndex++] = pendingBytes[1];
					}

					pendingCount = 0;
				}
				else if (1 < pendingCount)
				{
					pendingBytes[0] = pendingBytes[1];
					pendingCount -= 1;
				}
			}
		}

		state.setPosition(inputIndex - state.getPosition());
		state.setLimit(outputIndex - state.getLimit());
		// With proceed false, complete needs only all input consumed, even if an escape is still
		// pending.
		state.setComplete(inputIndex == inputEndExcl && (!proceed || pendingCount == 0));
	}

	final void reset()
	{
		// Discards a partly collected escape so that the next decode starts fresh.
		pendingCount = 0;
	}

	/**
	 * Class objects cached on first use and passed to ObjectCaster in cloneDecoder.
	 */
	static Class decoderClass;
	static Class byteArrayClass;
}
