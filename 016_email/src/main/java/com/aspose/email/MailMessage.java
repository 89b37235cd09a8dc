package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.ms.System.Environment;
import com.aspose.email.system.IDisposable;
import com.aspose.email.ms.System.IO.ContentReader;
import com.aspose.email.system.exceptions.FileNotFoundException;
import com.aspose.email.system.exceptions.InvalidDataException;
import com.aspose.email.system.io.Stream;
import com.aspose.email.ms.System.IntegerParser;
import com.aspose.email.ms.System.ObjectDisposedException;
import com.aspose.email.private_.globalization.Culture;
import com.aspose.email.private_.q.TypeCaster;
import com.aspose.email.private_.regex.Match;
import com.aspose.email.internal.regex.RegexHelper;
import com.aspose.email.private_.text.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Stack;

/**
 * Represents an email message.
 */
public class MailMessage extends EncodingProvider implements IMessage, IPreferredTextEncodingProvider, IDisposable, Iterable<MailMessage> {
	AlternateViewCollection alternateViews = new AlternateViewCollection();
	AttachmentCollection attachments = new AttachmentCollection();
	LinkedResourceCollection linkedResources = new LinkedResourceCollection();
	String body = null;
	String htmlBody = null;
	String textBody = null;
	Context bodyEncoding;
	boolean bodyHtml = false;
	boolean signed = false;
	boolean disposed = false;
	MailMessageHeaders headers;
	int deliveryNotificationOptions = 0;
	private Context preferredContext;
	/**
	 * Rebuilt by every prepareMime call, and disposed there and in dispose.
	 */
	private AlternateView preparedView;
	private boolean preserveOriginalDates;
	private boolean preserveTnef;
	private TnefConverter tnefConverter;
	private boolean writeHeaderToMht = true;
	private boolean writeOutlineAttachmentsToMht = true;
	/**
	 * Boundaries seen while parsing, without duplicates, in the order they were found.
	 */
	private ArrayList<String> boundaries = new ArrayList<String>();
	private MailAddress reversePath;

	/**
	 * Initializes a new instance of the MailMessage class.
	 * The message is created without content. You can specify content using Aspose.Email.MailMessage.setSubject(String value) and Aspose.Email.MailMessage.setBody(String value) properties.
	 * Example:
	 * <br> 
	 * <br>  msg = new Aspose.Email.MailMessage("from@from.com", "to@to.com", "subject", "body");
	 * <br> 
	 * 
	 * 
	 * @param from The sender information
	 * @param to The recipient information
	 */
	public MailMessage(String from, String to) {
		// Null and empty from or to are rejected with separate messages. The MailAddress overload
		// checks only for null.
		if (from == null) {
			throw new com.aspose.email.ms.System.IllegalArgumentException("from");
		}
		if (to == null) {
			throw new com.aspose.email.ms.System.IllegalArgumentException("to");
		}
		if (from.length() == 0) {
			throw new com.aspose.email.ms.System.IllegalArgumentException(com.aspose.ms.System.StringHelper
					.format("The parameter '{0}' cannot be an empty string.", new Object[] { "from" })
					+ "\r\nParameter name: " + "from");
		}
		if (to.length() == 0) {
			throw new com.aspose.email.ms.System.IllegalArgumentException(com.aspose.ms.System.StringHelper
					.format("The parameter '{0}' cannot be an empty string.", new Object[] { "to" })
					+ "\r\nParameter name: " + "to");
		}

		headers = new MailMessageHeaders(from, to);
	}

	/**
	 * Initializes a new instance of the MailMessage class.
	 * The message is created without content. You can specify content using Aspose.Email.MailMessage.setSubject(String value) and Aspose.Email.MailMessage.setBody(String value) properties.
	 */
	public MailMessage() {
		headers = new MailMessageHeaders(this);
	}

	/**
	 * Initializes a new instance of the MailMessage class.
	 * <br>  The mail message does not contain any attachments.
	 * Example:
	 * <br> 
	 * <br>  msg = new Aspose.Email.MailMessage("from@from.com", "to@to.com", "subject", "body");
	 * <br> 
	 * 
	 * 
	 * @param from The sender information
	 * @param to The recipient information
	 * @param subject The message subject
	 * @param body The message text body
	 */
	public MailMessage(String from, String to, String subject, String body) {
		this(from, to);
		this.setSubject(subject);
		this.setBody(body);
	}

	/**
	 * Initializes a new instance of the MailMessage class.
	 * The message is created without content. You can specify content using Aspose.Email.MailMessage.setSubject(String value) and Aspose.Email.MailMessage.setBody(String value) properties.
	 * Example:
	 * <br> 
	 * <br>  msg = new Aspose.Email.MailMessage(new MailAddress("from@from.com", "from name"), new MailAddress("to@to.com", "recepient name"));
	 * <br> 
	 * 
	 * 
	 * @param from The sender information
	 * @param to The recipient information
	 */
	public MailMessage(MailAddress from, MailAddress to) {
		if (from == null) {
			throw new com.aspose.email.ms.System.IllegalArgumentException("from");
		}
		if (to == null) {
			throw new com.aspose.email.ms.System.IllegalArgumentException("to");
		}

		headers = new MailMessageHeaders(from, to);
	}

	private MailMessage(SecureMimePart mime, boolean checkLicense) {
		initFromMime(mime, checkLicense);
	}

	private MailMessage(SecureMimePart mime, boolean preserveTnef, boolean checkLicense) {
		this.preserveTnef = preserveTnef;
		initFromMime(mime, checkLicense);
	}

	private void initFromMime(SecureMimePart mime, boolean checkLicense) {
		// This empty header set is replaced by the one built from the MIME headers in
		// initFromMime(mime).
		headers = new MailMessageHeaders();
		this.initFromMime(mime);

		if (checkLicense) {
			applyEvaluationNotice();
		}
	}

	@Override
	Context getContext() {
		return preferredContext != null ? preferredContext : Context.DEFAULT;
	}

	/**
	 * Gets preferred context for text parts of the message
	 * 
	 * 
	 * @return java.nio.charset.Charset
	 */
	@Override
	public java.nio.charset.Charset getPreferredTextEncoding() {
		return getContext().getCharset();
	}

	/**
	 * Sets preferred context for text parts of the message
	 * 
	 * 
	 * @param context
	 */
	void setContext(Context context) {
		// Only To, CC and Bcc are updated. From, Sender, reply-to and reverse path keep the
		// context that was current when they were set.
		preferredContext = context;
		headers.getTo().setContext(context);
		headers.getCC().setContext(context);
		headers.getBcc().setContext(context);
	}

	/**
	 * Sets preferred context for text parts of the message
	 * 
	 * 
	 * @param value java.nio.charset.Charset
	 */
	@Override
	public void setPreferredTextEncoding(java.nio.charset.Charset value) {
		setContext(Context.fromCharset(value));
	}

	/**
	 * Gets the sender address information.
	 * Example:
	 * <br> 
	 * <br>  MailMessage msg =MailMessage.Load(fileName, MsgLoadOptions.DefaultInstance);
	 * <br>  fromName = msg.getFrom().getName();
	 * <br> 
	 * 
	 * 
	 * @return MailAddress
	 */
	@Override
	public MailAddress getFrom() {
		return headers.getFrom();
	}

	/**
	 * Sets the sender address information.
	 * 
	 * 
	 * @param value MailAddress
	 * @exception ms.System.IllegalArgumentException
	 */
	public void setFrom(MailAddress value) {
		if (value == null) {
			throw new com.aspose.email.ms.System.IllegalArgumentException("value");
		}
		// preferredContext may be null here, and then null is passed on to the address.
		value.setContext(preferredContext);

		headers.setFrom(value);
	}

	/**
	 * Gets the email address that the sender used to send the message.
	 * 
	 * 
	 * @return MailAddress
	 */
	public MailAddress getSender() {
		return headers.getSender();
	}

	/**
	 * Sets the email address that the sender used to send the message.
	 * 
	 * 
	 * @param value MailAddress
	 */
	public void setSender(MailAddress value) {
		if (value != null) {
			value.setContext(preferredContext);
		}

		headers.setSender(value);
	}

	/**
	 * Gets the email address that delivery receipts should be sent to.
	 * 
	 * 
	 * @return MailAddress
	 */
	public MailAddress getReversePath() {
		return reversePath;
	}

	/**
	 * Sets the email address that delivery receipts should be sent to.
	 * 
	 * 
	 * @param value MailAddress
	 */
	public void setReversePath(MailAddress value) {
		if (value != null) {
			value.setContext(preferredContext);
		}

		reversePath = value;
	}

	/**
	 * Gets the senders replyto.
	 * <br>  If this method is used to retrieve the ReplyTo information it will return the first Mail Address of the Replyto address field.
	 * To receive ReplyTo information for the certain Mail Address please use Aspose.Email.MailMessage.getReplyToList().
	 * 
	 * 
	 * @return MailAddress
	 */
	@Deprecated
	public MailAddress getReplyTo() {
		return MailAddress.toMailAddress(headers.getReplyToList());
	}

	/**
	 * Sets the senders replyto.
	 * 
	 * 
	 * @param value MailAddress
	 */
	@Deprecated
	public void setReplyTo(MailAddress value) {
		if (value != null) {
			value.setContext(preferredContext);
		}

		headers.setReplyToList(MailAddressCollection.toMailAddressCollection(value));
	}

	/**
	 * Gets the list of senders replyto.
	 * 
	 * 
	 * @return MailAddressCollection
	 */
	public MailAddressCollection getReplyToList() {
		return headers.getReplyToList();
	}

	/**
	 * Sets the list of senders replyto.
	 * 
	 * 
	 * @param value MailAddressCollection
	 */
	public void setReplyToList(MailAddressCollection value) {
		if (value != null) {
			value.setContext(preferredContext);
		}

		headers.setReplyToList(value);
	}

	/**
	 * Gets the recipients of the message.
	 * The MailAddressCollection object contains the set of MailAddress items that represent the list of recipients that you want to send this MailMessage to.
	 * 
	 * 
	 * @return MailAddressCollection
	 */
	@Override
	public MailAddressCollection getTo() {
		return headers.getTo();
	}

	/**
	 * Sets the recipients of the message.
	 * 
	 * 
	 * @param value MailAddressCollection
	 */
	public void setTo(MailAddressCollection value) {
		if (value != null) {
			value.setContext(preferredContext);
		}

		headers.setTo(value);
	}

	/**
	 * Gets the recipients which will receive blind carbon copy of the message.
	 * This Bcc Recipients should not be disclosed to every recipient of the message.
	 * The MailAddressCollection object contains the set of MailAddress items that represent the list of recipients that you want to send this MailMessage to.
	 * Example:
	 * <br> 
	 * <br>  MailMessage msg = new MailMessage();
	 * <br>  msg.getBcc().add(new MailAddress("to2@to.com", "other recipients"));
	 * <br>  System.out.println("to: " + msg.getBcc().get_Item(0).getName() + ": " + msg.getBcc().get_Item(0).getAddress());
	 * <br> 
	 * 
	 * 
	 * @return MailAddressCollection
	 */
	@Override
	public MailAddressCollection getBcc() {
		return headers.getBcc();
	}

	/**
	 * Sets the recipients which will receive blind carbon copy of the message.
	 * 
	 * 
	 * @param value MailAddressCollection
	 */
	public void setBcc(MailAddressCollection value) {
		if (value != null) {
			value.setContext(preferredContext);
		}

		headers.setBcc(value);
	}

	/**
	 * Gets the recipients which should be copied in the message.
	 * <br>  The MailAddressCollection object contains the set of MailAddress items that represent the list of recipients that you want to send this MailMessage to.
	 * Example:
	 * <br> 
	 * <br>  MailMessage msg = new MailMessage();
	 * <br>  msg.getCC().add(new MailAddress("to2@to.com", "other recipients"));
	 * <br>  System.out.println("to: " + msg.getCC().get_Item(0).getName() + ": " + msg.getCC().get_Item(0).getAddress());
	 * <br> 
	 * 
	 * 
	 * @return MailAddressCollection
	 */
	public MailAddressCollection getCC() {
		return headers.getCC();
	}

	/**
	 * Sets the recipients which should be copied in the message.
	 * 
	 * 
	 * @param value MailAddressCollection
	 */
	public void setCC(MailAddressCollection value) {
		if (value != null) {
			value.setContext(preferredContext);
		}

		headers.setCC(value);
	}

	/**
	 * Gets the priority of the mail message.
	 * Example:
	 * <br> 
	 * <br>  MailMessage msg = new MailMessage();
	 * <br>  msg.setPriority(MailPriority.High);
	 * <br> 
	 * 
	 * 
	 * @return MailPriority
	 */
	public MailPriority getPriority() {
		return headers.getPriority();
	}

	/**
	 * Sets the priority of the mail message.
	 * 
	 * 
	 * @param value MailPriority
	 */
	public void setPriority(MailPriority value) {
		headers.setPriority(value);
	}

	/**
	 * Gets the sensitivity of the mail message.
	 * Example:
	 * <br> 
	 * <br>  MailMessage msg = new MailMessage();
	 * <br>  msg.setSensitivity(MailSensitivity.Confidential);
	 * <br> 
	 * 
	 * 
	 * @return MailSensitivity
	 */
	public MailSensitivity getSensitivity() {
		return headers.getSensitivity();
	}

	/**
	 * Sets the sensitivity of the mail message.
	 * 
	 * 
	 * @param value MailSensitivity
	 */
	public void setSensitivity(MailSensitivity value) {
		headers.setSensitivity(value);
	}

	/**
	 * Gets the type of delivery notification for the message.
	 * <br>  The type of delivery notification operations reported are defined in Aspose.Email.DeliveryNotificationOptions.
	 * Example:
	 * <br> 
	 * <br>  MailMessage msg = new MailMessage();
	 * <br>  msg.setDeliveryNotificationOptions(DeliveryNotificationOptions.Delay);
	 * <br> 
	 * 
	 * 
	 * @return int
	 */
	public int getDeliveryNotificationOptions() {
		return deliveryNotificationOptions;
	}

	/**
	 * Sets the type of delivery notification for the message.
	 * 
	 * 
	 * @param value Int32
	 */
	public void setDeliveryNotificationOptions(int value) {
		// The value is compared as an unsigned 32-bit number. Any mix of the low three bits (0 to
		// 7) passes, and the only larger value allowed is 134217728 on its own. A negative input
		// such as -1 reads as 4294967295 and is rejected, as are 8 and 134217728 combined with
		// another bit.
		if ((7L < (value & 0xFFFFFFFFL)) && (value != 134217728)) {
			throw new com.aspose.email.ms.System.IllegalArgumentException("Parameter name: value");
		}

		deliveryNotificationOptions = value;
	}

	/**
	 * Gets the message subject.
	 * 
	 * 
	 * @return string
	 */
	@Override
	public String getSubject() {
		return headers.getSubject() != null ? headers.getSubject() : "";
	}

	/**
	 * Sets the message subject.
	 * 
	 * 
	 * @param value string
	 */
	@Override
	public void setSubject(String value) {
		headers.setSubject(value);
	}

