/*
 * Writes an SvgMatrix as its six entries a through f, in that order, each rendered by the
 * registry's Float converter and joined by a comma plus a space.
 */
package com.belvovio.parser.internal.c.a.pd.internal.stringify;

import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ConversionContext;
import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ConverterRegistry;
import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ValueConverterBase;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgMatrix;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.TypeKey;

public class MatrixFormatter extends ValueConverterBase<SvgMatrix> {
    @Override
    public String formatValue(SvgMatrix matrix, ConversionContext context) {
        // Unlike the path formatters, the separators here are literal in the pattern, not
        // arguments. If the converter yields "1","0","0","1","10","20", the result is "1, 0, 0, 1,
        // 10, 20", with no name or parentheses around it. A null matrix throws
        // NullPointerException at getA.
        return StringUtils.format("{0}, {1}, {2}, {3}, {4}, {5}",
                (ConverterRegistry.getConverter(TypeKey.of(Float.class))).format(matrix.getA()),
                (ConverterRegistry.getConverter(TypeKey.of(Float.class))).format(matrix.getB()),
                (ConverterRegistry.getConverter(TypeKey.of(Float.class))).format(matrix.getC()),
                (ConverterRegistry.getConverter(TypeKey.of(Float.class))).format(matrix.getD()),
                (ConverterRegistry.getConverter(TypeKey.of(Float.class))).format(matrix.getE()),
                (ConverterRegistry.getConverter(TypeKey.of(Float.class))).format(matrix.getF()));
    }
}
