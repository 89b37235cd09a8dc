package com.aspose.email.internal.jpeg2;

/**
 * Context of the JPEG image readers.
 */
public class ImageReaderContext {
    private static final int RANGE_LIMIT_OFFSET = 256;
    private static final byte[] RANGE_LIMIT = createRangeLimit();

    /**
     * The sample range-limit table: the byte at getOffset() + v is v clamped to 0..255, for v from
     * -256 to 511.
     */
    public static Segment getRangeLimitTable() {
        Segment table = new Segment();
        table.setBytes(RANGE_LIMIT);
        table.setOffset(RANGE_LIMIT_OFFSET);
        return table;
    }

    private static byte[] createRangeLimit() {
        byte[] table = new byte[3 * 256];
        for (int v = -RANGE_LIMIT_OFFSET; v < table.length - RANGE_LIMIT_OFFSET; v++) {
            table[v + RANGE_LIMIT_OFFSET] = (byte) Math.max(0, Math.min(255, v));
        }
        return table;
    }
}
