/*
 * Encodes Base64 step by step into caller-supplied buffers that may be too small, so every step
 * must be able to resume later. The state carried between encodeInto calls holds several things:
 * up to three input bytes not yet encoded (bits, bitCount), an encoded quad not yet fully written
 * (pendingQuad, pendingOffset, pendingLength), the position within the current line
 * (quadsWritten), and a line break still owed (finished). Each call reports the bytes consumed and
 * produced, and whether all work is done, through the CodecResult.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.Alignment;
import com.aspose.email.internal.types.TypeHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

class Base64EncoderTransform extends Base64Transform implements Cloneable
{

	private byte[] pendingQuad;

	private long bits;

	private int bitCount;

	private int pendingOffset;

	private int pendingLength;

	private int maxQuadsPerLine;

	private int quadsWritten;

	private boolean finished;


	public Base64EncoderTransform()
	{
		this(76);
	}

	public Base64EncoderTransform(int lineLength)
	{
		this.pendingQuad = new byte[4];
		setLineLength(lineLength);
	}


	public final void setLineLength(int lineLength)
	{
		// Only unbroken output (0) or 76-byte lines are accepted. 76 gives 19 quads per line; 0
		// gives a limit of 0, which turns line breaking off.
		if (!(lineLength == 0 || lineLength == 76))
		{
			throw new ArgumentOutOfRangeException(com.aspose.email.StringDecoder.decodeString(new byte[] {}));
		}

		this.maxQuadsPerLine = lineLength / 4;
	}

	@Override
	final Base64Transform copy()
	{
		// Object.clone copies fields one by one, so pendingQuad is replaced; otherwise both
		// instances would write into one array.
		Object clone = cloneInstance();
		((Base64EncoderTransform) clone).pendingQuad = TypeHelper.cast((Object)Array.boxing(this.pendingQuad).deepClone(), byte[].class);
		((Base64EncoderTransform) clone).bits = this.bits;
		((Base64EncoderTransform) clone).bitCount = this.bitCount;
		((Base64EncoderTransform) clone).pendingOffset = this.pendingOffset;
		((Base64EncoderTransform) clone).pendingLength = this.pendingLength;
		return (Base64Transform) clone;
	}

	@Override
	final void encodeInto(
		byte[] sourceBytes,
		int sourceIndex,
		int inputCount,
		byte[] destinationBytes,
		int destinationIndex,
		int outputCount,
		boolean endOfStream,
		CodecResult result)
	{
		Base64Transform.validateArguments(
			sourceBytes,
			sourceIndex,
			inputCount,
			destinationBytes,
			destinationIndex,
			outputCount);

		// The counts first hold the starting indices. Each exit subtracts them from the final
		// indices to report how many bytes were consumed and produced.
		result.setInputCount(sourceIndex);
		result.setOutputCount(destinationIndex);

		// Leftover encoded bytes from an earlier call are written first. If the output is still
		// too small, the call returns without consuming any input.
		if (this.pendingLength > 0)
		{
			int quadsToWriteCount =
				Alignment.min(this.pendingLength, outputCount);

			for (int i = 0; i < quadsToWriteCount; i++)
			{
				destinationBytes[destinationIndex++] =
					this.pendingQuad[pendingOffset++];
			}

			outputCount -= quadsToWriteCount;

			this.pendingLength -= quadsToWriteCount;
			if (pendingLength > 0)
			{
				result.setInputCount(0);
				result.setOutputCount(quadsToWriteCount);
				result.setCompleted(false);
				return;
			}

			quadsWritten++;
		}

		else if (this.bitCount > 0)
		{
			// A partial group from an earlier call is topped up to three bytes. If it is still
			// short, it is encoded only at end of stream; otherwise the call returns to wait for
			// more input.
			while ((this.bitCount < 3) && (inputCount > 0))
			{
				this.bits =
					((this.bits << 8) | (sourceBytes[sourceIndex++] & 0xff));
				this.bitCount++;
				inputCount--;
			}

			if ((this.bitCount < 3) && !endOfStream)
			{
				result.setInputCount(sourceIndex - result.getInputCount());
				result.setOutputCount(0);
				result.setCompleted(false);
				return;
			}

			encodePendingBits();

			this.pendingOffset = 0;
			while ((outputCount > 0) && (pendingLength > 0))
			{
				destinationBytes[destinationIndex++] =
					this.pendingQuad[pendingOffset++];
				this.pendingLength--;
				outputCount--;
			}

			if (pendingLength > 0)
			{
				result.setInputCount(sourceIndex - result.getInputCount());
				result.setOutputCount(destinationIndex - result.getOutputCount());
				result.setCompleted(false);
				return;
			}

			quadsWritten++;
		}

		// A line break is owed when the line is full or when an earlier call ran out of room for
		// it. No new quads are written until the break fits.
		if (this.finished || ((this.maxQuadsPerLine > 0)
			&& (quadsWritten >= maxQuadsPerLine)))
		{
			int[] destinationIndexRef = { destinationIndex };
			int[] outputCountRef = { outputCount };
			boolean appended = appendLineBreak(destinationBytes, destinationIndexRef, outputCountRef);
			destinationIndex = destinationIndexRef[0];
			outputCount = outputCountRef[0];
			if (!appended)
			{
				result.setInputCount(sourceIndex - result.getInputCount());
				result.setOutputCount(
					destinationIndex - result.getOutputCount());
				result.setCompleted(false);

				return;
			}
		}


		int encodingLoopCount = 0;
		while (true)
		{
			// Encodes as many whole groups as fit the input, the output and the rest of the line.
			// Example: with 100 input bytes, 40 output bytes, 15 quads written and 19 allowed, the
			// count is min(33, 10, 4) = 4.
			encodingLoopCount =
				Alignment.min(inputCount / 3, outputCount / 4);

			if (maxQuadsPerLine > 0)
			{
				encodingLoopCount =
					Alignment.min(
						encodingLoopCount,
						maxQuadsPerLine - quadsWritten);
			}

			if (encodingLoopCount < 1)
			{
				break;
			}

			for (int i = 0; i < encodingLoopCount; i++)
			{
				this.bits = (sourceBytes[sourceIndex++] & 0xff) << 16;
				this.bits = this.bits
					| (sourceBytes[sourceIndex++] & 0xff) << 8;
				this.bits = this.bits | (sourceBytes[sourceIndex++] & 0xff);

				destinationBytes[destinationIndex++] =
					Base64Transform.Alphabet.TABLE[(int) (this.bits >> 18)];
				destinationBytes[destinationIndex++] =
					Base64Transform.Alphabet.TABLE[(int) ((this.bits >> 12) & 0x3f)];
				destinationBytes[destinationIndex++] =
					Base64Transform.Alphabet.TABLE[(int) ((this.bits >> 6) & 0x3f)];
				destinationBytes[destinationIndex++] =
					Base64Transform.Alphabet.TABLE[(int) (this.bits & 0x3f)];
			}

			inputCount -= (encodingLoopCount * 3);
			outputCount -= (encodingLoopCount * 4);

			if (this.maxQuadsPerLine > 0)
			{
				this.quadsWritten += encodingLoopCount;

				if (quadsWritten >= maxQuadsPerLine)
				{
					// CR LF needs two bytes. Without them, finished records the owed break for the
					// next call.
					if (outputCount > 1)
					{
						destinationBytes[destinationIndex++] = 13;
						destinationBytes[destinationIndex++] = 10;
						outputCount -= 2;
						quadsWritten = 0;
					}

					else
					{
						this.finished = true;
						result.setInputCount(
							sourceIndex - result.getInputCount());
						result.setOutputCount(
							destinationIndex - result.getOutputCount());
						result.setCompleted(false);
						return;
					}
				}
			}
		}


		// One or two trailing bytes, or three that lacked output room for a whole quad, are
		// buffered in bits. They are encoded here only once three are present or the stream ends.
		if (outputCount > 0 && inputCount > 0)
		{
			this.bits = 0L;
			this.bitCount = 0;

			while ((this.bitCount < 3) && (inputCount > 0))
			{
				this.bits =
					((this.bits << 8) | (sourceBytes[sourceIndex++] & 0xff));
				this.bitCount++;
				inputCount--;
			}

			if ((this.bitCount == 3) || endOfStream)
			{
				encodePendingBits();

				this.pendingOffset = 0;
				while ((outputCount > 0) && (pendingLength > 0))
				{
					destinationBytes[destinationIndex++] =
						this.pendingQuad[pendingOffset++];
					this.pendingLength--;
					outputCount--;
				}
			}
		}

		// At end of stream, a closing line break follows a partly filled line, and it always
		// follows when line breaking is off.
		if (endOfStream && (quadsWritten > 0 || this.maxQuadsPerLine == 0))
		{
			int[] destinationIndexRef = { destinationIndex };
			int[] outputCountRef = { outputCount };
			appendLineBreak(destinationBytes, destinationIndexRef, outputCountRef);
			destinationIndex = destinationIndexRef[0];
		}

		result.setOutputCount(
			destinationIndex - result.getOutputCount());
		result.setInputCount(
			sourceIndex - result.getInputCount());
		// bitCount is tested for zero or less because encodePendingBits leaves it at -1.
		result.setCompleted(inputCount == 0 && pendingLength == 0 && bitCount <= 0
			&& !finished);
	}

	@Override
	final void reset()
	{
		this.pendingLength = 0;
		this.pendingOffset = 0;
		this.quadsWritten = 0;

		this.bitCount = 0;
		this.bits = 0L;
	}

	// Encodes the buffered 1-3 input bytes into a quad, padding with '='.
	private void encodePendingBits()
	{
		if (this.bitCount < 3)
		{
			this.bits <<= ((3 - this.bitCount) * 8);
		}

		this.pendingLength = 0;
		// The loop runs bitCount + 1 times. One buffered byte, shifted left 16, yields two symbols
		// and two padding bytes; three bytes yield four symbols. The loop ends with bitCount at
		// -1.
		while (bitCount >= 0)
		{
			this.pendingQuad[pendingLength] =
				Base64Transform.Alphabet.TABLE[(int) ((this.bits >> (6 * (3 - pendingLength))) & 0x3f)];
			this.bitCount--;
			this.pendingLength++;
		}

		while (pendingLength < 4)
		{
			this.pendingQuad[this.pendingLength++] = (byte) '=';
		}
	}

	// Writes CRLF if at least two bytes of room remain; otherwise marks the break as still pending.
	private boolean appendLineBreak(final byte[] result,
		int[] outputOffset, int[] resultSize)
	{
		// The offset and remaining size arrive in one-element arrays, so the caller sees them
		// advanced.
		if (resultSize[0] > 1)
		{
			result[outputOffset[0]++] = 13;
			result[outputOffset[0]++] = 10;

			this.quadsWritten = 0;
			resultSize[0] -= 2;
			this.finished = false;
			return true;
		}

		this.finished = true;
		return false;
	}

	protected Object cloneInstance()
	{
		try
		{
			return this.clone();
		}
		catch (CloneNotSupportedException e)
		{
			throw new IllegalStateException(e);
		}
	}
}
