/*
 * Makes sure a head element exists before work moves on to inBodyMode. A head start tag is
 * inserted as is. Most other tokens, including head, body, html and br end tags, go through
 * processFallback, which inserts an implied head and replays the token in inBodyMode. Either way,
 * the inserted head is stored through setFormElement, and InHeadMode2 later pushes that element
 * back temporarily.
 */
package com.belvovio.parser.internal.c.a.pd.internal.htmltree.modes;

import com.belvovio.parser.internal.vendor.lib.pd.internal.ms.System.ElementNameUtil;
import com.belvovio.parser.internal.html.TagName;
import com.belvovio.parser.internal.html.dom.HtmlTags;
import com.belvovio.parser.internal.c.a.pd.internal.html.parsing.HtmlToken;
import com.belvovio.parser.internal.c.a.pd.internal.html.parsing.HtmlTreeBuilder;

public class InColumnGroupMode extends InsertionMode {
    @Override
    public boolean processToken(HtmlToken token, HtmlTreeBuilder builder) {
        // Whitespace is skipped before the switch, so only non-whitespace character tokens reach
        // the default branch and trigger processFallback.
        if (token.getType() == 2 && ((HtmlToken.CharacterToken) token).isWhitespace()) {
            // whitespace is ignored
            return true;
        }

        switch (token.getType()) {
            case 3: // comment
                builder.insertComment((HtmlToken.CommentToken) token);
                break;
            case 4: // doctype
                builder.reportError(this);
                return false;
            case 0: // start tag
                TagName tagName = ((HtmlToken.TagToken) token).getSelector();
                if (ElementNameUtil.areEqual(HtmlTags.TagNames.HTML, tagName)) {
                    return inTemplateMode.processToken(token, builder);
                } else if (ElementNameUtil.areEqual(HtmlTags.TagNames.HEAD, tagName)) {
                    // An explicit head is inserted and stored. The mode changes without a replay,
                    // because the start tag itself is consumed here.
                    builder.setFormElement(builder.insertElement((HtmlToken.StartTagToken) token));
                    builder.switchTo(inBodyMode);
                } else {
                    return processFallback(token, builder);
                }
                break;
            case 1: // end tag
                tagName = ((HtmlToken.TagToken) token).getSelector();
                if (ElementNameUtil.areEqual(HtmlTags.TagNames.HEAD, tagName)) {
                    return processFallback(token, builder);
                } else if (ElementNameUtil.areEqual(HtmlTags.TagNames.BODY, tagName)) {
                    return processFallback(token, builder);
                } else if (ElementNameUtil.areEqual(HtmlTags.TagNames.HTML, tagName)) {
                    return processFallback(token, builder);
                } else if (ElementNameUtil.areEqual(HtmlTags.TagNames.BR, tagName)) {
                    return processFallback(token, builder);
                } else {
                    // Other end tags are reported and dropped, returning false and leaving the
                    // mode unchanged.
                    builder.reportError(this);
                    return false;
                }
            default:
                return processFallback(token, builder);
        }
        return true;
    }

    @Override
    public boolean processFallback(HtmlToken token, HtmlTreeBuilder builder) {
        // Inserts a head by name and stores it as the element InHeadMode2 reads back. It then
        // switches to inBodyMode and replays the token, so the token is handled once more after
        // the head exists.
        builder.setFormElement(builder.insertElementByName(HtmlTags.TagNames.HEAD.getName()));
        builder.switchTo(inBodyMode);
        return builder.processToken(token);
    }
}
