/*
 * Produces a frame's result tags for image size, bits per sample, compression, photometric
 * interpretation, strip layout and resolution. Width and height come from the source rectangle
 * held by the base. Every other hook reads its value from the options given to the constructor
 * when that tag is present, and otherwise uses a fixed default. Each hook writes the value into
 * its own frameOptions object, filters that object's tags by tag number, and appends the match to
 * the base's result list, which mergeTags later joins with the source options' tags. Hooks not
 * overridden here stay base no-ops.
 */
package com.belvovio.parser.internal.imaging.engine.core.runtime.frames;

import com.belvovio.parser.internal.graphics.RasterImage2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.fileformats.tiff.DpiInfo;
import com.belvovio.parser.internal.fileformats.tiff.TiffTag;
import com.belvovio.parser.internal.c.a.i.tiffoptions.TiffOptions;
import com.belvovio.parser.internal.imaging.engine.core.runtime.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.imaging.pixels.CollectionUtil;
import com.belvovio.parser.internal.imaging.pixels.ItemFilter;

public class TiffFrame extends TiffFrameBase {
    /**
     * Target of every hook below: values are written here and the produced tags are read back from
     * it. It is a separate object from getOptions(), which the hooks only read.
     */
    private TiffOptions frameOptions;

    public TiffFrame(RasterImage2 imageToLoadPixelsFrom, TiffOptions options, Rectangle2 sourceRect) {
        super(imageToLoadPixelsFrom, options, sourceRect.copy());
        // Built after the base constructor has validated the image and options and settled the
        // source rectangle; subclasses may replace it through setFrameOptions.
        this.frameOptions = new TiffOptions(13);
    }

    public TiffOptions getFrameOptions() {
        return this.frameOptions;
    }

    /**
     * Replacing the options does not remove tags that earlier hooks already appended to the result
     * list; later hooks write into the new object.
     */
    public void setFrameOptions(TiffOptions value) {
        if (value == null) {
            throw new ArgumentNullException2("value");
        }

        this.frameOptions = value;
    }

    @Override
    public void applyWidth() {
        TiffOptions frameOptions = this.frameOptions;
        // The mask keeps the low 32 bits as an unsigned value: a width of 640 stays 640, while an
        // int of -1 would become 4294967295.
        frameOptions.setImageWidth(this.getSourceRect().getWidth() & 4294967295L);
        TiffTag[] sourceTag = frameOptions.getTags();

        // Picks tag 256 out of frameOptions after the setter above; the [0] below assumes at least
        // one match, and an empty result throws ArrayIndexOutOfBoundsException.
        TiffTag[] targetTag = CollectionUtil.filterToArray(sourceTag, new ItemFilter() {
            public boolean matches(TiffTag tag) {
                return tag.getTagNumber() == 256;
            }

            @Override
            public boolean test(Object o) {
                return matches((TiffTag) o);
            }
        }, TiffTag.class);
        // getResultTags returns the base's own list, so the tag lands directly in what mergeTags
        // later reads.
        this.getResultTags().addItem(targetTag[0]);
    }

    @Override
    public void applyHeight() {
        TiffOptions frameOptions = this.frameOptions;
        // Same scheme as applyWidth, using the rectangle height and tag 257.
        frameOptions.setImageLength(this.getSourceRect().getHeight() & 4294967295L);
        TiffTag[] sourceTag = frameOptions.getTags();

        TiffTag[] targetTag = CollectionUtil.filterToArray(sourceTag, new ItemFilter() {
            public boolean matches(TiffTag tag) {
                return tag.getTagNumber() == 257;
            }

            @Override
            public boolean test(Object o) {
                return matches((TiffTag) o);
            }
        }, TiffTag.class);
        this.getResultTags().addItem(targetTag[0]);
    }

    @Override
    public void applyBitsPerSample() {
        TiffOptions options = this.getOptions();
        // The default {1} is used only when the source options lack tag 258; otherwise their array
        // is taken as is.
        int[] bitsPerSample = new int[]{1};
        if (options.hasTag(258)) {
            bitsPerSample = options.getBitsPerSample();
        }

        TiffOptions frameOptions = this.frameOptions;
        frameOptions.setBitsPerSample(bitsPerSample);
        TiffTag[] sourceTag = frameOptions.getTags();
        TiffTag[] targetTag = CollectionUtil.filterToArray(sourceTag, new ItemFilter() {
            public boolean matches(TiffTag tag) {
                // Also accepts tag 277, and the loop below appends every match, so this hook may
                // add zero, one or two tags, unlike the single-tag hooks that index [0].
                return tag.getTagNumber() == 258 || tag.getTagNumber() == 277;
            }

            @Override
            public boolean test(Object o) {
                return matches((TiffTag) o);
            }
        }, TiffTag.class);

        for (TiffTag tag : targetTag) {
            this.getResultTags().addItem(tag);
        }

    }

