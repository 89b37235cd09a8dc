/*
 * Reads a fill record into a FillStyle. parse and flag 1 read a ushort fill-type code and pass the
 * rest of the record through readObject to a handler chosen by that code. Flag 2 instead reads a
 * transform and stores it on the output. finish does nothing here.
 */
package com.belvovio.parser.internal.c.a.i.t.styles;

import com.belvovio.parser.internal.graphics.Matrix;
import com.belvovio.parser.internal.core.engine.imaging.cmx.Exceptions.NotSupportedException2;
import com.belvovio.parser.internal.cmx.context.CmxReadContext;
import com.belvovio.parser.internal.cmx.records.CmxRecordHandler;
import com.belvovio.parser.internal.cmx.records.CmxRecordReader;
import com.belvovio.parser.internal.imaging.cmx.objectmodel.styles.FillStyle;

public class FillTypeReader extends CmxRecordReader implements CmxRecordHandler<Object> {
    @Override
    public final void parse(final CmxReadContext context, final Object item) {
        readFill(context);
    }
    
    @Override
    public final void parseFlagged(final CmxReadContext context, final Object item, final byte flag, final int count) {
        // Flags other than 1 and 2 match no case, so this handler reads nothing for them.
        switch (flag) {
            case 1:
                readFill(context);
                break;
            case 2:
                readFillColor(context);
                break;
        }
    }
    
    @Override
    public final void finish(final CmxReadContext context, final Object item, final int count) {
    }
    
    private void readFill(CmxReadContext context) {
        // Code 2 selects the gradient reader, 9 and 10 the pattern reader with kind 6 or 7, 1 a
        // plain style handler, and 7 and 8 a line-style handler given 5. Codes 6 and 11 throw
        // NotSupportedException2, and any other code reads nothing further.
        switch (context.getReader().readUShort()) {
            case 2:
                readObject(FillStyle.class, context, new GradientFillReader(), 0);
                break;
            case 9:
                readObject(FillStyle.class, context, new PatternFillReader(6), 0);
                break;
            case 10:
                readObject(FillStyle.class, context, new PatternFillReader(7), 0);
                break;
            case 1:
                readObject(FillStyle.class, context, new FillStyleHandler(), 0);
                break;
            // PostScript fill
            case 6:
                throw new NotSupportedException2("FillType: PostScript");
            case 7:
            case 8:
                readObject(FillStyle.class, context, new LineStyleHandler(5), 0);
                break;
            // Texture fill
            case 11:
                throw new NotSupportedException2("FillType: Texture");
        }
    }

    private void readFillColor(final CmxReadContext context) {
        // Under flag 2 the record holds only a transform, which is passed to the output's
        // setMatrix.
        Matrix matrix = context.getReader().readTransform();
        context.getOutput().setMatrix(matrix);
    }
}
