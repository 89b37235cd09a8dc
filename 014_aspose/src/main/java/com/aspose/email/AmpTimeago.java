package com.aspose.email;

import com.aspose.email.internal.globalization.CodePageRecordInfo;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.DateTime;

/** 
 Represents a &lt;amp-timeago&gt; tag in an AMP email.
*/
public class AmpTimeago extends AmpComponent
{
	AmpTimeago(DateTime dateTime)
	{
		setDateTimeValue(dateTime.Clone());
	}

	/** 
	 Constructor for &lt;amp-timeago&gt; tag of AMP email.
	 @param dateTime The Date and time for the AMP component.
	*/
	public AmpTimeago(java.util.Date dateTime)
	{
		this(DateTime.fromJava(dateTime));
	}


	AmpTimeago(DateTime dateTime, int width, int height)
	{
		setDateTimeValue(dateTime.Clone());
		getAttributes().setWidth(width);
		getAttributes().setHeight(height);
	}

	/** 
	 Constructor for &lt;amp-timeago&gt; tag of AMP email.
	 @param dateTime The Date and time for the AMP component.
	 @param width The initial width to be provided to the embedded component.
	 @param height The initial height to be provided to the embedded component.
	*/
	public AmpTimeago(java.util.Date dateTime, int width, int height)
	{
		this(DateTime.fromJava(dateTime), width, height);
	}


	private DateTime dateTime = new DateTime();

	final DateTime cloneDateTime()
	{
		return dateTime.Clone();
	}

	final void setDateTimeValue(DateTime value)
	{
		dateTime = value.Clone();
	}
	/** 
	 Gets or returns the Date and time for the AMP component.
	*/
	public final java.util.Date getDateTime()
	{
		return DateTime.toJava(cloneDateTime());
	}
	public final void setDateTime(java.util.Date value)
	{
		setDateTimeValue(DateTime.fromJava(value));
	}
	private String locale;
	/** 
	 Gets or returns the locale to be provided to the embedded component.
	*/
	public final String getLocale()
	{
		return locale;
	}
	public final void setLocale(String value)
	{
		locale = value;
	}
	private int cutoff;
	/** 
	 Gets or returns the cutoff value of the component.
	*/
	public final int getCutoff()
	{
		return cutoff;
	}
	public final void setCutoff(int value)
	{
		cutoff = value;
	}

	/** 
	 gets the Script URI that creates this AMP component.
	 
	 @return : URI
	*/
	@Override
	public String getRequiredScript()
	{
		return zbpi.a(new byte[]{});
	}

	/** 
	 gets the AMP implementation of this AMP component.
	 
	 @return : &lt;amp-timeago&gt; tag implementation.
	*/
	@Override
	public String toAmpHtml()
	{
		if (DateTime.op_Inequality(cloneDateTime(), DateTime.MinValue.Clone()))
		{
			TextBuilder textBuilder = new TextBuilder(zbpi.a(new byte[]{}));
			textBuilder.append(getAttributes().toAmpHtml());
			textBuilder.append(cloneDateTime().toUniversalTime().toString(zbpi.a(new byte[]{})));
			if (!StringHelper.isNullOrEmpty(getLocale()))
			{
				textBuilder.append(StringHelper.format(zbpi.a(new byte[]{}), new Object[]{getLocale()}));
			}
			if (getCutoff() > 0)
			{
				textBuilder.appendRaw(StringHelper.format(zbpi.a(new byte[]{}), new Object[]{Integer.valueOf(getCutoff())}));
			}
			textBuilder.appendRaw(">");
			textBuilder.appendRaw(formatTime());
			textBuilder.append(zbpi.a(new byte[]{}));
			return textBuilder.toString();
		}
		else
		{
			return StringHelper.EMPTY;
		}
	}

	/** 
	 gets the standard HTML implementation of this AMP component, for non-AMP capable email clients.
	 
	 @return : &lt;time&gt; tag implementation.
	*/
	@Override
	public String toHtml()
	{
		return StringHelper.format(zbpi.a(new byte[]{}), new Object[]{formatTime()});
	}

	private String formatTime()
	{
		return cloneDateTime().toUniversalTime().toString(zbpi.a(new byte[]{}), resolveCulture());
	}

	private CodePageRecordInfo resolveCulture()
	{
		if (!StringHelper.isNullOrEmpty(getLocale()))
		{
			try
			{
				return CodePageRecordInfo.forCulture(getLocale());
			}
			catch (Throwable ex)
			{
				// unknown locale: fall back to the default culture
			}
		}
		return CodePageRecordInfo.defaultCulture();
	}
}
