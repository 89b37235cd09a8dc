/*
 * Decodes a gradient fill record by reading, in this fixed order, the bounds, then three ints for
 * vertex count, element count and mode, then the vertices, the elements and a trailing block that
 * depends on the mode. The counts are checked before any list is read, and the mode decides
 * whether extra bytes follow. The parts are gathered into a GradientFillData, which is attached to
 * a GradientFillRecord that replaces operand[0].
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.records;

import com.belvovio.parser.internal.c.a.pd.internal.errors.RecordSizeException;
import com.belvovio.parser.internal.bundled.common.pd.internal.imaging.internal.context.DecodeContext;
import com.belvovio.parser.internal.bundled.common.pd.internal.imaging.internal.fields.BoundsSerializer;
import com.belvovio.parser.internal.bundled.common.pd.internal.imaging.internal.handlers.RecordHandler;
import com.belvovio.parser.internal.bundled.common.pd.internal.imaging.internal.io.DataReader;
import com.belvovio.parser.internal.bundled.common.pd.internal.imaging.internal.serializers.GradientElementSerializer;
import com.belvovio.parser.internal.bundled.common.pd.internal.imaging.internal.serializers.VertexSerializer;
import com.belvovio.parser.internal.bundled.common.pd.internal.imaging.internal.text.StringHelper;
import com.belvovio.parser.internal.bundled.common.pd.internal.model.BaseRecord;
import com.belvovio.parser.internal.bundled.common.pd.internal.model.GradientFillData;
import com.belvovio.parser.internal.bundled.common.pd.internal.model.GradientFillRecord;
import com.belvovio.parser.internal.bundled.common.pd.internal.primitives.GradientElement;
import com.belvovio.parser.internal.bundled.common.pd.internal.primitives.GradientVertex;
import com.belvovio.parser.internal.bundled.common.pd.internal.system.EnumHelper;

import java.util.ArrayList;
import java.util.List;

public class GradientFillOperand extends RecordHandler
{
    @Override
    public boolean read(BaseRecord[] operand, DataReader reader, DecodeContext c)
    {
        GradientFillRecord pathResource = new GradientFillRecord(operand[0]);
        pathResource.setBounds(BoundsSerializer.read(reader));
        pathResource.setVertexCount(reader.readInt());
        pathResource.setElementCount(reader.readInt());
        pathResource.setMode(reader.readInt());

        int vertexCount = pathResource.getVertexCount();
        int elementCount = pathResource.getElementCount();
        // The upper bound on elementCount keeps elementCount << 2 from overflowing in modes 0 and
        // 1: the largest accepted value, 536870911, shifts to 2147483644, which still fits in an
        // int. Negative counts are rejected here instead of producing empty arrays.
        if (vertexCount < 0 || elementCount < 0 || elementCount > (Integer.MAX_VALUE >> 2))
        {
            throw new RecordSizeException("Invalid gradient fill vertex or element count");
        }

        // Entries are collected as they are read, so storage grows only with the data actually present.
        List<GradientVertex> vertexList = new ArrayList<GradientVertex>();
        for (int i = 0; i < vertexCount; i++)
        {
            vertexList.add(VertexSerializer.read(reader));
        }
        GradientVertex[] holeypoints = vertexList.toArray(new GradientVertex[0]);
        List<GradientElement> elementList = new ArrayList<GradientElement>();
        for (int i = 0; i < elementCount; i++)
        {
            elementList.add(GradientElementSerializer.read(reader));
        }
        GradientElement[] holeypoints0 = elementList.toArray(new GradientElement[0]);


        byte[] special2;
        // The switch has to run after the elements are read, because the trailing block follows
        // them in the stream.
        switch (pathResource.getMode())
        {
            case 0:
            case 1:
                // Modes 0 and 1 carry four bytes per element, so with 3 elements this reads 12
                // bytes.
                special2 = reader.readBytes(pathResource.getElementCount() << 2);
                break;
            case 2:
                // Mode 2 has no trailing block, so the extra data is stored as null.
                special2 = null;
                break;
            default:
                // Any other mode stops decoding with an exception that names the mode through
                // EnumHelper.
                throw new RecordSizeException(StringHelper.concat("Unknown gradient fill mode: ",
                        EnumHelper.getName(GradientFillRecord.class, pathResource.getMode())));
        }


        GradientFillData data = new GradientFillData();
        data.setVertices(holeypoints);
        data.setElements(holeypoints0);
        data.setExtraData(special2);
        pathResource.setFillData(data);
        operand[0] = pathResource;
        return true;
    }
}
