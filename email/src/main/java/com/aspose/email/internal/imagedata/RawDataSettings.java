package com.aspose.email.internal.imagedata;

import com.aspose.email.internal.codec.BlockTransform;
import com.aspose.email.internal.codec.ChannelFilter;
import com.aspose.email.internal.codec.CoderState;

/**
 Provides settings for formatting of raw data.
*/
public class RawDataSettings
{
	private CoderState dataSource;
	private int sampleDepth;
	private ChannelFilter palette;
	private BlockTransform colorModel;
	private int rowStride;
	/**
	 Row size in bytes used when a region spans the full image width.
	*/
	private int rowPadding;
	/**
	 * Null until setFormat is called. createRawBuffer reads its bits per pixel whenever a region
	 * is narrower than the image.
	 */
	private PixelFormat format;

	/**
	 Gets the pixel format of the bytes in the buffer.
	*/
	public final PixelFormat getFormat()
	{
		return format;
	}
	/**
	 Sets the pixel format of the bytes in the buffer.
	*/
	public final void setFormat(PixelFormat value)
	{
		// Null is rejected, so once set the format can't return to null.
		if (value == null)
		{
			throw new com.aspose.email.system.exceptions.ArgumentNullException("value");
		}

		format = value;
	}

	/**
	 Gets the data source.
	*/
	public final CoderState getDataSource()
	{
		return dataSource;
	}
	public final void setDataSource(CoderState value)
	{
		dataSource = value;
	}

	/**
	 Sets the sample depth.
	*/
	public final void setSampleDepth(int value)
	{
		sampleDepth = value;
	}

	/**
	 Sets the palette.
	*/
	public final void setPalette(ChannelFilter value)
	{
		palette = value;
	}

	/**
	 Sets the color model.
	*/
	public final void setColorModel(BlockTransform value)
	{
		colorModel = value;
	}

	/**
	 Sets the row stride.
	*/
	public final void setRowStride(int value)
	{
		rowStride = value;
	}

	/**
	 Gets the row size in bytes used when a region spans the full image width.
	*/
	public final int getRowPadding()
	{
		return rowPadding;
	}

	/**
	 Sets the row size in bytes used when a region spans the full image width.
	*/
	public final void setRowPadding(int value)
	{
		// Stored as given, with 0 as the default. createRawBuffer uses it as the full-width row
		// byte count, so it must cover the whole padded row.
		rowPadding = value;
	}
}
