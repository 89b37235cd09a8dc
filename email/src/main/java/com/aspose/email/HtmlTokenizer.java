/*
 * Splits a string into text, entity and tag tokens, one per hasNext call. hasNext looks at the
 * character at pos: '&' reads an entity, '<' reads a tag or comment, and anything else reads text.
 * Each reader stores the token in text, sets the two flags and moves pos past the token, so the
 * getters describe only the latest token. The text reader also inspects the previous token's text,
 * so token order matters.
 */
package com.aspose.email;

import com.aspose.email.internal.b.CharUtils;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.regex.Formatter;
import com.aspose.email.ms.System.StringComparison;

class HtmlTokenizer {

    private final String source;

    /**
     * Index of the next unread character. A failed indexOf can leave it at -1, which advance turns
     * into the end of the source.
     */
    private int pos;
    private boolean isCommentFlag;
    private boolean isEntityFlag;
    private String text;
    /**
     * Position of the next '&'. It starts at 0 and is searched again only once it lies at or
     * before the current text start, so one search can serve several text tokens.
     */
    private int ampersandPos;

    public HtmlTokenizer(String xsd) {
        source = xsd;
        pos = 0;
    }

    public final String getText() {
        return text;
    }

    public final boolean isComment() {
        return isCommentFlag;
    }

    public final boolean isEntity() {
        return isEntityFlag;
    }

    /**
     * Returns false only when the source is used up; every reader returns true.
     */
    public final boolean hasNext() {
        if (pos >= source.length())
            return false;

        switch (source.charAt(pos)) {
            case '&':
                return readEntity();
            case '<':
                return readTag();
            default:
                return readText();
        }
    }

    /**
     * starPos is taken before skipWhitespace, so leading whitespace stays part of the token. The
     * local pos shadows the field, which is written as this.pos.
     */
    private boolean readText() {
        int starPos = pos;
        int pos;

        skipWhitespace();

        // text still holds the previous token here. After either of two tags, everything up to the
        // first of two closing markers becomes one decoded token, or up to the end of the source
        // if neither marker is found.
        if (XorStringDecoder.decode(new byte[]{}).equals(text) || XorStringDecoder.decode(new byte[]{}).equals(text)) {
            if ((pos = StringUtils.indexOfText(this.source, XorStringDecoder.decode(new byte[]{}), starPos)) < 0)
                pos = StringUtils.indexOfText(this.source, XorStringDecoder.decode(new byte[]{}), starPos);

            if (pos >= 0)
                this.pos = pos;
            else
                this.pos = source.length();

            text = decode(StringUtils.substring(this.source, starPos, this.pos - starPos));
        } else {
            // Otherwise the token ends at the next '<', or earlier at a cached '&' that comes
            // before it.
            int scriptEnd = StringUtils.indexOf(this.source, '<', starPos);

            if (ampersandPos >= 0 && ampersandPos <= starPos)
                ampersandPos = StringUtils.indexOf(source, '&', starPos);

            if (ampersandPos >= 0 && ampersandPos < scriptEnd) {
                // Reached HTML entity
                if (isComment() && !isEntity() && XorStringDecoder.decode(new byte[]{}).equals(text))
                    this.pos = scriptEnd >= 0 ? scriptEnd : source.length();
                else
                    // Stop at HTML entity
                    this.pos = ampersandPos;
            } else if (scriptEnd >= 0) {
                // Reached HTML tag (stop at beginning of tag)
                this.pos = scriptEnd;
            } else {
                // End of source reached
                this.pos = source.length();
            }

            // StringUtils.substring takes a start and a length.
            text = StringUtils.substring(source, starPos, this.pos - starPos);
        }

        isCommentFlag = false;
        isEntityFlag = false;

        return true;
    }

