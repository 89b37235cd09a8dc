/*
 * Computes the digest in 64-bit words. Bytes are gathered eight at a time in a small buffer, and
 * each full word is stored big-endian in the schedule array w. Every sixteenth stored word
 * triggers compress, which expands the schedule and folds it into the chaining words h0 to h7. The
 * byte count is kept as a low/high pair so the length can be appended in bits. doFinal pads,
 * appends that length, runs a last compress, writes out the result and resets, so one instance can
 * hash message after message.
 */
package com.belvovio.parser.internal.core.common.imports.system.cryptography;

import com.belvovio.parser.internal.c.a.i.t.util2.ULong;

/**
 * Block digest over eight 64-bit chaining words; the final hash is the
 * first six words written big-endian (48 bytes).
 */
public class Sha512Digest extends BlockDigest {
    /**
     * Holds the bytes of one partly filled 64-bit word; bufferOffset counts them and is 0 exactly
     * on a word boundary.
     */
    private byte[] buffer;
    private int bufferOffset;

    /**
     * ULong.MaxValue, ANDed after left shifts and sums so values are cut back to 64 bits, which
     * the rotations and modulo-2^64 additions rely on.
     */
    private ULong mask = ULong.MaxValue;
    /**
     * carryBitCount keeps byteCountLow below 2^61 so that times 8 it fits in 64 bits; each carried
     * unit lands in byteCountHigh, which then serves as the high word of the bit length.
     */
    private ULong byteCountLow;
    private ULong byteCountHigh;

    /**
     * Chaining words, updated by every compress; only h0 to h5 reach the output.
     */
    private ULong h0;
    private ULong h1;
    private ULong h2;
    private ULong h3;
    private ULong h4;
    private ULong h5;
    private ULong h6;
    private ULong h7;
    /**
     * Schedule: slots 0 to 15 take input words and compress fills 16 to 79; wOffset is the next
     * free input slot.
     */
    private ULong[] w;
    private int wOffset;

    /**
     * Fields are freshly zeroed here, so resetState only needs to load the chaining words.
     */
    public Sha512Digest() {
        byteCountLow = new ULong("0");
        byteCountHigh = new ULong("0");
        buffer = new byte[8];
        w = new ULong[80];
        for (int i = 0; i < 80; ++i) {
            w[i] = new ULong("0");
        }
        resetState(false);
    }

    /**
     * Loads the fixed initial chaining words; with clear set it also zeroes counts, the word
     * buffer and the schedule.
     */
    private void resetState(boolean clear) {
        h0 = new ULong("0xcbbb9d5dc1059ed8L");
        h1 = new ULong("0x629a292a367cd507L");
        h2 = new ULong("0x9159015a3070dd17L");
        h3 = new ULong("0x152fecd8f70e5939L");
        h4 = new ULong("0x67332667ffc00b31L");
        h5 = new ULong("0x8eb44a8768581511L");
        h6 = new ULong("0xdb0c2e0d64f98fa7L");
        h7 = new ULong("0x47b5481dbefa4fa4L");

        if (clear) {
            byteCountLow = new ULong("0");
            byteCountHigh = new ULong("0");
            bufferOffset = 0;
            for (int i = 0; i < buffer.length; i++) {
                buffer[i] = 0;
            }

            wOffset = 0;
            for (int i = 0; i != w.length; ++i) {
                w[i] = new ULong("0");
            }
        }
    }

    @Override
    public void reset() {
        resetState(true);
    }

    @Override
    protected void processBytes(byte[] data, int offset, int length) {
        // Finishes any partly filled word byte by byte so the fast path below starts on a word
        // boundary.
        while (bufferOffset != 0 && length > 0) {
            processByte(data[offset]);
            offset++;
            length--;
        }

        // Whole words are read straight from data. The strict > leaves 1 to 8 bytes for the byte
        // path: length 20 takes two words here and buffers 4, while length 16 takes one and feeds
        // 8 through processByte.
        while (length > buffer.length) {
            processBlock(data, offset);
            offset += buffer.length;
            length -= buffer.length;
            byteCountLow = ULong.add(byteCountLow, new ULong(String.valueOf(buffer.length)));
        }

        while (length > 0) {
            processByte(data[offset]);
            offset++;
            length--;
        }
    }

    @Override
    protected byte[] doFinal() {
        // The count is folded first so the shift by 3 (bytes to bits) loses no high bits, and it
        // is captured before the padding bytes, which also increment it.
        carryBitCount();
        ULong bitLengthLow = ULong.shiftLeft(byteCountLow, 3);
        ULong bitLengthHigh = byteCountHigh;
        // 0x80 ends the message; zero bytes then fill out the current word. For a 3-byte message
        // the length is 24 bits, w[0] holds the padded word, and w[14]=0, w[15]=24 go through one
        // compress.
        processByte((byte) 128);
        while (bufferOffset != 0) {
            processByte((byte) 0);
        }
        appendBitLength(bitLengthLow, bitLengthHigh);

        compress();

        // Local array that shadows the field.
        byte[] buffer = new byte[48];
        writeUInt64(h0, buffer, 0);
        writeUInt64(h1, buffer, 8);
        writeUInt64(h2, buffer, 16);
        writeUInt64(h3, buffer, 24);
        writeUInt64(h4, buffer, 32);
        writeUInt64(h5, buffer, 40);

        // Clears all state so the instance can hash a new message.
        reset();

        return buffer;
    }

