/*
 * An enum of two constants; copyValues returns a clone of values().
 */
package com.belvovio.parser.internal.imaging.pixels;

public enum LicenseType2 {

    Professional,

    Enterprise;

    public static LicenseType2[] copyValues()
    {
        return values().clone();
    }

}
