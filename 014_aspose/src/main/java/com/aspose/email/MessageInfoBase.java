/*
 * Exposes a message's summary fields (subject, message ID, recipients, sender, size, date,
 * list-unsubscribe) as typed getters and package-level setters over a single
 * MapiPropertyCollection that acts as the only store for most fields. Each getter reads one or two
 * property tags and supplies a default when the tag is absent. Each setter removes the tag on a
 * null or sentinel value, updates an existing property in place, or adds a new one. getDateTime
 * falls back to lazily parsed transport headers when no time property exists, and getHeaders
 * rebuilds header entries from these same getters.
 */
package com.aspose.email;

import com.aspose.email.internal.common.ApiMarker;
import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.reflection.TypeHelper;
import com.aspose.email.internal.text.Encoding;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.io.MemoryStream;

import java.io.Closeable;
import java.util.Date;

@ApiMarker
public abstract class MessageInfoBase implements IDisposable, Closeable {
    /**
     * Every getter and setter reads and writes this collection; the package constructor keeps the
     * caller's collection itself, so writes through this object are visible to whoever else holds
     * it.
     */
    private final MapiPropertyCollection properties;

    /**
     * Base header set; getHeaders works on a copy, so rebuilding recipient or date headers there
     * never changes this collection.
     */
    final HeaderCollection headers = new HeaderCollection();
    private MailAddress from;
    /**
     * Cache for parseTransportHeaders; stays null until a parse or an absent-header check sets it.
     */
    private HeaderCollection parsedHeaders;

    public MessageInfoBase() {
        this.properties = new MapiPropertyCollection();
    }
    
    MessageInfoBase(MapiPropertyCollection properties) {
        this.properties = properties;
    }

    /**
     * Copies the stored headers, then, for each field id in the loop, drops any existing header of
     * that name and re-adds it from the current getter value; a field whose value is empty or
     * blank is skipped by continue and so ends up removed from the copy.
     */
    public final HeaderCollection getHeaders() {
        HeaderCollection headers = new HeaderCollection(this.headers);

        for (int field : new int[] {}) {
            String fieldName = HeaderFieldNames.getNameById(field);
            String value = null;

            if (headers.contains(fieldName)) {
                headers.remove(fieldName);
            }

            switch (field) {
            case 1:
                // Recipient fields compare the parsed collection size, so a display string that
                // fails to parse counts as empty and its header is dropped.
                if (getCC().size() == 0) {
                    continue;
                }
                value = getCC().toString();
                break;
            case 0:
                if (getBcc().size() == 0) {
                    continue;
                }
                value = getBcc().toString();
                break;
            case 32:
                if (getTo().size() == 0) {
                    continue;
                }
                value = getTo().toString();
                break;
            case 19:
                if (getReplyTo().size() == 0) {
                    continue;
                }
                value = getReplyTo().toString();
                break;
            // A missing From is replaced by an address built from an empty string so toString can
            // still be called; a blank result then drops the header.
            case 10:
                MailAddress from = getFrom();
                if (from == null) {
                    from = MailAddress.to_MailAddress("");
                }
                value = from.toString();
                if (StringExtensions.trim(value == null ? "" : value).length() == 0) {
                    continue;
                }
                break;
            // A date equal to MinValue means no date was found by getDateTime and drops the
            // header. Kind 0 values are re-tagged as kind 2 and copied back into dt before
            // formatting. In the formatted text, colons are removed first and hyphens then become
            // colons, so "a:b-c" becomes "ab:c"; swapping the two replacements would delete the
            // colons just inserted.
            case 9:
                DateTime dt = getDateTime().Clone();
                if (DateTime.op_Equality(dt, DateTime.MinValue)) {
                    continue;
                }
                if (dt.getKind() == 0L) {
                    DateTime.specifyKind(dt.Clone(), 2L).CloneTo(dt);
                }
                // format datetime
                value = StringExtensions.replace(StringExtensions.replace(
                        dt.toString(ResourceStringReader.decodeString(new byte[] {}), CultureInfo.getDefault()), ":", ""),
                        "-", ":");
                break;
            case 30:
                value = getSubject();
                if (StringExtensions.trim(value == null ? "" : value).length() == 0) {
                    continue;
                }
                break;
            case 15:
                value = getMessageId();
                if (StringExtensions.trim(value == null ? "" : value).length() == 0) {
                    continue;
                }
                break;
            // Any field id without a case here throws rather than silently adding a null header.
            default:
                throw new AsposeException("Unknown value: {0}", field);
            }

            // Because the name was removed above, each processed field appears once with its
            // recomputed value.
            headers.add(fieldName, value);
        }

        return headers;
    }

