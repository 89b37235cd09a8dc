/*
 * Decodes uuencoded text into bytes as a stream. transformBlock gathers input into lineBuf up to
 * each line feed, processLine classifies the line and sets its byte count, and the loop turns
 * every four characters into three bytes. state is 0 before a stream starts, 1 before any data, 2
 * inside data, and 3 after a zero-count or end line. Output that does not fit is held in group and
 * flushed first on the next call.
 */
package com.aspose.email;

import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.types.TypeCast;
import com.aspose.email.system.Array;

class UuDecoder extends BaseEncoder implements Cloneable
{
	/**
	 * Decoded bytes of one group that did not fit the output; groupPos is the next byte to emit
	 * and groupLen is how many remain.
	 */
	private byte[] group = new byte[3];
	private int groupPos;
	private int groupLen;
	/**
	 * Holds one raw input line; a line longer than 130 bytes before its line feed throws
	 * DecodingException.
	 */
	private byte[] lineBuf = new byte[130];
	private int lineLen;
	private int linePos;
	private int lineCount;
	private static final byte[] endMarker = TextEncoding.getDefault().getBytes(ByteStringDecoder.decode(new byte[] {}));
	private byte[] extra;
	private boolean needsLine;
	private static final byte[] beginMarker = TextEncoding.getDefault().getBytes(ByteStringDecoder.decode(new byte[] {}));
	private int state;

	@Override
	final BaseEncoder copyState()
	{
		UuDecoder copy = (UuDecoder)this.cloneSelf();
		copy.group = TypeCast.cast(Array.boxing(this.group).deepClone(), byte[].class);
		copy.lineBuf = TypeCast.cast(Array.boxing(this.lineBuf).deepClone(), byte[].class);
		if (this.extra != null) {
			copy.extra = TypeCast.cast(Array.boxing(this.extra).deepClone(), byte[].class);
		}
		return copy;
	}

