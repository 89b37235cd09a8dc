/*
 * Saves an image as SVG in two ways: an SvgImage is saved directly, and exportVector turns a
 * vector drawing into markup. In both paths, options marked as compressed send output to a
 * temporary file. That file is packed into the target stream under the name image.svg, then
 * released, disposed and deleted. beginExport records the source image so that exportVector can
 * choose between writing the markup as it is and passing it with that image to SvgImageWriter.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.exporters;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.codec.SourceChecks;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageDocument;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.PathToElement;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.RectangleBase;
import com.belvovio.parser.internal.c.a.pd.internal.bytes.ByteReader;
import com.belvovio.parser.internal.c.a.pd.internal.bytes.FileByteStream;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.common.CompressibleOptions;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.files.FileHelper;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.files.TempFiles;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.packing.StreamPacker;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.svgembed.SvgImageWriter;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.svgwriter.SvgMarkupWriter;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.system.Strings;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.text.Encodings;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.vector.VectorDrawing;
import com.belvovio.parser.internal.c.a.pd.internal.options.SvgOptions;
import com.belvovio.parser.internal.c.a.pd.internal.svg.SvgImage;
import com.belvovio.parser.internal.c.a.pd.internal.svg.SvgResourceSaver;

public class SvgExporter extends ImageHeaderChunk
{
	/**
	 * Set by beginExport and read by exportVector, so beginExport must run first within an export.
	 */
	private ImageDocument sourceImage;

	@Override
	protected String getFormatName()
	{
		return "Svg";
	}

	@Override
	protected boolean canSaveDirectly(final ImageDocument image, final PathToElement pathToElement)
	{
		return image instanceof SvgImage;
	}

	@Override
	protected boolean isSingleFrameFormat()
	{
		return true;
	}

	@Override
	protected void saveDirectly(ImageDocument image, final ByteReader stream, final PathToElement pathToElement, final RectangleBase rectangleBase)
	{
		// outputStream starts as the caller's stream; the finally block compares it with stream to
		// tell whether a temporary file was opened. A pathToElement that is not a
		// CompressibleOptions makes the cast below throw.
		ByteReader outputStream = stream;
		String tempFileName = Strings.EMPTY;
		boolean usesTempFile = false;
		// Compressed output is written to a temporary file first and packed into the target afterwards.
		if (((CompressibleOptions) pathToElement).isCompressed())
		{
			tempFileName = TempFiles.createTempFileName();
			usesTempFile = true;
			outputStream = new FileByteStream(tempFileName, 2);
		}
		try
		{
			SvgImage.save(outputStream, ImageHelper.castOrNull(image, SvgImage.class), ImageHelper.castOrNull(pathToElement, SvgOptions.class), rectangleBase);
			if (usesTempFile)
			{
				// The temporary file is rewound so the packer reads it from its first byte.
				outputStream.setPosition(0L);
				StreamPacker.pack(outputStream, stream, "image.svg");
			}
		}
		finally
		{
			try
			{
				// Cleanup runs only for a temporary file, so the caller's stream stays open. Any
				// exception thrown during cleanup is caught here, so it cannot replace one from
				// the save itself.
				if (outputStream != stream)
				{
					StreamPacker.release(outputStream);
					outputStream.dispose();
					FileHelper.deleteFile(tempFileName);
				}
			}
			catch (Throwable ignored)
			{
			}
		}
	}

	@Override
	protected void beginExport(final ImageDocument sourceImage, final ByteReader stream, final PathToElement pathToElement, final Context context, final RectangleBase rectangleBase, final boolean b)
	{
		// Only the source image is kept; the other arguments are not used here.
		this.sourceImage = sourceImage;
	}

	@Override
	protected void exportVector(final Context context, final VectorDrawing drawing, final ByteReader stream, final PathToElement pathToElement, final RectangleBase rectangleBase)
	{
		ByteReader outputStream = stream;
		String tempFileName = Strings.EMPTY;
		boolean usesTempFile = false;
		if (((CompressibleOptions) pathToElement).isCompressed())
		{
			tempFileName = TempFiles.createTempFileName();
			usesTempFile = true;
			outputStream = new FileByteStream(tempFileName, 2);
		}
		try
		{
			final SvgOptions svgOptions = (SvgOptions) pathToElement;
			// A resource saver set on the options takes priority; otherwise a wrapped
			// StringResolver is used, which records each resource by file name only.
			final String svgMarkup = SvgMarkupWriter.write(drawing, false, (svgOptions.getResourceSaver() != null) ? svgOptions.getResourceSaver() : SvgResourceSaver.wrap(new StringResolver(outputStream)), svgOptions.getRenderingSettings());
			final byte[] bytes = Encodings.getDefault().getBytes(svgMarkup);
			// When isRasterImage is false, the encoded markup is written as it is; otherwise
			// SvgImageWriter combines it with the source image and the rasterization options.
			if (!SourceChecks.isRasterImage(this.sourceImage))
			{
				outputStream.write(bytes, 0, bytes.length);
			}
			else
			{
				SvgImageWriter.write(this.sourceImage, bytes, outputStream, pathToElement.getRasterizationOptions());
			}
			if (usesTempFile)
			{
				outputStream.setPosition(0L);
				StreamPacker.pack(outputStream, stream, "image.svg");
			}
		}
		finally
		{
			try
			{
				if (outputStream != stream)
				{
					StreamPacker.release(outputStream);
					outputStream.dispose();
					FileHelper.deleteFile(tempFileName);
				}
			}
			catch (Throwable ignored)
			{
			}
		}
	}

	/**
	 * Resource saver whose saveResource sets saved[0] to true and returns fileName unchanged.
	 */
	private static class StringResolver extends SvgResourceSaver
	{
		public StringResolver(final ByteReader stream)
		{
		}

		@Override
		public String saveResource(final byte[] data, final int index, final String fileName, final boolean[] saved)
		{
			// saved must have at least one element, or this throws ArrayIndexOutOfBoundsException.
			saved[0] = true;
			return fileName;
		}
	}
}
