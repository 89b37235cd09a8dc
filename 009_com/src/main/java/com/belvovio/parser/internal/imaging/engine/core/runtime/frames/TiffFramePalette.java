/*
 * Palette frame: it inherits the 8-bit default for bits per sample from TiffFrameGray, defaults
 * the photometric tag to 3 instead of 0, and fills the color map hook. applyColorMap picks a color
 * space from the source bits per sample, carries over the source color map when present, and
 * appends tag 320 from the frame options.
 */
package com.belvovio.parser.internal.imaging.engine.core.runtime.frames;

import com.belvovio.parser.internal.graphics.ImageDefaults;
import com.belvovio.parser.internal.graphics.RasterImage2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.fileformats.tiff.TiffTag;
import com.belvovio.parser.internal.c.a.i.tiffoptions.TiffOptions;
import com.belvovio.parser.internal.imaging.pixels.CollectionUtil;
import com.belvovio.parser.internal.imaging.pixels.ItemFilter;

public class TiffFramePalette extends TiffFrameGray {
    public TiffFramePalette(RasterImage2 imageToLoadPixelsFrom, TiffOptions options, Rectangle2 sourceRect) {
        super(imageToLoadPixelsFrom, options, sourceRect.copy());
    }

    @Override
    public void applyPhotometric() {
        TiffOptions options = this.getOptions();
        // Used only when the source options lack tag 262.
        int photometric = 3;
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
    public void applyColorMap() {
        // Reads the bit depth from the source options itself, so it does not depend on
        // applyBitsPerSample having run first.
        TiffOptions sourceOptions = this.getOptions();
        TiffOptions targetOptions = this.getFrameOptions();
        // Without tag 258 the frame writes its default 8-bit samples.
        int[] bitsPerSample = sourceOptions.hasTag(258) ? sourceOptions.getBitsPerSample() : new int[] {8};
        // A first sample size of 8 selects the 8-bit color space; {4} or a null array selects the
        // default one.
        targetOptions.setColorSpace(bitsPerSample != null && bitsPerSample[0] == 8 ? ImageDefaults.get8BitColorSpace() : ImageDefaults.getDefaultColorSpace());
        // Starts from whatever map the frame options already hold, so without source tag 320 that
        // existing value is written back unchanged.
        int[] colorMap = targetOptions.getColorMap();
        if (sourceOptions.hasTag(320)) {
            colorMap = sourceOptions.getColorMap();
        }

        targetOptions.setColorMap(colorMap);
        TiffTag[] sourceTag = targetOptions.getTags();
        TiffTag[] targetTag = CollectionUtil.filterToArray(sourceTag, new ItemFilter() {
            public boolean matches(TiffTag tiffTag) {
               return tiffTag.getTagNumber() == 320;
            }

            @Override
            public boolean test(Object o1) {
                return matches((TiffTag) o1);
            }
        }, TiffTag.class);
        // As in the other hooks, a missing tag 320 after setColorMap makes [0] throw.
        this.getResultTags().addItem(targetTag[0]);
    }
}
