/*
 * A bitmap info header that can be read and written through binary readers and writers. It also
 * works out the size of the palette that follows it. read accepts either the 12-byte core layout
 * or the 40-byte layout, and write always emits the 40-byte layout.
 */
package com.belvovio.parser.internal.hatch;

import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;

class InfoHeader {
    int headerSize;
    int width;
    int height;
    int planes;
    int bitCount;
    long compression;
    long imageSize;
    int xPixelsPerMeter;
    int yPixelsPerMeter;
    long colorsUsed;
    long colorsImportant;

    InfoHeader() {
        // Only headerSize is set here, so every other field is zero until read runs or a caller
        // sets it.
        this.headerSize = 40;
    }

    void read(BinaryReader conv){
        this.headerSize = conv.readInt32();
        switch (this.headerSize) {
            case 12:
                // For a 12-byte core header the fields are read as 16 bits each and headerSize
                // becomes 40, so a later write emits the full layout with compression, sizes and
                // colour counts all zero.
                this.headerSize = 40;
                this.width = conv.readInt16();
                this.height = conv.readInt16();
                this.planes = conv.readInt16();
                this.bitCount = conv.readInt16();
                break;
            default:
                // Any other size reads the 40-byte field set. Bytes past those fields in a larger
                // header are not read here.
                this.width = conv.readInt32();
                this.height = conv.readInt32();
                this.planes = conv.readInt16();
                this.bitCount = conv.readInt16();
                this.compression = conv.readUInt32();
                this.imageSize = conv.readUInt32();
                this.xPixelsPerMeter = conv.readInt32();
                this.yPixelsPerMeter = conv.readInt32();
                this.colorsUsed = conv.readUInt32();
                this.colorsImportant = conv.readUInt32();
        }

    }

    void write(BinaryWriter conv) {
        // Always writes 40 bytes: three ints, two shorts and six ints. The long fields are cut to
        // int.
        conv.writeInt32(this.headerSize);
        conv.writeInt32(this.width);
        conv.writeInt32(this.height);
        conv.writeShort((short) this.planes);
        conv.writeShort((short) this.bitCount);
        conv.writeInt32((int) this.compression);
        conv.writeInt32((int) this.imageSize);
        conv.writeInt32(this.xPixelsPerMeter);
        conv.writeInt32(this.yPixelsPerMeter);
        conv.writeInt32((int) this.colorsUsed);
        conv.writeInt32((int) this.colorsImportant);
    }

    /**
     * Palette bytes, 4 per entry. For example, 8 bits with colorsUsed 0 gives 256 * 4 = 1024, and
     * 1 bit gives 8. 32 bits, and 16 bits with colorsUsed 0, give 12 only with compression 3.
     */
    int getPaletteSize() {
        if (this.bitCount == 32) {
            return this.compression == 3L ? 12 : 0;
        } else if (this.bitCount == 24) {
            return 0;
        } else {
            // A non-zero colorsUsed wins, so 4 bits with colorsUsed 10 gives 40. Without it, 16
            // bits gives 3 * 4 = 12 only with compression 3 and 0 otherwise.
            int count = this.colorsUsed != 0L ? (int) this.colorsUsed : this.bitCount <= 8 ? 1 << this.bitCount : this.compression == 3L ? 3 : 0;
            return count * 4;
        }
    }
}
