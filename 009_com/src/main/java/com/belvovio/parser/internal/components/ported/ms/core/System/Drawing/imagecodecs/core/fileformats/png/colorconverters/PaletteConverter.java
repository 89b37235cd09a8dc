/*
 * Maps each packed color to a palette index through a ColorLookupCache, giving one byte per pixel.
 * The cache is built once from the palette in the constructor.
 */
package com.belvovio.parser.internal.components.ported.ms.core.System.Drawing.imagecodecs.core.fileformats.png.colorconverters;

import com.belvovio.parser.internal.components.ported.ms.core.System.Drawing.imagecodecs.core.ColorLookupCache;
import com.belvovio.parser.internal.components.ported.ms.core.System.Drawing.imagecodecs.core.interfaces.ColorPalette;
import com.belvovio.parser.internal.components.ported.ms.core.System.Drawing.imagecodecs.core.interfaces.ImageOutput;

/**
 * PNG color converter with indexed palette.
 */
public class PaletteConverter extends PixelConverter
{
	private final ColorPalette palette;
	private final ColorLookupCache paletteLookup;

	public PaletteConverter(ImageOutput target, ColorPalette palette)
	{
		super(target);
		this.palette = palette;
		this.paletteLookup = new ColorLookupCache(palette);
	}

	@Override
	protected byte[] convertPixels(int[] pixels)
	{
		byte[] rgba = new byte[pixels.length];
		for (int i = 0; i < pixels.length; i++)
		{
			int index = pixels[i];

			// The found index is narrowed to short and then to byte, so only its low eight bits
			// survive: an index of 256 would be stored as 0.
			short nearestIndex = (short)paletteLookup.find(index);

			rgba[i] = (byte)nearestIndex;
		}

		return rgba;
	}
}