    /**
     * A '&' followed by a space is returned as a one-character text token. Otherwise the token
     * runs to the next ';' inclusive and is flagged as an entity, or runs to the end of the source
     * when no ';' follows.
     */
    private boolean readEntity() {
        int beginning = pos;

        if (source.length() > pos + 1 && source.charAt(pos + 1) == ' ') {
            advance(1);
            text = StringUtils.substring(source, beginning, pos - beginning);
            isCommentFlag = false;
            isEntityFlag = false;
            return true;
        } else {
            pos = StringUtils.indexOf(source, ';', pos);
            advance(1);
            text = StringUtils.substring(source, beginning, pos - beginning);
            isCommentFlag = false;
            isEntityFlag = true;
            return true;
        }
    }

    private boolean readTag() {
        int tagPos = pos;

        int closeTagPos = StringUtils.indexOf(this.source, '>', tagPos);

        // A '<' with an '@' before the next '>' is returned as unflagged text when
        // MailRtfConverter.isEmailAddress accepts the bracketed part, so such addresses are not
        // handled as tags.
        if (hasAtSign(this.source, tagPos, closeTagPos >= 0 ? closeTagPos : this.source.length())) {
            String find = (closeTagPos == -1) ? StringUtils.substringFrom(this.source, tagPos + 1) : StringUtils.substring(this.source, tagPos + 1, closeTagPos - tagPos - 1);

            if (MailRtfConverter.isEmailAddress(find)) {
                pos = closeTagPos;
                advance(1);
                text = StringUtils.substring(this.source, tagPos, pos - tagPos);
                isCommentFlag = false;
                return true;
            }
        }

        // Skip the < character
        advance(1);

        char nextChar = charAhead(0);

        // A '"' right after '<' reads to a fixed closing marker, and the token is not flagged.
        if (nextChar == 0x0022) {
            String comment = XorStringDecoder.decode(new byte[]{});

            pos = StringUtils.indexOfTextOrdinal(this.source, comment, pos, StringComparison.Ordinal);
            advance(comment.length());
            text = StringUtils.substring(this.source, tagPos, pos - tagPos);
            isCommentFlag = false;
            return true;
        } else if (nextChar == 0x0021 &&
            charAhead(1) == 0x002D &&
            charAhead(2) == 0x002D) {
            // Comment tag
            String comment = XorStringDecoder.decode(new byte[]{});

            // Comments run to their closing marker, are decoded, get one substitution and are
            // flagged like tags. A missing marker leaves pos at -1, and advance then sends it to
            // the end.
            pos = StringUtils.indexOfTextOrdinal(this.source, comment, pos, StringComparison.Ordinal);
            advance(comment.length());
            text = StringUtils.substring(this.source, tagPos, pos - tagPos);

            text = decode(text);

            text = StringUtils.replace(text, XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}));
            isCommentFlag = true;
            return true;
        } else {
            // Ordinary tags run to the next '>' inclusive, or to the end of the source when no '>'
            // follows.
            pos = closeTagPos;
            advance(1);
            text = StringUtils.substring(this.source, tagPos, pos - tagPos);

            // Only multi-character tags are flagged
            if (text.length() > 1)
                isCommentFlag = true;

            isEntityFlag = false;
            return true;
        }
    }

    private String decode(String text) {
        return Formatter.replace(text, XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}));
    }

    private boolean hasAtSign(String text, int start, int end) {
        for (int i = start; i < end; i++) {
            if (text.charAt(i) == '@')
                return true;
        }
        return false;
    }

    /**
     * Returns '\0' beyond the end, so the lookahead comparisons fail instead of reading out of
     * range.
     */
    private char charAhead(int number) {
        int index;
        if ((index = pos + number) < source.length()) {
            return source.charAt(index);
        }
        return '\0';
    }

    private void advance(int move) {
        int forward = pos + move;
        // A lost position or a move past the end goes to the end of the text
        if (pos == -1 || forward > source.length()) {
            pos = source.length();
        } else {
            pos = forward;
        }
    }

    private void skipWhitespace() {
        int length = source.length();

        while (pos < length && CharUtils.isWhiteSpace(source.charAt(pos)))
            pos++;
    }
}
