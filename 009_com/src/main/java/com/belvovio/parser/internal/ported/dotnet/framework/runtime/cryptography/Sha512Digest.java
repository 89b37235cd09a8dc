package com.belvovio.parser.internal.ported.dotnet.framework.runtime.cryptography;

import com.belvovio.parser.internal.conversion.Word64;

/**
 * Computes SHA-512 one byte at a time. An 8-byte buffer gathers one 64-bit word, 16 words fill the
 * schedule, and a full schedule is compressed into h0..h7.
 */
public class Sha512Digest extends GeneralDigest
{
    private Word64 mask64 = Word64.ALL_ONES;

    /**
     * Holds one 64-bit word, not a whole 128-byte block; bufferPos counts the bytes gathered so
     * far (0..7).
     */
    private byte[] buffer = new byte[8];
    private int bufferPos;
    /**
     * Counts message bytes, not bits; digest multiplies by 8 only after normalizeLength has moved
     * the top bits into lengthHigh.
     */
    private Word64 lengthLow = new Word64("0");
    private Word64 lengthHigh = new Word64("0");

    private Word64 h0;
    private Word64 h1;
    private Word64 h2;
    private Word64 h3;
    private Word64 h4;
    private Word64 h5;
    private Word64 h6;
    private Word64 h7;

    /**
     * Entries past wordIndex are always zero, because compress and a full reset clear the whole
     * array. digest relies on this for the zero padding before the length words.
     */
    private Word64[] schedule = new Word64[80];
    private int wordIndex;

    public Sha512Digest()
    {
        for (int i = 0; i < 80; i++)
        {
            schedule[i] = new Word64("0");
        }
        // The declarations already zeroed the counters and buffer, so only the hash values need
        // setting here.
        resetState(false);
    }

    private void resetState(boolean doFullReset)
    {
        // Initial hash values.
        h0 = new Word64("0x6a09e667f3bcc908L");
        h1 = new Word64("0xbb67ae8584caa73bL");
        h2 = new Word64("0x3c6ef372fe94f82bL");
        h3 = new Word64("0xa54ff53a5f1d36f1L");
        h4 = new Word64("0x510e527fade682d1L");
        h5 = new Word64("0x9b05688c2b3e6c1fL");
        h6 = new Word64("0x1f83d9abfb41bd6bL");
        h7 = new Word64("0x5be0cd19137e2179L");

        if (doFullReset)
        {
            lengthLow = new Word64("0");
            lengthHigh = new Word64("0");
            bufferPos = 0;

            for (int i = 0; i < buffer.length; i++)
            {
                buffer[i] = 0;
            }

            wordIndex = 0;

            for (int i = 0; i != schedule.length; i++)
            {
                schedule[i] = new Word64("0");
            }
        }
    }

    @Override
    public void reset()
    {
        resetState(true);
    }

    @Override
    protected void update(
        byte[] in,
        int inOff,
        int len)
    {
        // fill the current word
        while ((bufferPos != 0) && (len > 0))
        {
            processByte(in[inOff]);
            inOff++;
            len--;
        }

        // process whole words.
        while (len > buffer.length)
        {
            processBlock(in, inOff);
            inOff += buffer.length;
            len -= buffer.length;
            // processBlock does not count bytes, unlike processByte, so the length is advanced
            // here.
            lengthLow = Word64.add(lengthLow, new Word64(String.valueOf(buffer.length)));
        }

        // load in the remainder.
        while (len > 0)
        {
            processByte(in[inOff]);
            inOff++;
            len--;
        }
    }

    @Override
    protected byte[] digest()
    {
        // Must run before the shift by 3. For example, lengthLow = 0x2000000000000000 bytes would
        // overflow as bits; it becomes lengthHigh += 1, lengthLow = 0.
        normalizeLength();

        Word64 bitLength = Word64.shiftLeft(lengthLow, 3);
        Word64 highbitLength = lengthHigh;

        // Add the pad bytes.
        processByte((byte)0x80);

        // Zero-fill only up to the next word boundary. For example, "abc" plus 0x80 plus 4 zeros
        // makes one word with wordIndex = 1. Words 1..13 are already zero.
        while (bufferPos != 0)
        {
            processByte((byte)0);
        }

        appendLength(bitLength, highbitLength);

        compress();

        byte[] out = new byte[64];

        writeWordBigEndian(h0, out, 0);
        writeWordBigEndian(h1, out, 8);
        writeWordBigEndian(h2, out, 16);
        writeWordBigEndian(h3, out, 24);
        writeWordBigEndian(h4, out, 32);
        writeWordBigEndian(h5, out, 40);
        writeWordBigEndian(h6, out, 48);
        writeWordBigEndian(h7, out, 56);

        // Clears all state so the same object can hash the next message.
        reset();

        return out;
    }

