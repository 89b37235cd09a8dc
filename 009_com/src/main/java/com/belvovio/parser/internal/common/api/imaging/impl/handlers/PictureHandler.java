/*
 * Skips four bytes, reads a rectangle into a holder, and passes the holder's value to the output's
 * writePictureRect in finish. The flagged form does this only for flag 1.
 */
package com.belvovio.parser.internal.common.api.imaging.impl.handlers;

import com.belvovio.parser.internal.graphics.RectangleF;
import com.belvovio.parser.internal.cmx.records.CmxRecordHandler;
import com.belvovio.parser.internal.cmx.context.CmxReadContext;
import com.belvovio.parser.internal.common.api.imaging.impl.io.ValueHolder;

public class PictureHandler implements CmxRecordHandler<ValueHolder<RectangleF>>
{
    @Override
    public final void parse(CmxReadContext context, ValueHolder<RectangleF> rectangleFValueHolder)
    {
        // The four leading bytes are skipped rather than read, so the rectangle starts right after
        // them.
        context.getStream().seek(4, 1);
        rectangleFValueHolder.setValue(context.getReader().readRectangle());
    }

    @Override
    public final void parseFlagged(CmxReadContext context, ValueHolder<RectangleF> rectangleFValueHolder, byte flag, int index)
    {
        if (flag == 1)
        {
            context.getStream().seek(4, 1);
            rectangleFValueHolder.setValue(context.getReader().readRectangle());
        }
    }

    @Override
    public final void finish(CmxReadContext context, ValueHolder<RectangleF> rectangleFValueHolder, int index)
    {
        context.getOutput().writePictureRect(rectangleFValueHolder.getValue());
    }
}
