package com.aspose.email;

import java.util.HashMap;

/**
 * Represents the options for the appointment.
 * 
 */
public class AppointmentFormattingOptions {

	/**
	 * Set once in the constructor and never changed afterwards.
	 */
	private boolean textFormat;
	/**
	 * Keys are "Description", "Organizer", "Timezone", "Title", "Where" (location), "EndDate" and
	 * "StartDate". Each value has a single {0} placeholder.
	 */
	private HashMap<String, String> formats;
	/**
	 * Null until setCssStyles is called.
	 */
	private String cssStyles;

	/**
	 * Creates text formatting options.
	 */
	public AppointmentFormattingOptions() {
		// The public constructor always yields text formats; HTML formats come from createAsHtml.
		this(true);
	}

	/**
	 * Creates the text or HTML formatting options.
	 * 
	 * @param txtFormat true for text formats, false for HTML formats
	 */
	AppointmentFormattingOptions(boolean txtFormat) {
		textFormat = txtFormat;
		formats = new HashMap<String, String>();
		// The HTML set wraps each field in Arial size-2 font tags. The text set uses plain labels,
		// with CRLF line breaks around the Description separator.
		if (!txtFormat) {
			formats.put("Description", "<P><FONT SIZE=2 FACE=\"Arial\">*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*<br>\r\n"
					+ "{0}</FONT></P>");

			formats.put("Organizer", "<FONT SIZE=2 FACE=\"Arial\">Organizer: {0}</FONT><BR>");
			formats.put("Timezone", "<FONT SIZE=2 FACE=\"Arial\">Time Zone: {0}</FONT><BR>");
			formats.put("Title", "<FONT SIZE=2 FACE=\"Arial\">Title: {0}</FONT><BR>");
			formats.put("Where", "<FONT SIZE=2 FACE=\"Arial\">Location: {0}</FONT><BR>");
			formats.put("EndDate", "<FONT SIZE=2 FACE=\"Arial\">EndTime: {0}</FONT><BR>");
			formats.put("StartDate", "<FONT SIZE=2 FACE=\"Arial\">StartTime: {0}</FONT><BR>");
		} else {
			formats.put("Description", "\r\n*~*~*~*~*~*~*~*~*~*\r\nDescription: {0}");

			formats.put("Organizer", "Organizer: {0}");
			formats.put("Timezone", "Time Zone: {0}");
			formats.put("Title", "Title: {0}");
			formats.put("Where", "Location: {0}");
			formats.put("EndDate", "EndTime: {0}");
			formats.put("StartDate", "StartTime: {0}");
		}
	}

	public String getDescriptionFormat() {
		return formats.get("Description");
	}

	/**
	 * Gets and sets the format of the Decsription property of appointment. Its
	 * format should have one parameter.
	 */
	public void setDescriptionFormat(String value) {
		putFormat("Description", value, getDescriptionFormat());
	}

	public String getOrganizerFormat() {
		return formats.get("Organizer");
	}

	/**
	 * Gets and sets the format of the Organizer property of appointment. Its
	 * format should have one parameter.
	 */
	public void setOrganizerFormat(String value) {
		putFormat("Organizer", value, getOrganizerFormat());
	}

	public String getTimezoneFormat() {
		return formats.get("Timezone");
	}

	/**
	 * Gets and sets the format of the Timezone property of appointment. Its
	 * format should have one parameter.
	 */
	public void setTimezoneFormat(String value) {
		putFormat("Timezone", value, getTimezoneFormat());
	}

	public String getTitleFormat() {
		return formats.get("Title");
	}

	/**
	 * Gets and sets the format of the Title property of appointment. Its format
	 * should have one parameter.
	 */
	public void setTitleFormat(String value) {
		putFormat("Title", value, getTitleFormat());
	}

	public String getLocationFormat() {
		return formats.get("Where");
	}

	/**
	 * Gets and sets the format of the Location property of appointment. Its
	 * format should have one parameter.
	 */
	public void setLocationFormat(String value) {
		putFormat("Where", value, getLocationFormat());
	}

	public String getEndDateFormat() {
		return formats.get("EndDate");
	}

	/**
	 * Gets and sets the format of the EndDate property of appointment. Its
	 * format should have one parameter.
	 */
	public void setEndDateFormat(String value) {
		putFormat("EndDate", value, getEndDateFormat());
	}

	public String getStartDateFormat() {
		return formats.get("StartDate");
	}

	/**
	 * Gets and sets the format of the StartDate property of appointment. Its
	 * format should have one parameter.
	 */
	public void setStartDateFormat(String value) {
		putFormat("StartDate", value, getStartDateFormat());
	}

	/**
	 * Gets and sets the css styles.
	 */
	public String getCssStyles() {
		return cssStyles;
	}

	public void setCssStyles(String value) {
		cssStyles = value;
	}

	public boolean isTextFormat() {
		return textFormat;
	}

	/**
	 * Creates the html appointment format options.
	 * 
	 * @return a appointment format options, which format type is html
	 */
	public static AppointmentFormattingOptions createAsHtml() {
		return new AppointmentFormattingOptions(false);
	}

	// Keeps the old format when the new one is null or empty
	private void putFormat(String key, String newFormat, String oldFormat) {
		// A null or empty new format keeps the old one. For example, setTitleFormat("") leaves
		// "Title: {0}" in place.
		formats.put(key, !com.aspose.ms.System.StringHelper.isNullOrEmpty(newFormat) ? newFormat : oldFormat);
	}
}
