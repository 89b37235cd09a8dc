/*
 * Comma-separated list of timestamped entries whose kind and time zone are fixed at construction.
 * The parsing constructor and add both route every item through addAddress. addAddress aligns each
 * entry with the list's zone or UTC flag before storing it, and toString joins the items back with
 * commas.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

import java.util.Iterator;

class AddressList extends List
{
	private VCardStringEnum kind;
	private TimeZoneInfo2 charset;
	private boolean encodeAll;

	public VCardStringEnum getMailboxKind()
	{
		return this.kind;
	}

	public boolean isFlagged()
	{
		return this.encodeAll;
	}

	public TimeZoneInfo2 getCharset()
	{
		return this.charset;
	}

	public AddressList()
	{
	}

	public AddressList(VCardStringEnum mailbox)
	{
			this(mailbox, null);
	}

	public AddressList(VCardStringEnum mailbox, TimeZoneInfo2 charset)
	{
		this.kind = mailbox;
		this.charset = charset;
	}

	/**
	 * Splits on commas. In a DATE list each token is parsed into a plain TimestampedEntry;
	 * otherwise it becomes an EmailDateTime in the list's zone.
	 */
	public AddressList(String addresses, VCardStringEnum mailbox, TimeZoneInfo2 charset)
	{
		this(mailbox, charset);

		ArgumentChecks.requireNonNull(addresses, zbfa.a(new byte[]{}));
		ValueTokenizer t = new ValueTokenizer(addresses, ",");

		while (t.hasMoreTokens())
		{
			if (VCardStringEnum.DATE.equalsValue(kind))
			{
				//get DateTime from address
				addAddress(new TimestampedEntry(EmailDateTime.parse(t.nextToken()).Clone()));
			}
			else
			{
				addAddress(new EmailDateTime(t.nextToken(), charset));
			}
		}
	}

	@Override
	public String toString()
	{
		MessageBuilder builder = new MessageBuilder();
		for (Iterator i = this.iterator(); i.hasNext();)
			builder.append((TimestampedEntry)i.next()).appendChar(',');

		// Drops the trailing comma, so entries a and b give "a,b"; an empty list gives an empty
		// string.
		return builder.getLength() > 0
				? builder.substring(0, builder.getLength() - 1)
				: builder.toString();
	}

	public final boolean addAddress(TimestampedEntry entry)
	{
		ArgumentChecks.requireNonNull(entry, zbfa.a(new byte[]{}));

		if (TypeCast.asType(entry, EmailDateTime.class) != null)
		{
			EmailDateTime dateTime = (EmailDateTime)TypeCast.asType(entry, EmailDateTime.class);
			if (this.isFlagged())
			{
				dateTime.setUtc(true);
			}
			else
			{
				dateTime.setKind(this.getCharset());
			}

		}
		else if (!VCardStringEnum.DATE.equalsValue(this.getMailboxKind()))
		{
			// A non-DATE list stores date-times only, so a plain entry is rewrapped as an
			// EmailDateTime set to the list's zone.
			EmailDateTime dt = new EmailDateTime(entry.getTime().Clone());
			dt.setKind(this.getCharset());
			super.addItem(dt);
			return true;
		}

		super.addItem(entry);
		return true;

	}
	@Override
	public boolean add(Object entry)
	{
		// Anything that isn't a TimestampedEntry fails the cast with ClassCastException.
		return addAddress((TimestampedEntry)entry);
	}
}
