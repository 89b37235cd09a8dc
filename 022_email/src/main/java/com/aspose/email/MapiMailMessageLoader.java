/*
 * Converts a MAPI message to a mail message. When the message has a MIME attachment, the embedded
 * message is loaded from its first attachment; otherwise the base conversion is used.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;

class MapiMailMessageLoader extends MapiToMailConverter
{
    @Override
    MailMessage convertMessage(MapiMessage messageInfo)
    {
        if (messageInfo == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (MapiMessageHelper.hasMimeAttachment(messageInfo) == false)
        {
            return super.convertMessage(messageInfo);
        }
        else
        {
            return convertFromAttachment(messageInfo);
        }
    }

    /**
     * Loads the first attachment's bytes as the message, copies the MAPI fields onto it, and then
     * re-applies the embedded message's own nameAt(8) header value.
     */
    final MailMessage convertFromAttachment(MapiMessage message)
    {
        MailMessage ret = MailMessage.loadUnmetered(new MemoryStream(message.getAttachments().get_Item(0).getBinaryData()));
        Object dateValue = ret.getHeaders().getHeaderValue(NameTable.nameAt(8));
        copyMessageFields(ret, message);
        // put back the header value of the embedded message after the fields were copied
        ret.getHeaders().remove(NameTable.nameAt(8));
        ret.getHeaders().setHeaderValue(NameTable.nameAt(8), dateValue);
        return ret;
    }

    @Override
    MapiToMailConverter newConverter()
    {
        // Nested conversions created through newConverter keep this attachment handling.
        return new MapiMailMessageLoader();
    }
}
