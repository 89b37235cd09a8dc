/*
 * Writer for a single string property: after the base writer runs, the text is encoded with the
 * parsing context's encoding and stored as one stream named from the property tag by
 * NamedPropertyStreams.streamName.
 */
package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class StringPropertyWriter extends PropertyWriter {
    StringPropertyWriter() {
    }

    @Override
    public void writeProperty(PropertyStorage storage, Stream messageStream, MessageObjectProperty property, ParseContext parsingContext) {
        super.writeProperty(storage, messageStream, property, parsingContext);
        MemoryStream stm = new MemoryStream(parsingContext.getEncoding().getBytes(property.toStringRepresentation()));
        storage.addStream(NamedPropertyStreams.streamName(property.getPropertyTag()), stm);
    }
}
