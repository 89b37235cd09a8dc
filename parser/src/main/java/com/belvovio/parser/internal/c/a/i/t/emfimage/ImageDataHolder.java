/*
 * Mutable holder for an image format code, a name and a byte array, each set through its own
 * setter without checks.
 */
package com.belvovio.parser.internal.c.a.i.t.emfimage;

public final class ImageDataHolder {
    private int format;
    private String name;
    private byte[] data;

    public void setFormat(int format) {
        this.format = format;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
