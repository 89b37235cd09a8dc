/*
 * Index-holding record that pairs an EmfPathObject with a raw byte array.
 */
package com.belvovio.parser.internal.imaging.wmf.objects;

import com.belvovio.parser.internal.imaging.core.graphics.ff.emf.emf.objects.EmfPathObject;

public class WmfBitmapRecord extends WmfIndexHolder {

    private EmfPathObject info;

    /**
     * Creating info here keeps getInfo non-null until setInfo(null) is called, while bytes stays
     * null until setBytes runs.
     */
    public WmfBitmapRecord() {
        this.info = new EmfPathObject();
    }

    public EmfPathObject getInfo() {
        return this.info;
    }

    public void setInfo(EmfPathObject info) {
        this.info = info;
    }

    private byte[] bytes;

    public byte[] getBytes() {
        return bytes;
    }

    public void setBytes(byte[] bytes) {
        this.bytes = bytes;
    }
}
