/*
 * Writes a single string property. The base writer first writes the shared header into dataStream.
 * The string, encoded with the context encoding, is then stored as its own stream named from the
 * property tag.
 */
package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class AnsiStringPropertyWriter extends MapiPropertyWriter
{
    @Override
    public void writeProperty(StorageWriter writer, Stream dataStream, MessageObjectProperty property, MapiEncodingContext context)
    {
        super.writeProperty(writer, dataStream, property, context);
        
        MemoryStream vs = new MemoryStream(context.getEncoding().getBytes(property.toStringRepresentation()));
        writer.addStream(ImapErrorMessages.formatSize(property.getPropertyTag()), vs);
    }
}
