/*
 * MailSource keeps a mail message's properties as typed values inside a HeaderCollection:
 * priority, sensitivity, recipients, body, dates, ids and addresses. Each accessor reads the first
 * value stored under a KnownTagTable name and casts it. Recipient getters hand out cached empty
 * collections when no list is stored, and getHeaderCollection writes those caches back once they
 * have entries. buildHeaders stamps a date if none is set, copies the headers, merges them with
 * the MailHeaderSupport headers and strips empty entries; save passes that result to the save
 * context. toHeaders gives a lighter copy that copyFrom uses.
 */
package com.aspose.email;

import com.aspose.email.internal.globalization.ConstantsProvider;
import com.aspose.email.internal.encoding.FallbackEncoder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.CategoryMapper;
import com.aspose.email.internal.util.TypeCast;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

class MailSource
{
	/**
	 * Supplies the encoding for non-ASCII body text in setBody; when it or its encoding is null,
	 * setBody uses MimeParser.defaultEncoding instead.
	 */
	private EncodingHolder2 encodingHolder;
	
	MailSource(EncodingHolder2 holder)
	{
	    this.encodingHolder = holder;
	}
	
	MailSource()
	{
	    // Takes the shared PreferredTextEncoding instance as the encoding source.
	    this.encodingHolder = PreferredTextEncoding.instance;
	}
	
	MailSource(HeaderCollection headers)
	{
	   // Adopts the given collection as it is, so later writes through this object land in the
	   // caller's collection.
	   this.headers = headers;
	}
	
	/**
	 * Field initializers run before every constructor body, so the two constructors that take no
	 * collection start with a fresh empty one, and the third replaces it.
	 */
	private HeaderCollection headers = new HeaderCollection();
	
	private boolean flag;
	
	public final MailPriority getPriority()
	{
		// Checks three headers in a fixed order (entries 17, 33, then 11) and the first non-null
		// value wins.
		Object priorityValue = null;
		
		if (this.headers.contains(KnownTagTable.getName(17)))
		{
			priorityValue = this.headers.getFirstValue(KnownTagTable.getName(17));
		}
		if (priorityValue == null && this.headers.contains(KnownTagTable.getName(33)))
		{
			priorityValue = this.headers.getFirstValue(KnownTagTable.getName(33));
		}
		if (priorityValue == null && this.headers.contains(KnownTagTable.getName(11)))
		{
			priorityValue = this.headers.getFirstValue(KnownTagTable.getName(11));
		}
		
		String priority = TypeCast.cast(priorityValue, String.class);
		// A non-empty string is looked up by position in CATEGORY_MAPPER: "2" gives index 1 and so
		// High, "3" gives Normal, and "5" gives index 4 and so Low.
		if (!StringHelper.isNullOrEmpty(priority))
		{
		    switch (MailSource.CATEGORY_MAPPER.indexOf(priority))
			{
				//High Priority.
				case 0:
				case 1:
					return MailPriority.High;
				//Normal Priority.
				case 2:
					return MailPriority.Normal;
				//Low Priority.
				case 3:
				case 4:
					return MailPriority.Low;
			}
		}
		else if (priorityValue == null || (priorityValue instanceof String && StringHelper.opEquality((String)priorityValue, StringHelper.EMPTY)))
		{
			// A missing header or an empty string counts as Normal.
			return MailPriority.Normal;
		}
		else
		{
			// Any other non-null value that does not yield a non-empty string, such as a
			// MailPriority stored by setPriority, is cast back to MailPriority.
			return (MailPriority) priorityValue;
		}
		
		// Check the priority given.
		if (StringHelper.areEqual(priority.toString(), "1") || StringHelper.areEqual(priority.toString(), "2"))
		{
			return MailPriority.High;
		}
		else if (StringHelper.areEqual(priority.toString(), "3"))
		{
			return MailPriority.Normal;
		}
		else if (StringHelper.areEqual(priority.toString(), "4") || StringHelper.areEqual(priority.toString(), "5"))
		{
			return MailPriority.Low;
		}
		else
		{
			// Text not matched above, such as "urgent", ends here as Normal.
			return MailPriority.Normal;
		}
	}
	
