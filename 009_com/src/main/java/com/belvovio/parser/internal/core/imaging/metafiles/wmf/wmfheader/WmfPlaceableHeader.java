/*
 * Reads and writes the 22-byte placeable header: a fixed signature, a handle, the bounds as four
 * shorts, units per inch, a reserved int and a checksum. The checksum is the XOR of every 16-bit
 * word before it; read recomputes it and rejects a mismatch, and write builds it while writing.
 * Bounds with a negative extent are normalised on read.
 */
package com.belvovio.parser.internal.core.imaging.metafiles.wmf.wmfheader;

import com.belvovio.parser.internal.core.shared.lib.system.Exceptions.FormatException2;
import com.belvovio.parser.internal.core.imaging.metafiles.wmf.util.ByteCodec;

import java.awt.Rectangle;

public final class WmfPlaceableHeader {
    public Rectangle bounds;
    boolean flippedX = false;
    boolean flippedY = false;
    public short unitsPerInch;

    public int read(byte[] buffer, int pos) throws FormatException2 {
        // The signature is checked without moving pos, and the shorts that follow read its two
        // halves again into the checksum.
        if (ByteCodec.readInt(buffer, pos) != (int)0x9AC6CDD7) {
            throw new FormatException2("Error reading WMFPlaceableHeader");
        }

        short key = ByteCodec.readShort(buffer, pos);
        pos += 2;

        key = (short) (key ^ ByteCodec.readShort(buffer, pos));
        pos += 2;

        key = (short) (key ^ ByteCodec.readShort(buffer, pos));
        pos += 2;

        // readRectangle reads the four bound shorts without moving pos; pos moves only through the
        // four XOR reads after it.
        bounds = ByteCodec.readRectangle(buffer, pos);
        key = (short) (key ^ ByteCodec.readShort(buffer, pos));
        pos += 2;

        key = (short) (key ^ ByteCodec.readShort(buffer, pos));
        pos += 2;

        key = (short) (key ^ ByteCodec.readShort(buffer, pos));
        pos += 2;

        key = (short) (key ^ ByteCodec.readShort(buffer, pos));
        pos += 2;

        // normalize negative extents and remember that they were flipped
        if (bounds.width < 0) {
            bounds.x += bounds.width;
            bounds.width = -bounds.width;
            flippedX = true;
        }

        if (bounds.height < 0) {
            bounds.y += bounds.height;
            bounds.height = -bounds.height;
            flippedY = true;
        }

        this.unitsPerInch = ByteCodec.readShort(buffer, pos);
        key = (short) (key ^ this.unitsPerInch);
        pos += 2;

        // The raw value is already in the checksum, so replacing a zero or negative value with
        // 1440 does not change the check.
        if (this.unitsPerInch < 1) {
            this.unitsPerInch = 1440;
        }

        // The reserved int is read without moving pos, and its two halves are folded into the
        // checksum next.
        ByteCodec.readInt(buffer, pos); // reserved

        key = (short) (key ^ ByteCodec.readShort(buffer, pos));
        pos += 2;

        key = (short) (key ^ ByteCodec.readShort(buffer, pos));
        pos += 2;

        // XORing the stored checksum into the running value gives zero only when the two match;
        // for example, running 0x0002 and stored 0x0002 give 0.
        if ((short) (key ^ ByteCodec.readShort(buffer, pos)) != 0) {
            throw new FormatException2("Error reading WMFPlaceableHeader");
        }

        ByteCodec.readShort(buffer, pos);
        return 22;
    }

    public int getSize() {
        return 22;
    }

    public int write(byte[] buffer, int pos) {
        int Key = 0;
        ByteCodec.writeInt(buffer, pos, (int) 0x9AC6CDD7);
        pos += 4;
        // The handle and the reserved int are written as zero and leave an XOR unchanged, so only
        // this constant, the bounds and the units go into Key.
        Key ^= 0x5711;

        ByteCodec.writeShort(buffer, pos, (short) 0); // handle
        pos += 2;

        // Bounds are written as left, top, right and bottom, each cast to short, so coordinates
        // outside the short range wrap.
        short left = (short)  this.bounds.x;
        short top = (short) this.bounds.y;
        short right = (short) (this.bounds.x + this.bounds.width);
        short bottom = (short) (this.bounds.y + this.bounds.height);

        ByteCodec.writeShort(buffer, pos, left);
        Key ^= left;
        pos += 2;

        ByteCodec.writeShort(buffer, pos, top);
        Key ^= top;
        pos += 2;

        ByteCodec.writeShort(buffer, pos, right);
        Key ^= right;
        pos += 2;

        ByteCodec.writeShort(buffer, pos, bottom);
        Key ^= bottom;
        pos += 2;

        ByteCodec.writeShort(buffer, pos, this.unitsPerInch);
        Key ^= this.unitsPerInch;
        pos += 2;

        ByteCodec.writeInt(buffer, pos, 0);
        pos += 4;

        ByteCodec.writeShort(buffer, pos, (short) Key);
        pos += 2;
        return pos;
    }
}
