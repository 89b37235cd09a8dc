/*
 * Decodes TIFF T4 data coded one-dimensionally only: every coding row must start with an EOL,
 * which readEol consumes before decodeStrip reads the row's runs.
 */
package com.aspose.ms.core.imaging.codecs.tiff.ccitt.decoders;

import com.aspose.ms.core.imaging.FontDescriptor;
import com.aspose.ms.palette.Rectangle2;
import com.aspose.ms.core.imaging.ScanResult;
import com.aspose.ms.core.imaging.codecs.tiff.ccitt.bits.CodeReader;
import com.aspose.ms.core.imaging.codecs.tiff.ccitt.bits.RowLayout;

class OneDimensionalDecoder extends StripDecoderBase
{
	public OneDimensionalDecoder(int width, CodeReader reader, RowLayout layout, FontDescriptor am, Rectangle2 rect)
	{
		super(width, reader, layout, am, rect.copy());
	}

	@Override
	protected void decodeRowBody()
	{
		while(this.rowLayout.hasMoreRows())
		{
			if(this.rowLayout.atLineStart())
			{
				this.rowLayout.advanceLine();
				consumeEndOfLine();
			}

			if(this.rowLayout.isCodingRow())
			{
				ScanResult result = readEol(bitReader).decode();

				if(!result.valid)
				{
					// If reportError returns instead of throwing, the loop retries from the
					// layout's new row.
					this.reportError(result.error);
					continue;
				}
			}

			decodeStrip();
		}
	}
}
