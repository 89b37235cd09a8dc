/*
 * Extends the info header parse with eight fields stored after byte 40 of the buffer. They are
 * read only when at least 64 bytes are present.
 */
package com.belvovio.parser.internal.imaging.bmp;

import com.belvovio.parser.internal.c.a.i.t.util2.ByteConverter;

public class BmpOs2Header extends BmpInfoHeader {
    private int halftoneAlgorithm;
    private int halftoneParam1;
    private int halftoneParam2;
    private int halftoneParam3;
    private int colorEncoding;
    private int identifier;
    private int reserved1;
    private int reserved2;

    BmpOs2Header(byte[] buffer) {
        super(buffer);

        // Shorter buffers keep only the base fields, and the eight extension fields at offsets 40
        // to 63 (four 16-bit, then four 32-bit) stay zero.
        if (buffer.length < 64) {
            return;
        }

        // Halftone algorithm
        this.halftoneAlgorithm = ByteConverter.getUInt16(buffer, 40) & 0xFFFF;
        // Halftone algorithm parameter 1
        this.halftoneParam1 = ByteConverter.getInt16(buffer, 42);
        // Halftone algorithm parameter 2
        this.halftoneParam2 = ByteConverter.getInt16(buffer, 44);
        // Halftone algorithm parameter 3
        this.halftoneParam3 = ByteConverter.getInt16(buffer, 46);
        // Color table format
        this.colorEncoding = ByteConverter.getInt32(buffer, 48);
        // Application Identifier
        this.identifier = ByteConverter.getInt32(buffer, 52);
        // Reserved.
        this.reserved1 = ByteConverter.getInt32(buffer, 56);
        // Reserved.
        this.reserved2 = ByteConverter.getInt32(buffer, 60);
    }

    /**
     * Factory over the package-private parsing constructor.
     */
    public static BmpOs2Header parseOs2(byte[] buffer) {
        return new BmpOs2Header(buffer);
    }
}
