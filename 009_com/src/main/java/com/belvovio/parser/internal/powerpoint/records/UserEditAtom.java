/*
 * Fixed 24-byte atom of six unsigned 32-bit fields, read and written in the same order, with
 * getters for five of them. The constructor sets version 1 and instance 0.
 */
package com.belvovio.parser.internal.powerpoint.records;

public class UserEditAtom extends AtomRecord {

    private long lastSlideId;
    private long offsetLastEdit;
    private long offsetPersistDir;
    private long docPersistIdRef;
    private long maxPersistWritten;
    private long lastView;

    public UserEditAtom() {
        super(61458, (byte) 1);
        this.getHeader().setInstance((short) 0);
    }

    @Override
    protected void readBody(com.belvovio.parser.internal.io.streams.BinaryRecordReader reader) {
        // Each value is read unsigned into a long, so it stays non-negative up to 4294967295.
        this.lastSlideId = reader.readUInt32();
        this.offsetLastEdit = reader.readUInt32();
        this.offsetPersistDir = reader.readUInt32();
        this.docPersistIdRef = reader.readUInt32();
        this.maxPersistWritten = reader.readUInt32();
        this.lastView = reader.readUInt32();
    }

    @Override
    public void writeBody(com.belvovio.parser.internal.io.streams.BinaryWriter writer) {
        // Masking keeps only the low 32 bits of each field before it is written.
        writer.writeUInt32(this.lastSlideId & 4294967295L);
        writer.writeUInt32(this.offsetLastEdit & 4294967295L);
        writer.writeUInt32(this.offsetPersistDir & 4294967295L);
        writer.writeUInt32(this.docPersistIdRef & 4294967295L);
        writer.writeUInt32(this.maxPersistWritten & 4294967295L);
        writer.writeUInt32(this.lastView & 4294967295L);
    }

    @Override
    public int getBodySize() {
        // Six fields of four bytes each.
        return 24;
    }

    public final long getOffsetLastEdit() {
        return this.offsetLastEdit;
    }

    public final long getOffsetPersistDir() {
        return this.offsetPersistDir;
    }

    public final long getDocPersistIdRef() {
        return this.docPersistIdRef;
    }

    /**
     * The int cast wraps values above 2147483647, so 4294967295 comes back as -1; getLastView does
     * the same.
     */
    public final int getMaxPersistWritten() {
        return (int) this.maxPersistWritten;
    }

    public final int getLastView() {
        return (int) this.lastView;
    }
}
