/*
 * Handles tokens while a caption is open. Its own end tag closes the caption and returns to
 * inTableMode. Table-structure start tags, or a table end tag, close it implicitly, and the token
 * is then handed back to the builder. End tags for body, col, colgroup, html and the section, row
 * and cell elements are reported and ignored. Every other token goes to inTemplateMode. The result
 * is true when the token was consumed and false when it was rejected.
 */
package com.belvovio.parser.internal.c.a.pd.internal.htmltree.modes;

import com.belvovio.parser.internal.html.TagName;
import com.belvovio.parser.internal.html.dom.HtmlTags;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.ElementNameUtil;
import com.belvovio.parser.internal.c.a.pd.internal.html.parsing.HtmlToken;
import com.belvovio.parser.internal.c.a.pd.internal.html.parsing.HtmlTreeBuilder;

/**
 * Insertion mode rule that closes the open caption element on its end tag.
 */
public class BodyElementRule extends InsertionMode {
    @Override
    public boolean processToken(HtmlToken token, HtmlTreeBuilder htmlTreeBuilder) {
        // Only tag tokens are cast for their selector. Each branch below tests the token type
        // before comparing tagName, so other tokens reach processFallback.
        TagName tagName = null;
        // token type 0 is a start tag, 1 an end tag
        if (token.getType() == 0 || token.getType() == 1) {
            tagName = ((HtmlToken.TagToken)token).getSelector();
        }

        // A caption end tag needs a caption in table scope; otherwise it is rejected with false
        // and nothing is changed.
        if (token.getType() == 1 && ElementNameUtil.isSameName(HtmlTags.TagNames.CAPTION, tagName)) {
            if (!htmlTreeBuilder.hasElementInTableScope(tagName)) {
                htmlTreeBuilder.error(this);
                return false;
            }
            htmlTreeBuilder.clearStackBackToTable();
            // A mismatch after clearing only records an error, and the caption steps below still
            // run.
            if (!ElementNameUtil.isSameName(htmlTreeBuilder.getCurrentNode().kind, HtmlTags.TagNames.CAPTION)) {
                htmlTreeBuilder.error(this);
            }

            htmlTreeBuilder.currentNodeIsAny(HtmlTags.TagNames.CAPTION);
            // These same three closing steps appear in the implicit branch below, so keep the two
            // in step when changing either.
            htmlTreeBuilder.clearActiveFormattingToMarker();
            htmlTreeBuilder.setInsertionMode(inTableMode);

            return true;

        } else if (token.getType() == 0 && (ElementNameUtil.isSameName(HtmlTags.TagNames.CAPTION, tagName)
                            || ElementNameUtil.isSameName(HtmlTags.TagNames.COL, tagName)
                            || ElementNameUtil.isSameName(HtmlTags.TagNames.COLGROUP, tagName)
                            || ElementNameUtil.isSameName(HtmlTags.TagNames.TBODY, tagName)
                            || ElementNameUtil.isSameName(HtmlTags.TagNames.TD, tagName)
                            || ElementNameUtil.isSameName(HtmlTags.TagNames.TFOOT, tagName)
                            || ElementNameUtil.isSameName(HtmlTags.TagNames.TH, tagName)
                            || ElementNameUtil.isSameName(HtmlTags.TagNames.THEAD, tagName)
                            || ElementNameUtil.isSameName(HtmlTags.TagNames.TR, tagName))
                || token.getType() == 1 && ElementNameUtil.isSameName(HtmlTags.TagNames.TABLE, tagName))

        {
            // The error is recorded even when the caption closes. For example, a td start tag
            // inside a caption closes it, switches to inTableMode and is then processed again
            // there.
            htmlTreeBuilder.error(this);

            // The scope check is on caption, not on the token's name; without one, the token is
            // dropped with a second error.
            if (!htmlTreeBuilder.hasElementInTableScope(HtmlTags.TagNames.CAPTION)) {
                htmlTreeBuilder.error(this);
                return false;
            }

            htmlTreeBuilder.currentNodeIsAny(HtmlTags.TagNames.CAPTION);
            htmlTreeBuilder.clearActiveFormattingToMarker();
            htmlTreeBuilder.setInsertionMode(inTableMode);

            // Reprocess current token
            return htmlTreeBuilder.processToken(token);

        } else if (token.getType() == 1 && (ElementNameUtil.isSameName(HtmlTags.TagNames.BODY, tagName)
                            || ElementNameUtil.isSameName(HtmlTags.TagNames.COL, tagName)
                            || ElementNameUtil.isSameName(HtmlTags.TagNames.COLGROUP, tagName)
                            || ElementNameUtil.isSameName(HtmlTags.TagNames.HTML, tagName)
                            || ElementNameUtil.isSameName(HtmlTags.TagNames.TBODY, tagName)
                            || ElementNameUtil.isSameName(HtmlTags.TagNames.TD, tagName)
                            || ElementNameUtil.isSameName(HtmlTags.TagNames.TFOOT, tagName)
                            || ElementNameUtil.isSameName(HtmlTags.TagNames.TH, tagName)
                            || ElementNameUtil.isSameName(HtmlTags.TagNames.THEAD, tagName)
                            || ElementNameUtil.isSameName(HtmlTags.TagNames.TR, tagName)))
        {
            // While a caption is open, these end tags are ignored without touching the stack.
            htmlTreeBuilder.error(this);
            return false;

        } else {
            return processFallback(token, htmlTreeBuilder);
        }
    }

    @Override
    public boolean processFallback(HtmlToken token, HtmlTreeBuilder htmlTreeBuilder) {
        return inTemplateMode.processToken(token, htmlTreeBuilder);
    }
}
