/*
 * Wraps one zeroed short array of Limits.BitsPerByteSquared coefficients, exposed whole or by
 * index; setCoefficients replaces the array itself.
 */
package com.aspose.ms.jpeg.codec;

public class CoefficientBuffer {
    private short[] coefficients = new short[com.aspose.ms.pbdb106a0.pf4dd765c.p7cce53cf.pf4dd765c.jpeg.Limits.BitsPerByteSquared];

    public short[] getCoefficients() {
        return coefficients;
    }

    public void setCoefficients(short[] value) {
        coefficients = value;
    }

    public short getCoefficient(int i) {
        return coefficients[i];
    }

    public void setCoefficient(int i, short value) {
        coefficients[i] = value;
    }
}
