/*
 * Encodes bytes as uuencoded lines in a streaming fashion. Input is gathered three bytes at a time
 * into group, and each group becomes four characters in lineBuf. A finished line is copied out as
 * far as the output allows and resumes on the next call. A line closes at 45 input bytes or at the
 * end of the final block, and a completed final block ends with a zero-count line.
 */
package com.aspose.email;

import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.types.TypeCast;
import com.aspose.email.system.Array;

class UuEncoder extends BaseEncoder implements Cloneable
{


	/**
	 * Room for a length character, 15 groups of four characters and CR LF: 1 + 60 + 2 = 63.
	 */
	private byte[] lineBuf = new byte[63];
	private int linePos;
	private int lineLen;
	private byte[] group = new byte[3];
	private int groupLen;
	private static final byte[] suffixBytes = TextEncoding.getDefault().getBytes(ByteStringDecoder.decode(new byte[] {}));
	private byte[] lineTail;
	private int state;
	private boolean lineReady;
	private static final byte[] prefixBytes = TextEncoding.getDefault().getBytes(ByteStringDecoder.decode(new byte[] {}));
	/**
	 * Counts the input bytes encoded into the current line; this count becomes the line's length
	 * character.
	 */
	private int columns;

	public UuEncoder()
	{
	}

	@Override
	final BaseEncoder copyState()
	{
		UuEncoder copy = (UuEncoder)cloneSelf();

		copy.lineBuf = TypeCast.cast(Array.boxing(this.lineBuf).deepClone(), byte[].class);
		copy.group = TypeCast.cast(Array.boxing(this.group).deepClone(), byte[].class);
		if (this.lineTail != null) {
			copy.lineTail = TypeCast.cast(Array.boxing(this.lineTail).deepClone(), byte[].class);
		}
		return copy;
	}

