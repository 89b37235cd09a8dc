/*
 * Computes a SHA-512 digest over bytes passed in through the HashAlgorithm hooks, holding every
 * 64-bit word as a UInt64 and masking each sum back to 64 bits. hashCore packs input eight bytes
 * at a time into the 80-entry schedule, using the 8-byte buffer for a word split across calls.
 * Each sixteenth word triggers compress, which expands the schedule, runs 80 rounds and folds the
 * result into stateA to stateH. hashFinal pads the data, appends the length, compresses the last
 * block and writes the eight state words out big-endian, then calls initialize so the instance can
 * hash another message.
 */
package com.belvovio.parser.internal.dotnet.System.Security.Cryptography;

import com.belvovio.parser.internal.dotnet.runtime.ms.System.UInt64;

/**
 * SHA-512 hash computed on unsigned 64-bit words.
 */
public class Sha512Digest extends HashAlgorithm {
    /**
     * Holds UInt64.MAX_VALUE; ANDing with it keeps only the low 64 bits of a shifted or summed
     * value, and XOR with it gives the bitwise complement that choose uses.
     */
    private UInt64 mask;

    /**
     * Gathers the bytes of one partial 64-bit word; bufferLength is how many of its eight slots
     * are filled, and a full buffer becomes a schedule word at once.
     */
    private byte[] buffer;
    private int bufferLength;
    /**
     * Counts input bytes, not bits: update adds one per byte and hashCore adds eight per word
     * taken straight from input. reduceBitCount moves its top bits into bitCountHigh.
     */
    private UInt64 bitCount;
    private UInt64 bitCountHigh;
    private UInt64 stateA;
    private UInt64 stateB;
    private UInt64 stateC;
    private UInt64 stateD;
    private UInt64 stateE;
    private UInt64 stateF;
    private UInt64 stateG;
    private UInt64 stateH;

    /**
     * Entries 0-15 receive the current block as it is filled, and compress fills 16-79 by
     * expansion; wordCount is the next free slot and reaches 16 exactly when a block is complete.
     */
    private UInt64[] schedule;
    private int wordCount;

    public Sha512Digest() {
        mask = UInt64.MAX_VALUE;
        bitCount = new UInt64("0");
        bitCountHigh = new UInt64("0");
        buffer = new byte[8];
        schedule = new UInt64[80];
        for (int i = 0; i < 80; i++)
            schedule[i] = new UInt64("0");
        // Only the chaining values are loaded here, because the counters, buffer and schedule were
        // just created fresh.
        resetState(false);
    }

    /**
     * Loads the eight standard SHA-512 initial hash values; with clearState true it also zeroes
     * the counters, buffer, wordCount and schedule, as initialize needs between messages.
     */
    private void resetState(boolean clearState) {
        stateA = new UInt64("0x6a09e667f3bcc908L");
        stateB = new UInt64("0xbb67ae8584caa73bL");
        stateC = new UInt64("0x3c6ef372fe94f82bL");
        stateD = new UInt64("0xa54ff53a5f1d36f1L");
        stateE = new UInt64("0x510e527fade682d1L");
        stateF = new UInt64("0x9b05688c2b3e6c1fL");
        stateG = new UInt64("0x1f83d9abfb41bd6bL");
        stateH = new UInt64("0x5be0cd19137e2179L");

        if (clearState) {
            bitCount = new UInt64("0");
            bitCountHigh = new UInt64("0");
            bufferLength = 0;
            for (int i = 0; i < buffer.length; i++)
                buffer[i] = 0;
            wordCount = 0;
            for (int i = 0; i != schedule.length; i++)
                schedule[i] = new UInt64("0");
        }
    }

    @Override
    public void initialize() {
        resetState(true);
    }

    @Override
    protected void hashCore(byte[] input, int inputOffset, int inputCount) {
        int idx = inputOffset;
        int cnt = inputCount;

        // First completes any partly filled word byte by byte, so the direct word loop below
        // starts on a word boundary.
        while ((bufferLength != 0) && (cnt > 0)) {
            update(input[idx]);
            idx += 1;
            cnt -= 1;
        }
        // Whole words go straight from input to the schedule, skipping the buffer; the strict >
        // leaves 1 to 8 bytes for the last loop, so 20 bytes on an empty buffer give two direct
        // words and 4 buffered bytes.
        while (cnt > buffer.length) {
            processBlock(input, idx);
            idx += buffer.length;
            cnt -= buffer.length;
            bitCount = UInt64.add(bitCount, new UInt64(String.valueOf(buffer.length)));
        }
        while (cnt > 0) {
            update(input[idx]);
            idx += 1;
            cnt -= 1;
        }
    }

