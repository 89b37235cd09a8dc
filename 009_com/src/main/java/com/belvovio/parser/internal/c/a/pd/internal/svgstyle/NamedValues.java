/*
 * Pairs a name with an array of floats, and the constructor replaces the empty defaults with its
 * arguments.
 */
package com.belvovio.parser.internal.c.a.pd.internal.svgstyle;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.StringUtils;

class NamedValues {
    String name = StringUtils.EMPTY;
    float[] values = new float[0];

    public NamedValues(String name, float[] values) {
        this.name = name;
        this.values = values;
    }
}
