/*
 * Turns an Exchange Web Services item into a MapiMessage, handling post items and message items.
 * The constructor picks the kind from the item's runtime type. toMapiMessage then sends it to the
 * matching builder. Both builders start from the message that ContactMapper.createMessage makes
 * from the item and copy only the fields that are non-null: read state, conversation data,
 * internet message id, and the sender and representing addresses. The message builder also copies
 * received-by data, reply recipients, the response-requested flag and the To, Bcc and Cc
 * recipients, using the two private recipient helpers.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.ky.TypeCaster;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PostItemType;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.EnumExtensions;

/// <summary>
///     Converts EWS item to internal mapi item representation
/// </summary>
class ItemConverter
{
    /**
     * The EWS item being converted; the constructor guarantees it is non-null.
     */
    private final ItemType item;
    /**
     * Selects the builder in toMapiMessage: 0 means message, 1 means post item. Any other value
     * reaches the default branch and throws.
     */
    private int itemKind;
    private MapiMessage message = null;
    private int state = 1;

    /**
     * Throws AsposeArgumentNullException for a null item, so no converter ever holds a null item.
     */
    public ItemConverter(ItemType item)
    {
        if (item == null)
            throw new AsposeArgumentNullException("Parameter can not be null");

        // The post-item test comes first. An item that is neither a PostItemType nor a MessageType
        // leaves itemKind at its default 0 and is sent down the message path.
        if (TypeCaster.isAssignable(item, PostItemType.class))
            this.itemKind = 1;
        else if (TypeCaster.isAssignable(item, MessageType.class))
            this.itemKind = 0;

        this.item = item;
    }

    /// <summary>
    ///     Converts EWS item to internal mapi item representation
    /// </summary>
    public final MapiMessage toMapiMessage()
    {
        // A new MapiMessage is built on each call, so calling this twice gives two separate
        // objects.
        switch (itemKind)
        {
            case 0:
                return buildMessageItem();
            case 1:
                return buildPostItemMessage();
            case 2:
                return message;
            default:
                // Formats the unexpected kind through the ItemKind enum so the exception text
                // names the value.
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
                    EnumExtensions.toString(ItemKind.class, itemKind));
        }
    }

    /// <summary>
    ///     Build a new mapi item from EWS PostItem
    /// </summary>
    private MapiMessage buildPostItemMessage()
    {
        // The base message comes from the shared ContactMapper, and the post-specific properties
        // below are layered on top of it.
        final MapiMessage newMessage = ContactMapper.createMessage(item);
        final PostItemType postItem = TypeCaster.cast(item, PostItemType.class);
        if (postItem != null)
        {
            // Passes the read state, the flag bit 1 and the current flags to
            // ContactMapper.applyReadFlag, and stores the combined result as the message flags.
            if (postItem.isIsRead() != null)
                newMessage
                    .setMessageFlags(ContactMapper.applyReadFlag(postItem.isIsRead(), 1L,
                        newMessage.getFlags()));

            if (postItem.getConversationIndex() != null)
                newMessage.setProperty(KnownPropertyList.CONVERSATION_INDEX, postItem.getConversationIndex());

            if (postItem.getConversationTopic() != null)
                newMessage.setProperty(KnownPropertyList.CONVERSATION_TOPIC, postItem.getConversationTopic());

            if (postItem.getInternetMessageId() != null)
                newMessage.setProperty(KnownPropertyList.INTERNET_MESSAGE_ID, postItem.getInternetMessageId());

            // Sender
            if (postItem.getFrom() != null)
            {
                // From fills the SENT_REPRESENTING properties. The same email address goes into
                // both the email-address and SMTP-address properties, and the entry id is the
                // address serialized by ContactMapper.
                final EmailAddressType address = postItem.getFrom().getItem();
                newMessage.setProperty(KnownPropertyList.SENT_REPRESENTING_ADDRESS_TYPE, address.getRoutingType());
                newMessage.setProperty(KnownPropertyList.SENT_REPRESENTING_EMAIL_ADDRESS, address.getEmailAddress());
                newMessage.setProperty(KnownPropertyList.SENT_REPRESENTING_SMTP_ADDRESS, address.getEmailAddress());
                newMessage.setProperty(KnownPropertyList.SENT_REPRESENTING_NAME, address.getName());
                newMessage.setProperty(KnownPropertyList.SENT_REPRESENTING_ENTRY_ID, ContactMapper.serializeAddress(address));
            }

            if (postItem.getSender() != null)
            {
                // Sender fills the SENDER properties the same way From fills SENT_REPRESENTING, so
                // a post item with both set carries two independent address sets.
                final EmailAddressType address = postItem.getSender().getItem();
                newMessage.setProperty(KnownPropertyList.SENDER_ADDRESS_TYPE, address.getRoutingType());
                newMessage.setProperty(KnownPropertyList.SENDER_EMAIL_ADDRESS, address.getEmailAddress());
                newMessage.setProperty(KnownPropertyList.SENDER_SMTP_ADDRESS, address.getEmailAddress());
                newMessage.setProperty(KnownPropertyList.SENDER_NAME, address.getName());
                newMessage.setProperty(KnownPropertyList.SENDER_ENTRY_ID, ContactMapper.serializeAddress(address));
            }
        }

        return newMessage;
    }

    /// <summary>
    ///     Build a new mapi item from EWS MessageType
    /// </summary>
    private MapiMessage buildMessageItem()
    {
        // Mirrors buildPostItemMessage for the shared fields and adds the message-only fields
        // after them.
        final MapiMessage newMessage = ContactMapper.createMessage(item);
        final MessageType messageItem = TypeCaster.cast(item, MessageType.class);
        if (messageItem != null)
        {
            if (messageItem.isIsRead() != null)
                newMessage
                    .setMessageFlags(ContactMapper.applyReadFlag(messageItem.isIsRead(), 1L,
                        newMessage.getFlags()));

            if (messageItem.getConversationIndex() != null)
                newMessage.setProperty(KnownPropertyList.CONVERSATION_INDEX, messageItem.getConversationIndex());

            if (messageItem.getConversationTopic() != null)
                newMessage.setProperty(KnownPropertyList.CONVERSATION_TOPIC, messageItem.getConversationTopic());

            if (messageItem.getInternetMessageId() != null)
                newMessage.setProperty(KnownPropertyList.INTERNET_MESSAGE_ID, messageItem.getInternetMessageId());

            // Received by
            if (messageItem.getReceivedBy() != null)
            {
                // Unlike From and Sender, the received-by wrapper is also checked for a null inner
                // address before any property is written.
                final EmailAddressType address = messageItem.getReceivedBy().getItem();
                if (address != null)
                {
                    newMessage.setProperty(KnownPropertyList.RECEIVED_BY_ADDRESS_TYPE, address.getRoutingType());
                    newMessage.setProperty(KnownPropertyList.RECEIVED_BY_EMAIL_ADDRESS, address.getEmailAddress());
                    newMessage.setProperty(KnownPropertyList.RECEIVED_BY_SMTP_ADDRESS, address.getEmailAddress());
                    newMessage.setProperty(KnownPropertyList.RECEIVED_BY_NAME, address.getName());
                    newMessage.setProperty(KnownPropertyList.RECEIVED_BY_ENTRY_ID, ContactMapper.serializeAddress(address));
                }
            }

            // Received on behalf of
            if (messageItem.getReceivedRepresenting() != null)
            {
                // Received-representing uses the same five-property pattern as received-by, but
                // writes the RECEIVED_REPRESENTING properties.
                final EmailAddressType address = messageItem.getReceivedRepresenting().getItem();
                if (address != null)
                {
                    newMessage.setProperty(KnownPropertyList.RECEIVED_REPRESENTING_ADDRESS_TYPE, address.getRoutingType());
                    newMessage.setProperty(KnownPropertyList.RECEIVED_REPRESENTING_EMAIL_ADDRESS, address.getEmailAddress());
                    newMessage.setProperty(KnownPropertyList.RECEIVED_REPRESENTING_SMTP_ADDRESS, address.getEmailAddress());
                    newMessage.setProperty(KnownPropertyList.RECEIVED_REPRESENTING_NAME, address.getName());
                    newMessage.setProperty(KnownPropertyList.RECEIVED_REPRESENTING_ENTRY_ID, ContactMapper.serializeAddress(address));
                }
            }

            // Reply message recipients
            if (messageItem.getReplyTo() != null)
            {
                // Reply-to mailboxes are not added as recipients; they are packed into the
                // reply-recipient entry and name properties.
                setReplyRecipients(messageItem.getReplyTo().getMailbox(), newMessage);
            }

            // Sender
            if (messageItem.getFrom() != null)
            {
                final EmailAddressType address = messageItem.getFrom().getItem();
                newMessage.setProperty(KnownPropertyList.SENT_REPRESENTING_ADDRESS_TYPE, address.getRoutingType());
                newMessage.setProperty(KnownPropertyList.SENT_REPRESENTING_EMAIL_ADDRESS, address.getEmailAddress());
                newMessage.setProperty(KnownPropertyList.SENT_REPRESENTING_SMTP_ADDRESS, address.getEmailAddress());
                newMessage.setProperty(KnownPropertyList.SENT_REPRESENTING_NAME, address.getName());
                newMessage.setProperty(KnownPropertyList.SENT_REPRESENTING_ENTRY_ID, ContactMapper.serializeAddress(address));
            }

            if (messageItem.getSender() != null)
            {
                final EmailAddressType address = messageItem.getSender().getItem();
                newMessage.setProperty(KnownPropertyList.SENDER_ADDRESS_TYPE, address.getRoutingType());
                newMessage.setProperty(KnownPropertyList.SENDER_EMAIL_ADDRESS, address.getEmailAddress());
                newMessage.setProperty(KnownPropertyList.SENDER_SMTP_ADDRESS, address.getEmailAddress());
                newMessage.setProperty(KnownPropertyList.SENDER_NAME, address.getName());
                newMessage.setProperty(KnownPropertyList.SENDER_ENTRY_ID, ContactMapper.serializeAddress(address));
            }

            // The nullable Boolean is stored only when EWS supplied it, so an absent value leaves
            // RESPONSE_REQUESTED unset.
            if (messageItem.isIsResponseRequested() != null)
                newMessage.setProperty(KnownPropertyList.RESPONSE_REQUESTED, messageItem.isIsResponseRequested());

            // Recipient groups are added in the order To, Bcc, Cc. This order decides the row
            // indexes that addRecipients assigns.
            if (messageItem.getToRecipients() != null)
                addRecipients(messageItem.getToRecipients().getMailbox(), MapiRecipientType.MAPI_TO, newMessage);

            if (messageItem.getBccRecipients() != null)
                addRecipients(messageItem.getBccRecipients().getMailbox(), MapiRecipientType.MAPI_BCC, newMessage);

            if (messageItem.getCcRecipients() != null)
                addRecipients(messageItem.getCcRecipients().getMailbox(), MapiRecipientType.MAPI_CC, newMessage);
        }

        return newMessage;
    }

    /// <summary>
    ///     Setup collection of recipients to mapi message
    /// </summary>
    /// <param name="recipients">List of Recipients</param>
    /// <param name="recipientType">Recipient type</param>
    /// <param name="message">MapiMessage</param>
    private void addRecipients(Iterable<EmailAddressType> recipients, int recipientType, MapiMessage message)
    {
        // Each mailbox becomes one MapiRecipient, appended after the recipients already on the
        // message.
        for (EmailAddressType address : recipients)
        {
            // The row index is the recipient count before the add, so indexes keep counting across
            // calls. For example, with 2 To and 1 Bcc, the To rows get 0 and 1 and the Bcc row
            // gets 2.
            final MapiRecipient recipient = new MapiRecipient(address.getEmailAddress(), address.getRoutingType(),
                address.getName(), recipientType, message.getRecipients().size(), 1, message.getCodePage());
            message.getRecipients().addMapiRecipient(recipient);
        }
    }

    /**
     * Builds the reply-recipient entry bytes and the semicolon-joined name list from the reply-to
     * mailboxes. Both properties are written only when at least one mailbox was seen.
     */
    private void setReplyRecipients(Iterable<EmailAddressType> receipients, MapiMessage message)
    {
        byte[] entryIdBuffer = null;
        String names = StringUtil.EMPTY;
        // Counts the mailboxes seen; the count becomes the leading 32-bit field of the entries
        // property.
        int count = 0;
        for (EmailAddressType tempVar : receipients)
        {
            count++;
            final EmailAddressType r = tempVar;
            // Each mailbox is serialized with ContactMapper.serializeAddress, the same way the
            // sender entry ids are produced.
            final byte[] address = ContactMapper.serializeAddress(r);
            final byte[] length = ByteArrayUtils.concatArrays(new byte[][] {BitConverter.getBytesInt32(address.length), address});
            final byte[] flags = ByteArrayUtils.concatArrays(new byte[][] {length, BitConverter.getBytesUInt16(TypeCaster.convert(0, 9))});
            entryIdBuffer = ByteArrayUtils.concatArrays(new byte[][] {address, flags});
            // Appends every name with a trailing semicolon. For example, "Ann" and "Bob" give
            // "Ann;Bob;" before the final trim.
            names += r.getName() + ";";
        }

        // An empty reply-to list leaves entryIdBuffer null, so neither property is set.
        if (entryIdBuffer != null && names.length() > 0)
        {
            final byte[] cbRecipients = BitConverter.getBytesInt32(count);
            final byte[] cbData = BitConverter.getBytesInt32(entryIdBuffer.length);
            // The layout is a 32-bit recipient count, then a 32-bit byte length of the entry data,
            // then the entry data itself.
            final byte[] replyRecipientEntries = ByteArrayUtils.concatArrays(new byte[][] {cbRecipients, cbData, entryIdBuffer});
            message.setProperty(KnownPropertyList.REPLY_RECIPIENT_ENTRIES, replyRecipientEntries);
            message.setProperty(KnownPropertyList.REPLY_RECIPIENT_NAMES, StringUtil.trimEnd(names, new char[] { }));
        }
    }
}
