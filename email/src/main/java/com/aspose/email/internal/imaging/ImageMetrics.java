/*
 * Default size per format; readDefaultSize multiplies width and height by scale.
 */
package com.aspose.email.internal.imaging;

class ImageMetrics
{
	ImageMetrics(int width, int height, float scale)
	{
		this.width = width;
		this.height = height;
		this.scale = scale;
	}

	public int width;

	public int height;

	public float scale;
}
