/*
 * Holds a Google contact group's id, title, content and last-updated time. Only id and title have
 * setters, and those are package-private, so outside the package the group can only be read.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.convert.TypeHelper;
import com.aspose.email.system.DateTime;

import java.util.Date;

/** 
 Represents Google contact group.
*/
public final class GoogleContactGroup
{
	GoogleContactGroup()
	{
		// Starts updated at a default DateTime, so getUpdated and toString never work on a null
		// field.
		updated = new DateTime();
	}

	private String id;

	public final String getId()
	{
		return id;
	}
	final void setId(String value)
	{
		id = value;
	}

	private DateTime updated;

	public final java.util.Date getUpdated()
	{
		return DateTime.toJava(getUpdatedDateTime());
	}
	DateTime getUpdatedDateTime()
	{
		return updated;
	}

	private String title;

	public final String getTitle()
	{
		return title;
	}
	final void setTitle(String value)
	{
		title = value;
	}

	private String content;

	public final String getContent()
	{
		return content;
	}

	@Override
	public String toString()
	{
		// Formats id, title, content and the updated time; id, title and content may still be
		// null, since the constructor does not assign them.
		return StringHelper.format(ResourceStringReader.decodeString(new byte[]{}), new Object[]{id, title, content, TypeHelper.toStringValue(updated)});
	}
}
