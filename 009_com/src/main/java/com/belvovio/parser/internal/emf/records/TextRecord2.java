/*
 * Keeps bounds, an int length and a text byte array for one record; the length is stored as set,
 * and nothing here checks it against the array's size.
 */
package com.belvovio.parser.internal.emf.records;

import com.belvovio.parser.internal.graphics.Rectangle2;

public final class TextRecord2 extends ExtraEmfRecord {
    private final Rectangle2 bounds = new Rectangle2();
    private int length;
    private byte[] text;

    public TextRecord2(EmfRecord data) {
        super(data);
    }

    public void setBounds(Rectangle2 value) {
        value.copyTo(bounds);
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setText(byte[] text) {
        this.text = text;
    }
}
