/*
 * Keeps a message's header entries in a HeaderCollection and offers typed getters and setters that
 * read the first value stored under a KnownHeaders name. When a typed value such as a date or an
 * encoded id is first written, the setter creates it. When a recipient header holds no address
 * collection, its getter hands out a lazily created cache collection. buildHeaders writes the
 * non-empty caches back, and copyHeaders and prepareHeadersForSave both go through it, so pending
 * recipients reach any copy. save writes the result of prepareHeadersForSave, which fills a
 * missing date, merges in the attached MimePart's headers and drops empty entries, then passes
 * control to the part or closes the stream. setHeaders and copyFrom replace the collection and
 * discard the caches.
 */
package com.aspose.email;

import com.aspose.email.internal.encoding.FallbackEncoding;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.globalization.CultureProvider;
import com.aspose.email.internal.collections.CategoryMapping;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

class MailHeaders
{
    /// <summary>
    /// Represents inner headers collection.
    /// </summary>
    private HeaderCollection headers = new HeaderCollection();
    /// <summary>
    /// Represents reference for mimePart headers belong to.
    /// </summary>
    private MimePart mimePart;
    /// <summary>
    /// Represents the raw mode flag.
    /// </summary>
    private boolean rawMode;
    /// <summary>
    /// Represents the codec holder that supplies the text encoding.
    /// </summary>
    private CodecHolder codecHolder;
    /// <summary>
    /// Address collections handed out while the header is absent; merged back when the headers are built.
    /// </summary>
    private MailAddressCollection ccCache;
    /**
     * Like ccCache, each of these is created by its getter only when the header holds no address
     * collection. Its setter and setHeaders clear it, and buildHeaders writes it back only when it
     * is non-empty.
     */
    private MailAddressCollection bccCache;
    private MailAddressCollection toCache;
    private MailAddressCollection replyToCache;

    /**
     * Keeps the given collection as is, and codecHolder stays null, so setMessageId uses
     * DefaultEncoding.VALUE for non-ASCII ids made through this instance.
     */
    MailHeaders(HeaderCollection headers)
    {
        this.headers = headers;
    }

    MailHeaders(CodecHolder codecHolder)
    {
        this.codecHolder = codecHolder;
    }

    MailHeaders()
    {
        // Uses the shared PreferredTextEncoding instance as the source of the message id encoding.
        codecHolder = PreferredTextEncoding.INSTANCE;
    }

    /// <summary>
    /// This property gets or sets <see cref="MailPriority"/> of message.
    /// </summary>
    public final MailPriority getPriority()
    {
        // we try the three priority headers in turn
        // if priority not set, we return Normal
        Object priorityObject = null;

        // The three names are tried in this order, and the first one present with a non-null first
        // value wins. setPriority writes the same three, so they normally agree.
        if (headers.contains(KnownHeaders.getName(17)))
        {
            priorityObject = headers.getFirstValue(KnownHeaders.getName(17));
        }
        if (priorityObject == null && headers.contains(KnownHeaders.getName(33)))
        {
            priorityObject = headers.getFirstValue(KnownHeaders.getName(33));
        }
        if (priorityObject == null && headers.contains(KnownHeaders.getName(11)))
        {
            priorityObject = headers.getFirstValue(KnownHeaders.getName(11));
        }

        // check for string header representations
        String text = ResponseCodeFormatter.cast(priorityObject, String.class);
        // The stored value is examined as a string first, and only a non-empty string is mapped
        // through categoryMapping.
        if (!StringHelper.isNullOrEmpty(text))
        {
            // The mapping holds "1" to "5" in order, so index 0 or 1 gives High, 2 gives Normal,
            // and 3 or 4 gives Low. For example, a stored "4" has index 3 and returns Low.
            switch(categoryMapping.indexOf(text))
            {
                case 0:
                case 1:
                    return MailPriority.High;
                case 2:
                    return MailPriority.Normal;
                case 3:
                case 4:
                    return MailPriority.Low;
                default:
                    // Text the mapping does not place is matched against the same digits again.
                    // Anything that matches none of 1 to 5, such as "urgent", falls through to
                    // Normal rather than raising an error.
                    if (!StringHelper.matches(text.toString(), "1") && !StringHelper.matches(text.toString(), "2"))
                    {
                        if (StringHelper.matches(text.toString(), "3"))
                        {
                            return MailPriority.Normal;
                        }
                        if (!StringHelper.matches(text.toString(), "4") && !StringHelper.matches(text.toString(), "5"))
                        {
                            return MailPriority.Normal;
                        }
                        return MailPriority.Low;
                    }
                    return MailPriority.High;
            }
        }

        // check if not string
        return priorityObject != null && (!(priorityObject instanceof String) || !StringHelper.areEqual((String) priorityObject, StringHelper.EMPTY))
                ? (MailPriority) priorityObject : MailPriority.Normal;
    }

