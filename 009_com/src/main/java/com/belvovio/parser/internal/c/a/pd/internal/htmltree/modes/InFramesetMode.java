/*
 * Handles whitespace and html start tags through inTemplateMode, and appends comments to the first
 * open element. An html end tag moves to afterHtmlMode, unless a fragment is being parsed.
 * Doctypes are rejected and end of input stops the parse. Any other token is reported by
 * processFallback and replayed in inTemplateMode.
 */
package com.belvovio.parser.internal.c.a.pd.internal.htmltree.modes;

import com.belvovio.parser.internal.vendor.lib.pd.internal.ms.System.ElementNameUtil;
import com.belvovio.parser.internal.html.dom.HtmlTags;
import com.belvovio.parser.internal.c.a.pd.internal.html.parsing.HtmlToken;
import com.belvovio.parser.internal.c.a.pd.internal.html.parsing.HtmlTreeBuilder;

public class InFramesetMode extends InsertionMode {
    @Override
    public boolean processToken(HtmlToken token, HtmlTreeBuilder builder) {
        // token types: 0 start tag, 1 end tag, 2 characters, 3 comment, 4 doctype, 6 end of input
        if (token.getType() == 2 && ((HtmlToken.CharacterToken) token).isWhitespace()) {
            return inTemplateMode.processToken(token, builder);
        } else if (token.getType() == 3) {
            // The comment goes under the first open element, not under the current node.
            builder.appendComment((HtmlToken.CommentToken) token, builder.getOpenElements().first());
        } else if (token.getType() == 4) {
            builder.reportError(this);
            return false;
        } else if (token.getType() == 0) {
            if (ElementNameUtil.areEqual(HtmlTags.TagNames.HTML, ((HtmlToken.TagToken) token).getSelector())) {
                return inTemplateMode.processToken(token, builder);
            } else {
                return processFallback(token, builder);
            }
        } else if (token.getType() == 1) {
            if (ElementNameUtil.areEqual(HtmlTags.TagNames.HTML, ((HtmlToken.TagToken) token).getSelector())) {
                // During fragment parsing the html end tag is reported and dropped, returning
                // false, and the mode stays as it is.
                if (builder.isFragmentParsing()) {
                    builder.reportError(this);
                    return false;
                } else {
                    builder.switchTo(afterHtmlMode);
                }
            } else {
                return processFallback(token, builder);
            }

        } else if (token.getType() == 6) {
            // End of input stops the parse, and the method still returns true.
            builder.stopRunning();
        } else {
            return processFallback(token, builder);
        }

        return true;
    }

    @Override
    public boolean processFallback(HtmlToken token, HtmlTreeBuilder builder) {
        // Reports the token, makes inTemplateMode current and replays the token there. The error
        // is reported even when that mode accepts the token.
        builder.reportError(this);
        builder.switchTo(inTemplateMode);
        return builder.processToken(token);
    }
}
