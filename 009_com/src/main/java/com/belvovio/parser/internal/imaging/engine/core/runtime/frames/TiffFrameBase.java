/*
 * Holds one frame's inputs (the source image, its TIFF options and a source rectangle) plus a
 * growing list of result tags, and joins the two tag sets on request. The constructor rejects a
 * null image or options, copies the rectangle into its own instance and falls back to the image
 * bounds when that rectangle is empty. Subclasses override the per-tag hooks to append tags
 * through getResultTags. mergeTags reads that list at call time, so only tags appended before the
 * call are included. The getters return the held objects themselves.
 */
package com.belvovio.parser.internal.imaging.engine.core.runtime.frames;

import com.belvovio.parser.internal.graphics.RasterImage2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.fileformats.tiff.TiffTag;
import com.belvovio.parser.internal.c.a.i.tiffoptions.TiffOptions;
import com.belvovio.parser.internal.imaging.engine.core.runtime.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.imaging.pixels.CollectionUtil;
import com.belvovio.parser.internal.imaging.pixels.ItemFilter;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.imaging.engine.core.system.collections.Generic.ItemList;

import java.util.Iterator;

public class TiffFrameBase {
    private final RasterImage2 sourceImage;
    private final TiffOptions options;
    /**
     * Owned by this frame: the constructor writes into it through copyTo instead of keeping the
     * caller's rectangle, and getSourceRect hands out this same instance.
     */
    private final Rectangle2 sourceRect = new Rectangle2();
    /**
     * Filled by subclass hooks via getResultTags, which returns this list itself.
     */
    private ItemList<TiffTag> resultTags;

    /**
     * sourceRect is not null-checked here; the shown subclasses call copy() on it before reaching
     * this constructor.
     */
    protected TiffFrameBase(RasterImage2 sourceImage, TiffOptions options, Rectangle2 sourceRect) {
        if (sourceImage == null) {
            throw new ArgumentNullException2("imageToLoadPixelsFrom");
        }

        if (options == null) {
            throw new ArgumentNullException2("options");
        }

        this.sourceImage = sourceImage;
        this.options = options;
        // The copy comes before the emptiness test so that the fallback below overwrites only this
        // frame's rectangle.
        sourceRect.copyTo(this.sourceRect);
        this.resultTags = new ItemList<TiffTag>();

        // An empty rectangle means the whole image: it is overwritten with whatever rectangle
        // getBounds reports for the source image.
        if (this.sourceRect.isEmpty()) {
            this.sourceImage.getBounds().copyTo(this.sourceRect);
        }
    }

    public TiffOptions getOptions() {
        return this.options;
    }

    public Rectangle2 getSourceRect() {
        return this.sourceRect;
    }

    public ItemList<TiffTag> getResultTags() {
        return this.resultTags;
    }

    // Joins the option tags and the result tags; with allTags the result tags win on equal tag numbers, else the option tags do.
    public ItemList<TiffTag> mergeTags(boolean allTags) {
        ItemList<TiffTag> mergedTags = new ItemList<TiffTag>();
        TiffTag[] optionsTiffTags = this.options.getTags();
        // Worked case: option tags 256 and 259, result tags 256 and 258. This branch yields option
        // 256, option 259, then result 258, since result 256 is skipped by hasTag.
        if (!allTags) {
            for (TiffTag tag : optionsTiffTags) {
                mergedTags.addItem(tag);
            }

            Iterator<TiffTag> tagIterator = this.resultTags.getEnumerator();
            try {
                while (tagIterator.hasNext()) {
                    TiffTag tag = tagIterator.next();
                    if (!this.options.hasTag(tag.getTagNumber())) {
                        mergedTags.addItem(tag);
                    }
                }
            } finally {
                // Disposes the enumerator only when it implements Disposable, and does so even
                // when adding a tag throws.
                if (TypeHelper.IsInstance(tagIterator, Disposable.class)) {
                    ((Disposable) tagIterator).dispose();
                }

            }
        } else {

            // With the same inputs this branch yields result 256, result 258, then option 259;
            // option 256 is dropped because a result tag has that number.
            Iterator<TiffTag> tagIterator = this.resultTags.getEnumerator();
            try {
                while (tagIterator.hasNext()) {
                    mergedTags.addItem(tagIterator.next());
                }
            } finally {
                if (TypeHelper.IsInstance(tagIterator, Disposable.class)) {
                    ((Disposable) tagIterator).dispose();
                }

            }
            // Each option tag is checked on its own, so duplicates inside the option tags are all
            // kept as long as no result tag shares their number.
            for (final TiffTag tag : optionsTiffTags) {
                // Held in a one-element array so the anonymous filter can read it.
                final int[] tagNumber = {tag.getTagNumber()};
                // The result list is turned into a new array for every option tag, so the work
                // grows with the product of both tag counts.
                TiffTag[] existingTag = CollectionUtil.filterToArray(this.resultTags.toArray(new TiffTag[0]), new ItemFilter() {
                    public boolean matches(TiffTag tiffTag) {
                        return tiffTag.getTagNumber() == tagNumber[0];
                    }

                    @Override
                    public boolean test(Object o) {
                        return matches((TiffTag) o);
                    }
                }, TiffTag.class);
                if (existingTag.length == 0) {
                    mergedTags.addItem(tag);
                }
            }
        }

        // A new list on each call; this method adds nothing to resultTags.
        return mergedTags;
    }

