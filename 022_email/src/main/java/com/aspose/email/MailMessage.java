package com.aspose.email;
import com.aspose.email.internal.common.ClassMarker;
import com.aspose.email.internal.lang.EntropySource;
import com.aspose.email.internal.b.Formatter;
import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.email.internal.lang.ObjectUtils;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.DateTime;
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

/**
 <p>Represents an email message that can be sent using the SmtpClient class.</p>
*/
@ClassMarker
public class MailMessage extends HeaderBase implements IMessage, IPreferredTextEncodingProvider, IDisposable, IGenericEnumerable<MailMessage>, Closeable {

    interface BodyEncoder
    {
        byte[] transform(byte[] bodyBytes, boolean isAppendCharset);

        String getName2();
    }

    private final String uniqueId = StringUtil.concat(new String[] {GuidGenerator.newGuid().toString(), StringDecoder.decode(new byte[] {}),
            DateTime.getNow().toLongTimeString(), StringDecoder.decode(new byte[] {}), Formatter.format(new EntropySource().next())});
    private static final String blankText = StringDecoder.decode(new byte[] {});
    private static final String separator = StringDecoder.decode(new byte[] {});
    private static final String attachmentMarker = StringDecoder.decode(new byte[] {});
    private static final String headerValueFour= StringDecoder.decode(new byte[] {});
    private static final String encryptedHeaderName = StringDecoder.decode(new byte[] {});
    private static final String attachmentHeaderName = StringDecoder.decode(new byte[] {});
    private static final String defaultText = StringDecoder.decode(new byte[] {});

    private Object loadState = new BlobEntry();
    AlternateViewCollection alternateViews = new AlternateViewCollection();
    AttachmentCollection attachments = new AttachmentCollection();
    LinkedResourceCollection linkedResources = new LinkedResourceCollection();

    String plainBody;

    /**
     Alternative "text/html" view of an item.
    */
    String htmlBody;

    com.aspose.email.internal.text.TextEncoding bodyEncoding;
    boolean bodyChecked;
    boolean disposed;

    MessageEnvelope mimeEntity2;

    private String[] cachedHeaderNames;

    /**
     Delivery status notifications.
    */
    int deliveryNotificationOptions = 0;

    com.aspose.email.internal.text.TextEncoding baseUri;
    private AlternateView mainView;
    boolean contentLoaded;
    private TnefContainer tnefData;
    List<String> references = new List<String>();

    Stream cachedStream;

    private final Dictionary<PropertyDescriptor, Object> propertyValues = new Dictionary<PropertyDescriptor, Object>();

    private boolean isLoaded;
    private boolean charsetOverride;
    boolean isClosed = false;
    private MimeEntity mimeEntity;
    private MailAddress sender;

    private static final ThreadLocal<Integer> depth = new ThreadLocal<Integer>();
    private MailboxInfo itemInfo;
    private boolean converted;

    BodyEncoder mimeListener;
    private ConversionProgressEventHandler conversionProgressHandler;

    /**
     <p>Initializes a new instance of the MailMessage class by
     using
     the specified System.String instances that contain
     the from address information, to address information, subject, and
     body
     information.</p>
     @param from A System.String that contains the from address information.
     @param to A System.String that contains the to address information.
     @param subject A System.String that contains the subject line for the message.
     @param body A System.String that contains the message body.
    */
    public MailMessage(String from, String to, String subject, String body) {
        this(from, to);
        setSubject(subject);
        setBody(body);
    }

    /**
     <p>Initializes a new instance of the MailMessage class by
     using
     the System.String instances that contain
     the from address information and to address information.</p>
     @param from A System.String that contains the from address information.
     @param to A System.String that contains the to address information.
    */
    public MailMessage(String from, String to) {
        this(true);

        if (from == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));

        if (to == null)
            throw new ArgumentNullException("");

        if (from.length() == 0)
            throw new ArgumentException(StringUtil.format("The parameter '{0}' cannot be an empty string.", new Object[] {StringDecoder.decode(new byte[] {})}), StringDecoder.decode(new byte[] {}));

