/*
 * Contract for stepping through pixel rows, with a seekable position, a done flag, a pixel range,
 * and row reads and writes on int arrays.
 */
package com.aspose.email.internal.imaging.stripes;

public interface RowProcessor {
    int getPosition();

    boolean isDone();

    void seek(int offset);

    void setRange(int pixelsExpected, int pixelsToSkipBefore);

    void readRow(byte[] buffer, int index, Object state, int pixelCount, int[] argb);

    void writeRow(Object state, int pixelCount, int[] argb);
}
