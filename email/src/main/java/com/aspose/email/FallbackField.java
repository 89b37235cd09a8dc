/*
 * Keeps a field value either as a DateTimeWithZone in the base class or, when that cannot be
 * parsed, as a Duration2; getValue prefers the duration. Each setter clears the other
 * representation, and both typed setters adjust a parameter item.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.FormatException;

class FallbackField extends ReadOnlyItem
{
	private static final String FALLBACK_KIND = StringDecoder.decode(new byte[]{});
	private Duration2 fallbackValue;

    public Duration2 getFallbackValue() {
        return fallbackValue;
    }

    public void setFallbackValue(Duration2 fallbackValue) {
        this.fallbackValue = fallbackValue;
        // super.setValue bypasses this class's override, which would clear the duration just
        // stored.
        super.setValue((DateTimeWithZone)null);
        if (findParameter(NamedValue2.NAME_TWENTY_ONE) != null) {
			getParameters().setItem(VCardKnownName.KNOWN_NAME_6);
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
		setValue(date);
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
			// Text the base class rejects with FormatException is read as a duration instead, and
			// the date is cleared through super so the duration survives.
			fallbackValue = new Duration2(value);
			super.setValue((DateTimeWithZone)null);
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
	protected void setValue(DateTimeWithZone dateTimeWithZone)
	{
		super.setValue(dateTimeWithZone);
		fallbackValue = null;
		getParameters().setItem(VCardKnownName.KNOWN_NAME_5);
	}
}
