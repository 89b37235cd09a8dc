/*
 * Computes a hash over 64-bit words by streaming bytes through an 8-byte buffer. Each full buffer
 * becomes one big-endian word appended to schedule, and every sixteenth word triggers compress.
 * compress expands the schedule to 80 words, runs 80 rounds over the eight state words and adds
 * the result back into them. A byte counter, bitLength, plus a high-order companion fed by
 * propagateCarry, tracks the message length. finish pads the last word, stores the length in
 * schedule slots 14 and 15, compresses once more, emits six state words as 48 bytes and resets, so
 * the object can take a new message.
 */
package com.aspose.email.internal.crypto3;

import com.aspose.email.internal.util.CheckedLong;

public class Sha512Digest extends BlockDigest
{
    /**
     * All 64 bits set, so each AND with it keeps the value whole; the rotation expressions below
     * OR a right shift with a masked left shift.
     */
    private CheckedLong mask64 = CheckedLong.negOne;

    /**
     * Holds the bytes of one partly filled 64-bit word; bufferOffset is how many are filled, from
     * 0 to 7 between calls.
     */
    private byte[] buffer;
    private int bufferOffset;

    /**
     * Counts bytes, not bits, despite the name; finish shifts it left by 3 to get bits, and
     * bitLengthHigh takes the bits propagateCarry moves up.
     */
    private CheckedLong bitLength = new CheckedLong(StringDecoder.decode(""));
    private CheckedLong bitLengthHigh = new CheckedLong(StringDecoder.decode(""));

    /**
     * Chaining state, combined with each compress result; only A to F reach the output.
     */
    private CheckedLong	stateA;
    private CheckedLong	stateB;
    private CheckedLong	stateC;
    private CheckedLong	stateD;
    private CheckedLong	stateE;
    private CheckedLong	stateF;
    private CheckedLong	stateG;
    private CheckedLong	stateH;

    /**
     * Holds the 16 message words filled by processBlock and, during compress, the expanded words
     * at indexes 16 to 79; scheduleCount is how many message words are filled.
     */
    private CheckedLong[] schedule;
    private int scheduleCount;

    public Sha512Digest()
    {
        this.buffer = new byte[8];
        this.schedule = new CheckedLong[80];
        for (int i = 0; i < 80; i++)
        {
            this.schedule[i] = new CheckedLong(StringDecoder.decode(""));
        }

        // Only the state words are set here; the counters already have their starting values from
        // the field initializers and the loop above.
        this.resetState(false);
    }

    private void resetState(boolean	clearCounters)
    {
        this.stateA = new CheckedLong(StringDecoder.decode(""));
        this.stateB = new CheckedLong(StringDecoder.decode(""));
        this.stateC = new CheckedLong(StringDecoder.decode(""));
        this.stateD = new CheckedLong(StringDecoder.decode(""));
        this.stateE = new CheckedLong(StringDecoder.decode(""));
        this.stateF = new CheckedLong(StringDecoder.decode(""));
        this.stateG = new CheckedLong(StringDecoder.decode(""));
        this.stateH = new CheckedLong(StringDecoder.decode(""));

        if (clearCounters)
        {
            this.bitLength = new CheckedLong(StringDecoder.decode(""));
            this.bitLengthHigh = new CheckedLong(StringDecoder.decode(""));
            this.bufferOffset = 0;
            for (int i = 0; i < this.buffer.length; i++)
            {
                this.buffer[i] = 0;
            }
            this.scheduleCount = 0;
            for (int i = 0; i != this.schedule.length; i++)
            {
                this.schedule[i] = new CheckedLong(StringDecoder.decode(""));
            }
        }
    }

    @Override
    public void reset()
    {
        this.resetState(true);
    }