	com.aspose.email.system.TimeSpan getTimeZoneSpan() {
		return headers.getTimeZoneOffset();
	}

	/**
	 * Gets time zone offset where the message is created.
	 * 
	 * 
	 * @return double
	 */
	public double getTimeZoneOffset() {
		return getTimeZoneSpan().getTotalHours();
	}

	void setTimeZoneSpan(com.aspose.email.system.TimeSpan timeZone) {
		headers.setTimeZoneOffset(timeZone.copy());
	}

	/**
	 * Sets time zone offset where the message is created.
	 * 
	 * 
	 * @param value Double
	 */
	public void setTimeZoneOffset(double value) {
		// Fractional hours are kept, so 5.5 means five hours thirty minutes. getTimeZoneOffset
		// returns the total hours of the stored span.
		this.setTimeZoneSpan(com.aspose.email.system.TimeSpan.fromHours(value));
	}

	DateTime getDateTime() {
		return headers.getDate();
	}

	/**
	 * Gets the date the message was sent.
	 * Example:
	 * <br> 
	 * <br>  MailMessage msg = MailMessage.Load(fileName);
	 * <br>  Date d = msg.getDate();
	 * <br> 
	 * 
	 * 
	 * @return java.util.Date
	 */
	@Override
	public java.util.Date getDate() {
		return getDateTime().toDate();
	}

	void setDateTime(DateTime dateTime) {
		// A copy is stored, so later changes to the caller's DateTime do not reach the header.
		headers.setDate(dateTime.copy());
	}

	/**
	 * Sets the date the message was sent.
	 * 
	 * 
	 * @param value Date
	 */
	public void setDate(java.util.Date value) {
		this.setDateTime(DateTime.fromDate(value));
	}

	/**
	 * Gets the message id.
	 * Example:
	 * <br> 
	 * <br>  MailMessage msg = new MailMessage();
	 * <br>  msg.setMessageId("THIS IS THE MESSAGE ID");
	 * <br> 
	 * 
	 * 
	 * @return string
	 */
	public String getMessageId() {
		return headers.getMessageId() != null ? headers.getMessageId() : "";
	}

	/**
	 * Sets the message id.
	 * 
	 * 
	 * @param value string
	 */
	public void setMessageId(String value) {
		headers.setMessageId(value);
	}

	/**
	 * Gets the mailer tool used to send the message.
	 * Example:
	 * <br> 
	 * <br>  MailMessage msg = new MailMessage();
	 * <br>  msg.setXMailer("Aspose.Email for .NET");
	 * <br> 
	 * 
	 * 
	 * @return string
	 */
	public String getXMailer() {
		return headers.getXMailer() != null ? headers.getXMailer() : "";
	}

	/**
	 * Sets the mailer tool used to send the message.
	 * 
	 * 
	 * @param value string
	 */
	public void setXMailer(String value) {
		headers.setXMailer(value);
	}

	Context getSubjectContext() {
		return headers.getSubjectEncoding();
	}

	/**
	 * Gets the subject encoding.
	 * Example:
	 * <br> 
	 * <br>  MailMessage msg = new Aspose.Email.MailMessage();
	 * <br>  msg.setSubjectEncoding(Encoding.getEncoding("windows-1252"));
	 * <br> 
	 * 
	 * 
	 * @return java.nio.charset.Charset
	 */
	public java.nio.charset.Charset getSubjectEncoding() {
		return getSubjectContext().getCharset();
	}

	void setSubjectContext(Context context) {
		headers.setSubjectEncoding(context);
	}

	/**
	 * Sets the subject encoding.
	 * 
	 * 
	 * @param value java.nio.charset.Charset
	 */
	public void setSubjectEncoding(java.nio.charset.Charset value) {
		setSubjectContext(Context.fromCharset(value));
	}

	/**
	 * Gets the message headers.
	 * 
	 * 
	 * @return HeaderCollection
	 */
	public HeaderCollection getHeaders() {
		return headers.getHeaders();
	}

	/**
	 * Gets the message text body.
	 * 
	 * 
	 * @return string
	 */
	public String getTextBody() {
		// With no text body, the html body converted to text is returned; the result is not
		// stored.
		return (textBody != null) ? textBody
				: ((htmlBody != null) ? BodyTextConverter.convert(htmlBody, preferredContext) : "");
	}

	/**
	 * Sets the message text body.
	 * 
	 * 
	 * @param value string
	 */
	public void setTextBody(String value) {
		textBody = value;
		removeRtfView();
		// bodyEncoding is fixed by the first of setBody, setTextBody or setHtmlBody that needs
		// one, and those setters do not change it afterwards. 7-bit text leaves it unset here.
		if ((bodyEncoding == null) && (textBody != null) && !MimeHeaderEncoder.isSevenBitText(textBody, true)) {
			bodyEncoding = getContext();
		}

		registerAlternateView("text/plain",
				AlternateView.createFromEncodedString(textBody, bodyEncoding, "text/plain"));
	}

	/**
	 * Gets the message html body.
	 * 
	 * 
	 * @return string
	 */
	@Override
	public String getHtmlBody() {
		return htmlBody != null ? htmlBody : "";
	}

	/**
	 * Sets the message html body.
	 * 
	 * 
	 * @param value string
	 */
	@Override
	public void setHtmlBody(String value) {
		htmlBody = value;
		removeRtfView();
		if ((bodyEncoding == null) && (htmlBody != null) && !MimeHeaderEncoder.isSevenBitText(htmlBody, true)) {
			// A SEVEN_BIT message context is replaced by the EncodingDefaults context before it
			// becomes the body encoding. The switch goes through setContext, so it also reaches
			// To, CC and Bcc.
			if (getContext().equals(Context.SEVEN_BIT)) {
				setContext(EncodingDefaults.instance.getContext());
			}
			bodyEncoding = getContext();
		}

		registerAlternateView("text/html", AlternateView.createFromEncodedString(htmlBody, bodyEncoding, "text/html"));
	}

	/**
	 * Gets the message body - html, rtf or text.
	 * Example:
	 * <br> 
	 * <br>  MailMessage msg = new MailMessage();
	 * <br>  msg.setBody("message body");
	 * <br>  System.out.println("body:" + msg.getBody());
	 * <br> 
	 * 
	 * 
	 * @return string
	 */
	@Override
	public String getBody() {
		// The order is body, then text, then html, and "" when none is set.
		return (body != null) ? body
				: ((textBody != null) ? textBody : ((htmlBody != null) ? htmlBody : ""));
	}

	/**
	 * Sets the message body - html, rtf or text.
	 * 
	 * 
	 * @param value string
	 */
	@Override
	public void setBody(String value) {
		body = value;
		removeRtfView();
		if ((bodyEncoding == null) && (body != null)) {
			// Unlike the two setters above, setBody also fixes the encoding for 7-bit text, at
			// SEVEN_BIT, and later setTextBody or setHtmlBody calls reuse it. No view is
			// registered here; prepareMime turns body into a view at save time.
			bodyEncoding = (MimeHeaderEncoder.isSevenBitText(body, true)) ? Context.SEVEN_BIT : getContext();
		}
	}

	Context getBodyContext() {
		return bodyEncoding;
	}

	/**
	 * Gets the encoding of the message body.
	 * Example:
	 * <br> 
	 * <br>  MailMessage msg = new MailMessage();
	 * <br>  msg.setBodyEncoding(Encoding.getEncoding("windows-1252"));
	 * <br> 
	 * 
	 * 
	 * @return java.nio.charset.Charset
	 */
	public java.nio.charset.Charset getBodyEncoding() {
		Context context = getBodyContext();
		return (context != null) ? context.getCharset() : null;
	}

	void setBodyContext(Context context) {
		bodyEncoding = context;
	}

	/**
	 * Sets the encoding of the message body.
	 * 
	 * 
	 * @param value java.nio.charset.Charset
	 */
	public void setBodyEncoding(java.nio.charset.Charset value) {
		setBodyContext(Context.fromCharset(value));
	}

	/**
	 * Gets a value that indicates whether the message body uses html or rtf conventions.
	 * <br>  If the value is true this mean that the message body uses html or rtf conventions. In opposite case the value is set to false and the message body is interpeted as a plain text.
	 * 
	 * 
	 * @return boolean
	 */
	public boolean isBodyHtml() {
		return bodyHtml;
	}

	/**
	 * Sets a value that indicates whether the message body uses html or rtf conventions.
	 * 
	 * 
	 * @param value boolean
	 */
	public void isBodyHtml(boolean value) {
		bodyHtml = value;
	}

	/**
	 * Returns true if the message is signed.
	 * 
	 * 
	 * @return boolean
	 */
	public boolean isSigned() {
		return signed;
	}

	/**
	 * Gets a value that indicates if the message is read-only.
	 * 
	 * 
	 * @return boolean
	 */
	public boolean isReadOnly() {
		return false;
	}

	/**
	 * Gets a value indicating whether to preserve the original dates from a message to EML file or not.
	 * Example:
	 * <br> 
	 * <br>  MailMessage msg = new MailMessage("from@from.com", "to@to.com", "subject", "body");
	 * <br>  msg.setPreserveOriginalDates(true);
	 * <br>  msg.setDate(com.aspose.email.system.DateTime.getNow());
	 * <br>  // save the message in the original date to eml file
	 * <br>  msg.save("in.eml");
	 * <br> 
	 * 
	 * 
	 * @return boolean
	 */
	public boolean getPreserveOriginalDates() {
		return preserveOriginalDates;
	}

	/**
	 * Sets a value indicating whether to preserve the original dates from a message to EML file or not.
	 * 
	 * 
	 * @param value boolean
	 */
	public void setPreserveOriginalDates(boolean value) {
		preserveOriginalDates = value;
	}

	/**
	 * Gets message attachments.
	 * <br>  Example of work with AttachmentCollection:
	 * <br> 
	 * <br>  MailMessage msg = MailMessage.Load(fileName, MsgLoadOptions.DefaultInstance);
	 * <br>  Attachment attach = msg.getAttachments().get_Item(0);
	 * <br>  System.out.println("first attachment:" + attach);
	 * <br>
	 * <br> 
	 * <br>  MailMessage msg = new MailMessage("from@from.com", "to@to.com", "subject", "body");
	 * <br>  Attachment attachm = new Attachment(dataDir + "test.txt", "text/plain");
	 * <br>  msg.getAttachments().add(attachm);
	 * <br>  attachm.setContentId("1000");
	 * <br> 
	 * 
	 * 
	 * @return com.aspose.email.AttachmentCollection
	 */
	@Override
	public com.aspose.email.AttachmentCollection getAttachments() {
		if (disposed) {
			throw new ObjectDisposedException(
					com.aspose.email.ms.System.ObjectUtil.getType(this).getName());
		}

		return (this.attachments != null) ? this.attachments
				: (this.attachments = new com.aspose.email.AttachmentCollection());
	}

	/**
	 * Gets all linked resources.
	 * <br>  For example, when the HTML body of MailMessage includes hypertext link to the image body, you can
	 * use AlternateViewCollection to save the image with the message.
	 * Example:
	 * <br> 
	 * <br>  MailMessage msg =MailMessage.Load(fileName, MsgLoadOptions.DefaultInstance);
	 * <br>  System.out.println("resource:");
	 * <br>  for (LinkedResource lResource : msg.getLinkedResources())
	 * <br>  System.out.println(lResource.getContentType().toString());
	 * <br>
	 * 
	 * 
	 * @return com.aspose.email.LinkedResourceCollection
	 */
	public com.aspose.email.LinkedResourceCollection getLinkedResources() {
		if (disposed) {
			throw new ObjectDisposedException(
					com.aspose.email.ms.System.ObjectUtil.getType(this).getName());
		}

		return (linkedResources != null) ? linkedResources
				: (linkedResources = new com.aspose.email.LinkedResourceCollection());
	}

	/**
	 * Gets all alternate views.
	 * <br>  Example of work with AlternateViewCollection:
	 * <br> 
	 * <br>  MailMessage msg = MailMessage.Load(fileName, MsgLoadOptions.DefaultInstance);
	 * <br>  AlternateView textView = msg.getAlternateViews().get_Item(0);
	 * <br>  System.out.println("first view:" + textView);
	 * <br>
	 * Example:
	 * <br> 
	 * <br>  MailMessage msg = MailMessage.Load(fileName, MsgLoadOptions.DefaultInstance);
	 * <br>  for (AlternateView view : msg.getAlternateViews())
	 * <br>  if (view.getContentType().toString().compareTo("text/html") == 0)
	 * <br>  view.getContentType().setCharSet("windows-1251");
	 * <br>
	 * 
	 * 
	 * @return com.aspose.email.AlternateViewCollection
	 */
	public com.aspose.email.AlternateViewCollection getAlternateViews() {
		if (disposed) {
			throw new ObjectDisposedException(
					com.aspose.email.ms.System.ObjectUtil.getType(this).getName());
		}

		return (this.alternateViews != null) ? this.alternateViews
				: (this.alternateViews = new com.aspose.email.AlternateViewCollection());
	}

	/**
	 * Determines if application saves headers to eml file when one of the Aspose.Email.MailMessage.Save methods is invoked.
	 * 
	 * @deprecated This property is deprecated.
	 * 
	 * @return boolean
	 */
	@Deprecated
	public boolean getWriteHeaderToMht() {
		return writeHeaderToMht;
	}

	/**
	 * Determines if application saves headers to eml file when one of the Aspose.Email.MailMessage.Save methods is invoked.
	 * 
	 * @deprecated This property is deprecated.
	 * 
	 * @param value boolean
	 */
	@Deprecated
	public void setWriteHeaderToMht(boolean value) {
		writeHeaderToMht = value;
	}

	/**
	 * Returns the Body type.
	 * 
	 * 
	 * @return int
	 */
	@Override
	public int getBodyType() {
		return (isBodyHtml() ? 1 : 0);
	}

	/**
	 * Determines if  all attachments will be added as files in eml file when Aspose.Email.MailMessage.Save method is invoked.
	 * 
	 * @deprecated This property is deprecated.
	 * 
	 * @return boolean
	 */
	@Deprecated
	public boolean getWriteOutlineAttachmentsToMht() {
		return writeOutlineAttachmentsToMht;
	}

	/**
	 * Determines if  all attachments will be added as files in eml file when Aspose.Email.MailMessage.Save method is invoked.
	 * 
	 * @deprecated This property is deprecated.
	 * 
	 * @param value boolean
	 */
	@Deprecated
	public void setWriteOutlineAttachmentsToMht(boolean value) {
		writeOutlineAttachmentsToMht = value;
	}

	/**
	 * Returns the Cc collection of recipients.
	 * This Cc Recipients should be disclosed to every recipient of the message.
	 * 
	 * 
	 * @return ICollection
	 */
	@Override
	public Collection getCc() {
		return this.getCC();
	}

	/**
	 * Sets the sender address information.
	 * 
	 * @param value MailAddress
	 */
	@Override
	public void setFrom(IMailAddress value) {
		// A null value also fails the instanceof test and gets the type error.
		if (!(value instanceof MailAddress)) {
			throw new com.aspose.email.ms.System.IllegalArgumentException(
					"Incorrect type of value. Expected type is Aspose.Network.Mail.MailAddress");
		}
		setFrom(TypeCaster.cast(value, MailAddress.class));
	}

