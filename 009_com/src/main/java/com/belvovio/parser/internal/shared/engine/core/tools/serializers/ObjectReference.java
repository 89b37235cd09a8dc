/*
 * Stores where a value sits in the reader's stream and its declared type, reading the value only
 * when getValue is called. setValue appends a new copy at the stream end, records that position
 * and passes it to an optional callback. Both paths restore the stream's position afterwards, so
 * they can run between other reads.
 */
package com.belvovio.parser.internal.shared.engine.core.tools.serializers;

import com.belvovio.parser.internal.io2.Stream;
import com.belvovio.parser.internal.shared.engine.core.tools.Exceptions.NullReferenceException2;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.streams.ReferenceHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.Callback;
import com.belvovio.parser.internal.c.a.i.t.util2.SystemType;

/**
 * Deferred object holder: keeps the stream position of a value and reads or writes
 * the value only when it is requested.
 *
 */
public class ObjectReference {
    private final BinaryReader reader;
    /**
     * Stays 0 until set or setValue assigns it.
     */
    private long position;
    private SystemType type;
    private Callback<Long> callback;

    /**
     * Initializes a new instance of the <see cref="ObjectReference"/> class.
     *
     */
    public ObjectReference(BinaryReader reader) {
        this.reader = reader;
    }

    public final Object getValue() {
        return this.readValue();
    }

    public final void setValue(Object value) {
        this.writeValue(value);
    }

    public final void set(long position, SystemType type) {
        this.position = position;
        // A null type keeps the previously set type and changes only the position.
        if (type != null) {
            this.type = type;
        }
    }

    public final void setCallback(Callback<Long> callback) {
        this.callback = callback;
    }

    private Object readValue() {

        // With no type set, getValue yields null instead of reading.
        if (this.type == null) {
            return null;
        }

        Stream stream = this.reader.getBaseStream();
        long originalPosition = stream.getPosition();
        stream.setPosition(this.position);
        Object value = ReferenceHelper.readObject(this.type, this.reader);
        // Restored after a successful read; it is not restored if the read throws.
        stream.setPosition(originalPosition);
        return value;
    }

    private void writeValue(Object value) {

        if (this.type == null) {
            throw new NullReferenceException2("Declared value type is not defined.");
        }

        Stream stream = this.reader.getBaseStream();
        long originalPosition = stream.getPosition();
        // Writes always append, so an earlier copy of the value stays in the stream and only
        // position moves.
        stream.setPosition(stream.getLength());
        this.position = stream.getPosition();
        ReferenceHelper.writeObject(value, this.type, new BinaryWriter(stream));
        stream.setPosition(originalPosition);

        Callback<Long> localCallback = this.callback;
        if (localCallback != null) {
            // Receives the new position after the stream has been restored, for example to update
            // a link stored elsewhere.
            localCallback.invoke(this.position);
        }
    }
}
