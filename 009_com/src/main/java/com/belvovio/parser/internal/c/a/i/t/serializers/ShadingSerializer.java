/*
 * Writes a TextureStyle as a presence flag, then its segment array and matrix through serializers
 * looked up in SerializerRegistry, then eight scalar fields written directly. It reads them back
 * in the same order into a new TextureStyle. The registry must hold serializers for FillSpec[] and
 * Shape2 before either method runs; register() pairs Shape2 with the shared GraphicsSerializer.
 * StyleSerializer reaches this class through the registry when it writes a fill's texture.
 */
package com.belvovio.parser.internal.c.a.i.t.serializers;

import com.belvovio.parser.internal.shared.engine.core.tools.serialization.Serializer;
import com.belvovio.parser.internal.core.base.impl.serialization.common.SerializerRegistry;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.engine.shared.core.formats.cmx.objectmodel.Shape2;
import com.belvovio.parser.internal.engine.shared.core.formats.cmx.objectmodel.specs.FillSpec;
import com.belvovio.parser.internal.imaging.cmx.objectmodel.styles.TextureStyle;

/**
     * Closed serializer for specific type
     *
     */
    public class ShadingSerializer implements Serializer {
        /**
         * Write object to stream.
         *
         * @param obj The object.
         * @param stream The stream.
         */
        @Override
        public final void write(Object obj, BinaryWriter stream) {
            // A null style writes only this false flag; read() then returns null after taking that
            // one value and nothing more.
            stream.writeBoolean(obj != null);
            if (obj == null) return;
            TextureStyle specificObj = (TextureStyle)obj;

            // The order here is the stream format: read() takes segments, matrix, x, y, width,
            // units, scale, opacity, relative and flipped in exactly this sequence, so any change
            // must be made in both methods.
            SerializerRegistry.getSerializer(TypeHelper.getType(FillSpec[].class)).write(specificObj.getSegments(), stream);
            SerializerRegistry.getSerializer(TypeHelper.getType(Shape2.class)).write(specificObj.getMatrix(), stream);
            stream.writeSingle(specificObj.getX());
            stream.writeSingle(specificObj.getY());
            stream.writeSingle(specificObj.getWidth());
            // units is the only 32-bit integer among the scalars, the rest being singles and
            // booleans, so read() must call readInt32 at this same position.
            stream.writeInt32(specificObj.getUnits());
            stream.writeSingle(specificObj.getScale());
            stream.writeSingle(specificObj.getOpacity());
            stream.writeBoolean(specificObj.isRelative());
            stream.writeBoolean(specificObj.isFlipped());
        }

        /**
         * Reads object from stream.
         *
         * @param stream The stream.
         */
        @Override
        public final Object read(BinaryReader stream) {
            if (!stream.readBoolean()) return null;

            // All ten values are read into locals before the TextureStyle is built, so an
            // exception partway through leaves no partly filled object behind.
            FillSpec[] temp1 = TypeHelper.cast(SerializerRegistry.getSerializer(TypeHelper.getType(FillSpec[].class)).read(stream), FillSpec[].class);
            Shape2 temp2 = (Shape2)SerializerRegistry.getSerializer(TypeHelper.getType(Shape2.class)).read(stream);
            float temp3 = stream.readSingle();
            float temp4 = stream.readSingle();
            float temp5 = stream.readSingle();
            int temp6 = stream.readInt32();
            float temp7 = stream.readSingle();
            float temp8 = stream.readSingle();
            boolean temp9 = stream.readBoolean();
            boolean temp10 = stream.readBoolean();

            TextureStyle obj = new TextureStyle();
            obj.setSegments(temp1);
            obj.setMatrix(temp2);
            obj.setX(temp3);
            obj.setY(temp4);
            obj.setWidth(temp5);
            obj.setUnits(temp6);
            obj.setScale(temp7);
            obj.setOpacity(temp8);
            obj.setRelative(temp9);
            obj.setFlipped(temp10);
            return obj;
        }

}
