/*
 * Reads a border record into a BorderSpec and writes it to the output in finish. The unflagged
 * form reads the fill block and then the border fields, in that order. The flagged form reads one
 * of them per flag, 1 for fills and 2 for border fields, and reads nothing for any other flag.
 */
package com.belvovio.parser.internal.common.api.imaging.impl.handlers;

import com.belvovio.parser.internal.common.api.imaging.formats.cmx.objectmodel.specs.BorderSpec;
import com.belvovio.parser.internal.cmx.records.CmxRecordHandler;
import com.belvovio.parser.internal.cmx.context.CmxReadContext;
import com.belvovio.parser.internal.c.a.i.t.readers.UnitReader;
import com.belvovio.parser.internal.c.a.i.t.styles.StyleReaderBase;

public class BorderHandler extends StyleReaderBase implements CmxRecordHandler<BorderSpec>
{
    @Override
    public final void parse(CmxReadContext context, BorderSpec borderSpec)
    {
        readFills(context);
        readBorderSpec(context, borderSpec);
    }

    @Override
    public final void parseFlagged(CmxReadContext context, BorderSpec borderSpec, byte flag, int index)
    {
        switch (flag)
        {
            case 1:
                readFills(context);
                break;
            case 2:
                readBorderSpec(context, borderSpec);
                break;
        }
    }

    @Override
    public final void finish(CmxReadContext context, BorderSpec borderSpec, int index)
    {
        context.getOutput().writeBorderSpec(borderSpec);
    }

    private void readBorderSpec(CmxReadContext context, BorderSpec borderSpec)
    {
        UnitReader reader = context.getReader();

        // The field order is four edge values, three angles, then one flag byte. Changing it would
        // misread every later field.
        borderSpec.setLeft(reader.readValue());
        borderSpec.setTop(reader.readValue());
        borderSpec.setRight(reader.readValue());
        borderSpec.setBottom(reader.readValue());
        borderSpec.setScaleX(reader.readAngle());
        borderSpec.setScaleY(reader.readAngle());
        borderSpec.setScaleZ(reader.readAngle());
        // Any nonzero byte, after masking to 0..255, marks the border as closed.
        borderSpec.setClosed((reader.readUInt8() & 0xFF) != 0);
    }

}
