/*
 * Streams bytes out as base64 characters through the abstract writeChars sink, across any number
 * of writeBytes calls followed by one flushEncoder. Up to two leftover bytes are held between
 * calls, so every chunk encoded mid-stream is a whole multiple of 3 bytes and needs no padding.
 */
package com.aspose.email.internal.xml;

import com.aspose.email.internal.b.Base64;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

public abstract class Base64Encoder
{
    /**
     * Holds 1–2 carried-over bytes (3 while being topped up); allocated on first need.
     */
    private byte[] pending;
    private int pendingCount;
    /**
     * 76 chars, exactly the output of one 57-byte block (57 / 3 × 4 = 76).
     */
    private char[] lineBuffer;
    
    public Base64Encoder() {
        this.lineBuffer = new char[76];
    }
    
    public abstract void writeChars(final char[] chars, final int index, final int count);
    
    public final void writeBytes(final byte[] value, final int offset, final int len) {
        if (value == null) {
            throw new ArgumentNullException("buffer");
        }
        if (offset < 0) {
            throw new ArgumentOutOfRangeException("index");
        }
        if (len < 0) {
            throw new ArgumentOutOfRangeException("count");
        }
        if (len > value.length - offset) {
            throw new ArgumentOutOfRangeException("count");
        }
        int charCount = 0;
        int index = offset;
        int count = len;
        final int lineBytes = 57;
        // Example: a 5-byte call leaves 2 bytes pending; a following 1-byte call tops pending up
        // to 3, encodes them to 4 chars and leaves nothing pending.
        if (this.pendingCount > 0) {
            int pos = this.pendingCount;
            while (pos < 3 && count > 0) {
                this.pending[pos++] = value[index++];
                --count;
            }
            // Still short of 3 bytes, so they are kept to wait for more input.
            if (count == 0 && pos < 3) {
                this.pendingCount = pos;
                return;
            }
            charCount = Base64.encode(this.pending, 0, 3, this.lineBuffer, 0);
            this.writeChars(this.lineBuffer, 0, charCount);
        }
        // The tail that does not fill a 3-byte group is taken from the end of the range; for
        // example, 100 bytes keep 1 pending and encode 99.
        this.pendingCount = count % 3;
        if (this.pendingCount > 0) {
            count -= this.pendingCount;
            if (this.pending == null) {
                this.pending = new byte[3];
            }
            for (int pos = 0; pos < this.pendingCount; ++pos) {
                this.pending[pos] = value[index + count + pos];
            }
        }
        // 99 bytes go out as one 57-byte line of 76 chars and a 42-byte piece of 56 chars.
        for (int end = index + count; index < end; index += lineBytes) {
            if (index + lineBytes > end) {
                charCount = Base64.encode(value, index, end - index, this.lineBuffer, 0);
            }
            else {
                charCount = Base64.encode(value, index, lineBytes, this.lineBuffer, 0);
            }
            this.writeChars(this.lineBuffer, 0, charCount);
        }
    }
    
    /**
     * Call after the last writeBytes, or 1–2 trailing bytes never reach writeChars; the count is
     * cleared, so a second call writes nothing.
     */
    public final void flushEncoder() {
        if (this.pendingCount > 0) {
            final int charCount = Base64.encode(this.pending, 0, this.pendingCount, this.lineBuffer, 0);
            this.writeChars(this.lineBuffer, 0, charCount);
            this.pendingCount = 0;
        }
    }
}
