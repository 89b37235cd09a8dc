package com.aspose.email;

class VCardCompleted extends ValueProperty
{
	public VCardCompleted()
	{
		super("COMPLETED");
	}

	/**
	 * The no-argument constructor sets no value; this one passes value through setValue.
	 */
	public VCardCompleted(ParameterList property, String value)
	{
		super("COMPLETED", property);
		this.setValue(value);
	}
}
