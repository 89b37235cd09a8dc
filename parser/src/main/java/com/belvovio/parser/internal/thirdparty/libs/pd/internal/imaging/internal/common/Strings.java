package com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.common;

/**
 * String helpers that the exception messages of this library use.
 */
public final class Strings {

    public static final String EMPTY = "";

    private Strings() {
    }

    /**
     * Tells whether value occurs in s.
     */
    public static boolean contains(String s, String value) {
        return s.contains(value);
    }

    /**
     * Composite formatting: each "{n}" (optionally "{n,width}" or "{n:format}", whose extra parts are
     * ignored) is replaced by the n-th argument; "{{" and "}}" stand for single braces.
     */
    public static String format(String format, Object... args) {
        StringBuilder sb = new StringBuilder(format.length() + 16);
        int i = 0;
        int n = format.length();
        while (i < n) {
            char c = format.charAt(i);
            if (c == '{') {
                if (i + 1 < n && format.charAt(i + 1) == '{') {
                    sb.append('{');
                    i += 2;
                    continue;
                }
                int end = format.indexOf('}', i);
                if (end < 0) {
                    throw new IllegalArgumentException("Input string was not in a correct format.");
                }
                String spec = format.substring(i + 1, end);
                int cut = spec.length();
                for (int k = 0; k < spec.length(); k++) {
                    char s = spec.charAt(k);
                    if (s == ',' || s == ':') {
                        cut = k;
                        break;
                    }
                }
                int index = Integer.parseInt(spec.substring(0, cut).trim());
                if (args == null || index >= args.length) {
                    throw new IllegalArgumentException("Index must be less than the size of the argument list.");
                }
                sb.append(args[index]);
                i = end + 1;
            } else if (c == '}' && i + 1 < n && format.charAt(i + 1) == '}') {
                sb.append('}');
                i += 2;
            } else {
                sb.append(c);
                i++;
            }
        }
        return sb.toString();
    }
}
