/*
 * Holds a message's header values in a HeaderCollection and offers typed getters and setters that
 * read and write them by NameTable entry, turning raw values into the wanted type through
 * ResponseCodeFormatter.convert. When their header is absent, getTo, getCc, getBcc and getReplyTo
 * fall back to local collections that are created on first use. getAllHeaders writes any non-empty
 * local collection back into the headers, so items added to a returned empty collection reach the
 * headers only after getAllHeaders runs. buildHeaders and getTransportHeaders start from
 * getAllHeaders and drop empty or default entries. buildHeaders also fills in a missing date and
 * merges in the content entity's headers, and writeTo sends that result followed by the content.
 */
package com.aspose.email;

import com.aspose.email.internal.encoding.FallbackTextEncoding;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.globalization.CultureSettings;
import com.aspose.email.internal.collections.KeywordLookup;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.List;

class MessageHeaders {
    /**
     * Supplies the text encoding that setSubject picks for subjects that are not 7-bit. It is null
     * when the object is built from a HeaderCollection, and then MimeReader.DEFAULT_ENCODING is
     * used.
     */
    private MailContext context;
    private MimeEntity content;
    /**
     * Replaced as a whole by the HeaderCollection constructor and by setHeaders; getAllHeaders
     * recreates it if it is null.
     */
    private HeaderCollection headers = new HeaderCollection();
    private boolean isDraft;
    /**
     * Local fallback lists handed out by the address getters while their header is absent. Each is
     * dropped when its setter or setHeaders installs header values, and getAllHeaders copies the
     * non-empty ones into headers.
     */
    private MailAddressCollection bcc;
    private MailAddressCollection cc;
    private MailAddressCollection to;
    private MailAddressCollection replyTo;

    MessageHeaders(HeaderCollection headers) {
        this.headers = headers;
    }

    MessageHeaders(MailContext context) {
        this.context = context;
    }

    MessageHeaders() {
        // The no-argument form uses the shared TextEncodingSetting instance as its encoding
        // source.
        this.context = TextEncodingSetting.INSTANCE;
    }

    /**
     * Keywords matched by getPriority: positions 0 and 1 map to High, 2 to Normal, and 3 and 4 to
     * Low.
     */
    private static final KeywordLookup priorityValues = new KeywordLookup("1", "2", "3", "4", "5");

    /**
     * Reads the first value found under entries 17, 33 and then 11, so an earlier entry wins even
     * when later ones differ. A string keyword of "1" or "2" gives High, "3" gives Normal, "4" or
     * "5" gives Low, and any other non-empty string gives Normal. When the value converts to a
     * null or empty string, a null or empty-string value gives Normal and anything else is cast to
     * MailPriority.
     */
    public final MailPriority getPriority() {
        Object value = null;
        if (this.headers.contains(NameTable.getName(17))) {
            value = this.headers.getFirstObject(NameTable.getName(17));
        }

        if (value == null && this.headers.contains(NameTable.getName(33))) {
            value = this.headers.getFirstObject(NameTable.getName(33));
        }

        if (value == null && this.headers.contains(NameTable.getName(11))) {
            value = this.headers.getFirstObject(NameTable.getName(11));
        }

        String keyword;
        if (!StringHelper.isNullOrEmpty(keyword = (String) ResponseCodeFormatter.convert(value, String.class))) {
            switch (priorityValues.lookup(keyword)) {
                case 0:
                case 1: {
                    return MailPriority.High;
                }
                case 2: {
                    return MailPriority.Normal;
                }
                case 3:
                case 4: {
                    return MailPriority.Low;
                }
            }

            // Reached when the lookup yields no position from 0 to 4. It repeats the same mapping
            // by direct comparison and sends any other keyword, for example "7", to Normal.
            if (StringHelper.isEqual(keyword.toString(), "1") || StringHelper.isEqual(keyword.toString(), "2")) {
                return MailPriority.High;
            } else if (StringHelper.isEqual(keyword.toString(), "3")) {
                return MailPriority.Normal;
            } else {
                return StringHelper.isEqual(keyword.toString(), "4") || StringHelper.isEqual(keyword.toString(), "5") ? MailPriority.Low : MailPriority.Normal;
            }
        } else if (value == null || value instanceof String && StringHelper.isEqualIgnoreCase((String) value, StringHelper.EMPTY)) {
            return MailPriority.Normal;
        } else {
            return (MailPriority) value;
        }
    }

