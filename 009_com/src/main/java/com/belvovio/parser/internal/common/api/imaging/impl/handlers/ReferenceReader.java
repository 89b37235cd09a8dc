/*
 * Resolves a font reference record into a FontDescriptor. Name, bold and weight are copied from a
 * font already in the context's font table, and the size is read from the record itself. finish
 * registers the filled descriptor back into the tables.
 */
package com.belvovio.parser.internal.common.api.imaging.impl.handlers;

import com.belvovio.parser.internal.cmx.context.CmxReadContext;
import com.belvovio.parser.internal.cmx.records.CmxRecordHandler;
import com.belvovio.parser.internal.core.common.imaging.toolkit.Exceptions.NotSupportedException2;
import com.belvovio.parser.internal.drawing.model.FontDescriptor;

public class ReferenceReader
    implements CmxRecordHandler<FontDescriptor>
{

    @Override
    public final void read(CmxReadContext context, FontDescriptor result)
    {
        // Only the sub-typed path is supported; this overload always throws, so callers must
        // dispatch with a sub-type.
        throw new NotSupportedException2();
    }

    @Override
    public final void read(CmxReadContext context, FontDescriptor result, byte subType, int id)
    {
        switch (subType)
        {
            case 2:
                // font index is stored as an unsigned 16-bit value
                int fontID = context.getReader().readInt16() & 0xFFFF;
                // The unsigned index is used directly on the font table; for example, a stored
                // value read as -1 becomes 65535. The cast requires that entry to be a
                // FontDescriptor.
                FontDescriptor font = (FontDescriptor)context.getTables().getFonts().get(fontID);
                result.setName(font.getName());
                result.setBold(font.getBold());
                result.setWeight(font.getWeight());
                // Size is read after the index from the same record, so it belongs to this
                // reference rather than to the table font.
                result.setSize(context.getReader().readLength());
                break;
        }
    }

    @Override
    public final void finish(CmxReadContext context, FontDescriptor result, int id)
    {
        context.getTables().add(result);
    }

}
