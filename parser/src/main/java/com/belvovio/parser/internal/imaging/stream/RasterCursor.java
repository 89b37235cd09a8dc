package com.belvovio.parser.internal.imaging.stream;

import java.awt.image.BufferedImage;
import java.awt.image.DataBuffer;
import java.awt.image.Raster;

/**
 * A forward-only pixel cursor for a raster surface, allowing sequential access
 * to pixel sample data and skipping the rest of rows within the raster.
 *
 */
public class RasterCursor
{
	/**
	 * Pixel column offset of the working area.
	 */
	private int offsetX;

	/**
	 * Pixel row offset of the working area.
	 */
	private int offsetY;

	/**
	 * Number of columns of the working area.
	 */
	private int width;

	/**
	 * Number of rows of the working area.
	 */
	private int stride;

	/**
	 * A surface to work against.
	 */
	private BufferedImage image;

	/**
	 * Raster data of the image.
	 */
	private Raster raster;

	/**
	 * Raster data buffer.
	 */
	private DataBuffer dataBuffer;

	/**
	 * Position of the cursor in the data buffer, in elements.
	 */
	private int position;

	/**
	 * Step for skipping the rest of a row.
	 */
	private int rowStep;

	/**
	 * Initializes a new instance of the {@link RasterCursor} class.
	 *
	 * @param offset_x the pixel column offset of the working area.
	 * @param offset_y the pixel row offset of the working area.
	 * @param width the number of columns of the working area.
	 * @param stride the number of rows of the working area.
	 * @param image a surface to work against.
	 */
	public RasterCursor(int offset_x, int offset_y, int width, int stride, BufferedImage image)
	{
		this.offsetX = offset_x;
		this.offsetY = offset_y;
		this.width = width;
		this.stride = stride;
		this.image = image;
		raster = this.image.getRaster();
		dataBuffer = raster.getDataBuffer();
		// Start and row step are computed once. They assume rows are packed at image width with no
		// scanline padding in the data buffer.
		position = computeStart();
		rowStep = computeStep();
	}

	/**
	 * Calculates the initial element position in the data buffer based on the
	 * configured horizontal and vertical offsets.
	 *
	 * @return the element position where processing should start.
	 */
	private int computeStart()
	{
		// Counted in data elements, not pixels. Example: offset (3, 2), image width 10, 3 elements
		// per pixel gives (3 + 20) * 3 = 69.
		return (offsetX + offsetY * image.getWidth()) * raster.getNumDataElements();
	}

	/**
	 * Calculates the number of elements that must be skipped to move from the
	 * end of a processed row to the start of the next one, taking into
	 * account the width of the region being processed and the total image width.
	 *
	 * @return the element offset added to the current position to advance to
	 * the next row.
	 */
	private int computeStep()
	{
		// Example: image width 10, region width 4, 3 elements per pixel gives a skip of 18
		// elements. This holds only when every element of the region's row has been read or
		// written.
		return (image.getWidth() - width) * raster.getNumDataElements();
	}

	/**
	 * Writes a sample value.
	 *
	 * @param sample the sample value to write.
	 */
	public void writeSample(int sample)
	{
		// Each call moves one element. A pixel with several data elements needs that many calls
		// before skipRow.
		dataBuffer.setElem(position++, sample);
	}

	/**
	 * Reads the current sample value.
	 *
	 * @return the sample value.
	 */
	public int readSample()
	{
		// Reads and writes share one position, so mixing them on one cursor advances it for both.
		return dataBuffer.getElem(position++);
	}

	/**
	 * Skip rest of a row.
	 */
	public void skipRow()
	{
		position += rowStep;
	}
}
