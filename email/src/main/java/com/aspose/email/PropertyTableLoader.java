package com.aspose.email;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Writes the named property map of a new storage file (node 0x61, NID_NAME_TO_ID_MAP): the bucket
 * count and the empty GUID, entry and string streams, so that named properties can be added later.
 */
class PropertyTableLoader {
    static final int NID_NAME_TO_ID_MAP = 0x61;
    /** PidTagNameidBucketCount and its usual value. */
    static final long TAG_BUCKET_COUNT = 0x00010003L;
    static final int BUCKET_COUNT = 251;
    static final long TAG_STREAM_GUID = 0x00020102L;
    static final long TAG_STREAM_ENTRY = 0x00030102L;
    static final long TAG_STREAM_STRING = 0x00040102L;

    private final StoreReader reader;

    PropertyTableLoader(StoreReader reader) {
        this.reader = reader;
    }

    final void initialize() {
        Map<Long, byte[]> properties = new LinkedHashMap<Long, byte[]>();
        properties.put(TAG_BUCKET_COUNT, PropertyTagHelper.uint32ToBytes(BUCKET_COUNT));
        properties.put(TAG_STREAM_GUID, new byte[0]);
        properties.put(TAG_STREAM_ENTRY, new byte[0]);
        properties.put(TAG_STREAM_STRING, new byte[0]);
        this.reader.writeRecords(NID_NAME_TO_ID_MAP, 0, properties);
    }
}
