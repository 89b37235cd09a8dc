/*
 * Streaming uuencoder: transform gathers input into three-byte groups and encodes each as four
 * characters in buffer. A line closes when it holds 60 characters or the input is final; the
 * length character is written in front and CR LF after it. A closed line is flushed to the output,
 * resuming across calls when room runs out. Lines built from headerBytes, footerBytes and
 * trailerBytes go through the same flush, and bufferIndex after a flush, which equals the flushed
 * line's length, selects what follows.
 */
package com.aspose.email;

import com.aspose.email.internal.text.Encoding;
import com.aspose.email.internal.b.Alignment;
import com.aspose.email.internal.ky.TypeHelper;
import com.aspose.email.system.Array;

class UuEncoder extends Base64Transform implements Cloneable
{
	/**
	 * A length character, 60 encoded characters and CR LF make the 63 bytes of a full line.
	 */
	private byte[] buffer = new byte[63];
	private int bufferIndex;
	private int bufferLength;
	private byte[] tail = new byte[3];
	private int tailLength;
	
	private static final byte[] headerBytes = Encoding.getASCII().encode(ResourceStringReader.decodeString(new byte[]{}));
	private byte[] trailerBytes;
	private int stage;
	private boolean flushPending;
	private static final byte[] footerBytes = Encoding.getASCII().encode(ResourceStringReader.decodeString(new byte[]{}));
	/**
	 * Counts the input bytes in the current line and is written as its length character; a full
	 * line holds 45.
	 */
	private int lineCount;
	
	public UuEncoder()
	{

	}
	
	@Override
	final Base64Transform copy()
	{
		UuEncoder transform = (UuEncoder)this.cloneObject();
		
		transform.buffer = TypeHelper.cast(Array.boxing(this.buffer).deepClone(), byte[].class);
		transform.tail = TypeHelper.cast(Array.boxing(this.tail).deepClone(), byte[].class);
		
		if (this.trailerBytes != null)
		{
			transform.trailerBytes = TypeHelper.cast(Array.boxing(this.trailerBytes).deepClone(), byte[].class);
		}
		
		return transform;
	}
	
