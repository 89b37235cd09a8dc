/*
 * Keeps a message's header collection together with locally cached address lists, and offers typed
 * accessors for priority, sensitivity, addresses, dates, the message id and similar headers on top
 * of it. Getters read this.headers through HeaderNames indexes and TypeConverter, and setters
 * replace the value stored under the same name. Address getters fall back to a cached empty
 * collection, which reaches the header collection only when getHeaders runs. getStandardHeaders
 * and getBodyHeaders build filtered copies for output, and writeTo passes the body-level copy to a
 * MailRequest before the HeaderValueCodec body writes itself.
 */
package com.aspose.email;

import com.aspose.email.internal.text.Encodings;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.globalization.CultureInfoProvider;
import com.aspose.email.internal.collections.FieldMap;
import com.aspose.email.internal.propertyaccess.TypeConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.Iterator;

/**
 * Owns a single HeaderCollection; the four address caches hold collections handed out before any
 * matching header exists, and setHeaders clears them.
 */
class MessageHeaders
{
    /**
     * Wraps a new HeaderCollection built from the given one; options stays null, so setMessageId
     * then falls back to DefaultEncodings.defaultEncoding.
     */
    MessageHeaders(HeaderCollection headers)
    {
        this.headers = new HeaderCollection(headers);

    }

    /**
     * Stores the holder whose value setMessageId uses as the encoding for non-ASCII ids.
     */
    MessageHeaders(EncodingValueHolder holder)
    {
        this.options = holder;
    }

    /**
     * Uses DefaultTextEncodingProvider.INSTANCE as the encoding source for message ids.
     */
    MessageHeaders()
    {
        this.options = DefaultTextEncodingProvider.INSTANCE;
    }

    final String getName()
    {
        return this.name;
    }

    final void setName(String value)
    {
        this.name = value;
    }

    final String getText()
    {
        return this.text;
    }

    final void setText(String value)
    {
        this.text = value;
    }

    /**
     * Reads headers 17, 34 and 11 in that order and keeps the first non-null value. A value that
     * converts to a non-empty string is mapped through priorityLookup: "1" or "2" gives High, "3"
     * gives Normal, "4" or "5" gives Low, and any other text gives Normal. For example, a value of
     * "4" has index 3, which yields Low.
     */
    public final MailPriority getPriority()
    {
        Object priority = null;
        if (this.headers.contains(HeaderNames.getName(17)))
        {
            priority = this.headers.getFirstItem(HeaderNames.getName(17));
        }

        if (priority == null && this.headers.contains(HeaderNames.getName(34)))
        {
            priority = this.headers.getFirstItem(HeaderNames.getName(34));
        }

        if (priority == null && this.headers.contains(HeaderNames.getName(11)))
        {
            priority = this.headers.getFirstItem(HeaderNames.getName(11));
        }

        String val = TypeConverter.convert(priority, String.class);
        if (!StringHelper.isNullOrEmpty(val))
        {
            switch (MessageHeaders.priorityLookup.indexOf(val))
            {
                case 0:
                case 1:
                {
                    return MailPriority.High;
                }
                case 2:
                {
                    return MailPriority.Normal;
                }
                case 3:
                case 4:
                {
                    return MailPriority.Low;
                }
                default:
                {
                    // Reached only when priorityLookup has no match; the same digits are compared
                    // directly before Normal is used.
                    if (StringHelper.equals(val.toString(), "1") ||
                            StringHelper.equals(val.toString(), "2"))
                    {
                        return MailPriority.High;
                    }
                    else if (StringHelper.equals(val.toString(), "3"))
                    {
                        return MailPriority.Normal;
                    }
                    else if (StringHelper.equals(val.toString(), "4") ||
                            StringHelper.equals(val.toString(), "5"))
                    {
                        return MailPriority.Low;
                    }
                    break;
                }
            }

            return MailPriority.Normal;
        }

        // When the value does not convert to a non-empty string, a non-null object other than an
        // empty string is cast to MailPriority; any other type fails that cast with
        // ClassCastException.
        if (priority != null)
        {
            if (!(priority instanceof String) || !StringHelper.equalsIgnoreCase((String) priority, StringHelper.EMPTY))
            {
                return (MailPriority) priority;
            }
        }

        return MailPriority.Normal;
    }

