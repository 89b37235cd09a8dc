/*
 * Parses a token for a table-driven property. Type 12 gives INHERIT, identifiers are looked up by
 * raw text in the inherited getNamedColors table, and type 36 becomes a ParsedTextValue built from
 * the token text. Other types are rejected through unsupportedToken.
 */
package com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.csscolor;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.context.ParsingContext;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.model.BaseToken;

public abstract class PaletteChunk extends LookupProperty {
    @Override
    public BaseToken parse(com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.cssparser.CssToken token,
            ParsingContext context) {
        switch (token.getTokenType()) {
            case 12:
                return com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.model.keywords.CssKeywords.INHERIT;

            case 35: {
                // Unlike RawChunk and BaseProduct, there is no normalization before the lookup,
                // and an unmatched identifier throws.
                BaseToken value = (BaseToken)getNamedColors().findByKey(token.getText());
                if (value == null) {
                    throw unknownIdentifier(token.getText());
                }

                return value;
            }

            // Only type 36 is accepted as text here. Type 24, which RawChunk and BaseProduct treat
            // as a string, falls to the default and is rejected.
            case 36:
                return com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.values.ParsedTextValue.fromText(token.getText());

            default:
                throw unsupportedToken(token.getTokenType());
        }
    }
}