	@Override
	final void transformBlock(byte[] input, int inputOffset, int inputByteCount, byte[] output, int outputOffset, int outputByteCount, boolean isFinalBlock, CodecResult codecResult)
	{
		BaseEncoder.checkArguments(input, inputOffset, inputByteCount, output, outputOffset, outputByteCount);
		// State 0 marks a fresh stream; it becomes nonzero once a line is started and is only ever
		// tested against 0.
		if (this.state == 0)
		{
			this.lineReady = false;
			this.lineLen = 0;

			Array.clear(Array.boxing(this.group),0,this.group.length);
			this.groupLen = 0;

			if (this.lineTail != null)
			{
				copyBytes(prefixBytes,0,this.lineBuf,0,prefixBytes.length);
				this.lineLen = prefixBytes.length;
				copyBytes(this.lineTail,0,this.lineBuf,this.lineLen,this.lineTail.length);
				this.lineLen += this.lineTail.length;
				copyBytes(LWSP,0,this.lineBuf,this.lineLen,LWSP.length);
				this.lineLen += LWSP.length;
				this.linePos = 0;
				this.lineReady = true;
				state+=1;
			}
		}

		codecResult.setInputCount(inputOffset);
		codecResult.setOutputCount(outputOffset);

		while (true)
		{
			if (this.lineReady)
			{
				// Copies what fits; if part of the line remains, returns so that the next call
				// continues from linePos.
				int chunk = MathHelper.min(this.lineLen, outputByteCount);
				copyBytes(this.lineBuf, this.linePos, output, outputOffset, chunk);
				outputOffset += chunk; outputByteCount -= chunk; this.linePos += chunk; this.lineLen -= chunk;

				if (this.lineLen != 0)
				{
					codecResult.setInputCount(inputOffset - codecResult.getInputCount());
					codecResult.setOutputCount(outputOffset - codecResult.getOutputCount());
					codecResult.setCompleted((inputByteCount == 0) && ((!isFinalBlock) || (0 == this.lineLen)));
					if ((isFinalBlock) && (codecResult.isCompleted())) this.state = 0;
					
					return;
				}
				this.lineReady = false;
				// Data lines are at least 7 bytes, so 3 bytes matches the zero-count line (length
				// character plus CR LF), which ends the stream when there is no tail.
				if (3 == this.linePos)
				{
					if (this.lineTail == null)
					{
						codecResult.setInputCount(inputOffset - codecResult.getInputCount());
						codecResult.setOutputCount(outputOffset - codecResult.getOutputCount());
						codecResult.setCompleted((inputByteCount == 0) && ((!isFinalBlock) || (0 == this.lineLen)));
						if ((isFinalBlock) && (codecResult.isCompleted())) this.state = 0;
						
						return;
					}
					copyBytes(suffixBytes, 0, this.lineBuf, 0, suffixBytes.length);
					this.lineLen = suffixBytes.length; this.linePos = 0;
					this.lineReady = true;
					continue;
				}
				// Stops once a 5-byte line starting with byte 101 has been written while lineTail
				// is set.
				if ((5 == this.linePos) && (this.lineTail != null) && (this.lineBuf[0] == 101))
				{
					codecResult.setInputCount(inputOffset - codecResult.getInputCount());
					codecResult.setOutputCount(outputOffset - codecResult.getOutputCount());
					codecResult.setCompleted((inputByteCount == 0) && ((!isFinalBlock) || (0 == this.lineLen)));
					if ((isFinalBlock) && (codecResult.isCompleted())) this.state = 0;
					
					return;
				}
				this.linePos = 0;
			}


			if (this.lineLen == 0)
			{
				// Index 0 is a placeholder for the length character, which is filled in when the
				// line is closed.
				this.lineBuf[(this.lineLen++)] = 0;
				this.linePos = 0;
				this.columns = 0;
				state+=1;
			}
			while ((inputByteCount != 0) || (isFinalBlock))
			{
				if (inputByteCount != 0)
				{
					// Takes only the bytes needed to fill group; a partial group without final
					// input waits for the next call.
					int trip = MathHelper.min(3 - this.groupLen, inputByteCount);
					if ((trip & 2) != 0)
					{
						this.group[(this.groupLen++)] = input[(inputOffset++)];
						this.group[(this.groupLen++)] = input[(inputOffset++)];
					}
					if ((trip & 1) != 0) {
						this.group[(this.groupLen++)] = input[(inputOffset++)];
					}
					inputByteCount -= trip;
					if (this.groupLen != 3) {
						continue;
					}
				}
				if (this.groupLen != 0)
				{
					// Zeroes the unused group bytes so that a short last group encodes its padding
					// as zero bits.
					if (3 != this.groupLen) {
						Array.clear(Array.boxing(this.group),this.groupLen, 3 - this.groupLen);
					}
					// Three bytes split into four 6-bit values: bytes 0x04, 0x20, 0xC4 give 1, 2,
					// 3, 4.
					this.lineBuf[(this.lineLen++)] = encodeChar((this.group[0] & 0xFF) >> 2);
					this.lineBuf[(this.lineLen++)] = encodeChar((this.group[0] & 0xFF) << 4 | (this.group[1] & 0xFF) >> 4);
					this.lineBuf[(this.lineLen++)] = encodeChar((this.group[1] & 0xFF) << 2 | (this.group[2] & 0xFF) >> 6);
					this.lineBuf[(this.lineLen++)] = encodeChar(this.group[2] & 0xFF);
					this.columns += this.groupLen;
					this.groupLen = 0;
				}
				// A lineLen of 61 means 45 bytes are encoded; their length character is 45 + 32 =
				// 77.
				if ((this.lineLen == 61) || ((isFinalBlock) && (inputByteCount == 0)))
				{
					this.lineBuf[0] = encodeChar(this.columns);
					this.lineBuf[(this.lineLen++)] = 13;
					this.lineBuf[(this.lineLen++)] = 10;
					this.lineReady = true;
					break;
				}
			}
			if (!this.lineReady)
			{
				codecResult.setInputCount(inputOffset - codecResult.getInputCount());
				codecResult.setOutputCount(outputOffset - codecResult.getOutputCount());
				// Reaching here means input ran out before a line closed; the open line and group
				// stay for the next call.
				codecResult.setCompleted((inputByteCount == 0) && ((!isFinalBlock) || (0 == this.lineLen)));
				if ((isFinalBlock) && (codecResult.isCompleted())) this.state = 0;
				
				return;
			}
		}
	}

	@Override
	final void resetState()
	{
		this.state = 0;
		this.linePos = 0;
		this.lineLen = 0;
		this.columns = 0;
		this.groupLen = 0;
	}

	private static byte encodeChar(int code)
	{
		// Zero becomes backquote (96) instead of space; other values add 32, so 45 gives 77.
		return (code & 0x3F) != 0 ? (byte)((code & 0x3F) + 32) : 96;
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