	TnefConverter getTnefConverter() {
		return tnefConverter;
	}

	/**
	 * Loads MailMessage content by a file name.
	 * The format of a message is identified automatically the proper instance of Aspose.Email.MailMessageInterpretor is chosen.
	 * The conent must be of MSG or EML format.
	 * Example:
	 * <br> 
	 * <br>  MailMessage message =MailMessage.Load(fileName, MsgLoadOptions.DefaultInstance);
	 * <br>  message.save(fileName + ".eml");
	 * <br>
	 * 
	 * 
	 * @param fileName String
	 * @return MailMessage
	 */
	public static MailMessage load(String fileName) {
		if (com.aspose.ms.System.StringHelper.isNullOrEmpty(fileName)) {
			throw new com.aspose.email.ms.System.IllegalArgumentException("fileName",
					"File name should not be null or empty.");
		}

		// The file is closed in the finally block even when parsing fails.
		com.aspose.email.system.io.FileStream file = com.aspose.email.ms.System.IO.FileUtil.open(fileName);
		try {
			return MailMessage.loadFromStream(file);
		} finally {
			if (file != null) {
				file.close();
			}
		}
	}

	/**
	 * Loads MailMessage from data stream.
	 * The format of a message is identified automatically the proper instance of Aspose.Email.MailMessageInterpretor is chosen.
	 * The conent must be of MSG or EML format.
	 * 
	 * 
	 * @param stream Stream
	 * @return MailMessage
	 */
	static MailMessage loadFromStream(Stream stream) {
		if (stream == null) {
			throw new com.aspose.email.ms.System.IllegalArgumentException("stream");
		}

		// Whether the data is MSG is sniffed from the stream itself, to pick the matching default
		// options.
		return loadFromStream(stream,
				(MapiMessage.isMsgFormat(stream)) ? MailMessageLoadOptions.getDefaultMsg() : MailMessageLoadOptions.getDefaultEml());
	}

	/**
	 * Loads MailMessage from data stream.
	 * The format of a message is identified automatically the proper instance of Aspose.Email.MailMessageInterpretor is chosen.
	 * The conent must be of MSG or EML format.
	 * 
	 * @param stream InputStream
	 * @return MailMessage
	 */
	public static MailMessage load(java.io.InputStream stream) {
		return MailMessage.loadFromStream(Stream.fromInputStream(stream));
	}

	/**
	 * Loads MailMessage content by a file name.
	 * 
	 * @deprecated Please use MailMessage.load(String fileName, MailMessageLoadOptions options) method.
	 * 
	 * @param fileName String
	 * @param mode int
	 * @return MailMessage
	 */
	@Deprecated
	public static MailMessage load(String fileName, int mode) {
		if (com.aspose.ms.System.StringHelper.isNullOrEmpty(fileName)) {
			throw new com.aspose.email.ms.System.IllegalArgumentException("fileName should not be null or empty.");
		}

		com.aspose.email.system.io.FileStream file = com.aspose.email.ms.System.IO.FileUtil.open(fileName);
		try {
			MailMessageLoadOptions defaultEml = MailMessageLoadOptions.getDefaultEml();
			defaultEml.setFileCompatibilityMode(mode);
			return MailMessage.loadFromStream(file, defaultEml);
		} finally {
			if (file != null) {
				file.close();
			}
		}
	}

	/**
	 * Loads MailMessage from data stream.
	 * 
	 * @deprecated This method is deprecated. Please use MailMessage.Load(java.io.InputStream stream,  MailMessageLoadOptions messageOptions) method.
	 * 
	 * @param stream Stream
	 * @param mode int
	 * @return MailMessage
	 */
	@Deprecated
	static MailMessage loadFromStream(Stream stream, int mode) {
		if (stream == null) {
			throw new com.aspose.email.ms.System.IllegalArgumentException("stream");
		}
		// MSG data is refused here; this overload handles EML only.
		if (MapiMessage.isMsgFormat(stream)) {
			throw new IllegalStateException("Invalid format of message.Use only Eml format here.");
		}

		boolean preserveTnef = false;
		Object srcStr = null;
		// Bit 4 turns off the shared HeaderCache for this parse, and it is switched back on once
		// the message is built. Bit 2 keeps TNEF parts as they are instead of expanding them.
		if ((mode & 4) == 4) {
			HeaderCache.enabled = false;
		}
		if ((mode & 2) == 2) {
			preserveTnef = true;
		}

		SecureMimePart mime = new MimeParser(stream).parseTopLevelBody();

		if ((mode & 1) == 1) {
			MailMessage validatedMessage = new MailMessage(mime, preserveTnef, true);
			if (!HeaderCache.enabled) {
				HeaderCache.enabled = true;
			}
			return validatedMessage;
		}

		MailMessage createdMessage = new MailMessage(mime, preserveTnef, true);
		if (!HeaderCache.enabled) {
			HeaderCache.enabled = true;
		}
		return createdMessage;
	}

	/**
	 * Loads MailMessage from data stream.
	 * 
	 * 
	 * @param stream InputStream
	 * @param mode int
	 * @return MailMessage
	 */
	public static MailMessage load(java.io.InputStream stream, int mode) {
		return MailMessage.loadFromStream(Stream.fromInputStream(stream), mode);
	}

	/**
	 * Loads MailMessage from data stream.
	 * 
	 * @deprecated use load(String fileName, MailMessageLoadOptions messageOptions) method.
	 * 
	 * @param stream Stream
	 * @param format MessageFormat Gets the format of the stream
	 * @return MailMessage
	 */
	@Deprecated
	static MailMessage loadFromStream(Stream stream, MessageFormat format) {
		MailMessageLoadOptions options = new MailMessageLoadOptions();
		options.setMessageFormat(format);
		return loadWithOptions(stream, options);
	}

	/**
	 * Loads MailMessage from data stream.
	 * 
	 * @deprecated Please use MailMessage.Load(java.io.InputStream stream,  MailMessageLoadOptions messageOptions) method.
	 * 
	 * @param stream InputStream
	 * @param format MessageFormat Gets the format of the stream
	 * @return MailMessage
	 */
	@Deprecated
	public static MailMessage load(java.io.InputStream stream, MessageFormat format) {
		return MailMessage.loadFromStream(Stream.fromInputStream(stream), format);
	}

	private static MailMessage loadWithOptions(Stream stream, MailMessageLoadOptions options) {
		if (stream == null) {
			throw new com.aspose.email.ms.System.IllegalArgumentException("stream");
		}

		MailMessage createdMessage = null;
		// Null options mean a default MailMessageLoadOptions.
		MailMessageLoadOptions messageOptions = (options != null) ? options : new MailMessageLoadOptions();

		if (!((messageOptions.getMessageFormat() == MessageFormat.getEml())
				|| (messageOptions.getMessageFormat() == MessageFormat.getMht())
				|| (messageOptions.getMessageFormat() == MessageFormat.getEmlx())
				|| (messageOptions.getMessageFormat() == MessageFormat.getMsg()))) {
			throw new FormatNotSupportedException("Passed message format is not supported");
		}

		// The stream content decides whether the data is MSG. Asking for MSG on a non-MSG stream,
		// or for any other format on an MSG stream, is an error, not a conversion.
		boolean isMsgFormat = MapiMessage.isMsgFormat(stream);

		if ((isMsgFormat && messageOptions.getMessageFormat() != MessageFormat.getMsg())
				|| (!isMsgFormat && messageOptions.getMessageFormat() == MessageFormat.getMsg())) {
			throw new IllegalStateException(com.aspose.ms.System.StringHelper.format(
					"Incorrect message format specified in the options: {0}",
					new Object[] { messageOptions.getMessageFormat().toString() }));
		}

		// HeaderCache is static and shared by every load. Bit 4 of the compatibility mode turns it
		// off before parsing, and HeaderCache.reset() is called once the message is built.
		if ((messageOptions.getFileCompatibilityMode() & 4) == 4) {
			HeaderCache.enabled = false;
		}

		Object srcStr = null;

		if (messageOptions.getMessageFormat() == MessageFormat.getMsg()) {
			MapiMessageReader reader = new MapiMessageReader(stream);
			MapiMessage mapi;
			try {
				mapi = reader.readMessage();

				// Only messages read with code page 20127 go through the RTF language lookup. An
				// explicit context in the options is applied afterwards and overrides both.
				if (mapi.codePage == 20127) {
					MailMessage.applyCodePage(mapi);
				}

				if (messageOptions.getContext() != null) {
					mapi.codePage = messageOptions.getContext().getCodePage();
				}
			} finally {
				if (reader != null) {
					reader.dispose();
				}
			}

			// The reader is already disposed at this point, and the interpreter is chosen by the
			// message class.
			createdMessage = MailMessageInterpretorFactory.getInstance().getIntepretor(mapi.getMessageClass())
					.interpret(mapi);

		} else if (messageOptions.getMessageFormat() == MessageFormat.getEmlx()) {
			// Only the bytes up to the first LF are consumed here, which leaves the stream at the
			// first byte of the MIME data for the parser below.
			int b_read = -1;
			ArrayList list = new ArrayList();

			// the first line holds the length of the EML data
			while ((b_read = stream.read()) != -1 && b_read != 10)
				list.add((byte) b_read);

			int[] lines = new int[] { 0 };

			IntegerParser.tryParseInt(Context.SEVEN_BIT.decode(com.aspose.email.ms.java.BitConverter
					.toByteArray((Byte[]) list.toArray(new Byte[list.size()]))), lines);

			// The length only has to come out non-zero; a first line that yields 0 is rejected
			// before any MIME parsing.
			if (lines[0] == 0) {
				throw new InvalidDataException("Given stream has incorrect format");
			}

			SecureMimePart mime = new MimeParser(stream).parseTopLevelBody();

			createdMessage = new MailMessage(mime, true);
		} else {
			boolean preserveTnef = false;

			if ((messageOptions.getFileCompatibilityMode() & 2) == 2) {
				preserveTnef = true;
			}

			MimeParser parser = new MimeParser(stream);
			// The options' context goes into the static HeaderCache before parsing. readBodyPart
			// then uses it for every body part in place of the part's own charset.
			HeaderCache.context = messageOptions.getContext();

			try {
				SecureMimePart mime = parser.parseTopLevelBody();

				createdMessage = new MailMessage(mime, preserveTnef, true);
			} finally {
				HeaderCache.reset();
			}

			// The options' context is applied after construction, so it replaces the context taken
			// from the MIME data.
			if (messageOptions.getContext() != null) {
				createdMessage.setContext(messageOptions.getContext());
			}

			// MHT loads rewrite file: and relative src and href references in the html body into
			// cid: references.
			if (messageOptions.getMessageFormat() == MessageFormat.getMht()) {
				MailMessage[] arrMsg = new MailMessage[] { createdMessage };
				applyInlineResources(arrMsg);
				createdMessage = arrMsg[0];
			}
		}

		HeaderCache.reset();

		return createdMessage;
	}

	/**
	 * Loads MailMessage content by a file name.
	 * 
	 * 
	 * @param fileName String
	 * @param options Message loading options. In other methods for MSG format LoadingOption sets by default.
	 * @return MailMessage
	 */
	public static MailMessage load(String fileName, MailMessageLoadOptions options) {
		if (com.aspose.ms.System.StringHelper.isNullOrEmpty(fileName)) {
			throw new com.aspose.email.ms.System.IllegalArgumentException("fileName should not be null or empty.");
		}

		com.aspose.email.system.io.FileStream file = com.aspose.email.ms.System.IO.FileUtil.open(fileName);
		try {
			return loadWithOptions(file, options);
		} finally {
			if (file != null) {
				file.close();
			}
		}
	}

	/**
	 * Loads MailMessage from data stream.
	 * 
	 * @param stream Stream
	 * @param messageOptions Message loading options. In other methods for MSG format LoadingOption sets by default.
	 * @return MailMessage
	 */
	static MailMessage loadFromStream(Stream stream, MailMessageLoadOptions messageOptions) {
		return loadWithOptions(stream, messageOptions);
	}

	/**
	 * Loads MailMessage from data stream.
	 * 
	 * @param stream InputStream
	 * @param messageOptions Message loading options. In other methods for MSG format LoadingOption sets by default.
	 * @return MailMessage
	 */
	public static MailMessage load(java.io.InputStream stream, MailMessageLoadOptions messageOptions) {
		return MailMessage.loadFromStream(Stream.fromInputStream(stream), messageOptions);
	}

	/**
	 * Loads MailMessage content by a file name.
	 * 
	 * @deprecated use load(String fileName, MailMessageLoadOptions messageOptions) method.
	 * 
	 * @param fileName String
	 * @param format MessageFormat Gets the format of the stream
	 * @return MailMessage
	 */
	@Deprecated
	public static MailMessage load(String fileName, MessageFormat format) {
		if (fileName == null) {
			throw new com.aspose.email.ms.System.IllegalArgumentException("fileName");
		}

		com.aspose.email.system.io.FileStream file = com.aspose.email.ms.System.IO.FileUtil.open(fileName);
		try {
			MailMessageLoadOptions options = new MailMessageLoadOptions();
			options.setMessageFormat(format);
			return MailMessage.loadFromStream(file, options);
		} finally {
			if (file != null) {
				file.close();
			}
		}
	}

	static MailMessage loadTnefStream(Stream stream) {
		if (stream == null) {
			throw new com.aspose.email.ms.System.IllegalArgumentException("stream");
		}
		// The stream must be readable; TNEF data is read straight from it.
		if (!stream.canRead()) {
			throw new UnsupportedOperationException("stream does not support reading");
		}

		TnefConverter tnefConverter = new TnefConverter(stream);
		MapiMessage mapi = tnefConverter.toMapiMessage();
		return MailMessageInterpretorFactory.getInstance().getIntepretor(mapi.getMessageClass()).interpret(mapi);
	}

	/**
	 * Loads MailMessage from TNEF stream.
	 * 
	 * 
	 * @param stream InputStream A System.IO.Stream that contains the TNEF data to load.
	 * @return MailMessage
	 */
	public static MailMessage loadFromTnef(java.io.InputStream stream) {
		return loadTnefStream(Stream.fromInputStream(stream));
	}

	/**
	 * Loads MailMessage from TNEF file.
	 * 
	 * 
	 * @param fileName String A System.String that contains the name of the file holding the TNEF data.
	 * @return MailMessage
	 */
	public static MailMessage loadFromTnef(String fileName) {
		if (com.aspose.ms.System.StringHelper.isNullOrEmpty(fileName)) {
			throw new com.aspose.email.ms.System.IllegalArgumentException("The file name is not specified");
		}

		com.aspose.email.system.io.FileStream stream = com.aspose.email.ms.System.IO.FileUtil.open(fileName);
		try {
			return MailMessage.loadTnefStream(stream);
		} finally {
			if (stream != null) {
				stream.close();
			}

		}
	}

