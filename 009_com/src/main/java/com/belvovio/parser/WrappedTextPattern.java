/*
 * Converts a chain of styled text runs into plain text, rendering each hyperlink run as its text
 * followed by the link in parentheses. Without a tab-stop value the runs are joined unwrapped, and
 * a value of 0 yields an empty string. Any other value is used as a line width, and text is
 * wrapped greedily at the separator characters, with the current column carried from one run to
 * the next. Paragraphs that are not inline end with two new lines.
 */
package com.belvovio.parser;

final class WrappedTextPattern extends PatternBase {

    /**
     * Break characters; a line break is placed after the separator, so it stays at the end of the
     * line and only trailing spaces are trimmed afterwards.
     */
    private final char[] separators = new char[]{',', ' ', '.', '-'};

    public WrappedTextPattern() {
    }

    protected String doExtract(StyledText g, ParagraphFormat q) {
        if (!q.getTabStops().hasValue()) {
            return collectText(g, q);
        }
        // A width of 0 returns empty text, without the paragraph's trailing new lines.
        if ((q.getTabStops().hasValue() && ((Integer) q.getTabStops().getDefault(int.class)).intValue() == 0)) {
            return com.belvovio.parser.internal.core.arrays.ms.System.Strings.EMPTY;
        }
        return extractWrapped(g, q);
    }

    private static String collectText(StyledText g, ParagraphFormat q) {
        com.belvovio.parser.internal.core.arrays.ms.System.Text.TextBuilder w1 = new com.belvovio.parser.internal.core.arrays.ms.System.Text.TextBuilder();
        for (StyledText g1 = g; g1 != null; g1 = g1.getNext()) {
            w1.append(getRunText(g1));
        }
        if (!q.isInline()) {
            w1.appendNewLine();
            w1.appendNewLine();
        }
        return w1.toString();
    }

    private static void trimTrailingSpaces(com.belvovio.parser.internal.core.arrays.ms.System.Text.TextBuilder w1) {
        while (w1.getLength() > 0 && w1.charAt(w1.getLength() - 1) == ' ') {
            w1.removeRange(w1.getLength() - 1, 1);
        }
    }

    /**
     * pos is a one-element holder so the caller sees the advanced position. With a break index the
     * segment runs through the separator, e.g. "ab cd" from 0 with break 2 gives "ab " and moves
     * pos to 3; otherwise exactly take characters are cut.
     */
    private static String takeSegment(String text, int breakAt, int take, int[] pos) {
        String chunk;
        if (breakAt < 0) {
            chunk = com.belvovio.parser.internal.core.arrays.ms.System.Strings.substring(text, pos[0], take);
            pos[0] += take;
        } else {
            chunk = com.belvovio.parser.internal.core.arrays.ms.System.Strings.substring(text, pos[0], breakAt - pos[0] + 1);
            pos[0] = breakAt + 1;
        }
        return chunk;
    }

    private static String getRunText(StyledText g) {
        String text;
        if (g == null) {
            text = null;
        } else if (g.isHyperlink()) {
            // A trailing space is moved outside the parentheses: text "site " with link "u"
            // becomes "site (u) ", and empty text gives just the link.
            boolean endsWithSpace = g.getText() != null
                    && com.belvovio.parser.internal.core.arrays.ms.System.Strings.endsWith(g.getText(), " ", (short) 4);
            text = com.belvovio.parser.internal.core.arrays.ms.System.Strings.isNullOrEmpty(g.getText())
                    ? g.getHyperlink()
                    : com.belvovio.parser.internal.core.arrays.ms.System.Strings.formatWithProvider(com.belvovio.parser.internal.core.arrays.ms.System.Globalization.Culture.getFormatCulture(),
                    "{0} ({1}){2}", textTrimmedIf(g, endsWithSpace), g.getHyperlink(), spaceIfTrue(endsWithSpace));
        } else {
            text = g.getText();
        }
        return text;
    }

