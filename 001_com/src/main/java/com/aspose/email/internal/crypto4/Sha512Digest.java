/*
 * Computes a 64-bit-word SHA-2 style digest over streamed bytes and returns its first six state
 * words as a 48-byte big-endian result. processBlocks feeds input either byte by byte through an
 * 8-byte buffer (updateByte) or a whole word at a time (loadWord). Both paths end in loadWord,
 * which fills the 80-entry schedule and calls compress at 16 words; compress expands the schedule,
 * runs 80 rounds into the eight state words and clears the schedule. doFinal must come after all
 * input: it pads, appends the bit length, compresses a last time, writes the result and calls
 * reset so the object can start a new message. The byte counts, buffer, word count and schedule
 * are shared mutable fields, so one instance can hash only one message at a time.
 */
package com.aspose.email.internal.crypto4;

public class Sha512Digest extends Sha384Algorithm {
    /**
     * Holds the bytes of a partly received 64-bit word; its length of 8 sets how many bytes make
     * one schedule word and how far processBlocks advances per loadWord.
     */
    private byte[] buffer = new byte[8];
    /**
     * Number of bytes now in buffer, from 0 to 7 between calls; updateByte wraps it back to 0 when
     * the eighth byte completes a word.
     */
    private int bufferLength;
    /**
     * Index of the next free schedule slot in the current 16-word block; loadWord triggers
     * compress at 16, and compress sets it back to 0.
     */
    private int wordCount;
    /**
     * Sums, shifts and words are ANDed with this maximum 64-bit value; XOR with it flips every
     * bit, which gives the complement of e in the round's choice step.
     */
    private com.aspose.email.internal.convert.UnsignedInt64 mask = com.aspose.email.internal.convert.UnsignedInt64.maxValue;
    /**
     * Counts message bytes, not bits: updateByte adds one per byte and processBlocks adds eight
     * per whole word; doFinal converts it to bits by shifting left three.
     */
    private com.aspose.email.internal.convert.UnsignedInt64 lengthLow = new com.aspose.email.internal.convert.UnsignedInt64(Sha256Constants.Strings.decrypt(""));
    /**
     * Receives the high bits that carryLength moves out of lengthLow, and is written as schedule
     * word 14 in the final block.
     */
    private com.aspose.email.internal.convert.UnsignedInt64 lengthHigh = new com.aspose.email.internal.convert.UnsignedInt64(Sha256Constants.Strings.decrypt(""));

    /**
     * The eight chaining words; compress adds each block's round results into them, and doFinal
     * outputs only A through F.
     */
    private com.aspose.email.internal.convert.UnsignedInt64 stateA;
    private com.aspose.email.internal.convert.UnsignedInt64 stateB;
    private com.aspose.email.internal.convert.UnsignedInt64 stateC;
    private com.aspose.email.internal.convert.UnsignedInt64 stateD;
    private com.aspose.email.internal.convert.UnsignedInt64 stateE;
    private com.aspose.email.internal.convert.UnsignedInt64 stateF;
    private com.aspose.email.internal.convert.UnsignedInt64 stateG;
    private com.aspose.email.internal.convert.UnsignedInt64 stateH;

    /**
     * Words 0 to 15 hold the current block as loaded; compress fills 16 to 79 from them before the
     * rounds read all 80.
     */
    private com.aspose.email.internal.convert.UnsignedInt64[] schedule = new com.aspose.email.internal.convert.UnsignedInt64[80];

    public Sha512Digest() {
        // Every slot gets an object before any word is loaded, because compress reads all 80 slots
        // and appendLength may leave middle slots unwritten.
        for (int i = 0; i < 80; i++) {
            schedule[i] = new com.aspose.email.internal.convert.UnsignedInt64(Sha256Constants.Strings.decrypt(""));
        }
        // Passing false sets only the state words; buffer, counts and schedule already have their
        // starting values from the field initializers and the loop above.
        initialize(false);
    }

