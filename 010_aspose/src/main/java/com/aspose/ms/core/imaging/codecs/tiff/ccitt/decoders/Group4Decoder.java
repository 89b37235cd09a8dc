/*
 * Decodes TIFF T6 data, where every row is coded two-dimensionally against the one before. At each
 * line start the finished row's changes become rowDecoder's reference, and rowDecoder then decodes
 * until the layout has no rows left.
 */
package com.aspose.ms.core.imaging.codecs.tiff.ccitt.decoders;

import com.aspose.ms.core.imaging.FontDescriptor;
import com.aspose.ms.palette.Rectangle2;
import com.aspose.ms.core.imaging.codecs.tiff.ccitt.bits.CodeReader;
import com.aspose.ms.core.imaging.codecs.tiff.ccitt.bits.RowLayout;

class Group4Decoder extends AbstractCcittRowDecoder
{
	private final TwoDimensionalRowState rowDecoder;
	private final int width;

	public Group4Decoder(int width, CodeReader reader, RowLayout layout, FontDescriptor am, Rectangle2 rect)
	{
		super(reader, layout, am, rect.copy());

		rowDecoder = new TwoDimensionalRowState(layout, width, reader, am);
		// A full-width first run and a zero-length second run give the first row a reference with
		// no color change.
		rowDecoder.setReference(new int[] { width, 0 });
		this.width = width;
	}

	@Override
	protected void decodeRowBody()
	{
		while(this.rowLayout.hasMoreRows())
		{
			if(this.rowLayout.atLineStart())
			{
				// Read before advanceLine, while the changes still describe the row just finished.
				int[] changes = this.rowLayout.getChanges();
				this.rowLayout.advanceLine();
				boolean skipped = consumeEndOfLine();

				if(skipped)
				{
					// Start over with an imaginary all-white reference row.
					changes = new int[] { width, 0 };
				}

				rowDecoder.setReference(changes);
			}

			this.rowDecoder.decodeRow();
		}
	}
}
