package com.aspose.email;

import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.internal.b.BooleanParser;
import com.aspose.email.internal.b.ByteArrayHelper;
import com.aspose.email.internal.b.ByteBlob;
import com.aspose.email.internal.b.GenderHelper;
import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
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
import com.aspose.email.system.io.Stream;
import java.nio.charset.Charset;
import java.util.Date;

public class MailMessage extends CodecHolder implements IMessage, IPreferredTextEncodingProvider, IDisposable, IGenericEnumerable<MailMessage> {
    private static final String attachmentNameKey = StringDecoder.decode(new byte[]{});
    private static final String attachmentTypeKey = StringDecoder.decode(new byte[]{});
    private static final String defaultString = StringDecoder.decode(new byte[]{});

    private static final String htmlSuffixKey = StringDecoder.decode(new byte[]{});

    private static final String bodyHeaderKey = StringDecoder.decode(new byte[]{});
    private static final String draftHeaderName = StringDecoder.decode(new byte[]{});

    private Object contentSource = new CheckedEntry();
    private static final byte[] emptyBytes = new byte[] { };
    AlternateViewCollection alternateViews = new AlternateViewCollection();
    AttachmentCollection attachments = new AttachmentCollection();
    LinkedResourceCollection linkedResources = new LinkedResourceCollection();
    String bodyText;
    String htmlBody;
    EncodingProvider bodyEncoding;
    boolean bodyHtml;
    boolean disposed;
    HeaderAddressReader contentCache;
    private String[] headerNames;
    int flags = 0;
    EncodingProvider cachedContent;
    private AlternateView alternateView;
    boolean isComposed;
    private TnefMessage mimeState;
    List<String> boundaries = new List<String>();
    Stream sourceStream;
    boolean bodyChanged;
    private final Dictionary<PropertyDescriptor, Object> properties = new Dictionary<PropertyDescriptor, Object>();
    private boolean bodyLoaded;
    boolean initialized = false;

    private MailAddress reversePath;
    /**
     * Initializes a new instance of the {@link MailMessage} class with the specified addresses.
     *
     * @param from Represents the from address.
     * @param to Represents the addresses collection for the To field.
     */
    public MailMessage(String from, String to) {
        this(true);
        if (from == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (to == null) {
            throw new ArgumentNullException("");
        }
        if (from.length() == 0) {
            throw new ArgumentException(StringHelper.format(
                    "The parameter '{0}' cannot be an empty string.",
                    new Object[]{StringDecoder.decode(new byte[]{})}),
                    StringDecoder.decode(new byte[]{}));
        }

        if (to.length() == 0) {
            throw new ArgumentException(StringHelper.format(
                    "The parameter '{0}' cannot be an empty string.", new Object[]{""}),
                    "");
        }

        contentCache.setFrom(new MailAddress(from));
        contentCache.getTo().add(to);
        if (!StringHelper.isNullOrEmpty(contentCache.getFrom().getHost())) {
            getHeaders().add(HeaderFieldNames.getName(15),
                    StringHelper.format(StringDecoder.decode(new byte[]{}),
                            new Object[]{ByteBlob.create().asText(), contentCache.getFrom().getHost()}));
        }
    }

    /**
     * Initializes a new instance of the {@link MailMessage} class.
     */
    public MailMessage() {
        this(true);
    }

    public MailMessage(boolean increaseCredit) {
        contentCache = new HeaderAddressReader(this);
        getHeaders().add(draftHeaderName, "1");
        getHeaders().add(HeaderFieldNames.getName(15),
                StringHelper.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{ByteBlob.create().asText()}));
        initialize();
        if (increaseCredit) {
            Metered.reportSingleUnit();
        }
    }

    /**
     * Initializes a new instance of the {@link MailMessage} class with the specified addresses, subject
     * and body.
     *
     * @param from Represents the from address.
     * @param to Represents the addresses collection for the To field.
     * @param subject A topic for this MailMessage.
     * @param body The text body.
     */
    public MailMessage(String from, String to, String subject, String body) {
        this(from, to);
        setSubject(subject);
        setBody(body);
    }

