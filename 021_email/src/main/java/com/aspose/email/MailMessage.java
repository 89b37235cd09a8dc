/*
 * Models one e-mail message and converts it to and from MIME. Loading parses EML, EMLX, MHT or MSG
 * input: MSG goes through MapiMessage and an interpreter, and the rest goes through a MIME parser
 * whose tree is walked by loadTopLevel, loadParts and related helpers. Those helpers sort parts
 * into textBody and htmlBody, alternate views, attachments and linked resources, and may unpack
 * TNEF parts into the same collections. Saving runs the other way: resetFields2 rebuilds a
 * multipart body from the collections into messageData before each write, and saveWithOptions
 * picks the output format. Headers, addresses, subject and date live in the MessageData object,
 * while textEncoding, bodyCharset and the collections are the state that loading fills and saving
 * reads. S/MIME helpers sign, encrypt, verify and unwrap by serializing or parsing through these
 * same paths, and applyEvaluationStamp edits subject and bodies on load and save when the license
 * mode is evaluation.
 */
package com.aspose.email;

import com.aspose.email.internal.certificates.CertificateData;
import com.aspose.email.internal.collections.ListWrapper;
import com.aspose.email.internal.b.BooleanFormatter;
import com.aspose.email.internal.b.ConvertHelper;
import com.aspose.email.internal.b.EnvironmentInfo;
import com.aspose.email.internal.core.IntFormatter;
import com.aspose.email.internal.common.ObjectUtils;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.common.UriInfo;
import com.aspose.email.internal.cryptography.CmsSigner;
import com.aspose.email.internal.cryptography.ContentInfo;
import com.aspose.email.internal.globalization.CultureData;
import com.aspose.email.internal.io.BinaryStreamReader;
import com.aspose.email.internal.io.FileHelper;
import com.aspose.email.internal.runtime.StringSwitchMap;
import com.aspose.email.internal.lang.TypeCast;
import com.aspose.email.internal.regex.RegexHelper;
import com.aspose.email.internal.regex.RegexMatch;
import com.aspose.email.internal.regex.RegexMatchCollection;
import com.aspose.email.internal.security.RsaKey;
import com.aspose.email.internal.streams.OutputStreamHandler;
import com.aspose.email.internal.streams.StreamHandlerRunner;
import com.aspose.email.internal.text.ByteEncoding;
import com.aspose.email.internal.text.TextAccumulator;
import com.aspose.email.system.Action;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.objectmodel.Collection;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.CryptographicException;
import com.aspose.email.system.exceptions.FileNotFoundException;
import com.aspose.email.system.exceptions.InvalidDataException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.exceptions.ObjectDisposedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamReader;
import com.aspose.email.system.io.StreamWriter;

import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.Date;
import java.util.Iterator;

/** 
 <p>Represents an e-mail message.</p>
 <p>A <code>MailMessage</code> is composed of headers ({@link HeaderCollection}), addresses ({@link MailAddress}),
 attachments ({@link Attachment}), alternate views ({@link AlternateView}) and linked resources ({@link LinkedResource}).</p>
 <p>A <code>MailMessage</code> can be loaded from MSG, EML, EMLX or MHT content.</p>

 @see Attachment
 @see AlternateView
 */
