/*
 * Adds flagged, replied, deleted and draft states and a date to ExchangeMessageInfo; all of them
 * are set through setters only.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;

class MessageInfoData extends ExchangeMessageInfo
{
	private boolean flagged;

	final void setFlagged(boolean value)
	{
		flagged = value;
	}

	private boolean replied;

	final void setReplied(boolean value)
	{
		replied = value;
	}

	private boolean deleted;

	final void setDeleted(boolean value)
	{
		deleted = value;
	}

	private boolean draft;

	final void setDraft(boolean value)
	{
		draft = value;
	}

	private DateTime date = new DateTime();

	final void setDate(DateTime value)
	{
		// The value's CloneTo writes into the existing date object, so the field itself is never
		// reassigned.
		value.CloneTo(date);
	}
}
