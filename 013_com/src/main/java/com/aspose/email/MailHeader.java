package com.aspose.email;

import com.aspose.email.internal.lang.TypeCaster;
import com.aspose.email.system.DateTime;

/**
 * <p>Represents a MailHeader.</p>
*/
abstract class MailHeader extends HeaderField2
{
	private DateTimeBase value;
	protected TimeZoneInfo charset;
	public final DateTimeBase getValue3()/*getting the property value*/
	{
		return value;
	}
	
	public final /*setting the property value*/ void setValue(DateTimeBase value)
	{
            this.value = value;
            IsoDateTime isoDate = TypeCaster.tryCast(value, IsoDateTime.class);
            if (isoDate != null)
            {
                if (this.getParameter(Parameter.VALUE_TYPE) != null)
                {
                    this.getParameters().add(VCardTypeEnum.PAGER);
                }
                applyCharset(isoDate.getTimeZone());
            }
            else
            {
                if (value != null)
                {
                    this.getParameters().add(VCardTypeEnum.FAX);
                }

                applyCharset((TimeZoneInfo) null);

            }
	}
	
	public TimeZoneInfo getCharset()
	{
            if (charset != null)
            {
                return charset;
            }
            Parameter p = this.getParameter(Parameter.TIME_ZONE);
            if (p != null)
            {
                DateTimeConverter phase;
                phase = TimeZoneLookup.findZone(p.getValue());
                if (phase == null)
                {
                    phase = TimeZoneLookup.findZoneLenient(p.getValue());
                }
                return (phase != null) ?  new TimeZoneInfo(phase) : null;
            }
            else
            {
                return null;
            }
	}
	
	public void setCharset(TimeZoneInfo value)
	{
		this.charset = value;
                
                ArgumentGuard.checkNotNull(value, StringDecoder.decode(new byte[]{}));
                this.setValue(new ZoneIdValue(value.getId()));
                this.applyCharset(value);
	}
	
	public boolean isSet()
	{
		IsoDateTime isoDate = TypeCaster.tryCast(this.getValue3(), IsoDateTime.class);
		if (isoDate != null)
		{
			return isoDate.isUtc();
		}
		else
		{
			return false;
		}
	}
	
	/** 
	 Initializes a new instance of the {@link MailHeader} class. 
	 
	 @param name Name
	 @param _params Parameters
	*/
	protected MailHeader(String name, ParameterCollection _params)
	{
            super(name, _params);
	}
	
	/** 
	 Initializes a new instance of the {@link MailHeader} class. 
	 
	 @param name Name
	*/
	protected MailHeader(String name)
	{
            super(name);
	}
	/** 
	 Initializes a new instance of the {@link MailHeader} class. 
	 
	 @param name Name
	 @param _charset charset.
	*/
	protected MailHeader(String name, TimeZoneInfo _charset)
	{
            super(name);
            this.applyCharset(_charset);
	}
	
	/** 
	 Set DateTime with a flag to indicate that this DateTime is utc format. 
	 
	 @param dtValue {@link DateTime} Object.
	 @param isUtcTime the is utc time.
	*/
	public final void setDateWithFlag(DateTime dtValue, boolean isUtcTime)
	{
		this.value = new IsoDateTime(dtValue.Clone(), isUtcTime);
	}

        public final void setDate(DateTime dtValue) {
            if (dtValue.getKind() == 1L && this.charset == null) {
                this.value = new IsoDateTime(dtValue.Clone(), true);
            } else {
                this.value = new IsoDateTime(dtValue.Clone(), this.charset);
            }
        }
	/** 
	 Sets the value. 
	 
	 @param value The value String.
	*/
	@Override
	protected void setValue(String value)
	{
            if (VCardTypeEnum.FAX.matches(this.getParameter(Parameter.VALUE_TYPE)))
            {
                applyCharset((TimeZoneInfo)null);
                this.value = new DateTimeBase(IsoDateTime.parseDate(value).Clone());
            }
            else
            {
                this.value = new IsoDateTime(value, this.charset);
            }
	}
	
	@Override
	protected String getValue()
	{
            return QuoteUtil.toStringOrEmpty(this.getValue3());
	}
	
	/** 
	 Apply charset that has been changed. 
	 
	 @param value The charset.
	*/
	private void applyCharset(TimeZoneInfo value)
	{
            this.charset = value;
            if (value != null)
            {
                if (this.getValue3() != null && TypeCaster.isInstance(this.getValue3(), IsoDateTime.class))
                {
                    ((IsoDateTime)this.getValue3()).setTimeZone(value);
                }
                this.getParameters().add(this.getParameter(Parameter.TIME_ZONE));
            }
            else
            {
                this.getParameters().remove(this.getParameter(Parameter.TIME_ZONE));
            }
	}
}