    /**
     * Initializes a new instance of the {@link MailMessage} class with the specified sender and
     * recipient.
     *
     * @param from A {@link MailAddress} that contains the address of the sender of the e-mail message.
     * @param to A {@link MailAddress} that contains the address of the recipient of the e-mail message.
     */
    public MailMessage(MailAddress from, MailAddress to) {
        this(true);
        if (from == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (to == null) {
            throw new ArgumentNullException("");
        }
        contentCache.setFrom(from);
        contentCache.getTo().addMailAddress(to);
        if (!StringHelper.isNullOrEmpty(contentCache.getFrom().getHost())) {
            getHeaders().add(HeaderFieldNames.getName(15),
                    StringHelper.format(StringDecoder.decode(new byte[]{}),
                            new Object[]{ByteBlob.create().asText(), contentCache.getFrom().getHost()}));
        }
    }

    private MailMessage(MimeMessage mime, boolean checkLicense) {
        loadFromMime(mime, checkLicense);
    }

    private MailMessage(MimeMessage mime, boolean preserveTnef, boolean checkLicense, boolean preserveEmbeddedMessageFormat) {
        this.bodyLoaded = preserveEmbeddedMessageFormat;
        setLicenseChecked(preserveTnef);
        loadFromMime(mime, checkLicense);
    }

    private void loadFromMime(MimeMessage mime, boolean localize) {
        initialize();
        initFrom(mime);
        if (localize) {
            applySourceTexts();
        }
    }

    final Dictionary<PropertyDescriptor, Object> getProperties() {
        return properties;
    }

    final boolean isLicenseChecked() {
        return isComposed;
    }

    final void setLicenseChecked(boolean value) {
        isComposed = value;
    }

    @Override
    public final Charset getPreferredTextEncoding() {
        return EncodingProvider.toCharset(getCodec());
    }

    @Override
    EncodingProvider getCodec() {
        EncodingProvider encoding = cachedContent;
        if (encoding == null) {
            encoding = EncodingProvider.getDefault();
        }
        return encoding;
    }

    @Override
    public final void setPreferredTextEncoding(Charset value) {
        setCodec(EncodingProvider.fromCharset(value));
    }

    @Override
    void setCodec(EncodingProvider value) {
        cachedContent = value;
        contentCache.getTo().setOwner(value);
        contentCache.getCC().setOwner(value);
        contentCache.getBcc().setOwner(value);
        bodyEncoding = value;
    }

    final String[] getTags() {
        return headerNames;
    }

    final void setTags(String[] headers) {
        headerNames = headers;
    }

    /**
     * Represents the from address.
     * <p>
     * Gets the {@link MailAddress} of the sender for the message.
     * </p>
     *
     * @return the from
     */
    @Override
    public MailAddress getFrom() {
        return contentCache.getFrom();
    }

    /**
     * @param value the from to set
     */
    public void setFrom(MailAddress value) {
        if (value == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        value.setEncoding(cachedContent);
        contentCache.setFrom(value);
    }

    /**
     * Gets the sender of the message.
     *
     * @return the sender
     */
    public MailAddress getSender() {
        return contentCache.getSender();
    }

    /**
     * @param value the sender to set.
     */
    public void setSender(MailAddress value) {
        if (value != null) {
            value.setEncoding(cachedContent);
        }
        contentCache.setSender(value);
    }

    /**
     * Returns a {@link MailAddress} object containing the reverse-path of the message.
     *
     * @return the reverse-path.
     */
    public MailAddress getReversePath() {
        return reversePath;
    }

    /**
     * Sets a {@link MailAddress} object containing the reverse-path of the message.
     *
     * @param value the reverse-path to set.
     */
    public void setReversePath(MailAddress value) {
        if (value != null) {
            value.setEncoding(cachedContent);
        }
        reversePath = value;
    }

    /**
     * Gets a list of email addresses to reply to.
     *
     * @return the replyTo
     */
    public MailAddressCollection getReplyToList() {
        return contentCache.getReplyToList();
    }

    /**
     * @param value the replyTo to set
     */
    public void setReplyToList(MailAddressCollection value) {
        if (value != null) {
            value.setOwner(cachedContent);
        }
        contentCache.setReplyToList(value);
    }

    /**
     *
     * @return the to
     */
    @Override
    public MailAddressCollection getTo() {
        return contentCache.getTo();
    }

    /**
     * @param value the to to set
     */
    public void setTo(MailAddressCollection value) {
        if (value != null) {
            value.setOwner(cachedContent);
        }
        contentCache.setTo(value);
    }

    /**
     * @return the bcc
     */
    @Override
    public MailAddressCollection getBcc() {
        return contentCache.getBcc();
    }

    /**
     * @param value the bcc to set
     */
    public void setBcc(MailAddressCollection value) {
        if (value != null) {
            value.setOwner(cachedContent);
        }
        contentCache.setBcc(value);
    }

    final void setFlag(boolean value) {
        contentCache.setFlag(value);
    }

    /**
     * @return the cc
     */
    @Override
    public MailAddressCollection getCC() {
        return contentCache.getCC();
    }

    /**
     * @param value the cc to set
     */
    public void setCC(MailAddressCollection value) {
        if (value != null) {
            value.setOwner(cachedContent);
        }
        contentCache.setCC(value);
    }

    /**
     * The priority.
     *
     * @return the priority
     */
    public MailPriority getPriority() {
        return contentCache.getPriority();
    }

    /**
     * @param value the priority to set
     */
    public void setPriority(MailPriority value) {
        contentCache.setPriority(value);
    }

    /**
     * @return the sensitivity
     */
    public MailSensitivity getSensitivity() {
        return contentCache.getSensitivity();
    }

    /**
     * @param value the sensitivity to set
     */
    public void setSensitivity(MailSensitivity value) {
        contentCache.setSensitivity(value);
    }

    /**
     * A combination of the values in the {@link DeliveryNotificationOptions} enumeration that specifies
     * the delivery notifications.
     *
     * @return the deliveryNotificationOptions
     */
    public int getDeliveryNotificationOptions() {
        return flags;
    }

    /**
     * A combination of the values in the {@link DeliveryNotificationOptions} enumeration that
     * specifies the delivery notifications.
     *
     * @param value the deliveryNotificationOptions to set
     */
    public void setDeliveryNotificationOptions(int value) {
        if (0x00000007L < (value & 0xFFFFFFFFL) && value != 134217728) {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        }
        flags = value;
    }

    /**
     * A topic for this MailMessage.
     *
     * @return the subject
     */
    @Override
    public String getSubject() {
        String result = contentCache.getSubject();
        if (result == null) {
            result = StringHelper.EMPTY;
        }
        return result;
    }

    /**
     * @param value the subject to set
     */
    @Override
    public void setSubject(String value) {
        contentCache.setSubject(value);
    }

    final String getEnvelopeFrom() {
        return contentCache.getEnvelopeFrom();
    }

    final void setEnvelopeFrom(String value) {
        contentCache.setEnvelopeFrom(value);
    }

    /**
     * Gets time zone offset value to calculate the {@link MailMessage#getDate()}.
     *
     * @return the timeZoneOffset
     */
    public final double getTimeZoneOffset() {
        return TimeSpan.toMilliseconds(getTimeZone());
    }

    TimeSpan getTimeZone() {
        return contentCache.getTimeZoneOffset();
    }

    /**
     * Sets time zone offset value to calculate the {@link MailMessage#getDate()}.
     *
     * @param value the timeZoneOffset to set
     */
    public final void setTimeZoneOffset(double value) {
        setTimeZone(TimeSpan.fromMilliseconds(value));
    }

    void setTimeZone(TimeSpan value) {
        contentCache.setTimeZoneOffset(value.Clone());
    }

    /**
     * Gets the sent date.
     *
     * @return the date
     *
     */
    @Override
    public Date getDate() {
        return JavaDateConverter.toJavaDate(getDateTime());
    }

    DateTime getDateTime() {
        return contentCache.getDate();
    }

    /**
     * Gets the sent date converted to the local time.
     *
     * @return the localDate
     *
     */
    public Date getLocalDate() {
        DateTime date = getDateTime();
        if (date.getKind() == 1L) {
            return DateTime.toJava(date.toLocalTime());
        }

        return DateTime.toJava(date);
    }

    public boolean isLocalDate() {
        return getDateTime().getKind() != 1L;
    }

    /**
     * Sets the sent date.
     *
     * @param value the date to set
     */
    public void setDate(Date value) {
        setDateTime(DateTime.fromJava(value));
    }

    void setDateTime(DateTime value) {
        contentCache.setDate(value.Clone());
    }

    /**
     * Gets the message id of the message.
     *
     * @return the messageId
     */
    public String getMessageId() {
        String result = contentCache.getMessageId();
        if (result == null) {
            result = StringHelper.EMPTY;
        }
        return result;
    }

    /**
     * Sets the message id of the message.
     *
     * @param value the messageId to set
     */
    public void setMessageId(String value) {
        contentCache.setMessageId(value);
    }

    /**
     * Gets the value of the X-Mailer header.
     *
     * @return the xMailer
     */
    public String getXMailer() {
        String result = contentCache.getXMailer();
        if (result == null) {
            result = StringHelper.EMPTY;
        }
        return result;
    }

    /**
     * Sets the value of the X-Mailer header.
     *
     * @param value the xMailer to set
     */
    public void setXMailer(String value) {
        contentCache.setXMailer(value);
    }

    /**
     * Gets the encoding of the subject.
     *
     * @return The encoding.
     *
     */
    public Charset getSubjectEncoding() {
        return EncodingProvider.toCharset(getSubjectTextEncoding());
    }

    EncodingProvider getSubjectTextEncoding() {
        return contentCache.getSubjectEncoding();
    }

    /**
     * Sets the encoding of the subject.
     *
     * @param value The encoding.
     *
     */
    public void setSubjectEncoding(Charset value) {
        setSubjectTextEncoding(EncodingProvider.fromCharset(value));
    }

    void setSubjectTextEncoding(EncodingProvider value) {
        contentCache.setSubjectEncoding(value);
    }

    public HeaderCollection getHeaders() {
        return contentCache.getHeaders();
    }

    /**
     * HTML formatted message body
     *
     * @return the htmlBody
     */
    @Override
    public String getHtmlBody() {
        String result = htmlBody;
        if (result == null) {
            result = StringHelper.EMPTY;
        }
        return result;
    }

    /**
     * @param value the htmlBody to set
     */
    @Override
    public void setHtmlBody(String value) {
        htmlBody = value;
        removeMainTextView();
        if (htmlBody != null && !MimeHeaderBase.isAsciiHeaderValue(htmlBody, true) &&
                (bodyEncoding == null || EncodingUtils.areEqual(bodyEncoding, EncodingProvider.getAscii()))) {
            if (EncodingUtils.areEqual(getCodec(), EncodingProvider.getAscii())) {
                if (getSubjectTextEncoding() != null &&
                        !EncodingUtils.areEqual(getSubjectTextEncoding(), EncodingProvider.getAscii())) {
                    setCodec(getSubjectTextEncoding());
                } else {
                    setCodec(PreferredTextEncoding.instance.getCodec());
                }
            } else {
                if (cachedContent == null && bodyEncoding == null) {
                    // Picks the encoding from the leading part of the body.
                    String temp =
                            htmlBody.length() <= 2000 ? htmlBody : StringHelper
                                    .substring(htmlBody, 0, 2000);
                    TextAppender chunk = new TextAppender();
                    chunk.appendString(temp);
                    int cp = chunk.getLength();
                    chunk.clear();
                    cachedContent = EncodingUtils.getEncodingByCodePage(cp);
                }
            }

            bodyEncoding = getCodec();
        }

        AlternateView alternateView =
                AlternateView.createAlternateView(htmlBody, bodyEncoding, MediaTypeNames.Text.HTML);
        addOrReplaceAlternateView(MediaTypeNames.Text.HTML, alternateView);
    }

    /**
     * Body of the message in plain text.
     *
     * @return The body text.
     *
     */
    @Override
    public String getBody() {
        String result = bodyText;
        if (result == null) {
            result = getHtmlBodyText();
        }
        return result;
    }

    /**
     * Sets the body of the message in plain text.
     *
     * @param value The body text.
     *
     */
    @Override
    public void setBody(String value) {
        bodyText = value;
        removeMainTextView();
        if (bodyEncoding == null) {
            if (bodyText != null && !MimeHeaderBase.isAsciiHeaderValue(bodyText, true)) {
                bodyEncoding = getCodec();
            }
        }

        AlternateView alternateView =
                AlternateView.createAlternateView(bodyText, bodyEncoding, MediaTypeNames.Text.PLAIN);
        addOrReplaceAlternateView(MediaTypeNames.Text.PLAIN, alternateView);
    }

    public final String getHtmlBodyText() {
        return !StringHelper.isNullOrEmpty(htmlBody) ? new HtmlToText().convert(htmlBody, true) : StringHelper.EMPTY;
    }

    /**
     * Provides access to the Encoding used to decode the body.
     *
     * @return the bodyEncoding
     *
     */
    public Charset getBodyEncoding() {
        return EncodingProvider.toCharset(getBodyTextEncoding());
    }

    EncodingProvider getBodyTextEncoding() {
        return bodyEncoding;
    }

    /**
     * Provides access to the Encoding used to encode the body.
     *
     * @param value the bodyEncoding to set
     *
     */
    public void setBodyEncoding(Charset value) {
        setBodyTextEncoding(EncodingProvider.fromCharset(value));
    }

    void setBodyTextEncoding(EncodingProvider value) {
        bodyEncoding = value;
    }

    /**
     * Whether the body is in html format.
     *
     * @return true if the mail message body is in Html format; otherwise, false. The default is false.
     *
     */
    public boolean isBodyHtml() {
        return bodyHtml;
    }

    /**
     * Whether the body is in html format.
     *
     * @param value True if the mail message body is in Html format otherwise; false.
     *
     */
    public void isBodyHtml(boolean value) {
        bodyHtml = value;
    }

    /**
     * Check if this MailMessage is signed.
     *
     * @return true if signed.
     *
     *
     */
    public boolean isSigned() {
        ContentType contentType =
                ResponseCodeFormatter.castAs(contentCache.getHeaders().getFirstValue(HeaderFieldNames.getName(8)), ContentType.class);
        if (contentType != null) {
            if ((StringHelper.equalsByComparison(
                    contentType.getMediaType(), StringDecoder.decode(new byte[]{}), (short) 5) ||
                    StringHelper.equalsByComparison(
                    contentType.getMediaType(), StringDecoder.decode(new byte[]{}), (short) 5) ||
                    StringHelper.equalsByComparison(
                    contentType.getMediaType(), StringDecoder.decode(new byte[]{}), (short) 5)) &&
                    contentType.getParameters().containsKey(StringDecoder.decode(new byte[]{}))) {
                String value =
                        contentType.getParameters().get_Item(StringDecoder.decode(new byte[]{}));
                if (StringHelper.equalsByComparison(
                        value, StringDecoder.decode(new byte[]{}), (short) 5)) {
                    return true;
                }
            }
        }

        if (hasInlineContent()) {
            return true;
        }

        return false;
    }

    /**
     * Checks to see if this object is encrypted.
     *
     * @return true if object is encrypted, otherwise false.
     *
     */
    public boolean isEncrypted() {
        ContentType contentType =
                ResponseCodeFormatter.castAs(contentCache.getHeaders().getFirstValue(HeaderFieldNames.getName(8)), ContentType.class);
        if (contentType != null) {
            if ((StringHelper.equalsByComparison(
                    contentType.getMediaType(), StringDecoder.decode(new byte[]{}), (short) 5) ||
                    StringHelper.equalsByComparison(
                    contentType.getMediaType(), StringDecoder.decode(new byte[]{}), (short) 5) ||
                    StringHelper.equalsByComparison(
                    contentType.getMediaType(), StringDecoder.decode(new byte[]{}), (short) 5)) &&
                    contentType.getParameters().containsKey(StringDecoder.decode(new byte[]{}))) {
                String value =
                        contentType.getParameters().get_Item(StringDecoder.decode(new byte[]{}));
                if (StringHelper.equalsByComparison(
                        value, StringDecoder.decode(new byte[]{}), (short) 5)) {
                    return true;
                }
            }
        }

        if (hasNamedParameter()) {
            return true;
        }

        return false;
    }

    /**
     * Returns a value indicating whether the object is read-only. always returns false
     *
     * @return true if the object is read-only; otherwise or false.
     *
     */
    public boolean isReadOnly() {
        return false;
    }

    /**
     * Checks whether the current message is saved as a draft.
     *
     * @return true if the object is saved as draft; otherwise false.
     *
     */
    public boolean isDraft() {
        boolean value = false;
        for (String key : getHeaders().getAllKeys()) {
            String compare = key;
            if (compare == null) {
                compare = "";
            }

            if (StringHelper.areEqual(
                    StringHelper.trim(StringHelper.toLowerCase(compare)),
                    StringHelper.toLowerCase(draftHeaderName))) {
                String valueAsString = ResponseCodeFormatter.castAs(getHeaders().getFirstValue(key), String.class);
                if (valueAsString == null) {
                    valueAsString = "";
                }

                int[] valueAsInt = { 0 };
                if (GenderHelper.tryParse(valueAsString, valueAsInt)) {
                    value = ByteArrayHelper.toBoolean(Integer.valueOf(valueAsInt[0]));
                } else {
                    boolean[] result = { value };
                    BooleanParser.tryParse(valueAsString, result);
                    value = result[0];
                }
                break;
            }
        }

        return value;
    }

    /**
     * Sets whether the current message is saved as a draft.
     *
     * @param value true if the object is saved as draft; otherwise false.
     *
     */
    public void isDraft(boolean value) {
        String header = null;
        for (String key : getHeaders().getAllKeys()) {
            String compare = key;
            if (compare == null) {
                compare = "";
            }

            if (StringHelper.areEqual(
                    StringHelper.trim(StringHelper.toLowerCase(compare)),
                    StringHelper.toLowerCase(draftHeaderName))) {
                header = key;
                break;
            }
        }

        if (header != null) {
            getHeaders().remove(header);
        }

        getHeaders().add(draftHeaderName, value ? "1" : "0");
    }

    /**
     * Gets the collection of attachments of this {@link MailMessage}.
     *
     * @return the attachments
     *
     */
    @Override
    public AttachmentCollection getAttachments() {
        if (disposed) {
            throw new ObjectDisposedException(ObjectComparer.typeOf(this).getName());
        }

        AttachmentCollection result = attachments;
        if (result == null) {
            result = new AttachmentCollection();
            attachments = result;
        }

        return result;
    }

    /**
     * Gets the collection of linkedResources attached to this {@link MailMessage}.
     *
     * @return The collection {@link LinkedResource} of linkedResources associated with this
     *         {@link MailMessage}.
     *
     */
    public LinkedResourceCollection getLinkedResources() {
        if (disposed) {
            throw new ObjectDisposedException(ObjectComparer.typeOf(this).getName());
        }

        LinkedResourceCollection result = linkedResources;
        if (result == null) {
            result = new LinkedResourceCollection();
            linkedResources = result;
        }

        return result;
    }

    /**
     * Gets views containing the body text for the message.
     *
     * @return The collection {@link AlternateView} of views associated with this
     *         {@link MailMessage}.
     *
     */
    public AlternateViewCollection getAlternateViews() {
        if (disposed) {
            throw new ObjectDisposedException(ObjectComparer.typeOf(this).getName());
        }

        AlternateViewCollection result = alternateViews;
        if (result == null) {
            result = new AlternateViewCollection();
            alternateViews = result;
        }

        return result;
    }

    @Override
    public final int getBodyType() {
        return isBodyHtml() ? 1 : 0;
    }

    public boolean getOriginalIsTnef() {
        return mimeState != null;
    }

    public final IGenericCollection<MailAddress> getCc() {
        return getCC();
    }

    @Override
    public final void setFrom(IMailAddress value) {
        if ((value instanceof MailAddress)) {
            setFrom(ResponseCodeFormatter.castAs(value, MailAddress.class));
        } else {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }
    }

    final HeaderAddressReader getMailFields() {
        return contentCache;
    }

    final TnefMessage getOriginalTnef() {
        return mimeState;
    }

    final void setOriginalTnef(TnefMessage value) {
        mimeState = value;
    }
}
