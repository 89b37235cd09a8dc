/*
 * Holds an email message in memory and converts it between MIME text, MSG, EMLX, MHT and TNEF
 * forms. Loading parses the input into a SecureHeader tree and walks it with the loadMime*,
 * loadMultipart* and load*Part methods. These sort every part into plain text, HTML, alternate
 * views, linked resources or attachments, and record boundaries and the preferred encoding along
 * the way. Saving goes the other way: rebuildMimeStructure builds a fresh multipart tree from
 * those collections and body strings and hands it to the header object core, which writes it
 * through a MimeWriter. Loading shares state with other code through static StaticState fields.
 * Every load and save runs the evaluation-licence step, which can change the subject and bodies.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.ReadOnlyCollection;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.FileHelper;
import com.aspose.email.system.io.StreamReader;
import com.aspose.email.internal.lang.Environment;
import com.aspose.email.internal.lang.ObjectExtensions;
import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.internal.lang.StringFormatter;
import com.aspose.email.internal.core.Uri;
import com.aspose.email.internal.regex.Match;
import com.aspose.email.internal.regex.MatchCollection;
import com.aspose.email.internal.regex.Regex;
import com.aspose.email.internal.streams.AsyncWriter;
import com.aspose.email.internal.streams.StreamWriteCallback;
import com.aspose.email.internal.text.CodePage;
import com.aspose.email.internal.text.StringBuilderWriter;
import com.aspose.email.internal.util.StringIndexMap;
import com.aspose.email.internal.util.TypeUtils;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.objectmodel.Collection;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.FileNotFoundException;
import com.aspose.email.system.exceptions.InvalidDataException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.exceptions.ObjectDisposedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.Date;
import java.util.Iterator;

/**
 * <p>Represents an email message.</p>
 */
public class MailMessage extends EncodingBase implements IMessage, IPreferredTextEncodingProvider, IDisposable, IGenericEnumerable<MailMessage>
{
    /**
     * Indicates if message is signed(containing signature)
     */
    boolean signed = false;
    /**
     * Indicates if message is disposed
     */
    boolean disposed = false;
    /**
     * Options for Delivery Notification.
     */
    int deliveryNotificationOptions = 0;
    /**
     * The three part collections start empty, and their getters recreate them if they become null.
     * Disposing the message disposes them, and rebuildMimeStructure reads them on every save to
     * build the output tree.
     */
    AlternateViewCollection alternateViews = new AlternateViewCollection();
    AttachmentCollection attachments = new AttachmentCollection();
    LinkedResourceCollection linkedResources = new LinkedResourceCollection();
    /**
     * Text set through setBody. It has no alternate view of its own and becomes bodyView only
     * inside rebuildMimeStructure, as HTML when bodyHtml is set.
     */
    String bodyText = null;
    /**
     * Html Text
     */
    String htmlText = null;
    /**
     * Holds the first plain-text part found while loading, or text set through setTextBody. When
     * this is null, getTextBody falls back to converting htmlText.
     */
    String plainText = null;
    /**
     * Charset for the bodies. It stays null until a body setter meets text that needs a charset,
     * or until it is set explicitly; once set, the setters no longer replace it.
     */
    CodePage bodyCharset;
    boolean bodyHtml = false;
    /**
     * Header object holding addresses, subject, date and other headers, plus the content tree that
     * rebuildMimeStructure fills before writing.
     */
    MessageHeaderProperties core;
    /**
     * Null until set by the user, by loading, by options or by deepClone; resolveEncoding
     * substitutes the default code page when it is null.
     */
    private CodePage preferredEncoding;
    /**
     * View built from bodyText or TNEF bytes on each save, owned by this message and disposed on
     * the next rebuild or on dispose.
     */
    private AlternateView bodyView;
    private boolean preserveOriginalDates;
    /**
     * When true, TNEF parts stay ordinary attachments; they are neither unpacked while loading nor
     * rebuilt while saving.
     */
    private boolean preserveTnef;
    /**
     * TNEF document unpacked while loading, kept so rebuildTnefContent can write the current
     * content back into it.
     */
    private TnefDocument tnefAttachment;
    private boolean writeHeaderToMht = true;
    private boolean writeOutlineAttachmentsToMht = true;
    /**
     * Distinct boundary strings in the order parts were visited while loading; they are reused
     * only when preserveOriginalBoundaries is set.
     */
    private List<String> boundaries = new List<String>();
    private MailAddress reversePath;
    private boolean preserveOriginalBoundaries = false;
    /**
     * Maps lower-cased media types and two header names to their zero-based position in this list.
     * The switch statements below use those positions as case labels: 9 and 10 are the two header
     * names, 11 is text/plain, 12 is text/html, 13 is application/ms-tnef and 15 is
     * message/rfc822. Inserting or reordering an entry shifts every case label after it.
     */
    private static final StringIndexMap contentTypeIds = new StringIndexMap(
        "application/x-pkcs7-mime",
        "application/pkcs7-mime",
        "multipart/signed",
        "application/pkcs7-signature",
        "application/x-pkcs7-signature",
        "multipart/related",
        "multipart/alternative",
        "multipart/parallel",
        "multipart/mixed",
        "content-type",
        "content-transfer-encoding",
        "text/plain",
        "text/html",
        "application/ms-tnef",
        "message/delivery-status",
        "message/rfc822",
        "multipart/report",
        "multipart/appledouble",
        "application/octet-stream",
        "image/gif",
        "image/png",
        "image/jpeg");

    /**
     * 
     * Initializes a new instance of the {@link com.aspose.email.MailMessage} class.
     * 
     * @param from String.
     * @param to String.
     */
    public MailMessage(String from, String to)
    {
        // Null is rejected before emptiness for each address. A non-empty string that is not a
        // valid address is not checked here and goes on to MessageHeaderProperties.
        if (from == null)
        {
            throw new ArgumentNullException("from");
        }
        if (to == null)
        {
            throw new ArgumentNullException("");
        }
        if (from.length() == 0)
        {
            throw new ArgumentException(
                StringExtensions.format("The parameter '{0}' cannot be an empty string.", new Object[] { "from" }),
                "from");
        }
        if (to.length() == 0)
        {
            throw new ArgumentException(
                StringExtensions.format("The parameter '{0}' cannot be an empty string.", new Object[] { "" }),
                "");
        }
        this.core = new MessageHeaderProperties(from, to);
    }

    /**
     * 
     * Initializes a new instance of the {@link com.aspose.email.MailMessage} class.
     */
    public MailMessage()
    {
        // Unlike the address constructors, this header object is built with a reference back to
        // this message.
        this.core = new MessageHeaderProperties(this);
    }

    /**
     * 
     * Initializes a new instance of the {@link com.aspose.email.MailMessage} class.
     * 
     * @param from String.
     * @param to String.
     * @param subject String.
     * @param body String.
     */
    public MailMessage(String from, String to, String subject, String body)
    {
        this(from, to);
        setSubject(subject);
        // setBody only stores bodyText and picks bodyCharset. No alternate view is created, so the
        // body reaches the output only when rebuildMimeStructure runs at save time.
        setBody(body);
    }

    /**
     * 
     * Initializes a new instance of the {@link com.aspose.email.MailMessage} class.
     * 
     * @param from {@link com.aspose.email.MailAddress}.
     * @param to {@link com.aspose.email.MailAddress}.
     */
    public MailMessage(MailAddress from, MailAddress to)
    {
        if (from == null)
        {
            throw new ArgumentNullException("from");
        }
        if (to == null)
        {
            throw new ArgumentNullException("");
        }
        this.core = new MessageHeaderProperties(from, to);
    }

    private MailMessage(SecureHeader mime, boolean checkLicense)
    {
        // Used by the EMLX loading path. preserveTnef keeps its default false here, so TNEF parts
        // are unpacked.
        initFromMime(mime, checkLicense);
    }

    private MailMessage(SecureHeader mime, boolean preserveTnef, boolean checkLicense)
    {
        // preserveTnef must be set before initFromMime, because loadPartAsBody and
        // addAttachmentPart read it while the parts are being sorted.
        this.preserveTnef = preserveTnef;
        initFromMime(mime, checkLicense);
    }

    private void initFromMime(SecureHeader mime, boolean checkLicense)
    {
        // loadMimeRoot replaces this header object with one built from the parsed headers. The
        // licence step runs afterwards, so it sees the loaded subject and bodies.
        this.core = new MessageHeaderProperties();
        loadMimeRoot(mime);
        if (checkLicense)
        {
            applyEvaluationLicense();
        }
    }

    @Override
    CodePage resolveEncoding()
    {
        // Returns the default code page in place of a null preferredEncoding, so callers do not
        // see the unset state.
        CodePage encoding = this.preferredEncoding;
        if (encoding == null)
        {
            encoding = CodePage.getDefault();
        }
        return encoding;
    }

    /**
     * 
     * Returns the text encoding set by the user.
     * 
     * @return {@link java.nio.charset.Charset}.
     */
    @Override
    public Charset getPreferredTextEncoding()
    {
        return CodePage.toCharset(resolveEncoding());
    }

    @Override
    void applyEncoding(CodePage encoding)
    {
        // Only the To, CC and Bcc collections are updated here. From, Sender, Reply-To and the
        // reverse path take an encoding only at the moment they are assigned through their
        // setters.
        this.preferredEncoding = encoding;
        this.core.getTo().setCodePage(encoding);
        this.core.getCC().setCodePage(encoding);
        this.core.getBcc().setCodePage(encoding);
    }

    /**
     * 
     * Sets the text encoding for the current message.
     * 
     * @param value {@link java.nio.charset.Charset}.
     */
    @Override
    public void setPreferredTextEncoding(Charset value)
    {
        applyEncoding(CodePage.fromCharset(value));
    }

    /**
     * 
     * <p>Returns {@link com.aspose.email.MailAddress} from which this email has been sent or posted.</p>
     * 
     * @return {@link com.aspose.email.MailAddress}.
     */
    @Override
    public MailAddress getFrom()
    {
        return this.core.getFrom();
    }

    /**
     * 
     * <p>Sets {@link com.aspose.email.MailAddress} from which this email has been posted.</p>
     * 
     * @param value {@link com.aspose.email.MailAddress}.
     */
    public void setFrom(MailAddress value)
    {
        if (value == null)
        {
            throw new ArgumentNullException("value");
        }
        // Uses the raw preferredEncoding, which can still be null, rather than resolveEncoding.
        // The other address setters below do the same.
        value.setCodePage(this.preferredEncoding);
        this.core.setFrom(value);
    }

    /**
     * 
     * <p>Gets the sender address of the mail message.</p>
     * 
     * @return {@link com.aspose.email.MailAddress}.
     */
    public MailAddress getSender()
    {
        return this.core.getSender();
    }

    /**
     * 
     * <p>Sets the sender address of the mail message.</p>
     * 
     * @param value {@link com.aspose.email.MailAddress}.
     */
    public void setSender(MailAddress value)
    {
        // Unlike setFrom, this accepts null and passes it on to the header object.
        if (value != null)
        {
            value.setCodePage(this.preferredEncoding);
        }
        this.core.setSender(value);
    }

    /**
     * 
     * Indicates the reverse path for the message envelope.
     * 
     * @return {@link com.aspose.email.MailAddress}.
     */
    public MailAddress getReversePath()
    {
        return reversePath;
    }

    public void setReversePath(MailAddress value)
    {
        if (value != null)
        {
            value.setCodePage(this.preferredEncoding);
        }
        // The reverse path is kept only in this field; no method in this class puts it into the
        // headers.
        this.reversePath = value;
    }

    /**
     * 
     * <p>Gets a list of recipients to use when replying to the message.</p>
     * <p>This property is obsolete, use {@link com.aspose.email.MailAddressCollection} property instead.</p>
     * 
     * @return {@link com.aspose.email.MailAddress}.
     */
    @Deprecated
    public MailAddress getReplyTo()
    {
        // Collapses the Reply-To list into a single address through MailAddress.toMailAddress.
        return MailAddress.toMailAddress(this.core.getReplyToList());
    }

    /**
     * 
     * <p>Sets a list of recipients to use when replying to the message.</p>
     * <p>This property is obsolete, use {@link com.aspose.email.MailAddressCollection} property instead.</p>
     * 
     * @param value {@link com.aspose.email.MailAddress}.
     */
    @Deprecated
    public void setReplyTo(MailAddress value)
    {
        if (value != null)
        {
            value.setCodePage(this.preferredEncoding);
        }
        // Wraps the single address in a new collection, which replaces any list set before.
        this.core.setReplyToList(MailAddressCollection.toMailAddressCollection(value));
    }

    /**
     * 
     * <p>Gets a list of recipients to use when replying to the message.</p>
     * 
     * @return {@link com.aspose.email.MailAddressCollection}.
     */
    public MailAddressCollection getReplyToList()
    {
        return this.core.getReplyToList();
    }

    /**
     * 
     * <p>Sets a list of recipients to use when replying to the message.</p>
     * 
     * @param value {@link com.aspose.email.MailAddressCollection}.
     */
    public void setReplyToList(MailAddressCollection value)
    {
        if (value != null)
        {
            value.setCodePage(this.preferredEncoding);
        }
        this.core.setReplyToList(value);
    }

    /**
     * 
     * <p>Returns a list of recipients to which the message will be delivered. </p>
     * 
     * @return {@link com.aspose.email.MailAddressCollection}.
     */
    @Override
    public MailAddressCollection getTo()
    {
        return this.core.getTo();
    }

    /**
     * 
     * <p>Sets a list of recipients to which the message will be delivered. </p>
     * 
     * @param value {@link com.aspose.email.MailAddressCollection}.
     */
    public void setTo(MailAddressCollection value)
    {
        if (value != null)
        {
            value.setCodePage(this.preferredEncoding);
        }
        this.core.setTo(value);
    }

    /**
     * 
     * <p>Returns a list of recipients that will receive blind carbon-copies of the message.</p>
     * 
     * @return {@link com.aspose.email.MailAddressCollection}.
     */
    @Override
    public MailAddressCollection getBcc()
    {
        return this.core.getBcc();
    }

    /**
     * 
     * <p>Sets a list of recipients that will receive blind carbon-copies of the message.</p>
     * 
     * @param value {@link com.aspose.email.MailAddressCollection}.
     */
    public void setBcc(MailAddressCollection value)
    {
        if (value != null)
        {
            value.setCodePage(this.preferredEncoding);
        }
        this.core.setBcc(value);
    }

    /**
     * 
     * <p>Returns a list of recipients that will receive carbon copies of the message.</p>
     * 
     * @return {@link com.aspose.email.MailAddressCollection}.
     */
    public MailAddressCollection getCC()
    {
        return this.core.getCC();
    }

    /**
     * 
     * <p>Sets a list of recipients that will receive carbon copies of the message.</p>
     * 
     * @param value {@link com.aspose.email.MailAddressCollection}.
     */
    public void setCC(MailAddressCollection value)
    {
        if (value != null)
        {
            value.setCodePage(this.preferredEncoding);
        }
        this.core.setCC(value);
    }

    /**
     * 
     * Gets the priority of this message.
     * 
     * @return {@link com.aspose.email.MailPriority}.
     */
    public MailPriority getPriority()
    {
        return this.core.getPriority();
    }

    /**
     * 
     * Sets the priority of this message.
     * 
     * @param value {@link com.aspose.email.MailPriority}.
     */
    public void setPriority(MailPriority value)
    {
        this.core.setPriority(value);
    }

    /**
     * 
     * Gets sensitivity of this message
     * 
     * @return {@link com.aspose.email.MailSensitivity}.
     */
    public MailSensitivity getSensitivity()
    {
        return this.core.getSensitivity();
    }

    /**
     * 
     * Sets sensitivity of this message
     * 
     * @param value {@link com.aspose.email.MailSensitivity}.
     */
    public void setSensitivity(MailSensitivity value)
    {
        this.core.setSensitivity(value);
    }

    /**
     * 
     * <p>Gets if delivery notifications should be sent and what type of notifications should be sent for this message.</p>
     * 
     * @return int.
     */
    public int getDeliveryNotificationOptions()
    {
        return this.deliveryNotificationOptions;
    }

