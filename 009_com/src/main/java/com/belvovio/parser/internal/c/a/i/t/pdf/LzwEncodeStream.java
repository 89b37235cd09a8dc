/*
 * Encodes each written buffer as a complete LZW code stream into the wrapped stream, and can first
 * run the buffer through a PredictorEncoder. write resets the bit state and the table. encode then
 * reads the bytes one at a time, grows the string table through findSlot, and packs codes of 9 to
 * 12 bits, most significant bit first, via writeCode and writeBit. Every call starts with clear
 * code 256 and ends with 257, so two writes give two self-contained code streams back to back.
 */
package com.belvovio.parser.internal.c.a.i.t.pdf;

class LzwEncodeStream extends com.belvovio.parser.internal.c.a.i.t.pdf.ForwardingStream {
    public LzwEncodeStream(com.belvovio.parser.internal.io2.Stream stream) {
        super(stream);
    }

    /**
     * Predictor 1 leaves predictor null, so bytes are encoded as given. Any other value filters
     * them through a PredictorEncoder first.
     */
    public LzwEncodeStream(com.belvovio.parser.internal.io2.Stream stream, int predictor, int colors, int columns, int bitsPerComponent) {
        this(stream);
        if (predictor != 1) {
            this.predictor = new com.belvovio.parser.internal.c.a.i.t.pdf.PredictorEncoder(predictor, colors, columns, bitsPerComponent);            
        } else {
            this.predictor = null;
        }
    }

    @Override
    public void write(byte[] srcBuffer, int srcOffset, int srcCount) {
        if (predictor != null) {
            // The encoder's output is rewound so that encode reads it from its first byte.
            source = predictor.encode(new com.belvovio.parser.internal.io2.MemoryStream(srcBuffer, srcOffset, srcCount));
            source.setPosition(0);
        } else {
            source = new com.belvovio.parser.internal.io2.MemoryStream(srcBuffer, srcOffset, srcCount);
        }
        // Resetting the bit state and the table on each call is what makes every write independent
        // of the previous one.
        resetState();
        resetTable();
        encode();
    }

    private void resetState() {
        bitBuffer = 0;
        bitMask = 0x80;
        codeSize = 9;
    }

    private void resetTable() {
        java.util.Arrays.fill(codes, -1);
    }

    /**
     * Writes the last partly filled byte, whose unused low bits stay zero. When the mask is back
     * at 0x80 nothing is pending, so nothing is written.
     */
    private void flushBits() {
        if (bitMask != 0x80) {
            inner.writeByte((byte) bitBuffer);
        }
    }

    /**
     * Bits fill bitBuffer from bit 7 down. After eight bits the byte goes to inner and the mask
     * restarts at 0x80.
     */
    private void writeBit(boolean b) {
        if (b) {
            bitBuffer |= bitMask;
        }
        bitMask >>= 1;
        if (bitMask == 0) {
            inner.writeByte((byte) bitBuffer);
            bitBuffer = 0;
            bitMask = 0x80;
        }
    }

    /**
     * Emits exactly codeSize bits, high bit first; code 256 at size 9 becomes a 1 followed by
     * eight 0s.
     */
    private void writeCode(int code) {
        for (int mask = 1 << (codeSize - 1); mask != 0; mask >>= 1) {
            writeBit((mask & code) != 0);
        }
    }

    private void encode() {
        int current, slot;
        int next = 258;

        // The first byte is the starting prefix. When the source is empty, prefix becomes 257, so
        // the codes written are 256, 257, 257.
        int prefix = source.readByte();
        if (prefix == -1) {
            prefix = 257;
        }
        writeCode(256);
        while ((current = source.readByte()) != -1) {
            slot = findSlot(prefix, current);
            // The width grows when the next free code would no longer fit. At next 512 the size
            // goes from 9 to 10 before the prefix is written, and the same happens at 1024 and
            // 2048.
            if (next == (1 << codeSize)) {
                if (codeSize < 12) {
                    ++codeSize;
                } else {
                    // At 12 bits with 4096 codes used, the table is full. The pending prefix is
                    // written, the table is cleared, clear code 256 is sent while still at 12
                    // bits, and the width drops back to 9, with current starting a new string.
                    writeCode(prefix);
                    prefix = current;
                    next = 258;
                    resetTable();
                    writeCode(256);
                    codeSize = 9;
                    continue;
                }
            }
            // A known pair extends the current string to that pair's code. An unknown pair gets
            // code next, the prefix code is output, and current begins a new string.
            if (codes[slot] != -1) {
                prefix = codes[slot];
            } else {
                codes[slot] = next++;
                prefixes[slot] = prefix;
                suffixes[slot] = (byte) current;
                writeCode(prefix);
                prefix = current;
            }
        }
        // The string still held in prefix is flushed, followed by end code 257 and any leftover
        // bits.
        writeCode(prefix);
        writeCode(257);
        flushBits();
    }

    // Open-addressing lookup of the (prefix, current) pair in the code table.
    private int findSlot(int prefix, int current) {
        // The hash mixes current, shifted left by codeSize minus 8, with the prefix code: byte
        // 0x41 at size 9 with prefix 65 gives 130 ^ 65 = 195.
        int index = current << (codeSize - 8) ^ prefix;
        // Probing moves down by table length minus index, wrapping below zero, until it reaches an
        // empty slot (-1) or the matching pair. Index 0 uses step 1, because a step of the full
        // length would revisit slot 0 forever.
        int step = (index == 0) ? 1 : (codes.length - index);
        while ((codes[index] != -1) && ((prefixes[index] != prefix) || ((suffixes[index] & 0xFF) != (current & 0xFF)))) {
            index -= step;
            if (index < 0) {
                index += codes.length;
            }
        }
        return index;
    }

    /**
     * codes holds the code assigned to each slot, or -1 when the slot is empty; prefixes and
     * suffixes hold the pair stored in the same slot.
     */
    private final int[] codes = new int[0x13a5];
    private final int[] prefixes = new int[0x13a5];
    private final byte[] suffixes = new byte[0x13a5];

    private int bitBuffer;
    private int bitMask;
    private int codeSize;

    private com.belvovio.parser.internal.io2.MemoryStream source;
    private com.belvovio.parser.internal.c.a.i.t.pdf.PredictorEncoder predictor;
}
