package com.belvovio.parser.internal.components.graphics.engine.imaging.options;

import com.belvovio.parser.internal.drawing2.ColorContext;
import com.belvovio.parser.internal.jpeg.markers.ResolutionInfo;
import com.belvovio.parser.internal.gif.cache.MetadataWriter;
import com.belvovio.parser.internal.c.a.e.i.dt.stream.StreamWrapper;
import com.belvovio.parser.internal.exceptions.ArgumentOutOfRangeException2;

/**
 * Determines Jpeg format specific encoding options.
 */
public class JpegOptions extends ColorContext
{
	/**
	 * The scale factor from quality factor.
	 */
	private int scaleFactor;
	/**
	 * The quality level from last quality factor.
	 */
	private int quality;
	/**
	 * The block count value.
	 */
	private int blockCount = 0;
	/**
	 * The custom luminance table stream.
	 */
	private StreamWrapper luminanceTable;
	/**
	 * The custom chrominance table stream.
	 */
	private StreamWrapper chrominanceTable;

	/**
	 * Initializes a new instance of the {@link JpegOptions} class.
	 */
	public JpegOptions()
	{
		// set default quality
		this.setQuality(75);
	}

	/**
	 * The scan count defaults to 1, and setScanCount stores any value without a range check.
	 */
	private int scanCount = 1;
	private String comment;
	private MetadataWriter colorModel;

	/**
	 * The resolution info filter.
	 */
	private ResolutionInfo filter;

	/**
	 * Gets the resolution info filter.
	 * 
	 * @return Filter for the JPEG resolution info.
	 */
	public ResolutionInfo getFilter()
	{
		return this.filter;
	}

	/**
	 * Sets the resolution info filter.
	 * 
	 * @param value Filter for the JPEG resolution info.
	 */

	public void setFilter(ResolutionInfo value)
	{
		this.filter = value;

	}

	/**
	 * Gets the comment.
	 */
	public String getComment()
	{
		return this.comment;

	}

	/**
	 * Sets the comment.
	 */

	public void setComment(String value)
	{
		this.comment = value;

	}

	/**
	 * Gets the color model.
	 */
	public MetadataWriter getColorModel()
	{
		return this.colorModel;

	}

	/**
	 * Sets the color model.
	 */

	public void setColorModel(MetadataWriter value)
	{
		this.colorModel = value;

	}

	/**
	 * Gets the blocks count.
	 */
	public int getBlockCount()
	{
		return this.blockCount;
	}

	/**
	 * Gets the scans count.
	 */
	public int getScanCount()
	{
		return this.scanCount;

	}

	/**
	 * Sets the scans count.
	 */

	public void setScanCount(int value)
	{
		scanCount = value;

	}

	/**
	 * Sets the quality level to use for the image.
	 */
	public void setQuality(int value)
	{
		// The range check runs before any assignment, so an invalid value leaves both quality and
		// scaleFactor unchanged.
		if (value <= 100 && value >= 1)
		{
			quality = value;
			// For example, 75 gives 200 - 150 = 50, 25 gives 5000 / 25 = 200, 50 gives 100 and 100
			// gives 0.
			this.scaleFactor = JpegOptions.qualityToScale(value);
		}
		else
		{
			throw new ArgumentOutOfRangeException2("Quality must be between 1 and 100.");
		}
	}

	/**
	 * The scale factor from quality.
	 * 
	 * @return The scale factor.
	 */
	public int getScaleFactor()
	{
		return this.scaleFactor;
	}

	/**
	 * Gets the custom luminance table stream.
	 * 
	 * @return The custom luminance stream.
	 */
	public StreamWrapper getLuminanceTable()
	{
		return this.luminanceTable;
	}

	/**
	 * Sets the custom luminance table stream.
	 * 
	 * @param value The custom luminance stream.
	 */
	public void setLuminanceTable(StreamWrapper value)
	{
		this.luminanceTable = value;
	}

	/**
	 * Gets the custom chrominance table stream.
	 * 
	 * @return The custom chrominance stream.
	 */
	public StreamWrapper getChrominanceTable()
	{
		return this.chrominanceTable;
	}

	/**
	 * Sets the custom chrominance table stream.
	 * 
	 * @param value The custom chrominance stream.
	 */
	public void setChrominanceTable(StreamWrapper value)
	{
		this.chrominanceTable = value;
	}

	// Converts a quality level (clamped to 1..100) to a scale factor.
	private static int qualityToScale(int value)
	{
		// Clamping first means the division below never sees zero, whatever int a caller passes.
		if (value <= 0)
		{
			value = 1;
		}

		if (value > 100)
		{
			value = 100;
		}

		// Integer division truncates the result, so for example 30 gives 5000 / 30 = 166.
		if (value < 50)
		{
			value = 5000 / value;
		}
		else
		{
			value = 200 - value * 2;
		}

		return value;
	}
}
