/*
 * Parses and rebuilds a 26-byte Bezier knot record. The record is a 16-bit marker that encodes two
 * flags, followed by three x/y pairs of 32-bit integers. The parsing constructor maps the marker
 * to linked and smooth, getMarker maps them back, and toBytes lays the marker and points out again
 * at the same positions. RecordFactory sends markers 1, 2, 4 and 5 here.
 */
package com.belvovio.parser.internal.c.a.pd.internal.paths;

import com.belvovio.parser.internal.c.a.pd.internal.drawing2.Vertex;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.codec.ByteConverter;

public class BezierKnotRecord extends PathRecord {
    private Vertex[] knots;
    private boolean linked;
    private boolean smooth;
    public BezierKnotRecord() {
    }
    public BezierKnotRecord(byte[] rec) {
        this.data = rec;
        short marker = ByteConverter.readInt16(rec, 0);
        // Marker 1 means linked and smooth, 2 linked only, 4 smooth only, 5 neither; any other
        // marker throws before a point is read.
        switch ((marker)) {
            case 1: {
                this.linked = true;
                this.smooth = true;
                break;
            }

            case 2: {
                this.linked = true;
                this.smooth = false;
                break;
            }

            case 4: {
                this.linked = false;
                this.smooth = true;
                break;
            }

            case 5: {
                this.linked = false;
                this.smooth = false;
                break;
            }

            default: {
                throw new ArgumentException2("Can not create Bezier Knot Record from specified byte array. Byte array doesn\'t " +
                        "contain Bezier Knot Record markers");
            }
        }

        // Each point is stored as x then y, so x sits at offsets 2, 10 and 18 and y at 6, 14 and
        // 22; the last value ends at byte 26, the record size.
        this.knots = new Vertex[3];
        int pos = 2;
        for (int i = 0; i < this.knots.length; i++) {
            int x = ByteConverter.readInt32(rec, pos);
            pos += 4;
            int y = ByteConverter.readInt32(rec, pos);
            this.knots[i] = new Vertex(x, y);
            pos += 4;
        }

    }
    public final Vertex[] getKnots() {
        return knots;
    }

    public final void setKnots(Vertex[] value) {
        // Exactly three points are needed because toBytes always writes knots 0 to 2.
        if (value.length != 3) {
            throw new ArgumentException2("Length of point array must be 3. Bezier Knot Record uses 3 points.");
        }
        knots = value;
    }
    public short getMarker() {
        // Inverse of the constructor's switch; with both flags false, as after the no-argument
        // constructor, the result is 5.
        if (linked) {
            return smooth ? (short) 0x01 : (short) 0x02;
        }

        return smooth ? (short) 0x04 : (short) 0x05;
    }
    @Override
    public byte[] toBytes() {
        byte[] buffer = new byte[getRecordSize()];

        // Only byte 1 receives the marker and byte 0 stays zero; every marker this class uses fits
        // in one byte.
        buffer[1] = (byte) getMarker();
        for (int i = 0; i < 3; i++) {
            ByteConverter.writeInt32(knots[i].getX(), buffer, 2 + (i * 8));
            ByteConverter.writeInt32(knots[i].getY(), buffer, 2 + 4 + (i * 8));
        }
        return buffer;
    }
}
