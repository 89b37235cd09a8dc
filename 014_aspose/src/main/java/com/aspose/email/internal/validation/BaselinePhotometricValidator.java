/*
 * Checks that a TIFF image's photometric interpretation, bits per sample and compression code form
 * one of the combinations this validator accepts. The constructor refuses any stream whose TIFF
 * standard value is not 0, and validate then reads the photometric, compression and samples fields
 * that PhotometricValidatorBase provides. Each rejected combination makes validate return false
 * when suppressErrors is set and otherwise throws a DecodeException carrying a numeric code.
 * Unlike the JPEG validators, this one never calls the base validate.
 */
package com.aspose.email.internal.validation;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.tiff.Compression;
import com.aspose.email.internal.tiff.PhotometricInterpretation;
import com.aspose.email.internal.tiff.TiffStandard;
import com.aspose.email.internal.exceptions.DecodeException;
import com.aspose.email.internal.imaging.ImageStream;
import com.aspose.email.system.EnumExtensions;

public class BaselinePhotometricValidator extends PhotometricValidatorBase
{
	public BaselinePhotometricValidator(ImageStream imageStream)
	{
		super(imageStream);

		// Checked once at construction, so an instance can only exist for a stream with standard
		// 0; otherwise the message names the standard it got.
		int tiffStandard = imageStream.getTiffStandard();
		if (tiffStandard != 0)
		{
			throw new DecodeException(
					StringHelper.format("Invalid photometric validator for {0} TIFF file standard.", new Object[] { EnumExtensions.toString(TiffStandard.class, tiffStandard) }));
		}
	}

