/*
 * Contact group record whose setters are package-private, so outside callers can only read it. The
 * updated time is kept as a DateTime and exposed as java.util.Date through DateTime.toJava.
 * toString formats id, title, content and updated.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.util.TypeCast;
import com.aspose.email.system.DateTime;

import java.util.Date;

public final class GoogleContactGroup
{
	GoogleContactGroup()
	{
	}
	private String id;
	private DateTime updated = new DateTime();
	private String title;
	private String content;

	public final String getId()
	{
		return id;
	}

	final void setId(String value)
	{
		id = value;
	}

	public final java.util.Date getUpdated()
	{
		return DateTime.toJava(getUpdatedDateTime());
	}

	final DateTime getUpdatedDateTime()
	{
		return updated;
	}
	final void setUpdatedDateTime(DateTime value)
	{
		// Writes into the existing field through CloneTo, so a null value throws
		// NullPointerException.
		value.CloneTo(updated);
	}

	public final String getTitle()
	{
		return title;
	}
	final void setTitle(String value)
	{
		title = value;
	}

	public final String getContent()
	{
		return content;
	}
	final void setContent(String value)
	{
		content = value;
	}

	@Override
	public final String toString()
	{
		return StringUtils.format(XorStringDecoder.decode(new byte[]{}), new Object[]{id, title, content, TypeCast.toText(updated)});
	}
}
