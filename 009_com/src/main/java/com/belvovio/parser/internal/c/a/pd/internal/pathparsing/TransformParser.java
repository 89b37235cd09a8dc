/*
 * Parses an attribute token's angle value into an SvgAngle using a ScalarAccumulator. Type 9, 45
 * and 18 segments set the accumulator's count to 2, 3 or 4. Type 24 and 17 segments add numbers
 * parsed with HtmlTags.culture. Type 15 segments scale by a power of ten taken from the segment
 * text after its first character. The walk must reach the token's last segment, after which
 * buildDatatype produces the result.
 */
package com.belvovio.parser.internal.c.a.pd.internal.pathparsing;

import com.belvovio.parser.internal.c.a.pd.internal.accumulators.ScalarAccumulator;
import com.belvovio.parser.internal.c.a.pd.internal.attributes.converter.AttributeValueParser;
import com.belvovio.parser.internal.c.a.pd.internal.attributes.converter.NodeValueHolder;
import com.belvovio.parser.internal.c.a.pd.internal.cursors.SegmentCursor;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.exceptions.DomExceptions;
import com.belvovio.parser.internal.html.dom.BrowsingContext;
import com.belvovio.parser.internal.html.dom.HtmlTags;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgAngle;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.FloatFormatter;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.NumberParser;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.tokens.AttributeToken;
import com.belvovio.parser.internal.c.a.pd.internal.values.ValueList;

public class TransformParser extends AttributeValueParser {
    @Override
    public NodeValueHolder<SvgAngle> createHolder(BrowsingContext context) {
        return new ScalarAccumulator(context);
    }

    /**
     * Throws a syntax error when the angle value is missing, on any segment type outside the
     * handled ones, or when the cursor stops before the token's last segment.
     */
    public SvgAngle parseTransform(BrowsingContext context, AttributeToken token) {
        ValueList values = token.getAngleValue();
        if (values == null) {
            throw DomExceptions.createSyntaxError();
        }

        ScalarAccumulator accumulator = (ScalarAccumulator) this.createHolder(context);
        SegmentCursor cursor = SegmentCursor.of(values);

        do {
            switch (cursor.current().getType()) {
                case 9:
                    accumulator.setCount(2);
                    break;
                case 45:
                    accumulator.setCount(3);
                    break;
                case 18:
                    accumulator.setCount(4);
                    break;
                case 24:
                    accumulator.addValue(NumberParser.parse(cursor.current().getString(), HtmlTags.culture));
                    break;
                case 17:
                    accumulator.addValue(FloatFormatter.parse(cursor.current().getString(), HtmlTags.culture));
                    break;
                case 15:
                    accumulator.scaleByPowerOfTen(NumberParser.parse(StringUtils.substring(cursor.current().getString(), 1), HtmlTags.culture));
                    break;
                default:
                    throw DomExceptions.createSyntaxError();
            }
        } while (cursor.hasNext());


        // For a token of 4 segments the cursor must end at index 3; ending earlier means some
        // segments were not walked, and the input is rejected.
        if (cursor.current().getIndex() != token.getSegments().size() - 1) {
            throw DomExceptions.createSyntaxError();
        }

        // The SvgAngle comes from buildDatatype only after every segment has been fed to the
        // accumulator.
        return accumulator.buildDatatype();
    }

    @Override
    public Object parseValue(BrowsingContext context, AttributeToken input) {
        return this.parseTransform(context, input);
    }
}
