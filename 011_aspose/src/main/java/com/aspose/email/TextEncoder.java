/*
 * Per-character encoding contract that text writers pass into their encode methods.
 */
package com.aspose.email;

interface TextEncoder
{
    boolean tryEncode(char ch, char[] output, int[] outputIndex, int outputLength);
    byte[] transform(byte[] binary);
    boolean hasPending();
    boolean canEncode(char ch);
}
