package com.aspose.email.internal.tiff;

/** A TIFF RATIONAL: an unsigned 32-bit numerator over an unsigned 32-bit denominator. */
public class UnsignedRational extends TiffRational {
    public UnsignedRational(long numerator, long denominator) {
        super(numerator, denominator);
    }
}
