/*
 * Plugs a MultiSegmentAccumulator into the list parsing of ListParserBase and describes the result
 * as holding SvgLength items. The base class passes the filled accumulator to collect, which
 * returns its getValue7 result through extractValues.
 */
package com.belvovio.parser.internal.c.a.pd.internal.pathparsing;

import com.belvovio.parser.internal.c.a.pd.internal.accumulators.AccumulatorBase;
import com.belvovio.parser.internal.c.a.pd.internal.accumulators.MultiSegmentAccumulator;
import com.belvovio.parser.internal.c.a.pd.internal.attributes.converter.NodeValueHolder;
import com.belvovio.parser.internal.html.dom.BrowsingContext;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgLength;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.TypeKey;

public class DatatypeListParser extends ListParserBase {

    @Override
    public NodeValueHolder<Future2<SvgLength>> createHolder(BrowsingContext context) {
        return new MultiSegmentAccumulator(context);
    }

    protected Future2<SvgLength> extractValues(AccumulatorBase<Future2<SvgLength>> accumulator) {
        return accumulator.getValue7();
    }

    /**
     * Reports SvgLength as the item type of the list this parser produces.
     */
    @Override
    public TypeKey getTypeDescriptor() {
        return TypeKey.ofExact(SvgLength.class);
    }

    @Override
    protected Object collect(AccumulatorBase accumulator) {
        return this.extractValues(accumulator);
    }
}