	/**
	 * Validates the file for invalid headers.
	 * Each error in file contains problem header, line number, error type and error description.
	 * 
	 * @param fileName String The filename.
	 * @return EmlValidationErrorCollection
	 */
	public static EmlValidationErrorCollection validateMessage(String fileName) {
		if (com.aspose.ms.System.StringHelper.isNullOrEmpty(fileName)) {
			throw new com.aspose.email.ms.System.IllegalArgumentException(
					"File name is not specified.\r\nParameter name: fileName");
		}

		// Existence is checked first, so a missing file raises FileNotFoundException with its name
		// before any open is attempted.
		if (!com.aspose.email.ms.System.IO.FileUtil.exists(fileName)) {
			throw new FileNotFoundException("The specified file doesn't exist.", fileName);
		}

		com.aspose.email.system.io.FileStream file = com.aspose.email.ms.System.IO.FileUtil.open(fileName);
		try {
			return validateStream(file);
		} finally {
			if (file != null) {
				file.close();
			}
		}
	}

	static EmlValidationErrorCollection validateStream(Stream stream) {
		if (stream == null) {
			throw new com.aspose.email.ms.System.IllegalArgumentException("stream");
		}

		MimeHeaderValidator parser = new MimeHeaderValidator(stream);
		return parser.validateHeaders();
	}

	/**
	 * Validates the stream for invalid headers.
	 * Each error in the stream contains problem header, line number, error type and error description.
	 * 
	 * @param stream InputStream The stream.
	 * @return EmlValidationErrorCollection
	 */
	public static EmlValidationErrorCollection validateMessage(java.io.InputStream stream) {
		return validateStream(Stream.fromInputStream(stream));
	}

	/**
	 * Imports MailMessage from data stream.
	 * 
	 * @param stream Stream
	 */
	void importStream(Stream stream) {
		if (stream == null) {
			throw new com.aspose.email.ms.System.IllegalArgumentException("stream");
		}

		// resetFields clears content and headers but keeps preferredContext, recorded boundaries,
		// the TNEF converter and the preserve flags. A context set before the import therefore
		// wins over the one in the data.
		this.resetFields();

		SecureMimePart mime = new MimeParser(stream).parseTopLevelBody();
		this.headers = new MailMessageHeaders();
		this.initFromMime(mime);

		applyEvaluationNotice();
	}

	/**
	 * Imports MailMessage from data stream.
	 * 
	 * @param stream InputStream
	 */
	public void importMessage(java.io.InputStream stream) {
		importStream(Stream.fromInputStream(stream));
	}

	/**
	 * Creates a deep clone of this instance.
	 * 
	 * 
	 * @return MailMessage
	 */
	public MailMessage deepClone() {
		// The clone does not carry the TNEF converter, reverse path, recorded boundaries, the
		// preserve-dates and preserve-boundaries flags or the MHT write flags. The body encoding
		// is shared by reference.
		MailMessage clone = new MailMessage();

		clone.copyHeadersFrom(headers);

		if (body != null) {
			clone.body = com.aspose.ms.System.StringHelper.copyString(body);
		}

		if (htmlBody != null) {
			clone.htmlBody = com.aspose.ms.System.StringHelper.copyString(htmlBody);
		}

		if (textBody != null) {
			clone.textBody = com.aspose.ms.System.StringHelper.copyString(textBody);
		}

		clone.bodyHtml = bodyHtml;
		clone.bodyEncoding = bodyEncoding;
		clone.deliveryNotificationOptions = deliveryNotificationOptions;
		clone.preserveTnef = preserveTnef;

		// setContext runs after the headers are copied, because it also updates To, CC and Bcc.
		// getContext never returns null, so the clone's preferredContext is always set.
		clone.setContext(getContext());

		if (alternateViews.size() > 0) {
			for (int i = 0; i < alternateViews.size(); i++) {
				clone.alternateViews.add(alternateViews.get(i).deepCopy());
			}
		}
		if (linkedResources.size() > 0) {
			for (int i = 0; i < linkedResources.size(); i++) {
				clone.linkedResources.add(linkedResources.get(i).deepCopy());
			}
		}
		if (attachments.size() > 0) {
			for (int i = 0; i < attachments.size(); i++) {
				clone.attachments.add(attachments.get(i).copy());
			}
		}

		return clone;
	}

	/**
	 * Saves MailMessage content to a file in specified format.
	 * 
	 * 
	 * @param fileName String A file name.
	 * @param mode int Save mode flags.
	 */
	public void save(String fileName, int mode) {
		if (com.aspose.ms.System.StringHelper.isNullOrEmpty(fileName)) {
			throw new com.aspose.email.ms.System.IllegalArgumentException("fileName");
		}

		com.aspose.email.system.io.FileStream file = new com.aspose.email.system.io.FileStream(fileName, 2);
		try {
			saveWithMode(file, mode);
		} finally {
			if (file != null) {
				file.close();
			}
		}
	}

	/**
	 * Ensure TNEF message part is recomposed.
	 * 
	 */
	public void recomposeTnefContent() {
		// Unlike saving with mode bit 2, this rebuilds the TNEF attachment in this instance and
		// clears its attachments and views.
		if (!preserveTnef && (getTnefConverter() != null)) {
			resetTnefContent();
		}
	}

	void saveWithMode(Stream stream, int mode) {
		// With bit 2, a message holding an unpreserved TNEF converter is saved through a deep
		// clone, so its own attachments and views stay as they are. deepClone does not copy the
		// converter, so it is handed over explicitly.
		if (((mode & 2) == 2) && !preserveTnef && (getTnefConverter() != null)) {
			MailMessage cloned = deepClone();
			cloned.tnefConverter = getTnefConverter();
			cloned.resetTnefContent();
			cloned.writeEml(stream);
			return;
		}

		writeEml(stream);
	}

	/**
	 * Saves MailMessage content to stream in specified format.
	 * 
	 * 
	 * @param stream OutputStream The stream.
	 * @param mode int Save mode flags.
	 */
	public void save(java.io.OutputStream stream, int mode) {
		com.aspose.email.private_.io.MessageSaver.execute(new com.aspose.email.private_.io.StreamAction(stream) {
			@Override
			public void run(Stream s) {
				saveWithMode(s, mode);
			}
		});
	}

	/**
	 * Saves MailMessage content to a file in EML format.
	 * Example:
	 * <br> 
	 * <br>  MailMessage msg =MailMessage.Load(fileName);
	 * <br>  msg.save(fileName + ".eml");
	 * <br> 
	 * 
	 * 
	 * @param fileName String The filename.
	 */
	@Override
	public void save(String fileName) {
		if (com.aspose.ms.System.StringHelper.isNullOrEmpty(fileName)) {
			throw new com.aspose.email.ms.System.IllegalArgumentException("fileName");
		}

		com.aspose.email.system.io.FileStream file = new com.aspose.email.system.io.FileStream(fileName, 2);
		try {
			writeEml(file);
		} finally {
			if (file != null) {
				file.close();
			}
		}
	}

	void writeEml(Stream stream) {
		if (stream == null) {
			throw new com.aspose.email.ms.System.IllegalArgumentException("stream");
		}

		// The evaluation notice is applied at every write. applyEvaluationNotice checks for its
		// own text, so repeated saves, or saveWithType followed by writeEml, do not add it twice.
		this.applyEvaluationNotice();
		MimeWriter writer = new MimeWriter(stream);
		writeMessage(writer, true);
		writer.closeWriter(true);
	}

	/**
	 * Saves MailMessage content to stream in EML format.
	 * 
	 * @param stream OutputStream
	 */
	@Override
	public void save(java.io.OutputStream stream) {
		com.aspose.email.private_.io.MessageSaver.execute(new com.aspose.email.private_.io.StreamAction(stream) {
			@Override
			public void run(Stream s) {
				writeEml(s);
			}
		});
	}

	void saveFormatted(Stream stream, MessageFormat format) {
		this.saveFormat(stream, format, this.getSaveOptions());
	}

	/**
	 * Saves MailMessage content to stream in specified format.
	 * Example:
	 * <br> 
	 * <br>  MailMessage msg =MailMessage.Load(fileName);
	 * <br>  FileOutputStream out = new FileOutputStream(fileName);
	 * <br>  msg.save(out, MessageFormat.Emlx);
	 * <br> 
	 * 
	 * 
	 * @param stream OutputStream The stream.
	 * @param format MessageFormat Gets the format of the stream
	 */
	public void save(java.io.OutputStream stream, MessageFormat format) {
		com.aspose.email.private_.io.MessageSaver.execute(new com.aspose.email.private_.io.StreamAction(stream) {
			@Override
			public void run(Stream s) {
				saveFormatted(s, format);
			}
		});
	}

	void saveFormat(Stream stream, MessageFormat format, int saveOptions) {
		this.saveWithType(stream, format.toSaveType(), saveOptions);
	}

	/**
	 * Saves MailMessage content to IO.Stream in specified format.
	 * 
	 * 
	 * @param stream OutputStream The stream.
	 * @param format MessageFormat Gets the format of the stream
	 * @param saveOptions Represents type of the saving file
	 */
	public void save(java.io.OutputStream stream, MessageFormat format, int saveOptions) {
		com.aspose.email.private_.io.MessageSaver.execute(new com.aspose.email.private_.io.StreamAction(stream) {
			@Override
			public void run(Stream s) {
				saveFormat(s, format, saveOptions);
			}
		});
	}

	void saveType(Stream stream, MailMessageSaveType type) {
		this.saveWithType(stream, type, this.getSaveOptions());
	}

	/**
	 * Saves MailMessage content to a stream in specified format.
	 * 
	 * 
	 * @param stream OutputStream
	 * @param savetype The MailMessageSaveType enum
	 */
	@Override
	public void save(java.io.OutputStream stream, MailMessageSaveType savetype) {
		com.aspose.email.private_.io.MessageSaver.execute(new com.aspose.email.private_.io.StreamAction(stream) {
			@Override
			public void run(Stream s) {
				saveType(s, savetype);
			}
		});
	}

	void saveWithType(Stream stream, MailMessageSaveType type, int saveOptions) {
		this.applyEvaluationNotice();

		if (type == MailMessageSaveType.getEmlFormat()) {
			this.writeEml(stream);
		} else if (type == MailMessageSaveType.getMHtmlFormat()) {
			this.prepareForSave(saveOptions).writeEml(stream);
		} else if (type == MailMessageSaveType.getOutlookMessageFormat()) {
			MapiMessage.fromMailMessage(this, 0).writeEml(stream);
		} else if (type == MailMessageSaveType.getOutlookMessageFormatUnicode()) {
			MapiMessage.fromMailMessage(this, 1).writeEml(stream);
		} else if (type == MailMessageSaveType.getEmlxFormat()) {
			this.writeEmlx(stream);
		} else {
			throw new MailException("Export to this format is not supported.");
		}
	}

	/**
	 * Saves MailMessage content to IO.Stream in specified format.
	 * 
	 * 
	 * @param stream OutputStream
	 * @param savetype The MailMessageSaveType enum
	 * @param saveOptions Represents type of the saving file
	 */
	public void save(java.io.OutputStream stream, MailMessageSaveType savetype, int saveOptions) {
		com.aspose.email.private_.io.MessageSaver.execute(new com.aspose.email.private_.io.StreamAction(stream) {
			@Override
			public void run(Stream s) {
				saveWithType(s, savetype, saveOptions);
			}
		});
	}

	private void writeEmlx(Stream stream) {
		long start = stream.getPosition();
		// EMLX output begins with a length line. Ten bytes are skipped here and the EML is written
		// after them. The gap is filled afterwards, so the stream has to support setting its
		// position.
		int len = 10;
		// reserve room for the length line written afterwards
		stream.setPosition(stream.getPosition() + len);
		writeEml(stream);

		// The count covers only the EML bytes, not the ten reserved ones; 1234 bytes of message
		// give "000001234".
		String lenStr = com.aspose.ms.System.StringHelper.format("{0:D9}",
				new Object[] { Long.valueOf(stream.getPosition() - start - len) });

		stream.setPosition(start);
		// Exactly nine characters are written, so the count plus the newline fill the ten reserved
		// bytes.
		stream.write(Context.SEVEN_BIT.encode(lenStr), 0, len - 1);
		stream.writeByte((byte) '\n');
		stream.seek(0L, 2);
	}

	/**
	 * Saves MailMessage content to Disk in specified format.
	 * 
	 * 
	 * @param fileName String The filename.
	 * @param savetype The MailMessageSaveType enum
	 */
	@Override
	public void save(String fileName, MailMessageSaveType savetype) {
		save(fileName, savetype, this.getSaveOptions());
	}

	/**
	 * Saves MailMessage content to Disk in specified format.
	 * 
	 * 
	 * @param fileName String The filename.
	 * @param savetype The MailMessageSaveType enum
	 * @param saveOptions Represents type of the saving file
	 */
	public void save(String fileName, MailMessageSaveType savetype, int saveOptions) {
		com.aspose.email.system.io.FileStream file = new com.aspose.email.system.io.FileStream(fileName, 2);
		try {
			saveWithType(file, savetype, saveOptions);
		} finally {
			if (file != null) {
				file.close();
			}
		}
	}

	/**
	 * Saves MailMessage content to Disk in specified format.
	 * 
	 * 
	 * @param fileName String The filename.
	 * @param format MessageFormat Gets the format of the stream
	 */
	public void save(String fileName, MessageFormat format) {
		this.save(fileName, format, this.getSaveOptions());
	}

	/**
	 * Saves MailMessage content to Disk in specified format.
	 * 
	 * 
	 * @param fileName String The filename.
	 * @param format MessageFormat Gets the format of the stream
	 * @param saveOptions Represents type of the saving file
	 */
	public void save(String fileName, MessageFormat format, int saveOptions) {
		this.save(fileName, format.toSaveType(), saveOptions);
	}

	/**
	 * Adds an alternate view to the MailMessage instance.
	 * 
	 * 
	 * @param view AlternateView The alternate view.
	 */
	public void addAlternateView(AlternateView view) {
		if (view == null) {
			throw new com.aspose.email.ms.System.IllegalArgumentException("view");
		}
		getAlternateViews().add(view);
	}

	/**
	 * Adds an attachment to the MailMessage instance.
	 * 
	 * 
	 * @param attachment The attachment
	 */
	public void addAttachment(Attachment attachment) {
		if (attachment == null) {
			throw new com.aspose.email.ms.System.IllegalArgumentException("attachment");
		}

		getAttachments().add(attachment);
	}

	/**
	 * Releases all resources used by this instance.
	 */
	@Override
	public void dispose() {
		dispose(true);
	}

	/**
	 * Returns an enumerator that iterates through a collection.
	 */
	@Override
	public Iterator<MailMessage> iterator() {
		return new MailMessageIterator(this);
	}

	private static class MailMessageIterator implements Iterator {

		public MailMessageIterator(MailMessage message) {
			this.message = message;
			consumed = false;
		}

		@Override
		public boolean hasNext() {
			// hasNext() answers true exactly once and records that it did. next() does not check
			// this and always returns the message, so a for-each loop yields the message a single
			// time.
			if (!consumed) {
				consumed = true;
				return true;
			}

			return false;
		}

		@Override
		public void remove() {
			throw new UnsupportedOperationException();
		}

