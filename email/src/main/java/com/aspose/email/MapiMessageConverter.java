/*
 * Converts a MapiMessage into a MailMessage, or wraps the TNEF form of a MapiMessage as an
 * attachment of a new MailMessage. convert runs its steps in a fixed order: populateHeaders,
 * addPlainBody, populateBody for non-plain bodies, then addAttachments. populateHeaders first
 * loads stored header text through loadRtfBody, then fills only the From, subject, id and reply
 * fields those headers left empty, and sets date, priority, sensitivity, recipients and draft data
 * from MAPI properties. The target's linked-resource collection is shared between steps:
 * populateBody fills it from embedded objects and RTF images, and addAttachment later skips
 * attachments already linked there or adds more, so attachments must be added after the body.
 * Embedded Outlook messages are converted recursively through the converter registry, keyed by
 * message class.
 */
package com.aspose.email;

import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.internal.ae.StringBuilder;
import com.aspose.email.internal.regex.HtmlTag;
import com.aspose.email.internal.regex.HtmlTagList;
import com.aspose.email.internal.regex.HtmlTagScanner;
import com.aspose.email.internal.common.ArrayHelper;
import com.aspose.email.internal.b.ByteBlob;
import com.aspose.email.internal.b.GenderHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.internal.diagnostics.ErrorReporter;
import com.aspose.email.internal.collections.CategoryMapping;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.collections.generic.SortedList;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.io.MemoryStream;

import java.util.Iterator;

/** 
<summary>
The internal MapiMessage to MailMessage converter object. 
</summary>
*/
abstract class MapiMessageConverter
{
	/** 
	<summary>
	Content location for which an attachment stays a plain attachment.
	</summary>
	*/
	private static final String ignoredContentLocation = StringDecoder.decode(new byte[]{});
	/** 
	<summary>
	Marker that must precede the content id marker of an RTF image.
	</summary>
	*/
	private static final String leadingMarker = StringDecoder.decode(new byte[]{});
	private static final String unusedMarker = StringDecoder.decode(new byte[]{});
	/** 
	<summary>
	Marker in front of the length of an RTF image.
	</summary>
	*/
	private static final String lengthMarker = StringDecoder.decode(new byte[]{});
	/** 
	<summary>
	Marker in front of the content id of an RTF image.
	</summary>
	*/
	private static final String contentIdMarker = StringDecoder.decode(new byte[]{});
	/** 
	<summary>
	The content type of RTF images.
	</summary>
	*/
	private static final String resourceContentType = StringDecoder.decode(new byte[]{});
	/** 
	<summary>
	The Content Id prefix.
	</summary>
	*/
	private static final String contentIdPrefix = StringDecoder.decode(new byte[]{});
	/** 
	<summary>
	Placeholder replaced by the names of embedded objects.
	</summary>
	*/
	private static final String placeholder = StringDecoder.decode(new byte[]{});
	/** 
	<summary>
	Separator of MIME type and subtype.
	</summary>
	*/
	private static final char[] mimeSeparator = new char[] {'/'};
	
	/** 
	 <summary>
	 Attach embedded messages unconverted.
	 </summary>
	*/
	private boolean skipAttachments;
	
	/** 
	 <summary>
	 Attach embedded messages unconverted.
	 </summary>
	*/
	public final boolean getSkipAttachments() {
		return skipAttachments;
	}
	/**
	 Attach embedded messages unconverted.
	 true if skip otherwise, false.
	 */
	public final void setSkipAttachments(boolean value) {
		skipAttachments = value;
	}

	/** When set, the RTF body is added as an alternate view. */
	private boolean preserveRtf;

	public final void setPreserveRtf(boolean value) {
		preserveRtf = value;
	}

	private boolean ignoreSubject;

	public final void setIgnoreSubject(boolean value) {
		ignoreSubject = value;
	}

	private int timeout;

	public final void setTimeout(int value) {
		timeout = value;
	}

	/** Occurs when a timeout is reached on conversion operation. */
	TimeoutReachedHandler timeoutReachedHandler;

	public final void setTimeoutReachedHandler(TimeoutReachedHandler value) {
		timeoutReachedHandler = value;
	}

	/** 
		 <summary>
		 Initializes a new instance of the class.
		 </summary>
	*/
	protected MapiMessageConverter()
	{
	}
	
	/** 
		 <summary>
		 MapiMessage converter.
		 </summary>
		 <param name="source">MapiMessage object.</param>
		 <returns>Returns new instance of type MailMessage.</returns>
	*/
	MailMessage convert(MapiMessage source)
	{
		// Rejects a null source before any MailMessage is built, so a failed call leaves nothing
		// half-filled.
		ArgumentGuard.requireNonNull(source, StringDecoder.decode(new byte[]{}));
	
		EncodingUtils.noOp(StringDecoder.decode(new byte[]{}));
	
		// create the MailMessage
		MailMessage message = new MailMessage(false);
	
		// Headers
		this.populateHeaders(message, source);
	
		// Body in plain format, its can be overwritten below
		this.addPlainBody(message, source);

		// The full body pass is skipped only when the message class equals the constant and the
		// body type is PlainText, so the plain body added just above stays final. Attachments are
		// added after this step because addAttachment reads the HTML body and the linked resources
		// that populateBody produces.
		if (!StringDecoder.decode(new byte[]{}).equals(source.getMessageClass()) || source.getBodyType() != BodyContentType.PlainText)
		{
			this.populateBody(message, source);
		}

		// Attachments  
		this.addAttachments(message, source);
	
		return message;
	}
	
	/**
		 Wrap MapiMessage TNEF as a MailMessage attachment.

		 @param source The message.
		 @return TNEF as an attachment.
	*/
	final MailMessage wrapAsAttachment(MapiMessage source)
	{
		ArgumentGuard.requireNonNull(source, StringDecoder.decode(new byte[]{}));

		// For the matching message class, each named property whose OOM name equals the constant
		// and whose Int32 value is 1 is rewritten to the value 2, stored as the 8 bytes from
		// getBytesInt64, before the headers are read.
		if (StringDecoder.decode(new byte[]{}).equals(source.getMessageClass()))
		{
			Iterator iterator = source.getNamedProperties().getValues().iterator();
			while (iterator.hasNext())
			{
				MapiNamedProperty namedProperty = (MapiNamedProperty)iterator.next();
				if (StringDecoder.decode(new byte[]{}).equals(namedProperty.getOom()) && namedProperty.getInt32() == 1)
				{
					source.setProperty(new MapiProperty(namedProperty.getTag(), BitConverter.getBytesInt64(2L)));
				}
			}
		}

		// MailMessage
		MailMessage message = new MailMessage(false);

		// Headers
		this.populateHeaders(message, source);

		// The header is removed only when property 8323330 is absent from the source, so a header
		// taken from the stored header text is not kept without that property behind it.
		if (!source.getProperties().containsKey(8323330L) && message.getHeaders().contains(StringDecoder.decode(new byte[]{})))
		{
			message.getHeaders().remove(StringDecoder.decode(new byte[]{}));
		}

		// Contain the original TNEF for later
		message.setTnefReader(new TnefMessage(source));

		// Attachment with the same content
		Attachment attachment = new Attachment();
		// The stream is disposed in the finally block, so its buffer is released even when writeTo
		// throws; toArray copies the bytes out first.
		MemoryStream messageStream = new MemoryStream();
		try
		{
			message.getTnefBody().writeTo(messageStream);
			attachment.setBytes(messageStream.toArray());
		}
		finally
		{
			if (messageStream != null)
			{
				messageStream.dispose();
			}
		}
		message.attachments.addItem(attachment);

		message.getTnefBody().flag = true;

		message.setTnefPreserved(true);

		return message;
	}
	
