/*
 * Keeps a MAPI message in memory as tagged properties spread over three places: the inherited
 * propertyCollection, the fixed-size entries of propertyStream, and subStorages for
 * variable-length values that are written as separate streams. Constructors and static converters
 * fill these collections, mostly through setProperty, which picks the places for a value from its
 * data type. The sources are MSG files and streams, TNEF, raw property collections, MailMessage
 * objects and iCalendar events. Getters decode strings with the message code page or UTF-16,
 * depending on isStoreUnicodeOk. writeMsg packs the collections, recipients, attachments and
 * named-property mapping into a compound storage, and deepClone round-trips through that form.
 * After dispose, members that call checkNotDisposed throw ObjectDisposedException.
 */
package com.aspose.email;

import com.aspose.email.internal.core.BitConverter;
import com.aspose.email.internal.core.BufferUtils;
import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.core.IDeepCloneable;
import com.aspose.email.internal.b.MathUtils;
import com.aspose.email.internal.b.NumberParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.io.FileUtils;
import com.aspose.email.internal.regex.Regex;
import com.aspose.email.internal.streams.OutputStreamAction;
import com.aspose.email.internal.streams.StreamActionRunner;
import com.aspose.email.private_.text.Encoding;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.types.StringList;
import com.aspose.email.internal.types.TypeUtils;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.DictionaryEntry;
import com.aspose.email.system.collections.ICollection;
import com.aspose.email.system.collections.IList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidEnumArgumentException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.exceptions.ObjectDisposedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;
import java.util.Iterator;

/**
* Represents a MAPI message
*/
public final class MapiMessage extends MapiPropertyContainer implements IMapiMessageItem, IDeepCloneable, IMapiMessageBuilder, IDisposable
{
    /**
     * Property set handed to setNamedProperty when addCustomProperty first creates the name-list
     * named property; the only use passes a clone, so the field itself is not given out.
     */
    private Guid textBuffer = new Guid("");
    private static final byte[] emptyBytes = new byte[] {};

    /**
     * Owned attachment list; writeMsg writes each entry as its own child storage. The field is
     * final, so dispose empties the list but cannot drop it.
     */
    private final MapiAttachmentCollection attachments;

    /**
     * Owned recipient list; writeMsg stores each entry as a numbered child storage, and
     * convertMailMessage and copyMailMessageInto clear and rebuild it.
     */
    private final MapiRecipientCollection recipients;

    /**
     * Variable-length values keyed by full tag; writeMsg emits each entry as a stream named
     * "__substg1.0_" plus the tag in eight hex digits, and splits multi-value strings and binaries
     * into one stream per entry.
     */
    private final MapiPropertyCollection subStorages;
    /**
     * Shared by all instances; initEvaluationState rewrites it on every construction and again
     * each time limitAttachments runs.
     */
    private static boolean isLicensed;
    /**
     * The property stream of this message; null after dispose.
     */
    private MapiMessagePropertyStream propertyStream;

    /**
     * The named properties mapping stored in this message.
     */
    private MapiNamedPropertyMappingStorage namedPropertyMapping;

    /**
     * Set once by dispose and never reset; checkNotDisposed reads it at the start of most public
     * members.
     */
    private boolean disposed;
    /**
     * Filled lazily by getHeaders from the transport-headers string property and then cached;
     * writeMsg writes the cached collection back to that property when it is not empty.
     */
    private HeaderCollection headers;

    private static final StringList imageMimeTypes = new StringList("image/jpeg", "image/bmp", "image/gif", "image/png", "image/tiff");

    /**
     * Initializes a new instance of a MapiMessage.
     */
    public MapiMessage()
    {
        // Leaves namedPropertyMapping null; loaders such as fromFile and readFromStream call
        // ensureNamedPropertyMapping after reading, before named properties are looked up.
        recipients = new MapiRecipientCollection(this);
        attachments = new MapiAttachmentCollection(this);
        propertyStream = new MapiMessagePropertyStream(this);
        this.subStorages = new MapiPropertyCollection();
        // Refreshes the shared license flag; the returned value is not needed here.
        initEvaluationState();
    }

    /**
     * Initializes a new instance of a MapiMessage.
     * <param name="from" />
     * <param name="to" />
     * <param name="subject" />
     * <param name="body" />
     * <param name="format" />
     * <param name="checkAddressFields" />
     */
    MapiMessage(String from, String to, String subject, String body, int format, boolean checkAddressFields)
    {
        // Address checks run only on request; fromCalendar passes false so that an organizer
        // address and an empty recipient string are accepted.
        if(checkAddressFields)
        {
            // An empty 'to' fails before the sender is looked at; the sender is validated only
            // when 'to' is present and 'from' is not null.
            if (StringHelper.isNullOrEmpty(to))
            {
                throw new ArgumentNullException("", "The address of recipient can not be null or empty.");
            }
            else if(from != null)
            {
                if (!MapiMessageHelper.isValidAddress(from))
                {
                    throw new ArgumentException("The sender address is not in a recognized format.", "from");
                }
            }
        }

        // format has to be a defined OutlookMessageFormat value, or InvalidEnumArgumentException
        // is thrown before any property is written.
        if (!com.aspose.email.system.Enum.isDefined(TypeUtils.typeOf(OutlookMessageFormat.class), format))
        {
            throw new InvalidEnumArgumentException("format", format, TypeUtils.typeOf(OutlookMessageFormat.class));
        }

        // Format 1 picks the type-31 (UTF-16) tags for the message class and the two empty strings
        // below; any other defined value picks the type-30 tags with default-encoded bytes.
        boolean isUnicode = format == 1;
        Guid buffer = new Guid("");
        long flags = 34062L;
        String msgClass = "";

        String lType = msgClass;
        recipients = new MapiRecipientCollection(this);
        attachments = new MapiAttachmentCollection(this);
        this.propertyStream = new MapiMessagePropertyStream(this);
        this.subStorages = new MapiPropertyCollection();
        // This constructor builds its own mapping at once, because setNamedProperty at the end
        // needs it to allocate a tag.
        namedPropertyMapping = createNamedPropertyMapping();
        initEvaluationState();
        // Three timestamps start at the current time; the third is the tag that
        // readClientSubmitTime reads back.
        setProperty(MapiProperty.create(805765184L, DateTime.getNow().Clone()));
        setProperty(MapiProperty.create(805830720L, DateTime.getNow().Clone()));
        setProperty(MapiProperty.create(3735616L, DateTime.getNow().Clone()));
        // Integer defaults. The code-page property gets getCodePage() so later decoding agrees
        // with encoding. 1507331 gets 1, between the 2 and 0 that populateFromMail writes for High
        // and Low priority. 236650507 stays 0 until updateAttachmentFlags sets it to 1.
        setProperty(MapiProperty.create(267845635L, 0L));
        setProperty(MapiProperty.create(267649027L, 2L));
        setProperty(MapiProperty.create(1071513603L, getCodePage()));
        setProperty(MapiProperty.create(1507331L, 1L));
        setProperty(MapiProperty.create(236650507L, 0L));
        // 873267203 gets a per-format constant; toUnicodeMessage and toAnsiMessage write the same
        // two constants, so it records which string form the message uses.
        if (isUnicode)
        {
            setProperty(MapiProperty.create(873267203L, 265849L));
            setProperty(new MapiProperty(1703967L, Encoding.getUnicode().getBytes("")));
            setProperty(new MapiProperty(203292703L, Encoding.getUnicode().getBytes("")));
        }
        else
        {
            setProperty(MapiProperty.create(873267203L, 3705L));
            setProperty(new MapiProperty(1703966L, Encoding.getDefault().getBytes("")));
            setProperty(new MapiProperty(203292702L, Encoding.getDefault().getBytes("")));
        }

        // Subject and body go through the public setters so the prefix split and plain-text body
        // handling apply. setBodyContent with type 0 also removes any compressed or raw RTF, and a
        // null body makes it throw ArgumentNullException.
        setSubject(subject);
        setBodyContent(body, 0);

        // With a null 'from' no sender property is written at all.
        if (from != null)
        {
            // Both calls get the same value, so setSenderName's fallback to the sender address is
            // not used here. Even with checkAddressFields false, setSenderEmailAddress still
            // rejects a non-empty address that fails isValidAddress, unless it starts with UNKNOWN
            // (any case).
            setSenderName(from);
            setSenderEmailAddress(from);
        }

        if (to != null)
        {
            String[] parts = StringHelper.split(to, ';');
            for (String replyToAdress : parts)
            {
                String str3 = StringHelper.trim(replyToAdress);
                // Parts that are empty after trimming are skipped, so doubled or trailing
                // separators add no recipient.
                if (!StringHelper.areEqual(str3, StringHelper.Empty))
                {
                    // Every remaining part has to pass isValidAddress, whether or not
                    // checkAddressFields was set.
                    if (!MapiMessageHelper.isValidAddress(str3))
                    {
                        throw new ArgumentException("The reply to address is not in a recognized format.");
                    }

                    String replyToName = StringHelper.Empty;
                    String emailAddress = StringHelper.Empty;
                    // A name is split off only when '<' comes after at least one character; a part
                    // that starts with '<' is used whole, as both address and display name.
                    int index = StringHelper.indexOf(str3, '<');
                    if (index > 0)
                    {
                        int num3 = StringHelper.indexOf(str3, '>');
                        if ((num3 > 0) && (index < num3))
                        {
                            replyToName = StringHelper.trim(StringHelper.substring(str3, 0, index));
                            emailAddress = StringHelper.substring(str3, index + 1, num3 - index - 1);
                        }
                    }

                    // With no name, the whole trimmed part serves as both address (first argument)
                    // and display name.
                    if (StringHelper.isNullOrEmpty(replyToName))
                    {
                        getRecipients().add(str3, str3, 1);
                    }
                    else
                    {
                        // Only "Name <>" gives an empty address; that case also falls back to the
                        // whole part for both fields, and the name is dropped.
                        getRecipients().add(StringHelper.isNullOrEmpty(emailAddress) ? str3 : emailAddress, StringHelper.isNullOrEmpty(emailAddress) ? str3 : replyToName, 1);
                    }
                }
            }
        }

        // Writes a type-11 named property with id 34062; setNamedProperty reuses a tag already
        // mapped to that id, or allocates one and records the mapping.
        setNamedProperty(11, BitConverter.getBytes(0L), 34062L, buffer.Clone());
        // Value 8 is the bit that populateFromMail labels mfUnsent, so a message built here starts
        // as unsent; setMessageFlags replaces the whole flags value.
        setMessageFlags(8L);
    }

    /**
     * Initializes a new instance of a MapiMessage.
     * @param from
     * @param to
     * @param subject
     * @param body
     * @param format
     */
    public MapiMessage(String from, String to, String subject, String body, int format)
    {
        // Public callers always get the address checks.
        this(from, to, subject, body, format, true);
    }

    /**
     * Initializes a new instance of a MapiMessage.
     * <param name="from" />
     * <param name="to" />
     * <param name="subject" />
     * <param name="body" />
     */
    public MapiMessage(String from, String to, String subject, String body)
    {
        // Without a format argument the message uses format 1, the Unicode string tags.
        this(from, to, subject, body, 1);
    }

    /**
     * Used to init new instance of MapiMessage from MapiPropertyCollection holder.
     * <param name="properties" />
     */
    private MapiMessage(MapiPropertyCollection properties)
    {
        // The supplied collection becomes the inherited property set itself; propertyStream and
        // subStorages start empty and fromPropertyCollection fills them afterwards.
        super(properties);
        recipients = new MapiRecipientCollection(this);
        attachments = new MapiAttachmentCollection(this);
        this.propertyStream = new MapiMessagePropertyStream(this);
        this.subStorages = new MapiPropertyCollection();
        initEvaluationState();
    }

    /// <summary>
    /// <para>Gets the Rich Text Format (RTF) body of this MapiMessage </para>
    /// </summary>
    /// <returns>
    /// <para>The Rich Text Format (RTF) body of this MapiMessage .</para>
    /// </returns>
    public String getBodyRtf()
    {
        checkNotDisposed();
        // With no raw RTF (the tag setBodyRtf writes) but with the binary HTML property that
        // getBodyHtml reads first, RTF is built from that HTML, decoded with the default encoding.
        if (!propertyCollection.contains(269025310L) && (getProperties().contains(269680898L)))
        {
            return RtfHtmlConverter.htmlToRtf(Encoding.getDefault().getString(getProperties().get_Item(269680898L).getData()));
        }

        // Reached even when raw RTF exists: a string-typed HTML property takes precedence over
        // stored RTF.
        if ((getProperties().contains(269680670L)))
        {
            return RtfHtmlConverter.htmlToRtf(Encoding.getDefault().getString(getProperties().get_Item(269680670L).getData()));
        }

        // Otherwise the stored RTF text is returned as it stands.
        return getPropertyString(269025310L);
    }

    /**
     * Sets the Rich Text Format (RTF) body of this message; the compressed RTF and the plain text body are updated too.
     * <param name="value">Rich Text Format (RTF) body of this message </param>
     */
    public void setBodyRtf(String value)
    {
        checkNotDisposed();
        // Null is treated like empty; an empty value still writes all three properties below, with
        // an empty plain-text body.
        if (value == null)
            value = StringHelper.Empty;
        // The raw RTF bytes always use the default encoding, whatever the store's string form.
        byte[] bytes = Encoding.getDefault().getBytes(value);
        String strBodyRtf = "";
        if (StringHelper.areEqual(value, StringHelper.Empty))
        {
            strBodyRtf = StringHelper.Empty;
        }
        else
        {
            // Plain text is derived RTF to HTML to text; on a Unicode store both steps use UTF-8,
            // otherwise the converters' default encoding.
            strBodyRtf = isStoreUnicodeOk() ? RtfHtmlConverter.htmlToText(RtfHtmlConverter.rtfToHtml(value, Encoding.getUtf8()), Encoding.getUtf8()) : RtfHtmlConverter.htmlToText(RtfHtmlConverter.rtfToHtml(value));
        }

        // An existing raw RTF entry is updated in place, so other holders of that MapiProperty see
        // the new bytes. The raw tag is kept only in propertyCollection; the loader hook
        // setProperty(MapiProperty, long, long) likewise keeps this tag out of subStorages.
        if (propertyCollection.contains(269025310L))
        {
            propertyCollection.get_Item(269025310L).updateData(bytes);
        }
        else
        {
            propertyCollection.add(269025310L, new MapiProperty(269025310L, bytes));
        }

        // The compressed copy goes through setProperty, whose binary branch stores it through
        // writeBinaryProperty for writing.
        setProperty(new MapiProperty(269025538L, new RtfCompressor().compress(bytes)));
        // The plain body is rewritten in the store's form: the type-31 tag with UTF-16 bytes, or
        // the type-30 tag with default-encoded bytes.
        setProperty(isStoreUnicodeOk() ? new MapiProperty(268435487L, Encoding.getUnicode().getBytes(strBodyRtf)) : new MapiProperty(268435486L, Encoding.getDefault().getBytes(strBodyRtf)));
    }

    /// <summary>
    /// <para>Gets the HTML body of this MapiMessage </para>
    /// </summary>
    /// <returns>
    /// <para>The HTML body of this MapiMessage .</para>
    /// </returns>
    public String getBodyHtml()
    {
        checkNotDisposed();
        // The binary HTML property wins over every other source; its bytes are decoded with the
        // best code page available.
        if (getProperties().contains(269680898L))
        {
            int codePage = getCodePage();
            // Only code pages 1 to 65535 are tried; anything else decodes with the default
            // encoding.
            if ((codePage > 0) && (codePage <= 0xffff))
            {
                // array with length 1 is designed as a reference.
                int[] codePageRef = new int[] { codePage };
                // Reads the stored code-page property again; when it is found, its value replaces
                // the one from getCodePage.
                boolean codeFound = tryGetPropertyInt32(1071513603L, codePageRef);
                codePage = codePageRef[0];
                if (codeFound)
                {
                    Encoding localEncoding;
                    // A code page the platform cannot provide falls back to getCodePage(); a
                    // failure of that second lookup still propagates.
                    try
                    {
                        localEncoding = Encoding.getEncoding(codePage);
                    }
                    catch (RuntimeException exc)
                    {
                        localEncoding = Encoding.getEncoding(getCodePage());
                    }

                    return localEncoding.getString(getProperties().get_Item(269680898L).getData());
                }
                else
                {
                    return Encoding.getEncoding(codePage).getString(getProperties().get_Item(269680898L).getData());
                }
            }

            return Encoding.getDefault().getString(getProperties().get_Item(269680898L).getData());
        }

        // Second source: the string-typed HTML property, decoded with the default encoding.
        if (getProperties().contains(269680670L))
        {
            return Encoding.getDefault().getString(getProperties().get_Item(269680670L).getData());
        }

        // No HTML property exists, so HTML has to be derived; getBodyRtf then returns only stored
        // RTF, and an empty result means there is nothing to convert.
        if (StringHelper.isNullOrEmpty(getBodyRtf()))
        {
            return StringHelper.Empty;
        }

        // Type 0 means the RTF was made from plain text, so the plain body is wrapped as HTML
        // instead of reading HTML out of the RTF.
        if (getBodyType() == 0)
        {
            return !StringHelper.isNullOrEmpty(getBody()) ? RtfHtmlConverter.textToHtml(getBody()) : StringHelper.Empty;
        }
        else
        {
            // HTML embedded in the raw RTF is extracted. UTF-8 is forced only for a non-Unicode
            // store whose code page is 65001; otherwise the reader picks the encoding.
            if (getProperties().contains(269025310L))
            {
                byte[] bytes = getProperties().get_Item(269025310L).getData();
                if (bytes != null)
                {
                    MemoryStream stream = new MemoryStream(bytes);
                    try
                    {
                        return !isStoreUnicodeOk() && (getCodePage() == 65001) ? RtfHtmlConverter.readHtmlFromRtf(stream, Encoding.getUtf8()) : RtfHtmlConverter.readHtmlFromRtf(stream, null);
                    }
                    finally
                    {
                        if (stream != null)
                        {
                            stream.dispose();
                        }
                    }
                }
            }

            // A body type other than 0 with no raw RTF data yields an empty string.
            return StringHelper.Empty;
        }
    }

    /// <summary>
    /// <para>Gets the type of the body text used.</para>
    /// </summary>
    /// <returns>
    /// <para>The type of the body text used.</para>
    /// </returns>
    public int getBodyType()
    {
        // Classifies the body from its RTF text: 1 when the first marker test matches, 0 when the
        // text contains the \fromtext control word, 2 otherwise, and 0 when there is no RTF at
        // all. Each call runs getBodyRtf again, which may convert HTML.
        checkNotDisposed();
        String rtf = getBodyRtf();
        if (rtf != null)
        {
            if (StringHelper.contains(rtf, ""))
            {
                return 1;
            }

            if (StringHelper.contains(rtf, "\\fromtext"))
            {
                return 0;
            }

            return 2;
        }

        return 0;
    }

    /// <summary>
    /// <para>Gets the intended addresses for replies to this message, separated by "; ".</para>
    /// </summary>
    /// <returns>
    /// <para>The intended addresses for replies to this message.</para>
    /// </returns>
    public String getReplyTo()
    {
        // Decodes the binary list that setReplyTo writes; a missing property gives an empty
        // string, not null. This getter does not check the disposed state.
        byte[] bytes = tryGetPropertyData(5177602L);
        return bytes != null ? parseRecipientList(bytes) : StringHelper.Empty;
    }