	@Override
	final void transformBlock(byte[] input, int inputOffset, int inputByteCount, byte[] output, int outputOffset, int outputByteCount, boolean isFinalBlock, CodecResult codecResult)
	{
		BaseEncoder.checkArguments(input, inputOffset, inputByteCount, output, outputOffset, outputByteCount);
		if (this.state == 0)
		{
			this.needsLine = false;
			this.lineCount = 0;
			this.lineLen = 0;
			this.groupLen = 0;
			this.state = 1;
		}

		int inputEnd = inputOffset + inputByteCount;
		codecResult.setInputCount(inputOffset);
		codecResult.setOutputCount(outputOffset);

		int triCount;
		byte[] quad;

		// Flushes bytes left in group by the previous call; if the output still cannot take them
		// all, returns at once without reading any input.
		if (this.groupLen != 0)
		{
			triCount = MathHelper.min(outputByteCount, this.groupLen);
			if ((triCount & 2) != 0)
			{
				output[outputOffset++] = this.group[this.groupPos++];
				output[outputOffset++] = this.group[this.groupPos++];
			}
			if ((triCount & 1) != 0) {
				output[outputOffset++] = this.group[this.groupPos++];
			}
			outputByteCount -= triCount;
			this.groupLen -= triCount;
			if (this.groupLen != 0)
			{
				codecResult.setInputCount(0);
				codecResult.setOutputCount(triCount);
				codecResult.setCompleted(false);
				return;
			}
			this.groupPos = 0;
		}
		quad = new byte[4];

		do
		{
			if (this.needsLine)
			{
				triCount = MathHelper.min(outputByteCount / 3, this.lineLen / 3);
				for (int q = 0; q < triCount; q++)
				{
					quad[0] = decodeChar(this.lineBuf[this.linePos]);
					quad[1] = decodeChar(this.lineBuf[this.linePos + 1]);
					quad[2] = decodeChar(this.lineBuf[this.linePos + 2]);
					quad[3] = decodeChar(this.lineBuf[this.linePos + 3]);
					// Four 6-bit values pack into three bytes: for example, values 1, 2, 3, 4 give
					// bytes 0x04, 0x20, 0xC4.
					output[outputOffset] = (byte)((quad[0] & 0xFF) << 2 | (quad[1] & 0xFF) >> 4);
					output[outputOffset + 1] = (byte)((quad[1] & 0xFF) << 4 | (quad[2] & 0xFF) >> 2);
					output[outputOffset + 2] = (byte)((quad[2] & 0xFF) << 6 | quad[3] & 0xFF);
					this.linePos += 4;
					outputOffset += 3;
				}
				this.lineLen -= 3 * triCount;
				outputByteCount -= 3 * triCount;
				this.groupLen = 0;
				// A trailing partial group is decoded into group, because the line may hold fewer
				// than three bytes or the output may be nearly full; what does not fit waits for
				// the next call.
				if ((0 < outputByteCount) && (0 < this.lineLen))
				{
					quad[0] = decodeChar(this.lineBuf[this.linePos]);
					quad[1] = decodeChar(this.lineBuf[this.linePos + 1]);
					quad[2] = decodeChar(this.lineBuf[this.linePos + 2]);
					quad[3] = decodeChar(this.lineBuf[this.linePos + 3]);
					this.groupLen = MathHelper.min(this.lineLen, 3);
					this.groupPos = 0;
					this.group[0] = (byte)((quad[0] & 0xFF) << 2 | (quad[1] & 0xFF) >> 4);
					this.group[1] = (byte)((quad[1] & 0xFF) << 4 | (quad[2] & 0xFF) >> 2);
					this.group[2] = (byte)((quad[2] & 0xFF) << 6 | quad[3] & 0xFF);
					this.lineLen -= this.groupLen;
					this.linePos += 4;
					triCount = MathHelper.min(outputByteCount, this.groupLen);
					if ((triCount & 2) != 0)
					{
						output[outputOffset++] = this.group[this.groupPos++];
						output[outputOffset++] = this.group[this.groupPos++];
					}
					if ((triCount & 1) != 0) {
						output[outputOffset++] = this.group[this.groupPos++];
					}
					outputByteCount -= triCount;
					this.groupLen -= triCount;
				}
				if (this.lineLen == 0)
				{
					this.linePos = 0;
					this.lineCount = 0;
					this.needsLine = false;
				}

				if (outputByteCount == 0) {
					break;
				}
			}
			// At the end of the final block, an unterminated line gets a synthetic line feed so
			// that it is still classified.
			while ((inputEnd != inputOffset) || (isFinalBlock && (this.lineCount != 0)))
			{
				byte ch;

				if (inputEnd != inputOffset) {
					ch = input[inputOffset++];
				} else
					ch = 10;
				if (10 == ch)
				{
					if ((!processLine()) && (this.lineLen != 0))
						throw new DecodingException(ByteStringDecoder.decode(new byte[] {}));
					if (this.lineLen != 0)
					{
						this.needsLine = true;
						break;
					}
					this.lineCount = 0;
					continue;
				}
				if (this.lineCount == this.lineBuf.length) {
					throw new DecodingException(ByteStringDecoder.decode(new byte[] {}));
				}
				this.lineBuf[(this.lineCount++)] = ch;
			}
		}
		while (this.needsLine);

		codecResult.setInputCount(inputOffset - codecResult.getInputCount());
		codecResult.setOutputCount(outputOffset - codecResult.getOutputCount());
		// Completed only when all input was read and, on the final block, nothing is left in group
		// or lineBuf; state then returns to 0 for the next stream.
		codecResult.setCompleted((inputEnd == inputOffset) && ((!isFinalBlock) || ((this.groupLen == 0) && (!this.needsLine))));
		if ((isFinalBlock) && (codecResult.isCompleted())) this.state = 0;
	}

	@Override
	final void resetState()
	{
		this.state = 0;
		this.extra = null;
	}

	private static byte decodeChar(byte ch)
	{
		// Backquote (96) decodes to 0 like space; other characters subtract 32 and keep six bits,
		// so M (77) gives 45.
		return ch == 96 ? (byte)0 : (byte)((ch & 0xFF) - 32 & 0x3F);
	}

