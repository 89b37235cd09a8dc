/*
 * Handles tokens for one tree-building state: whitespace text, comments and a set of start tags
 * are inserted at the current node, while a HEAD end tag or any token this mode does not handle
 * pops the current element, switches to afterHeadMode and re-feeds the token through
 * builder.processToken. Some start tags are handed on rather than inserted: HTML goes to
 * inTemplateMode, TITLE, NOFRAMES and STYLE go through reprocessInState, and SCRIPT changes the
 * tokenizer state and moves to inSelectMode after saveState, so that mode can call restoreState
 * when the script ends. A false result always comes with a parse error and leaves the tree
 * untouched.
 */
package com.belvovio.parser.internal.c.a.pd.internal.htmltree.modes;

import com.belvovio.parser.internal.html.TagName;
import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.html.dom.HtmlTags;
import com.belvovio.parser.internal.c.a.pd.internal.html.parsing.HtmlToken;
import com.belvovio.parser.internal.c.a.pd.internal.html.parsing.HtmlTreeBuilder;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.ElementNameUtil;
import com.belvovio.parser.internal.c.a.pd.internal.script.ScriptElementProcessor;

public class InBodyMode extends InsertionMode {
    @Override
    public boolean processToken(HtmlToken token, HtmlTreeBuilder builder) {
        // Whitespace-only character tokens are inserted before the switch, so a character token
        // only reaches the default branch when it holds non-whitespace, and then it falls back.
        if ((token.getType() == 2) && ((HtmlToken.CharacterToken) token).isWhitespace()) {
            builder.insertCharacter((HtmlToken.CharacterToken) token);
            return true;
        }
        TagName selector;
        switch (token.getType()) {
            case 0: { // start tag
                HtmlToken.TagToken startTag = ((HtmlToken.TagToken) token);
                selector = startTag.getSelector();
                if (ElementNameUtil.isTag(HtmlTags.TagNames.HTML, selector)) {
                    return inTemplateMode.processToken(token, builder);
                }
                // These elements are inserted and popped at once, so no later token can be
                // inserted as their child.
                if (ElementNameUtil.isTag(HtmlTags.TagNames.BASE, selector) || ElementNameUtil.isTag(HtmlTags.TagNames.BASEFONT, selector) || ElementNameUtil.isTag(HtmlTags.TagNames.BGSOUND, selector) || ElementNameUtil.isTag(HtmlTags.TagNames.COMMAND, selector) || ElementNameUtil.isTag(HtmlTags.TagNames.LINK, selector)) {
                    builder.insertNode(startTag);
                    builder.popOpenElement();
                    builder.acknowledgeSelfClosing();
                } else if (ElementNameUtil.isTag(HtmlTags.TagNames.META, selector)) {
                    builder.insertNode(startTag);
                    builder.popOpenElement();
                    builder.processMeta();
                } else if (ElementNameUtil.isTag(HtmlTags.TagNames.TITLE, selector)) {
                    builder.reprocessInState(40);
                } else if (ElementNameUtil.isTag(HtmlTags.TagNames.NOFRAMES, selector) || ElementNameUtil.isTag(HtmlTags.TagNames.STYLE, selector)) {
                    builder.reprocessInState(62);
                } else if (ElementNameUtil.isTag(HtmlTags.TagNames.NOSCRIPT, selector)) {
                    // The builder.isEnabled() flag picks the path: when it is set, NOSCRIPT is
                    // reprocessed in state 62 like STYLE; when it is clear, the element is
                    // inserted and inHeadMode takes over until the matching NOSCRIPT end tag pops
                    // it and returns here.
                    if (builder.isEnabled()) {
                        builder.reprocessInState(62);
                    } else {
                        builder.insertNode(startTag);
                        builder.transitionTo(inHeadMode);
                    }
                } else if (ElementNameUtil.isTag(HtmlTags.TagNames.SCRIPT, selector)) {
                    // The element is created instead of inserted with insertNode, so its script
                    // flags are set before it enters the tree. The saveState call is paired with
                    // restoreState in InSelectMode on the SCRIPT end tag or end of file.
                    HtmlElement ep = builder.createElement(startTag);
                    ep.flags.enable(ScriptElementProcessor.ScriptFlags.parserInserted);
                    ep.flags.disable(ScriptElementProcessor.ScriptFlags.nonBlocking);
                    builder.getTokenizer().setState(44);
                    builder.insertElement(ep);
                    builder.saveState();
                    builder.transitionTo(inSelectMode);
                } else if (ElementNameUtil.isTag(HtmlTags.TagNames.TEMPLATE, selector)) {
                    // The marker pushed here and the inFramesetMode entry pushed on the state
                    // stack are both removed again by the TEMPLATE end tag branch below.
                    builder.insertNode(startTag);
                    builder.insertActiveMarker();
                    builder.setFramesetOk(false);
                    builder.transitionTo(inFramesetMode);
                    builder.getStateStack().push(inFramesetMode);
                } else if (ElementNameUtil.isTag(HtmlTags.TagNames.HEAD, selector)) {
                    // A second HEAD start tag is reported and ignored.
                    builder.parseError(this);
                    return false;

                } else return processFallback(token, builder);
                break;
            }
            case 1: // end tag
                selector = ((HtmlToken.EndTagToken) token).getSelector();
                if (ElementNameUtil.isTag(HtmlTags.TagNames.HEAD, selector)) {
                    builder.popOpenElement();
                    builder.transitionTo(afterHeadMode);
                } else if (ElementNameUtil.isTag(HtmlTags.TagNames.BODY, selector) || ElementNameUtil.isTag(HtmlTags.TagNames.HTML, selector) || ElementNameUtil.isTag(HtmlTags.TagNames.BR, selector)) {
                    return processFallback(token, builder);
                } else if (ElementNameUtil.isTag(selector, HtmlTags.TagNames.TEMPLATE)) {
                    // When there is no template mode, the end tag is reported and dropped, but
                    // true is returned, unlike the other error branches.
                    if (builder.getTemplateMode() == null) {
                        builder.parseError(this);
                        return true;
                    }
                    // Implied end tags are closed first. A mismatch at the current node is only
                    // reported; popping still goes up to the TEMPLATE element, and then the
                    // formatting list, the state stack and the insertion mode are unwound in that
                    // order.
                    builder.generateImpliedEndTags();
                    if (!ElementNameUtil.isTag(builder.getCurrentNode().kind, HtmlTags.TagNames.TEMPLATE)) {
                        builder.parseError(this);
                    }
                    builder.popUntilTag(HtmlTags.TagNames.TEMPLATE);
                    builder.clearActiveFormattingToMarker();
                    builder.getStateStack().pop();
                    builder.resetInsertionMode(false);
                } else {
                    builder.parseError(this);
                    return false;
                }
                break;
            case 3: // comment
                builder.insertComment((HtmlToken.CommentToken) token);
                break;
            case 4: // doctype
                builder.parseError(this);
                return false;
            default:
                return processFallback(token, builder);
        }
        return true;
    }

    @Override
    public boolean processFallback(HtmlToken token, HtmlTreeBuilder builder) {
        builder.popOpenElement();
        builder.transitionTo(afterHeadMode);
        return builder.processToken(token);
    }
}