	@Override
	final void transform(byte[] inputBuffer, int inputOffset, int inputCount, byte[] outputBuffer, int outputOffset, int outputCount, boolean inputFinal, CodecResult result)
	{
		validateArguments(inputBuffer, inputOffset, inputCount, outputBuffer, outputOffset, outputCount);
		
		if (this.stage == 0)
		{
			this.flushPending = false;
			this.bufferLength = 0;
			
			Array.clear(Array.boxing(this.tail), 0, this.tail.length);
			this.tailLength = 0;
			
			// With trailerBytes set, the first output is footerBytes, trailerBytes and NEW_LINE as
			// a single line.
			if (this.trailerBytes != null)
			{
				copyBytes(footerBytes, 0, this.buffer, 0, footerBytes.length);
				this.bufferLength = footerBytes.length;
				
				copyBytes(this.trailerBytes, 0, this.buffer, this.bufferLength, this.trailerBytes.length);
				this.bufferLength += this.trailerBytes.length;
				
				copyBytes(NEW_LINE, 0, this.buffer, this.bufferLength, NEW_LINE.length);
				this.bufferLength += NEW_LINE.length;
				
				this.bufferIndex = 0;
				this.flushPending = true;
				
				this.stage++;
			}
		}
		
		result.setInputCount(inputOffset);
		result.setOutputCount(outputOffset);
		
		while (true)
		{
			if (this.flushPending)
			{
				// Copies as much of the line as fits; any rest stays at bufferIndex for the next
				// call.
				int count = Alignment.min(this.bufferLength, outputCount);
								
				copyBytes(this.buffer, this.bufferIndex, outputBuffer, outputOffset, count);
				
				outputCount -= count;
				outputOffset += count;
				this.bufferLength -= count;
				this.bufferIndex += count;
				
				if (this.bufferLength != 0)
				{
					result.setInputCount(inputOffset - result.getInputCount());
					result.setOutputCount(outputOffset - result.getOutputCount());
					result.setCompleted(inputCount == 0 && (!inputFinal || 0 == this.bufferLength));
					
					if (inputFinal && result.isCompleted())
					{
						this.stage = 0;
					}
					
					return;
				}
				
				this.flushPending = false;
								
				// A flushed 3-byte line ends the call when trailerBytes is not set; otherwise
				// headerBytes is queued as the next line.
				if (3 == this.bufferIndex)
				{
					if (this.trailerBytes == null)
					{
						result.setInputCount(inputOffset - result.getInputCount());
						result.setOutputCount(outputOffset - result.getOutputCount());
						result.setCompleted(inputCount == 0 && (!inputFinal || 0 == this.bufferLength));
						
						if (inputFinal && result.isCompleted())
						{
							this.stage = 0;
						}
						
						return;
					}
					
					copyBytes(headerBytes, 0, this.buffer, 0, headerBytes.length);
					this.bufferLength = headerBytes.length;
					this.bufferIndex = 0;
					this.flushPending = true;
					
					continue;
				}
				else if (5 == this.bufferIndex)
				{
					// A flushed 5-byte line starting with 'e' ends the call when trailerBytes is
					// set.
					if (this.trailerBytes != null && this.buffer[0] == 'e')
					{
						result.setInputCount(inputOffset - result.getInputCount());
						result.setOutputCount(outputOffset - result.getOutputCount());
						result.setCompleted(inputCount == 0 && (!inputFinal || 0 == this.bufferLength));
						if (inputFinal && result.isCompleted())
						{
							this.stage = 0;
						}
						
						return;
					}
				}
								
				this.bufferIndex = 0;
			}
			
			if (this.bufferLength == 0)
			{
				// Reserve the first byte for the line length character.
				this.buffer[this.bufferLength++] = 0;
				this.bufferIndex = 0;
				this.lineCount = 0;
				// stage counts the lines started since it was last 0.
				this.stage++;
			}
			
			while (inputCount != 0 || inputFinal)
			{
				if (inputCount != 0)
				{
					// Takes only enough bytes to complete the group, e.g. tailLength 1 and
					// inputCount 5 take 2.
					int count = Alignment.min(3 - this.tailLength, inputCount);
										
					if ((count & 2) != 0)
					{
						this.tail[this.tailLength++] = inputBuffer[inputOffset++];
						this.tail[this.tailLength++] = inputBuffer[inputOffset++];
					}
					if ((count & 1) != 0)
					{
						this.tail[this.tailLength++] = inputBuffer[inputOffset++];
					}
					
					inputCount -= count;
					
					// An incomplete group waits for more input; on final input the loop comes back
					// and encodes it zero-filled.
					if (this.tailLength != 3)
					{
						continue;
					}
				}
				
				if (this.tailLength != 0)
				{
					if (3 != this.tailLength)
					{
						Array.clear(Array.boxing(this.tail), this.tailLength, 3 - this.tailLength);
					}
										
					// Splits the 24 bits into four 6-bit values, e.g. bytes 77, 97, 110 give 19,
					// 22, 5, 46, which are encoded as '3', '6', '%', 'N'.
					this.buffer[this.bufferLength++] = uuEncodeChar(((int)this.tail[0] & 255) >> 2);
					this.buffer[this.bufferLength++] = uuEncodeChar(((int)this.tail[0] & 255) << 4 | ((int)this.tail[1] & 255) >> 4 & 255);
					this.buffer[this.bufferLength++] = uuEncodeChar(((int)this.tail[1] & 255) << 2 | ((int)this.tail[2] & 255) >> 6 & 255);
					this.buffer[this.bufferLength++] = uuEncodeChar((int)this.tail[2] & 255);
					
					// Only real bytes are counted, so a final group of one byte adds 1, not 3.
					this.lineCount += this.tailLength;
					this.tailLength = 0;
				}
				
				// 61 bytes is the length character plus 15 groups. Otherwise a line closes only
				// once final input is exhausted, so empty final input yields a line of just '`'
				// and CR LF.
				if (this.bufferLength != 61 && (!inputFinal || inputCount != 0))
				{
					continue;
				}
				
				this.buffer[0] = uuEncodeChar(this.lineCount);
				this.buffer[this.bufferLength++] = 13;
				this.buffer[this.bufferLength++] = 10;
				this.flushPending = true;
				
				break;
			}
			
			// Reached when input ran out before a line closed; the partial line stays in buffer
			// for the next call.
			if (!this.flushPending)
			{
				result.setInputCount(inputOffset - result.getInputCount());
				result.setOutputCount(outputOffset - result.getOutputCount());
				result.setCompleted(inputCount == 0 && (!inputFinal || 0 == this.bufferLength));
				
				if (inputFinal && result.isCompleted())
				{
					this.stage = 0;
				}
				
				return;
			}
		}
	}
	
	@Override
	final void reset()
	{
		// Clears the counters but keeps trailerBytes and the buffer contents.
		this.stage = 0;
		this.bufferIndex = this.bufferLength = this.lineCount = this.tailLength = 0;
	}
	
	/**
	 * Adds 32 to the low six bits, using backquote rather than space for zero, e.g. 45 gives 'M'.
	 */
	private static byte uuEncodeChar(int index)
	{
		return ((index & 63) != 0 ? ((byte)((index & 63) + 32)) : ((byte)'`'));
	}

	protected Object cloneObject()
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
