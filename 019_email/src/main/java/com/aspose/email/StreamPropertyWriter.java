/*
 * Turns the stream stored under an entry's name into a MAPI property that carries the id given at
 * construction and type code 6, then stores it in the container.
 */
package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;

class StreamPropertyWriter extends PropertyWriterBase {
    private final long propertyId;

    public StreamPropertyWriter(long propertyId) {
        this.propertyId = propertyId;
    }

    @Override
    public void writeProperty(MapiPropertyContainer props, PropertyEntry entry, PropertyStorage representation) {
        MemoryStream stream = representation.getStream(entry.getName());

        // A DeferredStream is attached as named info rather than read, while any other stream
        // gives its buffer as the property data; a null stream skips this branch and fails at
        // getBuffer.
        if (stream instanceof DeferredStream) {
            NamedStreamProperty prop = new NamedStreamProperty(entry.getName(), getPropertyId(), 6L, null);
            prop.setNamedInfo((DeferredStream)stream);
            props.setProperty(prop);
        } else {
            byte[] data = stream.getBuffer();
            MapiProperty prop = new MapiProperty(entry.getName(), getPropertyId(), 6L, null);
            prop.setData(data);
            props.setProperty(prop);
        }
    }

    @Override
    public long getPropertyId() {
        return propertyId;
    }
}
