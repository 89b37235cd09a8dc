/*
 * Parses a token for a property whose value is a table keyword or literal text. Type 12 gives
 * INHERIT, and types 24 and 36 become a StringValue from the token text. Identifiers are
 * normalized and looked up in the inherited getNamedColors table. Other types raise an
 * unexpected-token error; it follows BaseProduct's switch but has no type-41 case.
 */
package com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.csscolor;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.context.ParsingContext;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.cssparser.CssErrors;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.model.BaseToken;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.utils.Strings;

public abstract class RawChunk extends LookupProperty {
    @Override
    public BaseToken parse(com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.cssparser.CssToken token,
            ParsingContext context) {
        switch (token.getTokenType()) {
            case 12:
                return com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.model.keywords.CssKeywords.INHERIT;

            // Both token types produce the same StringValue from getText, with no further
            // processing in this method.
            case 24:
            case 36:
                return new com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.values.StringValue(
                        token.getText());

            case 35: {
                // The text is normalized before the lookup, so stored keys must be in normalized
                // form. A miss throws with the original text.
                BaseToken value = (BaseToken)getNamedColors().findByKey(Strings.normalize(token.getText()));
                if (value != null) {
                    return value;
                }

                throw unknownIdentifier(token.getText());
            }

            default:
                throw CssErrors.createUnexpectedTokenError(token.getTokenType());
        }
    }
}