    public final void setPriority(MailPriority value)
    {
        // The same value is stored under all three names that getPriority reads, so whichever of
        // them is found first returns it.
        headers.setRawValue(KnownHeaders.getName(17), value);
        headers.setRawValue(KnownHeaders.getName(33), value);
        headers.setRawValue(KnownHeaders.getName(11), value);
    }

    /// <summary>
    /// This property gets or sets <see cref="MailSensitivity"/> of message.
    /// </summary>
    public final MailSensitivity getSensitivity()
    {
        Object sensitivityObject = null;

        if (headers.contains(KnownHeaders.getName(29)))
        {
            sensitivityObject = headers.getFirstValue(KnownHeaders.getName(29));
        }

        // Only a stored MailSensitivity counts; any other value, including text, reads back as
        // None, and prepareHeadersForSave then drops the entry.
        return (sensitivityObject instanceof MailSensitivity) ? (MailSensitivity) sensitivityObject : MailSensitivity.None;
    }

    public final void setSensitivity(MailSensitivity value)
    {
        headers.setRawValue(KnownHeaders.getName(29), value);
    }

    /// <summary>
    /// This property gets or sets the subject.
    /// </summary>
    /// <value>The subject.</value>
    final String getSubject()
    {
        return ResponseCodeFormatter.cast(headers.getFirstValue(KnownHeaders.getName(46)), String.class);
    }

    final void setSubject(String value)
    {
        String text = value;
        if (text == null)
        {
            text = "";
        }

        // A null or whitespace-only subject removes the header. Otherwise the original untrimmed
        // value is stored, so surrounding spaces are kept.
        if ("".equals(StringHelper.trim(text)))
        {
            headers.remove(KnownHeaders.getName(46));
        }
        else
        {
            headers.setRawValue(KnownHeaders.getName(46), (Object) value);
        }
    }

    /// <summary>
    /// This method returns the address collection stored in the built headers.
    /// </summary>
    /// <returns>List of <see cref="MailAddress"/> objects.</returns>
    final MailAddressCollection getAddresses()
    {
        // Reading through buildHeaders writes any non-empty recipient caches into the collection
        // as a side effect. An absent or non-collection value gives a new empty collection that is
        // not stored.
        MailAddressCollection addresses = ResponseCodeFormatter.cast(buildHeaders()
                .getFirstValue(StringDecoder.decode(new byte[]{})), MailAddressCollection.class);
        if (addresses == null)
        {
            addresses = new MailAddressCollection();
        }
        return addresses;
    }

    final void setAddresses(MailAddressCollection value)
    {
        // Null removes the entry. A non-null value goes through addRawValue on the built headers
        // rather than setRawValue, which the other setters use.
        if (value == null)
        {
            headers.remove(KnownHeaders.getName(35));
        }
        else
        {
            buildHeaders().addRawValue(StringDecoder.decode(new byte[]{}), value);
        }
    }

    /// <summary>
    /// This property gets or sets the address of the message sender.
    /// </summary>
    /// <value>The sender information.</value>
    final MailAddress getSender()
    {
        return ResponseCodeFormatter.cast(headers.getFirstValue(KnownHeaders.getName(28)), MailAddress.class);
    }

    final void setSender(MailAddress value)
    {
        headers.setRawValue(KnownHeaders.getName(28), value);
    }

    /// <summary>
    /// This property gets collection of bcc recipients of the message.
    /// </summary>
    final MailAddressCollection getBcc()
    {
        // parseList merges every stored collection for this header into the first one. When the
        // header is absent or its first value is not an address collection, the cache is returned,
        // so recipients the caller adds are stored later by buildHeaders.
        MailAddressCollection collection = parseList(headers.getRawValues(KnownHeaders.getName(19)));
        if (collection == null)
        {
            if (bccCache == null)
            {
                bccCache = new MailAddressCollection();
            }
            return bccCache;
        }
        return collection;
    }

