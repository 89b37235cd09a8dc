/*
 * Packs variable-length bit codes into a byte buffer, most significant bit first, and hands
 * complete bytes to a ByteSink. write fills the byte at bufferIndex, using bitsLeft to track its
 * free bits, and flushes when the buffer nears its end. flushBuffer moves any partly filled byte
 * to the front of the buffer. finish flushes and then closes the sink. Only whole bytes are
 * written, so trailing bits reach the sink only if padToByte runs first.
 */
package com.belvovio.parser.internal.imaging.lib.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.codecs.ccitt;

import com.belvovio.parser.internal.imaging.lib.ms.core.System.Drawing.imagecodecs.ArrayUtils;
import com.belvovio.parser.internal.imaging.lib.ms.core.System.Drawing.imagecodecs.core.BufferAllocator;
import com.belvovio.parser.internal.imaging.lib.ms.core.System.Drawing.imagecodecs.core.CodecUtils;
import com.belvovio.parser.internal.imaging.lib.ms.core.System.Drawing.imagecodecs.core.interfaces.ByteSink;

public class BitWriter extends BitStreamBase
{
	private final ByteSink sink;
	private final byte[] buffer;
	private final int bufferLength;
	/**
	 * Free bits in the byte at bufferIndex, from 8 (empty) down to 1; it is reset to 8 whenever
	 * bufferIndex advances.
	 */
	private int bitsLeft;
	
	public BitWriter(final ByteSink sink, final int bufferExtraLength)
	{
		this.bitsLeft = 8;
		this.sink = sink;
		
		buffer = BufferAllocator.allocateBytes(bufferExtraLength);
		bufferLength = buffer.length;
	}
	
	public void padToByte()
	{
		if (bitsLeft != 8)
		{
			bufferIndex++;
			bitsLeft = 8;
		}
	}
	
	public void finish()
	{
		flushBuffer();
		sink.close();
	}
	
	public void write(final BitCode bitCode)
	{
		int bitLength = bitCode.getLength();
		final int value = bitCode.getValue();
		
		// While the code is longer than the free space, its top bits fill the current byte and the
		// rest carry over to the next byte.
		while (bitLength > bitsLeft)
		{
			buffer[bufferIndex] |= ((byte) (value >> (bitLength - bitsLeft)));
			bitLength -= bitsLeft;
			bufferIndex++;
			
			bitsLeft = 8;
		}
		
		int nextByte = (byte) (value & CodecUtils.bitMasks[bitLength]);
		// Example: with bitsLeft 8 and a 3-bit code the shift is 5, so the code lands in the top
		// three bits.
		nextByte <<= (bitsLeft - bitLength);
		
		buffer[bufferIndex] |= ((byte) nextByte);
		
		bitsLeft -= bitLength;
		
		if (bitsLeft == 0)
		{
			bufferIndex++;
			bitsLeft = 8;
		}
		
		// Flushes early so that the next write starts with at least three bytes of room.
		if (bufferIndex + 3 > bufferLength)
		{
			flushBuffer();
		}
	}
	
	private void flushBuffer()
	{
		if (bufferIndex > 0)
		{
			sink.write(buffer, bufferIndex);
			
			// When bitsLeft is 8, the byte at bufferIndex holds nothing, so the whole buffer can
			// be cleared.
			if (bitsLeft == 8)
			{
				ArrayUtils.clear(buffer, 0, buffer.length);
			}
			else
			{
				// keep the partially filled byte at the start of the buffer
				buffer[0] = buffer[bufferIndex];
				ArrayUtils.clear(buffer, 1, buffer.length - 1);
			}
			
			bufferIndex = 0;
		}
	}
}
