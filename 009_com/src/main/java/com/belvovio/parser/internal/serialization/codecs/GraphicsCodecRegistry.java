/*
 * Registers binary codecs for drawing types in SerializerRegistry: colors, fonts, matrices,
 * points, sizes, rectangles, brushes, images and image effects. Inline writer/reader pairs follow
 * three conventions: Font2 and Matrix lead with a presence flag and map null to a single false;
 * Point2, PointF, Size2, SizeF and Rectangle2 lead with an emptiness flag and skip their fields
 * when empty; Color2 and RectangleF write their fields with no flag at all. One
 * PolymorphicSerializer instance covers Brush and seven further brush classes, and one
 * ObjectSerializer instance covers all twenty-four effect classes. Several of these classes come
 * from different packages than same-named ones registered elsewhere, so each gets its own
 * registration.
 */
package com.belvovio.parser.internal.serialization.codecs;

import com.belvovio.parser.internal.shared.engine.core.tools.serialization.SerializerRegistry;
import com.belvovio.parser.internal.serialization.PolymorphicSerializer;
import com.belvovio.parser.internal.serialization.PenSerializer;
import com.belvovio.parser.internal.serialization.DefaultStringFormatSerializer;
import com.belvovio.parser.internal.serialization.PairSerializer;
import com.belvovio.parser.internal.serialization.ObjectSerializer;
import com.belvovio.parser.internal.serialization.StringFormatSerializer;
import com.belvovio.parser.internal.serialization.CacheKeySerializer;
import com.belvovio.parser.internal.serialization.StreamSerializer;
import com.belvovio.parser.internal.serialization.StringFormatFieldSerializer;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.graphics.ImageAttributes;
import com.belvovio.parser.internal.core.imaging.drawing.Matrix;
import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.core.imaging.drawing.PointF;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.RectangleF;
import com.belvovio.parser.internal.graphics.Region;
import com.belvovio.parser.internal.graphics.Size2;
import com.belvovio.parser.internal.graphics.SizeF;
import com.belvovio.parser.internal.graphics.StringFormat;
import com.belvovio.parser.internal.core.imaging.drawing.Brush;
import com.belvovio.parser.internal.core.imaging.drawing.Color2;
import com.belvovio.parser.internal.graphics.ColorTransition;
import com.belvovio.parser.internal.graphics.Font2;
import com.belvovio.parser.internal.graphics.Pen;
import com.belvovio.parser.internal.graphics.GraphicsPath;
import com.belvovio.parser.internal.drawing.brushes.PathBrushPair;
import com.belvovio.parser.internal.core.imaging.drawing.brushes.LinearGradientBrush;
import com.belvovio.parser.internal.drawing.brushes.MultiStopGradientBrush;
import com.belvovio.parser.internal.drawing.brushes.PathGradientBrush;
import com.belvovio.parser.internal.drawing.brushes.PointPathGradientBrush;
import com.belvovio.parser.internal.core.imaging.drawing.brushes.SolidBrush;
import com.belvovio.parser.internal.core.imaging.drawing.brushes.ImageBrush;
import com.belvovio.parser.internal.c.a.i.t.effects.BufferCopyEffect;
import com.belvovio.parser.internal.c.a.i.t.effects.StrengthBlurEffect;
import com.belvovio.parser.internal.c.a.i.t.effects.FourToneEffect;
import com.belvovio.parser.internal.c.a.i.t.effects.ToneStripEffect;
import com.belvovio.parser.internal.c.a.i.t.effects.TonesEffect;
import com.belvovio.parser.internal.c.a.i.t.effects.RegionCanvasEffect;
import com.belvovio.parser.internal.c.a.i.t.effects.MaskedPassEffect;
import com.belvovio.parser.internal.c.a.i.t.effects.TonedMaskedPassEffect;
import com.belvovio.parser.internal.c.a.i.t.effects.MaskedPassDrawEffect;
import com.belvovio.parser.internal.c.a.i.t.effects.MaskedPassClipEffect;
import com.belvovio.parser.internal.c.a.i.t.effects.TwoToneEffect;
import com.belvovio.parser.internal.core.imaging.drawing.internals.effects.BlurEffect;
import com.belvovio.parser.internal.core.imaging.drawing.internals.effects.SharpenEffect;
import com.belvovio.parser.internal.core.imaging.drawing.internals.effects.TintEffect;
import com.belvovio.parser.internal.core.imaging.drawing.internals.effects.HueSaturationEffect;
import com.belvovio.parser.internal.core.imaging.drawing.internals.effects.LevelsEffect;
import com.belvovio.parser.internal.core.imaging.drawing.internals.effects.ColorBalanceEffect;
import com.belvovio.parser.internal.core.imaging.drawing.internals.effects.BrightnessContrastEffect;
import com.belvovio.parser.internal.core.imaging.drawing.internals.effects.ColorCurveEffect;
import com.belvovio.parser.internal.core.imaging.drawing.internals.effects.ColorLookupEffect;
import com.belvovio.parser.internal.core.imaging.drawing.internals.effects.ColorMatrixEffect;
import com.belvovio.parser.internal.core.imaging.drawing.internals.effects.RedEyeEffect;
import com.belvovio.parser.internal.core.imaging.drawing.internals.effects.GrayscaleEffect;
import com.belvovio.parser.internal.core.imaging.drawing.internals.effects.InvertEffect;

