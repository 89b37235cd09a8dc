/*
 * Builds a PolygonSpec from flagged fields: a point list under flag 1 and a text string under flag
 * 2. In finish it adds the fill style, matrix and font currently held in the shared tables and
 * writes the spec to the output. The unflagged form throws NotSupportedException2. One source of
 * that matrix is TextHandler.finish, which stores its holder in the tables.
 */
package com.belvovio.parser.internal.common.api.imaging.impl.handlers;

import com.belvovio.parser.internal.graphics.PointF;
import com.belvovio.parser.internal.common.api.imaging.formats.cmx.objectmodel.specs.PolygonSpec;
import com.belvovio.parser.internal.common.api.imaging.impl.Exceptions.NotSupportedException2;
import com.belvovio.parser.internal.cmx.records.CmxRecordHandler;
import com.belvovio.parser.internal.cmx.context.CmxReadContext;
import com.belvovio.parser.internal.encoding.EncodingProvider;
import com.belvovio.parser.internal.drawing.model.DrawingContext;
import com.belvovio.parser.internal.c.a.i.t.readers.UnitReader;
import com.belvovio.parser.internal.common.api.imaging.impl.readers.StreamHelper;

import java.io.ByteArrayOutputStream;

public class PolygonSpecHandler implements CmxRecordHandler<PolygonSpec>
{
    @Override
    public final void parse(CmxReadContext context, PolygonSpec polygonSpec)
    {
        throw new NotSupportedException2();
    }

    @Override
    public final void parseFlagged(CmxReadContext context, PolygonSpec polygonSpec, byte flag, int index)
    {
        UnitReader reader = context.getReader();

        switch (flag)
        {
            case 1:
            {
                // The count is masked to 0..65535, and 2*count bytes after it are skipped before
                // the coordinate pairs. For example, a count of 3 skips 6 bytes and then reads 3
                // x/y pairs.
                int length = reader.readUInt16() & 0xFFFF;
                context.getStream().seek(2L * length, 1);

                PointF[] points = new PointF[length];
                polygonSpec.setPoints(points);

                for (int i = 0; i < length; i++)
                {
                    float x = reader.readValue();
                    float y = reader.readValue();
                    points[i] = new PointF(x, y);
                }
                break;
            }
            case 2:
            {
                // The length counts two-byte units, so 2*length bytes are read and then decoded
                // with the provider's Unicode encoding.
                long length = reader.readUInt32() & 0xFFFFFFFFL;
                polygonSpec.setText(EncodingProvider.getUnicode().decode(readTextBytes(context, 2L * length)));
                break;
            }
        }
    }

    /**
     * Reads up to count bytes in chunks of at most 4096, subtracting what each read actually
     * returned. It stops early at end of stream or on a null or empty read, so the result can be
     * shorter than count. For example, a count of 10000 reads 4096, 4096 and then 1808 bytes.
     */
    private static byte[] readTextBytes(CmxReadContext context, long count)
    {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        long remaining = count;

        while (remaining > 0 && !StreamHelper.isEndOfStream(context.getStream()))
        {
            int chunk = (int) Math.min(remaining, 4096L);
            byte[] bytes = context.getReader().readBytes(chunk);
            if (bytes == null || bytes.length == 0)
                break;

            buffer.write(bytes, 0, bytes.length);
            remaining -= bytes.length;
        }

        return buffer.toByteArray();
    }

    @Override
    public final void finish(CmxReadContext context, PolygonSpec spec, int index)
    {
        DrawingContext tables = context.getTables();

        // Fill style, matrix and font come from whatever the tables hold when finish runs, not
        // from this record's bytes.
        spec.setFillStyle(tables.getFillStyle());
        spec.setMatrix(tables.getMatrix().getMatrix());
        spec.setFont(tables.getFont().toFontInfo());

        context.getOutput().writePolygonSpec(spec);
    }
}