	/**
	 * The switch in getPriority depends on this order: positions 0 to 4 hold "1" to "5".
	 */
	private static final CategoryMapper CATEGORY_MAPPER = new CategoryMapper("1", "2", "3", "4", "5");
	
	/**
	 * Writes the same value into all three priority headers, so whichever one getPriority finds
	 * first agrees with the others.
	 */
	public final void setPriority(MailPriority value)
	{
		headers.putObject(KnownTagTable.getName(17), value);
		headers.putObject(KnownTagTable.getName(33), value);
		headers.putObject(KnownTagTable.getName(11), value);
	}
	
	public final MailSensitivity getSensitivity()
	{
		Object sensitivityValue = null;
		if (headers.contains(KnownTagTable.getName(29)))
		{
			sensitivityValue = headers.getFirstValue(KnownTagTable.getName(29));
		}
		
		// Only a stored MailSensitivity object counts; any other value, including text, yields
		// None.
		return sensitivityValue instanceof MailSensitivity ? (MailSensitivity)sensitivityValue : MailSensitivity.None;
	}

	public final void setSensitivity(MailSensitivity value)
	{
		headers.putObject(KnownTagTable.getName(29), value);
	}
	
	final String getThreadTopic()
	{
		Object valObj = headers.getFirstValue(KnownTagTable.getName(46));
		return TypeCast.cast(valObj, String.class);
	}

	final void setThreadTopic(String value)
	{
		// A null value or one made only of whitespace removes the header; otherwise the untrimmed
		// value is stored, so " Re " stays " Re ".
		String threadTopic = value == null ? "" : value;

		if ("".equals(StringHelper.trim(threadTopic)))
		{
			headers.remove(KnownTagTable.getName(46));
		}
		else
		{
			headers.putObject(KnownTagTable.getName(46), value);
		}
	}
	
	final MailAddressCollection getAddressList()
	{
		final byte[] bytesAddress = new byte[] {};
		String addressHeaderName = EncodedStrings.decode(bytesAddress);
		Object fieldVal = getHeaderCollection().getFirstValue(addressHeaderName);
		MailAddressCollection addresses = TypeCast.cast(fieldVal, MailAddressCollection.class);
		// A missing or non-collection value gives a new empty collection that is not stored, so
		// edits to it are lost unless it is passed to setAddressList.
		if (addresses == null)
		{
			addresses = new MailAddressCollection();
		}

		return addresses;
	}
	
	final void setAddressList(MailAddressCollection value)
	{
		// A null value removes the header; otherwise the value goes in through
		// getHeaderCollection, which first flushes the cached recipient lists.
		if (value == null)
		{
			this.headers.remove(KnownTagTable.getName(35));
		}
		else
		{
			final byte[] bytesAddress = new byte[] {};
			String addressHeaderName = EncodedStrings.decode(bytesAddress);
			getHeaderCollection().appendValue(addressHeaderName, value);
		}
	}

	final MailAddress getFromAddress()
	{
		Object value = headers.getFirstValue(KnownTagTable.getName(28));
		return TypeCast.cast(value, MailAddress.class);
	}

	final void setFromAddress(MailAddress value)
	{
		headers.putObject(KnownTagTable.getName(28), value);
	}

	final MailAddressCollection getTo()
	{
		// All values under entry 19 are merged by collectAddresses. When none is a collection, the
		// same cached empty collection comes back on every call, so a caller can fill it and
		// getHeaderCollection later stores it.
		List<Object> toListObj = headers.getValueList(KnownTagTable.getName(19));

		MailAddressCollection addresses = collectAddresses(toListObj);
		if (addresses == null)
		{
			if (cachedTo == null)
			{
				cachedTo = new MailAddressCollection();
			}
			return cachedTo;
		}
		else
		{
			return addresses;
		}
	}

	/**
	 * Placeholder To list used while the headers hold none; setTo and setHeaders clear it.
	 */
	private MailAddressCollection cachedTo;

	final void setTo(MailAddressCollection value)
	{
		// A null value is ignored and the stored list stays. The cache is dropped so
		// getHeaderCollection cannot write the old placeholder over the new value.
		if (value != null)
		{
			headers.putObject(KnownTagTable.getName(19), value);
			cachedTo = null;
		}
	}

