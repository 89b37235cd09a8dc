/*
 * Encodes bytes as Base64 across repeated calls and can insert CRLF line breaks. transform first
 * flushes tail characters left from the previous call, or completes a partial group held in
 * buffer. It then writes any line break that was postponed, encodes whole 3-byte groups directly
 * into the output, and buffers or encodes the leftover bytes. When output room runs out, finished,
 * tail and bufferedBytes carry the unfinished work to the next call, and reset clears them.
 */
package com.aspose.email;

import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.internal.lang.Operators;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

class Base64Encoder extends Base64Transform implements Cloneable
{
	/**
	 * Number of 4-character groups per line: 76 / 4 = 19. A value of 0 disables line breaks.
	 */
	private int lineGroups;
	private long buffer;
	private int tailPos;
	private int tailLength;
	private int bufferedBytes;
	private byte[] tail = new byte[4];
	private boolean finished;
	private int groupCount;

	public Base64Encoder()
	{
		this(76);
	}

	public Base64Encoder(int a)
	{
		setLineLength(a);
	}

	public void setLineLength(int lineLength)
	{
		if (lineLength != 0 && lineLength != 76)
		{
			throw new ArgumentOutOfRangeException("value");
		}
		this.lineGroups = lineLength / 4;
	}

	@Override
	final Base64Transform copy() throws CloneNotSupportedException
	{
		Base64Encoder base64Encoder = Operators.cast(super.clone(), Base64Encoder.class);
		// The tail array is deep-cloned so that the copy and the original do not share pending
		// output characters.
		base64Encoder.tail = Operators.cast(Array.unboxing((Array)Array.boxing(this.tail).deepClone()), byte[].class);
		base64Encoder.buffer = this.buffer;
		base64Encoder.bufferedBytes = this.bufferedBytes;
		base64Encoder.tailPos = this.tailPos;
		base64Encoder.tailLength = this.tailLength;
		return base64Encoder;
	}

