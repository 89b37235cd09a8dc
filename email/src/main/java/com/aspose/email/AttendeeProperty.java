/*
 * Holds an ATTENDEE calendar property whose value is parsed into a Uri. Each value-taking
 * constructor passes its string through setValue, and getValue renders the stored Uri back as
 * text.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.internal.core.Uri;
import com.aspose.email.internal.regex.RegexHelper;
import com.aspose.email.internal.regex.RegexMatch;

/**
 * Attendee calendar property
 */
class AttendeeProperty extends CalendarProperty
{
	private Uri value;
	/**
	 * Creates empty attendee property.
	 */
	public AttendeeProperty()
	{
		super("ATTENDEE");
	}	
	/**
	 * Attendee.
	 * @param attendee
	 */
	public AttendeeProperty(String attendee)
	{
		super("ATTENDEE");
		setValue(attendee);
	}
	/**
	 * Attendee with email and parameters.
	 * @param attributes
	 * @param email
	 */
	public AttendeeProperty(AddressAttributes attributes, String email)
	{
		super("ATTENDEE", attributes);
		setValue(email);
	}

	@Override
	protected void setValue(String attendee)
	{
		String desiredEmail = attendee;
		// Only text that is not already a well-formed URI is searched for a mailto: address. On a
		// match the surrounding text is dropped; otherwise the input is kept whole.
		if (!Uri.isWellFormedUriString(attendee, 0))
		{
			RegexMatch match = RegexHelper.match(attendee, "mailto:\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*(\\.\\w+([-.]\\w+)*)*", 66);
			if (match.success())
				desiredEmail = match.getValue();
		}
		this.value = new Uri(StringExtensions.replace(desiredEmail, "'", StringExtensions.EMPTY), 0);
	}
	
	@Override
	protected String getValue()
	{
		// The no-argument constructor leaves value unset, so setValue must run before this is
		// called.
		return this.value.toString();
	}
}