    private static String spaceIfTrue(boolean cond) {
        return cond ? " " : com.belvovio.parser.internal.core.arrays.ms.System.Strings.EMPTY;
    }

    private static String textTrimmedIf(StyledText g, boolean condition) {
        return condition ? com.belvovio.parser.internal.core.arrays.ms.System.Strings.substring(g.getText(), 0, g.getText().length() - 1) : g.getText();
    }

    private String extractWrapped(StyledText g, ParagraphFormat q) {
        com.belvovio.parser.internal.core.arrays.ms.System.Text.TextBuilder w1 = new com.belvovio.parser.internal.core.arrays.ms.System.Text.TextBuilder();
        int pCol = 0;
        int width = (Integer) q.getTabStops().getValue();

        for (StyledText g1 = g; g1 != null; g1 = g1.getNext()) {
            pCol = appendWrapped(g1, w1, width, pCol);
        }

        while (w1.getLength() > 0 && w1.charAt(w1.getLength() - 1) == ' ') {
            w1.removeRange(w1.getLength() - 1, 1);
        }

        if (!q.isInline()) {
            w1.appendNewLine();
            w1.appendNewLine();
        }

        return w1.toString();
    }

    // Index of the last separator within the next "take" characters, or -1 when nothing fits
    private int findBreak(String text, int start, int take) {
        // When take reaches the end of the line the whole rest fits, so the last index is returned
        // and the remainder is taken at once.
        return (take == 0)
                ? -1
                : (take == text.length() - start)
                ? start + take - 1
                : com.belvovio.parser.internal.core.arrays.ms.System.Strings.lastIndexOfAny(text, this.separators, start + take - 1, take);
    }

    private int appendWrapped(StyledText g, com.belvovio.parser.internal.core.arrays.ms.System.Text.TextBuilder w1, int width, int pCol) {
        int[] pCol_ref = new int[]{pCol};
        boolean docStart = true;

        com.belvovio.parser.internal.core.arrays.ms.System.IO.LineReader o1 = new com.belvovio.parser.internal.core.arrays.ms.System.IO.LineReader(getRunText(g));
        try {
            String s;
            for (s = o1.readLine(); s != null; s = o1.readLine()) {
                boolean lineStart = true;
                int pos = 0;
                int take = 0;
                int breakAt = -1;

                while (pos < s.length()) {
                    // Trace with width 8 on "hello world foo": take 8 breaks at the space to give
                    // "hello "; then 2 columns remain and "wo" holds no separator, so a new line
                    // starts; "world " follows, and "foo" fits the rest, giving "hello", "world",
                    // "foo" on three lines.
                    take = com.belvovio.parser.internal.core.arrays.ms.System.Maths.min(width - pCol_ref[0], s.length() - pos);
                    breakAt = findBreak(s, pos, take);

                    // A new line is started, without consuming text, when a later source line
                    // begins mid-column or nothing fits before the width; from column 0 a word
                    // longer than the width is instead cut at take characters.
                    if (pCol_ref[0] > 0 && (lineStart && !docStart || breakAt < 0)) {
                        trimTrailingSpaces(w1);
                        w1.appendNewLine();
                        pCol_ref[0] = 0;
                    } else {
                        int[] pos_ref = new int[]{pos};
                        String seg = takeSegment(s, breakAt, take, pos_ref);
                        pos = pos_ref[0];
                        // Only continuation segments lose leading spaces; the first segment of a
                        // source line keeps its indentation.
                        seg = lineStart ? seg : com.belvovio.parser.internal.core.arrays.ms.System.Strings.trimStart(seg);
                        pCol_ref[0] = pCol_ref[0] + seg.length();
                        w1.append(seg);
                        lineStart = false;
                    }

                    docStart = false;
                }
            }
        } finally {
            if (o1 != null) {
                o1.dispose();
            }
        }

        return pCol_ref[0];
    }

    @Override
    protected String extract(Object o1, ParagraphFormat q) {
        return doExtract((StyledText) o1, q);
    }
}
