package com.aspose.email;

import com.aspose.email.internal.common.ClassMarker;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.io.MemoryStream;

import java.io.Closeable;
import java.util.Date;

/** 
 Represents general message information for any supported format.
*/
@ClassMarker
public abstract class MessageInfoBase implements IDisposable, Closeable {
    private final MapiPropertyCollection properties;

    final HeaderCollection headers = new HeaderCollection();

    /** 
     Initializes a new instance of the  class.
    */
    public MessageInfoBase() {
        this.properties = new MapiPropertyCollection();

    }

    /** 
     Initializes a new instance of the  class over an existing property collection.
     @param properties The property collection to use.
    */
    MessageInfoBase(MapiPropertyCollection properties) {
        this.properties = properties;
    }

    /** 
     Gets a copy of the headers merged with headers generated from the known message properties.
    */
    public final HeaderCollection getHeaders() {
        HeaderCollection headers = new HeaderCollection(this.headers);
        for (int index : new int[]{}) {
            // Get the name of header to be written.
            String headerName = NameTable.nameAt(index);
            // If collection contains header with current name.
            if (headers.contains(headerName)) {
                // Remove this header.
                headers.remove(headerName);
            }
            //  Value of header to be written.
            String headerValue = null;
            // Check header index to be written.
            switch (index) {
                // Store Subject header.
                case 30:
                    // Get subject of message.
                    headerValue = getSubject();
                    String subject = headerValue;
                    if (subject == null) {
                        subject = "";
                    }
                    // If subject is blank.
                    if (StringUtil.trim(subject).length() == 0) {
                        // Do not add it to headers.
                        continue;
                    }

                    break;
                // Store To header.
                case 32:
                    // If To adress collection contains no address in message.
                    if (getTo().size() == 0) {
                        // Do not add it to headers.
                        continue;
                    }

                    // Get To addresses as string.
                    headerValue = getTo().toString();
                    break;
                // Store From header.
                case 10:
                    // Get From address of message.
                    MailAddress fromAddress = getFrom();
                    // If From address is null.
                    if (fromAddress == null) {
                        // Initialize From address.
                        fromAddress = MailAddress.to_MailAddress("");
                    }

                    // Get From address as string.
                    headerValue = fromAddress.toString();
                    String fromString = headerValue;
                    if (fromString == null) {
                        fromString = "";
                    }
                    // If From address is blank.
                    if (StringUtil.trim(fromString).length() == 0) {
                        // Do not add it to headers.
                        continue;
                    }

                    break;
                // Store CC header.
                case 1:
                    // If CC adress collection contains no address in message.
                    if (getCC().size() == 0) {
                        // Do not add it to headers.
                        continue;
                    }

                    // Get CC addresses as string.
                    headerValue = getCC().toString();
                    break;
                // Store BCC header.
                case 0:
                    // If BCC adress collection contains no address in message.
                    if (getBcc().size() == 0) {
                        // Do not add it to headers.
                        continue;
                    }

                    // Get BCC addresses as string.
                    headerValue = getBcc().toString();
                    break;
                // Store Reply-To header.
                case 19:
                    // If Reply - To adress collection contains no address in message.
                    if (getReplyTo().size() == 0) {
                        // Do not add it to headers.
                        continue;
                    }

                    // Get Reply - To addresses as string.
                    headerValue = getReplyTo().toString();
                    break;
                // Store Date header.
                case 9:
                    // Get DateTime of message.
                    DateTime date = getDateTime().Clone();
                    // If date is not set.
                    if (DateTime.op_Equality(date, DateTime.MinValue)) {
                        // Do not add it to headers.
                        continue;
                    }

                    // Treat an unspecified kind as local time.
                    if (date.getKind() == 0L) {
                        DateTime.specifyKind(date.Clone(), 2L).CloneTo(date);
                    }

                    // Parse DateTime field to string row.
                    headerValue = StringUtil.replace(StringUtil.replace(date.toString(zbny.a(new byte[]{}),
                            com.aspose.email.internal.globalization.CultureInfo.getInvariantCulture()), ":", ""), "-", ":");
                    break;
                // Store Message-ID  header.
                case 15:
                    // Get message ID as string.
                    headerValue = getMessageId();
                    String messageId = headerValue;
                    if (messageId == null) {
                        messageId = "";
                    }
                    // If message ID is blank.
                    if (StringUtil.trim(messageId).length() == 0) {
                        // Do not add it to headers.
                        continue;
                    }

                    break;
                default:
                    throw new AsposeException("Unknown value: {0}", index);

            }
            // Add header to header collection.
            headers.add(headerName, headerValue);
        }

        return headers;
    }

