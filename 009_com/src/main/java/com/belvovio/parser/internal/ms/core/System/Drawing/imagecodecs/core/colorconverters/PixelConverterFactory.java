/*
 * Picks and builds the PixelConverter for one source-to-destination pixel format pair, or throws
 * NotImplementedException when no rule matches. Create tries a caller-supplied custom converter
 * first, then a plain copy approved by CanCopyDirectly. After that it walks nested tests on the
 * source format code and depth, then the destination code and depth. When customColorConverterTime
 * is 1, CanCopyDirectly relies on isPaletteIdentical to compare the two palettes index by index.
 * Each converter built receives its own copy of the source area rectangle.
 */
package com.belvovio.parser.internal.ms.core.System.Drawing.imagecodecs.core.colorconverters;

import com.belvovio.parser.exceptions.System.ArgumentNullException;
import com.belvovio.parser.exceptions.System.ArgumentOutOfRangeException;
import com.belvovio.parser.exceptions.System.NotImplementedException;
import com.belvovio.parser.internal.shared.dotnet.ms.System.MathHelper;
import com.belvovio.parser.internal.shared.dotnet.ms.System.Objects2;
import com.belvovio.parser.internal.shared.dotnet.ms.System.Strings;
import com.belvovio.parser.internal.shared.dotnet.ms.core.System.Drawing.imagecodecs.core.Rectangle2;
import com.belvovio.parser.internal.shared.dotnet.ms.core.System.Drawing.imagecodecs.core.PixelFormat;
import com.belvovio.parser.internal.shared.dotnet.ms.core.System.Drawing.imagecodecs.core.interfaces.ColorPalette;
import com.belvovio.parser.internal.shared.dotnet.ms.core.System.Drawing.imagecodecs.core.interfaces.ColorIndexMapper;
import com.belvovio.parser.internal.shared.dotnet.ms.core.System.Drawing.imagecodecs.core.interfaces.CustomColorConverter;

/**
 * Holds no fields and only static methods, so each result depends only on the arguments and on the
 * palettes' contents.
 */
public class PixelConverterFactory
{

