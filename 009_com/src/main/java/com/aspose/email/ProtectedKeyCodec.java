/*
 * Builds and parses a byte layout with three parts: a 6-byte header taken from a g value, the
 * bytes of a W key state, and any number of 5-byte blocks appended later. The non-parsing
 * constructors set the header and serialize it together with the key state through initialize. The
 * byte-array constructor instead keeps the given array as data, reads the header and key state
 * back, and counts the trailing 5-byte blocks. appendBlock extends data and bumps blockCount, and
 * getData returns the current array. Blocks are built and read through bytesToBits and
 * bitsToBytes, which use one 0/1 byte per bit.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.G;
import com.belvovio.parser.internal.conversion.K;
import com.belvovio.parser.internal.conversion.W;
import com.belvovio.parser.internal.conversion.n;
import com.belvovio.parser.internal.core.compat.runtime.system.io.b;
import com.belvovio.parser.internal.core.compat.runtime.system.io.c;
import com.belvovio.parser.internal.c.a.e.system.g;
import com.belvovio.parser.internal.system.io.d;

class ProtectedKeyCodec {
    private W keyState = new W();
    private g header = new g();
    /**
     * Number of 5-byte blocks after the header and key state. It is counted while parsing and
     * raised by appendBlock.
     */
    private int blockCount;
    private byte[] data;

    ProtectedKeyCodec() {
        initialize();
    }

    ProtectedKeyCodec(g baseTime) {
        // The header is taken from baseTime before initialize serializes it.
        baseTime.bAY().F(header);
        initialize();
    }

    ProtectedKeyCodec(byte[] encoded) {
        // A null array falls back to building a fresh encoding, as the default constructor does.
        if (encoded == null) {
            initialize();
            return;
        }

        this.data = encoded;
        d stream = new d(encoded);
        try {
            b reader = new b(stream);
            try {
                // Only 6 bytes are read into this 8-byte array, so its last two bytes stay 0 when
                // the whole array is turned into the header value.
                byte[] headerBytes = new byte[8];
                G.a(com.belvovio.parser.internal.c.a.e.s.b.bG(reader.b(6)), 0,
                        com.belvovio.parser.internal.c.a.e.s.b.bG(headerBytes), 0, 6);
                com.belvovio.parser.internal.c.a.e.s.b.g(com.belvovio.parser.internal.c.a.e.s.b.bG(headerBytes));
                g.bA(com.belvovio.parser.internal.c.a.e.s.d.an(headerBytes, 0)).F(header);
                keyState = new W(reader.b(16));
                // Each remaining 5-byte group is one block, read until the stream position reaches
                // its length.
                for (; stream.getPosition() != stream.getLength(); ++blockCount) {
                    byte[] packed = bytesToBits(reader.b(5));
                    byte[] expanded = new byte[64];
                    // The first bit of the 40 selects where the 31 payload bits land in a 64-bit
                    // field. A 0 puts them at bit 15, as appendBlock writes them, and a 1 puts
                    // them at bit 10. The last 8 bits are not copied.
                    int shift = (packed[0] & 255) == 0 ? 15 : 10;
                    for (int i = 0; i < 31; ++i) {
                        expanded[shift + i] = packed[i + 1];
                    }
                    byte[] compressed = bitsToBytes(expanded);
                    com.belvovio.parser.internal.c.a.e.s.b.g(com.belvovio.parser.internal.c.a.e.s.b.bG(compressed));
                }
            } finally {
                if (reader != null) {
                    reader.dispose();
                }
            }
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }

    private void initialize() {
        // The header is settled before serialization, so the written bytes match it.
        W.baQ().n(keyState);
        if (g.h(header, g.dRe)) {
            g.bAL().F(header);
        }
        d stream = new d();
        try {
            c writer = new c(stream);
            try {
                byte[] headerBytes = com.belvovio.parser.internal.c.a.e.s.d.bw(header.bAS());
                com.belvovio.parser.internal.c.a.e.s.b.g(com.belvovio.parser.internal.c.a.e.s.b.bG(headerBytes));
                // Only the first 6 bytes of the header value are written. The parsing constructor
                // reads them back into an 8-byte array.
                writer.a(headerBytes, 0, 6);
                // The key state follows directly and so starts at offset 6, the same offset from
                // which extractHash copies 16 bytes.
                writer.a(keyState.a());
                data = stream.toArray();
            } finally {
                if (writer != null) {
                    writer.dispose();
                }
            }
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }

    final void appendBlock(g timestamp) {
        // The timestamp is taken relative to the header and turned into bytes. Bits 15 to 45 of
        // those bytes become the block payload, so the byte form must be at least 6 bytes long.
        byte[] rawBytes = com.belvovio.parser.internal.c.a.e.s.d.bw(timestamp.D(header.bAZ()).bAN());
        com.belvovio.parser.internal.c.a.e.s.b.g(com.belvovio.parser.internal.c.a.e.s.b.bG(rawBytes));
        byte randomByte = (byte) new n().a(0, 255);
        byte[] timeBits = new byte[31];
        G.a(com.belvovio.parser.internal.c.a.e.s.b.bG(bytesToBits(rawBytes)), 15,
                com.belvovio.parser.internal.c.a.e.s.b.bG(timeBits), 0, 31);
        // The block is one 0 bit, then the 31 payload bits, then the 8 bits of randomByte. These
        // 40 bits pack into 5 bytes, and the leading 0 makes the parsing constructor restore the
        // payload at bit 15.
        byte[] unpacked = new byte[1];
        byte[] mask = MapiPropertyHelper.appendArray(unpacked, timeBits);
        mask = MapiPropertyHelper.appendArray(mask, bytesToBits(new byte[]{randomByte}));
        byte[] compressed = bitsToBytes(mask);
        data = MapiPropertyHelper.appendArray(data, compressed);
        blockCount++;
    }

    /**
     * Returns null for a null collection, a missing property 7405826 or null property data.
     * Otherwise bytes 6 to 21 of the property data are copied and passed to K.a.
     */
    static String extractHash(MapiPropertyCollection mapiProps) {
        if (mapiProps == null) {
            return null;
        }

        if (!mapiProps.containsKey(7405826L)) {
            return null;
        }

        byte[] hashBytes = new byte[16];
        byte[] data = mapiProps.get_Item(7405826L).getData();
        if (data != null) {
            G.a(com.belvovio.parser.internal.c.a.e.s.b.bG(data), 6,
                    com.belvovio.parser.internal.c.a.e.s.b.bG(hashBytes), 0, 16);
            return K.a(hashBytes);
        }
        return null;
    }

    // Expands each byte into eight 0/1 bytes, most significant bit first.
    private static byte[] bytesToBits(byte[] bytes) {
        // For example, byte 0xA0 gives 1,0,1,0,0,0,0,0. The output is always eight times the input
        // length.
        byte[] bits = new byte[bytes.length * 8];
        for (int byteIdx = 0; byteIdx < bytes.length; byteIdx++) {
            int mask = 128;
            byte bitPos = 0;
            while (mask > 0) {
                if ((bytes[byteIdx] & 255 & mask) != 0) {
                    bits[byteIdx * 8 + (bitPos & 255)] = 1;
                } else {
                    bits[byteIdx * 8 + (bitPos & 255)] = 0;
                }
                mask /= 2;
                bitPos++;
            }
        }
        return bits;
    }

    // Packs 0/1 bytes back into bytes, most significant bit first.
    private static byte[] bitsToBytes(byte[] bits) {
        // Rounds up, so 10 bits give 2 bytes, and the unused low bits of the last byte stay 0.
        int length = bits.length / 8;
        if (bits.length % 8 != 0) {
            length += 1;
        }
        byte[] bytes = new byte[length];
        int byteIdx = 0;
        int bitIdx = 0;
        for (int i = 0; i < bits.length; i++) {
            // Only entries equal to 1 set a bit. Any other value counts as 0.
            if ((bits[i] & 255) == 1) {
                bytes[byteIdx] = (byte) (bytes[byteIdx] & 255
                        | (byte) (1 << 7 - bitIdx) & 255);
            }
            bitIdx++;
            if (bitIdx == 8) {
                bitIdx = 0;
                byteIdx++;
            }
        }
        return bytes;
    }

    final byte[] getData() {
        return data;
    }
}
