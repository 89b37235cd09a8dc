/*
 * Puts keyword handling in front of ImagesProduct's numeric parsing. Type 12 yields INHERIT, and
 * identifiers (type 35) are looked up by their raw text in the subclass's getNamedColors table.
 * Any other type goes to ImagesProduct, which accepts 23, 31 and 32 and rejects the rest.
 */
package com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.csscolor;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.collections.KeyedCollection;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.context.ParsingContext;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.model.BaseToken;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.model.keywords.CssKeywords;

public abstract class EmailsProduct extends ImagesProduct {

    public abstract KeyedCollection<BaseToken> getNamedColors();

    @Override
    public BaseToken parse(com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.cssparser.CssToken token,
            ParsingContext context) {
        switch (token.getTokenType()) {
            case 12:
                return CssKeywords.INHERIT;

            case 35: {
                // The key is the raw token text; no normalization is applied before the lookup.
                BaseToken value = (BaseToken)getNamedColors().findByKey(token.getText());
                if (value != null) {
                    return value;
                }

                // Identifiers never reach ImagesProduct: a miss throws here.
                throw unknownIdentifier(token.getText());
            }

            default:
                return super.parse(token, context);
        }
    }
}
