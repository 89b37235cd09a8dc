/*
 * Property whose value is supplied later as a stream through setNamedInfo, not through the data
 * given to the constructor. getData always returns a new empty array. getMultipleValuesAsString
 * returns the stream, or null until it is set.
 */
package com.aspose.email;

/**
 * Represents MAPI property.
 */
class DeferredMapiProperty extends MapiProperty {
    SeekableStream namedInfo;

    public DeferredMapiProperty(String name, long id, long valueType, byte[] data) {
        super(name, id, valueType, data);
    }

    @Override
    public byte[] getData() {
        return new byte[0];
    }

    public SeekableStream getMultipleValuesAsString() {
        return namedInfo;
    }

    void setNamedInfo(SeekableStream propData) {
        namedInfo = propData;
    }
}
