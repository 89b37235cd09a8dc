/*
 * Holds a sized block both as an array of DoublePoint items and as raw bytes; both arrays are
 * stored and returned as given, without copying.
 */
package com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects;

import com.belvovio.parser.internal.corel.cdr.types.DoublePoint;

public class CdrDataBlock extends Sized {
    private DoublePoint[] items;
    private byte[] rawData;

    public final DoublePoint[] getItems() {
        return items;
    }

    public final void setItems(DoublePoint[] value) {
        items = value;
    }

    public final byte[] getRawData() {
        return rawData;
    }

    public final void setRawData(byte[] value) {
        rawData = value;
    }
}