/**
 * Utility class for registering graphics-specific codec implementations.
 */
public final class GraphicsCodecRegistry {
    /**
     * Registers graphics-specific codec implementations.
     */
    public static void registerCodecs() {
        // Register Color graphics type
        SerializerRegistry.register(
            Color2.class,
            new SerializerRegistry.ValueWriter() {
                // Color2 writes no presence or empty flag, so each value is exactly one int on the
                // wire.
                @Override
                public void write(Object value, BinaryWriter writer) {
                    // Conversion goes through TypeHelper.cast instead of a plain Java cast; the
                    // writer then calls getArgb on its result.
                    Color2 color = TypeHelper.cast(value, Color2.class);
                    writer.writeInt(color.getArgb());
                }
            },
            new SerializerRegistry.ValueReader() {
                @Override
                public Object read(BinaryReader reader) {
                    // The reader consumes one int and rebuilds through the fromArgb factory rather
                    // than a constructor.
                    return Color2.fromArgb(reader.readInt());
                }
            }
        );

        // Register Font graphics type with null-aware serialization
        SerializerRegistry.register(
            Font2.class,
            new SerializerRegistry.ValueWriter() {
                @Override
                public void write(Object value, BinaryWriter writer) {
                    // A null font writes only false, and the reader returns null after consuming
                    // that one boolean.
                    if (value == null) {
                        writer.writeBoolean(false);
                        return;
                    }

                    // Field order is name, size, style, unit, charSet; the reader reads the same
                    // five values in the same order and passes them to the five-argument Font2
                    // constructor.
                    writer.writeBoolean(true);
                    Font2 font = (Font2) value;
                    writer.writeString(font.getName());
                    writer.writeFloat(font.getSize());
                    writer.writeInt(font.getStyle());
                    writer.writeInt(font.getUnit());
                    writer.writeInt(font.getCharSet());
                }
            },
            new SerializerRegistry.ValueReader() {
                @Override
                public Object read(BinaryReader reader) {
                    // A false presence flag means nothing else was written for this value.
                    if (!reader.readBoolean()) {
                        return null;
                    }

                    String name = reader.readString();
                    float size = reader.readFloat();
                    int style = reader.readInt();
                    int unit = reader.readInt();
                    int charSet = reader.readInt();
                    // Arguments are passed positionally, so the read order above must keep
                    // matching the constructor's parameter order.
                    return new Font2(name, size, style, unit, charSet);
                }
            }
        );
        // ColorTransition and Pen each use their own serializer instance.
        SerializerRegistry.register(ColorTransition.class, new PairSerializer());
        SerializerRegistry.register(Pen.class, new PenSerializer());

        // Register brush polymorphic base-type and concrete brush types
        PolymorphicSerializer brushCodec = new PolymorphicSerializer();
        SerializerRegistry.register(Brush.class, brushCodec);
        SerializerRegistry.register(SolidBrush.class, brushCodec);
        SerializerRegistry.register(PathBrushPair.class, brushCodec);
        SerializerRegistry.register(LinearGradientBrush.class, brushCodec);
        SerializerRegistry.register(PathGradientBrush.class, brushCodec);
        SerializerRegistry.register(MultiStopGradientBrush.class, brushCodec);
        SerializerRegistry.register(PointPathGradientBrush.class, brushCodec);
        SerializerRegistry.register(ImageBrush.class, brushCodec);

        // Register Matrix graphics type with null-aware serialization
        SerializerRegistry.register(
            Matrix.class,
            new SerializerRegistry.ValueWriter() {
                // Unlike the Matrix codec registered with the geometry codecs, this one has no
                // identity shortcut: a non-null matrix is always a true flag followed by six
                // floats.
                @Override
                public void write(Object value, BinaryWriter writer) {
                    if (value == null) {
                        writer.writeBoolean(false);
                        return;
                    }

                    writer.writeBoolean(true);
                    Matrix matrix = (Matrix) value;
                    // Order is M11, M12, M21, M22, Dx, Dy, matching the a to f reads that feed the
                    // six-argument constructor.
                    writer.writeFloat(matrix.getM11());
                    writer.writeFloat(matrix.getM12());
                    writer.writeFloat(matrix.getM21());
                    writer.writeFloat(matrix.getM22());
                    writer.writeFloat(matrix.getDx());
                    writer.writeFloat(matrix.getDy());
                }
            },
            new SerializerRegistry.ValueReader() {
                @Override
                public Object read(BinaryReader reader) {
                    // Returns null after consuming only the presence boolean.
                    if (!reader.readBoolean()) {
                        return null;
                    }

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

        // Register Point graphics type with empty-aware serialization
        SerializerRegistry.register(
            Point2.class,
            new SerializerRegistry.ValueWriter() {
                // Here the flag means empty, not present: true is written for an empty point and
                // no coordinates follow; for example a non-empty point at (3, 4) writes false, 3,
                // 4.
                @Override
                public void write(Object value, BinaryWriter writer) {
                    Point2 point = TypeHelper.cast(value, Point2.class);
                    // The writer has no null branch; it calls isEmpty on whatever TypeHelper.cast
                    // returns.
                    writer.writeBoolean(point.isEmpty());
                    if (!point.isEmpty()) {
                        writer.writeInt(point.getX());
                        writer.writeInt(point.getY());
                    }
                }
            },
            new SerializerRegistry.ValueReader() {
                @Override
                public Object read(BinaryReader reader) {
                    if (reader.readBoolean()) {
                        // A true flag returns the shared empty value from getEmpty without reading
                        // coordinates.
                        return Point2.getEmpty();
                    }

                    // Coordinates are read x then y, the order the writer used.
                    int x = reader.readInt();
                    int y = reader.readInt();
                    return new Point2(x, y);
                }
            }
        );

        // Register PointF graphics type with empty-aware serialization
        SerializerRegistry.register(
            PointF.class,
            new SerializerRegistry.ValueWriter() {
                @Override
                public void write(Object value, BinaryWriter writer) {
                    // Same emptiness scheme as Point2, but the coordinates travel as floats
                    // instead of ints.
                    PointF point = TypeHelper.cast(value, PointF.class);
                    writer.writeBoolean(point.isEmpty());
                    if (!point.isEmpty()) {
                        writer.writeFloat(point.getX());
                        writer.writeFloat(point.getY());
                    }
                }
            },
            new SerializerRegistry.ValueReader() {
                @Override
                public Object read(BinaryReader reader) {
                    if (reader.readBoolean()) {
                        // An empty PointF is rebuilt from getEmpty, so no floats are consumed.
                        return PointF.getEmpty();
                    }

                    float x = reader.readFloat();
                    float y = reader.readFloat();
                    return new PointF(x, y);
                }
            }
        );

        // Register Size graphics type with empty-aware serialization
        SerializerRegistry.register(
            Size2.class,
            new SerializerRegistry.ValueWriter() {
                @Override
                public void write(Object value, BinaryWriter writer) {
                    // Same emptiness scheme, writing width then height as ints when not empty.
                    Size2 size = TypeHelper.cast(value, Size2.class);
                    writer.writeBoolean(size.isEmpty());
                    if (!size.isEmpty()) {
                        writer.writeInt(size.getWidth());
                        writer.writeInt(size.getHeight());
                    }
                }
            },
            new SerializerRegistry.ValueReader() {
                @Override
                public Object read(BinaryReader reader) {
                    if (reader.readBoolean()) {
                        // A true flag yields getEmpty and stops reading; otherwise two ints
                        // follow.
                        return Size2.getEmpty();
                    }

                    int width = reader.readInt();
                    int height = reader.readInt();
                    return new Size2(width, height);
                }
            }
        );

        // Register SizeF graphics type with empty-aware serialization
        SerializerRegistry.register(
            SizeF.class,
            new SerializerRegistry.ValueWriter() {
                @Override
                public void write(Object value, BinaryWriter writer) {
                    // Float version of the Size2 scheme: flag, then width and height only when not
                    // empty.
                    SizeF size = TypeHelper.cast(value, SizeF.class);
                    writer.writeBoolean(size.isEmpty());
                    if (!size.isEmpty()) {
                        writer.writeFloat(size.getWidth());
                        writer.writeFloat(size.getHeight());
                    }
                }
            },
            new SerializerRegistry.ValueReader() {
                @Override
                public Object read(BinaryReader reader) {
                    // An empty SizeF returns getEmpty, and no floats are read.
                    if (reader.readBoolean()) {
                        return SizeF.getEmpty();
                    }

                    float width = reader.readFloat();
                    float height = reader.readFloat();
                    return new SizeF(width, height);
                }
            }
        );

        // Register Rectangle graphics type with empty-aware serialization
        SerializerRegistry.register(
            Rectangle2.class,
            new SerializerRegistry.ValueWriter() {
                @Override
                public void write(Object value, BinaryWriter writer) {
                    // A non-empty rectangle writes false then x, y, width, height as ints; an
                    // empty one writes only true.
                    Rectangle2 rect = TypeHelper.cast(value, Rectangle2.class);
                    writer.writeBoolean(rect.isEmpty());
                    if (!rect.isEmpty()) {
                        writer.writeInt(rect.getX());
                        writer.writeInt(rect.getY());
                        writer.writeInt(rect.getWidth());
                        writer.writeInt(rect.getHeight());
                    }
                }
            },
            new SerializerRegistry.ValueReader() {
                @Override
                public Object read(BinaryReader reader) {
                    if (reader.readBoolean()) {
                        // Empty rectangles are rebuilt through createEmpty, where the point and
                        // size types above use getEmpty.
                        return Rectangle2.createEmpty();
                    }

                    // The four ints are read in the writer's order x, y, width, height and passed
                    // positionally to the constructor.
                    int x = reader.readInt();
                    int y = reader.readInt();
                    int width = reader.readInt();
                    int height = reader.readInt();
                    return new Rectangle2(x, y, width, height);
                }
            }
        );

        // Register RectangleF graphics type
        SerializerRegistry.register(
            RectangleF.class,
            new SerializerRegistry.ValueWriter() {
                // RectangleF has no flag of any kind, so every value, empty or not, costs exactly
                // four floats.
                @Override
                public void write(Object value, BinaryWriter writer) {
                    RectangleF rect = TypeHelper.cast(value, RectangleF.class);
                    // Order is x, y, width, height; the reader depends on this order to rebuild
                    // the rectangle.
                    writer.writeFloat(rect.getX());
                    writer.writeFloat(rect.getY());
                    writer.writeFloat(rect.getWidth());
                    writer.writeFloat(rect.getHeight());
                }
            },
            new SerializerRegistry.ValueReader() {
                @Override
                public Object read(BinaryReader reader) {
                    // Reads exactly four floats with no flag check, matching the writer.
                    float x = reader.readFloat();
                    float y = reader.readFloat();
                    float width = reader.readFloat();
                    float height = reader.readFloat();
                    return new RectangleF(x, y, width, height);
                }
            }
        );

        // These five types delegate their wire format entirely to the named serializer classes;
        // each gets its own instance.
        SerializerRegistry.register(GraphicsPath.class, new StringFormatSerializer());
        SerializerRegistry.register(Region.class, new DefaultStringFormatSerializer());
        SerializerRegistry.register(StringFormat.class, new StringFormatFieldSerializer());
        SerializerRegistry.register(ImageAttributes.class, new CacheKeySerializer());
        SerializerRegistry.register(Image2.class, new StreamSerializer());
        // All effect types share one serializer
        ObjectSerializer effectCodec = new ObjectSerializer();
        SerializerRegistry.register(BufferCopyEffect.class, effectCodec);
        SerializerRegistry.register(StrengthBlurEffect.class, effectCodec);
        SerializerRegistry.register(FourToneEffect.class, effectCodec);
        SerializerRegistry.register(ToneStripEffect.class, effectCodec);
        SerializerRegistry.register(TonesEffect.class, effectCodec);
        SerializerRegistry.register(RegionCanvasEffect.class, effectCodec);
        SerializerRegistry.register(MaskedPassEffect.class, effectCodec);
        SerializerRegistry.register(TonedMaskedPassEffect.class, effectCodec);
        SerializerRegistry.register(MaskedPassDrawEffect.class, effectCodec);
        SerializerRegistry.register(MaskedPassClipEffect.class, effectCodec);
        SerializerRegistry.register(TwoToneEffect.class, effectCodec);
        SerializerRegistry.register(BlurEffect.class, effectCodec);
        SerializerRegistry.register(SharpenEffect.class, effectCodec);
        SerializerRegistry.register(TintEffect.class, effectCodec);
        SerializerRegistry.register(HueSaturationEffect.class, effectCodec);
        SerializerRegistry.register(LevelsEffect.class, effectCodec);
        SerializerRegistry.register(ColorBalanceEffect.class, effectCodec);
        SerializerRegistry.register(BrightnessContrastEffect.class, effectCodec);
        SerializerRegistry.register(ColorCurveEffect.class, effectCodec);
        SerializerRegistry.register(ColorLookupEffect.class, effectCodec);
        SerializerRegistry.register(ColorMatrixEffect.class, effectCodec);
        SerializerRegistry.register(RedEyeEffect.class, effectCodec);
        SerializerRegistry.register(GrayscaleEffect.class, effectCodec);
        SerializerRegistry.register(InvertEffect.class, effectCodec);
    }
}
