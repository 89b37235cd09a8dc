/*
 * Splits a string into tokens separated by any of a set of delimiter characters, walking a single
 * position over a char copy of the source. The default delimiter set comes from a constant; the
 * two- and three-argument constructors replace it and can ask for each delimiter to be returned as
 * a one-character token. hasMoreTokens runs nextToken and then restores the position, so it never
 * consumes input. Example with delimiters "," and source "a,,b": tokens are "a", then "b", then
 * null; with returnDelimiters they are "a", ",", ",", "b".
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.StringBuilderWrapper;
import com.aspose.email.system.Array;

class TokenReader
{
    private char[] delimiters = StringHelper.toCharArray(zblm.a(new byte[]{}));
    
    private final char[] source;
    /**
     * Index of the next unread character; it only moves forward, except when readToken or
     * hasMoreTokens put it back.
     */
    private long position;
    private boolean returnDelimiters;
    
    public TokenReader(final String source) {
        ArgumentGuard.checkNotNull(source, zblm.a(new byte[]{}));
        this.source = StringHelper.toCharArray(source);
    }
    
    public TokenReader(final String source, final String s) {
        this(source);
        ArgumentGuard.checkNotNull(s, zblm.a(new byte[]{}));
        this.delimiters = StringHelper.toCharArray(s);
    }
    
    public TokenReader(final String s, final String s2, final boolean returnDelimiters) {
        this(s, s2);
        this.returnDelimiters = returnDelimiters;
    }
    
    /**
     * Returns null once the position reaches the end, and also when only delimiters are left
     * without returnDelimiters, as readToken reports.
     */
    public final String nextToken() {
        if (this.position == this.source.length) {
            return null;
        }
        // When delimiters are returned, a delimiter at the current position is a token of its own.
        if (Array.indexOf(Array.boxing(this.delimiters), (Object)this.source[(int)this.position]) != -1 && this.returnDelimiters) {
            return StringHelper.concat(new Object[] { "", this.source[(int)this.position++] });
        }
        return this.readToken(this.delimiters);
    }
    
    /**
     * Reached only while at least one character is left, so the first index is in range. The token
     * ends at the first delimiter, which stays unread, or at the end of the source.
     */
    private String readToken(final char[] array) {
        final StringBuilderWrapper stringBuilderWrapper = new StringBuilderWrapper();
        final long n = this.position;
        // Skip leading delimiters; if nothing else remains, restore the position.
        while (Array.indexOf(Array.boxing(array), (Object)this.source[(int)this.position]) != -1) {
            if (++this.position == this.source.length) {
                // Putting the position back leaves the trailing delimiters unread, so later calls
                // keep returning null instead of reading past the end.
                this.position = n;
                return null;
            }
        }
        while (Array.indexOf(Array.boxing(array), (Object)this.source[(int)this.position]) == -1) {
            stringBuilderWrapper.append(this.source[(int)this.position]);
            if (++this.position == this.source.length) {
                break;
            }
        }
        return stringBuilderWrapper.toString();
    }
    
    /**
     * Runs a full nextToken and restores the position in finally, so the check leaves the reader
     * unchanged even if nextToken throws.
     */
    public final boolean hasMoreTokens() {
        final long position = this.position;
        try {
            return this.nextToken() != null;
        }
        finally {
            this.position = position;
        }
    }
}