		@Override
		public Object next() {
			return this.getMessage();
		}

		public MailMessage getMessage() {
			return message;
		}

		private MailMessage message;
		private boolean consumed;
	}

	void copyHeadersFrom(MailMessageHeaders source) {
		headers.copyFrom(source);
	}

	void parseMime(Stream stream) {
		initFromMime(new MimeParser(stream).parseTopLevelBody());
	}

	/**
	 * Only the header snapshot is written, closed as a header block; no body is included.
	 */
	String toMimeString() {
		TextBuffer sb = new TextBuffer();
		try {
			MimeWriter bufferWriter = new MimeWriter(sb);
			bufferWriter.writeHeaders(headers.getHeaderSnapshot());
			bufferWriter.finishHeaders();
			bufferWriter.flush();
			return sb.toString();
		} finally {
			if (sb != null) {
				sb.close();
			}
		}
	}

	void touch() {
	}

	void writeMessage(MimeWriterBase writer, boolean includeKnownHeaders) {
		// prepareMime builds the part tree and stores it on headers before they are written.
		prepareMime();
		headers.writeTo(writer, includeKnownHeaders);
	}

	protected void dispose(boolean disposing) {
		// Only the first call with disposing true releases anything. After it, the collection
		// getters throw ObjectDisposedException.
		if (disposing && !disposed) {
			disposed = true;

			if (alternateViews != null) {
				alternateViews.dispose();
			}
			if (attachments != null) {
				attachments.dispose();
			}
			if (this.preparedView != null) {
				this.preparedView.dispose();
			}
		}
	}

	private static void applyCodePage(MapiMessage message) {
		byte[] rtf = message.getPropertyBytes(MapiPropertyTag.PR_RTF_DECOMPRESSED);
		if (rtf == null) {
			return;
		}

		// "\\deflang" is eight characters long, so adding 8 points at the digits after it. A miss
		// gives -1 + 8 = 7, and a hit at offset 0 gives 8; both fail the check below and leave
		// every code page unchanged.
		int deflangPos = ByteSearch.indexOfString(rtf, "\\deflang") + 8;
		if (deflangPos <= 8) {
			return;
		}

		int begin = deflangPos;
		// The language id runs up to the next backslash, so "\deflang123\f0" yields "123".
		int end = ByteSearch.indexOfStringFrom(rtf, "\\", begin);

		int[] parsed = new int[] { 0 };
		IntegerParser.tryParseInt(ByteSearch.bytesToString(rtf, begin, end - begin), parsed);
		int languageId = parsed[0];

		// A language id of 0 keeps the message code page. Recipients and attachments are still set
		// to the message code page below.
		if (languageId != 0) {
			Culture culture = new Culture(languageId);
			message.codePage = culture.getTextInfo().getAnsiCodePage();
		}

		Iterator<MapiRecipient> iterator = message.getRecipients().iterator();

		while (iterator.hasNext()) {
			MapiRecipient recipient = iterator.next();
			recipient.codePage = message.getCodePage();
		}

		Iterator<MapiAttachment> attcIterator = message.getAttachments().iterator();

		while (attcIterator.hasNext()) {
			MapiAttachment attachment = attcIterator.next();
			attachment.codePage = message.getCodePage();
		}
	}

	private static void applyInlineResources(MailMessage[] arrMsg) {
		String msgText = arrMsg[0].getHtmlBody();
		Iterable mc = RegexHelper.findMatches(msgText, "(src=|href=)\".+?\"", 0);
		Iterator<LinkedResource> attachmentEnumerator = arrMsg[0].linkedResources.iterator();
		while (attachmentEnumerator.hasNext()) {
			LinkedResource resource = attachmentEnumerator.next();
			if (resource.getBaseUriValue() == null)
				continue;

			if (resource.getBaseUriValue().isAbsolute()) {
				if (resource.getBaseUriValue().getOriginalString().startsWith("file:")) {
					String attachmentFileName = "";

					Iterator<Match> matchEnumerator = mc.iterator();
					while (matchEnumerator.hasNext()) {
						Match m = matchEnumerator.next();

						if (com.aspose.ms.System.StringHelper.isNullOrEmpty(m.group()))
							continue;

						// A match is either src="..." or href="...". Dropping the first five
						// characters and the last one removes src=" or href= and the closing
						// quote, and trimStart then removes the quote that href leaves. Both
						// src="a.png" and href="a.png" give a.png.
						attachmentFileName = m.group().substring(5, 5 + (m.group().length() - 6));
						attachmentFileName = com.aspose.ms.System.StringHelper.trimStart(attachmentFileName,
								'"');
						// The first match whose name appears in the resource URI wins. If none
						// matches, attachmentFileName ends as "" and the body text is not
						// rewritten for this resource, though its content id still changes below.
						if (resource.getBaseUriValue().getUriString().indexOf(attachmentFileName) != -1)
							break;
						attachmentFileName = "";
					}

					String contentId = resource.getContentId();
					contentId = contentId.toUpperCase().replace("-", "");
					resource.setContentId(com.aspose.ms.System.StringHelper
							.concat(new String[] {
									resource.getBaseUriValue().getSegments()[resource.getBaseUriValue().getSegments().length
											- 1],
									"@", contentId.substring(0, 8), ".", contentId.substring(9, 17) }));

					if (!com.aspose.ms.System.StringHelper.equals(attachmentFileName, "")) {
						msgText = arrMsg[0].replaceContentIdReference(msgText, resource, attachmentFileName);
					}

					resource.setBaseUriValue((com.aspose.email.ms.System.BaseUri) null);
				}
			} else {
				if (resource.getPart() == null)
					continue;

				if (resource.getPart().getContentDisposition() == null)
					continue;

				// Relative resources are rewritten only when the part's Content-Disposition file
				// name equals the base URI exactly. Unlike the absolute branch, every matching
				// reference is replaced, not just the first.
				if (!com.aspose.ms.System.StringHelper
						.equals(resource.getPart().getContentDisposition().getFileName(),
								resource.getBaseUriValue().getUriString()))
					continue;

				Iterator<Match> matchEnumerator = mc.iterator();
				while (matchEnumerator.hasNext()) {
					Match m = matchEnumerator.next();

					if (com.aspose.ms.System.StringHelper.isNullOrEmpty(m.group()))
						continue;

					String attachmentFileName = m.group().substring(5, 5 + (m.group().length() - 6));
					attachmentFileName = com.aspose.ms.System.StringHelper.trimStart(attachmentFileName, '"');
					if (com.aspose.ms.System.StringHelper.indexOf(
							resource.getBaseUriValue().getUriString(), attachmentFileName,
							com.aspose.email.ms.System.StringComparison.OrdinalIgnoreCase) != -1) {
						msgText = arrMsg[0].replaceContentIdReference(msgText, resource, attachmentFileName);
					}
				}
			}
		}

		// All views are dropped and the rewritten html is registered again through setHtmlBody.
		// The message therefore leaves this method with a single text/html view.
		arrMsg[0].getAlternateViews().clear();
		arrMsg[0].setHtmlBody(msgText);
	}

	private static void addHeaders(SinglePart part, HeaderCollection headers) {
		if (part == null) {
			throw new com.aspose.email.ms.System.IllegalArgumentException("part");
		}
		if (headers == null) {
			throw new com.aspose.email.ms.System.IllegalArgumentException("headers");
		}

		Iterator keyIterator = part.getHeaders().getAllKeys().iterator();

		while (keyIterator.hasNext()) {
			String headerName = (String) keyIterator.next();
			switch (MailMessage.mediaTypeIndex.indexOf(headerName.toLowerCase())) {
				// The view keeps its own content type and transfer encoding. Only the first value
				// of each other header is copied.
				case 9: // content-type
				case 10: // content-transfer-encoding
					break;
				default:
					if (HeaderKeys.isKnownKey(headerName)) {
						headers.setHeaderValue(headerName, part.getHeaders().getFirstValue(headerName));
					} else {
						headers.translateHeaderValue(headerName, part.getHeaders().getFirstValue(headerName));
					}
			}
		}

	}

	private void resetTnefContent() {
		if (getTnefConverter() == null) {
			return;
		}

		// For a converter marked modified, only the collections are cleared. prepareMime then
		// writes the converter itself as the body.
		if (getTnefConverter().modified) {
			attachments.clear();
			alternateViews.clear();
			return;
		}

		// The converter must take the current attachments and RTF view before both collections are
		// cleared. The result is added back as one application/ms-tnef attachment named after the
		// converter.
		getTnefConverter().updateAttachments(attachments);
		getTnefConverter().updateRtfBody(alternateViews);
		attachments.clear();
		alternateViews.clear();
		com.aspose.email.system.io.MemoryStream stream = new com.aspose.email.system.io.MemoryStream();
		getTnefConverter().writeTo(stream);
		attachments
				.add(new Attachment(stream, getTnefConverter().attachmentName, "application/ms-tnef"));
	}

	private void resetFields() {
		this.alternateViews = new AlternateViewCollection();
		this.attachments = new AttachmentCollection();
		this.linkedResources = new LinkedResourceCollection();
		this.preparedView = null;

		this.body = null;
		this.htmlBody = null;
		this.textBody = null;
		this.bodyEncoding = null;
		this.bodyHtml = false;
		this.signed = false;
		this.disposed = false;
		this.headers = null;
		this.deliveryNotificationOptions = 0;
	}

	private void applyEvaluationNotice() {
		if (LicenseManager.getLicenseType() == LicenseType.Evaluation) {
			// getSubject returns "" when no subject is set, so the suffix is also added to an
			// empty subject.
			if (getSubject().endsWith("(Aspose.Email Evaluation)") == false) {
				setSubject(com.aspose.ms.System.StringHelper
						.concat(new String[] { getSubject(), "(Aspose.Email Evaluation)" }));
			}

			final String evaluationMessage = "This is an evaluation copy of Aspose.Email for .NET.";
			final String eulaMessage = "View EULA Online";
			final String eulaUrl = "http://www.eula.example/corporate/purchase/end-user-license-agreement.aspx";

			if (bodyHtml && (htmlBody != null)) {
				String evaluationVersionTag = com.aspose.ms.System.StringHelper.format(
						"<br><center>{0}</center><br><a href=\"{1}\"><center>{2}</center></a><hr>",
						new Object[] { evaluationMessage, eulaUrl, eulaMessage });
				int bodyTagIndex = com.aspose.ms.System.StringHelper.indexOf(htmlBody, "<body",
						com.aspose.email.ms.System.StringComparison.OrdinalIgnoreCase);

				// The tag goes right after the '>' that closes the <body ...> tag, so "<html><body
				// class=x>Hi" becomes "<html><body class=x><br><center>...". With no '>' after
				// <body, it is inserted six characters in.
				if ((bodyTagIndex > 0) && (htmlBody.contains(evaluationVersionTag) == false)) {
					int rightAngleBracketIndex = com.aspose.ms.System.StringHelper.indexOfFrom(htmlBody, ">",
							bodyTagIndex, com.aspose.email.ms.System.StringComparison.OrdinalIgnoreCase);
					setHtmlBody(rightAngleBracketIndex > 0
							? com.aspose.ms.System.StringHelper.insertAt(htmlBody, rightAngleBracketIndex + 1,
									evaluationVersionTag)
							: com.aspose.ms.System.StringHelper.insertAt(htmlBody, bodyTagIndex + 6,
									evaluationVersionTag));
				} else if ((bodyTagIndex == -1) && (htmlBody.contains(evaluationVersionTag) == false)) {
					setHtmlBody(com.aspose.ms.System.StringHelper.insertAt(htmlBody, 0, evaluationVersionTag));
				} else if (htmlBody.length() == 0) {
					setHtmlBody(com.aspose.ms.System.StringHelper.format("<html><body>{0}</body></html>",
							new Object[] { evaluationVersionTag }));
				}
			}

			// getTextBody falls back to converted html, so the text notice is also built when only
			// an html body exists, and textBody is then set explicitly.
			String textContent = this.getTextBody();
			if ((textContent != null) && (textContent.contains(evaluationMessage) == false)) {
				String evaluationVersionTag = com.aspose.ms.System.StringHelper.format("{0} {1} {2}: {3}",
						new Object[] { evaluationMessage, Environment.newLine, eulaMessage, eulaUrl });
				textBody = com.aspose.ms.System.StringHelper.format(
						"{0}{1}------------------------------{1}{1}{2}",
						new Object[] { evaluationVersionTag, Environment.newLine, textContent });
				for (Iterator alternateViewEnumerator = getAlternateViews().iterator(); alternateViewEnumerator
						.hasNext();) {
					AlternateView view = (AlternateView) alternateViewEnumerator.next();
					if ((view.getContentType() == null)
							|| (com.aspose.ms.System.StringHelper.equalsIgnoreCase(
									view.getContentType().getMediaType(), "text/plain",
									com.aspose.email.ms.System.StringComparison.OrdinalIgnoreCase) == false)) {
						continue;
					}

					boolean invalidEncoding;
					Context context[] = new Context[] { null };
					// A text/plain view whose charset has no encoder is relabelled utf-8 before
					// the notice text is written into it.
					invalidEncoding = ((view.getContentType().getCharSet() != null)
							&& (CodePage.tryGetEncoderByName(view.getContentType().getCharSet(), context) == false));
					Context resolvedContext = context[0];
					if (invalidEncoding) {
						view.getContentType().setCharSet("utf-8");
					}

					view.setTextContent(textBody, view.getContentType());
				}

				// With no views at all, setTextBody registers a text/plain view that holds the
				// notice.
				if (getAlternateViews().size() == 0) {
					setTextBody(textBody);
				}
			}
		}
	}

	/**
	 * The switch statements in this class select on the position of a media type or header name in
	 * this list. Entries must keep their order, because inserting or removing one shifts every
	 * case label after it. Lookups pass lower-cased strings, and a value not in the list falls to
	 * the default branch.
	 */
	private final static com.aspose.email.internal.runtime.StringSwitchMap mediaTypeIndex = new com.aspose.email.internal.runtime.StringSwitchMap(
			"application/x-pkcs7-mime",
			"application/pkcs7-mime", "multipart/signed", "application/pkcs7-signature",
			"application/x-pkcs7-signature", "multipart/related", "multipart/alternative", "multipart/parallel",
			"multipart/mixed", "content-type", "content-transfer-encoding",
			"text/plain", "text/html", "application/ms-tnef", "message/delivery-status", "message/rfc822",
			"multipart/report", "multipart/appledouble", "application/octet-stream", "image/gif", "image/png",
			"image/jpeg");

	private void initFromMime(SecureMimePart mime) {
		headers = new MailMessageHeaders(mime.getHeaders());
		this.applyMime(mime);

		// A context already set before parsing wins over the one found in the MIME data.
		if (this.preferredContext == null) {
			this.preferredContext = mime.getContext();
		}
	}

