/*
 * Keeps a mail message's header state in a HeaderCollection and exposes typed properties
 * (priority, sensitivity, subject, addresses, content id, date, keywords, comments) that read and
 * write entries keyed by HeaderNameTable names. Address lists live either in the headers or in
 * lazily created local collections that buildHeaders copies in when non-empty, so changes made
 * through a returned collection reach the headers only after a build. getSendHeaders and
 * getStoredHeaders each build a copy of the headers and strip entries left empty or default.
 * getStoredHeaders also stamps a missing date and merges the body's headers. writeTo emits those
 * stored headers before the body.
 */
package com.aspose.email;

import com.aspose.email.internal.text.EncodingHelper;
import com.aspose.email.internal.encoding.FallbackEncodingHelper;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.runtime.TypeCast;
import com.aspose.email.internal.collections.ValueMapper;
import com.aspose.email.internal.globalization.DateFormats;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.List;

class MimeMessageCore
{
	/**
	 * Encoding source for content-id values that fail the ASCII check; the HeaderCollection
	 * constructor leaves it null, which setContentId allows for.
	 */
	private EncodingHolder context;
	private MimeEntity body;
	private HeaderCollection headers = new HeaderCollection();
	private boolean suppressDefaults;

	/**
	 * Pending collections handed out by the address getters when the matching header holds none;
	 * buildHeaders copies each non-empty one into the headers, and the setters and setHeaders drop
	 * them.
	 */
	private MailAddressCollection ccAddresses;
	private MailAddressCollection toAddresses;
	private MailAddressCollection bccAddresses;
	private MailAddressCollection fromAddresses;

	/**
	 * getPriority switches on the position reported for a header value, so the order of these five
	 * strings decides which priority each maps to.
	 */
	private static final ValueMapper priorityLookup = new ValueMapper
	("1",
	"2",
	"3",
	"4",
	"5");

	/**
	 * Uses the given collection as is and sets no context, so setContentId falls back to
	 * HeaderEncodings.DEFAULT for non-ASCII values.
	 */
	MimeMessageCore(HeaderCollection headers)
	{
		this.headers = headers;
	}

	MimeMessageCore(EncodingHolder context)
	{
		this.context = context;
	}
	
	MimeMessageCore()
	{
		this.context = TextEncodingHolder.INSTANCE;
	}
	
	public final MailPriority getPriority()
	{
		// Three headers are tried in order nameAt(17), nameAt(33), nameAt(11); the first one
		// present with a non-null value wins, which is why setPriority writes all three.
		Object value = null;

		if (this.headers.contains(HeaderNameTable.nameAt(17)))
		{
			value = this.headers.getFirstValue(HeaderNameTable.nameAt(17));
		}

		if (value == null)
		{
			if (this.headers.contains(HeaderNameTable.nameAt(33)))
			{
				value = this.headers.getFirstValue(HeaderNameTable.nameAt(33));
			}
		}

		if (value == null && this.headers.contains(HeaderNameTable.nameAt(11)))
		{
			value = this.headers.getFirstValue(HeaderNameTable.nameAt(11));
		}

		String text;
		String castText = null;
		// Non-empty string values are parsed here; other values go to the branch below.
		if (!StringUtils.isNullOrEmpty(castText = (String)TypeCast.tryCast(value, String.class)))
		{
			text = castText;

			switch (priorityLookup.indexOf(text))
			{
			case 0:
			case 1:
				return MailPriority.High;
			case 2:
				return MailPriority.Normal;
			case 3:
			case 4:
				return MailPriority.Low;
			default:
				// Values the lookup doesn't place at positions 0 to 4 are judged by their first
				// character, so e.g. "2 (High)" gives High; anything else breaks out and ends in
				// Normal.
				if (StringUtils.startsWith(text.toString(), "1") || StringUtils.startsWith(text.toString(), "2"))
				{
					return MailPriority.High;
				}

				if (StringUtils.startsWith(text.toString(), "3"))
				{
					return MailPriority.Normal;
				}

				if (StringUtils.startsWith(text.toString(), "4") || StringUtils.startsWith(text.toString(), "5"))
				{
					return MailPriority.Low;
				}

				break;
			}
		}
		else if (value != null && (!(value instanceof String) || !StringUtils.areEqual((String)value, StringUtils.EMPTY)))
		{
			return ((MailPriority)value);
		}

		return MailPriority.Normal;
	}

