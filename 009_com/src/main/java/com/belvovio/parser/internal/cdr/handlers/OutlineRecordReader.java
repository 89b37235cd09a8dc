/*
 * Reads an outline record into a Pen: caps, join, width, miter limit, dash offset, colour, a dash
 * pattern, and a dash index and count. The pen is then registered in the document's object table
 * under the id read first. Version 1300 and later first walk a chain of typed blocks to reach the
 * one holding these fields. Several fixed skips differ by version.
 */
package com.belvovio.parser.internal.cdr.handlers;

import com.belvovio.parser.internal.core.imaging.impl.tools.parsing.DataReader;
import com.belvovio.parser.internal.core.imaging.impl.tools.parsing.ParseContext;
import com.belvovio.parser.internal.core.imaging.impl.tools.collections.ColorSet;
import com.belvovio.parser.internal.c.a.i.t.colorspace.ColorSpaceConverter;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Element2;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Pen;
import com.belvovio.parser.internal.corel.cdr.types.ColorRef;
import com.belvovio.parser.internal.io2.Stream;

/**
 * Reader for outline (Pen) record
 */
public class OutlineRecordReader extends RecordReader {

    @Override
    public void parse(DataReader reader, ParseContext context, Element2 element, int size) {
        Pen record = TypeHelper.CastTo(element, Pen.class);
        if (record == null)
            return;
        // read data
        int id = reader.readInt();
        Stream stream = reader.getStream();
        if (context.getVersion() >= 1300) {
            // skip blocks until the one with type 1 is reached
            int x = 0, y = 0;
            while (x != 1) {
                if (y < 0 || y > reader.remaining())
                    return;
                stream.seek(y, 1);
                if (reader.remaining() < 8)
                    return;
                x = reader.readInt();
                y = reader.readInt();
            }
        }
        short startCap = reader.readShort();
        short endCap = reader.readShort();
        short joinStyle = reader.readShort();
        if (context.getVersion() < 1300 && context.getVersion() >= 600)
            stream.seek(2, 1);
        double lineWidth = reader.readCoordinate(context.getBitsPerPixel());
        // The miter limit is stored in hundredths, so a stored 1000 becomes 10.0.
        double miterLimit = reader.readShort() / 100.0;
        if (context.getVersion() >= 600)
            stream.seek(2, 1);
        double dashOffset = reader.readScaled(context.getBitsPerPixel());
        if (context.getVersion() >= 1300)
            stream.seek(46, 1);
        else if (context.getVersion() >= 600)
            stream.seek(52, 1);
        ColorRef color = reader.readColor(context.getVersion());
        stream.seek(context.getVersion() < 600 ? 10 : 16, 1);
        short patternCount = reader.readShort();
        // Each pattern entry is a 2-byte short, so the count is capped at half the remaining
        // bytes. A negative count reads no entries.
        if (patternCount > reader.remaining() / 2)
            patternCount = (short) (reader.remaining() / 2);
        long filePos = stream.getPosition();
        ColorSet pattern = new ColorSet();
        for (int i = 0; i < patternCount; ++i) {
            pattern.add(reader.readShort());
        }
        // The seek is measured from the position saved before the pattern. This puts the dash
        // index and count 20 bytes past that position, whatever the pattern length.
        stream.seek(filePos + 20, 0);
        int dashIndex = reader.readInt();
        int dashCount = reader.readInt();
        // init record
        record.setId(id);
        record.setStartCap(startCap);
        record.setEndCap(endCap);
        record.setJoinStyle(joinStyle);
        record.setLineWidth(lineWidth);
        record.setMiterLimit(miterLimit);
        record.setDashOffset(dashOffset);
        record.setPaint(color);
        record.getPaint().setBlue(ColorSpaceConverter.toArgb(color, context.getColorSettings()));
        record.setPattern(pattern);
        record.setDashIndex(dashIndex);
        record.setDashCount(dashCount);
        // add to table
        context.getDocument().getObjectTable().add(id, record);
    }
}
