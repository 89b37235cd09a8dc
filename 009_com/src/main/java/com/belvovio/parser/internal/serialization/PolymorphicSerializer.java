/*
 * Turns a brush into bytes and back, choosing the layout by the brush's exact type. serialize
 * writes a presence flag and the type's display string, then hands off to one write method per
 * type. deserialize parses that string with SystemType.parseType and calls the matching read
 * method. Nested values such as colors, rectangles, points, paths, matrices and images go through
 * the serializers held in SerializerRegistry. The shared tail helpers chain as writeBase or
 * writeContainer into writeVisual into writeOpacity, so every payload ends with the opacity float.
 * Each read method must consume fields in exactly the order its write partner produced them, since
 * the stream has no field markers.
 */
package com.belvovio.parser.internal.serialization;

import com.belvovio.parser.internal.graphics.Brush;
import com.belvovio.parser.internal.graphics.Color2;
import com.belvovio.parser.internal.graphics.GradientStops;
import com.belvovio.parser.internal.graphics.GraphicsPath;
import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.graphics.ImageAttributes;
import com.belvovio.parser.internal.graphics.Matrix;
import com.belvovio.parser.internal.graphics.PathData;
import com.belvovio.parser.internal.graphics.PointF;
import com.belvovio.parser.internal.graphics.RectangleF;
import com.belvovio.parser.internal.drawing.brushes.GradientBrushBase;
import com.belvovio.parser.internal.drawing.brushes.ImageBrush;
import com.belvovio.parser.internal.drawing.brushes.LinearGradientBrush;
import com.belvovio.parser.internal.drawing.brushes.MultiStopGradientBrush;
import com.belvovio.parser.internal.drawing.brushes.PathBrushPair;
import com.belvovio.parser.internal.drawing.brushes.PathGradientBrush;
import com.belvovio.parser.internal.drawing.brushes.PointGradientBase;
import com.belvovio.parser.internal.drawing.brushes.PointPathGradientBrush;
import com.belvovio.parser.internal.drawing.brushes.SolidBrush;
import com.belvovio.parser.internal.drawing.brushes.TransformedBrush;
import com.belvovio.parser.internal.core.imaging.graphics.system.Exceptions.NotSupportedException2;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.SystemType;
import com.belvovio.parser.internal.shared.engine.core.tools.serialization.Serializer;
import com.belvovio.parser.internal.shared.engine.core.tools.serialization.SerializerRegistry;

/**
 * Serializes brushes, writing the concrete type name first so the matching brush type can be restored.
 */
public class PolymorphicSerializer implements Serializer {
    /**
     * The type from ObjectHelper.getType is compared with == against each TypeHelper.EmfAdapter
     * result, so only the seven listed types are accepted. Any other type, including a subclass of
     * one of them, reaches the final branch and throws NotSupportedException2. By then the flag
     * and the type string have already been written.
     */
    @Override
    public final void serialize(Object value, BinaryWriter writer) {
        writer.writeBoolean(value != null);
        if (value == null) {
            return;
        }
        SystemType type = ObjectHelper.getType(value);
        // deserialize passes this string to SystemType.parseType, so the display string must parse
        // back to the identical type for dispatch to pick the same branch.
        writer.writeString(type.toDisplayString());
        if (type == TypeHelper.EmfAdapter(SolidBrush.class)) {
            this.writeHandle((SolidBrush) value, writer);
        } else if (type == TypeHelper.EmfAdapter(PathBrushPair.class)) {
            this.writePairBlock((PathBrushPair) value, writer);
        } else if (type == TypeHelper.EmfAdapter(LinearGradientBrush.class)) {
            this.writeMatrixPair((LinearGradientBrush) value, writer);
        } else if (type == TypeHelper.EmfAdapter(PathGradientBrush.class)) {
            this.writeLinked((PathGradientBrush) value, writer);
        } else if (type == TypeHelper.EmfAdapter(MultiStopGradientBrush.class)) {
            this.writeEntry((MultiStopGradientBrush) value, writer);
        } else if (type == TypeHelper.EmfAdapter(PointPathGradientBrush.class)) {
            this.writeGroup((PointPathGradientBrush) value, writer);
        } else {
            if (type != TypeHelper.EmfAdapter(ImageBrush.class)) {
                throw new NotSupportedException2(StringHelper.formatWithArgs("The {0} does not supported serialize operation for objects with type {1}.", new Object[]{ObjectHelper.getType(this).getName(), type.getName()}));
            }

            this.writeRecord((ImageBrush) value, writer);
        }

    }