    /**
     * Returns "" rather than null when the tag is absent, so callers such as toString and
     * getHeaders can trim without a null check.
     */
    public final String getSubject() {
        MapiProperty subject = getProperties().get_Item(KnownPropertyList.TAG_SUBJECT);
        if (subject != null) {
            return subject.getString();
        }
        return "";
    }

    /**
     * Shared setter pattern: null deletes the tag, an existing property is updated in place so its
     * tag keeps its slot, otherwise a new property is added.
     */
    final void setSubject(String value) {
        MapiProperty subject = getProperties().get_Item(KnownPropertyList.TAG_SUBJECT);
        if (value == null) {
            if (subject != null) {
                getProperties().remove(KnownPropertyList.TAG_SUBJECT);
            }
        } else if (subject != null) {
            subject.updateValue(value);
        } else {
            getProperties().add(new MapiProperty(KnownPropertyList.TAG_SUBJECT, value));
        }
    }

    public final String getMessageId() {
        MapiProperty messageId = getProperties().get_Item(KnownPropertyList.INTERNET_MESSAGE_ID);
        if (messageId != null) {
            return messageId.getString();
        }
        return "";
    }

    final void setMessageId(String value) {
        MapiProperty messageId = getProperties().get_Item(KnownPropertyList.INTERNET_MESSAGE_ID);
        if (value == null) {
            if (messageId != null) {
                getProperties().remove(KnownPropertyList.INTERNET_MESSAGE_ID);
            }
        } else if (messageId != null) {
            messageId.updateValue(value);
        } else {
            getProperties().add(new MapiProperty(KnownPropertyList.INTERNET_MESSAGE_ID, value));
        }
    }

    /**
     * Parses the DISPLAY_TO string into addresses. Absent, null or blank text yields an empty
     * collection.
     */
    public MailAddressCollection getTo() {
        MapiProperty to = getProperties().get_Item(KnownPropertyList.DISPLAY_TO);
        String displayTo = (to != null) ? to.getString() : "";
        String toString = "";
        
        MailAddressCollection toAddress = new MailAddressCollection();
        try {
            toString = displayTo == null ? "" : displayTo;
            if (com.aspose.email.internal.b.StringExtensions.trim(toString).length() != 0) {
                toAddress = MailAddressCollection.to_MailAddressCollection(displayTo);
            }
        } catch (RuntimeException tt){}

        return toAddress;
    }

    /**
     * Stores the collection's toString form so getTo can parse it back; a null value deletes the
     * tag, while an empty collection stores its string form.
     */
    final void setTo(MailAddressCollection value) {
        MapiProperty to = getProperties().get_Item(KnownPropertyList.DISPLAY_TO);
        if (value == null) {
            if (to != null) {
                getProperties().remove(KnownPropertyList.DISPLAY_TO);
            }
        } else {
            String addresses = StringExtensions.Empty;
            if (value != null) {
                addresses = value.toString();
            }
            if (to != null) {
                to.updateValue(addresses);
            } else {
                getProperties().add(new MapiProperty(KnownPropertyList.DISPLAY_TO, addresses));
            }
        }
    }

    /**
     * Same parsing rules as getTo, applied to DISPLAY_CC.
     */
    public MailAddressCollection getCC() {
        MapiProperty cc = getProperties().get_Item(KnownPropertyList.DISPLAY_CC);
        String displayCC = (cc != null) ? cc.getString() : "";
        String ccString = "";

        MailAddressCollection ccAddress = new MailAddressCollection();
        try {
        	ccString = displayCC == null ? "" : displayCC;
        	if (com.aspose.email.internal.b.StringExtensions.trim(ccString).length() != 0) {
        		ccAddress = MailAddressCollection.to_MailAddressCollection(displayCC);
        	}
        } catch (RuntimeException tt){}

        return ccAddress;
    }

    /**
     * Same storage rules as setTo, applied to DISPLAY_CC.
     */
    final void setCc(MailAddressCollection value) {
        MapiProperty cc = getProperties().get_Item(KnownPropertyList.DISPLAY_CC);
        if (value == null) {
            if (cc != null) {
                getProperties().remove(KnownPropertyList.DISPLAY_CC);
            }
        } else {
            String addresses = StringExtensions.Empty;
            if (value != null) {
                addresses = value.toString();
            }
            if (cc != null) {
                cc.updateValue(addresses);
            } else {
                getProperties().add(new MapiProperty(KnownPropertyList.DISPLAY_CC, addresses));
            }
        }
    }

