package com.belvovio.parser.internal.c.a.e.i.aw;

import com.belvovio.parser.internal.c.a.e.i.ax.BaseRecord;
import com.belvovio.parser.internal.c.a.e.i.bi.ImageCodecException;

import java.io.IOException;

/**
 * Raw record with binary data
 */
public class RawRecord extends BaseRecord {
    private int size;
    private byte[] data;

    /**
     * Initializes new instance of RawRecord
     *
     * @param recordSize The size of the record
     */
    public RawRecord(int recordSize) {
        size = recordSize;
        data = null;
    }

    /**
     * Copies the record data
     *
     * @param wmf      Input data
     * @param pos      Offset in the data
     * @param dataSize Number of bytes to copy
     * @throws ImageCodecException
     * @throws IOException
     */
    @Override
    public void parse(byte[] wmf, int pos, int dataSize) throws ImageCodecException, IOException {
        if (dataSize < 0 || pos < 0 || pos > wmf.length || dataSize > wmf.length - pos) {
            throw new IOException("Record data exceeds the input: offset " + pos + ", size " + dataSize);
        }
        data = new byte[dataSize];
        System.arraycopy(wmf, pos, data, 0, dataSize);
    }

    /**
     * Gets record size
     *
     * @return The size given at construction
     */
    @Override
    public int typeCode() {
        return size;
    }


}
