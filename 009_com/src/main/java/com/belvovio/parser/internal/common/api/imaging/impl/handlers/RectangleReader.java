/*
 * Decodes a rectangle record into a RectangleSpec and passes it to the context's output. The
 * two-argument read takes fills, then geometry, in one pass. The sub-typed read takes only the
 * part its sub-type selects. finish publishes the spec once reading is done.
 */
package com.belvovio.parser.internal.common.api.imaging.impl.handlers;

import com.belvovio.parser.internal.c.a.i.t.styles.StyleReaderBase;
import com.belvovio.parser.internal.cmx.context.CmxReadContext;
import com.belvovio.parser.internal.cmx.records.CmxRecordHandler;
import com.belvovio.parser.internal.core.common.imaging.fileformats.cmx.objectmodel.specs.RectangleSpec;

public class RectangleReader
    extends StyleReaderBase
    implements CmxRecordHandler<RectangleSpec>
{

    @Override
    public final void read(CmxReadContext context, RectangleSpec result)
    {
        // Fills come before geometry so the reader position matches the record layout; swapping
        // these calls would misread both parts.
        readFills(context);
        readRect(context, result);
    }

    @Override
    public final void read(CmxReadContext context, RectangleSpec result, byte subType, int id)
    {
        // Sub-types other than 1 and 2 fall through with nothing read, so the reader position
        // stays unchanged.
        switch (subType)
        {
            case 1:
                readFills(context);
                break;

            case 2:
                readRect(context, result);
                break;
        }
    }

    @Override
    public final void finish(CmxReadContext context, RectangleSpec result, int id)
    {
        context.getOutput().add(result);
    }

    private void readRect(CmxReadContext context, RectangleSpec result)
    {
        // Six values are read back to back from the shared reader in this fixed order, so moving
        // any setter shifts every value after it.
        result.setLeft(context.getReader().readLength());
        result.setBottom(context.getReader().readLength());
        result.setWidth(context.getReader().readLength());
        result.setHeight(context.getReader().readLength());
        result.setRadius(context.getReader().readLength());
        result.setFlags(context.getReader().readFlags());
    }

}
