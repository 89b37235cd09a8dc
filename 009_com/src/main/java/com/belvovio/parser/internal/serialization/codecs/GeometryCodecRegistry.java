/*
 * Registers binary codecs for paint, geometry and page-element types in SerializerRegistry,
 * pairing each class with a writer and a reader that must agree on field order. Matrix and Color2
 * get inline writer/reader pairs that start with a presence flag, so null is written as a single
 * boolean and read back as null. The remaining types are bound to serializer objects built here,
 * and one GraphicsObjectSerializer instance is reused for sixteen element classes. The only state
 * touched is the registry itself, which each register call adds to.
 */
package com.belvovio.parser.internal.serialization.codecs;

import com.belvovio.parser.internal.shared.engine.core.tools.serialization.SerializerRegistry;
import com.belvovio.parser.internal.c.a.i.t.graphics.HyperlinkSerializer;
import com.belvovio.parser.internal.c.a.i.t.graphics.ColorPairSerializer;
import com.belvovio.parser.internal.c.a.i.t.graphics.ShapeSerializer;
import com.belvovio.parser.internal.c.a.i.t.graphics.MatrixSerializer;
import com.belvovio.parser.internal.c.a.i.t.graphics.ObjectWrapperCodec;
import com.belvovio.parser.internal.c.a.i.t.graphics.OffsetSerializer;
import com.belvovio.parser.internal.c.a.i.t.graphics.PathSerializer;
import com.belvovio.parser.internal.c.a.i.t.graphics.ShapeDataCodec;
import com.belvovio.parser.internal.c.a.i.t.graphics.FontSerializer;
import com.belvovio.parser.internal.c.a.i.t.graphics.GraphicsObjectSerializer;
import com.belvovio.parser.internal.c.a.i.t.graphics.StringMapSerializer;
import com.belvovio.parser.internal.c.a.i.t.element.Canvas;
import com.belvovio.parser.internal.c.a.i.t.element.Spacer;
import com.belvovio.parser.internal.c.a.i.t.element.TextList;
import com.belvovio.parser.internal.c.a.i.t.element.TextRun;
import com.belvovio.parser.internal.c.a.i.t.element.ValueNode;
import com.belvovio.parser.internal.c.a.i.t.element.CacheKey;
import com.belvovio.parser.internal.c.a.i.t.element.PageItem;
import com.belvovio.parser.internal.c.a.i.t.element.ColorElement;
import com.belvovio.parser.internal.core.imaging.drawing.internals.elements.DrawingElement;
import com.belvovio.parser.internal.core.imaging.drawing.internals.elements.DrawingNode;
import com.belvovio.parser.internal.c.a.i.t.element.PageSize;
import com.belvovio.parser.internal.c.a.i.t.element.CompositePath;
import com.belvovio.parser.internal.c.a.i.t.element.FigurePath;
import com.belvovio.parser.internal.c.a.i.t.element.TextNode;
import com.belvovio.parser.internal.c.a.i.t.element.PolyLineSegment;
import com.belvovio.parser.internal.c.a.i.t.element.SegmentNode;
import com.belvovio.parser.internal.c.a.i.t.element.TextStyle2;
import com.belvovio.parser.internal.c.a.i.t.element.EntryList;
import com.belvovio.parser.internal.core.imaging.drawing.internals.paint.Color2;
import com.belvovio.parser.internal.c.a.i.t.paint.FontMetrics2;
import com.belvovio.parser.internal.c.a.i.t.paint.HatchBrush;
import com.belvovio.parser.internal.c.a.i.t.paint.ColorStop;
import com.belvovio.parser.internal.core.imaging.drawing.internals.paint.Matrix;
import com.belvovio.parser.internal.c.a.i.t.paint.Bounds;
import com.belvovio.parser.internal.core.imaging.drawing.internals.paint.SolidBrush;
import com.belvovio.parser.internal.core.imaging.drawing.internals.paint.ImageBrush;
import com.belvovio.parser.internal.core.imaging.drawing.internals.paint.LinearGradientBrush;
import com.belvovio.parser.internal.c.a.i.t.paint.ConicGradientBrush;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;

/**
 * Utility class for registering geometry-specific codec implementations.
 */
public final class GeometryCodecRegistry {
    
