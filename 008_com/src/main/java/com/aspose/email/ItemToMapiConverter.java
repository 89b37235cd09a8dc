/*
 * Converts an Exchange web-services item into a MapiMessage. The constructor records whether the
 * item is a post item or a message, and toMapiMessage uses that kind to pick one of two
 * converters. Both converters start from ContactMapper.createMessage and then copy each optional
 * field only when it is non-null, so absent fields leave whatever createMessage already set. The
 * message path also fills the received-by addresses, the reply-recipient properties, the
 * response-requested flag and the To/Cc/Bcc recipient rows, using two helpers that append to the
 * same MapiMessage.
 */
package com.aspose.email;

import com.aspose.email.internal.runtime.ObjectExtensions;
import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PostItemType;
import com.aspose.email.system.BitConverter;

class ItemToMapiConverter {
    private final ItemType item;
    private MapiMessage cachedMessage = null;
    /**
     * Set to 1 for post items and 0 for messages. An item of any other type keeps the default 0,
     * so it goes through convertMessage, where the cast fails and only the createMessage result is
     * returned.
     */
    private int itemKind;
    private int version = 1;

    public ItemToMapiConverter(ItemType itemType) {
        // PostItemType is tested first, so an item that passes both type checks is treated as a
        // post.
        if (ObjectExtensions.is(itemType, PostItemType.class)) {
            this.itemKind = 1;
        } else if (ObjectExtensions.is(itemType, MessageType.class)) {
            this.itemKind = 0;
        }

        if (itemType == null) {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }
        this.item = itemType;
    }

    /**
     * Builds a new MapiMessage on each call for kinds 0 and 1. Any value other than 0, 1 or 2
     * throws AsposeArgumentOutOfRangeException with the kind in the message.
     */
    public final MapiMessage toMapiMessage() {
        MapiMessage result;
        switch (this.itemKind) {
            case 0:
                result = this.convertMessage();
                break;
            case 1:
                result = this.convertPostItem();
                break;
            case 2:
                result = this.cachedMessage;
                break;
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", Integer.valueOf(this.itemKind));
        }
        return result;
    }

    /**
     * Overlays the post-specific fields on the base message. If the item is not a PostItemType,
     * the cast yields null and the base message is returned unchanged.
     */
    private MapiMessage convertPostItem() {
        MapiMessage mapiMessage = ContactMapper.createMessage(this.item);

        PostItemType postItem = ObjectExtensions.as(this.item, PostItemType.class);
        if (postItem != null) {
            if (postItem.isIsRead() != null) {
                // Passes the read state, the mask 1 and the flags that createMessage already set
                // to ContactMapper.setFlag, and stores the value it returns as the new message
                // flags.
                mapiMessage.setMessageFlags(ContactMapper.setFlag(postItem.isIsRead().booleanValue(), 1L, mapiMessage.getFlags()));
            }

            if (postItem.getConversationIndex() != null) {
                mapiMessage.setProperty(KnownPropertyList.CONVERSATION_INDEX, postItem.getConversationIndex());
            }

            if (postItem.getConversationTopic() != null) {
                mapiMessage.setProperty(KnownPropertyList.CONVERSATION_TOPIC, postItem.getConversationTopic());
            }

            if (postItem.getInternetMessageId() != null) {
                mapiMessage.setProperty(KnownPropertyList.INTERNET_MESSAGE_ID, postItem.getInternetMessageId());
            }

            // The From mailbox fills the sent-representing group. Its address string is written to
            // both the email-address and the SMTP-address property, and
            // ContactMapper.createEntryId builds the entry ID from the whole address.
            if (postItem.getFrom() != null) {
                EmailAddressType emailAddress = postItem.getFrom().getItem();
                mapiMessage.setProperty(KnownPropertyList.SENT_REPRESENTING_ADDRESS_TYPE, emailAddress.getRoutingType());
                mapiMessage.setProperty(KnownPropertyList.SENT_REPRESENTING_EMAIL_ADDRESS, emailAddress.getEmailAddress());
                mapiMessage.setProperty(KnownPropertyList.SENT_REPRESENTING_SMTP_ADDRESS, emailAddress.getEmailAddress());
                mapiMessage.setProperty(KnownPropertyList.SENT_REPRESENTING_NAME, emailAddress.getName());
                mapiMessage.setProperty(KnownPropertyList.SENT_REPRESENTING_ENTRY_ID, ContactMapper.createEntryId(emailAddress));
            }

            // Sender fills the parallel sender group with the same five properties in the same
            // pattern as From.
            if (postItem.getSender() != null) {
                EmailAddressType senderAddress = postItem.getSender().getItem();
                mapiMessage.setProperty(KnownPropertyList.SENDER_ADDRESS_TYPE, senderAddress.getRoutingType());
                mapiMessage.setProperty(KnownPropertyList.SENDER_EMAIL_ADDRESS, senderAddress.getEmailAddress());
                mapiMessage.setProperty(KnownPropertyList.SENDER_SMTP_ADDRESS, senderAddress.getEmailAddress());
                mapiMessage.setProperty(KnownPropertyList.SENDER_NAME, senderAddress.getName());
                mapiMessage.setProperty(KnownPropertyList.SENDER_ENTRY_ID, ContactMapper.createEntryId(senderAddress));
            }

            if (postItem.getExtendedProperty() != null) {
                // this.item is the same object as postItem, read here through the base-type
                // reference.
                ContactMapper.setExtendedProperties(this.item.getExtendedProperty(), mapiMessage);
            }
        }

        return mapiMessage;
    }

