/*
 * Holds one block made of a kind, an offset, a byte payload and a checksum, and moves it to and
 * from a stream. The reader constructor reads the fields in the order kind, offset, length, data,
 * checksum, and writeTo writes them in that same order, so the two must change together. The
 * second constructor checks offset and kind against zbji and zbjk and then calls setData, which
 * sets length and recomputes the checksum from the payload.
 */
package com.aspose.email;

import com.belvovio.parser.internal.core.compat.runtime.system.io.b;
import com.belvovio.parser.internal.core.compat.runtime.system.io.c;
import com.belvovio.parser.internal.exceptions.E;
import com.belvovio.parser.internal.exceptions.e;
import com.belvovio.parser.internal.c.a.e.system.j;

final class ChecksumBlock {
    public ChecksumBlock(final b reader) {
        if (reader == null) {
            throw new e(zbno.a(new byte[]{}));
        }
        // Masking with 0xFF keeps kind in the range 0..255, whatever the sign of the value from
        // d().
        this.kind = (reader.d() & 0xFF);
        // Only the low 32 bits are kept before the cast, so values from 0x80000000 upward become
        // negative ints.
        this.offset = (int)(reader.l() & 0xFFFFFFFFL);
        this.length = reader.h();
        this.data = reader.b(this.length);
        // the checksum is optional at the end of the stream
        if (reader.a().getPosition() < reader.a().getLength()) {
            // If the stream ends first, checksum keeps its default of 0. A value read here is
            // stored as it is and is not recomputed from data.
            this.checksum = reader.k();
        }
    }
    
    public ChecksumBlock(final int offset, final int kind, final byte[] data) {
        if (data == null) {
            throw new e(zbno.a(new byte[]{}));
        }
        // A rejected offset or kind throws E before any field is assigned.
        if (!j.isDefined(com.belvovio.parser.internal.c.a.e.i.ht.b.p(zbji.class), offset)) {
            throw new E(zbno.a(new byte[]{}));
        }
        if (!j.isDefined(com.belvovio.parser.internal.c.a.e.i.ht.b.p(zbjk.class), kind)) {
            throw new E(zbno.a(new byte[]{}));
        }
        this.offset = offset;
        this.kind = kind;
        this.setData(data);
    }
    
    public final int getOffset() {
        return this.offset;
    }
    
    /**
     * This returns the internal array, so edits made through it change data without updating
     * checksum or length. Replace the payload through setData instead.
     */
    public final byte[] getData() {
        return this.data;
    }
    
    public final int getKind() {
        return this.kind;
    }
    
    public final void setData(final byte[] data) {
        if (data == null) {
            throw new e(zbno.a(new byte[]{}));
        }
        this.data = data;
        this.length = this.data.length;
        // Adds the unsigned byte values into a long and keeps the remainder modulo 65536. For the
        // bytes 0xFF and 0x01 the sum is 256, so the checksum is 256. An empty array gives 0.
        long num = 0L;
        final long value = 65536L;
        for (final byte elem : data) {
            num += (elem & 0xFF);
        }
        this.checksum = (int)(num % value);
    }
    
    public final void writeTo(final c writer) {
        if (writer == null) {
            throw new e(zbno.a(new byte[]{}));
        }
        // Kind is narrowed back to a byte and offset is widened to long, which mirrors the masking
        // done when reading.
        writer.a((byte)this.kind);
        writer.a((long)this.offset);
        writer.b(this.length);
        writer.a(this.data);
        writer.a(this.checksum);
    }
    
    private final int offset;
    private byte[] data;
    private int length;
    private int checksum;
    private final int kind;
}
