/*
 * Reads and writes a single double value; the setter also returns a double.
 */
package com.belvovio.parser.internal.imaging.pixels;

interface IDoubleAccessor {
    double getValue();

    double setValue(double newValue);
}