    /**
     * Writes the same value under all three entries that getPriority reads, so none of them can
     * shadow the new value.
     */
    public final void setPriority(MailPriority value) {
        this.headers.putValue(NameTable.getName(17), value);
        this.headers.putValue(NameTable.getName(33), value);
        this.headers.putValue(NameTable.getName(11), value);
    }

    public final MailSensitivity getSensitivity() {
        Object value = null;
        if (this.headers.contains(NameTable.getName(29))) {
            value = this.headers.getFirstObject(NameTable.getName(29));
        }
        // Only an actual MailSensitivity object is returned; a missing entry or a value of another
        // type, such as a raw string, reads as None.
        return value instanceof MailSensitivity ? (MailSensitivity) value : MailSensitivity.None;
    }

    public final void setSensitivity(MailSensitivity value) {
        this.headers.putValue(NameTable.getName(29), value);
    }

    final MailAddress getSender() {
        return (MailAddress) ResponseCodeFormatter.convert(this.headers.getFirstObject(NameTable.getName(10)), MailAddress.class);
    }

    /**
     * A null sender is rejected with ArgumentNullException rather than removing the entry.
     */
    final void setSender(MailAddress value) {
        if (value == null) {
            throw new ArgumentNullException(ByteStrings.decode(new byte[]{}));
        } else {
            this.headers.putValue(NameTable.getName(10), value);
        }
    }

    /**
     * Never returns null. When the value is missing or cannot be converted, a new empty collection
     * is returned that is not stored in the headers. Reading through getAllHeaders pushes the
     * local lists first.
     */
    final MailAddressCollection getAddressList() {
        MailAddressCollection result;
        if ((result = (MailAddressCollection) ResponseCodeFormatter.convert(this.getAllHeaders().getFirstObject(ByteStrings.decode(new byte[]{})), MailAddressCollection.class)) == null) {
            result = new MailAddressCollection();
        }

        return result;
    }

    /**
     * Null removes entry 35. A non-null value is added through getAllHeaders with appendObject
     * rather than putValue, so it joins any values already under its key.
     */
    final void setAddressList(MailAddressCollection value) {
        if (value == null) {
            this.headers.remove(NameTable.getName(35));
        } else {
            this.getAllHeaders().appendObject(ByteStrings.decode(new byte[]{}), value);
        }
    }

    final MailAddress getFrom() {
        return (MailAddress) ResponseCodeFormatter.convert(this.headers.getFirstObject(NameTable.getName(28)), MailAddress.class);
    }

    final void setFrom(MailAddress value) {
        this.headers.putValue(NameTable.getName(28), value);
    }

    /**
     * Merges every value under entry 19 into the first one. With no usable header value it returns
     * the local cc list, creating it on first use, so later additions by the caller reach the
     * headers only when getAllHeaders copies the list back.
     */
    final MailAddressCollection getCc() {
        MailAddressCollection result;
        if ((result = this.mergeAddressLists(this.headers.getValueList(NameTable.getName(19)))) == null) {
            if (this.cc == null) {
                this.cc = new MailAddressCollection();
            }

            result = this.cc;
        }

        return result;
    }

    /**
     * Null is ignored and leaves the current list in place. A non-null value goes into the headers
     * and discards the local fallback, so getAllHeaders cannot overwrite it.
     */
    final void setCc(MailAddressCollection value) {
        if (value != null) {
            this.headers.putValue(NameTable.getName(19), value);
            this.cc = null;
        }
    }

