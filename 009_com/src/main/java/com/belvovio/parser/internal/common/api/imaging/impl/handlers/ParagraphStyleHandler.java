/*
 * Fills a ParagraphStyle from flagged fields only and stores it in the tables as the current
 * paragraph style, rather than writing it to the output.
 */
package com.belvovio.parser.internal.common.api.imaging.impl.handlers;

import com.belvovio.parser.internal.imaging.cmx.objectmodel.styles.ParagraphStyle;
import com.belvovio.parser.internal.common.api.imaging.impl.Exceptions.NotSupportedException2;
import com.belvovio.parser.internal.cmx.records.CmxRecordHandler;
import com.belvovio.parser.internal.cmx.context.CmxReadContext;

public class ParagraphStyleHandler implements CmxRecordHandler<ParagraphStyle>
{
    @Override
    public final void parse(CmxReadContext context, ParagraphStyle paragraphStyle)
    {
        // The unflagged form is rejected by throwing NotSupportedException2.
        throw new NotSupportedException2();
    }

    @Override
    public final void parseFlagged(CmxReadContext context, ParagraphStyle paragraphStyle, byte field, int index)
    {
        // Only fields 4 and 5 are read; any other field reads nothing.
        switch (field)
        {
            case 4:
                // Alignment is one byte masked to 0..255.
                paragraphStyle.setHorizontalAlignment(context.getReader().readUInt8() & 0xFF);
                break;
            case 5:
                // Each of the four spacing values is an unsigned 32-bit integer scaled by 1/10000.
                // For example, a stored 25000 becomes 2.5.
                paragraphStyle.setSpaceBefore((context.getReader().readUInt32() & 0xFFFFFFFFL) / 10000f);
                paragraphStyle.setSpaceAfter((context.getReader().readUInt32() & 0xFFFFFFFFL) / 10000f);
                paragraphStyle.setIndent((context.getReader().readUInt32() & 0xFFFFFFFFL) / 10000f);
                paragraphStyle.setLineSpacing((context.getReader().readUInt32() & 0xFFFFFFFFL) / 10000f);
                break;
        }
    }

    @Override
    public final void finish(CmxReadContext context, ParagraphStyle paragraphStyle, int index)
    {
        context.getTables().setParagraphStyle(paragraphStyle);
    }
}
