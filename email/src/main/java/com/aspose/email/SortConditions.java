package com.aspose.email;

import com.aspose.email.system.DateTime;

import java.util.Date;

/**
 * The conditions of a server-side SORT (RFC 5256): the sort keys and the keys sorted in reverse
 * (SortingKey flags), the charset of the search text, the search text, the date the messages are
 * sent since, and whether unique ids are returned instead of sequence numbers.
 */
public class SortConditions
{
	private int sortBy;
	private int reverseBy;
	private String charset;
	private String text;
	private Date since;
	private boolean useUId;

	/** The keys to sort by (SortingKey flags). */
	public final int getSortBy()
	{
		return sortBy;
	}

	public final void setSortBy(int value)
	{
		sortBy = value;
	}

	/** The keys to sort by in reverse order (SortingKey flags). */
	public final int getReverseBy()
	{
		return reverseBy;
	}

	public final void setReverseBy(int value)
	{
		reverseBy = value;
	}

	/** The charset of the search text; null for the connection's encoding. */
	public final String getCharset()
	{
		return charset;
	}

	public final void setCharset(String value)
	{
		charset = value;
	}

	/** The text the sorted messages contain; null for all messages. */
	public final String getText()
	{
		return text;
	}

	public final void setText(String value)
	{
		text = value;
	}

	/** The date the sorted messages are sent since; null for any date. */
	public final Date getSince()
	{
		return since;
	}

	public final void setSince(Date value)
	{
		since = value;
	}

	final DateTime getSinceDate()
	{
		return DateTime.fromJava(since);
	}

	/** Whether unique ids are returned instead of sequence numbers. */
	public final boolean getUseUId()
	{
		return useUId;
	}

	public final void setUseUId(boolean value)
	{
		useUId = value;
	}
}