    /**
     * Follows the same overlay pattern as convertPostItem, but for MessageType. It also handles
     * received-by, received-representing, reply-to, response-requested and the three recipient
     * lists. A non-message item yields the bare createMessage result.
     */
    private MapiMessage convertMessage() {
        MapiMessage mapiMessage = ContactMapper.createMessage(this.item);

        MessageType message = ObjectExtensions.as(this.item, MessageType.class);
        if (message != null) {
            if (message.isIsRead() != null) {
                mapiMessage.setMessageFlags(ContactMapper.setFlag(message.isIsRead().booleanValue(), 1L, mapiMessage.getFlags()));
            }

            if (message.getConversationIndex() != null) {
                mapiMessage.setProperty(KnownPropertyList.CONVERSATION_INDEX, message.getConversationIndex());
            }

            if (message.getConversationTopic() != null) {
                mapiMessage.setProperty(KnownPropertyList.CONVERSATION_TOPIC, message.getConversationTopic());
            }

            if (message.getInternetMessageId() != null) {
                mapiMessage.setProperty(KnownPropertyList.INTERNET_MESSAGE_ID, message.getInternetMessageId());
            }

            if (message.getReceivedBy() != null) {
                EmailAddressType receivedByAddress = message.getReceivedBy().getItem();
                // Unlike From and Sender, the received-by and received-representing groups also
                // null-check the inner mailbox, so a wrapper without an address sets nothing.
                if (receivedByAddress != null) {
                    mapiMessage.setProperty(KnownPropertyList.RECEIVED_BY_ADDRESS_TYPE, receivedByAddress.getRoutingType());
                    mapiMessage.setProperty(KnownPropertyList.RECEIVED_BY_EMAIL_ADDRESS, receivedByAddress.getEmailAddress());
                    mapiMessage.setProperty(KnownPropertyList.RECEIVED_BY_SMTP_ADDRESS, receivedByAddress.getEmailAddress());
                    mapiMessage.setProperty(KnownPropertyList.RECEIVED_BY_NAME, receivedByAddress.getName());
                    mapiMessage.setProperty(KnownPropertyList.RECEIVED_BY_ENTRY_ID, ContactMapper.createEntryId(receivedByAddress));
                }
            }

            if (message.getReceivedRepresenting() != null) {
                EmailAddressType receivedRepresentingAddress = message.getReceivedRepresenting().getItem();
                if (receivedRepresentingAddress != null) {
                    mapiMessage.setProperty(KnownPropertyList.RECEIVED_REPRESENTING_ADDRESS_TYPE, receivedRepresentingAddress.getRoutingType());
                    mapiMessage.setProperty(KnownPropertyList.RECEIVED_REPRESENTING_EMAIL_ADDRESS, receivedRepresentingAddress.getEmailAddress());
                    mapiMessage.setProperty(KnownPropertyList.RECEIVED_REPRESENTING_SMTP_ADDRESS, receivedRepresentingAddress.getEmailAddress());
                    mapiMessage.setProperty(KnownPropertyList.RECEIVED_REPRESENTING_NAME, receivedRepresentingAddress.getName());
                    mapiMessage.setProperty(KnownPropertyList.RECEIVED_REPRESENTING_ENTRY_ID, ContactMapper.createEntryId(receivedRepresentingAddress));
                }
            }

            if (message.getReplyTo() != null) {
                // Reply-to mailboxes are not added as recipient rows. setReplyRecipients packs
                // them into one binary entries property and one name-list property.
                this.setReplyRecipients(message.getReplyTo().getMailbox(), mapiMessage);
            }

            if (message.getFrom() != null) {
                EmailAddressType fromAddress = message.getFrom().getItem();
                mapiMessage.setProperty(KnownPropertyList.SENT_REPRESENTING_ADDRESS_TYPE, fromAddress.getRoutingType());
                mapiMessage.setProperty(KnownPropertyList.SENT_REPRESENTING_EMAIL_ADDRESS, fromAddress.getEmailAddress());
                mapiMessage.setProperty(KnownPropertyList.SENT_REPRESENTING_SMTP_ADDRESS, fromAddress.getEmailAddress());
                mapiMessage.setProperty(KnownPropertyList.SENT_REPRESENTING_NAME, fromAddress.getName());
                mapiMessage.setProperty(KnownPropertyList.SENT_REPRESENTING_ENTRY_ID, ContactMapper.createEntryId(fromAddress));
            }

            if (message.getSender() != null) {
                EmailAddressType senderAddress = message.getSender().getItem();
                mapiMessage.setProperty(KnownPropertyList.SENDER_ADDRESS_TYPE, senderAddress.getRoutingType());
                mapiMessage.setProperty(KnownPropertyList.SENDER_EMAIL_ADDRESS, senderAddress.getEmailAddress());
                mapiMessage.setProperty(KnownPropertyList.SENDER_SMTP_ADDRESS, senderAddress.getEmailAddress());
                mapiMessage.setProperty(KnownPropertyList.SENDER_NAME, senderAddress.getName());
                mapiMessage.setProperty(KnownPropertyList.SENDER_ENTRY_ID, ContactMapper.createEntryId(senderAddress));
            }

            if (message.isIsResponseRequested() != null) {
                mapiMessage.setProperty(KnownPropertyList.RESPONSE_REQUESTED, message.isIsResponseRequested());
            }

            if (message.getToRecipients() != null) {
                // Recipient types are 1 for To, 2 for Cc and 3 for Bcc. Rows are appended in the
                // order To, Bcc, Cc, and that order fixes their row indices.
                this.addRecipients(message.getToRecipients().getMailbox(), 1, mapiMessage);
            }

            if (message.getBccRecipients() != null) {
                this.addRecipients(message.getBccRecipients().getMailbox(), 3, mapiMessage);
            }

            if (message.getCcRecipients() != null) {
                this.addRecipients(message.getCcRecipients().getMailbox(), 2, mapiMessage);
            }

            if (message.getExtendedProperty() != null) {
                ContactMapper.setExtendedProperties(this.item.getExtendedProperty(), mapiMessage);
            }
        }

        return mapiMessage;
    }

