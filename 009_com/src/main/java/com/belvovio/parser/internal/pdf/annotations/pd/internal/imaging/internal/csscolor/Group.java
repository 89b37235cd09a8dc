/*
 * Extends BackgroundColorChunk's numeric parsing with keywords. Type 12 gives INHERIT. Identifiers
 * are normalized and looked up in getNamedColors, with "initial" as a fallback that returns
 * INITIAL. Other types go to the numeric parser.
 */
package com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.csscolor;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.collections.KeyedCollection;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.context.ParsingContext;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.model.BaseToken;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.utils.Strings;

public abstract class Group extends BackgroundColorChunk {

    public abstract KeyedCollection<BaseToken> getNamedColors();

    @Override
    public BaseToken parse(com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.cssparser.CssToken token,
            ParsingContext context) {
        switch (token.getTokenType()) {
            case 12:
                return com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.model.keywords.CssKeywords.INHERIT;

            case 35: {
                String name = Strings.normalize(token.getText());

                // The table is consulted before the "initial" test, so a table entry keyed
                // "initial" takes precedence over the INITIAL keyword.
                BaseToken value = (BaseToken)getNamedColors().findByKey(name);
                if (value != null) {
                    return value;
                }

                // The comparison uses the normalized name, so it matches every spelling that
                // Strings.normalize turns into "initial".
                if ("initial".equals(name)) {
                    return com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.model.keywords.CssKeywords.INITIAL;
                }

                // The error reports the original token text, not the normalized name.
                throw unknownIdentifier(token.getText());
            }

            default:
                return super.parse(token, context);
        }
    }
}
