/*
 * Holds a MIME message's header collection, body, encoding options and two writer hints, and
 * exposes typed views of single headers looked up by index through HeaderNameTable. The to, cc,
 * bcc and reply-to lists come from the headers when present. Otherwise an empty local collection
 * is handed out and cached, and getHeaders writes any non-empty cached list back into the headers
 * before returning them. getTransportHeaders and getPreparedHeaders both start from a copy of
 * getHeaders and drop headers whose typed value is empty, and the prepared copy also takes in the
 * body's own headers. writeTo writes those prepared headers, then either lets the body convert
 * itself or closes the writer's stream.
 */
package com.aspose.email;

import com.aspose.email.internal.globalization.CodePageFactory;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.FallbackTextEncoding;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.collections.MediaTypeTable;
import com.aspose.email.internal.util.TypeCaster;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

class MimeMessageData
{
	/**
	 * Consulted only by setBodyText when it picks an encoding for non-seven-bit text; it stays
	 * null after the header-collection constructor, and setBodyText then uses the default
	 * encoding.
	 */
	private MessageEncodingOptions options;
	private MimeBody body;
	private HeaderCollection headers = new HeaderCollection();
	private boolean bodyModified;

	/**
	 * Fallbacks returned by the address getters when the headers hold no collection for that
	 * field; getHeaders writes each into the headers once it is non-empty, and the matching setter
	 * or setHeaders resets it to null.
	 */
	private MailAddressCollection bcc;
	private MailAddressCollection cc;
	private MailAddressCollection to;
	private MailAddressCollection replyTo;
	/**
	 * When set, writeTo assigns it to a MimeWriter's default value, and writes the writer's
	 * default header if there is no body.
	 */
	private String baseUri;
	/**
	 * Written by writeTo as a line after the body, only when a body exists and the writer is a
	 * MimeWriter.
	 */
	private String contentLocation;

	/** 
	 Constructs the message data with a copy of the given headers.
	*/
	MimeMessageData(HeaderCollection _headers)
	{
		this.headers = new HeaderCollection(_headers);
	}

	/** 
	 Constructs the message data with the given options.
	*/
	MimeMessageData(MessageEncodingOptions options)
	{
		this.options = options;
	}

	/** 
	 Constructs the message data with the default options.
	*/
	MimeMessageData()
	{
		options = DefaultMessageOptions.INSTANCE;
	}

	final String getBaseUri()
	{
		return baseUri;
	}

	final void setBaseUri(String value)
	{
		baseUri = value;
	}

	final String getContentLocation()
	{
		return contentLocation;
	}

	final void setContentLocation(String value)
	{
		contentLocation = value;
	}

	/** 
	 Gets the mail message priority from the priority headers.
	 Falls back to Normal when no known value is found.
	*/
	public final MailPriority getPriority()
	{
		Object priority = null;

		// Header 17 is tried first, then 33, then 11; a later header is read only while the value
		// found so far is still null.
		if (headers.contains(HeaderNameTable.getName(17)))
		{
			priority = headers.getFirstValue(HeaderNameTable.getName(17));
		}

		if (priority == null && headers.contains(HeaderNameTable.getName(33)))
		{
			priority = headers.getFirstValue(HeaderNameTable.getName(33));
		}

		if (priority == null && headers.contains(HeaderNameTable.getName(11)))
		{
			priority = headers.getFirstValue(HeaderNameTable.getName(11));
		}

		String priorityStringValue = TypeCaster.castAs(priority, String.class);
		if (StringHelper.isNullOrEmpty(priorityStringValue))
		{
			// A non-string value, such as the MailPriority that setPriority stores, is returned as
			// it is; a null or empty string gives Normal.
			if ((priority != null && (!(priority instanceof String) || (priority instanceof String && !StringHelper.opEquality((String)priority, StringHelper.EMPTY)))))
			{
				return (MailPriority) priority;
			}
			else
			{
				return MailPriority.Normal;
			}
		}

		// Strings are mapped by their position in priorityValues, so "4" gives index 3 and
		// therefore Low, and "2" gives index 1 and therefore High.
		switch (priorityValues.indexOf(priorityStringValue))
		{
			case 0: return MailPriority.High;
			case 1: return MailPriority.High;

			case 2: return MailPriority.Normal;

			case 3: return MailPriority.Low;
			case 4: return MailPriority.Low;

			default:
				// Strings outside the table are compared once more against the same digits as
				// text; any other value, such as "urgent", ends at Normal.
				if (StringHelper.areEqual(priority.toString(), "1") || StringHelper.areEqual(priority.toString(), "2"))
				{
					return MailPriority.High;
				}
				else
				{
					if (StringHelper.areEqual(priority.toString(), "3"))
					{
						return MailPriority.Normal;
					}
					else
					{
						if (StringHelper.areEqual(priority.toString(), "4") || StringHelper.areEqual(priority.toString(), "5"))
						{
							return MailPriority.Low;
						}
					}
				}
		}
		return MailPriority.Normal;
	}