    private void processByte(byte in)
    {
        buffer[bufferPos++] = in;

        if (bufferPos == buffer.length)
        {
            processBlock(buffer, 0);
            bufferPos = 0;
        }

        lengthLow = Word64.increment(lengthLow);
    }

    private void processBlock(byte[] inBytes, int inOff)
    {
        // Copy inBytes to the word schedule.
        schedule[wordIndex++] = Word64.or(Word64.or(Word64.or(
            Word64.and(Word64.shiftLeft(new Word64(String.valueOf(inBytes[inOff] & 0xff)), 56), mask64), Word64.and(Word64.shiftLeft(new Word64(String.valueOf(inBytes[inOff + 1] & 0xff)), 48), mask64)),
            Word64.or(Word64.and(Word64.shiftLeft(new Word64(String.valueOf(inBytes[inOff + 2] & 0xff)), 40), mask64), Word64.and(Word64.shiftLeft(new Word64(String.valueOf(inBytes[inOff + 3] & 0xff)), 32), mask64))),
            Word64.or(Word64.or(Word64.and(Word64.shiftLeft(new Word64(String.valueOf(inBytes[inOff + 4] & 0xff)), 24), mask64), Word64.and(Word64.shiftLeft(new Word64(String.valueOf(inBytes[inOff + 5] & 0xff)), 16), mask64)),
                Word64.or(Word64.and(Word64.shiftLeft(new Word64(String.valueOf(inBytes[inOff + 6] & 0xff)), 8), mask64), Word64.and(new Word64(String.valueOf(inBytes[inOff + 7] & 0xff)), mask64))));

        // If the word schedule is full, compress.
        if (wordIndex == 16)
        {
            compress();
        }
    }

    private void writeWordBigEndian(Word64 word, byte[] out, int offset)
    {
        out[offset] = Word64.shiftRight(word, 56).byteValue();
        out[offset + 1] = Word64.shiftRight(word, 48).byteValue();
        out[offset + 2] = Word64.shiftRight(word, 40).byteValue();
        out[offset + 3] = Word64.shiftRight(word, 32).byteValue();
        out[offset + 4] = Word64.shiftRight(word, 24).byteValue();
        out[offset + 5] = Word64.shiftRight(word, 16).byteValue();
        out[offset + 6] = Word64.shiftRight(word, 8).byteValue();
        out[offset + 7] = word.byteValue();
    }

    /**
     * Adjust the length of a message: bits above the low 61 bits of the
     * low word are moved into the high word.
     */
    private void normalizeLength()
    {
        // Applies only once the top 3 bits of lengthLow are in use. Otherwise both words stay
        // unchanged, which makes repeat calls harmless.
        if (Word64.isGreaterThan(lengthLow, new Word64("0x1fffffffffffffffL")))
        {
            lengthHigh = Word64.add(lengthHigh, Word64.shiftRight(lengthLow, 61));
            lengthLow = Word64.and(lengthLow, new Word64("0x1fffffffffffffffL"));
        }
    }

    /**
     * Append the length of the message to the end of the last block.
     */
    private void appendLength(
        Word64 lowW,
        Word64 hiW)
    {
        // If fewer than two empty spots remain in the word schedule,
        // compress first, then add the length words to the end.
        if (wordIndex > 14)
        {
            compress();
        }

        // Append the length words.
        schedule[14] = hiW;
        schedule[15] = lowW;
    }

