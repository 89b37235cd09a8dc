/*
 * Reads the 22-byte placeable prefix that can precede a WMF header, checks its XOR checksum and
 * exposes the picture rectangle and units per inch. readHeader must run before the other methods,
 * and the checksum check throws before a caller can use a header whose words do not match.
 */
package com.belvovio.parser.internal.c.a.i.t.bounds;

import com.belvovio.parser.internal.components.vendor.imaging.toolkit.Exceptions.InvalidOperationException2;
import com.belvovio.parser.internal.components.vendor.imaging.toolkit.binary.BinaryStreamReader;
import com.belvovio.parser.internal.bitmap.Rectangle3;

public class PlaceableHeader {
    private long magic;
    private short handle;
    private short left;
    private short top;
    private short right;
    private short bottom;
    private short unitsPerInch;
    private long reserved;
    private short checksum;

    public void readHeader(BinaryStreamReader reader) {
        this.magic = reader.readUInt32();
        this.handle = reader.readInt16();
        this.left = reader.readInt16();
        this.top = reader.readInt16();
        this.right = reader.readInt16();
        this.bottom = reader.readInt16();
        this.unitsPerInch = reader.readInt16();
        this.reserved = reader.readUInt32();
        this.checksum = reader.readInt16();

        verifyChecksum();
    }

    // The checksum is the XOR of all preceding 16-bit words of the header.
    private void verifyChecksum() {
        short value = 0;
        // Each 32-bit field contributes its low and high 16-bit halves separately.
        value ^= (short) (this.magic & 0xffffL);
        value ^= (short) ((this.magic & 0xffff0000L) >> 16);
        value ^= this.handle;
        value ^= this.left;
        value ^= this.top;
        value ^= this.right;
        value ^= this.bottom;
        value ^= this.unitsPerInch;
        value ^= (short) (this.reserved & 0xffffL);
        value ^= (short) ((this.reserved & 0xffff0000L) >> 16);
        if (value != this.checksum) {
            // Metafile.readHeaders calls readHeader directly, so a mismatch aborts construction of
            // the Metafile.
            throw new InvalidOperationException2("Metafile checksum is invalid.");
        }
    }

    boolean hasArea() {
        // The shorts are widened to int before subtracting, so left -32768 and right 32767 give
        // 65535 rather than wrapping.
        return this.right - this.left > 0 && this.bottom - this.top > 0;
    }

    public Rectangle3 getBounds() {
        // The rectangle is placed at the origin; left 100 and right 1100 give a width of 1000.
        return new Rectangle3(0.0f, 0.0f, (float) this.right - this.left, (float) this.bottom - this.top);
    }

    public int getUnitsPerInch() {
        return this.unitsPerInch;
    }
}
