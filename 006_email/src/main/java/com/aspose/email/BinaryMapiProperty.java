/*
 * Stores a stream's bytes unchanged as a MAPI property: writeProperties looks up the stream named
 * like the sub-storage entry, wraps its buffer in a MapiProperty under that name and the id given
 * at construction (returned by getLength2), and sets it on the container.
 */
package com.aspose.email;

/**
 * Generic format specifier that preserves binary MAPI properties as-is without interpretation.
 */
class BinaryMapiProperty extends AbstractFormatSpec {
    private final long Id;

    public BinaryMapiProperty(long id) {
        this.Id = id;
    }

    @Override
    public void writeProperties(MapiPropertyContainer container, StorageEntry subStorage, StreamDictionary dataSource) {
        byte[] buf = dataSource.getStream(subStorage.getName()).getBuffer();

        MapiProperty mapiProperty = new MapiProperty(subStorage.getName(), getLength2(), 6L, null);
        mapiProperty.setData(buf);

        container.setProperty(mapiProperty);
    }

    @Override
    public long getLength2() {
        return Id;
    }
}
