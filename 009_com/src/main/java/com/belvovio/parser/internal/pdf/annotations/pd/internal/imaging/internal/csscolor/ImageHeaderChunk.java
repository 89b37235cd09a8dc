/*
 * Handles type 12 as INHERIT and identifiers (type 35) through a raw-text lookup in
 * getNamedColors. Every other type goes to PixelSizeChunk, which accepts only 44, 45 and 46 as
 * unit values.
 */
package com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.csscolor;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.collections.KeyedCollection;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.context.ParsingContext;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.model.BaseToken;

public abstract class ImageHeaderChunk extends PixelSizeChunk {

    public abstract KeyedCollection<BaseToken> getNamedColors();

    @Override
    public BaseToken parse(com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.cssparser.CssToken token,
            ParsingContext context) {
        switch (token.getTokenType()) {
            case 12:
                return com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.model.keywords.CssKeywords.INHERIT;

            case 35: {
                // The raw text is the key with no normalization, so the table must hold the exact
                // text the token carries.
                BaseToken value = (BaseToken)getNamedColors().findByKey(token.getText());
                if (value != null) {
                    return value;
                }

                // A miss throws here instead of reaching the numeric parser, which has no
                // identifier case.
                throw unknownIdentifier(token.getText());
            }

            default:
                return super.parse(token, context);
        }
    }
}
