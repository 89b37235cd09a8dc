/*
 * Keeps a parsed date, its offset and their text form together; the setters render the text again
 * through MailHeaderParser.formatDate whenever the date or offset changes. The string constructor
 * keeps the original text instead of rendering it again.
 */
package com.aspose.email;

import com.belvovio.parser.internal.core.shared.runtime.system.DateTimeValue;
import com.belvovio.parser.internal.c.a.e.system.TimeSpanOffset;

class FormattedDateTime {
	public FormattedDateTime() {}
	FormattedDateTime(String dateTimeStr)
	{
		this.value=dateTimeStr;
		// Field initializers run before this body, so timeZone already exists; tmp[0] is read back
		// after parsing and copied into timeZone.
		TimeSpanOffset[] tmp =  new TimeSpanOffset[] {this.timeZone};
		DateTimeParser.parse(dateTimeStr, tmp).copyTo(this.dateTime);
		tmp[0].copyTo(this.timeZone);
	}
	
	private DateTimeValue dateTime = new DateTimeValue(); 
	public final DateTimeValue getDateTime() { return this.dateTime;  }
	public final void setDateTime(DateTimeValue value) {
		// An unchanged date renders text only when none exists yet, as after the no-argument
		// constructor.
		if (DateTimeValue.isEqual(this.dateTime, value)) {
			if (this.value == null)
				this.value = MailHeaderParser.formatDate(((DateTimeValue)value.copy()), this.timeZone.getAbsolute(), null);
		} 
		else {
			((DateTimeValue)value).copyTo(this.dateTime);
			this.value = MailHeaderParser.formatDate((DateTimeValue)value.copy(), this.timeZone.getAbsolute(), null);
		}
	}

	private TimeSpanOffset timeZone = new TimeSpanOffset(); 
	public final TimeSpanOffset getTimeZone() { return this.timeZone;  }
	public final void setTimeZone(TimeSpanOffset value) {
		if (TimeSpanOffset.equalsOffset(this.timeZone, value))
			return;

		((TimeSpanOffset)value).copyTo(this.timeZone);
		this.value = MailHeaderParser.formatDate(this.getDateTime().copy(), ((TimeSpanOffset)value).getAbsolute(), null);
	}
	
	private String value;
	/**
	 * Null until the string constructor or a setter supplies text.
	 */
	@Override
	public String toString() {  return this.value; }
}
