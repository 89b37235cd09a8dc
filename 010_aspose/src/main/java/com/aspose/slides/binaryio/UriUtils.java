/*
 * Static helpers for URI and path strings. resolve and resolveEncoded decide between returning the
 * relative reference and joining it to the base, using isAbsolute (scheme, drive letter or UNC
 * prefix) and combine. Fragment helpers split at the first '#'. escape and unescape convert single
 * characters to and from '%' plus two hex digits. escapeIfNeeded only escapes when needsEscaping
 * finds an unsafe character or a '%' that does not start a valid escape.
 */
package com.aspose.slides.binaryio;

import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.ms.convert.text.TextBuilder;
import com.aspose.slides.p6a2feef8.pbdb106a0.diagnostics.Trace;

public class UriUtils {
    /**
     * Used by escape, and includes '%', so escape re-encodes every percent sign.
     */
    private static final String UNSAFE_CHARS = " <>{}|^[]`\"%";
    /**
     * Used by needsEscaping and lacks '%'; percent signs are judged separately by whether they
     * start a valid escape.
     */
    private static final char[] UNSAFE_CHAR_ARRAY = new char[] {
        ' ', '<', '>', '{', '}', '|', '^', '[', ']', '`', '"'
    };
    private static final char[] SEPARATORS = new char[] {'/', '\\'};

    public static String resolve(String baseUri, String relativeUri) {
        return isAbsolute(relativeUri) ? relativeUri : combine(baseUri, relativeUri);
    }

    public static String resolveEncoded(String baseUri, String relativeUri) {
        String decoded = unescape(relativeUri);
        // Decoding happens before the absolute test, so an encoded scheme or drive prefix is
        // recognised.
        return isAbsolute(decoded) ? decoded : combine(baseUri, decoded);
    }

    public static String stripFragment(String uri) {
        Trace.check(uri != null);
        int hash = StringHelper.indexOf(uri, '#');
        // Splits at the first '#': "a#b#c" becomes "a".
        return hash < 0 ? uri : StringHelper.substring(uri, 0, hash);
    }

    public static String getFragment(String uri) {
        Trace.check(uri != null);
        int hash = StringHelper.indexOf(uri, '#');
        // Everything after the first '#' is returned, so "a#b#c" gives "b#c"; no '#' gives an
        // empty string.
        return hash < 0 ? StringHelper.EMPTY : StringHelper.substring(uri, hash + 1);
    }

    public static String setFragment(String uri, String fragment) {
        if (uri == null) uri = StringHelper.EMPTY;
        return BinaryUtils.isNotEmpty(fragment) ? 
            StringHelper.concat(uri, "#", fragment) : uri;
    }

    public static boolean isAbsolute(String uri) {
        return hasScheme(uri) || isDrivePath(uri) || isUncPath(uri);
    }

    public static boolean hasScheme(String uri) {
        // Requiring the colon past index 1 keeps "C:" from counting as a scheme, while "http:"
        // (colon at 4) does; drive paths are caught by isDrivePath instead.
        return StringHelper.indexOf(uri, ':') > 1;
    }

    public static boolean isRootedPath(String uri) {
        return isDrivePath(uri) || isUncPath(uri);
    }

    public static boolean isDrivePath(String uri) {
        // Needs at least three characters, such as "C:\" or "c:/"; a bare "C:" is not a drive
        // path.
        return uri.length() > 2 &&
               isAsciiLetter(uri.charAt(0)) &&
               uri.charAt(1) == ':' &&
               (uri.charAt(2) == '\\' || uri.charAt(2) == '/');
    }

    public static boolean isUncPath(String uri) {
        return StringHelper.startsWith(uri, "\\\\");
    }

    public static boolean isContentId(String uri) {
        return StringHelper.startsWith(uri, "cid:");
    }

    private static boolean isAsciiLetter(char c) {
        return (c >= 'a' && c <= 'z') || 
               (c >= 'A' && c <= 'Z');
    }

