package com.aspose.email;

/**
 * Represents MAPI property.
 */
class DeferredMapiProperty extends MapiProperty {
    DeferredStream namedInfo;

    public DeferredMapiProperty(String name, long id, long valueType, byte[] data) {
        super(name, id, valueType, data);
    }

    @Override
    public byte[] getData() {
        return new byte[0];
    }

    public DeferredStream getMultipleValuesAsString() {
        return namedInfo;
    }

    void setNamedInfo(DeferredStream propData) {
        namedInfo = propData;
    }
}