    final void setBcc(MailAddressCollection value)
    {
        // Null is ignored and the current value stays. A non-null value replaces the header and
        // drops the cache, so buildHeaders cannot overwrite it with the cache's addresses.
        if (value != null)
        {
            headers.setRawValue(KnownHeaders.getName(19), value);
            bccCache = null;
        }
    }

    /// <summary>
    /// This property gets collection of cc recipients of the message.
    /// </summary>
    final MailAddressCollection getCc()
    {
        // Same pattern as getBcc, using ccCache.
        MailAddressCollection collection = parseList(headers.getRawValues(KnownHeaders.getName(31)));
        if (collection == null)
        {
            if (ccCache == null)
            {
                ccCache = new MailAddressCollection();
            }
            return ccCache;
        }
        return collection;
    }

    final void setCc(MailAddressCollection value)
    {
        if (value != null)
        {
            // Dropping ccCache keeps buildHeaders from replacing this value with older cached
            // addresses.
            headers.setRawValue(KnownHeaders.getName(31), value);
            ccCache = null;
        }
    }

    final void setRawMode(boolean value)
    {
        rawMode = value;
    }

    /// <summary>
    /// This property gets collection of primary recipients of the message.
    /// </summary>
    /// <value>The To information.</value>
    final MailAddressCollection getTo()
    {
        // Same pattern as getBcc, using toCache.
        MailAddressCollection collection = parseList(headers.getRawValues(KnownHeaders.getName(0)));
        if (collection == null)
        {
            if (toCache == null)
            {
                toCache = new MailAddressCollection();
            }
            return toCache;
        }
        return collection;
    }

    final void setTo(MailAddressCollection value)
    {
        if (value != null)
        {
            headers.setRawValue(KnownHeaders.getName(0), value);
            toCache = null;
        }
    }

    /// <summary>
    /// This property gets or sets the alternate reply to address.
    /// </summary>
    /// <value>The alternate reply to address.</value>
    final MailAddressCollection getReplyTo()
    {
        // Same pattern as getBcc, using replyToCache.
        MailAddressCollection collection = parseList(headers.getRawValues(KnownHeaders.getName(1)));
        if (collection == null)
        {
            if (replyToCache == null)
            {
                replyToCache = new MailAddressCollection();
            }
            return replyToCache;
        }
        return collection;
    }

    final void setReplyTo(MailAddressCollection value)
    {
        if (value != null)
        {
            headers.setRawValue(KnownHeaders.getName(1), value);
            replyToCache = null;
        }
    }

    /// <summary>
    /// Returns message id. 
    /// </summary>
    /// <returns>The message id.</returns>
    final String getMessageId()
    {
        // Returns null when no EncodedHeaderValue is stored; copyHeaders and prepareHeadersForSave
        // treat that as no message id.
        EncodedHeaderValue headerValue = ResponseCodeFormatter.cast(headers.getFirstValue(KnownHeaders.getName(30)), EncodedHeaderValue.class);
        if (headerValue == null)
        {
            return null;
        }

        return headerValue.getText();
    }

    final void setMessageId(String value)
    {
        // Null removes the header together with its encoding. Any other value reuses an existing
        // EncodedHeaderValue, so an encoding set earlier through setMessageIdEncoding survives.
        if (value == null)
        {
            headers.remove(KnownHeaders.getName(30));
            return;
        }
        EncodedHeaderValue headerValue = ResponseCodeFormatter.cast(headers.getFirstValue(KnownHeaders.getName(30)), EncodedHeaderValue.class);
        if (headerValue == null)
        {
            headerValue = new EncodedHeaderValue();
            headers.setRawValue(KnownHeaders.getName(30), headerValue);
        }
        // pick an encoding only when the text needs one and none is set yet
        if (headerValue.getEncoding() == null && !MimePart.isAsciiOnly(value, false))
        {
            try
            {
                // codecHolder is null when the object was built from a HeaderCollection, and then
                // DefaultEncoding.VALUE is used. A RuntimeException from either source falls back
                // to a FallbackEncoding, so the text is still stored.
                headerValue.setEncoding(codecHolder != null && codecHolder.getEncoding() != null ? codecHolder.getEncoding() : DefaultEncoding.VALUE);
            }
            catch (RuntimeException ex)
            {
                headerValue.setEncoding(new FallbackEncoding());
            }
        }
        headerValue.setText(value);
    }