    /**
     * A false flag yields null and nothing more is read. Otherwise the type name comes first, and
     * the branch picked here must be the partner of the write method that produced the rest of the
     * stream; for example, a PathGradientBrush stream is read by readLinked.
     */
    @Override
    public final Object deserialize(BinaryReader reader) {
        if (!reader.readBoolean()) {
            return null;
        } else {
            // The parsed type is matched by identity, in the same order as in serialize, and
            // ImageBrush is again the last accepted case.
            SystemType type = SystemType.parseType(reader.readString());
            if (type == TypeHelper.EmfAdapter(SolidBrush.class)) {
                return this.readHandle(reader);
            } else if (type == TypeHelper.EmfAdapter(PathBrushPair.class)) {
                return this.readPairBlock(reader);
            } else if (type == TypeHelper.EmfAdapter(LinearGradientBrush.class)) {
                return this.readMatrixPair(reader);
            } else if (type == TypeHelper.EmfAdapter(PathGradientBrush.class)) {
                return this.readLinked(reader);
            } else if (type == TypeHelper.EmfAdapter(MultiStopGradientBrush.class)) {
                return this.readEntry(reader);
            } else if (type == TypeHelper.EmfAdapter(PointPathGradientBrush.class)) {
                return this.readGroup(reader);
            } else {
                if (type != TypeHelper.EmfAdapter(ImageBrush.class)) {
                    throw new NotSupportedException2(StringHelper.formatWithArgs("The {0} does not supported deserialize operation for objects with type {1}.", new Object[]{ObjectHelper.getType(this).getName(), type.getName()}));
                }

                return this.readRecord(reader);
            }
        }
    }

    /**
     * SolidBrush payload is one color from the Color2 serializer followed by the opacity float.
     */
    private void writeHandle(SolidBrush brush, BinaryWriter writer) {
        SerializerRegistry.getSerializer(TypeHelper.EmfAdapter(Color2.class)).serialize(brush.getBrush().copy(), writer);
        this.writeOpacity(brush, writer);
    }

    /**
     * Payload order is leading color, trailing color, an int32 offset and then opacity;
     * readPairBlock reads exactly these four items in this order.
     */
    private void writePairBlock(PathBrushPair brush, BinaryWriter writer) {
        Serializer colorSerializer = SerializerRegistry.getSerializer(TypeHelper.EmfAdapter(Color2.class));
        colorSerializer.serialize(brush.getLeadingBrushes().copy(), writer);
        colorSerializer.serialize(brush.getTrailingBrushes().copy(), writer);
        writer.writeInt32(brush.getOffset());
        this.writeOpacity(brush, writer);
    }

    /**
     * Two colors come first, then the optional style block from writePathData, then the writeBase
     * tail. With a null style the stream is: color, color, false flag, bounds rectangle, angle,
     * gamma flag, clip flag, interpolation mode, matrix, opacity.
     */
    private void writeMatrixPair(LinearGradientBrush brush, BinaryWriter writer) {
        Serializer colorSerializer = SerializerRegistry.getSerializer(TypeHelper.EmfAdapter(Color2.class));
        colorSerializer.serialize(brush.getLeadingBrushes().copy(), writer);
        colorSerializer.serialize(brush.getTrailingBrushes().copy(), writer);
        this.writePathData(brush.getStyle(), writer);
        this.writeBase(brush, writer);
    }

    /**
     * Only the optional stop block comes before the writeBase tail; readLinked reads the block and
     * then hands the rest to readBase.
     */
    private void writeLinked(PathGradientBrush brush, BinaryWriter writer) {
        this.writeGradientStops(brush.getFill(), writer);
        this.writeBase(brush, writer);
    }

    /**
     * Trailing color, color array and optional style block come first, then writeContainer adds
     * the points array, path, center, focus and visual tail. readEntry reads all of these before
     * it constructs the brush.
     */
    private void writeEntry(MultiStopGradientBrush brush, BinaryWriter writer) {
        SerializerRegistry.getSerializer(TypeHelper.EmfAdapter(Color2.class)).serialize(brush.getTrailingBrush().copy(), writer);
        SerializerRegistry.getSerializer(TypeHelper.EmfAdapter(Color2[].class)).serialize(brush.getBrushes(), writer);
        this.writePathData(brush.getStyle(), writer);
        this.writeContainer(brush, writer);
    }

    /**
     * Same writeContainer tail as writeEntry, preceded only by the optional stop block instead of
     * colors and style.
     */
    private void writeGroup(PointPathGradientBrush brush, BinaryWriter writer) {
        this.writeGradientStops(brush.getFill(), writer);
        this.writeContainer(brush, writer);
    }

