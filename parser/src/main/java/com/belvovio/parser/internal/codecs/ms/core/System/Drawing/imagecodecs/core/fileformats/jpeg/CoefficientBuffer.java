/*
 * Pairs a short array, initially eight zeros, with an enabled flag that starts true; getData and
 * setData hand over the array reference itself.
 */
package com.belvovio.parser.internal.codecs.ms.core.System.Drawing.imagecodecs.core.fileformats.jpeg;

/**
 *  Holds a coefficient array together with an enabled flag
 */
public class CoefficientBuffer {
    private short[] data;
    private boolean enabled;

    public CoefficientBuffer() {
        data = new short[8];
        setEnabled(true);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean value) {
        enabled = value;
    }

    public short[] getData() {
        return data;
    }

    public void setData(short[] value) {
        data = value;
    }
}
