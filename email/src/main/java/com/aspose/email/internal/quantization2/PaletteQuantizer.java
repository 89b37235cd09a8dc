package com.aspose.email.internal.quantization2;

import com.aspose.email.internal.codec.CoderState;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.NotImplementedException;

abstract class PaletteQuantizer
{
	// Maps each source color to its palette color
	private Dictionary<Integer, ColorEntry> colorMap;

	// Quantized palette size
	private int paletteSize;

	public PaletteQuantizer()
	{
		this.colorMap = new Dictionary<Integer, ColorEntry>(); 
	}

	protected final int getPaletteSize()
	{
		return paletteSize;
	}

	protected final void setPaletteSize(int value)
	{
		paletteSize = value;
	}

	/**
	 * Type 0 yields null and any type above 1 throws ArgumentException, so only 1 gives a usable
	 * quantizer.
	 */
	public static PaletteQuantizer create(int type)
	{
		int value = type;
		switch (value)
		{
			case 0:
				return null;
			case 1:
				return new HistogramQuantizer();
			default:
				throw new ArgumentException("Not supported");
		}
	}

	public static boolean isValidPalette(CoderState palette)
	{
		int paletteLength = palette.getTables().length;
		// The length must be a power of two from 2 to 256, e.g. 8 passes and 6 or 512 fail.
		return (paletteLength >= 2 && paletteLength <= 256 && (paletteLength & (paletteLength - 1))==0);

	}

	/**
	 * Quantize an image and return the resulting palette
	 * 
	 * @param image
	 * @param paletteSize
	 * @return
	 */
	public abstract CoderState quantize(int[] image, int paletteSize);

	/**
	 * Add colors to color map
	 * 
	 * @param image
	 */
	public void addColors(int[] image)
	{
		addColors(image, true);
	}

	/**
	 * Find the nearest color from the palette colors
	 * 
	 * @param color Searched color
	 * @param palette Palette with the colors to choose from
	 * @return Nearest color from the palette
	 */
	public final int findNearestColor(int color, CoderState palette)
	{
		// An empty palette returns the color unchanged; on equal distances the earlier palette
		// entry wins.
		int nearestColor = color;
		int value = Integer.MAX_VALUE;

		for (int c : palette.getCodes())
		{
			int distance = colorDistance(color, c, this.getPaletteSize());

			// exact match
			if (distance == 0)
			{
				return color;
			}

			if (distance < value)
			{
				value = distance;
				nearestColor = c;
			}
		}

		return nearestColor;
	}

	/**
	 * Get final color that should be used for specified color
	 * 
	 * @param color Color to map
	 * @return The mapped color
	 */
	public final int mapColor(int color)
	{
		// Colors that were never added to the map pass through unchanged.
		if (colorMap.containsKey(color))
		{
			return colorMap.get_Item(color).getColor();
		}
		else
		{
			return color;
		}
	}

	/**
	 * Maps the image colors to the palette
	 * 
	 * @param image Original image
	 * @param palette Palette to map to
	 * @param quantizationOptions
	 */
	public final int[] applyPalette(int[] image, CoderState palette, int quantizationOptions)
	{
		// add colors to color map if it is still empty
		addColors(image, false);

		// Transform color map to match palette
		for (KeyValuePair<Integer, ColorEntry> pair : colorMap)
		{
			// The distance selector must still be 0 here; the field starts at 0 and is only
			// changed below, after the whole map is resolved.
			pair.getValue().setColor(findNearestColor(pair.getValue().getColor(), palette));
		}

		// set quantized palette size
		this.setPaletteSize(quantizationOptions);

		// Get quantize pixels.
		for (int index = 0; index < image.length; index++)
		{
			image[index] = mapColor(image[index]);
		}
		return image;
	}

	/**
	 * Add the (given) colors to color quantizer
	 * 
	 * @param image Array of colors to be added
	 * @param addToInternalStructures If set to 'true' colors are added even when the color map is not empty
	 */
	protected final void addColors(int[] image, boolean addToInternalStructures)
	{
		// Fill the color map
		if (colorMap.size() == 0 || addToInternalStructures)
		{
			for (int index = 0; index < image.length; index++)
			{
				if (!colorMap.containsKey(image[index]))
				{
					colorMap.addItem(image[index], new ColorEntry(image[index]));
				}
			}
		}
	}

	/**
	 * Squared ARGB distance, e.g. 0xFF000000 vs 0xFF0A0000 gives 100; the maximum, 4 * 255 * 255 =
	 * 260100, fits in an int.
	 */
	private static int colorDistance(int a, int b, int partDistanceSelector)
	{
		int aRed, aGreen, aBlue, aAlpha;
		int bRed, bGreen, bBlue, bAlpha;

		// Only the ARGB selector is supported
		if (partDistanceSelector == 0)
		{
			// Masking with 0xff makes each channel 0..255 whatever the sign of the byte.
			aAlpha = (byte)(a >> 24) & 0xff;
			aRed   = (byte)(a >> 16 & 0xff) & 0xff;
			aGreen = (byte)(a >> 8 & 0xff) & 0xff;
			aBlue  = (byte)(a & 0xff) & 0xff;
			bAlpha = (byte)(b >> 24) & 0xff;
			bRed   = (byte)(b >> 16 & 0xff) & 0xff;
			bGreen = (byte)(b >> 8 & 0xff) & 0xff;
			bBlue  = (byte)(b & 0xff) & 0xff;

			return (aAlpha - bAlpha)*(aAlpha - bAlpha) +
					   (aRed - bRed)*(aRed - bRed) +
					   (aGreen - bGreen)*(aGreen - bGreen) +
					   (aBlue - bBlue)*(aBlue - bBlue);
		}
		else
		{
			throw new NotImplementedException();
		}
	}
}