    /**
     * Writes the same value to all three priority headers, so getPriority sees it whichever header
     * it finds first.
     */
    public final void setPriority(MailPriority value)
    {
        this.headers.replaceValue(HeaderNames.getName(17), value);
        this.headers.replaceValue(HeaderNames.getName(34), value);
        this.headers.replaceValue(HeaderNames.getName(11), value);
    }

    /**
     * Only a stored MailSensitivity object counts; a missing header or any other type, such as raw
     * text, yields None.
     */
    public final MailSensitivity getSensitivity()
    {
        Object sensitivity = null;
        if (this.headers.contains(HeaderNames.getName(29)))
        {
            sensitivity = this.headers.getFirstItem(HeaderNames.getName(29));
        }

        if (sensitivity instanceof MailSensitivity)
        {
            return (MailSensitivity) sensitivity;
        }

        return MailSensitivity.None;
    }

    public final void setSensitivity(MailSensitivity value)
    {
        this.headers.replaceValue(HeaderNames.getName(29), value);
    }

    /**
     * Never returns null: when the header is absent or does not convert, a new empty collection is
     * returned, and that collection is not stored.
     */
    final MailAddressCollection getExtraAddresses()
    {
        MailAddressCollection result = TypeConverter
                .convert(this.getHeaders().getFirstItem(ResourceStringDecoder.decode(new byte[]{})),
                        MailAddressCollection.class);
        if (result == null)
        {
            result = new MailAddressCollection();
        }

        return result;
    }

    /**
     * A null value removes header 36; any other value is stored through getHeaders, which first
     * writes the cached address lists back.
     */
    final void setExtraAddresses(MailAddressCollection value)
    {
        if (value == null)
        {
            this.headers.remove(HeaderNames.getName(36));
        }
        else
        {
            this.getHeaders().replaceValue(ResourceStringDecoder.decode(new byte[]{}), value);
        }
    }

    final MailAddress getSender()
    {
        return TypeConverter.convert(this.headers.getFirstItem(HeaderNames.getName(28)), MailAddress.class);
    }

    final void setSender(MailAddress value)
    {
        this.headers.replaceValue(HeaderNames.getName(28), value);
    }

    /**
     * Merges every instance of header 19 through collectAddresses. When there is none, returns the
     * cached from collection, creating it once. Addresses added to that collection are written
     * under header 19 by getHeaders, and only while it is non-empty.
     */
    final MailAddressCollection getTo()
    {
        MailAddressCollection result = this.collectAddresses(this.headers.getList(HeaderNames
                .getName(19)));
        if (result == null)
        {
            if (this.from == null)
            {
                this.from = new MailAddressCollection();
            }

            result = this.from;
        }

        return result;
    }

    /**
     * A null value is ignored and leaves both the header and the cache as they are; a non-null
     * value replaces the header and drops the cache so getHeaders cannot overwrite it.
     */
    final void setTo(MailAddressCollection value)
    {
        if (value != null)
        {
            this.headers.replaceValue(HeaderNames.getName(19), value);
            this.from = null;
        }
    }

    /**
     * Same pattern as getTo, for header 32 with the cc cache.
     */
    final MailAddressCollection getCc()
    {
        MailAddressCollection result = this.collectAddresses(this.headers.getList(HeaderNames
                .getName(32)));
        if (result == null)
        {
            if (this.cc == null)
            {
                this.cc = new MailAddressCollection();
            }

            result = this.cc;
        }

        return result;
    }

    final void setCc(MailAddressCollection value)
    {
        if (value != null)
        {
            this.headers.replaceValue(HeaderNames.getName(32), value);
            this.cc = null;
        }
    }

    final void setFlagged(boolean value)
    {
        this.flagged = value;
    }

    /**
     * Same pattern as getTo, for header 0 with the to cache, which getHeaders writes back under
     * header 0.
     */
    final MailAddressCollection getFrom()
    {
        MailAddressCollection result = this.collectAddresses(this.headers.getList(HeaderNames
                .getName(0)));
        if (result == null)
        {
            if (this.to == null)
            {
                this.to = new MailAddressCollection();
            }

            result = this.to;
        }

        return result;
    }

    final void setFrom(MailAddressCollection value)
    {
        if (value != null)
        {
            this.headers.replaceValue(HeaderNames.getName(0), value);
            this.to = null;
        }
    }