    /**
     * Buffers one byte, storing the word once eight are held, and counts the byte.
     */
    private void processByte(byte e) {
        buffer[bufferOffset++] = e;
        if (bufferOffset == buffer.length) {
            processBlock(buffer, 0);
            bufferOffset = 0;
        }
        byteCountLow = ULong.increment(byteCountLow);
    }

    /**
     * Packs eight bytes at bufOff big-endian into w[wOffset]; each byte is masked with 0xff first
     * so a negative Java byte adds only its 8 bits.
     */
    private void processBlock(byte[] buffer, int bufOff) {
        w[wOffset++] = ULong.or(
                ULong.or(
                        ULong.or(
                                ULong.and(ULong.shiftLeft(new ULong(String.valueOf(buffer[bufOff] & 0xff)), 56), mask),
                                ULong.and(ULong.shiftLeft(new ULong(String.valueOf(buffer[bufOff + 1] & 0xff)), 48), mask)
                        ),
                        ULong.or(
                                ULong.and(ULong.shiftLeft(new ULong(String.valueOf(buffer[bufOff + 2] & 0xff)), 40), mask),
                                ULong.and(ULong.shiftLeft(new ULong(String.valueOf(buffer[bufOff + 3] & 0xff)), 32), mask)
                        )
                ),
                ULong.or(
                        ULong.or(
                                ULong.and(ULong.shiftLeft(new ULong(String.valueOf(buffer[bufOff + 4] & 0xff)), 24), mask),
                                ULong.and(ULong.shiftLeft(new ULong(String.valueOf(buffer[bufOff + 5] & 0xff)), 16), mask)
                        ),
                        ULong.or(
                                ULong.and(ULong.shiftLeft(new ULong(String.valueOf(buffer[bufOff + 6] & 0xff)), 8), mask),
                                ULong.and(new ULong(String.valueOf(buffer[bufOff + 7] & 0xff)), mask)
                        )
                )
        );

        // Sixteen words make a full 1024-bit block.
        if (wOffset == 16) {
            compress();
        }
    }

    /**
     * Writes bytes most significant first by shifting each one down to the low position.
     */
    private void writeUInt64(ULong num, byte[] output, int off) {
        output[off] = ULong.shiftRight(num, 56).byteValue();
        output[off + 1] = ULong.shiftRight(num, 48).byteValue();
        output[off + 2] = ULong.shiftRight(num, 40).byteValue();
        output[off + 3] = ULong.shiftRight(num, 32).byteValue();
        output[off + 4] = ULong.shiftRight(num, 24).byteValue();
        output[off + 5] = ULong.shiftRight(num, 16).byteValue();
        output[off + 6] = ULong.shiftRight(num, 8).byteValue();
        output[off + 7] = num.byteValue();
    }

    private void carryBitCount() {
        // Example: a low count of 2^61 + 5 moves 1 into the high word and leaves 5, since 2^61
        // bytes are exactly 2^64 bits.
        if (ULong.greaterThan(byteCountLow, new ULong("0x1fffffffffffffffL"))) {
            byteCountHigh = ULong.add(byteCountHigh, ULong.shiftRight(byteCountLow, 61));
            byteCountLow = ULong.and(byteCountLow, new ULong("0x1fffffffffffffffL"));
        }
    }

    private void appendBitLength(ULong bitLengthLow, ULong bitLengthHigh) {
        // The length needs slots 14 and 15. If padding reached slot 15 (119 message bytes plus
        // 0x80 fill 15 words), that block is compressed first and the length goes into a fresh
        // all-zero schedule.
        if (wOffset > 14) {
            compress();
        }
        w[14] = bitLengthHigh;
        w[15] = bitLengthLow;
    }

