/*
 * Represents one email message and converts it between its in-memory form and the EML, EMLX, MHT,
 * MSG, HTML and TNEF formats. Header state lives in the MessageHeaders object held in context, the
 * bodies in textBody and htmlBody, and the content in the alternateViews, attachments and
 * linkedResources collections. Loading runs load, createMessage and a format loader, then walks
 * the parsed MIME tree through processPart, processMultipart, extractParts and their helpers,
 * which sort each part into a body, view, attachment or linked resource. Saving runs saveToStream,
 * which syncs the bodies and checks the body encoding, then writes EML through saveWithOptions,
 * saveTo and buildParts, MHT through a prepared clone, MSG through MapiMessage and HTML through
 * writeHtml. Handlers subscribed in detachEvents clear cachedData and sourceStream whenever a
 * collection changes, so buildParts rebuilds the MIME tree instead of reusing what was loaded.
 */
package com.aspose.email;

import com.aspose.email.internal.propertyaccess.TypeConverter;
import com.aspose.email.internal.common.ApiMarker;
import com.aspose.email.internal.b.BooleanParser;
import com.aspose.email.internal.core.ByteStringConverter;
import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.email.internal.b.NullSafeEquality;
import com.aspose.email.internal.b.NumberFormatter;
import com.aspose.email.internal.runtime.RandomSource;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.internal.common.ValueFormatter;
import com.aspose.email.internal.text.Encodings;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.DateTimeKind;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.ObjectDisposedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import java.io.Closeable;
import java.nio.charset.Charset;
import java.util.Date;
import com.aspose.email.internal.io.FileHelper;
import com.aspose.email.internal.binaryio.FileSystemPaths;
import com.aspose.email.internal.io.ResourcePathHelper;
import com.aspose.email.internal.regex.TextReplacer;
import com.aspose.email.system.Array;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.exceptions.InvalidDataException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.StreamReader;
import java.io.InputStream;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import com.aspose.email.internal.lang.Operators;
import com.aspose.email.internal.streams.DeferredWriter;
import com.aspose.email.internal.ht.StreamCallback;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import com.aspose.email.internal.text.TextBuffer;
import java.io.ByteArrayInputStream;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.exceptions.FileNotFoundException;
import java.util.HashSet;
import java.util.Set;
import com.aspose.email.internal.regex.RegexMatch;
import com.aspose.email.internal.regex.RegexMatcher;
import com.aspose.email.internal.core.RequestContext;
import com.aspose.email.system.EnumExtensions;
import java.util.Iterator;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.regex.RegexHelper;
import com.aspose.email.internal.collections.GenericStack;
import com.aspose.email.internal.regex.MatchCollection;
import com.aspose.email.internal.regex.MatchItem;
import com.aspose.email.internal.regex.RegexEngine;
import com.aspose.email.internal.io.DirectoryEntry;
import com.aspose.email.internal.io.DirectoryHelper;
import com.aspose.email.system.io.StreamWriter;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import com.aspose.email.system.EventHandler;
import com.aspose.email.internal.collections.FieldMap;

/**
* Provides a class for sending an email message. <br /> <br /> This class allow user to
* set property like subject, message, sender etc. It also enables user to add mail attachments and Linked references with it.
* Finally it allows user to set alternate view of the mails.
*/
@ApiMarker
public class MailMessage extends EncodingValueHolder implements IMessage, IPreferredTextEncodingProvider, IDisposable, IGenericEnumerable<MailMessage>, Closeable
{
    /**
     * Per-instance identity string made of a new GUID, the current long time string and a random
     * number joined by separators. hashCode and equals look only at this value, so two messages
     * compare equal only when they are the same object; a deepClone gets its own new identity and
     * is never equal to its source.
     */
    private final String instanceId = StringHelper.concat(new String[]{ GuidGenerator.newGuid().toString(), ByteStringHelper.decode(new byte[]{}),
        DateTime.getNow().toLongTimeString(), ByteStringHelper.decode(new byte[]{}), NumberFormatter.format(new RandomSource().next()) });

    /**
     * Starts as a fresh SignedPayload and is replaced by the load options' settings in the MIME
     * constructor and in applyOptions. getLock hands it out, and deepClone shares the same
     * reference with the copy instead of creating a new one.
     */
    private Object lockObject = new SignedPayload();

    /**
     * Set once by dispose(boolean). While true, getAttachments, getLinkedResources and
     * getAlternateViews throw ObjectDisposedException; resetContent sets it back to false when a
     * stream is imported.
     */
    boolean disposed;

    /**
     * The single view buildParts creates for a text or HTML body when the message has no views or
     * attachments of its own. buildParts disposes and clears the previous one at the start of
     * every call, so it never outlives one rebuild.
     */
    private AlternateView alternateView;

    /**
     * Backing field of isTnef and setTnefPreserved. While true, processEmbeddedMessage and
     * addAttachmentFromPart leave TNEF parts as plain attachments instead of expanding them, and
     * recomposeTnefContent does nothing.
     */
    boolean autoDetect;

    List<String> stringItems = new List<String>();

    /**
     * A copy of the message bytes as they were loaded, kept only for signed messages from seekable
     * streams. saveWithOptions can write it back unchanged; every content edit, signing and
     * encryption set it to null so stale bytes are never written.
     */
    Stream sourceStream;

    /**
     * Delivery notification options as set through setDeliveryNotificationOptions; flagsToString
     * turns the bits 1, 2 and 4 and the single value 134217728 into text.
     */
    int bodyFlags = 0;

    /**
     * Preferred text encoding set through setValue. When null, getValue returns
     * Encodings.getDefault(), so readers of the preferred encoding never see null.
     */
    Encodings fallbackEncoding;

    /**
     * Taken from getPreserveEmbeddedMessageFormat in the MIME constructor and passed to TNEF
     * attachment extraction in applyMapiData and addRtfView.
     */
    private boolean headersPrepared;

    private boolean encodingPreset;

    /**
     * Plain flag with no reader in this class; it starts false.
     */
    boolean marked = false;

    /**
     * The parsed MIME tree kept from loading when the top entity has parts. buildParts reuses it
     * as the body only while the message is unsigned, unencrypted, carries no TNEF part and has
     * not been edited; any collection change nulls it.
     */
    private MultipartPart cachedData;

    private MailAddress cachedAddress;

    /**
     * Signer used by signMessage, stored on the signed copy so saveToStream can remove and
     * re-create the signature when writing EMLX.
     */
    Signer signer;

    private ConversionProgressEventHandler conversionProgressHandler;

    /**
     * Builds a message from two address strings: both must be non-null and non-empty, otherwise
     * ArgumentNullException or ArgumentException is thrown. The sender goes to
     * context.setReturnPath, which getFrom reads, and the recipient to context.getCc(), which
     * getTo returns.
     */
    public MailMessage(String from, String to)
    {
        // Runs the base constructor first so headers, event handlers and the metered unit are in
        // place before any field is touched.
        this(true);
        if (from == null)
        {
            throw new ArgumentNullException(ByteStringHelper.decode(new byte[]{}));
        }

        if (to == null)
        {
            throw new ArgumentNullException("");
        }

        // Empty strings are rejected separately after the null checks, so "" gives an
        // ArgumentException rather than an ArgumentNullException.
        if (from.length() == 0)
        {
            throw new ArgumentException(StringHelper.format("The parameter '{0}' cannot be an empty string.", new Object[] { ByteStringHelper.decode(new byte[]{}) }), ByteStringHelper.decode(new byte[]{}));
        }

        if (to.length() == 0)
        {
            throw new ArgumentException(StringHelper.format("The parameter '{0}' cannot be an empty string.", new Object[] { "" }), "");
        }

        // The string is parsed into a MailAddress here; a malformed address fails in the
        // MailAddress constructor after validation has passed.
        this.context.setReturnPath(new MailAddress(from));
        this.context.getCc().add(to);
    }

    public MailMessage()
    {
        this(true);
    }

    /**
     * Base constructor shared by the public ones. It creates a MessageHeaders bound to this
     * message, adds the draft header with value "1", sets header 16 of HeaderNameTable to a fixed
     * value and subscribes the collection handlers. A metered unit is reported only when
     * increaseCredit is true and a licence is present; deepClone, loadHtml and removeSignature
     * pass false so internal copies are not counted.
     */
    MailMessage(boolean increaseCredit)
    {
        this.context = new MessageHeaders(this);
        // Because of this header, a message made by any public constructor reports isDraft as true
        // until isDraft(false) is called.
        this.getHeaders().add(MailMessage.draftHeaderName, "1");
        this.getHeaders().set_Item(HeaderNameTable.getName(16), ByteStringHelper.decode(new byte[]{}));

        // Subscribes the cache-clearing handlers to the freshly created collections; see
        // detachEvents.
        this.detachEvents();

        if (increaseCredit && LicenseManager.isLicensed())
        {
            Metered.reportSingleUnit();
        }
    }

    /**
     * Validation and address setup happen in the two-string constructor; subject and plain body
     * are then stored through their normal setters, so setBody may pick a body encoding for
     * non-ASCII text.
     */
    public MailMessage(String from, String to, String subject, String body)
    {
        this(from, to);

        this.setSubject(subject);
        this.setBody(body);
    }

    /**
     * Same as the string constructor, but takes address objects; only null is checked because
     * there is no string to be empty.
     */
    public MailMessage(MailAddress from, MailAddress to)
    {
        this(true);
        if (from == null)
        {
            throw new ArgumentNullException(ByteStringHelper.decode(new byte[]{}));
        }

        if (to == null)
        {
            throw new ArgumentNullException("");
        }

        this.context.setReturnPath(from);
        // The recipient object is added as is instead of being parsed from text.
        this.context.getCc().addMailAddress(to);
    }

    /**
     * Used when a parsed MIME tree already exists, as in EMLX loading and read receipts; it
     * applies default EML load options.
     */
    private MailMessage(MultipartEntity mime)
    {
        this(mime, new EmlLoadOptions());
    }

    /**
     * Unlike the public constructors, this path does not call this(true): no draft header is
     * added, no metered unit is reported, and context is built from the MIME headers inside
     * loadFromMime.
     */
    private MailMessage(MultipartEntity mime, EmlLoadOptions options)
    {
        // When the options carry an encoding, the options' preferred text encoding becomes the
        // fallback encoding before parsing, so resolveEncoding and setValue see it while the body
        // parts are read.
        if (options.getEncoding() != null)
        {
            this.setValue(Encodings.fromCharset(options.getPreferredTextEncoding()));
            this.encodingPreset = true;
        }

        // These settings must be in place before loadFromMime, because processEmbeddedMessage,
        // addAttachmentFromPart and TNEF extraction read them while the tree is walked.
        this.headersPrepared = options.getPreserveEmbeddedMessageFormat();
        this.setTnefPreserved(options.getPreserveTnefAttachments());
        this.lockObject = options.getSettings();
        // Parsing comes last; every earlier assignment affects how parts are decoded and sorted.
        this.loadFromMime(mime);
    }

    /**
     * Parses a stream only to take its headers; a parse that yields no message leaves an empty
     * HeaderCollection. The previous context is replaced, so earlier header edits are lost.
     */
    final void loadHeaders(Stream stream)
    {
        MessageParser parser = new MessageParser(stream);
        MultipartEntity message = parser.parseMessage();
        this.context = new MessageHeaders(message != null ? message.getHeaders() : new HeaderCollection());
    }

    /**
     * Builds the message from a parsed MIME tree: the headers become context, the tree is kept as
     * cachedData only when it has child parts, and processPart sorts the content into bodies,
     * views, attachments and resources. A single-part message therefore always has its body
     * rebuilt on save.
     */
    private void loadFromMime(MultipartEntity mime)
    {
        this.context = new MessageHeaders(mime.getHeaders());
        if (mime.getParts().size() > 0) this.cachedData = mime;
        this.processPart(mime);

        // Reference attachments are stored as headers, not parts, so they are recreated from the
        // headers after the tree walk.
        for (ReferenceAttachment attachment: ReferenceAttachment.fromHeaders(this.getHeaders()))
        {
            this.getAttachments().addItem(attachment);
        }

        // Subscribing last means that filling the collections during loading does not fire the
        // handlers that would drop cachedData and sourceStream.
        this.detachEvents();
    }

    /**
    * Gets or sets the preamble text.
    */
    public final String getPreamble()
    {
        // Reads the name slot of context; null, empty or an absent context all give null.
        if (this.getSettings() != null && this.getSettings().getName() != null && this.getSettings().getName().length() > 0)
        {
            return this.getSettings().getName();
        }
        else
        {
            return null;
        }
    }

    public final void setPreamble(String value)
    {
        // Writes straight into context; unlike the getter there is no null check on context.
        this.getSettings().setName(value);
    }

    /**
    * Gets or sets the epilogue text.
    */
    public final String getEpilogue()
    {
        // Reads the text slot of context and returns null for a null or empty value.
        if (this.getSettings() != null && this.getSettings().getText() != null && this.getSettings().getText().length() > 0)
        {
            return this.getSettings().getText();
        }
        else
        {
            return null;
        }
    }

    public final void setEpilogue(String value)
    {
        this.getSettings().setText(value);
    }

    /**
     * Property bag keyed by PropertyDescriptor; this class only hands it out.
     */
    final Dictionary<PropertyDescriptor, Object> getProperties()
    {
        return this.properties;
    }

    private final Dictionary<PropertyDescriptor, Object> properties = new Dictionary<PropertyDescriptor, Object>();

    final boolean isTnef()
    {
        return this.autoDetect;
    }

    /**
     * Sets the TNEF preservation flag that isTnef reports; see the autoDetect field.
     */
    final void setTnefPreserved(boolean autoDetect)
    {
        this.autoDetect = autoDetect;
    }

    /**
    * Preferred text encoding for plain text content. Returns
    * the default encoding if user does not set any encoding.
    */
    @Override
    public final Charset getPreferredTextEncoding()
    {
        // Resolves the charset from getValue, so it reports the default encoding when no preferred
        // encoding was set.
        return CharsetResolver.getCharset(this.getValue());
    }

    @Override
    Encodings getValue()
    {
        // Returns the preferred encoding, falling back to Encodings.getDefault() when none is set.
        Encodings enc = this.fallbackEncoding;
        if (enc == null)
        {
            enc = Encodings.getDefault();
        }

        return enc;
    }

    @Override
    public final void setPreferredTextEncoding(Charset value)
    {
        // Converts the charset and applies it through setValue, which also changes the body
        // encoding and the address encodings.
        this.setValue(Encodings.fromCharset(value));
    }

    @Override
    void setValue(Encodings encoding)
    {
        // Stores the encoding, pushes it to the three address collections held by context, and
        // overwrites bodyEncoding. Calling this after setBodyEncoding therefore replaces the body
        // encoding with the preferred one.
        this.fallbackEncoding = encoding;

        // set the encoding of address objects
        if (this.context != null)
        {
            this.context.getCc().setEncoding(encoding);
            this.context.getReplyTo().setEncoding(encoding);
            this.context.getFrom().setEncoding(encoding);
        }

        // set the encoding of body
        this.bodyEncoding = encoding;
    }


    /**
     * Raw header names stored by setRawHeaders; deepClone copies the array for the clone.
     */
    final String[] getRawHeaders()
    {
        return this.headerNames;
    }

    final void setRawHeaders(String[] headers)
    {
        this.headerNames = headers;
    }

    private String[] headerNames;

    /**
    * Gets or sets the From address of the message.
    */
    @Override
    public MailAddress getFrom()
    {
        // From is held in the return path slot of context; the constructors write the same slot.
        return this.context.getReturnPath();
    }

    /**
     * Null is rejected; the address gets the current fallback encoding, which may be null, before
     * it is stored.
     */
    public void setFrom(MailAddress value)
    {
        if (value == null)
        {
            throw new ArgumentNullException(ByteStringHelper.decode(new byte[]{}));
        }

        value.applyEncoding(this.fallbackEncoding);
        this.context.setReturnPath(value);
    }

    /**
     * Sender is read from context's sender slot without defaulting.
     */
    public MailAddress getSender()
    {
        return this.context.getSender();
    }

    /**
     * Null clears the sender; a non-null address first gets the fallback encoding.
     */
    public void setSender(MailAddress value)
    {
        if (value != null)
        {
            value.applyEncoding(this.fallbackEncoding);
        }

        this.context.setSender(value);
    }

    /**
     * Reads context's delivery address slot.
     */
    public MailAddress getReversePath()
    {
        return this.context.getDeliveryAddress();
    }

    /**
     * Null is stored as is; a non-null address gets the fallback encoding first.
     */
    public void setReversePath(MailAddress value)
    {
        if (value != null)
        {
            value.applyEncoding(this.fallbackEncoding);
        }

        this.context.setDeliveryAddress(value);
    }

    /**
     * Each address property maps to a differently named collection of context: reply-to list to
     * getTo, To to getCc, Bcc to getFrom and CC to getReplyTo. setValue, the constructors and
     * isEmptyReadReceipt all rely on this same pairing.
     */
    public MailAddressCollection getReplyToList()
    {
        return this.context.getTo();
    }

    /**
     * A non-null collection takes the fallback encoding before it replaces the stored one; null is
     * stored without change.
     */
    public void setReplyToList(MailAddressCollection value)
    {
        if (value != null)
        {
            value.setEncoding(this.fallbackEncoding);
        }

        this.context.setTo(value);
    }

    @Override
    public MailAddressCollection getTo()
    {
        // The To recipients are the collection the constructors fill through context.getCc().
        return this.context.getCc();
    }

    public void setTo(MailAddressCollection value)
    {
        if (value != null)
        {
            value.setEncoding(this.fallbackEncoding);
        }

        this.context.setCc(value);
    }

    @Override
    public MailAddressCollection getBcc()
    {
        // Bcc recipients are the collection context returns from getFrom.
        return this.context.getFrom();
    }

    public void setBcc(MailAddressCollection value)
    {
        if (value != null)
        {
            value.setEncoding(this.fallbackEncoding);
        }

        this.context.setFrom(value);
    }

    /**
     * Marks context as flagged so it knows its headers must be synchronised.
     */
    final void setNeedsHeaderSync(boolean value)
    {
        this.context.setFlagged(value);
    }

    @Override
    public MailAddressCollection getCC()
    {
        // CC recipients are the collection context returns from getReplyTo.
        return this.context.getReplyTo();
    }

    public void setCC(MailAddressCollection value)
    {
        if (value != null)
        {
            value.setEncoding(this.fallbackEncoding);
        }

        this.context.setReplyTo(value);
    }

    public MailPriority getPriority()
    {
        // Priority is held by context and read back unchanged.
        return this.context.getPriority();
    }

    public void setPriority(MailPriority value)
    {
        this.context.setPriority(value);
    }

    public MailSensitivity getSensitivity()
    {
        // Sensitivity is held by context and read back unchanged.
        return this.context.getSensitivity();
    }

    public void setSensitivity(MailSensitivity value)
    {
        this.context.setSensitivity(value);
    }

    /**
    * Returns or Sets the type of delivery notification to be
    * generated by the sender . This is an [ORed] combination of the values
    * of {@link MailDeliveryNotificationOptions}. Optional.
    */
    public int getDeliveryNotificationOptions()
    {
        // Returns the stored value unchanged; validation happens only in the setter.
        return this.bodyFlags;
    }

    public void setDeliveryNotificationOptions(int value)
    {
        // The int is widened to an unsigned long so negative inputs count as large values.
        // Anything above 7 is rejected except exactly 134217728. For example, 5 (bits 1 and 4) is
        // stored, 8 throws, and -1 becomes 4294967295 and throws.
        long val = value & 0x00000000FFFFFFFFL;
        if (7L < val && value != 134217728)
        {
            throw new ArgumentOutOfRangeException(ByteStringHelper.decode(new byte[]{}));
        }

        this.bodyFlags = value;
    }

    @Override
    public String getSubject()
    {
        // The subject is held in context's message-id slot; null is returned as an empty string,
        // and toString returns this value.
        String subject = this.context.getMessageId();
        if (subject == null)
        {
            subject = StringHelper.EMPTY;
        }

        return subject;
    }

    @Override
    public void setSubject(String value)
    {
        // Stored without encoding changes; the subject encoding is kept separately through
        // setSubjectEncoding.
        this.context.setMessageId(value);
    }

    public final double getTimeZoneOffset()
    {
        // Converts the delay TimeSpan held by context into milliseconds; an offset of two hours
        // gives 7200000.0.
        return TimeSpan.toMilliseconds(this.getSendTimeSpan());
    }

    TimeSpan getSendTimeSpan()
    {
        return this.context.getDeliveryDelay();
    }

    /**
     * The milliseconds are turned into a TimeSpan and stored through setTimeZoneSpan, so a
     * fractional value is kept to the precision TimeSpan.fromMilliseconds keeps.
     */
    public final void setTimeZoneOffset(double value)
    {
        this.setTimeZoneSpan(TimeSpan.fromMilliseconds(value));
    }

    void setTimeZoneSpan(TimeSpan span)
    {
        context.setDeliveryDelay(span.Clone());
    }

    /**
    * Gets / Sets the send time and date of an e-mail expressed as either
    * UTC or relative to local time zone.
    * To check if the date returned by this method is of UTC or local timezone use the method
    * {@link #isLocalDate()}.
    */
    @Override
    public Date getDate()
    {
        // Converts the DateTime held by context into java.util.Date without changing its kind; use
        // getLocalDate for a local value.
        return DateTimeConverter.toJavaDate(getDateTime());
    }

    DateTime getDateTime()
    {
        return this.context.getDate();
    }

    /**
    * Gets the date of the message in local time. A date of UTC kind is converted to local time.
    * @return Returns the message date in local time.
    * @see #isLocalDate()
    */
    public Date getLocalDate()
    {
        // A UTC date is converted to local time first; a local or unspecified date is returned as
        // stored.
        DateTime time = getDateTime();
        if (time.getKind() == DateTimeKind.Utc)
        {
            return DateTime.toJava(time.toLocalTime());
        }
        else
        {
            return DateTime.toJava(time);
        }
    }

    /**
    * Indicates whether the message's date is not of UTC kind.
    * @return Returns true if the date is not of UTC kind.
    */
    public boolean isLocalDate()
    {
        // Any kind other than Utc, including an unspecified kind, counts as local.
        return getDateTime().getKind() != DateTimeKind.Utc;
    }

    public void setDate(Date value)
    {
        // The Java date is converted with DateTime.fromJava and stored through setDateTime.
        this.setDateTime(DateTime.fromJava(value));
    }

    void setDateTime(DateTime time)
    {
        this.context.setDate(time.Clone());
    }

    /**
    * Gets or sets the MessageID of the message.
    */
    public String getMessageId()
    {
        // The message id is held in context's thread-topic slot; null becomes an empty string.
        String id = this.context.getThreadTopic();
        if (id == null)
        {
            id = StringHelper.EMPTY;
        }

        return id;
    }

    public void setMessageId(String value)
    {
        this.context.setThreadTopic(value);
    }

    /**
    * Gets or sets the X-Mailer value of the message.
    */
    public String getXMailer()
    {
        // The mailer value is held in context's keywords slot; null becomes an empty string.
        String mailer = this.context.getKeywords();
        if (mailer == null)
        {
            mailer = StringHelper.EMPTY;
        }

        return mailer;
    }

    public void setXMailer(String value)
    {
        this.context.setKeywords(value);
    }

    public Charset getSubjectEncoding()
    {
        // Reads the encoding stored in context's message-id info slot; setHtmlBodyInternal and
        // ensureBodyEncoding also use this value as a second choice for the body encoding.
        return CharsetResolver.getCharset(this.getPlainBodyEncoding());
    }

    Encodings getPlainBodyEncoding()
    {
        return this.context.getMessageIdInfo();
    }

    /**
    * Subject charset.
    */
    public void setSubjectEncoding(Charset value)
    {
        // Converts the charset to an Encodings value and stores it in context through
        // applySubjectEncoding.
        this.applySubjectEncoding(Encodings.fromCharset(value));
    }

    void applySubjectEncoding(Encodings encoding)
    {
        this.context.setMessageIdInfo(encoding);
    }

    /**
    * Collection of the message headers.
    */
    public HeaderCollection getHeaders()
    {
        // Returns the live header collection of context, so edits affect the message directly.
        return this.context.getHeaders();
    }

    /**
    * Gets or sets the HTML body content of the message.
    */
    @Override
    public String getHtmlBody()
    {
        // Never returns null: an unset HTML body is reported as an empty string.
        String html = this.htmlBody;
        if (html == null)
        {
            html = StringHelper.EMPTY;
        }

        return html;
    }

    @Override
    public void setHtmlBody(String value)
    {
        // Null removes the HTML body and its view through clearBody. Otherwise encoding detection
        // is requested only for non-ASCII text when neither a body nor a preferred encoding is
        // set, and pure ASCII text suppresses every encoding update.
        if (value == null)
        {
            this.clearBody();
        }
        else
        {
            boolean ascii = HeaderValueCodec.isAsciiText(value, true);
            this.setHtmlBodyInternal(value, !ascii && this.bodyEncoding == null && this.fallbackEncoding == null, ascii);
        }
    }

    /**
    * Gets the plain text body. If there is no plain text body,
    * converts the HTML body into text.
    */
    @Override
    public String getBody()
    {
        // Returns the stored plain text; when there is none, the HTML body is converted to text
        // with link URLs shown.
        String text = this.textBody;
        if (text == null)
        {
            text = this.getHtmlBodyText(true);
        }

        return text;
    }

    @Override
    public void setBody(String value)
    {
        // Stores the text, then calls clearHtmlCache to drop the first view of the media type
        // named there.
        this.textBody = value;
        this.clearHtmlCache();

        // plain body set without a body encoding:
        // use the default encoding if it has non-ascii characters.
        if (this.bodyEncoding == null &&  this.textBody != null && !HeaderValueCodec.isAsciiText(this.textBody, true))
        {
            // Non-ASCII text with no body encoding takes the preferred encoding, so a body with
            // such text is never written with a null encoding; ASCII text leaves the encoding
            // unset.
            this.bodyEncoding = this.getValue();
        }

        // An existing plain-text view is updated in place. That fires no collection event, so the
        // cached MIME tree and source bytes are dropped here by hand.
        AlternateView view = this.findPlainTextView();
        if (view != null)
        {
            view.setTextContent(this.textBody, this.bodyEncoding, new ContentType(MediaTypeNames.Text.PLAIN), 0);
            this.cachedData = null;
            this.sourceStream = null;
        }
        else
        {
            // Adding a new view fires the inserted event, whose handler already clears the caches.
            AlternateView plainView = AlternateView.createFromStringAndMediaType(
                this.textBody, this.bodyEncoding, MediaTypeNames.Text.PLAIN);
            this.alternateViews.addItem(plainView);
        }
    }

    String textBody;

    String htmlBody;

    /**
    * Gets the Encoding property that indicates the charset that is used for body.
    */
    public Charset getBodyEncoding()
    {
        // Reports the charset of bodyEncoding, which stays null until a body setter, setValue or
        // loading assigns it.
        return CharsetResolver.getCharset(this.getBodyCharset());
    }

    Encodings getBodyCharset()
    {
        return this.bodyEncoding;
    }

    /** The encoding of the message text: the body encoding, else the message's preferred encoding. */
    final Encodings getMessageEncoding()
    {
        // Prefers the body encoding and otherwise falls back to getValue, which is never null.
        Encodings enc = getBodyCharset();
        return enc != null ? enc : getValue();
    }

    public void setBodyEncoding(Charset value)
    {
        this.applyBodyEncoding(Encodings.fromCharset(value));
    }

    void applyBodyEncoding(Encodings encoding)
    {
        // Changes only the body encoding; the preferred encoding and the address encodings stay as
        // they are.
        this.bodyEncoding = encoding;
    }

    Encodings bodyEncoding;

    /**
    * Body mode of message. Can be true , if message body is
    * in html form otherwise false.
    */
    public boolean isBodyHtml()
    {
        // True once an HTML body was set or loaded; getBodyType turns it into 1 or 0.
        return this.hasHtmlBody;
    }

    public void isBodyHtml(boolean value)
    {
        this.hasHtmlBody = value;
    }

    boolean hasHtmlBody;

    /**
    * It specify whether email has been signed or not.
    */
    public boolean isSigned()
    {
        // Decides from the top content-type header (entry 8 of HeaderNameTable). A matching value
        // of one parameter means not signed. One of three media types together with a matching
        // parameter, or any part passing hasInlineAttachment, means signed, and so does a missing
        // content type with such a part. Everything else is not signed.
        ContentType type = TypeConverter.convert(this.context.getHeaders().getFirstItem(HeaderNameTable.getName(8)), ContentType.class);
        if (type != null && type.getParameters().containsKey(ByteStringHelper.decode(new byte[]{}))
            && StringHelper.equalsWithMode(type.getParameters().get_Item(ByteStringHelper.decode(new byte[]{})), ByteStringHelper.decode(new byte[]{}), StringComparison.OrdinalIgnoreCase))
        {
            return false;
        }
        else if (type != null && (StringHelper.equalsWithMode(type.getMediaType(), ByteStringHelper.decode(new byte[]{}), StringComparison.OrdinalIgnoreCase) || StringHelper.equalsWithMode(type.getMediaType(),
            ByteStringHelper.decode(new byte[]{}), StringComparison.OrdinalIgnoreCase) || StringHelper.equalsWithMode(
            type.getMediaType(), ByteStringHelper.decode(new byte[]{}), StringComparison.OrdinalIgnoreCase))
            && (type.getParameters().containsKey(ByteStringHelper.decode(new byte[]{}))
            && StringHelper.equalsWithMode(type.getParameters().get_Item(ByteStringHelper.decode(new byte[]{})),
            ByteStringHelper.decode(new byte[]{}), StringComparison.OrdinalIgnoreCase) ||
            hasInlineAttachment()))
        {
            return true;
        }
        else if (type == null && hasInlineAttachment())
        {
            return true;
        }

         return false;
    }

    public boolean isEncrypted()
    {

        // Encrypted when the top content type has one of three media types and a matching
        // parameter, or when hasEncryptedBody finds a view or attachment with the matching
        // parameter.
        ContentType type = TypeConverter.convert(this.context.getHeaders().getFirstItem(HeaderNameTable.getName(8)), ContentType.class);
        if (type != null && (StringHelper.equalsWithMode(type.getMediaType(), ByteStringHelper.decode(new byte[]{}), StringComparison.OrdinalIgnoreCase) || StringHelper.equalsWithMode(
            type.getMediaType(), ByteStringHelper.decode(new byte[]{}), StringComparison.OrdinalIgnoreCase) || StringHelper.equalsWithMode(type.getMediaType(),
            ByteStringHelper.decode(new byte[]{}), StringComparison.OrdinalIgnoreCase)) && type.getParameters().containsKey(ByteStringHelper.decode(new byte[]{}))
            && StringHelper.equalsWithMode(type.getParameters().get_Item(ByteStringHelper.decode(new byte[]{})), ByteStringHelper.decode(new byte[]{}), StringComparison.OrdinalIgnoreCase) ||
            hasEncryptedBody())
        {
            return true;
        }
        return false;
    }

    public boolean isReadOnly()
    {
        // Always false for this class.
        return false;
    }

    MessageHeaders context;
    /**
    * Gets the item id (if this is an item message in a Exchange server mailbox).
    */
    public MailboxInfo getItemId()
    {
        // Returns the MailboxInfo stored through setItemId, or null when none was set.
        return this.mailboxInfo;
    }

    final void setItemId(MailboxInfo info)
    {
        this.mailboxInfo = info;
    }

    /**
    * Returns false only when the flag header holds a number whose lowest bit is clear.
    */
    final boolean isFlagHeaderBitSet()
    {
        // Looks for the first header whose trimmed, lowercased name equals flagHeaderName and
        // parses its value as a number. Only a value that parses with bit 0 clear gives false: "2"
        // gives false, "3" gives true, and text that is not a number or a missing header gives
        // true.
        String[] array = this.getHeaders().getAllKeys();
        for (String key: array)
        {
            if (StringHelper.equalsValue(StringHelper.toLowerCase(StringHelper.trimSpaces(key != null ? key : "")),
                StringHelper.trimSpaces(MailMessage.flagHeaderName)))
            {
                String value = TypeConverter.convert(getHeaders().getFirstItem(key), String.class);
                String arg1 = value != null ? value : "";

                int[] arg2 = {0};
                boolean result = NumberFormatter.tryParse(arg1, arg2);
                int flags = arg2[0];

                if (result && (flags & 1) == 0)
                {
                    return false;
                }

                // Only the first matching header is examined; later duplicates are ignored.
                break;
            }
        }

        return true;
    }

    /**
     * A numeric value is converted with ByteStringConverter.toBoolean; otherwise the value is
     * parsed as a boolean. An unparseable value or a missing header leaves the result false.
     */
    public boolean isDraft()
    {
        boolean draft = false;

        String[] array = this.getHeaders().getAllKeys();
        for (String key: array)
        {
            if (StringHelper.equalsValue(StringHelper.toLowerCase(StringHelper.trimSpaces(key != null ? key : "")),
                StringHelper.trimSpaces(MailMessage.draftHeaderName)))
            {
                String value = TypeConverter.convert(getHeaders().getFirstItem(key), String.class);
                String arg1 = value != null ? value : "";

                int [] dummy = new int[1];
                if(NumberFormatter.tryParse(arg1,dummy))
                {
                    draft = ByteStringConverter.toBoolean(dummy[0]);
                }
                else
                {
                     boolean[] arg2= new boolean[1];
                     arg2[0] = draft;
                     BooleanParser.tryParse(arg1, arg2);
                     draft = arg2[0];
                }

                // Stops at the first matching header, so duplicates after it do not change the
                // result.
                break;
            }
        }

        return draft;
    }

    /**
     * Removes the first header matching draftHeaderName, ignoring case of the stored key, then
     * appends a new one with "1" or "0". Only one old header is removed, so any duplicate stays in
     * place.
     */
    public void isDraft(boolean value)
    {
        String key = null;
        String[] array = getHeaders().getAllKeys();
        for (String key1: array)
        {
            if (StringHelper.equalsValue(StringHelper.toLowerCase(StringHelper.trimSpaces(key1 != null ? key1 : "")),
                StringHelper.trimSpaces(MailMessage.draftHeaderName)))
            {
                key = key1;
                break;
            }
        }

        if (key != null)
        {
            getHeaders().remove(key);
        }

        this.getHeaders().add(draftHeaderName, value ? "1" : "0");
    }

    private MailboxInfo mailboxInfo;
    private boolean closed;

    /**
    * Gets a MailAttachmentCollection object containing the attachments of the message.
    */
    @Override
    public AttachmentCollection getAttachments()
    {
        // Throws after dispose; otherwise recreates the collection when the field was set to null.
        // A recreated collection has no event handlers until detachEvents runs again.
        if (this.disposed)
        {
            throw new ObjectDisposedException(NullSafeEquality.typeName(this));
        }

        AttachmentCollection result = this.attachments;
        if (result == null)
        {
            AttachmentCollection collection = new AttachmentCollection();
            this.attachments = collection;
            result = collection;
        }
        return result;
    }

