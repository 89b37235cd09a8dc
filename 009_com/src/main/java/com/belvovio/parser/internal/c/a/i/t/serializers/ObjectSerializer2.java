/*
 * Writes and reads the path, transform, rectangle, image, fill and text spec objects as a binary
 * stream. Each serialize helper is paired with a deserialize helper that must read fields in
 * exactly the order they were written, because the stream carries no field tags. serialize writes
 * a presence flag and the runtime type name, then picks a writer with instanceof checks;
 * deserialize reads the flag and name back and picks a reader by exact type match. Nested values
 * such as rectangles, matrices, fonts, styles and arrays go to serializers looked up in
 * SerializerRegistry by type, so their encoding is decided there. Types outside the listed specs
 * raise NotSupportedException2 in both directions.
 */
package com.belvovio.parser.internal.c.a.i.t.serializers;

import com.belvovio.parser.internal.core.common.imaging.fileformats.cmx.objectmodel.specs.ExtendedPathSpec;
import com.belvovio.parser.internal.engine.shared.core.formats.cmx.objectmodel.specs.FillSpec;
import com.belvovio.parser.internal.core.common.imaging.fileformats.cmx.objectmodel.specs.ImageSpec;
import com.belvovio.parser.internal.core.common.imaging.fileformats.cmx.objectmodel.specs.PathSpec;
import com.belvovio.parser.internal.engine.shared.core.formats.cmx.objectmodel.specs.PointData;
import com.belvovio.parser.internal.core.common.imaging.fileformats.cmx.objectmodel.specs.RectangleSpec;
import com.belvovio.parser.internal.core.common.imaging.fileformats.cmx.objectmodel.specs.Spec;
import com.belvovio.parser.internal.core.common.imaging.fileformats.cmx.objectmodel.specs.TextSpec;
import com.belvovio.parser.internal.core.common.imaging.fileformats.cmx.objectmodel.specs.TransformSpec;
import com.belvovio.parser.internal.imaging.cmx.objectmodel.styles.ParagraphStyle;
import com.belvovio.parser.internal.graphics.Font2;
import com.belvovio.parser.internal.graphics.Matrix;
import com.belvovio.parser.internal.graphics.PointF;
import com.belvovio.parser.internal.graphics.RectangleF;
import com.belvovio.parser.internal.core.common.imaging.system.collections.Generic.ItemList;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.SystemType;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.shared.engine.core.tools.serialization.Serializer;
import com.belvovio.parser.internal.shared.engine.core.tools.serialization.SerializerRegistry;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.core.common.imaging.runtime.Exceptions.NotSupportedException2;

/**
 Specs objects serializer
*/
public class ObjectSerializer2 implements Serializer
{
	/**
	 Serializes Spec objects.
	*/
	@Override
	public final void serialize(Object obj, BinaryWriter writer)
	{
		// A false flag on its own encodes null, so deserialize returns null without reading a type
		// name.
		writer.writeBoolean(obj != null);
		if (obj == null)
			return;

		// the type name selects the matching reader on deserialization
		SystemType type = ObjectHelper.getType(obj);
		writer.writeString(type.toDisplayString());

		// The cast expects every non-null input to be a Spec; any other object fails here with a
		// ClassCastException instead of reaching the unsupported-type branch.
		Spec spec = (Spec)obj;
		// ExtendedPathSpec must be tested before PathSpec because it is a PathSpec
		// (serializeExtendedPath hands it to serializePathPoints). With the order reversed, the
		// written type name would still say ExtendedPathSpec, but smoothness would be missing.
		// deserializeExtendedPath would then read the point count as smoothness and misalign every
		// later field.
		if (TypeHelper.IsInstance(spec, ExtendedPathSpec.class))
			serializeExtendedPath((ExtendedPathSpec)spec, writer);
		else if (TypeHelper.IsInstance(spec, TransformSpec.class))
			serializeTransform((TransformSpec)spec, writer);
		else if (TypeHelper.IsInstance(spec, RectangleSpec.class))
			serializeRectangle((RectangleSpec)spec, writer);
		else if (TypeHelper.IsInstance(spec, PathSpec.class))
			serializePathPoints((PathSpec)spec, writer);
		else if (TypeHelper.IsInstance(spec, ImageSpec.class))
			serializeImage((ImageSpec)spec, writer);
		else if (TypeHelper.IsInstance(spec, FillSpec.class))
			serializeImageData((FillSpec)spec, writer);
		else if (TypeHelper.IsInstance(spec, TextSpec.class))
			serializeText((TextSpec)spec, writer);
		else
			throw new NotSupportedException2(StringHelper.formatWithArgs("The {0} does not supported serialize operation for objects with type {1}.", new Object[]{ObjectHelper.getType(this).getName(), type.getName()}));
	}

