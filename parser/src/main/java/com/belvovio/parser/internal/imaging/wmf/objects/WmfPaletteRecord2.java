/*
 * Index-holding record with a WmfExtTextRecord2 header created once in the constructor and never
 * replaced. It also has reserved and data byte arrays that start null and are shared by reference.
 */
package com.belvovio.parser.internal.imaging.wmf.objects;

public class WmfPaletteRecord2 extends WmfIndexHolder {

    private WmfExtTextRecord2 header;

    private byte[] reserved;

    private byte[] data;

    public WmfPaletteRecord2() {
        this.header = new WmfExtTextRecord2();
    }

    public WmfExtTextRecord2 getHeader() {
        return this.header;
    }

    public byte[] getReserved() {
        return this.reserved;
    }

    public void setReserved(byte[] reserved) {
        this.reserved = reserved;
    }

    public byte[] getData() {
        return this.data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