	private void addParts(MimeHeaderEncoder part) {
		if ((part == null) || (TypeCaster.cast(part, MultipartBody.class) == null)) {
			return;
		}

		this.registerBoundary(TypeCaster.cast(part, MultipartBody.class));
		ArrayList parts = ((MultipartBody) part).getSubParts();
		if ((parts == null) || (parts.size() < 1)) {
			return;
		}

		Iterator<?> iter = parts.iterator();
		ContentType contentType;

		while (iter.hasNext()) {
			SinglePart subPart = (SinglePart) (MimeHeaderEncoder) iter.next();
			if (subPart.getContentType() != null) {
				contentType = subPart.getContentType();
			} else {
				contentType = new ContentType("application/octet-stream");
				subPart.setContentType(contentType);
			}

			String mediaType = contentType.getMediaType().toLowerCase();
			switch (mediaTypeIndex.indexOf(mediaType)) {
				case 5: { // multipart/related
					AlternateView view = new AlternateView();
					this.addLinkedParts(subPart, view);
					// The related view is kept only if one of its parts gave it content.
					if ((view.getContentStream() != null) && (view.getContentStream().getLength() > 0L)) {
						this.getAlternateViews().add(view);
					}
				}
				break;

				case 8: // multipart/mixed
					this.addMultipartParts(subPart, true);
					break;

				case 11: // text/plain
					this.setTextPart(subPart, false, null);
					break;

				case 12: // text/html
					this.setHtmlPart(subPart, false, null);
					break;

				default:
					// The Content-Disposition test compares the whole raw header to "attachment",
					// so a value carrying parameters does not match here. Application types with a
					// name parameter are also attachments.
					if ((subPart.getHeaders().containsKey("Content-Disposition")
							&& "attachment".equals(subPart.getHeaders().get_Item("Content-Disposition")))
							|| (mediaType.startsWith("application/")
									&& !com.aspose.ms.System.StringHelper.isNullOrEmpty(contentType.getName()))) {
						this.getAttachments().add(new Attachment(subPart));
					} else {
						this.getAlternateViews().add(new AlternateView(subPart));
					}
					break;
			}
		}
	}

	private String readBodyPart(SinglePart part, boolean includeHeaders, AlternateView view) {
		String body = null;

		// An attachment disposition turns the part into an attachment only when no target view is
		// given. The method then returns null, so the caller's body field stays unset and a later
		// part can fill it.
		if (view == null) {
			ContentDisposition disposition = part.getContentDisposition();
			if ((disposition != null) && com.aspose.ms.System.StringHelper.equalsIgnoreCase(
					disposition.getDispositionType(), "attachment",
					com.aspose.email.ms.System.StringComparison.OrdinalIgnoreCase)) {
				addAttachmentPart(part, includeHeaders);
				return body;
			}
		}

		// A part with no content stream, or an empty one, gives null and adds no view.
		if ((part.getContentStream() != null) && (part.getContentStream().getLength() != 0L)) {
			ContentType contentType = part.getContentType();
			// Charset order: the load-options context from HeaderCache first, then the part's
			// charset, then the charset of an encoded-word in the Subject header, then
			// Context.DEFAULT. When a cached context exists, the part charset is never consulted.
			Context cachedContext = HeaderCache.context;
			Context[] resolved = new Context[] { cachedContext };
			boolean charsetUnknown = (cachedContext == null) && ((contentType == null)
					|| !CodePage.tryGetEncoderByName(contentType.getCharSet(), resolved));
			Context bodyEncoding = resolved[0];
			if (charsetUnknown) {
				/*!
				 * The content type doesn't define message charset. Looks for the
				 * subject header and check if the subject contains encoded
				 * region where the charset is defined.
				 */
				String cp;
				String subject;
				int posEnc;
				int posStopEnc;

				if ((this.getHeaders() != null) && this.getHeaders().containsKey("Subject")) {
					subject = this.getHeaders().get_Item("Subject");

					// For a subject like "=?koi8-r?B?...?=" the text between "=?" and the next "?"
					// is "koi8-r". An unknown name there falls back to Context.DEFAULT.
					posEnc = com.aspose.ms.System.StringHelper.indexOf(subject, "=?",
							com.aspose.email.ms.System.StringComparison.OrdinalIgnoreCase);

					if (posEnc != -1) {
						posEnc += 2;
						posStopEnc = com.aspose.ms.System.StringHelper.indexOfFrom(subject, "?", posEnc,
								com.aspose.email.ms.System.StringComparison.OrdinalIgnoreCase);
						if (posStopEnc != -1) {
							cp = subject.substring(posEnc, posEnc + (posStopEnc - posEnc));
							resolved[0] = bodyEncoding;
							boolean subjectCharsetUnknown = !CodePage.tryGetEncoderByName(cp, resolved);
							bodyEncoding = resolved[0];
							if (subjectCharsetUnknown) {
								bodyEncoding = Context.DEFAULT;
							}
						}
					}
				}

				if (bodyEncoding == null) {

					bodyEncoding = Context.DEFAULT;
				}
			}

			/*
			 * General body reading code.
			 */
			if ((bodyEncoding.getCodePage() == 50220) && hasHighBitBytes(part.getContentStream())) {
				// A part labelled with code page 50220 that contains any byte with the high bit
				// set is decoded with code page 932 instead.
				bodyEncoding = Context.fromCodePage(932);
			}

			part.rewind();
			ContentReader reader = new ContentReader(part.getContentStream(), bodyEncoding);

			try {
				body = reader.readAll();
				// With includeHeaders, one trailing CRLF or one lone LF is removed, so "Hi\r\n"
				// becomes "Hi"; nothing else is trimmed.
				if (includeHeaders && !com.aspose.ms.System.StringHelper.isNullOrEmpty(body)) {
					if (body.endsWith("\r\n")) {
						body = body.substring(0, 0 + (body.length() - 2));
					} else if (body.charAt(body.length() - 1) == '\n') {
						body = body.substring(0, 0 + (body.length() - 1));
					}
				}
			} finally {
				if (reader != null) {
					reader.close();
				}
			}

			// An empty body adds no view. Otherwise the part's headers, except Content-Type and
			// Content-Transfer-Encoding, are copied onto the view's part.
			if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(body)) {
				if (view == null) {
					view = AlternateView.createAlternateViewFromString(body, contentType);
					addHeaders(part, view.getPart().headers);
					this.getAlternateViews().add(view);
				} else {
					view.setTextContent(body, contentType);
					addHeaders(part, view.getPart().headers);
				}
			}
		}

