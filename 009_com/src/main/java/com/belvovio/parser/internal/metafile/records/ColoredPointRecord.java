/*
 * Reads a point followed by a colour from the record bytes, and reports 15 as its type code.
 */
package com.belvovio.parser.internal.metafile.records;

import com.belvovio.parser.internal.c.a.e.i.ax.BaseRecord;
import com.belvovio.parser.internal.metafile.exceptions.ImageCodecException;
import java.awt.Color;
import java.awt.Point;
import java.io.IOException;

public final class ColoredPointRecord extends BaseRecord {
	
	Point origin;
	Color color;
	
    @Override
    public void parse(final byte[] data, int pos, final int recordSize) throws ImageCodecException, IOException
    {
        origin = com.belvovio.parser.internal.metafile.io.ByteReader.readPoint(data, pos);
        pos += 8;

        // The colour starts right after the 8-byte point, and readColor decides how many bytes it
        // takes.
        color = com.belvovio.parser.internal.metafile.io.ByteReader.readColor(data, pos);
    }

    @Override
    public int getRecordType() {
        return 15;
    }
}