    /**
     * Sets the intended addresses for replies to this message, separated by ';'.
     * <param name="value">The intended addresses for replies to this message.</param>
     */
    public void setReplyTo(String value)
    {
        // Null is rejected, while an empty or blank value is accepted and leaves both reply-to
        // properties untouched.
        if (value == null)
        {
            throw new ArgumentNullException("value", "The reply to address can't be null.");
        }

        // The value is trimmed before splitting; the same trimmed text, separators included, is
        // also stored as the reply-to display string.
        value = StringHelper.trimEnd(StringHelper.trim(value), new char[] {});
        byte[] buffer = null;
        String[] parts = StringHelper.split(value, ';');
        for (String str2 : parts)
        {
            String str3 = str2;
            if (!StringHelper.areEqual(str3, StringHelper.Empty))
            {
                byte[] buffer2 = null;
                // An address that matches an existing recipient's email reuses that recipient's
                // entry id; any other address must pass isValidAddress and gets a new one-off
                // entry id.
                if (null == (buffer2 = findRecipientEntryId(str3)))
                {
                    if (!MapiMessageHelper.isValidAddress(StringHelper.trim(str3)))
                    {
                        throw new ArgumentException("The reply to address is not in a recognized format.");
                    }

                    buffer2 = MapiMessageHelper.createOneOffEntryId(str3, null, "");
                }

                // Each entry becomes its 4-byte length, then the entry id, then a zero value (see
                // prefixWithLength); the entries are simply joined one after another.
                buffer = ByteArrayUtils.concat(buffer, prefixWithLength(buffer2));
            }
        }

        // buffer is still null only when every part was empty, and then nothing is written.
        if ((buffer != null) && !StringHelper.areEqual(value, StringHelper.Empty))
        {
            // The header stores the number of ';'-separated parts and the total byte size of the
            // entries that follow.
            int entryCount = parts.length;
            int sizeOfEntryId = buffer.length;
            // Layout is count (4 bytes), size (4 bytes), then the entries; parseRecipientList
            // reads the count at offset 0 and starts its records at offset 8 to match. Example:
            // two addresses give a header of 2 followed by the combined length.
            byte[] storage = ByteArrayUtils.concat(ByteArrayUtils.concat(BitConverter.getBytes(entryCount), BitConverter.getBytes(sizeOfEntryId)), buffer);
            setProperty(new MapiProperty(5177602L, storage));
            byte[] replyToNameBytes = null;
            if (isStoreUnicodeOk())
            {
                replyToNameBytes = Encoding.getUnicode().getBytes(value);
            }
            else
            {
                replyToNameBytes = Encoding.getEncoding(getCodePage()).getBytes(value);
            }

            // The type-30 tag works for both store forms: setProperty's string branch retags it to
            // type 31 on a Unicode store and decodes the bytes as UTF-16, which is how they were
            // encoded above.
            setProperty(new MapiProperty(5242910L, replyToNameBytes));
        }
    }

    /// <summary>
    /// <para>Gets the body text of this MapiMessage .</para>
    /// </summary>
    /// <returns>
    /// <para>The body text of this MapiMessage .</para>
    /// </returns>
    @Override
    public String getBody()
    {
        checkNotDisposed();
        // RTF is consulted only when the body is classified as plain-text-derived and no type-30
        // plain body property is stored.
        if ((getBodyType() == 0) && !getProperties().contains(268435486L))
        {
            // Needs both raw RTF and a stored code page; text is then read straight from the RTF
            // bytes with UTF-16 on a Unicode store, or with that code page.
            if (getProperties().contains(269025310L) && (getProperties().contains(1071513603L)))
            {
                int[] codePageHolder = new int[] { 0 };
                boolean codeFound = tryGetPropertyInt32(1071513603L, codePageHolder);
                int textCodePage = codePageHolder[0];

                if (codeFound)
                {
                    Encoding pv = this.isStoreUnicodeOk() ? Encoding.getUnicode() : Encoding.getEncoding(textCodePage);
                    return RtfHtmlConverter.readTextFromRtf(new MemoryStream(getProperties().get_Item(269025310L).getData()), pv);
                }
            }

            // Otherwise RTF is converted to text through the string form, which getBodyRtf may
            // itself have derived from HTML.
            if (this.getBodyRtf() != null)
            {
                return RtfHtmlConverter.rtfToText(this.getBodyRtf());
            }
        }

        // Every other case falls back to the stored plain body property.
        return this.tryGetPropertyString(268435486L);
    }

    /// <summary>
    /// <para>Gets the modified PR_SUBJECT field of the message.</para>
    /// </summary>
    /// <returns>
    /// <para>The modified PR_SUBJECT field of the message.</para>
    /// </returns>
    public String getNormalizedSubject()
    {
        checkNotDisposed();
        // Reads the tag that setSubject fills with the subject after its prefix has been removed.
        return tryGetPropertyString(236781598L);
    }

    /**
     * Gets the PR_DISPLAY_TO field of the message.
     */
    public String getDisplayTo()
    {
        checkNotDisposed();
        // Filled with the '; '-joined display names of type-1 recipients by
        // updateRecipientsProperty, and by the mail conversions.
        return tryGetPropertyString(235143198L);
    }

    /**
     * Gets the PR_DISPLAY_NAME_PREFIX field of the message.
     */
    public String getDisplayNamePrefix()
    {
        checkNotDisposed();
        return tryGetPropertyString(977600542L);
    }

    /**
     * Gets the PR_DISPLAY_NAME field of the message.
     */
    public String getDisplayName()
    {
        checkNotDisposed();
        return tryGetPropertyString(805371934L);
    }

    /**
     * Gets the PR_DISPLAY_CC field of the message.
     */
    public String getDisplayCc()
    {
        checkNotDisposed();
        // Same as getDisplayTo, for type-2 recipients.
        return tryGetPropertyString(235077662L);
    }

    /**
     * Gets the PR_DISPLAY_BCC field of the message.
     */
    public String getDisplayBcc()
    {
        checkNotDisposed();
        // Same as getDisplayTo, for type-3 recipients.
        return tryGetPropertyString(235012126L);
    }

    /// <summary>
    /// <para>Gets the PR_SENDER_EMAIL_ADDRESS field of the message.</para>
    /// </summary>
    /// <returns>
    /// <para>The PR_SENDER_EMAIL_ADDRESS field of the message.</para>
    /// </returns>
    public String getSenderEmailAddress()
    {
        checkNotDisposed();
        // For one particular sender address-type value, a non-empty property 1560346654 is
        // returned instead; in every other case the regular sender address tag is read.
        if ("".equals(tryGetPropertyString(203292702L)))
        {
            String str = tryGetPropertyString(1560346654L);
            if (!StringHelper.isNullOrEmpty(str))
            {
                return str;
            }
        }

        return tryGetPropertyString(203358238L);
    }

    /**
     * Sets the PR_SENDER_EMAIL_ADDRESS field of the message.
     * <param name="value">The PR_SENDER_EMAIL_ADDRESS field of the message.</param>
     */
    public void setSenderEmailAddress(String value)
    {
        checkNotDisposed();
        if (value == null)
            value = StringHelper.Empty;
        // Empty values and values starting with UNKNOWN (any case) skip validation; anything else
        // has to pass isValidAddress or ArgumentException is thrown.
        if (!StringHelper.areEqual(value, StringHelper.Empty) && !StringHelper.startsWith(StringHelper.toUpperInvariant(value), "UNKNOWN") && !MapiMessageHelper.isValidAddress(value))
        {
            throw new ArgumentException("The sender address is not in a recognized format.", "value");
        }

        // One value produces three properties: a search key from the upper-cased address, a
        // one-off entry id, and the address string in the store's form.
        byte[] bytes = Encoding.getDefault().getBytes(StringHelper.format("", new Object[] { StringHelper.toUpperInvariant(value) }));
        setProperty(new MapiProperty(203227394L, bytes));
        bytes = MapiMessageHelper.createOneOffEntryId(value, null, "");
        setProperty(new MapiProperty(202965250L, bytes));
        // The Unicode store gets the type-31 tag with UTF-16 bytes; otherwise the type-30 tag with
        // default-encoded bytes.
        setProperty(isStoreUnicodeOk() ? new MapiProperty(203358239L, Encoding.getUnicode().getBytes(value)) : new MapiProperty(203358238L, Encoding.getDefault().getBytes(value)));
    }

    /// <summary>
    /// <para>Gets the PR_SENDER_ADDRTYPE field of the message.</para>
    /// </summary>
    /// <returns>
    /// <para>The PR_SENDER_ADDRTYPE field of the message.</para>
    /// </returns>
    public String getSenderAddressType()
    {
        checkNotDisposed();
        // Returns the stored address type; getSenderEmailAddress checks this value to pick its
        // source.
        return tryGetPropertyString(203292702L);
    }

    /// <summary>
    /// <para>Gets the PR_SENDER_NAME field of the message.</para>
    /// </summary>
    /// <returns>
    /// <para>The PR_SENDER_NAME field of the message.</para>
    /// </returns>
    public String getSenderName()
    {
        checkNotDisposed();
        return tryGetPropertyString(203030558L);
    }

    /**
     * Sets the PR_SENDER_NAME field of the message.
     * <param name="value">The PR_SENDER_NAME field of the message.</param>
     */
    public void setSenderName(String value)
    {
        checkNotDisposed();
        if (value == null)
            value = StringHelper.Empty;
        if (StringHelper.areEqual(value, StringHelper.Empty))
        {
            // An empty name falls back to the current sender address, so callers that want this
            // fallback set the address first.
            value = !StringHelper.isNullOrEmpty(this.getSenderEmailAddress()) ? this.getSenderEmailAddress() : StringHelper.Empty;
        }

        setProperty(isStoreUnicodeOk() ? new MapiProperty(203030559L, Encoding.getUnicode().getBytes(value)) : new MapiProperty(203030558L, Encoding.getDefault().getBytes(value)));
    }

    /// <summary>
    /// <para>Gets the transport headers of the message.</para>
    /// </summary>
    /// <returns>
    /// <para>The transport headers of the message.</para>
    /// </returns>
    public String getTransportMessageHeaders()
    {
        checkNotDisposed();
        // Same tag that getHeaders parses and that writeMsg rewrites from the cached header
        // collection.
        return tryGetPropertyString(8192030L);
    }

    /**
     * Gets the PR_INTERNET_MESSAGE_ID field of the message.
     */
    public String getInternetMessageId()
    {
        checkNotDisposed();
        return tryGetPropertyString(271908894L);
    }

    /**
     * Gets the PR_CONVERSATION_TOPIC field of the message.
     */
    public String getConversationTopic()
    {
        checkNotDisposed();
        return tryGetPropertyString(7340062L);
    }

    /**
     * Gets the PR_SENT_REPRESENTING_EMAIL_ADDRESS field of the message.
     */
    public String getSentRepresentingEmailAddress()
    {
        checkNotDisposed();
        return tryGetPropertyString(6619166L);
    }

    /**
     * Sets the PR_SENT_REPRESENTING_EMAIL_ADDRESS field of the message.
     * <param name="value">The PR_SENT_REPRESENTING_EMAIL_ADDRESS field of the message.</param>
     */
    public void setSentRepresentingEmailAddress(String value)
    {
        checkNotDisposed();
        if (value == null)
            value = StringHelper.Empty;
        // Unlike setSenderEmailAddress there is no UNKNOWN exemption: every non-empty value has to
        // pass isValidAddress.
        if (!StringHelper.areEqual(value, StringHelper.Empty) && !MapiMessageHelper.isValidAddress(value))
        {
            throw new ArgumentException("The sender address is not in a recognized format.", "value");
        }

        // Writes the same three kinds of property as setSenderEmailAddress (search key, one-off
        // entry id, address string) under the sent-representing tags.
        byte[] bytes = Encoding.getDefault().getBytes(StringHelper.format("", new Object[] { StringHelper.toUpperInvariant(value) }));
        setProperty(new MapiProperty(3866882L, bytes));
        bytes = MapiMessageHelper.createOneOffEntryId(value, null, "");
        setProperty(new MapiProperty(4260098L, bytes));
        setProperty(isStoreUnicodeOk() ? new MapiProperty(6619167L, Encoding.getUnicode().getBytes(value)) : new MapiProperty(6619166L, Encoding.getDefault().getBytes(value)));
    }

    /// <summary>
    /// <para>Gets the PR_SENT_REPRESENTING_ADDRTYPE field of the message.</para>
    /// </summary>
    /// <returns>
    /// <para>The PR_SENT_REPRESENTING_ADDRTYPE field of the message.</para>
    /// </returns>
    public String getSentRepresentingAddressType()
    {
        checkNotDisposed();
        return tryGetPropertyString(6553630L);
    }

    /// <summary>
    /// <para>Gets the PR_SENT_REPRESENTING_NAME field of the message.</para>
    /// </summary>
    /// <returns>
    /// <para>The PR_SENT_REPRESENTING_NAME field of the message.</para>
    /// </returns>
    public String getSentRepresentingName()
    {
        checkNotDisposed();
        return tryGetPropertyString(4325406L);
    }

    /**
     * Sets the PR_SENT_REPRESENTING_NAME field of the message.
     * <param name="value">The PR_SENT_REPRESENTING_NAME field of the message.</param>
     */
    public void setSentRepresentingName(String value)
    {
        checkNotDisposed();
        if (value == null)
        {
            value = StringHelper.Empty;
        }

        if (StringHelper.areEqual(value, StringHelper.Empty))
        {
            // An empty name falls back to the sent-representing address if one is set, otherwise
            // stays empty.
            value = !StringHelper.isNullOrEmpty(this.getSentRepresentingEmailAddress()) ? this.getSentRepresentingEmailAddress() : StringHelper.Empty;
        }

        setProperty(isStoreUnicodeOk() ? new MapiProperty(4325407L, Encoding.getUnicode().getBytes(value)) : new MapiProperty(4325406L, Encoding.getDefault().getBytes(value)));
    }

    /**
     * Gets the subject prefix of the message.
     */
    public String getSubjectPrefix()
    {
        checkNotDisposed();
        // Filled by setSubject with the prefix it splits off, or with an empty string when the
        // prefix pattern does not match.
        return tryGetPropertyString(3997726L);
    }

    /**
     * Returns the subject of the message.
     */
    @Override
    public String getSubject()
    {
        checkNotDisposed();
        return tryGetPropertyString(3604510L);
    }

    /**
     * Sets the subject of the message.
     * <param name="value">The subject of the message.</param>
     */
    public void setSubject(String value)
    {
        checkNotDisposed();
        // Null becomes empty; an empty subject still writes empty values for the prefix,
        // normalized subject and full subject.
        if (value == null)
        {
            value = StringHelper.Empty;
        }

        String subjectPrefix = "";
        boolean isUnicode = isStoreUnicodeOk();
        String normalizedSubject;
        // When the prefix pattern matches, the matched text is the prefix and the rest is the
        // normalized subject. Example: if the match were "RE: " on "RE: Plan", the prefix is "RE:
        // " and the normalized subject "Plan".
        if (Regex.isMatch(value, ""))
        {
            subjectPrefix = Regex.match(value, "").getValue();
            // substring takes start and length: with a 4-character prefix on an 8-character
            // subject it starts at 4 and takes 4.
            normalizedSubject = StringHelper.substring(value, subjectPrefix.length(), value.length() - subjectPrefix.length());
            // The prefix is written only when it differs from the stored one, so an unchanged
            // prefix keeps its existing property.
            if (!StringHelper.areEqual(subjectPrefix, getSubjectPrefix()))
            {
                setProperty(isUnicode ? new MapiProperty(3997727L, Encoding.getUnicode().getBytes(subjectPrefix)) : new MapiProperty(3997726L, Encoding.getDefault().getBytes(subjectPrefix)));
            }
        }
        else
        {
            normalizedSubject = value;
            // With no match the stored prefix is cleared, so a prefix from an earlier subject does
            // not linger.
            setProperty(isUnicode ? new MapiProperty(3997727L, Encoding.getUnicode().getBytes(StringHelper.Empty)) : new MapiProperty(3997726L, Encoding.getDefault().getBytes(StringHelper.Empty)));
        }

        // The normalized and full subjects are always rewritten in the store's string form.
        setProperty(isUnicode ? new MapiProperty(236781599L, Encoding.getUnicode().getBytes(normalizedSubject)) : new MapiProperty(236781598L, Encoding.getDefault().getBytes(normalizedSubject)));
        setProperty(isUnicode ? new MapiProperty(3604511L, Encoding.getUnicode().getBytes(value)) : new MapiProperty(3604510L, Encoding.getDefault().getBytes(value)));
    }

    /**
     * Returns the PR_MESSAGE_CLASS field of the message.
     */
    @Override
    public String getMessageClass()
    {
        checkNotDisposed();
        // Read through the type-30 tag; toMapiMessageItem chooses its wrapper type from this
        // value.
        return tryGetPropertyString(1703966L);
    }

    /**
     * Returns the attached items of the message.
     */
    public MapiAttachmentCollection getAttachments()
    {
        checkNotDisposed();
        return attachments;
    }

    /**
     * Returns the property stream from this message.
     */
    public MapiPropertyStream getPropertyStream()
    {
        checkNotDisposed();
        return propertyStream;
    }

    /**
     * Gets the named properties of this message.
     */
    public MapiPropertyCollection getNamedProperties()
    {
        checkNotDisposed();
        // Built on every call by filtering propertyCollection through the mapping;
        // findPropertyTagById and findPropertyTagByName rescan this fresh result each time.
        return propertyCollection.selectNamedProperties(namedPropertyMapping);
    }

    /**
     * Returns the recipients of the message.
     */
    public MapiRecipientCollection getRecipients()
    {
        checkNotDisposed();
        return recipients;
    }

    /**
     * Returns the sub storages of the message.
     */
    public MapiPropertyCollection getSubStorages()
    {
        checkNotDisposed();
        return this.subStorages;
    }

    /**
     * Gets the named properties mapping stored in this message.
     */
    public MapiNamedPropertyMappingStorage getNamedPropertyMapping()
    {
        checkNotDisposed();
        return namedPropertyMapping;
    }

    /**
     * Gets the Client Submit Time of the message.
     */
    DateTime readClientSubmitTime()
    {
        checkNotDisposed();
        // The holder starts as a copy of DateTime.MinValue; the value returned is whatever the
        // holder carries after the lookup, copied back into the local.
        DateTime clientSubmitTime = DateTime.MinValue.Clone();

        DateTime[] clientSubmitTimeHolder = new DateTime[] { clientSubmitTime };

        boolean clientSubmitTimeFound = tryGetPropertyDateTime(3735616L, clientSubmitTimeHolder);
        clientSubmitTimeHolder[0].CloneTo(clientSubmitTime);
        if (clientSubmitTimeFound)
            return clientSubmitTime;
        else
            return clientSubmitTime;
    }

    /**
     * Gets the Client Submit Time of the message.
     */
    public Date getClientSubmitTime()
    {
         // Converts the internal DateTime to java.util.Date.
         return DateTime.toJava(readClientSubmitTime());
    }

    /**
     * Writes the Client Submit Time of the message.
     */
    void writeClientSubmitTime(DateTime value)
    {
        checkNotDisposed();
        // Writes the value into both the stream entries and the main collection directly, without
        // going through setProperty.
        propertyStream.getProperties().add(3735616L, MapiProperty.create(3735616L, value.Clone()));
        getProperties().add(3735616L, MapiProperty.create(3735616L, value.Clone()));
    }

    /**
     * Sets the Client Submit Time of the message.
     */
    public void setClientSubmitTime(Date value)
    {
        writeClientSubmitTime(DateTime.fromJava(value));
    }

    /**
     * Gets the Delivery Time of the message.
     */
    DateTime readDeliveryTime()
    {
        checkNotDisposed();
        DateTime maxDeliveryTime = DateTime.MinValue.Clone();

        DateTime[] storeAccessTimeHolder = new DateTime[] { maxDeliveryTime };

        // Same holder pattern as readClientSubmitTime, for the delivery-time tag that
        // writeDeliveryTime and the mail converters fill.
        boolean storeAccessTimeFound = tryGetPropertyDateTime(235274304L, storeAccessTimeHolder);
        storeAccessTimeHolder[0].CloneTo(maxDeliveryTime);
        if (storeAccessTimeFound)
            return maxDeliveryTime;
        else
            return maxDeliveryTime;
    }

    /**
     * Gets the Delivery Time of the message.
     */
    public Date getDeliveryTime()
    {
        return DateTime.toJava(readDeliveryTime());
    }

    /**
     * Writes the Delivery Time of the message.
     */
    void writeDeliveryTime(DateTime value)
    {
        checkNotDisposed();
        // Writes to both collections directly, like writeClientSubmitTime.
        propertyStream.getProperties().add(235274304L, MapiProperty.create(235274304L, value.Clone()));
        getProperties().add(235274304L, MapiProperty.create(235274304L, value.Clone()));
    }

