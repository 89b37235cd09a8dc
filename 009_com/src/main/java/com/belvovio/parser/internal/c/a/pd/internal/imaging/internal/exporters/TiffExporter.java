/*
 * Writes one or more raster frames into a single TIFF stream. beginExport wraps the target in a
 * StreamAdapter, creates a TiffWriter for the chosen byte order and writes the file header.
 * writeImage then adds each frame through TiffImage.writeFrame, and endExport disposes the
 * adapter. The writer and adapter are fields shared across these calls, so beginExport must run
 * before any frame and endExport after the last one.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.exporters;

import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageDocument;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.StreamAdapter;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.PathToElement;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.RectangleBase;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.TiffMetadata;
import com.belvovio.parser.internal.c.a.pd.internal.bytes.ByteReader;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.Exceptions.NotImplementedException;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.c.a.pd.internal.metadata.ImageMetadata;
import com.belvovio.parser.internal.c.a.pd.internal.options.TiffOptions;
import com.belvovio.parser.internal.c.a.pd.internal.packets.MetadataPacket;
import com.belvovio.parser.internal.c.a.pd.internal.tiff.TiffImage;
import com.belvovio.parser.internal.c.a.pd.internal.tiffio.TiffWriter;
import com.belvovio.parser.internal.c.a.pd.internal.tiffio.TiffWriterFactory;

public class TiffExporter extends RasterExporterBase
{
	/**
	 * Both fields are null until beginExport runs and are set again for each export.
	 */
	private TiffWriter tiffWriter;
	private StreamAdapter tiffStream;

	@Override
	protected String getFormatName()
	{
		return "Tiff";
	}

	@Override
	protected boolean canSaveDirectly(final ImageDocument image, final PathToElement pathToElement)
	{
		return false;
	}

	@Override
	protected boolean isSingleFrameFormat()
	{
		return false;
	}

	@Override
	protected void saveDirectly(final ImageDocument image, final ByteReader stream, final PathToElement pathToElement, final RectangleBase rectangleBase)
	{
		throw new NotImplementedException();
	}

	@Override
	protected void writeImage(final Context context, final TiffMetadata tiffMetadata, final ByteReader stream, final PathToElement pathToElement, final RectangleBase rectangleBase)
	{
		ImageMetadata imageMetadata = null;
		MetadataPacket metadataPacket = null;
		// Metadata is carried over only when the raster is a TiffImage; other rasters are written
		// with null metadata and a null packet.
		if (ImageHelper.isInstance(tiffMetadata, TiffImage.class))
		{
			imageMetadata = ((TiffImage) tiffMetadata).getImageMetadata();
			metadataPacket = tiffMetadata.getMetadataPacket();
		}
		// The last-frame flag is true only when the frame index equals frameCount - 1; with 3
		// frames, for example, only index 2 gets true.
		TiffImage.writeFrame(tiffMetadata, this.tiffWriter, context.getFrameIndex() == context.getFrameCount() - 1, (TiffOptions) pathToElement, imageMetadata, metadataPacket, rectangleBase);
	}

	@Override
	protected void beginExport(final ImageDocument image, final ByteReader stream, final PathToElement pathToElement, final Context context, final RectangleBase rectangleBase, final boolean b)
	{
		final TiffOptions tiffOptions = ImageHelper.castOrNull(pathToElement, TiffOptions.class);
		if (tiffOptions == null)
		{
			throw new ArgumentException("Expected TiffOptions.", "optionsBase");
		}
		// The image's properties are stored on the caller's options object itself.
		tiffOptions.setProperties(image.getProperties());
		this.tiffStream = new StreamAdapter(stream);
		// The same byte order value goes to the writer and, cast to short, into the first field of
		// the header.
		this.tiffWriter = TiffWriterFactory.create(this.tiffStream, tiffOptions.getByteOrder());
		// File header: byte order, magic number 42, offset of the first directory.
		final short[] header = {(short) tiffOptions.getByteOrder(), 42};
		this.tiffWriter.writeShorts(header);
		this.tiffWriter.writeLong(8L);
	}

	@Override
	protected void endExport(final boolean b, final Context context)
	{
		// Depends on beginExport having set tiffStream; otherwise this throws
		// NullPointerException.
		this.tiffStream.dispose();
	}
}