    /**
     * 
     * <p>Sets if delivery notifications should be sent and what type of notifications should be sent for this message.</p>
     * 
     * @param value int.
     */
    public void setDeliveryNotificationOptions(int value)
    {
        // The value is read as unsigned: anything above 7 is rejected unless it is exactly
        // 134217728. For example, 5 passes and 8 throws, and -1 becomes 4294967295 and also
        // throws.
        if (7L < (value & 0xffffffffL) && value != 134217728)
        {
            throw new ArgumentOutOfRangeException("value");
        }
        this.deliveryNotificationOptions = value;
    }

    /**
     * 
     * Gets the subject line for this message.
     * 
     * @return String.
     */
    @Override
    public String getSubject()
    {
        // A null subject from the header object becomes the empty string, so callers never need a
        // null check. setSubject still passes null through unchanged.
        String subject = this.core.getSubject();
        if (subject == null)
        {
            subject = StringExtensions.Empty;
        }
        return subject;
    }

    /**
     * 
     * Sets the subject line for this message.
     * 
     * @param value String.
     */
    @Override
    public void setSubject(String value)
    {
        this.core.setSubject(value);
    }

    /**
     * Gets time zone offset.
     * @return TimeSpan
     */
    TimeSpan getTimeZoneSpan()
    {
        return this.core.getTimeZoneOffset();
    }

    /**
     * Gets time zone offset.
     * @return double
     */
    public double getTimeZoneOffset()
    {
        // Returns the offset as total milliseconds, so an offset of one hour reads as 3600000.0.
        return getTimeZoneSpan().getTotalMilliseconds();
    }

    /**
     * Sets time zone offset.
     * @param value TimeSpan.
     */
    void setTimeZoneSpan(TimeSpan value)
    {
        this.core.setTimeZoneOffset(value.Clone());
    }

    /**
     * Sets time zone offset.
     * @param value double.
     */
    public void setTimeZoneOffset(double value)
    {
        // The double is read as milliseconds, matching getTimeZoneOffset; for example, 3600000
        // sets a one-hour offset.
        setTimeZoneSpan(TimeSpan.fromMilliseconds(value));
    }

    /**
     * Gets value of a {@link com.aspose.email.system.DateTime} object
     * @return {@link com.aspose.email.system.DateTime}
     */
    DateTime getDateTimeValue()
    {
        return this.core.getDate();
    }

    /**
     * 
     * Gets the date and time this message was sent.
     * 
     * @return {@link java.util.Date}.
     */
    @Override
    public Date getDate()
    {
        return DateTime.toJava(getDateTimeValue());
    }

    /**
     * Sets the value of a {@link com.aspose.email.system.DateTime} object
     * @param value {@link com.aspose.email.system.DateTime}.
     */
    void setDateTimeValue(DateTime value)
    {
        this.core.setDate(value.Clone());
    }

    /**
     * 
     * Sets the date and time this message was sent.
     * 
     * @param value {@link java.util.Date}.
     */
    public void setDate(Date value)
    {
        // The Java Date is converted to the internal DateTime before it reaches the header object.
        setDateTimeValue(DateTime.fromJava(value));
    }

    /**
     * 
     * Gets/Sets the Message-ID header field value for this message.
     * 
     * @return String.
     */
    public String getMessageId()
    {
        // A missing Message-ID reads as the empty string, in the same way as the subject.
        String messageId = this.core.getMessageId();
        if (messageId == null)
        {
            messageId = StringExtensions.Empty;
        }
        return messageId;
    }

    /**
     * 
     * Gets/Sets the Message-ID header field value for this message.
     * 
     * @param value String.
     */
    public void setMessageId(String value)
    {
        this.core.setMessageId(value);
    }

    /**
     * 
     * Gets/Sets the value of X-Mailer header. It must be a string.If set to null then the header is not added.
     * 
     * @return String.
     */
    public String getXMailer()
    {
        // A missing X-Mailer reads as the empty string, so a caller cannot tell an unset header
        // from one set to empty text.
        String xMailer = this.core.getXMailer();
        if (xMailer == null)
        {
            xMailer = StringExtensions.Empty;
        }
        return xMailer;
    }

    /**
     * 
     * Gets/Sets the value of X-Mailer header. It must be a string.If set to null then the header is not added.
     * 
     * @param value String.
     */
    public void setXMailer(String value)
    {
        this.core.setXMailer(value);
    }

    CodePage getSubjectCharset()
    {
        return this.core.getSubjectEncoding();
    }

    /**
     * 
     * Gets the character set used for subject header.
     * 
     * @return {@link java.nio.charset.Charset}.
     */
    public Charset getSubjectEncoding()
    {
        return CodePage.toCharset(getSubjectCharset());
    }

    void setSubjectCharset(CodePage value)
    {
        this.core.setSubjectEncoding(value);
    }

    /**
     * 
     * Sets the character set used for subject header.
     * 
     * @param value {@link java.nio.charset.Charset}.
     */
    public void setSubjectEncoding(Charset value)
    {
        setSubjectCharset(CodePage.fromCharset(value));
    }

    /**
     * 
     * Gets the collection of additional headers.
     * 
     * @return {@link com.aspose.email.HeaderCollection}.
     */
    public HeaderCollection getHeaders()
    {
        return this.core.getHeaders();
    }

    /**
     * 
     * Gets message body as plain text.
     * 
     * @return String.
     */
    public String getTextBody()
    {
        // HTML is converted to text only when no plain part exists. The conversion uses
        // preferredEncoding, which may still be null, and the result is not cached, so each call
        // converts again.
        String textBody = this.plainText;
        if (textBody == null)
        {
            if (this.htmlText != null)
            {
                textBody = RtfCodec.htmlToPlainText(this.htmlText, this.preferredEncoding);
            }
            else
            {
                textBody = StringExtensions.Empty;
            }
        }
        return textBody;
    }

    /**
     * 
     * Sets message body as plain text.
     * 
     * @param value String.
     */
    public void setTextBody(String value)
    {
        this.plainText = value;
        removePlainTextView();
        // bodyCharset is chosen at most once. Pure-ASCII text leaves it null, and the first
        // non-ASCII text fixes it to the resolved encoding. Later calls keep that charset even if
        // their text would need another one.
        if (this.bodyCharset == null && this.plainText != null)
        {
            if (!MailHeader.isAscii(this.plainText, true))
            {
                this.bodyCharset = resolveEncoding();
            }
        }
        AlternateView textView = AlternateView.fromText(this.plainText, this.bodyCharset, "text/plain");
        // replaceAlternateView swaps the existing text/plain view in place and carries its linked
        // resources over, or appends a new view when none exists.
        replaceAlternateView("text/plain", textView);
    }

    /**
     * 
     * Gets message body as HTML.
     * 
     * @return String.
     */
    @Override
    public String getHtmlBody()
    {
        String body = this.htmlText;
        if (body == null)
        {
            body = StringExtensions.Empty;
        }
        return body;
    }

    /**
     * 
     * Sets message body as HTML.
     * 
     * @param value String.
     */
    @Override
    public void setHtmlBody(String value)
    {
        this.htmlText = value;
        removePlainTextView();
        // As in setTextBody, a charset is chosen only while bodyCharset is null and the HTML
        // contains non-ASCII characters.
        if (this.bodyCharset == null && this.htmlText != null)
        {
            if (MailHeader.isAscii(this.htmlText, true) == false)
            {
                // An ASCII preferred encoding cannot carry the text, so the message encoding is
                // switched first. It becomes the subject's charset when that is set and not ASCII,
                // and otherwise the fallback from EncodingHolder. applyEncoding also sets the new
                // code page on To, CC and Bcc.
                if (StringExtensions.equals(resolveEncoding().getName(), CodePage.getAscii().getName()))
                {
                    if (getSubjectCharset() != null && !StringExtensions.equals(getSubjectCharset().getName(), CodePage.getAscii().getName()))
                    {
                        applyEncoding(getSubjectCharset());
                    }
                    else
                    {
                        applyEncoding(EncodingHolder.fallback.getEncoding());
                    }
                }
                this.bodyCharset = resolveEncoding();
            }
        }
        AlternateView htmlView = AlternateView.fromText(this.htmlText, this.bodyCharset, "text/html");
        // Replaces the text/html view in place and keeps its linked resources, so images tied to
        // the old HTML stay with the new one.
        replaceAlternateView("text/html", htmlView);
    }

    /**
     * 
     * Gets message body.
     * 
     * @return String.
     */
    @Override
    public String getBody()
    {
        // Falls back from bodyText to plainText and then to htmlText. A message built only through
        // setHtmlBody therefore returns its HTML here.
        String body = this.bodyText;
        if (body == null)
        {
            body = this.plainText;
            if (body == null)
            {
                body = TypeUtils.coalesce(this.htmlText, StringExtensions.Empty);
            }
        }
        return body;
    }

    /**
     * 
     * Sets message body.
     * 
     * @param value String.
     */
    @Override
    public void setBody(String value)
    {
        // bodyText is separate from plainText and htmlText: no view is made for it now, and it
        // becomes bodyView only during rebuildMimeStructure.
        this.bodyText = value;
        removePlainTextView();
        if (this.bodyCharset == null && this.bodyText != null)
        {
            // Unlike setTextBody and setHtmlBody, ASCII text does set bodyCharset here, to ASCII.
            // That value then blocks the automatic charset choice in those two setters.
            this.bodyCharset = MailHeader.isAscii(this.bodyText, true) ? CodePage.getAscii() : resolveEncoding();
        }
    }

    CodePage getBodyCharset()
    {
        return this.bodyCharset;
    }

    /**
     * 
     * Gets the character set that will be used to encode the message body.
     * 
     * @return {@link java.nio.charset.Charset}.
     */
    public Charset getBodyEncoding()
    {
        return CodePage.toCharset(getBodyCharset());
    }

    void setBodyCharset(CodePage value)
    {
        // Overrides whatever the body setters chose. To control the charset, set it before those
        // setters, because they choose one only while this is null.
        this.bodyCharset = value;
    }

    /**
     * 
     * Sets the character set that will be used to encode the message body.
     * 
     * @param value {@link java.nio.charset.Charset}.
     */
    public void setBodyEncoding(Charset value)
    {
        setBodyCharset(CodePage.fromCharset(value));
    }

    /**
     * 
     * Gets the message body as HTML.
     * 
     * @return boolean.
     */
    public boolean isBodyHtml()
    {
        return this.bodyHtml;
    }

    /**
     * 
     * Sets the message body as HTML.
     * 
     * @param value boolean.
     */
    public void isBodyHtml(boolean value)
    {
        // Only records the flag. It decides whether bodyText becomes an HTML view at save time and
        // whether the evaluation banner is inserted into htmlText.
        this.bodyHtml = value;
    }

    /**
     * 
     * Indicates whether the message is signed
     * 
     * @return boolean.
     */
    public boolean isSigned()
    {
        return this.signed;
    }

    /**
     * 
     * Returns true if the message is readonly
     * 
     * @return boolean.
     */
    public boolean isReadOnly()
    {
        // Always false; no method here blocks changes to the message.
        return false;
    }

    /**
     * 
     * Keeps the original dates sent / received and accepted intact.
     * 
     * @return boolean.
     */
    public boolean getPreserveOriginalDates()
    {
        return this.preserveOriginalDates;
    }

    /**
     * 
     * Keeps the original dates sent / received and accepted intact.
     * 
     * @param value boolean.
     */
    public void setPreserveOriginalDates(boolean value)
    {
        this.preserveOriginalDates = value;
    }

    /**
     * 
     * Gets the collection of attached files.
     * 
     * @return {@link com.aspose.email.AttachmentCollection}.
     */
    @Override
    public AttachmentCollection getAttachments()
    {
        // Throws once dispose has run. A null collection is replaced with an empty one, so callers
        // always receive a live collection.
        if (this.disposed)
        {
            throw new ObjectDisposedException(ObjectExtensions.getType(this).getFullName());
        }
        AttachmentCollection col = this.attachments;
        if (col == null)
        {
            col = new AttachmentCollection();
            this.attachments = col;
        }
        return col;
    }

    /**
     * 
     * Gets a collection of linked resources for this message.
     * 
     * @return {@link com.aspose.email.LinkedResourceCollection}.
     */
    public LinkedResourceCollection getLinkedResources()
    {
        // Same disposed check and lazy creation as getAttachments.
        if (this.disposed)
        {
            throw new ObjectDisposedException(ObjectExtensions.getType(this).getFullName());
        }
        LinkedResourceCollection col = this.linkedResources;
        if (col == null)
        {
            col = new LinkedResourceCollection();
            this.linkedResources = col;
        }
        return col;
    }

    /**
     * 
     * Returns the alternate views for the message.
     * 
     * @return {@link com.aspose.email.AlternateViewCollection}.
     */
    public AlternateViewCollection getAlternateViews()
    {
        // Same disposed check and lazy creation as getAttachments; loading and the body setters
        // also reach the views through this getter.
        if (this.disposed)
        {
            throw new ObjectDisposedException(ObjectExtensions.getType(this).getFullName());
        }
        AlternateViewCollection col = this.alternateViews;
        if (col == null)
        {
            col = new AlternateViewCollection();
            this.alternateViews = col;
        }
        return col;
    }

    /**
     * 
     * Indicates if message header will be written in mht file.
     * 
     * @return boolean.
     */
    @Deprecated
    public boolean getWriteHeaderToMht()
    {
        return this.writeHeaderToMht;
    }

    /**
     * 
     * Indicates if message header will be written in mht file.
     * 
     * @param value boolean.
     */
    @Deprecated
    public void setWriteHeaderToMht(boolean value)
    {
        this.writeHeaderToMht = value;
    }

    @Override
    public int getBodyType()
    {
        // Reports 1 for an HTML body and 0 otherwise, based only on the isBodyHtml flag.
        return isBodyHtml() ? 1 : 0;
    }

    /**
     * 
     * Indicates if outline attachments (that is attachments which will be shown inline) will be written to mht file.
     * 
     * @return boolean.
     */
    @Deprecated
    public boolean getWriteOutlineAttachmentsToMht()
    {
        return this.writeOutlineAttachmentsToMht;
    }

    /**
     * 
     * Indicates if outline attachments (that is attachments which will be shown inline) will be written to mht file.
     * 
     * @param value boolean.
     */
    @Deprecated
    public void setWriteOutlineAttachmentsToMht(boolean value)
    {
        this.writeOutlineAttachmentsToMht = value;
    }

    @Override
    public IGenericCollection getCc()
    {
        // Returns the same CC collection object, typed for the interface.
        return this.getCC();
    }

    @Override
    public void setFrom(IMailAddress value)
    {
        // Only the concrete MailAddress type is accepted. Any other IMailAddress, and null, throws
        // ArgumentException before the cast.
        if (!(value instanceof MailAddress))
        {
            throw new ArgumentException("Incorrect type of value. Expected type is Aspose.Network.Mail.MailAddress");
        }
        setFrom(TypeUtils.tryCast(value, MailAddress.class));
    }

    TnefDocument getTnefHolder()
    {
        return this.tnefAttachment;
    }

    /**
     * 
     * Loads the first message found in the specified file.
     * 
     * @param fileName String.
     * @return {@link com.aspose.email.MailMessage}.
     */
    public static MailMessage load(String fileName)
    {
        if (StringExtensions.isNullOrEmpty(fileName))
        {
            throw new ArgumentNullException("fileName", "File name should not be null or empty.");
        }
        // The stream is disposed in finally, so it is closed whether parsing succeeds or throws.
        FileStream s = FileHelper.openRead(fileName);
        try
        {
            return loadFromStream(s);
        }
        finally
        {
            if (s != null)
            {
                s.dispose();
            }
        }
    }

    static MailMessage loadFromStream(Stream stream)
    {
        if (stream == null)
        {
            throw new ArgumentNullException("stream");
        }
        // Checks the stream for MSG content and picks the matching default options;
        // loadWithOptions would reject a format that disagrees with the stream.
        MailMessageLoadOptions options = MapiMessage.isMsgStream(stream) ? MailMessageLoadOptions.getDefaultMsg() : MailMessageLoadOptions.getDefaultEml();
        return loadFromStreamOptions(stream, options);
    }

