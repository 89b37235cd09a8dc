package com.belvovio.parser.internal.emf.records;

import com.belvovio.parser.internal.bundled.vendor.imaging.ff.emf.emf.objects.PaletteEntry;
import com.belvovio.parser.internal.bundled.vendor.imaging.ff.emf.emf.objects.PenEntry;

/**
 * Represents raw record data, that can be interpreted in different ways.
 */
public final class RecordPayload {
    /**
     * The first items.
     */
    private PaletteEntry[] firstItems;

    /**
     * The second items.
     */
    private PenEntry[] secondItems;

    /**
     * The raw data.
     */
    private byte[] rawData;

    /**
     * Sets the first items.
     *
     * @param value The _firstItems value.
     */
    public void setFirstItems(PaletteEntry[] value) {
        this.firstItems = value;
    }

    /**
     * Sets the second items.
     *
     * @param value The _secondItems value.
     */
    public void setSecondItems(PenEntry[] value) {
        this.secondItems = value;
    }

    /**
     * Sets the raw data.
     *
     * @param value The _rawData value.
     */
    public void setRawData(byte[] value) {
        this.rawData = value;
    }
}
