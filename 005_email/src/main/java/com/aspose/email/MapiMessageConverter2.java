/*
 * Converts MAPI messages to MailMessage and takes a shortcut when the message only wraps one
 * attached message. In that case the first attachment's bytes are parsed as the result and the
 * wrapper's headers are copied onto it. The attached message's own value for the header named by
 * KnownTagTable.getName(8) is then put back.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;

class MapiMessageConverter2 extends MapiMessageConverter
{

        /**
        Converts a MAPI message to MailMessage, 
        detecting that given MAPI message contains single attachment with EML inside
        */
       @Override
       MailMessage toMailMessage(MapiMessage mapiMessage)
       {

           if (mapiMessage == null)
           {
               throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
           }

           // Anything other than a single-attachment wrapper goes through the base conversion
           // unchanged.
           if (!AttachedMessageDetector.isSingleAttachmentWrapper(mapiMessage))
           {
               return super.toMailMessage(mapiMessage);
           }
           else
           {
               return toMailMessage2(mapiMessage);
           }
       }


        final MailMessage toMailMessage2(MapiMessage mapiMessage)
        {
            MailMessage message = MailMessage.loadStream(new MemoryStream(mapiMessage.getAttachments().get_Item(0).getBinaryData()));

            // This value is read before copyHeaders runs, so the attached message's own value is
            // still available afterwards.
            Object originalMessageClass = message.getHeaders().getRawValue(KnownTagTable.getName(8));

            copyHeaders(message, mapiMessage);

            // restore the header value taken from the attached message
            message.getHeaders().remove(KnownTagTable.getName(8));
            message.getHeaders().addRawValue(KnownTagTable.getName(8), originalMessageClass);

            return message;
        }


        @Override
        MapiMessageConverter createInstance()
        {
            return new MapiMessageConverter2();
        }

}