    /** 
     Gets a message object that represents the subject of the mail message.
    */
    public final String getSubject() {
        MapiProperty property = getProperties().get_Item(KnownPropertyList.TAG_SUBJECT);
        return (property != null ? property.getString() : "");
    }

    /**
     
     Sets a message object that represents the subject of the mail message.
     
    
     @param value A message object that represents the subject of the mail message.
    */
    final void setSubject(String value) {
        MapiProperty property = getProperties().get_Item(KnownPropertyList.TAG_SUBJECT);
        if (value == null) {
            if (property != null) {
                getProperties().remove(KnownPropertyList.TAG_SUBJECT);
            }

        } else if (property != null) {
            property.setValue(value);
        } else {
            getProperties().add(new MapiProperty(KnownPropertyList.TAG_SUBJECT, value));
        }

    }

    /** 
     Gets a message object that represents the message-id of the mail message.
    */
    public final String getMessageId() {
        MapiProperty property = getProperties().get_Item(KnownPropertyList.INTERNET_MESSAGE_ID);
        return (property != null ? property.getString() : "");
    }

    /**
     
     Sets a message object that represents the message-id of the mail message.
     
    
     @param value A message object that represents the message-id of the mail message.
    */
    final void setMessageId(String value) {
        MapiProperty property = getProperties().get_Item(KnownPropertyList.INTERNET_MESSAGE_ID);
        if (value == null) {
            if (property != null) {
                getProperties().remove(KnownPropertyList.INTERNET_MESSAGE_ID);
            }

        } else if (property != null) {
            property.setValue(value);
        } else {
            getProperties().add(new MapiProperty(KnownPropertyList.INTERNET_MESSAGE_ID, value));
        }

    }

    /** 
     Gets a  collection storing information about receivers that this message is addressed to.
    */
    public MailAddressCollection getTo() {
        {
            MapiProperty property = getProperties().get_Item(KnownPropertyList.DISPLAY_TO);
            String toInfoString = (property != null ? property.getString() : "");
            MailAddressCollection addresses = new MailAddressCollection();
            try {
                String value = toInfoString;
                if (value == null) {
                    value = "";
                }
                // Parse the address list if it is not blank.
                if (StringUtil.trim(value).length() != 0) {
                    addresses = MailAddressCollection.to_MailAddressCollection(toInfoString);
                }

            }            // Ignore malformed address lists.
            catch (RuntimeException e) {
            }


            return addresses;
        }

    }

    final void setTo(MailAddressCollection value) {
        MapiProperty property = getProperties().get_Item(KnownPropertyList.DISPLAY_TO);
        if (value == null) {
            if (property != null) {
                getProperties().remove(KnownPropertyList.DISPLAY_TO);
            }

        } else {
            String addressString = StringUtil.EMPTY;
            if (value != null) {
                addressString = value.toString();
            }

            if (property != null) {
                property.setValue(addressString);
            } else {
                getProperties().add(new MapiProperty(KnownPropertyList.DISPLAY_TO, addressString));
            }

        }

    }

