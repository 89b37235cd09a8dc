/*
 * Converts a MAPI message into a MailMessage by running the base conversion and, when the message
 * yields a contact item, adding that contact's serialized text as an alternate view.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.collections.specialized.StringDictionary;
import com.aspose.email.system.io.MemoryStream;

class ContactMessageConverter extends MapiMessageConverter {
    public ContactMessageConverter() {
        {
            this.replacements = new StringDictionary();
        }
    }

    @Override
    MessageConverter createInstance() {
        return new ContactMessageConverter();
    }

    @Override
    MailMessage toMailMessage(final com.aspose.email.MapiMessage message) {
        Guard.checkNotNull(message, ResourceStringDecoder.decode(new byte[]{}));
        final MailMessage mailMessage = super.toMailMessage(message);
        final MapiContact contact = (MapiContact) message.toMapiMessageItem();
        if (contact != null) {
            final MemoryStream mstream = new MemoryStream();
            try {
                // Serializes the contact into the in-memory stream with format code 0; its bytes
                // are then decoded with the platform default encoding into the view's text.
                contact.saveWithFormat(mstream, 0);
                mstream.seek(0L, 0);
                final AlternateView vcView = AlternateView.createTextView(TextEncoding.getDefault().getString(mstream.toArray()), TextEncoding.getDefault(), ResourceStringDecoder.decode(new byte[]{}));
                mailMessage.getAlternateViews().addItem(vcView);
                mstream.close();
            } finally {
                // Runs even when saving or building the view throws, so the stream is always
                // released.
                if (mstream != null)
                    mstream.dispose();
            }
        }
        return mailMessage;
    }
}