    /**
     * Same pattern as getTo, for header 1 with the replyTo cache.
     */
    final MailAddressCollection getReplyTo()
    {
        MailAddressCollection result = this.collectAddresses(this.headers.getList(HeaderNames
                .getName(1)));
        if (result == null)
        {
            if (this.replyTo == null)
            {
                this.replyTo = new MailAddressCollection();
            }

            result = this.replyTo;
        }

        return result;
    }

    final void setReplyTo(MailAddressCollection value)
    {
        if (value != null)
        {
            this.headers.replaceValue(HeaderNames.getName(1), value);
            this.replyTo = null;
        }
    }

    /**
     * Returns null when header 30 is absent or is not EncodedText; otherwise returns only the
     * text, without its encoding.
     */
    final String getMessageId()
    {
        EncodedText encodedText = TypeConverter.convert(this.headers.getFirstItem(HeaderNames.getName(30)),
                EncodedText.class);
        if (encodedText == null)
        {
            return null;
        }

        return encodedText.getText();
    }

    /**
     * A null value removes the header. Otherwise the EncodedText already stored under header 30 is
     * reused, or a new one is stored, and only its text changes.
     */
    final void setMessageId(String value)
    {
        if (value == null)
        {
            this.headers.remove(HeaderNames.getName(30));
            return;
        }

        EncodedText encodedText = TypeConverter.convert(this.headers.getFirstItem(HeaderNames.getName(30)),
                EncodedText.class);
        if (encodedText == null)
        {
            encodedText = new EncodedText();
            this.headers.replaceValue(HeaderNames.getName(30), encodedText);
        }

        // An encoding already set is kept, so an id is given an encoding only the first time it
        // needs one, and only when it is not plain ASCII.
        if (encodedText.getEncoding() == null)
        {
            if (!HeaderValueCodec.isAsciiText(value, false))
            {
                try
                {
                    encodedText.setEncoding(this.options != null && options.getValue() != null
                            ? this.options.getValue()
                            : DefaultEncodings.defaultEncoding);
                }
                catch (RuntimeException e)
                {
                    encodedText.setEncoding(DefaultEncodings.defaultEncoding);
                }
            }
        }

        encodedText.setText(value);
    }

    final String getThreadTopic()
    {
        return this.headers.get_Item(HeaderNames.getName(15));
    }

    final void setThreadTopic(String value)
    {
        this.headers.set_Item(HeaderNames.getName(15), value);
    }

    final String getKeywords()
    {
        return this.headers.get_Item(HeaderNames.getName(33));
    }

    /**
     * Rejects with ArgumentException any non-null value that DateTimeStringifier.isValid accepts;
     * null passes and goes to set_Item.
     */
    final void setKeywords(String value)
    {
        if (value != null && DateTimeStringifier.isValid(value))
        {
            throw new ArgumentException();
        }

        this.headers.set_Item(HeaderNames.getName(33), value);
    }

    /**
     * Shares the CachedDateTime in header 9 with getDate and setDate, returning its offset, or
     * zero when the header is missing or does not convert.
     */
    final TimeSpan getDeliveryDelay()
    {
        CachedDateTime d = TypeConverter.convert(this.headers.getFirstItem(HeaderNames.getName(9)),
                CachedDateTime.class);
        if (d == null)
        {
            return TimeSpan.Zero.Clone();
        }

        return d.getOffset();
    }

    /**
     * Creates and stores a CachedDateTime under header 9 only when none converts; an existing one
     * has setOffset called on it directly. value must be non-null because it is cloned.
     */
    final void setDeliveryDelay(TimeSpan value)
    {
        CachedDateTime d = TypeConverter.convert(this.headers.getFirstItem(HeaderNames.getName(9)),
                CachedDateTime.class);
        if (d == null)
        {
            d = new CachedDateTime();
            this.headers.replaceValue(HeaderNames.getName(9), d);
        }

        d.setOffset(value.Clone());
    }

    /**
     * Looks in header 9 first and then in header 31; with neither present, returns a clone of
     * DateTime.MinValue as the "no date" result.
     */
    final DateTime getDate()
    {
        CachedDateTime cached = TypeConverter.convert(this.headers.getFirstItem(HeaderNames.getName(9)),
                CachedDateTime.class);
        if (cached == null)
        {
            cached = TypeConverter.convert(this.headers.getFirstItem(HeaderNames.getName(31)),
                    CachedDateTime.class);
        }

        if (cached == null)
        {
            return DateTime.MinValue.Clone();
        }

        return cached.getDateTime();
    }