    /** 
     Gets a  collection storing information about members of this message's CC list.
    */
    public MailAddressCollection getCC() {
        {
            MapiProperty property = getProperties().get_Item(KnownPropertyList.DISPLAY_CC);
            String ccInfoString = (property != null ? property.getString() : "");
            MailAddressCollection ccColl = new MailAddressCollection();
            try {
                String value = ccInfoString;
                if (value == null) {
                    value = "";
                }
                if (StringUtil.trim(value).length() != 0) {
                    ccColl = MailAddressCollection.to_MailAddressCollection(ccInfoString);
                }

            }            // Ignore malformed address lists.
            catch (RuntimeException e) {
            }


            return ccColl;
        }

    }

    final void setCC(MailAddressCollection value) {
        MapiProperty property = getProperties().get_Item(KnownPropertyList.DISPLAY_CC);
        if (value == null) {
            if (property != null) {
                getProperties().remove(KnownPropertyList.DISPLAY_CC);
            }

        } else {
            String addressString = StringUtil.EMPTY;
            if (value != null) {
                addressString = value.toString();
            }

            if (property != null) {
                property.setValue(addressString);
            } else {
                getProperties().add(new MapiProperty(KnownPropertyList.DISPLAY_CC, addressString));
            }

        }

    }

    /** 
     Gets a  collection storing information about members of this message's BCC list.
    */
    public MailAddressCollection getBcc() {
        {
            MapiProperty property = getProperties().get_Item(KnownPropertyList.DISPLAY_BCC);
            String bccInfoString = (property != null ? property.getString() : "");
            MailAddressCollection bccColl = new MailAddressCollection();
            try {
                String value = bccInfoString;
                if (value == null) {
                    value = "";
                }
                if (StringUtil.trim(value).length() != 0) {
                    bccColl = MailAddressCollection.to_MailAddressCollection(bccInfoString);
                }

            }            // Ignore malformed address lists.
            catch (RuntimeException e) {
            }


            return bccColl;
        }

    }

    final void setBcc(MailAddressCollection value) {
        MapiProperty property = getProperties().get_Item(KnownPropertyList.DISPLAY_BCC);
        if (value == null) {
            if (property != null) {
                getProperties().remove(KnownPropertyList.DISPLAY_BCC);
            }

        } else {
            String addressString = StringUtil.EMPTY;
            if (value != null) {
                addressString = value.toString();
            }

            property = getProperties().get_Item(KnownPropertyList.DISPLAY_BCC);
            if (property != null) {
                property.setValue(addressString);
            } else {
                getProperties().add(new MapiProperty(KnownPropertyList.DISPLAY_BCC, addressString));
            }

        }

    }

    /** 
     Gets the reply-to addresses of the message.
    */
    public final MailAddressCollection getReplyTo() {
        {
            MapiProperty property = getProperties().get_Item(KnownPropertyList.REPLY_RECIPIENT_NAMES);
            String replyToInfoString = (property != null ? property.getString() : "");
            MailAddressCollection replyToList = new MailAddressCollection();
            try {
                String value = replyToInfoString;
                if (value == null) {
                    value = "";
                }
                // Parse the address list if it is not blank.
                if (StringUtil.trim(value).length() != 0) {
                    replyToList = MailAddressCollection.to_MailAddressCollection(replyToInfoString);
                }

            }            // Ignore malformed address lists.
            catch (RuntimeException e) {
            }


            return replyToList;
        }

    }

    /** 
     Sets the reply-to recipients.
     
    
     @param value The reply-to recipients.
    */
    final void setReplyTo(MailAddressCollection value) {
        MapiProperty property = getProperties().get_Item(KnownPropertyList.REPLY_RECIPIENT_NAMES);
        if (value == null) {
            if (property != null) {
                getProperties().remove(KnownPropertyList.REPLY_RECIPIENT_NAMES);
            }

        } else {
            String replyRecipientNames = StringUtil.EMPTY;
            if (value != null) {
                replyRecipientNames = value.toString();
            }

            // Set reply recipient names property.
            if (property != null) {
                property.setValue(replyRecipientNames);
            } else {
                getProperties().add(new MapiProperty(KnownPropertyList.REPLY_RECIPIENT_NAMES, replyRecipientNames));
            }

        }

    }

