/*
 * Routes PNG pixel data by the header's interlace method and forwards each call to a matching
 * decoding path. One DecodeContext, built from the writer and the image height, is shared by every
 * call until release.
 */
package com.belvovio.parser.internal.png.interlace;

import com.belvovio.parser.internal.core.engine.imaging.impl.context.DecodeContext;
import com.belvovio.parser.internal.core.engine.imaging.impl.decoding.BlockDecoder;
import com.belvovio.parser.internal.c.a.e.i.av.Bounds;
import com.belvovio.parser.internal.drawing2.Point2;
import com.belvovio.parser.internal.thirdparty.imaging.engine.formats.exceptions.ChainedParseException;
import com.belvovio.parser.internal.core.engine.imaging.impl.numerics.NumericConverter;
import com.belvovio.parser.internal.image.png.BigEndianWriter;
import com.belvovio.parser.internal.image.png.ImageHeader;
import com.belvovio.parser.internal.codec.jpeg.api.BlockProcessor;
import com.belvovio.parser.internal.exceptions.NotSupportedException2;

public class InterlaceDispatcher implements BlockProcessor
{
	private final DecodeContext context;
	private final ImageHeader factsContainer;

	public InterlaceDispatcher(BigEndianWriter bigEndianWriter, ImageHeader factsContainer)
	{
		this.factsContainer = factsContainer;
		// Every decoder that process builds reuses this context, so release belongs after the last
		// process call.
		context = new DecodeContext(bigEndianWriter, factsContainer.getHeight());
	}

	@Override
	public void process(Bounds bounds, byte[] data, Point2 sourceLocation, Point2 destinationLocation)
	{
		// interlace method 0: none, 1: Adam7
		switch (factsContainer.getInterlaceMethod())
		{
			case 0:
			{
				// Non-interlaced data is one block, so the decoder gets the full-width row byte
				// count and getDataLength rows.
				BlockDecoder decoder = new BlockDecoder(context,
						factsContainer.getRowByteCount(
								NumericConverter.toInt(Long.valueOf(factsContainer.getStride()), 10)),
						NumericConverter.toInt(Long.valueOf(factsContainer.getDataLength()), 10),
						factsContainer.getBytesPerPixel(), factsContainer.getWidth());
				// Depths below 8 go through SampleBitWriter, which packs samples into sub-byte
				// fields before the same decoder sees them.
				if (NumericConverter.toInt(Byte.valueOf(factsContainer.getBitDepth()), 6) < 8)
				{
					new SampleBitWriter(factsContainer, decoder).process(bounds.copy(), data, sourceLocation.copy(),
							destinationLocation.copy());
					break;
				}
				decoder.process(bounds.copy(), data, sourceLocation.copy(), destinationLocation.copy());
				break;
			}
			case 1:
				// Adam7 builds its own per-pass decoders sharing this context.
				new Adam7Interlace(context, factsContainer).process(bounds.copy(), data, sourceLocation.copy(),
						destinationLocation.copy());
				break;
			default:
				// Any other method value becomes a parse error.
				throw new ChainedParseException("Unsupported png interlace mode.", new NotSupportedException2());
		}
	}

	public void release()
	{
		context.release();
	}
}