	/** 
	 Access the Message Headers

	 @param message The MailMessage part.
	 @param source The source data.
	*/
	protected void populateHeaders(MailMessage message, MapiMessage source)
	{
		int codePage = source.getCodePage();

		// check for HTML page
		int[] refCodePage = new int[]{codePage};
		// The HTML charset check applies only to code page 20127 when property 1071513603 is
		// absent. Trace: with a store code page of 1252 the second test is never run and 1252 is
		// kept; with 20127 and the property present, tryGetPropertyInt32 writes the property value
		// into refCodePage, and that value becomes the code page.
		boolean isHtml = refCodePage[0] == 20127 && !source.tryGetPropertyInt32(1071513603L, refCodePage);
		codePage = refCodePage[0];

		if (isHtml)
		{
			// set encoding from "charset" attribute
			String htmlBody = source.getBodyHtml();
			if (!StringHelper.isEmpty(htmlBody))
			{
				// scan HTML for charset
				TextAppender scanner = new TextAppender();
				scanner.append(htmlBody);
				codePage = scanner.getLength();
				scanner.clear();
			}
		}

		// convert the encoding string to a MIME value
		EncodingProvider encoding = EncodingUtils.getEncodingByCodePage(codePage);
		//set message codec
		message.setValue(EncodingUtils.toEncodings(encoding));

		// verify extended headers are present
		Assertions.check(source.getProperties() != null);
	
		// load the headers stored in the message properties
		this.loadRtfBody(message, source);

		// Sender and From fields
		if (message.getFrom() == null)
		{
			// From is built here only when the loaded header text left it null. The
			// sent-representing fields are used first, and the plain sender fields are used only
			// when both sent-representing values are null.
			if(source.getSentRepresentingEmailAddress() != null || source.getSentRepresentingName() != null) 
			{
				String addressType = source.getSentRepresentingAddressType();
				
				// A null address type becomes the empty string, so toLowerCase and the category
				// lookup always receive a string.
				if(addressType == null)
				{
					addressType =""; 
				}
				
				// The lookup returns category 0 to parse address and name together, 1 to build a
				// name-only address when a name exists, and any other value for the default
				// heuristic below.
				switch (headerPattern.lookup(StringHelper.toLowerCase(addressType)))
				{
					case 0:
						message.setFrom(MailAddress.parseWithEncoding(source.getSentRepresentingEmailAddress(), source.getSentRepresentingName(), EncodingUtils.toEncodings(encoding)));
						break;
					case 1:
						if (source.getSentRepresentingName() != null)
						{
							message.setFrom(MailAddress.parseWithEncoding(null, source.getSentRepresentingName(), EncodingUtils.toEncodings(encoding)));
						}
						break;
					default:
						MailAddress from;
						// Address and name are both used only when they differ ignoring case and
						// the address passes isSimpleMatch or the source has no headers; otherwise
						// only the display name is parsed, so an address equal to the name is not
						// repeated.
						if (!StringHelper.equalsIgnoreCase(source.getSentRepresentingEmailAddress(), source.getSentRepresentingName()) && (MessageHelper.isSimpleMatch(source.getSentRepresentingEmailAddress()) || source.getHeaders() == null || source.getHeaders().size() <= 0))
						{
							from = MailAddress.parseWithEncoding(source.getSentRepresentingEmailAddress(), source.getSentRepresentingName(), EncodingUtils.toEncodings(encoding));
						}
						else
						{
							// Unnamed Recipient
							from = MailAddress.parseWithEncoding(null, source.getSentRepresentingName(), EncodingUtils.toEncodings(encoding));
						}
						// The original address falls back to the sender address when the
						// sent-representing address is empty; it is stored only when the parsed
						// From has neither an address nor an original address string.
						String originalAddress = !StringHelper.isEmpty(source.getSentRepresentingEmailAddress()) ? source.getSentRepresentingEmailAddress() : source.getSenderEmailAddress();
	
						message.setFrom(from);

						if (StringHelper.isEmpty(message.getFrom().getAddress()) && StringHelper.isEmpty(message.getFrom().getOriginalAddressString()) && !StringHelper.isEmpty(originalAddress))
						{
							message.getFrom().setOriginalAddressString(originalAddress);
						}
						break;
				}
			}

			else if (source.getSenderEmailAddress() != null || source.getSenderName() != null) 
			{
				String addressType = source.getSenderAddressType();

				if(addressType == null)
				{
					addressType =""; 
				}

				switch (headerPattern.lookup(StringHelper.toLowerCase(addressType)))
				{
					case 0:
						message.setFrom(MailAddress.parseWithEncoding(source.getSenderEmailAddress(), source.getSenderName(), EncodingUtils.toEncodings(encoding)));
						break;
					case 1:
						if (source.getSenderName() != null)
						{
							message.setFrom(MailAddress.parseWithEncoding(null, source.getSenderName(), EncodingUtils.toEncodings(encoding)));
						}
						break;
					default:
						MailAddress from;
						// Unlike the sent-representing branch, this path has no fallback for
						// header-less sources: the address is kept only when it differs from the
						// name and passes isSimpleMatch.
						if (!StringHelper.equalsIgnoreCase(source.getSenderEmailAddress(), source.getSenderName()) && MessageHelper.isSimpleMatch(source.getSenderEmailAddress()))
						{
							from = MailAddress.parseWithEncoding(source.getSenderEmailAddress(), source.getSenderName(), EncodingUtils.toEncodings(encoding));
						}
						else
						{
							// Unnamed Recipient
							from = MailAddress.parseWithEncoding(null, source.getSenderName(), EncodingUtils.toEncodings(encoding));
						}

						message.setFrom(from);
						break;
				}
			}
		}

		// strip a trailing address from the display name
		if (message.getFrom() != null && StringHelper.endsWith(message.getFrom().getDisplayName(), ("<" + message.getFrom().getAddress() + ">")))
		{
			message.getFrom().setDisplayName(StringHelper.substring(message.getFrom().getDisplayName(), 0, message.getFrom().getDisplayName().length() - ("<" + message.getFrom().getAddress() + ">").length()));
		}

		// SMTP check flags of From and Sender
		applySenderDefaults(message, source);
	
		// Subject
		String normalizedSubject = source.getSubject();
		// The comparison value falls back to the normalized subject when the full subject is null.
		if (normalizedSubject == null)
		{
			normalizedSubject = source.getNormalizedSubject();
		}
		// The subject is rewritten when the loaded headers gave none, or when theirs differs from
		// the MAPI subject ignoring case; a case-only difference keeps the header form.
		if (StringHelper.isEmpty(message.getSubject()) || !StringHelper.equalsIgnoreCase(message.getSubject(), normalizedSubject))
		{
			if (source.getSubject() != null)
			{
				// Line breaks are removed rather than replaced, so "Re:\r\n x" becomes "Re: x";
				// the normalized subject fallback below is used unchanged.
				message.setSubject(StringHelper.replace(StringHelper.replace(source.getSubject(), "\n", StringHelper.EMPTY), "\r", StringHelper.EMPTY));
				message.applySubjectEncoding(EncodingUtils.toEncodings(encoding));
			}
			else if (source.getNormalizedSubject() != null)
			{
				message.setSubject(source.getNormalizedSubject());
				message.applySubjectEncoding(EncodingUtils.toEncodings(encoding));
			}
		}	
		// MessageId
		String messageId = source.getInternetMessageId();
		if (messageId != null)
		{
			// some writers set a field with < >, some not.
			if (messageId.length() > 1 && messageId.charAt(0) == '<' && messageId.charAt(messageId.length() - 1) == '>')
			{
				// StringHelper.substring takes a start and a length, so "<abc>" (length 5) gives
				// substring(1, 3) = "abc", dropping both brackets.
				messageId = StringHelper.substring(messageId, 1, messageId.length() - 2);
			}

			if (message.getHeaders().contains(HeaderType.getMessageID().toString()))
			{
				String headerId =  message.getHeaders().get_Item(HeaderType.getMessageID().toString());
				// A header Message-ID that is longer than the property value and starts with it is
				// kept as the more complete form; any other header value is overwritten.
				if (headerId != null && headerId.length() > messageId.length() && StringHelper.startsWith(headerId, messageId))
				{
					//don't change property message id
				}
				else
				{
					message.setMessageId(messageId);
				}
			}
			else
			{
				message.setMessageId(messageId);
			}
		}

		// known DateTime property
		{
			// tryGetDateTime writes through the one-element array; the value is copied back into
			// date only on success, so date stays MinValue otherwise.
			DateTime date = DateTime.MinValue.Clone();
			DateTime[] refDate = new DateTime[]{date};
			boolean hasDate = source.tryGetDateTime(3735616L, refDate);
			if (hasDate)
			{
				refDate[0].CloneTo(date);
			}
			if (hasDate && (DateTime.op_Equality(message.getDateTime(), DateTime.MinValue) || !message.getDateTime().equals(date)))
			{
				// The message date is set directly only when updateHeaderDate returns false.
				if (!source.updateHeaderDate(date.Clone()))
				{
					message.setDateTime(date.Clone());
				}
			}
		}

		// The span is copied into the target header only when castTo gives a non-null DateSpan for
		// the first item under header name 9.
		DateSpan multipartSpan = ResponseCodeFormatter.castTo(source.getHeaders().getFirstItem(HeaderNameTable.getName(9)), DateSpan.class);
		if (multipartSpan != null)
		{
			message.getHeaders().replaceValue(StringDecoder.decode(new byte[]{}),(multipartSpan));
		}

		{
			// Priority 2 maps to High and 0 to Low; 1, any other value, or a missing property
			// leaves the priority loaded from the headers unchanged.
			int[] refPriority = new int[]{-1};
			boolean hasPriority = source.tryGetPropertyInt32(1507331L, refPriority);
			int priority = refPriority[0];
			if (hasPriority)
			{
				switch (priority)
				{
					case 2:
						message.setPriority(MailPriority.High);
						break;
					case 0:
						message.setPriority(MailPriority.Low);
						break;
					case 1:
					default:
						break;
				}
			}
		}

		{
			// Sensitivity 1, 2 and 3 map to Personal, Private and CompanyConfidential; 0 or other
			// values leave the current setting.
			int[] refSensitivity = new int[]{0};
			boolean hasSensitivity = source.tryGetPropertyInt32(3538947L, refSensitivity);
			int sensitivity = refSensitivity[0];
			if (hasSensitivity)
			{
				switch (sensitivity)
				{
					case 1:
						message.setSensitivity(MailSensitivity.Personal);
						break;
					case 2:
						message.setSensitivity(MailSensitivity.Private);
						break;
					case 3:
						message.setSensitivity(MailSensitivity.CompanyConfidential);
						break;
					case 0:
					default:
						break;
				}
			}
		}

		// populate the recipients from the recipient table
		if (source.getRecipients() != null && source.getRecipients().size() > 0)
		{
			// replace any headers identities
			message.getTo().clear();
			// Together with the To list above, CC and BCC are emptied only when the recipient
			// table has entries, so addresses loaded from header text survive an empty table.
			message.getCC().clear();
			message.getBcc().clear();
			for (MapiRecipient recipient:source.getRecipients())
			{
				// Recipients of any type other than To, CC or BCC are dropped.
				switch (recipient.getRecipientType())
				{
					case MapiRecipientType.MAPI_TO:
					{
						message.getTo().addMailAddress(MailAddress.parseWithEncoding(recipient.getEmailAddress(), recipient.getDisplayName(), EncodingUtils.toEncodings(encoding)));
						break;
					}
					case MapiRecipientType.MAPI_CC:
					{
						message.getCC().addMailAddress(MailAddress.parseWithEncoding(recipient.getEmailAddress(), recipient.getDisplayName(), EncodingUtils.toEncodings(encoding)));
						break;
					}
					case MapiRecipientType.MAPI_BCC:
					{
						message.getBcc().addMailAddress(MailAddress.parseWithEncoding(recipient.getEmailAddress(), recipient.getDisplayName(), EncodingUtils.toEncodings(encoding)));
						break;
					}
					default:
						break;
				}
			}
		}

		// Draft
		if ((source.getFlags() & 8L) == 8L)
		{
			// Bit value 8 of the message flags marks a draft; only drafts get the follow-up
			// headers taken from FollowUpManager options.
			message.isDraft(true);
			FollowUpOptions options = FollowUpManager.getOptions(source);
			if (options != null)
			{
				if (!StringHelper.isEmpty(options.getRecipientsFlagRequest()))
				{
					message.getHeaders().add(StringDecoder.decode(new byte[]{}), options.getRecipientsFlagRequest());
				}

				// The reminder header is written only when the reminder date is set, that is,
				// differs from MinValue, and it is formatted with the local offset.
				if (DateTime.op_Inequality(options.getRecipientsReminderDateTime(), DateTime.MinValue))
				{
					message.getHeaders().replaceValue(StringDecoder.decode(new byte[]{}), Rfc822Parser.formatDateLocal(options.getRecipientsReminderDateTime().Clone(), null));
				}
			}
		}
		else if (message.isDraft())
		{
			// A draft state picked up from the loaded header text is cleared when the MAPI flags
			// do not mark a draft.
			message.isDraft(false);
		}

		// ReadRecipient
		if (source.getReadReceiptRequested() && !StringHelper.isEmpty(source.getSenderSmtpAddress()))
		{
			// The read-receipt target is the sender SMTP address, and it is set only when a
			// receipt is requested and that address is non-empty.
			message.setReadReceiptTo(MailAddressCollection.to_MailAddressCollection(source.getSenderSmtpAddress()));
		}

		// ReplyTo
		if (message.getReplyToList() == null || message.getReplyToList().size() == 0)
		{
			// get standard ReplyTo
			String replyTo = source.getReplyTo();
			// The MAPI reply-to is used only when the loaded headers gave no reply-to list.
			if (!StringHelper.isEmpty(replyTo))
			{
				message.setReplyToList(MailAddressCollection.to_MailAddressCollection(replyTo));
			}
		}
	}
	
