package com.aspose.email;

import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentException;

/**
ReplyMessageBuilder is a helper class for {@link MailMessage} or {@link MapiMessage}
{@link ReplyMessageBuilder#buildResponse} method. Here is how you can build a reply:

{@code builder = new ReplyMessageBuilder();}
{@code response = builder.buildResponse(msg);}
*/
public class ReplyMessageBuilder extends ResponseMessageBuilder
{
    private boolean replyAll;

    /**
    Gets a value that controls whether the response is reply to all,
    including recipients.
    
    When {@link ReplyMessageBuilder#getReplyAll}
    is set to false, the reply message will include only the sender
    of the original message. When it is set to true, the reply message
    will also include all recipients of the original message.
    */
    public final boolean getReplyAll()
    {
        return replyAll;
    }

    /**
    Sets a value that controls whether the response is reply to all,
    including recipients.
    
    When {@link ReplyMessageBuilder#getReplyAll}
    is set to false, the reply message will include only the sender
    of the original message. When it is set to true, the reply message
    will also include all recipients of the original message.
    */
    public final void setReplyAll(boolean value)
    {
        replyAll = value;
    }

    /**
    Builds a response for the specified mail message.
    
    @param msg The message to build a response for.
    @return A response mail message.
    */
    @Override
    public MailMessage buildResponse(MailMessage msg)
    {
        ArgumentValidator.checkNotNull(msg, ByteStringHelper.decode(new byte[]{}));
        MailMessage response = new MailMessage(false);
        response.setMessageId(StringHelper.format(ByteStringHelper.decode(new byte[]{}), new Object[]{GuidGenerator.newGuid().asString()}));
        // subject
        response.setSubject(StringHelper.format(ByteStringHelper.decode(new byte[]{}), new Object[]{msg.getSubject()}));
        // from address
        if (getSender() != null)
        {
            response.setFrom(getSender());
        }
        // recipients
        addRecipients(msg, response);
        // message body
        buildBody(msg, response);
        // reply headers
        setReplyHeaders(msg, response);
        return response;
    }

    /**
    Builds a response for the specified mapi message.
    
    @param msg The message to build a response for.
    @return A response mapi message.
    */
    @Override
    public MapiMessage buildResponse(MapiMessage msg)
    {
        MapiMessage response = new MapiMessage(StringHelper.EMPTY, StringHelper.EMPTY, StringHelper.EMPTY, StringHelper.EMPTY, (msg.isStoreUnicodeOk()) ? 1 : 0, false);
        // subject and conversation topic
        if (!StringHelper.isNullOrEmpty(msg.getSubject()))
        {
            String prefix = ByteStringHelper.decode(new byte[]{});
            response.setSubject((StringHelper.startsWith(msg.getSubject(), prefix)) ? msg.getSubject() : StringHelper.format(ByteStringHelper.decode(new byte[]{}), new Object[]{prefix, msg.getSubject()}));
            response.setProperty(new MapiProperty(7340062L + ((response.isStoreUnicodeOk()) ? 1 : 0), response.getStringEncoding().encodeString(StringHelper.substring(msg.getSubject(), StringHelper.length(prefix)))));
        }
        // from address
        if (getSender() != null)
        {
            response.setSenderEmailAddress(getSender().getAddress());
            response.setSenderName(getSender().getDisplayName());
        }
        // recipients
        addRecipients(msg, response);
        // message body
        buildBody(msg, response);
        // conversation index
        setReplyTime(msg, response);
        return response;
    }

    private void addRecipients(MailMessage original, MailMessage reply)
    {
        // get 'To' address
        if (original.getFrom() != null)
        {
            reply.getTo().addMailAddress(original.getFrom().copy());
        }
        if (replyAll)
        {
            // copy recipient 'To' (Exclude same!)
            for (final MailAddress recipient : original.getTo())
            {
                if (!recipient.equals(getSender()) && !reply.getTo().containsItem(recipient))
                {
                    reply.getTo().addMailAddress(recipient.copy());
                }
            }
            // copy recipient 'CC' (Exclude same!)
            for (final MailAddress recipient : original.getCC())
            {
                if (!recipient.equals(getSender()) && !reply.getCC().containsItem(recipient))
                {
                    reply.getCC().addMailAddress(recipient.copy());
                }
            }
        }
    }

