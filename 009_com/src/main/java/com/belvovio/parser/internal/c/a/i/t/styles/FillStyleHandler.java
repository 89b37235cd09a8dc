/*
 * Reads a fill record holding a 16-bit brush index, resolves it through the context's brush table
 * into the style's foreground, and on finish sets fill type 2 and appends the style to the output.
 */
package com.belvovio.parser.internal.c.a.i.t.styles;

import com.belvovio.parser.internal.cmx.context.CmxReadContext;
import com.belvovio.parser.internal.cmx.records.CmxRecordHandler;
import com.belvovio.parser.internal.imaging.cmx.objectmodel.styles.FillStyle;
import com.belvovio.parser.internal.imaging.cmx.objectmodel.styles.ModelValue;

public class FillStyleHandler implements CmxRecordHandler<FillStyle> {
    @Override
    public final void parse(CmxReadContext context, FillStyle content) {
        readFillStyle(context, content);
    }

    @Override
    public final void parseFlagged(CmxReadContext context, FillStyle content, byte flag, int size) {
        // Only sub-record type 1 carries the brush index; other types are ignored here, and the
        // caller's seek skips past them.
        if (flag == 1) {
            readFillStyle(context, content);
        }
    }

    @Override
    public final void finish(CmxReadContext context, FillStyle content, int size) {
        content.setFillType(2);
        context.getOutput().add(content);
    }

    private void readFillStyle(CmxReadContext context, FillStyle content) {
        int intervalId = context.getReader().readUInt16() & 65535;
        context.getStream().seek(2L, 1);
        content.setForeground((ModelValue) context.getTables().getBrushes().get(intervalId));
    }
}
