package com.belvovio.parser.internal.imaging.stream;

/**
 * Provides functionality for iterating over a rectangular region of pixels
 * and invoking visitors for each pixel.
 *
 */
public class RegionScanner
{
	/**
	 * Horizontal starting position for the scan region, in pixels.
	 */
	private int offsetX;

	/**
	 * Vertical starting position for the scan region, in pixels.
	 */
	private int offsetY;

	/**
	 * Number of pixels to scan horizontally.
	 */
	private int width;

	/**
	 * Number of pixels to scan vertically.
	 */
	private int height;

	/**
	 * Byte stream used for reading or writing pixel data during the scan.
	 */
	private ByteStream stream;

	/**
	 * Initializes a new instance of the {@link RegionScanner} class.
	 *
	 * @param offset_x the horizontal starting position for the scan region, in pixels.
	 * @param offset_y the vertical starting position for the scan region, in pixels.
	 * @param width the number of pixels to scan horizontally.
	 * @param height the number of pixels to scan vertically.
	 * @param stream the byte stream used for reading or writing pixel data.
	 */
	public RegionScanner(int offset_x, int offset_y, int width, int height, ByteStream stream)
	{
		this.offsetX = offset_x;
		this.offsetY = offset_y;
		this.width = width;
		this.height = height;
		this.stream = stream;
	}

	/**
	 * Scans the configured region pixel by pixel.
	 *
	 * @param visitor the visitor invoked for each pixel, providing both
	 *        local and absolute coordinates and the stream used for I/O operations.
	 */
	public void scan(RegionVisitor visitor)
	{
		// A width of zero or less with positive height visits no pixels but still skips the
		// padding once per row.
		for (int y = 0; y < height; y++)
		{
			for (int x = 0; x < width; x++)
			{
				// Absolute coordinates are relative ones plus the offset: with offset (5, 2),
				// local (0, 0) maps to (5, 2).
				visitor.visitPixel(x, y, x + offsetX, y + offsetY, stream);
			}
			// Only the stream skips padding here. The visitor writes by absolute coordinates, so
			// there is no cursor to advance.
			stream.skipBytes();
		}
	}

	/**
	 * Defines a visitor that allows callers to process each pixel in the scanned region.
	 */
	public static interface RegionVisitor
	{
		/**
		 * Visits a pixel.
		 *
		 * @param relative_x the x-coordinate relative to the scan region origin (0-based).
		 * @param relative_y the y-coordinate relative to the scan region origin (0-based).
		 * @param absolute_x the absolute x-coordinate in the underlying surface.
		 * @param absolute_y the absolute y-coordinate in the underlying surface.
		 * @param stream the byte stream used for reading or writing pixel data.
		 */
		void visitPixel(int relative_x, int relative_y, int absolute_x, int absolute_y, ByteStream stream);
	}
}
