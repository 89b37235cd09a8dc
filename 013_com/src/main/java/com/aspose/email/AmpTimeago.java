package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.globalization.CultureInfoProvider;
import com.aspose.email.system.DateTime;

/// <summary>
/// Represents AMP &lt;amp-timeago&gt; component.
/// </summary>
public class AmpTimeago extends AmpComponent
{
    AmpTimeago(DateTime timeago)
    {
        assignDateTime((timeago).Clone());
    }

    /// <summary>
    /// Constructor
    /// </summary>
    /// <param name="timeago">The time for which the relative time will be displayed</param>
    public AmpTimeago(java.util.Date timeago)
    {
        this(DateTime.fromJava(timeago));
    }

    AmpTimeago(DateTime timeago, int width, int height)
    {
        assignDateTime((timeago).Clone());
        getAttributes().setWidth(width);
        getAttributes().setHeight(height);
    }

    /// <summary>
    /// Constructor.  
    /// </summary>
    /// <param name="timeago">The time for which the relative time will be displayed</param>
    /// <param name="width">The component width</param>
    /// <param name="height">The component height</param>
    public AmpTimeago(java.util.Date timeago, int width, int height)
    {
        this(DateTime.fromJava(timeago), width, height);
    }

    private DateTime dateTime = new DateTime();

    final DateTime cloneDateTime()
    {
        return dateTime.Clone();
    }

    final void assignDateTime(DateTime value)
    {
        dateTime = value.Clone();
    }

    /// <summary>
    /// The time for which the relative time will be displayed.
    /// </summary>
    public final java.util.Date getDateTime()
    {
        return DateTime.toJava(cloneDateTime());
    }

    public final void setDateTime(java.util.Date value)
    {
        this.assignDateTime(DateTime.fromJava(value));
    }

    private String locale;

    /// <summary>
    /// The locale of the text.
    /// </summary>
    public final String getLocale()
    {
        return locale;
    }

    public final void setLocale(String value)
    {
        locale = value;
    }

    private int cutoff;

    /// <summary>
    /// The time difference that should be displayed by specification.
    /// </summary>
    public final int getCutoff()
    {
        return cutoff;
    }

    public final void setCutoff(int value)
    {
        cutoff = value;
    }

    /// <summary>
    /// The required script format for the amp-timeago component.
    /// </summary>
    @Override
    public String getRequiredScript()
    {
        return ResourceStringDecoder.decode(new byte[]{});
    }


    /// <summary>
    /// Converts the component to HTML.
    /// </summary>
    @Override
    public String toHtml()
    {
        return StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{formatTime()});
    }

    /// <summary>
    /// Converts the component to AMP format.
    /// </summary>
    @Override
    public String toAmpHtml()
    {
        if (DateTime.op_Inequality(cloneDateTime(), (DateTime.MinValue).Clone()))
        {
            TextBuffer buffer = new TextBuffer(ResourceStringDecoder.decode(new byte[]{}));
            buffer.appendToken(getAttributes().toAmpHtml());

            buffer.appendToken(cloneDateTime().toUniversalTime().toString(ResourceStringDecoder.decode(new byte[]{})));
            if (!StringHelper.isNullOrEmpty(getLocale()))
            {
                buffer.appendToken(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{getLocale()}));
            }

            if (getCutoff() > 0)
            {
                buffer.append(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{getCutoff()}));
            }

            buffer.append(">");
            buffer.append(formatTime());

            buffer.appendToken(ResourceStringDecoder.decode(new byte[]{}));
            return buffer.toString();
        }

        return StringHelper.EMPTY;
    }


    private String formatTime()
    {
        return cloneDateTime().toUniversalTime().toString(ResourceStringDecoder.decode(new byte[]{}), resolveCulture());
    }

    private CultureInfoProvider resolveCulture()
    {
        if (!StringHelper.isNullOrEmpty(getLocale()))
        {
            try
            {
                return CultureInfoProvider.getCultureInfo(getLocale());
            }
            catch (Throwable e)
            {
                // use default one
            }
        }

        return CultureInfoProvider.getDefaultCulture();
    }
}
