/*
 * Reads a line style reference record into a LineStyleRef and files it in the line style reference
 * table under the low 16 bits of its index. The unmarked form and marker 1 share one layout.
 */
package com.belvovio.parser.internal.core.base.impl.common.handlers;

import com.belvovio.parser.internal.cmx.context.CmxReadContext;
import com.belvovio.parser.internal.drawing.model.LineStyleRef;
import com.belvovio.parser.internal.cmx.records.CmxRecordHandler;
import com.belvovio.parser.internal.cmx.records.CmxRecordReader;

public class LineStyleRefHandler extends CmxRecordReader implements CmxRecordHandler<LineStyleRef> {
    @Override
    public final void parse(CmxReadContext context, LineStyleRef instance) {
        readLineStyleRef(context, instance);
    }

    @Override
    public final void parseFlagged(CmxReadContext context, LineStyleRef instance, byte marker, int index) {
        switch (marker) {
            case (byte) 0x1:
                readLineStyleRef(context, instance);
                break;
        }
    }

    @Override
    public final void finish(CmxReadContext context, LineStyleRef instance, int index) {
        context.getTables().getLineStyleRefTable().add(index & 0xFFFF, instance);
    }

    private void readLineStyleRef(CmxReadContext context, LineStyleRef instance) {
        // Six unsigned 16-bit ids, 12 bytes in all, are read in a fixed order: line style, screen,
        // color, arrow heads, pen, dash array. Reordering these calls would assign each id to the
        // wrong field.
        instance.setLineStyleId(context.getReader().readUInt16());
        instance.setScreenId(context.getReader().readUInt16());
        instance.setColorId(context.getReader().readUInt16());
        instance.setArrowHeadsId(context.getReader().readUInt16());
        instance.setPenId(context.getReader().readUInt16());
        instance.setDashArrayId(context.getReader().readUInt16());
    }

}
