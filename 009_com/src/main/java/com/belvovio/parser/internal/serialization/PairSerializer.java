/*
 * Writes a ColorTransition to a binary stream and reads it back as a presence flag, two
 * GraphicsPath values and four numeric fields. Both paths go through whatever serializer
 * SerializerRegistry holds for GraphicsPath, so their byte layout is decided there. The stream
 * carries no field markers, so serialize and deserialize must keep the same field order for data
 * to round-trip.
 */
package com.belvovio.parser.internal.serialization;

import com.belvovio.parser.internal.graphics.ColorTransition;
import com.belvovio.parser.internal.graphics.GraphicsPath;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.shared.engine.core.tools.serialization.Serializer;
import com.belvovio.parser.internal.shared.engine.core.tools.serialization.SerializerRegistry;

public class PairSerializer implements Serializer {
    /**
     * A null value writes only a false flag, which deserialize turns back into null. Otherwise the
     * fields follow in this fixed order: start path, end path, steps, angle index, scale, offset.
     */
    @Override
    public final void serialize(Object value, BinaryWriter writer) {
        writer.writeBoolean(value != null);
        if (value == null) {
            return;
        }
        ColorTransition transition = (ColorTransition) value;
        Serializer pathSerializer = SerializerRegistry.getSerializer(TypeHelper.EmfAdapter(GraphicsPath.class));
        pathSerializer.serialize(transition.getStartPoint(), writer);
        pathSerializer.serialize(transition.getEndPoint(), writer);
        writer.writeInt32(transition.getSteps());
        writer.writeInt32(transition.getAngleIndex());
        writer.writeSingle(transition.getScale());
        writer.writeSingle(transition.getOffset());
    }

    /**
     * All six fields are read into locals before the object is built. The constructor takes the
     * two paths, the angle index and the scale, while steps and offset are applied afterwards
     * through setters. The stream order is still steps before angle index.
     */
    @Override
    public final Object deserialize(BinaryReader reader) {
        if (!reader.readBoolean()) {
            return null;
        } else {
            Serializer pathSerializer = SerializerRegistry.getSerializer(TypeHelper.EmfAdapter(GraphicsPath.class));
            GraphicsPath startPoint = (GraphicsPath) pathSerializer.deserialize(reader);
            GraphicsPath endPoint = (GraphicsPath) pathSerializer.deserialize(reader);
            int steps = reader.readInt32();
            int angleIndex = reader.readInt32();
            float scale = reader.readSingle();
            float offset = reader.readSingle();
            ColorTransition transition = new ColorTransition(startPoint, endPoint, angleIndex, scale);
            transition.setSteps(steps);
            transition.setOffset(offset);
            return transition;
        }
    }
}
