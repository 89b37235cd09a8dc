/*
 * Fills a TIFF directory tag by tag for an image builder. Each add method picks a default value
 * and replaces it with the value from getOptions() when those options hold the tag. It stores the
 * value through a setter on the shared directory, reads every tag value back out, keeps the
 * entries with the matching tag id and appends them to getTagList(). Because every call reuses one
 * directory object, each read-back also sees what earlier calls stored. Width and length come from
 * getBounds() rather than from the options. Subclasses change only defaults, tag selection or the
 * directory itself.
 */
package com.aspose.email.internal.tiffedit;

import com.aspose.email.internal.drawing.Rectangle2;
import com.aspose.email.internal.imagedata.EnumerableUtil;
import com.aspose.email.internal.imagedata.PredicateDelegate;
import com.aspose.email.internal.imagedata.RasterImage;
import com.aspose.email.internal.options.ImageOptions;
import com.aspose.email.internal.tiff2.ChannelCoefficient;
import com.aspose.email.internal.tiff2.TiffTagValue;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentNullException;

public class ImageTagEditor extends ImageBuilder
{
	/**
	 A TIFF image file directory for the currently processed file.
	 */
	private ImageOptions directory = new ImageOptions(13);

	public ImageTagEditor(RasterImage image, ImageOptions tags, Rectangle2 rectProc)
	{
		super(image, tags, rectProc.copy());
	}

	public final ImageOptions getDirectory()
	{
		return directory;
	}

	public final void setDirectory(ImageOptions value)
	{
		// Rejecting null keeps getDirectory non-null, which every add method dereferences without
		// a check.
		if (value == null)
		{
			throw new ArgumentNullException("value");
		}
		directory = value;
	}

	@Override
	public void addImageWidth()
	{
		ImageOptions tiffDirectory = getDirectory();
		// Masking with 0xFFFFFFFFL reads the int width as unsigned 32-bit, so a width of -1 would
		// become 4294967295 rather than a negative long.
		tiffDirectory.setWidth(getBounds().getWidth() & 0xFFFFFFFFL);
		TiffTagValue[] tags = tiffDirectory.getTagValues();
		TiffTagValue[] result = EnumerableUtil.filterToArray(TiffTagValue.class, Array.toGenericList(tags), new PredicateDelegate<TiffTagValue>()
		{
			@Override
			public boolean test(TiffTagValue tag)
			{
				// The filter returns every directory entry with this id, but only the first is
				// added, so result[0] requires setWidth to have produced tag 0x0100.
				return tag.getTag() == 0x0100;
			}
		});
		this.getTagList().addItem(result[0]);
	}

	@Override
	public void addImageLength()
	{
		ImageOptions tiffDirectory = getDirectory();
		// Applies the same unsigned widening as the width, here to the bounds height for tag
		// 0x0101.
		tiffDirectory.setHeight(getBounds().getHeight() & 0xFFFFFFFFL);
		TiffTagValue[] tags = tiffDirectory.getTagValues();
		TiffTagValue[] result = EnumerableUtil.filterToArray(TiffTagValue.class, Array.toGenericList(tags), new PredicateDelegate<TiffTagValue>()
		{
			@Override
			public boolean test(TiffTagValue tag)
			{
				return tag.getTag() == 0x0101;
			}
		});
		this.getTagList().addItem(result[0]);
	}

	@Override
	public void addBitsPerSample()
	{
		ImageOptions tiffOptions = getOptions();
		// Default of one bit per sample, used when the options lack tag 0x0102;
		// BitsPerSampleEditor replaces it with 8.
		int[] bitsPerSample = new int[]{0x0001};
		if (tiffOptions.hasTag(0x0102))
		{
			bitsPerSample = tiffOptions.getBitsPerSample();
		}

		ImageOptions tiffDirectory = getDirectory();
		tiffDirectory.setBitsPerSample(bitsPerSample);
		TiffTagValue[] tags = tiffDirectory.getTagValues();
		TiffTagValue[] result = EnumerableUtil.filterToArray(TiffTagValue.class, Array.toGenericList(tags), new PredicateDelegate<TiffTagValue>()
		{
			@Override
			public boolean test(TiffTagValue tag)
			{
				// Tag 0x0115 is collected together with 0x0102, so this method can add two
				// entries; the loop keeps the order in which the directory lists them and adds
				// nothing for an id that is absent.
				return tag.getTag() == 0x0102 || tag.getTag() == 0x0115;
			}
		});

		for (TiffTagValue tag : result)
		{
			this.getTagList().addItem(tag);
		}
	}

	@Override
	public void addCompression()
	{
		ImageOptions tiffOptions = getOptions();
		// Default compression value 1 when the options do not carry tag 0x0103.
		int compressionScheme = 0x0001;
		if (tiffOptions.hasTag(0x0103))
		{
			compressionScheme = tiffOptions.getCompression();
		}

		ImageOptions tiffDirectory = getDirectory();
		tiffDirectory.setCompression(compressionScheme);
		TiffTagValue[] tags = tiffDirectory.getTagValues();
		TiffTagValue[] result = EnumerableUtil.filterToArray(TiffTagValue.class, Array.toGenericList(tags), new PredicateDelegate<TiffTagValue>()
		{
			@Override
			public boolean test(TiffTagValue tag)
			{
				return tag.getTag() == 0x0103;
			}
		});
		this.getTagList().addItem(result[0]);
	}

