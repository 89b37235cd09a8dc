/*
 * Builds the BitPacker that reads pixels from a rectangle of a source buffer and writes them into
 * a destination buffer in another pixel format. The create method tries three things in order:
 * converter type 2 with a transparency key, then a plain copy when both format ids match and
 * isCompatible agrees, then nested dispatch on the input format id, the output format id and the
 * bits per pixel. Each branch that matches builds exactly one converter from the same dimensions,
 * stride, rectangle bounds and destination buffer pointer. isCompatible and IsPaletteSubset decide
 * whether a copy is enough, and any pairing with no converter throws NotImplementedException with
 * both formats. The class holds no state.
 */
package com.aspose.email.internal.pixelconverters;

import com.aspose.email.internal.convert.MathHelper;
import com.aspose.email.internal.convert.ObjectExtensions;
import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.internal.imaging.PixelFormat;
import com.aspose.email.internal.imaging.Rectangle;
import com.aspose.email.internal.imaging.ColorMap;
import com.aspose.email.internal.imaging.Palette;
import com.aspose.email.internal.imaging.TransparencyKey;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.NotImplementedException;

/**
 * Factory class for PixelConverters
 */
public class PixelConverterFactory
{
	/**
	 * Creates a PixelConverter based on source and destination formats. The PixelConverter exists to read pixels from
	 * the source and write out colors in the provided destination format.
	 * 
	 * @param inputWidth The source width.
	 * @param inputHeight The source height.
	 * @param inputStride The source stride.
	 * @param inputPalette The source palette.
	 * @param inputFormat The source format.
	 * @param inputRectangle The source rectangle.
	 * @param outputPalette The destination palette.
	 * @param outputFormat The destination format.
	 * @param outputBufferPtr The destination buffer pointer.
	 * @param converterType The converter type.
	 * @param userColorMap The color map passed to depth converters.
	 * @param transparencyKey The transparency key, used when the converter type is 2.
	 * @param maxPalette The palette value passed to palette-based converters.
	 * @return the converter
	 */
	public static BitPacker create(int inputWidth, int inputHeight, int inputStride, Palette inputPalette, PixelFormat inputFormat,
					Rectangle inputRectangle, Palette outputPalette, PixelFormat outputFormat, int outputBufferPtr, int converterType,
					ColorMap userColorMap, TransparencyKey transparencyKey, int maxPalette)
	{
		// Final local that the compiler checks for definite assignment, so every new branch must
		// either assign it exactly once or throw.
		final BitPacker converter;

		// The depths are read once here and reused by both isCompatible calls and by the
		// depth-based dispatch in the last branch.
		int inputBits = inputFormat.getBitsPerPixel();
		int outputBits = outputFormat.getBitsPerPixel();
		// This test runs before everything else, so a transparency key overrides every format
		// pairing, even identical formats. With converter type 2 and a null key, control falls
		// through to the other checks.
		if (converterType == 2 && transparencyKey != null)
		{
			// This converter is the only one in this method that receives the transparency key.
			converter = new DelegatingBitPacker(inputWidth, inputHeight, inputStride, inputFormat, inputRectangle.getBounds(), outputFormat,
							outputBufferPtr, transparencyKey);
		}
		else if (inputFormat.getFormatId() == outputFormat.getFormatId()
						&& isCompatible(inputPalette, outputPalette, converterType, inputBits, outputBits))
		{
			// The isCompatible call only runs once the format ids are known to match, so its
			// ArgumentNullException for converter type 1 can only arise for same-id pairs. For
			// converter type 2, isCompatible always returns false, so type 2 never reaches this
			// copy.
			converter = new CopyPixels(inputWidth, inputHeight, inputStride, inputRectangle.getBounds(), outputBufferPtr, inputFormat);
		}
		else if (inputFormat.getFormatId() == 0)
		{
			// The conditions below are tested in order and the first match wins. For example,
			// 8-bit input to id 1 at 24 bits skips 62 through 72 and is handled at 78.
			if (outputFormat.getFormatId() == 4 && inputFormat.getBitsPerPixel() == 8)
			{
				converter = new ConvertGray8ToIndexed(inputWidth, inputHeight, inputStride, inputFormat, inputRectangle.getBounds(),
								outputFormat, outputBufferPtr);
			}
			else if (outputFormat.getFormatId() == 0 && outputFormat.getBitsPerPixel() == 16)
			{
				// This test does not look at the input depth, so any id 0 input heading to a
				// 16-bit id 0 output lands here unless an earlier test in this chain matched.
				converter = new ConvertGray16ToRgb(inputWidth, inputHeight, inputStride, inputFormat, inputRectangle.getBounds(), outputFormat,
								outputBufferPtr);
			}
			else if (outputFormat.getFormatId() == 3 && inputFormat.getBitsPerPixel() == 8)
			{
				// Output id 3 is accepted at any output depth for 8-bit input.
				converter = new ConvertGray8ToRgb24(inputWidth, inputHeight, inputStride, inputFormat, inputRectangle.getBounds(), outputFormat,
								outputBufferPtr);
			}
			else if (outputFormat.getBitsPerPixel() == 24 && outputFormat.getFormatId() == 1
							&& inputFormat.getBitsPerPixel() == 8)
			{
				converter = new ConvertGray8ToRgb32(inputWidth, inputHeight, inputStride, inputFormat, inputRectangle.getBounds(), outputFormat,
								outputBufferPtr);
			}
			else if (outputFormat.getBitsPerPixel() == 32 && outputFormat.getFormatId() == 1
							&& inputFormat.getBitsPerPixel() == 8)
			{
				converter = new ConvertGray8ToArgb32(inputWidth, inputHeight, inputStride, inputFormat, inputRectangle.getBounds(), outputFormat,
								outputBufferPtr);
			}
			else if (outputFormat.getFormatId() == 2 && outputFormat.getBitsPerPixel() == 32
							&& inputFormat.getBitsPerPixel() == 8)
			{
				converter = new ConvertGray8ToCmyk(inputWidth, inputHeight, inputStride, inputFormat, inputRectangle.getBounds(), outputFormat,
								outputBufferPtr);
			}
			else if (inputFormat.getBitsPerPixel() == 16)
			{
				// Only reached for 16-bit input whose output did not match the tests above. Output
				// id 3 is tested first, so an 8-bit id 3 output goes to ConvertGray16ToIndexed,
				// not to the dithered converter.
				if (outputFormat.getFormatId() == 3)
					converter = new ConvertGray16ToIndexed(inputWidth, inputHeight, inputStride, inputFormat, inputRectangle.getBounds(),
									outputFormat, outputBufferPtr);
				else if (outputFormat.getBitsPerPixel() == 24 && outputFormat.getFormatId() == 1)
					converter = new ConvertGray16ToRgb24(inputWidth, inputHeight, inputStride, inputFormat, inputRectangle.getBounds(),
									outputFormat, outputBufferPtr);
				else if (outputFormat.getBitsPerPixel() == 32 && outputFormat.getFormatId() == 1)
					converter = new ConvertGray16ToRgb32(inputWidth, inputHeight, inputStride, inputFormat, inputRectangle.getBounds(),
									outputFormat, outputBufferPtr);
				else if (outputFormat.getBitsPerPixel() == 16 && outputFormat.getFormatId() == 1)
					converter = new ConvertGray16ToGray8(inputWidth, inputHeight, inputStride, inputFormat, inputRectangle.getBounds(),
									outputFormat, outputBufferPtr);
				else if (outputFormat.getFormatId() == 2 && outputFormat.getBitsPerPixel() == 32)
					converter = new ConvertGray16ToCmyk(inputWidth, inputHeight, inputStride, inputFormat, inputRectangle.getBounds(), outputFormat,
									outputBufferPtr);
				else if (outputFormat.getFormatId() == 2 && outputFormat.getBitsPerPixel() == 24)
					converter = new ConvertGray16ToCmyk24(inputWidth, inputHeight, inputStride, inputFormat, inputRectangle.getBounds(),
									outputFormat, outputBufferPtr);
				else if (outputFormat.getBitsPerPixel() == 8)
					converter = new ConvertGray16ToGray8Dithered(inputWidth, inputHeight, inputStride, inputFormat, inputRectangle.getBounds(),
									outputFormat, outputBufferPtr);
				else
					throw new NotImplementedException(StringExtensions.format(loc.decode(""), new Object[] { inputFormat, outputFormat }));
			}
			else
				throw new NotImplementedException(StringExtensions.format(loc.decode(""), new Object[] { inputFormat, outputFormat }));
		}
		else if (inputFormat.getFormatId() == 3)
		{
			// Same first-match order for id 3 input. An 8-bit output of any id that fails the
			// earlier tests, for example id 1 at 8 bits, reaches the palette-based converter at
			// 150.
			if (outputFormat.getBitsPerPixel() == 24 && outputFormat.getFormatId() == 2)
				converter = new ConvertRgb24ToCmyk(inputWidth, inputHeight, inputStride, inputFormat, inputRectangle.getBounds(), outputFormat,
								outputBufferPtr);
			else if (outputFormat.getBitsPerPixel() == 32 && outputFormat.getFormatId() == 2)
				converter = new ConvertRgb32ToCmyk(inputWidth, inputHeight, inputStride, inputFormat, inputRectangle.getBounds(), outputFormat,
								outputBufferPtr);
			else if (outputFormat.getBitsPerPixel() == 24 && outputFormat.getFormatId() == 1)
				converter = new ConvertRgb24ToRgb16(inputWidth, inputHeight, inputStride, inputFormat, inputRectangle.getBounds(), outputFormat,
								outputBufferPtr);
			else if (outputFormat.getBitsPerPixel() == 16 && outputFormat.getFormatId() == 1)
				converter = new ConvertRgb16ToRgb24(inputWidth, inputHeight, inputStride, inputFormat, inputRectangle.getBounds(), outputFormat,
								outputBufferPtr);
			else if (outputFormat.getBitsPerPixel() == 32 && outputFormat.getFormatId() == 1)
				converter = new ConvertRgb32ToRgb24(inputWidth, inputHeight, inputStride, inputFormat, inputRectangle.getBounds(), outputFormat,
								outputBufferPtr);
			else if (outputFormat.getFormatId() == 4)
				converter = new ConvertRgbToIndexed(inputWidth, inputHeight, inputStride, inputFormat, inputRectangle.getBounds(), outputFormat,
								outputBufferPtr);
			else if (outputFormat.getFormatId() == 0 && outputFormat.getBitsPerPixel() == 8)
				converter = new ConvertRgb8ToRgb24(inputWidth, inputHeight, inputStride, inputFormat, inputRectangle.getBounds(), outputFormat,
								outputBufferPtr);
			else if (outputFormat.getFormatId() == 0 && outputFormat.getBitsPerPixel() == 16)
				converter = new ConvertRgb16ToRgb(inputWidth, inputHeight, inputStride, inputFormat, inputRectangle.getBounds(), outputFormat,
								outputBufferPtr);
			else if (outputFormat.getBitsPerPixel() == 8)
			{
				// This is the only converter in this branch that receives the output palette and
				// maxPalette.
				converter = new ConvertRgb8ToRgb24Palette(inputWidth, inputHeight, inputStride, inputFormat, inputRectangle.getBounds(),
								outputFormat, outputBufferPtr, outputPalette, maxPalette);
			}
			else
				throw new NotImplementedException(StringExtensions.format(loc.decode(""), new Object[] { inputFormat, outputFormat }));
		}
		else if (inputFormat.getFormatId() == 4)
		{
			// Output id 3 is accepted at any depth. Other output ids need one of the listed
			// depths, or the branch throws.
			if (outputFormat.getFormatId() == 1 && outputFormat.getBitsPerPixel() == 24)
				converter = new ConvertIndexedToRgb24(inputWidth, inputHeight, inputStride, inputFormat, inputRectangle.getBounds(),
								outputFormat, outputBufferPtr);
			else if (outputFormat.getFormatId() == 1 && outputFormat.getBitsPerPixel() == 16)
				converter = new ConvertIndexedToRgb16(inputWidth, inputHeight, inputStride, inputFormat, inputRectangle.getBounds(),
								outputFormat, outputBufferPtr);
			else if (outputFormat.getFormatId() == 1 && outputFormat.getBitsPerPixel() == 32)
				converter = new ConvertIndexedToRgb32(inputWidth, inputHeight, inputStride, inputFormat, inputRectangle.getBounds(),
								outputFormat, outputBufferPtr);
			else if (outputFormat.getFormatId() == 2 && outputFormat.getBitsPerPixel() == 32)
				converter = new ConvertIndexedToArgb32(inputWidth, inputHeight, inputStride, inputFormat, inputRectangle.getBounds(),
								outputFormat, outputBufferPtr);
			else if (outputFormat.getFormatId() == 2 && outputFormat.getBitsPerPixel() == 24)
				converter = new ConvertIndexedToArgb24(inputWidth, inputHeight, inputStride, inputFormat, inputRectangle.getBounds(),
								outputFormat, outputBufferPtr);
			else if (outputFormat.getFormatId() == 0 && outputFormat.getBitsPerPixel() == 16)
				converter = new ConvertIndexedToGray16(inputWidth, inputHeight, inputStride, inputFormat, inputRectangle.getBounds(),
								outputFormat, outputBufferPtr);
			else if (outputFormat.getFormatId() == 0 && outputFormat.getBitsPerPixel() == 8)
				converter = new ConvertIndexedToGray8(inputWidth, inputHeight, inputStride, inputFormat, inputRectangle.getBounds(),
								outputFormat, outputBufferPtr);
			else if (outputFormat.getFormatId() == 3)
				converter = new ConvertIndexedToCmyk(inputWidth, inputHeight, inputStride, inputFormat, inputRectangle.getBounds(), outputFormat,
								outputBufferPtr);
			else
				throw new NotImplementedException(StringExtensions.format(loc.decode(""), new Object[] { inputFormat, outputFormat }));
		}
		else if (inputFormat.getFormatId() == 0)
		{
			if ((outputFormat.getFormatId() == 1 || outputFormat.getFormatId() == 2) && outputFormat.getBitsPerPixel() == 24)
				converter = new ConvertGray8ToRgb32(inputWidth, inputHeight, inputStride, inputFormat, inputRectangle.getBounds(), outputFormat,
								outputBufferPtr);
			else if ((outputFormat.getFormatId() == 1 || outputFormat.getFormatId() == 2) && outputFormat.getBitsPerPixel() == 32)
				converter = new ConvertGray8ToArgb32(inputWidth, inputHeight, inputStride, inputFormat, inputRectangle.getBounds(), outputFormat,
								outputBufferPtr);
			else if (outputFormat.getFormatId() == 3)
				converter = new ConvertGray8ToRgb24(inputWidth, inputHeight, inputStride, inputFormat, inputRectangle.getBounds(), outputFormat,
								outputBufferPtr);
			else
				throw new NotImplementedException(StringExtensions.format(loc.decode(""), new Object[] { inputFormat, outputFormat }));
		}
		else if (inputFormat.getFormatId() == 5)
		{
			// Input id 5 has a single supported destination, id 4. Every other output throws.
			if (outputFormat.getFormatId() == 4)
				converter = new ConvertCmykToIndexed(inputWidth, inputHeight, inputStride, inputFormat, inputRectangle.getBounds(), outputFormat,
								outputBufferPtr);
			else
				throw new NotImplementedException(StringExtensions.format(loc.decode(""), new Object[] { inputFormat, outputFormat }));
		}
		else if (inputFormat.getFormatId() == 2)
		{
			// Input id 2 is dispatched on its own depth first, and only 24 and 32 bits are
			// handled. For example, a 16-bit id 2 input throws at 317.
			switch (inputFormat.getBitsPerPixel())
			{
				case 24:
					// Within each depth, the output id picks the case, and the output depth picks
					// the converter inside that case.
					switch (outputFormat.getFormatId())
					{
						case 0:
							if (outputFormat.getBitsPerPixel() == 8)
								converter = new ConvertArgb24ToGray8(inputWidth, inputHeight, inputStride, inputFormat, inputRectangle.getBounds(),
												outputFormat, outputBufferPtr);
							else if (outputFormat.getBitsPerPixel() == 16)
								converter = new ConvertArgb24ToGray16(inputWidth, inputHeight, inputStride, inputFormat, inputRectangle.getBounds(),
												outputFormat, outputBufferPtr);
							else
								throw new NotImplementedException(StringExtensions.format(loc.decode(""), new Object[] { inputFormat, outputFormat }));
							// The break is required because Java switch cases fall through. Since
							// converter is final, a fall-through that assigned it again would also
							// be rejected by the compiler.
							break;

						case 1:
							if (outputFormat.getBitsPerPixel() == 16)
								converter = new ConvertArgb24ToRgb16(inputWidth, inputHeight, inputStride, inputFormat, inputRectangle.getBounds(),
												outputFormat, outputBufferPtr);
							else if (outputFormat.getBitsPerPixel() == 24)
								converter = new ConvertArgb24ToRgb24(inputWidth, inputHeight, inputStride, inputFormat, inputRectangle.getBounds(),
												outputFormat, outputBufferPtr);
							else if (outputFormat.getBitsPerPixel() == 32)
								converter = new ConvertArgb24ToRgb32(inputWidth, inputHeight, inputStride, inputFormat, inputRectangle.getBounds(),
												outputFormat, outputBufferPtr);
							else
								throw new NotImplementedException(StringExtensions.format(loc.decode(""), new Object[] { inputFormat, outputFormat }));
							break;

						case 2:
							if (outputFormat.getBitsPerPixel() == 32)
								converter = new ConvertArgb24ToArgb32(inputWidth, inputHeight, inputStride, inputFormat, inputRectangle.getBounds(),
												outputFormat, outputBufferPtr);
							else
								throw new NotImplementedException(StringExtensions.format(loc.decode(""), new Object[] { inputFormat, outputFormat }));
							break;

						// Output id 3 is accepted at any output depth, with no depth test.
						case 3:
							converter = new ConvertArgb24ToCmyk(inputWidth, inputHeight, inputStride, inputFormat, inputRectangle.getBounds(),
											outputFormat, outputBufferPtr);
							break;

						case 4:
							converter = new ConvertArgb24ToIndexed(inputWidth, inputHeight, inputStride, inputFormat, inputRectangle.getBounds(),
											outputFormat, outputBufferPtr);
							break;

						default:
							throw new NotImplementedException(StringExtensions.format(loc.decode(""), new Object[] { inputFormat, outputFormat }));
					}
					// Leaves the outer switch on input depth once the inner switch has assigned
					// converter.
					break;

				case 32:
					switch (outputFormat.getFormatId())
					{
						case 0:
							if (outputFormat.getBitsPerPixel() == 8)
								converter = new ConvertArgbToGray8(inputWidth, inputHeight, inputStride, inputFormat, inputRectangle.getBounds(),
												outputFormat, outputBufferPtr);
							else if (outputFormat.getBitsPerPixel() == 16)
								converter = new ConvertArgbToGray16(inputWidth, inputHeight, inputStride, inputFormat, inputRectangle.getBounds(),
												outputFormat, outputBufferPtr);
							else
								throw new NotImplementedException(StringExtensions.format(loc.decode(""), new Object[] { inputFormat, outputFormat }));
							break;

						case 1:
							// The 8-bit arm is the only arm in this switch that passes the output
							// palette and maxPalette to its converter.
							if (outputFormat.getBitsPerPixel() == 8)
								converter = new ConvertArgbToRgb8(inputWidth, inputHeight, inputStride, inputFormat, inputRectangle.getBounds(),
												outputFormat, outputBufferPtr, outputPalette, maxPalette);
							else if (outputFormat.getBitsPerPixel() == 16)
								converter = new ConvertArgbToRgb16(inputWidth, inputHeight, inputStride, inputFormat, inputRectangle.getBounds(),
												outputFormat, outputBufferPtr);
							else if (outputFormat.getBitsPerPixel() == 24)
								converter = new ConvertArgbToRgb24(inputWidth, inputHeight, inputStride, inputFormat, inputRectangle.getBounds(),
												outputFormat, outputBufferPtr);
							else if (outputFormat.getBitsPerPixel() == 32)
								converter = new ConvertArgbToRgb32(inputWidth, inputHeight, inputStride, inputFormat, inputRectangle.getBounds(),
												outputFormat, outputBufferPtr);
							else
								throw new NotImplementedException(StringExtensions.format(loc.decode(""), new Object[] { inputFormat, outputFormat }));
							break;

						case 2:
							// Only 24-bit output is handled for output id 2. A 32-bit id 2 output
							// that did not take the copy path at 56, for example converter type 2
							// without a key, throws here.
							if (outputFormat.getBitsPerPixel() == 24)
								converter = new ConvertArgbToArgb24(inputWidth, inputHeight, inputStride, inputFormat, inputRectangle.getBounds(),
												outputFormat, outputBufferPtr);
							else
								throw new NotImplementedException(StringExtensions.format(loc.decode(""), new Object[] { inputFormat, outputFormat }));
							break;

						case 3:
							converter = new ConvertArgbToCmyk(inputWidth, inputHeight, inputStride, inputFormat, inputRectangle.getBounds(),
											outputFormat, outputBufferPtr);
							break;

						case 4:
							converter = new ConvertArgbToIndexed(inputWidth, inputHeight, inputStride, inputFormat, inputRectangle.getBounds(),
											outputFormat, outputBufferPtr);
							break;

						default:
							throw new NotImplementedException(StringExtensions.format(loc.decode(""), new Object[] { inputFormat, outputFormat }));
					}
					break;

				default:
					throw new NotImplementedException(StringExtensions.format(loc.decode(""), new Object[] { inputFormat, outputFormat }));
			}
		}
		else
		{
			// Every id not handled above must be 1 by this point. Any other value, such as 6 or a
			// negative id, throws.
			if (inputFormat.getFormatId() != 1)
				throw new NotImplementedException(StringExtensions.format(loc.decode(""), new Object[] { inputFormat, outputFormat }));

			if (isCompatible(inputPalette, outputPalette, converterType, inputBits, outputBits) && outputFormat.getFormatId() == 1)
				converter = new CopyPixels(inputWidth, inputHeight, inputStride, inputRectangle.getBounds(), outputBufferPtr, inputFormat);
			else
			{
				// the palette value must fit into an indexed destination
				if (converterType != 2 && outputBits <= 8 && maxPalette >= (int) MathHelper.pow(2.0, outputBits))
					throw new ArgumentOutOfRangeException(loc.decode(""),
									StringExtensions.concat(new Object[] { loc.decode(""), outputFormat, loc.decode("") }));

				// For the range check above: with 4 output bits the limit is 2^4 = 16, so
				// maxPalette 15 passes and 16 throws. The check is skipped for converter type 2
				// and for outputs deeper than 8 bits. Dispatch then runs on the input depth: 16,
				// 24 and 32 bits have their own tables, and any other depth is compared with the
				// output depth.
				if (inputBits == 16)
				{
					// The output id is not tested for 16-bit input. Depths up to 8 go to the
					// palette converter, 24 goes to the 24-bit converter, and any other depth,
					// such as 16 or 32, falls to the 32-bit converter.
					if (outputBits <= 8)
						converter = new ConvertRgb16ToIndexed(inputWidth, inputHeight, inputStride, inputFormat, inputRectangle.getBounds(),
										outputFormat, outputBufferPtr, outputPalette, maxPalette);
					else if (outputBits == 24)
						converter = new ConvertRgb16ToRgb24Bits(inputWidth, inputHeight, inputStride, inputFormat, inputRectangle.getBounds(),
										outputFormat, outputBufferPtr);
					else
						converter = new ConvertRgb16ToRgb32Bits(inputWidth, inputHeight, inputStride, inputFormat, inputRectangle.getBounds(),
										outputFormat, outputBufferPtr);
				}
				else if (inputBits == 24)
				{
					// The id 1 destinations are tried first. Any other pairing, including id 1 at
					// a depth not listed here, goes to the switch on the output id.
					if (outputBits <= 8 && outputFormat.getFormatId() == 1)
						converter = new ConvertRgb24ToIndexedSmall(inputWidth, inputHeight, inputStride, inputFormat, inputRectangle.getBounds(),
										outputFormat, outputBufferPtr, outputPalette, maxPalette);
					else if (outputBits == 16 && outputFormat.getFormatId() == 1)
						converter = new ConvertRgb24ToRgb16Bits(inputWidth, inputHeight, inputStride, inputFormat, inputRectangle.getBounds(),
										outputFormat, outputBufferPtr);
					else if (outputBits == 32 && outputFormat.getFormatId() == 1)
						converter = new ConvertRgb24ToRgb32Bits(inputWidth, inputHeight, inputStride, inputFormat, inputRectangle.getBounds(),
										outputFormat, outputBufferPtr);
					else
					{
						// Output id 0 is accepted at any output depth. For id 2 only 24 and 32
						// bits are handled.
						switch (outputFormat.getFormatId())
						{
							case 0:
								converter = new ConvertRgb24ToGray(inputWidth, inputHeight, inputStride, inputFormat, inputRectangle.getBounds(),
												outputFormat, outputBufferPtr);
								break;
							case 2:
								if (outputFormat.getBitsPerPixel() == 24)
									converter = new ConvertRgb24ToArgb24(inputWidth, inputHeight, inputStride, inputFormat, inputRectangle.getBounds(),
													outputFormat, outputBufferPtr);
								else if (outputFormat.getBitsPerPixel() == 32)
									converter = new ConvertRgb24ToArgb32(inputWidth, inputHeight, inputStride, inputFormat, inputRectangle.getBounds(),
													outputFormat, outputBufferPtr);
								else
									throw new NotImplementedException(StringExtensions.format(loc.decode(""), new Object[] { inputFormat, outputFormat }));
								break;
							case 3:
								converter = new ConvertRgb24ToCmykBase(inputWidth, inputHeight, inputStride, inputFormat, inputRectangle.getBounds(),
												outputFormat, outputBufferPtr);
								break;
							case 4:
								converter = new ConvertRgb24ToIndexedAlt(inputWidth, inputHeight, inputStride, inputFormat, inputRectangle.getBounds(),
												outputFormat, outputBufferPtr);
								break;
							default:
								throw new NotImplementedException(StringExtensions.format(loc.decode(""), new Object[] { inputFormat, outputFormat }));
						}
					}
				}
				else if (inputBits == 32)
				{
					if (outputBits <= 8 && outputFormat.getFormatId() == 1)
						converter = new ConvertRgb32ToIndexedSmall(inputWidth, inputHeight, inputStride, inputFormat, inputRectangle.getBounds(),
										outputFormat, outputBufferPtr, outputPalette, maxPalette);
					else if (outputBits == 16 && outputFormat.getFormatId() == 1)
						converter = new ConvertRgb32ToRgb16Bits(inputWidth, inputHeight, inputStride, inputFormat, inputRectangle.getBounds(),
										outputFormat, outputBufferPtr);
					else if (outputBits == 24 && outputFormat.getFormatId() == 1)
						converter = new ConvertRgb32ToRgb24Bits(inputWidth, inputHeight, inputStride, inputFormat, inputRectangle.getBounds(),
										outputFormat, outputBufferPtr);
					else
					{
						// Mirrors the 24-bit table for 32-bit input. For output id 2 it reuses the
						// ArgbToRgb converters, chosen by output depth.
						switch (outputFormat.getFormatId())
						{
							case 0:
								converter = new ConvertRgb32ToGray(inputWidth, inputHeight, inputStride, inputFormat, inputRectangle.getBounds(),
												outputFormat, outputBufferPtr);
								break;
							case 2:
								if (outputFormat.getBitsPerPixel() == 24)
									converter = new ConvertArgbToRgb24(inputWidth, inputHeight, inputStride, inputFormat, inputRectangle.getBounds(),
													outputFormat, outputBufferPtr);
								else if (outputFormat.getBitsPerPixel() == 32)
									converter = new ConvertArgbToRgb32(inputWidth, inputHeight, inputStride, inputFormat, inputRectangle.getBounds(),
													outputFormat, outputBufferPtr);
								else
									throw new NotImplementedException(StringExtensions.format(loc.decode(""), new Object[] { inputFormat, outputFormat }));
								break;
							case 3:
								converter = new ConvertRgb32ToCmykBase(inputWidth, inputHeight, inputStride, inputFormat, inputRectangle.getBounds(),
												outputFormat, outputBufferPtr);
								break;
							case 4:
								converter = new ConvertRgb32ToIndexedAlt(inputWidth, inputHeight, inputStride, inputFormat, inputRectangle.getBounds(),
												outputFormat, outputBufferPtr);
								break;
							default:
								throw new NotImplementedException(StringExtensions.format(loc.decode(""), new Object[] { inputFormat, outputFormat }));
						}
					}
				}
				else if (inputBits == outputBits)
				{
					// The branches from here on are reached only when the input depth is not 16,
					// 24 or 32, for example 1, 4, 8, 48 or 64 bits. Equal depths hand the
					// palettes, converter type, user color map and maxPalette to one converter.
					converter = new CopySameDepth(inputWidth, inputHeight, inputStride, inputPalette, inputFormat, inputRectangle.getBounds(),
									outputBufferPtr, outputPalette, converterType, userColorMap, maxPalette);
				}
				else if (inputBits > outputBits)
				{
					// The input is deeper than the output, for example 8 bits to 4 or 1. The
					// depth-changing converters receive the same palette and color-map arguments
					// as the same-depth one.
					converter = new ConvertDepthDown(inputWidth, inputHeight, inputStride, inputPalette, inputFormat, inputRectangle.getBounds(),
									outputBufferPtr, outputPalette, outputFormat, converterType, userColorMap, maxPalette);
				}
				else if (inputBits <= 8 && outputBits <= 8)
					converter = new ConvertDepthSmall(inputWidth, inputHeight, inputStride, inputPalette, inputFormat, inputRectangle.getBounds(),
									outputBufferPtr, outputPalette, outputFormat, converterType, userColorMap, maxPalette);
				else if (outputBits == 16)
				{
					// The output is deeper than the input. When both are at most 8 bits, for
					// example 1 to 4, ConvertDepthSmall was chosen just above. Otherwise the
					// output exceeds 8 bits, and the converters below receive only the input
					// palette, with output id 0 or 1 allowed for 16 bits.
					switch (outputFormat.getFormatId())
					{
						case 0:
							converter = new ConvertToGray16Indexed(inputWidth, inputHeight, inputStride, inputFormat, inputRectangle.getBounds(),
											outputFormat, outputBufferPtr, inputPalette);
							break;
						case 1:
							converter = new ConvertToGray16Rgb(inputWidth, inputHeight, inputStride, inputFormat, inputRectangle.getBounds(),
											outputFormat, outputBufferPtr, inputPalette);
							break;
						default:
							throw new NotImplementedException(StringExtensions.format(loc.decode(""), new Object[] { inputFormat, outputFormat }));
					}
				}
				else if (outputBits == 24)
				{
					// For 24-bit output only ids 1 and 2 are handled. Each converter reads source
					// colors through the input palette.
					switch (outputFormat.getFormatId())
					{
						case 1:
							converter = new ConvertToRgb24Indexed(inputWidth, inputHeight, inputStride, inputFormat, inputRectangle.getBounds(),
											outputFormat, outputBufferPtr, inputPalette);
							break;
						case 2:
							converter = new ConvertToRgb24Argb(inputWidth, inputHeight, inputStride, inputFormat, inputRectangle.getBounds(),
											outputFormat, outputBufferPtr, inputPalette);
							break;
						default:
							throw new NotImplementedException(StringExtensions.format(loc.decode(""), new Object[] { inputFormat, outputFormat }));
					}
				}
				else
				{
					// Catches every other output depth above 8 bits that was not 16 or 24, for
					// example 32 or 48, again limited to ids 1 and 2.
					switch (outputFormat.getFormatId())
					{
						case 1:
							converter = new ConvertToRgb32Indexed(inputWidth, inputHeight, inputStride, inputFormat, inputRectangle.getBounds(),
											outputFormat, outputBufferPtr, inputPalette);
							break;
						case 2:
							converter = new ConvertToRgb32Argb(inputWidth, inputHeight, inputStride, inputFormat, inputRectangle.getBounds(),
											outputFormat, outputBufferPtr, inputPalette);
							break;
						default:
							throw new NotImplementedException(StringExtensions.format(loc.decode(""), new Object[] { inputFormat, outputFormat }));
					}
				}
			}
		}

		// Every path that reaches here has assigned converter exactly once. All unsupported
		// combinations have already thrown.
		return converter;
	}

