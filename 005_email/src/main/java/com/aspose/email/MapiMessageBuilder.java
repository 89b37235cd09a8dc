/*
 * Converts an Exchange web-services item, either a post item or a message, into a MapiMessage. The
 * constructor picks a kind from the item's runtime type, and build dispatches on that kind. Both
 * paths start from ContactMapper.createMessage and copy only the source fields that are non-null,
 * so an absent value leaves what createMessage produced. The message path also copies received-by
 * data, reply-to entries and recipients. Recipients are appended in To, Bcc, Cc order and numbered
 * by the running recipient count.
 */
package com.aspose.email;

import java.util.Iterator;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.types.TypeCast;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PostItemType;
import com.aspose.email.system.BitConverter;

class MapiMessageBuilder
{
    /**
     * Source item; the constructor requires it to be non-null and sets it once, and both build
     * paths read it.
     */
    private final ItemType item;
    private MapiMessage cachedMessage = null;
    /**
     * Selects the build path: 1 for PostItemType and 0 for MessageType. build rejects any value
     * outside 0 to 2.
     */
    private int kind;
    private int state = 1;
    
    /**
     * PostItemType is tested before MessageType, so an item matching both is built as a post. An
     * item matching neither keeps the int default of 0 and goes through buildMessage.
     */
    public MapiMessageBuilder(ItemType item)
    {
        if (TypeCast.isInstance(item, PostItemType.class))
        {
            kind = 1;
        } else if (TypeCast.isInstance(item, MessageType.class))
        {
            kind = 0;
        }
        // A null item is rejected with AsposeArgumentNullException, so neither build path is
        // reached with a null item.
        if (item == null)
        {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }
        this.item = item;
    }

    /**
     * For kinds 0 and 1, each call runs the mapping again rather than reusing an earlier result.
     * Kind 2 returns the cachedMessage field as it stands, and any other value throws
     * AsposeArgumentOutOfRangeException carrying that value.
     */
    public final MapiMessage build()
    {
        switch (kind)
        {
            case 0:
                return buildMessage();
            case 1:
                return buildPostItem();
            case 2:
                return cachedMessage;
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", kind);
                
        }
    }
    
