/*
 * Exposes a message's summary fields (subject, message id, recipients, sender, size, date,
 * list-unsubscribe) as a view over a MapiPropertyCollection: each getter reads one property
 * through getProperties() and each package setter writes, updates or removes it. Recipient lists
 * are stored as display text and re-parsed on every read, so a list set and read back comes from
 * toString and parsing rather than the original objects. getDateTime falls back through two time
 * properties and then the parsed transport headers, and getHeaders turns these values into header
 * entries. loadFromMailMessage replaces the whole property set from a converted MailMessage.
 */
package com.aspose.email;

import com.aspose.email.internal.common.ApiMarker;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.Encoding;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.io.MemoryStream;

import java.io.Closeable;
import java.util.Date;

/**
Defines base functionality of different message types information used by Outlook Data file.
*/
@ApiMarker
public abstract class MessageInfoBase implements IDisposable, Closeable {
    
    /**
     * Backing store for every property-based getter and setter; final, so loadFromMailMessage
     * clears and refills it instead of replacing it.
     */
    private final MapiPropertyCollection properties; 
    /**
     * Explicit From address, held outside the property collection; getFrom prefers it over the
     * sender properties.
     */
    private MailAddress fromAddress;
    /**
     * Base headers that getHeaders starts from; package-visible so other classes in the package
     * can fill it.
     */
    final HeaderCollection headers = new HeaderCollection();
    /**
     * Lazily filled result of parseTransportHeaders; null means not parsed yet, or the header text
     * was blank.
     */
    private HeaderCollection parsedHeaders;
    
    /**
     Initializes a new instance of the MessageInfoBase class.
     */    
    public MessageInfoBase() {
        // Starts with an empty collection, so every getter returns its empty or absent value ("",
        // an empty list, null sender, -1 size, MinValue date).
        this.properties = new MapiPropertyCollection();
    }
    
    /**
     Initializes a new instance of the MessageInfoBase class.
     @param properties The properties.
     */
    MessageInfoBase (MapiPropertyCollection properties)
    {
        // Keeps the given collection reference, so changes made through the setters are visible to
        // whoever passed it in.
        this.properties = properties;
    }
    
    /**
     Gets the headers of mail object.
     @return A HeaderCollection that represents the headers of mail object.
     */
    public final HeaderCollection getHeaders() {
        // Works on a new collection built from headers rather than on headers itself, so the
        // removals and additions below only affect the returned collection.
        HeaderCollection result = new HeaderCollection(headers);

        int[] missingHeaders = new int[] {};
        // For each field number the existing header is removed first and then re-added from the
        // current property value; a case that hits continue therefore leaves that header absent
        // instead of keeping a stale entry.
        for (int fd : missingHeaders) {
            String key = HeaderFieldNames.getName(fd);
            if (result.contains(key)) {
                result.remove(key);
            }
            
            String value;
            switch (fd) {
                case 0:
                    // An empty recipient list means no header; the same size check guards the CC,
                    // Reply-To and To cases.
                    if (getBcc().size() == 0) {
                        continue;
                    }
                    
                    value = getBcc().toString();
                    break;
                case 1:
                    if (getCC().size() == 0) {
                        continue;
                    }
                    
                    value = getCC().toString();
                    break;
                case 9:
                    // getDateTime returns MinValue when no time is known, so that value is the
                    // signal to skip this header.
                    DateTime date = getDateTime().Clone();
                    if (DateTime.op_Equality(date, DateTime.MinValue)) {
                        continue;
                    }
                    
                    // a date of unspecified kind is treated as local time
                    if (date.getKind() == 0L) {
                        date = DateTime.specifyKind(date.Clone(), 2L);
                    }
                    
                    value = date.toString(StringDecoder.decode(new byte[]{}), com.aspose.email.internal.globalization.CultureInfoProvider.getCulture());
                    // Colons are removed before hyphens become colons, so only the new colons
                    // survive; for example "a-b:c" becomes "ab c" without the space, i.e. "abc"
                    // after step one and "a:bc" after step two.
                    value = StringHelper.replace(value, ":", "");
                    value = StringHelper.replace(value, "-", ":");
                    break;
                case 10:
                    MailAddress address = getFrom();
                    if (address == null) {
                        // A null From is replaced by an address built from an empty string, so the
                        // blank-text check below decides whether to skip instead of toString
                        // failing on null.
                        address = MailAddress.to_MailAddress("");
                    }
                    
                    value = address.toString();
                    if (StringHelper.trim(value != null ? value : "").length() == 0) {
                        continue;
                    }
                    
                    break;
                case 15:
                    value = getMessageId();
                    if (StringHelper.trim(value != null ? value : "").length() == 0) {
                        continue;
                    }
                   
                    break;
                case 19:
                    if (getReplyTo().size() == 0) {
                        continue;
                    }
                    
                    value = getReplyTo().toString();
                    break;
                case 30:
                    value = getSubject();
                    if (StringHelper.trim(value != null ? value : "").length() == 0) {
                        continue;
                    }
                    
                    break;
                case 32:
                    if (getTo().size() == 0) {
                        continue;
                    }
                   
                    value = getTo().toString();
                    break;
                default:
                    // Any field number without a case fails loudly rather than being added with no
                    // value.
                    throw new AsposeException("Unknown value: {0}", Integer.valueOf(fd));
            }

            result.add(key, value);
        }
        
        return result;
    }
    