	@Override
	public boolean validate(boolean suppressErrors)
	{
		// Starts true and is cleared by any failed check when errors are suppressed; nothing sets
		// it back.
		boolean result = true;

		int photometric = this.photometric;
		int compression = this.compression;
		int[] samples = this.samples;

		switch (this.photometric)
		{
		case 0: // MinIsWhite
		case 1: // MinIsBlack
			// Gray images need exactly one sample; on a wrong count the break skips the depth
			// checks below, which read samples[0].
			if (this.samples.length != 1)
			{
				if (suppressErrors)
				{
					result = false;
				}
				else
				{
					throw new DecodeException(
							"The MinIsWhite or MinIsBlack photometric for TIFF images require samples per pixels to be equal 1.",
							5);
				}
				break;
			}
			// Depth is read as unsigned 16 bits. A 1-bit image accepts compression codes 1, 2 or
			// 32773, while 4 or 8 bits accept only 1 or 32773; e.g. 8 bits with code 2 fails.
			if ((samples[0] & 0xFFFF) == 1)
			{
				if (!(compression == 1 || compression == 32773 || compression == 2))
				{
					if (suppressErrors)
					{
						result = false;
					}
					else
					{
						throw new DecodeException(StringHelper.format(
								"Invalid compression {0} for bi-level images. The bi-level images with MinIsWhite or MinIsBlack photometric " +
								"could only support three compression schemes: {1}, {2} or {3}.",
								new Object[] {
								EnumExtensions.toString(Compression.class, compression),
								EnumExtensions.toString(Compression.class, 1L),
								EnumExtensions.toString(Compression.class, 2L),
								EnumExtensions.toString(Compression.class, 32773L) }),
								4);
					}
				}
			}
			else if ((samples[0] & 0xFFFF) == 4 || (samples[0] & 0xFFFF) == 8)
			{
				if (!(compression == 1 || compression == 32773))
				{
					if (suppressErrors)
					{
						result = false;
					}
					else
					{
						throw new DecodeException(StringHelper.format(
								"Invalid compression {0} for grayscale images. The grayscale images with MinIsWhite or MinIsBlack photometric " +
								"could only support two compression schemes: {1} or {2}.",
								new Object[] {
								EnumExtensions.toString(Compression.class, compression),
								EnumExtensions.toString(Compression.class, 1L),
								EnumExtensions.toString(Compression.class, 32773L) }),
								4);
					}
				}
			}
			else
			{
				if (suppressErrors)
				{
					result = false;
				}
				else
				{
					throw new DecodeException(StringHelper.format(
							"For photometric {0} expected 1, {1} or {2} bit per sample values.",
							new Object[] { EnumExtensions.toString(PhotometricInterpretation.class, photometric), Integer.valueOf(4), Integer.valueOf(8) }),
							7);
				}
			}
			break;

		case 2: // RGB
			// Needs at least three samples, and only the first three are checked, so [8,8,8,16]
			// with code 1 passes.
			if (this.samples.length < 3)
			{
				if (suppressErrors)
				{
					result = false;
				}
				else
				{
					throw new DecodeException(
							"The RGB full color images with RGB photometric require 3 or more samples per pixels.",
							5);
				}
			}
			else if ((samples[0] & 0xFFFF) == 8 && (samples[1] & 0xFFFF) == 8 && (samples[2] & 0xFFFF) == 8)
			{
				if (!(compression == 1 || compression == 32773))
				{
					if (suppressErrors)
					{
						result = false;
					}
					else
					{
						throw new DecodeException(StringHelper.format(
								"Invalid compression {0} for RGB full color images. The RGB full color images with RGB photometric " +
								"could only support two compression schemes: {1} or {2}.",
								new Object[] {
								EnumExtensions.toString(Compression.class, compression),
								EnumExtensions.toString(Compression.class, 1L),
								EnumExtensions.toString(Compression.class, 32773L) }),
								4);
					}
				}
			}
			else
			{
				if (suppressErrors)
				{
					result = false;
				}
				else
				{
					throw new DecodeException(StringHelper.format(
							"Invalid bits per sample values for RGB full color images. " +
							"For photometric {0} expected [{1}, {1}, {1}] bit per sample values.",
							new Object[] { EnumExtensions.toString(PhotometricInterpretation.class, this.photometric), Integer.valueOf(8) }),
							7);
				}
			}
			break;

		case 3: // Palette
			// Palette needs one sample of 4 or 8 bits with compression 1 or 32773; e.g. [8] with
			// code 1 passes and [2] fails on depth.
			if (this.samples.length != 1)
			{
				if (suppressErrors)
				{
					result = false;
				}
				else
				{
					throw new DecodeException(
							"The palette-color images with Palette photometric require samples per pixels to be equal 1.",
							5);
				}
			}
			else
			{
				if ((samples[0] & 0xFFFF) == 4 || (samples[0] & 0xFFFF) == 8)
				{
					if (!(compression == 1 || compression == 32773))
					{
						if (suppressErrors)
						{
							result = false;
						}
						else
						{
							throw new DecodeException(StringHelper.format(
									"Invalid compression {0} for palette-color images. The palette-color images with Palette photometric " +
									"could only support two compression schemes: {1} or {2}.",
									new Object[] {
									EnumExtensions.toString(Compression.class, compression),
									EnumExtensions.toString(Compression.class, 1L),
									EnumExtensions.toString(Compression.class, 32773L) }),
									4);
						}
					}
				}
				else
				{
					if (suppressErrors)
					{
						result = false;
					}
					else
					{
						throw new DecodeException(StringHelper.format(
								"Invalid bits per sample values for palette-color images. " +
								"For photometric {0} expected {1} or {2} bit per sample values.",
								new Object[] { EnumExtensions.toString(PhotometricInterpretation.class, photometric), Integer.valueOf(4), Integer.valueOf(8) }),
								7);
					}
				}
			}
			break;

		// Any photometric value outside 0 to 3 fails, and the message lists all three settings.
		default:
		{
			if (suppressErrors)
			{
				result = false;
			}
			else
			{
				throw new DecodeException(StringHelper.format(
						"The TIFF options parameters: photometric {0}, compression {1}, bits per sample {2} don't conform to TIFF Baseline 6.0 standard.",
						new Object[] {
						EnumExtensions.toString(PhotometricInterpretation.class, photometric),
						EnumExtensions.toString(Compression.class, compression),
						formatBitsPerSample(samples) }), 8);
			}
		}
			break;
		}

		return result;
	}

}
