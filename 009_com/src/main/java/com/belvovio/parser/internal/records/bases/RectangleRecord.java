/*
 * Base for records whose body is one rectangle stored as four 16-bit words in reverse order, which
 * read turns into bounds with the smaller y as top edge and a positive height.
 */
package com.belvovio.parser.internal.records.bases;

import com.belvovio.parser.internal.records.codec.ImageCodecException;
import com.belvovio.parser.internal.records.binary.ByteReader;

import java.awt.Rectangle;
import java.io.IOException;

public abstract class RectangleRecord extends Record {
    protected Rectangle bounds;

    protected RectangleRecord() {
    }

    public RectangleRecord(Rectangle bounds) {
        this.bounds = bounds;
    }

    @Override
    public void read(byte[] imageBytes, int offset, int bytesCount) throws ImageCodecException, IOException {
        short shortX1 = ByteReader.readShort(imageBytes, offset + 6);
        short shortY1 = ByteReader.readShort(imageBytes, offset + 4);
        short shortX2 = ByteReader.readShort(imageBytes, offset + 2);
        short shortY2 = ByteReader.readShort(imageBytes, offset);

        int x = shortX1;
        // y takes the smaller y and height the gap, but width is x2 - x1 as is; for example x1=10,
        // y1=40, x2=30, y2=20 gives Rectangle(10, 20, 20, 20).
        int y = shortY1 < shortY2 ? shortY1 : shortY2;
        int width = shortX2 - shortX1;
        int height = (shortY1 < shortY2) ?  shortY2 - shortY1 :  shortY1 - shortY2;

        this.bounds = new Rectangle(x, y, width, height);
    }
}
