/*
 * TRIGGER property that holds either a date-time, kept by its parent, or a duration, and each
 * setter clears the other. setValue first lets the parent parse the text and falls back to a
 * TimeDuration when that throws FormatException; getValue prefers the duration when one is set.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.FormatException;

	class TriggerProperty extends DateTimeProperty
	{

		private TimeDuration duration;

		public TimeDuration getDuration()
		{
			return duration;
		}
		public void setDuration(TimeDuration value)
		{
			duration = value;
			// Calls the parent setter directly, because the override would null the duration just
			// stored. DURATION is set only when a VALUE parameter already exists.
			super.setDateTime(null);
			if (getParameter("VALUE") != null)
				getParameters().setValueType(ValueDataType.DURATION);
		}

		public TriggerProperty()
		{
			super("TRIGGER");
		}

		public TriggerProperty(ImapCommandTarget target, String value)
		{
			super("TRIGGER", target);
			setValue(value);
		}
		public TriggerProperty(TimeDuration duration)
		{
			super("TRIGGER");
			setDuration(duration);
		}
		public TriggerProperty(DateTimeValue datetime)
		{
			super("TRIGGER");
			setDateTime(datetime);
		}

		@Override
		protected void setValue(String value)
		{
			try
			{
				super.setValue(value);
				this.duration = null;
			}
			catch (FormatException e)
			{
				this.duration = new TimeDuration(value);

				super.setDateTime(null);
			}
		}
		@Override
		protected String getValue()
		{
			if (this.duration != null)
				return this.duration.toString();
			return super.getValue();
		}

		@Override
		protected void setDateTime(DateTimeValue value)
		{
			super.setDateTime(value);
			this.duration = null;
			this.getParameters().setValueType(ValueDataType.DATE_TIME);
		}
	}