	/**
	 * Returns a new converter on each call. Both pixel formats must be non-null, since their
	 * depths are read first. The source area must be non-null, since copy is called on it on every
	 * path that builds a converter. The palettes, index mapper and fallback index go only to the
	 * converters that take them. customColorConverterTime steers the choice: 2 with a converter
	 * selects the custom path, and 1 makes the copy test compare palettes.
	 */
	public static PixelConverter Create(
			
			int width, 
			int height, 
			int bytesPerLine, 
			ColorPalette sourcePalette, 
			PixelFormat sourcePixelFormat, 
			Rectangle2 sourcePixelArea, 
			ColorPalette destinationColorPalette, 
			PixelFormat destinationPixelFormat, 
			int destinationPaletteTransparentColorIndex, 
			int customColorConverterTime, 
			ColorIndexMapper destinationPaletteColorIndexMapper, 
			CustomColorConverter customColorConverter, 
			int destinationPaletteFallbackIndex)
	{

		PixelConverter pc; 

		// Depths in bits per pixel. The code-1 source branch near the end chooses mainly by these
		// two values rather than by the destination code.
		int pixelBitsLevel = sourcePixelFormat.getBitsPerPixel();
		int pixelBitsLevel2 = destinationPixelFormat.getBitsPerPixel();


		// This test comes first, so a custom converter with time 2 wins over every other rule,
		// even an exact format match. With time 2 and a null converter, control moves on, and
		// CanCopyDirectly later returns false for that time.
		if (customColorConverterTime == 2 && customColorConverter != null)
		{
			pc = new CustomPaletteConverter(
					width, 
					height, 
					bytesPerLine, 
					sourcePixelFormat, 
					sourcePixelArea.copy(), 
					destinationPixelFormat, 
					destinationPaletteTransparentColorIndex, 
					customColorConverter);
		}
		else if (sourcePixelFormat.getPixelFormat() == destinationPixelFormat.getPixelFormat() && 
			CanCopyDirectly(sourcePalette, destinationColorPalette, customColorConverterTime, pixelBitsLevel, pixelBitsLevel2))
		{
			// Reached when both format codes are equal and CanCopyDirectly agrees. Because &&
			// short-circuits, the palette null checks inside CanCopyDirectly run only for equal
			// codes. Example: two 8-bit formats with the same code and time 0 are copied here
			// without either palette being read.
			pc = new BitPackedCopyConverter(
					width, 
					height, 
					bytesPerLine, 
					sourcePixelArea.copy(), 
					destinationPaletteTransparentColorIndex, 
					sourcePixelFormat);
		}
		else if (sourcePixelFormat.getPixelFormat() == 0)
		{
			// A format-4 destination is taken here only for an 8-bit source, whose converter reads
			// one byte per pixel.
			if (destinationPixelFormat.getPixelFormat() == 4 && sourcePixelFormat.getBitsPerPixel() == 8)
			{
				pc = new RgbToCmykConverter(
						width, 
						height, 
						bytesPerLine, 
						sourcePixelFormat, 
						sourcePixelArea.copy(), 
						destinationPixelFormat, 
						destinationPaletteTransparentColorIndex);
			}
			else if (destinationPixelFormat.getPixelFormat() == 0 && destinationPixelFormat.getBitsPerPixel() == 16)
			{
				// This test has no condition on source depth. Any code-0 source that gets here
				// with a 16-bit code-0 destination takes this converter, including a 16-bit source
				// whose copy was refused.
				pc = new Gray8ToGrayAlphaConverter(
						width, 
						height, 
						bytesPerLine, 
						sourcePixelFormat, 
						sourcePixelArea.copy(), 
						destinationPixelFormat, 
						destinationPaletteTransparentColorIndex);
			}
			else if (destinationPixelFormat.getPixelFormat() == 3 && sourcePixelFormat.getBitsPerPixel() == 8)
			{
				// Needs an 8-bit source. A 16-bit source with a code-3 destination is handled by
				// the 16-bit group below instead.
				pc = new Gray8ToYuvPackedConverter(
						width, 
						height, 
						bytesPerLine, 
						sourcePixelFormat, 
						sourcePixelArea.copy(), 
						destinationPixelFormat, 
						destinationPaletteTransparentColorIndex);
			}
			else if (destinationPixelFormat.getBitsPerPixel() == 24 && 
				destinationPixelFormat.getPixelFormat() == 1 && sourcePixelFormat.getBitsPerPixel() == 8)
			{
				// The 24-bit and 32-bit code-1 targets, and the 32-bit code-2 target below, each
				// require an 8-bit source. A 16-bit source falls through to its own group.
				pc = new Gray8ToRgbConverter(
						width, 
						height, 
						bytesPerLine, 
						sourcePixelFormat, 
						sourcePixelArea.copy(), 
						destinationPixelFormat, 
						destinationPaletteTransparentColorIndex);
			}
			else if (destinationPixelFormat.getBitsPerPixel() == 32 && 
				destinationPixelFormat.getPixelFormat() == 1 && sourcePixelFormat.getBitsPerPixel() == 8)
			{
				pc = new Gray8ToRgbPadConverter(
						width, 
						height, 
						bytesPerLine, 
						sourcePixelFormat, 
						sourcePixelArea.copy(), 
						destinationPixelFormat, 
						destinationPaletteTransparentColorIndex);
			}
			else if (destinationPixelFormat.getPixelFormat() == 2 && 
				destinationPixelFormat.getBitsPerPixel() == 32 && sourcePixelFormat.getBitsPerPixel() == 8)
			{
				pc = new Gray8ToRgbaConverter(
						width, 
						height, 
						bytesPerLine, 
						sourcePixelFormat, 
						sourcePixelArea.copy(), 
						destinationPixelFormat, 
						destinationPaletteTransparentColorIndex);
			}
			else if (sourcePixelFormat.getBitsPerPixel() == 16)
			{
				// Only 16-bit code-0 sources reach this group. Its tests run in order and stop at
				// the first match.
				if (destinationPixelFormat.getPixelFormat() == 3)
				{
					// A code-3 destination is accepted here at any depth.
					pc = new Gray16ToRgbPadConverter(
							width, 
							height, 
							bytesPerLine, 
							sourcePixelFormat, 
							sourcePixelArea.copy(), 
							destinationPixelFormat, 
							destinationPaletteTransparentColorIndex);
				}
				else if (destinationPixelFormat.getBitsPerPixel() == 24 && destinationPixelFormat.getPixelFormat() == 1)
				{
					pc = new Gray16ToRgbConverter(
							width, 
							height, 
							bytesPerLine, 
							sourcePixelFormat, 
							sourcePixelArea.copy(), 
							destinationPixelFormat, 
							destinationPaletteTransparentColorIndex);
				}
				else if (destinationPixelFormat.getBitsPerPixel() == 32 && destinationPixelFormat.getPixelFormat() == 1)
				{
					pc = new Sample16ToArgbConverter(
							width, 
							height, 
							bytesPerLine, 
							sourcePixelFormat, 
							sourcePixelArea.copy(), 
							destinationPixelFormat, 
							destinationPaletteTransparentColorIndex);
				}
				else if (destinationPixelFormat.getBitsPerPixel() == 16 && destinationPixelFormat.getPixelFormat() == 1)
				{
					pc = new Gray8To16Converter(
							width, 
							height, 
							bytesPerLine, 
							sourcePixelFormat, 
							sourcePixelArea.copy(), 
							destinationPixelFormat, 
							destinationPaletteTransparentColorIndex);
				}
				else if (destinationPixelFormat.getPixelFormat() == 2 && 
					destinationPixelFormat.getBitsPerPixel() == 32)
				{
					pc = new Sample16ToRgbaConverter(
							width, 
							height, 
							bytesPerLine, 
							sourcePixelFormat, 
							sourcePixelArea.copy(), 
							destinationPixelFormat, 
							destinationPaletteTransparentColorIndex);
				}
				else if (destinationPixelFormat.getPixelFormat() == 2 && 
					destinationPixelFormat.getBitsPerPixel() == 24)
				{
					pc = new Gray16ToBgr24Converter(
							width, 
							height, 
							bytesPerLine, 
							sourcePixelFormat, 
							sourcePixelArea.copy(), 
							destinationPixelFormat, 
							destinationPaletteTransparentColorIndex);
				}
				else if (destinationPixelFormat.getBitsPerPixel() == 8)
				{
					// Catches any 8-bit destination not matched above. Example: a 16-bit source
					// with an 8-bit code-0 destination lands here, because no earlier test in this
					// group names code 0.
					pc = new Sample16ToSample8Converter(
							width, 
							height, 
							bytesPerLine, 
							sourcePixelFormat, 
							sourcePixelArea.copy(), 
							destinationPixelFormat, 
							destinationPaletteTransparentColorIndex);
				}
				else
				{
					// Reached, for example, by a 16-bit source with a 24-bit code-0 destination,
					// which matches none of the tests in this group.
					throw new NotImplementedException(
							Strings.format("Cannot perform conversion from{0} to {1} format.", 
									sourcePixelFormat, destinationPixelFormat));
				}
			}
			else
			{
				// Reached by code-0 sources of any depth other than 16 that match no test above.
				// For instance, an 8-bit source with an 8-bit code-0 destination whose copy
				// CanCopyDirectly refused ends here.
				throw new NotImplementedException(
						Strings.format("Cannot perform conversion from{0} to {1} format.", 
								sourcePixelFormat, destinationPixelFormat));
			}
		}
		else if (sourcePixelFormat.getPixelFormat() == 3)
		{
			// Destination tests run in order, so the code-0 tests come before the 8-bit catch-all
			// at the end of this group.
			if (destinationPixelFormat.getBitsPerPixel() == 24 && destinationPixelFormat.getPixelFormat() == 2)
			{
				pc = new IndexedToBgr24Converter(
						width, 
						height, 
						bytesPerLine, 
						sourcePixelFormat, 
						sourcePixelArea.copy(), 
						destinationPixelFormat, 
						destinationPaletteTransparentColorIndex);
			}
			else if (destinationPixelFormat.getBitsPerPixel() == 32 && destinationPixelFormat.getPixelFormat() == 2)
			{
				pc = new IndexedToBgr32Converter(
						width, 
						height, 
						bytesPerLine, 
						sourcePixelFormat, 
						sourcePixelArea.copy(), 
						destinationPixelFormat, 
						destinationPaletteTransparentColorIndex);
			}
			else if (destinationPixelFormat.getBitsPerPixel() == 24 && destinationPixelFormat.getPixelFormat() == 1)
			{
				pc = new IndexedToRgb24Converter(
						width, 
						height, 
						bytesPerLine, 
						sourcePixelFormat, 
						sourcePixelArea.copy(), 
						destinationPixelFormat, 
						destinationPaletteTransparentColorIndex);
			}
			else if (destinationPixelFormat.getBitsPerPixel() == 16 && destinationPixelFormat.getPixelFormat() == 1)
			{
				pc = new IndexedToRgb16Converter(
						width, 
						height, 
						bytesPerLine, 
						sourcePixelFormat, 
						sourcePixelArea.copy(), 
						destinationPixelFormat, 
						destinationPaletteTransparentColorIndex);
			}
			else if (destinationPixelFormat.getBitsPerPixel() == 32 && destinationPixelFormat.getPixelFormat() == 1)
			{
				pc = new IndexedToRgb32Converter(
						width, 
						height, 
						bytesPerLine, 
						sourcePixelFormat, 
						sourcePixelArea.copy(), 
						destinationPixelFormat, 
						destinationPaletteTransparentColorIndex);
			}
			else if (destinationPixelFormat.getPixelFormat() == 4)
			{
				// A code-4 destination takes this converter at any depth.
				pc = new IndexedToCmykConverter(
						width, 
						height, 
						bytesPerLine, 
						sourcePixelFormat, 
						sourcePixelArea.copy(), 
						destinationPixelFormat, 
						destinationPaletteTransparentColorIndex);
			}
			else if (destinationPixelFormat.getPixelFormat() == 0 && destinationPixelFormat.getBitsPerPixel() == 8)
			{
				pc = new IndexedToGray8Converter(
						width, 
						height, 
						bytesPerLine, 
						sourcePixelFormat, 
						sourcePixelArea.copy(), 
						destinationPixelFormat, 
						destinationPaletteTransparentColorIndex);
			}
			else if (destinationPixelFormat.getPixelFormat() == 0 && destinationPixelFormat.getBitsPerPixel() == 16)
			{
				pc = new IndexedToGray16Converter(
						width, 
						height, 
						bytesPerLine, 
						sourcePixelFormat, 
						sourcePixelArea.copy(), 
						destinationPixelFormat, 
						destinationPaletteTransparentColorIndex);
			}
			else if (destinationPixelFormat.getBitsPerPixel() == 8)
			{
				// The last choice for this source code: any remaining 8-bit destination, such as
				// code 1 at 8 bits or a code-3 destination whose copy was refused. It is the only
				// converter in this group given the destination palette and the fallback index. No
				// range check on that index is made on this path.
				pc = new IndexedToIndexed8Converter(
						width, 
						height, 
						bytesPerLine, 
						sourcePixelFormat, 
						sourcePixelArea.copy(), 
						destinationPixelFormat, 
						destinationPaletteTransparentColorIndex, 
						destinationColorPalette, 
						destinationPaletteFallbackIndex);
			}
			else
			{
				// Reached, for example, by a 4-bit code-3 destination, since only the 8-bit
				// catch-all above accepts code 3 without another match.
				throw new NotImplementedException(
						Strings.format("Cannot perform conversion from{0} to {1} format.", 
								sourcePixelFormat, destinationPixelFormat));
			}
		}
		else if (sourcePixelFormat.getPixelFormat() == 4)
		{
			// Every destination code here except 3 needs a matching depth, and code 3 is accepted
			// at any depth.
			if (destinationPixelFormat.getPixelFormat() == 1 && 
				destinationPixelFormat.getBitsPerPixel() == 24)
			{
				pc = new CmykToRgb24Converter(
						width, 
						height, 
						bytesPerLine, 
						sourcePixelFormat, 
						sourcePixelArea.copy(), 
						destinationPixelFormat, 
						destinationPaletteTransparentColorIndex);
			}
			else if (destinationPixelFormat.getPixelFormat() == 1 && 
				destinationPixelFormat.getBitsPerPixel() == 16)
			{
				pc = new CmykToRgb16Converter(
						width, 
						height, 
						bytesPerLine, 
						sourcePixelFormat, 
						sourcePixelArea.copy(), 
						destinationPixelFormat, 
						destinationPaletteTransparentColorIndex);
			}
			else if (destinationPixelFormat.getPixelFormat() == 1 && 
				destinationPixelFormat.getBitsPerPixel() == 32)
			{
				pc = new CmykToRgb32Converter(
						width, 
						height, 
						bytesPerLine, 
						sourcePixelFormat, 
						sourcePixelArea.copy(), 
						destinationPixelFormat, 
						destinationPaletteTransparentColorIndex);
			}
			else if (destinationPixelFormat.getPixelFormat() == 2 && 
				destinationPixelFormat.getBitsPerPixel() == 32)
			{
				pc = new CmykToBgr32Converter(
						width, 
						height, 
						bytesPerLine, 
						sourcePixelFormat, 
						sourcePixelArea.copy(), 
						destinationPixelFormat, 
						destinationPaletteTransparentColorIndex);
			}
			else if (destinationPixelFormat.getPixelFormat() == 2 && 
				destinationPixelFormat.getBitsPerPixel() == 24)
			{
				pc = new CmykToBgr24Converter(
						width, 
						height, 
						bytesPerLine, 
						sourcePixelFormat, 
						sourcePixelArea.copy(), 
						destinationPixelFormat, 
						destinationPaletteTransparentColorIndex);
			}
			else if (destinationPixelFormat.getPixelFormat() == 0 && 
				destinationPixelFormat.getBitsPerPixel() == 16)
			{
				pc = new CmykToGray16Converter(
						width, 
						height, 
						bytesPerLine, 
						sourcePixelFormat, 
						sourcePixelArea.copy(), 
						destinationPixelFormat, 
						destinationPaletteTransparentColorIndex);
			}
			else if (destinationPixelFormat.getPixelFormat() == 0 && 
				destinationPixelFormat.getBitsPerPixel() == 8)
			{
				pc = new CmykToGray8Converter(
						width, 
						height, 
						bytesPerLine, 
						sourcePixelFormat, 
						sourcePixelArea.copy(), 
						destinationPixelFormat, 
						destinationPaletteTransparentColorIndex);
			}
			else if (destinationPixelFormat.getPixelFormat() == 3)
			{
				// Gets neither the destination palette nor the fallback index.
				pc = new CmykToIndexedConverter(
						width, 
						height, 
						bytesPerLine, 
						sourcePixelFormat, 
						sourcePixelArea.copy(), 
						destinationPixelFormat, 
						destinationPaletteTransparentColorIndex);
			}
			else
			{
				// A code-4 destination also ends here when its copy was refused, because no test
				// in this group names code 4.
				throw new NotImplementedException(
						Strings.format("Cannot perform conversion from{0} to {1} format.", 
								sourcePixelFormat, destinationPixelFormat));
			}
		}
		else if (sourcePixelFormat.getPixelFormat() == 0)
		{
			if ((destinationPixelFormat.getPixelFormat() == 1 || 
				destinationPixelFormat.getPixelFormat() == 2) && 
				destinationPixelFormat.getBitsPerPixel() == 24)
			{
				pc = new Gray8ToRgbConverter(
						width, 
						height, 
						bytesPerLine, 
						sourcePixelFormat, 
						sourcePixelArea.copy(), 
						destinationPixelFormat, 
						destinationPaletteTransparentColorIndex);
			}
			else if ((destinationPixelFormat.getPixelFormat() == 1 || 
				destinationPixelFormat.getPixelFormat() == 2) && 
				destinationPixelFormat.getBitsPerPixel() == 32)
			{
				pc = new Gray8ToRgbPadConverter(
						width, 
						height, 
						bytesPerLine, 
						sourcePixelFormat, 
						sourcePixelArea.copy(), 
						destinationPixelFormat, 
						destinationPaletteTransparentColorIndex);
			}
			else if (destinationPixelFormat.getPixelFormat() == 3)
			{
				pc = new Gray8ToYuvPackedConverter(
						width, 
						height, 
						bytesPerLine, 
						sourcePixelFormat, 
						sourcePixelArea.copy(), 
						destinationPixelFormat, 
						destinationPaletteTransparentColorIndex);
			}
			else
			{
				throw new NotImplementedException(
						Strings.format("Cannot perform conversion from{0} to {1} format.", 
								sourcePixelFormat, destinationPixelFormat));
			}
		}
		else if (sourcePixelFormat.getPixelFormat() == 5)
		{
			// Code-5 sources convert only to code 4. Every other destination code throws before
			// any converter is built.
			if (destinationPixelFormat.getPixelFormat() != 4)
			{
				throw new NotImplementedException(
						Strings.format("Cannot perform conversion from{0} to {1} format.", 
								sourcePixelFormat, destinationPixelFormat));
			}
			pc = new RowConverter(
					width, 
					height, 
					bytesPerLine, 
					sourcePixelFormat, 
					sourcePixelArea.copy(), 
					destinationPixelFormat, 
					destinationPaletteTransparentColorIndex);
		}
		else if (sourcePixelFormat.getPixelFormat() == 2)
		{
			// Only 24-bit and 32-bit code-2 sources are handled; any other depth reaches the
			// default throw.
			switch (sourcePixelFormat.getBitsPerPixel())
			{
			case 24:
				switch (destinationPixelFormat.getPixelFormat())
				{
				case 0:
					switch (destinationPixelFormat.getBitsPerPixel())
					{
					case 8:
						pc = new Bgr24ToGray8Converter(
								width, 
								height, 
								bytesPerLine, 
								sourcePixelFormat, 
								sourcePixelArea.copy(), 
								destinationPixelFormat, 
								destinationPaletteTransparentColorIndex);
						break;
					case 16:
						pc = new Bgr24ToGray16Converter(
								width, 
								height, 
								bytesPerLine, 
								sourcePixelFormat, 
								sourcePixelArea.copy(), 
								destinationPixelFormat, 
								destinationPaletteTransparentColorIndex);
						break;
					default:
						throw new NotImplementedException(
								Strings.format("Cannot perform conversion from{0} to {1} format.", 
										sourcePixelFormat, destinationPixelFormat));
					}
					// Without this break, control would fall into case 1 and run its depth switch,
					// which would replace pc or throw.
					break;
				case 1:
					switch (destinationPixelFormat.getBitsPerPixel())
					{
					case 16:
						pc = new Bgr24ToRgb16Converter(
								width, 
								height, 
								bytesPerLine, 
								sourcePixelFormat, 
								sourcePixelArea.copy(), 
								destinationPixelFormat, 
								destinationPaletteTransparentColorIndex);
						break;
					case 24:
						pc = new Bgr24ToRgb24Converter(
								width, 
								height, 
								bytesPerLine, 
								sourcePixelFormat, 
								sourcePixelArea.copy(), 
								destinationPixelFormat, 
								destinationPaletteTransparentColorIndex);
						break;
					case 32:
						pc = new Bgr24ToRgb32Converter(
								width, 
								height, 
								bytesPerLine, 
								sourcePixelFormat, 
								sourcePixelArea.copy(), 
								destinationPixelFormat, 
								destinationPaletteTransparentColorIndex);
						break;
					default:
						throw new NotImplementedException(
								Strings.format("Cannot perform conversion from{0} to {1} format.", 
										sourcePixelFormat, destinationPixelFormat));
					}
					break;
				case 2:
					// A 24-bit code-2 destination from this 24-bit source is taken by the copy
					// branch when CanCopyDirectly allows it. Otherwise it reaches the throw below.
					if (destinationPixelFormat.getBitsPerPixel() == 32)
					{
						pc = new Bgr24ToBgr32Converter(
								width, 
								height, 
								bytesPerLine, 
								sourcePixelFormat, 
								sourcePixelArea.copy(), 
								destinationPixelFormat, 
								destinationPaletteTransparentColorIndex);
						// This break leaves the destination-code switch, so the throw after the if
						// runs only for other depths.
						break;
					}
					throw new NotImplementedException(
							Strings.format("Cannot perform conversion from{0} to {1} format.", 
									sourcePixelFormat, destinationPixelFormat));
				case 3:
					// A code-3 destination takes this converter at every depth.
					pc = new Bgr24ToIndexedConverter(
							width, 
							height, 
							bytesPerLine, 
							sourcePixelFormat, 
							sourcePixelArea.copy(), 
							destinationPixelFormat, 
							destinationPaletteTransparentColorIndex);
					break;
				case 4:
					// A code-4 destination likewise takes its converter at every depth.
					pc = new Bgr24ToCmykConverter(
							width, 
							height, 
							bytesPerLine, 
							sourcePixelFormat, 
							sourcePixelArea.copy(), 
							destinationPixelFormat, 
							destinationPaletteTransparentColorIndex);
					break;
				default:
					throw new NotImplementedException(
							Strings.format("Cannot perform conversion from{0} to {1} format.", 
									sourcePixelFormat, destinationPixelFormat));
				}
				// Ends the 24-bit case; without it, control would fall into the 32-bit case and
				// rebuild or throw.
				break;
			case 32:
				switch (destinationPixelFormat.getPixelFormat())
				{
				case 0:
					switch (destinationPixelFormat.getBitsPerPixel())
					{
					case 8:
						pc = new Bgr32ToGray8Converter(
								width, 
								height, 
								bytesPerLine, 
								sourcePixelFormat, 
								sourcePixelArea.copy(), 
								destinationPixelFormat, 
								destinationPaletteTransparentColorIndex);
						break;
					case 16:
						pc = new Bgr32ToGray16Converter(
								width, 
								height, 
								bytesPerLine, 
								sourcePixelFormat, 
								sourcePixelArea.copy(), 
								destinationPixelFormat, 
								destinationPaletteTransparentColorIndex);
						break;
					default:
						throw new NotImplementedException(
								Strings.format("Cannot perform conversion from{0} to {1} format.", 
										sourcePixelFormat, destinationPixelFormat));
					}
					break;
				case 1:
					switch (destinationPixelFormat.getBitsPerPixel())
					{
					case 8:
						// Of the 32-bit cases, only this 8-bit code-1 target receives the
						// destination palette and fallback index. The fallback range check made in
						// the code-1 source branch does not run on this path.
						pc = new Bgr32ToIndexed8Converter(
								width, 
								height, 
								bytesPerLine, 
								sourcePixelFormat, 
								sourcePixelArea.copy(), 
								destinationPixelFormat, 
								destinationPaletteTransparentColorIndex, 
								destinationColorPalette, 
								destinationPaletteFallbackIndex);
						break;
					case 16:
						pc = new Bgr32ToRgb16Converter(
								width, 
								height, 
								bytesPerLine, 
								sourcePixelFormat, 
								sourcePixelArea.copy(), 
								destinationPixelFormat, 
								destinationPaletteTransparentColorIndex);
						break;
					case 24:
						pc = new Bgr32ToBgr24Converter(
								width, 
								height, 
								bytesPerLine, 
								sourcePixelFormat, 
								sourcePixelArea.copy(), 
								destinationPixelFormat, 
								destinationPaletteTransparentColorIndex);
						break;
					case 32:
						pc = new Bgr32ToBgr32Converter(
								width, 
								height, 
								bytesPerLine, 
								sourcePixelFormat, 
								sourcePixelArea.copy(), 
								destinationPixelFormat, 
								destinationPaletteTransparentColorIndex);
						break;
					default:
						throw new NotImplementedException(
								Strings.format("Cannot perform conversion from{0} to {1} format.", 
										sourcePixelFormat, destinationPixelFormat));
					}
					break;
				case 2:
					// Only 24 bits is converted for a code-2 destination here. A 32-bit code-2
					// destination goes through the copy branch or, if that copy was refused,
					// reaches the throw below.
					if (destinationPixelFormat.getBitsPerPixel() == 24)
					{
						pc = new Bgra32ToBgr24Converter(
								width, 
								height, 
								bytesPerLine, 
								sourcePixelFormat, 
								sourcePixelArea.copy(), 
								destinationPixelFormat, 
								destinationPaletteTransparentColorIndex);
						break;
					}
					throw new NotImplementedException(
							Strings.format("Cannot perform conversion from{0} to {1} format.", 
									sourcePixelFormat, destinationPixelFormat));
				case 3:
					pc = new Bgr32ToIndexedConverter(
							width, 
							height, 
							bytesPerLine, 
							sourcePixelFormat, 
							sourcePixelArea.copy(), 
							destinationPixelFormat, 
							destinationPaletteTransparentColorIndex);
					break;
				case 4:
					pc = new Bgr32ToCmykConverter(
							width, 
							height, 
							bytesPerLine, 
							sourcePixelFormat, 
							sourcePixelArea.copy(), 
							destinationPixelFormat, 
							destinationPaletteTransparentColorIndex);
					break;
				default:
					throw new NotImplementedException(
							Strings.format("Cannot perform conversion from{0} to {1} format.", 
									sourcePixelFormat, destinationPixelFormat));
				}
				// Ends the 32-bit case so control does not reach the default throw.
				break;
			default:
				// For example, a 16-bit code-2 source ends here.
				throw new NotImplementedException(
						Strings.format("Cannot perform conversion from{0} to {1} format.", 
								sourcePixelFormat, destinationPixelFormat));
			}
		}
		else
		{
			// Every other code has been tested above, so only code 1 continues. Any other code
			// throws.
			if (sourcePixelFormat.getPixelFormat() != 1)
			{
				throw new NotImplementedException(
						Strings.format("Cannot perform conversion from{0} to {1} format.",
								new Object[] { sourcePixelFormat, destinationPixelFormat }));
			}
			// CanCopyDirectly runs before the code test. With time 1, a missing palette for a
			// depth of 8 bits or fewer throws ArgumentNullException here even when the destination
			// code is not 1.
			if (CanCopyDirectly(sourcePalette, destinationColorPalette, customColorConverterTime, pixelBitsLevel, pixelBitsLevel2)
				&& destinationPixelFormat.getPixelFormat() == 1)
			{
				pc = new BitPackedCopyConverter(
						width, 
						height, 
						bytesPerLine, 
						sourcePixelArea.copy(), 
						destinationPaletteTransparentColorIndex, 
						sourcePixelFormat);
			}
			else
			{
				// Unless the time is 2, a destination of 8 bits or fewer must have a fallback
				// index inside its range. Example: a 4-bit destination has 2^4 = 16 indices, so 15
				// passes and 16 throws ArgumentOutOfRangeException. The check runs before the
				// converter is chosen, so it also applies to targets whose converter never takes
				// the fallback, such as an 8-bit code-0 destination.
				if (customColorConverterTime != 2 && pixelBitsLevel2 <= 8)
				{
					if (destinationPaletteFallbackIndex >= (int)MathHelper.pow(2.0, pixelBitsLevel2))
					{
						throw new ArgumentOutOfRangeException("fallbackIndex", 
							Strings.concat(new Object[] { "Cannot use fallback index since the index value is out of range for the ", 
							destinationPixelFormat, " format." }));
					}
				}
				// The 16-bit group tests only depths, never the destination code. Any depth other
				// than 8-or-less and 24, such as 16 or 32, takes Rgb16ToRgb32Converter.
				if (pixelBitsLevel == 16)
				{
					if (pixelBitsLevel2 <= 8)
					{
						// The only target in this group given the destination palette and
						// fallback, which the check above has bounded unless the time is 2.
						pc = new Rgb16ToIndexedConverter(
							width, 
							height, 
							bytesPerLine, 
							sourcePixelFormat, 
							sourcePixelArea.copy(), 
							destinationPixelFormat, 
							destinationPaletteTransparentColorIndex, 
							destinationColorPalette, 
							destinationPaletteFallbackIndex);
					}
					else if (pixelBitsLevel2 == 24)
					{
						pc = new Rgb16ToRgb24Converter(
							width, 
							height, 
							bytesPerLine, 
							sourcePixelFormat, 
							sourcePixelArea.copy(), 
							destinationPixelFormat, 
							destinationPaletteTransparentColorIndex);
					}
					else
					{
						pc = new Rgb16ToRgb32Converter(
								width, 
								height, 
								bytesPerLine, 
								sourcePixelFormat, 
								sourcePixelArea.copy(), 
								destinationPixelFormat, 
								destinationPaletteTransparentColorIndex);
					}
				}
				else if (pixelBitsLevel == 24)
				{
					// Code-1 destinations are matched by depth first. Every other code, and any
					// code-1 depth not listed, falls to the code tests in the final else.
					if (pixelBitsLevel2 <= 8 && 
						destinationPixelFormat.getPixelFormat() == 1)
					{
						pc = new Rgb24ToIndexed8Converter(
								width, 
								height, 
								bytesPerLine, 
								sourcePixelFormat, 
								sourcePixelArea.copy(), 
								destinationPixelFormat, 
								destinationPaletteTransparentColorIndex, 
								destinationColorPalette, 
								destinationPaletteFallbackIndex);
					}
					else if (pixelBitsLevel2 == 16 && 
						destinationPixelFormat.getPixelFormat() == 1)
					{
						pc = new Rgb24ToRgb16Converter(
								width, 
								height, 
								bytesPerLine, 
								sourcePixelFormat, 
								sourcePixelArea.copy(), 
								destinationPixelFormat, 
								destinationPaletteTransparentColorIndex);
					}
					else if (pixelBitsLevel2 == 32 && 
						destinationPixelFormat.getPixelFormat() == 1)
					{
						pc = new Rgb24ToRgb32Converter(
								width, 
								height, 
								bytesPerLine, 
								sourcePixelFormat, 
								sourcePixelArea.copy(), 
								destinationPixelFormat, 
								destinationPaletteTransparentColorIndex);
					}
					else
					{
						// Code 0 is accepted here at every depth. A code-1 destination can also
						// reach this else, for instance a 24-bit one whose copy was refused, and
						// it then ends at the final throw because no test below names code 1.
						if (destinationPixelFormat.getPixelFormat() == 0)
						{
							pc = new Rgb24ToGray8Converter(
								width, 
								height, 
								bytesPerLine, 
								sourcePixelFormat, 
								sourcePixelArea.copy(), 
								destinationPixelFormat, 
								destinationPaletteTransparentColorIndex);
						}
						else if (destinationPixelFormat.getPixelFormat() == 2)
						{
							if (destinationPixelFormat.getBitsPerPixel() == 24)
							{
								pc = new Rgb24ToBgr24Converter(
									width, 
									height, 
									bytesPerLine, 
									sourcePixelFormat, 
									sourcePixelArea.copy(), 
									destinationPixelFormat, 
									destinationPaletteTransparentColorIndex);
							}
							else
							{
								if (destinationPixelFormat.getBitsPerPixel() != 32)
								{
									throw new NotImplementedException(
											Strings.format("Cannot perform conversion from{0} to {1} format.", 
													sourcePixelFormat, destinationPixelFormat));
								}
								pc = new Rgb24ToBgr32Converter(
										width, 
										height, 
										bytesPerLine, 
										sourcePixelFormat, 
										sourcePixelArea.copy(), 
										destinationPixelFormat, 
										destinationPaletteTransparentColorIndex);
							}
						}
						else if (destinationPixelFormat.getPixelFormat() == 3)
						{
							// Code 3 is accepted at every depth and gets neither palette nor
							// fallback, unlike the code-1 target above.
							pc = new Rgb24ToIndexedConverter(
									width, 
									height, 
									bytesPerLine, 
									sourcePixelFormat, 
									sourcePixelArea.copy(), 
									destinationPixelFormat, 
									destinationPaletteTransparentColorIndex);
						}
						else
						{
							if (destinationPixelFormat.getPixelFormat() != 4)
							{
								throw new NotImplementedException(
										Strings.format("Cannot perform conversion from{0} to {1} format.", 
												sourcePixelFormat, destinationPixelFormat));
							}
							pc = new Rgb24ToCmykConverter(
									width, 
									height, 
									bytesPerLine, 
									sourcePixelFormat, 
									sourcePixelArea.copy(), 
									destinationPixelFormat, 
									destinationPaletteTransparentColorIndex);
						}
					}
				}
				else if (pixelBitsLevel == 32)
				{
					// Same layout as the 24-bit group: code-1 destinations by depth first, then
					// the other destination codes.
					if (pixelBitsLevel2 <= 8 && 
						destinationPixelFormat.getPixelFormat() == 1)
					{
						pc = new Rgb32ToIndexed8Converter(
								width, 
								height, 
								bytesPerLine, 
								sourcePixelFormat, 
								sourcePixelArea.copy(), 
								destinationPixelFormat, 
								destinationPaletteTransparentColorIndex, 
								destinationColorPalette, 
								destinationPaletteFallbackIndex);
					}
					else if (pixelBitsLevel2 == 16 && 
						destinationPixelFormat.getPixelFormat() == 1)
					{
						pc = new Rgb32ToRgb16Converter(
								width, 
								height, 
								bytesPerLine, 
								sourcePixelFormat, 
								sourcePixelArea.copy(), 
								destinationPixelFormat, 
								destinationPaletteTransparentColorIndex);
					}
					else if (pixelBitsLevel2 == 24 && 
						destinationPixelFormat.getPixelFormat() == 1)
					{
						pc = new Rgb32ToRgb24Converter(
								width, 
								height, 
								bytesPerLine, 
								sourcePixelFormat, 
								sourcePixelArea.copy(), 
								destinationPixelFormat, 
								destinationPaletteTransparentColorIndex);
					}
					else
					{
						if (destinationPixelFormat.getPixelFormat() == 0)
						{
							pc = new Rgb32ToGray8Converter(
								width, 
								height, 
								bytesPerLine, 
								sourcePixelFormat, 
								sourcePixelArea.copy(), 
								destinationPixelFormat, 
								destinationPaletteTransparentColorIndex);
						}
						else if (destinationPixelFormat.getPixelFormat() == 2)
						{
							if (destinationPixelFormat.getBitsPerPixel() == 24)
							{
								// The code-2 targets reuse the two converters chosen for a 32-bit
								// code-2 source with code-1 destinations.
								pc = new Bgr32ToBgr24Converter(
									width, 
									height, 
									bytesPerLine, 
									sourcePixelFormat, 
									sourcePixelArea.copy(), 
									destinationPixelFormat, 
									destinationPaletteTransparentColorIndex);
							}
							else
							{
								if (destinationPixelFormat.getBitsPerPixel() != 32)
								{
									throw new NotImplementedException(
											Strings.format("Cannot perform conversion from{0} to {1} format.", 
													sourcePixelFormat, destinationPixelFormat));
								}
								pc = new Bgr32ToBgr32Converter(
										width, 
										height, 
										bytesPerLine, 
										sourcePixelFormat, 
										sourcePixelArea.copy(), 
										destinationPixelFormat, 
										destinationPaletteTransparentColorIndex);
							}
						}
						else if (destinationPixelFormat.getPixelFormat() == 3)
						{
							pc = new Rgb32ToIndexedConverter(
									width, 
									height, 
									bytesPerLine, 
									sourcePixelFormat, 
									sourcePixelArea.copy(), 
									destinationPixelFormat, 
									destinationPaletteTransparentColorIndex);
						}
						else
						{
							if (destinationPixelFormat.getPixelFormat() != 4)
							{
								throw new NotImplementedException(
										Strings.format("Cannot perform conversion from{0} to {1} format.", 
												sourcePixelFormat, destinationPixelFormat));
							}
							pc = new Rgb32ToCmykConverter(
									width, 
									height, 
									bytesPerLine, 
									sourcePixelFormat, 
									sourcePixelArea.copy(), 
									destinationPixelFormat, 
									destinationPaletteTransparentColorIndex);
						}
					}
				}
				else if (pixelBitsLevel == pixelBitsLevel2)
				{
					// From here the source depth is anything other than 16, 24 or 32. Equal depths
					// arrive when the copy was refused, for example two 8-bit palettes with time 1
					// that isPaletteIdentical found different. They also arrive when the
					// destination code differs. This converter receives both palettes, the index
					// mapper, the time and the fallback.
					pc = new PaletteSameDepthConverter(
							width, 
							height, 
							bytesPerLine, 
							sourcePalette, 
							sourcePixelFormat, 
							sourcePixelArea.copy(), 
							destinationPaletteTransparentColorIndex, 
							destinationColorPalette, 
							customColorConverterTime, 
							destinationPaletteColorIndexMapper, 
							destinationPaletteFallbackIndex);
				}
				else if (pixelBitsLevel > pixelBitsLevel2)
				{
					// The source is deeper than the destination, e.g. 8-bit indices going to 4-bit
					// ones. Unlike the same-depth case, this converter also receives the
					// destination format.
					pc = new PaletteReduceDepthConverter(
							width, 
							height, 
							bytesPerLine, 
							sourcePalette, 
							sourcePixelFormat, 
							sourcePixelArea.copy(), 
							destinationPaletteTransparentColorIndex, 
							destinationColorPalette, 
							destinationPixelFormat, 
							customColorConverterTime, 
							destinationPaletteColorIndexMapper, 
							destinationPaletteFallbackIndex);
				}
				else if (pixelBitsLevel <= 8 && pixelBitsLevel2 <= 8)
				{
					// The source is now shallower than the destination. When both fit in 8 bits,
					// for instance 1-bit to 4-bit, the palette-to-palette converter is used.
					pc = new PaletteToPaletteConverter(
							width, 
							height, 
							bytesPerLine, 
							sourcePalette, 
							sourcePixelFormat, 
							sourcePixelArea.copy(), 
							destinationPaletteTransparentColorIndex, 
							destinationColorPalette, 
							destinationPixelFormat, 
							customColorConverterTime, 
							destinationPaletteColorIndexMapper, 
							destinationPaletteFallbackIndex);
				}
				else
				{
					// Here the destination is deeper than 8 bits and the source shallower. Each
					// remaining converter takes the source palette but not the destination
					// palette, and is chosen by destination depth, then code.
					if (pixelBitsLevel2 == 16)
					{
						switch (destinationPixelFormat.getPixelFormat())
						{
						case 0:
							pc = new PaletteToGray16Converter(
									width, 
									height, 
									bytesPerLine, 
									sourcePixelFormat, 
									sourcePixelArea.copy(), 
									destinationPixelFormat, 
									destinationPaletteTransparentColorIndex,
									sourcePalette);
							break;
						case 1:
							pc = new PaletteToRgb16Converter(
									width, 
									height, 
									bytesPerLine, 
									sourcePixelFormat, 
									sourcePixelArea.copy(), 
									destinationPixelFormat, 
									destinationPaletteTransparentColorIndex,
									sourcePalette);
							break;
						default:
							throw new NotImplementedException(
								Strings.format("Cannot perform conversion from{0} to {1} format.",
									new Object[] { sourcePixelFormat, destinationPixelFormat }));
						}
					}
					else
					{
						// Any depth other than 16 and 24, such as 32, uses this switch. Example: a
						// 4-bit source with a 32-bit code-2 destination gets
						// PaletteToBgr32Converter.
						if (pixelBitsLevel2 != 24)
						{

							switch (destinationPixelFormat.getPixelFormat())
							{
							case 1:
								pc = new PaletteToRgb32Converter(
										width, 
										height, 
										bytesPerLine, 
										sourcePixelFormat, 
										sourcePixelArea.copy(), 
										destinationPixelFormat, 
										destinationPaletteTransparentColorIndex,
										sourcePalette);
								break;
							case 2:
								pc = new PaletteToBgr32Converter(
										width, 
										height, 
										bytesPerLine, 
										sourcePixelFormat, 
										sourcePixelArea.copy(), 
										destinationPixelFormat, 
										destinationPaletteTransparentColorIndex,
										sourcePalette);
								break;
							default:
								throw new NotImplementedException(
									Strings.format("Cannot perform conversion from{0} to {1} format.",
										new Object[] { sourcePixelFormat, destinationPixelFormat }));
							}

						}
						else
						{
							switch (destinationPixelFormat.getPixelFormat())
							{
							case 1:
								pc = new PaletteToRgb24Converter(
										width, 
										height, 
										bytesPerLine, 
										sourcePixelFormat, 
										sourcePixelArea.copy(), 
										destinationPixelFormat, 
										destinationPaletteTransparentColorIndex,
										sourcePalette);
								break;
							case 2:
								pc = new PaletteToBgr24Converter(
										width, 
										height, 
										bytesPerLine, 
										sourcePixelFormat, 
										sourcePixelArea.copy(), 
										destinationPixelFormat, 
										destinationPaletteTransparentColorIndex,
										sourcePalette);
								break;
							default:
								throw new NotImplementedException(
									Strings.format("Cannot perform conversion from{0} to {1} format.",
										new Object[] { sourcePixelFormat, destinationPixelFormat }));
							}
						}
					}
				}
			}
		}




		// pc is set on every path that does not throw, which Java's definite-assignment rule
		// enforces for this return.
		return pc;
	}

