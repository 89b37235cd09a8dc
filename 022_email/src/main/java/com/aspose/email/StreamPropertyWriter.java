/*
 * Turns a storage entry's stream into a MAPI property under a fixed property id and stores it on a
 * container. A lazily loaded stream becomes a property without data that keeps the stream as its
 * owner. Any other stream has its buffer copied in as raw data. Both branches use type code 6.
 */
package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;

class StreamPropertyWriter extends PropertyHandler {

    private final long propertyId;

    public StreamPropertyWriter(long id) {
        this.propertyId = id;
    }

    @Override
    public void apply(MapiPropertyContainer container, StorageEntry entry, StorageContext context) {
        MemoryStream ms = context.getStream(entry.getName());
        // A lazily loaded stream is not read here; the property keeps a reference to it as owner.
        if (ms instanceof LazyLoadedStream) {
            DatalessMapiProperty prop = new DatalessMapiProperty(entry.getName(), getPropertyId(), 6L, null);
            prop.setOwner((LazyLoadedStream) ms);
            container.setProperty(prop);
        } else {
            // getBuffer returns the memory stream's backing array, which is set as the property's
            // raw bytes.
            byte[] buffer = ms.getBuffer();
            MapiProperty prop = new MapiProperty(entry.getName(), getPropertyId(), 6L, null);
            prop.setRawData(buffer);
            container.setProperty(prop);
        }
    }

    @Override
    public long getPropertyId() {
        return this.propertyId;
    }
}