	final MailAddressCollection getCc()
	{
		// Same pattern as getTo, for entry 31 and the cachedCc placeholder.
		List<Object> toListObj = headers.getValueList(KnownTagTable.getName(31));
		MailAddressCollection addresses = collectAddresses(toListObj);
		if (addresses == null)
		{
			if (cachedCc == null)
			{
				cachedCc = new MailAddressCollection();
			}
			return cachedCc;
		}
		else
		{
			return addresses;
		}
	}

	private MailAddressCollection cachedCc;

	final void setCc(MailAddressCollection value)
	{
		if (value != null)
		{
			headers.putObject(KnownTagTable.getName(31), value);
			cachedCc = null;
		}
	}
	
	final MailAddressCollection getBcc()
	{
		// Same pattern as getTo, for entry 0 and the cachedBcc placeholder.
		List<Object> toListObj = headers.getValueList(KnownTagTable.getName(0));
		MailAddressCollection addresses = collectAddresses(toListObj);
		if (addresses == null)
		{
			if (cachedBcc == null)
			{
				cachedBcc = new MailAddressCollection();
			}
			return cachedBcc;
		}
		else
		{
			return addresses;
		}
	}

	private MailAddressCollection cachedBcc;

	final void setBcc(MailAddressCollection value)
	{
		if (value != null)
		{
			headers.putObject(KnownTagTable.getName(0), value);
			cachedBcc = null;
		}
	}
	
	final MailAddressCollection getReplyTo()
	{
		// Same pattern as getTo, for entry 1 and the cachedReplyTo placeholder.
		List<Object> toListObj = headers.getValueList(KnownTagTable.getName(1));
		MailAddressCollection addresses = collectAddresses(toListObj);
		if (addresses == null)
		{
			if (cachedReplyTo == null)
			{
				cachedReplyTo = new MailAddressCollection();
			}
			return cachedReplyTo;
		}
		else
		{
			return addresses;
		}
	}

	private MailAddressCollection cachedReplyTo;

	final void setReplyTo(MailAddressCollection value)
	{
		if (value != null)
		{
			headers.putObject(KnownTagTable.getName(1), value);
			cachedReplyTo = null;
		}
	}
	
	final void setFlag(boolean value)
	{
		this.flag = value;
	}

	final String getBody()
	{
		// The body is kept as an EncodedText under entry 30; without one, this returns null.
		Object objBody = headers.getFirstValue(KnownTagTable.getName(30));
		EncodedText body = TypeCast.cast(objBody, EncodedText.class);
		if (body == null)
		{
			return null;
		}
		else
		{
			return body.getText();
		}
	}
	
	final void setBody(String value)
	{
		// Null removes the body entry along with any encoding set on it.
		if (value == null)
		{
			headers.remove(KnownTagTable.getName(30));
			return;
		}

		// Reuses the stored EncodedText, keeping its encoding, or creates and stores a new one.
		Object objBody = headers.getFirstValue(KnownTagTable.getName(30));
		EncodedText body = TypeCast.cast(objBody, EncodedText.class);
		if (body == null)
		{
			body = new EncodedText();
			headers.putObject(KnownTagTable.getName(30), body);
		}

		// An encoding is picked only when none is set and the text fails the ASCII check, so "abc"
		// leaves it null while "é" gets one. If the lookup throws a RuntimeException, a
		// FallbackEncoder is used.
		if (body.getEncoding() == null && !MailHeaderSupport.isValidAsciiHeader(value, false))
		{
			try
			{
				body.setEncoding(encodingHolder == null || encodingHolder.getEncoding() == null ? MimeParser.defaultEncoding : encodingHolder.getEncoding());
			}
			catch (RuntimeException ex)
			{
				body.setEncoding(new FallbackEncoder());
			}
		}

		body.setText(value);
	}
	
	final String getMessageId()
	{
		Object tmp = this.headers.get_Item(KnownTagTable.getName(15));
		// A direct cast: a stored non-string value throws ClassCastException here.
		return (String) tmp;
	}
	
	final void setMessageId(String value)
	{
		this.headers.set_Item(KnownTagTable.getName(15), value);
	}
	
	final String getInReplyTo()
	{
		Object tmp = this.headers.get_Item(KnownTagTable.getName(32));
		return (String) tmp;
	}
	
