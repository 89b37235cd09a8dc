package com.aspose.email.private_.escape;

/**
 * Used for escaping.
 */
public class Escaper {
    public Escaper() {
    }

    /**
     * Rewrites backslash sequences of a regular expression; {@code \w} is expanded
     * to a Unicode-aware word character class.
     *
     * @param arg the string to escape
     * @return the escaped string
     */
    public static final String escape(String arg) {
        int c;
        boolean prev;

        prev = false;

        int len = arg.length();

        for (int i = 0; i < arg.length(); i++) {
            c = arg.charAt(i);
            // Each backslash reserves 100 extra chars, room for the \w expansion, so the buffer
            // seldom has to grow.
            if (c == 0x005c) len += 100;
        }

        StringBuffer s = new StringBuffer(len);

        for (int i = 0; i < arg.length(); i++) {
            c = arg.codePointAt(i);
            // A supplementary code point spans two chars; skip its low surrogate.
            if (arg.codePointAt(i) > 0xffff) i++;

            if (!prev) {
                if (c == 0x005c) prev = true;
                else s.append(Character.toChars(c));
            } else {
                // Two backslashes stay an escaped backslash, so the w in \\w is not expanded.
                if (c == 0x005c) s.append("\\\\");
                else {
                    switch (c) {
                        case 0x0077:
                            s.append("[\\pL\\pM\\p{Nd}\\p{Nl}\\p{Pc}[\\p{InEnclosedAlphanumerics}&&\\p{So}]]");
                            break;
                        default:
                            s.append('\\');
                            s.append(Character.toChars(c));
                    }
                }
                prev = false;
            }
        }

        // A trailing lone backslash is written unchanged.
        if (prev) s.append('\\');

        return s.toString();
    }
}
