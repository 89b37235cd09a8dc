/*
 * A property of MEETING_KIND whose text is held as a StringSource: setText wraps the string and
 * getText unwraps it, returning null when no value is set.
 */
package com.aspose.email;

class MeetingProperty extends PropertyBase
{
		private StringSource value;

		/**
		 * Only the PropertyContext constructor goes through setText; this constructor leaves value
		 * null and the StringSource one stores its argument as is.
		 */
		public MeetingProperty()
		{
			super(MEETING_KIND);
		}

		public MeetingProperty(PropertyContext context, String value)
		{
			super(MEETING_KIND, context);
			setText(value);
		}

		public MeetingProperty(StringSource value)
		{
			super(MEETING_KIND);
			this.value = value;
		}

		final StringSource getValue()
		{
			return value;
		}

		public final StringSource getValueObject()
		{
			return getValue();
		}

		@Override
		protected void setText(String value)
		{
			this.value = new StringSource(value);
		}

		@Override
		protected String getText()
		{
			return value == null ? null : value.toString();
		}
	}
