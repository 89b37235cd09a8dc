/*
 * Parses an attribute token's list of numbers into a Future2<SvgNumber> through a
 * FloatWrapperAccumulator, walking the segments with a SegmentCursor. Type 24 segments are parsed
 * with NumberParser and type 17 segments with FloatFormatter, both under HtmlTags.culture, and
 * then appended. A type 15 segment is passed to scaleLast. Malformed input does not throw here: it
 * ends the walk and returns the items collected so far.
 */
package com.belvovio.parser.internal.c.a.pd.internal.pathparsing;

import com.belvovio.parser.internal.c.a.pd.internal.accumulators.FloatWrapperAccumulator;
import com.belvovio.parser.internal.c.a.pd.internal.attributes.converter.AttributeValueParser;
import com.belvovio.parser.internal.c.a.pd.internal.attributes.converter.NodeValueHolder;
import com.belvovio.parser.internal.c.a.pd.internal.cursors.SegmentCursor;
import com.belvovio.parser.internal.html.dom.BrowsingContext;
import com.belvovio.parser.internal.html.dom.HtmlTags;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgNumber;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.FloatFormatter;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.NumberParser;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.tokens.AttributeToken;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.TypeKey;
import com.belvovio.parser.internal.c.a.pd.internal.values.ValueList;

public class SvgListParser extends AttributeValueParser {
	
    @Override
    public NodeValueHolder<Future2<SvgNumber>> createHolder(BrowsingContext context) {
        return new FloatWrapperAccumulator(context);
    }

    public Future2<SvgNumber> parseSvgList(BrowsingContext context, AttributeToken token) {
        ValueList value = token.getSvgList();
        FloatWrapperAccumulator accumulator = (FloatWrapperAccumulator) this.createHolder(context);
        // Missing list data is not an error; the empty accumulator's items are returned.
        if (value == null) {
            return accumulator.getItems();
        }
        SegmentCursor cursor = SegmentCursor.of(value);

        do {
            switch (cursor.current().getType()) {
                case 24:
                    accumulator.addValue(NumberParser.parse(cursor.current().getString(), HtmlTags.culture));
                    break;
                case 17:
                    accumulator.addValue(FloatFormatter.parse(cursor.current().getString(), HtmlTags.culture));
                    break;
                // scaleLast receives a number parsed from the segment text after its first
                // character; for a 3-character segment string, the trailing 2 characters are
                // parsed.
                case 15:
                    accumulator.scaleLast(NumberParser.parse(StringUtils.substring(cursor.current().getString(), 1), HtmlTags.culture));
                    break;
                // An unknown type stops the walk without an error, so any later segments are
                // dropped without notice.
                default:
                    return accumulator.getItems();
            }
        } while (cursor.hasNext());

        return accumulator.getItems();
    }

    @Override
    public TypeKey getTypeDescriptor() {
        return TypeKey.ofExact(SvgNumber.class);
    }

    @Override
    public Object parseValue(BrowsingContext context, AttributeToken input) {
        return this.parseSvgList(context, input);
    }
}
