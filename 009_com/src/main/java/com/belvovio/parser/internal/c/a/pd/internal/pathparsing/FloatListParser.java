/*
 * Converts an attribute token's float list into an ItemList<Float> by feeding numbers into a
 * FloatListAccumulator. A list of type 17 or 24 is read as one number from its single item.
 * Otherwise each item is visited in order: items of type 6 or 62 are skipped, and items of type 17
 * or 24 are parsed and added. All numbers are parsed with the invariant culture.
 */
package com.belvovio.parser.internal.c.a.pd.internal.pathparsing;

import com.belvovio.parser.internal.c.a.pd.internal.accumulators.FloatListAccumulator;
import com.belvovio.parser.internal.c.a.pd.internal.attributes.converter.AttributeValueParser;
import com.belvovio.parser.internal.c.a.pd.internal.attributes.converter.NodeValueHolder;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.exceptions.DomExceptions;
import com.belvovio.parser.internal.c.a.pd.internal.globalization.CultureInfo;
import com.belvovio.parser.internal.html.dom.BrowsingContext;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.ItemList;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.FloatFormatter;
import com.belvovio.parser.internal.c.a.pd.internal.tokens.AttributeToken;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.TypeKey;
import com.belvovio.parser.internal.c.a.pd.internal.values.ValueItem;
import com.belvovio.parser.internal.c.a.pd.internal.values.ValueList;

public class FloatListParser extends AttributeValueParser {
    @Override
    public NodeValueHolder<ItemList<Float>> createHolder(BrowsingContext context) {
        return new FloatListAccumulator(context);
    }

    public ItemList<Float> parseFloats(BrowsingContext context, AttributeToken token) {
        ValueList list = token.getFloatList();
        // A list whose type is 0 and which has no text is rejected with a syntax error before any
        // accumulator is made.
        if (list.getType() == 0 && list.getText() == null) {
            throw DomExceptions.createSyntaxError();
        }

        FloatListAccumulator accumulator = (FloatListAccumulator) this.createHolder(context);

        // For a list of type 17 or 24 only getSingle is read, and the loop below does not run.
        if (list.getType() == 17 || list.getType() == 24) {
            accumulator.addValue(FloatFormatter.parse(list.getSingle().getText(), CultureInfo.getInvariant()));
        } else {
            int length = list.size();
            for (int i = 0; i < length; i++) {
                ValueItem item = list.get(i);

                switch (item.getType()) {

                    // Type 6 and 62 items add no value; for example, items of types 24, 6 and 17
                    // give two floats.
                    case 6:
                    case 62:
                        break;

                    case 17:
                    case 24:
                        accumulator.addValue(FloatFormatter.parse(item.getString(), CultureInfo.getInvariant()));
                        break;
                    // Any other item type aborts the whole parse, and values already added are not
                    // returned.
                    default:
                        throw DomExceptions.createSyntaxError();
                }
            }
        }

        return accumulator.getValues();
    }

    @Override
    public TypeKey getTypeDescriptor() {
        return TypeKey.ofExact(Float.class);
    }

    @Override
    public Object parseValue(BrowsingContext context, AttributeToken input) {
        return parseFloats(context, input);
    }
}