    /**
     * Image, image attributes and destination rectangle are written in that order, each by its
     * registry serializer, followed by the visual tail; readRecord needs all three before it can
     * call the ImageBrush constructor.
     */
    private void writeRecord(ImageBrush brush, BinaryWriter writer) {
        SerializerRegistry.getSerializer(TypeHelper.EmfAdapter(Image2.class)).serialize(brush.getImage(), writer);
        SerializerRegistry.getSerializer(TypeHelper.EmfAdapter(ImageAttributes.class)).serialize(brush.getImageAttributes(), writer);
        SerializerRegistry.getSerializer(TypeHelper.EmfAdapter(RectangleF.class)).serialize(brush.getDestRect().copy(), writer);
        this.writeVisual(brush, writer);
    }

    /**
     * Shared tail for GradientBrushBase: bounds rectangle, angle as a float, gamma-correction
     * flag, clip flag, then writeVisual. readBase consumes the same items in the same order.
     */
    private void writeBase(GradientBrushBase brush, BinaryWriter writer) {
        SerializerRegistry.getSerializer(TypeHelper.EmfAdapter(RectangleF.class)).serialize(brush.getBounds().copy(), writer);
        writer.writeSingle(brush.getAngle());
        writer.writeBoolean(brush.isGammaCorrected());
        writer.writeBoolean(brush.isClipped());
        this.writeVisual(brush, writer);
    }

    /**
     * The points array and the path are both written every time. On read, a non-null points array
     * selects the points constructor and otherwise the path constructor is used, so the null-ness
     * of the points array carries meaning.
     */
    private void writeContainer(PointGradientBase brush, BinaryWriter writer) {
        SerializerRegistry.getSerializer(TypeHelper.EmfAdapter(PointF[].class)).serialize(brush.getPoints(), writer);
        SerializerRegistry.getSerializer(TypeHelper.EmfAdapter(GraphicsPath.class)).serialize(brush.getPath(), writer);
        Serializer pointSerializer = SerializerRegistry.getSerializer(TypeHelper.EmfAdapter(PointF.class));
        pointSerializer.serialize(brush.getCenterPoint().copy(), writer);
        pointSerializer.serialize(brush.getFocusPoint().copy(), writer);
        this.writeVisual(brush, writer);
    }

    /**
     * Interpolation mode as an int32, the transform through the Matrix serializer, then opacity;
     * this closes every TransformedBrush payload.
     */
    private void writeVisual(TransformedBrush brush, BinaryWriter writer) {
        writer.writeInt32(brush.getInterpolationMode());
        SerializerRegistry.getSerializer(TypeHelper.EmfAdapter(Matrix.class)).serialize(brush.getTransform(), writer);
        this.writeOpacity(brush, writer);
    }

    /**
     * Opacity is written as a single float and is the last field of every payload.
     */
    private void writeOpacity(Brush brush, BinaryWriter writer) {
        writer.writeSingle(brush.getOpacity());
    }

    /**
     * A false flag stands for a null PathData and ends the block. Otherwise the points array and
     * then the positions array follow, both through the float[] serializer.
     */
    private void writePathData(PathData pathData, BinaryWriter writer) {
        writer.writeBoolean(pathData != null);
        if (pathData == null) {
            return;
        }
        Serializer floatsSerializer = SerializerRegistry.getSerializer(TypeHelper.EmfAdapter(float[].class));
        floatsSerializer.serialize(pathData.getPoints(), writer);
        floatsSerializer.serialize(pathData.getPositions(), writer);
    }

    /**
     * Same flag-then-two-arrays pattern as writePathData, but the first array is Color2 colors and
     * the second is float positions.
     */
    private void writeGradientStops(GradientStops stops, BinaryWriter writer) {
        writer.writeBoolean(stops != null);
        if (stops == null) {
            return;
        }
        SerializerRegistry.getSerializer(TypeHelper.EmfAdapter(Color2[].class)).serialize(stops.getColors(), writer);
        SerializerRegistry.getSerializer(TypeHelper.EmfAdapter(float[].class)).serialize(stops.getPositions(), writer);
    }

    /**
     * Reads the color that writeHandle wrote, builds the brush around it, then applies the opacity
     * float that follows in the stream.
     */
    private SolidBrush readHandle(BinaryReader reader) {
        Color2 color = TypeHelper.cast(SerializerRegistry.getSerializer(TypeHelper.EmfAdapter(Color2.class)).deserialize(reader), Color2.class).copy();
        SolidBrush brush = new SolidBrush(color.copy());
        this.readOpacity(brush, reader);
        return brush;
    }

