/*
 * Collects a transform into a MatrixHolder from flagged fields and stores the holder in the tables
 * as the current matrix, where PolygonSpecHandler.finish reads it. Flag 1 reads the fill block,
 * flag 2 the transform, and the unflagged form throws NotSupportedException2.
 */
package com.belvovio.parser.internal.common.api.imaging.impl.handlers;

import com.belvovio.parser.internal.common.api.imaging.impl.Exceptions.NotSupportedException2;
import com.belvovio.parser.internal.cmx.records.CmxRecordHandler;
import com.belvovio.parser.internal.cmx.context.CmxReadContext;
import com.belvovio.parser.internal.drawing.model.MatrixHolder;
import com.belvovio.parser.internal.c.a.i.t.styles.StyleReaderBase;

public class TextHandler extends StyleReaderBase implements CmxRecordHandler<MatrixHolder>
{
    @Override
    public final void parse(CmxReadContext context, MatrixHolder matrixHolder)
    {
        throw new NotSupportedException2();
    }

    @Override
    public final void parseFlagged(CmxReadContext context, MatrixHolder matrixHolder, byte flag, int index)
    {
        switch (flag)
        {
            case 1:
                readFills(context);
                break;
            case 2:
                matrixHolder.setMatrix(context.getReader().readTransform());
                break;
        }
    }

    @Override
    public final void finish(CmxReadContext context, MatrixHolder matrixHolder, int index)
    {
        // Nothing is written to the output here. The holder replaces the tables' matrix even if no
        // flag 2 field was read.
        context.getTables().setMatrix(matrixHolder);
    }
}
