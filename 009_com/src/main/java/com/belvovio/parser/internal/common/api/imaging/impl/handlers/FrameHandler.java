/*
 * Reads frame records into a ShapeState and writes it to the output in finish. The unflagged form
 * reads the state block and then a transform. In the flagged form, 1 reads the state block, 2 the
 * transform, 3 nothing and 4 an X/Y position. Any other flag throws NotSupportedException2 built
 * from the flag's byte string. The reader's relative-bounds mode decides whether the state block's
 * bounds come from the stream or from the shared clip state.
 */
package com.belvovio.parser.internal.common.api.imaging.impl.handlers;

import com.belvovio.parser.internal.graphics.RectangleF;
import com.belvovio.parser.internal.common.api.imaging.impl.Exceptions.NotSupportedException2;
import com.belvovio.parser.internal.cmx.records.CmxRecordHandler;
import com.belvovio.parser.internal.cmx.records.CmxRecordReader;
import com.belvovio.parser.internal.cmx.context.CmxReadContext;
import com.belvovio.parser.internal.drawing.model.ShapeState;
import com.belvovio.parser.internal.c.a.i.t.readers.UnitReader;
import com.belvovio.parser.internal.c.a.i.t.util2.ByteUtil;

public class FrameHandler extends CmxRecordReader implements CmxRecordHandler<ShapeState>
{

    @Override
    public final void parse(CmxReadContext context, ShapeState frame)
    {
        readShapeState(context, frame);
        frame.setMatrix(context.getReader().readTransform());
    }

    @Override
    public final void parseFlagged(CmxReadContext context, ShapeState frame, byte flag, int index)
    {
        switch (flag)
        {
            case 1:
                readShapeState(context, frame);
                break;
            case 2:
                frame.setMatrix(context.getReader().readTransform());
                break;
            case 3:
                break;
            case 4:
                readPosition(context, frame);
                break;
            default:
                throw new NotSupportedException2(ByteUtil.toByteString(flag));
        }
    }

    @Override
    public final void finish(CmxReadContext context, ShapeState frame, int index)
    {
        context.getOutput().writeShapeState(frame);
    }

    private static void readShapeState(CmxReadContext context, ShapeState frame)
    {
        UnitReader reader = context.getReader();

        frame.setId(reader.readUInt16());
        frame.setPosition(reader.readUInt32());
        if (reader.isRelativeBounds())
        {
            // In relative mode the eight bytes in the bounds slot are skipped. X and Y then take
            // the width and height of the tables' clip state, so a clip state has to be present
            // before such a frame is read.
            context.getStream().seek(8, 1);
            RectangleF clipState = context.getTables().getClipState();

            frame.setX(clipState.getWidth());
            frame.setY(clipState.getHeight());
        }
        else
        {
            frame.appendCommandsTo(reader.readRectangle());
        }

        // Four bytes between the bounds and the mode are skipped in both branches.
        context.getStream().seek(4, 1);

        frame.setMode(reader.readUInt16());
        frame.setLength(reader.readUInt32());
    }

    private static void readPosition(CmxReadContext context, ShapeState frame)
    {
        UnitReader reader = context.getReader();

        // A flag 4 position overwrites X and Y, including values copied from the clip state.
        frame.setX(reader.readValue());
        frame.setY(reader.readValue());
    }
}
