/*
 * Serializes an ImageBrush to a binary stream and rebuilds it: a boolean presence flag, then the
 * matrix, mode, image bytes, opacity, color array and bounds, in that fixed order. Every part
 * except opacity goes through a serializer fetched from the registry by a type key, while opacity
 * is written directly as a single-precision float. The stream carries no field tags, so read must
 * consume the parts in exactly the order write produced them.
 */
package com.belvovio.parser.internal.c.a.i.t.graphics;

import com.belvovio.parser.internal.core.engine.imaging.toolkit.bitmap.Rectangle;
import com.belvovio.parser.internal.core.engine.imaging.toolkit.geometry2.Size;
import com.belvovio.parser.internal.core.engine.imaging.toolkit.paint.Color;
import com.belvovio.parser.internal.c.a.i.t.paint.ImageBrush;
import com.belvovio.parser.internal.c.a.i.t.paint.Matrix;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.shared.engine.core.tools.serialization.Serializer;
import com.belvovio.parser.internal.shared.engine.core.tools.serialization.SerializerRegistry;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;

public class ShapeDataCodec implements Serializer {
    @Override
    public final void write(Object original, BinaryWriter writer) {
        // a presence flag precedes the payload
        writer.writeBoolean(original != null);
        if (original == null)
            return;

        // These five lookups mirror those in read, and both sides must resolve the same key for
        // each field or the payload decodes wrongly.
        Serializer eMatrixSerializer = SerializerRegistry.get(TypeHelper.EmfAdapter(Matrix.class));
        Serializer eSizeSerializer = SerializerRegistry.get(TypeHelper.EmfAdapter(Size.class));
        Serializer eByteArraySerializer = SerializerRegistry.get(TypeHelper.EmfAdapter(byte[].class));
        Serializer eRectangleSerializer = SerializerRegistry.get(TypeHelper.EmfAdapter(Rectangle.class));
        Serializer eColorArraySerializer = SerializerRegistry.get(TypeHelper.EmfAdapter(Color[].class));

        // field order here must match the order in read()
        ImageBrush brush = (ImageBrush)original;
        eMatrixSerializer.write(brush.getMatrix(), writer);
        // The mode is boxed to Integer and passed to the serializer keyed on Size, and read casts
        // what that same serializer returns back to Integer.
        eSizeSerializer.write(Integer.valueOf(brush.getMode()), writer);
        eByteArraySerializer.write(brush.getData(), writer);
        // Opacity bypasses the registry, so its raw float sits between the image bytes and the
        // color array.
        writer.writeSingle(brush.getOpacity());
        eColorArraySerializer.write(brush.getColors(), writer);
        eRectangleSerializer.write(brush.getBounds(), writer);
    }

    @Override
    public final Object read(BinaryReader reader) {
        if (reader.readBoolean() == false)
            return null;

        Serializer eMatrixSerializer = SerializerRegistry.get(TypeHelper.EmfAdapter(Matrix.class));
        Serializer eSizeSerializer = SerializerRegistry.get(TypeHelper.EmfAdapter(Size.class));
        Serializer eByteArraySerializer = SerializerRegistry.get(TypeHelper.EmfAdapter(byte[].class));
        Serializer eRectangleSerializer = SerializerRegistry.get(TypeHelper.EmfAdapter(Rectangle.class));
        Serializer eColorArraySerializer = SerializerRegistry.get(TypeHelper.EmfAdapter(Color[].class));

        Matrix matrix = (Matrix)eMatrixSerializer.read(reader);
        int mode = (Integer)eSizeSerializer.read(reader);
        byte[] imageData = TypeHelper.castAs(eByteArraySerializer.read(reader), byte[].class);
        float opacity = reader.readSingle();
        Color[] colors = TypeHelper.castAs(eColorArraySerializer.read(reader), Color[].class);
        Rectangle area = TypeHelper.unboxAs(eRectangleSerializer.read(reader), Rectangle.class);

        // The image bytes go to the constructor and the other fields are applied afterwards by
        // setters. Their order here need not follow the stream order, because every part has
        // already been read.
        ImageBrush backgroundBrush = new ImageBrush(imageData);
        backgroundBrush.setOpacity(opacity);
        backgroundBrush.setColors(colors);
        backgroundBrush.setBounds(area);
        backgroundBrush.setMatrix(matrix);
        backgroundBrush.setMode(mode);

        return backgroundBrush;
    }
}
