/*
 * Turns a paragraph, given as a chain of styled runs linked by getNext, into Markdown text. A
 * heading prefix of one to six '#' is chosen from the format's name. Each run is then escaped,
 * wrapped in emphasis markers for bold or italic and, for hyperlinks, put inside [text](url). Some
 * characters are always backslash-escaped. '*', '_', '+', '-' and '.' are escaped only where
 * Markdown could read them as emphasis, list markers or ordered-list numbers. Formats that are not
 * inline end with two cZQ calls on output.
 */
package com.belvovio.parser;

import com.belvovio.parser.internal.c.a.ms.System.Text.RegularExpressions.d;
import com.belvovio.parser.internal.c.a.ms.System.Text.w;
import com.belvovio.parser.internal.c.a.ms.System.U;
import com.belvovio.parser.internal.runtime.lang.f;
import java.util.Arrays;

final class MarkdownParagraphFormatter extends PatternBase {
    /**
     * These are escaped wherever they occur. They are a subset of inlineEscapeChars, so the inline
     * search always stops at them.
     */
    private static final char[] blockEscapeChars;
    /**
     * Every character at which escapeText stops and hands control to escapeAt.
     */
    private static final char[] inlineEscapeChars;
    /**
     * Holds the style names H1 to H6 in order, so headingPrefix cases 0 to 5 line up with them.
     */
    private static final f headingLevels;

    public MarkdownParagraphFormatter() {
    }

    @Override
    protected String formatTextResource(Object resource, ParagraphFormat ctx) {
        return this.formatParagraph((StyledText)resource, ctx);
    }

    protected String formatParagraph(StyledText firstRun, ParagraphFormat format) {
        w output = new w();
        String pre = MarkdownParagraphFormatter.headingPrefix(format.getName());
        if (!U.sB(pre)) {
            output.sM(pre);
        }
        StyledText currentRun = firstRun;
        while (currentRun != null) {
            String style = MarkdownParagraphFormatter.emphasisMarker(currentRun);
            // firstInBlock is true only while output's getLength is still zero, so it holds only
            // when no heading prefix and no earlier run have added text. The line-start escaping
            // rules apply only then.
            String runtext = MarkdownParagraphFormatter.escapeText(currentRun.getText(), output.getLength() == 0);
            // The link opens before any emphasis marker, so the emphasis sits inside the brackets.
            MarkdownParagraphFormatter.openLink(output, currentRun);
            if (U.sB(style)) {
                output.sM(runtext);
            } else {
                // Emphasis markers wrap the text without its leading and trailing spaces.
                int leadingWhiteSpacesCount = MarkdownParagraphFormatter.leadingSpaces(runtext);
                // For a bold run "  bold " the leading count is 2 and trimEnd is 6. Two spaces go
                // first, then "**", the middle span starting at 2 with length 4, "**", and 7 - 6 =
                // 1 trailing space.
                int trimEnd = MarkdownParagraphFormatter.trimmedEnd(runtext);
                if (leadingWhiteSpacesCount > 0) {
                    output.sM(U.h(' ', leadingWhiteSpacesCount));
                }
                // A run of spaces only gives trimEnd 0, so only its leading spaces are kept and no
                // marker pair is produced around nothing.
                if (trimEnd > leadingWhiteSpacesCount) {
                    output.sM(style);
                    output.sM(U.v(runtext, leadingWhiteSpacesCount, trimEnd - leadingWhiteSpacesCount));
                    output.sM(style);
                    if (trimEnd < runtext.length()) {
                        output.sM(U.h(' ', runtext.length() - trimEnd));
                    }
                }
            }
            MarkdownParagraphFormatter.closeLink(output, currentRun);
            currentRun = currentRun.getNext();
        }
        MarkdownParagraphFormatter.appendBlockEnd(format, output);
        return output.toString();
    }

    private static int leadingSpaces(String text) {
        int i;
        // Counts only ' ' characters from the start; tabs and other whitespace end the count.
        for (i = 0; i < text.length() && text.charAt(i) == ' '; ++i) {
        }
        return i;
    }