    /**
     * Updates whichever CachedDateTime getDate would read. A new one is created only when both
     * headers lack one, and it always goes under header 9.
     */
    final void setDate(DateTime value)
    {
        CachedDateTime cached = TypeConverter.convert(this.headers.getFirstItem(HeaderNames.getName(9)),
                CachedDateTime.class);
        if (cached == null)
        {
            cached = TypeConverter.convert(this.headers.getFirstItem(HeaderNames.getName(31)),
                    CachedDateTime.class);
            if (cached == null)
            {
                cached = new CachedDateTime();
                this.headers.replaceValue(HeaderNames.getName(9), cached);
            }
        }

        cached.setDateTime(value.Clone());
    }

    /**
     * Returns the encoding of the stored message id, or null when there is no id or no encoding.
     */
    final Encodings getMessageIdInfo()
    {
        EncodedText encodedText = TypeConverter.convert(this.headers.getFirstItem(HeaderNames.getName(30)),
                EncodedText.class);
        if (encodedText == null)
        {
            return null;
        }

        return encodedText.getEncoding();
    }

    /**
     * Creates an empty EncodedText under header 30 if needed, so setting an encoding alone adds
     * the header with no text yet.
     */
    final void setMessageIdInfo(Encodings value)
    {
        EncodedText encodedText = TypeConverter.convert(this.headers.getFirstItem(HeaderNames.getName(30)),
                EncodedText.class);
        if (encodedText == null)
        {
            encodedText = new EncodedText();
            this.headers.replaceValue(HeaderNames.getName(30), encodedText);
        }

        encodedText.setEncoding(value);
    }

    // Writes the locally cached address collections back into the header collection
    final HeaderCollection getHeaders()
    {
        // Creates the collection if it is missing. Each cache is written only while it is
        // non-empty, so an address list that was fetched but left empty never replaces or creates
        // a header.
        if (this.headers == null)
        {
            this.headers = new HeaderCollection();
        }

        if (this.cc != null && this.cc.size() > 0)
        {
            headers.replaceValue(HeaderNames.getName(32), cc);
        }

        if (this.replyTo != null && this.replyTo.size() > 0)
        {
            headers.replaceValue(HeaderNames.getName(1), replyTo);
        }

        if (this.to != null && this.to.size() > 0)
        {
            headers.replaceValue(HeaderNames.getName(0), to);
        }

        if (this.from != null && this.from.size() > 0)
        {
            headers.replaceValue(HeaderNames.getName(19), from);
        }

        return headers;
    }