    /**
     * Sets the Delivery Time of the message.
     */
    public void setDeliveryTime(Date value)
    {
        writeDeliveryTime(DateTime.fromJava(value));
    }

    /**
     * Gets the headers of this message.
     */
    public HeaderCollection getHeaders()
    {
        checkNotDisposed();
        // The static parser setting is switched off only around the parse and then restored; it is
        // shared with every other parser in the process.
        boolean savePreserveDate = MimeParserSettings.preserveDates;
        MimeParserSettings.preserveDates = false;
        // Parsed only on first use and cached; later changes to the transport-headers property do
        // not refresh the cached collection.
        if (headers == null)
        {
            String headersText = tryGetPropertyString(8192030L);
            // A null or empty header string gives an empty collection. An empty, non-null string
            // then also goes to the parser, whose result replaces that collection.
            if (StringHelper.isNullOrEmpty(headersText))
                headers = new HeaderCollection();
            if (headersText != null)
            {
                MemoryStream stream = new MemoryStream(Encoding.getDefault().getBytes(headersText));
                try
                {
                    headers = new HeaderParser(stream).readHeaders();
                }
                finally
                {
                    if (stream != null)
                        stream.dispose();
                }
            }
        }
        MimeParserSettings.preserveDates = savePreserveDate;
        return headers;
    }

    /**
     * Gets the Flags values of the message.
     */
    public long getFlags()
    {
        checkNotDisposed();
        // Flags are read only from the stream entries; a missing stream, collection or entry gives
        // 0.
        if ((propertyStream == null) || (propertyStream.getProperties() == null) ||
                                        !(propertyStream.getProperties().contains(235339779L)))
        {
            return 0L;
        }

        byte[] data = propertyStream.getProperties().get_Item(235339779L).getData();
        if ((data != null) && (data.length) >= 4)
        {
            // Read as unsigned 32-bit: the bytes FF FF FF FF give 4294967295 instead of -1.
            return BitConverter.toUInt32(data, 0) & 0xffffffffL;
        }

        // Data shorter than four bytes also counts as no flags.
        return 0L;
    }

    /// <summary>
    /// <para>Loads a MapiMessage from a file specified.</para>
    /// </summary>
    /// <param name="fileName">The name of the file to load from.</param>
    /// <returns>
    /// <para>A MapiMessage loaded from a file specified.</para>
    /// </returns>
    public static MapiMessage fromFile(String fileName)
    {
        // The reader is disposed in finally whether or not reading succeeds; the returned message
        // does not depend on it staying open.
        MapiMessageReader reader = new MapiMessageReader(fileName);
        try
        {
            MapiMessage msg = reader.readMessage();
            // Loaded messages may lack a mapping, so one is created before callers use named
            // properties.
            msg.ensureNamedPropertyMapping();
            return msg;
        }
        finally
        {
            if (reader != null)
            {
                reader.dispose();
            }
        }
    }

    /// <summary>
    /// <para>Loads a MapiMessage from the Stream specified.</para>
    /// </summary>
    /// <param name="input">The Stream to load from.</param>
    /// <returns>
    /// <para>A MapiMessage loaded from the Stream specified.</para>
    /// </returns>
    static MapiMessage readFromStream(Stream input)
    {
        // Same steps as fromFile for an already open stream; deepClone re-reads its serialized
        // copy through here.
        MapiMessageReader reader = new MapiMessageReader(input);
        try
        {
            MapiMessage msg = reader.readMessage();
            msg.ensureNamedPropertyMapping();
            return msg;
        }
        finally
        {
            if (reader != null)
            {
                reader.dispose();
            }
        }
    }

    /// <summary>
    /// <para>Loads a MapiMessage from the InputStream specified.</para>
    /// </summary>
    /// <param name="stream">The InputStream to load from.</param>
    /// <returns>
    /// <para>A MapiMessage loaded from the InputStream specified.</para>
    /// </returns>
    public static MapiMessage fromStream(InputStream stream)
    {
        // Adapts the Java InputStream to the internal Stream type.
        return readFromStream(Stream.fromJava(stream));
    }

    /// <summary>
    /// <para>Initializes new instance of MapiMessage with specifies fixed properties.</para>
    /// </summary>
    /// <param name="fixedProperties">The MapiPropertyCollection object with fixed properties to process.</param>
    /// <returns>
    /// <para>New instance of MapiMessage with specified fixed properties.</para>
    /// </returns>
    public static MapiMessage fromProperties(MapiPropertyCollection fixedProperties)
    {
        // Named properties are removed from fixedProperties itself, so the caller's collection is
        // changed and then owned by the new message.
        return fromPropertyCollection(fixedProperties, true);
    }

    /// Creates a MapiMessage from a Mail Message saved to the file specified.
    /// <param name="fileName">The source file that contains a Mail Message and saved on the file system.</param>
    /// <returns>A MapiMessage created from a Mail Message saved to the file specified.</returns>
    public static MapiMessage fromMailMessage(String fileName)
    {
        // Null and empty names are rejected before MailMessage.load runs.
        if (fileName == null)
            throw new ArgumentNullException("fileName");
        if (fileName.length() == 0)
            throw new ArgumentException("fileName should not be empty.");
        return fromMailMessage(MailMessage.load(fileName));
    }

    /// <summary>
    /// Creates a MapiMessage from a MailMessage object.
    /// </summary>
    /// <param name="mailMessage">A MailMessage object to convert.</param>
    /// <returns>A MapiMessage created from a MailMessage object.</returns>
    public static MapiMessage fromMailMessage(MailMessage mailMessage)
    {
        if (mailMessage == null)
            throw new ArgumentNullException("message");
        // Converts with format 0, the type-30 tags.
        return fromMailMessage(mailMessage, 0);
    }

    /// <summary>
    /// Creates MapiMessage from a MailMessage object.
    /// </summary>
    /// <param name="mailMessage">A MailMessage object to convert.</param>
    /// <param name="format">The Outlook message format to use.</param>
    /// <returns>A MapiMessage created from a MailMessage object.</returns>
    public static MapiMessage fromMailMessage(MailMessage mailMessage, int format)
    {
        return fromMailMessage(mailMessage, format, false);
    }

    /**
     * Picks one conversion path in order: a message that came from a MAPI source is converted from
     * it; a signed message is rebuilt as signed only when preserveSignature is true; a message
     * with a text/calendar view goes through calendar conversion; everything else takes the
     * generic path.
     */
    public static MapiMessage fromMailMessage(MailMessage mailMessage, int format, boolean preserveSignature)
    {
        if (mailMessage == null)
        {
            throw new ArgumentNullException("message");
        }

        if (mailMessage.getMapiSource() != null)
        {
            try
            {
                // Any runtime failure during the MAPI-based conversion falls back to the generic
                // path, which rebuilds the message from the MailMessage alone.
                return convertMailMessage(mailMessage, format);
            }
            catch (RuntimeException mapiEx)
            {
                return createFromMailBase(mailMessage, format);
            }
        }

        if (mailMessage.isSigned() && preserveSignature)
        {
            return createSignedMessage(mailMessage, format);
        }

        // The first text/calendar view found sends the whole message to calendar conversion.
        for (AlternateView alternateView : mailMessage.getAlternateViews())
        {
            if ("text/calendar".equals(alternateView.getContentType().getMediaType()))
            {
                return createFromCalendarMessage(mailMessage, format);
            }
        }

        return createFromMailBase(mailMessage, format);
    }

    /// <summary>
    /// Removes attachment content from MSG file.
    /// </summary>
    /// <param name="fileName">The source file name that contains a Message and saved on the file system.</param>
    /// <returns>MapiAttachmentCollection with removed attachment content from MSG file.</returns>
    public static MapiAttachmentCollection removeAttachments(String fileName)
    {
        if (fileName == null)
            throw new ArgumentNullException("path");
        if (fileName.length() == 0)
            throw new ArgumentException("path should not be empty.");

        // Works on the file directly through MsgAttachmentRemover; no MapiMessage is built here.
        return MsgAttachmentRemover.removeAttachments(fileName);
    }

    /// <summary>
    /// Destroys (deletes all attachment data) the attachments of the file specified.
    /// </summary>
    /// <param name="fileName">The source file name that contains a Message and saved on the file system.</param>
    public static void destroyAttachments(String fileName)
    {
        if (fileName == null)
            throw new ArgumentNullException("path");
        if (fileName.length() == 0)
            throw new ArgumentException("path should not be empty.");
        MsgAttachmentRemover.destroyAttachments(fileName);
    }

    static MapiMessage loadFromTnefStream(Stream input)
    {
        // Null and unreadable streams are rejected before TnefConverter reads anything.
        if (input == null)
            throw new ArgumentNullException("stream");
        if (!input.canRead())
            throw new NotSupportedException("stream does not support reading");
        return new TnefConverter(input).readMessage();
    }

    /**
     *  Loads MapiMessage from TNEF formatted stream.
     */
    public static MapiMessage loadFromTnef(InputStream input)
    {
        return loadFromTnefStream(Stream.fromJava(input));
    }

    /**
     * Loads MapiMessage from TNEF formatted file.
     * @param fileName
     */
    public static MapiMessage loadFromTnef(String fileName)
    {
        if (StringHelper.isNullOrEmpty(fileName))
        {
            throw new ArgumentException("The file name is not specified");
        }

        // The file stream is closed in finally once reading ends or fails.
        FileStream stream = FileUtils.openRead(fileName);
        try
        {
            return loadFromTnefStream(stream);
        }
        finally
        {
            if (stream != null)
            {
                stream.dispose();
            }
        }
    }

    /**
     * Checks if a file has MSG format.
     * @param fileName A file name to check the format.
     */
    public static boolean isMsgFormat(String fileName)
    {
        // An empty name also throws ArgumentNullException here, not ArgumentException.
        if (StringHelper.isNullOrEmpty(fileName))
        {
            throw new ArgumentNullException("fileName", "The file name can't be null or empty");
        }

        FileStream stream = FileUtils.openRead(fileName);
        try
        {
            return isMsgStream(stream);
        }
        finally
        {
            if (stream != null)
            {
                stream.dispose();
            }
        }
    }

    static boolean isMsgStream(Stream input)
    {
        if (input == null)
        {
            throw new ArgumentNullException("stream", "The stream can't be null");
        }

        // Eight-byte signature compared with the first eight stream bytes read as a single long.
        long mpcMessageSignature = -2226271756974174256L;

        // Streams shorter than 1536 bytes are rejected without being read.
        if (input.getLength() < 1536L)
        {
            return false;
        }

        // The position is saved and restored, so a caller such as createAttachment can go on to
        // load from the same stream where it was.
        long startPosition = input.getPosition();
        byte[] rgbBytes = new byte[28];
        input.seek(0L, 0);
        input.read(rgbBytes, 0, (rgbBytes.length));
        input.seek(startPosition, 0);
        if (BitConverter.toInt64(rgbBytes, 0) != mpcMessageSignature)
        {
            return false;
        }

        // The 16-bit value at offset 26 has to be 3 or 4 for the stream to count as MSG.
        int version = BitConverter.toUInt16(rgbBytes, 26);
        return ((version & 0xffff) == 4) || ((version & 0xffff) == 3);
    }

    /**
     * Checks if a stream has MSG format.
     * @param input The stream to check the format.
     */
    public static boolean isMsgFormat(InputStream input)
    {
        return isMsgStream(Stream.fromJava(input));
    }

    /// <summary>
    /// <para>Sets the string value of property.</para>
    /// </summary>
    /// <param name="tag">A tag of stored property.</param>
    /// <param name="value">A String value to store.</param>
    public void setStringPropertyValue(long tag, String value)
    {
        checkNotDisposed();
        if (value == null)
            throw new ArgumentNullException("value");
        // The data type sits in the low byte of the tag; only 30 and 31 are accepted, e.g. 6553631
        // has type 31.
        long type = tag & 0xffL;
        if ((type != 31L) && (type != 30L))
            throw new ArgumentException("Tag tye is not a string.");

        Encoding encoder = Encoding.getDefault();
        // The tag is retagged to the store's form before writing: 6553631 on a non-Unicode store
        // becomes 6553630, and the encoder changes to match.
        if (isStoreUnicodeOk())
        {
            encoder = Encoding.getUnicode();
            tag = tag & 0xffff0000L | 0x1fL;
        }
        else
            tag = tag & 0xffff0000L | 0x1eL;
        // Writes straight to subStorages and the stream; propertyCollection is not touched here.
        writeStringProperty(subStorages, propertyStream, tag, value, encoder);
    }

    /// <summary>
    /// <para>Adds a custom property to the message.</para>
    /// </summary>
    /// <param name="property">A property to add.</param>
    /// <param name="mapiName">A custom name of property.</param>
    public void addCustomProperty(MapiProperty property, String mapiName)
    {
        setProperty(property);
        // The name is registered under the default property set before the name list is updated.
        this.getNamedPropertyMapping().addMapping(property, mapiName, MapiNamedPropertyMappingStorage.DEFAULT_PROPERTY_SET.Clone());
        // Looks for the named property with id 34112, which holds the list of custom names; 1
        // means none exists yet.
        long nameTag = findPropertyTagById(34112);
        byte[] data = tryGetPropertyData(nameTag);
        if (data != null)
        {
            // An existing list gets one more name record appended, and buildStringProperty
            // increments its count at bytes 2 to 5.
            byte[] content = buildStringProperty(data, mapiName, property.getDataType());
            setProperty(MapiProperty.create(nameTag, content));
        }
        else
        {
            // A new list starts with a 259 marker, a count of 1 and this name's record, stored as
            // a type-258 binary named property.
            this.setNamedProperty(258, this.buildNamedPropertyBytes(mapiName, property.getDataType()), 34112L, textBuffer.Clone());
        }
    }

    /**
     * Sets the MapiProperty.
     * <param name="property" />
     */
    @Override
    public void setProperty(MapiProperty property)
    {
        checkNotDisposed();
        if (property == null)
        {
            throw new ArgumentNullException("property", "The MapiProperty could not be null.");
        }
        // Data must not be null for any type, including fixed-size ones.
        if (property.getData() == null)
        {
            throw new ArgumentException("The property data could not be null.", "property");
        }

        long accesFlag = 50391559L;
        // The data type decides where the value is kept. Fixed-size types go to the stream entries
        // and the main collection, binary-like types to subStorages, strings are retagged to the
        // store's form, and multi-value types are copied into all three places.
        switch (property.getDataType())
        {
            case 2:
            case 3:
            case 5:
            case 10:
            case 11:
            case 20:
            case 64:
            case 72:
            case 253:
            case 254:
                // Fixed-size values live in the stream entries; an existing main-collection entry
                // is updated in place so other references to it see the new data.
                this.propertyStream.propertyCollection.add(property.getTag(), property);
                if (!propertyCollection.contains(property.getTag()))
                {
                    propertyCollection.add(property.getTag(), property);
                }
                else
                {
                    propertyCollection.get_Item(property.getTag()).updateData(property.getData());
                }

                break;
            case 13:
            case 258:
            case 4099:
                // Binary, object and type-4099 values are written to subStorages and the stream
                // through writeBinaryProperty; the main collection gets an entry only when the tag
                // is new.
                if (!propertyCollection.contains(property.getTag()))
                {
                    propertyCollection.add(property.getTag(), property);
                }

                writeBinaryProperty(
                  this.subStorages,
                  this.propertyStream,
                  property.getTag(),
                  property.getData(),
                accesFlag);
                break;
            case 30:
            case 31:
                {
                    // The tag's type is forced to the store's form, e.g. 3604510 becomes 3604511
                    // on a Unicode store. The bytes are decoded with the target encoder, not the
                    // encoder their original tag implies, so callers pass bytes already in the
                    // store's encoding.
                    long newTag = property.getTag();
                    Encoding encoder = Encoding.getEncoding(getCodePage());
                    if (isStoreUnicodeOk())
                    {
                        encoder = Encoding.getUnicode();
                        if ((newTag & 0xffffL) != 31L)
                            newTag = newTag & 0xffff0000L | 0x1fL;
                    }
                    else if ((newTag & 0xffffL) != 30L)
                        newTag = newTag & 0xffff0000L | 0x1eL;
                    String strData = "";
                    // Empty data skips decoding and writes an empty string.
                    if (property.getData().length != 0)
                        strData = encoder.getString(property.getData());
                    writeStringProperty(subStorages, propertyStream, newTag, strData, encoder);
                    // Only a new tag gets a main-collection entry here, holding the incoming bytes
                    // under the retagged key.
                    if (!propertyCollection.contains(newTag))
                    {
                        propertyCollection.add(newTag, new MapiProperty(newTag, property.getData()));
                    }

                    break;
                }
            case 4126:
            case 4127:
            case 4354:
                {
                    // Multi-value properties are mirrored into subStorages and the stream first;
                    // an existing main entry then gets the new data and a fresh copy of the entry
                    // list.
                    this.upsertProperty(subStorages, property);
                    this.upsertStreamProperty(propertyStream, property);
                    if (!propertyCollection.contains(property.getTag()))
                    {
                        propertyCollection.add(property.getTag(), property);
                    }
                    else
                    {
                        MapiProperty storedProperty = propertyCollection.get_Item(property.getTag());
                        storedProperty.updateData(property.getData());
                        storedProperty.getMVEntries().clear();
                        for (Object entry : property.getMVEntries())
                        {
                            storedProperty.getMVEntries().addItem(entry);
                        }
                    }
                }
                break;
            default:
                // Any other type throws, e.g. a type-7 property.
                throw new InvalidOperationException("Non supported data type is specified in property tag.");
        }
    }

    /// <summary>
    /// <para>Returns IMapiMessageItem interface based on current message.</para>
    /// </summary>
    /// <returns>IMapiMessageItem with Mapi specific information.</returns>
    public IMapiMessageItem toMapiMessageItem()
    {
        checkNotDisposed();
        // The class tests run top to bottom and the first match decides the wrapper; a class that
        // matches none throws NotSupportedException with the class in the message.
        if (StringHelper.startsWith(this.getMessageClass(), "", (short)5))
        {
            return TypeUtils.castAs(deepClone(), MapiMessage.class);
        }
        else if (StringHelper.startsWith(this.getMessageClass(), "IPM.StickyNote", (short)5))
        {
            return new MapiNote(this);
        }
        else if (StringHelper.startsWith(this.getMessageClass(), "IPM.Contact", (short)5))
        {
            return new MapiContact(this);
        }
        else if (StringHelper.startsWith(this.getMessageClass(), "IPM.DistList", (short)5))
        {
            return new MapiDistributionList(this);
        }
        else if (StringHelper.startsWith(this.getMessageClass(), "IPM.Activity", (short)5))
        {
            return new MapiJournal(this);
        }
        else if (StringHelper.areEqual(this.getMessageClass(), "IPM.Appointment", (short)5) || StringHelper.startsWith(this.getMessageClass(), "IPM.Appointment.", (short)5) || StringHelper.startsWith(this.getMessageClass(), "IPM.Schedule.meeting.", (short)5))
        {
            return new MapiCalendar(this);
        }
        else if (StringHelper.startsWith(this.getMessageClass(), "", (short)5))
        {
            return new MapiTask(this);
        }
        else
        {
            throw new NotSupportedException(StringHelper.format("The {0} message class is not supported by now", new Object[] { this.getMessageClass() }));
        }
    }

    public void setMessageFlags(long messageFlags)
    {
        checkNotDisposed();
        // Replaces the whole flags value; callers that add one bit, like updateAttachmentFlags,
        // read getFlags first.
        setProperty(MapiProperty.create(235339779L, messageFlags));
    }

    void writeTnef(Stream stream)
    {
        checkNotDisposed();
        if (stream == null)
            throw new ArgumentNullException("stream");

        // TnefConverter serializes this message in TNEF form onto the given stream.
        new TnefConverter(this).writeTo(stream);
    }

