/*
 * Chooses and builds the FormatConverter that turns pixel data of one color space into another.
 * The choice depends on each side's format type and bits per pixel, plus a palette-match mode, the
 * two palettes, an optional ColorConverter and a fallback palette index. A ColorConverter wins
 * first when the mode is 2; next, a plain byte copy is used when the format types match and the
 * palettes allow it; otherwise the source format type selects a branch that tests the destination
 * type and depth. Every converter built gets the result of bitmapData.copy(), and each combination
 * without a converter ends in NotImplementedException. The two private helpers decide whether data
 * can be reused without conversion and keep no state.
 */
package com.aspose.email.internal.an;

import com.aspose.email.internal.am.ColorSpace;
import com.aspose.email.internal.am.QuantizationTable;
import com.aspose.email.internal.am.HuffmanTable;
import com.aspose.email.internal.am.BitmapData;
import com.aspose.email.internal.am.ColorConverter;
import com.aspose.email.internal.b.ObjectUtils;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.b.MathUtils;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.NotImplementedException;

/**
 * Has only static members, so nothing is kept between calls.
 */
public class ConverterFactory {
	/**
	 * Returns a new converter on each call or throws. colorSpace, destinationColorSpace and
	 * bitmapData are dereferenced here, so they must not be null, while the palettes, huffmanTable
	 * and colorConverter are needed only on some paths. Mode 1 can demand a palette for any side
	 * of 8 bits or fewer, and fallbackIndex is range-checked only on the format type 1 source
	 * path.
	 */
	public static FormatConverter createConverter(int startY, int startX, int width, QuantizationTable sourcePalette,
			ColorSpace colorSpace, BitmapData bitmapData, QuantizationTable destinationPalette,
			ColorSpace destinationColorSpace, int stride, int colorPaletteMatch, HuffmanTable huffmanTable,
			ColorConverter colorConverter, int fallbackIndex) {
		FormatConverter converter;
		// Depths are read once; they feed the palette helpers and the whole format type 1 source
		// branch.
		int srcBits = colorSpace.getBitsPerPixel();
		int destBits = destinationColorSpace.getBitsPerPixel();
		// Mode 2 with a converter takes priority over every other rule, even when both sides
		// already match. Mode 2 without one falls through, and the palette test below returns
		// false for mode 2, so no plain copy is made in that case.
		if (colorPaletteMatch == 2 && colorConverter != null)
			converter = new PaletteColorConverter(startY, startX, width, colorSpace,
					bitmapData.copy(), destinationColorSpace, stride, colorConverter);
		else if (colorSpace.getFormatType() == destinationColorSpace.getFormatType() &&
				isPaletteDirectlyUsable(sourcePalette, destinationPalette, colorPaletteMatch, srcBits, destBits)) {
			// Reached only when both format types match and isPaletteDirectlyUsable agrees, which
			// for modes other than 1 just means equal depths; under mode 1 the helper may throw
			// ArgumentNullException first. destinationColorSpace is not passed here: the source
			// color space serves both sides.
			converter = new SameFormatConverter(startY, startX, width, bitmapData.copy(), stride,
					colorSpace);
		} else if (colorSpace.getFormatType() == 0) {
			// Source format type 0: destination tests run in order, the first two accepting any
			// source depth and the later ones requiring an 8-bit or 16-bit source. For example, a
			// 4-bit source going to type 1 at 24 bits matches none of them and reaches the final
			// else, which throws.
			if (destinationColorSpace.getFormatType() == 4) {
				converter = new GrayToFormat4Converter(startY, startX, width, colorSpace,
						bitmapData.copy(), destinationColorSpace, stride);
			} else if (destinationColorSpace.getFormatType() == 0 && destinationColorSpace.getBitsPerPixel() == 16) {
				converter = new GrayToGray16Converter(startY, startX, width, colorSpace,
						bitmapData.copy(), destinationColorSpace, stride);
			} else if (destinationColorSpace.getFormatType() == 3 && colorSpace.getBitsPerPixel() == 8) {
				converter = new Gray8ToFormat3Converter(startY, startX, width,
						colorSpace, bitmapData.copy(), destinationColorSpace, stride
				);
			} else if (destinationColorSpace.getBitsPerPixel() == 24 && destinationColorSpace.getFormatType() == 1
					&& colorSpace.getBitsPerPixel() == 8) {
				converter = new Gray8ToRgb24Converter(startY, startX, width,
						colorSpace, bitmapData.copy(), destinationColorSpace, stride
				);
			} else if (destinationColorSpace.getBitsPerPixel() == 32 && destinationColorSpace.getFormatType() == 1
					&& colorSpace.getBitsPerPixel() == 8) {
				converter = new Gray8ToRgb32Converter(startY, startX, width,
						colorSpace, bitmapData.copy(), destinationColorSpace, stride
				);
			} else if (destinationColorSpace.getFormatType() == 2 && destinationColorSpace.getBitsPerPixel() == 32
					&& colorSpace.getBitsPerPixel() == 8) {
				converter = new Gray8ToFormat2Bits32Converter(startY, startX, width,
						colorSpace, bitmapData.copy(), destinationColorSpace, stride
				);
			} else if (colorSpace.getBitsPerPixel() == 16) {
				if (destinationColorSpace.getFormatType() == 3) {
					converter = new Gray16ToFormat3Converter(startY, startX, width,
							colorSpace, bitmapData.copy(), destinationColorSpace, stride
					);
				} else if (destinationColorSpace.getBitsPerPixel() == 24 && destinationColorSpace.getFormatType() == 1) {
					converter = new GrayToRgbConverter(startY, startX, width,
							colorSpace, bitmapData.copy(), destinationColorSpace, stride
					);
				} else if (destinationColorSpace.getBitsPerPixel() == 32 && destinationColorSpace.getFormatType() == 1) {
					converter = new Gray16ToRgb32Converter(startY, startX, width,
							colorSpace, bitmapData.copy(), destinationColorSpace, stride
					);
				} else if (destinationColorSpace.getBitsPerPixel() == 16 && destinationColorSpace.getFormatType() == 1) {
					// Used for a 16-bit source going to a 16-bit type 1 target; this class reads
					// the first byte of each two-byte source sample.
					converter = new Gray8ToRgb555Converter(startY, startX, width,
							colorSpace, bitmapData.copy(), destinationColorSpace, stride
					);
				} else if (destinationColorSpace.getFormatType() == 2 && destinationColorSpace.getBitsPerPixel() == 32) {
					converter = new Gray16ToFormat2Bits32Converter(startY, startX, width,
							colorSpace, bitmapData.copy(), destinationColorSpace, stride
					);
				} else if (destinationColorSpace.getFormatType() == 2 && destinationColorSpace.getBitsPerPixel() == 24) {
					converter = new Gray16ToFormat2Bits24Converter(startY, startX, width,
							colorSpace, bitmapData.copy(), destinationColorSpace, stride
					);
				} else if (destinationColorSpace.getBitsPerPixel() == 8) {
					converter = new Gray16To8BitConverter(startY, startX, width,
							colorSpace, bitmapData.copy(), destinationColorSpace, stride
					);
				} else
					throw new NotImplementedException(
							StringHelper.format("Cannot perform conversion from{0} to {1} format.",
									new Object[]{colorSpace, destinationColorSpace}));
			} else
				throw new NotImplementedException(
						StringHelper.format("Cannot perform conversion from{0} to {1} format.",
								new Object[]{colorSpace, destinationColorSpace}));
		} else if (colorSpace.getFormatType() == 3)
		{
			// Source format type 3: destination type and depth pairs are tried in order, so type 4
			// and type 0 at 8 or 16 bits are taken before the catch-all for any other 8-bit
			// target.
			if (destinationColorSpace.getBitsPerPixel() == 24 && destinationColorSpace.getFormatType() == 2) {
				converter = new Format3ToFormat2Bits24Converter(startY, startX, width,
						colorSpace, bitmapData.copy(), destinationColorSpace, stride
				);
			} else if (destinationColorSpace.getBitsPerPixel() == 32 && destinationColorSpace.getFormatType() == 2) {
				converter = new Format3ToFormat2Bits32Converter(startY, startX, width,
						colorSpace, bitmapData.copy(), destinationColorSpace, stride
				);
			} else if (destinationColorSpace.getBitsPerPixel() == 24 && destinationColorSpace.getFormatType() == 1) {
				converter = new Format3ToRgb24Converter(startY, startX, width,
						colorSpace, bitmapData.copy(), destinationColorSpace, stride
				);
			} else if (destinationColorSpace.getBitsPerPixel() == 16 && destinationColorSpace.getFormatType() == 1)
			{
				converter = new Format3ToRgb16Converter(startY, startX, width,
						colorSpace, bitmapData.copy(), destinationColorSpace, stride
				);
			} else if (destinationColorSpace.getBitsPerPixel() == 32 && destinationColorSpace.getFormatType() == 1)
			{
				converter = new Format3ToRgb32Converter(startY, startX, width,
						colorSpace, bitmapData.copy(), destinationColorSpace, stride
				);
			} else if (destinationColorSpace.getFormatType() == 4)
			{
				converter = new Format3ToFormat4Converter(startY, startX, width,
						colorSpace, bitmapData.copy(), destinationColorSpace, stride
				);
			} else if (destinationColorSpace.getFormatType() == 0 && destinationColorSpace.getBitsPerPixel() == 8) {
				converter = new Format3ToGray8Converter(startY, startX,
						width, colorSpace, bitmapData.copy(), destinationColorSpace,
						stride);
			} else if (destinationColorSpace.getFormatType() == 0 && destinationColorSpace.getBitsPerPixel() == 16)
			{
				converter = new Format3ToGray16Converter(startY, startX, width,
						colorSpace, bitmapData.copy(), destinationColorSpace, stride
				);
			} else if (destinationColorSpace.getBitsPerPixel() == 8) {
				// Any 8-bit target not matched above, such as type 1 at 8 bits, is written as
				// palette indexes using destinationPalette and fallbackIndex.
				converter = new Format3ToIndexedConverter(startY, startX, width,
						colorSpace, bitmapData.copy(), destinationColorSpace, stride, destinationPalette,
						fallbackIndex);
			} else {
				throw new NotImplementedException(
						StringHelper.format("Cannot perform conversion from{0} to {1} format.",
								new Object[]{colorSpace, destinationColorSpace}));
			}
		} else if (colorSpace.getFormatType() == 4)
		{
			// Source format type 4: types 1 and 2 need an exact depth, type 0 takes 8 or 16 bits,
			// type 3 is accepted at any depth, and anything else throws.
			if (destinationColorSpace.getFormatType() == 1 && destinationColorSpace.getBitsPerPixel() == 24)
			{
				converter = new Format4ToRgb24Converter(startY, startX, width,
						colorSpace, bitmapData.copy(), destinationColorSpace, stride
				);
			} else if (destinationColorSpace.getFormatType() == 1 && destinationColorSpace.getBitsPerPixel() == 16)
			{
				converter = new Format4ToRgb16Converter(startY, startX, width,
						colorSpace, bitmapData.copy(), destinationColorSpace, stride
				);
			} else if (destinationColorSpace.getFormatType() == 1 && destinationColorSpace.getBitsPerPixel() == 32)
			{
				converter = new Format4ToRgb32Converter(startY, startX, width,
						colorSpace, bitmapData.copy(), destinationColorSpace, stride
				);
			} else if (destinationColorSpace.getFormatType() == 2 && destinationColorSpace.getBitsPerPixel() == 32)
			{
				converter = new Format4ToFormat2Bits32Converter(startY, startX, width,
						colorSpace, bitmapData.copy(), destinationColorSpace, stride
				);
			} else if (destinationColorSpace.getFormatType() == 2 && destinationColorSpace.getBitsPerPixel() == 24)
			{
				converter = new Format4ToFormat2Bits24Converter(startY, startX, width,
						colorSpace, bitmapData.copy(), destinationColorSpace, stride
				);
			} else if (destinationColorSpace.getFormatType() == 0 && destinationColorSpace.getBitsPerPixel() == 16)
			{
				converter = new Format4ToGray16Converter(startY, startX, width,
						colorSpace, bitmapData.copy(), destinationColorSpace, stride
				);
			} else if (destinationColorSpace.getFormatType() == 0 && destinationColorSpace.getBitsPerPixel() == 8)
			{
				converter = new Format4ToGray8Converter(startY, startX, width,
						colorSpace, bitmapData.copy(), destinationColorSpace, stride
				);
			} else if (destinationColorSpace.getFormatType() == 3)
			{
				converter = new Format4ToFormat3Converter(startY, startX, width,
						colorSpace, bitmapData.copy(), destinationColorSpace, stride
				);
			} else {
				throw new NotImplementedException(
						StringHelper.format("Cannot perform conversion from{0} to {1} format.",
								new Object[]{colorSpace, destinationColorSpace}));
			}
		} else if (colorSpace.getFormatType() == 0)
		{
			if (destinationColorSpace.getFormatType() == 1 || destinationColorSpace.getFormatType() == 2)
			{
				if (destinationColorSpace.getBitsPerPixel() == 24) {
					converter = new Gray8ToRgb24Converter(startY, startX, width,
							colorSpace, bitmapData.copy(), destinationColorSpace, stride
					);
				} else if (destinationColorSpace.getBitsPerPixel() == 32) {
					converter = new Gray8ToRgb32Converter(startY, startX, width,
							colorSpace, bitmapData.copy(), destinationColorSpace, stride
					);
				} else {
					throw new NotImplementedException(
							StringHelper.format("Cannot perform conversion from{0} to {1} format.",
									new Object[]{colorSpace, destinationColorSpace})
					);
				}
			} else if (destinationColorSpace.getFormatType() == 3) {
				converter = new Gray8ToFormat3Converter(startY, startX, width,
						colorSpace, bitmapData.copy(), destinationColorSpace, stride
				);
			} else {
				throw new NotImplementedException(
						StringHelper.format("Cannot perform conversion from{0} to {1} format.",
								new Object[]{colorSpace, destinationColorSpace}));
			}
		} else if (colorSpace.getFormatType() == 5) {
			// Source format type 5 has a single target, format type 4 at any depth.
			if (destinationColorSpace.getFormatType() == 4) {
				converter = new Format5ToFormat4Converter(startY, startX, width,
						colorSpace, bitmapData.copy(), destinationColorSpace, stride
				);
			} else {
				throw new NotImplementedException(
						StringHelper.format("Cannot perform conversion from{0} to {1} format.",
								new Object[]{colorSpace, destinationColorSpace}));
			}
		} else if (colorSpace.getFormatType() == 2)
		{
			// Source format type 2 is split by source depth (24 or 32), then by destination type,
			// then by destination depth; any other source depth throws.
			switch (colorSpace.getBitsPerPixel()) {
				case 24:
					switch (destinationColorSpace.getFormatType()) {
						case 0:
							switch (destinationColorSpace.getBitsPerPixel()) {
								case 16:
									converter = new Format2Bits24ToGray16Converter(startY, startX, width,
											colorSpace, bitmapData.copy(), destinationColorSpace, stride
									);
									break;
								case 8:
									converter = new Format2Bits24ToGray8Converter(startY, startX, width,
											colorSpace, bitmapData.copy(), destinationColorSpace, stride
									);
									break;
								default:
									throw new NotImplementedException(
											StringHelper.format("Cannot perform conversion from{0} to {1} format.",
													new Object[]{colorSpace, destinationColorSpace}));
							}
							break;
						case 1:
							switch (destinationColorSpace.getBitsPerPixel()) {
								case 16:
									converter = new Format2Bits24ToRgb16Converter(startY, startX, width,
											colorSpace, bitmapData.copy(), destinationColorSpace, stride
									);
									break;
								case 24:
									converter = new Format2Bits24ToRgb24Converter(startY, startX, width,
											colorSpace, bitmapData.copy(), destinationColorSpace, stride
									);
									break;
								case 32:
									converter = new Format2Bits24ToRgb32Converter(startY, startX, width,
											colorSpace, bitmapData.copy(), destinationColorSpace, stride
									);
									break;
								default:
									throw new NotImplementedException(
											StringHelper.format("Cannot perform conversion from{0} to {1} format.",
													new Object[]{colorSpace, destinationColorSpace}));
							}
							break;
						case 2:
							// An equal-depth type 2 target is normally handled by the plain copy
							// earlier. It arrives here only when that copy was refused, for
							// example under mode 2 without a ColorConverter, and then it throws.
							if (destinationColorSpace.getBitsPerPixel() == 32) {
								converter = new Format2Bits24ToFormat2Bits32Converter(startY, startX, width,
										colorSpace, bitmapData.copy(), destinationColorSpace, stride
								);
							} else {
								throw new NotImplementedException(
										StringHelper.format("Cannot perform conversion from{0} to {1} format.",
												new Object[]{colorSpace, destinationColorSpace}));
							}
							break;
						case 3:
							// Destination types 3 and 4 are accepted at any depth.
							converter = new Format2Bits24ToFormat3Converter(startY, startX, width,
									colorSpace, bitmapData.copy(), destinationColorSpace, stride
							);
							break;
						case 4:
							converter = new Format2Bits24ToFormat4Converter(startY, startX, width,
									colorSpace, bitmapData.copy(), destinationColorSpace, stride
							);
							break;
						default:
							throw new NotImplementedException(
									StringHelper.format("Cannot perform conversion from{0} to {1} format.",
											new Object[]{colorSpace, destinationColorSpace}));
					}
					break;
				case 32:
					switch (destinationColorSpace.getFormatType()) {
						case 0:
							switch (destinationColorSpace.getBitsPerPixel()) {
								case 8:
									converter = new Format2Bits32ToGray8Converter(startY, startX, width,
											colorSpace, bitmapData.copy(), destinationColorSpace, stride
									);
									break;
								case 16:
									converter = new Format2Bits32ToGray16Converter(startY, startX, width,
											colorSpace, bitmapData.copy(), destinationColorSpace, stride
									);
									break;
								default:
									throw new NotImplementedException(
											StringHelper.format("Cannot perform conversion from{0} to {1} format.",
													new Object[]{colorSpace, destinationColorSpace}));
							}
							break;
						case 1:
							switch (destinationColorSpace.getBitsPerPixel()) {
								case 8:
									// An 8-bit type 1 target is filled with indexes from
									// destinationPalette, with fallbackIndex passed through.
									converter = new Format2Bits32ToIndexedConverter(startY, startX, width,
											colorSpace, bitmapData.copy(), destinationColorSpace, stride, destinationPalette,
											fallbackIndex);
									break;
								case 16:
									converter = new Format2Bits32ToRgb16Converter(startY, startX, width,
											colorSpace, bitmapData.copy(), destinationColorSpace, stride
									);
									break;
								case 24:
									// Bits32ToBits24Converter and Bits32ToBits32Converter are
									// shared with the 32-bit branch of the type 1 source path
									// below.
									converter = new Bits32ToBits24Converter(startY, startX, width,
											colorSpace, bitmapData.copy(), destinationColorSpace, stride
									);
									break;
								case 32:
									converter = new Bits32ToBits32Converter(startY, startX, width,
											colorSpace, bitmapData.copy(), destinationColorSpace, stride
									);
									break;
								default:
									throw new NotImplementedException(
											StringHelper.format("Cannot perform conversion from{0} to {1} format.",
													new Object[]{colorSpace, destinationColorSpace}));
							}
							break;
						case 2:
							if (destinationColorSpace.getBitsPerPixel() == 24)
							{
								converter = new Format2Bits32ToFormat2Bits24Converter(startY, startX, width,
										colorSpace, bitmapData.copy(), destinationColorSpace, stride
								);
							} else {
								throw new NotImplementedException(
										StringHelper.format("Cannot perform conversion from{0} to {1} format.",
												new Object[]{colorSpace, destinationColorSpace}));
							}
							break;
						case 3:
							converter = new Format2Bits32ToFormat3Converter(startY, startX, width,
									colorSpace, bitmapData.copy(), destinationColorSpace, stride
							);
							break;
						case 4:
							converter = new Format2Bits32ToFormat4Converter(startY, startX, width,
									colorSpace, bitmapData.copy(), destinationColorSpace, stride
							);
							break;
						default:
							throw new NotImplementedException(
									StringHelper.format("Cannot perform conversion from{0} to {1} format.",
											new Object[]{colorSpace, destinationColorSpace}));
					}
					break;
				default:
					throw new NotImplementedException(
							StringHelper.format("Cannot perform conversion from{0} to {1} format.",
									new Object[]{colorSpace, destinationColorSpace}));
			}
		} else if (colorSpace.getFormatType() == 1) {
			if (isPaletteDirectlyUsable(sourcePalette, destinationPalette, colorPaletteMatch, srcBits, destBits) &&
					(destinationColorSpace.getFormatType() == 1)) {
				converter = new SameFormatConverter(startY, startX, width,
						bitmapData.copy(), stride,
						colorSpace);
			} else if (colorPaletteMatch == 2 || destBits > 8 ||
					(fallbackIndex < (int) MathUtils.pow(2.0, destBits))) {
				// This point is reached only with mode 2, a target deeper than 8 bits, or a
				// fallbackIndex below 2^destBits; for example, destBits 4 allows indexes up to 15.
				// A 16-bit source then checks only depth: 8 bits or fewer gives indexes, 24 gives
				// Rgb16To24BitConverter, and any other depth, 16 or 32 included, uses
				// Rgb16To32BitConverter whatever the destination format type.
				if (srcBits == 16) {
					if (destBits <= 8) {
						converter = new Rgb16ToIndexedConverter(startY, startX, width,
								colorSpace, bitmapData.copy(), destinationColorSpace, stride, destinationPalette,
								fallbackIndex);
					} else if (destBits == 24) {
						converter = new Rgb16To24BitConverter(startY, startX, width,
								colorSpace, bitmapData.copy(), destinationColorSpace, stride
						);
					} else {
						converter = new Rgb16To32BitConverter(startY, startX, width,
								colorSpace, bitmapData.copy(), destinationColorSpace, stride
						);
					}
				} else if (srcBits == 24) {
					// For a 24-bit source, type 1 targets of 8 or fewer, 16 or 32 bits are handled
					// first. A type 1 target at 24 bits falls to the switch and hits its default
					// throw, which happens only when the plain copy was refused.
					if (destBits <= 8 && destinationColorSpace.getFormatType() == 1) {
						converter = new Rgb24ToIndexedConverter(startY, startX, width,
								colorSpace, bitmapData.copy(), destinationColorSpace, stride, destinationPalette,
								fallbackIndex);
					} else if (destBits == 16 && destinationColorSpace.getFormatType() == 1) {
						converter = new Rgb24ToRgb16Converter(startY, startX, width,
								colorSpace, bitmapData.copy(), destinationColorSpace, stride);
					} else if (destBits == 32 && destinationColorSpace.getFormatType() == 1) {
						converter = new Rgb24ToRgb32Converter(startY, startX, width,
								colorSpace, bitmapData.copy(), destinationColorSpace, stride);
					} else {
						switch (destinationColorSpace.getFormatType()) {
							case 0:
								// Any type 0 depth goes to Rgb24ToGrayConverter.
								converter = new Rgb24ToGrayConverter(startY, startX, width,
										colorSpace, bitmapData.copy(), destinationColorSpace, stride
								);
								break;
							case 2:
								if (destinationColorSpace.getBitsPerPixel() == 24) {
									converter = new Rgb24ToFormat2Bits24Converter(startY, startX, width,
											colorSpace, bitmapData.copy(), destinationColorSpace, stride
									);
								} else if (destinationColorSpace.getBitsPerPixel() == 32)
								{
									converter = new Rgb24ToFormat2Bits32Converter(startY, startX, width,
											colorSpace, bitmapData.copy(), destinationColorSpace, stride
									);
								} else {
									throw new NotImplementedException(
											StringHelper
													.format("Cannot perform conversion from{0} to {1} format.",
															new Object[]{colorSpace, destinationColorSpace}));
								}
								break;
							case 3:
								converter = new Rgb24ToFormat3Converter(startY, startX, width,
										colorSpace, bitmapData.copy(), destinationColorSpace, stride
								);
								break;
							case 4:
								converter = new Rgb24ToFormat4Converter(startY, startX, width,
										colorSpace, bitmapData.copy(), destinationColorSpace, stride
								);
								break;
							default:
								throw new NotImplementedException(
										StringHelper.format("Cannot perform conversion from{0} to {1} format.",
												new Object[]{colorSpace, destinationColorSpace}));
						}
					}
				} else if (srcBits == 32) {
					// The 32-bit source follows the 24-bit pattern; a type 1 target at 32 bits
					// likewise ends in the default throw.
					if (destBits <= 8 && destinationColorSpace.getFormatType() == 1) {
						converter = new Rgb32ToIndexedConverter(startY, startX, width,
								colorSpace, bitmapData.copy(), destinationColorSpace, stride, destinationPalette,
								fallbackIndex);
					} else if (destBits == 16 && destinationColorSpace.getFormatType() == 1) {
						converter = new Rgb32ToRgb16Converter(startY, startX, width,
								colorSpace, bitmapData.copy(), destinationColorSpace, stride);
					} else if (destBits == 24 && destinationColorSpace.getFormatType() == 1) {
						converter = new Rgb32ToRgb24Converter(startY, startX, width,
								colorSpace, bitmapData.copy(), destinationColorSpace, stride);
					} else {
						switch (destinationColorSpace.getFormatType()) {
							case 0:
								converter = new Rgb32ToGrayConverter(startY, startX, width,
										colorSpace, bitmapData.copy(), destinationColorSpace, stride
								);
								break;
							case 2:
								if (destinationColorSpace.getBitsPerPixel() == 24) {
									converter = new Bits32ToBits24Converter(startY, startX, width,
											colorSpace, bitmapData.copy(), destinationColorSpace, stride
									);
								} else if (destinationColorSpace.getBitsPerPixel() == 32)
								{
									converter = new Bits32ToBits32Converter(startY, startX, width,
											colorSpace, bitmapData.copy(), destinationColorSpace, stride
									);
								} else {
									throw new NotImplementedException(
											StringHelper
													.format("Cannot perform conversion from{0} to {1} format.",
															new Object[]{colorSpace, destinationColorSpace}));
								}
								break;
							case 3:
								converter = new Rgb32ToFormat3Converter(startY, startX, width,
										colorSpace, bitmapData.copy(), destinationColorSpace, stride
								);
								break;
							case 4:
								converter = new Rgb32ToFormat4Converter(startY, startX, width,
										colorSpace, bitmapData.copy(), destinationColorSpace, stride
								);
								break;
							default:
								throw new NotImplementedException(
										StringHelper.format("Cannot perform conversion from{0} to {1} format.",
												new Object[]{colorSpace, destinationColorSpace}));
						}
					}
				} else if (srcBits == destBits) {
					// Any other source depth, such as 1, 4 or 8 bits, is handled by the indexed
					// converters. Equal depths, whatever the destination format type, get both
					// palettes, the mode, huffmanTable and fallbackIndex.
					converter = new IndexedSameDepthConverter(startY, startX, width,
							sourcePalette, colorSpace, bitmapData.copy(), stride, destinationPalette,
							colorPaletteMatch, huffmanTable, fallbackIndex);
				} else if (srcBits > destBits) {
					// A shallower target, for example 8 to 4 bits, goes to
					// IndexedDepthReducingConverter, which also receives the destination color
					// space.
					converter = new IndexedDepthReducingConverter(startY, startX, width,
							sourcePalette, colorSpace, bitmapData.copy(), stride, destinationPalette, destinationColorSpace,
							colorPaletteMatch, huffmanTable, fallbackIndex);
				} else if (srcBits <= 8 && destBits <= 8) {
					// Only sources shallower than the target are left here; when both sides fit in
					// 8 bits, for example 4 to 8, IndexedDepthExpandingConverter is used.
					converter = new IndexedDepthExpandingConverter(startY, startX, width,
							sourcePalette, colorSpace, bitmapData.copy(), stride, destinationPalette, destinationColorSpace,
							colorPaletteMatch, huffmanTable, fallbackIndex);
				} else {
					// What remains is a target deeper than both the source and 8 bits, for example
					// 8 to 24, and only sourcePalette is passed on. A 16-bit target allows types 0
					// and 1, a 24-bit target types 1 and 2, and any other depth is built as a
					// 32-bit type 1 or 2 converter.
					if (destBits == 16) {
						switch (destinationColorSpace.getFormatType()) {
							case 0:
								converter = new IndexedToGray16Converter(startY, startX, width,
										colorSpace, bitmapData.copy(), destinationColorSpace, stride,
										sourcePalette);
								break;
							case 1:
								converter = new IndexedToRgb16Converter(startY, startX, width,
										colorSpace, bitmapData.copy(), destinationColorSpace, stride,
										sourcePalette);
								break;
							default:
								throw new NotImplementedException(
										StringHelper.format("Cannot perform conversion from{0} to {1} format.",
												new Object[]{colorSpace, destinationColorSpace}));
						}
					} else if (destBits == 24) {
						switch (destinationColorSpace.getFormatType()) {
							case 1:
								converter = new IndexedToRgb24Converter(startY, startX, width,
										colorSpace, bitmapData.copy(), destinationColorSpace, stride,
										sourcePalette);
								break;
							case 2:
								converter = new IndexedToFormat2Bits24Converter(startY, startX, width,
										colorSpace, bitmapData.copy(), destinationColorSpace, stride,
										sourcePalette);
								break;
							default:
								throw new NotImplementedException(
										StringHelper.format("Cannot perform conversion from{0} to {1} format.",
												new Object[]{colorSpace, destinationColorSpace}));
						}
					} else {
						switch (destinationColorSpace.getFormatType()) {
							case 1:
								converter = new IndexedToRgb32Converter(startY, startX, width,
										colorSpace, bitmapData.copy(), destinationColorSpace, stride,
										sourcePalette);
								break;
							case 2:
								converter = new IndexedToFormat2Bits32Converter(startY, startX, width,
										colorSpace, bitmapData.copy(), destinationColorSpace, stride,
										sourcePalette);
								break;
							default:
								throw new NotImplementedException(
										StringHelper.format("Cannot perform conversion from{0} to {1} format.",
												new Object[]{colorSpace, destinationColorSpace}));
						}
					}
				}
			} else {
				// Thrown only under a mode other than 2, for a target of 8 bits or fewer, when
				// fallbackIndex is at least 2^destBits; for example, index 16 with a 4-bit target.
				throw new ArgumentOutOfRangeException("fallbackIndex",
						StringHelper.concat(new Object[]{
								"Cannot use fallback index since the index value is out of range for the ",
								destinationColorSpace, " format."})
				);
			}

		} else {
			// Source format types outside 0 to 5 have no converter.
			throw new NotImplementedException(StringHelper.format("Cannot perform conversion from{0} to {1} format.",
					new Object[]{colorSpace, destinationColorSpace}));
		}

		// Every branch that does not throw assigns converter, so it is never null here.
		return converter;
	}

