/*
 * Narrows TiffFrame's bits-per-sample hook for grayscale-style frames and keeps every other hook
 * inherited.
 */
package com.belvovio.parser.internal.imaging.engine.core.runtime.frames;

import com.belvovio.parser.internal.graphics.RasterImage2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.fileformats.tiff.TiffTag;
import com.belvovio.parser.internal.c.a.i.tiffoptions.TiffOptions;
import com.belvovio.parser.internal.imaging.pixels.CollectionUtil;
import com.belvovio.parser.internal.imaging.pixels.ItemFilter;

public class TiffFrameGray  extends TiffFrame {
    public TiffFrameGray(RasterImage2 imageToLoadPixelsFrom, TiffOptions options, Rectangle2 sourceRect) {
        super(imageToLoadPixelsFrom, options, sourceRect.copy());
    }

    @Override
    public void applyBitsPerSample() {
        TiffOptions options = this.getOptions();
        // The default rises from TiffFrame's {1} to {8} when the source options lack tag 258.
        int[] bitsPerSample = new int[]{8};
        if (options.hasTag(258)) {
            bitsPerSample = options.getBitsPerSample();
        }

        TiffOptions frameOptions = this.getFrameOptions();
        frameOptions.setBitsPerSample(bitsPerSample);
        TiffTag[] sourceTag = frameOptions.getTags();

        TiffTag[] targetTag = CollectionUtil.filterToArray(sourceTag, new ItemFilter() {
            public boolean matches(TiffTag tiffTag) {
               // Only tag 258 is taken, so unlike TiffFrame this hook never appends tag 277, and
               // it throws if the setter left no 258 tag.
               return tiffTag.getTagNumber() == 258;
            }

            @Override
            public boolean test(Object o) {
                return matches((TiffTag) o);
            }
        }, TiffTag.class);
        // TiffFramePalette inherits this hook as is; TiffRgbFrame replaces it.
        this.getResultTags().addItem(targetTag[0]);
    }
}
