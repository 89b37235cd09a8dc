package com.belvovio.parser.internal.c.a.e.i.ax;

import com.belvovio.parser.internal.c.a.e.i.bi.ImageCodecException;
import com.belvovio.parser.internal.c.a.e.i.bk.ByteReader;
import com.belvovio.parser.internal.c.a.e.i.bm.CurveData;

import java.awt.Rectangle;
import java.io.IOException;

/**
 * Base class for rectangle information plus curve record
 */
public abstract class RectCurveRecord extends BaseRecord {
    /**
     * The rectangle bounds
     */
    Rectangle bounds;
    /**
     * The curve
     */
    public CurveData curve;

    /**
     * Gets rectangle information and the curve from the data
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

        pos += 4;

        curve = new CurveData();

        curve.read(wmf, pos);
    }


}