public class MailMessage extends EncodingAwareMessage implements IMessage, IPreferredTextEncodingProvider, IDisposable,
        IGenericEnumerable<MailMessage> {

    /**
     * Views holding alternative bodies. The getter re-creates the collection if the field is null
     * and throws once the message is disposed; setBody, setHtmlBody, loading and resetFields2 all
     * read or replace entries here.
     */
    AlternateViewCollection alternateViews = new AlternateViewCollection();
    /**
     * Attachments found while loading or added by callers; resetFields2 writes each one as a part
     * after the body, and recomposeTnef moves them into the TNEF part and empties this collection.
     */
    AttachmentCollection attachments = new AttachmentCollection();
    /**
     * Message-level linked resources, separate from those owned by a single AlternateView;
     * resetFields2 wraps the body together with them in an extra MimeMultipart(3).
     */
    LinkedResourceCollection linkedResources = new LinkedResourceCollection();
    /**
     * Plain-text body. Loading fills it from the first text/plain part through addHtmlPart, and
     * setBody assigns it; null means no text body, in which case getBody falls back to the HTML
     * converted to text.
     */
    String textBody = null;
    /**
     * HTML body. Loading fills it from the first text/html part through addTextPart, and
     * setHtmlBody assigns it; resetFields2 uses it for the body view when bodyHtml is set or
     * textBody is null.
     */
    String htmlBody = null;
    /**
     * Charset passed to AlternateView.createFromString when body views are built by setBody,
     * setHtmlBody and resetFields2; setCharset overwrites it together with the message charset,
     * and null is passed through as is.
     */
    ByteEncoding bodyCharset;
    /**
     * True when the body is HTML. Loading sets it once htmlBody receives non-empty content, and
     * resetFields2 picks htmlBody over textBody for the body view while it is set.
     */
    boolean bodyHtml = false;
    /**
     * Set by dispose; the three lazy collection getters throw ObjectDisposedException while it is
     * true, and resetFields clears it again on import.
     */
    boolean disposed = false;
    /**
     * Holder of headers, addresses, subject, date and the body part tree. setMessageData copies
     * into this instance instead of replacing it, so it has to exist before that call; every
     * public constructor creates it.
     */
    MessageData messageData;
    private String[] headerKeys;
    /**
     * Delivery-notification bit flags; setDeliveryNotificationOptions limits the accepted values
     * and getNotifyString renders them as the NOTIFY parameter.
     */
    int deliveryNotifications = 0;
    /**
     * Message-wide charset. Null makes getCharset fall back to ByteEncoding.getDefault();
     * readTextPart and loadMime fill it during loading, and setCharset sets it along with the
     * recipient charsets.
     */
    private ByteEncoding textEncoding;
    /**
     * Body view built by resetFields2 when the message has no alternate views; it is disposed and
     * rebuilt on every resetFields2 call and disposed with the message.
     */
    private AlternateView primaryView;
    private boolean preserveOriginalDates;
    /**
     * When true, TNEF data is kept as an ordinary attachment instead of being unpacked, and
     * writeUnsigned and recomposeTnefContent do not recompose anything.
     */
    private boolean loadedFromTnef;
    /**
     * TNEF part unpacked during loading; it stays referenced so recomposeTnef can rebuild it from
     * the current collections, and resetFields2 can write its saved bytes as the body when it is
     * the main part.
     */
    private TnefAttachment tnefPart;
    /**
     * Feeds flag 1 of getSaveFlags; with this and keepAttachments at their initial true,
     * getSaveFlags returns 1 | 2 = 3.
     */
    private boolean useMhtFormatting = true;
    /**
     * Feeds flag 2 of getSaveFlags, which buildForExport reads as the order to keep non-inline
     * attachments.
     */
    private boolean keepAttachments = true;
    /**
     * Distinct, non-empty boundary strings in the order they were met while loading; resetFields2
     * hands them to MimeMultipart when preserveOriginalBoundaries is on.
     */
    private List<String> boundaries = new List<>();
    /**
     * Raw copy of the whole input stream, captured at load time when the message is signed and the
     * stream can seek; saving with preserve-signed-content writes these bytes back unchanged
     * instead of rebuilding the MIME tree.
     */
    private Stream signedContent;
    /**
     * When true, resetFields2 publishes the recorded boundaries through MimeMultipart's static
     * preserved-boundary list; saveWithOptions changes it for the length of one save and restores
     * the previous value before returning.
     */
    private boolean preserveOriginalBoundaries = false;
    /**
     * Stored on this object rather than in messageData, with the current textEncoding stamped on
     * it by the setter.
     */
    private MailAddress reversePath;
    /**
     * Lookup table for media types, parameter values and header names. The case numbers in this
     * class's switches are positions in this list: 0 and 1 are the pkcs7-mime spellings, 7
     * multipart/related, 8 multipart/alternative, 10 multipart/mixed, 13 text/plain, 14 text/html,
     * 15 application/ms-tnef, 17 message/rfc822. Inserting or reordering entries shifts every
     * switch, and most callers lowercase the key before lookup.
     */
    private static final StringSwitchMap mediaTypeTable = new StringSwitchMap(
            "application/x-pkcs7-mime", "application/pkcs7-mime", "multipart/signed", "application/pkcs7-signature",
            "application/x-pkcs7-signature", "signed-data", "enveloped-data", "multipart/related",
            "multipart/alternative", "multipart/parallel", "multipart/mixed", "content-type",
            "content-transfer-encoding", "text/plain", "text/html", "application/ms-tnef", "message/delivery-status",
            "message/rfc822", "multipart/report", "multipart/appledouble", "application/octet-stream", "image/gif",
            "image/png", "image/jpeg");


    /** 
     Initializes a new instance of the MailMessage class using the specified {@code String} instances that contain the sender's and recipient's addresses.

     @param from A {@code String} that contains the from address information.
     @param to A {@code String} that contains the recipient address information. */
    public MailMessage(String from, String to) {
        // Both addresses are required: null and empty strings are rejected before MessageData
        // receives them.
        if (from == null)
            throw new ArgumentNullException("from");
        if (to == null)
            throw new ArgumentNullException("");
        if (from.length() == 0)
            throw new ArgumentException(
                    StringHelper.format("The parameter '{0}' cannot be an empty string.", new Object[] { "from" }), "from");
        if (to.length() == 0)
            throw new ArgumentException(
                    StringHelper.format("The parameter '{0}' cannot be an empty string.", new Object[] { "" }), "");
        // MessageData is built from the two address strings; the unsent header is then added to
        // its headers.
        this.messageData = new MessageData(from, to);
        // Each public constructor marks the new message unsent, so isDraft returns true until
        // isDraft(false) removes the header.
        getHeaders().add("X-Unsent", "1");
    }

    /** 
     Initializes a new instance of the MailMessage class that is empty.

     @see MailMessage#MailMessage(java.lang.String, java.lang.String) */
    public MailMessage() {
        // MessageData is bound to this message instead of being built from addresses.
        this.messageData = new MessageData(this);
        getHeaders().add("X-Unsent", "1");
    }

    /** 
     Initializes a new instance of the MailMessage class that contains the specified sender, recipient, body, and subject.

     @param from A {@code String} that contains the address information of the message sender.
     @param to A {@code String} that contains the address information of the message recipient.
     @param subject A {@code String} that contains the subject text.
     @param body A {@code String} that contains the message body. */
    public MailMessage(String from, String to, String subject, String body) {
        // Validation is delegated to the two-address constructor; subject and body are set
        // afterwards, so setBody runs against the charset state of a fresh message and creates the
        // text/plain view.
        this(from, to);
        setSubject(subject);
        setBody(body);
    }

    /** 
     Initializes a new instance of the MailMessage class using the specified {@link MailAddress} instances.

     @param from A {@link MailAddress} that contains the from address information.
     @param to A {@link MailAddress} that contains the recipients address information. */
    public MailMessage(MailAddress from, MailAddress to) {
        // Only null checks here; the MailAddress objects are passed to MessageData as given,
        // without the empty-string checks of the String overload.
        if (from == null)
            throw new ArgumentNullException("from");
        if (to == null)
            throw new ArgumentNullException("");
        this.messageData = new MessageData(from, to);
        getHeaders().add("X-Unsent", "1");
    }

    /**
     * Used for documents parsed by MimeParser; checkLicense decides whether the evaluation stamp
     * runs after loading.
     */
    private MailMessage(MimeDocument mime, boolean checkLicense) {
        loadMimeAndStamp(mime, checkLicense);
    }

    private MailMessage(MimeDocument mime, boolean preserveTnef, boolean checkLicense) {
        // The TNEF flag is set before loading so that addPart and addAsAttachment already see it
        // and keep TNEF data as attachments instead of unpacking it.
        setLoadedFromTnef(preserveTnef);
        loadMimeAndStamp(mime, checkLicense);
    }

    /**
     * Loads first and stamps afterwards, since the stamp edits the subject and bodies that
     * loadMime fills.
     */
    private void loadMimeAndStamp(MimeDocument mime, boolean checkLicense) {
        loadMime(mime);
        if (checkLicense) {
            applyEvaluationStamp();
        }
    }

    boolean isLoadedFromTnef() {
        return loadedFromTnef;
    }

    void setLoadedFromTnef(boolean value) {
        loadedFromTnef = value;
    }

    @Override
    ByteEncoding getCharset() {
        ByteEncoding encoding = textEncoding;
        if (encoding == null) {
            encoding = ByteEncoding.getDefault();
        }
        return encoding;
    }

    @Override
    public Charset getPreferredTextEncoding() {
        // Converts the effective charset, so with no explicit setting the Charset of the default
        // encoding is returned.
        return ByteEncoding.toCharset(getCharset());
    }

    /**
      Sets the preferred Charset for the current email message.
    */
    @Override
    void setCharset(ByteEncoding value) {
        textEncoding = value;
        messageData.getTo().setCharset(value);
        messageData.getCC().setCharset(value);
        messageData.getBcc().setCharset(value);
        bodyCharset = value;
    }

  /**
   Sets the preferred Charset for the current email message.

   @param value The preferred Charset for the current email message.
  */
    @Override
    public void setPreferredTextEncoding(Charset value) {
        // The Charset is converted with ByteEncoding.fromCharset and then applied exactly as
        // setCharset does.
        setCharset(ByteEncoding.fromCharset(value));
    }

    String[] getHeaderKeys() {
        return headerKeys;
    }

    void setHeaderKeys(String[] value) {
        headerKeys = value;
    }

    /** 
     Gets the from address for the current email message.

     @see #setFrom(MailAddress)
     @return The from address for the current email message.
     */
    @Override
    public MailAddress getFrom() {
        return messageData.getFrom();
    }

    /**
    Sets the from address for the current email message.
    @param value The from address for the current email message.
    @see #getFrom()
    */
    public void setFrom(MailAddress value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        // The address is stamped with the current textEncoding, which is null when no charset has
        // been set yet.
        value.setCharset(this.textEncoding);
        messageData.setFrom(value);
    }

    /** 
     Gets the sender address of this email message.

     @return The sender address for the current email message. */
    public MailAddress getSender() {
        return messageData.getSender();
    }

    /**
    Sets the sender address of this email message.
    @param value The sender address for the current email message.
    @see #getSender()
    */
    public void setSender(MailAddress value) {
        // Sender may be cleared with null; the charset is stamped only on a non-null address.
        if (value != null) {
            value.setCharset(this.textEncoding);
        }
        messageData.setSender(value);
    }

  /**
   Gets the reverse path to use to send bounce messages.

   @return The reverse path to use to send bounce messages.
  */
    public MailAddress getReversePath() {
        return reversePath;
    }

    public void setReversePath(MailAddress value) {
        // Same null-tolerant stamping as the other address setters; the value is kept in the
        // reversePath field.
        if (value != null) {
            value.setCharset(this.textEncoding);
        }
        reversePath = value;
    }

    /**
     Gets the reply-to address for the current email message.

     @return The reply-to address for the current email message.

     @see #setReplyToList(MailAddressCollection)
     */
    public MailAddressCollection getReplyToList() {
        return messageData.getReplyToList();
    }

  /**
   Sets the reply-to address for the current email message.

   @param value The reply-to address for the current email message.

   @see #getReplyToList()
   */
    public void setReplyToList(MailAddressCollection value) {
        // Reply-To follows the same pattern: charset stamped on non-null values, null passed on to
        // MessageData.
        if (value != null) {
            value.setCharset(this.textEncoding);
        }
        messageData.setReplyToList(value);
    }

    /** 
     Gets the recipient address for the current email message.

     @return The address collection that contains the recipient address for the current email message. */
    @Override
    public MailAddressCollection getTo() {
        return messageData.getTo();
    }

    /**
     Sets the recipient address for the current email message.
     @param value The address collection that contains the recipient address for the current email message.
     @see #getTo()
    */
    public void setTo(MailAddressCollection value) {
        // The collection is stamped with the current charset before MessageData takes it; null is
        // passed through.
        if (value != null) {
            value.setCharset(this.textEncoding);
        }
        messageData.setTo(value);
    }

  /**
   Gets the blind carbon copy (BCC) recipient address for the current email message.

   @return The address collection that contains the blind carbon copy recipient address.
  */
    @Override
    public MailAddressCollection getBcc() {
        return messageData.getBcc();
    }

  /**
   Sets the blind carbon copy (BCC) recipient address for the current email message.

   @param value The address collection that contains the blind carbon copy recipient address.

   @see #getBcc()
  */
    public void setBcc(MailAddressCollection value) {
        // Bcc is stamped and stored the same way as To and CC.
        if (value != null) {
            value.setCharset(this.textEncoding);
        }
        messageData.setBcc(value);
    }

    void setMimeFlag(boolean value) {
        // Forwards the flag to MessageData, where its effect is decided.
        messageData.setMimeFlag(value);
    }

    /** 
     Gets the carbon copy (CC) recipient address for the current email message.

     @return The address collection that contains the carbon copy recipient address.

     @see #setCC(MailAddressCollection) 
     */
    public MailAddressCollection getCC() {
        return messageData.getCC();
    }

    /**
     Sets the carbon copy (CC) recipient address for the current email message.
     @param value The address collection that contains the carbon copy recipient address.
     @see #getCC() 
    */
    public void setCC(MailAddressCollection value) {
        if (value != null) {
            value.setCharset(this.textEncoding);
        }
        messageData.setCC(value);
    }

  /**
   Gets the priority of this <code>MailMessage</code>.

   @return The priority of this message.
   @see #setPriority(MailPriority)
  */
    public MailPriority getPriority() {
        return messageData.getPriority();
    }

  /**
   Sets the priority of this <code>MailMessage</code>.

   @param value The priority of this message.
   @see #getPriority()
  */
    public void setPriority(MailPriority value) {
        messageData.setPriority(value);
    }

  /**
   Gets the message sensitivity.

   @return One of the {@link MailSensitivity} values.
   @see #setSensitivity(MailSensitivity)
  */
    public MailSensitivity getSensitivity() {
        return messageData.getSensitivity();
    }

  /**
   Sets the message sensitivity.

   @param value One of the {@link MailSensitivity} values.

   @see #getSensitivity()
  */
    public void setSensitivity(MailSensitivity value) {
        messageData.setSensitivity(value);
    }

    /** 
     Gets the delivery notifications for this email message.
     @return The delivery notification flags sent in the NOTIFY clause.
     @see #setDeliveryNotificationOptions(int)
    */
    public int getDeliveryNotificationOptions() {
        return deliveryNotifications;
    }

    /**
     Sets the delivery notifications for this email message.
     @param value The delivery notification flags sent in the NOTIFY clause.
     @see #getDeliveryNotificationOptions()
    */
    public void setDeliveryNotificationOptions(int value) {
        // The value is compared as unsigned, so negatives are rejected. Accepted are 0 to 7, any
        // mix of the bits 1, 2 and 4 that getNotifyString writes as SUCCESS, FAILURE and DELAY,
        // and the single value 134217728, which getNotifyString writes as NEVER. Example: -1
        // becomes 4294967295 and throws, while 6 is stored.
        if (7L < (value & 0xffffffffL) && value != 134217728) {
            throw new ArgumentOutOfRangeException("value");
        }
        deliveryNotifications = value;
    }

    /**
     Gets the subject line for this email message.

     @return The subject line for this email message.
     @see #setSubject(String)
    */
    @Override
    public String getSubject() {
        // A null subject from MessageData becomes an empty string, so callers never see null here.
        String value = this.messageData.getSubject();
        if (value == null) {
            value = StringHelper.EMPTY;
        }
        return value;
    }

  /**
   Sets the subject line for this email message.

   @param value The subject line for this email message.
   @see #getSubject()
  */
    @Override
    public void setSubject(String value) {
        // Stored as given, including null; getSubject turns null back into an empty string.
        messageData.setSubject(value);
    }

    TimeSpan getTimeZoneSpan() {
        // Offset held by MessageData as a TimeSpan; the public accessors convert it to and from
        // milliseconds.
        return messageData.getTimeZoneOffset();
    }

  public double getTimeZoneOffset()
  {
    // Returned as milliseconds; for example a two-hour span gives 7200000.0.
    return TimeSpan.toMilliseconds(getTimeZoneSpan());
  }

  void setTimeZoneSpan(TimeSpan value) {
        messageData.setTimeZoneOffset(value.Clone());
    }

    public void setTimeZoneOffset(double value) {
        // Inverse of getTimeZoneOffset: 7200000.0 milliseconds becomes a two-hour span before it
        // is stored.
        setTimeZoneSpan(TimeSpan.fromMilliseconds(value));
    }

    DateTime getDateTime() {
        return messageData.getDate();
    }

  /**
   Gets the date and time this mail message was sent.

   @return A {@code Date} indicating the date and time this mail message was sent. */
    @Override
    public Date getDate() {
        // Converts the stored DateTime as it is, with no time-zone adjustment; getLocalDate is the
        // adjusting variant.
        return DateTime.toJava(getDateTime());
    }

  /**
   Gets the date and time this mail message was sent, converted to local time if the date is in UTC.

   @return A {@code Date} indicating the date and time this mail message was sent.
  */
    public Date getLocalDate() {
        DateTime dateTime = this.getDateTime();
        // Kind 1 is the only kind this method converts with toLocalTime; any other kind is
        // returned unchanged.
        if (dateTime.getKind() == 1L) {
            return DateTime.toJava(dateTime.toLocalTime());
        }
        else {
            return DateTime.toJava(dateTime);
        }
    }

  /**
   This property indicates whether date and time in this message are in UTC or in local time.

   @return True if date and time in this message are in local time; false if date and time in this message are in UTC time.
  */
    public boolean isLocalDate() {
        DateTime dateTime = this.getDateTime();
        // Returns false only for kind 1, the same kind getLocalDate converts, and true for every
        // other kind.
        return dateTime.getKind() != 1L;
    }

    void setDateTime(DateTime value) {
        messageData.setDate(value.Clone());
    }

    public void setDate(Date value) {
        setDateTime(DateTime.fromJava(value));
    }

  /**
   Gets the Message-ID header of the <code>MailMessage</code>.

   @return The Message-ID header of the <code>MailMessage</code>.
   @see #setMessageId(String)
  */
    public String getMessageId() {
        // A null Message-ID becomes an empty string.
        String value = messageData.getMessageId();
        if (value == null) {
            value = StringHelper.EMPTY;
        }
        return value;
    }

  /**
   Sets the Message-ID header of the <code>MailMessage</code>.

   @param value The Message-ID header of the <code>MailMessage</code>.
   @see #getMessageId()
  */
    public void setMessageId(String value) {
        messageData.setMessageId(value);
    }

  /**
   Gets the X-Mailer header.

   @return The X-Mailer header.
  */
    public String getXMailer() {
        // A null X-Mailer becomes an empty string.
        String value = messageData.getXMailer();
        if (value == null) {
            value = StringHelper.EMPTY;
        }
        return value;
    }

  /**
   Sets the X-Mailer header.

   @param value The X-Mailer header.
  */
    public void setXMailer(String value) {
        messageData.setXMailer(value);
    }

    ByteEncoding getSubjectCharset() {
        // May be null; setHtmlBody, loadMime and readTextPart treat null as "no subject charset".
        return messageData.getSubjectEncoding();
    }

  public Charset getSubjectEncoding() {
    return ByteEncoding.toCharset(getSubjectCharset());
  }

  /**
  Sets the Charset of the mail Subject.
  */
    void setSubjectCharset(ByteEncoding value) {
        messageData.setSubjectEncoding(value);
    }

  /**
   Sets the Charset of the mail Subject.

   @param value The Charset of the mail Subject.
  */
    public void setSubjectEncoding(Charset value)
  {
    setSubjectCharset(ByteEncoding.fromCharset(value));
  }

    public HeaderCollection getHeaders() {
        // Returns the header collection of messageData, so additions and removals through it
        // change the headers that are written.
        return messageData.getHeaders();
    }

    @Deprecated
    public String getTextBody() {
        // Returns the stored text body without the HTML fallback that getBody applies, so it can
        // be null.
        return textBody;
    }

    @Deprecated
    public void setTextBody(String value) {
        // Assigns the field only; unlike setBody, no alternate view is created or replaced.
        textBody = value;
    }

    @Override
    public String getHtmlBody() {
        // A null HTML body becomes an empty string.
        String value = htmlBody;
        if (value == null) {
            value = StringHelper.EMPTY;
        }
        return value;
    }

  /**
   Sets the HTML content of this message.

   The HTML content is stored as a "text/html" view in the {@link AlternateViewCollection}.

   @see #getBody
   @see #setBody(String)
   */
    @Override
  public void setHtmlBody(String value) {
    // Unlike setTextBody, this also rebuilds the text/html alternate view from the new value.
    htmlBody = value;
    clearPrimaryView();
    // Charset selection runs only for HTML with non-ASCII text, and only while no non-ASCII body
    // charset has been chosen.
    if (this.htmlBody != null && !MimePart.isPlainAscii(this.htmlBody, true)) {
      if (this.bodyCharset == null || StringHelper.areEqual(this.bodyCharset.getBodyName(), ByteEncoding.getAscii().getBodyName())) {
        // While the effective charset is still ASCII it is widened: a non-ASCII subject charset
        // wins, otherwise EncodingSettings.current supplies one. Example: with textEncoding and
        // the subject charset both null and an ASCII default,
        // setCharset(EncodingSettings.current.getEncoding()) runs, and bodyCharset then takes the
        // same value below.
        if (StringHelper.areEqual(getCharset().getBodyName(), ByteEncoding.getAscii().getBodyName())) {
          if (this.getSubjectCharset() != null && !StringHelper.areEqual(this.getSubjectCharset().getBodyName(), ByteEncoding.getAscii().getBodyName())) {
            setCharset(this.getSubjectCharset());
          }
          else {
            setCharset(EncodingSettings.current.getEncoding());
          }
        }
        // bodyCharset follows the message charset, widened or not, so the view below is created
        // with it.
        bodyCharset = getCharset();
      }
    }
    // replaceAlternateView moves the linked resources of an existing text/html view onto the new
    // one, or appends the new view when none exists.
    replaceAlternateView("text/html", AlternateView.createFromString(this.htmlBody, bodyCharset, "text/html"));
  }

  /**
   Gets the message body. If no text body is set, the text of the HTML body is returned.

   @return The message body content.

   @see MailMessage#setBody(String)
   @see #getHtmlBody
   @see #setHtmlBody(String)
   */
  @Override
  public String getBody() {
    // textBody wins; only when it is null is the HTML converted to text, so an empty textBody is
    // returned as empty instead of falling back.
    String body = this.textBody;
    if (body == null) {
      body = getHtmlBodyText();
    }
    return body;
  }

  /**
   Sets the message body. The text is stored as a "text/plain" view in the {@link AlternateViewCollection}.

   @param value The message body content.

   @see MailMessage#getBody
   @see #getHtmlBody
   @see #setHtmlBody(String)
   */
  @Override
  public void setBody(String value) {
    this.textBody = value;
    clearPrimaryView();
    // bodyCharset is taken from getCharset() only for non-ASCII text and only while it is still
    // null; an existing bodyCharset is kept, even an ASCII one.
    if (this.bodyCharset == null && this.textBody != null && !MimePart.isPlainAscii(this.textBody, true)) {
      this.bodyCharset = getCharset();
    }
    // An existing text/plain view is replaced in place, keeping its linked resources, otherwise a
    // new one is appended.
    replaceAlternateView("text/plain", AlternateView.createFromString(this.textBody, this.bodyCharset, "text/plain"));
  }

    public String getHtmlBodyText() {
        // Null or empty HTML gives an empty string without calling the converter; otherwise the
        // HTML is converted with the effective charset.
        return !StringHelper.isNullOrEmpty(htmlBody) ? HtmlTextConverter.htmlToText(htmlBody, getCharset()) : StringHelper.EMPTY;
    }

    ByteEncoding getBodyCharset() {
        return bodyCharset;
    }

  public Charset getBodyEncoding() {
    return ByteEncoding.toCharset(getBodyCharset());
  }

    void setBodyCharset(ByteEncoding value) {
        this.bodyCharset = value;
    }

    public void setBodyEncoding(Charset value)
  {
    setBodyCharset(ByteEncoding.fromCharset(value));
  }

    public boolean isBodyHtml() {
        return bodyHtml;
    }

  /**
   Indicates if the body of this message is formatted as HTML or plain text.

   @param value If true, indicates that the body is HTML; otherwise the body is plain text
  */
    public void isBodyHtml(boolean value) {
        bodyHtml = value;
    }

    /**
     * A message counts as signed when its top-level Content-Type is one of the three S/MIME or
     * signed media types and either its smime-type is signed-data or any view or attachment has a
     * media type ending in "signature". Example: multipart/signed without smime-type but with an
     * application/pkcs7-signature attachment is signed.
     */
    public boolean isSigned() {
        // The header named by entry 8 of HeaderNameTable is read as a ContentType; a value of any
        // other type yields null and the message counts as unsigned.
        ContentType contentType = TypeCast.asType(
                this.messageData.getHeaders().getHeaderValue(HeaderNameTable.getName(8)), ContentType.class);
        if (contentType != null && (StringHelper.equalsWithComparison(contentType.getMediaType(), "application/pkcs7-mime", (short) 5)
                || StringHelper.equalsWithComparison(contentType.getMediaType(), "application/x-pkcs7-mime", (short) 5)
                || StringHelper.equalsWithComparison(contentType.getMediaType(), "multipart/signed", (short) 5))
                && (contentType.getParameters().containsKey("smime-type")
                        && StringHelper.equalsWithComparison(contentType.getParameters().getValue("smime-type"), "signed-data", (short) 5)
                        || hasSignatureAttachment())) {
            return true;
        }
        return false;
    }

    /**
     * Operator precedence groups the media-type and smime-type tests together, and
     * hasEnvelopedAttachment is OR-ed against that whole group, so any view or attachment with
     * smime-type enveloped-data makes this true whatever the message's own content type.
     */
    public boolean isEncrypted() {
        ContentType contentType = TypeCast.asType(
                this.messageData.getHeaders().getHeaderValue(HeaderNameTable.getName(8)), ContentType.class);
        if (contentType != null && (StringHelper.equalsWithComparison(contentType.getMediaType(), "application/pkcs7-mime", (short) 5)
                || StringHelper.equalsWithComparison(contentType.getMediaType(), "application/x-pkcs7-mime", (short) 5)
                || StringHelper.equalsWithComparison(contentType.getMediaType(), "multipart/signed", (short) 5)) && contentType
                .getParameters().containsKey("smime-type") &&
                StringHelper.equalsWithComparison(contentType.getParameters().getValue("smime-type"), "enveloped-data", (short) 5) ||
                (hasEnvelopedAttachment())) {
            return true;
        }
        return false;
    }

    public boolean isReadOnly() {
        return false;
    }

  /**
   Gets a variable indicating if this instance is draft.

   @return {@code true} if this instance is draft; otherwise, {@code false}.
  */
    public boolean isDraft() {
        final String xUnsentHeader = "X-Unsent";

        boolean unsent = false;
        // Header names are compared after lowercasing and trimming, so a key with surrounding
        // spaces also matches; only the first matching key is read.
        for (String key : getHeaders().getAllKeys()) {
            String k = key;
            if (k == null) {
                k = "";
            }
            if (StringHelper.areEqual(StringHelper.trim(StringHelper.toLowerInvariant(k)), StringHelper.toLowerInvariant(xUnsentHeader))) {
                String stringValue = TypeCast.asType(getHeaders().getHeaderValue(key), String.class);
                if (stringValue == null) {
                    stringValue = "";
                }
                String strNum = stringValue;
                int[] result = new int[1];
                // Numeric values go through ConvertHelper.toBoolean and other text through
                // BooleanFormatter, seeded with false. Example: "1" gives true, "0" gives false,
                // "true" gives true.
                if (IntFormatter.tryParseInt(strNum, result)) {
                    int intNum = result[0];
                    unsent = ConvertHelper.toBoolean(Integer.valueOf(intNum));
                } else {
                    boolean[] r = { unsent };
                    BooleanFormatter.tryParseBoolean(strNum, r);
                    unsent = r[0];
                }
                break;
            }
        }
        return unsent;
    }

  /**
   Sets a variable indicating if this instance is draft.

   @param value {@code true} if this instance is draft; otherwise, {@code false}.
  */
    public void isDraft(boolean value) {
        final String xUnsentHeader = "X-Unsent";

        String headerKey = null;
        // The existing header is located under any spelling so that it can be removed before
        // anything is written back.
        for (String key : this.getHeaders().getAllKeys()) {
            String k = key;
            if (k == null) {
                k = "";
            }
            if (StringHelper.areEqual(StringHelper.trim(StringHelper.toLowerInvariant(k)), StringHelper.toLowerInvariant(xUnsentHeader))) {
                headerKey = key;
                break;
            }
        }
        // Removing first keeps at most one such header in the collection.
        if (headerKey != null) getHeaders().remove(headerKey);

        // Only true writes the header, with the value "1"; false just leaves it removed, which
        // isDraft reads as false.
        if (value) {
            getHeaders().add(xUnsentHeader, value ? "1" : "0");
        }
    }

    @Deprecated
    public boolean getPreserveOriginalDates() {
        return preserveOriginalDates;
    }

  @Deprecated
  public void setPreserveOriginalDates(boolean value) {
        preserveOriginalDates = value;
    }

    @Deprecated
    public boolean getPreserveOriginalBoundaries() {
        return preserveOriginalBoundaries;
    }

    @Deprecated
    public void setPreserveOriginalBoundaries(boolean value) {
        // Read by resetFields2 through the field, and changed temporarily by saveWithOptions.
        preserveOriginalBoundaries = value;
    }

  /**
   Gets the attachments for this message.

   @return The attachments for this message.
  */
  @Override
  public AttachmentCollection getAttachments() {
    // All three collection getters refuse access after dispose and re-create their collection when
    // the field is null, so callers never receive null.
    if (this.disposed) {
      throw new ObjectDisposedException(ObjectUtils.getType(this).getFullName());
    }
    AttachmentCollection result = this.attachments;
    if (result == null) {
      AttachmentCollection localAttachmentCollection1 = new AttachmentCollection();
      this.attachments = localAttachmentCollection1;
      result = localAttachmentCollection1;
    }
    return result;
  }

  public LinkedResourceCollection getLinkedResources() {
    if (this.disposed) {
      throw new ObjectDisposedException(ObjectUtils.getType(this).getFullName());
    }
    LinkedResourceCollection result = this.linkedResources;
    if (result == null) {
      LinkedResourceCollection localLinkedResourceCollection1 = new LinkedResourceCollection();
      this.linkedResources = localLinkedResourceCollection1;
      result = localLinkedResourceCollection1;
    }
    return result;
  }

    /** 
     Gets the collection of alternate views for this MailMessage.

     @return A collection of alternate views for this MailMessage.
     */
    public AlternateViewCollection getAlternateViews() {
        if (this.disposed) {
            throw new ObjectDisposedException(ObjectUtils.getType(this).getFullName());
        }
        AlternateViewCollection result = this.alternateViews;
        if (result == null) {
            AlternateViewCollection localAlternateViewCollection1 = new AlternateViewCollection();
            this.alternateViews = localAlternateViewCollection1;
            result = localAlternateViewCollection1;
        }
        return result;
    }

  /**
   Returns type of the body: 1 for HTML, 0 for plain text.
  */
  @Override
  public int getBodyType() {return this.isBodyHtml() ? 1 : 0;}

    @Override
  public IGenericCollection getCc() {
    return getCC();
  }

    @Override
  public void setFrom(IMailAddress value)
  {
    if (!(value instanceof MailAddress)) {
      throw new ArgumentException("Incorrect type of value. Expected type is Aspose.Network.Mail.MailAddress");
    }
    setFrom((MailAddress)value);
  }

    MessageData getMessageData() {
        return messageData;
    }

    TnefAttachment getTnefPart() {
        return this.tnefPart;
    }

    void setTnefPart(TnefAttachment value) {
        this.tnefPart = value;
    }

    /** 
     Loads mail message from file. The format (EML, MHT or MSG) is detected from the content.

     @param fileName Name of the message file.

     @see #load(String, MailMessageLoadOptions)
    */
    public static MailMessage load(String fileName) {
        // Null or empty names are rejected before the file system is touched.
        if (StringHelper.isNullOrEmpty(fileName)) {
            throw new ArgumentNullException("fileName", "File name should not be null or empty.");
        }
        // The file stream is disposed in finally, after loadFromStream has returned or thrown.
        FileStream input = FileHelper.openRead(fileName);
        try {
            MailMessage message = loadFromStream(input);
            return message;
        } finally {
            if (input != null)
                input.dispose();
        }
    }

    /**
     * Chooses default options by sniffing the stream for the MSG signature, then delegates to the
     * common loader, which checks the same signature again.
     */
    static MailMessage loadFromStream(Stream stream) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }
        MailMessageLoadOptions mailMessageLoadOptions = MapiMessage.isMsgFormat(stream)
                ? MailMessageLoadOptions.getDefaultMsg() : MailMessageLoadOptions.getDefaultEml();
        return loadFromStreamWithOptions(stream, mailMessageLoadOptions);
    }

  /**
   Loads mail message from stream.
   Note, content of the stream should correspond to MSG or EML or MHT format.

   @param stream stream that represents message in MSG or EML or MHT format.
   */
    public static MailMessage load(InputStream stream) {
        // The Java stream is wrapped with Stream.fromJava and goes through the same detection.
        return loadFromStream(Stream.fromJava(stream));
    }

    /**
     * Central loader: validates the requested format, cross-checks it against the MSG signature of
     * the stream, then takes the MSG, EMLX or MIME path and returns the new message.
     */
    private static MailMessage loadWithOptions(Stream stream, MailMessageLoadOptions options) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }
        MailMessageLoadOptions opt = options;
        // Null options become a fresh MailMessageLoadOptions.
        if (opt == null) {
            opt = new MailMessageLoadOptions();
        }
        // Only EML, MHT, EMLX and MSG are accepted; anything else raises
        // FormatNotSupportedException before the stream is read.
        if (opt.getMessageFormat() != MessageFormat.getEml()
                && opt.getMessageFormat() != MessageFormat.getMht()
                && opt.getMessageFormat() != MessageFormat.getEmlx()
                && opt.getMessageFormat() != MessageFormat.getMsg()) {
            throw new FormatNotSupportedException("Passed message format is not supported");
        }
        // The sniffed signature and the requested format must agree in both directions: MSG data
        // with a non-MSG option, or other data with the MSG option, throws
        // InvalidOperationException.
        boolean isMsg = MapiMessage.isMsgFormat(stream);
        if ((isMsg && opt.getMessageFormat() != MessageFormat.getMsg())
                || (!isMsg && opt.getMessageFormat() == MessageFormat.getMsg())) {
            throw new InvalidOperationException(StringHelper
                    .format("Incorrect message format specified in the options: {0}",
                            new Object[] { opt.getMessageFormat().toString() }));
        }
        MailMessage message = null;
        if (opt.getMessageFormat() == MessageFormat.getMsg()) {
            MapiMessage mapiMessage;
            // The reader is disposed in finally; the MapiMessage it produced is used afterwards.
            MapiMessageReader reader = new MapiMessageReader(stream);
            try {
                mapiMessage = reader.readMessage();
                // For code page 20127 the code page is re-derived from the RTF body's \deflang
                // value before any explicit option encoding is applied.
                if (mapiMessage.codePage == 20127) {
                    applyCodePage(mapiMessage);
                }
                // An explicit encoding in the options wins over both the stored and the derived
                // code page.
                if (opt.getEncoding() != null) {
                    mapiMessage.codePage = opt.getEncoding().getCodePage();
                }
            } finally {
                if (reader != null)
                    reader.dispose();
            }
            // The compatibility flag value 2 selects interpretAsTnef instead of interpret; the
            // interpreter itself is chosen by the MAPI message class.
            if ((opt.getFileCompatibilityMode() & 2) == 2) {
                message = MailMessageInterpretorFactory.getInstance()
                        .getIntepretor(mapiMessage.getMessageClass()).interpretAsTnef(mapiMessage);
            } else {
                message = MailMessageInterpretorFactory.getInstance()
                        .getIntepretor(mapiMessage.getMessageClass()).interpret(mapiMessage);
            }
        } else if (opt.getMessageFormat() == MessageFormat.getEmlx()) {
            // EMLX: the bytes up to the first '\n', or up to the end of the stream, hold the
            // message length.
            int string_size = -1;
            List<Byte> byte_str = new List<>();
            int b;
            // the first line holds the message length
            while ((b = stream.readByte()) != -1 && b != '\n') {
                byte_str.addItem((byte) b);
            }
            int parse_result[] = { 0 };
            byte[] tmp_array = new byte[byte_str.size()];
            Byte[] tmp_array2 = (Byte[]) byte_str.toArray(new Byte[0]);
            Array.copy(Array.boxing(tmp_array2), 0, Array.boxing(tmp_array), 0, tmp_array2.length);
            // The collected bytes are decoded as ASCII and parsed; a failed parse leaves
            // parse_result at 0.
            IntFormatter.tryParseInt(ByteEncoding.getAscii().getString(tmp_array), parse_result);
            // A zero result, whether written as "0" or unparseable, rejects the stream; otherwise
            // the MIME parser reads on from just after the newline. Example: a first line "1234\n"
            // passes, "abc\n" throws InvalidDataException.
            if (parse_result[0] == 0) {
                throw new InvalidDataException("Given stream has incorrect format");
            }
            MimeDocument mimeEntity = new MimeParser(stream).parse();
            // checkLicense is true, so loading applies the evaluation stamp.
            message = new MailMessage(mimeEntity, true);
            // For signed input on a seekable stream the whole stream is copied from offset 0 into
            // signedContent, the length line included.
            if (stream.canSeek() && message.isSigned()) {
                message.signedContent = new MemoryStream();
                stream.setPosition(0);
                StreamCopier.copy(stream, message.signedContent);
            }
        } else {
            // asTnef makes the constructor keep TNEF data as attachments; the parser uses the
            // option encoding, which may be null.
            boolean asTnef = (opt.getFileCompatibilityMode() & 2) == 2;
            MimeParser mhtParser = new MimeParser(stream);
            mhtParser.setEncoding(opt.getEncoding());
            MimeDocument mimeEntity = mhtParser.parse();
            message = new MailMessage(mimeEntity, asTnef, true);
            // Signed MIME input keeps its raw bytes for saving with preserved signed content;
            // non-seekable streams skip the copy.
            if (stream.canSeek() && message.isSigned()) {
                message.signedContent = new MemoryStream();
                stream.setPosition(0);
                StreamCopier.copy(stream, message.signedContent);
            }
            // After loading, an explicit option encoding overrides the detected message charset,
            // the recipient charsets and bodyCharset.
            if (opt.getEncoding() != null) {
                message.setCharset(opt.getEncoding());
            }
            // MHT only: linked resources reached through file links are rewritten into content-id
            // references in the HTML; the one-element array lets the helper work on the message in
            // place.
            if (opt.getMessageFormat() == MessageFormat.getMht()) {
                MailMessage[] arrMessage = new MailMessage[1];
                arrMessage[0] = message;
                inlineLinkedResources(arrMessage);
                message = arrMessage[0];
            }

        }
        return message;
    }

  /**
   Loads mail message from file using specified MSG and/or EML loading options.

   @param fileName Name of the message file.
   @param options the loading options
  */
    public static MailMessage load(String fileName, MailMessageLoadOptions options) {
        // Null or empty names are rejected before the file is opened.
        if (StringHelper.isNullOrEmpty(fileName)) {
            throw new ArgumentNullException("fileName should not be null or empty.");
        }
        // The stream is disposed in finally whether loading succeeds or throws.
        FileStream stream = FileHelper.openRead(fileName);
        try {
            return loadWithOptions(stream, options);
        } finally {
            if (stream != null)
                stream.dispose();
        }
    }

    static MailMessage loadFromStreamWithOptions(Stream stream, MailMessageLoadOptions options) {
        return loadWithOptions(stream, options);
    }

  /**
   Loads mail message from stream using the specified EML and/or MSG loading options.
   Note, content of the stream should correspond to EML/MSG/MHT/EMLX format.

   @param stream stream that represents message in EML/MSG/MHT/EMLX format.
   @param options the loading options.
  */
    public static MailMessage load(InputStream stream, MailMessageLoadOptions options) {
        return loadFromStreamWithOptions(Stream.fromJava(stream), options);
    }

    /**
     * Reads raw TNEF data, not MIME. The stream has to be readable, and the MAPI message class
     * selects the interpreter that builds the MailMessage.
     */
    static MailMessage loadTnefStream(Stream stream) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }
        if (!stream.canRead()) {
            throw new NotSupportedException("stream does not support reading");
        }
        TnefAttachment tnefAttach = new TnefAttachment(stream);
        MapiMessage mapiMsg = tnefAttach.readMapiMessage();
        return MailMessageInterpretorFactory.getInstance().getIntepretor(mapiMsg.getMessageClass())
                .interpret(mapiMsg);
    }

  /**
   Parses a TNEF stream and returns a MailMessage from the stream.
  */
    public static MailMessage loadFromTnef(InputStream stream) {
        return loadTnefStream(Stream.fromJava(stream));
    }

  /**
   Parses a TNEF file and returns a MailMessage from the file.

   @param fileName The TNEF file name.
   @return MailMessage Extracted MailMessage.
  */
    public static MailMessage loadFromTnef(String fileName) {
        // A missing name throws ArgumentException here, unlike the ArgumentNullException of load.
        if (StringHelper.isNullOrEmpty(fileName)) {
            throw new ArgumentException("The file name is not specified");
        }
        FileStream stream = FileHelper.openRead(fileName);
        try {
            return loadTnefStream(stream);
        } finally {
            if (stream != null)
                stream.dispose();
        }
    }

  /**
   Checks the digital signature of the eml file

   @param fileName The name of the given file.

   @return Returns TRUE if the message contains a correct digital signature.
   */
    public static boolean checkSignature(String fileName) {
        // Existence is checked up front so a missing file gives FileNotFoundException carrying the
        // name.
        if (StringHelper.isNullOrEmpty(fileName)) {
            throw new ArgumentException("File name is not specified.", "fileName");
        }
        if (!FileHelper.exists(fileName)) {
            throw new FileNotFoundException("The specified file doesn't exist.", fileName);
        }
        FileStream stream = FileHelper.openRead(fileName);
        try {
            return checkSignatureStream(stream);
        } finally {
            if (stream != null)
                stream.dispose();
        }
    }

    /**
     * Verifies from raw MIME: only the top-level headers are parsed first, and the media type
     * chooses between a signed multipart and a pkcs7-mime message; any other media type returns
     * false rather than throwing.
     */
    static boolean checkSignatureStream(Stream stream) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }

        MimeParser mimeParser = new MimeParser(stream);
        ContentType contentType = TypeCast.asType(
                mimeParser.readHeaders().getHeaderValue(HeaderNameTable.getName(8)), ContentType.class);
        if (contentType == null || StringHelper.isNullOrEmpty(contentType.getMediaType())) {
            throw new InvalidOperationException("Mail message doesn't contain ContentType header.");
        }
        // Index 2 is multipart/signed.
        switch (mediaTypeTable.getIndex(StringHelper.toLowerInvariant(contentType.getMediaType()))) {
        case 2: {
            String signatureType;
            // Headers with nothing after them cannot carry a signed body.
            if (mimeParser.getReader().isEndOfStream()) {
                throw new InvalidOperationException("Mail message doesn't contain any data.");
            }
            // The protocol parameter names the signature type and must be present.
            signatureType = contentType.getParameters().getValue("protocol");
            if (StringHelper.isNullOrEmpty(signatureType)) {
                throw new InvalidOperationException("Signature type is not specified.");
            }
            // Indexes 3 and 4 are the two pkcs7-signature spellings; any other protocol throws
            // NotSupportedException.
            switch (mediaTypeTable.getIndex(StringHelper.toLowerInvariant(signatureType))) {
            case 3:
            case 4: {
                // The first readToBoundary moves past the text before the first boundary. The
                // second returns the raw bytes of the first part, which are wrapped in
                // ContentInfo, and readPart then reads the next part, whose decoded content is
                // passed as the first argument of verify.
                byte[] boundary = ByteEncoding.getAscii().getBytes(contentType.getBoundary());
                mimeParser.getReader().readToBoundary(boundary);
                byte[] signature = ((MemoryStream) mimeParser.getReader().readToBoundary(boundary)).toArray();
                byte[] data = ((MemoryStream) ((MimeEntity) mimeParser.readPart(boundary)).getContent())
                        .toArray();
                try {
                    SmimeHelper.verify(data, new ContentInfo(signature));
                } catch (CryptographicException e) {
                    // A failed verification is reported as false instead of an exception.
                    return false;
                }
                return true;
            }
            default:
                throw new NotSupportedException(
                        StringHelper.format("Signature type \"{0}\" is not supported.",
                                new Object[] { signatureType }));
            }
        }
        // Indexes 0 and 1 are the pkcs7-mime spellings: the stream is moved back to offset 0,
        // loaded as a full message and checked by verifySignature.
        case 0:
        case 1: {
            MailMessage message;
            stream.seek(0, 0);
            message = loadFromStream(stream);
            try {
                return message.verifySignature();
            } catch (CryptographicException e) {
                // A CryptographicException from verification becomes false here too.
                return false;
            }
        }
        default:
            return false;
        }
    }


  /**
   Checks the digital signature of the eml file

   @param stream The stream to load the Mime message from.
   @return Returns TRUE if the message contains a correct digital signature.
   */
    public static boolean checkSignature(InputStream stream) {
        // The Java stream is wrapped and checked by the same routine.
        return checkSignatureStream(Stream.fromJava(stream));
    }

    /** 
     Validates the eml file <code>fileName</code>.

     @param fileName The name of the given file.

     @return Collection of validation errors.

     @exception ArgumentException Doesn't contain file name.
     @exception FileNotFoundException The specified file doesn't exist.
    */
    public static EmlValidationErrorCollection validateMessage(String fileName) {
        // Same file checks as checkSignature, then the EmlValidator reports errors as a collection
        // instead of throwing.
        if (StringHelper.isNullOrEmpty(fileName)) {
            throw new ArgumentException("File name is not specified.", "fileName");
        }
        if (!FileHelper.exists(fileName)) {
            throw new FileNotFoundException("The specified file doesn't exist.", fileName);
        }
        FileStream stream = FileHelper.openRead(fileName);
        try {
            return validateStream(stream);

        } finally {
            if (stream != null)
                stream.dispose();
        }
    }

    /**
     * Validation is fully delegated to EmlValidator over the given stream.
     */
    static EmlValidationErrorCollection validateStream(Stream stream) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }

        EmlValidator validator = new EmlValidator(stream);
        return validator.validate();
    }

  /**
   Validates the EML message.

   @param stream The stream containing the mail message.

   @return Collection of validation errors.
  */
    public static EmlValidationErrorCollection validateMessage(InputStream stream) {
        return validateStream(Stream.fromJava(stream));
    }

    /**
     * Replaces this message's content with a freshly parsed document. Collections and bodies are
     * reset first; textEncoding, boundaries, signedContent and tnefPart are not reset by
     * resetFields, so they carry over.
     */
    void importFromStream(Stream stream) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }
        resetFields();
        MimeParser mimeParser = new MimeParser(stream);
        MimeDocument mimeEntity = mimeParser.parse();
        // resetFields left messageData null; a temporary MessageData is set, and loadMime replaces
        // it with one built from the parsed headers.
        this.messageData = new MessageData();
        loadMime(mimeEntity);
        // Imports are stamped the same way as loads.
        applyEvaluationStamp();

    }

  /**
   Imports message from the stream.

   @param stream The stream to import message from.
  */
    public void importMessage(InputStream stream) {
        importFromStream(Stream.fromJava(stream));
    }

  /**
   Creates a deep clone of the mail message. Copies all of properties, recipients and data from the current
   mail message to the new mail message.

   @return Deep copy clone object.
  */
    public MailMessage deepClone() {
        // The default constructor adds its unsent header before setMessageData copies this
        // message's data into the clone.
        MailMessage ms = new MailMessage();
        // copyFrom fills the clone's existing MessageData from this message's data.
        ms.setMessageData(this.messageData);
        if (this.textBody != null)
            ms.textBody = StringHelper.copy(this.textBody);
        if (this.htmlBody != null)
            ms.htmlBody = StringHelper.copy(this.htmlBody);
        // The source stream is rewound and copied into a new MemoryStream, so the clone does not
        // share this message's stream.
        if (this.signedContent != null) {
            this.signedContent.setPosition(0);
            ms.signedContent = new MemoryStream();
            StreamCopier.copy(this.signedContent, ms.signedContent);
        }
        ms.bodyHtml = this.bodyHtml;
        // setCharset below also assigns bodyCharset, so the clone ends with bodyCharset equal to
        // this message's getCharset(), not the value copied on this line.
        ms.bodyCharset = this.bodyCharset;
        ms.deliveryNotifications = this.deliveryNotifications;
        ms.setLoadedFromTnef(this.isLoadedFromTnef());
        ms.setCharset(this.getCharset());
        // Views and linked resources are copied with copy() and attachments with deepCopy();
        // primaryView and tnefPart are not carried over.
        if (this.alternateViews.size() > 0) {
            for (int i = 0; i < this.alternateViews.size(); i++) {
                ms.alternateViews.addItem(this.alternateViews.get_Item(i).copy());
            }
        }
        if (this.linkedResources.size() > 0) {
            for (int i = 0; i < this.linkedResources.size(); i++) {
                ms.linkedResources.addItem(this.linkedResources.get_Item(i).copy());
            }
        }
        if (this.attachments.size() > 0) {
            for (int i = 0; i < this.attachments.size(); i++) {
                ms.attachments.addItem(this.attachments.get_Item(i).deepCopy());
            }
        }
        return ms;
    }

  /**
   Saves a {@link MailMessage mail message} to a file with compatibility mode.

   @param fileName The file name to save to.
   @param mode Compatibility mode options.
  */
  @Deprecated
  public void save(String fileName, int mode) {
        // An empty name throws before the file is created.
        if (StringHelper.isNullOrEmpty(fileName)) {
            throw new ArgumentException("fileName");
        }
        FileStream stream = new FileStream(fileName, 2);
        try {
            // The stream is disposed in finally after the EML is written with the given
            // compatibility flags.
            saveWithCompatibility(stream, mode);
        } finally {
            if (stream != null)
                stream.dispose();
        }
    }

    /**
     * Rebuilds the TNEF part in place from the current attachments and views; unlike
     * writeUnsigned, this empties this message's own collections.
     */
    public void recomposeTnefContent() {
        if (!isLoadedFromTnef() && getTnefPart() != null) {
            recomposeTnef();
        }
    }

    /**
     * Deprecated path: default EML options with the given compatibility flags, then the common
     * save routine.
     */
    @Deprecated
    void saveWithCompatibility(Stream stream, int mode) {
        EmlSaveOptions options = SaveOptions.getDefaultEml();
        options.setFileCompatibilityMode(mode);
        saveWithOptions(stream, options);
    }

  /**
   Saves a {@link MailMessage mail message} to a stream in EML format with specified compatibility mode.

   @param stream The stream to save to.
   @param mode Compatibility mode options.
  */
    public void save(final OutputStream stream, final int mode) {
        // The adapter wraps the Java OutputStream as a Stream for the internal save routine.
        StreamHandlerRunner.run(new OutputStreamHandler(stream) {
            @Override
            public void process(Stream stream) {
                saveWithCompatibility(stream, mode);
            }
        });
    }

  /**
   Saves a {@link MailMessage mail message} to a file in EML format.

   @param fileName The file name to save to.
  */
    @Override
    public void save(String fileName) {
        // Plain EML save with default options through writeEml.
        if (StringHelper.isNullOrEmpty(fileName)) {
            throw new ArgumentException("fileName");
        }
        FileStream stream = new FileStream(fileName, 2);
        try {
            writeEml(stream);
        } finally {
            if (stream != null)
                stream.dispose();
        }
    }

  /**
   Saves the {@link MailMessage mail message} to a file.

   @param fileName The file name to save to.
   @param options Save options.
  */
    public void save(String fileName, SaveOptions options) {
        // The given options choose the format; null options fall back to default EML inside
        // saveWithOptions.
        if (StringHelper.isNullOrEmpty(fileName)) {
            throw new ArgumentException("fileName");
        }
        FileStream stream = new FileStream(fileName, 2);
        try {
            saveWithOptions(stream, options);
        } finally {
            if (stream != null)
                stream.dispose();
        }
    }

    /**
     * Dispatch point for every save: it stamps evaluation text, then writes EML, EMLX, MHT, MSG in
     * ASCII or Unicode, or HTML according to the save type.
     */
    void saveWithOptions(Stream stream, SaveOptions options) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }
        SaveOptions saveOptions = options;
        // Null options mean default EML.
        if (saveOptions == null) {
            saveOptions = SaveOptions.getDefaultEml();
        }
        // Runs before every save type, so under an evaluation license the saved content carries
        // the stamp.
        applyEvaluationStamp();
        if (saveOptions.getMailMessageSaveType() == MailMessageSaveType.getEmlFormat()
                || saveOptions.getMailMessageSaveType() == MailMessageSaveType.getEmlxFormat()) {
            // For EML and EMLX the options are read as EmlSaveOptions.
            EmlSaveOptions emlOpt = TypeCast.asType(saveOptions, EmlSaveOptions.class);
            // The boundary flag is OR-ed with the option for this save and restored on every exit;
            // each early return below restores it itself.
            boolean prevPreserveBoundaries = this.preserveOriginalBoundaries;
            this.preserveOriginalBoundaries |= emlOpt.getPreserveOriginalBoundaries();
            if (emlOpt.getMailMessageSaveType() == MailMessageSaveType.getEmlFormat()) {
                // Raw signed bytes captured at load are written unchanged, bypassing resetFields2
                // and any edits made since loading.
                if (emlOpt.getPreserveSignedContent() && signedContent != null) {
                    writeSignedContent(stream);
                    this.preserveOriginalBoundaries = prevPreserveBoundaries;
                    return;
                }

                // The compatibility flag value 2 routes through writeUnsigned, which may recompose
                // a TNEF part on a clone.
                if ((emlOpt.getFileCompatibilityMode() & 2) == 2) {
                    writeUnsigned(stream);
                    this.preserveOriginalBoundaries = prevPreserveBoundaries;
                    return;
                }

                // Normal path: writeContent runs resetFields2 to build the body tree, and the
                // writer then completes the output.
                MimeStreamWriter writer = new MimeStreamWriter(stream);
                writeContent(writer);
                writer.complete(true);
            } else {
                // EMLX repeats the same three choices, each wrapped by writeWithLengthHeader so
                // the byte count is written in front of the content.
                if (emlOpt.getPreserveSignedContent() && signedContent != null) {
                    writeWithLengthHeader(stream, new Action() {
                        public void run(Stream stream) {
                            writeSignedContent(stream);
                        }

                        @Override
                        public void invoke(Object arg0) {
                            run((Stream) arg0);
                        }
                    });
                    this.preserveOriginalBoundaries = prevPreserveBoundaries;
                    return;
                }
                if ((emlOpt.getFileCompatibilityMode() & 2) == 2) {
                    writeWithLengthHeader(stream, new Action() {
                        public void run(Stream s) {
                            writeUnsigned(s);
                        }

                        @Override
                        public void invoke(Object arg0) {
                            run((Stream) arg0);
                        }
                    });
                    this.preserveOriginalBoundaries = prevPreserveBoundaries;
                    return;
                } else {
                    // writeEml re-enters saveWithOptions with default EML options, which applies
                    // the stamp again; each stamp step checks for an existing stamp, so nothing is
                    // added twice.
                    writeWithLengthHeader(stream, new Action() {
                        public void run(Stream stream) {
                            writeEml(stream);
                        }

                        @Override
                        public void invoke(Object arg0) {
                            run((Stream) arg0);
                        }
                    });
                }
            }
            this.preserveOriginalBoundaries = prevPreserveBoundaries;
        } else if (saveOptions.getMailMessageSaveType() == MailMessageSaveType.getMHtmlFormat()) {
            // MHT: the flag is replaced rather than OR-ed, and the output comes from a modified
            // deep clone, so this message's bodies and headers stay untouched.
            MhtSaveOptions mhtOpt = TypeCast.asType(saveOptions, MhtSaveOptions.class);
            boolean prevPreserveBoundaries = this.preserveOriginalBoundaries;
            this.preserveOriginalBoundaries = mhtOpt.getPreserveOriginalBoundaries();
            MailMessage msg = buildForExport(mhtOpt.getMhtFormatOptions());
            msg.writeEml(stream);
            this.preserveOriginalBoundaries = prevPreserveBoundaries;
        } else if (saveOptions.getMailMessageSaveType() == MailMessageSaveType.getOutlookMessageFormat()) {
            // MSG output: the conversion options depend on the save type, and the preserve-dates
            // setting is read from MsgSaveOptions.
            MapiConversionOptions mco = MapiConversionOptions.getASCIIFormat();
            mco.setPreserveOriginalDates(
                    TypeCast.asType(saveOptions, MsgSaveOptions.class).getPreserveOriginalDates());
            MapiMessage msg = MapiMessage.fromMailMessage(this, mco);
            msg.saveToStream(stream);
        } else if (saveOptions.getMailMessageSaveType() == MailMessageSaveType.getOutlookMessageFormatUnicode()) {
            MapiConversionOptions mco = MapiConversionOptions.getUnicodeFormat();
            mco.setPreserveOriginalDates(
                    TypeCast.asType(saveOptions, MsgSaveOptions.class).getPreserveOriginalDates());
            MapiMessage msg = MapiMessage.fromMailMessage(this, mco);
            msg.saveToStream(stream);
        } else if (saveOptions.getMailMessageSaveType() == MailMessageSaveType.getHtmlFormat()) {
            // HTML output writes only the HTML body, optionally with resources embedded as data
            // URIs.
            HtmlSaveOptions htmlOpt = TypeCast.asType(saveOptions, HtmlSaveOptions.class);
            writeBodyWithResources(stream, htmlOpt.getEmbedResources());
        } else {
            // Any other save type is rejected with MailException.
            throw new MailException("Export to this format is not supported.");
        }
    }

  /**
   Saves a {@link MailMessage mail message} to a stream using the specified save options.

   @param stream The stream to save to.
   @param options Save options.
  */
    public void save(final OutputStream stream, final SaveOptions options) {
        StreamHandlerRunner.run(new OutputStreamHandler(stream) {
            @Override
            public void process(Stream stream) {
                saveWithOptions(stream, options);
            }
        });
    }

    /**
     * When TNEF data was unpacked during a load without the TNEF flag, it is rebuilt on a deep
     * clone, so recomposeTnef can empty and move the clone's collections while this message keeps
     * its own.
     */
    private void writeUnsigned(Stream stream) {
        if (!isLoadedFromTnef() && getTnefPart() != null) {
            MailMessage msg = deepClone();
            msg.setTnefPart(getTnefPart());
            msg.recomposeTnef();
            msg.writeEml(stream);
        } else {
            writeEml(stream);
        }
    }

    private void writeSignedContent(Stream stream) {
        // Rewinds so the full captured input is copied on every save.
        this.signedContent.setPosition(0);
        StreamCopier.copy(this.signedContent, stream);
    }

    /**
     * Default EML save; used by the simple save overloads, by EMLX output and by the MHT export
     * clone.
     */
    void writeEml(Stream stream) {
        saveWithOptions(stream, SaveOptions.getDefaultEml());
    }

  /**
   Saves a {@link MailMessage mail message} to a stream in EML format.

   @param stream The stream to save to.
  */
    @Override
    public void save(final OutputStream stream) {
        StreamHandlerRunner.run(new OutputStreamHandler(stream) {
            @Override
            public void process(Stream stream) {
                writeEml(stream);
            }
        });
    }

  /**
   Gets the recipients of the read receipt for this message.

   @return Address where the read receipt will be sent.
  */
    public MailAddressCollection getReadReceiptTo() {
        // Recipients for the read receipt, held in MessageData; createReadReceipt uses them as the
        // receipt's To list.
        return messageData.getReadReceiptTo();
    }

  /**
   Sets the recipients of the read receipt for this message.

   @param value Address where the read receipt will be sent.

   @see #getReadReceiptTo()
   */
    public void setReadReceiptTo(MailAddressCollection value) {
        messageData.setReadReceiptTo(value);
    }

  /**
   Creates read receipt MailMessage which contains message/disposition-notification mime type.

   @param from the from address
   @param bodyText the text to be placed in body part of the message
   @return MailMessage a read notification receipt

   @see #getReadReceiptTo()
   @see #setReadReceiptTo(MailAddressCollection)
  */
  public MailMessage createReadReceipt(String from, String bodyText) {
    // Builds a two-part report document, a readable text part and a disposition-notification part,
    // then loads it through the private constructor as if it had been parsed.
    if (StringHelper.isNullOrEmpty(from))
            throw new ArgumentNullException(
                    "from", "The sender address string cannot be null or empty.");
    final String mainHeaderCTString = "multipart/report; report-type=disposition-notification;";
    final String subject = StringHelper.format("Read: {0}", new Object[] { getSubject() });
    HeaderCollection hc = new HeaderCollection();
    hc.addHeaderValue(HeaderNameTable.getName(8), new ContentType(mainHeaderCTString));
    final String subPartCtString = "text/plain; charset=\"utf-8\"";
    HeaderCollection readableText = new HeaderCollection();
    readableText.addHeaderValue(HeaderNameTable.getName(8), new ContentType(subPartCtString));
    // An empty bodyText is replaced by a default confirmation sentence that names the from
    // address.
    String body = StringHelper.isNullOrEmpty(bodyText)
            ? StringHelper.format(
                    "This is a confirmation message informing you that your message sent to {0} was displayed.",
                    new Object[] { from })
            : bodyText;
    TextAccumulator ta = null;
    MimeEntity readableTextMessage = new MimeEntity(readableText);
    // The text is encoded as ASCII bytes, and transfer encoding code 2 is set on the part.
    readableTextMessage.setContent(new MemoryStream(ByteEncoding.getAscii().getBytes(body)));
    readableTextMessage.setTransferEncoding(2);

    final String notificationHeaderContentType =
        "message/disposition-notification; name=\"info.txt\"";
    final String content_Disposition =
        "attachment; filename=\"info.txt\"";
    HeaderCollection dispositionNotificationHeaders = new HeaderCollection();
    dispositionNotificationHeaders.addHeaderValue(HeaderNameTable.getName(8), new ContentType(notificationHeaderContentType));
    dispositionNotificationHeaders.addHeaderValue(HeaderNameTable.getName(4), content_Disposition);
    ta = new TextAccumulator();
    // Three notification fields are written: Final-Recipient from the from argument,
    // Original-Message-ID from this message, and a fixed Disposition line.
    ta.appendLine(
        StringHelper.format("Final-Recipient: rfc822;{0}", new Object[] { from }));
    ta.appendLine(
        StringHelper.format("Original-Message-ID: {0}", new Object[] { getMessageId() }));
    ta.appendLine("Disposition: manual-action/MDN-sent-manually; displayed");
    MimeEntity dispositionNotificationMessage = new MimeEntity(dispositionNotificationHeaders);
    dispositionNotificationMessage
        .setContent(new MemoryStream(ByteEncoding.getAscii().getBytes(ta.toString())));
    dispositionNotificationMessage.setTransferEncoding(2);

    Collection parts = new Collection<>();
    parts.addItem(readableTextMessage);
    parts.addItem(dispositionNotificationMessage);
    MimeDocument docMimeEntity = new MimeDocument(hc, parts);

    // Loading through the private constructor applies the evaluation stamp before From, To and
    // Subject are set.
    MailMessage tmpResult = new MailMessage(docMimeEntity, true);

    tmpResult.setFrom(MailAddress.to_MailAddress(from));
    // The To list comes from this message's read-receipt recipients, which may be null or empty.
    tmpResult.setTo(this.getReadReceiptTo());
    tmpResult.setSubject(subject);
    return tmpResult;
  }

  @Deprecated
    void saveInFormat(Stream stream, MessageFormat format) {
        // Deprecated path; the format flags come from getSaveFlags, 3 with the default fields.
        saveInFormatWithOptions(stream, format, getSaveFlags());
    }

  /**
   Saves a {@link MailMessage mail message} to a stream in given format.

   @param stream The stream to save to.
   @param format A {@link MessageFormat message format} value.
   */
    public void save(final OutputStream stream, final MessageFormat format) {
        StreamHandlerRunner.run(new OutputStreamHandler(stream) {
            @Override
            public void process(Stream stream) {
                saveInFormat(stream, format);
            }
        });
    }

    @Deprecated
    void saveInFormatWithOptions(Stream stream, MessageFormat format, int compatibilityMode) {
        // The MessageFormat is mapped to a save type and handled like saveAsTypeWithOptions.
        saveAsTypeWithOptions(stream, format.toSaveType(), compatibilityMode);
    }

  /**
   Saves a {@link MailMessage mail message} to a stream in given format with specified options.

   @param stream The stream to save to.
   @param format A {@link MessageFormat message format} value.
   @param saveOptions Save options flags.
  */
    public void save(final OutputStream stream, final MessageFormat format, final int saveOptions) {
        StreamHandlerRunner.run(new OutputStreamHandler(stream) {
            @Override
            public void process(Stream stream) {
                saveInFormatWithOptions(stream, format, saveOptions);
            }
        });
    }

    @Deprecated
    void saveAsType(Stream stream, MailMessageSaveType saveType) {
        // The format flags come from getSaveFlags, 3 with the default fields.
        saveAsTypeWithOptions(stream, saveType, getSaveFlags());
    }

  /**
   Saves a {@link MailMessage mail message} to a stream in given save type.

   @param stream The stream to save to.
   @param savetype The save type.
  */
    @Override
    public void save(final OutputStream stream, final MailMessageSaveType savetype) {
        StreamHandlerRunner.run(new OutputStreamHandler(stream) {
            @Override
            public void process(Stream stream) {
                saveAsType(stream, savetype);
            }
        });
    }

    @Deprecated
    void saveAsTypeWithOptions(Stream stream, MailMessageSaveType saveType, int mode) {
        // The mode only matters for MHT output, where it becomes the MHT format flags; other
        // option types ignore it.
        SaveOptions o = SaveOptions.createSaveOptions(saveType);
        MhtSaveOptions mhtOptions = TypeCast.asType(o, MhtSaveOptions.class);
        if (mhtOptions != null) {
            mhtOptions.setMhtFormatOptions(mode);
        }
        saveWithOptions(stream, o);
    }

  public void save(final OutputStream stream, final MailMessageSaveType savetype, final int saveOptions) {
    StreamHandlerRunner.run(new OutputStreamHandler(stream) {
      @Override
      public void process(Stream stream) {
        saveAsTypeWithOptions(stream, savetype, saveOptions);
      }
    });
  }

    /**
     * Writes content behind an EMLX length line: ten bytes are reserved at the current position,
     * body writes after them, and then nine bytes of the formatted length plus '\n' are written
     * back into the gap. The stream must be seekable. Example: starting at 0, a body of 1234 bytes
     * ends at 1244, so msgLen = 1244 - 0 - 10 = 1234.
     */
    private void writeWithLengthHeader(Stream st, Action<Stream> body) {
        long pos = st.getPosition();
        final int headerLen = 10;
        st.setPosition(st.getPosition() + headerLen);
        body.invoke(st);
        long msgLen = st.getPosition() - pos - headerLen;
        String msglen = StringHelper.format("", new Object[] { Long.valueOf(msgLen) });
        st.setPosition(pos);
        // Exactly nine bytes are written, followed by the newline that the EMLX loader reads up
        // to.
        st.write(ByteEncoding.getAscii().getBytes(msglen), 0, headerLen - 1);
        st.writeByte((byte) '\n');
        // Moves to the end so later writes append after the message.
        st.seek(0, 2);
    }

  /**
   Saves a {@link MailMessage mail message} to a file in given save type.

   @param fileName The file name to save to.
   @param savetype The save type.
  */
    @Override
    @Deprecated
    public void save(String fileName, MailMessageSaveType savetype) {
        // The format flags come from getSaveFlags, 3 with the default fields.
        save(fileName, savetype, getSaveFlags());
    }

  /**
   Saves a {@link MailMessage mail message} to a file in given save type.

   @param fileName The file name to save to.
   @param savetype The save type.
   @param saveOptions Save options flags.
  */
    @Deprecated
    public void save(String fileName, MailMessageSaveType savetype, int saveOptions) {
        // The flags only reach MHT options; the file is then saved through the options overload.
        SaveOptions options = SaveOptions.createSaveOptions(savetype);
        MhtSaveOptions mhtOptions = TypeCast.asType(options, MhtSaveOptions.class);
        if (mhtOptions != null) {
            mhtOptions.setMhtFormatOptions(saveOptions);
        }
        this.save(fileName, options);
    }

  @Deprecated
    public void save(String fileName, MessageFormat format) {
        save(fileName, format, getSaveFlags());
    }

    @Deprecated
    public void save(String fileName, MessageFormat format, int saveOptions) {
        save(fileName, format.toSaveType(), saveOptions);
    }

  /**
   Adds the specified alternate view for the mail message.

   @param view The alternate views for the current email message.

   @see AlternateView
  */
    public void addAlternateView(AlternateView view) {
        // A null view throws; otherwise it goes through getAlternateViews, which also refuses
        // after dispose.
        if (view == null) {
            throw new ArgumentNullException("view");
        }
        getAlternateViews().addItem(view);
    }

  /**
   Adds the given attachment to mail message.

   @param attachment The given attachment.
   @see Attachment
  */
    public void addAttachment(Attachment attachment) {
        // A null attachment throws; otherwise it goes through getAttachments, which also refuses
        // after dispose.
        if (attachment == null) {
            throw new ArgumentNullException("attachment");
        }
        getAttachments().addItem(attachment);
    }

    /** 
     Signs mail message by raw certificate data and password.

     @param certificateRawData The raw certificate data.
     @param certificatePassword The certificate password.

     @return The signed mail message.
     */
    public MailMessage attachSignature(byte[] certificateRawData, String certificatePassword) {
        // Raw certificate data and password are wrapped in CertificateData, then in a CmsSigner.
        return signWithCertificate(new CertificateData(certificateRawData, certificatePassword));
    }

    MailMessage signWithCertificate(CertificateData certificate) {
        return signWithSigner(new CmsSigner(certificate));
    }

    /**
     * Signs the bytes from serializeHeaders and returns a new message whose only view holds the
     * signed blob as application/pkcs7-mime signed-data; this message is not changed apart from
     * the body tree that resetFields2 rebuilds.
     */
    MailMessage signWithSigner(CmsSigner signer) {
        byte[] signature = SmimeHelper.sign(this.serializeHeaders(), signer);

        SmimeMailMessage signedMessage = new SmimeMailMessage();
        signedMessage.setMessageData(this.messageData);
        ContentType ct = new ContentType(
                "application/pkcs7-mime; smime-type=signed-data;name=smime.p7m");
        // The copied headers may already hold a Content-Type, which is then replaced instead of
        // duplicated.
        if (signedMessage.getHeaders().containsHeader("Content-Type")) {
            signedMessage.getHeaders().setHeaderValue("Content-Type", ct);
        } else {
            signedMessage.getHeaders().addHeaderValue("Content-Type", ct);
        }
        signedMessage.alternateViews = new AlternateViewCollection();
        AlternateView view = new AlternateView(new MemoryStream(signature),
                "application/pkcs7-mime; smime-type=signed-data;name=smime.p7m");
        signedMessage.alternateViews.addItem(view);
        return signedMessage;
    }

    /** 
     Check mail message for valid signature. Exception is thrown when message is not signed.
     */
    public void checkSignature() {
        // Re-serializes the message with preserved signed content and runs the stream check on the
        // result.
        MemoryStream ms = new MemoryStream();
        try {
            EmlSaveOptions so = SaveOptions.getDefaultEml();
            so.setPreserveSignedContent(true);
            this.saveWithOptions(ms, so);
            // A false result, from a bad or absent signature, throws; checkSignatureStream already
            // turns a CryptographicException into false.
            if (!checkSignatureStream(ms)) {
                throw new InvalidOperationException("Mail message is not signed.");
            }
        } finally {
            if (ms != null)
                ms.dispose();
        }
    }

    /** 
     Returns a copy of mail message with removed signature.

     @return The mail message with removed signature.
     */
    public MailMessage removeSignature() {
        // A signed multipart is handled by reloading the message without its signature attachment;
        // a pkcs7-mime message by verifying the blob and parsing its inner content.
        byte[] msgData = null;
        MemoryStream stream = new MemoryStream();
        try {
            boolean isSigned = false;
            ContentType contentType = null;
            // A missing Content-Type header gives an empty ContentType, which matches none of the
            // checks below.
            if (this.getHeaders().get_Item("Content-Type") != null) {
                contentType = new ContentType(this.getHeaders().get_Item("Content-Type"));
            } else {
                contentType = new ContentType();
            }
            if (StringHelper.equalsWithComparison(contentType.getMediaType(), "multipart/signed", (short) 5)) {
                // The signature attachment must be named smime.p7s and carry one of the two
                // pkcs7-signature media types.
                for (int zz = 0; zz < this.getAttachments().size(); zz++) {
                    Attachment attachment = this.getAttachments().get_Item(zz);
                    if ((StringHelper.equalsWithComparison(attachment.getContentType().getMediaType(),
                            "application/x-pkcs7-signature", (short) 5) ||
                            StringHelper.equalsWithComparison(attachment.getContentType().getMediaType(),
                                    "application/pkcs7-signature", (short) 5)) &&
                            StringHelper.equalsWithComparison(attachment.getName(), "smime.p7s", (short) 5)) {
                        // The message is written and loaded back as a separate copy, and the
                        // attachment is removed by the index zz found in this message, so this
                        // relies on the reload listing attachments in the same order.
                        this.writeEml(stream);
                        MailMessage message = MailMessage.loadFromStream(stream);
                        message.getHeaders().setHeaderValue("Content-Type", new ContentType());
                        message.getAttachments().removeAt(zz);
                        return message;
                    }
                }
            }
            // The first signed-data pkcs7-mime view and the first such attachment are each written
            // into stream.
            for (AlternateView view : this.getAlternateViews()) {
                if ("application/pkcs7-mime".equals(view.getContentType().getMediaType()) ||
                        "application/x-pkcs7-mime".equals(view.getContentType().getMediaType())) {
                    if ("signed-data".equals(view.getContentType().getParameters().getValue("smime-type"))) {
                        view.saveContent(stream);
                        isSigned = true;
                        break;
                    }
                }
            }
            for (Attachment attachment : this.getAttachments()) {
                if ("application/pkcs7-mime".equals(attachment.getContentType().getMediaType()) ||
                        "application/x-pkcs7-mime"
                                .equals(attachment.getContentType().getMediaType())) {
                    if ("signed-data".equals(attachment.getContentType().getParameters()
                            .getValue("smime-type"))) {
                        attachment.saveContent(stream);
                        isSigned = true;
                        break;
                    }
                }
            }
            // With neither form found the message is reported as unsigned.
            if (!isSigned) {
                throw new InvalidOperationException("Mail message is not signed");
            }
            // verify with a null second argument returns the bytes that are parsed below as the
            // inner MIME document.
            msgData = SmimeHelper.verify(stream.toArray(), null);
            // The new message takes this message's data, its Content-Type is reset, and the inner
            // document is loaded over it with loadTopLevel.
            MailMessage message = new MailMessage();
            message.setMessageData(this.messageData);
            message.getHeaders().setHeaderValue("Content-Type", new ContentType());
            MimeParser parser = new MimeParser(new MemoryStream(msgData));
            try {
                message.loadTopLevel(parser.parse());
            } finally {
                if (parser != null)
                    parser.dispose();
            }
            return message;
        } finally {
            if (stream != null)
                stream.dispose();
        }
    }

    /** 
     Returns decrypted mail message. Exception is thrown when mail message is not signed or encrypted.

     @return The decrypted mail message.
     */
    public MailMessage decrypt() {
        // No certificate: enveloped data is passed to SmimeHelper.decrypt with null.
        return decryptWith(null);
    }

    /** 
     Returns decrypted mail message using the raw certificate data and password. Exception is thrown when mail message is not signed or encrypted.

     @param certificateRawData The raw certificate data.
     @param certificatePassword The certificate password.

     @return The decrypted mail message.
     */
    public MailMessage decrypt(byte[] certificateRawData, String certificatePassword) {
        return decryptWith(new CertificateData(certificateRawData, certificatePassword));
    }

    /**
     * Looks for the S/MIME blob first among attachments named smime.p7m, using the message's
     * smime-type, then among views, using each view's own smime-type. Signed data is verified and
     * unwrapped, enveloped data decrypted, and the result is parsed into a new message carrying
     * this message's data.
     */
    MailMessage decryptWith(CertificateData certificate) {
        byte[] msgData = null;
        final String signatureContent = "application/pkcs7-signature";
        final String smime = "application/pkcs7-mime";
        final String xsmime = "application/x-pkcs7-mime";
        final String signedData = "signed-data";
        final String envelopedData = "enveloped-data";
        MailMessage message = new MailMessage();
        MemoryStream stream = new MemoryStream();
        try {
            ContentType contentType = null;
            if (this.getHeaders().get_Item("Content-Type") != null) {
                contentType = new ContentType(this.getHeaders().get_Item("Content-Type"));
            } else {
                contentType = new ContentType();
            }
            // Only these three top-level media types permit the attachment search.
            if (signatureContent.equals(contentType.getMediaType()) ||
                    smime.equals(contentType.getMediaType()) ||
                    xsmime.equals(contentType.getMediaType())) {
                for (Attachment attachment : this.getAttachments()) {
                    if ("smime.p7m".equals(attachment.getName())) {
                        attachment.saveContent(stream);
                        String signatureType = contentType.getParameters().getValue("smime-type");
                        // Values other than signed-data and enveloped-data leave msgData null, so
                        // the view search runs next.
                        if (signatureType.equals(signedData)) {
                            msgData = SmimeHelper.verify(stream.toArray(), null);
                        } else if (signatureType.equals(envelopedData)) {
                            msgData = SmimeHelper.decrypt(stream.toArray(), certificate);
                        }
                        break;
                    }
                }
            }
            // The view search matches application/pkcs7-signature and application/pkcs7-mime views
            // and stops at the first one.
            if (msgData == null) {
                for (AlternateView view : this.getAlternateViews()) {
                    if (view.getContentType().getMediaType().equals(signatureContent) ||
                            view.getContentType().getMediaType().equals(smime)) {
                        view.saveContent(stream);
                        String signatureType = view.getContentType().getParameters().getValue("smime-type");
                        if (signatureType.equals(signedData)) {
                            msgData = SmimeHelper.verify(stream.toArray(), null);
                        } else if (signatureType.equals(envelopedData)) {
                            msgData = SmimeHelper.decrypt(stream.toArray(), certificate);
                        }
                        break;
                    }
                }
            }
            if (msgData == null) {
                throw new InvalidOperationException("Mail message is not signed");
            }
            // The result keeps this message's data, and the decrypted document's parts are loaded
            // on top of it.
            message.setMessageData(this.messageData);
            MimeParser parser = new MimeParser(new MemoryStream(msgData));
            try {
                message.loadTopLevel(parser.parse());
            } finally {
                if (parser != null)
                    parser.dispose();
            }
        } finally {
            if (stream != null)
                stream.dispose();
        }
        return message;
    }

    /** 
     Returns encrypted mail message by given certificate and password.

     @param certificateRawData The raw certificate data.
     @param certificatePassword The certificate password.

     @return The encrypted mail message.
     */
    public MailMessage encrypt(byte[] certificateRawData, String certificatePassword) {
        return encryptWith(new CertificateData(certificateRawData, certificatePassword));
    }

    /**
     * Like signWithSigner but with enveloped data; here only the view carries the content type,
     * and no Content-Type header is set on the new message.
     */
    MailMessage encryptWith(CertificateData certificate) {
        if (certificate == null) {
            throw new ArgumentNullException("certificate");
        }
        byte[] encryptedContent = SmimeHelper.encrypt(this.serializeHeaders(), certificate);
        SmimeMailMessage encryptedMessage = new SmimeMailMessage();
        encryptedMessage.setMessageData(this.messageData);
        encryptedMessage.alternateViews = new AlternateViewCollection();
        AlternateView view = new AlternateView(new MemoryStream(encryptedContent),
                "application/pkcs7-mime; smime-type=enveloped-data;name=smime.p7m");
        encryptedMessage.alternateViews.addItem(view);
        return encryptedMessage;
    }

    @Override
    public void dispose() {
        // Disposes the collections and the primary view; afterwards the collection getters throw.
        this.dispose(true);
    }

  /**
   Returns DKIM signed mail message.

   @param rsa The RSA key used to sign the message.
   @param signatureInfo Contains DKIMSignatureInfo with DKIM Header information.

   @see DKIMSignatureInfo
   */
    public MailMessage dKIMSign(RsaKey rsa, DKIMSignatureInfo signatureInfo) {
        // Signing is delegated to DkimSigner with the key and signature settings.
        return new DkimSigner(rsa, signatureInfo).sign(this);
    }

  /**
   Checks if this message is a bounce back message.

   @return  {@link BounceResult} describing whether the message is a bounce back message.
  */
    public BounceResult checkBounced() {
        // Bounce detection is delegated to BounceChecker.
        return new BounceChecker().check(this);
    }

  /**
   Gets an enumerator that iterates through the collection.

   @return An {@link IGenericEnumerator} that can be used to iterate through the collection.
  */
    @Override
    public IGenericEnumerator<MailMessage> iterator() {
        // The enumerator yields this message exactly once.
        return new MailMessageEnumerator(this);
    }

    void setMessageData(MessageData value) {
        // Copies into the existing MessageData instead of replacing the reference.
        messageData.copyFrom(value);

    }

    void loadMimeFromStream(Stream stream) {
        // Parses the stream and loads it into this message without the evaluation stamp or a field
        // reset.
        loadMime(new MimeParser(stream).parse());
    }

    String toMimeString() {
        // Writes only the header text of messageData, not the body, and returns it as a string.
        TextBuffer ms = new TextBuffer();
        try {
            MimeStreamWriter writer = new MimeStreamWriter(ms);
            writer.write(messageData.getHeadersText());
            writer.flush();
            writer.close();
            return ms.toString();
        } finally {
            if (ms != null)
                ms.dispose();
        }
    }

    void onBeforeSave() {}

    /**
     * Writes the message as MIME; the body tree is rebuilt first, so every write reflects the
     * current collections and body strings.
     */
    void writeContent(MimeWriterBase out) {
        resetFields2();
        // The effective charset, never null, is handed to the writer.
        out.setEncoding(getCharset());
        messageData.writeTo(out);
    }

    /**
     * Renders the flags as the NOTIFY parameter text, with a leading space. Example: 3 gives "
     * NOTIFY=SUCCESS,FAILURE", 6 gives " NOTIFY=FAILURE,DELAY", 134217728 gives " NOTIFY=NEVER",
     * and 0 gives an empty string.
     */
    String getNotifyString() {
        if (this.deliveryNotifications != 0) {
            TextAccumulator result = new TextAccumulator(" NOTIFY=");
            boolean isSort = false;
            if (this.deliveryNotifications == 134217728) {
                result.append("NEVER");
                return result.toString();
            }
            if ((this.deliveryNotifications & 1) > 0) {
                result.append("SUCCESS");
                isSort = true;
            }
            if ((this.deliveryNotifications & 2) > 0) {
                if (isSort) result.append(",");
                result.append("FAILURE");
                isSort = true;
            }
            if ((this.deliveryNotifications & 4) > 0) {
                if (isSort) result.append(",");
                result.append("DELAY");
            }

            return result.toString();
        }
        return StringHelper.EMPTY;
    }


  /**
   * Entry point for body-structure trees: related containers go to collectMixedParts, alternative
   * ones to collectAlternatives, and anything else to dispatchAlternative. textPart and htmlPart
   * are one-element arrays that receive the chosen body parts.
   */
  void dispatchPart(BodyStructureMultipart parent, BodyStructurePart[] textPart, BodyStructurePart[] htmlPart)
  {
    String mediaType = parent.getContentType().getMediaType();
    switch (MailMessage.mediaTypeTable.getIndex(mediaType)) {
      case 7: 
          this.collectMixedParts(parent, textPart, htmlPart);
        return;
      case 8: 
          this.collectAlternatives(parent, textPart, htmlPart);
        return;
    }
      this.dispatchAlternative(parent, textPart, htmlPart);
  }

    /**
    Releases unmanaged and - optionally - managed resources

    @param disposing <code>true</code> to release both managed and unmanaged resources; <code>false</code> to release only unmanaged resources.
    */
    protected void dispose(boolean disposing) {
        // Only the first call with disposing true does any work; later calls and calls with false
        // do nothing.
        if (disposing && !this.disposed) {
            this.disposed = true;
            if (this.alternateViews != null) alternateViews.dispose();
            if (this.attachments != null) attachments.dispose();
            if (this.primaryView != null) primaryView.dispose();
            if (this.linkedResources != null) linkedResources.dispose();
        }
    }

    /**
     * Derives the ANSI code page from the RTF property's \deflang value, then copies the message's
     * code page to every recipient and attachment.
     */
    private static void applyCodePage(MapiMessage message) {
        byte[] rtfData = message.getPropertyBytes(269025310L);
        if (rtfData != null) {
            final String deflang = "\\deflang";
            int deflangStartIndex = ByteSearch.indexOf(rtfData, deflang);
            // A match at offset 0 is not used; only later positions count.
            if (deflangStartIndex > 0) {
                int langStartIndex = deflangStartIndex + deflang.length();
                // The language value runs up to the next backslash. Example: bytes
                // "\deflang1234\plain" give the text "1234".
                int langEndIndex = ByteSearch.indexOfFrom(rtfData, "\\", langStartIndex);
                int[] codepage_v = new int[1];
                IntFormatter.tryParseInt(ByteSearch.getAsciiString(rtfData, langStartIndex, langEndIndex - langStartIndex), codepage_v);
                int codepage = codepage_v[0];
                // An unparsed value leaves 0 and keeps the stored code page; recipients and
                // attachments still receive the message's code page below.
                if (codepage != 0) {
                    message.codePage = new CultureData(codepage).getTextInfo().getAnsiCodePage();
                }

                Iterator recipients = message.getRecipients().iterator();
                while (recipients.hasNext()) {
                    ((MapiRecipient) recipients.next()).codePage = message.getCodePage();
                }

                Iterator attachmentsIterator = message.getAttachments().iterator();
                while (attachmentsIterator.hasNext()) {
                    ((MapiAttachment) attachmentsIterator.next()).codePage = message.getCodePage();
                }
            }
        }
    }

    /**
     * Keeps the first match for each distinct value, in order; the exists check scans the kept
     * list for every item, so the cost grows with the square of the number of matches.
     */
    private static List<RegexMatch> distinctLinks(RegexMatchCollection list) {
        List newList = new List<>();
        for (final RegexMatch item : list) {
            if (newList.exists(new Predicate() {
                public boolean matches(RegexMatch x) {
                    return StringHelper.areEqual(x.getValue(), item.getValue());
                }

                @Override
                public boolean invoke(Object x0) {
                    return matches((RegexMatch) x0);
                }
            }) == false) {
                newList.addItem(item);
            }
        }
        return newList;
    }

    /**
     * Used for MHT loading: collects the distinct src and href links in the HTML, rewrites
     * references to matching linked resources, and rebuilds the HTML view, working on messages[0]
     * in place.
     */
    private static void inlineLinkedResources(MailMessage[] messages) {
        String htmlBody = messages[0].getHtmlBody();
        // The pattern matches src="..." and href="..." attributes lazily up to the next quote.
        List<RegexMatch> links = distinctLinks(
                RegexHelper.matches(htmlBody, "(src=|href=)\".+?\"", 0));
        // Only message-level linked resources are examined, not those held by alternate views.
        for (LinkedResource resource : messages[0].linkedResources) {
            if (resource.getContentLink() != null) {
                if (resource.getContentLink().isAbsoluteUri()) {
                    // Absolute file: links receive a new content id and have their references
                    // rewritten.
                    if (StringHelper.startsWith(resource.getContentLink().getAbsoluteUri(), "file:")) {
                        String linkName = StringHelper.EMPTY;
                        for (RegexMatch m : links) {
                            if (!StringHelper.isNullOrEmpty(m.getValue())) {
                                String matchString = m.getValue();
                                // Cuts five leading and one trailing character. Example:
                                // src="a.png" has 11 characters and gives substring(5, 11 - 6 =
                                // 5), which is a.png.
                                linkName = StringHelper.trimChars(
                                        StringHelper.substring(matchString, 5, matchString.length() - 6),
                                        new char[] {});

                                // The first link whose text occurs in the resource's local path
                                // wins; otherwise linkName is reset to empty for the next try.
                                if (StringHelper.indexOf(resource.getContentLink().getLocalPath(), linkName) != -1) {
                                    break;
                                }
                                linkName = StringHelper.EMPTY;
                            }
                        }
                        String contentId = StringHelper.toUpperInvariant(resource.getContentId());
                        contentId = StringHelper.replace(contentId, "-", StringHelper.EMPTY);
                        resource.setContentId(StringHelper.concat(new String[] {
                                resource.getContentLink().getSegments()[resource.getContentLink().getSegments().length - 1],
                                "@", StringHelper.substring(contentId, 0, 8), ".",
                                StringHelper.substring(contentId, 9, 8) }));
                        // References are rewritten only when a matching link was found.
                        if (!StringHelper.areEqual(linkName, StringHelper.EMPTY)) {
                            htmlBody = messages[0].replaceContentIdReferences(htmlBody, resource,
                                    linkName);
                        }
                        resource.setContentLink((UriInfo) null);
                    }
                } else {
                    // Relative links are handled only when the resource's disposition file name
                    // equals its local path; then every link found in that path, compared with
                    // mode 5, is rewritten.
                    if (resource.getMimeEntity() != null) {
                        if (resource.getMimeEntity().getContentDisposition() != null && StringHelper
                                .areEqual(resource.getMimeEntity().getContentDisposition().getFileName(),
                                        resource.getContentLink().getLocalPath())) {
                            for (RegexMatch m : links) {
                                if (!StringHelper.isNullOrEmpty(m.getValue())) {
                                    String matchString = m.getValue();
                                    String linkName = StringHelper.trimChars(
                                            StringHelper.substring(matchString, 5,
                                                    matchString.length() - 6),
                                            new char[] {});
                                    if (StringHelper.indexOfWithComparison(resource.getContentLink().getLocalPath(), linkName,
                                            (short) 5) != -1) {
                                        htmlBody = messages[0].replaceContentIdReferences(htmlBody,
                                                resource, linkName);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // All views are dropped and setHtmlBody builds a fresh text/html view from the rewritten
        // HTML, so an existing text/plain view is not kept.
        messages[0].getAlternateViews().clear();
        messages[0].setHtmlBody(htmlBody);
    }

    /**
     * Copies a part's headers into a view's headers, skipping content-type and
     * content-transfer-encoding (indexes 11 and 12); unique headers are overwritten and others
     * appended.
     */
    private static void copyPartHeaders(MimeEntity part, HeaderCollection retHeaders) {
        if (part == null) {
            throw new ArgumentNullException("part");
        }
        if (retHeaders == null) {
            throw new ArgumentNullException("headers");
        }
        for (String key : part.getHeaders().getAllKeys()) {
            switch (mediaTypeTable.getIndex(StringHelper.toLowerInvariant(key))) {
            case 11:
            case 12:
                break;
            default:
                if (HeaderNameTable.isUniqueHeader(key)) {
                    retHeaders.setHeaderValue(key, part.getHeaders().getHeaderValue(key));
                } else {
                    retHeaders.addHeaderValue(key, part.getHeaders().getHeaderValue(key));
                }
            }
        }
    }

    /**
     * Moves attachments, message-level linked resources and every view's linked resources into the
     * TNEF part, hands over the views, then empties all three collections. A TNEF part that was
     * not the main part is saved and re-added as the only attachment, typed application/ms-tnef,
     * under its file name.
     */
    private void recomposeTnef() {
        if (this.getTnefPart() != null) {
            List<AttachmentBase> lst = new List<>();
            for (Attachment att : this.attachments) {
                lst.addItem(att);
            }
            for (LinkedResource att : this.linkedResources) {
                lst.addItem(att);
            }
            for (AlternateView av : this.alternateViews) {
                for (LinkedResource lk : av.getLinkedResources()) {
                    lst.addItem(lk);
                }
            }
            this.getTnefPart().setAttachments(lst);
            this.getTnefPart().setAlternateViews(this.alternateViews);

            this.attachments.clear();
            this.alternateViews.clear();
            this.linkedResources.clear();

            if (!this.getTnefPart().isMainPart) {
                MemoryStream st = new MemoryStream();
                this.getTnefPart().save(st);
                this.attachments.addItem(new Attachment(st, this.getTnefPart().fileName,
                        "application/ms-tnef"));
            }
        }
    }

    /**
     * Clears loaded content before an import. messageData is left null, so the caller must set it
     * before anything reads it; textEncoding, boundaries, signedContent and tnefPart are not
     * touched.
     */
    private void resetFields() {
        alternateViews = new AlternateViewCollection();
        attachments = new AttachmentCollection();
        linkedResources = new LinkedResourceCollection();

        primaryView = null;
        textBody = null;
        htmlBody = null;
        bodyCharset = null;
        bodyHtml = false;
        disposed = false;
        messageData = null;
        deliveryNotifications = 0;
    }

    /**
     * Under an evaluation license, appends a suffix to the subject and inserts an evaluation
     * notice into the HTML and plain-text bodies. Each step checks for an existing stamp, so
     * repeated calls, as in nested saves, add it once.
     */
    private void applyEvaluationStamp() {
        final String evalMsg = "This is an evaluation copy of Vendor Mail Library for Java";
        final String linkName = "View EULA Online";
        final String linkValue = "http://www.vendor.example/corporate/purchase/end-user-license-agreement.aspx";

        if (LicenseState.getMode() == LicenseMode.Evaluation) {
            // The suffix is appended only when the subject does not already end with it.
            if (!StringHelper.endsWith(this.getSubject(), "(Vendor Mail Library Evaluation)")) {
                this.setSubject(StringHelper.concat(new String[] { this.getSubject(),
                        "(Vendor Mail Library Evaluation)" }));
            }

            // HTML is stamped only when bodyHtml is set and an HTML body exists.
            if ((bodyHtml) && (htmlBody != null)) {
                String head = "<br><center>{0}</center><br><a href=\"{1}\"><center>{2}</center></a><hr>";
                String htmlEvalMessage = StringHelper.format(head, new Object[] { evalMsg, linkValue, linkName  });
                // The notice goes right after the opening body tag. Example: "<html><body
                // class=x>Hi" has "<body" at 6 and ">" at 19, so the notice is inserted at 20,
                // just before "Hi".
                int ix = StringHelper.indexOfWithComparison(this.htmlBody, "<body", (short) 5);
                if (ix > 0 && !StringHelper.contains(this.htmlBody, htmlEvalMessage)) {
                    int si = StringHelper.indexOfFromWithComparison(this.htmlBody, ">", ix, (short) 5);
                    // Without a closing ">" the notice goes six characters after "<body"; this
                    // branch needs ix above 0, and HTML without "<body" gets the notice prepended.
                    if (si > 0) {
                        setHtmlBody(StringHelper.insert(this.htmlBody, si + 1, htmlEvalMessage));
                    } else {
                        setHtmlBody(StringHelper.insert(this.htmlBody, ix + 6, htmlEvalMessage));
                    }
                } else if (ix == -1 && !StringHelper.contains(this.htmlBody, htmlEvalMessage)) {
                    setHtmlBody(StringHelper.insert(this.htmlBody, 0, htmlEvalMessage));
                } else if (htmlBody.length() == 0) {
                    head = "<html><body>{0}</body></html>";
                    setHtmlBody(StringHelper.format(head, new Object[] { htmlEvalMessage }));
                }
            }

            // getBody falls back to the HTML converted to text, so an HTML-only message also ends
            // up with a stamped textBody.
            String messageBody = this.getBody();
            if (messageBody != null
                    && !StringHelper.contains(messageBody, evalMsg)) {
                String head = "{0} {1} {2}: {3}";
                String headNextLine = "{0}{1}------------------------------{1}{1}{2}";
                String strHead = StringHelper.format(head,
                        new Object[] {
                                evalMsg, EnvironmentInfo.getNewLine(), linkName, linkValue });
                // textBody is set directly instead of through setBody, so the text/plain views are
                // updated by the loop below.
                this.textBody = StringHelper.format(headNextLine,
                        new Object[] { strHead, EnvironmentInfo.getNewLine(), messageBody });

                for (AlternateView alt : this.getAlternateViews()) {
                    if (alt.getContentType() != null) {
                        if (StringHelper.equalsWithComparison(alt.getContentType().getMediaType(),
                                "text/plain", (short) 5)) {
                            ByteEncoding[] cs = { null };
                            // When a declared charset cannot be resolved, the view's charset is
                            // switched to utf-8 before its content is replaced.
                            boolean isCharsetNull = ((alt.getContentType().getCharSet() != null)
                                    && !CharsetResolver.tryGetEncoding(alt.getContentType().getCharSet(), cs));
                            if (isCharsetNull) {
                                alt.getContentType().setCharSet("utf-8");
                            }
                            alt.setContent(this.textBody, alt.getContentType());
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds MessageData from the parsed headers, or an empty collection for a null document,
     * loads the body tree, then fills textEncoding if readTextPart left it null: subject charset
     * first, then the document's encoding, then the parser default.
     */
    private void loadMime(MimeDocument mimeEntity) {
        messageData = new MessageData(mimeEntity != null ? mimeEntity.getHeaders() : new HeaderCollection());
        if (mimeEntity != null) {
            loadTopLevel(mimeEntity);
        }
        if (textEncoding == null) {
            if (this.getSubjectCharset() != null) {
                textEncoding = this.getSubjectCharset();
            } else if (mimeEntity != null) {
                textEncoding = mimeEntity.getEncoding();
            } else {
                textEncoding = MimeParser.getDefaultEncoding();
            }
        }
    }

    /**
     * Handles a multipart/alternative: each child is routed by media type into the body fields,
     * related views, nested mixed content, attachments or extra alternate views. Anything that is
     * not a MimeMultipart returns at once.
     */
    private void loadMultipart(MimePart alternative) {
        if ((alternative == null) || (TypeCast.asType(alternative, MimeMultipart.class) == null)) {
            return;
        }
        registerBoundary(TypeCast.asType(alternative, MimeMultipart.class));
        Collection subParts = ((MimeMultipart) alternative).getParts();
        if ((subParts == null) || (subParts.size() < 1)) {
            return;
        }
        Iterator iterator = subParts.iterator();
        while (iterator.hasNext()) {
            MimeEntity nestedPart = (MimeEntity) iterator.next();

            ContentType partHeader = nestedPart.getContentType();
            // A child without Content-Type is treated as application/octet-stream, and the header
            // is written back to the part.
            if (partHeader == null) {
                partHeader = new ContentType("application/octet-stream");
                nestedPart.setContentType(partHeader);
            }
            String mediaType = StringHelper.toLowerInvariant(partHeader.getMediaType());
            switch (mediaTypeTable.getIndex(mediaType)) {
            // A nested multipart/mixed is loaded as a top-level mixed body.
            case 10:
                loadParts(nestedPart, true);
                break;
            // text/plain fills textBody through addHtmlPart; text/html fills htmlBody through
            // addTextPart.
            case 13:
                addHtmlPart(nestedPart, false, null);
                break;
            case 14:
                addTextPart(nestedPart, false, null);
                break;
            // A multipart/related child becomes one view, kept only if addPartAsView gave it
            // content.
            case 7:
                AlternateView view = new AlternateView();
                addPartAsView(nestedPart, view);
                if ((view.getDataStream() != null) && (view.getDataStream().getLength() > 0)) {
                    getAlternateViews().addItem(view);
                }
                break;
            default:
                boolean isAttachment = ((nestedPart.getHeaders().containsHeader("Content-Disposition"))
                        && ("attachment".equals(nestedPart.getHeaders().get_Item("Content-Disposition"))));
                if (isAttachment
                        || ((StringHelper.startsWith(mediaType, "application/"))
                                && (!StringHelper.isNullOrEmpty(partHeader.getName())))) {
                    getAttachments().addItem(new Attachment(nestedPart));
                } else {
                    getAlternateViews().addItem(new AlternateView(nestedPart));
                }
                break;
            }
        }
    }

    /**
     * Decodes a text part. The charset comes from the Content-Type, else for HTML from a charset=
     * in the markup, else from the Subject header, else the parser default. The string becomes a
     * new view or fills view when given, and the chosen encoding becomes textEncoding.
     */
    private String readTextPart(MimeEntity part, boolean isTopLevel,
            AlternateView view) {
        String result = null;
        // Without a target view, a part marked attachment is filed as one and null is returned.
        if (view == null) {
            ContentDisposition contentDisposition = part.getContentDisposition();
            if (contentDisposition != null) {
                boolean isAttachment = StringHelper.equalsWithComparison(contentDisposition.getDispositionType(),
                        "attachment", (short) 5);
                if (isAttachment) {
                    addAsAttachment(part, isTopLevel);
                    return result;
                }
            }
        }
        // Empty content returns null before textEncoding is touched.
        if ((part.getContent() == null) || (part.getContent().getLength() == 0)) {
            return result;
        }
        ContentType partHeader = part.getContentType();

        ByteEncoding[] encodings = { null };
        boolean containCharset = ((partHeader != null)
                && (CharsetResolver.tryGetEncoding(partHeader.getCharSet(), encodings)));
        ByteEncoding encoding = encodings[0];
        if (!containCharset) {
            if ((partHeader != null) && ("text/html".equals(partHeader.getMediaType()))) {
                // The markup is decoded with the default encoding only to read its charset
                // declaration.
                ByteEncoding htmlCs = parseCharset(
                        ByteEncoding.getDefault().getString(((MemoryStream) part.getContent()).toArray()));

                if (htmlCs != null) {
                    encoding = htmlCs;
                    // When the HTML names a charset and the subject had none, the subject's raw
                    // bytes are decoded again with it.
                    if ((getSubjectCharset() == null) && (!StringHelper.isNullOrEmpty(getSubject()))) {
                        SubjectHeaderValue ah = TypeCast.asType(this.messageData.getHeaders()
                                .getHeaderValue(HeaderNameTable.getName(30)), SubjectHeaderValue.class);
                        if ((ah != null) && (ah.getRawBytes() != null) && (ah.getRawBytes().length > 0)) {
                            this.setSubject(encoding.getString(ah.getRawBytes()));
                        }
                    }
                }
            }
            if (encoding == null) {
                if ((getHeaders() != null) && getHeaders().containsHeader("Subject")) {
                    encoding = MimePart.detectEncoding(this.getHeaders().get_Item("Subject"));
                }
            }
            if (encoding == null) {
                encoding = MimeParser.getDefaultEncoding();
            }
        }
        int codepage = encoding.getCodePage();
        // Content declared as code page 50220 that has any byte above 0x7F is read as code page
        // 932 instead.
        if ((codepage == 50220) && (hasHighBit(part.getContent()))) {
            encoding = ByteEncoding.forCodePage(932);
        }
        // Rewound because the charset sniffing and the high-bit scan may have moved the position.
        part.rewind();
        StreamReader streamReader = new StreamReader(part.getContent(), encoding);
        String strContent;
        try {
            // Doubled carriage returns are collapsed, and top-level parts lose one trailing line
            // break. Example: "Hi\r\n" becomes "Hi", "Hi\n" becomes "Hi", and "Hi\n\n" becomes
            // "Hi\n".
            strContent = StringHelper.replace(streamReader.readToEnd(), "\r\r\n", "\r\n");
            if (isTopLevel) {
                if (!StringHelper.isNullOrEmpty(strContent)) {
                    if (StringHelper.endsWith(strContent, "\r\n")) {
                        strContent = StringHelper.substring(strContent, 0, strContent.length() - 2);
                    } else if (strContent.charAt(strContent.length() - 1) == '\n') {
                        strContent = StringHelper.substring(strContent, 0, strContent.length() - 1);
                    }
                }
            }
        } finally {
            if (streamReader != null)
                streamReader.dispose();
        }
        if (!StringHelper.isNullOrEmpty(strContent)) {
            result = strContent;
            if (view == null) {
                AlternateView av = AlternateView
                        .createAlternateViewFromString(result, partHeader);
                // Part headers other than content-type and transfer encoding follow the text into
                // the view.
                copyPartHeaders(part, av.getMimeEntity().headerCollection);

                getAlternateViews().addItem(av);
            } else {
                view.setContent(result, partHeader);
                copyPartHeaders(part, view.getMimeEntity().headerCollection);
            }
        }
        // Every decoded part sets textEncoding, so the last text part read decides the message
        // charset.
        this.textEncoding = encoding;
        return result;
    }

    /**
     * Scans from the current position for a byte with the top bit set and rewinds to 0 in both
     * outcomes.
     */
    private boolean hasHighBit(Stream s) {
        int ch;
        while ((ch = s.readByte()) != -1) {
            if ((ch & 0x80) > 0) {
                s.setPosition(0);
                return true;
            }
        }
        s.setPosition(0);
        return false;
    }

    /**
     * Routes the top-level document by media type; a missing Content-Type is taken as text/plain
     * and written back to the document.
     */
    private void loadTopLevel(MimeDocument mimeEntity) {
        if (mimeEntity == null) {
            throw new ArgumentNullException("mime");
        }
        registerBoundary(mimeEntity);
        ContentType partHeader = mimeEntity.getContentType();
        if (partHeader == null) {
            partHeader = new ContentType("text/plain");
            mimeEntity.setContentType(partHeader);
        }
        String mediaType = StringHelper.toLowerInvariant(partHeader.getMediaType());
        switch (mediaTypeTable.getIndex(mediaType)) {
        // multipart/parallel and multipart/mixed: an empty container whose disposition is
        // attachment becomes an attachment; otherwise its parts are loaded.
        case 9:
        case 10:
            if ((mimeEntity.getParts() != null) && (mimeEntity.getParts().size() == 0)
                    && (mimeEntity.getContentDisposition() != null)
                    && ("attachment".equals(mimeEntity.getContentDisposition().getDispositionType()))) {
                addAsAttachment(mimeEntity, true);
            } else {
                loadParts(mimeEntity, true);
            }
            break;
        case 8:
            loadMultipart(mimeEntity);
            break;

        // text/plain fills textBody, text/html fills htmlBody.
        case 13:
            addHtmlPart(mimeEntity, true, null);
            break;
        case 14:
            addTextPart(mimeEntity, true, null);
            break;
        // application/pkcs7-mime is kept whole as an attachment, where verifySignature and
        // decryptWith look for it.
        case 1:
            addAsAttachment(mimeEntity, true);
            break;
        // multipart/related goes through addNestedPartsTop; application/ms-tnef through addPart.
        case 7:
            addNestedPartsTop(mimeEntity);
            break;
        case 15:
            addPart(mimeEntity);
            break;

        // Other multipart types load as mixed, other text types fill textBody, and everything else
        // becomes an attachment.
        default:
            if (StringHelper.startsWith(mediaType, "multipart/")) {
                loadParts(mimeEntity, true);
            } else if (StringHelper.startsWith(mediaType, "text/")) {
                addHtmlPart(mimeEntity, true, null);

            } else {
                addAsAttachment(mimeEntity, true);
            }
            break;
        }
    }

    /**
     * Fills htmlBody from the part it is given, and the loaders call it for text/html. Only the
     * first such part is used; later ones become attachments.
     */
    private void addTextPart(MimeEntity textPart, boolean isTopLevel,
            AlternateView view) {
        if (textPart == null) {
            return;
        }
        if (htmlBody == null) {
            String content = readTextPart(textPart, isTopLevel, view);
            htmlBody = content;
            // bodyHtml is set only when the decoded HTML is non-empty.
            if (!StringHelper.isNullOrEmpty(htmlBody)) {
                bodyHtml = true;
            }
        } else {
            addAsAttachment(textPart, isTopLevel);
        }
    }

    /**
     * Fills textBody from the part it is given, and the loaders call it for text/plain and other
     * text types. Once textBody is set, further parts become attachments.
     */
    private void addHtmlPart(MimeEntity textPart, boolean isTopLevel,
            AlternateView view) {
        if (textPart == null) {
            return;
        }
        if (textBody == null) {
            String content = readTextPart(textPart, isTopLevel, view);
            textBody = content;
        } else {
            addAsAttachment(textPart, isTopLevel);
        }
    }

    /**
     * Top-level TNEF data is unpacked into this message unless loadedFromTnef is set, in which
     * case it stays an attachment.
     */
    private void addPart(MimeEntity part) {
        if (part == null) throw new ArgumentNullException("part");

        part.rewind();
        if (TnefAttachment.isTnef(part) && (!isLoadedFromTnef())) {
            BinaryStreamReader source = new BinaryStreamReader(part.getContent());
            try {
                // The whole content is read into one byte array, its length cast to int.
                byte[] bytes = new byte[(int) source.getBaseStream().getLength()];
                source.read(bytes, 0, bytes.length);
                TnefAttachment tnefAttach = new TnefAttachment(new MemoryStream(bytes));
                applyTnefAttachment(tnefAttach);
                // Marked as the main part, so resetFields2 may write its saved bytes as the body
                // and recomposeTnef does not re-add it as an attachment.
                tnefAttach.isMainPart = true;
                tnefPart = tnefAttach;
            } finally {
                if (source != null)
                    source.dispose();
            }
        } else addAsAttachment(part, true);
    }

    /**
     * Records each distinct non-empty boundary once, in the order found.
     */
    private void registerBoundary(MimePart part) {
        if ((part.getContentType() != null) && (!StringHelper.isNullOrEmpty(part.getContentType().getBoundary()))
                && (!boundaries.containsItem(part.getContentType().getBoundary()))) {
            boundaries.addItem(part.getContentType().getBoundary());
        }
    }

    /**
     * multipart/report: text/plain fills textBody, delivery-status and message/rfc822 parts become
     * attachments, and other parts are skipped.
     */
    private void addNestedParts(MimePart mimePart) {
        if ((mimePart == null) || (TypeCast.asType(mimePart, MimeMultipart.class) == null)) {
            return;
        }
        registerBoundary(TypeCast.asType(mimePart, MimeMultipart.class));

        Collection subParts = ((MimeMultipart) mimePart).getParts();
        if ((subParts == null) || (subParts.size() < 1)) {
            return;
        }
        for (int iPart = 0; iPart < subParts.size(); iPart++) {
            // A missing Content-Type defaults to text/plain here, unlike the
            // application/octet-stream default of the other walkers.
            ContentType partHeader = ((MimePart) subParts.get_Item(iPart)).getContentType();
            if (partHeader == null) {
                partHeader = new ContentType("text/plain");
                ((MimePart) subParts.get_Item(iPart)).setContentType(partHeader);
            }
            String mediaType = StringHelper.toLowerInvariant(partHeader.getMediaType());
            switch (mediaTypeTable.getIndex(mediaType)) {
            case 13:
                addHtmlPart(TypeCast.asType(subParts.get_Item(iPart), MimeEntity.class), false,
                        null);
                break;
            case 16:
            case 17:
                getAttachments().addItem(
                        new Attachment((MimeEntity) subParts.get_Item(iPart)));
                break;
            default:
                break;
            }
        }
    }

    /**
     * Handles multipart/mixed and similar containers: the first child is the body candidate, and
     * each later child becomes an attachment, a linked resource or text.
     */
    private void loadParts(MimePart msgEntity, boolean isTopLevel) {
        if ((msgEntity == null) || (TypeCast.asType(msgEntity, MimeMultipart.class) == null)) {
            return;
        }
        registerBoundary(TypeCast.asType(msgEntity, MimeMultipart.class));
        Collection subParts = ((MimeMultipart) msgEntity).getParts();
        if ((subParts == null) || (subParts.size() < 1)) {
            return;
        }
        // For the first child a missing type defaults to application/octet-stream and is written
        // back.
        ContentType partHeader = ((MimePart) subParts.get_Item(0)).getContentType();
        if (partHeader == null) {
            partHeader = new ContentType("application/octet-stream");
            ((MimePart) subParts.get_Item(0)).setContentType(partHeader);
        }
        String mediaType = StringHelper.toLowerInvariant(partHeader.getMediaType());
        switch (mediaTypeTable.getIndex(mediaType)) {
        // A mixed first child recurses as non-top-level; multipart/report goes to addNestedParts
        // and multipart/related to addNestedPartsTop.
        case 10:
            loadParts((MimePart) subParts.get_Item(0), false);
            break;
        case 18:
            addNestedParts((MimePart) subParts.get_Item(0));
            break;
        case 7:
            addNestedPartsTop((MimePart) subParts.get_Item(0));
            break;
        case 13:
            addHtmlPart(TypeCast.asType(subParts.get_Item(0), MimeEntity.class),
                    false, null);
            break;
        case 14:
            addTextPart(TypeCast.asType(subParts.get_Item(0), MimeEntity.class),
                    false, null);
            break;
        case 8:
            loadMultipart((MimePart) subParts.get_Item(0));
            break;
        // Other text types fill textBody; other types become attachments, top-level ones rebuilt
        // from content.
        default:
            if (StringHelper.startsWith(mediaType, "text/")) {
                addHtmlPart(TypeCast.asType(subParts.get_Item(0), MimeEntity.class),
                        false, null);
            } else {
                addAsAttachment(TypeCast.asType(subParts.get_Item(0), MimeEntity.class),
                        isTopLevel);
            }
            break;
        }

        // Children after the first.
        for (int iPart = 1; iPart < subParts.size(); iPart++) {
            partHeader = ((MimePart) subParts.get_Item(iPart)).getContentType();
            if (partHeader == null) {
                partHeader = new ContentType("application/octet-stream");
                ((MimePart) subParts.get_Item(iPart)).setContentType(partHeader);
            }
            mediaType = StringHelper.toLowerInvariant(partHeader.getMediaType());
            switch (mediaTypeTable.getIndex(mediaType)) {
            // Nested containers (related, alternative, parallel, mixed, appledouble) are
            // flattened: each of their children becomes an attachment, and text/plain children of
            // an inline container are marked inline first.
            case 7:
            case 8:
            case 10:
            case 9:
            case 19:
                Collection nestedSubparts = ((MimeMultipart) subParts.get_Item(iPart)).getParts();
                if ((nestedSubparts == null) || (nestedSubparts.size() < 1)) {
                    break;
                }
                Iterator iterator = nestedSubparts.iterator();
                while (iterator.hasNext()) {
                    MimeEntity nestedPart = (MimeEntity) iterator.next();

                    // The container's header text must be exactly "inline".
                    if ((((MimePart) subParts.get_Item(iPart)).getHeaders().containsHeader("Content-Disposition"))
                            && ("inline".equals(((MimePart) subParts.get_Item(iPart)).getHeaders()
                                    .get("Content-Disposition")))
                            && ("text/plain".equals(nestedPart.getContentType().getMediaType()))) {
                        nestedPart.setContentDisposition(new ContentDisposition("inline"));
                    }

                    addAsAttachment(nestedPart, false);
                }
                break;
            // text/plain: an attachment when marked attachment or named, otherwise it fills
            // textBody if still empty.
            case 13:
                if (((((MimePart) subParts.get_Item(iPart)).getHeaders().containsHeader("Content-Disposition"))
                        && ("attachment".equals(((MimePart) subParts.get_Item(iPart)).getHeaders()
                                .get_Item("Content-Disposition"))))
                        || (StringHelper.isNullOrEmpty(((MimePart) subParts.get_Item(iPart)).getContentType().getName()) == false)) {
                    getAttachments().addItem(new Attachment(
                            TypeCast.asType(subParts.get_Item(iPart), MimeEntity.class)));
                } else {
                    addHtmlPart(TypeCast.asType(subParts.get_Item(iPart), MimeEntity.class),
                            false, null);
                }
                break;
            default:
                // Everything else, text/html included, becomes a linked resource when it has a
                // content id and is inline or referenced from htmlBody by a string built from that
                // id; htmlBody then holds only HTML from earlier parts. Otherwise it becomes an
                // attachment.
                MimeEntity part = TypeCast.asType(subParts.get_Item(iPart), MimeEntity.class);
                if (part != null) {
                    boolean isLinkedRes = (part.getContentId() != null)
                            && (((part.getContentDisposition() != null)
                                    && (part.getContentDisposition().getInline()))
                                    || ((htmlBody != null) && (StringHelper.contains(this.htmlBody,
                                            StringHelper.format("", new Object[] { StringHelper
                                                    .trimEndChars(StringHelper.trimChars(part.getContentId(),
                                                            new char[] {}),
                                                            new char[] {}) })))));

                    if (isLinkedRes) {
                        getLinkedResources().addItem(new LinkedResource(part));
                    } else {
                        addAsAttachment(
                                TypeCast.asType(subParts.get_Item(iPart), MimeEntity.class),
                                false);
                    }
                }
                break;
            }
        }
    }

    /**
     * Fills view from a multipart/related. Text parts become the view's content, nested
     * alternatives load normally, and other parts become linked resources of the view once it has
     * content, or of the message before that; part order decides where a resource lands.
     */
    private void addPartAsView(MimePart part, AlternateView view) {
        if ((part == null) || (TypeCast.asType(part, MimeMultipart.class) == null)) {
            return;
        }
        registerBoundary(TypeCast.asType(part, MimeMultipart.class));
        Collection subParts = ((MimeMultipart) part).getParts();
        if ((subParts == null) || (subParts.size() < 1)) {
            return;
        }

        for (Iterator iterator = subParts.iterator(); iterator.hasNext();) {
            MimeEntity nestedPart = (MimeEntity) iterator.next();

            ContentType partHeader = nestedPart.getContentType();
            if (partHeader == null) {
                partHeader = new ContentType("application/octet-stream");
                nestedPart.setContentType(partHeader);
            }
            String contentType = StringHelper.toLowerInvariant(partHeader.getMediaType());
            switch (mediaTypeTable.getIndex(contentType)) {
            case 13:
                // The text goes into view only while the matching body field is still null;
                // otherwise the part becomes an attachment.
                addHtmlPart(nestedPart, false, view);
                break;
            case 14:
                addTextPart(nestedPart, false, view);
                break;
            case 8:
                loadMultipart(nestedPart);
                break;
            default:
                if ((view.getDataStream() != null) && (view.getDataStream().getLength() > 0)) {
                    view.getLinkedResources().addItem(new LinkedResource(nestedPart));
                } else {
                    getLinkedResources().addItem(new LinkedResource(nestedPart));
                }
                break;
            }
        }
    }

    /**
     * Removes at most one view: the first whose media type compares equal, under mode 5, to the
     * constant below.
     */
    private void clearPrimaryView() {
        AlternateView av = null;
        for (Iterator iterator = getAlternateViews().iterator(); iterator.hasNext();) {
            AlternateView alt = (AlternateView) iterator.next();
            if ((alt != null)
                    && (StringHelper.compareWithComparison(alt.getContentType().getMediaType(), "", (short) 5) == 0)) {
                av = alt;
                break;
            }
        }
        if (av != null) {
            getAlternateViews().removeItem(av);
        }
    }

    private void addNestedPartsTop(MimePart mimePart) {
        if ((mimePart == null) || (TypeCast.asType(mimePart, MimeMultipart.class) == null)) {
            return;
        }
        registerBoundary(TypeCast.asType(mimePart, MimeMultipart.class));

        Collection subParts = ((MimeMultipart) mimePart).getParts();
        if ((subParts == null) || (subParts.size() < 1)) {
            return;
        }

        for (Iterator iterator = subParts.iterator(); iterator.hasNext();) {
            MimeEntity nestedPart = (MimeEntity) iterator.next();

            ContentType partHeader = nestedPart.getContentType();
            if (partHeader == null) {
                partHeader = new ContentType("application/octet-stream");
                nestedPart.setContentType(partHeader);
            }

            String mediaType = StringHelper.toLowerInvariant(partHeader.getMediaType());
            switch (mediaTypeTable.getIndex(mediaType)) {
            case 13:
                addHtmlPart(nestedPart, false, null);
                break;
            case 14:
                addTextPart(nestedPart, false, null);
                break;
            case 8:
                loadMultipart(nestedPart);
                break;
            default:
                ContentDisposition cd = TypeCast.asType(nestedPart.getHeaders()
                        .getHeaderValue("Content-Disposition"), ContentDisposition.class);

                if (((cd == null) && (StringHelper.startsWith(mediaType, "application/")))
                        || ((cd != null) && (StringHelper.equalsWithComparison(cd.getDispositionType(),
                                "attachment", (short) 5)))) {
                    addAsAttachment(nestedPart, false);
                } else {
                    getLinkedResources().addItem(new LinkedResource(nestedPart));
                }
                break;
            }
        }
    }

    /**
     * Builds a fallback attachment name from the next 1-based attachment count, with a suffix
     * chosen by media type.
     */
    private String generateAttachmentName(MimeEntity part) {
        if (part == null) {
            throw new ArgumentNullException("part");
        }

        ContentType partHeader = part.getContentType();
        // Uses attachments.size() + 1, counted before this attachment is added.
        String name = StringHelper.format("", new Object[] { TypeCast.box(Integer.valueOf(attachments.size() + 1)) });

        if (partHeader.getMediaType() != null) {
            switch (mediaTypeTable.getIndex(StringHelper.toLowerInvariant(partHeader.getMediaType()))) {
            // message/delivery-status gets a fixed name; octet-stream, text/plain, gif, png and
            // jpeg get .bin, .txt, .gif, .png and .jpg.
            case 16: {
                name = "details.txt";
                break;
            }
            case 20: {
                name = StringHelper.concat(new String[] { name, ".bin" });
                break;
            }
            case 13: {
                name = StringHelper.concat(new String[] { name, ".txt" });
                break;
            }
            case 21: {
                name = StringHelper.concat(new String[] { name, ".gif" });
                break;
            }
            case 22: {
                name = StringHelper.concat(new String[] { name, ".png" });
                break;
            }
            case 23: {
                name = StringHelper.concat(new String[] { name, ".jpg" });
                break;
            }
            // message/rfc822: the embedded Subject is used when it can be read; parse failures are
            // ignored and the numbered name stays.
            case 17: {
                if ((part.getContent() != null) && (part.getContent().getLength() > 0)) {
                    part.rewind();
                    SubjectHeaderValue attHead = null;
                    try {
                        HeaderCollection headers = new MimeParser(part.getContent()).readHeaders();
                        // Rewound again so the content stays readable from the start.
                        part.rewind();
                        attHead = TypeCast.asType(headers
                                .getHeaderValue(HeaderNameTable.getName(30)), SubjectHeaderValue.class);
                    } catch (RuntimeException rex) {
                        // nothing to do
                    }

                    if ((attHead != null) && (!StringHelper.isNullOrEmpty(attHead.getText()))) {
                        name = (attHead.getText());
                    }

                }
                break;
            }
            default: {
                // Other types take the subtype as extension. Example: application/pdf adds ".pdf"
                // to the numbered name.
                int dirInd = StringHelper.indexOfChar(partHeader.getMediaType(), '/');
                if (dirInd > -1) {
                    name = StringHelper.concat(new String[] { name, ".",
                            StringHelper.substringFrom(partHeader.getMediaType(),
                                    dirInd + 1) });
                } else {
                    name = StringHelper.concat(new String[] { name, "" });
                }
                break;
            }
            }
        } else {
            name = StringHelper.concat(new String[] { name, "" });
        }

        return name;
    }

    /**
     * Files a part as an attachment, naming it if needed, or unpacks it when it holds TNEF data.
     */
    private void addAsAttachment(MimeEntity part, boolean isTopLevel) {
        if (part == null) {
            return;
        }
        registerBoundary(part);
        // Top-level parts are rebuilt from their content and a copied content type; nested parts
        // wrap the entity itself.
        Attachment att = isTopLevel
                ? new Attachment(part.getContent(), part.getContentType().copy())
                : new Attachment(part);

        if (isTopLevel) {
            // The header named by entry 7 of HeaderNameTable is copied onto the new attachment,
            // and a missing name is taken from the disposition file name.
            String cls = part.getHeaders().get_Item(HeaderNameTable.getName(7));
            if (StringHelper.isNullOrEmpty(att.getName())) {
                ContentDisposition cd = part.getContentDisposition();
                if ((cd != null) && (!StringHelper.isNullOrEmpty(cd.getFileName()))) {
                    att.setName(cd.getFileName());
                }
            }
            if (!StringHelper.isNullOrEmpty(cls)) {
                att.getMimeEntity().getHeaders().set_Item(HeaderNameTable.getName(7), cls);
            }
        }
        // Name fallback: the RFC 2231 filename* parameter, then a generated name.
        if (StringHelper.isNullOrEmpty(att.getName())) {
            String name = getDispositionFileName(part.getContentDisposition());
            if (name == null) {
                name = generateAttachmentName(part);
            }
            att.setName(name);
        }

        // TNEF data unpacked here is not marked as the main part, so recomposeTnef later re-adds
        // it as an attachment.
        if ((TnefAttachment.isTnef(part)) && (!isLoadedFromTnef())) {
            TnefAttachment tnefAttach = new TnefAttachment(att);
            applyTnefAttachment(tnefAttach);
            tnefPart = tnefAttach;
        } else {
            getAttachments().addItem(att);
        }
    }

    /**
     * Reads only filename*: the text after the last apostrophe, with "%20" turned into spaces and
     * other escapes left as they are. Example: "utf-8''my%20file.txt" gives "my file.txt", and
     * "a%2Bb" stays unchanged. Without the parameter it returns null.
     */
    private String getDispositionFileName(ContentDisposition cd) {
        String name = null;
        if ((cd != null) && (cd.getParameters().containsKey("filename*"))) {
            String val = cd.getParameters().getValue("filename*");

            String[] tmp = StringHelper.split(val, '\'');
            String store = tmp[tmp.length - 1];
            name = StringHelper.replace(store, "%20", " ");

        }
        return name;
    }

    /**
     * Merges TNEF content into this message. Meeting requests are converted to a MailMessage and
     * re-imported; other classes add RTF and HTML views and move attachments referenced from the
     * HTML into linked resources.
     */
    private void applyTnefAttachment(TnefAttachment tnefAttach) {
        if (tnefAttach == null) {
            throw new ArgumentNullException("tnefAttachment");
        }

        if ("IPM.Schedule.Meeting.Request".equals(tnefAttach.getMessageClass())) {
            MapiMessage mapimsg = tnefAttach.readMapiMessage();
            MailMessage mailMessage = MailMessageInterpretorFactory.getInstance()
                    .getIntepretor(mapimsg.getMessageClass()).interpret(mapimsg);

            // The original headers are saved because importFromStream replaces messageData; they
            // are put back afterwards.
            HeaderCollection savedHeaders = getHeaders();
            MemoryStream ms = new MemoryStream();
            try {
                mailMessage.writeEml(ms);
                importFromStream(ms);
            } finally {
                if (ms != null) {
                    ms.dispose();
                }
            }
            messageData.setHeaders(savedHeaders);
            // Attachments from the re-import are discarded and replaced by those extracted from
            // the TNEF data.
            getAttachments().clear();
            tnefAttach.extractAttachments(getAttachments());

        } else {
            byte[] rtfData = tnefAttach.getRtfBody();

            tnefAttach.extractAttachments(getAttachments());
            if (rtfData != null) {
                // The RTF body is added as a view of its own.
                AlternateView rtfRepl = new AlternateView(new MemoryStream(rtfData), "");
                getAlternateViews().addItem(rtfRepl);
            }

            int[] codepage_v = new int[1];
            // The HTML body's code page comes back through the one-element array; 0, or a code
            // page that cannot be loaded, means the default encoding.
            byte[] htmlBodyData = tnefAttach.getHtmlBody(codepage_v);

            int codepage = codepage_v[0];
            ByteEncoding encoding = ByteEncoding.getDefault();
            if (codepage != 0) {
                try {
                    encoding = ByteEncoding.forCodePage(codepage);
                } catch (RuntimeException ex) {
                    encoding = ByteEncoding.getDefault();
                }
            }
            // Without an HTML body, the RTF is converted to HTML in the chosen encoding.
            if (htmlBodyData == null && rtfData != null) {
                htmlBodyData = encoding.getBytes(
                        HtmlTextConverter.rtfToHtml(new MemoryStream(rtfData), encoding));
            }
            if (htmlBodyData != null) {

                ContentType cType = new ContentType(StringHelper.format("text/html; charset={0}",
                        new Object[] { encoding.getHeaderName() }));
                AlternateView htmlAlt = new AlternateView(new MemoryStream(htmlBodyData), cType);
                getAlternateViews().addItem(htmlAlt);

                // htmlBody is filled only when it is still empty.
                if (StringHelper.isNullOrEmpty(htmlBody)) {
                    htmlBody = encoding.getString(htmlBodyData);
                }

                if ((!StringHelper.isNullOrEmpty(htmlBody))
                        && (getAttachments().size() > 0)) {
                    // Iterates over a copy, so attachments can be removed from the collection
                    // inside the loop.
                    Attachment[] attachmentsArr = new Attachment[getAttachments().size()];
                    getAttachments().copyToTArray(attachmentsArr, 0);

                    for (Attachment att : attachmentsArr) {

                        // Attachments referenced through a string built from their content id
                        // become linked resources of the HTML view and leave the attachment list.
                        if (StringHelper.contains(htmlBody, StringHelper.format("",
                                new Object[] { att.getContentId() }))) {
                            LinkedResource linked = new LinkedResource(
                                    new MemoryStream(((MemoryStream) att.getMimeEntity().getContent()).toArray()));
                            linked.setContentId(att.getContentId());
                            linked.setContentType(att.getContentType());
                            linked.extraProperties = att.extraProperties;

                            htmlAlt.getLinkedResources().addItem(linked);
                            getAttachments().removeItem(att);
                        }

                        // Placeholder image links are pointed at "Untitled Attachment" entries,
                        // and such an attachment moves to the HTML view only when its bytes are a
                        // recognised image.
                        if (StringHelper.contains(htmlBody, "src=\"objattph://\">")) {
                            if (StringHelper.startsWith(att.getName(), "Untitled Attachment")) {

                                htmlBody = ByteSearch.replaceText(htmlBody,
                                        "objattph://",
                                        StringHelper.concat(new String[] {
                                                "", att.getContentId() }));

                                byte[] imgData = ((MemoryStream) att.getMimeEntity().getContent())
                                        .toArray();
                                if (ByteSearch.detectImageType(imgData) != -1) {
                                    LinkedResource linked = new LinkedResource(
                                            new MemoryStream(imgData));
                                    linked.setContentId(att.getContentId());
                                    linked.setContentType(att.getContentType());
                                    linked.extraProperties = att.extraProperties;

                                    htmlAlt.setContent(htmlBody, cType);
                                    htmlAlt.getLinkedResources().addItem(linked);
                                    getAttachments().removeItem(att);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Rewrites references to a resource. For absolute file: links, occurrences of original are
     * replaced using the resource's content id; for relative links the content id is first set to
     * original and the replacement then runs. Null or empty text is returned unchanged.
     */
    private String replaceContentIdReferences(String text,
            LinkedResource resource, String original) {
        if (resource.getContentLink() != null) {
            if (resource.getContentLink().isAbsoluteUri()) {
                if (StringHelper.startsWith(resource.getContentLink().getAbsoluteUri(), "file:")) {
                    if (!StringHelper.isNullOrEmpty(text)) {
                        text = StringHelper.replace(text, original, StringHelper.concat(
                                new String[] { "", resource.getContentId() }));
                    }
                }
            } else if (!StringHelper.isNullOrEmpty(text)) {
                resource.setContentId(original);
                text = StringHelper.replace(text,
                        original, StringHelper.concat(new String[] { "", resource.getContentId() }));
            }
        }
        return text;
    }

    /**
     * Rebuilds messageData's body part tree from the current state before each write. Four layouts
     * follow: no views and no attachments; attachments without views; the general multipart case;
     * or a single text view used directly.
     */
    private void resetFields2() {
        // A message-level disposition of attachment is dropped, along with Content-Type, when
        // there are no attachments.
        boolean isEmptyContDisposition = ((getAttachments().size() == 0)
                && (getHeaders().containsHeader("Content-Disposition")) && ("attachment"
                        .equals(new ContentDisposition(
                                getHeaders().get_Item("Content-Disposition"))
                                        .getDispositionType())));
        if (isEmptyContDisposition) {
            getHeaders().remove("Content-Disposition");
            getHeaders().remove("Content-Type");
        }
        // The boundary list is static state on MimeMultipart, so it is set or cleared on every
        // build.
        if (this.preserveOriginalBoundaries) {
            MimeMultipart.setPreservedBoundaries(new ListWrapper<String>(this.boundaries));
        } else {
            MimeMultipart.clearPreservedBoundaries();
        }

        // The previous primary view is disposed and rebuilt below.
        if (primaryView != null) {
            primaryView.dispose();
            primaryView = null;
        }

        String messageContentType = messageData.getHeaders().get_Item("Content-Type");

        // No views and no attachments.
        if ((getAlternateViews().size() == 0) && (getAttachments().size() == 0)) {
            // An unpacked main TNEF part becomes the body through its saved bytes.
            if ((!isLoadedFromTnef()) && (getTnefPart() != null)
                    && (getTnefPart().isMainPart)) {
                AlternateView tnefRepl = new AlternateView();
                MemoryStream rtfSt = new MemoryStream();
                getTnefPart().save(rtfSt);
                tnefRepl.setContentBytes(rtfSt.toArray());
                primaryView = tnefRepl;
            } else {
                // The text body is used unless bodyHtml is set, and the HTML body otherwise; with
                // neither, primaryView stays null.
                if ((textBody != null) && (!isBodyHtml())) {
                    primaryView = AlternateView.createFromString(textBody, bodyCharset, "text/plain");
                } else if (htmlBody != null) {
                    primaryView = AlternateView.createFromString(htmlBody, bodyCharset, "text/html");
                }
            }

            // With linked resources, the body and resources go into a MimeMultipart(3) whose type
            // and start come from the body; without a body, the resources alone form a
            // MimeMultipart(0).
            if (linkedResources.size() > 0) {
                MimeMultipart related = null;
                if (primaryView == null) {
                    related = new MimeMultipart(0);
                    for (LinkedResource resource : linkedResources) {
                        if (resource != null) {
                            resource.updateMimeEntity();
                            related.getParts().addItem(resource.getMimeEntity());
                        }
                    }
                    messageData.setBodyPart(related);
                } else {
                    related = new MimeMultipart(3);
                    related.getContentType().getParameters().setValue("type", primaryView
                            .getContentType().getMediaType());
                    related.setStartPart(primaryView.getMimeEntity().getContentIdentifier());
                    related.getParts().addItem(primaryView.getMimeEntity());
                    for (LinkedResource resource : linkedResources) {
                        resource.updateMimeEntity();
                        related.getParts().addItem(resource.getMimeEntity());
                    }
                    messageData.setBodyPart(related);
                }
            } else {
                // With neither a body nor resources, no body part is set.
                if (primaryView != null) {
                    messageData.setBodyPart(primaryView.getMimeEntity());
                }
            }
        } else if ((getAlternateViews().size() == 0) && (getAttachments().size() > 0)) {
            // Attachments but no views.
            String contentDisp = messageData.getHeaders().get_Item("Content-Disposition");

            // A message that is itself pkcs7-mime content with an attachment disposition writes
            // the first pkcs7-mime attachment as its whole body; without such an attachment the
            // general layout below runs.
            if ((messageContentType != null) && (contentDisp != null)
                    && ((StringHelper.indexOfWithComparison(messageContentType, "application/x-pkcs7-mime",
                            (short) 4) != -1)
                            || (StringHelper.indexOfWithComparison(messageContentType, "application/pkcs7-mime",
                                    (short) 4) != -1))
                    && (StringHelper.indexOfWithComparison(contentDisp, "attachment", (short) 4) != -1)) {

                for (Attachment att : getAttachments()) {
                    if ((att != null) && (("application/x-pkcs7-mime".equals(att.getContentType().getMediaType()))
                            || ("application/pkcs7-mime".equals(att.getContentType().getMediaType())))) {
                        messageData.setBodyPart(att.getMimeEntity());
                        return;
                    }
                }
            }

            // A MimeMultipart(0) holds the body, wrapped with linked resources if any, followed by
            // the attachments; an empty text view stands in when there is no body.
            MimeMultipart root = new MimeMultipart(0);
            if ((textBody != null) && (!isBodyHtml())) {
                primaryView = AlternateView.createFromString(textBody, bodyCharset, "text/plain");
            } else if (htmlBody != null) {
                primaryView = AlternateView.createFromString(htmlBody, bodyCharset, "text/html");
            } else {
                primaryView = AlternateView.createAlternateViewFromString(StringHelper.EMPTY);
            }

            if (linkedResources.size() > 0) {
                MimeMultipart related = new MimeMultipart(3);
                related.getContentType().getParameters().setValue("type", primaryView
                        .getContentType().getMediaType());
                related.setStartPart(primaryView.getMimeEntity().getContentIdentifier());
                related.getParts().addItem(primaryView.getMimeEntity());
                for (LinkedResource resource : linkedResources) {
                    resource.updateMimeEntity();
                    related.getParts().addItem(resource.getMimeEntity());
                }
                root.getParts().addItem(related);
            } else {
                root.getParts().addItem(primaryView.getMimeEntity());
            }
            for (Attachment att : getAttachments()) {
                if (att != null) {
                    att.updateMimeEntity();
                    // message/rfc822 attachments get transfer encoding code 3.
                    if (("message/rfc822".equals(att.getMimeEntity().getContentType().getMediaType()))) {
                        att.getMimeEntity().setTransferEncoding(3);
                    }
                    root.getParts().addItem(att.getMimeEntity());
                }
            }

            messageData.setBodyPart(root);
        } else if ((messageContentType != null && StringHelper.indexOfWithComparison(messageContentType,
                "multipart/mixed", (short) 4) == 0)
                || getAlternateViews().size() != 1
                || getAlternateViews().get_Item(0).getLinkedResources().size() != 0
                || getAttachments().size() != 0 || getLinkedResources().size() != 0
                || !hasAlternateView("text/plain") && !hasAlternateView("text/html")
                        && !StringHelper.startsWith(getAlternateViews().get_Item(0).getContentType().getMediaType(),
                                "text/")) {
            // For a multipart/signed message, topL keeps the original header so a signature
            // attachment can be placed beside the content.
            MimeMultipart topL = null;
            if ((messageContentType != null) && (StringHelper.indexOfWithComparison(messageContentType,
                    "multipart/signed", (short) 4) != -1)) {
                topL = new MimeMultipart(0, true);
                topL.applyContentType(null, new ContentType(messageContentType));
            }
            MimeMultipart root = null;
            // msgRoot collects the views; a view with resources is wrapped with them in its own
            // MimeMultipart(3), and the two multiparts swap boundary strings.
            MimeMultipart msgRoot = new MimeMultipart(1);

            for (AlternateView altView : getAlternateViews()) {
                if (altView != null) {
                    altView.updateMimeEntity();
                    if (altView.getLinkedResources().size() > 0) {
                        MimeMultipart related = new MimeMultipart(3);
                        String boundary = msgRoot.getContentType().getBoundary();
                        msgRoot.getContentType().setBoundary(related.getContentType().getBoundary());
                        related.getContentType().setBoundary(boundary);

                        related.getContentType().getParameters().setValue("type", altView
                                .getContentType().getMediaType());
                        related.setStartPart(altView.getMimeEntity().getContentIdentifier());

                        related.getParts().addItem(altView.getMimeEntity());
                        for (LinkedResource resource : altView.getLinkedResources()) {
                            resource.updateMimeEntity();

                            related.getParts().addItem(resource.getMimeEntity());
                        }
                        msgRoot.getParts().addItem(related);
                    } else {
                        msgRoot.getParts().addItem(altView.getMimeEntity());
                    }
                }
            }

            // Message-level resources wrap msgRoot, or its only part, in a further
            // MimeMultipart(3).
            if (linkedResources.size() > 0) {
                MimeMultipart related = new MimeMultipart(3);
                if (msgRoot.getParts().size() == 1) {
                    related.getParts().addItem(msgRoot.getParts().get_Item(0));
                    related.setStartPart(((MimePart) msgRoot
                            .getParts().get_Item(0)).getContentIdentifier());
                    related.getContentType().getParameters().setValue("type", ((MimePart) msgRoot
                            .getParts().get_Item(0)).getContentType().getMediaType());
                } else {
                    related.getParts().addItem(msgRoot);
                    related.setStartPart(msgRoot.getContentIdentifier());
                    related.getContentType().getParameters().setValue("type", msgRoot.getContentType().getMediaType());
                }

                for (LinkedResource resource : linkedResources) {
                    resource.updateMimeEntity();
                    related.getParts().addItem(resource.getMimeEntity());
                }
                msgRoot = related;
            }

            // No attachments and no multipart/mixed header. A single part with a null or empty
            // textBody is written bare, unless bodyHtml is set with a null textBody or htmlBody is
            // non-empty; then msgRoot is kept.
            if ((getAttachments().size() <= 0) && ((StringHelper.isNullOrEmpty(messageContentType))
                    || (StringHelper.indexOfWithComparison(messageContentType, "multipart/mixed",
                            (short) 4) == -1))) {
                if ((msgRoot.getParts().size() == 1)
                        && (StringHelper.isNullOrEmpty(textBody))) {
                    if ((bodyHtml) && (!StringHelper.areEqual(textBody, StringHelper.EMPTY))) {
                        messageData.setBodyPart(msgRoot);
                    } else if (!StringHelper.isNullOrEmpty(htmlBody)) {
                        messageData.setBodyPart(msgRoot);
                    } else {
                        messageData.setBodyPart((MimePart) msgRoot
                                .getParts().get_Item(0));
                    }
                } else {
                    messageData.setBodyPart(msgRoot);
                }
            } else {
                // Otherwise a root multipart holds the content and then each attachment; a header
                // naming multipart/report with report-type="disposition-notification" keeps that
                // report type and the generated boundary.
                MimeEntity signatureAttachment = null;
                if ((messageContentType != null) && (StringHelper.indexOfWithComparison(messageContentType,
                        "multipart/report", (short) 4) != -1)
                        && (StringHelper.indexOfWithComparison(messageContentType,
                                "report-type=\"disposition-notification\"",
                                (short) 4) != -1)) {
                    root = new MimeMultipart(4);
                    String boundary = root.getContentType().getBoundary();
                    root.setContentType(new ContentType(
                            "multipart/report; report-type=disposition-notification;"));
                    root.getContentType().setBoundary(boundary);
                } else {
                    root = new MimeMultipart(0);
                }

                root.getParts().addItem(
                        (msgRoot.getParts().size() == 1) ? ((MimePart) msgRoot.getParts().get_Item(0))
                                : msgRoot);

                // Signature attachments are held back; the last one found is placed after root
                // inside topL when the header is multipart/signed, and is otherwise left out.
                for (Attachment att : getAttachments()) {
                    if (att != null) {
                        if ((StringHelper.areEqual(att.getContentType().getMediaType(),
                                "application/pkcs7-signature")
                                || (StringHelper.areEqual(att.getContentType().getMediaType(),
                                        "application/x-pkcs7-signature")))) {
                            signatureAttachment = att.getMimeEntity();
                            continue;
                        }
                        att.updateMimeEntity();
                        if (("message/rfc822".equals(att.getMimeEntity().getContentType().getMediaType()))) {
                            att.getMimeEntity().setTransferEncoding(3);
                        }

                        root.getParts().addItem(att.getMimeEntity());
                    }
                }

                if ((topL != null) && (signatureAttachment != null)) {
                    topL.getParts().addItem(root);
                    topL.getParts().addItem(signatureAttachment);
                    messageData.setBodyPart(topL);
                } else {
                    messageData.setBodyPart(root);
                }
            }
        } else {
            // A single text view with nothing else is the body itself.
            messageData.setBodyPart(getAlternateViews().get_Item(0).getMimeEntity());
        }
    }

    /**
     * Serializes the whole rebuilt root part, body included, after resetFields2 has rebuilt it;
     * the signing and encryption helpers use these bytes.
     */
    private byte[] serializeHeaders() {
        resetFields2();
        MemoryStream ms = new MemoryStream();
        try {
            MimeStreamWriter writer = new MimeStreamWriter(ms);
            messageData.getRootPart().write(writer, false);
            writer.flush();
            return ms.toArray();
        } finally {
            if (ms != null)
                ms.dispose();
        }
    }

    /**
     * Replaces the first view with the same media type, compared case-insensitively, after moving
     * its linked resources onto av; otherwise appends av.
     */
    private void replaceAlternateView(String mediaType, AlternateView av) {
        for (int zz = 0; zz < alternateViews.size(); zz++) {
            if (StringHelper.compareWithCase(
                    alternateViews.get_Item(zz).getContentType().getMediaType(), mediaType,
                    true) == 0) {
                if ((alternateViews.get_Item(zz)
                        .getLinkedResources() != null)) {
                    for (LinkedResource resource : alternateViews.get_Item(zz)
                            .getLinkedResources()) {
                        av.getLinkedResources().addItem(resource);
                    }
                }
                alternateViews.set_Item(zz, av);
                return;
            }
        }
        alternateViews.addItem(av);
    }

    /**
     * Case-insensitive media-type lookup over the views, used by resetFields2 to detect a
     * text/plain or text/html view.
     */
    private boolean hasAlternateView(String mediaType) {
        for (int zz = 0; zz < alternateViews.size(); zz++) {
            if (StringHelper.compareWithCase(
                    alternateViews.get_Item(zz).getContentType().getMediaType(), mediaType,
                    true) == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Body-structure counterpart of loadParts. Only the first child is a body candidate: text/html
     * fills htmlPart and other text types fill textPart unless marked attachment or already
     * filled. Each later child, or each child of a later multipart, becomes a placeholder
     * attachment.
     */
    private void dispatchAlternative(BodyStructureMultipart alternative, BodyStructurePart[] textPart,
            BodyStructurePart[] htmlPart) {
        if (alternative.getParts().size() < 1) {
            return;
        }
        String mediaType = ((BodyStructurePart) alternative.getParts().get_Item(0)).getContentType()
                .getMediaType();
        switch (mediaTypeTable.getIndex(mediaType)) {
        case 7: {
            collectMixedParts((BodyStructureMultipart) alternative.getParts()
                    .get_Item(0), textPart, htmlPart);
            break;
        }
        case 8: {
            collectAlternatives((BodyStructureMultipart) alternative.getParts().get_Item(0),
                    textPart, htmlPart);
            break;
        }
        case 14: {
            if (htmlPart[0] == null) {
                if ((((BodyStructurePart) alternative.getParts().get_Item(0))
                        .getContentDisposition() == null)
                        || (!StringHelper
                                .equalsWithComparison((((BodyStructurePart) alternative.getParts().get_Item(0))
                                        .getContentDisposition()).getDispositionType(),
                                        "attachment", (short) 5))) {
                    htmlPart[0] = (BodyStructurePart) alternative.getParts().get_Item(0);
                } else {
                    addAttachmentPart((BodyStructurePart) alternative.getParts().get_Item(0));
                }
            } else {
                addAttachmentPart((BodyStructurePart) alternative.getParts().get_Item(0));
            }
            break;
        }
        default: {
            if (StringHelper.startsWithComparison(mediaType, "text/",
                    (short) 5)) {
                if (textPart[0] == null) {
                    if ((((BodyStructurePart) alternative.getParts().get_Item(0))
                            .getContentDisposition() == null)
                            || (!StringHelper
                                    .equalsWithComparison((((BodyStructurePart) alternative.getParts().get_Item(0))
                                            .getContentDisposition())
                                            .getDispositionType(),
                                            "attachment", (short) 5))) {
                        textPart[0] = (BodyStructurePart) alternative.getParts().get_Item(0);
                    } else {
                        addAttachmentPart((BodyStructurePart) alternative.getParts().get_Item(0));
                    }
                } else {
                    addAttachmentPart((BodyStructurePart) alternative.getParts().get_Item(0));
                }
            } else {
                addAttachmentPart((BodyStructurePart) alternative.getParts().get_Item(0));
            }
            break;
        }
        }

        for (int iPart = 1; iPart < alternative.getParts().size(); iPart++) {
            if (alternative.getParts().get_Item(iPart) instanceof BodyStructureMultipart) {
                for (Iterator iterator = ((BodyStructureMultipart) alternative.getParts().get_Item(iPart))
                        .getParts().iterator(); iterator.hasNext();) {
                    BodyStructurePart part = (BodyStructurePart) iterator.next();

                    addAttachmentPart(part);
                }
            } else {
                addAttachmentPart((BodyStructurePart) alternative.getParts().get_Item(iPart));
            }
        }
    }

    /**
     * Alternatives: mixed children recurse, the first non-attachment text/plain and text/html
     * parts fill the slots, related children become views with linked resources, and anything else
     * becomes an empty view carrying type, id and encoding.
     */
    private void collectAlternatives(BodyStructureMultipart alternative, BodyStructurePart[] textPart,
            BodyStructurePart[] htmlPart) {
        for (Iterator iterator = alternative.getParts().iterator(); iterator.hasNext();) {
            BodyStructurePart part = (BodyStructurePart) iterator.next();

            String mediaType = part.getContentType().getMediaType();
            switch (mediaTypeTable.getIndex(mediaType)) {
            case 10: {
                dispatchAlternative((BodyStructureMultipart) part, textPart, htmlPart);
                break;
            }
            case 13: {
                if (textPart[0] == null) {
                    if ((part.getContentDisposition() == null)
                            || (!StringHelper
                                    .equalsWithComparison(part.getContentDisposition().getDispositionType(),
                                            "attachment", (short) 5))) {
                        textPart[0] = part;
                    } else {
                        addAttachmentPart(part);
                    }
                } else {
                    addAttachmentPart(part);
                }
                break;
            }
            case 14: {
                if (htmlPart[0] == null) {
                    if ((part.getContentDisposition() == null)
                            || (!StringHelper
                                    .equalsWithComparison(part.getContentDisposition().getDispositionType(),
                                            "attachment", (short) 5))) {
                        htmlPart[0] = part;
                    } else {
                        addAttachmentPart(part);
                    }
                } else {
                    addAttachmentPart(part);
                }
                break;
            }
            case 7: {
                AlternateView mixedAlt = new AlternateView();
                mixedAlt.setContentType(part.getContentType());
                mixedAlt.setContentId(part.getContentId());
                mixedAlt.setTransferEncoding(part.getTransferEncoding());
                collectViewParts((BodyStructureMultipart) part, mixedAlt, textPart,
                        htmlPart);
                getAlternateViews().addItem(mixedAlt);
                break;
            }
            default: {
                AlternateView alt = new AlternateView();
                alt.setContentType(part.getContentType());
                alt.setContentId(part.getContentId());
                alt.setTransferEncoding(part.getTransferEncoding());
                getAlternateViews().addItem(alt);
            }
                break;
            }
        }
    }

    /**
     * Inside a related view, text parts fill the slots without any disposition check, and other
     * parts become the view's linked resources.
     */
    private void collectViewParts(BodyStructureMultipart topLevel, AlternateView view,
            BodyStructurePart[] textPart, BodyStructurePart[] htmlPart) {
        for (Iterator iterator = topLevel.getParts().iterator(); iterator.hasNext();) {
            BodyStructurePart part = (BodyStructurePart) iterator.next();

            String mediaType = part.getContentType().getMediaType();

            switch (mediaTypeTable.getIndex(mediaType)) {
            case 13: {
                if (textPart[0] == null) {
                    textPart[0] = part;
                } else {
                    addAttachmentPart(part);
                }
            }
                break;
            case 14: {
                if (htmlPart[0] == null) {
                    htmlPart[0] = part;
                } else {
                    addAttachmentPart(part);
                }
            }
                break;
            default: {
                addLinkedResourcePart(part, view.getLinkedResources());
            }
                break;
            }
        }
    }

    /**
     * Placeholder resource carrying type, id and encoding; no content is attached.
     */
    private void addLinkedResourcePart(BodyStructurePart part,
            LinkedResourceCollection collection) {
        LinkedResource resource = new LinkedResource();
        resource.setContentId(part.getContentId());

        resource.setContentType(part.getContentType());
        resource.setTransferEncoding(part.getTransferEncoding());
        collection.addItem(resource);
    }

    /**
     * Placeholder attachment carrying type, disposition and encoding; the part's name is used when
     * the attachment did not derive one.
     */
    private void addAttachmentPart(BodyStructurePart part) {
        Attachment att = new Attachment();

        att.setContentType(part.getContentType());
        att.getMimeEntity().setContentDisposition(part.getContentDisposition());
        att.setTransferEncoding(part.getTransferEncoding());
        if (StringHelper.isNullOrEmpty(att.getName())) {
            att.setName(part.getName());
        }
        getAttachments().addItem(att);
    }

    private void collectMixedParts(BodyStructureMultipart mixed, BodyStructurePart[] textParts, BodyStructurePart[] htmlParts) {
        for (Iterator iterator = mixed.getParts().iterator(); iterator.hasNext();) {
            BodyStructurePart part = (BodyStructurePart) iterator.next();

            String mediaType = part.getContentType().getMediaType();

            switch (mediaTypeTable.getIndex(mediaType)) {
            case 13: {
                if (textParts[0] == null) {
                    if ((part.getContentDisposition() == null)
                            || (!StringHelper
                                    .equalsWithComparison(part.getContentDisposition().getDispositionType(),
                                            "attachment", (short) 5))) {
                        textParts[0] = part;
                    } else {
                        addAttachmentPart(part);
                    }
                } else {
                    addAttachmentPart(part);
                }
                break;
            }
            case 14: {
                if (htmlParts[0] == null) {
                    if ((part.getContentDisposition() == null)
                            || (!StringHelper
                                    .equalsWithComparison(part.getContentDisposition().getDispositionType(),
                                            "attachment", (short) 5))) {
                        htmlParts[0] = part;
                    } else {
                        addAttachmentPart(part);
                    }
                } else {
                    addAttachmentPart(part);
                }
                break;
            }
            case 8: {
                collectAlternatives((BodyStructureMultipart) part, textParts, htmlParts);
                break;
            }
            default:
                if (((part.getContentDisposition() == null) && (StringHelper.startsWith(mediaType, "application/")))
                        || ((part.getContentDisposition() != null) && (StringHelper
                                .equalsWithComparison(part.getContentDisposition().getDispositionType(), "attachment", (short) 5)))) {
                    addAttachmentPart(part);
                } else {
                    addLinkedResourcePart(part, getLinkedResources());
                }

                break;
            }
        }
    }

    /**
     * Builds the MHT export copy: a deep clone whose HTML is normalised, then optionally
     * formatted, filtered and re-encoded, with every header but Content-Type removed. This message
     * itself is not modified.
     */
    private MailMessage buildForExport(int format) {
        MailMessage ms = deepClone();
        if (StringHelper.isNullOrEmpty(ms.htmlBody) == false) {
            // "color:windowtext" is removed from the HTML.
            ms.htmlBody = StringHelper.replace(ms.htmlBody, "color:windowtext", StringHelper.EMPTY);
            // Without a head, one with a meta charset is put in front, dropping anything before
            // "<body". Example: "<html><body>x</body></html>" has "<body" at 6 and becomes
            // "<html><head><meta charset=\"utf-8\"></head><body>x</body></html>" when the web name
            // is utf-8.
            if (StringHelper.indexOfWithComparison(ms.htmlBody, "<head", (short) 3) == -1) {
                int headInd = StringHelper.indexOfWithComparison(ms.htmlBody, "<body", (short) 3);
                if (headInd > 0) {
                    TextAccumulator str = new TextAccumulator(1024);
                    str.appendFormat("<html><head><meta charset=\"{0}\"></head>",
                            new Object[] { ms.textEncoding.getWebName() });
                    str.append(StringHelper.substring(ms.htmlBody, headInd, ms.htmlBody.length() - headInd));
                    ms.setHtmlBody(str.toString());
                }
            } else if ((StringHelper.indexOfWithComparison(ms.htmlBody, "charset=", (short) 3) != -1)
                    && (ms.getSubjectCharset() != null)) {
                if (ms.textEncoding != null) {
                    if ("US-ASCII".equals(ms.textEncoding.getBodyName())) {
                        replaceHtmlCharset(ms, ms.getSubjectCharset());
                    }
                }
            } else if ((StringHelper.indexOfWithComparison(ms.htmlBody, "charset=", (short) 3) != -1)
                    && (ms.textEncoding != null)) {
                replaceHtmlCharset(ms, ms.textEncoding);
            }

        } else if (ms.textBody != null) {
            // Plain text is converted to HTML, with an ASCII charset replaced by the default
            // encoding for the conversion.
            ms.setHtmlBody((ms.getCharset() != null)
                    ? HtmlTextConverter.textToHtmlWithEncoding(ms.textBody,
                            ms.getCharset().equals(ByteEncoding.getAscii())
                                    ? ByteEncoding.getDefault()
                                    : ms.getCharset())
                    : HtmlTextConverter.textToHtml(ms.textBody));
        } else {
            ms.setHtmlBody("<body></body>");
        }

        // Flag 1 runs MhtMessageFormatter with the same flags.
        if ((format & 1) == 1) {
            MhtMessageFormatter formatter = new MhtMessageFormatter();
            formatter.format(ms, format);
        }
        // Without flag 2, non-inline attachments are removed, walking backwards so removals keep
        // the remaining indexes valid.
        if ((format & 2) != 2) {
            for (int zz = ms.getAttachments().size() - 1; zz >= 0; zz--) {
                if (!ms.getAttachments().get_Item(zz)
                        .getContentDisposition().getInline()) {
                    ms.getAttachments().removeAt(zz);
                }
            }
        }

        // Flag 8 sets transfer encoding code 3 on every view, resource and attachment.
        if ((format & 8) == 8) {

            for (Iterator iterator = ms.getAlternateViews().iterator(); iterator
                    .hasNext();) {
                AlternateView view = (AlternateView) iterator.next();

                view.setTransferEncoding(3);
                for (Iterator iterator2 = view.getLinkedResources().iterator(); iterator2
                        .hasNext();) {
                    LinkedResource res = (LinkedResource) iterator2.next();

                    res.setTransferEncoding(3);
                }
            }
            for (Iterator iterator = ms.getAttachments().iterator(); iterator
                    .hasNext();) {
                Attachment att = (Attachment) iterator.next();

                att.setTransferEncoding(3);
            }
            for (Iterator iterator = ms.getLinkedResources().iterator(); iterator
                    .hasNext();) {
                LinkedResource res = (LinkedResource) iterator.next();

                res.setTransferEncoding(3);
            }
        }
        // Only Content-Type survives; the header named by entry 16 of HeaderNameTable is then set
        // to "1.0".
        String contentType = ms.getHeaders().get_Item("Content-Type");
        ms.getHeaders().clear();
        if (!StringHelper.isNullOrEmpty(contentType)) {
            ms.getHeaders().set_Item("Content-Type", contentType);
        }
        ms.getHeaders().set_Item(
                HeaderNameTable.getName(16), "1.0");
        return ms;
    }

    /**
     * Replaces the declared charset value with the web name plus a quote, matching every
     * occurrence of the old value. Example: content="text/html; charset=us-ascii" followed by ">"
     * extracts us-ascii" and, for utf-8, writes utf-8".
     */
    private void replaceHtmlCharset(MailMessage ms, ByteEncoding cset) {
        int charseStart = StringHelper.indexOfWithComparison(ms.htmlBody, "charset=", (short) 3);
        if (charseStart != -1) {
            int charsetEnd = StringHelper.indexOfFrom(ms.htmlBody, ">", charseStart);
            String str1 = StringHelper.substring(ms.htmlBody, charseStart + "charset=".length(),
                    charsetEnd - (charseStart + "charset=".length()));
            ms.htmlBody = StringHelper.replace(ms.htmlBody, str1, StringHelper.concatObjects(new Object[] {
                    cset.getWebName(), Character.valueOf('"') }));
        }
    }

    /**
     * Flag 1 for MHT formatting, flag 2 for keeping attachments; with both fields true the result
     * is 3.
     */
    private int getSaveFlags() {
        int options = 0;
        if (useMhtFormatting) {
            options |= 1;
        }
        if (keepAttachments) {
            options |= 2;
        }
        return options;
    }

    /**
     * Extracts the charset= value up to the next ">", strips quotes and resolves it; an unknown
     * name gives null. Example: charset="utf-8"> yields utf-8.
     */
    static ByteEncoding parseCharset(String text) {
        if (StringHelper.isNullOrEmpty(text)) {
            return null;
        }
        ByteEncoding cset = null;
        int charseStart = StringHelper.indexOfWithComparison(text, "charset=", (short) 3);
        if (charseStart != -1) {
            int charsetEnd = StringHelper.indexOfFrom(text, ">", charseStart);
            String str1 = StringHelper.substring(text, charseStart + "charset=".length(),
                    charsetEnd - (charseStart + "charset=".length()));
            try {
                cset = ByteEncoding.forName(StringHelper.replace(str1, "\"",
                        StringHelper.EMPTY));
            } catch (RuntimeException ex) {
                cset = null;
            }
        }

        return cset;
    }

    /**
     * Writes only the HTML body. With embedResources, references to message-level linked
     * resources, attachments and the text/html view's resources are replaced by base64 data URIs;
     * the writer is flushed but not closed here.
     */
    private void writeBodyWithResources(Stream stream, boolean embedResources) {
        StreamWriter stWriter = new StreamWriter(stream);
        String html = this.getHtmlBody();

        if (embedResources) {
            for (AttachmentBase b : this.getLinkedResources()) {
                html = embedAsDataUri(html, b);
            }

            for (AttachmentBase b : this.getAttachments()) {
                html = embedAsDataUri(html, b);
            }

            AlternateView textHtmlView = findTextHtmlView();
            if (textHtmlView != null) {
                for (AttachmentBase b : textHtmlView.getLinkedResources()) {
                    html = embedAsDataUri(html, b);
                }
            }
        }
        stWriter.write(html);
        stWriter.flush();
    }

    /**
     * The media type defaults to image/jpeg, and the data stream must be a MemoryStream. Example:
     * a PNG resource becomes "data:image/png;base64," followed by its bytes in base64.
     */
    private static String embedAsDataUri(String html, AttachmentBase resource) {
        String mimeType = "image/jpeg";
        if ((resource.getContentType() != null)
                && (!StringHelper
                        .isNullOrEmpty(resource.getContentType().getMediaType()))) {
            mimeType = resource.getContentType().getMediaType();
        }
        String dataPrefix = StringHelper
                .format("data:{0};base64,", new Object[] { mimeType });
        String dataString = ConvertHelper
                .toBase64String(((MemoryStream) resource.getDataStream()).toArray());
        return StringHelper.replace(html,
                StringHelper.format("", new Object[] { resource.getContentId() }),
                StringHelper.concat(new String[] { dataPrefix, dataString }));

    }

    /**
     * First view whose media type is text/html under mode 5, or null.
     */
    private AlternateView findTextHtmlView() {
        for (AlternateView view : this.getAlternateViews()) {
            if ((view.getContentType() != null)
                    && (!StringHelper
                            .isNullOrEmpty(view.getContentType().getMediaType()))
                    && (StringHelper
                            .equalsWithComparison(view.getContentType().getMediaType(), "text/html", (short) 5))) {
                return view;
            }
        }
        return null;
    }

    /**
     * True when any view or attachment has a media type ending in "signature".
     */
    private boolean hasSignatureAttachment() {
        for (AttachmentBase a : collectAllParts()) {
            if (a.getContentType() != null) {
                if (StringHelper.endsWith(a.getContentType().getMediaType(), "signature")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True when any view or attachment has smime-type enveloped-data.
     */
    private boolean hasEnvelopedAttachment() {
        for (AttachmentBase a : collectAllParts()) {
            if (a.getContentType() != null) {
                if (a.getContentType().getParameters().containsKey("smime-type") && (StringHelper
                        .equalsWithComparison(a.getContentType().getParameters().getValue("smime-type"), "enveloped-data",
                                (short) 5))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Verifies the first pkcs7-mime view or attachment and returns false when there is none;
     * verification failures propagate from SmimeHelper.verify, and checkSignatureStream turns a
     * CryptographicException into false.
     */
    private boolean verifySignature() {
        MemoryStream ms = new MemoryStream();
        try {
            for (AttachmentBase a : collectAllParts()) {
                if (StringHelper.equalsWithComparison(a.getContentType().getMediaType(), "application/pkcs7-mime",
                        (short) 5)
                        || StringHelper.equalsWithComparison(a.getContentType().getMediaType(),
                                "application/x-pkcs7-mime", (short) 5)) {
                    a.saveContent(ms);
                    break;
                }
            }
            if (ms.getLength() == 0) {
                return false;
            }
            SmimeHelper.verify(ms.toArray(), null);
            return true;
        } finally {
            if (ms != null)
                ms.dispose();
        }
    }

    /**
     * Views first, then attachments, as used by the signature and envelope checks.
     */
    private List<AttachmentBase> collectAllParts() {
        List<AttachmentBase> parts = new List<>();
        for (AlternateView a : this.getAlternateViews()) {
            parts.addItem(a);
        }
        for (Attachment a : this.getAttachments()) {
            parts.addItem(a);
        }
        return parts;
    }

    /**
     * Single-item enumerator: hasNext is true once, and next returns the message without checking
     * or advancing. Example: a for-each over a message runs its body exactly once, and reset
     * allows another pass.
     */
    private static class MailMessageEnumerator implements IGenericEnumerator {
        private MailMessage message;
        private boolean started;

        public MailMessageEnumerator(MailMessage msg) {
            this.message = msg;
            this.started = false;
        }

        public MailMessage getMessage() {
            return message;
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }

        @Override
        public boolean hasNext() {
            if (started == false) {
                started = true;
                return true;
            }

            return false;
        }

        @Override
        public Object next() {
            return getMessage();
        }

        @Override
        public void reset() {
            this.started = false;
        }

        @Override
        public void dispose() {
        }
    }
}
