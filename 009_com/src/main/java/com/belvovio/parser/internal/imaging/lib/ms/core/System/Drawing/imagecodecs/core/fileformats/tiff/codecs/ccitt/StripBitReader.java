/*
 * Reads the bits of one TIFF strip at a time. seekPosition maps a position to a strip index and
 * calls initialize, which opens a StreamReader over that strip's offset and byte count and drops
 * any buffered data. readBits pulls chunks from that reader into buffer, reversing their bit order
 * when fillOrder is 1, and packs bytes into bitBuffer until enough bits are held. nextStrip
 * replaces the buffer with the next chunk directly. seekPosition must run before either read
 * method, because strip is null until then.
 */
package com.belvovio.parser.internal.imaging.lib.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.codecs.ccitt;

import com.belvovio.parser.internal.imaging.lib.ms.System.IO.BinaryStream;
import com.belvovio.parser.internal.imaging.lib.ms.core.System.Drawing.imagecodecs.core.ByteStateSnapshot;
import com.belvovio.parser.internal.imaging.lib.ms.core.System.Drawing.imagecodecs.core.StreamReader;
import com.belvovio.parser.internal.imaging.lib.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.TiffBitUtils;
import com.belvovio.parser.internal.imaging.lib.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.codecs.StripLayout;
import com.belvovio.parser.internal.imaging.lib.ms.core.System.Drawing.imagecodecs.core.imageoptions.TiffOptions;
import com.belvovio.parser.internal.imaging.lib.ms.core.System.Drawing.imagecodecs.core.interfaces.StripSource;

public class StripBitReader extends BitStreamBase implements StripSource
{
	private final StripLayout stripTable;
	private final int fillOrder;
	private final BinaryStream stream;
	private final long[] stripOffsets;
	private final long[] stripByteCounts;
	private StreamReader strip;
	private int stripIndex;
	
	private byte[] buffer;
	private int bufferLength;
	
	public StripBitReader(final BinaryStream stream, final TiffOptions tag,
		final int width, final int height, final int rowsPerStrip)
	{
		this.stream = stream;
		fillOrder = tag.getFillOrder();
		
		stripTable = new StripLayout(width, height, rowsPerStrip);
		stripOffsets = tag.getStripOffsets();
		stripByteCounts = tag.getStripByteCounts();
	}
	
	public int getStripIndex()
	{
		return stripIndex;
	}
	
	public int getStripEnd()
	{
		// Position of the strip after the current one, or of the current strip if it is the last.
		return getNextPosition(stripTable.toPosition(stripIndex));
	}
	
	/**
	 * Example: with 3 strips and stripEnd inside strip 2, the index becomes 3, is clamped back to
	 * 2, and the position of strip 2 is returned.
	 */
	public int getNextPosition(final int stripEnd)
	{
		int stripIndex;
		if (stripEnd > 0)
		{
			stripIndex = stripTable.toIndex(stripEnd);
		}
		else
		{
			stripIndex = 0;
		}
		
		stripIndex = stripIndex + 1;
		
		if (stripIndex >= stripTable.getStripCount())
		{
			stripIndex = stripIndex - 1;
		}
		
		return stripTable.toPosition(stripIndex);
	}
	
	public int seekPosition(final int stripEnd)
	{
		if (stripEnd > 0)
		{
			stripIndex = stripTable.toIndex(stripEnd);
		}
		else
		{
			stripIndex = 0;
		}
		
		// Opens the reader for the chosen strip; a stripIndex past the offsets array would throw
		// here.
		initialize();
		
		return stripTable.toPosition(stripIndex);
	}
	
	/*
	 * readBits - read fixed length value.
	 */
	public ReadResult readBits(final int count, final boolean unmask)
	{
		int status = 0;
		int data = 0;
		boolean go = true;
		String message = null;
		
		// Each new byte goes in above the bits already held, so the earliest byte sits in the low
		// bits; 0x1F keeps the shift in the range 0 to 31.
		while (bitCount < count)
		{
			if (bufferIndex >= bufferLength)
			{
				final ByteStateSnapshot result = strip.readNext().copy();
				status = result.count;
				
				if (result.count != 0)
				{
					go = false;
					
					// Status 1 with bits already buffered returns those bits as a success; any
					// other nonzero status is returned with its message and a value of 0.
					if (result.count == 1 && bitCount != 0)
					{
						bitCount = count;
						data = (int) (bitBuffer & 0xFFFFFFFF);
						status = 0;
					}
					
					message = result.name;
					break;
				}
				
				buffer = result.data;
				bufferLength = result.offset;
				bufferIndex = 0;
				
				if (fillOrder == 1)
				{
					TiffBitUtils.reverseBits(buffer, 0, bufferLength);
				}
			}
			
			bitBuffer = (bitBuffer & 0xFFFFFFFF
					| ((buffer[bufferIndex++] & 0xFF) & 0xFFFFFFFFL) << (0x1F & bitCount) & 0xFFFFFFFFL) & 0xFFFFFFFFL;
			
			bitCount += 8;
		}
		
		if (go)
		{
			data = (int) (bitBuffer & 0xFFFFFFFF);
			
			if (unmask)
			{
				// Keeps only the low count bits, e.g. count 12 gives a mask of 0xFFF.
				data &= (int) ((1L << count) - 1);
			}
		}
		
		ReadResult res = new ReadResult();
		res.message = message;
		res.value = data;
		res.status = status;
		return res;
	}
	
	@Override
	public ByteStateSnapshot nextStrip()
	{
		final ByteStateSnapshot result = strip.readNext().copy();
		
		// A count of 0 means the chunk holds data; otherwise the buffer is dropped and the
		// snapshot's status is passed back to the caller.
		if (result.count == 0)
		{
			buffer = result.data;
			bufferLength = result.offset;
			
			if (fillOrder == 2)
			{
				TiffBitUtils.reverseBits(result.data, 0, result.offset);
			}
		}
		else
		{
			buffer = null;
			bufferLength = 0;
		}
		
		return result;
	}
	
	private void initialize()
	{
		final long offset = stripOffsets[stripIndex];
		final long length = stripByteCounts[stripIndex];
		
		// Offset and length are masked to unsigned 32-bit values.
		strip = new StreamReader(stream, 0xFFFFFFFFL & offset,
				0xFFFFFFFFL & length);
		clearData();
		buffer = null;
		bufferLength = 0;
	}
}