    /**
     * Same scheme as getCc, using entry 31 and the local bcc list.
     */
    final MailAddressCollection getBcc() {
        MailAddressCollection result;
        if ((result = this.mergeAddressLists(this.headers.getValueList(NameTable.getName(31)))) == null) {
            if (this.bcc == null) {
                this.bcc = new MailAddressCollection();
            }

            result = this.bcc;
        }

        return result;
    }

    /**
     * Same rules as setCc: null is ignored, and the local bcc list is dropped.
     */
    final void setBcc(MailAddressCollection value) {
        if (value != null) {
            this.headers.putValue(NameTable.getName(31), value);
            this.bcc = null;
        }
    }

    final void setDraft(boolean value) {
        this.isDraft = value;
    }

    /**
     * Same scheme as getCc, using entry 0 and the local to list.
     */
    final MailAddressCollection getTo() {
        MailAddressCollection result;
        if ((result = this.mergeAddressLists(this.headers.getValueList(NameTable.getName(0)))) == null) {
            if (this.to == null) {
                this.to = new MailAddressCollection();
            }

            result = this.to;
        }

        return result;
    }

    /**
     * Null is ignored; otherwise the header takes the value and the local to list is dropped.
     */
    final void setTo(MailAddressCollection value) {
        if (value != null) {
            this.headers.putValue(NameTable.getName(0), value);
            this.to = null;
        }
    }

    /**
     * Same scheme as getCc, using entry 1 and the local replyTo list.
     */
    final MailAddressCollection getReplyTo() {
        MailAddressCollection result;
        if ((result = this.mergeAddressLists(this.headers.getValueList(NameTable.getName(1)))) == null) {
            if (this.replyTo == null) {
                this.replyTo = new MailAddressCollection();
            }

            result = this.replyTo;
        }

        return result;
    }

    /**
     * Null is ignored; otherwise the header takes the value and the local replyTo list is dropped.
     */
    final void setReplyTo(MailAddressCollection value) {
        if (value != null) {
            this.headers.putValue(NameTable.getName(1), value);
            this.replyTo = null;
        }
    }

    /**
     * Returns the text of the EncodedText under entry 30, or null when there is none.
     */
    final String getSubject() {
        EncodedText text;
        return (text = (EncodedText) ResponseCodeFormatter.convert(this.headers.getFirstObject(NameTable.getName(30)), EncodedText.class)) == null ? null : text.getText();
    }

    /**
     * Null removes the subject entry. Otherwise the existing EncodedText is reused, or a new one
     * is stored, so an encoding set earlier through setBody survives.
     */
    final void setSubject(String value) {
        if (value == null) {
            this.headers.remove(NameTable.getName(30));
        } else {
            EncodedText text;
            if ((text = (EncodedText) ResponseCodeFormatter.convert(this.headers.getFirstObject(NameTable.getName(30)), EncodedText.class)) == null) {
                text = new EncodedText();
                this.headers.putValue(NameTable.getName(30), text);
            }

            // An encoding is chosen only when none is set and only for text that is not 7-bit: the
            // context's encoding if present, otherwise MimeReader.DEFAULT_ENCODING. A
            // RuntimeException while getting or setting it falls back to FallbackTextEncoding.
            if (text.getEncoding() == null && !MimeEntity.isSevenBitText(value, false)) {
                try {
                    text.setEncoding(this.context != null && this.context.getEncoding() != null ? this.context.getEncoding() : MimeReader.DEFAULT_ENCODING);
                } catch (RuntimeException ex) {
                    text.setEncoding(new FallbackTextEncoding());
                }
            }

            text.setText(value);
        }
    }

    /**
     * Plain string access by entry 15; buildHeaders drops the entry when the value is null or
     * empty.
     */
    final String getKeywords() {
        return this.headers.get_Item(NameTable.getName(15));
    }

    final void setKeywords(String value) {
        this.headers.set_Item(NameTable.getName(15), value);
    }

