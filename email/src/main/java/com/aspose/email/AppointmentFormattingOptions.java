package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.Dictionary;

/**
 * Contains different options to guide the formatting of the output.
 */
public class AppointmentFormattingOptions
{
    /**
     * Constructs a new AppointmentFormattingOptions object, configured to produce
     * output as text.
     */
    public AppointmentFormattingOptions()
    {
        this(true);
    }

   /* Create an instance which will format text or HTML
   * 
   * @param isTextFormat 
   */
    AppointmentFormattingOptions(boolean isTextFormat)
    {
        textFormat = isTextFormat;
        formats = new Dictionary<String,String>(com.aspose.email.internal.core.StringComparers.getKeyComparer());
        if (!isTextFormat)
        {
            formats.addItem(ResourceStringDecoder.decode(new byte[]{}), htmlDescriptionFormat);
            formats.addItem(ResourceStringDecoder.decode(new byte[]{}), htmlOrganizerFormat);
            formats.addItem(ResourceStringDecoder.decode(new byte[]{}), htmlTimezoneFormat);
            formats.addItem(ResourceStringDecoder.decode(new byte[]{}), htmlTitleFormat);
            formats.addItem(ResourceStringDecoder.decode(new byte[]{}), htmlLocationFormat);
            formats.addItem(ResourceStringDecoder.decode(new byte[]{}), htmlEndDateFormat);
            formats.addItem(ResourceStringDecoder.decode(new byte[]{}), htmlStartDateFormat);
        }
        else
        {
            formats.addItem(ResourceStringDecoder.decode(new byte[]{}), textDescriptionFormat);
            formats.addItem(ResourceStringDecoder.decode(new byte[]{}), textOrganizerFormat);
            formats.addItem(ResourceStringDecoder.decode(new byte[]{}), textTimezoneFormat);
            formats.addItem(ResourceStringDecoder.decode(new byte[]{}), textTitleFormat);
            formats.addItem(ResourceStringDecoder.decode(new byte[]{}), textLocationFormat);
            formats.addItem(ResourceStringDecoder.decode(new byte[]{}), textEndDateFormat);
            formats.addItem(ResourceStringDecoder.decode(new byte[]{}), textStartDateFormat);
        }
    }

    private static final String htmlDescriptionFormat = ResourceStringDecoder.decode(new byte[]{});
    private static final String htmlOrganizerFormat = ResourceStringDecoder.decode(new byte[]{});
    private static final String htmlTimezoneFormat = ResourceStringDecoder.decode(new byte[]{});
    private static final String htmlTitleFormat = ResourceStringDecoder.decode(new byte[]{});
    private static final String htmlLocationFormat = ResourceStringDecoder.decode(new byte[]{});
    private static final String htmlEndDateFormat = ResourceStringDecoder.decode(new byte[]{});
    private static final String htmlStartDateFormat = ResourceStringDecoder.decode(new byte[]{});
    private static final String textDescriptionFormat = ResourceStringDecoder.decode(new byte[]{});
    private static final String textOrganizerFormat = ResourceStringDecoder.decode(new byte[]{});
    private static final String textTimezoneFormat = ResourceStringDecoder.decode(new byte[]{});
    private static final String textTitleFormat = ResourceStringDecoder.decode(new byte[]{});
    private static final String textLocationFormat = ResourceStringDecoder.decode(new byte[]{});
    private static final String textEndDateFormat = ResourceStringDecoder.decode(new byte[]{});
    private static final String textStartDateFormat = ResourceStringDecoder.decode(new byte[]{});

    private final boolean textFormat;
    private final Dictionary<String, String> formats;
    private String cssStyles;

    /**
     * Gets or sets a String used to format the layout of the description.
     * 
     * <p>When the output of this AppointmentFormattingOptions is generated as text,
     * it will only use the value part of the Format.
     * 
     <p>When the output of this AppointmentFormattingOptions is generated as HTML,
     * then it will be interpeted as a format String.
     */
    public final String getDescriptionFormat()
    {
        return formats.get_Item(ResourceStringDecoder.decode(new byte[]{}));
    }

    public final void setDescriptionFormat(String value)
    {
        setFormat(ResourceStringDecoder.decode(new byte[]{}), value, getDescriptionFormat());
    }

