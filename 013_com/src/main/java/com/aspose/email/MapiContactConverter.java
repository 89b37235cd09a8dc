/*
 * Converts a contact-class MapiMessage into a MailMessage. It starts from the base conversion,
 * then writes the contact to an in-memory stream and decodes those bytes as text with the default
 * encoding. That text is added as an extra alternate view, with a content type and name.
 */
package com.aspose.email;

import com.aspose.email.internal.text.Encodings;
import com.aspose.email.system.io.MemoryStream;

/**
 * Conversion utility which converts a MapiMessage of Contact message class to MailMessage.
**/
class MapiContactConverter extends MapiMessageConverter
{
    @Override
    MailMessage toMailMessage(MapiMessage message)
    {
        Checks.requireNonNull(message, ResourceStringDecoder.decode(new byte[]{}));

        MailMessage mailMessage = super.toMailMessage(message);

        // The cast fails if the item is not a contact; a null item skips the extra view and
        // returns the base result.
        MapiContact contact = (MapiContact) message.toMapiMessageItem();
        if (contact != null)
        {
            MemoryStream ms = new MemoryStream();
            try
            {
                contact.writeFormat(ms, 0);
                ms.seek(0L, 0);
                String content = Encodings.getDefault().decode(ms.toArray());

                // Create the alternate view
                ContentType vCardContentType = new ContentType(ResourceStringDecoder.decode(new byte[]{}));
                vCardContentType.setName(ResourceStringDecoder.decode(new byte[]{}));
                AlternateView vCardAlternateView = AlternateView.createFromStringAndType(content, Encodings.getDefault(), vCardContentType);

                // Add AlternateView        
                mailMessage.getAlternateViews().addItem(vCardAlternateView);
                ms.close();
            }
            finally
            {
                // Runs even when writing the contact or building the view throws, so the stream is
                // released on every path.
                if (ms != null) ms.dispose();
            }
        }

        return mailMessage;
    }
    
    
    /**
     * Creates a new instance of MapiContactConverter.
     *
     * @return instance of MapiMessageConverter
    **/
    @Override
    MapiMessageConverter createConverter()
    {
        return new MapiContactConverter();
    }
}
