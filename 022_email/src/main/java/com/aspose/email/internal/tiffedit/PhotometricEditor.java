/*
 * Extends the 8-bit bits-per-sample editor with a photometric default of 3 and a colour-map step.
 * addColorMap chooses a palette from the options' first bits-per-sample value and sets it on the
 * directory. It then writes back either the colour map the directory holds at that point or the
 * one the options supply, and adds tag 0x0140 to the tag list.
 */
package com.aspose.email.internal.tiffedit;

import com.aspose.email.internal.drawing.Rectangle2;
import com.aspose.email.internal.imagedata.ColorModels;
import com.aspose.email.internal.imagedata.EnumerableUtil;
import com.aspose.email.internal.imagedata.PredicateDelegate;
import com.aspose.email.internal.imagedata.RasterImage;
import com.aspose.email.internal.options.ImageOptions;
import com.aspose.email.internal.tiff2.TiffTagValue;
import com.aspose.email.system.Array;

public class PhotometricEditor extends BitsPerSampleEditor
{
	public PhotometricEditor(RasterImage image, ImageOptions tags, Rectangle2 rectProc)
	{
		super(image, tags, rectProc.copy());
	}

	@Override
	public void addPhotometric()
	{
		ImageOptions tiffOptions = getOptions();
		// Only the default differs from the base method; options carrying tag 0x0106 still take
		// precedence.
		int photometricScheme = 0x0003;
		if (tiffOptions.hasTag(0x0106))
		{
			photometricScheme = tiffOptions.getPhotometric();
		}

		ImageOptions tiffDirectory = getDirectory();
		tiffDirectory.setPhotometric(photometricScheme);
		TiffTagValue[] tags = tiffDirectory.getTagValues();
		TiffTagValue[] result = EnumerableUtil.filterToArray(TiffTagValue.class, Array.toGenericList(tags), new PredicateDelegate<TiffTagValue>()
		{
			@Override
			public boolean test(TiffTagValue tag)
			{
				return tag.getTag() == 0x0106;
			}
		});
		this.getTagList().addItem(result[0]);
	}

	@Override
	public void addColorMap()
	{
		ImageOptions tiffOptions = getOptions();
		ImageOptions tiffDirectory = getDirectory();
		int[] bitsPerSample = tiffOptions.getBitsPerSample();
		// The eight-bit palette is chosen only when element 0, read as unsigned 16-bit, equals 8;
		// for example, {8} picks it, while {4} or a null array falls back to the default palette.
		tiffDirectory.setPalette(bitsPerSample != null && (bitsPerSample[0] & 0xFFFF) == 0x0008 ? ColorModels.eightBitPalette() : ColorModels.defaultPalette());
		// Read after setPalette, so when the options lack tag 0x0140 the map written back is the
		// one the directory holds for the chosen palette.
		int[] colorMap = tiffDirectory.getColorMap();
		if (tiffOptions.hasTag(0x0140))
		{
			colorMap = tiffOptions.getColorMap();
		}

		tiffDirectory.setColorMap(colorMap);
		TiffTagValue[] tags = tiffDirectory.getTagValues();
		TiffTagValue[] result = EnumerableUtil.filterToArray(TiffTagValue.class, Array.toGenericList(tags), new PredicateDelegate<TiffTagValue>()
		{
			@Override
			public boolean test(TiffTagValue tag)
			{
				return tag.getTag() == 0x0140;
			}
		});

		// result[0] requires tag 0x0140 to be present in the directory after setColorMap.
		this.getTagList().addItem(result[0]);
	}
}