    /**
     * Gets or sets a String used to format the layout of the organizer.
     * 
     <p>When the output of this AppointmentFormattingOptions is generated as text,
     * it will only use the value part of the Format.
     * 
     <p>When the output of this AppointmentFormattingOptions is generated as HTML,
     * then it will be interpeted as a format String.
     */
    public final String getOrganizerFormat()
    {
        return formats.get_Item(ResourceStringDecoder.decode(new byte[]{}));
    }

    public final void setOrganizerFormat(String value)
    {
        setFormat(ResourceStringDecoder.decode(new byte[]{}), value, getOrganizerFormat());
    }

    /**
     * Gets or sets a String used to format the layout of the timezone information.
     * 
     <p>When the output of this AppointmentFormattingOptions is generated as text,
     * it will only use the value part of the Format.
     * 
     <p>When the output of this AppointmentFormattingOptions is generated as HTML,
     * then it will be interpeted as a format String.
     */
    public final String getTimezoneFormat()
    {
        return formats.get_Item(ResourceStringDecoder.decode(new byte[]{}));
    }

    public final void setTimezoneFormat(String value)
    {
        setFormat(ResourceStringDecoder.decode(new byte[]{}), value, getTimezoneFormat());
    }

    /**
     * Gets or sets a String used to format the layout of the title.
     * 
     <p>When the output of this AppointmentFormattingOptions is generated as text,
     * it will only use the value part of the Format.
     * 
     <p>When the output of this AppointmentFormattingOptions is generated as HTML,
     * then it will be interpeted as a format String.
     */
    public final String getTitleFormat()
    {
        return formats.get_Item(ResourceStringDecoder.decode(new byte[]{}));
    }

    public final void setTitleFormat(String value)
    {
        setFormat(ResourceStringDecoder.decode(new byte[]{}), value, getTitleFormat());
    }

    /**
     * Gets or sets a String used to format the layout of the location.
     * 
     <p>When the output of this AppointmentFormattingOptions is generated as text,
     * it will only use the value part of the Format.
     * 
     <p>When the output of this AppointmentFormattingOptions is generated as HTML,
     * then it will be interpeted as a format String.
     */
    public final String getLocationFormat()
    {
        return formats.get_Item(ResourceStringDecoder.decode(new byte[]{}));
    }

    public final void setLocationFormat(String value)
    {
        setFormat(ResourceStringDecoder.decode(new byte[]{}), value, getLocationFormat());
    }

    /**
     * Gets or sets a String used to format the layout of the end time.
     * 
     <p>When the output of this AppointmentFormattingOptions is generated as text,
     * it will only use the value part of the Format.
     * 
     <p>When the output of this AppointmentFormattingOptions is generated as HTML,
     * then it will be interpeted as a format String.
     */
    public final String getEndDateFormat()
    {
        return formats.get_Item(ResourceStringDecoder.decode(new byte[]{}));
    }

    public final void setEndDateFormat(String value)
    {
        setFormat(ResourceStringDecoder.decode(new byte[]{}), value, getEndDateFormat());
    }

    /**
     * Gets or sets a String used to format the layout of the start time.
     * 
     <p>When the output of this AppointmentFormattingOptions is generated as text,
     * it will only use the value part of the Format.
     * 
     <p>When the output of this AppointmentFormattingOptions is generated as HTML,
     * then it will be interpeted as a format String.
     */
    public final String getStartDateFormat()
    {
        return formats.get_Item(ResourceStringDecoder.decode(new byte[]{}));
    }

    public final void setStartDateFormat(String value)
    {
        setFormat(ResourceStringDecoder.decode(new byte[]{}), value, getStartDateFormat());
    }

    /**
     * Gets or sets CSS styles to be applied to the HTML output.
     */
    public final String getCssStyles()
    {
        return cssStyles;
    }

    public final void setCssStyles(String value)
    {
        cssStyles = value;
    }

    /**
     * Returns true if this AppointmentFormattingOptions configured to output as text.
     */
    public final boolean isTextFormat()
    {
        return textFormat;
    }

    /**
     * Return an AppointmentFormattingOptions configured to output as HTML.
     */
    public static AppointmentFormattingOptions createAsHtml()
    {
        return new AppointmentFormattingOptions(false);
    }

    // helpers
    private void setFormat(String name, String value, String originValue)
    {
        formats.set_Item(name, !StringHelper.isNullOrEmpty(value) ? value : originValue);
    }
}