    final String getSimpleHeader()
    {
        return headers.get_Item(KnownHeaders.getName(15));
    }

    final void setSimpleHeader(String value)
    {
        headers.set_Item(KnownHeaders.getName(15), value);
    }

    final String getValidatedHeader()
    {
        return headers.get_Item(KnownHeaders.getName(32));
    }

    final void setValidatedHeader(String value)
    {
        // Null skips validation and goes straight to set_Item. Non-null text that HeaderValidator
        // rejects throws ArgumentException before anything is stored.
        if (value != null && HeaderValidator.containsInvalidCharacters(value))
        {
            throw new ArgumentException();
        }
        headers.set_Item(KnownHeaders.getName(32), value);
    }

    final TimeSpan getTimeZoneOffset()
    {
        DateHeaderValue dateValue = ResponseCodeFormatter.cast(headers.getFirstValue(KnownHeaders.getName(9)), DateHeaderValue.class);
        // With no date entry the offset is zero; the constant is cloned so callers get their own
        // value.
        return dateValue == null ? TimeSpan.Zero.Clone() : dateValue.getOffset();
    }

    final void setTimeZoneOffset(TimeSpan value)
    {
        DateHeaderValue dateValue = ResponseCodeFormatter.cast(headers.getFirstValue(KnownHeaders.getName(9)), DateHeaderValue.class);
        // Offset and date share one DateHeaderValue, which is created here when absent, so either
        // setter may be called first without losing the other's value.
        if (dateValue == null)
        {
            dateValue = new DateHeaderValue();
            headers.setRawValue(KnownHeaders.getName(9), dateValue);
        }
        dateValue.setOffset(value.Clone());
    }

    final DateTime getDate()
    {
        DateHeaderValue dateValue = ResponseCodeFormatter.cast(headers.getFirstValue(KnownHeaders.getName(9)), DateHeaderValue.class);
        // DateTime.MinValue stands for no date, and prepareHeadersForSave checks for exactly this
        // value to fill in the current time.
        return dateValue == null ? DateTime.MinValue.Clone() : dateValue.getDate();
    }

    final void setDate(DateTime value)
    {
        DateHeaderValue dateValue = ResponseCodeFormatter.cast(headers.getFirstValue(KnownHeaders.getName(9)), DateHeaderValue.class);
        if (dateValue == null)
        {
            dateValue = new DateHeaderValue();
            headers.setRawValue(KnownHeaders.getName(9), dateValue);
        }
        dateValue.setDate(value.Clone());
    }

    final TextEncoding getMessageIdEncoding()
    {
        EncodedHeaderValue headerValue = ResponseCodeFormatter.cast(headers.getFirstValue(KnownHeaders.getName(30)), EncodedHeaderValue.class);
        if (headerValue == null)
        {
            return null;
        }
        return headerValue.getEncoding();
    }

    final void setMessageIdEncoding(TextEncoding value)
    {
        EncodedHeaderValue headerValue = ResponseCodeFormatter.cast(headers.getFirstValue(KnownHeaders.getName(30)), EncodedHeaderValue.class);
        // Creating the value when it is absent lets the encoding be fixed before the id is set.
        // setMessageId keeps it, because it picks an encoding only when none is set.
        if (headerValue == null)
        {
            headerValue = new EncodedHeaderValue();
            headers.setRawValue(KnownHeaders.getName(30), headerValue);
        }
        headerValue.setEncoding(value);
    }

    /// <summary>
    /// Returns the inner headers with any non-empty cached address collections written back.
    /// </summary>
    final HeaderCollection buildHeaders()
    {
        // headers may be null after the HeaderCollection constructor, so a fresh collection is
        // created here.
        if (headers == null)
        {
            headers = new HeaderCollection();
        }
        // Only non-empty caches are written, so calling a getter without adding recipients leaves
        // no empty recipient header.
        if (ccCache != null && ccCache.size() > 0)
        {
            headers.setRawValue(KnownHeaders.getName(31), ccCache);
        }
        if (replyToCache != null && replyToCache.size() > 0)
        {
            headers.setRawValue(KnownHeaders.getName(1), replyToCache);
        }
        if (toCache != null && toCache.size() > 0)
        {
            headers.setRawValue(KnownHeaders.getName(0), toCache);
        }
        if (bccCache != null && bccCache.size() > 0)
        {
            headers.setRawValue(KnownHeaders.getName(19), bccCache);
        }
        return headers;
    }

