package com.belvovio.parser.internal.c.a.e.i.ax;

import com.belvovio.parser.internal.c.a.e.i.bi.ImageCodecException;

import java.io.IOException;

/**
 * Skip record reads nothing from the data
 */
public abstract class SkipRecord extends BaseRecord {
    /**
     * Reads nothing
     *
     * @param wmf Input data
     * @param pos Offset in the data
     * @throws ImageCodecException
     * @throws IOException
     */
    @Override
    public void parse(byte[] wmf, int pos, int size) throws ImageCodecException, IOException {

    }

}
