/*
 * Decodes Base64 text in chunks, carrying a partly decoded group across calls in bits, charCount,
 * pending and byteIndex; reset clears these for a new stream. Each decode call first writes bytes
 * left pending by an earlier call, then packs six-bit values into bits and writes three bytes per
 * group of four. Padding '=' and bytes whose table value is 64 or more are skipped. When output
 * runs short, or isFinal closes a partial group, unwritten bytes stay pending for the next call.
 * The status counts are measured from the starting indexes, and completion is set only when the
 * input, the pending bytes and the partial group are all used up.
 */
package com.aspose.email;

/** 
 Base64 decoder.  This class has no public members.
 
*/
class Base64Decoder extends Base64Coder implements Cloneable
{
	private long bits = 0L;
	private int byteIndex;
	private int pending;
	private int charCount;
	
	@Override final Base64Coder copy() throws CloneNotSupportedException
	{
		return (Base64Decoder) com.aspose.email.private_.q.TypeCaster.cast(super.clone(), Base64Decoder.class);
	}
	
	@Override final void reset()
	{
		pending = 0;
		byteIndex = 0;
		bits = 0L;
		charCount = 0;
	}
	
	@Override final void decode(byte[] input, int inputIndex, int inputCount, byte[] output, int outputIndex, int outputCount, boolean isFinal, CodecStatus status)
	{
		Base64Coder.validateArguments(input, inputIndex, inputCount, output, outputIndex, outputCount);
		status.setBytesConsumed(inputIndex);
		status.setBytesProduced(outputIndex);
		
		int inputEnd = inputIndex + inputCount;
		// write out bytes left over from the previous call
		if (this.pending != 0)
		{
			int temp = Math.min(outputCount, this.pending);
			for (int i = 0; i < temp; i++)
			{
				// byteIndex counts bytes already taken from the 24-bit group, so the shifts run
				// 16, then 8, then 0.
				output[outputIndex++] = (byte)(this.bits >> ((2 - this.byteIndex) * 8));
				byteIndex++;
			}
			
			outputCount -= temp;
			pending -= temp;
			
			if (this.pending > 0)
			{
				status.setBytesConsumed(0);
				status.setBytesProduced(temp);
				status.setCompleted(false);
				return;
			}
		}
		
		while (inputIndex < inputEnd || isFinal)
		{
			for (; inputIndex < inputEnd && this.charCount < 4; inputIndex++)
			{
				byte b = input[inputIndex];
				if (b == '=' || ((b & 0xff) >= Base64Coder.Alphabet.decodeTable.length))
					continue;
				
				byte converted = Base64Coder.Alphabet.decodeTable[b & 0xff];
				if ((converted & 0xff) >= 64)
					continue;
				
				this.bits <<= 6;
				this.bits |= (converted & 0xff);
				charCount++;
			}
			
			if (this.charCount == 4 && outputCount > 2)
			{
				output[outputIndex] = (byte)(this.bits >> 16);
				output[outputIndex + 1] = (byte)(this.bits >> 8);
				output[outputIndex + 2] = (byte)this.bits;
				outputCount -= 3;
				outputIndex += 3;
				charCount = 0;
				continue;
			}
			
			if (this.charCount != 4 && !isFinal)
				break;
			
			if (isFinal && (this.charCount < 4))
			{
				this.bits <<= ((4 - this.charCount) * 6);
			}
			
			// A group of n sextets yields n-1 bytes: three characters give 18 bits, which are
			// shifted left by 6 to 24, and only the top two bytes are written.
			pending = this.charCount > 0 ? this.charCount - 1 : 0;
			byteIndex = 0;
			
			while (pending > 0 && outputCount > 0)
			{
				output[outputIndex++] = (byte)(this.bits >> ((2 - this.byteIndex) * 8));
				byteIndex++;
				outputCount--;
				pending--;
			}
			
			charCount = 0;
			break;
		}
		
		status.setBytesProduced(outputIndex - status.getBytesProduced());
		status.setBytesConsumed(inputIndex - status.getBytesConsumed());
		status.setCompleted((inputIndex == inputEnd) && (pending == 0) && (charCount == 0));
	}

}
