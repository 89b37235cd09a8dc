/*
 * Parses a token for properties whose values come from a keyword table, quoted text or a
 * subclass-specific form. Type 12 yields the shared INHERIT keyword, and types 24 and 36 are
 * wrapped as StringValue. Identifiers (type 35) are normalized and looked up in the table returned
 * by the inherited getNamedColors. Type 41 is handed to the subclass through parseCustom, and
 * every other type raises an unexpected-token error.
 */
package com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.csscolor;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.context.ParsingContext;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.cssparser.CssErrors;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.model.BaseToken;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.model.keywords.CssKeywords;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.utils.Strings;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.values.StringValue;

abstract class BaseProduct extends LookupProperty {
    /**
     * Subclasses supply the parse for type-41 tokens only; parse calls this for no other type.
     */
    protected abstract BaseToken parseCustom(com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.cssparser.CssToken token,
            ParsingContext context);

    @Override
    public BaseToken parse(com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.cssparser.CssToken token,
            ParsingContext context) {
        switch (token.getTokenType()) {
            case 12:
                return CssKeywords.INHERIT;

            case 24:
            case 36:
                return new StringValue(token.getText());

            case 35: {
                // The text is normalized before the lookup, so table keys must be stored in
                // normalized form to be found.
                BaseToken value = (BaseToken)getNamedColors().findByKey(Strings.normalize(token.getText()));
                if (value != null) {
                    return value;
                }

                // A missing identifier is an error rather than a fallthrough, and the error
                // reports the original, un-normalized text.
                throw unknownIdentifier(token.getText());
            }

            case 41: {
                return parseCustom(token, context);
            }

            default:
                throw CssErrors.createUnexpectedTokenError(token.getTokenType());
        }
    }
}
