/*
 * Parses a list of numeric tokens into SvgPoint pairs. parsePathData reads one value group from
 * the stream and walks its tokens with a TokenCursor, feeding each number into a
 * FloatPointsAccumulator. Exponent tokens scale the number added just before them. The parser
 * stops at the first token of any other type and returns the points built from the numbers so far.
 */
package com.belvovio.parser.internal.c.a.pd.internal.pathparsing;

import com.belvovio.parser.internal.c.a.pd.internal.accumulators.FloatPointsAccumulator;
import com.belvovio.parser.internal.c.a.pd.internal.attributes.converter.AttributeValueParser;
import com.belvovio.parser.internal.c.a.pd.internal.attributes.converter.NodeValueHolder;
import com.belvovio.parser.internal.html.dom.BrowsingContext;
import com.belvovio.parser.internal.html.dom.HtmlTags;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgPoint;
import com.belvovio.parser.internal.c.a.pd.internal.iteration.TokenCursor;
import com.belvovio.parser.internal.c.a.pd.internal.lexer.TokenStream;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.GenericList;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.FloatFormatter;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IntegerFormatter;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.TypeKey;
import com.belvovio.parser.internal.c.a.pd.internal.tokenizer.TokenGroup;

public class PointListParser extends AttributeValueParser {
    @Override
    public NodeValueHolder<GenericList<SvgPoint>> createHolder(BrowsingContext context) {
        return new FloatPointsAccumulator(context);
    }

    public GenericList<SvgPoint> parsePathData(BrowsingContext context, TokenStream tokens) {
        // A missing group is not an error; it yields an empty point list.
        TokenGroup item = tokens.readValueList();
        final FloatPointsAccumulator points = (FloatPointsAccumulator)this.createHolder(context);
        if (item == null) {
            return points.getPoints();
        }
        TokenCursor data = TokenCursor.create(item);
        do {
            // Type 17 tokens are parsed by FloatFormatter and type 24 by IntegerFormatter. Each
            // continue jumps to moveNext, so the loop ends when the tokens run out. Example: 1.5,
            // an exponent token with 2, then 3 gives values 150 and 3, which make one point (150,
            // 3).
            switch (data.getCurrent().getTokenType()) {
                case 17: {
                    points.addValue(FloatFormatter.parse(data.getCurrent().getData(), HtmlTags.CULTURE));
                    continue;
                }
                case 24: {
                    points.addValue(IntegerFormatter.parse(data.getCurrent().getData(), HtmlTags.CULTURE));
                    continue;
                }
                case 15: {
                    // exponent part: the text after its first character is the power of ten
                    points.scaleLast(IntegerFormatter.parse(StringUtils.substring(data.getCurrent().getData(), 1), HtmlTags.CULTURE));
                    continue;
                }
                // Any other token type ends parsing at once. Values already added are still
                // paired, and an unpaired last one is dropped.
                default: {
                    return points.getPoints();
                }
            }
        }
        while (data.moveNext());
        return points.getPoints();
    }
    
    @Override
    public TypeKey getTypeDescriptor() {
        // Reports SvgPoint as the exact type this parser describes, although parseValue returns a
        // list of them.
        return TypeKey.ofExact(SvgPoint.class);
    }
    
    @Override
    public Object parseValue(BrowsingContext context, TokenStream tokens) {
        return this.parsePathData(context, tokens);
    }
}
