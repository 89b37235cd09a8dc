/*
 * Handles tokens while a table cell is open. A td or th end tag in table scope closes the cell and
 * returns to inRowMode. End tags for table, tbody, tfoot, thead or tr, and start tags for caption,
 * col, colgroup and the section, row and cell elements, call processInTableRowEnd and are
 * reprocessed by the builder. End tags for body, caption, col, colgroup and html are rejected.
 * Everything else goes to inTemplateMode.
 */
package com.belvovio.parser.internal.c.a.pd.internal.htmltree.modes;

import com.belvovio.parser.internal.html.TagName;
import com.belvovio.parser.internal.html.dom.HtmlTags;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.ElementNameUtil;
import com.belvovio.parser.internal.c.a.pd.internal.html.parsing.HtmlToken;
import com.belvovio.parser.internal.c.a.pd.internal.html.parsing.HtmlTreeBuilder;

/**
 * Insertion mode rule that closes an open table cell on its end tag
 * or on tags that end the row.
 */
public class EndTagRule extends InsertionMode {
    @Override
    public boolean processToken(HtmlToken token, HtmlTreeBuilder htmlTreeBuilder) {
        // token type 0 is a start tag, 1 an end tag
        if (token.getType() == 1) {
            TagName tagName = ((HtmlToken.EndTagToken)token).getSelector();
            if (ElementNameUtil.isSameName(HtmlTags.TagNames.TD, tagName) || ElementNameUtil.isSameName(HtmlTags.TagNames.TH, tagName)) {
                // The scope check uses the token's own name, td or th; when it fails the token is
                // dropped with false.
                if (!htmlTreeBuilder.hasElementInTableScope(tagName)) {
                    htmlTreeBuilder.error(this);
                    return false;
                }
                htmlTreeBuilder.clearStackBackToTable();
                // A different current node after clearing only records an error, and the remaining
                // steps still run.
                if (!ElementNameUtil.isSameName(htmlTreeBuilder.getCurrentNode().kind, tagName)) {
                    htmlTreeBuilder.error(this);
                }
                htmlTreeBuilder.currentNodeIsAny(tagName);
                htmlTreeBuilder.clearActiveFormattingToMarker();
                htmlTreeBuilder.setInsertionMode(inRowMode);
                return true;

            } else if (ElementNameUtil.isSameName(HtmlTags.TagNames.BODY, tagName) || ElementNameUtil.isSameName(HtmlTags.TagNames.CAPTION, tagName)
                    || ElementNameUtil.isSameName(HtmlTags.TagNames.COL, tagName)
                    || ElementNameUtil.isSameName(HtmlTags.TagNames.COLGROUP, tagName)
                    || ElementNameUtil.isSameName(HtmlTags.TagNames.HTML, tagName))
            {
                htmlTreeBuilder.error(this);
                return false;

            } else if (ElementNameUtil.isSameName(HtmlTags.TagNames.TABLE, tagName)
                    || ElementNameUtil.isSameName(HtmlTags.TagNames.TBODY, tagName)
                    || ElementNameUtil.isSameName(HtmlTags.TagNames.TFOOT, tagName)
                    || ElementNameUtil.isSameName(HtmlTags.TagNames.THEAD, tagName)
                    || ElementNameUtil.isSameName(HtmlTags.TagNames.TR, tagName))
            {
                // These tags need their own element in table scope. For example, a tbody end tag
                // with no tbody in scope is rejected, not reprocessed.
                if (!htmlTreeBuilder.hasElementInTableScope(tagName)) {
                    htmlTreeBuilder.error(this);
                    return false;
                }
                // Reprocessing goes through htmlTreeBuilder.processToken, so whichever mode is
                // current after processInTableRowEnd handles the token.
                htmlTreeBuilder.processInTableRowEnd();

                // Reprocess current token
                return htmlTreeBuilder.processToken(token);
            } else {
                return processFallback(token, htmlTreeBuilder);
            }

        } else if (token.getType() == 0) {
            TagName tagName = ((HtmlToken.TagToken)token).getSelector();
            if (ElementNameUtil.isSameName(HtmlTags.TagNames.CAPTION, tagName)
                    || ElementNameUtil.isSameName(HtmlTags.TagNames.COL, tagName)
                    || ElementNameUtil.isSameName(HtmlTags.TagNames.COLGROUP, tagName)
                    || ElementNameUtil.isSameName(HtmlTags.TagNames.TBODY, tagName)
                    || ElementNameUtil.isSameName(HtmlTags.TagNames.TD, tagName)
                    || ElementNameUtil.isSameName(HtmlTags.TagNames.TFOOT, tagName)
                    || ElementNameUtil.isSameName(HtmlTags.TagNames.TH, tagName)
                    || ElementNameUtil.isSameName(HtmlTags.TagNames.THEAD, tagName)
                    || ElementNameUtil.isSameName(HtmlTags.TagNames.TR, tagName))
            {
                // Start tags check hasOpenTableBody rather than the scope of the tag itself; when
                // it is false they are reported and dropped.
                if (!htmlTreeBuilder.hasOpenTableBody()) {
                    htmlTreeBuilder.error(this);
                    return false;
                }
                htmlTreeBuilder.processInTableRowEnd();

                // Reprocess current token
                return htmlTreeBuilder.processToken(token);
            } else {
                return processFallback(token, htmlTreeBuilder);
            }
        } else {
            return processFallback(token, htmlTreeBuilder);
        }

    }

    @Override
    public boolean processFallback(HtmlToken token, HtmlTreeBuilder htmlTreeBuilder) {
        return inTemplateMode.processToken(token, htmlTreeBuilder);
    }
}
