/*
 * Computes a SHA-256 digest incrementally on top of HashAlgorithm. update cuts input into 64-byte
 * blocks, and processBlock compresses each block into the eight-word hashState. finish pads the
 * leftover bytes and turns the state into 32 bytes. buffer, bufferLength and byteCount carry
 * partial input between update calls, so calls must run in the order reset (the constructor runs
 * it), any number of updates, then finish. Words are held in longs and masked to 32 bits wherever
 * they are read, because sums may carry above the low 32 bits.
 */
package com.aspose.slides.digest.sha256;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.platform.convert.crypto.hashing.HashAlgorithm;

/**
 * SHA-256 message digest.
 */
public class Sha256Digest extends HashAlgorithm
{
    /**
     * Eight chaining words that every processBlock call reads at its start and adds into at its
     * end; reset restores these same starting values.
     */
    private long[] hashState = new long[]
    {
        0x6A09E667L,
        0xBB67AE85L,
        0x3C6EF372L,
        0xA54FF53AL,
        0x510E527FL,
        0x9B05688CL,
        0x1F83D9ABL,
        0x5BE0CD19L
    };

    private static final int blockSize = 64; //bytes

    /**
     * Holds input bytes that do not yet fill a 64-byte block; bufferLength counts its valid prefix
     * and is below 64 whenever update returns.
     */
    private byte[] buffer;
    private int bufferLength; //how much has been used up in the buffer
    /**
     * Counts bytes already compressed, so it is always a multiple of 64; pad adds the buffered
     * tail to it to get the message length.
     */
    private long byteCount;


