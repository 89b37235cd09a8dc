/*
 * Serializes a SolidBrush as a boolean presence flag followed by its color, handing the color to
 * whatever serializer the registry holds for the Color type key; read reverses the same two steps
 * to rebuild the brush.
 */
package com.belvovio.parser.internal.c.a.i.t.graphics;

import com.belvovio.parser.internal.core.engine.imaging.toolkit.paint.Color;
import com.belvovio.parser.internal.c.a.i.t.paint.SolidBrush;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.shared.engine.core.tools.serialization.Serializer;
import com.belvovio.parser.internal.shared.engine.core.tools.serialization.SerializerRegistry;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;

public class ObjectWrapperCodec implements Serializer {
    @Override
    public final void write(Object original, BinaryWriter writer) {
        // a presence flag precedes the payload
        writer.writeBoolean(original != null);
        if (original == null)
            return;

        // Non-null input is cast to SolidBrush, so an object of any other type fails here with a
        // ClassCastException.
        Serializer eColorSerializer = SerializerRegistry.get(TypeHelper.EmfAdapter(Color.class));
        eColorSerializer.write(((SolidBrush)original).getColor(), writer);
    }

    @Override
    public final Object read(BinaryReader reader) {
        if (reader.readBoolean() == false)
            return null;

        // This must use the same registry key as write so the color bytes are decoded the same way
        // they were encoded.
        Serializer eColorSerializer = SerializerRegistry.get(TypeHelper.EmfAdapter(Color.class));
        Color color = (Color)eColorSerializer.read(reader);
        return new SolidBrush(color);
    }
}
