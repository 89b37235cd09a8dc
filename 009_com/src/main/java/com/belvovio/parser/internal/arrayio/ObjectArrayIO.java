/*
 * Writes and reads an object array element by element through an ObjectSerializer over a
 * ByteBufferStream that wraps the caller's buffer. The stream is disposed in finally even when
 * serialization throws. Load fills exactly array.length slots in order, so the array must have the
 * length that was used at save.
 */
package com.belvovio.parser.internal.arrayio;

import com.belvovio.parser.internal.core.common.platform.impl.binaryio.ByteBufferStream;
import com.belvovio.parser.internal.core.shared.platform.system.serialization.ObjectSerializer;

import java.nio.ByteBuffer;

public class ObjectArrayIO<T> extends ArraySaverLoader {
    @Override
    public void save(Object array, ByteBuffer buffer) {
        // The cast is unchecked, so passing a primitive array here throws ClassCastException.
        T[] typedArray = (T[]) array;
        ByteBufferStream bbs = new ByteBufferStream(buffer);
        try {
            ObjectSerializer os = new ObjectSerializer();
            for(T obj : typedArray) {
                os.write(bbs, obj);
            }
        } finally {
            bbs.dispose();
        }
    }

    @Override
    public void load(Object array, ByteBuffer buffer) {
        T[] typedArray = (T[]) array;
        ObjectSerializer os = new ObjectSerializer();
        ByteBufferStream bbs = new ByteBufferStream(buffer);
        try {
            for(int i = 0; i < typedArray.length; ++i) {
                typedArray[i] = (T) os.read(bbs);
            }
        } finally {
            bbs.dispose();
        }
    }
}
