/*
 * Adds four unsigned 32-bit fields at offsets 108 to 120 on top of the V4 parse, plus a helper
 * that copies them between headers.
 */
package com.belvovio.parser.internal.imaging.bmp;

import com.belvovio.parser.internal.c.a.i.t.util2.ByteConverter;

public class BmpV5Header extends BmpV4Header {
    private long intent;
    private long profileData;
    private long profileSize;
    private long reserved;

    public BmpV5Header() {
    }

    public BmpV5Header(byte[] buffer) {
        super(buffer);

        // Under 124 bytes the V4 fields are still parsed, but these four stay zero.
        if (buffer.length < 124) {
            return;
        }

        this.intent = ByteConverter.getUInt32(buffer, 108);
        this.profileData = ByteConverter.getUInt32(buffer, 112);
        this.profileSize = ByteConverter.getUInt32(buffer, 116);
        this.reserved = ByteConverter.getUInt32(buffer, 120);
    }

    //Copies V5 header fields.
    static void copyV5Fields(BmpV5Header sourceHeader, BmpV5Header destinationHeader) {
        // Copies only the V5 fields; initialize pairs it with copyV4Fields.
        destinationHeader.intent = sourceHeader.intent;
        destinationHeader.profileData = sourceHeader.profileData;
        destinationHeader.profileSize = sourceHeader.profileSize;
        destinationHeader.reserved = sourceHeader.reserved;
    }
}
