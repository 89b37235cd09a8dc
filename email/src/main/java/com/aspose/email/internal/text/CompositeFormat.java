/*
 * Expands composite format strings: appendFormat walks the format left to right, copying literal
 * characters and replacing each braced item with its argument. formatValue turns a single argument
 * into text under an optional spec, and pad zero-fills digits for the hex and decimal kinds.
 * format runs appendFormat on a new StringBuilder and returns its text.
 */
package com.aspose.email.internal.text;

import java.util.Locale;

/**
 * Composite formatting as the builders of this package use it: "{index[,alignment][:format]}" items,
 * "{{" and "}}" for literal braces. Numeric format strings: X/x (hex), D (decimal), N and F (fixed point),
 * each with an optional digit count.
 */
public final class CompositeFormat {
    private CompositeFormat() {
    }

    public static String format(String format, Object... args) {
        StringBuilder sb = new StringBuilder();
        appendFormat(sb, format, args);
        return sb.toString();
    }

    public static void appendFormat(StringBuilder sb, String format, Object... args) {
        if (format == null) {
            throw new IllegalArgumentException("format");
        }
        if (args == null) {
            // A null args array becomes one null argument, so "{0}" yields an empty string rather
            // than failing the index check.
            args = new Object[]{null};
        }
        int n = format.length();
        int i = 0;
        while (i < n) {
            char c = format.charAt(i);
            if (c == '{') {
                if (i + 1 < n && format.charAt(i + 1) == '{') {
                    sb.append('{');
                    i += 2;
                    continue;
                }
                // An item ends at the first '}', so a spec cannot hold a closing brace.
                int end = format.indexOf('}', i);
                if (end < 0) {
                    throw new IllegalArgumentException("Input string was not in a correct format.");
                }
                String item = format.substring(i + 1, end);
                i = end + 1;
                String spec = null;
                // The spec is split off before the alignment, so "{0,5:X4}" gives spec "X4",
                // alignment 5 and index 0.
                int colon = item.indexOf(':');
                if (colon >= 0) {
                    spec = item.substring(colon + 1);
                    item = item.substring(0, colon);
                }
                int align = 0;
                int comma = item.indexOf(',');
                if (comma >= 0) {
                    // Integer.parseInt throws NumberFormatException, an IllegalArgumentException,
                    // on a malformed alignment or index.
                    align = Integer.parseInt(item.substring(comma + 1).trim());
                    item = item.substring(0, comma);
                }
                int index = Integer.parseInt(item.trim());
                if (index < 0 || index >= args.length) {
                    throw new IllegalArgumentException("Index (zero based) must be greater than or equal to zero and less than the size of the argument list.");
                }
                String text = formatValue(args[index], spec);
                // A positive width pads on the left and a negative one on the right: "ab" under
                // "{0,-4}" gives "ab  ". Longer text is never cut.
                if (align > 0) {
                    for (int k = text.length(); k < align; k++) {
                        sb.append(' ');
                    }
                    sb.append(text);
                } else {
                    sb.append(text);
                    for (int k = text.length(); k < -align; k++) {
                        sb.append(' ');
                    }
                }
            } else if (c == '}') {
                sb.append('}');
                // A lone '}' is copied as is, and "}}" collapses to one brace.
                i += (i + 1 < n && format.charAt(i + 1) == '}') ? 2 : 1;
            } else {
                sb.append(c);
                i++;
            }
        }
    }

    static String formatValue(Object value, String spec) {
        if (value == null) {
            return "";
        }
        // Specs only apply to Numbers; any other value, and any empty spec, gives String.valueOf.
        if (spec == null || spec.length() == 0 || !(value instanceof Number)) {
            return String.valueOf(value);
        }
        Number num = (Number) value;
        char kind = spec.charAt(0);
        int digits = -1;
        if (spec.length() > 1) {
            try {
                digits = Integer.parseInt(spec.substring(1));
            } catch (NumberFormatException e) {
                // A malformed digit count makes the spec be ignored rather than throw.
                return String.valueOf(value);
            }
        }
        switch (kind) {
            case 'X':
            case 'x': {
                long v = num.longValue();
                // Masks to the width of the boxed type, so Integer -1 under "X" gives "FFFFFFFF"
                // and Short -1 gives "FFFF", while Long -1 gives sixteen hex digits.
                if (value instanceof Integer) {
                    v &= 0xFFFFFFFFL;
                } else if (value instanceof Short) {
                    v &= 0xFFFFL;
                } else if (value instanceof Byte) {
                    v &= 0xFFL;
                }
                String s = Long.toHexString(v);
                if (kind == 'X') {
                    s = s.toUpperCase(Locale.ROOT);
                }
                return pad(s, digits);
            }
            case 'D':
            case 'd': {
                long v = num.longValue();
                // The magnitude is padded before the sign goes in front: -5 under "D3" gives
                // "-005".
                String s = pad(Long.toString(Math.abs(v)), digits);
                return v < 0 ? "-" + s : s;
            }
            case 'N':
            case 'n':
                // N adds thousands separators and defaults to two decimals: 1234.5 gives
                // "1,234.50"; F is the same without separators.
                return String.format(Locale.ROOT, "%,." + (digits < 0 ? 2 : digits) + "f", num.doubleValue());
            case 'F':
            case 'f':
                return String.format(Locale.ROOT, "%." + (digits < 0 ? 2 : digits) + "f", num.doubleValue());
            default:
                return String.valueOf(value);
        }
    }

    private static String pad(String s, int digits) {
        StringBuilder sb = new StringBuilder();
        // Pads only when digits exceeds the length, so the unset value -1 adds nothing.
        for (int k = s.length(); k < digits; k++) {
            sb.append('0');
        }
        return sb.append(s).toString();
    }
}
