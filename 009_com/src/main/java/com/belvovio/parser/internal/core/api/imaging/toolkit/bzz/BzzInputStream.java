package com.belvovio.parser.internal.core.api.imaging.toolkit.bzz;

import com.belvovio.parser.internal.io2.MemoryStream;
import com.belvovio.parser.internal.io2.Stream;
import com.belvovio.parser.internal.core.api.imaging.toolkit.Exceptions.IO.IOFailureException;

/**
 * <P>The <CODE>BzzInputStream</CODE> class implements a BZZ input stream.
 */
public final class BzzInputStream extends MemoryStream {

    /**
     * The starting move-to-front order places byte i at slot i. Each block clones it, so every
     * block starts from this order.
     */
    private static final byte[] identityTable;

    static {
        identityTable = new byte[256];
        for (int i = 0; i < identityTable.length; i++) {
            identityTable[i] = (byte) i;
        }
    }

    // ////////////////////////////////////////////////////////////
    // Variables
    // ////////////////////////////////////////////////////////////
    /**
     * The context bytes for decoding algorithm.
     */
    private final BitContext[] contexts = new BitContext[300];
    /**
     * The current buffer capacity.
     */
    private int bufferCapacity = 0;
    /**
     * The current buffer position.
     */
    private int bufferPos = 0;
    /**
     * The current buffer contents.
     */
    private byte[] buffer = null;
    /**
     * The end of file state flag.
     */
    private boolean eof = false;
    /**
     * The remaining data in the current buffer.
     */
    private int remaining = 0;
    /**
     * The underlining bit decoder.
     */
    private BitDecoder decoder = null;
    /**
     * The current source stream.
     */
    private Stream source = null;

    // ////////////////////////////////////////////////////////////
    // Constructors
    // ////////////////////////////////////////////////////////////
    /**
     * <P>The constructor creates a new instance of the <CODE>BzzInputStream</CODE> class.
     */
    public BzzInputStream() {
    }

    /**
     * <P>The constructor creates a new instance of the <CODE>BzzInputStream</CODE> class.
     *
     * @param source the source stream.
     */
    public BzzInputStream(Stream source) {
        setSource(source);
    }

    /**
     * <P>The flush method drops the position and the remaining data of the current buffer.
     */
    @Override
    public void flush() {
        bufferPos = remaining = 0;
    }

    /**
     * <P>The setSource method sets a new source of the BZZ stream.
     * As well as method drops all compression contexts.
     *
     * @param source the source stream.
     */
    public BzzInputStream setSource(Stream source) {
        this.source = source;
        this.decoder = new BitDecoder().setSource(source);
        // Every new source gets fresh contexts. readBlock uses indices up to 259 (the 128-255
        // range ends at 133+126), so 300 covers them.
        for (int i = 0; i < contexts.length; i++) {
            contexts[i] = new BitContext((byte) 0);
        }
        return this;
    }

    /**
     * <P>The read method reads bytes from the input stream.
     *
     * @param buffer an array to store readed bytes.
     * @param start a position at the array to start writing.
     * @param count a number of bytes to read.
     * @return a number of readed bytes or 0 if the end of the stream was reached.
     */
    @Override
    public int read(byte[] buffer, int start, int count) {
        if (eof) {
            return 0;
        }
        int total = 0;
        while (count > 0 && !eof) {
            if (remaining == 0) {
                bufferPos = 0;
                if (readBlock() == 0) {
                    eof = true;
                    // Setting remaining to 1 lets the shared decrement below leave 0, so nothing
                    // is copied and the loop ends.
                    remaining = 1;
                }
                // A block of n decoded symbols gives n-1 bytes, because the end-of-block marker's
                // slot is dropped. With n=5, 4 bytes come out.
                remaining--;
            }
            int progress = (remaining > count) ? count : remaining;
            if (progress > 0) {
                System.arraycopy(this.buffer, bufferPos, buffer, start, progress);
                start += progress;
            }
            remaining -= progress;
            bufferPos += progress;
            count -= progress;
            total += progress;
        }
        return total;
    }