    /**
     * 
     * Loads the first message from the given stream.
     * 
     * @param stream {@link java.io.InputStream}.
     * @return {@link com.aspose.email.MailMessage}.
     */
    public static MailMessage load(InputStream stream)
    {
        return loadFromStream(Stream.fromJava(stream));
    }

    /**
     * 
     * Loads the first message found in the specified file.
     * 
     * @param fileName String.
     * @param compatibilityMode int.
     */
    @Deprecated
    public static MailMessage load(String fileName, int compatibilityMode)
    {
        if (StringExtensions.isNullOrEmpty(fileName))
        {
            throw new ArgumentNullException("fileName should not be null or empty.");
        }
        FileStream s = FileHelper.openRead(fileName);
        try
        {
            // EML defaults are always used here, so an MSG file fails the format check in
            // loadWithOptions with InvalidOperationException. Only the compatibility bits come
            // from the caller.
            MailMessageLoadOptions options = MailMessageLoadOptions.getDefaultEml();
            options.setFileCompatibilityMode(compatibilityMode);
            return loadFromStreamOptions(s, options);
        }
        finally
        {
            if (s != null)
            {
                s.dispose();
            }
        }
    }

    @Deprecated
    static MailMessage loadFromStreamWithMode(Stream stream, int fileCompatibilityMode)
    {
        if (stream == null)
        {
            throw new ArgumentNullException("stream");
        }
        // MSG input is refused outright; this path handles MIME text only.
        if (MapiMessage.isMsgStream(stream))
        {
            throw new InvalidOperationException("Invalid format of message.Use only Eml format here.");
        }
        boolean preserveTnef = false;
        Object pending = null;
        // Bit 4 clears the shared StaticState.enabled flag while the message is built, and the
        // flag is set back to true afterwards.
        if ((fileCompatibilityMode & 4) == 4)
        {
            StaticState.enabled = false;
        }
        // Bit 2 keeps a TNEF part as a plain attachment instead of unpacking it into bodies and
        // attachments.
        if ((fileCompatibilityMode & 2) == 2)
        {
            preserveTnef = true;
        }
        MimeParser parser = new MimeParser(stream);
        SecureHeader mime;
        // Whichever way bit 1 is set, the whole entity is parsed, the message is built with the
        // licence check, and StaticState.enabled is restored.
        if ((fileCompatibilityMode & 1) == 1)
        {
            mime = parser.parseEntity();
            MailMessage msg = new MailMessage(mime, preserveTnef, true);
            if (StaticState.enabled != true)
            {
                StaticState.enabled = true;
            }
            return msg;

        }
        else
        {
            mime = parser.parseEntity();
            MailMessage msg = new MailMessage(mime, preserveTnef, true);
            if (StaticState.enabled != true)
            {
                StaticState.enabled = true;
            }
            return msg;
        }
    }

    /**
     * 
     * Loads the first message from the given stream.
     * 
     * @param stream {@link java.io.InputStream}.
     * @param fileCompatibilityMode int.
     * @return {@link com.aspose.email.MailMessage}.
     */
    public static MailMessage load(InputStream stream, int fileCompatibilityMode)
    {
        return loadFromStreamWithMode(Stream.fromJava(stream), fileCompatibilityMode);
    }

    @Deprecated
    static MailMessage loadFromStreamFormat(Stream stream, MessageFormat format)
    {
        // Fresh options are built, so only the format comes from the caller; compatibility mode
        // and preferred encoding keep their defaults.
        MailMessageLoadOptions options = new MailMessageLoadOptions();
        options.setMessageFormat(format);
        return loadWithOptions(stream, options);
    }

    /**
     * 
     * Loads the first message from the given stream in the defined format.
     * 
     * @param stream {@link java.io.InputStream}.
     * @param format {@link com.aspose.email.MessageFormat}.
     * @return {@link com.aspose.email.MailMessage}.
     */
    public static MailMessage load(InputStream stream, MessageFormat format)
    {
        return loadFromStreamFormat(Stream.fromJava(stream), format);
    }

    // Loads a message using the given load options.
    private static MailMessage loadWithOptions(Stream stream, MailMessageLoadOptions opts)
    {
        if (stream == null)
        {
            throw new ArgumentNullException("stream");
        }
        MailMessageLoadOptions options = opts;
        // Null options mean defaults, which must still pass the format checks below.
        if (options == null)
        {
            options = new MailMessageLoadOptions();
        }
        // Only EML, MHT, EMLX and MSG can be loaded. Any other MessageFormat raises
        // FormatNotSupportedException before the stream is inspected.
        if (options.getMessageFormat() != MessageFormat.getEml() && options.getMessageFormat() != MessageFormat.getMht() && options.getMessageFormat() != MessageFormat.getEmlx() && options.getMessageFormat() != MessageFormat.getMsg())
        {
            throw new FormatNotSupportedException("Passed message format is not supported");
        }
        // The stream's own content must agree with the requested format: MSG data asked for as
        // EML, or EML data asked for as MSG, throws InvalidOperationException.
        boolean opposite = MapiMessage.isMsgStream(stream);
        if (opposite && options.getMessageFormat() != MessageFormat.getMsg() || !opposite && options.getMessageFormat() == MessageFormat.getMsg())
        {
            throw new InvalidOperationException(StringExtensions.format("Incorrect message format specified in the options: {0}", new Object[] { options.getMessageFormat().toString() }));
        }
        // Bit 4 of the compatibility mode turns off StaticState.enabled. StaticState.reset() at
        // the end of this method runs for every format.
        if ((options.getFileCompatibilityMode() & 4) == 4)
        {
            StaticState.enabled = false;
        }
        Object pending = null;
        MailMessage mailMessage;
        if (options.getMessageFormat() == MessageFormat.getMsg())
        {
            MapiMessageReader reader;
            MapiMessage mapiMessage;
            reader = new MapiMessageReader(stream);
            try
            {
                mapiMessage = reader.readMessage();
                // For MSG data whose code page reads as 20127, applyCodePage tries to derive a
                // code page from the RTF body's default language. This happens before the options
                // are applied.
                if (mapiMessage.codePage == 20127)
                {
                    applyCodePage(mapiMessage);
                }
                // A preferred encoding from the options wins over anything read from the file or
                // derived from the RTF.
                if (options.getPreferredEncoding() != null)
                {
                    mapiMessage.codePage = options.getPreferredEncoding().getCodePage();
                }
            }
            finally
            {
                if (reader != null)
                {
                    reader.dispose();
                }
            }
            // An interpreter chosen by the MSG message class turns the MAPI data into the
            // MailMessage.
            mailMessage = MailMessageInterpretorFactory.getInstance()
                .getIntepretor(mapiMessage.getMessageClass())
                .interpret(mapiMessage);
        }
        else if (options.getMessageFormat() == MessageFormat.getEmlx())
        {
            // EMLX data begins with a length line. Bytes up to the first newline are collected and
            // parsed as ASCII text. For a first line of 1234, n[0] becomes 1234 and the MIME
            // parser starts on the byte after the newline.
            int val = -1;
            List<Byte> queue = new List<Byte>();
            while ((val = stream.readByte()) != -1)
            {
                if (val != '\n')
                {
                    queue.addItem((byte) val);
                }
                else
                {
                    break;
                }
            }
            int[] n = new int[] { 0 };
            byte[] buf = new byte[queue.size()];
            Byte[] byteObjects = queue.toArray(new Byte[0]);
            Array.copy(Array.boxing(byteObjects), 0, Array.boxing(buf), 0, byteObjects.length);
            StringFormatter.tryParseInt(CodePage.getAscii().getString(buf), n);
            // A zero length, or a line that does not parse and leaves n[0] at 0, makes the stream
            // count as malformed. The number is only checked against zero; the parser reads on to
            // the stream's end.
            if (n[0] == 0)
            {
                throw new InvalidDataException("Given stream has incorrect format");
            }
            MimeParser parser = new MimeParser(stream);
            SecureHeader mime = parser.parseEntity();
            // The EMLX path always unpacks TNEF and runs the licence check.
            mailMessage = new MailMessage(mime, true);
        }
        else
        {
            boolean preserveTnef = false;
            // For EML and MHT, bit 2 of the compatibility mode keeps TNEF parts as attachments.
            if ((options.getFileCompatibilityMode() & 2) == 2)
            {
                preserveTnef = true;
            }
            MimeParser parser = new MimeParser(stream);
            // The preferred encoding goes into shared static state because decodeTextPart reads
            // StaticState.cachedEncoding while the constructor sorts the parts. Parsing and
            // construction therefore both sit inside the try, and the finally resets the state
            // even when either throws.
            StaticState.cachedEncoding = options.getPreferredEncoding();
            try
            {
                SecureHeader mime = parser.parseEntity();
                mailMessage = new MailMessage(mime, preserveTnef, true);
            }
            finally
            {
                StaticState.reset();
            }
            // The encoding is applied again after loading, because decodeTextPart overwrites
            // preferredEncoding with each text part's charset. This step also sets it on the
            // recipient lists.
            if (options.getPreferredEncoding() != null)
            {
                mailMessage.applyEncoding(options.getPreferredEncoding());
            }
            if (options.getMessageFormat() == MessageFormat.getMht())
            {
                // embedInlineResources takes a one-element array, and the message is read back
                // from slot 0 afterwards.
                MailMessage[] mailMessages = {mailMessage};
                embedInlineResources(mailMessages);
                mailMessage = mailMessages[0];
            }
        }
        StaticState.reset();
        return mailMessage;
    }

    /**
     * 
     * Loads the first message found in the specified file.
     * 
     * @param fileName String.
     * @param opts {@link com.aspose.email.MailMessageLoadOptions}.
     * @return {@link com.aspose.email.MailMessage}.
     */
    public static MailMessage load(String fileName, MailMessageLoadOptions opts)
    {
        if (StringExtensions.isNullOrEmpty(fileName))
        {
            throw new ArgumentNullException("fileName should not be null or empty.");
        }
        // Same open, load and dispose-in-finally pattern as load(String), with caller-supplied
        // options.
        FileStream s = FileHelper.openRead(fileName);
        try
        {
            return loadWithOptions(s, opts);
        }
        finally
        {
            if (s != null)
            {
                s.dispose();
            }
        }
    }

    static MailMessage loadFromStreamOptions(Stream stream, MailMessageLoadOptions options)
    {
        return loadWithOptions(stream, options);
    }

    /**
     * 
     * Loads the first message from the given stream in the defined format.
     * 
     * @param stream {@link java.io.InputStream}.
     * @param options {@link com.aspose.email.MailMessageLoadOptions}.
     * @return {@link com.aspose.email.MailMessage}.
     */
    public static MailMessage load(InputStream stream, MailMessageLoadOptions options)
    {
        return loadFromStreamOptions(Stream.fromJava(stream), options);
    }

    /**
     * 
     * Loads only the first message found in the specified file.
     * 
     * @param fileName String.
     * @param format {@link com.aspose.email.MessageFormat}.
     */
    @Deprecated
    public static MailMessage load(String fileName, MessageFormat format)
    {
        // Only null is checked here; an empty name goes on to FileHelper.openRead.
        if (fileName == null)
        {
            throw new ArgumentNullException("fileName");
        }
        FileStream s = FileHelper.openRead(fileName);
        try
        {
            MailMessageLoadOptions options = new MailMessageLoadOptions();
            options.setMessageFormat(format);
            return loadFromStreamOptions(s, options);
        }
        finally
        {
            if (s != null)
            {
                s.dispose();
            }
        }
    }

    /**
     * 
     * Creates an instance of MailMessageClass from Outlook Message Format with Attachment content type.
     * 
     * @param stream the stream containing the message in TNEF format.
     * @return the instance of MailMessageClass.
     */
    static MailMessage loadTnefStream(Stream stream)
    {
        if (stream == null)
        {
            throw new ArgumentNullException("stream");
        }
        // TnefDocument needs a readable stream, so a stream that cannot be read is refused with
        // NotSupportedException before any parsing.
        if (stream.canRead() == false)
        {
            throw new NotSupportedException("stream does not support reading");
        }
        // The whole stream is treated as TNEF, converted to a MapiMessage, and interpreted by
        // message class in the same way as an MSG file.
        TnefDocument doc = new TnefDocument(stream);
        MapiMessage mapiMessage = doc.toMapiMessage();
        return MailMessageInterpretorFactory.getInstance()
            .getIntepretor(mapiMessage.getMessageClass())
            .interpret(mapiMessage);
    }

    /**
     * 
     * Creates an instance of MailMessageClass from Outlook Message Format, based on type of content in TNEF stream.
     * 
     * @param stream the stream containing the message in TNEF format.
     * @return the instance of MailMessageClass.
     * @see #load
     */
    public static MailMessage loadFromTnef(InputStream stream)
    {
        return loadTnefStream(Stream.fromJava(stream));
    }

    /**
     * 
     * Creates an instance of MailMessageClass from Outlook Message Format, based on type of content in TNEF file.
     * 
     * @param fileName the name of the file to load.
     * @return the instance of MailMessageClass.
     * @see #load
     */
    public static MailMessage loadFromTnef(String fileName)
    {
        if (StringExtensions.isNullOrEmpty(fileName))
        {
            throw new ArgumentException("The file name is not specified");
        }
        FileStream fs = FileHelper.openRead(fileName);
        try
        {
            return loadTnefStream(fs);
        }
        finally
        {
            if (fs != null)
            {
                fs.dispose();
            }
        }
    }

    /**
     * 
     * Validates the structure of a MIME file.
     * 
     * @param fileName the name of the file to use.
     * @return the collection of failures in the structure of document.
     */
    public static EmlValidationErrorCollection validateMessage(String fileName)
    {
        if (StringExtensions.isNullOrEmpty(fileName))
        {
            throw new ArgumentException("File name is not specified.", "fileName");
        }
        // Existence is checked before opening, so a missing file gives FileNotFoundException
        // carrying its name.
        if (!FileHelper.exists(fileName))
        {
            throw new FileNotFoundException("The specified file doesn't exist.", fileName);
        }
        FileStream fs = FileHelper.openRead(fileName);
        try
        {
            return validateStream(fs);
        }
        finally
        {
            if (fs != null)
            {
                fs.dispose();
            }
        }
    }

    static EmlValidationErrorCollection validateStream(Stream stream)
    {
        if (stream == null)
        {
            throw new ArgumentNullException("stream");
        }
        // Validation only reads the stream through EmlValidator; no MailMessage is built.
        EmlValidator validator = new EmlValidator(stream);
        return validator.validate();
    }

    /**
     * 
     * Validates the structure of a MIME file.
     * 
     * @param stream the stream of the file to use.
     * @return the collection of failures in the structure of document.
     */
    public static EmlValidationErrorCollection validateMessage(InputStream stream)
    {
        return validateStream(Stream.fromJava(stream));
    }

    void importFromStream(Stream stream)
    {
        if (stream == null)
        {
            throw new ArgumentNullException("stream");
        }
        // resetFields clears bodies, collections, flags and core. It leaves preferredEncoding,
        // preserveTnef, tnefAttachment and the recorded boundaries as they were. As a result, the
        // fallback in loadMimeRoot is skipped when an encoding was already set, though
        // decodeTextPart still overwrites it for each decoded text part.
        resetFields();
        MimeParser parser = new MimeParser(stream);
        SecureHeader mime = parser.parseEntity();
        this.core = new MessageHeaderProperties();
        loadMimeRoot(mime);
        // The licence step runs here, as it does in the loading constructors.
        applyEvaluationLicense();
    }

    /**
     * 
     * <p>Imports an existing message from the given stream. This stream should contain Eml content only.</p>
     * 
     * @param stream {@link java.io.InputStream}.
     */
    public void importMessage(InputStream stream)
    {
        importFromStream(Stream.fromJava(stream));
    }

