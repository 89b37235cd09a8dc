package com.aspose.email;

class ConfigurableCalendarContext extends ParameterizedItem
{
    /**
     * Initializes a new instance of the ConfigurableCalendarContext class.
     */
	 public ConfigurableCalendarContext()
     {
            super(defaultName);
		 getParameters().add(new DateTimeValue());
        }

    /**
     * Initializes a new instance of the ConfigurableCalendarContext class.
     * @param parameters The parameters.
     */
      public ConfigurableCalendarContext(ContentLineCollection parameters)
      {
        super(defaultName, parameters);
        }
}
