/*
 * Packs one-byte samples into sub-byte fields for bit depths below 8 and hands the packed rows to
 * a BlockDecoder. Each sample is rescaled to the depth's range, written through a bit accumulator,
 * and each row is padded to a whole byte. The stream and accumulator are reset on every process
 * call.
 */
package com.belvovio.parser.internal.png.interlace;

import com.belvovio.parser.internal.conversion.MathHelper;
import com.belvovio.parser.internal.core.engine.imaging.impl.decoding.BlockDecoder;
import com.belvovio.parser.internal.c.a.e.i.av.Bounds;
import com.belvovio.parser.internal.drawing2.Point2;
import com.belvovio.parser.internal.image.png.ImageHeader;
import com.belvovio.parser.internal.codec.jpeg.api.BlockProcessor;
import com.belvovio.parser.internal.exceptions.SystemException3;
import com.belvovio.parser.internal.system.io.MemoryObjectStream;

class SampleBitWriter implements BlockProcessor
{
	private final double maxSampleValue;
	private final BlockDecoder decoder;
	private final ImageHeader header;
	private int bitCount;
	private int bitBuffer;
	/**
	 * Last palette index for indexed color, else 255.
	 */
	private final int maxInputValue;
	private MemoryObjectStream stream;

	public SampleBitWriter(ImageHeader imageHeader, BlockDecoder decoder)
	{
		header = imageHeader;
		this.decoder = decoder;
		bitBuffer = 0;
		bitCount = 0;
		maxSampleValue = (1 << (header.getBitDepth() & 0xFF)) - 1;
		// color type 3: indexed color, samples are palette indices
		if (header.getColorType() == 3)
		{
			maxInputValue = header.getPalette().getEntryCount() - 1;
		}
		else
		{
			maxInputValue = 255;
		}
	}

	public void writeByte(byte value)
	{
		// stream exists only once process has run.
		stream.writeByte(value);
	}

	@Override
	public void process(Bounds bounds, byte[] data, Point2 sourceLocation, Point2 destinationLocation)
	{
		stream = new MemoryObjectStream();
		bitCount = 0;
		bitBuffer = 0;
		// The width passed on becomes the packed row byte count.
		decoder.process(
				new Bounds(bounds.getX(), bounds.getY(), header.getRowByteCount(bounds.getWidth()), bounds.getHeight()),
				packSamples(bounds.copy(), data), sourceLocation.copy(), destinationLocation.copy());
	}

	private int scaleSample(int i)
	{
		// Rounds to nearest: depth 2, input range 255, sample 128 gives 128*3/255 + 0.5 = 2.005,
		// floor 2.
		return (int) MathHelper.floor((i * maxSampleValue) / maxInputValue + 0.5);
	}

	// appends the low bitsToWrite bits of value, emitting every completed byte
	private void writeBits(int value, int bitsToWrite)
	{
		if (bitsToWrite == 0)
		{
			throw new SystemException3("Attempt to write 0 bits");
		}
		int i3 = value & ((1 << bitsToWrite) - 1);
		int i4 = (bitCount + bitsToWrite);
		// Pending bits sit left-aligned below bit 24: at depth 4, 0xA then 0x5 builds 0xA50000 and
		// emits 0xA5.
		bitBuffer |= (i3 << (24 - i4));
		while (i4 >= 8)
		{
			this.writeByte((byte)((bitBuffer >> 16) & 0xFF));
			bitBuffer <<= 8;
			i4 -= 8;
		}
		bitCount = i4;
	}

	// pads the current row to a byte boundary
	private void flushRow()
	{
		// Seven zero bits finish any partial byte without emitting one when none is pending;
		// leftovers are dropped. Depth 1, width 10 leaves 2 bits, padded to one byte.
		writeBits(0, 7);
		bitCount = 0;
		bitBuffer = 0;
	}

	private byte[] packSamples(Bounds bounds, byte[] data)
	{
		for (int i = 0; i < bounds.getHeight(); i++)
		{
			// Input rows hold one byte per sample.
			int i2 = i * bounds.getWidth();
			for (int i3 = 0; i3 < bounds.getWidth(); i3++)
			{
				writeBits(scaleSample(data[i2 + i3] & 0xFF), header.getBitDepth() & 0xFF);
			}
			flushRow();
		}
		return stream.toArray();
	}
}