    /**
     Gets message's subject.
     @return A String that represents message's subject.
     */
    public final String getSubject() {
        MapiProperty item = getProperties().get_Item(KnownPropertyList.TAG_SUBJECT);
        // A missing property reads as "", never null, which is why toString never returns null
        // either.
        return item != null ? item.getString() : "";
    }
    
    /**
     * Null removes the property, otherwise the existing property is updated in place or a new one
     * is added; the other package setters here follow this same three-way pattern.
     */
    final void setSubject(String value) {
        MapiProperty item = getProperties().get_Item(KnownPropertyList.TAG_SUBJECT);
        if (value == null) {
            if (item != null) {
                getProperties().remove(KnownPropertyList.TAG_SUBJECT);
            }
        } else if (item != null) {
            item.setValue(value);
        } else {
                getProperties().add(new MapiProperty(KnownPropertyList.TAG_SUBJECT, value));
        }
    } 
    
    /**
     Gets message id.
     @return A String that represents message id.
     */
    public final String getMessageId() {
        MapiProperty item = getProperties().get_Item(KnownPropertyList.INTERNET_MESSAGE_ID);
        return item != null ? item.getString() : "";
    }
    
    final void setMessageId(String value) {

        MapiProperty item = getProperties().get_Item(KnownPropertyList.INTERNET_MESSAGE_ID);
        if (value == null) {
            if (item != null) {
                getProperties().remove(KnownPropertyList.INTERNET_MESSAGE_ID);
            }
        } else if (item != null) {
            item.setValue(value);
        } else {
            getProperties().add(new MapiProperty(KnownPropertyList.INTERNET_MESSAGE_ID, value));
        } 
    }
    
    /**
     Gets a collection object which contains message's recipients.
     @return A MailAddressCollection that contains message's recipients.
     */
    public  MailAddressCollection getTo() {
        // Recipients are kept as one display string; blank text gives an empty collection, and a
        // parse failure is swallowed so the caller still gets an empty collection instead of an
        // exception.
        MapiProperty item = getProperties().get_Item(KnownPropertyList.DISPLAY_TO);     
        String recipientNames = item != null ? item.getString() : "";
      
        MailAddressCollection toDisplayNames = new MailAddressCollection();
        try
        {
            if (StringHelper.trim(recipientNames != null ? recipientNames : "").length() != 0) {
                toDisplayNames =  MailAddressCollection.to_MailAddressCollection(recipientNames);
            }
        }
        catch (RuntimeException e) {     }
        
        return toDisplayNames;
    } 
    