	@Override
	public void addPhotometric()
	{
		ImageOptions tiffOptions = getOptions();
		// Default photometric value 0 here; PhotometricEditor uses 3 and RgbImageEditor uses 2,
		// and options carrying tag 0x0106 override all three.
		int photometricScheme = 0;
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
	public void addStripOffsets()
	{
		ImageOptions tiffOptions = getOptions();
		// Defaults to one strip offset of 0 when the options lack tag 0x0111; the method itself
		// computes no offsets.
		long[] offsetArray = new long[]{0};
		if (tiffOptions.hasTag(0x0111))
		{
			offsetArray = tiffOptions.getStripOffsets();
		}

		ImageOptions tiffDirectory = getDirectory();
		tiffDirectory.setStripOffsets(offsetArray);
		TiffTagValue[] tags = tiffDirectory.getTagValues();
		TiffTagValue[] result = EnumerableUtil.filterToArray(TiffTagValue.class, Array.toGenericList(tags), new PredicateDelegate<TiffTagValue>()
		{
			@Override
			public boolean test(TiffTagValue tag)
			{
				return tag.getTag() == 0x0111;
			}
		});
		this.getTagList().addItem(result[0]);
	}

	@Override
	public void addRowsPerStrip()
	{
		ImageOptions tiffOptions = getOptions();
		// Default rows per strip is 0xFFFFFFFF, the largest unsigned 32-bit value, unless the
		// options carry tag 0x0116.
		long imageHeight = 0xFFFFFFFFL;
		if (tiffOptions.hasTag(0x0116))
		{
			imageHeight = tiffOptions.getRowsPerStrip();
		}

		ImageOptions tiffDirectory = getDirectory();
		tiffDirectory.setRowsPerStrip(imageHeight);
		TiffTagValue[] tags = tiffDirectory.getTagValues();
		TiffTagValue[] result = EnumerableUtil.filterToArray(TiffTagValue.class, Array.toGenericList(tags), new PredicateDelegate<TiffTagValue>()
		{
			@Override
			public boolean test(TiffTagValue tag)
			{
				return tag.getTag() == 0x0116;
			}
		});
		this.getTagList().addItem(result[0]);
	}

	@Override
	public void addStripByteCounts()
	{
		ImageOptions tiffOptions = getOptions();
		// Defaults to one strip byte count of 0 unless the options carry tag 0x0117; like the
		// offsets, no size is measured here.
		long[] stripSizes = new long[]{0};
		if (tiffOptions.hasTag(0x0117))
		{
			stripSizes = tiffOptions.getStripByteCounts();
		}

		ImageOptions tiffDirectory = getDirectory();
		tiffDirectory.setStripByteCounts(stripSizes);
		TiffTagValue[] tags = tiffDirectory.getTagValues();
		TiffTagValue[] result = EnumerableUtil.filterToArray(TiffTagValue.class, Array.toGenericList(tags), new PredicateDelegate<TiffTagValue>()
		{
			@Override
			public boolean test(TiffTagValue tag)
			{
				return tag.getTag() == 0x0117;
			}
		});
		this.getTagList().addItem(result[0]);
	}

	@Override
	public void addXResolution()
	{
		ImageOptions tiffOptions = getOptions();
		// Both resolution methods default to a ChannelCoefficient built from 96 and are
		// independent of each other, so options may override one axis only; for example, options
		// holding only 0x011A keep 96 for the y axis.
		ChannelCoefficient xResolution = new ChannelCoefficient(96L);
		if (tiffOptions.hasTag(0x011A))
		{
			xResolution = tiffOptions.getXResolution();
		}

		ImageOptions tiffDirectory = getDirectory();
		tiffDirectory.setXResolution(xResolution);
		TiffTagValue[] tags = tiffDirectory.getTagValues();
		TiffTagValue[] result = EnumerableUtil.filterToArray(TiffTagValue.class, Array.toGenericList(tags), new PredicateDelegate<TiffTagValue>()
		{
			@Override
			public boolean test(TiffTagValue tag)
			{
				return tag.getTag() == 0x011A;
			}
		});
		this.getTagList().addItem(result[0]);
	}

	@Override
	public void addYResolution()
	{
		ImageOptions tiffOptions = getOptions();
		ChannelCoefficient yResolution = new ChannelCoefficient(96L);
		if (tiffOptions.hasTag(0x011B))
		{
			yResolution = tiffOptions.getYResolution();
		}

		ImageOptions tiffDirectory = getDirectory();
		tiffDirectory.setYResolution(yResolution);
		TiffTagValue[] tags = tiffDirectory.getTagValues();
		TiffTagValue[] result = EnumerableUtil.filterToArray(TiffTagValue.class, Array.toGenericList(tags), new PredicateDelegate<TiffTagValue>()
		{
			@Override
			public boolean test(TiffTagValue tag)
			{
				return tag.getTag() == 0x011B;
			}
		});
		this.getTagList().addItem(result[0]);
	}

	@Override
	public void addResolutionUnit()
	{
		ImageOptions tiffOptions = getOptions();
		// Default resolution unit value 2 unless the options carry tag 0x0128.
		int resolutionUnit = 0x0002;
		if (tiffOptions.hasTag(0x0128))
		{
			resolutionUnit = tiffOptions.getResolutionUnit();
		}

		ImageOptions tiffDirectory = getDirectory();
		tiffDirectory.setResolutionUnit(resolutionUnit);
		TiffTagValue[] tags = tiffDirectory.getTagValues();
		TiffTagValue[] result = EnumerableUtil.filterToArray(TiffTagValue.class, Array.toGenericList(tags), new PredicateDelegate<TiffTagValue>()
		{
			@Override
			public boolean test(TiffTagValue tag)
			{
				return tag.getTag() == 0x0128;
			}
		});
		this.getTagList().addItem(result[0]);
	}
}
