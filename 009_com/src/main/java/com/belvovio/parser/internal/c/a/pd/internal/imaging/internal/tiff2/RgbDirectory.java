/*
 * Builds RGB directory entries on its own tag options, swapped in at construction. Bits per sample
 * default to three 8-bit samples and photometric interpretation to 2, the TIFF RGB value. Both
 * applyBitsPerSample and applySamplesPerPixel rerun prepareBitsPerSample on the shared tag
 * options, so each works whether or not the other ran first. They then take the BitsPerSample
 * (258) and SamplesPerPixel (277) entries out of that same result.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.tiff2;

import com.belvovio.parser.internal.c.a.pd.internal.drawing2.RectangleBase;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.TiffMetadata;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.entries.IfdEntry;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.codec.ArrayFilter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.codec.ItemPredicate;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.options.TiffOptions;

public class RgbDirectory extends EightBitDirectory {
    /**
     * Shared array handed to setBitsPerSample whenever tag 258 is absent; no copy is made here.
     */
    private static final int[] defaultBitsPerSample = {8, 8, 8};

    public RgbDirectory(TiffMetadata imageToLoadPixelsFrom, TiffOptions options, RectangleBase imageSize) {
        super(imageToLoadPixelsFrom, options, imageSize.getFrameSize());
        // Replaces the tag options created by TiffTagSetter, so every later apply call, inherited
        // ones included, writes into this fresh instance.
        setTagOptions(new TiffOptions(14));
    }

    @Override
    public void applyBitsPerSample() {
        IfdEntry bitsPerSampleEntry = ArrayFilter.filter(prepareBitsPerSample(getOptions()).getEntries(), new ItemPredicate() {
            @Override
            public boolean matches(Object o) {
                return ((IfdEntry) o).getTag() == 258;
            }
        }, IfdEntry.class)[0];
        getTagEntries().addItem(bitsPerSampleEntry);
    }

    @Override
    public void applyPhotometric() {
        TiffOptions selectedOptions = getOptions();
        int photometric = 2;
        if (selectedOptions.hasTag(262)) {
            photometric = selectedOptions.getPhotometric();
        }

        getTagOptions().setPhotometric(photometric);
        getTagEntries().addItem(ArrayFilter.filter(getTagOptions().getEntries(), new ItemPredicate() {
            @Override
            public boolean matches(Object o) {
                return ((IfdEntry) o).getTag() == 262;
            }
        }, IfdEntry.class)[0]);
    }

    @Override
    public void applySamplesPerPixel() {
        // Relies on setBitsPerSample also producing a tag-277 entry, since element 0 is taken
        // without a length check.
        IfdEntry samplesPerPixelEntry = ArrayFilter.filter(prepareBitsPerSample(getOptions()).getEntries(), new ItemPredicate() {
            @Override
            public boolean matches(Object o) {
                return ((IfdEntry) o).getTag() == 277;
            }
        }, IfdEntry.class)[0];
        getTagEntries().addItem(samplesPerPixelEntry);
    }

    private TiffOptions prepareBitsPerSample(TiffOptions selectedOptions) {
        int[] bitsPerSample = defaultBitsPerSample;
        if (selectedOptions.hasTag(258)) {
            bitsPerSample = selectedOptions.getBitsPerSample();
        }

        TiffOptions bpsTagOptions = getTagOptions();
        bpsTagOptions.setBitsPerSample(bitsPerSample);
        return bpsTagOptions;
    }
}
