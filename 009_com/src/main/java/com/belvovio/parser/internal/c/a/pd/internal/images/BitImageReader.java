/*
 * Reads samples for single-component images, which ImageStreamReader.create picks when bits per
 * component is at most 8 and the color space has one component. Each call fills only values[0],
 * from one byte or from a big-endian two-byte value. It then advances the row position and skips
 * padding at the end of a row, as the base class does.
 */
package com.belvovio.parser.internal.c.a.pd.internal.images;

import com.belvovio.parser.internal.pdf.internal.engine.LoggerFactory;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.StreamReadException;

import java.util.logging.Level;
import java.util.logging.Logger;

public class BitImageReader extends ImageStreamReader {
    private static final Logger logger = LoggerFactory.getLogger(BitImageReader.class.getName());

    public BitImageReader(ImageBase base) {
        super(base);
    }

    @Override
    public void readSamples(short[] values) {
        try {
            bitReader.readUnit(buffer);
            int val ;

            if (bitsPerComponent <= 8) {
                val = (buffer[0] & 0xff);
            } else {
                val = (((buffer[0] & 0xff) << 8) | (buffer[1] & 0xff));
            }

            values[0] = (short)val;

            rowPos++;

            if (rowPos == width) {
                if (width < stride)
                    alignRow();
                rowCount++;
                rowPos = 0;
            }
        } catch (StreamReadException ex) {
            logger.log(Level.INFO,"Exception occur",ex);
        }
    }
}
