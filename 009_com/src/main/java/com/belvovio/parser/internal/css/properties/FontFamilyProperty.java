/*
 * Describes font-family. parseValue turns a chain of values into a NodeList2 of family-name
 * strings. Runs of type-35 values are joined with spaces into one name, each type-36 value becomes
 * its own name, and a type-0 value ends the pending name. A type-12 value short-circuits to the
 * shared INHERIT keyword.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.css.metadata.PropertyId;
import com.belvovio.parser.internal.css.base.KeywordOrStringHandler;
import com.belvovio.parser.internal.css.rules.StyleContext;
import com.belvovio.parser.internal.css.values.CssValues.Keywords;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.css.values.NodeList2;
import com.belvovio.parser.internal.css.value.CssText;
import com.belvovio.parser.internal.css.values2.CssValue;
import com.belvovio.parser.internal.runtime.collections.Generic.ItemList;
import com.belvovio.parser.internal.encoding.TextBuffer;
import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;

/**
 * the font-family CSS property.
 */
public class FontFamilyProperty extends KeywordOrStringHandler {
    @Override
    public String getName() {
        return "font-family";
    }

    @Override
    public PropertyId getSyntax() {
        return PropertyId.FONT_FAMILY;
    }

    @Override
    public StringDictionary<Node2> getKeywords() {
        // There is no keyword table, because parseValue below handles every accepted value type
        // itself.
        return null;
    }

    @Override
    public Node2 parseValue(CssValue value, StyleContext context) {
        ItemList<Node2> list = new ItemList<Node2>();
        // The buffer collects the words of the current unquoted name. It is replaced after each
        // flush, never cleared.
        TextBuffer sb = new TextBuffer();
        do {
            switch (value.getType()) {
                // When the buffer is empty nothing is added, so repeated or leading type-0 values
                // create no empty names.
                case 0:
                    // flush the pending unquoted family name
                    if (sb.getLength() != 0) {
                        list.addItem(CssText.string(sb.toString()));
                        // A fresh buffer is required because the old one's text has already been
                        // taken. Without it, the next name would be appended to the previous one.
                        sb = new TextBuffer();
                    }
                    break;
                case 12:
                    // Returns at once and discards any names already collected. Example: a chain
                    // whose third value is type 12 yields INHERIT, not a list.
                    return Keywords.INHERIT;
                case 35:
                    // consecutive identifiers form one family name
                    if (sb.getLength() != 0) {
                        // Example: type-35 values Times, New and Roman build the single name Times
                        // New Roman.
                        sb.appendString(" ").appendString(value.getText());
                    } else {
                        sb.appendString(value.getText());
                    }
                    break;
                case 36:
                    // The text is added as one item even if it contains spaces, and it does not
                    // touch the pending buffer.
                    list.addItem(CssText.string(value.getText()));
                    break;
                default:
                    // Any value type other than 0, 12, 35 or 36 ends parsing with an error, even
                    // after names have been gathered.
                    throw invalidType(value.getType());
            }
            if ((value = value.getNext()) == null) {
                break;
            }
        }
        while (true);
        // Trailing words with no type-0 value after them would otherwise be lost. Example: Times
        // New Roman, a type-0 value, then Georgia ends with Georgia still in the buffer, giving
        // two names.
        if (sb.getLength() != 0) {
            list.addItem(CssText.string(sb.toString()));
        }

        return new NodeList2(list);
    }
}
