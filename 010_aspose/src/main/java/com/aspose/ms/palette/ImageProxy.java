/*
 * Wraps a RasterImage behind the Argument interface and forwards emptiness checks, option
 * creation, drawing and region reads straight to the wrapped image. The constructor validates the
 * frame through setImage. When autoDestroy is true the proxy owns the image and disposes it in
 * onDispose.
 */
package com.aspose.ms.palette;

import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class ImageProxy extends DisposableBase implements Argument
{
	private RasterImage image;
	private boolean ownsImage;

	public ImageProxy(RasterImage image)
	{
		// The single-argument form leaves ownership with the caller, so disposing the proxy does
		// not dispose the image.
		this(image, false);
	}

	public ImageProxy(RasterImage image, boolean autoDestroy)
	{
		setImage(image, autoDestroy);
	}

	public RasterImage getImage()
	{
		return image;
	}

	@Override
	public boolean isEmpty()
	{
		return image.isEmpty();
	}

	@Override
	public RasterOptions createOptions()
	{
		return image.createOptions();
	}

	@Override
	public void drawRegion(Rectangle2 area, RasterOptions options, RenderKind kind)
	{
		image.drawRegion(area.copy(), options, kind);
	}

	@Override
	public void readRegion(Rectangle2 area, PixelSink target)
	{
		image.readRegion(area.copy(), target);
	}

	@Override
	protected void onDispose()
	{
		if (ownsImage)
		{
			image.dispose();
		}
		super.onDispose();
	}

	private void setImage(final Frame sourceImage, final boolean autoDestroy)
	{
		if (sourceImage == null)
		{
			throw new ArgumentException("image");
		}
		try
		{
			final RasterImage rasterImage = ValueConverter.cast(sourceImage, RasterImage.class);
			if (rasterImage == null)
			{
				throw new ArgumentException("The image is not a RasterImage type.");
			}
			this.image = rasterImage;
			ownsImage = autoDestroy;
		}
		catch (RuntimeException ex)
		{
			if (autoDestroy)
			{
				sourceImage.dispose();
			}
			throw ex;
		}
	}
}
