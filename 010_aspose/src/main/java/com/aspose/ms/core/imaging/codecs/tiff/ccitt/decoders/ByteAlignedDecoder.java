/*
 * Decodes rows that carry no EOL codes, as in TIFF compression 2. At each line start it advances
 * the layout, may restart the reader at that row, and aligns to a byte boundary before decodeStrip
 * reads the row's runs.
 */
package com.aspose.ms.core.imaging.codecs.tiff.ccitt.decoders;

import com.aspose.ms.core.imaging.FontDescriptor;
import com.aspose.ms.palette.Rectangle2;
import com.aspose.ms.core.imaging.codecs.tiff.ccitt.bits.CodeReader;
import com.aspose.ms.core.imaging.codecs.tiff.ccitt.bits.RowLayout;

class ByteAlignedDecoder extends StripDecoderBase
{
	public ByteAlignedDecoder(int width, CodeReader reader, RowLayout layout, FontDescriptor am, Rectangle2 rect)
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
				bitReader.alignToByte();
			}

			decodeStrip();
		}
	}
}
