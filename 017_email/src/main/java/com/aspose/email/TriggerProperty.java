package com.aspose.email;

import com.aspose.email.system.exceptions.FormatException;

/**
 * The TRIGGER property.
 */
class TriggerProperty extends UtcDateTimeProperty {

	/**
	 * Non-null only while the value is held as text rather than a date-time. getValue prefers it.
	 */
	private ValueReader alarm;

	/** Gets or sets the alarm.*/
	public ValueReader getAlarm()
	{
		return this.alarm;
	}

	public void setAlarm(ValueReader value)
	{
		this.alarm = value;
		// Calls the base setter rather than this class's override, so alarm is kept and VALUE is
		// not forced to DATE_TIME.
		super.setDateTime((DateTimeValue)null);
		if (this.getParameter("VALUE") != null)
		{
			// Changed only when a VALUE parameter already exists.
			this.getValueParameter().setValueType(ValueType2.DURATION);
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
	public TriggerProperty(ValueReader value) {
		super("TRIGGER");
		this.setAlarm(value);
	}

	/**
	 * Represents an instance of <see cref="TriggerProperty"/> with the specified date-time value.
	 *
	 * @param value
	 *            Specifies the value to assign to this instance of <see cref="TriggerProperty"/>.
	 */
	public TriggerProperty(DateTimeValue value) {
		super("TRIGGER");
		this.setDateTime(value);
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
			alarm = new ValueReader(value);
			super.setDateTime((DateTimeValue) null);
		}
	}

	@Override
	protected void setDateTime(DateTimeValue value) {
		super.setDateTime(value);
		alarm = null;
		// Unlike setAlarm, this sets the value type unconditionally.
		this.getValueParameter().setValueType(ValueType2.DATE_TIME);
	}
}
