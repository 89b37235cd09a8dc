/*
 * Converts a MAPI task message into a MailMessage: it runs the base conversion, then adds the task
 * as a VTODO calendar alternate view. The task comes from the single embedded Outlook message when
 * the message class matches a fixed value, and otherwise from the message itself. createConverter
 * supplies a new reader of the same type.
 */
package com.aspose.email;

import com.aspose.email.internal.runtime.TypeCaster;
import com.aspose.email.internal.text.EncodingProvider;

class MapiTaskMessageReader extends ContentParser {
    @Override
    MailMessage toMailMessage(MapiMessage msg) {
        ImageParser.verify(msg, EncodedStrings.decode(new byte[]{}));
        MailMessage result = super.toMailMessage(msg);
        MapiTask task = null;

        if (EncodedStrings.decode(new byte[]{}).equals(msg.getMessageClass()) && msg.getAttachments().size() == 1 && msg.getAttachments().get_Item(0).getObjectData() != null 
            && msg.getAttachments().get_Item(0).getObjectData().isOutlookMessage()) {
            // A message whose single attachment is an Outlook message is read as the task it carries
            MapiMessage attachment = MapiMessage.readFromStorage(msg.getAttachments().get_Item(0).getObjectData(), msg.getStorageOptions());
            task = (MapiTask) TypeCaster.asType(attachment.toMapiMessageItem(), MapiTask.class);

            // The attachment should be skipped to avoid duplication
            result.getAttachments().clear();
        } else 
            task = (MapiTask) TypeCaster.asType(msg.toMapiMessageItem(), MapiTask.class);

        // When neither source yields a MapiTask, the base result is returned without an added
        // view.
        if (task != null) {
            AlternateView alternateView = AlternateView.createFromString(task.toVTodo((EncryptionType) null).toString(), 
                                                                         EncodingProvider.getViewEncoding(), EncodedStrings.decode(new byte[]{}));
            // The view holds the VTODO text encoded with the view encoding.
            result.getAlternateViews().addItem(alternateView);
        }

        return result;
    }

    @Override
    ContentParser createConverter() {
        return new MapiTaskMessageReader();
    }
}