    private MailAddress from;

    /** 
     Gets the from address of this message; falls back to the sender when it is not set.
    */
    public final MailAddress getFrom() {
        MailAddress result = from;
        if (result == null) {
            result = getSender();
        }

        return result;
    }

    final void setFrom(MailAddress value) {
        from = value;
        if (getSender() == null) {
            setSender(from);
        }

    }

    /** 
     Gets a  representing store sender's name and email address.
    */
    public final MailAddress getSender() {
        MapiProperty senderEmail = getProperties().get_Item(KnownPropertyList.SENDER_EMAIL_ADDRESS);
        MapiProperty senderName = getProperties().get_Item(KnownPropertyList.SENDER_NAME);
        if (senderEmail == null && senderName == null) {
            return null;
        } else {
            {
                // Gets Sender property.
                String senderAddressString = "";
                String senderNameString = "";
                if (senderEmail != null) {
                    senderAddressString = senderEmail.getString();
                }

                if (senderName != null) {
                    senderNameString = senderName.getString();
                }

                return new MailAddress(senderAddressString, senderNameString, false);
            }

        }

    }

    final void setSender(MailAddress value) {
        // Set Sender property.
        MapiProperty senderEmail = getProperties().get_Item(KnownPropertyList.SENDER_EMAIL_ADDRESS);
        MapiProperty senderName = getProperties().get_Item(KnownPropertyList.SENDER_NAME);
        if (value == null) {
            if (senderEmail != null) {
                getProperties().remove(KnownPropertyList.SENDER_EMAIL_ADDRESS);
            }

            if (senderName != null) {
                getProperties().remove(KnownPropertyList.SENDER_NAME);
            }

        } else {
            String senderEmailString = (value != null ? value.getAddress() : "");
            if (senderEmail != null) {
                senderEmail.setValue(senderEmailString);
            } else {
                getProperties().add(new MapiProperty(KnownPropertyList.SENDER_EMAIL_ADDRESS, senderEmailString));
            }

            String senderNameString = (value != null ? value.getDisplayName() : "");
            if (senderName != null) {
                senderName.setValue(senderNameString);
            } else {
                getProperties().add(new MapiProperty(KnownPropertyList.SENDER_NAME, senderNameString));
            }

        }

    }

    /** 
     Gets the size of the  in the storage file.
    */
    public final long getSize() {
        MapiProperty property = getProperties().get_Item(KnownPropertyList.MESSAGE_SIZE);
        return (property != null ? property.getInt32() : -1);
    }

    final void setSize(long value) {
        MapiProperty property = getProperties().get_Item(KnownPropertyList.MESSAGE_SIZE);
        if (value < 0) {
            if (property != null) {
                getProperties().remove(KnownPropertyList.MESSAGE_SIZE);
            }

        } else if (property != null) {
            property.setValue((Object) value);
        } else {
            getProperties().add(new MapiProperty(KnownPropertyList.MESSAGE_SIZE, Long.valueOf(value)));
        }

    }

    public Date getDate() {
        return DateTime.toJava(getDateTime());
    }

    // Takes the client submit time, then the delivery time, then the Date transport header; UTC values become local.
    DateTime getDateTime() {
        MapiProperty clientsubmit = getProperties().get_Item(KnownPropertyList.CLIENT_SUBMIT_TIME);
        MapiProperty deliveryTime = getProperties().get_Item(KnownPropertyList.MESSAGE_DELIVERY_TIME);
        {
            if (clientsubmit != null) {
                DateTime dt = clientsubmit.getDateTimeInternal();
                if (dt.getKind() == 1L) {
                    dt = dt.toLocalTime();
                }

                return dt;
            }

            if (deliveryTime != null) {
                DateTime dt = deliveryTime.getDateTimeInternal();
                if (dt.getKind() == 1L) {
                    dt = dt.toLocalTime();
                }

                return dt;
            }

            HeaderCollection headers = parseTransportHeaders();
            if (headers != null) {
                TimeStampValue dtValue = com.aspose.email.internal.ky.MapiPropertyCollectionHelper.getValue(
                        headers.getHeaderValue(NameTable.nameAt(9)), TimeStampValue.class);
                if (dtValue != null && dtValue.getDateTime() != null) {
                    DateTime dt = dtValue.getDateTime();
                    if (dt.getKind() == 1L) {
                        dt = dt.toLocalTime();
                    }

                    return dt;
                }

            }

        }

        return DateTime.MinValue.Clone();
    }