    /**
     * Initialised at construction; resetContent, signOpaque and encrypt replace it with a new
     * instance.
     */
    AttachmentCollection attachments = new AttachmentCollection();

    /**
    * Gets a LinkedResourceCollection object containing linked resources.
    */
    public LinkedResourceCollection getLinkedResources()
    {
        // Same disposal check and lazy recreation as getAttachments.
        if (this.disposed)
        {
            throw new ObjectDisposedException(NullSafeEquality.typeName(this));
        } 

        LinkedResourceCollection result = this.linkedResources;
        if (result == null)
        {
            LinkedResourceCollection collection = new LinkedResourceCollection();
            this.linkedResources = collection;
            result = collection;
        }
        return result;
    }

    LinkedResourceCollection linkedResources = new LinkedResourceCollection();

    /**
    * Gets all the alternate views of email message.
    */
    public AlternateViewCollection getAlternateViews()
    {
        // Same disposal check and lazy recreation as getAttachments; the views hold the text and
        // HTML bodies in their MIME form.
        if (this.disposed)
        {
            throw new ObjectDisposedException(NullSafeEquality.typeName(this));
        }

        AlternateViewCollection result = this.alternateViews;
        if (result == null)
        {
            AlternateViewCollection collection = new AlternateViewCollection();
            this.alternateViews = collection;
            result = collection;
        }
        return result;
    }
    AlternateViewCollection alternateViews = new AlternateViewCollection();

    /**
    * Gets the body type of email message.
    * @return Returns 1 if the body is HTML, otherwise 0.
    */
    @Override
    public final int getBodyType()
    {
        // Returns 1 for an HTML body and 0 otherwise; removeRedundantAlternateView compares this
        // with BodyContentType.PlainText.
        return (this.isBodyHtml()) ? 1 : 0;
    }

    /**
     * Finds the first view of the given media type and decodes its bytes with the body encoding,
     * or the preferred encoding when none is set. A missing or empty view gives null, and so does
     * a view whose stream is not a MemoryStream.
     */
    public final String getAlternateViewContent(String mediaType)
    {
        AlternateView view = getAlternateViews().findByMediaType(mediaType);

        if (view == null || view.getStream().getLength() <= 0)
        {
            return null;
        }

        Encodings encoding = this.getBodyCharset();
        if (encoding == null)
        {
            encoding = this.getValue();
        }

        Encodings resolved = encoding;
        MemoryStream decoded = TypeConverter.convert(view.getStream(), MemoryStream.class);
        if (decoded != null)
        {
            return resolved.decode(decoded.toArray());
        }

        return null;
    }

    /**
    * Gets a value that indicates if the message was loaded from a TNEF source.
    * @return Returns true if the message was loaded from a TNEF source.
    */
    public boolean getOriginalIsTnef()
    {
        // True once a TNEF reader was attached by setTnefReader, processEmbeddedMessage or
        // addAttachmentFromPart.
        return this.attachmentSource != null;
    }

    private TnefMessage attachmentSource;

    /**
     * Exposes the CC collection through the generic collection interface; it is the same object
     * getCC returns.
     */
    public final IGenericCollection<MailAddress> getCc()
    {
        return getCC();
    }

    private final static String flagHeaderName = ByteStringHelper.decode(new byte[]{});
    private final static String draftHeaderName = ByteStringHelper.decode(new byte[]{});
    private final static String firstLiteral = ByteStringHelper.decode(new byte[]{});
    private final static String secondLiteral = ByteStringHelper.decode(new byte[]{});
    private final static String thirdLiteral = ByteStringHelper.decode(new byte[]{});
    private final static String fourthLiteral = ByteStringHelper.decode(new byte[]{});
    private final static String fifthLiteral = ByteStringHelper.decode(new byte[]{});

    /**
     * Signing strategy used by signOpaque and signMessage: encode receives the bytes to sign and a
     * flag that CertificateSigner passes on as the detached choice, and getEncodingName is placed
     * into the content type signMessage builds.
     */
    interface Signer
    {
        byte[] encode(byte[] preSigningBytes, boolean mime);

        String getEncodingName();
    }

    /**
     * Per-thread count of nested saveWithOptions calls that use a boundaries template, so only the
     * outermost call sets and clears the template.
     */
    private static final ThreadLocal<Integer> nestingDepth = new ThreadLocal<Integer>();


    private static final String sharedText = EncodedStrings.decode(new byte[]{});

private static final String presetText = EncodedStrings.decode(new byte[]{});

private static final String fixedText = EncodedStrings.decode(new byte[]{});

    /**
     Signs data with a private key and its certificate.
     */
    static class CertificateSigner implements Signer {
        /**
         * Key and certificate given at construction and used for every signature this signer
         * makes.
         */
        private final PrivateKey privateKey;
        private final X509Certificate certificate;

        public CertificateSigner(PrivateKey privateKey, X509Certificate certificate) {
            this.privateKey = privateKey;
            this.certificate = certificate;
        }

        @Override
        public byte[] encode(byte[] data, boolean detached) {
            // Signs with a one-element certificate chain holding only the stored certificate.
            return PalCryptographyBC.sign(data, privateKey, new X509Certificate[]{certificate}, detached);
        }

        @Override
        public String getEncodingName() {
            return EncodedStrings.decode(new byte[]{});
        }
    }

    interface MessageSigner {
        byte[] sign(byte[] data, boolean detached);

        String getName();
    }

    /**
     * Accepts only MailAddress instances; any other IMailAddress implementation throws
     * ArgumentException before the cast.
     */
    @Override
    public final void setFrom(IMailAddress value) {
        if (!(value instanceof MailAddress)) {
            throw new ArgumentException(EncodedStrings.decode(new byte[]{}));
        }
        setFrom(TypeConverter.convert(value, MailAddress.class));
    }

    /**
     * Returns context itself; the preamble and epilogue accessors read and write it through this.
     */
    final MessageHeaders getSettings() {
        return context;
    }

    final void setSettings(MessageHeaders value) {
        context = value;
    }

    final TnefMessage getTnefBody() {
        return attachmentSource;
    }

    /**
     Sets TNEF reader.
     @param tnefReader The TNEF reader.
     */
    final void setTnefReader(TnefMessage tnefReader) {
        // Once set, getOriginalIsTnef reports true and recomposeTnefContent and
        // wrapIntoTnefAttachment use this reader.
        this.attachmentSource = tnefReader;
    }

    /**
     Loads a message from disk or another available storage into MailMessage object. The message is expected to be in one of supported file formats.

     @param fileName Path to a file in file system or another available storage.
     @return A message loaded in the MailMessage object.
     */
    public static MailMessage load(String fileName) {
        // Null or empty names are rejected before the file is opened. The message is loaded
        // through loadFromStream, which reports one metered unit; the file's usage is reported in
        // addition, and the stream is disposed even when parsing fails.
        if (StringHelper.isNullOrEmpty(fileName)) {
            throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}),
                    EncodedStrings.decode(new byte[]{}));
        }

        FileStream stream = FileHelper.openRead(fileName);
        try {
            MailMessage msg = MailMessage.loadFromStream(stream);

            if (LicenseManager.isLicensed()) {
                Metered.reportStreamUsage(stream);
            }

            return msg;
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }

    /**
     Loads a message from the given stream into MailMessage object. The message is expected to be in one of supported file formats.

     @param stream Stream containing message data.
     @return A message loaded in the MailMessage object.
     */
    public static MailMessage load(InputStream stream) {
        // Wraps the Java stream without closing it, so the caller keeps ownership.
        return MailMessage.loadFromStream(Stream.fromJava(stream));
    }

    /**
     * Null options let createMessage choose MSG or EML options from the stream's content. One
     * metered unit is reported after a successful load.
     */
    static MailMessage loadFromStream(Stream stream) {
        MailMessage msg = MailMessage.createMessage(stream, (LoadOptions) null);

        if (LicenseManager.isLicensed()) {
            Metered.reportSingleUnit();
        }

        return msg;
    }

    /**
     * Loads without reporting usage; removeSignature and saveWithOptions use it to reparse bytes
     * already counted.
     */
    static MailMessage loadUnmetered(Stream stream) {
        return MailMessage.createMessage(stream, (LoadOptions) null);
    }

    /**
     Loads a message from disk or another available storage into the MailMessage object. The message is expected to be in one of supported file formats.

     @param fileName Path to a file in file system or another available storage.
     @param options Options that define how to load the message.
     @return A MailMessage object representing the loaded message.
     */
    public static MailMessage load(String fileName, LoadOptions options) {
        // Unlike load(String), the name is not checked for null or empty before opening. The
        // caller's options object is changed: encodingIgnored becomes true, which makes
        // createMessage report one unit in addition to the stream length reported here.
        FileStream stream = FileHelper.openRead(fileName);
        try {
            options.encodingIgnored = true;
            // The length is read before parsing and is the value reported afterwards.
            long streamLength = stream.getLength();
            MailMessage msg = MailMessage.createMessage(stream, options);

            if (LicenseManager.isLicensed()) {
                Metered.reportUsage(streamLength);
            }

            return msg;
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }

    /**
     Loads a message from the given stream into the MailMessage object. The message is expected to be in one of supported file formats.

     @param stream Stream containing message data.
     @param options Options that define how to load the message.
     @return A MailMessage object representing the loaded message.
     */
    public static MailMessage load(InputStream stream, LoadOptions options) {
        // Wraps the Java stream and goes through loadWithOptions, so the options are marked and
        // counted as in the file overload.
        return MailMessage.loadWithOptions(Stream.fromJava(stream), options);
    }

    static MailMessage loadWithOptions(Stream stream, LoadOptions options) {
        // Marks the options so createMessage reports one metered unit.
        options.encodingIgnored = true;
        return MailMessage.createMessage(stream, options);
    }

    /**
     * Leaves encodingIgnored as the caller set it, so no unit is reported unless it was already
     * true.
     */
    static MailMessage loadWithOptionsQuiet(Stream stream, LoadOptions options) {
        return MailMessage.createMessage(stream, options);
    }

    /**
     * Central loader. checkOptions validates the stream and may replace null options, which is why
     * they travel in a one-element array. The format's position in keywordIndex selects the
     * loader; the signature is then removed when asked, the options' settings are applied, and a
     * message with an AMP view is returned as an AmpMessage copy instead.
     */
    private static MailMessage createMessage(Stream stream, LoadOptions options) {
        LoadOptions[] inOptions = {options};
        MailMessage.checkOptions(stream, inOptions);
        options = inOptions[0];

        MailMessage msg = null;

        // The positions 0 to 5 are the order of the first entries in keywordIndex; reordering that
        // table changes which loader runs.
        switch (keywordIndex.indexOf(options.getMessageFormat().toString())) {
            case 0: //eml file
                msg = MailMessage.loadEml(stream, TypeConverter.convert(options, EmlLoadOptions.class));
                break;
            case 1: //msg file
                msg = MailMessage.loadMsg(stream, TypeConverter.convert(options, MsgLoadOptions.class));
                break;
            case 2: //mhtml file
                msg = MailMessage.loadMhtml(stream, TypeConverter.convert(options, MhtmlLoadOptions.class));
                break;
            case 3: //emlx file
                msg = MailMessage.loadFromHeaderedStream(stream);
                break;
            case 4: //html file
                msg = MailMessage.loadHtml(stream, TypeConverter.convert(options, HtmlLoadOptions.class));
                break;
            case 5: //tnef file
                msg = MailMessage.loadTnef(stream, TypeConverter.convert(options, TnefLoadOptions.class));
                break;
            default:
                //Format not supported
                throw new FormatNotSupportedException(EncodedStrings.decode(new byte[]{}));
        }

        // Only signed messages are unwrapped, and only when the options ask for it; the returned
        // message is a new object built by removeSignature.
        if (msg.isSigned() && options.getRemoveSignature()) {
            msg = msg.removeSignature();
        }

        // The options' settings object becomes this message's lock object.
        msg.applyOptions(options.getSettings());

        if (options.encodingIgnored && LicenseManager.isLicensed()) {
            Metered.reportSingleUnit();
        }

        // detect AMP message.
        if (msg.getAlternateViews().findByMediaType(AmpMessage.alternateViewKey) != null) {
            return msg.toAmpMessage();
        }

        return msg;
    }

    /**
     * A null stream throws ArgumentNullException and an unreadable one NotSupportedException. Null
     * options become MsgLoadOptions for an MSG stream and EmlLoadOptions otherwise; only the six
     * supported formats pass. The MSG test must agree with the chosen format: an MSG stream with
     * EmlLoadOptions, or an EML stream with MsgLoadOptions, throws InvalidOperationException.
     */
    private static void checkOptions(Stream stream, LoadOptions[] options) {
        if (stream == null) {
            throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
        }

        if (!stream.canRead()) {
            throw new NotSupportedException(EncodedStrings.decode(new byte[]{}));
        }

        boolean isMsg = MapiMessage.isMsgStream(stream);
        if (options[0] == null && isMsg) {
            options[0] = new MsgLoadOptions();
        } else if (options[0] == null) {
            options[0] = new EmlLoadOptions();
        }

        if (options[0].getMessageFormat() != MessageFormat.getEml() && options[0].getMessageFormat() != MessageFormat.getMht()
                && options[0].getMessageFormat() != MessageFormat.getEmlx()
                && options[0].getMessageFormat() != MessageFormat.getMsg()
                && options[0].getMessageFormat() != MessageFormat.getHtml()
                && options[0].getMessageFormat() != MessageFormat.getTnef()) {
            throw new FormatNotSupportedException(EncodedStrings.decode(new byte[]{}));
        }

        if ((isMsg && options[0].getMessageFormat() != MessageFormat.getMsg())
                || (!isMsg && options[0].getMessageFormat() == MessageFormat.getMsg())) {
            throw new InvalidOperationException(StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[]{options[0].getMessageFormat()}));
        }
    }

    /**
     * Parses the stream and builds the message with the given options. For a signed message from a
     * seekable stream the whole stream is copied from position 0 into sourceStream, so saving can
     * write the original signed bytes unchanged; a non-seekable stream keeps no copy.
     */
    private static MailMessage loadEml(Stream stream, EmlLoadOptions options) {
        MultipartEntity mime = MailMessage.parseEml(stream, options);
        MailMessage m = new MailMessage(mime, options);

        if (stream.canSeek() && m.isSigned()) {
            m.sourceStream = new MemoryStream();
            stream.setPosition(0L);
            StreamCopier.copy(stream, m.sourceStream);
        }
        return m;
    }

    private static MultipartEntity parseEml(Stream stream, EmlLoadOptions options) {
        EncodingHelper.noOp(EncodedStrings.decode(new byte[]{}));
        // The parser receives the preferred text encoding from the options, or null when there are
        // no options or no encoding.
        MessageParser parser = new MessageParser(stream, options != null && options.getPreferredTextEncoding() != null ? Encodings.fromCharset(options.getPreferredTextEncoding()) : null);
        return parser.parseMessage();
    }

    /**
     * Reads the MSG structure, disposing the reader even on failure. Code page 20127 first
     * triggers applyStoreCodePage, then an explicit encoding in the options replaces the code
     * page, so the caller's choice wins. The converter for the message class does the conversion,
     * with options mapped onto its setters as written below.
     */
    private static MailMessage loadMsg(Stream stream, final MsgLoadOptions options) {
        MapiMessage mapiMsg = null;
        MapiMessageReader reader = new MapiMessageReader(stream);
        try {
            reader.setNamedPropertyMapping(options.getSettings());

            mapiMsg = reader.readMessage();

            if (mapiMsg.cachedCodePage == 20127) {
                mapiMsg.applyStoreCodePage();
            }

            if (options.getEncoding() != null) {
                mapiMsg.cachedCodePage = options.getEncoding().getCodePage();
            }
        } finally {
            if (reader != null) {
                reader.dispose();
            }
        }

        // The converter is chosen by the MAPI message class, so different item kinds can convert
        // differently.
        MapiMessageConverter converter = MapiConverterRegistry.getInstance().findType(mapiMsg.getMessageClass());
        converter.setSkipAttachments(options.getPreserveEmbeddedMessageFormat());
        converter.setPreserveRtf(options.getKeepOriginalEmailAddresses());
        converter.setIgnoreSubject(options.getPreserveRtfContent());
        converter.setTimeout(options.getTimeout());
        // Timeouts raised during conversion are forwarded to the options' handler with the sender
        // cast to MailMessage.
        converter.setTimeoutReachedHandler(new TimeoutReachedHandler() {
            @Override
            public void invoke(Object sender, EventArgs e) {
                options.invokeTimeoutHandler((MailMessage) sender);
            }
        });

        // With TNEF preservation set, the MAPI message is wrapped as an attachment instead of
        // converted; the MAPI object is disposed right after either path.
        MailMessage msg = (options.getPreserveTnefAttachments()) ? converter.wrapAsAttachment(mapiMsg) : converter.convert(mapiMsg);
        mapiMsg.dispose();

        if (msg.isSigned() && options.getRemoveSignature()) {
            return msg.removeSignature();
        }

        return msg;
    }

    /**
     * Loads MHT as EML using only the encoding, TNEF preservation and settings copied from the MHT
     * options, then rewrites HTML references to the linked resources. The one-element array lets
     * the helper work on the message it receives.
     */
    private static MailMessage loadMhtml(Stream stream, MhtmlLoadOptions options) {
        EmlLoadOptions opts = new EmlLoadOptions();
        opts.setEncoding(options.getEncoding());
        opts.setPreserveTnefAttachments(options.getPreserveTnefAttachments());
        opts.setSettings(options.getSettings());

        MailMessage msg = MailMessage.loadEml(stream, opts);

        MailMessage[] msgHolder = {msg};
        MailMessage.updateLinkedResourceReferences(msgHolder);
        return msgHolder[0];
    }

    /**
     * Reads the whole stream as HTML and creates an unmetered message. When a resource folder is
     * set and exists, each file there, filtered by its extension, either becomes a linked resource
     * referenced from an anchor or has its name replaced in the HTML by a regex that inserts the
     * full path. getHtmlWithResources then moves embedded data into resources before the HTML body
     * is set.
     */
    private static MailMessage loadHtml(Stream stream, HtmlLoadOptions options) {
        if (stream == null) {
            throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
        }
        StreamReader reader = new StreamReader(stream);
        String htmlBody = reader.readToEnd();

        MailMessage msg = new MailMessage(false);

        String[] files = null;
        if (!StringHelper.isNullOrEmpty(options.getPathToResources()) && ResourcePathHelper.exists(options.getPathToResources()))
        {
            files = ResourcePathHelper.list(options.getPathToResources());
        }

        // process resources
        if (files != null)
        {
            for (String file : files)
            {
                String fileName = FileSystemPaths.getFileName(file);
                // Three extensions are skipped entirely; the remaining files are split by a fourth
                // extension and a fixed file name into the two treatments below.
                if (!EncodedStrings.decode(new byte[]{}).equals(FileSystemPaths.getExtension(fileName))
                        && !EncodedStrings.decode(new byte[]{}).equals(FileSystemPaths.getExtension(fileName))
                        && !EncodedStrings.decode(new byte[]{}).equals(FileSystemPaths.getExtension(fileName)))
                {
                    if (!EncodedStrings.decode(new byte[]{}).equals(FileSystemPaths.getExtension(fileName))
                            && !EncodedStrings.decode(new byte[]{}).equals(fileName))
                    {
                        LinkedResource resource = new LinkedResource(file);
                        ContentDisposition cd = new ContentDisposition(EncodedStrings.decode(new byte[]{}));
                        cd.setFileName(fileName);
                        resource.getData2().headers.appendValue(EncodedStrings.decode(new byte[]{}), cd);

                        // Each resource gets a fresh content id made of a fixed prefix and a new
                        // GUID, so repeated loads produce different ids.
                        resource.setContentId(StringHelper.concat(new String[] { EncodedStrings.decode(new byte[]{}), GuidGenerator.generate().format("") }));
                        boolean[] replaced = new boolean[]{ false };
                        // The resource is kept only if replaceAnchorText reports that an anchor
                        // was rewritten to point at its content id.
                        htmlBody = replaceAnchorText(htmlBody, fileName, resource.getContentId(), replaced);
                        if (replaced[0])
                        {
                            msg.getLinkedResources().addItem(resource);
                        }
                    }
                    else
                    {
                        String fullPath = FileHelper.getFullPath(file);
                        // The file name is escaped so characters such as '.' and '+' match
                        // literally inside propertyPattern; the value 66 is handed to TextReplacer
                        // as its options.
                        String escapedName = escapeRegexChars(fileName);

                        String propertyPattern = StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[]{escapedName});
                        String replacePattern = StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[]{fullPath});
                        htmlBody = TextReplacer.replace(
                                htmlBody,
                                propertyPattern,
                                replacePattern,
                                66);
                    }
                }
            }
        }

        String bodyWithResources = getHtmlWithResources(htmlBody, msg);
        msg.setHtmlBody(bodyWithResources);
        msg.isBodyHtml(true);

        // A plain-text view built from the HTML text with link URLs shown is added only when the
        // options ask for it.
        if (options.shouldAddPlainTextView()) {
            msg.setBody(msg.getHtmlBodyText(true));
        }

        return msg;
    }

    /**
     * Converts the TNEF stream to a MAPI message and then to a MailMessage; null options are
     * tolerated and just leave the converter at its defaults.
     */
    private static MailMessage loadTnef(Stream stream, TnefLoadOptions options) {
        MapiMessage mapiMsg = new TnefMessage(stream).toMapiMessage();

        MapiMessageConverter converter = MapiConverterRegistry.getInstance().findType(mapiMsg.getMessageClass());
        if (options != null) {
            converter.setSkipAttachments(options.getPreserveEmbeddedMessageFormat());
        }

        return converter.convert(mapiMsg);
    }

    /**
     * Splits off the first line, parses the rest as EML without options, and for a signed message
     * from a seekable stream copies the original bytes after that line into sourceStream. With a
     * 4-byte first line the copy starts at offset 5, just past the line's newline.
     */
    private static MailMessage loadFromHeaderedStream(Stream stream) {
        List<Byte>[] bEmlHeader = new List[1];
        MemoryStream emlBodyStream = MailMessage.splitHeaderLine(stream, bEmlHeader);

        //parse stream
        MultipartEntity mime = MailMessage.parseEml((Stream) emlBodyStream, (EmlLoadOptions) null);
        MailMessage m = new MailMessage(mime);
        if (stream.canSeek() && m.isSigned()) {
            m.sourceStream = new MemoryStream();
            stream.seek(bEmlHeader[0].size() + 1, 0);
            StreamCopier.copy(stream, m.sourceStream);
        }

        return m;
    }

    /**
     * Collects bytes up to the first newline or the end of the stream and parses them with the
     * default encoding as a number; zero or unparseable text throws InvalidDataException. The rest
     * of the stream is copied, the trailing section measured by findTrailerLength is cut off, and
     * the copy is positioned at the header line's length.
     */
    static MemoryStream splitHeaderLine(Stream stream, List<Byte>[] bEmlHeader) {
        int bR = -1;
        bEmlHeader[0] = new List<Byte>();

        while ((bR = stream.readByte()) != -1 && bR != '\n') {
            bEmlHeader[0].addItem((byte) bR);
        }

        int[] result = {0};
        byte[] oBytes = new byte[bEmlHeader[0].size()];
        Byte[] vals = bEmlHeader[0].toArray(new Byte[0]);
        Array.copy(Array.boxing(vals), 0, Array.boxing(oBytes), 0, vals.length);
        NumberFormatter.tryParse(Encodings.getDefault().decode(oBytes), result);
        if (result[0] == 0) {
            throw new InvalidDataException(EncodedStrings.decode(new byte[]{}));
        }

        MemoryStream tempStream = StreamCopier.copyPreservingPosition(stream);

        // The copy's length is reduced by the measured trailer, so that trailer never reaches the
        // EML parser.
        int signatureOffset = MailMessage.findTrailerLength(tempStream);
        tempStream.setLength(tempStream.getLength() - signatureOffset);

        tempStream.seek(bEmlHeader[0].size(), 0);

        return tempStream;
    }

    /**
     * Measures a trailing section by reversing the bytes and reading lines from the end, adding
     * each line's length plus one for its break. Counting stops at a line holding the second
     * marker once the first marker was seen, or at a line that starts and ends with "--". If the
     * first marker never appears the result is 0. Lines of 10, 4 and 6 characters give 23.
     */
    private static int findTrailerLength(MemoryStream stream) {
        int result = 0;
        byte[] memBytes = stream.toArray();
        Array.reverse(Array.boxing(memBytes));
        MemoryStream ms = new MemoryStream(memBytes);
        StreamReader reader = new StreamReader(ms, Encodings.getLineEncoding());
        try {
            boolean boundaryFound = false;
            String line;
            while ((line = reader.readLine()) != null)
            {
                result += line.length() + 1;

                if (StringHelper.contains(line, EncodedStrings.decode(new byte[]{})))
                {
                    boundaryFound = true;
                }
                if ((boundaryFound && StringHelper.contains(line, EncodedStrings.decode(new byte[]{})))
                        || (StringHelper.startsWith(line, "--")
                        && StringHelper.endsWith(line, "--")))
                {
                    break;
                }
            }

            if (!boundaryFound) result = 0;
        } finally {
            if (reader != null) {
                reader.dispose();
            }
        }

        return result;
    }

private static final String emptyText = ResourceStringDecoder.decode(new byte[0]);

private static final String boundaryText = ResourceStringDecoder.decode(new byte[0]);

private static final String importanceHeaderName = ResourceStringDecoder.decode(new byte[0]);

/**
 * Boundary strings collected while parsing, without duplicates. buildParts seeds MultipartPart's
 * boundary pool with them so rebuilt parts reuse the loaded boundaries, and deepClone copies the
 * list.
 */
List<String> boundaries = new List<String>();

