/*
 * Parses a single float from either a raw string or an attribute token's float value, driving a
 * SingleFloatAccumulator segment by segment. The string entry points first turn the text into a
 * token with createParser. All paths then meet in parseFloatNodeIndexed, which adds numbers,
 * divides by a hundred, or scales by a power of ten. The one-argument public variants pass
 * maxTokens 1, and in that mode a type 39 segment is a syntax error.
 */
package com.belvovio.parser.internal.c.a.pd.internal.pathparsing;

import com.belvovio.parser.internal.c.a.pd.internal.accumulators.SingleFloatAccumulator;
import com.belvovio.parser.internal.c.a.pd.internal.attributes.converter.AttributeValueParser;
import com.belvovio.parser.internal.c.a.pd.internal.attributes.converter.NodeValueHolder;
import com.belvovio.parser.internal.c.a.pd.internal.cursors.SegmentCursor;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.exceptions.DomExceptions;
import com.belvovio.parser.internal.html.dom.BrowsingContext;
import com.belvovio.parser.internal.html.dom.HtmlTags;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.FloatFormatter;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.NumberParser;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.tokens.AttributeToken;
import com.belvovio.parser.internal.c.a.pd.internal.values.ValueList;

public class FloatParser extends AttributeValueParser {
    @Override
    public NodeValueHolder<Float> createHolder(BrowsingContext context) {
        return new SingleFloatAccumulator(context);
    }

    public Float parseFloatString(BrowsingContext context, String input) {
        return this.parseFloatStringIndexed(context, input, 1);
    }

    /**
     * maxTokens is only compared with 1; any other value lets a type 39 segment call
     * divideByHundred on the accumulator.
     */
    public Float parseFloatStringIndexed(BrowsingContext context, String input, int maxTokens) {
        return this.parseFloatNodeIndexed(context, this.createParser(input), maxTokens);
    }

    public Float parseFloatNode(BrowsingContext context, AttributeToken data) {
        return this.parseFloatNodeIndexed(context, data, 1);
    }

    public Float parseFloatNodeIndexed(BrowsingContext context, AttributeToken data, int maxTokens) {
        ValueList value = data.getFloatValue();
        if (value == null) {
            throw DomExceptions.createSyntaxError();
        }
        SingleFloatAccumulator accumulator = (SingleFloatAccumulator) this.createHolder(context);
        SegmentCursor cursor = SegmentCursor.of(value);

        do {

            // Type 24 segments go through NumberParser and type 17 segments through
            // FloatFormatter, both with HtmlTags.culture.
            switch (cursor.current().getType()) {
                case 24:
                    accumulator.addValue(NumberParser.parse(cursor.current().getString(), HtmlTags.culture));
                    break;
                case 17:
                    accumulator.addValue(FloatFormatter.parse(cursor.current().getString(), HtmlTags.culture));
                    break;
                case 39:
                    if (maxTokens == 1) {
                        throw DomExceptions.createSyntaxError();
                    } else {
                        accumulator.divideByHundred();
                    }
                    break;
                // The power of ten is parsed from the segment text after its first character; for
                // a 3-character segment string, the trailing 2 characters are parsed.
                case 15:
                    accumulator.scaleByPowerOfTen(NumberParser.parse(StringUtils.substring(cursor.current().getString(), 1), HtmlTags.culture));
                    break;
                default:
                    throw DomExceptions.createSyntaxError();
            }
        } while (cursor.hasNext());

        return accumulator.getSingleValue();
    }

    /**
     * Overrides the string entry point so that text input takes the maxTokens 1 path.
     */
    @Override
    public Object parse(BrowsingContext context, String input) {
        return this.parseFloatString(context, input);
    }

    @Override
    public Object parseValue(BrowsingContext context, AttributeToken input) {
        return this.parseFloatNode(context, input);
    }
}
