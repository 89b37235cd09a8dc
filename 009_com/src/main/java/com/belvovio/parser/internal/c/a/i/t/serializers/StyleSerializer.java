/*
 * Serializes a FillStyle as a presence flag and a 32-bit fill type, followed by five nested
 * values, each passed to the serializer SerializerRegistry holds for its type: two ModelValues, a
 * GradientStyle, a TextureStyle and a Matrix. Through the pairings in register(), the gradient is
 * handled by StrokeStyleSerializer and the texture by ShadingSerializer, so their bytes appear
 * inline within a FillStyle's, each with its own presence flag. read() mirrors write() step for
 * step and builds a new FillStyle from the results.
 */
package com.belvovio.parser.internal.c.a.i.t.serializers;

import com.belvovio.parser.internal.shared.engine.core.tools.serialization.Serializer;
import com.belvovio.parser.internal.core.base.impl.serialization.common.SerializerRegistry;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.imaging.cmx.objectmodel.styles.FillStyle;
import com.belvovio.parser.internal.imaging.cmx.objectmodel.styles.GradientStyle;
import com.belvovio.parser.internal.imaging.cmx.objectmodel.styles.ModelValue;
import com.belvovio.parser.internal.imaging.cmx.objectmodel.styles.TextureStyle;
import com.belvovio.parser.internal.graphics.Matrix;

/**
     * Closed serializer for specific type
     *
     */
    public class StyleSerializer implements Serializer {
        /**
         * Write object to stream.
         *
         * @param obj The object.
         * @param stream The stream.
         */
        @Override
        public final void write(Object obj, BinaryWriter stream) {
            stream.writeBoolean(obj != null);
            if (obj == null) return;
            FillStyle specificObj = (FillStyle)obj;

            stream.writeInt32(specificObj.getFillType());
            // One lookup serves both foreground and background; they are written back to back,
            // foreground first, and read() relies on that order.
            Serializer valueSerializer = SerializerRegistry.getSerializer(TypeHelper.getType(ModelValue.class));
            valueSerializer.write(specificObj.getForeground(), stream);
            valueSerializer.write(specificObj.getBackground(), stream);
            SerializerRegistry.getSerializer(TypeHelper.getType(GradientStyle.class)).write(specificObj.getGradient(), stream);
            SerializerRegistry.getSerializer(TypeHelper.getType(TextureStyle.class)).write(specificObj.getTexture(), stream);
            // Matrix is fetched from the registry like the other nested values, so a serializer
            // for it must be registered before write or read runs.
            SerializerRegistry.getSerializer(TypeHelper.getType(Matrix.class)).write(specificObj.getExtra(), stream);
        }

        /**
         * Reads object from stream.
         *
         * @param stream The stream.
         */
        @Override
        public final Object read(BinaryReader stream) {
            // A false flag means the writer saw null and wrote nothing else, so returning here
            // leaves the stream positioned for the caller's next read.
            if (!stream.readBoolean()) return null;

            int temp1 = stream.readInt32();
            Serializer valueSerializer = SerializerRegistry.getSerializer(TypeHelper.getType(ModelValue.class));
            ModelValue temp2 = (ModelValue)valueSerializer.read(stream);
            ModelValue temp3 = (ModelValue)valueSerializer.read(stream);
            GradientStyle temp4 = (GradientStyle)SerializerRegistry.getSerializer(TypeHelper.getType(GradientStyle.class)).read(stream);
            TextureStyle temp5 = (TextureStyle)SerializerRegistry.getSerializer(TypeHelper.getType(TextureStyle.class)).read(stream);
            Matrix temp6 = (Matrix)SerializerRegistry.getSerializer(TypeHelper.getType(Matrix.class)).read(stream);

            FillStyle obj = new FillStyle();
            obj.setFillType(temp1);
            obj.setForeground(temp2);
            obj.setBackground(temp3);
            obj.setGradient(temp4);
            obj.setTexture(temp5);
            obj.setExtra(temp6);
            return obj;
        }

}