    /// <summary>
    /// <para>Saves the MapiMessage in TNEF format to the OutputStream.</para>
    /// </summary>
    /// <param name="stream">An OutputStream to save the message.</param>
    public void saveAsTnef(OutputStream stream)
    {
        // StreamActionRunner adapts the Java OutputStream to the internal Stream type and passes
        // it to writeTnef.
        StreamActionRunner.execute(new OutputStreamAction(stream)
        {
            @Override
            public void run(Stream input)
            {
                MapiMessage.this.writeTnef(input);
            }
        });
    }

    /// <summary>
    /// <para>Saves the MapiMessage in TNEF format to the file specified by the file name.</para>
    /// </summary>
    /// <param name="fileName">A file name to save the message.</param>
    public void saveAsTnef(String fileName)
    {
        checkNotDisposed();
        if (fileName == null)
            throw new ArgumentNullException("fileName");
        if (fileName.length() == 0)
            throw new ArgumentException("filelName should not be empty.");

        // Mode 2 of FileStream is used for the output file, which is closed in finally.
        FileStream fs = new FileStream(fileName, 2);
        try
        {
            this.writeTnef(fs);
        }
        finally
        {
            if (fs != null)
            {
                fs.dispose();
            }
        }
    }

    /// <summary>
    /// Saves this MapiMessage to the specified file name.
    /// </summary>
    /// <param name="fileName">A file name to save this MapiMessage.</param>
    public void save(String fileName)
    {
        checkNotDisposed();
        if (fileName == null)
            throw new ArgumentNullException("fileName");
        if (fileName.length() == 0)
            throw new ArgumentException("filelName should not be empty.");

        // Same file handling as saveAsTnef, writing the MSG form.
        FileStream fs = new FileStream(fileName, 2);
        try
        {
            this.writeMsg(fs);
        }
        finally
        {
            if (fs != null)
            {
                fs.dispose();
            }
        }
    }

    void writeMsg(Stream stream)
    {
        checkNotDisposed();
        if (stream == null)
            throw new ArgumentNullException("stream");

        MsoPackageReader msgPackage = new MsoPackageReader(new Guid(""));

        // The named-property mapping is added first as its own child storage.
        if (this.getNamedPropertyMapping() != null)
            msgPackage.getRootStorage().addItem(this.getNamedPropertyMapping().getName(), this.getNamedPropertyMapping().getContent());

        // getHeaders parses and caches on first use; a non-empty collection is serialized back
        // into the transport-headers property, so edits to the collection replace the original
        // text.
        if (this.getHeaders() != null && this.getHeaders().size() != 0)
        {
            setProperty(new MapiProperty(8192030L, isStoreUnicodeOk() ? Encoding.getUnicode().getBytes(this.headers.toHeaderString())
                                                                       : Encoding.getDefault().getBytes(this.headers.toHeaderString())));
        }

        // Each subStorages entry becomes a stream named from its tag in eight hex digits, e.g.
        // 3604511 gives "__substg1.0_0037001F".
        for (Long key : (ICollection<Long>) subStorages.getKeys())
        {
            long prop = key;
            String streamName = StringHelper.format("__substg1.0_{0:X8}", new Object[] { Long.valueOf(prop) });

            int type = (int)(prop & 0xffffL);

            switch (type)
            {
                case 4126:
                case 4127:
                    {
                        MapiProperty mvProperty = subStorages.get_Item(prop);
                        // When the stored copy has no entries, they are copied from the main
                        // collection, which has to hold the same tag.
                        int mvEntryCount = getProperties().get_Item(prop).getMVEntries().size();
                        if (mvProperty.getMVEntries().size() == 0)
                        {
                            for (int i = 0; i < mvEntryCount; i++)
                                mvProperty.getMVEntries().addItem(getProperties().get_Item(prop).getMVEntries().get_Item(i));
                        }

                        // Type 4126 uses the message code page and type 4127 UTF-16. Each entry
                        // goes to an indexed stream, and its 4-byte byte length goes into a length
                        // stream written under the base name.
                        Encoding encoder = (type != 4127) ? Encoding.getEncoding(getCodePage()) : Encoding.getUnicode();
                        MemoryStream entryLengthStream = new MemoryStream();
                        try
                        {
                            int fileIndex = 0;
                            for (Object entry : mvProperty.getMVEntries())
                            {
                                String value = TypeUtils.castAs(entry, String.class);
                                if (value == null)
                                    value = StringHelper.Empty;

                                byte[] stringBytes = encoder.getBytes(StringHelper.concat(new String[] { value, "" }));
                                entryLengthStream.write(BitConverter.getBytes(stringBytes.length), 0, 4);

                                msgPackage.getRootStorage().addEntry(StringHelper.format("", new Object[] { streamName, Integer.valueOf(fileIndex) }), new MemoryStream(stringBytes));

                                fileIndex++;
                            }

                            msgPackage.getRootStorage().addEntry(streamName, new MemoryStream(entryLengthStream.toArray()));
                        }
                        finally
                        {
                            if (entryLengthStream != null)
                                entryLengthStream.dispose();
                        }
                    }
                    break;
                // Multi-value binary works the same way with 8-byte lengths; null entries are
                // skipped and use up no index.
                case 4354:
                    {
                        MapiProperty mvProperty = subStorages.get_Item(prop);
                        int mvEntryCount = getProperties().get_Item(prop).getMVEntries().size();
                        if (mvProperty.getMVEntries().size() == 0)
                        {
                            for (int i = 0; i < mvEntryCount; i++)
                                mvProperty.getMVEntries().addItem(getProperties().get_Item(prop).getMVEntries().get_Item(i));
                        }

                        MemoryStream entryLengthStream = new MemoryStream();

                        try
                        {
                            int fileIndex = 0;

                            for (Object entry : mvProperty.getMVEntries())
                            {
                                byte[] byteEntry = TypeUtils.castAs(entry, byte[].class);
                                if (byteEntry != null)
                                {
                                    entryLengthStream.write(BitConverter.getBytes((long)byteEntry.length), 0, 8);
                                    msgPackage.getRootStorage().addEntry(StringHelper.format("", new Object[] { streamName, Integer.valueOf(fileIndex) }), new MemoryStream(byteEntry));
                                    fileIndex++;
                                }
                            }

                            msgPackage.getRootStorage().addEntry(streamName, new MemoryStream(entryLengthStream.toArray()));
                        }
                        finally
                        {
                            if (entryLengthStream != null)
                                entryLengthStream.dispose();
                        }
                    }
                    break;
                default:
                    {
                        // Every other type is written as its raw data bytes.
                        msgPackage.getRootStorage().addEntry(streamName, new MemoryStream(subStorages.get_Item(prop).getData()));
                    }
                    break;
            }
        }

        for (int recipientX = 0; recipientX < recipients.size(); recipientX++)
        {
            // Recipients are numbered by position in eight hex digits, e.g. the third becomes
            // "__recip_version1.0_#00000002".
            msgPackage.getRootStorage().addItem(StringHelper.format("__recip_version1.0_#{0:X8}", new Object[] { Integer.valueOf(recipientX) }), recipients.get_Item(recipientX).getContent());
        }

        for (int attachX = 0; attachX < attachments.size(); attachX++)
        {
            int attachId = attachX;

            // An attachment's number property, when present, replaces its position in the storage
            // name; createSignedMessage sets it to 0.
            if (attachments.get_Item(attachX).getProperties().contains(237043715L))
            {
                attachId = attachments.get_Item(attachX).getProperties().get_Item(237043715L).getInt32();
            }

            String attachName = StringHelper.format("__attach_version1.0_#{0:X8}", new Object[] { Integer.valueOf(attachId) });

            msgPackage.getRootStorage().addItem(attachName, attachments.get_Item(attachX).getContent());

            // Embedded object data replaces the default object stream with a storage: a nested
            // message is written by writeObjectStorage, any other OLE object by
            // writeOleObjectStorage.
            if (attachments.get_Item(attachX).getObjectData() != null)
            {
                ((CompoundStorage)msgPackage.getRootStorage().get_Item(attachName)).removeItem("__substg1.0_3701000D");
                if (attachments.get_Item(attachX).getObjectData().isOutlookMessage())
                {
                    writeObjectStorage(TypeUtils.castAs(msgPackage.getRootStorage().get_Item(attachName), CompoundStorage.class), attachments.get_Item(attachX).getObjectData());
                }
                else
                {
                    writeOleObjectStorage(TypeUtils.castAs(msgPackage.getRootStorage().get_Item(attachName), CompoundStorage.class), attachments.get_Item(attachX).getObjectData());
                }
            }
        }

        // The property stream goes in last, so it includes the header property rewritten above.
        msgPackage.getRootStorage().addItem(this.getPropertyStream().getName(), this.getPropertyStream().getContent());
        msgPackage.save(stream);
    }

    /// <summary>
    /// <para>Saves this MapiMessage to the OutputStream.</para>
    /// </summary>
    /// <param name="stream">An OutputStream to save this MapiMessage.</param>
    public void save(OutputStream stream)
    {
        // StreamActionRunner adapts the Java OutputStream and passes it to writeMsg.
        StreamActionRunner.execute(new OutputStreamAction(stream)
        {
            @Override
            public void run(Stream input)
            {
                MapiMessage.this.writeMsg(input);
            }
        });
    }

    /// <summary>
    /// <para>Sets the content of the message body.</para>
    /// </summary>
    /// <param name="content">A message body in String format.</param>
    /// <param name="bodyType">An integer value that specifies the type of the body.</param>
    public void setBodyContent(String content, int bodyType)
    {
        checkNotDisposed();
        if (content == null)
            throw new ArgumentNullException("content", "The body content can not be null.");
        byte[] contentBytes = null;
        // The bytes are encoded here for the plain-text case; the RTF branches take the string
        // itself.
        if (isStoreUnicodeOk())
            contentBytes = Encoding.getUnicode().getBytes(content);
        else
            contentBytes = Encoding.getEncoding(this.getCodePage()).getBytes(content);
        switch (bodyType)
        {
            // Plain text is stored and both RTF forms are dropped: the compressed copy from all
            // three places and the raw copy from the main collection.
            case 0:
                setProperty(new MapiProperty(268435486L, contentBytes));
                this.getSubStorages().remove(269025538L);
                this.getProperties().remove(269025538L);
                this.getPropertyStream().propertyCollection.remove(269025538L);
                this.getProperties().remove(269025310L);
                break;
            case 1:
                // Type 1 means HTML, converted to RTF first; setBodyRtf then also refreshes the
                // plain-text body.
                this.setBodyRtf(RtfHtmlConverter.htmlToRtf(content));
                break;
            case 2:
                // Type 2 means the content already is RTF.
                this.setBodyRtf(content);
                break;
            default:
                // Values other than 0, 1 and 2 throw ArgumentOutOfRangeException.
                throw new ArgumentOutOfRangeException("contentType");
        }
    }

    /**
     * Creates mapi node
     * @param name node name
     */
    @Override
    public MapiNode createMapiNode(String name)
    {
        checkNotDisposed();
        return MapiNodeFactory.getInstance().createMapiNode(name);
    }

    /// <summary>
    /// <para>Returns deep clone of the MapiMessage.</para>
    /// </summary>
    @Override
    public Object deepClone()
    {
        checkNotDisposed();
        MemoryStream stream = new MemoryStream();
        MapiMessage clonedMessage = null;
        try
        {
            // The copy is made by serializing to memory and reading back, so only what writeMsg
            // stores survives. writeMsg also rewrites this message's header property as a side
            // effect.
            writeMsg(stream);
            clonedMessage = readFromStream(stream);
            stream.close();
        }
        finally
        {
            if (stream != null)
                stream.dispose();
        }
        return clonedMessage;
    }

    static MapiMessage fromPropertyCollection(MapiPropertyCollection source, boolean removeNamedProperties)
    {
        String propertyTagHeader = "__substg1.0_";
        long defaultAccessFlag = 50391559L;
        if (source == null)
            throw new ArgumentNullException("properties");
        // The code page is taken from the source before the size check, defaulting to the platform
        // encoding's code page.
        int codePage = source.contains(1071513603L) ? source.get_Item(1071513603L).getInt32() : Encoding.getDefault().getCodePage();
        if (source.size() == 0)
            throw new ArgumentException("properties should not be empty.");

        if (removeNamedProperties)
        {
            // Keys are copied out first because entries are removed during the loop. Ids 32768 to
            // 65534 in the upper 16 bits are dropped, e.g. tag 0x8001001F has id 32769.
            long[] keys = new long[source.size()];
            source.getKeys().copyTo(Array.boxing(keys), 0);
            for (long key : keys)
            {
                if (((key >> 16) >= 32768L) && ((key >> 16) <= 65534L))
                {
                    source.remove(key);
                }
            }
        }

        // The filtered source becomes the new message's main collection; the loop below fills
        // subStorages and the stream from it.
        MapiMessage msg = new MapiMessage(source);

        for (DictionaryEntry fixedProperty : (Iterable<DictionaryEntry>) source)
        {
            MapiProperty prop = (MapiProperty)fixedProperty.getValue();
            if (prop.getData() != null)
            {
                // Only properties whose names start with the substorage prefix are written as
                // substorage data.
                if (StringHelper.startsWith(prop.getName(), propertyTagHeader))
                {
                    switch (prop.getDataType())
                    {
                        // Type-30 text is decoded with the code page; if that code page is
                        // unsupported, another stored code-page property or the default is used
                        // for both decoding and writing.
                        case 30:
                            {
                                Encoding encoder;
                                try
                                {
                                    encoder = Encoding.getEncoding(codePage);
                                }
                                catch (UnsupportedOperationException unsupportedEx)
                                {
                                    codePage = source.contains(1073545219L) ? source.get_Item(1073545219L).getInt32() : Encoding.getDefault().getCodePage();
                                    encoder = Encoding.getEncoding(codePage);
                                }

                                String value = prop.getString(codePage);
                                if (value == null)
                                    value = StringHelper.Empty;
                                msg.writeStringProperty(msg.subStorages, msg.propertyStream, ((Long) fixedProperty.getKey()).longValue(), value, encoder);
                                break;
                            }
                        case 31:
                            {
                                String val = prop.getString();
                                if (val == null)
                                    val = StringHelper.Empty;
                                msg.writeStringProperty(msg.subStorages, msg.propertyStream, ((Long) fixedProperty.getKey()).longValue(), val, Encoding.getUnicode());
                                break;
                            }
                        // Every other named type is written as binary data with the default access
                        // flag.
                        default:
                            msg.writeBinaryProperty(
                                msg.subStorages,
                                msg.propertyStream,
                                ((Long) fixedProperty.getKey()).longValue(),
                                prop.getData(),
                                defaultAccessFlag);
                            break;
                    }
                }

                // Unnamed binary and multi-value properties are written as binary too.
                if (StringHelper.areEqual(prop.getName(), StringHelper.Empty) && ((prop.getDataType() == 258) || (prop.getDataType() == 4354) || (prop.getDataType() == 4127) || (prop.getDataType() == 4126)))
                {
                    msg.writeBinaryProperty(msg.subStorages,
                          msg.propertyStream,
                          ((Long) fixedProperty.getKey()).longValue(),
                          prop.getData(),
                          defaultAccessFlag);
                }
                else
                {
                    // Unnamed values with exactly eight data bytes are copied into the stream
                    // entries unchanged.
                    if (StringHelper.areEqual(prop.getName(), StringHelper.Empty) && ((MapiProperty)fixedProperty.getValue()).getData().length == 8)
                    {
                        msg.propertyStream.getProperties().addItem(fixedProperty.getKey(), fixedProperty.getValue());
                    }
                }
            }
        }

        msg.ensureNamedPropertyMapping();
        return msg;
    }

    static MapiMessage convertMailMessage(MailMessage mailMessage, int format)
    {
        // Starts from the MAPI source's own message, so properties the mail model does not carry
        // survive; dates, sender, recipients and flags are overwritten below.
        MapiMessage original = mailMessage.getMapiSource().toMapiMessage();
        boolean isUnicode = original.isStoreUnicodeOk();
        // Adding this offset to a type-30 tag gives its type-31 twin, e.g. 4325406 + 1 = 4325407,
        // the pair setSentRepresentingName uses.
        int unicode = isUnicode ? 1 : 0;
        // Dates are written only when the mail has one; otherwise the source's dates remain.
        if (DateTime.op_Inequality(mailMessage.getDateValue(), DateTime.MinValue))
        {
            original.setProperty(MapiProperty.create(3735616L, mailMessage.getDateValue().Clone()));
            original.setProperty(MapiProperty.create(235274304L, mailMessage.getDateValue().Clone()));
        }

        // The input mail's own sender is changed to its From address when it has none.
        if (mailMessage.getSender() == null && mailMessage.getFrom() != null)
        {
            mailMessage.setSender(mailMessage.getFrom());
        }

        if (mailMessage.getSender() != null)
        {
            String senderEmail = mailMessage.getSender().getAddress();
            byte[] senderAddressData = unicode == 1 ? Encoding.getUnicode().getBytes(senderEmail) : mailMessage.getBodyEncoding().getBytes(senderEmail);

            // An empty display name falls back to the address.
            String senderName = mailMessage.getSender().getDisplayName().length() > 0 ? mailMessage.getSender().getDisplayName() : mailMessage.getSender().getAddress();
            byte[] senderNameData = unicode == 1 ? Encoding.getUnicode().getBytes(senderName) : mailMessage.getBodyEncoding().getBytes(senderName);
            String searchKey = StringHelper.format("", new Object[] { StringHelper.toUpperInvariant(senderEmail) });
            byte[] senderAddrbytes = Encoding.getDefault().getBytes(searchKey);
            // The same search key and entry id go to both the sent-representing and sender tags,
            // matching the pairs written by the two address setters.
            original.setProperty(new MapiProperty(3866882L, senderAddrbytes));
            original.setProperty(new MapiProperty(203227394L, senderAddrbytes));
            byte[] entryIdBytes = MapiMessageHelper.createOneOffEntryId(senderEmail, null, "");
            original.setProperty(new MapiProperty(4260098L, entryIdBytes));
            original.setProperty(new MapiProperty(202965250L, entryIdBytes));
            original.setProperty(new MapiProperty(4325406L + unicode, senderNameData));
            original.setProperty(new MapiProperty(203030558L + unicode, senderNameData));
            original.setProperty(new MapiProperty(6619166L + unicode, senderAddressData));
            // The sender address tag is written only for empty or valid addresses; for an invalid
            // one the source's value remains.
            if (StringHelper.isNullOrEmpty(senderEmail) || MapiMessageHelper.isValidAddress(senderEmail))
            {
                original.setProperty(new MapiProperty(203358238L + unicode, senderAddressData));
            }
        }

        // Recipients are rebuilt only when To is non-empty; CC and BCC are added only inside this
        // branch, so a mail with CC but no To keeps the source's recipients.
        if (mailMessage.getTo() != null && mailMessage.getTo().size() != 0)
        {
            original.recipients.clear();
            for (MailAddress address : mailMessage.getTo())
            {
                // Each recipient's index is the current count, so indexes run 0, 1, 2 across To,
                // CC and BCC.
                MapiRecipient recipient = new MapiRecipient(address.getAddress(), address.getDisplayName(),
                                                            1, original.getRecipients().size(), unicode, original.getCodePage());
                original.recipients.addMapiRecipient(recipient);
            }

            String to = MapiMessageHelper.formatDisplayList(mailMessage.getTo());
            byte[] destnameData = unicode == 1 ? Encoding.getUnicode().getBytes(to) : mailMessage.getBodyEncoding().getBytes(to);
            original.setProperty(new MapiProperty(235143198L + unicode, destnameData));
            if (mailMessage.getCC() != null && mailMessage.getCC().size() != 0)
            {
                for (MailAddress address : mailMessage.getCC())
                {
                    MapiRecipient recipient = new MapiRecipient(address.getAddress(), address.getDisplayName(),
                                                                2, original.getRecipients().size(), unicode, original.getCodePage());
                    original.recipients.addMapiRecipient(recipient);
                }

                String cc = MapiMessageHelper.formatDisplayList(mailMessage.getCC());
                byte[] displayCcBytes = unicode == 1 ? Encoding.getUnicode().getBytes(cc) : mailMessage.getBodyEncoding().getBytes(cc);
                original.setProperty(new MapiProperty(235077662L + unicode, displayCcBytes));
            }

            if (mailMessage.getCC() != null)
            {
                String bcc = MapiMessageHelper.formatDisplayList(mailMessage.getBcc());
                byte[] displayBccBytes = unicode == 1 ? Encoding.getUnicode().getBytes(bcc) : mailMessage.getBodyEncoding().getBytes(bcc);
                original.setProperty(new MapiProperty(235012126L + unicode, displayBccBytes));
                for (MailAddress address : mailMessage.getBcc())
                {
                    MapiRecipient recipient = new MapiRecipient(address.getAddress(), address.getDisplayName(),
                                                                3, original.getRecipients().size(), unicode, original.getCodePage());
                    original.recipients.addMapiRecipient(recipient);
                }
            }
        }

        // Flags are reset to 1, with the 0x10 bit added when attachments exist; earlier flag bits
        // are not kept.
        long msgFlags = 1L;
        if (original.getAttachments().size() > 0)
            msgFlags |= 0x10L;
        original.setMessageFlags(msgFlags);
        // A format that differs from the source's string form returns a converted clone; otherwise
        // the modified source message itself is returned.
        if ((format == 1) && (unicode == 0))
        {
            return original.toUnicodeMessage();
        }
        else if ((format == 0) && (unicode == 1))
        {
            return original.toAnsiMessage();
        }

        return original;
    }

