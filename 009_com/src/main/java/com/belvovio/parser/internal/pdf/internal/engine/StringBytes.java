package com.belvovio.parser.internal.pdf.internal.engine;

/**
 * Converts strings to bytes.
 */
public final class StringBytes {
    /**
     * Gets the bytes of a string.
     * 
     * @param value
     *            the string to be converted
     * @return byte[] array of bytes for the value
     */
    public static byte[] getBytes(String value) {
        // The encoding is whatever PdfValues.getBytes applies.
        return PdfValues.getBytes(value);
    }
}
