/*
 * Holds the input and output windows, byte totals and running checksum that a DeflateState works
 * on. The context builds the state and forwards deflate and end to it; the state calls back into
 * readPending to pull input and flushPending to push compressed bytes. Callers set input,
 * inputOffset and inputRemaining, and output, outputOffset and outputRemaining, before each
 * deflate, and both callbacks advance those fields in place. The constructor already builds a
 * state with level 6 and noWrap true, and setLevelAndInit replaces it.
 */
package com.belvovio.parser.internal.deflate;

import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

final class DeflateContext {
    public byte[] input;
    public byte[] output;
    public long totalRead = 0;
    public long totalWritten = 0;

    public int inputOffset;
    public int inputRemaining;
    public int outputOffset;
    public int outputRemaining;

    /**
     * Running Adler-32 value, kept in the low 32 bits.
     */
    private long checksum; // uLong
    DeflateState state;

    public long getChecksum() {
        return this.checksum;
    }

    public void setChecksum(long value) {
        this.checksum = value;
    }

    private int level = 6;

    public int getLevel() {
        return this.level;
    }

    public void setLevel(int value) {
        this.level = value;
    }

    public int windowBits = 15;
    public int strategy = 0;

    //region Constructor

    public DeflateContext() {
        // init

        if (initDeflate() != 0) {
            // Any nonzero result from the state's init counts as failure.
            throw new com.belvovio.parser.internal.core.common.ported.system.Exceptions.InvalidOperationException2("CompressorException: Cannot initialize for deflate.");
        }
    }

    //endregion

    //region Private Methods

    private int initDeflate() {
        return initState(true);
    }

    //endregion

    //region Public Methods

    public int setLevelAndInit(int level, boolean noWrap) {
        // The level is stored first because initState reads it through getLevel.
        setLevel(level);
        return initState(noWrap);
    }

    private int initState(boolean noWrap) {
        // Each call builds a new state, and the earlier state is no longer referenced.
        state = new DeflateState();
        state.setNoWrap(noWrap);

        return state.init(this, getLevel());
    }

    public int deflate(boolean flush) {
        if (this.state == null) {
            throw new com.belvovio.parser.internal.core.common.ported.system.Exceptions.InvalidOperationException2("CompressorException: No Deflate State!");
        }
        return this.state.deflate(flush);
    }

    public int end() {
        if (this.state == null) {
            throw new com.belvovio.parser.internal.core.common.ported.system.Exceptions.InvalidOperationException2("CompressorException: No Deflate State!");
        }
        int ret = this.state.end();
        // Clearing state makes any later deflate or end throw.
        this.state = null;
        return ret;
    }

    void flushPending() {
        // Copies as many pending bytes as fit: with pendingCount 300 and outputRemaining 100, 100
        // bytes move, pendingOffset advances by 100 and 200 wait for the next call.
        int len = this.state.pendingCount;

        if (len > outputRemaining) {
            len = outputRemaining;
        }

        if (len == 0) {
            return;
        }

        // Bounds are checked before arraycopy so a bad offset surfaces as a state error that
        // reports the pending sizes.
        if (this.state.pending.length <= this.state.pendingOffset ||
                this.output.length <= this.outputOffset ||
                this.state.pending.length < this.state.pendingOffset + len ||
                this.output.length < this.outputOffset + len) {

            throw new com.belvovio.parser.internal.core.common.ported.system.Exceptions.InvalidOperationException2(StringHelper.formatWithArgs(
                    "CompressorException: Invalid State. (pending.Length={0}, pendingCount={1})",
                    new Object[]{state.pending.length, state.pendingCount}));
        }

        System.arraycopy(state.pending, this.state.pendingOffset, output, this.outputOffset, len);

        outputOffset += len;
        state.pendingOffset += len;
        totalWritten += len;
        outputRemaining -= len;
        state.pendingCount -= len;
        // Once drained, pending output restarts at offset 0 of the pending array.
        if (state.pendingCount == 0) {
            state.pendingOffset = 0;
        }
    }

    //endregion

    int readPending(byte[] buffer, int offset, int length) {
        // Copies at most length bytes: with inputRemaining 50 and length 20, 20 bytes move and 30
        // remain.
        int len = inputRemaining;

        if (len > length) {
            len = length;
        }

        if (len == 0) {
            return 0;
        }

        inputRemaining -= len;

        if (state.usesChecksum()) {
            // The checksum is taken over input at the old inputOffset, so inputOffset advances
            // only after the copy.
            setChecksum(Adler32.updateAdler(getChecksum() & 0xffffffffL, input, inputOffset, len) & 0xffffffffL);
        }

        System.arraycopy(input, inputOffset, buffer, offset, len);
        inputOffset += len;
        totalRead += len;

        return len;
    }
}
