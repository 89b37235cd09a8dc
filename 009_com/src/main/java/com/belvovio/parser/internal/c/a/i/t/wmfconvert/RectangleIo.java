/*
 * Reads and writes rectangles as four consecutive int values in the order left, top, right,
 * bottom, so readRectangle reading writeRectangle's output gets the same fields back. An array
 * uses the same layout repeated, with no element count stored.
 */
package com.belvovio.parser.internal.c.a.i.t.wmfconvert;

import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;

public final class RectangleIo
{
    public static Rectangle2 readRectangle(BinaryReader reader)
    {
        Rectangle2 rect = new Rectangle2();
        rect.setLeft(reader.readInt32());
        rect.setTop(reader.readInt32());
        rect.setRight(reader.readInt32());
        rect.setBottom(reader.readInt32());
        return rect;
    }

    public static void writeRectangle(BinaryWriter writer, Rectangle2 value)
    {
        writer.writeInt32(value.getLeft());
        writer.writeInt32(value.getTop());
        writer.writeInt32(value.getRight());
        writer.writeInt32(value.getBottom());
    }

    /**
     * The caller supplies count: 0 gives an empty array and reads nothing, and a negative count
     * throws NegativeArraySizeException before any value is read.
     */
    public static Rectangle2[] readRectangles(int count, BinaryReader reader)
    {
        Rectangle2[] rectangles = new Rectangle2[count];
        for (int i = 0; i < rectangles.length; i++)
        {
            Rectangle2 rect = new Rectangle2();
            rect.setLeft(reader.readInt32());
            rect.setTop(reader.readInt32());
            rect.setRight(reader.readInt32());
            rect.setBottom(reader.readInt32());
            rectangles[i] = rect;
        }
        return rectangles;
    }

    /**
     * Writes only the rectangles, four ints for each element of values, so the reading side must
     * get the count from somewhere else. A null element throws NullPointerException after the
     * earlier rectangles have already been written.
     */
    public static void writeRectangles(BinaryWriter writer, Rectangle2[] values)
    {
        for (int i = 0; i < values.length; i++)
        {
            writer.writeInt32(values[i].getLeft());
            writer.writeInt32(values[i].getTop());
            writer.writeInt32(values[i].getRight());
            writer.writeInt32(values[i].getBottom());
        }
    }
}
