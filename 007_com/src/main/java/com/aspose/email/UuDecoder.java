/*
 * Decodes line-based text in which each character carries six bits, turning every four characters
 * into three bytes, as a resumable StreamCodecBase transform. decodeBlock gathers input into
 * lineBuffer up to each newline, and processLine validates the line and sets lineLength and
 * lineIndex. decodeBlock then emits the bytes, keeping a partly written group in pendingBytes when
 * the output fills. The state field carries progress between calls: 0 restarts, 1 is before data,
 * 2 is inside data and 3 ignores later lines. The trailing text of an optional header line is kept
 * in trailer for getText.
 */
package com.aspose.email;

import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.core.IntMath;
import com.aspose.email.system.Array;

class UuDecoder
		extends StreamCodecBase
		implements
			Cloneable
{

	/**
	 * Up to three decoded bytes of a group that did not fit in the output; pendingPos is the next
	 * one to write and pendingCount how many remain.
	 */
	private byte[] pendingBytes;
	private int pendingPos;
	private int pendingCount;
	/**
	 * Holds one input line of at most 130 bytes; a longer line raises DecodeException.
	 */
	private byte[] lineBuffer;
	/**
	 * Data bytes still owed from the current line; lineIndex points at its next four-character
	 * group, and bufferedLength counts the bytes collected.
	 */
	private int lineLength;
	private int lineIndex;
	private int bufferedLength;
	private static final byte[] endMarker = TextEncoding.getAscii().getBytes( StringDecoder.decode(new byte[] {}));
	private byte[] trailer;
	/**
	 * True while a processed line still has bytes to emit.
	 */
	private boolean inBody;
	private static final byte[] beginMarker = TextEncoding.getAscii().getBytes( StringDecoder.decode(new byte[] {}));
	private int state;

    public UuDecoder()
	{
		pendingBytes = new byte[3];
		lineBuffer = new byte[130];
	}

	@Override
	final StreamCodecBase copy()
	{
		// clone() leaves the copy sharing arrays with this decoder, so the buffers are replaced by
		// deepClone results and the two decoders can run apart.
		UuDecoder copy = (UuDecoder) cloneObject();
		copy.pendingBytes = (byte[]) ResponseCodeFormatter.cast(
				Array.boxing(this.pendingBytes).deepClone(), byte[].class);
		copy.lineBuffer = (byte[]) ResponseCodeFormatter.cast(
				Array.boxing(this.lineBuffer).deepClone(), byte[].class);
		if (trailer != null)
			copy.trailer = (byte[]) ResponseCodeFormatter.cast(
					Array.boxing(this.trailer).deepClone(), byte[].class);
		return copy;
	}

	@Override
	final void decodeBlock(byte[] inBuf, int inOff, int inLen,
			byte[] outBuf, int outOff, int outLen, boolean final_block,
			TransformResult result)
	{
		checkBuffers(inBuf, inOff, inLen, outBuf, outOff, outLen);

		// State 0 reinitialises every per-stream counter, so a decoder left in state 0 by reset or
		// by a finished final block starts a fresh stream.
		if (state == 0)
		{
			inBody = false;
			bufferedLength = 0;
			lineLength = 0;
			pendingCount = 0;
			state = 1;
		}

		int end = inOff + inLen, srcOff = inOff, dstOff = outOff;
		// The start offsets are stored first; the end of the method subtracts them to report
		// consumed and produced counts for this call.
		result.setConsumed(srcOff);
		result.setProduced(dstOff);

		// Bytes owed from the previous call go out before any new input. writeCount is at most 3,
		// so bit 2 writes two bytes and bit 1 one more. If they still do not all fit, the call
		// returns having consumed nothing.
		if (pendingCount != 0)
		{
			int writeCount = IntMath.min(outLen, pendingCount);
			if ((writeCount & 2) != 0)
			{
				outBuf[dstOff++] = pendingBytes[pendingPos++];
				outBuf[dstOff++] = pendingBytes[pendingPos++];
			}
			if ((writeCount & 1) != 0)
			{
				outBuf[dstOff++] = pendingBytes[pendingPos++];
			}
			outLen -= writeCount;
			pendingCount -= writeCount;
			if (pendingCount != 0)
			{
				result.setConsumed(0);
				result.setProduced(writeCount);
				result.setFinished(false);
				return;
			}
			pendingPos = 0;
		}

		byte[] word = new byte[4];

		do
		{
			if (this.inBody)
			{
				// Whole groups are limited by both the output room and the line's remaining bytes,
				// each divided by 3. Characters decoding to 19, 22, 5 and 4 yield 0x4D, 0x61 and
				// 0x44.
				int halfWordCount2 = IntMath.min(outLen / 3, lineLength / 3);
				for (int i = 0; i < halfWordCount2; i++)
				{
					word[0] = (byte) decodeByte(lineBuffer[lineIndex + 0]);
					word[1] = (byte) decodeByte(lineBuffer[lineIndex + 1]);
					word[2] = (byte) decodeByte(lineBuffer[lineIndex + 2]);
					word[3] = (byte) decodeByte(lineBuffer[lineIndex + 3]);

					outBuf[dstOff + 0] = (byte) (((word[0] & 0xFF) << 2) | ((word[1] & 0xFF) >> 4));
					outBuf[dstOff + 1] = (byte) (((word[1] & 0xFF) << 4) | ((word[2] & 0xFF) >> 2));
					outBuf[dstOff + 2] = (byte) (((word[2] & 0xFF) << 6) | (word[3] & 0xFF));

					lineIndex += 4;
					dstOff += 3;
				}

				lineLength -= 3 * halfWordCount2;
				outLen -= 3 * halfWordCount2;

				pendingCount = 0;
				// A leftover partial group, or a full one the output cannot take, is decoded into
				// pendingBytes and copied as far as room allows. With outLen 2 and lineLength 6,
				// two bytes go out and one waits.
				if (outLen > 0 && lineLength > 0)
				{
					word[0] = (byte) decodeByte(lineBuffer[lineIndex + 0]);
					word[1] = (byte) decodeByte(lineBuffer[lineIndex + 1]);
					word[2] = (byte) decodeByte(lineBuffer[lineIndex + 2]);
					word[3] = (byte) decodeByte(lineBuffer[lineIndex + 3]);

					pendingCount = IntMath.min(lineLength, 3);
					pendingPos = 0;
					pendingBytes[0] = (byte) (((word[0] & 0xFF) << 2) | ((word[1] & 0xFF) >> 4));
					pendingBytes[1] = (byte) (((word[1] & 0xFF) << 4) | ((word[2] & 0xFF) >> 2));
					pendingBytes[2] = (byte) (((word[2] & 0xFF) << 6) | (word[3] & 0xFF));

					lineLength -= pendingCount;
					lineIndex += 4;

					int copyCount = IntMath.min(outLen,
							pendingCount);
					if ((copyCount & 2) != 0)
					{
						outBuf[dstOff++] = pendingBytes[pendingPos++];
						outBuf[dstOff++] = pendingBytes[pendingPos++];
					}
					if ((copyCount & 1) != 0)
					{
						outBuf[dstOff++] = pendingBytes[pendingPos++];
					}
					outLen -= copyCount;
					pendingCount -= copyCount;
				}

				// An exhausted line resets the buffer, so the next line is collected from the
				// start.
				if (lineLength == 0)
				{
					lineIndex = 0;
					bufferedLength = 0;
					inBody = false;
				}

				if (outLen == 0)
				{
					break;
				}
			}

			while (srcOff != end
					|| (final_block && bufferedLength != 0))
			{
				// At the end of a final block, a synthetic newline flushes a last line that has no
				// terminator.
				byte ch = srcOff == end ? (byte) '\n'
						: inBuf[srcOff++];
				if ('\n' != ch)
				{
					if (bufferedLength == lineBuffer.length)
						throw new DecodeException( StringDecoder.decode(new byte[] {}));
					lineBuffer[bufferedLength++] = ch;
				}
				else
				{
					if (!processLine() && lineLength != 0)
						throw new DecodeException( StringDecoder.decode(new byte[] {}));
					// A line with data bytes stops input reading, so the outer loop can emit them.
					if (lineLength != 0)
					{
						inBody = true;
						break;
					}

					bufferedLength = 0;
				}
			}
		}
		while (inBody);

		result.setConsumed(srcOff - result.getConsumed());
		result.setProduced(dstOff - result.getProduced());
		// The call is finished once all input is consumed and, for a final block, no pending bytes
		// or line data remain; that also returns state to 0.
		result.setFinished(srcOff == end
				&& (!final_block || pendingCount == 0 && !inBody));

		if (final_block && result.isFinished())
			this.state = 0;
	}

	@Override
	final void reset()
	{
		state = 0;
		trailer = null;
	}

	private static final  byte decodeByte(byte ch)
	{
		// Backquote (96) stands for zero; any other character has 32 subtracted and is kept to six
		// bits, so space also decodes to zero and 'M' (77) to 45.
		if (ch == 96)
			return (byte) 0;
		return (byte) (((ch & 0xFF) - 32) & 63);
	}

	private boolean processLine()
	{
		lineLength = 0;
		int originalBufferedLength = bufferedLength;
		// Trailing whitespace is trimmed, but originalBufferedLength keeps the full length because
		// trailing spaces can be data.
		while (bufferedLength > 0
				&& isWhitespace(lineBuffer[bufferedLength - 1]))
			bufferedLength--;
		if (bufferedLength == 0)
			return true;

		if (state == 1)
		{
			// Before data, a line starting with beginMarker is read as six bytes, whitespace, a
			// run of octal digits, whitespace, and a trailing text. Trailing text of up to 128
			// bytes is kept in trailer. A line not matching that shape is skipped.
			if (startsWith(lineBuffer, 0, beginMarker,
					bufferedLength))
			{
				int remLine = bufferedLength - 6;
				int nameStart = 6;
				while (remLine != 0 && isWhitespace(lineBuffer[nameStart]))
				{
					nameStart++;
					remLine--;
				}
				if (remLine == 0
						|| (lineBuffer[nameStart] & 0xFF) < 0x30
						|| (lineBuffer[nameStart] & 0xFF) > 0x37)
					return true;
				nameStart++;
				remLine--;
				while (remLine != 0
						&& ((lineBuffer[nameStart] & 0xFF) >= 0x30 && (lineBuffer[nameStart] & 0xFF) <= 0x37))
				{
					nameStart++;
					remLine--;
				}
				if (remLine == 0 || !isWhitespace(lineBuffer[nameStart]))
					return true;
				nameStart++;
				remLine--;
				while (remLine != 0 && isWhitespace(lineBuffer[nameStart]))
				{
					nameStart++;
					remLine--;
				}
				if (remLine <= 128)
				{
					trailer = new byte[remLine];
					copyBytes(lineBuffer, nameStart, trailer, 0,
							remLine);
				}

				return true;
			}
		}
		else if (state == 3)
		{
			// After the terminating line, every further line is ignored.
			return true;
		}
		else if (startsWith(lineBuffer, 0, beginMarker,
				bufferedLength))
		{
			// Once data has begun, a repeated begin line is skipped.
			return true;
		}

		// The first character gives the line's byte count n. The line needs 4*(n/3) characters,
		// plus n%3+1 for a partial group, plus one for the count. For n = 45 that is 61; for n = 4
		// it is 7, and fraction 2 counts the group characters that may be omitted.
		int expectedLineBytes = (decodeByte(lineBuffer[0]) & 0xFF);

		int fraction = 0;
		int fractionCount = 0;
		if ((fractionCount = expectedLineBytes % 3) != 0)
		{
			fractionCount++;
			fraction = 4 - fractionCount;
		}

		int expectedLineLength = 4 * (expectedLineBytes / 3)
				+ fractionCount + 1;

		// A line made too short only by trimming gets its spaces back. Otherwise a too-short line
		// ends the data if it starts with endMarker, and is rejected if not.
		if (bufferedLength >= expectedLineLength)
		{
		}
		else if (originalBufferedLength >= expectedLineLength)
		{
			bufferedLength = expectedLineLength;
		}
		else
		{
			if (startsWith(lineBuffer, 0, endMarker, bufferedLength))
			{
				state = 3;
				return true;
			}
			return false;
		}

		// The line may be exact or padded to a full group, either one with one extra character,
		// which is dropped.
		if (expectedLineLength == bufferedLength
				|| expectedLineLength + fraction == bufferedLength)
		{
		}
		else if (expectedLineLength + 1 == bufferedLength || expectedLineLength + fraction + 1 == bufferedLength)
		{
			bufferedLength--;
		}
		else
		{
			if (startsWith(lineBuffer, 0, endMarker, bufferedLength))
			{
				state = 3;
				return true;
			}
			return false;
		}

		lineLength = expectedLineBytes;

		// An unpadded partial group is filled with spaces, which decode to zero, so the group loop
		// always reads four characters; n = 4 with 7 characters becomes 9.
		if (fraction != 0
				&& expectedLineLength == bufferedLength)
		{
			lineBuffer[expectedLineLength] = '\u0020';
			if (fraction > 1)
				lineBuffer[expectedLineLength + 1] = '\u0020';
			bufferedLength += fraction;
		}

		// Dropping the count character and starting lineIndex at 1 leaves only the groups; a zero
		// count marks the end of data with state 3.
		bufferedLength--;
		lineIndex = 1;
		state = lineLength == 0 ? 3 : 2;
		return true;
	}

	public String getText()
	{
		if (trailer != null)
			return TextEncoding.getAscii().getString(trailer);
		return "";
	}

	/**
	 * The class implements Cloneable, so clone() is not expected to throw; the checked exception
	 * is wrapped if it does.
	 */
	protected Object cloneObject()
	{
		try
		{
			return clone();
		}
		catch (CloneNotSupportedException cloneNotSupportedException)
		{
			throw new IllegalStateException(cloneNotSupportedException);
		}
	}
}
