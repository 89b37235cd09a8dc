package com.aspose.email;

import com.aspose.email.internal.core.BooleanConverter;
import com.aspose.email.internal.b.BooleanParser;
import com.aspose.email.internal.core.IntConverter;
import com.aspose.email.internal.core.PropertyGroup;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.runtime.StringSwitchMap;
import com.aspose.email.internal.runtime.TypeCast;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.io.Stream;
import java.nio.charset.Charset;
import java.util.Date;

public class MailMessage extends MailObject implements IMessage, IPreferredTextEncodingProvider, IDisposable, IGenericEnumerable
{
    private static final String typeToken = StringDecoder.decode(new byte[] {});
    
    private static final String altTypeToken = StringDecoder.decode(new byte[] {});
    
    private static final String mediaToken = StringDecoder.decode(new byte[] {});

    private static final String headerToken = StringDecoder.decode(new byte[] {});
    
    private static final String markerToken = StringDecoder.decode(new byte[] {});

    /** Header name that carries the draft flag */
    private static final String draftHeaderName = StringDecoder.decode(new byte[] {});
    private Object syncLock = new CheckedBlob();

  
    private static final byte[] emptyBytes = {};


    AlternateViewCollection alternateViews = new AlternateViewCollection();

    AttachmentCollection attachments = new AttachmentCollection();

    LinkedResourceCollection linkedResources = new LinkedResourceCollection();

    String bodyText;


    String htmlBody;


    TextEncoding bodyEncoding;


    boolean bodyChanged;

    boolean disposed;


    MessageHeaders bodyPart;

    private String[] extraHeaderNames;

    int flags = 0;

    TextEncoding contentLocation;

    private AlternateView alternateView;