	/**
	 * Returns true when Create may pick BitPackedCopyConverter. With time 1 the palettes decide,
	 * through isPaletteIdentical. With any other time only equal depths count, and time 2 always
	 * gives false. Example: time 0 with 8-bit to 8-bit returns true even if the palettes differ.
	 */
	private static boolean CanCopyDirectly(
			ColorPalette sourcePalette, 
			ColorPalette destinationColorPalette, 
			int customColorConverterTime, 
			int sourcePixelBitsLevel, 
			int destinationPixelBitsLevel)
	{

		boolean directly;
		if (customColorConverterTime == 1)
		{
			// These checks run only for time 1. They ensure isPaletteIdentical never meets a null
			// palette at 8 bits or fewer, where it calls getEntries on both.
			if (sourcePixelBitsLevel <= 8 && sourcePalette == null)
			{
				throw new ArgumentNullException("sourcePalette", 
						"The source palette must exist for bits count <= 8.");
			}
			if (destinationPixelBitsLevel <= 8 && destinationColorPalette == null)
			{
				throw new ArgumentNullException("destinationColorPalette", 
					"The destination palette must exist for bits count <= 8.");
			}
			directly =
				isPaletteIdentical(
					sourcePalette,
					destinationColorPalette,
					sourcePixelBitsLevel,
					destinationPixelBitsLevel);

		}
		else
		{
			// Create reaches this with time 2 only when no custom converter was supplied, and that
			// time forces false.
			directly =
				(sourcePixelBitsLevel == destinationPixelBitsLevel && 
					customColorConverterTime != 2);
		}
		return directly;
	}

