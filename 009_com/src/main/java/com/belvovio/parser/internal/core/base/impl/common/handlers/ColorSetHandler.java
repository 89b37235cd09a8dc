/*
 * Reads a record holding a count and then that many 16-bit color entries into a ColorSet. On
 * finish it stores the set's colors in the context's color-set table.
 */
package com.belvovio.parser.internal.core.base.impl.common.handlers;

import com.belvovio.parser.internal.core.base.impl.common.colors.ColorSet;
import com.belvovio.parser.internal.cmx.context.CmxReadContext;
import com.belvovio.parser.internal.c.a.i.t.readers.UnitReader;
import com.belvovio.parser.internal.cmx.records.CmxRecordHandler;
import com.belvovio.parser.internal.cmx.records.CmxRecordReader;

public class ColorSetHandler extends CmxRecordReader implements CmxRecordHandler<ColorSet> {
    @Override
    public final void parse(CmxReadContext context, ColorSet instance) {
        readColors(context, instance);
    }

    @Override
    public final void parseFlagged(CmxReadContext context, ColorSet instance, byte marker, int index) {
        // Only marker 1 carries the color list; any other marker reads nothing and leaves the
        // instance as it was.
        switch (marker) {
            case (byte) 0x1:
                readColors(context, instance);
                break;
        }
    }

    @Override
    public final void finish(CmxReadContext context, ColorSet instance, int index) {
        // The index is reduced to its low 16 bits to form the table key, so 0x10005 is stored
        // under 5.
        context.getTables().getColorSetTable().add(index & 0xFFFF, instance.getColors());
    }

    private void readColors(CmxReadContext context, ColorSet instance) {
        UnitReader reader = context.getReader();
        int count = reader.readUInt16();
        // the count is passed by reference so the base reader can adjust it
        int[] countRef = new int[]{count};
        clampCount(context, countRef, 2);
        count = countRef[0];

        int ptr = 0;
        // Both sides are compared as unsigned 16-bit values. With a count of 3, entries are read
        // at ptr 0, 1 and 2, and a count of 0 reads nothing.
        while ((ptr & 0xFFFF) < (count & 0xFFFF)) {
            instance.addColor(reader.readUInt16() & 0xFFFF);
            ptr++;
        }
    }
}
