package com.aspose.email.internal.quantization2;

import com.aspose.email.internal.codec.CoderState;
import com.aspose.email.internal.drawing.Color2;
import com.aspose.email.internal.imagedata.Palette;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;

class HistogramQuantizer extends PaletteQuantizer
{
	private Dictionary<Integer, ColorBucket> buckets;

	public HistogramQuantizer()
	{
	}

	/**
	 * Builds the color histogram of the image and returns the resulting palette
	 * 
	 * @param image The image colors
	 * @param colorCount The number of colors in the palette
	 * @return The palette
	 */
	@Override
	public CoderState quantize(int[] image, int colorCount)
	{
		this.addColors(image);

		return buildPalette(colorCount);
	}

	@Override
	public void addColors(int[] image)
	{
		// Fills the color map, then accumulates buckets across calls, so repeated calls add to
		// earlier counts.
		super.addColors(image);
		if (this.buckets == null)
		{
			this.buckets = new Dictionary<Integer, ColorBucket>();
		}
		ColorBucket colorKey;
		for (int pixel : image)
		{
			// The byte casts are undone by & 0xFF below, so every channel enters the bucket as
			// 0..255.
			byte a = (byte)(pixel >> 24);
			byte r = (byte)((pixel >> 16) & 0xFF);
			byte g = (byte)((pixel >> 8) & 0xFF);
			byte b = (byte)(pixel & 0xFF);
			int pixelKey = ColorBucket.toKey(r & 0xFF, g & 0xFF, b & 0xFF);

			// The one-element array receives the bucket found by tryGetValue.
			ColorBucket[] bucketHolder = new ColorBucket[] { null };
			boolean found = buckets.tryGetValue(pixelKey, bucketHolder);
			colorKey = bucketHolder[0];
			if (found)
			{
				// Add to the colorbucket
				colorKey.add(a & 0xFF, r & 0xFF, g & 0xFF, b & 0xFF);
				
			}
			else
			{
				// Doesn't exist yet, so create new colorbucket
				buckets.addItem(pixelKey, new ColorBucket(a & 0xFF, r & 0xFF, g & 0xFF, b & 0xFF));
			}
		}
	}

	/**
	 * Creates the palette
	 * 
	 * @param colorCount The number of colors to shrink the image to
	 * @return The Color palette
	 */
	public CoderState buildPalette(int colorCount)
	{
		// To create a palette, simply order the colorBuckets by count
		// then take the first colorCount colors
		List<ColorBucket> keys = new List<ColorBucket>();
		for (ColorBucket color : buckets.getValues())
		{
			keys.addItem(color);
		}

		// Sorts by descending pixel count, through ColorBucket.compareTo.
		keys.sort();

		List<Color2> palette = new List<Color2>();

		// For 256-color palettes only 252 entries are generated from the buckets
		int toGenerate = (colorCount == 256) ? colorCount - 4 : colorCount;

		for (ColorBucket bucket : keys)
		{
			if (palette.size() >= toGenerate)
			{
				break;
			}
			palette.addItem(bucket.toColor().copy());
		}

		int paletteSize = palette.size();
		// Short palettes are padded with copies of the first entry up to colorCount, e.g. 10
		// buckets for 16 colors adds 6 copies.
		while (paletteSize < colorCount)
		{
			palette.addItem(palette.get_Item(0).copy());
			paletteSize++;
		}

		return new Palette(palette.toArray(new Color2[0]), false);
	}
}
