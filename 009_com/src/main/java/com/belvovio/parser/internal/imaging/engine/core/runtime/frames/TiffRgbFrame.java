/*
 * RGB frame: it swaps in frame options built from 14, defaults photometric to 2 and bits per
 * sample to three 8s, and fills the samples-per-pixel hook. Both the bits-per-sample and
 * samples-per-pixel hooks call prepareOptions, which writes the chosen bits per sample into the
 * frame options. Each hook then appends one tag from it, 258 or 277, so the two hooks can run in
 * either order.
 */
package com.belvovio.parser.internal.imaging.engine.core.runtime.frames;

import com.belvovio.parser.internal.graphics.RasterImage2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.fileformats.tiff.TiffTag;
import com.belvovio.parser.internal.c.a.i.tiffoptions.TiffOptions;
import com.belvovio.parser.internal.imaging.pixels.CollectionUtil;
import com.belvovio.parser.internal.imaging.pixels.ItemFilter;

public class TiffRgbFrame extends TiffFrameGray {
    /**
     * Shared by all instances and passed to setBitsPerSample when the source options lack tag 258.
     */
    private static final int[] DEFAULT_BITS_PER_SAMPLE = new int[]{8, 8, 8};

    public TiffRgbFrame(RasterImage2 imageToLoadPixelsFrom, TiffOptions options, Rectangle2 sourceRect) {
        super(imageToLoadPixelsFrom, options, sourceRect.copy());
        // Runs after TiffFrame's constructor has already created its own frame options, which this
        // call replaces before any hook can use them.
        this.setFrameOptions(new TiffOptions(14));
    }

    @Override
    public void applyBitsPerSample() {
        TiffOptions options = this.prepareOptions(this.getOptions());
        TiffTag[] sourceTag = options.getTags();
        TiffTag[] targetTag = CollectionUtil.filterToArray(sourceTag, new ItemFilter() {
            public boolean matches(TiffTag tiffTag) {
               return tiffTag.getTagNumber() == 258;
            }

            @Override
            public boolean test(Object o) {
                return matches((TiffTag) o);
            }
        }, TiffTag.class);
        this.getResultTags().addItem(targetTag[0]);
    }

    @Override
    public void applyPhotometric() {
      TiffOptions options = this.getOptions();
        // Used only when tag 262 is missing from the source options.
        int photometric = 2;
        if (options.hasTag(262)) {
            photometric = options.getPhotometricInterpretation();
        }

        TiffOptions frameOptions = this.getFrameOptions();
        frameOptions.setPhotometricInterpretation(photometric);
        TiffTag[] sourceTag = frameOptions.getTags();

        TiffTag[] targetTag = CollectionUtil.filterToArray(sourceTag, new ItemFilter() {
            public boolean matches(TiffTag tiffTag) {
               return tiffTag.getTagNumber() == 262;
            }

            @Override
            public boolean test(Object o) {
                return matches((TiffTag) o);
            }
        }, TiffTag.class);
        this.getResultTags().addItem(targetTag[0]);
    }

    @Override
    public void applySamplesPerPixel() {
        TiffOptions options = this.prepareOptions(this.getOptions());
        TiffTag[] sourceTag = options.getTags();
        TiffTag[] targetTag = CollectionUtil.filterToArray(sourceTag, new ItemFilter() {
            public boolean matches(TiffTag tiffTag) {
               // Expects tag 277 in the frame options once prepareOptions has set the bits per
               // sample; with no match, [0] throws.
               return tiffTag.getTagNumber() == 277;
            }

            @Override
            public boolean test(Object o) {
                return matches((TiffTag) o);
            }
        }, TiffTag.class);
        this.getResultTags().addItem(targetTag[0]);
    }

    /**
     * Returns the frame options, not sourceOptions; sourceOptions is only read.
     */
    private TiffOptions prepareOptions(TiffOptions sourceOptions) {
        int[] bitsPerSample = TiffRgbFrame.DEFAULT_BITS_PER_SAMPLE;
        if (sourceOptions.hasTag(258)) {
            bitsPerSample = sourceOptions.getBitsPerSample();
        }

        TiffOptions frameOptions = this.getFrameOptions();
        frameOptions.setBitsPerSample(bitsPerSample);
        return frameOptions;
    }
}
