/*
 * Writer for a single string property that encodes the text with CodePage.getInstance() instead of
 * the parsing context's encoding, then stores it, after the base writer runs, as one stream named
 * by MessageTexts.formatLong from the property tag.
 */
package com.aspose.email;

import com.aspose.email.internal.text.CodePage;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class StringCodepagePropertyWriter extends PropertyWriter {

    StringCodepagePropertyWriter() {
    }

    @Override
    public void writeProperty(StorageNode storage, Stream messageStream, MessageObjectProperty property, EncodingHolder parsingContext) {
        super.writeProperty(storage, messageStream, property, parsingContext);
        MemoryStream stm = new MemoryStream(CodePage.getInstance().getBytes(property.toStringRepresentation()));
        storage.addStream(MessageTexts.formatLong(property.getPropertyTag()), stm);
    }
}
