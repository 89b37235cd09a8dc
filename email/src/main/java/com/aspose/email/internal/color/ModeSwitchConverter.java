package com.aspose.email.internal.color;

import com.aspose.email.internal.imagedata.PixelFormat;

/**
 * Base of the converters from 16-bit RGB pixels: a 5-6-5 source goes to transformAlternate, any
 * other (5-5-5) source to transformPlain. Both take the arguments of convertData.
 */
public abstract class ModeSwitchConverter extends ColorConverterBase
{
	@Override
	protected void convertData(byte[] src, int srcOffset, int key, int width, int height, byte[] dst, int dstOffset,
			int dstStride)
	{
		if (PixelFormat.formatsEqual(sourceModel, PixelFormat.getRgb16Bpp565Format()))
		{
			transformAlternate(src, srcOffset, key, width, height, dst, dstOffset, dstStride);
		}
		else
		{
			transformPlain(src, srcOffset, key, width, height, dst, dstOffset, dstStride);
		}
	}

	protected abstract void transformPlain(byte[] src, int srcOffset, int key, int width, int height, byte[] dst,
			int dstOffset, int dstStride);

	protected abstract void transformAlternate(byte[] src, int srcOffset, int key, int width, int height, byte[] dst,
			int dstOffset, int dstStride);
}
