/*
 * Writes a single raster frame as TGA. writeImage uses the raster as a TgaImage when it already is
 * one and otherwise wraps it in a new TgaImage. writeTga then checks that the image's parts are
 * present before the image saves itself to the stream.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.exporters;

import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageDocument;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.PathToElement;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.RectangleBase;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.TiffMetadata;
import com.belvovio.parser.internal.c.a.pd.internal.bytes.ByteReader;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.Exceptions.ImageSaveException;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.Exceptions.NotSupportedException;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.c.a.pd.internal.tga.TgaImage;

public class TgaExporter extends RasterExporterBase
{
	@Override
	protected String getFormatName()
	{
		return "Tga";
	}

	/**
	 * Public, so it can also be called with a ready TgaImage. Validation runs before save, so this
	 * method writes nothing to the stream when a check fails.
	 */
	public final void writeTga(final TgaImage image, final ByteReader stream)
	{
		validateImage(image);
		image.save(stream);
	}

	@Override
	protected boolean canSaveDirectly(final ImageDocument image, final PathToElement pathToElement)
	{
		return false;
	}

	@Override
	protected boolean isSingleFrameFormat()
	{
		return true;
	}

	@Override
	protected void saveDirectly(final ImageDocument image, final ByteReader stream, final PathToElement pathToElement, final RectangleBase rectangleBase)
	{
		throw new NotSupportedException();
	}

	@Override
	protected void writeImage(final Context context, final TiffMetadata tiffMetadata, final ByteReader byteReader, final PathToElement pathToElement, final RectangleBase rectangleBase)
	{
		TgaImage tgaImage;
		// A raster that is already a TgaImage is written as it is, without a wrapper.
		if (ImageHelper.isInstance(tiffMetadata, TgaImage.class))
		{
			tgaImage = (TgaImage) tiffMetadata;
		}
		else
		{
			tgaImage = new TgaImage(tiffMetadata);
		}
		this.writeTga(tgaImage, byteReader);
	}

	/**
	 * For every image, checks the image, the header and the footer. For any image type other than
	 * 0, it also checks the image specification, the image-or-color-map data and its image data.
	 * The first missing part throws: ArgumentNullException for a null image and ImageSaveException
	 * for the rest.
	 */
	private static void validateImage(final TgaImage image)
	{
		if (image == null)
		{
			throw new ArgumentNullException("image");
		}
		if (image.getHeader() == null)
		{
			throw new ImageSaveException("Header is null.");
		}
		if (image.getImageType() != 0)
		{
			if (image.getHeader().getImageSpecification() == null)
			{
				throw new ImageSaveException("ImageSpecification is null.");
			}
			if (image.getImageOrColorMapData() == null)
			{
				throw new ImageSaveException("ImageOrColorMapData null.");
			}
			if (image.getImageOrColorMapData().getImageData() == null)
			{
				throw new ImageSaveException("ImageData is null.");
			}
		}
		if (image.getFooter() == null)
		{
			throw new ImageSaveException("Footer is null.");
		}
	}
}
