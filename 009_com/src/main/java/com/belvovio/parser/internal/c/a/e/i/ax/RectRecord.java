package com.belvovio.parser.internal.c.a.e.i.ax;

import com.belvovio.parser.internal.c.a.e.i.bi.ImageCodecException;
import com.belvovio.parser.internal.c.a.e.i.bk.ByteReader;

import java.awt.Rectangle;
import java.io.IOException;

/**
 * Base class for records with rectangle information
 */
public abstract class RectRecord extends BaseRecord {
    /**
     * Rectangle
     */
    protected Rectangle bounds;

    /**
     * Gets rectangle information from the data
     *
     * @param wmf  Input data
     * @param pos  Offset in the data
     * @param size Size of the data structure
     * @throws ImageCodecException
     * @throws IOException
     */
    @Override
    public void parse(byte[] wmf, int pos, int size) throws ImageCodecException, IOException {
        bounds = ByteReader.readRectangle(wmf, pos);
        pos += 0x10;
    }

}
