/*
 * Base for records whose body is one point, given as x and y or decoded by read from two 16-bit
 * words.
 */
package com.belvovio.parser.internal.records.bases;

import com.belvovio.parser.internal.records.codec.ImageCodecException;
import com.belvovio.parser.internal.records.binary.ByteReader;

import java.awt.Point;
import java.io.IOException;

public abstract class PointRecord extends Record {
    protected Point point;

    protected PointRecord() {
    }

    public PointRecord(int intPoint0, int intPoint1) {
        this.point = new Point(intPoint0, intPoint1);
    }

    @Override
    public void read(byte[] imageBytes, int offset, int bytesCount) throws ImageCodecException, IOException {
        // The y word comes first in the bytes and x follows, so words 5 then 10 give Point(10, 5).
        this.point = new Point(ByteReader.readShort(imageBytes, offset + 2), ByteReader.readShort(imageBytes, offset));
    }
}
