/*
 * Narrows the tag setter to eight-bit samples. When the caller's options carry no BitsPerSample
 * tag (258), the directory records {8} instead of the parent's {1}. It then adds only the first
 * tag-258 entry, not the SamplesPerPixel (277) entry that the parent also copies. All other tags
 * keep the parent's defaults.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.tiff2;

import com.belvovio.parser.internal.c.a.pd.internal.drawing2.RectangleBase;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.TiffMetadata;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.entries.IfdEntry;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.codec.ArrayFilter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.codec.ItemPredicate;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.options.TiffOptions;

public class EightBitDirectory extends TiffTagSetter {
    public EightBitDirectory(TiffMetadata imageToLoadPixelsFrom, TiffOptions options, RectangleBase imageSize) {
        super(imageToLoadPixelsFrom, options, imageSize.getFrameSize());
    }

    @Override
    public void applyBitsPerSample() {
        TiffOptions selectedOptions = getOptions();
        int[] bitsPerSample = {8};
        // The caller's value wins whenever tag 258 is present, even when it lists more than one
        // sample, e.g. {8, 8, 8}.
        if (selectedOptions.hasTag(258)) {
            bitsPerSample = selectedOptions.getBitsPerSample();
        }

        getTagOptions().setBitsPerSample(bitsPerSample);
        getTagEntries().addItem(ArrayFilter.filter(getTagOptions().getEntries(), new ItemPredicate() {
            @Override
            public boolean matches(Object o) {
                return ((IfdEntry) o).getTag() == 258;
            }
        }, IfdEntry.class)[0]);
    }
}
