package com.aspose.email.internal.raster;

import com.aspose.email.internal.imaging2.PixelFormat;

/** The color model of a raster: fills in the sample bytes that turn one pixel format into another. */
public interface ByteFiller
{
	void fill(byte[] samples, PixelFormat internalType, PixelFormat sourceType);
}