		return body;
	}

	/**
	 * Reads the stream while scanning and always leaves it at position 0, whether or not a
	 * high-bit byte was found.
	 */
	private boolean hasHighBitBytes(Stream stream) {
		int value;
		while ((value = stream.read()) != -1) {
			if ((value & 0x80) > 0) {
				stream.setPosition(0L);
				return true;
			}
		}
		stream.setPosition(0L);
		return false;
	}

	private void applyMime(SecureMimePart mime) {
		if (mime == null) {
			throw new com.aspose.email.ms.System.IllegalArgumentException("mime");
		}

		this.registerBoundary(mime);

		signed = mime.isSecureMime();

		ContentType contentType;
		if (mime.getContentType() != null) {
			contentType = mime.getContentType();
		} else {
			// A top part without a content type is treated as text/plain. The type is also set on
			// the part so later steps see it.
			contentType = new ContentType("text/plain");
			mime.setContentType(contentType);
		}

		String mediaType = contentType.getMediaType().toLowerCase();

		switch (mediaTypeIndex.indexOf(mediaType)) {
			case 1: // application/pkcs7-mime
				this.addAttachmentPart((SinglePart) mime, true);
				break;

			case 5: // multipart/related
				this.addRelatedParts(mime);
				break;

			case 6: // multipart/alternative
				this.addParts(mime);
				break;

			case 7: // multipart/parallel
			case 8: // multipart/mixed
				// An empty mixed or parallel multipart with an attachment disposition is kept as
				// one attachment instead of being walked.
				if ((mime.getSubParts() != null) && (mime.getSubParts().size() == 0)
						&& (mime.getContentDisposition() != null) && "attachment".equals(mime.getContentDisposition().getDispositionType())) {
					this.addAttachmentPart((SinglePart) mime, true);
				} else {
					this.addMultipartParts(mime, true);
				}
				break;

			case 11: // text/plain
				this.setTextPart(mime, true, null);
				break;

			case 12: // text/html
				this.setHtmlPart(mime, true, null);
				break;

			case 13: // application/ms-tnef
				this.parseTnefPart((SinglePart) mime);
				break;

			default:
				if (mediaType.startsWith("multipart/")) {
					this.addMultipartParts(mime, true);
				} else if (mediaType.startsWith("text/")) {
					this.setTextPart(mime, true, null);
				} else {
					this.addAttachmentPart((SinglePart) mime, true);
				}
				break;
		}
	}

	private void setHtmlPart(SinglePart part, boolean includeHeaders, AlternateView view) {
		if (part == null) {
			return;
		}

		// The first html part becomes the body and any later one is stored as an attachment.
		// bodyHtml is set only when the body read is non-empty.
		if (this.htmlBody == null) {
			this.htmlBody = this.readBodyPart(part, includeHeaders, view);
			if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(this.htmlBody)) {
				this.bodyHtml = true;
			}
		} else {
			this.addAttachmentPart(part, includeHeaders);
		}
	}

	private void setTextPart(SinglePart part, boolean includeHeaders, AlternateView view) {
		if (part == null) {
			return;
		}

		// The first text part becomes the text body and any later one is stored as an attachment.
		if (this.textBody == null) {
			this.textBody = this.readBodyPart(part, includeHeaders, view);
		} else {
			this.addAttachmentPart(part, includeHeaders);
		}
	}

	private void parseTnefPart(SinglePart part) {
		if (part == null) {
			throw new com.aspose.email.ms.System.IllegalArgumentException("part");
		}

		part.rewind();
		com.aspose.email.internal.io.BinaryReader reader = new com.aspose.email.internal.io.BinaryReader(part.getContentStream());

		try {
			byte[] tnefData = new byte[(int) (reader.getBaseStream().getLength())];
			reader.read(tnefData, 0, tnefData.length);
			// The converter is marked modified after its content is applied. A later save then
			// writes the converter's bytes, not the attachments and views it produced, through
			// resetTnefContent and prepareMime.
			if (TnefConverter.isTnef(part) && !this.preserveTnef) {
				TnefConverter tnefConverter = new TnefConverter(new com.aspose.email.system.io.MemoryStream(tnefData));
				this.applyTnefConverter(tnefConverter);
				tnefConverter.modified = true;
				this.tnefConverter = tnefConverter;
			}
		} finally {
			if (reader != null) {
				reader.close();
			}
		}
	}

	private void registerBoundary(MimeHeaderEncoder part) {
		// Each non-empty boundary is recorded once, in the order first met while parsing.
		// prepareMime uses the list when original boundaries are preserved.
		if ((part.getContentType() != null)
				&& !com.aspose.ms.System.StringHelper.isNullOrEmpty(part.getContentType().getBoundary())
				&& !boundaries.contains(part.getContentType().getBoundary())) {
			boundaries.add(part.getContentType().getBoundary());
		}
	}

	private void addTnefParts(MimeHeaderEncoder part) {
		if ((part == null) || (TypeCaster.cast(part, MultipartBody.class) == null)) {
			return;
		}

		registerBoundary(TypeCaster.cast(part, MultipartBody.class));
		ArrayList parts = ((MultipartBody) part).getSubParts();
		if ((parts == null) || (parts.size() < 1)) {
			return;
		}

		ContentType contentType;

		for (int i = 0; i < parts.size(); i++) {
			if (((MimeHeaderEncoder) parts.get(i)).getContentType() != null) {
				contentType = ((MimeHeaderEncoder) parts.get(i)).getContentType();
			} else {
				// Here a missing content type defaults to text/plain, unlike the
				// application/octet-stream default used elsewhere.
				contentType = new ContentType("text/plain");
				((MimeHeaderEncoder) parts.get(i)).setContentType(contentType);
			}

			String mediaType = contentType.getMediaType().toLowerCase();
			switch (mediaTypeIndex.indexOf(mediaType)) {
				case 14: // message/delivery-status
					getAttachments().add(new Attachment((SinglePart) parts.get(i)));
					break;

				case 15: // message/rfc822
					getAttachments().add(new Attachment((SinglePart) parts.get(i)));
					break;

				case 11: // text/plain
					this.setTextPart(TypeCaster.cast(parts.get(i), SinglePart.class), false, null);
					break;
				// Report sub-parts other than delivery status, rfc822 and plain text are not kept.
				default:
					break;
			}
		}
	}

	private void addMultipartParts(MimeHeaderEncoder part, boolean includeHeaders) {
		if ((part == null) || (TypeCaster.cast(part, MultipartBody.class) == null)) {
			return;
		}

		this.registerBoundary(TypeCaster.cast(part, MultipartBody.class));
		ArrayList parts = ((MultipartBody) part).getSubParts();
		if ((parts == null) || (parts.size() < 1)) {
			return;
		}

		ContentType contentType;

		// The first sub-part is treated as the body: text, html, a related tree or an alternative
		// tree. Every later part is classified as an attachment, a linked resource or a further
		// text part.
		if (((MimeHeaderEncoder) parts.get(0)).getContentType() != null) {
			contentType = ((MimeHeaderEncoder) parts.get(0)).getContentType();
		} else {
			contentType = new ContentType("application/octet-stream");
			((MimeHeaderEncoder) parts.get(0)).setContentType(contentType);
		}

		String mediaType = contentType.getMediaType().toLowerCase();

		switch (mediaTypeIndex.indexOf(mediaType)) {
			case 5: // multipart/related
				this.addRelatedParts((MimeHeaderEncoder) parts.get(0));
				break;

			case 6: // multipart/alternative
				this.addParts((MimeHeaderEncoder) parts.get(0));
				break;

			case 11: // text/plain
				this.setTextPart(TypeCaster.cast(parts.get(0), SinglePart.class), false, null);
				break;

			case 12: // text/html
				this.setHtmlPart(TypeCaster.cast(parts.get(0), SinglePart.class), false, null);
				break;

			case 16: // multipart/report
				this.addTnefParts((MimeHeaderEncoder) parts.get(0));
				break;

			case 8: // multipart/mixed
				this.addMultipartParts((MimeHeaderEncoder) parts.get(0), false);
				break;

			default:
				if (mediaType.startsWith("text/")) {
					this.setTextPart(TypeCaster.cast(parts.get(0), SinglePart.class), false, null);
				} else {
					this.addAttachmentPart(TypeCaster.cast(parts.get(0), SinglePart.class), includeHeaders);
				}
				break;
		}

		for (int i = 1; i < parts.size(); i++) {
			if (((MimeHeaderEncoder) parts.get(i)).getContentType() != null) {
				contentType = ((MimeHeaderEncoder) parts.get(i)).getContentType();
			} else {
				contentType = new ContentType("application/octet-stream");
				((MimeHeaderEncoder) parts.get(i)).setContentType(contentType);
			}

			mediaType = contentType.getMediaType().toLowerCase();
			switch (mediaTypeIndex.indexOf(mediaType)) {
				case 5: // multipart/related
				case 6: // multipart/alternative
				case 7: // multipart/parallel
				case 8: // multipart/mixed
				case 17: { // multipart/appledouble
					// Nested multiparts after the first part are flattened one level, so each of
					// their direct sub-parts becomes an attachment.
					ArrayList subParts = ((MultipartBody) parts.get(i)).getSubParts();
					if ((subParts != null) && (subParts.size() >= 1)) {
						Iterator<?> iter = subParts.iterator();
						while (iter.hasNext()) {
							this.addAttachmentPart((SinglePart) (MimeHeaderEncoder) iter.next(), false);
						}
					}
				}
				break;

				case 11: // text/plain
					// A later text/plain part is an attachment when its raw Content-Disposition
					// header is exactly "attachment" or it has a name parameter. Otherwise it goes
					// to setTextPart, which also stores it as an attachment once a text body
					// exists.
					if ((((MimeHeaderEncoder) parts.get(i)).getHeaders().containsKey("Content-Disposition")
							&& "attachment"
									.equals(((MimeHeaderEncoder) parts.get(i)).getHeaders()
											.get_Item("Content-Disposition")))
							|| !com.aspose.ms.System.StringHelper
									.isNullOrEmpty(((MimeHeaderEncoder) parts.get(i)).getContentType().getName())) {
						getAttachments().add(new Attachment(TypeCaster.cast(parts.get(i), SinglePart.class)));
					} else {
						this.setTextPart(TypeCaster.cast(parts.get(i), SinglePart.class), false, null);
					}
					break;

				default:
					final SinglePart part2 = TypeCaster.cast(parts.get(i), SinglePart.class);
					if (part2 != null) {
						// A part with a Content-ID becomes a linked resource when it is marked
						// inline, or when the html body already read contains src="cid:ID" with
						// the angle brackets stripped from the id. This test depends on the first
						// part having set htmlBody before this loop runs.
						if ((part2.getContentId() != null)
								&& (((part2.getContentDisposition() != null)
										&& part2.getContentDisposition().getInline())
										|| ((htmlBody != null) && htmlBody.contains(com.aspose.ms.System.StringHelper.format(
												"src=\"cid:{0}\"", new Object[] { com.aspose.ms.System.StringHelper.trimEnd(
														com.aspose.ms.System.StringHelper
																.trimStart(part2.getContentId(), '<'),
														'>') }))))) {
							this.getLinkedResources().add(new LinkedResource(part2));
						} else {
							this.addAttachmentPart(TypeCaster.cast(parts.get(i), SinglePart.class), false);
						}
					}
					break;
			}
		}
	}

	private void addLinkedParts(MimeHeaderEncoder part, AlternateView view) {
		if ((part == null) || (TypeCaster.cast(part, MultipartBody.class) == null)) {
			return;
		}

		this.registerBoundary(TypeCaster.cast(part, MultipartBody.class));
		MultipartBody multiPart = (MultipartBody) part;
		ArrayList parts = multiPart.getSubParts();
		if ((parts == null) || (parts.size() < 1)) {
			return;
		}

		Iterator<?> iter = parts.iterator();
		ContentType contentType;
		MimeHeaderEncoder subPart;

		while (iter.hasNext()) {
			subPart = (MimeHeaderEncoder) iter.next();
			if (subPart.getContentType() != null) {
				contentType = subPart.getContentType();
			} else {
				contentType = new ContentType("application/octet-stream");
				subPart.setContentType(contentType);
			}

			switch (mediaTypeIndex.indexOf(contentType.getMediaType().toLowerCase())) {
				case 11: // text/plain
					this.setTextPart((SinglePart) subPart, false, view);
					break;

				case 12: // text/html
					this.setHtmlPart((SinglePart) subPart, false, view);
					break;

				case 6: // multipart/alternative
					this.addParts(subPart);
					break;

				default: {
					// Resources that come after the text or html part of a related block attach to
					// that view. Those that come before it, while the view is still empty, go to
					// the message-level collection.
					if ((view.getContentStream() != null) && (view.getContentStream().getLength() > 0L)) {
						view.getLinkedResources().add(new LinkedResource((SinglePart) subPart));
					} else {
						this.getLinkedResources().add(new LinkedResource((SinglePart) subPart));
					}
				}
				break;
			}
		}
	}

	private void removeRtfView() {
		AlternateView existedView = null;

		// Only the first text/rtf view found is removed.
		Iterator<?> iter = getAlternateViews().iterator();
		AlternateView currentView = null;

		while (iter.hasNext()) {
			currentView = (AlternateView) iter.next();
			if ((currentView != null) && (com.aspose.ms.System.StringHelper.compare(
					currentView.getContentType().getMediaType(), "text/rtf",
					com.aspose.email.ms.System.StringComparison.OrdinalIgnoreCase) == 0)) {
				existedView = currentView;
				break;
			}
		}

		if (existedView != null) {
			getAlternateViews().remove(existedView);
		}
	}

	private void addRelatedParts(MimeHeaderEncoder part) {
		if ((part == null) || (TypeCaster.cast(part, MultipartBody.class) == null)) {
			return;
		}

		this.registerBoundary(TypeCaster.cast(part, MultipartBody.class));
		MultipartBody multiPart = (MultipartBody) part;
		ArrayList parts = multiPart.getSubParts();
		if ((parts == null) || (parts.size() < 1)) {
			return;
		}

		Iterator<?> iter = parts.iterator();
		ContentType contentType;
		MimeHeaderEncoder subPart;

		while (iter.hasNext()) {
			subPart = (MimeHeaderEncoder) iter.next();
			if (subPart.getContentType() != null) {
				contentType = subPart.getContentType();
			} else {
				contentType = new ContentType("application/octet-stream");
				subPart.setContentType(contentType);
			}

			String mediaType = contentType.getMediaType().toLowerCase();
			switch (mediaTypeIndex.indexOf(mediaType)) {
				case 11: // text/plain
					this.setTextPart((SinglePart) subPart, false, null);
					break;

				case 12: // text/html
					this.setHtmlPart((SinglePart) subPart, false, null);
					break;

				case 6: // multipart/alternative
					this.addParts(subPart);
					break;

				default:
					ContentDisposition dispositon = TypeCaster.cast(
							subPart.getHeaders().getFirstValue("Content-Disposition"),
							ContentDisposition.class);

					if (((dispositon == null) && mediaType.startsWith("application/"))
							|| ((dispositon != null)
									&& com.aspose.ms.System.StringHelper
											.equalsIgnoreCase(dispositon.getDispositionType(), "attachment",
													com.aspose.email.ms.System.StringComparison.OrdinalIgnoreCase))) {
						this.addAttachmentPart((SinglePart) subPart, false);
					} else {
						this.getLinkedResources().add(new LinkedResource((SinglePart) subPart));
					}
					break;
			}
		}
	}

	private String attachmentFileName(SinglePart part) {
		if (part == null) {
			throw new com.aspose.email.ms.System.IllegalArgumentException("part");
		}

		ContentType ct = part.getContentType();
		// Names count from the current number of attachments, so with two already present a text
		// part becomes "ATT00003.txt".
		String aName = com.aspose.ms.System.StringHelper.format("ATT{0:D5}",
				new Object[] { Integer.valueOf(this.attachments.size() + 1) });

		if (ct.getMediaType() != null) {
			switch (mediaTypeIndex.indexOf(ct.getMediaType().toLowerCase())) {
				case 11: // text/plain
					return com.aspose.ms.System.StringHelper.concat(new String[] { aName, ".txt" });

				case 18: // application/octet-stream
					return com.aspose.ms.System.StringHelper.concat(new String[] { aName, ".bin" });

				case 15: // message/rfc822
					if ((part.getContentStream() != null) && (part.getContentStream().getLength() > 0L)) {
						part.rewind();
						UnicodeHolder fname = null;
						try {
							HeaderCollection mailHeaders = new MimeParser(part.getContentStream()).readHeaders();
							part.rewind();
							// For an attached message, a readable header value from its own
							// headers replaces the ATTnnnnn stem. A failure to read those headers
							// is ignored and the generated stem stays.
							fname = TypeCaster.cast(mailHeaders.getFirstValue(HeaderKeys.getKey(29)),
									UnicodeHolder.class);
						} catch (java.lang.Exception e) {
							// Let it go.
						}

						if ((fname != null) && !com.aspose.ms.System.StringHelper.isNullOrEmpty(fname.getValue())) {
							aName = fname.getValue();
						}
					}

					return com.aspose.ms.System.StringHelper.concat(new String[] { aName, ".eml" });

				case 19: // image/gif
					return com.aspose.ms.System.StringHelper.concat(new String[] { aName, ".gif" });

				case 20: // image/png
					return com.aspose.ms.System.StringHelper.concat(new String[] { aName, ".png" });

				case 21: // image/jpeg
					return com.aspose.ms.System.StringHelper.concat(new String[] { aName, ".jpg" });

				default:
					// Other types use the subtype as extension, so "application/pdf" gives
					// "ATT00001.pdf". A media type without '/' gets ".dat".
					int pos = ct.getMediaType().indexOf('/');
					if (pos > -1) {
						return com.aspose.ms.System.StringHelper.concat(new String[] { aName, ".",
								ct.getMediaType().substring(pos + 1) });
					}

					return com.aspose.ms.System.StringHelper.concat(new String[] { aName, ".dat" });
			}
		}

		return com.aspose.ms.System.StringHelper.concat(new String[] { aName, ".dat" });
	}

	private void addAttachmentPart(SinglePart part, boolean dispositionProvided) {
		if (part == null) {
			return;
		}

		this.registerBoundary(part);

		Attachment attachment = null;

		if (dispositionProvided) {
			// When the part came with its own disposition, a new attachment is built from the raw
			// content and the content-type name, with the disposition file name as fallback.
			// Otherwise the part is wrapped as it is.
			attachment = new Attachment(part.getContentStream(), part.getContentType().getRawName());
			String contentSubject = part.getHeaders().get_Item(HeaderKeys.getKey(7));

			if (com.aspose.ms.System.StringHelper.isNullOrEmpty(attachment.getName())) {
				ContentDisposition cd = part.getContentDisposition();

				if ((cd != null) && !com.aspose.ms.System.StringHelper.isNullOrEmpty(cd.getFileName())) {
					attachment.setName(cd.getFileName());
				}
			}

			if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(contentSubject)) {
				attachment.getPart().getHeaders().set_Item(HeaderKeys.getKey(7), contentSubject);
			}
		} else {
			attachment = new Attachment(part);
		}

		// Attached messages are left unnamed here; every other unnamed attachment gets a generated
		// ATTnnnnn name.
		if (com.aspose.ms.System.StringHelper.isNullOrEmpty(attachment.getName())
				&& !"message/rfc822".equals(attachment.getContentType().getMediaType())) {
			attachment.setName(this.attachmentFileName(part));
		}

		// A TNEF part is expanded into attachments and views instead of being added, unless
		// preserveTnef is set.
		if (TnefConverter.isTnef(part) && !this.preserveTnef) {
			TnefConverter tnefAttachment = new TnefConverter(attachment);
			this.applyTnefConverter(tnefAttachment);
			this.tnefConverter = tnefAttachment;
		} else {
			this.getAttachments().add(attachment);
		}
	}

	private void applyTnefConverter(TnefConverter tnefAttachment) {
		if (tnefAttachment == null) {
			throw new com.aspose.email.ms.System.IllegalArgumentException("tnefAttachment");
		}

		byte[] rtf = tnefAttachment.getRtfBody();
		tnefAttachment.toAttachments(this.getAttachments());
		if (rtf != null) {
			AlternateView rtfView = new AlternateView(
					new com.aspose.email.system.io.MemoryStream(rtf), "text/rtf");
			this.getAlternateViews().add(rtfView);
		}

		int[] cpg = new int[] { 0 };
		byte[] body = tnefAttachment.getBodyText(cpg);
		int cp = cpg[0];

		Context context = Context.DEFAULT;

		// A code page of 0, or one that cannot be resolved, falls back to Context.DEFAULT, which
		// also supplies the charset of the html view below.
		if (cp != 0) {
			try {
				context = Context.fromCodePage(cp);
			} catch (java.lang.Exception e) {
				context = Context.DEFAULT;
			}
		}

		if (body != null) {
			ContentType contentType = new ContentType(com.aspose.ms.System.StringHelper.format(
					"text/html; charset={0}", new Object[] { context.getWebName() }));
			AlternateView htmlView = new AlternateView(new com.aspose.email.system.io.MemoryStream(body),
					contentType);
			this.getAlternateViews().add(htmlView);
			// The TNEF html becomes htmlBody only when no html body was read earlier.
			if (com.aspose.ms.System.StringHelper.isNullOrEmpty(this.htmlBody)) {
				this.htmlBody = context.decode(body);
			}
		}
	}

	private String replaceContentIdReference(String msgText, LinkedResource resource, String aName) {
		if (resource.getBaseUriValue() != null) {
			if (resource.getBaseUriValue().isAbsolute()) {
				if (resource.getBaseUriValue().getOriginalString().startsWith("file:") && !com.aspose.ms.System.StringHelper
						.isNullOrEmpty(msgText)) {
					// replace() rewrites every occurrence of aName in the text, not only those
					// inside src or href attributes.
					msgText = msgText.replace(aName,
							com.aspose.ms.System.StringHelper.concat(new String[] { "cid:", resource.getContentId() }));
				}
			} else if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(msgText)) {
				// For a relative URI the file name itself becomes the content id, so "a.png" turns
				// into "cid:a.png".
				resource.setContentId(aName);
				msgText = msgText.replace(aName,
						com.aspose.ms.System.StringHelper.concat(new String[] { "cid:", resource.getContentId() }));
			}
		}

		return msgText;
	}

	private boolean preserveOriginalBoundaries = false;

	/**
	 * Gets a value indicating whether to preserve original boundaries
	 * 
	 * 
	 * @return boolean
	 */
	public boolean getPreserveOriginalBoundaries() {
		return preserveOriginalBoundaries;
	}

	/**
	 * Sets a value indicating whether to preserve original boundaries
	 * 
	 * 
	 * @param value boolean
	 */
	public void setPreserveOriginalBoundaries(boolean value) {
		preserveOriginalBoundaries = value;
	}

	private void prepareMime() {
		// Boundary state lives in MultipartBody statics, so it is set before any part is built. It
		// holds the boundaries recorded while parsing when preservation is on, and is reset
		// otherwise.
		if (preserveOriginalBoundaries) {
			Stack<String> stack = new Stack<String>();
			stack.addAll(boundaries);
			MultipartBody.setBoundaries(stack);
		} else {
			MultipartBody.resetBoundaries();
		}

		AlternateView view;

		// A view built by an earlier save is disposed, so each save builds the part tree anew.
		if (this.preparedView != null) {
			this.preparedView.dispose();
			this.preparedView = null;
		}

		// With no views and no attachments, the only content is the body string or the bytes of a
		// modified TNEF converter.
		if ((getAlternateViews().size() == 0) && (getAttachments().size() == 0)) {
			if (!this.preserveTnef && (this.getTnefConverter() != null) && this.getTnefConverter().modified) {
				view = new AlternateView();
				com.aspose.email.system.io.MemoryStream stream = new com.aspose.email.system.io.MemoryStream();
				this.getTnefConverter().writeTo(stream);
				view.setContent(stream.toArray());
				this.preparedView = view;
			} else if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(this.body)) {
				this.preparedView = AlternateView.createFromEncodedString(this.body, this.bodyEncoding,
						this.bodyHtml ? "text/html" : null);
			}

			if (linkedResources.size() > 0) {
				if (this.preparedView == null) {
					MultipartBody rootPart = new MultipartBody(0);
					Iterator iter = linkedResources.iterator();
					LinkedResource linkedResource;

					while (iter.hasNext()) {
						linkedResource = (LinkedResource) iter.next();
						if (linkedResource != null) {
							linkedResource.resetContent();
							rootPart.getSubParts().add(linkedResource.getPart());
						}
					}

					this.headers.setRootPart(rootPart);
				} else {
					// The view goes first, and the "type" parameter names its media type.
					MultipartBody rootPart = new MultipartBody(3);
					rootPart.getContentType().getParameters().put("type",
							this.preparedView.getContentType().getMediaType());
					rootPart.setBoundaryId(this.preparedView.getPart().getSenderContent());
					rootPart.getSubParts().add(preparedView.getPart());
					Iterator iter = linkedResources.iterator();
					LinkedResource linkedResource;
					while (iter.hasNext()) {
						linkedResource = (LinkedResource) iter.next();
						linkedResource.resetContent();
						rootPart.getSubParts().add(linkedResource.getPart());
					}

					this.headers.setRootPart(rootPart);
				}
			} else if (this.preparedView != null) {
				this.headers.setRootPart(this.preparedView.getPart());
			}
		} else if ((getAlternateViews().size() == 0) && (getAttachments().size() > 0)) {
			String vContentType = this.headers.getHeaders().get_Item("Content-Type");
			String vContentDispositon = this.headers.getHeaders().get_Item("Content-Disposition");
			// When the message's own headers declare pkcs7-mime with an attachment disposition,
			// the first pkcs7-mime attachment's part is written as the root on its own, with no
			// wrapper.
			if ((vContentType != null) && (vContentDispositon != null)
					&& ((com.aspose.ms.System.StringHelper.indexOf(vContentType, "application/x-pkcs7-mime",
							com.aspose.email.ms.System.StringComparison.Ordinal) != -1)
							|| (com.aspose.ms.System.StringHelper.indexOf(vContentType,
									"application/pkcs7-mime",
									com.aspose.email.ms.System.StringComparison.Ordinal) != -1))
					&& (com.aspose.ms.System.StringHelper.indexOf(vContentDispositon, "attachment",
							com.aspose.email.ms.System.StringComparison.Ordinal) != -1)) {
				Iterator iter = getAttachments().iterator();
				Attachment att;
				while (iter.hasNext()) {
					att = (Attachment) iter.next();
					if ((att != null) && (("application/x-pkcs7-mime".equals(att.getContentType().getMediaType()))
							|| ("application/pkcs7-mime".equals(att.getContentType().getMediaType())))) {
						this.headers.setRootPart(att.getPart());
						return;
					}
				}
			}

			MultipartBody rootPart = new MultipartBody(0);

			if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(this.body)) {
				this.preparedView = AlternateView.createFromEncodedString(this.body, this.bodyEncoding,
						this.bodyHtml ? "text/html" : null);
			} else {
				// Without a body an empty view is still added, so the first sub-part comes before
				// the attachments.
				this.preparedView = AlternateView.createAlternateViewFromString("");
			}

			if (linkedResources.size() > 0) {
				MultipartBody bodyRelatedPart = new MultipartBody(3);
				bodyRelatedPart.getContentType().getParameters().put("type",
						this.preparedView.getContentType().getMediaType());
				bodyRelatedPart.setBoundaryId(this.preparedView.getPart().getSenderContent());
				bodyRelatedPart.getSubParts().add(this.preparedView.getPart());
				Iterator iter = linkedResources.iterator();
				LinkedResource linkedResource;

				while (iter.hasNext()) {
					linkedResource = (LinkedResource) iter.next();
					linkedResource.resetContent();
					bodyRelatedPart.getSubParts().add(linkedResource.getPart());
				}

				rootPart.getSubParts().add(bodyRelatedPart);
			} else {
				rootPart.getSubParts().add(this.preparedView.getPart());
			}

			Iterator iter = getAttachments().iterator();
			Attachment attch;
			while (iter.hasNext()) {
				attch = (Attachment) iter.next();
				if (attch != null) {
					attch.resetContent();
					if ("message/rfc822".equals(attch.getPart().getContentType().getMediaType())) {
						attch.getPart().setEncoding(3);
					}
					rootPart.getSubParts().add(attch.getPart());
				}
			}

			this.headers.setRootPart(rootPart);
		} else {
			String vContentType = this.headers.getHeaders().get_Item("Content-Type");
			MultipartBody rootBodyPart = null;
			// When the top header already says multipart/signed, a signature attachment is placed
			// next to the mixed part under a signed root, not among the attachments.
			if ((vContentType != null) && (com.aspose.ms.System.StringHelper.indexOf(vContentType, "multipart/signed",
					com.aspose.email.ms.System.StringComparison.Ordinal) != -1)) {
				rootBodyPart = new MultipartBody(0, true);
				rootBodyPart.setHeaderValues(null, new ContentType(vContentType));
			}

			MultipartBody rootAlternativePart = null;
			rootAlternativePart = new MultipartBody(1);
			MultipartBody topMixedPart;

			if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(this.body)) {
				this.preparedView = AlternateView.createFromEncodedString(this.body, this.bodyEncoding,
						this.bodyHtml ? "text/html" : null);
				// The body string goes in first, ahead of every registered view.
				rootAlternativePart.getSubParts().add(preparedView.getPart());
			}

			Iterator iter = getAlternateViews().iterator();

			while (iter.hasNext()) {
				view = (AlternateView) iter.next();
				if (view != null) {
					view.resetContent();
					if (view.getLinkedResources().size() > 0) {
						MultipartBody bodyRelatedPart = new MultipartBody(3);
						// the related part and the alternative part swap their boundaries
						String boundary = rootAlternativePart.getContentType().getBoundary();
						rootAlternativePart.getContentType().setBoundary(bodyRelatedPart.getContentType().getBoundary());
						bodyRelatedPart.getContentType().setBoundary(boundary);
						bodyRelatedPart.getContentType().getParameters().put("type",
								view.getContentType().getMediaType());
						bodyRelatedPart.setBoundaryId(view.getPart().getSenderContent());
						bodyRelatedPart.getSubParts().add(view.getPart());
						Iterator linkedResourceIter = view.getLinkedResources().iterator();
						LinkedResource linkedResource;
						while (linkedResourceIter.hasNext()) {
							linkedResource = (LinkedResource) linkedResourceIter.next();
							linkedResource.resetContent();
							bodyRelatedPart.getSubParts().add(linkedResource.getPart());
						}

						rootAlternativePart.getSubParts().add(bodyRelatedPart);
					} else {
						rootAlternativePart.getSubParts().add(view.getPart());
					}
				}
			}

			if (this.linkedResources.size() > 0) {
				MultipartBody bodyRelatedPart = new MultipartBody(3);
				// A lone part is moved under the related part unwrapped. With several parts, the
				// whole alternative part becomes its first sub-part.
				if (rootAlternativePart.getSubParts().size() == 1) {
					bodyRelatedPart.getSubParts().add(rootAlternativePart.getSubParts().get(0));
					bodyRelatedPart.setBoundaryId(
							((MimeHeaderEncoder) rootAlternativePart.getSubParts().get(0)).getSenderContent());
					bodyRelatedPart.getContentType().getParameters().put("type",
							((MimeHeaderEncoder) rootAlternativePart.getSubParts().get(0)).getContentType()
									.getMediaType());
				} else {
					bodyRelatedPart.getSubParts().add(rootAlternativePart);
					bodyRelatedPart.setBoundaryId(rootAlternativePart.getSenderContent());
					bodyRelatedPart.getContentType().getParameters().put("type",
							rootAlternativePart.getContentType().getMediaType());
				}

				Iterator linkedResourceIter = this.linkedResources.iterator();
				LinkedResource linkedResource;
				while (linkedResourceIter.hasNext()) {
					linkedResource = (LinkedResource) linkedResourceIter.next();
					linkedResource.resetContent();
					bodyRelatedPart.getSubParts().add(linkedResource.getPart());
				}

				rootAlternativePart = bodyRelatedPart;
			}

			if (this.getAttachments().size() > 0) {
				topMixedPart = new MultipartBody(0);
				topMixedPart.getSubParts()
						.add((rootAlternativePart.getSubParts().size() == 1)
								? (MimeHeaderEncoder) rootAlternativePart.getSubParts().get(0)
								: rootAlternativePart);
				iter = this.getAttachments().iterator();
				SinglePart signature = null;
				Attachment attch;

				while (iter.hasNext()) {
					attch = (Attachment) iter.next();
					if (attch != null) {
						// Signature attachments never go into the mixed part. If there are
						// several, the last one is used, and only when the signed root exists.
						if (com.aspose.ms.System.StringHelper.equals(attch.getContentType().getMediaType(),
								"application/pkcs7-signature")
								|| com.aspose.ms.System.StringHelper.equals(
										attch.getContentType().getMediaType(), "application/x-pkcs7-signature")) {
							signature = attch.getPart();
						} else {
							attch.resetContent();
							if ("message/rfc822".equals(attch.getPart().getContentType().getMediaType())) {
								attch.getPart().setEncoding(3);
							}

							topMixedPart.getSubParts().add(attch.getPart());
						}
					}
				}

				if ((rootBodyPart != null) && (signature != null)) {
					rootBodyPart.getSubParts().add(topMixedPart);
					rootBodyPart.getSubParts().add(signature);
					this.headers.setRootPart(rootBodyPart);
				} else {
					this.headers.setRootPart(topMixedPart);
				}
			} else if ((rootAlternativePart.getSubParts().size() == 1)
					&& com.aspose.ms.System.StringHelper.isNullOrEmpty(this.body)) {
				// A single view becomes the root unwrapped only when body and htmlBody are both
				// empty and either bodyHtml is false or body is exactly "". Otherwise the
				// alternative part stays the root.
				if ((this.bodyHtml != true) || com.aspose.ms.System.StringHelper.equals(this.body, "")) {
					if (com.aspose.ms.System.StringHelper.isNullOrEmpty(this.htmlBody)) {
						this.headers.setRootPart((MimeHeaderEncoder) rootAlternativePart.getSubParts().get(0));
					} else {
						this.headers.setRootPart(rootAlternativePart);
					}
				} else {
					this.headers.setRootPart(rootAlternativePart);
				}
			} else {
				this.headers.setRootPart(rootAlternativePart);
			}
		}
	}

	private void registerAlternateView(String mediaType, AlternateView view) {
		// At most one view is kept per media type, compared case-insensitively. The new view takes
		// the old one's position and inherits its linked resources.
		for (int i = 0; i < this.alternateViews.size(); i++) {
			if (com.aspose.ms.System.StringHelper.compareText(alternateViews.get(i).getContentType().getMediaType(),
					mediaType, true) == 0) {
				if (alternateViews.get(i).getLinkedResources() != null) {
					for (final LinkedResource resource : alternateViews.get(i).getLinkedResources()) {
						view.getLinkedResources().add(resource);
					}
				}

				alternateViews.set(i, view);

				return;
			}
		}

		alternateViews.add(view);
	}

	private MailMessage prepareForSave(int saveOptions) {
		// Works on a deep clone, so MHT rewriting and attachment removal never change this
		// message.
		MailMessage msg = this.deepClone();

		if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(msg.htmlBody)) {
			if (com.aspose.ms.System.StringHelper.indexOf(msg.htmlBody, "<head",
					com.aspose.email.ms.System.StringComparison.InvariantCultureIgnoreCase) == -1) {
				int htmlBodypos = com.aspose.ms.System.StringHelper.indexOf(msg.htmlBody, "<body",
						com.aspose.email.ms.System.StringComparison.InvariantCultureIgnoreCase);
				// Html without a <head> and with <body after position 0 has everything before
				// <body replaced by a head carrying the message charset. With a utf-8 context,
				// "<html><body>x</body></html>" becomes "<html><head><meta
				// charset="utf-8"></head><body>x</body></html>".
				if (htmlBodypos > 0) {

					StringBuilder sb = new StringBuilder(1024);
					com.aspose.email.private_.text.StringBuilderHelper.appendFormat(sb,
							"<html><head><meta charset=\"{0}\"></head>",
							new Object[] { msg.preferredContext.getCharsetName() });
					sb.append(
							msg.htmlBody.substring(htmlBodypos, htmlBodypos + (msg.htmlBody.length() - htmlBodypos)));
					msg.setHtmlBody(sb.toString());
				}
			} else {
				if (com.aspose.ms.System.StringHelper.indexOf(msg.htmlBody, "charset=",
						com.aspose.email.ms.System.StringComparison.InvariantCultureIgnoreCase) != -1
						&& msg.preferredContext != null) {
					int charsetPos = com.aspose.ms.System.StringHelper.indexOf(msg.htmlBody, "charset=",
							com.aspose.email.ms.System.StringComparison.InvariantCultureIgnoreCase);
					if (charsetPos != -1) {
						// The charset value runs up to the next '>'. In content="text/html;
						// charset=iso-8859-1"> the text iso-8859-1" is replaced by the message
						// charset plus a quote, and every occurrence of that text in the body is
						// replaced.
						int angleBracketPos = msg.htmlBody.indexOf(">", charsetPos);
						String subString = msg.htmlBody.substring(charsetPos + "charset=".length(),
								charsetPos + "charset=".length() + (angleBracketPos - (charsetPos + "charset=".length())));

						msg.htmlBody = msg.htmlBody.replace(subString,
								com.aspose.ms.System.StringHelper.concatObjects(
										new Object[] { msg.preferredContext.getCharsetName(), Character.valueOf('"') }));

					}
				}
			}
		}

		// Save option bits: bit 1 runs the MHT formatter and passes it whether bit 4 is set.
		// Without bit 2, only inline attachments are kept.
		if ((saveOptions & 1) == 1) {
			MhtMessageFormatter mhtFormatter = new MhtMessageFormatter();
			mhtFormatter.format(msg, (saveOptions & 4) == 4);
		}

		if ((saveOptions & 2) != 2) {
			// The loop runs backwards so that removals do not shift the indexes still to be
			// visited.
			for (int i = msg.getAttachments().size() - 1; i >= 0; i--) {
				if (!msg.getAttachments().get(i).getContentDisposition().getInline()) {
					msg.getAttachments().remove(i);
				}
			}
		}

		msg.getHeaders().set_Item(HeaderKeys.getKey(16), "1.0");

		return msg;
	}

	/**
	 * Bit 1 comes from writeHeaderToMht and bit 2 from writeOutlineAttachmentsToMht. Both flags
	 * default to true, so the default options are 3.
	 */
	private int getSaveOptions() {
		int result = 0;

		if (writeHeaderToMht) {
			result |= 1;
		}

		if (writeOutlineAttachmentsToMht) {
			result |= 2;
		}

		return result;
	}
}
