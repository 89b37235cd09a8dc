/*
 * Converts an Exchange web-services item into a MapiMessage, copying flags, conversation and
 * sender fields and the recipient lists onto MAPI properties. The constructor records whether the
 * item is a post or a message, and toMapiMessage uses that to choose one of two build methods.
 * Both build methods start from ContactMapper2.createMessage and then add only the fields that the
 * item carries. buildFromMessage also adds To, Cc and Bcc recipients through addRecipients, and it
 * packs reply-to addresses into a binary entries property through addReplyRecipients. Each call to
 * toMapiMessage builds a fresh message from the stored item.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.propertyaccess.TypeConverter;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PostItemType;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.EnumExtensions;
import java.util.Iterator;

// Class for mapping Exchange type value to mapiMessage
class MapiMessageMapper {
    private final ItemType item;
    private MapiMessage message;
    /**
     * Chooses the build path in toMapiMessage: 1 for post items and 0 for messages. An item that
     * is neither type keeps Java's default of 0, so it also goes through buildFromMessage.
     */
    private int itemKind;
    private int version;

    public MapiMessageMapper(ItemType item) {
        message = null;
        version = 1;
        if (item == null)
            throw new AsposeArgumentNullException("Parameter can not be null");
        // Post is tested before message, so an item that passes both checks is mapped as a post.
        if (TypeConverter.isInstanceOf(item, PostItemType.class))
            itemKind = 1;
        else if (TypeConverter.isInstanceOf(item, MessageType.class))
            itemKind = 0;
        this.item = item;
    }

    public final MapiMessage toMapiMessage() {
        switch (itemKind) {
            case 0:
                return buildFromMessage();
            case 1:
                return buildFromPostItem();
            case 2:
                return message;
        }
        throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", EnumExtensions.toString(PropertyValueKind.class, itemKind));
    }

    // Build mapi message from exchange post item
    /// <returns><see cref="MapiMessage" /> object representing a message.</returns>
    private MapiMessage buildFromPostItem() {
        // createMessage supplies the fields shared by every item type, and this method adds
        // post-specific properties on top of them.
        MapiMessage message = ContactMapper2.createMessage(item);
        PostItemType post = TypeConverter.asType(item, PostItemType.class);
        // The cast result is checked, so an item that is not a post comes back with only the
        // shared fields.
        if (post != null) {
            // isIsRead returns a Boolean, so null means the read state was not sent and the
            // existing flags stay as they are. Otherwise updateFlags merges the read bit into the
            // current flags.
            if (post.isIsRead() != null)
                message.setMessageFlags(ContactMapper2.updateFlags(post.isIsRead().booleanValue(), MapiMessageFlags.MSGFLAG_READ, message.getFlags()));
            if (post.getConversationIndex() != null)
                message.setProperty(KnownPropertyList.CONVERSATION_INDEX, post.getConversationIndex());
            if (post.getConversationTopic() != null)
                message.setProperty(KnownPropertyList.CONVERSATION_TOPIC, post.getConversationTopic());
            if (post.getInternetMessageId() != null)
                message.setProperty(KnownPropertyList.INTERNET_MESSAGE_ID, post.getInternetMessageId());
            if (post.getFrom() != null) {
                EmailAddressType address = post.getFrom().getItem();
                // The one address fills both the EMAIL and the SMTP variants of the
                // sent-representing properties, and an entry ID is built from the same address
                // object.
                message.setProperty(KnownPropertyList.SENT_REPRESENTING_ADDRESS_TYPE, address.getRoutingType());
                message.setProperty(KnownPropertyList.SENT_REPRESENTING_EMAIL_ADDRESS, address.getEmailAddress());
                message.setProperty(KnownPropertyList.SENT_REPRESENTING_SMTP_ADDRESS, address.getEmailAddress());
                message.setProperty(KnownPropertyList.SENT_REPRESENTING_NAME, address.getName());
                message.setProperty(KnownPropertyList.SENT_REPRESENTING_ENTRY_ID, ContactMapper2.createEntryId(address));
            }
            if (post.getSender() != null) {
                EmailAddressType address = post.getSender().getItem();
                // Same pattern as From, but written to the SENDER properties.
                message.setProperty(KnownPropertyList.SENDER_ADDRESS_TYPE, address.getRoutingType());
                message.setProperty(KnownPropertyList.SENDER_EMAIL_ADDRESS, address.getEmailAddress());
                message.setProperty(KnownPropertyList.SENDER_SMTP_ADDRESS, address.getEmailAddress());
                message.setProperty(KnownPropertyList.SENDER_NAME, address.getName());
                message.setProperty(KnownPropertyList.SENDER_ENTRY_ID, ContactMapper2.createEntryId(address));
            }
        }
        return message;
    }

    private MapiMessage buildFromMessage() {
        // createMessage gives the shared fields, and the rest of this method layers message-only
        // properties onto them.
        MapiMessage message = ContactMapper2.createMessage(item);
        MessageType msg = TypeConverter.asType(item, MessageType.class);
        if (msg != null) {
            if (msg.isIsRead() != null)
                message.setMessageFlags(ContactMapper2.updateFlags(msg.isIsRead().booleanValue(), MapiMessageFlags.MSGFLAG_READ, message.getFlags()));
            if (msg.getConversationIndex() != null)
                message.setProperty(KnownPropertyList.CONVERSATION_INDEX, msg.getConversationIndex());
            if (msg.getConversationTopic() != null)
                message.setProperty(KnownPropertyList.CONVERSATION_TOPIC, msg.getConversationTopic());
            if (msg.getInternetMessageId() != null)
                message.setProperty(KnownPropertyList.INTERNET_MESSAGE_ID, msg.getInternetMessageId());
            // Both the wrapper and its inner address are checked here, so a ReceivedBy with no
            // address sets nothing.
            if (msg.getReceivedBy() != null) {
                EmailAddressType address = msg.getReceivedBy().getItem();
                if (address != null) {
                    message.setProperty(KnownPropertyList.RECEIVED_BY_ADDRESS_TYPE, address.getRoutingType());
                    message.setProperty(KnownPropertyList.RECEIVED_BY_EMAIL_ADDRESS, address.getEmailAddress());
                    message.setProperty(KnownPropertyList.RECEIVED_BY_SMTP_ADDRESS, address.getEmailAddress());
                    message.setProperty(KnownPropertyList.RECEIVED_BY_NAME, address.getName());
                    message.setProperty(KnownPropertyList.RECEIVED_BY_ENTRY_ID, ContactMapper2.createEntryId(address));
                }
            }
            if (msg.getReceivedRepresenting() != null) {
                EmailAddressType address = msg.getReceivedRepresenting().getItem();
                if (address != null) {
                    message.setProperty(KnownPropertyList.RECEIVED_REPRESENTING_ADDRESS_TYPE, address.getRoutingType());
                    message.setProperty(KnownPropertyList.RECEIVED_REPRESENTING_EMAIL_ADDRESS, address.getEmailAddress());
                    message.setProperty(KnownPropertyList.RECEIVED_REPRESENTING_SMTP_ADDRESS, address.getEmailAddress());
                    message.setProperty(KnownPropertyList.RECEIVED_REPRESENTING_NAME, address.getName());
                    message.setProperty(KnownPropertyList.RECEIVED_REPRESENTING_ENTRY_ID, ContactMapper2.createEntryId(address));
                }
            }
            // Reply-to addresses are not added as recipient rows. They become a single binary
            // entries value plus a names string.
            if (msg.getReplyTo() != null)
                addReplyRecipients(msg.getReplyTo().getMailbox(), message);
            if (msg.getFrom() != null) {
                EmailAddressType address = msg.getFrom().getItem();
                message.setProperty(KnownPropertyList.SENT_REPRESENTING_ADDRESS_TYPE, address.getRoutingType());
                message.setProperty(KnownPropertyList.SENT_REPRESENTING_EMAIL_ADDRESS, address.getEmailAddress());
                message.setProperty(KnownPropertyList.SENT_REPRESENTING_SMTP_ADDRESS, address.getEmailAddress());
                message.setProperty(KnownPropertyList.SENT_REPRESENTING_NAME, address.getName());
                message.setProperty(KnownPropertyList.SENT_REPRESENTING_ENTRY_ID, ContactMapper2.createEntryId(address));
            }
            if (msg.getSender() != null) {
                EmailAddressType address = msg.getSender().getItem();
                message.setProperty(KnownPropertyList.SENDER_ADDRESS_TYPE, address.getRoutingType());
                message.setProperty(KnownPropertyList.SENDER_EMAIL_ADDRESS, address.getEmailAddress());
                message.setProperty(KnownPropertyList.SENDER_SMTP_ADDRESS, address.getEmailAddress());
                message.setProperty(KnownPropertyList.SENDER_NAME, address.getName());
                message.setProperty(KnownPropertyList.SENDER_ENTRY_ID, ContactMapper2.createEntryId(address));
            }
            // Stored as the Boolean itself, and only when the server sent a value.
            if (msg.isIsResponseRequested() != null)
                message.setProperty(KnownPropertyList.RESPONSE_REQUESTED, msg.isIsResponseRequested());
            // Recipient types are 1 for To, 3 for Bcc and 2 for Cc. Each recipient's index is the
            // recipient count at the moment it is added, so rows are numbered in this call order.
            // For example, two To addresses and one Bcc become 0, 1 and 2, and a Cc after them
            // becomes 3.
            if (msg.getToRecipients() != null)
                addRecipients(msg.getToRecipients().getMailbox(), 1, message);
            if (msg.getBccRecipients() != null)
                addRecipients(msg.getBccRecipients().getMailbox(), 3, message);
            if (msg.getCcRecipients() != null)
                addRecipients(msg.getCcRecipients().getMailbox(), 2, message);
        }
        return message;
    }

    // Add recipients to MAPI message
    private void addRecipients(Iterable<EmailAddressType> emailAddresses, int recipientType,
                               MapiMessage message) {
        EmailAddressType address;
        // Adds one MapiRecipient per address, in the iterator's order, each with the same
        // recipientType.
        for (Iterator localIterator = emailAddresses.iterator(); localIterator.hasNext();) {
            address = (EmailAddressType) localIterator.next();
            // The fifth argument is the recipient count before this add, which gives a running
            // zero-based row index. The constant 1 and the message's code page are passed
            // unchanged for every recipient.
            MapiRecipient recipient = new MapiRecipient(
                    address.getEmailAddress(),
                    address.getRoutingType(),
                    address.getName(),
                    recipientType,
                    message.getRecipients().size(),
                    1,
                    message.getCodePage());
            message.getRecipients().addMapiRecipient(recipient);
        }
    }

    // Add reply type recipients
    private void addReplyRecipients(Iterable<EmailAddressType> emailAddresses,
                                    MapiMessage mapiMessage) {
        // entry stays null and names stays empty when the iterable yields nothing, and the guard
        // below relies on that.
        byte entry[] = null;
        String names = StringHelper.EMPTY;
        int count = 0;
        EmailAddressType emailAddressType;
        // The update clause appends the current name and a semicolon after each body pass. Names
        // Ann and Bob therefore build up as "Ann;Bob;" before trimEnd is applied.
        for (Iterator localIterator = emailAddresses.iterator(); localIterator.hasNext(); names = names
                + emailAddressType.getName() + ";") {
            emailAddressType = (EmailAddressType) localIterator.next();
            count++;
            // Each address's entry ID is followed by a wrapper made of a 4-byte length, the ID
            // bytes and a 2-byte zero, and entry is set to the ID plus that wrapper.
            byte entryId[] = ContactMapper2.createEntryId(emailAddressType);
            byte paddingSize[] = ByteUtils.concat(
                    (new byte[][] {
                            BitConverter.getBytesInt32(entryId.length), entryId
                    }));
            paddingSize = ByteUtils.concat(
                    (new byte[][] {
                            paddingSize, BitConverter.getBytesUInt16(TypeConverter.convertTo(Integer.valueOf(0), 9))
                    }));
            entry = ByteUtils.concat(
                    (new byte[][] {
                            entryId, paddingSize
                    }));
        }

        // Writes nothing for an empty list, because entry is still null then.
        if (entry != null && names.length() > 0) {
            // The stored value is the address count, then the entry length, each as a 4-byte
            // integer, and then the entry bytes.
            byte replyRecipientEntry[] = ByteUtils.concat(
                    (new byte[][] {
                            BitConverter.getBytesInt32(count), BitConverter.getBytesInt32(entry.length), entry
                    }));
            mapiMessage.setProperty(KnownPropertyList.REPLY_RECIPIENT_ENTRIES, replyRecipientEntry);
            mapiMessage.setProperty(KnownPropertyList.REPLY_RECIPIENT_NAMES,
                    StringHelper.trimEnd(names, new char[0]));
        }
    }
}
