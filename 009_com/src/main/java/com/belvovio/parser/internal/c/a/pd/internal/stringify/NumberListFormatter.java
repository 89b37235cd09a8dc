package com.belvovio.parser.internal.c.a.pd.internal.stringify;

import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgNumber;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgNumberList;

/**
 * NumberList to String converter implementation.
 */
public class NumberListFormatter
        extends IterableConverter<SvgNumberList, SvgNumber> {
}