    private HeaderCollection headerCache;

    private HeaderCollection parseTransportHeaders() {
        if (headerCache != null) {
            return headerCache;
        }

        MapiProperty prop = getProperties().get_Item(KnownPropertyList.TRANSPORT_MESSAGE_HEADERS);
        {
            if (prop != null) {
                String headerString = prop.getString();
                if (headerString != null && StringUtil.trimChars(headerString, new char[]{}).length() != 0) {
                    com.aspose.email.internal.text.TextEncoding encoding = MimeText.isAsciiText(headerString, true)
                            ? com.aspose.email.internal.text.TextEncoding.ascii()
                            : com.aspose.email.internal.text.TextEncoding.unicode();
                    MemoryStream ms = new MemoryStream(encoding.getBytes(headerString));
                    try {
                        MessageReader reader = new MessageReader(ms);
                        MessageContent content = reader.readMessage();
                        headerCache = content != null ? content.getHeaders() : new HeaderCollection();
                    } finally {
                        if (ms != null) {
                            ms.dispose();
                        }
                    }

                }

            } else {
                headerCache = new HeaderCollection();
            }

        }
        return headerCache;
    }

    final void setClientSubmitTime(DateTime value) {
        MapiProperty property = getProperties().get_Item(KnownPropertyList.CLIENT_SUBMIT_TIME);
        if (DateTime.op_Equality(value, DateTime.MinValue)) {
            if (property != null) {
                getProperties().remove(KnownPropertyList.CLIENT_SUBMIT_TIME);
            }

        } else if (property != null) {
            property.setValue((Object) value.Clone());
        } else {
            getProperties().add(new MapiProperty(KnownPropertyList.CLIENT_SUBMIT_TIME, value.Clone()));
        }

    }

    /** 
     Gets the information to unsubscribe from receiving unwanted emails.
    */
    public final String getListUnsubscribe() {
        MapiProperty property = getProperties().get_Item(KnownPropertyList.LIST_UNSUBSCRIBE);
        return (property != null ? property.getString() : "");
    }

    final void setListUnsubscribe(String value) {
        MapiProperty property = getProperties().get_Item(KnownPropertyList.LIST_UNSUBSCRIBE);
        if (value == null) {
            if (property != null) {
                getProperties().remove(KnownPropertyList.LIST_UNSUBSCRIBE);
            }

        } else if (property != null) {
            property.setValue(value);
        } else {
            getProperties().add(new MapiProperty(KnownPropertyList.LIST_UNSUBSCRIBE, value));
        }

    }

    final void copyFromMailMessage(MailMessage message) {
        // Create MapiMessage from mailmessage to use logic from MapiMessage loading
        MapiMessage mapiMessage = MapiMessage.fromMailMessage(message);
        // Clear existing properties.
        properties.clear();
        // Load generic properties.
        for (KeyValuePair entry : mapiMessage.getProperties()) {
            properties.add(((Long) entry.getKey()).longValue(), (MapiProperty) entry.getValue());
        }

        // Load named properties.
        for (KeyValuePair entry : mapiMessage.getNamedProperties()) {
            properties.add(((Long) entry.getKey()).longValue(), (MapiProperty) entry.getValue());
        }

    }

    @Override
    public void dispose() {

    }

    @Override
    public void close() {
        dispose();
    }

    public MapiPropertyCollection getProperties() {
        return this.properties;
    }


    @Override
    public String toString() {
        return getSubject();
    }
}
