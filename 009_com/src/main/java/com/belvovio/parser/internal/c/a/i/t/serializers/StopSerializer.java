/*
 * Writes and reads a ModelValue as a presence flag followed, when the value is not null, by its
 * value as a uint64 and its model as an int32.
 */
package com.belvovio.parser.internal.c.a.i.t.serializers;

import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.shared.engine.core.tools.serialization.Serializer;
import com.belvovio.parser.internal.imaging.cmx.objectmodel.styles.ModelValue;

public class StopSerializer implements Serializer {
    @Override
    public final void write(Object obj, BinaryWriter writer) {
        boolean hasValue = obj != null;
        writer.writeBoolean(hasValue);
        if (!hasValue) {
            return;
        }

        ModelValue stop = (ModelValue) obj;
        writer.writeUInt64(stop.getValue());
        writer.writeInt32(stop.getModel());
    }

    @Override
    public final Object read(BinaryReader reader) {
        boolean hasValue = reader.readBoolean();
        if (!hasValue) {
            return null;
        }

        // Fields are read in the same order write emits them, value before model; swapping either
        // side would misalign the stream.
        long value = reader.readUInt64();
        int model = reader.readInt32();

        ModelValue stop = new ModelValue();
        stop.setValue(value);
        stop.setModel(model);

        return stop;
    }

}