    @Override
    protected void update(byte[] input, int offset, int length)
    {
        // Tops up a partly filled word first, so the whole words below start at a word boundary;
        // the loop ends once updateByte completes the word and sets bufferOffset back to 0.
        // Example: bufferOffset 3 and length 20 feeds 5 bytes here, one whole word in the next
        // loop and the last 7 bytes in the third.
        while (this.bufferOffset != 0 && length > 0)
        {
            updateByte(input[offset]);
            offset++;
            length--;
        }

        // Strictly greater, so a tail of exactly 8 bytes still goes through updateByte; the count
        // rises by 8 per word here because processBlock bypasses updateByte.
        while (length > this.buffer.length)
        {
            processBlock(input, offset);
            offset += this.buffer.length;
            length -= this.buffer.length;
            this.bitLength = CheckedLong.add(this.bitLength, new CheckedLong(String.valueOf(this.buffer.length)));
        }

        // Leaves up to 8 bytes in the buffer, to be completed by a later update or by finish.
        while (length > 0)
        {
            updateByte(input[offset]);
            offset++;
            length--;
        }
    }

    @Override
    protected byte[] finish()
    {
        // Folds the counter before it is scaled, so the shift by 3 below does not push its top
        // bits out.
        propagateCarry();

        // Captured before padding, because updateByte also counts the padding bytes added next.
        CheckedLong bitLengthLocal = CheckedLong.shiftLeft(this.bitLength, 3);
        CheckedLong bitLengthHighLocal = this.bitLengthHigh;

        // Pads with one 0x80 byte, then zeros up to the word boundary; with 3 bytes buffered, 0x80
        // lands at index 3 and four zeros fill indexes 4 to 7, after which updateByte processes
        // the word and bufferOffset returns to 0.
        this.updateByte((byte)0x80);

        while (this.bufferOffset != 0)
        {
            this.updateByte((byte)0);
        }

        // Places the length in the last two schedule slots, compressing first if they are taken;
        // the compress that follows then processes this final block.
        this.setLength(bitLengthLocal, bitLengthHighLocal);

        this.compress();

        // Only six of the eight state words are written, giving 48 bytes; G and H take part in
        // compress but not in the output.
        byte[] output = new byte[48];
        this.writeWord(this.stateA, output, 0);
        this.writeWord(this.stateB, output, 8);
        this.writeWord(this.stateC, output, 16);
        this.writeWord(this.stateD, output, 24);
        this.writeWord(this.stateE, output, 32);
        this.writeWord(this.stateF, output, 40);

        // Clears the counters, buffer and schedule and sets new starting state, so the next update
        // begins a fresh message.
        this.reset();

        return output;
    }

    private void updateByte(byte input)
    {
        // Increments after storing, so bufferOffset is the next free slot; a full buffer is turned
        // into a schedule word at once.
        this.buffer[this.bufferOffset++] = input;
        if (this.bufferOffset == this.buffer.length)
        {
            this.processBlock(this.buffer, 0);
            this.bufferOffset = 0;
        }

        this.bitLength = CheckedLong.increment(this.bitLength); 
    }

    private void processBlock(byte[] input, int inOff)
    {
        // Packs 8 bytes into one word, most significant first; each & 0xFF undoes Java's sign
        // extension of byte, so byte 0x80 contributes 128 shifted rather than a negative value.
        this.schedule[this.scheduleCount++] = CheckedLong.bitwiseOr(
            CheckedLong.bitwiseOr(
                CheckedLong.bitwiseOr(
                    CheckedLong.bitwiseAnd(CheckedLong.shiftLeft(new CheckedLong(String.valueOf(input[inOff] & 0xFF)), 56), this.mask64),
                    CheckedLong.bitwiseAnd(CheckedLong.shiftLeft(new CheckedLong(String.valueOf(input[inOff+1] & 0xFF)), 48), this.mask64)),
                CheckedLong.bitwiseOr(
                    CheckedLong.bitwiseAnd(CheckedLong.shiftLeft(new CheckedLong(String.valueOf(input[inOff+2] & 0xFF)), 40), this.mask64),
                    CheckedLong.bitwiseAnd(CheckedLong.shiftLeft(new CheckedLong(String.valueOf(input[inOff+3] & 0xFF)), 32), this.mask64))),
            CheckedLong.bitwiseOr(
                CheckedLong.bitwiseOr(
                    CheckedLong.bitwiseAnd(CheckedLong.shiftLeft(new CheckedLong(String.valueOf(input[inOff+4] & 0xFF)), 24), this.mask64),
                    CheckedLong.bitwiseAnd(CheckedLong.shiftLeft(new CheckedLong(String.valueOf(input[inOff+5] & 0xFF)), 16), this.mask64)),
                CheckedLong.bitwiseOr(
                    CheckedLong.bitwiseAnd(CheckedLong.shiftLeft(new CheckedLong(String.valueOf(input[inOff+6] & 0xFF)), 8), this.mask64),
                    CheckedLong.bitwiseAnd(new CheckedLong(String.valueOf(input[inOff+7] & 0xFF)), this.mask64))));
        // The sixteenth word completes a block, so compress runs and sets scheduleCount back to 0.
        if (this.scheduleCount == 16)
            compress();
    }

