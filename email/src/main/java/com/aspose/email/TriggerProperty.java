package com.aspose.email;

import com.aspose.email.system.exceptions.FormatException;

/**
 * The TRIGGER property.
 */
class TriggerProperty extends UtcDateTimeProperty {

	/**
	 * Non-null only while the value is held as text rather than a date-time. getValue prefers it.
	 */
	private CalendarParameterValue alarm;

	/** Gets or sets the alarm.*/
	public CalendarParameterValue getAlarm()
	{
		return this.alarm;
	}

	/**
	 * The duration before or after the start (or end) when the trigger holds one, else null.
	 */
	public CalendarParameterValue getDuration()
	{
		return this.alarm;
	}

	/**
	 * The date-time when the trigger holds one rather than a duration, else null.
	 */
	public PropertyValue2 getDateValue()
	{
		return this.alarm == null ? this.getParsedValue() : null;
	}

	public void setAlarm(CalendarParameterValue value)
	{
		this.alarm = value;
		// Calls the base setter rather than this class's override, so alarm is kept and VALUE is
		// not forced to DATE_TIME.
		super.setValue((PropertyValue2)null);
		if (this.getParameter("VALUE") != null)
		{
			// Changed only when a VALUE parameter already exists.
			this.getParameters().add(ValueType.DURATION);
		}
	}

	/**
	 * Represents an instance of <see cref="TriggerProperty"/>.
	 */
	public TriggerProperty() {
		super("TRIGGER");
	}

	/**
	 * Represents an instance of <see cref="TriggerProperty"/> with the specified value and attributes.
	 *
	 * @param attrs
	 *            Specifies the attributes to assign to this instance of <see cref="TriggerProperty"/>.
	 * @param value
	 *            Specifies the value to assign to this instance of <see cref="TriggerProperty"/>.
	 */
	public TriggerProperty(AddressAttributes attrs, String value) {
		super("TRIGGER", attrs);
		this.setValue(value);
	}

	/**
	 * Represents an instance of <see cref="TriggerProperty"/> with the specified value.
	 *
	 * @param value
	 *            Specifies the value to assign to this instance of <see cref="TriggerProperty"/>.
	 */
	public TriggerProperty(CalendarParameterValue value) {
		super("TRIGGER");
		this.setAlarm(value);
	}

	/**
	 * Represents an instance of <see cref="TriggerProperty"/> with the specified date-time value.
	 *
	 * @param value
	 *            Specifies the value to assign to this instance of <see cref="TriggerProperty"/>.
	 */
	public TriggerProperty(CalendarDateTime value) {
		super("TRIGGER");
		this.setValue(value);
	}

	/**
	 * Gets or sets the value.
	 *
	 * @return The value.
	 */
	@Override
	protected String getValue() {
		if (alarm != null)
			return alarm.toString();
		return super.getValue();
	}

	@Override
	protected void setValue(String value) {
		try {
			super.setValue(value);
			alarm = null;
		} catch (FormatException e) {
			// Text that fails timestamp parsing is kept verbatim as the alarm, and any date-time
			// is cleared.
			alarm = new CalendarParameterValue(value);
			super.setValue((PropertyValue2) null);
		}
	}

	@Override
	public void setValue(PropertyValue2 value) {
		super.setValue(value);
		alarm = null;
		// Unlike setAlarm, this sets the value type unconditionally.
		this.getParameters().add(ValueType.DATE_TIME);
	}
}