	public final void setPriority(MailPriority value)
	{
		// The same value goes under all three priority headers, so getPriority finds it whichever
		// header it reaches first.
		headers.replaceValues(HeaderNameTable.getName(17), value);
		headers.replaceValues(HeaderNameTable.getName(33), value);
		headers.replaceValues(HeaderNameTable.getName(11), value);
	}

	public final MailSensitivity getSensitivity()
	{
		Object sensitivity = null;

		if (headers.contains(HeaderNameTable.getName(29)))
		{
			sensitivity = headers.getFirstValue(HeaderNameTable.getName(29));
		}

		// Only a MailSensitivity object counts; a string stored under header 29 reads as None.
		if (sensitivity instanceof MailSensitivity)
		{
			return (MailSensitivity) sensitivity;
		}

		return MailSensitivity.None;
	}

	public final void setSensitivity(MailSensitivity value)
	{
		headers.replaceValues(HeaderNameTable.getName(29), value);
	}

	final MailAddressCollection getFrom()
	{
		// Never returns null: a missing or non-collection value yields a new empty collection that
		// is not stored, so adding to it does not change the message.
		Object headerValue = getHeaders().getFirstValue(ResourceStringDecoder.decode(new byte [] {}));
		MailAddressCollection addrs = TypeCaster.castAs(headerValue, MailAddressCollection.class);

		if (addrs == null)
		{
			addrs = new MailAddressCollection();
		}

		return addrs;
	}

	final void setFrom(MailAddressCollection from)
	{
		// Null removes header 35; otherwise the value is stored through getHeaders, which also
		// pushes any cached address lists into the headers.
		if (from == null)
		{
			headers.remove(HeaderNameTable.getName(35));
		}
		else
		{
			getHeaders().setFirstValue(ResourceStringDecoder.decode(new byte [] {}), from);
		}
	}

	final MailAddress getReturnPath()
	{
		Object apath = headers.getFirstValue(HeaderNameTable.getName(28));

		// Null unless header 28 holds a MailAddress.
		return TypeCaster.castAs(apath, MailAddress.class);
	}

	final void setReturnPath(MailAddress returnPath)
	{
		headers.replaceValues(HeaderNameTable.getName(28), returnPath);
	}

	final MailAddressCollection getCc()
	{
		// All values of header 19 are merged into the first one. When there is none, the cached cc
		// field is returned, created on first call, so a caller can add to it and have it reach
		// the headers at the next getHeaders.
		MailAddressCollection ccl = mergeAddressLists(headers.getValueList(HeaderNameTable.getName(19)));
		if (ccl == null)
		{
			if (cc == null)
			{
				cc = new MailAddressCollection();
			}

			return cc;
		}

		return ccl;
	}

	final void setCc(MailAddressCollection cc)
	{
		// A null argument is ignored and the current list stays. Otherwise the cached fallback is
		// dropped so that getHeaders cannot later overwrite the header with stale entries.
		if (cc != null)
		{
			headers.replaceValues(HeaderNameTable.getName(19), cc);
			this.cc = null;
		}
	}

