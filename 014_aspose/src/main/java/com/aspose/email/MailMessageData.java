/*
 * Keeps the state of one mail message as a HeaderCollection plus an optional MessageBody, with
 * typed accessors that read and write header values found by numeric id through HeaderNames.
 * Recipient lists live either in the headers or in four local collections that the getters create
 * lazily when no usable header exists. getHeaders copies any non-empty local collection back into
 * the headers, while the address setters and setHeaders drop the locals so stale lists are not
 * written back. buildWriteHeaders merges message and body headers and strips empty entries, and
 * writeTo emits that result before handing off to the body.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.globalization.CodePageRecordInfo;
import com.aspose.email.internal.ky.DayNameTable;
import com.aspose.email.internal.runtime.TypeHelper;
import com.aspose.email.internal.text.Encoding;
import com.aspose.email.internal.text.FallbackEncoding;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.Iterator;

/// <summary>
/// Holds the headers and body of a mail message.
/// </summary>
class MailMessageData
{

    /**
     * Supplies the encoding for a non-ASCII subject in setSubject; it stays null when the
     * HeaderCollection constructor is used, and setSubject then uses
     * EncodingDefaults.defaultCharset.
     */
    private AbstractRecordEntry contentSource;
    private MessageBody body;
    /**
     * Starts as an empty collection, so instances built from a content source or with no arguments
     * have usable headers.
     */
    private HeaderCollection headers = new HeaderCollection();
    private boolean nested;

    /**
     * Fallback address lists handed out by the getters when the header holds no usable collection;
     * getHeaders pushes them into the headers once they are non-empty.
     */
    private MailAddressCollection replyToAddresses;
    private MailAddressCollection bccAddresses;
    private MailAddressCollection toAddresses;
    private MailAddressCollection ccAddresses;

    private String contentId;
    private String contentLocation;

    final String getContentId()
    {
        return contentId;
    }

    final void setContentId(String value)
    {
        contentId = value;
    }

    final String getContentLocation()
    {
        return contentLocation;
    }

    final void setContentLocation(String value)
    {
        contentLocation = value;
    }

    MailMessageData(HeaderCollection headers)
    {
        // Stores a new HeaderCollection built from the argument rather than the passed instance
        // itself.
        this.headers = new HeaderCollection(headers);
    }

    MailMessageData(AbstractRecordEntry contentSource)
    {
        this.contentSource = contentSource;
    }

    MailMessageData()
    {
        this.contentSource = TextEncodingProvider.instance;
    }

    ///	<summary>
    ///	Gets or sets the mail message importance.
    ///	</summary>
    public final MailPriority getPriority()
    {
        // Three header ids are tried in a fixed order (17, then 34, then 11), and the first
        // present, non-null value wins, so a later header is read only when the earlier ones are
        // missing or null.
        Object temp = null;

        if (headers.contains(HeaderNames.getNameById(17)))
        {
            temp = headers.getFirstValue(HeaderNames.getNameById(17));
        }

        if (temp == null && headers.contains(HeaderNames.getNameById(34)))
        {
            temp = headers.getFirstValue(HeaderNames.getNameById(34));
        }

        if (temp == null && headers.contains(HeaderNames.getNameById(11)))
        {
            temp = headers.getFirstValue(HeaderNames.getNameById(11));
        }

        // The cast gives null when the stored value is not a String, which sends a typed value to
        // the else branch below.
        String tempStr = TypeHelper.cast(temp, String.class);
        if (!StringHelper.isNullOrEmpty(tempStr))
        {
            // Looks up the position of the text among "1" to "5" in priorityLevels; for example
            // "2" is at position 1 and maps to High, and "4" is at position 3 and maps to Low.
            switch (priorityLevels.indexOf(tempStr))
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
                    break;
            }

            // Compares the same five digits directly when the table lookup matched none of its
            // cases.
            if (StringHelper.equalsString(tempStr.toString(), "1") || StringHelper.equalsString(tempStr.toString(), "2"))
                return MailPriority.High;
            else if (StringHelper.equalsString(tempStr.toString(), "3"))
                return MailPriority.Normal;
            else if (StringHelper.equalsString(tempStr.toString(), "4") || StringHelper.equalsString(tempStr.toString(), "5"))
                return MailPriority.Low;

            // Any other non-empty text, such as "7", counts as Normal.
            return MailPriority.Normal;
        }
        else
        {
            // A non-string value is taken to be a stored MailPriority; an empty string skips this
            // branch and ends as Normal.
            if (temp != null && (!(temp instanceof String) || !StringHelper.equalsIgnoreCase((String)temp, StringHelper.empty)))
            {
                return (MailPriority) temp;
            }
        }
        return MailPriority.Normal;
    }

    public final void setPriority(MailPriority value)
    {
        // Writes the same value to all three headers that getPriority checks, so the result does
        // not depend on which one it reads first.
        headers.replaceValue(HeaderNames.getNameById(17), value);
        headers.replaceValue(HeaderNames.getNameById(34), value);
        headers.replaceValue(HeaderNames.getNameById(11), value);
    }

    ///	<summary>
    ///	Gets or sets the sensitivity of the mail message.
    ///	</summary>
    public final MailSensitivity getSensitivity()
    {
        Object temp = null;

        if (headers.contains(HeaderNames.getNameById(29)))
        {
            temp = headers.getFirstValue(HeaderNames.getNameById(29));
        }

        // Only a stored MailSensitivity counts; a missing header or a value of any other type
        // gives None.
        return temp instanceof MailSensitivity ? (MailSensitivity) temp : MailSensitivity.None;
    }

    public final void setSensitivity(MailSensitivity value)
    {
        headers.replaceValue(HeaderNames.getNameById(29), value);
    }

    ///	<summary>
    ///	Gets the Extra Addresses.
    ///	</summary>
    final MailAddressCollection getExtraAddresses()
    {
        // Never returns null: when the first value is missing or not a MailAddressCollection, a
        // new empty collection is returned and is not stored.
        MailAddressCollection temp = TypeHelper.cast(getHeaders().getFirstValue(ResourceStringReader.decodeString(new byte[]{})), MailAddressCollection.class);
        if (temp == null)
        {
            temp = new MailAddressCollection();
        }

        return temp;
    }

    final void setExtraAddresses(MailAddressCollection value)
    {
        if (value == null)
        {
            headers.remove(HeaderNames.getNameById(36));
        }
        else
        {
            getHeaders().appendRawValue(ResourceStringReader.decodeString(new byte[]{}), value);
        }
    }

    final MailAddress getSender()
    {
        return TypeHelper.cast(headers.getFirstValue(HeaderNames.getNameById(28)), MailAddress.class);
    }

    final void setSender(MailAddress value)
    {
        headers.replaceValue(HeaderNames.getNameById(28), value);
    }


    ///	<summary>
    ///	Gets or sets the recipients of the blind carbon copy (BCC) for this mail message.
    ///	</summary>
    final MailAddressCollection getBccAddresses()
    {
        // mergeAddressCollections returns null when the header is absent or its first entry is not
        // an address collection, which is what selects the local fallback below.
        MailAddressCollection bccs = mergeAddressCollections(headers.getRawList(HeaderNames.getNameById(19)));

        if (bccs == null)
        {
            if (bccAddresses == null)
            {
                // Created once and reused, so addresses a caller adds to the returned collection
                // survive until getHeaders copies them into the headers.
                bccAddresses = new MailAddressCollection();
            }
            return bccAddresses;
        }
        else
        {
            return bccs;
        }
    }

    final void setBccAddresses(MailAddressCollection value)
    {
        if (value != null)
        {
            // A null value is ignored. Clearing the local list keeps getHeaders from later
            // overwriting this header with the older local list.
            headers.replaceValue(HeaderNames.getNameById(19), value);
            bccAddresses = null;
        }
    }

    ///	<summary>
    ///	Gets the mail addresses to send replies to.
    ///	</summary>
    final MailAddressCollection getReplyToAddresses()
    {
        MailAddressCollection replies = mergeAddressCollections(headers.getRawList(HeaderNames.getNameById(32)));

        if (replies == null)
        {
            if (replyToAddresses == null)
            {
                replyToAddresses = new MailAddressCollection();
            }
            return replyToAddresses;
        }
        else
        {
            return replies;
        }
    }

    final void setReplyToAddresses(MailAddressCollection value)
    {
        if (value != null)
        {
            headers.replaceValue(HeaderNames.getNameById(32), value);
            replyToAddresses = null;
        }
    }

    final void setNested(boolean value)
    {
        nested = value;
    }

    ///	<summary>
    ///	Gets the recipient addresses for this mail message.
    ///	</summary>
    final MailAddressCollection getToAddresses()
    {
        // Follows the same header-first, local-fallback pattern as getBccAddresses, for header id
        // 0.
        MailAddressCollection tos = mergeAddressCollections(headers.getRawList(HeaderNames.getNameById(0)));

        if (tos == null)
        {
            if (toAddresses == null)
            {
                toAddresses = new MailAddressCollection();
            }
            return toAddresses;
        }
        else
        {
            return tos;
        }
    }

    final void setToAddresses(MailAddressCollection value)
    {
        if (value != null)
        {
            headers.replaceValue(HeaderNames.getNameById(0), value);
            toAddresses = null;
        }
    }

    ///	<summary>
    ///	Gets the copy (CC) recipients of this mail message.
    ///	</summary>
    final MailAddressCollection getCcAddresses()
    {
        // Follows the same header-first, local-fallback pattern as getBccAddresses, for header id
        // 1.
        MailAddressCollection ccs = mergeAddressCollections(headers.getRawList(HeaderNames.getNameById(1)));

        if (ccs == null)
        {
            if (ccAddresses == null)
            {
                ccAddresses = new MailAddressCollection();
            }
            return ccAddresses;
        }
        else
        {
            return ccs;
        }

    }

    final void setCcAddresses(MailAddressCollection value)
    {
        if (value != null)
        {
            headers.replaceValue(HeaderNames.getNameById(1), value);
            ccAddresses = null;
        }
    }

    /// <summary>
    /// Gets the subject of this mail message.
    /// </summary>
    final String getSubject()
    {
        // The subject is stored as an EncodedString, so a value of any other type reads as no
        // subject.
        EncodedString tempSubject = TypeHelper.cast(headers.getFirstValue(HeaderNames.getNameById(30)), EncodedString.class);
        if (tempSubject == null)
        {
            return null;
        }
        else
        {
            return tempSubject.getText();
        }
    }

    final void setSubject(String value)
    {
        // Null removes the subject header entirely rather than storing an empty value.
        if (value == null)
        {
            headers.remove(HeaderNames.getNameById(30));
        }
        else
        {
            EncodedString tempSubject = TypeHelper.cast(headers.getFirstValue(HeaderNames.getNameById(30)), EncodedString.class);
            if (tempSubject == null)
            {
                tempSubject = new EncodedString();
                headers.replaceValue(HeaderNames.getNameById(30), tempSubject);
            }
            // An encoding is chosen only when none is set and the text is not ASCII; an encoding
            // set earlier through setSubjectEncoding is kept.
            if (tempSubject.getEncoding() == null && !MessageBody.isAsciiText(value, false))
            {
                try
                {
                    // use the encoding of the content source, or the default one
                    tempSubject.setEncoding((this.contentSource != null && this.contentSource.getValue() != null) ? this.contentSource.getValue() : EncodingDefaults.defaultCharset);
                }
                catch (RuntimeException e)
                {
                    // fall back to a fixed encoding
                    tempSubject.setEncoding(new FallbackEncoding());
                }
            }
            // The text is stored after the encoding is decided, so the encoding is already in
            // place when the text is set.
            tempSubject.setText(value);
        }
    }

    final String getMessageId()
    {
        return headers.get_Item(HeaderNames.getNameById(15));
    }

    final void setMessageId(String value)
    {
        headers.set_Item(HeaderNames.getNameById(15), value);
    }

    final String getOrganization()
    {
        return headers.get_Item(HeaderNames.getNameById(33));
    }

    final void setOrganization(String value)
    {
        // Null skips the check and is passed straight to set_Item; text with characters rejected
        // by HeaderValueChecker throws ArgumentException before the header changes.
        if ((value != null) && (HeaderValueChecker.containsInvalidCharacters(value)))
        {
            throw new ArgumentException();
        }

        headers.set_Item(HeaderNames.getNameById(33), value);
    }

    final TimeSpan getDuration()
    {
        // The duration is the offset part of the DateTimeValue under header id 9, the same value
        // getDate reads first.
        DateTimeValue temp = TypeHelper.cast(headers.getFirstValue(HeaderNames.getNameById(9)), DateTimeValue.class);
        if (temp == null)
        {
            // With no DateTimeValue stored, the duration is TimeSpan.Zero.
            return TimeSpan.Zero.Clone();
        }
        else
        {
            return temp.getOffset();
        }
    }

    final void setDuration(TimeSpan value)
    {
        DateTimeValue temp = TypeHelper.cast(headers.getFirstValue(HeaderNames.getNameById(9)), DateTimeValue.class);
        if (temp == null)
        {
            // Creating the value here also puts header id 9 in place, so getDate then returns
            // whatever date this new DateTimeValue holds.
            temp = new DateTimeValue();
            headers.replaceValue(HeaderNames.getNameById(9), temp);
        }
        temp.setOffset(value.Clone());
    }

    final DateTime getDate()
    {
        // Header id 9 takes precedence, and header id 31 is read only when id 9 holds no
        // DateTimeValue.
        DateTimeValue temp = TypeHelper.cast(headers.getFirstValue(HeaderNames.getNameById(9)), DateTimeValue.class);
        if (temp == null)
        {
            temp = TypeHelper.cast(headers.getFirstValue(HeaderNames.getNameById(31)), DateTimeValue.class);
        }

        if (temp == null)
        {
            // DateTime.MinValue marks a message that has no date in either header.
            return DateTime.MinValue.Clone();
        }
        else
        {
            return temp.getDateTime();
        }
    }

    final void setDate(DateTime value)
    {
        DateTimeValue temp = TypeHelper.cast(headers.getFirstValue(HeaderNames.getNameById(9)), DateTimeValue.class);
        // Updates whichever DateTimeValue getDate would read, and adds a new one under id 9 only
        // when neither header has one.
        if (temp == null)
        {
            temp = TypeHelper.cast(headers.getFirstValue(HeaderNames.getNameById(31)), DateTimeValue.class);
            if (temp == null)
            {
                temp = new DateTimeValue();
                headers.replaceValue(HeaderNames.getNameById(9), temp);
            }
        }
        temp.setDateTime(value.Clone());
    }

    final Encoding getSubjectEncoding()
    {
        EncodedString tempSubject = TypeHelper.cast(headers.getFirstValue(HeaderNames.getNameById(30)), EncodedString.class);
        if (tempSubject == null)
        {
            return null;
        }
        else
        {
            return tempSubject.getEncoding();
        }
    }

    final void setSubjectEncoding(Encoding value)
    {
        EncodedString tempSubject = TypeHelper.cast(headers.getFirstValue(HeaderNames.getNameById(30)), EncodedString.class);
        // Creates an empty subject value when none exists, so an encoding can be set before the
        // subject text.
        if (tempSubject == null)
        {
            tempSubject = new EncodedString();
            headers.replaceValue(HeaderNames.getNameById(30), tempSubject);
        }
        tempSubject.setEncoding(value);
    }

    ///<summary>
    ///Gets or sets the header collection for this mail message.
    ///</summary>
    final HeaderCollection getHeaders()
    {
        // Recreates the collection if it is null, so callers always receive a collection.
        if (headers == null)
        {
            headers = new HeaderCollection();
        }

        // now update the headers with addresses added to the custom collections
        // this will make sure all addresses are in headers collection

        if (replyToAddresses != null && replyToAddresses.size() > 0)
        {
            headers.replaceValue(HeaderNames.getNameById(32), replyToAddresses);
        }

        if (ccAddresses != null && ccAddresses.size() > 0)
        {
            headers.replaceValue(HeaderNames.getNameById(1), ccAddresses);
        }

        if (toAddresses != null && toAddresses.size() > 0)
        {
            headers.replaceValue(HeaderNames.getNameById(0), toAddresses);
        }

        if (bccAddresses != null && bccAddresses.size() > 0)
        {
            headers.replaceValue(HeaderNames.getNameById(19), bccAddresses);
        }

        return headers;
    }

    final void setHeaders(HeaderCollection value)
    {
        if (value == null)
        {
            // Null is rejected, because every accessor dereferences the headers field directly.
            throw new ArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
        }

        headers = value;

        // the new header collection is the source of the addresses from now on
        replyToAddresses = null;
        // The new collection becomes the only source of addresses; keeping the locals would let
        // getHeaders overwrite its address headers.
        ccAddresses = null;
        toAddresses = null;
        bccAddresses = null;
    }

    MessageBody getBody()
    {
        return body;
    }

    void setBody(MessageBody value)
    {
        if (value == null)
        {
            // Null is rejected; writeTo and buildWriteHeaders use a null body to mean that no body
            // was ever set.
            throw new ArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
        }

        body = value;
    }

    final MailAddress getFrom()
    {
        return TypeHelper.cast(headers.getFirstValue(HeaderNames.getNameById(10)), MailAddress.class);
    }

    final void setFrom(MailAddress value)
    {
        // Null is rejected, so removing From takes a direct header change; buildWriteHeaders also
        // drops it when both address and display name are empty.
        if (value == null)
        {
            throw new ArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
        }
        headers.replaceValue(HeaderNames.getNameById(10), value);
    }

    final MailAddress getReturnPath()
    {
        // The header may hold either a MailAddress or its text form; the text form is parsed into
        // a new MailAddress on each call.
        Object val = headers.getFirstValue(HeaderNames.getNameById(48));
        if (val == null)
            return null;

        if (val instanceof MailAddress)
        {
            return TypeHelper.cast(val, MailAddress.class);
        }
        else
        {
            return new MailAddress(((String)val));
        }
    }

    final void setReturnPath(MailAddress value)
    {
        if (value == null)
        {
            throw new ArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
        }
        headers.replaceValue(HeaderNames.getNameById(48), value);
    }

    final void assignFrom(MailMessageData source)
    {
        ArgumentChecks.checkNotNull(source, ResourceStringReader.decodeString(new byte[]{}));

        // Goes through setHeaders, so this instance's local address lists are also dropped and
        // only the copied headers remain.
        this.setHeaders(source.buildHeaderCopy());
    }

    /// <summary>
    /// Writes the headers and the body of this instance to the given writer.
    /// </summary>
    void writeTo(MimeEntityWriter writer, ProgressEventHandlerInfo info, ConversionProgressEventHandler handler)
    {
        // Headers are written first, so any content id or location set below on a MimePartWriter
        // is written after them.
        writer.writeHeaders(buildWriteHeaders());
        if (contentId != null)
        {
            // The content id is handed only to writers that are MimePartWriter instances; other
            // writers never receive it.
            MimePartWriter partWriter = TypeHelper.cast(writer, MimePartWriter.class);
            if (partWriter != null)
            {
                partWriter.contentId = contentId;
            }
        }
        if (getBody() != null)
        {
            // Both flags are passed to the body writer: whether the body's media type differs from
            // the one named here, and whether the headers contain a given entry.
            boolean isOtherMediaType = getBody().getContentType() == null
                    || !StringHelper.equalsMediaType(getBody().getContentType().getMediaType(), ResourceStringReader.decodeString(new byte[]{}), true, CodePageRecordInfo.getDefault());
            boolean hasHeader = getHeaders().contains(ResourceStringReader.decodeString(new byte[]{}));
            getBody().writeTo(writer, isOtherMediaType, hasHeader, info, handler);
            // The content location is written only after the body has been written, and only when
            // a body exists.
            if (contentLocation != null)
            {
                MimePartWriter partWriter = TypeHelper.cast(writer, MimePartWriter.class);
                if (partWriter != null)
                {
                    partWriter.setContentLocation(contentLocation);
                    partWriter.writeContentLocation();
                }
            }
        }
        else
        {
            if (contentId != null)
            {
                MimePartWriter partWriter = TypeHelper.cast(writer, MimePartWriter.class);
                if (partWriter != null)
                {
                    // Without a body the content id would not be written, so it is written here
                    // explicitly before the stream is closed.
                    partWriter.writeContentId();
                }
            }
            writer.getStream().close();
        }
    }

    /// <summary>
    /// Returns a copy of the headers of this instance for assigning to another instance.
    /// </summary>
    final HeaderCollection buildHeaderCopy()
    {
        // Built from getHeaders, so non-empty local address lists are already included in the
        // copy.
        HeaderCollection tempHeaders = new HeaderCollection(this.getHeaders());
        tempHeaders.set_Item(HeaderNames.getNameById(16), ResourceStringReader.decodeString(new byte[]{}));
        // When the priority's value is -1, all three priority headers are dropped from the copy.
        if (this.getPriority().getValue() == -1)
        {
            tempHeaders.remove(HeaderNames.getNameById(34));
            tempHeaders.remove(HeaderNames.getNameById(17));
            tempHeaders.remove(HeaderNames.getNameById(11));
        }
        if (StringHelper.isNullOrEmpty(this.getSubject()))
        {
            tempHeaders.remove(HeaderNames.getNameById(30));
        }
        return tempHeaders;
    }

    /// <summary>
    /// Returns a copy of the headers to write, merged with the headers of the body.
    /// </summary>
    final HeaderCollection buildWriteHeaders()
    {

        // Works on a copy built from getHeaders, so removals below do not change this instance's
        // headers.
        HeaderCollection tempHeaders = new HeaderCollection(this.getHeaders());
        if (this.body != null)
        {
            ContentType tcontentType = (ContentType)body.getHeaders().getFirstValue(ResourceStringReader.decodeString(new byte[]{}));
            ContentType hcontentType = (ContentType)tempHeaders.getFirstValue(ResourceStringReader.decodeString(new byte[]{}));

            // Copies a named parameter from the message content type to the body content type when
            // their media types match ignoring case and the message type carries that parameter.
            if
            (
                tcontentType != null
                && hcontentType != null
                && tcontentType.getMediaType() != null
                && StringHelper.equalsIgnoreCase(tcontentType.getMediaType(), hcontentType.getMediaType())
                && hcontentType.getParameters().containsKey(ResourceStringReader.decodeString(new byte[]{}))
            )
            {
                tcontentType.getParameters().set_Item(ResourceStringReader.decodeString(new byte[]{}), hcontentType.getParameters().get_Item(ResourceStringReader.decodeString(new byte[]{})));
            }

            // Removes header ids 8 and 7 from the copy whenever a body is present.
            tempHeaders.remove(HeaderNames.getNameById(8));
            tempHeaders.remove(HeaderNames.getNameById(7));

            if
            (
                this.getBody().getContentType() != null
                && !StringHelper.equalsMediaType(this.getBody().getContentType().getMediaType(), ResourceStringReader.decodeString(new byte[]{}), true, CodePageRecordInfo.getDefault())
            )
            {
                // Removing every key the body defines before adding the body headers means the
                // body's value wins for each shared header.
                Iterator keysIterator = this.getBody().getHeaders().getKeys().iterator();
                while (keysIterator.hasNext())
                {
                    tempHeaders.remove((String)keysIterator.next());
                }

                tempHeaders.add(this.getBody().getHeaders());

            }
            else if (this.getBody().getContentType() == null)
            {
                // A body without a content type takes the message's one; this changes the body
                // itself, not just the copy.
                if (hcontentType != null)
                {
                    this.getBody().setContentType(hcontentType);
                }
            }
        }
        tempHeaders.set_Item(HeaderNames.getNameById(16), ResourceStringReader.decodeString(new byte[]{}));
        if (this.getSensitivity() == MailSensitivity.None)
        {
            tempHeaders.remove(HeaderNames.getNameById(29));
        }
        if (StringHelper.isNullOrEmpty(this.getSubject()))
        {
            tempHeaders.remove(HeaderNames.getNameById(30));
        }
        if (StringHelper.isNullOrEmpty(this.getMessageId()))
        {
            tempHeaders.remove(HeaderNames.getNameById(15));
        }
        if (StringHelper.isNullOrEmpty(this.getOrganization()))
        {
            tempHeaders.remove(HeaderNames.getNameById(33));
        }
        // && binds tighter than ||, so From is dropped when it is null or when both its address
        // and display name are empty.
        if
        (
            this.getFrom() == null
            || StringHelper.isNullOrEmpty(this.getFrom().getAddress())
            && StringHelper.isNullOrEmpty(this.getFrom().getDisplayName())
        )
        {
            tempHeaders.remove(HeaderNames.getNameById(10));
        }
        if (this.getExtraAddresses() == null)
        {
            tempHeaders.remove(HeaderNames.getNameById(36));
        }

        // Read from the live headers, not the copy; the header is kept only when its first value
        // is a String.
        String xauxVal = (String)TypeHelper.cast(this.headers.getFirstValue(HeaderNames.getNameById(37)), String.class);
        if (xauxVal == null)
        {
            tempHeaders.remove(HeaderNames.getNameById(37));
        }
        return tempHeaders;
    }

    private MailAddressCollection mergeAddressCollections(List<Object> headers)
    {
        // Null means there are no usable collections, and the callers then return their local
        // fallback list.
        if (headers == null || headers.size() < 1)
        {
            return null;
        }

        MailAddressCollection bccs = TypeHelper.cast(headers.get_Item(0), MailAddressCollection.class);

        if (bccs == null)
        {
            // A first entry that is not an address collection makes the whole header unusable,
            // even if later entries are valid.
            return null; //invalid if first header is invalid
        }

        // The result is the first entry itself: later collections are appended to it and then
        // cleared, so entries [A with 2 addresses, text, B with 1] leave A holding 3 and B empty.
        for (int i = 1; i < headers.size(); i++)
        {
            MailAddressCollection tempBccs = TypeHelper.cast(headers.get_Item(i), MailAddressCollection.class);

            if (tempBccs == null)
            {
                continue; //ignore invalid headers
            }

            bccs.addRange(tempBccs);
            tempBccs.clear();
        }

        return bccs;
    }


    /// <summary>
    /// Priority values looked up by getPriority.
    /// </summary>
    private static final DayNameTable priorityLevels = new DayNameTable("1", "2", "3", "4", "5");
}