	/**
	 * Checks whether the source data can be used for the destination without conversion.
	 */
	private static boolean isPaletteDirectlyUsable(QuantizationTable sourcePalette,
			QuantizationTable destinationPalette, int colorPaletteMatch, int srcBits, int destBits) {
		// Under mode 1 the palettes decide; under any other mode only the depths count, and mode 2
		// always yields false. For example, mode 0 with 8 and 8 bits gives true without reading
		// either palette.
		boolean ok;
		if (colorPaletteMatch == 1) {
			// The null checks run first, so a missing palette on a side of 8 bits or fewer fails
			// with ArgumentNullException before the comparison.
			if (srcBits <= 8 && sourcePalette == null)
				throw new ArgumentNullException("sourcePalette",
						"The source palette must exist for bits count <= 8."
				);

			if (destBits <= 8 && destinationPalette == null)
				throw new ArgumentNullException("destinationColorPalette",
						"The destination palette must exist for bits count <= 8."
				);

			ok = isPaletteIdentity(sourcePalette, destinationPalette, srcBits, destBits);
		} else {
			ok = srcBits == destBits && colorPaletteMatch != 2;
		}

		return ok;
	}

	/**
	 * Checks that every color of the first palette has the same index in the second palette.
	 */
	private static boolean isPaletteIdentity(QuantizationTable palette1, QuantizationTable palette2,
			int bitsCount1, int bitsCount2) {
		// Different depths end the check at once with false.
		boolean ok = bitsCount1 == bitsCount2;
		// Equal depths above 8 bits skip the palette comparison and count as usable, so the
		// palettes may be null there.
		if (ok && bitsCount1 <= 8) {
			// When ObjectUtils.areEqual reports the palettes equal, the per-color scan is skipped.
			ok = ObjectUtils.areEqual(palette1, palette2);
			if (!ok) {
				ok = true;
				int[] colors1 = palette1.getColors();
				int[] colors2 = palette2.getColors();

				// Entry counts are capped at both 2^bits and the array length; for example, 4 bits
				// with a 10-color palette gives 10.
				int colorsCount1 = (int) MathUtils.pow(2.0, bitsCount1);
				int colorsCount2 = (int) MathUtils.pow(2.0, bitsCount2);

				colorsCount1 = MathUtils.min(colors1.length, colorsCount1);
				colorsCount2 = MathUtils.min(colors2.length, colorsCount2);

				// The second palette needs at least as many usable entries as the first; count
				// then equals colorsCount1, and each color must sit at the same index that
				// palette2.indexOf reports. A first palette holding one color at both 2 and 5
				// always fails, since indexOf returns a single index.
				if (colorsCount2 >= colorsCount1) {
					int count = MathUtils.min(colorsCount1, colorsCount2);
					for (int i = 0; i < count; i++) {
						int color1 = colors1[i];
						int idx = palette2.indexOf(color1);
						if (idx != i) {
							ok = false;
							break;
						}
					}
				} else {
					// With fewer entries in the second palette, some source index has no matching
					// slot, so reuse is refused.
					ok = false;
				}
			}
		}

		return ok;
	}
}