	/**
	 Deserializes Spec objects.
	*/
	@Override
	public final Object deserialize(BinaryReader reader)
	{
		if (reader.readBoolean() == false)
			return null;

		// The parsed type is compared by identity with each known type, so only an exact match
		// with the name written by serialize selects a reader.
		SystemType type = SystemType.parseType(reader.readString());
		if (type == TypeHelper.typeOf(ExtendedPathSpec.class))
			return deserializeExtendedPath(reader);
		else if (type == TypeHelper.typeOf(TransformSpec.class))
			return deserializeTransform(reader);
		else if (type == TypeHelper.typeOf(RectangleSpec.class))
			return deserializeRectangle(reader);
		else if (type == TypeHelper.typeOf(PathSpec.class))
			return deserializePathPoints(reader);
		else if (type == TypeHelper.typeOf(ImageSpec.class))
			return deserializeImage(reader);
		else if (type == TypeHelper.typeOf(FillSpec.class))
			return deserializeImageData(reader);
		else if (type == TypeHelper.typeOf(TextSpec.class))
			return deserializeText(reader);
		else
			throw new NotSupportedException2(StringHelper.formatWithArgs("The {0} does not supported deserialize operation for objects with type {1}.", new Object[]{ObjectHelper.getType(this).getName(), type.getName()}));
	}

	private void serializeExtendedPath(ExtendedPathSpec specs, BinaryWriter writer)
	{
		// Smoothness comes before the point block because deserializeExtendedPath reads it before
		// handing the rest to readPathPoints.
		writer.writeSingle(specs.getSmoothness());
		serializePathPoints(specs, writer);
	}

	private ExtendedPathSpec deserializeExtendedPath(BinaryReader reader)
	{
		float smoothness = reader.readSingle();
		ExtendedPathSpec specs = new ExtendedPathSpec();
		specs.setSmoothness(smoothness);
		// readPathPoints fills this existing ExtendedPathSpec, so the subtype and its smoothness
		// survive the round trip.
		readPathPoints(specs, reader);
		return specs;
	}

	/**
	 * Layout is an int32 count followed by one record per point from serializePoint.
	 */
	private void serializePathPoints(PathSpec specs, BinaryWriter writer)
	{
		// a count of -1 marks a missing point array
		if (specs.getPoints() == null)
		{
			writer.writeInt32(-1);
			return;
		}

		// An empty array writes a count of 0 and no records, which reads back as an empty array,
		// not null.
		writer.writeInt32(specs.getPoints().length);
		for (int i = 0; i < specs.getPoints().length; i++)
			serializePoint(specs.getPoints()[i], writer);
	}

	private PathSpec deserializePathPoints(BinaryReader reader)
	{
		PathSpec specs = new PathSpec();
		readPathPoints(specs, reader);
		return specs;
	}

	/**
	 * Both path readers share this method; it fills the spec it is given, so it can serve either
	 * subtype.
	 */
	private void readPathPoints(PathSpec specs, BinaryReader reader)
	{
		int pointsCount = reader.readInt32();
		// Any negative count, not only -1, leaves the points unset, matching the null case in
		// serializePathPoints.
		if (pointsCount < 0)
			return;

		ItemList points = new ItemList(pointsCount);
		// Post-decrement runs the loop exactly pointsCount times; a count of 3 tests 3, 2 and 1,
		// reads three points, and stops at 0.
		while (pointsCount-- > 0)
			points.addItem(deserializePoint(reader));

		specs.setPoints((PointData[])points.toArray(new PointData[0]));
	}

	private void serializePoint(PointData point, BinaryWriter writer)
	{
		// Each point carries its own presence flag, so null entries inside the array come back as
		// nulls at the same positions.
		writer.writeBoolean(point != null);
		if (point == null)
			return;

		// The record is x, y, point type, smooth flag and flags; deserializePoint reads them in
		// this order.
		writer.writeSingle(point.getX());
		writer.writeSingle(point.getY());
		writer.writeInt32(point.getPointType());
		writer.writeBoolean(point.isSmooth());
		writer.writeInt32(point.getFlags());
	}

	private PointData deserializePoint(BinaryReader reader)
	{
		if (!reader.readBoolean())
			return null;

		float x = reader.readSingle();
		float y = reader.readSingle();
		int pointType = reader.readInt32();
		boolean smooth = reader.readBoolean();
		int flags = reader.readInt32();

		PointData data = new PointData();
		data.setX(x);
		data.setY(y);
		data.setPointType(pointType);
		data.setSmooth(smooth);
		data.setFlags(flags);
		return data;
	}