    /**
     * <p>Returns deep clone of an existing {@link com.aspose.email.MailMessage}.</p>
     * 
     * @return {@link com.aspose.email.MailMessage}.
     */
    public MailMessage deepClone()
    {
        MailMessage msg = new MailMessage();
        // The default constructor gives the clone its own header object, and this message's
        // headers are copied into it.
        msg.setCoreData(this.core);
        if (this.bodyText != null)
        {
            msg.bodyText = StringExtensions.copy(this.bodyText);
        }
        if (this.htmlText != null)
        {
            msg.htmlText = StringExtensions.copy(this.htmlText);
        }
        if (this.plainText != null)
        {
            msg.plainText = StringExtensions.copy(this.plainText);
        }
        msg.bodyHtml = this.bodyHtml;
        msg.bodyCharset = this.bodyCharset;
        msg.deliveryNotificationOptions = this.deliveryNotificationOptions;
        msg.preserveTnef = this.preserveTnef;
        // Gives the clone a concrete preferred encoding (the default when this message had none)
        // and sets it on the clone's recipient lists. buildMhtMessage relies on
        // clone.preferredEncoding being set.
        msg.applyEncoding(resolveEncoding());
        if (this.alternateViews.size() > 0)
        {
            for (int i = 0; i < this.alternateViews.size(); i++)
            {
                msg.alternateViews.addItem(this.alternateViews.get_Item(i).copy());
            }
        }
        if (this.linkedResources.size() > 0)
        {
            for (int i = 0; i < this.linkedResources.size(); i++)
            {
                msg.linkedResources.addItem(this.linkedResources.get_Item(i).copy());
            }
        }
        if (this.attachments.size() > 0)
        {
            for (int i = 0; i < this.attachments.size(); i++)
            {
                msg.attachments.addItem(this.attachments.get_Item(i).deepCopy());
            }
        }
        // Not carried over: signed, reversePath, preserveOriginalDates,
        // preserveOriginalBoundaries, the MHT toggles, the recorded boundaries and the TNEF
        // document. saveToStreamWithOptions therefore sets tnefAttachment on its clone itself.
        return msg;
    }