    /**
     * <P>The read method reads a single byte from the input stream.
     * If the end of stream reached method returns -1.
     */
    @Override
    public int readByte() {
        final byte[] buf = new byte[1];
        // Returns -1 at end of data, otherwise a value in 0..255.
        return (read(buf, 0, buf.length) == 1) ? (buf[0] & 0xff) & 0xff : -1;
    }

    /**
     * <P>The dispose method closes the source stream.
     */
    @Override
    protected void dispose(boolean disposing) {
        // The source is closed only on explicit dispose. Clearing the field makes a second dispose
        // do nothing.
        if (disposing) {
            if (source != null) {
                source.close();
                source = null;
            }
        }
        super.dispose(disposing);
    }

    // ////////////////////////////////////////////////////////////
    // Blocks decoding
    // ////////////////////////////////////////////////////////////
    private int decodeTree(int ctx, int depth) {
        int i = 1;
        int mask = 1 << depth;
        // i starts at 1, so contexts[ctx] serves the root of the tree. Depth bits are read most
        // significant first; depth 2 uses contexts ctx..ctx+2 and returns 0..3.
        ctx--;
        while (i < mask) {
            i = (i << 1) | decoder.decodeBit(contexts[ctx + i]);
        }
        return i - mask;
    }

    private int readBlock() {
        // Decode block size
        remaining = decodeRawBits(24);
        // A zero size ends the stream. Sizes above 4 MiB (4194304 bytes) are rejected.
        if (remaining == 0) {
            return 0;
        } else if (remaining > 4096 * 1024) {
            throw new IOFailureException("ByteStream.corrupt");
        }
        // The buffer only ever grows and is reused for later blocks.
        if (bufferCapacity < remaining) {
            bufferCapacity = remaining;
            buffer = new byte[bufferCapacity];
        } else if (buffer == null) {
            buffer = new byte[bufferCapacity];
        }

        // Initialize
        int fshift = 0;
        // fshift is 0, 1 or 2. fadd grows by fadd>>fshift per symbol, so with 0 it doubles each
        // time and recent symbols outweigh older ones.
        if (decoder.decodeDirectBit() != 0) {
            fshift += 1;
            if (decoder.decodeDirectBit() != 0) {
                fshift += 1;
            }
        }
        // Decode
        int markerpos = -1;
        int[] freq = new int[4];
        byte[] mtf = identityTable.clone();
        int fadd = 4;
        // Starts as if the previous index were 3, so the first symbol uses context offset 2.
        int mtfno = 3;

        for (int i = 0; i < remaining; i++) {
            // The first two contexts depend on the previous move-to-front index
            int ctxoff = 2;
            if (ctxoff > mtfno) {
                ctxoff = mtfno;
            }
            int ctx = 0;
            out:
            {
                if (decoder.decodeBit(contexts[ctx + ctxoff]) != 0) {
                    mtfno = 0;
                    break out;
                }
                ctx += 3;
                if (decoder.decodeBit(contexts[ctx + ctxoff]) != 0) {
                    mtfno = 1;
                    break out;
                }
                ctx += 3;
                // From index 2 on, values come in ranges 2-3, 4-7 up to 128-255. One bit picks the
                // range and decodeTree reads the offset inside it.
                if (decoder.decodeBit(contexts[ctx]) != 0) {
                    mtfno = 2 + decodeTree(ctx + 1, 1);
                    break out;
                }
                ctx += 2;
                if (decoder.decodeBit(contexts[ctx]) != 0) {
                    mtfno = 4 + decodeTree(ctx + 1, 2);
                    break out;
                }
                ctx += 4;
                if (decoder.decodeBit(contexts[ctx]) != 0) {
                    mtfno = 8 + decodeTree(ctx + 1, 3);
                    break out;
                }
                ctx += 8;
                if (decoder.decodeBit(contexts[ctx]) != 0) {
                    mtfno = 16 + decodeTree(ctx + 1, 4);
                    break out;
                }
                ctx += 16;
                if (decoder.decodeBit(contexts[ctx]) != 0) {
                    mtfno = 32 + decodeTree(ctx + 1, 5);
                    break out;
                }
                ctx += 32;
                if (decoder.decodeBit(contexts[ctx]) != 0) {
                    mtfno = 64 + decodeTree(ctx + 1, 6);
                    break out;
                }
                ctx += 64;
                if (decoder.decodeBit(contexts[ctx]) != 0) {
                    mtfno = 128 + decodeTree(ctx + 1, 7);
                    break out;
                }
                // End-of-block marker: the move-to-front table is left as it is
                mtfno = 256;
                buffer[i] = 0;
                markerpos = i;
                continue;
            }
            buffer[i] = mtf[mtfno];
            {
                int k;
                fadd = fadd + (fadd >> fshift);
                // Scales all weights down before fadd can overflow an int; 0x10000000 is 2^28.
                if (fadd > 0x10000000) {
                    fadd >>= 24;
                    freq[0] >>= 24;
                    freq[1] >>= 24;
                    freq[2] >>= 24;
                    freq[3] >>= 24;
                    for (k = 4; k < freq.length; k++) {
                        freq[k] >>= 24;
                    }
                }
                // Relocate new char according to new freq
                int fn = fadd;
                // Only slots 0-3 carry frequencies. A symbol already in one of them adds its old
                // weight.
                if (mtfno < 4) {
                    fn += freq[mtfno];
                }
                // Slots above 3 shift down by one without frequencies, which leaves k at 3, or at
                // mtfno when that is smaller.
                for (k = mtfno; k >= 4; k--) {
                    mtf[k] = mtf[k - 1];
                }
                // The symbol then moves ahead of each top slot whose frequency is not above fn.
                for (; k > 0 && fn >= freq[k - 1]; k--) {
                    mtf[k] = mtf[k - 1];
                    freq[k] = freq[k - 1];
                }
                mtf[k] = buffer[i];
                freq[k] = fn;
            }
        }

        // Reconstruct the string
        if (markerpos < 1 || markerpos >= remaining) {
            throw new IOFailureException("ByteStream.corrupt");
        }
        // Allocate
        int[] data = new int[remaining];
        int[] count = new int[256];
        // Prepare count buffer
        for (int i = 0; i < markerpos; i++) {
            final int c = buffer[i] & 255;
            // The top 8 bits hold the symbol and the low 24 bits its occurrence rank among equal
            // symbols. Blocks of at most 4 MiB keep ranks below 2^24.
            data[i] = (buffer[i] << 24) | (count[c] & 0x00ffffff);
            count[c]++;
        }
        for (int i = markerpos + 1; i < remaining; i++) {
            final int c = buffer[i] & 255;
            data[i] = (buffer[i] << 24) | (count[c] & 0x00ffffff);
            count[c]++;
        }
        // Compute sorted char positions
        int last = 1;
        for (int i = 0; i < 256; i++) {
            final int n = count[i];
            count[i] = last;
            last += n;
        }
        // Undo the sort transform
        int j = 0;
        // The walk starts from row 0, the marker's row, and fills the output from index
        // remaining-2 down to 0.
        last = remaining - 1;
        while (last > 0) {
            final int n = data[j];
            final byte c = (byte) (data[j] >> 24);
            buffer[--last] = c;
            j = count[c & 0xff] + (n & 0x00ffffff);
        }
        // The walk must end on the marker row; otherwise the block is rejected as corrupt.
        if (j != markerpos) {
            throw new IOFailureException("ByteStream.corrupt");
        }
        // Return the size
        return remaining;
    }

    private int decodeRawBits(int bits) {
        // The leading 1 is a sentinel. After bits direct bits, n lies in [2^bits, 2^(bits+1)), and
        // subtracting 2^bits leaves the value, read most significant bit first.
        int n = 1;
        int m = (1 << bits);
        while (n < m) {
            n = (n << 1) | decoder.decodeDirectBit();
        }
        return n - m;
    }

}