private MailAddress primaryAddress;

	private ConversionProgressEventHandler progressHandler;

	/**
	 * Adapts an SmimeKey to ByteEncryptor; decrypt() builds one with a null key and leaves the
	 * choice of key to PalCryptographyBC.decrypt.
	 */
	static class CryptoTransform implements ByteEncryptor {
		private final SmimeKey key;

		public CryptoTransform(SmimeKey key) {
			this.key = key;
		}

		@Override
		public byte[] decryptContent(byte[] source) {
			return PalCryptographyBC.decrypt(source, key);
		}

		@Override
		public byte[] extractSignedContent(byte[] source) {
			return PalCryptographyBC.extractSignedContent(source);
		}
	}

	/**
	 * \\lang{en} Moves data embedded in the HTML into linked resources of the
	 * message and refers to them by content id.}}
	 * 
	 * @param html
	 *            \\lang{en} The HTML string\\lang{ru} The HTML string}}
	 * @param msg
	 *            \\lang{en} MailMessage Object\\lang{ru} MailMessage
	 *            Object}}
	 * @return \\lang{en} The updated HTML string}}
	 */
	public static String getHtmlWithResources(String html, MailMessage msg) throws com.aspose.email.system.exceptions.Exception {
		// Runs only when the HTML contains a fixed marker. A first pattern captures text into
		// disposition and removes its first match; a second pattern finds embedded data whose
		// groups, when all non-empty, are turned into a linked resource with a new content id, and
		// the match is replaced by a reference to that id. The captured disposition text is put
		// back at the end.
		if (html.contains(ResourceStringDecoder.decode(new byte[0]))) {
			String disposition = null;
			Pattern patt = Pattern.compile(ResourceStringDecoder.decode(new byte[0]));
			Matcher matcher = patt.matcher(html);

			// Only the first match of the first pattern is captured and removed.
			if (matcher.find()) {
				disposition = matcher.group(1);
				html = matcher.replaceFirst(ResourceStringDecoder.decode(new byte[0]));
			}

			patt = Pattern
					.compile(ResourceStringDecoder.decode(new byte[0]));
			// The matcher runs over the HTML as it was before the loop; replacements below change
			// html but not the text being matched.
			matcher = patt.matcher(html);

			while (matcher.find()) {
				String outergroup = matcher.group(ResourceStringDecoder.decode(new byte[0]));
				String nestedgroup = matcher.group(ResourceStringDecoder.decode(new byte[0]));
				String nestedgroup2 = matcher.group(ResourceStringDecoder.decode(new byte[0]));
				String nestedgroup3 = matcher.group(ResourceStringDecoder.decode(new byte[0]));
				String nestedgroup4 = matcher.group(ResourceStringDecoder.decode(new byte[0]));
				String nestedgroup5 = matcher.group(ResourceStringDecoder.decode(new byte[0]));
				String filename = matcher.group(ResourceStringDecoder.decode(new byte[0]));
				String filename2 = matcher.group(ResourceStringDecoder.decode(new byte[0]));
				// The two file-name groups are joined by a space, trimmed, and cleaned of a
				// pattern before being placed into the reference string.
				filename = (filename + " " + filename2).trim().replaceAll(ResourceStringDecoder.decode(new byte[0]),
						"");

				// All six groups must be non-empty; a partial match leaves its text unchanged and
				// creates no resource.
				if (!outergroup.isEmpty() && !nestedgroup.isEmpty() && !nestedgroup2.isEmpty() && !nestedgroup3.isEmpty()
						&& !nestedgroup4.isEmpty() && !nestedgroup5.isEmpty()) {
					// nestedgroup3 holds the data; ByteStringConverter.toBytes turns it into the
					// resource bytes, and the content type is formatted from the outer and first
					// nested groups.
					byte[] imageBytes = ByteStringConverter.toBytes(nestedgroup3);
					LinkedResource lr = new LinkedResource(new MemoryStream(imageBytes),
							StringHelper.format(ResourceStringDecoder.decode(new byte[0]), new Object[] { outergroup, nestedgroup }));
					lr.setContentId(StringHelper.concat(new String[] { ResourceStringDecoder.decode(new byte[0]), GuidGenerator.newGuid().format("") }));
					msg.getLinkedResources().addItem(lr);

					String cidReferenceString = ResourceStringDecoder.decode(new byte[0])
							+ filename + ResourceStringDecoder.decode(new byte[0])
							+ lr.getContentId() + ResourceStringDecoder.decode(new byte[0]);

					// Only the first occurrence of the matched text is replaced, so two identical
					// embedded blocks are handled by two loop passes, each creating its own
					// resource.
					html = MailMessageUtils.replaceFirst(html, matcher.group(0), cidReferenceString);

					// drop an attachment that holds the same data as the new resource
					int indextoRemove = -1;
					// An attachment with the same media type, length and bytes as the new resource
					// is treated as a duplicate; when several match, the index of the last one is
					// kept.
					for (Attachment attachment : msg.getAttachments()) {
						if (attachment.getContentType() != null) {
							if (StringHelper.equals(attachment.getContentType().getMediaType(), lr.getContentType().getMediaType())) {
								if (attachment.getData2().getContent() != null
										&& lr.getData2().getContent() != null
										&& attachment.getData2().getContent().getLength() == lr.getData2().getContent().getLength()
										&& Arrays.equals(Operators.as(attachment.getData2().getContent(), MemoryStream.class).toArray(),
												Operators.as(lr.getData2().getContent(), MemoryStream.class).toArray()))
									indextoRemove = msg.getAttachments().indexOfItem(attachment);
							}
						}
					}
					// Removal happens after the loop so the collection is not changed while it is
					// being iterated; at most one attachment is removed per resource.
					if (indextoRemove >= 0)
						msg.getAttachments().removeAt(indextoRemove);

				}
			}

			if (disposition != null) {
				html = html.replace(ResourceStringDecoder.decode(new byte[0]), ResourceStringDecoder.decode(new byte[0])
						+ disposition + ResourceStringDecoder.decode(new byte[0]));
			}
		}

		return html;
	}

	/**
	 * Has an empty body; calling it changes nothing.
	 */
	public static void resetBoundaryTemplate(String boundaryTemplate) {
	}

	/**
	 * \\lang{en} Load mail message from stream.\\lang{ru} Загрузить письмо из
	 * потока.}}
	 *
	 * @param stream
	 *            \\lang{en} Stream.\\lang{ru} поток}}
	 * @throws ArgumentNullException
	 *             \\lang{en} Stream cannot be null.\\lang{ru} Null stream is
	 *             not allowed.}}
	 */
	public void importMessage(InputStream stream) {
		// Wraps the Java stream and replaces this message's content with the parsed message.
		importStream(Stream.fromJava(stream));
	}

	/**
	 * Null throws. resetContent installs new collections and clears the body state, the stream is
	 * parsed as EML without options, and loadFromMime rebuilds headers and content and subscribes
	 * handlers to the new collections; the bodies are synced last.
	 */
	void importStream(Stream source) {
		if (source == null)
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[0]));
		resetContent();
		MultipartEntity temp = parseEml(source, (EmlLoadOptions) null);
		context = new MessageHeaders();
		loadFromMime(temp);
		BodySyncHelper.syncMailMessage(this);
	}

	/**
	 * \\lang{en} Create a deep copy of a mail message.\\lang{ru} Сделать детальную
	 * копию письма.}}
	 *
	 * @return \\lang{en} Copy of the current instance.\\lang{ru} копия текущего
	 *         экземпляра}}
	 */
	public MailMessage deepClone() {
		// Creates an unmetered copy. The handlers added by the constructor are removed first so
		// filling the copy's collections fires nothing, and detachEvents subscribes them again at
		// the end. The TNEF reader is shared with the copy rather than duplicated.
		MailMessage msg2 = new MailMessage(false);
		msg2.unSubscribeFromEvents(); // force unsubscribe from internal
		// messages
		// copy basic header info
		msg2.assignEntity(context);
		// copy directly
		if (textBody != null)
			msg2.textBody = StringHelper.copy(textBody);
		if (htmlBody != null)
			msg2.htmlBody = StringHelper.copy(htmlBody);
		// The source stream is rewound and copied, which leaves this message's stream positioned
		// at its end.
		if (sourceStream != null) {
			sourceStream.setPosition(0);
			msg2.sourceStream = new MemoryStream();
			StreamCopier.copy(sourceStream, msg2.sourceStream);
		}
		msg2.hasHtmlBody = hasHtmlBody;
		msg2.bodyEncoding = bodyEncoding;
		msg2.bodyFlags = bodyFlags;
		msg2.setTnefPreserved(isTnef());
		// setValue overwrites bodyEncoding as well, so the value copied two lines above is
		// replaced by the preferred encoding.
		msg2.setValue(getValue());
		msg2.lockObject = lockObject;
		msg2.primaryAddress = primaryAddress;
		// copy headers
		if (getRawHeaders() != null)
			msg2.setRawHeaders(Operators.convert(Array.boxing(getRawHeaders()).deepClone(), String[].class));
		// alternateViews
		if (alternateViews.size() > 0) {
			for (int i = 0; i < alternateViews.size(); i++) {
				// Each view is added as the value hasData() returns for it.
				msg2.alternateViews.addItem(alternateViews.get_Item(i).hasData());
			}
		}

		// linked resources
		if (linkedResources.size() > 0) {
			for (int i = 0; i < linkedResources.size(); i++) {
				// Each linked resource is added as the value readContentString() returns for it.
				msg2.linkedResources.addItem(linkedResources.get_Item(i).readContentString());
			}
		}

		// clone attachments
		if (attachments.size() > 0) {
			for (int i = 0; i < attachments.size(); i++) {
				// Attachments are added through their copy() method.
				msg2.attachments.addItem(attachments.get_Item(i).copy());
			}
		}

		// Clone attachment source
		if (attachmentSource != null)
			msg2.attachmentSource = attachmentSource;

		// The boundary list is copied so a rebuilt copy reuses the same boundaries.
		msg2.boundaries.addRange(boundaries);

		msg2.detachEvents();
		return msg2;
	}

	/**
	 * \\lang{en} Recompose the TNEF content type according to the preserve TNEF
	 * properties.\\lang{ru} Recompose the TNEF content type according to the
	 * preserve TNEF properties.}}
	 */
	public final void recomposeTnefContent() {
		// Only acts when TNEF content exists but is not being preserved; the content is then moved
		// back into a TNEF attachment.
		if (!isTnef() && getTnefBody() != null)
			wrapIntoTnefAttachment();
	}

	/**
	 * \\lang{en} Sets HTML version of the e-mail body.\\lang{ru} Задает HTML
	 * версию тела письма.}}
	 *
	 * @param value
	 *            \\lang{en} Html string.\\lang{ru} Строка HTML.}}
	 * @param detectEncoding
	 *            \\lang{en} Detect the encoding from the html text.}}
	 */
	public void setHtmlBody(String value, boolean detectEncoding) {
		// Explicit form of setHtmlBody: the caller decides whether encoding detection may run, and
		// encoding updates are never suppressed.
		setHtmlBodyInternal(value, detectEncoding, false);
	}

	/**
	 * \\lang{en} Sets HTML version of the e-mail body.\\lang{ru} Задает HTML
	 * версию тела письма.}}
	 *
	 * @param value
	 *            \\lang{en} Html string.\\lang{ru} Строка HTML.}}
	 * @param detectEncoding
	 *            \\lang{en} Detect the encoding from the html text.}}
	 * @param suppressEncodingUpdate
	 *            \\lang{en} Prevent encoding update.\\lang{ru} Предотвратить
	 *            обновление кодировки.}}
	 */
	void setHtmlBodyInternal(String value, boolean detectEncoding, boolean suppressEncodingUpdate) {
		// Null clears the HTML body. Otherwise the text is stored, hasHtmlBody is set, and for
		// non-ASCII text with no body encoding or an ASCII one a new encoding is picked: the
		// subject encoding or the default provider when the preferred encoding is ASCII, or a
		// detected one when nothing is set and detection is allowed. The body encoding then
		// follows getValue.
		if (value == null) {
			clearBody();
		} else {
			this.htmlBody = value;
			this.hasHtmlBody = true;
			this.clearHtmlCache();
			boolean requireEncoding = false;
			if (!suppressEncodingUpdate)
				requireEncoding = !HeaderValueCodec.isAsciiText(this.htmlBody, true);

			// An ASCII body encoding is treated like a missing one, because it cannot carry the
			// non-ASCII text.
			if (requireEncoding && (bodyEncoding == null
					|| EncodingHelper.sameEncoding(bodyEncoding, Encodings.getAscii()))) {
				if (EncodingHelper.sameEncoding(this.getValue(), Encodings.getAscii())) {
					// The subject encoding is used only when it is set and is not ASCII itself;
					// otherwise the default provider's encoding is applied.
					if (this.getPlainBodyEncoding() != null && !EncodingHelper.sameEncoding(this.getPlainBodyEncoding(), Encodings.getAscii())) {
						this.setValue(this.getPlainBodyEncoding());
					} else {
						this.setValue(DefaultTextEncodingProvider.INSTANCE.getValue());
					}
				} else if (this.fallbackEncoding == null && this.bodyEncoding == null && detectEncoding) {
					TextAppender sbSerializedBody = new TextAppender();
					sbSerializedBody.append(this.htmlBody);
					int codepage = sbSerializedBody.getLength();
					sbSerializedBody.clear();
					this.fallbackEncoding = EncodingHelper.getEncodingByCodePage(codepage);
				}
				// After any of the branches the body encoding is set to the preferred encoding, so
				// the two agree.
				this.bodyEncoding = this.getValue();
			}

			// find html view if it exists
			AlternateView htmlView = this.findHtmlView();

			// An existing HTML view is refilled in place. That fires no collection event, so the
			// cached MIME tree and the source bytes are dropped here.
			if (htmlView != null) {
				// if html view is found then reuse it
				htmlView.createFromStringInternal(this.htmlBody, this.bodyEncoding, new ContentType(MediaTypeNames.Text.HTML), 0);
				this.cachedData = null;
				this.sourceStream = null;
			} else {
				// otherwise create and add new view
				AlternateView view = AlternateView.createFromStringAndMediaType(this.htmlBody, this.bodyEncoding,
						MediaTypeNames.Text.HTML);
				// A new HTML view is added; its insert event clears the caches.
				this.alternateViews.addItem(view);
			}
			BodySyncHelper.syncMailMessage(this);
		}
	}

	/**
	 * Returns the text of the HTML body, with the URLs of the links shown
	 * (as the text body is built from the HTML body).
	 */
	public String getHtmlBodyText() {
		// Shorthand for the text conversion with link URLs shown.
		return getHtmlBodyText(true);
	}

	/**
	 * \\lang{en} Returns the text of the HTML body.}}
	 *
	 * @param showUrl
	 *            \\lang{en} If true show url of the HTML link.\\lang{ru}
	 *            Показывать URL у HTML ссылки.}}
	 * @return \\lang{en} Text of the body.\\lang{ru} String содержащий HTML
	 *         plain text.}}
	 */
	public String getHtmlBodyText(boolean showUrl) {
		// Null or empty HTML gives an empty string; otherwise a new HtmlToTextConverter converts
		// the text on each call.
		if (!StringHelper.isNullOrEmpty(htmlBody)) {
			HtmlToTextConverter htmlToPlainText = new HtmlToTextConverter();
			return htmlToPlainText.htmlToText(htmlBody, showUrl);
		} else {
			return StringHelper.EMPTY;
		}
	}

	/**
	 * \\lang{en} Returns the text of the HTML body.}}
	 *
	 * @param hyperlinkRenderingCallback
	 *            \\lang{en} Renders the HTML links.}}
	 * @return \\lang{en} Text of the body.\\lang{ru} String содержащий HTML
	 *         plain text.}}
	 */
	public String getHtmlBodyText(HyperlinkRenderingCallback hyperlinkRenderingCallback) {
		// Same as the boolean overload, but the callback decides how each link is rendered.
		if (!StringHelper.isNullOrEmpty(htmlBody)) {
			return new HtmlToTextConverter().convertWithCallback(htmlBody, hyperlinkRenderingCallback);
		} else {
			return StringHelper.EMPTY;
		}
	}

	/**
	 * \\lang{en} Save a MailMessage to a specified path in an Eml format.\\lang{ru}
	 * Сохраняет письмо по указанному пути в формате Eml.}}
	 *
	 * @param fileName
	 *            \\lang{en} Full path including name of the file.\\lang{ru}
	 *            Полный путь, включая имя файла.}}
	 * @throws ArgumentException
	 *             \\lang{en} Full path to the file can't be
	 *             empty.\\lang{ru} Полный путь к файлу не может быть пустым.}}
	 */
	@Override
	public void save(String fileName) {
		// Null or empty names throw ArgumentException. The file is opened with mode and access
		// values 2 and 2, written as EML, reported for metering when licensed, and disposed even
		// if writing fails.
		if (StringHelper.isNullOrEmpty(fileName))
			throw new ArgumentException(ResourceStringDecoder.decode(new byte[0]));

		FileStream fstream = new FileStream(fileName, 2, 2);
		try {
			saveEml(fstream);

			if (LicenseManager.isLicensed()) Metered.reportStreamUsage(fstream);
		} finally {
			if (fstream != null) {
				fstream.dispose();
			}
		}
	}

	/**
	 * \\lang{en} Save a MailMessage to a specified path in a given
	 * format.\\lang{ru} Сохраняет письмо по указанному пути в заданном
	 * формате.}}
	 *
	 * @param fileName
	 *            \\lang{en} Full path including name of the file.\\lang{ru}
	 *            Полный путь, включая имя файла.}}
	 * @param options
	 *            \\lang{en} Options of the file to save.}}
	 * @throws ArgumentException
	 *             \\lang{en} Full path to the file can't be
	 *             empty.\\lang{ru} Полный путь к файлу не может быть пустым.}}
	 */
	public void save(String fileName, SaveOptions options) {
		// Same as save(String) but with explicit options; null options become the default EML
		// options inside saveToStream.
		if (StringHelper.isNullOrEmpty(fileName))
			throw new ArgumentException(ResourceStringDecoder.decode(new byte[0]));

		FileStream stream = new FileStream(fileName, 2, 2);
		try {
			saveToStream(stream, options);

			if (LicenseManager.isLicensed())
				Metered.reportStreamUsage(stream);
		} finally {
			if (stream != null)
				stream.dispose();
		}
	}

	/**
	 * \\lang{en} Save a MailMessage to a specified stream in a given
	 * format.\\lang{ru} Сохраняет письмо по ссылке на поток в заданном
	 * формате.}}
	 *
	 * @param stream
	 *            \\lang{en} Output stream.}}
	 * @param options
	 *            \\lang{en} Options of the file to save.}}
	 */
	public void save(final OutputStream stream, final SaveOptions options) {
		// DeferredWriter runs the callback with a wrapped stream, and the callback saves with the
		// given options.
		DeferredWriter.execute(new StreamCallback(stream) {

			@Override
			public void process(Stream sStream) {
				saveToStream(sStream, options);

			}
		});
	}

	/**
	 * Validates the stream and defaults options to EML. For HTML output to a file, the file name
	 * becomes the output path so resources can be written beside it. Bodies are synced and the
	 * body encoding checked before any format branch, so every format sees the same body state.
	 */
	void saveToStream(Stream stream, SaveOptions options) {
		if (stream == null)
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[0]));

		if (options == null) {
			options = SaveOptions.getDefaultEml();
		}

		HtmlSaveOptions htmlOptions = Operators.as(options, HtmlSaveOptions.class);
		if (htmlOptions != null) {
			FileStream fileStream = Operators.as(stream, FileStream.class);
			if (fileStream != null) {
				htmlOptions.setOutputPath(fileStream.getName());
			}
		}

		BodySyncHelper.syncMailMessage(this);
		ensureBodyEncoding(options);

		// EML and EMLX both go through EmlSaveOptions; any other options type with one of these
		// save types fails on the cast.
		if (options.getMailMessageSaveType() == MailMessageSaveType.getEmlFormat() || options.getMailMessageSaveType() == MailMessageSaveType.getEmlxFormat()) {

			EmlSaveOptions emlOptions = (EmlSaveOptions) options;

			HeaderWriter hdrWriter = new HeaderWriter(stream);

			// EMLX needs the message length before the message. Ten bytes are reserved, the
			// message is written, and the length is filled in: starting at offset 0, a message
			// ending at position 1510 gives 1500. The formatted line supplies the first nine bytes
			// and a newline the tenth, then the stream returns to its end.
			if (emlOptions.getMailMessageSaveType().equals(MailMessageSaveType.getEmlxFormat())) {

				// reserve room for the length line, write the message, then fill the line in
				long offset = stream.getPosition();
				int size = 10;
				hdrWriter.setData(new byte[] { '\n' });
				stream.setPosition(stream.getPosition() + size);
				// Compares the top content type, or an empty one when the header is missing,
				// against a fixed media type, ignoring case.
				boolean isSigned = StringHelper.equals((getHeaders().get_Item(ResourceStringDecoder.decode(new byte[0])) != null
						? new ContentType(getHeaders().get_Item(ResourceStringDecoder.decode(new byte[0])))
						: new ContentType()).getMediaType(), ResourceStringDecoder.decode(new byte[0]), StringComparison.OrdinalIgnoreCase);
				// A signed message with the matching header and a stored signer is unsigned and
				// signed again before saving, so the signature covers the content as it is
				// written.
				if (isSigned() && isSigned && signer != null) {
					MailMessage cleanMessage = removeSignature();
					cleanMessage.signMessage(signer, true).saveWithOptions(stream, emlOptions, hdrWriter);
				} else
					saveWithOptions(stream, emlOptions, hdrWriter);

				long current = stream.getPosition();

				String offsetLine = StringHelper.format(ResourceStringDecoder.decode(new byte[0]), new Object[] { Long.valueOf(current - offset - size) });

				stream.setPosition(offset);

				stream.write(Encodings.getAscii().getBytes(offsetLine), 0, size - 1);
				stream.writeByte((byte) '\n');
				stream.seek(0L, 2);
			} else {
				saveWithOptions(stream, emlOptions, hdrWriter);
			}
		} else if (options.getMailMessageSaveType() == MailMessageSaveType.getMHtmlFormat()) {
			// MHT is written as EML of a clone prepared by prepareForMht; the progress handler is
			// carried to the inner save, and this message stays unchanged.
			com.aspose.email.MhtSaveOptions mhtSaveOptions = Operators.as(options, MhtSaveOptions.class);

			MailMessage msg = prepareForMht(mhtSaveOptions);
			EmlSaveOptions emlOptions = new EmlSaveOptions(MailMessageSaveType.getEmlFormat());
			emlOptions.setCustomProgressHandler(options.getCustomProgressHandler());

			msg.saveToStream(stream, emlOptions);
		} else if (options.getMailMessageSaveType() == MailMessageSaveType.getOutlookMessageFormat() || options.getMailMessageSaveType() == MailMessageSaveType.getOutlookTemplateFormat() || options
				.getMailMessageSaveType() == MailMessageSaveType.getOutlookMessageFormatUnicode()) {

			// MSG and OFT are produced by converting to MapiMessage. The progress handler is set
			// so raiseProgress reaches the caller during conversion and is cleared in finally even
			// on failure.
			try {
				progressHandler = options.getCustomProgressHandler();
				MapiConversionOptions mapiOptions;
				// Only the plain Outlook format uses ASCII conversion options; the template and
				// Unicode formats both use Unicode.
				if (options.getMailMessageSaveType() == MailMessageSaveType.getOutlookMessageFormat())
					mapiOptions = MapiConversionOptions.getASCIIFormat();
				else
					mapiOptions = MapiConversionOptions.getUnicodeFormat();
				mapiOptions.setCustomProgressHandler(options.getCustomProgressHandler());
				// The options are cast to MsgSaveOptions for the date flag, so every options
				// object reaching this branch must be of that type.
				mapiOptions.setPreserveOriginalDates(Operators.as(options, MsgSaveOptions.class).getPreserveOriginalDates());
				// A message with the minimum date keeps its dates empty rather than filled in when
				// original dates are preserved.
				if (DateTime.op_Equality(this.getDateTime(), DateTime.MinValue) && mapiOptions.getPreserveOriginalDates()) {
					mapiOptions.setPreserveEmptyDates(true);
				}
				MapiMessage msg = MapiMessage.fromMailMessage(this, mapiOptions);

				if (options.getMailMessageSaveType() == MailMessageSaveType.getOutlookTemplateFormat())
					msg.saveAsTemplateToStream(stream);
				else
					msg.saveToStream(stream);
				mapiOptions.getProgressHandlerInfo().setEventType(ProgressEventType.SavedToStream);
				this.raiseProgress(mapiOptions.getProgressHandlerInfo());
			} finally {
				progressHandler = null;
			}
		} else if (options.getMailMessageSaveType() == MailMessageSaveType.getHtmlFormat()) {
			// HTML is written by writeHtml with the options cast to HtmlSaveOptions.
			writeHtml(stream, Operators.as(options, HtmlSaveOptions.class));
		} else {
			// Throw exception of type MailException
			throw new MailException(ResourceStringDecoder.decode(new byte[0]));
		}
	}

	/**
	 * \\lang{en} Returns the string representation of the instance of
	 * MailMessage.\\lang{ru} Переопределнный метод, выводит
	 * представление\отображение в виде строки для экземпляра класса
	 * MailMessage.}}
	 *
	 * @return \\lang{en} The subject of the message.}}
	 */
	@Override
	public String toString() {
		// Returns the subject, which is never null.
		return getSubject();
	}

	/**
	 * \\lang{en} Obtains a hash code for the MailMessage object. \\lang{ru}
	 * Выводит хеш-код объекта MailMessage.}}
	 *
	 * @return \\lang{en} A hash code for the object.\\lang{ru} Хеш-код.}}
	 */
	@Override
	public int hashCode() {
		// Uses only the per-instance id, in line with equals.
		return instanceId.hashCode();
	}

	/**
	 * \\lang{en} Check to see whether this object is equal to the given
	 * object.\\lang{ru} Проверяет равны ли объекты.}}
	 *
	 * @param obj
	 *            \\lang{en} The object to compare with the current
	 *            instance.}}
	 * @return \\lang{en} True if both objects are the same message.}}
	 */
	@Override
	public boolean equals(Object obj) {
		// Non-MailMessage arguments and null give false; otherwise the ids decide, which only
		// match for the same object.
		MailMessage outer = Operators.as(obj, MailMessage.class);

		if (outer == null)
			return false;

		return StringHelper.equals(this.instanceId, outer.instanceId);
	}

private static final String presetLabel = ResourceStringDecoder.decode(new byte[]{});

private static final String opaqueContentText = ResourceStringDecoder.decode(new byte[]{});

private static final String excludedHeaderName = ResourceStringDecoder.decode(new byte[]{});

private static final String presetValue = ResourceStringDecoder.decode(new byte[]{});