    final String getInReplyTo() {
        return this.headers.get_Item(NameTable.getName(32));
    }

    /**
     * A value for which AddressCodec.isEncoded returns true is rejected with ArgumentException;
     * null passes through to set_Item.
     */
    final void setInReplyTo(String value) {
        if (value != null && AddressCodec.isEncoded(value)) {
            throw new ArgumentException();
        } else {
            this.headers.set_Item(NameTable.getName(32), value);
        }
    }

    /**
     * The delay is the offset part of the DateTimeWithOffset under entry 9, the same object
     * getDate reads. It is TimeSpan.Zero when the entry is absent.
     */
    final TimeSpan getDelay() {
        DateTimeWithOffset value;
        return (value = (DateTimeWithOffset) ResponseCodeFormatter.convert(this.headers.getFirstObject(NameTable.getName(9)), DateTimeWithOffset.class)) == null ? TimeSpan.Zero.Clone() : value.getOffset();
    }

    /**
     * Creates and stores the DateTimeWithOffset when it is absent, then changes only its offset
     * and leaves the date part alone. The value must not be null, since Clone is called on it.
     */
    final void setDelay(TimeSpan value) {
        DateTimeWithOffset time;
        if ((time = (DateTimeWithOffset) ResponseCodeFormatter.convert(this.headers.getFirstObject(NameTable.getName(9)), DateTimeWithOffset.class)) == null) {
            time = new DateTimeWithOffset();
            this.headers.putValue(NameTable.getName(9), time);
        }

        time.setOffset(value.Clone());
    }

    /**
     * DateTime.MinValue marks a missing date, which buildHeaders replaces with the current time.
     */
    final DateTime getDate() {
        DateTimeWithOffset value;
        return (value = (DateTimeWithOffset) ResponseCodeFormatter.convert(this.headers.getFirstObject(NameTable.getName(9)), DateTimeWithOffset.class)) == null ? DateTime.MinValue.Clone() : value.getDateTime();
    }

    /**
     * Shares entry 9 with setDelay; only the date part is replaced and the offset is kept.
     */
    final void setDate(DateTime value) {
        DateTimeWithOffset time;
        if ((time = (DateTimeWithOffset) ResponseCodeFormatter.convert(this.headers.getFirstObject(NameTable.getName(9)), DateTimeWithOffset.class)) == null) {
            time = new DateTimeWithOffset();
            this.headers.putValue(NameTable.getName(9), time);
        }

        time.setDateTime(value.Clone());
    }

    /**
     * Returns the encoding of the subject's EncodedText under entry 30, not anything from the
     * content entity. It is null when no subject value exists.
     */
    final TextEncoding getBody() {
        EncodedText text;
        return (text = (EncodedText) ResponseCodeFormatter.convert(this.headers.getFirstObject(NameTable.getName(30)), EncodedText.class)) == null ? null : text.getEncoding();
    }

    /**
     * Stores an empty EncodedText under entry 30 when none exists, so setting only an encoding
     * creates a subject entry with no text. buildHeaders and getTransportHeaders still drop that
     * entry while the subject text is empty.
     */
    final void setBody(TextEncoding value) {
        EncodedText text;
        if ((text = (EncodedText) ResponseCodeFormatter.convert(this.headers.getFirstObject(NameTable.getName(30)), EncodedText.class)) == null) {
            text = new EncodedText();
            this.headers.putValue(NameTable.getName(30), text);
        }

        text.setEncoding(value);
    }

    /**
     * Callers that need the full set go through here, because this is where non-empty local
     * address lists are written into headers with putValue. Empty lists are left out, so an
     * untouched fallback adds nothing.
     */
    final HeaderCollection getAllHeaders() {
        if (this.headers == null) {
            this.headers = new HeaderCollection();
        }

        if (this.bcc != null && this.bcc.size() > 0) {
            this.headers.putValue(NameTable.getName(31), this.bcc);
        }

        if (this.replyTo != null && this.replyTo.size() > 0) {
            this.headers.putValue(NameTable.getName(1), this.replyTo);
        }

        if (this.to != null && this.to.size() > 0) {
            this.headers.putValue(NameTable.getName(0), this.to);
        }

        if (this.cc != null && this.cc.size() > 0) {
            this.headers.putValue(NameTable.getName(19), this.cc);
        }

        return this.headers;
    }

