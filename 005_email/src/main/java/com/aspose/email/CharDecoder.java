/*
 * Contract for a decoder fed one char at a time that fills a caller array and reports when it is
 * finished.
 */
package com.aspose.email;

interface CharDecoder {

    boolean decodeChar(char c, char[] chars, int[] count, int maxLength);

    byte[] transform(byte[] bytes);

    boolean isFinished();

    boolean accepts(char b);
}
