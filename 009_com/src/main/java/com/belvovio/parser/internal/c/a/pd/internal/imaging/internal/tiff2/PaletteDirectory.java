/*
 * Builds palette-color entries on top of the eight-bit setter. Photometric interpretation defaults
 * to 3, the TIFF palette value, and a ColorMap (tag 320) entry is produced. The color map starts
 * from a built-in palette chosen by the first bits-per-sample value, and the caller's map replaces
 * it when their options carry tag 320. Each override writes into the shared tag options and then
 * appends the matching entry to the tag entry list.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.tiff2;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.drawing2.ColorMaps;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.RectangleBase;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.TiffMetadata;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.entries.IfdEntry;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.codec.ArrayFilter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.codec.ItemPredicate;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.options.TiffOptions;

public class PaletteDirectory extends EightBitDirectory {
    public PaletteDirectory(TiffMetadata imageToLoadPixelsFrom, TiffOptions options, RectangleBase imageSize) {
        super(imageToLoadPixelsFrom, options, imageSize.getFrameSize());
    }

    @Override
    public void applyPhotometric() {
        TiffOptions selectedOptions = getOptions();
        int photometricInterpretation = 3;
        if (selectedOptions.hasTag(262)) {
            photometricInterpretation = selectedOptions.getPhotometric();
        }

        getTagOptions().setPhotometric(photometricInterpretation);
        getTagEntries().addItem(ArrayFilter.filter(getTagOptions().getEntries(), new ItemPredicate() {
            @Override
            public boolean matches(Object o) {
                return ((IfdEntry) o).getTag() == 262;
            }
        }, IfdEntry.class)[0]);
    }

    @Override
    public void applyColorMap() {
        TiffOptions selectedOptions = getOptions();

        TiffOptions tagOptions = getTagOptions();

        // Reads bits per sample from the caller's options, not from the tag options that
        // applyBitsPerSample fills; without tag 258 the directory's default 8-bit samples apply.
        int[] bitsPerSample = selectedOptions.hasTag(258) ? selectedOptions.getBitsPerSample() : new int[] {8};
        // Only a first value of exactly 8 selects the eight-bit palette; null, {4} or {16} all
        // fall to the four-bit palette, and an empty array fails at index 0.
        tagOptions.setDefaultColorMap(bitsPerSample != null && bitsPerSample[0] == 8
                ? ColorMaps.eightBitPalette()
                : ColorMaps.fourBitPalette());

        int[] result = tagOptions.getColorMap();

        if (selectedOptions.hasTag(320)) {
            result = selectedOptions.getColorMap();
        }

        // The filter below takes element 0 without a length check, so it relies on setColorMap
        // leaving a tag-320 entry in the tag options.
        tagOptions.setColorMap(result);

        getTagEntries().addItem(ArrayFilter.filter(getTagOptions().getEntries(), new ItemPredicate() {
            @Override
            public boolean matches(Object o) {
                return ((IfdEntry) o).getTag() == 320;
            }
        }, IfdEntry.class)[0]);
    }
}
