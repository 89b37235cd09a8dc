/*
 * Reads and writes a bounds record with marker 7: four floats giving top, left, bottom and right,
 * plus a stroke width, inside a 26-byte record. Edges are turned into a rectangle on parsing and
 * back into edges on writing, so readBounds and writeBounds must keep the same order and offsets.
 */
package com.belvovio.parser.internal.c.a.pd.internal.paths;

import com.belvovio.parser.internal.c.a.pd.internal.drawing2.RectangleF;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.codec.ByteConverter;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.helpers.ImageHelper;

public class BoundsRecord extends PathRecord {
    /**
     * Final, so new bounds arrive by copying into this instance through copyBounds rather than by
     * reassignment.
     */
    private final RectangleF bounds = new RectangleF();
    private float strokeWidth;
    public BoundsRecord() {
    }
    public BoundsRecord(byte[] rec) {
        this.data = rec;
        RectangleF bounds = readBounds(rec);
        copyBounds(bounds);
        strokeWidth = readStrokeWidth(rec);
    }
    public final void copyBounds(RectangleF rectangle) {
        rectangle.copyTo(bounds);
    }
    @Override
    public byte[] toBytes() {
        byte[] buffer = new byte[getRecordSize()];
        writeType(buffer);
        writeBounds(bounds, buffer);
        writeStrokeWidth(strokeWidth, buffer);
        return buffer;
    }
    private static RectangleF readBounds(byte[] rec) {
        //1st chunk is top, 2nd is left, 3rd is bottom and 4th is right
        float top = ByteConverter.readFloat(rec, ImageHelper.toByte(7));
        float left = ByteConverter.readFloat(rec, ImageHelper.toByte(7) + ImageHelper.toByte(13));
        float bottom = ByteConverter.readFloat(rec, ImageHelper.toByte(7) + (ImageHelper.toByte(13) * 2));
        float right = ByteConverter.readFloat(rec, ImageHelper.toByte(7) + (ImageHelper.toByte(13) * 3));
        // Height is top minus bottom, so top 10 and bottom 4 give height 6; writeBounds undoes
        // this by writing y minus height, 10 - 6 = 4, as the bottom edge.
        return new RectangleF(left, top, right - left, top - bottom);
    }
    private static void writeBounds(RectangleF bounds, byte[] buffer) {
        // Every float sits at the start offset plus a whole number of chunk steps, in the top,
        // left, bottom, right order that readBounds expects.
        byte startPos = ImageHelper.toByte(7);
        byte chunk = ImageHelper.toByte(13);
        //1st chunk is top, 2nd is left, 3rd is bottom and 4th is right

        ByteConverter.writeFloat(bounds.getY(), buffer, startPos);
        ByteConverter.writeFloat(bounds.getX(), buffer, startPos + chunk);
        ByteConverter.writeFloat(bounds.getY() - bounds.getHeight(), buffer, startPos + (chunk * 2));
        ByteConverter.writeFloat(bounds.getRight(), buffer, startPos + (chunk * 3));
    }
    private static float readStrokeWidth(byte[] rec) {
        // The stroke width sits at four chunk steps from the start of the record.
        return ByteConverter.readFloat(rec, ImageHelper.toByte(13) * 4);
    }
    private static void writeStrokeWidth(float strokeWidth, byte[] buffer) {
        ByteConverter.writeFloat(strokeWidth, buffer, ImageHelper.toByte(13) * 4);
    }
    private static void writeType(byte[] buffer) {
        buffer[1] = 7;
    }
}