    private static int trimmedEnd(String text) {
        int i;
        // Returns the index just past the last non-space character, or 0 when the text is all
        // spaces or has no characters.
        for (i = text.length(); i > 0 && text.charAt(i - 1) == ' '; --i) {
        }
        return i;
    }

    private static void appendBlockEnd(ParagraphFormat format, w output) {
        // Inline formats get no block ending, so their text runs straight into whatever follows.
        if (!format.isInline()) {
            output.cZQ();
            output.cZQ();
        }
    }

    private static void openLink(w output, StyledText run) {
        if (run.isHyperlink()) {
            output.sM("[");
        }
    }

    private static void closeLink(w output, StyledText run) {
        if (run.isHyperlink()) {
            output.sM("](");
            output.sM(run.getHyperlink());
            output.sM(")");
        }
    }

    /**
     * A null style name is replaced by U.hdK before the lookup. Any name outside H1 to H6 yields
     * U.hdK, which formatParagraph tests with U.sB before use.
     */
    private static String headingPrefix(String styleName) {
        switch (MarkdownParagraphFormatter.headingLevels.vI(U.sG(styleName == null ? U.hdK : styleName))) {
            case 0: {
                return "# ";
            }
            case 1: {
                return "## ";
            }
            case 2: {
                return "### ";
            }
            case 3: {
                return "#### ";
            }
            case 4: {
                return "##### ";
            }
            case 5: {
                return "###### ";
            }
            default: {
                return U.hdK;
            }
        }
    }

    private static String emphasisMarker(StyledText run) {
        String style;
        // The combined case must be checked first, or a bold italic run would get only one of the
        // single markers.
        if (run.getStyle().isItalic() && run.getStyle().isBold()) {
            style = "***";
        } else if (run.getStyle().isItalic()) {
            style = "*";
        } else if (run.getStyle().isBold()) {
            style = "**";
        } else {
            style = U.hdK;
        }
        return style;
    }

    private static String escapeText(String originalText, boolean firstInBlock) {
        w output = new w();
        int curIndex = 0;
        // Setting curIndex to -1 ends the loop once no further special character is found.
        // Otherwise the scan resumes one past the handled character, so each special character
        // reaches escapeAt once.
        while (curIndex >= 0 && curIndex < originalText.length()) {
            int nextSpecialCharPos = U.g(originalText, MarkdownParagraphFormatter.inlineEscapeChars, curIndex);
            if (nextSpecialCharPos < 0) {
                output.sM(U.v(originalText, curIndex, originalText.length() - curIndex));
                curIndex = -1;
            } else {
                output.sM(U.v(originalText, curIndex, nextSpecialCharPos - curIndex));
                MarkdownParagraphFormatter.escapeAt(originalText, firstInBlock, output, nextSpecialCharPos);
                curIndex = nextSpecialCharPos + 1;
            }
        }
        return output.toString();
    }

    private static boolean escapeAt(String originalText, boolean firstInBlock, w output, int pos) {
        // Order matters here. Block characters are escaped unconditionally, then '*' and '_' are
        // checked, and only when none of these matched are '+', '-' and '.' tried. Each helper
        // returns true only for its own characters.
        boolean specialCharEscaped = MarkdownParagraphFormatter.escapeBlockChar(output, originalText, pos)
                || MarkdownParagraphFormatter.escapeAsterisk(output, originalText, pos, firstInBlock)
                || MarkdownParagraphFormatter.escapeUnderscore(output, originalText, pos);
        boolean inlineEscaped = !specialCharEscaped
                && (MarkdownParagraphFormatter.escapePlusMinus(output, originalText, pos, firstInBlock)
                || MarkdownParagraphFormatter.escapeDot(output, originalText, pos, firstInBlock));
        return specialCharEscaped || inlineEscaped;
    }

    private static boolean escapeBlockChar(w output, String originalText, int pos) {
        if (Arrays.binarySearch(MarkdownParagraphFormatter.blockEscapeChars, originalText.charAt(pos)) > -1) {
            output.sM("\\");
            output.am(originalText.charAt(pos));
            return true;
        }
        return false;
    }