    /**
     * Registers geometry-specific codec implementations.
     */
    public static void registerCodecs() {
        // Register Matrix geometry type with null-aware serialization
        SerializerRegistry.register(
            Matrix.class,
            new SerializerRegistry.ValueWriter() {
                // Layout is presence flag, identity flag, then six floats only when the matrix is
                // not identity; an identity matrix costs two booleans (true, true), any other
                // costs two booleans (true, false) plus six floats.
                @Override
                public void write(Object value, BinaryWriter writer) {
                    // The presence flag is written even for null so the reader can decide from one
                    // boolean whether anything follows.
                    writer.writeBoolean(value != null);
                    if (value == null) {
                        return;
                    }

                    // The cast assumes the registry only passes Matrix values (or null) here; any
                    // other type raises ClassCastException.
                    Matrix matrix = (Matrix) value;
                    // The identity flag lets the six coefficient floats be skipped, and the reader
                    // relies on it to know whether to read them.
                    boolean isIdentity = matrix.isIdentity();
                    writer.writeBoolean(isIdentity);
                    if (!isIdentity) {
                        // Order is M11, M12, M21, M22, Dx, Dy; the reader consumes them as a to f
                        // in this same order, so reordering either side corrupts every matrix
                        // after it in the stream.
                        writer.writeFloat(matrix.getM11());
                        writer.writeFloat(matrix.getM12());
                        writer.writeFloat(matrix.getM21());
                        writer.writeFloat(matrix.getM22());
                        writer.writeFloat(matrix.getDx());
                        writer.writeFloat(matrix.getDy());
                    }
                }
            },
            new SerializerRegistry.ValueReader() {
                @Override
                public Object read(BinaryReader reader) {
                    // Mirrors the writer: a false presence flag consumes just that boolean and
                    // yields null.
                    if (!reader.readBoolean()) {
                        return null;
                    }

                    boolean isIdentity = reader.readBoolean();
                    if (isIdentity) {
                        // No floats were written for this case, so a no-argument Matrix is built
                        // and nothing more is read.
                        return new Matrix();
                    }

                    // The six floats are read in the writer's order and passed positionally to the
                    // six-argument constructor.
                    float a = reader.readFloat();
                    float b = reader.readFloat();
                    float c = reader.readFloat();
                    float d = reader.readFloat();
                    float e = reader.readFloat();
                    float f = reader.readFloat();
                    return new Matrix(a, b, c, d, e, f);
                }
            }
        );

        // Register Color geometry type with null-aware serialization
        SerializerRegistry.register(
            Color2.class,
            new SerializerRegistry.ValueWriter() {
                @Override
                public void write(Object value, BinaryWriter writer) {
                    // Same presence-flag scheme as Matrix: null writes false and nothing else.
                    writer.writeBoolean(value != null);
                    if (value == null) {
                        return;
                    }

                    // The whole color travels as the single int returned by getArgb.
                    writer.writeInt(((Color2) value).getArgb());
                }
            },
            new SerializerRegistry.ValueReader() {
                @Override
                public Object read(BinaryReader reader) {
                    if (!reader.readBoolean()) {
                        return null;
                    }

                    // The int read back is handed straight to the Color2 constructor, so the
                    // reader consumes exactly one boolean and one int for a non-null color.
                    return new Color2(reader.readInt());
                }
            }
        );
        // From here on the wire format of each type lives in the named serializer class; this
        // method only binds class to serializer.
        SerializerRegistry.register(HatchBrush.class, new OffsetSerializer());
        SerializerRegistry.register(Bounds.class, new MatrixSerializer());

        SerializerRegistry.register(SolidBrush.class, new ObjectWrapperCodec());
        SerializerRegistry.register(ColorStop.class, new ColorPairSerializer());
        SerializerRegistry.register(LinearGradientBrush.class, new ShapeSerializer());
        SerializerRegistry.register(ConicGradientBrush.class, new PathSerializer());
        SerializerRegistry.register(ImageBrush.class, new ShapeDataCodec());
        SerializerRegistry.register(FontMetrics2.class, new FontSerializer());


        // A single instance is reused for all sixteen element registrations below, so every one of
        // those classes goes through the same object.
        GraphicsObjectSerializer graphicsSerializer = new GraphicsObjectSerializer();
        SerializerRegistry.register(PageSize.class, graphicsSerializer);
        SerializerRegistry.register(Canvas.class, graphicsSerializer);
        SerializerRegistry.register(ValueNode.class, graphicsSerializer);
        SerializerRegistry.register(CompositePath.class, graphicsSerializer);
        SerializerRegistry.register(FigurePath.class, graphicsSerializer);
        SerializerRegistry.register(ColorElement.class, graphicsSerializer);
        SerializerRegistry.register(DrawingElement.class, graphicsSerializer);
        SerializerRegistry.register(TextRun.class, graphicsSerializer);
        SerializerRegistry.register(PageItem.class, graphicsSerializer);
        SerializerRegistry.register(TextNode.class, graphicsSerializer);
        SerializerRegistry.register(PolyLineSegment.class, graphicsSerializer);
        SerializerRegistry.register(DrawingNode.class, graphicsSerializer);
        SerializerRegistry.register(Spacer.class, graphicsSerializer);
        SerializerRegistry.register(TextList.class, graphicsSerializer);
        SerializerRegistry.register(SegmentNode.class, graphicsSerializer);
        SerializerRegistry.register(TextStyle2.class, graphicsSerializer);
        // EntryList and CacheKey each get their own serializer instance instead of the shared one.
        SerializerRegistry.register(EntryList.class, new StringMapSerializer());
        SerializerRegistry.register(CacheKey.class, new HyperlinkSerializer());

    }
}
