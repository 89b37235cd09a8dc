/*
 * Wraps a caller-supplied CustomColorConverter as a PixelConverter. The constructor passes
 * geometry, formats and the transparent index to the base class and keeps the delegate.
 * convertRows then hands each block of rows, with both pixel formats, straight to that delegate.
 */
package com.belvovio.parser.internal.ms.core.System.Drawing.imagecodecs.core.colorconverters;

import com.belvovio.parser.exceptions.System.ArgumentNullException;
import com.belvovio.parser.internal.shared.dotnet.ms.core.System.Drawing.imagecodecs.core.Rectangle2;
import com.belvovio.parser.internal.shared.dotnet.ms.core.System.Drawing.imagecodecs.core.PixelFormat;
import com.belvovio.parser.internal.shared.dotnet.ms.core.System.Drawing.imagecodecs.core.interfaces.CustomColorConverter;

public class CustomPaletteConverter extends PixelConverter
{

	private final CustomColorConverter customConverter;

	public CustomPaletteConverter(
			int width, 
			int height, 
			int bytesPerLine, 
			PixelFormat sourcePixelFormat, 
			Rectangle2 sourcePixelArea, 
			PixelFormat destinationPixelFormat, 
			int destinationPaletteTransparentColorIndex, 
			CustomColorConverter customColorConverter)
	{

		super(width, height, bytesPerLine,
				sourcePixelFormat, sourcePixelArea.copy(), destinationPixelFormat, destinationPaletteTransparentColorIndex);

		// The check runs only after super has run, so a null delegate still fails construction,
		// after the base constructor and the area copy have happened.
		if (customColorConverter == null)
		{
			throw new ArgumentNullException("colorConverter");
		}
		customConverter = customColorConverter;
	}

	@Override
	protected void convertRows(byte[] sourceArray, int offsetSource, int bytesPerLineSource, int width, int height,
			byte[] destinationArray, int offsetDest, int bytesPerLineDest) 
	{

		// The delegate gets the destination array and start offset but not bytesPerLineDest. Both
		// formats are the fields inherited from PixelConverter.
		customConverter.convert(destinationPixelFormat, sourceArray, offsetSource, bytesPerLineSource, width, height, 
				sourcePixelFormat, destinationArray, offsetDest);		
	}
}