    @Override
    public void applyCompression() {
        TiffOptions options = this.getOptions();
        // Falls back to 1 when tag 259 is absent from the source options.
        int compression = 1;
        if (options.hasTag(259)) {
            compression = options.getCompression();
        }

        TiffOptions frameOptions = this.frameOptions;
        frameOptions.setCompression(compression);
        TiffTag[] sourceTag = frameOptions.getTags();

        TiffTag[] targetTag = CollectionUtil.filterToArray(sourceTag, new ItemFilter() {
            public boolean matches(TiffTag tag) {
                return tag.getTagNumber() == 259;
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
        // Falls back to 0 without tag 262; TiffFramePalette and TiffRgbFrame override this hook
        // with other defaults.
        int photometric = 0;
        if (options.hasTag(262)) {
            photometric = options.getPhotometricInterpretation();
        }

        TiffOptions frameOptions = this.frameOptions;
        frameOptions.setPhotometricInterpretation(photometric);
        TiffTag[] sourceTag = frameOptions.getTags();

        TiffTag[] targetTag = CollectionUtil.filterToArray(sourceTag, new ItemFilter() {
            public boolean matches(TiffTag tag) {
                return tag.getTagNumber() == 262;
            }

            @Override
            public boolean test(Object o) {
                return matches((TiffTag) o);
            }
        }, TiffTag.class);
        this.getResultTags().addItem(targetTag[0]);
    }

    @Override
    public void applyStripOffsets() {
        TiffOptions options = this.getOptions();
        // Without tag 273 a one-element array holding 0 is written.
        long[] stripOffsets = new long[]{0};
        if (options.hasTag(273)) {
            stripOffsets = options.getStripOffsets();
        }

        TiffOptions frameOptions = this.frameOptions;
        frameOptions.setStripOffsets(stripOffsets);
        TiffTag[] sourceTag = frameOptions.getTags();

        TiffTag[] targetTag = CollectionUtil.filterToArray(sourceTag, new ItemFilter() {
            public boolean matches(TiffTag tag) {
                return tag.getTagNumber() == 273;
            }

            @Override
            public boolean test(Object o) {
                return matches((TiffTag) o);
            }
        }, TiffTag.class);
        this.getResultTags().addItem(targetTag[0]);
    }

    @Override
    public void applyRowsPerStrip() {
        TiffOptions options = this.getOptions();
        // 4294967295 is the largest unsigned 32-bit value; it is written when the source options
        // lack tag 278.
        long value = 4294967295L;
        if (options.hasTag(278)) {
            value = options.getRowsPerStrip();
        }

        TiffOptions frameOptions = this.frameOptions;
        frameOptions.setRowsPerStrip(value);
        TiffTag[] sourceTag = frameOptions.getTags();

        TiffTag[] targetTag = CollectionUtil.filterToArray(sourceTag, new ItemFilter() {
            public boolean matches(TiffTag tag) {
                return tag.getTagNumber() == 278;
            }

            @Override
            public boolean test(Object o) {
                return matches((TiffTag) o);
            }
        }, TiffTag.class);
        this.getResultTags().addItem(targetTag[0]);
    }

    @Override
    public void applyStripByteCounts() {
        TiffOptions options = this.getOptions();
        // As with strip offsets, a one-element {0} is written when tag 279 is absent.
        long[] stripByteCounts = new long[]{0};
        if (options.hasTag(279)) {
            stripByteCounts = options.getStripByteCounts();
        }

        TiffOptions frameOptions = this.frameOptions;
        frameOptions.setStripByteCounts(stripByteCounts);
        TiffTag[] sourceTag = frameOptions.getTags();

        TiffTag[] targetTag = CollectionUtil.filterToArray(sourceTag, new ItemFilter() {
            public boolean matches(TiffTag tag) {
                return tag.getTagNumber() == 279;
            }

            @Override
            public boolean test(Object o) {
                return matches((TiffTag) o);
            }
        }, TiffTag.class);
        this.getResultTags().addItem(targetTag[0]);
    }

    @Override
    public void applyXResolution() {
        TiffOptions options = this.getOptions();
        // Both resolution hooks build DpiInfo from 96 when their tag is missing; X reads tag 282
        // and Y tag 283.
        DpiInfo xResolution = new DpiInfo(96L);
        if (options.hasTag(282)) {
            xResolution = options.getXResolution();
        }

        TiffOptions frameOptions = this.frameOptions;
        frameOptions.setXResolution(xResolution);
        TiffTag[] sourceTag = frameOptions.getTags();

        TiffTag[] targetTag = CollectionUtil.filterToArray(sourceTag, new ItemFilter() {
            public boolean matches(TiffTag tag) {
                return tag.getTagNumber() == 282;
            }

            @Override
            public boolean test(Object o) {
                return matches((TiffTag) o);
            }
        }, TiffTag.class);
        this.getResultTags().addItem(targetTag[0]);
    }

    @Override
    public void applyYResolution() {
        TiffOptions options = this.getOptions();
        DpiInfo yResolution = new DpiInfo(96L);
        if (options.hasTag(283)) {
            yResolution = options.getYResolution();
        }

        TiffOptions frameOptions = this.frameOptions;
        frameOptions.setYResolution(yResolution);
        TiffTag[] sourceTag = frameOptions.getTags();

        TiffTag[] targetTag = CollectionUtil.filterToArray(sourceTag, new ItemFilter() {
            public boolean matches(TiffTag tag) {
                return tag.getTagNumber() == 283;
            }

            @Override
            public boolean test(Object o) {
                return matches((TiffTag) o);
            }
        }, TiffTag.class);
        this.getResultTags().addItem(targetTag[0]);
    }

    @Override
    public void applyResolutionUnit() {
        TiffOptions options = this.getOptions();
        // Defaults to 2 when tag 296 is missing from the source options.
        int resUnit = 2;
        if (options.hasTag(296)) {
            resUnit = options.getResolutionUnit();
        }

        TiffOptions frameOptions = this.frameOptions;
        frameOptions.setResolutionUnit(resUnit);
        TiffTag[] sourceTag = frameOptions.getTags();

        TiffTag[] targetTag = CollectionUtil.filterToArray(sourceTag, new ItemFilter() {
            public boolean matches(TiffTag tag) {
                return tag.getTagNumber() == 296;
            }

            @Override
            public boolean test(Object o) {
                return matches((TiffTag) o);
            }
        }, TiffTag.class);
        this.getResultTags().addItem(targetTag[0]);
    }
}
