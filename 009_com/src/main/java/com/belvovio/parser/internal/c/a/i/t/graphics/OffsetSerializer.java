/*
 * Writes a color stop as a presence flag, its color via the registered Color2 serializer and its
 * position as a single-precision float. Read takes the same two values in that order and builds a
 * new stop from them.
 */
package com.belvovio.parser.internal.c.a.i.t.graphics;

import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.paint.Color2;
import com.belvovio.parser.internal.c.a.i.t.paint.ColorStop;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.shared.engine.core.tools.serialization.Serializer;
import com.belvovio.parser.internal.shared.engine.core.tools.serialization.SerializerRegistry;

/** Binary serializer for color stops: color and position. */
public class OffsetSerializer implements Serializer {
    @Override
    public final void write(Object value, BinaryWriter bw) {
        bw.writeBoolean(value != null);
        if (value == null) {
            return;
        }

        Serializer colorSerializer = SerializerRegistry.getSerializer(TypeHelper.EmfAdapter(Color2.class));
        ColorStop model = (ColorStop) value;
        // The color comes first and the position after it, so whatever the color serializer writes
        // must be fully consumed by its read before the float is taken.
        colorSerializer.write(model.getColor(), bw);
        bw.writeSingle(model.getPosition());
    }

    @Override
    public final Object read(BinaryReader br) {
        if (!br.readBoolean()) {
            return null;
        }

        Serializer colorSerializer = SerializerRegistry.getSerializer(TypeHelper.EmfAdapter(Color2.class));
        Color2 color2 = (Color2) colorSerializer.read(br);
        float floatValue = br.readSingle();
        // The color and position read above are the constructor's only arguments, in that order.
        return new ColorStop(color2, floatValue);
    }
}
