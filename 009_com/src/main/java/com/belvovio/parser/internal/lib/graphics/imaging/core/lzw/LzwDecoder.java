/*
 * Decodes fixed-size blocks through an inner Codec, either straight through or in the order
 * produced by LzwCodeCounter. In the ordered path, each block is decoded in a reused buffer and
 * copied to position index * blockSize of the target. The first decode that comes back disabled
 * stops the work and is returned.
 */
package com.belvovio.parser.internal.lib.graphics.imaging.core.lzw;

import com.belvovio.parser.internal.buffer.ByteBuffer2;
import com.belvovio.parser.internal.lib.graphics.imaging.core.codecs.Codec;
import com.belvovio.parser.internal.lib.graphics.imaging.core.storage.ByteArrayStorage;
import com.belvovio.parser.internal.imaging.pixels.StrokeStyle;

public class LzwDecoder
{
	private final Codec innerCodec;
	private final int blockSize;
	private final int codeSize;
	private final boolean compressed;

	public LzwDecoder(Codec innerCodec, int blockSize, int codeSize, boolean compressed)
	{
		this.innerCodec = innerCodec;
		this.blockSize = blockSize;
		this.codeSize = codeSize;
		this.compressed = compressed;
	}

	public final StrokeStyle decode(ByteBuffer2 buffer, int weight)
	{
		return compressed ? decodeLzw(buffer, weight) : innerCodec.decode(buffer, weight);
	}

	private StrokeStyle decodeLzw(ByteBuffer2 buffer, int weight)
	{
		LzwCodeCounter counter = new LzwCodeCounter(codeSize);
		byte[] blockData = new byte[blockSize];
		// Integer division: with weight 100 and blockSize 8, 12 blocks are placed and the last 4
		// bytes are not.
		int blocks = weight / blockSize;

		while (blocks > 0)
		{
			int index = counter.nextCode();

			// Indexes whose block would run past the buffer are decoded but not written, and they
			// do not count toward the blocks left.
			boolean decodeBlock = ((index * blockSize) + blockSize) <= buffer.getLength();
			StrokeStyle decoded = (decodeBlock ? writeChunk(index, blockData, buffer) : decodeChunk(blockData)).copy();
			if (!decoded.isEnabled()) return decoded;

			if (decodeBlock) blocks--;
		}

		StrokeStyle decoded = new StrokeStyle();
		decoded.setEnabled(true);
		decoded.setWeight(weight);
		return decoded;
	}

	private StrokeStyle writeChunk(int index, byte[] blockData, ByteBuffer2 buffer)
	{
		StrokeStyle decoded = decodeChunk(blockData);

		if (decoded.isEnabled())
		{
			for (int i = 0; i < blockSize; i++)
				buffer.setByte((index * blockSize) + i, blockData[i]);
		}
		return decoded;
	}

	private StrokeStyle decodeChunk(byte[] blockData)
	{
		return innerCodec.decode(new ByteArrayStorage(blockData), blockData.length);
	}
}
