/*
 * Decodes TIFF T4 data with two-dimensional coding enabled. On each coding row it consumes the
 * EOL, reads a one-bit tag, then decodes runs with decodeStrip or with twoDimDecoder against the
 * previous row's changes. skipFill keeps the chosen mode across loop passes until the next coding
 * row.
 */
package com.aspose.ms.core.imaging.codecs.tiff.ccitt.decoders;

import com.aspose.ms.core.imaging.FontDescriptor;
import com.aspose.ms.palette.Rectangle2;
import com.aspose.ms.core.imaging.ScanResult;
import com.aspose.ms.core.imaging.codecs.tiff.ccitt.bits.CodeReader;
import com.aspose.ms.core.imaging.codecs.tiff.ccitt.bits.RowLayout;

class Group3MixedDecoder extends StripDecoderBase
{
	private final TwoDimensionalRowState twoDimDecoder;
	private boolean skipFill;
	private int[] nextRefChanges;

	public Group3MixedDecoder(int width, CodeReader reader, RowLayout layout, FontDescriptor am, Rectangle2 rect)
	{
		super(width, reader, layout, am, rect.copy());

		twoDimDecoder = new TwoDimensionalRowState(layout, width, reader, am);
	}

	@Override
	protected final void decodeRowBody()
	{
		while(rowLayout.hasMoreRows())
		{
			if(rowLayout.atLineStart())
			{
				// Taken before advanceLine, so it still holds the finished row's changes. A
				// restart drops it, and a 2D row then reports missing changes.
				nextRefChanges = rowLayout.getChanges();
				rowLayout.advanceLine();
				boolean skipped = consumeEndOfLine();

				if(skipped)
				{
					nextRefChanges = null;
				}
			}

			if(rowLayout.isCodingRow())
			{
				ScanResult result = readEol(bitReader).decode();

				if(!result.valid)
				{
					// reportError throws unless its mode moves the layout, after which the loop
					// tries again.
					reportError(result.error);
					continue;
				}
				else
				{
					// The bit after the EOL selects 1D (set) or 2D (clear) coding for the row.
					skipFill = bitReader.peekBits(1) != 0;
					bitReader.skipBits(1);

					if(!skipFill)
					{
						twoDimDecoder.setReference(nextRefChanges);
					}
				}
			}

			if(skipFill)
			{
				decodeStrip();
			}
			else
			{
				twoDimDecoder.decodeRow();
			}
		}
	}
}