    /**
     * Null is rejected. The local lists are dropped so that lists handed out for the old
     * collection are not written into the new one.
     */
    final void setHeaders(HeaderCollection value) {
        if (value == null) {
            throw new ArgumentNullException(ByteStrings.decode(new byte[]{}));
        } else {
            this.headers = value;
            this.bcc = null;
            this.replyTo = null;
            this.to = null;
            this.cc = null;
        }
    }

    MimeEntity getContent() {
        return this.content;
    }

    /**
     * Content cannot be cleared through this setter; null throws ArgumentNullException.
     */
    void setContent(MimeEntity value) {
        if (value == null) {
            throw new ArgumentNullException(ByteStrings.decode(new byte[]{}));
        } else {
            this.content = value;
        }
    }

    /**
     * Takes the other instance's transport headers. That instance's local lists are therefore
     * flushed into its own headers first, and its priority entries when the priority value is -1
     * and its empty subject entry are left out.
     */
    final void copyHeadersFrom(MessageHeaders headers) {
        Checks.checkNotNull(headers, ByteStrings.decode(new byte[]{}));
        this.setHeaders(headers.getTransportHeaders());
    }

    /**
     * Writes the built headers and then the content. The binary flag is true when the content has
     * no content type or its media type differs from a fixed name. Without content the writer's
     * stream is closed here, so no further writing to it can follow.
     */
    void writeTo(MailWriter writer) {
        writer.writeHeaders(this.buildHeaders());
        if (this.getContent() != null) {
            boolean binary = this.getContent().getContentType() == null || !StringHelper.isEqualOrBlank(this.getContent().getContentType().getMediaType(), ByteStrings.decode(new byte[]{}), true, CultureSettings.getCulture());
            this.getContent().writeTo(writer, binary);
        } else {
            writer.getStream().close();
        }

    }

    /**
     * Starts from getAllHeaders and sets entry 16 to a fixed value. It removes all three priority
     * entries when the priority's value is -1, and removes the subject entry when the subject is
     * null or empty.
     */
    final HeaderCollection getTransportHeaders() {
        HeaderCollection newHeaders;
        (newHeaders = new HeaderCollection(this.getAllHeaders())).set_Item(NameTable.getName(16), ByteStrings.decode(new byte[]{}));
        if (this.getPriority().getValue() == -1) {
            newHeaders.remove(NameTable.getName(33));
            newHeaders.remove(NameTable.getName(17));
            newHeaders.remove(NameTable.getName(11));
        }

        if (StringHelper.isNullOrEmpty(this.getSubject())) {
            newHeaders.remove(NameTable.getName(30));
        }

        return newHeaders;
    }

