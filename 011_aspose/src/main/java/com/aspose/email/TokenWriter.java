/*
 * Fills a Token's run table. Each add method appends one RunEntry at the slot index kept in
 * token.range.startTime, and its length is the number of characters since the previous entry,
 * which the writer tracks in position. reserve and advanceTo grow the table on demand up to the
 * constructor's limit, and advanceTo also inserts a zero-typed filler entry to skip characters.
 * setFlags, finish and markEnd record the token's completion, and reset clears it for reuse. The
 * static helpers ceilDiv and copyStream do not touch this state.
 */
package com.aspose.email;

import com.aspose.email.system.io.Stream;

import java.io.IOException;
import java.io.InputStream;

class TokenWriter {
    protected Token token;
    protected byte state;
    private int limit;
    protected int position;
    protected boolean dirty;

    /**
     * The run table starts at 64 entries; limit caps how far ensureCapacity may grow it.
     */
    public TokenWriter(Token token, char[] buffer, int limit) {
        this.limit = limit;
        this.token = token;
        this.token.chars = buffer;

        this.token.runs = (Token.RunEntry[]) ArrayUtil.createArray(Token.RunEntry.class, 0x40);
    }

    public final void addEntry(long key, int count, int offset, int context) {
        this.addEntryAt(0xC0000000L, key, 0x1000000L, count, offset, context);
    }

    /**
     * The stored length is count minus position, so entries are expected in non-decreasing end
     * order. The slot at startTime must already exist, and reserve or advanceTo grow the table
     * when it does not.
     */
    public final void addEntryAt(long type_mask, long extra, long operator_mask, int position, int count, int context) {
        this.token.runs[this.token.range.startTime++].setAll(type_mask, extra, operator_mask, count - position, context);
        this.position = count;
    }

    public void addSimpleEntry(long type_mask, int count, int context) {
        this.addEntryAt(0x40000000L, 0L, 0xA000000L, this.position, count, context);
    }

    public final void addCloseEntry(long key, int start, int count) {
        this.addEntryAt(0x80000000L, key, 0x1000000L, start, count, 0);
    }

    /**
     * Adopts the new character buffer. If the source length changed, endTime, the token's position
     * offset and the writer's position all move by the difference.
     */
    public final void setSource(char[] buffer, int count) {
        if (buffer != this.token.chars || count != this.token.range.endTime) {
            this.token.chars = buffer;
            if (count != this.token.range.endTime) {
                this.shift(count - this.token.range.endTime);
            }
        }
    }

    public final void finish() {
        this.state = 5;
        this.dirty = true;
        this.token.position.moveTo(this.token.range.getEndTime());
    }

    /**
     * Doubles the table while it is at most half of limit, but always to at least the needed size;
     * otherwise it goes straight to limit. It returns false, leaving the table unchanged, when
     * even that leaves fewer than count free slots. Example with limit 256: 64 entries with
     * startTime 64 and count 5 grow to max(128, 69) = 128, while 200 entries grow to 256.
     */
    private boolean ensureCapacity(int count) {
        int length;
        if (this.token.runs.length <= this.limit / 2) {
            length = Math.max(this.token.runs.length << 1, this.token.range.startTime + count);
        } else {
            length = this.limit;
        }

        if (length - this.token.range.startTime < count) {
            return false;
        }

        Token.RunEntry[] runs = (Token.RunEntry[]) ArrayUtil.createArray(Token.RunEntry.class, length);
        ArrayUtil.copyArray(this.token.runs, 0, runs, 0, this.token.range.startTime);
        this.token.runs = runs;

        return true;
    }


    public byte setFlags(byte value) {
        this.token.flags = value;
        this.state = 5;
        this.dirty = true;
        return value;
    }

    public byte setFlagsAndOffset(byte value, int offset) {
        this.token.flags = value;
        this.token.count = offset;
        this.state = 5;
        this.dirty = true;
        return value;
    }

    public final boolean reserve(int segments) {
        if (this.token.range.startTime + segments > this.token.runs.length) {
            return this.ensureCapacity(segments);
        } else {
            return true;
        }
    }

    /**
     * segments is the number of entries the caller will add. On false, no filler is written and
     * position stays unchanged.
     */
    public final boolean advanceTo(int segments, int count2) {
        // one more slot is needed for the filler entry that moves to the new position
        if (count2 != this.position) {
            ++segments;
        }

        if (this.token.range.startTime + segments > this.token.runs.length && !this.ensureCapacity(segments)) {
            return false;
        } else {
            if (count2 != this.position) {
                this.token.runs[this.token.range.startTime++].setAll(0L, 0L, 0L, count2 - this.position, 0);
                this.position = count2;
            }

            return true;
        }
    }

    protected void shift(int count) {
        this.token.range.endTime += count;
        this.token.position.offset += count;
        this.position += count;
    }

    /**
     * Does nothing while the writer is idle with state 0. Otherwise it clears the token, the
     * position, the dirty flag and the state.
     */
    public void reset() {
        if ((this.state & 0xff) > 0) {
            this.token.reset();
            this.position = 0;
            this.dirty = false;
            this.state = 0;
        }
    }

    public final void markEnd(int count) {
        this.token.flags = 2;
        this.state = 10;
        this.token.range.endTime = count;
        this.position = count;
    }

    public final boolean isActive() {
        if (this.state != 0) {
            return true;
        } else {
            return false;
        }
    }

    public final Token getToken() {
        return this.token;
    }

    public final boolean isDirty() {
        return this.dirty;
    }

    private TokenWriter() {

    }

    /**
     * For positive operands the quotient is rounded up: ceilDiv(10, 4) is 10 / 4 = 2, plus 1 for
     * the remainder, giving 3.
     */
    public static int ceilDiv(long a, int b) {
        long div;
        div = a / b;
        if (a % b != 0)
            div++;

        return (int) div;
    }

    /**
     * Copies in 4096-byte chunks until read returns zero or less. Neither stream is closed.
     */
    public static void copyStream(InputStream source, Stream target) throws IOException {
        byte[] buffer = new byte[4096];
        int read = 0;
        while ((read = source.read(buffer, 0, buffer.length)) > 0) {
            target.write(buffer, 0, read);
        }
    }
}
