/*
 * Declares tests of a single byte, byte or char arrays from an offset, or a prefix, together with
 * a length query and a byte-mapping step.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cmap2;

public interface CodeRangeChecker {
    boolean matchesByte(byte input);

    boolean matchesBytes(byte[] input, int from);

    boolean matchesChars(char[] input, int from);

    boolean matchesPrefix(byte[] input, int from);

    int getLength();

    void mapBytes(byte[] input, byte[] mapped);
}
