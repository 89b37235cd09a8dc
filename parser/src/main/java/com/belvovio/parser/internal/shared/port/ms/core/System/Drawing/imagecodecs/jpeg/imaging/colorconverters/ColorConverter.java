package com.belvovio.parser.internal.shared.port.ms.core.System.Drawing.imagecodecs.jpeg.imaging.colorconverters;

import java.awt.image.BufferedImage;

/**
 * The abstract color converter used to write decoded pixel component rows into an image.
 */
public abstract class ColorConverter {
	/**
	 * Instantiates the {@link ColorConverter}.
	 *
	 * @param width  The image width.
	 * @param height The image height.
	 * @param image The image.
	 */
	protected ColorConverter(int width, int height, BufferedImage image) {
		// rows holds one plane per component, each indexed y*stride + x with stride >= width.
		this.width = width;
		this.height = height;
        this.image = image;
	}

	/**
	 * The image width.
	 */
	public final int width;

	/**
	 * The image height.
	 */
	public final int height;

	/**
	 * The image.
	 */
	protected final BufferedImage image;

	/**
	 * Converts the pixel rows into the image data.
	 *
	 * @param rows    The pixel rows.
	 * @param stride  The row stride.
	 */
	public void convert(byte[][] rows, int stride)
	{
		// Subclasses write into the image's byte buffer packed, with no row padding.
		this.convertRows(rows, stride);
	}

	/**
	 * Converts pixel rows from the specific color model into the image data.
	 *
	 * @param rows    The pixel rows.
	 * @param stride  The row stride.
	 */
	protected abstract void convertRows(byte[][] rows, int stride);
}
