/*
 * Writes a string property. The base write runs first, then the value's string form is stored as
 * UTF-16LE, whatever the charset holder says, in a stream of its own named from the property tag.
 */
package com.aspose.email;

import com.aspose.email.private_.encoding.TextEncoding;

final class StringPropertyWriter extends PropertyEntryWriter
{
    public final void write(LegacyContext itemStorage, com.aspose.email.system.io.Stream recipientAttachmentStream,
            MessageObjectProperty property, ValueHolder<TextEncoding> charset)
    {
        super.write(itemStorage, recipientAttachmentStream, property, charset);

        com.aspose.email.system.io.MemoryStream stream = new com.aspose.email.system.io.MemoryStream(
                TextEncoding.getUtf16Le().getBytes(property.toStringRepresentation()));
        itemStorage.setStream(TagMapper.storageNames.propertyStreamName(property.getPropertyTag()), stream);
    }
}
