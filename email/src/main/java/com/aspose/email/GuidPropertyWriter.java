/*
 * Writes a GUID property: the base writer runs first, then the GUID's bytes are added to the
 * storage node as a stream named by the formatted property tag.
 */
package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class GuidPropertyWriter extends PropertyWriter
{
	@Override
	public void writeProperty(StorageNode propertiesMap, Stream stream, MessageObjectProperty property, EncodingHolder encodingHolder)
	{
		super.writeProperty(propertiesMap, stream, property, encodingHolder);
		MemoryStream ms = new MemoryStream(property.getGuidValue().toByteArray());
		propertiesMap.addStream(ImapTextFormatter.formatLong(property.getPropertyTag()), ms);
	}
}
