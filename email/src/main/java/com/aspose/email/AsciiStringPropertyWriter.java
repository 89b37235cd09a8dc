/*
 * Writes a single 8-bit string property: the base entry goes to the given stream, and the string
 * encoded with the holder's encoding is added to the map as a stream named from the property tag.
 */
package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class AsciiStringPropertyWriter extends PropertyWriter
{
	@Override
	public void writeProperty(StorageNode propertiesMap, Stream stream, MessageObjectProperty property, EncodingHolder encodingHolder)
	{
		super.writeProperty(propertiesMap, stream, property, encodingHolder);
		MemoryStream ms = new MemoryStream(encodingHolder.getEncoding().getBytes(property.toStringRepresentation()));
		propertiesMap.addStream(ImapTextFormatter.formatLong(property.getPropertyTag()), ms);
	}
}
