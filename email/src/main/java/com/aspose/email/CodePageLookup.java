package com.aspose.email;

/**
 * Reads the ANSI code page an RTF document declares with its {@code \ansicpgN} control word.
 */
final class CodePageLookup {

    private static final String ANSI_CODE_PAGE = "\\ansicpg";

    private CodePageLookup() {
    }

    /**
     * The N of the first {@code \ansicpgN} in the given RTF text; null when the text has none
     * or no digits follow the control word.
     */
    static Integer resolve(String rtf) {
        if (rtf == null) {
            return null;
        }
        int index = rtf.indexOf(ANSI_CODE_PAGE);
        if (index < 0) {
            return null;
        }
        int start = index + ANSI_CODE_PAGE.length();
        int end = start;
        // at most nine digits, so the number always fits an int
        while (end < rtf.length() && end - start < 9 && rtf.charAt(end) >= '0' && rtf.charAt(end) <= '9') {
            end++;
        }
        if (end == start) {
            return null;
        }
        return Integer.valueOf(Integer.parseInt(rtf.substring(start, end)));
    }
}
