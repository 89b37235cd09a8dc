/*
 * Stores an array of arbitrary objects with standard Java serialization. Save writes each element
 * through one ObjectOutputStream laid over the buffer, and load reads the same number of objects
 * back in the same order through an ObjectInputStream. Each object stream starts with its own
 * header, so a load must cover exactly the elements of one save. I/O errors surface as
 * IOFailureException and unknown classes as SerializationException.
 */
package com.belvovio.parser.internal.arrayio;

import com.belvovio.parser.internal.core.common.platform.impl.binaryio.ByteBufferStream;
import com.belvovio.parser.internal.core.shared.platform.system.Exceptions.Runtime.Serialization.SerializationException;
import com.belvovio.parser.internal.core.shared.platform.system.Exceptions.IO.IOFailureException;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.ByteBuffer;

class SerializedArrayIO<T> extends ArraySaverLoader {
    @Override
    public void save(Object array, ByteBuffer buffer) {
        T[] typedArray = (T[]) array;
        ByteBufferStream bbs = new ByteBufferStream(buffer);
        try {
            ObjectOutputStream oos = new ObjectOutputStream(bbs.toOutputStream());
            try {
                for(T obj : typedArray) {
                    oos.writeObject(obj);
                }
            } finally {
                // Closing flushes the object stream's buffered bytes into the buffer, so it has to
                // happen before bbs is disposed.
                oos.close();
            }
        } catch (IOException e) {
            throw new IOFailureException(e.getMessage(), e);
        } finally {
            bbs.dispose();
        }
    }

    @Override
    public void load(Object array, ByteBuffer buffer) {
        T[] typedArray = (T[]) array;
        // Taken from the runtime array because T is erased and cannot be checked directly.
        Class<?> elemCls = typedArray.getClass().getComponentType();
        ByteBufferStream bbs = new ByteBufferStream(buffer);
        try {
            ObjectInputStream ois = new ObjectInputStream(bbs.toInputStream());
            try {
                for(int i = 0; i < typedArray.length; ++i) {
                    Object obj = ois.readObject();
                    // Only instances of the component type are kept; anything else
                    // becomes null, which also avoids an ArrayStoreException on the typed array.
                    if(!elemCls.isInstance(obj)) obj = null;
                    typedArray[i] = (T) obj;
                }
            } catch (ClassNotFoundException e) {
                // Only the message is carried over into the new exception, not the cause.
                throw new SerializationException(e.getMessage());
            } finally {
                ois.close();
            }
        } catch (IOException e) {
            throw new IOFailureException(e.getMessage(), e);
        } finally {
            bbs.dispose();
        }
    }
}
