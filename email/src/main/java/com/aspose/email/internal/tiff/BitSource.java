/*
 * Declares a bit source that can be counted, skipped, decoded and filled.
 */
package com.aspose.email.internal.tiff;

interface BitSource
{
    int count();

    boolean isDone();

    void skip(int count);

    void decodeInto(byte[] data, int index, int[] command, int[] range);

    void fill(int[] counts, int[] ranges);
}
