/*
 * Stores a palette index that starts at -1 under both constructors, so a record never given an
 * index reports -1.
 */
package com.belvovio.parser.internal.emf.records;

public final class SelectPaletteRecord extends ExtraEmfRecord {
    private int paletteIndex = -1;

    public SelectPaletteRecord(EmfRecord data) {
        super(data);
    }

    public SelectPaletteRecord() {
        super(0x22);
    }

    public int getPaletteIndex() {
        return paletteIndex;
    }

    public void setPaletteIndex(int paletteIndex) {
        this.paletteIndex = paletteIndex;
    }
}
