/*
 * For compression codes 6 and 7, rejects any sample layout other than a single sample of 2 to 8
 * bits, and hands every other case, passing ones included, to the base validate. A rejection
 * returns false when suppressErrors is set and otherwise throws a DecodeException.
 */
package com.aspose.email.internal.validation;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.tiff.Compression;
import com.aspose.email.internal.tiff.PhotometricInterpretation;
import com.aspose.email.internal.exceptions.DecodeException;
import com.aspose.email.internal.imaging.ImageStream;
import com.aspose.email.system.EnumExtensions;

public class JpegBitsValidator extends PhotometricValidatorBase
{
	public JpegBitsValidator(ImageStream imageStream)
	{
		super(imageStream);
	}

	@Override
	public boolean validate(boolean suppressErrors)
	{
		// For example, [8] or [2] goes on to the base check, while [16] or [8,8] fails here; with
		// any other compression the samples are not checked here at all.
		if ((compression == 7 || compression == 6)
				&& !(samples.length == 1 && (samples[0] & 0xFFFF) >= 2 && (samples[0] & 0xFFFF) <= 8))
		{
			if (suppressErrors)
			{
				return false;
			}
			else
			{
				throw new DecodeException(
						StringHelper.format("Invalid bits per sample combination {0} for Photometric={1} and Compression={2}. " +
								"The bits per sample should be [{3}-{4}]", new Object[] { formatBitsPerSample(samples),
								EnumExtensions.toString(PhotometricInterpretation.class, photometric),
								EnumExtensions.toString(Compression.class, compression),
								Integer.valueOf(2), Integer.valueOf(8) }),
						7);
			}
		}
		else
		{
			return super.validate(suppressErrors);
		}
	}

}