	/** 
	 Access the Message Body parts

	 @param message The MailMessage part
	 @param source The source data
	*/
	protected void populateBody(MailMessage message, MapiMessage source)
	{
		// Compressed RTF data is decoded with the message's cached code page before decompression;
		// compRtf stays empty when there is no such data.
		byte[] rtfBytes = source.getProperties().getCompressedData();
		String compRtf = StringHelper.EMPTY;

		if (rtfBytes != null)
		{
			compRtf = TextCodec.decompressText(EncodingUtils.getEncodingByCodePage(source.cachedCodePage).decode(rtfBytes));
		}

		// The HTML path is taken when property 269680898 exists and either the body type is 1 or
		// there is no decompressed RTF, and either containsHtmlTags is false or there is no RTF.
		// When it matches, the method returns without touching the RTF.
		if (source.getProperties().containsKey(269680898L) && (source.getBodyType() == 1 || StringHelper.isEmpty(compRtf)) && (!containsHtmlTags(source.getBodyHtml()) || StringHelper.isEmpty(compRtf)))
		{
			String bodyHtml = source.getBodyHtml();
			this.addLinkedResources(source, message);

			// replace cid linked resources
			if (message.getLinkedResources() != null && message.getLinkedResources().size() != 0)
			{
				HtmlTagList list = null;
				if (!StringHelper.isEmpty(bodyHtml))
				{
					list = HtmlTagScanner.scanTags(bodyHtml, StringDecoder.decode(new byte[]{}), 66);
				}

				// check if linked resources counts equals to the match counts
				if (list != null && list.count() != 0 && list.count() == message.linkedResources.size())
				{
					for (int i = 0; i < message.linkedResources.size(); i++)
					{
						if (StringHelper.startsWith(message.linkedResources.get_Item(i).getContentId(), StringDecoder.decode(new byte[]{})))
						{
							// prepare the new src = Content-ID
							String newSrc = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] {message.linkedResources.get_Item(i).getContentId()});
							// Every occurrence of the i-th tag's text is replaced with the
							// formatted content-id reference, and only for resources whose content
							// id starts with the prefix constant.
							bodyHtml = StringHelper.replace(bodyHtml, list.get(i).getContent(), newSrc);
						}
					}
				}
			}
			// assign the new HTML body
			message.setHtmlBody(bodyHtml);

			// hasHtmlBody comes from isHtmlPreferred, which can report false even when an HTML
			// body was just set.
			message.hasHtmlBody = isHtmlPreferred(message, source);

