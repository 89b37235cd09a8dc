package com.belvovio.parser.internal.emf.records;

import com.belvovio.parser.internal.encoding.EncodingProvider;

/**
 * Represents an EMF record whose data holds a name followed by raw data.
 */
public final class UnicodeNameRecord extends ExtraEmfRecord {
    /**
     * The type value.
     */
    private int type;

    /**
     * The byte length of the name, which is also the offset of the raw data.
     */
    private int nameOffset;

    /**
     * The length of the raw data.
     */
    private int nameLength;

    /**
     * The value of the data.
     */
    private byte[] data;

    /**
     * Actual name.
     */
    private String name;

    /**
     * Actual raw data.
     */
    private byte[] rawData;

    /**
     * Initializes a new instance of the UnicodeNameRecord class.
     *
     * @param preceding Preceding EMF record.
     */
    public UnicodeNameRecord(EmfRecord preceding) {
        super(preceding);
    }

    /**
     * Gets the type.
     *
     * @return The type.
     */
    public int getType() {
        return this.type;
    }

    /**
     * Sets the type.
     *
     * @param value The type.
     */
    public void setType(int value) {
        this.type = value;
    }

    /**
     * Gets the byte length of the name.
     *
     * @return The byte length of the name.
     */
    public int getNameOffset() {
        return this.nameOffset;
    }

    /**
     * Sets the byte length of the name.
     *
     * @param value The byte length of the name.
     */
    public void setNameOffset(int value) {
        this.nameOffset = value;
    }

    /**
     * Gets the length of the raw data.
     *
     * @return The length of the raw data.
     */
    public int getNameLength() {
        return this.nameLength;
    }

    /**
     * Sets the length of the raw data.
     *
     * @param value The length of the raw data.
     */
    public void setNameLength(int value) {
        this.nameLength = value;
    }

    /**
     * Sets the data.
     *
     * @param value The data value.
     */
    public void setData(byte[] value) {
        this.data = value;

        // The name occupies the first bytes of the data.
        this.name = EncodingProvider.getUnicodeEncoding().getString(this.data, 0, this.nameOffset);

        // The raw data follows the name.
        byte[] bytes = new byte[this.nameLength];
        System.arraycopy(this.data, this.nameOffset, bytes, 0, this.nameLength);
        this.rawData = bytes;
    }

    /**
     * Gets the name.
     *
     * @return The name.
     */
    public String getName() {
        return this.name;
    }

    /**
     * Gets the raw data.
     *
     * @return The raw data.
     */
    public byte[] getRawData() {
        return this.rawData;
    }
}