    /**
     * Compress the data that is in the word schedule.
     */
    private void compress()
    {
        normalizeLength();

        // extend the first 16 words into the remaining 64 words.
        Word64 s0;
        Word64 s1;
        // Each extended word is masked with mask64, so sums are taken modulo 2^64.
        for (int i = 16; i <= 79; i++)
        {
            s1 = smallSigma1(schedule[i - 2]);
            s0 = smallSigma0(schedule[i - 15]);
            schedule[i] = Word64.and(Word64.add(Word64.add(s1, schedule[i
                - 7]), Word64.add(s0, schedule[i - 16])), mask64);
        }

        // Initialize our local variables a - h with the current hash values.
        Word64 a = h0;
        Word64 b = h1;
        Word64 c = h2;
        Word64 d = h3;
        Word64 e = h4;
        Word64 f = h5;
        Word64 g = h6;
        Word64 h = h7;

        // loop for 80 rounds (0x00 -to- 0x4f)
        Word64 t1;
        Word64 t2;
        for (int i = 0; i <= 79; i++)
        {
            // Calculate the internal variables.
            t1 = Word64.and(Word64.add(Word64.add(Word64.add(h, bigSigma1(e)), Word64.add(ch(e, f, g
                ), Sha512Constants.roundConstants[i])), schedule[i]), mask64);
            t2 = Word64.and(Word64.add(bigSigma0(a), maj(a, b, c)), mask64);

            h = g;
            g = f;
            f = e;
            e = Word64.and(Word64.add(d, t1), mask64);
            d = c;
            c = b;
            b = a;
            a = Word64.and(Word64.add(t1, t2), mask64);
        }

        // Add the variables of a - h to the current hash values.
        h0 = Word64.and(Word64.add(h0, a), mask64);
        h1 = Word64.and(Word64.add(h1, b), mask64);
        h2 = Word64.and(Word64.add(h2, c), mask64);
        h3 = Word64.and(Word64.add(h3, d), mask64);
        h4 = Word64.and(Word64.add(h4, e), mask64);
        h5 = Word64.and(Word64.add(h5, f), mask64);
        h6 = Word64.and(Word64.add(h6, g), mask64);
        h7 = Word64.and(Word64.add(h7, h), mask64);

        // Clear the schedule.
        wordIndex = 0;
        for (int i = 0; i != schedule.length; i++)
        {
            schedule[i] = new Word64("0");
        }

    }

    /**
     * Rotate x right by n bits.
     */
    private Word64 rotateRight(Word64 x, int n)
    {
        // Callers pass only n between 1 and 61, so neither shift amount is 0 or 64.
        return Word64.and(Word64.or(Word64.shiftRight(x, n), Word64.shiftLeft(x,
            64 - n)), mask64);
    }

    /**
     * The Ch function: (x and y) xor ((not x) and z)
     */
    private Word64 ch(Word64 x, Word64 y, Word64 z)
    {
        // XOR with all ones gives the bitwise NOT of x.
        return (Word64.xor(Word64.and(x, y), Word64.and(Word64.xor(
            x, mask64), z)));
    }

    /**
     * The Maj function: (x and y) xor (x and z) xor (y and z)
     */
    private Word64 maj(Word64 x, Word64 y, Word64 z)
    {
        return (Word64.xor(Word64.xor(Word64.and(x, y), Word64.and(x, z)), Word64.and(y, z)));
    }

    /**
     * The big Sigma0 function: rotations by 28, 34 and 39 bits.
     */
    private Word64 bigSigma0(Word64 x)
    {
        return (Word64.xor(Word64.xor(rotateRight(x, 28), rotateRight(x, 34)), rotateRight(x, 39)));
    }

    /**
     * The big Sigma1 function: rotations by 14, 18 and 41 bits.
     */
    private Word64 bigSigma1(Word64 x)
    {
        return (Word64.xor(Word64.xor(rotateRight(x, 14), rotateRight(x, 18)), rotateRight(x, 41)));
    }

    /**
     * The small sigma0 function: rotations by 1 and 8 bits, shift by 7 bits.
     */
    private Word64 smallSigma0(Word64 x)
    {
        return (Word64.xor(Word64.xor(rotateRight(x, 1), rotateRight(x, 8)), Word64.shiftRight(x, 7)));
    }

    /**
     * The small sigma1 function: rotations by 19 and 61 bits, shift by 6 bits.
     */
    private Word64 smallSigma1(Word64 x)
    {
        return (Word64.xor(Word64.xor(rotateRight(x, 19), rotateRight(x, 61)), Word64.shiftRight(x, 6)));
    }

}