			return;
		}

		// text only body, please use the codepage
		if (source.getProperties().containsKey(269680670L) && source.getProperties().getCompressedData() == null)
		{
			int codePage;
			int[] refCodePage = new int[]{0};
			// The code page comes from property 1071513603 when present, otherwise from the store
			// code page.
			boolean isCodePageAsStoreCodePage = !source.tryGetPropertyInt32(1071513603L, refCodePage);
			codePage = refCodePage[0];

			if (isCodePageAsStoreCodePage)
			{
				codePage = source.getCodePage();
			}
			// Only values from 1 to 65535 are passed as a code page; 0, negatives or larger
			// numbers fall back to the default string read.
			if (codePage > 0 && codePage <= 65535)
			{
				message.setHtmlBody(source.tryGetPropertyString(269680670L, codePage));
			}
			else
			{
				message.setHtmlBody(source.tryGetPropertyString(269680670L));
			}
			message.hasHtmlBody = isHtmlPreferred(message, source);
			return;
		}

		// The RTF path first collects embedded objects as linked resources; extractRtfImages
		// returns at once when any linked resource already exists, so RTF images are taken only
		// when no embedded objects were found.
		this.addLinkedResources(source, message);

		this.extractRtfImages(rtfBytes, message);
		if (rtfBytes != null)
		{
			try
			{
				String bodyText;
				
				try
				{
					// A non-empty string in property 269680670 is parsed as a content location to
					// pick a body encoding; the message encoding changes only when fromEncodings
					// yields a codec.
					if (source.getProperties().containsKey(269680670L))
					{
						String charset = source.tryGetPropertyString(269680670L);
						if (!StringHelper.isEmpty(charset))
						{
							EncodingProvider bodyCodec = EncodingUtils.fromEncodings(MailMessage.parseContentLocation(charset));

							if(bodyCodec != null)
							{
								message.setValue(EncodingUtils.toEncodings(bodyCodec));
							}
						}
					}
						
					// clean records whether either cleanup step changed the decoded text; only
					// then are the bytes re-encoded and rtfBytes replaced.
					boolean clean = false;
					String unescapedMessage = EncodingUtils.getEncodingByCodePage(source.cachedCodePage).decode(rtfBytes);

					if (StringHelper.contains(unescapedMessage, StringDecoder.decode(new byte[]{})))
					{
						unescapedMessage = StringHelper.replace(unescapedMessage, StringDecoder.decode(new byte[]{}), StringHelper.EMPTY);
						clean = true;
					}

					if (StringHelper.contains(unescapedMessage, StringDecoder.decode(new byte[]{})) && !StringHelper.contains(unescapedMessage, StringDecoder.decode(new byte[]{})))
					{
						unescapedMessage = new HtmlTagScanner(StringDecoder.decode(new byte[]{})).unescape(unescapedMessage, StringHelper.EMPTY);
						clean = true;
					}
	
					if (clean)
					{
						byte[] unescapedBytes = EncodingUtils.getEncodingByCodePage(source.cachedCodePage).encode(unescapedMessage);
	
						// For code page 20127 the re-encoded bytes go through splitMimeParts; for
						// any other code page they are used as encoded.
						rtfBytes = source.cachedCodePage == 20127 ? TextCodec.splitMimeParts(unescapedBytes) : unescapedBytes;
					}
						
					MemoryStream compressedStream = new MemoryStream(rtfBytes);
					try
					{
						// Body type 0 decodes the source's plain body with the message encoding
						// and ignores the RTF stream; other types decode the stream and strip the
						// marker constant.
						if (source.getBodyType() == 0)
						{
							bodyText = TextCodec.decodeTextWith(source.getBody(), EncodingUtils.fromEncodings(message.getValue()));
						}
						else
						{
							bodyText = StringHelper.replace(TextCodec.decodeStream(compressedStream, EncodingUtils.fromEncodings(message.getValue())), StringDecoder.decode(new byte[]{}), StringHelper.EMPTY);
						}
					}
					finally
					{
						if (compressedStream != null)
						{
							compressedStream.dispose();
						}
					}
				}
				catch (RuntimeException e)
				{
					// Any runtime failure while decoding leaves an empty body, and the
					// embedded-object and placeholder steps below still run on it.
					bodyText = StringHelper.EMPTY;
				}
					
				// Fix-up the embedded objects
				bodyText = this.replaceEmbeddedObjects(source, bodyText);
	
				int embeddedIndex = 0;
				// Keys are content ids in ascending order, each mapped to the first attachment
				// index that carries it.
				SortedList<Integer,Integer> contentIdToAttachMap = mapAttachmentIndexes(source.getAttachments());

				// Match the attachments and the embedded placeholders
				if (contentIdToAttachMap.getKeys().size() > 0)
				{
					for (int contentId: contentIdToAttachMap.getKeys())
					{
						// A content id gets a plain id reference when its attachment has no object
						// data and either the body type is 2 or detectFormat cannot name the
						// binary's format; otherwise the next unused linked resource is tried.
						if (source.getAttachments().get_Item(contentIdToAttachMap.get_Item(contentId)).getObjectData() == null && (source.getBodyType() == 2 || StringHelper.isEmpty(MessageHelper.detectFormat(source.getAttachments().get_Item(contentIdToAttachMap.get_Item(contentId))
							.getBinaryData()))))
						{
							// replaceFirst rewrites only the first occurrence, so the placeholders
							// are consumed one per content id in ascending id order.
							bodyText = MessageHelper.replaceFirst(bodyText, StringDecoder.decode(new byte[]{}), StringHelper.concat(new String[]{StringDecoder.decode(new byte[]{}), (GenderHelper.toText(contentId))}));
						}
						else if (message.linkedResources.size() > embeddedIndex)
						{
							if (StringHelper.startsWith(message.linkedResources.get_Item(embeddedIndex).getContentId(), StringDecoder.decode(new byte[]{})))
							{
								bodyText = MessageHelper.replaceFirst(bodyText, StringDecoder.decode(new byte[]{}), StringHelper.concat(new String[]{StringDecoder.decode(new byte[]{}), message.linkedResources.get_Item(embeddedIndex).getContentId()}));
							}
							else if (StringHelper.startsWith(message.linkedResources.get_Item(embeddedIndex).getContentId(), StringDecoder.decode(new byte[]{})) && StringHelper.contains(bodyText, StringDecoder.decode(new byte[]{})))
							{
								bodyText = MessageHelper.replaceFirst(bodyText, StringDecoder.decode(new byte[]{}), StringHelper.concat(new String[]{StringDecoder.decode(new byte[]{}), message.linkedResources.get_Item(embeddedIndex).getContentId()}));
							}
							else if (StringHelper.contains(bodyText, StringDecoder.decode(new byte[]{})) && (StringHelper.startsWith(message.linkedResources.get_Item(embeddedIndex).getContentId(), StringDecoder.decode(new byte[]{})) || StringHelper.equalsIgnoreCase(message.linkedResources.get_Item(embeddedIndex).getContentId(), source.getAttachments().get_Item(contentIdToAttachMap.get_Item(contentId)).getShortFileName())))
							{
								// A position of 0 is handled like -1, so a match at the very start
								// of the body is not rewritten.
								int replaceFrom = findContentIdIndex(bodyText, contentIdToAttachMap, message.linkedResources);

								if (replaceFrom > 0)
								{
									// The length spans from just after the prefix to the next
									// double quote. Example: replaceFrom 100, prefix length 4 and
									// the quote at 120 give a length of 120 - 100 - 4 = 16
									// characters starting at position 104.
									int replaceLength = StringHelper.indexOfFrom(bodyText, "\"", replaceFrom + StringDecoder.decode(new byte[]{}).length(), EncodingUtils.getDefaultCodePageType()) - replaceFrom - StringDecoder.decode(new byte[]{}).length();

									bodyText = MessageHelper.replaceFirst(bodyText, StringHelper.substring(bodyText, replaceFrom + StringDecoder.decode(new byte[]{}).length(), replaceLength), StringHelper.concat(new String[]{StringDecoder.decode(new byte[]{}), message.linkedResources.get_Item(embeddedIndex).getContentId()}));
								}
							}
							// embeddedIndex advances only in this branch, once per linked resource
							// considered, whether or not a replacement happened, keeping resources
							// aligned with content ids in order.
							embeddedIndex++;
						}
					}
				}
				else
				{
					// With no content ids at all, each linked resource in collection order
					// replaces the first remaining placeholder.
					for (LinkedResource linkedResource : message.getLinkedResources())
					{
						bodyText = MessageHelper.replaceFirst(bodyText, StringDecoder.decode(new byte[]{}), StringHelper.concat(new String[]{StringDecoder.decode(new byte[]{}), linkedResource.getContentId()}));
					}
				}
					
				message.setHtmlBody(bodyText);

				message.hasHtmlBody = isHtmlPreferred(message, source);
			}
			catch (RuntimeException e)
			{
				// When building the HTML body fails, the body is left as it was and ensureLoaded
				// is called instead.
				message.ensureLoaded();
			}
		}
	}
	
	/** 
	 Creates new converter instance.
	
	 @return The new converter object.
	*/
	abstract MapiMessageConverter createConverter();
	
	/**
	 * Lists each address by display name, or by its full string form when the name is empty,
	 * through the format constant, removes the last character of the joined text and HTML-encodes
	 * the result; null or empty input gives an empty string.
	 */
	protected static String joinAddresses(MailAddressCollection addresses)
	{
		if (addresses == null || addresses.size() == 0)
		{
			return StringHelper.EMPTY;
		}

		StringBuilder html = new StringBuilder(50);
		for (MailAddress address : addresses)
		{
			html.appendFormat(StringDecoder.decode(new byte[]{}), new Object[] {!StringHelper.isEmpty(address.getDisplayName()) ? address.getDisplayName() : address.toString()});
		}

		if (html.getLength() > 0)
		{
			// remove the last character
		    html.remove(html.getLength() - 1, 1);
		}

		// encode the string
		return WebEncoding.encodeHtml(html.toString());
	}
	
	/** 
	 Adds the simple text body and attaches it to the AlternateViews.
	
	 @param target The target MailMessage.
	 @param source The MapiMessage source.
	*/
	protected final void addPlainBody(MailMessage target, MapiMessage source)
	{
		// Nothing is added when the source has no plain body. Unicode is used when the store
		// reports Unicode support, otherwise the source code page.
		if (source.getBody() != null)
		{
			EncodingProvider encoding = null;
	
			try
			{
				// does the MapiMessage has a storeEncoding property
				if (source.isStoreUnicodeOk())
				{
					encoding = EncodingProvider.getUnicode();
				}
				else
				{
					encoding = EncodingUtils.getEncodingByCodePage(source.getCodePage());
				}
			}
			catch (ArgumentException ex)
			{
				// The code page error is only reported; encoding stays null and the body is still
				// added.
				ErrorReporter.report(ex.getMessage());
			}
				
			// easy and header-less text
			target.textBody = source.getBody();

			// enfold the body to the alternate views
			target.getAlternateViews().addItem(AlternateView.createFromStringAndMediaType(source.getBody(), EncodingUtils.toEncodings(encoding), StringDecoder.decode(new byte[]{})));
		}
	}
	
	/** 
	 Adds file attachments to the MailMessage.
	 Invokes AddAttachment from 0 to source.Attachments.Count
	
	 @param target The target MailMessage.
	 @param source The Mapi source.
	*/
	protected final void addAttachments(MailMessage target, MapiMessage source)
	{
		// Attachments
		if (source.getAttachments().size() > 0)
		{
			// Each source attachment is passed by index; addAttachment may return without adding
			// anything, so the target can end with fewer attachments than the source.
			for (int index = 0; index < source.getAttachments().size(); index++)
			{
				addAttachment(target, source, index);
			}
		}
	}
	
	/** 
	 Loads the headers held in a string property of the MapiMessage.
	
	 @param message The MailMessage target.
	 @param source The source MapiMessage.
	*/
	protected final void loadRtfBody(MailMessage message, MapiMessage source)
	{
		// Either property enables the step, but only the text of property 8192030 is read; with
		// only 8192031 present nothing is loaded.
		if (source.getProperties().containsKey(8192030L) || source.getProperties().containsKey(8192031L))
		{
			String unicode = source.tryGetPropertyString(8192030L);

			// Null text, or text that trims to nothing, is skipped, so the message keeps its
			// defaults.
			if (unicode != null && StringHelper.trim(unicode, new char[]{}).length() != 0)
			{
				// Text that passes the ASCII check is encoded as ASCII, anything else with the
				// source string encoding, before loadFromStream3 parses it as a header stream.
				EncodingProvider encoding = HeaderValueCodec.isAsciiText(unicode, true) ? EncodingProvider.getAscii() : source.getStringEncoding();
					
				MemoryStream memoryStream = new MemoryStream(encoding.encode(unicode));
				try
				{
					message.loadFromStream3(memoryStream);
				}
				finally
				{
					if (memoryStream != null)
					{
						memoryStream.dispose();
					}
				}
			}
		}
	}
	
	/** 
	 Marks From and Sender as not SMTP checked unless the address type
	 and the representing address properties allow it.
	
	
	 @param message The message.
	 @param source The source data.
	*/
	private static void applySenderDefaults(MailMessage message, MapiMessage source)
	{
		// From and Sender keep their validated state only when the lowercased address type equals
		// the constant and one complete property pair exists.
		boolean senderDefined = true;
		String sentAddressType = source.getSentRepresentingAddressType();
		if (sentAddressType == null)
		{
			sentAddressType = source.getSenderAddressType();
		}
		if (sentAddressType == null)
		{
			sentAddressType = StringHelper.EMPTY;
		}
		// By operator precedence this reads: type differs, or (pair 4260098/3866882 incomplete and
		// pair 202965250/203227394 incomplete). Either pair alone is enough to keep senderDefined
		// true.
		if (!StringDecoder.decode(new byte[]{}).equals(StringHelper.toLowerCase(sentAddressType)) || (!source.getProperties().containsKey(4260098L) || !source.getProperties().containsKey(3866882L)) && (!source.getProperties().containsKey(202965250L) || !source.getProperties().containsKey(203227394L)))
		{
			senderDefined = false;
		}
		if (!senderDefined)
		{
			if (message.getFrom() != null)
			{
				message.getFrom().setValidated(false);
			}
			if (message.getSender() != null)
			{
				message.getSender().setValidated(false);
			}
		}
	}
	
	/** 
	 Hunts for unreferenced remaining cids
	
	 
	 @param body The Rtf compared body.
	 @param contentIdResources The attachment resource map.
	 @param linkedResources The linked resources collection.
	 @return Returns the position of the unreferenced resource, or -1.
	*/
	private static int findContentIdIndex(String body, SortedList<Integer,Integer> contentIdResources, LinkedResourceCollection linkedResources)
	{
		// Scans the body with the same tag pattern and group 66 used elsewhere, then tests each
		// match in document order.
		HtmlTagList unreferencedResources = HtmlTagScanner.scanTags(body, StringDecoder.decode(new byte[]{}), 66);
		for (HtmlTag resource : unreferencedResources)
		{
			// Whether the rtf resource is really unreferenced
			if (isUnreferenced(resource.getContent(), contentIdResources) && isNotLinked(resource.getContent(), linkedResources))
			{
				// Returns the case-insensitive position of the first match whose text mentions
				// neither a mapped content id nor any linked content id.
				return StringHelper.indexOf(body, resource.getContent(), StringComparison.OrdinalIgnoreCase);
			}
		}
		return -1;
	}
	
	/** 
	 Determines the previously unreferenced resources.
	
	 
	 @param unreferencedResource The resource candidate.
	 @param contentIdResources The list of cids.
	 @return Returns whether the resource is really unrefrenced.
	*/
	private static boolean isUnreferenced(String unreferencedResource, SortedList<Integer,Integer> contentIdResources)
	{
		// A candidate counts as referenced when its text contains the prefix constant followed by
		// any mapped content id number; with an empty map every candidate is unreferenced.
		for (int contentId : contentIdResources.getKeys())
		{
			if (StringHelper.contains(unreferencedResource, StringHelper.concat(new String[]{StringDecoder.decode(new byte[]{}), GenderHelper.toText(contentId)})))
			{
				return false;
			}
		}

		return true;
	}
	
	/** 
	 Determines the previously unreferenced resources.
	
	 
	 @param unreferencedResource The resource candidate
	 @param linkedResources The linked collection to evaluate
	 @return Returns the boolean result
	*/
	private static boolean isNotLinked(String unreferencedResource, LinkedResourceCollection linkedResources)
	{
		// Any linked resource whose content id appears inside the candidate marks it as linked; an
		// empty collection makes every candidate unlinked.
		for (LinkedResource linkedResource : linkedResources)
		{
			if (StringHelper.contains(unreferencedResource, linkedResource.getContentId()))
			{
				return false;
			}
		}

		return true;
	}
	
	/** 
	 A map between ContentId and ListIndex of a collection
	
	 
	 @param attachments The attachment collection.
	 @return Returns an sorted list.
	*/
	private SortedList<Integer,Integer> mapAttachmentIndexes(MapiAttachmentCollection attachments)
	{
		// Example: attachments carrying ids 5, -1, 3, 5 give {3 -> 2, 5 -> 0}: -1 is skipped and
		// the later duplicate 5 is ignored, keeping the first index.
		SortedList<Integer, Integer> cache = new SortedList<Integer, Integer>();
		for (int index = 0; index < attachments.size(); index++)
		{
			if (attachments.get_Item(index).getProperties().containsKey(923467779L))
			{
				int contentId = attachments.get_Item(index).getProperties().get_Item(923467779L).getInt32();
				if (contentId != -1)
				{
					if (!cache.containsKey(contentId))
					{
						cache.addItem(contentId, index);
					}
				}
			}
		}
		return cache;
	}
	
	/** 
	 Add attached file from the MapiAttachment to the MailMessage.
	
	
	 @param target The target MailMessage.
	 @param source The MapiAttachment to evaluate.
	 @param index The attachment index.
	*/
	private void addAttachment(MailMessage target, MapiMessage source, int index)
	{
		MapiAttachment attachment = source.getAttachments().get_Item(index);

		// The attachment object
		LinkedResource linkedAttachment = null;

		ContentType contentType;

		// An attachment whose short file name matches a linked content id ignoring case was
		// already linked by addLinkedResources, which uses the short file name as content id, so
		// it is not added twice.
		for (LinkedResource linked : target.getLinkedResources())
		{
			if (StringHelper.equalsIgnoreCase(linked.getContentId(), attachment.getShortFileName()))
			{
				return;
			}
		}
		String attachmentContentType = StringDecoder.decode(new byte[]{});

		String filename = null;

		// Filename extended fallbacks
		if (!StringHelper.isEmpty(attachment.getLongFileName()))
		{
			// The file name falls back from long file name to file name to display name, and stays
			// null when all three are empty.
			filename = attachment.getLongFileName();
		}
		else if (!StringHelper.isEmpty(attachment.getFileName()))
		{
			filename = attachment.getFileName();
		}
		else if (!StringHelper.isEmpty(attachment.getDisplayName()))
		{
			filename = attachment.getDisplayName();
		}

		// Binary attachment without object data
		if (attachment.getBinaryData() != null && attachment.getObjectData() == null)
		{
			// Mime type of the binary attachment
			String mimeType = getMimeType(attachment);

			//Content ID
			String attachContentId = attachment.getPropertyString(923926558L);
			// The content id is read from string property 923926558, then 923926559.
			if (attachContentId == null)
			{
				attachContentId = attachment.getPropertyString(923926559L);
			}
			// Without a content-id property, the long file name is used as content id only when
			// the HTML body already references it through the format constant.
			if (attachContentId == null && StringHelper.contains(target.getHtmlBody(), StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{attachment.getLongFileName()})))
			{
				attachContentId = attachment.getLongFileName();
			}

			//Content Location
			String contentLocation = attachment.getPropertyString(924188702L);
			if (contentLocation == null)
			{
				contentLocation = attachment.getPropertyString(924188703L);
			}
			// A missing content location becomes the empty string, so the equality tests below
			// never see null.
			contentLocation = ResponseCodeFormatter.orDefault(contentLocation, StringHelper.EMPTY);

			// Decision order: a renderable type referenced in the HTML in one of three formatted
			// forms becomes a named linked resource; no id, a GUID id or the ignored location
			// gives a plain attachment; then a MIME-tag check; then an unreferenced named file;
			// anything left becomes a linked resource.
			if (isRenderable(mimeType) && attachContentId != null && target.getHtmlBody() != null && (StringUtils.contains(target.getHtmlBody(), StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{StringHelper.trimEnd(StringHelper.trimStart(attachContentId, new char[]{}), new char[]{})})) || StringUtils.contains(target.getHtmlBody(), StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{StringHelper.trimEnd(StringHelper.trimStart(attachContentId, new char[]{}), new char[]
				{})})) || StringHelper.contains(target.getHtmlBody(), StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{StringHelper.replace(attachContentId, "@", StringDecoder.decode(new byte[]{}))}))))
			{
				// compose a linked, because tags are available
				contentType = new ContentType(mimeType);
				if (!StringHelper.isEmpty(filename))
				{
					contentType.setName(filename);
				}
				linkedAttachment = new LinkedResource(new MemoryStream(attachment.getBinaryData()), contentType);
				linkedAttachment.setContentId(attachContentId);
				linkedAttachment.setEmpty(attachment.isHidden());
				target.getLinkedResources().addItem(linkedAttachment);
			}
			else if (attachContentId == null || MessageHelper.isGuid(attachContentId) || ignoredContentLocation.equals(contentLocation))
			{
				// Plain attachment
				Attachment newAttachment = new Attachment(new MemoryStream(attachment.getBinaryData()), filename, mimeType);
				// The hidden flag of the MAPI attachment is carried over through setEmpty, as in
				// every branch here.
				newAttachment.setEmpty(attachment.isHidden());
				String contentDisposition = newAttachment.getContentDisposition().getDispositionType();

				// The disposition is replaced only for attachments without a content id whose MIME
				// type equals the constant and whose disposition differs from it.
				if (attachContentId == null && StringDecoder.decode(new byte[]{}).equals(mimeType) && !StringDecoder.decode(new byte[]{}).equals(contentDisposition))
				{
					newAttachment.getData2().setContentDisposition(new ContentDisposition(StringDecoder.decode(new byte[]{})));
				}

				target.getAttachments().addItem(newAttachment);
			}
			else if (StringHelper.equalsIgnoreCase(contentLocation, StringHelper.EMPTY) && !StringHelper.isEmpty(attachment.getMimeTag()) && StringHelper.startsWith(attachment.getMimeTag(), StringDecoder.decode(new byte[]{})))
			{
				// Reached only with an empty content location and a MIME tag starting with the
				// constant; the attachment keeps its default disposition.
				Attachment newAttachment = new Attachment(new MemoryStream(attachment.getBinaryData()), filename, mimeType);
				newAttachment.setEmpty(attachment.isHidden());
				target.getAttachments().addItem(newAttachment);
			}
			else if (!StringHelper.isEmpty(filename) && !StringHelper.contains(target.getHtmlBody(), StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{StringHelper.trimEnd(StringHelper.trimStart(attachContentId, new char[]{}), new char[]{})})))
			{
				// attachContentId is non-null here because the null case was taken earlier, so the
				// trim calls are safe.
				Attachment newAttachment = new Attachment(new MemoryStream(attachment.getBinaryData()), filename, mimeType);
				newAttachment.getData2().setContentDisposition(new ContentDisposition(StringDecoder.decode(new byte[]{})));
				target.getAttachments().addItem(newAttachment);
			}
			else
			{
				// The linked resource uses the MIME string without a file name in its content
				// type; the file name goes into a header instead.
				linkedAttachment = new LinkedResource(new MemoryStream(attachment.getBinaryData()), mimeType);
				linkedAttachment.setContentId(attachContentId);
				linkedAttachment.setEmpty(attachment.isHidden());

				if (!StringHelper.isEmpty(filename))
				{
					linkedAttachment.getData2().headers.set(StringDecoder.decode(new byte[]{}), (StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{filename})));
				}
				target.getLinkedResources().addItem(linkedAttachment);

				// Every double-quoted bare content id in the HTML body is rewritten to the
				// prefixed form, so the body points at the linked resource just added.
				target.setHtmlBody(StringHelper.replace(target.getHtmlBody(), StringHelper.concat(new String[]
					{
						"\"", (linkedAttachment.getContentId()), "\""
					}), StringHelper.concat(new String[]
							{
								StringDecoder.decode(new byte[]{}), (linkedAttachment.getContentId()), "\""
							})));
			}
		}
		// Embedded Outlook Message or ...
		else if (attachment.getObjectData() != null)
		{
			// Object data counts as an embedded message when it reports an Outlook message or the
			// attach method property is 5.
			if (attachment.getObjectData().isOutlookMessage() || (attachment.getProperties().containsKey(923074563L) && attachment.getProperties().get_Item(923074563L).getInt32() == 5))
			{
				MapiMessage embeddedMsg = MapiMessage.readEmbeddedMessage(attachment.getObjectData());
				embeddedMsg.setNamedPropertyMapping(source.getNamedPropertyMapping());

				// Subject is de facto a filename
				String subject = !StringHelper.isEmpty(attachment.getDisplayName()) ? attachment.getDisplayName() : (!StringHelper.isEmpty(attachment.getLongFileName()) ? attachment.getLongFileName() : (!StringHelper.isEmpty(attachment.getFileName()) ? attachment.getFileName() : embeddedMsg.getSubject()));

				// With skipAttachments set, the embedded message is saved as MAPI bytes without
				// conversion.
				if (getSkipAttachments())
				{
					MemoryStream messageStream = new MemoryStream();
					try
					{
						embeddedMsg.saveToStream(messageStream);

							Attachment newAttachment = new Attachment(new MemoryStream(), subject, attachmentContentType);
							// The saved bytes are written into the attachment stream, with the
							// stream length cast to int, so content above 2 GB does not fit.
							newAttachment.getStream().write(messageStream.toArray(), 0, (int)messageStream.getLength());
							// The name suffix constant is appended only when missing, so a name
							// that already ends with it is left as is.
							if (!StringHelper.endsWith(newAttachment.getName(), StringDecoder.decode(new byte[]{})))
							{
								newAttachment.setName(newAttachment.getName() + StringDecoder.decode(new byte[]{}));
							}
							newAttachment.setEmpty(attachment.isHidden());
							target.getAttachments().addItem(newAttachment);
					}
					finally
					{
						if (messageStream != null)
						{
							messageStream.dispose();
						}
					}
				}
				else
				{
					// Convert into a MailMessage
					String attachmentContentType1 = StringDecoder.decode(new byte[]{});
					// The converter is chosen by the embedded message class, so nested messages
					// are converted recursively with the converter for their own type.
					MailMessage mailMessage = MapiConverterRegistry.getInstance().findType(embeddedMsg.getMessageClass()).convert(embeddedMsg);
					// The stream to hold the raw data
					MemoryStream embeddedTmp = new MemoryStream();
					EmlSaveOptions saveOptions = new EmlSaveOptions(MailMessageSaveType.getEmlFormat()); 
					saveOptions.setPreserveSignedContent(true);
					// Signed content is preserved, so signed embedded messages are written without
					// being re-encoded.
					mailMessage.saveToStream(embeddedTmp, saveOptions); 
					// Rewinds the stream after saving so the attachment reads the EML from its
					// first byte rather than from the end.
					embeddedTmp.setPosition(0L);

					// The attachment of this stream
					Attachment newAttachment = new Attachment(embeddedTmp, subject, attachmentContentType1);
					// EightBit transfer encoding is set for the embedded EML attachment.
					newAttachment.setTransferEncoding(TransferEncoding.EightBit);
					newAttachment.setEmpty(attachment.isHidden());
					target.getAttachments().addItem(newAttachment);
				}
			}
			else if (attachment.getProperties().containsKey(923074563L) && attachment.getProperties().get_Item(923074563L).getInt32() != 6)
			{
				if (attachment.getObjectData().getProperties().containsKey(2L))
				{
					// The name is built by extractCharset from the bytes of object property 2 and
					// is empty when parsing fails.
					filename = extractCharset(attachment.getObjectData().getProperties().get_Item(2L).getData());
				}
				// A fallback
				if (StringHelper.equalsIgnoreCase(filename, StringHelper.EMPTY))
				{
					// The display name is the first fallback, but a non-null document name then
					// overrides it.
					if (!StringHelper.isEmpty(attachment.getDisplayName()))
					{
						filename = attachment.getDisplayName();
					}
					if (attachment.getObjectData().getDocumentName() != null)
					{
						filename = attachment.getObjectData().getDocumentName();
					}
				}

				// Only object data with property 2 becomes an attachment, and its content is read
				// from property 3.
				if (attachment.getObjectData().getProperties().containsKey(2L))
				{
					Attachment newAttachment = new Attachment(new MemoryStream(attachment.getObjectData().getProperties().get_Item(3L).getData()), filename, attachmentContentType);
					newAttachment.setEmpty(attachment.isHidden());
					target.getAttachments().addItem(newAttachment);
				}
			}
			else if (attachment.getObjectData().getProperties().containsKey(2L) && StringDecoder.decode(new byte[]{}).equals(attachment.getObjectData().getProperties().get_Item(2L).getName()))
			{
				// Object data whose property 2 carries the constant name is attached from the
				// property 2 bytes under the display name.
				Attachment newAttachment = new Attachment(new MemoryStream(attachment.getObjectData().getProperties().get_Item(2L).getData()), attachment.getDisplayName(), attachmentContentType);
				newAttachment.setEmpty(attachment.isHidden());
				target.getAttachments().addItem(newAttachment);
			}
		}
	}
	
	private boolean isRenderable(String contentType)
	{
		// Only category 2 of the lookup counts as not renderable; every other MIME type, including
		// unknown ones, is treated as renderable.
		switch (headerPattern.lookup(StringHelper.toLowerCase(contentType)))
		{
			case 2:
				return false;
			default:
				return true;
		}
	}
	
	private static String getMimeType(MapiAttachment attachment)
	{
		// A MIME tag equal to the first constant is swapped for the second before parsing.
		String mimeType = StringDecoder.decode(new byte[]{}).equals(attachment.getMimeTag()) ? StringDecoder.decode(new byte[]{}) : attachment.getMimeTag();
		String attachmentContentType;
		// format <type>/<subtype>
		if (!StringHelper.isEmpty(mimeType))
		{
			String[] contentLines = StringHelper.splitByChars(mimeType, mimeSeparator);
			// Only the first and last parts are kept, so "a/b/c" becomes "a/c" and "text/plain"
			// stays the same; a tag without a separator, or an empty tag, gives the default
			// constant.
			if (contentLines.length > 1)
			{

				attachmentContentType = StringHelper.concat(new Object[]{contentLines[0], Character.valueOf('/'), contentLines[contentLines.length - 1]});
			}
			else
			{
				attachmentContentType = StringDecoder.decode(new byte[]{});
			}
		}
		else
		{
			attachmentContentType = StringDecoder.decode(new byte[]{});
		}
		return attachmentContentType;
	}
	
	private static boolean isHtmlPreferred(MailMessage mailMessage, MapiMessage mapiMessage)
	{
		// A matching named property decides: a value equal to the constant ignoring case gives
		// false, a value that sorts before it gives true, and a value that sorts after it lets the
		// loop continue.
		if (mapiMessage.getNamedProperties() != null)
		{
			Iterator iterator = mapiMessage.getNamedProperties().getValues().iterator();
			while (iterator.hasNext())
			{
				MapiNamedProperty property = (MapiNamedProperty)iterator.next();
				if (StringDecoder.decode(new byte[]{}).equals(property.getNameId()))
				{
					if (StringHelper.compareToIgnoreCase(property.getString(), StringDecoder.decode(new byte[]{})) == 0)
					{
						return false;
					}
					if (StringHelper.compareToIgnoreCase(property.getString(), StringDecoder.decode(new byte[]{})) < 0)
					{
						return true;
					}
				}
			}
		}
		// With no deciding named property, HTML is preferred whenever the message has a non-empty
		// HTML body.
		if (!StringHelper.isEmpty(mailMessage.getHtmlBody()))
		{
			return true;
		}
		return false;
	}
	
	/** 
	 Determines the encoded string.
	
	 
	 @param attachBinary The attachment Oleobject bynary.
	 @return The corresponding charset string.
	*/
	private static String extractCharset(byte[] attachBinary)
	{
		String charset = StringHelper.EMPTY;
		try
		{
			MemoryStream binaryStream = new MemoryStream(attachBinary);
			try
			{
				BinaryReader reader = new BinaryReader(binaryStream);
				try
				{
					// Reading starts at byte offset 28 of the object binary, where a 32-bit length
					// is followed by that many bytes of name text.
					reader.getStream().seek(28L, 0);
					long quadPoint1;
					quadPoint1 = reader.readUInt32();

					String compoundName = StringHelper.EMPTY;
					String streamName = StringHelper.EMPTY;

					// A zero length leaves the compound name empty; the bytes are decoded with
					// code page 1252.
					if ((quadPoint1 & 0xffffffffL) != 0L)
					{
						compoundName = EncodingUtils.getEncodingByCodePage(1252).decode(reader.readBytes((int)(quadPoint1 & 0xffffffffL)));
					}

					quadPoint1 = reader.readUInt32();
					if ((quadPoint1 & 0xffffffffL) != 0L)
					{
						// Only the two top values 4294967294 and 4294967295 lead to a further
						// 32-bit value that selects the suffix (2 and 8 share one); any other
						// value leaves the suffix empty.
						if ((quadPoint1 & 0xffffffffL) == 4294967294L || (quadPoint1 & 0xffffffffL) == 4294967295L)
						{
							int longToConvert = (int)reader.readUInt32();
							switch (longToConvert)
							{
								case 2:
								case 8:
									streamName = StringDecoder.decode(new byte[]{});
									break;
								case 3:
									streamName = StringDecoder.decode(new byte[]{});
									break;
								case 14:
									streamName = StringDecoder.decode(new byte[]{});
									break;
							}
						}
						// A result is built only when both parts are non-empty; trailing NUL
						// characters are trimmed from the name before the suffix is appended.
						if (!StringHelper.equalsIgnoreCase(compoundName, StringHelper.EMPTY) && !StringHelper.equalsIgnoreCase(streamName, StringHelper.EMPTY))
						{
							charset = StringHelper.concat(new String[]{StringHelper.trimEnd(compoundName, new char[]{(char)(0x000)}), streamName});
						}
					}
				}
				finally
				{
					if (reader != null)
					{
						reader.dispose();
					}
				}
			}
			finally
			{
				if (binaryStream != null)
				{
					binaryStream.dispose();
				}
			}
			return charset;
		}
		catch (RuntimeException ex)
		{
			// Any runtime failure, such as a read past the end of short data, yields the empty
			// string, which callers treat as no name.
			return StringHelper.EMPTY;
		}
	}
	
	/** 
	 Appends a LinkedItem to the MailMessage.
	
	 
	 @param source The mapped source.
	 @param target The mailMessage object.
	*/
	private void addLinkedResources(MapiMessage source, MailMessage target)
	{
		for (MapiAttachment attachment : source.getAttachments())
		{
			// For body type 2, attachments without object data are never turned into linked
			// resources.
			if (source.getBodyType() == 2 && attachment.getObjectData() == null)
			{
				continue;
			}

			LinkedResource embeddedObject = null;
			// isStore is true when property 2147287043 exists; it and cid >= 0 both gate the
			// binary-data branch below.
			boolean isStore = attachment.getProperties().containsKey(2147287043L);
			int attachmentMethod = 0;

			if (attachment.getProperties().containsKey(923074563L))
			{
				attachmentMethod = attachment.getProperties().get_Item(923074563L).getInt32();
			}

			// try to know whether the attachment is an embedded object
			int cid = -1;

			if (attachment.getProperties().containsKey(923467779L))
			{
				cid = attachment.getProperties().get_Item(923467779L).getInt32();
			}

			// Attach method 6 is handled only for object data that is not an Outlook message;
			// other methods use the binary-data branch.
			if (6 == attachmentMethod)
			{
				if (attachment.getObjectData() != null && !attachment.getObjectData().isOutlookMessage())
				{
					// When property 3 is missing or its format is not detected, the resource is
					// filled from the OLE streams instead.
					if (!attachment.getObjectData().getProperties().containsKey(3L) || StringHelper.isEmpty(MessageHelper.detectFormat(attachment.getObjectData().getProperties().get_Item(3L).getData())))
					{
						// create an empty LinkedResource to fill it with OLE data
						embeddedObject = new LinkedResource(new MemoryStream(), new ContentType());

						// fill it with the correct data
						for (MapiProperty property : (IGenericCollection<MapiProperty>)attachment.getObjectData().getProperties().getValues())
						{
							// The first non-empty property with tag 7 is read as an OLE attachment
							// and the first with tag 8 as an attachment stream; whichever comes
							// first in the collection wins and ends the loop.
							if (property.getTag() == 7L && property.getData() != null && property.getData().length > 0)
							{
								MessageHelper.readOleAttachment(new MemoryStream(property.getData()), embeddedObject);
								break;
							}
							else if (property.getTag() == 8L && property.getData() != null && property.getData().length > 0)
							{
								MessageHelper.parseAttachmentStream(new MemoryStream(property.getData()), embeddedObject);
								break;
							}
						}

						// Content ids here are the prefix constant plus a freshly generated id, so
						// they never equal a short file name.
						embeddedObject.setContentId(StringHelper.concat(new String[]{StringDecoder.decode(new byte[]{}), ByteBlob.create().nextId("")}));

					}
					else
					{
						String contentType = MessageHelper.detectFormat(attachment.getObjectData().getProperties().get_Item(3L).getData());

						// For the constant format the whole object data is used; otherwise only
						// the property 3 bytes.
						if (StringDecoder.decode(new byte[]{}).equals(contentType))
						{
							embeddedObject = new LinkedResource(new MemoryStream(attachment.getObjectData().getData()));
						}
						else
						{
							embeddedObject = new LinkedResource(new MemoryStream(attachment.getObjectData().getProperties().get_Item(3L).getData()));
						}

						embeddedObject.setContentId(StringHelper.concat(new String[]{StringDecoder.decode(new byte[]{}), ByteBlob.create().nextId("")}));

						embeddedObject.setContentType(new ContentType(contentType));

						String name = attachment.getLongFileName();

						if (name == null)
						{
							name = attachment.getFileName();
						}
						embeddedObject.getContentType().setName(name);
					}
				}
			}
			else if (isStore && cid >= 0 && attachment.getBinaryData() != null && attachment.getBinaryData().length > 0)
			{
				// create new Linked Resource from the content stream
				String contentType = MessageHelper.detectFormat(attachment.getBinaryData());
				// Binary data whose format detectFormat cannot name gives no linked resource.
				if (!StringHelper.isEmpty(contentType))
				{
					embeddedObject = new LinkedResource(new MemoryStream(attachment.getBinaryData()));

					// The short file name becomes the content id, which addAttachment later
					// compares against to skip this attachment.
					embeddedObject.setContentId(attachment.getShortFileName());

					ContentType embeddedContentType = new ContentType(contentType);
					String fileName = attachment.getLongFileName();

					if (fileName == null)
					{
						fileName = attachment.getFileName();
					}
					embeddedContentType.setName(fileName);

					embeddedObject.setContentType(embeddedContentType);

				}
			}
			if (embeddedObject != null)
			{
				target.getLinkedResources().addItem(embeddedObject);
			}
		}

		
	}
	
	/** 
	 Extracts Rtf images.
	
	 
	 @param rtfBytes The rtf message.
	 @param message The Mail message.
	*/
	private void extractRtfImages(byte[] rtfBytes, MailMessage message)
	{
		// only when no linked resources are filled yet
		if (rtfBytes == null || rtfBytes.length == 0 || message.getLinkedResources().size() > 0)
		{
			// Nothing is extracted when there are no RTF bytes or any linked resource already
			// exists.
			return;
		}

		// ASCII decoding gives one character per byte, so character positions found in rtfString
		// index directly into rtfBytes for the copy below.
		String rtfString = EncodingProvider.getAscii().decode(rtfBytes);

		// Text without any length marker holds no images, so the scan is skipped.
		if (StringHelper.indexOf(rtfString, lengthMarker, StringComparison.OrdinalIgnoreCase) == -1)
		{
			return;
		}

		int nextImage = 0;
		int searchPosition = 0; 


		while (nextImage != -1)
		{
			// Both markers are searched from the same position; the loop ends as soon as either
			// one is no longer found.
			int embeddedIndex = StringHelper.indexOfFrom(rtfString, leadingMarker, searchPosition, StringComparison.OrdinalIgnoreCase);
			nextImage = StringHelper.indexOfFrom(rtfString, contentIdMarker, searchPosition, StringComparison.OrdinalIgnoreCase);
			if (embeddedIndex == -1 || nextImage == -1)
			{
				return;
			}

			// get the content id
			String contentId = StringHelper.substring(StringHelper.substring(rtfString, nextImage, StringHelper.indexOfFrom(rtfString, "}", nextImage, StringComparison.OrdinalIgnoreCase) - nextImage), 11);

			// find the position of the length marker
			int nextSrc = StringHelper.indexOfFrom(rtfString, lengthMarker, nextImage, StringComparison.OrdinalIgnoreCase);

			// find the position of the empty char
			int spacePosition = StringHelper.indexOfFrom(rtfString, " ", nextSrc, StringComparison.OrdinalIgnoreCase);

			// shift to the position of the empty char
			searchPosition = spacePosition + 1;

			// skip already loaded resources and misplaced markers
			if (message.linkedResources.containsContentId(StringHelper.concat(new String[]{contentIdPrefix, contentId})) || nextImage <= embeddedIndex)
			{
				// The content id is the text after the marker up to the next closing brace, minus
				// its first 11 characters. Resources already present under the prefixed id, or
				// blocks where the content-id marker is not after the leading marker, are skipped;
				// searchPosition has already moved past the space.
				continue;
			}

			// The length digits run from the length marker to the next space, with the first 4
			// characters dropped.
			String imageSourceLength = StringHelper.substring(StringHelper.substring(rtfString, nextSrc, spacePosition - nextSrc), 4);

			// translate the length
			int length = GenderHelper.parse(imageSourceLength);

			// read the image data
			if (length < 0 || length > rtfBytes.length - spacePosition - 1)
			{
				// The copy must fit after the space. Example: with 1000 RTF bytes and the space at
				// position 900, at most 1000 - 900 - 1 = 99 bytes can be read; a larger or
				// negative length skips the image.
				continue;
			}
			byte[] imageData = new byte[length];
			// The image bytes start right after the space and are copied raw into their own array.
			ArrayHelper.copy(Array.boxing(rtfBytes), spacePosition + 1, Array.boxing(imageData), 0, length);
			LinkedResource linked = new LinkedResource(new MemoryStream(imageData));
			// Each image gets the fixed resource content type and a content id made of the prefix
			// constant and the parsed id.
			linked.setContentType(new ContentType(resourceContentType));
			linked.setContentId(StringHelper.concat(new String[]{contentIdPrefix, contentId}));

			message.linkedResources.addItem(linked);
		}
	}
	
	/** 
	 Replace the embedded objects from the source to the regular body a link to the objects.
	
	 
	 @param source The source data.
	 @param body The rtf body.
	 @return A new content string containing the replaced embedded objects.
	*/
	private String replaceEmbeddedObjects(MapiMessage source, String body)
	{
		// Only attachments with object data go into this collection; with none, the body is
		// returned unchanged.
		MapiAttachmentCollection messageAttachments = new MapiAttachmentCollection(source);

		if (source.getAttachments().size() > 0)
		{
			for (MapiAttachment sourceAttach : source.getAttachments())
			{
				if (sourceAttach.getObjectData() != null)
				{
					messageAttachments.addMapiAttachment(sourceAttach);
				}
			}
		}

		if (messageAttachments.size() > 0)
		{
			try
			{
				String sourceBody = source.getBody();

				// A non-empty source body in which the tag search finds nothing leaves the body
				// unchanged.
				if (!StringHelper.isEmpty(sourceBody) && HtmlTagScanner.findTags(sourceBody, StringDecoder.decode(new byte[]{})).count() == 0)
				{
					return body;
				}
				else
				{
					// replace the placeholders with the embedded object names
					StringBuilder sb = new StringBuilder(body.length() + 50);

					int searchPosition = 0;
					int objectIndex = 0;
					int start = StringHelper.indexOfFrom(body, placeholder, searchPosition);

					// Placeholders are filled in order with the object-data attachments in order;
					// when either runs out, the rest of the body is copied as is. Example: two
					// placeholders and three objects use the first two objects and ignore the
					// third.
					while (start >= 0 && objectIndex < messageAttachments.size())
					{
						sb.append(StringHelper.substring(body, searchPosition, start - searchPosition));

						// An object with a document name is replaced by its formatted,
						// HTML-encoded name; otherwise the placeholder itself is kept so the text
						// length stays consistent.
						if (messageAttachments.get_Item(objectIndex) != null && messageAttachments.get_Item(objectIndex).getObjectData().getDocumentName() != null)
						{
							String objectName = messageAttachments.get_Item(objectIndex).getObjectData().getDocumentName();
							sb.append(WebEncoding.encodeHtml(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{objectName})));
						}
						else
						{
							sb.append(placeholder);
						}

						objectIndex++;
						// The search resumes right after the consumed placeholder, so replaced
						// text is never scanned again.
						searchPosition = start + placeholder.length();
						start = StringHelper.indexOfFrom(body, placeholder, searchPosition);
					}
					// Copies everything after the last handled placeholder, including placeholders
					// left over when the objects ran out.
					sb.append(StringHelper.substring(body, searchPosition));
					return sb.toString();
				}
			}
			catch (RuntimeException ex)
			{
				// Any runtime failure returns the input body unchanged rather than a partly built
				// one.
				return body;
			}
		}
		else
		{
			return body;
		}
	}
	
	private boolean containsHtmlTags(String body)
	{
		// Returns true when the scanned text lacks any of "<", ">" or "</".
		HtmlTagList tags = HtmlTagScanner.scanTags(body, StringDecoder.decode(new byte[]{}), 66);

		// With no tag match the whole body is checked; with a match only group 1 of the first
		// match is checked.
		if (tags.count() == 0)
		{
			return !StringHelper.contains(body, "<") || !StringHelper.contains(body, ">") || !StringHelper.contains(body, "</");
		}
		else
		{
			String content = tags.get(0).getGroups().get(1).getValue();

			return !StringHelper.contains(content, "<") || !StringHelper.contains(content, ">") || !StringHelper.contains(content, "</");
		}
	}
	
	/**
	 * Maps a lowercased address type or MIME type to a category number: populateHeaders uses
	 * categories 0 and 1 and isRenderable category 2, while any other result falls to the default
	 * branches. It is initialized with the class, before any instance method can use it.
	 */
	private static final CategoryMapping headerPattern = new CategoryMapping(StringDecoder.decode(new byte[]{}), "", StringDecoder.decode(new byte[]{}));
}
