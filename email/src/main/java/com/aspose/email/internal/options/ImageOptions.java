package com.aspose.email.internal.options;

import com.aspose.email.internal.drawing.Color2;
import com.aspose.email.internal.drawing.SolidBrush;
import com.aspose.email.internal.enums.TiffTagId;
import com.aspose.email.internal.tiff2.ChannelCoefficient;
import com.aspose.email.internal.tiff2.TiffTagValue;
import com.aspose.email.internal.tiff4.LongTagValue;
import com.aspose.email.internal.tiff4.RationalTagValue;
import com.aspose.email.internal.tiff4.UShortArrayValue;
import com.aspose.email.internal.tiff.Compression;
import com.aspose.email.internal.tiff.Photometric;

import java.util.Map;
import java.util.TreeMap;

/**
 * The TIFF image options: the directory tags an image is written with, kept by tag number in
 * ascending order. Getters of tags that are absent return the TIFF 6.0 default.
 */
public class ImageOptions {
    private final Map<Integer, TiffTagValue> tags = new TreeMap<Integer, TiffTagValue>();
    private SolidBrush background = new SolidBrush(Color2.fromRgb(255, 255, 255));
    private int tagSetMode;
    private int byteOrder = 0x4949;

    public ImageOptions() {
    }

    /**
     * Copies every tag, so changes to the copy leave the source unchanged.
     */
    public ImageOptions(ImageOptions source) {
        for (TiffTagValue tag : source.tags.values()) {
            addTag(tag.copy());
        }
        background = source.background;
        tagSetMode = source.tagSetMode;
        byteOrder = source.byteOrder;
    }

    /**
     * @return the tag, or null when the options do not hold it.
     */
    public TiffTagValue getTag(int tag) {
        return tags.get(tag & 0xFFFF);
    }

    public boolean hasTag(int tag) {
        return tags.containsKey(tag & 0xFFFF);
    }

    /**
     * Adds the tag, replacing a tag with the same number.
     */
    public void addTag(TiffTagValue tag) {
        tags.put(tag.getTag(), tag);
    }

    /**
     * @return the tags in ascending tag number order.
     */
    public TiffTagValue[] getTagValues() {
        return tags.values().toArray(new TiffTagValue[0]);
    }

    public void setTagValues(TiffTagValue[] value) {
        tags.clear();
        for (TiffTagValue tag : value) {
            addTag(tag);
        }
    }

    public long getWidth() {
        return getFirst(TiffTagId.ImageWidth, 0);
    }

    public void setWidth(long value) {
        setLongs(TiffTagId.ImageWidth, new long[] {value});
    }

    public long getHeight() {
        return getFirst(TiffTagId.ImageLength, 0);
    }

    public void setHeight(long value) {
        setLongs(TiffTagId.ImageLength, new long[] {value});
    }

    /**
     * Default one 1-bit sample.
     */
    public int[] getBitsPerSample() {
        long[] values = getNumbers(TiffTagId.BitsPerSample);
        if (values == null) {
            return new int[] {1};
        }
        int[] bits = new int[values.length];
        for (int i = 0; i < bits.length; i++) {
            bits[i] = (int) values[i];
        }
        return bits;
    }

    /**
     * The sum of the bits of all samples.
     */
    public int getBitsPerPixel() {
        int bits = 0;
        for (int sampleBits : getBitsPerSample()) {
            bits += sampleBits;
        }
        return bits;
    }

    /**
     * Also sets the samples per pixel to the number of values.
     */
    public void setBitsPerSample(int[] value) {
        setShorts(TiffTagId.BitsPerSample, value);
        setShorts(TiffTagId.SamplesPerPixel, new int[] {value.length});
    }

    /**
     * Default 1: no compression.
     */
    public int getCompression() {
        return (int) getFirst(TiffTagId.Compression, Compression.None);
    }

    public void setCompression(int value) {
        setShorts(TiffTagId.Compression, new int[] {value});
    }

    /**
     * Has no default in TIFF 6.0; 0 (white is zero) when absent.
     */
    public int getPhotometric() {
        return (int) getFirst(TiffTagId.PhotometricInterpretation, Photometric.MinIsWhite);
    }

    public void setPhotometric(int value) {
        setShorts(TiffTagId.PhotometricInterpretation, new int[] {value});
    }

    /**
     * @return the offsets, or null when absent.
     */
    public long[] getStripOffsets() {
        return getNumbers(TiffTagId.StripOffsets);
    }

    public void setStripOffsets(long[] value) {
        setLongs(TiffTagId.StripOffsets, value);
    }

    /**
     * Default 2^32-1: the whole image is one strip.
     */
    public long getRowsPerStrip() {
        return getFirst(TiffTagId.RowsPerStrip, 0xFFFFFFFFL);
    }

    public void setRowsPerStrip(long value) {
        setLongs(TiffTagId.RowsPerStrip, new long[] {value});
    }

    /**
     * @return the byte counts, or null when absent.
     */
    public long[] getStripByteCounts() {
        return getNumbers(TiffTagId.StripByteCounts);
    }

    public void setStripByteCounts(long[] value) {
        setLongs(TiffTagId.StripByteCounts, value);
    }

    /**
     * @return the resolution, or null when absent.
     */
    public ChannelCoefficient getXResolution() {
        return getRational(TiffTagId.XResolution);
    }