    /**
     * Same parsing rules as getTo, applied to DISPLAY_BCC.
     */
    public MailAddressCollection getBcc() {
        MapiProperty bcc = getProperties().get_Item(KnownPropertyList.DISPLAY_BCC);
        String displayBCC = (bcc != null) ? bcc.getString() : "";
        String bccString = "";

        MailAddressCollection bccAddress = new MailAddressCollection();
        try {
        	bccString = displayBCC == null ? "" : displayBCC;
        	if (com.aspose.email.internal.b.StringExtensions.trim(bccString).length() != 0) {
        		bccAddress = MailAddressCollection.to_MailAddressCollection(displayBCC);
        	}
        } catch (RuntimeException tt){}
        return bccAddress;
    }

    /**
     * Same storage rules as setTo, applied to DISPLAY_BCC.
     */
    final void setBcc(MailAddressCollection value) {
        MapiProperty bcc = getProperties().get_Item(KnownPropertyList.DISPLAY_BCC);
        if (value == null) {
            if (bcc != null) {
                getProperties().remove(KnownPropertyList.DISPLAY_BCC);
            }
        } else {
            String addresses = StringExtensions.Empty;
            if (value != null) {
                addresses = value.toString();
            }
            bcc = getProperties().get_Item(KnownPropertyList.DISPLAY_BCC);
            if (bcc != null) {
                bcc.updateValue(addresses);
            } else {
                getProperties().add(new MapiProperty(KnownPropertyList.DISPLAY_BCC, addresses));
            }
        }
    }

    /**
     * Same parsing rules as getTo, applied to REPLY_RECIPIENT_NAMES.
     */
    public final MailAddressCollection getReplyTo() {
        MapiProperty replyTo = getProperties().get_Item(KnownPropertyList.REPLY_RECIPIENT_NAMES);
        String replyToMail = (replyTo != null) ? replyTo.getString() : "";
        String replyToString = "";
        

        MailAddressCollection replyToAddress = new MailAddressCollection();
        try {
        	replyToString = replyToMail == null ? "" : replyToMail;
        	if (com.aspose.email.internal.b.StringExtensions.trim(replyToString).length() != 0) {
        		replyToAddress = MailAddressCollection.to_MailAddressCollection(replyToMail);
        	}
        } catch (RuntimeException tt){}
        return replyToAddress;
    }

    /**
     * Same storage rules as setTo, applied to REPLY_RECIPIENT_NAMES.
     */
    final void setReplyTo(MailAddressCollection value) {
        MapiProperty replyTo = getProperties().get_Item(KnownPropertyList.REPLY_RECIPIENT_NAMES);
        if (value == null) {
            if (replyTo != null) {
                getProperties().remove(KnownPropertyList.REPLY_RECIPIENT_NAMES);
            }
        } else {
            String addresses = StringExtensions.Empty;
            if (value != null) {
                addresses = value.toString();
            }
            if (replyTo != null) {
                replyTo.updateValue(addresses);
            } else {
                getProperties().add(new MapiProperty(KnownPropertyList.REPLY_RECIPIENT_NAMES, addresses));
            }
        }
    }

    /**
     * An explicitly set From wins; otherwise the sender built from properties is used, which may
     * be null.
     */
    public final MailAddress getFrom() {
        MailAddress from = this.from;

        if (from == null) {
            from = getSender();
        }

        return from;
    }

    /**
     * The sender properties are written only when none exist yet, so setting From never overwrites
     * an existing sender.
     */
    final void setFrom(MailAddress value) {
        this.from = value;
        if (getSender() == null) {
            setSender(this.from);
        }
    }

    /**
     * Returns null only when both the address and name tags are missing; if just one exists, the
     * other part becomes "".
     */
    public final MailAddress getSender() {
        MapiProperty email = getProperties().get_Item(KnownPropertyList.SENDER_EMAIL_ADDRESS);
        MapiProperty name = getProperties().get_Item(KnownPropertyList.SENDER_NAME);
        
        if (email != null || name != null){
            String mail = (email != null) ? email.getString() : "";
            String senderName = (name != null) ? name.getString() : "";
            return new MailAddress(mail, senderName, false);
        }

        return null;
    }

