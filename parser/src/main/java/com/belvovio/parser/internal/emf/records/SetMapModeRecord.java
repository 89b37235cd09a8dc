/*
 * Holds one int map mode read and written as given; the no-argument constructor passes code 67 to
 * the superclass, not a source record.
 */
package com.belvovio.parser.internal.emf.records;

public final class SetMapModeRecord extends ExtendedRecordBase {
    private int mapMode;

    public SetMapModeRecord(EmfRecord data) {
        super(data);
    }

    public SetMapModeRecord() {
        super(67);
    }

    public int getMapMode() {
        return mapMode;
    }

    public void setMapMode(int mapMode) {
        this.mapMode = mapMode;
    }
}
