package com.aspose.email;

import com.aspose.email.internal.lang.TypeCast;
import com.aspose.email.internal.runtime.BooleanFormatter;
import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.b.NumberParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.runtime.TypeInfo;
import com.aspose.email.internal.runtime.ValueConverter;
import com.aspose.email.internal.text.AsciiEncoder;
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
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;
import java.nio.charset.Charset;
import java.util.Date;

/**
 * This class represents a mail message, including its headers, body, and attachment list.
 */
public class MailMessage extends EncodingHolder2 implements IMessage, IPreferredTextEncodingProvider, IDisposable, IGenericEnumerable<MailMessage>

{

    private static final String ContentIdPrefix = ResourceStringDecoder.decode(new byte[]{});
    private static final String BodyStartTag = ResourceStringDecoder.decode(new byte[]{});
    private static final String EmptyPlaceholder = ResourceStringDecoder.decode(new byte[]{});

    private static final String encodedStringT = ResourceStringDecoder.decode(new byte[]{});

    private static final String encodedStringU = ResourceStringDecoder.decode(new byte[]{});

    /**
     * Name of the header that marks the message as a draft.
     */
    private static final String draftHeaderName = ResourceStringDecoder.decode(new byte[]{});

    /**
     * Initializes a new instance of the MailMessage class.
     */
    public MailMessage() {
        this(true);
    }

    /**
     * Initializes a new instance of the MailMessage class with internal credit setting.
     *
     * @param increaseCredit Indicates whether to increase credit for processing.
     */
    public MailMessage(boolean increaseCredit) {
        this.mimeEntity = new MailSource(this);

        this.getHeaders().add(MailMessage.draftHeaderName, "1");

        this.getHeaders().add(KnownTagTable.getName(15), StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{Guid.newGuid().toFormattedString()}));

        this.initializeFields();

