package com.aspose.email;

import com.aspose.email.internal.adapters.OutputStreamAction;
import com.aspose.email.internal.adapters.OutputStreamRunner;
import com.aspose.email.internal.cms.CmsSigner;
import com.aspose.email.internal.cms.ContentInfo;
import com.aspose.email.internal.collections.ReadOnlyCollection;
import com.aspose.email.internal.b.BooleanParser;
import com.aspose.email.internal.core.Convert;
import com.aspose.email.internal.core.Environment;
import com.aspose.email.internal.b.IntParser;
import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.core.Uri;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.io.FileHelper;
import com.aspose.email.internal.io.StreamBlockReader;
import com.aspose.email.internal.lang.Operators;
import com.aspose.email.internal.runtime.StringSwitchMap;
import com.aspose.email.internal.regex.RegexHelper;
import com.aspose.email.internal.regex.RegexMatch;
import com.aspose.email.internal.regex.RegexMatchCollection;
import com.aspose.email.internal.security.CertificateData;
import com.aspose.email.internal.text.Encoding;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.Action;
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

/**
 * <p>Represents an email message.</p>
 */
public class MailMessage extends MailItemBase implements IMessage ,IPreferredTextEncodingProvider,IDisposable,IGenericEnumerable<MailMessage>
{
	/**
	 * The alternative bodies (plain text, HTML, RTF taken from TNEF). buildMimeStructure puts all
	 * of them in one alternative container on save, and setTextBody and setHtmlBody replace the
	 * view of the matching media type instead of adding a second one.
	 */
	AlternateViewCollection alternateViews = new AlternateViewCollection();

	/**
	 * Attachments are written after the body in a mixed container. A TNEF part is not stored here
	 * while parsing; it is parsed into tnefAttachment instead, unless preserveTnef is set.
	 */
	AttachmentCollection attachments = new AttachmentCollection();

	/**
	 * Linked resources at message level. On save they are wrapped with the body in a container
	 * whose start parameter names the body part, so references by Content-ID resolve.
	 */
	LinkedResourceCollection linkedResources = new LinkedResourceCollection();

	/**
	 * Set by setBody. On save it becomes its own view, marked text/html when bodyHtml is set, and
	 * is placed ahead of the other views.
	 */
	String bodyText = null;

	/**
	 * Taken from the first HTML part that decodes to text during loading, or set by setHtmlBody.
	 * Once it is set, later HTML parts become attachments.
	 */
	String htmlBody = null;

	/**
	 * Taken from the first plain-text part during loading, or set by setTextBody. getBody falls
	 * back to it when bodyText is null.
	 */
	String plainTextBody = null;

	/**
	 * Null until a body setter receives non-ASCII text; that text then fixes it to the default
	 * encoding, and later setters keep it.
	 */
	Encoding bodyEncoding;

	boolean bodyHtml = false;

	/**
	 * Set from MimeDocument.isSigned on load and cleared on the copy that removeSignature returns.
	 */
	boolean signed = false;

	/**
	 * Set once by dispose. The collection getters then throw ObjectDisposedException instead of
	 * handing out disposed collections.
	 */
	boolean disposed = false;

	MailData mailData;

	private String[] headerKeys;

	/**
	 * Bit flags checked by setDeliveryNotificationOptions; deepClone copies them and resetState
	 * sets them back to 0.
	 */
	int deliveryNotificationOptions = 0;

	/**
	 * Encoding of the last decoded text part, or the one a caller sets. Addresses passed to the
	 * setters take it, and getDefaultEncoding falls back to the platform default while it is null.
	 */
	private Encoding preferredEncoding;

	/**
	 * Body view built by buildMimeStructure from bodyText or from the embedded TNEF. It is
	 * disposed and rebuilt on every build, so it never outlives one save.
	 */
	private AlternateView bodyView;

	private boolean preserveOriginalDates;

	/**
	 * When true, TNEF parts stay ordinary attachments instead of being parsed, and saveWithTnef
	 * writes the message unchanged.
	 */
	private boolean preserveTnef = false;

	/**
	 * Parsed TNEF content. Its embedded flag marks that it came from the root part rather than
	 * from an attachment, which decides how it is written back.
	 */
	private TnefAttachment tnefAttachment;

	/**
	 * Together with includeAttachmentFormat this gives flags 3 in getFormatFlags; neither field is
	 * changed anywhere in this class.
	 */
	private boolean includeHeaderFormat = true;

	private boolean includeAttachmentFormat = true;

	/**
	 * Distinct boundaries in the order they were first seen during loading. They are reused on
	 * save when preserveOriginalBoundaries is on.
	 */
	private List<String> boundaries = new List<String>(); 

	/**
	 * Raw bytes of a signed message captured at load. They are written back verbatim when
	 * EmlSaveOptions asks to preserve signed content, so re-encoding cannot change what the
	 * signature covers.
	 */
	Stream signedContent;

	private boolean preserveOriginalBoundaries = false;

	/**
	 * Stored only in this field; the setter applies preferredEncoding like the other address
	 * setters.
	 */
	private MailAddress reversePath;

	/**
	 * Lookup table for the switch statements: indexOf returns a name's position. So 0/1 are the
	 * two pkcs7-mime forms, 2 multipart/signed, 3/4 the two pkcs7-signature forms, 7 related, 8
	 * alternative, 9 parallel, 10 mixed, 13 text/plain, 14 text/html, 15 ms-tnef, 16
	 * delivery-status, 17 rfc822, 18 report, 19 appledouble and 20–23 octet-stream, gif, png and
	 * jpeg. Names outside the table reach the default branches. Callers lower-case names before
	 * the lookup.
	 */
	private static final StringSwitchMap contentTypeIndex = new StringSwitchMap(
			new String[] { "application/x-pkcs7-mime",
					"application/pkcs7-mime", "multipart/signed",
					"application/pkcs7-signature",
					"application/x-pkcs7-signature", "signed-data",
					"enveloped-data", "multipart/related",
					"multipart/alternative", "multipart/parallel",
					"multipart/mixed", "content-type",
					"content-transfer-encoding", "text/plain", "text/html",
					"application/ms-tnef", "message/delivery-status",
					"message/rfc822", "multipart/report",
					"multipart/appledouble", "application/octet-stream",
					"image/gif", "image/png", "image/jpeg" });

    /**
     * Initializes a new instance of the MailMessage class.
     */
    public MailMessage() 
    {
        // MailData(this) ties the headers to this message. The X-Unsent header makes a newly built
        // message read as a draft in isDraft.
        this.mailData = new MailData(this);
        getHeaders().add("X-Unsent", "1");
    }

    /**
     * Initializes a new instance of the MailMessage class with the
     * email address of the sender, the email address of the recipient, the
     * subject of the email message and the message body.
     * 
     * @param from
     *            A String value that contains the email address of the sender.
     * @param to
     *            A String value that contains the email address of the recipient.
     * @param subject
     *            A String value that contains the subject line for the
     *            email message.
     * @param body
     *            A String value that contains the message body for the
     *            email message.
     */
    public MailMessage(String from, String to, String subject, String body) 
    {
        // Chains to the address constructor, so the null and empty checks run before the subject
        // and body are set.
        this(from, to);
        setSubject(subject);
        setBody(body);
    }

    /**
     * Initializes a new instance of the MailMessage with the specified addresses.
     * 
     * @param from
     *            A String value that contains the email address of the sender.
     * @param to
     *            A String value that contains the email address of the recipient.
     */
    public MailMessage(String from, String to) 
    {
        // The null checks come first so the length checks never run on null.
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
            throw new ArgumentException(StringHelper.format("The parameter '{0}' cannot be an empty string.", new Object[] { "from" }), "from");
        }
        if (to.length() == 0)
        {
            throw new ArgumentException(StringHelper.format("The parameter '{0}' cannot be an empty string.", new Object[] { "" }), "");
        }