    boolean localOnly;
    private MimeBody encryptionInfo;
    List boundaries = new List();
    Stream rawStream;
    boolean isEncrypted;
    private final Dictionary properties = new Dictionary();
    private boolean attached;
    boolean modified = false;
    private MailAddress reversePath;
    private static final StringSwitchMap nameSwitch = new StringSwitchMap(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}));
    
    /**
     * Instantiates a new mail message.
     *
     * @param fromAddress the from address
     * @param toAddress the to address
     */
    public MailMessage(String fromAddress, String toAddress)
    {
        this();
        if (fromAddress == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        if (toAddress == null)
            throw new ArgumentNullException("");
        if (fromAddress.length() == 0)
            throw new ArgumentException(StringHelper.format("The parameter '{0}' cannot be an empty string.", new Object[] {StringDecoder.decode(new byte[] {})}), StringDecoder.decode(new byte[] {}));
        if (toAddress.length() == 0)
            throw new ArgumentException(StringHelper.format("The parameter '{0}' cannot be an empty string.", new Object[] {""}), "");
        
        bodyPart.setFrom(new MailAddress(fromAddress));
        
        bodyPart.getTo().add(toAddress);

        // Adds a header that includes the sender's host when the host is known.
        if (!StringHelper.isNullOrEmpty(bodyPart.getFrom().getHost()))
        {
            getHeaders().add(HeaderNameTable.getName(15),
                StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {PropertyGroup.getDefault().getName(), bodyPart.getFrom().getHost()}));
        }
    }
    
    /**
     * Instantiates a new empty mail message.
     */
    public MailMessage()
    {
        bodyPart = new MessageHeaders(this);
        getHeaders().add(draftHeaderName, "1");
        getHeaders().add(HeaderNameTable.getName(15), StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {PropertyGroup.getDefault().getName()}));
       
        attachEventHandlers();
    }
    
    /**
     * Instantiates a new mail message.
     *
     * @param fromAddress the from address
     * @param toAddress the to address
     * @param subject the subject
     * @param body the body
     */
    public MailMessage(String fromAddress, String toAddress, String subject, String body)
    {
        this(fromAddress, toAddress);
        setSubject(subject);
        setBody(body);
    }
    
    /**
     * Instantiates a new mail message.
     *
     * @param from the from mailadress
     * @param to the to mailadress
     */
    public MailMessage(MailAddress from, MailAddress to)
    {
        this();
        if (from == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        if (to == null)
            throw new ArgumentNullException("");
       
        
        bodyPart.setFrom(from);
        bodyPart.getTo().addMailAddress(to);

        // Adds a header that includes the sender's host when the host is known.
        if (!StringHelper.isNullOrEmpty(bodyPart.getFrom().getHost()))
        {
            getHeaders().add(HeaderNameTable.getName(15), StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {PropertyGroup.getDefault().getName(), bodyPart.getFrom().getHost()}));
        }
    }
   
    private MailMessage(MailMessageData messageData, boolean localOnlyFlag)
    {
        loadFrom(messageData, localOnlyFlag);
    }
    
    private MailMessage(MailMessageData messageData, boolean isAttached, boolean localOnly, boolean processMessage)
    {
        attached = processMessage;
        setLocalOnly(isAttached);
        loadFrom(messageData, localOnly);
    }
    
    private void loadFrom(MailMessageData messageData, boolean processMessage)
    {
        this.attachEventHandlers();
        loadFromHeaders(messageData);
        
        if (processMessage)
        {
            processLoaded();
        }
    }

    
    Dictionary getProperties()
    {
        return properties;
    }

    boolean isLocalOnly()
    {
        return localOnly;
    }
    
    void setLocalOnly(boolean localOnly)
    {
        this.localOnly = localOnly;
    }

    @Override
    TextEncoding getEncoding()
    {
        TextEncoding result = contentLocation;
        if (result == null)
        {
            result = TextEncoding.getDefault();
        }
        return result;
    }
    
    @Override
    public Charset getPreferredTextEncoding()
    {
        return TextEncoding.toCharset(getEncoding());
    }
    
    @Override
    void setEncoding(TextEncoding value)
    {
        contentLocation = value;

        bodyPart.getTo().setEncoding(value);
        bodyPart.getCc().setEncoding(value);
        bodyPart.getBcc().setEncoding(value);

        bodyEncoding = value;
    }
    
    @Override
    public void setPreferredTextEncoding(Charset value)
    {
        setEncoding(TextEncoding.fromCharset(value));
    }
    
    /**
     * Returns the array of extra header names.
     *
     * @return the array of extra header names
     */
    String[] getExtraHeaderNames()
    {
        return extraHeaderNames;
    }
    
    /**
     * Sets the array of extra header names.
     *
     * @param value the new array of extra header names
     */
    void setExtraHeaderNames(String[] value)
    {
        extraHeaderNames = value;
    }
    
    /**
     * Gets the from.
     *
     * @return the from
     */
    @Override
    public MailAddress getFrom()
    {
    		return bodyPart.getFrom();
    }
    
    /**
     * Sets the from.
     *
     * @param value the new from
     */
    public void setFrom(MailAddress value)
    {
        if (value == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        value.setEncoding(contentLocation);
        bodyPart.setFrom(value);
        
    }
    
    /**
     *  Gets the sender's address.
     *
     * @return MailAddress Sender's address
     */
    public MailAddress getSender()
    {
    		return bodyPart.getSender();
    }
    
    /**
     * Sets the sender.
     *
     * @param value the new mail address
     */
    public void setSender(MailAddress value)
    {
        if (value != null)
        {
            value.setEncoding(contentLocation);
        }
        bodyPart.setSender(value);
    }
    
    /**
     * Returns the reverse-path.
     *
     * @return the reverse path
     */
    public MailAddress getReversePath()
    {
    		return reversePath;
    }
    
    /**
     * Sets the reverse-path.
     *
     * @param value the new reverse path
     */
    public void setReversePath(MailAddress value)
    {
        if (value != null)
        {
            value.setEncoding(contentLocation);
        }
        reversePath = value;
        
    }
    
    /**
     * Returns the reply-to addresses of the mail message.
     *
     * @return the reply to list
     */
    public MailAddressCollection getReplyToList()
    {
        return bodyPart.getReplyToList();
    }
    
    /**
     * Sets the reply-to addresses of the mail message.
     *
     * @param value the new reply to list
     */
    public void setReplyToList(MailAddressCollection value)
    {
        if (value != null)
        {
            value.setEncoding(contentLocation);
        }
        
        bodyPart.setReplyToList(value);
        
    }
    
    /**
     * Gets the to.
     *
     * @return the to
     */
    @Override
    public MailAddressCollection getTo()
    {
            return bodyPart.getTo();
    }
    
    /**
     * Sets the to.
     *
     * @param value the new to
     */
    public void setTo(MailAddressCollection value)
    {
        if (value != null)
        {
            value.setEncoding(contentLocation);
        }
        
        bodyPart.setTo(value);
        
    }
    
    /**
     * Gets the bcc.
     *
     * @return the bcc
     */
    @Override
    public MailAddressCollection getBcc()
    {
		return bodyPart.getBcc();
    }
    
    /**
     * Sets the bcc.
     *
     * @param value the new bcc
     */
    public void setBcc(MailAddressCollection value)
    {
        if (value != null)
        {
            value.setEncoding(contentLocation);
        }
        bodyPart.setBcc(value);
        
    }
    
    /**
     * Sets the suppress flag.
     *
     * @param value the new suppress flag
     */
    void setSuppressFlag(boolean value)
    {
        bodyPart.setDraft(value);

    }
    
    /**
     * Gets the cc.
     *
     * @return the cc
     */
    public MailAddressCollection getCC()
    {
		return bodyPart.getCc();
    }
    
    /**
     * Sets the cc.
     *
     * @param value the new cc
     */
    public void setCC(MailAddressCollection value)
    {
        if (value != null)
        {
            value.setEncoding(contentLocation);
        }
        bodyPart.setCc(value);
        
    }
    
    /**
     * Gets the priority.
     *
     * @return the priority
     */
    public MailPriority getPriority()
    {
        return bodyPart.getPriority();
    }
    
    /**
     * Sets the priority.
     *
     * @param value the new priority
     */
    public void setPriority(MailPriority value)
    {
        bodyPart.setPriority(value);
    }
    
    /**
     *  Gets the sensitivity.
     *
     * @return Mail sensitivity
     */
    public MailSensitivity getSensitivity()
    {
        return bodyPart.getSensitivity();
    }
    
    /**
     *  Sets the sensitivity.
     *
     * @param value Mail sensitivity
     */
    public void setSensitivity(MailSensitivity value)
    {
        bodyPart.setSensitivity(value);
    }
    
    /**
     * Gets the delivery notification options.
     *
     * @return the delivery notification options
     */
    public int getDeliveryNotificationOptions()
    {
        return flags;
    }

    
    
    
    /**
     * Sets the delivery notification options.
     *
     * @param value the new delivery notification options
     */
    public void setDeliveryNotificationOptions(int value)
    {
        // Only values up to 7 (compared unsigned) or the single value 134217728 are accepted.
        if ((((0xFFFFFFFFL & 7) < (0xFFFFFFFFL & value)) && value != 134217728))
        {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}));
        }

        
        flags = value;
    }
    
    /**
     *  Gets the subject of the message.
     *
     * @return String Value of the subject
     */
    @Override
    public String getSubject()
    {
       
		String var = bodyPart.getSubject();
		return var != null ? var : StringHelper.EMPTY;
    }
    
    /**
     *  Sets the subject of the message.
     *
     * @param var Value of the subject
     */
    @Override
    public void setSubject(String var)
    {
   
            bodyPart.setSubject(var);
    }
    
    /**
     * Gets the time zone offset of the message date.
     *
     * @return the time zone offset
     */
    TimeSpan getTimeZoneSpan()
    {

			return bodyPart.getTimeZoneOffset();
    }
    
    /**
     * Returns the timespan of the message who specifies the offset of the timezone for message's date
     *
     * @return double
     */
    public double getTimeZoneOffset()
    {
        return ((TimeSpan.toMilliseconds(getTimeZoneSpan())));
    }
    
    /**
     * Sets the time zone offset of the message date.
     *
     * @param value the new time zone offset
     */
    void setTimeZoneSpan(TimeSpan value)
    {
    	
        bodyPart.setTimeZoneOffset(value.Clone());
    }
    
    /**
     * Sets the timespan of the message who specifies the offset of the timezone for message's date
     *
     * @param value the offset in milliseconds
     */
    public void setTimeZoneOffset(double value)
    {
        setTimeZoneSpan(TimeSpan.fromMilliseconds(value));
    }
    
    /**
     * Gets date-time.
     *
     * @return the datetime
     */
    DateTime getDateTime()
    {

			return bodyPart.getDate();
    }
    
    /**
     * Gets the date.
     *
     * @return the date
     */
    @Override
    public Date getDate()
    {
        return DateConverter.toDate(getDateTime());
    }
    
    public Date getLocalDate()
    {
        DateTime dateTime = getDateTime();
        if (dateTime.getKind() == 1L) 
        {
            return DateTime.toJava(dateTime.toLocalTime()); 
        }
        else 
        {
            return DateTime.toJava(dateTime); 
        }
    }
    
    public boolean isLocalDate() {
        DateTime dateTime = getDateTime();
        return dateTime.getKind() != 1L; 
    }
    
    /**
     * Sets date-time.
     *
     * @param value the new datetime
     */
    void setDateTime(DateTime value)
    {
    	
        bodyPart.setDate(value.Clone());
    }
    
    /**
     * Sets the date.
     *
     * @param value the new date
     */
    public void setDate(Date value)
    {
        setDateTime(DateTime.fromJava(value));
    }
    
    /**
     * Gets the message id.
     *
     * @return the message id
     */
    public String getMessageId()
    {
		String var = bodyPart.getMessageId();
		return var != null ? var : StringHelper.EMPTY;
	}
    
    /**
     * Sets the message id.
     *
     * @param value the new message id
     */
    public void setMessageId(String value)
    {
        bodyPart.setMessageId(value);
    }
    
    /**
     * Gets the X-Mailer value.
     *
     * @return the X-Mailer value
     */
    public String getXMailer()
    {
		String var = bodyPart.getXMailer();
		return var != null ? var : StringHelper.EMPTY;
    }
    
    /**
     * Sets the X-Mailer value.
     *
     * @param value the new X-Mailer value
     */
    public void setXMailer(String value)
    {
        bodyPart.setXMailer(value);
    }
    
    /**
     * Gets the subject encoding.
     *
     * @return the subject encoding
     */
    TextEncoding getSubjectEncodingValue()
    {
        return bodyPart.getSubjectEncoding();
    }
    
    /**
     *  Gets the encoding of the message subject.
     * @return Subject encoding value
     */
    public Charset getSubjectEncoding()
    {
        return TextEncoding.toCharset(getSubjectEncodingValue());
    }
    
    /**
     *  Sets the encoding of the message subject.
     * @param value Subject encoding value
     */
    void setSubjectEncodingValue(TextEncoding value)
    {
        
        bodyPart.setSubjectEncoding(value);
    }
    
    /**
     * Sets the encoding of the message subject.
     *
     * @param value the new subject encoding
     */
    public void setSubjectEncoding(Charset value)
    {
        setSubjectEncodingValue(TextEncoding.fromCharset(value));
    }
    
    /**
     * Gets the headers of the message.
     *
     * @return the headers
     */
    public HeaderCollection getHeaders()
    {
        return bodyPart.getAllHeaders();
    }
    
    /**
     * Gets the html body.
     *
     * @return the html body
     */
    @Override
    public String getHtmlBody()
    {
		String var = this.htmlBody;
		return var != null ? var : StringHelper.EMPTY;
    }
    
    /**
     * Sets the html body.
     *
     * @param value the new html body
     */
    @Override
    public void setHtmlBody(String value)
    {
        this.htmlBody = value;
        this.removePlainTextView();
        
        if (htmlBody != null && !MimeEntity.isSevenBitText(htmlBody, true) && (bodyEncoding == null || StringHelper.equalsOrdinal(bodyEncoding.getName(), TextEncoding.getAscii().getName())))
        {
            if (StringHelper.equalsOrdinal(this.getEncoding().getName(), TextEncoding.getAscii().getName()))
            {
                if (this.getSubjectEncodingValue() != null && !StringHelper.equalsOrdinal(this.getSubjectEncodingValue().getName(), TextEncoding.getAscii().getName()))
                {
                    this.setEncoding(this.getSubjectEncodingValue());
                }
                else {
                    this.setEncoding(TextEncodingSetting.INSTANCE.getEncoding());
                }
            }
            else if (this.contentLocation == null && this.bodyEncoding == null)
            {
                // Detect the code page from at most the first 2000 characters.
                String s = htmlBody.length() <= 2000 ? htmlBody : StringHelper.substring(htmlBody, 0, 2000);
                TextWriterBuffer dataBuffer = new TextWriterBuffer();
                dataBuffer.write(s);
                int codePage = dataBuffer.getCodePage();
                dataBuffer.close();
                this.contentLocation = EncodingResolver.fromCodePage(codePage);
            }
            
            bodyEncoding = this.getEncoding();
        }
        AlternateView view = AlternateView.create(htmlBody, bodyEncoding, MediaTypeNames$Text.HTML);
        this.setAlternateView(MediaTypeNames$Text.HTML, view);
    }
    
    /**
     * Gets the body.
     *
     * @return the body
     */
    @Override
    public String getBody()
    {
		String var = bodyText;
		return var != null ? var : this.getHtmlBodyText();
    }
    
    /**
     * Sets the body.
     *
     * @param value the new body
     */
    @Override
    public void setBody(String value)
    {
        bodyText = value;
        this.removePlainTextView();
        
        if (bodyEncoding == null && bodyText != null && !MimeEntity.isSevenBitText(bodyText, true))
        {
            bodyEncoding = this.getEncoding();
        }
        
        AlternateView view = AlternateView.create(bodyText, bodyEncoding, MediaTypeNames$Text.PLAIN);
        this.setAlternateView(MediaTypeNames$Text.PLAIN, view);
    }
    
    /**
     *  Returns the plain text version of the content in mail message.
     *
     * @return String Return the plain text
     */
    public String getHtmlBodyText()
    {
        if (!StringHelper.isNullOrEmpty(htmlBody))
        {
            return (new HtmlTextConverter()).convert(htmlBody);
        }
        return StringHelper.EMPTY;
    }
    
    /**
     *  Gets the body encoding value.
     *
     * @return the body encoding
     */
    TextEncoding getBodyEncodingValue()
    {
    		return (bodyEncoding);
    }
    
    /**
     *  Gets the body encoding.
     *
     * @return the body encoding
     */
    public Charset getBodyEncoding()
    {
        return (TextEncoding.toCharset(getBodyEncodingValue()));
    }
    
    /**
     *  Sets the body encoding value.
     *
     * @param value the new body encoding
     */
    void setBodyEncodingValue(TextEncoding value)
    {
    		bodyEncoding = value;
    }
    
    /**
     *  Sets the body encoding.
     *
     * @param value the new body encoding
     */
    public void setBodyEncoding(Charset value)
    {
            setBodyEncodingValue(TextEncoding.fromCharset(value));
    }
    
    /**
     *  Gets whether the message body is html.
     * @return boolean
     */
    public boolean isBodyHtml()
    {
    		return bodyChanged;
    }
    
    /**
     *  Sets whether the message body is html.
     * @param value true if the body is html
     */
    public void isBodyHtml(boolean value)
    {
        bodyChanged = value;
    }
    
    /**
     * Checks if is signed.
     *
     * @return true, if is signed
     */
    public boolean isSigned()
    {
        ContentType contentType = (ContentType)TypeCast.tryCast(bodyPart.getAllHeaders().getFirstObject(HeaderNameTable.getName(8)), ContentType.class);
        if (contentType != null && (
            StringHelper.equalsWithMode(contentType.getMediaType(), StringDecoder.decode(new byte[] {}), (short) 5) ||
            StringHelper.equalsWithMode(contentType.getMediaType(), StringDecoder.decode(new byte[] {}), (short) 5) || 
            StringHelper.equalsWithMode(contentType.getMediaType(), StringDecoder.decode(new byte[] {}), (short) 5))
            && contentType.getParameters().containsKey(StringDecoder.decode(new byte[] {})) 
            && StringHelper.equalsWithMode(contentType.getParameters().get_Item(StringDecoder.decode(new byte[] {})), StringDecoder.decode(new byte[] {}), (short) 5))
        {
            return true;
        }
        if (this.hasInlineResources()) {
            return true;
        }
        return false;
    }
    
    /**
     * Checks if is encrypted.
     *
     * @return true, if is encrypted
     */
    public boolean isEncrypted()
    {
        ContentType contentType = (ContentType)TypeCast.tryCast(bodyPart.getAllHeaders().getFirstObject(HeaderNameTable.getName(8)), ContentType.class);
        if (contentType != null && (
            StringHelper.equalsWithMode(contentType.getMediaType(), StringDecoder.decode(new byte[] {}), (short) 5) ||
            StringHelper.equalsWithMode(contentType.getMediaType(), StringDecoder.decode(new byte[] {}), (short) 5) || 
        		StringHelper.equalsWithMode(contentType.getMediaType(), StringDecoder.decode(new byte[] {}), (short) 5))
            && contentType.getParameters().containsKey(StringDecoder.decode(new byte[] {})) 
            && StringHelper.equalsWithMode(contentType.getParameters().get_Item(StringDecoder.decode(new byte[] {})), StringDecoder.decode(new byte[] {}), (short) 5))
        {
            return true;
        }
        if (this.hasEncryptedParts()) {
            return true;
        }

        return false;
    }

    public boolean isReadOnly() {
        return false;
    }
    
    /**
     * This value indicates whether a message is a draft message
     *
     * @return boolean value
     */
    public boolean isDraft() {
        for (String keyName : this.getHeaders().getAllKeys()) {
	            if (!StringHelper.equalsOrdinal(StringHelper.trim(StringHelper.normalizeCase((keyName != null ? keyName : ""))), StringHelper.normalizeCase(draftHeaderName))) continue;
	            String strValue = (String)TypeCast.tryCast(this.getHeaders().getFirstObject(keyName), String.class);
	            strValue = strValue != null ? strValue : "";
	            String keyValue = strValue;
	            int[] intHolder = new int[]{0};
	            boolean outBool = IntConverter.tryParse(keyValue, intHolder);
	            int out = intHolder[0];
	            if (outBool) {
	                return BooleanConverter.toBoolean(Integer.valueOf(out));
	            }
	            boolean[] outHolder = new boolean[]{false};
	            BooleanParser.tryParse(keyValue, outHolder);
	            boolean outBoolean2 = outHolder[0];
	            return outBoolean2;
	          
        }
        return false;
    }
    /**
     * Sets or resets the draft flag
     *
     * @param value true to mark the message as a draft
     */
    public void isDraft(boolean value) {
            String key = null;
            for (String keyName : this.getHeaders().getAllKeys()) {
                if (!StringHelper.equalsOrdinal(StringHelper.trim(StringHelper.normalizeCase((keyName != null ? keyName : ""))), StringHelper.normalizeCase(draftHeaderName))) continue;
                key = keyName;
                break;
              
            }
            if (key != null) {
                this.getHeaders().remove(key);
            }
            this.getHeaders().add(draftHeaderName, value ? "1" : "0");
    }
}
