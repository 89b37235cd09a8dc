/*
 * Character-by-character decoder that accepts chars, decodes them into a buffer, and reports end
 * of input.
 */
package com.aspose.email;

interface CharDecoder {
    boolean accepts(char current);

    boolean tryDecode(char current, char[] buffer, int[] index, int limit);

    byte[] decode(byte[] padding);

    boolean isEndOfInput();

}