    /**
     * Stores the collection's toString text, so what getTo later returns is whatever that text
     * parses back into; null removes the property.
     */
    final void setTo(MailAddressCollection value) {
        MapiProperty item = getProperties().get_Item(KnownPropertyList.DISPLAY_TO);
        if (value == null) {
            if (item != null) {
                getProperties().remove(KnownPropertyList.DISPLAY_TO);
            }
        } else {
            String textValue = StringHelper.EMPTY;
            if (value != null) {
                textValue = value.toString();
            }
          
            if (item != null) {
                item.setValue(textValue);
            } else {
                 getProperties().add(new MapiProperty(KnownPropertyList.DISPLAY_TO, textValue));
            }
        }
    }
    
    /**
     Gets a collection object which contains message's CC recipients.
     @return A MailAddressCollection object that contains CC recipient information for a message.
     */
    public  MailAddressCollection getCC() {
        // Same parse-or-empty rule as getTo, applied to the CC display text.
        MapiProperty item = getProperties().get_Item(KnownPropertyList.DISPLAY_CC);
        String recipientNames = item != null ? item.getString() : "";
        
        MailAddressCollection ccDisplayNames = new MailAddressCollection();
        try
        {
            if (StringHelper.trim(recipientNames != null ? recipientNames : "").length() != 0) {
                ccDisplayNames =  MailAddressCollection.to_MailAddressCollection(recipientNames);
            }
        }
        catch (RuntimeException e) {
        }
   
        return ccDisplayNames;
    }
    
    /**
     * Same store-as-text rule as setTo, applied to the CC display text.
     */
    final void setCc(MailAddressCollection value) {
        MapiProperty item = getProperties().get_Item(KnownPropertyList.DISPLAY_CC);
        if (value == null) { 
            if (item != null) {
                getProperties().remove(KnownPropertyList.DISPLAY_CC);
            }
        } else {
            String textValue = StringHelper.EMPTY;
            if (value != null) {
                textValue = value.toString();
            }

            if (item != null) {
               item.setValue(textValue);
            } else {
                getProperties().add(new MapiProperty(KnownPropertyList.DISPLAY_CC, textValue));
            } 
        }
    }
    
    /**
     Gets a collection object which contains message's BCC recipients.
     @return A MailAddressCollection object that contains BCC recipient information for a message.
     */
    public  MailAddressCollection getBcc() {
        // Same parse-or-empty rule as getTo, applied to the BCC display text.
        MapiProperty item = getProperties().get_Item(KnownPropertyList.DISPLAY_BCC);
        String recipientNames = item != null ? item.getString() : "";
        
        MailAddressCollection bccDisplayNames = new MailAddressCollection();
        try
        {
            if (StringHelper.trim(recipientNames != null ? recipientNames : "").length() != 0) {
                bccDisplayNames = MailAddressCollection.to_MailAddressCollection(recipientNames);
            }
        }
        catch (RuntimeException e) { }
        
        return bccDisplayNames;
    } 
    
    /**
     * Same store-as-text rule as setTo, applied to the BCC display text.
     */
    final void setBcc(MailAddressCollection value) {
        MapiProperty item = getProperties().get_Item(KnownPropertyList.DISPLAY_BCC);
        if (value == null) {
            if (item != null) {
                getProperties().remove(KnownPropertyList.DISPLAY_BCC);
            }
        } else {
            String textValue = StringHelper.EMPTY;
            if (value != null) {
                textValue = value.toString();
            }

            item = getProperties().get_Item(KnownPropertyList.DISPLAY_BCC);
            if (item != null) {
                item.setValue(textValue);
            } else {
                getProperties().add(new MapiProperty(KnownPropertyList.DISPLAY_BCC, textValue));
            }
        }
    }
    
