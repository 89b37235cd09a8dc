/*
 * Writes a linear gradient brush as a presence flag followed by a fixed field sequence. The
 * sequence is matrix, size, color stops, blend positions, blend factors, bounds rectangle, primary
 * and end colors, an angle-scalable flag, a double angle, and start and end points. Read consumes
 * the fields in that order, builds the brush from the two points and two colors, and sets the rest
 * afterwards. Most fields go through registered serializers, but the flag and the angle are raw
 * writes placed between the colors and the points.
 */
package com.belvovio.parser.internal.c.a.i.t.graphics;

import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.bitmap.FloatPoint;
import com.belvovio.parser.internal.bitmap.Rectangle3;
import com.belvovio.parser.internal.c.a.i.t.geometry2.Size2;
import com.belvovio.parser.internal.c.a.i.t.paint.Color2;
import com.belvovio.parser.internal.c.a.i.t.paint.ColorStop;
import com.belvovio.parser.internal.c.a.i.t.paint.LinearGradientBrush;
import com.belvovio.parser.internal.c.a.i.t.paint.Matrix;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.shared.engine.core.tools.serialization.Serializer;
import com.belvovio.parser.internal.shared.engine.core.tools.serialization.SerializerRegistry;

/** Binary serializer for linear gradient brushes. */
public class ShapeSerializer implements Serializer {
    @Override
    public final void write(Object value, BinaryWriter bw) {
        bw.writeBoolean(value != null);
        if (value == null) {
            return;
        }

        Serializer matrix2Serializer = SerializerRegistry.getSerializer(TypeHelper.EmfAdapter(Matrix.class));
        Serializer size2Serializer = SerializerRegistry.getSerializer(TypeHelper.EmfAdapter(Size2.class));
        Serializer colorStopArraySerializer = SerializerRegistry.getSerializer(TypeHelper.EmfAdapter(ColorStop[].class));
        Serializer singleArraySerializer = SerializerRegistry.getSerializer(TypeHelper.EmfAdapter(float[].class));
        // The Rectangle3 serializer handles the bounds, which is why write converts them with
        // toRectangle before writing them.
        Serializer rectangleSerializer = SerializerRegistry.getSerializer(TypeHelper.EmfAdapter(Rectangle3.class));
        Serializer floatPointSerializer = SerializerRegistry.getSerializer(TypeHelper.EmfAdapter(FloatPoint.class));
        Serializer colorSerializer = SerializerRegistry.getSerializer(TypeHelper.EmfAdapter(Color2.class));

        LinearGradientBrush linearGradientBrush = (LinearGradientBrush) value;
        matrix2Serializer.write(linearGradientBrush.getMatrix(), bw);
        size2Serializer.write(linearGradientBrush.getSize(), bw);
        colorStopArraySerializer.write(linearGradientBrush.getColorStops(), bw);
        // Blend positions precede blend factors through the same float[] serializer, and read
        // assigns the first array to positions and the second to factors, so swapping these calls
        // would exchange them without any error.
        singleArraySerializer.write(linearGradientBrush.getBlendPositions(), bw);
        singleArraySerializer.write(linearGradientBrush.getBlendFactors(), bw);
        rectangleSerializer.write(linearGradientBrush.getBounds().toRectangle(), bw);
        // The primary color becomes the constructor's fourth-argument foreColor position on read,
        // third argument overall, and the end color becomes backColor, so these two writes must
        // keep their order.
        colorSerializer.write(linearGradientBrush.getPrimaryColor(), bw);
        colorSerializer.write(linearGradientBrush.getEndColor(), bw);
        // The flag and the angle are written directly as a boolean and a double rather than
        // through a delegate, and read mirrors that with readBoolean then readDouble.
        bw.writeBoolean(linearGradientBrush.isAngleScalable());
        bw.writeDouble(linearGradientBrush.getAngle());
        floatPointSerializer.write(linearGradientBrush.getStartPoint().copy(), bw);
        floatPointSerializer.write(linearGradientBrush.getEndPoint().copy(), bw);
    }

    @Override
    public final Object read(BinaryReader br) {
        if (!br.readBoolean()) {
            return null;
        }

        Serializer matrix2Serializer = SerializerRegistry.getSerializer(TypeHelper.EmfAdapter(Matrix.class));
        Serializer size2Serializer = SerializerRegistry.getSerializer(TypeHelper.EmfAdapter(Size2.class));
        Serializer colorStopArraySerializer = SerializerRegistry.getSerializer(TypeHelper.EmfAdapter(ColorStop[].class));
        Serializer singleArraySerializer = SerializerRegistry.getSerializer(TypeHelper.EmfAdapter(float[].class));
        Serializer rectangleSerializer = SerializerRegistry.getSerializer(TypeHelper.EmfAdapter(Rectangle3.class));
        Serializer floatPointSerializer = SerializerRegistry.getSerializer(TypeHelper.EmfAdapter(FloatPoint.class));
        Serializer colorSerializer = SerializerRegistry.getSerializer(TypeHelper.EmfAdapter(Color2.class));
        Matrix matrix = (Matrix) matrix2Serializer.read(br);
        // The Size2 serializer's result is unboxed to an int, so it must return an Integer; a null
        // result would throw on unboxing.
        int size = (Integer) size2Serializer.read(br);
        ColorStop[] stops = TypeHelper.castArray(colorStopArraySerializer.read(br), ColorStop[].class);
        float[] positions = TypeHelper.castArray(singleArraySerializer.read(br), float[].class);
        float[] factors = TypeHelper.castArray(singleArraySerializer.read(br), float[].class);
        Rectangle3 rectangle = TypeHelper.castStruct(rectangleSerializer.read(br), Rectangle3.class);
        Color2 foreColor = (Color2) colorSerializer.read(br);
        Color2 backColor = (Color2) colorSerializer.read(br);
        boolean scalable = br.readBoolean();
        double angle = br.readDouble();
        FloatPoint startPoint = TypeHelper.castStruct(floatPointSerializer.read(br), FloatPoint.class);
        FloatPoint endPoint = TypeHelper.castStruct(floatPointSerializer.read(br), FloatPoint.class);
        // Only the start point, end point and the two colors go to the constructor; the angle,
        // scalable flag, bounds, stops, blend arrays, matrix and size read above are applied by
        // the setters that follow.
        LinearGradientBrush brush = new LinearGradientBrush(startPoint, endPoint, foreColor, backColor);
        brush.setAngle(angle);
        brush.setAngleScalable(scalable);
        brush.setBounds(rectangle);
        brush.setColorStops(stops);
        brush.setBlendPositions(positions);
        brush.setBlendFactors(factors);
        brush.setMatrix(matrix);
        brush.setSize(size);
        return brush;
    }
}