	public final void setPriority(MailPriority value)
	{
		// Writing the same value under all three names keeps getPriority's result the same
		// whichever of them it finds first.
		this.headers.putList(HeaderNameTable.nameAt(17), value);
		this.headers.putList(HeaderNameTable.nameAt(33), value);
		this.headers.putList(HeaderNameTable.nameAt(11), value);
	}

	public final MailSensitivity getSensitivity()
	{
		Object value = null;
		if (this.headers.contains(HeaderNameTable.nameAt(29)))
		{
			value = this.headers.getFirstValue(HeaderNameTable.nameAt(29));
		}

		// Any value that isn't a MailSensitivity, including an absent header, reads as None, which
		// getStoredHeaders then strips.
		if (value instanceof MailSensitivity)
		{
			return (MailSensitivity)value;
		}
		return MailSensitivity.None;
	}

	public final void setSensitivity(MailSensitivity value)
	{
		this.headers.putList(HeaderNameTable.nameAt(29), value);
	}

	final String getSubject()
	{
		return (String)TypeCast.tryCast(this.headers.getFirstValue(HeaderNameTable.nameAt(46)), String.class);
	}

	final void setSubject(String value)
	{
		// null is treated as empty, and a subject that trims to empty removes the header instead
		// of being stored, so a blank subject is not kept.
		String text = value;
		if (value == null)
		{
			text = "";
		}

		if (String.valueOf("").equals(StringUtils.trim(text)))
		{
			this.headers.remove(HeaderNameTable.nameAt(46));
		}
		else
		{
			this.headers.putList(HeaderNameTable.nameAt(46), value);
		}
	}


	final MailAddressCollection getReplyTo()
	{
		MailAddressCollection addresses = null;
		// Goes through buildHeaders, so reading this also copies pending address collections into
		// the headers; an absent or non-collection value yields a fresh empty collection that is
		// not stored.
		addresses = (MailAddressCollection)TypeCast.tryCast(buildHeaders().getFirstValue(StringDecoder.decode(new byte[] {})), MailAddressCollection.class);
			if (addresses == null)
			{
				addresses = new MailAddressCollection();
			}
	


		return addresses;
	}

	final void setReplyTo(MailAddressCollection value)
	{
		if (value == null)
		{
			this.headers.remove(HeaderNameTable.nameAt(35));
		}
		else
		{
			// Added through the built headers, which also copies pending address collections in
			// first.
			buildHeaders().addValueObject(StringDecoder.decode(new byte[] {}), value);
		}
	}


	final MailAddress getSender()
	{
		return (MailAddress)TypeCast.tryCast(this.headers.getFirstValue(HeaderNameTable.nameAt(28)), MailAddress.class);
	}

	final void setSender(MailAddress value)
	{
		this.headers.putList(HeaderNameTable.nameAt(28), value);
	}

	final MailAddressCollection getToAddresses()
	{
		MailAddressCollection addresses = null;
		// If no collection is stored under the header, the cached collection is created on demand
		// and returned so callers can add to it before buildHeaders copies it in.
		if ((addresses = mergeAddresses(this.headers.getValueList(HeaderNameTable.nameAt(19)))) == null)
		{
			if (this.toAddresses == null)
			{
				this.toAddresses = new MailAddressCollection();
			}

			addresses = this.toAddresses;
		}

		return addresses;
	}

	final void setToAddresses(MailAddressCollection value)
	{
		// A null collection is ignored, leaving the current value; otherwise the header takes it
		// and the cache is dropped so buildHeaders no longer copies an earlier pending collection
		// into this header.
		if (value != null)
		{
			this.headers.putList(HeaderNameTable.nameAt(19), value);
			this.toAddresses = null;
		}
	}


