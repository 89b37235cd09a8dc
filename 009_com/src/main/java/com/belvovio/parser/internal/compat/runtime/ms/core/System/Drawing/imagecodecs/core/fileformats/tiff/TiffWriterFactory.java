/*
 * Chooses and configures the row writer for the compression code in the options, the encoding
 * counterpart of TiffReader's reader choice. Some branches set row geometry on the writer after
 * building it. One branch also changes the options themselves before the writer is built. Code 6
 * has no branch here, so it is rejected like any unknown code.
 */
package com.belvovio.parser.internal.compat.runtime.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff;

import com.belvovio.parser.exceptions.System.ArgumentOutOfRangeException;
import com.belvovio.parser.internal.compat.runtime.ms.System.Strings;
import com.belvovio.parser.internal.compat.runtime.ms.System.Enum;
import com.belvovio.parser.internal.runtime.lang.TypeCast;
import com.belvovio.parser.internal.compat.runtime.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.enums.TiffCompression;
import com.belvovio.parser.internal.compat.runtime.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.tifftagtypes.SignedShortTagValue;
import com.belvovio.parser.internal.compat.runtime.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.tifftagtypes.ShortTagValue;
import com.belvovio.parser.internal.compat.runtime.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.codecs.writers.UncompressedWriter;
import com.belvovio.parser.internal.compat.runtime.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.codecs.writers.CcittWriter;
import com.belvovio.parser.internal.compat.runtime.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.codecs.writers.StripCompressWriter;
import com.belvovio.parser.internal.compat.runtime.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.codecs.writers.RowWriter;
import com.belvovio.parser.internal.compat.runtime.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.codecs.writers.DeflateWriter;
import com.belvovio.parser.internal.compat.runtime.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.codecs.writers.PackBitsWriter;

class TiffWriterFactory
{
	// Picks the row writer by the TIFF compression code
	public static PixelRowCodec create(com.belvovio.parser.internal.compat.runtime.ms.core.System.Drawing.imagecodecs.core
			.imageoptions.TiffOptions tiffOptions, int width, int height)
	{
		PixelRowCodec codec;
		switch (tiffOptions.getCompression())
		{
			case 1:
				codec = new UncompressedWriter(tiffOptions, width, height);
				break;

			case 2:
			case 3:
			case 4:
				codec = new CcittWriter(tiffOptions, width, height);
				break;

			case 5:
				{
					StripCompressWriter compressedWriter = new StripCompressWriter(tiffOptions, width, height);
					compressedWriter.setPredictor(tiffOptions.getPredictor());
					compressedWriter.setSampleCount(TypeCast.toInt32(tiffOptions.getSamplesPerPixel(), 8));
					compressedWriter.setStripIndex(TypeCast.toInt32(tiffOptions.getBitsPerSample()[0], 8));
					// Bytes per row is width times samples per pixel, e.g. width 64 with 4 samples
					// gives 256. The first bitsPerSample entry must exist.
					compressedWriter.setBytesPerRow(width
							* TypeCast.toInt32(tiffOptions.getSamplesPerPixel(), 8));
					compressedWriter.setCompressionMode(8);
					codec = compressedWriter;
				}
				break;
			case 7:
				// The options are changed before RowWriter is built so that it sees the changes.
				// Rows per strip becomes the full height, giving a single strip, and tags 530 and
				// 284 are added with values {2, 2} and {1}.
				tiffOptions.setRowsPerStrip(TypeCast.toUInt32(height, 9));

				SignedShortTagValue subSamplingTag = new SignedShortTagValue(530);
				subSamplingTag.setData(new short[] { 2, 2 });

				ShortTagValue planarTag = new ShortTagValue(284);
				planarTag.setValues(new int[] { 1 });

				tiffOptions.addTag(subSamplingTag);
				tiffOptions.addTag(planarTag);

				codec = new RowWriter(tiffOptions, width, height);
				break;

			case 8:
			case 32946:
				{
					int mode = 1;
					// Unlike code 5, this branch sets no predictor. It also passes samplesPerPixel
					// and bitsPerSample[0] without the TypeCast conversion.
					DeflateWriter deflateWriter = new DeflateWriter(tiffOptions, width, height, true);
					deflateWriter.setSampleCount(tiffOptions.getSamplesPerPixel());
					deflateWriter.setStripIndex(tiffOptions.getBitsPerSample()[0]);
					deflateWriter.setBytesPerRow(width * tiffOptions.getSamplesPerPixel());
					codec = deflateWriter;
				}
				break;

			case 32773:
				// The code 32773 writer gets no setup beyond the options and size.
				codec = new PackBitsWriter(tiffOptions, width, height);
				break;
			default:
				// Any other code, including 6, throws ArgumentOutOfRangeException with the
				// TiffCompression name in its message.
				throw new ArgumentOutOfRangeException(Strings.concat(
						"codec not supported - Codec #", Enum.getName(TiffCompression.class, tiffOptions.getCompression())));
		}

		return codec;
	}
}
