/*
 * Splits one byte buffer into a decoded name and a separate copy of the raw data. The name and
 * data lengths must be set before setData, which checks them against the buffer. It then decodes
 * the first nameLength bytes as the name and copies the next dataLength bytes into rawData. The
 * two offsets are only stored.
 */
package com.belvovio.parser.internal.emf.records;

import com.belvovio.parser.internal.core.graphics.imaging.system.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.encoding.EncodingProvider;

public final class NamedDataRecord extends ExtraEmfRecord {
    // fields
    private int dataOffset;
    private int nameOffset;
    private int nameLength;
    private int dataLength;
    private byte[] data;
    private String name;
    private byte[] rawData;

    // c'tor
    public NamedDataRecord(EmfRecord source) {
        super(source);
    }

    // properties
    public int getDataOffset() {
        return this.dataOffset;
    }

    public void setDataOffset(int value) {
        this.dataOffset = value;
    }

    public int getNameOffset() {
        return this.nameOffset;
    }

    public void setNameOffset(int value) {
        this.nameOffset = value;
    }

    public int getNameLength() {
        return this.nameLength;
    }

    public void setNameLength(int value) {
        this.nameLength = value;
    }

    public int getDataLength() {
        return this.dataLength;
    }

    public void setDataLength(int value) {
        this.dataLength = value;
    }

    public byte[] getData() {
        return this.data;
    }

    public void setData(byte[] value) {
        // Stored before validation, so a rejected buffer still replaces data while name and
        // rawData keep their earlier values.
        this.data = value;

        // Written as data.length minus nameLength rather than as a sum, so large lengths cannot
        // overflow; for example, a 10-byte buffer with nameLength 4 accepts a dataLength up to 6
        // and rejects 7.
        if (this.nameLength < 0 || this.dataLength < 0
                || this.nameLength > this.data.length
                || this.dataLength > this.data.length - this.nameLength)
            throw new ArgumentOutOfRangeException2("value");

        // the buffer holds the name first, followed by the raw data
        this.name = EncodingProvider
                .getInstance()
                .getString(this.data, 0, this.nameLength);

        // A fresh array, so rawData shares no storage with data; any bytes past nameLength plus
        // dataLength are ignored.
        byte[] rawData = new byte[this.dataLength];
        System.arraycopy(this.data, this.nameLength, rawData, 0, this.dataLength);
        this.rawData = rawData;
    }

    public String getName() {
        return this.name;
    }

    public byte[] getRawData() {
        return this.rawData;
    }
}
