/*
 * Turns Base64 text into bytes across repeated decode calls. Partial state lives in fields: the
 * sextets collected in bits, how many there are, and decoded bytes that did not fit the output
 * yet. Each call first flushes those pending bytes, then turns every four valid symbols into three
 * bytes. close flushes a short final group, ParseState reports consumed, written and complete, and
 * reset starts a new stream.
 */
package com.aspose.email;

import com.aspose.email.private_.lang.TypeCast;

class Base64Decoder extends Base64Codec implements Cloneable
{
	
	final Base64Codec copy() throws CloneNotSupportedException
	{
		return (Base64Decoder) TypeCast.tryCast(super.clone(), Base64Decoder.class);

	}

	final void decode(byte [] input, int i, int inLen, byte [] output, int j, int outLen, boolean close, ParseState pendingBytesStatus) 
	{
		checkArguments(input, i, inLen, output,  j, outLen);

		pendingBytesStatus.setPosition(i);
		pendingBytesStatus.setLimit(j);

		int k = i + inLen;

		// Bytes left from a group whose output did not fit are written first, in order via
		// byteIndex; if some still don't fit, the call returns without reading any input.
		if(pendingBytes != 0)
		{
			int l = Math.min(outLen, pendingBytes);
			for(int i1 = 0; i1 < l; i1++)
				output[j++] = (byte)(bits >> ((2 - byteIndex++) << 3));

			outLen -= l;
			pendingBytes -= l;
			if (pendingBytes > 0){
				pendingBytesStatus.setPosition(0);
				pendingBytesStatus.setLimit(l);
				pendingBytesStatus.setComplete(false);
				return;
			}
		}
		do{

			if(i >= k && !close)
				break;
			for(; i < k && sextetCount < 4; i++)
			{
				byte byte1;
				// Byte 61 ('='), bytes past the table and table entries of 64 or more are skipped,
				// so padding and bytes the table marks invalid add no sextet.
				if((byte1 = input[i]) != 61 && (byte1&0xFF) < Base64Tables.decodeTable.length )
				{
					byte byte0;
					if(((byte0 = Base64Tables.decodeTable[byte1&0xFF])&0xFF) < 64)
					{
						bits = bits << 6 | (byte0 & 0xff);
						sextetCount++;
					}
				}
			}

			if (sextetCount == 4 && outLen > 2)
			{
				output[j] = (byte)(bits >> 16);
				output[j + 1] = (byte)(bits >> 8);
				output[j + 2] = (byte)(bits);
				outLen -= 3;
				j += 3;
				this.sextetCount = 0;
			}
			else
			{
				if (sextetCount == 4 || close)
				{
					if(close && sextetCount < 4)
					{
						// Example: three sextets at close hold 18 bits, shift left by 6 to fill
						// 24, and pendingBytes becomes 2, so two bytes are emitted.
						bits <<= 6 * (4 - sextetCount);
					}
					this.pendingBytes = sextetCount > 0 ? sextetCount - 1 : 0;
					byteIndex = 0;
					while (this.pendingBytes > 0 && outLen > 0)
					{
						output[j++] = (byte)(bits >> ((2 - byteIndex) << 3));
						byteIndex++;
						outLen--;
						this.pendingBytes--;
					}
					this.sextetCount = 0;
					break;
				}
				else
				{
					break;
				}
			}
		}
		while(!false);
		// Limit and position held the start offsets; here they become bytes written and input
		// bytes consumed.
		pendingBytesStatus.setLimit(j - pendingBytesStatus.getLimit());
		pendingBytesStatus.setPosition(i - pendingBytesStatus.getPosition());
		pendingBytesStatus.setComplete(i == k && pendingBytes == 0 && sextetCount == 0);
		return;
	}

	final void reset()
	{
		pendingBytes = 0;
		byteIndex = 0;
		bits = 0L;
		sextetCount = 0;
		return;
	}

	private int pendingBytes;
	private int byteIndex;
	private long bits;
	private int sextetCount;
}
