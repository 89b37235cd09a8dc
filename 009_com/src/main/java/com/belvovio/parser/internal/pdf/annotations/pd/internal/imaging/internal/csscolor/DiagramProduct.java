/*
 * Adds keyword handling in front of CcittReader's numeric parsing. Type 12 yields INHERIT, and
 * identifiers (type 35) are looked up in the subclass's getNamedColors table. Other types fall
 * through to CcittReader, which accepts only 28, 29 and 30.
 */
package com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.csscolor;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.collections.KeyedCollection;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.context.ParsingContext;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.model.BaseToken;

public abstract class DiagramProduct extends CcittReader {

    public abstract KeyedCollection<BaseToken> getNamedColors();

    @Override
    public BaseToken parse(com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.cssparser.CssToken token,
            ParsingContext context) {
        switch (token.getTokenType()) {
            case 12:
                return com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.model.keywords.CssKeywords.INHERIT;

            case 35: {
                // The raw token text is the key, with no normalization as in BaseProduct and
                // Group, so the table must hold the exact spelling.
                BaseToken value = (BaseToken)getNamedColors().findByKey(token.getText());
                if (value != null) {
                    return value;
                }

                // An unknown identifier throws here instead of falling through to the numeric
                // parser.
                throw unknownIdentifier(token.getText());
            }

            default:
                return super.parse(token, context);
        }
    }
}