    /**
     * Calling this can change the object itself: a missing date is set to now, and when content is
     * present the content's headers are edited too.
     */
    final HeaderCollection buildHeaders() {
        if (DateTime.op_Equality(this.getDate(), DateTime.MinValue)) {
            this.setDate(DateTime.getNow().Clone());
        }

        HeaderCollection newHeaders = new HeaderCollection(this.getAllHeaders());
        // Suppose the message-level content type under a fixed key and the content's own type have
        // the same media type, ignoring case, and the message-level one carries a given parameter.
        // Then that parameter is copied onto the content's type.
        if (this.content != null) {
            ContentType contentType = (ContentType) this.content.getHeaders().getFirstObject(ByteStrings.decode(new byte[]{}));
            ContentType contentType1 = (ContentType) newHeaders.getFirstObject(ByteStrings.decode(new byte[]{}));
            if (contentType != null && contentType1 != null && contentType.getMediaType() != null && StringHelper.isEqualIgnoreCase(contentType.getMediaType(), contentType1.getMediaType()) && contentType1.getParameters().containsKey(ByteStrings.decode(new byte[]{}))) {
                contentType.getParameters().set_Item(ByteStrings.decode(new byte[]{}), contentType1.getParameters().get_Item(ByteStrings.decode(new byte[]{})));
            }

            // Entries 8 and 7 are always taken out when content exists.
            newHeaders.remove(NameTable.getName(8));
            newHeaders.remove(NameTable.getName(7));
            // For content whose media type is not the fixed one, the keys the content also
            // defines, except one, are removed from the result. One key already present in the
            // result is removed from the content instead, and then the content headers are added.
            if (!StringHelper.isEqualOrBlank(this.getContent().getContentType().getMediaType(), ByteStrings.decode(new byte[]{}), true, CultureSettings.getCulture())) {
                for (String key : (List<String>) this.getContent().getHeaders().getKeys()) {
                    if (!ByteStrings.decode(new byte[]{}).equals(key)) {
                        newHeaders.remove(key);
                    }
                }

                if (newHeaders.contains(ByteStrings.decode(new byte[]{}))) {
                    this.getContent().getHeaders().remove(ByteStrings.decode(new byte[]{}));
                }

                newHeaders.add(this.getContent().getHeaders());
            }
        }

        // From here on, optional entries whose values are empty or default are dropped so they are
        // not written out.
        newHeaders.set_Item(NameTable.getName(16), ByteStrings.decode(new byte[]{}));
        if (this.getSensitivity() == MailSensitivity.None) {
            newHeaders.remove(NameTable.getName(29));
        }

        if (StringHelper.isNullOrEmpty(this.getSubject())) {
            newHeaders.remove(NameTable.getName(30));
        }

        if (StringHelper.isNullOrEmpty(this.getKeywords())) {
            newHeaders.remove(NameTable.getName(15));
        }

        if (StringHelper.isNullOrEmpty(this.getInReplyTo())) {
            newHeaders.remove(NameTable.getName(32));
        }

        // A sender is kept only when it has an address or a display name.
        if (this.getSender() == null || StringHelper.isNullOrEmpty(this.getSender().getAddress()) && StringHelper.isNullOrEmpty(this.getSender().getDisplayName())) {
            newHeaders.remove(NameTable.getName(10));
        }

        if (this.getAddressList() == null) {
            newHeaders.remove(NameTable.getName(35));
        }

        String result;
        // Entry 36 is dropped when its first value does not convert to a String.
        if ((result = (String) ResponseCodeFormatter.convert(this.headers.getFirstObject(NameTable.getName(36)), String.class)) == null) {
            newHeaders.remove(NameTable.getName(36));
        }

        return newHeaders;
    }

    /**
     * Returns null for a null or empty list, or when the first value does not convert to a
     * MailAddressCollection. Otherwise each later value that converts is appended to the first and
     * then cleared, and values that do not convert are skipped. For values [a], [b, c], [d], the
     * first becomes [a, b, c, d] and the others end up empty.
     */
    private MailAddressCollection mergeAddressLists(com.aspose.email.system.collections.generic.List addressLists) {
        Object source;
        MailAddressCollection mailAddressCollection;
        if (addressLists != null && addressLists.size() > 0) {
            if ((mailAddressCollection = (MailAddressCollection) ResponseCodeFormatter.convert(addressLists.get_Item(0), MailAddressCollection.class)) == null) {
                return null;
            }

            for (int i = 1; i < addressLists.size(); ++i) {
                if ((source = ResponseCodeFormatter.convert(addressLists.get_Item(i), MailAddressCollection.class)) != null) {
                    mailAddressCollection.addRange((MailAddressCollection) source);
                    ((MailAddressCollection) source).clear();
                }
            }
        } else {
            mailAddressCollection = null;
        }

        return mailAddressCollection;
    }
}
