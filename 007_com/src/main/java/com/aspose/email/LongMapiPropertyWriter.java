package com.aspose.email;

class LongMapiPropertyWriter extends MapiPropertyHandler {
    private final long propertyId;

    public LongMapiPropertyWriter(long propertyId) {
        this.propertyId = propertyId;
    }

    @Override
    public void apply(MapiPropertyContainer container, ChunkDescriptor descriptor, SectionList list) {
        byte[] propertyData = list.getStream(descriptor.getName()).getBuffer();
        MapiProperty property = new MapiProperty(descriptor.getName(), getPropertyId(), 6L, null);
        property.setData(propertyData);
        container.setProperty(property);
    }

    @Override
    public long getPropertyId() {
        return this.propertyId;
    }
}
