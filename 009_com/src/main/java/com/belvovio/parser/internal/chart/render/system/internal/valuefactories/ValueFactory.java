/*
 * Creates a TiffDataType value from an integer index argument.
 */
package com.belvovio.parser.internal.chart.render.system.internal.valuefactories;

import com.belvovio.parser.internal.c.a.s.internal.tiff2.TiffDataType;

public interface ValueFactory {
    TiffDataType createValue(int index);
}
