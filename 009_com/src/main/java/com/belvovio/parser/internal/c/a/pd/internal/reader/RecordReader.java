/*
 * Reads fixed-size records through a BarcodeProduct that wraps the stream. A stream that cannot
 * seek is first copied completely into a MemoryStream so the wrapped reader can be repositioned,
 * while a seekable stream is used directly. readUnit copies one record into the caller's buffer,
 * skip moves by whole records, and rewind returns to the start.
 */
package com.belvovio.parser.internal.c.a.pd.internal.reader;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.MemoryStream;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.Stream;

public class RecordReader implements ValueReader {
    private BarcodeProduct reader;
    private Stream stream;
    private int recordSize;

    public RecordReader(int size, Stream stream) {
        this.recordSize = size;

        if (!stream.canSeek()) {
            this.stream = new MemoryStream();

            byte[] buffer = new byte[4096];
            int l;
            // Copies in 4096-byte blocks until read returns 0 or a negative value.
            while ((l = stream.read(buffer, 0, buffer.length)) > 0) {
                this.stream.write(buffer, 0, l);
            }
        } else
            this.stream = stream;

        this.reader = new BarcodeProduct(this.stream);
        // Start reading from the first record whichever stream is in use.
        this.reader.setPosition(0);
    }

    @Override
    public void readUnit(byte[] buffer) {
        byte[] data = this.reader.readRecord(this.recordSize);
        // The buffer must be at least as long as the returned record, or arraycopy throws
        // IndexOutOfBoundsException.
        System.arraycopy(data, 0, buffer, 0, data.length);
    }

    @Override
    public void readRaw(byte[] buffer, int[] length) {
        // Reads straight from the stream, bypassing the record reader.
        buffer[0] = (byte) this.stream.readByte();
        length[0] = 7;
    }

    @Override
    public boolean canSeek() {
        return this.reader.canSeek();
    }

    @Override
    public void rewind() {
        this.reader.seek(0, 0);
    }

    @Override
    public void skip(int offset) {
        // Converts records to bytes: offset 3 with recordSize 16 seeks 48 bytes forward; the long
        // cast keeps large products from overflowing int.
        this.reader.seek((long) offset * recordSize, 1);
    }

    @Override
    public void dispose() {
        // Both the reader and the stream are closed, including a seekable stream passed in by the
        // caller, so this reader owns that stream once constructed.
        if (this.reader != null) {
            this.reader.dispose();
            this.reader.close();
            this.reader = null;
        }

        if (this.stream != null) {
            this.stream.dispose();
            this.stream.close();
            this.stream = null;
        }
    }
}
