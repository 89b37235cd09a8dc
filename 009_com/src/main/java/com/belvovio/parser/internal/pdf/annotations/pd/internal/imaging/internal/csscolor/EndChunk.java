/*
 * Accepts type 12 as INHERIT and otherwise defers to BackgroundColorChunk's numeric parsing, so
 * identifiers and strings end in an unexpected-token error.
 */
package com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.csscolor;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.context.ParsingContext;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.model.BaseToken;

public abstract class EndChunk extends BackgroundColorChunk {
    @Override
    public BaseToken parse(com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.cssparser.CssToken token,
            ParsingContext context) {
        // This check runs first because the parent switch has no case 12 and would reject it.
        if (token.getTokenType() == 12) {
            return com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.model.keywords.CssKeywords.INHERIT;
        }

        return super.parse(token, context);
    }
}