	final void setInReplyTo(String value)
	{
		// A null value skips the check and is passed to set_Item; a non-null value that
		// AddressParser flags throws ArgumentException.
		if (value != null && AddressParser.isInvalidAddress(value))
		{
			throw new ArgumentException();
		}
		this.headers.set_Item(KnownTagTable.getName(32), value);
	}
	
	final TimeSpan getTimeSpanValue()
	{
		// Reads the offset part of the DateTimeWithOffset under entry 9; Zero when it is absent.
		Object val = headers.getFirstValue(KnownTagTable.getName(9));
		DateTimeWithOffset dateTime = TypeCast.cast(val, DateTimeWithOffset.class);
		if (dateTime == null)
		{
			return TimeSpan.Zero.Clone();
		}
		else
		{
			return dateTime.getTimeSpan();
		}
	}

	final void setTimeSpanValue(TimeSpan value)
	{
		// Creates and stores the DateTimeWithOffset if missing, then changes only its time span,
		// so the date part is kept.
		Object val = headers.getFirstValue(KnownTagTable.getName(9));
		DateTimeWithOffset dateTime = TypeCast.cast(val, DateTimeWithOffset.class);
		if (dateTime == null)
		{
			dateTime = new DateTimeWithOffset();
			headers.putObject(KnownTagTable.getName(9), dateTime);
		}
		dateTime.setTimeSpan(value.Clone());
	}
	
	final DateTime getDateTimeValue()
	{
		Object val = this.headers.getFirstValue(KnownTagTable.getName(9));
		DateTimeWithOffset date = TypeCast.cast(val, DateTimeWithOffset.class);
		if (date == null)
		{
			// MinValue marks an unset date; buildHeaders tests for it to stamp the current time.
			return DateTime.MinValue.Clone();
		}
		else
		{
			return date.getDateTime();
		}
	}
	
	final void setDateTimeValue(DateTime value)
	{
		// Creates and stores the DateTimeWithOffset if missing, then changes only its date part,
		// so the time span is kept.
		Object val = this.headers.getFirstValue(KnownTagTable.getName(9));
		DateTimeWithOffset date = TypeCast.cast(val, DateTimeWithOffset.class);
		if (date == null)
		{
			date = new DateTimeWithOffset();
			headers.putObject(KnownTagTable.getName(9), date);
		}
		date.setDateTime(value.Clone());
	}
	
	final TextEncoding getEncoding()
	{
		// The encoding lives on the body's EncodedText; without a body entry, this returns null.
		Object val = headers.getFirstValue(KnownTagTable.getName(30));
		EncodedText body = TypeCast.cast(val, EncodedText.class);
		if (body == null)
		{
			return null;
		}
		else
		{
			return body.getEncoding();
		}
	}
	
	final void setEncoding(TextEncoding defaultOverride)
	{
		// Creates an empty body entry if needed. Since setBody picks an encoding only when none is
		// set, a non-null encoding given here survives a later setBody.
		Object val = this.headers.getFirstValue(KnownTagTable.getName(30));
		EncodedText body = TypeCast.cast(val, EncodedText.class);
		if (body == null)
		{
			body = new EncodedText();
			headers.putObject(KnownTagTable.getName(30), body);
		}

		body.setEncoding(defaultOverride);
	}
	
	// Writes any non-empty cached recipient lists back into the headers before returning them.
	final HeaderCollection getHeaderCollection()
	{
		if (this.headers == null)
		{
			this.headers = new HeaderCollection();
		}

		// Each cached list is written only when it has entries, so a placeholder that is still
		// empty adds no header.
		if (cachedCc != null && cachedCc.size() > 0)
			headers.putObject(KnownTagTable.getName(31), cachedCc);
		if (cachedReplyTo != null && cachedReplyTo.size() > 0)
			headers.putObject(KnownTagTable.getName(1), cachedReplyTo);
		if (cachedBcc != null && cachedBcc.size() > 0)
			headers.putObject(KnownTagTable.getName(0), cachedBcc);
		if (cachedTo != null && cachedTo.size() > 0)
			headers.putObject(KnownTagTable.getName(19), cachedTo);

		return this.headers;
	}
	
