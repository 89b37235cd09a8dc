package com.aspose.email;

/**
 * Class for the corresponding File format ICS.
 */
public final class IcsSaveOptions extends AppointmentSaveOptions
{
	/**
	 * Get an default instance of ICS Save Options
	 */
	public static IcsSaveOptions getDefault() {
		return new IcsSaveOptions(0);
	}

	private int method;

	/**
	 * Representing the iCalendar object method (property).
	 */
	public int getMethod()
	{
		return method;
	}

	public void setMethod(int value)
	{
		// Only values defined by AppointmentAction are accepted. Anything else throws before the
		// field changes.
		if( !com.aspose.email.ms.java.Enum.isDefined(AppointmentAction.class, value))
		{
			throw new com.aspose.email.ms.System.IllegalArgumentException("value is not defined in the AppointmentAction enum\r\nParameter name: value");
		}

		method = value;
	}

	public IcsSaveOptions() {
		super(0);
	}
	/**
	 * Initializes a new instance of the ICS Save Options
	 * @param method The iCalendar object method
	 */
	public IcsSaveOptions(int method)
	{
		// Going through setMethod applies the same check to constructor arguments.
		this();
		setMethod(method);
	}
}
