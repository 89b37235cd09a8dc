/*
 * Inserts whitespace and comments, then leaves for inTemplateMode once a body start tag or other
 * content arrives, or for afterAfterBodyMode on a frameset start tag. Head-content start tags such
 * as script or title are reported and then handled by inBodyMode. While that happens, the element
 * stored through setFormElement (which InColumnGroupMode sets to the head it inserted) is briefly
 * pushed back so it is the current node. Tokens that end this mode without a body start tag make
 * processFallback insert an implied body and replay them in inTemplateMode.
 */
package com.belvovio.parser.internal.c.a.pd.internal.htmltree.modes;

import com.belvovio.parser.internal.vendor.lib.pd.internal.ms.System.ElementNameUtil;
import com.belvovio.parser.internal.html.TagName;
import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.html.dom.HtmlTags;
import com.belvovio.parser.internal.c.a.pd.internal.html.parsing.HtmlToken;
import com.belvovio.parser.internal.c.a.pd.internal.html.parsing.HtmlTreeBuilder;

public class InHeadMode2 extends InsertionMode {
    @Override
    public boolean processToken(HtmlToken token, HtmlTreeBuilder builder) {
        // token types: 0 start tag, 1 end tag, 2 characters, 3 comment, 4 doctype
        if (token.getType() == 2 && ((HtmlToken.CharacterToken) token).isWhitespace()) {
            builder.insertCharacters((HtmlToken.CharacterToken) token);
        } else if (token.getType() == 3) {
            builder.insertComment((HtmlToken.CommentToken) token);
        } else if (token.getType() == 4) {
            // A doctype is reported, but the method still returns true.
            builder.reportError(this);
        } else if (token.getType() == 0) {
            HtmlToken.StartTagToken startTag = (HtmlToken.StartTagToken) token;
            TagName tagName = startTag.getSelector();
            if (ElementNameUtil.areEqual(HtmlTags.TagNames.HTML, tagName))
                return inTemplateMode.processToken(token, builder);
            // An explicit body is inserted directly and the frameset-ok flag is cleared. No
            // implied body is added and the token is not replayed.
            if (ElementNameUtil.areEqual(HtmlTags.TagNames.BODY, tagName)) {
                builder.insertElement(startTag);
                builder.setFramesetOk(false);
                builder.switchTo(inTemplateMode);
            } else if (ElementNameUtil.areEqual(HtmlTags.TagNames.FRAMESET, tagName)) {
                // A frameset start tag is inserted and the mode switches to afterAfterBodyMode
                // without a replay.
                builder.insertElement(startTag);
                builder.switchTo(afterAfterBodyMode);
            } else if (ElementNameUtil.areEqual(HtmlTags.TagNames.BASE, tagName)) {
                // The stored element is pushed so it is the current node while inBodyMode handles
                // the token. Afterwards it is removed by reference rather than popped, so any
                // element the handler left above it stays on the stack.
                builder.reportError(this);
                final HtmlElement element = builder.getFormElement();
                builder.pushOpenElement(element);
                inBodyMode.processToken(token, builder);
                builder.getOpenElements().remove(element);
            } else if (ElementNameUtil.areEqual(HtmlTags.TagNames.BASEFONT, tagName)) {
                builder.reportError(this);
                final HtmlElement element = builder.getFormElement();
                builder.pushOpenElement(element);

                inBodyMode.processToken(token, builder);
                builder.getOpenElements().remove(element);
            } else if (ElementNameUtil.areEqual(HtmlTags.TagNames.BGSOUND, tagName)) {
                builder.reportError(this);
                final HtmlElement element = builder.getFormElement();
                builder.pushOpenElement(element);

                inBodyMode.processToken(token, builder);
                builder.getOpenElements().remove(element);
            } else if (ElementNameUtil.areEqual(HtmlTags.TagNames.LINK, tagName)) {
                builder.reportError(this);
                final HtmlElement element = builder.getFormElement();
                builder.pushOpenElement(element);

                inBodyMode.processToken(token, builder);
                builder.getOpenElements().remove(element);
            } else if (ElementNameUtil.areEqual(HtmlTags.TagNames.META, tagName)) {
                builder.reportError(this);
                final HtmlElement element = builder.getFormElement();
                builder.pushOpenElement(element);

                inBodyMode.processToken(token, builder);
                builder.getOpenElements().remove(element);
            } else if (ElementNameUtil.areEqual(HtmlTags.TagNames.NOFRAMES, tagName)) {
                builder.reportError(this);
                final HtmlElement element = builder.getFormElement();
                builder.pushOpenElement(element);

                inBodyMode.processToken(token, builder);
                builder.getOpenElements().remove(element);
            } else if (ElementNameUtil.areEqual(HtmlTags.TagNames.SCRIPT, tagName)) {
                builder.reportError(this);
                final HtmlElement element = builder.getFormElement();
                builder.pushOpenElement(element);

                inBodyMode.processToken(token, builder);
                builder.getOpenElements().remove(element);
            } else if (ElementNameUtil.areEqual(HtmlTags.TagNames.STYLE, tagName)) {
                builder.reportError(this);
                final HtmlElement element = builder.getFormElement();
                builder.pushOpenElement(element);

                inBodyMode.processToken(token, builder);
                builder.getOpenElements().remove(element);
            } else if (ElementNameUtil.areEqual(HtmlTags.TagNames.TEMPLATE, tagName)) {
                builder.reportError(this);
                final HtmlElement element = builder.getFormElement();
                builder.pushOpenElement(element);

                inBodyMode.processToken(token, builder);
                builder.getOpenElements().remove(element);
            } else if (ElementNameUtil.areEqual(HtmlTags.TagNames.TITLE, tagName)) {
                builder.reportError(this);
                final HtmlElement element = builder.getFormElement();
                builder.pushOpenElement(element);

                inBodyMode.processToken(token, builder);
                builder.getOpenElements().remove(element);
            } else if (ElementNameUtil.areEqual(HtmlTags.TagNames.HEAD, tagName)) {
                // A second head start tag is reported and dropped, returning false.
                builder.reportError(this);
                return false;
            } else {
                // Other start tags insert an implied body and are replayed. The replay result is
                // discarded and true is returned.
                processFallback(token, builder);
            }
        } else if (token.getType() == 1) {
            TagName tagName = ((HtmlToken.TagToken) token).getSelector();
            // A template end tag goes to inBodyMode before the list below is checked.
            if (ElementNameUtil.areEqual(HtmlTags.TagNames.TEMPLATE, tagName))
                return inBodyMode.processToken(token, builder);
            if (ElementNameUtil.areEqual(HtmlTags.TagNames.BODY, tagName)) {
                // body, html and br end tags take the fallback path, as content does. Any other
                // end tag is reported and dropped.
                processFallback(token, builder);
            } else if (ElementNameUtil.areEqual(HtmlTags.TagNames.HTML, tagName)) {
                processFallback(token, builder);
            } else if (ElementNameUtil.areEqual(HtmlTags.TagNames.BR, tagName)) {
                processFallback(token, builder);
            } else {
                builder.reportError(this);
                return false;
            }
        } else {
            // Non-whitespace characters, end of input and any other type return the fallback
            // replay's result directly.
            return processFallback(token, builder);
        }
        return true;
    }

    @Override
    public boolean processFallback(HtmlToken token, HtmlTreeBuilder builder) {
        // Inserts a body element by name, switches to inTemplateMode and replays the token. The
        // token is therefore handled twice: once here to trigger the body, and once in the new
        // mode.
        builder.insertElementByName(HtmlTags.TagNames.BODY.getName());
        builder.switchTo(inTemplateMode);
        return builder.processToken(token);
    }
}