    final void setHeaders(HeaderCollection value)
    {
        if (value == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        headers = value;
        // The caches belong to the old collection. Without clearing them, buildHeaders would copy
        // their addresses into the new one.
        ccCache = null;
        replyToCache = null;
        toCache = null;
        bccCache = null;
    }

    MimePart getMimePart()
    {
        return mimePart;
    }

    void setMimePart(MimePart value)
    {
        if (value == null)
        {
            // A null part is rejected, so once set, mimePart can only be replaced by another part.
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        mimePart = value;
    }

    final MailAddress getFrom()
    {
        return ResponseCodeFormatter.cast(headers.getFirstValue(KnownHeaders.getName(10)), MailAddress.class);
    }

    final void setFrom(MailAddress value)
    {
        if (value == null)
        {
            // A null address is rejected, so From cannot be cleared through this setter.
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        headers.setRawValue(KnownHeaders.getName(10), value);
    }

    final void copyFrom(MailHeaders other)
    {
        ArgumentValidator.checkNotNull(other, StringDecoder.decode(new byte[]{}));
        // copyHeaders builds a new HeaderCollection from the other object's headers, including its
        // pending caches and without its empty priority and id entries, so this object does not
        // hold the other's collection object.
        setHeaders(other.copyHeaders());
    }

    void save(MimeOutputWriter writer)
    {
        // The headers are written before the part. Preparing them may set this object's date and
        // change the mime part's own headers.
        writer.writeHeaders(prepareHeadersForSave());
        if (getMimePart() != null)
        {
            // The flag is true when the part has no content type, or when its media type differs
            // from the compared value, ignoring case under the default culture.
            boolean mediaTypeDiffers = getMimePart().getContentType() == null || !StringHelper.equalsWithCulture(getMimePart().getContentType().getMediaType(),
                    StringDecoder.decode(new byte[]{}), true,
                    CultureProvider.getDefault());
            getMimePart().writeTo(writer, mediaTypeDiffers);
        }
        else
        {
            // Without a mime part nothing follows the headers, so the writer's stream is closed
            // here.
            writer.getStream().close();
        }
    }

    /// <summary>
    /// Returns a copy of the built headers without empty priority and message id entries.
    /// </summary>
    final HeaderCollection copyHeaders()
    {
        // The removals below act on a copy, so this object's headers keep their priority and id
        // entries.
        HeaderCollection collection = new HeaderCollection(buildHeaders());
        collection.set_Item(KnownHeaders.getName(16), StringDecoder.decode(new byte[]{}));
        // A priority value of -1 drops all three names that setPriority writes.
        if (getPriority().getValue() == -1)
        {
            collection.remove(KnownHeaders.getName(33));
            collection.remove(KnownHeaders.getName(17));
            collection.remove(KnownHeaders.getName(11));
        }
        if (StringHelper.isNullOrEmpty(getMessageId()))
        {
            collection.remove(KnownHeaders.getName(30));
        }
        return collection;
    }

    /// <summary>
    /// Returns a copy of the headers ready to be written, merged with the mime part headers and without empty entries.
    /// </summary>
    final HeaderCollection prepareHeadersForSave()
    {
        // The date is filled through setDate, so the current time is stored in this object's own
        // headers, not only in the copy, and later saves reuse it.
        if (DateTime.op_Equality(getDate(), DateTime.MinValue))
        {
            setDate(DateTime.getNow().Clone());
        }
        HeaderCollection collection = new HeaderCollection(buildHeaders());
        if (mimePart != null)
        {
            ContentType partType = (ContentType) mimePart.getHeaders()
                    .getFirstValue(StringDecoder.decode(new byte[]{}));
            ContentType headerType = (ContentType) collection.getFirstValue(StringDecoder.decode(new byte[]{}));
            // When both content types share a media type and the message's type carries the
            // looked-up parameter, that parameter is copied into the part's own content type.
            if (partType != null && headerType != null && partType.getMediaType() != null
                    && StringHelper.areEqual(partType.getMediaType(), headerType.getMediaType())
                    && headerType.getParameters().containsKey(StringDecoder.decode(new byte[]{})))
            {
                partType.getParameters()
                        .set_Item(StringDecoder.decode(new byte[]{}),
                        headerType.getParameters().get_Item(StringDecoder.decode(new byte[]{})));
            }
            // The entries at indexes 8 and 7 are removed from the copy whenever a part is
            // attached.
            collection.remove(KnownHeaders.getName(8));
            collection.remove(KnownHeaders.getName(7));
            if (!StringHelper.equalsWithCulture(getMimePart().getContentType().getMediaType(), StringDecoder.decode(new byte[]{}), true,
                    CultureProvider.getDefault()))
            {
                // Unless the part's media type equals the compared value, every part key except
                // one is removed from the copy, so the part's version of each header replaces the
                // message's in the merge.
                for (String key : getMimePart().getHeaders().getKeys())
                {
                    if (!StringDecoder.decode(new byte[]{}).equals(key))
                    {
                        collection.remove(key);
                    }
                }
                // A key found in the copy is removed from the part before merging, so the copy's
                // value is kept and the part's own headers lose that entry.
                if (collection.contains(StringDecoder.decode(new byte[]{})))
                {
                    getMimePart().getHeaders().remove(StringDecoder.decode(new byte[]{}));
                }
                collection.add(getMimePart().getHeaders());
            }
        }
        // Set after the merge, so a value coming from the part cannot override it.
        collection.set_Item(KnownHeaders.getName(16), StringDecoder.decode(new byte[]{}));
        // The checks below read this object's headers but remove from the copy, dropping entries
        // that read back as empty.
        if (getSensitivity() == MailSensitivity.None)
        {
            collection.remove(KnownHeaders.getName(29));
        }
        if (StringHelper.isNullOrEmpty(getMessageId()))
        {
            collection.remove(KnownHeaders.getName(30));
        }
        if (StringHelper.isNullOrEmpty(getSimpleHeader()))
        {
            collection.remove(KnownHeaders.getName(15));
        }
        if (StringHelper.isNullOrEmpty(getValidatedHeader()))
        {
            collection.remove(KnownHeaders.getName(32));
        }
        // From is dropped when it is absent, or when both its address and its display name are
        // null or empty.
        if (getFrom() == null || StringHelper.isNullOrEmpty(getFrom().getAddress()) && StringHelper.isNullOrEmpty(getFrom().getDisplayName()))
        {
            collection.remove(KnownHeaders.getName(10));
        }
        if (getAddresses() == null)
        {
            collection.remove(KnownHeaders.getName(35));
        }
        // Entry 36 is kept only when its first value in the inner collection reads as a string.
        if (ResponseCodeFormatter.cast(headers.getFirstValue(KnownHeaders.getName(36)), String.class) == null)
        {
            collection.remove(KnownHeaders.getName(36));
        }
        return collection;
    }

    /// <summary>
    /// Merges all address collections of a header into the first one; later ones are cleared.
    /// </summary>
    private MailAddressCollection parseList(List<Object> list)
    {
        // A null or empty list gives null, which the recipient getters read as a missing header.
        if (list != null && list.size() >= 1)
        {
            MailAddressCollection collection = ResponseCodeFormatter.cast(list.get_Item(0),
                    MailAddressCollection.class);
            // If the first value is not an address collection, the later values are not examined.
            if (collection == null)
            {
                return null;
            }
            for (int i = 1; i < list.size(); i++)
            {
                MailAddressCollection next = ResponseCodeFormatter.cast(list.get_Item(i),
                        MailAddressCollection.class);
                if (next != null)
                {
                    // Later collections are moved into the first one and cleared, which changes
                    // the stored values. For example, stored lists [a] and [b, c] become [a, b, c]
                    // and [], and the first is returned.
                    collection.addRange(next);
                    next.clear();
                }
            }
            return collection;
        }
        return null;
    }

    /**
     * Entries run from "1" to "5" in order, and getPriority relies on each one's position.
     */
    private static final CategoryMapping categoryMapping = new CategoryMapping("1", "2", "3", "4",
            "5");
}
