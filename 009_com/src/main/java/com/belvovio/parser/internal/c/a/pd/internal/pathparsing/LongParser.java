/*
 * Reads an attribute token's long value as one Long through a LongAccumulator. Only a single item
 * of kind 24 is accepted, and it is parsed with NumberParser under the invariant culture.
 */
package com.belvovio.parser.internal.c.a.pd.internal.pathparsing;

import com.belvovio.parser.internal.c.a.pd.internal.accumulators.LongAccumulator;
import com.belvovio.parser.internal.c.a.pd.internal.attributes.converter.AttributeValueParser;
import com.belvovio.parser.internal.c.a.pd.internal.attributes.converter.NodeValueHolder;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.exceptions.DomExceptions;
import com.belvovio.parser.internal.c.a.pd.internal.globalization.CultureInfo;
import com.belvovio.parser.internal.html.dom.BrowsingContext;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.NumberParser;
import com.belvovio.parser.internal.c.a.pd.internal.tokens.AttributeToken;
import com.belvovio.parser.internal.c.a.pd.internal.values.ValueList;

public class LongParser extends AttributeValueParser {
    @Override
    public NodeValueHolder<Long> createHolder(BrowsingContext context) {
        return new LongAccumulator(context);
    }

    public Long parseLong(BrowsingContext context, AttributeToken data) {
        ValueList value = data.getLongValue();
        // Only the single item is ever read; when getSingle returns null the parse fails with a
        // syntax error.
        if (value.getSingle() == null) {
            throw DomExceptions.createSyntaxError();
        }
        // A fresh accumulator is created on each call, so no state carries over between parses.
        LongAccumulator result = (LongAccumulator) this.createHolder(context);
        // Any kind other than 24 is a syntax error, so the switch has one accepting branch.
        switch (value.getSingle().getKind()) {
            case 24:
                result.setLongValue(NumberParser.parse(value.getSingle().getText(), CultureInfo.getInvariant()));
                break;
            default:
                throw DomExceptions.createSyntaxError();
        }
        return result.getLongValue();
    }

    @Override
    public Object parseValue(BrowsingContext context, AttributeToken input) {
        return parseLong(context, input);
    }
}
