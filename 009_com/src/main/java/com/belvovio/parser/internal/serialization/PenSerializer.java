/*
 * Turns a Pen into a flat binary record and back, so write and read must keep the same field order
 * and types. A change on one side has to be mirrored on the other, or every later field is
 * misread. Scalars go straight through the BinaryWriter, nested objects are handed to serializers
 * fetched from SerializerRegistry by type, and the brush goes through ReferenceHelper. On reading,
 * all values are collected first and only then applied to a new Pen built from the brush and
 * width.
 */
package com.belvovio.parser.internal.serialization;

import com.belvovio.parser.internal.graphics.Brush;
import com.belvovio.parser.internal.vendor.imaging.graphics.CustomLineCap;
import com.belvovio.parser.internal.graphics.Matrix;
import com.belvovio.parser.internal.graphics.Pen;
import com.belvovio.parser.internal.shared.engine.core.tools.serialization.Serializer;
import com.belvovio.parser.internal.shared.engine.core.tools.serialization.SerializerRegistry;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.streams.ReferenceHelper;

public class PenSerializer implements Serializer
{
	@Override
	public final void write(Object value, BinaryWriter writer)
	{
		// Presence flag: false on its own encodes a null pen, and read returns null as soon as it
		// sees it.
		writer.writeBoolean(value != null);
		if (value == null) return;

		Pen pen = (Pen) value;
		writer.writeSingle(pen.getWidth());
		writer.writeInt32(pen.getStartCap());
		writer.writeInt32(pen.getEndCap());
		writer.writeInt32(pen.getDashCap());
		writer.writeInt32(pen.getLineJoin());

		// Both custom caps go through the CustomLineCap serializer, start cap first, matching the
		// two reads in read.
		Serializer ser = SerializerRegistry.get(TypeHelper.EmfAdapter(CustomLineCap.class));
		ser.write(pen.getCustomStartCap(), writer);
		ser.write(pen.getCustomEndCap(), writer);

		writer.writeSingle(pen.getMiterLimit());
		writer.writeInt32(pen.getAlignment());

		ser = SerializerRegistry.get(TypeHelper.EmfAdapter(Matrix.class));
		ser.write(pen.getTransform(), writer);

		// Written only to keep the layout; read consumes this value and discards it.
		writer.writeInt32(pen.getPenType());

		// The brush uses ReferenceHelper rather than a registry serializer, so read must use the
		// matching ReferenceHelper.readObject with the same Brush type.
		ReferenceHelper.writeObject(pen.getBrush(), TypeHelper.EmfAdapter(Brush.class), writer);

		writer.writeInt32(pen.getDashStyle());
		writer.writeSingle(pen.getDashOffset());

		ser = SerializerRegistry.get(TypeHelper.EmfAdapter(float[].class));
		ser.write(pen.getDashPattern(), writer);
		ser.write(pen.getCompoundArray(), writer);
	}

	@Override
	public final Object read(BinaryReader reader)
	{
		if (!reader.readBoolean()) return null;

		float width = reader.readSingle();
		int startCap = reader.readInt32();
		int endCap = reader.readInt32();
		int dashCap = reader.readInt32();
		int lineJoin = reader.readInt32();

		Serializer ser = SerializerRegistry.get(TypeHelper.EmfAdapter(CustomLineCap.class));
		CustomLineCap customStartCap = (CustomLineCap) ser.read(reader);
		CustomLineCap customEndCap = (CustomLineCap) ser.read(reader);

		float miterLimit = reader.readSingle();
		int alignment = reader.readInt32();

		ser = SerializerRegistry.get(TypeHelper.EmfAdapter(Matrix.class));
		Matrix transform = (Matrix) ser.read(reader);

		// pen type is derived from the brush and not restored
		reader.readInt32();

		Brush brush = (Brush) ReferenceHelper.readObject(
            TypeHelper.EmfAdapter(Brush.class), reader);

		int dashStyle = reader.readInt32();
		float dashOffset = reader.readSingle();

		ser = SerializerRegistry.get(TypeHelper.EmfAdapter(float[].class));
		float[] dashPattern = TypeHelper.ConvertTo(ser.read(reader), float[].class);
		float[] compoundArray = TypeHelper.ConvertTo(ser.read(reader), float[].class);

		// Width and brush go to the constructor; the remaining properties are applied afterwards
		// through setters.
		Pen pen = new Pen(brush, width);
		pen.setStartCap(startCap);
		pen.setEndCap(endCap);
		pen.setDashCap(dashCap);
		pen.setLineJoin(lineJoin);
		pen.setCustomStartCap(customStartCap);
		pen.setCustomEndCap(customEndCap);
		pen.setMiterLimit(miterLimit);
		pen.setAlignment(alignment);
		pen.setDashStyle(dashStyle);
		pen.setDashOffset(dashOffset);
		pen.setCompoundArray(compoundArray);
		// Transform and dash pattern are set only when present, leaving the new pen's own values
		// otherwise, whereas the compound array is set even when it is null.
		if (transform != null) pen.setTransform(transform);
		if (dashPattern != null) pen.setDashPattern(dashPattern);
		return pen;
	}
}
