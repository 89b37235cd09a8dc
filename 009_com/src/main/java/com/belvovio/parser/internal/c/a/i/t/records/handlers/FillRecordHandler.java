/*
 * Reads a fill payload into a FillRecord: four ints, getCount() glyphs, one or getCount() float
 * points, and an optional color, in that order. Option bits from getOptions() and the color flag
 * decide which optional parts are present and how many points follow.
 */
package com.belvovio.parser.internal.c.a.i.t.records.handlers;

import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.shared.imaging.graphics.shapes3.FillRecord;
import com.belvovio.parser.internal.c.a.i.t.shapes3.Shape2;
import com.belvovio.parser.internal.emf.plus.parse.ColorReader;
import com.belvovio.parser.internal.core.shared.imaging.graphics.structures.FloatPointArray;
import com.belvovio.parser.internal.core.shared.imaging.graphics.text.GlyphArray;
import com.belvovio.parser.internal.io2.Stream;

public class FillRecordHandler extends com.belvovio.parser.internal.c.a.i.t.records4.EmfPlusRecordHandler {
    @Override
    public boolean readRecord(Shape2[] recordWrapper, Stream stream) {
        final FillRecord record = new FillRecord(recordWrapper[0]);
        final BinaryReader reader = new BinaryReader(stream);
        record.setFirstValue(reader.readInt());
        record.setSecondValue(reader.readInt());
        record.setThirdValue(reader.readInt());
        record.setFourthValue(reader.readInt());

        record.setGlyphs(GlyphArray.read(record.getCount(), reader));
        // Option bit 1 sends the glyphs just read through GlyphArray.convert, replacing them on
        // the record.
        if ((record.getOptions() & 1) == 1) {
            record.setGlyphs(GlyphArray.convert(record.getGlyphs()));
        }

        // With option bit 4 set only one point is stored
        int recordDataCount = 1;
        // Example: count 3 with options 5 gives converted glyphs and a single point; options 0
        // gives three plain glyphs and three points.
        if ((record.getOptions() & 4) != 4) {
            recordDataCount = record.getCount();
        }

        record.setPoints(FloatPointArray.read(recordDataCount, reader));

        // Only a flag value of exactly 1 reads a color; any other value leaves it unset.
        if (record.getColorFlag() == 1) {
            record.setColor(ColorReader.readColor(reader));
        }

        recordWrapper[0] = record;

        return true;
    }
}
