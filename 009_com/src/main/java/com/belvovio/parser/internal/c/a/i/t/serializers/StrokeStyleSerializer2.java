/*
 * Writes and reads StrokeStyle objects as a presence flag and the numeric stroke settings in
 * fixed-width primitives. Those are followed by the fill, dash array and both arrow paths, written
 * through serializers looked up in SerializerRegistry by type. deserialize reads the same fields
 * in the same order and builds a new StrokeStyle, so the two methods must change together.
 */
package com.belvovio.parser.internal.c.a.i.t.serializers;

import com.belvovio.parser.internal.core.common.imaging.fileformats.cmx.objectmodel.specs.ExtendedPathSpec;
import com.belvovio.parser.internal.imaging.cmx.objectmodel.styles.ModelValue;
import com.belvovio.parser.internal.imaging.cmx.objectmodel.styles.StrokeStyle;
import com.belvovio.parser.internal.shared.engine.core.tools.serialization.Serializer;
import com.belvovio.parser.internal.shared.engine.core.tools.serialization.SerializerRegistry;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

/**
 StrokeStyle serializer
*/
public class StrokeStyleSerializer2 implements Serializer
{
	/**
	 Serializes StrokeStyle object.
	*/
	@Override
	public final void serialize(Object obj, BinaryWriter writer)
	{
		writer.writeBoolean(obj != null);
		if (obj == null)
			return;

		StrokeStyle style = (StrokeStyle)obj;
		// the byte-sized line cap is written as an unsigned value
		writer.writeInt32(style.getLineCap() & 0xFF);
		// Miter limit and join type are int32, line width and dash offset single, miter length
		// double; deserialize reads these exact widths.
		writer.writeInt32(style.getMiterLimit());
		writer.writeInt32(style.getJoinType());
		writer.writeSingle(style.getLineWidth());
		writer.writeSingle(style.getDashOffset());
		writer.writeDouble(style.getMiterLength());

		Serializer serializer = SerializerRegistry.getSerializer(TypeHelper.typeOf(ModelValue.class));
		serializer.serialize(style.getFill(), writer);

		serializer = SerializerRegistry.getSerializer(TypeHelper.typeOf(int[].class));
		serializer.serialize(style.getDashArray(), writer);

		// Start and end arrows share one ExtendedPathSpec serializer and the start arrow is
		// written first; swapping these calls would swap the arrows on read.
		serializer = SerializerRegistry.getSerializer(TypeHelper.typeOf(ExtendedPathSpec.class));
		serializer.serialize(style.getStartArrow(), writer);
		serializer.serialize(style.getEndArrow(), writer);
	}

	/**
	 Deserializes StrokeStyle object.
	*/
	@Override
	public final Object deserialize(BinaryReader reader)
	{
		if (reader.readBoolean() == false)
			return null;

		// Casting back to byte restores the signed value: a cap of -1 is written as 255 and read
		// back as (byte)255, which is -1.
		byte lineCap = (byte)reader.readInt32();
		int miterLimit = reader.readInt32();
		int joinType = reader.readInt32();
		float lineWidth = reader.readSingle();
		float dashOffset = reader.readSingle();
		double miterLength = reader.readDouble();

		Serializer serializer = SerializerRegistry.getSerializer(TypeHelper.typeOf(ModelValue.class));
		ModelValue fill = (ModelValue)serializer.deserialize(reader);

		serializer = SerializerRegistry.getSerializer(TypeHelper.typeOf(int[].class));
		int[] dashArray = TypeHelper.cast(serializer.deserialize(reader), int[].class);

		serializer = SerializerRegistry.getSerializer(TypeHelper.typeOf(ExtendedPathSpec.class));
		ExtendedPathSpec startArrow = (ExtendedPathSpec)serializer.deserialize(reader);
		ExtendedPathSpec endArrow = (ExtendedPathSpec)serializer.deserialize(reader);

		// Every field is read before the style is created, so a read failure midway leaves no
		// partly filled StrokeStyle.
		StrokeStyle style = new StrokeStyle();
		style.setLineCap(lineCap);
		style.setMiterLimit(miterLimit);
		style.setJoinType(joinType);
		style.setLineWidth(lineWidth);
		style.setDashOffset(dashOffset);
		style.setMiterLength(miterLength);
		style.setFill(fill);
		style.setDashArray(dashArray);
		style.setStartArrow(startArrow);
		style.setEndArrow(endArrow);
		return style;
	}
}
