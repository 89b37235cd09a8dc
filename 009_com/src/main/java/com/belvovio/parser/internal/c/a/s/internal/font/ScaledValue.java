/*
 * Mutable pair of a double scale and a FontBBox in public fields, with no behavior.
 */
package com.belvovio.parser.internal.c.a.s.internal.font;

class ScaledValue {
    public double scale;
    public FontBBox value;
}