boolean closed2 = false;

    /**
     * Writes EML in one of four ways and clears the progress handler afterwards. Preserved signed
     * content writes the missing headers followed by the original bytes; file compatibility bit 2
     * saves a clone wrapped into TNEF; a boundaries template saves embedded messages first and
     * then this one; otherwise the message is built and written directly.
     */
    private void saveWithOptions(Stream stream, EmlSaveOptions options, HeaderWriter headerWriter) {
        try // dispose custom progress handler after the save is finished

        {
            progressHandler = options.getCustomProgressHandler();

            ProgressEventHandlerInfo progressInfo = new ProgressEventHandlerInfo();

            // The original is reparsed without metering; only headers that it lacks, or has empty,
            // are written, then the original bytes follow unchanged, so the signed content is not
            // altered.
            if (options.getPreserveSignedContent() && sourceStream != null) {
                MailMessage msg = MailMessage.loadUnmetered(sourceStream);
                for (String header : getHeaders().getKeys()) {
                    if (!msg.getHeaders().contains(header)
                            || StringHelper.isNullOrEmpty(msg.getHeaders().get_Item(header))) {
                        headerWriter.appendHeader(header, getHeaders().get_Item(header), true);
                    }
                }
                headerWriter.flushBuffer();
                // Progress for this path counts the whole message as a single MIME part.
                progressInfo.setEventType(ProgressEventType.MimeStructureCreated);
                progressInfo.setTotalMimePartCount(1);
                raiseProgress(progressInfo);
                // copy the original content
                readStream(stream);
                progressInfo.setEventType(ProgressEventType.SavedToStream);
                progressInfo.setSavedMimePartCount(1);
                raiseProgress(progressInfo);
            } else if ((options.getFileCompatibilityMode() & 2) == 2) {
                MailMessage message = this.deepClone();
                message.attachmentSource = this.getTnefBody();
                message.wrapIntoTnefAttachment();

                message.saveTo(headerWriter, progressInfo);
                headerWriter.finish(true);
            } else if (options.getBoundariesTemplate() != null) {
                // Track nesting depth so nested recursive calls
                // skip the template assignment and don't reset the
                // template prematurely.
                if (nestingDepth.get() == null) {
                    nestingDepth.set(0);
                }
                if (nestingDepth.get() == 0) {
                    MultipartPart.containsTspecials(options.getBoundariesTemplate());
                }
                nestingDepth.set(nestingDepth.get() + 1);
                try {
                    // store embedded messages in streams before saving
                    for (Attachment tmpAttachment : getAttachments()) {
                        if (tmpAttachment.isEmbeddedMessage()) {
                            // Each embedded message is reloaded, its caches dropped so it is
                            // rebuilt with the same options, and the result replaces the
                            // attachment's stream; the old stream is closed first.
                            try (MailMessage tmpMessage = MailMessage.load(tmpAttachment.getContentStream())) {

                                tmpMessage.sourceStream = null;
                                tmpMessage.cachedData = null;

                                MemoryStream tmpStream = new MemoryStream();
                                tmpMessage.saveToStream(tmpStream, options);
                                // update content stream
                                tmpAttachment.getStream().close();
                                tmpAttachment.setStream(tmpStream);
                            }
                        }
                    }
                    // Both caches are dropped so this message is rebuilt with the new boundaries
                    // rather than written from the loaded tree.
                    sourceStream = null;
                    cachedData = null;
                    saveTo(headerWriter, progressInfo);
                    headerWriter.finish(true);
                } finally {
                    nestingDepth.set(nestingDepth.get() - 1);
                    // Only the outermost call hands null to containsTspecials, once every nested
                    // save has finished.
                    if (nestingDepth.get() == 0) {
                        MultipartPart.containsTspecials(null);
                    }
                }
            } else {
                saveTo(headerWriter, progressInfo);
                headerWriter.finish(true);
            }
            // A final SavedToStream event is raised after any of the paths; the preserved-content
            // path has already raised one above.
            progressInfo.setEventType(ProgressEventType.SavedToStream);
            raiseProgress(progressInfo);
        } finally {
            progressHandler = null;
        }
    }

    /**
     * Runs only for messages with an HTML body and only when the chosen save options ask for the
     * check. If the HTML round-trips through the body encoding nothing changes; otherwise the
     * subject encoding is tried when it differs and round-trips, else the default provider's
     * encoding is used. The body encoding then follows the preferred one.
     */
    private void ensureBodyEncoding(SaveOptions options) {
        if (this.htmlBody == null) {
            return;
        }

        // test if body encoding is to be checked during saving
        boolean checkBodyEncoding = false;
        // Each of the three formats that carry HTML reads the check flag from its own options
        // type; every other format skips the check.
        if (options.getMailMessageSaveType() == MailMessageSaveType.getEmlFormat()
                || options.getMailMessageSaveType() == MailMessageSaveType.getEmlxFormat()) {
            checkBodyEncoding = TypeConverter.convert(options, EmlSaveOptions.class).getCheckBodyContentEncoding();
        } else if (options.getMailMessageSaveType() == MailMessageSaveType.getMHtmlFormat()) {
            checkBodyEncoding = TypeConverter.convert(options, MhtSaveOptions.class).getCheckBodyContentEncoding();
        } else if (options.getMailMessageSaveType() == MailMessageSaveType.getHtmlFormat()) {
            checkBodyEncoding = TypeConverter.convert(options, HtmlSaveOptions.class).getCheckBodyContentEncoding();
        }

        // check body encoding
        if (checkBodyEncoding) {
            // An ASCII body encoding with "é" in the HTML fails here; a UTF-8 subject encoding
            // would then pass the next test and be applied.
            if (isTextEncodable(this.htmlBody, this.bodyEncoding)) {
                return;
            } else if (!EncodingHelper.sameEncoding(this.bodyEncoding, this.getPlainBodyEncoding())
                    && isTextEncodable(this.htmlBody, this.getPlainBodyEncoding())) {
                this.setValue(this.getPlainBodyEncoding());
            } else // reset body encoding to the default text encoding provider's value
            {
                this.setValue(DefaultTextEncodingProvider.INSTANCE.getValue());
            }

            this.bodyEncoding = this.getValue();
        }
    }

    /**
     * Null encoding gives false. The text is encoded and decoded in chunks of at most 100
     * characters and compared with the original; the first mismatch stops the loop. For 250
     * characters the chunks are 100, 100 and 50.
     */
    private boolean isTextEncodable(String text, Encodings encoding) {
        if (encoding == null) {
            return false;
        }

        boolean result = true;

        // process the input string in relatively small parts
        int processedSymbols = 0, step = 100;
        int textLength = text.length();
        while (processedSymbols < textLength && result == true) {
            if (processedSymbols + step > textLength) {
                step = textLength - processedSymbols;
            }

            String part = StringHelper.substring(text, processedSymbols, step);
            String encodedPart = encoding.getString(encoding.getBytes(part));
            result = StringHelper.contentEquals(part, encodedPart);

            processedSymbols += step;
        }

        return result;
    }

    /**
     * Rewinds the kept original bytes and copies all of them into the output.
     */
    private void readStream(Stream stream) {
        sourceStream.setPosition(0);
        StreamCopier.copy(sourceStream, stream);
    }

    /**
     Saves the MailMessage to the EML format specified by {@link SaveOptions#getDefaultEml}.

     @param stream The output stream, where the message data will be written.
     */
    @Override
    public void save(final OutputStream stream) {
        // Same deferred-writer pattern as the two-argument overload, always with the default EML
        // options.
        DeferredWriter.write(new StreamCallback(stream) {
            @Override
            public void invoke(Stream stream) {
                saveEml(stream);
            }
        });
    }

    void saveEml(Stream stream) {
        saveToStream(stream, SaveOptions.getDefaultEml());
    }

    // Return receipt address.
    public final MailAddressCollection getReadReceiptTo() {
        // Read-receipt recipients are held in context's extra-address collection;
        // createReadReceipt addresses the receipt to them.
        return this.context.getExtraAddresses();
    }

    public final void setReadReceiptTo(MailAddressCollection value) {
        this.context.setExtraAddresses(value);
    }

    /**
     * The read-receipt flag is held in the closed field.
     */
    final boolean isReadReceiptEnabled() {
        return this.closed;
    }

    final void setReadReceiptEnabled(boolean value) {
        this.closed = value;
    }

    final Object getLock() {
        return lockObject;
    }

    /**
     * Replaces the lock object with the options' settings; createMessage calls this after loading.
     */
    final void applyOptions(SignedPayload v) {
        lockObject = v;
    }

    /**
     * True only when the top content type was created manually and the message has no recipients,
     * date, return path, sender, subject value, attachments or linked resources.
     */
    final boolean isEmptyReadReceipt() {
        ContentType ct = TypeConverter.convert(getHeaders().getFirstItem(HeaderNameTable.getName(8)),
                ContentType.class);
        if (ct != null && ct.isCreatedManually()) {
            if (context.getCc().size() == 0 && context.getReplyTo().size() == 0 && context.getFrom().size() == 0
                    && context.getTo().size() == 0 && DateTime.op_Equality(context.getDate(), DateTime.MinValue)
                    && context.getReturnPath() == null && context.getSender() == null && context.getMessageId() == null
                    && getAttachments().size() == 0 && getLinkedResources().size() == 0) {
                return true;
            }
        }

        return false;
    }

    /**
     * Builds a two-part receipt. The first part carries bodyText, or a default text naming from
     * when bodyText is empty, in 7-bit; the second carries a fixed type, an extra header and three
     * lines naming from and this message's id. The parts become a MIME tree loaded through the
     * MIME constructor, then From, To and a subject derived from this message's subject are set.
     */
    public final MailMessage createReadReceipt(String from, String bodyText) {
        // Null or empty from throws ArgumentNullException before anything is built.
        if (StringHelper.isNullOrEmpty(from)) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}),
                    ResourceStringDecoder.decode(new byte[]{}));
        }

        // compose the read receipt message
        String rootType = ResourceStringDecoder.decode(new byte[]{});

        String subject = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{this.getSubject()});

        HeaderCollection headers = new HeaderCollection();
        headers.appendValue(HeaderNameTable.getName(8), new ContentType(rootType));

        // create first MimePart (body)
        String cType = ResourceStringDecoder.decode(new byte[]{});

        HeaderCollection secondPartHeader = new HeaderCollection();
        secondPartHeader.appendValue(HeaderNameTable.getName(8), new ContentType(cType));

        String receiptText;
        if (StringHelper.isNullOrEmpty(bodyText)) {
            receiptText = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                    new Object[]{from});
        } else {
            receiptText = bodyText;
        }

        // body part
        MimePart readReceiptPart = new MimePart(secondPartHeader);
        // Both part bodies are encoded with the default encoding.
        readReceiptPart.setContent(new MemoryStream(Encodings.getDefault().getBytes(receiptText)));
        readReceiptPart.setTransferEncoding(TransferEncoding.SevenBit);

        // create second MimePart

        String repType = ResourceStringDecoder.decode(new byte[]{});

        String additionalHeader;

        additionalHeader = ResourceStringDecoder.decode(new byte[]{});

        HeaderCollection headers1 = new HeaderCollection();
        headers1.appendValue(HeaderNameTable.getName(8), new ContentType(repType));
        headers1.decodeValue(HeaderNameTable.getName(4), additionalHeader);

        TextBuffer tBody = new TextBuffer();
        tBody.append(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                new Object[]{from}));
        tBody.append(
                StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{this.getMessageId()}));
        tBody.append(ResourceStringDecoder.decode(new byte[]{}));

        MimePart disposSection = new MimePart(headers1);
        disposSection.setContent(new MemoryStream(Encodings.getDefault().getBytes(tBody.toString())));
        disposSection.setTransferEncoding(TransferEncoding.SevenBit);

        List<HeaderValueCodec> collection = new List<HeaderValueCodec>();
        collection.addItem(readReceiptPart);
        collection.addItem(disposSection);

        MailMessage readReceipt = new MailMessage(new MultipartEntity(headers, collection));
        BodySyncHelper.syncMailMessage(readReceipt);

        readReceipt.setFrom(MailAddress.to_MailAddress(from));
        // The receipt goes to this message's read-receipt recipients, not to its sender.
        readReceipt.setTo(this.getReadReceiptTo());

        // set "Subject"
        readReceipt.setSubject(subject);

        return readReceipt;
    }

    /**
     Adds an item into the alternate views collection.

     @param view Value that specifies AlternateView to be added.
     */
    public void addAlternateView(AlternateView view) {
        // Null views throw; adding a view fires the insert event that clears the caches.
        if (view == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        getAlternateViews().addItem(view);
    }

    /**
     Adds an item into the attachments collection.

     @param attachment Value that specifies attachment to be added.
     */
    public void addAttachment(Attachment attachment) {
        // Condition.
        if (attachment == null) {
            // Null attachments throw; adding one fires the change event that clears the caches and
            // removes a header.
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        // Add attachment.
        getAttachments().addItem(attachment);
    }

    /**
     Disposes the resources held by the MailMessage.
     */
    @Override
    public final void dispose() {
        // A second call returns at once; otherwise handlers are removed before the collections are
        // disposed.
        if (disposed) {
            return;
        }

        this.unSubscribeFromEvents();

        dispose(true);
    }

    @Override
    public void close() {
        // Lets the message be used in try-with-resources; it behaves as dispose.
        this.dispose();
    }

    /**
     * Loads a PFX from the bytes with the password and chooses a detached or opaque signature. The
     * password is turned into a char array, so null throws NullPointerException.
     */
    public MailMessage attachSignature(byte[] certificateRawData, String certificatePassword, boolean detached) {
        SmimeKey key = SmimeKey.loadPFX(new ByteArrayInputStream(certificateRawData), certificatePassword.toCharArray());
        if (detached) {
            return attachDetachedSignature(key);
        } else {
            return attachSignature(key);
        }
    }

    /**
     * Opaque signature with a PFX given as bytes.
     */
    public MailMessage attachSignature(byte[] certificateRawData, String certificatePassword) {
        return attachSignature(SmimeKey.loadPFX(new ByteArrayInputStream(certificateRawData),
                certificatePassword.toCharArray()));
    }

    /**
     Attaches the content signature using the specified signer.

     @param signer An implementation of the Signer interface.
     */
    MailMessage signOpaque(Signer signer) {
        // Both caches are dropped so toMimeBytes serialises the current content. The whole content
        // is signed with the flag false and placed as the single attachment of a read-only copy
        // that keeps this message's headers and receives new content headers from
        // setContentHeaders.
        cachedData = null;
        sourceStream = null;
        byte[] signedData = signer.encode(toMimeBytes(new Object[]{null}, false), false);
        ReadOnlyMailMessage newMsg = new ReadOnlyMailMessage();
        newMsg.assignEntity(this.context);
        setContentHeaders(newMsg, opaqueContentText);
        newMsg.attachments = new AttachmentCollection();
        Attachment att = new Attachment(new MemoryStream(signedData),
                ResourceStringDecoder.decode(new byte[]{}),
                ResourceStringDecoder.decode(new byte[]{}));
        // Handlers are removed before the attachment is added, so onAttachmentsChanged does not
        // remove a header from the signed copy.
        newMsg.unSubscribeFromEvents();
        newMsg.attachments.addItem(att);
        return newMsg;
    }

    /**
     Attaches the content signature using the specified key.

     @param key The signing keys.
     @return The signed email message.
     */
    public MailMessage attachSignature(final SmimeKey key) {
        // Builds a signer from the key and delegates to signOpaque; any Throwable, checked ones
        // included, is wrapped in RuntimeException.
        try {
            Signer signer = new CertificateSigner(key.getPrivateKey(), key.getCertificate());
            return signOpaque(signer);
        } catch (Throwable e) {
            throw new RuntimeException(e);
        }
    }

    /**
     Attaches the detached content signature using the specified key.

     @param key The signing keys.
     @return The signed email message.
     */
    public MailMessage attachDetachedSignature(final SmimeKey key) {
        // Builds a signer from the key and produces a detached signature; any Throwable is wrapped
        // in RuntimeException.
        try {
            Signer signer = new CertificateSigner(key.getPrivateKey(), key.getCertificate());
            return signMessage(signer, false);
        } catch (Throwable e) {
            throw new RuntimeException(e);
        }

    }

    /**
     Attaches the content signature using the specified key.

     @param key The signing keys.
     @param detached When set to true, the signature is detached from the message.
     @return The signed email message.
     */
    public MailMessage attachSignature(final SmimeKey key, boolean detached) {
        // Chooses between the detached and the opaque signature by the flag.
        if (detached) {
            return attachDetachedSignature(key);
        } else {
            return attachSignature(key);
        }
    }

    /**
     * Makes a read-only copy and serialises its content while its header collection is temporarily
     * swapped for an empty one, so the signed bytes hold no message headers. The headers are
     * restored, one header is removed, a new boundary made of a prefix, "_" and a GUID goes into
     * the content type, and the signature becomes an attachment. The signer is stored for later
     * re-signing.
     */
    private MailMessage signMessage(Signer signer, boolean isDetached) {
        cachedData = null;
        sourceStream = null;
        ReadOnlyMailMessage mailData = toMessageData();
        // giving out HeaderCollection
        HeaderCollection headers = mailData.getSettings().getHeaders();
        mailData.getSettings().setHeaders(new HeaderCollection());
        Object[] arr = new Object[]{null};
        // arr receives the boundary list produced by buildParts, which is then attached to the
        // copy.
        byte[] content = mailData.toMimeBytes(arr, isDetached);
        mailData.getSettings().setHeaders(headers);
        // drop the excluded header
        mailData.getHeaders().remove(excludedHeaderName);
        // asosiate boundaries with message
        mailData.boundaries = (List<String>) arr[0];

        String boundary = StringHelper.concat(
                new String[]{ResourceStringDecoder.decode(new byte[]{}), "_",
                        GuidGenerator.newGuid().toString()});

        ContentType cType = new ContentType(StringHelper.concat(
                new String[]{ResourceStringDecoder.decode(new byte[]{}) + signer.getEncodingName()
                                + ResourceStringDecoder.decode(new byte[]{}), boundary,
                        "\""}));

        // The content type is replaced when the header exists and appended otherwise, so exactly
        // one value is present.
        if (mailData.getHeaders().contains(ResourceStringDecoder.decode(new byte[]{}))) {
            mailData.getHeaders().replaceValue(ResourceStringDecoder.decode(new byte[]{}), cType);
        } else {
            mailData.getHeaders().appendValue(ResourceStringDecoder.decode(new byte[]{}), cType);
        }

        // The signature is computed over the bytes taken before the content type changed.
        byte[] signature = signer.encode(content, true);
        MemoryStream msStream = new MemoryStream(signature);

        // Create an Attachment holding the signature
        Attachment attachment = new Attachment(msStream, ResourceStringDecoder.decode(new byte[]{}),
                ResourceStringDecoder.decode(new byte[]{}));
        ContentDisposition disposition = new ContentDisposition();
        disposition.setFileName(ResourceStringDecoder.decode(new byte[]{}));
        attachment.getData2().setContentDisposition(disposition);

        // Unsubscribe from the attachments collection before adding the signature attachment
        mailData.unSubscribeFromEvents();
        // Adds the Attachment containing the signature to the attachment collection
        mailData.attachments.addItem(attachment);

        // save signer
        mailData.signer = signer;
        return mailData;
    }

    private final static String ENCRYPTED_MEDIA_TYPE = zbpb.a(new byte[]{});

private final static String ENCRYPTED_MEDIA_TYPE_ALT = zbpb.a(new byte[]{});

private final static String ENCRYPTED_MEDIA_TYPE_OTHER = zbpb.a(new byte[]{});

private final static String AUXILIARY_TYPE_TEXT = zbpb.a(new byte[]{});

private final static String ENCRYPTED_CONTENT_TYPE_ARGUMENT = zbpb.a(new byte[]{});

private final static String REMOVED_HEADER = zbpb.a(new byte[]{});

private MimeEntity parsedMime;

    /**
     * Sets a content type formatted from the given argument and a content disposition with a fixed
     * file name, replacing existing values or appending new ones, then removes REMOVED_HEADER.
     */
    private static void setContentHeaders(MailMessage mailMessage, String multiPartMessage) {
        ContentType contentType1 = new ContentType(StringHelper.format(zbpb.a(new byte[]{}), new Object[]
                {
                        multiPartMessage
                }));
        if (mailMessage.getHeaders().contains(zbpb.a(new byte[]{}))) {
            mailMessage.getHeaders().replaceValue(zbpb.a(new byte[]{}), contentType1);
        } else {
            mailMessage.getHeaders().appendValue(zbpb.a(new byte[]{}), contentType1);
        }
        ContentDisposition contentDisposition = new ContentDisposition(zbpb.a(new byte[]{}));
        contentDisposition.setFileName(zbpb.a(new byte[]{}));
        if (mailMessage.getHeaders()
                .contains(zbpb.a(new byte[]{}))) {
            mailMessage.getHeaders()
                    .replaceValue(zbpb.a(new byte[]{}), contentDisposition);
        } else {
            mailMessage.getHeaders()
                    .appendValue(zbpb.a(new byte[]{}), contentDisposition);
        }
        mailMessage.getHeaders().remove(REMOVED_HEADER);

    }

    /**
     * Checks whether the message stored in the given file carries a valid signature.
     */
    public static boolean checkSignature(final String fileName) {
        // Null or empty names throw ArgumentException and a missing file throws
        // FileNotFoundException. The file is loaded and checked, usage is reported when licensed,
        // and the stream is disposed either way.
        if (StringHelper.isNullOrEmpty(fileName)) {
            throw new ArgumentException(zbpb.a(new byte[]{}), zbpb.a(new byte[]{}));
        }

        if (!FileHelper.exists(fileName)) {
            throw new FileNotFoundException(zbpb.a(new byte[]{}), fileName);
        }

        FileStream fs = FileHelper.openRead(fileName);
        try {
            boolean result = checkSignatureStream(fs);
            if (LicenseManager.isLicensed()) {
                Metered.reportStreamUsage(fs);
            }
            return result;
        } finally {
            if (fs != null) {
                fs.dispose();
            }
        }
    }

    /**
     * Checks whether the message read from the given stream carries a valid signature.
     */
    public static boolean checkSignature(final InputStream stream) {
        // Wraps the Java stream and checks it; the caller keeps ownership.
        Stream st = Stream.fromJava(stream);
        return checkSignatureStream(st);
    }

    /**
     * Loads the stream, which reports one metered unit, and returns whether SecureEmailManager
     * accepts the signature.
     */
    static boolean checkSignatureStream(Stream fs) {
        MailMessage eml = MailMessage.loadFromStream(fs);
        SecureEmailManager sem = new SecureEmailManager();
        SmimeResult sr = sem.checkSignature(eml);
        if (sr.isSuccess()) {
            return true;
        }
        return false;
    }

    /**
     * check if the eml file has been signed and return certificates involved in
     * signing
     */
    public String[] checkSignature() {
        // Returns the string form of each signing certificate. An entry whose conversion throws
        // the library exception stays null in the array; a failed check throws the result's error.
        SmimeResult sr = new SecureEmailManager().checkSignature(this);
        if (sr.isSuccess()) {
            String[] certs = new String[sr.getSigningCertificates().size()];
            for (int i = 0; i < sr.getSigningCertificates().size(); i++) {
                try {
                    certs[i] = sr.getSigningCertificates().get(i).toString();

                } catch (com.aspose.email.system.exceptions.Exception e) {
                    continue;
                }

            }
            return certs;
        }
        throw sr.getError();
    }

    /**
     * Returns the certificates that signed the message.
     */
    public java.util.List<X509Certificate> checkSignatureCert() {
        // Returns the signing certificates as a list, or throws the result's error when the check
        // fails.
        SecureEmailManager sem = new SecureEmailManager();
        SmimeResult sr = sem.checkSignature(this);
        if (sr.isSuccess()) {
            return sr.getSigningCertificates();
        }
        throw sr.getError();
    }

    /**
     * Remove signature from the body and return the original email
     */
    public MailMessage removeSignature() {
        // Two paths. For a detached signature, the message is saved, reloaded without metering,
        // given an empty content type, stripped of one header, and the signature attachment at the
        // same index is removed. Otherwise the signed data from a matching view or attachment is
        // unwrapped and parsed as a message when it looks like one, or used as a plain-text body
        // under copied headers.
        MemoryStream ms = new MemoryStream();
        try {

            boolean issignatureFound = false;
            ContentType ct = getHeaders().get_Item(zbpb.a(new byte[]{})) != null ?
                    new ContentType(getHeaders().get_Item(zbpb.a(new byte[]{}))) : new ContentType();

            if ((StringHelper.equalsWithComparison(ct.getMediaType(), zbpb.a(new byte[]{}), StringComparison.OrdinalIgnoreCase)) ||
                    (StringHelper.equalsWithComparison(ct.getMediaType(), zbpb.a(new byte[]{}), StringComparison.OrdinalIgnoreCase))) {
                //signed detached
                for (int i = 0; i < getAttachments().size(); i++) {
                    Attachment att = getAttachments().get_Item(i);
                    // The signature attachment must match one of two media types and a fixed name,
                    // ignoring case.
                    if (((StringHelper.equalsWithComparison(att.getContentType().getMediaType(), zbpb.a(new byte[]{}), StringComparison.OrdinalIgnoreCase)) ||
                            (StringHelper.equalsWithComparison(att.getContentType().getMediaType(), zbpb.a(new byte[]{}), StringComparison.OrdinalIgnoreCase))) &&
                            (StringHelper.equalsWithComparison(att.getName(), zbpb.a(new byte[]{}), StringComparison.OrdinalIgnoreCase))) {

                        //Copy mail message from message class as attachment is without headers
                        this.saveEml(ms);

                        MailMessage res = MailMessage.loadUnmetered(ms);
                        //Reset content type
                        res.getHeaders().replaceValue(zbpb.a(new byte[]{}), new ContentType());
                        res.getHeaders().remove(KnownHeaders.get(40));
                        // Removes by the index found in this message, relying on the reloaded copy
                        // listing its attachments in the same order.
                        res.getAttachments().removeAt(i);
                        return res;
                    }

                }
            }
            // The first matching view and the first matching attachment are both searched; each
            // copies its bytes into ms.
            for (AlternateView av : getAlternateViews()) {
                if ((zbpb.a(new byte[]{}).equals(av.getContentType().getMediaType()) ||
                        zbpb.a(new byte[]{}).equals(av.getContentType().getMediaType()))
                        && (
                        (zbpb.a(new byte[]{}).equals(av.getContentType().getParameters().get_Item(zbpb.a(new byte[]{})))) ||
                                zbpb.a(new byte[]{}).equals(av.getContentType().getName())
                )) {
                    issignatureFound = true;
                    av.copyStream(ms);
                    break;
                }
            }
            for (Attachment att : getAttachments()) {
                if ((zbpb.a(new byte[]{}).equals(att.getContentType().getMediaType()) ||
                        zbpb.a(new byte[]{}).equals(att.getContentType().getMediaType()))
                        && (
                        (zbpb.a(new byte[]{}).equals(att.getContentType().getParameters().get_Item(zbpb.a(new byte[]{})))) ||
                                zbpb.a(new byte[]{}).equals(att.getContentType().getName())
                )) {
                    issignatureFound = true;
                    att.copyStream(ms);
                    break;
                }
            }
            // No view or attachment with signed data throws InvalidOperationException.
            if (!issignatureFound) {
                throw new InvalidOperationException(zbpb.a(new byte[]{}));
            }
            Object pkdata = null;
            pkdata = PalCryptographyBC.extractSignedContent(ms.toArray());

            MailMessage results = null;

            MemoryStream signedData = new MemoryStream((byte[]) pkdata);
            // The format code decides how the unwrapped bytes are read: codes 2 and 3 are parsed
            // as a message, anything else is used as text.
            int foundFormat = FileFormatUtil.detectTextFormat(signedData);

            if (foundFormat == 2 || foundFormat == 3) {
                signedData.setPosition(0L);
                // A parsed message gets this message's standard headers appended, skipping the two
                // names copyHeaders leaves out.
                results = loadFromStream((Stream) new MemoryStream((byte[]) pkdata));
                // Copy headers added before signing
                copyHeaders(context.getStandardHeaders(), results.getHeaders());
            } else {
                // Unrecognised content keeps this message's headers, takes an empty content type
                // and uses the bytes decoded with the default encoding as its plain body.
                results = new MailMessage(false);
                results.assignEntity(context);
                results.getHeaders().replaceValue(zbpb.a(new byte[]{}), new ContentType());
                results.setBody(Encodings.defaultEncoding().getString(((byte[]) pkdata)));
            }
            return results;
        } finally {
            if (ms != null) {
                ms.dispose();
            }
        }
    }

    /**
     * Strategy for the two operations decryptWith may need: decrypting enveloped data and
     * extracting signed data.
     */
    interface ByteEncryptor {
        byte[] decryptContent(byte[] data);

        byte[] extractSignedContent(byte[] data);
    }

    /**
     * Decrypts the message without an explicit key.
     */
    public MailMessage decrypt() {
        // Uses a transform with a null key.
        return decryptWith(new CryptoTransform(null));
    }

    /**
     * Decryption
     *
     * @param key the key used to decrypt
     */
    public MailMessage decrypt(final SmimeKey key) {
        return decryptWith(new CryptoTransform(key));
    }

    /**
     * @param certificateRawData The pkcs12 key content
     * @param certificatePassword The password of the pkcs12 key
     */
    public MailMessage decrypt(byte[] certificateRawData, String certificatePassword) {
        // Loads a PFX from the bytes with the password and decrypts with it; a null password
        // throws NullPointerException.
        SmimeKey rsa = SmimeKey.loadPFX(new ByteArrayInputStream(certificateRawData), certificatePassword.toCharArray());
        return decryptWith(new CryptoTransform(rsa));
    }

    /**
     * Looks first for a named attachment when the top content type is one of three encrypted media
     * types, then for the first view or attachment with one of two such types. The part's
     * parameter is looked up in keywordIndex: position 11 extracts signed content, 12 decrypts,
     * anything else gives nothing. No data throws InvalidOperationException; otherwise the bytes
     * are loaded as a message that receives this message's headers.
     */
    private MailMessage decryptWith(ByteEncryptor cryptoTransform) {
        MemoryStream ms = null;
        try {

            Object pkdata = null;
            ms = new MemoryStream();
            // Check if Mail message is encrypted
            ContentType ctp = (getHeaders().get_Item(zbpb.a(new byte[]{})) != null) ?
                    new ContentType(getHeaders().get_Item(zbpb.a(new byte[]{}))) : new ContentType();

            //Attached encrypted
            if ((ENCRYPTED_MEDIA_TYPE.equals(ctp.getMediaType()) || ENCRYPTED_MEDIA_TYPE_ALT.equals(ctp.getMediaType()) || ENCRYPTED_MEDIA_TYPE_OTHER.equals(ctp.getMediaType()))) {
                for (Attachment att : getAttachments()) {
                    if (zbpb.a(new byte[]{}).equals(att.getName())) {
                        att.copyStream(ms);
                        // Only the first attachment with the fixed name is tried, whatever its
                        // result.
                        switch (keywordIndex.indexOf(ctp.getParameters().get_Item(zbpb.a(new byte[]{})))) {
                            case 11:
                                pkdata = cryptoTransform.extractSignedContent(ms.toArray());
                                break;
                            case 12:
                                pkdata = cryptoTransform.decryptContent(ms.toArray());
                                break;
                            default:
                                pkdata = null;
                                break;
                        }
                        break;
                    }
                }
            }
            if (pkdata == null) {
                List<AttachmentBase> allParts = getAllParts();
                // otherwise use the first encrypted part found anywhere in the message
                for (AttachmentBase part : allParts) {
                    // Only the first part with a matching media type is tried; the loop ends after
                    // it either way.
                    if (!(ENCRYPTED_MEDIA_TYPE.equals(part.getContentType().getMediaType()) || ENCRYPTED_MEDIA_TYPE_ALT.equals(part.getContentType().getMediaType()))) {
                        continue;
                    }
                    part.copyStream(ms);
                    switch (keywordIndex.indexOf(part.getContentType().getParameters().get_Item(zbpb.a(new byte[]{})))) {
                        case 11:
                            pkdata = cryptoTransform.extractSignedContent(ms.toArray());
                            break;
                        case 12:
                            pkdata = cryptoTransform.decryptContent(ms.toArray());
                            break;
                        default:
                            pkdata = null;
                    }
                    break;
                }

            }
            if (pkdata == null) {
                throw new InvalidOperationException(zbpb.a(new byte[]{}));
            }
            // Loading the decrypted bytes goes through loadFromStream, so it reports one metered
            // unit.
            MailMessage results = loadFromStream((Stream) new MemoryStream((byte[]) pkdata));
            // Copy the outer headers of this message
            copyHeaders(context.getStandardHeaders(), results.getHeaders());
            return results;
        } finally {
            if (ms != null) {
                ms.dispose();
            }
        }
    }

    /**
     * Encrypt a message
     *
     * @param certificateRawData The pkcs12 key content
     * @param certificatePassword The password of the pkcs12 key
     */
    public MailMessage encrypt(final byte[] certificateRawData, String certificatePassword) {
        SmimeKey rsa = SmimeKey.loadPFX(new ByteArrayInputStream(certificateRawData), certificatePassword.toCharArray());
        return encrypt(rsa);
    }

    /**
     * Encrypt a message
     *
     * @param key the keys whose certificates receive the message
     */
    public MailMessage encrypt(SmimeKey... key) {
        // Needs at least one key. The MIME form of the current content is encrypted for every
        // key's certificate, and a read-only copy with the same headers, encrypted content headers
        // and the data as its only attachment is returned. Any Throwable is wrapped in
        // RuntimeException.
        if (key == null || key.length == 0) {
            throw new ArgumentException(zbpb.a(new byte[]{}));
        }
        try {
            parsedMime = null;
            sourceStream = null;
            byte[] toEncrypt = this.toMimeBytes(new Object[]{null}, false);
            // A set is used, so the same certificate given twice is used once.
            final Set certs = new HashSet();
            for (SmimeKey key1 : key) {
                certs.add(key1.getCertificate());
            }
            final byte[] data = PalCryptographyBC.encrypt(toEncrypt, certs);
            ReadOnlyMailMessage mailMessage = new ReadOnlyMailMessage();
            mailMessage.assignEntity(this.context);
            setContentHeaders(mailMessage, ENCRYPTED_CONTENT_TYPE_ARGUMENT);

            mailMessage.attachments = new AttachmentCollection();
            Attachment attachment = new Attachment(
                    new MemoryStream(data), zbpb.a(new byte[]{}),
                    zbpb.a(new byte[]{})
            );
            mailMessage.attachments.addItem(attachment);

            return mailMessage;
        } catch (Throwable ef) {
            throw new RuntimeException(ef);
        }

    }

    /**
     * Signs the message with DKIM
     *
     * @param rsa private key
     * @param signatureInfo the DKIM signature settings
     */
    public MailMessage dKIMSign(final PrivateKey rsa, final DKIMSignatureInfo signatureInfo) {
        // Delegates DKIM signing to DkimSigner, which returns the signed message.
        DkimSigner manager = new DkimSigner(rsa, signatureInfo);

        return manager.signMessage(this);

    }

    /**
     * Checks whether the message is a bounce notification
     */
    public BounceResult checkBounced() {

        // A new BounceChecker analyses this message each time.
        return new BounceChecker().check(this);
    }

    /**
     * Enumerator that yields its message exactly once: the first hasNext returns true and marks it
     * consumed, later calls return false until reset. next does not check the flag and always
     * returns the message.
     */
    private static class MessageEnumerator implements IGenericEnumerator {
        private final MailMessage message;

        public final MailMessage getMessage() {
            return message;
        }

        public final boolean hasNext() {
            if (consumed)
                return false;
            consumed = true;
            return true;
        }

        public final void reset() {
            consumed = false;
        }

        public final void dispose() {
        }

        private boolean consumed;

        public MessageEnumerator(MailMessage items) {
            this.message = items;
            consumed = false;
        }

        public void remove() {
            throw new UnsupportedOperationException();
        }

        @Override
        public Object next() {
            return getMessage();
        }
    }

    /**
     * Returns an enumerator that yields this message once.
     */
    public final IGenericEnumerator<MailMessage> iterator() {

        // Each call creates a new enumerator, so every for-each loop over a message sees that one
        // message once.
        return new MessageEnumerator(this);

    }

    /**
     * Does nothing unless a save has installed a progress handler; the save methods clear it when
     * they finish.
     */
    final void raiseProgress(ProgressEventHandlerInfo Info) {

        if (this.progressHandler != null) {
            progressHandler.invoke(Info);
        }
    }

    /**
     * Null throws; otherwise the given headers are copied into the existing context object, which
     * is not replaced.
     */
    final void assignEntity(MessageHeaders entity) {

        Checks.requireNonNull(entity, zbpb.a(new byte[]{}));

        context.copyFrom(entity);

    }

    /**
     * Like loadHeaders but with MimeParser; only the headers are kept and context is replaced.
     */
    final void loadFromStream3(Stream stream) {
        MimeParser loader = new MimeParser(stream);
        MimeEntity message = loader.parseMessage();
        this.context = new MessageHeaders(message != null ? message.getHeaders() : new HeaderCollection());
    }

    /**
     * Writes only the standard headers of context to a growable stream and returns its text; the
     * stream is disposed even if writing fails.
     */
    final String toMimeString() {

        GrowableMemoryStream stream = new GrowableMemoryStream();
        try {
            HeaderWriter writer = new HeaderWriter(stream);
            writer.setHeaders(this.context.getStandardHeaders());
            writer.flushBuffer();
            writer.execute();
            return stream.toString();
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }

    final void ensureLoaded() {
    }

    /**
     * buildParts runs first so context holds the current body tree and the boundary list is
     * refreshed. The total for progress is the number of leaf parts, the encoding is handed to the
     * writer as state, and context writes with a handler forwarding progress events.
     */
    final void saveTo(MailRequest dataEventData, ProgressEventHandlerInfo info) {

        this.boundaries = this.buildParts();

        if (info != null) {
            info.setEventType(ProgressEventType.MimeStructureCreated);
            info.setTotalMimePartCount(countParts(this.context.getBody()));
            this.raiseProgress(info);
        }

        dataEventData.setState(this.getValue());

        this.context.writeTo(dataEventData, info, new ConversionProgressEventHandler() {
            public void invoke(ProgressEventHandlerInfo o) {
                raiseProgress(o);
            }
        });
    }

    // Counts the leaf MIME parts below the given node.
    private static int countParts(HeaderValueCodec node) {
        // Counts leaf parts: a multipart holding a text part and a multipart with two parts gives
        // 1 + 2 = 3.
        int count = 0;
        if (TypeConverter.isInstanceOf(node, MultipartEntity.class)) {
            for (Object element : ((MultipartEntity) node).getParts()) {
                count += countParts((HeaderValueCodec) element);
            }
        } else {
            count++;
        }
        return count;
    }

private static final String firstText = zbpb.a(new byte[]{});

private static final String secondText = zbpb.a(new byte[]{});

private static final String thirdText = zbpb.a(new byte[]{});

private static final String fourthText = zbpb.a(new byte[]{});

private static final String fifthText = zbpb.a(new byte[]{});

private static final String sixthText = zbpb.a(new byte[]{});

/**
 * Opaque state object starting as a MessageState; setState notifies StateNotifier after each
 * change.
 */
private Object state = new MessageState();

/**
 * Header data used by the two-argument loadFromMime and the text readers.
 */
MessageHeaderData headerData;

private String[] headerTokens;

/**
 * Encoding used to read text parts; resolveEncoding sets it together with bodyEncoding.
 */
Encodings textEncoding;

boolean encodingSpecified;

List<String> extraLines = new List<>();

private boolean bodyPrepared;

boolean converted = false;

    interface MimePartAccess {
        byte[] transform(byte[] data, boolean last);

        String getName();
    }

    /**
     * Builds a comma separated description of the body flags.
     */
    final String flagsToString() {
        // Empty when no flag is set. The single value 134217728 gives one fixed word; otherwise
        // bits 1, 2 and 4 each add a word, separated by commas. For example, 5 gives the first and
        // third words joined by ",".
        String returnValue = StringHelper.EMPTY;
        if (this.bodyFlags != 0) {
            TextBuffer sb = new TextBuffer(zbpb.a(new byte[]{}));
            boolean hasFlag = false;
            if (this.bodyFlags == 134217728) {
                sb.append(zbpb.a(new byte[]{}));
            } else {
                if ((this.bodyFlags & 1) > 0) {
                    sb.append(zbpb.a(new byte[]{}));
                    hasFlag = true;
                }
                if ((this.bodyFlags & 2) > 0) {
                    if (hasFlag) {
                        sb.append(",");
                    }
                    sb.append(zbpb.a(new byte[]{}));
                    hasFlag = true;
                }
                if ((this.bodyFlags & 4) > 0) {
                    if (hasFlag) {
                        sb.append(",");
                    }
                    sb.append(zbpb.a(new byte[]{}));
                }
            }
            returnValue = sb.toString();
        }
        return returnValue;
    }

    final Object getState() {
        return state;
    }

    /**
     * Stores the state and then notifies StateNotifier, so listeners see the new value.
     */
    final void setState(Object state) {
        this.state = state;
        StateNotifier.onStateChanged(this);
    }

    /**
     * Runs only once and only for explicit disposal. Disposes the collections and the generated
     * view and drops bodies and encodings; the collection fields remain set, but the getters throw
     * from now on.
     */
    protected void dispose(boolean disposing) {
        if (disposing && !disposed) {
            disposed = true;
            if (alternateViews != null) {
                alternateViews.dispose();
            }
            if (attachments != null) {
                attachments.dispose();
            }
            if (alternateView != null) {
                alternateView.dispose();
            }
            if (linkedResources != null) {
                linkedResources.dispose();
            }
            textBody = null;
            htmlBody = null;
            textEncoding = null;
            bodyEncoding = null;
        }
    }

    /**
     * Copies headers, bodies, encodings, flags, views, resources, attachments and extra lines into
     * a new AmpMessage, then reads the AMP view's text, without trimming, into ampHtmlBody.
     */
    private AmpMessage toAmpMessage() {
        AmpMessage message = new AmpMessage();
        message.assignEntity(context);
        if (textBody != null) {
            message.textBody = StringHelper.copy(textBody);
        }
        if (htmlBody != null) {
            message.htmlBody = StringHelper.copy(htmlBody);
        }
        if (sourceStream != null) {
            sourceStream.setPosition(0L);
            message.sourceStream = new MemoryStream();
            StreamUtils.copy(sourceStream, message.sourceStream);
        }
        message.hasHtmlBody = this.hasHtmlBody;
        message.bodyEncoding = bodyEncoding;
        message.bodyFlags = bodyFlags;
        message.encodingSpecified = encodingSpecified;
        message.textEncoding = textEncoding;
        if (alternateViews.size() > 0) {
            for (int i = 0; i < alternateViews.size(); i++) {
                message.alternateViews.addItem(alternateViews.get_Item(i).hasData());
            }
        }
        if (linkedResources.size() > 0) {
            for (int i = 0; i < linkedResources.size(); i++) {
                message.linkedResources.addItem(linkedResources.get_Item(i).readContentString());
            }
        }
        if (attachments.size() > 0) {
            for (int i = 0; i < attachments.size(); i++) {
                message.attachments.addItem(attachments.get_Item(i).copy());
            }
        }
        message.extraLines.addRange(extraLines);
        AlternateView view = message.getAlternateViews().findByMediaType(AmpMessage.alternateViewKey);
        if (view != null) {
            message.ampHtmlBody = readText(view.getData2(), false, resolveEncoding(view.getData2()));
        }
        return message;
    }

    /**
     * Builds a read-only copy for signing. Like deepClone it copies bodies, source bytes,
     * encodings and content, but it also copies textEncoding, encodingSpecified and extraLines and
     * leaves out the boundary list and raw headers.
     */
    private ReadOnlyMailMessage toMessageData() {
        ReadOnlyMailMessage copy = new ReadOnlyMailMessage();
        copy.assignEntity(context);
        if (textBody != null) {
            copy.textBody = StringHelper.copy(textBody);
        }
        if (htmlBody != null) {
            copy.htmlBody = StringHelper.copy(htmlBody);
        }
        if (sourceStream != null) {
            sourceStream.setPosition(0L);
            copy.sourceStream = new MemoryStream();
            StreamUtils.copy(sourceStream, copy.sourceStream);
        }
        copy.hasHtmlBody = this.hasHtmlBody;
        copy.bodyEncoding = bodyEncoding;
        copy.bodyFlags = bodyFlags;
        copy.encodingSpecified = encodingSpecified;
        copy.textEncoding = textEncoding;
        if (alternateViews.size() > 0) {
            for (int i = 0; i < alternateViews.size(); i++) {
                copy.alternateViews.addItem(alternateViews.get_Item(i).hasData());
            }
        }
        if (linkedResources.size() > 0) {
            for (int i = 0; i < linkedResources.size(); i++) {
                copy.linkedResources.addItem(linkedResources.get_Item(i).readContentString());
            }
        }
        if (attachments.size() > 0) {
            for (int i = 0; i < attachments.size(); i++) {
                copy.attachments.addItem(attachments.get_Item(i).copy());
            }
        }
        copy.extraLines.addRange(extraLines);
        return copy;
    }

    /**
     * Rewrites HTML references for resources loaded with file information. Absolute URIs of one
     * scheme get a new content id built from the last URI segment and the id, and the first
     * matching reference is rewritten to it; the file information is then cleared. Relative
     * resources whose disposition file name equals the original string have every matching
     * reference rewritten. The result passes through getHtmlWithResources.
     */
    private static void updateLinkedResourceReferences(MailMessage[] messages) {
        String htmlBody = messages[0].getHtmlBody();
        Iterable iterable = RegexMatcher.matches(htmlBody,
                zbpb.a(new byte[]{}), 0);
        for (LinkedResource resource : messages[0].linkedResources) {
            if (resource.getFileInfo() != null) {
                if (resource.getFileInfo().isAbsolute()) {
                    if (StringHelper.startsWith(resource.getFileInfo().getScheme(), zbpb.a(new byte[]{}))) {
                        String source = StringHelper.EMPTY;
                        for (RegexMatch match : (Iterable<RegexMatch>) iterable) {
                            if (StringHelper.isNullOrEmpty(match.getValue())) {
                                continue;
                            }
                            // Each match is trimmed of its first 5 and last characters: a
                            // 20-character match leaves 14 characters to compare with the URI.
                            source = StringHelper.trim(StringHelper.substring(match.getValue(), 5, match.getValue().length() - 6), new char[]{});
                            if (StringHelper.indexOf(resource.getFileInfo().getOriginalString(), source, StringComparison.Ordinal) != -1) {
                                break;
                            }
                            source = StringHelper.EMPTY;
                        }
                        if (StringHelper.isNullOrEmpty(resource.getContentId())) {
                            resource.setContentId(GuidGenerator.newGuid().toString());
                        }
                        // The id is uppercased with dashes removed; "1a2b3c4d-5e6f-..." becomes
                        // "1A2B3C4D5E6F...", giving "1A2B3C4D" and the eight characters from index
                        // 9 in the new content id.
                        String id = StringHelper.replace(StringHelper.toUpperInvariant(resource.getContentId()), "-", StringHelper.EMPTY);
                        resource.setContentId(StringHelper.concat(new String[]{resource.getFileInfo().getSegments()[resource.getFileInfo().getSegments().length - 1], "@",
                                StringHelper.substring(id, 0, 8), ".", StringHelper.substring(id, 9, 8)}));
                        // The reference is rewritten only when a match was found; otherwise the
                        // HTML keeps its old text.
                        if (!StringHelper.equals(source, StringHelper.EMPTY)) {
                            htmlBody = messages[0].replaceContentId(htmlBody, resource, source);
                        }
                        resource.setFileInfo((RequestContext) null);
                    }
                    continue;
                }
                if (resource.getData2() != null && resource.getData2().getContentDisposition() != null
                        && StringHelper.equals(resource.getData2().getContentDisposition().getFileName(), resource.getFileInfo().getOriginalString())) {
                    for (RegexMatch match : (Iterable<RegexMatch>) iterable) {
                        if (!StringHelper.isNullOrEmpty(match.getValue())) {
                            String source = StringHelper.trim(StringHelper.substring(match.getValue(), 5, match.getValue().length() - 6), new char[]{});
                            if (StringHelper.indexOf(resource.getFileInfo().getOriginalString(), source, StringComparison.OrdinalIgnoreCase) != -1) {
                                htmlBody = messages[0].replaceContentId(htmlBody, resource, source);
                            }
                        }
                    }
                }
            }
        }
        messages[0].setHtmlBody(getHtmlWithResources(htmlBody, messages[0]));
    }

    /**
     * Null source or target throws. Every header except the names at positions 13 and 25 of
     * keywordIndex, compared in lowercase, has all its values appended, so values already in the
     * target stay and duplicates can appear.
     */
    private static void copyHeaders(HeaderCollection source, HeaderCollection target) {
        if (source == null) {
            throw new ArgumentNullException(zbpb.a(new byte[]{}));
        }
        if (target == null) {
            throw new ArgumentNullException(zbpb.a(new byte[]{}));
        }
        for (String name : source.getAllKeys()) {
            switch (keywordIndex.indexOf(StringHelper.toLowerInvariant(name))) {
                case 13:
                case 25:
                    break;
                default:
                    {
                        Iterator iterator = source.getList(name).iterator();
                        while (iterator.hasNext()) {
                            target.appendValue(name, iterator.next());
                        }
                        break;
                    }
            }
        }
    }

    /**
     * Copies only headers the target does not have, whose trimmed lowercase name starts with one
     * prefix and not with another. Names that allow several values get each value appended; for
     * other names each value replaces the previous one, so the last wins.
     */
    private static void copyCustomHeaders(MimePart part, HeaderCollection collection) {
        if (part == null) {
            throw new ArgumentNullException(zbpb.a(new byte[]{}));
        }
        if (collection == null) {
            throw new ArgumentNullException(zbpb.a(new byte[]{}));
        }
        for (String name : part.getHeaders().getAllKeys()) {
            String lowerName = name.trim().toLowerCase();
            if (!collection.contains(name) && lowerName.startsWith(zbpb.a(new byte[]{}))
                    && !lowerName.startsWith(zbpb.a(new byte[]{}))) {
                Iterator iterator = part.getHeaders().getList(name).iterator();
                while (iterator.hasNext()) {
                    Object value = iterator.next();
                    if (HeaderNames.allowsMultipleValues(name)) {
                        collection.appendValue(name, value);
                        continue;
                    }
                    collection.replaceValue(name, value);
                }
            }
        }
    }

    // Moves the message content into a TNEF container stored as a single attachment.
    private void wrapIntoTnefAttachment() {
        String body = getBody();
        if (getTnefBody() == null) {
            MapiMessage message = MapiMessage.fromMailMessage(this, new MapiConversionOptions());
            setTnefReader(new TnefMessage(message));
        } else {
            // The list gathers attachments, top-level resources and every view's resources, so the
            // TNEF reader receives all of them.
            List list = new List<>();
            Iterator iterator = attachments.iterator();
            while (iterator.hasNext()) {
                list.addItem((Attachment) iterator.next());
            }
            Iterator iterator1 = linkedResources.iterator();
            while (iterator1.hasNext()) {
                list.addItem((LinkedResource) iterator1.next());
            }
            Iterator iterator2 = alternateViews.iterator();
            while (iterator2.hasNext()) {
                Iterator iterator3 = ((AlternateView) iterator2.next()).getLinkedResources().iterator();
                while (iterator3.hasNext()) {
                    list.addItem((LinkedResource) iterator3.next());
                }
            }
            getTnefBody().updateAttachments(list);
            getTnefBody().updateHtmlBody(alternateViews);
        }
        attachments.clear();
        alternateViews.clear();
        linkedResources.clear();
        setBody(body);
        MemoryStream stream = new MemoryStream();
        getTnefBody().writeTo(stream);
        // The reader's file name is used when present; otherwise a fixed name is used.
        String name = !StringHelper.isNullOrEmpty(getTnefBody().fileName) ? getTnefBody().fileName : zbpb.a(new byte[]{});
        attachments.addItem(new Attachment(stream, name, TnefMessage.tnefMediaType));
    }

    /**
     * Replaces the three collections with new instances, which have no handlers yet, and resets
     * bodies, flags and disposal so a new import starts from an empty message; context is not
     * touched.
     */
    private void resetContent() {
        alternateViews = new AlternateViewCollection();
        attachments = new AttachmentCollection();
        linkedResources = new LinkedResourceCollection();
        alternateView = null;
        textBody = null;
        htmlBody = null;
        bodyEncoding = null;
        hasHtmlBody = false;
        disposed = false;
        headerData = null;
        bodyFlags = 0;
    }

    private void loadFromMime(MultipartPart entity, boolean keepSource) {
        if (entity != null) {
            if (keepSource && entity.getParts().size() > 0) {
                cachedData = entity;
            }
            headerData = new MessageHeaderData(entity.getHeaders());
            if (entity.getHeaders().contains(HeaderNameTable.getName(13))) {
                this.headerTokens = StringHelper.split(entity.getHeaders().get_Item(HeaderNameTable.getName(13)), new char[]{','}, (short) 1);
            }
            processPart(entity);
            if (entity.getContentType() != null && !isSigned() && !isEncrypted()) {
                headerData.getHeaders().appendValue(zbpb.a(new byte[]{}), entity.getContentType());
            }
        } else {
            headerData = new MessageHeaderData(new HeaderCollection());
        }
        initTextEncoding(entity);
        if (entity != null && entity.getContentType() != null && !StringHelper.isNullOrEmpty(entity.getContentType().getMediaType())
                && StringHelper.startsWith(entity.getContentType().getMediaType(), zbpb.a(new byte[]{}))) {
            readBodyText(entity);
        }
        readTrailingText(entity);
    }

    private void initTextEncoding(MultipartPart entity) {
        if (textEncoding == null) {
            if (fallbackEncoding != null) {
                textEncoding = fallbackEncoding;
            } else if (entity != null) {
                textEncoding = entity.findCharset();
            } else {
                textEncoding = Encodings.getDefault();
            }
        }
        if (fallbackEncoding == null && textEncoding != null || textEncoding != null && bodyPrepared) {
            EncodedText headerValue = TypeConverter.as(headerData.getHeaders().getFirstItem(HeaderNames.getHeaderName(30)), EncodedText.class);
            if (headerValue != null) {
                headerValue.setEncoding(textEncoding);
            }
        }
    }

    private void readTrailingText(MultipartPart entity) {
        if (entity != null && entity.getTrailingStream() != null && entity.getTrailingStream().canRead()) {
            MemoryStream stream = TypeConverter.as(entity.getTrailingStream(), MemoryStream.class);
            if (stream != null && stream.getLength() > 0L) {
                Encodings encoding = this.textEncoding;
                if (encoding == null) {
                    encoding = Encodings.getDefault();
                }
                headerData.setTrailingText(StringHelper.trimEnd(encoding.getString(stream.toArray()), '\r', '\n'));
            }
        }
    }

    private void readBodyText(MultipartPart entity) {
        if (entity != null && entity.getContent().canRead()) {
            MemoryStream stream = TypeConverter.as(entity.getContent(), MemoryStream.class);
            if (stream != null && stream.getLength() > 0L) {
                Encodings encoding = this.textEncoding;
                if (encoding == null) {
                    encoding = Encodings.getDefault();
                }
                headerData.setBodyText(StringHelper.trimEnd(encoding.getString(stream.toArray()), '\r', '\n'));
            }
        }
    }

    private void parseMixedParts(HeaderValueCodec node) {
        if (node != null && TypeConverter.as(node, MultipartPart.class) != null) {
            addBoundary(TypeConverter.as(node, MultipartPart.class));
            List list = ((MultipartPart) node).getParts();
            if (list != null && list.size() >= 1) {
                Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    MimePart part = (MimePart) (HeaderValueCodec) iterator.next();
                    ContentType type = part.getContentType();
                    if (type == null) {
                        ContentType defaultType = new ContentType(zbpb.a(new byte[]{}));
                        part.setContentType(defaultType);
                        type = defaultType;
                    }
                    ContentType contentType = type;
                    String mediaType = StringHelper.toLowerInvariant(contentType.getMediaType());
                    switch (keywordIndex.indexOf(mediaType)) {
                        case 14:
                            processPart(TypeConverter.as(part, MultipartPart.class));
                            continue;
                        case 15:
                            processMultipart(part, true);
                            continue;
                        case 16:
                        case 17:
                            {
                                AlternateView view = new AlternateView();
                                addMultipartParts(part, view);
                                if (view.getData2().getContent() != null && view.getData2().getContent().getLength() > 0L) {
                                    getAlternateViews().addItem(view);
                                }
                                continue;
                            }
                        case 18:
                            if (textBody == null) {
                                processTextBody(part, false, null);
                            }
                            continue;
                        case 19:
                            processHtmlBody(part, false, null);
                            continue;
                        default:
                            if (part.getHeaders()
                                    .contains(zbpb.a(new byte[]{})) && zbpb.a(new byte[]{})
                                    .equals(part.getHeaders()
                                    .get_Item(zbpb.a(new byte[]{}))) || StringHelper.startsWith(mediaType,
                                    zbpb.a(new byte[]{}))
                                    && !StringHelper.isNullOrEmpty(contentType.getName())) {
                                getAttachments().addItem(new Attachment(part));
                                continue;
                            }
                            getAlternateViews().addItem(new AlternateView(part));
                            continue;
                    }
                }
            }
        }
    }

    /**
     * An attachment-like part has a disposition whose type matches a fixed value ignoring case, or
     * passes hasMatchingFileName.
     */
    private static boolean isAttachmentPart(MimePart part) {
        final ContentDisposition cd = part.getContentDisposition();
        return cd != null && (StringHelper.compareEquals(cd.getDispositionType(),
                zbpb.a(new byte[]{}), StringComparison.OrdinalIgnoreCase) || hasMatchingFileName(part));
    }

    /**
     * True for a disposition of another fixed type whose file name, lowercased, ends with a fixed
     * suffix.
     */
    private static boolean hasMatchingFileName(MimePart part) {
        final ContentDisposition cd = part.getContentDisposition();
        return part != null
                && StringHelper.compareEquals(cd.getDispositionType(), zbpb.a(new byte[]{}), StringComparison.OrdinalIgnoreCase)
                && !StringHelper.isNullOrEmpty(cd.getFileName())
                && StringHelper.endsWith(cd.getFileName().toLowerCase(), zbpb.a(new byte[]{}));
    }

    /**
     * Without a target view, an attachment-like part is added as an attachment and null is
     * returned. Otherwise the encoding is resolved, which also updates the body encoding, and
     * non-empty content is read. Non-empty text goes into a new view, or into the given view with
     * the part's headers copied, and is returned; empty text or empty content gives null.
     */
    private String readTextPart(MimePart part, boolean embedded, AlternateView view) {
        if (view == null && isAttachmentPart(part)) {
            addAttachmentFromPart(part, embedded);
            return null;
        }
        Encodings encoding = resolveEncoding(part);
        if (part.getContent() != null && part.getContent().getLength() != 0L) {
            part.reset();
            String text = readText(part, embedded, encoding);
            ContentType type = part.getContentType();
            if (!StringHelper.isNullOrEmpty(text)) {
                if (view == null) {
                    AlternateView newView;
                    // A MimeEntity becomes a view built from the decoded text, keeping the part's
                    // transfer encoding unless it is Unknown; any other part is wrapped as is and
                    // has its text content set.
                    if (TypeConverter.is(part, MimeEntity.class)) {
                        int transferEncoding = part.getTransferEncoding();
                        if (transferEncoding == TransferEncoding.Unknown) {
                            newView = AlternateView.createAlternateViewFromString(text, type);
                        } else {
                            newView = AlternateView.createAlternateViewFromString(text, type, transferEncoding);
                        }
                        copyCustomHeaders(part, newView.getData2().headers);
                    } else {
                        newView = new AlternateView(part);
                        newView.setTextContent(text, encoding, type, part.getTransferEncoding());
                    }
                    getAlternateViews().addItem(newView);
                } else {
                    view.setText(text, type);
                    copyHeaders(part.getHeaders(), view.getData2().headers);
                }
            }
            return StringHelper.isNullOrEmpty(text) ? null : text;
        }
        return null;
    }

    /**
     * Picks the encoding for a part in this order: its charset parameter, the encoding already
     * held in bodyEncoding, a charset found inside content of one media type, a charset header,
     * detection, and finally DefaultEncodings.defaultEncoding. Code page 50220 is refined from the
     * content. The result becomes both textEncoding and bodyEncoding, so the last text part read
     * sets the message body encoding.
     */
    private Encodings resolveEncoding(MimePart part) {
        Encodings current = this.bodyEncoding;
        ContentType type = part.getContentType();
        Encodings[] result = {current};
        // result starts as the current body encoding, so when the part has no usable charset the
        // previous part's encoding carries over.
        boolean found = !bodyPrepared && type != null && type.getCharSet() != null && CodePageInfo.tryGetEncodingByName(type.getCharSet(), result);
        Encodings encoding = result[0];
        if (found) {
            textEncoding = encoding;
            this.bodyEncoding = encoding;
        } else if (bodyPrepared && type != null && encoding != null) {
            type.setCharSet(encoding.getWebName());
        }
        if (encoding == null) {
            if (type != null
                    && zbpb.a(new byte[]{}).equals(type.getMediaType())) {
                Encodings detected = parseContentLocation(Encodings.getDefault()
                        .getString(((MemoryStream) part.getContent()).toArray()));
                if (detected != null) {
                    encoding = detected;
                    // A charset found inside the content is also used to decode the subject again.
                    decodeSubject(encoding);
                }
            }
            if (encoding == null && getHeaders() != null
                    && getHeaders().contains(zbpb.a(new byte[]{}))) {
                encoding = EncodingHelper.getEncodingByName(getHeaders().get_Item(zbpb.a(new byte[]{})));
            }
            if (encoding == null) {
                Encodings fallback = detectCharset(part);
                if (fallback == null) {
                    fallback = DefaultEncodings.defaultEncoding;
                }
                encoding = fallback;
            }
        }
        // code page 50220 needs the content to pick the exact variant
        if (encoding.getCodePage() == 50220) {
            encoding = EncodingHelper.detectEncoding(encoding, part.getContent());
        }
        textEncoding = encoding;
        this.bodyEncoding = encoding;
        return encoding;
    }

private static final String secondFixedText = ResourceStringDecoder.decode(new byte[]{});

    /**
     * <p>Detects the encoding of a mime part's content.</p>
     *
     * @param simplePart Mime part.
     * @return The detected encoding, or null.
     **/
    private static Encodings detectCharset(MimePart simplePart) {
        // Needs more than two bytes of content; any RuntimeException during reading leaves the
        // result null, and the caller falls back to the default encoding.
        Encodings encoding = null;
        if (simplePart != null && simplePart.getContent() != null && simplePart.getContent().getLength() > 2) {
            try {
                simplePart.reset();
                TextAppender sb = new TextAppender();
                int c;
                while ((c = simplePart.getContent().readByte()) != -1) {
                    sb.append((char) c);
                }
                final int codepage = sb.getLength();
                sb.clear();
                encoding = EncodingHelper.getEncodingByCodePage(codepage);
            } catch (RuntimeException ex) {
                // detection failure leaves the encoding null
            }
        }
        return encoding;
    }

    /**
     * <p>Decodes the subject header again with the given character set.</p>
     *
     * @param charset Character Set.
     **/
    private void decodeSubject(Encodings charset) {
        // Runs only while no subject encoding is set and a subject exists; the raw bytes of the
        // subject header are decoded again with the given charset and stored as the subject.
        if (getPlainBodyEncoding() == null && !StringHelper.isNullOrEmpty(getSubject())) {
            EncodedText encodedHeader = TypeConverter.castTo(context.getHeaders().getFirstItem(HeaderNameTable.getName(30)), EncodedText.class);
            if (encodedHeader != null && encodedHeader.getBytes() != null && encodedHeader.getBytes().length > 0)
                setSubject(charset.getString(encodedHeader.getBytes()));
        }
    }

    /**
     * <p>Utility method to get text from a Mime Entity.</p>
     *
     * @param simplePart Mime part.
     * @param trimEnd    The value true to trim a trailing terminator from the text
     * @param encoding   Encoding used to read the content.
     */
    private static String readText(MimePart simplePart, boolean trimEnd, Encodings encoding) {
        // Reads the whole content with the given encoding and replaces one fixed string with
        // another. With trimEnd a trailing two-character terminator or a single '\n' is removed,
        // so "Hi\n" becomes "Hi".
        String text = StringHelper.replace(new StreamReader(simplePart.getContent(), encoding).readToEnd(), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
        if (trimEnd && !StringHelper.isNullOrEmpty(text)) {
            if (StringHelper.endsWith(text, ResourceStringDecoder.decode(new byte[]{}))) {
                text = StringHelper.substring(text, 0, text.length() - 2);
            } else if (text.charAt(text.length() - 1) == '\n') {
                text = StringHelper.substring(text, 0, text.length() - 1);
            }
        }
        return text;
    }

    /**
     * <p>Processes a multipart entity according to its media type.</p>
     *
     * @param multipart Multipart
     **/
    private void processPart(MultipartPart multipart) {
        // Null throws. The boundary is recorded, a missing content type is replaced by a default,
        // and the normalised media type's keywordIndex id chooses how the entity is handled. If no
        // plain text body was found, a view of a specific type can still supply one through
        // loadAlternateViewBody.
        if (multipart == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }
        addBoundary(multipart);
        ContentType contentType = multipart.getContentType();
        if (contentType == null) {
            contentType = new ContentType(ResourceStringDecoder.decode(new byte[]{}), true);
            multipart.setContentType(contentType);
        }

        String mimeType = StringHelper.normalize(contentType.getMediaType());

        switch (keywordIndex.lookupId(mimeType)) {

            case 19:
                processHtmlBody(multipart, true, null);
                break;
            case 18:
                processTextBody(multipart, true, null);
                break;
            case 16:
                extractParts(multipart);
                break;
            case 15:
            case 20:
                // An empty multipart whose disposition type matches a fixed value is kept as an
                // attachment; any other is walked as a multipart.
                if (multipart.getParts() != null
                        && multipart.getParts().size() == 0
                        && multipart.getContentDisposition() != null
                        && ResourceStringDecoder.decode(new byte[]{}).equals(multipart.getContentDisposition().getDispositionType()))
                    addAttachmentFromPart(multipart, true);
                else
                    processMultipart(multipart, true);
                break;
            case 7:
                addAttachmentFromPart(multipart, true);
                break;
            case 21:
                processEmbeddedMessage(multipart);
                break;
            case 14:
                processPart(multipart);
                break;
            case 22: {
                // A multipart with parts is walked; an entity without parts becomes a view holding
                // its content, keeping a known transfer encoding.
                if (multipart.getParts().size() > 0) {
                    processMultipart(multipart, true);
                } else {
                    AlternateView view = new AlternateView(multipart.getContent(), contentType);
                    if (multipart.getTransferEncoding() != TransferEncoding.Unknown)
                        view.setTransferEncoding(multipart.getTransferEncoding());
                    getAlternateViews().addItem(view);
                }
                break;
            }
            default:
                // Media types not in keywordIndex are handled by substring: one family is walked
                // as a multipart, another is read as text, and everything else becomes an
                // attachment.
                if (StringHelper.contains(mimeType, ResourceStringDecoder.decode(new byte[]{}))) {
                    processMultipart(multipart, true);
                } else if (StringHelper.contains(mimeType, ResourceStringDecoder.decode(new byte[]{}))) {
                    processTextBody(multipart, true, null);
                } else {
                    addAttachmentFromPart(multipart, true);
                }
                break;
        }
        if (textBody == null)
            loadAlternateViewBody();
    }

    /**
     * <p>Loads the text body from a matching AlternateView.</p>
     **/
    private void loadAlternateViewBody() {
        // For each view of one media type the content is loaded as a calendar; a non-empty event
        // description, trimmed and with a two-character suffix removed, becomes the plain body.
        // Content that is not a calendar is read as a text part instead.
        for (AlternateView alternateView : getAlternateViews()) {
            if (alternateView.getContentType() != null &&
                    ResourceStringDecoder.decode(new byte[]{}).equals(alternateView.getContentType().getMediaType())) {

                alternateView.reset();
                CalendarObject component = CalendarObject.load(alternateView.getData2().getContent());
                if (component != null) {
                    EventComponent container = component.findComponent(EventComponent.class);
                    if (container != null && container.getDescription() != null && !StringHelper.isNullOrEmpty(container.getDescription().getValue())) {
                        String htmlCandidate = container.getDescription().getValue().trim();
                        if (htmlCandidate.endsWith(ResourceStringDecoder.decode(new byte[]{}))) {
                            textBody = htmlCandidate.substring(0, htmlCandidate.length() - 2);
                        } else {
                            textBody = htmlCandidate;
                        }
                    }
                } else {
                    readTextPart(alternateView.getData2(), false, (AlternateView) null);
                }
            }
        }
    }

    /**
     * <p>Process Html Body for a Mime Entity.</p>
     *
     * @param simplePart    Multipart.
     * @param logStackTrace Flag passed on when loading or attaching the part.
     * @param view          Alternate view.
     */
    private void processHtmlBody(MimePart simplePart, boolean logStackTrace, AlternateView view) {
        // The first HTML part becomes the body; a fixed header is removed from the part once text
        // was read. Any later HTML part becomes an attachment. The flag is passed on as the copy
        // choice for attachments.
        if (simplePart == null) {
            return;
        }

        if (htmlBody == null) {
            htmlBody = readTextPart(simplePart, logStackTrace, view);
            if (!StringHelper.isNullOrEmpty(htmlBody)) {
                hasHtmlBody = true;
                simplePart.getHeaders().remove(ResourceStringDecoder.decode(new byte[]{}));
            }
        } else {
            addAttachmentFromPart(simplePart, logStackTrace);
        }
    }

    /**
     * <p>Process Text Body for the Mime Entity.</p>
     *
     * @param simplePart    Mime part.
     * @param logStackTrace Flag passed on when loading or attaching the part.
     * @param view          Alternate view.
     */
    private void processTextBody(MimePart simplePart, boolean logStackTrace, AlternateView view) {
        // The first text part becomes the body unless it holds a valid calendar, which is read
        // into a view but not stored as the body. Later text parts become attachments: below the
        // top level a part passing isAttachment is wrapped directly, everything else goes through
        // addAttachmentFromPart.
        if (simplePart == null) {
            return;
        }

        if (textBody == null) {
            if (CalendarObject.isValidCalendar(simplePart.getContent())) {
                readTextPart(simplePart, logStackTrace, view);
            } else {
                textBody = readTextPart(simplePart, logStackTrace, view);
            }
        } else {
            if (isAttachment(simplePart) && !logStackTrace) {
                Attachment attachment = new Attachment();
                attachment.setData(simplePart);
                addBoundary(simplePart);
                getAttachments().addItem(attachment);
            } else {
                addAttachmentFromPart(simplePart, logStackTrace);
            }
        }
    }

    /**
     * <p>Returns true if a Mime part has no content disposition, no name and the expected media type.</p>
     *
     * @param simplePart Simple mime part.
     * @return true if is Attachment; otherwise, false.
     **/
    private boolean isAttachment(MimePart simplePart) {
        // True for a part without disposition or name whose lowercased media type equals a fixed
        // value.
        return simplePart != null && simplePart.getContentDisposition() == null && simplePart.getContentType() != null && StringHelper.isNullOrEmpty(simplePart.getContentType().getName()) && ResourceStringDecoder.decode(new byte[]{}).equals(simplePart.getContentType().getMediaType().toLowerCase());
    }

    /**
     * <p>Processes a Mime entity if an embedded message.</p>
     *
     * @param multipart Mime part.
     **/
    private void processEmbeddedMessage(MimePart multipart) {
        // Null throws. Empty content and content of exactly two bytes CR LF are skipped. Parsed
        // child parts are walked as a multipart; otherwise TNEF content is expanded into this
        // message when TNEF is not preserved, and anything else becomes a copied attachment.
        if (multipart == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }
        if (multipart.getContent() != null && multipart.getContent().getLength() != 0) {
            if (multipart.getContent().getLength() == 2 && multipart.getContent().readByte() == 13 && multipart.getContent().readByte() == 10)
                return;
            multipart.reset();
            List<HeaderValueCodec> list = MessageParser.readParts(multipart.getContent(), null);
            if (list != null && list.size() > 0) {
                // A fixed header value is set on the part before it is walked as a new multipart
                // made of the parsed children.
                multipart.getHeaders().set_Item(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
                processPart(new MultipartPart(multipart.getHeaders(), list));
            } else {
                multipart.reset();
                if (TnefMessage.isTnef(multipart) && !isTnef()) {
                    TnefMessage tnefMessage = null;
                    BinaryReader reader = new BinaryReader(multipart.getContent());
                    try {
                        // The TNEF data is read into memory in full, so its length must fit in an
                        // int.
                        byte[] data = new byte[(int) reader.getBaseStream().getLength()];
                        reader.read(data, 0, data.length);
                        tnefMessage = new TnefMessage(new MemoryStream(data));
                        // An empty TNEF message leaves this message unchanged and is not kept as
                        // an attachment.
                        if (tnefMessage.isEmpty()) {
                            return;
                        }
                        applyMapiData(tnefMessage);
                        attachmentSource = tnefMessage;
                    } finally {
                        if (reader != null)
                            reader.dispose();
                    }
                } else {
                    addAttachmentFromPart(multipart, true);
                }
            }
        }
    }

    /**
     * <p>Adds the part's boundary to the list of known boundaries.</p>
     *
     * @param node Multipart.
     **/
    private void addBoundary(HeaderValueCodec node) {
        // Boundaries are recorded once each, in the order first seen.
        if (node.getContentType() != null && !StringHelper.isNullOrEmpty(node.getContentType().getBoundary()) && !boundaries.containsItem(node.getContentType().getBoundary())) {
            boundaries.addItem(node.getContentType().getBoundary());
        }
    }

    /**
     * <p>Process List of Multiparts.</p>
     *
     * @param multiparts List of multiparts.
     */
    private void processMultipartList(List<HeaderValueCodec> multiparts) {
        // The first element must be a multipart; its parts are handled first and then the
        // remaining elements, in order. Anything else returns without change.
        if (multiparts == null || multiparts.size() == 0) {
            return;
        }

        HeaderValueCodec multiPart = multiparts.get_Item(0);
        if (multiPart == null || TypeConverter.castTo(multiPart, MultipartPart.class) == null) {
            return;
        }

        addBoundary(TypeConverter.castTo(multiPart, MultipartPart.class));
        List<HeaderValueCodec> parts = ((MultipartPart) multiPart).getParts();
        if (parts == null || parts.size() < 1) {
            return;
        }

        for (HeaderValueCodec part : parts) {
            processSubPart(part);
        }

        for (int partIndex = 1; partIndex < multiparts.size(); partIndex++) {
            processSubPart(multiparts.get_Item(partIndex));
        }
    }

    /**
     * <p>Processes a sub-part and its nested parts.</p>
     *
     * @param part Part.
     **/
    private void processSubPart(HeaderValueCodec part) {
        // A missing content type is replaced by a default. HTML and text parts are read as bodies,
        // multiparts are walked recursively, and any other part becomes an attachment.
        ContentType partContentType = part.getContentType();
        if (partContentType == null) {
            partContentType = new ContentType(ResourceStringDecoder.decode(new byte[]{}));
            part.setContentType(partContentType);
        }
        String mediaType = StringHelper.normalize(partContentType.getMediaType());
        switch (keywordIndex.lookupId(mediaType)) {
            case 19:
                processHtmlBody(TypeConverter.castTo(part, MimePart.class), false, null);
                break;
            case 18:
                processTextBody(TypeConverter.castTo(part, MimePart.class), false, null);
                break;
            default:
                if (TypeConverter.isAssignable(part, MultipartPart.class)) {
                    for (HeaderValueCodec subPart : ((MultipartPart) part).getParts()) {
                        processSubPart(subPart);
                    }

                } else {
                    addAttachmentFromPart(TypeConverter.castTo(part, MimePart.class), false);
                }
                break;
        }
    }

    /**
     * <p>Processes a multipart, depending upon the MediaType of each node.</p>
     *
     * @param node          Multipart node.
     * @param logStackTrace Flag passed on when attaching the first part.
     */
    private void processMultipart(HeaderValueCodec node, boolean logStackTrace) {
        // The first part decides how the multipart is read, and every later part is sorted by its
        // own media type. Two parts, where only the second has a specific type, make the first a
        // text body with 8-bit transfer encoding. The flag is passed only to the attachment chosen
        // for an unknown first part.
        if (node == null || TypeConverter.castTo(node, MultipartPart.class) == null)
            return;

        addBoundary(TypeConverter.castTo(node, MultipartPart.class));
        List<HeaderValueCodec> parts = ((MultipartPart) node).getParts();
        if (parts == null || parts.size() < 1)
            return;

        if (parts.size() == 2
                && parts.get_Item(0).getContentType() == null
                && parts.get_Item(1).getContentType() != null
                && ResourceStringDecoder.decode(new byte[]{}).equals(parts.get_Item(1).getContentType().getMediaType())) {
            parts.get_Item(0).setContentType(new ContentType(ResourceStringDecoder.decode(new byte[]{})));
            MimePart mimePart = TypeConverter.castTo(parts.get_Item(0), MimePart.class);
            if (mimePart != null) {
                mimePart.setTransferEncoding(TransferEncoding.EightBit);
            }
            processTextBody(TypeConverter.castTo(parts.get_Item(0), MimePart.class), false, null);

        } else {
            ContentType contentType = parts.get_Item(0).getContentType();
            if (contentType == null) {
                contentType = new ContentType(ResourceStringDecoder.decode(new byte[]{}));
                parts.get_Item(0).setContentType(contentType);
            }
            String mediaType = StringHelper.normalize(contentType.getMediaType());
            switch (keywordIndex.lookupId(mediaType)) {
                case 8:
                case 15:
                    processMultipart(parts.get_Item(0), false);
                    break;
                case 14:
                    processPart((MultipartPart) parts.get_Item(0));
                    break;
                // A list multipart is handed to processMultipartList, which also handles the later
                // parts, so the method returns here.
                case 23:
                    processMultipartList(parts);
                    return;
                case 19:
                    processHtmlBody(TypeConverter.castTo(parts.get_Item(0), MimePart.class), false, null);
                    break;
                case 18:
                    processTextBody(TypeConverter.castTo(parts.get_Item(0), MimePart.class), false, null);
                    break;
                case 16:
                    extractParts(parts.get_Item(0));
                    break;
                case 24: {
                    List<HeaderValueCodec> subParts = ((MultipartPart) parts.get_Item(0)).getParts();
                    if (subParts == null || subParts.size() < 1) {
                        break;
                    }

                    // Every child except those of one fixed media type becomes an attachment.
                    for (HeaderValueCodec part : subParts) {
                        MimePart mimePart = (MimePart) part;
                        if (ResourceStringDecoder.decode(new byte[]{}).equals(mimePart.getContentType().getMediaType())) {
                            continue;
                        }

                        addAttachmentFromPart(mimePart, false);
                    }
                    break;
                }
                default:
                    if (StringHelper.contains(mediaType, ResourceStringDecoder.decode(new byte[]{}))) {
                        processTextBody(TypeConverter.castTo(parts.get_Item(0), MimePart.class), false, null);
                    } else {
                        addAttachmentFromPart(TypeConverter.castTo(parts.get_Item(0), MimePart.class), logStackTrace);
                    }
                    break;
            }
        }

        for (int partIndex = 1; partIndex < parts.size(); partIndex++) {
            ContentType contentType = parts.get_Item(partIndex).getContentType();
            if (contentType == null) {
                contentType = new ContentType(ResourceStringDecoder.decode(new byte[]{}));
                parts.get_Item(partIndex).setContentType(contentType);
            }
            String mediaType = StringHelper.normalize(contentType.getMediaType());
            switch (keywordIndex.lookupId(mediaType)) {
                case 14:
                    processPart((MultipartPart) parts.get_Item(partIndex));
                    break;

                case 18: {
                    MimePart mimePart = TypeConverter.castTo(parts.get_Item(partIndex), MimePart.class);
                    // A text part is kept as an attachment when a fixed header has a fixed value,
                    // when its content type has a name, or when it is inline with a file name;
                    // otherwise it is read as a text body.
                    if ((parts.get_Item(partIndex).getHeaders().contains(ResourceStringDecoder.decode(new byte[]{}))
                            && ResourceStringDecoder.decode(new byte[]{}).equals(parts.get_Item(partIndex).getHeaders().get_Item(ResourceStringDecoder.decode(new byte[]{}))))
                            || !StringHelper.isNullOrEmpty(parts.get_Item(partIndex).getContentType().getName())
                            || (mimePart.getContentDisposition() != null && mimePart.getContentDisposition().getInline() && !StringHelper.isNullOrEmpty(mimePart.getContentDisposition().getFileName()))) {
                        getAttachments().addItem(new Attachment(TypeConverter.castTo(parts.get_Item(partIndex), MimePart.class)));
                    } else {
                        processTextBody(TypeConverter.castTo(parts.get_Item(partIndex), MimePart.class), false, null);
                    }
                    break;
                }
                case 15:
                    processMultipart(parts.get_Item(partIndex), false);
                    break;
                case 19:
                    processHtmlBody(TypeConverter.castTo(parts.get_Item(partIndex), MimePart.class), false, null);
                    break;
                case 20:
                case 24: {
                    List<HeaderValueCodec> subParts;
                    if (TypeConverter.isAssignable(parts.get_Item(partIndex), MultipartPart.class)) {
                        subParts = ((MultipartPart) parts.get_Item(partIndex)).getParts();
                    } else {
                        subParts = new List<HeaderValueCodec>();
                        subParts.addItem(parts.get_Item(partIndex));
                    }
                    if (subParts == null || subParts.size() < 1) {
                        break;
                    }

                    for (HeaderValueCodec part : subParts) {
                        MimePart mimePart = (MimePart) part;
                        // Children of one media type get a fixed disposition when their parent has
                        // a fixed header value; children of another type are skipped.
                        if (parts.get_Item(partIndex).getHeaders().contains(ResourceStringDecoder.decode(new byte[]{}))
                                && ResourceStringDecoder.decode(new byte[]{}).equals(parts.get_Item(partIndex).getHeaders().get(ResourceStringDecoder.decode(new byte[]{})))
                                && ResourceStringDecoder.decode(new byte[]{}).equals(mimePart.getContentType().getMediaType())) {
                            mimePart.setContentDisposition(new ContentDisposition(ResourceStringDecoder.decode(new byte[]{})));
                        }

                        if (ResourceStringDecoder.decode(new byte[]{}).equals(mimePart.getContentType().getMediaType())) {
                            continue;
                        }

                        addAttachmentFromPart(mimePart, false);
                    }
                    break;
                }
                case 16:
                    extractParts(parts.get_Item(partIndex));
                    break;
                default: {
                    MimePart mimePart = TypeConverter.castTo(parts.get_Item(partIndex), MimePart.class);
                    if (mimePart != null) {
                        // Parts referenced from the HTML body become linked resources; the rest
                        // become attachments.
                        boolean inLineResource = isInlineResource(mimePart);
                        if (inLineResource) {
                            getLinkedResources().addItem(new LinkedResource(mimePart));
                        } else if (mimePart.getContent() == null || mimePart.getContentDisposition() == null || !mimePart.getContentDisposition().getInline() || !inLineResource) {
                            addAttachmentFromPart(TypeConverter.castTo(parts.get_Item(partIndex), MimePart.class), false);
                        }
                    }
                    break;
                }
            }
        }
    }

private static final String STORED_TEXT = ResourceStringDecoder.decode(new byte[]{});

private static final String EXTRA_STORED_TEXT = ResourceStringDecoder.decode(new byte[]{});

    boolean modified;

    private AlternateView defaultView;

    boolean processed = false;

    /**
     * Sorts the parts of a multipart entity into bodies, attachments and linked resources.
     */
    private void addMultipartParts(HeaderValueCodec data, AlternateView view) {
        if (!(data != null && TypeConverter.tryCast(data, MultipartEntity.class) != null)) {
            return;
        }

        addBoundary((HeaderValueCodec) TypeConverter.tryCast(data, MultipartEntity.class));
        List<HeaderValueCodec> parts = ((MultipartEntity) data).getParts();
        if (parts == null || parts.size() < 1) {
            return;
        }

        for (HeaderValueCodec part : parts) {
            MimePart mimePart = (MimePart) part;
            ContentType contentType1 = mimePart.getContentType();
            if (contentType1 == null) {
                contentType1 = new ContentType(ResourceStringDecoder.decode(new byte[]{}));
                mimePart.setContentType(contentType1);
            }

            ContentType contentType = contentType1;
            switch (keywordIndex.indexOf(StringHelper.toLowerInvariant(contentType.getMediaType()))) {
                case 18:
                    processTextBody(mimePart, false, view);
                    break;
                case 19:
                    processHtmlBody(mimePart, false, view);
                    break;
                case 14:
                    processPart((MultipartPart) mimePart);
                    break;
                case 15:
                    processMultipart((HeaderValueCodec) mimePart, false);
                    break;
                default:
                    if (StringHelper.startsWith(contentType.getMediaType(), ResourceStringDecoder.decode(new byte[]{}), StringComparison.OrdinalIgnoreCase)
                            && StringHelper.endsWith(contentType.getName(), ResourceStringDecoder.decode(new byte[]{}),
                            StringComparison.OrdinalIgnoreCase)) {
                        addAttachmentFromPart(mimePart, false);
                    } else if (view.getData2().getContent() != null && view.getData2().getContent().getLength() > 0L) {
                        view.getLinkedResources().addItem(new LinkedResource(mimePart));
                    } else {
                        getLinkedResources().addItem(new LinkedResource(mimePart));
                    }

                    break;
            }
        }
    }

    /**
     * Removes the first alternate view whose media type matches.
     */
    private void clearHtmlCache() {
        // Removes the first view whose media type matches the fixed one, ignoring case; its
        // removal fires the removed event.
        AlternateView htmlAlternateView = null;
        for (AlternateView view : getAlternateViews()) {
            if (view == null) {
                continue;
            }
            if (StringHelper.compare(view.getContentType().getMediaType(), ResourceStringDecoder.decode(new byte[]{}), StringComparison.OrdinalIgnoreCase) == 0) {
                htmlAlternateView = view;
                break;
            }
        }

        if (htmlAlternateView != null) {
            getAlternateViews().removeItem(htmlAlternateView);
        }
    }

    /**
     * Clears the HTML body and removes its alternate view.
     */
    private void clearBody() {
        // Drops the HTML text and removes the first view of the fixed type, ignoring case;
        // hasHtmlBody keeps its value.
        htmlBody = null;
        AlternateView htmlAlternateView = null;
        for (AlternateView view : getAlternateViews()) {
            if (view == null) {
                continue;
            }
            if (StringHelper.compare(view.getContentType().getMediaType(), ResourceStringDecoder.decode(new byte[]{}), StringComparison.OrdinalIgnoreCase) == 0) {
                htmlAlternateView = view;
                break;
            }
        }

        if (htmlAlternateView != null) {
            getAlternateViews().removeItem(htmlAlternateView);
        }
    }

    /**
     * Sorts each child of a multipart. Text parts become attachments when the disposition file
     * name equals a fixed value or the content-type name ends with a fixed suffix, otherwise text
     * bodies. HTML, related and nested multiparts are handled by their processors, and other parts
     * become linked resources when the HTML references them or attachments otherwise.
     */
    private void extractParts(HeaderValueCodec data) {
        if (!(data != null && TypeConverter.tryCast(data, MultipartEntity.class) != null)) {
            return;
        }

        addBoundary((HeaderValueCodec) TypeConverter.tryCast(data, MultipartEntity.class));
        List<HeaderValueCodec> parts = ((MultipartEntity) data).getParts();
        if (parts == null || parts.size() < 1) {
            return;
        }

        for (HeaderValueCodec part : parts) {
            MimePart mimePart = (MimePart) part;
            ContentType contentType1 = mimePart.getContentType();
            if (contentType1 == null) {
                contentType1 = new ContentType(ResourceStringDecoder.decode(new byte[]{}));
                mimePart.setContentType(contentType1);
            }

            ContentType contentType = contentType1;
            ContentDisposition contentDisposition = TypeConverter.tryCast(mimePart.getHeaders()
                            .getFirstItem(ResourceStringDecoder.decode(new byte[]{})),
                    ContentDisposition.class);

            String contentType2 = StringHelper.toLowerInvariant(contentType.getMediaType());

            switch (keywordIndex.indexOf(contentType2)) {
                case 18:
                    if (contentDisposition == null || contentDisposition.getFileName() == null
                            || !StringHelper.areEqual(contentDisposition.getFileName(), ResourceStringDecoder.decode(new byte[]{}))) {
                        if (!StringHelper.isNullOrEmpty(contentType.getName())
                                && StringHelper.endsWithText(contentType.getName(), ResourceStringDecoder.decode(new byte[]{}))) {
                            addAttachmentFromPart(mimePart, false);
                            break;
                        }

                        processTextBody(mimePart, false, null);
                        break;
                    }

                    addAttachmentFromPart(mimePart, false);
                    break;
                case 19:
                    processHtmlBody(mimePart, false, null);
                    break;
                case 14:
                    processPart((MultipartPart) mimePart);
                    break;
                case 16:
                    extractParts((HeaderValueCodec) mimePart);
                    break;
                case 15:
                    processMultipart((HeaderValueCodec) mimePart, false);
                    break;
                default:
                    if (isInlineResource(mimePart)) {
                        getLinkedResources().addItem(new LinkedResource(mimePart));
                    } else {
                        addAttachmentFromPart(mimePart, false);
                    }

                    break;
            }
        }
    }

    /**
     * Needs an HTML body and a media type other than one fixed value. A part without content id is
     * inline when its content location contains a reference found by a pattern in the HTML; a part
     * with a content id is inline when the HTML contains its formatted reference. A resource part
     * read before the HTML part therefore becomes an attachment.
     */
    private boolean isInlineResource(MimePart data) {

        if (StringHelper.isNullOrEmpty(htmlBody) || data.getContentType() == null || data.getContentType().getMediaType()
                .equals(ResourceStringDecoder.decode(new byte[]{}))) {
            return false;
        }

        if (StringHelper.isNullOrEmpty(data.getContentId())) {
            if (!StringHelper.isNullOrEmpty(data.getContentLocation())) {
                for (RegexMatch tag : RegexHelper.matches(htmlBody, ResourceStringDecoder.decode(new byte[]{}), 0)) {
                    if (!StringHelper.isNullOrEmpty(tag.getValue())) {

                        // Each tag match loses its first 5 and last characters and leading
                        // characters from an empty set, then is searched for in the content
                        // location.
                        String contentId = StringHelper.trimStart(
                                StringHelper.substring(
                                        tag.getValue(),
                                        5,
                                        tag.getValue().length() - 6
                                ),
                                new char[]{}
                        );

                        if (StringHelper.indexOf(data.getContentLocation(), contentId,
                                StringComparison.Ordinal) != -1) {
                            return true;
                        }
                    }
                }
            }

            return false;
        }

        return StringHelper.contains(htmlBody, StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                new Object[]{StringHelper.trimEnd(
                        StringHelper.trimStart(data.getContentId(), new char[]{}),
                        new char[]{}
                )}));
    }

    /**
     * Null is ignored. With createCopy a new attachment is made from the content and a copy of the
     * type, with disposition, file name and content id copied; otherwise the part itself is
     * wrapped. Unnamed, non-inline attachments are named, and TNEF content may be expanded into
     * this message instead of being added.
     */
    private void addAttachmentFromPart(MimePart data, boolean createCopy) {
        if (data == null) {
            return;
        }

        addBoundary((HeaderValueCodec) data);

        Attachment attachment = createCopy
                ? new Attachment(data.getContent(), data.getContentType().copy())
                : new Attachment(data);

        if (createCopy) {
            if (data.getContentDisposition() != null) {
                attachment.getData2().setContentDisposition(data.getContentDisposition().copy());
            }
        }

        if (createCopy) {
            String contentId = data.getHeaders().get_Item(KnownHeaderNames.getName(7));

            if (StringHelper.isNullOrEmpty(attachment.getName())) {
                ContentDisposition contentDisposition = data.getContentDisposition();
                if (contentDisposition != null && !StringHelper.isNullOrEmpty(contentDisposition.getFileName())) {
                    attachment.setName(contentDisposition.getFileName());
                }
            }

            if (!StringHelper.isNullOrEmpty(contentId)) {
                attachment.getData2().getHeaders().set_Item(KnownHeaderNames.getName(7), contentId);
            }
        }

        if (StringHelper.isNullOrEmpty(attachment.getName()) && !isInlineAttachment(data)) {
            // An unnamed embedded message is parsed for its headers, and the value of header 30
            // with CR and LF removed becomes its raw name; parse errors are ignored.
            if (data.getContentType() != null && ResourceStringDecoder.decode(new byte[]{}).equals(data.getContentType().getMediaType())) {
                if (data.getContent() != null && data.getContent().getLength() > 0L) {
                    data.reset();
                    EncodedText text = null;

                    try {
                        MessageParser is = new MessageParser(data.getContent());
                        HeaderCollection headers = is.parseMessage().getHeaders();
                        data.reset();
                        text = TypeConverter.tryCast(headers.getFirstItem(KnownHeaderNames.getName(30)), EncodedText.class);
                    } catch (RuntimeException ignored) { // NOPMD - empty
                        // just ignore
                    }

                    if (text != null && !StringHelper.isNullOrEmpty(text.getText())) {

                        attachment.setRawName(StringHelper.replace(
                                StringHelper.replace(
                                        text.getText(), "\r",
                                        StringHelper.EMPTY
                                ),
                                "\n",
                                StringHelper.EMPTY
                        ));
                    }
                }
            } else {

                // Other unnamed parts use the disposition's encoded file name or a generated name:
                // with two attachments present the index passed is 3.
                String name = decodeFileName(data.getContentDisposition());
                attachment.setName(!StringHelper.isNullOrEmpty(name) ? name
                        : data != null && data.getContentType() != null
                        ? attachment.buildFileNameForIndex(getAttachments().size() + 1) : null);
            }
        }

        // TNEF content that is not preserved is expanded into this message and the attachment
        // itself is not added. If the expansion throws and the exception's tryIgnore accepts it,
        // the attachment is added instead; otherwise the exception propagates.
        if (TnefMessage.isTnef(data)
                && !isTnef()
                && data.getContent() != null
                && data.getContent().getLength() > 0L) {

            try {

                TnefMessage msg = new TnefMessage(attachment);
                applyMapiData(msg);
                attachmentSource = msg;
            } catch (AsposeException e) {
                if (e.tryIgnore(
                        ResourceStringDecoder.decode(new byte[]{}),
                        ResourceStringDecoder.decode(new byte[]{})
                )) {
                    getAttachments().addItem(attachment);
                } else {
                    throw e;
                }
            }
        } else {
            getAttachments().addItem(attachment);
        }
    }

    /**
     * True only for an inline disposition together with a non-empty content id.
     */
    private boolean isInlineAttachment(MimePart part) {
        ContentDisposition contentDisposition = part.getContentDisposition();
        if (contentDisposition != null
                && StringHelper.areEqual(DispositionTypeNames.INLINE, contentDisposition
                .getDispositionType())) {
            return !StringHelper.isNullOrEmpty(part.getContentId());
        }

        return false;
    }

    /**
     * Reads one disposition parameter, splits it on apostrophes, takes the first piece as a
     * charset name and URL-decodes the last piece with it. An unknown charset falls back to the
     * preferred encoding. "utf-8''na%C3%AFve.txt" yields "naïve.txt".
     */
    private String decodeFileName(ContentDisposition data) {

        String name = null;

        if (data != null
                && data.getParameters().containsKey(
                ResourceStringDecoder.decode(new byte[]{}))) {

            String encoding = data.getParameters().get_Item(
                    ResourceStringDecoder.decode(new byte[]{}));

            String[] split = StringHelper.split(encoding, '\'');
            Encodings enc = null;

            try {
                enc = EncodingHelper.getEncodingByName(split[0]);
            } catch (RuntimeException ignored) {
                enc = getValue();
            }

            name = HttpUtility.urlDecode(
                    split[split.length - 1],
                    enc
            );
        }

        return name;
    }

    /**
     * Applies the content of a TNEF message to this message.
     */
    private void applyMapiData(TnefMessage source) {
        // Null throws. For two message classes the TNEF message is converted, saved as EML and
        // imported into this message, then the earlier headers are restored and attachments are
        // replaced by those extracted from TNEF. For a third class only the content type of the
        // import is carried into the earlier headers. Any other class keeps this message and adds
        // RTF, HTML or plain bodies taken from TNEF.
        if (source == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        String messageClass = source.getBodyText();
        MapiMessage msgData = source.toMapiMessage();
        if (ResourceStringDecoder.decode(new byte[]{}).equals(messageClass)
                || ResourceStringDecoder.decode(new byte[]{}).equals(messageClass)) {

            MailMessage mmsg = MapiConverterRegistry.getInstance().findType(msgData.getMessageClass()).convert(msgData);

            // The converted message takes this message's plain body when it has none, placed as
            // the first view.
            if (StringHelper.isNullOrEmpty(mmsg.textBody) && !StringHelper.isNullOrEmpty(textBody)) {

                mmsg.textBody = textBody;
                mmsg.getAlternateViews().insertItem(0, AlternateView.createFromStringAndMediaType(
                        textBody,
                        bodyEncoding,
                        MediaTypeNames.Text.PLAIN
                ));
            }

            // The headers are taken before importStream replaces context, so they can be put back
            // afterwards.
            HeaderCollection hc = getHeaders();
            MemoryStream stream = new MemoryStream();
            try {
                mmsg.saveEml(stream);
                importStream(stream);
            } finally {
                if (stream != null) {
                    stream.dispose();
                }
            }

            context.setHeaders(hc);

            getLinkedResources().clear();
            getAttachments().clear();
            source.extractAttachments(getAttachments(), headersPrepared);

        } else if (ResourceStringDecoder.decode(new byte[]{}).equals(messageClass)) {

            MailMessage mmsg = MapiConverterRegistry.getInstance().findType(msgData.getMessageClass()).convert(msgData);

            HeaderCollection hc = getHeaders();
            MemoryStream stream = new MemoryStream();
            try {
                mmsg.saveEml(stream);
                importStream(stream);
            } finally {
                if (stream != null) {
                    stream.dispose();
                }
            }

            ContentType contentType = TypeConverter.tryCast(context.getHeaders().getFirstItem(
                    KnownHeaderNames.getName(8)), ContentType.class);

            hc.replaceValue(KnownHeaderNames.getName(8), contentType);
            context.setHeaders(hc);

        } else {
            byte[] rtf = addRtfView(source, msgData);

            // HTML from TNEF is used only when this message has no HTML body; the HTML bytes come
            // with their own code page.
            if (StringHelper.isNullOrEmpty(getHtmlBody())) {
                Encodings htmlEncoding = null;
                byte[] htmlRawData = null;

                int[] codePage = new int[]{0};
                htmlRawData = source.getBodyBytes(codePage);
                htmlEncoding = getEncodingByCodePage(codePage[0]);

                // Without HTML bytes but with RTF, the RTF is decoded to HTML in the same
                // encoding.
                if (htmlRawData == null && rtf != null) {
                    String htmlBody = RtfConverter.decodeStream(
                            new MemoryStream(rtf),
                            htmlEncoding);
                    htmlRawData = htmlEncoding.getBytes(htmlBody);
                }

                if (htmlRawData != null) {
                    // The HTML text is stored in the field directly, and a view with a charset
                    // content type and the resources pulled from attachments is added separately.
                    htmlBody = htmlEncoding.getString(htmlRawData);

                    if (!StringHelper.isNullOrEmpty(htmlBody)) {
                        Iterable<LinkedResource> resources = extractLinkedResources();

                        ContentType contentType = new ContentType(StringHelper
                                .format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{
                                        EncodingHelper.getCodePageDescription(htmlEncoding)}));

                        AlternateView htmlView = AlternateView.createAlternateViewFromString(htmlBody,
                                contentType);
                        for (LinkedResource resource : resources) {
                            htmlView.getLinkedResources().addItem(resource);
                        }

                        getAlternateViews().addItem(htmlView);
                    }
                } else if (rtf == null && htmlRawData == null && StringHelper.isNullOrEmpty(getBody())
                        && !StringHelper.isNullOrEmpty(msgData.getBody())) {
                    setBody(msgData.getBody());
                }
            }
        }
    }

    /**
     * Extracts the linked resources.
     *
     * @return the list
     */
    private List<LinkedResource> extractLinkedResources() {
        // Moves attachments referenced from the HTML into linked resources. An attachment counts
        // as referenced through its content id, or through a location built from its name, which
        // is then rewritten to the content-id form; a second marker test also moves attachments
        // whose bytes have a recognised encoding code. The array copy allows removing from the
        // collection inside the loop.
        List<LinkedResource> resources = new List<LinkedResource>();
        if (getAttachments().size() > 0) {
            Attachment[] items = new Attachment[getAttachments().size()];
            getAttachments().copyToTArray(items, 0);
            for (Attachment attachment : items) {
                boolean shouldBeRemoved = false;

                String contentLocation = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                        new Object[]{attachment.getName()});
                if (!StringHelper.isNullOrEmpty(attachment.getContentId())
                        && StringHelper.contains(htmlBody, StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                        new Object[]{attachment.getContentId()}))) {
                    shouldBeRemoved = true;
                } else if (StringHelper.contains(htmlBody, contentLocation)) {
                    shouldBeRemoved = true;
                    htmlBody = StringHelper.replace(htmlBody, contentLocation,
                            StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                                    new Object[]{attachment.getContentId()}));
                }

                if (shouldBeRemoved) {
                    LinkedResource resource = new LinkedResource(new MemoryStream(((MemoryStream) attachment.getData2()
                            .getContent()).toArray()));

                    resource.setContentId(attachment.getContentId());
                    resource.setContentType(attachment.getContentType());
                    resource.setData(attachment.getData2());

                    resources.addItem(resource);

                    getAttachments().removeItem(attachment);
                }

                contentLocation = ResourceStringDecoder.decode(new byte[]{});
                if (StringHelper.contains(htmlBody, contentLocation)) {
                    // Only the first occurrence of the marker is replaced, by a prefix followed by
                    // the attachment's content id.
                    htmlBody = MailMessageUtils.replaceFirst(htmlBody, ResourceStringDecoder.decode(new byte[]{}),
                            StringHelper.concat(new String[]{
                                    ResourceStringDecoder.decode(new byte[]{}),
                                    attachment.getContentId()
                            }));

                    byte[] dataBytes = ((MemoryStream) attachment.getData2().getContent()).toArray();

                    if (MailMessageUtils.getEncodingCode(dataBytes) != -1) {
                        LinkedResource resource = new LinkedResource(new MemoryStream(dataBytes));

                        resource.setContentId(attachment.getContentId());
                        resource.setContentType(attachment.getContentType());
                        resource.setData(attachment.getData2());

                        resources.addItem(resource);

                        getAttachments().removeItem(attachment);
                    }
                }
            }
        }

        return resources;
    }

    /**
     * Code page 0 and any lookup failure give the default encoding; 1252 is looked up by number.
     */
    private static Encodings getEncodingByCodePage(int codePage) {
        Encodings enc = Encodings.getDefault();
        if (codePage != 0) {
            try {
                enc = EncodingHelper.getEncodingByCodePage(codePage);
            } catch (RuntimeException ignored) {
                enc = Encodings.getDefault();
            }
        }
        return enc;
    }

    /**
     * Fills the attachments from the TNEF message and, for body type 2, adds the RTF body as an alternate view.
     */
    private byte[] addRtfView(TnefMessage message, MapiMessage msgData) {
        // Attachments are always extracted from the TNEF message; a view is added only when RTF
        // bytes exist and the body type is RTF. The RTF bytes are returned either way, or null
        // when there are none.
        byte[] rtfBytes = message.getRtfBytes();

        message.extractAttachments(getAttachments(), headersPrepared);

        if (rtfBytes == null || msgData.getBodyType() != BodyContentType.Rtf) {
            return rtfBytes;
        }

        AlternateView alternateView = new AlternateView(
                new MemoryStream(rtfBytes),
                ResourceStringDecoder.decode(new byte[]{}));

        getAlternateViews().addItem(alternateView);
        return rtfBytes;
    }

    /*
     * Replaces contentId with a specific value in the owner text of the mime message
     * @param text Text for check.
     * @param value Linked resource property. For inner resource.
     * @param contentId Real contentId value.
     */
    private String replaceContentId(String text, LinkedResource value, String contentId) {
        // A resource without unique id leaves the text unchanged. An absolute id of one scheme has
        // every occurrence of contentId replaced with the prefixed resource content id. A relative
        // one, not yet referenced in prefixed form, takes contentId as its own id, so "img.png" is
        // replaced by the prefix followed by "img.png".
        if (value.computeUniqueId() == null) {
            return text;
        }

        if (value.computeUniqueId().isAbsoluteUri()) {
            if (StringHelper.equalsIgnoreCase(value.computeUniqueId().getScheme(), ResourceStringDecoder.decode(new byte[]{}))
                    && !StringHelper.isNullOrEmpty(text)) {

                return StringHelper.replace(text, contentId,
                        StringHelper.concat(new String[]{ResourceStringDecoder.decode(new byte[]{}), value.getContentId()}));
            }

            return text;
        }

        if (!StringHelper.isNullOrEmpty(text)
                && !StringHelper.contains(text, StringHelper.concat(
                new String[]{ResourceStringDecoder.decode(new byte[]{}), contentId}))) {

            value.setContentId(contentId);
            text = StringHelper.replace(text, contentId,
                    StringHelper.concat(new String[]{ResourceStringDecoder.decode(new byte[]{}),
                            value.getContentId()}));
        }

        return text;
    }

    /**
     * Adds MIME-boundary to words.
     *
     * @param mimePart Mime part.
     * @param words    Boundary list.
     */
    private void addBoundary(MimePart mimePart, List<String> words) {
        // A boundary is added once and inserted at the front, so the returned list holds the most
        // recently built parts first.
        if (mimePart != null && mimePart.getContentType() != null && mimePart.getContentType().getBoundary() != null) {
            if (!words.containsItem(mimePart.getContentType().getBoundary())) {
                words.insertItem(0, mimePart.getContentType().getBoundary());
            }
        }
    }

