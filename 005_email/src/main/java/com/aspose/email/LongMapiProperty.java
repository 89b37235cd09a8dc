/*
 * Copies the buffer of the stream named by the entry into a MapiProperty. The property carries the
 * entry name, the tag fixed at construction and the value 6, and is then set on the target
 * container.
 */
package com.aspose.email;

class LongMapiProperty extends PropertyHandlerBase {
    private final long tag;

    public LongMapiProperty(long value) {
        this.tag = value;
    }

    @Override
    public void write(MapiPropertyContainer target, PropertyEntry entry, PropertyMap map) {
        byte[] data = map.getStream(entry.getName()).getBuffer();
        final MapiProperty property = new MapiProperty(entry.getName(), this.getTag(), (long) 6, null);
        property.setData(data);
        target.setProperty(property);
    }

    @Override
    public long getTag() {
        return tag;
    }
}
