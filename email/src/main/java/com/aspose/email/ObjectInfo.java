package com.aspose.email;

import com.aspose.email.system.io.Stream;

/** What is known of one entry of a compound storage: its kind (1 storage, 2 stream), name, size and, for a stream, its content. */
class ObjectInfo {
    int kind;
    String name;
    long size;
    Stream stream;

    String getName() {
        return name;
    }

    void copyTo(ObjectInfo target) {
        target.kind = kind;
        target.name = name;
        target.size = size;
        target.stream = stream;
    }
}
