/*
 * Provides string helpers for messages: a substring test and a composite formatter that scans the
 * format once, copying literal text and replacing each brace placeholder with an argument that
 * formatArg renders as plain, hexadecimal or zero-padded decimal text.
 */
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
     * Composite formatting: each "{n[,alignment][:format]}" is replaced by the n-th argument (null as
     * ""), padded to the alignment width (right-aligned, left-aligned when negative). The formats "X"/"x"
     * (hexadecimal) and "D" (decimal), each with an optional digit count, apply to whole numbers; other
     * formats are ignored. "{{" and "}}" stand for single braces.
     */
    public static String format(String format, Object... args) {
        StringBuilder sb = new StringBuilder(format.length() + 16);
        int i = 0;
        int n = format.length();
        while (i < n) {
            char c = format.charAt(i);
            if (c == '{') {
                // A doubled brace is consumed before any placeholder search, so "{{0}" yields
                // "{0}".
                if (i + 1 < n && format.charAt(i + 1) == '{') {
                    sb.append('{');
                    i += 2;
                    continue;
                }
                // The placeholder ends at the first closing brace, and an opening brace with none
                // after it throws.
                int end = format.indexOf('}', i);
                if (end < 0) {
                    throw new IllegalArgumentException("Input string was not in a correct format.");
                }
                String spec = format.substring(i + 1, end);
                String fmt = null;
                int colon = spec.indexOf(':');
                if (colon >= 0) {
                    fmt = spec.substring(colon + 1);
                    spec = spec.substring(0, colon);
                }
                int width = 0;
                int comma = spec.indexOf(',');
                if (comma >= 0) {
                    // Alignment is parsed after the format part is split off, so "{0,5:X}" gives
                    // width 5 and format "X"; a non-numeric width throws NumberFormatException.
                    width = Integer.parseInt(spec.substring(comma + 1).trim());
                    spec = spec.substring(0, comma);
                }
                int index = Integer.parseInt(spec.trim());
                if (args == null || index >= args.length) {
                    throw new IllegalArgumentException("Index must be less than the size of the argument list.");
                }
                String text = formatArg(args[index], fmt);
                // With width 5 and text "ab", three spaces go before; width -5 puts them after.
                // Longer text is neither padded nor cut.
                for (int pad = Math.abs(width) - text.length(); width > 0 && pad > 0; pad--) {
                    sb.append(' ');
                }
                sb.append(text);
                for (int pad = Math.abs(width) - text.length(); width < 0 && pad > 0; pad--) {
                    sb.append(' ');
                }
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

    private static String formatArg(Object arg, String fmt) {
        if (arg == null) {
            return "";
        }
        // Only Long, Integer, Short and Byte take formats; any other type prints via
        // String.valueOf and its format is ignored.
        boolean whole = arg instanceof Long || arg instanceof Integer || arg instanceof Short || arg instanceof Byte;
        if (fmt == null || fmt.isEmpty() || !whole) {
            return String.valueOf(arg);
        }
        char kind = fmt.charAt(0);
        int digits = fmt.length() > 1 ? Integer.parseInt(fmt.substring(1)) : 0;
        long value = ((Number) arg).longValue();
        String text;
        if (kind == 'X' || kind == 'x') {
            if (arg instanceof Integer) {
                text = Integer.toHexString((int) value);
            } else if (arg instanceof Short) {
                // Negative values are masked to the type's width, so a Short of -1 gives "ffff"
                // and a Byte of -1 gives "ff".
                text = Integer.toHexString(value < 0 ? (int) value & 0xFFFF : (int) value);
            } else if (arg instanceof Byte) {
                text = Integer.toHexString((int) value & 0xFF);
            } else {
                text = Long.toHexString(value);
            }
            if (kind == 'X') {
                text = text.toUpperCase();
            }
        } else if (kind == 'D' || kind == 'd') {
            // The magnitude is padded before the sign is added, so -5 with "D3" gives "-005".
            text = Long.toString(Math.abs(value));
            while (text.length() < digits) {
                text = "0" + text;
            }
            return value < 0 ? "-" + text : text;
        } else {
            return String.valueOf(arg);
        }
        // Hex text is left-padded with zeros to the digit count, so 255 with "X4" gives "00FF".
        StringBuilder padded = new StringBuilder();
        for (int k = text.length(); k < digits; k++) {
            padded.append('0');
        }
        return padded.append(text).toString();
    }
}
