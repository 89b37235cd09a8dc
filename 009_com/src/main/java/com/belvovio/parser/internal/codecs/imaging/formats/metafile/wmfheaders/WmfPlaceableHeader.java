/*
 * Checks and reads the header that comes before a metafile: a fixed 32-bit signature, a bounding
 * rectangle, and a units-per-inch value, all guarded by a 16-bit XOR checksum. The rectangle is
 * normalized to a positive size, and flip flags record any mirroring.
 */
package com.belvovio.parser.internal.codecs.imaging.formats.metafile.wmfheaders;

import com.belvovio.parser.internal.codecs.imaging.formats.metafile.exceptions.ImageCodecException;
import com.belvovio.parser.internal.codecs.imaging.formats.metafile.io.ByteReader;

import java.awt.Rectangle;

public final class WmfPlaceableHeader {
    public Rectangle bounds;
    boolean flipX = false;
    boolean flipY = false;
    public short unitsPerInch;

    public WmfPlaceableHeader() {
    }

    public int parse(byte[] src, int pos) throws ImageCodecException {
        // The signature is checked without moving pos, so the words XORed below start at the
        // signature itself.
        if (ByteReader.readInt32(src, pos) != -1698247209) {
            throw new ImageCodecException("Error reading WMFPlaceableHeader");
        } else {
            // the checksum is the XOR of the ten 16-bit words before it
            int checksum = ByteReader.readInt16(src, pos);
            pos += 2;
            checksum ^= ByteReader.readInt16(src, pos);
            pos += 2;
            checksum ^= ByteReader.readInt16(src, pos);
            pos += 2;
            // readRectangle reads at pos without moving it, and the next four XORs step over those
            // same bounds words.
            this.bounds = ByteReader.readRectangle(src, pos);
            checksum ^= ByteReader.readInt16(src, pos);
            pos += 2;
            checksum ^= ByteReader.readInt16(src, pos);
            pos += 2;
            checksum ^= ByteReader.readInt16(src, pos);
            pos += 2;
            checksum ^= ByteReader.readInt16(src, pos);
            pos += 2;
            // A negative extent is folded into the origin. For example, x 100 with width -40
            // becomes x 60 with width 40, and flipX records the mirror.
            if (this.bounds.width < 0) {
                this.bounds.x += this.bounds.width;
                this.bounds.width = -this.bounds.width;
                this.flipX = true;
            }

            if (this.bounds.height < 0) {
                this.bounds.y += this.bounds.height;
                this.bounds.height = -this.bounds.height;
                this.flipY = true;
            }

            this.unitsPerInch = ByteReader.readInt16(src, pos);
            // The raw value enters the checksum before a non-positive value is replaced by 1440,
            // so the check matches the stored bytes.
            checksum ^= this.unitsPerInch;
            pos += 2;
            if (this.unitsPerInch < 1) {
                this.unitsPerInch = 1440;
            }

            // This 32-bit field is skipped, but its two words are XORed one by one, followed by
            // the stored checksum word. A valid header therefore leaves zero.
            ByteReader.readInt32(src, pos);
            checksum ^= ByteReader.readInt16(src, pos);
            pos += 2;
            checksum ^= ByteReader.readInt16(src, pos);
            pos += 2;
            checksum ^= ByteReader.readInt16(src, pos);
            if (checksum != 0) {
                throw new ImageCodecException("Error reading WMFPlaceableHeader");
            } else {
                ByteReader.readInt16(src, pos);
                return 22;
            }
        }
    }
}
