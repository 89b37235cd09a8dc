/*
 * Reads a line spec record, a spec byte followed by a cap-and-join byte, into a LineSpec and files
 * it in the line spec table keyed by the low 16 bits of its index.
 */
package com.belvovio.parser.internal.core.base.impl.common.handlers;

import com.belvovio.parser.internal.cmx.context.CmxReadContext;
import com.belvovio.parser.internal.drawing.model.LineSpec;
import com.belvovio.parser.internal.cmx.records.CmxRecordHandler;
import com.belvovio.parser.internal.cmx.records.CmxRecordReader;

public class LineSpecHandler extends CmxRecordReader implements CmxRecordHandler<LineSpec> {
    @Override
    public final void parse(CmxReadContext context, LineSpec instance) {
        readLineSpec(context, instance);
    }

    @Override
    public final void parseFlagged(CmxReadContext context, LineSpec instance, byte marker, int index) {
        // Marker 1 uses the same two-byte layout as the unmarked form; other markers read nothing.
        switch (marker) {
            case (byte) 0x1:
                readLineSpec(context, instance);
                break;
        }
    }

    @Override
    public final void finish(CmxReadContext context, LineSpec instance, int index) {
        context.getTables().getLineSpecTable().add(index & 0xFFFF, instance);
    }

    private void readLineSpec(CmxReadContext context, LineSpec instance) {
        instance.setSpec(context.getReader().readByte());
        instance.setCapAndJoin(context.getReader().readByte());
    }
}
