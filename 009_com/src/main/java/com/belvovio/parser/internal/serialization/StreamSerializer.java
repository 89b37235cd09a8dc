package com.belvovio.parser.internal.serialization;

import com.belvovio.parser.internal.vendor.imaging.graphics.Image;
import com.belvovio.parser.internal.shared.engine.core.tools.serialization.Serializer;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.streams.SubStream;
import com.belvovio.parser.internal.io2.Stream;

public class StreamSerializer implements Serializer
{
	@Override
	public final void write(Object value, BinaryWriter writer)
	{
		writer.writeBoolean(value != null);
		if (value == null) return;

		Image image = (Image) value;
		Stream stream = writer.getBaseStream();
		// This is the position of the Int64 slot that is overwritten below with the stream length.
		long pos = stream.getPosition();
		// placeholder for the end position, patched after the image is written
		writer.writeInt64(0L);
		image.setTag(new SubStream(stream, 0L));
		long length = stream.getLength();
		stream.setPosition(pos);
		writer.writeInt64(length);
		// Leaves the writer at the end of the stream so that later fields follow the image data.
		stream.setPosition(length);
	}

	@Override
	public final Object read(BinaryReader reader)
	{
		if (!reader.readBoolean()) return null;

		long pos = reader.getPosition();
		long end = reader.readInt64();
		Stream stream = reader.getBaseStream();
		try
		{
			return Image.openFromStart(new SubStream(stream, 0L));
		}
		finally
		{
			// Moved to the stored end in finally so later fields are read correctly even if opening
			// the image fails.
			stream.setPosition(end);
		}
	}
}
