/*
 * Handles tokens after InBodyMode has inserted a NOSCRIPT element and switched here. The matching
 * end tag pops that element and returns to inBodyMode. Whitespace text, comments and a few
 * head-type start tags are passed to inBodyMode without leaving this mode. Every other token is
 * either ignored as a parse error or sent through processFallback, which closes the element and
 * reprocesses the token in inBodyMode.
 */
package com.belvovio.parser.internal.c.a.pd.internal.htmltree.modes;

import com.belvovio.parser.internal.html.TagName;
import com.belvovio.parser.internal.html.dom.HtmlTags;
import com.belvovio.parser.internal.c.a.pd.internal.html.parsing.HtmlToken;
import com.belvovio.parser.internal.c.a.pd.internal.html.parsing.HtmlTreeBuilder;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.ElementNameUtil;

public class InHeadMode extends InsertionMode {
    @Override
    public boolean processToken(HtmlToken token, HtmlTreeBuilder builder) {
        // token types: 0 start tag, 1 end tag, 2 character, 3 comment, 4 doctype
        TagName selector = null;
        // The selector is read only for tag tokens and stays null otherwise, so each isTag check
        // below first tests the token type.
        if (token.getType() == 0 || token.getType() == 1) {
            selector = ((HtmlToken.TagToken)token).getSelector();
        }

        // A DOCTYPE is reported and then falls through to return true.
        if (token.getType() == 4) {
            builder.parseError(this);
        } else if (token.getType() == 0 && ElementNameUtil.isTag(HtmlTags.TagNames.HTML, selector)) {
            return inTemplateMode.processToken(token, builder);
        } else if (token.getType() == 1 && ElementNameUtil.isTag(HtmlTags.TagNames.NOSCRIPT, selector)) {
            builder.popOpenElement();
            builder.transitionTo(inBodyMode);
        } else if ((token.getType() == 2 && ((HtmlToken.CharacterToken)token).isWhitespace()) || token.getType() == 3 || (token.getType() == 0 && (ElementNameUtil.isTag(HtmlTags.TagNames.BASEFONT, selector) || ElementNameUtil.isTag(HtmlTags.TagNames.BGSOUND, selector) || ElementNameUtil.isTag(HtmlTags.TagNames.LINK, selector) || ElementNameUtil.isTag(HtmlTags.TagNames.META, selector) || ElementNameUtil.isTag(HtmlTags.TagNames.NOFRAMES, selector) || ElementNameUtil.isTag(HtmlTags.TagNames.STYLE, selector)))) {
            return inBodyMode.processToken(token, builder);
        } else if (token.getType() == 1 && ElementNameUtil.isTag(HtmlTags.TagNames.BR, selector)) {
            return processFallback(token, builder);
        } else if ((token.getType() == 0 && (ElementNameUtil.isTag(HtmlTags.TagNames.HEAD, selector) || ElementNameUtil.isTag(HtmlTags.TagNames.NOSCRIPT, selector))) || token.getType() == 1) {
            builder.parseError(this);
            return false;
        }
        else {
            return processFallback(token, builder);
        }
        return true;
    }

    @Override
    public boolean processFallback(HtmlToken token, HtmlTreeBuilder builder) {
        builder.parseError(this);
        builder.popOpenElement();
        builder.transitionTo(inBodyMode);
        return builder.processToken(token);
    }
}
