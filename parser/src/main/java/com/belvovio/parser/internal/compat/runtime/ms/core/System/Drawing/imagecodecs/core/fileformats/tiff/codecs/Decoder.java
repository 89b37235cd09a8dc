package com.belvovio.parser.internal.compat.runtime.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.codecs;

/**
 * Contract for decoders that turn input bytes into output bytes with an int code table, also fed
 * in slices.
 */
public interface Decoder {

    byte[] decode(byte[] input, int[] codeTable);

    void feed(byte[] data, int offset, int length, int clearCode);

    void clear();

    int[] getCodeTable();
}
