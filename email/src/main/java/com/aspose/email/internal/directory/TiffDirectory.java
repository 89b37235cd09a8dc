package com.aspose.email.internal.directory;

import com.aspose.email.internal.tagvalue.LongArrayValue;
import com.aspose.email.internal.tiff.TiffTag;

import java.util.Map;
import java.util.TreeMap;

/**
 * The tags of one TIFF image file directory (IFD), kept in ascending tag id order as TIFF 6.0
 * requires, and the byte order of the file they belong to. Getters of fields that the file may
 * leave out return the TIFF 6.0 default.
 */
public class TiffDirectory {
    private static final int IMAGE_WIDTH = 256;
    private static final int IMAGE_LENGTH = 257;
    private static final int BITS_PER_SAMPLE = 258;
    private static final int COMPRESSION = 259;
    private static final int PHOTOMETRIC = 262;
    private static final int STRIP_OFFSETS = 273;
    private static final int SAMPLES_PER_PIXEL = 277;
    private static final int ROWS_PER_STRIP = 278;
    private static final int STRIP_BYTE_COUNTS = 279;

    private final Map<Integer, TiffTag> tags = new TreeMap<Integer, TiffTag>();
    private final int byteOrder;

    /**
     * A directory of a little-endian (Intel, 0x4949) file.
     */
    public TiffDirectory() {
        this(0x4949);
    }

    /**
     * @param byteOrder 0x4949 ("II", little-endian) or 0x4D4D ("MM", big-endian).
     */
    public TiffDirectory(int byteOrder) {
        this.byteOrder = byteOrder;
    }

    public int getByteOrder() {
        return byteOrder;
    }

    /**
     * Adds the tag, replacing a tag with the same id.
     */
    public void setTag(TiffTag tag) {
        tags.put(tag.getTagId(), tag);
    }

    public boolean containsTag(int tagId) {
        return tags.containsKey(tagId & 0xFFFF);
    }

    public int getTagCount() {
        return tags.size();
    }

    /**
     * @return the tags in ascending id order.
     */
    public TiffTag[] getTags() {
        return tags.values().toArray(new TiffTag[0]);
    }

    /**
     * Drops the strip offsets and strip byte counts, so that a writer can lay out new strips.
     */
    public void resetStrips() {
        tags.remove(STRIP_OFFSETS);
        tags.remove(STRIP_BYTE_COUNTS);
    }

    public void setImageWidth(long value) {
        setLongs(IMAGE_WIDTH, new long[] {value});
    }

    public void setImageLength(long value) {
        setLongs(IMAGE_LENGTH, new long[] {value});
    }

    /**
     * Default 2^32-1: the whole image is one strip.
     */
    public long getRowsPerStrip() {
        long[] values = getNumbers(ROWS_PER_STRIP);
        return values == null || values.length == 0 ? 0xFFFFFFFFL : values[0];
    }

    public void setRowsPerStrip(long value) {
        setLongs(ROWS_PER_STRIP, new long[] {value});
    }

    /**
     * @return the offsets (stored as SHORT or LONG), or null when the directory has none.
     */
    public long[] getStripOffsets() {
        return getNumbers(STRIP_OFFSETS);
    }

    public void setStripOffsets(long[] value) {
        setLongs(STRIP_OFFSETS, value);
    }

    /**
     * @return the byte counts (stored as SHORT or LONG), or null when the directory has none.
     */
    public long[] getStripByteCounts() {
        return getNumbers(STRIP_BYTE_COUNTS);
    }

    public void setStripByteCounts(long[] value) {
        setLongs(STRIP_BYTE_COUNTS, value);
    }

    /**
     * Default 1: no compression.
     */
    public int getCompression() {
        return (int) getFirst(COMPRESSION, 1);
    }

    /**
     * Has no default in TIFF 6.0; 0 (white is zero) when absent.
     */
    public int getPhotometric() {
        return (int) getFirst(PHOTOMETRIC, 0);
    }

    /**
     * Default 1.
     */
    public int getSamplesPerPixel() {
        return (int) getFirst(SAMPLES_PER_PIXEL, 1);
    }

    /**
     * Default one bit for each sample.
     */
    public int[] getBitsPerSample() {
        long[] values = getNumbers(BITS_PER_SAMPLE);
        if (values == null || values.length == 0) {
            int[] bits = new int[getSamplesPerPixel()];
            java.util.Arrays.fill(bits, 1);
            return bits;
        }
        int[] bits = new int[values.length];
        for (int i = 0; i < bits.length; i++) {
            bits[i] = (int) values[i];
        }
        return bits;
    }

    private void setLongs(int tagId, long[] values) {
        LongArrayValue tag = new LongArrayValue(tagId);
        tag.setValues(values);
        tags.put(tagId, tag);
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
        TiffTag tag = tags.get(tagId);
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
