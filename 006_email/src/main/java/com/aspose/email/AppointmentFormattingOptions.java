/*
 * Holds the format strings used when a meeting's details are inserted into text, keyed by field in
 * one dictionary, along with a free CSS string and a flag fixed at construction. The constructor
 * fills the dictionary with one of two sets of seven default formats, chosen by the flag. Each
 * getter reads its own key. Each setter writes that key through setOrDefault, passing the getter's
 * current value as the fallback. The public constructor passes true and createAsHtml passes false.
 */
package com.aspose.email;

/**
*
 *  <p>Provides format rules for inserting MeetingItem into the text.</p>
*/
public class AppointmentFormattingOptions
{
	/**
	 * Default format strings, seven per output kind; the constructor copies one set into formats
	 * and nothing else reads them.
	 */
	private static final String textDescriptionFormat = XorStringDecoder.decode(new byte[]{});
	private static final String textOrganizerFormat = XorStringDecoder.decode(new byte[]{});
	private static final String textTimezoneFormat = XorStringDecoder.decode(new byte[]{});
	private static final String textTitleFormat = XorStringDecoder.decode(new byte[]{});
	private static final String textLocationFormat = XorStringDecoder.decode(new byte[]{});
	private static final String textEndDateFormat = XorStringDecoder.decode(new byte[]{});
	private static final String textStartDateFormat = XorStringDecoder.decode(new byte[]{});
	private static final String htmlDescriptionFormat = XorStringDecoder.decode(new byte[]{});
	private static final String htmlOrganizerFormat = XorStringDecoder.decode(new byte[]{});
	private static final String htmlTimezoneFormat = XorStringDecoder.decode(new byte[]{});
	private static final String htmlTitleFormat = XorStringDecoder.decode(new byte[]{});
	private static final String htmlLocationFormat = XorStringDecoder.decode(new byte[]{});
	private static final String htmlEndDateFormat = XorStringDecoder.decode(new byte[]{});
	private static final String htmlStartDateFormat = XorStringDecoder.decode(new byte[]{});

	/**
	 * Fixed per instance; besides isTextFormat, it only decides which default set fills formats.
	 */
	private final boolean textFormat;
	/**
	 * Maps each field key to its current format string; setters replace values under the same keys
	 * the constructor added.
	 */
	private final com.aspose.email.system.collections.generic.Dictionary formats;

	/**
	 * Stored as given with no check, and null until a caller sets it.
	 */
	private String cssStyles;
	
	/**
	 	Creates a new instance of AppointmentFormattingOptions which inserts MeetingItem details into the texts  in the Text format
	 */
	public AppointmentFormattingOptions()
	{
		// The no-argument constructor passes true, so a plain new instance gets the html* default
		// set through the else branch below.
		this(true);
	}

	AppointmentFormattingOptions(boolean value)
	{
		textFormat = value;
		// The comparer given here decides how keys match on every later get_Item and set_Item.
		formats = new com.aspose.email.system.collections.generic.Dictionary(com.aspose.email.internal.b.StringComparer.getKeyComparer());
		// A false flag loads the text* defaults and a true flag the html* ones; createAsHtml
		// passes false.
		if (!textFormat)
		{
			formats.addItem(XorStringDecoder.decode(new byte[]{}), textDescriptionFormat);
			formats.addItem(XorStringDecoder.decode(new byte[]{}), textOrganizerFormat);
			formats.addItem(XorStringDecoder.decode(new byte[]{}), textTimezoneFormat);
			formats.addItem(XorStringDecoder.decode(new byte[]{}), textTitleFormat);
			formats.addItem(XorStringDecoder.decode(new byte[]{}), textLocationFormat);
			formats.addItem(XorStringDecoder.decode(new byte[]{}), textEndDateFormat);
			formats.addItem(XorStringDecoder.decode(new byte[]{}), textStartDateFormat);
		}
		else
		{
			formats.addItem(XorStringDecoder.decode(new byte[]{}), htmlDescriptionFormat);
			formats.addItem(XorStringDecoder.decode(new byte[]{}), htmlOrganizerFormat);
			formats.addItem(XorStringDecoder.decode(new byte[]{}), htmlTimezoneFormat);
			formats.addItem(XorStringDecoder.decode(new byte[]{}), htmlTitleFormat);
			formats.addItem(XorStringDecoder.decode(new byte[]{}), htmlLocationFormat);
			formats.addItem(XorStringDecoder.decode(new byte[]{}), htmlEndDateFormat);
			formats.addItem(XorStringDecoder.decode(new byte[]{}), htmlStartDateFormat);
		}
	}
	
