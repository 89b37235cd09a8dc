/*
 * Routes tokens while the current node belongs to a table. Character tokens at a TABLE, TBODY,
 * TFOOT, THEAD or TR node are buffered through inTextMode, which later hands them back by
 * restoreState. Table structure start tags clear the stack back to the table, then insert the
 * element or a made-up wrapper (COLGROUP for COL, TBODY for TD, TH and TR) before switching mode;
 * when a wrapper was made up, the token is also reprocessed. Unhandled tokens go to
 * processFallback, which reports a parse error and runs inTemplateMode with setInTemplate(true)
 * around the call.
 */
package com.belvovio.parser.internal.c.a.pd.internal.htmltree.modes;

import com.belvovio.parser.internal.html.TagName;
import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.html.dom.HtmlTags;
import com.belvovio.parser.internal.c.a.pd.internal.html.parsing.HtmlToken;
import com.belvovio.parser.internal.c.a.pd.internal.html.parsing.HtmlTreeBuilder;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.ElementNameUtil;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;

public class InTableMode extends InsertionMode {
    @Override
    public boolean processToken(HtmlToken token, HtmlTreeBuilder builder) {
        HtmlToken.TagToken startTag;
        TagName selector;
        // The current node's kind is read once, before dispatch, and is used only to decide
        // whether text is buffered.
        TagName selector2 = builder.getCurrentNode().kind;
        if (token.getType() == 2 && (
            ElementNameUtil.isTag(HtmlTags.TagNames.TABLE, selector2) || 
            ElementNameUtil.isTag(HtmlTags.TagNames.TBODY, selector2) || 
            ElementNameUtil.isTag(HtmlTags.TagNames.TFOOT, selector2) || 
            ElementNameUtil.isTag(HtmlTags.TagNames.THEAD, selector2) || 
            ElementNameUtil.isTag(HtmlTags.TagNames.TR, selector2))) {
            // The pending text list is reset before the mode is saved, so inTextMode starts with
            // an empty list, and the same token is then reprocessed there as its first item.
            builder.resetPendingTableState();
            builder.saveState();
            builder.transitionTo(inTextMode);
            return builder.processToken(token);
        }
        switch (token.getType()) {
            case 3: // comment
                builder.insertComment((HtmlToken.CommentToken) token);
                break;
            case 4: // doctype
                builder.parseError(this);
                return false;
            case 0: // start tag
                startTag = ((HtmlToken.TagToken) token);
                selector = startTag.getSelector();
                if (ElementNameUtil.isTag(HtmlTags.TagNames.CAPTION, selector)) {
                    // The marker is pushed before CAPTION is inserted, and the builder then stays
                    // in inCaptionMode.
                    builder.clearStackBackToTable();
                    builder.insertActiveMarker();
                    builder.insertNode(startTag);
                    builder.transitionTo(inCaptionMode);
                } else if (ElementNameUtil.isTag(HtmlTags.TagNames.COLGROUP, selector)) {
                    builder.clearStackBackToTable();
                    builder.insertNode(startTag);
                    builder.transitionTo(inColumnGroupMode);
                } else if (ElementNameUtil.isTag(HtmlTags.TagNames.COL, selector)) {
                    // A COLGROUP is made up and the COL token is reprocessed in inColumnGroupMode;
                    // for example, "<table><col>" yields TABLE, then COLGROUP, then COL.
                    builder.clearStackBackToTable();
                    builder.insertHtmlElement(HtmlTags.TagNames.COLGROUP.getName());
                    builder.transitionTo(inColumnGroupMode);
                    return builder.processToken(token);
                } else if (ElementNameUtil.isTag(HtmlTags.TagNames.TBODY, selector) || 
                    ElementNameUtil.isTag(HtmlTags.TagNames.TFOOT, selector) || 
                    ElementNameUtil.isTag(HtmlTags.TagNames.THEAD, selector)) {
                    builder.clearStackBackToTable();
                    builder.insertNode(startTag);
                    builder.transitionTo(inTableBodyMode);
                } else if (ElementNameUtil.isTag(HtmlTags.TagNames.TD, selector) || 
                    ElementNameUtil.isTag(HtmlTags.TagNames.TH, selector) || 
                    ElementNameUtil.isTag(HtmlTags.TagNames.TR, selector)) {
                    // As with COL, "<table><tr>" gets a made-up TBODY, and the TR is reprocessed
                    // in inTableBodyMode.
                    builder.clearStackBackToTable();
                    builder.insertHtmlElement(HtmlTags.TagNames.TBODY.getName());
                    builder.transitionTo(inTableBodyMode);
                    return builder.processToken(token);
                } else if (ElementNameUtil.isTag(HtmlTags.TagNames.TABLE, selector)) {
                    // A nested TABLE start tag is always reported. It is ignored when no table is
                    // in table scope; otherwise the open table is closed, the mode is reset, and
                    // the start tag is reprocessed so it opens a new table.
                    builder.parseError(this);
                    if (!builder.hasElementInTableScope(selector)) {
                        return false;
                    }
                    builder.popUntilTag(HtmlTags.TagNames.TABLE);
                    builder.resetInsertionMode(false);
                    return builder.processToken(token);
                } else if (ElementNameUtil.isTag(HtmlTags.TagNames.STYLE, selector) || 
                    ElementNameUtil.isTag(HtmlTags.TagNames.SCRIPT, selector) || 
                    ElementNameUtil.isTag(HtmlTags.TagNames.TEMPLATE, selector)) {
                    // These three start tags are handled by inBodyMode's rules, without changing
                    // the current mode.
                    return inBodyMode.processToken(token, builder);
                } else if (ElementNameUtil.isTag(HtmlTags.TagNames.INPUT, selector)) {
                    // Only an INPUT whose type attribute equals "hidden" is kept in the table; it
                    // is reported, inserted and popped at once. Any other INPUT goes through
                    // processFallback.
                    if (!StringUtils.equals("hidden", startTag.attributes.get("type"))) {
                        return processFallback(token, builder);
                    }
                    builder.parseError(this);
                    builder.insertNode(startTag);
                    builder.popOpenElement();
                    builder.acknowledgeSelfClosing();
                } else if (ElementNameUtil.isTag(HtmlTags.TagNames.FORM, selector)) {
                    builder.parseError(this);
                    // FORM is reported and ignored when a TEMPLATE is open or the head element is
                    // already set. Otherwise the inserted element is stored with setHeadElement
                    // and is not popped here.
                    if (builder.getOpenElements().contains(HtmlTags.TagNames.TEMPLATE) || builder.getHeadElement() != null) {
                        return false;
                    }
                    HtmlElement form = builder.insertNode(startTag);
                    builder.setHeadElement(form);
                    builder.containsElement(form);
                } else return processFallback(token, builder);
                break;
            case 1: // end tag
                selector = ((HtmlToken.EndTagToken) token).getSelector();
                // A TABLE end tag with no table in table scope is reported and ignored; otherwise
                // everything up to the TABLE is popped and the mode is reset.
                if (ElementNameUtil.isTag(HtmlTags.TagNames.TABLE, selector)) {
                    if (!builder.hasElementInTableScope(selector)) {
                        builder.parseError(this);
                        return false;
                    }
                    builder.popUntilTag(HtmlTags.TagNames.TABLE);
                    builder.resetInsertionMode(false);
                } else {
                    // These end tags are reported and ignored in this mode.
                    if (ElementNameUtil.isTag(HtmlTags.TagNames.BODY, selector) || ElementNameUtil.isTag(HtmlTags.TagNames.CAPTION, selector) || ElementNameUtil.isTag(HtmlTags.TagNames.COL, selector) || ElementNameUtil.isTag(HtmlTags.TagNames.COLGROUP, selector) || ElementNameUtil.isTag(HtmlTags.TagNames.HTML, selector) || ElementNameUtil.isTag(HtmlTags.TagNames.TBODY, selector) || ElementNameUtil.isTag(HtmlTags.TagNames.TD, selector) || ElementNameUtil.isTag(HtmlTags.TagNames.TFOOT, selector) || ElementNameUtil.isTag(HtmlTags.TagNames.TH, selector) || ElementNameUtil.isTag(HtmlTags.TagNames.THEAD, selector) || ElementNameUtil.isTag(HtmlTags.TagNames.TR, selector)) {
                        builder.parseError(this);
                        return false;
                    }
                    if (ElementNameUtil.isTag(HtmlTags.TagNames.TEMPLATE, selector)) {
                        return inBodyMode.processToken(token, builder);
                    }
                    return processFallback(token, builder);
                }
                break;
            case 6: // end of file
                // End of file is handled entirely by inTemplateMode.
                return inTemplateMode.processToken(token, builder);
            default:
                return processFallback(token, builder);
        }
        return true;
    }

    @Override
    public boolean processFallback(HtmlToken token, HtmlTreeBuilder builder) {
        builder.parseError(this);
        builder.setInTemplate(true);
        inTemplateMode.processToken(token, builder);
        builder.setInTemplate(false);
        return true;
    }
}
