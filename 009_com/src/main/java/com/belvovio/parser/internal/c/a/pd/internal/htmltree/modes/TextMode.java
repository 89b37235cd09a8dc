/*
 * Appends comments to the document node itself. Doctypes, whitespace and html start tags are
 * handled by inTemplateMode, and end of input stops the parse. Any other token is reported and
 * then replayed in inTemplateMode after switching to it, so it is not dropped.
 */
package com.belvovio.parser.internal.c.a.pd.internal.htmltree.modes;

import com.belvovio.parser.internal.html.dom.HtmlTags;
import com.belvovio.parser.internal.c.a.pd.internal.html.parsing.HtmlToken;
import com.belvovio.parser.internal.c.a.pd.internal.html.parsing.HtmlTreeBuilder;

public class TextMode extends InsertionMode {
    @Override
    public boolean processToken(HtmlToken token, HtmlTreeBuilder builder) {
        // token types: 0 start tag, 2 characters, 3 comment, 4 doctype, 6 end of input
        if (token.getType() == 3) {
            builder.appendComment((HtmlToken.CommentToken) token, builder.getDocument());
        } else if (token.getType() == 4 || (token.getType() == 2 && ((HtmlToken.CharacterToken) token).isWhitespace()) || (token.getType() == 0 && ((HtmlToken.TagToken) token).matchesSelector(HtmlTags.TagNames.HTML))) {
            return inTemplateMode.processToken(token, builder);
        } else if (token.getType() == 6) {
            builder.stopRunning();
        } else {
            return processFallback(token, builder);
        }

        return true;
    }

    @Override
    public boolean processFallback(HtmlToken token, HtmlTreeBuilder builder) {
        // The error is reported before the switch, and the replayed token's result is returned.
        builder.reportError(this);
        builder.switchTo(inTemplateMode);
        return builder.processToken(token);
    }
}