	final void setHeaders(HeaderCollection value)
	{
		// Rejects null; the caches belonged to the old collection and would otherwise be written
		// into the new one by getHeaderCollection.
		if (value == null)
		{
			final byte[] bytesValue = new byte[] {};
			String valueFld = EncodedStrings.decode(bytesValue);
			throw new ArgumentNullException(valueFld);
		}
		
		this.headers = value;
		cachedCc = null;
		cachedReplyTo = null;
		cachedBcc = null;
		cachedTo = null;
	}

	private MailHeaderSupport headerSupport;

	MailHeaderSupport getHeaderSupport() { return headerSupport; }

	void setHeaderSupport(MailHeaderSupport value)
	{
		// The field starts null and this setter rejects null, so once set it stays non-null.
		if (value == null)
		{
			final byte[] bytesValue = new byte[] {};
			String valueFld = EncodedStrings.decode(bytesValue);
			throw new ArgumentNullException(valueFld);
		}
		
		headerSupport = value;
	}

	final MailAddress getSenderAddress() {
		Object val = this.headers.getFirstValue(KnownTagTable.getName(10));
		return TypeCast.cast(val, MailAddress.class);
	}

	final void setSenderAddress(MailAddress value) {
		// Unlike setFromAddress, a null sender throws ArgumentNullException.
		if (value == null)
		{
			final byte[] bytesValue = new byte[] {};
			String valueFld = EncodedStrings.decode(bytesValue);
			throw new ArgumentNullException(valueFld);
		}
		this.headers.putObject(KnownTagTable.getName(10), value);
	}
	
	final void copyFrom(MailSource from)
	{
		// Copies through toHeaders, so the source's empty body entry and, when its priority value
		// is -1, its priority headers are left out. setHeaders then clears this object's caches.
		Guard.requireNonNull(from, EncodedStrings.decode(new byte[] {}));
		setHeaders(from.toHeaders());
	}

	void save(MessageSaveContext saveOptions, ProgressEventHandlerInfo info, ConversionProgressEventHandler handler)
	{
	    // buildHeaders may also stamp the date on this object's own headers before the copy
	    // reaches the context.
	    saveOptions.setHeaders(buildHeaders());

	    if (this.getHeaderSupport() != null)
	    {
	        // True when there is no content type or its media type does not match the encoded
	        // constant under the default media types.
	        boolean mediaTypeDiffers = this.getHeaderSupport().getContentType() == null || !StringHelper.matches(this.getHeaderSupport().getContentType().getMediaType(), EncodedStrings.decode(new byte[] {}), true, ConstantsProvider.getDefaultMediaTypes());

	        this.getHeaderSupport().save(saveOptions, mediaTypeDiffers, info, handler);
	    }
	    else
	    {
	        // Without header support, nothing else is written and the output stream is only
	        // closed.
	        saveOptions.getOutputStream().close();
	    }
	}
	
	final HeaderCollection toHeaders()
	{
		// Works on a copy of the flushed headers and sets entry 16 in it.
		HeaderCollection headerCollection = new HeaderCollection(this.getHeaderCollection());
		headerCollection.set_Item(KnownTagTable.getName(16), EncodedStrings.decode(new byte[] {}));
		
		// A priority value of -1 drops all three priority headers together.
		if (getPriority().getValue() == -1)
		{
			headerCollection.remove(KnownTagTable.getName(33));
			headerCollection.remove(KnownTagTable.getName(17));
			headerCollection.remove(KnownTagTable.getName(11));
		}
		
		if (StringHelper.isNullOrEmpty(getBody()))
		{
			headerCollection.remove(KnownTagTable.getName(30));
		}
		return headerCollection;
	}
	
