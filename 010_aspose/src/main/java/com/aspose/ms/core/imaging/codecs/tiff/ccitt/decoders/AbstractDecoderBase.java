package com.aspose.ms.core.imaging.codecs.tiff.ccitt.decoders;

import com.aspose.ms.core.imaging.FontDescriptor;
import com.aspose.ms.core.imaging.codecs.tiff.ccitt.bits.CodeReader;
import com.aspose.ms.core.imaging.codecs.tiff.ccitt.bits.RowLayout;
import com.aspose.slides.p6a2feef8.convert.IntConverter;
import com.aspose.slides.p6a2feef8.convert.StringHelper;

abstract class AbstractDecoderBase
{
	protected final CodeReader bitReader;
	protected final RowLayout rowLayout;

	private int encodingK;
	private int byteAlign = 0;

	protected AbstractDecoderBase(CodeReader bitReader, RowLayout rowLayout, FontDescriptor am)
	{
		this.bitReader = bitReader;
		this.rowLayout = rowLayout;

		// Without options, encodingK stays 0, so any decode error throws.
		if(am != null)
		{
			encodingK = am.getEncodingK();
			byteAlign = am.getByteAlign();
		}
	}

	// Mode 2 skips to the next row, mode 1 resumes at the reader's row, anything else fails.
	protected void reportError(String s)
	{
		if(encodingK == 2)
		{
			this.rowLayout.skipToRow(this.rowLayout.getRowIndex() + 1, byteAlign);
		}
		else if(encodingK == 1)
		{
			// Mode 1 looks up the reader's bit offset for the current row and resumes at that row.
			int rowOffset = bitReader.bitOffsetOfRow(this.rowLayout.getRowIndex());
			this.rowLayout.skipToRow(this.rowLayout.getRowIndex(), byteAlign);
		}
		else
		{
			throw new IllegalArgumentException(StringHelper.concat("Cannot decode strip ", IntConverter.toString(bitReader.position()), ". Details: ", s));
		}
	}
}