    /**
     * Appends one MapiRecipient per mailbox, using i as the recipient type and the message code
     * page. The row index is the current recipient count, so indices continue across calls: two To
     * mailboxes and then one Bcc mailbox get rows 0, 1 and 2.
     */
    private void addRecipients(Iterable<EmailAddressType> mailboxes, int i, MapiMessage mapiMessage) {

        for (EmailAddressType address : mailboxes) {
            MapiRecipient mapiRecipient = new MapiRecipient(address.getEmailAddress(), address.getRoutingType(), address.getName(), i, mapiMessage.getRecipients().size(), 1, mapiMessage.getCodePage());
            mapiMessage.getRecipients().addMapiRecipient(mapiRecipient);
        }
    }

    /**
     * Builds the reply-recipient blob: the mailbox count as an Int32, the byte length of all
     * records as an Int32, then the records. Each record is an Int32 entry-ID length, the entry ID
     * and a UInt16 zero. For example, two mailboxes with 20- and 30-byte entry IDs give records of
     * 26 and 36 bytes, a length field of 62 and a 70-byte blob.
     */
    private void setReplyRecipients(Iterable<EmailAddressType> mailboxes, MapiMessage mapiMessage) {
        byte[] bytesFinal = null;
        String nameFinal = StringExtensions.Empty;

        int count = 0;
        for (EmailAddressType address : mailboxes) {
            count++;
            byte[] entryId = ContactMapper.createEntryId(address);
            byte[] recipientLength = BitConverter.getBytesInt32(entryId.length);
            byte[] entryIdLengthRecipientBytes = ByteArrays.concatBytes(new byte[][]{recipientLength, entryId});
            byte[] typeBytes = BitConverter.getBytesUInt16(ObjectExtensions.convert(Integer.valueOf(0), 9));
            byte[] recipientBytes = ByteArrays.concatBytes(new byte[][]{entryIdLengthRecipientBytes, typeBytes});
            bytesFinal = ByteArrays.concatBytes(new byte[][]{bytesFinal, recipientBytes});
            // Each name is followed by ';', so the mailboxes Ann and Bob give "Ann;Bob;" before
            // trimEnd is applied.
            nameFinal += address.getName() + ";";
        }

        // An empty mailbox list leaves bytesFinal null and nameFinal empty, so neither reply
        // property is written.
        if (bytesFinal != null && nameFinal.length() > 0) {
            byte[] countBytes = BitConverter.getBytesInt32(count);
            byte[] lengthBytes = BitConverter.getBytesInt32(bytesFinal.length);
            byte[] totalBytes = ByteArrays.concatBytes(new byte[][]{countBytes, lengthBytes, bytesFinal});
            mapiMessage.setProperty(KnownPropertyList.REPLY_RECIPIENT_ENTRIES, totalBytes);
            mapiMessage.setProperty(KnownPropertyList.REPLY_RECIPIENT_NAMES, StringExtensions.trimEnd(nameFinal, new char[] {}));
        }
    }
}
