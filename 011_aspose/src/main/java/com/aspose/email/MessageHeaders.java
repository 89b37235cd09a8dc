/*
 * Wraps a HeaderCollection and gives typed access to the sender, recipient lists, subject,
 * priority, sensitivity, date, content type and content id, each stored under a name looked up
 * from MailHeaderTable by index. The recipient-list getters create and store an empty collection
 * when none exists, so even a read can add an entry to the headers. For that reason buildHeaders
 * and buildFullHeaders return a separate, filtered collection that drops empty lists, empty
 * subjects and similar unused entries, and sets header index 16 to "1.0". buildFullHeaders also
 * stamps the current date into this object when none was set, and leaves out two more headers when
 * a signature is attached.
 */
package com.aspose.email;

import com.aspose.email.net.sf.retrotranslator.runtime.java.lang._Integer;
import com.aspose.email.internal.b.StringExtensions;

final class MessageHeaders
{
	//--------------------------------------------------------------------------------------
	// private variables
	//--------------------------------------------------------------------------------------

	private HeaderCollection headers = new HeaderCollection();

	/**
	 * Set only through setSignature, which rejects null, so once attached it can't be cleared;
	 * buildFullHeaders checks it to drop header indices 8 and 7.
	 */
	private MimeHeaders signature;
	
	/**
	 * Supplies the charset for non-7-bit subjects in setSubject; the HeaderCollection constructor
	 * leaves it null.
	 */
	private PreferredEncodingProvider settings;

	MessageHeaders(HeaderCollection headers)
	{
		this.headers = headers;
	}
	
	MessageHeaders(PreferredEncodingProvider settings)
	{
		this.settings = settings;
	}

	/**
	 * Uses the shared PreferredEncodingHolder instance, which both two-argument constructors also
	 * get through this().
	 */
	MessageHeaders()
	{
		this.settings = PreferredEncodingHolder.INSTANCE;
	}

	//check and assign
	MessageHeaders(String from, String to)
	{
		// Runs before validation so settings is set; null checks come before empty-string checks
		// and from is checked before to, so with both arguments bad the exception names from.
		this();
		if (from == null)
		{
			throw new com.aspose.ms.System.IllegalArgumentException("from");
		}

		if (to == null)
		{
			throw new com.aspose.ms.System.IllegalArgumentException("to");
		}

		if (StringExtensions.areEqual(from, ""))
		{
			throw new com.aspose.ms.System.IllegalArgumentException(StringExtensions.format("The parameter '{0}' cannot be an empty string.", new Object[]{"from"}) + "\r\nParameter name: " + "from");
		}
		if (StringExtensions.areEqual(to, ""))
		{
			throw new com.aspose.ms.System.IllegalArgumentException(StringExtensions.format("The parameter '{0}' cannot be an empty string.", new Object[]{"to"}) + "\r\nParameter name: " + "to");
		}

		// The From address is parsed by MailAddress, and a fresh list holding only the one
		// recipient is stored through setTo.
		setSender(new MailAddress(from));
		MailAddressCollection mailAddressList= new MailAddressCollection();
		mailAddressList.add(to);
		setTo(mailAddressList);
	}

	//check and assign
	MessageHeaders(MailAddress from, MailAddress to)
	{
		this();
		// setSender throws on a null from; getTo creates and stores an empty list when needed, and
		// the to address is appended to it.
		setSender(from);
		getTo().addMailAddress(to);
	}

	// priority may be stored under any of three headers; the first one found wins
	public final int getPriority()
	{
		Object value = null;

		if (headers.hasKey(MailHeaderTable.getHeaderName(17)))
		{
			value = headers.getFirstValue(MailHeaderTable.getHeaderName(17));
		}

		if (value == null && headers.hasKey(MailHeaderTable.getHeaderName(32)))
		{
			value = headers.getFirstValue(MailHeaderTable.getHeaderName(32));
		}

		if (value == null && headers.hasKey(MailHeaderTable.getHeaderName(11)))
		{
			value = headers.getFirstValue(MailHeaderTable.getHeaderName(11));
		}

		// Zero means none of the three headers is present; buildHeaders treats -1 as the signal to
		// drop all three.
		return value == null ? 0 : (Integer)value;
	}