        // Both checks passed, so MailData can parse the two addresses; the draft marker is then
        // added as in the other public constructors.
        this.mailData = new MailData(from, to);
        getHeaders().add("X-Unsent", "1");
    }

    /**
     * Initializes a new instance of the MailMessage with the specified addresses.
     * 
     * @param from
     *            A MailAddress that contains the email address of the sender.
     * @param to
     *            A MailAddress that contains the email address of the recipient.
     */
    public MailMessage(MailAddress from, MailAddress to) 
    {
        // Unlike the string overload, there is no empty check; only null is refused.
        if (from == null)
            throw new ArgumentNullException("from");
        if (to == null)
            throw new ArgumentNullException("");

        this.mailData = new MailData(from, to);
        getHeaders().add("X-Unsent", "1");
    }

	/**
	 * Parsing constructor. No X-Unsent header is added, so a loaded message counts as a draft only
	 * if its own headers say so.
	 */
	private MailMessage(MimeDocument mime, boolean checkLicense)
	{
		loadMime(mime, checkLicense);
	}
	
	private MailMessage(MimeDocument mime, boolean preserveTnef, boolean checkLicense)
	{
		// Must be set before loadMime, because loadPart and addPartAsAttachment read preserveTnef
		// while they walk the parts.
		this.preserveTnef = preserveTnef;
		
		loadMime(mime, checkLicense);
	}

	private void loadMime(MimeDocument mime, boolean checkLicense)
	{
		loadDocument(mime);
		// Evaluation marks are added only after the body has been loaded, so they go into the
		// decoded text and views rather than being overwritten by them.
		if (checkLicense)
		{
			applyEvaluationLicense();
		}
	}

	@Override
	Encoding getDefaultEncoding() 
	{
		// A local copy keeps the field null. Later loads can therefore still tell that no encoding
		// was chosen, while callers always get a usable encoding.
		Encoding preferredEncoding = this.preferredEncoding;
		if (preferredEncoding == null)
		{
			preferredEncoding = Encoding.getDefault();
		}
		return preferredEncoding;
	}
	
	/**
	 * Gets a {@link Charset} object representing the encoding to use for parsing the message content.
	 * @return the preferred text encoding
	 */
	@Override
	public Charset getPreferredTextEncoding()
	{
		return Encoding.toCharset(getDefaultEncoding());
	}
	
	@Override
	void applyEncoding(Encoding encoding)
	{
		// Only To, CC and Bcc are re-encoded here. From, Sender, Reply-To and the reverse path
		// take preferredEncoding only when they are set.
		preferredEncoding = encoding;
		getMailData().getTo().setEncoding(encoding);
        getMailData().getCC().setEncoding(encoding);
        getMailData().getBcc().setEncoding(encoding);
	}
	
	/**
	 * Sets a {@link Charset} object representing the encoding to use for parsing the message content.
	 * @param value the preferred text encoding
	 */
	@Override
	public void setPreferredTextEncoding(Charset value)
	{
		applyEncoding(Encoding.fromCharset(value));
	}

	String[] getHeaderKeys() 
	{
		return headerKeys;
	}

    /**
     * Gets the email address of the sender.
     *
     * @return Returns {@link MailAddress}.
     */
    @Override
    public MailAddress getFrom() 
    {
        return getMailData().getFrom();
    }

    /**
     * Sets the email address of the sender.
     * @param value the sender address
     */
    public void setFrom(MailAddress value) 
    {
        if (value == null)
        {
        	throw new ArgumentNullException("value");
        }

        // The passed address is changed in place, so the caller's MailAddress now carries this
        // message's encoding, which may still be null.
        value.setEncoding(preferredEncoding);
        getMailData().setFrom(value);
    }

    /**
     * Gets the sender address as specified in the "Sender" header.
     *
     * @return Returns {@link MailAddress}.
     * @see #getFrom()
     */
    public MailAddress getSender() 
    {
        return getMailData().getSender();
    }

    /**
     * Sets the sender address.
     *
     * @param value A value of {@link MailAddress}
     */
    public void setSender(MailAddress value) 
    {
        // Null clears the sender; the encoding is applied only to a real address.
        if (value != null)
        {
        	value.setEncoding(preferredEncoding);
        }
        getMailData().setSender(value);
    }

    /**
     * Gets the reverse path address.
     *
     * @return Returns {@link MailAddress}.
     */
    public MailAddress getReversePath() 
    {
        return reversePath;
    }

    /**
     * Sets the reverse path address.
     *
     * @param value A mail address
     */
    public void setReversePath(MailAddress value) 
    {
        if (value != null)
        {
        	value.setEncoding(preferredEncoding);
        }
        reversePath = value;
    }

    /**
     * Gets the reply-to address. Deprecated, use getReplyToList()
     *
     * @return Returns {@link MailAddress}.
     */
    @Deprecated
    public MailAddress getReplyTo() 
    {
        // Reduces the reply-to list to one address through MailAddress.to_MailAddress.
        return MailAddress.to_MailAddress(getMailData().getReplyToList());
    }

    /**
     * Sets the reply-to address.
     *
     * @param value the reply-to address
     */
    @Deprecated
    public void setReplyTo(MailAddress value) 
    {
        if (value != null)
        {
        	value.setEncoding(preferredEncoding);
        }
        // Wraps the single address into a collection, so the list becomes just this address.
        getMailData().setReplyToList(MailAddressCollection.to_MailAddressCollection(value));
    }    

    /**
     * Gets the reply-to addresses.
     *
     * @return Returns {@link MailAddressCollection}.
     */
    public MailAddressCollection getReplyToList() 
    {
        return getMailData().getReplyToList();
    }

    /**
     * Sets the reply-to addresses.
     *
     * @param value the reply-to addresses
     */
    public void setReplyToList(MailAddressCollection value) 
    {
        if (value != null)
        {
        	value.setEncoding(preferredEncoding);
        }
        getMailData().setReplyToList(value);
    }

    /**
     * Gets list of addressees of the email.
     *
     * @return Returns {@link MailAddressCollection}.
     */
    @Override
    public MailAddressCollection getTo() 
    {
        return getMailData().getTo();
    }

    /**
     * Sets TO addressees.
     *
     * @param value A {@link MailAddressCollection}
     */
    public void setTo(MailAddressCollection value) 
    {
        if (value != null)
        {
        	value.setEncoding(preferredEncoding);
        }
        getMailData().setTo(value);
    }

    /**
     * Gets list of recipients for blind carbon-copies of the email.
     *
     * @return A {@link MailAddressCollection} of blind carbon-copy recipients.
     */
    @Override
    public MailAddressCollection getBcc() 
    {
        return getMailData().getBcc();
    }

    /**
     * Sets the blind carbon-copy recipients.
     *
     * @param value the blind carbon-copy recipients
     */
    public void setBcc(MailAddressCollection value) 
    {
        if (value != null)
        {
        	value.setEncoding(preferredEncoding);
        }
        getMailData().setBcc(value);
    }

    /**
     * Gets list of addresses for carbon-copies of the email.
     *
     * @return Returns {@link MailAddressCollection}.
     */
    public MailAddressCollection getCC() 
    {
        return getMailData().getCC();
    }

    /**
     * Sets CC addresses.
     *
     * @param value A {@link MailAddressCollection}
     */
    public void setCC(MailAddressCollection value) 
    {
        if (value != null)
        {
        	value.setEncoding(preferredEncoding);
        }
        getMailData().setCC(value);
    }

    /**
     * Gets a value indicating the message priority.
     *
     * @return One of the MailPriority values.
     */
    public MailPriority getPriority() 
    {
        return getMailData().getPriority();
    }

    /**
     * Sets MailPriority.
     *
     * @param value One of the MailPriority values
     * @see #getPriority()
     */
    public void setPriority(MailPriority value) 
    {
        getMailData().setPriority(value);
    }

    /**
     * Gets a value indicating the message sensitivity.
     *
     * @return One of the MailSensitivity values.
     */
    public MailSensitivity getSensitivity() 
    {
        return getMailData().getSensitivity();
    }

    /**
     * Sets MailSensitivity.
     *
     * @param value One of the MailSensitivity values
     */
    public void setSensitivity(MailSensitivity value) 
    {
        getMailData().setSensitivity(value);
    }    

	/**
	 * Gets a combination of DeliveryNotificationOptions values.
	 * @return the delivery notification options
	 */
	public int getDeliveryNotificationOptions() 
	{ 
		return deliveryNotificationOptions; 
	}

	/**
	 * Sets a combination of DeliveryNotificationOptions values.
	 * @param value the delivery notification options
	 */
	public void setDeliveryNotificationOptions(int value) 
	{
		// Compares as unsigned: 0 to 7 pass, 8 fails, and 0x08000000 is the one value above 7 that
		// passes. A negative value such as -1 becomes 4294967295 and fails with
		// ArgumentOutOfRangeException.
		if (7L < (value & 0xFFFFFFFFL) && value != 0x08000000)
		{
			throw new ArgumentOutOfRangeException("value");
		}

		deliveryNotificationOptions = value;
	}

	/**
	 * Gets the message's subject line.
	 * 
	 * @return A string value that contains the text that appears
	 *         in the subject line for the email message.
	 * @see #getBody()
	 */
	@Override
	public String getSubject()
	{
		// A null subject reads as empty, so callers such as applyEvaluationLicense can test and
		// append without null checks.
		String subject = getMailData().getSubject();
		if (subject == null)
		{
			subject = StringHelper.empty;
		}
		return subject;
	}
	
	/**
	 * Sets the message's subject line.
	 * @param value the subject
	 */
	@Override
	public void setSubject(String value)
	{
		getMailData().setSubject(value);
	}

	TimeSpan getTimeZoneSpan()
	{
		return getMailData().getTimeZoneOffset();
	}
	
	/**
	 * Gets the Time Zone Offset in milliseconds.
	 * @return the time zone offset
	 */
	public double getTimeZoneOffset()
	{
		// Converts the TimeSpan kept in MailData to milliseconds; for example, a +02:00 offset
		// reads as 7200000.
		return TimeSpan.toMilliseconds(getTimeZoneSpan());
	}

	void applyTimeZoneSpan(TimeSpan value)
	{
		getMailData().setTimeZoneOffset(value.Clone());
	}
	
	/**
	 * Sets the Time Zone Offset in milliseconds.
	 * @param value the time zone offset
	 */
	public void setTimeZoneOffset(double value)
	{
		// Example: 3600000 becomes a one-hour TimeSpan, and applyTimeZoneSpan stores a clone of it
		// in MailData.
		applyTimeZoneSpan(TimeSpan.fromMilliseconds(value));
	}

	DateTime getDateValue()
	{
		return getMailData().getDate();
	}
	
	/**
	 * Gets the date and time the message was sent.
	 * 
	 * @return the date and time that the e-mail was sent.
	 */
	@Override
	public Date getDate()
	{
		return DateTime.toJava(getDateValue());
	}

	void applyDate(DateTime value)
	{
		getMailData().setDate(value.Clone());
	}

	/**
	 * Sets the date and time the message was sent.
	 * 
	 * @param value
	 *            the date and time that the e-mail was sent.
	 */
	public void setDate(Date value)
	{
		// The Java Date is converted to DateTime before being stored; getDate converts it back the
		// same way.
		applyDate(DateTime.fromJava(value));
	}

	/**
	 * Get the MessageId header of the mail.
	 * 
	 * @return The MessageId header of the mail.
	 */
	public String getMessageId()
	{
		String messageId = getMailData().getMessageId();
		if (messageId == null)
		{
			messageId = StringHelper.empty;
		}
		return messageId;
	}

	/**
	 * Set the MessageId header of the mail.
	 * 
	 * @param value
	 *            The new MessageId value.
	 */
	public void setMessageId(String value)
	{
		getMailData().setMessageId(value);
	}

	/**
	 * Gets the X-Mailer value of the e-mail.
	 * 
	 * @return the X-Mailer value.
	 */
	public String getXMailer()
	{
		String xMailer = getMailData().getXMailer();
		if (xMailer == null)
		{
			xMailer = StringHelper.empty;
		}
		return xMailer;
	}

	/**
	 * Sets the X-Mailer value of the e-mail.
	 * 
	 * @param value
	 *            the X-Mailer value.
	 */
	public void setXMailer(String value)
	{
		getMailData().setXMailer(value);
	}

	Encoding getSubjectEncodingValue()
	{
		return getMailData().getSubjectEncoding();
	}	

	/**
	 * Gets the encoding that is used to encode the message subject.
	 * @return the subject encoding
	 */
	public Charset getSubjectEncoding()
	{
		return Encoding.toCharset(getSubjectEncodingValue());
	}

	void applySubjectEncoding(Encoding value)
	{
		getMailData().setSubjectEncoding(value);
	}

	/**
	 * Sets the encoding that is used to encode the message subject.
	 * @param value the subject encoding
	 */
	public void setSubjectEncoding(Charset value)
	{
		applySubjectEncoding(Encoding.fromCharset(value));
	}

	/**
	 * Gets a {@link HeaderCollection} that contains the headers
	 * for the message.
	 * 
	 * @return A {@link HeaderCollection} that contain the headers for
	 *         the message.
	 * @see #getTextBody()
	 */
	public HeaderCollection getHeaders()
	{
		return getMailData().getHeaders();
	}

	/**
	 * @return the text contents
	 */
	public String getTextBody()
	{
		String plainText = plainTextBody;

		if (plainText == null)
		{
			// Stored plain text wins. Without it the HTML body is converted to text with the
			// preferred encoding, and with neither the result is empty, never null.
			plainText = (htmlBody != null) ? BodyTextHelper.htmlToText(htmlBody, preferredEncoding) : StringHelper.empty;
		}
		return plainText;
	}

	/**
	 * Sets the text contents of the message.
	 * @param value the text contents
	 */
	public void setTextBody(String value)
	{
		// The order matters: leftover empty-type views are removed first, then the encoding is
		// chosen, then the text/plain view is replaced or added with that encoding.
		plainTextBody = value;
		removeEmptyAlternateViews();

		// bodyEncoding is chosen only once. Pure ASCII text leaves it null, and the first
		// non-ASCII text fixes it to the default encoding for every later body.
		if ((bodyEncoding == null) && (plainTextBody != null))
		{
			if (NameEncodingUtil.isAscii(plainTextBody, true) == false)
			{
				bodyEncoding = getDefaultEncoding();
			}
		}

		// setAlternateView replaces an existing text/plain view in place and moves its linked
		// resources onto the new one.
		setAlternateView("text/plain", AlternateView.create(plainTextBody,
				bodyEncoding, "text/plain"));
	}

	/**
	 * Gets the HTML contents of the message.
	 * 
	 * @return a string containing the HTML contents.
	 */
	@Override
	public String getHtmlBody()
	{
		String html = htmlBody;
		if (html == null)
		{
			html = StringHelper.empty;
		}
		return html;
	}

	/**
	 * Sets the HTML contents of the message.
	 * 
	 * @param value
	 *            a string containing the HTML contents.
	 */
	@Override
	public void setHtmlBody(String value)
	{
		htmlBody = value;
		// Done before the view is set so that an empty-type view is not left beside the new HTML
		// view.
		removeEmptyAlternateViews();

		if ((bodyEncoding == null) && (htmlBody != null))
		{
			if (NameEncodingUtil.isAscii(htmlBody, true) == false)
			{
				// If the message encoding is still ASCII, non-ASCII HTML would not fit. So the
				// message switches to the subject encoding when that is not ASCII, or else to the
				// EncodingSource encoding. applyEncoding also re-encodes To, CC and Bcc.
				if (StringHelper.areEqual(getDefaultEncoding().getWebName(), Encoding.getAscii().getWebName()))
				{
					if (getSubjectEncodingValue() != null
							&& !StringHelper.areEqual(getSubjectEncodingValue().getWebName(), Encoding.getAscii().getWebName()))
					{
						applyEncoding(getSubjectEncodingValue());
					}
					else
					{
						applyEncoding(EncodingSource.instance.getEncoding());
					}
				}
				// Read after the switch above, so the HTML view is created with the updated
				// encoding rather than ASCII.
				bodyEncoding = getDefaultEncoding();
			}
		}

		// An existing text/html view is replaced and keeps its linked resources, so embedded
		// images still resolve after the HTML changes.
		setAlternateView("text/html", AlternateView.create(htmlBody,
				bodyEncoding, "text/html"));
	}
	
	/**
	 * Gets the body contents of the message.
	 * @return body contents of the message.
	 */
	@Override
	public String getBody()
	{
		// Fallback chain: bodyText, then plainTextBody, then htmlBody, then an empty string.
		String text = bodyText;

		if (text == null)
		{
			text = plainTextBody;

			if (text == null)
			{
				text = Operators.coalesce(htmlBody, StringHelper.empty);
			}
		}

		return text;
	}

	/**
	 * Sets the body contents of the message.
	 * 
	 * @param value
	 *            The body contents of the message.
	 */
	@Override
	public void setBody(String value)
	{
		// Only stores the text and picks an encoding. No view is created here; buildMimeStructure
		// turns bodyText into bodyView at save time.
		bodyText = value;
		removeEmptyAlternateViews();
		if ((bodyEncoding == null) && (bodyText != null))
		{
			// Example: "hello" picks ASCII, while "héllo" picks getDefaultEncoding(). An encoding
			// already set is kept either way.
			bodyEncoding = NameEncodingUtil.isAscii(bodyText, true) ?
				Encoding.getAscii() :
				getDefaultEncoding();
		}
	}

	Encoding getBodyEncodingValue()
	{
		return bodyEncoding;
	}
	
	/**
	 * Gets the encoding of the contents of the message.
	 * @return encoding of the contents of the message.
	 */
	public Charset getBodyEncoding()
	{
		return Encoding.toCharset(getBodyEncodingValue());
	}

	void applyBodyEncoding(Encoding value)
	{
		bodyEncoding = value;
	}

	/**
	 * Sets the encoding of the contents of the message.
	 * @param value the body encoding
	 */
	public void setBodyEncoding(Charset value)
	{
		// Only the encoding is replaced; views that already exist keep the encoding they were
		// created with.
		applyBodyEncoding(Encoding.fromCharset(value));
	}
	
	/**
	 * Gets the body format of the message.
	 * @return true if the body is HTML
	 */
	public boolean isBodyHtml()
	{
		return this.bodyHtml;
	}

	/**
	 * Sets the body format of the message.
	 * @param value true if the body is HTML
	 */
	public void isBodyHtml(boolean value)
	{
		// Only affects how bodyText is labelled on save, and whether the evaluation banner goes
		// into the HTML.
		this.bodyHtml = value;
	}

	/**
	 * Gets flag indicating whether message has signature
	 * @return true if the message is signed
	 */
	public boolean isSigned()
	{
		return this.signed;
	}

	/**
	 * Gets a value indicating whether the message can be modified.
	 * @return always false
	 */
	public boolean isReadOnly()
	{
		return false;
	}

	/**
	 * Gets a value indicating whether the message is a draft, read from the X-Unsent header.
	 * @return True if the message is a draft
	 */
	public boolean isDraft()
	{
		// Finds the first header key equal to X-Unsent after trimming and lower-casing. If no such
		// key exists, the message is not a draft.
		boolean draft = false;

		for (String key : getHeaders().getAllKeys())
		{
			String keyText = key;
			if (keyText == null)
				keyText = "";

			if (StringHelper.areEqual(StringHelper.trim(StringHelper.toLower(keyText)),
					StringHelper.toLower("X-Unsent")))
            {
				String headerValue = Operators.as(
						getHeaders().getParsedValue(key), String.class);
				if (headerValue == null)
					headerValue = "";

				String text = headerValue;

				// Numeric values go through Convert.toBoolean, so the "1" written by the
				// constructors reads as a draft. Any other text goes to BooleanParser, starting
				// from false.
				int[] num = { 0 };
				boolean isNumeric = IntParser.tryParse(text, num);
				int value = num[0];

				if (isNumeric)
				{
					draft = Convert.toBoolean(Integer.valueOf(value));
				}
				else
				{
					boolean[] flag = new boolean[] { draft };
					BooleanParser.tryParse(text, flag);
					draft = flag[0];
				}

				// Only the first matching header counts, even if more are present.
				break;
			}
		}

		return draft;
	}

	/**
	 * Sets a flag whether message is marked as draft, stored in the X-Unsent header.
	 * @param value true to mark the message as draft
	 */
	public void isDraft(boolean value)
	{
		// Removes the first X-Unsent header whatever its case or spacing.
		String unsentKey = null;
		for (String key : getHeaders().getAllKeys())
		{
			String normalizedKey = key;
			if (normalizedKey == null)
				normalizedKey = "";

			if (StringHelper.areEqual(
					StringHelper.trim(StringHelper.toLower(normalizedKey)),
					StringHelper.toLower("X-Unsent")))
			{
				unsentKey = key;
				break;
			}
		}

		if (unsentKey != null)
		{
			getHeaders().remove(unsentKey);
		}

		// X-Unsent: 1 is added only for true, so false leaves the header absent, and isDraft then
		// reads false.
		if (value)
		{
			getHeaders().add("X-Unsent", (value) ? "1" : "0");
		}
	}

	/**
	 * Gets a flag indicating whether the message should preserve original date properties
	 * @return the flag
	 */
	@Deprecated
	public boolean getPreserveOriginalDates()
	{
		return preserveOriginalDates;
	}

	@Deprecated
	public void setPreserveOriginalDates(boolean value)
	{
		preserveOriginalDates = value;
	}

	/**
	 * Gets a flag indicating whether the message should preserve original boundaries.
	 * @return the flag
	 */
	@Deprecated
	public boolean getPreserveOriginalBoundaries()
	{
		return preserveOriginalBoundaries;
	}

	@Deprecated
	public void setPreserveOriginalBoundaries(boolean value)
	{
		preserveOriginalBoundaries = value;
	}

	/**
	 * Gets a {@link AttachmentCollection} containing the attachments for this message.
	 * @return the attachments
	 */
	@Override
	public AttachmentCollection getAttachments()
	{
		if (this.disposed)
		{
			throw new ObjectDisposedException(ObjectHelper.getTypeOf(this).getName());
		}

		// Recreated if the field is null, so callers always get a collection back unless the
		// message is disposed.
		AttachmentCollection attachments = this.attachments;
		if (attachments == null)
		{
			AttachmentCollection attachments2 = new AttachmentCollection();
			this.attachments = attachments2;
			attachments = attachments2;
		}

		return attachments;
	}

	/**
	 * Gets a {@link LinkedResourceCollection} containing the
	 * linked resources for this message.
	 * @return the linked resources
	 */
	public LinkedResourceCollection getLinkedResources()
	{
		if (this.disposed)
		{
			throw new ObjectDisposedException(ObjectHelper.getTypeOf(this).getName());
		}

		LinkedResourceCollection linkedResources = this.linkedResources;
		if (linkedResources == null)
		{
			LinkedResourceCollection linkedResources2 = new LinkedResourceCollection();
			this.linkedResources = linkedResources2;
			linkedResources = linkedResources2;
		}

		return linkedResources;
	}

	/**
	 * Gets {@link AlternateViewCollection}, that contains different representations of the message.
	 * @return the alternate views
	 */
	public AlternateViewCollection getAlternateViews()
	{
		if (this.disposed)
		{
			throw new ObjectDisposedException(ObjectHelper.getTypeOf(this).getName());
		}

		AlternateViewCollection alternateViews = this.alternateViews;
		if (alternateViews == null)
		{
			AlternateViewCollection alternateViews2 = new AlternateViewCollection();
			this.alternateViews = alternateViews2;
			alternateViews = alternateViews2;
		}

		return alternateViews;
	}

	@Override
	public int getBodyType()
	{
		// 1 for an HTML body, 0 otherwise, taken from the bodyHtml flag.
		return isBodyHtml() ? 1 : 0;
	}
	
	/**
	 * Gets the Cc.
	 * @return the carbon-copy recipients
	 */
	@Override
	public IGenericCollection getCc()
	{
		return getCC();
	}

	@Override
	public void setFrom(IMailAddress value)
	{
		// Only the concrete MailAddress type is accepted, because setFrom(MailAddress) sets the
		// encoding on the object itself.
		if (!(value instanceof MailAddress))
		{
			throw new ArgumentException("Incorrect type of value. Expected type is Aspose.Network.Mail.MailAddress");
		}

		setFrom(Operators.as(value, MailAddress.class));
	}

	MailData getMailData()
	{
		return this.mailData;
	}

	TnefAttachment getTnefAttachment()
	{
		return this.tnefAttachment;
	}

	void applyTnefAttachment(TnefAttachment value)
	{
		tnefAttachment = value;
	}

	/**
	 * Loads a MailMessage from disk
	 * 
	 * @param fileName
	 *            Name of the file.
	 * @return {@link MailMessage} object.
	 */
	public static MailMessage load(String fileName)
	{
		if (StringHelper.isNullOrEmpty(fileName))
		{
			throw new ArgumentNullException("fileName",
					"File name should not be null or empty.");
		}

		// The file stream is disposed in the finally block, whether loading succeeds or throws.
		FileStream file = FileHelper.openRead(fileName);
		try
		{
			return MailMessage.loadFromStream(file);
		}
		finally
		{
			if (file != null)
				file.dispose();
		}
	}

	/**
	 * Probes the stream for an MSG signature to choose default MSG or EML options; loadWithOptions
	 * later checks the same probe against the chosen format.
	 */
	static MailMessage loadFromStream(Stream stream)
	{
		if (stream == null)
		{
			throw new ArgumentNullException("stream");
		}

		return MailMessage
				.loadFromStreamWithOptions(
						stream,
						(MapiMessage.isMsgStream(stream)) ? 
							MailMessageLoadOptions.getDefaultMsg() : 
							MailMessageLoadOptions.getDefaultEml()
				);
	}
	
	/**
	 * Loads a MailMessage from input stream.
	 *
	 * @param stream A seekable stream for input the message.
	 * @return {@link MailMessage}.
	 */
	public static MailMessage load(InputStream stream)
	{
		// Stream.fromJava adapts the Java stream. The javadoc asks for a seekable stream because
		// probing and capturing signed content both move the position.
		return MailMessage.loadFromStream(Stream.fromJava(stream));
	}

	/**
	 * Loads an existing message from disk.
	 *
	 * @param fileName Name of the file.
	 * @param mode     File compatibility mode flags.
	 * @return {@link MailMessage} object.
	 * @see #save(String, int)
	 */
	@Deprecated
	public static MailMessage load(String fileName, int mode)
	{
		if (StringHelper.isNullOrEmpty(fileName)) {
			throw new ArgumentNullException("fileName should not be null or empty.");
		}

		FileStream file = FileHelper.openRead(fileName);
		try
		{
			// The mode flags go into default EML options: bit 2 keeps TNEF as an attachment and
			// bit 4 turns TNEF parsing off for this read.
			MailMessageLoadOptions options = MailMessageLoadOptions.getDefaultEml();
			options.setFileCompatibilityMode(mode);
			return MailMessage.loadFromStreamWithOptions(file, options);
		}
		finally
		{
			if (file != null)
				file.dispose();
		}
	}
	
	/**
	 * Loads an existing EML message from a stream using compatibility flags.
	 *
	 * @param stream   A stream for loading the message
	 * @param flags    Compatibility flags
	 */
    @Deprecated
	static MailMessage loadFromStreamWithFlags(Stream stream, int flags)
	{
		if (stream == null)
             throw new ArgumentNullException("stream");
		
		// MSG input is refused here because this path only parses MIME.
		if (MapiMessage.isMsgStream(stream))
        {
        	throw new InvalidOperationException("Invalid format of message." +
					"Use only Eml format here.");
        }
		
		MimeDocument mime;
		MailMessage message = null;
		
		boolean preserveTnef = false;

		// Bit 4 clears the static ParseContext.tnefEnabled for the parse. It is set back to true
		// after the message is built, because the flag is shared by every later load.
		if ((flags & 4) == 4)
		{
			ParseContext.tnefEnabled = false;
		}
		
		// Bit 2 keeps TNEF parts as plain attachments instead of parsing them.
		if ((flags & 2) == 2)
		{
			preserveTnef = true;
		}

		mime = new MimeReader(stream).readDocument();
		
		if ((flags & 1) == 1)
		{
			// The parse runs with checkLicense true, so evaluation marks are applied to the loaded
			// message.
			message = new MailMessage(mime, preserveTnef, true);
			
			if (!ParseContext.tnefEnabled)
			{
				ParseContext.tnefEnabled = true;
			}
		}
		else
		{			
			message = new MailMessage(mime, preserveTnef, true);
			
			if (!ParseContext.tnefEnabled)
			{
				ParseContext.tnefEnabled = true;
			}
		}
		
		return message;
	}
	
	/**
	 * Loads a message from a stream.
	 *
	 * @param stream A stream for loading the message
	 * @param mode   Compatibility flags
	 * @return Mail message.
	 */
    public static MailMessage load(InputStream stream, int mode)
	{
		return MailMessage.loadFromStreamWithFlags(Stream.fromJava(stream), mode);
	}

	/**
	 * Loads a message from a stream.
	 *
	 * @param stream A stream for loading the message
	 * @param format Message format of the stream
	 * @return Mail message.
	 */
     @Deprecated
     static MailMessage loadFromStreamWithFormat(Stream stream, MessageFormat format)
	{
		// Only the format is set; every other option keeps the defaults of a new
		// MailMessageLoadOptions.
		MailMessageLoadOptions options = new MailMessageLoadOptions();
		options.setMessageFormat(format);

		return MailMessage.loadWithOptions(stream, options);
	}
     
     /**
      * Loads a message from a stream.
      *
      * @param stream A stream for loading the message
      * @param format Message format of the stream
      * @return Mail message.
      */
 	public static MailMessage load(InputStream stream, MessageFormat format)
 	{
 		return MailMessage.loadFromStreamWithFormat(Stream.fromJava(stream), format);
 	}

	/**
	 * Central loader behind every load overload except the TNEF ones. After validating the format,
	 * it reads MSG through MapiMessageReader, EMLX by skipping its length line, or EML and MHT
	 * through MimeReader.
	 */
	private static MailMessage loadWithOptions(Stream stream, MailMessageLoadOptions options)
	{
		if (stream == null)
		{
			throw new ArgumentNullException("stream");
		}

		// Null options mean a new MailMessageLoadOptions.
		if (options == null)
		{
			options = new MailMessageLoadOptions();
		}

		// Only EML, MHT, EMLX and MSG are accepted; any other format throws
		// FormatNotSupportedException before the stream is touched.
		if ((options.getMessageFormat() != MessageFormat.getEml()) &&
				(options.getMessageFormat() != MessageFormat.getMht()) &&
				(options.getMessageFormat() != MessageFormat.getEmlx()) &&
				(options.getMessageFormat() != MessageFormat.getMsg()))
		{
			throw new FormatNotSupportedException("Passed message format is not supported");
		}

		// The requested format must match the content. An MSG stream asked for as EML, or a MIME
		// stream asked for as MSG, throws InvalidOperationException.
		boolean isMsg = MapiMessage.isMsgStream(stream);
		if ((isMsg && options.getMessageFormat() != MessageFormat.getMsg()) ||
			(!isMsg && options.getMessageFormat() == MessageFormat.getMsg()))
		{
			throw new InvalidOperationException(StringHelper.format("Incorrect message format specified in the options: {0}",
					new Object[] { options.getMessageFormat().toString() }));
		}

		// Bit 4 turns TNEF parsing off in the static ParseContext until the reset at the end of
		// this method.
		if ((options.getFileCompatibilityMode() & 4) == 4)
		{
			ParseContext.tnefEnabled = false;
		}

		MailMessage message = null;
		if (options.getMessageFormat() == MessageFormat.getMsg())
		{
			MapiMessageReader reader = null;
			MapiMessage msg;
			try
			{
				reader = new MapiMessageReader(stream);
				msg = reader.readMessage();
				// For code page 20127, applyCodePage replaces the code page using the \deflang
				// word of the RTF body.
				if (msg.codePage == 20127)
				{
					MailMessage.applyCodePage(msg);
				}

				// A preferred encoding from the options overrides any code page found, including
				// one set by applyCodePage.
				if (options.getPreferredEncoding() != null)
				{
					msg.codePage = options.getPreferredEncoding().getCodePage();
				}
			}
			finally
			{
				// The reader is disposed before interpretation, because the MapiMessage has
				// already been read in full.
				if (reader != null)
					reader.dispose();
			}
			
			// Bit 2 keeps TNEF. The interpreter builds the message in TNEF form, and preserveTnef
			// stops later saves from rebuilding it.
			if ((options.getFileCompatibilityMode() & 2) == 2)
			{
				message = MailMessageInterpretorFactory.getInstance().getIntepretor(msg.getMessageClass()).interpretAsTnef(msg);
				message.preserveTnef = true;
			}
			else
			{
				// The interpreter is chosen by the MAPI message class.
				message = MailMessageInterpretorFactory.getInstance().getIntepretor(msg.getMessageClass()).interpret(msg);
			}
		}
		else if (options.getMessageFormat() == MessageFormat.getEmlx())
		{
			int b = -1;
			List<Byte> line = new List<Byte>();
			// The first line of an EMLX file holds the length of the message
			while ((b = stream.readByte()) != -1 && b != '\n')
			{
				line.addItem((byte)b);
			}

			// Example: a first line "2048" parses to 2048 and the MIME document follows. An empty
			// or non-numeric line leaves 0 and throws InvalidDataException. The number is not used
			// to limit how far the MIME reader reads.
			int[] num = { 0 };
			
			byte[] byteArray = new byte[line.size()];
			Byte[] lineBytes = (Byte[]) line.toArray(new Byte[0]);
			Array.copy(Array.boxing(lineBytes), 0, Array.boxing(byteArray), 0, lineBytes.length);
			
			IntParser.tryParse(Encoding.getAscii().getString(byteArray), num);

			if (num[0] == 0)
			{
				throw new InvalidDataException("Given stream has incorrect format");
			}
			
			MimeDocument mime = new MimeReader(stream).readDocument();

			// Parsed with evaluation marks applied, like the other MIME paths.
			message = new MailMessage(mime, true);

			// Signed messages keep a raw copy so that saving with preserved signed content
			// reproduces the bytes. This needs a seekable stream, and the copy is taken from
			// position 0, so it includes the length line.
			if (stream.canSeek())
			{
				if (message.isSigned())
				{
					message.signedContent = new MemoryStream();

					stream.setPosition(0);
					StreamUtil.copy(stream, message.signedContent);
				}
			}
		}
		else
		{
			boolean preserveTnef = false;
			if ((options.getFileCompatibilityMode() & 2) == 2)
			{
				preserveTnef = true;
			}

			MimeReader reader = new MimeReader(stream);

			// The static ParseContext.encoding forces the charset that extractText uses. The
			// finally block resets it even when parsing throws.
			ParseContext.encoding = options.getPreferredEncoding();

			try
			{
				MimeDocument mime = reader.readDocument();

				message = new MailMessage(mime, preserveTnef, true);	
			}
			finally
			{
				ParseContext.reset();
			}

			// As in the EMLX branch, the whole stream is kept from its start so that a signed
			// message can be written back byte for byte.
			if (stream.canSeek())
			{
				if (message.isSigned())
				{
					message.signedContent = new MemoryStream();

					stream.setPosition(0);
					StreamUtil.copy(stream, message.signedContent);
				}
			}

			// Applied after parsing, so it overrides the encoding taken from the text parts and
			// re-encodes To, CC and Bcc.
			if (options.getPreferredEncoding() != null)
			{
				message.applyEncoding(options.getPreferredEncoding());
			}

			// MHT bodies reference resources by file links, which resolveLinkedResources rewrites
			// to content ids. The one-element array lets the helper hand back the message.
			if (options.getMessageFormat() == MessageFormat.getMht())
			{
				MailMessage[] messages = new MailMessage[] { message };
				MailMessage.resolveLinkedResources(messages);
				message = messages[0];
			}
		}

		// Runs on every path, so the static TNEF switch set above does not carry over to the next
		// load.
		ParseContext.reset();

		return message;
	}

	/**
	 * Loads an existing message from disk using the specified load options.
	 *
	 * @param fileName Name of the file.
	 * @param options  MailMessageLoadOptions.
	 * @return {@link MailMessage} object.
	 * @see MailMessageLoadOptions
	 */
     public static MailMessage load(String fileName, MailMessageLoadOptions options)
	{
		if (StringHelper.isNullOrEmpty(fileName))
		{
			throw new ArgumentNullException("fileName should not be null or empty.");
		}

		FileStream file = FileHelper.openRead(fileName);
		try
		{
			return MailMessage.loadWithOptions(file, options);
		}
		finally
		{
			if (file != null)
				file.dispose();
		}
	}

	static MailMessage loadFromStreamWithOptions(Stream stream, MailMessageLoadOptions options)
	{
		return loadWithOptions(stream, options);
	}
	
	/**
	 * Loads an existing message from a stream using the specified load options.
	 *
	 * @param stream  A stream for loading the message
	 * @param options The MailMessageLoadOptions.
	 * @return {@link MailMessage} object.
	 */
	public static MailMessage load(InputStream stream, MailMessageLoadOptions options)
	{
		return MailMessage.loadFromStreamWithOptions(Stream.fromJava(stream), options);
	}

	/**
	 * Loads an existing message from file
	 *
	 * @param fileName   Name of the file
	 * @param format     Message format of the file
	 * @return {@link MailMessage} object.
	 */
	@Deprecated
	public static MailMessage load(String fileName, MessageFormat format)
    {
		if (fileName == null)
		{
			throw new ArgumentNullException("fileName");
		}

		FileStream file = FileHelper.openRead(fileName);
		try
		{
			MailMessageLoadOptions options = new MailMessageLoadOptions();
			options.setMessageFormat(format);
			return MailMessage.loadFromStreamWithOptions(file, options);
		}
		finally
		{
			if (file != null)
				file.dispose();
		}
	}

	/**
	 * TNEF input is read as a MAPI message and interpreted by message class, without any MIME
	 * parsing.
	 */
	static MailMessage loadTnefStream(Stream stream)
	{
		if (stream == null)
		{
			throw new ArgumentNullException("stream");
		}

		if (!stream.canRead())
		{
			throw new NotSupportedException("stream does not support reading");
		}

		MapiMessage msg = new TnefAttachment(stream).readMessage();
		return MailMessageInterpretorFactory.getInstance().getIntepretor(msg.getMessageClass()).interpret(msg);
	}
	
	/**
	 * Loads from tnef.
	 *
	 * @param stream the stream
	 * @return the mail message
	 */
	public static MailMessage loadFromTnef(InputStream stream)
	{
		return MailMessage.loadTnefStream(Stream.fromJava(stream));
	}
	
	/**
	 * Loads from tnef.
	 *
	 * @param fileName the file name
	 * @return the mail message
	 */
	public static MailMessage loadFromTnef(String fileName)
	{
		if (StringHelper.isNullOrEmpty(fileName))
		{
			throw new ArgumentException("The file name is not specified");
		}

		FileStream file = FileHelper.openRead(fileName);
		try
		{
			return MailMessage.loadTnefStream(file);
		}
		finally
		{
			if (file != null)
				file.dispose();
		}
	}
	
	/**
	 * Checks the signature.
	 *
	 * @param fileName the file name
	 * @return true, if successful
	 */
	public static boolean checkSignature(String fileName)
	{
		if (StringHelper.isNullOrEmpty(fileName))
		{
			throw new ArgumentException("File name is not specified.", "fileName");
		}

		// A missing file is reported before anything is opened.
		if (!FileHelper.exists(fileName))
		{
			throw new FileNotFoundException("The specified file doesn't exist.", fileName);
		}

		FileStream file = FileHelper.openRead(fileName);
		try
		{
			return verifySignature(file);
		}
		finally
		{
			if (file != null)
				file.dispose();
		}
	}
	
	/**
	 * Reads only the top-level headers to decide how to verify. Opaque pkcs7-mime messages are
	 * reparsed whole; multipart/signed ones are split at the boundary and checked directly.
	 */
	static boolean verifySignature(Stream stream)
	{
		if (stream == null)
		{
			throw new ArgumentNullException("stream");
		}

		MimeReader mimeReader = new MimeReader(stream);

		ContentType contentType = Operators.as(mimeReader.readHeaders().getParsedValue(PropertyKey.getName(8)), ContentType.class);

		// A missing content type counts as not signed and throws InvalidOperationException rather
		// than returning false.
		if (contentType == null || StringHelper.isNullOrEmpty(contentType.getMediaType()))
		{
			throw new InvalidOperationException("Mail message is not signed.");
		}

		switch (contentTypeIndex.indexOf(StringHelper.toLower(contentType.getMediaType())))
		{
			// Cases 0 and 1 are the two pkcs7-mime forms. The stream is rewound because the
			// headers were already consumed, and a CryptographicException from the instance check
			// becomes false.
			case 0:
			case 1:
				{
					stream.seek(0L, 0);
					MailMessage message = MailMessage.loadFromStream(stream);
					try
					{
						message.checkSignature();
						return true;
					}
					catch (CryptographicException exception)
					{
						return false;
					}
				}
			// Case 2 is multipart/signed. An empty body throws, and the protocol parameter must
			// name the signature type.
			case 2:
				{
					if (mimeReader.getBodyReader().isEndOfStream())
					{
						throw new InvalidOperationException("Mail message doesn't contain any data.");
					}

					String protocol = contentType.getParameters().getValue("protocol");
					if (StringHelper.isNullOrEmpty(protocol))
					{
						throw new InvalidOperationException("Signature type is not specified.");
					}

					switch (contentTypeIndex.indexOf(StringHelper.toLower(protocol)))
					{
						// Cases 3 and 4 are the two pkcs7-signature forms. The first read skips up
						// to the first boundary, and the second returns the bytes up to the next
						// boundary, which are wrapped in ContentInfo. readPart then yields the
						// following part, whose decoded content is passed as the source to
						// SmimeHelper.verify.
						case 3:
						case 4:
							{
								byte[] boundary = Encoding.getAscii().getBytes(contentType.getBoundary());
								mimeReader.getBodyReader().readUntilBoundary(boundary);

								byte[] signature = ((MemoryStream)mimeReader.getBodyReader().readUntilBoundary(boundary)).toArray();

								byte[] source = ((MemoryStream)((MimePart)mimeReader.readPart(boundary)).getContentStream()).toArray();

								try
								{
									SmimeHelper.verify(source, new ContentInfo(signature));
									return true;
								}
								catch (CryptographicException e)
								{
									return false;
								}
							}
					}
					// Any other protocol throws NotSupportedException naming it.
					throw new NotSupportedException(
							StringHelper.format(
									"Signature type \"{0}\" is not supported.",
									new Object[] { protocol }));
				}
		}
		// Any other top-level media type counts as unsigned.
		throw new InvalidOperationException(
				"Mail message is not signed.");
	}
	
	/**
	 * Checks the signature of the mail message in stream.
	 *
	 * @param stream the stream
	 * @return true, if successful
	 */
	public static boolean checkSignature(InputStream stream)
	{
		return verifySignature(Stream.fromJava(stream));
	}
	
	/**
	 * Validate message.
	 *
	 * @param fileName the file name
	 * @return the eml validation error collection
	 */
	public static EmlValidationErrorCollection validateMessage(String fileName)
	{
		if (StringHelper.isNullOrEmpty(fileName))
		{
			throw new ArgumentException("File name is not specified.", "fileName");
		}

		if (!FileHelper.exists(fileName))
		{
			throw new FileNotFoundException("The specified file doesn't exist.", fileName);
		}

		FileStream file = FileHelper.openRead(fileName);
		try
		{
			return MailMessage.validateStream(file);
		}
		finally
		{
			if (file != null)
			{
				file.dispose();
			}
		}
	}
	
	static EmlValidationErrorCollection validateStream(Stream stream)
	{
		if (stream == null)
		{
			throw new ArgumentNullException("stream");
		}

		// Validation runs on the raw stream; no MailMessage is built.
		return new EmlValidator(stream).validate();
	}
	
	/**
	 * Validate the message in a stream.
	 *
	 * @param stream the stream
	 * @return the eml validation error collection
	 */
	public static EmlValidationErrorCollection validateMessage(InputStream stream)
	{
		return MailMessage.validateStream(Stream.fromJava(stream));
	}
	
	/**
	 * Replaces all content of this message. State is reset first so nothing from the old content
	 * survives; the parsed document then fills it, and evaluation marks are applied.
	 */
	void importStream(Stream stream)
	{
		if (stream == null)
		{
			throw new ArgumentNullException("stream");
		}

		resetState();
		MimeReader reader = new MimeReader(stream);
		MimeDocument mime = reader.readDocument();

		this.mailData = new MailData();
		loadDocument(mime);
		applyEvaluationLicense();
	}

	/**
	 * Imports the message content from the specified stream
	 * of MIME-encoded content.
	 * 
	 * @param stream
	 *            the input stream
	 */
	public void importMessage(InputStream stream)
	{
		importStream(Stream.fromJava(stream));
	}

	/**
	 * Creates a deep copy of the message.
	 * 
	 * @return the copy
	 */
	public MailMessage deepClone()
	{
		// Starts from a new message, so the copy first gets X-Unsent: 1. copyFrom then writes this
		// message's MailData over it.
		MailMessage messageClone = new MailMessage();
		messageClone.applyMailData(mailData);

		if (bodyText != null)
		{
			messageClone.bodyText = StringHelper.copy(bodyText);
		}

		if (htmlBody != null)
		{
			messageClone.htmlBody = StringHelper.copy(htmlBody);
		}

		if (plainTextBody != null)
		{
			messageClone.plainTextBody = StringHelper.copy(plainTextBody);
		}

		// The source stream is rewound before copying, so its position changes; the clone gets its
		// own MemoryStream.
		if (signedContent != null)
		{
			signedContent.setPosition(0);
			messageClone.signedContent = new MemoryStream();

			StreamUtil.copy(signedContent, messageClone.signedContent);
		}

		messageClone.bodyHtml = bodyHtml;
		messageClone.bodyEncoding = bodyEncoding;
		messageClone.deliveryNotificationOptions = deliveryNotificationOptions;
		messageClone.preserveTnef = preserveTnef;
        // Copies the encoding and re-encodes the clone's To, CC and Bcc with it.
        messageClone.applyEncoding(getDefaultEncoding());

		// Each view, resource and attachment is copied with copy(). Boundaries, tnefAttachment and
		// reversePath are not carried over, which is why saveWithTnef sets the TNEF attachment on
		// its clone itself.
		if (alternateViews.size() > 0)
		{
			for (int i = 0; i < alternateViews.size(); i++)
			{
				messageClone.alternateViews.addItem(
						alternateViews.get_Item(i).copy());
			}
		}

		if (linkedResources.size() > 0)
		{
			for (int i = 0; i < linkedResources.size(); i++)
			{
				messageClone.linkedResources.addItem((linkedResources
						.get_Item(i)).copy());
			}
		}

		if (attachments.size() > 0)
		{
			for (int i = 0; i < attachments.size(); i++)
			{
				messageClone.attachments.addItem(
						attachments.get_Item(i).copy());
			}
		}

		return messageClone;
	}

	/**
	 * Saves the message to a disk file with the specified compatibility mode.
	 * 
	 * @param fileName
	 *            The fully qualified name of an output file.
	 * @param mode
	 *            File compatibility mode flags.
	 */
	@Deprecated
	public void save(String fileName, int mode)
	{
		if (StringHelper.isNullOrEmpty(fileName))
		{
			throw new ArgumentException("fileName");
		}

		FileStream file = new FileStream(fileName, 2);
		try
		{
			saveWithFlags(file, mode);
		}
		finally
		{
			if (file != null)
				file.dispose();
		}
	}
	
	/**
	 * Rebuilds the TNEF content in case the message was loaded with a TNEF attachment.
	 */
	public void recomposeTnefContent()
	{
		// Does nothing when TNEF is preserved or absent. Otherwise it moves the current
		// attachments, resources and views into the TNEF attachment, which changes this message.
		if (!preserveTnef && this.getTnefAttachment() != null)
		{
			this.rebuildTnefContent();
		}
	}

	@Deprecated
	void saveWithFlags(Stream stream, int flags)
	{
		// The flags go into default EML options; bit 2 makes saveToStream write through
		// saveWithTnef.
		EmlSaveOptions options = SaveOptions.getDefaultEml();
		options.setFileCompatibilityMode(flags);

		saveToStream(stream, options);
	}

	/**
	 * Saves message to a stream using the specified compatibility mode.
	 * 
	 * @param stream
	 *            A stream in which to save the message.
	 * @param mode
	 *            File compatibility mode flags.
	 */
	public void save(OutputStream stream, int mode)
	{
		// OutputStreamRunner adapts the Java output stream to a Stream for the callback.
		OutputStreamRunner.run(new OutputStreamAction(stream)
		{
			@Override
			public void execute(Stream stream2)
			{
				saveWithFlags(stream2, mode);
			}
		});
	}

	/**
	 * Saves the message to a file in EML format.
	 * 
	 * @param fileName the file name
	 */
	@Override
	public void save(String fileName)
	{
		if (StringHelper.isNullOrEmpty(fileName))
		{
			throw new ArgumentException("fileName");
		}

		FileStream file = new FileStream(fileName, 2);
		try
		{
			// Plain EML save, through the same path as save(OutputStream).
			saveEml(file);
		}
		finally
		{
			if (file != null)
				file.dispose();
		}
	}

	/**
	 * Saves the message to a file.
	 *
	 * @param fileName the file name
	 * @param options the {@link SaveOptions}
	 */
	public void save(String fileName, SaveOptions options)
	{
		if (StringHelper.isNullOrEmpty(fileName))
		{
			throw new ArgumentException("fileName");
		}

		FileStream file = new FileStream(fileName, 2);
		try
		{
			saveToStream(file, options);
		}
		finally
		{
			if (file != null)
				file.dispose();
		}
	}

	/**
	 * Dispatcher for every save path. Evaluation marks are applied first, then the save type
	 * chooses EML or EMLX, MHT, MSG (ASCII or Unicode) or HTML output.
	 */
	void saveToStream(Stream stream, SaveOptions options)
	{
		if (stream == null)
		{
			throw new ArgumentNullException("stream");
		}

		if (options == null)
		{
			// Null options mean default EML.
			options = SaveOptions.getDefaultEml();
		}

		this.applyEvaluationLicense();
		
		if ((options.getMailMessageSaveType() == MailMessageSaveType.getEmlFormat()) ||
				options.getMailMessageSaveType() == MailMessageSaveType.getEmlxFormat())
		{
			EmlSaveOptions emlOptions = Operators.as(
					options, EmlSaveOptions.class);

			// The option can only turn boundary preservation on. The old value is restored on each
			// exit of this branch so the setting does not stay on the message.
			boolean prevPreserve = preserveOriginalBoundaries;
			preserveOriginalBoundaries |= emlOptions.getPreserveOriginalBoundaries();
			
			if (emlOptions.getMailMessageSaveType() == MailMessageSaveType.getEmlFormat())
			{
				// Preserved signed content is copied byte for byte, and no MIME structure is
				// rebuilt.
				if (emlOptions.getPreserveSignedContent() && (signedContent != null))
				{
					writeSignedContent(stream);					
					preserveOriginalBoundaries = prevPreserve;
					
					return;
				}
				else if ((emlOptions.getFileCompatibilityMode() & 2) == 2)
				{
					// Bit 2 of the compatibility mode writes through saveWithTnef.
					saveWithTnef(stream);
					preserveOriginalBoundaries = prevPreserve;
					
					return;
				}
				else
				{
					// The default case builds the MIME tree and writes the headers and content.
					MimeWriter writer = new MimeWriter(stream);
					writeTo(writer, true);
					writer.complete(true);
				}
			}
			else
			{							
				// EMLX wraps the same three choices in the 10-byte length prefix.
				if (emlOptions.getPreserveSignedContent() && signedContent != null)
				{
					writeWithLengthPrefix(stream, new Action<Stream>()
							{
						public void invoke(Stream obj){
							writeSignedContent(obj);
						}
					});				
					preserveOriginalBoundaries = prevPreserve;

					return;
				}
				else if ((emlOptions.getFileCompatibilityMode() & 2) == 2)
				{
					writeWithLengthPrefix(stream, new Action<Stream>(){

						public void invoke(Stream obj) {
							saveWithTnef(obj);							
						}						
					});
					preserveOriginalBoundaries = prevPreserve;

					return;
				}
				else
				{
					writeWithLengthPrefix(stream, new Action<Stream>(){

						public void invoke(Stream obj) {
							
							saveEml(obj);
						}						
					});
				}
			}

			preserveOriginalBoundaries = prevPreserve;
		}
		else if (options.getMailMessageSaveType() == MailMessageSaveType.getMHtmlFormat())
		{
			MhtSaveOptions mhtOptions = Operators.as(
					options, MhtSaveOptions.class);

			boolean prevPreserve = preserveOriginalBoundaries;
			// MHT takes the option value as it is, unlike EML, where it is OR-ed with the message
			// setting.
			preserveOriginalBoundaries = mhtOptions.getPreserveOriginalBoundaries();
			
			// The MHT copy is a deep clone, so HTML rewriting, header clearing and attachment
			// removal do not touch this message.
			MailMessage messageFormatted = prepareMhtMessage(mhtOptions.getMhtFormatOptions());
			messageFormatted.saveEml(stream);
			
			preserveOriginalBoundaries = prevPreserve;
		}
		else if (options.getMailMessageSaveType() == MailMessageSaveType.getOutlookMessageFormat())
		{						
			// MSG output converts the message to MAPI with ASCII string options and carries over
			// the preserve-dates choice.
			MapiConversionOptions opts = MapiConversionOptions.getASCIIFormat();
			opts.setPreserveOriginalDates(Operators.as(
					options, MsgSaveOptions.class).getPreserveOriginalDates());
			MapiMessage.fromMailMessage(this, opts).writeTo(stream);
		}
		else if (options.getMailMessageSaveType() == MailMessageSaveType.getOutlookMessageFormatUnicode())
		{	
			// Same conversion, with Unicode string options.
			MapiConversionOptions opts = MapiConversionOptions.getUnicodeFormat();
			opts.setPreserveOriginalDates(Operators.as(
					options, MsgSaveOptions.class).getPreserveOriginalDates());
			MapiMessage.fromMailMessage(this, opts).writeTo(stream);
		}
		else if (options.getMailMessageSaveType() == MailMessageSaveType.getHtmlFormat())
		{
			HtmlSaveOptions htmlOptions = Operators.as(options, HtmlSaveOptions.class);

			// HTML output writes only the HTML body; embedding puts resources inline as data URIs.
			writeHtmlBody(stream, htmlOptions.getEmbedResources());
		}
		else
		{
			throw new MailException("Export to this format is not supported.");
		}
	}
	
	/**
	 * Saves the message to a stream.
	 *
	 * @param stream the output stream
	 * @param options the {@link SaveOptions}
	 */
	public void save(OutputStream stream, SaveOptions options)
	{
		OutputStreamRunner.run(new OutputStreamAction(stream)
		{
			@Override
			public void execute(Stream stream2)
			{
				saveToStream(stream2, options);
			}
		});
	}

	/**
	 * Rebuilds the TNEF on a deep clone so that this message keeps its attachments and views. The
	 * clone needs the TNEF attachment set by hand because deepClone leaves it out.
	 */
	private void saveWithTnef(Stream stream)
	{
		if (!preserveTnef && this.getTnefAttachment() != null)
		{
			MailMessage message = deepClone();
			message.applyTnefAttachment(getTnefAttachment());

			message.rebuildTnefContent();
			message.saveEml(stream);
		}
		else
		{
			saveEml(stream);
		}
	}
	
	/**
	 * Rewinds first, so repeated saves each write the full captured bytes.
	 */
	private void writeSignedContent(Stream stream)
	{
		signedContent.setPosition(0);
		StreamUtil.copy(signedContent, stream);
	}

	/**
	 * Writes the message as MIME. writeTo builds the structure and writes headers and body, and
	 * complete finishes the writer.
	 */
	void saveEml(Stream stream)
	{
		if (stream == null)
		{
			throw new ArgumentNullException("stream");
		}

		applyEvaluationLicense();
		MimeWriter writer = new MimeWriter(stream);
		writeTo(writer, true);
		writer.complete(true);
	}

	/**
	 * Saves the message to a stream.
	 * 
	 * @param stream
	 *            A stream in which to save the message.
	 */
	@Override
	public void save(OutputStream stream)
	{
		OutputStreamRunner.run(new OutputStreamAction(stream)
		{
			@Override
			public void execute(Stream stream2)
			{
				saveEml(stream2);
			}
		});
	}

	@Deprecated
	void saveWithFormat(Stream stream, MessageFormat format)
	{
		// Uses getFormatFlags, which is 3 by default.
		saveWithFormatFlags(stream, format, getFormatFlags());
	}

	/**
	 * Saves the MailMessage to a stream with the specified format.
	 * 
	 * @param stream
	 *            A stream in which to save the message.
	 * @param format
	 *            A MessageFormat that specifies the format of
	 *            the stream to be saved.
	 */
	public void save(OutputStream stream, MessageFormat format)
	{
		OutputStreamRunner.run(new OutputStreamAction(stream)
		{
			@Override
			public void execute(Stream stream2)
			{
				saveWithFormat(stream2, format);
			}
		});
	}

	@Deprecated
	void saveWithFormatFlags(Stream stream, MessageFormat format, int flags)
	{
		// The format maps to a save type, and the flags travel on as MHT options.
		saveWithTypeFlags(stream, format.toSaveType(), flags);
	}

	/**
	 * Saves the MailMessage to a stream with the specified format
	 * and the specified saving flags.
	 * 
	 * @param stream
	 *            A stream in which to save the message.
	 * @param format
	 *            A MessageFormat that specifies the format of the stream to be saved.
	 * @param saveOptions
	 *            MHT format flags.
	 */
	public void save(OutputStream stream, MessageFormat format, int saveOptions)
	{
		OutputStreamRunner.run(new OutputStreamAction(stream)
		{
			@Override
			public void execute(Stream stream2)
			{
				saveWithFormatFlags(stream2, format, saveOptions);
			}
		});
	}

	@Deprecated
	void saveWithType(Stream stream, MailMessageSaveType type)
	{
		saveWithTypeFlags(stream, type, getFormatFlags());
	}

	/**
	 * Saves the MailMessage to a stream with the specified save type.
	 * 
	 * @param stream
	 *            A stream in which to save the message.
	 * @param savetype
	 *            The save type.
	 */
	@Override
	public void save(OutputStream stream, MailMessageSaveType savetype)
	{
		OutputStreamRunner.run(new OutputStreamAction(stream)
		{
			@Override
			public void execute(Stream stream2)
			{
				saveWithType(stream2, savetype);
			}
		});
	}

	@Deprecated
	void saveWithTypeFlags(Stream stream, MailMessageSaveType type, int flags) 
	{
		// The flags are applied only when the save type produces MhtSaveOptions; other types
		// ignore them.
		SaveOptions options = SaveOptions.createSaveOptions(type);
		MhtSaveOptions mhtOptions = Operators.as(options, MhtSaveOptions.class);

		if (mhtOptions != null)
		{
			mhtOptions.setMhtFormatOptions(flags);
		}
		
		saveToStream(stream, options);
	}

	/**
	 * Saves the MailMessage to a stream with the specified save type
	 * and the specified saving flags.
	 * 
	 * @param stream
	 *            A stream in which to save the message.
	 * @param savetype
	 *            The save type.
	 * @param saveOptions
	 *            MHT format flags.
	 */
	public void save(OutputStream stream, MailMessageSaveType savetype, int saveOptions) 
	{
		OutputStreamRunner.run(new OutputStreamAction(stream)
		{
			@Override
			public void execute(Stream stream2)
			{
				saveWithTypeFlags(stream2, savetype, saveOptions);
			}
		});
	}

	/**
	 * EMLX framing: a 10-byte header holding length text and a newline goes in front of the
	 * message, written after the message itself, so the stream must be seekable. Example: starting
	 * at position 0, an action that writes 5000 bytes leaves position 5010, and the count is 5010
	 * - 0 - 10 = 5000. Nine bytes of the formatted text then fill bytes 0 to 8, '\n' fills byte 9,
	 * and the stream moves to its end.
	 */
	private void writeWithLengthPrefix(Stream stream, Action<Stream> action)
	{
		long initPos = stream.getPosition();
		final int headerSize = 10;
		stream.setPosition(stream.getPosition() + headerSize); // skip the
																// size of
																// block

		action.invoke(stream);

		String len = StringHelper.format("", new Object[] { Long.valueOf(stream.getPosition() - initPos - headerSize) });
		stream.setPosition(initPos);
		stream.write(Encoding.getAscii().getBytes(len), 0,
				headerSize - 1);
		stream.writeByte((byte) '\n');
		stream.seek(0L, 2);
	}

	/**
	 * Save message to the file with desired format
	 * @param fileName file name
	 * @param savetype save type
	 */
	@Override
	@Deprecated
	public void save(String fileName, MailMessageSaveType savetype)
	{
		// Uses the default format flags, which only reach MHT options.
		save(fileName, savetype, getFormatFlags());
	}
	
	/**
	 * Save message to the file with desired format
	 * @param fileName file name
	 * @param savetype save type
	 * @param saveOptions MHT format flags
	 */
	@Deprecated
	public void save(String fileName, MailMessageSaveType savetype, int saveOptions)
	{
		// The flags reach only MHT options; for other save types they are dropped.
		SaveOptions options = SaveOptions.createSaveOptions(savetype);
		MhtSaveOptions mhtOptions = Operators.as(options, MhtSaveOptions.class);

		if (mhtOptions != null)
		{
			mhtOptions.setMhtFormatOptions(saveOptions);
		}

		save(fileName, options);
	}
	
	/**
	 * Save message to the file with desired format
	 * @param fileName file name
	 * @param format MessageFormat
	 */
	@Deprecated
	public void save(String fileName, MessageFormat format)
	{
		save(fileName, format, getFormatFlags());
	}
	
	/**
	 * Save message to the file with desired format
	 * @param fileName file name
	 * @param format MessageFormat
	 * @param saveOptions MHT format flags
	 */
	@Deprecated
	public void save(String fileName, MessageFormat format, int saveOptions)
	{
		save(fileName, format.toSaveType(), saveOptions);
	}

	/**
	 * Adds the alternate view.
	 * 
	 * @param view
	 *            The view.
	 */
	public void addAlternateView(AlternateView view)
	{
		if (view == null)
		{
			throw new ArgumentNullException("view");
		}

		// Goes through getAlternateViews, so adding to a disposed message throws.
		getAlternateViews().addItem(view);
	}

	/**
	 * Adds the attachment.
	 * 
	 * @param attachment
	 *            The attachment.
	 */
	public void addAttachment(Attachment attachment)
	{
		if (attachment == null)
		{
			throw new ArgumentNullException("attachment");
		}

		// Goes through getAttachments, so adding to a disposed message throws.
		getAttachments().addItem(attachment);
	}

	/**
	 * Attaches the signature using the specified certificate data.
	 * 
	 * @param certificateRawData
	 *            A certificate which will be used for signing.
	 * @param certificatePassword
	 *            A password from the certificate.
	 * @return MailMessage.
	 */
	public MailMessage attachSignature(byte[] certificateRawData, String certificatePassword)
	{
		return signWithCertificate(new CertificateData(certificateRawData, certificatePassword));
	}

	MailMessage signWithCertificate(CertificateData certificate)
	{
		CmsSigner signer = new CmsSigner(certificate);
		return signWithCms(signer);
	}

	/**
	 * Signs the MIME body from toMimeBytes, which builds the structure first. Returns a
	 * SecureMailMessage with the same MailData whose only view is the opaque signed-data blob;
	 * apart from the rebuilt structure, this message is unchanged.
	 */
	MailMessage signWithCms(CmsSigner signer)
	{
		byte[] content = SmimeHelper.sign(this.toMimeBytes(), signer);
		SecureMailMessage message = new SecureMailMessage();
		message.applyMailData(mailData);
		message.alternateViews = new AlternateViewCollection();
		AlternateView view = new AlternateView(new MemoryStream(content),
				"application/pkcs7-mime; smime-type=signed-data;name=smime.p7m");
		message.alternateViews.addItem(view);

		return message;
	}

	/**
	 * Check that message has a signature and validate it.
	 */
	public void checkSignature()
	{
		// Copies the first opaque S/MIME part into memory and verifies it. Throws
		// InvalidOperationException when nothing signed is found, and lets failures from
		// SmimeHelper propagate.
		MemoryStream signatured = new MemoryStream();
		try
		{
			boolean isSigned = false;

			// Views are searched before attachments, and only the first pkcs7-mime view counts.
			for (AlternateView view : getAlternateViews())
			{
				if (StringHelper.equalsByComparison(view.getContentType().getMediaType(),
						"application/pkcs7-mime", (short)5) ||
						StringHelper.equalsByComparison(view.getContentType().getMediaType(),
								"application/x-pkcs7-mime", (short)5))
				{
					view.writeContentTo(signatured);
					isSigned = true;

					break;
				}
			}

			if (!isSigned)
			{
				for (Attachment attachment : getAttachments())
				{
					if (StringHelper.equalsByComparison(attachment.getContentType().getMediaType(),
							"application/pkcs7-mime", (short)5) ||
							StringHelper.equalsByComparison(attachment.getContentType().getMediaType(),
									"application/x-pkcs7-mime", (short)5))
					{
						attachment.writeContentTo(signatured);
						isSigned = true;

						break;
					}
					else if (StringHelper.equalsByComparison(attachment.getContentType().getMediaType(),
							"application/pkcs7-signature", (short)5) ||
							StringHelper.equalsByComparison(attachment.getContentType().getMediaType(),
									"application/x-pkcs7-signature", (short)5))
					{
						// A detached signature attachment means a multipart/signed message. The
						// message is saved with preserved signed content and checked by the static
						// verifySignature; here a false result becomes an exception instead of a
						// return value.
						EmlSaveOptions emlOptions = SaveOptions.getDefaultEml();
						emlOptions.setPreserveSignedContent(true);
						this.saveToStream(signatured, emlOptions);						

						if (verifySignature(signatured))
						{
							return;
						}
						else
						{
							throw new InvalidOperationException("Mail message is not signed.");
						}
					}
				}
			}

			if (!isSigned)
			{
				throw new InvalidOperationException("Mail message is not signed");
			}

			// Verifies with no certificate supplied.
			SmimeHelper.verify(signatured.toArray(), null);
		}
		finally
		{
			if (signatured != null)
				signatured.dispose();
		}
	}

	/**
	 * Removes the signature and returns instance of MailMessage.
	 * 
	 * @return MailMessage.
	 */
	public MailMessage removeSignature()
	{
		// Handles two forms. For a multipart/signed message, the detached smime.p7s attachment is
		// dropped from a reloaded copy. For an opaque signed-data message, the content is
		// extracted by verification into a new message.
		MemoryStream signatured = new MemoryStream();
		try
		{
			boolean isSigned = false;

			if (StringHelper.equalsByComparison(((getHeaders().get_Item("Content-Type") != null) ?
					new ContentType(getHeaders().get_Item("Content-Type")) :
						new ContentType()).getMediaType(), "multipart/signed", (short)5))
			{
				for (int i = 0; i < getAttachments().size(); i++)
				{
					Attachment attach = getAttachments().get_Item(i);

					if ((StringHelper.equalsByComparison(attach.getContentType().getMediaType(),
							"application/x-pkcs7-signature", (short)5) ||
							StringHelper.equalsByComparison(attach.getContentType().getMediaType(),
									"application/pkcs7-signature", (short)5)) &&
									StringHelper.equalsByComparison(attach.getName(), "smime.p7s", (short)5))
					{
						// Saving and reloading produces an independent copy. Index i is reused on
						// that copy, so attachment order must survive the round trip.
						saveEml(signatured);

						MailMessage mes = MailMessage.loadFromStream(signatured);
						mes.getAttachments().removeAt(i);
						mes.signed = false;

						return mes;
					}
				}
			}

			for (AlternateView view : getAlternateViews())
			{
				if (("application/pkcs7-mime".equals(view.getContentType().getMediaType()) ||
						"application/x-pkcs7-mime".equals(view.getContentType().getMediaType())) &&
						"signed-data".equals(view.getContentType().getParameters().getValue("smime-type")))
				{
					view.writeContentTo(signatured);
					isSigned = true;

					break;
				}
			}

			for (Attachment attachment : getAttachments())
			{
				if (("application/pkcs7-mime".equals(attachment.getContentType().getMediaType()) ||
						"application/x-pkcs7-mime".equals(attachment.getContentType().getMediaType())) &&
						"signed-data".equals(attachment.getContentType().getParameters().getValue("smime-type")))
				{
					attachment.writeContentTo(signatured);
					isSigned = true;

					break;
				}
			}

			if (!isSigned)
			{
				throw new InvalidOperationException("Mail message is not signed");
			}

			// verify returns the signed content bytes, which are parsed as the new body. MailData
			// is copied so the outer headers are kept.
			byte[] content = SmimeHelper.verify(signatured.toArray(), null);
			MailMessage message = new MailMessage();
			
			message.applyMailData(mailData);			
									
			MimeReader mimeReader = new MimeReader(new MemoryStream(content));
			try
			{
				message.loadDocumentContent(mimeReader.readDocument());				
			}
			finally 
			{
				if (mimeReader != null)
					mimeReader.dispose();
			}

			return message;
		}
		finally
		{
			if (signatured != null)
				signatured.dispose();
		}
	}

	/**
	 * Decrypts the message.
	 * <p/>
	 * Only the first encrypted item is processed.
	 *
	 * @return MailMessage.
	 */
	public MailMessage decrypt()
	{
		return decryptWith(null);
	}
	
	/**
	 * Decrypts message using the specified certificate.
	 * <p/>
	 * Only the first encrypted item is processed.
	 *
	 * @param certificateRawData certificate data
	 * @param certificatePassword certificate password
	 * @return mail message.
	 */
	public MailMessage decrypt(byte[] certificateRawData, String certificatePassword)
	{
		return decryptWith(new CertificateData(certificateRawData, certificatePassword));
	}
	
	/**
	 * Finds the first S/MIME item and unwraps it: signed-data by verification, enveloped-data by
	 * decryption with the given certificate, which is null when called from decrypt(). The result
	 * is parsed into a new message with the same MailData.
	 */
	MailMessage decryptWith(CertificateData certificate)
	{
		final String contentSignaturetype = "application/pkcs7-signature";
		final String contentEncryptionType = "application/pkcs7-mime";
		final String smimeTypeSignedData = "signed-data";
		final String smimeTypeEnvelopedData = "enveloped-data";

		byte[] plain = null;
		MailMessage decrypted = new MailMessage();
		MemoryStream decrypt = new MemoryStream();

		try
		{
			ContentType contentType = (getHeaders().get_Item("Content-Type") != null) ? new ContentType(getHeaders().get_Item("Content-Type")) : new ContentType();

			// When the top-level type is not S/MIME, the blob sits in a view and that view's
			// smime-type decides. Otherwise it is the smime.p7m attachment, and the top-level
			// smime-type decides.
			if (!contentSignaturetype.equals(contentType.getMediaType()) && !contentEncryptionType.equals(contentType.getMediaType()))
			{
				for (AlternateView view : getAlternateViews())
				{
					if (view.getContentType().getMediaType().equals(contentSignaturetype) || view.getContentType().getMediaType().equals(contentEncryptionType))
					{
						view.writeContentTo(decrypt);

						String smimeType = view.getContentType().getParameters().getValue("smime-type");

						if (smimeType.equals(smimeTypeSignedData))
						{
							plain = SmimeHelper.verify(decrypt.toArray(), null);
						}
						else if (smimeType.equals(smimeTypeEnvelopedData))
						{
							plain = SmimeHelper.decrypt(decrypt.toArray(), certificate);
						}
						break;
					}
				}
			}
			else
			{
				for (Attachment attachment : getAttachments())
				{
					if ("smime.p7m".equals(attachment.getName()))
					{
						attachment.writeContentTo(decrypt);

						String smimeType = contentType.getParameters().getValue("smime-type");

						if (smimeType.equals(smimeTypeSignedData))
						{
							plain = SmimeHelper.verify(decrypt.toArray(), null);
						}
						else if (smimeType.equals(smimeTypeEnvelopedData))
						{
							plain = SmimeHelper.decrypt(decrypt.toArray(), certificate);
						}
						break;
					}
				}
			}


			// If neither form is found, or the smime-type is neither of the two above, plain stays
			// null and this throws.
			if (plain == null)
			{
				throw new InvalidOperationException("Mail message is not signed");
			}

			decrypted.applyMailData(mailData);
			MimeReader mimeReader = new MimeReader(new MemoryStream(plain));
			try
			{
				decrypted.loadDocumentContent(mimeReader.readDocument());				
			}
			finally 
			{
				if (mimeReader != null)
					mimeReader.dispose();
			}
		}
		finally
		{
			if (decrypt != null)
				decrypt.dispose();
		}

		return decrypted;
	}

	/**
	 * Encrypts the message with the specified certificate.
	 * @param certificateRawData certificate data
	 * @param certificatePassword certificate password
	 * @return mail message.
	 */
	public MailMessage encrypt(byte[] certificateRawData, String certificatePassword)
	{
		return encryptWith(new CertificateData(certificateRawData, certificatePassword));
	}
	

	MailMessage encryptWith(CertificateData certificate)
	{
		if (certificate == null)
		{
			throw new ArgumentNullException("certificate");
		}

		// The whole built MIME body is encrypted; the returned message carries it as a single
		// enveloped-data view.
		byte[] content = SmimeHelper.encrypt(this.toMimeBytes(), certificate);

		SecureMailMessage message = new SecureMailMessage();
		message.applyMailData(mailData);
		message.alternateViews = new AlternateViewCollection();
		AlternateView view = new AlternateView(new MemoryStream(content),
				"application/pkcs7-mime; smime-type=enveloped-data;name=smime.p7m");
		message.alternateViews.addItem(view);

		return message;
	}

	void applyMailData(MailData mailData)
	{
		// Copies into the existing MailData object instead of replacing it, so a MailData bound to
		// this message stays in place.
		this.mailData.copyFrom(mailData);		
	}

	void loadEmlStream(Stream stream)
	{
		MimeReader mimeReader = new MimeReader(stream);
		MimeDocument document = mimeReader.readDocument();

		this.loadDocument(document);
	}

	/**
	 * Serializes only the header document to a string, with no body.
	 */
	String toEmlString()
	{
		StringOutput buffer = new StringOutput();
		try
		{
			MimeWriter writer = new MimeWriter(buffer);
			writer.write(this.getMailData().getHeaderDocument());
			writer.flush();
			writer.close();

			return buffer.toString();
		}
		finally
		{
			if (buffer != null)
				buffer.dispose();
		}
	}

	void onPreSave()
	{
	}

	/**
	 * The structure is rebuilt on every write, so changes made to bodies and collections since the
	 * last save are picked up.
	 */
	void writeTo(MimeTarget target, boolean raiseEvent)
	{
		this.buildMimeStructure();
		target.setEncoding(getDefaultEncoding());
		this.getMailData().writeTo(target, raiseEvent);
	}
	
    /**
     * Dispose the MailMessage object
     */
	@Override
	public void dispose()
	{
		this.dispose(true);		
	}


	@Override 
	public IGenericEnumerator<MailMessage> iterator() {
		// Iterating a MailMessage yields the message itself once.
		return new MailMessageEnumerator(this);
	}

	/**
	 * The disposed flag makes repeated calls do nothing. The collections stay referenced, which is
	 * why the getters check the flag.
	 */
	protected void dispose(boolean disposing)
	{
		if (disposing)
		{
			if (!this.disposed)
			{
				this.disposed = true;

				if (alternateViews != null)
				{
					alternateViews.dispose();
				}
				
				if (this.attachments != null)
				{
					this.attachments.dispose();
				}
				
				if (this.bodyView != null)
				{
					this.bodyView.dispose();
				}						
				
				if (linkedResources != null)
				{
					linkedResources.dispose();
				}
			}
		}
	}

	// Reads the \deflang value of the RTF body to pick the code page of the message
	private static void applyCodePage(MapiMessage mapiMessage)
	{
		// The bytes read under this property tag are searched as RTF text.
		byte[] rtfData = mapiMessage
				.getPropertyBytes(269025310L);

		if (rtfData != null)
		{
			int index = BinaryUtil.indexOf(rtfData, "\\deflang");

			// Example: for "...\deflang1049\...", start points past the 8 characters of \deflang,
			// the text up to the next backslash parses to 1049, and CultureInfo gives the ANSI
			// code page for that LCID. A failed parse leaves 0, and the code page is kept.
			if (index > 0)
			{
				int start = index + 8;
				int end = BinaryUtil.indexOfFrom(rtfData, "\\", start);

				int[] num = { 0 };
				IntParser.tryParse(BinaryUtil.getString(rtfData, start, end-start), num);
				int lcid = num[0];
				if (lcid != 0)
				{
					mapiMessage.codePage = 
						new CultureInfo(lcid).getTextInfo().getAnsiCodePage();
				}

				// Recipients and attachments take the message code page even when the LCID was 0.
				for (MapiRecipient recipient : mapiMessage.getRecipients())
				{
					recipient.codePage = mapiMessage.getCodePage();
				}

				for (MapiAttachment attachment : mapiMessage.getAttachments())
				{
					attachment.codePage = mapiMessage.getCodePage();
				}
			}
		}
	}

	/**
	 * Keeps the first match of each distinct text, in order. Each check scans the output list, so
	 * the cost grows with the square of the match count.
	 */
	private static List<RegexMatch> distinctLinks(RegexMatchCollection links)
	{
		List<RegexMatch> out_links = new List<RegexMatch>();

		for (final RegexMatch link : links)
		{
			if (!out_links.exists(new Predicate<RegexMatch>(){

				public boolean invoke(RegexMatch obj) {
					return StringHelper.areEqual(obj.getValue(), link.getValue());
				}
				
			}))
			{
				out_links.addItem(link);
			}
		}

		return out_links;
	}

	private static void resolveLinkedResources(MailMessage[] mailMessage) {
		String body = mailMessage[0].getHtmlBody();

		// Matches src="..." and href="..." attributes by their shortest quoted value, with
		// duplicates removed.
		List<RegexMatch> links = distinctLinks(
				RegexHelper.matches(body,
						"(src=|href=)\".+?\"", 0));

		for (LinkedResource resource : mailMessage[0].linkedResources)
		{
			if (resource.getContentLink() != null)
			{
				// Absolute file: links get a content id built from the file name and the old id,
				// and the HTML reference is rewritten to it. The link is then cleared so the
				// resource is written by content id.
				if (resource.getContentLink().isAbsoluteUri())
				{
					if (StringHelper.startsWith(resource.getContentLink().getAbsoluteUri(), "file:"))
					{
						String fileName = StringHelper.empty;

						for (RegexMatch match : links)
						{
							if (StringHelper.isNullOrEmpty(match.getValue())) continue;

							// substring(5, length-6) strips the attribute name and the quotes; for
							// example, src="a.png", 11 characters, gives a.png.
							fileName = StringHelper.trimStart(
									StringHelper.substring(match.getValue(), 5,
											match.getValue().length() - 6),
											new char[] {});

							// The first link whose file name appears in the resource's local path
							// wins. If none matches, fileName is empty and no replacement happens.
							if (StringHelper.indexOf(resource.getContentLink().getLocalPath(), fileName) != -1)
								break;

							fileName = StringHelper.empty;
						}

						String resGUID = StringHelper.replace(
								StringHelper.normalize(resource.getContentId()), "-", StringHelper.empty);
						resource.setContentId(StringHelper.concat(new String[] {
								resource.getContentLink().getSegments()[resource.getContentLink().getSegments().length-1],
								"@", StringHelper.substring(resGUID, 0, 8), ".", StringHelper.substring(resGUID, 9, 8) }));
						
						if (!StringHelper.areEqual(fileName, StringHelper.empty))
						{
							body = mailMessage[0].replaceResourceReference(
									body, resource, fileName);
						}

						resource.setContentLink((Uri) null);
					}
				}
				else if (resource.getMimePart() != null)
				{
					// For relative links, resources whose MIME part disposition file name equals
					// the link path have every matching reference rewritten.
					if (resource.getMimePart().getContentDisposition() != null)
                    {
						if (StringHelper.areEqual(resource.getMimePart().getContentDisposition().getFileName(), resource.getContentLink().getLocalPath()))
						{
							for (RegexMatch match : links)
							{
								if (!StringHelper.isNullOrEmpty(match.getValue()))
								{
									final String fileName = StringHelper.trimStart(
											StringHelper.substring(match.getValue(), 5, match.getValue().length()-6), new char[] {});

									if (StringHelper.indexOfByComparison(resource.getContentLink().getLocalPath(), fileName, (short)5) != -1)
									{
										body = mailMessage[0].replaceResourceReference(
												body, resource, fileName);
									}
								}
							}
						}
					}
				}
			}
		}

		// Clearing the views and then setting the HTML body again leaves one text/html view that
		// holds the rewritten body.
		mailMessage[0].getAlternateViews().clear();
		mailMessage[0].setHtmlBody(body);
	}
	
	/**
	 * Known headers are set, replacing any value the target already has. Unknown ones are added,
	 * so repeated custom headers all survive.
	 */
	private static void copyHeaders(MimePart part, HeaderCollection headers)
	{
		if (part == null)
		{
			throw new ArgumentNullException("part");
		}

		if (headers == null)
		{
			throw new ArgumentNullException("headers");
		}

		for (String key : part.getHeaders().getAllKeys())
		{
			// content-type and content-transfer-encoding are not copied
			switch (contentTypeIndex.indexOf(StringHelper.toLower(key)))
			{
				case 11:
				case 12:
					continue;
			}

			if (PropertyKey.isKnown(key))
			{
				headers.setParsedValue(key, part.getHeaders().getParsedValue(key));
			}
			else
			{
				headers.addParsedValue(key, part.getHeaders().getParsedValue(key));
			}
		}
	}
	
	private void loadDocument(MimeDocument mime)
	{
		// MailData is rebuilt from the document headers before the content walk, because
		// extractText reads the Subject header and the subject encoding from it.
		this.mailData = new MailData(mime.getHeaders());
		loadDocumentContent(mime);
		
		// extractText sets preferredEncoding for each decoded text part. These fallbacks therefore
		// apply only when no text was decoded and the field is still null.
		if(this.preferredEncoding == null)
		{
			if(getSubjectEncodingValue() != null)
			{
				this.preferredEncoding = getSubjectEncodingValue();
			}
			else
			{
				this.preferredEncoding = mime.getEncoding();
			}
		}
	}
	
	private void loadDocumentContent(MimeDocument mime)
	{
		if (mime == null)
		{
			throw new ArgumentNullException("mime");
		}
		
		// The root boundary is recorded before any child's, so the original order is kept for
		// preserveOriginalBoundaries.
		trackBoundary(mime);

        this.signed = mime.isSigned();

		ContentType contentType = mime.getContentType();

		// A missing root Content-Type is treated as text/plain and written back to the document.
		if (contentType == null)
		{
			ContentType contentType2 = new ContentType("text/plain");
			mime.setContentType(contentType2);
			contentType = contentType2; 
		}

		String mediaType = StringHelper.toLower(
				contentType.getMediaType());

		switch (contentTypeIndex.indexOf(mediaType))
		{
			// 15, application/ms-tnef: the whole message body is TNEF.
			case 15:
			{
				loadPart((MimePart)mime);
				return;
			}
			// 1, application/pkcs7-mime: the opaque S/MIME blob is kept as an attachment. The x-
			// form reaches the default branch and also ends up as an attachment.
			case 1:
			{
				addPartAsAttachment((MimePart) mime, true);
				return;
			}
			// 7 is multipart/related, so the body and its resources are loaded together.
			case 7:
			{
				loadRelatedParts(mime);
				return;
			}
			// 8 is multipart/alternative, so each child becomes a body or a view.
			case 8:
			{
				loadEntities(mime);
				return;
			}
			case 13:
			{
				handleTextPart((MimePart) mime, true, null);
				return;
			}
			case 14:
			{
				handleHtmlPart((MimePart) mime, true, null);
				return;
			}
			// 10 multipart/mixed and 9 multipart/parallel. An empty multipart marked as attachment
			// becomes an attachment itself.
			case 10:
			case 9:
            {
                if(mime.getParts() != null && mime.getParts().size() == 0 && mime.getContentDisposition() != null && 
                		"attachment".equals(mime.getContentDisposition().getDispositionType()))
                {
                    addPartAsAttachment((MimePart) mime, true);
					return;
                }
                
                loadMultipartParts(mime, true);
                return;
            }
            default:
            {
                // Other multipart subtypes follow the mixed rules, other text types are read as
                // plain text, and everything else becomes a single attachment.
                if (StringHelper.startsWith(mediaType, "multipart/"))
                {
                    loadMultipartParts(mime, true);
					return;
                }

                if (StringHelper.startsWith(mediaType, "text/"))
                {
                    handleTextPart((MimePart) mime, true, null);
					return;
                }

                addPartAsAttachment((MimePart) mime, true);
				
				return;
            }
		}
	}	
	
	// Moves attachments, linked resources and views back into the TNEF attachment
	private void rebuildTnefContent()
	{
		if (getTnefAttachment() != null)
		{
			IGenericList list = new List<>();

			// Attachments, message-level resources and the resources of every view are gathered,
			// in that order, into one list for the TNEF attachment.
			for (Attachment attachment : attachments)
			{
				list.addItem(attachment);
			}

			for (LinkedResource lr : linkedResources)
			{
				list.addItem(lr);
			}

			for (AlternateView view : alternateViews)
			{
				for (LinkedResource lr : view.getLinkedResources())
				{
					list.addItem(lr);
				}
			}

			getTnefAttachment().setAttachments(list);
			getTnefAttachment().setAlternateViews(alternateViews);

			// The MIME collections are emptied so that the content lives only in the TNEF
			// attachment.
			attachments.clear();
			alternateViews.clear();
			linkedResources.clear();

			// An embedded TNEF is written by buildMimeStructure as the body. A non-embedded one is
			// serialized now and put back as the only attachment, under its file name.
			if (!getTnefAttachment().embedded)
			{
				MemoryStream stream = new MemoryStream();
				getTnefAttachment().save(stream);
				attachments.addItem(new Attachment(stream, getTnefAttachment().fileName, "application/ms-tnef"));
			}
		}
	}

	/**
	 * Clears everything loadDocument fills, so an import starts from an empty message. Boundaries
	 * and encoding settings are kept.
	 */
	private void resetState()
	{
		this.alternateViews = new AlternateViewCollection();
		this.attachments = new AttachmentCollection();
		this.linkedResources = new LinkedResourceCollection();
		this.bodyView = null;
		this.bodyText = null;
		this.htmlBody = null;
		this.plainTextBody = null;
		this.bodyEncoding = null;
		this.bodyHtml = false;
		this.signed = false;
		this.disposed = false;
		this.mailData = null;
		this.deliveryNotificationOptions = 0;
	}

	/**
	 * Acts only under an evaluation license. It marks the subject, the HTML and the plain text,
	 * and each mark is guarded by a check for an existing one, so repeated loads and saves add it
	 * only once.
	 */
	private void applyEvaluationLicense()
	{
		if (LicenseContext.getLicenseType() == LicenseType.Evaluation)
		{
			if (!StringHelper.endsWith(getSubject(), "(Aspose.Email Evaluation)"))
			{
				setSubject(StringHelper.concat(new String[] {
						getSubject(), "(Aspose.Email Evaluation)" }));
			}

			if (bodyHtml && (htmlBody != null))
			{
				String evaluationText = 
					StringHelper.format( "<br><center>{0}</center><br><a href=\"{1}\"><center>{2}</center></a><hr>", 
							new Object[] { "This is an evaluation copy of Aspose.Email for Java",					
							"http://www.vendor.example/corporate/purchase/end-user-license-agreement.aspx",
							"View EULA Online" });
				// The banner goes right after the opening body tag. For "<html><body class=x>Hi",
				// the tag starts at 6 and its '>' is at 19, so the insertion point is 20.
				int bodyIndex = StringHelper.indexOfByComparison(htmlBody, "<body", (short)5);

				if (bodyIndex > 0 && !StringHelper.contains(htmlBody, evaluationText))
				{
					int bodyIndex2 = StringHelper.indexOfFromByComparison(htmlBody, ">", bodyIndex, (short)5);

					if (bodyIndex2 > 0)
					{
						setHtmlBody(StringHelper.insert(htmlBody, bodyIndex2 + 1, evaluationText));
					}
					else
					{
						// When no '>' follows the tag, the banner goes 6 characters past the start
						// of the tag.
						setHtmlBody(StringHelper.insert(htmlBody, bodyIndex + 6, evaluationText));
					}
				}
				else if (bodyIndex == -1 && !StringHelper.contains(htmlBody, evaluationText))
				{
					// HTML without a body tag gets the banner at the very start.
					setHtmlBody(StringHelper.insert(htmlBody, 0, evaluationText));
				}
				else if (htmlBody.length() == 0)
				{
					setHtmlBody(StringHelper.format("<html><body>{0}</body></html>", new Object[] { evaluationText }));
				}
			}

			// getTextBody converts the HTML when there is no plain text and otherwise returns
			// empty text, so the notice is always put in front of some text.
			String plainText = getTextBody();
			if ((plainText != null) &&
					!StringHelper.contains(plainText, "This is an evaluation copy of Aspose.Email for Java"))
			{
				String textHeader = StringHelper.format(
						"{0} {1} {2}: {3}", 
						new Object[] { "This is an evaluation copy of Aspose.Email for Java", 
						Environment.newLine(), "View EULA Online", 
						"http://www.vendor.example/corporate/purchase/end-user-license-agreement.aspx" });

				// The result is the notice, a line break, a row of dashes, a blank line, and then
				// the old text.
				this.plainTextBody = StringHelper.format(
						"{0}{1}------------------------------{1}{1}{2}",
						new Object[] { textHeader, Environment.newLine(), plainText });

				for (AlternateView view : getAlternateViews())
				{
					// Each text/plain view gets the new text. A charset that CharsetParser cannot
					// read is replaced by utf-8 first, so the text can be encoded.
					if ((view.getContentType() != null) && StringHelper.equalsByComparison(
							view.getContentType().getMediaType(),
							"text/plain", (short)5))
					{
						Encoding encoding = null;
                        Encoding[] encoded = { encoding };
						boolean changeCharset =
                            (view.getContentType().getCharSet() != null) && 
                            !CharsetParser.tryParse(view.getContentType().getCharSet(), encoded);
                        encoding = encoded[0];

                        if (changeCharset)
                        {
							view.getContentType().setCharSet("utf-8");
                        }

						view.setContent(this.plainTextBody, view.getContentType());						
					}
				}

				// With no views, setTextBody creates the text/plain view.
				if (getAlternateViews().size() == 0)
					setTextBody(this.plainTextBody);
			}
		}
	}

	/**
	 * Reads until a byte with the top bit set, such as 0xA4. The stream is rewound to 0 on both
	 * exits, so the reader that follows starts at the beginning.
	 */
	private boolean hasHighBitBytes(Stream stream)
	{
		int b;

		while ((b = stream.readByte()) != -1)
		{
			if ((b & 0x80) > 0)
			{
				stream.setPosition(0);
				return true;
			}
		}

		stream.setPosition(0);
		return false;
	}
	
	
	/**
	 * Decodes one text part to a string and records it as a view: a new view when altView is null,
	 * otherwise as the content of altView. A part marked as attachment, checked only when no view
	 * is given, goes to attachments and yields null, as does an empty part.
	 */
	private String extractText(MimePart part, boolean rootPart, AlternateView altView)
	{
		String body = null;

		if (altView == null)
		{
			ContentDisposition contentDispostion = part.getContentDisposition();

			if (contentDispostion != null && (StringHelper.equalsByComparison(contentDispostion.getDispositionType(),
					"attachment", (short)5)))
			{
				addPartAsAttachment(part, rootPart);

				return body;
			}
		}

		if (part.getContentStream() == null || part.getContentStream().getLength() == 0)
		{
			return body;
		}
		
		ContentType type = part.getContentType();

		// Charset order: ParseContext.encoding from the load options; then the part's charset
		// parameter; then, for HTML, a meta charset found in the bytes; then a guess from the
		// Subject header; and finally MimeReader's default.
		Encoding charset = ParseContext.encoding;

        Encoding[] encoded = { charset };
		// tryParse is skipped when an encoding is forced, so it cannot overwrite it; when it
		// succeeds it fills encoded[0].
		boolean checkCharsetAttribyte = ((encoded[0] == null) &&
            ((type == null) || !CharsetParser.tryParse(type.getCharSet(), encoded)));

        charset = encoded[0];

		if (checkCharsetAttribyte)
		{
			if ((type != null) && "text/html".equals(type.getMediaType()))
			{
				Encoding parsed = parseCharset(
						Encoding.getDefault().getString(((MemoryStream)part.getContentStream()).toArray()));

				if (parsed != null)
				{
					charset = parsed;
					
					// When the subject had no encoding of its own, the raw bytes of the header
					// keyed by PropertyKey 29 are decoded with the same charset and stored as the
					// subject.
					if ((getSubjectEncodingValue() == null) && !StringHelper.isNullOrEmpty(getSubject()))
					{
						RawHeaderValue hdrInfo = Operators.as(getMailData().getHeaders().getParsedValue(PropertyKey.getName(29)), RawHeaderValue.class);
						if (hdrInfo != null && hdrInfo.getRawBytes() != null && hdrInfo.getRawBytes().length > 0)
						{
							this.setSubject(charset.getString(hdrInfo.getRawBytes()));
						}
					}
				}
			}

			if ((charset == null) && (getHeaders() != null && getHeaders().containsKey("Subject")))
			{
				charset = NameEncodingUtil.detectEncoding(getHeaders().get_Item("Subject"));
			}

			if (charset == null)
            {
                charset = MimeReader.getDefaultEncoding();
            }
		} 
		
		if((charset.getCodePage() == 50220)
                   && hasHighBitBytes(part.getContentStream()))
		{
			// ISO-2022-JP text with 8-bit bytes is read as code page 932
			charset = Encoding.forCodePage(932);
		}

		// Rewound because the probes above may have read the stream.
		part.resetPosition();
		StreamReader reader = new StreamReader(part.getContentStream(), charset);
		try 
		{
			// A doubled carriage return before a line feed is collapsed, so "a\r\r\nb" becomes
			// "a\r\nb".
			body = StringHelper.replace(reader.readToEnd(), "\r\r\n", "\r\n");			

			// Root bodies lose one trailing line break: "Hi\r\n" and "Hi\n" both become "Hi".
			if (rootPart && !StringHelper.isNullOrEmpty(body))
			{
				if (StringHelper.endsWith(body, "\r\n"))
				{
					body = StringHelper.substring(body, 0, body.length() - 2);
				}
				else if (body.charAt(body.length() - 1) == '\n')
				{
					body = StringHelper.substring(body, 0, body.length() - 1);
				}
			}
		} 
		finally 
		{
			if (reader != null)
				reader.dispose();
		}

		if (!StringHelper.isNullOrEmpty(body))
		{
			if (altView == null)
			{
				// Headers other than Content-Type and Content-Transfer-Encoding are carried over
				// onto the view.
				AlternateView alternateView = AlternateView.createAlternateViewFromString(body, type);
				copyHeaders(part, alternateView.getMimePart().headerCollection);

				getAlternateViews().addItem(alternateView);
			}
			else
			{
				altView.setContent(body, type);
				copyHeaders(part, altView.getMimePart().headerCollection);
			}
		}

		// The last decoded part sets the message encoding, and loadDocument keeps it.
		preferredEncoding = charset;
		
		return body;		
	}
	
	private void handleHtmlPart(MimePart part, boolean rootPart, AlternateView altView)
	{
		if (part == null) return;

		// If extractText returns null, because the part was an attachment or empty, htmlBody stays
		// null and the next HTML part gets the chance. bodyHtml is set only when text was found.
		if (this.htmlBody == null)
		{
			this.htmlBody = extractText(part, rootPart, altView);
			if (!StringHelper.isNullOrEmpty(this.htmlBody))
			{
				this.bodyHtml = true;
			}
		}
		else
		{
			addPartAsAttachment(part, rootPart);
		}
	}

	private void handleTextPart(MimePart part, boolean rootPart, AlternateView altView)
	{
		if (part == null) 
			return;

		// The first text part that yields text becomes the plain body; once one exists, further
		// text parts become attachments.
		if (plainTextBody == null)
		{
			plainTextBody = extractText(part, rootPart, altView);
		}
		else
		{
			addPartAsAttachment(part, rootPart);
		}
	}
	
	private void loadPart(MimePart part)
	{
		if (part == null)
		{
			throw new ArgumentNullException("part");
		}

		part.resetPosition();

		// A TNEF root is read fully into memory and parsed in place of the body; with preserveTnef
		// it stays a plain attachment.
		if (TnefAttachment.isTnef(part) && !preserveTnef)
		{
			StreamBlockReader processor = new StreamBlockReader(part.getContentStream());
			try 
			{	
				// The buffer is sized from the whole content stream length, so the part must fit
				// in an int-sized array.
				byte[] bytes = new byte[(int)processor.getBaseStream().getLength()];
				processor.read(bytes, 0, bytes.length);
				
				TnefAttachment tnefAttachment = new TnefAttachment(new MemoryStream(bytes));
				
				handleTnef(tnefAttachment);

				// embedded tells buildMimeStructure to write this TNEF back as the body.
				tnefAttachment.embedded = true;
				this.tnefAttachment = tnefAttachment;
			} 
			finally 
			{
				if (processor != null)
					processor.dispose();
			}
		}
		else
		{
			addPartAsAttachment(part, true);
		}
	}

	private void trackBoundary(NameEncodingUtil entity)
	{
		// Only non-empty boundaries are kept, each once, in the order they were first seen.
		if (entity.getContentType() != null)
		{
			if (!StringHelper.isNullOrEmpty(entity.getContentType().getBoundary()))
			{
				if (!boundaries.containsItem(entity.getContentType().getBoundary()))
				{
					boundaries.addItem(entity.getContentType().getBoundary());
				}
			}
		}
	}

	/**
	 * Loads the children of a multipart/alternative. Text and HTML children fill the bodies, a
	 * related child becomes one view, a mixed child recurses, and the rest become views or
	 * attachments.
	 */
	private void loadEntities(NameEncodingUtil entity)
	{
		if (entity == null || Operators.as(entity, MimeMultipart.class) == null)
		{
			return;
		}

		trackBoundary(Operators.as(entity, MimeMultipart.class));

		Collection entities = ((MimeMultipart)entity).getParts();

		if (entities == null || entities.size() < 1)
		{
			return;
		}
				
		for (Object ent : entities)
		{
			MimePart part = (MimePart)ent;
			ContentType contentType = part.getContentType();

			if (contentType == null)
			{
				ContentType contentType2 = new ContentType("application/octet-stream");
				part.setContentType(contentType2);
				contentType = contentType2;
			}

			String mediaType = StringHelper.toLower(contentType.getMediaType());

			switch (contentTypeIndex.indexOf(mediaType))
			{
				case 13:
				{
					handleTextPart(part, false, null);
					break;
				}
				case 14:
				{
					handleHtmlPart(part, false, null);
					break;
				}
				case 7:
				{
					// A related child becomes one view. loadInlineParts fills it with the text or
					// HTML and its resources, and the view is kept only if some content arrived.
					AlternateView alternate = new AlternateView();

					loadInlineParts(part, alternate);

					if (alternate.getContentStream() != null && alternate.getContentStream().getLength() > 0)
					{
						getAlternateViews().addItem(alternate);
					}
					break;
				}
				case 10:
				{
					loadMultipartParts(part, true);
					break;
				}
				default:
				{
					if (part.getHeaders().containsKey("Content-Disposition") && "attachment".equals(
							part.getHeaders().get_Item("Content-Disposition"))
							|| StringHelper.startsWith(mediaType, "application/")
							&& !StringHelper.isNullOrEmpty(contentType.getName()))
					{
						getAttachments().addItem(new Attachment(part));
					}
					else
					{
						// Anything else becomes another view, for example a text/calendar
						// alternative.
						getAlternateViews().addItem(new AlternateView(part));
					}
					break;
				}
			}
		}
	}
	
	
	/**
	 * Treats the first child as the body and every later child as an attachment, a resource or a
	 * nested container to flatten. rootPart is passed on only to the body attachment.
	 */
	private void loadMultipartParts(NameEncodingUtil entity, boolean rootPart)
	{
		if (entity == null || Operators.as(entity, MimeMultipart.class) == null)
		{
			return;
		}

		trackBoundary(Operators.as(entity, MimeMultipart.class));

		Collection entities = ((MimeMultipart)entity).getParts();

		if (entities == null || entities.size() < 1)
		{
			return;
		}			

		// Step 1: get body part
		NameEncodingUtil nameEntity0 = (NameEncodingUtil)entities.get_Item(0);		
		ContentType contentType0 = nameEntity0.getContentType();

		if (contentType0 == null)
		{
			ContentType contentType2 = new ContentType("application/octet-stream");
			nameEntity0.setContentType(contentType2);
			contentType0 = contentType2;
		}

		String contentType = StringHelper.toLower(contentType0.getMediaType());

		// The body part by type: 13 text, 14 HTML, 7 related, 8 alternative, 18 report, 10 mixed
		// (recursing with rootPart false).
		switch (contentTypeIndex.indexOf(contentType))
		{
			case 13:
			{					
				handleTextPart(Operators.as(entities.get_Item(0), MimePart.class), false, null);
				break;
			}
			case 14:
			{
				handleHtmlPart(Operators.as(entities.get_Item(0), MimePart.class), false, null);
				break;
			}
			case 7:
			{
				loadRelatedParts((NameEncodingUtil)entities.get_Item(0));
				break;	
			}
			case 8:
			{
				loadEntities((NameEncodingUtil)entities.get_Item(0));
				break;
			}
			case 18:
			{
				loadReportParts((NameEncodingUtil)entities.get_Item(0));
				break;	
			}
			case 10:
			{
				loadMultipartParts((NameEncodingUtil)entities.get_Item(0), false);
				break;
			}
			default:
			{
				if (StringHelper.startsWith(contentType, "text/"))
				{
					handleTextPart(Operators.as(entities.get_Item(0), MimePart.class), false, null);
					break;
				}
				// A non-text body becomes an attachment, and rootPart decides how that attachment
				// is built.
				addPartAsAttachment((MimePart)Operators.as(entities.get_Item(0), MimePart.class), rootPart);
				break;
			}
		}

		// Step 2: get attachments
		for (int i = 1; i < entities.size(); i++)
		{
			NameEncodingUtil nameEntityi = (NameEncodingUtil)entities.get_Item(i);
			ContentType contentTypei = nameEntityi.getContentType();

			if (contentTypei == null)
			{
				ContentType contentType2 = new ContentType("application/octet-stream");
				((NameEncodingUtil)entities.get_Item(i)).setContentType(contentType2);
				contentTypei = contentType2;
			}

			String contenti = StringHelper.toLower(contentTypei.getMediaType());

			switch (contentTypeIndex.indexOf(contenti))
			{
				// A later text part becomes an attachment when marked as attachment or named.
				// Otherwise it is handed to handleTextPart, which still turns it into an
				// attachment if a plain body already exists.
				case 13:
                {
                    if (((NameEncodingUtil)entities.get_Item(i)).getHeaders().containsKey("Content-Disposition") &&
                            "attachment".equals(((NameEncodingUtil)entities.get_Item(i)).getHeaders().get_Item("Content-Disposition")) ||
                            !StringHelper.isNullOrEmpty(((NameEncodingUtil)entities.get_Item(i)).getContentType().getName()))
                    {
                        getAttachments().addItem(new Attachment(Operators.as(entities.get_Item(i), MimePart.class)));
                    }
                    else
                    {
                        handleTextPart(Operators.as(entities.get_Item(i), MimePart.class), false, null);
                    }

					break;
                }
				// Nested multiparts after the first child (alternative, parallel, mixed,
				// appledouble, related) are flattened: each subpart is cast to MimePart and added
				// as an attachment.
				case 8:
				case 9:
				case 10:
				case 19:
				case 7:
				{						
					Collection subentities = ((MimeMultipart)entities.get_Item(i)).getParts();

					if (subentities == null || subentities.size() < 1)
					{
						continue;
					}

					for (Object subentity : subentities)
					{
						MimePart subpart = (MimePart) subentity;

						// A plain-text subpart of a container marked inline gets an inline
						// disposition of its own.
						if (((NameEncodingUtil)entities.get_Item(i)).getHeaders().containsKey("Content-Disposition") &&
							"inline".equals(((NameEncodingUtil)entities.get_Item(i)).getHeaders().get("Content-Disposition")) &&
							"text/plain".equals(subpart.getContentType().getMediaType()))
						{
							subpart.setContentDisposition(new ContentDisposition("inline"));							
						}

						addPartAsAttachment(subpart, false);
					}

					break;
				}			
				default:
				{
					MimePart part = Operators.as(entities.get_Item(i), MimePart.class);					

					if (part != null)
					{
						// A part with a Content-ID that is inline, or is referenced from the HTML
						// body, becomes a linked resource. The HTML test only sees a body already
						// read from an earlier part.
						if (part.getContentId() != null && ((part.getContentDisposition() != null && part.getContentDisposition().getInline())
								|| (htmlBody != null && StringHelper.contains(htmlBody,
										StringHelper.format(
												"",
												new Object[] { StringHelper.trimEnd(
														StringHelper.trimStart(
																part.getContentId(),
																new char[] {}),
														new char[] {}) })))))
						{
							getLinkedResources().addItem(new LinkedResource(part));
							break;
						}

						addPartAsAttachment((MimePart)Operators.as(entities.get_Item(i), MimePart.class), false);
					}

					break;
				}
			}
		}
	}

	/**
	 * multipart/report: text parts go to the body, the delivery status (16) and the returned
	 * message (17) go to attachments, and other parts are dropped.
	 */
	private void loadReportParts(NameEncodingUtil entity) 
	{
		if (entity == null || Operators.as(entity, MimeMultipart.class) == null)
        {
            return;
        }

		trackBoundary(Operators.as(entity, MimeMultipart.class));

		Collection entities = ((MimeMultipart) entity).getParts();
		
		if (entities == null || entities.size() < 1)
        {
            return;
        }	
		
		for (int j = 0; j < entities.size(); j++)
        {
			ContentType contentType = ((NameEncodingUtil)entities.get_Item(j)).getContentType();

            if (contentType == null)
            {
                ContentType contentType2 = new ContentType("text/plain");
                ((NameEncodingUtil)entities.get_Item(j)).setContentType(contentType2);
                contentType = contentType2;
            }

            String mediaType = StringHelper.toLower(contentType.getMediaType());
            switch (contentTypeIndex.indexOf(mediaType))
            {
                case 13:
                {
                    handleTextPart(Operators.as(entities.get_Item(j), MimePart.class), false, null);
                    break;
                }
                case 17:
                {
                    getAttachments().addItem(new Attachment((MimePart)entities.get_Item(j)));
                    break;
                }
                case 16:
                {
                	getAttachments().addItem(new Attachment((MimePart)entities.get_Item(j)));
                    break;
                }
                default:
                {
                    break;
                }
            }
        }
	}

	/**
	 * Fills one related view. Text and HTML go into the given view through the body handlers, an
	 * alternative child recurses through loadEntities, and other parts become resources.
	 */
	private void loadInlineParts(NameEncodingUtil entity, AlternateView alternate) 
	{
		if (entity == null || Operators.as(entity, MimeMultipart.class) == null)
        {
            return;
        }

		trackBoundary(Operators.as(entity, MimeMultipart.class));

		Collection entities = ((MimeMultipart) entity).getParts();
		
		if (entities == null || entities.size() < 1)
        {
            return;
        }	
		
		for (Object ent : entities)
        {
			MimePart part = (MimePart)ent;
            ContentType contentType = part.getContentType();

            if (contentType == null)
            {
                ContentType contentType2 = new ContentType("application/octet-stream");
                part.setContentType(contentType2);
                contentType = contentType2;
            }
            
            String subtype = StringHelper.toLower(contentType.getMediaType());

            switch (contentTypeIndex.indexOf(subtype))
            {
                case 13:
                {
                    // The view gets text only if the message has no plain body yet, because
                    // handleTextPart fills a body once.
                    handleTextPart(part, false, alternate);
                    break;
                }
                case 14:
                {
                    handleHtmlPart(part, false, alternate);
                    break;
                }
                case 8:
                {
                    loadEntities(part);
                    break;
                }
                default:
                {
                    // Order decides placement: a resource after the body text in the related
                    // container goes with the view, and one before it goes to the message-level
                    // collection.
                    if (alternate.getContentStream() != null && alternate.getContentStream().getLength() > 0)
                        alternate.getLinkedResources().addItem(new LinkedResource((MimePart)part));
                    else
                        getLinkedResources().addItem(new LinkedResource((MimePart)part));
                    break;
                }
            }
        }		
	}

	/**
	 * Removes at most one view per call: the first whose media type matches the empty literal.
	 */
	private void removeEmptyAlternateViews() 
	{
		AlternateView empty = null;
        for (AlternateView altView : getAlternateViews())
        {
            if (altView != null)
            {
                if (StringHelper.compareByComparison(altView.getContentType().getMediaType(), "", (short)5) == 0)
                {
                    empty = altView;
                    break;
                }
            }
        }

        if (empty != null)
            getAlternateViews().removeItem(empty);
	}

	/**
	 * Loads a root or first-child multipart/related. Text and HTML become bodies, an alternative
	 * child recurses, and other parts become attachments or linked resources.
	 */
	private void loadRelatedParts(NameEncodingUtil entity) 
	{
		if (entity == null || Operators.as(entity, MimeMultipart.class) == null)
        {
            return;
        }

		trackBoundary(Operators.as(entity, MimeMultipart.class));

		Collection entities = ((MimeMultipart) entity).getParts();
		
		if (entities == null || entities.size() < 1)
        {
            return;
        }	
		
		 for (Object ent : entities)
         {
             MimePart relatedMail = (MimePart)ent;

             ContentType contentType = relatedMail.getContentType();

             if (contentType == null)
             {
                 ContentType contentType2 = new ContentType("application/octet-stream");
                 relatedMail.setContentType(contentType2);
                 contentType = contentType2;
             }

             String mediaType = StringHelper.toLower(contentType.getMediaType());
             switch (contentTypeIndex.indexOf(mediaType))
             {
                 case 13:
                 {
                     handleTextPart(relatedMail, false, null);
                     break;
                 }
                 case 14:
                 {
                     handleHtmlPart(relatedMail, false, null);
                     break;
                 }
                 case 8:
                 {
                     loadEntities(relatedMail);
                     break;
                 }
                 default:
                 {
                     ContentDisposition contentDisposition = Operators.as(relatedMail.getHeaders().getParsedValue("Content-Disposition"), ContentDisposition.class);

                     if (contentDisposition == null && StringHelper.startsWith(mediaType, "application/")
                             || contentDisposition != null && 
                             StringHelper.equalsByComparison(contentDisposition.getDispositionType(), "attachment", (short)5))
                     {
                         addPartAsAttachment(relatedMail, false);
                     }
                     else
                     {
                         getLinkedResources().addItem(new LinkedResource((MimePart)relatedMail));
                     }
                     break;
                 }
             }
         }
	}

	private String buildAttachmentName(MimePart part)
	{
		if (part == null)
		{
			throw new ArgumentNullException("part");
		}

		String name;
		ContentType contentType = part.getContentType();
		// The base name comes from the formatted attachment count plus one, so names follow
		// attachment order.
		name = StringHelper.format("", new Object[] { Operators.toObject(Integer.valueOf(attachments.size() + 1)) });

		if (contentType.getMediaType() != null)
		{
			switch (contentTypeIndex.indexOf(StringHelper.toLower(contentType.getMediaType())))
			{
				case 13:
				{
					name = StringHelper.concat(new String[] { name, ".txt" });
					break;
				}
				case 16:
				{
					name = "details.txt";
					break;
				}
				case 17:
				{
					// For an embedded message, the header keyed by PropertyKey 29 of the inner
					// message names the attachment. Parse failures are ignored and the base name
					// stays. The stream is rewound before and after, so the part remains readable.
					if (part.getContentStream() != null && part.getContentStream().getLength() > 0)
					{
						part.resetPosition();

						RawHeaderValue contentInfo = null;
						try 
						{
							HeaderCollection headers = new MimeReader(part.getContentStream()).readHeaders();
							part.resetPosition();

							contentInfo = Operators.as(headers.getParsedValue(PropertyKey.getName(29)), RawHeaderValue.class);
							
						} 
						catch (RuntimeException e) 
						{
						}
						
						if (contentInfo != null && !StringHelper.isNullOrEmpty(contentInfo.getText()))
						{
							name = contentInfo.getText();
						}
					}
					break;
				}
				case 20:
				{
					name = StringHelper.concat(new String[] { name, ".bin" });
					break;
				}
				case 21:
				{
					name = StringHelper.concat(new String[] { name, ".gif" });
					break;
				}
				case 22:
				{
					name = StringHelper.concat(new String[] { name, ".png" });
					break;
				}
				case 23:
				{
					name = StringHelper.concat(new String[] { name, ".jpg" });
					break;
				}
				default:
				{
					// Other types take the subtype as the extension, so application/pdf gives
					// .pdf.
					int ind = StringHelper.indexOfChar(contentType.getMediaType(), '/');
					if (ind > -1)
					{
						name = StringHelper.concat(new String[] { name, ".", StringHelper.substringFrom(contentType.getMediaType(),
								ind + 1) });
					}
					else
					{
						name = StringHelper.concat(new String[] { name, "" });
					}
					break;
				}
			}
		}
		else
		{
			name = StringHelper.concat(new String[] { name, "" });
		}

		return name;
	}
	
	private void addPartAsAttachment(MimePart part, boolean isRoot) 
	{
		 if (part == null)
         {
             return;
         }

         Attachment attach;

         // Records the part's boundary, so that attachments that are themselves multipart keep
         // theirs when boundaries are preserved.
         trackBoundary(part);

         // A root part is rebuilt from its stream and a copy of its content type, so its file name
         // and the header keyed by PropertyKey 7 are copied over by hand below. Non-root parts are
         // wrapped whole.
         if (isRoot)
         {
             attach = new Attachment(part.getContentStream(), part.getContentType().copy());
         }
         else
         {
             attach = new Attachment(part);
         }

         if (isRoot)
         {
             String cid = part.getHeaders().get_Item(PropertyKey.getName(7));

             if (StringHelper.isNullOrEmpty(attach.getName()))
             {
                 ContentDisposition cd = part.getContentDisposition();

                 if (cd != null && !StringHelper.isNullOrEmpty(cd.getFileName()))
                     attach.setName(cd.getFileName());
             }

             if (!StringHelper.isNullOrEmpty(cid))
                 attach.getMimePart().getHeaders().set_Item(PropertyKey.getName(7), cid);
         }

         // A name is generated only when neither the part nor its disposition gave one.
         if (StringHelper.isNullOrEmpty(attach.getName()))
         {
             attach.setName(buildAttachmentName(part));
         }

         // TNEF content is parsed and stored in tnefAttachment instead of being added.
         if (TnefAttachment.isTnef(part) && !preserveTnef)
         {
             TnefAttachment tnef = new TnefAttachment(attach);

             handleTnef(tnef);
             tnefAttachment = tnef;
         }
         else
         {
			 getAttachments().addItem(attach);
         }
	}
	
	private void handleTnef(TnefAttachment tnefAttachment) 
	{
		 if (tnefAttachment == null)
         {
			 throw new ArgumentNullException("tnefAttachment");
         }

         // A meeting request is turned into a full message, written as EML and imported into this
         // one. importStream resets this message, so the headers taken beforehand are put back
         // afterwards.
         if ("IPM.Schedule.Meeting.Request".equals(tnefAttachment.getMessageClass()))
         {
             MapiMessage m = tnefAttachment.readMessage();
             MailMessage mailMsg = MailMessageInterpretorFactory.getInstance().getIntepretor(m.getMessageClass()).interpret(m);

             HeaderCollection hdrs = getHeaders();
			 MemoryStream stream = new MemoryStream();
			 try
			 { 	
				mailMsg.saveEml(stream);
				importStream(stream);
				
			 }
			 finally
			 {
				if (stream != null) stream.dispose();
			 }
             this.getMailData().setHeaders(hdrs);

             // Attachment indexes are renumbered 0, 1, 2 and so on, up to the attachment count of
             // the interpreted message.
             for (int i = 0; i < mailMsg.getAttachments().size(); i++)
             {
                 ((Attachment) this.getAttachments().get_Item(i)).index = i;
             }
         }
         else
         {
        	// For other message classes, attachments are extracted into this message, and the RTF
        	// body, if there is one, becomes a view.
        	byte[] body_rtf = tnefAttachment.getRtfBody();        

            tnefAttachment.extractAttachments(getAttachments());

            if (body_rtf != null) 
            {
            	AlternateView plainTextView = new AlternateView(
            			new MemoryStream(body_rtf), "");
            	getAlternateViews().addItem(plainTextView);
            }
            // getHtmlBody reports the code page through the array; 0 or an unknown code page keeps
            // the platform default.
            int[] codepageArray = { 0 };
            byte[] htmlTextBytes = tnefAttachment.getHtmlBody(codepageArray);
            int codepage = codepageArray[0];
            Encoding htmlCharset = Encoding.getDefault();
            if (codepage != 0) {
                try {
                    htmlCharset = Encoding.forCodePage(codepage);
                } catch (RuntimeException e) {
                    htmlCharset = Encoding.getDefault();
                }
            }
            // When the TNEF holds no HTML, the RTF body is converted to HTML.
            if (htmlTextBytes == null && body_rtf != null) {
                htmlTextBytes = htmlCharset.getBytes(BodyTextHelper.rtfToHtml(new MemoryStream(body_rtf), htmlCharset));
            }
            if (htmlTextBytes != null) {
            	ContentType contentType = new ContentType(StringHelper.format("text/html; charset={0}", new Object[] { htmlCharset.getCharsetName() }));
            	AlternateView htmlView = new AlternateView(new MemoryStream(htmlTextBytes), contentType);
            	getAlternateViews().addItem(htmlView);

                // htmlBody is set only if no HTML was found before.
                if (StringHelper.isNullOrEmpty(this.htmlBody)) {
                    this.htmlBody = htmlCharset.getString(htmlTextBytes);
                }

                if (!StringHelper.isNullOrEmpty(this.htmlBody) && getAttachments().size() > 0) {
                	// Iterates over a copy because matching attachments are removed from the
                	// collection inside the loop.
                	Attachment[] attachs = new Attachment[getAttachments().size()];
                	getAttachments().copyToTArray(attachs, 0);

                    for (Attachment attachment : attachs) {
                        boolean is_linked = StringHelper.contains(this.htmlBody,
                                StringHelper.format("", new Object[] { attachment.getContentId() }));

                        // Attachments whose content id appears in the HTML move to the HTML view
                        // as linked resources and keep their id, type and index.
                        if (is_linked) {
                        	LinkedResource linkedResource = new LinkedResource(new MemoryStream(((MemoryStream)attachment.getMimePart().getContentStream()).toArray()));
                        	linkedResource.setContentId(attachment.getContentId());
                        	linkedResource.setContentType(attachment.getContentType());
                        	linkedResource.index = attachment.index;
                        	htmlView.getLinkedResources().addItem(linkedResource);
                        	getAttachments().removeItem(attachment);
                        }

                        if (StringHelper.contains(this.htmlBody, "src=\"objattph://\">")
                        	&& StringHelper.startsWith(attachment.getName(), "Untitled Attachment")
                        ) {

                            this.htmlBody = BinaryUtil.replaceText(this.htmlBody, "objattph://",
                                    StringHelper.concat(new String[] { "", attachment.getContentId() }));

                            byte[] data = ((MemoryStream)attachment.getMimePart().getContentStream()).toArray();
                            if(BinaryUtil.indexOfBinaryByte(data) != -1)
                            {
								LinkedResource linkedResource = new LinkedResource(new MemoryStream(data));
                                linkedResource.setContentId(attachment.getContentId());
                                linkedResource.setContentType(attachment.getContentType());
                                linkedResource.index = attachment.index;
                                htmlView.setContent(this.htmlBody, contentType);
                                htmlView.getLinkedResources().addItem(linkedResource);
                                getAttachments().removeItem(attachment);

                            }
                        }
                    }
                }
            }
		
         }
	}

	private String replaceResourceReference(String body, LinkedResource resource, String fileName)
	{
		// Absolute file: links have each occurrence of the file name replaced with text built from
		// the existing content id. Relative links first take the file name as their content id,
		// then have it replaced the same way.
		if (resource.getContentLink() != null)
		{
			if (resource.getContentLink().isAbsoluteUri())
			{
				if (StringHelper.startsWith(resource.getContentLink().getAbsoluteUri(), "file:") && !StringHelper.isNullOrEmpty(body))
				{
					body = StringHelper.replace(body, fileName,
							StringHelper.concat(new String[] { "", resource.getContentId() }));
				}
			}
			else if (!StringHelper.isNullOrEmpty(body))
			{
				resource.setContentId(fileName);
				body = StringHelper.replace(body, fileName,
						StringHelper.concat(new String[] { "", resource.getContentId() }));
			}
		}

		return body;
	}
	
	/**
	 * Rebuilds the MIME tree from scratch before every write and stores it as the MailData
	 * content. It takes one of three shapes: no views and no attachments, attachments only, or
	 * views present.
	 */
	private void buildMimeStructure()
	{
		// A message with no attachments drops a root Content-Disposition of attachment together
		// with its Content-Type, so the root is written from the rebuilt content.
		if ((getAttachments().size() == 0) &&
				getHeaders().containsKey("Content-Disposition") &&
				"attachment".equals(new ContentDisposition(getHeaders().get_Item("Content-Disposition")).getDispositionType()))
		{
			getHeaders().remove("Content-Disposition");
			getHeaders().remove("Content-Type");
		}

		// The boundary choice is static state of MimeMultipart and is set again on each build.
		if (this.preserveOriginalBoundaries)
		{
			MimeMultipart.useBoundaries(new ReadOnlyCollection<String>(this.boundaries));
		}
		else
		{
			MimeMultipart.resetBoundaries();
		}

		if (bodyView != null)
		{
			bodyView.dispose();
			bodyView = null;
		}

		// Shape one, no views and no attachments: the body is the embedded TNEF or bodyText, with
		// linked resources wrapped around it when present.
		if ((getAlternateViews().size() == 0) && (getAttachments().size() == 0))
		{
			if (!preserveTnef && (getTnefAttachment() != null) && (getTnefAttachment().embedded))
			{
				AlternateView view = new AlternateView();
				
				MemoryStream stream = new MemoryStream();
				getTnefAttachment().save(stream);
				view.setContentBytes(stream.toArray());

				bodyView = view;
			}
			else if (!StringHelper.isNullOrEmpty(bodyText))
			{
				bodyView = AlternateView.create(bodyText, bodyEncoding,
						(bodyHtml) ? "text/html" : null);
			}			

			if (linkedResources.size() > 0)
			{
				if (bodyView == null)
				{
					// With no body, the resources alone form a container of kind 0.
					MimeMultipart mimeDoc = new MimeMultipart(0);

					for (LinkedResource lr : linkedResources)
					{
						if (lr != null)
						{
							lr.prepareForWrite();

							mimeDoc.getParts().addItem(lr.getMimePart());
						}
					}

					getMailData().setContent(mimeDoc);
				}
				else
				{
					// With a body, a container of kind 3 is used: its type parameter is the body's
					// media type, its start is the body's Content-ID, and the body comes first.
					MimeMultipart mimeDoc = new MimeMultipart(3);
					mimeDoc.getContentType().getParameters().setValue("type", bodyView.getContentType().getMediaType());					
					mimeDoc.setStart(bodyView.getMimePart().getContentIdHeader());
					mimeDoc.getParts().addItem(bodyView.getMimePart());										

					for (LinkedResource lr : linkedResources)
					{
						lr.prepareForWrite();
						mimeDoc.getParts().addItem(lr.getMimePart());
					}

					getMailData().setContent(mimeDoc);
				}
			}
			else
			{
				if (bodyView != null)
				{
					getMailData().setContent(bodyView.getMimePart());
				}	
			}			
		}
		else if ((getAlternateViews().size() == 0) && (getAttachments().size() > 0))
		{
			// Shape two, attachments but no views.
			String messageMimeType = getMailData().getHeaders().get_Item("Content-Type");
            String messageContentDisposition = getMailData().getHeaders().get_Item("Content-Disposition");

            // A root declared as a pkcs7-mime attachment is written as that S/MIME attachment
            // alone.
            if (messageMimeType != null && messageContentDisposition != null &&
                (StringHelper.indexOfByComparison(messageMimeType, "application/x-pkcs7-mime", (short)4) != -1 || StringHelper.indexOfByComparison(messageMimeType, "application/pkcs7-mime", (short)4) != -1) &&
                StringHelper.indexOfByComparison(messageContentDisposition, "attachment", (short)4) != -1)
            {
                for (Attachment attachment : getAttachments())
                {
					if (attachment != null && ("application/x-pkcs7-mime".equals(attachment.getContentType().getMediaType()) || "application/pkcs7-mime".equals(attachment.getContentType().getMediaType())))
					{
						getMailData().setContent(attachment.getMimePart());
						return;
					}
                }
            }

			MimeMultipart mimeDoc = new MimeMultipart(0);

			if (!StringHelper.isNullOrEmpty(bodyText))
			{
				bodyView = AlternateView.create(bodyText, bodyEncoding,
						(bodyHtml) ? "text/html" : null);
			}
			else
			{
				// Without bodyText, an empty view still leads the container, so attachments never
				// come first.
				bodyView = AlternateView.createAlternateViewFromString(StringHelper.empty);
			}

			if (linkedResources.size() > 0)
			{
				MimeMultipart linkedReosuces = new MimeMultipart(3);

				linkedReosuces.getContentType().getParameters().setValue("type", bodyView.getContentType().getMediaType());				
				linkedReosuces.setStart(bodyView.getMimePart().getContentIdHeader());
				linkedReosuces.getParts().addItem(bodyView.getMimePart());

				for (LinkedResource lr : linkedResources)
				{
					lr.prepareForWrite();
					linkedReosuces.getParts().addItem(lr.getMimePart());
				}

				mimeDoc.getParts().addItem(linkedReosuces);
			}
			else
			{
				mimeDoc.getParts().addItem(bodyView.getMimePart());
			}

			for (Attachment attachment : getAttachments())
			{
				if (attachment != null)
				{
					attachment.prepareForWrite();
	
					if ("message/rfc822".equals(attachment.getMimePart().getContentType().getMediaType()))
					{
						// Embedded messages get transfer encoding 3 before they are added.
						attachment.getMimePart().setTransferEncoding(3);
					}
	
					mimeDoc.getParts().addItem(attachment.getMimePart());
				}
			}

			getMailData().setContent(mimeDoc);
		}
		else
		{
            // Shape three, views present. A signed container is prepared when the original
            // Content-Type is multipart/signed, reusing that type.
            MimeMultipart signedMessage = null;

            String messageMimeType = getMailData().getHeaders().get_Item("Content-Type");
            if (messageMimeType != null)
            {
                if (StringHelper.indexOfByComparison(messageMimeType, "multipart/signed", (short)4) != -1)
                {
                    signedMessage = new MimeMultipart(0, true);
                    signedMessage.applyContentType(null, new ContentType(messageMimeType));
                }
            }

			MimeMultipart alternativeRoot = new MimeMultipart(1);	

			// bodyText, if present, is the first alternative.
			if (!StringHelper.isNullOrEmpty(bodyText))
			{
				bodyView = AlternateView.create(bodyText, bodyEncoding,
						(bodyHtml) ? "text/html" : null);

				alternativeRoot.getParts().addItem(bodyView.getMimePart());				
			}

			for (AlternateView view : getAlternateViews())
			{
				if (view != null)
				{					
					view.prepareForWrite();
					// A view with its own resources is wrapped in a kind 3 container, and the
					// boundaries of that container and the alternative root are swapped.
					if (view.getLinkedResources().size() > 0)
					{
						MimeMultipart linkedResource = new MimeMultipart(3);
						
						String oldBoundary = alternativeRoot.getContentType().getBoundary();
						alternativeRoot.getContentType().setBoundary(linkedResource.getContentType().getBoundary());
						linkedResource.getContentType().setBoundary(oldBoundary);

						linkedResource.getContentType().getParameters().setValue("type", view.getContentType().getMediaType());						
						linkedResource.setStart(view.getMimePart().getContentIdHeader());
						linkedResource.getParts().addItem(view.getMimePart());

						for (LinkedResource lr : view.getLinkedResources())
						{
							lr.prepareForWrite();
							linkedResource.getParts().addItem(lr.getMimePart());
						}

						alternativeRoot.getParts().addItem(linkedResource);
					}
					else
					{
						alternativeRoot.getParts().addItem(view.getMimePart());
					}
				}
            }

			// Message-level resources wrap the alternatives. A single child is moved in directly,
			// otherwise the whole alternative container is, and start and type name that child.
			if (linkedResources.size() > 0)
			{
				MimeMultipart linkedResourcesRoot = new MimeMultipart(3);

				if (alternativeRoot.getParts().size() == 1)
				{
					linkedResourcesRoot.getParts().addItem(alternativeRoot.getParts().get_Item(0));
					linkedResourcesRoot.setStart(((NameEncodingUtil)alternativeRoot.getParts().get_Item(0)).getContentIdHeader());
					linkedResourcesRoot.getContentType().getParameters().setValue("type", ((NameEncodingUtil)alternativeRoot.getParts().get_Item(0)).getContentType().getMediaType());					
				}
				else
				{
					linkedResourcesRoot.getParts().addItem(alternativeRoot);
					linkedResourcesRoot.setStart(alternativeRoot.getContentIdHeader());					
					linkedResourcesRoot.getContentType().getParameters().setValue("type", alternativeRoot.getContentType().getMediaType());					
				}

				for (LinkedResource lr : linkedResources)
				{
					lr.prepareForWrite();
					linkedResourcesRoot.getParts().addItem(lr.getMimePart());
				}

				alternativeRoot = linkedResourcesRoot;
			}

			// With no attachments and no multipart/mixed header, a lone alternative child without
			// bodyText is written bare, unless the message is HTML; otherwise the whole container
			// is written.
			if ((getAttachments().size() <= 0) &&
				(StringHelper.isNullOrEmpty(messageMimeType) ||
				StringHelper.indexOfByComparison(messageMimeType, "multipart/mixed", (short)4) == -1))
			{
				if (alternativeRoot.getParts().size() == 1 && StringHelper.isNullOrEmpty(bodyText))
				{
					if (bodyHtml && !StringHelper.areEqual(bodyText, StringHelper.empty))
					{
						getMailData().setContent(alternativeRoot);
					}
					else if (!StringHelper.isNullOrEmpty(htmlBody))
					{
						getMailData().setContent(alternativeRoot);
					}
					else
					{
						getMailData().setContent((NameEncodingUtil)alternativeRoot.getParts().get_Item(0));
					}
				}
				else
				{
					getMailData().setContent(alternativeRoot);
				}
			}
			else
			{
				// Otherwise a mixed container holds the body, unwrapped if it is single, followed
				// by the attachments. Detached signature parts are held back from it.
				MimePart signaturePart = null;
				MimeMultipart mixedContiner = new MimeMultipart(0);
				mixedContiner.getParts().addItem(
						alternativeRoot.getParts().size() == 1 ?
						(NameEncodingUtil)alternativeRoot.getParts().get_Item(0) : alternativeRoot);

				for (Attachment attach : getAttachments())
				{
					if (attach != null)
					{	
						if (StringHelper.areEqual(attach.getContentType().getMediaType(), "application/pkcs7-signature") ||
							StringHelper.areEqual(attach.getContentType().getMediaType(), "application/x-pkcs7-signature"))
						{
							signaturePart = attach.getMimePart();
						}
						else
						{
							attach.prepareForWrite();

							if ("message/rfc822".equals(attach.getMimePart().getContentType().getMediaType()))
							{
								attach.getMimePart().setTransferEncoding(3);
							}

							mixedContiner.getParts().addItem(attach.getMimePart());
						}
					}
				}

				// The signed container is used only when both the multipart/signed header and a
				// signature part exist, with the mixed content first and the signature second.
				if (signedMessage != null && signaturePart != null)
				{
					signedMessage.getParts().addItem(mixedContiner);
					signedMessage.getParts().addItem(signaturePart);

					this.getMailData().setContent(signedMessage);
				}
				else
				{
					getMailData().setContent(mixedContiner);
				}
			}
		}
	}
	
	/**
	 * Serializes only the content entity, without the message headers; this is what signing and
	 * encryption wrap.
	 */
	private byte[] toMimeBytes()
	{
		buildMimeStructure();
		MemoryStream stream = new MemoryStream();
		try
		{
			MimeWriter writer = new MimeWriter(stream);
			getMailData().getContent().writeTo(writer, false);

			writer.flush();

			return stream.toArray();
		}
		finally
		{
			if (stream != null)
				stream.dispose();
		}
	}	
	
	/**
	 * Media types are compared ignoring case. The first match is replaced in place, keeping its
	 * position, and its linked resources move to the new view; with no match the view is appended.
	 */
	private void setAlternateView(String mediaType, AlternateView altView)
	{
		boolean existed = false;
		for (int i = 0; i < alternateViews.size(); i++)
		{
            if (StringHelper.compare(
					alternateViews.get_Item(i).getContentType().getMediaType(),
					mediaType , true)  == 0)
            {
            	if (alternateViews.get_Item(i).getLinkedResources() != null)
				{
					for (LinkedResource lr : alternateViews.get_Item(i).getLinkedResources())
					{
						altView.getLinkedResources().addItem(lr);						
					}
				}

				alternateViews.set_Item(i, altView);
				
				existed = true;
				
				break;
			}
		}

		if (existed == false)
		{
			alternateViews.addItem(altView);
		}
	}

	private MailMessage prepareMhtMessage(int flags)
	{		
		MailMessage messageFormatted = this.deepClone();

		if (!StringHelper.isNullOrEmpty(messageFormatted.htmlBody))
		{
			// HTML without a head gets one with a meta charset, and the text from <body onward is
			// kept: "x<body>Hi</body>" becomes "<html><head><meta
			// charset=...></head><body>Hi</body>". A body tag at index 0 leaves the HTML
			// unchanged.
			if (StringHelper.indexOfByComparison(messageFormatted.htmlBody, "<head", (short)3) == -1)
			{
				int indexBody = StringHelper.indexOfByComparison(messageFormatted.htmlBody, "<body", (short)3);

				if (indexBody > 0)
				{
					TextBuilder sb = new TextBuilder(1024);
					sb.appendFormat("<html><head><meta charset=\"{0}\"></head>", 
							new Object[] { messageFormatted.preferredEncoding.getBodyName() });

					sb.append(StringHelper.substring(messageFormatted.htmlBody, indexBody,
							messageFormatted.htmlBody.length() - indexBody));

					messageFormatted.setHtmlBody(sb.toString());
				}
			}
			else if (StringHelper.indexOfByComparison(messageFormatted.htmlBody, "charset=", (short)3) != -1
					&& messageFormatted.getSubjectEncodingValue() != null)
			{
				// With a charset present and the message encoding US-ASCII, the HTML charset is
				// rewritten to the subject encoding.
				if (messageFormatted.preferredEncoding != null)
				{
					if ("US-ASCII".equals(messageFormatted.preferredEncoding.getWebName()))
					{
						setCharsetInHtml(messageFormatted, messageFormatted.getSubjectEncodingValue());
					}
				}
			}
			else if (StringHelper.indexOfByComparison(messageFormatted.htmlBody, "charset=", (short)3) != -1)
			{
				// Otherwise the HTML charset is rewritten to the message encoding.
				if (messageFormatted.preferredEncoding != null)
				{
					setCharsetInHtml(messageFormatted, messageFormatted.preferredEncoding);
				}
			}
		}
		else
		{
			// With no HTML, the plain text is converted to HTML, using the platform default in
			// place of ASCII; failing that, bodyText is converted.
			if (messageFormatted.plainTextBody != null)
			{
				messageFormatted.setHtmlBody(
					(messageFormatted.getDefaultEncoding() != null) ?
					BodyTextHelper.textToHtml(messageFormatted.plainTextBody,
							messageFormatted.getDefaultEncoding().equals(Encoding.getAscii()) ?
									Encoding.getDefault() : messageFormatted.getDefaultEncoding()) : 
					BodyTextHelper.plainTextToHtml(messageFormatted.plainTextBody));
			}
			else if (messageFormatted.bodyText != null)
			{
				messageFormatted.setHtmlBody(BodyTextHelper.plainTextToHtml(messageFormatted.bodyText));
			}
		}

		// Flag 1 runs MhtMessageFormatter, which also receives the flags.
		if ((flags & 1) == 1)
		{
			new MhtMessageFormatter().format(messageFormatted, flags);
		}

		// Without flag 2 only inline attachments remain. The loop runs backwards so that removals
		// do not shift indexes not yet visited.
		if ((flags & 2) != 2)
		{
			for (int i = messageFormatted.getAttachments().size() - 1; i >= 0; i--)
			{
				if (!messageFormatted.getAttachments().get_Item(i).getContentDisposition().getInline())
				{
					messageFormatted.getAttachments().removeAt(i);
				}
			}
		}

		// Flag 8 sets transfer encoding 3 on every view, resource and attachment.
		if ((flags & 8) == 8)
		{
			for (AlternateView view : messageFormatted.getAlternateViews())
			{
				view.setTransferEncoding(3);

				for (LinkedResource res : view.getLinkedResources())
				{
					res.setTransferEncoding(3);
				}
			}

			for (Attachment att : messageFormatted.getAttachments())
			{
				att.setTransferEncoding(3);
			}

			for (LinkedResource res : messageFormatted.getLinkedResources())
			{
				res.setTransferEncoding(3);
			}
		}

		// All headers are dropped except Content-Type, and the header keyed by PropertyKey 16 is
		// set to 1.0.
		String contentMimeType = messageFormatted.getHeaders().get_Item("Content-Type");
		messageFormatted.getHeaders().clear();

		if (!StringHelper.isNullOrEmpty(contentMimeType))
		{
			messageFormatted.getHeaders().set_Item("Content-Type", contentMimeType);
		}

		messageFormatted.getHeaders().set_Item(PropertyKey.getName(16), "1.0");

		return messageFormatted;
	}

	private void setCharsetInHtml(MailMessage messageFormatted, Encoding encoding) 
	{
		// Replaces the text between "charset=" and the next '>' with the encoding name and a
		// quote, for example content="text/html; charset=iso-8859-1"> becomes charset=UTF-8">.
		// Every occurrence of that text in the body is replaced.
		int posEncoding = StringHelper.indexOfByComparison(messageFormatted.htmlBody, "charset=", (short)3);
		
		if (posEncoding != -1)
		{
			int positionEnd = StringHelper.indexOfFrom(messageFormatted.htmlBody, ">", posEncoding);
			String htmlEncodingband = StringHelper.substring(messageFormatted.htmlBody,
					posEncoding + "charset=".length(), positionEnd - (posEncoding + "charset=".length()));

			messageFormatted.htmlBody = StringHelper.replace(messageFormatted.htmlBody,
					htmlEncodingband,
					StringHelper.concatObjects(new Object[] { encoding.getBodyName(), Character.valueOf('"') }));
		}
	}
	
	private int getFormatFlags() 
	{
		// Header format sets bit 1 and attachment format sets bit 2; with both fields at their
		// defaults the result is 3.
		int flags = 0;

		if (includeHeaderFormat)
		{
			flags |= 1;
		}

		if (includeAttachmentFormat)
		{
			flags |= 2;
		}

		return flags;
	}
	
	private Encoding parseCharset(String html) 
	{
		if (StringHelper.isNullOrEmpty(html)) return null;

		Encoding encoding = null;

		// Takes the text between "charset=" and the next '>' and removes quotes:
		// charset="windows-1251"> gives windows-1251. An unknown name is swallowed and the result
		// is null.
		int posEncoding = StringHelper.indexOfByComparison(html, "charset=", (short)3);

		if (posEncoding != -1)
		{
			int end = StringHelper.indexOfFrom(html, ">", posEncoding);

			String encodingLine = StringHelper.substring(html, posEncoding + "charset=".length(), end - (posEncoding + "charset=".length()));

			try
			{
				encoding = Encoding.forName(StringHelper.replace(encodingLine, "\"", StringHelper.empty));
			}
			catch (RuntimeException ex) { }
			
		}

		return encoding;
	}

	private void writeHtmlBody(Stream stream, boolean embedResources) 
	{
		StreamWriter writer = new StreamWriter(stream);
		try
		{
			String messageBody = getHtmlBody();
		 
			// Embedding order: message resources, then attachments, then the HTML view's
			// resources. Each replaces references to its own content id.
			if (embedResources)
			{
				for (AttachmentBase linkedResource : getLinkedResources())
				{
					messageBody = embedResource(messageBody, linkedResource);
				}

				for (AttachmentBase attachment : getAttachments())
				{
					messageBody = embedResource(messageBody, attachment);
				}

				AlternateView htmlAltView = findHtmlView();					

				if (htmlAltView != null)
				{
					for (AttachmentBase linkedResource : htmlAltView.getLinkedResources())
					{
						messageBody = embedResource(messageBody, linkedResource);
					}
				}					
			}

			writer.write(messageBody);
			writer.flush();
		}
		finally
		{
			if (writer != null)
				writer.dispose();
		}
	}

	// Replaces the resource reference with an inline base64 data URI
	private static String embedResource(String messageBody, AttachmentBase linkedResource) 
	{
		// A missing media type defaults to image/jpeg. The content becomes data:<type>;base64,
		// followed by the encoded bytes, and replaces the content-id reference.
		String mediaType = (linkedResource.getContentType() == null || StringHelper.isNullOrEmpty(linkedResource.getContentType().getMediaType())) ?
				"image/jpeg" : linkedResource.getContentType().getMediaType();
					
		String prefix = StringHelper.format("data:{0};base64,", new Object[] { mediaType });
        // The content stream is read whole through MemoryStream.toArray.
        String encodedContent = Convert.toBase64String(((MemoryStream)linkedResource.getContentStream()).toArray());
			
		messageBody = StringHelper.replace(messageBody, StringHelper.format("", new Object[] { linkedResource.getContentId() }),
				StringHelper.concat(new String[] { prefix, encodedContent }));
		
		return messageBody;
	}
	
	private AlternateView findHtmlView() 
	{
		// Returns the first view whose media type is text/html, or null if there is none.
		for (AlternateView altView : getAlternateViews())
		{
			if ((altView.getContentType() != null) && 
				!StringHelper.isNullOrEmpty(altView.getContentType().getMediaType()) && 
				StringHelper.equalsByComparison(altView.getContentType().getMediaType(), "text/html" , (short)5))
			{
				return altView;
			}
		}

		return null;
	}
	
	// Enumerates the message itself exactly once
	private static class MailMessageEnumerator implements IGenericEnumerator
	{
		private MailMessage message;
		private boolean consumed;
		
		public MailMessageEnumerator(MailMessage message)
		{
			this.message = message;
			this.consumed = false;
		}
		
		public MailMessage getMessage()
		{
			return this.message;
		}
		
		@Override
		public boolean hasNext() 
		{
			// hasNext flips the flag itself, so the first call returns true and every later call
			// returns false until reset. next does not check the flag and always returns the
			// message.
			boolean result = !this.consumed;
			if(result)
			{
				this.consumed = true;
			}
			return result;
		}		

		@Override
		public void reset() {
			this.consumed = false;
		}
		
		@Override
		public void dispose() {
		}
		
		@Override
		public void remove() {
			throw new UnsupportedOperationException();
		}
		
		@Override
		public Object next() {
			return this.getMessage();
		}
	}
}
