/*
 * Computes a SHA-256 digest using 32-bit words held in longs. processBlocks buffers input and runs
 * processBlock on each full 64-byte block; doFinal pads the buffered tail through padMessage and
 * emits 32 bytes. hashValues, buffer and processedBytes carry state between calls, and reset,
 * which the constructor runs, restores the starting words and empties the buffer. Wherever a word
 * is read it is masked with 0xFFFFFFFFL, so sums that spill above bit 31 do no harm.
 */
package com.aspose.email.internal.crypto4;

import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.internal.convert.UnsignedInt64;
import com.aspose.email.system.Array;

public class Sha256Hasher extends Sha256Algorithm
{
    private long[] hashValues = new long[8];
    /**
     * Grows by 64 for each processBlock call, so it leaves out the bytes still waiting in buffer;
     * padMessage adds that tail to get the message length.
     */
    private UnsignedInt64 processedBytes;
    private byte[] buffer = new byte[64];
    private int bufferLength;
    /**
     * Message schedule of 64 words, reused by every block instead of being allocated each time.
     */
    private long[] schedule = new long[64];

    public Sha256Hasher(){
        reset();
    }

	@Override
	protected void processBlocks(byte[] bytesToProcess, int offset, int sizeBytes) {
        state = 1;
        if (bufferLength != 0)
        {
            // The strict comparison means input that exactly fills the buffer falls through and is
            // processed now. Example: bufferLength 10 and sizeBytes 100 copy 54 bytes to finish
            // the block and leave 46 for the code below.
            if (sizeBytes < 64 - bufferLength)
            {
                ArrayCopier.copy(Array.boxing(bytesToProcess), offset, Array.boxing(buffer), bufferLength, sizeBytes);
                bufferLength += sizeBytes;
                return;
            }

            final int i = 64 - bufferLength;
            ArrayCopier.copy(Array.boxing(bytesToProcess), offset, Array.boxing(buffer), bufferLength, i);
            processBlock(buffer, 0);

            bufferLength = 0;
            offset += i;
            sizeBytes -= i;
        }

        // Runs only whole 64-byte blocks straight from the caller's array; with 46 bytes left the
        // limit is 46 - 46 = 0, so no block runs and the tail goes to the front of the now-empty
        // buffer.
        for (int i = 0; i < sizeBytes - sizeBytes % 64; i += 64)
        {
            processBlock(bytesToProcess, offset + i);
        }

        if (sizeBytes % 64 != 0)
        {
            ArrayCopier.copy(Array.boxing(bytesToProcess), sizeBytes - sizeBytes % 64 + offset, Array.boxing(buffer), 0, sizeBytes % 64);
            bufferLength = sizeBytes % 64;
        }
	}

	@Override
	protected byte[] doFinal() {
        byte[] hash = new byte[32];

        padMessage(buffer, 0, bufferLength);

        for (int i = 0; i < 8; i++)
        {
            for (int j = 0; j < 4; j++)
            {
                // Writes each word big-endian: j = 0 takes bits 31 to 24, so word i fills bytes 4i
                // to 4i + 3.
                hash[i * 4 + j] = (byte) (((hashValues[i]) & 0xffffffffL) >> (24 - j * 8));
            }
        }

        state = 0;

        return hash;
	}