    private void initialize(boolean reverse) {
        // Starting chaining values are parsed from strings supplied by
        // CryptoTransformBase.StringDecryptor; initialize runs both at construction and on every
        // reset.
        stateA = new com.aspose.email.internal.convert.UnsignedInt64(CryptoTransformBase.StringDecryptor.decrypt(""));
        stateB = new com.aspose.email.internal.convert.UnsignedInt64(CryptoTransformBase.StringDecryptor.decrypt(""));
        stateC = new com.aspose.email.internal.convert.UnsignedInt64(CryptoTransformBase.StringDecryptor.decrypt(""));
        stateD = new com.aspose.email.internal.convert.UnsignedInt64(CryptoTransformBase.StringDecryptor.decrypt(""));

        stateE = new com.aspose.email.internal.convert.UnsignedInt64(CryptoTransformBase.StringDecryptor.decrypt(""));
        stateF = new com.aspose.email.internal.convert.UnsignedInt64(CryptoTransformBase.StringDecryptor.decrypt(""));
        stateG = new com.aspose.email.internal.convert.UnsignedInt64(CryptoTransformBase.StringDecryptor.decrypt(""));
        stateH = new com.aspose.email.internal.convert.UnsignedInt64(CryptoTransformBase.StringDecryptor.decrypt(""));

        // Only reset takes this branch, clearing the byte counts, partial word and schedule left
        // from a previous message so the next digest starts from the same point as a new instance.
        if (reverse) {
            lengthLow = new com.aspose.email.internal.convert.UnsignedInt64(CryptoTransformBase.StringDecryptor.decrypt(""));
            lengthHigh = new com.aspose.email.internal.convert.UnsignedInt64(CryptoTransformBase.StringDecryptor.decrypt(""));
            bufferLength = 0;
            for (int i = 0; i < buffer.length; i++) {
                buffer[i] = 0;
            }

            wordCount = 0;
            for (int i = 0; i != schedule.length; i++) {
                schedule[i] = new com.aspose.email.internal.convert.UnsignedInt64(CryptoTransformBase.StringDecryptor.decrypt(""));
            }
        }
    }

    @Override
    public void reset() {
        // doFinal calls this after writing its result, so an instance is ready for a new message
        // after each digest.
        initialize(true);
    }

    @Override
    protected void processBlocks(byte[] input, int offset, int count) {
        // Drains a partial word first: while buffer holds bytes, whole-word loads from input would
        // misalign, so bytes go one at a time until the buffer empties or input runs out.
        while (bufferLength != 0 && count > 0) {
            updateByte(input[offset]);
            offset++;
            count--;
        }
        // The strict comparison leaves a remainder of 1 to 8 bytes for the byte loop. Example with
        // count 20 and an empty buffer: two words are loaded (count 12, then 4), lengthLow gains 8
        // twice, and the last 4 bytes go through updateByte, adding 4 more for a total of 20.
        while (count > buffer.length) {
            loadWord(input, offset);
            offset += buffer.length;
            count -= buffer.length;
            // loadWord does not touch the byte count, so the eight bytes are added here to match
            // what eight updateByte calls would add.
            lengthLow = com.aspose.email.internal.convert.UnsignedInt64.add(lengthLow, new com.aspose.email.internal.convert.UnsignedInt64(String.valueOf(buffer.length)));
        }
        // Trailing bytes stay in buffer until a later call completes the word or doFinal pads it.
        while (count > 0) {
            updateByte(input[offset]);
            offset++;
            count--;
        }
    }

    @Override
    protected byte[] doFinal() {
        // Folds any overflow into lengthHigh before the count is shifted, so the three bits pushed
        // off by the shift below are not lost.
        carryLength();

        // Local copies are taken before padding because each padding byte goes through updateByte
        // and increments this.lengthLow. Example: after 3 message bytes the low bit length is 3 <<
        // 3 = 24.
        com.aspose.email.internal.convert.UnsignedInt64 lengthLow = com.aspose.email.internal.convert.UnsignedInt64.shiftLeft(this.lengthLow, 3);
        com.aspose.email.internal.convert.UnsignedInt64 lengthHigh = this.lengthHigh;

        // Appends the 0x80 marker byte, then zero bytes until the marker's word is complete and
        // loaded, so padding ends on a word boundary. Example: after 3 message bytes the marker
        // fills index 3 and four zeros complete the word.
        updateByte((byte) 128);
        while (bufferLength != 0) {
            updateByte((byte) 0);
        }
        // The length goes into schedule words 14 and 15 of the block being finished, or of a fresh
        // block if the padding left no room.
        appendLength(lengthLow, lengthHigh);

        // Processes the last block, whose unfilled middle words keep the values set by the
        // previous compress or reset.
        compress();

        // Only six of the eight state words are written, giving 6 x 8 = 48 bytes; G and H still
        // feed into those words through the rounds but are not output.
        byte[] result = new byte[48];
        writeWord(stateA, result, 0);
        writeWord(stateB, result, 8);
        writeWord(stateC, result, 16);
        writeWord(stateD, result, 24);
        writeWord(stateE, result, 32);
        writeWord(stateF, result, 40);

        // Clears all state so the next input starts a new message; result is a new array held by
        // no field.
        reset();
        return result;
    }

