/*
 * Turns an attribute token's flag value into a Boolean by walking its segments with a
 * SegmentCursor and recording each one in a BooleanAccumulator. parseValue is the generic entry
 * point and delegates to parseBoolean. createHolder supplies a new accumulator, which parseBoolean
 * casts back to its concrete type.
 */
package com.belvovio.parser.internal.c.a.pd.internal.pathparsing;

import com.belvovio.parser.internal.c.a.pd.internal.accumulators.BooleanAccumulator;
import com.belvovio.parser.internal.c.a.pd.internal.attributes.converter.AttributeValueParser;
import com.belvovio.parser.internal.c.a.pd.internal.attributes.converter.NodeValueHolder;
import com.belvovio.parser.internal.c.a.pd.internal.cursors.SegmentCursor;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.exceptions.DomExceptions;
import com.belvovio.parser.internal.html.dom.BrowsingContext;
import com.belvovio.parser.internal.c.a.pd.internal.tokens.AttributeToken;
import com.belvovio.parser.internal.c.a.pd.internal.values.ValueList;

public class BooleanParser extends AttributeValueParser {
    @Override
    public NodeValueHolder<Boolean> createHolder(BrowsingContext context) {
        return new BooleanAccumulator(context);
    }

    /**
     * Throws a syntax error when the token has no flag value, when any segment has a type other
     * than 59 or 16, or when the cursor does not finish on the token's last segment.
     */
    public Boolean parseBoolean(BrowsingContext context, AttributeToken token) {
        ValueList input = token.getFlagValue();
        if (input == null) {
            throw DomExceptions.createSyntaxError();
        }
        BooleanAccumulator accumulator = (BooleanAccumulator) this.createHolder(context);
        SegmentCursor cursor = SegmentCursor.of(input);

        // The do-while examines the first segment before hasNext is ever asked.
        do {
            switch (cursor.current().getType()) {
                case 59:
                    accumulator.setFlag(true);
                    break;
                case 16:
                    accumulator.setFlag(false);
                    break;
                default:
                    throw DomExceptions.createSyntaxError();
            }
        } while (cursor.hasNext());

        // For a token of 3 segments the cursor must end at index 2; ending earlier is rejected.
        if (cursor.current().getIndex() != token.getSegments().size() - 1) {
            throw DomExceptions.createSyntaxError();
        }

        return accumulator.getFlag();
    }

    @Override
    public Object parseValue(BrowsingContext context, AttributeToken input) {
        return parseBoolean(context, input);
    }
}
