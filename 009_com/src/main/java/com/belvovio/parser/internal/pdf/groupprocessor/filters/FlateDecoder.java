/*
 * Inflates a zlib-wrapped buffer. The two header bytes are consumed by hand, the rest is read
 * through an InflaterStream one byte at a time, and the bytes are gathered into an array of exact
 * size.
 */
package com.belvovio.parser.internal.pdf.groupprocessor.filters;

import com.belvovio.parser.internal.c.a.pd.internal.l27h.InflaterStream;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.List;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.MemoryStream;

import java.util.Iterator;

class FlateDecoder {
    /// <summary>
    /// Decode data buffer with flate filter.
    /// </summary>
    /// <param name="data">Buffer with encoded information.</param>
    /// <returns>Bufer with decoded information.</returns>
    public static byte[] inflate(byte[] data) {
        MemoryStream input = new MemoryStream(data);
        // Skip zlib header
        input.readByte();
        // The inflater is built on the stream after these two bytes have been read.
        input.readByte();

        List<Byte> list = new List(data.length);
        InflaterStream ds = new InflaterStream(input, 1);
        while (true) {
            // A value of -1 ends the data. Any other value is a byte from 0 to 255; the cast keeps
            // its bits, so 200 is stored as -56.
            int val = ds.readByte();
            if (val == -1)
                break;
            list.addItem((byte) val);
        }

        byte[] buffer = new byte[list.size()];
        int i = 0;
        Byte val;
        Iterator it = list.iterator();
        while (it.hasNext()) {
            val = (Byte) it.next();
            buffer[i++] = val;
        }
        return buffer;
    }
}