	final MailAddressCollection getCcAddresses()
	{
		MailAddressCollection addresses = null;
		// Same lookup-then-cache pattern as getToAddresses, for nameAt(31); getBccAddresses and
		// getFromAddresses repeat it for nameAt(0) and nameAt(1).
		if ((addresses = mergeAddresses(this.headers.getValueList(HeaderNameTable.nameAt(31)))) == null)
		{
			if (this.ccAddresses == null)
			{
				this.ccAddresses = new MailAddressCollection();
			}

			addresses = this.ccAddresses;
		}

		return addresses;
	}

	final void setCcAddresses(MailAddressCollection value)
	{
		if (value != null)
		{
			this.headers.putList(HeaderNameTable.nameAt(31), value);
			this.ccAddresses = null;
		}
	}


	final void setSuppressDefaults(boolean value)
	{
		this.suppressDefaults = value;
	}

	final MailAddressCollection getBccAddresses()
	{
		MailAddressCollection addresses = null;
		if ((addresses = mergeAddresses(this.headers.getValueList(HeaderNameTable.nameAt(0)))) == null)
		{
			if (this.bccAddresses == null)
			{
				this.bccAddresses = new MailAddressCollection();
			}

			addresses = this.bccAddresses;
		}

		return addresses;
	}

	final void setBccAddresses(MailAddressCollection value)
	{
		if (value != null)
		{
			this.headers.putList(HeaderNameTable.nameAt(0), value);
			this.bccAddresses = null;
		}
	}

	final MailAddressCollection getFromAddresses()
	{
		MailAddressCollection addresses = null;
		if ((addresses = mergeAddresses(this.headers.getValueList(HeaderNameTable.nameAt(1)))) == null)
		{
			if (this.fromAddresses == null)
			{
				this.fromAddresses = new MailAddressCollection();
			}

			addresses = this.fromAddresses;
		}

		return addresses;
	}

	final void setFromAddresses(MailAddressCollection value)
	{
		if (value != null)
		{
			this.headers.putList(HeaderNameTable.nameAt(1), value);
			this.fromAddresses = null;
		}
	}

	final String getContentId()
	{
		EncodedHeaderValue idHeader = null;
		// Only an EncodedHeaderValue under nameAt(30) counts; anything else there reads as no
		// content id.
		if ((idHeader = (EncodedHeaderValue)TypeCast.tryCast(this.headers.getFirstValue(HeaderNameTable.nameAt(30)), EncodedHeaderValue.class)) == null)
		{
			return null;
		}

		return idHeader.getValue();
	}

	final void setContentId(String value)
	{
		if (value == null)
		{
			this.headers.remove(HeaderNameTable.nameAt(30));
			return;
		}
		else
		{
			EncodedHeaderValue contentId = null;
			// An existing EncodedHeaderValue is reused so an encoding set earlier through
			// setEncoding is kept; a new one is put in the headers before it is filled in.
			if ((contentId = (EncodedHeaderValue)TypeCast.tryCast(this.headers.getFirstValue(HeaderNameTable.nameAt(30)), EncodedHeaderValue.class)) == null)
			{
				contentId = new EncodedHeaderValue();
				this.headers.putList(HeaderNameTable.nameAt(30), contentId);
			}

			// non-ASCII values need an encoding before the value is stored
			if (contentId.getEncoding() == null && !MimeEntity.isValidAsciiHeader(value, false))
			{
				try
				{
					// The context's encoding is used if it has one, else HeaderEncodings.DEFAULT;
					// if choosing throws a RuntimeException, FallbackEncodingHelper is used so the
					// value can still be stored.
					contentId.setEncoding((context != null && context.getEncoding() != null) ? (context.getEncoding()) : HeaderEncodings.DEFAULT);
				}
				catch (RuntimeException exc)
				{
					contentId.setEncoding(new FallbackEncodingHelper());
				}
			}
			contentId.setValue(value);
		}
	}


	final String getKeywords()
	{
		return this.headers.get_Item(HeaderNameTable.nameAt(15));
	}