    /**
     Gets a collection of reply-to email-address objects.
     @return A MailAddressCollection that stores the reply-to email-address objects.
     */
    public final MailAddressCollection getReplyTo() {
        // Same parse-or-empty rule as getTo, applied to the reply recipient names.
        MapiProperty item = getProperties().get_Item(KnownPropertyList.REPLY_RECIPIENT_NAMES);
        String recipientNames = item != null ? item.getString() : "";
        
        MailAddressCollection replyToDisplayNames = new MailAddressCollection();
        try
        {
            if (StringHelper.trim(recipientNames != null ? recipientNames : "").length() != 0) {
                replyToDisplayNames =  MailAddressCollection.to_MailAddressCollection(recipientNames);
            }
        }
        catch (RuntimeException e) { }
        
        return replyToDisplayNames;
    } 
    
    /**
     * Same store-as-text rule as setTo, applied to the reply recipient names.
     */
    final void setReplyTo(MailAddressCollection value) {
        MapiProperty item = getProperties().get_Item(KnownPropertyList.REPLY_RECIPIENT_NAMES);
        if (value == null) {
            if (item != null) {
                getProperties().remove(KnownPropertyList.REPLY_RECIPIENT_NAMES);
            }
        } else {
            String textValue = StringHelper.EMPTY;
            if (value != null) {
                textValue = value.toString();
            }

            if (item != null) {
                item.setValue(textValue);
            } else {
                getProperties().add(new MapiProperty(KnownPropertyList.REPLY_RECIPIENT_NAMES, textValue));
            }
        }
    }

    /**
     Gets a MailAddress object that contains the from, or source, address of the e-mail message.
     @return A MailAddress object that contains the from, or source, address of the e-mail message.
     */
    public final MailAddress getFrom() {
        // The explicitly set From wins; only when it is null is an address rebuilt from the sender
        // properties, which may also be null.
        MailAddress result = this.fromAddress;
        if (result == null) {
            result = getSender();
        }
        
        return result;
    }
    
    /**
     * The sender properties are filled from the new From only if no sender exists yet, so an
     * existing sender is never overwritten here and getFrom and getSender can then differ.
     */
    final void setFrom(MailAddress value) {
        this.fromAddress = value;
        if (getSender() == null) {
            setSender(this.fromAddress);
        }
    }
    
    /**
     Gets a MailAddress object that contains the address information of the sender of the e-mail message.
     @return A MailAddress object that contains the address information of the sender of the e-mail message.
     */
    public final MailAddress getSender() {
        // Returns null only when both the address and the name properties are absent; if just one
        // exists, the other part becomes "".
        MapiProperty senderAddressParts = getProperties().get_Item(KnownPropertyList.SENDER_EMAIL_ADDRESS);
        MapiProperty senderDisplayName = getProperties().get_Item(KnownPropertyList.SENDER_NAME);
        if (senderAddressParts == null && senderDisplayName == null) {
            return null;
        }
        
        String address = senderAddressParts != null ? senderAddressParts.getString() : "";
        String displayName = senderDisplayName != null ? senderDisplayName.getString() : "";
        return new MailAddress(address, displayName, false);
    }
    
    /**
     * Null removes both sender properties; otherwise address and display name are written
     * independently, each updated in place or added.
     */
    final void setSender(MailAddress value) {
        
        MapiProperty senderAddressParts = getProperties().get_Item(KnownPropertyList.SENDER_EMAIL_ADDRESS);
        MapiProperty senderDisplayName = getProperties().get_Item(KnownPropertyList.SENDER_NAME);

        if (value == null) {
            if (senderAddressParts != null) {
                getProperties().remove(KnownPropertyList.SENDER_EMAIL_ADDRESS);               
            }
            
            if (senderDisplayName != null) {
                getProperties().remove(KnownPropertyList.SENDER_NAME);               
            }

        } else {
           String address = value != null ? value.getAddress() : "";  
           if (senderAddressParts != null) {
               senderAddressParts.setValue(address);
           } else {
               getProperties().add(new MapiProperty(KnownPropertyList.SENDER_EMAIL_ADDRESS, address));               
           }
           
            String displayName = value != null ? value.getDisplayName() : "";  
            if (senderDisplayName != null) {
                senderDisplayName.setValue(displayName);
            } else {
                getProperties().add(new MapiProperty(KnownPropertyList.SENDER_NAME, displayName));               
            }
        }
    }

