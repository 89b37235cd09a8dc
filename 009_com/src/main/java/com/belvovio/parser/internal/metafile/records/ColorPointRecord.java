/*
 * Parses a record of type code 53 holding a point, a colour and an int, read back to back as 8, 4
 * and 4 bytes from the payload start; the values stay in package-private fields.
 */
package com.belvovio.parser.internal.metafile.records;

import com.belvovio.parser.internal.c.a.e.i.ax.BaseRecord;
import com.belvovio.parser.internal.imaging.core.formats.metafile.exceptions.ImageCodecException;
import com.belvovio.parser.internal.imaging.core.formats.metafile.io.ByteReader;

import java.awt.Color;
import java.awt.Point;
import java.io.IOException;

public final class ColorPointRecord extends BaseRecord
{
    Point point;
    Color color;
    int value;
    
    @Override
    public int getType() {
        return 53;
    }
    
    @Override
    public void parse(final byte[] buffer, int offset, final int length) throws ImageCodecException, IOException {
        this.point = ByteReader.readPoint(buffer, offset);
        offset += 8;
        this.color = ByteReader.readColor(buffer, offset);
        offset += 4;
        this.value = ByteReader.readInt(buffer, offset);
    }
}