	/**
	 * Returns true when the depths match and, at 8 bits or fewer, every usable source entry maps
	 * to its own index in the destination palette. Above 8 bits no palette is read, so equal
	 * depths there give true at once.
	 */
	private static boolean isPaletteIdentical(
			ColorPalette sourcePalette,
			ColorPalette destinationPalette,
			int sourcePixelBitsLevel,
			int destinationPixelBitsLevel) {

		// Unequal depths give false before either palette is read.
		boolean flag = sourcePixelBitsLevel == destinationPixelBitsLevel;
		if (flag && sourcePixelBitsLevel <= 8)
		{
			// The same palette object is accepted without comparing entries.
			flag = Objects2.referenceEquals(sourcePalette, destinationPalette);
			if (!flag)
			{
				flag = true;
				int[] colorArray1 = sourcePalette.getEntries();
				int[] colorArray2 = destinationPalette.getEntries();
				// Usable entries are capped at 2^depth; an 8-bit format addresses 256, so a
				// 300-entry palette counts as 256. The depths are equal here, so both caps are the
				// same.
				int num1 = (int)MathHelper.pow(2.0, sourcePixelBitsLevel);
				int num2 = (int)MathHelper.pow(2.0, destinationPixelBitsLevel);
				int num3 = MathHelper.min(colorArray1.length, num1);
				int num4 = MathHelper.min(colorArray2.length, num2);
				// The destination must offer at least as many usable entries as the source.
				// Example: 4-bit palettes with 16 source and 10 destination entries give 16
				// against 10, which returns false.
				if (num4 >= num3)
				{
					// Since num4 >= num3 here, this equals num3, so every usable source entry is
					// checked.
					int num5 = MathHelper.min(num3, num4);
					for (int index = 0; index < num5; ++index)
					{
						// Each source colour is looked up in the destination. The first lookup
						// that returns a different index, say 3 for source index 5, ends the test
						// with false.
						if (destinationPalette.getColorIndex(colorArray1[index]) != index)
							return false;
					}
				}
				else
				{
					flag = false;
				}
			}
		}
		return flag;

	}
}
