package com.belvovio.parser.internal.c.a.e.i.ax;

import com.belvovio.parser.internal.c.a.e.i.bi.ImageCodecException;
import com.belvovio.parser.internal.c.a.e.i.bk.ByteReader;

import java.io.IOException;

/**
 * Base class for records with integer value
 */
public abstract class IntRecord extends BaseRecord {
    /**
     * The integer
     */
    protected int value;

    /**
     * Gets the integer value from the data
     *
     * @param wmf  Input data
     * @param pos  Offset in the data
     * @param size Size of the data structure
     * @throws ImageCodecException
     * @throws IOException
     */
    @Override
    public void parse(byte[] wmf, int pos, int size) throws ImageCodecException, IOException {
        value = ByteReader.readInt(wmf, pos);
    }

}
