/*
 * Writes a single raster frame as PNG through the raster export path of RasterExporterBase, which
 * supplies the raster and the bounds. writeImage hands these to PngWriter along with a palette
 * built from that raster. Direct saving is turned off, so writeImage is the only way this class
 * writes.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.exporters;

import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageDocument;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.PathToElement;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.RectangleBase;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.TiffMetadata;
import com.belvovio.parser.internal.c.a.pd.internal.bytes.ByteReader;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.Exceptions.NotSupportedException;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.png.PngWriter;
import com.belvovio.parser.internal.c.a.pd.internal.options.PngEncoderOptions;

class PngExporter extends RasterExporterBase
{
	@Override
	protected String getFormatName()
	{
		return "Png";
	}

	/**
	 * Returning false for every input means this exporter never asks to save an image directly.
	 */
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
	protected void writeImage(final Context context, final TiffMetadata tiffMetadata, final ByteReader stream, final PathToElement pathToElement, final RectangleBase rectangleBase)
	{
		// castOrNull gives PngWriter null options when pathToElement is not a PngEncoderOptions.
		// The palette comes from PaletteHelper for this raster, and the last argument is passed as
		// null.
		PngWriter.write(stream, tiffMetadata, ImageHelper.castOrNull(pathToElement, PngEncoderOptions.class), rectangleBase, PaletteHelper.forImage(tiffMetadata).getPalette(), null);
	}
}