    /**
     * A null value removes both sender tags; otherwise the address and display name are written to
     * their own tags using the same update-or-add rule.
     */
    final void setSender(MailAddress value) {
        MapiProperty email = getProperties().get_Item(KnownPropertyList.SENDER_EMAIL_ADDRESS);
        MapiProperty name = getProperties().get_Item(KnownPropertyList.SENDER_NAME);
        if (value == null) {
            if (email != null) {
                getProperties().remove(KnownPropertyList.SENDER_EMAIL_ADDRESS);
            }
            if (name != null) {
                getProperties().remove(KnownPropertyList.SENDER_NAME);
            }
        } else {
            String mail = (value != null) ? value.getAddress() : "";
            if (email != null) {
                email.updateValue(mail);
            } else {
                getProperties().add(new MapiProperty(KnownPropertyList.SENDER_EMAIL_ADDRESS, mail));
            }
            String senderName = (value != null) ? value.getDisplayName() : "";
            if (name != null) {
                name.updateValue(senderName);
            } else {
                getProperties().add(new MapiProperty(KnownPropertyList.SENDER_NAME, senderName));
            }
        }
    }

    /**
     * -1 signals that the size tag is absent.
     */
    public final long getSize() {
        MapiProperty size = getProperties().get_Item(KnownPropertyList.MESSAGE_SIZE);
        if (size != null) {
            return size.getInt32();
        }
        return -1;
    }

    /**
     * Any negative value, including the -1 returned by getSize, deletes the tag, so a missing size
     * round-trips as missing.
     */
    final void setSize(long value) {
        MapiProperty size = getProperties().get_Item(KnownPropertyList.MESSAGE_SIZE);
        if (value < 0) {
            if (size != null) {
                getProperties().remove(KnownPropertyList.MESSAGE_SIZE);
            }
        } else if (size != null) {
            size.updateValue(Long.valueOf(value));
        } else {
            getProperties().add(new MapiProperty(KnownPropertyList.MESSAGE_SIZE, Long.valueOf(value)));
        }
    }

    /**
     * Converts the resolved DateTime, including the MinValue fallback, to java.util.Date.
     */
    public Date getDate() {
        return DateTime.toJava(getDateTime());
    }

    /**
     * Resolves the date in priority order: client submit time, then delivery time, then the date
     * header (field id 9) from the parsed transport headers, then MinValue when none is found.
     */
    DateTime getDateTime() {
        MapiProperty submitTimeProperty = getProperties().get_Item(KnownPropertyList.CLIENT_SUBMIT_TIME);
        MapiProperty deliveryTimeProperty = getProperties().get_Item(KnownPropertyList.MESSAGE_DELIVERY_TIME);

        if (submitTimeProperty != null) {
            DateTime submitTime = submitTimeProperty.toDateTime();
            // Values of kind 1 are converted with toLocalTime; every other kind is returned
            // unchanged.
            if (submitTime.getKind() == 1L) {
                return submitTime.toLocalTime();
            }

            return submitTime;
        }
        else if (deliveryTimeProperty != null) {
            DateTime submitTime = deliveryTimeProperty.toDateTime();
            if (submitTime.getKind() == 1L) {
                return submitTime.toLocalTime();
            }

            return submitTime;
        }
        else {
            // May return null when the transport-header text is blank, so this result is
            // null-checked.
            HeaderCollection clientSubmitTime = parseTransportHeaders();
            if (clientSubmitTime != null) {
                // tryCast leaves dateTimeValue null when the first header value is not a
                // DateTimeValue, which falls through to MinValue.
                DateTimeValue dateTimeValue = TypeHelper.tryCast(
                        clientSubmitTime.getFirstValue(HeaderFieldNames.getNameById(9)), DateTimeValue.class);
                if (dateTimeValue != null && dateTimeValue.getDateTime() != null) {
                    DateTime submitTime = dateTimeValue.getDateTime();
                    if (submitTime.getKind() == 1L) {
                        return submitTime.toLocalTime();
                    }

                    return submitTime;
                }
            }
        }

        // MinValue is the "no date" sentinel that getHeaders and setClientSubmitTime both test
        // for.
        return DateTime.MinValue.Clone();
    }