    static MapiMessage createFromMailBase(MailMessage source, int format)
    {
        MapiMessage msg = new MapiMessage(null, "", StringHelper.Empty, StringHelper.Empty, format);
        // copyMailMessageInto fills the properties, recipients and attachments from the mail.
        msg = copyMailMessageInto(source, msg, format);
        return msg;
    }

    long findPropertyTagById(int id)
    {
        for (MapiNamedProperty entry : (ICollection<MapiNamedProperty>) getNamedProperties().getValues())
        {
            // lid is compared as an unsigned 32-bit value. The value 1 returned when nothing
            // matches is the 'not found' sentinel that setNamedProperty and its variants test.
            if ((entry.lid & 0xffffffffL) == id)
            {
                return entry.getTag();
            }
        }

        return 1L;
    }

    // Clones the message with ANSI string properties converted to Unicode.
    MapiMessage toUnicodeMessage()
    {
        // Works on a clone, so this message is left unchanged.
        MapiMessage msg = (MapiMessage)deepClone();

        // ANSI text is decoded with this message's code page before being re-encoded as UTF-16.
        Encoding encoder = Encoding.getEncoding(getCodePage());
        convertStringsToUnicode(msg.getProperties(), msg.getPropertyStream(), encoder);
        convertStringsToUnicode(msg.getSubStorages(), msg.getPropertyStream(), encoder);
        for (MapiRecipient recipient : msg.getRecipients())
        {
            convertStringsToUnicode(recipient.getSubStorages(), recipient.getPropertyStream(), encoder);
        }

        for (MapiAttachment attachment : msg.getAttachments())
        {
            convertStringsToUnicode(attachment.getSubStorages(), attachment.getPropertyStream(), encoder);
        }

        // Marks the clone with the same constant the Unicode constructor branch writes to
        // 873267203.
        MapiProperty bodyCodePageProp = MapiProperty.create(873267203L, 265849L);
        msg.getPropertyStream().getProperties().add(873267203L, bodyCodePageProp);
        return msg;
    }

    // Clones the message with Unicode string properties converted to ANSI.
    MapiMessage toAnsiMessage()
    {
        MapiMessage msg = (MapiMessage)deepClone();
        // Unicode text is re-encoded with the default encoding; the code page is not consulted.
        convertUnicodeStringsToAnsi(msg.getProperties(), msg.getPropertyStream());
        convertUnicodeStringsToAnsi(msg.subStorages, msg.getPropertyStream());
        for (MapiRecipient recipient : msg.getRecipients())
        {
            convertUnicodeStringsToAnsi(recipient.getSubStorages(), recipient.getPropertyStream());
        }

        for (MapiAttachment attachment : msg.getAttachments())
        {
            convertUnicodeStringsToAnsi(attachment.getSubStorages(), attachment.getPropertyStream());
        }

        // Marks the clone with the constant the non-Unicode constructor branch writes.
        MapiProperty bodyCodePageProp = MapiProperty.create(873267203L, 3705L);
        msg.getPropertyStream().getProperties().add(873267203L, bodyCodePageProp);
        return msg;
    }

    long findPropertyTagByName(String name)
    {
        if (StringHelper.isNullOrEmpty(name))
        {
            // Null or empty names are rejected.
            throw new ArgumentException("name");
        }

        for (MapiNamedProperty entry : (ICollection<MapiNamedProperty>) getNamedProperties().getValues())
        {
            if (null != entry.getNameId())
            {
                // Matches names with comparison mode 5 and returns 1 when none matches, like
                // findPropertyTagById.
                if (StringHelper.areEqual(name, entry.getNameId(), (short)5))
                    return entry.getTag();
            }
        }

        return 1L;
    }

    void updateRecipientsProperty(int type)
    {
        long propTag = 0L;
        // Types 1, 2 and 3 select the To, CC and BCC display tags.
        if (type == 1)
        {
            propTag = 235143198L;
        }
        else if (type == 2)
        {
            propTag = 235077662L;
        }
        else if (type == 3)
        {
            propTag = 235012126L;
        }

        String resVal = StringHelper.Empty;
        for (MapiRecipient recipient : this.getRecipients())
        {
            if (recipient.getRecipientType() == type)
            {
                // Names are joined with "; " only after a non-empty result, e.g. Ann and Bob give
                // "Ann; Bob".
                if (!StringHelper.isNullOrEmpty(resVal))
                {
                    resVal = StringHelper.concat(resVal, "; ");
                }

                resVal = StringHelper.concat(resVal, recipient.getDisplayName());
            }
        }

        // propTag + 1 is the type-31 twin used on a Unicode store.
        setProperty(isStoreUnicodeOk() ? new MapiProperty(propTag + 1L, Encoding.getUnicode().getBytes(resVal)) : new MapiProperty(propTag, Encoding.getEncoding(getCodePage()).getBytes(resVal)));
    }

    void updateAttachmentFlags()
    {
        long flags = getFlags();
        // Only sets attachment markers; with no attachments nothing is cleared.
        if (getAttachments().size() > 0)
        {
            setProperty(MapiProperty.create(236650507L, 1L));
            // The 0x10 bit is added only when missing, keeping the other flag bits.
            if ((flags & 0x10L) != 16L)
            {
                setMessageFlags(flags | 0x10L);
            }
        }
    }

    void setNamedProperty(int dataType, byte[] data, long nameId, Guid nameContent)
    {
        // An id already mapped reuses its tag, whatever property set it was registered under; only
        // a new id uses nameContent and allocates the next free tag for the data type.
        long propertyTag = findPropertyTagById((int)nameId);
        MapiProperty property = null;
        if (propertyTag != 1L)
        {
            property = MapiProperty.create(propertyTag, data);
        }
        else
        {
            property = MapiProperty.create(getNamedPropertyMapping().getNextAvailablePropertyId(dataType), data);
            getNamedPropertyMapping().addMapping(property, nameId, nameContent.Clone());
        }
        setProperty(property);
    }

    void setMultiValueNamedProperty(int type, byte[] data, long nameID, Guid partName, IList entries)
    {
        long tag = findPropertyTagById((int)nameID);
        MapiProperty prop = null;
        if (tag != 1L)
        {
            prop = MapiProperty.create(tag, data);
        }
        else
        {
            prop = MapiProperty.create(getNamedPropertyMapping().getNextAvailablePropertyId(type), data);
            getNamedPropertyMapping().addMapping(prop, nameID, partName.Clone());
        }

        // Entries are appended before setProperty, whose multi-value branch copies them into
        // subStorages and the stream.
        for (Object entry : entries)
        {
            prop.getMVEntries().addItem(entry);
        }

        setProperty(prop);
    }

    void setNamedPropertyByName(int dataType, byte[] data, String name, Guid nameContent)
    {
        // Same reuse-or-allocate rule as setNamedProperty, keyed by name.
        long propertyTag = findPropertyTagByName(name);
        MapiProperty property = null;
        if (propertyTag != 1L)
        {
            property = MapiProperty.create(propertyTag, data);
        }
        else
        {
            property = MapiProperty.create(getNamedPropertyMapping().getNextAvailablePropertyId(dataType), data);
            getNamedPropertyMapping().addMapping(property, name, nameContent.Clone());
        }
        setProperty(property);
    }

    long addNamedPropertyOf(MapiMessage message, int dataType, byte[] data, Object nameId, Guid nameContent)
    {
        // The tag is allocated from and registered in this message's mapping, while the value is
        // stored on the message passed in.
        long availablePropTag = getNamedPropertyMapping().getNextAvailablePropertyId(dataType);
        MapiProperty prop = MapiProperty.create(availablePropTag, data);
        if (nameId instanceof String)
        {
            getNamedPropertyMapping().addMapping(prop, (String) nameId, nameContent.Clone());
        }
        else if (nameId instanceof Long)
        {
            // A numeric id is masked to its unsigned 32-bit value before it is registered.
            getNamedPropertyMapping().addMapping(prop, ((Long) nameId).longValue() & 0xffffffffL, nameContent.Clone());
        }

        message.setProperty(prop);
        return availablePropTag;
    }

    /**
     * Adds an attachment.
     * <param name="attachments" />
     */
    @Override
    public void setProperty(MapiAttachment attachments, long tag, long dataType)
    {
        // The evaluation limit is applied before the attachment is added; tag and dataType are not
        // used.
        limitAttachments(this, attachments);
        this.attachments.addMapiAttachment(attachments);
    }

    /**
     * Adds a recipient.
     * <param name="recipient" />
     */
    @Override
    public void setProperty(MapiRecipient recipient, long recipientType, long recipientIndex)
    {
        this.recipients.addMapiRecipient(recipient);
    }

    /**
     * Stores the low byte of the value as a 4-byte property.
     * <param name="value" />
     * <param name="tag" />
     */
    @Override
    public void setProperty(long value, long propertyTag, long tag)
    {
        // Keeps only the low byte, e.g. 0x1234 is stored as 34 00 00 00, and only in the main
        // collection.
        byte[] bytes = new byte[] { (byte)(value & 0xffL), 0, 0, 0 };
        MapiProperty property = new MapiProperty(tag, MapiProperty.DEFAULT_FLAGS, bytes);
        propertyCollection.add(tag, property);
    }

    /**
     * Sets the property.
     * <param name="value" />
     * <param name="tag" />
     * <param name="storageTag" />
     */
    @Override
    public void setPropertySet(MapiProperty value, long tag, long storageTag)
    {
        // The stream entry is always replaced; the main collection gets the value only when the
        // tag is new.
        propertyStream.propertyCollection.add(storageTag, value);
        if (!propertyCollection.contains(storageTag))
            propertyCollection.add(storageTag, value);
    }

    /**
     * Sets the property stream.
     * <param name="value" />
     */
    @Override
    public void setProperty(MapiPropertyStream value, long tag, long storageTag)
    {
        // The cast throws ClassCastException for any other stream type.
        propertyStream = (MapiMessagePropertyStream)value;
    }

    /**
     * Sets the property.
     * <param name="value" />
     * <param name="tag" />
     */
    @Override
    public void setProperty(MapiProperty value, long signed, long tag)
    {
        // The raw RTF tag stays out of subStorages, matching setBodyRtf, which keeps that tag only
        // in the main collection.
        if (tag != 269025310L)
        {
            subStorages.add(tag, value);
        }

        propertyCollection.add(tag, value);
    }

    /**
     * Sets the named property mapping.
     * <param name="v" />
     */
    @Override
    public void setNamedPropertyMapping(MapiNamedPropertyMappingStorage v)
    {
        namedPropertyMapping = v;
    }

    private static MapiMessage createSignedMessage(MailMessage mailMessage, int format)
    {
        // The original Content-Type header decides the signed layout and is stored later as a
        // named property.
        String contentType = mailMessage.getHeaders().get_Item("Content-Type");
        ContentType contentTypeObj = new ContentType(contentType);
        // Adds 1 to type-30 tags for format 1, as in convertMailMessage.
        int unicodeOffset = format == 1 ? 1 : 0;
        String newClass = "IPM.Note.SMIME";

        MapiMessage original = new MapiMessage(null, "", StringHelper.Empty, StringHelper.Empty, format);
        original = copyMailMessageInto(mailMessage, original, format);
        // Only multipart/signed and the two PKCS #7 media types are repackaged; other signed mail
        // is returned as a plain conversion.
        if ("multipart/signed".equals(contentTypeObj.getMediaType()) || "application/pkcs7-mime".equals(contentTypeObj.getMediaType()) || "application/x-pkcs7-mime".equals(contentTypeObj.getMediaType()))
        {
            if ("multipart/signed".equals(contentTypeObj.getMediaType()))
            {
                newClass = StringHelper.concat(newClass, ".MultipartSigned");
            }
            else
            {
                // For PKCS #7 content the plain body is removed, since the content is opaque.
                original.subStorages.remove(268435486L + unicodeOffset);
                original.getProperties().remove(268435486L + unicodeOffset);
            }

            original.setProperty(MapiProperty.create(1703966L + unicodeOffset, MapiMessageHelper.encodeString(newClass, format)));
            // Existing attachments are dropped; a single attachment carries the signed content.
            original.getAttachments().clear();
            original.setNamedPropertyByName(30 + unicodeOffset, MapiMessageHelper.encodeString(contentType, format), "content-type", new Guid(""));
            MemoryStream memoryStream = new MemoryStream();

            try
            {
                MapiAttachment attachment = new MapiAttachment();
                attachment.setProperty(MapiProperty.create(923074563L, 1L));
                attachment.setProperty(new MapiProperty(923664414L + unicodeOffset, MapiMessageHelper.encodeString(contentTypeObj.getMediaType(), format)));
                // Number 0 becomes this attachment's storage name in writeMsg.
                attachment.setProperty(MapiProperty.create(237043715L, 0L));
                if ("multipart/signed".equals(contentTypeObj.getMediaType()))
                {
                    // For multipart/signed the whole message is saved from a clone whose only
                    // header is the Content-Type.
                    MailMessage deepCloned = mailMessage.deepClone();
                    deepCloned.getHeaders().clear();
                    deepCloned.getHeaders().add("Content-Type", contentType);
                    deepCloned.saveToStream(memoryStream);
                }
                else
                {
                    // For PKCS #7 the attachment is named smime.p7m and holds the first
                    // attachment's content.
                    attachment.setProperty(new MapiProperty(923205662L + unicodeOffset, MapiMessageHelper.encodeString("smime.p7m", format)));
                    mailMessage.getAttachments().get_Item(0).saveContentTo(memoryStream);
                }

                attachment.setProperty(new MapiProperty(922812674L, memoryStream.toArray()));
                original.getAttachments().addMapiAttachment(attachment);
            }
            finally
            {
                if (memoryStream != null)
                {
                    memoryStream.dispose();
                }
            }
        }

        return original;
    }

    private static MapiMessage createFromCalendarMessage(MailMessage mailMessage, int format)
    {
        // Placeholder that fromCalendar replaces when a view's calendar loads; with several
        // calendar views the last one wins.
        MapiMessage original = new MapiMessage();
        for (AlternateView view : mailMessage.getAlternateViews())
        {
            if ("text/calendar".equals(view.getContentType().getMediaType()))
            {
                // The view stream is rewound so the calendar is loaded from its start.
                if (view.getContentStreamInternal().getPosition() != 0L)
                {
                    view.getContentStreamInternal().seek(0L, 0);
                }

                CalendarDocument calendar = CalendarDocument.load(view.getContentStreamInternal());
                if (calendar != null)
                {
                    // The From address, in its string form, is the fallback organizer; an empty
                    // address gives an empty one.
                    String displayName = mailMessage.getFrom() != null ? (StringHelper.isNullOrEmpty(mailMessage.getFrom().getAddress()) ? StringHelper.Empty : mailMessage.getFrom().toString()) : StringHelper.Empty;
                    original = fromCalendar(calendar, format, displayName);
                }
            }
        }

        // Attachment markers are set before adding, and the 0x10 flag bit is kept once set.
        if (mailMessage.getAttachments().size() != 0)
        {
            original.setProperty(MapiProperty.create(236650507L, 1L));
            if ((original.getFlags() & 0x10L) != 16L)
            {
                original.setMessageFlags(original.getFlags() | 0x10L);
            }
        }

        Iterator iterator = mailMessage.getAttachments().iterator();
        while (iterator.hasNext())
        {
            // Passes true as the temporaryDates argument for every attachment.
            original.addAttachment((Attachment) iterator.next(), format, true);
        }

        // populateFromMail runs only with a non-empty subject, a non-null body and a From address;
        // it then overwrites subject, dates, sender and body with the mail's values.
        if ((!StringHelper.isNullOrEmpty(mailMessage.getSubject())) && (mailMessage.getBody() != null) && (mailMessage.getFrom() != null))
        {
            original.populateFromMail(mailMessage, format);
        }

        return original;
    }

    private static MapiMessage copyMailMessageInto(MailMessage mail, MapiMessage original, int format)
    {
        // Non-Unicode body encodings set the message code page; for code page 20866 the encoding's
        // Windows code page is used instead.
        if ((mail.getBodyEncoding() != null) && (StringHelper.compare(mail.getBodyEncoding().getEncodingName(), "Unicode", (short)5) != 0))
        {
            original.messageCodePage = mail.getBodyEncoding().getCodePage() == 20866 ? mail.getBodyEncoding().getWindowsCodePage() : mail.getBodyEncoding().getCodePage();
        }

        // Mail-level properties are written first, then recipients and attachments are cleared and
        // rebuilt from the mail.
        original.populateFromMail(mail, format);
        original.recipients.clear();
        original.attachments.clear();

        for (MailAddress address : mail.getTo())
        {
            // A To address that is empty falls back to the display name; CC and BCC entries use
            // their address as is.
            MapiRecipient recipient = new MapiRecipient(StringHelper.isNullOrEmpty(address.getAddress()) ? address.getDisplayName() : address.getAddress(), address.getDisplayName(), 1, original.getRecipients().size(), format, original.getCodePage());
            original.recipients.addMapiRecipient(recipient);
        }

        for (MailAddress address : mail.getCC())
        {
            MapiRecipient recipient = new MapiRecipient(address.getAddress(), address.getDisplayName(), 2, original.getRecipients().size(), format, original.getCodePage());
            original.recipients.addMapiRecipient(recipient);
        }

        for (MailAddress address : mail.getBcc())
        {
            MapiRecipient recipient = new MapiRecipient(address.getAddress(), address.getDisplayName(), 3, original.getRecipients().size(), format, original.getCodePage());
            original.recipients.addMapiRecipient(recipient);
        }

        if ((mail.getReplyToList() != null) && (mail.getReplyToList().size() != 0))
        {
            String replyToList = StringHelper.Empty;
            // Only reply-to addresses that are valid or match a recipient are kept, each followed
            // by "; ", which setReplyTo trims and splits again.
            for (MailAddress address : mail.getReplyToList())
            {
                if (MapiMessageHelper.isValidAddress(address.getAddress()) || (original.findRecipientEntryId(address.getAddress()) != null))
                {
                    replyToList = StringHelper.concat(replyToList, StringHelper.format("{0}; ", new Object[] { address.getAddress() }));
                }
            }

            if (!StringHelper.isNullOrEmpty(replyToList))
            {
                original.setReplyTo(replyToList);
            }
        }

        Iterator iterator = mail.getAttachments().iterator();
        while (iterator.hasNext())
        {
            original.addAttachment((Attachment) iterator.next(), format, mail.getPreserveOriginalDates());
        }

        // Counter for naming calendar views that have no name of their own.
        int count = 1;
        for (int i = 0; i < mail.getAlternateViews().size(); i++)
        {
            if (mail.getAlternateViews().get_Item(i).getLinkedResources() != null)
            {
                for (int j = 0; j < mail.getAlternateViews().get_Item(i).getLinkedResources().size(); j++)
                {
                    // Linked resources of views get depth i*10+j+1, e.g. the second resource of
                    // view 1 gets 12.
                    original.addLinkedResource(mail.getAlternateViews().get_Item(i).getLinkedResources().get_Item(j), format, i * 10 + j + 1, mail.getPreserveOriginalDates());
                }
            }

            // Calendar views are also added as attachments, alongside any conversion done
            // elsewhere.
            if ("text/calendar".equals(mail.getAlternateViews().get_Item(i).getContentType().getMediaType()))
            {
                String attachName = !StringHelper.isNullOrEmpty(mail.getAlternateViews().get_Item(i).getContentType().getName()) ? mail.getAlternateViews().get_Item(i).getContentType().getName() : StringHelper.format("", new Object[] { Integer.valueOf(count++) });
                Attachment calendarAttach = new Attachment(mail.getAlternateViews().get_Item(i).getContentStreamInternal(), attachName, mail.getAlternateViews().get_Item(i).getContentType().getMediaType());
                original.addAttachment(calendarAttach, format, mail.getPreserveOriginalDates());
            }
        }

        for (int i = 0; i < mail.getLinkedResources().size(); i++)
        {
            // Top-level linked resources get depths from 1 upward.
            original.addLinkedResource(mail.getLinkedResources().get_Item(i), format, i + 1, mail.getPreserveOriginalDates());
        }

        // With linked resources but no attachments, a boolean named property with id 34068 is set
        // to true.
        if ((mail.getAttachments().size() == 0) && (mail.getLinkedResources().size() != 0))
        {
            MapiProperty property = MapiProperty.create(original.getNamedPropertyMapping().getNextAvailablePropertyId(11), 1L);
            original.setProperty(property);
            original.getNamedPropertyMapping().addMapping(property, 34068L, new Guid(""));
        }

        original.updateAttachmentFlags();
        return original;
    }