    /**
     * Expands w[0..15] to 80 words, runs 80 rounds over copies of the chaining words, adds the
     * results back, then clears the schedule.
     */
    private void compress() {
        ULong[] w = this.w;
        ULong[] k = Sha512Constants.roundConstants;
        ULong a;
        ULong b;
        ULong c;
        ULong d;
        ULong e;
        ULong f;
        ULong g;
        ULong h;
        ULong t1;
        ULong t2;
        ULong u7;
        ULong u2;
        carryBitCount();
        ULong mod64 = mask;
        for (int t = 16; t <= 79; ++t) {
            ULong u1 = w[t - 15];
            // Each rotation is a right shift ORed with the masked left shift by the complementary
            // amount: rotations by 1 and 8 plus a shift by 7 of w[t-15].
            ULong s1r = ULong.or(ULong.shiftRight(u1, 1), ULong.and(ULong.shiftLeft(u1, 63), mod64));
            ULong s1r2 = ULong.or(ULong.shiftRight(u1, 8), ULong.and(ULong.shiftLeft(u1, 56), mod64));
            ULong s1 = ULong.and((ULong.xor(ULong.xor(s1r, s1r2), ULong.shiftRight(u1, 7))), mod64);

            u2 = w[t - 2];
            // Rotations by 19 and 61 plus a shift by 6 of w[t-2].
            ULong s0r = ULong.or(ULong.shiftRight(u2, 19), ULong.and(ULong.shiftLeft(u2, 45), mod64));
            ULong s0r2 = ULong.or(ULong.shiftRight(u2, 61), ULong.and(ULong.shiftLeft(u2, 3), mod64));
            ULong s0 = ULong.and((ULong.xor(ULong.xor(s0r, s0r2), ULong.shiftRight(u2, 6))), mod64);
            // The new word adds both mixes to w[t-7] and w[t-16], masked to 64 bits.
            w[t] = ULong.and(ULong.add(ULong.add(s0, w[t - 7]), ULong.add(s1, w[t - 16])), mod64);
        }

        a = h0;
        b = h1;
        c = h2;
        d = h3;
        e = h4;
        f = h5;
        g = h6;
        h = h7;

        for (int t = 0; t <= 79; t++) {
            // Compute ch(e, f, g)
            ULong ch = ULong.xor(ULong.and(ULong.and(e, mask), ULong.and(f, mask)), ULong.and(ULong.xor(e, mask), g));

            // Compute maj(a, b, c)
            ULong maj = ULong.xor(ULong.xor(ULong.and(ULong.and(a, mask), ULong.and(b, mask)), ULong.and(ULong.and(a, mask), ULong.and(c, mask))), ULong.and(ULong.and(b, mask), ULong.and(c, mask)));

            // Compute sum0(e)
            u7 = e;
            // Rotations of e by 14, 18 and 41.
            ULong sum0r = ULong.or(ULong.shiftRight(u7, 14), ULong.and(ULong.shiftLeft(u7, 50), mod64));
            ULong sum0r2 = ULong.or(ULong.shiftRight(u7, 18), ULong.and(ULong.shiftLeft(u7, 46), mod64));
            ULong sum0 = ULong.and((ULong.xor(ULong.xor(sum0r, sum0r2), ULong.or(ULong.shiftRight(u7, 41), ULong.and(ULong.shiftLeft(u7, 23), mod64)))), mod64);

            // Compute sum1(a)
            u2 = a;
            // Rotations of a by 28, 34 and 39.
            ULong sum1r = ULong.or(ULong.shiftRight(u2, 28), ULong.and(ULong.shiftLeft(u2, 36), mod64));
            ULong sum1r2 = ULong.or(ULong.shiftRight(u2, 34), ULong.and(ULong.shiftLeft(u2, 30), mod64));
            ULong sum1 = ULong.and((ULong.xor(ULong.xor(sum1r, sum1r2), ULong.or(ULong.shiftRight(u2, 39), ULong.and(ULong.shiftLeft(u2, 25), mod64)))), mod64);

            // t1 sums h, the e mix, ch, the round constant k[t] and w[t]; t2 adds the a mix to
            // maj.
            t1 = ULong.and(ULong.add(sum0, ULong.add(ULong.add(h, ch), ULong.add(ULong.and(k[t], mod64), ULong.and(w[t], mod64)))), mod64);

            t2 = ULong.and(ULong.add(sum1, maj), mod64);

            // Working words move down one place; only e and a get new values.
            h = g;
            g = f;
            f = e;
            e = ULong.and(ULong.add(ULong.and(d, mod64), ULong.and(t1, mod64)), mod64);
            d = c;
            c = b;
            b = a;
            a = ULong.and(ULong.add(ULong.and(t1, mod64), ULong.and(t2, mod64)), mod64);

        }

        // Each working word is added to its chaining word modulo 2^64.
        h0 = ULong.and(ULong.add(ULong.and(a, mod64), ULong.and(h0, mod64)), mod64);
        h1 = ULong.and(ULong.add(ULong.and(b, mod64), ULong.and(h1, mod64)), mod64);
        h2 = ULong.and(ULong.add(ULong.and(c, mod64), ULong.and(h2, mod64)), mod64);
        h3 = ULong.and(ULong.add(ULong.and(d, mod64), ULong.and(h3, mod64)), mod64);
        h4 = ULong.and(ULong.add(ULong.and(e, mod64), ULong.and(h4, mod64)), mod64);
        h5 = ULong.and(ULong.add(ULong.and(f, mod64), ULong.and(h5, mod64)), mod64);
        h6 = ULong.and(ULong.add(ULong.and(g, mod64), ULong.and(h6, mod64)), mod64);
        h7 = ULong.and(ULong.add(ULong.and(h, mod64), ULong.and(h7, mod64)), mod64);
        // Zeroing matters: padding and appendBitLength rely on unwritten slots reading as zero.
        wOffset = 0;
        for (int i = 0; i != w.length; ++i) {
            w[i] = new ULong("0");
        }
    }
}