        if (to.length() == 0)
            throw new ArgumentException(StringUtil.format("The parameter '{0}' cannot be an empty string.", new Object[] {""}), "");

        mimeEntity2.setSenderAddress(new MailAddress(from));
        mimeEntity2.getReplyTo().add(to);
    }

    /**
     <p>Initializes a new instance of the MailMessage
     class.</p>
    */
    public MailMessage() {
        this(true);
    }

    MailMessage(boolean increaseCredit) {
        mimeEntity2 = new MessageEnvelope(this);
        getHeaders().add(attachmentHeaderName, "1");
        getHeaders().set_Item(NameTable.nameAt(16), StringDecoder.decode(new byte[] {}));
        registerEventHandlers();
        if (increaseCredit && MeteredConfig.isLicensed())
            Metered.reportRequest();
    }

    /**
     <p>Initializes a new instance of the MailMessage class by
     using
     the specified System.Net.Mail.MailAddress instances that contains
     the from address and to address information.</p>
     @param from A System.Net.Mail.MailAddress that contains the 
     from address information.
     @param to A System.Net.Mail.MailAddress that contains the 
     to address information.
    */
    public MailMessage(MailAddress from, MailAddress to) {
        this(true);

        if (from == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));

        if (to == null)
            throw new ArgumentNullException("");

        mimeEntity2.setSenderAddress(from);
        mimeEntity2.getReplyTo().addMailAddress(to);
    }

    private MailMessage(MimeEntity mime) {
        this(mime, new EmlLoadOptions());
    }

    private MailMessage(MimeEntity mime, EmlLoadOptions options) {
        if (options.getTextEncoding() != null) {
            setDefaultEncoding(options.getTextEncoding());
            charsetOverride = true;
        }
        isLoaded = options.getPreserveEmbeddedMessageFormat();
        setMetered(options.getPreserveTnefAttachments());
        loadState = options.getSettings();
        applyMime(mime);
    }

    private void applyMime(MimeEntity mimeEntity) {
        applyLoadedData(mimeEntity, true);
        for (ReferenceAttachment attachment : ReferenceAttachment.fromHeaders(getHeaders()))
            getAttachments().addItem(attachment);

        registerEventHandlers();
    }

    
    /**
     Gets a data object containing the body of the MIME message when
     the MIME message has more than two MIME body parts.
    */
    public final String getPreamble() {
        if (getAmpMessage() != null && getAmpMessage().getSourceName() != null && getAmpMessage().getSourceName().length() > 0) {
            return getAmpMessage().getSourceName();
        }

        return null;
    }

    /**
     Sets the preamble able information of the MIME together when
     the MIME message has more than two MIME body parts.
    */
    public final void setPreamble(String value) {
        getAmpMessage().setSourceName(value);
    }

    
    /**
     Gets a data object containing the body of the MIME epilogue of the MIME together when
     the MIME message has more than two MIME body parts.
    */
    public final String getEpilogue() {
        if (getAmpMessage() != null && getAmpMessage().getSourcePath() != null && getAmpMessage().getSourcePath().length() > 0) {
            return getAmpMessage().getSourcePath();
        }

        return null;
    }

    /**
     Sets the epilogue information of the MIME together when
     the MIME message has more than two MIME body parts.
    */
    public final void setEpilogue(String value) {
        getAmpMessage().setSourcePath(value);
    }

    final Dictionary<PropertyDescriptor, Object> getPropertyMap() {
        return propertyValues;
    }

    final boolean isMetered() {
        return this.contentLoaded;
    }

    final void setMetered(boolean value) {
        this.contentLoaded = value;
    }

    /**
     Gets or sets the default encoding.
    */
    @Override
    public final Charset getPreferredTextEncoding() {
        return CharsetResolver.resolveCharset(getDefaultEncoding());
    }

    @Override
    com.aspose.email.internal.text.TextEncoding getDefaultEncoding() {
        com.aspose.email.internal.text.TextEncoding result = baseUri;

        if (result == null)
            result = com.aspose.email.internal.text.TextEncoding.getDefault();

        return result;
    }

    @Override
    public final void setPreferredTextEncoding(Charset value) {
        setDefaultEncoding(com.aspose.email.internal.text.TextEncoding.fromCharset(value));
    }

    @Override
    void setDefaultEncoding(com.aspose.email.internal.text.TextEncoding value) {
        this.baseUri = value;
        if (mimeEntity2 != null) {
            mimeEntity2.getReplyTo().setOwner(value);
            mimeEntity2.getCc().setOwner(value);
            mimeEntity2.getTo().setOwner(value);
        }
        this.bodyEncoding = value;
    }

    final String[] getRawHeaderKeys() {
        return this.cachedHeaderNames;
    }

    final void setRawHeaderKeys(String[] value) {
        this.cachedHeaderNames = value;
    }

    /**
     <p>Gets or sets the from address for this email message.</p>
    */
    @Override
    public MailAddress getFrom() {
        return mimeEntity2.getSenderAddress();
    }

    public void setFrom(MailAddress value) {
        if (value == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));

        value.reencode(baseUri);
        mimeEntity2.setSenderAddress(value);
    }

    /**
     Gets or sets the sender's address for this MailMessage.
     @return The sender's address.
    */
    public MailAddress getSender() {
        return mimeEntity2.getFrom();
    }

    /**
     Sets the sender's address.
     @param value The sender's address.
    */
    public void setSender(MailAddress value) {
        if (value != null) {
            value.reencode(baseUri);
        }

        mimeEntity2.setFrom(value);
    }

    /**
     Gets or sets the ReversePath of the message.
    */
    public MailAddress getReversePath() {
        return mimeEntity2.getReturnAddress();
    }

    public void setReversePath(MailAddress value) {
        if (value != null) {
            value.reencode(baseUri);
        }

        mimeEntity2.setReturnAddress(value);
    }

    public MailAddressCollection getReplyToList() {
        return mimeEntity2.getBcc();
    }

    public void setReplyToList(MailAddressCollection value) {
        if (value != null) {
            value.setOwner(baseUri);
        }

        mimeEntity2.setBcc(value);
    }
    @Override
    public MailAddressCollection getTo() {
        return mimeEntity2.getReplyTo();
    }

    public void setTo(MailAddressCollection value) {
        if (value != null) {
            value.setOwner(baseUri);
        }

        mimeEntity2.setReplyTo(value);
    }

    @Override
    public MailAddressCollection getBcc() {
        return mimeEntity2.getTo();
    }

    public void setBcc(MailAddressCollection value) {
        if (value != null) {
            value.setOwner(baseUri);
        }

        mimeEntity2.setTo(value);
    }

    final void setBodyHtmlFlag(boolean value) {
        mimeEntity2.setInline(value);
    }

    @Override
    public MailAddressCollection getCC() {
        return mimeEntity2.getCc();
    }

    /**
     <p>Gets or sets the value or the carbon copy (CC) recipients for this email message.</p>
    */
    public void setCC(MailAddressCollection value) {
        if (value != null) {
            value.setOwner(baseUri);
        }

        mimeEntity2.setCc(value);
    }

    /**
     Gets or sets the priority self of this MailMessage.
     @return A MailPriority self that is either
     NORMAL,
     LOW,
     or HIGH. The default is NORMAL.
    */
    public MailPriority getPriority() {
        return mimeEntity2.getPriority();
    }

    /**
     Sets the priority self of this MailMessage.
     @param value A MailPriority self.
    */
    public void setPriority(MailPriority value) {
        mimeEntity2.setPriority(value);
    }

    /**
     <p>Gets or sets the value of the Sensitivity Header for this email message.</p>
    */
    public MailSensitivity getSensitivity() {
        return mimeEntity2.getSensitivity();
    }

    public void setSensitivity(MailSensitivity value) {
        mimeEntity2.setSensitivity(value);
    }

    /**
     Gets or sets the delivery notification self option.
     @return A bit-OR of delivery notification attribute=value pairs; For example, 'SUCCESS | DELAY'.
     Default setting is 'NONE'.
    */
    public int getDeliveryNotificationOptions() {
        return deliveryNotificationOptions;
    }

    /**
     Sets the delivery notification self option.
     @param value A bit-OR of delivery notification attribute=value pairs; For example, 'SUCCESS | DELAY'.
     Default setting is 'NONE'.
     @throws ArgumentOutOfRangeException
    */
    public void setDeliveryNotificationOptions(int value) {
        if (7L < (value & 0xffffffffL)
            && value != 134217728)
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}));

        deliveryNotificationOptions = value;
    }

    /**
     <p>Gets or sets the subject line for this email message.</p>
     @return A System.String that contains the subject content.
    */
    @Override
    public String getSubject() {
        String result = mimeEntity2.getContentDescription();
        if (result == null)
            result = StringUtil.empty;

        return result;
    }

    
    /**
     Sets the subject line for this email message.
     @param value A System.String that contains the subject content.
    */
    @Override
    public void setSubject(String value) {
        mimeEntity2.setContentDescription(value);
    }

    /**
     <p>Gets the offset of the email. from GMT.</p>
     @return The offset of the email. from GMT.
    */
    public final double getTimeZoneOffset() {
        return TimeSpan.toMilliseconds(getTimeZoneSpan());
    }

    TimeSpan getTimeZoneSpan() {
        return mimeEntity2.getDuration();
    }

    /**
     <p>Sets the offset of the email. from GMT.</p>
     @param value The offset of the email. from GMT.
    */
    public final void setTimeZoneOffset(double value) {
        setTimeZoneSpan(TimeSpan.fromMilliseconds(value));
    }

    void setTimeZoneSpan(TimeSpan value) {
        mimeEntity2.setDuration(value.Clone());
    }

    /**
     <p>Gets the date and time at which an email was received.</p>
     @return The date and time at which an email was received.
    */
    @Override
    public Date getDate() {
        return JavaDateConverter.toJavaDate(getDateTime());
    }

    DateTime getDateTime() {
        return mimeEntity2.getDate();
    }

    /**
     <p>Gets the date and time at which an email was received.</p>
     <p> If the date is specified in UTC time, the date is converted to the local time zone in the LocalDate property.</p>
     @return The date and time at which an email was received converted to the local time zone.
    */
    public Date getLocalDate() {
        DateTime date = getDateTime();
        if (date.getKind() == 1L)
            return DateTime.toJava(date.toLocalTime());

        return DateTime.toJava(date);
    }

    /**
     <p>Gets the value that indicates whether the LocalDate property returns the date in a local time zone.</p>
     @return the value that indicates whether the LocalDate property returns the date in the local time zone.
    */
    public boolean isLocalDate() {
        return getDateTime().getKind() != 1L;
    }

    /**
     <p>Sets the date and time at which an email was received.</p>
     @param value The date and time at which an email was received.
    */
    public void setDate(Date value) {
        setDate2(DateTime.fromJava(value));
    }

    void setDate2(DateTime value) {
        mimeEntity2.setDate(value.Clone());
    }

    /**
     <p>Gets the Message-ID header of the email.</p>
     @return The Message-ID header of the email.
    */
    public String getMessageId() {
        String result = mimeEntity2.getSubject();
        if (result == null)
            result = StringUtil.empty;

        return result;
    }

    
    /**
     <p>Sets the Message-ID header of the email.</p>
     @param value The Message-ID header of the email.
    */
    public void setMessageId(String value) {
        mimeEntity2.setSubject(value);
    }

    /**
     Gets the X-Mailer header of the email.
     @return The X-Mailer header of the email.
    */
    public String getXMailer() {
        String result = mimeEntity2.getThreadTopic();
        if (result == null)
            result = StringUtil.empty;

        return result;
    }

    /**
     Sets the X-Mailer header of the email.
     @param value The X-Mailer header of the email.
    */
    public void setXMailer(String value) {
        mimeEntity2.setThreadTopic(value);
    }

    /**
     <p>Gets or sets the encoding of subject.</p>
    */
    public Charset getSubjectEncoding() {
        return CharsetResolver.resolveCharset(getHtmlBody2());
    }

    com.aspose.email.internal.text.TextEncoding getHtmlBody2() {
        return mimeEntity2.getCertificate();
    }

    /**
     <p>Gets or sets the encoding of subject.</p>
    */
    public void setSubjectEncoding(Charset value) {
        setHtmlContent(com.aspose.email.internal.text.TextEncoding.fromCharset(value));
    }

    void setHtmlContent(com.aspose.email.internal.text.TextEncoding value) {
        mimeEntity2.setCertificate(value);
    }

    /**
     <p>Gets the headers that are used for the current message object.</p>
    */
    public HeaderCollection getHeaders() {
        return mimeEntity2.buildHeaders();
    }

    /**
     Gets or sets the HTML body.
     @return A System.String value that contains the HTML body information.
    */
    @Override
    public String getHtmlBody() {
        String result = this.htmlBody;
        if (result == null)
            result = StringUtil.empty;

        return result;
    }

    /**
     Sets the HTML body.
     @param value A System.String value that contains the HTML body information.
    */
    @Override
    public void setHtmlBody(String value) {
        if (value == null) {
            clearHtmlView();
        } else {
            boolean isAsciiText = TextAnalyzer.isAsciiText(value, true);
            setHtmlBodyInternal(value, !isAsciiText && bodyEncoding == null && baseUri == null, isAsciiText);
        }
    }

    /**
     Gets or sets the body.
     @return A System.String value that contains the body information.
    */
    @Override
    public String getBody() {
        String result = this.plainBody;
        if (result == null)
            result = getHtmlBodyText(true);

        return result;
    }

    /**
     Sets the body.
     @param value A System.String value that contains the body information.
    */
    @Override
    public void setBody(String value) {
        plainBody = value;
        removePlainTextView();
        if (bodyEncoding == null && plainBody != null && !TextAnalyzer.isAsciiText(plainBody, true))
            bodyEncoding = getDefaultEncoding();

        AlternateView view = findPlainTextView();
        if (view != null) {
            view.buildFromString(plainBody, bodyEncoding, new ContentType(MediaTypeNames.Text.PLAIN), 0);
            this.mimeEntity = null;
            this.cachedStream = null;
        } else {
            AlternateView plainText = AlternateView.createFromStringMediaType(plainBody, bodyEncoding, MediaTypeNames.Text.PLAIN);
            alternateViews.addItem(plainText);
        }
    }

    /**
     Gets or sets the body encoding.
    */
    public Charset getBodyEncoding() {
        return CharsetResolver.resolveCharset(getBodyCharset());
    }

    /**
     @return the BodyCharset
    */
    com.aspose.email.internal.text.TextEncoding getBodyCharset() {
        return bodyEncoding;
    }

    /**
     Sets the Body Encoding
     @param value the value to set
    */
    public void setBodyEncoding(Charset value) {
        setBodyCharset(com.aspose.email.internal.text.TextEncoding.fromCharset(value));
    }

    /**
     Sets the Body Charset
     @param value the value to set
    */
    void setBodyCharset(com.aspose.email.internal.text.TextEncoding value) {
        this.bodyEncoding = value;
    }

    /**
     When BodyTyp is Html than it is true else false
    */
    public boolean isBodyHtml() {
        return bodyChecked;
    }

    /**
     When you set bodyTyp is html or set it to false
    */
    public void isBodyHtml(boolean value) {
        bodyChecked = value;
    }

    /**
     Gets a value indicating whether the mail message is signed.
     @return True if the mail message is signed; otherwise false.
    */
    public boolean isSigned() {
        ContentType headerContentTypeValue = com.aspose.email.internal.types.TypeCaster.castOrNull(mimeEntity2.buildHeaders().getFirstObject(NameTable.nameAt(8)), ContentType.class);
        if (headerContentTypeValue != null && headerContentTypeValue.getParameters().containsKey(StringDecoder.decode(new byte[] {}))
            && StringUtil.equalsWithComparison(headerContentTypeValue.getParameters().get_Item(StringDecoder.decode(new byte[] {})), StringDecoder.decode(new byte[] {}), (short) 5))
            return false;
        else if (headerContentTypeValue != null && (StringUtil.equalsWithComparison(headerContentTypeValue.getMediaType(), StringDecoder.decode(new byte[] {}), (short) 5)
            || StringUtil.equalsWithComparison(headerContentTypeValue.getMediaType(), StringDecoder.decode(new byte[] {}), (short) 5)
            || StringUtil.equalsWithComparison(headerContentTypeValue.getMediaType(), StringDecoder.decode(new byte[] {}), (short) 5))
            && (headerContentTypeValue.getParameters().containsKey(StringDecoder.decode(new byte[] {}))
            && StringUtil.equalsWithComparison(headerContentTypeValue.getParameters().get_Item(StringDecoder.decode(new byte[] {})), StringDecoder.decode(new byte[] {}), (short) 5)
            || hasSpecialAttachment()))
            return true;
        else if (headerContentTypeValue == null && hasSpecialAttachment())
            return true;

        return false;
    }

    /**
     Gets a value indicating whether the mail message is encrypted
     @return True if the mail message is encrypted; otherwise, false.
    */
    public boolean isEncrypted() {
        ContentType headerContentTypeValue = com.aspose.email.internal.types.TypeCaster.castOrNull(mimeEntity2.buildHeaders().getFirstObject(NameTable.nameAt(8)), ContentType.class);
        if (headerContentTypeValue != null
            && (StringUtil.equalsWithComparison(headerContentTypeValue.getMediaType(), StringDecoder.decode(new byte[] {}), (short) 5)
            || StringUtil.equalsWithComparison(headerContentTypeValue.getMediaType(), StringDecoder.decode(new byte[] {}), (short) 5)
            || StringUtil.equalsWithComparison(headerContentTypeValue.getMediaType(), StringDecoder.decode(new byte[] {}), (short) 5))
            && headerContentTypeValue.getParameters().containsKey(StringDecoder.decode(new byte[] {}))
            && StringUtil.equalsWithComparison(headerContentTypeValue.getParameters().get_Item(StringDecoder.decode(new byte[] {})), StringDecoder.decode(new byte[] {}), (short) 5)
            || hasMatchingParameter())
            return true;

        return false;
    }

    public boolean isReadOnly() {
        return false;
    }

    /**
     <p>Gets ID information for an Item.</p>
     @return MailboxInfo.
    */
    public MailboxInfo getItemId() {
        return itemInfo;
    }

    final void setItemInfo(MailboxInfo value) {
        itemInfo = value;
    }

    final boolean isNotSubmitted() {
        boolean result = true;

        for (String key : getHeaders().getAllKeys()) {
            if (StringUtil.areEqual(StringUtil.trim(StringUtil.toLowerCase((key != null) ? (key) : (""))), StringUtil.toLowerCase(defaultText))) {
                String headerValue = com.aspose.email.internal.types.TypeCaster.castOrNull(getHeaders().getFirstObject(key), String.class);

                int[] tempOut_headerValueInt = new int[1];

                boolean parsed = com.aspose.email.internal.core.Int32Parser.tryParse(headerValue != null ? (headerValue) : (""), tempOut_headerValueInt);
                int headerValueInt = tempOut_headerValueInt[0];
                if (parsed && (headerValueInt & 1) == 0) {
                    result = false;
                }
                break;
            }

        }

        return result;
    }

    /**
     <p>Gets ID information for an entry in the Draft folder.</p>
     @return True if message is mail draft; else false.
    */
    public boolean isDraft() {
        boolean isDraft = false;
        for (String key : getHeaders().getAllKeys()) {
            if (StringUtil.areEqual(StringUtil.trim(StringUtil.toLowerCase((key != null) ? (key) : (""))), StringUtil.toLowerCase(attachmentHeaderName))) {
                String headerValue = com.aspose.email.internal.types.TypeCaster.castOrNull(getHeaders().getFirstObject(key), String.class);

                int[] tempOut_headerValueInt = new int[1];

                boolean parsed = com.aspose.email.internal.core.Int32Parser.tryParse(headerValue != null ? (headerValue) : (""), tempOut_headerValueInt);
                int headerValueInt = tempOut_headerValueInt[0];
                if (parsed) {
                    isDraft = com.aspose.email.internal.b.Base64.toBoolean(Integer.valueOf(headerValueInt));
                } else {
                    boolean[] tempOut_headerValueBool = {isDraft};
                    com.aspose.email.internal.lang.BoolBoxing.tryParse(headerValue != null ? (headerValue) : (""), tempOut_headerValueBool);
                    isDraft = tempOut_headerValueBool[0];
                }

                break;
            }

        }

        return isDraft;
    }

    /**
     <p>Gets ID information for an entry in the Draft folder.</p>
     @param value ID information for an entry in the Draft folder.
    */
    public void isDraft(boolean value) {
        String keyToRemove = null;
        for (String key : getHeaders().getAllKeys()) {
            if (StringUtil.areEqual(StringUtil.trim(StringUtil.toLowerCase((key != null) ? (key) : (""))), StringUtil.toLowerCase(attachmentHeaderName))) {
                keyToRemove = key;
                break;
            }

        }
        // Remove old key-value pair.
        if (keyToRemove != null) {
            getHeaders().remove(keyToRemove);
        }

        getHeaders().add(attachmentHeaderName, (value ? ("1") : ("0")));
    }

    /**
     <p>Gets the collection of all attachments stored in the current message.</p>
     @return The collection of all attachments stored in the current message.
    */
    @Override
    public AttachmentCollection getAttachments() {
        if (disposed) {
            throw new ObjectDisposedException(ObjectUtils.getType(this).getFullName());
        }
        if (attachments == null)
            attachments = new AttachmentCollection();
        return attachments;
    }

    /**
     <p>Gets the collection of linked resources stored in the current message.</p>
     @return The collection of linked resources stored in the current message.
    */
    public LinkedResourceCollection getLinkedResources() {
        if (disposed) {
            throw new ObjectDisposedException(ObjectUtils.getType(this).getFullName());
        }
        if (linkedResources == null)
            linkedResources = new LinkedResourceCollection();
        return this.linkedResources;
    }

    /**
     <p>Gets the collection of alternate views stored in the current message.</p>
     @return The collection of alternate views stored in the current message.
    */
    public AlternateViewCollection getAlternateViews() {
        if (disposed) {
            throw new ObjectDisposedException(ObjectUtils.getType(this).getFullName());
        }
        if (alternateViews == null)
            alternateViews = new AlternateViewCollection();
        return this.alternateViews;
    }

    @Override
    public final int getBodyType() {
        return isBodyHtml() ? 1 : 0;
    }

    /**
     Returns the content of alternate view with the specified media type.
     @param mediaType Media type of the view.
     @return The view text.
    */
    public final String getAlternateViewContent(String mediaType) {
        AlternateView view = getAlternateViews().findByMediaType(mediaType);
        if (view != null && view.getContentStream().getLength() > 0L) {
            com.aspose.email.internal.text.TextEncoding encoding = getBodyCharset();
            if (encoding == null) {
                encoding = getDefaultEncoding();
            }

            com.aspose.email.internal.text.TextEncoding finalEncoding = encoding;
            MemoryStream stream = com.aspose.email.internal.types.TypeCaster.castOrNull(view.getContentStream(), MemoryStream.class);
            if (stream != null) {
                return finalEncoding.getString(stream.toArray());
            }
        }

        return null;
    }

    public boolean getOriginalIsTnef() {
        return this.tnefData != null;
    }

    public final IGenericCollection<MailAddress> getCc() {
        return getCC();
    }

}
