/*
 * Holds one rule item: an EntryKind code plus either literal quote text or the style node it came
 * from. getText builds the output from the kind. Function and identifier entries give the node
 * label. Text entries give the label with escapes decoded and runs of spaces collapsed. Quote
 * entries give the stored text, and every other kind, STRING included, gives null.
 */
package com.aspose.css.accessors.internal.css;

import com.aspose.slides.p6a2feef8.convert.IntConverter;
import com.aspose.slides.p6a2feef8.convert.StringHelper;

public class RuleEntry {
    public RuleEntry(int type) {
        kind = type;
    }

    public RuleEntry(int type, String value) {
        kind = type;
        text = value;
    }

    public RuleEntry(int type, com.aspose.css.StyleValue node) {
        this(type);
        this.node = node;
    }

    private int kind;

    public int getKind() {
        return kind;
    }

    private com.aspose.css.StyleValue node;

    public com.aspose.css.StyleValue getNode() {
        return node;
    }

    public String getText() {
        if (EntryKind.FUNCTION == kind || EntryKind.IDENT == kind) {
            return ((com.aspose.css.StyleProperty)getNode()).getLabel();
        }

        if (EntryKind.TEXT == kind) {
            String result = ((com.aspose.css.StyleProperty)getNode()).getLabel();
            String r = new String(result);
            if (StringHelper.indexOf(result, BACKSLASH_CHAR) != -1) {
                // replace each hex escape with the character it encodes
                for (int i = 0; i < result.length();) {
                    // Matches are searched in the unchanged label while replacements go into the
                    // copy r, so the search positions stay valid as r changes.
                    com.aspose.slides.runtime.system.text.regex.RegexMatch code = ESCAPE_PATTERN.find(result, i);
                    if (!code.isSuccess()) {
                        break;
                    }
                    String chr = decodeEscape(code);
                    // Quoting makes the matched escape and the decoded character literal, so a $
                    // or backslash in either is not read as regex syntax. replaceFirst hits the
                    // first remaining copy, so identical escapes are replaced in order.
                    r = r.replaceFirst(java.util.regex.Pattern.quote(code.group()), java.util.regex.Matcher.quoteReplacement(chr));
                    i = code.index() + code.length();
                }

                result = StringHelper.replace(r, BACKSLASH_STRING, StringHelper.EMPTY);
            }

            // Runs of two or more spaces become one: "a   b" gives "a b". Tabs and newlines are
            // not touched.
            return SPACES_PATTERN.replaceAll(result, " ");
        }

        if (EntryKind.OPEN_QUOTE == kind) {
            return text;
        }

        if (EntryKind.CLOSE_QUOTE == kind) {
            return text;
        }

        return null;
    }

    /**
     * Matches a backslash, then one to six hex digits or line-break characters, then any
     * whitespace; that trailing whitespace is removed together with the escape.
     */
    static com.aspose.slides.internal.convert.text.convert.RegexPattern ESCAPE_PATTERN = new com.aspose.slides.internal.convert.text.convert.RegexPattern("\\\\([\\n\\r\\f0-9a-fA-F]{1,6})\\s*", 0);
    static com.aspose.slides.internal.convert.text.convert.RegexPattern SPACES_PATTERN = new com.aspose.slides.internal.convert.text.convert.RegexPattern("[ ]{2,}", 0);
    private static char BACKSLASH_CHAR = '\\';
    private static String BACKSLASH_STRING = "\\";

    private static String decodeEscape(com.aspose.slides.runtime.system.text.regex.RegexMatch code) {
        int[] result = {0};
        // The match minus its backslash is parsed, trailing whitespace included. On failure the
        // escape is replaced with an empty string.
        boolean success = IntConverter.tryParse(StringHelper.substring(code.group(), 1), 515, com.aspose.handlers.StyleResolver.DEFAULT_LOCALE, result);
        int chr = result[0];
        if (success) {
            return StringHelper.repeat(com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.toChar(chr, 9), 1);
        }

        return StringHelper.EMPTY;
    }

    private String text;
}
