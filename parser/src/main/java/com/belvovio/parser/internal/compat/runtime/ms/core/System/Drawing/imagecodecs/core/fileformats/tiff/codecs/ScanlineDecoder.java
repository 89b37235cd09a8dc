package com.belvovio.parser.internal.compat.runtime.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.codecs;

/**
 * Contract for scanline decoders working on run arrays: reading current and reference runs,
 * skipping, setting runs and decoding rows.
 */
public interface ScanlineDecoder {
    int getRunLength();

    boolean hasMore();

    void skip(int count);

    void setRun(int index, int line);

    void decode(byte[] buffer, int rowCount, int[] runOffsets, int[] lineRefs);

    void readRuns(int[] currentRuns, int[] referenceRuns);
}