    // Refreshes and returns whether the library runs with a non-evaluation license.
    private static boolean initEvaluationState()
    {
        isLicensed = LicenseManager.getLicenseMode() != LicenseMode.Evaluation;
        return isLicensed;
    }

    private static void limitAttachments(MapiMessage message, MapiAttachment attachment)
    {
        // Licensed runs return at once; in evaluation mode, attachments added once three are
        // present get the evaluation limit.
        if (initEvaluationState())
            return;
        if (message.getAttachments().size() >= 3)
            MapiAttachment.applyEvaluationLimit(attachment);
    }

    private static void convertStringsToUnicode(MapiPropertyCollection fixedProps, MapiPropertyStream propertyStream, Encoding encoder)
    {
        // Old keys and changed properties are collected and applied after the loop, because the
        // collection cannot be changed while it is being iterated.
        ArrayList range = new ArrayList();
        ArrayList modProps = new ArrayList();
        for (Long keyValue : (ICollection<Long>) fixedProps.getKeys())
        {
            long key = keyValue;
            MapiProperty sproperty = fixedProps.get_Item(key);
            // A property counts as ANSI text by its data type or by the type bits of its key.
            if ((sproperty.getDataType() == 30) || ((int)(key & 0xffffL) == 30))
            {
                long newTag = key & 0xffff0000L | 0x1fL;
                // Non-empty text is decoded with the encoder, or with getString when it is null,
                // and re-encoded as UTF-16; empty data is kept as is.
                byte[] strData = sproperty.getData().length > 0
                        ? Encoding.getUnicode().getBytes(encoder == null ? sproperty.getString() : encoder.getString(sproperty.getData()))
                        : sproperty.getData();

                if (propertyStream.getProperties().contains(key))
                {
                    MapiProperty streamProperty = propertyStream.getProperties().get_Item(key);
                    propertyStream.getProperties().remove(key);
                    // The stream entry is moved to the type-31 tag with its size set to the byte
                    // length plus 2, e.g. "Hi" gives 4 bytes and size 6.
                    streamProperty.setDataSize(strData.length + 2);
                    streamProperty.setTag(newTag);
                    propertyStream.getProperties().add(newTag, streamProperty);

                    // Data and tag change only when a stream entry exists; otherwise the property
                    // is re-added under its old tag unchanged.
                    sproperty.replaceData(strData);
                    sproperty.setTag(newTag);
                }

                range.addItem(key);
                modProps.addItem(sproperty);
            }

            if ((sproperty.getDataType() != 4126) && ((int)(key & 0xffffL) != 4126))
            {
                continue;
            }

            // Multi-value ANSI strings are moved to the 0x101F type; only tags change, the entries
            // are left as they are.
            long newMvTag = key & 0xffff0000L | 0x101fL;
            if (propertyStream.getProperties().contains(key))
            {
                MapiProperty pairSProperty = propertyStream.getProperties().get_Item(key);
                propertyStream.getProperties().remove(key);
                pairSProperty.setTag(newMvTag);
                propertyStream.getProperties().add(newMvTag, pairSProperty);

                sproperty.setTag(newMvTag);
            }

            range.addItem(key);
            modProps.addItem(sproperty);
        }

        for (Long key : (Iterable<Long>) range)
        {
            fixedProps.remove(key);
        }

        // Properties are re-added under their current tags once all old keys have been removed.
        for (MapiProperty sp : (Iterable<MapiProperty>) modProps)
        {
            fixedProps.add(sp.getTag(), sp);
        }
    }

    private static void convertUnicodeStringsToAnsi(MapiPropertyCollection fixedProps, MapiPropertyStream propertyStream)
    {
        ArrayList range = new ArrayList();
        ArrayList modProps = new ArrayList();
        for (Long keyValue : (ICollection<Long>) fixedProps.getKeys())
        {
            long key = keyValue;
            MapiProperty sproperty = fixedProps.get_Item(key);
            if ((sproperty.getDataType() != 31) && ((int)(key & 0xffffL) != 31))
            {
                continue;
            }

            long newTag = key & 0xffff0000L | 0x1eL;
            // Non-empty text is re-encoded with the default encoding; the new size is the byte
            // length plus 1.
            byte[] strData = sproperty.getData().length > 0 ? Encoding.getDefault().getBytes(sproperty.getString()) : sproperty.getData();

            if (propertyStream.getProperties().contains(key))
            {
                MapiProperty streamProperty = propertyStream.getProperties().get_Item(key);
                propertyStream.getProperties().remove(key);
                streamProperty.setDataSize(strData.length + 1);
                streamProperty.setTag(newTag);
                propertyStream.getProperties().add(newTag, streamProperty);

                // As in convertStringsToUnicode, data and tag change only when a stream entry
                // exists.
                sproperty.replaceData(strData);
                sproperty.setTag(newTag);
            }

            range.addItem(key);
            modProps.addItem(sproperty);
        }

        for (Long key : (Iterable<Long>) range)
        {
            fixedProps.remove(key);
        }

        for (MapiProperty sp : (Iterable<MapiProperty>) modProps)
        {
            fixedProps.add(sp.getTag(), sp);
        }
    }

    // Prefixes the data with its length and appends a trailing zero value.
    private static byte[] prefixWithLength(byte[] data)
    {
        return ByteArrayUtils.concat(ByteArrayUtils.concat(BitConverter.getBytes(data.length), data), BitConverter.toBytes(0));
    }

    private void ensureNamedPropertyMapping()
    {
        // Creates a mapping only when none exists, so a loaded mapping is kept.
        if (this.namedPropertyMapping == null)
            this.namedPropertyMapping = createNamedPropertyMapping();
    }

    private static MapiNamedPropertyMappingStorage createNamedPropertyMapping()
    {
        long mappingNameTag = 196866L;
        long mappingEntryTag = 262402L;
        long mappingStreamTag = 131330L;
        // Each new mapping starts with three empty binary entries under fixed tags.
        MapiNamedPropertyMappingStorage namedPropertyMapping = new MapiNamedPropertyMappingStorage();
        namedPropertyMapping.getProperties().add(mappingNameTag, new MapiProperty(mappingNameTag, new byte[0]));
        namedPropertyMapping.getProperties().add(mappingEntryTag, new MapiProperty(mappingEntryTag, new byte[0]));
        namedPropertyMapping.getProperties().add(mappingStreamTag, new MapiProperty(mappingStreamTag, new byte[0]));
        return namedPropertyMapping;
    }

    private void upsertProperty(MapiPropertyCollection properties, MapiProperty property)
    {
        // get_Item returns null for a missing tag here, which selects the insert branch.
        MapiProperty pairSProperty = properties.get_Item(property.getTag());
        if (pairSProperty != null)
        {
            // An existing entry gets the new data and a fresh copy of the entry list, so stale
            // entries do not remain.
            pairSProperty.updateData(property.getData());
            pairSProperty.getMVEntries().clear();
            for (Object entry : property.getMVEntries())
            {
                pairSProperty.getMVEntries().addItem(entry);
            }
        }
        else
        {
            MapiProperty sproperty = new MapiProperty(property.getTag(), property.getMVEntries());
            properties.add(property.getTag(), sproperty);
        }
    }

    private void upsertStreamProperty(MapiMessagePropertyStream stream, MapiProperty property)
    {
        MapiProperty pairSProperty = stream.getProperties().get_Item(property.getTag());
        if (pairSProperty != null)
        {
            pairSProperty.updateData(property.getData());
            pairSProperty.getMVEntries().clear();
            for (Object entry : property.getMVEntries())
            {
                pairSProperty.getMVEntries().addItem(entry);
            }
        }
        else
        {
            // A new stream entry stores a number derived from the data: its length for
            // non-multi-value types, its first byte for the multi-value types.
            long streamDataType = ((property.getDataType() != 4127) && (property.getDataType() != 4126) && (property.getDataType() != 4354)) ? (long)property.getData().length : property.getData()[0];
            MapiProperty sproperty = MapiProperty.create(property.getTag(), streamDataType);
            stream.getProperties().add(property.getTag(), sproperty);
        }
    }

    private void addLinkedResource(LinkedResource resource, int format, int depth, boolean temporaryDates)
    {
        // The attachment index is the current attachment count; a null result adds nothing.
        MapiAttachment attachment = resource.toMapiAttachment(format, depth, this.attachments.size(), temporaryDates);
        if (attachment != null)
        {
            this.getAttachments().addMapiAttachment(attachment);
        }
    }

    private MapiAttachment createAttachment(Attachment attach, int format, boolean temporaryDates)
    {
        String unusedName = "";
        int messageWithCalendar = 0;
        MapiAttachment attachment;
        // A message/rfc822 attachment is loaded as a mail, with MSG or EML options chosen by
        // probing the stream, and becomes an embedded MapiMessage.
        if ("message/rfc822".equals(attach.getContentType().getMediaType()))
        {
            MailMessageLoadOptions loadOptions = isMsgStream(attach.getContentStreamInternal()) ? MailMessageLoadOptions.getDefaultMsg() : MailMessageLoadOptions.getDefaultEml();
            loadOptions.setFileCompatibilityMode(4);
            MailMessage subjectMessage = MailMessage.loadInternal(attach.getContentStreamInternal(), loadOptions);

            // The name is the attachment name with a text removed plus ".msg", or the inner
            // subject when the attachment has no name.
            String newAttName = StringHelper.concat(new String[] { StringHelper.isNullOrEmpty(attach.getName())
                    ? subjectMessage.getSubject()
                    : StringHelper.replace(attach.getName(), "", StringHelper.Empty), ".msg" });
            // Any calendar view in the inner mail makes the embedded item go through
            // fromMailWithCalendar.
            for (AlternateView alternateView : subjectMessage.getAlternateViews())
            {
                if ("text/calendar".equals(alternateView.getContentType().getMediaType()))
                {
                    messageWithCalendar = 1;
                }
            }

            MapiMessage attachedItem = null;

            if (messageWithCalendar != 0)
            {
                attachedItem = fromMailWithCalendar(subjectMessage, format);
                copyNamedProperties(attachedItem);
            }
            else
            {
                // A UTF-8 inner mail is always converted with format 1 and then given this
                // message's code page.
                if ((subjectMessage.getBodyEncoding() != null) && (subjectMessage.getBodyEncoding().equals(Encoding.getUtf8())))
                {
                    attachedItem = fromMailMessage(subjectMessage, 1);
                    attachedItem.messageCodePage = messageCodePage;
                }
                else
                {
                    attachedItem = fromMailMessage(subjectMessage, format);
                }

                // Named properties are copied again so the embedded item's mapping matches its
                // tags.
                copyNamedProperties(attachedItem);
            }

            attachment = new MapiAttachment(newAttName, attachedItem, attachments.size(), format, temporaryDates);
        }
        else
        {
            // Other attachments are read fully into memory; octet-stream items whose names end in
            // ".msg" have part of the name removed.
            String embeddedAttachmentname = "application/octet-stream".equals(attach.getContentType().getMediaType()) && StringHelper.endsWith(attach.getName(), ".msg")
                    ? StringHelper.replace(attach.getName(), "", StringHelper.Empty)
                    : attach.getName();

            byte[] buffer;
            MemoryStream stream = new MemoryStream();
            try
            {
                attach.saveContentTo(stream);
                buffer = stream.toArray();
            }
            finally
            {
                if (stream != null)
                {
                    stream.dispose();
                }
            }

            attachment = new MapiAttachment(embeddedAttachmentname, buffer, this.attachments.size(), format, temporaryDates, this.messageCodePage);
        }

        // The media type is stored in the format's string form, and a stored size grows by its
        // byte count, e.g. 1000 plus "image/png" as UTF-16 (18 bytes) gives 1018.
        if (attach.getContentType() != null && !StringHelper.isNullOrEmpty(attach.getContentType().getMediaType()))
        {
            byte[] contentTypeBytes = null;
            if (format == 1)
            {
                contentTypeBytes = Encoding.getUnicode().getBytes(attach.getContentType().getMediaType());
                attachment.setProperty(new MapiProperty(923664415L, contentTypeBytes));
            }
            else
            {
                contentTypeBytes = Encoding.getDefault().getBytes(attach.getContentType().getMediaType());
                attachment.setProperty(new MapiProperty(923664414L, contentTypeBytes));
            }

            int[] fileSizeHolder = new int[] { 0 };

            boolean sizeFound = attachment.tryGetPropertyInt32(236978179L, fileSizeHolder);
            int fileSize = fileSizeHolder[0];
            if (sizeFound)
            {
                attachment.setProperty(MapiProperty.create(236978179L, fileSize + contentTypeBytes.length));
            }
        }

        // A non-blank Content-Disposition header is stored as a string in the format's form,
        // together with an integer property set to 4.
        String attachmentContentDisposition = attach.mimePart.getHeaders().get_Item(HeaderNames.get(5));

        if (!StringHelper.isNullOrEmpty(attachmentContentDisposition))
        {
            String trimmedValue = StringHelper.trim(StringHelper.trimStart(attachmentContentDisposition, new char[] {}), new char[] {});
            if (trimmedValue.length() > 0)
            {
                long propTag = format == 0 ? 923926558L : 923926559L;
                Encoding stringConverter = format == 0 ? Encoding.getDefault() : Encoding.getUnicode();
                attachment.setProperty(new MapiProperty(propTag, stringConverter.getBytes(trimmedValue)));
                attachment.setProperty(MapiProperty.create(924057603L, 4L));
            }
        }

        return attachment;
    }

    private void addAttachment(Attachment attach, int format, boolean preserveHeaders)
    {
        // The third argument is passed on as createAttachment's temporaryDates; a null attachment
        // is not added.
        MapiAttachment attachmentSourceMessage = createAttachment(attach, format, preserveHeaders);
        if (attachmentSourceMessage != null)
        {
            this.getAttachments().addMapiAttachment(attachmentSourceMessage);
        }
    }

    static MapiMessage fromObjectProperty(MapiObjectProperty mapiObjectProperty)
    {
        // A null property or empty data gives null; otherwise the bytes are read as a full MSG and
        // the reader is disposed afterwards.
        if (mapiObjectProperty != null && mapiObjectProperty.getData() != null &&
                mapiObjectProperty.getData().length != 0)
        {
            MapiMessageReader mapiMessageReader = new MapiMessageReader(new MemoryStream(mapiObjectProperty.getData()));

            try
            {
                MapiMessage msg = mapiMessageReader.readMessage();
                msg.ensureNamedPropertyMapping();
                return msg;
            }
            finally
            {
                if (mapiMessageReader != null)
                {
                    mapiMessageReader.dispose();
                }
            }
        }

        return null;
    }

    private void copyNamedProperties(MapiMessage attachedItem)
    {
        // The named properties are copied into a snapshot first, because the removals below change
        // what getNamedProperties returns.
        List<MapiNamedProperty> namedPropsValues = new List<MapiNamedProperty>();
        Iterator iterator = attachedItem.getNamedProperties().getValues().iterator();
        while (iterator.hasNext())
        {
            namedPropsValues.addItem((MapiNamedProperty) iterator.next());
        }

        for (MapiNamedProperty nameProperty : namedPropsValues)
        {
            // Each tag is removed from all three collections before re-adding, so the old and new
            // tags never both remain.
            attachedItem.getProperties().remove(nameProperty.getTag());
            attachedItem.getPropertyStream().getProperties().remove(nameProperty.getTag());
            attachedItem.subStorages.remove(nameProperty.getTag());
        }

        for (MapiNamedProperty nameProperty : namedPropsValues)
        {
            // Kind 0 re-registers by numeric lid, any other kind by name, each with its original
            // property set.
            if (nameProperty.getKind() == 0)
            {
                addNamedPropertyOf(attachedItem, nameProperty.getDataType(), nameProperty.getData(), Long.valueOf(nameProperty.lid), nameProperty.getPropertySet().Clone());
            }
            else
            {
                addNamedPropertyOf(attachedItem, nameProperty.getDataType(), nameProperty.getData(), nameProperty.getNameId(), nameProperty.getPropertySet().Clone());
            }
        }
    }

