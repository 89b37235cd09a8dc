package com.aspose.email;

import com.belvovio.parser.internal.system.io.d;

class OutlookMessageSerializer extends SerializerBase {
    // Gets format information for serialized data
    @Override
    public OleDocumentFormat getFormat()
    {
        return OleDocumentFormat.getMicrosoftOutlookMessage();
    }
    // Converts storage entries to serialized data
    @Override
    public byte[] serialize(StorageEntry rootEntry, EntryCollection entries, PropertyBag settings)
    {
        // Prepare data for serialization
        prepare(collectProperties(rootEntry, entries, settings));
        // Initialize new data container
        ObjectTable objectTable = new ObjectTable(settings);
        d s = new d();
        try {
            // Write data to new container
            objectTable.writeTo(s);
            // Convert container to binary data
            return s.getBuffer();
        } finally { if (s != null) s.dispose(); }
    }

    // Performs additional data processing
    final void prepare(PropertyBag rootProperties)
    {
        // Add final processing here if needed

    }
}