    @Override
    protected byte[] hashFinal() {
        // Splits the count first so the shift by three (bytes to bits) cannot lose bits; the
        // length is captured before padding because update keeps incrementing bitCount.
        reduceBitCount();

        UInt64 bc = UInt64.shiftLeft(bitCount, 3);
        UInt64 bch = bitCountHigh;
        // Pads with one 0x80 byte, then zeros until the current word is complete; for an empty
        // message this gives word 0 as 0x80 followed by seven zero bytes, with wordCount 1.
        update((byte) 0x80);
        while (bufferLength != 0) {
            update((byte) 0x00);
        }

        // Slots 14 and 15 take the high and low length words; any slots between the last data word
        // and 14 are already zero because compress clears the whole schedule.
        appendLength(bc, bch);
        compress();

        byte[] hash = new byte[64];
        writeBigEndian(stateA, hash, 0);
        writeBigEndian(stateB, hash, 8);
        writeBigEndian(stateC, hash, 16);
        writeBigEndian(stateD, hash, 24);
        writeBigEndian(stateE, hash, 32);
        writeBigEndian(stateF, hash, 40);
        writeBigEndian(stateG, hash, 48);
        writeBigEndian(stateH, hash, 56);

        // Resets all state so the next message starts from the initial values.
        initialize();
        return hash;
    }

    /**
     * Appends one byte to the word buffer and, once eight are gathered, turns them into a schedule
     * word via processBlock; bitCount grows by one per byte either way.
     */
    private void update(byte input) {
        buffer[bufferLength++] = input;
        if (bufferLength == buffer.length) {
            processBlock(buffer, 0);
            bufferLength = 0;
        }
        bitCount = UInt64.increment(bitCount);
    }

    /**
     * Reads eight bytes at offset, most significant first, into schedule[wordCount] and advances
     * wordCount; the sixteenth word of a 128-byte block runs compress, which sets wordCount back
     * to 0.
     */
    private void processBlock(byte[] input, int offset) {
        // Big-endian assembly of eight bytes into one 64-bit word
        schedule[wordCount++] = UInt64.or(
                UInt64.or(
                        UInt64.or(
                                UInt64.and(UInt64.shiftLeft(new UInt64(String.valueOf(input[offset] & 0xff)), 56), mask),
                                UInt64.and(UInt64.shiftLeft(new UInt64(String.valueOf(input[offset + 1] & 0xff)), 48), mask)
                        ),
                        UInt64.or(
                                UInt64.and(UInt64.shiftLeft(new UInt64(String.valueOf(input[offset + 2] & 0xff)), 40), mask),
                                UInt64.and(UInt64.shiftLeft(new UInt64(String.valueOf(input[offset + 3] & 0xff)), 32), mask)
                        )
                ),
                UInt64.or(
                        UInt64.or(
                                UInt64.and(UInt64.shiftLeft(new UInt64(String.valueOf(input[offset + 4] & 0xff)), 24), mask),
                                UInt64.and(UInt64.shiftLeft(new UInt64(String.valueOf(input[offset + 5] & 0xff)), 16), mask)
                        ),
                        UInt64.or(
                                UInt64.and(UInt64.shiftLeft(new UInt64(String.valueOf(input[offset + 6] & 0xff)), 8), mask),
                                UInt64.and(new UInt64(String.valueOf(input[offset + 7] & 0xff)), mask)
                        )
                )
        );
        if (wordCount == 16) {
            compress();
        }
    }

    /**
     * Stores x as eight bytes, most significant first, each being the low byte of x shifted right
     * by 56, 48 and so on down to 0 bits.
     */
    private void writeBigEndian(UInt64 x, byte[] output, int offset) {
        output[offset] = (UInt64.shiftRight(x, 56)).byteValue();
        output[offset + 1] = (UInt64.shiftRight(x, 48)).byteValue();
        output[offset + 2] = (UInt64.shiftRight(x, 40)).byteValue();
        output[offset + 3] = (UInt64.shiftRight(x, 32)).byteValue();
        output[offset + 4] = (UInt64.shiftRight(x, 24)).byteValue();
        output[offset + 5] = (UInt64.shiftRight(x, 16)).byteValue();
        output[offset + 6] = (UInt64.shiftRight(x, 8)).byteValue();
        output[offset + 7] = x.byteValue();
    }

    /**
     * Once bitCount exceeds 2^61 - 1, its bits from position 61 up are added to bitCountHigh and
     * cleared here, so bitCount << 3 still fits in 64 bits.
     */
    private void reduceBitCount() {
        if (UInt64.greaterThan(bitCount, new UInt64("0x1fffffffffffffffL"))) {
            bitCountHigh = UInt64.add(bitCountHigh,
                    UInt64.shiftRight(bitCount, 61));

            bitCount = UInt64.and(bitCount, new UInt64("0x1fffffffffffffffL"));
        }
    }

    /**
     * With wordCount 15 the padding has already used slot 14, so that block is compressed first
     * and the length goes into a fresh zeroed block; b is the high word and a the low one.
     */
    private void appendLength(UInt64 a, UInt64 b) {
        if (wordCount > 14) {
            compress();
        }

        schedule[14] = b;
        schedule[15] = a;
    }

