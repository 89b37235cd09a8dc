/*
 * Reads shape records into a RecordInfo and writes it to the output in finish. The unflagged form
 * reads the info block and then a transform. In the flagged form, 1 reads the info block, 2 the
 * transform and 5 a visibility byte, while other flags read nothing.
 */
package com.belvovio.parser.internal.common.api.imaging.impl.handlers;

import com.belvovio.parser.internal.cmx.records.CmxRecordHandler;
import com.belvovio.parser.internal.cmx.records.CmxRecordReader;
import com.belvovio.parser.internal.cmx.context.CmxReadContext;
import com.belvovio.parser.internal.drawing.model.RecordInfo;
import com.belvovio.parser.internal.c.a.i.t.readers.UnitReader;

public class ShapeHandler extends CmxRecordReader implements CmxRecordHandler<RecordInfo>
{
    @Override
    public final void parse(CmxReadContext context, RecordInfo recordInfo)
    {
        readInfo(context, recordInfo);
        recordInfo.setTransform(context.getReader().readTransform());
    }

    @Override
    public final void parseFlagged(CmxReadContext context, RecordInfo recordInfo, byte flag, int index)
    {
        switch (flag)
        {
            case 1:
                readInfo(context, recordInfo);
                break;
            case 2:
                recordInfo.setTransform(context.getReader().readTransform());
                break;
            case 5:
                readVisibility(context, recordInfo);
                break;
        }
    }

    @Override
    public final void finish(CmxReadContext context, RecordInfo recordInfo, int index)
    {
        context.getOutput().writeRecordInfo(recordInfo);
    }

    private static void readInfo(CmxReadContext context, RecordInfo recordInfo)
    {
        UnitReader reader = context.getReader();

        recordInfo.setKind(reader.readUInt16());
        recordInfo.setCount(reader.readUInt16());
        recordInfo.setStart(reader.readUInt32());
        recordInfo.setEnd(reader.readUInt32());
        // The label is read after the fixed-width fields, so its length does not affect where they
        // sit.
        recordInfo.setLabel(reader.readString());
        // Every info block resets visible to true, so a flag 1 field read after a flag 5 field
        // undoes a hidden setting.
        recordInfo.setVisible(true);
    }

    private static void readVisibility(CmxReadContext context, RecordInfo recordInfo)
    {
        // Any nonzero byte, after masking to 0..255, means visible.
        recordInfo.setVisible((context.getReader().readUInt8() & 0xFF) > 0);
    }
}