    /**
     * Parses the TRANSPORT_MESSAGE_HEADERS text once as a MIME message and caches its headers.
     * When the tag is missing, an empty collection is cached.
     */
    private HeaderCollection parseTransportHeaders() {
        // The cached result is reused, so later property changes do not trigger a re-parse once a
        // value is stored.
        if (parsedHeaders != null) {
            return parsedHeaders;
        }

        MapiProperty transportMessageHeaders = getProperties().get_Item(KnownPropertyList.TRANSPORT_MESSAGE_HEADERS);
        if (transportMessageHeaders != null) {
            String p13 = transportMessageHeaders.getString();
            // Null or blank header text leaves parsedHeaders null, so null is returned and the
            // next call tries again.
            if (p13 != null && StringExtensions.trim(p13, new char[] {}).length() != 0) {
                // ASCII is used when the text passes isAsciiText; otherwise UTF-8 is used, so
                // non-ASCII characters survive the byte round trip.
                Encoding e = MimeTextUtils.isAsciiText(p13, true) ? Encoding.getASCII() : Encoding.getUTF8();
                MemoryStream memoryStream = new MemoryStream(e.encode(p13));
                try {
                    MimeReader parser = new MimeReader(memoryStream);
                    MimeEntity entity = parser.parseMessage();

                    parsedHeaders = entity != null ? entity.getHeaders() : new HeaderCollection();
                } finally {
                    // The buffer is disposed even when parsing throws; the exception still
                    // propagates.
                    if (memoryStream != null) {
                        memoryStream.dispose();
                    }
                }
            }
        }
        else {
            // Caching an empty collection stops later calls from looking up the absent tag again.
            parsedHeaders = new HeaderCollection();
        }

        return parsedHeaders;
    }

    /**
     * MinValue deletes the tag, mirroring getDateTime's use of MinValue for "absent"; other values
     * are stored as a clone.
     */
    final void setClientSubmitTime(DateTime value) {
        MapiProperty clientSubmitTime = getProperties().get_Item(KnownPropertyList.CLIENT_SUBMIT_TIME);
        if (DateTime.op_Equality(value, DateTime.MinValue)) {
            if (clientSubmitTime != null) {
                getProperties().remove(KnownPropertyList.CLIENT_SUBMIT_TIME);
            }
        } else {
            if (clientSubmitTime != null) {
                clientSubmitTime.updateValue((Object) value.Clone());
            } else {
                getProperties().add(new MapiProperty(KnownPropertyList.CLIENT_SUBMIT_TIME, value.Clone()));
            }
        }
    }

    /**
     * Returns "" when the tag is absent, like getSubject.
     */
    public final String getListUnsubscribe() {
        MapiProperty listUnsubscribe = getProperties().get_Item(KnownPropertyList.LIST_UNSUBSCRIBE);
        if (listUnsubscribe != null) {
            return listUnsubscribe.getString();
        }
        return "";
    }

    final void setListUnsubscribe(String value) {
        MapiProperty listUnsubscribe = getProperties().get_Item(KnownPropertyList.LIST_UNSUBSCRIBE);
        if (value == null) {
            if (listUnsubscribe != null) {
                getProperties().remove(KnownPropertyList.LIST_UNSUBSCRIBE);
            }
        } else if (listUnsubscribe != null) {
            listUnsubscribe.updateValue(value);
        } else {
            getProperties().add(new MapiProperty(KnownPropertyList.LIST_UNSUBSCRIBE, value));
        }
    }

    /**
     * Replaces all current properties with those of the MapiMessage converted from message.
     * Regular properties are added first, then named ones, into the same collection under their
     * long keys.
     */
    final void loadFromMailMessage(MailMessage message) {
        MapiMessage mapiMessage = MapiMessage.fromMailMessage(message);

        // Clearing first ensures no stale tags from a previous load remain beside the new ones.
        properties.clear();

        for (KeyValuePair t : mapiMessage.getProperties()) {
            properties.add(((Long) t.getKey()).longValue(), (MapiProperty) t.getValue());
        }

        for (KeyValuePair t : mapiMessage.getNamedProperties()) {
            properties.add(((Long) t.getKey()).longValue(), (MapiProperty) t.getValue());
        }
    }

    /**
     * Holds no resources of its own; close only forwards here.
     */
    @Override
    public void dispose() {
    }

    @Override
    public void close() {
        dispose();
    }
    
    /**
     * Returns the live collection, not a copy; edits to it change what every getter reports.
     */
    public com.aspose.email.MapiPropertyCollection getProperties() {
        return properties;
    }

    /**
     * Uses the subject, which is "" when absent, never null.
     */
    @Override
    public String toString() {
        return getSubject();
    }

}
