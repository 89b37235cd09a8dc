/*
 * Escapes text for XML with two static methods: findEscapeIndex finds the next character that
 * needs a change, and escapeXml copies the text between such positions while replacing each one.
 * Input with nothing to escape is returned as the same instance, and null returns null.
 */
package com.aspose.email;

final class XmlEscaper {
    /**
     * Escapes the XML special characters and writes characters in the ranges
     * U+00A0..U+00FF and U+0370..U+0D7E as numeric character references.
     */
    static String escapeXml(String s) {

        if(s == null)
            return  null;

        int ref = findEscapeIndex(s, 0);

        if (ref == -1)
            return  s;

        // Starts with room for a few extra characters; the buffer grows as needed.
        StringBuffer sb = new StringBuffer(s.length() + 5);

        int start = 0;
        int slen = s.length();


        for(;;) {
            if (ref > start) {
                sb.append(s, start, start + (ref - start));
            }

            char ch = s.charAt(ref);

            // Only characters from the two numeric ranges can be above '>' here, and they become
            // numeric references. "a<b" becomes "a&lt;b".
            if (ch > '>') {
                sb.append('&').append('#');
                sb.append(com.aspose.email.private_.culture.NumberFormat.NumberHelper.formatLong(ch, com.aspose.email.private_.culture.BoundarySeed.getCurrent()));
                sb.append(';');
            } else {
                switch (ch) {
                    case '&':
                        sb.append("&amp;");
                        break;
                    case '"':
                        sb.append("&quot;");
                        break;
                    case '<':
                        sb.append("&lt;");
                        break;
                    case '>':
                        sb.append("&gt;");
                        break;
                    default:
                        // Unreachable, because below '>' findEscapeIndex stops only on these four
                        // characters. Apostrophes are not among them and pass through unchanged.
                        assert false : "Unexpected value for ch, ch=" + ch;
                        break;
                }
            }

            //
            //  Move start beyond ref
            //
            start= ref + 1;

            // When the escaped character was the last one, or no further match exists, the
            // remaining tail is appended and the result returned.
            if (start < slen) {
                ref = findEscapeIndex(s, start);
                if (ref != -1) {
                    continue;
                }
                sb.append(s, start, start + (slen - start));
            }
            return  sb.toString();
        }
    }
    /**
     * Returns the index of the first character at or after startPos that escapeXml must replace,
     * or -1. s.length() - count always equals ix. Example: for "ab&c" from 0 it returns 2.
     */
    private static int findEscapeIndex(String s, int startPos) {
        assert (0 <= startPos && startPos <= s.length()) : "0 <= startPos && startPos <= s.Length";
        int count = s.length() - startPos;


        for (int ix=startPos; count>0; ix++,count--) {
            char ch = s.charAt(ix);
            if (ch <= '>') {
                switch (ch) {
                    case '<':
                    case '>':
                    case '\"':
                    case '&':
                        return s.length() - count;
                }
            }
            else if ((ch >= '\u00A0' && ch < '\u0100') || (ch >= '\u0370' && ch < '\u0D7F')) {
                return s.length() - count;
            }
        }

        return -1;
    }
}