    private void updateByte(byte b) {
        // Precondition: bufferLength is below 8 on entry, which holds because the word-complete
        // branch below wraps it to 0.
        buffer[bufferLength++] = b;
        if (bufferLength == buffer.length) {
            loadWord(buffer, 0);
            bufferLength = 0;
        }

        // Counted per byte, including padding bytes added by doFinal; doFinal has already captured
        // the length it needs, and reset then clears the count.
        lengthLow = com.aspose.email.internal.convert.UnsignedInt64.increment(lengthLow);
    }

    // Reads eight big-endian bytes into the next schedule word.
    private void loadWord(byte[] input, int offset) {
        // Each byte is ANDed with 0xff before becoming a string, so a negative Java byte such as
        // -1 is read as 255, and is shifted to its big-endian place: the byte at offset lands in
        // bits 56 to 63, the one at offset + 7 in bits 0 to 7. Precondition: input holds eight
        // bytes from offset.
        schedule[wordCount++] = com.aspose.email.internal.convert.UnsignedInt64.bitOr(
                com.aspose.email.internal.convert.UnsignedInt64.bitOr(
                        com.aspose.email.internal.convert.UnsignedInt64.bitOr(
                                com.aspose.email.internal.convert.UnsignedInt64.bitAnd(com.aspose.email.internal.convert.UnsignedInt64.shiftLeft(new com.aspose.email.internal.convert.UnsignedInt64(String.valueOf(input[offset] & 0xff)), 56), mask),
                                com.aspose.email.internal.convert.UnsignedInt64.bitAnd(com.aspose.email.internal.convert.UnsignedInt64.shiftLeft(new com.aspose.email.internal.convert.UnsignedInt64(String.valueOf(input[offset + 1] & 0xff)), 48), mask)),
                        com.aspose.email.internal.convert.UnsignedInt64.bitOr(
                                com.aspose.email.internal.convert.UnsignedInt64.bitAnd(com.aspose.email.internal.convert.UnsignedInt64.shiftLeft(new com.aspose.email.internal.convert.UnsignedInt64(String.valueOf(input[offset + 2] & 0xff)), 40), mask),
                                com.aspose.email.internal.convert.UnsignedInt64.bitAnd(com.aspose.email.internal.convert.UnsignedInt64.shiftLeft(new com.aspose.email.internal.convert.UnsignedInt64(String.valueOf(input[offset + 3] & 0xff)), 32), mask))),
                com.aspose.email.internal.convert.UnsignedInt64.bitOr(
                        com.aspose.email.internal.convert.UnsignedInt64.bitOr(
                                com.aspose.email.internal.convert.UnsignedInt64.bitAnd(com.aspose.email.internal.convert.UnsignedInt64.shiftLeft(new com.aspose.email.internal.convert.UnsignedInt64(String.valueOf(input[offset + 4] & 0xff)), 24), mask),
                                com.aspose.email.internal.convert.UnsignedInt64.bitAnd(com.aspose.email.internal.convert.UnsignedInt64.shiftLeft(new com.aspose.email.internal.convert.UnsignedInt64(String.valueOf(input[offset + 5] & 0xff)), 16), mask)),
                        com.aspose.email.internal.convert.UnsignedInt64.bitOr(
                                com.aspose.email.internal.convert.UnsignedInt64.bitAnd(com.aspose.email.internal.convert.UnsignedInt64.shiftLeft(new com.aspose.email.internal.convert.UnsignedInt64(String.valueOf(input[offset + 6] & 0xff)), 8), mask),
                                com.aspose.email.internal.convert.UnsignedInt64.bitAnd(new com.aspose.email.internal.convert.UnsignedInt64(String.valueOf(input[offset + 7] & 0xff)), mask))));
        // Sixteen words make a full 1024-bit block, so the block is compressed at once and
        // wordCount returns to 0.
        if (wordCount == 16) {
            compress();
        }
    }

