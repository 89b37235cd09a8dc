/*
 * Holds three binary-format records for a notes slide on top of those it inherits from
 * SlideRecords: text styles, master style and colour scheme. All three start null.
 * NotesSlideBuilder.applyNotesState sets them from a slide container.
 */
package com.aspose.slides;

class NotesState extends SlideRecords
{
	private com.aspose.slides.ppt.TextStylesRecord textStyles;
	private com.aspose.slides.ppt.MasterStyleRecord masterStyle;
	private com.aspose.slides.ppt.ColorSchemeRecord colorScheme;

	public NotesState()
	{
	}

	public com.aspose.slides.ppt.TextStylesRecord getTextStyles()
	{
		return textStyles;
	}
	public void setTextStyles(com.aspose.slides.ppt.TextStylesRecord value)
	{
		textStyles = value;
	}

	public com.aspose.slides.ppt.MasterStyleRecord getMasterStyle()
	{
		return masterStyle;
	}
	public void setMasterStyle(com.aspose.slides.ppt.MasterStyleRecord value)
	{
		masterStyle = value;
	}

	public com.aspose.slides.ppt.ColorSchemeRecord getColorScheme()
	{
		return colorScheme;
	}
	public void setColorScheme(com.aspose.slides.ppt.ColorSchemeRecord value)
	{
		colorScheme = value;
	}
}
