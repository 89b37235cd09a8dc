/*
 * Holds a calendar SENT-BY parameter as a Uri and writes it back out through the Uri's text form.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.internal.core.Uri;

class SentByProperty extends PropertyBase {
	private final Uri value;

	public SentByProperty(String value) {
		// A value that equals "\"mailto" ignoring case is replaced by "mailto:". Any other value
		// is unquoted before the Uri is built.
		this(new Uri(CalendarText.unquote((StringHelper.compare("\"mailto",
				value, StringComparison.OrdinalIgnoreCase) == 0) ? "mailto:" : value)));
	}

	public SentByProperty(Uri value) {
		super("SENT-BY");
		this.value = value;
	}

	@Override
	protected String toStringValue() {
		return value.toString();
	}
}