    private void writeWord(com.aspose.email.internal.convert.UnsignedInt64 value, byte[] output, int offset) {
        // Big-endian inverse of loadWord: each shift brings one byte to the low end, where
        // byteValue takes it, so the most significant byte goes to output[offset].
        output[offset] = com.aspose.email.internal.convert.UnsignedInt64.shiftRight(value, 56).byteValue();
        output[offset + 1] = com.aspose.email.internal.convert.UnsignedInt64.shiftRight(value, 48).byteValue();
        output[offset + 2] = com.aspose.email.internal.convert.UnsignedInt64.shiftRight(value, 40).byteValue();
        output[offset + 3] = com.aspose.email.internal.convert.UnsignedInt64.shiftRight(value, 32).byteValue();
        output[offset + 4] = com.aspose.email.internal.convert.UnsignedInt64.shiftRight(value, 24).byteValue();
        output[offset + 5] = com.aspose.email.internal.convert.UnsignedInt64.shiftRight(value, 16).byteValue();
        output[offset + 6] = com.aspose.email.internal.convert.UnsignedInt64.shiftRight(value, 8).byteValue();
        output[offset + 7] = value.byteValue();
    }

    // Moves the overflowing top bits of the low byte count into the high count.
    private void carryLength() {
        // The comparison and the AND use constants from Sha256Constants.Strings; lengthHigh gains
        // lengthLow shifted right by 61, which are the three top bits that the left shift by 3 in
        // doFinal would drop.
        if (com.aspose.email.internal.convert.UnsignedInt64.greaterThan(lengthLow, new com.aspose.email.internal.convert.UnsignedInt64(Sha256Constants.Strings.decrypt("")))) {
            lengthHigh = com.aspose.email.internal.convert.UnsignedInt64.add(lengthHigh, com.aspose.email.internal.convert.UnsignedInt64.shiftRight(lengthLow, 61));
            lengthLow = com.aspose.email.internal.convert.UnsignedInt64.bitAnd(lengthLow, new com.aspose.email.internal.convert.UnsignedInt64(Sha256Constants.Strings.decrypt("")));
        }
    }

    private void appendLength(com.aspose.email.internal.convert.UnsignedInt64 lowBitLength, com.aspose.email.internal.convert.UnsignedInt64 highBitLength) {
        // wordCount can exceed 14 here only when it is 15, which happens when padding completed
        // slot 14 and so overlaps the length; that block is compressed first. Example: 113 message
        // bytes fill 14 words plus one byte, the marker and zeros complete a fifteenth word, and
        // two blocks are compressed in total.
        if (wordCount > 14) {
            compress();
        }

        // High half goes to word 14 and low half to word 15, giving a 128-bit big-endian bit count
        // at the end of the block.
        schedule[14] = highBitLength;
        schedule[15] = lowBitLength;
    }