        if (increaseCredit == true) {
            Metered.increaseCredit();
        }
    }

    private Object pendingState = new PendingState();
    private static final byte[] emptyBuffer = {};

    /**
     * Alternate views of data for this message.
     */
    AlternateViewCollection alternateViews = new AlternateViewCollection();
    /**
     * The list of files and message parts attached to this message.
     */
    AttachmentCollection attachments = new AttachmentCollection();
    /**
     * The list of linked resources referenced in this message.
     */
    LinkedResourceCollection linkedResources = new LinkedResourceCollection();
    /**
     * Body of the message in plain text format
     */
    String plainBody;

    /**
     * Delivery notification option flags.
     */
    int bodyFormat = 0;

    /**
     * Preferred text encoding; null means the default one.
     */
    AsciiEncoder baseLocation;

    /**
     * Holds the default bodypart for this message
     */
    private AlternateView alternateView;

    boolean licenseChecked;

    /**
     * Original TNEF data of the message; null if the message did not come from TNEF.
     */
    private MapiMessageCodec tnefData;
    List<String> boundaries = new List<String>();
    Stream sourceStream;
    boolean sourceStreamOwned;
    boolean modified = false;
    private ConversionProgressEventHandler conversionProgressHandler;

    /**
     * Initializes a new instance of the MailMessage class with specified from and to addresses.
     *
     * @param from The sender's email address.
     * @param to The recipient's email address.
     * @throws ArgumentNullException when from or to parameter is null
     * @throws ArgumentException when an empty string is provided for parameters
     */
    public MailMessage(String from, String to) {
        this(true);

        if (from == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }
        if (to == null) {
            throw new ArgumentNullException("");
        }
        if (from.length() == 0) {
            throw new ArgumentException(StringHelper.format("The parameter '{0}' cannot be an empty string.", new Object[]{ResourceStringDecoder.decode(new byte[]{})}), ResourceStringDecoder.decode(new byte[]{}));
        }
        if (to.length() == 0) {
            throw new ArgumentException(StringHelper.format("The parameter '{0}' cannot be an empty string.", new Object[]{""}), "");
        }

        MailAddress fromAddress = new MailAddress(from);
        this.mimeEntity.setFrom(fromAddress);

        this.mimeEntity.getTo().add(to);

        if (StringHelper.isNullOrEmpty(this.mimeEntity.getFrom().getHost()) == false) {
            this.getHeaders().add(KnownTagTable.getName(15), StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{Guid.newGuid().toFormattedString(), this.mimeEntity.getFrom().getHost()}));
        }
    }

    /**
     * Initializes a new instance of the MailMessage class with subject and body.
     *
     * @param from The sender's email address.
     * @param to The recipient's email address.
     * @param subject The message subject.
     * @param body The message body.
     * @throws ArgumentNullException when from or to parameter is null
     */
    public MailMessage(String from, String to, String subject, String body) {
        this(from, to);
        setSubject(subject);
        setBody(body);
    }

    /**
     * Initializes a new instance of the MailMessage class with specified from and to addresses.
     *
     * @param from The sender's address.
     * @param to The recipient's address.
     * @throws ArgumentNullException when from or to parameter is null
     */
    public MailMessage(MailAddress from, MailAddress to) {
        this(true);

        if (from == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }
        if (to == null) {
            throw new ArgumentNullException("");
        }

        this.mimeEntity.setFrom(from);
        this.mimeEntity.getTo().addMailAddress(to);

        if (StringHelper.isNullOrEmpty(this.mimeEntity.getFrom().getHost()) == false) {
            this.getHeaders().add(KnownTagTable.getName(15), StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{Guid.newGuid().toFormattedString(), this.mimeEntity.getFrom().getHost()}));
        }
    }

    /**
     * Initializes a new instance of the MailMessage class from a MIME source.
     *
     * @param mime The MIME source.
     * @param checkLicense Indicates whether to check the license.
     */
    private MailMessage(MimeContent mime, boolean checkLicense) {
        initFromMime(mime, checkLicense);
    }

    /**
     * Initializes a new instance of the MailMessage class.
     *
     * @param mime The MIME source.
     * @param preserveTnef Indicates whether to preserve TNEF data.
     * @param checkLicense Indicates whether to check the license.
     * @param preserveEmbeddedMessageFormat Indicates whether to preserve embedded message format.
     */
    private MailMessage(MimeContent mime, boolean preserveTnef, boolean checkLicense, boolean preserveEmbeddedMessageFormat) {
        hasSubjectOverride = preserveEmbeddedMessageFormat;

        setLicenseChecked(preserveTnef);
        initFromMime(mime, checkLicense);
    }

    private void initFromMime(MimeContent mime, boolean initializeDefaultValues) {
        initializeFields();
        initFromParsed(mime);
        if (initializeDefaultValues) {
            this.initializeDefaults();
        }
    }

    /**
     * Gets the map of MailMessage property descriptors to their values.
     */
    final Dictionary<PropertyDescriptor, Object> getPropertyValues() {
        return this.propertyValues;
    }

    private final Dictionary<PropertyDescriptor, Object> propertyValues = new Dictionary<PropertyDescriptor, Object>();

    private boolean hasSubjectOverride;

    /**
     * Gets a value indicating whether the MailMessage's license has been checked or not.
     *
     * @return Returns {true} if the MailMessage's license has been checked.
     */
    final boolean isLicenseChecked() {
        return this.licenseChecked;
    }

    /**
     * Sets a value indicating whether the MailMessage's license has been checked or not.
     */
    final void setLicenseChecked(boolean value) {
        this.licenseChecked = value;
    }

    /**
     * Gets or sets the preferred text encoding used by the message.
     */
    @Override
    public final Charset getPreferredTextEncoding() {
        return AsciiEncoder.toCharset(getEncoding());
    }

    @Override
    AsciiEncoder getEncoding() {
        AsciiEncoder locationEncoding = this.baseLocation;

        if (locationEncoding == null) {
            locationEncoding = AsciiEncoder.getDefault();
        }
        return locationEncoding;
    }

    @Override
    public final void setPreferredTextEncoding(Charset value) {
        setEncoding(AsciiEncoder.fromCharset(value));
    }

    /**
     * Sets the preferred encoding and applies it to the recipient collections and the body.
     *
     * @param value The encoding to be set to the mailmessage.
     */
    @Override
    void setEncoding(AsciiEncoder value) {
        this.baseLocation = value;
        mimeEntity.getTo().applyEncoding(value);
        mimeEntity.getCc().applyEncoding(value);
        mimeEntity.getBcc().applyEncoding(value);
        bodyEncoding = value;
    }

    private String[] boundaryValue;

    final String[] getCustomHeaders() {
        return boundaryValue;
    }

    final void setCustomHeaders(String[] value) {
        this.boundaryValue = value;
    }

    /**
     * The source MailData for the message.
     */
    MailSource mimeEntity;

    /**
     * Gets or sets the message sender address.
     */
    @Override
    public MailAddress getFrom() {
        return this.mimeEntity.getFrom();
    }

    public void setFrom(MailAddress value) {

        if (value == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }
        value.applyEncoding(baseLocation);
        this.mimeEntity.setFrom(value);
    }

    /**
     * Gets or sets the message's overriding sender address.
     */
    public MailAddress getSender() {
        return this.mimeEntity.getSender();
    }

    public void setSender(MailAddress value) {
        if (value != null) {
            value.applyEncoding(baseLocation);
        }
        this.mimeEntity.setSender(value);
    }

    private MailAddress reversePath;

    /**
     * Gets or sets return path address for mail message.
     */
    public MailAddress getReversePath() {
        return reversePath;
    }

    public void setReversePath(MailAddress value) {
        if (value != null) {
            value.applyEncoding(baseLocation);
        }

        reversePath = value;
    }

    /**
     * Gets or sets Reply-To list for mail message.
     */
    public MailAddressCollection getReplyToList() {
        return this.mimeEntity.getReplyToList();
    }

    public void setReplyToList(MailAddressCollection value) {
        if (value != null) {
            value.applyEncoding(baseLocation);
        }
        this.mimeEntity.setReplyToList(value);
    }

    /**
     * Gets or sets a value that specifies information about the recipients of the mail message.
     */
    @Override
    public MailAddressCollection getTo() {
        return this.mimeEntity.getTo();
    }

    public void setTo(MailAddressCollection value) {
        if (value != null) {
            value.applyEncoding(baseLocation);
        }
        this.mimeEntity.setTo(value);
    }

    /**
     * Gets or sets a value that specifies information about the blind recipients of the message.
     */
    @Override
    public MailAddressCollection getBcc() {
        return this.mimeEntity.getBcc();
    }

    public void setBcc(MailAddressCollection value) {
        if (value != null) {
            value.applyEncoding(baseLocation);
        }
        this.mimeEntity.setBcc(value);
    }

    final void setMimeFlag(boolean value) {
        this.mimeEntity.setInitializedFlag(value);
    }

    /**
     * Gets a collection value that specifies the carbon copy recipients for this message.
     */
    @Override
    public MailAddressCollection getCC() {
        return this.mimeEntity.getCc();
    }

    public void setCC(MailAddressCollection value) {
        if (value != null) {
            value.applyEncoding(baseLocation);
        }
        this.mimeEntity.setCc(value);
    }

    /**
     * Gets or sets a value indicating the message priority.
     */
    public MailPriority getPriority() {
        return this.mimeEntity.getPriority();
    }

    public void setPriority(MailPriority value) {
        this.mimeEntity.setPriority(value);
    }

    /**
     * Gets or sets a value indicating the sensitivity of the message.
     */
    public MailSensitivity getSensitivity() {
        return this.mimeEntity.getSensitivity();
    }

    public void setSensitivity(MailSensitivity value) {
        this.mimeEntity.setSensitivity(value);
    }

    /**
     * Get or sets the delivery notification options that apply to the message.
     */
    public int getDeliveryNotificationOptions() {
        return this.bodyFormat;
    }

    public void setDeliveryNotificationOptions(int value) {
        long param = value & 0xffffffffL;

        if (7L < param && value != 134217728) {
            throw new ArgumentOutOfRangeException(ResourceStringDecoder.decode(new byte[]{}));
        }

        this.bodyFormat = value;
    }

    /**
     * Gets or sets the subject field of the message.
     */
    @Override
    public String getSubject() {
        String currentSubject = this.mimeEntity.getSubject();

        return (currentSubject == null) ? StringHelper.EMPTY : currentSubject;
    }

    @Override
    public void setSubject(String value) {
        this.mimeEntity.setSubject(value);
    }

    /**
     * Gets or sets the sender address as a string.
     */
    final String getSenderAddressText() {
        return this.mimeEntity.getSenderAddressText();
    }

    final void setSenderAddressText(String value) {
        this.mimeEntity.setSenderAddressText(value);
    }

    /**
     * Gets or sets the timezone offset to be used for the message date.
     */
    public final double getTimeZoneOffset() {
        return TimeSpan.toMilliseconds(getTimeZoneSpan());
    }

    TimeSpan getTimeZoneSpan() {
        return this.mimeEntity.getTimeZoneOffset();
    }

    public final void setTimeZoneOffset(double value) {
        setTimeZoneSpan(TimeSpan.fromMilliseconds(value));
    }

    void setTimeZoneSpan(TimeSpan value) {
        this.mimeEntity.setTimeZoneOffset(value.Clone());
    }

    /**
     * Gets or sets a value indicating the sending date and time of a message.
     */
    @Override
    public Date getDate() {
        return JavaDateConverter.toDate(getDateTime());
    }

    DateTime getDateTime() {
        return this.mimeEntity.getDate();
    }

    /**
     * Gets a value indicating the sending date and time of a message converted to local time.
     */
    public Date getLocalDate() {
        DateTime mailDateTime = getDateTime();
        if (mailDateTime.getKind() == 1L) {
            return DateTime.toJava(mailDateTime.toLocalTime());
        } else {
            return DateTime.toJava(mailDateTime);
        }
    }

    /**
     * Gets a value indicating whether date of the message is represented
     * in local time or UTC time.
     * Returns true if date of the message is represented in the local time.
     */
    public boolean isLocalDate() {
        return getDateTime().getKind() != 1L;
    }

    public void setDate(Date value) {
        setDateTime(DateTime.fromJava(value));
    }

    void setDateTime(DateTime value) {
        this.mimeEntity.setDate(value.Clone());
    }

    /**
     * Gets or sets a string value for the message ID field of the message.
     */
    public String getMessageId() {
        String currentMessageId = this.mimeEntity.getMessageId();

        return (currentMessageId == null) ? StringHelper.EMPTY : currentMessageId;
    }

    public void setMessageId(String value) {
        this.mimeEntity.setMessageId(value);
    }

    /**
     * Gets or sets a value of the x-Mailer field of the message.
     */
    public String getXMailer() {
        String currentXMailer = this.mimeEntity.getXMailer();

        return (currentXMailer == null) ? StringHelper.EMPTY : currentXMailer;
    }

    public void setXMailer(String value) {
        this.mimeEntity.setXMailer(value);
    }

    /**
     * Gets or sets subject encoding for current message.
     */
    public Charset getSubjectEncoding() {
        return AsciiEncoder.toCharset(getSubjectEncodingInternal());
    }

    AsciiEncoder getSubjectEncodingInternal() {
        return this.mimeEntity.getSubjectEncoding();
    }

    public void setSubjectEncoding(Charset value) {
        {
            setSubjectEncodingInternal(AsciiEncoder.fromCharset(value));
        }
    }

    void setSubjectEncodingInternal(AsciiEncoder value) {
        this.mimeEntity.setSubjectEncoding(value);
    }

    /**
     * Gets or sets custom headers.
     */
    public HeaderCollection getHeaders() {
        return this.mimeEntity.getHeaders();
    }

    /**
     * The body of the message in HTML format.
     */
    String htmlBody;

    /**
     * Gets or sets the body of this message item in HTML format.
     */
    @Override
    public String getHtmlBody() {
        String body = this.htmlBody;

        if (body == null) {
            return StringHelper.EMPTY;
        }
        return body;
    }

    @Override
    public void setHtmlBody(String value) {
        this.htmlBody = value;

        clearBodyCache();

        if (htmlBody != null) {
            if ((MailHeaderSupport.isValidAsciiHeader(htmlBody, true) == false)) {
                if ((bodyEncoding == null) || EncodingUtils.areEncodingsEqual(bodyEncoding, AsciiEncoder.getAscii())) {
                    if (EncodingUtils.areEncodingsEqual(getEncoding(), AsciiEncoder.getAscii())) {
                        if ((getSubjectEncodingInternal() != null) && EncodingUtils.areEncodingsEqual(getSubjectEncodingInternal(), AsciiEncoder.getAscii()) == false) {
                            setEncoding(getSubjectEncodingInternal());
                        } else {
                            setEncoding(PreferredTextEncoding.instance.getEncoding());
                        }

                    } else if (baseLocation == null && bodyEncoding == null) {
                        // determine the code page from the first 2000 characters of the HTML
                        String toCheck = (htmlBody.length() <= 2000) ? htmlBody : StringHelper.substring(htmlBody, 0, 2000);

                        CodePageDetector result = new CodePageDetector();
                        result.feed(toCheck);
                        int codePage = result.getCodePage();
                        result.close();

                        baseLocation = EncodingUtils.getEncodingBasedOnCodePage(codePage);
                    }

                    bodyEncoding = this.getEncoding();
                }
            }
        }

        AlternateView alternateView = AlternateView.createAlternateView(htmlBody, bodyEncoding, MediaTypeNames.Text.HTML);
        addOrReplaceAlternateView(MediaTypeNames.Text.HTML, alternateView);
    }

    /**
     * Gets or sets the message body text.
     */
    @Override
    public String getBody() {
        String bodyText = this.plainBody;

        if (bodyText == null) {
            return getHtmlBodyText();
        } else {
            return bodyText;
        }
    }

    @Override
    public void setBody(String value) {
        this.plainBody = value;

        clearBodyCache();

        if (bodyEncoding == null) {
            if ((plainBody != null) && (MailHeaderSupport.isValidAsciiHeader(plainBody, true) == false)) {
                setBodyEncodingInternal(getEncoding());
            }
        }
        AlternateView alternateView = AlternateView.createAlternateView(plainBody, bodyEncoding, MediaTypeNames.Text.PLAIN);
        addOrReplaceAlternateView(MediaTypeNames.Text.PLAIN, alternateView);
    }

    /**
     * Gets the Html body text.
     */
    public final String getHtmlBodyText() {
        if (!StringHelper.isNullOrEmpty(htmlBody)) {
            HtmlToTextConverter htmlBodyTextConverter = new HtmlToTextConverter();
            return htmlBodyTextConverter.convert(htmlBody, true);
        }

        return StringHelper.EMPTY;
    }

    /**
     * Encoding of the message body text.
     */
    AsciiEncoder bodyEncoding;

    /**
     * Gets or sets the encoding used to encode this message body text.
     */
    public Charset getBodyEncoding() {
        return AsciiEncoder.toCharset(getBodyEncodingInternal());
    }

    AsciiEncoder getBodyEncodingInternal() {
        return bodyEncoding;
    }

    public void setBodyEncoding(Charset value) {
        setBodyEncodingInternal(AsciiEncoder.fromCharset(value));
    }

    void setBodyEncodingInternal(AsciiEncoder value) {
        this.bodyEncoding = value;
    }

    /**
     * Gets or sets a value indicating whether the current message body is in html format.
     */
    boolean bodyHtml;

    /**
     * Set once the message has been disposed.
     */
    boolean disposed;

    public boolean isBodyHtml() {
        return bodyHtml;
    }

    public void isBodyHtml(boolean value) {
        bodyHtml = value;
    }

    /**
     * Gets a value indicating whether the current message is signed.
     */
    public boolean isSigned() {
        ContentType contentType = TypeCast.cast(this.mimeEntity.getHeaders().getFirstValue(KnownTagTable.getName(8)), ContentType.class);

        if (contentType != null) {
            if (((StringHelper.equalsWithComparison(contentType.getMediaType(), ResourceStringDecoder.decode(new byte[]{}), (short) 5) || StringHelper.equalsWithComparison(contentType.getMediaType(), ResourceStringDecoder.decode(new byte[]{}), (short) 5) || StringHelper.equalsWithComparison(contentType.getMediaType(), ResourceStringDecoder.decode(new byte[]{}), (short) 5)) && contentType.getParameters().containsKey(ResourceStringDecoder.decode(new byte[]{}))) && StringHelper.equalsWithComparison(contentType.getParameters().get_Item(ResourceStringDecoder.decode(new byte[]{})), ResourceStringDecoder.decode(new byte[]{}), (short) 5)) {
                return true;
            }
        }

        if (hasInlineBodyPart()) {
            return true;
        }

        return false;
    }

    /**
     * Gets a value indicating whether the current message is encrypted.
     */
    public boolean isEncrypted() {
        ContentType contentType = TypeCast.cast(this.mimeEntity.getHeaders().getFirstValue(KnownTagTable.getName(8)), ContentType.class);

        if (contentType != null) {
            if (((StringHelper.equalsWithComparison(contentType.getMediaType(), ResourceStringDecoder.decode(new byte[]{}), (short) 5) || StringHelper.equalsWithComparison(contentType.getMediaType(), ResourceStringDecoder.decode(new byte[]{}), (short) 5) || StringHelper.equalsWithComparison(contentType.getMediaType(), ResourceStringDecoder.decode(new byte[]{}), (short) 5)) && contentType.getParameters().containsKey(ResourceStringDecoder.decode(new byte[]{}))) && StringHelper.equalsWithComparison(contentType.getParameters().get_Item(ResourceStringDecoder.decode(new byte[]{})), ResourceStringDecoder.decode(new byte[]{}), (short) 5)) {
                return true;
            }
        }

        if (hasEmbeddedPart()) {
            return true;
        }

        return false;
    }

    /**
     * Gets a value indicating whether the current object is readonly.
     */
    public boolean isReadOnly() {
        return false;
    }

    /**
     * Gets or sets a value indicating whether the message is a draft.
     */
    public boolean isDraft() {
        boolean result = false;

        for (String key : this.getHeaders().getAllKeys()) {
            String keyText = (key != null ? key : "");
            if (!StringHelper.areEqual(StringHelper.trim(StringHelper.normalizeCase(keyText)), StringHelper.normalizeCase(draftHeaderName))) {
                continue;
            }
            String stringValue = TypeCast.cast(this.getHeaders().getFirstValue(key), String.class);
            stringValue = (stringValue != null ? stringValue : "");
            int[] tempVar = new int[]{0};
            boolean parseResult = NumberParser.tryParse(stringValue, tempVar);
            int value = tempVar[0];
            if (parseResult) {
                result = ValueConverter.toBoolean(Integer.valueOf(value));
            } else {
                // assume textual representation
                boolean[] tempVar2 = new boolean[]{result};
                BooleanFormatter.tryParse(stringValue, tempVar2);
                result = tempVar2[0];
            }
            break;
        }

        return result;
    }

    public void isDraft(boolean value) {
        String foundKey = null;

        for (String key : this.getHeaders().getAllKeys()) {
            String keyText = (key != null ? key : "");
            if (StringHelper.areEqual(StringHelper.trim(StringHelper.normalizeCase(keyText)), StringHelper.normalizeCase(draftHeaderName))) {
                foundKey = key;
                break;
            }
        }

        if (foundKey != null) {
            this.getHeaders().remove(foundKey);
        }

        this.getHeaders().add(draftHeaderName, value ? "1" : "0");
    }

    /**
     * Gets a collection of attached files for this message.
     */
    @Override
    public AttachmentCollection getAttachments() {
        if (disposed) {
            throw new ObjectDisposedException(TypeInfo.of(this).getFullName());
        }
        AttachmentCollection collection = this.attachments;
        if (collection == null) {
            collection = new AttachmentCollection();
            this.attachments = collection;
        }
        return collection;
    }

    /**
     * Gets a collection of linked resources of the message.
     */
    public LinkedResourceCollection getLinkedResources() {
        if (disposed) {
            throw new ObjectDisposedException(TypeInfo.of(this).getFullName());
        }
        LinkedResourceCollection collection = this.linkedResources;
        if (collection == null) {
            collection = new LinkedResourceCollection();
            this.linkedResources = collection;
        }
        return collection;
    }

    /**
     * Gets a collection of alternative format views of the body of this message item.
     */
    public AlternateViewCollection getAlternateViews() {
        if (disposed) {
            throw new ObjectDisposedException(TypeInfo.of(this).getFullName());
        }
        AlternateViewCollection collection = this.alternateViews;
        if (collection == null) {
            collection = new AlternateViewCollection();
            this.alternateViews = collection;
        }
        return collection;
    }

    /**
     * Returns the type of the body format: 1 for HTML, 0 otherwise.
     */
    @Override
    public final int getBodyType() {
        return isBodyHtml() ? 1 : 0;
    }

    /**
     * Specifies whether the message is originally from TNEF.
     */
    public boolean getOriginalIsTnef() {
        return this.tnefData != null;
    }

    /**
     * Gets a collection value of recipients that specifies carbon copy recipients for this message.
     */
    public final IGenericCollection<MailAddress> getCc() {
        return getCC();
    }

    /**
     * Sets message sender address.
     *
     * @param value Sender's address.
     */
    @Override
    public final void setFrom(IMailAddress value) {
        if (value instanceof MailAddress == false) {
            throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }
        this.setFrom(TypeCast.cast(value, MailAddress.class));
    }

    /**
     * Gets the MailSource for this message.
     *
     * @return The MailSource for this message.
     */
    final MailSource getMailData() {
        return this.mimeEntity;
    }

    final MapiMessageCodec getTnefData() {
        return this.tnefData;
    }

    final void setTnefData(MapiMessageCodec value) {
        this.tnefData = value;
    }

    /**
     * Loads a message from the file.
     *
     * @param fileName The name of the file to be loaded.
     */
    public static MailMessage load(String fileName) {
        if (StringHelper.isNullOrEmpty(fileName)) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
        }
        FileStream fs = com.aspose.email.internal.io.FileHelper.openRead(fileName);
        try {
            MailMessage message = MailMessage.loadFromStream(fs);
            Metered.registerSource(fs);
            return message;
        } finally {
            if (fs != null) {
                fs.dispose();
            }
        }
    }
}
