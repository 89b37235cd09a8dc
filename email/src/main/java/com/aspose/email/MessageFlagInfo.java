/*
 * Extends the message info with a source URI, a set of boolean state flags and a date, each filled
 * in through package-level setters.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;

class MessageFlagInfo extends ExchangeMessageInfo {
	String getSourceUri() {
		return sourceUri;
	}

	void setSourceUri(String value) {
		sourceUri = value;
	}

	private String sourceUri;
	private boolean draft;
	private boolean flagged;
	private boolean replied;
	private boolean read;
	private boolean deleted;

	private DateTime date;

	MessageFlagInfo() {
		// The date object is created once here and kept for the life of the record, because
		// setDate writes into it rather than replacing it.
		date = new DateTime();
	}

	final void setDraft(boolean value) {
		draft = value;
	}

	final void setFlagged(boolean value) {
		flagged = value;

	}

	final void setReplied(boolean value) {
		replied = value;
	}

	final void setDeleted(boolean value) {
		deleted = value;
	}

	final void setDate(DateTime value) {
		// The existing date object is passed to value.CloneTo instead of storing value, so the
		// field always refers to the instance made in the constructor; a null argument throws
		// here.
		value.CloneTo(date);
	}
}
