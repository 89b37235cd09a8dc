/*
 * Pairs a font name with its byte data; the constructor stores the array as passed, and getData
 * returns that same array.
 */
package com.belvovio.parser.internal.c.a.s.internal.fontnames;

public class FontData {
    private final String name;
    private final byte[] data;

    public FontData(String name, byte[] data) {
        this.name = name;
        this.data = data;
    }

    public final String getName() {
        return name;
    }

    public final byte[] getData() {
        return data;
    }
}