	public final void setPriority(int value)
	{
		// The same value goes under all three names, so the lookup order in getPriority only
		// matters for headers that arrived with just one of them.
		headers.replaceValue(MailHeaderTable.getHeaderName(17), _Integer.valueOf(value));
		headers.replaceValue(MailHeaderTable.getHeaderName(32), _Integer.valueOf(value));
		headers.replaceValue(MailHeaderTable.getHeaderName(11), _Integer.valueOf(value));
	}

	public final int getSensitivity()
	{
		Object value = null;

		if (headers.hasKey(MailHeaderTable.getHeaderName(28)))
		{
			value = headers.getFirstValue(MailHeaderTable.getHeaderName(28));
		}

		// Zero when absent; buildFullHeaders omits this header whenever the value is 0.
		return value == null ? 0 : (Integer)value;
	}

	public final void setSensitivity(int value)
	{
		headers.replaceValue(MailHeaderTable.getHeaderName(28), _Integer.valueOf(value));
	}

	final MailAddress getSender()
	{
		return (MailAddress) com.aspose.email.private_.casting.ObjectCaster.asType(headers.getFirstValue(MailHeaderTable.getHeaderName(10)), MailAddress.class);
	}

	final void setSender(MailAddress value)
	{
		// Unlike setReplyTo, a null sender is rejected, so this setter can't clear the sender
		// header.
		if (value == null)
		{
			throw new com.aspose.ms.System.IllegalArgumentException("value");
		}

		headers.replaceValue(MailHeaderTable.getHeaderName(10), value);
	}

	final MailAddress getReplyTo()
	{
		return (MailAddress) com.aspose.email.private_.casting.ObjectCaster.asType(headers.getFirstValue(MailHeaderTable.getHeaderName(27)), MailAddress.class);
	}

	final void setReplyTo(MailAddress value)
	{
		headers.replaceValue(MailHeaderTable.getHeaderName(27), value);
	}

	final MailAddressCollection getReplyToList()
	{
		// Reading creates and stores an empty list when none exists, so this getter can add a
		// header entry; buildHeaders strips it again while it stays empty.
		MailAddressCollection value = (MailAddressCollection) com.aspose.email.private_.casting.ObjectCaster.asType(headers.getFirstValue(MailHeaderTable.getHeaderName(19)), MailAddressCollection.class);

		if (value == null)
		{
			value = new MailAddressCollection();
			setReplyToList(value);
		}

		return value;
	}

	final void setReplyToList(MailAddressCollection value)
	{
		// Null is ignored and the current list kept, so passing null doesn't remove the list.
		if (value != null)
		{
			headers.replaceValue(MailHeaderTable.getHeaderName(19), value);
		}
	}

	final MailAddressCollection getTo()
	{
		// Same lazy creation as getReplyToList; the MailAddress constructor depends on it to
		// append to a list that may not exist yet.
		MailAddressCollection value = (MailAddressCollection) com.aspose.email.private_.casting.ObjectCaster.asType(headers.getFirstValue(MailHeaderTable.getHeaderName(30)), MailAddressCollection.class);

		if (value == null)
		{
			value = new MailAddressCollection();
			setTo(value);
		}

		return value;
	}

	final void setTo(MailAddressCollection value)
	{
		if (value != null)
		{
			headers.replaceValue(MailHeaderTable.getHeaderName(30), value);
		}
	}

	final MailAddressCollection getBcc()
	{
		// Lazily creates and stores an empty list, like getTo.
		MailAddressCollection value = (MailAddressCollection) com.aspose.email.private_.casting.ObjectCaster.asType(headers.getFirstValue(MailHeaderTable.getHeaderName(0)), MailAddressCollection.class);

		if (value == null)
		{
			value = new MailAddressCollection();
			setBcc(value);
		}

		return value;
	}

	final void setBcc(MailAddressCollection value)
	{
		if (value != null)
		{
			headers.replaceValue(MailHeaderTable.getHeaderName(0), value);
		}
	}

	final MailAddressCollection getCc()
	{
		// Lazily creates and stores an empty list, like getTo.
		MailAddressCollection value = (MailAddressCollection) com.aspose.email.private_.casting.ObjectCaster.asType(headers.getFirstValue(MailHeaderTable.getHeaderName(1)), MailAddressCollection.class);

		if (value == null)
		{
			value = new MailAddressCollection();
			setCc(value);
		}

		return value;
	}

	final void setCc(MailAddressCollection value)
	{
		if (value != null)
		{
			headers.replaceValue(MailHeaderTable.getHeaderName(1), value);
		}
	}