	// Classifies the buffered line as a begin header, a data line or the end marker.
	private boolean processLine()
	{
		// Trailing whitespace is trimmed, but origLen keeps the raw length because spaces can be
		// real data characters.
		this.lineLen = 0;
		int origLen = this.lineCount;

		while ((this.lineCount > 0) && (isWhitespace(this.lineBuf[(this.lineCount - 1)]))) {
			this.lineCount -= 1;
		}
		if (this.lineCount == 0) {
			return true;
		}

		if (this.state == 1)
		{
			// After the first 6 bytes come whitespace, octal digits 0 to 7, whitespace, and the
			// rest. A line breaking this form is skipped with no data, and a rest of up to 128
			// bytes is stored in extra for getText.
			if (startsWith(this.lineBuf, 0, beginMarker, this.lineCount))
			{
				int rem = this.lineCount - 6;
				int pos = 6;
				while ((rem != 0) && (isWhitespace(this.lineBuf[pos]))) { 
					pos++; rem--;
				}
				if ((rem == 0) || ((this.lineBuf[pos] & 0xFF) < 48) || ((this.lineBuf[pos] & 0xFF) > 55))
					return true;
				do {
					pos++;
				} while ((--rem != 0) && ((this.lineBuf[pos] & 0xFF) >= 48) && ((this.lineBuf[pos] & 0xFF) <= 55));
				if ((rem == 0) || (!isWhitespace(this.lineBuf[pos]))) {
					return true;
				}
				do {
					pos++;
				} while ((--rem != 0) && (isWhitespace(this.lineBuf[pos])));

				if (rem <= 128)
				{
					this.extra = new byte[rem];
					copyBytes(this.lineBuf, pos, this.extra, 0, rem);
				}
				return true;
			}
		}
		else {
			// Once data has ended, every later line is ignored; in state 2 a begin line is skipped
			// too.
			if (this.state == 3)
				return true;
			if (startsWith(this.lineBuf, 0, beginMarker, this.lineCount)) {
				return true;
			}
		}
		// The first character gives the byte count, and a partial last group needs lineRem
		// characters plus pad more to make four. For 4 bytes: lineRem 2, pad 2, encLen 7. For 45
		// bytes: encLen 61.
		int dataLen = decodeChar(this.lineBuf[0]) & 0xFF;
		int pad = 0;
		int lineRem = dataLen % 3;
		if (lineRem != 0)
		{
			lineRem++;
			pad = 4 - lineRem;
		}
		int encLen = 4 * (dataLen / 3) + lineRem + 1;
		lineCheck:
		{
			// If trimming cut into the data but the raw line was long enough, the trimmed spaces
			// are restored as data.
			if (this.lineCount < encLen)
			{
				if (origLen < encLen) {
					break lineCheck;
				}
				this.lineCount = encLen;
			}
			// Accepts an exact or padded length and drops one extra trailing character; any other
			// length is not treated as a data line.
			if ((encLen != this.lineCount) && (encLen + pad != this.lineCount))
			{
				if ((encLen + 1 == this.lineCount) || (encLen + pad + 1 == this.lineCount))
				{
					this.lineCount -= 1;
				} else {
					break lineCheck;
				}
			}
			this.lineLen = dataLen;
			// Appends spaces, which decode to 0, so that the last group has four characters.
			if ((pad != 0) && (encLen == this.lineCount))
			{
				this.lineBuf[encLen] = 32;
				if (pad > 1) {
					this.lineBuf[(encLen + 1)] = 32;
				}
				this.lineCount += pad;
			}
			this.lineCount -= 1;
			this.linePos = 1;
			this.state = (this.lineLen != 0 ? 2 : 3);
			return true;
		}

		// A line that is not data is checked against the end marker; anything else returns false.
		if (startsWith(this.lineBuf, 0, endMarker, this.lineCount))
		{
			this.state = 3;
			return true;
		}
		return false;
	}

	public final String getText()
	{
		return extra != null ? TextEncoding.getDefault().getString(this.extra) : "";
	}
	
	protected Object cloneSelf()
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
