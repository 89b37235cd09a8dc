/*
 * Reads a placeable metafile header, checks its XOR checksum, and exposes its bounds and
 * units-per-inch value. read must be called before the getters, and it throws if the checksum does
 * not match.
 */
package com.belvovio.parser.internal.core.lib.pd.internal.imaging.internal.metafile;

import com.belvovio.parser.internal.core.lib.pd.internal.imaging.internal.geometry.RectangleF;
import com.belvovio.parser.internal.core.lib.pd.internal.imaging.internal.io.DataReader;
import com.belvovio.parser.internal.core.lib.pd.internal.imaging.internal.Exceptions.ImagingException;

public class PlaceableHeader {

    private long key;

    private short hmf;

    private short left;

    private short top;

    private short right;

    private short bottom;

    private short inch;

    private long reserved;

    private short checksum;

    public void read(DataReader reader) {
        key = reader.readUInt32();
        hmf = reader.readInt16();
        left = reader.readInt16();
        top = reader.readInt16();
        right = reader.readInt16();
        bottom = reader.readInt16();
        inch = reader.readInt16();
        reserved = reader.readUInt32();
        checksum = reader.readInt16();

        // Checked at once, so a header that has been read has always passed this check.
        verifyChecksum();
    }

    // XOR of all preceding 16-bit words must equal the stored checksum.
    private void verifyChecksum() {
        short sum = 0;
        // The two 32-bit fields take part as their low and high 16-bit halves, just like the
        // 16-bit fields.
        sum ^= (short)(key & 0xFFFF);
        sum ^= (short)((key & 0xFFFF0000L) >> 16);
        sum ^= hmf;
        sum ^= left;
        sum ^= top;
        sum ^= right;
        sum ^= bottom;
        sum ^= inch;
        sum ^= (short)(reserved & 0xFFFF);
        sum ^= (short)((reserved & 0xFFFF0000L) >> 16);

        if (sum != checksum)
            throw new ImagingException("Metafile checksum is invalid.");
    }

    boolean isValid() {
        // A header is valid only when both width and height are positive; the shorts are
        // subtracted as ints, so the result cannot wrap around.
        return right - left > 0 && bottom - top > 0;
    }

    public RectangleF getBounds() {
        // Only the size is kept; left 100 and right 1100 give a width of 1000 at x 0.
        return new RectangleF(0, 0, right - left, bottom - top);
    }

    public int getInch() {
        return inch;
    }
}