private static final String storedText = ResourceStringDecoder.decode(new byte[]{});

private static final String storedMarker = ResourceStringDecoder.decode(new byte[]{});

/**
 * When true, buildParts ignores cachedData and leaves the 8-bit transfer encoding of one
 * attachment type unchanged.
 */
boolean forceRebuild = false;

    /// <summary>
    /// Determines if the top-level media type contains the specified subtype.
    /// </summary>
    /// <param name="subtypeName">The subtype name to check for.</param>
    /// <returns>True if there is the specified subtype.</returns>
    private boolean hasMediaType(String subtypeName) {
        // Case-insensitive substring test on the top content type's media type; a missing header
        // or media type gives false.
        ContentType contentType = (ContentType) context.getHeaders()
                .getFirstItem(ResourceStringDecoder.decode(new byte[]{}));

        return contentType != null && contentType.getMediaType() != null &&
                StringHelper.indexOf(contentType.getMediaType(), subtypeName, StringComparison.OrdinalIgnoreCase) >= 0;
    }

    /// <summary>
    /// Returns a parameter of the Content-Type header.
    /// </summary>
    /// <returns>The Content-Type parameter. If the parameter doesn't exist, returns null.</returns>
    private String getTypeParameter() {
        // Returns one parameter of the top content type, or null when the header or the parameter
        // is missing.
        ContentType contentType = (ContentType) context.getHeaders()
                .getFirstItem(ResourceStringDecoder.decode(new byte[]{}));

        if (contentType != null && contentType.getParameters().containsKey(
                ResourceStringDecoder.decode(new byte[]{})))
            return contentType.getParameters().get_Item(
                    ResourceStringDecoder.decode(new byte[]{}));


        return null;
    }

    /**
     * True when the part, or any part beneath it, has TnefMessage.tnefMediaType as its media type;
     * buildParts then refuses to reuse cachedData.
     */
    private static boolean hasSignaturePart(MimePart part) {

        if (part != null && part.getContentType() != null &&
                TnefMessage.tnefMediaType.equals(part.getContentType().getMediaType()))
            return true;


        MultipartPart multipartPart = TypeConverter.convert(part, MultipartPart.class);
        if (multipartPart != null) {
            for (HeaderValueCodec mimeBase : multipartPart.getParts())
                if (hasSignaturePart((MimePart) mimeBase))
                    return true;
        }


        return false;
    }

    /**
     * Rebuilds context's body tree from the bodies and collections and returns the boundaries
     * used. An unchanged loaded tree is reused; otherwise the layout depends on which of views,
     * attachments and linked resources exist. Boundaries come from a pool seeded with the loaded
     * ones, so a rebuilt message keeps them where it can.
     */
    List<String> buildParts() {
        if (!forceRebuild && !isSigned() && !isEncrypted() && cachedData != null &&
                cachedData.getParts().size() > 0 &&
                !hasSignaturePart(cachedData)) {
            // The reused tree's own headers are cleared so the top-level headers come only from
            // context.
            cachedData.getHeaders().clear();
            context.setBody(cachedData);
            return this.boundaries;
        }

        List<String> boundaries = new List<String>();

        // With no attachments left, two headers are removed when the disposition type matches a
        // fixed value.
        if (getAttachments().size() == 0) {
            if (getHeaders()
                    .contains(ResourceStringDecoder.decode(new byte[]{})))
            {
                ContentDisposition contentDisposition =
                        new ContentDisposition(getHeaders()
                                .get_Item(ResourceStringDecoder.decode(new byte[]{})));
                if (ResourceStringDecoder.decode(new byte[]{}).equals(contentDisposition.getDispositionType()))
                {
                    this.getHeaders()
                            .remove(ResourceStringDecoder.decode(new byte[]{}));
                    this.getHeaders()
                            .remove(ResourceStringDecoder.decode(new byte[]{}));
                }
            }
        }

        // Reference-attachment headers are removed here and written again below from the current
        // attachments, so removed ones disappear.
        getHeaders().remove(ReferenceAttachment.resourceText);

        if (alternateView != null) {
            alternateView.dispose();
            alternateView = null;

        }


        ContentType ct = TypeConverter.convert(
                context.getHeaders().getFirstItem(ResourceStringDecoder.decode(new byte[]{})), ContentType.class);

        // The pool is a stack built from the loaded boundaries; new MultipartPart objects take
        // their boundaries from it.
        MultipartPart.setBoundaryPool(new GenericStack<String>(this.boundaries));


        // No views and no attachments: the plain or HTML body becomes a generated view, wrapped
        // with the linked resources in MultipartPart(0) or MultipartPart(3). A lone view becomes
        // the body, and with nothing at all a default content type is set if none exists.
        if (getAlternateViews().size() == 0 && getAttachments().size() == 0) {
            if (textBody != null && !isBodyHtml())
                alternateView = AlternateView.createFromStringAndMediaType(textBody, bodyEncoding,
                        MediaTypeNames.Text.PLAIN);
            else if (htmlBody != null)
                alternateView = AlternateView.createFromStringAndMediaType(htmlBody, bodyEncoding,
                        MediaTypeNames.Text.HTML);

            if (linkedResources.size() > 0) {
                if (alternateView == null) {
                    MultipartPart multiPart = new MultipartPart(0);
                    this.addBoundary(multiPart, boundaries);
                    for (LinkedResource lr : linkedResources) {
                        if (lr == null)
                            continue;
                        lr.reset();
                        multiPart.getParts().addItem(lr.getData2());
                    }
                    context.setBody(multiPart);
                }
                //has both of alternate view and linked resources.
                else {
                    MultipartPart multiPart = new MultipartPart(3);
                    this.addBoundary(multiPart, boundaries);
                    multiPart.getParts().addItem(alternateView.getData2());

                    for (LinkedResource lr : linkedResources) {
                        lr.reset();
                        multiPart.getParts().addItem(lr.getData2());
                    }

                    context.setBody(multiPart);
                }
            } else if (alternateView != null)
                context.setBody(alternateView.getData2());
            else if (ct == null) context.getHeaders()
                    .replaceValue(HeaderNameTable.getName(8),
                            new ContentType(ResourceStringDecoder.decode(new byte[]{})));
        } else if (getAlternateViews().size() == 0 && getAttachments().size() > 0
                && getAttachments().countReferenceAttachments() < getAttachments().size()) {
            // If there are some actual attachments, all reference attachments are moved into the container part.
            String contentType =
                    context.getHeaders().get_Item(ResourceStringDecoder.decode(new byte[]{}));
            // With a matching top type and content-type text, the first attachment of one of two
            // media types becomes the whole body and the method returns.
            if (ct != null && contentType != null && (
                    StringHelper.indexOf(ct.getMediaType(), ResourceStringDecoder.decode(new byte[]{}), StringComparison.Ordinal) != -1 ||
                            StringHelper.indexOf(ct.getMediaType(), ResourceStringDecoder.decode(new byte[]{}), StringComparison.Ordinal) != -1) &&
                    StringHelper.indexOf(contentType,
                            ResourceStringDecoder.decode(new byte[]{}),
                            StringComparison.Ordinal) != -1)
            {
                for (Attachment attachment : getAttachments()) {
                    if (attachment == null ||
                            !ResourceStringDecoder.decode(new byte[]{}).equals(attachment
                                    .getContentType()
                                    .getMediaType()) &&
                                    !ResourceStringDecoder.decode(new byte[]{}).equals(attachment
                                            .getContentType()
                                            .getMediaType()))
                        continue;
                    context.setBody(attachment.getData2());
                    return boundaries;
                }
            }

            // Otherwise MultipartPart(0) holds the body view, or an empty text view, wrapped with
            // the linked resources in MultipartPart(3) when there are any, followed by every
            // attachment; URI attachments are written as headers instead.
            MultipartPart multiPart = new MultipartPart(0);
            this.addBoundary(multiPart, boundaries);

            if (textBody != null && !isBodyHtml())
                alternateView =
                        AlternateView.createFromStringAndMediaType(textBody, bodyEncoding,
                                MediaTypeNames.Text.PLAIN);
            else if (htmlBody != null)
                alternateView = AlternateView.createFromStringAndMediaType(htmlBody, bodyEncoding,
                        MediaTypeNames.Text.HTML);
            else
                alternateView = AlternateView.createAlternateViewFromString(StringHelper.EMPTY);

            if (linkedResources.size() > 0) {
                MultipartPart relatedPart = new MultipartPart(3);
                relatedPart.getParts().addItem(alternateView.getData2());
                this.addBoundary(relatedPart, boundaries);
                for (LinkedResource lr : linkedResources) {
                    lr.reset();
                    relatedPart.getParts().addItem(lr.getData2());
                }

                multiPart.getParts().addItem(relatedPart);
            } else
                multiPart.getParts().addItem(alternateView.getData2());


            for (Attachment attch : getAttachments()) {
                if (attch != null && !attch.isUri()) {
                    attch.reset();
                    multiPart.getParts().addItem(attch.getData2());
                } else if (attch != null && attch.isUri()) {
                    getHeaders().add(ReferenceAttachment.resourceText,
                            TypeConverter.convert(attch, ReferenceAttachment.class).resolveNameFromHeaders());
                }
            }

            context.setBody(multiPart);
        } else if ((ct == null ||
                StringHelper.indexOf(ct.getMediaType(), ResourceStringDecoder.decode(new byte[]{}),
                        StringComparison.Ordinal) != 0)
                && getAlternateViews().size() == 1 &&
                getAlternateViews().get_Item(0).getLinkedResources()
                        .size() == 0 &&
                getAttachments().size() == 0 &&
                getLinkedResources().size() == 0 &&
                (hasAlternateView(MediaTypeNames.Text.PLAIN) ||
                        hasAlternateView(MediaTypeNames.Text.HTML) ||
                        StringHelper.startsWith(getAlternateViews().get_Item(0).getContentType().getMediaType(),
                                ResourceStringDecoder.decode(new byte[]{}))))
        {
            // the single alternate view becomes the message body itself
            context.setBody(new MimePart(context.getHeaders()));
            context.getBody().setContentType(getAlternateViews().get_Item(0).getData2().getContentType());
            TypeConverter.convert(context.getBody(), MimePart.class)
                    .setContentDisposition(getAlternateViews().get_Item(0).getData2().getContentDisposition());
            TypeConverter.convert(context.getBody(), MimePart.class)
                    .setTransferEncoding(getAlternateViews().get_Item(0).getData2()
                            .getTransferEncoding());

            TypeConverter.convert(context.getBody(), MimePart.class).setContent(getAlternateViews().get_Item(0)
                    .getData2()
                    .getContent());
        } else {
            MultipartPart parentPart = null;
            Object parts = null;
            MultipartPart mainPart;

            // Otherwise the main part is MultipartPart(3) for a matching top type and type
            // parameter, after one view is removed; MultipartPart(1, true) when there are no
            // attachments or resources and the top type does not match, or when one boundary was
            // loaded with at most one view; and MultipartPart(1) otherwise.
            if (hasMediaType(ResourceStringDecoder.decode(new byte[]{})) &&
                    ResourceStringDecoder.decode(new byte[]{}).equals(getTypeParameter()))
            {
                removeRedundantAlternateView();
                mainPart = new MultipartPart(3);
            } else if ((getAttachments().size() == 0 && getLinkedResources().size() == 0 &&
                    !hasMediaType(ResourceStringDecoder.decode(new byte[]{}))) ||
                    (this.boundaries.size() == 1 &&
                            (getAlternateViews().size() == 0 || getAlternateViews().size() == 1))) {
                mainPart = new MultipartPart(1, true);
            } else {
                mainPart = new MultipartPart(1);
            }

            this.addBoundary(mainPart, boundaries);

            //handle the alternate views
            for (AlternateView view : getAlternateViews()) {
                if (view == null)
                    continue;
                view.reset();
                // A view with its own resources is wrapped in MultipartPart(3); the two boundaries
                // are swapped so the outer part keeps the boundary taken from the pool for the
                // wrapper.
                if (view.getLinkedResources().size() > 0) {
                    MultipartPart subpart = new MultipartPart(3);
                    this.addBoundary(subpart, boundaries);

                    // exchange the boundaries of the outer part and the nested part
                    String boundary = mainPart.getContentType()
                            .getBoundary();
                    mainPart.getContentType()
                            .setBoundary(subpart.getContentType()
                                    .getBoundary());
                    subpart.getContentType().setBoundary(boundary);

                    subpart.setContentId(view.getData2().getContentId());
                    subpart.getParts().addItem(view.getData2());

                    for (LinkedResource lr : view.getLinkedResources()) {
                        lr.reset();
                        subpart.getParts().addItem(lr.getData2());
                    }

                    mainPart.getParts().addItem(subpart);
                } else {
                    mainPart.getParts().addItem(view.getData2());
                }
            }

            // handle the linked resources
            if (this.linkedResources.size() > 0) {
                // Top-level resources join the main part directly when its media type contains a
                // fixed value; otherwise the main part, or its only child, is wrapped with them in
                // MultipartPart(3).
                if (StringHelper.indexOf(mainPart.getContentType().getMediaType(),
                        ResourceStringDecoder.decode(new byte[]{}),
                        StringComparison.OrdinalIgnoreCase) >= 0) {
                    for (LinkedResource lr : linkedResources) {
                        lr.reset();
                        mainPart.getParts().addItem(lr.getData2());
                    }
                } else {
                    MultipartPart relatedPart = new MultipartPart(3);
                    this.addBoundary(relatedPart, boundaries);

                    if (mainPart.getParts().size() == 1)
                        relatedPart.getParts().addItem(mainPart.getParts().get_Item(0));
                    else
                        relatedPart.getParts().addItem(mainPart);

                    for (LinkedResource lr : linkedResources) {
                        lr.reset();
                        relatedPart.getParts().addItem(lr.getData2());
                    }

                    mainPart = relatedPart;
                }
            }

            // handle the attachments
            if (getAttachments().size() > 0 &&
                    getAttachments().countReferenceAttachments() < getAttachments().size() ||
                    hasMediaType(ResourceStringDecoder.decode(new byte[]{})))
            {
                MimePart attbody = null;

                // The parent part for attachments depends on the top type: MultipartPart(4) with a
                // fixed content type that keeps the generated boundary, MultipartPart(0, false)
                // with the original content type, or MultipartPart(0, false) with a new one.
                if (hasMediaType(ResourceStringDecoder.decode(new byte[]{})))
                {
                    parentPart = new MultipartPart(4);

                    // keep the generated boundary on the replaced content type
                    String boundary = parentPart.getContentType().getBoundary();
                    parentPart.setContentType(new ContentType(ResourceStringDecoder.decode(new byte[]{})));
                    parentPart.getContentType().setBoundary(boundary);
                } else if (hasMediaType(ResourceStringDecoder.decode(new byte[]{})))
                {
                    parentPart = new MultipartPart(0, false);
                    parentPart.setContentType(ct);
                    this.addBoundary(parentPart, boundaries);
                } else if (ct == null || StringHelper.indexOf(ct.getMediaType(),
                        ResourceStringDecoder.decode(new byte[]{}),
                        StringComparison.OrdinalIgnoreCase) == -1 || ct.getParameters().get_Item(ResourceStringDecoder.decode(new byte[]{})) != null
                        && ResourceStringDecoder.decode(new byte[]{})
                        .equals(ct.getParameters().get_Item(ResourceStringDecoder.decode(new byte[]{})))) {
                    parentPart = new MultipartPart(0, false);
                    this.addBoundary(parentPart, boundaries);
                }

                MultipartPart signPart = null;
                if (hasMediaType(ResourceStringDecoder.decode(new byte[]{})))
                {
                    signPart = new MultipartPart(0, false);
                    signPart.setContentWithType(null, ct);

                    // With exactly one attachment and a matching top type, the body is the content
                    // plus that attachment when it has one of two media types, and the method
                    // returns.
                    if (getAttachments().size() == 1) {
                        signPart.getParts().addItem(
                                mainPart.getParts().size() == 1 ? mainPart.getParts().get_Item(0) :
                                        mainPart);
                        if (StringHelper.equalsIgnoreCase(getAttachments().get_Item(0).getContentType().getMediaType(),
                                ResourceStringDecoder.decode(new byte[]{})) ||
                                StringHelper.equalsIgnoreCase(getAttachments().get_Item(0).getContentType().getMediaType(),
                                        ResourceStringDecoder.decode(new byte[]{})))
                        {
                            getAttachments().get_Item(0).reset();
                            signPart.getParts().addItem(getAttachments().get_Item(0).getData2());
                        }

                        context.setBody(signPart);
                        return boundaries;
                    }
                }

                if (hasMediaType(ResourceStringDecoder.decode(new byte[]{})) && parentPart == null)
                    parentPart = mainPart;
                else if (!hasMediaType(ResourceStringDecoder.decode(new byte[]{})))
                    parentPart.getParts().addItem(
                            mainPart.getParts().size() == 1 ? mainPart.getParts().get_Item(0) :
                                    mainPart);

                for (Attachment attachment : getAttachments()) {
                    if (attachment == null)
                        continue;
                    // URI attachments become headers; attachments of two media types are held back
                    // and appended last, so the payload ends the multipart.
                    if (attachment.isUri()) {
                        this.getHeaders().add(ReferenceAttachment.resourceText,
                                TypeConverter.convert(attachment, ReferenceAttachment.class).resolveNameFromHeaders());
                    } else if (!StringHelper.equalsIgnoreCase(attachment.getContentType().getMediaType(),
                            ResourceStringDecoder.decode(new byte[]{})) &&
                            !StringHelper.equalsIgnoreCase(attachment.getContentType().getMediaType(),
                                    ResourceStringDecoder.decode(new byte[]{})))
                    {
                        attachment.reset();

                        // One attachment type is forced to 8-bit transfer encoding unless
                        // forceRebuild is set.
                        if (ResourceStringDecoder.decode(new byte[]{})
                                .equals(attachment.getData2().getContentType().getMediaType()) &&
                                !forceRebuild)
                            attachment.getData2().setTransferEncoding(TransferEncoding.EightBit);

                        // An inline attachment of one type with a file name has its media type
                        // replaced by another fixed one.
                        if (attachment.getContentType() != null &&
                                ResourceStringDecoder.decode(new byte[]{}).equals(
                                        attachment.getContentType().getMediaType()) &&
                                attachment.getContentDisposition() != null &&
                                attachment.getContentDisposition().getInline() &&
                                !StringHelper.isNullOrEmpty(
                                        attachment.getContentDisposition()
                                                .getFileName()))
                        {
                            attachment.getContentType()
                                    .setMediaType(ResourceStringDecoder.decode(new byte[]{}));
                        }

                        parentPart.getParts()
                                .addItem(attachment.getData2());
                    } else {
                        // Later, append it to the end
                        attbody = attachment.getData2();
                    }
                }

                // When a sign part exists and an attachment was held back, the body becomes the
                // sign part with the parent part followed by that attachment.
                if (signPart != null && attbody != null) {
                    signPart.getParts().addItem(parentPart);
                    signPart.getParts().addItem(attbody);

                    context.setBody(signPart);
                } else {
                    if (attbody != null) // append it to the end
                        parentPart.getParts().addItem(attbody);

                    context.setBody(parentPart);
                }
            } else {
                // Without real attachments the body is the main part, or its only child when the
                // plain text is empty and there is no HTML body; URI attachments are still written
                // as headers.
                if (mainPart.getParts().size() == 1 &&
                        StringHelper.isNullOrEmpty(this.textBody))
                {
                    for (Attachment attachment : getAttachments()) {
                        if (attachment != null &&
                                attachment
                                        .isUri())
                            this.getHeaders()
                                    .add(ReferenceAttachment.resourceText,
                                            TypeConverter.convert(attachment,
                                                    ReferenceAttachment.class)
                                                    .resolveNameFromHeaders());
                    }

                    if (hasHtmlBody &&
                            !StringHelper.equalsIgnoreCase(this.textBody, StringHelper.EMPTY))
                        context.setBody(mainPart);
                    else if (!StringHelper.isNullOrEmpty(htmlBody))
                        context
                                .setBody(mainPart);
                    else
                        context.setBody(
                                mainPart
                                        .getParts()
                                        .get_Item(0));
                } else
                {
                    for (Attachment attachment : getAttachments()) {
                        if (attachment != null &&
                                attachment
                                        .isUri())
                            this.getHeaders()
                                    .add(ReferenceAttachment.resourceText,
                                            TypeConverter.convert(attachment,
                                                    ReferenceAttachment.class)
                                                    .resolveNameFromHeaders());
                    }

                    context.setBody(mainPart);
                }
            }
        }

        return boundaries;
    }

    /**
     * Does nothing when the body type equals BodyContentType.PlainText; otherwise removes the
     * first view whose media type contains a fixed value, ignoring case.
     */
    private void removeRedundantAlternateView() {
        // drop the first matching alternate view before the related part is built
        if (this.getBodyType() == BodyContentType.PlainText) {
            return;
        }

        for (int i = 0; i < this.getAlternateViews().size(); i++) {
            ContentType contentType = this.getAlternateViews().get_Item(i).getContentType();
            if (contentType != null &&
                    StringHelper.indexOf(contentType.getMediaType(),
                            ResourceStringDecoder.decode(new byte[]{}),
                            StringComparison.OrdinalIgnoreCase) >= 0)
            {
                this.getAlternateViews().removeAt(i);
                break;
            }
        }
    }

    /**
     * Always rebuilds because cachedData is dropped first; the boundaries used go back through
     * boundaries[0]. Only context's body tree is written, optionally after a leading newline given
     * to the writer, which makes it the input for signing and encryption.
     */
    final byte[] toMimeBytes(Object[] boundaries, boolean addMessageHeader) {
        cachedData = null;
        boundaries[0] = buildParts();
        final MemoryStream stream = new MemoryStream();
        try {
            HeaderWriter cStream = new HeaderWriter(stream);
            if (addMessageHeader) {
                cStream.setData(new byte[]
                        {
                                10
                        });
            }
            context.getBody().convertWithProgress(cStream, false, false, null, null);
            cStream.flushBuffer();
            return stream.toArray();
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }

    /**
     * Same rebuild and write, but the writer also gets the preferred encoding as state and the
     * converter gets both flags set.
     */
    final byte[] toMimeBytesWithAttachments(Object[] boundaries) {
        cachedData = null;
        boundaries[0] = buildParts();
        final MemoryStream stream = new MemoryStream();
        try {
            HeaderWriter hWriter = new HeaderWriter(stream);
            hWriter.setState(this.getValue());
            context.getBody().convertWithProgress(hWriter, true, true, null, null);
            hWriter.flushBuffer();
            return stream.toArray();
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }

private static final String cachedConstant = ResourceStringDecoder.decode(new byte[] {});

private static final String secondaryConstant = ResourceStringDecoder.decode(new byte[] {});

private static final String tertiaryConstant = ResourceStringDecoder.decode(new byte[] {});

	interface DataProcessor
	{
		byte[] process(byte[] data, boolean option);

		String getName();
	}

	/**
	 * Replaces the first view whose media type matches, ignoring case. The new view receives the
	 * old view's linked resources, and the caches are dropped because a replacement fires no
	 * insert event; without a match the view is appended.
	 */
	final void replaceAlternateView(String contentType, AlternateView alternateView)
	{
		for (int i = 0; i < alternateViews.size(); i++)
		{
			if (StringHelper.compare(alternateViews.get_Item(i).getContentType().getMediaType(), contentType, true) == 0)
			{
				if (alternateViews.get_Item(i).getLinkedResources() != null)
				{
					for (LinkedResource linkedResource : alternateViews.get_Item(i).getLinkedResources())
					{
						alternateView.getLinkedResources().addItem(linkedResource);
					}
				}

				alternateViews.set_Item(i, alternateView);
				cachedData = null;
				sourceStream = null;
				return;
			}
		}

		alternateViews.addItem(alternateView);
	}

	/**
	 * Case-insensitive media type test over all views.
	 */
	private boolean hasAlternateView(String contentType)
	{
		for (int i = 0; i < alternateViews.size(); i++)
		{
			if (StringHelper.compare(alternateViews.get_Item(i).getContentType().getMediaType(), contentType, true) == 0)
			{
				return true;
			}
		}

		return false;
	}

	/**
	 * Sorts a ChildContainer tree by its media type's keywordIndex position. The two one-element
	 * arrays collect the first text and first HTML part found anywhere, and other parts become
	 * attachments, views or linked resources carrying metadata only.
	 */
	final void dispatchPart(ChildContainer multipartPart, MimePart2[] relatedMimePart, MimePart2[] alternativeMimePart)
	{
		switch (keywordIndex.indexOf(multipartPart.getContentType().getMediaType()))
		{
			case 14:
				processRelatedPart(multipartPart, relatedMimePart, alternativeMimePart);
				break;
			case 16:
				processMixedPart(multipartPart, relatedMimePart, alternativeMimePart);
				break;
			default:
				processMultipartBody(multipartPart, relatedMimePart, alternativeMimePart);
				break;
		}
	}

	/**
	 * The first child decides the shape; every later child becomes an attachment entry, and a
	 * container child is flattened one level so its children are added instead.
	 */
	private void processMultipartBody(ChildContainer multipartPart, MimePart2[] relatedMimePart, MimePart2[] alternativeMimePart)
	{
		if (multipartPart.getChildren().size() < 1)
			return;
		String level2Type = multipartPart.getChildren().get_Item(0).getContentType().getMediaType();

		switch (keywordIndex.indexOf(level2Type))
		{
			case 14:
				processRelatedPart((ChildContainer)multipartPart.getChildren().get_Item(0), relatedMimePart, alternativeMimePart);
				break;
			case 16:
				processMixedPart((ChildContainer)multipartPart.getChildren().get_Item(0), relatedMimePart, alternativeMimePart);
				break;
			case 19:
				// The first HTML child without a disposition of a fixed type fills the alternative
				// slot; an occupied slot or such a disposition makes it an attachment.
				if (alternativeMimePart[0] == null && (multipartPart.getChildren().get_Item(0).getDisposition() == null || !StringHelper.areEqual(multipartPart.getChildren().get_Item(0).getDisposition().getDispositionType(), ResourceStringDecoder.decode(new byte[] {}), StringComparison.OrdinalIgnoreCase)))
					alternativeMimePart[0] = multipartPart.getChildren().get_Item(0);
				else
					addAttachmentPart(multipartPart.getChildren().get_Item(0));

				break;
			default:
				// A child whose type starts with a fixed prefix fills the related slot under the
				// same disposition rule; other types become attachments.
				if (StringHelper.startsWith(level2Type, ResourceStringDecoder.decode(new byte[] {}), StringComparison.OrdinalIgnoreCase))
				{
					if (relatedMimePart[0] == null && (multipartPart.getChildren().get_Item(0).getDisposition() == null || !StringHelper.areEqual(multipartPart.getChildren().get_Item(0).getDisposition().getDispositionType(), ResourceStringDecoder.decode(new byte[] {}), StringComparison.OrdinalIgnoreCase)))
						relatedMimePart[0] = multipartPart.getChildren().get_Item(0);
					else
						addAttachmentPart(multipartPart.getChildren().get_Item(0));
				}
				else
					addAttachmentPart(multipartPart.getChildren().get_Item(0));

				break;
		}

		for (int i = 1; i < multipartPart.getChildren().size(); i++)
		{
			ChildContainer childContainer = TypeConverter.castAs(multipartPart.getChildren().get_Item(i), ChildContainer.class);
			if (childContainer != null)
			{
				for (MimePart2 mp : childContainer.getChildren())
				{
					addAttachmentPart(mp);
				}
			}
			else
			{
				addAttachmentPart(multipartPart.getChildren().get_Item(i));
			}
		}
	}

	/**
	 * Each child of a related container fills a slot when free and lacking the fixed disposition,
	 * is walked when it is a multipart, becomes a view with its own resources for one container
	 * type, or otherwise becomes an empty view carrying its metadata.
	 */
	private void processRelatedPart(ChildContainer relatedMultipart, MimePart2[] relatedMimePart, MimePart2[] alternativeMimePart)
	{
		for (MimePart2 level2MimePart : relatedMultipart.getChildren())
		{
			String level2Type = level2MimePart.getContentType().getMediaType();

			switch (keywordIndex.indexOf(level2Type))
			{
				case 18:
					if (relatedMimePart[0] == null && (level2MimePart.getDisposition() == null || !StringHelper.areEqual(level2MimePart.getDisposition().getDispositionType(), ResourceStringDecoder.decode(new byte[] {}), StringComparison.OrdinalIgnoreCase)))
						relatedMimePart[0] = level2MimePart;
					else
						addAttachmentPart(level2MimePart);
					continue;
				case 19:
					if (alternativeMimePart[0] == null && (level2MimePart.getDisposition() == null || !StringHelper.areEqual(level2MimePart.getDisposition().getDispositionType(), ResourceStringDecoder.decode(new byte[] {}), StringComparison.OrdinalIgnoreCase)))
						alternativeMimePart[0] = level2MimePart;
					else
						addAttachmentPart(level2MimePart);
					continue;
				case 15:
					processMultipartBody((ChildContainer)level2MimePart, relatedMimePart, alternativeMimePart);
					continue;
				case 16:
					AlternateView alternateView = new AlternateView();
					alternateView.setContentType(level2MimePart.getContentType());
					alternateView.setContentId(level2MimePart.getFileName());
					alternateView.setTransferEncoding(level2MimePart.encodingKind());
					processRelatedChildren((ChildContainer)level2MimePart, alternateView, relatedMimePart, alternativeMimePart);
					getAlternateViews().addItem(alternateView);
					continue;
				default:
					AlternateView level3AlternateView = new AlternateView();
					level3AlternateView.setContentType(level2MimePart.getContentType());
					level3AlternateView.setContentId(level2MimePart.getFileName());
					level3AlternateView.setTransferEncoding(level2MimePart.encodingKind());
					getAlternateViews().addItem(level3AlternateView);
					continue;
			}
		}
	}

	/**
	 * Like processRelatedPart but without the disposition test: the first text and HTML children
	 * fill the free slots and every other child becomes a resource of the given view.
	 */
	private void processRelatedChildren(ChildContainer mixedPart, AlternateView alternateView, MimePart2[] relatedMimePart, MimePart2[] alternativeMimePart)
	{
		for (MimePart2 level3MimePart : mixedPart.getChildren())
		{
			String level3Type = level3MimePart.getContentType().getMediaType();

			switch (keywordIndex.indexOf(level3Type))
			{
				case 18:
					if (relatedMimePart[0] == null)
						relatedMimePart[0] = level3MimePart;
					else
						addAttachmentPart(level3MimePart);
					continue;
				case 19:
					if (alternativeMimePart[0] == null)
						alternativeMimePart[0] = level3MimePart;
					else
						addAttachmentPart(level3MimePart);
					continue;
				default:
					addLinkedResource(level3MimePart, alternateView.getLinkedResources());
					continue;
			}
		}
	}

	/**
	 * Creates a resource from metadata only: the content id comes from the part's file name, plus
	 * its type and transfer encoding; no content is copied.
	 */
	private void addLinkedResource(MimePart2 level3MimePart, LinkedResourceCollection alternativeResources)
	{
		LinkedResource linkedResource = new LinkedResource();
		linkedResource.setContentId(level3MimePart.getFileName());
		linkedResource.setContentType(level3MimePart.getContentType());
		linkedResource.setTransferEncoding(level3MimePart.encodingKind());
		alternativeResources.addItem(linkedResource);
	}

	/**
	 * Creates an attachment from metadata only: type, disposition, transfer encoding and, when
	 * still unnamed, the part's name.
	 */
	private void addAttachmentPart(MimePart2 level3MimePart)
	{
		Attachment currentAttachment = new Attachment();
		currentAttachment.setContentType(level3MimePart.getContentType());
		currentAttachment.getData2().setContentDisposition(level3MimePart.getDisposition());
		currentAttachment.setTransferEncoding(level3MimePart.encodingKind());
		if (StringHelper.isNullOrEmpty(currentAttachment.getName()))
			currentAttachment.setName(level3MimePart.getName3());
		getAttachments().addItem(currentAttachment);
	}

	/**
	 * Children of a mixed container fill free slots as in processRelatedPart. Other children
	 * become attachments when they have no disposition and their type begins with a fixed prefix,
	 * or when their disposition type matches; the rest become top-level resources.
	 */
	private void processMixedPart(ChildContainer mixedPart, MimePart2[] relatedMimePart, MimePart2[] alternativeMimePart)
	{
		for (MimePart2 level3MimePart : mixedPart.getChildren())
		{
			String level3Type = level3MimePart.getContentType().getMediaType();

			switch (keywordIndex.indexOf(level3Type))
			{
				case 14:
					processRelatedPart((ChildContainer)level3MimePart, relatedMimePart, alternativeMimePart);
					break;
				case 18:
					if (relatedMimePart[0] == null && (level3MimePart.getDisposition() == null || !StringHelper.areEqual(level3MimePart.getDisposition().getDispositionType(), ResourceStringDecoder.decode(new byte[] {}), StringComparison.OrdinalIgnoreCase)))
						relatedMimePart[0] = level3MimePart;
					else
						addAttachmentPart(level3MimePart);
					break;
				case 19:
					if (alternativeMimePart[0] == null && (level3MimePart.getDisposition() == null || !StringHelper.areEqual(level3MimePart.getDisposition().getDispositionType(), ResourceStringDecoder.decode(new byte[] {}), StringComparison.OrdinalIgnoreCase)))
						alternativeMimePart[0] = level3MimePart;
					else
						addAttachmentPart(level3MimePart);
					break;
				default:
					if (level3MimePart.getDisposition() == null && StringHelper.beginsWith(level3Type, ResourceStringDecoder.decode(new byte[] {})) || level3MimePart.getDisposition() != null && StringHelper.areEqual(level3MimePart.getDisposition().getDispositionType(), ResourceStringDecoder.decode(new byte[] {}), StringComparison.OrdinalIgnoreCase))
						addAttachmentPart(level3MimePart);
					else
						addLinkedResource(level3MimePart, getLinkedResources());
					break;
			}
		}
	}

	/**
	 * Prepares a clone for MHT output: inline images can be stripped, resources extracted, the
	 * HTML cleaned and rewritten with charset data, or built from plain text when there is no
	 * HTML. Headers are then formatted, non-inline attachments removed, transfer encodings forced
	 * and headers filtered, each by option bits; this message stays unchanged.
	 */
	private MailMessage prepareForMht(MhtSaveOptions options)
	{
		int mhtFormatOptions = options.getMhtFormatOptions();
		MailMessage mailMessage = this.deepClone();
		mailMessage.sourceStream = null;
		if (options.getSkipInlineImages() && !StringHelper.isNullOrEmpty(getHtmlBody()))
		{
			String expression = ResourceStringDecoder.decode(new byte[] {});
			// Each match's first group is removed from the HTML everywhere it appears.
			MatchCollection mc = new RegexEngine(expression).matches(mailMessage.getHtmlBody());
			if (mc.count() > 0)
			{
				TextBuffer htmlText = new TextBuffer(mailMessage.getHtmlBody());
				Iterator matchIterator = mc.iterator();
				while (matchIterator.hasNext())
				{
					String foundItem = ((MatchItem)matchIterator.next()).getGroups().get(1).getValue();
					if (foundItem != null && !StringHelper.areEqual(foundItem, StringHelper.EMPTY))
						htmlText.replace(foundItem, StringHelper.EMPTY);
				}

				mailMessage.setHtmlBody(htmlText.toString());
			}
		}

		if (options.getExtractHTMLBodyResourcesAsAttachments())
		{
			HtmlResourceAttachmentResolver resolver = new HtmlResourceAttachmentResolver(mailMessage.getHtmlBody(), options);
			mailMessage.setHtmlBody(resolver.resolve());
			for (AttachmentBase attachment : resolver.getAttachments())
			{
				mailMessage.addAttachment((Attachment)attachment);
			}
		}

		if (!StringHelper.isNullOrEmpty(mailMessage.getHtmlBody()))
		{
			String htmlBody = mailMessage.getHtmlBody().replace(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})).replace(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));
			// The flag value 32 is Pattern.DOTALL, so the pattern can span lines.
			Pattern pat = Pattern.compile(ResourceStringDecoder.decode(new byte[] {}), 32);
			htmlBody = pat.matcher(htmlBody).replaceAll("");
			mailMessage.setHtmlBody(htmlBody);
			stripStyleBlocks(mailMessage);

			// Link and image rewriting run with the options' timeout; an empty result keeps the
			// previous HTML.
			if (StringHelper.contains(mailMessage.getHtmlBody(), ResourceStringDecoder.decode(new byte[] {})))
			{
				htmlBody = rewriteHtmlLinks(mailMessage, options);
				if (!StringHelper.isNullOrEmpty(htmlBody))
					mailMessage.setHtmlBody(htmlBody);

				if (StringHelper.contains(mailMessage.getHtmlBody(), ResourceStringDecoder.decode(new byte[] {})))
				{
					String rewritten = rewriteHtmlImages(mailMessage, options);
					if (!StringHelper.isNullOrEmpty(rewritten))
						mailMessage.setHtmlBody(rewritten);
				}
			}

			// When a fixed marker is missing, the charset is either put into an existing structure
			// or wrapped around the HTML, using the fallback encoding's web name.
			if (StringHelper.indexOf(mailMessage.getHtmlBody(), ResourceStringDecoder.decode(new byte[] {}), EncodingHelper.getComparison()) == -1)
			{
				if (StringHelper.indexOf(mailMessage.getHtmlBody(), ResourceStringDecoder.decode(new byte[] {}), EncodingHelper.getComparison()) > 0)
				{
					mailMessage.setHtmlBody(StringHelper.replace(mailMessage.getHtmlBody(), ResourceStringDecoder.decode(new byte[] {}), StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] { mailMessage.fallbackEncoding.getWebName() })));
				}
				else
				{
					mailMessage.setHtmlBody(StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] { mailMessage.fallbackEncoding.getWebName(), mailMessage.getHtmlBody() }));
				}
			}
			else if (mailMessage.getPlainBodyEncoding() != null && mailMessage.fallbackEncoding != null && EncodingHelper.sameEncoding(mailMessage.fallbackEncoding, Encodings.getSpecialEncoding()))
			{
				String rewritten = rewriteResourceSource(mailMessage.getHtmlBody(), mailMessage.getPlainBodyEncoding());
				if (!StringHelper.isNullOrEmpty(rewritten))
					mailMessage.setHtmlBody(rewritten);
			}
			else if (mailMessage.fallbackEncoding != null || mailMessage.bodyEncoding != null)
			{
				Encodings bodyEncodingForBody = mailMessage.bodyEncoding;
				if (bodyEncodingForBody == null)
					bodyEncodingForBody = mailMessage.fallbackEncoding;
				String rewritten = rewriteResourceSource(mailMessage.getHtmlBody(), bodyEncodingForBody);
				if (!StringHelper.isNullOrEmpty(rewritten))
					mailMessage.setHtmlBody(rewritten);
			}
		}
		else
		{
			// Without HTML, the plain body is turned into HTML with the preferred encoding, a
			// special encoding being swapped for its substitute; without any body a fixed template
			// is used.
			if (mailMessage.textBody != null)
			{
				if (mailMessage.getValue() != null)
					mailMessage.setHtmlBody(RtfConverter.decodeWith(mailMessage.textBody, mailMessage.getValue().equals(Encodings.getSpecialEncoding()) ? Encodings.getSubstituteEncoding() : mailMessage.getValue()));
				else
					mailMessage.setHtmlBody(RtfConverter.decode(mailMessage.textBody));
			}
			else
			{
				mailMessage.setHtmlBody(StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] { mailMessage.fallbackEncoding.getWebName() }));
			}

		}

		// Bit 1 formats the whole message with headers; otherwise only the templates in the HTML
		// are applied with the options' CSS.
		if ((mhtFormatOptions & 1) == 1)
			new HeadersFormatter(options).formatMessage(mailMessage, mhtFormatOptions);
		else
			mailMessage.setHtmlBody(HeadersFormatter.formatTemplates(mailMessage.getHtmlBody(), options.getCssStyles()));

		// Remove non-inline attachments based on options
		if ((mhtFormatOptions & 2) != 2)
		{
			// Runs backwards so removeAt does not shift items not yet visited.
			for (int i = mailMessage.getAttachments().size() - 1; i >= 0; i--)
			{
				if (!mailMessage.getAttachments().get_Item(i).getContentDisposition().getInline())
					mailMessage.getAttachments().removeAt(i);
			}
		}

		// Bit 8 forces 8-bit transfer encoding on every view, resource and attachment.
		if ((mhtFormatOptions & 8) == 8)
		{
			for (AlternateView alternateView : mailMessage.getAlternateViews())
			{
				alternateView.setTransferEncoding(TransferEncoding.EightBit);
				for (LinkedResource linkedResource : alternateView.getLinkedResources())
				{
					linkedResource.setTransferEncoding(TransferEncoding.EightBit);
				}
			}

			Iterator attachmentIterator = mailMessage.getAttachments().iterator();
			while (attachmentIterator.hasNext())
			{
				((Attachment)attachmentIterator.next()).setTransferEncoding(TransferEncoding.EightBit);
			}

			for (LinkedResource linkedResource : mailMessage.getLinkedResources())
			{
				linkedResource.setTransferEncoding(TransferEncoding.EightBit);
			}
		}

		// The message id is read before filtering and written back afterwards, so it survives even
		// when the filter drops it.
		String messageId = mailMessage.getHeaders().get_Item(ResourceStringDecoder.decode(new byte[] {}));
		if (!options.getSaveAllHeaders())
		{
			mailMessage.context.setHeaders(filterHeaders(mailMessage.getHeaders(), options));
		}

		if (!StringHelper.isNullOrEmpty(messageId))
		{
			mailMessage.getHeaders().set_Item(ResourceStringDecoder.decode(new byte[] {}), messageId);
		}

		mailMessage.getHeaders().set_Item(HeaderNameTable.getName(16), ResourceStringDecoder.decode(new byte[] {}));
		return mailMessage;
	}

	/**
	 * Keeps only headers named in the options' template list, and only the first value of each.
	 */
	private static HeaderCollection filterHeaders(HeaderCollection headers, MhtSaveOptions options)
	{
		HeaderCollection filteredHeaders = new HeaderCollection();
		for (String key : headers.getKeys())
		{
			// Keep only headers listed in the options' filter
			if (!options.populateFormatTemplates().containsItem(key))
				continue;

			filteredHeaders.replaceValue(key, headers.getFirstItem(key));
		}

		return filteredHeaders;
	}

	private static void stripStyleBlocks(MailMessage mailMessage)
	{
		int equHtmlTag = StringHelper.split(mailMessage.getHtmlBody(), new String[] { ResourceStringDecoder.decode(new byte[] {}) }, 0).length - 1;
		int endHtmlTag = StringHelper.split(mailMessage.getHtmlBody(), new String[] {}, 0).length - 1;
		int headTagPos = StringHelper.firstIndexOf(mailMessage.getHtmlBody(), ResourceStringDecoder.decode(new byte[] {}));
		int headTagEndPos = StringHelper.lastIndexOf(mailMessage.getHtmlBody(), ResourceStringDecoder.decode(new byte[] {}));
		if (headTagPos >= 0 && headTagEndPos >= 0 && headTagPos != headTagEndPos && equHtmlTag != endHtmlTag)
		{
			String headerSection = StringHelper.substring(mailMessage.getHtmlBody(), 0, headTagPos + ResourceStringDecoder.decode(new byte[] {}).length());
			if (StringHelper.contains(headerSection, ResourceStringDecoder.decode(new byte[] {})) && !StringHelper.contains(headerSection, ResourceStringDecoder.decode(new byte[] {})))
			{
				int styleStartOffset = StringHelper.firstIndexOf(mailMessage.getHtmlBody(), ResourceStringDecoder.decode(new byte[] {}));
				int styleEndOffset = StringHelper.lastIndexOf(mailMessage.getHtmlBody(), "}") + 1;
				if (styleStartOffset >= 0 && styleEndOffset >= 0 && styleStartOffset < styleEndOffset)
				{
					headerSection = StringHelper.remove(headerSection, styleStartOffset, styleEndOffset - styleStartOffset);
				}
			}

			headerSection = replaceIfPresent(headerSection, ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));
			headerSection = replaceIfPresent(headerSection, ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));
			headerSection = replaceIfPresent(headerSection, ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));
			mailMessage.setHtmlBody(headerSection);
		}
	}

	/**
	 * Removes both strings when exactly one of them is present; when both or neither are present
	 * the text is returned unchanged.
	 */
	private static String replaceIfPresent(String source, String oldVal, String newVal)
	{
		if (StringHelper.contains(source, oldVal) && !StringHelper.contains(source, newVal) || !StringHelper.contains(source, oldVal) && StringHelper.contains(source, newVal))
			source = StringHelper.replace(StringHelper.replace(source, oldVal, StringHelper.EMPTY), newVal, StringHelper.EMPTY);

		return source;
	}

