/*
 * Edits a fixed-layout record through a TableSection. Getters read each field through the
 * HeadTable subtable that newSubtable builds. Setters write straight into the table at fixed byte
 * positions from 0 to 52, the same values as ClassDefOffsets. A value stored once with setPending
 * makes each later advance rewrite the 64-bit field at offset 8, while a record is present, until
 * clearPending is called.
 */
package com.aspose.slides.internal.runtime.core.fonts.core.core.internal.core;

import com.aspose.slides.internal.platform.graphics.text.fonts.records.tables.DataSource;
import com.aspose.slides.internal.platform.graphics.text.fonts.records.tables.TableBase;
import com.aspose.slides.internal.platform.graphics.text.fonts.records.tables.TableSection;
import com.aspose.slides.internal.platform.graphics.text.fonts.records.io.FontTable;
import com.aspose.slides.internal.platform.graphics.text.fonts.records.io.RecordBuffer;

public class ScaledPaint extends TableSection {

    /**
     * True from the first setPending until clearPending. While it is true, further setPending
     * calls are ignored.
     */
    private boolean pendingFlag = false;
    /**
     * Keeps its last value after clearPending, but it is read only while pendingFlag is true.
     */
    private long pendingValue = 0;

    public static ScaledPaint create(DataSource source, FontTable table) {
        return new ScaledPaint(source, table);
    }

    protected ScaledPaint(DataSource source, FontTable table) {
        super(source, table);
        // Sets the table's offsets to 0, 8 and 12, which are also the positions where
        // setCharCount, setGotoValue and setLongValue write.
        table.setOffsets(new int[] {0, 8, 12});
    }

    protected ScaledPaint(DataSource source, RecordBuffer record) {
        super(source, record);
        // A section built from a single record tags it with HeadTable.KIND, the same mark advance
        // puts on its current record.
        record.setKind(HeadTable.KIND);
    }

    @Override
    public boolean advance() {
        // Marks the current record on every advance, whether or not a value is pending.
        if (hasRecord())
            getRecord().setKind(HeadTable.KIND);

        if (pendingFlag && hasRecord()) {
            // Rewrites the value at offset 8 from the pending value and the record size.
            RecordBuffer record = getRecord();
            record.setKind(HeadTable.KIND);
            // Example: a pendingValue of 10 and a record size of 4 store HeadTable.SIZE - 14. This
            // runs before super.advance, so the size used is that of the record that was current
            // when advance was called.
            setGotoValue(HeadTable.SIZE - (pendingValue + record.getSize()));
        }
        return super.advance();
    }

    @Override
    protected TableBase newSubtable(RecordBuffer record) {
        return new HeadTable(getSource(), record);
    }

    public void setPending(long value) {
        // Keeps the first value. A second call without clearPending in between has no effect, so
        // call clearPending first to replace the value.
        if (pendingFlag)
            return;
        pendingFlag = true;
        pendingValue = value;
    }

    public void clearPending() {
        // Only lowers the flag. The stored value stays until the next setPending replaces it.
        pendingFlag = false;
    }

    /**
     * Getters cast the subtable to HeadTable, the type newSubtable builds, and read from it rather
     * than from the table that the setters write to.
     */
    public int getCharCount() {
        return ((HeadTable)getSubtable()).getCharCount();
    }

    public void setCharCount(int charCount) {
        getTable().writeUInt16(0, charCount);
    }

    public int getElseValue() {
        return ((HeadTable)getSubtable()).getElseValue();
    }

    public void setElseValue(int elseValue) {
        getTable().writeUInt16(4, elseValue);
    }

    public long getGotoValue() {
        return ((HeadTable)getSubtable()).getGotoValue();
    }

    /**
     * Writes 64 bits at offset 8. advance also calls this while a value is pending, replacing
     * whatever was stored here.
     */
    public void setGotoValue(long gotoValue) {
        getTable().writeInt64(8, gotoValue);
    }

    public long getLongValue() {
        return ((HeadTable)getSubtable()).getLongValue();
    }