    // Expands the message schedule, runs the 80 rounds and clears the schedule.
    private void compress() {
        com.aspose.email.internal.convert.UnsignedInt64[] W = schedule;
        // K is indexed 0 to 79 below, so roundConstants must hold at least 80 words.
        com.aspose.email.internal.convert.UnsignedInt64[] K = Sha256Constants.roundConstants;

        // Runs the same carry as doFinal after every block, so overflow is folded into lengthHigh
        // while input streams in rather than only at the end.
        carryLength();

        // Expands words 16 to 79 from earlier words: s0 is rotate-right 1 XOR rotate-right 8 XOR
        // shift-right 7 of W[i - 15], s1 is rotate-right 19 XOR rotate-right 61 XOR shift-right 6
        // of W[i - 2], and W[i] = s1 + W[i - 7] + s0 + W[i - 16].
        for (int i = 16; i <= 79; i++) {
            com.aspose.email.internal.convert.UnsignedInt64 theta1 = W[i - 15];
            // A 64-bit rotate right by n is built as (x >> n) OR (x << (64 - n)) masked; for n = 1
            // the low bit moves to bit 63.
            com.aspose.email.internal.convert.UnsignedInt64 s0 = com.aspose.email.internal.convert.UnsignedInt64.bitAnd(
                    com.aspose.email.internal.convert.UnsignedInt64.bitXor(
                            com.aspose.email.internal.convert.UnsignedInt64.bitXor(
                                    com.aspose.email.internal.convert.UnsignedInt64.bitOr(
                                            com.aspose.email.internal.convert.UnsignedInt64.shiftRight(theta1, 1),
                                            com.aspose.email.internal.convert.UnsignedInt64.bitAnd(com.aspose.email.internal.convert.UnsignedInt64.shiftLeft(theta1, 64 - 1), mask)
                                    ),
                                    com.aspose.email.internal.convert.UnsignedInt64.bitOr(
                                            com.aspose.email.internal.convert.UnsignedInt64.shiftRight(theta1, 8),
                                            com.aspose.email.internal.convert.UnsignedInt64.bitAnd(com.aspose.email.internal.convert.UnsignedInt64.shiftLeft(theta1, 64 - 8), mask)
                                    )
                            ),
                            com.aspose.email.internal.convert.UnsignedInt64.shiftRight(theta1, 7)
                    ),
                    mask
            );

            com.aspose.email.internal.convert.UnsignedInt64 theta2 = W[i - 2];
            com.aspose.email.internal.convert.UnsignedInt64 s1 = com.aspose.email.internal.convert.UnsignedInt64.bitXor(
                    com.aspose.email.internal.convert.UnsignedInt64.bitXor(
                            com.aspose.email.internal.convert.UnsignedInt64.bitOr(
                                    com.aspose.email.internal.convert.UnsignedInt64.shiftRight(theta2, 19),
                                    com.aspose.email.internal.convert.UnsignedInt64.bitAnd(com.aspose.email.internal.convert.UnsignedInt64.shiftLeft(theta2, 64 - 19), mask)
                            ),
                            com.aspose.email.internal.convert.UnsignedInt64.bitOr(
                                    com.aspose.email.internal.convert.UnsignedInt64.shiftRight(theta2, 61),
                                    com.aspose.email.internal.convert.UnsignedInt64.bitAnd(com.aspose.email.internal.convert.UnsignedInt64.shiftLeft(theta2, 64 - 61), mask)
                            )
                    ),
                    com.aspose.email.internal.convert.UnsignedInt64.shiftRight(theta2, 6)
            );

            W[i] = com.aspose.email.internal.convert.UnsignedInt64.bitAnd(
                    com.aspose.email.internal.convert.UnsignedInt64.add(
                            com.aspose.email.internal.convert.UnsignedInt64.add(
                                    com.aspose.email.internal.convert.UnsignedInt64.bitAnd(s1, mask),
                                    W[i - 7]
                            ),
                            com.aspose.email.internal.convert.UnsignedInt64.add(s0, W[i - 16])
                    ),
                    mask
            );
        }

        // Working copies; the state fields keep their values through all 80 rounds because they
        // are added back at the end.
        com.aspose.email.internal.convert.UnsignedInt64 a = stateA;
        com.aspose.email.internal.convert.UnsignedInt64 b = stateB;
        com.aspose.email.internal.convert.UnsignedInt64 c = stateC;
        com.aspose.email.internal.convert.UnsignedInt64 d = stateD;
        com.aspose.email.internal.convert.UnsignedInt64 e = stateE;
        com.aspose.email.internal.convert.UnsignedInt64 f = stateF;
        com.aspose.email.internal.convert.UnsignedInt64 g = stateG;
        com.aspose.email.internal.convert.UnsignedInt64 h = stateH;

        for (int j = 0; j <= 79; j++) {
            // T1 = (rotate-right 14 XOR 18 XOR 41 of e) + h + choice(e, f, g) + K[j] + W[j], where
            // choice takes f's bits where e is 1 and g's where e is 0, using e XOR mask as NOT e.
            com.aspose.email.internal.convert.UnsignedInt64 bigT1 = com.aspose.email.internal.convert.UnsignedInt64.bitAnd(
                    com.aspose.email.internal.convert.UnsignedInt64.add(
                            com.aspose.email.internal.convert.UnsignedInt64.bitAnd(
                                    com.aspose.email.internal.convert.UnsignedInt64.bitXor(
                                            com.aspose.email.internal.convert.UnsignedInt64.bitXor(
                                                    com.aspose.email.internal.convert.UnsignedInt64.bitOr(
                                                            com.aspose.email.internal.convert.UnsignedInt64.shiftRight(e, 14),
                                                            com.aspose.email.internal.convert.UnsignedInt64.bitAnd(com.aspose.email.internal.convert.UnsignedInt64.shiftLeft(e, 64 - 14), mask)),
                                                    com.aspose.email.internal.convert.UnsignedInt64.bitOr(
                                                            com.aspose.email.internal.convert.UnsignedInt64.shiftRight(e, 18),
                                                            com.aspose.email.internal.convert.UnsignedInt64.bitAnd(com.aspose.email.internal.convert.UnsignedInt64.shiftLeft(e, 64 - 18), mask))),
                                            com.aspose.email.internal.convert.UnsignedInt64.bitOr(
                                                    com.aspose.email.internal.convert.UnsignedInt64.shiftRight(e, 41),
                                                    com.aspose.email.internal.convert.UnsignedInt64.bitAnd(com.aspose.email.internal.convert.UnsignedInt64.shiftLeft(e, 64 - 41), mask))),
                                    mask),
                            com.aspose.email.internal.convert.UnsignedInt64.add(
                                    com.aspose.email.internal.convert.UnsignedInt64.add(h,
                                            com.aspose.email.internal.convert.UnsignedInt64.bitXor(com.aspose.email.internal.convert.UnsignedInt64.bitAnd(com.aspose.email.internal.convert.UnsignedInt64.bitAnd(e, mask), com.aspose.email.internal.convert.UnsignedInt64.bitAnd(f, mask)),
                                                    com.aspose.email.internal.convert.UnsignedInt64.bitAnd(com.aspose.email.internal.convert.UnsignedInt64.bitXor(e, mask), g))),
                                    com.aspose.email.internal.convert.UnsignedInt64.add(
                                            com.aspose.email.internal.convert.UnsignedInt64.bitAnd(K[j], mask),
                                            com.aspose.email.internal.convert.UnsignedInt64.bitAnd(W[j], mask)))),
                    mask
            );

            // T2 = (rotate-right 28 XOR 34 XOR 39 of a) + majority(a, b, c), where each result bit
            // is the value held by at least two of a, b and c.
            com.aspose.email.internal.convert.UnsignedInt64 bigT2 = com.aspose.email.internal.convert.UnsignedInt64.bitAnd(
                    com.aspose.email.internal.convert.UnsignedInt64.add(
                            com.aspose.email.internal.convert.UnsignedInt64.bitAnd(
                                    com.aspose.email.internal.convert.UnsignedInt64.bitXor(
                                            com.aspose.email.internal.convert.UnsignedInt64.bitXor(
                                                    com.aspose.email.internal.convert.UnsignedInt64.bitOr(
                                                            com.aspose.email.internal.convert.UnsignedInt64.shiftRight(a, 28),
                                                            com.aspose.email.internal.convert.UnsignedInt64.bitAnd(com.aspose.email.internal.convert.UnsignedInt64.shiftLeft(a, 64 - 28), mask)),
                                                    com.aspose.email.internal.convert.UnsignedInt64.bitOr(
                                                            com.aspose.email.internal.convert.UnsignedInt64.shiftRight(a, 34),
                                                            com.aspose.email.internal.convert.UnsignedInt64.bitAnd(com.aspose.email.internal.convert.UnsignedInt64.shiftLeft(a, 64 - 34), mask))),
                                            com.aspose.email.internal.convert.UnsignedInt64.bitOr(
                                                    com.aspose.email.internal.convert.UnsignedInt64.shiftRight(a, 39),
                                                    com.aspose.email.internal.convert.UnsignedInt64.bitAnd(com.aspose.email.internal.convert.UnsignedInt64.shiftLeft(a, 64 - 39), mask))),
                                    mask),
                            com.aspose.email.internal.convert.UnsignedInt64.bitXor(
                                    com.aspose.email.internal.convert.UnsignedInt64.bitXor(
                                            com.aspose.email.internal.convert.UnsignedInt64.bitAnd(com.aspose.email.internal.convert.UnsignedInt64.bitAnd(a, mask), com.aspose.email.internal.convert.UnsignedInt64.bitAnd(b, mask)),
                                            com.aspose.email.internal.convert.UnsignedInt64.bitAnd(com.aspose.email.internal.convert.UnsignedInt64.bitAnd(a, mask), com.aspose.email.internal.convert.UnsignedInt64.bitAnd(c, mask))),
                                    com.aspose.email.internal.convert.UnsignedInt64.bitAnd(com.aspose.email.internal.convert.UnsignedInt64.bitAnd(b, mask), com.aspose.email.internal.convert.UnsignedInt64.bitAnd(c, mask)))),
                    mask
            );

            // The registers shift down one place per round; only e and a take new values, e = d +
            // T1 and a = T1 + T2, and this order reads d and a before they are overwritten.
            h = g;
            g = f;
            f = e;
            e = com.aspose.email.internal.convert.UnsignedInt64.bitAnd(com.aspose.email.internal.convert.UnsignedInt64.add(com.aspose.email.internal.convert.UnsignedInt64.bitAnd(d, mask), com.aspose.email.internal.convert.UnsignedInt64.bitAnd(bigT1, mask)), mask);
            d = c;
            c = b;
            b = a;
            a = com.aspose.email.internal.convert.UnsignedInt64.bitAnd(com.aspose.email.internal.convert.UnsignedInt64.add(com.aspose.email.internal.convert.UnsignedInt64.bitAnd(bigT1, mask), com.aspose.email.internal.convert.UnsignedInt64.bitAnd(bigT2, mask)), mask);
        }

        // Feed-forward: each working word is added to its chaining word, so the state carries into
        // the next block.
        stateA = com.aspose.email.internal.convert.UnsignedInt64.bitAnd(com.aspose.email.internal.convert.UnsignedInt64.add(com.aspose.email.internal.convert.UnsignedInt64.bitAnd(a, mask), com.aspose.email.internal.convert.UnsignedInt64.bitAnd(stateA, mask)), mask);
        stateB = com.aspose.email.internal.convert.UnsignedInt64.bitAnd(com.aspose.email.internal.convert.UnsignedInt64.add(com.aspose.email.internal.convert.UnsignedInt64.bitAnd(b, mask), com.aspose.email.internal.convert.UnsignedInt64.bitAnd(stateB, mask)), mask);
        stateC = com.aspose.email.internal.convert.UnsignedInt64.bitAnd(com.aspose.email.internal.convert.UnsignedInt64.add(com.aspose.email.internal.convert.UnsignedInt64.bitAnd(c, mask), com.aspose.email.internal.convert.UnsignedInt64.bitAnd(stateC, mask)), mask);
        stateD = com.aspose.email.internal.convert.UnsignedInt64.bitAnd(com.aspose.email.internal.convert.UnsignedInt64.add(com.aspose.email.internal.convert.UnsignedInt64.bitAnd(d, mask), com.aspose.email.internal.convert.UnsignedInt64.bitAnd(stateD, mask)), mask);
        stateE = com.aspose.email.internal.convert.UnsignedInt64.bitAnd(com.aspose.email.internal.convert.UnsignedInt64.add(com.aspose.email.internal.convert.UnsignedInt64.bitAnd(e, mask), com.aspose.email.internal.convert.UnsignedInt64.bitAnd(stateE, mask)), mask);
        stateF = com.aspose.email.internal.convert.UnsignedInt64.bitAnd(com.aspose.email.internal.convert.UnsignedInt64.add(com.aspose.email.internal.convert.UnsignedInt64.bitAnd(f, mask), com.aspose.email.internal.convert.UnsignedInt64.bitAnd(stateF, mask)), mask);
        stateG = com.aspose.email.internal.convert.UnsignedInt64.bitAnd(com.aspose.email.internal.convert.UnsignedInt64.add(com.aspose.email.internal.convert.UnsignedInt64.bitAnd(g, mask), com.aspose.email.internal.convert.UnsignedInt64.bitAnd(stateG, mask)), mask);
        stateH = com.aspose.email.internal.convert.UnsignedInt64.bitAnd(com.aspose.email.internal.convert.UnsignedInt64.add(com.aspose.email.internal.convert.UnsignedInt64.bitAnd(h, mask), com.aspose.email.internal.convert.UnsignedInt64.bitAnd(stateH, mask)), mask);

        // Resets all 80 slots and the word count so the next block starts empty; appendLength
        // relies on this for the slots it does not write.
        wordCount = 0;
        for (int i = 0; i != W.length; i++) {
            W[i] = new com.aspose.email.internal.convert.UnsignedInt64(CryptoUtils.StringTableB.decrypt(""));
        }
    }
}
