/*
 * Supplies a ValueAccumulator to the list parsing of ListParserBase but refuses every result.
 * collect always throws a syntax error, so this parser never returns an SvgLength value.
 */
package com.belvovio.parser.internal.c.a.pd.internal.pathparsing;

import com.belvovio.parser.internal.c.a.pd.internal.accumulators.AccumulatorBase;
import com.belvovio.parser.internal.c.a.pd.internal.accumulators.ValueAccumulator;
import com.belvovio.parser.internal.c.a.pd.internal.attributes.converter.NodeValueHolder;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.exceptions.DomExceptions;
import com.belvovio.parser.internal.html.dom.BrowsingContext;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgLength;

public class UnsupportedValueParser extends ListParserBase {
    @Override
    public NodeValueHolder<SvgLength> createHolder(BrowsingContext context) {
        return new ValueAccumulator(context);
    }

    /**
     * Ignores the accumulator and throws instead of returning, whatever the accumulator holds.
     */
    protected SvgLength rejectValue(AccumulatorBase<SvgLength> accumulator) {
        throw DomExceptions.createSyntaxError();
    }

    @Override
    protected Object collect(AccumulatorBase accumulator) {
        return this.rejectValue(accumulator);
    }

}
