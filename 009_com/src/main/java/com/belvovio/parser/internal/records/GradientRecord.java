/*
 * Short record that exposes flag bit 0 and stores gradient settings: a mode, start and end values
 * and a palette number object. Callers assign all of them after the header is copied from the
 * source record.
 */
package com.belvovio.parser.internal.records;

import com.belvovio.parser.internal.objects.NumberObject;

public class GradientRecord extends AbstractShortRecord {
    private int mode;
    private int start;
    private int end;
    private NumberObject palette;

    public GradientRecord(Record record) {
        super(record);
    }

    /**
     * True when the lowest flag bit is set; for example, flags 0x0001 and 0x0003 both give true
     * and 0x0002 gives false.
     */
    public final boolean isFlag0() {
        return isBitSet(0);
    }

    public final void setMode(int value) {
        mode = value;
    }

    public final int getStart() {
        return start;
    }

    public final void setStart(int value) {
        start = value;
    }

    public final int getEnd() {
        return end;
    }

    public final void setEnd(int value) {
        end = value;
    }

    public final NumberObject getPalette() {
        return palette;
    }

    public final void setPalette(NumberObject value) {
        palette = value;
    }
}
