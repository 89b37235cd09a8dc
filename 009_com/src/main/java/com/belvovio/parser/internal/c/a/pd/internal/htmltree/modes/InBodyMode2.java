/*
 * Picks a new insertion mode from the start tag that arrives, then replays the token there.
 * Head-content start tags and the template end tag are handled by inBodyMode. Table-section,
 * column, row and cell start tags replace the top of the builder's state stack with inTableMode,
 * inColumnGroupMode, inTableBodyMode or inRowMode and reprocess the token. Any other start tag
 * replaces it with inTemplateMode. Characters, comments and doctypes are handled by inTemplateMode
 * in place, other end tags are rejected, and end of input unwinds any open template element before
 * the parse stops.
 */
package com.belvovio.parser.internal.c.a.pd.internal.htmltree.modes;

import com.belvovio.parser.internal.vendor.lib.pd.internal.ms.System.ElementNameUtil;
import com.belvovio.parser.internal.html.TagName;
import com.belvovio.parser.internal.html.dom.HtmlTags;
import com.belvovio.parser.internal.c.a.pd.internal.html.parsing.HtmlToken;
import com.belvovio.parser.internal.c.a.pd.internal.html.parsing.HtmlTreeBuilder;

public class InBodyMode2 extends InsertionMode {

    /**
     * Returns the delegate's result wherever a token is forwarded or replayed. It returns false
     * for a rejected end tag, and also when input ends with no template open. It returns true
     * otherwise.
     */
    @Override
    public boolean processToken(HtmlToken token, HtmlTreeBuilder builder) {
        switch (token.getType()) {
            case 0: // start tag
                final TagName tagName = ((HtmlToken.StartTagToken) token).getSelector();
                if (ElementNameUtil.areEqual(HtmlTags.TagNames.BASE, tagName)) {
                    // Head-content start tags, from base down to title, are handled exactly as
                    // inBodyMode handles them. The state stack and the current mode stay
                    // unchanged, so the next token still comes here.
                    return inBodyMode.processToken(token, builder);
                } else if (ElementNameUtil.areEqual(HtmlTags.TagNames.BASEFONT, tagName)) {
                    return inBodyMode.processToken(token, builder);
                } else if (ElementNameUtil.areEqual(HtmlTags.TagNames.BGSOUND, tagName)) {
                    return inBodyMode.processToken(token, builder);
                } else if (ElementNameUtil.areEqual(HtmlTags.TagNames.LINK, tagName)) {
                    return inBodyMode.processToken(token, builder);
                } else if (ElementNameUtil.areEqual(HtmlTags.TagNames.META, tagName)) {
                    return inBodyMode.processToken(token, builder);
                } else if (ElementNameUtil.areEqual(HtmlTags.TagNames.NOFRAMES, tagName)) {
                    return inBodyMode.processToken(token, builder);
                } else if (ElementNameUtil.areEqual(HtmlTags.TagNames.SCRIPT, tagName)) {
                    return inBodyMode.processToken(token, builder);
                } else if (ElementNameUtil.areEqual(HtmlTags.TagNames.STYLE, tagName)) {
                    return inBodyMode.processToken(token, builder);
                } else if (ElementNameUtil.areEqual(HtmlTags.TagNames.TEMPLATE, tagName)) {
                    return inBodyMode.processToken(token, builder);
                } else if (ElementNameUtil.areEqual(HtmlTags.TagNames.TITLE, tagName)) {
                    return inBodyMode.processToken(token, builder);
                } else if (ElementNameUtil.areEqual(HtmlTags.TagNames.CAPTION, tagName)) {
                    // The pop then push replaces the top of the state stack rather than adding to
                    // it, so the stack depth stays the same. switchTo makes that mode current, and
                    // builder.processToken replays the same token there. For example, a caption
                    // start tag leaves inTableMode on top of the stack and is then handled as
                    // inTableMode handles a caption.
                    builder.getStateStack().pop();
                    builder.getStateStack().push(inTableMode);
                    builder.switchTo(inTableMode);
                    return builder.processToken(token);
                } else if (ElementNameUtil.areEqual(HtmlTags.TagNames.COLGROUP, tagName)) {
                    builder.getStateStack().pop();
                    builder.getStateStack().push(inTableMode);
                    builder.switchTo(inTableMode);
                    return builder.processToken(token);
                } else if (ElementNameUtil.areEqual(HtmlTags.TagNames.TBODY, tagName)) {
                    builder.getStateStack().pop();
                    builder.getStateStack().push(inTableMode);
                    builder.switchTo(inTableMode);
                    return builder.processToken(token);
                } else if (ElementNameUtil.areEqual(HtmlTags.TagNames.TFOOT, tagName)) {
                    builder.getStateStack().pop();
                    builder.getStateStack().push(inTableMode);
                    builder.switchTo(inTableMode);
                    return builder.processToken(token);
                } else if (ElementNameUtil.areEqual(HtmlTags.TagNames.THEAD, tagName)) {
                    builder.getStateStack().pop();
                    builder.getStateStack().push(inTableMode);
                    builder.switchTo(inTableMode);
                    return builder.processToken(token);
                } else if (ElementNameUtil.areEqual(tagName, HtmlTags.TagNames.COL)) {
                    // A col start tag takes the same replace-and-replay path, but into
                    // inColumnGroupMode.
                    builder.getStateStack().pop();
                    builder.getStateStack().push(inColumnGroupMode);
                    builder.switchTo(inColumnGroupMode);
                    return builder.processToken(token);
                } else if (ElementNameUtil.areEqual(HtmlTags.TagNames.TR, tagName)) {
                    // tr goes to inTableBodyMode, while td and th below both go to inRowMode.
                    builder.getStateStack().pop();
                    builder.getStateStack().push(inTableBodyMode);
                    builder.switchTo(inTableBodyMode);
                    return builder.processToken(token);
                } else if (ElementNameUtil.areEqual(HtmlTags.TagNames.TD, tagName)) {
                    builder.getStateStack().pop();
                    builder.getStateStack().push(inRowMode);
                    builder.switchTo(inRowMode);
                    return builder.processToken(token);
                } else if (ElementNameUtil.areEqual(HtmlTags.TagNames.TH, tagName)) {
                    builder.getStateStack().pop();
                    builder.getStateStack().push(inRowMode);
                    builder.switchTo(inRowMode);
                    return builder.processToken(token);
                } else {
                    // Every start tag not named above ends up in inTemplateMode through
                    // processOther.
                    return processOther(token, builder);
                }
            case 1: // end tag
                // Only a template end tag is processed. Every other end tag is reported and
                // dropped, returning false with no change of mode.
                final TagName tagName1 = ((HtmlToken.EndTagToken) token).getSelector();
                if (ElementNameUtil.areEqual(HtmlTags.TagNames.TEMPLATE, tagName1)) {
                    return inBodyMode.processToken(token, builder);
                }
                builder.reportError(this);
                return false;
            case 6: // end of input
                // At end of input with a template element still open, open elements are popped up
                // to the template. Active formatting entries are then cleared back to the last
                // marker, this mode is dropped from the state stack, and a new mode is chosen.
                if (builder.getOpenElements().contains(HtmlTags.TagNames.TEMPLATE)) {
                    builder.reportError(this);
                    builder.popUntil(HtmlTags.TagNames.TEMPLATE);
                    builder.clearActiveFormattingToMarker();
                    builder.getStateStack().pop();
                    builder.resetInsertionMode(false);
                    // The end-of-input token is replayed in the reset mode. If that mode is this
                    // one again and another template is open, the same unwinding repeats.
                    return builder.processToken(token);
                } else {
                    // With no template open, the parse ends here and false is returned.
                    builder.stopRunning();
                    return false;
                }
            // Characters, comments and doctypes are handled by inTemplateMode without a mode
            // change. Its result is discarded and true is returned.
            case 2:
            case 3:
            case 4:
                inTemplateMode.processToken(token, builder);
                break;
        }
        // Any other token type value is accepted without effect.
        return true;
    }

    /**
     * Makes inTemplateMode both the top of the state stack and the current mode, then replays the
     * token and returns the result of that replay.
     */
    @Override
    public boolean processOther(HtmlToken token, HtmlTreeBuilder builder) {
        builder.getStateStack().pop();
        builder.getStateStack().push(inTemplateMode);
        builder.switchTo(inTemplateMode);
        return builder.processToken(token);
    }
}
