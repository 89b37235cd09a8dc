/*
 * Handles tokens around an open colgroup element. Whitespace and comments are inserted, col start
 * tags become empty elements, and a colgroup end tag pops the colgroup and switches to
 * inTableMode. Template tags go to inBodyMode, while html start tags and end of input go to
 * inTemplateMode. Anything else reaches processFallback, which closes the colgroup and replays the
 * token in inTableMode, or reports and drops the token when the current node is not a colgroup.
 */
package com.belvovio.parser.internal.c.a.pd.internal.htmltree.modes;

import com.belvovio.parser.internal.vendor.lib.pd.internal.ms.System.ElementNameUtil;
import com.belvovio.parser.internal.html.TagName;
import com.belvovio.parser.internal.html.dom.HtmlTags;
import com.belvovio.parser.internal.c.a.pd.internal.html.parsing.HtmlToken;
import com.belvovio.parser.internal.c.a.pd.internal.html.parsing.HtmlTreeBuilder;

public class InTableMode2 extends InsertionMode {

    @Override
    public boolean processToken(HtmlToken token, HtmlTreeBuilder builder) {
        if (token.getType() == 2 && ((HtmlToken.CharacterToken) token).isWhitespace()) {
            builder.insertCharacters((HtmlToken.CharacterToken) token);
        } else {
            switch (token.getType()) {
                case 3: // comment
                    builder.insertComment((HtmlToken.CommentToken) token);
                    break;
                case 4: // doctype
                    builder.reportError(this);
                    break;
                case 0: // start tag
                    HtmlToken.StartTagToken startTag = (HtmlToken.StartTagToken) token;
                    TagName tagName = startTag.getSelector();
                    if (ElementNameUtil.areEqual(HtmlTags.TagNames.HTML, tagName)) {
                        return inTemplateMode.processToken(token, builder);
                    } else if (ElementNameUtil.areEqual(HtmlTags.TagNames.COL, tagName)) {
                        // col is inserted and popped at once, so it never receives children, and
                        // stopTokenizer is then called.
                        builder.insertElement(startTag);
                        builder.popOpenElement();
                        builder.stopTokenizer();
                    } else if (ElementNameUtil.areEqual(HtmlTags.TagNames.TEMPLATE, tagName)) {
                        return inBodyMode.processToken(token, builder);
                    } else {
                        return processFallback(token, builder);
                    }
                    break;
                case 1: // end tag
                    HtmlToken.EndTagToken endTag = (HtmlToken.EndTagToken) token;
                    tagName = endTag.getSelector();
                    if (ElementNameUtil.areEqual(HtmlTags.TagNames.COLGROUP, tagName)) {
                        // The colgroup end tag closes something only when the current node is a
                        // colgroup. Otherwise it is reported and dropped with false.
                        if (!ElementNameUtil.areEqual(builder.getCurrentNode().kind, endTag.getSelector())) {
                            builder.reportError(this);
                            return false;
                        } else {
                            builder.popOpenElement();
                            builder.switchTo(inTableMode);
                        }
                    } else if (ElementNameUtil.areEqual(HtmlTags.TagNames.COL, tagName)) {
                        // col end tags are always reported and dropped.
                        builder.reportError(this);
                        return false;
                    } else if (ElementNameUtil.areEqual(HtmlTags.TagNames.TEMPLATE, tagName)) {
                        return inBodyMode.processToken(token, builder);
                    } else {
                        return processFallback(token, builder);
                    }
                    break;
                case 6: // end of input
                    return inTemplateMode.processToken(token, builder);
                default:
                    return processFallback(token, builder);
            }
        }
        return true;
    }

    @Override
    public boolean processFallback(HtmlToken token, HtmlTreeBuilder builder) {
        // Example: with a colgroup current, the text x pops the colgroup, switches to inTableMode
        // and is replayed there. With any other current node the token is reported and lost, and
        // false is returned.
        if (!ElementNameUtil.areEqual(builder.getCurrentNode().kind, HtmlTags.TagNames.COLGROUP)) {
            builder.reportError(this);
            return false;
        } else {
            builder.popOpenElement();
            builder.switchTo(inTableMode);

            return builder.processToken(token);
        }
    }
}
