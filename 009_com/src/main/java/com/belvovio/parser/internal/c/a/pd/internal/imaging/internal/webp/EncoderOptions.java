/*
 * Holds the settings for an image encoder: defaults chosen by a preset number, range checks in
 * validate, and field-by-field copy and equality. ImageChunkWriter builds one with preset 0, sets
 * grayscale and quality, and hands a copy to the lossy encoder. Only lossless, grayscale, method
 * and quality have setters. The other fields are set by the preset constructor or copied from
 * another instance through copyTo, copy or CloneTo.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.webp;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.util.ArrayComparer;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.util.Strings;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.common.OptionsBase;
import com.belvovio.parser.internal.c.a.pd.internal.xmp.XmpNamespaceException;

public class EncoderOptions extends OptionsBase {
    private boolean exact;
    private boolean autoAdjust;
    /**
     * validate requires this value to be below 4.
     */
    private int imageHint;
    private boolean grayscale;
    private boolean lowMemory;
    private int alphaQuality;
    private int alphaFiltering;
    private boolean autoFilter;
    private int filterSharpness;
    private int filterStrength;
    private int method;
    private int nearLossless;
    private boolean lossless;
    /**
     * The preset constructor sets this to a 4-element array; copyTo shares the same array
     * reference rather than copying it.
     */
    private int[] segmentProbs;
    private int partitionLimit;
    private int partitions;
    private float quality;
    private int snsStrength;
    private float targetPsnr;
    private int targetSize;
    /**
     * Carried through copyTo and compared in isSameAs, so two instances differing only here are
     * not equal.
     */
    private boolean dirty;
    /**
     * Holds bit flags. The presets only set or clear the value 2, and validate accepts 0 to 7.
     */
    private int preprocessing;
    private int segments;
    private int pass;
    private boolean alphaCleanup;

    /**
     * Leaves every field at zero, false or null, which validate rejects because segments and pass
     * are below 1. copy relies on copyTo overwriting every field afterwards.
     */
    public EncoderOptions() {

    }

    public boolean getLossless() {
        return lossless;
    }

    public void setLossless(boolean lossless) {
        this.lossless = lossless;
    }

    public int getAlphaFiltering() {
        return alphaFiltering;
    }

    public int getAlphaQuality() {
        return alphaQuality;
    }

    public boolean getExact() {
        return exact;
    }

    public boolean getAutoFilter() {
        return autoFilter;
    }

    public int getFilterSharpness() {
        return filterSharpness;
    }

    public int getFilterStrength() {
        return filterStrength;
    }

    public boolean getAutoAdjust() {
        return autoAdjust;
    }

    public int getImageHint() {
        return imageHint;
    }

    public boolean getGrayscale() {
        return grayscale;
    }

    public void setGrayscale(boolean value) {
        grayscale = value;
    }

    public boolean getLowMemory() {
        return lowMemory;
    }

    public int getMethod() 
    {
        return method;
    }

    public void setMethod(int value) 
    {
        method = value;
    }

    public int getNearLossless() {
        return nearLossless;
    }

    public int getPartitionLimit() {
        return partitionLimit;
    }

    public int getPartitions() {
        return partitions;
    }

    public int getPass() {
        return pass;
    }

    public int getPreprocessing() {
        return preprocessing;
    }

    public float getQuality() {
        return quality;
    }

    public void setQuality(float value) {
        quality = value;
    }

    public int getSegments() {
        return segments;
    }

    public boolean getAlphaCleanup() {
        return alphaCleanup;
    }

    public int getSnsStrength() {
        return snsStrength;
    }

    public float getTargetPsnr() {
        return targetPsnr;
    }

    public int getTargetSize() {
        return targetSize;
    }

    /**
     * Sets the full default set, then applies changes for the given preset. For example, preset 0
     * keeps quality 80, method 4, filterStrength 60 and snsStrength 50.
     */
    public EncoderOptions(int preset) {
        imageHint = 0;
        lowMemory = false;
        nearLossless = 100;
        segmentProbs = new int[4];
        pass = 1;
        preprocessing = 0;
        quality = 80f;
        segments = 4;
        alphaCleanup = false;
        targetPsnr = 0;
        targetSize = 0;
        lossless = true;
        alphaFiltering = 1;
        alphaQuality = 100;
        exact = false;
        autoFilter = false;
        autoAdjust = true;
        grayscale = false;
        filterStrength = 60;
        filterSharpness = 0;
        method = 4;
        partitionLimit = 0;
        partitions = 0;
        snsStrength = 50;
        dirty = false;

        // presets adjust the defaults; any other value keeps them
        switch (preset) {
            case 3:
                snsStrength = 25;
                filterSharpness = 6;
                filterStrength = 10;
                break;
            case 4:
                snsStrength = 0;
                filterStrength = 0;
                // preprocessing is still 0 here, so clearing the value 2 leaves it 0, while preset
                // 2 makes it 2.
                preprocessing &= ~2;
                break;
            case 2:
                snsStrength = 80;
                filterSharpness = 3;
                filterStrength = 30;
                preprocessing |= 2;
                break;
            case 1:
                snsStrength = 80;
                filterSharpness = 4;
                filterStrength = 35;
                preprocessing &= ~2;
                break;
            case 5:
                snsStrength = 0;
                filterStrength = 0;
                preprocessing &= ~2;
                // Preset 5 is the only preset that lowers segments, from 4 to 2.
                segments = 2;
                break;
        }
    }

    /**
     * Throws XmpNamespaceException on the first out-of-range field, in this order, so each call
     * reports one problem. The defaults set by every preset pass all checks.
     */
    public void validate() {
        if ((quality < 0) || (quality > 100)) {
            throw new XmpNamespaceException(Strings.format("Quality error. The value must be within the [0..100]. Present value={0}", quality));
        }

        if (targetSize < 0) {
            throw new XmpNamespaceException(Strings.format("TargetSize error. The value must be within the >=0. Present value={0}", targetSize));
        }

        if (targetPsnr < 0) {
            throw new XmpNamespaceException(Strings.format("TargetPsnr error. The value must be within the >=0. Present value={0}", targetPsnr));
        }

        if ((method < 0) || (method > 6)) {
            throw new XmpNamespaceException(Strings.format("Method error. The value must be within the [0..6]. Present value={0}", method));
        }

        if ((segments < 1) || (segments > 4)) {
            throw new XmpNamespaceException(Strings.format("Segments error. The value must be within the [0..4]. Present value={0}", segments));
        }

        if ((snsStrength < 0) || (snsStrength > 100)) {
            throw new XmpNamespaceException(Strings.format("SnsStrength error. The value must be within the [0..100]. Present value={0}", snsStrength));
        }

        if ((filterStrength < 0) || (filterStrength > 100)) {
            throw new XmpNamespaceException(Strings.format("FilterStrength error. The value must be within the [0..100]. Present value={0}", filterStrength));
        }

        if ((filterSharpness < 0) || (filterSharpness > 7)) {
            throw new XmpNamespaceException(Strings.format("FilterSharpness error. The value must be within the [0..7]. Present value={0}", filterSharpness));
        }

        if ((pass < 1) || (pass > 10)) {
            throw new XmpNamespaceException(Strings.format("Pass error. The value must be within the [0..10]. Present value={0}", pass));
        }

        if ((preprocessing < 0) || (preprocessing > 7)) {
            throw new XmpNamespaceException(Strings.format("Preprocessing error. The value must be within the [0..7]. Present value={0}", preprocessing));
        }

        if ((partitions < 0) || (partitions > 3)) {
            throw new XmpNamespaceException(Strings.format("Partitions error. The value must be within the [0..3]. Present value={0}", partitions));
        }

        if ((partitionLimit < 0) || (partitionLimit > 100)) {
            throw new XmpNamespaceException(Strings.format("PartitionLimit error. The value must be within the [0..100]. Present value={0}", partitionLimit));
        }

        if (alphaFiltering < 0) {
            throw new XmpNamespaceException(Strings.format("AlphaFiltering error. The value must be within the >=0. Present value={0}", alphaFiltering));
        }

        if ((alphaQuality < 0) || (alphaQuality > 100)) {
            throw new XmpNamespaceException(Strings.format("AlphaQuality error. The value must be within the [0..100]. Present value={0}", alphaQuality));
        }

        if ((nearLossless < 0) || (nearLossless > 100)) {
            throw new XmpNamespaceException(Strings.format("NearLossless error. The value must be within the [0..100]. Present value={0}", nearLossless));
        }

        if (imageHint >= 4) {
            throw new XmpNamespaceException(Strings.format("ImageHint error. The value must be within the < WebPImageHint.Last. Present value={0}", imageHint));
        }
    }

    /**
     * Copies all 25 fields into settings, including dirty. segmentProbs is assigned by reference,
     * so both objects then share one array.
     */
    public void copyTo(EncoderOptions settings) {
        settings.setGrayscale(this.grayscale);
        settings.setLossless(this.lossless);
        settings.lowMemory = this.lowMemory;
        settings.setMethod(this.method);
        settings.setQuality(this.quality);
        settings.dirty = this.dirty;
        settings.alphaCleanup = alphaCleanup;
        settings.alphaFiltering = alphaFiltering;
        settings.alphaQuality = alphaQuality;
        settings.autoAdjust = autoAdjust;
        settings.autoFilter = autoFilter;
        settings.exact = exact;
        settings.filterSharpness = filterSharpness;
        settings.filterStrength = filterStrength;
        settings.imageHint = imageHint;
        settings.pass = pass;
        settings.nearLossless = nearLossless;
        settings.segmentProbs = segmentProbs;
        settings.partitionLimit = partitionLimit;
        settings.partitions = partitions;
        settings.preprocessing = preprocessing;
        settings.segments = segments;
        settings.targetPsnr = targetPsnr;
        settings.targetSize = targetSize;
        settings.snsStrength = snsStrength;
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object obj) {
        copyTo((EncoderOptions)obj);
    }

    public EncoderOptions copy() {
        EncoderOptions settings = new EncoderOptions();
        this.copyTo(settings);
        return settings;
    }

    /**
     * Compares all 25 fields: the floats with ==, and segmentProbs through ArrayComparer.areEqual.
     */
    private boolean isSameAs(EncoderOptions options) {
        return (options.lossless == this.lossless) 
                && (options.alphaFiltering == this.alphaFiltering)
                && (options.alphaQuality == this.alphaQuality)
                && (options.exact == this.exact) 
                && (options.autoFilter == this.autoFilter)
                && (options.filterSharpness == this.filterSharpness)
                && (options.filterStrength == this.filterStrength)
                && (options.autoAdjust == this.autoAdjust)
                && (options.imageHint == this.imageHint) 
                && (options.grayscale == this.grayscale)
                && (options.lowMemory == this.lowMemory) 
                && (options.method == this.method)
                && (options.nearLossless == this.nearLossless) 
                && ArrayComparer.areEqual(options.segmentProbs, this.segmentProbs)
                && (options.partitionLimit == this.partitionLimit)
                && (options.partitions == this.partitions) 
                && (options.pass == this.pass)
                && (options.preprocessing == this.preprocessing) 
                && (options.quality == this.quality)
                && (options.segments == this.segments)
                && (options.alphaCleanup == this.alphaCleanup)
                && (options.snsStrength == this.snsStrength)
                && (options.targetPsnr == this.targetPsnr) 
                && (options.targetSize == this.targetSize)
                && (options.dirty == this.dirty);
    }

    @Override
    public boolean equals(Object obj) 
    {
        // Checks the reference first, then the type; a null obj fails instanceof and returns
        // false.
        if (obj == this) 
        {
            return true;
        }

        if (!(obj instanceof EncoderOptions)) 
        {
            return false;
        }

        return isSameAs((EncoderOptions)obj);
    }

    @Override
    public int hashCode() 
    {
        // & binds tighter than ^, so this is (alphaFiltering & alphaQuality) ^ filterSharpness ^
        // (filterStrength & partitionLimit). It reads only fields that equals compares, so equal
        // objects hash alike. The preset 0 defaults give (1 & 100) ^ 0 ^ (60 & 0) = 0.
        return (alphaFiltering & alphaQuality) ^ filterSharpness ^ filterStrength & partitionLimit;
    }
}
