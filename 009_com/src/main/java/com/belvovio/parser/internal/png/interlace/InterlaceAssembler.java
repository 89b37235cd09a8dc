/*
 * Sits in front of another BlockProcessor and merges partial blocks into one full-image buffer. A
 * block matching the full getStride by getDataLength size passes straight through. Smaller blocks
 * are copied into place, and the whole buffer is forwarded once the received byte count reaches
 * its size. buffer and receivedBytes are never reset.
 */
package com.belvovio.parser.internal.png.interlace;

import com.belvovio.parser.internal.c.a.e.i.av.Bounds;
import com.belvovio.parser.internal.drawing2.Point2;
import com.belvovio.parser.internal.drawing2.Size2;
import com.belvovio.parser.internal.thirdparty.imaging.engine.formats.exceptions.ChainedParseException;
import com.belvovio.parser.internal.core.engine.imaging.impl.numerics.NumericConverter;
import com.belvovio.parser.internal.image.png.ImageHeader;
import com.belvovio.parser.internal.codec.jpeg.api.BlockProcessor;

public class InterlaceAssembler implements BlockProcessor
{
	private final ImageHeader header;
	private final BlockProcessor next;
	/**
	 * Sum of partial-block data lengths; forwarding happens only when it equals buffer.length
	 * exactly.
	 */
	private int receivedBytes;
	private Bounds fullBounds = new Bounds();
	private byte[] buffer;

	public InterlaceAssembler(ImageHeader factsContainer, BlockProcessor blockProcessor)
	{
		header = factsContainer;
		next = blockProcessor;
		fullBounds = new Bounds(new Point2(), new Size2(NumericConverter.toInt(Long.valueOf(header.getStride()), 10),
				NumericConverter.toInt(Long.valueOf(header.getDataLength()), 10)));
	}

	@Override
	public void process(Bounds bounds, byte[] data, Point2 sourceLocation, Point2 destinationLocation)
	{
		if (bounds.getWidth() != fullBounds.getWidth() || bounds.getHeight() != fullBounds.getHeight())
		{
			// partial block: collect it until the whole image has arrived
			if (buffer == null)
			{
				try
				{
					// Allocated on the first partial block; an overflowing or negative size
					// becomes a parse error.
					buffer = new byte[Math.multiplyExact(
							Math.multiplyExact(fullBounds.getHeight(), header.getBytesPerPixel()),
							fullBounds.getWidth())];
				}
				catch (OutOfMemoryError ex)
				{
					throw new ChainedParseException("Not enough memory to process image.", ex);
				}
				catch (ArithmeticException | NegativeArraySizeException ex)
				{
					throw new ChainedParseException("Invalid image dimensions.", ex);
				}
			}
			for (int currentRow = 0; currentRow < bounds.getHeight(); currentRow++)
			{
				// Each row lands at the block's top row plus its left offset. Rows are block-width
				// in the block data and full-width in the buffer.
				System.arraycopy(data, (currentRow * header.getRowByteCount(bounds.getWidth())), buffer,
						(((bounds.getTop() + currentRow) * header.getRowByteCount(fullBounds.getWidth()))
								+ header.getRowByteCount(bounds.getLeft())),
						header.getRowByteCount(bounds.getWidth()));
			}
			receivedBytes += data.length;
			// E.g. a 48-byte buffer filled by two 24-byte blocks is forwarded after the second,
			// with points covering the whole image.
			if (receivedBytes == buffer.length)
			{
				next.process(fullBounds.copy(), buffer, new Point2(),
						new Point2(NumericConverter.toInt(Long.valueOf(header.getStride()), 10),
								NumericConverter.toInt(Long.valueOf(header.getDataLength()), 10)));
			}
		}
		else
		{
			// The next stage receives copies of bounds and points rather than the caller's
			// objects.
			next.process(bounds.copy(), data, sourceLocation.copy(), destinationLocation.copy());
		}
	}
}
