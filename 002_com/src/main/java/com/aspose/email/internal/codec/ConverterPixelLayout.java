/*
 * Supplies the row-processing step for PixelLayout by handing the whole clipped block to a
 * Converter2, which converts it from the source pixel format to the word pixel format in a single
 * call.
 */
package com.aspose.email.internal.codec;

import com.aspose.email.internal.conversion.Converter2;
import com.aspose.email.internal.imaging2.PixelFormat;
import com.aspose.email.internal.imaging2.Rect;
import com.aspose.email.system.exceptions.ArgumentNullException;

public class ConverterPixelLayout extends PixelLayout
{
	private final Converter2 converter;

	public ConverterPixelLayout(int rowCount, int bitOffset, int bufferLength, PixelFormat sourceType, Rect workArea, PixelFormat wordType, int fallbackCount, Converter2 converter)
	{
		super(rowCount, bitOffset, bufferLength, sourceType, workArea.copy(), wordType, fallbackCount);

		// The base constructor has already validated the layout by this point, so a null converter
		// is rejected only after those checks.
		if(converter == null)
		{
			throw new ArgumentNullException(TextDecoder.decode(""));
		}

		this.converter = converter;
	}

	@Override
	protected void processRows(byte[] source, int offset, int bitOffset, int width, int height, byte[] dest, int outBufferOffset, int runByteCount)
	{
		converter.convert(this.sourceType, source, offset, bitOffset, width, height, this.wordType, dest, outBufferOffset);
	}
}