    /**
     * {@inheritDoc}
     */
    @Override
    public void reset()
    {
        // A fresh array is assigned rather than overwriting in place, and the buffer is
        // reallocated; the buffer only exists after this runs.
        this.hashState = new long[]
        {
            0x6A09E667L,
            0xBB67AE85L,
            0x3C6EF372L,
            0xA54FF53AL,
            0x510E527FL,
            0x9B05688CL,
            0x1F83D9ABL,
            0x5BE0CD19L
        };


        byteCount = 0;
        bufferLength = 0;
        buffer = new byte[blockSize];

    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void update(byte[] message, int offset, int length)
    {
        if (bufferLength  > 0) {
            // Input that cannot complete the partial block is only appended; e.g. bufferLength 10
            // and length 20 gives bufferLength 30 with no compression.
            if (length < blockSize - bufferLength) {
                ArrayUtil2.arraycopy(ArrayUtil2.box(message), offset, ArrayUtil2.box(buffer),
                        bufferLength, length);
                bufferLength += length;
                return;
            }
            // Otherwise the block is topped off first; e.g. bufferLength 60 and length 10 copies 4
            // bytes, compresses, then continues with offset+4 and length 6.
            int prefix = blockSize - bufferLength;
            ArrayUtil2.arraycopy(ArrayUtil2.box(message), offset, ArrayUtil2.box(buffer),
                    bufferLength, prefix);

            processBlock(buffer, 0);
            byteCount += blockSize;

            bufferLength = 0;
            offset += prefix;
            length -= prefix;
        }

        // Compresses whole blocks straight from the caller's array; length 150 runs i = 0 and 64,
        // leaving 22 bytes.
        for (int i = 0; i < length - length % blockSize; i += blockSize)
        {
            processBlock(message, i + offset);
            byteCount += blockSize;
        }
        int rem = length % blockSize;
        if (rem != 0) {
            // The leftover tail starts at length - rem past the already advanced offset and goes
            // to the front of the empty buffer.
            ArrayUtil2.arraycopy(ArrayUtil2.box(message), length - rem + offset, ArrayUtil2.box(buffer), 0, rem);
            bufferLength = rem;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected byte[] finish()
    {
        // Pads and compresses the buffered tail, then reads out the state as 32 bytes.
        byte[] result = stateToBytes(buffer, 0, bufferLength);
        return result;
    }

    public Sha256Digest()
    {
        // hashSize is given in bits; reset must run here because buffer is not allocated anywhere
        // else.
        hashSize = 256;
        reset();
    }

    private void processBlock(byte[] M, int offset)
    {
        long[] W = new long[64];
        long a = hashState[0];
        long b = hashState[1];
        long c = hashState[2];
        long d = hashState[3];
        long e = hashState[4];
        long f = hashState[5];
        long g = hashState[6];
        long h = hashState[7];


        // The 64 bytes become 16 big-endian words that fill W[0..15].
        long[] holder = bytesToWords(M, offset, 64);
        ArrayUtil2.arraycopy(ArrayUtil2.box(holder), 0, ArrayUtil2.box(W), 0, ArrayUtil2.box(holder).length());

        // Extends the schedule to 64 words: W[t] = sigma1(W[t-2]) + W[t-7] + sigma0(W[t-15]) +
        // W[t-16]. Each sigma XORs two rotations with one plain right shift.
        for (int t = 16; t < 64; t++)
        {
            W[t] = ((SHR((W[t - 2] & 0xFFFFFFFFL), 17) | SHL((W[t - 2] & 0xFFFFFFFFL), 32 - 17)) ^
                    (SHR((W[t - 2] & 0xFFFFFFFFL), 19) | SHL((W[t - 2] & 0xFFFFFFFFL), 32 - 19)) ^ SHR((W[t - 2] & 0xFFFFFFFFL), 10))+
                    (W[t - 7] & 0xFFFFFFFFL)+((SHR((W[t - 15] & 0xFFFFFFFFL), 7) | SHL((W[t - 15] & 0xFFFFFFFFL), 32 - 7)) ^
                    (SHR((W[t - 15] & 0xFFFFFFFFL), 18) | SHL((W[t - 15] & 0xFFFFFFFFL), 32 - 18)) ^ SHR((W[t - 15] & 0xFFFFFFFFL), 3))+
                    (W[t - 16] & 0xFFFFFFFFL);
        }

        for (int t = 0; t < 64; t++)
        {

            // T1 = h + Sigma1(e) + Ch(e,f,g) + roundConstants[t] + W[t]. The ~ sets high bits, but
            // the following & with the masked g clears them.
            long T1 = (h & 0xFFFFFFFFL) +
                    ((SHR((e & 0xFFFFFFFFL), 6) | SHL((e & 0xFFFFFFFFL), 32 - 6)) ^ (SHR((e & 0xFFFFFFFFL), 11) | SHL((e & 0xFFFFFFFFL), 32 - 11)) ^
                            (SHR((e & 0xFFFFFFFFL), 25) | SHL((e & 0xFFFFFFFFL), 32 - 25)))+((e & 0xFFFFFFFFL) & (f & 0xFFFFFFFFL) ^ ~(e & 0xFFFFFFFFL) & (g & 0xFFFFFFFFL) )
                            +(roundConstants[t] & 0xFFFFFFFFL)+(W[t] & 0xFFFFFFFFL);


            // T2 = Sigma0(a) + Maj(a,b,c), where Maj XORs the three pairwise ANDs.
            long T2 = (((SHR((a & 0xFFFFFFFFL), 2) | SHL((a & 0xFFFFFFFFL), 32 - 2)) ^
                    (SHR((a & 0xFFFFFFFFL), 13) | SHL((a & 0xFFFFFFFFL), 32 - 13)) ^ (SHR((a & 0xFFFFFFFFL), 22) | SHL((a & 0xFFFFFFFFL), 32 - 22))) +
                    ((a & 0xFFFFFFFFL) & (b & 0xFFFFFFFFL) ^ (a & 0xFFFFFFFFL) & (c & 0xFFFFFFFFL) ^ (b & 0xFFFFFFFFL) & (c & 0xFFFFFFFFL)));

            // Shifts the working variables down by one; only e and a receive the new sums, masked
            // back to 32 bits first.
            h = g;
            g = f;
            f = e;
            e = (d & 0xFFFFFFFFL) +(T1 & 0xFFFFFFFFL);
            d = c;
            c = b;
            b = a;
            a = (T1 & 0xFFFFFFFFL) + (T2 & 0xFFFFFFFFL);
        }

        // Adds the round result into the chaining state; the sums are left unmasked and are
        // trimmed when next read or serialized.
        hashState[0] = ((hashState[0] & 0xFFFFFFFFL)+ (a & 0xFFFFFFFFL));
        hashState[1] = ((hashState[1] & 0xFFFFFFFFL)+ (b & 0xFFFFFFFFL));
        hashState[2] = ((hashState[2] & 0xFFFFFFFFL)+ (c & 0xFFFFFFFFL));
        hashState[3] = ((hashState[3] & 0xFFFFFFFFL)+ (d & 0xFFFFFFFFL));
        hashState[4] = ((hashState[4] & 0xFFFFFFFFL)+ (e & 0xFFFFFFFFL));
        hashState[5] = ((hashState[5] & 0xFFFFFFFFL)+ (f & 0xFFFFFFFFL));
        hashState[6] = ((hashState[6] & 0xFFFFFFFFL)+ (g & 0xFFFFFFFFL));
        hashState[7] = ((hashState[7] & 0xFFFFFFFFL)+ (h & 0xFFFFFFFFL));
    }

    /**
     * Serializes after padding. wordsToBytes32 keeps only the low four bytes of each word,
     * big-endian, so eight words give 32 bytes.
     */
    private byte[] stateToBytes(byte[] buf, int off, int len)
    {
        pad(buf, off, len);

        List list = new List<>();

        for (long a : hashState)
        {
            byte[] holder = wordsToBytes32(new long[] {a}, 0, 1);
            for (int i =0; i < holder.length; i++)
                list.addItem(holder[i]);
        }
        byte[] byteArray = new byte[list.size()];
        for (int i = 0; i < list.size(); i++)
            byteArray[i] = (Byte) list.get_Item(i);

        return byteArray;
    }

    private void pad(byte[] buf, int off, int len)
    {

        // byteCount is a multiple of 64, so this depends on len alone. For len 3 it is 53, giving
        // one 64-byte block. For len 56 it is 0, which is raised to 64, giving 128 bytes, because
        // the 0x80 byte needs room before the 8-byte length.
        int padLength = 56 - (int)((len + byteCount) % 64);
        if (padLength < 1)//pad into next block
            padLength += 64;


        // The new array is zero-filled, so every byte between the 0x80 marker and the length field
        // is zero.
        byte[] blockR = new byte[(len + padLength + 8)];
        ArrayUtil2.arraycopy(ArrayUtil2.box(buf), off, ArrayUtil2.box(blockR), 0, len);
        blockR[len] = (byte)0x80;

        // The message length is stored in bits, as a 64-bit big-endian value in the last 8 bytes.
        long BytCnt = byteCount + len ;
        BytCnt = BytCnt*8;


        byte[] bytesByte =  wordsToBytesBigEndian(new long[] {BytCnt}, 0, 1);
        ArrayUtil2.arraycopy(ArrayUtil2.box(bytesByte), 0, ArrayUtil2.box(blockR),
                ArrayUtil2.box(blockR).length() - 8, 8);
        processBlock(blockR, 0);
        // A 128-byte padded tail spans two blocks, and both must be compressed in order.
        if(ArrayUtil2.box(blockR).length() == 128){
            processBlock(blockR, 64);
        }
    }


    /**
     * Packs each four bytes into one word, most significant byte first. It throws when the range
     * passes the array end or the length is not a multiple of 4.
     */
    private static long[] bytesToWords(byte[] input, int inP, int length)
    {
        if (length+inP > ArrayUtil2.box(input).length())
        {
            throw new ArgumentException("OutOfBound");
        }
        if ((length % 4) != 0)
        {
            throw new ArgumentException("length");
        }
        long[] resulting = new long[(length / 4)];
        for (int a = 0, i = inP; a < ArrayUtil2.box(resulting).length(); a++)
        {

            resulting[a] = ((((input[i++] & 0xFF) & 0xFFFFFFFFL) & 0xFFL) << 24) & 0xFFFFFFFFL |
                    ((((input[i++] & 0xFF) & 0xFFFFFFFFL) & 0xFFL) << 16) & 0xFFFFFFFFL |
                    ((((input[i++] & 0xFF) & 0xFFFFFFFFL) & 0xFFL) << 8) & 0xFFFFFFFFL |
                     ((input[i++] & 0xFF) & 0xFFFFFFFFL) & 0xFFL;
        }
        return resulting;
    }

    private static byte[] wordsToBytesBigEndian(long[] input, int offset, int length)
    {
        if (length+offset > ArrayUtil2.box(input).length())
        {
            throw new ArgumentException("Length and offset values are out of bound");
        }
        // The cap keeps length * 8 within int range: 0x0FFFFFFF * 8 = 0x7FFFFFF8.
        if (length > 0x0FFFFFFF)
        {
            throw new ArgumentOutOfRangeException("length");
        }
        int bytesLength = length * 8;
        byte[] bytes = new byte[bytesLength];
        for (int i = offset; i < offset + length; i++)
            for (int j = 0; j < 8; j++)
                bytes[((i - offset) * 8) + (7 - j)] = (byte)(input[i] >> (j * 8));
        return bytes;
    }

    private static byte[] wordsToBytes32(long[] input, int inP, int length)
    {
        if (length+inP > ArrayUtil2.box(input).length())
        {
            throw new ArgumentException("OutOfBound");
        }
        // The cap keeps length * 4 within int range: 536870911 * 4 = 2147483644.
        if (length > 536870911)
        {
            throw new ArgumentOutOfRangeException("length");
        }
        int bytesLength = length * 4;
        byte[] bytes = new byte[bytesLength];
        for (int i = inP; i < inP + length; i++) {
            for (int j = 0; j < 4; j++) {
                bytes[((i - inP) * 4) + (3 - j)] = (byte) (input[i] >> (j * 8));
            }
        }
        return bytes;

    }

    /**
     * Masks to 32 bits before shifting right. OR-ing SHR(x, n) with SHL(x, 32 - n) gives a 32-bit
     * rotate right by n.
     */
    private static long SHR(long x, int n)
    {
        long bitmask = 0xFFFFFFFFL;
        return ((x & bitmask) >> n);
    }

    /**
     * Shifts left and drops every bit above the low 32.
     */
    private static long SHL(long x, int n)
    {
        return ((x << n) & 0xFFFFFFFFL);
    }

    /* SHA-256 Constants
     * */

    private static long[] roundConstants = {
            0x428A2F98L, 0x71374491L, 0xB5C0FBCFL, 0xE9B5DBA5L, 0x3956C25BL,
            0x59F111F1L, 0x923F82A4L, 0xAB1C5ED5L, 0xD807AA98L, 0x12835B01L,
            0x243185BEL, 0x550C7DC3L, 0x72BE5D74L, 0x80DEB1FEL, 0x9BDC06A7L,
            0xC19BF174L, 0xE49B69C1L, 0xEFBE4786L, 0x0FC19DC6L, 0x240CA1CCL,
            0x2DE92C6FL, 0x4A7484AAL, 0x5CB0A9DCL, 0x76F988DAL, 0x983E5152L,
            0xA831C66DL, 0xB00327C8L, 0xBF597FC7L, 0xC6E00BF3L, 0xD5A79147L,
            0x06CA6351L, 0x14292967L, 0x27B70A85L, 0x2E1B2138L, 0x4D2C6DFCL,
            0x53380D13L, 0x650A7354L, 0x766A0ABBL, 0x81C2C92EL, 0x92722C85L,
            0xA2BFE8A1L, 0xA81A664BL, 0xC24B8B70L, 0xC76C51A3L, 0xD192E819L,
            0xD6990624L, 0xF40E3585L, 0x106AA070L, 0x19A4C116L, 0x1E376C08L,
            0x2748774CL, 0x34B0BCB5L, 0x391C0CB3L, 0x4ED8AA4AL, 0x5B9CCA4FL,
            0x682E6FF3L, 0x748F82EEL, 0x78A5636FL, 0x84C87814L, 0x8CC70208L,
            0x90BEFFFAL, 0xA4506CEBL, 0xBEF9A3F7L, 0xC67178F2L
    };

}