	final HeaderCollection buildHeaders()
	{
		// This writes to this object's headers, not the copy, so later builds keep the first
		// stamped time.
		if (DateTime.op_Equality(getDateTimeValue(), DateTime.MinValue))
		{
			setDateTimeValue(DateTime.getNow().Clone());
		}
	
		HeaderCollection headerCollection = new HeaderCollection(this.getHeaderCollection());
		if (this.headerSupport != null)
		{
			ContentType hsContentType = (ContentType)this.headerSupport.getHeaders().getFirstValue(EncodedStrings.decode(new byte[] {}));
			ContentType hcContentType = (ContentType)headerCollection.getFirstValue(EncodedStrings.decode(new byte[] {}));
			// When both content types share the same non-null media type, one parameter is copied
			// from the collection's content type into the header support's.
			if (hsContentType != null && hcContentType != null && hsContentType.getMediaType() != null && StringHelper.opEquality(hsContentType.getMediaType(), hcContentType.getMediaType()))
			{
				if (hcContentType.getParameters().containsKey(EncodedStrings.decode(new byte[] {})))
				{
					hsContentType.getParameters().set_Item(EncodedStrings.decode(new byte[] {}), hcContentType.getParameters().get_Item(EncodedStrings.decode(new byte[] {})));
				}
			}
			
			headerCollection.remove(KnownTagTable.getName(8));
			headerCollection.remove(KnownTagTable.getName(7));
			
			// For a media type that does not match the constant, every header-support key except
			// one is removed from the copy. That key is dropped from the support headers when the
			// copy has it, and then all support headers are added.
			if (!StringHelper.matches(this.getHeaderSupport().getContentType().getMediaType(), EncodedStrings.decode(new byte[] {}), true, ConstantsProvider.getDefaultMediaTypes()))
			{
				for (String key : getHeaderSupport().getHeaders().getKeys())
				{
					if (!EncodedStrings.decode(new byte[] {}).equals(key))
					{
						headerCollection.remove(key);
					}
				}
			
				if (headerCollection.contains(EncodedStrings.decode(new byte[] {})))
				{
					getHeaderSupport().getHeaders().remove(EncodedStrings.decode(new byte[] {}));
				}
				headerCollection.add(getHeaderSupport().getHeaders());
			}
		}
			
		// Set after the merge, so this value is the one left in the result.
		headerCollection.set_Item(KnownTagTable.getName(16), EncodedStrings.decode(new byte[] {}));
		
		// The checks below read this object's values and remove empty entries from the copy:
		// sensitivity None, empty body, message id, in-reply-to, a sender with neither address nor
		// display name, and entry 36 when its first value is not a string.
		if (this.getSensitivity() == MailSensitivity.None)
		{
			headerCollection.remove(KnownTagTable.getName(29));
		}
		
		if (StringHelper.isNullOrEmpty(getBody()))
		{
			headerCollection.remove(KnownTagTable.getName(30));
		}
		
		if (StringHelper.isNullOrEmpty(this.getMessageId()))
		{
			headerCollection.remove(KnownTagTable.getName(15));
		}
		
		if (StringHelper.isNullOrEmpty(this.getInReplyTo()))
		{
			headerCollection.remove(KnownTagTable.getName(32));
		}
		
		if (this.getSenderAddress() == null || (StringHelper.isNullOrEmpty(this.getSenderAddress().getAddress()) && StringHelper.isNullOrEmpty(this.getSenderAddress().getDisplayName())))
		{
			headerCollection.remove(KnownTagTable.getName(10));
		}
		
		if (this.getAddressList() == null)
		{
			headerCollection.remove(KnownTagTable.getName(35));
		}
		
		if (((String)TypeCast.cast(headers.getFirstValue(KnownTagTable.getName(36)), String.class)) == null)
		{
			headerCollection.remove(KnownTagTable.getName(36));
		}
		return headerCollection;
	}
	
	private MailAddressCollection collectAddresses(List<Object> items)
	{
		// Returns null when the list is empty or its first item is not a collection.
		if (items == null || items.size() < 1)
		{
			return null;
		}

		MailAddressCollection res = TypeCast.cast(items.get_Item(0),MailAddressCollection.class);
		if (res == null)
		{
			return null;
		}

		// Later collections are merged into the first and then cleared. For stored values A with 2
		// entries and B with 1, A ends with 3 and B with none, so a repeat call gives the same
		// result. Non-collection items are skipped, and the returned collection is the one stored
		// in the headers.
		for (int i = 1; i < items.size(); i++)
		{
			MailAddressCollection addl = TypeCast.cast(items.get_Item(i),MailAddressCollection.class);
			if (addl != null)
			{
				res.addRange(addl);
				addl.clear();
			}
		}

		return res;
	}
}
