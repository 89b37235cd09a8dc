/*
 * Narrows the inherited tag editor so that addBitsPerSample defaults to one 8-bit sample and emits
 * only tag 0x0102. The other add methods, the shared directory and the tag list behave as in
 * ImageTagEditor, and PhotometricEditor and RgbImageEditor build on this default.
 */
package com.aspose.email.internal.tiffedit;

import com.aspose.email.internal.drawing.Rectangle2;
import com.aspose.email.internal.imagedata.EnumerableUtil;
import com.aspose.email.internal.imagedata.PredicateDelegate;
import com.aspose.email.internal.imagedata.RasterImage;
import com.aspose.email.internal.options.ImageOptions;
import com.aspose.email.internal.tiff2.TiffTagValue;
import com.aspose.email.system.Array;

public class BitsPerSampleEditor extends ImageTagEditor
{
	public BitsPerSampleEditor(RasterImage image, ImageOptions tags, Rectangle2 rectProc)
	{
		super(image, tags, rectProc.copy());
	}

	@Override
	public void addBitsPerSample()
	{
		ImageOptions tiffOptions = getOptions();
		// Used only when the options lack tag 0x0102; otherwise the options' array replaces it.
		int[] bitsPerSample = new int[]{0x0008};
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
				// Only tag 0x0102 is kept, unlike the base method, which also emits 0x0115.
				return tag.getTag() == 0x0102;
			}
		});
		// result[0] requires the directory to hold tag 0x0102 after setBitsPerSample, because the
		// filter result is indexed without a length check.
		this.getTagList().addItem(result[0]);
	}
}
