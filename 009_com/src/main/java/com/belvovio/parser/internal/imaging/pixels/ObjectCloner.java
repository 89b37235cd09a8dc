/*
 * Deep-copies an object by serializing it into an in-memory stream, rewinding to position 0 and
 * deserializing a new instance from it. The stream is disposed even if either step throws, and a
 * null argument is rejected first.
 */
package com.belvovio.parser.internal.imaging.pixels;

import com.belvovio.parser.internal.io2.MemoryStream;
import com.belvovio.parser.internal.core.api.graphics.system.serialization.BinarySerializer;

public final class ObjectCloner {
    public static Object deepClone(Object obj) {
        ArgumentValidator.requireNonNull(obj, "cloningObject");
        BinarySerializer binarySerializer = new BinarySerializer();
        MemoryStream memoryStream = new MemoryStream();
        try {
            binarySerializer.serialize(memoryStream, obj);
            memoryStream.seek(0L, 0);
            return binarySerializer.deserialize(memoryStream);
        } finally {
            memoryStream.dispose();
        }
    }
}
