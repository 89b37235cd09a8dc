/*
 * Turns the directory's size and the caller's options into concrete TIFF tag entries, with
 * fallback values. Each apply method reads one value from the caller's options when that tag is
 * present and otherwise uses a default. It writes the value into a separate tag-options object,
 * then copies the matching entry from that object into the shared tag entry list. The tag options
 * thus act as an entry factory, while the list is what selectEntries later merges.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.tiff2;

import com.belvovio.parser.internal.c.a.pd.internal.drawing2.RectangleBase;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.TiffMetadata;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.entries.IfdEntry;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.entries.Rational;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.codec.ArrayFilter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.codec.ItemPredicate;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.options.TiffOptions;

public class TiffTagSetter extends TiffDirectoryBase {

    /**
     * Scratch options that build the entries; subclasses may swap it through setTagOptions, and
     * every apply method reads it through getTagOptions, so the swap takes effect.
     */
    private TiffOptions tagOptions = new TiffOptions(13);

    public TiffTagSetter(TiffMetadata imageToLoadPixelsFrom, TiffOptions options, RectangleBase imageSize) {
        // A null imageSize fails here at getFrameSize, before the base constructor's checks run;
        // the base receives the frame size, not the passed rectangle.
        super(imageToLoadPixelsFrom, options, imageSize.getFrameSize());
    }

    public TiffOptions getTagOptions() {
        return tagOptions;
    }

    /**
     * Rejecting null lets every apply method dereference the tag options without a check.
     */
    public void setTagOptions(TiffOptions value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }

        tagOptions = value;
    }

    @Override
    public void applyImageWidth() {
        int size = getImageSize().getWidth();
        // Masking widens the int to a long holding its unsigned 32-bit value: 640 stays 640, while
        // -1 would become 4294967295.
        getTagOptions().setImageWidth(size & 0xffffffffL);
        // Element 0 is taken without a length check, so this relies on setImageWidth leaving a
        // tag-256 entry in the tag options; the other apply methods rely on their setters in the
        // same way.
        getTagEntries().addItem(ArrayFilter.filter(getTagOptions().getEntries(), new ItemPredicate() {
            @Override
            public boolean matches(Object o) {
                return ((IfdEntry) o).getTag() == 256;
            }
        }, IfdEntry.class)[0]);
    }

    @Override
    public void applyImageHeight() {
        int size = getImageSize().getHeight();
        getTagOptions().setImageHeight(size & 0xffffffffL);
        getTagEntries().addItem(ArrayFilter.filter(getTagOptions().getEntries(), new ItemPredicate() {
            @Override
            public boolean matches(Object o) {
                return ((IfdEntry) o).getTag() == 257;
            }
        }, IfdEntry.class)[0]);
    }

    @Override
    public void applyBitsPerSample() {
        TiffOptions selectedOptions = getOptions();

        int[] bitsPerSample = {1};
        if (selectedOptions.hasTag(258)) {
            bitsPerSample = selectedOptions.getBitsPerSample();
        }

        getTagOptions().setBitsPerSample(bitsPerSample);
        // Also picks up a SamplesPerPixel entry (277) if setting bits per sample produced one;
        // every match is added, not just the first, and no match adds nothing.
        final IfdEntry[] entries = ArrayFilter.filter(getTagOptions().getEntries(), new ItemPredicate() {
            @Override
            public boolean matches(Object o) {
                return ((IfdEntry) o).getTag() == 258 || ((IfdEntry) o).getTag() == 277;
            }
        }, IfdEntry.class);

        for (IfdEntry entry : entries) {
            getTagEntries().addItem(entry);
        }
    }

    @Override
    public void applyCompression() {
        TiffOptions selectedOptions = getOptions();
        // 1 is the TIFF value for no compression; the caller's tag 259 replaces it.
        int compressionType = 1;
        if (selectedOptions.hasTag(259)) {
            compressionType = selectedOptions.getCompression();
        }

        getTagOptions().setCompression(compressionType);
        getTagEntries().addItem(ArrayFilter.filter(getTagOptions().getEntries(), new ItemPredicate() {
            @Override
            public boolean matches(Object o) {
                return ((IfdEntry) o).getTag() == 259;
            }
        }, IfdEntry.class)[0]);
    }

    @Override
    public void applyPhotometric() {
        TiffOptions selectedOptions = getOptions();
        // Without tag 262 the interpretation is 0, the TIFF WhiteIsZero value.
        int photometricInterpretation = 0;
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
    public void applyStripOffsets() {
        TiffOptions selectedOptions = getOptions();
        // Without tag 273 a single offset of 0 is recorded; the byte counts below follow the same
        // pattern with tag 279.
        long[] offsets = new long[]{0L};
        if (selectedOptions.hasTag(273)) {
            offsets = selectedOptions.getStripOffsets();
        }

        getTagOptions().setStripOffsets(offsets);
        getTagEntries().addItem(ArrayFilter.filter(getTagOptions().getEntries(), new ItemPredicate() {
            @Override
            public boolean matches(Object o) {
                return ((IfdEntry) o).getTag() == 273;
            }
        }, IfdEntry.class)[0]);
    }

    @Override
    public void applyRowsPerStrip() {
        TiffOptions selectedOptions = getOptions();
        // 4294967295 is the largest unsigned 32-bit value, which TIFF treats as all rows in one
        // strip.
        long rowsPerStrip = 4294967295L;
        if (selectedOptions.hasTag(278)) {
            rowsPerStrip = selectedOptions.getRowsPerStrip();
        }

        getTagOptions().setRowsPerStrip(rowsPerStrip);
        getTagEntries().addItem(ArrayFilter.filter(getTagOptions().getEntries(), new ItemPredicate() {
            @Override
            public boolean matches(Object o) {
                return ((IfdEntry) o).getTag() == 278;
            }
        }, IfdEntry.class)[0]);
    }

    @Override
    public void applyStripByteCounts() {
        TiffOptions selectedOptions = getOptions();
        long[] bytesCounts = new long[]{0L};
        if (selectedOptions.hasTag(279)) {
            bytesCounts = selectedOptions.getStripByteCounts();
        }

        getTagOptions().setStripByteCounts(bytesCounts);
        getTagEntries().addItem(ArrayFilter.filter(getTagOptions().getEntries(), new ItemPredicate() {
            @Override
            public boolean matches(Object o) {
                return ((IfdEntry) o).getTag() == 279;
            }
        }, IfdEntry.class)[0]);
    }

    @Override
    public void applyXResolution() {
        TiffOptions selectedOptions = getOptions();
        // Without tags 282 and 283 both resolutions default to a Rational built from 96;
        // resolution unit 2, set below, is the TIFF inch value.
        Rational xResolution = new Rational(96L);
        if (selectedOptions.hasTag(282)) {
            xResolution = selectedOptions.getXResolution();
        }

        getTagOptions().setXResolution(xResolution);
        getTagEntries().addItem(ArrayFilter.filter(getTagOptions().getEntries(), new ItemPredicate() {
            @Override
            public boolean matches(Object o) {
                return ((IfdEntry) o).getTag() == 282;
            }
        }, IfdEntry.class)[0]);
    }

    @Override
    public void applyYResolution() {
        TiffOptions selectedOptions = getOptions();
        Rational yResolution = new Rational(96L);
        if (selectedOptions.hasTag(283)) {
            yResolution = selectedOptions.getYResolution();
        }

        getTagOptions().setYResolution(yResolution);
        getTagEntries().addItem(ArrayFilter.filter(getTagOptions().getEntries(), new ItemPredicate() {
            @Override
            public boolean matches(Object o) {
                return ((IfdEntry) o).getTag() == 283;
            }
        }, IfdEntry.class)[0]);
    }

    @Override
    public void applyResolutionUnit() {
        TiffOptions selectedOptions = getOptions();
        int resolutionUnit = 2;
        if (selectedOptions.hasTag(296)) {
            resolutionUnit = selectedOptions.getResolutionUnit();
        }

        getTagOptions().setResolutionUnit(resolutionUnit);
        getTagEntries().addItem(ArrayFilter.filter(getTagOptions().getEntries(), new ItemPredicate() {
            @Override
            public boolean matches(Object o) {
                return ((IfdEntry) o).getTag() == 296;
            }
        }, IfdEntry.class)[0]);
    }
}
