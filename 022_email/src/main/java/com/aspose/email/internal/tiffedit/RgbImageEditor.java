/*
 * Configures the tag editor for three-sample images: bits per sample default to {8, 8, 8},
 * photometric defaults to 2, and the editor works on its own ImageOptions(14) directory. Bits per
 * sample and samples per pixel both pass through prepareBitsPerSample, which writes the chosen
 * bits into the directory before either tag is read back. This is why the two methods may run in
 * either order.
 */
package com.aspose.email.internal.tiffedit;

import com.aspose.email.internal.drawing.Rectangle2;
import com.aspose.email.internal.imagedata.EnumerableUtil;
import com.aspose.email.internal.imagedata.PredicateDelegate;
import com.aspose.email.internal.imagedata.RasterImage;
import com.aspose.email.internal.options.ImageOptions;
import com.aspose.email.internal.tiff2.TiffTagValue;
import com.aspose.email.system.Array;

public class RgbImageEditor extends BitsPerSampleEditor
{
	/**
	 * Shared by every instance and handed directly to setBitsPerSample whenever the options lack
	 * tag 0x0102.
	 */
	private static int[] defaultBitsPerSample = new int[]{0x0008, 0x0008, 0x0008};

	public RgbImageEditor(RasterImage image, ImageOptions tags, Rectangle2 rectProc)
	{
		super(image, tags, rectProc.copy());
		// Replaces the directory the superclass created once the super constructor has returned,
		// so every later add call writes into this one.
		this.setDirectory(new ImageOptions(14));
	}

	@Override
	public void addBitsPerSample()
	{
		// Reads tags from the directory returned by prepareBitsPerSample, not from the options.
		ImageOptions tiffOptions = prepareBitsPerSample(getOptions());
		TiffTagValue[] tags = tiffOptions.getTagValues();
		TiffTagValue[] result = EnumerableUtil.filterToArray(TiffTagValue.class, Array.toGenericList(tags), new PredicateDelegate<TiffTagValue>()
		{
			@Override
			public boolean test(TiffTagValue tag)
			{
				return tag.getTag() == 0x0102;
			}
		});
		this.getTagList().addItem(result[0]);
	}

	@Override
	public void addPhotometric()
	{
		ImageOptions tiffOptions = getOptions();
		int photometricScheme = 0x0002;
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
	public void addSamplesPerPixel()
	{
		ImageOptions tiffOptions = prepareBitsPerSample(getOptions());
		TiffTagValue[] tags = tiffOptions.getTagValues();
		TiffTagValue[] result = EnumerableUtil.filterToArray(TiffTagValue.class, Array.toGenericList(tags), new PredicateDelegate<TiffTagValue>()
		{
			@Override
			public boolean test(TiffTagValue tag)
			{
				// result[0] requires the setBitsPerSample call inside prepareBitsPerSample to have
				// left tag 0x0115 in the directory, since nothing here sets that tag directly.
				return tag.getTag() == 0x0115;
			}
		});
		this.getTagList().addItem(result[0]);
	}

	/**
	 * Stores the bits per sample, taken from the options or the shared default, in this editor's
	 * directory and returns that directory rather than the options passed in.
	 */
	private ImageOptions prepareBitsPerSample(ImageOptions tiffOptions)
	{
		int[] bitsPerSample = defaultBitsPerSample;
		if (tiffOptions.hasTag(0x0102))
		{
			bitsPerSample = tiffOptions.getBitsPerSample();
		}

		ImageOptions tiffDirectory = getDirectory();
		tiffDirectory.setBitsPerSample(bitsPerSample);
		return tiffDirectory;
	}
}