	private void serializeTransform(TransformSpec spec, BinaryWriter writer)
	{
		writer.writeSingle(spec.getScaleX());
		writer.writeSingle(spec.getShearX());
		writer.writeSingle(spec.getOffsetX());
		// The flag sits between the X group and the Y group; deserializeTransform reads it at the
		// same position, so any reordering has to change both methods together.
		writer.writeBoolean(spec.getFlag());
		writer.writeSingle(spec.getScaleY());
		writer.writeSingle(spec.getShearY());
		writer.writeSingle(spec.getOffsetY());
		writer.writeSingle(spec.getRotation());
	}

	private TransformSpec deserializeTransform(BinaryReader reader)
	{
		float scaleX = reader.readSingle();
		float shearX = reader.readSingle();
		float offsetX = reader.readSingle();
		boolean flag = reader.readBoolean();
		float scaleY = reader.readSingle();
		float shearY = reader.readSingle();
		float offsetY = reader.readSingle();
		float rotation = reader.readSingle();

		TransformSpec spec = new TransformSpec();
		spec.setScaleX(scaleX);
		spec.setShearX(shearX);
		spec.setOffsetX(offsetX);
		spec.setFlag(flag);
		spec.setScaleY(scaleY);
		spec.setShearY(shearY);
		spec.setOffsetY(offsetY);
		spec.setRotation(rotation);
		return spec;
	}

	private void serializeRectangle(RectangleSpec rect, BinaryWriter writer)
	{
		// Six floats in a fixed order: x, y, width, height, radius, angle.
		writer.writeSingle(rect.getX());
		writer.writeSingle(rect.getY());
		writer.writeSingle(rect.getWidth());
		writer.writeSingle(rect.getHeight());
		writer.writeSingle(rect.getRadius());
		writer.writeSingle(rect.getAngle());
	}

	private RectangleSpec deserializeRectangle(BinaryReader reader)
	{
		float x = reader.readSingle();
		float y = reader.readSingle();
		float width = reader.readSingle();
		float height = reader.readSingle();
		float radius = reader.readSingle();
		float angle = reader.readSingle();

		RectangleSpec spec = new RectangleSpec();
		spec.setX(x);
		spec.setY(y);
		spec.setWidth(width);
		spec.setHeight(height);
		spec.setRadius(radius);
		spec.setAngle(angle);
		return spec;
	}

	private void serializeImage(ImageSpec spec, BinaryWriter writer)
	{
		// Bounds and clip rectangle share one RectangleF serializer and are written back to back,
		// followed by the matrix, the image type and the fills array. deserializeImage asks for
		// serializers of the same types in the same sequence.
		Serializer serializer = SerializerRegistry.getSerializer(TypeHelper.typeOf(RectangleF.class));
		serializer.serialize(spec.getBounds(), writer);
		serializer.serialize(spec.getClipRect(), writer);

		serializer = SerializerRegistry.getSerializer(TypeHelper.typeOf(Matrix.class));
		serializer.serialize(spec.getTransform(), writer);

		writer.writeShort(spec.getImageType());

		serializer = SerializerRegistry.getSerializer(TypeHelper.typeOf(FillSpec[].class));
		serializer.serialize(spec.getFills(), writer);
	}

	private ImageSpec deserializeImage(BinaryReader reader)
	{
		Serializer serializer = SerializerRegistry.getSerializer(TypeHelper.typeOf(RectangleF.class));
		RectangleF bounds = TypeHelper.unbox(serializer.deserialize(reader), RectangleF.class).copy();
		RectangleF clip = TypeHelper.unbox(serializer.deserialize(reader), RectangleF.class).copy();

		serializer = SerializerRegistry.getSerializer(TypeHelper.typeOf(Matrix.class));
		Matrix transform = (Matrix)serializer.deserialize(reader);

		// The image type is read here, between the matrix and the fills, at the position
		// serializeImage wrote it.
		int imageType = reader.readInt();

		serializer = SerializerRegistry.getSerializer(TypeHelper.typeOf(FillSpec[].class));
		FillSpec[] data = TypeHelper.cast(serializer.deserialize(reader), FillSpec[].class);

		ImageSpec spec = new ImageSpec();
		spec.setBounds(bounds.copy());
		spec.setClipRect(clip.copy());
		spec.setTransform(transform);
		spec.setImageType(imageType);
		spec.setFills(data);
		return spec;
	}