    /**
     Gets a value which indicates size of message in bytes.
     @return A Long value that determines size of message in bytes.
     */
    public final long getSize() {
        MapiProperty value = getProperties().get_Item(KnownPropertyList.MESSAGE_SIZE);
        // -1 means no size is stored, matching setSize, which removes the property for any
        // negative value.
        return value != null ? (value.getInt32()) : -1;
    }
    
    /**
     * Negative sizes act as "unset" and remove the property; zero and above are stored as a Long.
     */
    final void setSize(long value) { 
        MapiProperty sizeProperty = getProperties().get_Item(KnownPropertyList.MESSAGE_SIZE);
        if (value < 0) {
            if (sizeProperty != null) {
                getProperties().remove(KnownPropertyList.MESSAGE_SIZE);
            }
        } else if (sizeProperty != null) {
            sizeProperty.setValue(Long.valueOf(value));
        } else {
            getProperties().add(new MapiProperty(KnownPropertyList.MESSAGE_SIZE, Long.valueOf(value)));
        }
    }

    /**
     Gets the delivery date time.
     @return A Date that represents delivery date time.
     */
    public Date getDate() {
        // Converts the result of getDateTime, so it follows that method's order of sources.
        return DateTime.toJava(getDateTime());
    }
    
    /**
     * Sources are tried in order: client submit time, then delivery time, then a header from the
     * parsed transport headers; the first one present wins even if later ones differ.
     */
    DateTime getDateTime() { 
        MapiProperty submitTimeParts = getProperties().get_Item(KnownPropertyList.CLIENT_SUBMIT_TIME);
        MapiProperty deliveryDateParts = getProperties().get_Item(KnownPropertyList.MESSAGE_DELIVERY_TIME);
        if (submitTimeParts != null) {
            DateTime submitTime = submitTimeParts.getDateTime();
            // UTC times are converted to local time
            if (submitTime.getKind() == 1L) {
                submitTime = submitTime.toLocalTime();
            }
            return submitTime;
        }

        if (deliveryDateParts != null) {
            DateTime deliveryDate = deliveryDateParts.getDateTime();
            // Delivery time gets the same kind check and conversion as the submit time above.
            if (deliveryDate.getKind() == 1L) {
                deliveryDate = deliveryDate.toLocalTime();
            }
            
            return deliveryDate;
        }

        // May return null when the transport header text is blank, hence the null check before
        // use.
        HeaderCollection transportHeaders = parseTransportHeaders();
        if (transportHeaders != null) {
            // tryCast yields null when the header value is not a CachedDateTime, which drops
            // through to the MinValue result.
            CachedDateTime date = com.aspose.email.internal.propertyaccess.TypeConverter.tryCast(transportHeaders.getFirstItem(HeaderFieldNames.getName(9)), CachedDateTime.class);
            if (date != null && date.getDateTime() != null) {
                DateTime dateTime = date.getDateTime();
                if (dateTime.getKind() == 1L) {
                    dateTime = dateTime.toLocalTime();
                }
                
                return dateTime;
            }
        }

        // MinValue is the "no date" sentinel that getHeaders and setClientSubmitTime both test
        // for.
        return DateTime.MinValue.Clone();
    }
    
