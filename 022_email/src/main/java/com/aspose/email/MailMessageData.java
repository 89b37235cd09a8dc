/*
 * Keeps one message's header collection and body, and turns typed properties (priority,
 * sensitivity, address lists, dates, subject, content description) into header entries keyed by
 * NameTable entries. When a recipient header has no address collection, its getter hands out a
 * collection held in a field. buildHeaders writes any non-empty ones of those back into the
 * headers, so code that reads the headers goes through it. getTransportHeaders and getBodyHeaders
 * each copy the built headers and strip entries left empty or at their defaults. writeTo hands the
 * body headers to a MimeWriter, then either converts the body or, with no body, closes the
 * writer's stream.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.text.DefaultTextEncoding;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.collections.ColorIndex;
import com.aspose.email.internal.runtime.TypeCaster;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.Iterator;

class MailMessageData {
    /**
     * Encoding source for setContentDescription; the no-argument constructor sets it to
     * PreferredEncodingHolder.instance, and the HeaderCollection constructor leaves it null.
     */
    private HeaderBase sourceName;
    /**
     * Body returned by getBody; getBodyHeaders merges its headers into the message headers.
     */
    private MessageBody sourcePath;
    /**
     * The HeaderBase constructor keeps this empty collection; the HeaderCollection constructor
     * replaces it.
     */
    private HeaderCollection headers = new HeaderCollection();
    private boolean inline;
    /**
     * Address lists handed out by the getters when their header holds no address collection;
     * setters and setHeaders null them, and buildHeaders stores them once they are non-empty.
     */
    private MailAddressCollection replyTo;
    private MailAddressCollection bcc;
    private MailAddressCollection to;
    private MailAddressCollection cc;

    /**
     * When non-null and the writer is a MultipartMimeWriter, writeTo sets it as the footer and, if
     * there is no body, writes the trailer.
     */
    private String sourceNameValue;

    /**
     * When non-null, writeTo writes it as a line after the body is converted.
     */
    private String sourcePathValue;

    public final MailPriority getPriority() {
        // The priority may be stored under any of three headers; the first one present wins.
        Object type = null;
        if (headers.contains(NameTable.nameAt(17))) {
            type = headers.getFirstObject(NameTable.nameAt(17));
        }
        if (type == null && headers.contains(NameTable.nameAt(34))) {
            type = headers.getFirstObject(NameTable.nameAt(34));
        }
        if (type == null && headers.contains(NameTable.nameAt(11))) {
            type = headers.getFirstObject(NameTable.nameAt(11));
        }
        // String values are mapped by their text below; a null or empty result falls to the later
        // branches, where a non-string value stored by setPriority is returned as it is.
        String str = TypeCaster.castTo(type, String.class);
        if (!StringUtil.isNullOrEmpty(str)) {
            // Position of str among the five keys: "2" gives 1 and High, "3" gives 2 and Normal,
            // "5" gives 4 and Low. Any other index goes to the default branch, which checks the
            // same digits again; anything else, such as "urgent", gives Normal.
            switch (priorityKeys.indexOf(str)) {
                case 0:
                case 1:
                    return MailPriority.High;
                case 2:
                    return MailPriority.Normal;
                case 3:
                case 4:
                    return MailPriority.Low;
                default:
                    if (StringUtil.isEqual(str.toString(), "1") || StringUtil.isEqual(str.toString(), "2")) {
                        return MailPriority.High;
                    } else if (StringUtil.isEqual(str.toString(), "3")) {
                        return MailPriority.Normal;
                    } else if (StringUtil.isEqual(str.toString(), "4") || StringUtil.isEqual(str.toString(), "5")) {
                        return MailPriority.Low;
                    } else {
                        return MailPriority.Normal;
                    }
            }
        } else if (type != null && (!(type instanceof String) || !StringUtil.areEqual((String) type, StringUtil.Empty))) {
            return (MailPriority) type;
        } else {
            return MailPriority.Normal;
        }
    }

    /**
     * The same value goes under all three headers so getPriority finds it whichever is checked
     * first; getTransportHeaders drops all three when the value is -1.
     */
    public final void setPriority(MailPriority mailPriority) {
        headers.setObject(NameTable.nameAt(17), mailPriority);
        headers.setObject(NameTable.nameAt(34), mailPriority);
        headers.setObject(NameTable.nameAt(11), mailPriority);
    }

    /**
     * A missing header or any value that is not a MailSensitivity, such as a raw string, yields
     * None.
     */
    public final MailSensitivity getSensitivity() {
        Object obj = null;
        if (headers.contains(NameTable.nameAt(29))) {
            obj = headers.getFirstObject(NameTable.nameAt(29));
        }
        if (obj instanceof MailSensitivity) {
            return (MailSensitivity) obj;
        }
        return MailSensitivity.None;
    }

    public final void setSensitivity(MailSensitivity mailSensitivity) {
        headers.setObject(NameTable.nameAt(29), mailSensitivity);
    }

    final MailAddressCollection getFromCollection() {
        // Reading through buildHeaders writes the pending address lists before the lookup; when
        // the entry is absent a new empty collection is returned without being stored, so
        // additions to it are lost.
        MailAddressCollection mailAddressCollection = TypeCaster.castTo(this.buildHeaders().getFirstObject(StringDecoder.decode(new byte[]{})), MailAddressCollection.class);
        return mailAddressCollection == null ? new MailAddressCollection() : mailAddressCollection;
    }

    final void setFromCollection(MailAddressCollection mailAddressCollection) {
        if (mailAddressCollection == null) {
            this.headers.remove(NameTable.nameAt(36));
        } else {
            // Goes through buildHeaders so pending address lists are written before the add.
            this.buildHeaders().addObject(StringDecoder.decode(new byte[]{}), mailAddressCollection);
        }
    }

    MailMessageData(HeaderCollection headerCollection) {
        // sourceName stays null here, so setContentDescription falls back to
        // MessageReader.defaultCharset.
        this.headers = new HeaderCollection(headerCollection);
    }

    MailMessageData(HeaderBase headerBase) {
        // headers keeps its initial empty collection.
        this.sourceName = headerBase;
    }

    final MailAddress getFrom() {
        return TypeCaster.castTo(this.headers.getFirstObject(NameTable.nameAt(28)), MailAddress.class);
    }

    final void setFrom(MailAddress mailAddress) {
        this.headers.setObject(NameTable.nameAt(28), mailAddress);
    }

    final MailAddressCollection getBcc() {
        // findList gives every entry under the header, and parseAddresses merges them into the
        // first. With no usable entry, the same pending collection is returned on each call;
        // addresses added to it reach the headers through buildHeaders. getReplyTo, getTo and
        // getCc follow the same scheme.
        MailAddressCollection parseAddresses = this.parseAddresses(this.headers.findList(NameTable.nameAt(19)));
        if (parseAddresses == null) {
            if (this.bcc == null) {
                this.bcc = new MailAddressCollection();
            }
            return this.bcc;
        }
        return parseAddresses;
    }

    final void setBcc(MailAddressCollection mailAddressCollection) {
        // A null argument is ignored; dropping the pending list keeps buildHeaders from
        // overwriting the new value with it.
        if (mailAddressCollection != null) {
            this.headers.setObject(NameTable.nameAt(19), mailAddressCollection);
            this.bcc = null;
        }
    }

    final MailAddressCollection getReplyTo() {
        MailAddressCollection parseAddresses = this.parseAddresses(this.headers.findList(NameTable.nameAt(32)));
        if (parseAddresses == null) {
            if (this.replyTo == null) {
                this.replyTo = new MailAddressCollection();
            }
            return this.replyTo;
        }
        return parseAddresses;
    }

    final void setReplyTo(MailAddressCollection mailAddressCollection) {
        if (mailAddressCollection != null) {
            this.headers.setObject(NameTable.nameAt(32), mailAddressCollection);
            this.replyTo = null;
        }
    }

    final void setInline(boolean z) {
        this.inline = z;
    }

    final MailAddressCollection getTo() {
        MailAddressCollection parseAddresses = this.parseAddresses(this.headers.findList(NameTable.nameAt(0)));
        if (parseAddresses == null) {
            if (this.to == null) {
                this.to = new MailAddressCollection();
            }
            return this.to;
        }
        return parseAddresses;
    }

    final void setTo(MailAddressCollection mailAddressCollection) {
        if (mailAddressCollection != null) {
            this.headers.setObject(NameTable.nameAt(0), mailAddressCollection);
            this.to = null;
        }
    }

    final MailAddressCollection getCc() {
        MailAddressCollection parseAddresses = this.parseAddresses(this.headers.findList(NameTable.nameAt(1)));
        if (parseAddresses == null) {
            if (this.cc == null) {
                this.cc = new MailAddressCollection();
            }
            return this.cc;
        }
        return parseAddresses;
    }

    final void setCc(MailAddressCollection mailAddressCollection) {
        if (mailAddressCollection != null) {
            this.headers.setObject(NameTable.nameAt(1), mailAddressCollection);
            this.cc = null;
        }
    }

    final String getContentDescription() {
        // Null when the header is absent or holds something other than an EncodedText.
        EncodedText encodedText = TypeCaster.castTo(this.headers.getFirstObject(NameTable.nameAt(30)), EncodedText.class);
        if (encodedText == null) {
            return null;
        }
        return encodedText.getText();
    }

    final void setContentDescription(String str) {
        if (str == null) {
            // Null removes the header.
            this.headers.remove(NameTable.nameAt(30));
            return;
        }
        // An existing EncodedText is reused, so an encoding set earlier through setCertificate is
        // kept.
        EncodedText encodedText = TypeCaster.castTo(this.headers.getFirstObject(NameTable.nameAt(30)), EncodedText.class);
        if (encodedText == null) {
            encodedText = new EncodedText();
            this.headers.setObject(NameTable.nameAt(30), encodedText);
        }
        // An encoding is chosen only when none is set and the text is not ASCII. The encoding
        // source's preferred encoding is used, else MessageReader.defaultCharset; if choosing
        // throws, DefaultTextEncoding is used. For "Café" with sourceName null, defaultCharset is
        // set.
        if (encodedText.getEncoding() == null && !MessageBody.isAsciiText(str, false)) {
            try {
                encodedText.setEncoding(this.sourceName != null && this.sourceName.getPreferredEncoding() != null ? this.sourceName.getPreferredEncoding() : MessageReader.defaultCharset);
            } catch (RuntimeException unused) {
                encodedText.setEncoding(new DefaultTextEncoding());
            }
        }
        encodedText.setText(str);
    }

    final String getSubject() {
        return this.headers.get_Item(NameTable.nameAt(15));
    }

    final void setSubject(String str) {
        this.headers.set_Item(NameTable.nameAt(15), str);
    }

    final String getThreadTopic() {
        return this.headers.get_Item(NameTable.nameAt(33));
    }

    final void setThreadTopic(String str) {
        // Values that DateTimeStringifier.isInvalidHeaderValue rejects throw ArgumentException;
        // null passes through to set_Item.
        if (str != null && DateTimeStringifier.isInvalidHeaderValue(str)) {
            throw new ArgumentException();
        }
        this.headers.set_Item(NameTable.nameAt(33), str);
    }

    final TimeSpan getDuration() {
        TimeStampValue timeStampValue = TypeCaster.castTo(this.headers.getFirstObject(NameTable.nameAt(9)), TimeStampValue.class);
        // Zero when no TimeStampValue is stored.
        return timeStampValue == null ? TimeSpan.Zero.Clone() : timeStampValue.getOffset();
    }

    final void setDuration(TimeSpan timeSpan) {
        // Shares the TimeStampValue that getDate and setDate use under the same key, so the
        // duration and the date live in one object.
        TimeStampValue timeStampValue = TypeCaster.castTo(this.headers.getFirstObject(NameTable.nameAt(9)), TimeStampValue.class);
        if (timeStampValue == null) {
            timeStampValue = new TimeStampValue();
            this.headers.setObject(NameTable.nameAt(9), timeStampValue);
        }
        timeStampValue.setOffset(timeSpan.Clone());
    }

    final DateTime getDate() {
        // The key checked first here is the one setDuration uses; the second key is a fallback,
        // and MinValue is returned when neither holds a TimeStampValue.
        TimeStampValue timeStampValue = TypeCaster.castTo(this.headers.getFirstObject(NameTable.nameAt(9)), TimeStampValue.class);
        if (timeStampValue == null) {
            timeStampValue = TypeCaster.castTo(this.headers.getFirstObject(NameTable.nameAt(31)), TimeStampValue.class);
        }
        return timeStampValue == null ? DateTime.MinValue.Clone() : timeStampValue.getDateTime();
    }

    final void setDate(DateTime dateTime) {
        TimeStampValue timeStampValue = TypeCaster.castTo(this.headers.getFirstObject(NameTable.nameAt(9)), TimeStampValue.class);
        // Updates whichever stamp exists; a new one is created under the first key only when
        // neither is present.
        if (timeStampValue == null) {
            timeStampValue = TypeCaster.castTo(this.headers.getFirstObject(NameTable.nameAt(31)), TimeStampValue.class);
            if (timeStampValue == null) {
                timeStampValue = new TimeStampValue();
                this.headers.setObject(NameTable.nameAt(9), timeStampValue);
            }
        }
        timeStampValue.setDateTime(dateTime.Clone());
    }

    final TextEncoding getCertificate() {
        // Reads the encoding of the EncodedText that the content description uses, so the two
        // share one object.
        EncodedText encodedText = TypeCaster.castTo(this.headers.getFirstObject(NameTable.nameAt(30)), EncodedText.class);
        if (encodedText == null) {
            return null;
        }
        return encodedText.getEncoding();
    }

    final void setCertificate(TextEncoding textEncoding) {
        // Setting an encoding before setContentDescription stops that method from choosing one
        // itself.
        EncodedText encodedText = TypeCaster.castTo(this.headers.getFirstObject(NameTable.nameAt(30)), EncodedText.class);
        if (encodedText == null) {
            encodedText = new EncodedText();
            this.headers.setObject(NameTable.nameAt(30), encodedText);
        }
        encodedText.setEncoding(textEncoding);
    }

    final HeaderCollection buildHeaders() {
        if (this.headers == null) {
            this.headers = new HeaderCollection();
        }
        // Pending address lists created by the getters are written back into the headers.
        if (!(this.replyTo == null || this.replyTo.size() <= 0)) {
            this.headers.setObject(NameTable.nameAt(32), this.replyTo);
        }
        if (!(this.cc == null || this.cc.size() <= 0)) {
            this.headers.setObject(NameTable.nameAt(1), this.cc);
        }
        if (!(this.to == null || this.to.size() <= 0)) {
            this.headers.setObject(NameTable.nameAt(0), this.to);
        }
        if (!(this.bcc == null || this.bcc.size() <= 0)) {
            this.headers.setObject(NameTable.nameAt(19), this.bcc);
        }
        return this.headers;
    }

    final void setHeaders(HeaderCollection headerCollection) {
        // The pending address lists are dropped so the next buildHeaders does not write them over
        // the new headers; null throws ArgumentNullException.
        if (headerCollection != null) {
            this.headers = headerCollection;
            this.replyTo = null;
            this.cc = null;
            this.to = null;
            this.bcc = null;
            return;
        }
        throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
    }

    MessageBody getBody() {
        return this.sourcePath;
    }

    void setBody(MessageBody body) {
        // Null throws ArgumentNullException.
        if (body != null) {
            this.sourcePath = body;
            return;
        }
        throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
    }

    final MailAddress getSenderAddress() {
        return TypeCaster.castTo(this.headers.getFirstObject(NameTable.nameAt(10)), MailAddress.class);
    }

    final void setSenderAddress(MailAddress mailAddress) {
        // Null throws ArgumentNullException; there is no way to clear this header here.
        if (mailAddress != null) {
            this.headers.setObject(NameTable.nameAt(10), mailAddress);
            return;
        }
        throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
    }

    final MailAddress getReturnAddress() {
        Object obj = this.headers.getFirstObject(NameTable.nameAt(48));
        if (obj == null) {
            return null;
        }
        // A MailAddress is returned as it is; a string is parsed by the MailAddress constructor,
        // and any other type fails the cast to String.
        if (obj instanceof MailAddress) {
            return TypeCaster.castTo(obj, MailAddress.class);
        }
        return new MailAddress((String) obj);
    }

    final void setReturnAddress(MailAddress mailAddress) {
        if (mailAddress != null) {
            this.headers.setObject(NameTable.nameAt(48), mailAddress);
            return;
        }
        throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
    }

    final void copyFrom(MailMessageData other) {
        // Only the transport headers are taken, with the priority and content description stripped
        // as in getTransportHeaders; the body and the source values are not copied.
        ArgumentGuard.requireNonNull(other, StringDecoder.decode(new byte[]{}));
        setHeaders(other.getTransportHeaders());
    }

    void writeTo(MimeWriter writer, ProgressEventHandlerInfo progressEventHandlerInfo, ConversionProgressEventHandler conversionProgressEventHandler) {
        // The headers go to the writer first; the footer must be set before the body is converted.
        writer.setHeaders(this.getBodyHeaders());
        if (this.sourceNameValue != null) {
            MultipartMimeWriter multipartWriter = (MultipartMimeWriter) TypeCaster.castTo(writer, MultipartMimeWriter.class);
            if (multipartWriter != null) {
                multipartWriter.footer = this.sourceNameValue;
            }
        }
        if (getBody() != null) {
            // True when the body has no content type or its media type does not start with the
            // fixed prefix, compared case-insensitively in the invariant culture.
            boolean z = getBody().getContentType() == null || !StringUtil.startsWith(getBody().getContentType().getMediaType(), StringDecoder.decode(new byte[]{}), true, CultureInfo.getInvariantCulture());
            boolean contains = buildHeaders().contains(StringDecoder.decode(new byte[]{}));
            getBody().convert(writer, z, contains, progressEventHandlerInfo, conversionProgressEventHandler);
            // On this path the line is written and flushed, but the stream is left open.
            if (this.sourcePathValue != null) {
                MultipartMimeWriter multipartWriter2 = (MultipartMimeWriter) TypeCaster.castTo(writer, MultipartMimeWriter.class);
                if (multipartWriter2 != null) {
                    multipartWriter2.writeLine(this.sourcePathValue);
                    multipartWriter2.flushBuffer();
                    return;
                }
                return;
            }
            return;
        }
        // With no body, a multipart writer gets its trailer and the stream is closed.
        if (this.sourceNameValue != null) {
            MultipartMimeWriter multipartWriter3 = (MultipartMimeWriter) TypeCaster.castTo(writer, MultipartMimeWriter.class);
            if (multipartWriter3 != null) {
                multipartWriter3.writeTrailer();
            }
        }
        writer.getStream().close();
    }

    final HeaderCollection getTransportHeaders() {
        // Works on a copy of the built headers, so the stored headers are not changed.
        HeaderCollection headerCollection = new HeaderCollection(this.buildHeaders());
        headerCollection.set_Item(NameTable.nameAt(16), StringDecoder.decode(new byte[]{}));
        // getPriority reads the stored headers, not this copy.
        if (getPriority().getValue() == -1) {
            headerCollection.remove(NameTable.nameAt(34));
            headerCollection.remove(NameTable.nameAt(17));
            headerCollection.remove(NameTable.nameAt(11));
        }
        if (StringUtil.isNullOrEmpty(getContentDescription())) {
            headerCollection.remove(NameTable.nameAt(30));
        }
        return headerCollection;
    }

    final HeaderCollection getBodyHeaders() {
        ContentType contentType;
        HeaderCollection headerCollection = new HeaderCollection(this.buildHeaders());
        if (this.sourcePath != null) {
            ContentType contentType2 = (ContentType) this.sourcePath.getHeaders().getFirstObject(StringDecoder.decode(new byte[]{}));
            ContentType contentType3 = (ContentType) headerCollection.getFirstObject(StringDecoder.decode(new byte[]{}));
            // When both content types exist with equal media types and the message-level one has
            // the parameter, its value is copied into the body's own ContentType object, which
            // changes the body.
            if (!(contentType2 == null || contentType3 == null || contentType2.getMediaType() == null || !StringUtil.areEqual(contentType2.getMediaType(), contentType3.getMediaType()) || !contentType3.getParameters().containsKey(StringDecoder.decode(new byte[]{})))) {
                contentType2.getParameters().set_Item(StringDecoder.decode(new byte[]{}), contentType3.getParameters().get_Item(StringDecoder.decode(new byte[]{})));
            }
            headerCollection.remove(NameTable.nameAt(8));
            headerCollection.remove(NameTable.nameAt(7));
            // When the body has no content type or its media type starts with the prefix, the body
            // only adopts the message type if it has none. Otherwise each body header name is
            // removed from the copy and the body headers are added, so the body's values replace
            // the message's.
            if (this.getBody().getContentType() == null || StringUtil.startsWith(this.getBody().getContentType().getMediaType(), StringDecoder.decode(new byte[]{}), true, CultureInfo.getInvariantCulture())) {
                if (this.getBody().getContentType() == null && (contentType = contentType3) != null) {
                    this.getBody().setContentType(contentType);
                }
            } else {
                Iterator it = this.getBody().getHeaders().getKeys().iterator();
                while (it.hasNext()) {
                    headerCollection.remove((String) it.next());
                }
                headerCollection.add(this.getBody().getHeaders());
            }
        }
        headerCollection.set_Item(NameTable.nameAt(16), StringDecoder.decode(new byte[]{}));
        // The removals below drop entries still at their defaults: no sensitivity, empty
        // description, subject or thread topic, a sender with neither address nor display name,
        // and a missing string value under the last key.
        if (getSensitivity() == MailSensitivity.None) {
            headerCollection.remove(NameTable.nameAt(29));
        }
        if (StringUtil.isNullOrEmpty(this.getContentDescription())) {
            headerCollection.remove(NameTable.nameAt(30));
        }
        if (StringUtil.isNullOrEmpty(this.getSubject())) {
            headerCollection.remove(NameTable.nameAt(15));
        }
        if (StringUtil.isNullOrEmpty(this.getThreadTopic())) {
            headerCollection.remove(NameTable.nameAt(33));
        }
        if (this.getSenderAddress() == null || StringUtil.isNullOrEmpty(this.getSenderAddress().getAddress()) && StringUtil.isNullOrEmpty(this.getSenderAddress().getDisplayName())) {
            headerCollection.remove(NameTable.nameAt(10));
        }
        if (this.getFromCollection() == null) {
            headerCollection.remove(NameTable.nameAt(36));
        }
        if (((String) TypeCaster.castTo(this.headers.getFirstObject(NameTable.nameAt(37)), String.class)) == null) {
            headerCollection.remove(NameTable.nameAt(37));
        }
        return headerCollection;
    }

    final String getSourceName() {
        return this.sourceNameValue;
    }

    final void setSourceName(String str) {
        this.sourceNameValue = str;
    }

    final String getSourcePath() {
        return this.sourcePathValue;
    }

    final void setSourcePath(String str) {
        this.sourcePathValue = str;
    }

    MailMessageData() {
        // The shared PreferredEncodingHolder instance supplies the preferred encoding for content
        // descriptions.
        this.sourceName = PreferredEncodingHolder.instance;
    }

    // Merges every address collection of the header into the first one, emptying the others.
    private MailAddressCollection parseAddresses(List<Object> list) {
        // Null when there are no entries or the first is not an address collection; the getter
        // then falls back to its pending list.
        if (list == null || list.size() < 1) {
            return null;
        }
        MailAddressCollection mailAddressCollection = TypeCaster.castTo(list.get_Item(0), MailAddressCollection.class);
        if (mailAddressCollection == null) {
            return null;
        }
        // Entries [A with 1 address, B with 2, a string] leave A with 3 addresses and B empty, and
        // A is returned.
        for (int i = 1; i < list.size(); i++) {
            MailAddressCollection mailAddressCollection2 = TypeCaster.castTo(list.get_Item(i), MailAddressCollection.class);
            if (mailAddressCollection2 != null) {
                mailAddressCollection.addRange(mailAddressCollection2);
                // Clearing each merged entry keeps a later call from adding the same addresses to
                // the first one again.
                mailAddressCollection2.clear();
            }
        }
        return mailAddressCollection;
    }

    /**
     * Digit strings whose positions 0 to 4 drive the switch in getPriority.
     */
    private static final ColorIndex priorityKeys = new ColorIndex("1", "2", "3", "4", "5");
}
