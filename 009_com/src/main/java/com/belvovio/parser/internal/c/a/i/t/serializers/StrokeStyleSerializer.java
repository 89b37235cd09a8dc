/*
 * Round-trips a GradientStyle through a binary stream as a presence flag, a thickness, two 64-bit
 * times, a color array, a run of 16-bit fields broken by a float array of positions, and a final
 * 32-bit type. The ModelValue[] and float[] arrays go through serializers fetched from
 * SerializerRegistry, so both must be registered before use. register() pairs this class with
 * GradientStyle, and that pairing is how StyleSerializer reaches it for a fill's gradient.
 */
package com.belvovio.parser.internal.c.a.i.t.serializers;

import com.belvovio.parser.internal.shared.engine.core.tools.serialization.Serializer;
import com.belvovio.parser.internal.core.base.impl.serialization.common.SerializerRegistry;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.imaging.cmx.objectmodel.styles.GradientStyle;
import com.belvovio.parser.internal.imaging.cmx.objectmodel.styles.ModelValue;

/**
     * Closed serializer for specific type
     *
     */
    public class StrokeStyleSerializer implements Serializer {
        /**
         * Write object to stream.
         *
         * @param obj The object.
         * @param stream The stream.
         */
        @Override
        public final void write(Object obj, BinaryWriter stream) {
            // The leading flag is how a null gradient survives the round trip: write puts false
            // and stops, and read sees false and returns null.
            stream.writeBoolean(obj != null);
            if (obj == null) return;
            GradientStyle specificObj = (GradientStyle)obj;

            stream.writeSingle(specificObj.getThickness());
            // Start and end times take 64 bits each and must be read with readInt64 in the same
            // order, start first.
            stream.writeInt64(specificObj.getStartTime());
            stream.writeInt64(specificObj.getEndTime());
            SerializerRegistry.getSerializer(TypeHelper.getType(ModelValue[].class)).write(specificObj.getColors(), stream);
            // Stop count and mode sit between the color and position arrays. The stream holds no
            // field names, so swapping any two 16-bit writes here would still read back without
            // error, but the values would go into the wrong setters.
            stream.writeInt16(specificObj.getStopCount());
            stream.writeInt16(specificObj.getMode());
            SerializerRegistry.getSerializer(TypeHelper.getType(float[].class)).write(specificObj.getPositions(), stream);
            stream.writeInt16(specificObj.getRepeatCount());
            stream.writeInt16(specificObj.getOffset());
            stream.writeInt16(specificObj.getScreen());
            stream.writeInt16(specificObj.getRotation());
            stream.writeInt32(specificObj.getType());
        }

        /**
         * Reads object from stream.
         *
         * @param stream The stream.
         */
        @Override
        public final Object read(BinaryReader stream) {
            if (!stream.readBoolean()) return null;

            // Reads in the same order write() used; the locals are numbered by stream position,
            // with temp1 as the thickness and temp12 as the type.
            float temp1 = stream.readSingle();
            long temp2 = stream.readInt64();
            long temp3 = stream.readInt64();
            ModelValue[] temp4 = TypeHelper.cast(SerializerRegistry.getSerializer(TypeHelper.getType(ModelValue[].class)).read(stream), ModelValue[].class);
            int temp5 = stream.readInt16();
            int temp6 = stream.readInt16();
            float[] temp7 = TypeHelper.cast(SerializerRegistry.getSerializer(TypeHelper.getType(float[].class)).read(stream), float[].class);
            int temp8 = stream.readInt16();
            int temp9 = stream.readInt16();
            int temp10 = stream.readInt16();
            int temp11 = stream.readInt16();
            int temp12 = stream.readInt32();

            GradientStyle obj = new GradientStyle();
            obj.setThickness(temp1);
            obj.setStartTime(temp2);
            obj.setEndTime(temp3);
            obj.setColors(temp4);
            obj.setStopCount(temp5);
            obj.setMode(temp6);
            obj.setPositions(temp7);
            obj.setRepeatCount(temp8);
            obj.setOffset(temp9);
            obj.setScreen(temp10);
            obj.setRotation(temp11);
            obj.setType(temp12);
            return obj;
        }

}