    /**
     * Both colors and the offset are read before the brush is created, because they come before
     * opacity in the stream. Opacity is applied last, as it is the final field.
     */
    private PathBrushPair readPairBlock(BinaryReader reader) {
        Serializer colorSerializer = SerializerRegistry.getSerializer(TypeHelper.EmfAdapter(Color2.class));
        Color2 leading = TypeHelper.cast(colorSerializer.deserialize(reader), Color2.class).copy();
        Color2 trailing = TypeHelper.cast(colorSerializer.deserialize(reader), Color2.class).copy();
        int offset = reader.readInt32();
        PathBrushPair brush = new PathBrushPair();
        brush.copyLeadingBrushesTo(leading.copy());
        brush.copyTrailingBrushesTo(trailing.copy());
        brush.setOffset(offset);
        this.readOpacity(brush, reader);
        return brush;
    }

    /**
     * The style block sits between the colors and the base tail, so it must be read here before
     * readBase consumes bounds, angle, flags and the visual tail.
     */
    private LinearGradientBrush readMatrixPair(BinaryReader reader) {
        Serializer colorSerializer = SerializerRegistry.getSerializer(TypeHelper.EmfAdapter(Color2.class));
        Color2 leading = TypeHelper.cast(colorSerializer.deserialize(reader), Color2.class).copy();
        Color2 trailing = TypeHelper.cast(colorSerializer.deserialize(reader), Color2.class).copy();
        PathData style = this.readPoints(reader);
        LinearGradientBrush brush = new LinearGradientBrush();
        brush.copyLeadingBrushesTo(leading.copy());
        brush.copyTrailingBrushesTo(trailing.copy());
        brush.setStyle(style);
        this.readBase(brush, reader);
        return brush;
    }

    private PathGradientBrush readLinked(BinaryReader reader) {
        // A false stop flag gives a null fill, which is set on the brush as is.
        GradientStops fill = this.readGeometry(reader);
        PathGradientBrush brush = new PathGradientBrush();
        brush.setFill(fill);
        this.readBase(brush, reader);
        return brush;
    }

    /**
     * Every field up to the focus point is read before construction, because the constructor needs
     * the points array or the path, and those come after the colors and style. A null color array
     * skips setBrushes, so the brush keeps whatever the constructor set.
     */
    private MultiStopGradientBrush readEntry(BinaryReader reader) {
        Color2 trailingBrush = TypeHelper.cast(SerializerRegistry.getSerializer(TypeHelper.EmfAdapter(Color2.class)).deserialize(reader), Color2.class).copy();
        Color2[] brushes = TypeHelper.castArray(SerializerRegistry.getSerializer(TypeHelper.EmfAdapter(Color2[].class)).deserialize(reader), Color2[].class);
        PathData style = this.readPoints(reader);
        PointF[] points = TypeHelper.castArray(SerializerRegistry.getSerializer(TypeHelper.EmfAdapter(PointF[].class)).deserialize(reader), PointF[].class);
        GraphicsPath path = (GraphicsPath) SerializerRegistry.getSerializer(TypeHelper.EmfAdapter(GraphicsPath.class)).deserialize(reader);
        Serializer pointSerializer = SerializerRegistry.getSerializer(TypeHelper.EmfAdapter(PointF.class));
        PointF centerPoint = TypeHelper.cast(pointSerializer.deserialize(reader), PointF.class).copy();
        PointF focusPoint = TypeHelper.cast(pointSerializer.deserialize(reader), PointF.class).copy();
        // For example, a stream whose points array deserialized to null but whose path is present
        // builds the brush from the path; a non-null array always wins over the path.
        MultiStopGradientBrush brush = points != null ? new MultiStopGradientBrush(points) : new MultiStopGradientBrush(path);
        brush.copyCenterPointTo(centerPoint.copy());
        brush.copyFocusPointTo(focusPoint.copy());
        brush.copyTrailingBrushTo(trailingBrush.copy());
        if (brushes != null) {
            brush.setBrushes(brushes);
        }

        brush.setStyle(style);
        this.readVisual(brush, reader);
        return brush;
    }

