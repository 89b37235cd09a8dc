package com.aspose.email;

import com.aspose.email.system.exceptions.FormatException;

class FallbackField extends ReadOnlyItem
{
	private Duration2 fallbackValue;

    public Duration2 getFallbackValue() {
        return fallbackValue;
    }

    public void setFallbackValue(Duration2 fallbackValue) {
        this.fallbackValue = fallbackValue;
        super.setReadOnly(null);
        if (findParameter(NamedValue2.VALUE_TYPE_PARAMETER) != null) {
			getParameters().setValueKind(ValueKind.DURATION);
		}
    }


    public FallbackField()
	{
		super(FALLBACK_KIND);
	}

	public FallbackField(NamedValueList lines, String value)
	{
		super(FALLBACK_KIND, lines);
		setValue(value);
	}

	public FallbackField(Duration2 span)
	{
		super(FALLBACK_KIND);
		setFallbackValue(span);
	}

	public FallbackField(DateTimeWithZone date)
	{
		super(FALLBACK_KIND);
		setReadOnly(date);
	}

	@Override
	protected void setValue(String value)
	{
		try
		{
			super.setValue(value);
			fallbackValue = null;
		}
		catch (FormatException formatException)
		{
			fallbackValue = new Duration2(value);
			super.setReadOnly(null);
		}

	}

	@Override
	protected String getValue()
	{
		if (fallbackValue != null)
			return fallbackValue.toString();
		return super.getValue();
	}

	@Override
	protected void setReadOnly(DateTimeWithZone dateTimeWithZone)
	{
		super.setReadOnly(dateTimeWithZone);
		fallbackValue = null;
		getParameters().setValueKind(ValueKind.DATE_TIME);
	}
}
