/*
 * Models an editable email message. Header-level data such as sender, recipients, subject, date,
 * priority and the header collection lives in the MessageHeaderInfo held in formatInfo, while
 * bodies, alternate views, attachments and linked resources are kept on the message itself. Public
 * constructors chain to the boolean constructor, which must run first because it creates
 * formatInfo and seeds the default headers; private constructors instead apply headers from a
 * HeaderBackedPart. Address setters push the current preferred text encoding into the address or
 * collection, and body setters pick a body encoding for non-ASCII text before adding or replacing
 * the alternate view of the matching media type.
 */
package com.aspose.email;
import com.aspose.email.internal.text.EncodingHelper;
import com.aspose.email.internal.lang.BooleanConverter;
import com.aspose.email.internal.b.BooleanParser;
import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.core.IntFormatter;
import com.aspose.email.internal.runtime.RuntimeType;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.util.TypeCast;
import com.aspose.email.internal.collections.ValueMapper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.ObjectDisposedException;
import com.aspose.email.system.io.Stream;
import java.nio.charset.Charset;
import java.util.Date;

/**
 * Also enumerable and disposable; getAttachments refuses access once disposed is set.
 */
public class MailMessage extends EncodingHolder implements IMessage, IPreferredTextEncodingProvider, IDisposable, IGenericEnumerable
{
	private static final String encodedStringQ = StringDecoder.decode(new byte[] {});

	private static final String charsetMarker = StringDecoder.decode(new byte[] {});

	private static final String constantText = StringDecoder.decode(new byte[] {});

	private static final String encodedStringT = StringDecoder.decode(new byte[] {});

	private static final String encodedStringU = StringDecoder.decode(new byte[] {});

	private static final String draftHeaderName = StringDecoder.decode(new byte[] {});

