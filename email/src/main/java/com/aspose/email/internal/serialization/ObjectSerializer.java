package com.aspose.email.internal.serialization;

import com.aspose.email.system.io.Stream;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;

/**
 * Writes an object graph to a stream and reads it back (Java object serialization), so every
 * object in the graph must be {@link java.io.Serializable}. Reading starts at the stream's current
 * position.
 */
public class ObjectSerializer {

    public void serialize(Stream stream, Object graph) {
        try {
            OutputStream out = stream.toOutputStream();
            ObjectOutputStream objects = new ObjectOutputStream(out);
            objects.writeObject(graph);
            objects.flush();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public Object deserialize(Stream stream) {
        try {
            ObjectInputStream objects = new ObjectInputStream(stream.toInputStream());
            return objects.readObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
