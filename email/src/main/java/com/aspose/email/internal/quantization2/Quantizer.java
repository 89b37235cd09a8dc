package com.aspose.email.internal.quantization2;

import com.aspose.email.internal.codec.CoderState;
import com.aspose.email.internal.drawing.Rectangle2;
import com.aspose.email.internal.imagedata.Palette;
import com.aspose.email.internal.xmp.XmpException;

public class Quantizer
{
	/**
	 * Quantization of image and palette
	 * 
	 * @param image image to quantization
	 * @param imageRect image bounds
	 * @param paletteSize exponent of the palette size
	 * @return State of method quantization
	 */
	public static CoderState quantize(int[] image, Rectangle2 imageRect, int paletteSize)
	{
		// Get the power of two for the given exponent
		int bitsPerPixel = PowerOfTwoTable.powerOf(paletteSize);
	
		// Quantize the image
		return quantizeImage(image, imageRect.copy(), bitsPerPixel, 1, 0);
	}
	
	static CoderState quantizeImage(int[] image, Rectangle2 imageRect, int paletteSize, int type, int quantizationOptions)
	{
		// Create quantizer
		com.aspose.email.internal.quantization2.PaletteQuantizer quantizer = PaletteQuantizer.create(type);
		try
		{
			// Get resulting color palette
			CoderState palette = quantizer.quantize(image, paletteSize);
	
			if (palette != null)
			{
				// Codes are read before the image is mapped, and then rewrapped as the returned
				// Palette.
				int[] colorPalette = palette.getCodes();
	
				// An invalid palette is returned as is, and the image is left unmapped.
				if (PaletteQuantizer.isValidPalette(palette))
				{
					// Mapping image
					quantizer.applyPalette(image, palette, quantizationOptions);
	
					// Wrap the original color codes in a new palette
					palette = new Palette(colorPalette);
				}
			}
	
			return palette;
		} 
		catch(OutOfMemoryError ex)
		{
			// Running out of memory surfaces as an XmpException, not as an Error.
			throw new XmpException("Not enough memory for color palette adjustment. ", ex);
		}
	}
}