    private static MapiMessage fromCalendar(CalendarDocument calendar, int format, String defaultOrganizer)
    {
        // Only the VEVENT component is converted; without one, null is returned.
        CalendarEvent calEvent = (CalendarEvent)calendar.getComponent("VEVENT");
        if (calEvent != null)
        {
            Guid mainNamedProperties = new Guid("");
            Guid streamNamedProperties = new Guid("");
            Guid alarmNamedProperties = new Guid("");

            String subject = calEvent.getSummary() != null ? calEvent.getSummary().getValue() : StringHelper.Empty;
            String from = calEvent.getOrganizer() != null ? calEvent.getOrganizer().getAddress() : defaultOrganizer;

            String body = calEvent.getDescription() != null ? calEvent.getDescription().getValue() : StringHelper.Empty;
            body = StringHelper.replace(body, "", "\r\n");
            body = StringHelper.replace(body, "", "\r\n");
            // These replacements undo iCalendar escaping of commas and semicolons in the
            // description.
            body = StringHelper.replace(body, "\\,", ",");
            body = StringHelper.replace(body, "\\;", ";");

            Iterable attendeeCollection = calEvent.getPropertiesByName("ATTENDEE");
            long allday = 3L;
            long recurrentFlag = 1L;
            long owner = 5L;
            String thisclass = "IPM.Schedule.Meeting.Request";
            // Method type 1 switches to the appointment class and values; any other method keeps
            // the meeting-request defaults.
            if (Appointment.getMethodType(calendar.getMethod()) == 1)
            {
                allday = 1L;
                recurrentFlag = 0L;
                owner = 1L;
                thisclass = "IPM.Appointment";
            }

            // Address checks are off, so an organizer with an unusual address and an empty
            // recipient list are accepted.
            MapiMessage mapiMessage = new MapiMessage(from, StringHelper.Empty, subject, body, format, false);

            if (attendeeCollection != null)
            {
                for (AttendeeProperty eventAttendee : (Iterable<AttendeeProperty>)attendeeCollection)
                {
                    // Attendees default to type 1 and become type 2 when their ROLE is
                    // OPT-PARTICIPANT; the mailto: prefix is stripped from the address.
                    int attendeeType = 1;
                    String name = StringHelper.Empty;
                    CalendarParameter cn = eventAttendee.getParameter("");
                    if (cn != null)
                    {
                        name = cn.getValue();
                    }

                    CalendarParameter role = eventAttendee.getParameter("ROLE");
                    if ((role != null) && "OPT-PARTICIPANT".equals(role.getValue()))
                    {
                        attendeeType = 2;
                    }

                    String address = StringHelper.replace(eventAttendee.getValue(), "mailto:", StringHelper.Empty);
                    mapiMessage.getRecipients().add(address, StringHelper.isNullOrEmpty(name) ? address : name, attendeeType);
                }
            }

            // Compressed RTF is built from the body text; no raw RTF is stored.
            byte[] buffer = Encoding.getDefault().getBytes(RtfHtmlConverter.textToRtf(body));
            mapiMessage.setProperty(new MapiProperty(269025538L, new RtfCompressor().compress(buffer)));

            // Each setNamedProperty call below reuses the tag already mapped to its id or
            // allocates a new one and records it.
            mapiMessage.setNamedProperty(11, BitConverter.getBytes(1L), 33350L, mainNamedProperties.Clone());

            DtEndProperty dtEnd = (DtEndProperty)calEvent.getProperty("DTEND");
            // The end time is written only when DTEND exists and is not MinValue; the start time
            // follows the same rule.
            if (dtEnd != null && DateTime.op_Inequality(dtEnd.getDateValue().toDateTime(), DateTime.MinValue))
            {
                mapiMessage.setNamedProperty(64, MapiProperty.create(6357056L, dtEnd.getDateValue().toDateTime().Clone()).getData(), 33294L, mainNamedProperties.Clone());
            }

            mapiMessage.setNamedProperty(11, BitConverter.getBytes(0L), 33370L, mainNamedProperties.Clone());

            SequenceProperty calSequence = (SequenceProperty)calEvent.getProperty("SEQUENCE");
            // A missing SEQUENCE is stored as 0.
            long sequenceNumber = 0L;
            if (calSequence != null)
            {
                sequenceNumber = calSequence.getValue();
            }

            mapiMessage.setNamedProperty(3, BitConverter.getBytes(sequenceNumber), 33281L, mainNamedProperties.Clone());

            DtStartProperty dtStart = calEvent.getStartDate();
            if (dtStart != null && DateTime.op_Inequality(dtStart.getDateValue().toDateTime(), DateTime.MinValue))
            {
                mapiMessage.setNamedProperty(64, MapiProperty.create(6291520L, dtStart.getDateValue().toDateTime().Clone()).getData(), 33293L, mainNamedProperties.Clone());
            }
            mapiMessage.setNamedProperty(3, BitConverter.getBytes(allday), 33303L, mainNamedProperties.Clone());
            // Id 33301 is written again further down; that later value from the all-day custom
            // property replaces this 0.
            mapiMessage.setNamedProperty(11, BitConverter.getBytes(0L), 33301L, mainNamedProperties.Clone());

            // STATUS maps TENTATIVE to 0, CONFIRMED to 1 and CANCELLED to 2; a missing or other
            // status keeps 1.
            long responseStatus = 1L;
            StatusProperty comStatus = (StatusProperty)calEvent.getProperty("STATUS");
            if (comStatus != null)
            {
                if (StringHelper.areEqual(comStatus.getValue(), StatusProperty.TENTATIVE.getValue()))
                {
                    responseStatus = 0L;
                }
                else if (StringHelper.areEqual(comStatus.getValue(), StatusProperty.CONFIRMED.getValue()))
                {
                    responseStatus = 1L;
                }
                else if (StringHelper.areEqual(comStatus.getValue(), StatusProperty.CANCELLED.getValue()))
                {
                    responseStatus = 2L;
                }
            }

            mapiMessage.setNamedProperty(3, BitConverter.getBytes(responseStatus), 33285L, mainNamedProperties.Clone());

            // The same time-zone bytes are stored under ids 35 and 3.
            byte[] timeZoneBytes = MapiMessageHelper.createTimeZoneStruct();
            mapiMessage.setNamedProperty(258, timeZoneBytes, 35L, streamNamedProperties.Clone());

            mapiMessage.setNamedProperty(3, BitConverter.getBytes(0L), 33345L, mainNamedProperties.Clone());

            mapiMessage.setNamedProperty(11, BitConverter.getBytes(recurrentFlag), 33321L, mainNamedProperties.Clone());

            mapiMessage.setNamedProperty(258, timeZoneBytes, 3L, streamNamedProperties.Clone());

            mapiMessage.setNamedProperty(3, BitConverter.getBytes(2L), 33316L, mainNamedProperties.Clone());

            long recurFlag = 0L;
            // Recurrence data is stored only when the encoder returns some, and recurFlag then
            // marks ids 5 and 33315.
            byte[] recurrenceData = RecurrenceEncoder.encode(calEvent);
            if (recurrenceData != null)
            {
                mapiMessage.setNamedProperty(258, recurrenceData, 33302L, mainNamedProperties.Clone());
                recurFlag = 1L;
            }

            mapiMessage.setNamedProperty(11, BitConverter.getBytes(recurFlag), 5L, streamNamedProperties.Clone());

            mapiMessage.setNamedProperty(11, BitConverter.getBytes(recurFlag), 33315L, mainNamedProperties.Clone());

            String location = calEvent.getLocation() != null ? calEvent.getLocation().getValue() : StringHelper.Empty;
            if (format == 1)
            {
                mapiMessage.setNamedProperty(31, Encoding.getUnicode().getBytes(location), 33288L, mainNamedProperties.Clone());
            }
            else
            {
                mapiMessage.setNamedProperty(30, Encoding.getDefault().getBytes(location), 33288L, mainNamedProperties.Clone());
            }

            // CREATED, when present, sets the three timestamps from the constructor. The date then
            // takes DTSTAMP and then the owner-critical-change value, the last one present
            // winning.
            CreatedProperty createDate = (CreatedProperty)calEvent.getProperty("CREATED");
            DateTime date = new DateTime();
            if (createDate != null)
            {
                createDate.getDateValue().toDateTime().CloneTo(date);
                mapiMessage.setProperty(MapiProperty.create(805765184L, date.Clone()));
                mapiMessage.setProperty(MapiProperty.create(805830720L, date.Clone()));
                mapiMessage.setProperty(MapiProperty.create(3735616L, date.Clone()));
            }

            DtStampProperty dtStamp = (DtStampProperty)calEvent.getProperty("DTSTAMP");
            if (dtStamp != null)
            {
                dtStamp.getDateValue().toDateTime().CloneTo(date);
            }

            CustomProperty microsoftCommonChange = (CustomProperty)calEvent.getProperty("X-MICROSOFT-CDO-OWNER-CRITICAL-CHANGE");
            if (microsoftCommonChange != null)
            {
                new DtStampProperty(microsoftCommonChange.getValue()).getDateValue().toDateTime().CloneTo(date);
            }

            // The chosen date is stored under id 26 only when it is not MinValue.
            if (DateTime.op_Inequality(date, DateTime.MinValue))
            {
                mapiMessage.setNamedProperty(64, MapiProperty.create(805765184L, date.Clone()).getData(), 26L, streamNamedProperties.Clone());
            }

            mapiMessage.setNamedProperty(3, BitConverter.getBytes(owner), 33304L, mainNamedProperties.Clone());

            CustomProperty microsoftImportance = (CustomProperty)calEvent.getProperty("X-MICROSOFT-CDO-IMPORTANCE");
            if (microsoftImportance != null)
            {
                // A present importance value is parsed as an integer and replaces the
                // constructor's default of 1.
                mapiMessage.setProperty(MapiProperty.create(1507331L, NumberParser.parseInt(microsoftImportance.getValue())));
            }

            // The message class is written in the format's string form.
            if (format == 1)
            {
                mapiMessage.setProperty(MapiProperty.create(1703967L, Encoding.getUnicode().getBytes(thisclass)));
            }
            else
            {
                mapiMessage.setProperty(MapiProperty.create(1703966L, Encoding.getDefault().getBytes(thisclass)));
            }

            mapiMessage.setProperty(MapiProperty.create(202833931L, 1L));
            mapiMessage.setProperty(MapiProperty.create(6488075L, 1L));

            long isAllDay = 0L;
            CustomProperty microsoftAllDayEvent = (CustomProperty)calEvent.getProperty("X-MICROSOFT-CDO-ALLDAYEVENT");
            if (microsoftAllDayEvent != null && "TRUE".equals(microsoftAllDayEvent.getValue()))
            {
                isAllDay = 1L;
            }

            mapiMessage.setNamedProperty(11, BitConverter.getBytes(isAllDay), 33301L, mainNamedProperties.Clone());

            if (format == 1)
            {
                mapiMessage.setNamedProperty(31, Encoding.getUnicode().getBytes("IPM.Appointment"), 36L, streamNamedProperties.Clone());
            }
            else
            {
                mapiMessage.setNamedProperty(30, Encoding.getDefault().getBytes("IPM.Appointment"), 36L, streamNamedProperties.Clone());
            }

            // Flags become 1, replacing the unsent bit the constructor set.
            mapiMessage.setMessageFlags(1L);

            AlarmComponent alarm = (AlarmComponent)calEvent.getComponents().findByName("VALARM");
            if (alarm != null)
            {
                mapiMessage.setNamedProperty(11, BitConverter.getBytes(1L), 34051L, alarmNamedProperties.Clone());
                // Defaults to 15 minutes. Weeks are turned into whole days, e.g. 1 week gives
                // 10080 minutes; other durations add days, hours, minutes and seconds.
                int alarmTriggerInMinutes = 15;
                if (alarm.getTrigger() != null && alarm.getTrigger().getDuration() != null)
                {
                    if (alarm.getTrigger().getDuration().getWeeks() > 0)
                    {
                        int days = alarm.getTrigger().getDuration().getWeeks() * 7;
                        alarmTriggerInMinutes = (int)new TimeSpan(days, 0, 0, 0).getTotalMinutes();
                    }
                    else
                    {
                        alarmTriggerInMinutes = (int)new TimeSpan(alarm.getTrigger().getDuration().getDays(), alarm.getTrigger().getDuration().getHours(), alarm.getTrigger().getDuration().getMinutes(), alarm.getTrigger().getDuration().getSeconds()).getTotalMinutes();
                    }
                }
                else if (alarm.getTrigger() != null && alarm.getTrigger().getDateValue() != null)
                {
                    // An absolute trigger gives the minutes between the event start in UTC and the
                    // trigger time.
                    alarmTriggerInMinutes = (int)new TimeSpan(dtStart.getDateValue().toDateTime().toUniversalTime().getTicks() - alarm.getTrigger().getDateValue().toDateTime().getTicks()).getTotalMinutes();
                }

                // The absolute value is stored, e.g. -30 becomes 30; exactly 15 minutes, of either
                // sign, is stored as a fixed constant instead.
                mapiMessage.setNamedProperty(3, BitConverter.getBytes((long)(MathUtils.abs(alarmTriggerInMinutes) == 15 ? 1525252321 : MathUtils.abs(alarmTriggerInMinutes))), 34049L, alarmNamedProperties.Clone());
                // Audio alarms set a flag, and when a local sound path exists they also store that
                // path as UTF-16.
                if (StringHelper.areEqual(alarm.getAction().getValue(), AlarmAction.AUDIO.getValue()))
                {
                    mapiMessage.setNamedProperty(11, BitConverter.getBytes(1L), 34078L, alarmNamedProperties.Clone());
                    if (alarm.getAttach() != null && alarm.getAttach().getUri() != null && !StringHelper.isNullOrEmpty(alarm.getAttach().getUri().getLocalPath()))
                    {
                        mapiMessage.setNamedProperty(11, BitConverter.getBytes(1L), 34076L, alarmNamedProperties.Clone());
                        mapiMessage.setNamedProperty(31, Encoding.getUnicode().getBytes(alarm.getAttach().getUri().getLocalPath()), 34079L, alarmNamedProperties.Clone());
                    }
                }
            }

            return mapiMessage;
        }

        return null;
    }

    private MapiMessage fromMailWithCalendar(MailMessage message, int format)
    {
        for (AlternateView alternate : message.getAlternateViews())
        {
            // A view that loads as a calendar sends the whole mail to createFromCalendarMessage.
            if ("text/calendar".equals(alternate.getContentType().getMediaType()) && CalendarDocument.load(alternate.getContentStreamInternal()) != null)
            {
                return createFromCalendarMessage(message, format);
            }
        }

        String from = message.getFrom().getAddress();
        String to = message.getTo().toAddressString();
        String subject = message.getSubject();
        String body = message.getTextBody();
        // Otherwise a plain message is built with the four-argument constructor, which uses format
        // 1 and runs the address checks.
        MapiMessage item = new MapiMessage(from, to, subject, body);
        // The HTML body is stored as encapsulated RTF through setBodyContent type 2, which also
        // derives the plain text.
        item.setBodyContent(RtfHtmlConverter.htmlToEncapsulatedRtf(message.getHtmlBody()), 2);
        item.setProperty(MapiProperty.create(805765184L, message.getDateValue().Clone()));
        item.setProperty(MapiProperty.create(805830720L, message.getDateValue().Clone()));
        item.setProperty(MapiProperty.create(3735616L, message.getDateValue().Clone()));
        return item;
    }

    private void populateFromMail(MailMessage mail, int format)
    {
        long accesFlag = 50391559L;
        int unicodeFlag = 0;
        // Strings are encoded with the message code page, or UTF-16 when format is 1, and the tags
        // get unicodeFlag added.
        Encoding encoder = Encoding.getEncoding(messageCodePage);
        if (format == 1)
        {
            encoder = Encoding.getUnicode();
            unicodeFlag = 1;
        }

        // Preserving original dates uses the mail date; otherwise the current time.
        DateTime mailDeliveryDate = mail.getPreserveOriginalDates() ? mail.getDateValue() : DateTime.getNow().Clone();
        // A MinValue date removes both timestamps from both collections rather than writing
        // MinValue.
        if (DateTime.op_Inequality(mailDeliveryDate, DateTime.MinValue))
        {
            this.propertyStream.getProperties().add(805765184L, MapiProperty.create(805765184L, mailDeliveryDate.Clone()));
            this.getProperties().add(805765184L, MapiProperty.create(805765184L, mailDeliveryDate.Clone()));
            this.propertyStream.getProperties().add(805830720L, MapiProperty.create(805830720L, mailDeliveryDate.Clone()));
            this.getProperties().add(805830720L, MapiProperty.create(805830720L, mailDeliveryDate.Clone()));
        }
        else
        {
            this.propertyStream.getProperties().remove(805765184L);
            this.getProperties().remove(805765184L);
            this.propertyStream.getProperties().remove(805830720L);
            this.getProperties().remove(805830720L);
        }

        DateTime mailSubmitDate = mail.getDateValue().Clone();

        // A mail without a date falls back to the delivery date for submit time.
        if (DateTime.op_Equality(mailSubmitDate, DateTime.MinValue))
        {
            mailDeliveryDate.CloneTo(mailSubmitDate);
        }

        // When the headers at HeaderNames indexes 37 and 38 are present, they are copied into the
        // message-class tag and into 7602206 (or its type-31 twin).
        if (mail.getHeaders().containsKey(HeaderNames.get(37)))
        {
            byte[] propBytes = encoder.getBytes(mail.getHeaders().get_Item(HeaderNames.get(37)));
            setProperty(format == 1 ? MapiProperty.create(1703967L, propBytes) : MapiProperty.create(1703966L, propBytes));
        }

        if (mail.getHeaders().containsKey(HeaderNames.get(38)))
        {
            byte[] propBytes = encoder.getBytes(mail.getHeaders().get_Item(HeaderNames.get(38)));
            setProperty(format == 1 ? MapiProperty.create(7602207L, propBytes) : MapiProperty.create(7602206L, propBytes));
        }

        // Submit and delivery times are written only when both the delivery date and the mail's
        // own date are set; otherwise they are removed.
        if (DateTime.op_Inequality(mailDeliveryDate, DateTime.MinValue)
                && DateTime.op_Inequality(mail.getDateValue(), DateTime.MinValue))
        {
            this.propertyStream.getProperties().add(3735616L, MapiProperty.create(3735616L, mailSubmitDate.Clone()));
            this.getProperties().add(3735616L, MapiProperty.create(3735616L, mailSubmitDate.Clone()));
            this.propertyStream.getProperties().add(235274304L, MapiProperty.create(235274304L, mailSubmitDate.Clone()));
            this.getProperties().add(235274304L, MapiProperty.create(235274304L, mailSubmitDate.Clone()));
        }
        else
        {
            this.propertyStream.getProperties().remove(3735616L);
            this.getProperties().remove(3735616L);
            this.propertyStream.getProperties().remove(235274304L);
            this.getProperties().remove(235274304L);
        }

        // The code page is stored in both collections so later decoding uses it.
        this.propertyStream.getProperties().add(1071513603L, MapiProperty.create(1071513603L, this.getCodePage()));
        this.getProperties().add(1071513603L, MapiProperty.create(1071513603L, this.getCodePage()));
        // Subjects over 250 characters are cut to 250; the same text is written as subject,
        // conversation topic and normalized subject, with no prefix split.
        String subject = mail.getSubject().length() > 250 ? StringHelper.substring(mail.getSubject(), 0, 250) : mail.getSubject();

        writeStringProperty(subStorages, propertyStream, 3604510L + unicodeFlag, subject, encoder);

        writeStringProperty(subStorages, propertyStream, 7340062L + unicodeFlag, subject, encoder);
        writeStringProperty(subStorages, propertyStream, 236781598L + unicodeFlag, subject, encoder);

        // The sender falls back to From when the mail has no sender.
        MailAddress from = mail.getSender();
        if (from == null && mail.getFrom() != null)
        {
            from = mail.getFrom();
        }

        String fromAdd = StringHelper.Empty;
        String fromName = StringHelper.Empty;
        if (from != null)
        {
            String senderAddress = from.getAddress();
            String senderName = from.getDisplayName().length() > 0 ? from.getDisplayName() : from.getAddress();
            String fromDN = StringHelper.format("", new Object[] { StringHelper.toUpperInvariant(senderAddress) });
            byte[] fromDNBytes = Encoding.getDefault().getBytes(fromDN);
            byte[] fromAddBytes = MapiMessageHelper.createOneOffEntryId(senderAddress, null, "");
            writeBinaryProperty(subStorages, propertyStream, 203227394L, fromDNBytes, 50391559L);
            writeBinaryProperty(subStorages, propertyStream, 202965250L, fromAddBytes, 50391559L);
            writeStringProperty(subStorages, propertyStream, 203030558L + unicodeFlag, senderName, encoder);
            // The sender address tag is written only for a valid non-empty address; otherwise any
            // old value is removed.
            if (!StringHelper.isNullOrEmpty(senderAddress) && MapiMessageHelper.isValidAddress(senderAddress))
            {
                writeStringProperty(subStorages, propertyStream, 203358238L + unicodeFlag, senderAddress, encoder);
            }
            else
            {
                this.propertyStream.getProperties().remove(203358238L + unicodeFlag);
                this.getProperties().remove(203358238L + unicodeFlag);
            }
        }
        else
        {
            // Without any sender, every sender tag is removed from both collections.
            this.propertyStream.getProperties().remove(203292702L + unicodeFlag);
            this.getProperties().remove(203292702L + unicodeFlag);
            this.propertyStream.getProperties().remove(203358238L + unicodeFlag);
            this.getProperties().remove(203358238L + unicodeFlag);
            this.propertyStream.getProperties().remove(203227394L);
            this.getProperties().remove(203227394L);
            this.propertyStream.getProperties().remove(202965250L);
            this.getProperties().remove(202965250L);
            this.propertyStream.getProperties().remove(203030558L + unicodeFlag);
            this.getProperties().remove(203030558L + unicodeFlag);
        }

        // From fills the sent-representing search key and name; its address tag is removed when
        // invalid and written otherwise.
        if (mail.getFrom() != null)
        {
            MailAddress realFrom = mail.getFrom();
            String realAddress = realFrom.getAddress();
            String realName = realFrom.getDisplayName().length() > 0 ? realFrom.getDisplayName() : realFrom.getAddress();
            String fromDN = StringHelper.format("", new Object[] { StringHelper.toUpperInvariant(realAddress) });
            byte[] fromDNBytes = Encoding.getDefault().getBytes(fromDN);
            MapiMessageHelper.createOneOffEntryId(realAddress, null, "");
            setProperty(MapiProperty.create(3866882L, fromDNBytes));
            setProperty(MapiProperty.create(4325406L + unicodeFlag, encoder.getBytes(realName)));
            if (!StringHelper.isNullOrEmpty(realAddress) && !MapiMessageHelper.isValidAddress(realAddress))
            {
                this.propertyStream.getProperties().remove(6619166L);
                this.getProperties().remove(6619166L);
            }
            else
            {
                setProperty(MapiProperty.create(6619166L + unicodeFlag, encoder.getBytes(realAddress)));
            }
        }

        // TNEF style displaynames fields.
        setProperty(MapiProperty.create(235143198L + unicodeFlag, encoder.getBytes(MapiMessageHelper.formatDisplayList(mail.getTo()))));
        // CC and BCC display lists are written even when empty.
        setProperty(MapiProperty.create(235077662L + unicodeFlag, encoder.getBytes(MapiMessageHelper.formatDisplayList(mail.getCC()))));
        setProperty(MapiProperty.create(235012126L + unicodeFlag, encoder.getBytes(MapiMessageHelper.formatDisplayList(mail.getBcc()))));
        // The raw header text is stored as the transport-headers property that getHeaders parses.
        setProperty(MapiProperty.create(8192030L + unicodeFlag, encoder.getBytes(mail.getHeadersText())));

        String bodyText = MapiMessageHelper.getPlainTextBody(mail);
        String bodyHtml = MapiMessageHelper.getHtmlBody(mail);
        // Appointment and meeting classes get RTF built from the whole mail; other classes go
        // through HTML and text selection.
        if (!StringHelper.isNullOrEmpty(this.getMessageClass())
                && (StringHelper.startsWith(this.getMessageClass(), "IPM.Appointment", (short)5)
                || StringHelper.startsWith(this.getMessageClass(), "IPM.Schedule.Meeting", (short)5)))
        {
            this.writeRtfBody(mail);
        }
        else
        {
            // HTML is stored when there is no plain text, or when the mail's body type is 1, as
            // long as HTML exists.
            if (StringHelper.isNullOrEmpty(bodyText) && !StringHelper.isNullOrEmpty(bodyHtml)
                    || mail.getBodyType() == 1 && !StringHelper.isNullOrEmpty(bodyHtml))
            {
                setProperty(MapiProperty.create(269680898L, mail.getBodyEncoding().getBytes(bodyHtml)));
                setProperty(MapiProperty.create(236912651L, 0L));
                setProperty(MapiProperty.create(873267203L, unicodeFlag == 1 ? 331385L : 200313L));

                String formattedBody = RtfHtmlConverter.htmlToText(bodyHtml, mail.getBodyEncoding());
                // When both texts are longer than 10 characters and their first 10 characters
                // differ, the HTML-derived text replaces the plain text.
                if (!StringHelper.isNullOrEmpty(bodyText) && !StringHelper.isNullOrEmpty(formattedBody) && formattedBody.length() > 10 && bodyText.length() > 10 && !StringHelper.areEqual(StringHelper.substring(formattedBody, 0, 10), StringHelper.substring(bodyText, 0, 10)))
                {
                    bodyText = formattedBody;
                }
            }

            this.writeBodyContent(mail, bodyText, bodyHtml, unicodeFlag, encoder, format);
        }

        // The plain body is written only when getBody still finds none after the RTF work.
        if (StringHelper.isNullOrEmpty(getBody()))
            writeStringProperty(this.subStorages, this.propertyStream, 268435486L + unicodeFlag, bodyText, encoder);

        if (!StringHelper.isNullOrEmpty(mail.getMessageId()))
        {
            setProperty(MapiProperty.create(271908894L + unicodeFlag, encoder.getBytes(mail.getMessageId())));
        }

        long msgFlags = 1L; // MSGFLAGS.mfRead
        if ((mail.getAttachments().size() > 0) || (mail.getLinkedResources().size() > 0))
        {
            msgFlags |= 0x10L; // MSGFLAGS.mfHasAttach 0x10
        }

        String keyHeader = "X-Unsent";
        // X-Unsent equal to "1" adds the unsent bit.
        if (mail.getHeaders().containsKey(keyHeader) && ("1".equals(mail.getHeaders().get_Item(keyHeader))))
        {
            msgFlags |= 8L; // MSGFLAGS.mfUnsent
                            // An unsent message has no submit and delivery time.
            this.propertyStream.getProperties().remove(3735616L);
            this.getProperties().remove(3735616L);

            this.propertyStream.getProperties().remove(235274304L);
            this.getProperties().remove(235274304L);
        }

        // Replaces the flags set earlier in construction.
        this.setMessageFlags(msgFlags);

        // Message importance;
        switch (mail.getPriority())
        {
            case High:
                // Only High and Low priority write importance, as 2 and 0; any other priority
                // keeps the stored value.
                this.propertyStream.getProperties().add(1507331L, MapiProperty.create(1507331L, 2L));
                break;
            case Low:
                this.propertyStream.getProperties().add(1507331L, MapiProperty.create(1507331L, 0L));
                break;
            default:
                break;
        }

        // Message sensitivity
        switch (mail.getSensitivity())
        {
            case Normal:
            case Personal:
            case Private:
            case CompanyConfidential:
                // The four named levels are stored as their value minus 1; None stores 0, and any
                // other value throws.
                setProperty(MapiProperty.create(3538947L, mail.getSensitivity().getValue() - 1));
                break;
            case None:
                setProperty(MapiProperty.create(3538947L, 0L));
                break;
            default:
                throw new ArgumentOutOfRangeException();
        }

        // Read-receipt and delivery-receipt requests are each stored as a boolean set to true when
        // their header exists.
        if (mail.getHeaders().containsKey("Disposition-Notification-To"))
        {
            setProperty(MapiProperty.create(2293771L, 1L));
        }

        if (mail.getHeaders().containsKey("Return-Receipt-To"))
        {
            setProperty(MapiProperty.create(2686987L, 1L));
        }

        // Subject hash followed by the message date ticks.
        byte[] searchKey = ByteArrayUtils.concat(BitConverter.getBytes(!StringHelper.isNullOrEmpty(subject) ? HashCalculator.create(0L, 0L).compute(subject) & 0xffffffffL : 0L), BitConverter.getBytes(mail.getDateValue().getTicks()));
        // An empty subject contributes 0 in place of its hash.
        setProperty(new MapiProperty(806027522L, searchKey));

        // The address type is cleared; setStringPropertyValue retags it to the store's form
        // anyway.
        this.setStringPropertyValue(format == 1 ? 6553631L : 6553630L, StringHelper.Empty);
    }

