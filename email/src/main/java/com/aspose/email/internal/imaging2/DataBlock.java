package com.aspose.email.internal.imaging2;

/**
 * A block of bytes read from a source: status 0 means the read succeeded and data holds length
 * bytes; any other status means it failed and error tells why. copy() is shallow (the data array
 * is shared).
 */
public class DataBlock {
    public int status;
    public String error;
    public byte[] data;
    public int length;

    public DataBlock copy() {
        DataBlock copy = new DataBlock();
        copy.status = this.status;
        copy.error = this.error;
        copy.data = this.data;
        copy.length = this.length;
        return copy;
    }
}