	private void serializeImageData(FillSpec spec, BinaryWriter writer)
	{
		// Fixed-width fields come first (type, subtype, two sizes, flag, five parameters), then
		// the indexes and raw data arrays through registry serializers. deserializeImageData reads
		// them back field for field.
		writer.writeShort(spec.getType());
		writer.writeShort(spec.getSubType());
		writer.writeInt64(spec.getSize());
		writer.writeInt64(spec.getCompressedSize());
		writer.writeBoolean(spec.getFlag());
		writer.writeInt64(spec.getParam1());
		writer.writeInt64(spec.getParam2());
		writer.writeInt64(spec.getParam3());
		writer.writeInt64(spec.getParam4());
		writer.writeInt64(spec.getParam5());

		Serializer serializer = SerializerRegistry.getSerializer(TypeHelper.typeOf(int[].class));
		serializer.serialize(spec.getIndexes(), writer);

		serializer = SerializerRegistry.getSerializer(TypeHelper.typeOf(byte[].class));
		serializer.serialize(spec.getRawData(), writer);
	}

	private FillSpec deserializeImageData(BinaryReader reader)
	{
		// Reading follows serializeImageData exactly; a change in the width or order of any field
		// shifts every later read, including the two array blocks.
		int type = reader.readInt();
		int subType = reader.readInt();
		long size = reader.readInt64();
		long compressedSize = reader.readInt64();
		boolean flag = reader.readBoolean();
		long param1 = reader.readInt64();
		long param2 = reader.readInt64();
		long param3 = reader.readInt64();
		long param4 = reader.readInt64();
		long param5 = reader.readInt64();

		Serializer serializer = SerializerRegistry.getSerializer(TypeHelper.typeOf(int[].class));
		int[] indexes = TypeHelper.cast(serializer.deserialize(reader), int[].class);

		serializer = SerializerRegistry.getSerializer(TypeHelper.typeOf(byte[].class));
		byte[] rawData = TypeHelper.cast(serializer.deserialize(reader), byte[].class);

		FillSpec spec = new FillSpec();
		spec.setType(type);
		spec.setSubType(subType);
		spec.setSize(size);
		spec.setCompressedSize(compressedSize);
		spec.setFlag(flag);
		spec.setParam1(param1);
		spec.setParam2(param2);
		spec.setParam3(param3);
		spec.setParam4(param4);
		spec.setParam5(param5);
		spec.setIndexes(indexes);
		spec.setRawData(rawData);
		return spec;
	}

	private void serializeText(TextSpec spec, BinaryWriter writer)
	{
		// Text is written as paragraph style, font, matrix, string and point array. Each part goes
		// through the serializer registered for its declared type, so how a null part is encoded
		// depends on that serializer.
		Serializer serializer = SerializerRegistry.getSerializer(TypeHelper.typeOf(ParagraphStyle.class));
		serializer.serialize(spec.getParagraphStyle(), writer);

		serializer = SerializerRegistry.getSerializer(TypeHelper.typeOf(Font2.class));
		serializer.serialize(spec.getFont(), writer);

		serializer = SerializerRegistry.getSerializer(TypeHelper.typeOf(Matrix.class));
		serializer.serialize(spec.getTransform(), writer);

		serializer = SerializerRegistry.getSerializer(TypeHelper.typeOf(String.class));
		serializer.serialize(spec.getText(), writer);

		serializer = SerializerRegistry.getSerializer(TypeHelper.typeOf(PointF[].class));
		serializer.serialize(spec.getPoints(), writer);
	}

	private TextSpec deserializeText(BinaryReader reader)
	{
		// The lookups repeat the serializeText order exactly; since the stream has no field tags,
		// a mismatch would hand each part's bytes to the wrong serializer.
		Serializer serializer = SerializerRegistry.getSerializer(TypeHelper.typeOf(ParagraphStyle.class));
		ParagraphStyle style = (ParagraphStyle)serializer.deserialize(reader);

		serializer = SerializerRegistry.getSerializer(TypeHelper.typeOf(Font2.class));
		Font2 font = (Font2)serializer.deserialize(reader);

		serializer = SerializerRegistry.getSerializer(TypeHelper.typeOf(Matrix.class));
		Matrix matrix = (Matrix)serializer.deserialize(reader);

		serializer = SerializerRegistry.getSerializer(TypeHelper.typeOf(String.class));
		String text = (String)serializer.deserialize(reader);

		serializer = SerializerRegistry.getSerializer(TypeHelper.typeOf(PointF[].class));
		PointF[] points = TypeHelper.cast(serializer.deserialize(reader), PointF[].class);

		// The spec is built only after every part has been read, so a failed read leaves no partly
		// filled TextSpec.
		TextSpec spec = new TextSpec();
		spec.setParagraphStyle(style);
		spec.setFont(font);
		spec.setTransform(matrix);
		spec.setText(text);
		spec.setPoints(points);
		return spec;
	}
}