	final String getSubject()
	{
		EncodedString value = (EncodedString) com.aspose.email.private_.casting.ObjectCaster.asType(headers.getFirstValue(MailHeaderTable.getHeaderName(29)), EncodedString.class);
		return value == null ? null : value.getText();
	}

	final void setSubject(String value)
	{
		// Validation runs first, so a rejected string leaves the current subject untouched; null
		// then removes the whole header.
		if ((value != null) && AddressParser.containsInvalidChars(value))
		{
			throw new com.aspose.ms.System.IllegalArgumentException("The specified string is not in the form required for a subject.");
		}

		if (value == null)
		{
			headers.remove(MailHeaderTable.getHeaderName(29));
			return;
		}

		// An existing EncodedString is reused, so a charset set earlier, for example through
		// setSubjectValue, is kept.
		EncodedString es = (EncodedString) com.aspose.email.private_.casting.ObjectCaster.asType(headers.getFirstValue(MailHeaderTable.getHeaderName(29)), EncodedString.class);

		if (es == null)
		{
			es = new EncodedString();
			headers.replaceValue(MailHeaderTable.getHeaderName(29), es);
		}

		// A charset is chosen only when none is set and the text isn't 7-bit: "Hello" leaves it
		// null, while "Grüße" takes the preferred encoding, or DefaultCharset.getDefault() when
		// there is none.
		if (es.getCharset() == null && !MimeHeaders.isSevenBitText(value, false))
		{
			try
			{
				es.setCharset(settings.getPreferredTextEncodingInternal() != null ? settings.getPreferredTextEncodingInternal() : DefaultCharset.getDefault());
			}
			catch (Exception ex)
			{
				// Any exception while choosing the charset leads to AlternateEncoding, so the text
				// is still stored below.
				es.setCharset(new com.aspose.email.private_.encoding.AlternateEncoding());
			}
		}

		es.setText(value);
	}

	final String getContentType()
	{
		return headers.get_Item(MailHeaderTable.getHeaderName(15));
	}

	final void setContentType(String value)
	{
		// Values containing characters that AddressParser flags are rejected before anything is
		// stored.
		if ((value != null) && AddressParser.containsInvalidChars(value))
		{
			throw new com.aspose.ms.System.IllegalArgumentException();
		}

		headers.set_Item(MailHeaderTable.getHeaderName(15), value);
	}

	final String getContentId()
	{
		return headers.get_Item(MailHeaderTable.getHeaderName(31));
	}

	final void setContentId(String value)
	{
		if ((value != null) && AddressParser.containsInvalidChars(value))
		{
			throw new com.aspose.ms.System.IllegalArgumentException();
		}

		headers.set_Item(MailHeaderTable.getHeaderName(31), value);
	}

	final com.aspose.ms.System.DateTimeValue getDate()
	{
		Object value;

		value = headers.getFirstValue(MailHeaderTable.getHeaderName(9));
		// MIN_VALUE stands for no date; buildFullHeaders compares against it to decide whether to
		// stamp the current time.
		if (value == null)
		{
			return com.aspose.ms.System.DateTimeValue.MIN_VALUE;
		}

		return (com.aspose.ms.System.DateTimeValue)value;
	}

	final void setDate(com.aspose.ms.System.DateTimeValue value)
	{
		// Stores value.copy() rather than the caller's object; a null value throws
		// NullPointerException here.
		headers.replaceValue(MailHeaderTable.getHeaderName(9), value.copy());
	}

	/**
	 * Returns the subject's charset, or null when there is no subject entry.
	 */
	final com.aspose.email.private_.encoding.TextEncoding getSubjectValue()
	{
		EncodedString value = (EncodedString) com.aspose.email.private_.casting.ObjectCaster.asType(headers.getFirstValue(MailHeaderTable.getHeaderName(29)), EncodedString.class);

		return value == null ? null : value.getCharset();
	}

	final void setSubjectValue(com.aspose.email.private_.encoding.TextEncoding value)
	{
		// Creates an empty EncodedString if needed so the charset can be set before any text; a
		// later setSubject then keeps this charset.
		EncodedString value2 = (EncodedString) com.aspose.email.private_.casting.ObjectCaster.asType(headers.getFirstValue(MailHeaderTable.getHeaderName(29)), EncodedString.class);

		if (value2 == null)
		{
			value2 = new EncodedString();
			headers.replaceValue(MailHeaderTable.getHeaderName(29), value2);
		}

		value2.setCharset(value);
	}

