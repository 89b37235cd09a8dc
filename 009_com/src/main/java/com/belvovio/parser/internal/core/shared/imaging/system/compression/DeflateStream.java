/*
 * Moves data through a DeflateState for compression. The caller fills input and avail_in, and
 * output and avail_out, then calls deflate. The state pulls uncompressed bytes in through
 * readOutput and pushes its pending compressed bytes out through flushPending. The constructor
 * builds a state with no wrapper at level 6, initialize rebuilds it with a chosen level and
 * wrapper flag, and end drops it, after which deflate and end throw.
 */
package com.belvovio.parser.internal.core.shared.imaging.system.compression;

import com.belvovio.parser.internal.core.shared.imaging.system.checksum.Adler32;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.CodecException;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

public final class DeflateStream {

    protected byte[] input;
    protected int avail_in;
    protected long total_in;
    protected byte[] output;
    protected int avail_out;
    protected long total_out;
    protected DeflateState deflateState;
    protected int inputPos;
    protected int outputPos;
    private long adler;
    private int level = 6;
    protected int status = 0;

    public long getAdler() {
        return adler;
    }

    public void setAdler(long adler) {
        this.adler = adler;
    }
    public DeflateStream(){
        if (initDefault()!= 0)
            throw new CodecException("Cannot initialize for deflate.");
    }

    private int initDefault() {
        return this.createState(true);
    }

    public int initialize(int level, boolean noWrap) {
        this.level = level;
        return this.createState(noWrap);
    }

    /**
     * Any earlier state is replaced. The new state is given this object so it can reach the shared
     * buffers and counters, and its return code is passed back; the constructor treats any
     * non-zero code as failure.
     */
    private int createState(boolean noWrap) {
        this.deflateState = new DeflateState();
        this.deflateState.setNoWrap(noWrap);
        return this.deflateState.initialize(this, this.level);
    }

    public int deflate(boolean flush) {
        if (deflateState == null)
            throw new CodecException("No Deflate State!");

        return deflateState.deflate(flush);
    }

    public void end() {
        if (deflateState == null)
            throw new CodecException("No Deflate State!");

        deflateState.end();
        deflateState = null;
    }

    /**
     * Copies as many pending compressed bytes into output as avail_out allows. For example, 10
     * pending bytes with avail_out 4 moves 4 bytes and leaves 6 bytes, starting 4 further into
     * pending.
     */
    public void flushPending() {
        int len = deflateState.getPendingCount();

        if (len > avail_out) {
            len = avail_out;
        }
        if (len == 0) {
            return;
        }

        if (deflateState.getPending().length <= deflateState.getPendingOffset()
                || output.length <= outputPos
                || deflateState.getPending().length < deflateState.getPendingOffset() + len
                || output.length < outputPos + len) {
            throw new CodecException(
                    StringHelper.formatWithArgs("Invalid State. (pending.Length={0}, pendingCount={1})",
                            new Object[]{deflateState.getPending().length, deflateState.getPendingCount()}));
        }

        System.arraycopy(deflateState.getPending(), deflateState.getPendingOffset(), output, outputPos, len);
        outputPos += len;
        total_out += len;
        avail_out -= len;
        deflateState.setPendingCount(deflateState.getPendingCount() - len);
        // Once pending is drained, the offset goes back to 0 so the state can refill pending from
        // its start.
        if (deflateState.getPendingCount() == 0) {
            deflateState.setPendingOffset(0);
        } else {
            deflateState.setPendingOffset(deflateState.getPendingOffset() + len);
        }
    }

    /**
     * Takes up to count unread bytes from input at inputPos and copies them into buffer at offset.
     * When checksums are enabled, exactly those bytes are added to the running Adler-32. Returns
     * the number of bytes moved, which is 0 once avail_in is used up.
     */
    public int readOutput(byte[] buffer, int offset, int count) {
        int len = avail_in;

        if (len > count) {
            len = count;
        }
        if (len == 0)
            return 0;

        avail_in -= len;

        if (deflateState.isChecksumEnabled()) {
            adler = Adler32.update(adler & 0xffffffffL, input, inputPos, len);
        }

        System.arraycopy(input, inputPos, buffer, offset, len);
        inputPos += len;
        total_in += len;
        return len;
    }

}