	final MailAddressCollection getBcc()
	{
		// Same scheme as getCc, using header 31 and the bcc field.
		MailAddressCollection bccl = mergeAddressLists(headers.getValueList(HeaderNameTable.getName(31)));
		if (bccl == null)
		{
			if (bcc == null)
			{
				bcc = new MailAddressCollection();
			}

			return bcc;
		}

		return bccl;
	}

	final void setBcc(MailAddressCollection bcc)
	{
		if (bcc != null)
		{
			headers.replaceValues(HeaderNameTable.getName(31), bcc);
			this.bcc = null;
		}
	}

	final void setBodyModified(boolean value)
	{
		bodyModified = value;
	}

	final MailAddressCollection getTo()
	{
		// Same scheme as getCc, using header 0 and the to field.
		MailAddressCollection col = mergeAddressLists(headers.getValueList(HeaderNameTable.getName(0)));
		if (col == null)
		{
			if (to == null)
			{
				to = new MailAddressCollection();
			}

			return to;
		}

		return col;
	}

	final void setTo(MailAddressCollection to)
	{
		if (to != null)
		{
			headers.replaceValues(HeaderNameTable.getName(0), to);
			this.to = null;
		}
	}

	final MailAddressCollection getReplyTo()
	{
		// Same scheme as getCc, using header 1 and the replyTo field.
		MailAddressCollection col = mergeAddressLists(headers.getValueList(HeaderNameTable.getName(1)));
		if (col == null)
		{
			if (replyTo == null)
			{
				replyTo = new MailAddressCollection();
			}

			return replyTo;
		}

		return col;
	}

	final void setReplyTo(MailAddressCollection replyTo)
	{
		if (replyTo != null)
		{
			headers.replaceValues(HeaderNameTable.getName(1), replyTo);
			this.replyTo = null;
		}
	}

	final String getBodyText()
	{
		// Body text is kept under header 30 as an EncodedString; this is null when that header is
		// missing or holds another type.
		EncodedString uni = TypeCaster.castAs(headers.getFirstValue(HeaderNameTable.getName(30)), EncodedString.class);
		if (uni == null)
		{
			return null;
		}

		return uni.getText();
	}

	final void setBodyText(String value)
	{
		if (value == null)
		{
			headers.remove(HeaderNameTable.getName(30));
		}
		else
		{
			Object header = headers.getFirstValue(HeaderNameTable.getName(30));
			EncodedString uni = TypeCaster.castAs(header, EncodedString.class);
			if (uni == null)
			{
				uni = new EncodedString();
				headers.replaceValues(HeaderNameTable.getName(30), uni);
			}

			// An encoding is chosen only when none is set and the text is not seven-bit. The
			// options' preferred encoding is used if present, else the default, and a
			// RuntimeException while setting it switches to a FallbackTextEncoding.
			if (uni.getEncoding() == null && !MimeBody.isSevenBitText(value, false))
			{
				try
				{
					uni.setEncoding(options != null && options.getPreferredEncoding() != null ? options.getPreferredEncoding() : MimeEncodingDefaults.DEFAULT_ENCODING);
				}
				catch (RuntimeException exp)
				{
					uni.setEncoding(new FallbackTextEncoding());
				}
			}

			uni.setText(value);
		}
	}

	final String getSubject()
	{
		return headers.get_Item(HeaderNameTable.getName(15));
	}

	final void setSubject(String value)
	{
		headers.set_Item(HeaderNameTable.getName(15), value);
	}

	final String getMessageId()
	{
		return headers.get_Item(HeaderNameTable.getName(32));
	}

	final void setMessageId(String value)
	{
		// Null is passed on to set_Item; a non-null value that HeaderValueValidator rejects throws
		// before the header changes.
		if (value != null && HeaderValueValidator.isInvalid(value))
		{
			throw new ArgumentException();
		}
		headers.set_Item(HeaderNameTable.getName(32), value);
	}