	final void setKeywords(String value)
	{
		this.headers.set_Item(HeaderNameTable.nameAt(15), value);
	}

	final String getComments()
	{
		return this.headers.get_Item(HeaderNameTable.nameAt(32));
	}

	final void setComments(String value)
	{
		// null passes the check and goes to set_Item; text that HeaderTextValidator rejects throws
		// ArgumentException before anything is stored.
		if (value != null && HeaderTextValidator.isInvalid(value))
		{
			throw new ArgumentException();
		}

		this.headers.set_Item(HeaderNameTable.nameAt(32), value);
	}


	final TimeSpan getDelay()
	{
		ZoneTimeRange time = null;

		// Delay and date share one ZoneTimeRange under nameAt(9); with none stored the delay reads
		// as zero.
		if ((time = (ZoneTimeRange)TypeCast.tryCast(this.headers.getFirstValue(HeaderNameTable.nameAt(9)), ZoneTimeRange.class)) == null)
		{
			return TimeSpan.Zero.Clone();
		}

		return time.getSpan();
	}

	final void setDelay(TimeSpan value)
	{
		ZoneTimeRange time = null;
		if ((time = (ZoneTimeRange)TypeCast.tryCast(this.headers.getFirstValue(HeaderNameTable.nameAt(9)), ZoneTimeRange.class)) == null)
		{
			time = new ZoneTimeRange();
			// Setting only the delay still creates the shared entry under nameAt(9) that getDate
			// reads.
			this.headers.putList(HeaderNameTable.nameAt(9), time);
		}

		time.setSpan(value.Clone());
	}

	final DateTime getDate()
	{
		ZoneTimeRange time = null;

		if ((time = (ZoneTimeRange)TypeCast.tryCast(this.headers.getFirstValue(HeaderNameTable.nameAt(9)), ZoneTimeRange.class)) == null)
		{
			// MinValue marks "no date"; getStoredHeaders checks for it and stamps the current
			// time.
			return DateTime.MinValue.Clone();
		}

		return time.getTime();
	}

	final void setDate(DateTime value)
	{
		ZoneTimeRange time = null;
		if ((time = (ZoneTimeRange)TypeCast.tryCast(this.headers.getFirstValue(HeaderNameTable.nameAt(9)), ZoneTimeRange.class)) == null)
		{
			time = new ZoneTimeRange();
			this.headers.putList(HeaderNameTable.nameAt(9), time);
		}

		time.setTime(value.Clone());
	}

	final EncodingHelper getEncoding()
	{
		EncodedHeaderValue header = null;
		// The encoding lives on the same EncodedHeaderValue as the content id, so the two are read
		// and written together.
		if ((header = (EncodedHeaderValue)TypeCast.tryCast(this.headers.getFirstValue(HeaderNameTable.nameAt(30)), EncodedHeaderValue.class)) == null)
		{
			return null;
		}

		return header.getEncoding();
	}

	final void setEncoding(EncodingHelper value)
	{
		EncodedHeaderValue header = null;
		if ((header = (EncodedHeaderValue)TypeCast.tryCast(this.headers.getFirstValue(HeaderNameTable.nameAt(30)), EncodedHeaderValue.class)) == null)
		{
			header = new EncodedHeaderValue();
			// Creates an entry with no value when none exists; getSendHeaders and getStoredHeaders
			// strip it again while the content id is null or empty.
			this.headers.putList(HeaderNameTable.nameAt(30), header);
		}

		header.setEncoding(value);
	}


	final HeaderCollection buildHeaders()
	{
		// Recreated if absent; empty pending collections are skipped, so they leave their headers
		// untouched.
		if (this.headers == null)
		{
			this.headers = new HeaderCollection();
		}

		if (this.ccAddresses != null && this.ccAddresses.size() > 0)
		{
			this.headers.putList(HeaderNameTable.nameAt(31), this.ccAddresses);
		}

		if (this.fromAddresses != null && this.fromAddresses.size() > 0)
		{
			this.headers.putList(HeaderNameTable.nameAt(1), this.fromAddresses);
		}

		if (this.bccAddresses != null && this.bccAddresses.size() > 0)
		{
			this.headers.putList(HeaderNameTable.nameAt(0), this.bccAddresses);
		}

		if (this.toAddresses != null && this.toAddresses.size() > 0)
		{
			this.headers.putList(HeaderNameTable.nameAt(19), this.toAddresses);
		}

		return this.headers;
	}

