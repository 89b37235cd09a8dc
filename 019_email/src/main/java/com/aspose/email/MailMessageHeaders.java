/*
 * Wraps a header collection as a mail message's typed properties: priority, sensitivity, address
 * lists, dates, media type and others are read from and written to named headers. The To, Cc, Bcc
 * and Reply-To getters may hand out local collections when no header holds one yet; syncHeaders
 * copies any non-empty local collection back into the headers, and every export path
 * (getSaveHeaders, getWriteHeaders, getAddresses, writeTo) goes through it, so edits made on a
 * returned collection reach the output. getWriteHeaders builds the filtered set that writeTo emits
 * before delegating to the MIME entity, if one is attached.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hg.ContactSchema;
import com.aspose.email.internal.runtime.TypeHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.Iterator;

class MailMessageHeaders 
{
	/**
	 * Supplies the encoding used by setMediaType for non-7-bit text; it stays null when built from
	 * a header collection, so that path falls back to MimeParser.DEFAULT_ENCODING.
	 */
	private StateHolderBase contentProvider;
	private MimeHeaderCodec mimeEntity;
	private HeaderCollection headers = new HeaderCollection();
	private boolean private_Draft;
	
	/**
	 * Local fallback collections handed out by the getters when the header has none; syncHeaders
	 * pushes them into headers once they hold at least one address.
	 */
	private MailAddressCollection bcc , cc , to , replyTo;
	
	/**
	 * When set, becomes the HeaderWriter terminator in writeTo and decides whether a terminator is
	 * written when there is no MIME entity.
	 */
	private String messageId;
	/**
	 * Written as one line after the MIME entity in writeTo; it is ignored when no entity is
	 * attached.
	 */
	private String body;
	/**
	 * Built in the static block from the five digit strings and matched against priority header
	 * text in getPriority.
	 */
	private static final ContactSchema priorityIndex; 

	
	MailMessageHeaders(HeaderCollection collection)
	{
		this.headers = new HeaderCollection(collection);
	}

	MailMessageHeaders(StateHolderBase contentProvider)
	{
		this.contentProvider = contentProvider;
	}

	MailMessageHeaders()
	{
		// Only this constructor gives the object a default encoding source.
		this.contentProvider = TextEncodingSettings.INSTANCE;
	}

	final String getMessageId()
	{
		return this.messageId;
	}
	final void setMessageId(String value)
	{
		this.messageId = value;
	}
	
	final String getBody()
	{
		return this.body;
	}
	final void setBody(String value)
	{
		this.body = value;
	}

	/**
	 * Reads the first non-null value among three priority headers, tried in the order nameOf(17),
	 * nameOf(34), nameOf(11). A value that is a non-empty string is mapped to a priority; a value
	 * that is not a string is returned as a MailPriority, which covers values stored by
	 * setPriority.
	 */
	public final MailPriority getPriority()
	{
		Object value = null;
		if (headers.contains(HeaderNames.nameOf(17)))
		{
			value = headers.getFirstValue(HeaderNames.nameOf(17));
		}
		if (value == null && headers.contains(HeaderNames.nameOf(34)))
		{
			value = headers.getFirstValue(HeaderNames.nameOf(34));
		}
		if (value == null && headers.contains(HeaderNames.nameOf(11)))
		{
			value = headers.getFirstValue(HeaderNames.nameOf(11));
		}
		String text = TypeHelper.cast(value, String.class);
		if (!StringHelper.isNullOrEmpty(text))
		{
			// Results 0 and 1 give High, 2 gives Normal, 3 and 4 give Low; any other result falls
			// through to the digit comparison below, where text such as "9" ends up as Normal.
			switch (priorityIndex.indexOf(text))
			{
				case 0:
				case 1:
				{
					return MailPriority.High;
				}
				case 2:
				{
					return MailPriority.Normal;
				}
				case 3:
				case 4:
				{
					return MailPriority.Low;
				}
				default:
				{
					if (StringHelper.equals(text.toString(), "1") || StringHelper.equals(text.toString(), "2"))
					{
						return MailPriority.High;
					}
					else if (StringHelper.equals(text.toString(), "3"))
					{
						return MailPriority.Normal;
					}
					else if (StringHelper.equals(text.toString(), "4") || StringHelper.equals(text.toString(), "5"))
					{
						return MailPriority.Low;
					}
					else
					{
						return MailPriority.Normal;
					}
				}
			}
		}
		// This is reached only when the value is missing, an empty string or not a string; the
		// first two cases give Normal, and anything else is cast to MailPriority, which throws
		// ClassCastException for other object types.
		if (!(value != null && (!(value instanceof String) || !StringHelper.equalsIgnoreCase((String)value, StringHelper.EMPTY))))
		{
			return MailPriority.Normal;
		}
		return (MailPriority)value;
	}
	
	/**
	 * Stores the same enum value under all three priority headers, so getPriority finds it in the
	 * first one it checks.
	 */
	public final void setPriority(MailPriority priority)
	{
		headers.replaceValue(HeaderNames.nameOf(17), priority);
        headers.replaceValue(HeaderNames.nameOf(34), priority);
        headers.replaceValue(HeaderNames.nameOf(11), priority);
	}
		
	public final MailSensitivity getSensitivity()
	{
		Object obj = null;
		if (headers.contains(HeaderNames.nameOf(29)))
		{
			obj = headers.getFirstValue(HeaderNames.nameOf(29));
		}
		// Any value that is missing or is not a MailSensitivity, for example raw header text,
		// reads as None.
		return obj instanceof MailSensitivity ? (MailSensitivity)obj : MailSensitivity.None;
	}
	
	public final void setSensitivity(MailSensitivity sensitivity)
	{
		headers.replaceValue(HeaderNames.nameOf(29), sensitivity);
	}
	
	final MailAddressCollection getAddresses()
	{
		// Goes through syncHeaders first, so local address collections are stored before the
		// lookup; a missing value yields a new empty collection rather than null.
		MailAddressCollection collection = TypeHelper.cast(syncHeaders().getFirstValue(StringDecoder.decode(new byte[] {})), MailAddressCollection.class);
		if (collection == null)
		{
			collection = new MailAddressCollection();
		}
		return collection;
	}
	
	/**
	 * A null argument removes a header instead of storing anything; a non-null one is written
	 * after syncing.
	 */
	final void setAddresses(MailAddressCollection collection)
	{
		if (collection == null)
		{
			headers.remove(HeaderNames.nameOf(36));
		}
		else
		{
			syncHeaders().setFirstValue(StringDecoder.decode(new byte[] {}), collection);
		}
	}
	
	final MailAddress getSender()
	{
		return TypeHelper.cast(headers.getFirstValue(HeaderNames.nameOf(28)), MailAddress.class);
	}
	
	final void setSender(MailAddress address)
	{
		headers.replaceValue(HeaderNames.nameOf(28), address);
	}
	
	/**
	 * A collection found in the header is returned after the other values under that header have
	 * been merged into it. Without one, the same local collection is returned on every call, so
	 * callers can fill it and syncHeaders will later store it.
	 */
	final MailAddressCollection getCc()
	{
		MailAddressCollection collection = toAddressCollection(this.headers.getValueList(HeaderNames.nameOf(19)));
		if (collection == null)
		{
			if (cc == null)
			{
				cc = new MailAddressCollection();
			}
			return cc;
		}
		return collection;
	}
	
	/**
	 * Null is ignored. Clearing the local collection matters: otherwise syncHeaders would later
	 * overwrite the new header value with the old local list.
	 */
	final void setCc(MailAddressCollection collection)
	{
		if (collection != null)
		{
			this.headers.replaceValue(HeaderNames.nameOf(19), collection);
			cc = null;
		}
	}
	
	final MailAddressCollection getBcc()
	{
		MailAddressCollection collection = toAddressCollection(headers.getValueList(HeaderNames.nameOf(32)));
		if (collection == null)
		{
			if (bcc == null)
			{
				bcc = new MailAddressCollection();
			}
			return bcc;
		}
		return collection;
	}
	
	final void setBcc(MailAddressCollection collection)
	{
		if (collection != null)
		{
			headers.replaceValue(HeaderNames.nameOf(32), collection);
			bcc = null;
		}
	}
	
	final void setDraft(boolean draft)
	{
		this.private_Draft = draft;
	}

	final MailAddressCollection getTo()
	{
		MailAddressCollection collection = toAddressCollection(headers.getValueList(HeaderNames.nameOf(0)));
		if (collection == null)
		{
			if (to == null)
			{
				to = new MailAddressCollection();
			}
			return to;
		}
		return collection;
	}
	
	final void setTo(MailAddressCollection collection)
	{
		if (collection != null)
		{
			this.headers.replaceValue(HeaderNames.nameOf(0), collection);
			this.to = null;
		}
	}
	
	final MailAddressCollection getReplyTo()
	{
		MailAddressCollection collection = toAddressCollection(this.headers.getValueList(HeaderNames.nameOf(1)));
		if (collection == null)
		{
			if (replyTo == null)
			{
				replyTo = new MailAddressCollection();
			}
			return replyTo;
		}
		return collection;
	}
	
	final void setReplyTo(MailAddressCollection collection)
	{
		if (collection != null)
		{
			headers.replaceValue(HeaderNames.nameOf(1), collection);
			replyTo = null;
		}
	}
	
	/**
	 * Returns the text of the EncodedString under nameOf(30), or null when that header is missing
	 * or holds another type.
	 */
	final String getMediaType2()
	{
		EncodedString encodedString = TypeHelper.cast(headers.getFirstValue(HeaderNames.nameOf(30)), EncodedString.class);
		if (encodedString == null)
		{
			return null;
		}
		return encodedString.getText();
	}
	
	/**
	 * Null removes the header. Otherwise the EncodedString already stored is reused, so an
	 * encoding picked earlier, for example by setContentStream, is kept.
	 */
	final void setMediaType(String value)
	{
		if (value == null)
		{
			headers.remove(HeaderNames.nameOf(30));
			return;
		}
		EncodedString encodedString = TypeHelper.cast(headers.getFirstValue(HeaderNames.nameOf(30)), EncodedString.class);
		if (encodedString == null)
		{
			encodedString = new EncodedString();
			headers.replaceValue(HeaderNames.nameOf(30), encodedString);
		}
		// Text that cannot be written as a plain 7-bit header needs an encoding
		if (encodedString.getEncoding() == null && !MimeHeaderCodec.isSevenBitHeader(value, false))
		{
			try
			{
				encodedString.setEncoding(contentProvider != null && contentProvider.getEncoding() != null ? contentProvider.getEncoding() : MimeParser.DEFAULT_ENCODING);
			}
			catch (RuntimeException runtimeException)
			{
				// If reading or applying the provider's encoding throws, an EmptyContentStream is
				// used as the encoding instead of failing the setter.
				encodedString.setEncoding(new com.aspose.email.internal.encoding.EmptyContentStream());
			}
		}
		encodedString.setText(value);
	}
	
	final String getCategories()
	{
		return headers.get_Item(HeaderNames.nameOf(15));
	}
	final void setCategories(String value)
	{
		headers.set_Item(HeaderNames.nameOf(15), value);    
	}

	final String getCompany()
	{
		return headers.get_Item(HeaderNames.nameOf(33)); 
	}
	final void setCompany(String value)
	{
		// Null is passed through and stored, while non-null text rejected by TextValidator throws
		// ArgumentException before the header changes.
		if(value != null && TextValidator.isInvalid(value))
			throw new ArgumentException();
		headers.set_Item(HeaderNames.nameOf(33),value);
	}
	
	/**
	 * Shares the nameOf(9) DateTimeHolder with getDate and setDate, keeping the offset there; with
	 * no holder it returns a fresh zero TimeSpan.
	 */
	final TimeSpan getDuration()
	{
		DateTimeHolder dateTimeHolder = TypeHelper.cast(headers.getFirstValue(HeaderNames.nameOf(9)), DateTimeHolder.class);
		if (dateTimeHolder == null)
		{
			return TimeSpan.Zero.Clone();
		}
		return dateTimeHolder.getOffset();
	}
	
	final void setDuration(TimeSpan span)
	{
		DateTimeHolder dateTimeHolder = TypeHelper.cast(headers.getFirstValue(HeaderNames.nameOf(9)), DateTimeHolder.class);
		if (dateTimeHolder == null)
		{
			dateTimeHolder = new DateTimeHolder();
			headers.replaceValue(HeaderNames.nameOf(9), dateTimeHolder);
		}
		dateTimeHolder.setOffset(span.Clone());
	}
	
	/**
	 * Prefers the holder under nameOf(9) and falls back to nameOf(31); with neither it returns a
	 * copy of DateTime.MinValue rather than null.
	 */
	final DateTime getDate()
	{
		DateTimeHolder dateTimeHolder = TypeHelper.cast(headers.getFirstValue(HeaderNames.nameOf(9)), DateTimeHolder.class);
		if (dateTimeHolder == null)
		{
			dateTimeHolder = TypeHelper.cast(headers.getFirstValue(HeaderNames.nameOf(31)), DateTimeHolder.class);
		}
		if (dateTimeHolder == null)
		{
			return DateTime.MinValue.Clone();
		}
		return dateTimeHolder.getDateTime();
	}
	
	/**
	 * Writes into whichever holder already exists, so a message read with only nameOf(31) keeps
	 * that header; a new holder is created only under nameOf(9).
	 */
	final void setDate(DateTime time)
	{
		DateTimeHolder dateTimeHolder = TypeHelper.cast(headers.getFirstValue(HeaderNames.nameOf(9)), DateTimeHolder.class);
		if (dateTimeHolder == null)
		{
			dateTimeHolder = TypeHelper.cast(headers.getFirstValue(HeaderNames.nameOf(31)), DateTimeHolder.class);
			if (dateTimeHolder == null)
			{
				dateTimeHolder = new DateTimeHolder();
				headers.replaceValue(HeaderNames.nameOf(9), dateTimeHolder);
			}
		}
		dateTimeHolder.setDateTime(time.Clone());
	}

	/**
	 * Returns the encoding of the stored media type value, or null when that header is absent.
	 */
	final com.aspose.email.internal.text.TextEncoding getContentStream()
	{
		EncodedString encodedString = TypeHelper.cast(headers.getFirstValue(HeaderNames.nameOf(30)), EncodedString.class);
		if (encodedString == null)
		{
			return null;
		}
		return encodedString.getEncoding();
	}
	
	final void setContentStream(com.aspose.email.internal.text.TextEncoding encoding)
	{
		EncodedString encodedString = TypeHelper.cast(headers.getFirstValue(HeaderNames.nameOf(30)), EncodedString.class);
		if (encodedString == null)
		{
			encodedString = new EncodedString();
			headers.replaceValue(HeaderNames.nameOf(30), encodedString);
		}
		encodedString.setEncoding(encoding);
	}
	
	/**
	 * Recreates headers if it is null, then copies in each local address collection that has at
	 * least one entry. Empty local collections are skipped, so an untouched getter result never
	 * replaces or adds a header.
	 */
	final HeaderCollection syncHeaders()
	{
		if (headers == null)
		{
			headers = new HeaderCollection();
		}
		if (this.bcc != null && this.bcc.size() > 0)
		{
			headers.replaceValue(HeaderNames.nameOf(32), this.bcc);
		}
		if (replyTo != null && replyTo.size() > 0)
		{
			headers.replaceValue(HeaderNames.nameOf(1), replyTo);
		}
		if (this.to != null && this.to.size() > 0)
		{
			headers.replaceValue(HeaderNames.nameOf(0), this.to);
		}
		if (cc != null && cc.size() > 0)
		{
			headers.replaceValue(HeaderNames.nameOf(19), cc);
		}
		return headers;
	}
	
	/**
	 * Null throws. Dropping all four local collections stops syncHeaders from writing lists that
	 * belonged to the previous header set over the new one.
	 */
	final void setHeaders(HeaderCollection value )
	{
		if (value == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		this.headers = value;
		bcc = null;
		this.replyTo = null;
		to = null;
		cc = null;
	}
	
	MimeHeaderCodec getMimeEntity()
	{
		return this.mimeEntity;
	}
	
	void setMimeEntity(MimeHeaderCodec value )
	{
		if (value == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		this.mimeEntity = value;
	}
	
	final MailAddress getFrom()
	{
		return TypeHelper.cast(headers.getFirstValue(HeaderNames.nameOf(10)), MailAddress.class);
	}
	
	final void setFrom(MailAddress address)
	{
		if (address == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		headers.replaceValue(HeaderNames.nameOf(10), address);
	}
	
	/**
	 * A string value is parsed into a new MailAddress on each call; a value of any other type
	 * throws ClassCastException.
	 */
	final MailAddress getReturnPath()
	{
		Object value = headers.getFirstValue(HeaderNames.nameOf(48));
		if (value == null)
		{
			return null;
		}
		if (value instanceof MailAddress)
		{
			return TypeHelper.cast(value, MailAddress.class);
		}
		return new MailAddress((String)value);
	}
	
	final void setReturnPath(MailAddress address)
	{
		if (address == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		headers.replaceValue(HeaderNames.nameOf(48), address);
	}

	/**
	 * Takes the other object's save view (synced, with empty priority and media type headers
	 * removed) and adopts it through setHeaders, which also clears this object's local address
	 * lists.
	 */
	final void copyFrom(MailMessageHeaders other)
	{
		com.aspose.email.ArgumentGuard.requireNonNull(other, StringDecoder.decode(new byte[] {}));
		this.setHeaders(other.getSaveHeaders());
	}

	/**
	 * Headers are written first; with a MIME entity, the entity writes its part and the body line
	 * follows and is flushed. Without one, the terminator is written only when messageId is set,
	 * and the writer's content stream is then closed.
	 */
	void writeTo(final HeaderWriterBase writer, ProgressEventHandlerInfo info, ConversionProgressEventHandler handler)
	{
		writer.writeHeaders(getWriteHeaders());
		if (messageId != null)
		{
			final HeaderWriter headerWriter = TypeHelper.cast(writer, HeaderWriter.class);
			if (headerWriter != null)
			{
				headerWriter.terminator = messageId;
			}
		}
		if (getMimeEntity()!=null)
		{
			getMimeEntity().writeTo(writer, getMimeEntity().getContentType() == null || !StringHelper.equalsWithEncoding(getMimeEntity().getContentType().getMediaType(), StringDecoder.decode(new byte[] {}), true, com.aspose.email.internal.globalization.CodePageSpec.getDefault()), syncHeaders().contains(StringDecoder.decode(new byte[] {})), info, handler);
			if (body != null)
			{
				final HeaderWriter headerWriter = TypeHelper.cast(writer, HeaderWriter.class);
				if (headerWriter != null)
				{
					headerWriter.writeLine(body);
					headerWriter.flushBuffer();
				}
			}
		}
		else
		{
			if (messageId != null)
			{
				final HeaderWriter headerWriter = TypeHelper.cast(writer, HeaderWriter.class);
				if (headerWriter != null)
				{
					headerWriter.writeTerminator();
				}
			}
			writer.getContentStream().close();
		}
	}

	/**
	 * Works on a copy of the synced headers, so removals do not touch the live collection.
	 * Priority headers are dropped when getPriority gives a value of -1, and the media type header
	 * is dropped when its text is empty.
	 */
	final HeaderCollection getSaveHeaders()
	{
		final HeaderCollection collection = new HeaderCollection(syncHeaders());
		collection.set_Item(HeaderNames.nameOf(16), StringDecoder.decode(new byte[] {}));
		if (getPriority().getValue() == -1)
		{
			collection.remove(HeaderNames.nameOf(34));
			collection.remove(HeaderNames.nameOf(17));
			collection.remove(HeaderNames.nameOf(11));
		}
		if (StringHelper.isNullOrEmpty(getMediaType2()))
		{
			collection.remove(HeaderNames.nameOf(30));
		}
		return collection;
	}
	/**
	 * Builds the header set for writeTo on a copy of the synced headers, then removes optional
	 * headers whose typed value is empty, such as None sensitivity, blank categories or company,
	 * and a From with neither address nor display name.
	 */
	final HeaderCollection getWriteHeaders()
	{
		HeaderCollection collection = new HeaderCollection(syncHeaders());
		if (mimeEntity != null)
		{
			ContentType entityContentType = (ContentType)mimeEntity.getHeaders().getFirstValue(StringDecoder.decode(new byte[] {}));
			ContentType headerContentType = (ContentType)collection.getFirstValue(StringDecoder.decode(new byte[] {}));
			// When the entity and message content types share a media type and the message one
			// carries the looked-up parameter, that parameter is copied into the entity's content
			// type, which changes the entity itself and not only the copy.
			if (entityContentType != null && headerContentType != null && entityContentType.getMediaType() != null && StringHelper.equalsIgnoreCase(entityContentType.getMediaType(), headerContentType.getMediaType()) && headerContentType.getParameters().containsKey(StringDecoder.decode(new byte[] {})))
			{
				entityContentType.getParameters().set_Item(StringDecoder.decode(new byte[] {}), headerContentType.getParameters().get_Item(StringDecoder.decode(new byte[] {})));
			}
			collection.remove(HeaderNames.nameOf(8));
			collection.remove(HeaderNames.nameOf(7));
			// When the entity's media type differs from the compared name, its headers are merged
			// into the output; otherwise an entity without a content type takes the message's one.
			if (getMimeEntity().getContentType() != null && !StringHelper.equalsWithEncoding(getMimeEntity().getContentType().getMediaType(), StringDecoder.decode(new byte[] {}), true, com.aspose.email.internal.globalization.CodePageSpec.getDefault()))
			{
				// The entity's own headers replace the message headers of the same name
				Iterator iterator = getMimeEntity().getHeaders().getKeys().iterator();
				while (iterator.hasNext())
				{
					collection.remove((String)iterator.next());
				}
				collection.add(getMimeEntity().getHeaders());
			}
			else if (getMimeEntity().getContentType() == null && headerContentType != null)
			{
				getMimeEntity().setContentType(headerContentType);
			}
		}
		collection.set_Item(HeaderNames.nameOf(16), StringDecoder.decode(new byte[] {}));
		if (getSensitivity() == MailSensitivity.None)
		{
			collection.remove(HeaderNames.nameOf(29));
		}
		if (StringHelper.isNullOrEmpty(getMediaType2()))
		{
			collection.remove(HeaderNames.nameOf(30));
		}
		if (StringHelper.isNullOrEmpty(getCategories()))
		{
			collection.remove(HeaderNames.nameOf(15));
		}
		if (StringHelper.isNullOrEmpty(getCompany()))
		{
			collection.remove(HeaderNames.nameOf(33));
		}
		if (getFrom() == null || StringHelper.isNullOrEmpty(getFrom().getAddress()) && StringHelper.isNullOrEmpty(getFrom().getDisplayName()))
		{
			collection.remove(HeaderNames.nameOf(10));
		}
		if (getAddresses() == null)
		{
			collection.remove(HeaderNames.nameOf(36));
		}
		// The nameOf(37) header is kept only when its first value is a String.
		if ((String)TypeHelper.cast(this.headers.getFirstValue(HeaderNames.nameOf(37)), String.class) == null)
		{
			collection.remove(HeaderNames.nameOf(37));
		}
		return collection;
	}

	// Merges every address collection stored under one header into the first one
	private MailAddressCollection toAddressCollection(List<Object> nonGenericList )
	{
		// A missing or empty list gives null, and so does a first entry that is not a
		// MailAddressCollection, in which case callers use their local collection. Later entries
		// that are collections are appended to the first and then cleared, so stored values are
		// changed in place and repeated calls do not add the same addresses twice.
		if (nonGenericList == null || nonGenericList.size() < 1)
		{
			return null;
		}
		MailAddressCollection mailAddresses = TypeHelper.cast(nonGenericList.get_Item(0), MailAddressCollection.class);
		if (mailAddresses == null)
		{
			return null;
		}
		for (int i = 1; i < nonGenericList.size(); i++)
		{
			MailAddressCollection next = TypeHelper.cast(nonGenericList.get_Item(i), MailAddressCollection.class);
			if (next != null)
			{
				mailAddresses.addRange(next);
				next.clear();
			}
		}
		return mailAddresses;
	}
	
	static
	{
		// The five strings are the same digits that the default branch of getPriority compares
		// against.
		priorityIndex = new ContactSchema("1", "2", "3", "4", "5");
	}
}
