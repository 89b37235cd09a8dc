package com.belvovio.parser.internal.c.a.e.i.ax;

import com.belvovio.parser.internal.c.a.e.i.bi.ImageCodecException;
import com.belvovio.parser.internal.c.a.e.i.bk.ByteReader;

import java.awt.Point;
import java.io.IOException;

/**
 * Base class for records with point information
 */
public abstract class PointRecord extends BaseRecord {
    /**
     * The point
     */
    protected Point location;

    /**
     * Gets the point information from the data
     *
     * @param wmf Input data
     * @param pos Offset in the data
     * @throws ImageCodecException
     * @throws IOException
     */
    @Override
    public void parse(byte[] wmf, int pos, int size) throws ImageCodecException, IOException {
        location = ByteReader.readPoint(wmf, pos);
    }
}