	final HeaderCollection getHeaders()
	{
		// Recreates the collection when it is null, which happens if the HeaderCollection
		// constructor was given null.
		return headers != null ? headers : (headers = new HeaderCollection());
	}

	final MimeHeaders getSignature()
	{
		return signature;
	}

	final void setSignature(MimeHeaders value)
	{
		if (value == null)
		{
			throw new com.aspose.ms.System.IllegalArgumentException("value");
		}

		signature = value;
	}

	final void copyHeadersFrom(MessageHeaders other)
	{
		// Takes the filtered result of buildHeaders, a new collection, so adding or removing
		// entries on either object afterwards doesn't change the other's collection.
		headers = other.buildHeaders();
	}

	final HeaderCollection buildHeaders()
	{
		HeaderCollection hc = new HeaderCollection();

		// Entries go into a new collection so the removals below leave this object's own headers
		// intact.
		if (headers != null && headers.getCount() > 0)
		{
			hc.add(headers);
		}

		hc.set_Item(MailHeaderTable.getHeaderName(16), "1.0");

		// These getters may insert empty lists into this object's headers; the removals keep such
		// entries out of the result.
		if (getTo().size() <= 0)
		{
			hc.remove(MailHeaderTable.getHeaderName(30));
		}
		if (getCc().size() <= 0)
		{
			hc.remove(MailHeaderTable.getHeaderName(1));
		}
		if (getBcc().size() <= 0)
		{
			hc.remove(MailHeaderTable.getHeaderName(0));
		}
		if (getReplyToList().size() <= 0)
		{
			hc.remove(MailHeaderTable.getHeaderName(19));
		}

		// Only -1 drops the three priority headers; 0 or any other value is kept.
		if (getPriority() == -1)
		{
			hc.remove(MailHeaderTable.getHeaderName(32));
			hc.remove(MailHeaderTable.getHeaderName(17));
			hc.remove(MailHeaderTable.getHeaderName(11));
		}

		if (StringExtensions.isNullOrEmpty(getSubject()))
		{
			hc.remove(MailHeaderTable.getHeaderName(29));
		}

		return hc;
	}

	final HeaderCollection buildFullHeaders()
	{
		// Starts from getHeaders so a null collection is replaced first.
		HeaderCollection hc = new HeaderCollection(getHeaders());

		if (signature != null)
		{
			hc.remove(MailHeaderTable.getHeaderName(8));
			hc.remove(MailHeaderTable.getHeaderName(7));
		}

		hc.set_Item(MailHeaderTable.getHeaderName(16), "1.0");

		if (getTo().size() <= 0)
		{
			hc.remove(MailHeaderTable.getHeaderName(30));
		}
		if (getCc().size() <= 0)
		{
			hc.remove(MailHeaderTable.getHeaderName(1));
		}
		if (getBcc().size() <= 0)
		{
			hc.remove(MailHeaderTable.getHeaderName(0));
		}

		if (getSensitivity() == 0)
		{
			hc.remove(MailHeaderTable.getHeaderName(28));
		}

		// Because the stamp is stored in this object, a second call reuses the same date rather
		// than taking a new one.
		if (com.aspose.ms.System.DateTimeValue.areEqual(getDate(), com.aspose.ms.System.DateTimeValue.MIN_VALUE))
		{
			// This stamps the current time into this object's headers and into hc.
			setDate(com.aspose.ms.System.DateTimeValue.now().copy());
			hc.replaceValue(MailHeaderTable.getHeaderName(9), getDate().copy());
		}

		if (StringExtensions.isNullOrEmpty(getSubject()))
		{
			hc.remove(MailHeaderTable.getHeaderName(29));
		}

		if (StringExtensions.isNullOrEmpty(getContentType()))
		{
			hc.remove(MailHeaderTable.getHeaderName(15));
		}
		if (StringExtensions.isNullOrEmpty(getContentId()))
		{
			hc.remove(MailHeaderTable.getHeaderName(31));
		}

		// && binds tighter than ||, so the header is dropped when there is no sender or when
		// address and display name are both empty; address "" with display name "Team" keeps it.
		if (getSender() == null || StringExtensions.isNullOrEmpty(getSender().getAddress()) && StringExtensions.isNullOrEmpty(getSender().getDisplayName()))
		{
			hc.remove(MailHeaderTable.getHeaderName(10));
		}

		return hc;
	}

}
