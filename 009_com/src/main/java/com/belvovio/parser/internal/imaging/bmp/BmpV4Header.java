package com.belvovio.parser.internal.imaging.bmp;

import com.belvovio.parser.internal.common.api.imaging.ff.bmp.structures.BmpTripleTable;
import com.belvovio.parser.internal.c.a.i.t.util2.ByteConverter;

/**
 * Adds channel masks, color space, endpoints and gamma. Each group is read only when the buffer
 * reaches the end of that group.
 */
public class BmpV4Header extends BmpInfoHeader {
    private int colorSpaceType;

    private BmpTripleTable endpoints;

    private int gammaRed;

    private int gammaGreen;

    private int gammaBlue;

    private int redMask;

    private int greenMask;

    private int blueMask;

    private int alphaMask;

    BmpV4Header() {
    }

    BmpV4Header(byte[] buffer) {
        super(buffer);

        // Read extended masks
        if (buffer.length < 52) {
            return;
        }

        this.redMask = ByteConverter.getInt32(buffer, 40);
        this.greenMask = ByteConverter.getInt32(buffer, 44);
        this.blueMask = ByteConverter.getInt32(buffer, 48);

        // The alpha mask needs bytes 52 to 55.
        if (buffer.length < 56) {
            return;
        }

        this.alphaMask = ByteConverter.getInt32(buffer, 52);

        // Color space, endpoints and gamma need all 108 bytes. The masks read above stay set when
        // the buffer is shorter.
        if (buffer.length < 108) {
            return;
        }

        // Read DIB Color Space Fields
        this.colorSpaceType = ByteConverter.getInt32(buffer, 56);

        // Read endpoints
        this.endpoints = new BmpTripleTable(buffer);

        // Read gamma values
        this.gammaRed = ByteConverter.getInt32(buffer, 96);
        this.gammaGreen = ByteConverter.getInt32(buffer, 100);
        this.gammaBlue = ByteConverter.getInt32(buffer, 104);
    }

    public static BmpV4Header createDefaultV4() {
        return new BmpV4Header();
    }

    public static BmpV4Header parseV4(byte[] buffer) {
        return new BmpV4Header(buffer);
    }

    // The color mask that specifies the red component of each pixel.
    public int getRedMask() {
        return redMask;
    }

    // The color mask that specifies the green component of each pixel.
    public int getGreenMask() {
        return greenMask;
    }

    // The color mask that specifies the blue component of each pixel.
    public int getBlueMask() {
        return blueMask;
    }

    //Copies V4 header fields.
    static void copyV4Fields(BmpV4Header sourceHeader, BmpV4Header destinationHeader) {
        destinationHeader.redMask = sourceHeader.redMask;
        destinationHeader.greenMask = sourceHeader.greenMask;
        destinationHeader.blueMask = sourceHeader.blueMask;
        destinationHeader.alphaMask = sourceHeader.alphaMask;
        destinationHeader.colorSpaceType = sourceHeader.colorSpaceType;
        // The endpoints table is shared by reference, so both headers point to the same object.
        destinationHeader.endpoints = sourceHeader.endpoints;
        destinationHeader.gammaRed = sourceHeader.gammaRed;
        destinationHeader.gammaGreen = sourceHeader.gammaGreen;
        destinationHeader.gammaBlue = sourceHeader.gammaBlue;
    }
}
