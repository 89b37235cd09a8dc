/*
 * Integer codes for MIME content transfer encodings, with UNKNOWN as -1; the private constructor
 * keeps the class from being instantiated.
 */
package com.aspose.email;

public final class TransferEncoding {
    /**
     * <p>Unknown
     */
    public static final int UNKNOWN = -1;

    /**
     * <p>7BIT
     */
    public static final int SEVEN_BIT = 2;

    /**
     * <p>8BIT
     */
    public static final int EIGHT_BIT = 3;

    /**
     * <p>Binary
     */
    public static final int BINARY = 4;

    /**
     * <p>QUOTED-PRINTABLE
     *
     */
    public static final int QUOTED_PRINTABLE = 0;

    /**
     * <p>BASE-64
     *
     */
    public static final int BASE_64 = 1;

    /**
     * <p>UU-encode
     */
    public static final int UU_ENCODE = 5;

    /**
     * <p>BinHex encoding
     */
    public static final int BIN_HEX = 6;

    /**
     * Private, so the class only serves as a holder of these constants.
     */
    private TransferEncoding() {}
}
