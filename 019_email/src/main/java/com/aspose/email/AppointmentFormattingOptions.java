package com.aspose.email;

import com.aspose.email.internal.core.DictionaryComparers;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.Dictionary;

/**
 Provides data formating options for Appointment readable format.
 */
public class AppointmentFormattingOptions
{
    private static final String htmlDescriptionFormat = zblm.a(new byte[]{});
    private static final String htmlOrganizerFormat = zblm.a(new byte[]{});
    private static final String htmlTimezoneFormat = zblm.a(new byte[]{});
    private static final String htmlTitleFormat = zblm.a(new byte[]{});
    private static final String htmlLocationFormat = zblm.a(new byte[]{});
    private static final String htmlEndDateFormat = zblm.a(new byte[]{});
    private static final String htmlStartDateFormat = zblm.a(new byte[]{});
    private static final String textDescriptionFormat = zblm.a(new byte[]{});
    private static final String textOrganizerFormat = zblm.a(new byte[]{});
    private static final String textTimezoneFormat = zblm.a(new byte[]{});
    private static final String textTitleFormat = zblm.a(new byte[]{});
    private static final String textLocationFormat = zblm.a(new byte[]{});
    private static final String textEndDateFormat = zblm.a(new byte[]{});
    private static final String textStartDateFormat = zblm.a(new byte[]{});

    private final boolean textFormat;
    private final Dictionary<String, String> formats;

    /**
    Initializes a new instance of the AppointmentFormattingOptions class for plain text format.
    */
    public AppointmentFormattingOptions()
    {
        this(true);
    }

    AppointmentFormattingOptions(boolean textFormat)
    {
        this.textFormat = textFormat;
        formats = new Dictionary<String, String>(DictionaryComparers.stringKeyComparer());

        if (!textFormat)
        {
            formats.addItem(zblm.a(new byte[]{}), htmlDescriptionFormat);
            formats.addItem(zblm.a(new byte[]{}), htmlOrganizerFormat);
            formats.addItem(zblm.a(new byte[]{}), htmlTimezoneFormat);
            formats.addItem(zblm.a(new byte[]{}), htmlTitleFormat);
            formats.addItem(zblm.a(new byte[]{}), htmlLocationFormat);
            formats.addItem(zblm.a(new byte[]{}), htmlEndDateFormat);
            formats.addItem(zblm.a(new byte[]{}), htmlStartDateFormat);
        }
        else
        {
            formats.addItem(zblm.a(new byte[]{}), textDescriptionFormat);
            formats.addItem(zblm.a(new byte[]{}), textOrganizerFormat);
            formats.addItem(zblm.a(new byte[]{}), textTimezoneFormat);
            formats.addItem(zblm.a(new byte[]{}), textTitleFormat);
            formats.addItem(zblm.a(new byte[]{}), textLocationFormat);
            formats.addItem(zblm.a(new byte[]{}), textEndDateFormat);
            formats.addItem(zblm.a(new byte[]{}), textStartDateFormat);
        }
    }

    /**
     Gets or sets the output format of the appointment description field.
     */
    public final String getDescriptionFormat()
    {
        return formats.get_Item(zblm.a(new byte[]{}));
    }

    public final void setDescriptionFormat(String value)
    {
        setFormatOrDefault(zblm.a(new byte[]{}), value, getDescriptionFormat());
    }

    /**
     Gets or sets the output format of the appointment organizer field.
     */
    public final String getOrganizerFormat()
    {
        return formats.get_Item(zblm.a(new byte[]{}));
    }

    public final void setOrganizerFormat(String value)
    {
        setFormatOrDefault(zblm.a(new byte[]{}), value, getOrganizerFormat());
    }

    /**
     Gets or sets the output format of the appointment timezone field.
     */
    public final String getTimezoneFormat()
    {
        return formats.get_Item(zblm.a(new byte[]{}));
    }

    public final void setTimezoneFormat(String value)
    {
        setFormatOrDefault(zblm.a(new byte[]{}), value, getTimezoneFormat());
    }

    /**
     Gets or sets the output format of the appointment title field.
     */
    public final String getTitleFormat()
    {
        return formats.get_Item(zblm.a(new byte[]{}));
    }

    public final void setTitleFormat(String value)
    {
        setFormatOrDefault(zblm.a(new byte[]{}), value, getTitleFormat());
    }

    /**
     Gets or sets the output format of the appointment location field.
     */
    public final String getLocationFormat()
    {
        return formats.get_Item(zblm.a(new byte[]{}));
    }

    public final void setLocationFormat(String value)
    {
        setFormatOrDefault(zblm.a(new byte[]{}), value, getLocationFormat());
    }

    /**
     Gets or sets the output format of the appointment end date field.
     */
    public final String getEndDateFormat()
    {
        return formats.get_Item(zblm.a(new byte[]{}));
    }

    public final void setEndDateFormat(String value)
    {
        setFormatOrDefault(zblm.a(new byte[]{}), value, getEndDateFormat());
    }

    /**
     Gets or sets the output format of the appointment start date field.
     */
    public final String getStartDateFormat()
    {
        return formats.get_Item(zblm.a(new byte[]{}));
    }

    public final void setStartDateFormat(String value)
    {
        setFormatOrDefault(zblm.a(new byte[]{}), value, getStartDateFormat());
    }

    private String cssStyles;

    public final String getCssStyles()
    {
        return this.cssStyles;
    }

    public final void setCssStyles(String value)
    {
        this.cssStyles = value;
    }

    /**
     Gets a value indicating whether the current instance formats to plain text.
     */
    public final boolean isTextFormat()
    {
        return textFormat;
    }

    /**
     Creates Html format options.
     */
    public static AppointmentFormattingOptions createAsHtml()
    {
        return new AppointmentFormattingOptions(false);
    }

    // An empty format keeps the current one
    private void setFormatOrDefault(String field, String format, String defaultFormat)
    {
        formats.set_Item(field, !StringHelper.isNullOrEmpty(format) ? format : defaultFormat);
    }
}
