/*
 * Reads the value of the crop property from a single token, choosing the result by token type. A
 * type 35 token must spell auto, and a type 12 token yields CssKeywords.handler. A type 41 token
 * must have raw text "inset-rect(" and a type 38 token needs no text check; both must carry
 * exactly four components, top, right, bottom and left, joined by type 0 tokens, and they become
 * InsetRectValue or RectValue respectively. Each component goes through parseComponent, which
 * settles auto itself and hands everything else to the base ValueReader.readValue. The default is
 * auto and the property is not optional.
 */
package com.aspose.css.properties;

import com.aspose.css.CssKeywords;
import com.aspose.css.StyleProperty;
import com.aspose.css.StyleValue;
import com.aspose.pf4dd765c.css.Token;
import com.aspose.css.handlers.StyleResolver;
import com.aspose.css.handlers.readers.ValueReader;
import com.aspose.css.handlers.values.InsetRectValue;
import com.aspose.css.properties.values.RectValue;
import com.aspose.accessors.JavaToken;
import com.aspose.slides.base.system.StringExtensions;

/**
 * Reader for crop whose only custom logic is in readValue and its helper parseComponent; the other
 * overrides return fixed metadata.
 */
public class CropProperty extends ValueReader {
    @Override
    public String getName() {
        return "crop";
    }

    @Override
    public JavaToken getValueType() {
        return JavaToken.CROP;
    }

    @Override
    public boolean isOptional() {
        return false;
    }

    @Override
    public StyleValue getDefault() {
        return CssKeywords.autoValue;
    }

    @Override
    public StyleValue readValue(Token token, StyleResolver styleResolver) {
        // Any token type other than 35, 12, 41 and 38 reaches the default branch and is rejected
        // through createErrorForToken.
        switch (token.getType())
        {
            case 35:
                // Text is compared with auto's own label, using comparison mode 3 here and for the
                // other keyword checks; any other word, for example none, throws createError
                // carrying that text instead of falling through.
                if (StringExtensions.equals(token.getText(), CssKeywords.autoValue.getLabel(), (short) 3)) {
                    return CssKeywords.autoValue;
                }
                else {
                    throw createError(token.getText());
                }

            case 12:
                // A type 12 token is accepted without looking at its text or children.
                return CssKeywords.handler;
            case 41:
                Token currentToken;
                // Only raw text equal to "inset-rect(" is accepted for type 41; every other type
                // 41 token fails through createErrorForToken.
                if (StringExtensions.equals(token.getRawText(), "inset-rect(", (short) 3)) {
                    // getValueToken gives the first component; null means there is no component at
                    // all, which is rejected before any parsing.
                    Token value = token.getValueToken();
                    if (value == null) {
                        throw newByteError("rect");
                    }

                    // four components, each followed by a type-0 separator except the last
                    StyleProperty top = parseComponent(value, styleResolver);
                    // After each of the first three components the chain must continue with a type
                    // 0 token and then with another token, so a valid chain such as A, 0, B, 0, C,
                    // 0, D holds seven tokens, and stopping early at any point throws.
                    currentToken = value.getNext();
                    if (currentToken == null || currentToken.getType() != 0) {
                        throw newByteError("rect");
                    }

                    currentToken = currentToken.getNext();
                    if (currentToken == null) {
                        throw newByteError("rect");
                    }

                    StyleProperty right = parseComponent(currentToken, styleResolver);
                    currentToken = currentToken.getNext();
                    if (currentToken == null || currentToken.getType() != 0) {
                        throw newByteError("rect");
                    }

                    currentToken = currentToken.getNext();
                    if (currentToken == null) {
                        throw newByteError("rect");
                    }

                    StyleProperty bottom = parseComponent(currentToken, styleResolver);
                    currentToken = currentToken.getNext();
                    if (currentToken == null || currentToken.getType() != 0) {
                        throw newByteError("rect");
                    }

                    currentToken = currentToken.getNext();
                    if (currentToken == null) {
                        throw newByteError("rect");
                    }

                    StyleProperty left = parseComponent(currentToken, styleResolver);
                    // The fourth component must end the chain, so a trailing separator or a fifth
                    // component is rejected.
                    if (currentToken.getNext() != null) {
                        throw newByteError("rect");
                    }

                    // Components are stored in the order they were read, so the first parsed value
                    // is always top and the last is always left.
                    return new InsetRectValue(top, right, bottom, left);
                }
                else {
                    throw createErrorForToken(token);
                }

            case 38:
                // Type 38 runs the same four-component walk as type 41 but checks no raw text; the
                // two branches differ only in that check and in the value class they build.
                Token value2 = token.getValueToken();
                if (value2 == null) {
                    throw newByteError("rect");
                }

                StyleProperty top2 = parseComponent(value2, styleResolver);
                currentToken = value2.getNext();
                if (currentToken == null || currentToken.getType() != 0) {
                    throw newByteError("rect");
                }

                currentToken = currentToken.getNext();
                if (currentToken == null) {
                    throw newByteError("rect");
                }

                StyleProperty right2 = parseComponent(currentToken, styleResolver);
                currentToken = currentToken.getNext();
                if (currentToken == null || currentToken.getType() != 0) {
                    throw newByteError("rect");
                }

                currentToken = currentToken.getNext();
                if (currentToken == null) {
                    throw newByteError("rect");
                }

                StyleProperty bottom2 = parseComponent(currentToken, styleResolver);
                currentToken = currentToken.getNext();
                if (currentToken == null || currentToken.getType() != 0) {
                    throw newByteError("rect");
                }

                currentToken = currentToken.getNext();
                if (currentToken == null) {
                    throw newByteError("rect");
                }

                StyleProperty left2 = parseComponent(currentToken, styleResolver);
                if (currentToken.getNext() != null) {
                    throw newByteError("rect");
                }

                // A token of this type with the same four components as an inset-rect( token
                // therefore gives a RectValue rather than an InsetRectValue.
                return new RectValue(top2, right2, bottom2, left2);
            default:
                throw createErrorForToken(token);
        }
    }

    // accepts the auto keyword, anything else is read by the base reader
    private StyleProperty parseComponent(Token token, StyleResolver styleResolver) {
        // A type 35 component is settled here, so any keyword other than auto throws and never
        // reaches the base reader.
        if (token.getType() == 35) {
            if (StringExtensions.equals(token.getText(), CssKeywords.autoValue.getLabel(), (short) 3)) {
                return CssKeywords.autoValue;
            }

            throw createError(token.getText());
        }

        // The base reader's result is cast to StyleProperty; a result of any other type fails with
        // a ClassCastException.
        return (StyleProperty)super.readValue(token, styleResolver);
    }
}
