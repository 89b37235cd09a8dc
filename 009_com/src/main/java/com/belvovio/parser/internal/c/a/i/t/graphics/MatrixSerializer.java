/*
 * Converts paint bounds to and from a fixed sequence behind a presence flag: six numeric fields, a
 * brush reference, two distances, a factor count, two float arrays and a positions count. Read
 * consumes the values in stream order, then builds the object from the brush and start position
 * and applies the rest through setters in a different order. The stream layout is therefore fixed
 * by the write calls and the matching read statements, not by the order of the setters.
 */
package com.belvovio.parser.internal.c.a.i.t.graphics;

import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.paint.Bounds;
import com.belvovio.parser.internal.c.a.i.t.paint.Brush;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.shared.engine.core.tools.serialization.Serializer;
import com.belvovio.parser.internal.shared.engine.core.tools.serialization.SerializerRegistry;
import com.belvovio.parser.internal.c.a.i.t.streams.ReferenceHelper;

/** Binary serializer for paint bounds; the brush is written as a typed reference. */
public class MatrixSerializer implements Serializer {
    @Override
    public final void write(Object value, BinaryWriter bw) {
        bw.writeBoolean(value != null);
        if (value == null) {
            return;
        }

        // Both float arrays go through the registered float[] serializer rather than raw writes,
        // so their length prefix and null handling belong to that serializer.
        Serializer singleArraySerializer = SerializerRegistry.getSerializer(TypeHelper.EmfAdapter(float[].class));
        Bounds paintBounds = (Bounds) value;
        bw.writeInt32(paintBounds.getNumberOfGrads());
        bw.writeSingle(paintBounds.getStartPos());
        bw.writeSingle(paintBounds.getEndPos());
        bw.writeInt32(paintBounds.getGradientMode());
        bw.writeInt32(paintBounds.getXdpi());
        bw.writeInt32(paintBounds.getGradientRepetition());
        // The brush is written through the reference helper with the Brush type instead of inline,
        // so how a brush is encoded is decided there; read uses the same helper and type at the
        // same position.
        ReferenceHelper.writeObject(paintBounds.getBrush(), TypeHelper.EmfAdapter(Brush.class), bw);
        bw.writeSingle(paintBounds.getXDist());
        bw.writeSingle(paintBounds.getYDist());
        // The factor count is stored on its own, ahead of the factors array, and read restores it
        // as stored without comparing it to the array's length.
        bw.writeInt32(paintBounds.getFactorsCount());
        singleArraySerializer.write(paintBounds.getFactors(), bw);
        singleArraySerializer.write(paintBounds.getGradientPositions(), bw);
        // Unlike the factor count, the positions count comes after both arrays, and read takes it
        // last to match.
        bw.writeInt32(paintBounds.getPositionsCount());
    }

    @Override
    public final Object read(BinaryReader br) {
        if (!br.readBoolean()) {
            return null;
        }

        Serializer singleArraySerializer = SerializerRegistry.getSerializer(TypeHelper.EmfAdapter(float[].class));
        int numberOfGrads = br.readInt32();
        float startPos = br.readSingle();
        float endPos = br.readSingle();
        int gradientMode = br.readInt32();
        int xdpi = br.readInt32();
        int gradientRepetition = br.readInt32();
        Brush brush = (Brush) ReferenceHelper.readObject(TypeHelper.EmfAdapter(Brush.class), br);
        float xDist = br.readSingle();
        float yDist = br.readSingle();
        int factorsCount = br.readInt32();
        float[] factors = TypeHelper.castArray(singleArraySerializer.read(br), float[].class);
        float[] gradientPositions = TypeHelper.castArray(singleArraySerializer.read(br), float[].class);
        int positionsCount = br.readInt32();
        // Only the brush and start position go to the constructor; every other value read above is
        // applied through the setters that follow.
        Bounds paintBounds = new Bounds(brush, startPos);
        paintBounds.setNumberOfGrads(numberOfGrads);
        paintBounds.setEndPos(endPos);
        paintBounds.setGradientMode(gradientMode);
        paintBounds.setXdpi(xdpi);
        paintBounds.setGradientRepetition(gradientRepetition);
        paintBounds.setXDist(xDist);
        paintBounds.setYDist(yDist);
        paintBounds.setFactors(factors);
        paintBounds.setFactorsCount(factorsCount);
        paintBounds.setGradientPositions(gradientPositions);
        paintBounds.setPositionsCount(positionsCount);
        return paintBounds;
    }
}
