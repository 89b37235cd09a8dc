/*
 * Creates the document's root html element before any other content. Comments are appended to the
 * document itself, and whitespace characters are dropped. An html start tag becomes the root with
 * its attributes. Any other token makes processFallback create a bare html root and hand the same
 * token back for reprocessing. Both paths append the root to the document, push it onto the open
 * elements and switch to beforeHeadMode.
 */
package com.belvovio.parser.internal.c.a.pd.internal.htmltree.modes;

import com.belvovio.parser.internal.html.TagName;
import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.html.dom.HtmlTags;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.ElementNameUtil;
import com.belvovio.parser.internal.c.a.pd.internal.html.parsing.HtmlToken;
import com.belvovio.parser.internal.c.a.pd.internal.html.parsing.HtmlTreeBuilder;

/**
 * Insertion mode before the root element is created.
 */
public class ElementInsertionRule extends InsertionMode {

    @Override
    public boolean processToken(HtmlToken token, HtmlTreeBuilder htmlTreeBuilder) {
        // token types: 0 start tag, 1 end tag, 2 character, 3 comment
        if (token.getType() == 4) {
            // Type 4 records an error and the token is dropped, yet the method still returns true.
            htmlTreeBuilder.error(this);
        } else if (token.getType() == 3) {
            htmlTreeBuilder.insertCommentInto((HtmlToken.CommentToken) token, htmlTreeBuilder.getDocument());
        } else if (token.getType() == 2 && ((HtmlToken.CharacterToken)token).isWhitespace()) {
            // skip white spaces
        } else if (token.getType() == 0 && ElementNameUtil.isSameName(HtmlTags.TagNames.HTML, ((HtmlToken.TagToken) token).getSelector())) {
            // process html
                HtmlElement htmlNode = htmlTreeBuilder.createElementWithAttributes((HtmlToken.StartTagToken) token);
                htmlTreeBuilder.getDocument().appendChild(htmlNode);
                htmlTreeBuilder.getOpenElements().add(htmlNode);
                htmlTreeBuilder.setInsertionMode(beforeHeadMode);

        } else if (token.getType() == 1) {
            TagName tagName = ((HtmlToken.TagToken) token).getSelector();
            // These four end tags still create the implicit root and are reprocessed; any other
            // end tag is reported and ignored.
            if (ElementNameUtil.isSameName(HtmlTags.TagNames.HEAD, tagName)
                    || ElementNameUtil.isSameName(HtmlTags.TagNames.BODY, tagName)
                    || ElementNameUtil.isSameName(HtmlTags.TagNames.HTML, tagName)
                    || ElementNameUtil.isSameName(HtmlTags.TagNames.BR, tagName))
            {
                return processFallback(token, htmlTreeBuilder);
            } else {
                htmlTreeBuilder.error(this);
            }

        } else {
            return processFallback(token, htmlTreeBuilder);
        }
        return true;
    }

    @Override
    public boolean processFallback(HtmlToken token, HtmlTreeBuilder htmlTreeBuilder) {
        HtmlElement htmlNode = htmlTreeBuilder.createElement(HtmlToken.startTag(HtmlTags.TagNames.HTML.getName()));
        htmlTreeBuilder.getDocument().appendChild(htmlNode);
        htmlTreeBuilder.getOpenElements().add(htmlNode);
        htmlTreeBuilder.setInsertionMode(beforeHeadMode);
        // Example: a comment then the text 'a' leaves the comment under the document, then 'a'
        // creates an attribute-less html root and is processed again in beforeHeadMode.
        return htmlTreeBuilder.processToken(token);
    }
}