    public void setXResolution(ChannelCoefficient value) {
        setRational(TiffTagId.XResolution, value);
    }

    /**
     * @return the resolution, or null when absent.
     */
    public ChannelCoefficient getYResolution() {
        return getRational(TiffTagId.YResolution);
    }

    public void setYResolution(ChannelCoefficient value) {
        setRational(TiffTagId.YResolution, value);
    }

    /**
     * Default 2: inch.
     */
    public int getResolutionUnit() {
        return (int) getFirst(TiffTagId.ResolutionUnit, 2);
    }

    public void setResolutionUnit(int value) {
        setShorts(TiffTagId.ResolutionUnit, new int[] {value});
    }

    /**
     * Default 1: chunky (samples of a pixel stored together); 2 is planar.
     */
    public int getPlanarConfiguration() {
        return (int) getFirst(TiffTagId.PlanarConfiguration, 1);
    }

    public void setPlanarConfiguration(int value) {
        setShorts(TiffTagId.PlanarConfiguration, new int[] {value});
    }

    /**
     * Default 1: no prediction.
     */
    public int getPredictor() {
        return (int) getFirst(TiffTagId.Predictor, 1);
    }

    /**
     * @return the 3 * 2^BitsPerSample color map values, or null when absent.
     */
    public int[] getColorMap() {
        TiffTagValue tag = getTag(TiffTagId.ColorMap);
        return tag instanceof UShortArrayValue ? ((UShortArrayValue) tag).getValues() : null;
    }

    public void setColorMap(int[] value) {
        setShorts(TiffTagId.ColorMap, value);
    }

    /**
     * True when the image is stored in tiles (tile width tag 322) rather than strips.
     */
    public boolean isTiled() {
        return hasTag(TiffTagId.TileWidth);
    }

    /**
     * True when the image carries extra samples (tag 338).
     */
    public boolean hasUnspecifiedData() {
        long[] values = getNumbers(TiffTagId.ExtraSamples);
        return values != null && values.length > 0;
    }

    /**
     * The type of the first extra sample: 0 unspecified, 1 associated alpha, 2 unassociated
     * alpha; 0 when absent.
     */
    public int getExtraSamples() {
        return (int) getFirst(TiffTagId.ExtraSamples, 0);
    }

    /**
     * @return the luma coefficients (tag 529), or null when absent.
     */
    public ChannelCoefficient[] getChannelCoefficients() {
        TiffTagValue tag = getTag(TiffTagId.YCbCrCoefficients);
        return tag instanceof RationalTagValue ? ((RationalTagValue) tag).getRationals() : null;
    }

    /**
     * The horizontal and vertical chroma subsampling factors; default 2, 2.
     */
    public int[] getYCbCrSubSampling() {
        long[] values = getNumbers(TiffTagId.YCbCrSubSampling);
        return values == null || values.length < 2 ? new int[] {2, 2} : new int[] {(int) values[0], (int) values[1]};
    }

    public void setYCbCrSubSampling(int[] value) {
        setShorts(TiffTagId.YCbCrSubSampling, value);
    }

    /**
     * 0x4949 ("II", little-endian, the default) or 0x4D4D ("MM", big-endian).
     */
    public int getByteOrder() {
        return byteOrder;
    }

    /**
     * The brush whose color replaces transparent pixels; default white.
     */
    public SolidBrush getBackground() {
        return background;
    }

    /**
     * Which tags are written: 0 the default set, 1 the extended set, any other value all tags.
     */
    public int getTagSetMode() {
        return tagSetMode;
    }

    private void setShorts(int tagId, int[] values) {
        UShortArrayValue tag = new UShortArrayValue(tagId);
        tag.setValues(values);
        addTag(tag);
    }

    private void setLongs(int tagId, long[] values) {
        LongTagValue tag = new LongTagValue(tagId);
        tag.setValues(values);
        addTag(tag);
    }

    private ChannelCoefficient getRational(int tagId) {
        TiffTagValue tag = getTag(tagId);
        ChannelCoefficient[] values = tag instanceof RationalTagValue ? ((RationalTagValue) tag).getRationals() : null;
        return values == null || values.length == 0 ? null : values[0];
    }

    private void setRational(int tagId, ChannelCoefficient value) {
        RationalTagValue tag = new RationalTagValue(tagId);
        tag.setRationals(new ChannelCoefficient[] {value});
        addTag(tag);
    }

    private long getFirst(int tagId, long defaultValue) {
        long[] values = getNumbers(tagId);
        return values == null || values.length == 0 ? defaultValue : values[0];
    }

    /**
     * The unsigned integer values of a BYTE, SHORT or LONG tag; null when the tag is absent or of
     * another type.
     */
    private long[] getNumbers(int tagId) {
        TiffTagValue tag = getTag(tagId);
        Object value = tag == null ? null : tag.getValue();
        if (value instanceof long[]) {
            return (long[]) value;
        }
        if (value instanceof int[]) {
            int[] ints = (int[]) value;
            long[] result = new long[ints.length];
            for (int i = 0; i < ints.length; i++) {
                result[i] = ints[i] & 0xFFFFFFFFL;
            }
            return result;
        }
        if (value instanceof byte[]) {
            byte[] bytes = (byte[]) value;
            long[] result = new long[bytes.length];
            for (int i = 0; i < bytes.length; i++) {
                result[i] = bytes[i] & 0xFF;
            }
            return result;
        }
        return null;
    }
}
