package com.aspose.email.internal.regex;

/**
 * The Regex helpers under the name some callers use.
 */
public class Formatter extends RegexHelper {
    public Formatter(String pattern) {
        super(pattern);
    }

    public Formatter(String pattern, int options) {
        super(pattern, options);
    }

    public static PatternMatchCollection findAll(String input, String pattern) {
        return findAll(input, pattern, 0);
    }

    public static PatternMatchCollection findAll(String input, String pattern, int options) {
        PatternMatchCollection result = new PatternMatchCollection();
        for (Match m : matches(input, pattern, options)) {
            result.add(m);
        }
        return result;
    }

    /**
     * True when the pattern matches at the very start of text.
     */
    public static boolean hasPrefix(String text, String pattern) {
        Match m = match(text, pattern);
        return m.isSuccess() && m.getIndex() == 0;
    }

    /**
     * The text the pattern matches at the start of text; the empty prefix when it matches there not.
     */
    public static PrefixResult parsePrefix(String text, String pattern) {
        Match m = match(text, pattern);
        return new PrefixResult(m.isSuccess() && m.getIndex() == 0 ? m.getValue() : "");
    }
}
