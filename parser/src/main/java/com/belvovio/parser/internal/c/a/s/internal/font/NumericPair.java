/*
 * Mutable pair of an int count and a double value, held in public fields.
 */
package com.belvovio.parser.internal.c.a.s.internal.font;

class NumericPair {
    public int count;
    public double value;
}