    private static boolean escapeAsterisk(w output, String originalText, int pos, boolean firstInBlock) {
        if (originalText.charAt(pos) == '*') {
            boolean followedBySpace = MarkdownParagraphFormatter.isFollowedBySpace(originalText, pos);
            // A '*' is escaped unless it is followed by a space away from the start of the line.
            // So "* item" at block start becomes "\* item", "*x" becomes "\*x", and in "a * b" the
            // asterisk stays bare.
            if (followedBySpace && MarkdownParagraphFormatter.isLineStart(originalText, pos, firstInBlock) || !followedBySpace) {
                output.sM("\\");
            }
            output.am(originalText.charAt(pos));
            return true;
        }
        return false;
    }

    private static boolean escapeUnderscore(w output, String originalText, int pos) {
        if (originalText.charAt(pos) == '_') {
            // An underscore followed by a space is left bare; any other underscore gets a
            // backslash.
            if (!MarkdownParagraphFormatter.isFollowedBySpace(originalText, pos)) {
                output.sM("\\");
            }
            output.am(originalText.charAt(pos));
            return true;
        }
        return false;
    }

    private static boolean escapePlusMinus(w output, String originalText, int pos, boolean firstInBlock) {
        if (originalText.charAt(pos) == '+' || originalText.charAt(pos) == '-') {
            boolean followedBySpace = MarkdownParagraphFormatter.isFollowedBySpace(originalText, pos);
            boolean isLeading = MarkdownParagraphFormatter.isLineStart(originalText, pos, firstInBlock);
            // Only a '+' or '-' that starts the line and is followed by a space, the shape of a
            // bullet marker, is escaped. "a - b" and "-x" are left alone.
            if (followedBySpace && isLeading) {
                output.sM("\\");
            }
            output.am(originalText.charAt(pos));
            return true;
        }
        return false;
    }

    private static boolean escapeDot(w output, String originalText, int pos, boolean firstInBlock) {
        if (originalText.charAt(pos) == '.') {
            String prefix = U.v(originalText, 0, pos);
            boolean followedBySpace = MarkdownParagraphFormatter.isFollowedBySpace(originalText, pos);
            boolean afterNumber = MarkdownParagraphFormatter.isNumericPrefix(prefix, firstInBlock);
            // A dot is escaped only when a space follows and isNumericPrefix accepts the text
            // before it in this run. That check needs firstInBlock and a digits-only pattern.
            if (followedBySpace && afterNumber) {
                output.sM("\\");
            }
            output.am(originalText.charAt(pos));
            return true;
        }
        return false;
    }

    private static boolean isNumericPrefix(String text, boolean firstInBlock) {
        return firstInBlock && d.bn(text, "^[0-9]+$");
    }

    private static boolean isFollowedBySpace(String text, int pos) {
        // Returns false for the last character of the text. So a trailing '*' or '_' is always
        // escaped and a trailing '+', '-' or '.' never is.
        return pos + 1 < text.length() && text.charAt(pos + 1) == ' ';
    }

    private static boolean isLineStart(String text, int pos, boolean firstInBlock) {
        // Whitespace before pos is removed through U.trim, so "  - x" at block start still counts
        // as a line start.
        return firstInBlock && U.trim(U.v(text, 0, pos)).length() == 0;
    }

    static {
        blockEscapeChars = new char[] { '\\', '`', '#', '{', '}', '[', ']' };
        inlineEscapeChars = new char[] { '\\', '`', '*', '_', '#', '{', '}', '[', ']', '.', '-', '+' };
        // Sorting is required because escapeBlockChar looks characters up with
        // Arrays.binarySearch, which needs ascending order.
        Arrays.sort(MarkdownParagraphFormatter.blockEscapeChars);
        Arrays.sort(MarkdownParagraphFormatter.inlineEscapeChars);
        headingLevels = new f(new String[] { "H1", "H2", "H3", "H4", "H5", "H6" });
    }
}
