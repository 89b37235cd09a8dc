/*
 * Reads voice-family values into a ValueList. readValue walks the token's detached siblings and
 * maps keyword text through the shared map, falling back to a named value. It stops early on the
 * inherit case. Input with no name tokens gives an empty list, the same shape getDefault returns.
 */
package com.aspose.css.properties;

import com.aspose.css.StyleValue;
import com.aspose.css.StyleValues;
import com.aspose.css.ValueList;
import com.aspose.css.collections.KeywordMap;
import com.aspose.accessors.JavaToken;
import com.aspose.pf4dd765c.css.LexicalUnit;
import com.aspose.pf4dd765c.css.Token;
import com.aspose.css.handlers.StyleResolver;
import com.aspose.css.handlers.readers.NullableReader;
import com.aspose.css.style.values.NameValues;
import com.aspose.slides.Collections.Generic.List;

public class VoiceFamilyProperty extends NullableReader {
    private static KeywordMap<StyleValue> keywords;

    static {
        keywords = new KeywordMap<StyleValue>();
        keywords.put("male", StyleValues.MALE);
        keywords.put("female", StyleValues.FEMALE);
        keywords.put("child", StyleValues.CHILD);
    }

    @Override
    public String getName() {
        return "voice-family";
    }

    @Override
    public JavaToken getValueType() {
        return JavaToken.VOICE_FAMILY;
    }

    @Override
    public boolean isOptional() {
        return true;
    }

    @Override
    public StyleValue readValue(Token token, StyleResolver resolver) {
        Iterable<Token> tokens = LexicalUnit.detachSiblings(token);

        List<StyleValue> values = new List<StyleValue>();
        for (Token part : tokens) {
            switch (part.getType()) {
                case 0:
                    break;
                case 12:
                    // this value replaces everything collected so far
                    if (values.size() != 0) {
                        values.clear();
                    }
                    values.addItem(StyleValues.inheritValue);
                    // Returning here means tokens after this one are never examined, so the list
                    // holds inherit alone.
                    return new ValueList(values);
                case 35:
                case 36:
                    // Text is first looked up in the keyword map and only turned into a name on a
                    // miss. For example, "female" then "narrator" yields [FEMALE,
                    // NameValues.fromText("narrator")].
                    StyleValue nameToken = newReader().get(part.getText());
                    if (nameToken == null)
                        nameToken = NameValues.fromText(part.getText());

                    values.addItem(nameToken);
                    break;
                default:
                    throw createErrorForCode(part.getType());
            }
        }
        return new ValueList(values);
    }

    @Override
    public KeywordMap<StyleValue> newReader() {
        return keywords;
    }

    @Override
    public StyleValue getDefault() {
        // A new empty ValueList is built on each call, so callers do not share one default list
        // instance.
        return new ValueList();
    }
}
