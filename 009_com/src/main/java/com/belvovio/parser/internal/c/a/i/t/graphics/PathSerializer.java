/*
 * Writes a conic gradient brush as a presence flag followed by ten fields, each delegated to a
 * registered serializer: matrix, size, color stops, blend positions, blend factors, path, primary
 * color, surround colors, center point and focus scales. Read pulls the same ten values back in
 * that order. It builds the brush from the path and center point and then applies the remaining
 * values through setters. Any change to one side's order has to be mirrored on the other, since
 * nothing in the stream identifies a field.
 */
package com.belvovio.parser.internal.c.a.i.t.graphics;

import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.bitmap.FloatPoint;
import com.belvovio.parser.internal.c.a.i.t.element.CompositePath;
import com.belvovio.parser.internal.c.a.i.t.geometry2.Size2;
import com.belvovio.parser.internal.c.a.i.t.paint.Color2;
import com.belvovio.parser.internal.c.a.i.t.paint.ColorStop;
import com.belvovio.parser.internal.c.a.i.t.paint.ConicGradientBrush;
import com.belvovio.parser.internal.c.a.i.t.paint.Matrix;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.shared.engine.core.tools.serialization.Serializer;
import com.belvovio.parser.internal.shared.engine.core.tools.serialization.SerializerRegistry;

/** Binary serializer for path-based gradient brushes. */
public class PathSerializer implements Serializer {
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
        // Despite its name, this variable serializes the brush's CompositePath, the same
        // serializer read uses for the path.
        Serializer rectangleSerializer = SerializerRegistry.getSerializer(TypeHelper.EmfAdapter(CompositePath.class));
        Serializer colorSerializer = SerializerRegistry.getSerializer(TypeHelper.EmfAdapter(Color2.class));
        Serializer colorArraySerializer = SerializerRegistry.getSerializer(TypeHelper.EmfAdapter(Color2[].class));
        Serializer floatPointSerializer = SerializerRegistry.getSerializer(TypeHelper.EmfAdapter(FloatPoint.class));
        ConicGradientBrush conicGradientBrush = (ConicGradientBrush) value;
        matrix2Serializer.write(conicGradientBrush.getMatrix(), bw);
        size2Serializer.write(conicGradientBrush.getSize(), bw);
        colorStopArraySerializer.write(conicGradientBrush.getColorStops(), bw);
        // Blend positions are written before blend factors through the same float[] serializer,
        // and read assigns the first array to positions and the second to factors, so swapping
        // these calls would silently exchange them.
        singleArraySerializer.write(conicGradientBrush.getBlendPositions(), bw);
        singleArraySerializer.write(conicGradientBrush.getBlendFactors(), bw);
        rectangleSerializer.write(conicGradientBrush.getPath(), bw);
        // The primary color is written here and comes back on read through setCenterColor.
        colorSerializer.write(conicGradientBrush.getPrimaryColor(), bw);
        colorArraySerializer.write(conicGradientBrush.getSurroundColors(), bw);
        // The center point and focus scales are the last two fields, and read takes them back in
        // this order.
        floatPointSerializer.write(conicGradientBrush.getCenterPoint().copy(), bw);
        floatPointSerializer.write(conicGradientBrush.getFocusScales().copy(), bw);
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
        Serializer paintBoundsSerializer = SerializerRegistry.getSerializer(TypeHelper.EmfAdapter(CompositePath.class));
        Serializer colorSerializer = SerializerRegistry.getSerializer(TypeHelper.EmfAdapter(Color2.class));
        Serializer colorArraySerializer = SerializerRegistry.getSerializer(TypeHelper.EmfAdapter(Color2[].class));
        Serializer floatPointSerializer = SerializerRegistry.getSerializer(TypeHelper.EmfAdapter(FloatPoint.class));
        Matrix matrix = (Matrix) matrix2Serializer.read(br);
        // The Size2 serializer's result is unboxed to an int, so it must return an Integer; a null
        // result would throw on unboxing.
        int size = (Integer) size2Serializer.read(br);
        ColorStop[] stops = TypeHelper.castArray(colorStopArraySerializer.read(br), ColorStop[].class);
        float[] positions = TypeHelper.castArray(singleArraySerializer.read(br), float[].class);
        float[] factors = TypeHelper.castArray(singleArraySerializer.read(br), float[].class);
        // The path and the center point read further down are both needed before construction,
        // because the constructor takes them as its only arguments.
        CompositePath paintBounds = (CompositePath)paintBoundsSerializer.read(br);
        Color2 centerColor = (Color2)colorSerializer.read(br);
        Color2[] surroundColors = TypeHelper.castArray(colorArraySerializer.read(br), Color2[].class);
        FloatPoint centerPoint = TypeHelper.castStruct(floatPointSerializer.read(br), FloatPoint.class);
        FloatPoint focusScales = TypeHelper.castStruct(floatPointSerializer.read(br), FloatPoint.class);
        // Every value other than the path and center point is applied afterwards through setters,
        // in an order unrelated to the stream order.
        ConicGradientBrush brush = new ConicGradientBrush(paintBounds, centerPoint);
        brush.setCenterColor(centerColor);
        brush.setSurroundColors(surroundColors);
        brush.setFocusScales(focusScales);
        brush.setColorStops(stops);
        brush.setBlendPositions(positions);
        brush.setBlendFactors(factors);
        brush.setMatrix(matrix);
        brush.setSize(size);
        return brush;
    }
}
