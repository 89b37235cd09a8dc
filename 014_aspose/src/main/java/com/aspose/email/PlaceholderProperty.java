package com.aspose.email;

/**
 * MapiProperty that serves as a placeholder associated with a specific RangeStream.
 * Its data is always reported as empty.
 */
class PlaceholderProperty extends MapiProperty {
    RangeStream owner;

    public PlaceholderProperty(String name, long flags, long type, byte[] data) {
        super(name, flags, type, data);
    }

    @Override
    public byte[] getData() {
        return new byte[0];
    }

    public RangeStream getOwner() {
        return owner;
    }

    void setOwner(RangeStream value) {
        owner = value;
    }
}