    public static String combine(String baseUri, String relativeUri) {
        if (!BinaryUtils.isNotEmpty(baseUri)) {
            return relativeUri;
        }

        String separator = StringHelper.indexOf(baseUri, "\\") != -1 ? "\\" : "/";

        return StringHelper.endsWith(baseUri, separator) ?
            StringHelper.concat(baseUri, relativeUri) :
            StringHelper.concat(baseUri, separator, relativeUri);
    }

    public static String getDirectory(String uri) {
        int separator = StringHelper.lastIndexOfAny(uri, SEPARATORS);
        // Keeps the trailing separator: "a/b/c.png" gives "a/b/"; a name with no separator gives
        // ".".
        return separator < 0 ? "." : StringHelper.substring(uri, 0, MathHelper.add(separator, 1));
    }

    public static boolean hasExtension(String uri) {
        int lastDot = StringHelper.lastIndexOf(uri, '.');
        int separator = StringHelper.lastIndexOfAny(uri, SEPARATORS);
        int schemeIndex = StringHelper.indexOf(uri, "://");
        return lastDot > separator && (schemeIndex < 0 || schemeIndex + 2 != separator);
    }

    public static boolean hasFragment(String uri) {
        // True only when the string begins with '#', that is a bare same-document reference.
        return StringHelper.startsWith(uri, "#");
    }

    public static String escapeIfNeeded(String uri) {
        return needsEscaping(uri) ? escape(uri) : uri;
    }

    public static String escape(String uri) {
        TextBuilder builder = new TextBuilder();
        for (int i = 0; i < uri.length(); i++) {
            char c = uri.charAt(i);
            if (isUnsafe(c)) {
                appendEscaped(builder, c);
            } else {
                builder.append(c);
            }
        }
        return builder.toString();
    }

    public static String unescape(String uri) {
        if (!BinaryUtils.isNotEmpty(uri)) return uri;

        TextBuilder builder = new TextBuilder();
        int index = 0;
        while (index < uri.length()) {
            char c = uri.charAt(index);
            // A '%' too close to the end to hold two hex digits is copied literally, as is one
            // followed by non-hex characters such as "%zz".
            if (c == '%' && index + 2 < uri.length()) {
                // The third argument is used as a length here, taking the three characters
                // starting at index.
                String triplet = StringHelper.substring(uri, index, 3);
                if (isEscapeSequence(triplet)) {
                    // Each escape becomes one char, so "a%20b" yields "a b"; multi-byte sequences
                    // are not combined.
                    builder.append(decodeEscape(triplet));
                    index += 3;
                    continue;
                }
            }
            builder.append(c);
            index++;
        }
        return builder.toString();
    }

    private static boolean isUnsafe(char c) {
        return StringHelper.indexOf(UNSAFE_CHARS, c) >= 0;
    }

    private static boolean needsEscaping(String uri) {
        if (!BinaryUtils.isNotEmpty(uri)) return false;
        // Drive and UNC paths are returned unescaped even when they contain spaces.
        if (isDrivePath(uri) || isUncPath(uri)) return false;

        if (StringHelper.indexOfAny(uri, UNSAFE_CHAR_ARRAY) >= 0) return true;

        for (int i = 0; i < uri.length(); i++) {
            // A '%' in the last two positions is not inspected, matching the bound unescape uses.
            if (uri.charAt(i) == '%' && i + 2 < uri.length()) {
                if (!isEscapeSequence(StringHelper.substring(uri, i, 3))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean isEscapeSequence(String s) {
        return s.length() == 3 &&
               s.charAt(0) == '%' &&
               BinaryUtils.isHexDigit(s.charAt(1)) &&
               BinaryUtils.isHexDigit(s.charAt(2));
    }

    private static char decodeEscape(String s) {
        // High digit times 16 plus low digit: "%41" gives 4 * 16 + 1 = 65, 'A'.
        return (char)(BinaryUtils.hexValue(s.charAt(1)) * 16 +
                      BinaryUtils.hexValue(s.charAt(2)));
    }

    private static void appendEscaped(TextBuilder builder, char c) {
        builder.append('%');
        // Casting to byte keeps only the low 8 bits, so ' ' becomes '%' followed by the hex digits
        // of 0x20.
        builder.append(BinaryUtils.byteToHexChars((byte)c));
    }
}
