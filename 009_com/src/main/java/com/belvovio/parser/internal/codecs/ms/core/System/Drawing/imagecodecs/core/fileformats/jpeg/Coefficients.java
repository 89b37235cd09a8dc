package com.belvovio.parser.internal.codecs.ms.core.System.Drawing.imagecodecs.core.fileformats.jpeg;

import com.belvovio.parser.internal.codecs.ms.core.System.Drawing.imagecodecs.core.fileformats.jpeg.constants.JpegConstants;

/**
 * Represents a single block of coefficients.
 */
public class Coefficients {

    /**
     * The data.
     */
    private short[] data
            = new short[JpegConstants.BLOCK_SIZE];

    public short[] getData() {
        return data;
    }

    public void setData(short[] value) {
        // Stores the given array itself with no length check. Later changes through either
        // reference are shared, and the valid indices for getCoefficient follow this array's
        // length.
        this.data = value;
    }

    /**
     * Gets the coefficient at the specified index.
     *
     * @param index The index of the coefficient.
     * @return The coefficient.
     */
    public short getCoefficient(int index) {
        return data[index];
    }

    /**
     * Sets the coefficient at the specified index.
     *
     * @param index The index of the coefficient.
     * @param value The new coefficient value.
     */
    public void setCoefficient(int index, short value) {
        data[index] = value;
    }
}
