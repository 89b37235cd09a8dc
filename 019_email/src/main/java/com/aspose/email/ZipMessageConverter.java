package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;

class ZipMessageConverter extends MessageConverter {
    /// <summary>
    /// If message contains a single attachment which is a mime message, returns
    /// MailMessage with headers, restored from attachment stream.
    /// </summary>
    /// <param name="message">Message to convert.</param>
    /// <returns>An instance of MailMessage which is converted from the message.</returns>
    /// <exception cref = "ArgumentNullException"> message is null. </exception>
    @Override
    MailMessage toMailMessage(MapiMessage message) {
        if (message == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (MapiMessageInspector.isSingleAttachmentMimeMessage(message) == false) {
            return super.toMailMessage(message);
        }
        return readFromAttachment(message);
    }

    final MailMessage readFromAttachment(MapiMessage message) {
        MailMessage mailMessage = MailMessage.loadFromStream(new MemoryStream(message.getAttachments().get_Item(0).getBinaryData()));
        Object contentType = mailMessage.getHeaders().getEntry(HeaderNames.nameOf(8));
        copyMessageProperties(mailMessage, message);
        mailMessage.getHeaders().remove(HeaderNames.nameOf(8));
        mailMessage.getHeaders().addEntry(HeaderNames.nameOf(8), contentType);
        return mailMessage;
    }

    @Override
    MessageConverter newInstance() {
        return new ZipMessageConverter();
    }
}
