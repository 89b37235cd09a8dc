/*
 * Index-holding record wrapping one WmfBoundsRecord, created in the constructor so getInfo is
 * non-null until setInfo replaces it.
 */
package com.belvovio.parser.internal.imaging.wmf.objects;

public class WmfDataRecord extends WmfIndexHolder {

    private WmfBoundsRecord info;

    public WmfDataRecord() {
        this.info = new WmfBoundsRecord();
    }

    public WmfBoundsRecord getInfo() {
        return this.info;
    }

    public void setInfo(WmfBoundsRecord info) {
        this.info = info;
    }
}