	final void setHeaders(HeaderCollection value)
	{
		if (value == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		// Replacing the headers discards all pending address collections, so additions made to
		// collections returned earlier are lost unless buildHeaders ran first.
		this.headers = value;
		this.ccAddresses = null;
		this.fromAddresses = null;
		this.bccAddresses = null;
		this.toAddresses = null;
	}
	

	MimeEntity getBody()
	{
		return body;
	}
	
	void setBody(MimeEntity value)
	{
		if (value == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		body = value;
	}


	final MailAddress getFrom()
	{
		return (MailAddress)TypeCast.tryCast(this.headers.getFirstValue(HeaderNameTable.nameAt(10)), MailAddress.class);
	}

	final void setFrom(MailAddress value)
	{
		if (value == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		this.headers.putList(HeaderNameTable.nameAt(10), value);
	}

	final void copyFrom(MimeMessageCore source)
	{
		ArgumentChecks.checkNotNull(source, StringDecoder.decode(new byte[] {}));

		// Installs a built copy of the source's send headers, so the source's pending addresses
		// are included and its empty optional headers left out; the body is not copied.
		setHeaders(source.getSendHeaders());
	}

	void writeTo(MimeContent output)
	{
		// Headers go out before the body; getStoredHeaders may set the date and adjust the body's
		// own headers as it runs.
		output.writeHeaders(getStoredHeaders());

		if (getBody() != null)
		{
			// The flag is true when the body has no content type or its media type doesn't match
			// the given pattern; only a match passes false to the body's writeTo.
			boolean generateBodyOnly = getBody().getContentType() == null || !StringUtils.matches(getBody().getContentType().getMediaType(), StringDecoder.decode(new byte[] {}), true, DateFormats.getCulture());
			getBody().writeTo(output, generateBodyOnly);
		}
		else
		{
			// With no body the output stream is still opened and closed at once.
			output.openStream().close();
		}
	}

	final HeaderCollection getSendHeaders()
	{
		HeaderCollection headerCollection2 = null;

		HeaderCollection values = buildHeaders();
		// Works on a copy so the removals below leave this object's headers as they are.
		headerCollection2 = new HeaderCollection(values);
		headerCollection2.set_Item(HeaderNameTable.nameAt(16), StringDecoder.decode(new byte[] {}));
		// A priority whose value is -1 removes all three priority headers from the copy.
		if (getPriority().getValue() == -1)
		{
			headerCollection2.remove(HeaderNameTable.nameAt(33));
			headerCollection2.remove(HeaderNameTable.nameAt(17));
			headerCollection2.remove(HeaderNameTable.nameAt(11));
		}

		if (StringUtils.isNullOrEmpty(getContentId()))
		{
			headerCollection2.remove(HeaderNameTable.nameAt(30));
		}
		return headerCollection2;
	}

	final HeaderCollection getStoredHeaders()
	{
		// A message with no date gets the current time written into its own headers, not just the
		// copy.
		if (DateTime.op_Equality(getDate(), DateTime.MinValue))
		{
			setDate(DateTime.getNow().Clone());
		}

		HeaderCollection values = buildHeaders();
		HeaderCollection headerCollection2 = new HeaderCollection(values);

		if (this.body != null)
		{
			ContentType bodyContentType = (ContentType)this.body.getHeaders().getFirstValue(StringDecoder.decode(new byte[] {}));
			ContentType headerContentType = (ContentType)headerCollection2.getFirstValue(StringDecoder.decode(new byte[] {}));
			// When the body's content type and the copy's share a media type, the named parameter
			// from the copy's content type is copied into the body's, changing the body itself.
			if (bodyContentType != null && headerContentType != null && bodyContentType.getMediaType() != null && StringUtils.areEqual(bodyContentType.getMediaType(), headerContentType.getMediaType()) && headerContentType.getParameters().containsKey(StringDecoder.decode(new byte[] {})))
			{
				bodyContentType.getParameters().set_Item(StringDecoder.decode(new byte[] {}), headerContentType.getParameters().get_Item(StringDecoder.decode(new byte[] {})));
			}

			// nameAt(8) and nameAt(7) are dropped whenever a body is present.
			headerCollection2.remove(HeaderNameTable.nameAt(8));
			headerCollection2.remove(HeaderNameTable.nameAt(7));
			// For a body whose media type doesn't match, the body's headers win: each name in its
			// key list except one is removed from the copy, the body drops the one name the copy
			// holds, and the body's headers are appended.
			if (!StringUtils.matches(getBody().getContentType().getMediaType(), StringDecoder.decode(new byte[] {}), true, DateFormats.getCulture()))
			{
				for (String headerName : (List<String>) this.body.getHeaders().getKeys())
				{
					if (!StringDecoder.decode(new byte[] {}).equals(headerName))
					{
						headerCollection2.remove(headerName);
					}
				}

				if (headerCollection2.contains(StringDecoder.decode(new byte[] {})))
				{
					this.body.getHeaders().remove(StringDecoder.decode(new byte[] {}));
				}

				headerCollection2.add(this.body.getHeaders());
			}

		}
		// From here the optional headers are pruned from the copy when empty or default, so unset
		// ones are not written.
		headerCollection2.set_Item(HeaderNameTable.nameAt(16), StringDecoder.decode(new byte[] {}));
		if (getSensitivity() == MailSensitivity.None)
		{
			headerCollection2.remove(HeaderNameTable.nameAt(29));
		}

		if (StringUtils.isNullOrEmpty(getContentId()))
		{
			headerCollection2.remove(HeaderNameTable.nameAt(30));
		}

		if (StringUtils.isNullOrEmpty(getKeywords()))
		{
			headerCollection2.remove(HeaderNameTable.nameAt(15));
		}

		if (StringUtils.isNullOrEmpty(getComments()))
		{
			headerCollection2.remove(HeaderNameTable.nameAt(32));
		}

		// From is dropped when absent or when both its address and display name are null or empty.
		if (getFrom() == null || (StringUtils.isNullOrEmpty(getFrom().getAddress()) && StringUtils.isNullOrEmpty(getFrom().getDisplayName())))
		{
			headerCollection2.remove(HeaderNameTable.nameAt(10));
		}

		if (getReplyTo() == null)
		{
			headerCollection2.remove(HeaderNameTable.nameAt(35));
		}

		String headerValue = null;
		// nameAt(36) stays only when its first value in this object's headers is a String.
		if ((headerValue = (String)TypeCast.tryCast(this.headers.getFirstValue(HeaderNameTable.nameAt(36)), String.class)) == null)
		{
			headerCollection2.remove(HeaderNameTable.nameAt(36));
		}

		return headerCollection2;
	}


	// joins all collections stored under one header into the first one
	private MailAddressCollection mergeAddresses(com.aspose.email.system.collections.generic.List list)
	{
		// Example: entries [A{a}, B{b}] leave A holding a and b and B empty; clearing B keeps a
		// later call from adding b to A twice. A null or empty list or a non-collection first
		// entry gives null; later non-collections are skipped.
		MailAddressCollection result = null;

		if (list != null && list.size() > 0)
		{
			if ((result = (MailAddressCollection)TypeCast.tryCast(list.get_Item(0), MailAddressCollection.class)) == null)
			{
				return null;
			}

			for (int i = 1; i < list.size(); i++)
			{
				MailAddressCollection x = null;
				if ((x = (MailAddressCollection)TypeCast.tryCast(list.get_Item(i), MailAddressCollection.class)) != null)
				{
					result.addRange(x);
					x.clear();
				}
			}

			return result;
		}


		return null;
	}


}