	final TimeSpan getExpiryInterval()
	{
		Object header = headers.getFirstValue(HeaderNameTable.getName(9));

		ContentTransferEncoding cte = TypeCaster.castAs(header, ContentTransferEncoding.class);
		// Header 9 holds one object that carries both this interval and the date; a zero span is
		// returned when it is missing.
		if (cte == null)
		{
			return TimeSpan.Zero.Clone();
		}

		return cte.getTimeSpan();
	}

	final void setExpiryInterval(TimeSpan value)
	{
		Object header = headers.getFirstValue(HeaderNameTable.getName(9));

		ContentTransferEncoding cte = TypeCaster.castAs(header, ContentTransferEncoding.class);
		// The header object is created and stored first when missing, so the interval and the date
		// end up on the same object.
		if (cte == null)
		{
			cte = new ContentTransferEncoding();
			headers.replaceValues(HeaderNameTable.getName(9), cte);
		}

		cte.setTimeSpan(value.Clone());
	}

	final DateTime getDate()
	{
		Object header = headers.getFirstValue(HeaderNameTable.getName(9));

		ContentTransferEncoding cte = TypeCaster.castAs(header, ContentTransferEncoding.class);
		if (cte == null)
		{
			// DateTime.MinValue stands for "no date header".
			return DateTime.MinValue.Clone();
		}

		return cte.getDateTime();
	}

	final void setDate(DateTime value)
	{
		Object header = headers.getFirstValue(HeaderNameTable.getName(9));

		ContentTransferEncoding cte = TypeCaster.castAs(header, ContentTransferEncoding.class);
		if (cte == null)
		{
			cte = new ContentTransferEncoding();
			headers.replaceValues(HeaderNameTable.getName(9), cte);
		}

		cte.setDateTime(value.Clone());
	}

	final TextEncoding getBodyEncoding()
	{
		EncodedString uni = TypeCaster.castAs(headers.getFirstValue(HeaderNameTable.getName(30)), EncodedString.class);
		if (uni == null)
		{
			return null;
		}

		return uni.getEncoding();
	}

	final void setBodyEncoding(TextEncoding value)
	{
		Object header = headers.getFirstValue(HeaderNameTable.getName(30));

		EncodedString uni = TypeCaster.castAs(header, EncodedString.class);
		// An EncodedString without text is created when missing. Once an encoding is set here,
		// setBodyText keeps it, because it only chooses an encoding while none is set.
		if (uni == null)
		{
			uni = new EncodedString();
			headers.replaceValues(HeaderNameTable.getName(30), uni);
		}

		uni.setEncoding(value);
	}

	final HeaderCollection getHeaders()
	{
		// A null collection is replaced here, so this getter never returns null.
		if (headers == null)
		{
			headers = new HeaderCollection();
		}

		// push the locally created address collections into the headers
		if (bcc != null && bcc.size() > 0)
		{
			headers.replaceValues(HeaderNameTable.getName(31), bcc);
		}
		if (replyTo != null && replyTo.size() > 0)
		{
			headers.replaceValues(HeaderNameTable.getName(1), replyTo);
		}
		if (to != null && to.size() > 0)
		{
			headers.replaceValues(HeaderNameTable.getName(0), to);
		}
		if (cc != null && cc.size() > 0)
		{
			headers.replaceValues(HeaderNameTable.getName(19), cc);
		}
		return headers;
	}

