/*
 * Converts a MapiMessage into a MailMessage and picks one of two paths. Messages that pass the
 * with-attachment or single-document check are rebuilt around their first attachment. All other
 * messages go to the base class conversion. On the attachment path, properties and attachments are
 * copied first, then a MIME type is taken from a named property or built from the first
 * attachment, and that attachment becomes the message body with matching content headers.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 Converts MapiMessage objects to MailMessage objects.
 */
class TnefProvider extends MapiHelperBase
{
    
    /**
     Creates MailMessage from MapiMessage. Examines the msg parameter and delegates
     to the most appropriate conversion.
     
     @param msg MapiMessage object.
     @return MailMessage object.
     */
    @Override
    MailMessage toMailMessage(MapiMessage msg)
    {
        // Rejects null before the message-class checks, which read the message.
        if (msg == null)
        {
            throw new ArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
        }
        
        if (MapiPropertyWriter.isMessageClassWithAttachment(msg) || MapiPropertyWriter.isSingleDocumentMessage(msg))
        {
            return convertWithAttachment(msg);
        }
        else
        {
            return super.toMailMessage(msg);
        }
    }

    /**
     Creates MailMessage from MapiMessage with single attachment.
     
     @param msg MapiMessage message.
     @return MailMessage
     */
    final MailMessage convertWithAttachment(MapiMessage msg)
    {
        MailMessage result = new MailMessage(false);
        
        // Properties and attachments must be copied before the body is set, because the body is
        // taken from the result's own first attachment further down.
        applyMessageProperties(result, msg);
        applyAttachments(result, msg);
        
        String mimeTag = null;
        // The loop does not stop at a match, so when several named properties match, the last
        // one's string wins.
        for (MapiNamedProperty np : (IGenericCollection<MapiNamedProperty>) msg.getNamedProperties().getValues())
        {
            if (StringHelper.areEqual(np.getNameId(), ResourceStringReader.decodeString(new byte[]{}), (short)5))
            {
                mimeTag = np.getString(msg.getCodePage());
            }
        }
        
        // With no matching named property, the type is formatted from the first source
        // attachment's MIME tag and long file name, so this path needs at least one attachment.
        if (mimeTag == null)
        {
            mimeTag = StringHelper.format(ResourceStringReader.decodeString(new byte[]{}), new Object[] { msg.getAttachments().get_Item(0).getMimeTag(), ResourceStringReader.decodeString(new byte[]{}), msg.getAttachments().get_Item(0).getLongFileName() });
        }
        
        // Making the first attachment's content entity the body turns the result into that
        // document itself rather than a multipart wrapper around it.
        result.context.setContent(result.getAttachments().get_Item(0).getContentEntity());
        ContentType headerContentType = new ContentType(mimeTag);
        result.context.getContentInfo().setContentType(headerContentType);
        result.getHeaders().addHeader(HeaderNameTable.getNameById(8)/*ContentType*/, headerContentType);
        result.getHeaders().addHeader(HeaderNameTable.getNameById(4)/*ContentDisposition*/, new ContentDisposition(ResourceStringReader.decodeString(new byte[]{})));
        
        return result;
    }

    /**
     Creates the converter object.
     
     @return MapiHelperBase object.
     */
    @Override
    MapiHelperBase createConverter()
    {
        return new TnefProvider();
    }

}
