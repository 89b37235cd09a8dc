/*
 * Turns one frame of an image into a raster and passes it to a subclass's writeImage. A
 * DpiScaledImage is rasterized, with rasterization options taken from the cache or from the image
 * when none, or only the base type, were given. A RasterSource can supply its own raster when
 * pathToElement prefers that, and any other image is used as the raster as it is. Container hooks
 * run around rasterizing and around writing, and a raster created here is closed once writing
 * ends.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.exporters;

import com.belvovio.parser.internal.c.a.pd.internal.drawing2.CacheKeys;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.DpiScaledImage;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageDocument;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageHooks;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.MultiFrameImage;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.PathToElement;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.RasterSource;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.RectangleBase;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.TiffMetadata;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.system.Types;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.rasterizing.Rasterizer;
import com.belvovio.parser.internal.c.a.pd.internal.options.RasterizationOptions;
import com.belvovio.parser.internal.c.a.pd.internal.bytes.ByteReader;

public abstract class RasterExporterBase extends CipherStep
{
	/**
	 * By the time this is called, rectangleBase has already been replaced by the raster's own
	 * bounds if the caller passed the default bounds.
	 */
	protected abstract void writeImage(final Context context, final TiffMetadata image, final ByteReader stream, final PathToElement pathToElement, final RectangleBase rectangleBase);

	@Override
	protected void exportFrame(final Context context, ImageDocument image, final ByteReader stream, PathToElement pathToElement, final RectangleBase rectangleBase, final RectangleBase rectangleBase2)
	{
		TiffMetadata rasterImage;
		if (image instanceof DpiScaledImage)
		{
			// Options are replaced only when none are set or they are exactly the base
			// RasterizationOptions type; an instance of a subclass is kept as given.
			if (pathToElement.getRasterizationOptions() == null || Types.typeOf(pathToElement.getRasterizationOptions()) == ImageHelper.typeOf(RasterizationOptions.class))
			{
				// The options swap below acts on the result of copy(), not on the object the
				// caller passed in.
				pathToElement = pathToElement.copy();
				// The cache is asked first, using the options key plus the image's width and
				// height; if it returns null, the image builds the options from the same key.
				RasterizationOptions rasterizationOptions = (RasterizationOptions) this.getCache().createObject(new Object[]{CacheKeys.getRasterizationOptionsKey(), image.getWidth(), image.getHeight()});
				if (rasterizationOptions == null)
				{
					rasterizationOptions = (RasterizationOptions) image.createObject(new Object[]{CacheKeys.getRasterizationOptionsKey(), image.getWidth(), image.getHeight()});
				}
				if (pathToElement.getRasterizationOptions() != null)
				{
					// Existing base options are applied to the new object with copyTo before it
					// replaces them.
					pathToElement.getRasterizationOptions().copyTo(rasterizationOptions);
				}
				pathToElement.setRasterizationOptions(rasterizationOptions);
			}
			final DpiScaledImage dpiScaledImage = (DpiScaledImage) image;
			// The page hooks surround only rasterization, and there is no finally here, so
			// endPageHooks does not run if rasterize throws.
			beginPageHooks(context, dpiScaledImage);
			rasterImage = Rasterizer.rasterize(dpiScaledImage, pathToElement, rectangleBase2);
			endPageHooks(context, dpiScaledImage);
		}
		else if (pathToElement.isRasterSourcePreferred() && image instanceof RasterSource)
		{
			// Unless getRaster returns the image itself, the finally block below closes this
			// raster after writing.
			rasterImage = ((RasterSource) image).getRaster();
		}
		else
		{
			// An image that is not a TiffMetadata fails on this cast with a ClassCastException.
			rasterImage = (TiffMetadata) image;
		}
		final TiffMetadata tiffMetadata = rasterImage;
		try
		{
			beginImageHooks(context, tiffMetadata);
			RectangleBase rectangleBase3 = rectangleBase;
			if (RectangleBase.areEqual(rectangleBase3, this.getDefaultBounds()))
			{
				rectangleBase3 = tiffMetadata.getBounds();
			}
			this.writeImage(context, tiffMetadata, stream, pathToElement, rectangleBase3);
			// If writeImage throws, endImageHooks is skipped, but the close in finally still runs.
			endImageHooks(context, tiffMetadata);
		}
		finally
		{
			// Only a raster created here is owned and closed by this method.
			if (tiffMetadata != image)
			{
				tiffMetadata.close();
			}
		}
	}

	/**
	 * Calls beforeExport with the context state only when the page's container is a
	 * MultiFrameImage; otherwise it does nothing.
	 */
	private static void beginPageHooks(final Context context, final DpiScaledImage dpiScaledImage)
	{
		final MultiFrameImage multiFrameImage = ImageHelper.castOrNull(dpiScaledImage.getContainer(), MultiFrameImage.class);
		if (multiFrameImage != null)
		{
			multiFrameImage.beforeExport(context.getState(), dpiScaledImage);
		}
	}

	private static void endPageHooks(final Context context, final DpiScaledImage dpiScaledImage)
	{
		final MultiFrameImage multiFrameImage = ImageHelper.castOrNull(dpiScaledImage.getContainer(), MultiFrameImage.class);
		if (multiFrameImage != null)
		{
			multiFrameImage.afterExport(context.getState(), dpiScaledImage);
		}
	}

	/**
	 * Same pattern for the raster's container with ImageHooks; this runs for every raster, whether
	 * or not it was rasterized here.
	 */
	private static void beginImageHooks(final Context context, final TiffMetadata tiffMetadata)
	{
		final ImageHooks imageHooks = ImageHelper.castOrNull(tiffMetadata.getContainer(), ImageHooks.class);
		if (imageHooks != null)
		{
			imageHooks.beforeExport(context.getState(), tiffMetadata);
		}
	}

	private static void endImageHooks(final Context context, final TiffMetadata tiffMetadata)
	{
		final ImageHooks imageHooks = ImageHelper.castOrNull(tiffMetadata.getContainer(), ImageHooks.class);
		if (imageHooks != null)
		{
			imageHooks.afterExport(context.getState(), tiffMetadata);
		}
	}
}