    public void setLongValue(long longValue) {
        getTable().writeInt64(12, longValue);
    }

    public int getThisValue() {
        return ((HeadTable)getSubtable()).getThisValue();
    }

    public int[] getVoidValues() {
        return ((HeadTable)getSubtable()).getVoidValues();
    }

    public void setVoidValue(int voidValue) {
        getTable().writeInt16(16, voidValue);
    }

    /**
     * Packs the array into one 16-bit value with ArrayPacker, then writes it at offset 16.
     */
    public void setVoidValues(int[] voidValues) {
        setVoidValue(ArrayPacker.pack(voidValues));
    }

    public int getBreakValue() {
        return ((HeadTable)getSubtable()).getBreakValue();
    }

    public void setBreakValue(int breakValue) {
        getTable().writeInt16(18, breakValue);
    }

    public long getCatchValue() {
        return ((HeadTable)getSubtable()).getCatchValue();
    }

    public void setCatchValue(long catchValue) {
        // Uses writeInt64Raw, while setGotoValue and setLongValue use writeInt64.
        getTable().writeInt64Raw(20, catchValue);
    }

    public long getClassValue() {
        return ((HeadTable)getSubtable()).getClassValue();
    }

    public void setClassValue(long classValue) {
        getTable().writeInt64Raw(28, classValue);
    }

    public int getConstValue() {
        return ((HeadTable)getSubtable()).getConstValue();
    }

    public void setConstValue(int constValue) {
        getTable().writeInt32(36, constValue);
    }

    public int getFinalValue() {
        return ((HeadTable)getSubtable()).getFinalValue();
    }

    public void setFinalValue(int finalValue) {
        getTable().writeInt32(38, finalValue);
    }

    public int getFloatValue() {
        return ((HeadTable)getSubtable()).getFloatValue();
    }

    public void setFloatValue(int floatValue) {
        getTable().writeInt32(40, floatValue);
    }

    public int getShortValue() {
        return ((HeadTable)getSubtable()).getShortValue();
    }

    public void setShortValue(int shortValue) {
        getTable().writeInt32(42, shortValue);
    }

    public int getSuperValue() {
        return ((HeadTable)getSubtable()).getSuperValue();
    }

    public void setSuperValue(int superValue) {
        getTable().writeInt16(44, superValue);
    }

    public int[] getSuperValues() {
        return ((HeadTable)getSubtable()).getSuperValues();
    }

    /**
     * Same pattern as setVoidValues, but the array is packed with FlagPacker and the result is
     * written at offset 44.
     */
    public void setSuperValues(int[] superValues) {
        setSuperValue(FlagPacker.pack(superValues));
    }

    public int getWhileValue() {
        return ((HeadTable)getSubtable()).getWhileValue();
    }

    public void setWhileValue(int whileValue) {
        getTable().writeInt16(46, whileValue);
    }

    public int getDoubleValue() {
        return ((HeadTable)getSubtable()).getDoubleValue();
    }

    public void setDoubleValue(int doubleValue) {
        getTable().writeInt32(48, doubleValue);
    }

    public int getImportValue() {
        return ((HeadTable)getSubtable()).getImportValue();
    }

    /**
     * Goes through setDoubleValue, so both setters write offset 48 and the last call wins.
     */
    public void setImportValue(int importValue) {
        setDoubleValue(importValue);
    }

    public int getNativeValue() {
        return ((HeadTable)getSubtable()).getNativeValue();
    }

    public void setNativeValue(int nativeValue) {
        getTable().writeInt32(50, nativeValue);
    }

    /**
     * Makes the same write as setNativeValue, at offset 50.
     */
    public void setNativeValueAlias(int stringOffset) {
        setNativeValue(stringOffset);
    }

    public int getPublicValue() {
        return ((HeadTable)getSubtable()).getPublicValue();
    }

    public void setPublicValue(int publicValue) {
        getTable().writeInt32(52, publicValue);
    }

    public int getReturnValue() {
        return ((HeadTable)getSubtable()).getReturnValue();
    }
}
