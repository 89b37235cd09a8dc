/*
 * Reads a rectangle followed by ten skipped bytes into a holder and passes the unwrapped rectangle
 * to the output's setRectangle in finish. The flagged form does the same for flag 1 and reads
 * nothing for any other flag.
 */
package com.belvovio.parser.internal.common.api.imaging.impl.handlers;

import com.belvovio.parser.internal.graphics.RectangleF;
import com.belvovio.parser.internal.cmx.records.CmxRecordHandler;
import com.belvovio.parser.internal.cmx.context.CmxReadContext;
import com.belvovio.parser.internal.common.api.imaging.impl.io.ValueHolder;

public class ImageDataHandler implements CmxRecordHandler<ValueHolder<RectangleF>>
{
    @Override
    public final void parse(CmxReadContext context, ValueHolder<RectangleF> clipState)
    {
        clipState.setValue(context.getReader().readRectangle());
        context.getStream().seek(10, 1);
    }

    @Override
    public final void parseFlagged(CmxReadContext context, ValueHolder<RectangleF> clipState, byte flag, int index)
    {
        if (flag == 1)
        {
            clipState.setValue(context.getReader().readRectangle());
            context.getStream().seek(10, 1);
        }
    }

    @Override
    public final void finish(CmxReadContext context, ValueHolder<RectangleF> clipState, int index)
    {
        context.getOutput().setRectangle(ValueHolder.unwrap(clipState));
    }
}
