/*
 * Moves Point2 values to and from a binary stream as pairs of 16-bit integers, x before y. The
 * read methods take their counts from the caller. The write methods emit only coordinates, with no
 * count or group header, so a reader must get the counts, such as the per-group sizes, from
 * elsewhere to read back what was written.
 */
package com.belvovio.parser.internal.c.a.i.t.wmfconvert;

import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.graphics.Point2;

public final class ByteArrayIoHelper {

    public static Point2[] readShortPoints(int count, BinaryReader reader) {
        final Point2[] res = new Point2[count];
        for (int i = 0; i < res.length; i++) {
            // Java evaluates arguments left to right, so the first 16-bit value read becomes x.
            res[i] = new Point2(
                    reader.readInt16(),
                    reader.readInt16());
        }
        return res;
    }

    public static void writeShortPoints(BinaryWriter writer, Point2[] points) {
        for (Point2 point : points) {
            // The cast keeps only the low 16 bits, so an x of 70000 is written as 4464.
            writer.writeShort((short) point.getX());
            writer.writeShort((short) point.getY());
        }
    }

    public static Point2[][] readShortPointGroups(int[] counts, BinaryReader reader) {
        final Point2[][] res = new Point2[counts.length][];
        for (int i = 0; i < res.length; i++) {
            final Point2[] group = new Point2[counts[i]];
            for (int j = 0; j < group.length; j++) {
                group[j] = new Point2(
                        reader.readInt16(),
                        reader.readInt16());
            }
            res[i] = group;
        }
        return res;
    }

    public static void writeShortPointGroups(BinaryWriter writer, Point2[][] points) {
        for (Point2[] group : points) {
            for (Point2 point : group) {
                writer.writeShort((short) point.getX());
                writer.writeShort((short) point.getY());
            }

        }
    }

}