    private void writeRtfBody(MailMessage mail)
    {
        // Raw and compressed RTF come from the same built bytes.
        byte[] data = MapiMessageHelper.toRtfBytes(MapiMessageHelper.buildRtf(mail));
        setProperty(new MapiProperty(269025310L, data));
        setProperty(new MapiProperty(269025538L, new RtfCompressor().compress(data)));
    }

    private void writeBodyContent(MailMessage mail, String bodyText, String bodyHtml, int unicodeFlag, Encoding encoder, int format)
    {
        // RTF supplied with the mail is used as is; otherwise it is built from HTML, or from text
        // when there is no HTML.
        byte[] rtfBody = MapiMessageHelper.getRtfBody(mail);
        try
        {
            if (rtfBody == null)
            {
                String rtfText;
                if (!StringHelper.isNullOrEmpty(bodyHtml))
                {
                    for (LinkedResource resource : mail.getLinkedResources())
                    {
                        // Only relative content links are rewritten before conversion.
                        if (resource.getContentLink() != null && !resource.getContentLink().isAbsoluteUri())
                        {
                            String contentLink = resource.getContentLink().getOriginalString();
                            bodyHtml = StringHelper.replace(bodyHtml, StringHelper.format("src=\"{0}\"", new Object[] { contentLink }), StringHelper.format("", new Object[] { contentLink }));
                        }
                    }

                    rtfText = RtfHtmlConverter.htmlToRtf(bodyHtml);
                }
                else
                {
                    rtfText = MapiMessageHelper.buildPlainTextRtf(bodyHtml, bodyText);
                }

                rtfBody = MapiMessageHelper.toRtfBytes(rtfText);
                // Raw RTF text is stored only in the built case, in the format's encoding.
                getProperties().add(269025310L, new MapiProperty(269025310L, MapiMessageHelper.encodeString(rtfText, format)));
            }

            setProperty(new MapiProperty(269025538L, new RtfCompressor().compress(rtfBody)));
        }
        catch (RuntimeException rtfEx)
        {
            // Failures while building the RTF body are ignored.
        }
    }

    private byte[] findRecipientEntryId(String address)
    {
        for (MapiRecipient recipient : this.getRecipients())
        {
            // The stored email has to equal the trimmed address exactly; the first match returns
            // its entry-id property.
            if (StringHelper.areEqual(recipient.getEmailAddress(), StringHelper.trim(address)))
            {
                return recipient.propertyCollection.get_Item(268370178L).getData();
            }
        }

        return null;
    }

    private void writeObjectStorage(CompoundStorage storage, MapiObjectProperty objectProperty)
    {
        // Writes a nested message as a storage: its embedded properties as streams, then
        // recipients and attachments from a re-read copy, recursing for deeper messages.
        storage.addEntry("__substg1.0_3701000D", new CompoundStorage());
        MapiPropertyCollection collection = objectProperty.getEmbeddedProperties();
        for (Long keyValue : (ICollection<Long>) collection.getKeys())
        {
            long key = keyValue;
            String streamName = StringHelper.format("__substg1.0_{0:X8}", new Object[] { Long.valueOf(key) });
            ((CompoundStorage)storage.get_Item("__substg1.0_3701000D")).addEntry(streamName, new MemoryStream(collection.get_Item(key).getData()));
        }

        MapiMessage message = MapiMessage.fromObjectProperty(objectProperty);
        for (int recipientX = 0; recipientX < message.recipients.size(); recipientX++)
        {
            ((CompoundStorage)storage.get_Item("__substg1.0_3701000D")).addItem(StringHelper.format("__recip_version1.0_#{0:X8}", new Object[] { Integer.valueOf(recipientX) }), message.recipients.get_Item(recipientX).getContent());
        }

        for (int attachX = 0; attachX < message.attachments.size(); attachX++)
        {
            ((CompoundStorage)storage.get_Item("__substg1.0_3701000D")).addItem(StringHelper.format("__attach_version1.0_#{0:X8}", new Object[] { Integer.valueOf(attachX) }), message.attachments.get_Item(attachX).getContent());
            if (message.attachments.get_Item(attachX).getObjectData() != null)
            {
                if (message.attachments.get_Item(attachX).getObjectData().isOutlookMessage())
                {
                    ((CompoundStorage)((CompoundStorage)storage.get_Item("__substg1.0_3701000D")).get_Item(StringHelper.format("__attach_version1.0_#{0:X8}", new Object[] { Integer.valueOf(attachX) }))).removeItem("__substg1.0_3701000D");
                    writeObjectStorage(TypeUtils.castAs(((CompoundStorage)storage.get_Item("__substg1.0_3701000D")).get_Item(StringHelper.format("__attach_version1.0_#{0:X8}", new Object[] { Integer.valueOf(attachX) })), CompoundStorage.class), message.attachments.get_Item(attachX).getObjectData());
                }
                else
                {
                    ((CompoundStorage)((CompoundStorage)storage.get_Item("__substg1.0_3701000D")).get_Item(StringHelper.format("__attach_version1.0_#{0:X8}", new Object[] { Integer.valueOf(attachX) }))).removeItem("__substg1.0_3701000D");
                    writeOleObjectStorage(TypeUtils.castAs(((CompoundStorage)storage.get_Item("__substg1.0_3701000D")).get_Item(StringHelper.format("__attach_version1.0_#{0:X8}", new Object[] { Integer.valueOf(attachX) })), CompoundStorage.class), message.attachments.get_Item(attachX).getObjectData());
                }
            }
        }

        // The property stream is built by the object property for the re-read message and added
        // last.
        MemoryStream ms = objectProperty.buildPropertyStream(message);
        ((CompoundStorage)storage.get_Item("__substg1.0_3701000D")).addEntry(message.getPropertyStream().getName(), ms);
    }

    private String parseRecipientList(byte[] recipientBytes)
    {
        if ((recipientBytes == null) || (recipientBytes.length) == 0)
            return StringHelper.Empty;
        TextBuilder buffer = new TextBuilder();
        // Each record is a 4-byte size followed by that many bytes; the first 24 are skipped and
        // the rest is UTF-16 text split on null characters.
        int addressSize = 24;
        int index = 8;
        // The count is at offset 0 and records start at offset 8, matching the layout setReplyTo
        // writes.
        int listLength = BitConverter.toInt32(recipientBytes, 0);
        int i = 0;
        while (i < listLength)
        {
            if (i != 0)
                buffer.append("; ");
            try
            {
                int record_size = BitConverter.toInt32(recipientBytes, index);
                // A size outside 1 to 1000 is read again two bytes further on.
                if ((record_size <= 0) || (record_size > 1000))
                {
                    index += 2;
                    record_size = BitConverter.toInt32(recipientBytes, index);
                }
                index += 4;
                int strLength = record_size - addressSize;
                byte[] addressBytes = new byte[strLength];
                BufferUtils.blockCopy(Array.boxing(recipientBytes), index + addressSize, Array.boxing(addressBytes), 0, addressBytes.length);
                String[] temp = StringHelper.split(Encoding.getUnicode().getString(addressBytes), new char[] { '\0' }, (short)1);
                buffer.append(StringHelper.areEqual(temp[0], temp[2]) ? temp[0] : StringHelper.format("{0} <{1}>", new Object[] { temp[0], temp[2] }));

                index += record_size;
                i++;
            }
            catch (RuntimeException parseEx)
            {
                // Any parse error returns the entries decoded so far.
                return buffer.toString();
            }
        }

        return buffer.toString();
    }

    private void writeOleObjectStorage(CompoundStorage storage, MapiObjectProperty objectProperty)
    {
        // The storage gets the OLE format's class id when the format is known.
        storage.addEntry("__substg1.0_3701000D", objectProperty.getOleDocumentFormat() == OleDocumentFormat.getUnknown() ? new CompoundStorage(new Guid("")) : new CompoundStorage(objectProperty.getOleDocumentFormat().getClassId().Clone()));

        // Each property becomes a stream named after the property.
        for (MapiProperty property : (ICollection<MapiProperty>) objectProperty.getProperties().getValues())
        {
            ((CompoundStorage)storage.get_Item("__substg1.0_3701000D")).addEntry(property.getName(), new MemoryStream(property.getData()));
        }
    }

    private short getMapiTypeCode(int id)
    {
        // Types 2 and 3 share code 3, 30 and 31 share 8, 64 gives 7; any other type throws
        // NotSupportedException.
        switch (id)
        {
            case 2:
            case 3:
                return 3;
            case 5:
                return 5;
            case 11:
                return 11;
            case 30:
            case 31:
                return 8;
            case 64:
                return 7;
            default:
                throw new NotSupportedException(StringHelper.format("The data type {0} is not supported yet.", new Object[] { Integer.valueOf(id) }));
        }
    }

    // Unboxes a Byte array; null entries become zero.
    byte[] toPrimitiveBytes(Byte[] bytes)
    {
        byte[] res = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++)
        {
            res[i] = (bytes[i] != null) ? bytes[i].byteValue() : (byte)0;
        }

        return res;
    }

    private byte[] buildStringProperty(byte[] data, String name, int dataType)
    {
        List bytes = new List<>();
        bytes.addRange(Array.toGenericList(Array.boxing(data)));
        bytes.addRange(buildStringBytes(name, dataType));

        // The count at bytes 2 to 5 is incremented, e.g. 1 becomes 2, and written back.
        int i = BitConverter.toInt32(toPrimitiveBytes((Byte[]) bytes.getRange(2, 4).toArray(new Byte[0])), 0);
        i++;
        bytes.removeRange(2, 4);
        bytes.insertRange(2, Array.toGenericList(Array.boxing(BitConverter.getBytes(i))));
        return toPrimitiveBytes((Byte[]) bytes.toArray(new Byte[0]));
    }

    private byte[] buildNamedPropertyBytes(String name, int dataType)
    {
        List bytes = new List<>();
        // The header is a 2-byte 259 followed by a 4-byte count of 1; the name record comes after
        // it.
        bytes.addRange(Array.toGenericList(Array.boxing(BitConverter.getBytes((short)259))));
        bytes.addRange(Array.toGenericList(Array.boxing(BitConverter.getBytes(1))));
        bytes.addRange(buildStringBytes(name, dataType));

        return toPrimitiveBytes((Byte[]) bytes.toArray(new Byte[0]));
    }

    private List<Byte> buildStringBytes(String name, int dataType)
    {
        // The length is stored in single bytes as well, so names longer than 255 characters are
        // cut there. Example: "Tag" gives length 3, 6 UTF-16 bytes, 3 ASCII bytes and the value 7.
        short nameLen = (short)name.length();
        byte[] unicodeName = Encoding.getUnicode().getBytes(name);
        byte[] asciiName = Encoding.getAscii().getBytes(name);
        List bytes = new List<>();
        bytes.addRange(Array.toGenericList(Array.boxing(BitConverter.getBytes(45))));
        bytes.addRange(Array.toGenericList(Array.boxing(BitConverter.getBytes(getMapiTypeCode(dataType)))));
        bytes.addRange(Array.toGenericList(Array.boxing(BitConverter.getBytes(0))));
        bytes.addRange(Array.toGenericList(Array.boxing(BitConverter.getBytes(nameLen))));

        bytes.addRange(Array.toGenericList(Array.boxing(unicodeName)));
        bytes.addItem((byte)nameLen);
        bytes.addRange(Array.toGenericList(Array.boxing(asciiName)));

        bytes.addItem((byte)0);
        bytes.addItem((byte)0);
        bytes.addItem((byte)0);
        bytes.addItem((byte)0);
        bytes.addItem((byte)0);
        bytes.addItem((byte)0);
        bytes.addItem((byte)0);
        bytes.addItem((byte)0);
        bytes.addRange(Array.toGenericList(Array.boxing(BitConverter.getBytes(nameLen * 2 + 1))));

        bytes.addItem((byte)nameLen);
        bytes.addRange(Array.toGenericList(Array.boxing(unicodeName)));
        bytes.addRange(Array.toGenericList(Array.boxing(BitConverter.getBytes(0))));
        return bytes;
    }

    /**
     * Releases the message content.
     */
    @Override
    public void dispose()
    {
        // Repeat calls do nothing. The stream, mapping and main collection are set to null, while
        // the final collections are only emptied.
        if (!this.disposed)
        {
            this.propertyStream = null;
            this.namedPropertyMapping = null;
            this.propertyCollection = null;

            if (recipients != null)
                recipients.clear();
            if (attachments != null)
                attachments.clear();
            if (subStorages != null)
                subStorages.clear();

            disposed = true;
        }
    }

    /**
     * Checks the dispose state.
     */
    private void checkNotDisposed()
    {
        // Guards members against use after dispose.
        if (this.disposed)
            throw new ObjectDisposedException("MapiMessage", "An attemp to use already disposed object");
    }

    int getStorageSize()
    {
        int fullsize = 0;
        // Total is the size of the properties, plus each attachment's size property or its
        // computed size, plus each recipient's size.
        fullsize += getProperties().getSize();

        for (MapiAttachment attachment : this.getAttachments())
        {
            int[] fileSizeHolder = new int[] { 0 };
            boolean sizeFound = attachment.tryGetPropertyInt32(236978179L, fileSizeHolder);
            int fileSize = fileSizeHolder[0];
            if (sizeFound)
            {
                fullsize += fileSize;
            }
            else
            {
                fullsize += attachment.getSize();
            }
        }

        Iterator iterator = this.getRecipients().iterator();
        while (iterator.hasNext())
        {
            fullsize += ((MapiRecipient) iterator.next()).getSize();
        }

        return fullsize;
    }
}
