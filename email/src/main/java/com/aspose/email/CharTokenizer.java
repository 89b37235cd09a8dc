package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.ItemTarget;
import com.aspose.email.system.Array;

/**
 * Class that allow to tokenize of specified string
 */
class CharTokenizer {

    private final char[] chars;
    private char[] delimiters = StringHelper.toCharArray(beg.a(new byte[]{}));
    private boolean returnDelimiters;
    private long position;

    /**
     * Initializes a new instance of the <see cref="CharTokenizer" /> class.
     *
     * @param str The STR.
     */
    public CharTokenizer(String str) {
        Checks.checkNotNull(str, beg.a(new byte[]{}));
        chars = StringHelper.toCharArray(str);
    }

    /**
     * Initializes a new instance of the
     * <see cref="CharTokenizer" /> class.
     *
     * @param value      The STR.
     * @param delimiters The delimiters.
     */
    public CharTokenizer(String value, String delimiters) {
        this(value);
        Checks.checkNotNull(delimiters, beg.a(new byte[]{}));
        this.delimiters = StringHelper.toCharArray(delimiters);
    }

    public CharTokenizer(String value, String delimiters, boolean returnDelimiters) {
        this(value, delimiters);
        this.returnDelimiters = returnDelimiters;
    }

    /**
     * Nexts the token.
     *
     * @return System.String
     */
    public final String nextToken() {
        if (position == (long) chars.length) {
            return null;
        }

        if (Array.indexOf(Array.boxing(delimiters), Character.valueOf(chars[(int) position])) != -1 && returnDelimiters) {
            return StringHelper.concat(new Object[]{"", Character.valueOf(chars[(int) position++])});
        }

        return readToken(delimiters);
    }

    private String readToken(char[] delimiters) {
        ItemTarget itemTarget = new ItemTarget();
        long oldPosition = position;

        while (Array.indexOf(Array.boxing(delimiters), Character.valueOf(chars[(int) position])) != -1) {
            position++;
            // Ignore delimiters
            if (position == (long) chars.length) {
                position = oldPosition;
                return null;
            }
        }

        while (Array.indexOf(Array.boxing(delimiters), Character.valueOf(chars[(int) position])) == -1) {
            itemTarget.append(chars[(int) position]);

            position++;

            if (position == (long) chars.length) {
                break;
            }
        }

        return itemTarget.toString();
    }

    /**
     * Determines whether there is more tokens.
     *
     * @return <c>true</c> if has more tokens; otherwise, <c>false</c>.
     */
    public final boolean hasMoreTokens() {
        long oldPosition = position;

        try {
            return nextToken() != null;
        } finally {
            // The next token can only be found by reading it, so the position is restored afterwards.
            position = oldPosition;
        }
    }
}