    /**
     * Maps a post item: the read state goes into the message flags, then the conversation and
     * internet message id properties are copied. From fills the sent-representing group, Sender
     * fills the sender group, and the item's extended properties come last. Each step runs only
     * when its source value is non-null.
     */
    private MapiMessage buildPostItem()
    {
        MapiMessage msg = ContactMapper.createMessage(item);
        PostItemType cast = TypeCast.tryCast(item, PostItemType.class);
        if (cast != null)
        {
            if (cast.isIsRead() != null)
            {
                // setFlag receives the read state, the bit value 1 and the current flags, and its
                // result is stored as the whole message flags value.
                msg.setMessageFlags(ContactMapper.setFlag(cast.isIsRead(), 1l, msg.getFlags()));
            }
            if (cast.getConversationIndex() != null)
            {
                msg.setProperty(KnownPropertyList.CONVERSATION_INDEX, cast.getConversationIndex());
            }
            if (cast.getConversationTopic() != null)
            {
                msg.setProperty(KnownPropertyList.CONVERSATION_TOPIC, cast.getConversationTopic());
            }
            if (cast.getInternetMessageId() != null)
            {
                msg.setProperty(KnownPropertyList.INTERNET_MESSAGE_ID, cast.getInternetMessageId());
            }
            if (cast.getFrom() != null)
            {
                EmailAddressType emailAddressType = cast.getFrom().getItem();
                // The one email address fills both the email-address property and the SMTP-address
                // property. The entry id is built by ContactMapper from the same address object.
                msg.setProperty(KnownPropertyList.SENT_REPRESENTING_ADDRESS_TYPE, emailAddressType.getRoutingType());
                msg.setProperty(KnownPropertyList.SENT_REPRESENTING_EMAIL_ADDRESS, emailAddressType.getEmailAddress());
                msg.setProperty(KnownPropertyList.SENT_REPRESENTING_SMTP_ADDRESS, emailAddressType.getEmailAddress());
                msg.setProperty(KnownPropertyList.SENT_REPRESENTING_NAME, emailAddressType.getName());
                msg.setProperty(KnownPropertyList.SENT_REPRESENTING_ENTRY_ID, ContactMapper.createEntryId(emailAddressType));
            }
            if (cast.getSender() != null)
            {
                EmailAddressType emailAddressType = cast.getSender().getItem();
                msg.setProperty(KnownPropertyList.SENDER_ADDRESS_TYPE, emailAddressType.getRoutingType());
                msg.setProperty(KnownPropertyList.SENDER_EMAIL_ADDRESS, emailAddressType.getEmailAddress());
                msg.setProperty(KnownPropertyList.SENDER_SMTP_ADDRESS, emailAddressType.getEmailAddress());
                msg.setProperty(KnownPropertyList.SENDER_NAME, emailAddressType.getName());
                msg.setProperty(KnownPropertyList.SENDER_ENTRY_ID, ContactMapper.createEntryId(emailAddressType));                
            }
            if(cast.getExtendedProperty() != null)
            {
                // The extended properties are read from item, which is the same object as cast.
                ContactMapper.addExtendedProperties(item.getExtendedProperty(), msg);
            }
        }
        return msg;        
    }
    /**
     * Maps a message item. Beyond the post-item fields, it copies the received-by and
     * received-representing addresses, but only when the wrapped address is non-null. It also
     * copies the reply-to entries, the response-requested value and the To, Bcc and Cc recipients.
     */
    private MapiMessage buildMessage()
    {
        MapiMessage msg = ContactMapper.createMessage(item);
        MessageType messager = TypeCast.tryCast(item, MessageType.class);
        if (messager != null)
        {
            if (messager.isIsRead() != null)
            {
                msg.setMessageFlags(ContactMapper.setFlag(messager.isIsRead(), 1l, msg.getFlags()));
            }
            if (messager.getConversationIndex()!= null)
            {
                msg.setProperty(KnownPropertyList.CONVERSATION_INDEX, messager.getConversationIndex());
            }
            if (messager.getConversationTopic() != null)
            {
                msg.setProperty(KnownPropertyList.CONVERSATION_TOPIC, messager.getConversationTopic());
            }
            if (messager.getInternetMessageId() != null)
            {
                msg.setProperty(KnownPropertyList.INTERNET_MESSAGE_ID, messager.getInternetMessageId());
            }
            if (messager.getReceivedBy() != null)
            {
                EmailAddressType emailAddressType = messager.getReceivedBy().getItem();
                if(emailAddressType != null)
                {
                    msg.setProperty(KnownPropertyList.RECEIVED_BY_ADDRESS_TYPE, emailAddressType.getRoutingType());
                    msg.setProperty(KnownPropertyList.RECEIVED_BY_EMAIL_ADDRESS, emailAddressType.getEmailAddress());
                    msg.setProperty(KnownPropertyList.RECEIVED_BY_SMTP_ADDRESS, emailAddressType.getEmailAddress());
                    msg.setProperty(KnownPropertyList.RECEIVED_BY_NAME, emailAddressType.getName());
                    msg.setProperty(KnownPropertyList.RECEIVED_BY_ENTRY_ID, ContactMapper.createEntryId(emailAddressType));
                }                
            }
            if (messager.getReceivedRepresenting() != null)
            {
                EmailAddressType emailAddressType = messager.getReceivedRepresenting().getItem();
                if(emailAddressType != null)
                {
                    msg.setProperty(KnownPropertyList.RECEIVED_REPRESENTING_ADDRESS_TYPE, emailAddressType.getRoutingType());
                    msg.setProperty(KnownPropertyList.RECEIVED_REPRESENTING_EMAIL_ADDRESS, emailAddressType.getEmailAddress());
                    msg.setProperty(KnownPropertyList.RECEIVED_REPRESENTING_SMTP_ADDRESS, emailAddressType.getEmailAddress());
                    msg.setProperty(KnownPropertyList.RECEIVED_REPRESENTING_NAME, emailAddressType.getName());
                    msg.setProperty(KnownPropertyList.RECEIVED_REPRESENTING_ENTRY_ID, ContactMapper.createEntryId(emailAddressType));
                }
            }
            if (messager.getReplyTo() != null)
            {
                // Reply-to addresses are stored as two packed properties rather than as
                // recipients.
                setReplyRecipients(messager.getReplyTo().getMailbox(), msg);
            }
            if (messager.getFrom() != null)
            {
                EmailAddressType emailAddressType = messager.getFrom().getItem();
                msg.setProperty(KnownPropertyList.SENT_REPRESENTING_ADDRESS_TYPE, emailAddressType.getRoutingType());
                msg.setProperty(KnownPropertyList.SENT_REPRESENTING_EMAIL_ADDRESS, emailAddressType.getEmailAddress());
                msg.setProperty(KnownPropertyList.SENT_REPRESENTING_SMTP_ADDRESS, emailAddressType.getEmailAddress());
                msg.setProperty(KnownPropertyList.SENT_REPRESENTING_NAME, emailAddressType.getName());
                msg.setProperty(KnownPropertyList.SENT_REPRESENTING_ENTRY_ID, ContactMapper.createEntryId(emailAddressType));
            }
            if (messager.getSender() != null)
            {
                EmailAddressType emailAddressType = messager.getSender().getItem();
                msg.setProperty(KnownPropertyList.SENDER_ADDRESS_TYPE, emailAddressType.getRoutingType());
                msg.setProperty(KnownPropertyList.SENDER_EMAIL_ADDRESS, emailAddressType.getEmailAddress());
                msg.setProperty(KnownPropertyList.SENDER_SMTP_ADDRESS, emailAddressType.getEmailAddress());
                msg.setProperty(KnownPropertyList.SENDER_NAME, emailAddressType.getName());
                msg.setProperty(KnownPropertyList.SENDER_ENTRY_ID, ContactMapper.createEntryId(emailAddressType));
            }
            if (messager.isIsResponseRequested() != null)
            {
                msg.setProperty(KnownPropertyList.RESPONSE_REQUESTED, messager.isIsResponseRequested());
            }
            // recipient types: 1 = To, 3 = Bcc, 2 = Cc
            if (messager.getToRecipients() != null)
            {
                // The order of these calls fixes the recipient ids. With two To, one Bcc and one
                // Cc address, the To ids are 0 and 1, the Bcc id is 2 and the Cc id is 3.
                addRecipients(messager.getToRecipients().getMailbox(), 1, msg);
            }
            if (messager.getBccRecipients() != null)
            {
                addRecipients(messager.getBccRecipients().getMailbox(), 3, msg);
            }
            if (messager.getCcRecipients() != null)
            {
                addRecipients(messager.getCcRecipients().getMailbox(), 2, msg);
            }
            if(messager.getExtendedProperty() != null)
            {
                ContactMapper.addExtendedProperties(item.getExtendedProperty(), msg);
            }
        }
        return msg;
    }
    /**
     * Appends one MapiRecipient per address. The collection size before each add becomes the
     * recipient id, so ids stay consecutive across calls. An empty iterable adds nothing.
     */
    private void addRecipients(Iterable<EmailAddressType> recipients, int recipientType, MapiMessage msg)
    {
        Iterator<EmailAddressType> it = recipients.iterator();
        while (it.hasNext())
        {
            EmailAddressType recipient = it.next();
            MapiRecipient mapiRecipient = new MapiRecipient(recipient.getEmailAddress(), recipient.getRoutingType(), recipient.getName(), recipientType, msg.getRecipients().size()/*recipID*/, 1, msg.getCodePage());
            msg.getRecipients().addMapiRecipient(mapiRecipient);
        }
    }
    /**
     * Packs reply-to addresses into one byte array plus a semicolon-separated name string. Each
     * recipient contributes its entry id length as 4 bytes, then the entry id, then 2 zero bytes.
     * The whole array is prefixed by the recipient count and the total entry length, each as 4
     * bytes. Example: two 20-byte entry ids give two 26-byte chunks, 52 bytes of entries and 60
     * bytes overall.
     */
    private void setReplyRecipients(Iterable<EmailAddressType> recipients, MapiMessage msg)
    {
        byte[] entries = null;
        String names = StringHelper.EMPTY;
        int rCount = 0;
        Iterator<EmailAddressType> it = recipients.iterator();
        while (it.hasNext())
        {
            ++rCount;
            EmailAddressType recipient = it.next();
            byte[] entry = ContactMapper.createEntryId(recipient);
            byte[] len = BitConverter.getBytesInt32(entry.length);

            entry = ByteArrayUtils.concat(new byte[][]{len, entry});
            entry = ByteArrayUtils.concat(new byte[][]{entry, BitConverter.getBytesUInt16(TypeCast.convert(Integer.valueOf(0), 9))});
            entries = ByteArrayUtils.concat(new byte[][]{entries, entry});
            // Every name gets a trailing semicolon, so names A and B give "A;B;" before trimEnd.
            names += recipient.getName() + ";";            
        }
        // With no recipients, entries stays null and neither property is set.
        if (entries != null && names.length() > 0)
        {
            byte[] replyRecipientEntries = ByteArrayUtils.concat(new byte[][]{BitConverter.getBytesInt32(rCount), BitConverter.getBytesInt32(entries.length), entries});
            msg.setProperty(KnownPropertyList.REPLY_RECIPIENT_ENTRIES, replyRecipientEntries);
            msg.setProperty(KnownPropertyList.REPLY_RECIPIENT_NAMES, StringHelper.trimEnd(names, new char[]{}));
        }
    }
}
