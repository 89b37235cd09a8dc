package com.aspose.email.internal.crypto3;

/** The tables of the Base64 alphabet (RFC 4648: A-Z, a-z, 0-9, '+', '/'). */
final class Base64Tables {
    private Base64Tables() {
    }

    /** The 6-bit value of each ASCII character of the alphabet; -1 for every other character. */
    static final byte[] decodeTable = buildDecodeTable();

    private static byte[] buildDecodeTable() {
        String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
        byte[] table = new byte[128];
        java.util.Arrays.fill(table, (byte) -1);
        for (int i = 0; i < alphabet.length(); i++) {
            table[alphabet.charAt(i)] = (byte) i;
        }
        return table;
    }
}
