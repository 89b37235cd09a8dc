package com.aspose.email.internal.regex;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A Regex (see there for options and replacement strings) that hands out its matches as HtmlTag.
 */
public class HtmlTagScanner extends Regex {
    private final Pattern tagPattern;

    public HtmlTagScanner(String pattern) {
        this(pattern, 0);
    }

    public HtmlTagScanner(String pattern, int options) {
        super(pattern, options);
        this.tagPattern = Pattern.compile(pattern, toJavaFlags(options));
    }

    /**
     * The first match in input, or a tag that is not found.
     */
    @Override
    public HtmlTag match(String input) {
        Matcher m = tagPattern.matcher(input);
        return m.find() ? new HtmlTag(m, input) : HtmlTag.notFound();
    }

    /**
     * The first match in input at or after startIndex, or a tag that is not found.
     */
    @Override
    public HtmlTag match(String input, int startIndex) {
        Matcher m = tagPattern.matcher(input);
        return m.find(startIndex) ? new HtmlTag(m, input) : HtmlTag.notFound();
    }

    public HtmlTagCollection scan(String input) {
        HtmlTagCollection result = new HtmlTagCollection();
        Matcher m = tagPattern.matcher(input);
        while (m.find()) {
            result.add(new HtmlTag(m, input));
        }
        return result;
    }

    public HtmlTagList findAll(String input) {
        return scan(input);
    }

    /**
     * Replaces every match in input.
     */
    public String unescape(String input, String replacement) {
        return replace(input, replacement);
    }

    public static HtmlTag match(String input, String pattern) {
        return new HtmlTagScanner(pattern).match(input);
    }

    public static HtmlTag find(String input, String pattern) {
        return new HtmlTagScanner(pattern).match(input);
    }

    public static HtmlTag find(String input, String pattern, int options) {
        return new HtmlTagScanner(pattern, options).match(input);
    }

    public static HtmlTag findTag(String input, String pattern) {
        return new HtmlTagScanner(pattern).match(input);
    }

    public static boolean hasTag(String input, String pattern) {
        return isMatch(input, pattern);
    }

    public static HtmlTagList findTags(String input, String pattern) {
        return new HtmlTagScanner(pattern).scan(input);
    }

    public static HtmlTagList scanTags(String input, String pattern, int options) {
        return new HtmlTagScanner(pattern, options).scan(input);
    }

    public static String replaceTags(String input, String pattern, String replacement) {
        return replace(input, pattern, replacement);
    }
}
