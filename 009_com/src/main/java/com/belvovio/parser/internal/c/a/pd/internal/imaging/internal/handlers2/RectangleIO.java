/*
 * Reads and writes rectangles as four consecutive ints in the order left, top, right, bottom,
 * either one rectangle or a run of them. Each read method mirrors its write method field for
 * field, so data written here reads back to the same values.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.handlers2;

import com.belvovio.parser.internal.c.a.pd.internal.drawing2.RectangleBase;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.streams.DataReader;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.streams.DataWriter;

public final class RectangleIO {

    public static RectangleBase readRectangle(DataReader reader) {
        RectangleBase rect = new RectangleBase();
        rect.setLeft(reader.readInt());
        rect.setTop(reader.readInt());
        rect.setRight(reader.readInt());
        rect.setBottom(reader.readInt());
        return rect;
    }

    public static void writeRectangle(DataWriter w, RectangleBase rect) {
        w.writeInt(rect.getLeft());
        w.writeInt(rect.getTop());
        w.writeInt(rect.getRight());
        w.writeInt(rect.getBottom());
    }

    /**
     * count sets how many rectangles are read and is not itself read from the stream; zero returns
     * an empty array without reading anything, and a negative count throws
     * NegativeArraySizeException.
     */
    public static RectangleBase[] readRectangles(int count, DataReader reader) {
        RectangleBase[] rects = new RectangleBase[count];
        for (int i = 0; i < rects.length; i++) {
            RectangleBase rect = new RectangleBase();
            rect.setLeft(reader.readInt());
            rect.setTop(reader.readInt());
            rect.setRight(reader.readInt());
            rect.setBottom(reader.readInt());
            rects[i] = rect;
        }
        return rects;
    }

    /**
     * No count is written before the run, so the reader must learn it elsewhere to call
     * readRectangles; a null array or element throws NullPointerException.
     */
    public static void writeRectangles(DataWriter w, RectangleBase[] rects) {
        for (int i = 0; i < rects.length; i++) {
            w.writeInt(rects[i].getLeft());
            w.writeInt(rects[i].getTop());
            w.writeInt(rects[i].getRight());
            w.writeInt(rects[i].getBottom());
        }
    }
}
