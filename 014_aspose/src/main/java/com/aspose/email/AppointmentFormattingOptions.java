/*
 * Holds per-field format strings for rendering an appointment's description, organizer, timezone,
 * title, location, end date and start date, plus optional CSS styles. The constructor loads either
 * the HTML or the text defaults into a dictionary keyed by field. The public no-argument
 * constructor gives text, and createAsHtml gives HTML. Each getter reads its key, and each setter
 * writes through setFormatOrDefault, so null or empty input leaves the current format unchanged.
 */
package com.aspose.email;

import com.aspose.email.internal.b.HashProvider;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.Dictionary;

public class AppointmentFormattingOptions
{
	public AppointmentFormattingOptions()
	{
		// Text format is the public default; createAsHtml is the only public route to the HTML
		// defaults.
		this(true);
	}
	AppointmentFormattingOptions(boolean txtFormat)
	{
		textFormat = txtFormat;
		// Every accessor below reads or writes one of the seven entries added here.
		formats = new Dictionary<String, String>(HashProvider.defaultComparer());
		if (!txtFormat)
		{
			// A false flag selects the HTML defaults; true selects the text ones.
			formats.addItem(zbpi.a(new byte[]{}), descriptionHtmlFormat);
			formats.addItem(zbpi.a(new byte[]{}), organizerHtmlFormat);
			formats.addItem(zbpi.a(new byte[]{}), timezoneHtmlFormat);
			formats.addItem(zbpi.a(new byte[]{}), titleHtmlFormat);
			formats.addItem(zbpi.a(new byte[]{}), locationHtmlFormat);
			formats.addItem(zbpi.a(new byte[]{}), endDateHtmlFormat);
			formats.addItem(zbpi.a(new byte[]{}), startDateHtmlFormat);
		}
		else
		{
			formats.addItem(zbpi.a(new byte[]{}), descriptionTextFormat);
			formats.addItem(zbpi.a(new byte[]{}), organizerTextFormat);
			formats.addItem(zbpi.a(new byte[]{}), timezoneTextFormat);
			formats.addItem(zbpi.a(new byte[]{}), titleTextFormat);
			formats.addItem(zbpi.a(new byte[]{}), locationTextFormat);
			formats.addItem(zbpi.a(new byte[]{}), endDateTextFormat);
			formats.addItem(zbpi.a(new byte[]{}), startDateTextFormat);
		}
	}
	/**
	 * Static default templates, copied into each instance's dictionary when it is constructed.
	 */
	private static final String descriptionHtmlFormat = zbpi.a(new byte[]{});
	private static final String organizerHtmlFormat = zbpi.a(new byte[]{});
	private static final String timezoneHtmlFormat = zbpi.a(new byte[]{});
	private static final String titleHtmlFormat = zbpi.a(new byte[]{});
	private static final String locationHtmlFormat = zbpi.a(new byte[]{});
	private static final String endDateHtmlFormat = zbpi.a(new byte[]{});
	private static final String startDateHtmlFormat = zbpi.a(new byte[]{});

	private static final String descriptionTextFormat = zbpi.a(new byte[]{});
	private static final String organizerTextFormat = zbpi.a(new byte[]{});
	private static final String timezoneTextFormat = zbpi.a(new byte[]{});
	private static final String titleTextFormat = zbpi.a(new byte[]{});
	private static final String locationTextFormat = zbpi.a(new byte[]{});
	private static final String endDateTextFormat = zbpi.a(new byte[]{});
	private static final String startDateTextFormat = zbpi.a(new byte[]{});
	/**
	 * Fixed at construction, so switching between HTML and text needs a new instance.
	 */
	private final boolean textFormat;
	private final Dictionary<String, String> formats;
	/**
	 * No default is given; the value stays null until set and is stored as given.
	 */
	private String cssStyles;


	public final String getDescriptionFormat()
	{
		return formats.get_Item(zbpi.a(new byte[]{}));
	}
	public final void setDescriptionFormat(String value)
	{
		// The current value is passed as the fallback. For example, setDescriptionFormat("") or
		// setDescriptionFormat(null) stores the existing description format back, unchanged.
		setFormatOrDefault(zbpi.a(new byte[]{}), value, getDescriptionFormat());
	}
	public final String getOrganizerFormat()
	{
		return formats.get_Item(zbpi.a(new byte[]{}));
	}
	public final void setOrganizerFormat(String value)
	{
		setFormatOrDefault(zbpi.a(new byte[]{}), value, getOrganizerFormat());
	}
	public final String getTimezoneFormat()
	{
		return formats.get_Item(zbpi.a(new byte[]{}));
	}
	public final void setTimezoneFormat(String value)
	{
		setFormatOrDefault(zbpi.a(new byte[]{}), value, getTimezoneFormat());
	}
	public final String getTitleFormat()
	{
		return formats.get_Item(zbpi.a(new byte[]{}));
	}
	public final void setTitleFormat(String value)
	{
		setFormatOrDefault(zbpi.a(new byte[]{}), value, getTitleFormat());
	}
	public final String getLocationFormat()
	{
		return formats.get_Item(zbpi.a(new byte[]{}));
	}
	public final void setLocationFormat(String value)
	{
		setFormatOrDefault(zbpi.a(new byte[]{}), value, getLocationFormat());
	}
	public final String getEndDateFormat()
	{
		return formats.get_Item(zbpi.a(new byte[]{}));
	}
	public final void setEndDateFormat(String value)
	{
		setFormatOrDefault(zbpi.a(new byte[]{}), value, getEndDateFormat());
	}
	public final String getStartDateFormat()
	{
		return formats.get_Item(zbpi.a(new byte[]{}));
	}
	public final void setStartDateFormat(String value)
	{
		setFormatOrDefault(zbpi.a(new byte[]{}), value, getStartDateFormat());
	}
	public final String getCssStyles()
	{
		return cssStyles;
	}
	public final void setCssStyles(String value)
	{
		cssStyles = value;
	}

	/**
	 * Reports the format chosen at construction. False means the HTML defaults were loaded.
	 */
	public final boolean isTextFormat()
	{
		return textFormat;
	}

	public static AppointmentFormattingOptions createAsHtml()
	{
		return new AppointmentFormattingOptions(false);
	}

	/**
	 * The fallback is the value the caller read from the dictionary just before the call. The
	 * method only overwrites entries and never removes a key, so later getters still find one.
	 */
	private void setFormatOrDefault(String key, String value, String fallback)
	{
		formats.set_Item(key, !StringHelper.isNullOrEmpty(value) ? value : fallback);
	}
}
