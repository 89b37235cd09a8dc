package com.aspose.email;

import com.aspose.email.internal.propertyaccess.TypeConverter;
import com.aspose.email.internal.runtime.ApiMarker;
import com.aspose.email.internal.runtime.BooleanParser;
import com.aspose.email.internal.core.ByteStringConverter;
import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.email.internal.b.NullSafeEquality;
import com.aspose.email.internal.b.NumberFormatter;
import com.aspose.email.internal.runtime.RandomSource;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.runtime.ValueFormatter;
import com.aspose.email.internal.text.Encodings;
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
* Provides a class for sending an email message. <br /> <br /> This class allow user to
* set property like subject, message, sender etc. It also enables user to add mail attachments and Linked references with it.
* Finally it allows user to set alternate view of the mails.
*/
@ApiMarker
public class MailMessage extends ValueHolder implements IMessage, IPreferredTextEncodingProvider, IDisposable, IGenericEnumerable<MailMessage>, Closeable
{
    private final String instanceId = StringHelper.concat(new String[]{ GuidGenerator.newGuid().toString(), ByteStringHelper.decode(new byte[]{}),
        DateTime.getNow().toLongTimeString(), ByteStringHelper.decode(new byte[]{}), ValueFormatter.format(new RandomSource().next()) });

    private Object lockObject = new ConversionSettings();

    boolean disposed;

    private AlternateView alternateView;

    boolean autoDetect;

    List<String> stringItems = new List<String>();

    Stream sourceStream;

    int bodyFlags = 0;

    Encodings fallbackEncoding;

    private boolean headersPrepared;

    private boolean encodingPreset;

    boolean marked = false;

    private MimeSource cachedData;

    private MailAddress cachedAddress;

    Signer signer;

    private ConversionProgressEventHandler conversionProgressHandler;

    public MailMessage(String from, String to)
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

        if (from.length() == 0)
        {
            throw new ArgumentException(StringHelper.format("The parameter '{0}' cannot be an empty string.", new Object[] { ByteStringHelper.decode(new byte[]{}) }), ByteStringHelper.decode(new byte[]{}));
        }

        if (to.length() == 0)
        {
            throw new ArgumentException(StringHelper.format("The parameter '{0}' cannot be an empty string.", new Object[] { "" }), "");
        }

