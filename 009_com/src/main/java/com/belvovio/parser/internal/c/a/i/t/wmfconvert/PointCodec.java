/*
 * Moves Point2 values to and from a binary stream as pairs of 32-bit integers, x before y, either
 * singly, as flat arrays or as groups. Counts are supplied by the caller when reading and are
 * never written. Grouped data can therefore only be read back when the group sizes are known from
 * elsewhere.
 */
package com.belvovio.parser.internal.c.a.i.t.wmfconvert;

import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.graphics.Point2;

public final class PointCodec {

    public static Point2 readPoint(BinaryReader reader) {
        // Arguments are evaluated left to right, so the first value read is x.
        return new Point2(
                reader.readInt32(),
                reader.readInt32());
    }

    public static void writePoint(BinaryWriter writer, Point2 point) {
        writer.writeInt32(point.getX());
        writer.writeInt32(point.getY());
    }

    public static Point2[] readPoints(int count, BinaryReader reader) {
        final Point2[] res = new Point2[count];
        for (int i = 0; i < count; i++) {
            res[i] = new Point2(
                    reader.readInt32(),
                    reader.readInt32());
        }
        return res;
    }

    public static void writePoints(BinaryWriter writer, Point2[] points) {
        for (Point2 point : points) {
            writer.writeInt32(point.getX());
            writer.writeInt32(point.getY());
        }
    }

    public static Point2[][] readPointGroups(int[] counts, BinaryReader reader) {
        final Point2[][] res = new Point2[counts.length][];
        for (int i = 0; i < res.length; i++) {
            // Each group's length comes from counts[i]; a count of 0 yields an empty group and
            // consumes nothing.
            final Point2[] group = new Point2[counts[i]];
            for (int j = 0; j < group.length; j++) {
                group[j] = new Point2(
                        reader.readInt32(),
                        reader.readInt32());
            }
            res[i] = group;
        }
        return res;
    }

    public static void writePointGroups(BinaryWriter writer, Point2[][] points) {
        for (Point2[] group : points) {
            for (Point2 point : group) {
                writer.writeInt32(point.getX());
                writer.writeInt32(point.getY());
            }

        }
    }

}
