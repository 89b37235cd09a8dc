/*
 * Exposes the summary fields of a message (subject, Message-ID, recipients, sender, size, date and
 * List-Unsubscribe) as views over a MAPI property collection. That collection starts empty, is
 * handed in, or is refilled from a MailMessage. Each getter reads one property and gives an empty
 * string, an empty collection, null or -1 when it is absent. Each package setter removes the
 * property on null or a sentinel value, otherwise updating the existing property's data in place
 * or adding a new one. The From address has a field of its own that falls back to the sender
 * properties, and the date can fall back to a Date header parsed from the transport headers and
 * cached.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hg.TypeHelper;
import com.aspose.email.internal.globalization.CodePageSpec;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.DateTimeKind;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.io.MemoryStream;

import java.io.Closeable;
import java.util.Date;

public abstract class MessageInfoBase implements IDisposable, Closeable
{
	/**
	 * Raw header entries; getHeaders builds its result with new HeaderCollection(this.headers) and
	 * edits that, not this field directly.
	 */
	final HeaderCollection headers = new HeaderCollection();
	private final MapiPropertyCollection properties;
        /**
         * Explicit From address; when it is null, getFrom returns the sender built from the sender
         * properties.
         */
        private MailAddress from;
	/**
	 * Cache of headers parsed from the transport headers property, filled on first need by
	 * parseTransportHeaders.
	 */
	private HeaderCollection parsedHeaders;

	public MessageInfoBase()
	{
		this.properties = new MapiPropertyCollection();
	}

	MessageInfoBase(MapiPropertyCollection mapiPropertyCollection)
	{
		this.properties = mapiPropertyCollection;
	}

	/** Returns the headers of this message. */
	public final HeaderCollection getHeaders()
	{
		// For each listed header id, any copied entry of that name is removed. Unless the value
		// computed from the properties is empty, a fresh entry is then added, so property values
		// take the place of raw header values.
		HeaderCollection headers = new HeaderCollection(this.headers);
		{ int[] headerIds = new int[]{} ;
			for (int i : headerIds) {
				String header = HeaderNames.nameOf(i);

				if (headers.contains(header))
				{
					headers.remove(header);
				}

				String value = null;
				switch (i) {
// Recipient headers are left out when their collection is empty; text headers such as Message-ID
// and Subject are left out when blank after trimming.
case 0: {					if (this.getBcc().size() == 0) {
						continue;
					}
					value = this.getBcc().toString();
					break;
				}
case 1: {					if (this.getCC().size() == 0) {
						continue;
					}
					value = this.getCC().toString();
					break;
				}
case 15: {					value = this.getMessageId();
					if (StringHelper.trim(value == null ? "" : value).length() == 0) {
						continue;
					}
					break;
				}
						case 19: {
							if (this.getReplyTo().size() == 0) {
								continue;
							}
							value = this.getReplyTo().toString();
							break;
						}
case 30: {							value = this.getSubject();
							if (StringHelper.trim(value == null ? "" : value).length() == 0) {
								continue;
							}
							break;
						}
						case 32: {
							if (this.getTo().size() == 0) {
								continue;
							}
							value = this.getTo().toString();
							break;
						}
						case 9: {
							// A MinValue date means no date is known, so no Date header is
							// written.
							DateTime dt = this.getDateTime().Clone();

							if ( DateTime.op_Equality(dt,DateTime.MinValue) )
							{
								continue;
							}

							// unspecified kind is treated as local time
							if ( dt.getKind() == DateTimeKind.Unspecified)
							{
								dt = DateTime.specifyKind(dt.Clone(), DateTimeKind.Local);
							}

							value = dt.toString(
									XorStringDecoder.decode(new byte[]{}), CodePageSpec.getFormatProvider());
							// The order of these two replacements matters: colons are removed
							// first and hyphens then become colons, so the colons written in the
							// second step survive.
							value = StringHelper.replace(value, ":", "");
							value = StringHelper.replace(value, "-", ":");
							break;
						}
// A null From is replaced by an address made from an empty string. If its text is blank after
// trimming, the header is skipped.
case 10: {							MailAddress sender = this.getFrom();

							if (sender == null)
							{
								sender = MailAddress.to_MailAddress("");
							}

							value = sender.toString();
							if (StringHelper.trim(value == null ? "" : value).length() == 0) {
								continue;
							}

							break;
						}
						// An id with no case here is reported as an AsposeException carrying the
						// id.
						default:
							throw new AsposeException("Unknown value: {0}", Integer.valueOf(i));
					}

					headers.add(header, value);
			}
		}

		return headers;

	}

	/** Gets the subject of this message. */
	public final String getSubject()
	{
		// An absent subject gives an empty string, never null.
		MapiProperty in = this.getProperties().get_Item(KnownPropertyList.TAG_SUBJECT);

		return in != null ? in.getString() : "";
	}

	/**
	 * Null removes the property. Otherwise the data of a new property built from the value
	 * replaces the existing property's data, or the new property is added when none exists. The
	 * other setters in this class follow the same pattern.
	 */
	final void setSubject(String value)
	{
		MapiProperty in = this.getProperties().get_Item(KnownPropertyList.TAG_SUBJECT);

		if (value == null)
		{
			if (in != null)
			{
				this.getProperties().remove(KnownPropertyList.TAG_SUBJECT);
			}
		}
		else
		{
			if (in != null)
			{
				in.updateData(new MapiProperty(KnownPropertyList.TAG_SUBJECT, value).getData());
			}
			else
			{
				this.getProperties().add(new MapiProperty(KnownPropertyList.TAG_SUBJECT, value));
			}
		}
	}

	/** Gets the value of the Message-ID header. */
	public final String getMessageId()
	{
		MapiProperty in = this.getProperties().get_Item(KnownPropertyList.INTERNET_MESSAGE_ID);

		return in != null ? in.getString() : "";
	}

	final void setMessageId(String value)
	{
		MapiProperty in = this.getProperties().get_Item(KnownPropertyList.INTERNET_MESSAGE_ID);

		if (value == null)
		{
			if (in != null)
			{
				this.getProperties().remove(KnownPropertyList.INTERNET_MESSAGE_ID);
			}
		}
		else
		{
			if (in != null)
			{
				in.updateData(new MapiProperty(KnownPropertyList.INTERNET_MESSAGE_ID, value).getData());
			}
			else
			{
				this.getProperties().add(new MapiProperty(KnownPropertyList.INTERNET_MESSAGE_ID, value));
			}
		}
	}



	/** Returns the 'To' recipients of this message. */
	public MailAddressCollection getTo()
	{
		// The To display string is parsed into addresses. A blank string, or one whose parsing
		// throws a RuntimeException, gives an empty collection instead of an error.
		MapiProperty in = this.getProperties().get_Item(KnownPropertyList.DISPLAY_TO);
		String tmp = in != null ? in.getString() : "";
		MailAddressCollection value = new MailAddressCollection();
		try
		{
			if (StringHelper.trim(tmp == null ? "" : tmp).length() != 0)
			{
				value = MailAddressCollection.to_MailAddressCollection(tmp);
			}
		}
		catch (RuntimeException ex)
		{
		}

		return value;
	}

	/**
	 * The collection is stored as its toString text, which getTo parses back; null removes the
	 * property.
	 */
	final void setTo(MailAddressCollection value)
	{
		MapiProperty in = this.getProperties().get_Item(KnownPropertyList.DISPLAY_TO);


		if (value == null)
		{
			if (in != null)
			{
				this.getProperties().remove(KnownPropertyList.DISPLAY_TO);
			}
		}
		else
		{
			String str = StringHelper.EMPTY;

			if (value != null)
			{
				str = value.toString();
			}

			if (in != null)
			{
				in.updateData(new MapiProperty(KnownPropertyList.DISPLAY_TO, str).getData());
			}
			else
			{
				this.getProperties().add(new MapiProperty(KnownPropertyList.DISPLAY_TO, str));
			}
		}
	}

	/** Returns the 'CC' recipients of this message. */
	public MailAddressCollection getCC()
	{
		// Same parse-or-empty rule as getTo, applied to the CC display string.
		MapiProperty in = this.getProperties().get_Item(KnownPropertyList.DISPLAY_CC);
		String tmp = in != null ? in.getString() : "";
		MailAddressCollection value = new MailAddressCollection();
		try
		{
			if (StringHelper.trim(tmp == null ? "" : tmp).length() != 0)
			{
				value = MailAddressCollection.to_MailAddressCollection(tmp);
			}
		}
		catch (RuntimeException ex)
		{
		}

		return value;
	}

	final void setCC(MailAddressCollection value)
	{
		MapiProperty in = this.getProperties().get_Item(KnownPropertyList.DISPLAY_CC);


		if (value == null)
		{
			if (in != null)
			{
				this.getProperties().remove(KnownPropertyList.DISPLAY_CC);
			}
		}
		else
		{
			String str = StringHelper.EMPTY;

			if (value != null)
			{
				str = value.toString();
			}

			if (in != null)
			{
				in.updateData(new MapiProperty(KnownPropertyList.DISPLAY_CC, str).getData());
			}
			else
			{
				this.getProperties().add(new MapiProperty(KnownPropertyList.DISPLAY_CC, str));
			}
		}
	}

	/** Returns the 'BCC' recipients of this message. */
	public MailAddressCollection getBcc()
	{
		// Same parse-or-empty rule, applied to the BCC display string.
		MapiProperty in = this.getProperties().get_Item(KnownPropertyList.DISPLAY_BCC);
		String tmp = in != null ? in.getString() : "";
		MailAddressCollection value = new MailAddressCollection();
		try
		{
			if (StringHelper.trim(tmp == null ? "" : tmp).length() != 0)
			{
				value = MailAddressCollection.to_MailAddressCollection(tmp);
			}
		}
		catch (RuntimeException ex)
		{
		}

		return value;
	}

	final void setBcc(MailAddressCollection value)
	{
		MapiProperty in = this.getProperties().get_Item(KnownPropertyList.DISPLAY_BCC);


		if (value == null)
		{
			if (in != null)
			{
				this.getProperties().remove(KnownPropertyList.DISPLAY_BCC);
			}
		}
		else
		{
			String str = StringHelper.EMPTY;

			if (value != null)
			{
				str = value.toString();
			}

			in = this.getProperties().get_Item(KnownPropertyList.DISPLAY_BCC);
			if (in != null)
			{
				in.updateData(new MapiProperty(KnownPropertyList.DISPLAY_BCC, str).getData());
			}
			else
			{
				this.getProperties().add(new MapiProperty(KnownPropertyList.DISPLAY_BCC, str));
			}
		}
	}

	/** Returns the 'Reply To' recipients of this message. */
	public final MailAddressCollection getReplyTo()
	{
		// Same parse-or-empty rule, applied to the reply recipient names.
		MapiProperty in = this.getProperties().get_Item(KnownPropertyList.REPLY_RECIPIENT_NAMES);
		String tmp = in != null ? in.getString() : "";
		MailAddressCollection value = new MailAddressCollection();
		try
		{
			if (StringHelper.trim(tmp == null ? "" : tmp).length() != 0)
			{
				value = MailAddressCollection.to_MailAddressCollection(tmp);
			}
		}
		catch (RuntimeException ex)
		{
		}

		return value;
	}

	final void setReplyTo(MailAddressCollection value)
	{
		MapiProperty in = this.getProperties().get_Item(KnownPropertyList.REPLY_RECIPIENT_NAMES);


		if (value == null)
		{
			if (in != null)
			{
				this.getProperties().remove(KnownPropertyList.REPLY_RECIPIENT_NAMES);
			}
		}
		else
		{
			String str = StringHelper.EMPTY;

			if (value != null)
			{
				str = value.toString();
			}

			if (in != null)
			{
				in.updateData(new MapiProperty(KnownPropertyList.REPLY_RECIPIENT_NAMES, str).getData());
			}
			else
			{
				this.getProperties().add(new MapiProperty(KnownPropertyList.REPLY_RECIPIENT_NAMES, str));
			}
		}
	}

	/** Returns the 'From' address of this message. */
	public final MailAddress getFrom()
	{
                // An explicitly set From takes precedence; otherwise the result is the sender,
                // which may be null.
                return this.from == null ?  this.getSender() : this.from;
	}

	/**
	 * Stores the From address, and also writes it to the sender properties, but only when neither
	 * sender property exists, so an existing sender is kept.
	 */
	final void setFrom(MailAddress value)
	{
                this.from = value;

                // also used as the sender when no sender is set
                if (this.getSender() == null)
                    setSender(this.from);
	}
        
        /** Returns the 'Sender' address of this message. */
	public final MailAddress getSender()
	{
		// Returns null only when both the address and display name properties are absent; if just
		// one exists, the other part becomes an empty string.
		MapiProperty email = this.getProperties().get_Item(KnownPropertyList.SENDER_EMAIL_ADDRESS);
		MapiProperty displayName = this.getProperties().get_Item(KnownPropertyList.SENDER_NAME);

		if (email == null && displayName == null)
		{
			return null;
		}
		else
		{
			String eStr = "";
			String dStr = "";

			if (email != null)
			{
				eStr = email.getString();
			}
			if (displayName != null)
			{
				dStr = displayName.getString();
			}

			return new MailAddress(eStr, dStr, false);
		}

	}

	/**
	 * Null removes both sender properties; otherwise the address and the display name are each
	 * updated or added on their own.
	 */
	final void setSender(MailAddress value)
	{
		MapiProperty email = this.getProperties().get_Item(KnownPropertyList.SENDER_EMAIL_ADDRESS);
		MapiProperty displayName = this.getProperties().get_Item(KnownPropertyList.SENDER_NAME);

		if (value == null)
		{
			if (email != null)
			{
				this.getProperties().remove(KnownPropertyList.SENDER_EMAIL_ADDRESS);
			}
			if (displayName != null)
			{
				this.getProperties().remove(KnownPropertyList.SENDER_NAME);
			}
		}
		else
		{
			String eStr = value != null ? value.getAddress() : "";

			if (email != null)
			{
				email.updateData(new MapiProperty(KnownPropertyList.SENDER_EMAIL_ADDRESS, eStr).getData());
			}
			else
			{
				this.getProperties().add(new MapiProperty(KnownPropertyList.SENDER_EMAIL_ADDRESS, eStr));
			}

			String dStr = value != null ? value.getDisplayName() : "";
			if (displayName != null)
			{
				displayName.updateData(new MapiProperty(KnownPropertyList.SENDER_NAME, dStr).getData());
			}
			else
			{
				this.getProperties().add(new MapiProperty(KnownPropertyList.SENDER_NAME, dStr));
			}
		}
	}

	/** Gets the size of this message, or -1 if it is not known. */
	public final long getSize()
	{
		// A missing size property gives -1; a present value is read as a 32-bit integer.
		MapiProperty in = this.getProperties().get_Item(KnownPropertyList.MESSAGE_SIZE);

		return in != null ? in.getInt32() : -1;
	}

	/**
	 * A negative value removes the size property, matching the -1 that getSize returns when it is
	 * absent.
	 */
	final void setSize(long value)
	{
		MapiProperty in = this.getProperties().get_Item(KnownPropertyList.MESSAGE_SIZE);

		if (value < 0)
		{
			if (in != null)
			{
				this.getProperties().remove(KnownPropertyList.MESSAGE_SIZE);
			}
		}
		else
		{
			if (in != null)
			{
				in.setLongValue(value);
			}
			else
			{
				this.getProperties().add(new MapiProperty(KnownPropertyList.MESSAGE_SIZE, Long.valueOf(value)));
			}
		}
	}

	/** Gets the date and time this message was sent. */
	public Date getDate()
	{
		return DateTime.toJava(this.getDateTime()) ;
	}
		
	/**
	 * Looks for a date in this order: client submit time, delivery time, then the Date header of
	 * the parsed transport headers. When none exists it returns MinValue. UTC values are converted
	 * to local time; values of other kinds are returned unchanged.
	 */
	DateTime getDateTime()
{
		MapiProperty st = this.getProperties().get_Item(KnownPropertyList.CLIENT_SUBMIT_TIME);
		MapiProperty delivery = this.getProperties().get_Item(KnownPropertyList.MESSAGE_DELIVERY_TIME);

		DateTime tmp;

		// UTC values (kind 1) are converted to local time
		if (st != null)
		{
			tmp = st.getFileTimeValue();
			if (tmp.getKind() == DateTimeKind.Utc)
			{
				tmp = tmp.toLocalTime();
			}
			
			return tmp;
		}

		if (delivery != null)
		{
			tmp = delivery.getFileTimeValue();
			if (tmp.getKind() == DateTimeKind.Utc)
			{
				tmp = tmp.toLocalTime();
			}

			return tmp;
		}

		HeaderCollection headers = parseTransportHeaders();
		if (headers != null)
		{
			// The header entry is used only when it casts to DateTimeHolder and holds a date;
			// otherwise the search falls through to MinValue.
			DateTimeHolder holder = TypeHelper.tryCast(headers.getFirstItem(HeaderNames.nameOf(9)), DateTimeHolder.class);
			if (holder != null && holder.getDateTime() != null)
			{
				tmp = holder.getDateTime();
				if (tmp.getKind() == DateTimeKind.Utc)
				{
					tmp = tmp.toLocalTime();
				}

				return tmp;
			}
		}

		return (DateTime.MinValue).Clone();
	}

	/**
	 * Returns the cached headers when present. Otherwise it parses the transport headers property
	 * and caches the result; when the property is absent, an empty collection is cached instead.
	 */
	private HeaderCollection parseTransportHeaders()
	{
		if (parsedHeaders != null)
			return parsedHeaders;

		MapiProperty in = this.getProperties().get_Item(KnownPropertyList.TRANSPORT_MESSAGE_HEADERS);

		if (in != null)
		{
			String str = in.getString();

			// A property that is present but blank leaves the cache null, so this method returns
			// null and checks the property again on the next call; getDateTime allows for that
			// null.
			if (str == null || StringHelper.trimChars(str, new char[]{}).length() == 0)
			{
				//empty
			}
			else
			{
				// Seven-bit text is encoded as ASCII and anything else as UTF-8 before the bytes
				// are handed to MessageParser.
				TextEncoding enc = MimeEntity.isSevenBitText(str, true)
						? TextEncoding.getAscii()
						: TextEncoding.getUtf8();

				byte[] bs = enc.getBytes(str);

				MemoryStream ms = new MemoryStream(bs);
				try
				{
					MessageParser message = new MessageParser(ms);

					MultipartEntity msg = message.parseMessage();
					// A null parse result is cached as an empty collection, so parsing is not
					// retried.
					parsedHeaders = (msg != null) ? msg.getHeaders() : new HeaderCollection();
					return parsedHeaders;
				}
				finally
				{
					if (ms != null)
					{
						ms.dispose();
					}
				}
			}
		}
		else
		{
			// no transport headers: cache an empty collection
			parsedHeaders = new HeaderCollection();
		}

		return parsedHeaders;
	}

	/**
	 * MinValue means no submit time and removes the property; any other value is stored as a
	 * clone.
	 */
	final void setClientSubmitTime(DateTime value)
	{
		MapiProperty st = getProperties().get_Item(KnownPropertyList.CLIENT_SUBMIT_TIME);

		if (DateTime.op_Equality(value,DateTime.MinValue))
		{

			if (st != null)
			{
				getProperties().remove(KnownPropertyList.CLIENT_SUBMIT_TIME);
			}

		}
		else
		{
			if (st != null)
			{
				st.setDateTimeValue(value.Clone());
			}

			else
			{
				getProperties().add(new MapiProperty(KnownPropertyList.CLIENT_SUBMIT_TIME, value.Clone()));
			}
		}
	}

	/** Gets the value of the List-Unsubscribe header. */
	public final String getListUnsubscribe()
	{
		MapiProperty in = this.getProperties().get_Item(KnownPropertyList.LIST_UNSUBSCRIBE);

		return in != null ? in.getString() : "";
	}

	/**
	 * Same rule as the other setters (null removes, otherwise update or add), applied to the
	 * List-Unsubscribe property.
	 */
	final void setUNSUBSCRIBE(String value)
	{
		MapiProperty st = getProperties().get_Item(KnownPropertyList.LIST_UNSUBSCRIBE);

		if (value == null)
		{

			if (st != null)
			{
				getProperties().remove(KnownPropertyList.LIST_UNSUBSCRIBE);
			}

		}
		else
		{
			if (st != null)
			{
				st.updateData(new MapiProperty(KnownPropertyList.LIST_UNSUBSCRIBE, value).getData());
			}

			else
			{
				getProperties().add(new MapiProperty(KnownPropertyList.LIST_UNSUBSCRIBE, value));
			}
		}
	}

	/**
	 * Converts the MailMessage to a MapiMessage and replaces the whole property set with its
	 * properties followed by its named properties. The headers and from fields are left untouched.
	 */
	final void loadFromMailMessage(MailMessage oldMessage)
{
		MapiMessage mapiMessage = MapiMessage.fromMailMessage(oldMessage);

		this.properties.clear();

		for (KeyValuePair<Long, com.aspose.email.MapiProperty> prop : mapiMessage.getProperties())
		{
			this.properties.add(prop.getKey(), prop.getValue());
		}

		for (KeyValuePair<Long, com.aspose.email.MapiProperty> prop : mapiMessage.getNamedProperties())
		{
			this.properties.add(prop.getKey(), prop.getValue());
		}
	}

	// IDisposable

	@Override
	public void dispose()
	{
	}

	@Override
	public void close()
	{
		// Closing has the same effect as dispose, which does nothing here.
		dispose();
	}

	// Properties

	public MapiPropertyCollection getProperties()
	{
		return this.properties;
	}

	// Overrides

	@Override
	public String toString()
	{
		// The subject, or an empty string when there is none.
		return this.getSubject();
	}
}
