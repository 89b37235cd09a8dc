/*
 * Writes a hatch brush as a presence flag followed by its hatch style, foreground color and
 * background color, and reads it back the same way. The hatch style goes through the registered
 * Index serializer and both colors go through the registered Color2 serializer. The stream carries
 * no field tags, so read must consume the three values in exactly the order write emits them.
 */
package com.belvovio.parser.internal.c.a.i.t.graphics;

import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.geometry2.Index;
import com.belvovio.parser.internal.c.a.i.t.paint.Color2;
import com.belvovio.parser.internal.c.a.i.t.paint.HatchBrush;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.shared.engine.core.tools.serialization.Serializer;
import com.belvovio.parser.internal.shared.engine.core.tools.serialization.SerializerRegistry;

/** Binary serializer for hatch brushes: style plus foreground and background colors. */
public class ColorPairSerializer implements Serializer {
    @Override
    public final void write(Object value, BinaryWriter bw) {
        // The flag is written even for null, so a null brush takes up one boolean and read returns
        // null without consuming anything else.
        bw.writeBoolean(value != null);
        if (value == null) {
            return;
        }

        // Delegates are looked up from the shared registry on every call rather than held in
        // fields, so they always match whatever the registry currently maps.
        Serializer colorSerializer = SerializerRegistry.getSerializer(TypeHelper.EmfAdapter(Color2.class));
        Serializer indexSerializer = SerializerRegistry.getSerializer(TypeHelper.EmfAdapter(Index.class));

        HatchBrush hatchBrush = (HatchBrush) value;
        indexSerializer.write(hatchBrush.getHatchStyle(), bw);
        colorSerializer.write(hatchBrush.getForegroundColor(), bw);
        colorSerializer.write(hatchBrush.getBackgroundColor(), bw);
    }

    @Override
    public final Object read(BinaryReader br) {
        if (!br.readBoolean()) {
            return null;
        }

        Serializer colorSerializer = SerializerRegistry.getSerializer(TypeHelper.EmfAdapter(Color2.class));
        Serializer indexSerializer = SerializerRegistry.getSerializer(TypeHelper.EmfAdapter(Index.class));
        // The Index serializer's result is unboxed to an int here, so it must return an Integer; a
        // null result would throw on unboxing.
        int hatchStyle = (Integer) indexSerializer.read(br);
        Color2 foreColor = (Color2) colorSerializer.read(br);
        Color2 backColor = (Color2) colorSerializer.read(br);
        // Foreground is read before background, matching the write order, and the two map to the
        // constructor's second and third arguments.
        return new HatchBrush(hatchStyle, foreColor, backColor);
    }
}
