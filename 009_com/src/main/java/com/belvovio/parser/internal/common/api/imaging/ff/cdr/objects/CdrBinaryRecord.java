/*
 * Holds an identified record's raw byte payload as the array passed in; disposing the record drops
 * its reference to that array.
 */
package com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects;

public class CdrBinaryRecord extends CdrIdentifiedObject {
    private byte[] data;

    public final byte[] getData() {
        return data;
    }

    public final void setData(byte[] value) {
        data = value;
    }

    @Override
    protected void onDisposed() {
        data = null;
    }
}