    private void compress() {
        reduceBitCount();

        // Message expansion: each new word combines four earlier ones through the small sigma
        // functions and is masked to 64 bits.
        for (int i = 16; i <= 79; i++) {
            schedule[i] =
                    UInt64.and(
                            UInt64.add(
                                    UInt64.add(
                                            smallSigma1(schedule[i - 2]),
                                            schedule[i - 7]
                                    ),
                                    UInt64.add(
                                            smallSigma0(schedule[i - 15]),
                                            schedule[i - 16]
                                    )
                            ),
                            mask
                    );
        }

        // Working copies of the state; each of the 80 rounds mixes in round constant i from
        // Sha512Constants and schedule word i.
        UInt64 a = stateA;
        UInt64 b = stateB;
        UInt64 c = stateC;
        UInt64 d = stateD;
        UInt64 e = stateE;
        UInt64 f = stateF;
        UInt64 g = stateG;
        UInt64 h = stateH;

        for (int i = 0; i <= 79; i++) {
            UInt64 t1 = UInt64.and(
                    UInt64.add(
                            UInt64.add(
                                    UInt64.add(h, bigSigma1(e)),
                                    UInt64.add(
                                            choose(e, f, g),
                                            Sha512Constants.roundConstants[i]
                                    )
                            ),
                            schedule[i]
                    ),
                    mask
            );

            UInt64 t2 = UInt64.and(
                    UInt64.add(bigSigma0(a), majority(a, b, c)),
                    mask
            );

            // Only e and a take new values in a round; the other working words shift down by one.
            h = g;
            g = f;
            f = e;
            e = UInt64.and(UInt64.add(d, t1), mask);
            d = c;
            c = b;
            b = a;
            a = UInt64.and(UInt64.add(t1, t2), mask);
        }

        // Adds the round results into the chaining state, then clears wordCount and all 80
        // schedule entries so the next block and the final padding start from zeros.
        stateA = UInt64.and(UInt64.add(stateA, a), mask);
        stateB = UInt64.and(UInt64.add(stateB, b), mask);
        stateC = UInt64.and(UInt64.add(stateC, c), mask);
        stateD = UInt64.and(UInt64.add(stateD, d), mask);
        stateE = UInt64.and(UInt64.add(stateE, e), mask);
        stateF = UInt64.and(UInt64.add(stateF, f), mask);
        stateG = UInt64.and(UInt64.add(stateG, g), mask);
        stateH = UInt64.and(UInt64.add(stateH, h), mask);
        wordCount = 0;
        for (int i = 0; i != schedule.length; i++) {
            schedule[i] = new UInt64("0");
        }
    }

    /**
     * Rotates by OR-ing the right shift with the left shift by 64 - n and masking off bits past
     * 63; callers pass n from 1 to 61.
     */
    private UInt64 rotateRight(UInt64 x, int n) {
        return UInt64.and(
                UInt64.or(
                        UInt64.shiftRight(x, n),
                        UInt64.shiftLeft(x, 64 - n)
                ),
                mask
        );
    }

    /**
     * Each bit is taken from y where x is 1 and from z where x is 0; x XOR mask is the complement
     * of x.
     */
    private UInt64 choose(UInt64 x, UInt64 y, UInt64 z) {
        return UInt64.xor(UInt64.and(x, y), UInt64.and(UInt64.xor(x, mask), z));
    }

    /**
     * A result bit is 1 when at least two of x, y and z have that bit set.
     */
    private UInt64 majority(UInt64 x, UInt64 y, UInt64 z) {
        return UInt64.xor(
                UInt64.xor(
                        UInt64.and(x, y),
                        UInt64.and(x, z)
                ),
                UInt64.and(y, z)
        );
    }

    /**
     * bigSigma0 mixes the a word in each round and bigSigma1 the e word; all three terms are
     * rotations.
     */
    private UInt64 bigSigma0(UInt64 x) {
        return UInt64.xor(
                UInt64.xor(
                        rotateRight(x, 28),
                        rotateRight(x, 34)
                ),
                rotateRight(x, 39)
        );
    }

    private UInt64 bigSigma1(UInt64 x) {
        return UInt64.xor(
                UInt64.xor(
                        rotateRight(x, 14),
                        rotateRight(x, 18)
                ),
                rotateRight(x, 41)
        );
    }

    /**
     * The small sigmas feed schedule expansion and use a plain right shift as their third term, so
     * the bits shifted out are lost rather than wrapped.
     */
    private UInt64 smallSigma0(UInt64 x) {
        return UInt64.xor(
                UInt64.xor(
                        rotateRight(x, 1),
                        rotateRight(x, 8)
                ),
                UInt64.shiftRight(x, 7)
        );
    }

    private UInt64 smallSigma1(UInt64 x) {
        return UInt64.xor(
                UInt64.xor(
                        rotateRight(x, 19),
                        rotateRight(x, 61)
                ),
                UInt64.shiftRight(x, 6)
        );
    }
}