	@Override
	final void transform(byte[] input, int offset, int length, byte[] output, int writeOffset, int writeLength, boolean endOfInput, TransformState state)
	{
		Base64Transform.checkArguments(input, offset, length, output, writeOffset, writeLength);
		state.setBytesUsed(offset);
		state.setBytesWritten(writeOffset);
		if (this.tailLength > 0)
		{
			int bytesToWrite = MathHelper.min(this.tailLength, writeLength);
			for (int i = 0; i < bytesToWrite; i++)
			{
				output[writeOffset++] = this.tail[this.tailPos++];
			}
			writeLength -= bytesToWrite;
			this.tailLength -= bytesToWrite;
			if (this.tailLength > 0)
			{
				state.setBytesUsed(0);
				state.setBytesWritten(bytesToWrite);
				state.setCompleted(false);
				return;
			}
			// A fully flushed tail counts as one more group on the current line.
			this.groupCount++;
		}
		else if (this.bufferedBytes > 0)
		{
			// Tops up a group started in an earlier call. If it is still short of 3 bytes and more
			// input will follow, the call waits for that input.
			while (this.bufferedBytes < 3 && length > 0)
			{
				this.buffer = this.buffer << 8 | (input[offset++] & 255);
				this.bufferedBytes++;
				length--;
			}
			if (this.bufferedBytes < 3 && !endOfInput)
			{
				state.setBytesUsed(offset - state.getBytesUsed());
				state.setBytesWritten(0);
				state.setCompleted(false);
				return;
			}
			this.encodeTail();
			this.tailPos = 0;
			while (writeLength > 0 && this.tailLength > 0)
			{
				output[writeOffset++] = this.tail[this.tailPos++];
				this.tailLength--;
				writeLength--;
			}
			if (this.tailLength > 0)
			{
				state.setBytesUsed(offset - state.getBytesUsed());
				state.setBytesWritten(writeOffset - state.getBytesWritten());
				state.setCompleted(false);
				return;
			}
			this.groupCount++;
		}
		// Writes a line break that was postponed for lack of room, or one that is due because the
		// line is full.
		if (this.finished || this.lineGroups > 0 && this.groupCount >= this.lineGroups)
		{
			int[] writeOffsetRef = new int[] {writeOffset};
			int[] writeLengthRef = new int[] {writeLength};
			if (!this.writeLineBreak(output, writeOffsetRef, writeLengthRef))
			{
				writeOffset = writeOffsetRef[0];
				writeLength = writeLengthRef[0];
				state.setBytesUsed(offset - state.getBytesUsed());
				state.setBytesWritten(writeOffset - state.getBytesWritten());
				state.setCompleted(false);
				return;
			}
			writeOffset = writeOffsetRef[0];
			writeLength = writeLengthRef[0];
		}
		while (true)
		{
			// This counts 3-byte groups, limited by the input available, the room for 4 characters
			// each, and the groups left on the line. For example, with groupCount 17, 30 input
			// bytes and 100 bytes of room, min(10, 25, 2) gives 2 groups, then a CRLF, then 8 more
			// groups.
			int bytesToEncode = MathHelper.min(length / 3, writeLength / 4);
			if (this.lineGroups > 0)
			{
				bytesToEncode = MathHelper.min(bytesToEncode, this.lineGroups - this.groupCount);
			}
			if (bytesToEncode < 1)
			{
				break;
			}
			for (int i = 0; i < bytesToEncode; i++)
			{
				this.buffer = (input[offset++] & 255) << 16;
				this.buffer |= (input[offset++] & 255) << 8;
				this.buffer |= input[offset++] & 255;
				output[writeOffset++] = Base64Transform.Tables.encodeTable[(int)(this.buffer >> 18)];
				output[writeOffset++] = Base64Transform.Tables.encodeTable[(int)(this.buffer >> 12) & 63];
				output[writeOffset++] = Base64Transform.Tables.encodeTable[(int)(this.buffer >> 6) & 63];
				output[writeOffset++] = Base64Transform.Tables.encodeTable[(int)this.buffer & 63];
			}
			length -= bytesToEncode * 3;
			writeLength -= bytesToEncode * 4;
			if (this.lineGroups > 0)
			{
				this.groupCount += bytesToEncode;
				if (this.groupCount >= this.lineGroups)
				{
					if (writeLength > 1)
					{
						output[writeOffset++] = '\r';
						output[writeOffset++] = '\n';
						writeLength -= 2;
						this.groupCount = 0;
					}
					else
					{
						this.finished = true;
						state.setBytesUsed(offset - state.getBytesUsed());
						state.setBytesWritten(writeOffset - state.getBytesWritten());
						state.setCompleted(false);
						return;
					}
				}
			}
		}
		// Fewer than 3 bytes remain, or there is no room for another full group. The bytes are
		// buffered, and they are encoded now only if they form a whole group or the input has
		// ended.
		if (writeLength > 0 && length > 0)
		{
			this.buffer = 0;
			this.bufferedBytes = 0;
			while (this.bufferedBytes < 3 && length > 0)
			{
				this.buffer = this.buffer << 8 | (input[offset++] & 255);
				this.bufferedBytes++;
				length--;
			}
			if (this.bufferedBytes == 3 || endOfInput)
			{
				this.encodeTail();
				this.tailPos = 0;
				while (writeLength > 0 && this.tailLength > 0)
				{
					output[writeOffset++] = this.tail[this.tailPos++];
					this.tailLength--;
					writeLength--;
				}
			}
		}
		// At end of input a final CRLF is added whenever the current line has content or wrapping
		// is off.
		if (endOfInput && (this.groupCount > 0 || this.lineGroups == 0))
		{
			int[] writeOffsetRef2 = new int[] {writeOffset};
			int[] writeLengthRef2 = new int[] {writeLength};
			this.writeLineBreak(output, writeOffsetRef2, writeLengthRef2);
			writeOffset = writeOffsetRef2[0];
			writeLength = writeLengthRef2[0];
		}
		state.setBytesWritten(writeOffset - state.getBytesWritten());
		state.setBytesUsed(offset - state.getBytesUsed());
		// bufferedBytes may be -1 here because encodeTail decrements it past zero.
		state.setCompleted(length == 0 && this.tailLength == 0 && this.bufferedBytes <= 0 && !this.finished);
		return;
	}

	@Override
	final void reset()
	{
		this.tailLength = 0;
		this.tailPos = 0;
		this.groupCount = 0;
		this.bufferedBytes = 0;
		this.buffer = 0;
		return;
	}

	/**
	 * Produces bufferedBytes + 1 characters from the left-aligned buffer and pads with '=' to
	 * four. For example, one byte shifts left 16 bits and gives two characters plus "==".
	 * bufferedBytes ends at -1.
	 */
	private void encodeTail()
	{
		if (this.bufferedBytes < 3)
		{
			this.buffer <<= 8 * (3 - this.bufferedBytes);
		}
		this.tailLength = 0;
		while (this.bufferedBytes >= 0)
		{
			this.tail[this.tailLength] = Base64Transform.Tables.encodeTable[(int)(this.buffer >> 6 * (3 - this.tailLength)) & 63];
			this.tailLength++;
			this.bufferedBytes--;
		}
		while (this.tailLength < 4)
		{
			this.tail[this.tailLength++] = '=';
		}
	}

	/**
	 * Offset and length are passed as one-element arrays so the caller sees the updated values.
	 * Without two bytes of room, finished is set and the break is retried on the next call.
	 */
	private boolean writeLineBreak(byte[] output, int[] writeOffset, int[] writeLength)
	{
		if (writeLength[0] > 1)
		{
			output[writeOffset[0]++] = '\r';
			output[writeOffset[0]++] = '\n';
			this.groupCount = 0;
			writeLength[0] -= 2;
			this.finished = false;
			return true;
		}
		this.finished = true;
		return false;
	}
}