	/**
	 * Starts as a fresh ValidatedBlob rather than null.
	 */
	private Object cachedContent = new ValidatedBlob();
	private static final byte[] emptyBytes = {};
	AlternateViewCollection alternateViews = new AlternateViewCollection();
	AttachmentCollection attachments = new AttachmentCollection();
	LinkedResourceCollection linkedResources = new LinkedResourceCollection();
	String body;
	String htmlBody;
	EncodingHelper bodyEncoding;
	boolean bodyHtml;
	boolean disposed;
	MessageHeaderInfo formatInfo;
	private String[] customHeaderKeys;
	/**
	 * Kept as a raw int and bounded by setDeliveryNotificationOptions.
	 */
	int deliveryNotificationOptions = 0;
	EncodingHelper preferredTextEncoding;
	private AlternateView alternateView;
	/**
	 * Set by the four-argument private constructor before initialize runs, and exposed through
	 * isUpdated and setUpdated.
	 */
	boolean updated;
	private TnefMessage contentState;
	List boundaries = new List();
	Stream rawStream;
	boolean loaded;
	/**
	 * Final and created once per message, so callers of getCachedValues always share this same
	 * dictionary.
	 */
	private final Dictionary cachedValues = new Dictionary();
	/**
	 * Only assigned by the four-argument private constructor; the public constructors leave it
	 * false.
	 */
	private boolean embedInline;
	boolean keepContentType = false;
	/**
	 * Stored only on the message, not in formatInfo, so it is not among the headers held there.
	 */
	private MailAddress reversePath;
	/**
	 * Fixed lookup table built once for the class from the decoded strings listed here.
	 */
	private static final ValueMapper stringTable = new ValueMapper(
		StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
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
	 * Runs this(true) first, so formatInfo exists and usage is already reported even when
	 * validation then throws. Both strings are checked for null, then for emptiness. The From
	 * string is parsed into a MailAddress, while the To string is added to the collection as
	 * given. When the parsed From address has a non-empty host, another value under
	 * HeaderNameTable.nameAt(15) is added, built from a new GUID and that host.
	 */
	public MailMessage(String fromAddress, String toAddress)
	{
		this(true);
		if (fromAddress == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		if (toAddress == null)
		{
			throw new ArgumentNullException("");
		}
		if (fromAddress.length() == 0)
		{
			throw new ArgumentException(StringUtils.format("The parameter '{0}' cannot be an empty string.",
				new Object[] {StringDecoder.decode(new byte[] {})}), StringDecoder.decode(new byte[] {}));
		}
		if (toAddress.length() == 0)
		{
			throw new ArgumentException(StringUtils.format("The parameter '{0}' cannot be an empty string.",
				new Object[] {""}), "");
		}
		this.formatInfo.setFrom(new MailAddress(fromAddress));
		this.formatInfo.getTo().add(toAddress);
		if (!StringUtils.isNullOrEmpty(this.formatInfo.getFrom().getHost()))
		{
			this.getHeaders().add(HeaderNameTable.nameAt(15), StringUtils.format(StringDecoder.decode(new byte[] {}),
				new Object[] {Guid.newGuid().toString(), this.formatInfo.getFrom().getHost()}));
		}
	}

	public MailMessage()
	{
		this(true);
	}

	/**
	 * Every public constructor relies on this setup: formatInfo must be created before getHeaders,
	 * which reads from it. The draft header starts at "1", which isDraft parses as the integer 1,
	 * and a value under HeaderNameTable.nameAt(15) is formatted around a new GUID. reportUsage
	 * only decides whether Metered.reportTransaction is called.
	 */
	public MailMessage(boolean reportUsage)
	{
		formatInfo = new MessageHeaderInfo(this);
		this.getHeaders().add(draftHeaderName, "1");
		getHeaders().add(HeaderNameTable.nameAt(15), StringUtils.format(StringDecoder.decode(new byte[] {}),
			new Object[] {Guid.newGuid().toString()}));
		subscribeEvents();
		if (reportUsage)
		{
			Metered.reportTransaction();
		}
	}

	/**
	 * Subject and body are applied only after the two-string constructor has validated the
	 * addresses.
	 */
	public MailMessage(String fromAddress, String toAddress, String subjectText, String bodyText)
	{
		this(fromAddress, toAddress);
		this.setSubject(subjectText);
		this.setBody(bodyText);
	}

	/**
	 * Unlike the string overload, there is no empty-string check here; the given MailAddress
	 * objects are stored as they are.
	 */
	public MailMessage(MailAddress fromAddress, MailAddress toAddress)
	{
		this(true);
		if (fromAddress == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		if (toAddress == null)
		{
			throw new ArgumentNullException("");
		}

		this.formatInfo.setFrom(fromAddress);
		this.formatInfo.getTo().addMailAddress(toAddress);
		if (!StringUtils.isNullOrEmpty(this.formatInfo.getFrom().getHost()))
		{
			this.getHeaders().add(HeaderNameTable.nameAt(15), StringUtils.format(StringDecoder.decode(new byte[] {}),
				new Object[] {Guid.newGuid().toString(), this.formatInfo.getFrom().getHost()}));
		}
	}

	/**
	 * Private constructors bypass this(true), so no draft header, no GUID-based header and no
	 * usage report are added; headers come from the part.
	 */
	private MailMessage(HeaderBackedPart part, boolean encoded)
	{
		this.initialize(part, encoded);
	}

	/**
	 * embedInline and updated are assigned before initialize applies the part's headers.
	 */
	private MailMessage(HeaderBackedPart part, boolean updated, boolean encoded, boolean embed)
	{
		this.embedInline = embed;
		this.setUpdated(updated);
		this.initialize(part, encoded);
	}

	/**
	 * Events are subscribed before the part's headers are applied; applyEncodedHeaders runs
	 * afterwards, and only when encoded is true.
	 */
	private void initialize(HeaderBackedPart part, boolean encoded)
	{
		this.subscribeEvents();
		this.applyHeaders(part);
		if (encoded)
		{
			this.applyEncodedHeaders();
		}
	}

	final Dictionary getCachedValues()
	{
		return cachedValues;
	}

	final boolean isUpdated()
	{
		return updated;
	}

	final void setUpdated(boolean updated)
	{
		this.updated = updated;
	}

	@Override
	public final Charset getPreferredTextEncoding()
	{
		return EncodingHelper.toCharset(getEncoding());
	}

	/**
	 * Falls back to the system default when no preferred encoding was set, without storing it, so
	 * preferredTextEncoding stays null.
	 */
	@Override
	EncodingHelper getEncoding()
	{
		EncodingHelper encoding;
		if ((encoding = preferredTextEncoding) == null)
		{
			encoding = EncodingHelper.systemDefault();
		}
		return encoding;
	}

	@Override
	public final void setPreferredTextEncoding(Charset charset)
	{
		setEncoding(EncodingHelper.fromCharset(charset));
	}

	/**
	 * Besides the preferred encoding, this resets the To, CC and Bcc collection contexts and
	 * overwrites bodyEncoding; From, Sender and ReplyTo are not touched.
	 */
	@Override
	void setEncoding(EncodingHelper encoding)
	{
		preferredTextEncoding = encoding;
		formatInfo.getTo().setContext(encoding);
		formatInfo.getCC().setContext(encoding);
		formatInfo.getBcc().setContext(encoding);
		bodyEncoding = encoding;
	}
	
	final String[] getCustomHeaderKeys()
	{
		return customHeaderKeys;
	}

	final void setCustomHeaderKeys(String[] keys)
	{
		customHeaderKeys = keys;
	}

	@Override
	public MailAddress getFrom()
	{
		return formatInfo.getFrom();
	}
	
	/**
	 * Passes the raw preferredTextEncoding field, which is null until an encoding is set, not the
	 * system-default fallback from getEncoding.
	 */
	public void setFrom(MailAddress address)
	{
		if (address == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		address.changeEncoding(preferredTextEncoding);
		formatInfo.setFrom(address);
	}

	public MailAddress getSender()
	{
		return formatInfo.getSender();
	}

	public void setSender(MailAddress address)
	{
		if (address != null)
		{
			address.changeEncoding(preferredTextEncoding);
		}
		formatInfo.setSender(address);
	}

	public MailAddress getReversePath()
	{
		return this.reversePath;
	}
	
	public void setReversePath(MailAddress address)
	{
		if (address != null)
		{
			address.changeEncoding(preferredTextEncoding);
		}
		reversePath = address;
	}

	public MailAddressCollection getReplyToList()
	{
		return formatInfo.getReplyToList();
	}

	public void setReplyToList(MailAddressCollection collection)
	{
		if (collection != null)
		{
			collection.setContext(preferredTextEncoding);
		}
		formatInfo.setReplyToList(collection);
	}

	@Override
	public MailAddressCollection getTo()
	{
		return formatInfo.getTo();
	}

	public void setTo(MailAddressCollection collection)
	{
		if (collection != null)
		{
			collection.setContext(preferredTextEncoding);
		}
		formatInfo.setTo(collection);
	}
	
	@Override
	public MailAddressCollection getBcc()
	{
		return formatInfo.getBcc();
	}

	public void setBcc(MailAddressCollection collection)
	{
		if (collection != null)
		{
			collection.setContext(preferredTextEncoding);
		}
		formatInfo.setBcc(collection);
	}

	final void setHeaderFlag(boolean flag)
	{
		formatInfo.setSuppressDefaults(flag);
	}
	
	public MailAddressCollection getCC()
	{
		return formatInfo.getCC();
	}
	
	public void setCC(MailAddressCollection collection)
	{
		if (collection != null)
		{
			collection.setContext(preferredTextEncoding);
		}
		formatInfo.setCC(collection);
	}


	public MailPriority getPriority()
	{
		return formatInfo.getPriority();
	}

	public void setPriority(MailPriority priority)
	{
		formatInfo.setPriority(priority);
	}

	public MailSensitivity getSensitivity()
	{
		return formatInfo.getSensitivity();
	}
	
	public void setSensitivity(MailSensitivity sensitivity)
	{
		formatInfo.setSensitivity(sensitivity);
	}

	public int getDeliveryNotificationOptions()
	{
		return deliveryNotificationOptions;
	}
	
	/**
	 * Masking with 4294967295L turns the int into its unsigned value, so only 0 to 7 or exactly
	 * 134217728 are accepted. For example, 5 is stored, 8 throws, and -1 becomes 4294967295 and
	 * throws.
	 */
	public void setDeliveryNotificationOptions(int options)
	{
		if (7L < (options & 4294967295L) && options != 134217728)
		{
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}));
		}
		deliveryNotificationOptions = options;
	}

	/**
	 * A null subject in formatInfo is reported as an empty string.
	 */
	@Override
	public String getSubject()
	{
		String text;
		if ((text = formatInfo.getSubject()) == null)
		{
			text = StringUtils.EMPTY_STRING;
		}
		return text;
	}

	@Override
	public void setSubject(String value)
	{
		formatInfo.setSubject(value);
	}

	final String getSenderName()
	{
		return formatInfo.getSenderName();
	}
	
	final void setSenderName(String name)
	{
		formatInfo.setSenderName(name);
	}

	/**
	 * The offset is exposed as milliseconds in a double; setTimeZoneOffset converts it back
	 * through TimeSpan.fromMilliseconds.
	 */
	public final double getTimeZoneOffset()
	{
		return TimeSpan.toMilliseconds(getTimeZoneSpan());
	}

	TimeSpan getTimeZoneSpan()
	{
		return formatInfo.getTimeZoneOffset();
	}

	public final void setTimeZoneOffset(double d)
	{
		setTimeZoneSpan(TimeSpan.fromMilliseconds(d));
	}

	void setTimeZoneSpan(TimeSpan span)
	{
		formatInfo.setTimeZoneOffset(span.Clone());
	}

	@Override
	public Date getDate()
	{
		return DateTimeConverter.toJavaDate(getDateTime());
	}

	DateTime getDateTime()
	{
		return formatInfo.getDate();
	}
	
	/**
	 * A DateTime of kind 1 is converted to local time before conversion to Date; any other kind is
	 * converted unchanged.
	 */
	public Date getLocalDate()
	{
		DateTime time;
		if ((time = getDateTime()).getKind() == 1L)
		{
			return com.aspose.email.system.DateTime.toJava(time.toLocalTime());
		}
		return com.aspose.email.system.DateTime.toJava(time);
	}

	/**
	 * True for every kind except 1, matching the case in which getLocalDate does no conversion.
	 */
	public boolean isLocalDate()
	{
		if (getDateTime().getKind() != 1L)
		{
			return true;
		}
		return false;
	}

	public void setDate(Date date)
	{
		setDateTime(DateTime.fromJava(date));
	}

	void setDateTime(DateTime time)
	{
		formatInfo.setDate(time.Clone());
	}

	/**
	 * A null message id is returned as an empty string; getXMailer below follows the same rule.
	 */
	public String getMessageId()
	{
		String text;
		if ((text = formatInfo.getMessageId()) == null)
		{
			text = StringUtils.EMPTY_STRING;
		}
		return text;
	}

	public void setMessageId(String value)
	{
		formatInfo.setMessageId(value);
	}

	public String getXMailer()
	{
		String text;
		if ((text = formatInfo.getXMailer()) == null)
		{
			text = StringUtils.EMPTY_STRING;
		}
		return text;
	}

	public void setXMailer(String value)
	{
		formatInfo.setXMailer(value);
	}

	public Charset getSubjectEncoding()
	{
		return EncodingHelper.toCharset(getSubjectCharset());
	}
	
	EncodingHelper getSubjectCharset()
	{
		return formatInfo.getSubjectEncoding();
	}
	
	public void setSubjectEncoding(Charset charset)
	{
		setSubjectCharset(EncodingHelper.fromCharset(charset));
	}

	void setSubjectCharset(EncodingHelper encoding)
	{
		formatInfo.setSubjectEncoding(encoding);
	}

	public HeaderCollection getHeaders()
	{
		return formatInfo.getHeaders();
	}

	@Override
	public String getHtmlBody()
	{
		String html;
		if ((html = this.htmlBody) == null)
		{
			html = StringUtils.EMPTY_STRING;
		}
		return html;
	}

	/**
	 * An encoding is chosen only when the HTML is non-null, not valid ASCII header text, and
	 * bodyEncoding is unset or matches the default charset. If the current encoding is the
	 * default, the subject charset is used when set and different, otherwise TextEncodingHolder's
	 * encoding, and both go through setEncoding. Otherwise, only when no encoding was ever set is
	 * one detected. That path writes preferredTextEncoding directly, so recipient contexts are not
	 * updated. In either case bodyEncoding then follows getEncoding.
	 */
	@Override
	public void setHtmlBody(String html)
	{
		this.htmlBody = html;
		this.removeDefaultAlternateView();
		if (this.htmlBody != null && !MimeEntity.isValidAsciiHeader(this.htmlBody, true) && (this.bodyEncoding == null || StringUtils.equals(this.bodyEncoding.getName(), EncodingHelper.defaultCharset().getName())))
		{
			if (StringUtils.equals(this.getEncoding().getName(), EncodingHelper.defaultCharset().getName()))
			{
				if (this.getSubjectCharset() != null && !StringUtils.equals(this.getSubjectCharset().getName(), EncodingHelper.defaultCharset().getName()))
				{
					this.setEncoding(this.getSubjectCharset());
				}
				else
				{
					this.setEncoding(TextEncodingHolder.instance.getEncoding());
				}
			}
			else if (this.preferredTextEncoding == null && this.bodyEncoding == null)
			{
				// Guess the encoding from the first 2000 characters of the HTML.
				String text = (this.htmlBody.length() <= 2000) ? this.htmlBody : StringUtils.substring(this.htmlBody, 0, 2000);
				EncodingDetector detector;
				(detector = new EncodingDetector()).append(text);
				int encodingId = detector.getEncodingId();
				// The id is read before the detector is cleared.
				detector.clear();
				this.preferredTextEncoding = CodepageDefaults.getEncodingById(encodingId);
			}
			this.bodyEncoding = this.getEncoding();
		}
		// The HTML view replaces any existing HTML view, so calling this again does not add a
		// second one.
		AlternateView view = AlternateView.createWithMediaType(this.htmlBody, this.bodyEncoding, MediaTypeNames$Text.HTML);
		this.addOrReplaceView(MediaTypeNames$Text.HTML, view);
	}

	/**
	 * With no plain body set, the text is derived from the HTML body, which is empty when the HTML
	 * is null or empty.
	 */
	@Override
	public String getBody()
	{
		String text;
		if ((text = this.body) == null)
		{
			text = this.getHtmlBodyText();
		}
		return text;
	}

	/**
	 * bodyEncoding is only filled in when it is still null and the text is not plain ASCII; an
	 * encoding already chosen, for example by setHtmlBody, is kept.
	 */
	@Override
	public void setBody(String text)
	{
		this.body = text;
		this.removeDefaultAlternateView();
		if (this.bodyEncoding == null && this.body != null && !MimeEntity.isValidAsciiHeader(this.body, true))
		{
			this.bodyEncoding = this.getEncoding();
		}
		AlternateView view = AlternateView.createWithMediaType(this.body, this.bodyEncoding, MediaTypeNames$Text.PLAIN);
		this.addOrReplaceView(MediaTypeNames$Text.PLAIN, view);
	}

	public final String getHtmlBodyText()
	{
		if (!StringUtils.isNullOrEmpty(this.htmlBody))
		{
			// A new HtmlConverter is created per call, so repeated getBody calls on an HTML-only
			// message convert again each time.
			return new HtmlConverter().convert(this.htmlBody);
		}
		return StringUtils.EMPTY_STRING;
	}
	
	public Charset getBodyEncoding()
	{
		return EncodingHelper.toCharset(getBodyCharset());
	}
	
	EncodingHelper getBodyCharset()
	{
		return this.bodyEncoding;
	}
	
	public void setBodyEncoding(Charset charset)
	{
		setBodyCharset(EncodingHelper.fromCharset(charset));
	}

	void setBodyCharset(EncodingHelper encoding)
	{
		this.bodyEncoding = encoding;
	}

	public boolean isBodyHtml()
	{
		return this.bodyHtml;
	}
	
	public void isBodyHtml(boolean html)
	{
		this.bodyHtml = html;
	}

	/**
	 * Because && binds tighter than ||, hasNestedMessage alone makes this true even without a
	 * matching content type. Otherwise the header under HeaderNameTable.nameAt(8) must be a
	 * ContentType with one of the three media types and the named parameter equal to the expected
	 * value.
	 */
	public boolean isSigned()
	{
		ContentType type;
		if ((type = (ContentType) TypeCast.cast(this.formatInfo.getHeaders().getFirstValue(HeaderNameTable.nameAt(8)), ContentType.class)) != null
				&& (StringUtils.equalsWithMode(type.getMediaType(), StringDecoder.decode(new byte[] {}), (short) 5)
				|| StringUtils.equalsWithMode(type.getMediaType(), StringDecoder.decode(new byte[] {}), (short) 5)
				|| StringUtils.equalsWithMode(type.getMediaType(), StringDecoder.decode(new byte[] {}), (short) 5))
				&& type.getParameters().containsKey(StringDecoder.decode(new byte[] {}))
				&& StringUtils.equalsWithMode(type.getParameters().get_Item(StringDecoder.decode(new byte[] {})),
					StringDecoder.decode(new byte[] {}), (short) 5) || this.hasNestedMessage())
		{
			return true;
		}
		return false;
	}

	/**
	 * Same structure as isSigned: hasMatchingContentParameter alone is enough, regardless of the
	 * content-type test.
	 */
	public boolean isEncrypted()
	{
		ContentType type;
		if ((type = (ContentType) TypeCast.cast(this.formatInfo.getHeaders().getFirstValue(HeaderNameTable.nameAt(8)), ContentType.class)) != null
				&& (StringUtils.equalsWithMode(type.getMediaType(), StringDecoder.decode(new byte[] {}), (short) 5)
				|| StringUtils.equalsWithMode(type.getMediaType(), StringDecoder.decode(new byte[] {}), (short) 5)
				|| StringUtils.equalsWithMode(type.getMediaType(), StringDecoder.decode(new byte[] {}), (short) 5))
				&& type.getParameters().containsKey(StringDecoder.decode(new byte[] {}))
				&& StringUtils.equalsWithMode(type.getParameters().get_Item(StringDecoder.decode(new byte[] {})),
					StringDecoder.decode(new byte[] {}), (short) 5) || this.hasMatchingContentParameter())
		{
			return true;
		}
		return false;
	}

	public boolean isReadOnly()
	{
		return false;
	}

	/**
	 * Keys are trimmed and lower-cased before comparison, and only the first matching key is read.
	 * Its value is tried as an integer first, then as a boolean; if both fail, the result is
	 * whatever val2 holds, which starts false. No matching header also yields false.
	 */
	public boolean isDraft()
	{
		boolean result = false;
		for (String keyName: this.getHeaders().getAllKeys())
		{
			String key;
			if ((key = keyName) == null)
			{
				key = "";
			}
			if (!StringUtils.equals(StringUtils.trim(StringUtils.toLowerCase(key)), StringUtils.toLowerCase(MailMessage.draftHeaderName)))
			{
				continue;
			}
			String value;
			if ((value = (String) TypeCast.cast(this.getHeaders().getFirstValue(keyName), String.class)) == null)
			{
				value = "";
			}
			String value2 = value;
			int[] val1 = new int[]
				{
					0
				};
			if (IntFormatter.tryParse(value2, val1))
			{
				result = BooleanConverter.toBoolean(Integer.valueOf(val1[0]));
			}
			else
			{
				boolean[] val2 = new boolean[]
					{
						false
					};
				BooleanParser.tryParse(value2, val2);
				result = val2[0];
			}
			break;
		}
		return result;
	}

	/**
	 * Only the first matching key is removed, and the new value is added under draftHeaderName
	 * itself, so a differently cased or padded key is replaced by the canonical name.
	 */
	public void isDraft(boolean draft)
	{
		String foundHeaderKey = null;
		for (String keyName: this.getHeaders().getAllKeys())
		{
			String key;
			if ((key = keyName) == null)
			{
				key = "";
			}
			if (StringUtils.equals(StringUtils.trim(StringUtils.toLowerCase(key)), StringUtils.toLowerCase(MailMessage.draftHeaderName)))
			{
				foundHeaderKey = keyName;
				break;
			}
		}
		if (foundHeaderKey != null)
		{
			this.getHeaders().remove(foundHeaderKey);
		}
		this.getHeaders().add(MailMessage.draftHeaderName, draft ? "1" : "0");
	}

	/**
	 * Throws once the message is disposed; a null collection is replaced with a new empty one, so
	 * callers never receive null.
	 */
	@Override
	public AttachmentCollection getAttachments()
	{
		if (disposed)
		{
			throw new ObjectDisposedException(RuntimeType.getTypeInfo(this).getFullName());
		}
		AttachmentCollection result;
		if ((result = attachments) == null)
		{
			AttachmentCollection collection;
			attachments = collection = new AttachmentCollection();
			result = collection;
		}
		return result;
	}

}