    private void writeWord(CheckedLong word, byte[] output, int outOff)
    {
        // Writes the word most significant byte first, one byte per 8-bit step, mirroring the
        // packing in processBlock.
        output[outOff] = CheckedLong.shiftRight(word, 56).byteValue();
        output[outOff + 1] = CheckedLong.shiftRight(word, 48).byteValue();
        output[outOff + 2] = CheckedLong.shiftRight(word, 40).byteValue();
        output[outOff + 3] = CheckedLong.shiftRight(word, 32).byteValue();
        output[outOff + 4] = CheckedLong.shiftRight(word, 24).byteValue();
        output[outOff + 5] = CheckedLong.shiftRight(word, 16).byteValue();
        output[outOff + 6] = CheckedLong.shiftRight(word, 8).byteValue();
        output[outOff + 7] = word.byteValue();
    }

    /**
     * Carries the upper bits of the low-order counter over into the high-order counter.
     */

    private void propagateCarry()
    {
        // When the counter exceeds the decoded limit, bitLength shifted right by 61 is added to
        // the high counter; those are the bits a later shift left by 3 would push out. The low
        // counter is then masked with a decoded constant.
        if (CheckedLong.greaterThan(this.bitLength, new CheckedLong(StringCipher.decrypt(""))))
        {
            this.bitLengthHigh = CheckedLong.add(this.bitLengthHigh, CheckedLong.shiftRight(this.bitLength, 61));
            this.bitLength = CheckedLong.bitwiseAnd(this.bitLength, new CheckedLong(StringCipher.decrypt("")));
        }
    }

    /**
     * Set up the last elements of the schedule.
     * 
     * @param lowW	lower order word of the length in bits of the message.
     * @param hiW high order order word of the length in bits of the message (for 128 bit or higher).
     */

    private void setLength(CheckedLong lowW, CheckedLong hiW)
    {
        // Slots 14 and 15 must be free; with 15 or 16 words filled, compress runs first and the
        // length goes into a fresh block. Slots from scheduleCount to 13 keep the values that
        // compress or reset last stored.
        if (this.scheduleCount > 14)
            compress();

        this.schedule[14] = hiW;
        this.schedule[15] = lowW;
    }

