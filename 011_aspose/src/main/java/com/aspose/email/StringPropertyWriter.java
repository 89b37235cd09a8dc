package com.aspose.email;

import com.aspose.email.private_.encoding.TextEncoding;

final class StringPropertyWriter extends PropertyEntryWriter
{
    public final void write(LegacyContext itemStorage, com.aspose.ms.System.IO.Stream recipientAttachmentStream,
            MessageObjectProperty property, ValueHolder<TextEncoding> charset)
    {
        super.write(itemStorage, recipientAttachmentStream, property, charset);

        // The value goes to its own stream named from the property tag, as UTF-16LE bytes with no
        // terminator added.
        com.aspose.ms.System.IO.MemoryStream stream = new com.aspose.ms.System.IO.MemoryStream(
                TextEncoding.getUtf16Le().getBytes(property.toStringRepresentation()));
        itemStorage.setStream(TagMapper.storageNames.propertyStreamName(property.getPropertyTag()), stream);
    }
}
