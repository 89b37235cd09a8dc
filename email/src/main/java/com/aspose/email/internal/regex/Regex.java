/*
 * Compiles a pattern once per instance and answers search, all-matches, replace and split requests
 * from it. Each result object is built from the live Matcher right after a successful find,
 * because Match reads start, value and groups when it is made. The static helpers build a fresh
 * Regex per call and delegate to the instance methods. Other classes in this package call
 * toJavaFlags so their own compiled patterns get the same flags.
 */
package com.aspose.email.internal.regex;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A regular expression over java.util.regex. Callers pass java.util.regex.Pattern flags (66 is
 * CASE_INSENSITIVE | UNICODE_CASE, 8 MULTILINE); bits that Pattern does not know change nothing here.
 * Replacement strings take $1, ${name}, $0, $&amp; and $$ as .NET does.
 */
public class Regex {
    private final Pattern pattern;

    public Regex(String pattern) {
        this(pattern, 0);
    }

    public Regex(String pattern, int options) {
        // A null pattern is refused here; a malformed one fails in Pattern.compile with
        // PatternSyntaxException.
        if (pattern == null) {
            throw new IllegalArgumentException("pattern");
        }
        this.pattern = Pattern.compile(pattern, toJavaFlags(options));
    }

    /**
     * Keeps only the nine Pattern flag bits, mask 511. Options 1090, that is 66 plus 1024, become
     * 66.
     */
    static int toJavaFlags(int options) {
        return options & (Pattern.UNIX_LINES | Pattern.CASE_INSENSITIVE | Pattern.COMMENTS | Pattern.MULTILINE
                | Pattern.LITERAL | Pattern.DOTALL | Pattern.UNICODE_CASE | Pattern.CANON_EQ
                | Pattern.UNICODE_CHARACTER_CLASS);
    }

    /**
     * Turns a .NET replacement string into a java.util.regex one.
     */
    static String toJavaReplacement(String replacement) {
        // Walks the string once. Each backslash is doubled so Java copies it literally, and a
        // dollar stays a group reference only before a digit or '{'. For "$1-$$x$&$", "$1" stays,
        // "$$" becomes an escaped dollar, "x" stays and "$&" becomes "$0". The trailing lone "$"
        // is escaped, so the result is $1-\$x$0\$.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < replacement.length(); i++) {
            char c = replacement.charAt(i);
            if (c == '\\') {
                sb.append("\\\\");
            } else if (c == '$') {
                char n = i + 1 < replacement.length() ? replacement.charAt(i + 1) : '\0';
                if (n == '$') {
                    sb.append("\\$");
                    i++;
                } else if (n == '&') {
                    sb.append("$0");
                    i++;
                } else if (Character.isDigit(n) || n == '{') {
                    sb.append('$');
                } else {
                    sb.append("\\$");
                }
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    public Match match(String input) {
        return match(input, 0);
    }

    public Match match(String input, int startIndex) {
        Matcher m = pattern.matcher(input);
        // find(startIndex) throws IndexOutOfBoundsException outside 0..input length; every miss
        // returns the one shared Match.empty() object.
        return m.find(startIndex) ? new Match(m, input) : Match.empty();
    }

    public boolean isMatch(String input) {
        return pattern.matcher(input).find();
    }

    public MatchCollection matches(String input) {
        MatchCollection result = new MatchCollection();
        Matcher m = pattern.matcher(input);
        // Each Match must be built before the next find because it reads the matcher's current
        // state. After an empty match, find moves on by one, so the loop ends.
        while (m.find()) {
            result.add(new Match(m, input));
        }
        return result;
    }

    public String replace(String input, String replacement) {
        // Every non-overlapping match is replaced, and replaceAll throws IndexOutOfBoundsException
        // for a reference to a group the pattern lacks.
        return pattern.matcher(input).replaceAll(toJavaReplacement(replacement));
    }

    /**
     * The parts of input between the matches (captured groups are not included).
     */
    public String[] split(String input) {
        // Unlike String.split, empty parts survive at both ends: "a,,b," on "," gives "a", "",
        // "b", "". An input with no match gives itself alone, and an empty-matching pattern on
        // "ab" gives "", "a", "b", "".
        List<String> parts = new ArrayList<String>();
        Matcher m = pattern.matcher(input);
        int last = 0;
        while (m.find()) {
            parts.add(input.substring(last, m.start()));
            last = m.end();
        }
        parts.add(input.substring(last));
        return parts.toArray(new String[0]);
    }

    public String toString() {
        return pattern.pattern();
    }

    /**
     * The static helpers compile a new Regex on every call and keep nothing between calls.
     */
    public static boolean isMatch(String input, String pattern) {
        return new Regex(pattern).isMatch(input);
    }

    public static boolean isMatch(String input, String pattern, int options) {
        return new Regex(pattern, options).isMatch(input);
    }

    public static Match match(String input, String pattern) {
        return new Regex(pattern).match(input);
    }

    public static Match match(String input, String pattern, int options) {
        return new Regex(pattern, options).match(input);
    }

    public static Match matchPattern(String input, String pattern) {
        return new Regex(pattern).match(input);
    }

    public static Match matchPattern(String input, String pattern, int options) {
        return new Regex(pattern, options).match(input);
    }

    public static MatchCollection matches(String input, String pattern) {
        return new Regex(pattern).matches(input);
    }

    public static MatchCollection matches(String input, String pattern, int options) {
        return new Regex(pattern, options).matches(input);
    }

    public static MatchCollection getMatches(String input, String pattern) {
        return new Regex(pattern).matches(input);
    }

    public static MatchCollection getMatches(String input, String pattern, int options) {
        return new Regex(pattern, options).matches(input);
    }

    public static MatchCollection findMatches(String input, String pattern) {
        return new Regex(pattern).matches(input);
    }

    public static MatchCollection findMatches(String input, String pattern, int options) {
        return new Regex(pattern, options).matches(input);
    }

    public static MatchCollection matchAll(String input, String pattern) {
        return new Regex(pattern).matches(input);
    }

    public static String replace(String input, String pattern, String replacement) {
        return new Regex(pattern).replace(input, replacement);
    }

    public static String replace(String input, String pattern, String replacement, int options) {
        return new Regex(pattern, options).replace(input, replacement);
    }

    public static String[] split(String input, String pattern) {
        return new Regex(pattern).split(input);
    }

    public static String[] split(String input, String pattern, int options) {
        return new Regex(pattern, options).split(input);
    }
}