    /**
     * 
     * Saves the message to the file system using the specified file name.
     * 
     * @param fileName String.
     * @param outputFormat int.
     */
    public void save(String fileName, final int outputFormat)
    {
        if (StringExtensions.isNullOrEmpty(fileName))
        {
            throw new ArgumentException("fileName");
        }
        FileStream stream = new FileStream(fileName, 2);
        try
        {
            // Routes through saveToStreamWithOptions so that bit 2 of outputFormat can trigger
            // TNEF recomposition; the stream is disposed in finally.
            saveToStreamWithOptions(stream, outputFormat);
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
     * <p>Composes a new TNEF attachment from the current body and attachments, unless the original TNEF content is preserved.</p>
     */
    public void recomposeTnefContent()
    {
        // Works on this message itself: rebuildTnefContent moves attachments, linked resources and
        // views into the TNEF document and empties those collections here. Nothing happens when
        // TNEF is preserved or none was unpacked.
        if (!this.preserveTnef && getTnefHolder() != null)
        {
            rebuildTnefContent();
        }
    }

    void saveToStreamWithOptions(Stream stream, final int outputFormat)
    {
        // With bit 2 set, an unpacked TNEF document is rebuilt on a deep clone, so this message
        // keeps its attachments and views. The clone is given the document explicitly because
        // deepClone does not copy it. The clone and this message then share that one TnefDocument,
        // which the rebuild updates.
        if ((outputFormat & 2) == 2 && !this.preserveTnef && getTnefHolder() != null)
        {
            MailMessage composedTnefMessage = deepClone();
            composedTnefMessage.tnefAttachment = getTnefHolder();
            composedTnefMessage.rebuildTnefContent();
            composedTnefMessage.saveEml(stream);

        }
        else
        {
            // Without recomposition the current collections are written as they are; any unpacked
            // TNEF content stays in its unpacked form.
            saveEml(stream);
        }
    }

    /**
     * 
     * Writes the message to a stream.
     * 
     * @param stream {@link java.io.OutputStream}.
     * @param outputFormat int.
     */
    public void save(final OutputStream stream, final int outputFormat)
    {
        // The callback receives the internal Stream that AsyncWriter passes in and runs the save
        // against it. The parameters are final so the anonymous class can capture them.
        AsyncWriter.write(new StreamWriteCallback(stream)
        {
            @Override
            public void invoke(Stream s)
            {
                saveToStreamWithOptions(s, outputFormat);
            }
        });
    }

    /**
     * Saves the message to the file system using the specified file name.
     * 
     * @param fileName The file name to save the message to.
     */
    @Override
    public void save(String fileName)
    {
        if (StringExtensions.isNullOrEmpty(fileName))
        {
            throw new ArgumentException("fileName");
        }
        FileStream stream = new FileStream(fileName, 2);
        try
        {
            // Always writes EML, ignoring the MHT toggles and TNEF recomposition.
            saveEml(stream);
        }
        finally
        {
            if (stream != null)
            {
                stream.dispose();
            }
        }
    }

    void saveEml(Stream stream)
    {
        if (stream == null)
        {
            throw new ArgumentNullException("stream");
        }
        // The licence step runs on every save and may change the subject and bodies of this
        // message, not of a copy.
        applyEvaluationLicense();
        MimeWriter writer = new MimeWriter(stream);
        // The multipart tree is rebuilt on every save, so changes made after loading are reflected
        // in the output.
        setRootEntity(writer, true);
        writer.closeStream(true);
    }

    /**
     * Writes the message to a stream.
     * 
     * @param stream The output stream.
     */
    @Override
    public void save(final OutputStream stream)
    {
        AsyncWriter.write(new StreamWriteCallback(stream)
        {
            @Override
            public void invoke(Stream s)
            {
                saveEml(s);
            }
        });
    }

    void saveToStreamMessageFormat(Stream stream, final MessageFormat saveType)
    {
        // Uses the flags derived from the deprecated MHT toggles; with both at their default true,
        // the flags are 3.
        saveToStreamFormat(stream, saveType, getSaveFlags());
    }

    /**
     * 
     * Saves the message to a stream.
     * 
     * @param stream {@link java.io.OutputStream}.
     * @param saveType {@link com.aspose.email.MessageFormat}.
     */
    public void save(final OutputStream stream, final MessageFormat saveType)
    {
        AsyncWriter.write(new StreamWriteCallback(stream)
        {
            @Override
            public void invoke(Stream s)
            {
                saveToStreamMessageFormat(s, saveType);
            }
        });
    }

    void saveToStreamFormat(Stream stream, final MessageFormat messageFormat, final int saveOptions)
    {
        // The MessageFormat is mapped to a MailMessageSaveType, so both overload families end in
        // saveToStreamTypeWithOptions.
        saveToStreamTypeWithOptions(stream, messageFormat.toSaveType(), saveOptions);
    }

    /**
     * 
     * Saves the message to stream with specified format and options
     * 
     * @param stream {@link java.io.OutputStream}.
     * @param messageFormat {@link com.aspose.email.MessageFormat}.
     * @param saveOptions int.
     */
    public void save(final OutputStream stream, final MessageFormat messageFormat, final int saveOptions)
    {
        AsyncWriter.write(new StreamWriteCallback(stream)
        {
            @Override
            public void invoke(Stream s)
            {
                saveToStreamFormat(s, messageFormat, saveOptions);
            }
        });
    }

    void saveToStreamType(Stream stream, final MailMessageSaveType saveType)
    {
        saveToStreamTypeWithOptions(stream, saveType, getSaveFlags());
    }

    /**
     * Saves the message to a stream.
     * 
     * @param stream The output stream to write to.
     * @param saveType The format to save the message in.
     * @see MailMessageSaveType
     */
    @Override
    public void save(final OutputStream stream, final MailMessageSaveType saveType)
    {
        AsyncWriter.write(new StreamWriteCallback(stream)
        {
            @Override
            public void invoke(Stream s)
            {
                saveToStreamType(s, saveType);
            }
        });
    }

    void saveToStreamTypeWithOptions(Stream stream, MailMessageSaveType saveType, int saveOptions)
    {
        // The licence step runs here and again inside saveEml. The contains and endsWith checks in
        // applyEvaluationLicense keep the markers from being doubled.
        applyEvaluationLicense();
        if (saveType == MailMessageSaveType.getEmlFormat())
        {
            saveEml(stream);
        }
        else if (saveType == MailMessageSaveType.getMHtmlFormat())
        {
            // MHT output is produced from a modified deep clone, so this message is left untouched
            // apart from the licence step.
            MailMessage msg = buildMhtMessage(saveOptions);
            msg.saveEml(stream);
        }
        else if (saveType == MailMessageSaveType.getOutlookMessageFormat())
        {
            // The MAPI conversion reads this message directly; the second argument is the only
            // difference from the Unicode branch below.
            MapiMessage msg = MapiMessage.fromMailMessage(this, 0);
            msg.writeMsg(stream);
        }
        else if (saveType == MailMessageSaveType.getOutlookMessageFormatUnicode())
        {
            MapiMessage msg = MapiMessage.fromMailMessage(this, 1);
            msg.writeMsg(stream);
        }
        else if (saveType == MailMessageSaveType.getEmlxFormat())
        {
            saveEmlx(stream);
        }
        else
        {
            throw new MailException("Export to this format is not supported.");
        }
    }

    /**
     * 
     * Saves the message to stream with specified format and options
     * 
     * @param stream {@link java.io.OutputStream}.
     * @param saveType {@link com.aspose.email.MailMessageSaveType}.
     * @param saveOptions int.
     */
    public void save(final OutputStream stream, final MailMessageSaveType saveType, final int saveOptions)
    {
        AsyncWriter.write(new StreamWriteCallback(stream)
        {
            @Override
            public void invoke(Stream s)
            {
                saveToStreamTypeWithOptions(s, saveType, saveOptions);
            }
        });
    }

    private void saveEmlx(Stream stream)
    {
        // Remembers where the message starts, because the length prefix is written back at that
        // position afterwards. The stream must therefore support seeking.
        long offset = stream.getPosition();

        // reserve room for the length prefix, write the message, then go back and fill the prefix in
        int sz = 10;
        stream.setPosition(stream.getPosition() + sz);
        saveEml(stream);
        // The length counts only the bytes after the reserved prefix. With offset 0 and a
        // 1234-byte message, the position ends at 1244, and 1244 - 0 - 10 gives 1234.
        String sizeText = StringExtensions.format("", new Object[] { Long.valueOf(stream.getPosition() - offset - sz) });
        stream.setPosition(offset);
        // Exactly nine bytes of the ASCII text are written, and a newline completes the ten
        // reserved bytes. The final seek moves the position away from the prefix again.
        stream.write(CodePage.getAscii().getBytes(sizeText), 0, sz - 1);
        stream.writeByte((byte) '\n');
        stream.seek(0L, 2);
    }

    /**
     * Saves the message to the file system using the specified file name.
     * 
     * @param fileName The file name to save the message to.
     * @param savetype The format to save the message in.
     * @see MailMessageSaveType
     */
    @Override
    public void save(String fileName, MailMessageSaveType savetype)
    {
        // Takes the MHT flags from the deprecated toggles.
        save(fileName, savetype, getSaveFlags());
    }

    /**
     * 
     * Saves the message to the file system using the specified file name.
     * 
     * @param fileName The file name to save the message to.
     * @param savetype The format to save the message in.
     * @param saveOptions options parameters to provide additional details while saving.
     */
    public void save(String fileName, MailMessageSaveType savetype, int saveOptions)
    {
        // Unlike the other file overloads, the name is not checked here; a null or empty name goes
        // straight to FileStream. The stream is disposed in finally.
        FileStream stream = new FileStream(fileName, 2);
        try
        {
            saveToStreamTypeWithOptions(stream, savetype, saveOptions);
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
     * 
     * Saves the message to the file system using the specified file name.
     * 
     * @param fileName String.
     * @param saveType {@link com.aspose.email.MessageFormat}.
     */
    public void save(String fileName, MessageFormat saveType)
    {
        save(fileName, saveType, getSaveFlags());
    }

    /**
     * 
     * Saves the message to the file system using the specified file name.
     * 
     * @param fileName String.
     * @param saveType {@link com.aspose.email.MessageFormat}.
     * @param saveOptions int.
     */
    public void save(String fileName, MessageFormat saveType, int saveOptions)
    {
        // Converts to a MailMessageSaveType and reuses the file overload above, so both enum
        // families share one path.
        save(fileName, saveType.toSaveType(), saveOptions);
    }

    /**
     * 
     * Adds an alternate view to this mail message.
     * 
     * @param view {@link com.aspose.email.AlternateView}.
     */
    public void addAlternateView(AlternateView view)
    {
        if (view == null)
        {
            throw new ArgumentNullException("view");
        }
        // Goes through getAlternateViews, so adding to a disposed message throws
        // ObjectDisposedException.
        getAlternateViews().addItem(view);
    }

    /**
     * 
     * Adds an attachment to this mail message.
     * 
     * @param attachment {@link com.aspose.email.Attachment}.
     */
    public void addAttachment(Attachment attachment)
    {
        if (attachment == null)
        {
            throw new ArgumentNullException("attachment");
        }
        // Goes through getAttachments, with the same disposed check as addAlternateView.
        getAttachments().addItem(attachment);
    }

    /**
     * 
     * Releases the resources used by the {@link com.aspose.email.MailMessage}.
     */
    @Override
    public void dispose()
    {
        dispose(true);
    }

    /**
     * Gets enumerator for the instance of {@link MailMessage} class.
     * @return {@link IGenericEnumerator}
     */
    @Override
    public IGenericEnumerator<MailMessage> iterator()
    {
        // Enumerating a message yields the message itself once, so a single message can be used
        // where a sequence of messages is expected.
        return new MailMessageEnumerator(this);
    }

    /**
     * Single-item enumerator over its owner; it keeps no state besides the consumed flag.
     */
    private static class MailMessageEnumerator implements IGenericEnumerator
    {
        private MailMessage owner;
        private boolean consumed;

        public MailMessageEnumerator(MailMessage owner)
        {
            this.owner = owner;
            this.consumed = false;
        }

        public MailMessage getOwner()
        {
            return owner;
        }


        @Override
        public boolean hasNext()
        {
            // The consumed flag flips in hasNext, not in next. The first hasNext returns true and
            // every later one returns false until reset, so calling hasNext twice before next
            // skips the item.
            if (!consumed)
            {
                consumed = true;
                return true;
            }
            else
            {
                return false;
            }
        }

        @Override
        public void reset()
        {
            consumed = false;
        }

        @Override
        public void dispose()
        {
        }

        @Override
        public void remove()
        {
            throw new UnsupportedOperationException();
        }

        @Override
        public Object next()
        {
            // Returns the owner on every call, whatever hasNext reported.
            return getOwner();
        }
    }

    void setCoreData(MessageHeaderProperties core)
    {
        // Copies headers into the existing header object; the source object itself is not stored.
        this.core.copyHeadersFrom(core);
    }

    void loadMimeFromStream(Stream stream)
    {
        // Parses and sorts parts into the current collections without clearing them first or
        // running the licence step, unlike importFromStream.
        MimeParser parser = new MimeParser(stream);
        SecureHeader mime = parser.parseEntity();
        loadMimeRoot(mime);
    }

    String toEmlString()
    {
        // Writes only the header block and the start of content into a string stream. No body
        // parts are written, so the result is the message headers as EML text.
        StringStream ms = new StringStream();
        try
        {
            MimeWriter mw = new MimeWriter(ms);
            mw.writeHeaders(this.core.getOutputHeaders());
            mw.startContent();
            mw.close();
            return ms.toString();
        }
        finally
        {
            if (ms != null)
            {
                ms.dispose();
            }
        }
    }

    void onChange()
    {
    }

    void setRootEntity(MessageSink sink, boolean finish)
    {
        // The tree is rebuilt immediately before the header object writes it, so every sink sees
        // the current bodies and collections.
        rebuildMimeStructure();
        this.core.writeTo(sink, finish);
    }

    protected void dispose(boolean disposing)
    {
        // Runs once. disposed is set before the collections are disposed, and afterwards the
        // collection getters throw ObjectDisposedException. resetFields clears the flag again when
        // a message is imported.
        if (disposing && !this.disposed)
        {
            this.disposed = true;
            if (this.alternateViews != null)
            {
                this.alternateViews.dispose();
            }
            if (this.attachments != null)
            {
                this.attachments.dispose();
            }
            if (this.bodyView != null)
            {
                this.bodyView.dispose();
            }
            if (this.linkedResources != null)
            {
                this.linkedResources.dispose();
            }
        }
    }

    private static void applyCodePage(MapiMessage message)
    {
        // Reads the RTF stored under property tag 269025310 and looks for the \deflang control
        // word in its bytes.
        byte[] rtf = message.getPropertyBytes(269025310L);
        if (rtf != null)
        {
            int componentStart = MailRtfConverter.indexOf(rtf, "\\deflang");
            // A match at position 0 is ignored, as is a missing one. Adding 8, the length of
            // \deflang, lands on its number, which runs up to the next backslash; for
            // \deflang1049\ the text 1049 is parsed.
            if (componentStart > 0)
            {
                componentStart += 8;
                int componentEnd = MailRtfConverter.indexOf(rtf, "\\", componentStart);
                int[] n = new int[] { 0 };
                StringFormatter.tryParseInt(MailRtfConverter.extractString(rtf, componentStart, componentEnd - componentStart), n);
                if (n[0] != 0)
                {
                    // The number is taken as a culture identifier, and that culture's ANSI code
                    // page becomes the message code page. A zero or unparsable number leaves the
                    // code page unchanged.
                    message.codePage = new CultureInfo(n[0]).getTextInfo().getAnsiCodePage();
                }
                // Recipients and attachments are given the message code page whenever \deflang is
                // found, even if the number did not parse.
                Iterator<MapiRecipient> recipientEnumerator = message.getRecipients().iterator();
                MapiRecipient recipient;
                while (recipientEnumerator.hasNext())
                {
                    recipient = recipientEnumerator.next();
                    recipient.codePage = message.getCodePage();
                }
                Iterator<MapiAttachment> attachmentEnumerator = message.getAttachments().iterator();
                MapiAttachment attachment;
                while (attachmentEnumerator.hasNext())
                {
                    attachment = attachmentEnumerator.next();
                    attachment.codePage = message.getCodePage();
                }
            }
        }
    }

    private static List<Match> distinctMatches(MatchCollection matches)
    {
        // Keeps the first match for each distinct value in the original order. The linear exists
        // search makes this quadratic in the number of matches.
        List<Match> list = new List<Match>();
        for (Match oneMatch : matches)
        {
            final Match finalOneMatch = oneMatch;
            if (!list.exists(new Predicate<Match>()
            {
                public boolean matches(Match m)
                {
                    return StringExtensions.equals(m.getValue(), finalOneMatch.getValue());
                }

                @Override
                public boolean invoke(Match item)
                {
                    return matches(item);
                }
            }))
            {
                list.addItem(oneMatch);
            }
        }
        return list;
    }

    private static void embedInlineResources(MailMessage[] msg)
    {
        String htmlText = msg[0].getHtmlBody();
        // Collects each distinct src or href attribute with a double-quoted value; the lazy .+?
        // ends each match at the first closing quote.
        List<Match> matches = distinctMatches(Regex.matches(htmlText, "(src=|href=)\".+?\"", 0));
        for (LinkedResource r : msg[0].linkedResources)
        {
            if (r.getContentLink() != null)
            {
                if (r.getContentLink().isFile())
                {
                    if (StringExtensions.startsWith(r.getContentLink().getAbsoluteUri(), "file:"))
                    {
                        String path = StringExtensions.Empty;
                        // Takes the first matched reference that appears inside the resource's
                        // local path. The value is cut with substring(5, length - 6): for
                        // src="pic.png", whose length is 13, that leaves the 7 characters pic.png.
                        // If no match fits, path ends up empty and the HTML is left alone.
                        for (Match match : matches)
                        {
                            if (StringExtensions.isNullOrEmpty(match.getValue()))
                            {
                                continue;
                            }
                            path = StringExtensions.trimStart(StringExtensions.substring(match.getValue(), 5, match.getValue().length() - 6), new char[] {});
                            if (StringExtensions.indexOf(r.getContentLink().getLocalPath(), path) != -1)
                            {
                                break;
                            }
                            else
                            {
                                path = StringExtensions.Empty;
                            }
                        }
                        // The new content id is built from the last URI segment, an @, and two
                        // eight-character slices of the old id upper-cased with its dashes
                        // removed.
                        String guidValue = StringExtensions.replace(StringExtensions.toUpper(r.getContentId()), "-", StringExtensions.Empty);
                        r.setContentId(StringExtensions.concat(new String[] { r.getContentLink().getSegments()[Array.boxing(r.getContentLink().getSegments()).getLength() - 1], "@", StringExtensions.substring(guidValue, 0, 8), ".", StringExtensions.substring(guidValue, 9, 8) }));
                        if (!StringExtensions.equals(path, StringExtensions.Empty))
                        {
                            htmlText = msg[0].replaceResourceReference(htmlText, r, path);
                        }
                        // The content link is cleared once the id is rewritten, so the resource no
                        // longer counts as file-linked.
                        r.setContentLink((Uri) null);
                    }

                }
                else
                {
                    // For a link that is not a file URI, the part must carry a Content-Disposition
                    // whose file name equals the link's local path. Every matched reference
                    // contained in that path is then replaced.
                    if (r.getPart() != null)
                    {
                        ContentDisposition disposition = r.getPart().getContentDisposition();
                        if (disposition != null)
                        {
                            String fname = r.getPart().getContentDisposition().getFileName();

                            if (StringExtensions.equals(fname, r.getContentLink().getLocalPath()))
                            {
                                for (Match match : matches)
                                {
                                    if (StringExtensions.isNullOrEmpty(match.getValue()) == false)
                                    {
                                        String path = StringExtensions.trimStart(StringExtensions.substring(match.getValue(), 5, match.getValue().length() - 6), new char[] {});
                                        if (StringExtensions.indexOf(r.getContentLink().getLocalPath(), path, (short) 5) != -1)
                                        {
                                            htmlText = msg[0].replaceResourceReference(htmlText, r, path);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // All views are cleared and the rewritten HTML is set back, so replaceAlternateView
        // appends a single fresh text/html view. Any other view, including a plain-text one, is
        // dropped.
        msg[0].getAlternateViews().clear();
        msg[0].setHtmlBody(htmlText);
    }

    private static void copyPartHeaders(MimePart part, HeaderCollection destination)
    {
        // Both arguments must be non-null. A null destination is reported with the name headers.
        if (part == null)
        {
            throw new ArgumentNullException("part");
        }
        if (destination == null)
        {
            throw new ArgumentNullException("headers");
        }
        for (String header : part.getHeaders().getAllKeys())
        {
            // Content-Type and Content-Transfer-Encoding (positions 9 and 10) are skipped, and
            // every other header is copied with only its first value. Standard names go through
            // setValue and all others through mapPriority.
            switch (contentTypeIds.indexOf(StringExtensions.toLower(header)))
            {
                case 9:
                case 10:
                    break;
                default:
                    if (HeaderTable.isStandardHeader(header))
                    {
                        destination.setValue(header, part.getHeaders().getFirstValue(header));
                    }
                    else
                    {
                        destination.mapPriority(header, part.getHeaders().getFirstValue(header));
                    }
                    break;
            }
        }
    }

    private void rebuildTnefContent()
    {
        if (getTnefHolder() != null)
        {
            // Gathers message attachments, then message-level linked resources, then each view's
            // linked resources, in that order, into one list for the TNEF document.
            IGenericList temp = new List<Object>();
            for (Attachment attachment : this.attachments)
            {
                temp.addItem(attachment);
            }
            for (LinkedResource resource : this.linkedResources)
            {
                temp.addItem(resource);
            }
            for (AlternateView view : this.alternateViews)
            {
                for (LinkedResource resource : view.getLinkedResources())
                {
                    temp.addItem(resource);
                }
            }
            getTnefHolder().updateAttachments(temp);
            // The RTF body is rebuilt from the views before they are cleared below.
            getTnefHolder().updateRtfBody(this.alternateViews);
            // Once the content lives in the TNEF document, the three collections are emptied so
            // the save does not write it twice.
            this.attachments.clear();
            this.alternateViews.clear();
            this.linkedResources.clear();
            // A document that came from the whole message body (isEncoded) is written as the body
            // by rebuildMimeStructure. One that came from an attachment is serialized here into a
            // new application/ms-tnef attachment named after its displayName.
            if (!getTnefHolder().isEncoded)
            {
                MemoryStream tnefStream = new MemoryStream();
                getTnefHolder().writeTo(tnefStream);
                this.attachments.addItem(new Attachment(tnefStream, getTnefHolder().displayName, "application/ms-tnef"));
            }
        }
    }

    private void resetFields()
    {
        // Replaces the collections with new empty ones without disposing the old ones. core is set
        // to null, so it must be rebuilt before any header access.
        this.alternateViews = new AlternateViewCollection();
        this.attachments = new AttachmentCollection();
        this.linkedResources = new LinkedResourceCollection();
        this.bodyView = null;
        this.bodyText = null;
        this.htmlText = null;
        this.plainText = null;
        this.bodyCharset = null;
        this.bodyHtml = false;
        this.signed = false;
        this.disposed = false;
        this.core = null;
        this.deliveryNotificationOptions = 0;
    }

    private void applyEvaluationLicense()
    {
        // Does nothing unless the licence kind is evaluation. Every insertion is guarded by a
        // contains or endsWith check, so running this on each load and save never adds a marker
        // twice.
        if (LicenseManager.getLicenseKind() == LicenseKind.Evaluation)
        {
            if (!StringExtensions.endsWith(getSubject(), "(Aspose.Email Evaluation)"))
            {
                setSubject(StringExtensions.concat(new String[] { getSubject(), "(Aspose.Email Evaluation)" }));
            }
            // The HTML banner is added only when bodyHtml is set; loading sets it for a non-empty
            // HTML part.
            if (this.bodyHtml && this.htmlText != null)
            {
                String evalMessage = StringExtensions.format("<br><center>{0}</center><br><a href=\"{1}\"><center>{2}</center></a><hr>", new Object[] { "This is an evaluation copy of Aspose.Email for Java", "http://www.vendor.example/corporate/purchase/end-user-license-agreement.aspx", "View EULA Online" });
                // Places the banner right after the opening body tag. For <html><body class=a>Hi,
                // the tag starts at 6 and its > is at 19, so the banner goes in at 20. Without a
                // >, it goes six characters after the tag start.
                int bodyIndex = StringExtensions.indexOf(this.htmlText, "<body", (short) 5);
                if (bodyIndex > 0 && !StringExtensions.contains(this.htmlText, evalMessage))
                {
                    int tagEndingIndex = StringExtensions.indexOf(this.htmlText, ">", bodyIndex, (short) 5);
                    if (tagEndingIndex > 0)
                    {
                        this.setHtmlBody(StringExtensions.insert(this.htmlText, tagEndingIndex + 1, evalMessage));
                    }
                    else
                    {
                        this.setHtmlBody(StringExtensions.insert(this.htmlText, bodyIndex + 6, evalMessage));
                    }
                }
                else if (bodyIndex == -1 && !StringExtensions.contains(this.htmlText, evalMessage))
                {
                    this.setHtmlBody(StringExtensions.insert(this.htmlText, 0, evalMessage));
                }
                else if (this.htmlText.length() == 0)
                {
                    this.setHtmlBody(StringExtensions.format("<html><body>{0}</body></html>", new Object[] { evalMessage }));
                }
            }
            // getTextBody may derive text from the HTML, so the notice is also added when the
            // message has only HTML.
            String plainTextBefore = getTextBody();
            if (plainTextBefore != null && !StringExtensions.contains(plainTextBefore, "This is an evaluation copy of Aspose.Email for Java"))
            {
                String evalMessage = StringExtensions.format(
                        "{0} {1} {2}: {3}",
                        new Object[] {
                            "This is an evaluation copy of Aspose.Email for Java",
                            Environment.getNewLine(),
                            "View EULA Online",
                            "http://www.vendor.example/corporate/purchase/end-user-license-agreement.aspx" });
                // plainText becomes the notice, a newline, a dashed rule, two newlines, and then
                // the previous text.
                this.plainText = StringExtensions.format(
                    "{0}{1}------------------------------{1}{1}{2}",
                    new Object[] {
                        evalMessage,
                        Environment.getNewLine(),
                        plainTextBefore });
                // Each text/plain view is rewritten with the new text. A declared charset that
                // CharsetLookup cannot map is replaced by utf-8 first.
                for (AlternateView altview : this.getAlternateViews())
                {
                    if (altview.getContentType() != null)
                    {
                        if (StringExtensions.equals(altview.getContentType().getMediaType(), "text/plain", (short) 5))
                        {
                            CodePage[] encoding = new CodePage[] { null };
                            boolean res = altview.getContentType().getCharSet() != null && !CharsetLookup.tryGetEncoding(altview.getContentType().getCharSet(), encoding);
                            CodePage ec = encoding[0];
                            if (res)
                            {
                                altview.getContentType().setCharSet("utf-8");
                            }
                            altview.setBody(this.plainText, altview.getContentType());
                        }
                    }
                }
                // With no views at all, setTextBody creates the plain view.
                if (this.getAlternateViews().size() == 0)
                {
                    this.setTextBody(this.plainText);
                }
            }
        }
    }

    private void loadMimeRoot(SecureHeader mime)
    {
        // A new header object is built from the parsed top-level headers before the body parts are
        // sorted.
        this.core = new MessageHeaderProperties(mime.getHeaders());
        loadMimeByType(mime);
        // decodeTextPart sets preferredEncoding for each decoded text part. This fallback chain
        // (subject charset, then the entity's encoding) therefore only applies when no text part
        // was decoded and nothing had set an encoding before.
        if (this.preferredEncoding == null)
        {
            if (getSubjectCharset() != null)
            {
                this.preferredEncoding = getSubjectCharset();
            }
            else
            {
                this.preferredEncoding = mime.getEncoding();
            }
        }
    }

    private void loadMultipartRoot(MailHeader part)
    {
        // Sorts the children of a multipart/alternative. Input that is not a MultipartEntity, or
        // has no parts, is ignored.
        if (part == null || TypeUtils.tryCast(part, MultipartEntity.class) == null)
        {
            return;
        }
        registerBoundary((MailHeader) TypeUtils.tryCast(part, MultipartEntity.class));
        Collection parts = ((MultipartEntity) part).getParts();
        if (parts == null || parts.size() < 1)
        {
            return;
        }
        for (Object item : parts)
        {
            // Each child is cast to MimePart. A child without a Content-Type gets
            // application/octet-stream written back onto it.
            MimePart currentPart = (MimePart) item;
            ContentType contentType = currentPart.getContentType();
            if (contentType == null)
            {
                contentType = new ContentType("application/octet-stream");
                currentPart.setContentType(contentType);
            }
            String mediaType = StringExtensions.toLower(contentType.getMediaType());
            switch (contentTypeIds.indexOf(mediaType))
            {
                case 5:
                {
                    // A multipart/related child is loaded into a fresh view, which is kept only
                    // when the related group gave it non-empty content.
                    AlternateView view = new AlternateView();
                    loadMultipartIntoView(currentPart, view);
                    if (view.getContentStream() != null && view.getContentStream().getLength() > 0L)
                    {
                        getAlternateViews().addItem(view);
                    }
                    break;
                }
                case 8:
                    loadMultipartBody(currentPart, true);
                    break;
                case 11:
                    loadPlainPart(currentPart, false, null);
                    break;
                case 12:
                    loadHtmlPart(currentPart, false, null);
                    break;
                default:
                    if (currentPart.getHeaders().containsKey("Content-Disposition")
                        && "attachment".equals(currentPart.getHeaders().get_Item("Content-Disposition"))
                        || StringExtensions.startsWith(mediaType, "application/")
                        && !StringExtensions.isNullOrEmpty(contentType.getName()))
                    {
                        getAttachments().addItem(new Attachment(currentPart));
                    }
                    else
                    {
                        getAlternateViews().addItem(new AlternateView(currentPart));
                    }
                    break;
            }
        }
    }

    private String decodeTextPart(MimePart part, boolean trimNeeded, AlternateView contentView)
    {
        String decodedBody = null;
        // With no target view, a part with an attachment disposition is turned into an attachment
        // and null is returned, so the calling loader leaves its text field null.
        if (contentView == null)
        {
            ContentDisposition contentDisposition = part.getContentDisposition();
            if (contentDisposition != null &&
                StringExtensions.equals(contentDisposition.getDispositionType(), "attachment", (short) 5))
            {
                addAttachmentPart(part, trimNeeded);
                return decodedBody;
            }
        }
        // Missing or empty content returns null without touching preferredEncoding.
        if (part.getContent() == null || part.getContent().getLength() == 0)
        {
            return decodedBody;
        }
        ContentType contentType = part.getContentType();
        // Charset order: first the encoding from the load options in StaticState.cachedEncoding,
        // then the part's declared charset. Only when both fail are the other sources tried: a
        // charset= in the HTML, then one detected from the Subject header, then the parser
        // default. tryGetEncoding writes its result into array[0].
        CodePage[] array = new CodePage[] { StaticState.cachedEncoding, };
        boolean res = ((array[0] == null) && ((contentType == null) || !CharsetLookup.tryGetEncoding(contentType.getCharSet(), array)));
        CodePage cache = array[0];
        if (res)
        {
            if (contentType != null && "text/html".equals(contentType.getMediaType()))
            {
                // The HTML is decoded once with the default code page only to find the charset=
                // value inside it.
                CodePage tempCp = parseCharsetFromHtml(CodePage.getDefault().getString(((MemoryStream) part.getContent()).toArray()));
                if (tempCp != null)
                {
                    cache = tempCp;
                    // When the HTML names a charset and the subject had none, the subject's raw
                    // bytes are decoded again with that charset, so the subject and the HTML
                    // agree.
                    if (this.getSubjectCharset() == null)
                    {
                        if (!StringExtensions.isNullOrEmpty(this.getSubject()))
                        {

                            SubjectValue subjValue = TypeUtils.tryCast(core.getHeaders().getFirstValue(HeaderTable.nameByIndex(29)), SubjectValue.class);
                            if (subjValue != null && subjValue.getRawBytes() != null && Array.boxing(subjValue.getRawBytes()).getLength() > 0)
                            {
                                this.setSubject(cache.getString(subjValue.getRawBytes()));
                            }
                        }
                    }
                }
            }
            if (cache == null)
            {
                if (this.getHeaders() != null && this.getHeaders().containsKey("Subject"))
                {
                    cache = MailHeader.detectEncoding(this.getHeaders().get_Item("Subject"));
                }
            }
            if (cache == null)
            {
                cache = MimeParser.getDefaultEncoding();
            }
        }
        if (cache.getCodePage() == 50220)
        {
            // check for "high-bit" bytes
            boolean hasHighBitBytes = this.hasHighBitByte(part.getContent());
            if (hasHighBitBytes == true)
            {
                // if we have a wrong charset assignment for multibyte stream, then correct it
                cache = CodePage.fromCodePage(932);
            }
        }
        part.resetContent();
        StreamReader body = new StreamReader(part.getContent(), cache);
        try
        {
            // Collapses doubled carriage returns, so a\r\r\nb becomes a\r\nb.
            decodedBody = StringExtensions.replace(body.readToEnd(), "\r\r\n", "\r\n");
            // When trimming is requested, one trailing line break is removed: Hi\r\n and Hi\n both
            // become Hi, while Hi\n\n keeps one \n.
            if (trimNeeded == true && StringExtensions.isNullOrEmpty(decodedBody) == false)
            {
                if (StringExtensions.endsWith(decodedBody, "\r\n"))
                {
                    decodedBody = StringExtensions.substring(decodedBody, 0, decodedBody.length() - 2);
                }
                else if (decodedBody.charAt(decodedBody.length() - 1) == '\n')
                {
                    decodedBody = StringExtensions.substring(decodedBody, 0, decodedBody.length() - 1);
                }
            }
        }
        finally
        {
            if (body != null)
            {
                body.dispose();
            }
        }
        if (StringExtensions.isNullOrEmpty(decodedBody) == false)
        {
            if (contentView == null)
            {
                // Decoded text goes into a new alternate view when none was given, and into the
                // given view otherwise. In both cases the part's remaining headers are copied onto
                // the view.
                AlternateView currentView = AlternateView.createAlternateViewFromString(decodedBody, contentType);
                copyPartHeaders(part, currentView.getPart().headers);
                this.getAlternateViews().addItem(currentView);
            }
            else
            {
                contentView.setBody(decodedBody, contentType);
                copyPartHeaders(part, contentView.getPart().headers);
            }
        }
        // The charset used here becomes the message's preferred encoding, so after loading it
        // reflects the last decoded text part.
        this.preferredEncoding = cache;
        return decodedBody;
    }

    private boolean hasHighBitByte(Stream stream)
    {
        // Scans from the current position and stops at the first byte with bit 0x80 set, such as
        // 0xA4. The position is set to 0 on both exits so the content can be read again from its
        // start.
        int bt = 0;
        while ((bt = stream.readByte()) != -1)
        {
            if ((bt & 0x80) > 0)
            {
                // if the high-bit is set, then yes, get out of here
                stream.setPosition(0L);
                return true;
            }
        }
        stream.setPosition(0L);
        return false;
    }

    private void loadMimeByType(SecureHeader mime)
    {
        if (mime == null)
        {
            throw new ArgumentNullException("mime");
        }
        // The root's boundary is recorded first, and signed is taken from the parsed entity.
        registerBoundary((MailHeader) mime);
        signed = mime.isSigned();
        ContentType contentType = mime.getContentType();
        // A root without Content-Type is treated as text/plain, and that type is written back onto
        // the entity.
        if (contentType == null)
        {
            contentType = new ContentType("text/plain");
            mime.setContentType(contentType);
        }
        String mediaType = StringExtensions.toLower(contentType.getMediaType());
        switch (contentTypeIds.indexOf(mediaType))
        {
            // application/pkcs7-mime (position 1) is kept whole as a single attachment.
            case 1:
                addAttachmentPart((MimePart) mime, true);
                break;
            case 5:
                loadMultipartLinkedResources(mime);
                break;
            case 6:
                loadMultipartRoot((MailHeader) mime);
                break;
            // For multipart/parallel and multipart/mixed, an empty multipart marked as an
            // attachment stays an attachment. Otherwise the first child is the body and the rest
            // are sorted by loadMultipartBody.
            case 7:
            case 8:
                if (mime.getParts() != null &&
                    mime.getParts().size() == 0 && mime.getContentDisposition() != null &&
                    "attachment".equals(mime.getContentDisposition().getDispositionType()))
                {
                    addAttachmentPart((MimePart) mime, true);
                }
                else
                {
                    loadMultipartBody((MailHeader) mime, true);
                }
                break;
            case 11:
                loadPlainPart(mime, true, null);
                break;
            case 12:
                loadHtmlPart(mime, true, null);
                break;
            // An application/ms-tnef root goes to loadPartAsBody, which may unpack it.
            case 13:
                loadPartAsBody((MimePart) mime);
                break;
            default:
                // Unlisted types fall back by family: other multipart types load as a body, other
                // text types as plain text, and everything else as one attachment.
                if (StringExtensions.startsWith(mediaType, "multipart/"))
                {
                    loadMultipartBody((MailHeader) mime, true);
                }
                else if (StringExtensions.startsWith(mediaType, "text/"))
                {
                    loadPlainPart(mime, true, null);
                }
                else
                {
                    addAttachmentPart((MimePart) mime, true);
                }
                break;
        }
    }

    private void loadHtmlPart(MimePart part, boolean isWholeBody, AlternateView view)
    {
        if (part == null)
        {
            return;
        }
        // Only the first HTML part with text becomes htmlText, and later HTML parts become
        // attachments. If decoding returned null, htmlText stays null and a later HTML part can
        // still take its place.
        if (this.htmlText == null)
        {
            this.htmlText = decodeTextPart(part, isWholeBody, view);
            if (StringExtensions.isNullOrEmpty(this.htmlText) == false)
            {
                this.bodyHtml = true;
            }
        }
        else
        {
            addAttachmentPart(part, isWholeBody);
        }
    }

    private void loadPlainPart(MimePart part, boolean isWholeBody, AlternateView view)
    {
        if (part == null)
        {
            return;
        }
        // Same first-wins rule as loadHtmlPart, but plain text never sets bodyHtml.
        if (this.plainText == null)
        {
            this.plainText = this.decodeTextPart(part, isWholeBody, view);
        }
        else
        {
            this.addAttachmentPart(part, isWholeBody);
        }
    }

    private void loadPartAsBody(MimePart part)
    {
        if (part == null)
        {
            throw new ArgumentNullException("part");
        }
        part.resetContent();
        // Unpacks only when the part is TNEF and TNEF is not preserved; otherwise the whole part
        // becomes one attachment.
        if (TnefDocument.isTnefAttachment(part) == false || preserveTnef)
        {
            addAttachmentPart(part, true);
        }
        else
        {
            BinaryReader reader = new BinaryReader(part.getContent());
            try
            {
                // The whole content is copied into a byte array and parsed from a fresh
                // MemoryStream, independent of the part's stream position.
                byte[] data = new byte[(int) reader.getBaseStream().getLength()];
                reader.read(data, 0, Array.boxing(data).getLength());
                TnefDocument doc = new TnefDocument(new MemoryStream(data));
                applyTnefContent(doc);
                // isEncoded marks a TNEF document that came from the message body itself;
                // rebuildMimeStructure and rebuildTnefContent branch on it when saving.
                doc.isEncoded = true;
                tnefAttachment = doc;
            }
            finally
            {
                if (reader != null)
                {
                    reader.dispose();
                }
            }
        }
    }

    private void registerBoundary(MailHeader part)
    {
        // Keeps each non-empty boundary once, in the order the parts are visited.
        // rebuildMimeStructure hands this list to MultipartEntity when preserveOriginalBoundaries
        // is set.
        if (part.getContentType() != null &&
            !StringExtensions.isNullOrEmpty(part.getContentType().getBoundary()) &&
            !boundaries.containsItem(part.getContentType().getBoundary()))
        {
            this.boundaries.addItem(part.getContentType().getBoundary());
        }
    }

    private void loadRelatedParts(MailHeader part)
    {
        // Reads a multipart/report: text/plain children load as plain text,
        // message/delivery-status and message/rfc822 children become attachments, and other types
        // are skipped.
        if (part == null || TypeUtils.tryCast(part, MultipartEntity.class) == null)
        {
            return;
        }
        registerBoundary((MailHeader) TypeUtils.tryCast(part, MultipartEntity.class));
        Collection parts = ((MultipartEntity) part).getParts();
        if (parts == null || parts.size() < 1)
        {
            return;
        }
        for (int i = 0; i < parts.size(); i++)
        {
            ContentType contentType = ((MailHeader) parts.get_Item(i)).getContentType();
            if (contentType == null)
            {
                // A missing Content-Type defaults to text/plain here, unlike the octet-stream
                // default in the other loaders.
                contentType = new ContentType("text/plain");
                ((MailHeader) parts.get_Item(i)).setContentType(contentType);
            }
            switch (contentTypeIds.indexOf(StringExtensions.toLower(contentType.getMediaType())))
            {
                case 11:
                    loadPlainPart(TypeUtils.tryCast(parts.get_Item(i), MimePart.class), false, null);
                    break;
                case 14:
                    this.getAttachments().addItem(new Attachment((MimePart) parts.get_Item(i)));
                    break;
                case 15:
                    this.getAttachments().addItem(new Attachment((MimePart) parts.get_Item(i)));
                    break;
                default:
                    break;
            }
        }
    }

    private void loadMultipartBody(MailHeader part, boolean isWholeBody)
    {
        if (part == null || TypeUtils.tryCast(part, MultipartEntity.class) == null)
        {
            return;
        }
        registerBoundary((MailHeader) TypeUtils.tryCast(part, MultipartEntity.class));
        Collection parts = ((MultipartEntity) part).getParts();
        if (parts == null || parts.size() < 1)
        {
            return;
        }
        // The first child is the body, and its type picks the loader. A first child that is
        // neither text nor a known multipart becomes an attachment, kept whole when isWholeBody is
        // true.
        ContentType contentType = ((MailHeader) parts.get_Item(0)).getContentType();
        if (contentType == null)
        {
            contentType = new ContentType("application/octet-stream");
            ((MailHeader) parts.get_Item(0)).setContentType(contentType);
        }
        String mediaType = StringExtensions.toLower(contentType.getMediaType());
        switch (contentTypeIds.indexOf(mediaType))
        {
            case 5:
                loadMultipartLinkedResources((MailHeader) parts.get_Item(0));
                break;
            case 6:
                loadMultipartRoot((MailHeader) parts.get_Item(0));
                break;
            case 8:
                loadMultipartBody((MailHeader) parts.get_Item(0), false);
                break;
            case 11:
                loadPlainPart(TypeUtils.tryCast(parts.get_Item(0), MimePart.class), false, null);
                break;
            case 12:
                loadHtmlPart(TypeUtils.tryCast(parts.get_Item(0), MimePart.class), false, null);
                break;
            // multipart/report (position 16) is read by loadRelatedParts.
            case 16:
                loadRelatedParts((MailHeader) parts.get_Item(0));
                break;
            default:
                if (StringExtensions.startsWith(mediaType, "text/"))
                {
                    loadPlainPart(TypeUtils.tryCast(parts.get_Item(0), MimePart.class), false, null);
                }
                else
                {
                    addAttachmentPart(TypeUtils.tryCast(parts.get_Item(0), MimePart.class), isWholeBody);
                }
                break;
        }
        // Every later child counts as content after the body.
        for (int i = 1; i < parts.size(); i++)
        {
            MailHeader currentPart = (MailHeader) parts.get_Item(i);
            ContentType currentType = currentPart.getContentType();
            if (currentType == null)
            {
                currentType = new ContentType("application/octet-stream");
                currentPart.setContentType(currentType);
            }
            switch (contentTypeIds.indexOf(StringExtensions.toLower(currentType.getMediaType())))
            {
                // Nested multiparts here (related, alternative, parallel, mixed, appledouble) are
                // flattened: each of their direct children is cast to MimePart and added as an
                // attachment.
                case 5:
                case 6:
                case 7:
                case 8:
                case 17:
                {
                    Collection inner = ((MultipartEntity) parts.get_Item(i)).getParts();
                    if (inner != null && inner.size() >= 1)
                    {
                        for (Object attachmentPart : inner)
                        {
                            addAttachmentPart((MimePart) attachmentPart, false);
                        }
                    }
                    break;
                }
                case 11:
                    // A later text/plain part becomes an attachment when its raw
                    // Content-Disposition equals attachment or its Content-Type has a name.
                    // Otherwise loadPlainPart takes it, and that method also attaches it when
                    // plainText is already set.
                    if ((currentPart.getHeaders().containsKey("Content-Disposition")) &&
                        ("attachment".equals(currentPart.getHeaders().get_Item("Content-Disposition")))
                        ||
                        !StringExtensions.isNullOrEmpty(currentPart.getContentType().getName()))
                    {
                        this.getAttachments().addItem(new Attachment(TypeUtils.tryCast(parts.get_Item(i), MimePart.class)));
                    }
                    else
                    {
                        this.loadPlainPart(TypeUtils.tryCast(parts.get_Item(i), MimePart.class), false, null);
                    }
                    break;
                default:
                {
                    MimePart altPart = TypeUtils.tryCast(parts.get_Item(i), MimePart.class);
                    if (altPart != null)
                    {
                        // A MimePart with a stored value becomes a linked resource when it is
                        // marked inline, or when the HTML already loaded from the first child
                        // contains a string formatted from the trimmed stored value. Otherwise it
                        // is an attachment, so the body must be loaded before this loop.
                        if (altPart.getStoredValue() != null
                            && ((altPart.getContentDisposition() != null && altPart.getContentDisposition().getInline()) ||
                                (htmlText != null &&
                                    StringExtensions.contains(htmlText, StringExtensions.format("", new Object[] { StringExtensions.trimEnd(StringExtensions.trimStart(altPart.getStoredValue(), new char[] {}), new char[] {}) })))))
                        {
                            getLinkedResources().addItem(new LinkedResource(altPart));
                        }
                        else
                        {
                            addAttachmentPart(TypeUtils.tryCast(parts.get_Item(i), MimePart.class), false);
                        }
                    }
                    break;
                }
            }
        }
    }

    private void loadMultipartIntoView(MailHeader part, AlternateView view)
    {
        if (part == null || TypeUtils.tryCast(part, MultipartEntity.class) == null)
        {
            return;
        }
        registerBoundary((MailHeader) TypeUtils.tryCast(part, MultipartEntity.class));
        Collection parts = ((MultipartEntity) part).getParts();
        if (parts == null || parts.size() < 1)
        {
            return;
        }
        for (Object item : parts)
        {
            MimePart currentPart = (MimePart) item;
            ContentType contentType = currentPart.getContentType();
            if (contentType == null)
            {
                contentType = new ContentType("application/octet-stream");
                currentPart.setContentType(contentType);
            }
            switch (contentTypeIds.indexOf(StringExtensions.toLower(contentType.getMediaType())))
            {
                // A nested multipart/alternative is sorted at message level, not into this view.
                case 6:
                    loadMultipartRoot(currentPart);
                    break;
                case 11:
                    // Text parts are decoded into the passed view, which makes the view the body
                    // of this related group.
                    loadPlainPart(currentPart, false, view);
                    break;
                case 12:
                    loadHtmlPart(currentPart, false, view);
                    break;
                default:
                    // Other parts become the view's linked resources only once the view has
                    // content. Parts that come before the text part therefore land in the
                    // message's linked resources.
                    if (view.getContentStream() != null && view.getContentStream().getLength() > 0L)
                    {
                        view.getLinkedResources().addItem(new LinkedResource(currentPart));
                        break;
                    }
                    getLinkedResources().addItem(new LinkedResource(currentPart));
                    break;
            }
        }
    }

    private void removePlainTextView()
    {
        AlternateView toRemove = null;

        // At most one view is picked, and it is removed after the loop, so the collection is not
        // changed while it is being iterated.
        for (AlternateView view : getAlternateViews())
        {
            if (view != null)
            {
                if (0 == StringExtensions.compare(view.getContentType().getMediaType(), "", (short) 5))
                {
                    toRemove = view;
                    break;
                }
            }
        }
        if (toRemove != null)
        {
            getAlternateViews().removeItem(toRemove);
        }
    }

    private void loadMultipartLinkedResources(MailHeader part)
    {
        // Sorts the children of a multipart/related found at the root or as the first body child.
        // Nested alternative, plain and HTML parts fill the message bodies.
        if (part == null || TypeUtils.tryCast(part, MultipartEntity.class) == null)
        {
            return;
        }
        registerBoundary((MailHeader) TypeUtils.tryCast(part, MultipartEntity.class));
        Collection parts = ((MultipartEntity) part).getParts();
        if (parts == null || parts.size() < 1)
        {
            return;
        }
        for (Object item : parts)
        {
            MimePart currentPart = (MimePart) item;
            ContentType contentType = currentPart.getContentType();
            if (contentType == null)
            {
                contentType = new ContentType("application/octet-stream");
                currentPart.setContentType(contentType);
            }
            String mediaType = StringExtensions.toLower(contentType.getMediaType());
            switch (contentTypeIds.indexOf(mediaType))
            {
                case 6:
                    loadMultipartRoot(currentPart);
                    break;
                case 11:
                    loadPlainPart(currentPart, false, null);
                    break;
                case 12:
                    loadHtmlPart(currentPart, false, null);
                    break;
                default:
                {
                    ContentDisposition disposition = TypeUtils.tryCast(currentPart.getHeaders().getFirstValue("Content-Disposition"), ContentDisposition.class);

                    if ((disposition == null && StringExtensions.startsWith(mediaType, "application/"))
                        ||
                        (disposition != null && StringExtensions.equals(disposition.getDispositionType(), "attachment", (short) 5)))
                    {
                        addAttachmentPart(currentPart, false);
                    }
                    else
                    {
                        this.getLinkedResources().addItem(new LinkedResource(currentPart));
                    }
                    break;
                }
            }
        }
    }

    private String generateAttachmentName(MimePart part)
    {
        if (part == null)
        {
            throw new ArgumentNullException("part");
        }
        ContentType contentType = part.getContentType();
        // The name starts from the next attachment ordinal (current count plus one), and an
        // extension is then chosen by media type.
        String name = StringExtensions.format("", new Object[] { Integer.valueOf(this.attachments.size() + 1) });
        if (contentType.getMediaType() != null)
        {
            switch (contentTypeIds.indexOf(StringExtensions.toLower(contentType.getMediaType())))
            {
                case 11:
                    name = StringExtensions.concat(new String[] { name, ".txt" });
                    break;
                case 14:
                    name = "details.txt";
                    break;
                case 15:
                {
                    // For message/rfc822, the embedded message's Subject replaces the name when
                    // its headers parse. Parse errors are swallowed and the ordinal name stays.
                    // The content is reset before and after the header read, so the attachment
                    // later reads from its start.
                    if (part.getContent() != null &&
                        part.getContent().getLength() > 0)
                    {
                        part.resetContent();
                        SubjectValue subject = null;

                        try
                        {
                            MimeParser parser = new MimeParser(part.getContent());
                            HeaderCollection col = parser.readHeaders();
                            part.resetContent();
                            subject = TypeUtils.tryCast(col.getFirstValue(HeaderTable.nameByIndex(29)), SubjectValue.class);
                        }
                        catch (RuntimeException ex)
                        {
                        }

                        if (subject != null && !StringExtensions.isNullOrEmpty(subject.getText()))
                        {
                            name = subject.getText();
                        }
                    }
                }
                break;
                case 18:
                    name = StringExtensions.concat(new String[] { name, ".bin" });
                    break;
                case 19:
                    name = StringExtensions.concat(new String[] { name, ".gif" });
                    break;
                case 20:
                    name = StringExtensions.concat(new String[] { name, ".png" });
                    break;
                case 21:
                    name = StringExtensions.concat(new String[] { name, ".jpg" });
                    break;
                default:
                    // Unlisted types take their subtype as the extension: application/pdf has its
                    // slash at 11 and yields .pdf after the ordinal.
                    int index = StringExtensions.indexOf(contentType.getMediaType(), '/');

                    if (index > -1)
                    {
                        name = StringExtensions.concat(new String[] { name, ".", StringExtensions.substring(contentType.getMediaType(), index + 1) });
                    }
                    else
                    {
                        name = StringExtensions.concat(new String[] { name, "" });
                    }
                    break;
            }
        }
        else
        {
            name = StringExtensions.concat(new String[] { name, "" });
        }
        return name;
    }

    private void addAttachmentPart(MimePart part, boolean isWholeBody)
    {
        if (part == null)
        {
            return;
        }
        // Null parts are ignored. The part's boundary is recorded even when the part ends up
        // inside TNEF.
        registerBoundary((MailHeader) part);
        // For a whole-message body, the attachment is built from the raw content and a copy of the
        // Content-Type. The file name from Content-Disposition and the header at index 7 are
        // therefore carried over by hand below. A child part is wrapped directly.
        Attachment attachment = isWholeBody ? new Attachment(part.getContent(), part.getContentType().copy()) : new Attachment(part);
        if (isWholeBody)
        {
            String id = part.getHeaders().get_Item(HeaderTable.nameByIndex(7));
            if (StringExtensions.isNullOrEmpty(attachment.getName()))
            {
                ContentDisposition di = part.getContentDisposition();
                if (di != null && !StringExtensions.isNullOrEmpty(di.getFileName()))
                {
                    attachment.setName(di.getFileName());
                }
            }
            if (!StringExtensions.isNullOrEmpty(id))
            {
                attachment.getPart().getHeaders().set_Item(HeaderTable.nameByIndex(7), id);
            }
        }
        if (StringExtensions.isNullOrEmpty(attachment.getName()))
        {
            // Any attachment that is still unnamed gets a generated name.
            attachment.setName(generateAttachmentName(part));
        }
        // An unpreserved TNEF part is not added. Its contents are unpacked into views and
        // attachments, and the document is kept in tnefAttachment for saving.
        if (TnefDocument.isTnefAttachment(part) && preserveTnef == false)
        {
            TnefDocument tnefAttachment = new TnefDocument(attachment);
            applyTnefContent(tnefAttachment);
            this.tnefAttachment = tnefAttachment;
        }
        else
        {
            this.getAttachments().addItem(attachment);
        }
    }

    private void applyTnefContent(TnefDocument tnefAttachment)
    {
        if (tnefAttachment == null)
        {
            throw new ArgumentNullException("tnefAttachment");
        }
        byte[] rtfBody = tnefAttachment.getRtfBody();
        // The attachments inside the TNEF are added to this message first, so the loop below can
        // find the ones the HTML references.
        tnefAttachment.extractAttachments(getAttachments());
        AlternateView rtfView;
        if (rtfBody != null)
        {
            rtfView = new AlternateView(new MemoryStream(rtfBody), "");
            this.getAlternateViews().addItem(rtfView);
        }
        // The body text's code page comes back in cpg. A value of 0, or one CodePage cannot
        // create, falls back to the default.
        int[] cpg = new int[] { 0 };
        byte[] inner = tnefAttachment.getBodyTextWithCodePage(cpg);
        int cpgValue = cpg[0];
        CodePage enc = CodePage.getDefault();
        if (cpgValue != 0)
        {
            try
            {
                enc = CodePage.fromCodePage(cpgValue);
            }
            catch (RuntimeException ex)
            {
                enc = CodePage.getDefault();
            }
        }
        // When the TNEF has no HTML body, the RTF body is converted to HTML with that code page.
        if (inner == null && rtfBody != null)
        {
            inner = enc.getBytes(RtfCodec.rtfToHtml(new MemoryStream(rtfBody), enc));
        }
        if (inner != null)
        {
            // The HTML view declares the chosen code page's header name as its charset.
            ContentType contentType = new ContentType(StringExtensions.format("text/html; charset={0}", new Object[] { enc.getHeaderName() }));
            AlternateView altView = new AlternateView(new MemoryStream(inner), contentType);
            this.getAlternateViews().addItem(altView);
            if (StringExtensions.isNullOrEmpty(this.htmlText))
            {
                this.htmlText = enc.getString(inner);
            }
            if (!StringExtensions.isNullOrEmpty(this.htmlText) &&
                this.getAttachments().size() > 0)
            {
                // Iterates over an array copy because matching attachments are removed from the
                // live collection inside the loop.
                Attachment[] attachments = new Attachment[this.getAttachments().size()];
                this.getAttachments().copyToTArray(attachments, 0);
                for (Attachment attachment : attachments)
                {
                    // An attachment whose formatted content id occurs in the HTML moves into the
                    // HTML view as a linked resource with the same id, type and attributes.
                    if (StringExtensions.contains(this.htmlText, StringExtensions.format("", new Object[] { attachment.getContentId() })))
                    {
                        LinkedResource resource = new LinkedResource(new MemoryStream(((MemoryStream) attachment.getPart().getContent()).toArray()));
                        resource.setContentId(attachment.getContentId());
                        resource.setContentType(attachment.getContentType());
                        resource.attributes = attachment.attributes;
                        altView.getLinkedResources().addItem(resource);
                        this.getAttachments().removeItem(attachment);
                    }
                    if (StringExtensions.contains(this.htmlText, "src=\"objattph://\">") &&
                        StringExtensions.startsWith(attachment.getName(), "Untitled Attachment"))
                    {
                        this.htmlText = MailRtfConverter.replaceFirst(
                            this.htmlText,
                            "objattph://",
                            StringExtensions.concat(new String[]
                                {
                                    "",
                                    attachment.getContentId()
                                }));
                        byte[] imageBytes = ((MemoryStream) attachment.getPart().getContent()).toArray();
                        if (MailRtfConverter.getImageFormatId(imageBytes) != -1)
                        {
                            LinkedResource resource = new LinkedResource(new MemoryStream(imageBytes));
                            resource.setContentId(attachment.getContentId());
                            resource.setContentType(attachment.getContentType());
                            resource.attributes = attachment.attributes;
                            altView.setBody(this.htmlText, contentType);
                            altView.getLinkedResources().addItem(resource);
                            this.getAttachments().removeItem(attachment);
                        }
                    }
                }
            }
        }
    }

    private String replaceResourceReference(String html, LinkedResource resource, String ref)
    {
        String text = html;
        // File-linked resources keep their content id, and every occurrence of ref is replaced
        // with a string ending in that id. Other links first take ref as their content id.
        // Resources without a content link, and empty HTML, leave the text unchanged.
        if (resource.getContentLink() != null)
        {
            if (resource.getContentLink().isFile())
            {
                if (StringExtensions.startsWith(resource.getContentLink().getAbsoluteUri(), "file:") && !StringExtensions.isNullOrEmpty(text))
                {
                    text = StringExtensions.replace(text, ref, StringExtensions.concat(new String[]
                        {
                            "",
                            resource.getContentId()
                        }));
                }
            }
            else
            {
                if (!StringExtensions.isNullOrEmpty(text))
                {
                    resource.setContentId(ref);
                    text = StringExtensions.replace(text, ref, StringExtensions.concat(new String[]
                        {
                            "",
                            resource.getContentId()
                        }));
                }
            }
        }
        return text;
    }

    /**
     * Flag that indicates whether message should try to preserve the original boundaries of the MIME message during the save & export operation.
     * @return The flag that indicates whether message should preserve the original boundaries of the MIME message
     */
    public boolean getPreserveOriginalBoundaries()
    {
        return this.preserveOriginalBoundaries;
    }

    /**
     * Flag that indicates whether message should try to preserve the original boundaries of the MIME message during the save & export operation.
     * @param value The flag that indicates whether message should preserve the original boundaries - value.
     */
    public void setPreserveOriginalBoundaries(boolean value)
    {
        this.preserveOriginalBoundaries = value;
    }

    private void rebuildMimeStructure()
    {
        // Boundary names are set on MultipartEntity itself, not on this message, before any
        // multipart entity below is created.
        if (this.preserveOriginalBoundaries)
        {
            MultipartEntity.setBoundaryNames(new ReadOnlyCollection<String>(boundaries));
        }
        else
        {
            MultipartEntity.resetBoundaries();
        }
        // bodyView is rebuilt on each save, so the previous one is disposed first.
        if (this.bodyView != null)
        {
            this.bodyView.dispose();
            this.bodyView = null;
        }
        // Three layouts follow: attachments only, views present (with or without attachments), and
        // neither.
        if (this.getAlternateViews().size() != 0 || this.getAttachments().size() != 0)
        {
            if (this.getAlternateViews().size() == 0 &&
                this.getAttachments().size() > 0)
            {
                String existingContentTypeValue = this.core.getHeaders().get_Item("Content-Type");
                String existingDispositionValue = this.core.getHeaders().get_Item("Content-Disposition");
                // When the top headers still declare pkcs7-mime with an attachment disposition,
                // the first pkcs7-mime attachment becomes the whole content. The multipart layout
                // and bodyText are skipped.
                if (existingContentTypeValue != null &&
                    existingDispositionValue != null &&
                    (StringExtensions.indexOf(existingContentTypeValue, "application/x-pkcs7-mime", (short) 4) != -1 ||
                        StringExtensions.indexOf(existingContentTypeValue, "application/pkcs7-mime", (short) 4) != -1) &&
                    StringExtensions.indexOf(existingDispositionValue, "attachment", (short) 4) != -1)
                {
                    for (Attachment candidate : this.getAttachments())
                    {
                        if (candidate != null)
                        {
                            if ("application/x-pkcs7-mime".equals(candidate.getContentType().getMediaType()) || "application/pkcs7-mime".equals(candidate.getContentType().getMediaType()))
                            {
                                this.core.setContent(candidate.getPart());
                                return;
                            }
                        }
                    }
                }
                // Attachment-only layout: the body view comes from bodyText (as HTML when bodyHtml
                // is set) or is an empty text view. With message linked resources, it is wrapped
                // in a group whose type and start parameters point at the body.
                MultipartEntity alternateRoot = new MultipartEntity(0);
                if (!StringExtensions.isNullOrEmpty(this.bodyText))
                {
                    this.bodyView = AlternateView.fromText(this.bodyText, this.bodyCharset, this.bodyHtml ? "text/html" : null);
                }
                else
                {
                    this.bodyView = AlternateView.createAlternateViewFromString(StringExtensions.Empty);
                }
                if (this.linkedResources.size() > 0)
                {
                    MultipartEntity mpe = new MultipartEntity(3);

                    mpe.getContentType().getParameters().add("type", this.bodyView.getContentType().getMediaType());
                    mpe.setStartId(this.bodyView.getPart().getContentId());
                    mpe.getParts().addItem(this.bodyView.getPart());
                    for (LinkedResource resource : this.linkedResources)
                    {
                        resource.prepare();
                        mpe.getParts().addItem(resource.getPart());
                    }
                    alternateRoot.getParts().addItem(mpe);
                }
                else
                {
                    alternateRoot.getParts().addItem(this.bodyView.getPart());
                }
                // Each attachment is prepared and appended after the body; message/rfc822 parts
                // get transfer encoding 3.
                for (Attachment attachment : this.getAttachments())
                {
                    if (attachment != null)
                    {
                        attachment.prepare();
                        if ("message/rfc822".equals(attachment.getPart().getContentType().getMediaType()))
                        {
                            attachment.getPart().setTransferEncoding(3);
                        }
                        alternateRoot.getParts().addItem(attachment.getPart());
                    }
                }
                this.core.setContent(alternateRoot);
            }
            else
            {
                MultipartEntity signaturePart = null;
                // Layout with views: if the existing Content-Type is multipart/signed, a signed
                // container is prepared with that same header value to hold the content and the
                // signature.
                String contentType = this.core.getHeaders().get_Item("Content-Type");
                if (contentType != null && StringExtensions.indexOf(contentType, "multipart/signed", (short) 4) != -1)
                {
                    signaturePart = new MultipartEntity(0, true);
                    signaturePart.setContentType(null, new ContentType(contentType));
                }
                Object pending = null;
                MultipartEntity mixedRoot = new MultipartEntity(1);
                // bodyText, when present, comes first in the container, ahead of every alternate
                // view.
                if (!StringExtensions.isNullOrEmpty(this.bodyText))
                {
                    this.bodyView = AlternateView.fromText(this.bodyText, this.bodyCharset, this.bodyHtml ? "text/html" : null);
                    mixedRoot.getParts().addItem(this.bodyView.getPart());
                }
                for (AlternateView view : this.getAlternateViews())
                {
                    if (view != null)
                    {
                        view.prepare();
                        if (view.getLinkedResources().size() > 0)
                        {
                            MultipartEntity mpe = new MultipartEntity(3);
                            // The new related wrapper and the container swap boundary strings, so
                            // the wrapper keeps the boundary mixedRoot had before.
                            String prvbound = mixedRoot.getContentType().getBoundary();

                            mixedRoot.getContentType().setBoundary(mpe.getContentType().getBoundary());
                            mpe.getContentType().setBoundary(prvbound);
                            mpe.getContentType().getParameters().add("type", view.getContentType().getMediaType());
                            mpe.setStartId(view.getPart().getContentId());
                            mpe.getParts().addItem(view.getPart());
                            for (LinkedResource resource : view.getLinkedResources())
                            {
                                resource.prepare();
                                mpe.getParts().addItem(resource.getPart());
                            }
                            mixedRoot.getParts().addItem(mpe);
                        }
                        else
                        {
                            mixedRoot.getParts().addItem(view.getPart());
                        }
                    }
                }
                // Message-level linked resources wrap the content: a lone part is wrapped
                // directly, several parts are wrapped as the whole container, and the related
                // wrapper then takes mixedRoot's place.
                if (this.linkedResources.size() > 0)
                {
                    MultipartEntity mpe = new MultipartEntity(3);
                    if (mixedRoot.getParts().size() == 1)
                    {
                        mpe.getParts().addItem(mixedRoot.getParts().get_Item(0));
                        mpe.setStartId(((MailHeader) mixedRoot.getParts().get_Item(0)).getContentId());
                        mpe.getContentType().getParameters().add("type", ((MailHeader) mixedRoot.getParts().get_Item(0)).getContentType().getMediaType());
                    }
                    else
                    {
                        mpe.getParts().addItem(mixedRoot);
                        mpe.setStartId(mixedRoot.getContentId());
                        mpe.getContentType().getParameters().add("type", mixedRoot.getContentType().getMediaType());
                    }
                    for (LinkedResource resource : linkedResources)
                    {
                        resource.prepare();
                        mpe.getParts().addItem(resource.getPart());
                    }
                    mixedRoot = mpe;
                }
                if (this.getAttachments().size() > 0)
                {
                    MimePart cms = null;
                    MultipartEntity attachmentRoot = new MultipartEntity(0);

                    // A container with one part is unwrapped before it goes under the attachment
                    // root.
                    attachmentRoot.getParts().addItem(mixedRoot.getParts().size() == 1 ? (MailHeader) mixedRoot.getParts().get_Item(0) : mixedRoot);
                    for (Attachment attachment : this.getAttachments())
                    {
                        if (attachment != null)
                        {
                            // Signature attachments are not prepared or added; the last one seen
                            // is kept as cms.
                            if (StringExtensions.equals(attachment.getContentType().getMediaType(), "application/pkcs7-signature") ||
                                StringExtensions.equals(attachment.getContentType().getMediaType(), "application/x-pkcs7-signature"))
                            {
                                cms = attachment.getPart();
                            }
                            else
                            {
                                attachment.prepare();
                                if ("message/rfc822".equals(attachment.getPart().getContentType().getMediaType()))
                                {
                                    attachment.getPart().setTransferEncoding(3);
                                }
                                attachmentRoot.getParts().addItem(attachment.getPart());
                            }
                        }
                    }
                    // Only when the original was multipart/signed and a signature attachment
                    // exists is the output signed, as content with attachments followed by the
                    // signature. Otherwise the attachment root is written without a signature
                    // part.
                    if (signaturePart != null && cms != null)
                    {
                        signaturePart.getParts().addItem(attachmentRoot);
                        signaturePart.getParts().addItem(cms);
                        this.core.setContent(signaturePart);
                    }
                    else
                    {
                        this.core.setContent(attachmentRoot);
                    }
                }
                else
                {
                    // Without attachments, a single-part container with no bodyText is either
                    // unwrapped to its one part or kept, depending on bodyHtml and htmlText.
                    if (mixedRoot.getParts().size() == 1 && StringExtensions.isNullOrEmpty(this.bodyText))
                    {
                        if (bodyHtml && !StringExtensions.equals(bodyText, StringExtensions.Empty))
                        {
                            core.setContent(mixedRoot);
                        }
                        else if (!StringExtensions.isNullOrEmpty(this.htmlText))
                        {
                            this.core.setContent(mixedRoot);
                        }
                        else
                        {
                            this.core.setContent((MailHeader) mixedRoot.getParts().get_Item(0));
                        }
                    }
                    else
                    {
                        this.core.setContent(mixedRoot);
                    }
                }
            }
        }
        else
        {
            // Neither views nor attachments: a TNEF document that came from the body is written
            // back as raw bytes in the body view. Otherwise bodyText, if any, becomes the body
            // view.
            if (!preserveTnef && getTnefHolder() != null && getTnefHolder().isEncoded)
            {
                AlternateView av = new AlternateView();
                MemoryStream stm = new MemoryStream();

                getTnefHolder().writeTo(stm);
                av.setContent(stm.toArray());

                bodyView = av;
            }
            else if (!StringExtensions.isNullOrEmpty(this.bodyText))
            {
                String ct = this.bodyHtml ? "text/html" : null;
                this.bodyView = AlternateView.fromText(this.bodyText, this.bodyCharset, ct);
            }
            // Linked resources without a body view form a group of their own; with a body view,
            // they form a related group whose start points at the body. With no body view and no
            // resources, the header object's content is not set here.
            if (this.linkedResources.size() > 0)
            {
                if (this.bodyView == null)
                {
                    MultipartEntity related = new MultipartEntity(0);
                    for (LinkedResource resource : linkedResources)
                    {
                        if (resource != null)
                        {
                            resource.prepare();
                            related.getParts().addItem(resource.getPart());
                        }
                    }
                    this.core.setContent(related);
                }
                else
                {
                    MultipartEntity related = new MultipartEntity(3);

                    related.getContentType().getParameters().add("type", this.bodyView.getContentType().getMediaType());
                    related.setStartId(this.bodyView.getPart().getContentId());
                    related.getParts().addItem(this.bodyView.getPart());
                    for (LinkedResource resource : linkedResources)
                    {
                        resource.prepare();
                        related.getParts().addItem(resource.getPart());
                    }
                    this.core.setContent(related);
                }
            }
            else if (this.bodyView != null)
            {
                this.core.setContent(this.bodyView.getPart());
            }
        }
    }

    private void replaceAlternateView(String mediaType, AlternateView view)
    {
        for (int i = 0; i < this.alternateViews.size(); i++)
        {
            // Media types are compared ignoring case. A match is replaced in the same position and
            // its linked resources move onto the new view; for example, replacing an HTML view
            // that has two images keeps both. Without a match, the view is appended.
            if (StringExtensions.compare(
                this.alternateViews.get_Item(i).getContentType().getMediaType(),
                mediaType,
                true) == 0)
            {
                if (this.alternateViews.get_Item(i).getLinkedResources() != null)
                {
                    for (LinkedResource resource : this.alternateViews.get_Item(i).getLinkedResources())
                    {
                        view.getLinkedResources().addItem(resource);
                    }
                }
                this.alternateViews.set_Item(i, view);
                return;
            }
        }
        this.alternateViews.addItem(view);
    }

    private MailMessage buildMhtMessage(int saveOptions)
    {
        // Works on a deep clone so the MHT changes never reach this message.
        MailMessage clone = this.deepClone();
        if (StringExtensions.isNullOrEmpty(clone.htmlText) == false)
        {
            // HTML without a head gets one. When <body starts after position 0, everything before
            // it is replaced by an html element and a head with a meta charset from the clone's
            // preferred encoding. For <html><body>x</body></html>, <body is at 6, giving
            // <html><head><meta charset=...></head><body>x</body></html>.
            if (StringExtensions.indexOf(clone.htmlText, "<head", (short) 3) == -1)
            {
                int bodyPos = StringExtensions.indexOf(clone.htmlText, "<body", (short) 3);
                if (bodyPos > 0)
                {
                    StringBuilderWriter writer = new StringBuilderWriter(1024);

                    writer.appendFormat("<html><head><meta charset=\"{0}\"></head>", new Object[] { clone.preferredEncoding.getWebName() });
                    writer.append(StringExtensions.substring(clone.htmlText, bodyPos, clone.htmlText.length() - bodyPos));
                    clone.setHtmlBody(writer.toString());
                }
            }
            else if (StringExtensions.indexOf(clone.htmlText, "charset=", (short) 3) != -1 && clone.getSubjectCharset() != null)
            {
                // HTML that already has a head keeps it; a charset= inside it is rewritten to the
                // subject charset if one is set, and otherwise to the preferred encoding.
                this.replaceCharsetInHtml(clone, clone.getSubjectCharset());
            }
            else if (StringExtensions.indexOf(clone.htmlText, "charset=", (short) 3) != -1 && clone.preferredEncoding != null)
            {
                this.replaceCharsetInHtml(clone, clone.preferredEncoding);
            }
        }
        else
        {
            // Without HTML, the plain text (or else bodyText) is converted to HTML; an ASCII
            // encoding is swapped for the default code page for this conversion.
            if (clone.plainText != null)
            {
                if (clone.resolveEncoding() != null)
                {
                    clone.setHtmlBody(RtfCodec.plainTextToHtml(
                        clone.plainText,
                        clone.resolveEncoding().equals(CodePage.getAscii()) ? CodePage.getDefault() : clone.resolveEncoding()));
                }
                else
                {
                    clone.setHtmlBody(RtfCodec.plainTextToHtml(clone.plainText));
                }
            }
            else
            {
                if (clone.bodyText != null)
                {
                    clone.setHtmlBody(RtfCodec.plainTextToHtml(clone.bodyText));
                }
            }
        }
        // Save-option bits: 1 runs MhtMessageFormatter with the flags from mapMhtFlags, 2 keeps
        // non-inline attachments, and 8 sets transfer encoding 3 on every view, resource and
        // attachment.
        if ((saveOptions & 1) == 1)
        {
            new MhtMessageFormatter().format(clone, mapMhtFlags(saveOptions));
        }
        if ((saveOptions & 2) != 2)
        {
            // Walks backwards so that removeAt does not shift indexes still to be visited.
            for (int i = clone.getAttachments().size() - 1; i >= 0; --i)
            {
                if (clone.getAttachments().get_Item(i).getContentDisposition().getInline() == false)
                {
                    clone.getAttachments().removeAt(i);
                }
            }
        }
        if ((saveOptions & 8) == 8)
        {
            for (AlternateView av : clone.getAlternateViews())
            {
                av.setTransferEncoding(3);
                for (LinkedResource resource : av.getLinkedResources())
                {
                    resource.setTransferEncoding(3);
                }
            }
            for (Attachment attachment : clone.getAttachments())
            {
                attachment.setTransferEncoding(3);
            }
            for (LinkedResource resource : clone.getLinkedResources())
            {
                resource.setTransferEncoding(3);
            }
        }
        // All headers except Content-Type are dropped, and the header named by index 16 is set to
        // 1.0.
        String existingContentType = clone.getHeaders().get_Item("Content-Type");
        clone.getHeaders().clear();
        if (!StringExtensions.isNullOrEmpty(existingContentType))
        {
            clone.getHeaders().set_Item("Content-Type", existingContentType);
        }
        clone.getHeaders().set_Item(HeaderTable.nameByIndex(16), "1.0");
        return clone;
    }

    private void replaceCharsetInHtml(MailMessage message, CodePage newCp)
    {
        // Takes the text between the first charset= and the next >, and replaces every occurrence
        // of it with the new web name followed by a quote. For content="text/html;
        // charset=iso-8859-1">, the old text is iso-8859-1" and becomes utf-8" when the new web
        // name is utf-8.
        int pos = StringExtensions.indexOf(message.htmlText, "charset=", (short) 3);
        if (pos != -1)
        {
            int endPos = StringExtensions.indexOf(message.htmlText, ">", pos);
            String oldCharset = StringExtensions.substring(message.htmlText, pos + "charset=".length(), endPos - (pos + "charset=".length()));

            message.htmlText = StringExtensions.replace(
                message.htmlText,
                oldCharset,
                StringExtensions.concat(new Object[]
                    {
                        newCp.getWebName(),
                        Character.valueOf('"')
                    }));
        }
    }

    private int mapMhtFlags(int saveOptions)
    {
        // Bit 4 becomes formatter flag 1 and bit 16 becomes flag 2; saveOptions 0x14 gives 3, and
        // other bits are ignored.
        int result = 0;
        if ((saveOptions & 4) == 4)
        {
            result |= 1;
        }
        if ((saveOptions & 0x10) == 16)
        {
            result |= 2;
        }
        return result;
    }

    private int getSaveFlags()
    {
        // Header writing maps to 1 and outline attachments to 2; with both toggles at their
        // default true, the result is 3.
        int flags = 0;
        if (this.writeHeaderToMht)
        {
            flags |= 1;
        }
        if (this.writeOutlineAttachmentsToMht)
        {
            flags |= 2;
        }
        return flags;
    }

    private CodePage parseCharsetFromHtml(String htmlBody)
    {
        if (StringExtensions.isNullOrEmpty(htmlBody))
        {
            return null;
        }
        CodePage cp = null;

        // Extracts the same charset= slice as replaceCharsetInHtml, strips double quotes and
        // passes the rest to CodePage.forName; charset="utf-8"> gives utf-8. An empty or null
        // body, a missing charset= or an unknown name yields null.
        int pos = StringExtensions.indexOf(htmlBody, "charset=", (short) 3);
        if (pos != -1)
        {
            int endPos = StringExtensions.indexOf(htmlBody, ">", pos);
            String charset = StringExtensions.substring(htmlBody, pos + "charset=".length(), endPos - (pos + "charset=".length()));

            try
            {
                cp = CodePage.forName(StringExtensions.replace(charset, "\"", StringExtensions.Empty));
            }
            catch (RuntimeException ex)
            {
            }
        }
        return cp;
    }
}
