/*
 * Inserts only whitespace characters and comments. An html start tag goes to inTemplateMode and a
 * noframes start tag to inBodyMode. An html end tag switches to rawTextMode, and end of input
 * stops the builder. Type 4, non-whitespace characters and all other tags are reported through
 * processFallback, which returns false.
 */
package com.belvovio.parser.internal.c.a.pd.internal.htmltree.modes;

import com.belvovio.parser.internal.html.dom.HtmlTags;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.ElementNameUtil;
import com.belvovio.parser.internal.c.a.pd.internal.html.parsing.HtmlToken;
import com.belvovio.parser.internal.c.a.pd.internal.html.parsing.HtmlTreeBuilder;

/**
 * Insertion mode rule that keeps whitespace and comments and rejects most other tokens.
 */
public class CharacterTokenRule extends InsertionMode {
    @Override
    public boolean processToken(HtmlToken token, HtmlTreeBuilder htmlTreeBuilder) {
        // token types: 0 start tag, 1 end tag, 2 character, 3 comment, 6 end of input
        if (token.getType() == 2 && ((HtmlToken.CharacterToken) token).isWhitespace()) {
            htmlTreeBuilder.insertCharacter((HtmlToken.CharacterToken)token);

        } else if (token.getType() == 3) {
            htmlTreeBuilder.insertComment((HtmlToken.CommentToken)token);

        } else if (token.getType() == 4) {
            htmlTreeBuilder.error(this);
            return false;

        } else if (token.getType() == 0) {
            HtmlToken.StartTagToken startTagToken = (HtmlToken.StartTagToken) token;
            if (ElementNameUtil.isSameName(startTagToken.getSelector(), HtmlTags.TagNames.HTML)) {
                return inTemplateMode.processToken(startTagToken, htmlTreeBuilder);
            } else if (ElementNameUtil.isSameName(startTagToken.getSelector(), HtmlTags.TagNames.NOFRAMES)) {
                return inBodyMode.processToken(startTagToken, htmlTreeBuilder);
            } else {
                return processFallback(token, htmlTreeBuilder);
            }

        } else if (token.getType() == 1 && ElementNameUtil.isSameName(((HtmlToken.TagToken) token).getSelector(), HtmlTags.TagNames.HTML)) {
            // The html end tag is consumed and returns true; only the mode changes, and nothing is
            // popped.
            htmlTreeBuilder.setInsertionMode(rawTextMode);

        } else if (token.getType() == 6) {
            // End of input stops the builder and still counts as handled.
            htmlTreeBuilder.stopRunning();

        } else {
            return processFallback(token, htmlTreeBuilder);
        }
        return true;
    }

    @Override
    public boolean processFallback(HtmlToken token, HtmlTreeBuilder htmlTreeBuilder) {
        htmlTreeBuilder.error(this);
        return false;
    }
}
