/*
 * Handles tokens inside foreign content, as the namespace checks and foreign-element insertion
 * show. Start tags outside a fixed list of HTML names are inserted as foreign elements in the
 * adjusted current node's namespace, after their names are adjusted. Listed names, and font with
 * color, face or size, break out by popping foreign content and replaying the token, except during
 * fragment parsing. End tags are always reported, then matched against open elements by skipToken,
 * which may pass them to the builder's current mode. Characters and comments are inserted
 * directly.
 */
package com.belvovio.parser.internal.c.a.pd.internal.htmltree.modes;

import com.belvovio.parser.internal.vendor.lib.pd.internal.ms.System.ElementNameUtil;
import com.belvovio.parser.internal.vendor.lib.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.html.TagName;
import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.html.dom.HtmlTags;
import com.belvovio.parser.internal.c.a.pd.internal.html.parsing.HtmlToken;
import com.belvovio.parser.internal.c.a.pd.internal.html.parsing.HtmlTreeBuilder;

public class InSelectMode2 extends InsertionMode {
    @Override
    public boolean processToken(HtmlToken token, HtmlTreeBuilder builder) {
        switch (token.getType()) {
            case 0: // start tag
                HtmlToken.StartTagToken startTag = (HtmlToken.StartTagToken) token;
                TagName tagName = startTag.getSelector();
                // The test is negated: any tag outside this list, and a font tag without color,
                // face or size attributes, stays foreign. For example, circle becomes a foreign
                // element, while div or font with a color attribute takes the error branch.
                if (!ElementNameUtil.areEqual(HtmlTags.TagNames.B, tagName)
                        && !ElementNameUtil.areEqual(HtmlTags.TagNames.BIG, tagName)
                        && !ElementNameUtil.areEqual(HtmlTags.TagNames.BLOCKQUOTE, tagName)
                        && !ElementNameUtil.areEqual(HtmlTags.TagNames.BODY, tagName)
                        && !ElementNameUtil.areEqual(HtmlTags.TagNames.BR, tagName)
                        && !ElementNameUtil.areEqual(HtmlTags.TagNames.CENTER, tagName)
                        && !ElementNameUtil.areEqual(HtmlTags.TagNames.CODE, tagName)
                        && !ElementNameUtil.areEqual(HtmlTags.TagNames.DD, tagName)
                        && !ElementNameUtil.areEqual(HtmlTags.TagNames.DIV, tagName)
                        && !ElementNameUtil.areEqual(HtmlTags.TagNames.DL, tagName)
                        && !ElementNameUtil.areEqual(HtmlTags.TagNames.DT, tagName)
                        && !ElementNameUtil.areEqual(HtmlTags.TagNames.EM, tagName)
                        && !ElementNameUtil.areEqual(HtmlTags.TagNames.EMBED, tagName)
                        && !ElementNameUtil.areEqual(HtmlTags.TagNames.H1, tagName)
                        && !ElementNameUtil.areEqual(HtmlTags.TagNames.H2, tagName)
                        && !ElementNameUtil.areEqual(HtmlTags.TagNames.H3, tagName)
                        && !ElementNameUtil.areEqual(HtmlTags.TagNames.H4, tagName)
                        && !ElementNameUtil.areEqual(HtmlTags.TagNames.H5, tagName)
                        && !ElementNameUtil.areEqual(HtmlTags.TagNames.H6, tagName)
                        && !ElementNameUtil.areEqual(HtmlTags.TagNames.HEAD, tagName)
                        && !ElementNameUtil.areEqual(HtmlTags.TagNames.HR, tagName)
                        && !ElementNameUtil.areEqual(HtmlTags.TagNames.I, tagName)
                        && !ElementNameUtil.areEqual(HtmlTags.TagNames.IMG, tagName)
                        && !ElementNameUtil.areEqual(HtmlTags.TagNames.LI, tagName)
                        && !ElementNameUtil.areEqual(HtmlTags.TagNames.LISTING, tagName)
                        && !ElementNameUtil.areEqual(HtmlTags.TagNames.MENU, tagName)
                        && !ElementNameUtil.areEqual(HtmlTags.TagNames.META, tagName)
                        && !ElementNameUtil.areEqual(HtmlTags.TagNames.NOBR, tagName)
                        && !ElementNameUtil.areEqual(HtmlTags.TagNames.OL, tagName)
                        && !ElementNameUtil.areEqual(HtmlTags.TagNames.P, tagName)
                        && !ElementNameUtil.areEqual(HtmlTags.TagNames.PRE, tagName)
                        && !ElementNameUtil.areEqual(HtmlTags.TagNames.RUBY, tagName)
                        && !ElementNameUtil.areEqual(HtmlTags.TagNames.S, tagName)
                        && !ElementNameUtil.areEqual(HtmlTags.TagNames.SMALL, tagName)
                        && !ElementNameUtil.areEqual(HtmlTags.TagNames.SPAN, tagName)
                        && !ElementNameUtil.areEqual(HtmlTags.TagNames.STRONG, tagName)
                        && !ElementNameUtil.areEqual(HtmlTags.TagNames.STRIKE, tagName)
                        && !ElementNameUtil.areEqual(HtmlTags.TagNames.SUB, tagName)
                        && !ElementNameUtil.areEqual(HtmlTags.TagNames.SUP, tagName)
                        && !ElementNameUtil.areEqual(HtmlTags.TagNames.TABLE, tagName)
                        && !ElementNameUtil.areEqual(HtmlTags.TagNames.TT, tagName)
                        && !ElementNameUtil.areEqual(HtmlTags.TagNames.U, tagName)
                        && !ElementNameUtil.areEqual(HtmlTags.TagNames.UL, tagName)
                        && !ElementNameUtil.areEqual(HtmlTags.TagNames.VAR, tagName)
                        && (!ElementNameUtil.areEqual(HtmlTags.TagNames.FONT, startTag.getSelector()) || !startTag.attributes.hasAny("color", "face", "size"))) {
                    return processOther(token, builder);
                } else {
                    builder.reportError(this);
                    // During fragment parsing nothing is popped, and the tag is still inserted as
                    // a foreign element after the error.
                    if (builder.isFragmentParsing())
                        return processOther(token, builder);

                    // popForeignContent runs first, and then the start tag is handled again by
                    // whatever mode the builder now uses.
                    builder.popForeignContent();
                    return builder.processToken(token);
                }
            case 1: // end tag
                // Every end tag is reported before its name is checked, so even a matching end tag
                // counts as an error here.
                builder.reportError(this);
                HtmlToken.EndTagToken endTag = (HtmlToken.EndTagToken) token;
                // A script end tag whose current node is an SVG script simply pops that element
                // through processSelectEnd.
                if (ElementNameUtil.areEqual(HtmlTags.TagNames.SCRIPT, endTag.getSelector())
                        && ElementNameUtil.areEqual(HtmlTags.TagNames.SCRIPT, builder.getCurrentNode().kind)
                        && ElementNameUtil.areEqual(HtmlTags.Namespaces.SVG, builder.getCurrentNode().getNamespaceURI())) {
                    return processSelectEnd(token, builder);
                } else
                    return skipToken(token, builder);
            case 2: // characters
                HtmlToken.CharacterToken character = (HtmlToken.CharacterToken) token;
                // If the token contains a NUL anywhere, a single U+FFFD character is inserted in
                // place of the whole token.
                if (character.containsChar('\0')) {
                    builder.reportError(this);
                    builder.insertCharacters(HtmlToken.textChar('\ufffd'));
                } else if (character.isWhitespace()) {
                    builder.insertCharacters(character);
                } else {
                    // Only non-whitespace text clears the frameset-ok flag. Whitespace is inserted
                    // without touching it.
                    builder.insertCharacters(character);
                    builder.setFramesetOk(false);
                }
                break;
            case 3: // comment
                builder.insertComment((HtmlToken.CommentToken) token);
                break;
            case 4: // doctype
                builder.reportError(this);
                break;
            case 6: // end of input
                // End of input stops the parse and falls into default, so the method still returns
                // true.
                builder.stopRunning();
            default:
                break;
        }
        return true;
    }

