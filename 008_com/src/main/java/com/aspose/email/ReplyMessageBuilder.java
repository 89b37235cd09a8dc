/*
 * Builds a reply to either a MailMessage or a MapiMessage. It sets the subject, sender and
 * recipients, then lets the inherited addOriginalContent put the response text and the original
 * content into the body. The replyAll flag decides whether only the original sender is addressed,
 * or the original To and CC recipients as well, minus the configured sender. MailMessage replies
 * also get threading headers derived from the original. MapiMessage replies get a subject property
 * without the prefix and a timestamp list property that grows with each reply.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentException;

public class ReplyMessageBuilder extends ResponseMessageBuilder
{
    /**
     * False addresses only the original sender; true also copies the original To and CC
     * recipients, skipping any that equal getSender().
     */
    private boolean replyAll;
    
    /** 
     Indicates the nature of the response to be sent.
     <P>true for reply to all; false for reply to sender only.
     
    */
    
    public final boolean getReplyAll()
    {
        return replyAll;
    }
    public final void setReplyAll(boolean value)
    {
        replyAll = value;
    }
    
    /** 
     Builds response to <c>MailMessage</c> for either reply to sender or reply to all.
     
     @param msg the original message
     @return the reply message
     
    */
    
    @Override
    public MailMessage buildResponse(MailMessage msg)
    {
        ArgumentValidator.checkNotNull(msg, StringDecoder.decode(new byte[]{}));
        
        MailMessage reply = new MailMessage(false);
        // The original subject is the only format argument and is not checked for an existing
        // prefix, unlike the MapiMessage overload.
        reply.setSubject(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{msg.getSubject()}));
        
        if (getSender() != null)
        {
            reply.setFrom(getSender());
        }
        
        // Recipients, body content and headers are filled in turn; each step reads the original
        // and writes to the reply.
        addRecipients(msg, reply);
        addOriginalContent(msg, reply);
        copyHeaders(msg, reply);
        return reply;
    }
    
    /** 
     Builds response to <c>MapiMessage</c> for either reply to sender or reply to all.
     
     @param msg the original message
     @return the reply message
     
    */
    
    @Override
    public MapiMessage buildResponse(MapiMessage msg)
    {
        // The reply takes the original's Unicode store setting, which later picks the tag of the
        // stored subject property.
        int storeUnicodeOk = msg.isStoreUnicodeOk() ? 1 : 0;
        MapiMessage reply = new MapiMessage(StringHelper.EMPTY, StringHelper.EMPTY, StringHelper.EMPTY, StringHelper.EMPTY, storeUnicodeOk, false);
        if (!StringHelper.isNullOrEmpty(msg.getSubject()))
        {
            String replyString = StringDecoder.decode(new byte[]{});
            String subject;
            // The prefix is added only when the subject does not already start with it, so
            // replying to a reply does not stack prefixes.
            if (!StringHelper.startsWith(msg.getSubject(), replyString))
            {
                subject = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{replyString, msg.getSubject()});
            }
            else
            {
                subject = msg.getSubject();
            }
            reply.setSubject(subject);
            int i = reply.isStoreUnicodeOk() ? 1 : 0;
            // The tag is 7340062 plus one for a Unicode store, so a Unicode reply uses 7340063;
            // the value is the original subject after trimStart with the trimmed prefix, encoded
            // with the reply's property encoding.
            long j = 7340062L + i;
            reply.setProperty(new MapiProperty(j, reply.getPropertyEncoding().getBytes(StringHelper.trimStart(msg.getSubject(), StringHelper.trim(replyString)))));
        }
        
        if (getSender() != null)
        {
            reply.setSenderEmailAddress(getSender().getAddress());
            reply.setSenderName(getSender().getDisplayName());
        }
        
        addRecipients(msg, reply);
        addOriginalContent(msg, reply);
        updateLastModified(msg, reply);
        return reply;
    }
    
    private void addRecipients(MailMessage original, MailMessage reply)
    {
        // The original From always goes first into To; a null From adds nothing, so with replyAll
        // off the reply can end up with no recipients.
        if (original.getFrom() != null)
        {
            reply.getTo().addMailAddress(original.getFrom().copy());
        }
        
        if (replyAll)
        {
            for (MailAddress tempTo : original.getTo())
            {
                // An address already in the reply's To, such as the original sender listed again,
                // is not added twice.
                if (!tempTo.equals(getSender()) && !reply.getTo().containsItem(tempTo))
                {
                    reply.getTo().addMailAddress(tempTo.copy());
                }
            }
            for (MailAddress tempCc : original.getCC())
            {
                if (!tempCc.equals(getSender()) && !reply.getCC().containsItem(tempCc))
                {
                    reply.getCC().addMailAddress(tempCc.copy());
                }
            }
        }
    }
    
    private void addRecipients(MapiMessage original, MapiMessage reply)
    {
        // The original sender becomes a recipient of type 1; an ArgumentException from add is
        // caught and the reply is built without that recipient.
        try
        {
            reply.getRecipients().add(original.getSenderEmailAddress(), original.getSenderAddressType(), original.getSenderName(), 1);
        }
        catch(ArgumentException exc)
        {
            // a sender that cannot be added as recipient is skipped
        }
        
        if (replyAll)
        {
            for (int i = 0; i < original.getRecipients().size(); i++)
            {
                // A recipient keeps its original type and is copied unless its address matches the
                // sender under the default code page comparison or is null or empty; with no
                // sender set only the empty check applies, and this loop does no duplicate check.
                if ((getSender() == null || !StringHelper.equals(original.getRecipients()
                        .get_Item(i)
                        .getEmailAddress(), getSender().getAddress(), EncodingUtils.getDefaultCodePageType())) &&
                    !StringHelper.isNullOrEmpty(original.getRecipients().get_Item(i).getEmailAddress()))
                {
                    reply.getRecipients().add(original.getRecipients().get_Item(i).getEmailAddress(), original.getRecipients
                    ().get_Item(i).getAddressType(), original.getRecipients().get_Item(i).getDisplayName(), original.getRecipients
                    ().get_Item(i).getRecipientType());
                }
            }
        }
        
        // Recipient types 1, 2 and 3 are each normalized after all additions.
        reply.normalizeRecipients(1);
        reply.normalizeRecipients(2);
        reply.normalizeRecipients(3);
    }
    
    private void copyHeaders(MailMessage original, MailMessage reply)
    {
        // Both headers are read before the reply is changed; the reply's index-12 header receives
        // the original message id when there is one.
        String originalRef = original.getHeaders().get(KnownHeaders.getName(12));
        String originalInReplyTo = original.getHeaders().get(KnownHeaders.getName(18));
        
        if (!StringHelper.isNullOrEmpty(original.getMessageId()))
        {
            reply.getHeaders().set(KnownHeaders.getName(12), original.getMessageId());
        }
        
        // The index-18 header is written only if the original has an index-18 header, an index-12
        // header or a message id. The base is the index-18 value, otherwise the index-12 value,
        // otherwise the id alone; a base and a non-empty id are combined through one pattern, so
        // an original with only an id gets just that id.
        if (!StringHelper.isNullOrEmpty(originalInReplyTo) || !StringHelper.isNullOrEmpty(originalRef) || !StringHelper.isNullOrEmpty(
            original.getMessageId()))
        {
            String inReplyTo;
            if (!StringHelper.isNullOrEmpty(originalInReplyTo))
            {
                if (StringHelper.isNullOrEmpty(original.getMessageId()))
                {
                    inReplyTo = originalInReplyTo;
                }
                else
                {
                    inReplyTo = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{originalInReplyTo, original.getMessageId()});
                }
            }
            else if (!StringHelper.isNullOrEmpty(originalRef))
            {
                if (StringHelper.isNullOrEmpty(original.getMessageId()))
                {
                    inReplyTo = originalRef;
                }
                else
                {
                    inReplyTo = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{originalRef, original.getMessageId()});
                }
            }
            else
            {
                inReplyTo = original.getMessageId();
            }
            reply.getHeaders().set(KnownHeaders.getName(18), inReplyTo);
        }
    }
    
    private void updateLastModified(MapiMessage original, MapiMessage reply)
    {
        PropertyFormatter properties;
        // The list starts from the original's property 7405826 when present, otherwise from its
        // message date when that is not MinValue, otherwise empty; the current time is appended,
        // so each reply in a chain adds one entry.
        if (original.getProperties().containsKey(7405826L))
        {
            properties = new PropertyFormatter(original.getProperties().get_Item(7405826L)
                                                   .getData());
        }
        else if (DateTime.op_Inequality(original.getMessageDate(), DateTime.MinValue))
        {
            properties = new PropertyFormatter(original.getMessageDate().Clone());
        }
        else
        {
            properties = new PropertyFormatter();
        }
        properties.addEntry(DateTime.getNow().Clone());
        reply.setProperty(new MapiProperty(7405826L, properties.toByteArray()));
        // Property 806748171 is then set to 1 on every MapiMessage reply.
        reply.setProperty(MapiProperty.createMapiPropertyFromLong(806748171L, 1L));
    }
}