	/**
	 	Insert <see cref="AppointmentBase.getDescription()"/> of meeting
	 */
	public final String getDescriptionFormat()
	{
		return (String)formats.get_Item(XorStringDecoder.decode(new byte[]{}));
	}

	public final void setDescriptionFormat(String value)
	{
		// The getter runs before setOrDefault, so the old value is in hand as the fallback;
		// setDescriptionFormat("") therefore writes back what getDescriptionFormat returned. Every
		// setter below uses the same pattern.
		setOrDefault(XorStringDecoder.decode(new byte[]{}), value, getDescriptionFormat());
	}

	/**
	 	Insert the organizer of meeting.
	 */
	public final String getOrganizerFormat()
	{
		return (String)formats.get_Item(XorStringDecoder.decode(new byte[]{}));
	}

	public final void setOrganizerFormat(String value)
	{
		setOrDefault(XorStringDecoder.decode(new byte[]{}), value, getOrganizerFormat());
	}

	/**
	 	Insert <see cref="AppointmentBase.getMeetingTimeZoneId()"/>
	 */
	public final String getTimezoneFormat()
	{
		return (String)formats.get_Item(XorStringDecoder.decode(new byte[]{}));
	}

	public final void setTimezoneFormat(String value)
	{
		setOrDefault(XorStringDecoder.decode(new byte[]{}), value, getTimezoneFormat());
	}

	/**
	 	Insert <see cref="AppointmentBase.getSubject()"/>
	 */
	public final String getTitleFormat()
	{
		return (String)formats.get_Item(XorStringDecoder.decode(new byte[]{}));
	}

	public final void setTitleFormat(String value)
	{
		setOrDefault(XorStringDecoder.decode(new byte[]{}), value, getTitleFormat());
	}

	/**
	 	Insert <see cref="AppointmentBase.getLocation()"/>
	 */
	public final String getLocationFormat()
	{
		return (String)formats.get_Item(XorStringDecoder.decode(new byte[]{}));
	}

	public final void setLocationFormat(String value)
	{
		setOrDefault(XorStringDecoder.decode(new byte[]{}), value, getLocationFormat());
	}

	/**
	 	Insert <see cref="AppointmentBase.getEndDate()"/> date part
	 */
	public final String getEndDateFormat()
	{
		return (String)formats.get_Item(XorStringDecoder.decode(new byte[]{}));
	}

	public final void setEndDateFormat(String value)
	{
		setOrDefault(XorStringDecoder.decode(new byte[]{}), value, getEndDateFormat());
	}

	/**
	 	Insert <see cref="AppointmentBase.getStartDate()"/> date part
	 */
	public final String getStartDateFormat()
	{
		return (String)formats.get_Item(XorStringDecoder.decode(new byte[]{}));
	}

	public final void setStartDateFormat(String value)
	{
		setOrDefault(XorStringDecoder.decode(new byte[]{}), value, getStartDateFormat());
	}

	/**
	 	CSS styles for the resulting HTML.
	 */
	public final String getCssStyles()
	{
		return cssStyles;
	}

	public final void setCssStyles(String value)
	{
		// Unlike the format setters, there is no fallback here: null or an empty string replaces
		// the stored styles.
		cssStyles = value;
	}

	public final boolean isTextFormat()
	{
		return textFormat;
	}

	/**
	 	Creates instance with default settings which inserts meeting details into the texts which has HTML format
	 
	 @return - The <see cref="AppointmentFormattingOptions"/>.
	 */
	public static AppointmentFormattingOptions createAsHtml()
	{
		// Uses the false flag, which loads the text* default set.
		return new AppointmentFormattingOptions(false);
	}

	// Keeps the current value when the new one is null or empty.
	private void setOrDefault(String key, String value, String defaultValue)
	{
		// set_Item overwrites the entry for key; because defaultValue is the value just read, an
		// empty or null input rewrites the old value instead of removing the entry.
		formats.set_Item(key, (!com.aspose.email.internal.util.StringUtils.isNullOrEmpty(value)) ? value : defaultValue);
	}
}