    /**
     * Drops all four caches because they belonged to the previous collection and would otherwise
     * be written into the new one by getHeaders.
     */
    final void setHeaders(HeaderCollection value)
    {
        if (value == null)
        {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        this.headers = value;
        this.cc = null;
        this.replyTo = null;
        this.to = null;
        this.from = null;
    }

    /**
     * May return null; writeTo and getBodyHeaders check for that, and setBody never accepts null.
     */
    HeaderValueCodec getBody()
    {
        return body;
    }

    void setBody(HeaderValueCodec value)
    {
        if (value == null)
        {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        this.body = value;
    }

    final MailAddress getReturnPath()
    {
        return TypeConverter.convert(this.headers.getFirstItem(HeaderNames.getName(10)),
                MailAddress.class);
    }

    final void setReturnPath(MailAddress value)
    {
        if (value == null)
        {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        this.headers.replaceValue(HeaderNames.getName(10), value);
    }

    /**
     * A stored MailAddress is returned through TypeConverter, and a String is parsed by the
     * MailAddress constructor. Any other type fails the String cast.
     */
    final MailAddress getDeliveryAddress()
    {
        Object address = this.headers.getFirstItem(HeaderNames.getName(48));
        if (address == null)
        {
            return null;
        }

        if (address instanceof MailAddress)
        {
            return TypeConverter.convert(address, MailAddress.class);
        }
        else
        {
            return new MailAddress((String) address);
        }
    }

    final void setDeliveryAddress(MailAddress value)
    {
        if (value == null)
        {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        this.headers.replaceValue(HeaderNames.getName(48), value);
    }

    /**
     * Takes the filtered standard copy of the source, not its raw headers, and the address caches
     * of this object are reset by setHeaders.
     */
    final void copyFrom(MessageHeaders source)
    {
        Checks.requireNonNull(source, ResourceStringDecoder.decode(new byte[]{}));

        this.setHeaders(source.getStandardHeaders());
    }

    /**
     * Gives msg the body-level headers first. When msg converts to a HeaderWriter and name is set,
     * name becomes the writer's boundary before any content is written.
     */
    void writeTo(MailRequest msg, ProgressEventHandlerInfo info, ConversionProgressEventHandler handler)
    {
        msg.setHeaders(this.getBodyHeaders());
        if (this.name != null)
        {
            HeaderWriter writer = TypeConverter.convert(msg, HeaderWriter.class);
            if (writer != null)
            {
                writer.boundary = this.name;
            }
        }

        if (this.getBody() != null)
        {
            // preserve is true when the body has no content type or its media type does not match
            // the decoded pattern; skip depends on whether the headers hold the decoded name. Both
            // are passed to convertWithProgress.
            boolean preserve = this.getBody().getContentType() == null ||
                    !StringHelper
                            .matches(this.getBody().getContentType().getMediaType(),
                                    ResourceStringDecoder.decode(new byte[]{}),
                                    true,
                                    CultureInfoProvider.getCulture());
            boolean skip = this.getHeaders()
                    .contains(ResourceStringDecoder.decode(new byte[]{}));
            this.getBody().convertWithProgress(msg, preserve, skip, info, handler);
            // text, when set, is written raw after the body and then flushed, so it follows the
            // converted content.
            if (this.text != null)
            {
                HeaderWriter writer = TypeConverter.convert(msg, HeaderWriter.class);
                if (writer != null)
                {
                    writer.writeRaw(this.text);
                    writer.flushBuffer();
                }
            }
        }
        else
        {
            // Without a body, only the boundary is written when a name is set. The request stream
            // is then closed here, which does not happen on the body path.
            if (this.name != null)
            {
                HeaderWriter writer = TypeConverter.convert(msg, HeaderWriter.class);
                if (writer != null)
                {
                    writer.writeBoundary();
                }
            }

            msg.getStream().close();
        }
    }

    /**
     * Works on a copy, so the stored headers keep the priority and id entries. Header 16 is always
     * set, and the three priority headers are dropped when the priority's value is -1.
     */
    final HeaderCollection getStandardHeaders()
    {
        HeaderCollection standard = new HeaderCollection(this.getHeaders());

        standard.set_Item(HeaderNames.getName(16), ResourceStringDecoder.decode(new byte[]{}));

        if (this.getPriority().getValue() == -1)
        {
            standard.remove(HeaderNames.getName(34));
            standard.remove(HeaderNames.getName(17));
            standard.remove(HeaderNames.getName(11));
        }

        if (StringHelper.isNullOrEmpty(this.getMessageId()))

        {
            standard.remove(HeaderNames.getName(30));
        }

        return standard;
    }

    /**
     * Builds the header set written with the body. Headers present in the body replace their
     * top-level counterparts, and empty optional headers such as sensitivity None, a blank id,
     * thread topic, keywords or return path are dropped from the copy.
     */
    final HeaderCollection getBodyHeaders()
    {
        HeaderCollection bodyHeaders = new HeaderCollection(this.getHeaders());

        if (this.body != null)
        {
            ContentType cts = (ContentType) this.body.getHeaders()
                    .getFirstItem(ResourceStringDecoder.decode(new byte[]{}));
            ContentType ctd = (ContentType) bodyHeaders
                    .getFirstItem(ResourceStringDecoder.decode(new byte[]{}));
            // When both content types exist and their media types are equal ignoring case, the
            // decoded parameter is copied from the top-level type into the body's own type, so the
            // body changes here.
            if (cts != null && ctd != null)
            {
                if (cts.getMediaType() != null)
                {
                    if (StringHelper.equalsIgnoreCase(cts.getMediaType(), ctd.getMediaType()))
                    {
                        if (ctd.getParameters().containsKey(ResourceStringDecoder.decode(new byte[]{})))
                        {
                            cts.getParameters()
                                    .set_Item(ResourceStringDecoder.decode(new byte[]{}),
                                            ctd.getParameters()
                                                    .get_Item(ResourceStringDecoder.decode(new byte[]{})));
                        }
                    }
                }
            }

            // Headers 8 and 7 never appear in the result when a body is present.
            bodyHeaders.remove(HeaderNames.getName(8));
            bodyHeaders.remove(HeaderNames.getName(7));
            if (this.getBody().getContentType() != null && !StringHelper
                    .matches(this.getBody().getContentType().getMediaType(),
                            ResourceStringDecoder.decode(new byte[]{}),
                            true,
                            CultureInfoProvider.getCulture()))
            {
                // Every key of the body's headers is removed before the body's headers are added,
                // so for each such name the body's values take the place of the top-level ones.
                Iterator iterator = this.getBody().getHeaders().getKeys().iterator();
                while (iterator.hasNext())
                {
                    bodyHeaders.remove((String) iterator.next());
                }

                bodyHeaders.add(this.getBody().getHeaders());
            }
            else if (this.getBody().getContentType() == null && ctd != null)
            {
                this.getBody().setContentType(ctd);
            }
        }

        bodyHeaders.set_Item(HeaderNames.getName(16), ResourceStringDecoder.decode(new byte[]{}));
        if (this.getSensitivity() == MailSensitivity.None)
        {
            bodyHeaders.remove(HeaderNames.getName(29));
        }

        if (StringHelper.isNullOrEmpty(this.getMessageId()))

        {
            bodyHeaders.remove(HeaderNames.getName(30));
        }

        if (StringHelper.isNullOrEmpty(this.getThreadTopic()))

        {
            bodyHeaders.remove(HeaderNames.getName(15));
        }

        if (StringHelper.isNullOrEmpty(this.getKeywords()))

        {
            bodyHeaders.remove(HeaderNames.getName(33));
        }

        if (this.getReturnPath() == null || (StringHelper.isNullOrEmpty(this.getReturnPath().getAddress()) &&
                StringHelper.isNullOrEmpty(this.getReturnPath().getDisplayName())))

        {
            bodyHeaders.remove(HeaderNames.getName(10));
        }

        if (this.getExtraAddresses() == null)
        {
            bodyHeaders.remove(HeaderNames.getName(36));
        }

        // Header 37 is tested in the stored collection, not in the copy, and is dropped from the
        // copy when it does not convert to a string.
        String s = TypeConverter.convert(headers.getFirstItem(HeaderNames.getName(37)),
                String.class);
        if (s == null)
        {
            bodyHeaders.remove(HeaderNames.getName(37));
        }

        return bodyHeaders;
    }

    // Merges all address collections of a header into the first one
    private MailAddressCollection collectAddresses(List<Object> list)
    {
        // Returns null for a missing or empty list, or when the first entry does not convert, so
        // that callers use their cached fallback.
        if (list == null || list.size() < 1)
        {
            return null;
        }

        final int FIRST_ELEMENT = 0;
        MailAddressCollection result = TypeConverter.convert(list.get_Item(FIRST_ELEMENT), MailAddressCollection.class);
        if (result == null)
        {
            return null;
        }

        // Appends each later collection to the first one and then clears it. For example, two
        // entries of 2 and 1 addresses leave 3 addresses in the first entry and an empty second
        // entry.
        for (int i = 1; i < list.size(); i++)
        {
            MailAddressCollection collection = TypeConverter.convert(list.get_Item(i), MailAddressCollection.class);
            if (collection != null)
            {
                result.addRange(collection);
                collection.clear();
            }
        }

        return result;
    }

    /**
     * Starts as an empty collection, and setHeaders never stores null, so getters can read it
     * directly.
     */
    private HeaderCollection headers = new HeaderCollection();
    private boolean flagged;
    /**
     * Used by writeTo as the HeaderWriter boundary; null means no boundary is set or written.
     */
    private String name;
    /**
     * Written raw after the body by writeTo; ignored when there is no body.
     */
    private String text;
    /**
     * Fallback returned by getCc; it is written to header 32 by getHeaders.
     */
    private MailAddressCollection cc;
    /**
     * Fallback returned by getFrom; it is written to header 0 by getHeaders.
     */
    private MailAddressCollection to;
    /**
     * Fallback returned by getTo; it is written to header 19 by getHeaders.
     */
    private MailAddressCollection from;
    private MailAddressCollection replyTo;
    private HeaderValueCodec body;
    /**
     * Source of the encoding for non-ASCII message ids; a null holder or a null value means the
     * default encoding is used.
     */
    private EncodingValueHolder options;

    /**
     * Position in this map gives the priority band used by getPriority: indexes 0 and 1 are high,
     * 2 is normal, and 3 and 4 are low.
     */
    private static final FieldMap priorityLookup = new FieldMap("1", "2", "3", "4", "5");
}