    /**
     * The namespace comes from the adjusted current node before insertion, so the new element
     * takes its parent's namespace. A MathML parent gets MathML attribute adjustment, and an SVG
     * parent gets tag-name then attribute adjustment. Foreign attribute adjustment applies to all
     * of them, and each step's returned token replaces the previous one.
     */
    @Override
    public boolean processOther(HtmlToken token, HtmlTreeBuilder builder) {
        HtmlElement currentNode = builder.getAdjustedCurrentNode();
        if (ElementNameUtil.areEqual(currentNode.getNamespaceURI(), HtmlTags.Namespaces.MATHML)) {
            token = builder.adjustMathMlAttributes(token);
        }
        if (ElementNameUtil.areEqual(currentNode.getNamespaceURI(), HtmlTags.Namespaces.SVG)) {
            token = builder.adjustSvgAttributes(builder.adjustSvgTagName(token));
        }
        token = builder.adjustForeignAttributes(token);
        builder.insertForeignElement((HtmlToken.StartTagToken) token, currentNode.getNamespaceURI());

        HtmlToken.StartTagToken startTag = (HtmlToken.StartTagToken) token;
        // A self-closing tag is popped at once, so it gets no children, and stopTokenizer is
        // called. A self-closing script calls stopTokenizer first and is then popped through
        // processSelectEnd.
        if (startTag.selfClosing) {
            if (ElementNameUtil.areEqual(HtmlTags.TagNames.SCRIPT, startTag.getSelector())) {
                builder.stopTokenizer();
                return processSelectEnd(token, builder);
            }
            builder.popOpenElement();
            builder.stopTokenizer();
        }
        return true;
    }


    /**
     * Pops the current node and returns true.
     */
    private boolean processSelectEnd(HtmlToken token, HtmlTreeBuilder builder) {
        builder.popOpenElement();
        return true;
    }

    /**
     * Walks from the current node toward the first open element, looking for one whose lowercased
     * name equals the end tag's name, and calls popUntilElement on it. Stepping onto an
     * HTML-namespace element hands the token to the builder's current mode instead. Reaching the
     * first open element ends the walk with nothing popped. Example: with open elements html,
     * body, svg, g and an end tag svg, g differs, so an error is reported. The walk steps to svg,
     * which is not HTML, matches it, and popUntilElement is called with svg.
     */
    @Override
    public boolean skipToken(HtmlToken token, HtmlTreeBuilder builder) {
        HtmlElement closing = builder.getCurrentNode();
        TagName selector = ((HtmlToken.TagToken) token).getSelector();
        if (!ElementNameUtil.areEqual(closing.kind, selector)) {
            builder.reportError(this);
        }

        // walk down the open elements looking for one with the same name
        while (builder.getOpenElements().first() != closing) {
            if (StringUtils.stringsEqual(StringUtils.toLower(closing.kind.getName()), TagName.nameOf(selector))) {
                builder.popUntilElement(closing);
                break;
            }
            closing = builder.getOpenElements().previous(closing);

            if (ElementNameUtil.areEqual(HtmlTags.Namespaces.HTML, closing.getNamespaceURI())) {
                // This check runs right after each step, before that element's name is compared,
                // so an HTML element is never matched by the walk.
                return builder.getState().processToken(token, builder);
            }
        }
        return true;
    }
}
