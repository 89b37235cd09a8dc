package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.exceptions.ArgumentNullException;

/// <summary>
///     Converts MAPI messages whose content is kept in their first attachment.
/// </summary>
class SingleAttachmentMessageConverter extends MapiMessageConverter {
    /// <summary>
    ///     Converts specified instance to a <see cref="MailMessage" />.
    /// </summary>
    /// <param name="message">Message instance to convert.</param>
    /// <returns>New <see cref="MailMessage" /> instance with converted instance.</returns>
    @Override
    MailMessage toMailMessage(
            final MapiMessage message) {
        if (message == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        if (!OlmMessageUtils.isSingleEmbeddedMessage(message)) {
            return super.toMailMessage(message);
        }

        return convertAttachmentMessage(message);
    }

    /// <summary>
    ///     Converts attachment to a MailMessage instance.
    /// </summary>
    /// <param name="message">
    ///     A <see cref="MapiMessage" />
    ///     instance to convert.
    /// </param>
    /// <returns>
    ///     A converted <see cref="MailMessage" /> instance.
    /// </returns>
    final MailMessage convertAttachmentMessage(
            final MapiMessage message) {
        final MailMessage attachedMessage = new MailMessage(false);
        convertHeaders(attachedMessage, message);
        convertAttachments(attachedMessage, message);
        String contentType = null;
        for (final MapiNamedProperty namedProperty : (IGenericCollection<MapiNamedProperty>) message
                .getNamedProperties().getValues()) {
            if (StringHelper.equalsWith(namedProperty.getNameId(),
                    ResourceStringDecoder.decode(new byte[]{}),
                    (short) 5)) {
                contentType = namedProperty.getString(message.getCodePage());
            }
        }

        if (contentType == null) {
            contentType = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{
                    message.getAttachments().get_Item(0).getMimeTag(),
                    message.getAttachments().get_Item(0).getLongFileName()
            });
        }

        attachedMessage.contentStore
                .setContent(attachedMessage.getAttachments().get_Item(0).getContentData());
        ContentType ct = new ContentType(contentType);
        attachedMessage.contentStore.getContentPart().setContentType(ct);
        attachedMessage.getHeaders().addContentType(HeaderNameTable.getName(8), ct);
        attachedMessage.getHeaders().addContentDisposition(HeaderNameTable.getName(4),
                new ContentDisposition(ResourceStringDecoder.decode(new byte[]{})));
        return attachedMessage;
    }

    /// <summary>
    ///     Creates a new converter of this type.
    /// </summary>
    /// <returns>New <see cref="SingleAttachmentMessageConverter" /> instance.</returns>
    @Override
    MapiMessageConverter createInstance() {
        return new SingleAttachmentMessageConverter();
    }
}
