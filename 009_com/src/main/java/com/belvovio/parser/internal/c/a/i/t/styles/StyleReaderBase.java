/*
 * Gives subclasses readFills, which reads one flag byte and passes the data that follows to a fill
 * handler, a line-style handler, or both, through readObject.
 */
package com.belvovio.parser.internal.c.a.i.t.styles;

import com.belvovio.parser.internal.cmx.context.CmxReadContext;
import com.belvovio.parser.internal.cmx.records.CmxRecordReader;
import com.belvovio.parser.internal.imaging.cmx.objectmodel.styles.StrokeStyle;

public abstract class StyleReaderBase extends CmxRecordReader {
    protected final void readFills(CmxReadContext context) {
        byte s = context.getReader().readByte();

        // Bit 1 marks a fill record, bit 2 a line style record
        if ((s & 1) != 0) {
            // When both bits are set, the fill record is read before the line-style record, so the
            // stream must hold them in that order.
            readObject(StrokeStyle.class, context, new FillTypeReader(), 0);
        }
        if ((s & 2) != 0) {
            readObject(StrokeStyle.class, context, new LineStyleReader(), 0);
        }
    }
}
