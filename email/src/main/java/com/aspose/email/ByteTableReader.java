/*
 * Contract that decodes byte segments using block and step arrays, under a settable length limit.
 */
package com.aspose.email;

interface ByteTableReader {
    boolean decodeSegments(byte[][] segments, int[] blocks, int[] steps);

    void setLimit(int length);

}
