/*
 * Exposes a record's fields at the byte positions in ValueOffsets as pairs of getters and setters.
 * Getters read from the current record returned by getRecord, and setters write to the table
 * returned by getTable. Subtables of the section are built as ValueRecordSubtable.
 */
package com.aspose.slides.internal.runtime.core.fonts.core.core.internal.core;

import com.aspose.slides.internal.platform.graphics.text.fonts.records.tables.DataSource;
import com.aspose.slides.internal.platform.graphics.text.fonts.records.tables.TableBase;
import com.aspose.slides.internal.platform.graphics.text.fonts.records.tables.TableSection;
import com.aspose.slides.internal.platform.graphics.text.fonts.records.io.FontTable;
import com.aspose.slides.internal.platform.graphics.text.fonts.records.io.RecordBuffer;

public class ValueRecord extends TableSection {

    public static ValueRecord create(DataSource source, FontTable table) {
        return new ValueRecord(source, table);
    }

    /**
     * Two ways in: this constructor starts from a whole FontTable and the next from a single
     * RecordBuffer. Both leave all behaviour to TableSection.
     */
    protected ValueRecord(DataSource source, FontTable table) {
        super(source, table);
    }

    protected ValueRecord(DataSource source, RecordBuffer record) {
        super(source, record);
    }

    @Override
    protected TableBase newSubtable(RecordBuffer record) {
        return new ValueRecordSubtable(getSource(), record);
    }

    public int getXAdvance() {
        // Reads use getRecord and writes use getTable, so a read after a write sees the new value
        // only where the two are backed by the same data.
        return getRecord().readUInt32(ValueOffsets.OFFSET_0);
    }

    public void setXAdvance(int xAdvance) {
        getTable().writeInt32(ValueOffsets.OFFSET_0, xAdvance);
    }

    public int getYAdvance() {
        // Read as unsigned 16 bits, so the result is always 0 to 65535. The setter writes the same
        // width.
        return getRecord().readUInt16(ValueOffsets.OFFSET_4);
    }

    public void setYAdvance(int yAdvance) {
        getTable().writeUInt16(ValueOffsets.OFFSET_4, yAdvance);
    }

    public int getXPlacement() {
        return getRecord().readUInt16(ValueOffsets.OFFSET_6);
    }

    public void setXPlacement(int xPlacement) {
        getTable().writeInt32(ValueOffsets.OFFSET_6, xPlacement);
    }

    public int getYPlacement() {
        return getRecord().readUInt16(ValueOffsets.OFFSET_8);
    }

    public void setYPlacement(int yPlacement) {
        getTable().writeInt32(ValueOffsets.OFFSET_8, yPlacement);
    }

    public int getXPlaDevice() {
        // Signed 16-bit read, range -32768 to 32767, written back with writeInt16 at the same
        // offset.
        return getRecord().readInt16(ValueOffsets.OFFSET_10);
    }

    public void setXPlaDevice(int xPlaDevice) {
        getTable().writeInt16(ValueOffsets.OFFSET_10, xPlaDevice);
    }

    public int getYPlaDevice() {
        return getRecord().readUInt16(ValueOffsets.OFFSET_12);
    }

    public void setYPlaDevice(int yPlaDevice) {
        getTable().writeInt32(ValueOffsets.OFFSET_12, yPlaDevice);
    }

    public int getXAdvDevice() {
        return getRecord().readUInt16(ValueOffsets.OFFSET_14);
    }

    public void setXAdvDevice(int xAdvDevice) {
        getTable().writeInt32(ValueOffsets.OFFSET_14, xAdvDevice);
    }

    public int getYAdvDevice() {
        return getRecord().readUInt16(ValueOffsets.OFFSET_16);
    }

    public void setYAdvDevice(int yAdvDevice) {
        getTable().writeInt32(ValueOffsets.OFFSET_16, yAdvDevice);
    }

    public int getDeviceAt18() {
        // The five device fields at 18, 20, 22, 32 and 34 all read and write signed 16 bits.
        return getRecord().readInt16(ValueOffsets.OFFSET_18);
    }

    public void setDeviceAt18(int deviceAt18) {
        getTable().writeInt16(ValueOffsets.OFFSET_18, deviceAt18);
    }

    public int getDeviceAt20() {
        return getRecord().readInt16(ValueOffsets.OFFSET_20);
    }

    public void setDeviceAt20(int deviceAt20) {
        getTable().writeInt16(ValueOffsets.OFFSET_20, deviceAt20);
    }

    public int getDeviceAt22() {
        return getRecord().readInt16(ValueOffsets.OFFSET_22);
    }

    public void setDeviceAt22(int deviceAt22) {
        getTable().writeInt16(ValueOffsets.OFFSET_22, deviceAt22);
    }

    public int getDeviceAt32() {
        // The offset jumps from 22 to 32, so no accessor here covers bytes 24 to 31.
        return getRecord().readInt16(ValueOffsets.OFFSET_32);
    }

    public void setDeviceAt32(int deviceAt32) {
        getTable().writeInt16(ValueOffsets.OFFSET_32, deviceAt32);
    }

    public int getDeviceAt34() {
        return getRecord().readInt16(ValueOffsets.OFFSET_34);
    }

    public void setDeviceAt34(int deviceAt34) {
        getTable().writeInt16(ValueOffsets.OFFSET_34, deviceAt34);
    }
}