    private void addRecipients(MapiMessage original, MapiMessage reply)
    {
        // add original sender as recipient
        try
        {
            reply.getRecipients().add(original.getSenderEmailAddress(), original.getSenderAddressType(), original.getSenderName(), 1);
        }
        catch (ArgumentException ignored)
        {
            // sender could not be added as recipient
        }
        if (replyAll)
        {
            // copy recipients except the sender
            for (int i = 0; i < original.getRecipients().size(); i++)
            {
                if (getSender() == null || !StringHelper.areEqual(original.getRecipients().get_Item(i).getEmailAddress(), getSender().getAddress(), EncodingHelper.getEncodingFormatId()))
                {
                    if (!StringHelper.isNullOrEmpty(original.getRecipients().get_Item(i).getEmailAddress()))
                    {
                        reply.getRecipients().add(original.getRecipients().get_Item(i).getEmailAddress(), original.getRecipients().get_Item(i).getAddressType(), original.getRecipients().get_Item(i).getDisplayName(), original.getRecipients().get_Item(i).getRecipientType());
                    }
                }
            }
        }
        reply.setRecipientDisplayNames(1);
        reply.setRecipientDisplayNames(2);
        reply.setRecipientDisplayNames(3);
    }

    private void setReplyHeaders(MailMessage original, MailMessage reply)
    {
        String originalInReplyTo = original.getHeaders().get(MimeHeaderNames.getName(12));
        String originalReferences = original.getHeaders().get(MimeHeaderNames.getName(18));

        // set In-Reply-To for headers
        if (!StringHelper.isNullOrEmpty(original.getMessageId()))
        {
            reply.getHeaders().set(MimeHeaderNames.getName(12), original.getMessageId());
        }
        if (!(StringHelper.isNullOrEmpty(originalReferences) && StringHelper.isNullOrEmpty(originalInReplyTo) && StringHelper.isNullOrEmpty(original.getMessageId())))
        {
            String refs;
            if (!StringHelper.isNullOrEmpty(originalReferences))
            {
                if (StringHelper.isNullOrEmpty(original.getMessageId()))
                {
                    refs = originalReferences;
                }
                else
                {
                    refs = StringHelper.format(ByteStringHelper.decode(new byte[]{}), new Object[]{originalReferences, original.getMessageId()});
                }
            }
            else
            {
                if (!StringHelper.isNullOrEmpty(originalInReplyTo))
                {
                    if (StringHelper.isNullOrEmpty(original.getMessageId()))
                    {
                        refs = originalInReplyTo;
                    }
                    else
                    {
                        refs = StringHelper.format(ByteStringHelper.decode(new byte[]{}), new Object[]{originalInReplyTo, original.getMessageId()});
                    }
                }
                else
                {
                    refs = original.getMessageId();
                }
            }
            reply.getHeaders().set(MimeHeaderNames.getName(18), refs);
        }
    }

    private void setReplyTime(MapiMessage original, MapiMessage reply)
    {
        ConversationIndex extractor;
        if (original.getProperties().containsKey(7405826L))
        {
            extractor = new ConversationIndex(original.getProperties().get_Item(7405826L).getData());
        }
        else
        {
            if (DateTime.op_Inequality(original.getOriginalTime(), DateTime.MinValue))
            {
                extractor = new ConversationIndex(original.getOriginalTime().Clone());
            }
            else
            {
                extractor = new ConversationIndex();
            }
        }
        extractor.addResponseLevel(DateTime.getNow().Clone());
        reply.setProperty(new MapiProperty(7405826L, extractor.toByteArray()));
        reply.setProperty(MapiProperty.createMapiPropertyFromLong(806748171L, 1L));
    }
}
