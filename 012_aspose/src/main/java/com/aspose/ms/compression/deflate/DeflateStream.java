/*
 * Holds the caller-visible state of one compression run in the zlib style. The caller sets input,
 * nextIn and availIn plus output, nextOut and availOut, then deflate hands control to a
 * DeflateState. That state pulls bytes through readInput and pushes compressed bytes through
 * flushPending, and both advance the positions, counts and totals kept here. The constructor
 * already builds a state, and the init methods replace it with a new one. endDeflate discards the
 * state, so any later deflate, reset or endDeflate call throws.
 */
package com.aspose.ms.compression.deflate;

import com.aspose.slides.runtime.system.ArrayUtil;
import com.aspose.slides.runtime.system.StringUtil;
import com.aspose.slides.runtime.runtime.TypeUtil;

final class DeflateStream {
    public byte[] input;
    public int nextIn;
    public int availIn;
    public long totalIn;
    public byte[] output;
    public int nextOut;
    public int availOut;
    public long totalOut;
    public String message;
    DeflateState state;
    private long adler;
    private int windowBits = 6;
    public int level;
    public int strategy;

    {
        level = 15;
        strategy = StrategyKind.DEFAULT_STRATEGY;
    }

    public long getAdler() {
        return adler;
    }

    public void setAdler(long adler) {
        this.adler = adler;
    }

    public int getWindowBits() {
        return windowBits;
    }

    public void setWindowBits(int windowBits) {
        this.windowBits = windowBits;
    }

    public DeflateStream() {
        if (initDeflate() != StatusKind.STATUS_OK) {
            throw new IllegalStateException("CompressorException: Cannot initialize for deflate.");
        }
    }

    private int initDeflate() {
        return startDeflate(true);
    }

    public int initWithLevel(int level) {
        setWindowBits(level);
        return startDeflate(true);
    }

    /**
     * The level argument becomes the window-bits value handed to DeflateState.init, and noWrap is
     * passed to setWrap unchanged.
     */
    public int initWithLevelAndWrap(int level, boolean noWrap) {
        setWindowBits(level);
        return startDeflate(noWrap);
    }

    private int startDeflate(boolean noWrap) {
        this.state = new DeflateState();
        this.state.setWrap(noWrap);
        return this.state.init(this, getWindowBits());
    }

    public int deflate(boolean flush) {
        if (this.state == null) {
            throw new IllegalStateException("CompressorException: No Deflate State!");
        }

        return this.state.deflate(flush);
    }

    public int endDeflate() {
        if (state == null) {
            throw new IllegalStateException("CompressorException: No Deflate State!");
        }

        int ret = this.state.end();
        this.state = null;
        return ret;
    }

    public void reset() {
        if (this.state == null)
            throw new IllegalStateException("CompressorException: No Deflate State!");
        this.state.reset();
    }

    /**
     * Flush as much pending output as possible.
     */
    void flushPending() {
        // Copies as many pending bytes as fit in the output space. Example: with 10 pending bytes
        // and availOut 4, it copies 4 bytes, leaving pendingCount 6 and pendingOut moved forward
        // by 4. Once pendingCount reaches 0, pendingOut returns to 0, so new pending data starts
        // at the front of the array.
        int len = state.pendingCount;

        if (len > availOut)
            len = availOut;
        if (len == 0)
            return;

        // Throws instead of copying when either range would run past the end of its array.
        if (state.pending.length <= state.pendingOut || output.length <= nextOut
                || state.pending.length < (state.pendingOut + len) || output.length < (nextOut + len)) {
            throw new IllegalStateException(StringUtil
                    .format("CompressorException: Invalid State. (pending.Length={0}, pendingCount={1})", TypeUtil.box(state.pending.length), TypeUtil.box(state.pendingCount)));
        }
        ArrayUtil.copy(ArrayUtil.asArray(state.pending), state.pendingOut, ArrayUtil.asArray(output), nextOut, len);

        nextOut += len;
        state.pendingOut += len;
        totalOut += len;
        availOut -= len;
        state.pendingCount -= len;
        if (state.pendingCount == 0) {
            state.pendingOut = 0;
        }
    }

    int readInput(byte[] buf, int start, int size) {
        int len = availIn;

        if (len > size)
            len = size;
        if (len == 0)
            return 0;

        availIn -= len;

        // The adler value is updated over the same input range that is copied next, but only when
        // the state's wrap flag is set.
        if (state.isWrap()) {
            this.adler = TypeUtil.toLong(Adler32.update(TypeUtil.toUInt(this.adler, 11), this.input, nextIn, len), 10);
        }

        ArrayUtil.copy(ArrayUtil.asArray(input), nextIn, ArrayUtil.asArray(buf), start, len);

        nextIn += len;
        totalIn += len;
        return len;
    }
}
