/*
 * Chooses the codec for the TIFF compression code held in the options. Code 1 gets TiffFaxImage,
 * codes 2 to 4 share CcittEncoder, and code 5 gets a TiffPredictorDecoder set up from the same
 * options. Any other code throws ArgumentOutOfRangeException, and its message carries the
 * Compression name of the code.
 */
package com.aspose.email.internal.tiff;

import com.aspose.email.internal.util.StringArrayUtil;
import com.aspose.email.system.Enum;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

/**
 * Provides means to create Codecs for TIFF decoding and encoding.
 */
class TiffCodecFactory
{
    public static CcittCodec createCodec(TiffTagCollection options, int width, int height)
	{
		CcittCodec codec;
		// the cases are TIFF compression codes
		switch (options.getCompression())
		{
			case 1:
				codec = new TiffFaxImage(options, width, height);
				break;
			case 2:
			case 3:
			case 4:
				codec = new CcittEncoder(options, width, height);
				break;
			case 5:
			{
				// Predictor settings come from the tag values. Only the first channel's bit depth
				// is used, and the sample count is width times the low 16 bits of samples per
				// pixel, e.g. width 100 with 3 samples gives 300.
				TiffPredictorDecoder predictor = new TiffPredictorDecoder(options, width, height);
				predictor.setBitsPerRow(options.getPredictor());
				predictor.setBitDepth(options.getBitsPerSample()[ 0 ]);
				predictor.setSamplesPerPixel(options.getSamplesPerPixel());
				predictor.setSampleCount((int) (width *(options.getSamplesPerPixel() & 0xffff)));
				predictor.setRowWidth(8);
				codec = predictor;
				break;
			}
			default:
				// Unlisted codes, code 0 included, end here, so a caller always gets a codec or an
				// exception.
				throw new ArgumentOutOfRangeException(
					StringArrayUtil.join(new String[] { "codec not supported - Codec #",Enum.getName(Compression.class,options.getCompression()) }));
		}

		return codec;
	}
}
