package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.globalization.CodePageSpec;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.DateTime;

import java.util.Date;

/**
 Represents timestamp in relative format (for example, 2 hours ago) with timeago component.
 */
public class AmpTimeago extends AmpComponent
{
    /**
     Creates new instance of the AmpTimeago class.
     @param dateTime Specifies date and time, expressed in the local time.
     */
    public AmpTimeago(Date dateTime)
    {
		this(DateTime.fromJava(dateTime));
    }

    AmpTimeago(DateTime dateTime)
    {
        setTimestamp(dateTime.Clone());
    }

    /**
     Creates new instance of the AmpTimeago class.
     @param dateTime Specifies date and time, expressed in the local time.
     @param width Specifies width of the component.
     @param height Specifies height of the component.
     */
    public AmpTimeago(Date dateTime, int width, int height)
    {
		this(DateTime.fromJava(dateTime), width, height);
    }

    AmpTimeago(DateTime dateTime, int width, int height)
    {
        setTimestamp(dateTime.Clone());
        this.getAttributes().setWidth(width);
        this.getAttributes().setHeight(height);
    }

    public final Date getDateTime()
    {
        return DateTime.toJava(getTimestamp());
    }

    DateTime getTimestamp()
    {
        return timestamp.Clone();
    }

    public final void setDateTime(Date value)
    {
        setTimestamp(DateTime.fromJava(value));
    }

    void setTimestamp(DateTime value)
    {
        timestamp = value.Clone();
    }
	private DateTime timestamp = new DateTime();
    private String locale;

    /**
     Gets the formatting language locale.
     */
    public final String getLocale()
    {
        return this.locale;
    }

    public final void setLocale(String value)
    {
        this.locale = value;
    }
	private int cutoff;

    /**
     Gets the threshold in seconds at which to no longer use timeago format and switch to locale mode.
     */
    public final int getCutoff()
    {
        return this.cutoff;
    }

    public final void setCutoff(int value)
    {
        this.cutoff = value;
    }

    /**
     Gets script that is required by this component.
     */
    @Override
    public String getRequiredScript()
    {
        return zblm.a(new byte[]{});
    }

    /**
     Returns AMP HTML of this component.
     */
    @Override
    public String toAmpHtml()
    {
        if (DateTime.op_Inequality(this.getTimestamp(), DateTime.MinValue))
        {
            TextBuilder sb = new TextBuilder(zblm.a(new byte[]{}));

            sb.appendText(this.getAttributes().toAmpHtml());

            sb.appendText(this.getTimestamp().toUniversalTime().toString(zblm.a(new byte[]{})));

            if (!StringHelper.isNullOrEmpty(this.getLocale()))
            {
                sb.appendText(StringHelper.format(zblm.a(new byte[]{}), new Object[]{this.getLocale()}));
            }

            if (this.getCutoff() > 0)
            {
                sb.append(StringHelper.format(zblm.a(new byte[]{}), new Object[]{Integer.valueOf(this.getCutoff())}));
            }

            sb.append(">");
            sb.append(formatTimestamp());
            sb.appendText(zblm.a(new byte[]{}));

            return sb.toString();
        }

        return StringHelper.EMPTY;
    }

    /**
     Returns non-AMP HTML of this component.
     */
    @Override
    public String toHtml()
    {
        return StringHelper.format(zblm.a(new byte[]{}), new Object[]{formatTimestamp()});
    }

    private String formatTimestamp()
    {
        return this.getTimestamp().toUniversalTime().toString(zblm.a(new byte[]{}), resolveCulture());
    }

    private CodePageSpec resolveCulture()
    {
        if (!StringHelper.isNullOrEmpty(this.getLocale()))
        {
            try
            {
                return CodePageSpec.getByName(this.getLocale());
            }
            catch (RuntimeException e)
            {
                // unknown locale: fall back to the default culture
            }
        }

        return CodePageSpec.getDefault();
    }
}
