/*
 * Extends the base MAPI-to-mail conversion for contact items: the base class builds the mail
 * message first, then the contact is written to a memory stream, read back as text in the default
 * encoding and added to the message as one more alternate view. newConverter returns a new
 * instance of this class, so the factory yields converters that keep the contact handling.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.io.MemoryStream;

/** 
 * Converts MAPI contact messages to mail messages, adding the contact as an alternate view.
 */
class MapiContactMessageConverter extends MapiMessageConverter {
    /** 
     *  Converts {@link MapiMessage} message to {@link MailMessage}.
     *  
     *  @param mapiMessageSave MAPI message to convert.
     *  @return Converted mail message.
     *  <exception cref="ArgumentNullException">mapiMessage is null.</exception>
     */
    @Override
    MailMessage convertMessage(MapiMessage mapiMessageSave) {
        // Rejects a null message before any conversion work starts.
        ArgumentValidator.requireNonNull(mapiMessageSave, ByteStringDecoder.decode(new byte[]{}));

        MailMessage mailMessageSave = super.convertMessage(mapiMessageSave);

        // A null item skips the extra view and returns the base result unchanged; an item of
        // another type makes the cast throw ClassCastException.
        MapiContact mapiContact = (MapiContact) mapiMessageSave.toMapiMessageItem();

        if (mapiContact != null) {
            MemoryStream contactStream = new MemoryStream();
            try {
                mapiContact.writeToStream(contactStream, 0);
                contactStream.seek(0L, 0);

                // The whole serialized contact becomes the body text of the view.
                String body = TextEncoding.getDefault().getString(contactStream.toArray());

                ContentType messageContentType = new ContentType(ByteStringDecoder.decode(new byte[]{}));
                messageContentType.setName(ByteStringDecoder.decode(new byte[]{}));

                AlternateView alternateViewSave = AlternateView.createFromStringContentType(body, TextEncoding.getDefault(), messageContentType);
                mailMessageSave.getAlternateViews().addItem(alternateViewSave);
                contactStream.close();
            } finally
            {
                // Disposes the stream even when writing or building the view throws, since the
                // close call above runs only on success.
                if (contactStream != null)
                    contactStream.dispose();
            }
        }

        return mailMessageSave;
    }

    @Override
    MapiMessageConverter newConverter() {
        return new MapiContactMessageConverter();
    }
}
