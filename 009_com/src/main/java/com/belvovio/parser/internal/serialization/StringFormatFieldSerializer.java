/*
 * Encodes a StringFormat as a presence flag, seven Int32 properties, the first tab offset as a
 * Single, and the tab stops through the registry's float[] serializer. Read decodes them in
 * exactly that order and builds the StringFormat from the flags before applying the other values
 * through setters.
 */
package com.belvovio.parser.internal.serialization;

import com.belvovio.parser.internal.graphics.StringFormat;
import com.belvovio.parser.internal.shared.engine.core.tools.serialization.Serializer;
import com.belvovio.parser.internal.shared.engine.core.tools.serialization.SerializerRegistry;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

public class StringFormatFieldSerializer implements Serializer
{
	@Override
	public final void write(Object value, BinaryWriter writer)
	{
		// A false flag stands for null, and read then returns null without consuming further
		// bytes.
		writer.writeBoolean(value != null);
		if (value == null) return;

		StringFormat format = (StringFormat) value;
		writer.writeInt32(format.getFormatFlags());
		writer.writeInt32(format.getAlignment());
		writer.writeInt32(format.getLanguageId());
		writer.writeInt32(format.getRangeCount());
		writer.writeInt32(format.getTrimming());
		writer.writeInt32(format.getDigitSubstitution());
		writer.writeInt32(format.getHotkeyPrefix());
		writer.writeSingle(format.getFirstTabOffset());
		SerializerRegistry.get(TypeHelper.EmfAdapter(float[].class))
            .write(format.getTabStops(), writer);
	}

	@Override
	public final Object read(BinaryReader reader)
	{
		if (!reader.readBoolean()) return null;

		int formatFlags = reader.readInt32();
		int alignment = reader.readInt32();
		int languageId = reader.readInt32();
		int rangeCount = reader.readInt32();
		int trimming = reader.readInt32();
		int digitSubstitution = reader.readInt32();
		int hotkeyPrefix = reader.readInt32();
		float firstTabOffset = reader.readSingle();
		float[] tabStops = TypeHelper.ConvertTo(
            SerializerRegistry.get(TypeHelper.EmfAdapter(float[].class))
                .read(reader), float[].class);

		StringFormat format = new StringFormat(formatFlags);
		format.setAlignment(alignment);
		format.setLanguageId(languageId);
		format.setRangeCount(rangeCount);
		format.setTrimming(trimming);
		format.setDigitSubstitution(digitSubstitution);
		format.setHotkeyPrefix(hotkeyPrefix);
		// Tab stops are restored only with a non-negative first offset and a non-null array. For
		// example, an offset of -1 leaves the tab stops as the constructor set them.
		if (firstTabOffset >= 0.0F && tabStops != null)
			format.setTabStops(firstTabOffset, tabStops);
		return format;
	}
}
