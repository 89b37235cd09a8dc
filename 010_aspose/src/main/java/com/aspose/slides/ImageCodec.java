/*
 * Base for codecs that turn platform bitmaps into RasterImage pixels and back, with a shared
 * helper that redraws a bitmap in another pixel format.
 */
package com.aspose.slides;

import com.aspose.slides.internal.system.drawing.ColorValue;

abstract class ImageCodec
{
	abstract RasterImage decode(com.aspose.slides.internal.system.drawing.Bitmap bitmap);

	abstract com.aspose.slides.internal.system.drawing.Bitmap encode(RasterImage image);

	static com.aspose.slides.internal.system.drawing.Bitmap convertFormat(com.aspose.slides.internal.system.drawing.Bitmap source, int pixelFormat)
	{
		// Returns the same instance, not a copy, when the format already matches.
		if (source.getPixelFormat() == pixelFormat)
		{
			return source;
		}
		// Width, height and resolution carry over, and only the pixel format changes.
		com.aspose.slides.internal.system.drawing.Bitmap target = new com.aspose.slides.internal.system.drawing.Bitmap(source.getWidth(), source.getHeight(), pixelFormat);
		target.setResolution(source.getHorizontalResolution(), source.getVerticalResolution());

		com.aspose.slides.internal.system.drawing.Graphics2 graphics = com.aspose.slides.internal.system.drawing.Graphics2.fromImage(target);
		graphics.clear(ColorValue.getClearColor().toColor());
		graphics.setCompositingMode(1);
		graphics.drawImage(source, 0, 0);
		graphics.dispose();
		return target;
	}
}