    // Per-tag hooks; subclasses override the ones they fill in.
    public void applyNewSubfileType() {
    }

    public void applySubfileType() {
    }

    /**
     * TiffFrame overrides this hook and the other size, strip, compression, photometric and
     * resolution hooks; on a plain base instance every hook leaves resultTags unchanged.
     */
    public void applyWidth() {
    }

    public void applyHeight() {
    }

    public void applyBitsPerSample() {
    }

    public void applyCompression() {
    }

    public void applyPhotometric() {
    }

    public void applyThresholding() {
    }

    public void applyCellWidth() {
    }

    public void applyCellLength() {
    }

    public void applyFillOrder() {
    }

    public void applyDocumentName() {
    }

    public void applyImageDescription() {
    }

    public void applyMake() {
    }

    public void applyModel() {
    }

    public void applyStripOffsets() {
    }

    public void applyOrientation() {
    }

    /**
     * Overridden only by TiffRgbFrame; TiffFrame instead adds tag 277 from applyBitsPerSample when
     * its filter finds it.
     */
    public void applySamplesPerPixel() {
    }

    public void applyRowsPerStrip() {
    }

    public void applyStripByteCounts() {
    }

    public void applyXResolution() {
    }

    public void applyYResolution() {
    }

    public void applyMinSampleValue() {
    }

    public void applyMaxSampleValue() {
    }

    public void applyResolutionUnit() {
    }

    public void applyPlanarConfiguration() {
    }

    public void applyPageName() {
    }

    public void applyXPosition() {
    }

    public void applyYPosition() {
    }

    public void applyFreeOffsets() {
    }

    public void applyFreeByteCounts() {
    }

    public void applyGrayResponseUnit() {
    }

    public void applyGrayResponseCurve() {
    }

    public void applyT4Options() {
    }

    public void applyT6Options() {
    }

    /**
     * Among the shown subclasses only TiffFramePalette fills this hook.
     */
    public void applyColorMap() {
    }

    public void applyPageNumber() {

    }

    public void applyColorResponseUnit() {
    }

    public void applyTransferFunction() {
    }

    public void applySoftware() {
    }

    public void applyDateTime() {
    }

    public void applyArtist() {
    }

    public void applyHostComputer() {
    }

    public void applyPredictor() {
    }

    public void applyWhitePoint() {
    }

    public void applyPrimaryChromaticities() {
    }

    public void applyHalftoneHints() {
    }

    public void applyTileWidth() {
    }

    public void applyTileLength() {
    }

    public void applyTileOffsets() {
    }

    public void applyTileByteCounts() {

    }

    public void applyBadFaxLines() {
    }

    public void applyCleanFaxData() {
    }

    public void applyConsecutiveBadFaxLines() {
    }

    public void applySubIfds() {
    }

    public void applyInkSet() {
    }

    public void applyInkNames() {
    }

    public void applyNumberOfInks() {
    }

    public void applyDotRange() {
    }

    public void applyTargetPrinter() {
    }

    public void applyExtraSamples() {

    }

    public void applySampleFormat() {
    }

    public void applySMinSampleValue() {
    }

    public void applySMaxSampleValue() {
    }

    public void applyTransferRange() {
    }

    public void applyClipPath() {
    }

    public void applyXClipPathUnits() {
    }

    public void applyYClipPathUnits() {
    }

    public void applyIndexed() {
    }

    public void applyJpegTables() {
    }

    public void applyOpiProxy() {
    }

    public void applyJpegProc() {
    }

    public void applyJpegInterchangeFormat() {
    }

    public void applyJpegInterchangeFormatLength() {

    }

    public void applyJpegRestartInterval() {
    }

    public void applyJpegLosslessPredictors() {
    }

    public void applyJpegPointTransforms() {
    }

    public void applyJpegQTables() {
    }

    public void applyJpegDcTables() {
    }

    public void applyJpegAcTables() {
    }

    public void applyYCbCrCoefficients() {
    }

    public void applyYCbCrSubSampling() {
    }

    public void applyYCbCrPositioning() {
    }

    public void applyReferenceBlackWhite() {
    }

    public void applyXmp() {
    }

    public void applyImageId() {
    }

    public void applyCopyright() {

    }

    public void applyIptc() {
    }

    public void applyPhotoshop() {
    }

    public void applyExifIfd() {
    }

    public void applyIccProfile() {
    }

}