    /**
     * Process a block of data by updating the digest state. Assumes that the schedule has been initialised
     */
    private void compress()
    {
        CheckedLong[] schedule = this.schedule;
        CheckedLong[] roundConstants = Sha512Constants.roundConstants;

        // Folds the counter on every block as well as in finish.
        propagateCarry();
        
        // Expands 16 message words into 80: each new word mixes words t-2, t-7, t-15 and t-16,
        // with s0 and s1 each built from two rotations and one shift.
        for (int t = 16; t <= 79; ++t)
        {
            CheckedLong t1 = schedule[t-15];
            CheckedLong s0 = CheckedLong.bitwiseAnd(CheckedLong.bitwiseXor(
                CheckedLong.bitwiseXor(
                    CheckedLong.bitwiseOr(CheckedLong.shiftRight(t1, 1), CheckedLong.bitwiseAnd(CheckedLong.shiftLeft(t1, 63), this.mask64)),
                    CheckedLong.bitwiseOr(CheckedLong.shiftRight(t1, 8), CheckedLong.bitwiseAnd(CheckedLong.shiftLeft(t1, 56), this.mask64))),
                CheckedLong.shiftRight(t1, 7)), this.mask64);
            
            CheckedLong t2 = schedule[t-2];
            CheckedLong	s1 = CheckedLong.bitwiseAnd(CheckedLong.bitwiseXor(
                CheckedLong.bitwiseXor(
                    CheckedLong.bitwiseOr(CheckedLong.shiftRight(t2, 19), CheckedLong.bitwiseAnd(CheckedLong.shiftLeft(t2, 45), this.mask64)),
                    CheckedLong.bitwiseOr(CheckedLong.shiftRight(t2, 61), CheckedLong.bitwiseAnd(CheckedLong.shiftLeft(t2, 3), this.mask64))),
                CheckedLong.shiftRight(t2, 6)), this.mask64);

            schedule[t] = CheckedLong.bitwiseAnd(
                CheckedLong.add(
                    CheckedLong.add(s1, schedule[t-7]),
                    CheckedLong.add(s0, schedule[t-16])), this.mask64);
        }

        // Works on copies so the chaining values survive to be added back after the rounds.
        CheckedLong a = this.stateA;
        CheckedLong b = this.stateB;
        CheckedLong c = this.stateC;
        CheckedLong d = this.stateD;
        CheckedLong e = this.stateE;
        CheckedLong f = this.stateF;
        CheckedLong g = this.stateG;
        CheckedLong h = this.stateH;

        for (int i = 0; i <= 79; i++)
        {
            CheckedLong BIGS1 = CheckedLong.bitwiseAnd(CheckedLong.bitwiseXor(
                CheckedLong.bitwiseXor(
                    CheckedLong.bitwiseOr(CheckedLong.shiftRight(e, 14), CheckedLong.bitwiseAnd(CheckedLong.shiftLeft(e, 50), this.mask64)),
                    CheckedLong.bitwiseOr(CheckedLong.shiftRight(e, 18), CheckedLong.bitwiseAnd(CheckedLong.shiftLeft(e, 46), this.mask64))),
                CheckedLong.bitwiseOr(CheckedLong.shiftRight(e, 41), CheckedLong.bitwiseAnd(CheckedLong.shiftLeft(e, 23), this.mask64))), this.mask64);
            // XOR with the all-ones mask is bitwise NOT, so ch takes bits of f where e is 1 and
            // bits of g where e is 0; in the low two bits, e=10, f=11, g=01 gives 10 XOR 01 = 11.
            CheckedLong ch	= CheckedLong.bitwiseXor(CheckedLong.bitwiseAnd(CheckedLong.bitwiseAnd(e, this.mask64), CheckedLong.bitwiseAnd(f, this.mask64)),
                CheckedLong.bitwiseAnd(CheckedLong.bitwiseXor(e, this.mask64), g));

            // t1 sums h, Sigma_1 of e, ch, the round constant and schedule word i, kept to 64 bits
            // by the mask.
            CheckedLong t1 = CheckedLong.bitwiseAnd(CheckedLong.add(BIGS1,
                CheckedLong.add(
                    CheckedLong.add(h, ch),
                    CheckedLong.add(
                        CheckedLong.bitwiseAnd(roundConstants[i], this.mask64),
                        CheckedLong.bitwiseAnd(schedule[i], this.mask64)))), this.mask64);

            // Sigma_0
            CheckedLong BIGS0 = CheckedLong.bitwiseAnd(CheckedLong.bitwiseXor(CheckedLong.bitwiseXor(
                    CheckedLong.bitwiseOr(CheckedLong.shiftRight(a, 28), CheckedLong.bitwiseAnd(CheckedLong.shiftLeft(a, 36), this.mask64)),
                    CheckedLong.bitwiseOr(CheckedLong.shiftRight(a, 34), CheckedLong.bitwiseAnd(CheckedLong.shiftLeft(a, 30), this.mask64))),
                CheckedLong.bitwiseOr(CheckedLong.shiftRight(a, 39), CheckedLong.bitwiseAnd(CheckedLong.shiftLeft(a, 25), this.mask64))), this.mask64);
            // Ma
            CheckedLong maj = CheckedLong.bitwiseXor(CheckedLong.bitwiseXor(
                    CheckedLong.bitwiseAnd(CheckedLong.bitwiseAnd(a, this.mask64), CheckedLong.bitwiseAnd(b, this.mask64)),
                    CheckedLong.bitwiseAnd(CheckedLong.bitwiseAnd(a, this.mask64), CheckedLong.bitwiseAnd(c, this.mask64))),
                CheckedLong.bitwiseAnd(CheckedLong.bitwiseAnd(b, this.mask64), CheckedLong.bitwiseAnd(c, this.mask64)));

            CheckedLong t2 = CheckedLong.bitwiseAnd(CheckedLong.add(BIGS0, maj), this.mask64);

            // Shifts the working words down one place; only e and a take new values, e from d plus
            // t1 and a from t1 plus t2.
            h = g;
            g = f;
            f = e;
            e = CheckedLong.bitwiseAnd(CheckedLong.add(CheckedLong.bitwiseAnd(d, this.mask64), CheckedLong.bitwiseAnd(t1, this.mask64)), this.mask64);
            d = c;
            c = b;
            b = a;
            a = CheckedLong.bitwiseAnd(CheckedLong.add(CheckedLong.bitwiseAnd(t1, this.mask64), CheckedLong.bitwiseAnd(t2, this.mask64)), this.mask64);
        }

        // Adds this block's result into the chaining state, so each block depends on all the
        // blocks before it.
        this.stateA = CheckedLong.bitwiseAnd(CheckedLong.add(CheckedLong.bitwiseAnd(a, this.mask64), CheckedLong.bitwiseAnd(this.stateA, this.mask64)), this.mask64);
        this.stateB = CheckedLong.bitwiseAnd(CheckedLong.add(CheckedLong.bitwiseAnd(b, this.mask64), CheckedLong.bitwiseAnd(this.stateB, this.mask64)), this.mask64);
        this.stateC = CheckedLong.bitwiseAnd(CheckedLong.add(CheckedLong.bitwiseAnd(c, this.mask64), CheckedLong.bitwiseAnd(this.stateC, this.mask64)), this.mask64);
        this.stateD = CheckedLong.bitwiseAnd(CheckedLong.add(CheckedLong.bitwiseAnd(d, this.mask64), CheckedLong.bitwiseAnd(this.stateD, this.mask64)), this.mask64);
        this.stateE = CheckedLong.bitwiseAnd(CheckedLong.add(CheckedLong.bitwiseAnd(e, this.mask64), CheckedLong.bitwiseAnd(this.stateE, this.mask64)), this.mask64);
        this.stateF = CheckedLong.bitwiseAnd(CheckedLong.add(CheckedLong.bitwiseAnd(f, this.mask64), CheckedLong.bitwiseAnd(this.stateF, this.mask64)), this.mask64);
        this.stateG = CheckedLong.bitwiseAnd(CheckedLong.add(CheckedLong.bitwiseAnd(g, this.mask64), CheckedLong.bitwiseAnd(this.stateG, this.mask64)), this.mask64);
        this.stateH = CheckedLong.bitwiseAnd(CheckedLong.add(CheckedLong.bitwiseAnd(h, this.mask64), CheckedLong.bitwiseAnd(this.stateH, this.mask64)), this.mask64);

        // Empties the schedule for the next block; processBlock and setLength rely on
        // scheduleCount starting again at 0.
        this.scheduleCount = 0;
        for (int i = 0; i != schedule.length; i++)
        {
            schedule[i] = new CheckedLong(TextDecoder.decode(""));
        }
    }
}
