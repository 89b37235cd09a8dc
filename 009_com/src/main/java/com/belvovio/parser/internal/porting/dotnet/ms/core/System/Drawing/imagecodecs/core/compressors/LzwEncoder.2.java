/*
 * Packs the codes from LzwEncoderBase into bytes, most significant bit first, and passes them to
 * the BufferProcessor in blocks of up to 255 bytes. Bits short of a whole byte wait in bitBuffer
 * and bitCount between calls; finish adds the end code, pads the last byte and writes the trailer.
 */
package com.belvovio.parser.internal.porting.dotnet.ms.core.System.Drawing.imagecodecs.core.compressors;

import com.belvovio.parser.internal.common.dotnet.ms.core.System.Drawing.imagecodecs.core.interfaces.BufferProcessor;

public class LzwEncoder extends LzwEncoderBase
{
	private byte[] block = new byte[255];
	private int bitBuffer, bitCount, bufferPos;

	public LzwEncoder(BufferProcessor bufferProcessor, int lzwCodeSize)
	{
		super(bufferProcessor, lzwCodeSize, 2);
	}

	@Override
	public void finish(int bytesLeft)
	{
		super.finish(bytesLeft);
		emitCode(this.getEndCode());
		// flush buffered bytes
		if (bufferPos > 0)
		{
			writeBlock(bufferPos);
		}
		bufferPos = 0;
		// write partial byte
		if (bitCount > 0)
		{
			// Moves the leftover bits to the top of the byte, with zero padding below.
			block[bufferPos++] = (byte)(bitBuffer << (8 - bitCount));
		}
		this.getBufferProcessor().write(block, bufferPos);
		this.getBufferProcessor().writeTrailer(bytesLeft);
		bitCount = 0;
		bufferPos = 0;
		bitBuffer = 0;
	}

	@Override
	protected int adjustMaxCode(int maxCode)
	{
		return maxCode - 1;
	}

	@Override
	protected void emitCode(int code)
	{
		bitBuffer = (bitBuffer << this.getCodeSize()) | code;
		bitCount += this.getCodeSize();
		while (bitCount >= 8)
		{
			block[bufferPos++] = (byte)(bitBuffer >> (bitCount - 8));
			if (bufferPos == block.length)
			{
				writeBlock(bufferPos);
				// A new array takes the next block instead of overwriting the one just written.
				block = new byte[255];
				bufferPos = 0;
			}
			bitCount -= 8;
		}
	}

	private void writeBlock(int size)
	{
		this.getBufferProcessor().write(block, size);
	}

}
