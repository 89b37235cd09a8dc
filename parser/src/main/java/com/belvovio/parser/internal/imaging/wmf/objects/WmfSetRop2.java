/*
 * Record holding one int rop value with a getter and setter.
 */
package com.belvovio.parser.internal.imaging.wmf.objects;

public class WmfSetRop2 extends WmfRecord {

    private int rop;

    public int getRop() {
        return this.rop;
    }

    public void setRop(int rop) {
        this.rop = rop;
    }
}