        this.context.setReturnPath(new MailAddress(from));
        this.context.getCc().add(to);
    }

    public MailMessage()
    {
        this(true);
    }

    MailMessage(boolean increaseCredit)
    {
        this.context = new MessageHeaders(this);
        this.getHeaders().add(MailMessage.draftHeaderName, "1");
        this.getHeaders().set_Item(HeaderNameTable.getName(16), ByteStringHelper.decode(new byte[]{}));

        this.detachEvents();

        if (increaseCredit && MeteringPolicy.isEnabled())
        {
            Metered.reportUsage();
        }
    }

    public MailMessage(String from, String to, String subject, String body)
    {
        this(from, to);

        this.setSubject(subject);
        this.setBody(body);
    }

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
        this.context.getCc().addMailAddress(to);
    }

    private MailMessage(MimeSource mime)
    {
        this(mime, new EmlLoadOptions());
    }

    private MailMessage(MimeSource mime, EmlLoadOptions options)
    {
        if (options.getEncoding() != null)
        {
            this.setValue(options.getEncoding());
            this.encodingPreset = true;
        }

        this.headersPrepared = options.getPreserveEmbeddedMessageFormat();
        this.setTnefPreserved(options.getPreserveTnefAttachments());
        this.lockObject = options.getOptions();
        this.loadFromMime(mime);
    }

    private void loadFromMime(MimeSource mime)
    {
        this.loadMime(mime, true);

        for (ReferenceAttachment attachment: ReferenceAttachment.fromHeaders(this.getHeaders()))
        {
            this.getAttachments().addItem(attachment);
        }

        this.detachEvents();
    }

    /**
    * Gets or sets the preamble text.
    */
    public final String getPreamble()
    {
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
        this.getSettings().setName(value);
    }

    /**
    * Gets or sets the epilogue text.
    */
    public final String getEpilogue()
    {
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

    final Dictionary<PropertyDescriptor, Object> getProperties()
    {
        return this.properties;
    }

    private final Dictionary<PropertyDescriptor, Object> properties = new Dictionary<PropertyDescriptor, Object>();

    final boolean isTnef()
    {
        return this.autoDetect;
    }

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
        return CharsetResolver.getCharset(this.getValue());
    }

    @Override
    Encodings getValue()
    {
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
        this.setValue(Encodings.fromCharset(value));
    }

    @Override
    void setValue(Encodings encoding)
    {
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
        return this.context.getReturnPath();
    }

    public void setFrom(MailAddress value)
    {
        if (value == null)
        {
            throw new ArgumentNullException(ByteStringHelper.decode(new byte[]{}));
        }

        value.applyEncoding(this.fallbackEncoding);
        this.context.setReturnPath(value);
    }

    public MailAddress getSender()
    {
        return this.context.getSender();
    }

    public void setSender(MailAddress value)
    {
        if (value != null)
        {
            value.applyEncoding(this.fallbackEncoding);
        }

        this.context.setSender(value);
    }

    public MailAddress getReversePath()
    {
        return this.context.getDeliveryAddress();
    }

    public void setReversePath(MailAddress value)
    {
        if (value != null)
        {
            value.applyEncoding(this.fallbackEncoding);
        }

        this.context.setDeliveryAddress(value);
    }

    public MailAddressCollection getReplyToList()
    {
        return this.context.getTo();
    }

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

    final void setNeedsHeaderSync(boolean value)
    {
        this.context.setFlagged(value);
    }

    @Override
    public MailAddressCollection getCC()
    {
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
        return this.context.getPriority();
    }

    public void setPriority(MailPriority value)
    {
        this.context.setPriority(value);
    }

    public MailSensitivity getSensitivity()
    {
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
        return this.bodyFlags;
    }

    public void setDeliveryNotificationOptions(int value)
    {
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
        this.context.setMessageId(value);
    }

    public final double getTimeZoneOffset()
    {
        return TimeSpan.toMilliseconds(this.getSendTimeSpan());
    }

    TimeSpan getSendTimeSpan()
    {
        return this.context.getDeliveryDelay();
    }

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
        DateTime time = getDateTime();
        if (time.getKind() == 1L)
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
        return getDateTime().getKind() != 1L;
    }

    public void setDate(Date value)
    {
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
        return this.context.getHeaders();
    }

    /**
    * Gets or sets the HTML body content of the message.
    */
    @Override
    public String getHtmlBody()
    {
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
        this.textBody = value;
        this.clearHtmlCache();

        // plain body set without a body encoding:
        // use the default encoding if it has non-ascii characters.
        if (this.bodyEncoding == null &&  this.textBody != null && !HeaderValueCodec.isAsciiText(this.textBody, true))
        {
            this.bodyEncoding = this.getValue();
        }

        AlternateView view = this.findPlainTextView();
        if (view != null)
        {
            view.setTextContent(this.textBody, this.bodyEncoding, new ContentType(MediaTypeNames.Text.PLAIN), 0);
            this.cachedData = null;
            this.sourceStream = null;
        }
        else
        {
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
        return CharsetResolver.getCharset(this.getBodyCharset());
    }

    Encodings getBodyCharset()
    {
        return this.bodyEncoding;
    }

    public void setBodyEncoding(Charset value)
    {
        this.applyBodyEncoding(Encodings.fromCharset(value));
    }

    void applyBodyEncoding(Encodings encoding)
    {
        this.bodyEncoding = encoding;
    }

    Encodings bodyEncoding;

    /**
    * Body mode of message. Can be true , if message body is
    * in html form otherwise false.
    */
    public boolean isBodyHtml()
    {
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
        ContentType type = TypeConverter.convert(this.context.getHeaders().getFirstItem(HeaderNameTable.getName(8)), ContentType.class);
        if (type != null && type.getParameters().containsKey(ByteStringHelper.decode(new byte[]{}))
            && StringHelper.equalsWithMode(type.getParameters().get_Item(ByteStringHelper.decode(new byte[]{})), ByteStringHelper.decode(new byte[]{}), (short) 5))
        {
            return false;
        }
        else if (type != null && (StringHelper.equalsWithMode(type.getMediaType(), ByteStringHelper.decode(new byte[]{}), (short) 5) || StringHelper.equalsWithMode(type.getMediaType(),
            ByteStringHelper.decode(new byte[]{}), (short) 5) || StringHelper.equalsWithMode(
            type.getMediaType(), ByteStringHelper.decode(new byte[]{}), (short) 5))
            && (type.getParameters().containsKey(ByteStringHelper.decode(new byte[]{}))
            && StringHelper.equalsWithMode(type.getParameters().get_Item(ByteStringHelper.decode(new byte[]{})),
            ByteStringHelper.decode(new byte[]{}), (short) 5) ||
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

        ContentType type = TypeConverter.convert(this.context.getHeaders().getFirstItem(HeaderNameTable.getName(8)), ContentType.class);
        if (type != null && (StringHelper.equalsWithMode(type.getMediaType(), ByteStringHelper.decode(new byte[]{}), (short) 5) || StringHelper.equalsWithMode(
            type.getMediaType(), ByteStringHelper.decode(new byte[]{}), (short) 5) || StringHelper.equalsWithMode(type.getMediaType(),
            ByteStringHelper.decode(new byte[]{}), (short) 5)) && type.getParameters().containsKey(ByteStringHelper.decode(new byte[]{}))
            && StringHelper.equalsWithMode(type.getParameters().get_Item(ByteStringHelper.decode(new byte[]{})), ByteStringHelper.decode(new byte[]{}), (short) 5) ||
            hasEncryptedBody())
        {
            return true;
        }
        return false;
    }

    public boolean isReadOnly()
    {
        return false;
    }

    MessageHeaders context;
    /**
    * Gets the item id (if this is an item message in a Exchange server mailbox).
    */
    public MailboxInfo getItemId()
    {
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

                break;
            }
        }

        return true;
    }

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

                break;
            }
        }

        return draft;
    }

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
        if (this.disposed)
        {
            throw new ObjectDisposedException(NullSafeEquality.wrap(this).getFullName());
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

    AttachmentCollection attachments = new AttachmentCollection();

    /**
    * Gets a LinkedResourceCollection object containing linked resources.
    */
    public LinkedResourceCollection getLinkedResources()
    {
        if (this.disposed)
        {
            throw new ObjectDisposedException(NullSafeEquality.wrap(this).getFullName());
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
        if (this.disposed)
        {
            throw new ObjectDisposedException(NullSafeEquality.wrap(this).getFullName());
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
        return (this.isBodyHtml()) ? 1 : 0;
    }

    public final String getAlternateViewContent(String mediaType)
    {
        AlternateView view = getAlternateViews().findByMediaType(mediaType);

        if (view == null || view.getContentStream().getLength() <= 0)
        {
            return null;
        }

        Encodings encoding = this.getBodyCharset();
        if (encoding == null)
        {
            encoding = this.getValue();
        }

        Encodings resolved = encoding;
        MemoryStream decoded = TypeConverter.convert(view.getContentStream(), MemoryStream.class);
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
        return this.attachmentSource != null;
    }

    private TnefMessage attachmentSource;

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

    interface Signer
    {
        byte[] encode(byte[] preSigningBytes, boolean mime);

        String getEncodingName();
    }

    private static final ThreadLocal<Integer> nestingDepth = new ThreadLocal<Integer>();
}