	final void setHeaders(HeaderCollection value)
	{
		if (value == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte [] {}));
		}

		// The cached address lists are cleared so that getHeaders does not push fallbacks from the
		// previous collection into the new one.
		headers = value;
		bcc = null;
		replyTo = null;
		to = null;
		cc = null;
	}

	MimeBody getBody()
	{
		return body;
	}

	void setBody(MimeBody value)
	{
		if (value == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte [] {}));
		}

		this.body = value;
	}

	final MailAddress getSender()
	{
		Object addr = headers.getFirstValue(HeaderNameTable.getName(10));

		return TypeCaster.castAs(addr, MailAddress.class);
	}

	final void setSender(MailAddress value)
	{
		if (value == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte [] {}));
		}

		headers.replaceValues(HeaderNameTable.getName(10), value);
	}

	final void copyFrom(MimeMessageData source)
	{
		ArgumentGuard.notNull(source, ResourceStringDecoder.decode(new byte [] {}));

		// Only headers are taken, as the source's filtered transport copy; body and options stay
		// as they are. setHeaders also drops this instance's cached lists.
		setHeaders(source.getTransportHeaders());
	}

	void writeTo(EntityWriter writer, ProgressEventHandlerInfo progressInfo, ConversionProgressEventHandler progressEvent)
	{
		// write headers
		writer.writeHeaders(getPreparedHeaders());

		if (baseUri != null)
		{
			MimeWriter mimeWriter = TypeCaster.castAs(writer, MimeWriter.class);
			if (mimeWriter != null)
			{
				mimeWriter.defaultValue = baseUri;
			}
		}

		// write content
		if (getBody() != null)
		{
			// isRoot is true when the body has no content type or its media type does not match a
			// fixed name, as StringHelper.matches decides with the current culture.
			boolean isRoot = getBody().getContentType() == null || !StringHelper.matches(getBody().getContentType().getMediaType(), ResourceStringDecoder.decode(new byte [] {}), true, CodePageFactory.getCulture());

			// Read through getHeaders, so cached address lists are flushed before the check.
			boolean newContentType = getHeaders().contains(ResourceStringDecoder.decode(new byte [] {}));
			getBody().convert(writer, isRoot, newContentType, progressInfo, progressEvent);

			if (contentLocation != null)
			{
				MimeWriter mimeWriter = TypeCaster.castAs(writer, MimeWriter.class);
				if (mimeWriter != null)
				{
					mimeWriter.writeLine(contentLocation);
					mimeWriter.flushHeaders();
				}
			}
		}
		else
		{
			if (baseUri != null)
			{
				MimeWriter mimeWriter = TypeCaster.castAs(writer, MimeWriter.class);
				if (mimeWriter != null)
				{
					mimeWriter.writeDefaultHeader();
				}
			}

			// Without a body, the stream is closed here, after the optional default header.
			writer.getStream().close();
		}
	}

	final HeaderCollection getTransportHeaders()
	{
		// Create full copy of all headers
		// make modifications, and return copy collection

		HeaderCollection headers = new HeaderCollection(getHeaders());

		// Header 16 is always set on the copy; the priority headers are dropped when getPriority
		// reports -1, and header 30 is dropped when the body text is null or empty.
		headers.set_Item(HeaderNameTable.getName(16), ResourceStringDecoder.decode(new byte [] {}));

		if (getPriority().getValue() == -1)
		{
			headers.remove(HeaderNameTable.getName(33));
			headers.remove(HeaderNameTable.getName(17));
			headers.remove(HeaderNameTable.getName(11));
		}

		if (StringHelper.isNullOrEmpty(getBodyText()))
		{
			headers.remove(HeaderNameTable.getName(30));
		}

		return headers;
	}

	/** 
	 Provides with header collection that contains prepared headers for client transport.
	*/
	final HeaderCollection getPreparedHeaders()
	{
		// Create full copy of all headers
		// make modifications, and return copy collection

		HeaderCollection headers = new HeaderCollection(getHeaders());

		if (body != null)
		{
			ContentType bodyCt = (ContentType) body.getHeaders().getFirstValue(ResourceStringDecoder.decode(new byte [] {}));
			ContentType messageCt = (ContentType) headers.getFirstValue(ResourceStringDecoder.decode(new byte [] {}));

			// When body and message content types share a media type, a parameter present on the
			// message's is copied onto the body's, which changes the body itself and not only the
			// copy.
			if (bodyCt != null && messageCt != null && bodyCt.getMediaType() != null && StringHelper.opEquality(bodyCt.getMediaType(), messageCt.getMediaType()))
			{
				if (messageCt.getParameters().containsKey(ResourceStringDecoder.decode(new byte [] {})))
				{
					bodyCt.getParameters().set_Item(ResourceStringDecoder.decode(new byte [] {}), messageCt.getParameters().get_Item(ResourceStringDecoder.decode(new byte [] {})));
				}
			}

			// Headers 8 and 7 are removed from the copy whenever there is a body.
			headers.remove(HeaderNameTable.getName(8));
			headers.remove(HeaderNameTable.getName(7));

			// With no body content type, or a media type matching the fixed name, no body headers
			// are merged, and a missing body content type is filled from the message's. Otherwise
			// each body header name is removed before the add, so no name appears twice.
			if (getBody().getContentType() == null || StringHelper.matches(getBody().getContentType().getMediaType(), ResourceStringDecoder.decode(new byte [] {}), true, CodePageFactory.getCulture()))
			{
				if (getBody().getContentType() == null && messageCt != null)
				{
					getBody().setContentType(messageCt);
				}

			}
			else
			{
				for (String key : getBody().getHeaders().getKeys())
				{
					headers.remove(key);
				}

				headers.add(getBody().getHeaders());
			}
		}

		// Like getTransportHeaders, header 16 is always set, and headers whose typed getter yields
		// nothing are removed below.
		headers.set_Item(HeaderNameTable.getName(16), ResourceStringDecoder.decode(new byte [] {}));

		// use sensitivity or not
		if (getSensitivity() == MailSensitivity.None)
		{
			headers.remove(HeaderNameTable.getName(29));
		}

		if (StringHelper.isNullOrEmpty(getBodyText()))
		{
			headers.remove(HeaderNameTable.getName(30));
		}

		if (StringHelper.isNullOrEmpty(getSubject()))
		{
			headers.remove(HeaderNameTable.getName(15));
		}

		if (StringHelper.isNullOrEmpty(getMessageId()))
		{
			headers.remove(HeaderNameTable.getName(32));
		}

		MailAddress sender = getSender();
		if (sender == null)
		{

			headers.remove(HeaderNameTable.getName(10));
		}
		else
		{
			// A sender with neither address nor display name counts as absent.
			if (StringHelper.isNullOrEmpty(sender.getAddress()) && StringHelper.isNullOrEmpty(sender.getDisplayName()))
			{
				headers.remove(HeaderNameTable.getName(10));
			}
		}

		if (getFrom() == null)
		{

			headers.remove(HeaderNameTable.getName(35));
		}

		// Read from the field, not the local copy, and header 36 is kept only when it holds a
		// String.
		Object returnPathObject = this.headers.getFirstValue(HeaderNameTable.getName(36));
		String returnPath = TypeCaster.castAs(returnPathObject, String.class);

		if (returnPath == null)
		{
			headers.remove(HeaderNameTable.getName(36));
		}

		return headers;
	}

	private MailAddressCollection mergeAddressLists(List<Object> addresses)
	{
		// Null when there are no values or the first is not a MailAddressCollection. Later
		// collections are appended to the first and then cleared, so the header values themselves
		// change: values A with 2 addresses and B with 1 leave A with 3 and B empty. Values of
		// other types are skipped.
		if (addresses == null || addresses.size() < 1)
		{
			return null;
		}

		MailAddressCollection col = TypeCaster.castAs(addresses.get_Item(0), MailAddressCollection.class);
		if (col == null)
		{
			return null;
		}

		for (int i = 1; i < addresses.size(); i++)
		{
			MailAddressCollection col2 = TypeCaster.castAs(addresses.get_Item(i), MailAddressCollection.class);
			if (col2 != null)
			{
				col.addRange(col2);
				col2.clear();
			}
		}

		return col;
	}

	/**
	 * The order sets getPriority's mapping: positions 0 and 1 are High, 2 is Normal, 3 and 4 are
	 * Low.
	 */
	private static final MediaTypeTable priorityValues = new MediaTypeTable("1", "2", "3", "4", "5");
}