    private HeaderCollection parseTransportHeaders() {
        // The parsed result is computed once per instance and reused on later calls.
        if (parsedHeaders != null) {
            return parsedHeaders;
        }
        MapiProperty property = getProperties().get_Item(KnownPropertyList.TRANSPORT_MESSAGE_HEADERS);
        if (property != null) {
            String message = property.getString();
            // Blank header text leaves parsedHeaders null and returns null, so it is checked again
            // on each later call.
            if (message != null && StringHelper.trimChars(message, new char[0]).length() != 0) {
                Encoding encoding;
                // Text that passes the ASCII check is encoded as ASCII and anything else as
                // Unicode before MimeReader parses the bytes.
                if (HeaderValueCodec.isAsciiText(message, true)) {
                    encoding = Encoding.getASCII();
                } else {
                    encoding = Encoding.getUnicode();
                }
                 
                MemoryStream stream = new MemoryStream(encoding.getBytes(message));
                try {
                    MimeReader reader = new MimeReader(stream);
                    MimeEntity msg = reader.parseMessage();
                    if (msg != null) {
                        // Only the parsed message's headers are kept; a null parse result still
                        // caches an empty collection.
                        parsedHeaders = msg.getHeaders();
                    } else {
                        parsedHeaders = new HeaderCollection();
                    }
                } finally {
                    if (stream != null) {
                        // The stream is disposed even if parsing throws; in that case
                        // parsedHeaders stays null and the exception reaches the caller.
                        stream.dispose();
                    }
                }
            }
        } else {
            // A missing header property caches an empty collection, so later calls return it
            // without reading the property again.
            parsedHeaders = new HeaderCollection();
        }
        
        return parsedHeaders;
    }    
    /**
     * Uses MinValue instead of null as the remove signal, matching the sentinel getDateTime
     * returns.
     */
    final void setClientSubmitTime(DateTime value) { 

        MapiProperty item = getProperties().get_Item(KnownPropertyList.CLIENT_SUBMIT_TIME);
        if (DateTime.op_Equality(value, DateTime.MinValue)) {
            if (item != null) {
                getProperties().remove(KnownPropertyList.CLIENT_SUBMIT_TIME);
            }
        } else if (item != null) {
            // Stores a clone of the given value instead of the caller's instance.
            item.setValue((Object) value.Clone());
        } else {
            getProperties().add(new MapiProperty(KnownPropertyList.CLIENT_SUBMIT_TIME, value.Clone()));
        }
    }
    
    /**
     Gets the url of an internet location where you can unsubscribe to a group mailing list.
     @return A String that represents url. 
     */
    public final String getListUnsubscribe() {
        MapiProperty item = getProperties().get_Item(KnownPropertyList.LIST_UNSUBSCRIBE);
        return item != null ? item.getString() : "";
    }
    
    /**
     * Null removes the property, otherwise it is updated or added.
     */
    final void setListUnsubscribe(String value) {
        MapiProperty item = getProperties().get_Item(KnownPropertyList.LIST_UNSUBSCRIBE);
        if (value == null) {
            if(item != null) {
                getProperties().remove(KnownPropertyList.LIST_UNSUBSCRIBE);
            }
        } else if (item != null) {
            item.setValue(value);
        } else {
            getProperties().add(new MapiProperty(KnownPropertyList.LIST_UNSUBSCRIBE, value));
        }
    }

    /**
     * Replaces all properties with those of the MapiMessage converted from the given message;
     * fromAddress and parsedHeaders are not touched, so getFrom still prefers a previously set
     * address.
     */
    final void loadFromMailMessage(MailMessage message)
    {
        MapiMessage mapiMessage = MapiMessage.fromMailMessage(message);
        // Clearing first ensures no property from the previous content survives alongside the new
        // ones.
        properties.clear();
        for (KeyValuePair item : mapiMessage.getProperties())
        {
            properties.add(((Long) item.getKey()).longValue(), (MapiProperty) item.getValue());                
        }

        for (KeyValuePair item : mapiMessage.getNamedProperties())
        {
            // Named properties go into the same collection under their own long keys, added after
            // the regular ones.
            properties.add(((Long) item.getKey()).longValue(), (MapiProperty) item.getValue());             
        }
    }

    @Override
    public void dispose() {
    }
    
    @Override
    public void close() {
        // Lets try-with-resources dispose the object through Closeable.
        dispose();
    }
    
    /**
     Gets message properties.
     @return A MapiPropertyCollection that stores message properties.
     */
    public MapiPropertyCollection getProperties() {
        // Returns the live collection, and every getter and setter above goes through this method,
        // so changes made to it by callers show up in those getters.
        return properties;
    }
    
    /**
     Returns message's subject.
     @return A String that represents message's subject.
     */
    @Override
    public String toString() {
        // Gives the subject, or "" when no subject property exists.
        return getSubject();
    }
}