	/**
	 * Figures out if the input and output palettes can be compared using a copy
	 * 
	 * @param inputPalette The input palette.
	 * @param outputPalette The output palette.
	 * @param converterType The converter type.
	 * @param inputBits The number of bits in the input.
	 * @param outputBits The number of bits in the output.
	 * @return whether a copy can be used
	 */
	private static boolean isCompatible(Palette inputPalette, Palette outputPalette, int converterType, int inputBits, int outputBits)
	{
		// The result is true only when a straight copy keeps every pixel value's meaning.
		boolean retVal;

		// Converter type 1 compares palettes, so any side of at most 8 bits must carry one. A
		// missing palette throws ArgumentNullException before any comparison.
		if (converterType == 1)
		{
			if (inputBits <= 8 && inputPalette == null)
				throw new ArgumentNullException(loc.decode(""), loc.decode(""));

			if (outputBits <= 8 && outputPalette == null)
				throw new ArgumentNullException(loc.decode(""), loc.decode(""));

			// IsPaletteSubset only touches the palettes when both depths are equal and at most 8,
			// and the null checks above guarantee both exist in that case.
			retVal = IsPaletteSubset(inputPalette, outputPalette, inputBits, outputBits);
		}
		else
		{
			// Other converter types ignore the palettes. For example, type 0 with 8 to 8 bits
			// gives true, type 0 with 8 to 4 bits gives false, and type 2 always gives false.
			retVal = inputBits == outputBits && converterType != 2;
		}

		return retVal;
	}

