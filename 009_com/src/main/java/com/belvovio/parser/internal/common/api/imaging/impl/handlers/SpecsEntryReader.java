/*
 * Reads a PixelSizeChunk by taking fills through the base class, then a pixel size through
 * readPixelSize. finish adds the chunk to the context output.
 */
package com.belvovio.parser.internal.common.api.imaging.impl.handlers;

import com.belvovio.parser.internal.c.a.i.t.styles.StyleReaderBase;
import com.belvovio.parser.internal.cmx.context.CmxReadContext;
import com.belvovio.parser.internal.cmx.records.CmxRecordHandler;
import com.belvovio.parser.internal.core.common.imaging.fileformats.cmx.objectmodel.specs.PixelSizeChunk;

public class SpecsEntryReader
    extends StyleReaderBase
    implements CmxRecordHandler<PixelSizeChunk>
{

    @Override
    public final void read(CmxReadContext context, PixelSizeChunk result)
    {
        readFills(context);
        // This single-pass path passes 5 to readPixelSize, while the sub-type 2 path passes 9, so
        // the two entry points are not interchangeable.
        result.setPixelSize(readPixelSize(context, 5));
    }

    @Override
    public final void read(CmxReadContext context, PixelSizeChunk result, byte subType, int id)
    {
        // Any sub-type other than 1 or 2 reads nothing and leaves the chunk as it was.
        switch (subType)
        {
            case 1:
                readFills(context);
                break;

            case 2:
                result.setPixelSize(readPixelSize(context, 9));
                break;
        }
    }

    @Override
    public final void finish(CmxReadContext context, PixelSizeChunk result, int id)
    {
        context.getOutput().add(result);
    }

}
