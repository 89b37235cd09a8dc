/*
 * For compression codes 6 and 7, accepts only three equal samples of 2 to 8 bits, and lets all
 * other compression codes and every passing layout through to the base validate. A rejection
 * returns false when suppressErrors is set and otherwise throws a DecodeException.
 */
package com.aspose.email.internal.validation;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.tiff.Compression;
import com.aspose.email.internal.tiff.PhotometricInterpretation;
import com.aspose.email.internal.exceptions.DecodeException;
import com.aspose.email.internal.imaging.ImageStream;
import com.aspose.email.system.EnumExtensions;

public class JpegYCbCrValidator extends PhotometricValidatorBase
{
	public JpegYCbCrValidator(ImageStream imageStream)
	{
		super(imageStream);
	}

	@Override
	public boolean validate(boolean suppressErrors)
	{
		// For example, [4,4,4] reaches the base check and [8,8,16] fails; both failing branches
		// leave the method, so the final call runs only on a pass or a compression other than 6
		// and 7.
		if ((compression == 7 || compression == 6)
				&& !(samples.length == 3 && (samples[0] == samples[1] && samples[0] == samples[2])
				&& (samples[0] & 0xFFFF) >= 2 && (samples[0] & 0xFFFF) <= 8))
		{
			if (suppressErrors)
			{
				return false;
			}
			else
			{
				throw new DecodeException(
						StringHelper.format("Invalid bits per sample combination {0} for Photometric={1} and Compression={2}. " +
								"The bits per sample should be [8,8,8], [7,7,7], [6,6,6], [5,5,5], [4,4,4], [3,3,3] or [2,2,2]",
								new Object[] { formatBitsPerSample(samples),
								EnumExtensions.toString(PhotometricInterpretation.class, photometric),
								EnumExtensions.toString(Compression.class, compression) }),
						5);
			}
		}

		return super.validate(suppressErrors);
	}

}
