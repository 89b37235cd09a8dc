/*
 * Writes a property entry through the base writer, then stores the bytes of getGuidOrEmpty() as a
 * memory stream, under the stream name derived from the property tag.
 */
package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

final class BinaryPropertyWriter extends PropertyEntryWriter
{

	public final void write(LegacyContext context, Stream stream, MessageObjectProperty property, ValueHolder holder)
	{
		super.write(context, stream, property, holder);

		MemoryStream data = new MemoryStream(property.getGuidOrEmpty().toByteArray());
		context.setStream(PropertyStreams.DEFAULT.getStreamName(property.getPropertyTag()), data);
	}
}