private static final String SHARED_TEXT = ResourceStringDecoder.decode(new byte[]{});

private static final String SHARED_TEXT_ALT = ResourceStringDecoder.decode(new byte[]{});

String secondaryText;

boolean flag;

	/**
	 * Runs a regex pass on a single-thread executor so the options' timeout can bound it; zero or
	 * less waits without limit. The pattern is reversed and matched against the reversed body, and
	 * matches are reversed back. A timeout notifies the options and returns whatever edits the
	 * task made so far; task failures are wrapped and rethrown.
	 */
	private static String rewriteHtmlLinks(MailMessage message, HeadersFormattingOptions options)
	{
		final TextBuffer buffer = new TextBuffer(message.getHtmlBody());

		Runnable performCheck = new Runnable(){
			@Override
			public void run()
			{
				// the pattern is matched against the reversed body
				String pattern = ResourceStringDecoder.decode(new byte[]{});
				Pattern r = Pattern.compile(new StringBuilder(pattern).reverse().toString());
				Matcher m = r.matcher(new StringBuilder(message.getHtmlBody()).reverse());
				java.util.List<String> matches = new ArrayList<String>();
				while (m.find())
				{
					matches.add(new StringBuilder(m.group()).reverse().toString());
				}
				for (int i = 0; i < matches.size(); i++)
				{
					String link = matches.get(i);
					// A link is rewritten only when it matches a second pattern and the next match
					// does not contain a fixed marker; the last match is never rewritten.
					if (!StringHelper.areEqual(link, StringHelper.EMPTY) && RegexHelper.isMatch(link, ResourceStringDecoder.decode(new byte[]{})))
					{
						if (i < matches.size() - 1 && !matches.get(i + 1).contains(ResourceStringDecoder.decode(new byte[]{})))
						{
							String decodedLink = StringHelper.replace(link, ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
							buffer.replace(link, decodedLink);
						}
					}
				}
			}};
		ExecutorService executor = Executors.newSingleThreadExecutor();
		Future<?> future = executor.submit(performCheck);
		try
		{
			if (options.getTimeout() <= 0)
			{
				future.get();
			}
			else
			{
				future.get(options.getTimeout(), TimeUnit.MILLISECONDS);
			}
		}
		catch(java.util.concurrent.TimeoutException exp)
		{
			// report the timeout; the task is interrupted below
			options.invokeTimeoutReached(message);
		}
		catch(InterruptedException exp3)
		{
		}
		catch (ExecutionException exp2)
		{
			if (exp2.getCause() != null)
			{
				throw new AsposeException(exp2.getCause());
			}
		}
		finally
		{
			// Cancelling and shutting down interrupt a task still running after a timeout.
			future.cancel(true);
			executor.shutdownNow();
		}
		return buffer.toString();
	}

	/**
	 * Same executor and timeout handling as rewriteHtmlLinks; each match of the image pattern has
	 * two fixed strings removed and is replaced in the buffer.
	 */
	private static String rewriteHtmlImages(MailMessage message, HeadersFormattingOptions options)
	{
		final TextBuffer buffer = new TextBuffer(message.getHtmlBody());

		Runnable rewriteImages = new Runnable() {

			@Override
			public void run()
			{
				String pattern =  ResourceStringDecoder.decode(new byte[]{});
				Pattern r = Pattern.compile(pattern);
				Matcher m = r.matcher(message.getHtmlBody());
				while (m.find())
				{
					String link =  m.group();
					String decodedLink =  StringHelper.replace(StringHelper.replace(link,  ResourceStringDecoder.decode(new byte[]{}),  StringHelper.EMPTY),  ResourceStringDecoder.decode(new byte[]{}),  StringHelper.EMPTY);
					buffer.replace(link, decodedLink);
				}
			}
		};

		ExecutorService executor = Executors.newSingleThreadExecutor();
		Future<?> future = executor.submit(rewriteImages);
		try
		{		
			if (options.getTimeout() <= 0)
			{
				future.get();
			}
			else
			{
				future.get(options.getTimeout(), TimeUnit.MILLISECONDS);
			}
		}
		catch (java.util.concurrent.TimeoutException exp)
		{
			// report the timeout; the task is interrupted below
			options.invokeTimeoutReached(message);
		}
		catch (InterruptedException exp3)
		{
		}
		catch (ExecutionException exp2)
		{
			if (exp2.getCause() != null)
			{
				throw new AsposeException(exp2.getCause());
			}
		}
		finally
		{
			future.cancel(true);
			executor.shutdownNow();
		}
		return buffer.toString();
	}

	/**
	 * Null encoding or empty HTML give an empty string, which callers treat as no change. A first
	 * marker has its value up to the next '>' replaced everywhere by the encoding's web name,
	 * quoted when it was quoted: "\"abc\"" becomes "\"utf-8\"". Otherwise a second marker gets the
	 * name inserted after a third marker or after the next '>', and text with neither is wrapped
	 * in a template.
	 */
	private String rewriteResourceSource(String html, Encodings fallbackEncoding)
	{
		if (fallbackEncoding != null && !StringHelper.isNullOrEmpty(html))
		{
			int contentId = StringHelper.indexOf(html, ResourceStringDecoder.decode(new byte[]{}), EncodingHelper.defaultComparison());
			if (contentId != -1)
			{
				int contentIdEndPos = StringHelper.indexOfFrom(html, ">", contentId);
				String cidValue = StringHelper.substring(html, contentId + ResourceStringDecoder.decode(new byte[]{}).length(), contentIdEndPos - (contentId + ResourceStringDecoder.decode(new byte[]{}).length()));
				return StringHelper.replace(html, cidValue, StringHelper.startsWith(cidValue, "\"", StringComparison.Ordinal) ? StringHelper.concat(new Object[]{ Character.valueOf('"'), fallbackEncoding.getWebName(), Character.valueOf('"')}) : StringHelper.concat(new Object[]{ fallbackEncoding.getWebName(), Character.valueOf('"')}));
			}

			int start = StringHelper.indexOf(html, ResourceStringDecoder.decode(new byte[]{}), EncodingHelper.defaultComparison());
			if (start != -1)
			{
				int k = StringHelper.indexOfFrom(html, ResourceStringDecoder.decode(new byte[]{}), start, EncodingHelper.defaultComparison());
				if (k != -1) return StringHelper.insert(html, k + ResourceStringDecoder.decode(new byte[]{}).length(), StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{ fallbackEncoding.getWebName() }));
				k = StringHelper.indexOfFrom(html, ">", start, EncodingHelper.defaultComparison());
				return StringHelper.insert(html, k + 1, StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{ fallbackEncoding.getWebName() }));
			}

			int lastPos = StringHelper.indexOf(html, ResourceStringDecoder.decode(new byte[]{}), EncodingHelper.defaultComparison());
			if (lastPos != -1)
			{
				return StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[] { fallbackEncoding.getWebName() , html });
			}

			return StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[] { fallbackEncoding.getWebName() , html });
		}
		return StringHelper.EMPTY;
	}

	/**
	 * Finds the last occurrence of a marker and reads the name up to the next double quote, or
	 * single quote, after the opening one. The name has quotes removed and is looked up as an
	 * encoding; an unknown name or missing quote gives null. "\"koi8-r\"" after the marker gives
	 * koi8-r.
	 */
	static Encodings parseContentLocation(String resourcePath)
	{
		if (StringHelper.isNullOrEmpty(resourcePath))
		{
			return null;
		}

		Encodings contentLocationEncoding = null;

		int i = StringHelper.lastIndexOf(resourcePath, ResourceStringDecoder.decode(new byte[]{}), EncodingHelper.defaultComparison());
		if (i != -1)
		{
			int qoutePos = StringHelper.indexOfFrom(resourcePath, "\"", i + ResourceStringDecoder.decode(new byte[]{}).length() + 1);
			if (qoutePos == -1 || qoutePos < i)
			{
				qoutePos = StringHelper.indexOfFrom(resourcePath, "'", i + ResourceStringDecoder.decode(new byte[]{}).length() + 1);
			}
			if (qoutePos <= i)
			{
				return null;
			}
			String charset = StringHelper.substring(resourcePath, i + ResourceStringDecoder.decode(new byte[]{}).length(), qoutePos - (i + ResourceStringDecoder.decode(new byte[]{}).length()));
			try
			{
				contentLocationEncoding = EncodingHelper.getEncodingByName(StringHelper.replace(charset, "\"", StringHelper.EMPTY));
			}
			catch(RuntimeException e)
			{
			}
		}

		return contentLocationEncoding;
	}

	/**
	 * Writes the HTML form: links, images and charset are rewritten, the HTML format bits add
	 * headers, a calendar or contacts, resources are rendered, and plain text is converted when
	 * there is no HTML. Progress counts the HTML plus each resource. Output uses the body encoding
	 * or the preferred one, and the stream is flushed but not closed.
	 */
	private void writeHtml(Stream htmlStream, HtmlSaveOptions options)
	{
		try
		{
			progressHandler = options.getCustomProgressHandler();
			ProgressEventHandlerInfo info = new ProgressEventHandlerInfo();
			HeaderRenderFlags flags;
			String rewrittenHtml = StringHelper.EMPTY;
			if (StringHelper.contains(getHtmlBody(), ResourceStringDecoder.decode(new byte[]{})))
			{
				rewrittenHtml = rewriteHtmlLinks(this, options);
				if (StringHelper.contains(getHtmlBody(), ResourceStringDecoder.decode(new byte[]{})))
				{
					rewrittenHtml = rewriteHtmlImages(this, options);
				}
			}

			if (this.fallbackEncoding != null || this.bodyEncoding != null)
			{
				Encodings enc = this.bodyEncoding;
				if (enc == null)
				{
					enc = this.fallbackEncoding;
				}
				rewrittenHtml = rewriteResourceSource(StringHelper.isNullOrEmpty(rewrittenHtml) ? getHtmlBody() : rewrittenHtml, enc);
			}

			String htmlBody = RegexHelper.replace(StringHelper.isNullOrEmpty(rewrittenHtml) ? getHtmlBody() : rewrittenHtml, ResourceStringDecoder.decode(new byte[]{}), StringHelper.EMPTY);

			// Bit 1 adds a header block, with bits 2 to 64 choosing its fields; bit 128 or 512
			// renders a calendar and bit 256 contacts.
			if ((options.getHtmlFormatOptions() & 1) == 1 || (options.getHtmlFormatOptions() & 0x80) == 128 || (options.getHtmlFormatOptions() & 0x100) == 256)
			{
				flags = new HeaderRenderFlags();

				if ((options.getHtmlFormatOptions() & 1) == 1)
				{
					flags.setFlagH(true);
					flags.setFlagA((options.getHtmlFormatOptions() & 2) == 2);
					flags.setFlagD((options.getHtmlFormatOptions() & 4) == 4);
					flags.setFlagB((options.getHtmlFormatOptions() & 8) == 8);
					flags.setFlagE((options.getHtmlFormatOptions() & 0x10) == 16);
					flags.setFlagF((options.getHtmlFormatOptions() & 0x20) == 32);
					flags.setFlagG((options.getHtmlFormatOptions() & 0x40) == 64);
					flags.setFlagC(true);
				}

				boolean processCalendar = (options.getHtmlFormatOptions() & 0x80) == 128 || (options.getHtmlFormatOptions() & 0x200) == 512;
				boolean processContacts = (options.getHtmlFormatOptions() & 0x100) == 256;

				HeadersFormatter formatter = new HeadersFormatter(options);

				// single-element arrays receive the found calendar and contacts
				CalendarObject[] calendarRef = { null };
				VCardPropertyList[] contactsRef = { null };

				HeadersFormatter.extractBodyViews(this, calendarRef, contactsRef);
				CalendarObject calendar = calendarRef[0];
				VCardPropertyList contacts = contactsRef[0];

				if (calendar != null && processCalendar == true)
				{
					htmlBody = formatter.formatCalendarPart(calendar, getHtmlBody(), getValue(), flags.duplicate());
				}
				else if (contacts != null && contacts.size() > 0 && processContacts == true)
				{
					// Contacts are always written in UTF-8, so the body encoding is changed on
					// this message itself.
					this.applyBodyEncoding(Encodings.getUtf8());
					htmlBody = formatter.formatVCard(contacts);
				}
				else
				{
					com.aspose.email.internal.text.StringBuilderWrapper attachmentBuffer = formatter.buildHeader(this, flags.duplicate());

					if (attachmentBuffer.length() > 0)
					{
						attachmentBuffer.append(ResourceStringDecoder.decode(new byte[]{}));
					}
					if (StringHelper.isNullOrEmpty(htmlBody) && !StringHelper.isNullOrEmpty(textBody))
					{
						htmlBody = RtfConverter.decodeWith(textBody , getValue());
					}

					HtmlSnippetInserter headerInserter = new HtmlSnippetInserter();
					headerInserter.setText(HeadersFormatter.formatTemplates(HeadersFormatter.trimBodyMarkup(htmlBody), formatter.getCssStyles()));
					htmlBody = headerInserter.encodeText(attachmentBuffer.toString());
				}

				// Bit 1024 applies a fixed template to the finished HTML.
				if ((options.getHtmlFormatOptions() & 0x400) == 1024 && !StringHelper.isNullOrEmpty(htmlBody))
				{
					htmlBody = HeadersFormatter.formatTemplates(htmlBody, ResourceStringDecoder.decode(new byte[]{}));
				}
			}

			List<AttachmentBase> attachmentCollection = new List<AttachmentBase>();

			for (LinkedResource lres : getLinkedResources())
			{
				attachmentCollection.addItem(lres);
			}
			for (Attachment attachment : getAttachments())
			{
				attachmentCollection.addItem(attachment);
			}
			AlternateView alternateView = findHtmlView();
			if (alternateView != null)
			{
				for (LinkedResource alternateLres : alternateView.getLinkedResources())
				{
					attachmentCollection.addItem(alternateLres);
				}
			}

			info.setEventType(ProgressEventType.MimeStructureCreated);
			// The total counts the HTML as one part plus one per resource; with no resources it is
			// 1.
			info.setTotalMimePartCount(attachmentCollection.size() == 0 ? 1 : attachmentCollection.size() + 1);
			raiseProgress(info);

			if (!StringHelper.isNullOrEmpty(htmlBody))
			{
				info.setEventType(ProgressEventType.MimePartSaved);
				info.setSavedMimePartCount(1);
				raiseProgress(info);
			}

			if (!attachmentCollection.isEmpty() || options.getExtractHTMLBodyResourcesAsAttachments())
			{
				htmlBody = StringHelper.replace(renderResourceReferences(options, info, htmlBody, attachmentCollection), ResourceStringDecoder.decode(new byte[]{}), StringHelper.EMPTY);
			}

			if (StringHelper.isNullOrEmpty(htmlBody) && !StringHelper.isNullOrEmpty(textBody))
			{
				htmlBody = RtfConverter.decodeWith(textBody , getValue());
			}

			if (StringHelper.indexOf(htmlBody, ResourceStringDecoder.decode(new byte[]{}), EncodingHelper.defaultComparison()) < 0 &&
				StringHelper.indexOf(htmlBody, ResourceStringDecoder.decode(new byte[]{}), EncodingHelper.defaultComparison()) < 0)
			{
				htmlBody = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[] { htmlBody });
			}

			// Guarantees at least one part-saved event even when the HTML was empty.
			if (info.getSavedMimePartCount() == 0)
			{
				info.setEventType(ProgressEventType.MimePartSaved);
				info.setSavedMimePartCount(1);
				raiseProgress(info);
			}

			Encodings charset = this.getBodyCharset();
			if (charset == null)
			{
				charset = this.getValue();
			}

			StreamWriter writer = new StreamWriter(htmlStream , charset);
			// The HTML goes through UTF-8 bytes so readLine can split it, and each line is written
			// again with the writer's own line ending.
			StreamReader reader = new StreamReader(new MemoryStream(Encodings.getUtf8().getBytes(htmlBody)));

			// a trailing '=' is dropped from each line
			String l;
			while ((l = reader.readLine()) != null)
			{
				writer.writeLine(!StringHelper.endsWith(l, "=") ? l : StringHelper.substring(l, 0, l.length() - 1));
			}

			writer.flush();

			info.setEventType(ProgressEventType.SavedToStream);
			raiseProgress(info);
		}
		finally
		{
			progressHandler = null;
		}
	}

	/**
	 * Keeps the text after the last '/', '\' or ':' so a resource cannot name a path:
	 * "a/b\c:d.png" gives "d.png", while "." and ".." give an empty string and null stays null.
	 */
	private static String resourceFileName(String name)
	{
		if (name == null)
		{
			return null;
		}
		int sep = Math.max(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')), name.lastIndexOf(':'));
		String result = sep >= 0 ? name.substring(sep + 1) : name;
		if (".".equals(result) || "..".equals(result))
		{
			return StringHelper.EMPTY;
		}
		return result;
	}

	/**
	 * Handles resources by rendering mode. Mode 3 asks the callback for a path and caption; mode 2
	 * also writes each resource to a file, into a folder beside the output file or to the path the
	 * callback gives. Mode 1, or extraction into attachments, embeds the data in the HTML. A
	 * progress event follows each resource while the HTML is non-empty.
	 */
	private String renderResourceReferences(HtmlSaveOptions options, ProgressEventHandlerInfo info, String htmlBody, List<AttachmentBase> attachmentCollection)
	{
		if (options.getResourceRenderingMode() != 1 && !options.getExtractHTMLBodyResourcesAsAttachments())
		{
			if (options.getResourceRenderingMode() == 3)
			{
				for (AttachmentBase attachment : attachmentCollection)
				{
					ResourceHtmlRenderingEventArgs e = new ResourceHtmlRenderingEventArgs();
					options.invokeResourceHtmlRendering(attachment, e);
					htmlBody = replaceSourceReference(htmlBody, attachment, e.getPathToResourceFile(), e.getCaption());

					if (!StringHelper.isNullOrEmpty(htmlBody))
					{
						info.setEventType(ProgressEventType.MimePartSaved);
						info.setSavedMimePartCount(info.getSavedMimePartCount() + 1);
						raiseProgress(info);
					}
				}
			}
			else if (options.getResourceRenderingMode() == 2)
			{
				for (AttachmentBase attachment : attachmentCollection)
				{
					ResourceHtmlRenderingEventArgs e = new ResourceHtmlRenderingEventArgs();
					options.invokeResourceHtmlRendering(attachment, e);

					String fileName = resourceFileName(attachment.getContentType() != null && !StringHelper.isNullOrEmpty(attachment.getContentType().getName()) ? attachment.getContentType().getName() : attachment.getContentId());
					String path = StringHelper.EMPTY;

					if (StringHelper.isNullOrEmpty(e.getPathToResourceFile()))
					{
						if (!StringHelper.isNullOrEmpty(options.getOutputFilePath()))
						{
							// For "C:\out\mail.html" the folder is "mail" plus a fixed suffix
							// under "C:\out"; the reference is relative or absolute according to
							// the options.
							String dirPath = StringHelper.concat(new String[]{ FileSystemPaths.getFileNameWithoutExtension(options.getOutputFilePath()), ResourceStringDecoder.decode(new byte[]{}) });
							DirectoryEntry dirInfo = DirectoryHelper.createDirectory(FileSystemPaths.combine(FileSystemPaths.getDirectoryName(options.getOutputFilePath()), dirPath));
							attachment.save(FileSystemPaths.combine(dirInfo.getFullName(), fileName));
							path = options.getUseRelativePathToResources() ? FileSystemPaths.combine(dirInfo.getName(), fileName) : FileSystemPaths.combine(dirInfo.getFullName(), fileName);
						}
					}
					else
					{
						// A callback path is trimmed; for relative output it is combined with the
						// output directory stripped of its root, and the folder is created before
						// saving.
						path = StringHelper.trim(e.getPathToResourceFile(), new char[]{});
						String baseDirectory = StringHelper.replace(FileSystemPaths.getDirectoryName(options.getOutputFilePath()), FileSystemPaths.getPathRoot(options.getOutputFilePath()), StringHelper.EMPTY);
						String fullName = options.getUseRelativePathToResources() ? FileSystemPaths.combine(baseDirectory, StringHelper.trimStart(e.getPathToResourceFile(), new char[]{})) : e.getPathToResourceFile();
						String directory = FileSystemPaths.getDirectoryName(fullName);
						if (!DirectoryHelper.exists(directory))
						{
							DirectoryHelper.createDirectory(directory);
						}
						attachment.save(fullName);
					}
					htmlBody = replaceSourceReference(htmlBody, attachment, path, e.getCaption());

					if (!StringHelper.isNullOrEmpty(htmlBody))
					{
						info.setEventType(ProgressEventType.MimePartSaved);
						info.setSavedMimePartCount(info.getSavedMimePartCount() + 1);
						raiseProgress(info);
					}
				}
			}
		}
		else
		{
			if (options.getExtractHTMLBodyResourcesAsAttachments())
			{
				HtmlResourceAttachmentResolver resolver = new HtmlResourceAttachmentResolver(htmlBody, options);
				htmlBody = resolver.resolve();
				for (AttachmentBase attachment : resolver.getAttachments())
				{
					attachmentCollection.addItem(attachment);
				}
			}
			for (AttachmentBase attachment : attachmentCollection)
			{
				ResourceHtmlRenderingEventArgs e = new ResourceHtmlRenderingEventArgs();
				options.invokeResourceHtmlRendering(attachment, e);
				htmlBody = resolveResourceUrl(htmlBody, attachment, e);
				if (!StringHelper.isNullOrEmpty(htmlBody))
				{
					info.setEventType(ProgressEventType.MimePartSaved);
					info.setSavedMimePartCount(info.getSavedMimePartCount() + 1);
					raiseProgress(info);
				}
			}
		}
		return htmlBody;
	}

private static final String defaultText = zbpb.a(new byte[]{});

private static final String prefixText = zbpb.a(new byte[]{});

private static final String suffixText = zbpb.a(new byte[]{});

private static final String lookupKey = zbpb.a(new byte[]{});

private MultipartEntity emlDocument;

private MailAddress mailAddress;

private static final ThreadLocal<Integer> threadCounter = new ThreadLocal<>();

    /**
     * Takes the data from the callback's stream or the resource's own. An empty stream leaves the
     * HTML unchanged, and so does detected content whose type does not start with a fixed prefix.
     * The data is rewound when seekable, copied fully, turned into text and placed after a URI
     * prefix built from the media type.
     */
    private static String resolveResourceUrl(String html, AttachmentBase source, ResourceHtmlRenderingEventArgs e) {
        String type = source.getContentType() != null && !StringHelper.isNullOrEmpty(source.getContentType().getMediaType()) ?
                source.getContentType().getMediaType() : zbpb.a(new byte[]{});
        String uri = StringHelper.format(zbpb.a(new byte[]{}), new Object[]{type});
        Stream stream = e.getResourceStreamHandle();
        if (stream == null) {
            stream = source.getStream();
        }

        // Validate source stream
        if (stream == null || stream.getLength() == 0L) {
            return html;
        }

        if (stream.canSeek()) {
            stream.seek(0L, 0);
        }

        MemoryStream ms = new MemoryStream();
        byte[] bytes;
        try {
            StreamCopier.copy(stream, ms);
            bytes = ms.toArray();
        } finally {
            if (ms != null) {
                ms.dispose();
            }
        }

        String mediaType = MailMessageUtils.detectContentType(bytes);
        if (StringHelper.isNullOrEmpty(mediaType) || !StringHelper.startsWith(mediaType, zbpb.a(new byte[]{}))) {
            return html;
        }

        String base64Img = ByteStringConverter.toText(bytes);

        return replaceSourceReference(html, source, StringHelper.concat(new String[]{uri, base64Img}), e.getCaption());
    }

    /**
     * Finds the reference to replace, trying the formatted content id, the file name, the
     * formatted content-type name, a fixed literal and a pattern in that order. Nothing found
     * leaves the HTML unchanged. With a caption, the caption is inserted after the tag holding the
     * reference and a marker is inserted at that tag's '<' before the first occurrence is
     * replaced.
     */
    private static String replaceSourceReference(String html, AttachmentBase a, String newSource, String caption) {
        if (StringHelper.isNullOrEmpty(newSource)) {
            return html;
        }

        String value = StringHelper.isNullOrEmpty(a.getContentId()) ? null : StringHelper.format(zbpb.a(new byte[]{}), new Object[]{a.getContentId()});
        if (StringHelper.isNullOrEmpty(value) || !StringHelper.contains(html, value)) {
            if (a.getFileInfo() != null && StringHelper.contains(html, a.getFileInfo().getName())) {
                value = a.getFileInfo().getName();
            } else if (a.getContentType() != null && !StringHelper.isNullOrEmpty(a.getContentType().getName()) && StringHelper.contains(html, StringHelper.format(zbpb.a(new byte[]{}), new Object[]{a.getContentType().getName()}))) {
                value = StringHelper.format(zbpb.a(new byte[]{}), new Object[]{a.getContentType().getName()});
            } else if (StringHelper.contains(html, zbpb.a(new byte[]{}))) {
                value = zbpb.a(new byte[]{});
            } else {
                RegexMatch m = RegexMatcher.matchPattern(html, zbpb.a(new byte[]{}));
                if (m.success()) {
                    value = m.value();
                }
            }
        }

        if (StringHelper.isNullOrEmpty(value) || !StringHelper.contains(html, value)) {
            return html;
        }

        if (StringHelper.isNullOrEmpty(caption)) {
            return MailMessageUtils.replaceFirst(html, value, newSource);
        }

        // Add the caption after the tag that holds the reference, then mark the start of that tag
        int ix1 = StringHelper.lastIndexOf(html, value);
        int ix2 = StringHelper.indexOf(html, ">", ix1);
        html = StringHelper.insert(html, ix2 + 1, StringHelper.format(zbpb.a(new byte[]{}), new Object[]{caption}));
        int tagStart = ix1;
        // Walks back to the nearest '<' before the reference, or stops at index 0.
        do {
            tagStart--;
        } while (html.charAt(tagStart) != '<' && tagStart != 0);
        html = StringHelper.insert(html, tagStart, zbpb.a(new byte[]{}));
        return MailMessageUtils.replaceFirst(html, value, newSource);
    }

    /**
     * Gets AlternateView that has html media type.
     * @return AlternateView that has html media type.
     */
    final AlternateView findHtmlView() {
        // First view whose media type equals text/html ignoring case, or null.
        for (AlternateView view : getAlternateViews()) {
            if (view.getContentType() != null && !StringHelper.isNullOrEmpty(view.getContentType().getMediaType()) && StringHelper.equalsWithOptions(view.getContentType().getMediaType(), MediaTypeNames.Text.HTML, StringComparison.OrdinalIgnoreCase)) {
                return view;
            }
        }
        return null;
    }

    /**
     * Gets AlternateView that has plain text media type.
     * @return AlternateView that has plain text media type.
     */
    final AlternateView findPlainTextView() {
        // First view whose media type equals text/plain ignoring case, or null.
        for (AlternateView view : getAlternateViews()) {
            if (view.getContentType() != null && !StringHelper.isNullOrEmpty(view.getContentType().getMediaType()) && StringHelper.equalsWithOptions(view.getContentType().getMediaType(), MediaTypeNames.Text.PLAIN, StringComparison.OrdinalIgnoreCase)) {
                return view;
            }
        }
        return null;
    }

    /**
     * Checks every view and attachment against three content-type tests and returns true at the
     * first part passing one; isSigned uses it as a second test.
     */
    private boolean hasInlineAttachment() {
        for (AttachmentBase a : getAllParts()) {
            if (a.getContentType() != null) {
                if (StringHelper.equalsIgnoreCase(a.getContentType().getMediaType(), zbpb.a(new byte[]{})) && !StringHelper.equalsIgnoreCase(a.getContentType().getMediaType(), zbpb.a(new byte[]{}))) {
                    return true;
                }

                if (a.getContentType().getParameters().containsKey(zbpb.a(new byte[]{}))
                        && StringHelper.equalsWithOptions(a.getContentType().getParameters().get_Item(zbpb.a(new byte[]{})), zbpb.a(new byte[]{}), StringComparison.OrdinalIgnoreCase)) {
                    return true;
                }

                if ((zbpb.a(new byte[]{}).equals(a.getContentType().getMediaType())
                        || zbpb.a(new byte[]{}).equals(a.getContentType().getMediaType()))
                        && (zbpb.a(new byte[]{}).equals(a.getContentType().getParameters().get_Item(zbpb.a(new byte[]{}))) || zbpb.a(new byte[]{}).equals(a.getContentType().getName())
                        && !zbpb.a(new byte[]{}).equals(a.getContentType().getParameters().get_Item(zbpb.a(new byte[]{}))))
                        ) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True when any view or attachment has one parameter with a fixed value, ignoring case;
     * isEncrypted uses it as a second test.
     */
    private boolean hasEncryptedBody() {
        for (AttachmentBase a : getAllParts()) {
            if ((a.getContentType() != null && a.getContentType().getParameters().containsKey(zbpb.a(new byte[]{}))
                    && StringHelper.equalsWithOptions(a.getContentType().getParameters().get_Item(zbpb.a(new byte[]{})), zbpb.a(new byte[]{}), StringComparison.OrdinalIgnoreCase))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Views first, then attachments; linked resources are not included.
     */
    final List<AttachmentBase> getAllParts() {
        List<AttachmentBase> parts = new List<AttachmentBase>();
        for (AttachmentBase alt : getAlternateViews()) {
            parts.addItem(alt);
        }

        for (AttachmentBase att : getAttachments()) {
            parts.addItem(att);
        }

        return parts;
    }

    /**
     * Rewrites the anchor holding the first occurrence of oldValue when the last open marker
     * before it comes after the close marker, replacing everything from that open marker through
     * oldValue; replaced[0] then stays true. Empty inputs return the HTML unchanged with
     * replaced[0] true. With the open marker at 40 and a 7-character oldValue at 55, characters 40
     * to 61 are replaced.
     */
    private static String replaceAnchorText(String html, String oldValue, String newValue, boolean[] replaced) {
        replaced[0] = true;
        if (StringHelper.isNullOrEmpty(html) || StringHelper.isNullOrEmpty(oldValue) || StringHelper.isNullOrEmpty(newValue)) {
            return html;
        }

        int oldValIx = StringHelper.indexOf(html, oldValue);
        if (oldValIx == -1) {
            replaced[0] = false;
            return html;
        }

        String tmp = StringHelper.substring(html, 0, oldValIx);
        int openAnchor = StringHelper.indexOfIgnoreCase(tmp, zbpb.a(new byte[]{}), StringComparison.OrdinalIgnoreCase);
        int closeAnchor = StringHelper.indexOfIgnoreCase(tmp, zbpb.a(new byte[]{}), StringComparison.OrdinalIgnoreCase);
        int skipped = 0;
        String padding = StringHelper.EMPTY;
        if (openAnchor > closeAnchor) {
            int anchorStart = openAnchor;
            String oldAnchor = StringHelper.substring(html, anchorStart, oldValIx + oldValue.length() - anchorStart);
            String newAnchor = StringHelper.format(zbpb.a(new byte[]{}), new Object[]{newValue});

            html = StringHelper.replace(html, oldAnchor, newAnchor);
        } else {
            replaced[0] = false;
        }

        return html;
    }

    /**
     * Replaces each of ten characters with its escaped form so a file name can sit inside a
     * pattern.
     */
    private static String escapeRegexChars(String value) {
        value = StringHelper.replace(value, ".", zbpb.a(new byte[]{}));
        value = StringHelper.replace(value, "+", zbpb.a(new byte[]{}));
        value = StringHelper.replace(value, "[", zbpb.a(new byte[]{}));
        value = StringHelper.replace(value, "]", zbpb.a(new byte[]{}));
        value = StringHelper.replace(value, "$", zbpb.a(new byte[]{}));
        value = StringHelper.replace(value, "^", zbpb.a(new byte[]{}));

        value = StringHelper.replace(value, "(", zbpb.a(new byte[]{}));
        value = StringHelper.replace(value, ")", zbpb.a(new byte[]{}));
        value = StringHelper.replace(value, "{", zbpb.a(new byte[]{}));
        value = StringHelper.replace(value, "}", zbpb.a(new byte[]{}));
        return value;
    }

    private String convertEncoding(String regEx, String input) {
        regEx = StringHelper.concat(new String[]{});
        RegexMatcher matcher = new RegexMatcher(regEx, 66);
        return matcher.replace(input, StringHelper.EMPTY);
    }

    /**
     * Flags the TNEF reader when there is one, so its content is treated as changed.
     */
    private void invalidateState() {
        if (this.getTnefBody() != null) {
            this.getTnefBody().flag = true;
        }
    }

    /**
     * Subscribes seven handlers: clearing views calls resetBodyCache, removing a view
     * onAlternateViewRemoved, removing a linked resource onLinkedResourceRemoved, changing
     * attachments onAttachmentsChanged, inserting a view onAlternateViewsChanged and changing
     * resources resetCache. Handlers belong to the collection instances present at the call, so a
     * newly assigned collection has none until this runs again.
     */
    private void detachEvents() {
        this.getAlternateViews().clearedEvent.add(new EventHandler() {

            @Override
            public String getDelegateId() {
                return zbpb.a(new byte[]{});
            }

            @Override
            public void invoke(Object sender, EventArgs e) {
                MailMessage.this.resetBodyCache(sender, e);
            }

        });

        this.getAlternateViews().removedEvent.add(new EventHandler() {

            @Override
            public String getDelegateId() {
                return zbpb.a(new byte[]{});
            }

            public void handle(Object sender, AlternateViewRemovedEventArgs e) {
                MailMessage.this.onAlternateViewRemoved(sender, e);
            }

            @Override
            public void invoke(Object sender, EventArgs e) {
                handle(sender, (AlternateViewRemovedEventArgs) e);
            }
        });

        this.getAlternateViews().linkedResourceRemovedEvent.add(new EventHandler() {

            @Override
            public String getDelegateId() {
                return zbpb.a(new byte[]{});
            }

            public void handle(Object sender, LinkedResourceRemovedEventArgs e) {
                MailMessage.this.onLinkedResourceRemoved(sender, e);
            }

            @Override
            public void invoke(Object sender, EventArgs e) {
                handle(sender, (LinkedResourceRemovedEventArgs) e);
            }
        });

        this.getLinkedResources().removedEvent.add(new EventHandler() {

            @Override
            public String getDelegateId() {
                return zbpb.a(new byte[]{});
            }

            public void handle(Object sender, LinkedResourceRemovedEventArgs e) {
                MailMessage.this.onLinkedResourceRemoved(sender, e);
            }

            @Override
            public void invoke(Object sender, EventArgs e) {
                handle(sender, (LinkedResourceRemovedEventArgs) e);
            }
        });

        this.getAttachments().changed.add(new EventHandler() {

            @Override
            public String getDelegateId() {
                return zbpb.a(new byte[]{});
            }

            @Override
            public void invoke(Object sender, EventArgs e) {
                MailMessage.this.onAttachmentsChanged(sender, e);

            }

        });

        this.getAlternateViews().insertedEvent.add(new EventHandler() {

            @Override
            public String getDelegateId() {
                return zbpb.a(new byte[]{});
            }

            @Override
            public void invoke(Object sender, EventArgs e) {
                MailMessage.this.onAlternateViewsChanged(sender, e);

            }
        });

        this.getLinkedResources().changedEvent.add(new EventHandler() {

            @Override
            public String getDelegateId() {
                return zbpb.a(new byte[]{});
            }

            @Override
            public void invoke(Object sender, EventArgs e) {
                MailMessage.this.resetCache(sender, e);

            }
        });

    }

    /**
     * Mirrors detachEvents, handing each event's remove method a handler for the same callback;
     * dispose and deepClone call it before work that should not fire the handlers.
     */
    protected void unSubscribeFromEvents()
    {

        this.getAlternateViews().clearedEvent.remove(new EventHandler()
        {
            public String getDelegateId()
            {
                return ResourceStringDecoder.decode(new byte[] {});
            }

            public void invoke(Object sender, EventArgs e)
            {
                resetBodyCache(sender, e);
            }
        });

        this.getAlternateViews().removedEvent.remove(new EventHandler()
        {
            public String getDelegateId()
            {
                return ResourceStringDecoder.decode(new byte[] {});
            }

            public void handleRemoved(Object sender, AlternateViewRemovedEventArgs args)
            {
                onAlternateViewRemoved(sender, args);
            }

            public void invoke(Object sender, EventArgs args) { handleRemoved(sender, (AlternateViewRemovedEventArgs) args); }
        });

        this.getAlternateViews().linkedResourceRemovedEvent.remove(new EventHandler()
        {
            public String getDelegateId()
            {
                return ResourceStringDecoder.decode(new byte[] {});
            }

            public void handleRemoved(Object sender, LinkedResourceRemovedEventArgs args)
            {
                onLinkedResourceRemoved(sender, args);
            }

            public void invoke(Object sender, EventArgs args) { handleRemoved(sender, (LinkedResourceRemovedEventArgs) args); }
        });



        this.getLinkedResources().removedEvent.remove(new EventHandler()
        {
            public String getDelegateId()
            {
                return ResourceStringDecoder.decode(new byte[] {});
            }

            public void handleRemoved(Object sender, LinkedResourceRemovedEventArgs args)
            {
                onLinkedResourceRemoved(sender, args);
            }

            public void invoke(Object sender, EventArgs args) { handleRemoved(sender, (LinkedResourceRemovedEventArgs) args); }
        });


        this.getAttachments().changed.remove(new EventHandler()
        {
            public String getDelegateId()
            {
                return ResourceStringDecoder.decode(new byte[] {});
            }

            public void invoke(Object sender, EventArgs e)
            {
                onAttachmentsChanged(sender, e);
            }
        });


        this.getAlternateViews().insertedEvent.remove(new EventHandler()
        {
            public String getDelegateId()
            {
                return ResourceStringDecoder.decode(new byte[] {});
            }

            public void invoke(Object sender, EventArgs e)
            {
                onAlternateViewsChanged(sender, e);
            }
        });

        this.getLinkedResources().changedEvent.remove(new EventHandler()
        {
            public String getDelegateId()
            {
                return ResourceStringDecoder.decode(new byte[] {});
            }

            public void invoke(Object sender, EventArgs e)
            {
                resetCache(sender, e);
            }
        });

    }

    /**
     * Drops the cached MIME tree and the original bytes, so the next save rebuilds the message.
     */
    private void resetCache(Object sender, EventArgs args)
    {
        this.cachedData = null;
        this.sourceStream = null;
    }

    /**
     * Drops both caches, removes a fixed header and flags the TNEF reader.
     */
    void onAlternateViewsChanged(Object sender, EventArgs args)
    {
        this.cachedData = null;
        this.sourceStream = null;

        this.getHeaders().remove(ResourceStringDecoder.decode(new byte[] {}));
        this.invalidateState();
    }

    /**
     * Same as onAlternateViewsChanged, run when the attachment collection changes.
     */
    private void onAttachmentsChanged(Object sender, EventArgs args)
    {
        this.cachedData = null;
        this.sourceStream = null;

        this.getHeaders().remove(ResourceStringDecoder.decode(new byte[] {}));
        this.invalidateState();
    }

    /**
     * Drops both caches. A removed view of the media type at position 18 of keywordIndex clears
     * the plain body, one at position 19 the HTML body, and other types keep both bodies.
     */
    void onAlternateViewRemoved(Object sender, AlternateViewRemovedEventArgs args)
    {

        this.cachedData = null;
        this.sourceStream = null;

        if (
                (args.getAlternateView() != null) &&
                        (args.getAlternateView().getContentType() != null) &&
                        (!StringHelper.isNullOrEmpty(args.getAlternateView().getContentType().getMediaType())))
        {
            String _mediaType = args.getAlternateView().getContentType().getMediaType();
            switch (keywordIndex.indexOf(_mediaType))
            {
                case 18:
                {
                    textBody = null;
                    break;
                }
                case 19:
                {
                    htmlBody = null;
                    break;
                }
                default:
                {
                    break;
                }
            }
        }

        this.invalidateState();

    }

    /**
     * Clearing the views drops both caches and both bodies and flags the TNEF reader.
     */
    void resetBodyCache(Object sender, EventArgs args)
    {

        this.cachedData = null;
        this.sourceStream = null;

        this.textBody = null;
        this.htmlBody = null;

        this.invalidateState();

    }

    /**
     * Drops both caches, passes the HTML through convertEncoding once per removed content id, and
     * stores it again with setHtmlBody, which updates the HTML view.
     */
    void onLinkedResourceRemoved(Object sender, LinkedResourceRemovedEventArgs args)
    {
        this.cachedData = null;
        this.sourceStream = null;

        String _body = getHtmlBody();
        for (String contentId : (Iterable<String>) args.getListContentId())
        {
            _body = convertEncoding(contentId, _body);
        }
        this.setHtmlBody(_body);
        invalidateState();

    }

private static final String extraPresetText = ResourceStringDecoder.decode(new byte[] {});

    /**
     * Fixed table of strings; indexOf and lookupId return an entry's position, and those positions
     * are the case labels of every switch in this class. Inserting or reordering entries changes
     * every dispatch.
     */
    private static final FieldMap keywordIndex = new FieldMap(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}));
}