	/**
	 * Returns true when a source index can be copied unchanged. The depths must be equal, and for
	 * depths up to 8 bits, every used source palette entry must sit at the same index in the
	 * destination palette. Depths above 8 bits with equal sizes return true without reading either
	 * palette.
	 */
	private static boolean IsPaletteSubset(Palette srcPal, Palette dstPal, int srcBitsPerPixel, int dstBitsPerPixel)
	{
		boolean retval = (srcBitsPerPixel == dstBitsPerPixel);
		if (retval && srcBitsPerPixel <= 8)
		{
			// When the two palettes compare equal, the per-entry scan is skipped and the result is
			// true.
			retval = ObjectExtensions.equals(srcPal, dstPal);
			if (!retval)
			{
				retval = true;
				int[] sourceColors = srcPal.getColors();
				int[] destColors = dstPal.getColors();
				// The count of usable entries is 2^bits, capped by the actual array length. For
				// example, at 4 bits the cap is 16, so a 10-color palette compares 10 entries and
				// a 40-color palette compares 16.
				int srcColorsLength = (int) MathHelper.pow(2.0, srcBitsPerPixel);
				int dstColorsLength = (int) MathHelper.pow(2.0, dstBitsPerPixel);
				srcColorsLength = MathHelper.min(sourceColors.length, srcColorsLength);
				dstColorsLength = MathHelper.min(destColors.length, dstColorsLength);

				// The depths are equal here, so both caps start from the same power of two, and
				// this test really compares the actual palette lengths. A destination with fewer
				// usable entries than the source fails.
				if (dstColorsLength >= srcColorsLength)
				{
					// Since dstColorsLength is at least srcColorsLength here, this evaluates to
					// srcColorsLength.
					int comparingColorsLength = MathHelper.min(srcColorsLength, dstColorsLength);
					for (int i = 0; i < comparingColorsLength; i++)
					{
						// Each source color must be reported by indexOf at its own index. With
						// source colors A, B and destination A, B, C the result is true. With
						// destination B, A it fails at index 0.
						if (dstPal.indexOf(sourceColors[i]) != i)
						{
							retval = false;
							break;
						}
					}
				}
				else
				{
					retval = false;
				}
			}
		}

		// The result is false for differing depths or any mismatched entry, and true otherwise.
		return retval;
	}
}
