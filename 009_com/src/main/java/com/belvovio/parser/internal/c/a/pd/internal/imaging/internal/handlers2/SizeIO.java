/*
 * Reads and writes a size as two ints, width first, then height.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.handlers2;

import com.belvovio.parser.internal.c.a.pd.internal.drawing2.Size;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.streams.DataReader;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.streams.DataWriter;

public final class SizeIO {

    public static Size readSize(DataReader reader) {
        // Java evaluates arguments left to right, so the first int read becomes the first
        // constructor argument; writeSize writes width first.
        return new Size(reader.readInt(), reader.readInt());
    }

    public static void writeSize(DataWriter w, Size size) {
        w.writeInt(size.getWidth());
        w.writeInt(size.getHeight());
    }
}
