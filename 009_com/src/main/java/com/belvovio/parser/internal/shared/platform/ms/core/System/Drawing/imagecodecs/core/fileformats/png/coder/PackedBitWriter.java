/*
 * Rescales one-byte-per-pixel samples to a bit depth below 8 and packs them most significant bit
 * first, ending each row on a byte boundary, then hands the packed rows to a PngFilterEncoder.
 * Each processArea call starts a fresh output stream and bit state, so no partial byte carries
 * between calls. emitByte works only once processArea has created the stream.
 */
package com.belvovio.parser.internal.shared.platform.ms.core.System.Drawing.imagecodecs.core.fileformats.png.coder;

import com.belvovio.parser.internal.shared.platform.ms.System.IO.MemoryStream;
import com.belvovio.parser.internal.shared.platform.ms.System.InvalidArgumentException;
import com.belvovio.parser.internal.shared.platform.ms.System.MathHelper;
import com.belvovio.parser.internal.shared.platform.ms.core.System.Drawing.imagecodecs.core.Point2;
import com.belvovio.parser.internal.shared.platform.ms.core.System.Drawing.imagecodecs.core.Rectangle2;
import com.belvovio.parser.internal.shared.platform.ms.core.System.Drawing.imagecodecs.core.fileformats.png.CcittReader;
import com.belvovio.parser.internal.shared.platform.ms.core.System.Drawing.imagecodecs.core.fileformats.png.filters.PngFilterEncoder;
import com.belvovio.parser.internal.shared.platform.ms.core.System.Drawing.imagecodecs.core.interfaces.ImageOutput;

class PackedBitWriter implements ImageOutput {
    private final int targetMax;
    private final double sampleMax;
    private final PngFilterEncoder encoder;
    private final CcittReader header;
    private int bitBuffer;
    private int bitCount;
    private MemoryStream output;

    public PackedBitWriter(CcittReader header, PngFilterEncoder encoder) {
        this.header = header;
        this.encoder = encoder;
        this.bitCount = 0;
        this.bitBuffer = 0;
        // The largest sample at the target depth: 3 for depth 2, 15 for depth 4.
        this.sampleMax = (1 << (header.getBitDepth() & 0xff)) - 1;

        // Color type 3 scales against the highest palette index; other types scale against 255.
        if (this.header.getColorType() == 3) {
            this.targetMax = this.header.getPalette().getEntryCount() - 1;
        } else {
            this.targetMax = 255;
        }
    }

    public void emitByte(byte b) {
        this.output.writeByte(b);
    }

    @Override
    public void processArea(Rectangle2 area, byte[] data, Point2 p1, Point2 p2) {
        output = new MemoryStream();
        this.bitCount = 0;
        this.bitBuffer = 0;

        this.encoder.processArea(
                new Rectangle2(area.getX(), area.getY(), this.header.getRowSize(area.getWidth()), area.getHeight()),
                this.packRows(area.copy(), data),
                p1.copy(),
                p2.copy()
        );
    }

    private int scaleSample(int s) {
        // Rounds to the nearest value: at depth 2, gray 170 gives floor(170 times 3 / 255 + 0.5) =
        // 2.
        return (int) MathHelper.floor(s * sampleMax / this.targetMax + 0.5);
    }

    private void writeBits(int bits, int count) {
        if (count == 0) {
            throw new InvalidArgumentException("Attempt to write 0 bits");
        }

        // Pending bits sit left-aligned below bit 24, and each byte made of bits 16 to 23 is
        // emitted once 8 or more are pending. From empty, four writes of value 3 with count 2 emit
        // 0xFF.
        bits &= (1 << count) - 1;

        int bitCount = this.bitCount + count;
        int buffer = bits << 24 - bitCount | bitBuffer;

        while (bitCount >= 8) {
            this.emitByte((byte) ((buffer >> 16) & 0xff));
            buffer <<= 8;
            bitCount -= 8;
        }

        this.bitBuffer = buffer;
        this.bitCount = bitCount;
    }

    private void flush() {
        // Seven zero bits complete any partial byte; if nothing is pending, no byte is emitted and
        // the reset drops the bits. Width 5 at depth 2 therefore takes 2 bytes.
        writeBits(0, 7);

        this.bitBuffer = 0;
        this.bitCount = 0;
    }

    private byte[] packRows(Rectangle2 area, byte[] data) {
        for (int y = 0; y < area.getHeight(); y++) {
            // Input rows hold one byte per pixel, so the offset is y times the area width.
            final int rowOffset = y * area.getWidth();

            for (int x = 0; x < area.getWidth(); x++) {
                final int sample = data[rowOffset + x] & 0xff;
                final int scaledSample = scaleSample(sample);

                this.writeBits(scaledSample, this.header.getBitDepth() & 0xff);
            }

            this.flush();
        }

        return this.output.toArray();
    }
}
