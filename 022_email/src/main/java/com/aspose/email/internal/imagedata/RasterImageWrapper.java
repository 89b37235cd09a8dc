package com.aspose.email.internal.imagedata;

import com.aspose.email.internal.codec.RecordCallback;
import com.aspose.email.internal.codec.RowCallback;
import com.aspose.email.internal.drawing.Rectangle2;

/**
 Exposes a RasterImage as an array processor.
*/
public class RasterImageWrapper extends DisposableObject implements com.aspose.email.internal.codec.ArrayProcessor
{
	private RasterImage image;
	// whether the image is disposed together with the wrapper
	private boolean ownsImage;

	/**
	 Gets the wrapped image.
	*/
	public final RasterImage getImage()
	{
		return image;
	}

	/**
	 Gets the state indicating whether the source is ready for rendering content.
	*/
	@Override
	public final boolean isReady()
	{
		// Forwards to RasterImage.isReady, which fails on a disposed image and may install the
		// default pipeline.
		return image.isReady();
	}

	/**
	 Gets raw data from the source.

	 @param region The region to render.
	 @param settings The settings for formatting raw data.
	 @param sink The specialized sink for storing data.
	*/
	@Override
	public final void run(Rectangle2 region, RawDataSettings settings, RecordCallback sink)
	{
		image.run(region.toRectangle(), settings, sink);
	}

	/**
	 Processes integer representation of the image delivering it to the callback sink.

	 @param region The region of rendering.
	 @param sink The callback accepting resulting elements.
	*/
	@Override
	public final void processWith(Rectangle2 region, RowCallback sink)
	{
		image.processWith(region.toRectangle(), sink);
	}

	/**
	 Releases all resources used by the current instance of the {@link RasterImageWrapper } class.
	*/
	@Override
	protected void releaseResources()
	{
		// The wrapped image is disposed only when owned. Otherwise its lifetime stays with whoever
		// created it. Base resources are released either way, after the image.
		if (this.ownsImage)
		{
			this.image.dispose();
		}
		super.releaseResources();
	}
}
