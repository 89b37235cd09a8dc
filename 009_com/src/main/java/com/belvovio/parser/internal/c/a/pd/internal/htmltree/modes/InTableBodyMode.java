/*
 * Accepts almost nothing. Comments go to the document, and doctypes, whitespace and html start
 * tags are handled by inTemplateMode. noframes start tags go to inBodyMode, and end of input stops
 * the parse. Every other token, including all end tags and non-whitespace text, is reported and
 * dropped by processFallback, which returns false without changing mode.
 */
package com.belvovio.parser.internal.c.a.pd.internal.htmltree.modes;

import com.belvovio.parser.internal.html.dom.HtmlTags;
import com.belvovio.parser.internal.c.a.pd.internal.html.parsing.HtmlToken;
import com.belvovio.parser.internal.c.a.pd.internal.html.parsing.HtmlTreeBuilder;

public class InTableBodyMode extends InsertionMode {

    @Override
    public boolean processToken(HtmlToken token, HtmlTreeBuilder builder) {
        // token types: 0 start tag, 2 characters, 3 comment, 4 doctype, 6 end of input
        if (token.getType() == 3) {
            builder.insertDocumentComment((HtmlToken.CommentToken) token);
        } else if (token.getType() == 4 ||
                (token.getType() == 2
                        && ((HtmlToken.CharacterToken) token).isWhitespace()) ||
                (token.getType() == 0
                        && ((HtmlToken.TagToken) token).matchesSelector(HtmlTags.TagNames.HTML))) {
            return inTemplateMode.processToken(token, builder);
        } else if (token.getType() == 6) {
            // End of input stops the parse and returns true.
            builder.stopRunning();
        } else if (token.getType() == 0 && ((HtmlToken.TagToken) token).matchesSelector(HtmlTags.TagNames.NOFRAMES)) {
            return inBodyMode.processToken(token, builder);
        } else {
            return processFallback(token, builder);
        }
        return true;
    }

    @Override
    public boolean processFallback(HtmlToken token, HtmlTreeBuilder builder) {
        builder.reportError(this);
        return false;
    }
}
