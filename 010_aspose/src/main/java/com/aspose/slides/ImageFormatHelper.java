/*
 * Picks an image format from a file extension, and resets or copies PointF values; the methods
 * keep no state.
 */
package com.aspose.slides;

import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.rendering.ImageFormat;

class ImageFormatHelper
{
	/**
	 * The extension must include its leading dot and is compared after lower-casing, so ".JPG"
	 * gives JPEG, while "jpg" matches nothing and falls to the default rules.
	 */
	public static ImageFormat detectImageFormat(String ext, ImageFormat defaultFormat)
	{
		ext = StringHelper.toLowerCase(ext);
		if (".png".equals(ext))
			return ImageFormat.png();
		if (".emf".equals(ext))
			return ImageFormat.emf();
		if (".gif".equals(ext))
			return ImageFormat.gif();
		if (".jpg".equals(ext) || ".jpeg".equals(ext) || ".jpe".equals(ext) || ".jfif".equals(ext))
			return ImageFormat.jpeg();
		if (".tiff".equals(ext) || ".tif".equals(ext))
			return ImageFormat.tiff();
		if (".bmp".equals(ext) || ".dib".equals(ext) || ".rle".equals(ext))
			return ImageFormat.bmp();
		if (defaultFormat == null || defaultFormat == ImageFormat.icon() || defaultFormat == ImageFormat.memoryBmp() || defaultFormat == ImageFormat.wmf()
				|| defaultFormat == ImageFormat.exif())
			return ImageFormat.bmp(); // fall back to bmp when the default format is missing or not usable
		return defaultFormat;
	}

	/**
	 * Each slot gets a new zero point instead of the existing objects being changed; a null array
	 * is left as is.
	 */
	public static void resetPoints(PointF[] points)
	{
		if (points == null)
			return;
		for (int i = 0; i < points.length; ++i)
			points[i] = new PointF(0.0F, 0.0F);
	}

	/**
	 * A null point throws NullPointerException.
	 */
	public static PointF clonePoint(PointF point)
	{
		return new PointF(point.getX(), point.getY());
	}
}
