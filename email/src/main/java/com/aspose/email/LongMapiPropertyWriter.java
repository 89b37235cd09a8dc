/*
 * Copies a stored property stream as raw bytes into a MapiProperty on a container, tagged with the
 * id given at construction.
 */
package com.aspose.email;

class LongMapiPropertyWriter extends AbstractMapiValue {
    private final long propertyId;

    public LongMapiPropertyWriter(long propertyId) {
        this.propertyId = propertyId;
    }

    @Override
    public void applyProperty(MapiPropertyContainer container, MsgStreamInfo descriptor, StorageNode list) {
        byte[] propertyData = list.getStream(descriptor.getName()).getBuffer();
        // The tag is the value from getTimestamp, which is the propertyId passed to the
        // constructor; 6L is passed as the property's type argument.
        MapiProperty property = new MapiProperty(descriptor.getName(), getTimestamp(), 6L, null);
        property.setData(propertyData);
        container.setProperty(property);
    }

    @Override
    public long getTimestamp() {
        return this.propertyId;
    }
}