	@Override
	public void reset() {
        processedBytes = new UnsignedInt64(StringTableB.decode(""));
        bufferLength = 0;

        // SHA-256 initial hash values; the L suffix keeps those above 0x7FFFFFFF positive in the
        // long array.
        hashValues[0] = 0x6a09e667;
        hashValues[1] = 0xbb67ae85L;
        hashValues[2] = 0x3c6ef372;
        hashValues[3] = 0xa54ff53aL;
        hashValues[4] = 0x510e527f;
        hashValues[5] = 0x9b05688cL;
        hashValues[6] = 0x1f83d9ab;
        hashValues[7] = 0x5be0cd19;
	}
    private void processBlock(byte[] bytesToProcess, int index) {
    	long[] constants = Sha256Constants.roundConstants;
        long[] w = schedule;

        processedBytes = UnsignedInt64.add(processedBytes, new UnsignedInt64(String.valueOf(64)));

        for (int i = 0; i < 16; i++)
        {
            // Reads a big-endian word. The & 0xFF stops sign extension of each byte, but a top
            // byte of 0x80 or more still makes the int negative; later reads undo this by masking.
            w[i] = (((bytesToProcess[index + i * 4] & 0xFF) << 24) | ((bytesToProcess[index + i * 4 + 1] & 0xFF) << 16) | ((bytesToProcess[index + i * 4 + 2] & 0xFF) << 8) | (bytesToProcess[index + i * 4 + 3] & 0xFF));
        }

        for (int i = 16; i < 64; i++)
        {
            // Each (x & mask) >> n | (x << 32 - n) & mask pair is a 32-bit right rotation: s0
            // combines rotations by 7 and 18 with a shift by 3, and s1 combines rotations by 17
            // and 19 with a shift by 10.
            long s0 = ((((w[i - 15]) & 0xFFFFFFFFL) >> 7) | (((w[i - 15]) << 25) & 0xFFFFFFFFL)) ^ ((((w[i - 15]) & 0xFFFFFFFFL) >> 18) | (((w[i - 15]) << 14) & 0xFFFFFFFFL)) ^ (((w[i - 15]) & 0xFFFFFFFFL) >> 3);
            long s1 = ((((w[i - 2]) & 0xFFFFFFFFL) >> 17) | (((w[i - 2]) << 15) & 0xFFFFFFFFL)) ^ ((((w[i - 2]) & 0xFFFFFFFFL) >> 19) | (((w[i - 2]) << 13) & 0xFFFFFFFFL)) ^ (((w[i - 2]) & 0xFFFFFFFFL) >> 10);
            // The four-term sum can exceed 32 bits; it is stored unmasked and trimmed wherever
            // w[i] is read.
            w[i] = ((s1) & 0xFFFFFFFFL) + ((w[i - 7]) & 0xFFFFFFFFL) + ((s0) & 0xFFFFFFFFL) + ((w[i - 16]) & 0xFFFFFFFFL);
        }

        long a = this.hashValues[0];
        long b = this.hashValues[1];
        long c = this.hashValues[2];
        long d = this.hashValues[3];
        long e = this.hashValues[4];
        long f = this.hashValues[5];
        long g = this.hashValues[6];
        long h = this.hashValues[7];

        for (int i = 0; i < 64; i++)
        {
            // t1 adds h, rotations of e by 6, 11 and 25, the choice of f or g by e, the round
            // constant and the schedule word; the high bits set by ~ are cleared by the & with
            // masked g.
            long t1 = ((h) & 0xFFFFFFFFL) + (((((e) & 0xFFFFFFFFL) >> 6) | (((e) << 26) & 0xFFFFFFFFL)) ^ ((((e) & 0xFFFFFFFFL) >> 11) | (((e) << 21) & 0xFFFFFFFFL)) ^ ((((e) & 0xFFFFFFFFL) >> 25) | (((e) << 7) & 0xFFFFFFFFL))) + (((e) & 0xFFFFFFFFL & ((f) & 0xFFFFFFFFL)) ^ (~((e) & 0xFFFFFFFFL) & ((g) & 0xFFFFFFFFL))) + ((constants[i]) & 0xFFFFFFFFL) + ((w[i]) & 0xFFFFFFFFL);
            // t2 adds rotations of a by 2, 13 and 22 to the majority of a, b and c.
            long t2 = ((((((a) & 0xFFFFFFFFL) >> 2) | (((a) << 30) & 0xFFFFFFFFL)) ^ ((((a) & 0xFFFFFFFFL) >> 13) | (((a) << 19) & 0xFFFFFFFFL)) ^ ((((a) & 0xFFFFFFFFL) >> 22) | (((a) << 10) & 0xFFFFFFFFL))) & 0xFFFFFFFFL) + (((a) & 0xFFFFFFFFL & ((b) & 0xFFFFFFFFL)) ^ ((a) & 0xFFFFFFFFL & ((c) & 0xFFFFFFFFL)) ^ ((b) & 0xFFFFFFFFL & ((c) & 0xFFFFFFFFL)));

            h = g;
            g = f;
            f = e;
            e = ((d) & 0xFFFFFFFFL) + ((t1) & 0xFFFFFFFFL);
            d = c;
            c = b;
            b = a;
            a = ((t1) & 0xFFFFFFFFL) + ((t2) & 0xFFFFFFFFL);
        }

        this.hashValues[0] = ((this.hashValues[0]) & 0xFFFFFFFFL) + ((a) & 0xFFFFFFFFL);
        this.hashValues[1] = ((this.hashValues[1]) & 0xFFFFFFFFL) + ((b) & 0xFFFFFFFFL);
        this.hashValues[2] = ((this.hashValues[2]) & 0xFFFFFFFFL) + ((c) & 0xFFFFFFFFL);
        this.hashValues[3] = ((this.hashValues[3]) & 0xFFFFFFFFL) + ((d) & 0xFFFFFFFFL);
        this.hashValues[4] = ((this.hashValues[4]) & 0xFFFFFFFFL) + ((e) & 0xFFFFFFFFL);
        this.hashValues[5] = ((this.hashValues[5]) & 0xFFFFFFFFL) + ((f) & 0xFFFFFFFFL);
        this.hashValues[6] = ((this.hashValues[6]) & 0xFFFFFFFFL) + ((g) & 0xFFFFFFFFL);
        this.hashValues[7] = ((this.hashValues[7]) & 0xFFFFFFFFL) + ((h) & 0xFFFFFFFFL);
    }
    private void padMessage(byte[] bytesToProcess, int offset, int count) {
        UnsignedInt64 totalLength = UnsignedInt64.add(this.processedBytes, new UnsignedInt64(String.valueOf(count)));
        UnsignedInt64 blockLength = new UnsignedInt64(String.valueOf(64));
        // Quotient of totalLength by 64, so the next line gets totalLength mod 64, the bytes used
        // in the last block.
        Integer blockCount = (Integer)Float.valueOf(UnsignedInt64.divide(totalLength, blockLength).toString()).intValue();
        // i counts the 0x80 byte plus the zero bytes before the 8-byte length; with less than one
        // byte of room a whole extra block is added. Example: 3 tail bytes give i = 53 and a
        // 64-byte t, while 60 tail bytes give -4, then 60, and a 128-byte t.
        int i = 56 - Integer.parseInt(UnsignedInt64.subtract(totalLength, UnsignedInt64.multiply(blockLength, new UnsignedInt64(blockCount.toString()))).toString());
        if (i < 1)
        {
            i += 64;
        }

        byte[] t = new byte[count + i + 8];
        for (int j = 0; j < count; j++)
        {
            t[j] = bytesToProcess[j + offset];
        }

        t[count] = (byte)0x80;
        for (int j = count + 1; j < count + i; j++)
        {
            t[j] = (byte)0x00;
        }

        // The length field holds bits, hence the shift by 3: a 3-byte message writes 24.
        appendLength(UnsignedInt64.shiftLeft(totalLength, 3), t, count + i);
        processBlock(t, 0);

        // Only the 128-byte case needs the second block at offset 64.
        if (count + i + 8 == 128)
        {
            processBlock(t, 64);
        }

    }

    /**
     * Stores the 64-bit length big-endian, most significant byte first, in the 8 bytes starting at
     * offset.
     */
    void appendLength(UnsignedInt64 length, byte[] bytesToPad, int offset) {
        bytesToPad[offset++] = UnsignedInt64.shiftRight(length, 56).byteValue();
        bytesToPad[offset++] = UnsignedInt64.shiftRight(length, 48).byteValue();
        bytesToPad[offset++] = UnsignedInt64.shiftRight(length, 40).byteValue();
        bytesToPad[offset++] = UnsignedInt64.shiftRight(length, 32).byteValue();
        bytesToPad[offset++] = UnsignedInt64.shiftRight(length, 24).byteValue();
        bytesToPad[offset++] = UnsignedInt64.shiftRight(length, 16).byteValue();
        bytesToPad[offset++] = UnsignedInt64.shiftRight(length, 8).byteValue();
        bytesToPad[offset++] = length.byteValue();
    }
}