    /**
     * Follows the same construction rule as readEntry: fill, points, path, center and focus are
     * all read first, and the fill is set only after the brush exists.
     */
    private PointPathGradientBrush readGroup(BinaryReader reader) {
        GradientStops fill = this.readGeometry(reader);
        PointF[] points = TypeHelper.castArray(SerializerRegistry.getSerializer(TypeHelper.EmfAdapter(PointF[].class)).deserialize(reader), PointF[].class);
        GraphicsPath path = (GraphicsPath) SerializerRegistry.getSerializer(TypeHelper.EmfAdapter(GraphicsPath.class)).deserialize(reader);
        Serializer pointSerializer = SerializerRegistry.getSerializer(TypeHelper.EmfAdapter(PointF.class));
        PointF centerPoint = TypeHelper.cast(pointSerializer.deserialize(reader), PointF.class).copy();
        PointF focusPoint = TypeHelper.cast(pointSerializer.deserialize(reader), PointF.class).copy();
        PointPathGradientBrush brush = points != null ? new PointPathGradientBrush(points) : new PointPathGradientBrush(path);
        brush.copyCenterPointTo(centerPoint.copy());
        brush.copyFocusPointTo(focusPoint.copy());
        brush.setFill(fill);
        this.readVisual(brush, reader);
        return brush;
    }

    /**
     * The ImageBrush constructor takes the image, rectangle and attributes together, so all three
     * are read before the visual tail.
     */
    private ImageBrush readRecord(BinaryReader reader) {
        Image2 image = (Image2) SerializerRegistry.getSerializer(TypeHelper.EmfAdapter(Image2.class)).deserialize(reader);
        ImageAttributes attributes = (ImageAttributes) SerializerRegistry.getSerializer(TypeHelper.EmfAdapter(ImageAttributes.class)).deserialize(reader);
        RectangleF destRect = TypeHelper.cast(SerializerRegistry.getSerializer(TypeHelper.EmfAdapter(RectangleF.class)).deserialize(reader), RectangleF.class).copy();
        ImageBrush brush = new ImageBrush(image, destRect.copy(), attributes);
        this.readVisual(brush, reader);
        return brush;
    }

    /**
     * Mirrors writeBase: bounds, angle, gamma flag and clip flag, then readVisual for the
     * remaining fields.
     */
    private void readBase(GradientBrushBase brush, BinaryReader reader) {
        brush.setBounds(TypeHelper.cast(SerializerRegistry.getSerializer(TypeHelper.EmfAdapter(RectangleF.class)).deserialize(reader), RectangleF.class));
        brush.setAngle(reader.readSingle());
        brush.setGammaCorrected(reader.readBoolean());
        brush.setClipped(reader.readBoolean());
        this.readVisual(brush, reader);
    }

    /**
     * A null matrix from the stream leaves setTransform uncalled, so the brush keeps the transform
     * it had after construction. The opacity float is still read afterwards, keeping the stream
     * aligned.
     */
    private void readVisual(TransformedBrush brush, BinaryReader reader) {
        brush.setInterpolationMode(reader.readInt32());
        Matrix transform = (Matrix) SerializerRegistry.getSerializer(TypeHelper.EmfAdapter(Matrix.class)).deserialize(reader);
        if (transform != null) {
            brush.setTransform(transform);
        }

        this.readOpacity(brush, reader);
    }

    private void readOpacity(Brush brush, BinaryReader reader) {
        brush.setOpacity(reader.readSingle());
    }

    /**
     * Mirrors writePathData. A false flag returns null and reads nothing more, so the next field
     * of the payload starts right after the flag.
     */
    private PathData readPoints(BinaryReader reader) {
        if (!reader.readBoolean()) {
            return null;
        } else {
            Serializer floatsSerializer = SerializerRegistry.getSerializer(TypeHelper.EmfAdapter(float[].class));
            float[] points = TypeHelper.castArray(floatsSerializer.deserialize(reader), float[].class);
            float[] positions = TypeHelper.castArray(floatsSerializer.deserialize(reader), float[].class);
            PathData pathData = new PathData();
            pathData.setPoints(points);
            pathData.setPositions(positions);
            return pathData;
        }
    }

    /**
     * Mirrors writeGradientStops: flag, then the Color2 array, then the float positions array. A
     * false flag returns null without consuming either array.
     */
    private GradientStops readGeometry(BinaryReader reader) {
        if (!reader.readBoolean()) {
            return null;
        } else {
            Color2[] colors = TypeHelper.castArray(SerializerRegistry.getSerializer(TypeHelper.EmfAdapter(Color2[].class)).deserialize(reader), Color2[].class);
            float[] positions = TypeHelper.castArray(SerializerRegistry.getSerializer(TypeHelper.EmfAdapter(float[].class)).deserialize(reader), float[].class);
            GradientStops stops = new GradientStops();
            stops.setColors(colors);
            stops.setPositions(positions);
            return stops;
        }
    }
}
